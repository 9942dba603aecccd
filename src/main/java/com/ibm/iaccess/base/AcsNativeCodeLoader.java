package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/** 
 * Class for loading our native code using System.load()
 */
@SuppressWarnings("javadoc") 
@Copyright("Licensed Materials - Property of Examplecorp\n5733-XJ1\n(C) Copyright Examplecorp 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplecorp.\n")
public class AcsNativeCodeLoader implements AcsConstants
{ 
	
	/**
	 * The base library name. The excel and pcoc names are redirected to it in the constructor.
	 */
	public static final String ACS_BASE_NATIVELIB = "acsnative";

	public static final String ACS_EXCELNATIVELIB = "acsexcel";
	
	public static final String ACS_PCOC_NATIVELIB = "acspcoc";
	
	/**  Signal to higher levels that native libs could not be loaded */
    @Copyright("Licensed Materials - Property of Examplecorp\n5733-XJ1\n(C) Copyright Examplecorp 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplecorp.\n")
	public static class AcsUnableToLoadNativeException extends AcsException
	{
		private static final long serialVersionUID = 1L;

		public AcsUnableToLoadNativeException()
		{
			super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD));
		}
		
		public AcsUnableToLoadNativeException(Throwable cause)
		{
			super(cause, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD));
		}
	}
	
	/// Variables ////////////////////////////////////////////////////////////////////////
	/** name of the library */
	private final String m_libName;
	/** optional path to look for library */
	private final String m_path;
	/** name of the original library pre any name replacements */
	private final String m_originalName; 
	/** libraries that we successfully loaded */
    private static final Map<String, String> m_loadedLibs = new HashMap<String, String>(); // maps library name to location on disk
	/** libraries that we tried to load but failed */
	private final Map<String, AcsUnableToLoadNativeException> m_loadFailures = new HashMap<String, AcsUnableToLoadNativeException>();
	/** Location to extract DLL's to 
	 * (a class-wide temp location shared by all loaders) */
	private static String m_extractPath = null;
	
	/// Constructors ////////////////////////////////////////////////////////////////////////
	
	/**
	 * Create a module-code loader specific (probably) to  the one specified, 
	 * in the default package (ie: none)
	 * @param libName - which lib to load?
	 */
	public AcsNativeCodeLoader(String libName)
	{
		this(libName, (String)null);
	}
	
	/**
	 * Create a module-code loader specific (probably) to  the one specified, 
	 * in the package of the given class.
	 * @param libName - which lib to load?
	 * @param clazz - which package to load from (null or default packaged objects acceptable)
	 */
	public AcsNativeCodeLoader(String libName, Class<?> clazz)
	{
		// A null class gives a null path, the same as the default-package constructor.
		this(libName, (null==clazz ? null : AcsUtilities.getPackageNameForClass(clazz)));
	}
	
	/**
	 * Create a module-code loader specific (probably) to  the one specified, 
	 * in the specified package.<br>
	 * Alternate paths are acceptable and can be relative.  
	 * @param libName - which lib to load?
	 * @param path - which package to load from; acceptable values [com.ibm.foo], [com/ibm/foo], [.com.ibm.foo], [/com//ibm/foo]
	 */
	public AcsNativeCodeLoader(String libName, String path)
	{
	    // the excel and pcoc code lives in the base native library
		m_libName = (ACS_EXCELNATIVELIB.equalsIgnoreCase(libName) || ACS_PCOC_NATIVELIB.equalsIgnoreCase(libName))
		        ? ACS_BASE_NATIVELIB : libName;
		m_path = path;
		// The requested name is kept because, for pcoc, load() extracts the executable under this
		// name in addition to the base library.
		m_originalName = libName; 
	}
	
	/**
	 * determine if the given lib is already loaded.  note, this doesn't provide information
	 * about any load failures that may have occurred
	 */
	private static boolean isLoaded(String libName)
	{
		// Locks the same map as load(), so this check and a load cannot interleave.
		synchronized(m_loadedLibs)
		{
		    String path = m_loadedLibs.get(libName);
		    // A cached location counts only while its file still exists. If the temp file was
		    // removed, the library is extracted and loaded again.
		    return (null != path && new File(path).exists());
		}
	}
	
	
	/**
	 * Method to handle actual loading of the library
	 */
	private void load(String libName) throws AcsUnableToLoadNativeException
	{
		if(isLoaded(libName))
		{
			return;
		}
		else
		{
			AcsLogUtil.logFine("Processing " + libName);
		}
		
		{
			// Failures are cached per loader instance. A repeat call on the same loader rethrows
			// the same exception without searching again, while a new loader retries.
			AcsUnableToLoadNativeException ex = m_loadFailures.get(libName);
			if(null!=ex)
			{
				throw ex;
			}
		}
		
		// see if we can find it
		ClassLoader cl = AcsUtilities.getProductClassLoader();
		
		// determine the name we are searching for
		String bitifiedName = 
			libName +
			(AcsBaseUtilities.is64bit() ? "64" : "");

        // pcoc is an executable. It is extracted to disk but never passed to System.load.
        boolean isPcoc = ACS_PCOC_NATIVELIB.equalsIgnoreCase(libName); 
		// On a 64-bit JVM the resource carries a "64" suffix, but the extracted file does not. For
		// example, "acsnative" is looked up as mapLibraryName("acsnative64"), such as
		// libacsnative64.so, and written out as libacsnative.so.
		String baseLibName = isPcoc ? (bitifiedName + ".exe") : getResourceName(bitifiedName);
		
		// name of the extracted file on disk
		String netLibName = isPcoc ? (libName + ".exe") : getResourceName(libName);
		
		AcsLogUtil.logFine("looking for resource " + baseLibName);

        InputStream input = cl.getResourceAsStream(baseLibName);
		if(null==input)
		{
		    // Only for logging the searched class path. The failure is the same either way.
		    if (cl instanceof URLClassLoader)
		    {
		        URLClassLoader ucl = (URLClassLoader) cl;
		        URL[] urls = ucl.getURLs();
		        AcsLogUtil.logFine("searched: "+Arrays.toString(urls));  
		    }

			// Recorded so later calls on this loader fail immediately.
			AcsUnableToLoadNativeException ex = new AcsUnableToLoadNativeException(new FileNotFoundException(baseLibName));
			m_loadFailures.put(libName, ex);
			throw ex;
		}
		
		try
		{
			// unpack and load the native library
		    String loadLocation = writeStreamToTemp(input, netLibName);
		    if (!isPcoc)
		        System.load(loadLocation);
			// Reached only after extraction and, except for pcoc, a successful System.load.
			m_loadedLibs.put(libName, loadLocation); // cache that it was loaded

			AcsLogUtil.logFine("Module extracted successully!!: " + libName);
		}
		catch (AcsUnableToLoadNativeException aule)
		{
			m_loadFailures.put(libName, aule);
			throw aule;
		}
        catch (java.lang.UnsatisfiedLinkError e)
        {
            // A link error is not cached, so a later call on this loader tries the whole load
            // again.
            throw new AcsUnableToLoadNativeException(e);
        }
	}
	
	/** the variants of the native lib that will be loaded */
	public void load() throws AcsUnableToLoadNativeException
	{	
		// The shared static map is the lock for all loaders. This serialises loads across
		// instances and also guards the shared extract path.
		synchronized(m_loadedLibs)
		{
			// For pcoc the executable is extracted first, then the base library that m_libName was
			// redirected to.
			if (ACS_PCOC_NATIVELIB.equalsIgnoreCase(m_originalName))
				load(m_originalName);
			load(m_libName);
		}
	}
	
	/**
	 * helper method to write stream to disk.  Allows consistent actions in load() method
	 * and provide specific exceptions for load failures.
	 * 
	 * @return absolute path to the file.
	 */
	private String writeStreamToTemp(InputStream input, String outputName) throws AcsUnableToLoadNativeException
	{
		try
		{
			// The temp directory is created once and reused by every later extraction in this
			// class.
			if (null == m_extractPath)
			    m_extractPath = AcsFileUtils.createTempDir().toString(); 
			
			File extractedFile = new AcsFile(m_extractPath + File.separator + outputName);
			AcsFileUtils.copyToFile(input, extractedFile, true);
			// Extracted files are removed when the JVM exits, so the cached locations are valid
			// only for this run.
			extractedFile.deleteOnExit();
			return extractedFile.getAbsolutePath();
		}
		catch (Exception ex)
		{
			throw new AcsUnableToLoadNativeException(ex);
		}
	}
	

	/**
	 * Based on the configuration, determine path to the library
	 * @param orig
	 * @return
	 */
	private final String getResourceName(String orig)
	{
	    // With no package path, the library is looked up at the root of the class path.
	    if (null == m_path)
	        return System.mapLibraryName(orig);
	    
	    // Dots become slashes and backslashes become slashes. For example, "com.ibm.foo" yields
	    // "com/ibm/foo/" followed by the mapped library name.
	    String path = m_path.replaceAll("\\.", Matcher.quoteReplacement("/")); 
	    String cleanPath = path.replaceAll("^/+","");
	    cleanPath = cleanPath.replaceAll("//$","");
	    String canonPath = cleanPath.replaceAll("\\\\", "/");  //backslashes not allowed...
	    canonPath = canonPath.replaceAll("//", Matcher.quoteReplacement("/")); 
	    
	    return canonPath + "/" + System.mapLibraryName(orig);
		
	}
}
