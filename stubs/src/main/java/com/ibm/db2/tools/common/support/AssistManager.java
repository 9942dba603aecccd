package com.ibm.db2.tools.common.support;

/** Stand-in for the DB2 tools assist settings; keeps the locale policy ("OS" etc.). */
public class AssistManager {

	private static String localePolicy = "OS";

	public static void setLocalePolicy(String policy) {
		localePolicy = policy;
	}

	public static String getLocalePolicy() {
		return localePolicy;
	}
}
