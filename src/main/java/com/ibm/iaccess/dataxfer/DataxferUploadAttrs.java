/*
 * Holds the settings of an upload request as keys of an ini file inherited from DataxferAttrs. The
 * constructor fills it with the defaults of every upload section, readFile replaces them from a
 * saved request, and writeFile saves only the sections that still hold keys. Getters read a key
 * through the inherited helpers, or parse it into an enum with that key's own default enum as the
 * fallback. Setters store strings, turning null into an empty string. A few values stay outside
 * the file: the password and the library list edit live in fields, and several options return
 * fixed values. The nested ScanOptions keeps the database file wizard's scan choices and field
 * list in one settings object that every caller shares.
 */
package com.ibm.iaccess.dataxfer;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.ini.AcsIniFile;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst.*;
import com.ibm.iaccess.dataxfer.app.DataxferLibListEntry;
import com.ibm.iaccess.dataxfer.app.DataxferLibraryListEdit;
import com.ibm.iaccess.dataxfer.gui.wizard.DataxferDbWizardFieldDetailsConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of an upload (a transfer to the host), read from and written to a saved
 * upload request file (.dttx); each getter and setter maps one key of the request file.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferUploadAttrs extends DataxferAttrs {

	/** The extension of saved upload requests. */
	public static final String EXTENSION_ACS = AcsConstants.Exts.DTTX.getExt();

	/** Held in memory only, never written to the request file. */
	private String m_userPwd = "";
	/**
	 * The library list edit last given to setLibraryListEdit, kept exactly as given so
	 * getLibraryListEdit returns the same object; null until set. Only its front and end entries
	 * reach the request file, as a derived list.
	 */
	private DataxferLibraryListEdit<DataxferLibListEntry> m_libListEdit = null;

	/**
	 * Resets the ini data to the defaults of every upload section after the superclass constructor
	 * has run, so a request that is never read from a file still starts from the upload defaults.
	 */
	public DataxferUploadAttrs(DataxferConst.AttrOrigin origin) {
		super(origin);
		iniFile.resetToDefaults(DttSection.acsValues());
	}

	/**
	 * Narrows the return type so calls can chain, for example new
	 * DataxferUploadAttrs(origin).readFile(name).getHostInfoHostFile().
	 */
	@Override
	public DataxferUploadAttrs readFile(String filename) throws RsFile.DbException {
		super.readFile(filename);
		return this;
	}

	@Override
	public void writeFile(String filename) throws RsFile.DbException {
		// the sections in their usual order; the ini writer takes only sections that hold keys
		final java.util.List<String> names = new java.util.ArrayList<String>();
		// Walking acsValues keeps the saved section order fixed, whatever order the keys were set
		// in. An empty section is left out, so a request whose library list was set to an empty
		// list writes no LibraryList section.
		for (DttSection section : DttSection.acsValues()) {
			if (!iniFile.isEmptySection(section)) names.add(section.getSectionName());
		}
		super.writeFile(filename, names.toArray(new String[names.size()]));
		// The object remembers the file as its request file only after the write returns; a
		// DbException from the write leaves the previous request file in place.
		setRequestFile(new com.ibm.iaccess.base.AcsFile(filename));
	}

	/** A request saved by the older client names the file under PCFile. */
	public String getClientInfoClientFile() {
		final String file = iniFile.get(DataxferConst.DttClientInfoSection.ClientFile);
		// The new key wins whenever it is present, even if its value is empty; only an absent key
		// falls back to the older key, read through getOrDefault.
		return null != file ? file : getOrDefault(DataxferConst.DttClientInfoSection.ClientFileiAWin);
	}
	/**
	 * Always writes the new key, never the older one, so a saved request carries ClientFile, and a
	 * later read prefers it over any ClientFileiAWin still in the file.
	 */
	public void setClientInfoClientFile(String value) { put(DataxferConst.DttClientInfoSection.ClientFile, null == value ? "" : value); }
	/** A request saved by the older client gives the type under PCFileType. */
	public DtClientFileType getClientInfoClientFileType() {
		final String type = iniFile.get(DataxferConst.DttClientInfoSection.ClientFileType);
		// The older key is used only when the new key is absent and the older one is present. When
		// both are absent, the parse below receives null along with the ClientFileType default
		// enum.
		if (null == type && null != iniFile.get(DataxferConst.DttClientInfoSection.ClientFileTypeiAWin)) {
			return AcsIniFile.parse(DtClientFileType.values(), iniFile.get(DataxferConst.DttClientInfoSection.ClientFileTypeiAWin), (DtClientFileType) DataxferConst.DttClientInfoSection.ClientFileTypeiAWin.getDefaultEnum());
		}
		return AcsIniFile.parse(DtClientFileType.values(), type, (DtClientFileType) DataxferConst.DttClientInfoSection.ClientFileType.getDefaultEnum());
	}
	public void setClientInfoClientFileType(DtClientFileType value) { put(DataxferConst.DttClientInfoSection.ClientFileType, value); }
	public String getClientInfoFileEncoding() { return getOrDefault(DataxferConst.DttClientInfoSection.FileEncoding); }
	public void setClientInfoFileEncoding(String value) { put(DataxferConst.DttClientInfoSection.FileEncoding, null == value ? "" : value); }
	/**
	 * Like the other enum getters, this reads the raw text and lets AcsIniFile.parse match it
	 * against the enum's values, passing the key's default enum as the fallback. The cast narrows
	 * what getDefaultEnum returns to this enum type.
	 */
	public DttInputDevice getClientInfoInputDevice() { return AcsIniFile.parse(DttInputDevice.values(), iniFile.get(DataxferConst.DttClientInfoSection.InputDevice), (DttInputDevice) DataxferConst.DttClientInfoSection.InputDevice.getDefaultEnum()); }
	public void setClientInfoInputDevice(DttInputDevice value) { put(DataxferConst.DttClientInfoSection.InputDevice, value); }
	public String getClientInfoFdfFile() { return getOrDefault(DataxferConst.DttClientInfoSection.FdfFile); }
	/**
	 * Like the other string setters, this never passes null on to put; null becomes an empty
	 * string.
	 */
	public void setClientInfoFdfFile(String value) { put(DataxferConst.DttClientInfoSection.FdfFile, null == value ? "" : value); }
	public boolean getClientInfoUseFdf() { return getBoolean(DataxferConst.DttClientInfoSection.UseFdf); }
	public void setClientInfoUseFdf(boolean value) { setBoolean(DataxferConst.DttClientInfoSection.UseFdf, value); }
	public DtConvType getClientInfoConvType() { return AcsIniFile.parse(DtConvType.values(), iniFile.get(DataxferConst.DttClientInfoSection.ConvType), (DtConvType) DataxferConst.DttClientInfoSection.ConvType.getDefaultEnum()); }
	public void setClientInfoConvType(DtConvType value) { put(DataxferConst.DttClientInfoSection.ConvType, value); }
	public String getClientInfoOtherCcsid() { return getOrDefault(DataxferConst.DttClientInfoSection.OtherCcsid); }
	public void setClientInfoOtherCcsid(String value) { put(DataxferConst.DttClientInfoSection.OtherCcsid, null == value ? "" : value); }
	public String getClientInfoSpreadsheetColumnStart() { return getOrDefault(DataxferConst.DttClientInfoSection.SheetColumnStart); }
	public void setClientInfoSpreadsheetColumnStart(String value) { put(DataxferConst.DttClientInfoSection.SheetColumnStart, null == value ? "" : value); }
	public String getClientInfoSpreadsheetColumnEnd() { return getOrDefault(DataxferConst.DttClientInfoSection.SheetColumnEnd); }
	public void setClientInfoSpreadsheetColumnEnd(String value) { put(DataxferConst.DttClientInfoSection.SheetColumnEnd, null == value ? "" : value); }
	/**
	 * Sheet numbers and rows are stored as decimal text and read back through getInteger; the
	 * setters write Integer.toString, so sheet 3 is stored as "3".
	 */
	public int getClientInfoSpreadsheetStart() { return getInteger(DataxferConst.DttClientInfoSection.SheetNumberStart); }
	public void setClientInfoSpreadsheetStart(int value) { put(DataxferConst.DttClientInfoSection.SheetNumberStart, Integer.toString(value)); }
	public int getClientInfoSpreadsheetEnd() { return getInteger(DataxferConst.DttClientInfoSection.SheetNumberEnd); }
	public void setClientInfoSpreadsheetEnd(int value) { put(DataxferConst.DttClientInfoSection.SheetNumberEnd, Integer.toString(value)); }
	public int getClientInfoSpreadsheetRowStart() { return getInteger(DataxferConst.DttClientInfoSection.SheetRowStart); }
	public void setClientInfoSpreadsheetRowStart(int value) { put(DataxferConst.DttClientInfoSection.SheetRowStart, Integer.toString(value)); }
	public int getClientInfoSpreadsheetRowEnd() { return getInteger(DataxferConst.DttClientInfoSection.SheetRowEnd); }
	public void setClientInfoSpreadsheetRowEnd(int value) { put(DataxferConst.DttClientInfoSection.SheetRowEnd, Integer.toString(value)); }
	public DttSendExtraSheets getClientInfoSpreadsheetSendExtraSheets() { return AcsIniFile.parse(DttSendExtraSheets.values(), iniFile.get(DataxferConst.DttClientInfoSection.SendExtraSheets), (DttSendExtraSheets) DataxferConst.DttClientInfoSection.SendExtraSheets.getDefaultEnum()); }
	public void setClientInfoSpreadsheetSendExtraSheets(DttSendExtraSheets value) { put(DataxferConst.DttClientInfoSection.SendExtraSheets, value); }
	public boolean getClientInfoUseSpreadsheetStartPosition() { return getBoolean(DataxferConst.DttClientInfoSection.UseSheetStartPosition); }
	public void setClientInfoUseSpreadsheetStartPosition(boolean value) { setBoolean(DataxferConst.DttClientInfoSection.UseSheetStartPosition, value); }
	public boolean getClientInfoUseSpreadsheetEndPosition() { return getBoolean(DataxferConst.DttClientInfoSection.UseSheetEndPosition); }
	public void setClientInfoUseSpreadsheetEndPosition(boolean value) { setBoolean(DataxferConst.DttClientInfoSection.UseSheetEndPosition, value); }
	public DttCrtOpt getHostInfoCrtOpt() { return AcsIniFile.parse(DttCrtOpt.values(), iniFile.get(DataxferConst.DttHostInfoSection.CrtOpt), (DttCrtOpt) DataxferConst.DttHostInfoSection.CrtOpt.getDefaultEnum()); }
	public void setHostInfoCrtOpt(DttCrtOpt value) { put(DataxferConst.DttHostInfoSection.CrtOpt, value); }
	public String getHostInfoDatabase() { return getOrDefault(DataxferConst.DttHostInfoSection.Database); }
	public void setHostInfoDatabase(String value) { put(DataxferConst.DttHostInfoSection.Database, null == value ? "" : value); }
	public String getHostInfoHostName() { return getOrDefault(DataxferConst.DttHostInfoSection.HostName); }
	public void setHostInfoHostName(String value) { put(DataxferConst.DttHostInfoSection.HostName, null == value ? "" : value); }
	public String getHostInfoHostFile() { return getOrDefault(DataxferConst.DttHostInfoSection.HostFile); }
	public void setHostInfoHostFile(String value) { put(DataxferConst.DttHostInfoSection.HostFile, null == value ? "" : value); }
	public String getHostInfoFieldRefFile() { return getOrDefault(DataxferConst.DttHostInfoSection.FrfFile); }
	public void setHostInfoFieldRefFile(String value) { put(DataxferConst.DttHostInfoSection.FrfFile, null == value ? "" : value); }
	public String getHostInfoFileText() { return getOrDefault(DataxferConst.DttHostInfoSection.FileText); }
	public void setHostInfoFileText(String value) { put(DataxferConst.DttHostInfoSection.FileText, null == value ? "" : value); }
	public String getHostInfoMbrText() { return getOrDefault(DataxferConst.DttHostInfoSection.MbrText); }
	public void setHostInfoMbrText(String value) { put(DataxferConst.DttHostInfoSection.MbrText, null == value ? "" : value); }
	public DttHostFileType getHostInfoHostFileType() { return AcsIniFile.parse(DttHostFileType.values(), iniFile.get(DataxferConst.DttHostInfoSection.HostFileType), (DttHostFileType) DataxferConst.DttHostInfoSection.HostFileType.getDefaultEnum()); }
	public void setHostInfoHostFileType(DttHostFileType value) { put(DataxferConst.DttHostInfoSection.HostFileType, value); }
	public DttObjAuth getHostInfoObjAuth() { return AcsIniFile.parse(DttObjAuth.values(), iniFile.get(DataxferConst.DttHostInfoSection.ObjAuth), (DttObjAuth) DataxferConst.DttHostInfoSection.ObjAuth.getDefaultEnum()); }
	public void setHostInfoObjAuth(DttObjAuth value) { put(DataxferConst.DttHostInfoSection.ObjAuth, value); }
	/**
	 * The stored value is read as an int and then cast to short. A stored 40000 wraps and comes
	 * back as -25536, while values from -32768 to 32767 round-trip unchanged through
	 * Short.toString.
	 */
	public short getHostInfoRecLen() { return (short) getInteger(DataxferConst.DttHostInfoSection.RecLen); }
	public void setHostInfoRecLen(short value) { put(DataxferConst.DttHostInfoSection.RecLen, Short.toString(value)); }
	public DtDateFmt getOptionsDateFmt() { return AcsIniFile.parse(DtDateFmt.values(), iniFile.get(DataxferConst.DttOptionsSection.DateFmt), (DtDateFmt) DataxferConst.DttOptionsSection.DateFmt.getDefaultEnum()); }
	public void setOptionsDateFmt(DtDateFmt value) { put(DataxferConst.DttOptionsSection.DateFmt, value); }
	public DtDateSep getOptionsDateSep() { return AcsIniFile.parse(DtDateSep.values(), iniFile.get(DataxferConst.DttOptionsSection.DateSep), (DtDateSep) DataxferConst.DttOptionsSection.DateSep.getDefaultEnum()); }
	public void setOptionsDateSep(DtDateSep value) { put(DataxferConst.DttOptionsSection.DateSep, value); }
	public DtTimeFmt getOptionsTimeFmt() { return AcsIniFile.parse(DtTimeFmt.values(), iniFile.get(DataxferConst.DttOptionsSection.TimeFmt), (DtTimeFmt) DataxferConst.DttOptionsSection.TimeFmt.getDefaultEnum()); }
	public void setOptionsTimeFmt(DtTimeFmt value) { put(DataxferConst.DttOptionsSection.TimeFmt, value); }
	public DtTimeSep getOptionsTimeSep() { return AcsIniFile.parse(DtTimeSep.values(), iniFile.get(DataxferConst.DttOptionsSection.TimeSep), (DtTimeSep) DataxferConst.DttOptionsSection.TimeSep.getDefaultEnum()); }
	public void setOptionsTimeSep(DtTimeSep value) { put(DataxferConst.DttOptionsSection.TimeSep, value); }
	public DtDecimalSep getOptionsDecimalSep() { return AcsIniFile.parse(DtDecimalSep.values(), iniFile.get(DataxferConst.DttOptionsSection.DecimalSep), (DtDecimalSep) DataxferConst.DttOptionsSection.DecimalSep.getDefaultEnum()); }
	public void setOptionsDecimalSep(DtDecimalSep value) { put(DataxferConst.DttOptionsSection.DecimalSep, value); }
	/**
	 * Boolean keys go through the inherited getBoolean and setBoolean, which decide how true and
	 * false are spelled in the file.
	 */
	public boolean getPropertiesAutoRun() { return getBoolean(DataxferConst.DttPropertiesSection.StartupAutoRun); }
	public void setPropertiesAutoRun(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.StartupAutoRun, value); }
	public boolean getPropertiesAutoClose() { return getBoolean(DataxferConst.DttPropertiesSection.StartupAutoClose); }
	public void setPropertiesAutoClose(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.StartupAutoClose, value); }
	public boolean getPropertiesConvPreserveTabs() { return getBoolean(DataxferConst.DttPropertiesSection.ConvPreserveTabs); }
	public void setPropertiesConvPreserveTabs(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.ConvPreserveTabs, value); }
	public boolean getPropertiesConvSpreadsheetDateTime() { return getBoolean(DataxferConst.DttPropertiesSection.ConvConvertSpreadsheetDateTime); }
	public void setPropertiesConvSpreadsheetDateTime(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.ConvConvertSpreadsheetDateTime, value); }
	public boolean getPropertiesConvAllowNumericsInChar() { return getBoolean(DataxferConst.DttPropertiesSection.ConvAllowNumericsInChar); }
	public void setPropertiesConvAllowNumericsInChar(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.ConvAllowNumericsInChar, value); }
	public boolean getPropertiesConvert65535() { return getBoolean(DataxferConst.DttPropertiesSection.ConvConvert65535); }
	public void setPropertiesConvert65535(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.ConvConvert65535, value); }
	public boolean getPropertiesConvLogUntrans() { return getBoolean(DataxferConst.DttPropertiesSection.ConvLogUntrans); }
	public void setPropertiesConvLogUntrans(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.ConvLogUntrans, value); }
	public boolean getPropertiesDisplayLongSchemaNames() { return getBoolean(DataxferConst.DttPropertiesSection.DisplayLongSchemaNames); }
	public void setPropertiesDisplayLongSchemaNames(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.DisplayLongSchemaNames, value); }
	public boolean getPropertiesDisplayLongTableNames() { return getBoolean(DataxferConst.DttPropertiesSection.DisplayLongTableNames); }
	public void setPropertiesDisplayLongTableNames(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.DisplayLongTableNames, value); }
	public boolean getPropertiesNotify() { return getBoolean(DataxferConst.DttPropertiesSection.DisplayCompletionMessage); }
	public void setPropertiesNotify(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.DisplayCompletionMessage, value); }
	public boolean getPropertiesRoundDecimals() { return getBoolean(DataxferConst.DttPropertiesSection.RoundDecimals); }
	public void setPropertiesRoundDecimals(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.RoundDecimals, value); }
	public boolean getPropertiesShowWarnings() { return getBoolean(DataxferConst.DttPropertiesSection.DisplayWarnings); }
	public void setPropertiesShowWarnings(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.DisplayWarnings, value); }
	public boolean getPropertiesUseCompression() { return getBoolean(DataxferConst.DttPropertiesSection.ConnUseCompression); }
	public void setPropertiesUseCompression(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.ConnUseCompression, value); }
	/**
	 * Despite the name, the connection's SSL choice is the DtSsl enum, not a boolean, and falls
	 * back to ConnUseSSL's default enum.
	 */
	public DtSsl getPropertiesUseSSL() { return AcsIniFile.parse(DtSsl.values(), iniFile.get(DataxferConst.DttPropertiesSection.ConnUseSSL), (DtSsl) DataxferConst.DttPropertiesSection.ConnUseSSL.getDefaultEnum()); }
	public void setPropertiesUseSSL(DtSsl value) { put(DataxferConst.DttPropertiesSection.ConnUseSSL, value); }
	public String getPropertiesUserID() { return getOrDefault(DataxferConst.DttPropertiesSection.ConnUserId); }
	public void setPropertiesUserID(String value) { put(DataxferConst.DttPropertiesSection.ConnUserId, null == value ? "" : value); }
	public DtUserOption getPropertiesUserOption() { return AcsIniFile.parse(DtUserOption.values(), iniFile.get(DataxferConst.DttPropertiesSection.ConnUserOption), (DtUserOption) DataxferConst.DttPropertiesSection.ConnUserOption.getDefaultEnum()); }
	public void setPropertiesUserOption(DtUserOption value) { put(DataxferConst.DttPropertiesSection.ConnUserOption, value); }
	public String getPropertiesBiDiStringType() { return getOrDefault(DataxferConst.DttPropertiesSection.BiDiStringType); }
	public void setPropertiesBiDiStringType(String value) { put(DataxferConst.DttPropertiesSection.BiDiStringType, null == value ? "" : value); }
	public boolean getPropertiesBiDiImplicitReorder() { return getBoolean(DataxferConst.DttPropertiesSection.BiDiImplicitReorder); }
	public void setPropertiesBiDiImplicitReorder(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.BiDiImplicitReorder, value); }
	public boolean getPropertiesBiDiNumericOrder() { return getBoolean(DataxferConst.DttPropertiesSection.BiDiNumericOrder); }
	public void setPropertiesBiDiNumericOrder(boolean value) { setBoolean(DataxferConst.DttPropertiesSection.BiDiNumericOrder, value); }

	/**
	 * Never null: the setter turns null into an empty string, and a newly built or freshly read
	 * request returns an empty string until a password is set.
	 */
	public String getPropertiesUserPwd() { return m_userPwd; }
	public void setPropertiesUserPwd(String pwd) { m_userPwd = (null == pwd) ? "" : pwd; }

	/** The upload request file uses HostFileType for the file type. */
	public void setHostInfoFileType(DttHostFileType type) { setHostInfoHostFileType(type); }

	/**
	 * Always true: the upload request has no key for long column names.
	 */
	public boolean getPropertiesDisplayLongColumnNames() { return true; }

	// An upload request holds no sort or language options; the job defaults apply.
	public boolean getOptionsIgnoreDecErr() { return getBoolean(DtfOptionsSection.IgnoreDecErr); }
	public DtSortSeq getOptionsSortSequence() { return DtSortSeq.Default; }
	public String getOptionsSortTable() { return ""; }
	public DtLang getOptionsLanguage() { return DtLang.Default; }
	public DtLangId getOptionsLangID() { return DtLangId.JobDefault; }

	/**
	 * The upload request has a single format file switch, so asking whether to use or save a
	 * format file reduces to UseFdf.
	 */
	@Override public boolean getClientInfoUseOrSaveFdf() { return getClientInfoUseFdf(); }

	@Override
	public List<DataxferAttrs.LibraryListEntry> getLibraryList() {
		final List<DataxferAttrs.LibraryListEntry> list = new ArrayList<DataxferAttrs.LibraryListEntry>();
		// Keys are numbered from 1, and at most MaxEntries are read. The first missing key ends
		// the scan, so if key 3 is missing, keys 4 onward are hidden; a key that is present but
		// blank is skipped without stopping the scan.
		for (int i = 1; i <= DttLibraryListSection.MaxEntries; ++i) {
			final String raw = iniFile.get(DttLibraryListSection.Lib.libKey(i));
			if (null == raw) break;
			// The stored text is turned back into an entry by createLibListEntryFromRawString;
			// setLibraryList writes that text from getEntryProfileString.
			if (!raw.trim().isEmpty()) list.add(createLibListEntryFromRawString(raw));
		}
		return list;
	}

	public void setLibraryList(List<DataxferAttrs.LibraryListEntry> list) {
		// Clearing the section first drops keys beyond the new list's length. Without it, a list
		// shrinking from 5 entries to 2 would leave keys 3 to 5 to be read back by getLibraryList.
		iniFile.clearSection(DttSection.LibraryList);
		int i = 1;
		for (DataxferAttrs.LibraryListEntry e : list) {
			// Numbering restarts at 1 with no gaps, which suits getLibraryList stopping at the
			// first missing key. The count is not compared with MaxEntries here, so getLibraryList
			// reads back at most that many entries.
			iniFile.put(DttLibraryListSection.Lib.libKey(i++), e.getEntryProfileString());
		}
	}

	@Override
	public DataxferLibraryListEdit<DataxferLibListEntry> getLibraryListEdit() { return m_libListEdit; }

	/** Keeps the edited list and stores its front and end entries in the request. */
	public void setLibraryListEdit(DataxferLibraryListEdit<DataxferLibListEntry> libl) {
		// The edit is stored before the derived list is built, so getLibraryListEdit returns it
		// even if building the list throws.
		m_libListEdit = libl;
		final List<DataxferAttrs.LibraryListEntry> list = new ArrayList<DataxferAttrs.LibraryListEntry>();
		if (null != libl) {
			for (DataxferLibListEntry e : libl) {
				// An entry marked for both front and end goes to the front only, since the end
				// test runs only when the front test fails; an entry marked for neither is left
				// out. Example: A (front), B (neither), C (end) are stored as A FRONT and C END.
				if (e.doListAddFront()) list.add(new LibraryListEntry(e.getLibraryName(), LibraryListEntry.FRONT));
				else if (e.doListAddEnd()) list.add(new LibraryListEntry(e.getLibraryName(), LibraryListEntry.END));
			}
		}
		// Runs even for a null edit, so passing null clears the stored library list.
		setLibraryList(list);
	}

	/**
	 * The options of the file scan used by the database file wizard; one shared instance, kept in
	 * the settings.
	 */
	@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	public static class ScanOptions extends AcsAbstractSavable {
		/**
		 * Loaded once, when the class is initialised; every caller shares this one object, so a
		 * choice set through it is seen by every later reader in the process.
		 */
		public static final ScanOptions INSTANCE = load();

		/**
		 * Keys under which the scan choices are stored and looked up as savable values; a value
		 * saved under one spelling is not found under another.
		 */
		private static final String CHAR_TYPE = "scan: char type";
		private static final String NUM_TYPE = "scan: numeric type";
		private static final String CHAR_CCSID = "scan: char ccsid";
		private static final String FIRST_ROW_HEADERS = "scan: first row column headers";

		/**
		 * The scan's field list, held apart from the keyed values. getFieldList hands out this
		 * list itself, not a copy, so changes made through that reference skip the synchronized
		 * methods.
		 */
		private final List<DataxferDbWizardFieldDetailsConfig> m_fields = new ArrayList<DataxferDbWizardFieldDetailsConfig>();

		private static ScanOptions load() {
			// Starting from a fresh instance means a failed settings lookup still leaves a usable
			// object; a null result from the lookup is replaced by a new instance as well.
			ScanOptions opts = new ScanOptions();
			try {
				opts = (ScanOptions) AcsEnvironment.getEnvironment().getSettingsManager().getGlobalSavable(ScanOptions.class);
			} catch (Throwable e) {
				AcsLogUtil.logWarning(e);
			}
			return null == opts ? new ScanOptions() : opts;
		}

		public ScanOptions() { }

		/**
		 * Returns null and leaves every save and restore hook empty; load finds this object by its
		 * class, not by a key.
		 */
		@Override public String getUniqueKey() { return null; }
		@Override public void prepareForSave() { }
		@Override public void restoreBegin() { }
		@Override public void restoreDone(String version) { }

		public DttCharDataTypes getCharType() {
			// A missing value reaches parse as null, which falls back to SystemDeterminesType; the
			// setter stores the enum's getStringValue text.
			return AcsIniFile.parse(DttCharDataTypes.values(), getStringValue(CHAR_TYPE, null), DttCharDataTypes.SystemDeterminesType);
		}
		public void setCharType(DttCharDataTypes t) { setStringValue(CHAR_TYPE, t.getStringValue()); }
		public DttNumericDataTypes getNumType() {
			return AcsIniFile.parse(DttNumericDataTypes.values(), getStringValue(NUM_TYPE, null), DttNumericDataTypes.SystemDeterminesType);
		}
		public void setNumType(DttNumericDataTypes t) { setStringValue(NUM_TYPE, t.getStringValue()); }
		/** -1 stands for the system's default CCSID. */
		public int getCharCcsid() { return getIntValue(CHAR_CCSID, -1); }
		public void setCharCcsid(int ccsid) { setIntValue(CHAR_CCSID, ccsid); }
		public void setCharCcsidToSysDefault() { setIntValue(CHAR_CCSID, -1); }
		/**
		 * Any negative value counts as the system default, not only -1, so a stored -5 also
		 * reports true.
		 */
		public boolean isCharCcsidSysDefault() { return getCharCcsid() < 0; }
		/**
		 * Defaults to true when nothing is saved, so a first scan treats the first row as column
		 * headers.
		 */
		public boolean isFirstRowColHeaders() { return getBooleanValue(FIRST_ROW_HEADERS, true); }
		public void setFirstRowColHeaders(boolean b) { setBooleanValue(FIRST_ROW_HEADERS, b); }

		public synchronized List<DataxferDbWizardFieldDetailsConfig> getFieldList() { return m_fields; }
		public synchronized void setFieldsFromList(List<DataxferDbWizardFieldDetailsConfig> list) {
			// Clearing and then copying keeps m_fields as the same list object, so a reference
			// taken earlier from getFieldList sees the new contents. Passing that same list back
			// in empties it, because it is cleared before being copied.
			m_fields.clear();
			m_fields.addAll(list);
		}
		/** A field already held (edited in place) stays once; a new one goes in at its field index. */
		public synchronized void addFieldToList(DataxferDbWizardFieldDetailsConfig f) {
			// contains uses the field's equals, so a field already held is neither added again nor
			// moved. The index is clamped to 0..size: with 3 fields, index 7 appends at position 3
			// and index -2 inserts at 0.
			if (!m_fields.contains(f)) m_fields.add(Math.max(0, Math.min(f.getFieldIndex(), m_fields.size())), f);
		}
		/**
		 * Removes only the first equal element; nothing happens when the field is absent.
		 */
		public synchronized void removeFieldFromList(DataxferDbWizardFieldDetailsConfig f) { m_fields.remove(f); }
		public synchronized DataxferDbWizardFieldDetailsConfig getFieldFromList(String name) {
			// A linear, case-sensitive search by exact name; the first match wins, and null means
			// no field has that name.
			for (DataxferDbWizardFieldDetailsConfig f : m_fields) {
				if (f.getFieldName().equals(name)) return f;
			}
			return null;
		}
	}
}
