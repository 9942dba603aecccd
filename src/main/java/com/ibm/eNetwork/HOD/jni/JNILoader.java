/*
 * Loads groups of native Windows libraries and their Java wrapper classes: loadFiles maps a public
 * group number to a row of the parallel CLASSNAMES and LIBRARIES tables, puts that row's DLLs in
 * the environment's IO temp directory, writes wrapper class files onto the class path under the
 * Netscape 4 security model, loads the row's first DLL with System.load and returns the wrapper
 * Class objects. Each file comes from a local copy whose MD5 matches, a bundled resource whose
 * name ends in '_', or the applet codebase URL. Each file, network or link step goes through an
 * _IE, _other and _work triple, where the first two request browser privileges and both then call
 * the same _work method. The static loaded array is shared by all instances, and dllsToLoad
 * carries paths from downloadDLLs to loadLibraries, so those two must run in that order on one
 * instance.
 */
package com.ibm.eNetwork.HOD.jni;

import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

public class JNILoader implements TraceProducer
{

	/**
	 * Platform file separator, used both to build local paths and to split them again in
	 * checkInputStream, checkFile and saveInputStreamToFile.
	 */
	static final String fs = System.getProperty("file.separator");
	static final int MAX_DLL_VERSIONS = 100;

	private static final int BUFFER_SIZE = 4096;

	//
	// These need to match in the number of constants and numbers and names
	//
	public static final int NUM_PLATFORM_GROUPS = 8;
	/**
	 * Shared by every instance: entry n becomes true only after group n was downloaded, checked
	 * and loaded, so later loadFiles calls for that group skip straight to Class.forName.
	 */
	private static boolean[] loaded = new boolean[NUM_PLATFORM_GROUPS];
	/**
	 * Public group numbers accepted by loadFiles; each value is also the row index into
	 * CLASSNAMES, LIBRARIES32 and LIBRARIES64.
	 */
	public static final int SELECT_PRINTER = 0;
	public static final int SELECT_SSL = 1;
	public static final int PRINT_GDI = 2;
	public static final int PRINT_SPOOLER = 3;
	public static final int SINGLE_SIGNON = 4;
	public static final int SSO_KERBEROS = 5;
	public static final int IBM_122_KEY_KEYBOARD = 6;
	public static final int MSAA_JAWS_SUPPORT = 7;

	/* Windows Set of Constants */
	/* MUST MATCH PUBLIC VAR --------------------- */
	final static int SELECT_PRINTER_WINDOWS = 0;
	final static int SELECT_SSL_WINDOWS = 1;
	final static int PRINT_GDI_WINDOWS = 2;
	final static int PRINT_SPOOLER_WINDOWS = 3;
	final static int SINGLE_SIGNON_WINDOWS = 4;
	final static int SSO_KERBEROS_WINDOWS = 5;
	final static int IBM_122_KEY_KEYBOARD_WINDOWS = 6;
	final static int MSAA_JAWS_SUPPORT_WINDOWS = 7;

	/**
	 * Dotted name of this class's own file; downloadWrapperClasses_work turns it into a path to
	 * test whether JNILoader's class file sits in the chosen class path directory.
	 */
	final static String MYCLASSNAME = "com.ibm.eNetwork.HOD.jni.JNILoader.class";

	static String MSCAPI_CLASS_NAME;

	/**
	 * One row per group, each entry a dotted class name ending in ".class"; loadFiles strips the
	 * suffix for Class.forName, and the wrapper download turns it into a file path or URL path.
	 */
	final static String[][] CLASSNAMES =
	{
		{ "com.ibm.eNetwork.HOD.jni.WinPrint.class",
			"com.ibm.eNetwork.HOD.jni.NativePrinter.class" },
		{ "com.ibm.sslite.nat.MSCAPI.class" }, 
		{ "com.ibm.eNetwork.HOD.jni.HODPrinterDriver.class" },
		{ "com.ibm.eNetwork.HOD.jni.HODSpoolerMode.class" },
		{ "com.ibm.eNetwork.HOD.OSUserInfo.OSUserInfo.class",
			"com.ibm.eNetwork.HOD.OSUserInfo.OSUserReturn.class" }, 
		{ "com.ibm.eNetwork.HOD.jni.HODKerberos.class" },
		{ "com.ibm.HOD.IBM122KeyKeyboardLoader.class" },
		{ "com.ibm.eNetwork.beans.HOD.accessibility.MSAAFunnel.class" }
	};

	/**
	 * Rows parallel to CLASSNAMES; every entry of a row is saved to disk, but loadLibraries_work
	 * loads only the first entry with System.load.
	 */
	final static String[][] LIBRARIES32 =
	{
		{ "hodprint.dll" }, 
		{ "mscapi.dll" }, 
		{ "hodprinterdriver.dll" },
		{ "hodspoolermode.dll" },
		{ "isuserin.dll", "isuser32.dll", "isuser16.dll" },
		{ "isuserin.dll" },
		{ "122kbdSupport.dll" },
		{ "MSAASupport.dll" }
	};
	/**
	 * Used instead of LIBRARIES32 when is64bit is set, which happens only in the ACS package on a
	 * 64-bit JVM; some rows name the same DLL in both tables.
	 */
	final static String[][] LIBRARIES64 =
	{
		{ "hodprint64.dll" }, 
		{ "mscapi.dll" }, 
		{ "hodprinterdriver64.dll" },
		{ "hodspoolermode64.dll" },
		{ "isuserin.dll", "isuser32.dll", "isuser16.dll" },
		{ "isuserin.dll" },
		{ "122kbdSupport.dll" },
		{ "MSAASupport64.dll" }
	};
	/**
	 * Message file name passed to env.getMessage for every error text this class builds.
	 */
	final static String JNI_MSG_FILE = "jniload";

	/**
	 * Full local paths of the current row's DLLs, filled by downloadDLLs_work and read by
	 * loadLibraries_work; null until downloadDLLs has run on this instance.
	 */
	private String dllsToLoad[] = null;
	private Environment env = null;
	/**
	 * Codebase URL as a string; file names are appended to it directly to form download URLs.
	 */
	private String urlSource = null;
	/**
	 * Always empty; it sits between urlSource and the DLL name in download URLs.
	 */
	private final String dllPath = "";
	protected int traceLevel;
	private TraceListener traceListener = null;
	/**
	 * Correlator sent with the one-time "registered" trace event from the constructor.
	 */
	private String traceCorrelator = "A";
	/**
	 * Chooses LIBRARIES64 over LIBRARIES32; stays false outside the ACS package.
	 */
	private boolean is64bit = false;

	private String className = this.getClass().getName();

	// Variables used in getUseSecurityManager() method.
	private static String SECURITY_MGR_NS = "NS";
	private static String SECURITY_MGR_IE = "IE";
	private static String SECURITY_MGR_NO = "NO";
	private static String useSecurityManager = null;

	
	/*
	 * This method determines which type of security manager this
	 * environment uses: SECURITY_MGR_NS (Netscape), SECURITY_MGR_IE
	 * (Internet Explorer), and SECURITY_MGR_NO. 
	 * 
	 * The result is determined on the first call and kept in a static
	 * variable for subsequent calls.
	 */
	
	public static String getUseSecurityManager()
	{
		String vendor = null, version = null; // For use in catch block.
		// The answer is worked out once and cached in the static field; if the catch below fires
		// the field stays null, this call returns null and the next call tries again.
		if( useSecurityManager == null )
		{
			try
			{
				version = System.getProperty( "java.version" );
				if( version != null )
				{
					// String comparison, not numeric: "1.8.0" and "11" both compare at or above
					// "1.2" (the second because '1' sorts after '.'), while "1.1.8" sorts below
					// it.
					if( version.trim().compareTo("1.2") >= 0 ){
						setUseSecurityManager(SECURITY_MGR_NO);		// We're Java 2 and later (i.e. JRE 1.2.1)
					}
					else {
						// We're are Java 1.1 levels, so we'll need to determine if
						// we are running under NetScape or Internet Explorer. The
						// ONLY thing we have to help make the decision is the java.vendor.
						vendor = System.getProperty( "java.vendor" );
						// A null java.vendor throws here and ends in the Throwable catch, leaving
						// the result unset.
						if( vendor.toUpperCase().startsWith("NETSCAPE") ||
						    vendor.toUpperCase().startsWith("IBM") ){
								setUseSecurityManager(SECURITY_MGR_NS);
						}  
					  	else if(vendor.substring(2).toUpperCase().startsWith("CROSOFT") ){
					    		setUseSecurityManager(SECURITY_MGR_IE);
					    	}
					  	else
					  	{
					  		System.out.println("getUseSecurityManager() got an unknown java.vendor. Vendor=" 
							  + vendor + " \nSetting useSecurityManager to none.");
							setUseSecurityManager(SECURITY_MGR_NO);
					  	}
					}
				}
				else
				{
					System.out.println("getUseSecurityManager() could not get java.version. Setting "
						+ "useSecurityManager to none.");
					setUseSecurityManager(SECURITY_MGR_NO);
				}
			}	
			catch( Throwable t )
			{
				System.out.println( "getUseSecurityManager() tossed an exception...");
				System.out.println("vendor="+vendor);
				System.out.println("version="+version);
				t.printStackTrace();
			}
		}
		return useSecurityManager;
	}
	
	/**
	 * A null argument is ignored, so once set the cached value never goes back to null.
	 */
	private static void setUseSecurityManager(String s)
	{
		if( s != null )
		{
			useSecurityManager = s;
		}
	}

	/**
	 * These static initializers call getUseSecurityManager while the class is being initialized,
	 * so the SECURITY_MGR_* strings and useSecurityManager must stay declared above; declared
	 * below, the constants would still be null here and the "= null" initializer would wipe the
	 * cached result afterwards.
	 */
	private static boolean bNetscape4 = getUseSecurityManager().equals( SECURITY_MGR_NS );
	private static boolean bIE = getUseSecurityManager().equals( SECURITY_MGR_IE );
	/**
	 * Read by downloadDLLs_work to switch later DLLs of a row to the current directory.
	 */
	private static boolean bWindows9x = Environment.isWindows9x();


	/**
	 * Transform class name string (... from sun.jdbc.odbc.JdbcOdbc.class to  
	 * sun/jdbc/odbc/JdbcOdbc.class
	 */
	private static String getClassFile( String s )
	{
		// Every dot but the last becomes the file separator, so "a.b.C.class" gives "a\b\C.class"
		// on Windows.
		return replaceParameterByString( s, ".", fs );
	}
	/**
	 * Transform class name string (... from sun.jdbc.odbc.JdbcOdbc.class to  
	 * sun/jdbc/odbc/JdbcOdbc.class
	 */
	private static String getClassURL(String s)
	{
		// Same conversion with "/", giving "a/b/C.class" for use in a URL or resource name.
		return replaceParameterByString(s, ".", "/");
	}
	
	/**
	 * Replace parameter by a defined string
	 * If for instance, source = "java.lang.Throwable.class", 
	 * parameter = "." and replacement = "\"
	 * we will get as returned String: "java\lang\Throwable.class"
	 */
	private static String replaceParameterByString(final String source, final String parameter, final String replacement)
	{
	    // Replaces every occurrence except the last one. Trace for "a.b.C.class" with "/": first
	    // dot at 1, last at 5; the buffer starts "a/", the loop finds the dot at 3 and appends
	    // "b/", then finds 5, which is the last, and stops; the tail "C.class" gives
	    // "a/b/C.class".
	    int iOccurrenceFirst = source.indexOf(parameter);
		int iOccurrenceLast  = source.lastIndexOf(parameter);
		// No occurrence found, returns source String
	    if (iOccurrenceFirst == iOccurrenceLast){
	        return source;
	    }
	    int lenSource 		 = source.length();
	    int lenParameter 	 = parameter.length();
	    int cur = iOccurrenceFirst;
	    int index = iOccurrenceFirst + lenParameter;
	    // First (pre)
	    StringBuffer newstr = new StringBuffer(source.substring(0, iOccurrenceFirst));
	    // Middle objects
	    newstr.append(replacement);
	    while(index < lenSource)
    	{
		    iOccurrenceFirst = source.indexOf(parameter, index);
	        // Stopping at the last occurrence keeps the extension's dot, and a -1 stops the loop
	        // if no further match exists.
	        if ((iOccurrenceFirst == -1) || (iOccurrenceFirst == iOccurrenceLast))
	        {
	        	break;
	        }
	        newstr.append(source.substring(index, iOccurrenceFirst)).append(replacement);
	        cur = iOccurrenceFirst;
	        index = cur + lenParameter;
	    }
	    if (index < lenSource){
	        newstr.append(source.substring(index));
	    }
	    return newstr.toString();
	}
	
	/**
	 * Package-private; leaves env and urlSource null, so only the Environment constructor gives an
	 * object whose error and download paths can run.
	 */
	JNILoader()
	{
		super();

		if (DebugFlag.DEBUG)
		{
			// Only the first registered trace listener is kept and receives every later
			// traceMessage.
			if (BeanTrace.getTraceListeners().size() > 0)
			{
				traceListener =
					(TraceListener) BeanTrace.getTraceListeners().elementAt(0);
			}
		}

		if (DebugFlag.DEBUG)
		{
			if (null != traceListener)
			{
				traceListener.traceEvent(
					new TraceEvent(
						this,
						this,
						0,
						traceCorrelator,
						"registered"));
			}
		}

		try
		{
			// Outside the ACS package the 32-bit table is always used.
			if(BaseEnvironment.isAcsPackage())
			{
				String arch = System.getProperty("sun.arch.data.model");
				// A missing property makes equals throw; the empty catch then leaves is64bit
				// false.
				is64bit = arch.equals("64");
			}
		}
		catch (Throwable t)
		{
		}
	}

	public JNILoader(Environment env)
	{
		this();
		this.env = env;
		// Requires a non-null env whose getCodeBase is non-null; the codebase text becomes the
		// prefix of every download URL.
		this.urlSource = env.getCodeBase().toString();
	}

	/**
	 * Used to create the Class objects for all the methods in a JNI Group.
	 * We load the DLL then return an array of class objects that can be used
	 * to create the objects based on the caller's context.
	 * @parm group is the JNI Group object that we are on
	 * @throws JNILoadException exceptions can occur during the creation of the objects
	 * @return Class[] where each class corresponds to each string in CLASSNAMES
	 */
	public Class[] loadFiles(int group) throws JNILoadException
	{
		Class myClasses[] =
			null;

		// Upper-cased so the "W" test below matches any capitalisation of the OS name.
		String nm = System.getProperty("os.name").toUpperCase();
		String clsName = null;
		// Only a platform whose separator is not '/' and whose OS name starts with "W" gets past
		// these two tests; any other platform falls through to the JNI_OS_INVALID_ERROR throw at
		// the end.
		if (File.separatorChar != '/')
		{
			if (nm.startsWith("W"))// Windows platforms
			{
				int index = 0;
				// Each accepted group maps to the Windows index of the same value; anything
				// outside 0 to 7 throws JNI_GROUP_INVALID_ERROR carrying the group number as text.
				switch (group)
				{

					case SELECT_PRINTER :
						index = SELECT_PRINTER_WINDOWS;
						break;
					case SELECT_SSL :
						index = SELECT_SSL_WINDOWS;
						break;
					case PRINT_GDI :
						index = PRINT_GDI_WINDOWS;
						break;
					case PRINT_SPOOLER :
						index = PRINT_SPOOLER_WINDOWS;
						break;
					case SINGLE_SIGNON :
						index = SINGLE_SIGNON_WINDOWS;
						break;
					case SSO_KERBEROS :
                        index = SSO_KERBEROS_WINDOWS;
                        break;
					case IBM_122_KEY_KEYBOARD :
                        index = IBM_122_KEY_KEYBOARD_WINDOWS;
                        break;
					case MSAA_JAWS_SUPPORT :
                        index = MSAA_JAWS_SUPPORT_WINDOWS;
                        break;
					default :
						throw new JNILoadException(
							env.getMessage(
								JNI_MSG_FILE,
								"JNI_GROUP_INVALID_ERROR",
								new Integer(group).toString()));
				}
				myClasses = new Class[CLASSNAMES[index].length];
				try
				{
					// Order matters: downloadDLLs fills dllsToLoad, which loadLibraries reads, and
					// loaded is set only after all three steps succeed, so a failed attempt is
					// retried on the next call.
					if (!loaded[index])
					{
						downloadDLLs(index);
						downloadWrapperClasses(index);
						loadLibraries(index);
						loaded[index] = true;
					}
				}
				catch (JNILoadException jnile)
				{
					throw jnile;
				}
				try
				{
					
					// The row is read with group, which equals index for every value the switch
					// accepts.
					for (int i = 0; i < CLASSNAMES[group].length; i++)
					{
						// Drops the trailing ".class": "com.ibm.eNetwork.HOD.jni.WinPrint.class"
						// becomes "com.ibm.eNetwork.HOD.jni.WinPrint".
						clsName = CLASSNAMES[group][i].substring(0, CLASSNAMES[group][i].lastIndexOf("."));

						// A class that cannot be found ends the loop; its name goes into
						// JNI_CLASS_CREATION_ERROR.
						myClasses[i] = Class.forName(clsName);
					}
					return myClasses;
				}
				catch (ClassNotFoundException cnfe)
				{
					cnfe.printStackTrace();
					throw new JNILoadException(
						env.getMessage(
							JNI_MSG_FILE,
							"JNI_CLASS_CREATION_ERROR",
							clsName));
				}
			}
		}
		throw new JNILoadException(
			env.getMessage(JNI_MSG_FILE, "JNI_OS_INVALID_ERROR", nm));
	}

	/**
	 * No longer supported; only prints a notice.
	 * @parm group is the section we are currently using
	 */
	public void deleteDLLs(int group)
	{
		// Prints a notice and does nothing else; the group argument is ignored.
		System.out.println("com.ibm.eNetwork.HOD.jni.JNILoader.deleteDLLs() is no longer supported.");
		return;
	}

	/**
	 * Download the files from the HOD client applet codebases to the local
	 * IOTmpDir. If the dll is already there, and it's MD5 value does not
	 * equal the value in MD5Lookup, then download the dll again.
	 * @throws JNILoadException
	 */
	public void downloadDLLs(int group) throws JNILoadException
	{
		// Routes through the IE variant when the IE security manager was detected, otherwise
		// through the variant that enables Netscape privileges only when bNetscape4 is set.
		if( bIE )
		{
			downloadDLLs_IE( group );
		}
		else
		{
			downloadDLLs_other( group );
		}
	
	}

	private void downloadDLLs_IE(int group) throws JNILoadException
	{
		try
		{
			// A failed assert is only printed; the download still runs and may then fail on its
			// own file or network access.
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
		}
		catch (Exception t)
		{
			System.out.println("Enable file Privilege failed.");
			t.printStackTrace();
		}
		
		downloadDLLs_work( group );
		
	}
	
	private void downloadDLLs_other(int group) throws JNILoadException
	{
		// Netscape and others
		try
		{
			if( bNetscape4 )
			{
				// PrivilegeManager is reached by reflection, so this class needs no compile-time
				// dependency on it; the bNetscape4 check keeps other JVMs from trying.
				Class managerClass = Class.forName("netscape.security.PrivilegeManager");
				Class managerParms[] = new Class[1];
				managerParms[0] = "".getClass();
				Method manager = managerClass.getMethod("enablePrivilege", managerParms);
				Object[] objectParms = new Object[1];
				objectParms[0] = "UniversalFileAccess";
				manager.invoke(managerClass, objectParms);
				objectParms[0] = "UniversalPropertyRead";
				manager.invoke(managerClass, objectParms);

			}
		}
		catch (Exception t)
		{
			System.out.println("Enable file Privilege failed.");
			t.printStackTrace();
		}
		
		downloadDLLs_work( group );
	}

	private void downloadDLLs_work( int group ) throws JNILoadException
	{
		String urlDLLFile;
		String dllFile;
		File fileDLL;
		// Library names are appended to this directory with no separator added.
		String tmpDir = env.getIOTmpDir();
		InputStream inputStream = null;
		
		String[][] LIBRARIES;
		// 64-bit names only when the constructor set is64bit.
		if( is64bit )
		{
			LIBRARIES = LIBRARIES64;
		}
		else
		{
			LIBRARIES = LIBRARIES32;
		}

		// Rebuilt on every call, sized to the chosen row.
		dllsToLoad = new String[LIBRARIES[group].length];

		for (int i = 0; i < LIBRARIES[group].length; i++)
		{
			// On Windows 9x outside IE, every DLL after the first is taken
			// from the current directory instead of IOTmpDir.
			if( i != 0 && !bIE && bWindows9x )
			{
				tmpDir = "." + fs;   // .\    for the present directory.
			}
			dllFile = tmpDir + LIBRARIES[group][i];
			fileDLL = new File(dllFile); 
			// Recorded before any check, so a DLL that is already current is still listed for
			// loadLibraries.
			dllsToLoad[i] = dllFile;		// Fill this for loadLibraries()

			inputStream = null;
			try
			{
				// First source: an existing local copy, kept if its MD5 matches. In the ACS
				// package checkInputStream returns true without reading, so any existing copy is
				// kept.
				if( fileDLL.exists() )
				{
					if(BaseEnvironment.isAcsPackage())
					{
						LogUtility.logConfig("Exists: " + fileDLL.getAbsolutePath());
					}
					inputStream = new FileInputStream(fileDLL);
					boolean match = this.checkInputStream(inputStream, LIBRARIES[group][i]);
					// checkInputStream has already closed this stream.
					inputStream = null;
					if( match )
					{
						if (DebugFlag.DEBUG)
							if (traceLevel >= 2)
								traceMessage( className + "." + "downloadDLLs " + dllFile + 
									" is latest.");
						// A current local copy skips both the bundled resource and the URL
						// download.
						continue;
					}
				}
			}
			catch (IOException ioe)
			{
				if (DebugFlag.DEBUG)
					if (traceLevel >= 2)
						traceMessage( className + "." + "downloadDLLs " + 
							"IOException in checking existing DLL:"+ioe);   
			}
			try
			{
				// Second source: a resource beside this class, named with the last character
				// changed to '_', e.g. "hodprint.dll" is looked up as "/hodprint.dl_".
				inputStream = JNILoader.class.getResourceAsStream(convertDLLFileName("/" + LIBRARIES[group][i]));
				boolean match = this.checkInputStream(inputStream, LIBRARIES[group][i]);
				inputStream = null;
				if( match )
				{
					// Opened again because checkInputStream read the first stream to its end and
					// closed it; a null stream here (as for a missing resource in the ACS package)
					// still leads to the URL download.
					inputStream = JNILoader.class.getResourceAsStream(convertDLLFileName("/" + LIBRARIES[group][i]));
				}
			}
			catch (IOException ioe)
			{
				if (DebugFlag.DEBUG)
					if (traceLevel >= 2)
						traceMessage( className + "." + "downloadDLLs " + 
							"IOException in checking resource:"+ioe);  
			}
						
			try
			{
				// Non-null only when the bundled resource existed and its MD5 matched.
				if( null != inputStream )
				{
					if(BaseEnvironment.isAcsPackage())
					{
						LogUtility.logConfig("Saving: " + dllFile);
					}
					saveInputStreamToFile(inputStream, dllFile);
					if (DebugFlag.DEBUG)
						if (traceLevel >= 2)
						{
							traceMessage( className + "." + 
								"downloadDLLs " + "use the resource " + 
								convertDLLFileName("/" + LIBRARIES[group][i]));
						}
					
				}
				else
				{
					if(BaseEnvironment.isAcsPackage())
					{
						LogUtility.logConfig("Logic error");
					}
				
					// Third source: the codebase URL; copyURL also converts the name to its '_'
					// form, and checkFile then deletes the file and throws if its MD5 does not
					// match.
					urlDLLFile = urlSource + dllPath + LIBRARIES[group][i];
					copyURL(urlDLLFile, dllFile);
					checkFile(dllFile);
					if (DebugFlag.DEBUG)
					if (traceLevel >= 2)
						traceMessage( className + "." + 
							"downloadDLLs " + urlSource + dllPath + 
							LIBRARIES[group][i] + " copied to " + dllFile);
				}
			}
			catch (IOException ioe)
			{
				// Any IOException while saving becomes a JNILoadException carrying the same
				// message.
				throw new JNILoadException(ioe.getMessage());
			}
			catch (JNILoadException jnile)
			{
				throw jnile;
			}
		}// end for
	}

	/**
	 * Download the wrapper classes from the HOD client applet codebase to a
	 * directory on the class path. As we loop, we will need to check if we already have the class
	 * file, if it is up-to-date just move to the next item.
	 */
	public void downloadWrapperClasses(int group) throws JNILoadException
	{
		if( bIE )
		{
			downloadWrapperClasses_IE( group );
		}
		else
		{
			downloadWrapperClasses_other( group );
		}
	
	}
	
	public void downloadWrapperClasses_IE(int group) throws JNILoadException
	{
		try
		{
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		}
		catch (Exception t)
		{
			System.out.println("Enable file Privilege failed.");
			t.printStackTrace();
		}
		downloadWrapperClasses_work(group);
	}
	
	public void downloadWrapperClasses_other(int group) throws JNILoadException 
	{
		// Netscape and others
		try
		{
			if( bNetscape4 )
			{
				Class managerClass = Class.forName("netscape.security.PrivilegeManager");
				Class managerParms[] = new Class[1];
				managerParms[0] = "".getClass();
				Method manager = managerClass.getMethod("enablePrivilege", managerParms);
				Object[] objectParms = new Object[1];
				objectParms[0] = "UniversalFileAccess";
				manager.invoke(managerClass, objectParms);
			}
		}
		catch (Exception t)
		{
			System.out.println("Enable file Privilege failed.");
			t.printStackTrace();
		}
		
		downloadWrapperClasses_work( group );
	}
	
	private void downloadWrapperClasses_work(int group) throws JNILoadException
	{
		String urlClassFile;
		String tmpClassFile;
		String classFile;
		
		// Directory on the class path chosen by parseClassPath_work; always ends with the
		// separator.
		String tmpDir = parseClassPath();
		
		if( bNetscape4 )
		{
			// Under Netscape 4 the directory is created first so the class files can be written
			// into it.
			formJniClassPath(tmpDir);
		}
		
		// Tests whether JNILoader's own class file sits under this directory, e.g.
		// "<dir>com\ibm\eNetwork\HOD\jni\JNILoader.class".
		File jniPath = new File(tmpDir + getClassFile(MYCLASSNAME));
		boolean jniPathExists = jniPath.exists();
		InputStream inputStream = null;
		

		for (int i = 0; i < CLASSNAMES[group].length; i++)
		{
			inputStream = null;
			try
			{
				// New files are written to a ".tmp" name and renamed only after the copy finishes.
				tmpClassFile = tmpDir + getClassFile(CLASSNAMES[group][i]) + ".tmp";
				classFile = tmpDir + getClassFile(CLASSNAMES[group][i]);
				try
				{
					File file = new File(classFile); 
					if( file.exists() )
					{
						// Outside Netscape 4 an existing wrapper file is never checked or
						// replaced: it is deleted when JNILoader's own class file is not beside
						// it, and the entry is skipped either way.
						if( !bNetscape4 )
						{
							if( !jniPathExists )
							{
								file.delete();
							}
							continue;
						}
						boolean match;
						inputStream = new FileInputStream(file);

						// The MD5 key is the file's last path part, e.g. "WinPrint.class".
						match = this.checkInputStream(inputStream, getClassFile(CLASSNAMES[group][i]));
						if( match )
						{
							if (DebugFlag.DEBUG)
								if (traceLevel >= 2)
									traceMessage( className + "." + "downloadWrapperClasses " + 
									classFile + 
									" is latest.");
							continue;
						}
					}
				}
				catch (IOException ioe)
				{
					if (DebugFlag.DEBUG)
						if (traceLevel >= 2)
							traceMessage( className + "." + "downloadDLLs " + 
								"IOException in checking existing DLL:"+ioe);   
				}
				
				// Only under Netscape 4 are wrapper classes written; elsewhere a missing file
				// stays missing and loadFiles relies on the class loader finding the class.
				if( bNetscape4 )
				{
					try
					{
						// Resource name with slashes and the final character changed to '_', e.g.
						// "/com/ibm/eNetwork/HOD/jni/WinPrint.clas_".
						inputStream = JNILoader.class.getResourceAsStream(convertClassFileName("/" + getClassURL(CLASSNAMES[group][i])));
						boolean match = this.checkInputStream(inputStream, getClassFile(CLASSNAMES[group][i]));
						inputStream = null;
						if( match )
						{
							inputStream = JNILoader.class.getResourceAsStream(convertClassFileName("/" + getClassURL(CLASSNAMES[group][i])));
						}
					}
					catch (IOException ioe)
					{
						if (DebugFlag.DEBUG)
							if (traceLevel >= 2)
								traceMessage( className + "." + "downloadWrapperClasses " + 
									"IOException in checking resource:"+ioe);  
					}
								
					try
					{
						if( null != inputStream )
						{
							saveInputStreamToFile(inputStream, tmpClassFile);
							if (DebugFlag.DEBUG)
								if (traceLevel >= 2)
								{
									traceMessage( className + "." + 
										"downloadWrapperClasses " + "use the resource " + 
										convertClassFileName("/" + CLASSNAMES[group][i]));
								}
							
						}
						else
						{
							// The URL uses '/' paths; copyURL leaves ".class" names as they are,
							// since only ".dll" names are converted.
							urlClassFile = urlSource + getClassURL(CLASSNAMES[group][i]);
							copyURL(urlClassFile, tmpClassFile);
						}
					}
					catch (IOException ioe)
					{
						throw new JNILoadException(ioe.getMessage());
					}
					File fileTmp = new File(tmpClassFile);
					File fileReal = new File(classFile);
					// The old file is deleted before the rename so the renamed ".tmp" file can
					// take its name.
					if( fileReal.exists() )
					{
						fileReal.delete();
					}
					fileTmp.renameTo(fileReal);
						
					// Verifies the renamed file's MD5 and deletes it with a JNILoadException on
					// mismatch.
					checkFile(tmpDir + getClassFile(CLASSNAMES[group][i]));
					
					if (DebugFlag.DEBUG)
						if (traceLevel >= 2)
							traceMessage( className + "." + "downWrapperClasses " + 
							urlSource + getClassURL(CLASSNAMES[group][i]) + " copied to " + 
								tmpDir + getClassFile(CLASSNAMES[group][i]));
				}
			}
			catch (JNILoadException jnile)
			{
				throw jnile;
			}
		}
	}

	private boolean checkInputStream( InputStream inputStream, String fileName ) throws IOException
	{
		// The ACS package skips the MD5 check
		if (BaseEnvironment.isAcsPackage())
		{
			return true;
		}
		
		boolean match = true;
		
		// A missing resource counts as no match, which sends the caller on to its next source.
		if (null == inputStream ) return false;
		BufferedInputStream bin = new BufferedInputStream(inputStream);
		// Key is the text after the last separator; a plain name such as "hodprint.dll" has none,
		// so lastIndexOf gives -1 and the whole name is the key.
		String key = fileName.substring(fileName.lastIndexOf(fs) + 1);

		String md5 = MD5FactoryJNI.makeMD5(bin);
		// The stream is closed here after being read to its end, so callers must reopen it before
		// saving.
		inputStream.close(); 
		// Matches only when the digest from MD5FactoryJNI equals the one MD5LookupJNI holds for
		// the key.
		match = MD5LookupJNI.getMD5(key).equals(md5);
		
		return match;
	}
	/**
	 * Creates an MD5 from the file specified in the full path 'filePath' and
	 * compares it to the expected valued.  If there is not match then the file
	 * is deleted and a JNILoadException is thrown.  If the file does not
	 * exist or can't be read a JNILoadException is thrown.
	 * @throws JNILoadException
	 */
	public void checkFile(String filePath) throws JNILoadException
	{
		BufferedInputStream bin = null;
		String key = null;
		String md5 = null;
		File f = null;

		// Same basename key rule as checkInputStream; unlike that method, this check also runs in
		// the ACS package.
		key = filePath.substring(filePath.lastIndexOf(fs) + 1);
		f = new File(filePath);

		try
		{
			// A missing or unreadable file fails at once with JNI_FILE_NOT_FOUND_ERROR.
			bin = new BufferedInputStream(new FileInputStream(f));
		}
		catch (FileNotFoundException fnfe)
		{
			throw new JNILoadException(
				env.getMessage(
					JNI_MSG_FILE,
					"JNI_FILE_NOT_FOUND_ERROR",
					filePath)
					+ "\n"
					+ fnfe.toString());
		}

		md5 = MD5FactoryJNI.makeMD5(bin);

		if (!(MD5LookupJNI.getMD5(key).equals(md5)))
		{
			try
			{
				// Removing the bad file makes the next attempt fetch it again; a SecurityException
				// only produces a trace message and the integrity error is thrown anyway.
				f.delete();
			}
			catch (SecurityException sece)
			{
				if (DebugFlag.DEBUG)
					if (traceLevel >= 2)
						traceMessage( className + "." + "checkFile " + 
						filePath + " not deleted - security exception.");
			}
			if (DebugFlag.DEBUG)
				if (traceLevel >= 2)
					traceMessage( className + "." + "checkFile " + 
					filePath + " file integrity error.");
			throw new JNILoadException(
				env.getMessage(
					JNI_MSG_FILE,
					"JNI_FILE_INTEGRITY_ERROR",
					filePath));
		}
	}

	/**
	 * Load the first dll of the group into memory using System.load.
	 * @throws JNILoadException
	 */
	public void loadLibraries(int group) throws JNILoadException
	{
		if( bIE )
		{
			loadLibraries_IE( group );
		}
		else
		{
			loadLibraries_other( group );
		}
	
	}
	
	private void loadLibraries_IE( int group ) throws JNILoadException
	{
		try
		{
			PolicyEngine.assertPermission(PermissionID.NETIO);  
		}
		catch (Exception t)
		{
			System.out.println("Enable link Privilege failed.");
			t.printStackTrace();
		}
		loadLibraries_work( group );
	}
	
	private void loadLibraries_other( int group ) throws JNILoadException
	{
		// Netscape and others
		try
		{
			if( bNetscape4 )
			{
				Class managerClass = Class.forName("netscape.security.PrivilegeManager");
				Class managerParms[] = new Class[1];
				managerParms[0] = "".getClass();
				Method manager = managerClass.getMethod("enablePrivilege", managerParms);
				Object[] objectParms = new Object[1];
				objectParms[0] = "UniversalLinkAccess";
				manager.invoke(managerClass, objectParms);
			}
		}
		catch (Exception t)
		{
			System.out.println("Enable link Privilege failed.");
			t.printStackTrace();
		}
		loadLibraries_work( group );
	}
	
	private void loadLibraries_work( int group ) throws JNILoadException
	{

		// Only the row's first DLL is loaded; the others were written to disk by downloadDLLs_work
		// and are not loaded here.
		int i = 0;
		try
		{
		    // Needs the absolute path that downloadDLLs_work stored, so downloadDLLs must have run
		    // first on this instance.
		    System.load(dllsToLoad[i]);
			if (DebugFlag.DEBUG)
				if (traceLevel >= 2)
					traceMessage( className + "." + "loadLibraries " + 
					dllsToLoad[i] + " loaded.");
			if(BaseEnvironment.isAcsPackage()){
				LogUtility.logConfig("Loaded: " + dllsToLoad[i]);
			}
		}
		catch (Exception e)
		{
			if(BaseEnvironment.isAcsPackage()){
				LogUtility.logSevere(e);
			}else{
				e.printStackTrace();
			}
			
			throw new JNILoadException(
				env.getMessage(
					JNI_MSG_FILE,
					"JNI_DLL_LOAD_ERROR",
					dllsToLoad[i])
					+ "\n"
					+ e.toString());
		}
		catch (Error e)
		{
			if(BaseEnvironment.isAcsPackage()){
				LogUtility.logSevere(e);
			}else{
				e.printStackTrace();
			}
			throw new JNILoadException(
				env.getMessage(
					JNI_MSG_FILE,
					"JNI_DLL_LOAD_ERROR",
					dllsToLoad[i])
					+ "\n"
					+ e.toString());
		}
	}

	private String parseClassPath()
	{
		if( bIE )
		{
			return parseClassPath_IE();
		}
		else
		{
			return parseClassPath_other();
		}
	
	}
	
	private String parseClassPath_IE()
	{
		try
		{
			PolicyEngine.assertPermission(PermissionID.FILEIO);  
		}
		catch (Exception t)
		{
			System.out.println("Enable file Privilege failed.");
			t.printStackTrace();
		}
		return parseClassPath_work();
	}
	
	private String parseClassPath_other()
	{
		// Netscape and others
		try
		{
			if( bNetscape4 )
			{
				Class managerClass = Class.forName("netscape.security.PrivilegeManager");
				Class managerParms[] = new Class[1];
				managerParms[0] = "".getClass();
				Method manager = managerClass.getMethod("enablePrivilege", managerParms);
				Object[] objectParms = new Object[1];
				objectParms[0] = "UniversalPropertyRead";
				manager.invoke(managerClass, objectParms);
			}
		}
		catch (Exception t)
		{
			System.out.println("Enable file Privilege failed.");
			t.printStackTrace();
		}
		
		return parseClassPath_work();
	}
	
	private String parseClassPath_work()
	{
		boolean parsed = false;
		// Searches the class path in three passes and returns the first hit of the earliest pass
		// that finds one.
		String classPath = System.getProperty("java.class.path");
		String tmpDir = "";
		
		String path = System.getProperty("path.separator");
		String sep = System.getProperty("file.separator");
		
		StringBuffer sb = new StringBuffer("");
		// Builds "java\classes" with the platform separator.
		sb.append("java").append(sep).append("classes");
		String classdir = sb.toString();
		sb = new StringBuffer("");
		sb.append("java").append(sep).append("trustlib");
		String trustdir = sb.toString();
		
		StringTokenizer st = new StringTokenizer(classPath, path);
		// First look for the java classes directory on the class path
		while (st.hasMoreElements())
		{
			tmpDir = st.nextToken();
		
			// Accepts the entry with or without a trailing backslash.
			if (tmpDir.endsWith(classdir) || tmpDir.endsWith(classdir + "\\"))
			{
				parsed = true;
				break;
			}
		}
		// Next look for the trust lib directory
		
		if (!parsed)
		{
			st = new StringTokenizer(classPath, path);
			while (st.hasMoreElements())
			{
				tmpDir = st.nextToken();
				if (tmpDir.endsWith(trustdir) || tmpDir.endsWith(trustdir + "\\"))
				{
					parsed = true;
					break;
				}
			}
		}
		// As a last chance at finding the correct location, take the 
		// first writable one.
		if (!parsed)
		{
			// Last pass: the first entry that is an existing writable directory.
			st = new StringTokenizer(classPath, path);
			while (st.hasMoreElements())
			{
				tmpDir = st.nextToken();
				File f = new File(tmpDir);
				if (f.isDirectory() && f.canWrite()) 
				{
					parsed = true;
					break;
				}
			}
		}
		// If no pass matched, tmpDir still holds the last entry examined, and that entry is used;
		// the separator is added when absent, so "lib\java\classes" becomes "lib\java\classes\".
		if (!tmpDir.endsWith(fs))
		{
			tmpDir = tmpDir + fs;
		}

		return (tmpDir);
	}
	
	private void copyURL(String urlDLLFile, String dllFile) throws JNILoadException
	{
		if( bIE )
		{
			copyURL_IE( urlDLLFile, dllFile );
		}
		else
		{
			copyURL_other( urlDLLFile, dllFile );
		}
	
	}
	
	private void copyURL_IE(String urlDLLFile, String dllFile) throws JNILoadException
	{
		try
		{
			PolicyEngine.assertPermission(PermissionID.NETIO);  
		}
		catch (Exception t)
		{
			System.out.println("Enable file Privilege failed.");
			t.printStackTrace();
		}
		copyURL_work( urlDLLFile, dllFile );
	}	
	
	
	private void copyURL_other(String urlDLLFile, String dllFile) throws JNILoadException
	{
		// Netscape and others
		try
		{
			if( bNetscape4 )
			{
				Class managerClass = Class.forName("netscape.security.PrivilegeManager");
				Class managerParms[] = new Class[1];
				managerParms[0] = "".getClass();
				Method manager = managerClass.getMethod("enablePrivilege", managerParms);
				Object[] objectParms = new Object[1];
				objectParms[0] = "UniversalConnect";
				manager.invoke(managerClass, objectParms);
			}
		}
		catch (Exception t)
		{
			System.out.println("Enable file Privilege failed.");
			t.printStackTrace();
		}
		
		copyURL_work( urlDLLFile, dllFile );
	}
	
	private void copyURL_work( String urlDLLFile, String dllFile) throws JNILoadException
	{
		URL urlDLL = null;
		InputStream inputStream = null;
		URLConnection urlConn = null;
		
		try
		{
			// ".dll" URLs are fetched in their '_' form, e.g. ".../hodprint.dll" becomes
			// ".../hodprint.dl_".
			String convertedURLFile = convertDLLFileName(urlDLLFile);
			urlDLL = new URL(convertedURLFile);

			urlConn = urlDLL.openConnection();
			inputStream = urlConn.getInputStream();
			saveInputStreamToFile(inputStream, dllFile);
			
			if (DebugFlag.DEBUG)
			{
				
			}
		}
		catch (MalformedURLException me)
		{
			if(BaseEnvironment.isAcsPackage()){
				LogUtility.logSevere(me);
			}else{
				me.printStackTrace();
			}
			throw new JNILoadException(
				env.getMessage(
					JNI_MSG_FILE,
					"JNI_FILE_DOWNLOAD_ERROR",
					dllFile,
					urlDLLFile) 
					+ "\n"
					+ me.toString());
		}
		catch (FileNotFoundException fnfe)
		{
			if(BaseEnvironment.isAcsPackage()){
				LogUtility.logSevere(fnfe);
			}else{
				fnfe.printStackTrace();
			}
			throw new JNILoadException(
				env.getMessage(
					JNI_MSG_FILE,
					"JNI_FILE_DOWNLOAD_ERROR",
					dllFile,
					urlDLLFile)
					+ "\n"
					+ env.getMessage(
						JNI_MSG_FILE,
						"JNI_FILE_WRITE_ERROR",
						 dllFile));
		}
		catch (IOException ioe)
		{
			if(BaseEnvironment.isAcsPackage()){
				LogUtility.logSevere(ioe);
			}else{
				ioe.printStackTrace();
			}
			throw new JNILoadException(
				env.getMessage(
					JNI_MSG_FILE,
					"JNI_FILE_DOWNLOAD_ERROR",
					dllFile,
					urlDLLFile)
					+ "\n"
					+ ioe.toString());
		}
		finally
		{
			urlDLL = null;
			inputStream = null;
			urlConn = null;
			
			System.gc();
		}
	}
	
	private void formJniClassPath(String path)
	{
		if( bIE )
		{
			formJniClassPath_IE( path );
		}
		else
		{
			formJniClassPath_other( path );
		}		
	}
	
	private void formJniClassPath_IE( String path )
	{
		try
		{
			PolicyEngine.assertPermission(PermissionID.NETIO);  
			PolicyEngine.assertPermission(PermissionID.FILEIO);  
		}
		catch (Exception t)
		{
			System.out.println("Enable file Privilege failed.");
			t.printStackTrace();
		}
		formJniClassPath_work( path );
	}
	
	private void formJniClassPath_other( String path )
	{
		// Netscape and others
		try
		{
			if( bNetscape4 )
			{
				Class managerClass = Class.forName("netscape.security.PrivilegeManager");
				Class managerParms[] = new Class[1];
				managerParms[0] = "".getClass();
				Method manager = managerClass.getMethod("enablePrivilege", managerParms);
				Object[] objectParms = new Object[1];
				objectParms[0] = "UniversalConnect";
				manager.invoke(managerClass, objectParms);
				objectParms[0] = "UniversalFileAccess";
				manager.invoke(managerClass, objectParms);
			}
		}
		catch (Exception t)
		{
			System.out.println("Enable file Privilege failed.");
			t.printStackTrace();
		}
		formJniClassPath_work( path );
	}
	
	private void formJniClassPath_work( String path )
	{
		File f = new File(path);
		
		//Make sure classPath exists
		f.mkdirs();
		return;
	}
	
	private String convertDLLFileName(String s)
	{
		// Replaces only the final character: "mscapi.dll" becomes "mscapi.dl_"; the test is
		// case-sensitive, so ".DLL" stays unchanged.
		if( s.endsWith( ".dll" ))
			return s.substring( 0, s.length()-1 ).concat("_");
		else
			return s;
	}

	private String convertClassFileName(String s)
	{
		// Same rule for class files: "WinPrint.class" becomes "WinPrint.clas_".
		if( s.endsWith( ".class" ))
			return s.substring( 0, s.length()-1 ).concat("_");
		else
			return s;
	}

	protected void traceMessage(String message)
	{
		// Silent unless debugging is compiled in and the constructor found a listener; events go
		// out at level 4 with correlator "JNILoad".
		if (DebugFlag.DEBUG)
		{
			if (null != traceListener)
			{
				traceListener.traceEvent(
					new TraceEvent(
						this,
						this,
						4,
						"JNILoad",
						message));
			}
		}
	}
	
	public void setTraceLevel(int s) throws PropertyVetoException
	{
		// Without DebugFlag.DEBUG the level is not stored, and getTraceLevel reports 0.
		if (DebugFlag.DEBUG)
		{
			traceLevel = s;
		}
	}
	public int getTraceLevel()
	{
		if (DebugFlag.DEBUG)
		{
			return traceLevel;
		}
		else
		{
			return 0;
		}
	}
	public String getComponent()
	{
		// Component and function names that trace events report for this producer.
		return "JNILoad";
	}
	public String getFunction()
	{
		return "Host On-Demand";
	}

	private void saveInputStreamToFile(InputStream eis, String fileName)  throws IOException
	{
		// fileName must contain the platform separator; without one lastIndexOf gives -1 and
		// substring throws.
		String lPath = fileName.substring(0,fileName.lastIndexOf(fs));
		String lFileName = fileName.substring(fileName.lastIndexOf(fs) + 1 ); 
		
		File pf   = new File(lPath);
		// Parent directories are created first so FileOutputStream can open the file.
		pf.mkdirs(); //always create path
		File f = new File(pf, lFileName);		

		int numRead = 0;
		int totalNumRead = 0;
		
		FileOutputStream fos = new FileOutputStream(f);
		
		byte[] buffer = new byte[BUFFER_SIZE];
		
		numRead = eis.read(buffer);
		
		// Copies in 4096-byte chunks until read returns -1; an empty input still leaves an empty
		// file.
		while (numRead != -1) 
		{
			fos.write(buffer, 0, numRead);

			totalNumRead += numRead;
			numRead = eis.read(buffer);
		}
	
		// Both streams are closed only on success; an IOException during the copy leaves them open
		// and reaches the caller.
		eis.close();
		
		fos.flush();
		fos.close();
		
	}


}
