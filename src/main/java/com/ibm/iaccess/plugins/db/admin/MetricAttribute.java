/*
 * Holds one row of display strings for a database metric. The row covers its description, value,
 * percentage, status with its icon and hint, object type, when its limit was recorded, job status
 * and client details. Every field is public and is set once by the constructor. The three
 * interface fields are not stored as passed: they come from Utils.formatMiddlewareInfoForDisplay.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;

@Copyright("Licensed Materials - Property of Examplesoft\n5733-XJ1\n(C) Copyright Examplesoft Corp. 2012, 2017.\n" +
           "All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
           "restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n")
class MetricAttribute
{
	/**
	 * All fields are plain strings with no checks; any of them can be null if the caller passes
	 * null.
	 */
	public String  description = null;
	public String  value = null;
	public String  percentage = null;
	public String  status = null;
	public String  statusIconPath = null;
	public String  statusHintText = null;
	public String  objectType = null;
	public String  whenLimitWasRecorded = null;
	public String  jobStatus = null;
	public String  clientWorkstationName = null;
	public String  clientApplicationName = null;
	public String  clientAccounting = null;
	public String  clientProgramID = null;
	public String  clientUserID = null;
	public String  interfaceType = null;
	public String  interfaceName = null;
	public String  interfaceLevel = null;

	/**
	 * Note the argument order: the interface name comes before its type, while the formatter takes
	 * type, name, level.
	 */
	public MetricAttribute(
                           String d,	//description,
                           String v,	//value,
                           String p,	//percentage,
                           String s,	//status,
                           String iconPath,	//statusIconPath,
                           String h,	//statusHintText,
                           String o,	//objectType,
                           String lr,	//whenLimitWasRecorded,
                           String js,	//jobStatus,
                           String wn,	//clientWorkstationName,
                           String an,	//clientApplicationName,
                           String ac,	//clientAccounting,
                           String pi,	//clientProgramID,
                           String ui,	//clientUserID,
                           String n,	//interfaceName,
                           String t,	//interfaceType,
                           String l,	//interfaceLevel,
                           DBEnvironment env)
    {
		description          = d;
		value                = v;
		percentage           = p;
		status               = s;
		statusIconPath       = iconPath;
		statusHintText       = h;
		objectType           = o;
		whenLimitWasRecorded = lr;

		jobStatus            = js;

		clientWorkstationName = wn;
		clientApplicationName = an;
		clientAccounting = ac;
		clientProgramID = pi ;
		clientUserID = ui;

		// The formatter returns an array read as index 0 type, 1 name and 2 level, and the false
		// flag is passed through unchanged.
		String[] is = Utils.formatMiddlewareInfoForDisplay(t, n, l, false, env);
		interfaceType = is[0];
		interfaceName = is[1];
		interfaceLevel = is[2];
    }
}
