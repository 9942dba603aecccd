package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.Constants;

/**
 * Interface containing various constants for the SQL Performance Center.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public interface PerformanceConstants extends Constants {

	/** List id of the database monitors. */
	String LIST_ID_MONITORS = "DBMONITORS";

	/**
	 * List id of the plan cache snapshots.
	 */
	String LIST_ID_SNAPSHOTS = "PCSNAPSHOTS";

	/**
	 * List id of the event monitors.
	 */
	String LIST_ID_EVENT_MONITORS = "PCEVENTMONITORS";

	/**
	 * Prefix of temporary monitor names.
	 */
	String TEMP_NAME_PREFIX = "Q_TMPMON_";

	/**
	 * Name of the control file record.
	 */
	String CONTROL_FILE_RECORD = "QDBPM";

	/** Indicator that the monitor is a snapshot. */
	String SNAPSHOT_INDICATOR = "PLAN";

	/** Indicator that the monitor is an Event Monitor. */
	String EVENT_MONITOR_INDICATOR = "EVENT";

	String QZDGDBPM = "QZDGDBPM";

	String QQJFLD = "QQJFLD";

	/**
	 * Longest name allowed for performance data, in characters.
	 */
	int MAX_NAME_LENGTH = 30;

	/*
	 * the possible monitor status values
	 */
	int MONITOR_STARTED = 1;
	/**
	 * Values 2, 3 and 5 are not defined here.
	 */
	int MONITOR_ENDED = 4;
	int MONITOR_IMPORTED = 6;

	// column names of the performance data
	String PMD_NAME = "\"Name\"";
	String PMD_STATUS = "\"Status\"";
	String PMD_LIB = "\"Save Library\"";
	String PMD_FILE = "\"Saved Data Files\"";
	String PMD_CREATOR = "\"Created by\"";
	String PMD_START_DATE = "\"Date Started\"";
	String PMD_START_TIME = "\"Time Started\"";
	String PMD_END_DATE = "\"Date Ended\"";
	String PMD_END_TIME = "\"Time Ended\"";
	String PMD_SNAPIND = "\"Free Storage Method\"";
	String PMD_EMIND = "\"Memory Handle\"";
	String PMD_DATA = "\"Data Monitored\"";
}
