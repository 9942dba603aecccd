/*
 * Translates in both directions between the panels' type numbers and host object type names.
 * PermissionsObject uses getObjTypeFromExtension on path extensions and on type names.
 * getExtensionFromObjType gives the name back for message keys; the five database numbers all map
 * to FILE.
 */
package com.ibm.iaccess.permissions;

import com.ibm.iaccess.Copyright;

/**
 * Object type numbers of the permissions panels. Database files use 1 (table), 46 (other file),
 * 99 (view), 100 (alias) and 101 (index); the other types are numbered from the host's object
 * type names (the extension of an object's path) in the order of TYPES, from 2.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class PermissionsObjectHelpers
{
	/** Host object types, by extension; the index plus 2 is the type number. */
	static final String[] TYPES = { "LIB", "AUTL", "JRN", "JRNRCV", "PGM", "SRVPGM", "SQLPKG", "DTAARA", "DTAQ", "MSGQ", "MSGF",
			"CMD", "USRSPC", "OUTQ", "DIR", "STMF", "DOC", "FLR", "SBSD", "JOBD", "JOBQ", "USRPRF", "SQLUDT", "SQLXSR" };

	/** The type number of a host object type name (LIB, PGM, ...; with or without a leading *); 0 if unknown. */
	public static int getObjTypeFromExtension(String extension)
	{
		// Null yields 0, the same result as any other unknown name.
		if (extension == null)
			return 0;
		// A leading asterisk is dropped, so *LIB and LIB both give 2.
		String ext = extension.startsWith("*") ? extension.substring(1) : extension;
		// FILE is checked before the table and always gives 46, the "other file" number; the table
		// holds no FILE entry.
		if (ext.equalsIgnoreCase("FILE"))
			return 46;
		// The comparison ignores case: "dtaq" matches index 8 and gives 10.
		for (int i = 0; i < TYPES.length; i++)
			if (TYPES[i].equalsIgnoreCase(ext))
				return i + 2;
		return 0;
	}

	/** The host object type name of a type number; "" if unknown. */
	static String getExtensionFromObjType(int type)
	{
		switch (type)
		{
			case 1: case 46: case 99: case 100: case 101: return "FILE";
			// For example, 10 gives TYPES[8], which is DTAQ. Numbers 0, 1 and those beyond the
			// table fall outside this branch.
			default: return (type >= 2 && type - 2 < TYPES.length) ? TYPES[type - 2] : "";
		}
	}
}
