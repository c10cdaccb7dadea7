package com.jallatro.pay.util.update;

/**
 * Stand-in for the pay SDK's upgrade listener: UpdateGame hands it the details of a new version.
 */
public interface IShowUpgrade {
	void showUpgrade(boolean forcedUpdate, String upgradeURL, String upgradeVersion, String title, String description, String fileName);
}
