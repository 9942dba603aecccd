/*
 * Shared integer codes for RAS message types, trace levels and run modes, plus default account and
 * file-naming strings; implementers such as NCoDRAS use them unqualified.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

public interface HODRASConstants {

	public final static int RAS_INFORMATION = 1;
	public final static int RAS_WARNING = 2;
	public final static int RAS_ERROR = 3;
	public final static int RAS_TRACE = 4;

	/**
	 * Level 0 means tracing is off; registering a new component with any other initial level turns
	 * log tracing on.
	 */
	public final static int RAS_TRACE_LVL0 = 0;
	public final static int RAS_TRACE_LVL1 = 1;
	public final static int RAS_TRACE_LVL2 = 2;
	public final static int RAS_TRACE_LVL3 = 3;

	// RAS Modes
	public final static int RAS_APPLICATION = 1;
	public final static int RAS_APPLET = 2;
	public final static int RAS_SERVICES = 3;
	public final static int RAS_APPLET_NO_SERVER = 4;

	// RAS defaults
	final static String RAS_DEFAULT_USERNAME = "#RAS$USER";
	final static String RAS_DEFAULT_PASSWORD = "#RAS$PW";
	final static String RAS_DEFAULT_PRODUCT = "RAS";
	final static String RAS_DEFAULT_FOLDER = "HOD";
	final static String RAS_DEFAULT_FILE_EXTENSION = "user";

	final static int CLIENT = 0;
	final static int SERVER = 1;
}
