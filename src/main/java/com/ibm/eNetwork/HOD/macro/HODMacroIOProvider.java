package com.ibm.eNetwork.HOD.macro;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 *  Class to support reading and writing to the config file
 */
public class HODMacroIOProvider
	implements MacroIOProvider
{
	public static final String MACRO = "MACRO_";
	private Config config;
	private KeyRemap keyRemap;

	public HODMacroIOProvider(Config cfg, KeyRemap kr)
	{
		config = cfg;
		keyRemap = kr;
	}

	/**
	 * Get all available macro properties
	 *
	 * @return Vector  The available macro properties
	 */
	public Vector listMacros()
	{
		Vector v = new Vector();

		Enumeration e = config.keys();
		while (e.hasMoreElements())
		{
			String key = (String)e.nextElement();
			// Only keys with the MACRO_ prefix are macros; the code entry is removed from each
			// listed copy.
			if (key.startsWith(MACRO))
			{
				Properties def = config.clone(key);
				def.remove("code");
				v.addElement(def);
			}
		}

		// Callers get null rather than an empty Vector when no macros exist.
		if(v.size() == 0)
			return null;
		else
			return v;
	}

	/**
	 * Get a specific macro from the config file
	 *
	 * @param name  String  The desired macro name
	 * @return Properties  the properties for the macro
	 */
	public Properties getMacro(String name)
	{
		Properties m = config.getNoCreate(MACRO + name);
		Properties macro;

		if (m == null)
			return null;
		macro = (Properties)m.clone();

		// An entry without macroName is treated as absent.
		if ((String)macro.get("macroName") == null)
			return null;

		append(macro, false);
		return macro;
	}

	/**
	 * Save a macro to the config file
	 *
	 * @param properties  Properties  The properties to save
	 */
	public void putMacro(Properties properties)
	{
		// Encoding runs before the macroName check and changes the caller's Properties in place,
		// even when the exception is then thrown.
		append(properties, true);
		String s = properties.getProperty("macroName");

		if (s == null)
		{
			throw new NullPointerException("MacroName not available");
		}

		config.put(MACRO + s, properties);
	}

	/**
	 *  Remove a macro from the config file
	 *
	 * @param name  String  The name of the macro to be removed
	 */
	public void removeMacro(String name)
	{
		config.remove(MACRO + name);
	}

	/**
	 * Not supported by this provider.
	 *
	 * @param properties   The properties definition of the macro
	 * @return             always false
	 */
    public boolean putMacroWithRC(Properties properties)
	{
		return false;
	}

  	/**
	 * Not supported by this provider.
	 *
	 * @param name         The name of the macro
	 * @return             always false
	 */
	public boolean removeMacroWithRC(String name)
	{
		return false;
	}

	/**
	 * Encode or decode the code and description of the macro properties
	 *
	 * @param p  Properties  The properties to convert
	 * @param encode  boolean to indicate if we are encoding or decoding. true if encoding.
	 */
	private void append(Properties p, boolean encode)
	{
		// Assumes a "code" entry is present; a missing description is stored as the empty string.
		p.put("code", convert(new StringBuffer((String)p.get("code")), encode));
		String desc = (String)p.get("macroDescription");
		if (desc == null)
		{
			p.put("macroDescription", "");
		}
		else
		{
			p.put("macroDescription", convert(new StringBuffer(desc), encode));
		}
	}

	/**
	 * Convert the \n and \r chars to ~ and ^ (escaping existing ~ and ^
	 * with a backslash), or back when decoding
	 *
	 * @param buffer  StringBuffer  the string in which we need to convert \n and \r
	 * @param encode  boolean  true if this is the encoding step
	 * @return         The string with the converted characters
	 */
	private String convert(StringBuffer buffer, boolean encode)
	{
		int length;
		char c;
		char copy[] = {'~', '^'}, backslash = '\\';

		length = buffer.length();

		if (encode)
		{
			for (int i = 0; i < length; i++)
			{
				c = buffer.charAt(i);
				if (c == '\n')
				{
					buffer.setCharAt(i, copy[0]);
				}
				else if (c == '\r')
				{
					buffer.setCharAt(i, copy[1]);
				}
				else if (c == copy[0] || c == copy[1])
				{
					// Escapes a literal ~ or ^ so decoding does not turn it into a line break;
					// e.g. "a~\nb" becomes "a\~~b". The index skips the inserted backslash and the
					// loop bound grows by one.
					buffer.insert(i, backslash);
					i++;
					length++;
				}
			}
		}
		else
		{
			for (int i = 0; i < length; i++)
			{
				c = buffer.charAt(i);
				// A backslash before ~ or ^ is removed and the following literal is kept; the loop
				// then moves past it, so it is not converted.
				if (c == '\\')
				{
					if (i < length - 1)
					{
						char next = buffer.charAt(i + 1);
						if (next == copy[0] || next == copy[1])
						{
							for (int j = i + 1; j < length; j++)
							{
								buffer.setCharAt(j - 1, buffer.charAt(j));
							}
							buffer.setLength(length - 1);
							length--;
						}
					}
				}
				else if (c == copy[0])
				{
					buffer.setCharAt(i, '\n');
				}
				else if (c == copy[1])
				{
					buffer.setCharAt(i, '\r');
				}
			}
		}
		return buffer.toString();
	}
}
