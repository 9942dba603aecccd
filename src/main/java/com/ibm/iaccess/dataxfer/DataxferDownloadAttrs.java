/*
 * Keeps the settings of a download request in the inherited iniFile store. Typed accessors read a
 * key with its default as fallback and write values back; the derived methods at the end answer
 * the writers of the output file. Enum keys are parsed against the enum's values with the key's
 * default enum as fallback, and string setters store null as empty text. Two settings live outside
 * the store: the password and the edited library list. Older key names are read when the current
 * client-file keys are missing, and library list entries are kept as numbered keys.
 */
package com.ibm.iaccess.dataxfer;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.ini.AcsIniFile;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst.*;
import com.ibm.iaccess.dataxfer.app.DataxferLibListEntry;
import com.ibm.iaccess.dataxfer.app.DataxferLibraryListEdit;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of a download (a transfer from the host), read from and written to a saved
 * download request file (.dtfx); each getter and setter maps one key of the request file.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDownloadAttrs extends DataxferAttrs implements RsFile.WriteAttrs {

	/** The extension of saved download requests. */
	public static final String EXTENSION_ACS = AcsConstants.Exts.DTFX.getExt();

	/** Held in memory only, never written to the request file. */
	private String m_userPwd = "";
	/**
	 * This is the edit object behind the library list. Only setLibraryListEdit assigns it, so
	 * reading a file leaves it unchanged; it is null for a new instance.
	 */
	private DataxferLibraryListEdit<DataxferLibListEntry> m_libListEdit = null;

	public DataxferDownloadAttrs(DataxferConst.AttrOrigin origin) {
		// The origin is handed to the base class before the store is used.
		super(origin);
		// Every section starts at its defaults, so a request never read from a file still gives a
		// default value from each getter.
		iniFile.resetToDefaults(DtfSection.acsValues());
	}

	@Override
	public DataxferDownloadAttrs readFile(String filename) throws RsFile.DbException {
		// Returns this, so a new instance can be created, filled and used in one expression.
		super.readFile(filename);
		return this;
	}

	@Override
	public void writeFile(String filename) throws RsFile.DbException {
		// the sections in their usual order; the ini writer takes only sections that hold keys
		final java.util.List<String> names = new java.util.ArrayList<String>();
		// Sections are walked in acsValues order and only those holding keys are kept, so an empty
		// section such as a cleared library list is left out of the file.
		for (DtfSection section : DtfSection.acsValues()) {
			if (!iniFile.isEmptySection(section)) names.add(section.getSectionName());
		}
		super.writeFile(filename, names.toArray(new String[names.size()]));
		// The request file is recorded only after the write has returned. A DbException from the
		// write leaves the earlier request file in place.
		setRequestFile(new com.ibm.iaccess.base.AcsFile(filename));
	}

	/** A request saved by the older client names the file under PCFile. */
	public String getClientInfoClientFile() {
		// The current key wins whenever it is present, even with empty text. Only a missing key
		// falls back to the legacy key and that key's default.
		final String file = iniFile.get(DataxferConst.DtfClientInfoSection.ClientFile);
		return null != file ? file : getOrDefault(DataxferConst.DtfClientInfoSection.ClientFileiAWin);
	}
	/**
	 * null is stored as empty text, so after this call the legacy key is no longer consulted by
	 * the getter.
	 */
	public void setClientInfoClientFile(String value) { put(DataxferConst.DtfClientInfoSection.ClientFile, null == value ? "" : value); }
	/** A request saved by the older client gives the type under PCFileType. */
	public DtClientFileType getClientInfoClientFileType() {
		final String type = iniFile.get(DataxferConst.DtfClientInfoSection.ClientFileType);
		// The legacy type is used only when the current key is absent and the legacy key is
		// present. In every other case the current key is parsed with its own default.
		if (null == type && null != iniFile.get(DataxferConst.DtfClientInfoSection.ClientFileTypeiAWin)) {
			return AcsIniFile.parse(DtClientFileType.values(), iniFile.get(DataxferConst.DtfClientInfoSection.ClientFileTypeiAWin), (DtClientFileType) DataxferConst.DtfClientInfoSection.ClientFileTypeiAWin.getDefaultEnum());
		}
		return AcsIniFile.parse(DtClientFileType.values(), type, (DtClientFileType) DataxferConst.DtfClientInfoSection.ClientFileType.getDefaultEnum());
	}
	public void setClientInfoClientFileType(DtClientFileType value) { put(DataxferConst.DtfClientInfoSection.ClientFileType, value); }
	/**
	 * All enum getters follow this pattern: the raw text is matched against the enum's values, and
	 * the key's default enum is passed as the fallback.
	 */
	public DtfCrtOpt getClientInfoCrtOpt() { return AcsIniFile.parse(DtfCrtOpt.values(), iniFile.get(DataxferConst.DtfClientInfoSection.CreateOpt), (DtfCrtOpt) DataxferConst.DtfClientInfoSection.CreateOpt.getDefaultEnum()); }
	public void setClientInfoCrtOpt(DtfCrtOpt value) { put(DataxferConst.DtfClientInfoSection.CreateOpt, value); }
	/**
	 * String getters go through getOrDefault, so a key absent from the file still yields that
	 * key's default.
	 */
	public String getClientInfoFileEncoding() { return getOrDefault(DataxferConst.DtfClientInfoSection.FileEncoding); }
	public void setClientInfoFileEncoding(String value) { put(DataxferConst.DtfClientInfoSection.FileEncoding, null == value ? "" : value); }
	/**
	 * The output device is parsed the same way, with the OutputDevice key's own default passed as
	 * the fallback.
	 */
	public DtfOutputDevice getClientInfoOutputDevice() { return AcsIniFile.parse(DtfOutputDevice.values(), iniFile.get(DataxferConst.DtfClientInfoSection.OutputDevice), (DtfOutputDevice) DataxferConst.DtfClientInfoSection.OutputDevice.getDefaultEnum()); }
	public void setClientInfoOutputDevice(DtfOutputDevice value) { put(DataxferConst.DtfClientInfoSection.OutputDevice, value); }
	public DtConvType getClientInfoConvType() { return AcsIniFile.parse(DtConvType.values(), iniFile.get(DataxferConst.DtfClientInfoSection.ConvType), (DtConvType) DataxferConst.DtfClientInfoSection.ConvType.getDefaultEnum()); }
	public void setClientInfoConvType(DtConvType value) { put(DataxferConst.DtfClientInfoSection.ConvType, value); }
	/**
	 * The CCSID is kept as text, not a number, and no range is checked here.
	 */
	public String getClientInfoOtherCcsid() { return getOrDefault(DataxferConst.DtfClientInfoSection.OtherCcsid); }
	public void setClientInfoOtherCcsid(String value) { put(DataxferConst.DtfClientInfoSection.OtherCcsid, null == value ? "" : value); }
	/**
	 * The FDF name and its save flag below are also read through getClientInfoFdfFile and
	 * getClientInfoUseOrSaveFdf further down.
	 */
	public String getClientInfoFDFFile() { return getOrDefault(DataxferConst.DtfClientInfoSection.FdfFile); }
	public void setClientInfoFDFFile(String value) { put(DataxferConst.DtfClientInfoSection.FdfFile, null == value ? "" : value); }
	public boolean getClientInfoSaveFDF() { return getBoolean(DataxferConst.DtfClientInfoSection.SaveFdf); }
	public void setClientInfoSaveFDF(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.SaveFdf, value); }
	public DtfFdfFormat getClientInfoFdfFormat() { return AcsIniFile.parse(DtfFdfFormat.values(), iniFile.get(DataxferConst.DtfClientInfoSection.FdfFormat), (DtfFdfFormat) DataxferConst.DtfClientInfoSection.FdfFormat.getDefaultEnum()); }
	public void setClientInfoFdfFormat(DtfFdfFormat value) { put(DataxferConst.DtfClientInfoSection.FdfFormat, value); }
	/**
	 * The spreadsheet flags from here on are read by the output-side methods, such as
	 * isEnableSpreadSheetOverflow and isEnableSecondaryHeadings.
	 */
	public boolean getClientInfoEnableSpreadSheetOverflow() { return getBoolean(DataxferConst.DtfClientInfoSection.SheetOverflowOn); }
	public void setClientInfoEnableSpreadSheetOverflow(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.SheetOverflowOn, value); }
	public boolean getClientInfoEnableSpreadSheetHeadings() { return getBoolean(DataxferConst.DtfClientInfoSection.SheetHeadingsOn); }
	public void setClientInfoEnableSpreadSheetHeadings(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.SheetHeadingsOn, value); }
	public boolean getClientInfoSpreadSheetHeadingsAreNames() { return getBoolean(DataxferConst.DtfClientInfoSection.SheetHeadingsAreColumnNames); }
	public void setClientInfoSpreadSheetHeadingsAreNames(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.SheetHeadingsAreColumnNames, value); }
	public boolean getClientInfoEnableSecondaryHeadings() { return getBoolean(DataxferConst.DtfClientInfoSection.SheetSecondaryHeadingsOn); }
	public void setClientInfoEnableSecondaryHeadings(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.SheetSecondaryHeadingsOn, value); }
	/**
	 * This flag decides whether the stored start row and column take effect. When it is false,
	 * getSpreadsheetRowStart and getSpreadsheetColumnStart give 1 and A.
	 */
	public boolean getClientInfoUseSpreadsheetStartPosition() { return getBoolean(DataxferConst.DtfClientInfoSection.UseSheetStartPosition); }
	public void setClientInfoUseSpreadsheetStartPosition(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.UseSheetStartPosition, value); }
	public int getClientInfoSpreadsheetStart() { return getInteger(DataxferConst.DtfClientInfoSection.SheetNumberStart); }
	/**
	 * Numbers are stored as decimal text, so 3 is written as "3", and getInteger reads them back.
	 */
	public void setClientInfoSpreadsheetStart(int value) { put(DataxferConst.DtfClientInfoSection.SheetNumberStart, Integer.toString(value)); }
	public String getClientInfoSpreadsheetColumnStart() { return getOrDefault(DataxferConst.DtfClientInfoSection.SheetColumnStart); }
	public void setClientInfoSpreadsheetColumnStart(String value) { put(DataxferConst.DtfClientInfoSection.SheetColumnStart, null == value ? "" : value); }
	public int getClientInfoSpreadsheetRowStart() { return getInteger(DataxferConst.DtfClientInfoSection.SheetRowStart); }
	public void setClientInfoSpreadsheetRowStart(int value) { put(DataxferConst.DtfClientInfoSection.SheetRowStart, Integer.toString(value)); }
	public boolean getClientInfoTruncateTrailingSpaces() { return getBoolean(DataxferConst.DtfClientInfoSection.TruncateTrailingSpaces); }
	public void setClientInfoTruncateTrailingSpaces(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.TruncateTrailingSpaces, value); }
	/**
	 * Padding reaches the output only for text file types; isPadNumericFields checks both
	 * conditions.
	 */
	public boolean getClientInfoPadNumericFields() { return getBoolean(DataxferConst.DtfClientInfoSection.PadNumericFields); }
	public void setClientInfoPadNumericFields(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.PadNumericFields, value); }
	public boolean getClientInfoPadNumericFieldsWithLeadingZeros() { return getBoolean(DataxferConst.DtfClientInfoSection.PadNumericFieldsWithLeadingZeros); }
	public void setClientInfoPadNumericFieldsWithLeadingZeros(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.PadNumericFieldsWithLeadingZeros, value); }
	public boolean getClientInfoPadNumericFieldsWithLeadingSpaces() { return getBoolean(DataxferConst.DtfClientInfoSection.PadNumericFieldsWithLeadingSpaces); }
	public void setClientInfoPadNumericFieldsWithLeadingSpaces(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.PadNumericFieldsWithLeadingSpaces, value); }
	public boolean getClientInfoTextHeadingsOn() { return getBoolean(DataxferConst.DtfClientInfoSection.TextHeadingsOn); }
	public void setClientInfoTextHeadingsOn(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.TextHeadingsOn, value); }
	public boolean getClientInfoTextHeadingsAreColumnNames() { return getBoolean(DataxferConst.DtfClientInfoSection.TextHeadingsAreColumnNames); }
	public void setClientInfoTextHeadingsAreColumnNames(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.TextHeadingsAreColumnNames, value); }
	/**
	 * The line ending is kept as a single boolean key rather than as an enum.
	 */
	public boolean getClientInfoLineEnding() { return getBoolean(DataxferConst.DtfClientInfoSection.LineEnding); }
	public void setClientInfoLineEnding(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.LineEnding, value); }
	public boolean getClientInfoASCIITruncation() { return getBoolean(DataxferConst.DtfClientInfoSection.ASCIITruncation); }
	public void setClientInfoASCIITruncation(boolean value) { setBoolean(DataxferConst.DtfClientInfoSection.ASCIITruncation, value); }
	/**
	 * Host info keys are plain text and take their defaults when absent, like the other string
	 * keys.
	 */
	public String getHostInfoHostName() { return getOrDefault(DataxferConst.DtfHostInfoSection.HostName); }
	public void setHostInfoHostName(String value) { put(DataxferConst.DtfHostInfoSection.HostName, null == value ? "" : value); }
	public String getHostInfoHostFile() { return getOrDefault(DataxferConst.DtfHostInfoSection.HostFile); }
	public void setHostInfoHostFile(String value) { put(DataxferConst.DtfHostInfoSection.HostFile, null == value ? "" : value); }
	public String getHostInfoDatabase() { return getOrDefault(DataxferConst.DtfHostInfoSection.Database); }
	public void setHostInfoDatabase(String value) { put(DataxferConst.DtfHostInfoSection.Database, null == value ? "" : value); }
	public DtDateFmt getOptionsDateFmt() { return AcsIniFile.parse(DtDateFmt.values(), iniFile.get(DataxferConst.DtfOptionsSection.DateFmt), (DtDateFmt) DataxferConst.DtfOptionsSection.DateFmt.getDefaultEnum()); }
	public void setOptionsDateFmt(DtDateFmt value) { put(DataxferConst.DtfOptionsSection.DateFmt, value); }
	public DtDateSep getOptionsDateSep() { return AcsIniFile.parse(DtDateSep.values(), iniFile.get(DataxferConst.DtfOptionsSection.DateSep), (DtDateSep) DataxferConst.DtfOptionsSection.DateSep.getDefaultEnum()); }
	public void setOptionsDateSep(DtDateSep value) { put(DataxferConst.DtfOptionsSection.DateSep, value); }
	public DtTimeFmt getOptionsTimeFmt() { return AcsIniFile.parse(DtTimeFmt.values(), iniFile.get(DataxferConst.DtfOptionsSection.TimeFmt), (DtTimeFmt) DataxferConst.DtfOptionsSection.TimeFmt.getDefaultEnum()); }
	public void setOptionsTimeFmt(DtTimeFmt value) { put(DataxferConst.DtfOptionsSection.TimeFmt, value); }
	public DtTimeSep getOptionsTimeSep() { return AcsIniFile.parse(DtTimeSep.values(), iniFile.get(DataxferConst.DtfOptionsSection.TimeSep), (DtTimeSep) DataxferConst.DtfOptionsSection.TimeSep.getDefaultEnum()); }
	public void setOptionsTimeSep(DtTimeSep value) { put(DataxferConst.DtfOptionsSection.TimeSep, value); }
	public DtDecimalSep getOptionsDecimalSep() { return AcsIniFile.parse(DtDecimalSep.values(), iniFile.get(DataxferConst.DtfOptionsSection.DecimalSep), (DtDecimalSep) DataxferConst.DtfOptionsSection.DecimalSep.getDefaultEnum()); }
	public void setOptionsDecimalSep(DtDecimalSep value) { put(DataxferConst.DtfOptionsSection.DecimalSep, value); }
	public boolean getOptionsIgnoreDecErr() { return getBoolean(DataxferConst.DtfOptionsSection.IgnoreDecErr); }
	public void setOptionsIgnoreDecErr(boolean value) { setBoolean(DataxferConst.DtfOptionsSection.IgnoreDecErr, value); }
	public DtSortSeq getOptionsSortSequence() { return AcsIniFile.parse(DtSortSeq.values(), iniFile.get(DataxferConst.DtfOptionsSection.SortSeq), (DtSortSeq) DataxferConst.DtfOptionsSection.SortSeq.getDefaultEnum()); }
	public void setOptionsSortSequence(DtSortSeq value) { put(DataxferConst.DtfOptionsSection.SortSeq, value); }
	/**
	 * The sort table name is stored as text next to the sort sequence enum; nothing here ties the
	 * two together.
	 */
	public String getOptionsSortTable() { return getOrDefault(DataxferConst.DtfOptionsSection.SortTable); }
	public void setOptionsSortTable(String value) { put(DataxferConst.DtfOptionsSection.SortTable, null == value ? "" : value); }
	public DtLang getOptionsLanguage() { return AcsIniFile.parse(DtLang.values(), iniFile.get(DataxferConst.DtfOptionsSection.Lang), (DtLang) DataxferConst.DtfOptionsSection.Lang.getDefaultEnum()); }
	public void setOptionsLanguage(DtLang value) { put(DataxferConst.DtfOptionsSection.Lang, value); }
	public DtLangId getOptionsLangID() { return AcsIniFile.parse(DtLangId.values(), iniFile.get(DataxferConst.DtfOptionsSection.LangId), (DtLangId) DataxferConst.DtfOptionsSection.LangId.getDefaultEnum()); }
	public void setOptionsLangID(DtLangId value) { put(DataxferConst.DtfOptionsSection.LangId, value); }
	/**
	 * Properties flags map straight onto boolean keys, and nothing here checks how they combine.
	 */
	public boolean getPropertiesAutoRun() { return getBoolean(DataxferConst.DtfPropertiesSection.StartupAutoRun); }
	public void setPropertiesAutoRun(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.StartupAutoRun, value); }
	public boolean getPropertiesAutoClose() { return getBoolean(DataxferConst.DtfPropertiesSection.StartupAutoClose); }
	public void setPropertiesAutoClose(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.StartupAutoClose, value); }
	public String getPropertiesBufferSize() { return getOrDefault(DataxferConst.DtfPropertiesSection.BufferSize); }
	/**
	 * Unlike the other string setters, this one hands a null value to put unchanged.
	 */
	public void setPropertiesBufferSize(String value) { put(DataxferConst.DtfPropertiesSection.BufferSize, value); }
	public boolean getPropertiesConvert65535() { return getBoolean(DataxferConst.DtfPropertiesSection.ConvConvert65535); }
	public void setPropertiesConvert65535(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.ConvConvert65535, value); }
	public boolean getPropertiesCheck4Untrans() { return getBoolean(DataxferConst.DtfPropertiesSection.ConvLogUntrans); }
	public void setPropertiesCheck4Untrans(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.ConvLogUntrans, value); }
	public boolean getPropertiesStoreDecFAsChar() { return getBoolean(DataxferConst.DtfPropertiesSection.ConvStoreDecFloatAsChar); }
	public void setPropertiesStoreDecFAsChar(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.ConvStoreDecFloatAsChar, value); }
	public boolean getPropertiesDisplayLongColumnNames() { return getBoolean(DataxferConst.DtfPropertiesSection.DisplayLongColumnNames); }
	public void setPropertiesDisplayLongColumnNames(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.DisplayLongColumnNames, value); }
	public boolean getPropertiesDisplayLongSchemaNames() { return getBoolean(DataxferConst.DtfPropertiesSection.DisplayLongSchemaNames); }
	public void setPropertiesDisplayLongSchemaNames(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.DisplayLongSchemaNames, value); }
	public boolean getPropertiesDisplayLongTableNames() { return getBoolean(DataxferConst.DtfPropertiesSection.DisplayLongTableNames); }
	public void setPropertiesDisplayLongTableNames(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.DisplayLongTableNames, value); }
	public boolean getPropertiesNotify() { return getBoolean(DataxferConst.DtfPropertiesSection.DisplayCompletionMessage); }
	public void setPropertiesNotify(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.DisplayCompletionMessage, value); }
	public boolean getPropertiesShowWarnings() { return getBoolean(DataxferConst.DtfPropertiesSection.DisplayWarnings); }
	public void setPropertiesShowWarnings(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.DisplayWarnings, value); }
	public boolean getPropertiesSQLStmt() { return getBoolean(DataxferConst.DtfPropertiesSection.SqlNativeFormat); }
	public void setPropertiesSQLStmt(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.SqlNativeFormat, value); }
	public boolean getPropertiesUseCompression() { return getBoolean(DataxferConst.DtfPropertiesSection.ConnUseCompression); }
	public void setPropertiesUseCompression(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.ConnUseCompression, value); }
	/**
	 * SSL use is an enum here, not a boolean, and is parsed like the other enum keys.
	 */
	public DtSsl getPropertiesUseSSL() { return AcsIniFile.parse(DtSsl.values(), iniFile.get(DataxferConst.DtfPropertiesSection.ConnUseSSL), (DtSsl) DataxferConst.DtfPropertiesSection.ConnUseSSL.getDefaultEnum()); }
	public void setPropertiesUseSSL(DtSsl value) { put(DataxferConst.DtfPropertiesSection.ConnUseSSL, value); }
	public String getPropertiesUserID() { return getOrDefault(DataxferConst.DtfPropertiesSection.ConnUserId); }
	public void setPropertiesUserID(String value) { put(DataxferConst.DtfPropertiesSection.ConnUserId, null == value ? "" : value); }
	/**
	 * The user option is an enum key with its own default, parsed like the others.
	 */
	public DtUserOption getPropertiesUserOption() { return AcsIniFile.parse(DtUserOption.values(), iniFile.get(DataxferConst.DtfPropertiesSection.ConnUserOption), (DtUserOption) DataxferConst.DtfPropertiesSection.ConnUserOption.getDefaultEnum()); }
	public void setPropertiesUserOption(DtUserOption value) { put(DataxferConst.DtfPropertiesSection.ConnUserOption, value); }
	public String getPropertiesBiDiStringType() { return getOrDefault(DataxferConst.DtfPropertiesSection.BiDiStringType); }
	public void setPropertiesBiDiStringType(String value) { put(DataxferConst.DtfPropertiesSection.BiDiStringType, null == value ? "" : value); }
	public boolean getPropertiesBiDiImplicitReorder() { return getBoolean(DataxferConst.DtfPropertiesSection.BiDiImplicitReorder); }
	public void setPropertiesBiDiImplicitReorder(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.BiDiImplicitReorder, value); }
	public boolean getPropertiesBiDiNumericOrder() { return getBoolean(DataxferConst.DtfPropertiesSection.BiDiNumericOrder); }
	public void setPropertiesBiDiNumericOrder(boolean value) { setBoolean(DataxferConst.DtfPropertiesSection.BiDiNumericOrder, value); }
	/**
	 * The SQL clause keys hold free text, stored as given apart from null becoming empty text.
	 */
	public String getSQLSelect() { return getOrDefault(DataxferConst.DtfSqlSection.Select); }
	public void setSQLSelect(String value) { put(DataxferConst.DtfSqlSection.Select, null == value ? "" : value); }
	public String getSQLWhere() { return getOrDefault(DataxferConst.DtfSqlSection.Where); }
	public void setSQLWhere(String value) { put(DataxferConst.DtfSqlSection.Where, null == value ? "" : value); }
	public String getSQLOrderBy() { return getOrDefault(DataxferConst.DtfSqlSection.OrderBy); }
	public void setSQLOrderBy(String value) { put(DataxferConst.DtfSqlSection.OrderBy, null == value ? "" : value); }
	public String getSQLGroupBy() { return getOrDefault(DataxferConst.DtfSqlSection.GroupBy); }
	public void setSQLGroupBy(String value) { put(DataxferConst.DtfSqlSection.GroupBy, null == value ? "" : value); }
	public String getSQLHaving() { return getOrDefault(DataxferConst.DtfSqlSection.Having); }
	public void setSQLHaving(String value) { put(DataxferConst.DtfSqlSection.Having, null == value ? "" : value); }
	public String getSQLJoinBy() { return getOrDefault(DataxferConst.DtfSqlSection.JoinBy); }
	public void setSQLJoinBy(String value) { put(DataxferConst.DtfSqlSection.JoinBy, null == value ? "" : value); }
	public String getSQLSelectStmt() { return getOrDefault(DataxferConst.DtfSqlSection.SQLSelect); }
	public void setSQLSelectStmt(String value) { put(DataxferConst.DtfSqlSection.SQLSelect, null == value ? "" : value); }
	public boolean getSQLEnableGroup() { return getBoolean(DataxferConst.DtfSqlSection.EnableGroup); }
	public void setSQLEnableGroup(boolean value) { setBoolean(DataxferConst.DtfSqlSection.EnableGroup, value); }
	public boolean getSQLMissingFields() { return getBoolean(DataxferConst.DtfSqlSection.MissingFields); }
	public void setSQLMissingFields(boolean value) { setBoolean(DataxferConst.DtfSqlSection.MissingFields, value); }

	/**
	 * The password lives only in m_userPwd. It is never put into iniFile, so writeFile never saves
	 * it and readFile never restores it.
	 */
	public String getPropertiesUserPwd() { return m_userPwd; }
	/**
	 * null becomes empty text, so the getter never returns null.
	 */
	public void setPropertiesUserPwd(String pwd) { m_userPwd = (null == pwd) ? "" : pwd; }

	/**
	 * These are shorter aliases that call the setters above with the same effect.
	 */
	public void setOptionsLang(DtLang value) { setOptionsLanguage(value); }
	public void setOptionsSortSeq(DtSortSeq value) { setOptionsSortSequence(value); }
	/**
	 * This overload stores the text as given. getOptionsLangID later parses it against DtLangId,
	 * with the key's default enum as the fallback.
	 */
	public void setOptionsLangID(String value) { put(DtfOptionsSection.LangId, null == value ? "" : value); }

	/**
	 * These overrides answer the base class through the FDF getters above.
	 */
	@Override public String getClientInfoFdfFile() { return getClientInfoFDFFile(); }
	@Override public boolean getClientInfoUseOrSaveFdf() { return getClientInfoSaveFDF(); }

	/** The date format in its database form, e.g. "mdy" or "iso". */
	public String getDateFmt() { return getOptionsDateFmt().getDBAccessValue(); }

	/** A date pattern for {@link java.text.SimpleDateFormat} built from the date format and separator. */
	public String getDateFormatString() {
		// The separator is used only by the DMY, YMD, JUL and MDY patterns. MDY with "/" gives
		// MM/dd/yy, and JUL with "-" gives yy-DDD.
		final String s = getOptionsDateSep().getStringValue();
		switch (getOptionsDateFmt()) {
		case DMY: return "dd" + s + "MM" + s + "yy";
		case YMD: return "yy" + s + "MM" + s + "dd";
		case JUL: return "yy" + s + "DDD";
		// These formats have a fixed form and ignore the separator setting.
		case ISO: case JIS: return "yyyy-MM-dd";
		case EUR: return "dd.MM.yyyy";
		case USA: return "MM/dd/yyyy";
		case MDY:
		// MDY and any format not listed above share this pattern.
		default:  return "MM" + s + "dd" + s + "yy";
		}
	}

	/** A time pattern for {@link java.text.SimpleDateFormat} built from the time format and separator. */
	public String getTimeFormatString() {
		final String s = getOptionsTimeSep().getStringValue();
		switch (getOptionsTimeFmt()) {
		// ISO and EUR always use dots and JIS always uses colons, whatever the separator setting.
		case ISO: case EUR: return "HH.mm.ss";
		case JIS: return "HH:mm:ss";
		// USA gives a 12-hour clock with an AM/PM marker and no seconds, for example 02:30 PM.
		case USA: return "hh:mm a";
		case HMS:
		// HMS with ":" gives HH:mm:ss, and any format not listed above falls here too.
		default:  return "HH" + s + "mm" + s + "ss";
		}
	}

	@Override
	public List<DataxferAttrs.LibraryListEntry> getLibraryList() {
		final List<DataxferAttrs.LibraryListEntry> list = new ArrayList<DataxferAttrs.LibraryListEntry>();
		// Numbered keys are read from 1 up to MaxEntries. The first missing key ends the list,
		// while a blank one is skipped: Lib1=A, Lib2 blank, Lib3=B and Lib4 missing give [A, B].
		for (int i = 1; i <= DtfLibraryListSection.MaxEntries; ++i) {
			final String raw = iniFile.get(DtfLibraryListSection.Lib.libKey(i));
			if (null == raw) break;
			if (!raw.trim().isEmpty()) list.add(createLibListEntryFromRawString(raw));
		}
		return list;
	}

	public void setLibraryList(List<DataxferAttrs.LibraryListEntry> list) {
		// The section is cleared first, so a shorter list leaves no stale higher-numbered keys
		// behind.
		iniFile.clearSection(DtfSection.LibraryList);
		int i = 1;
		for (DataxferAttrs.LibraryListEntry e : list) {
			// Keys are numbered densely from 1 in list order, which is the order the loop in
			// getLibraryList reads them back.
			iniFile.put(DtfLibraryListSection.Lib.libKey(i++), e.getEntryProfileString());
		}
	}

	@Override
	public DataxferLibraryListEdit<DataxferLibListEntry> getLibraryListEdit() { return m_libListEdit; }

	/** Keeps the edited list and stores its front and end entries in the request. */
	public void setLibraryListEdit(DataxferLibraryListEdit<DataxferLibListEntry> libl) {
		// The edit object is kept as given. Only its entries marked front or end are stored, with
		// front checked first; an entry with neither is not stored. A null edit clears the stored
		// list.
		m_libListEdit = libl;
		final List<DataxferAttrs.LibraryListEntry> list = new ArrayList<DataxferAttrs.LibraryListEntry>();
		if (null != libl) {
			for (DataxferLibListEntry e : libl) {
				if (e.doListAddFront()) list.add(new LibraryListEntry(e.getLibraryName(), LibraryListEntry.FRONT));
				else if (e.doListAddEnd()) list.add(new LibraryListEntry(e.getLibraryName(), LibraryListEntry.END));
			}
		}
		setLibraryList(list);
	}

	// ======================================================
	// MARK: Section: what the writers of the output file read
	// ======================================================

	public java.io.File getFile() { return new java.io.File(getClientInfoClientFile()); }

	/** Large objects are transferred with their data. */
	public boolean isLobDataOk() { return true; }

	/**
	 * Only the append create option counts as updating an existing file; every other option gives
	 * false.
	 */
	public boolean isUpdateExisting() { return DtfCrtOpt.AppendFile == getClientInfoCrtOpt(); }

	public boolean isEnableSpreadSheetHeadings() { return getClientInfoEnableSpreadSheetHeadings(); }

	public boolean isSpreadSheetHeadingsAreNames() { return getClientInfoSpreadSheetHeadingsAreNames(); }

	public boolean isEnableTextFileColumnHeadings() { return getClientInfoTextHeadingsOn(); }

	public boolean isTextFileColumnHeadingsAreNames() { return getClientInfoTextHeadingsAreColumnNames(); }

	public boolean isSaveTimestampValueAsIso() { return true; }

	public boolean isEnableSpreadSheetOverflow() { return getClientInfoEnableSpreadSheetOverflow(); }

	public boolean isEnableSecondaryHeadings() { return getClientInfoEnableSecondaryHeadings(); }

	/**
	 * Without the start-position flag, output begins at row 1; with it, at the stored row.
	 */
	public int getSpreadsheetRowStart() { return getClientInfoUseSpreadsheetStartPosition() ? getClientInfoSpreadsheetRowStart() : 1; }

	/**
	 * Column A is the matching default when the start-position flag is off.
	 */
	public String getSpreadsheetColumnStart() { return getClientInfoUseSpreadsheetStartPosition() ? getClientInfoSpreadsheetColumnStart() : "A"; }

	/**
	 * This and the methods below pass through to the getters above, which already apply each key's
	 * default.
	 */
	public String getHostFile() { return getHostInfoHostFile(); }

	public boolean isStoreDecFloatAsChar() { return getPropertiesStoreDecFAsChar(); }

	public boolean isLogUntransCharPos() { return getPropertiesCheck4Untrans(); }

	public boolean isTruncateTrailingSpaces() { return getClientInfoTruncateTrailingSpaces(); }

	/** A padded number is text: only text files, whose details offer the option, are padded. */
	public boolean isPadNumericFields() { return getClientInfoPadNumericFields() && getClientInfoClientFileType().isFileTypeText(); }

	/**
	 * Unlike isPadNumericFields, this does not check the client file type.
	 */
	public boolean isPadNumericFieldsWithLeadingZeros() { return getClientInfoPadNumericFieldsWithLeadingZeros(); }

	/** The origin of this request, in its saved form. */
	public String getEyeCatcher() { return getOrigin().getStringValue(); }

	/**
	 * The encoding comes straight from the client-info key, with its default when the key is
	 * absent.
	 */
	public String getFileEncoding() { return getClientInfoFileEncoding(); }
}
