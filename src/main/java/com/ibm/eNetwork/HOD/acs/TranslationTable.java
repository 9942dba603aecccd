package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.TranslationTableCurrentFile;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * A single entry of the client translation table: a "normal" value, its
 * "altered" value, the corresponding Unicode character and the entry type.
 * <P>
 * Entries are stored in the profile's properties as strings. For example:
 * sbcs.keyboard.0x00=0xC6
 */
@Copyright("Licensed Materials - Property of IBM\n"
		+ "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class TranslationTable
{

	protected static final int COLUMN_NORMAL = 0;
	protected static final int COLUMN_ALTERED = 1;
	protected static final int COLUMN_TYPE = 2;
	protected static final int COLUMN_COUNT = 3;

	public final static int TYPE_SBCS_KEYBOARD = 0;
	public final static int TYPE_SBCS_DISPLAY = 1;
	public final static int TYPE_DBCS_KEYBOARD = 2;
	public final static int TYPE_DBCS_DISPLAY = 3;
	public final static int TYPE_SBCS_XFER_UP = 4;
	public final static int TYPE_SBCS_XFER_DOWN = 5;

	private int normal;
	private int altered;
	private int type;
	private char unicode;

	/**
	 * Default constructor that creates an empty instance.
	 */
	protected TranslationTable()
	{

		// All four fields at these sentinel values are what isEmpty() checks for; empty entries
		// are left out by getProperties and cloneVector.
		type = -1;
		altered = -1;
		normal = -1;
		unicode = '\0';

	}

	/**
	 * Constructor that creates an instance with a specific value in each
	 * column.
	 * 
	 * @param normal
	 *            The "normal" value of the entry, expressed as a number.
	 * @param altered
	 *            The "altered" value of the entry, expressed as a number.
	 * @param unicode
	 *            The character that corresponds to this entry.
	 * @param type
	 *            The entry type as TYPE_xxx.
	 */
	protected TranslationTable(int normal, int altered,
			char unicode, int type)
	{

		this.normal = normal;
		this.altered = altered;
		this.unicode = unicode;
		this.type = type;

	}

	/**
	 * Update the entry in the table.
	 * 
	 * @param p
	 *            The Code Page this entry is for.
	 * @param aNormalValue
	 *            The value to set for the "normal" column.
	 * @param anAlteredValue
	 *            The value to set for the "altered" column.
	 * @param aType
	 *            The set the type column to.
	 * 
	 */
	protected void setValues(CodePage p, int aNormalValue,
			int anAlteredValue, int aType)
	{

		normal = aNormalValue;
		altered = anAlteredValue;
		type = aType;

		if (aType == TYPE_SBCS_KEYBOARD)
		{

			unicode = new String(new byte[] { (byte) normal })
					.charAt(0);

		}
		else if (aType == TYPE_SBCS_DISPLAY)
		{

			// Display entries take their character from the altered byte, whereas keyboard entries
			// take it from the normal byte.
			unicode = new String(new byte[] { (byte) altered })
					.charAt(0);

		}
		else if (aType == TYPE_SBCS_XFER_UP)
		{

			if (!CodePage.isDBCSCodePage(p.getCodePage()))
			{
				// for SBCS, map the altered value through the code page table
				short[] i2eTable = p.getIndE2ATable();
				if (i2eTable != null)
				{
					// The altered value is used as an index, so it must lie within the table; a
					// value outside it throws ArrayIndexOutOfBoundsException and leaves normal,
					// altered and type already overwritten.
					altered = i2eTable[altered];
				}
			}
			// Upload entries take the character from the normal byte, while download entries below
			// take it from the altered byte after it has been remapped.
			unicode = new String(new byte[] { (byte) normal })
					.charAt(0);

		}
		else if (aType == TYPE_SBCS_XFER_DOWN)
		{

			if (!CodePage.isDBCSCodePage(p.getCodePage()))
			{
				// for SBCS, map the altered value through the code page table
				short[] iETable = p.getIndE2ATable();
				if (iETable != null)
				{
					altered = iETable[altered];
				}
			}
			unicode = new String(new byte[] { (byte) altered })
					.charAt(0);

		}
		else if (aType == TYPE_DBCS_KEYBOARD)
		{

			// DBCS values are up to two bytes wide, so the number itself becomes the char rather
			// than going through a byte decode.
			unicode = (char) normal;

		}
		else if (aType == TYPE_DBCS_DISPLAY)
		{

			unicode = (char) altered;

		}

	}

	/**
	 * Answer whether this entry is empty.
	 * 
	 * @return True if this entry is empty.
	 */
	protected boolean isEmpty()
	{

		// An entry counts as empty only when every field still holds its sentinel, so an entry
		// that is only partly set is not empty.
		return normal == -1 && altered == -1
				&& type == -1 && unicode == '\0';

	}

	/**
	 * Return the Unicode character of this entry.
	 * 
	 * @return The stored Unicode value, or \0 if there is none.
	 */
	protected char getUnicode()
	{

		return unicode;

	}

	/**
	 * Return the value of the "normal" column as a small integer.
	 * 
	 * @return The value of the "normal" column.
	 */
	protected int getNormalValue()
	{

		return normal;

	}

	/**
	 * Return the contents of the "normal" column as a string.
	 * 
	 * @return The contents of the "normal" column.
	 */
	protected String getNormalValueAsString()
	{

		return getValueAsString(normal);

	}

	/**
	 * Return the value of the "altered" column as a small integer.
	 * 
	 * @return The value of the "altered" column.
	 */
	protected int getAlteredValue()
	{

		return altered;

	}

	/**
	 * Return the contents of the "altered" column as a string.
	 * 
	 * @return The contents of the "altered" column.
	 */
	protected String getAlteredValueAsString()
	{

		return getValueAsString(altered);

	}

	private String getValueAsString(int aValue)
	{

		// -1 is the empty sentinel and gives an empty string, so an empty entry's property key
		// ends in a bare "." suffix.
		if (aValue == -1)
		{

			return "";

		}
		else
		{
			// pad with 0s so the properties file is easier to view
			String format = ((aValue <= 0xFF) ? "0x%02X" : "0x%04X");
			return String.format(SessionManager.getEnv().getLocale(),
					format, aValue);

		}

	}

	/**
	 * Return the value of the "type" column as an integer value.
	 * 
	 * @return The value of the "type" column, one of TYPE_xxxx.
	 */
	protected int getType()
	{

		return type;

	}

	/**
	 * Return the contents of the "type" column as a string.
	 * 
	 * @return The contents of the "type" column.
	 */
	protected String getTypeAsString()
	{

		return getTypeAsString(type);

	}

	/**
	 * Get the contents of the "type" column as a string given its value.
	 */
	protected static String getTypeAsString(int aType)
	{

		switch (aType)
		{
		case TYPE_SBCS_KEYBOARD:
		{

			return AcsHod.getMessage("KEY_TRANSLATION_TABLE_KEYBOARD");

		}
		case TYPE_SBCS_DISPLAY:
		{

			return AcsHod.getMessage("KEY_TRANSLATION_TABLE_DISPLAY");

		}
		case TYPE_DBCS_KEYBOARD:
		{

			return AcsHod.getMessage("KEY_TRANSLATION_TABLE_KEYBOARD_DBCS");

		}
		case TYPE_DBCS_DISPLAY:
		{

			return AcsHod.getMessage("KEY_TRANSLATION_TABLE_DISPLAY_DBCS");

		}
		case TYPE_SBCS_XFER_UP:
		{

			return AcsHod.getMessage("KEY_TRANSLATION_TABLE_UPLOAD");

		}
		case TYPE_SBCS_XFER_DOWN:
		{

			return AcsHod.getMessage("KEY_TRANSLATION_TABLE_DOWNLOAD");

		}
		}

		// An unknown type gives an empty label rather than throwing.
		return "";

	}

	/**
	 * Return the table as a property name.
	 * 
	 * @return The property name.
	 */
	protected String getPropertyKey()
	{

		String n = getNormalValueAsString();

		switch (type)
		{
		case TYPE_SBCS_KEYBOARD:
		{

			return new String("sbcs.keyboard." + n);

		}
		case TYPE_SBCS_DISPLAY:
		{

			return new String("sbcs.display." + n);

		}
		case TYPE_DBCS_KEYBOARD:
		{

			return new String("dbcs.keyboard." + n);

		}
		case TYPE_DBCS_DISPLAY:
		{

			return new String("dbcs.display." + n);

		}
		case TYPE_SBCS_XFER_UP:
		{

			return new String("sbcs.xfer_up." + n);

		}
		case TYPE_SBCS_XFER_DOWN:
		{

			return new String("sbcs.xfer_dn." + n);

		}
		}

		// An unknown type gives just the formatted normal value with no prefix, and readEntry
		// would not accept that key.
		return n;

	}

	/**
	 * Answer the contents of the "altered" column for this entry.
	 * 
	 * @return The contents of the "altered" column.
	 */
	protected String getPropertyValue()
	{

		return getAlteredValueAsString();

	}

	/**
	 * Returns the Unicode value of the character that should be displayed on
	 * the GUI, given an offset into the current translate table.
	 * 
	 * @param aOffset
	 *            The offset into the current translation table (which starts
	 *            from 0)
	 * @return The unicode character corresponding to the offset (or -1 if the
	 *         value can't be found).
	 */
	public static short getDisplayValue(Vector<TranslationTable> table,
			short aOffset)
	{

		try
		{

			if (table != null)
			{

				for (int i = 0; i < table.size(); i++)
				{

					TranslationTable t = table.elementAt(i);

					// The first matching entry wins, so duplicate normal values after it are never
					// reached.
					if (t.type == TYPE_SBCS_DISPLAY
							&& t.normal == aOffset)
					{

						// Casting the char to short makes characters above 0x7FFF negative; only
						// -1 means "not found".
						return ((short) t.unicode);

					}

				}

			}

		}
		catch (Throwable t_ex)
		{

			LogUtility.logWarning(t_ex);

		}

		return -1;

	}

	/**
	 * Returns the altered value of the SBCS keyboard entry for the given
	 * Unicode character.
	 * 
	 * @param aUnicodeValue
	 *            The Unicode character to look up.
	 * @return The altered value, or -1 if the Unicode value can't be found.
	 */
	public static short getKeyboardValue(Vector<TranslationTable> table,
			char aUnicodeValue)
	{

		try
		{

			if (table != null)
			{

				for (int i = 0; i < table.size(); i++)
				{

					TranslationTable t = table.elementAt(i);

					if (t.type == TYPE_SBCS_KEYBOARD
							&& t.unicode == aUnicodeValue)
					{

						// Keyboard lookups search by Unicode character and return the altered
						// value, the reverse of the display lookup.
						return ((short) t.altered);

					}

				}

			}

		}
		catch (Throwable t_ex)
		{

			LogUtility.logWarning(t_ex);

		}

		return -1;

	}

	/**
	 * Return the Unicode character that should be displayed on the GUI, given
	 * a DBCS two byte value, by looking it up in the DBCS display entries.
	 * 
	 * @param table
	 *            The translation table in use.
	 * @param aValue
	 *            The two byte value, high byte first.
	 * @return The corresponding Unicode value or -1 if there is no
	 *         translation.
	 */
	public static short getDBCSDisplayValue(Vector<TranslationTable> table,
			byte[] aValue)
	{

		try
		{

			if (table != null && aValue != null && aValue.length >= 2)
			{

				// Combines the two bytes high byte first with the sign removed, e.g. {0x81, 0x40}
				// gives 0x8140.
				int number = ((0xFF & (int) aValue[0]) << 8)
						+ (0xFF & (int) aValue[1]);

				for (int i = 0; i < table.size(); i++)
				{

					TranslationTable t = table.elementAt(i);

					if (t.type == TYPE_DBCS_DISPLAY
							&& t.normal == number)
					{

						return ((short) t.unicode);

					}

				}

			}

		}
		catch (Throwable t_ex)
		{

			LogUtility.logWarning(t_ex);

		}

		return -1;

	}

	/**
	 * Answer the two bytes of the DBCS keyboard entry for the given Unicode
	 * character. The first byte holds the high byte of the altered value and
	 * the second byte the low byte.
	 * 
	 * @param aUnicodeValue
	 *            The unicode value of the character to be converted to two
	 *            bytes
	 * @return The two bytes corresponding to the Unicode character, or null if
	 *         there is no entry.
	 */
	public static byte[] getDBCSKeyboardValue(
			Vector<TranslationTable> table, char aUnicodeValue)
	{

		try
		{

			if (table != null)
			{

				for (int i = 0; i < table.size(); i++)
				{

					TranslationTable t = table.elementAt(i);

					if (t.type == TYPE_DBCS_KEYBOARD
							&& t.unicode == aUnicodeValue)
					{
						// split the altered value into high and low byte
						byte[] ret = new byte[2];
						// For example, altered 0x8140 gives {0x81, 0x40}; only the low 16 bits are
						// kept.
						ret[0] = (byte) ((t.altered >> 8) & 0xFF);
						ret[1] = (byte) (t.altered & 0xFF);
						return ret;

					}

				}

			}

		}
		catch (Throwable t_ex)
		{

			LogUtility.logWarning(t_ex);

		}

		return null;

	}

	/**
	 * Translate a range of bytes using the SBCS file transfer entries of the
	 * given type. Bytes without a matching entry are left as 0 in the result.
	 * 
	 * @param aTransferType
	 *            TYPE_SBCS_XFER_UP or TYPE_SBCS_XFER_DOWN
	 * @param bytes
	 *            The string of bytes to translate.
	 * @param offset
	 *            The offset into the array of data to translate.
	 * @param length
	 *            The number of bytes in the array to translate.
	 * @return The translated values, or null if no byte had a matching entry.
	 */
	public static short[] getFileTransferTable(
			Vector<TranslationTable> table, int aTransferType,
			byte[] bytes, int offset, int length)
	{

		short[] result = null;

		try
		{

			if (table != null && bytes != null)
			{

				for (int i = 0; i < length; i++)
				{

					// Masks with 0xFF so that bytes 0x80 and above match normal values 128 to 255
					// instead of negative values.
					int byteToLookFor = (int) (bytes[offset + i]) & 0xFF;

					for (int j = 0; j < table.size(); j++)
					{

						TranslationTable t = table.elementAt(j);

						if (t.type == aTransferType
								&& t.normal == byteToLookFor)
						{

							if (result == null)
							{

								// The array is only created on the first match, so a null result
								// means "no byte matched", and unmatched slots stay 0.
								result = new short[length];

							}

							result[i] = ((short) t.altered);
							break;

						}

					}

				}

			}

		}
		catch (Throwable t_ex)
		{

			LogUtility.logWarning(t_ex);

		}

		return result;

	}

	/**
	 * Get all translation entries from a config.
	 * 
	 * @param aConfig
	 *            The config to query.
	 * 
	 * @return Answer all table entries that could be read from the config.
	 */
	protected static Vector<TranslationTable> getTranslationTableEntries(
			CodePage p, Config aConfig)
	{

		return getTranslationTableEntries(p,
				new TranslationTableCurrentFile(aConfig)
						.getCurrentContext().getProperties());

	}

	/**
	 * Get all translation entries from a set of properties.
	 * 
	 * @param aProperties
	 *            The properties to query.
	 * 
	 * @return Answer all table entries that could be read from the
	 *         properties.
	 */
	protected static Vector<TranslationTable> getTranslationTableEntries(
			CodePage p, Properties aProperties)
	{

		Vector<TranslationTable> result = new Vector<TranslationTable>();

		if (aProperties != null)
		{

			for (Enumeration<?> e = aProperties.keys(); e.hasMoreElements();)
			{

				String key = e.nextElement().toString().trim();
				// The whole line is lowercased below, so hex digits and prefixes match no matter
				// how they were written; an entry with a null value is dropped when readEntry
				// catches the exception.
				String sString = key + "=" + aProperties.getProperty(key).trim();
				TranslationTable entry = readEntry(p,
						sString.toLowerCase(Locale.US));

				if (entry != null)
				{

					result.add(entry);

				}

			}

		}

		return result;

	}

	/**
	 * Read a single property.
	 * 
	 * @param aString
	 *            A single entry, eg. "sbcs.keyboard.0xc6=0x1c"
	 * 
	 * @return The entry as an instance of the object; null is returned if the
	 *         record is invalid.
	 */
	private static TranslationTable readEntry(CodePage p, String aString)
	{

		try
		{

			// Any malformed entry, such as a short string, bad hex or a missing "=", throws inside
			// this try and becomes null. That is logged at info level only.
			if (aString.length() > 0 && aString.charAt(0) != '#')
			{

				if (aString.substring(0, 4).compareTo("sbcs") == 0)
				{

					aString = aString.substring(5);

					if (aString.substring(0, 8).compareTo("keyboard") == 0)
					{

						aString = aString.substring(9);
						// SBCS keys must carry exactly four characters such as "0xc6"; "0xc" would
						// take in the "=" and fail to decode.
						String digit = aString.substring(0, 4);
						short normalValue = Short.decode(digit);

						int beginningOfValue = aString
								.lastIndexOf("=");
						aString = (aString.substring(beginningOfValue + 1))
								.trim();
						// Only the first four characters of the value are read, so anything after
						// them is ignored.
						short alteredValue = Short.decode(aString.substring(0, 4));

						String unicode = new String(
								new byte[] { (byte) normalValue });

						TranslationTable entry = null;

						entry = new TranslationTable(
								normalValue, alteredValue,
								unicode.charAt(0),
								TranslationTable.TYPE_SBCS_KEYBOARD);

						return entry;

					}
					else if (aString.substring(0, 7).compareTo("display") == 0)
					{

						aString = aString.substring(8);
						String digit = aString.substring(0, 4);
						short normalValue = Short.decode(digit);

						int beginningOfValue = aString
								.lastIndexOf("=");
						aString = (aString.substring(beginningOfValue + 1))
								.trim();
						short alteredValue = Short.decode(aString.substring(0, 4));

						String unicode = new String(
								new byte[] { (byte) alteredValue });

						TranslationTable entry = null;

						entry = new TranslationTable(
								normalValue, alteredValue,
								unicode.charAt(0),
								TranslationTable.TYPE_SBCS_DISPLAY);

						return entry;

					}
					else if (aString.substring(0, 7).compareTo("xfer_up") == 0)
					{

						aString = aString.substring(8);
						String digit = aString.substring(0, 4);
						short normalValue = Short.decode(digit);

						int beginningOfValue = aString
								.lastIndexOf("=");
						aString = (aString.substring(beginningOfValue + 1))
								.trim();
						short alteredValue = Short.decode(aString.substring(0, 4));

						if (!CodePage.isDBCSCodePage(p.getCodePage()))
						{
							// for SBCS, map the altered value through the
							// code page table
							short[] i2eTable = p.getIndE2ATable();
							if (i2eTable != null)
							{
								// Remapping happens at load time too, so a value saved from
								// altered and read back is mapped through the table again.
								alteredValue = i2eTable[alteredValue];
							}
						}

						String unicode = new String(
								new byte[] { (byte) normalValue });

						TranslationTable entry = null;

						entry = new TranslationTable(
								normalValue, alteredValue,
								unicode.charAt(0),
								TranslationTable.TYPE_SBCS_XFER_UP);

						return entry;

					}
					else if (aString.substring(0, 7).compareTo("xfer_dn") == 0)
					{

						aString = aString.substring(8);
						String digit = aString.substring(0, 4);
						short normalValue = Short.decode(digit);

						int beginningOfValue = aString
								.lastIndexOf("=");
						aString = (aString.substring(beginningOfValue + 1))
								.trim();
						short alteredValue = Short.decode(aString.substring(0, 4));

						if (!CodePage.isDBCSCodePage(p.getCodePage()))
						{
							// for SBCS, map the altered value through the
							// code page table
							short[] iTable = p.getIndE2ATable();
							if (iTable != null)
							{
								alteredValue = iTable[alteredValue];
							}
						}

						String unicode = new String(
								new byte[] { (byte) alteredValue });

						TranslationTable entry = null;

						entry = new TranslationTable(
								normalValue, alteredValue,
								unicode.charAt(0),
								TranslationTable.TYPE_SBCS_XFER_DOWN);

						return entry;

					}

				}
				else if (aString.substring(0, 4).compareTo("dbcs") == 0)
				{

					aString = aString.substring(5);

					if (aString.substring(0, 8).compareTo("keyboard") == 0)
					{

						aString = aString.substring(9);
						int beginningOfValue = aString
								.lastIndexOf("=");
						// DBCS keyboard keys have variable width: everything before the last "="
						// is decoded.
						String digits = aString.substring(
								0, beginningOfValue);
						int normalValue = Integer.decode(digits)
								.intValue();

						aString = (aString.substring(beginningOfValue + 1))
								.trim();
						int alteredValue = Integer.decode(aString)
								.intValue();

						// Values wider than 16 bits are rejected because getDBCSKeyboardValue
						// splits altered into only two bytes.
						if (alteredValue > 0xFFFF)
						{

							throw new Exception(
									"Invalid alteration: "
											+ Integer.toHexString(alteredValue));

						}

						// no unique unicode character exists for the normal
						// value...
						char normalUnicode = (char) normalValue;

						TranslationTable entry = null;

						entry = new TranslationTable(
								normalValue, alteredValue,
								normalUnicode,
								TranslationTable.TYPE_DBCS_KEYBOARD);

						return entry;

					}
					else if (aString.substring(0, 7).compareTo("display") == 0)
					{

						aString = aString.substring(8);
						// DBCS display keys and values must be exactly six characters such as
						// "0x8140".
						String digits = aString.substring(0, 6);
						int normalValue = Integer.decode(digits)
								.intValue();

						int beginningOfValue = aString
								.lastIndexOf("=");
						aString = (aString.substring(beginningOfValue + 1))
								.trim();
						int alteredValue = Integer.decode(aString.substring(0, 6))
								.intValue();

						// no unique unicode character exists for the altered
						// value...
						char alteredUnicode = (char) alteredValue;

						TranslationTable entry = null;

						entry = new TranslationTable(
								normalValue, alteredValue,
								alteredUnicode,
								TranslationTable.TYPE_DBCS_DISPLAY);

						return entry;

					}

				}

			}

		}
		catch (Throwable t_ex)
		{

			LogUtility.logInfo("Failure parsing string: >" + aString
					+ "<");

		}

		return null;

	}

	/**
	 * Return a property object that contains all the non-empty table entries.
	 * 
	 * @return The properties that correspond to a table of entries.
	 */
	protected static Properties getProperties(Vector<TranslationTable> table)
	{

		Properties result = new Properties();

		for (int i = 0; i < table.size(); i++)
		{

			TranslationTable t = table.elementAt(i);

			if (!t.isEmpty())
			{

				result.put(t.getPropertyKey(), t.getPropertyValue());

			}

		}

		return result;

	}

	/**
	 * Answer a clone of the table made from clones of the entries.
	 * 
	 * @param table
	 *            The table of entries to clone.
	 * 
	 * @return A clone of the entries, but clones of the non-empty entries.
	 */
	protected static Vector<TranslationTable> cloneVector(
			Vector<TranslationTable> table)
	{

		Vector<TranslationTable> result = new Vector<TranslationTable>();

		for (int i = 0; i < table.size(); i++)
		{

			TranslationTable t = table.elementAt(i);

			if (!t.isEmpty())
			{

				// create a new entry rather than sharing the existing one
				result.add(new TranslationTable(
						t.normal, t.altered, t.unicode,
						t.type));

			}

		}

		return result;

	}

	/**
	 * Answer whether two entries are equal.
	 */
	@Override
	public boolean equals(Object aOther)
	{

		if (aOther instanceof TranslationTable)
		{

			TranslationTable t = (TranslationTable) aOther;

			// Compares fields only; hashCode is not overridden to match.
			return t.normal == this.normal
					&& t.altered == this.altered
					&& t.type == this.type
					&& t.unicode == this.unicode;

		}

		return false;

	}

	/**
	 * Display contents as property key = property value.
	 * 
	 * @return The display value.
	 */
	@Override
	public String toString()
	{

		if (isEmpty())
		{

			return "<empty>";

		}

		return getPropertyKey() + "=" + getPropertyValue();

	}

}
