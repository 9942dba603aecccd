/*
 * Static helpers the permissions data beans call for bundle texts, for converting between host
 * special values and their displayed texts, and for upper-casing host object names. They also
 * split paths, run CL commands and list authorization lists. getForDisplay and getFromDisplay
 * round-trip *NONE and *PUBLIC through the bundle's two display texts, so the pair only works
 * while those texts differ from real user or list names. Host failures come back in one of two
 * ways: executeCommand throws an AS400ProgramCallException that carries the host messages, and
 * getAuthorizationLists logs the failure and returns an empty array.
 */
package com.ibm.iaccess.permissions;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsResourceUtil;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Helpers the permissions panels share: texts, names as shown and as the host takes them, host
 * commands and authorization lists.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CommonFunctions
{
	/**
	 * Every member is static, so no instance is ever made.
	 */
	private CommonFunctions()
	{
	}

	/** A text of the permissions panels' bundle (registered by PermissionsDialog). */
	public static String getMRI(String key)
	{
		return AcsResourceUtil.__(key);
	}

	/** Shows a message; type as JOptionPane's (0 error, 1 information, 2 warning). */
	public static void showMessage(String message, String title, Component parent, int type)
	{
		JOptionPane.showMessageDialog(parent, message, title, type);
	}

	/** A host object name as the host keeps it: upper case unless quoted. */
	public static String toUpperCaseForSystemObject(String name)
	{
		if (name == null)
			return null;
		// Trimming comes first so that a leading blank cannot hide the quote.
		String n = name.trim();
		// A quoted name such as "MyLib" is kept as typed, quotes included, while mylib becomes
		// MYLIB; Locale.US keeps the upper-casing independent of the default locale.
		return n.startsWith("\"") ? n : n.toUpperCase(Locale.US);
	}

	/** A host name or special value (*NONE, *PUBLIC) as shown: upper case, special values kept. */
	public static String adjustCaps(String name)
	{
		// Unlike toUpperCaseForSystemObject, null becomes the empty string, so the result can be
		// displayed directly; *none becomes *NONE because it starts with an asterisk, not a quote.
		return name == null ? "" : toUpperCaseForSystemObject(name);
	}

	/** *NONE and *PUBLIC as the panels show them. */
	public static String getForDisplay(String value)
	{
		// The comparison ignores case, so *public maps as well; any other value, null included,
		// comes back unchanged.
		if ("*NONE".equalsIgnoreCase(value))
			return getMRI("IDS_SPECIAL_VAL_NONE");
		if ("*PUBLIC".equalsIgnoreCase(value))
			return getMRI("IDS_SPECIAL_VAL_PUBLIC");
		return value;
	}

	/** The host's special value for a value as the panels show it (see getForDisplay). */
	public static String getFromDisplay(String value)
	{
		if (value == null)
			return null;
		// The comparison is exact and case-sensitive, so only the very text getForDisplay produced
		// maps back to the special value.
		if (value.equals(getMRI("IDS_SPECIAL_VAL_NONE")))
			return "*NONE";
		if (value.equals(getMRI("IDS_SPECIAL_VAL_PUBLIC")))
			return "*PUBLIC";
		return value;
	}

	/** The last element of a path, for example OBJ.FILE of /QSYS.LIB/LIB.LIB/OBJ.FILE. */
	public static String getLastObjectWithExtension(String path)
	{
		if (path == null)
			return "";
		// One trailing slash is dropped first, so /A/B/ yields B; with no slash at all,
		// lastIndexOf gives -1 and the whole string is returned.
		String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		return p.substring(p.lastIndexOf('/') + 1);
	}

	/**
	 * The independent disk pool a library is in; "" for the system disk pool (the stand-in
	 * host has no independent disk pools).
	 */
	public static String getIASPNameByLibrary(String libraryName, AS400 as400)
	{
		return "";
	}

	/** Runs a CL command on the host; its failure raises the host's messages. */
	public static void executeCommand(String command, AS400 as400) throws Exception
	{
		CommandCall cc = new CommandCall(as400);
		// run returns false when the command fails on the host; the message list is read straight
		// away, so it holds this command's messages, which ExceptionParser lists by ID and text.
		if (!cc.run(command))
		{
			AS400Message[] messages = cc.getMessageList();
			throw new AS400ProgramCallException(getMRI("message_cmdfailed"), messages, command);
		}
	}

	/** The authorization lists of the host; none when they cannot be listed (the failure is logged). */
	public static AuthorizationList[] getAuthorizationLists(AS400 as400, PermissionsObject permissionsObject)
	{
		try
		{
			AuthorizationListVector v = new AuthorizationListVector(as400, permissionsObject);
			// The vector's elements are copied into the array by index, and the cast takes every
			// element to be an AuthorizationList.
			AuthorizationList[] lists = new AuthorizationList[v.size()];
			for (int i = 0; i < lists.length; i++)
				lists[i] = (AuthorizationList) v.get(i);
			return lists;
		}
		catch (Exception e)
		{
			// Any failure, including building the vector, yields an empty array rather than null,
			// so callers can loop over the result without a check.
			AcsLogUtil.logInfo(e);
			return new AuthorizationList[0];
		}
	}
}
