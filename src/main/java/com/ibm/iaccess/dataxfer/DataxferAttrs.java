package com.ibm.iaccess.dataxfer;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsCcsidUtils;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsGlobalConfig;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringOutputStream;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.ini.AcsIniFile;
import com.ibm.iaccess.base.ini.AcsIniFile.Key;
import com.ibm.iaccess.base.ini.AcsIniFile.Value;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.dataxfer.DataxferConst.DtBool;
import com.ibm.iaccess.dataxfer.DataxferConst.DtSsl;
import com.ibm.iaccess.dataxfer.DataxferConst.DtVersioniAWin;
import com.ibm.iaccess.dataxfer.DataxferConst.DtfDataTransferFromSectioniAWin;
import com.ibm.iaccess.dataxfer.DataxferConst.DttDataTransferToSectioniAWin;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * An abstract class that represents the settings used for a tab or transfer.<br>
 * <br>
 * The settings may be read from a file <i>(described by {@link #setRequestFile(AcsFile) setRequestFile()} and {@link #getRequestFile() getRequestFile()})</i>.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public abstract class DataxferAttrs implements DataxferConnectionAttrs, AcsConstants {

	// ===============
	// MARK: Constants
	// ===============

	private static final char     positionSeparatorChar = ' '; // separator between position and name - e.g. B MYLIB
	/**
	 * Shared by all instances; read once when the class is loaded.
	 */
	protected static final AcsGlobalConfig globalConfig = AcsGlobalConfig.getGlobalConfig();

	// =====================
	// MARK: Private: Fields
	// =====================

	private final DataxferConst.AttrOrigin m_dataxferOrigin;
	/**
	 * Set once from the creation time in milliseconds, so two instances made within the same
	 * millisecond get the same token.
	 */
	private final String m_uniqueToken;

	// When true, new library list entries are added at the beginning.
	private boolean m_libraryListRadioAddBeginning = true;

	/**
	 * Null until readFile succeeds or setRequestFile is called; readFile sets it only after the
	 * whole read works.
	 */
	private AcsFile m_attrsFile = null;

	// ==================
	// MARK: Protected: Fields
	// ==================

	/**
	 * The settings for this tab/transfer.
	 */
	protected AcsIniFile iniFile = new AcsIniFile("UTF-8", "\r\n");

	////////////////////////////////////////
	//===== Misc and Structural Functions
	////////////////////////////////////////

	protected DataxferAttrs(DataxferConst.AttrOrigin origin) {
		m_dataxferOrigin = origin;
		// Milliseconds since the epoch as a decimal string, e.g. "1700000000000".
		m_uniqueToken = "" + System.currentTimeMillis();
		AcsLogUtil.logInfo("New DataxferAttrs uniqueToken: " + m_uniqueToken);
	}

	/**
	 * Each {@link DataxferAttrs} has a token, taken from the time it was created,
	 * which identifies it.
	 *
	 * @return The unique token String
	 */
	@Override public String getUniqueToken() {
		return m_uniqueToken;
	}

	/**
	 * Reads the file with the given name into this.
	 * 
	 * @param filename the name of the file to read
	 * @return this
	 * @throws RsFile.DbException if the file name is null, is a directory, or can't be opened/read
	 */
	protected DataxferAttrs readFile(String filename) throws RsFile.DbException
	{
		// A null name is reported the same way as a missing profile, before any file access.
		if (null == filename) {
		    throw RsFile.DbException.profileNotExist(null);
		}
		
		final AcsFile      file = new AcsFile(filename);
		
		// Only an existing directory is rejected here; a missing file gets through and fails in
		// the load below as FileNotFoundException.
		if (file.exists() && file.isDirectory()) {
			throw RsFile.DbException.fileIsADirectory(filename);
		}  
		
		// Clears the old settings first, so a failed read leaves this object empty rather than
		// holding the previous file's values.
		iniFile.clear();
		
		try {
			// Read the file first to check its version, which determines
			// the encoding the AcsIniFile is instantiated with.
			iniFile = new AcsIniFile(file, "\r\n");
			iniFile.loadFromFile(file);
			
			// Download attributes keep their version in the transfer-from section, all others in
			// the transfer-to section.
			Key k = (this instanceof DataxferDownloadAttrs)
			? DtfDataTransferFromSectioniAWin.VersioniAWin
					: DttDataTransferToSectioniAWin.VersioniAWin;
					DtVersioniAWin ver = DtVersioniAWin.parse(iniFile.get(k));
					// Files at versions 1.0 to 1.2 are loaded a second time with the guessed ANSI
					// encoding, and their version is set to 2 in memory. The file on disk stays
					// unchanged until writeFile runs.
					if (    DtVersioniAWin.iAWinVersion1dot0 == ver
							|| DtVersioniAWin.iAWinVersion1dot1 == ver
							|| DtVersioniAWin.iAWinVersion1dot2 == ver  ) {
						// Reread the file with ANSI and upgrade the version
						iniFile = new AcsIniFile(AcsCcsidUtils.getAnsiEncodingGuess(), "\r\n");
						iniFile.loadFromFile(file);
						iniFile.put(k, DtVersioniAWin.iAWinVersion2);
					}
					
			// Deliberately empty: no settings is a valid result and is not reported.
			if (iniFile.getData().isEmpty()) {
				// An empty file, or one with only invalid entries, is not treated as an error.
			}
		}
		catch(FileNotFoundException e) {
			throw RsFile.DbException.fileNotExist(e, filename);
		}
		catch(IOException ioe) {
			throw RsFile.DbException.internalError(ioe);
		}
		// Set only after a successful read, so getRequestFile never names a file that failed to
		// load.
		setRequestFile(file);
		return this;
	}
	
	protected void writeFile(final String filename) throws RsFile.DbException
	{
			try {
				// Always writes UTF-8, whatever encoding was used to read the file. After a
				// version upgrade the rewritten file therefore changes encoding to match its new
				// version.
				iniFile.setEncoding("UTF-8").write(filename);
			} catch (IOException e) {
				final DbException dbE = DbException.internalError(e);
				throw dbE;
			}
    }
	
	/**
	 * Same as writeFile(String), but passes header lines through to the ini writer.
	 */
	protected void writeFile(final String filename, String[] header) throws RsFile.DbException
	{
			try {
				iniFile.setEncoding("UTF-8").write(filename, header);
			} catch (IOException e) {
				final DbException dbE = DbException.internalError(e);
				throw dbE;
			}
    }

	////////////////////////////////////////
	//===== Functions used by DataxferLibraryListEdit
	////////////////////////////////////////

	/**
	 * Creates a new LibraryListEntry from a String that includes the name and position.
	 *
	 * @param rawStr the string from which to create the LibName and LibPosition
	 * @return              the LibraryListEntry
	 */
	protected LibraryListEntry createLibListEntryFromRawString(String rawStr)
	{
		// Trailing blanks are dropped first so they cannot be taken for the position separator.
		final String cleanEntry = AcsStringUtil.removeTrailingBlanks(rawStr);
		final String libPos, libName;
		// The last space decides the split: "B MYLIB" gives position "B" and name "MYLIB", and
		// "MYLIB" alone gives position "". A null rawStr is not handled by this method.
		final int posSepPos = cleanEntry.lastIndexOf(positionSeparatorChar); // the last separator splits position from name
		// no separator? name only
		if(posSepPos < 0) {
			libPos  = "";
			libName = cleanEntry;
		} // found separator? name + pos
		else {
			libPos  = cleanEntry.substring(0, posSepPos);
			libName = cleanEntry.substring(posSepPos + 1);
		}
		return new LibraryListEntry(libName, libPos);
	}

	/**
	 * Sets whether the beginning or end radio button is selected which determines where new entries are added.
	 *
	 * @param addBEG True = add new entries to beginning
	 */
	public void setLibraryListRadioBeginning(boolean addBEG)
	{
		// Only records the choice; this class never reads it to insert entries.
		m_libraryListRadioAddBeginning = addBEG;
	}

	/**
	 * Returns whether the beginning or end radio button is selected which determines where new entries are added.
	 *
	 * @return True = New entries are added to beginning
	 */
	public boolean getLibraryListRadioBeginning()
	{
		return m_libraryListRadioAddBeginning;
	}
	
	////////////////////////////////////////
	//===== Misc Getters
	////////////////////////////////////////
	
	public void setRequestFile(AcsFile attrsFile) {
		this.m_attrsFile = attrsFile;
	}
	
	public AcsFile getRequestFile() {
		return m_attrsFile;
	}

	@Override
	public DataxferConst.AttrOrigin getOrigin() {
		return m_dataxferOrigin;
	}

	/**
	 * A class which contains the name and position of a library in the library list.
	 * <br>Such objects are <i>immutable</i>.
	 *
	 */
	@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	public static class LibraryListEntry {

		// ===============
		// MARK: Constants
		// ===============

		// The literal position characters stored in the properties.
		public static final String FRONT = "B"; // Library list positon - beginning
		public static final String END   = "E"; // Library list positon - end

		// ===================================
		// MARK: Private: Fields - final only!
		// ===================================
		
		private final String m_libName;
		/**
		 * Never null when built by createLibListEntryFromRawString ("" means default position).
		 * equals and getEntryProfileString would fail on a null position.
		 */
		private final String m_libPosition;

		// ==========================
		// MARK: Public: Constructors
		// ==========================

		/**
		 * Ctor.
		 * @param libName The name of the library
		 * @param libPos  The position of the library (B, E,...)
		 */
		public LibraryListEntry(String libName, String libPos)
		{
			m_libName = libName;
			m_libPosition  = libPos;
		}

		// ===================
		// MARK: Public: Utils
		// ===================

		/**
		 * Returns a String with the Entry as "POS MyLib", or only the name if there is no position.
		 * @return String which represents this entry
		 */
		public String getEntryProfileString() {
			// With no position the result is the bare name, so createLibListEntryFromRawString
			// reads it back unchanged.
			if (m_libPosition.isEmpty())
				return m_libName;
			return m_libPosition + positionSeparatorChar + m_libName;
		}

		// ======================
		// MARK: Public: Getters
		// ======================

		/** @return The library name */
		public String getLibraryName()  {
				return m_libName;
		}
		/** @return The library position or "" for default position  */
		public String getPosition() {
				return m_libPosition;
		}

		/** @return <code>true</code> if the library list entry is {@link #FRONT}, otherwise <code>false</code> */
		public boolean isListFront()
		{
			return FRONT.equals(m_libPosition);
		}

		/** @return <code>true</code> if the library list entry is {@link #END}, otherwise <code>false</code> */
		public boolean isListEnd()
		{
			return END.equals(m_libPosition);
		}

		@Override
		public boolean equals(Object o) {
			// Equality compares both name and position, case-sensitively, which matches hashCode.
			if (null==o || !(o instanceof LibraryListEntry)) {
				return false;
			}
			LibraryListEntry other = (LibraryListEntry)o;
			return   other.getLibraryName().equals(m_libName)
					&& other.getPosition().equals(m_libPosition);
		}

		@Override
		public int hashCode() {
			return new AcsBaseUtilities.AcsHashish(new Object[] { m_libName, m_libPosition }).get();
		}
	} // end LibraryListEntry


	// =================================================================
	
	// ======================================================
	// MARK: Section: Getters for common iniFile helpers
	// ======================================================
	
	protected String getOrDefault(Key key) {
		return iniFile.getOrDefault(key);
	}

	/**
	 * Boolean getter.
	 * 
	 * @param key The boolean flag
	 * @return the flag's value, or its default
	 */
	protected boolean getBoolean(final Key key) {
		// The key's default enum must be a DtBool, or this cast throws ClassCastException.
		DtBool defaultBool = (DtBool)key.getDefaultEnum();
		final String b = iniFile.get(key);
		final DtBool bool = DtBool.parse(b, defaultBool);
		return bool.getBooleanValue();
	}
	
	/**
	 * Convenience sugar that returns the key's parsed value, defaulting to the key's
	 * default value, or 0 if that is not a number.
	 * @param key The key
	 * @return The integer value of the key or its default
	 */
	protected int getInteger(final Key key) {
		// If the key's default is not numeric, a warning is logged and 0 is used as the fallback.
		Integer key0 = Integer.valueOf(0);
		try {
			key0 = Integer.valueOf(key.getDefaultValue());
		} catch (NumberFormatException e) {
			AcsLogUtil.logWarning(e);
		}	
		return AcsIniFile.parse(   iniFile.get(key),
                                key0     );
	}

	/**
	 * Convenience sugar for {@code parse(get(), default)}.
	 */
	protected int getIntegerOrValue(final Key key, int value) {
		// Uses the caller's fallback instead of the key's own default.
		return AcsIniFile.parse(   iniFile.get(key),
                                Integer.valueOf(value)     );
	}

	// ======================================================
	// MARK: Section: Setters for common iniFile helpers
	// ======================================================

	/**
	 * Puts the given key's value into this DataxferAttrs ini file.
	 * 
	 * @param key the key to put
	 * @param value the value to put for the given key
	 */
	protected void put(final Key key, final String value) {
		iniFile.put(key, value);
	}

	protected void put(Key key, Value value) {
		iniFile.put(key, value);
	}

	protected void setBoolean(final Key key, final boolean b) {
		// Stored as the DtBool value, which is the form getBoolean parses back.
		iniFile.put(key, DataxferConst.DtBool.parse(b));
	}

	protected void removeKey(Key key) {
		iniFile.removeKey(key);
	}

	/**
	 * Returns a String describing this object. Used for debugging only.
	 * 
	 * @return String representation for this object
	 */
	public String getDebugString() {
		try
		{
			// Uses the ini file's current encoding, which writeFile may have switched to UTF-8.
			final AcsStringOutputStream out = new AcsStringOutputStream(iniFile.getEncoding());
			iniFile.write(out);
			
			return "File: " + m_attrsFile + AcsFile.lineSeparator+
				   "Origin: " + m_dataxferOrigin + AcsFile.lineSeparator+
				   out;
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
		}
		
		// Reached only if serializing fails; the error has already been logged.
		return this.toString();
	}

	// ============================================================

	@Override
	public boolean isSecureOnOrDefaulted() throws RsFile.DbException {
		final DtSsl use = getPropertiesUseSSL();

		// A Default setting defers to the client environment's configuration for this host name.
		// Any other value counts as secure only when it is On.
		boolean b =    DtSsl.Default == use
                    ?	DataxferClientEnv.INSTANCE.isSecureSystemConfig(getHostInfoHostName())
                    :	DtSsl.On == use ;
		return b;
	}

	/**
	 * @return The client-side file
	 */
	public abstract String getClientInfoClientFile();

	/**
	 * @return The fdf file
	 */
	public abstract String getClientInfoFdfFile();

	/**
	 * @return Whether or not to use or save FDF file
	 */
	public abstract boolean getClientInfoUseOrSaveFdf();

} // end DataxferAttrs
