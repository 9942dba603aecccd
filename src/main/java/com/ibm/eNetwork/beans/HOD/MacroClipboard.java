package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;
import java.util.Vector;

/*
 * This class acts as a repository for macros that have been cut
 * or copied.
 *
 * This class has class (static) methods and variables and therefore works
 * like a Singleton.
 */
public class MacroClipboard
{
	/**
	 * Shared across the whole JVM. Null until the first constructor call, create, copy or cut.
	 */
	static Vector memory = null;
	static int cutLocation =-1;

	/**
	 * Not synchronized, unlike the static methods, so this reset can race with them.
	 */
	public MacroClipboard()
	{
		cutLocation =-1;
		if (memory == null ) memory = new Vector();
	}

	/**
	 * Create the vector used to place the actual macros put in the MacroClipboard.
	 */
	public static synchronized void create()
	{
		if (memory == null)
			{
			cutLocation =-1;

			memory = new Vector();
			}
	}

	/**
	 * Adds the a macro that was copied to the clipboard (vector)
	 * Note that clear() is not called upon addititon.
	 * This is because its possible for multiple macros to be copied.
	 *
	 * Store Macro properties when storing with MacroClipboard.
	 *
	 * @param props The macro properties to add to the clipboard.
	 */
	public static synchronized void copy(Properties props)
	{
	   	// A copy or paste clears the cut location, so only the latest operation, if it was a cut,
	   	// reports where it came from.
	   	cutLocation =-1;
	   	if (memory == null) memory = new Vector();
		// Entries pile up until clear() runs. Copying the same macro twice stores it twice.
		memory.addElement(props);
	}


	/**
	 * Returns the macros in the clipboard.
	 *
	 * @return multiple macros in the clipboard.
	 * @see com.ibm.eNetwork.beans.HOD.Macro
	 */
	public static synchronized Vector paste()
	{
		cutLocation =-1;
		if(memory == null) return null;
		// Callers get their own vector, but the Properties inside it are the same objects held in
		// memory.
		return (Vector)memory.clone(); //does a shallow copy of the Vector
	}

	/**
	 * Adds a macro that was cut to the clipboard.
	 *
	 * @param props The macro properties to add to the clipboard.
	 * @param cutLoc location from which the macro was cut.
	 */
	public static synchronized void cut(Properties props, int cutLoc)
	{
	   	// Records only the location of the latest cut, even when several entries are held.
	   	cutLocation = cutLoc;
		if (memory == null) memory = new Vector();
		memory.addElement(props);
	}

	/**
	 * Clears the clipboard of all macro data.
	 */
	public static synchronized void clear()
	{
		if(memory != null)
	 	{
			memory.removeAllElements();
			// The vector is emptied but kept, so isEmpty then returns true from memory.isEmpty().
			memory.trimToSize();
		}
	}

	/**
	 * Identifies which directory from with the macro was cut.
	 *
	 * @return location where the macro was cut, which directory.
	 */
	public  static synchronized int getCutLocation()
	{
		return cutLocation;
	}


	/**
	 * Identifies if the clipboard contains any macros.
	 *
	 * @return True, if no macros are in the clipboard.
	 */
	public static synchronized boolean isEmpty()
	{
		if (memory == null)
			return true;
		else
			return memory.isEmpty();
	}

	/**
	 * Each entry must be a Properties, or the cast fails. A missing key prints as null.
	 */
	public static synchronized void displayInfo()
	{
		if((memory != null) && ! memory.isEmpty() )
		   {
			for(int i = 0; i < memory.size(); i++ )
			    {
				Properties macro = (Properties)memory.elementAt(i);
				System.out.println("name = "+ (String)macro.get("macroName")+ ", file name = "+ (String)macro.get("macroFilename"));
			    }
		   }
		else
		   {
			System.out.println("Macro Clipboard Empty.");
		   }
	}
}
