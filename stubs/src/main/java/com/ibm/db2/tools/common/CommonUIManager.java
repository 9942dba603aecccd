package com.ibm.db2.tools.common;

/** Stand-in for the DB2 tools UI set-up; initialize only records that it was called. */
public class CommonUIManager {

	private static boolean initialized;

	public static void initialize() {
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
