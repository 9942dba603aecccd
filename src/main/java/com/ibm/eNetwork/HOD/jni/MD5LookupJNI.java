/*
 * Looks up a recorded MD5 hex digest and byte size for a fixed set of native libraries and class
 * files by file name, computing nothing from file contents. At class load the static table is
 * copied into two Hashtables keyed by name. getMD5 and getSize each pick a privilege step from
 * Environment's security-manager mode ("IE" uses PolicyEngine, "NS" calls PrivilegeManager by
 * reflection, any other mode skips it), then read a system property as a probe. If that probe
 * throws, the unknown sentinel comes back; otherwise the table value does.
 */
package com.ibm.eNetwork.HOD.jni;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class MD5LookupJNI {

	/**
	 * Each row is {file name, MD5 as 32 hex digits, size in bytes as a decimal string}; names are
	 * matched with String equality, so "hodprint.dll" and "HODPRINT.DLL" are different keys.
	 */
	public static final String[][] md5lookup = {
		{ "WinPrint.class"			, "78223332C3C9CB04AA30DD17C8F9F58A", "543" },
		{ "NativePrinter.class"		, "FF03AA869E4244D93DD4BCE12773AE9D", "1075" },

		{ "hodprint.dll"			, "78B4D455A0A2D0B09B356FFCFDB7B317", "61440" },

		{ "MSCAPI.class"			, "3752B78942E1AC67EB1D0912361B9C2C", "2473" },
		{ "mscapi.dll"				, "AF35730B758C7BE714250813CD43B9D9", "86016" },

		{ "HODPrinterDriver.class"	, "68D728122F70708711E5483A1715D7EE", "638" },
		{ "hodprinterdriver.dll"	, "F418C8A9CFC88561CE625CCEBF46B3E7", "69632" },

		{ "HODSpoolerMode.class"	, "3335C864B4B1761CFCB6F92CDB39EA12", "399" },
		{ "hodspoolermode.dll"		, "31A40699EA9F00206CB4FFC053D6B41C", "53248" },

		{ "OSUserInfo.class"		, "D8318BA20A3A9FF3088C6E7DA12CC35B", "224" },
		{ "OSUserReturn.class"		, "8D14518BC5E3AB9512743E1C44F15C0F", "396" },

		{ "isuserin.dll"			, "1F1889AA5206B59B0619B0C62D854C55", "77824" },
		{ "isuser32.dll"			, "58C505B8A1AE886107FA5503C320971D", "28672" },
		{ "isuser16.dll"			, "559234ECAAD93899C30E4476BC48400F", "19808" },

		{ "122kbdSupport.dll"		, "E52FDC95141002679B066BB3C0450C39", "28672" },

		{ "MSAASupport.dll"			, "346F6821C48D07D1F681E127AE977D91", "94208" },
	};

	/**
	 * getMD5 returns this both when the permission probe fails and when the name has no row, so
	 * callers cannot tell the two cases apart.
	 */
	private static final String UNKNOWN_MD5_STRING = "00000000000000000000000000000000";
	/**
	 * getSize returns this for a failed probe, an unlisted name or a size string that does not
	 * parse.
	 */
	private static final int UNKNOWN_SIZE = -1;
	/**
	 * Sized to the row count, filled once in the static block and only read afterwards.
	 */
	private static Hashtable lookup = new Hashtable(md5lookup.length);
	private static Hashtable sizeLookup = new Hashtable(md5lookup.length);

	static {
		// load the lookup table
		for (int i = 0; i < md5lookup.length; i++) {
			// If a name appeared in two rows, the later row's value would replace the earlier one.
			lookup.put(md5lookup[i][0], md5lookup[i][1]);
		}
		for (int i = 0; i < md5lookup.length; i++) {
			sizeLookup.put(md5lookup[i][0], md5lookup[i][2]);
		}
	}
	
	public static String getMD5(String fileName)
	{
		// Calling equals on the mode means getUseSecurityManager must not return null, or a
		// NullPointerException escapes to the caller.
		if (Environment.getUseSecurityManager().equals("IE")) {
			return getMD5_IE(fileName);
		}
		else {
			return getMD5_other(fileName);
		}
			
	}

	private static String getMD5_IE(String fileName)
	{     
		String returnMD5;

		try
		{
			// The revert comes before the assert, so the PROPERTY permission is requested afresh
			// just ahead of the property read below.
			PolicyEngine.revertPermission(PermissionID.PROPERTY);
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
			// The value is discarded; the read only tests that property access is allowed, and any
			// exception sends back the sentinel instead of a table value.
			System.getProperty("user.name");
		}
		catch (Exception e)
		{
			return UNKNOWN_MD5_STRING;
		}
		
		returnMD5 = getMD5_tail(fileName);
		return returnMD5;

	}
	 
	private static String getMD5_other(String fileName) {
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				Class[] paramTypes = new Class[1];
				paramTypes[0] = "".getClass();		
				// Loaded by name through reflection, so no compile-time link to this class is
				// needed; if it is absent, ClassNotFoundException lands in the catch below.
				Class classC = Class.forName("netscape.security.PrivilegeManager");
				Method method = classC.getMethod("revertPrivilege",paramTypes);
				
				Object params[] = new Object[1];
				params[0] = "UniversalPropertyRead";
				// revertPrivilege and enablePrivilege are called as static methods, so invoke
				// ignores the receiver argument; both receive "UniversalPropertyRead".
				method.invoke(classC, params);
				
				method = classC.getMethod("enablePrivilege",paramTypes);
				method.invoke(classC, params);
			}                                                                                                                                                                                       
			
			// try to get permission  
			System.getProperty("user.name"); 	
			
		}catch (Exception e)	{ 
			return UNKNOWN_MD5_STRING;
		}

		return getMD5_tail(fileName);
    }
	 
	 private static String getMD5_tail(String fileName) {
		 
		// get what we already have entered in the table
		String md5 = (String)lookup.get(fileName);
		// Example: getMD5("hodprint.dll") returns the digest from its row, while
		// getMD5("other.dll") returns UNKNOWN_MD5_STRING.
		if (md5 == null) {
			md5 = UNKNOWN_MD5_STRING;
		}

		return md5;
	}

	/**
	 * Uses the same mode dispatch and permission probe as getMD5, returning an int instead of a
	 * string.
	 */
	public static int getSize(String fileName)
	{
		if (Environment.getUseSecurityManager().equals("IE")) {
			return getSize_IE(fileName);
		}
		else {
			return getSize_other(fileName);
		}
			
	}
	
	private static int getSize_IE(String fileName)
	{     
		try
		{
			PolicyEngine.revertPermission(PermissionID.PROPERTY);
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
			System.getProperty("user.name");
		}
		catch (Exception e)
		{
			return UNKNOWN_SIZE;
		}
		
		return getSize_tail(fileName);

	}
	 
	private static int getSize_other(String fileName) {
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				Class[] paramTypes = new Class[1];
				paramTypes[0] = "".getClass();		
				Class classC = Class.forName("netscape.security.PrivilegeManager");
				Method method = classC.getMethod("revertPrivilege",paramTypes);
				
				Object params[] = new Object[1];
				params[0] = "UniversalPropertyRead";
				method.invoke(classC, params);
				
				method = classC.getMethod("enablePrivilege",paramTypes);
				method.invoke(classC, params);
			}                                                                                                                                                                                       
			
			// try to get permission  
			System.getProperty("user.name"); 	
			
		}catch (Exception e)	{ 
			return UNKNOWN_SIZE;
		}

		return getSize_tail(fileName);

    }
	 
	 private static int getSize_tail(String fileName) {
		 
		// get what we already have entered in the table
		String size = (String)sizeLookup.get(fileName);
		if (size == null) {
			return UNKNOWN_SIZE;
		}

		try {
			// Example: the row for "WinPrint.class" holds "543", which parses to 543.
			int retVal = Integer.valueOf(size).intValue();
			return retVal;
		} catch (NumberFormatException nfe) {
			return UNKNOWN_SIZE;
		}
	}
		
	
	
}
