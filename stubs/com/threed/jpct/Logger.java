// Stand-in for jPCT-AE's Logger: drawing does nothing, transforms compute.
package com.threed.jpct;

/** Prints messages whose type is at most the log level to System.out. */
public class Logger {
	public static final int ERROR = 0;
	public static final int WARNING = 1;
	public static final int MESSAGE = 2;
	public static final int DEBUG = 3;

	private static volatile int logLevel = MESSAGE;

	private Logger() {
	}

	public static void setLogLevel(int level) {
		logLevel = level;
	}

	public static void log(String msg) {
		log(msg, MESSAGE);
	}

	public static void log(String msg, int type) {
		if (type <= logLevel) {
			System.out.println("[jPCT stand-in] " + msg);
		}
	}
}
