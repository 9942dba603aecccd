package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;
import java.util.Vector;

/**
 * This interface defines the basic operations that must
 * be supported for every <code>MacroIOProvider</code>.
 */
public interface MacroIOProvider
{
	/**
	 * Stores a macro into the library associated with the IO provider.
	 *
	 * @param props properties object representing a macro
	 */
	public void putMacro(Properties props);

	/**
	 * Stores a macro into the library associated with the IO provider.
	 *
	 * @param props properties object representing a macro
	 * @return true, if the the macro successfully saved into the library, otherwise false
	 */
	public boolean putMacroWithRC(Properties props);

	/**
	 * Retrieves an instance of the librarie's macro with the specified
	 * name.
	 *
	 * @param macroName macro name specified by user in the library
	 * @return a properties representation of the "matching" macro
	 */
	public Properties getMacro(String macroName);

	/**
	 * Removes a macro from the library
	 *
	 * @param macroName macro name specified by user in the library
	 */
	public void removeMacro(String macroName);

	/**
	 * Removes a macro from the library
	 *
	 * @param macroName macro name specified by user in the library
	 * @return true, if the the macro successfully deleted from the library, otherwise false
	 */
	public boolean removeMacroWithRC(String macroName);

	/**
	 * Provides a list of macros residing within the library.
	 *
	 * @return a vector of properties objects describing the
	 * 	   macros residing in the library.
	 */
	public Vector listMacros();
}
