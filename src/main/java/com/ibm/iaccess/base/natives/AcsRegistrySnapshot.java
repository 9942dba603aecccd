package com.ibm.iaccess.base.natives;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.ini.AcsIniFile;
import com.ibm.iaccess.base.launcher.AcsProcessLauncherUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Manages reading data from the Windows Registry on the Windows platform. Keys
 * are exported with reg.exe and the exported data is kept in memory.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsRegistrySnapshot implements AcsConstants {

	/**
	 * CA Express root registry setting for HKCU ("CurrentUser")
	 */
	public static final String CA_HKCU_ROOT= "HKCU\\Software\\IBM\\Client Access Express\\CurrentVersion"; //$NON-NLS-1$
	/**
	 * CA Express root registry setting for HKLM ("LocalMachine")
	 */
	public static final String CA_HKLM_ROOT= "HKLM\\Software\\IBM\\Client Access\\CurrentVersion"; //$NON-NLS-1$

	/**
	 * Special value key for the "Default" entry for keys.
	 */
	public static final String DEFAULT_VALUE= "@"; //$NON-NLS-1$

	private final AcsIniFile m_iniFile;
	
	{
		// Exported .reg files are read as UTF-16LE, the encoding this class also uses when writing
		// .reg files for import.
		m_iniFile= new AcsIniFile("UTF-16LE", AcsFile.lineSeparator); //$NON-NLS-1$
	}

	/**
	 * @return The Windows path to reg.exe for execution.
	 */
	public static String getRegDotExeForExec() {
		return AcsUtilities.getWindowsSystem32Exe("reg.exe"); //$NON-NLS-1$
	}

	/**
	 * Uses the Windows reg.exe to export the requested key to the specified
	 * file.
	 * 
	 * @param file
	 *            File to write the export result. Do not assume that this file exists.
	 * @param RegKey
	 *            Registry key.
	 * @throws IOException
	 *             If the file cannot be replaced or the export fails.
	 */
	public static void exportRegFile(AcsFile file, String RegKey) throws IOException {
		// An old file is removed first so that the existence check after the export shows whether
		// reg.exe actually wrote it.
		if (file.exists()) {
			if (!file.delete()) {
				throw new IOException();
			}
		}

		final String cmd= String.format(
				"\"%s\" export \"%s\" \"%s\"", getRegDotExeForExec(), normalizeRegKeyValue(RegKey), file.getAbsolutePath()); //$NON-NLS-1$

		try {
			final List<String> result= AcsProcessLauncherUtils.runCommandArgsInclusive(cmd);
			// A missing file with no output lines is not treated as an error here; a later load of
			// the file then fails instead.
			if (!file.exists() && (result.size() >= 1)) {
				throw new IOException(result.get(0));
			}
		} catch (final Exception e) {
			// Every failure, including an interrupted wait for reg.exe, reaches the caller as an
			// IOException.
			throw new IOException(e);
		}
	}

	/**
	 * Initialize instance by reading the specified key in the registry.
	 * @param regKey Registry key to read
	 * @throws IOException	If an error occurs reading the key.
	 */
	public AcsRegistrySnapshot(String regKey) throws IOException {
		this(regKey, false);
	}

	/**
	 * Adds the "Wow6432Node" component to a windows registry path that refers
	 * to a software key. For example, "HKLM/Software/IBM" becomes
	 * "HKLM/Software/Wow6432Node/IBM".
	 */
	private static String getWow32NodeName(String regKey) {
		// Only the first "Software" segment is rewritten, case-insensitively, and runs of
		// backslashes collapse to one.
		return regKey.trim().replaceFirst("(?i)[\\\\]+Software[\\\\]+", //$NON-NLS-1$
				Matcher.quoteReplacement("\\Software\\Wow6432Node\\")); //$NON-NLS-1$
	}

	/**
	 * Checks if the registry key is of the form <TOP-NODE>\Software\...
	 */
	private static boolean isSoftwareNodeName(String regKey) {
		// Requires at least one character before the first backslash, so a bare "Software\..." key
		// never gets a Wow6432Node variant.
		return regKey.matches("(?i)^[^\\\\]+[\\\\]+Software[\\\\]+.*"); //$NON-NLS-1$
	}

	/**
	 * Load the input registry key. If the checkWow32Node is specified, then
	 * this function will first look in the WOW32 node in the registry, and
	 * subsequently, look in the requested node.
	 **/
	public AcsRegistrySnapshot(String regKey, boolean checkWow32Node) throws IOException {
		readKey(regKey, checkWow32Node);
	}

	/**
	 * Load the input registry key in to memory.
	 */
	public final synchronized AcsRegistrySnapshot readKey(String regKey, boolean checkWow32Node) throws IOException {
		// Read exported registry from Wow6432Node version first if requested.
		if (checkWow32Node && isSoftwareNodeName(regKey)) {
			// A failure to read the Wow6432Node copy is only logged, because that node often does
			// not exist.
			try {
				File file= AcsFile.createTempFile("reg", ".reg"); //$NON-NLS-1$ //$NON-NLS-2$
				final String regKeyWow32= getWow32NodeName(regKey);
				exportRegFile(AcsFile.fromFile(file), regKeyWow32);
				// Both exports load into the same ini data, so the requested key is read second
				// and its entries can replace those from the Wow6432Node copy.
				m_iniFile.loadFromFile(file);
				file.delete();
			} catch (IOException e) {
				AcsLogUtil.logFine(e);
			}
		}

		// Read exported registry from input regKey specified.
		File file= AcsFile.createTempFile("reg", ".reg"); //$NON-NLS-1$ //$NON-NLS-2$
		// Unlike the Wow6432Node read, a failure here propagates and the temporary file is left
		// behind.
		exportRegFile(AcsFile.fromFile(file), regKey);
		m_iniFile.loadFromFile(file);
		file.delete();

		return this;
	}

	/**
	 * Create empty instance. Can later load data by calling {@link #readKey(String, boolean)}.
	 */
	public AcsRegistrySnapshot() {
		// no-op
	}

	/**
	 * @param regKey
	 *            registry key
	 * @param valueKey
	 *            Name of the value to retrieve from under the specified reg key.
	 * @param checkWow32Node
	 *            If true, also check the Software/Wow6432Node directory when
	 *            the value is not found under the directory specified by the regKey.
	 * @return The value of the name if it exists, null otherwise.
	 */
	public synchronized Object getValue(String regKey, String valueKey, boolean checkWow32Node) {
		Object value= getValueHelper(regKey, valueKey);
		if (null != value) {
			return value;
		}

		if (checkWow32Node && isSoftwareNodeName(regKey)) {
			final String regKeyWow32= getWow32NodeName(regKey);
			// The Wow6432Node path is searched only after the plain key gives nothing, so the
			// plain key wins when both hold the value.
			return getValueHelper(regKeyWow32, valueKey);
		}

		return null;
	}
	
	/**
	 * @param regKey
	 *            registry key
	 * @param valueKey
	 *            Name of the value to retrieve from under the specified reg key.
	 * @return The value of the name if it exists, null otherwise.
	 */
	public synchronized Object getValue(String regKey, String valueKey) {
		return getValueHelper(regKey, valueKey);
	}
	
	private synchronized Object getValueHelper(String regKey, String valueKey) {
		// Lookups use the long hive names, because exported section headers spell them out.
		regKey= normalizeRegKeyValue(regKey);
		for (final String key1 : m_iniFile.getData().key1Set()) {
			if (regKey.equals(key1)) {
				for (final String key2 : m_iniFile.getData().key2Set(key1)) {
					// Value names are stored quoted and escaped, so they are unescaped before
					// comparing; the default value appears as "@".
					if (valueKey.equals(getEntryNameFromMapData(key2))) {
						return getValueFromMapData(m_iniFile.getData().get(key1, key2));
					}
				}
			}
		}
		return null;
	}

	/**
	 * @param regKey
	 *            registry key
	 * @param valueKey
	 *            Name of the value to retrieve from under the specified reg key.
	 * @param checkWow32Node
	 *            If true, also check the Software/Wow6432Node directory when
	 *            the value is not found under the directory specified by the regKey.
	 * @return String value if it exists, NULL otherwise.
	 */
	public String getStringValue(String regKey, String valueKey, boolean checkWow32Node) {
		final Object value= getValue(regKey, valueKey, checkWow32Node);
		// Only string data counts; a dword value under the same name yields null rather than its
		// text.
		if ((null == value) || (!(value instanceof CharSequence))) {
			return null;
		}
		return value.toString();
	}

	/**
	 * @param regKey
	 *            registry key
	 * @param valueKey
	 *            Name of the value to retrieve from under the specified reg key.
	 * @param checkWow32Node
	 *            If true, also check the Software/Wow6432Node directory when
	 *            the value is not found under the directory specified by the regKey.
	 * @param defaultValue
	 *            default value to return if retrieved value is null or not an integer
	 * @return Integer value if it exists, defaultValue otherwise.
	 */
	public long getNumberValue(String regKey, String valueKey, boolean checkWow32Node, int defaultValue) {
		final Object value= getValue(regKey, valueKey, checkWow32Node);
		if ((null == value) || (!(value instanceof Number))) {
			return defaultValue;
		}
		// Registry dwords are parsed as Integer, so the widening to long never changes the value.
		return ((Number) value).longValue();
	}

	/**
	 * @param regKey
	 *            registry key
	 * @param valueKey
	 *            Name of the value to retrieve from under the specified reg key.
	 * @param checkWow32Node
	 *            If true, also check the Software/Wow6432Node directory when
	 *            the value is not found under the directory specified by the regKey.
	 * @param defaultValue
	 *            default value to return if retrieved value is not an integer
	 * @return false if the retrieve value is <code>0</code>, true otherwise.
	 */
	public boolean getBooleanValue(String regKey, String valueKey, boolean checkWow32Node, boolean defaultValue) {
		final Object value= getValue(regKey, valueKey, checkWow32Node);
		if ((null == value) || (!(value instanceof Number))) {
			return defaultValue;
		}
		// Any nonzero dword counts as true, for example dword:00000002.
		return 0L !=((Number) value).longValue();
	}

	/**
	 * @param regKey
	 *            registry key
	 * @param fullPath
	 *            If true, return full key paths instead of only the last key name.
	 * @return List of immediate subkeys of the specified key.
	 */
	public synchronized List<String> listSubkeys(String regKey, boolean fullPath) {
		regKey= normalizeRegKeyValue(regKey);
		final List<String> subkeys= new LinkedList<String>();
		for (final String key1 : m_iniFile.getData().key1Set()) {
			// The key itself is not its own subkey.
			if (regKey.equals(key1)) {
				continue;
			} else if (key1.startsWith(regKey) && (regKey.endsWith("\\") || key1.startsWith(regKey + "\\")) && (!key1.replace(regKey, "").replaceFirst("^\\\\", "").contains("\\"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
				if (fullPath) {
					subkeys.add(key1);
				} else {
					// Keeps only the text after the last backslash, e.g. "...\Environments\My"
					// gives "My".
					subkeys.add(key1.replaceAll(".*\\\\", "")); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		return subkeys;
	}

	private Object getValueFromMapData(String mapData) {
		// Quoted data is a REG_SZ string and is unescaped the same way value names are.
		if (mapData.charAt(0) == '"') {
			return getEntryNameFromMapData(mapData);
		} else if (mapData.startsWith("dword:")) { //$NON-NLS-1$
			try {
				// Parsed as signed int; values of 80000000 or above exceed Integer.MAX_VALUE and
				// end in the log with null.
				return Integer.parseInt(mapData.replace("dword:", ""), 16); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (NumberFormatException e) {
				AcsLogUtil.logSevere(e);
				return null;
			}
		} else {
			// Other exported types, such as hex data, are logged and read as null.
			AcsLogUtil.logWarning("Unknown data type found in registry: " + mapData); //$NON-NLS-1$
			return null;
		}

	}

	private Object getEntryNameFromMapData(String mapData) {
		// Removes one surrounding quote pair, then unescapes \" and \\.
		return mapData.replaceFirst("^\\\"", "").replaceFirst("\\\"$", "").replace("\\\"", "\"").replace("\\\\", "\\"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	}

	private static String normalizeRegKeyValue(String regKey) {
		// Only a leading HKCU or HKLM is expanded, and doubled backslashes are reduced to one.
		return regKey.replaceFirst("^HKCU", "HKEY_CURRENT_USER").replaceFirst("^HKLM", "HKEY_LOCAL_MACHINE").replaceFirst("\\$", "")//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				.replace("\\\\", "\\"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
