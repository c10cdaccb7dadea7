package com.ruolian.doAction.activity;

import java.util.List;

/**
 * Stand-in for the ruolian promo SDK's callback: it receives the list of GameActivity the server
 * holds.
 */
public interface GameActivityHolidayDo {
	void doGameActities(List activityList);
}
