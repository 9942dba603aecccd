/*
 * Reads the os.name, java.version and java.vendor system properties once, when the class loads,
 * and caches a platform code, the version split at its last dot, numeric major and minor codes,
 * and the vendor. The getters only return these cached values. Version prefixes not listed in the
 * static block are parsed by findMajorVersion, and any value that cannot be resolved stays at -1.
 */
package com.ibm.eNetwork.HOD;

import java.io.File;
import java.util.StringTokenizer;

/**
 * This class accesses several environment variables from the JVM
 * to determine the version and platform: 
 */

public class HODJVMProperties {
    
    public static final boolean JVM13 = true;

    // Each major JVM version has a constant 

    public static final int MAJOR_JVM_VERSION_1_1 = 11;
    /**
     * Major codes are the two version digits joined, so "1.8" gives 18; findMajorVersion uses the
     * same scheme.
     */
    public static final int MAJOR_JVM_VERSION_1_3 = 13;
    public static final int MAJOR_JVM_VERSION_1_4 = 14;
    public static final int MAJOR_JVM_VERSION_1_5 = 15;
    public static final int MAJOR_JVM_VERSION_1_6 = 16;
    public static final int MAJOR_JVM_VERSION_1_7 = 17;
    public static final int MAJOR_JVM_VERSION_1_8 = 18;

    public static final int MAJOR_JVM_VERSION_UNKNOWN = -1;

    // Each minor JVM version has a constant

    public static final   int MINOR_JVM_VERSION_0 = 0;
    public static final   int MINOR_JVM_VERSION_1 = 1;
    /**
     * Update-style minor strings map to their digits with the underscore dropped, so "2_01" gives
     * 201.
     */
    public static final   int MINOR_JVM_VERSION_1_01 = 101;
    public static final   int MINOR_JVM_VERSION_1_02 = 102;
    public static final   int MINOR_JVM_VERSION_2 = 2;
    public static final   int MINOR_JVM_VERSION_2_01 = 201;
    public static final   int MINOR_JVM_VERSION_2_02 = 202;
    public static final   int MINOR_JVM_VERSION_2_03 = 203;
    public static final   int MINOR_JVM_VERSION_5 = 5;
    public static final   int MINOR_JVM_VERSION_6 = 6;
    public static final   int MINOR_JVM_VERSION_7 = 7;
    public static final   int MINOR_JVM_VERSION_8 = 8;

    public static final   int MINOR_JVM_VERSION_UNKNOWN = -1;
    
    /* public values for platform: */
    public static final int AIX_PLATFORM = 0;
    public static final int LINUX_PLATFORM = 1;
    public static final int OS390_PLATFORM = 2;
    public static final int OS400_PLATFORM = 3;
    public static final int WIN_PLATFORM = 4;
    public static final int MAC_PLATFORM = 5;
   
    /* private variables: */
    private static int platform = -1;	
    /**
     * Element 0 holds the text before the last dot of java.version and element 1 the text after
     * it.
     */
    private static String[] version = new String [2];
    private static int majorVersion = -1;
    private static int minorVersion = -1;
    private static String vendor;
   
   
    static {
        // for the actual platform
        String platformStr = System.getProperty("os.name");
        if (platformStr != null)
        {
            // Windows needs both a name starting with 'W' and a backslash file separator. No
            // branch here assigns the AIX or Linux code, so those hosts keep -1.
            if (platformStr.charAt(0)=='W' && File.separatorChar == '\\' )
                //platform is WIN
            {
                platform = WIN_PLATFORM;
            }
            // This test is a plain if, not else-if, but a name that matched Windows cannot start
            // with "Mac OS" or match the later branches, so WIN_PLATFORM is kept.
            if (platformStr.startsWith("Mac OS"))
                //platform is Mac
            {
                platform = MAC_PLATFORM;

            }
            else if (platformStr.toLowerCase().trim().startsWith("os/390") ||
                    platformStr.toLowerCase().trim().startsWith("z/os") ||
                    platformStr.toLowerCase().trim().startsWith("os390") ||
                    platformStr.toLowerCase().trim().startsWith("zos") )
                //platform is MVS
            {
                platform = OS390_PLATFORM;
            }
            else if (platformStr.toLowerCase().indexOf("os/400") > -1 ||
                     platformStr.toLowerCase().indexOf("os400") > -1)
            {
                //platform is OS/400
                platform =  OS400_PLATFORM;
            }

        }

		// for the actual version

		String verStr = System.getProperty("java.version");
		// Splitting at the last dot turns "1.4.2_03" into "1.4" and "2_03", so the minor code is
		// 203. "1.8.0_292" gives "1.8" and "0_292", which matches no minor string, so the minor
		// code stays -1.
		int dotIndex = verStr.lastIndexOf('.');


		if (dotIndex == -1) version[0] = verStr;
		else version[0] = verStr.substring(0, dotIndex);


		// If no dot is found, the minor version is 0.

		if (dotIndex == -1) version[1] = "0";
		else version[1] = verStr.substring(dotIndex + 1);

		 // A version with no dot, such as "17", becomes "17" with minor "0". The major part then
		 // goes to findMajorVersion and yields 27.
		 if (version[0].equals("1.3")) majorVersion = MAJOR_JVM_VERSION_1_3;
		 else if (version[0].equals("1.4")) majorVersion = MAJOR_JVM_VERSION_1_4;
		 else if (version[0].equals("1.5")) majorVersion = MAJOR_JVM_VERSION_1_5;
		 else if (version[0].equals("1.6")) majorVersion = MAJOR_JVM_VERSION_1_6;
		 else if (version[0].equals("1.7")) majorVersion = MAJOR_JVM_VERSION_1_7;
		 else if (version[0].equals("1.8")) majorVersion = MAJOR_JVM_VERSION_1_8;
		 else findMajorVersion(version[0]);


		 if (version[1].equals("0")) minorVersion = MINOR_JVM_VERSION_0;
		 else if (version[1].equals("1")) minorVersion = MINOR_JVM_VERSION_1;
		 else if (version[1].equals("1_01")) minorVersion = MINOR_JVM_VERSION_1_01;
		 else if (version[1].equals("1_02")) minorVersion = MINOR_JVM_VERSION_1_02;
		 else if (version[1].equals("2")) minorVersion = MINOR_JVM_VERSION_2;
		 else if (version[1].equals("2_01")) minorVersion = MINOR_JVM_VERSION_2_01;
		 else if (version[1].equals("2_02")) minorVersion = MINOR_JVM_VERSION_2_02;
		 else if (version[1].equals("2_03")) minorVersion = MINOR_JVM_VERSION_2_03;
		 else if (version[1].equals("5")) minorVersion = MINOR_JVM_VERSION_5;
		 else if (version[1].equals("6")) minorVersion = MINOR_JVM_VERSION_6;
		 else if (version[1].equals("7")) minorVersion = MINOR_JVM_VERSION_7;
		 else if (version[1].equals("8")) minorVersion = MINOR_JVM_VERSION_8;


		vendor = System.getProperty("java.vendor");
    }

	/**
	 * A leading "1" is joined with the next token, so "1.2" gives 12. Any other leading number
	 * gets 10 added, so "11.0" gives 21. A non-numeric token makes parseInt throw; the throw is
	 * swallowed and the major code stays -1.
	 */
	static private void findMajorVersion(String verStr)
	{
		try {
			StringTokenizer st = new StringTokenizer(verStr, ".");
			String tmp;
			if (st.hasMoreTokens())
			{
				tmp = st.nextToken();
				if (tmp.equals("1"))
				{
					if (st.hasMoreTokens())
					{
						tmp += st.nextToken();
						majorVersion = Integer.parseInt(tmp);
					}
				}
				else
				{
					int ver = Integer.parseInt(tmp);
					majorVersion = ver + 10;
				}
			}

		}
		catch (Throwable t) {}
	}


    static public int getPlatform()
    {
	    return platform;
    }

    /**
     * Returns the cached array itself, so a change made by a caller is seen by every later caller.
     */
    static public String[] getVersionStrings()
    {
	    return version;
    }

    static public int getMajorVersion()
    {
	    return majorVersion;
    }

    static public int getMinorVersion()
    {
	    return minorVersion;
    }

    /**
     * Null if the JVM does not define java.vendor.
     */
    static public String getVendor()
    {
	    return vendor;
    }

}
