package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroPropertyParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

/**
 * This class interfaces with the macro library
 * and retreives the macro data (i.e. code) associated
 * with a specified macro name.
 *
 * It uses the <code>MacroLibrary</code> to
 * supply the data and then parses the XML using
 * <code>MacroPropertyParser</code>.
 *
 * @see com.ibm.eNetwork.beans.HOD.Macro
 */
public class MacroLibraryIOProvider implements MacroIOProvider
{
	private MacroLibrary macLibrary = null;

	/**
	 * 1 means local, 2 remote, 3 web. Any other value leaves macLibrary null and every later
	 * library call fails.
	 */
	private int location = 1;
	private String macroPath = null;

	private KeyRemap keyRemap = null;
	/**
	 * The category under which macro entries are registered with the key remapper.
	 */
	private final String krCat = "macro";

	private Environment env;
	private boolean error = false;

	/**
	 * Characters not allowed in a macro file name. Any one of them in a name blocks the save.
	 */
	static public final String[] invalidFileChar = {"\\","/",":","*","?","\"","<",">","|"};

	private boolean useWeb = false;

	/**
	 * Result of the last save or delete. When the name is rejected, the WithRC save methods
	 * return false.
	 */
	private boolean rc = false;

	/**
	 * Constructor
	 *
	 * @param env the HOD environment
	 * @param iMAC_LOCATION macro location (1 local, 2 remote, 3 web)
	 * @param macPath path or URL of the macro library
	 * @param chooseLocal true to use macPath as a path, false to treat it as a URL
	 */
	public MacroLibraryIOProvider(Environment env, int iMAC_LOCATION, String macPath, boolean chooseLocal)
	{
		this.env = env;

	    // Key remap entries are only made after setKeyRemap supplies a remapper.
	    keyRemap = null; //We don't want to export to keyremap, here.
		location = iMAC_LOCATION;

		useWeb = !chooseLocal;

		// For local macros set up the macro library
		if(location == 1)
		{
			// set up the macro library for load/store method calls
			macLibrary = new MacroLibrary(env);

		}
		// For remote/web macros set up the macro library
		else if (location == 2 || location == 3)
		{
			try {
				// When chooseLocal is true, the path is used as it is. Otherwise it must be a URL
				// and is passed through the offline-support mapping.
				if(!useWeb) {
					macLibrary = new MacroLibrary(env, macPath);
				}
				else {
					macLibrary = new MacroLibrary(env,  Environment.UrlForOfflineSupport(new URL(macPath),true));
				}

	    		macroPath = macLibrary.getLibPath();
			}
			catch(MalformedURLException mue)
			{
				// On a bad URL, macLibrary and macroPath stay null.
				System.out.println("Invalid URL format.");
			}
		}
	}


	/**
	 * Stores a macro into the library.
	 *
	 * @param props properties which describe the macro to store.
	 */
	public void putMacro(Properties props)
	{
		// Adds the .mac extension, so a property like orders becomes the file orders.mac. A
		// missing name gives null.mac.
		String macName = props.getProperty("macroName")+".mac";
		String macroId = " (" + env.nls("KEY_MACRO_LOCAL") + ")";

		// The result is kept in error for getErrorNReset, and the remap entry is added only when
		// the name is accepted.
		error = MacroLibraryIOProvider.isInvalidFileName(macName);
		if (!error) macLibrary.saveMacro(macName, props.getProperty("code"));
		if (keyRemap != null && !error) keyRemap.addFunction(macName+macroId, null, krCat, macName+macroId, true);
	}

	/**
	 * Stores a macro into the library.
	 *
	 * @param props properties which describe the macro to store.
	 * @return true, if the the macro successfully saved into the library, otherwise false
	 */
	public boolean putMacroWithRC(Properties props)
	{
		String macName = props.getProperty("macroName")+".mac";
		String macroId = " (" + env.nls("KEY_MACRO_LOCAL") + ")";

		error = MacroLibraryIOProvider.isInvalidFileName(macName);
		rc = !error && macLibrary.saveMacro(macName, props.getProperty("code"));
		if (keyRemap != null && !error) keyRemap.addFunction(macName+macroId, null, krCat, macName+macroId, true);

		return rc;
	}


	/**
	 * macName is used as given. No .mac extension is added here.
	 */
	public void saveToFile(String macName, String macCode)
	{
		error = MacroLibraryIOProvider.isInvalidFileName(macName);
		if (!error) macLibrary.saveMacro(macName, macCode);
	}

	public boolean saveToFileWithRC(String macName, String macCode)
	{
		error = MacroLibraryIOProvider.isInvalidFileName(macName);
		rc = !error && macLibrary.saveMacro(macName, macCode);

		return rc;
	}


	/**
	 * Retrieves a macro with the specified name.
	 *
	 * @param macroName name of the macro in the library
	 * @return a properties object derived from the XML file, or null if it could not be loaded
	 */
	public Properties getMacro(String macroName)
	{
		String codeStr = macLibrary.loadMacro(macroName);

		// Null means the library could not load the macro. It is passed back to the caller without
		// parsing.
		if( codeStr == null) return null;

		MacroPropertyParser macPP = new MacroPropertyParser(codeStr);

		Properties temp = macPP.getMacroProperties();

		return temp;
	}

	/**
	 * Removes a macro from the library
	 *
	 * @param macroName macro name specified by user in the library
	 */
	public void removeMacro(String macroName)
	{
		macLibrary.deleteMacro(macroName);

		// Must match the suffix added in putMacro, or the remap entry would not be found.
		String id = "";
		id = " (" + env.nls("KEY_MACRO_LOCAL") + ")";
		if (keyRemap != null) {
			keyRemap.removeFunction(macroName+id);
		}
	}


	/**
	 * Removes a macro from the library
	 *
	 * @param macroName macro name specified by user in the library
	 * @return true, if the the macro successfully deleted from the library, otherwise false
	 */
	public boolean removeMacroWithRC(String macroName)
	{
		rc = macLibrary.deleteMacro(macroName);

		String id = "";
		id = " (" + env.nls("KEY_MACRO_LOCAL") + ")";

		if (keyRemap != null) {
			keyRemap.removeFunction(macroName+id);
		}

		return rc;
	}


	/**
	 * Generate a list of all macros residing in the library.
	 *
	 * @return a vector of properties objects holding each macro's
	 * 	   name and description.
	 */
	public Vector listMacros()
	{
		Vector macVector = macLibrary.list();
		Vector returnVector = new Vector(macVector.size());
		for (int i = 0; i < macVector.size(); i++) {
			Properties prop = new Properties();
			prop.put("macroName", (String)macVector.elementAt(i));
			// The library only gives names, so the name is also used as the description.
			prop.put("macroDescription", (String)macVector.elementAt(i));

			returnVector.addElement(prop);
		}

		return returnVector;
	}

	public Vector listMacroNames()
	{
		return macLibrary.list();
	}

	public void setKeyRemap(KeyRemap kR)
	{
		keyRemap = kR;
	}

	public String getLibraryPath()
	{
		return macroPath;
	}

	public boolean getErrorNReset()
	{
		// Reads and clears the flag, so each save error is reported once.
		boolean retError = error;
		error = false;

		return retError;
	}

	public static boolean isInvalidFileName(String fileName)
	{
		// A null or empty name counts as valid here.
		if (fileName== null || fileName.equals(""))
			return false;

		int i;
		for (i= 0; i < invalidFileChar.length; i++) {
			if (fileName.indexOf(invalidFileChar[i]) >= 0)
				return true;
		}

		return false;
	}
	
	public boolean isWebLib(){
		return useWeb;
	}
}
