/*
 * Converts one PCOMM session profile, held as section-keyed Properties in the inherited hashTable,
 * into HOD profile sections in the inherited config. map reads Communication.Link and the session
 * type, then dispatches to one of five mappers: 3270 display, 3270 printer, 5250 display, 5250
 * printer or VT display. Each mapper first calls prePopulate to write the defaults column of its
 * table, then copies keys through the static tables with map_StraightAcross, and handles screen
 * size, code page, printer, color and window cases by hand. Every write goes through setHODProp,
 * which ignores null, so a key absent from the PCOMM profile leaves the earlier default in place.
 */
package com.ibm.eNetwork.HOD.impExp;

import com.ibm.eNetwork.ECL.print.PrinterNameDirectory;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericHODException;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/** 
 * Subclass of Mapper specific to PCOMM profiles.... Knows how to map
 * PCOMM into HOD profiles
 *
 * return the following error codes via Mapper's handleError interface:
 * <ul>
 *	<li>1 (KEY_IMPEXP_UNKNOWN_PCOMM)
 * </ul>
 */
public class PCOMMMapper extends Mapper {
    
	/**
	 * PCOMM CaptionFormat bit masks, tested one by one in mapWindowSetup and translated into HOD
	 * windowSetupFlags bits; the PCOMM and HOD bit values differ for some flags, so they are not
	 * copied straight across.
	 */
	private static final int PCOMM_WINDOW_SETUP_SHORT_ID		= 0x00000001;
	private static final int PCOMM_WINDOW_SETUP_LONG_ID			= 0x00000002;
	private static final int PCOMM_WINDOW_SETUP_NAME			= 0x00000004;
	private static final int PCOMM_WINDOW_SETUP_DIMENSIONS		= 0x00000008;
	private static final int PCOMM_WINDOW_SETUP_SEPARATOR		= 0x00000020;
	private static final int PCOMM_WINDOW_SETUP_PROFILE			= 0x00000080;
	private static final int PCOMM_WINDOW_SETUP_WORKSTATION		= 0x00000200;

	/**
	 * PDT name used when PCOMM does not use a PDT, or when no PCOMM PDT file can be matched; it
	 * becomes "/pdfpdt/basic.hodpdt" once the prefix and suffix are added.
	 */
	public static final String DEFAULT_PDT = "basic";
	public static final String DEFAULT_DBCS_PDT = "basic";
	/**
	 * Equals 8, the length of "KEY_PDT_"; map_3270_printer compares only the part of each
	 * printer-directory key after these 8 characters with the PCOMM PDT file name.
	 */
	public static final int KEY_PDT_LEN = "KEY_PDT_".length();

    /**
     * Path prefix and suffix wrapped around a PDT name to form a PDTFile value; both are static
     * but stay null until the first PCOMMMapper is constructed.
     */
    private static String PDFPDTPFX = null;
    private static String HODPDTSFX = null;
	/**
	 * Supplies the locale whose country picks the Korean or Taiwanese variant of the ibm5577 PDT;
	 * it is null-checked before use.
	 */
	private Environment env = null;
    
    /**
     * Rows are read by map_StraightAcross, and their last column is written first by prePopulate;
     * TNEnhanced defaults to "false" here but map_3270_display overwrites it with "true" before
     * DisableTN3270E is applied.
     */
    private static final String pcomm3270display[][] = {
		// type (s=string, b=boolean, b-=negated boolean, a=assign), PCOMM section, PCOMM key, HOD section, HOD key, default value
		{"s", "Telnet3270", "HostName", "Terminal", "host", null},
		{"s", "Telnet3270", "HostPortNumber", "Terminal", "port", "23"},
		{"s", "Telnet3270", "LUName", "Terminal", "LUName", null},
		{"s", "Telnet3270", "Backup1HostName", "Terminal", "hostBackup1", null},
		{"s", "Telnet3270", "Backup2HostName", "Terminal", "hostBackup2", null},
		{"s", "Telnet3270", "Backup1HostPortNumber", "Terminal", "portBackup1", null},
		{"s", "Telnet3270", "Backup2HostPortNumber", "Terminal", "portBackup2", null},
		{"s", "Telnet3270", "Backup1LUName", "Terminal", "LUNameBackup1", null},
		{"s", "Telnet3270", "Backup2LUName", "Terminal", "LUNameBackup2", null},
        {"b-", "Telnet3270", "DisableTN3270E", "Terminal", "TNEnhanced", "false"},
		{"b", "Telnet3270", "Security", "Terminal", "SSL", null},
		{"b", "Communication", "AutoConnect", "Terminal", "autoConnect", "true"},
		{"b", "Telnet3270", "AutoReconnect", "Terminal", "autoReconnect", "false"},
		{"s", "Telnet3270", "SLPScopeName", "Terminal", "SLPScope", "*"},
		{"s", "Telnet3270", "SLPTimeOut", "Terminal", "SLPMaxWaitTime", "200"},
        {"b", "Telnet3270", "SLPSupport", "Terminal", "SLPEnabled", "false"},
        {"b", "Telnet3270", "SLPScopeOnly", "Terminal", "SLPThisScopeOnly", "false"},
        {"b-", "Printers", "IgnoreMarkedArea", "Terminal", "markedAreaPrintingEnabled", null},
	};

	/**
	 * Used only when host graphics are on and QueryReplyMode is not "Auto"; map_Table matches
	 * case-insensitively, so "9X16" also yields "2".
	 */
	private static final String pcomm3270characterCellSize[][] = {
		// PCOMM key -> HOD Char Cell Size key
		{"9x12", "1"},
		{"9x16", "2"},
		{"9x21", "3"},
		{"13x22", "4"},
		{"13x29", "5"},
	};

	/**
	 * Same layout as pcomm3270display but targets the HostPrintTerminal section; prePopulate
	 * writes its non-null defaults, such as port "23" and SLPScope "*", before the copy.
	 */
	private static final String pcomm3270print[][] = {
		// type (s=string, b=boolean), PCOMM section, PCOMM key, HOD section, HOD key, default value
		{"s", "Telnet3270", "HostName", "HostPrintTerminal", "host", null},
		{"s", "Telnet3270", "HostPortNumber", "HostPrintTerminal", "port", "23"},
		{"s", "Telnet3270", "LUName", "HostPrintTerminal", "LUName", null},
		{"s", "Telnet3270", "Backup1HostName", "HostPrintTerminal", "hostBackup1", null},
		{"s", "Telnet3270", "Backup2HostName", "HostPrintTerminal", "hostBackup2", null},
		{"s", "Telnet3270", "Backup1HostPortNumber", "HostPrintTerminal", "portBackup1", null},
		{"s", "Telnet3270", "Backup2HostPortNumber", "HostPrintTerminal", "portBackup2", null},
		{"s", "Telnet3270", "Backup1LUName", "HostPrintTerminal", "LUNameBackup1", null},
		{"s", "Telnet3270", "Backup2LUName", "HostPrintTerminal", "LUNameBackup2", null},
		{"b", "Telnet3270", "Security", "HostPrintTerminal", "SSL", "false"},
		{"b", "Communication", "AutoConnect", "HostPrintTerminal", "autoConnect", "true"},
		{"b", "Telnet3270", "AutoReconnect", "HostPrintTerminal", "autoReconnect", "false"},
		{"s", "Telnet3270", "SLPScopeName", "HostPrintTerminal", "SLPScope", "*"},
		{"s", "Telnet3270", "SLPTimeOut", "HostPrintTerminal", "SLPMaxWaitTime", "200"},
		{"b", "Telnet3270", "SLPSupport", "HostPrintTerminal", "SLPEnabled", "false"},
		{"b", "Telnet3270", "SLPScopeOnly", "HostPrintTerminal", "SLPThisScopeOnly", "false"},
	};

    /**
     * Copied last in map_3270_printer, after the PDT and printer settings; it has no defaults
     * column, and prePopulate never reads it, so absent keys write nothing.
     */
    private static final String pcomm3270GDIprint[][] = {
        {"b", "Printers", "BestFit", "HostPrintTerminal", "bestFit", "false"},
        {"b", "Printers", "IgnoreAttr", "HostPrintTerminal", "ignoreAttr", "false"},
    };

	/**
	 * 5250 display mapping; LUName is sent to SLPAS400Name rather than an LU field, and the b- row
	 * turns PCOMM IgnoreMarkedArea into its opposite for markedAreaPrintingEnabled.
	 */
	private static final String pcomm5250display[][] = {
		// type (s=string, b=boolean), PCOMM section, PCOMM key, HOD section, HOD key, default value
		{"s", "Telnet5250", "HostName", "Terminal", "host", null},
		{"s", "Telnet5250", "HostPortNumber", "Terminal", "port", "23"},
		{"s", "5250", "WorkStationID", "Terminal", "workstationID", null},
		{"b", "Telnet5250", "Security", "Terminal", "SSL", "false"},
		{"b", "Communication", "AutoConnect", "Terminal", "autoConnect", "true"},
		{"b", "Telnet5250", "AutoReconnect", "Terminal", "autoReconnect", "false"},
		{"s", "Telnet5250", "LUName", "Terminal", "SLPAS400Name", null},
		{"s", "Telnet5250", "Backup1HostName", "Terminal", "hostBackup1", null},
		{"s", "Telnet5250", "Backup2HostName", "Terminal", "hostBackup2", null},
		{"s", "Telnet5250", "Backup1HostPortNumber", "Terminal", "portBackup1", null},
		{"s", "Telnet5250", "Backup2HostPortNumber", "Terminal", "portBackup2", null},
		{"s", "Telnet5250", "SLPScopeName", "Terminal", "SLPScope", "*"},
		{"s", "Telnet5250", "SLPTimeOut", "Terminal", "SLPMaxWaitTime", "200"},
		{"b", "Telnet5250", "SLPSupport", "Terminal", "SLPEnabled", "false"},
		{"b", "Telnet5250", "SLPScopeOnly", "Terminal", "SLPThisScopeOnly", "false"},
        {"b-", "Printers", "IgnoreMarkedArea", "Terminal", "markedAreaPrintingEnabled", null},
        {"b", "Edit", "TrimRectRemainAfterEdit", "Terminal", "trimRectRemainAfterEdit", "false"},
	};

	/**
	 * 5250 printer mapping; MsgQueue and MsgLibrary get the defaults "QSYSOPR" and "*LIBL" through
	 * prePopulate when PCOMM leaves them out.
	 */
	private static final String pcomm5250print[][] = {
		// type (s=string, b=boolean, a=assign), PCOMM section, PCOMM key, HOD section, HOD key, default value
		{"s", "Telnet5250", "HostName", "HostPrintTerminal", "host", null},
		{"s", "Telnet5250", "HostPortNumber", "HostPrintTerminal", "port", "23"},
		{"s", "5250", "WorkStationID", "HostPrintTerminal", "workstationID", null},
		{"s", "5250", "MsgQueue", "HostPrintTerminal", "messageQueue", "QSYSOPR"},
		{"s", "5250", "MsgLibrary", "HostPrintTerminal", "messageLibrary", "*LIBL"},
		{"b", "Telnet5250", "Security", "HostPrintTerminal", "SSL", "false"},
		{"b", "Communication", "AutoConnect", "HostPrintTerminal", "autoConnect", "true"},
		{"b", "Telnet5250", "AutoReconnect", "HostPrintTerminal", "autoReconnect", "false"},
		{"s", "Telnet5250", "LUName", "HostPrintTerminal", "SLPAS400Name", null},
		{"s", "Telnet5250", "SLPScopeName", "HostPrintTerminal", "SLPScope", "*"},
		{"s", "Telnet5250", "SLPTimeOut", "HostPrintTerminal", "SLPMaxWaitTime", "200"},
		{"b", "Telnet5250", "SLPSupport", "HostPrintTerminal", "SLPEnabled", "false"},
		{"b", "Telnet5250", "SLPScopeOnly", "HostPrintTerminal", "SLPThisScopeOnly", "false"},
		{"a", "Assign", "LPT1", "HostPrintTerminal", "printerName", null},
	};

	/**
	 * Fallback for map_3270_printer when no printer-directory key matches the upper-cased PDT file
	 * name; e.g. "HPLJ4" gives "LaserPCL", which becomes "/pdfpdt/LaserPCL.hodpdt".
	 */
	private static final String pcomm3270PDT2PDT[][] = {
		// PCOMM PDT filename -> HOD PDT name
		{"ACTLZR2",	"basic"},
		{"BJ300",	"Proprinter"},
		{"EAP2250",	"basic"},
		{"EAP3250",	"basic"},
		{"EAP5500",	"basic"},
		{"EFX1170",	"basic"},
		{"EFX5000",	"basic"},
		{"EFX850",	"basic"},
		{"ELQ1070",	"basic"},
		{"ELQ2550",	"basic"},
		{"ELQ510",	"basic"},
		{"ELQ860",	"basic"},
		{"ELX810",	"basic"},
		{"EPLPCL4",	"LaserPCL"},
		{"EPLPCL5",	"LaserPCL"},
		{"ESQ1170",	"basic"},
		{"HPLJ4",	"LaserPCL"},
		{"HPLJII",	"LaserPCL"},
		{"HPLJII2",	"LaserPCL"},
		{"IBM3812",	"Proprinter"},
		{"IBM3816",	"Proprinter"},
		{"IBM38521",	"basic"},
		{"IBM38522",	"basic"},
		{"IBM4019",	"LaserPPDS"},
		{"IBM4072",	"LaserPPDS"},
		{"IBM4201",	"Proprinter"},
		{"IBM4202",	"Proprinter"},
		{"IBM4207",	"Proprinter"},
		{"IBM4208",	"Proprinter"},
		{"IBM5152",	"Proprinter"},
		{"IBM5182",	"Proprinter"},
		{"IBM5201",	"Proprinter"},
		{"IBM5202",	"Proprinter"},
		{"IBM5216",	"Proprinter"},
		{"IBM5223",	"Proprinter"},
		{"LBP4",	"basic"},
		{"LQ870",	"basic"},
		{"PRN3812",	"Proprinter"},
		{"PRN38521",	"basic"},
		{"PRN38522",	"basic"},
		{"PRN4019",	"LaserPPDS"},
		{"PRN4072",	"LaserPPDS"},
		{"PRN4202",	"Proprinter"},
		{"PRN5152",	"Proprinter"},
		{"PRN5182",	"Proprinter"},
		{"PRN5202",	"Proprinter"},
		{"PRN5216",	"Proprinter"},
		{"PRN5223",	"Proprinter"},
		{"IBM5577",	"ibm5577"},
		{"IBM5585",	"ibm5585t"},
		{"IBM5500",	"ibm5550"},
		{"esc_p",	"esc_pp"},
	};

	/**
	 * Used by map_5250_printer when host print transform is off and PCOMM uses a PDT; e.g.
	 * "hplj4.pdt" is stripped and upper-cased to "HPLJ4", giving printerModel "*HP4".
	 */
	private static final String pcomm5250PDT2HPT[][] = {
		// PCOMM PDT filename -> HOD HPT identifier
		{"EAP2250",		"*EPAP2250"},
		{"EAP3250",		"*EPAP3250"},
		{"EAP5500",		"*EPAP5500"},
		{"EFX1170",		"*EPFX1170"},
		{"EFX5000",		"*EPDFX5000"},
		{"EFX850",		"*EPFX850"},
		{"ELQ1070",		"*EPLQ1070"},
		{"ELQ2550",		"*EPLQ2550"},
		{"ELQ510",		"*EPLQ510"},
		{"ELQ860",		"*EPLQ860"},
		{"ELX810",		"*EPLX810"},
		{"EPLPCL4",		"*EPEPL7000"},
		{"EPLPCL5",		"*EPEPL8000"},
		{"ESQ1170",		"*EPSQ1170"},
		{"HPLJ4",		"*HP4"},
		{"HPLJII",		"*HPII"},
		{"HPLJII2",		"*HPII"},
		{"IBM3812",		"*IBM3812"},
		{"IBM3816",		"*IBM3816"},
		{"IBM4019",		"*IBM4019"},
		{"IBM4072",		"*IBM4072"},
		{"IBM4201",		"*IBM42011"},
		{"IBM4202",		"*IBM42021"},
		{"IBM4207",		"*IBM42071"},
		{"IBM4208",		"*IBM42081"},
		{"IBM5152",		"*IBM5152"},
		{"IBM5201",		"*IBM5201"},
		{"IBM5202",		"*IBM5202"},
		{"IBM5216",		"*IBM5216"},
		{"IBM5223",		"*IBM5223"},
		{"PRN3812",		"*IBM3812"},
		{"PRN4019",		"*IBM4019"},
		{"PRN4072",		"*IBM4072"},
		{"PRN4202",		"*IBM4202"},
		{"PRN5152",		"*IBM5152"},
		{"PRN5202",		"*IBM5202"},
		{"PRN5216",		"*IBM5216"},
		{"ACTLZR2",		"*EPLQ2550"},
		{"PRN5223",		"*IBM5223"},
	};

	/**
	 * Applied only to ManufacturerType values that none of the hand-coded model checks handle;
	 * e.g. "*IBM4029%20" becomes "*IBM4029_1", and an unlisted value passes through unchanged.
	 */
	private static final String pcomm5250HPT2HPT[][] = {
		// PCOMM HPT identifier -> HOD HPT Identifier
		{"*IBM4029%10",		"*IBM4029"},
		{"*IBM4029HP%10",	"*IBM4029HP"},
		{"*IBM4029%20",		"*IBM4029_1"},
		{"*IBM4029HP%20",	"*IBM4029HP_1"},
		{"*IBM4029%30",		"*IBM4029_2"},
		{"*IBM4029HP%30",	"*IBM4029HP_2"},
		{"*IBM4029%40",		"*IBM4029_3"},
		{"*IBM4029HP%40",	"*IBM4029HP_3"},
	};

	/**
	 * VT display mapping; the b- rows invert PCOMM flags, so NewLineCRLF=Y gives VTNewLine "false"
	 * and Echo Mode=N gives VTLocalEcho "true".
	 */
	private static final String pcommVTdisplay[][] = {
		// type (s=string, b=boolean, b-=negated boolean), PCOMM section, PCOMM key, HOD section, HOD key, default value
		{"s", "TelnetAscii", "HostName", "Terminal", "host", null},
		{"s", "TelnetAscii", "HostPortNumber", "Terminal", "port", "23"},
		{"s", "TelnetAscii", "Backup1HostName", "Terminal", "hostBackup1", null},
		{"s", "TelnetAscii", "Backup2HostName", "Terminal", "hostBackup2", null},
		{"s", "TelnetAscii", "Backup1HostPortNumber", "Terminal", "portBackup1", null},
		{"s", "TelnetAscii", "Backup2HostPortNumber", "Terminal", "portBackup2", null},
		{"b", "TelnetAscii", "Security", "Terminal", "SSL", "false"},
		{"b", "Communication", "AutoConnect", "Terminal", "autoConnect", "true"},
		{"b", "TelnetAscii", "AutoReconnect", "Terminal", "autoReconnect", "false"},
		{"b-", "Keyboard", "NewLineCRLF", "Terminal", "VTNewLine", "false"},
		{"b", "Keyboard", "BackspaceBS", "Terminal", "VTBackspace", "false"},
		{"b-", "VT", "Echo Mode", "Terminal", "VTLocalEcho", "false"},
		{"b", "Keyboard", "ApplicationCursor", "Terminal", "VTCursor", "false"},
		{"b", "Keyboard", "ApplicationNumPad", "Terminal", "VTKeypad", "false"},
		{"b", "VT", "Auto Wrap", "Terminal", "VTAutowrap", "false"},
		{"s", "TelnetAscii", "SLPScopeName", "Terminal", "SLPScope", "*"},
		{"s", "TelnetAscii", "SLPTimeOut", "Terminal", "SLPMaxWaitTime", "200"},
		{"b", "TelnetAscii", "SLPSupport", "Terminal", "SLPEnabled", "false"},
		{"b", "TelnetAscii", "SLPScopeOnly", "Terminal", "SLPThisScopeOnly", "false"},
        {"b-", "Printers", "IgnoreMarkedArea", "Terminal", "markedAreaPrintingEnabled", null},
	};

	/**
	 * Copied only when PCOMM does not use a PDT; the defaults column, e.g. maxLinesPerPage "060",
	 * is never applied to these keys, because prePopulate only reads the five session tables.
	 */
	private static final String pcomm3270PageSetupParms[][] = {
		{"s", "Printers", "CPI", "HostPrintTerminal", "charsPerInch", "10"},
		{"s", "Printers", "LPI", "HostPrintTerminal", "linesPerInch", "6"},
		{"s", "Printers", "MPL", "HostPrintTerminal", "maxLinesPerPage", "060"},
		{"s", "Printers", "MPP", "HostPrintTerminal", "maxCharsPerLine", "080"},
		{"b", "Printers", "PRTOPT1", "HostPrintTerminal", "suppressNullLines", "false"},
		{"b", "Printers", "PRTOPT2", "HostPrintTerminal", "printNullsAsSpaces", "true"},
		{"b", "Printers", "PRTOPT3", "HostPrintTerminal", "suppressAutoNewlineCR", "false"},
		{"b", "Printers", "PRTOPT4", "HostPrintTerminal", "suppressAutoNewlineNL", "false"},
		{"b", "Printers", "PRTOPT5", "HostPrintTerminal", "ignoreFFFirstPos", "false"},
		{"b", "Printers", "PRTOPT6", "HostPrintTerminal", "FFTakesPrintPos", "true"},
		{"b", "Printers", "FFAnyPos", "HostPrintTerminal", "formFeedPosition", "true"},
	};

	/**
	 * Copied only when 5250 HostPrintTransform is true; printerModel written from ManufacturerType
	 * here is later overwritten by the model-variant logic in map_5250_printer.
	 */
	private static final String pcomm5250HPTParms[][] = {
		{"b", "5250", "ASCII899", "HostPrintTerminal", "asciiCodePage899", null},
		{"s", "5250", "WsObject", "HostPrintTerminal", "customizingObject", null},
		{"s", "5250", "WsLibrary", "HostPrintTerminal", "customizingLibrary", null},
		{"s", "5250", "ManufacturerType", "HostPrintTerminal", "printerModel", null},
	};

	/**
	 * Maps a PCOMM paper source, upper-cased first, to the HOD drawer code; e.g. "*a4" becomes
	 * "*A4" and then "04". It serves both PaperSource1 and PaperSource2.
	 */
	private static final String pcomm5250PaperSource[][] = {
		{ "*NONE",		"FF"},
		{ "*MFRTYPMDL",	"FE"},
		{ "*LETTER",	"01"},
		{ "*LEGAL",		"02"},
		{ "*EXECUTIVE",	"03"},
		{ "*A4",		"04"},
		{ "*A5",		"05"},
		{ "*B5",		"06"},
		{ "*CONT80",	"07"},
		{ "*CONT132",	"08"},
		{ "*A3",		"0E"},
		{ "*B4",		"0F"},
		{ "*LEDGER",	"10"},
	};

	/**
	 * Maps the 5250 EnvelopType value, upper-cased first, to the HOD envelopeHopper code; e.g.
	 * "*DL" gives "0D", and an unlisted value writes nothing.
	 */
	private static final String pcomm5250EnvelopeType[][] = {
		{ "*NONE",		"FF"},
		{ "*MFRTYPMDL",	"FE"},
		{ "*B5",		"06"},
		{ "*MONARCH",	"09"},
		{ "*NUMBER9",	"0A"},
		{ "*NUMBER10",	"0B"},
		{ "*C5",		"0C"},
		{ "*DL",		"0D"},
	};

	/**
	 * Maps an upper-cased 5250 HostFont name to a HOD font id, e.g. "COURIER10" to "11"; map_Table
	 * returns the first row that matches.
	 */
	private static final String pcomm5250HostFont[][] = {
		{	"OCR-B",			"3"},
		{	"COURIER10",		"11"},
		{	"RHETORIC",			"5"},
		{	"PRESTIGEPICA",		"12"},
		{	"ARTISAN10",		"13"},
		{	"COURIERITARIC10",	"18"},
		{	"OCR-A",			"19"},
		{	"PICA",				"20"},
		{	"MATHSYMBOL",		"30"},
		{	"ORATORBOLD",		"38"},
		{	"GOTHICBOLD10",		"39"},
		{	"GOTHICTEXT10",		"66"},
		{	"ROMANTEXT10",		"41"},
		{	"SERIFTEXT10",		"42"},
		{	"SERIFITALIC10",	"43"},
		{	"KATAKANA",			"44"},
		{	"COURIERBOLD",		"46"},
		{	"SHALOM",			"50"},
		{	"GOTHICTEXT12",		"66"},
		{	"GOTHICITALIC12",	"68"},
		{	"GOTHICBOLD12",		"69"},
		{	"SERIFTEXT12",		"70"},
		{	"SERIFITALIC12",	"71"},
		{	"SERIFBOLD12",		"72"},
		{	"SYMBOLSCRIBE12",	"80"},
		{	"SCRIPT",			"84"},
		{	"COURIER12",		"85"},
		{	"PRESTIGEELITE",	"86"},
		{	"LETTERGOTHIC12",	"87"},
		{	"PRESTIGEELITEBOLD","91"},
		{	"LETTERGOTHICBOLD",	"110"},
		{	"PRESTIGEELITEITALIC","112"},
		{	"BOLDFACEITALIC",	"155"},
		{	"MODERN",			"158"},
		{	"BOLDFACE",			"159"},
		{	"ESSAY",			"160"},
		{	"ESSAYITALIC",		"162"},
		{	"ESSAYBOLD",		"163"},
		{	"BARAK",			"168"},
		{	"ESSAYLIGHT",		"173"},
		{	"DOCUMENT",			"175"},
		{	"GOTHICTEXT13",		"204"},
		{	"PRESTIGE15",		"221"},
		{	"COURIER15",		"223"},
		{	"MATHSYMBOL15",		"225"},
		{	"SERIFTEXT15",		"229"},
		{	"GOTHICTEXT15",		"230"},
	};

	/**
	 * Maps the VT "Machine Mode" value; both the spaced and the underscored spellings are listed,
	 * so "VT220 8BIT" and "VT220_8_BIT" both give "2".
	 */
	private static final String pcommVTTermType[][] = {
		{"VT220 7BIT",	"1"},
		{"VT340 7BIT",	"1"},
		{"VT420 7BIT",	"1"},
		{"VT220 8BIT",	"2"},
		{"VT340 8BIT",	"2"},
		{"VT420 8BIT",	"2"},

		{"VT220_7_BIT",	"1"},
		{"VT340_7_BIT",	"1"},
		{"VT420_7_BIT",	"1"},
		{"VT220_8_BIT",	"2"},
		{"VT340_8_BIT",	"2"},
		{"VT420_8_BIT",	"2"},

		{"VT100",		"3"},
		{"VTANSI",		"1"},
		{"VT52",		"4"},
	};

	/**
	 * Rows x columns string to model number; callers match case-insensitively, so "24X80" gives
	 * "2", and a size not listed leaves screenSize at its default.
	 */
	private static final String pcomm3270ScrnSz[][] = {
		{"24x80",	"2"},	/* model 2 */
		{"32x80",	"3"},	/* model 3 */
		{"43x80",	"4"},	/* model 4 */
		{"27x132",	"5"},	/* model 5 */
	};

	/**
	 * 5250 supports only the two sizes listed; any other ScreenSize value writes nothing.
	 */
	private static final String pcomm5250ScrnSz[][] = {
		{"24x80",	"2"},	/* model 2 */
		{"27x132",	"5"},	/* model 5 */
	};

	/**
	 * VT rows x columns to HOD screen size; "24x132" gives "6".
	 */
	private static final String pcommVTScrnSz[][] = {
		{"24x80",	"2"},
		{"24x132",	"6"},
	};

	/**
	 * Print buffer size is rows times columns, e.g. 27 x 132 = 3564, keyed by the 3270 ScreenSize
	 * string after it is lower-cased.
	 */
	private static final String pcomm3270PrtBuffSzMap[][] = {
		{"24x80", 	"1920"},
		{"32x80", 	"2560"},
		{"43x80", 	"3440"},
		{"27x132", 	"3564"},
	};

	/**
	 * Each row is PCOMM HostCodePage, HOD codePage, HOD codePageKey; the 3270 and 5250 mappers
	 * scan it linearly and stop at the first case-insensitive match, e.g. "037-U" gives "037" and
	 * "KEY_US".
	 */
	private static final String pcommCodePageMap[][] = {
		{"037-B",		"037",	"KEY_BELGIUM"},
		{"037-BY",		"037",	"KEY_BELARUS"},
		{"037-C",		"037",	"KEY_CANADA"},
		{"037-N",		"037",	"KEY_NETHERLANDS"},
		{"037-P",		"037",	"KEY_PORTUGAL"},
		{"037-U",		"037",	"KEY_US"},
		{"037-Z",		"037",	"KEY_BRAZIL"},
		{"1025-B", 		"1025",	"KEY_BULGARIA"},
		{"1025-BY",		"1025",	"KEY_BELARUS"},
		{"1025-M", 		"1025",	"KEY_MACEDONIA"},
		{"1025-R", 		"1025",	"KEY_RUSSIA"},
		{"1025-S", 		"1025",	"KEY_SERBIA_MONTEGRO"},
		{"1026-T", 		"1026",	"KEY_TURKEY"},
		{"1112-LT",		"1112",	"KEY_LITHUANIA"},
		{"1112-LV",		"1112",	"KEY_LATVIA"},
		{"1122-EE",		"1122",	"KEY_ESTONIA"},
		{"1123-UA",		"1123",	"KEY_UKRAINE"},
		{"1140-C",		"1140",	"KEY_CANADA_EURO"},
		{"1140-N",		"1140",	"KEY_NETHERLANDS_EURO"},
		{"1140-P",		"1140",	"KEY_PORTUGAL_EURO"},
		{"1140-U",		"1140",	"KEY_US_EURO"},
		{"1140-Z",		"1140",	"KEY_BRAZIL_EURO"},
		{"1141-A",		"1141",	"KEY_AUSTRIA_EURO"},
		{"1141-G",		"1141",	"KEY_GERMANY_EURO"},
		{"1142-D",		"1142",	"KEY_DENMARK_EURO"},
		{"1142-N",		"1142",	"KEY_NORWAY_EURO"},
		{"1143-F",		"1143",	"KEY_FINLAND_EURO"},
		{"1143-S",		"1143",	"KEY_SWEDEN_EURO"},
		{"1144-I",		"1144",	"KEY_ITALY_EURO"},
		{"1145-L",		"1145",	"KEY_LATIN_AMERICA_EURO"},
		{"1145-S",		"1145",	"KEY_SPAIN_EURO"},
		{"1146-U",		"1146",	"KEY_UNITED_KINGDOM_EURO"},
		{"1147-F",		"1147",	"KEY_FRANCE_EURO"},
		{"1148-B",		"1148",	"KEY_BELGIUM_EURO"},
		{"1148-C",		"1148",	"KEY_MULTILINGUAL_EURO"},
		{"1148-SF",		"1148",	"KEY_MULTILINGUAL_EURO"},
		{"1148-SG",		"1148",	"KEY_MULTILINGUAL_EURO"},
		{"1148-M",		"1148",	"KEY_MULTILINGUAL_EURO"},
		{"1149-I",		"1149",	"KEY_ICELAND_EURO"},
		{"273-A",		"273",	"KEY_AUSTRIA"},
		{"273-G",		"273",	"KEY_GERMANY"},
		{"277-D",		"277",	"KEY_DENMARK"},
		{"277-N",		"277",	"KEY_NORWAY"},
		{"278-F",		"278",	"KEY_FINLAND"},
		{"278-S",		"278",	"KEY_SWEDEN"},
		{"280-I",		"280",	"KEY_ITALY"},
		{"284-L",		"284",	"KEY_LATIN_AMERICA"},
		{"284-S",		"284",	"KEY_SPAIN"},
		{"285-U",		"285",	"KEY_UNITED_KINGDOM"},
		{"297-F",		"297",	"KEY_FRANCE"},
		{"420-A",		"420",	"KEY_ARABIC"},
		{"424-I",		"424",	"KEY_HEBREW"},
		{"500-A",		"500",	"KEY_MULTILINGUAL"},
		{"500-M",		"500",	"KEY_MULTILINGUAL"},
		{"500-AL",		"500",	"KEY_MULTILINGUAL"},
		{"500-B",		"500",	"KEY_MULTILINGUAL"},
		{"500-C",		"500",	"KEY_MULTILINGUAL"},
		{"500-D",		"500",	"KEY_MULTILINGUAL"},
		{"500-F",		"500",	"KEY_MULTILINGUAL"},
		{"500-FI",		"500",	"KEY_MULTILINGUAL"},
		{"500-G",		"500",	"KEY_MULTILINGUAL"},
		{"500-I",		"500",	"KEY_MULTILINGUAL"},
		{"500-N",		"500",	"KEY_MULTILINGUAL"},
		{"500-NO",		"500",	"KEY_MULTILINGUAL"},
		{"500-P",		"500",	"KEY_MULTILINGUAL"},
		{"500-SF",		"500",	"KEY_MULTILINGUAL"},
		{"500-SG",		"500",	"KEY_MULTILINGUAL"},
		{"500-SP",		"500",	"KEY_MULTILINGUAL"},
		{"500-SW",		"500",	"KEY_MULTILINGUAL"},
		{"500-UK",		"500",	"KEY_MULTILINGUAL"},
		{"500-US",		"500",	"KEY_MULTILINGUAL"},
		{"803-I",		"803",	"KEY_HEBREW_OLD"},
		{"870-BH",		"870",	"KEY_BOSNIA_HERZEGOVINA"},
		{"870-CR",		"870",	"KEY_CROATIA"},
		{"870-CZ",		"870",	"KEY_CZECH"},
		{"870-H",		"870",	"KEY_HUNGARY"},
		{"870-P",		"870",	"KEY_POLAND"},
		{"870-R",		"870",	"KEY_ROMANIA"},
		{"870-SK",		"870",	"KEY_SLOVAKIA"},
		{"870-SV",		"870",	"KEY_SLOVENIA"},
		{"871-I",		"871",	"KEY_ICELAND"},
		{"875-G",		"875",	"KEY_GREECE"},
		{"924-M",		"924",	"KEY_MULTILINGUAL_ISO_EURO"},
		{"930-JK",		"930",	"KEY_JAPAN_KATAKANA"},
		{"930-JKE",		"930",	"KEY_JAPAN_KATAKANA_EX"},
		{"931-JL",		"939",	"KEY_JAPAN_ENGLISH"},
		{"939-JLE",		"939",	"KEY_JAPAN_ENGLISH_EX"},
		{"937-T",		"937",	"KEY_ROC"},
		{"937-TE",		"937",	"KEY_ROC_EX"},
		{"933-K",		"933",	"KEY_KOREA"},
		{"933-K Extended","933",	"KEY_KOREA_EX"},
		{"1388-P",		"1388",	"KEY_PRC"},
		{"1388-P Extended","1388",	"KEY_PRC_EX"},
		{"1130-V",		"1130", "KEY_VIETNAMESE"},
		{"1164-V",		"1164", "KEY_VIETNAMESE_EURO"},
		{"1132-L",      "1132", "KEY_LAO_LANG"},

		{"1153-CR",     "1153", "KEY_CROATIA_EURO"},
		{"1153-CZ",     "1153", "KEY_CZECH_EURO"},
		{"1153-H",      "1153", "KEY_HUNGARY_EURO"},
		{"1153-P",      "1153", "KEY_POLAND_EURO"},
		{"1153-R",      "1153", "KEY_ROMANIA_EURO"},
		{"1153-SK",     "1153", "KEY_SLOVAKIA_EURO"},
		{"1153-SV",     "1153", "KEY_SLOVENIA_EURO"},
		{"1154-B",      "1154", "KEY_BULGARIA_EURO"},
		{"1154-BY",     "1154", "KEY_BELARUS_EURO"},
		{"1154-M",      "1154", "KEY_MACEDONIA_EURO"},
		{"1154-R",      "1154", "KEY_RUSSIA_EURO"},
		{"1154-SC",     "1154", "KEY_SERBIA_MONTEGRO_EURO"},
		{"1155-T",      "1155", "KEY_TURKEY_EURO"},
		{"1156-LT",     "1156", "KEY_LITHUANIA_EURO"},
		{"1156-LV",     "1156", "KEY_LATVIA_EURO"},
		{"1157-EE",     "1157", "KEY_ESTONIA_EURO"},
		{"1158-UA",     "1158", "KEY_UKRAINE_EURO"},

		{"1160-TH",     "1160", "KEY_THAI_EURO"},
        {"290-J",       "930",  "KEY_JAPAN_KATAKANA"},
        
		{"1364-K",		"1364", "KEY_KOREA_EURO"},
		{"1371-T",		"1371",	"KEY_ROC_EURO"},
		{"1390-JK",		"1390",	"KEY_JAPAN_KATAKANA_EX_EURO"},
		{"1399-JL",		"1399",	"KEY_JAPAN_LATIN_EXTENDED"},
	};

	/**
	 * VT national code pages keyed by name; map_vt_display consults it only when CodePageType is
	 * not "Multinational"; e.g. "German" gives "1011" and "KEY_GERMAN".
	 */
	private static final String pcommVTCodePageMap[][] = {
		{"US",				"1100", "KEY_US"},
		{"German",			"1011", "KEY_GERMAN"},
		{"Italian",			"1012", "KEY_ITALIAN"},
		{"Canadian French",	"1020", "KEY_FRENCH/CANADIAN"},
		{"Swiss French",	"1021", "KEY_SWISS"},
		{"Swiss German",	"1021", "KEY_SWISS"},
		{"Spanish",			"1023", "KEY_SPANISH"},
		{"UK",				"1101", "KEY_BRITISH"},
		{"Finnish",			"1103", "KEY_FINNISH"},
		{"French",			"1104", "KEY_FRENCH"},
		{"Norwegian",		"1105", "KEY_NORWEGIAN/DANISH"},
		{"Danish",			"1105", "KEY_NORWEGIAN/DANISH"},
		{"Swedish",			"1106", "KEY_SWEDISH"},
		{"Belgian",			"1104", "KEY_FRENCH"},
	};

	/**
	 * map_color reads each PCOMM key from the Colors section; only "fb" rows may take a second hex
	 * token as background, while "f" rows use only the first token.
	 */
	private static final String pcomm3270ColorMap[][] = {
		// PCOMM Key, HOD Key, color type (f=foreground, b=background, fb=both)
		{"BaseColorNormalUnprotected", "bNU", "fb"},
		{"BaseColorIntensifiedUnprotected", "bIU", "fb"},
		{"BaseColorNormalProtected", "bNP", "fb"},
		{"BaseColorIntensifiedProtected", "bIP", "fb"},

		{"ExtendedColorBlue", "eBL", "f"},
		{"ExtendedColorGreen", "eGN", "f"},
		{"ExtendedColorPink", "ePK", "f"},
		{"ExtendedColorRed", "eRD", "f"},
		{"ExtendedColorTurquoise", "eTQ", "f"},
		{"ExtendedColorWhite", "eWT", "f"},
		{"ExtendedColorYellow", "eYW", "f"},
		{"ExtendedColorDefaultHighlight", "eDI", "fb"},
		{"ExtendedColorDefaultNohighlight", "eDF", "fb"},
	};

	/**
	 * For 5250 every extended color is "fb"; "b" rows such as OIAColorBackground take the PCOMM
	 * value as background and pair it with foreground FFFFFF inside map_color.
	 */
	private static final String pcomm5250ColorMap[][] = {
		// PCOMM Key, HOD Key, color type (f=foreground, b=background, fb=both)
		{"ExtendedColorBlue", "fBL", "fb"},
		{"ExtendedColorGreen", "fGN", "fb"},
		{"ExtendedColorPink", "fPK", "fb"},
		{"ExtendedColorRed", "fRD", "fb"},
		{"ExtendedColorTurquoise", "fTQ", "fb"},
		{"ExtendedColorWhite", "fWT", "fb"},
		{"ExtendedColorYellow", "fYW", "fb"},

        // OIA colors
        {"OIAColorStatusIndicators", "oSI", "f"},
        {"OIAColorInformationIndicators", "oII", "f"},
        {"OIAColorAttentionIndicators", "oAI", "f"},
        {"OIAColorErrorIndicators", "oEI", "f"},
        {"OIAColorBackground", "oOB", "b"},
        
        // terminal screen color
        {"OtherScreenColor", "sBG", "b"},
        
        // Rule line color
        {"OtherRuleLine", "cRC", "f"},
        
        // Column Separator color
        {"OtherColumnSeparator", "cCS", "f"},
	};

	/**
	 * Sets the shared PDT path prefix and suffix on each construction, so the static fields are
	 * only usable after an instance exists, and creates the Environment used for locale checks.
	 */
	public PCOMMMapper() {
		PDFPDTPFX = "/pdfpdt/";
		HODPDTSFX = ".hodpdt";
		env = Environment.createEnvironment();
	}

	/** do the work... */
	public void map() throws GenericHODException {

		// Default title is the profile file name without directory or extension, e.g. "host.ws"
		// gives "host"; a non-blank Profile.Description replaces it.
		String title = denudeFilename(filename);

		try {

			String perhapsTitle = getPCOMMProp("Profile", "Description");
			if (perhapsTitle != null && perhapsTitle.trim().length() > 0)
				title = perhapsTitle;

			// Communication.Link picks the session family; its value is also passed to
			// map_security as the PCOMM section that holds SecurityProtocol for 3270 and 5250.
			String protocol = getPCOMMProp("Communication", "Link");

			if (protocol != null) {
				if (protocol.equalsIgnoreCase("telnet3270")) {

					// A missing SessionType is treated as a display session, while an unrecognised
					// one is reported through handleError with code 1.
					String sessionType = getPCOMMProp("3270", "SessionType");
					if (sessionType != null) {
						if (sessionType.equalsIgnoreCase("display")) {
		                    map_3270_display(title);
		                    map_security(protocol, "Terminal");
						} else if (sessionType.equalsIgnoreCase("Printer")) {
		                    map_3270_printer(title);
		                    map_security(protocol, "HostPrintTerminal");
						} else
							handleError(1,"KEY_IMPEXP_UNKNOWN_PCOMM");
					} else {
						map_3270_display(title);
                        map_security(protocol, "Terminal");
					}
						
				} else if (protocol.equalsIgnoreCase("telnet5250")) {

					String sessionType = getPCOMMProp("5250", "SessionType");
					if (sessionType != null) {
						if (sessionType.equalsIgnoreCase("Display")) {
							map_5250_display(title);
							map_security(protocol, "Terminal");
						} else if (sessionType.equalsIgnoreCase("Printer")) {
	                        map_5250_printer(title);
	                        map_security(protocol, "HostPrintTerminal");
						} else
							handleError(1,"KEY_IMPEXP_UNKNOWN_PCOMM");
					} else {
						map_5250_display(title);
						map_security(protocol, "Terminal");
					}

                    // Sets the icon name early for 5250; the unconditional Icon name write after
                    // the protocol dispatch writes the same title again.
                    setHODProp("Icon","name", title);
						
				} else if (protocol.equalsIgnoreCase("telnetVT")) {

					map_vt_display(title);
					// The VT security settings live in the TelnetAscii section, not one named
					// after the "telnetVT" link value; getPCOMMProp upper-cases the name, so the
					// case here does not matter.
					map_security("telnetASCII", "Terminal");
						
				} else
					handleError(1,"KEY_IMPEXP_UNKNOWN_PCOMM");
			} else
				handleError(1,"KEY_IMPEXP_UNKNOWN_PCOMM");

			// Under the ACS package a Window.UserTitle replaces the icon name; otherwise the
			// description or file-name title stays.
			setHODProp("Icon","name", title);
            if (BaseEnvironment.isAcsPackage()) {
                String titleBarTxt = this.getPCOMMProp("Window", "UserTitle");
                if (titleBarTxt != null)
                    setHODProp("Icon","name", titleBarTxt);
            }
			// Runs only when mapping finishes without an exception, after all sections have been
			// written.
			postProcess();
									
		} catch (GenericHODException g) {
			// A GenericHODException from handleError or a mapper passes through unchanged, so it
			// is not wrapped a second time by the generic handler below.
			throw g;
		} catch (Exception r) {
			if (DebugFlag.DEBUG && traceProvider != null)
				traceProvider.traceMessage(1,
					this,
					"Caught random exception" + r);
			// Any other failure, such as NumberFormatException from a malformed hex color in
			// map_color, is reported as code 1 with the cause attached.
			handleError(1, "KEY_IMPEXP_UNKNOWN_PCOMM", r);
		}
	}

	private void map_3270_display(String title) throws GenericHODException
	{
		String value = null, codePage = null, codePageKey = null;

		// Must come before any setHODProp call, because it seeds config with the base-class and
		// table defaults that the later writes overwrite.
		prePopulate("com.ibm.eNetwork.HOD.icons.Icon3270");

		setHODProp("Terminal", "sessionName", title);

        // default TNEnhanced to true; DisableTN3270E may override it below
        setHODProp("Terminal", "TNEnhanced", "true");
        
		// most general keys can be directly mapped
		map_StraightAcross(pcomm3270display);

		// handle screen size...
		value = getPCOMMProp("3270", "ScreenSize");
		if (value != null) {
			// Upper-cased for consistency with the other mappers; map_Table ignores case anyway,
			// so "24x80" and "24X80" both give "2".
			value = value.toUpperCase();
			value =  map_Table(pcomm3270ScrnSz, value);
			if (value != null)
				setHODProp("Terminal", "screenSize", value);
		}

		// handle host code page...
		value = getPCOMMProp("3270", "HostCodePage");
		if (value != null) {
			value = value.toUpperCase();
			// Linear first-match scan; codePage stays null when no row matches, and then neither
			// codePage nor codePageKey is written.
			for (int i = 0; i < pcommCodePageMap.length; i++) {
				if (value.equalsIgnoreCase(pcommCodePageMap[i][0])) {
					codePage = pcommCodePageMap[i][1];
					codePageKey = pcommCodePageMap[i][2];
					break;
				}
			}

			if (codePage != null) {
				setHODProp("Terminal", "codePage", codePage);
				setHODProp("Terminal", "codePageKey", codePageKey);
			} else {
				if (DebugFlag.DEBUG && traceProvider != null)
					traceProvider.traceMessage(1, 
						this, "Target codepage not found for PCOMM codepage = " + value);
			}
		}

		// HOD lumps loadPSS and HostGraphics together, PCOMM doesn't....

		String loadPSS = getPCOMMProp("3270", "LoadPSS");
		// An absent LoadPSS or HostGraphics is replaced with "false" before testing, so a single
		// true flag, e.g. LoadPSS=Y with HostGraphics missing, still enables hostGraphics.
		String useHostGraphics = getPCOMMProp("3270", "HostGraphics");

		// HOD only has one flag for both, so turn that flag on if *either*
		// is true.  An undefined flag is treated as false.

		if (useHostGraphics == null)
			useHostGraphics = "false";

		if (loadPSS == null)
			loadPSS = "false";

		if (evalBool(useHostGraphics) || evalBool(loadPSS)) {
			setHODProp("Terminal", "hostGraphics", "true");

			value = null;
			// QueryReplyMode "Auto" gives cell size "0"; any other mode falls back to
			// CharacterCellSize, and a missing QueryReplyMode writes no graphicsCellSize at all.
			value = getPCOMMProp("3270", "QueryReplyMode");
			if (value != null) {
				if (value.equalsIgnoreCase("Auto")) {
					value = "0";
				} else {
					value = null;
					value = getPCOMMProp("3270", "CharacterCellSize");
					if (value != null)
						value = map_Table(pcomm3270characterCellSize, value);
				}
			}
			if (value != null)
				setHODProp("Terminal","graphicsCellSize", value);
		}

		// Runs for every 3270 display, unlike 5250, where colors are mapped only under the ACS
		// package.
		map_color(pcomm3270ColorMap);
	}

	private void map_3270_printer(String title) throws GenericHODException
	{
		String value = null;
		// needFile is set only when one of the two print-to-disk modes is on, and it decides
		// whether printFileName is built below.
		boolean needFile = false;
		String fileName = null, filePath = "";
		String codePage = null, codePageKey = null;
                 
		prePopulate("com.ibm.eNetwork.HOD.icons.HostPrintIcon");
		setHODProp("HostPrintTerminal", "sessionName", title);
		map_StraightAcross(pcomm3270print);

		value = getPCOMMProp("Printers", "Prt2Dsk");
		// Prt2Dsk takes priority over Prt2DskSep; if neither is true, output goes to the printer
		// and printFileName is not written.
		if (evalBool(value)) {
			setHODProp("HostPrintTerminal", "printDestination", "false");
			setHODProp("HostPrintTerminal", "separateFiles", "false");
			filePath = getPCOMMProp("Printers", "Prt2Dskpath");
			fileName = getPCOMMProp("Printers", "Prt2Dskfile");
			needFile = true;
		} else {
			value = getPCOMMProp("Printers", "Prt2DskSep");
			if (evalBool(value)) {
				setHODProp("HostPrintTerminal", "printDestination", "false");
				setHODProp("HostPrintTerminal", "separateFiles", "true");
				filePath = getPCOMMProp("Printers", "Prt2DskSeppath");
				fileName = getPCOMMProp("Printers", "Prt2DskSepfile");
				needFile = true;
			} else {
				setHODProp("HostPrintTerminal", "printDestination", "true");
			}
		}

		if (needFile) {
			if (filePath == null)
				filePath = "";
			// Adds a trailing separator only when one is missing, so a path that already ends with
			// File.separator is not doubled; with no path the file name gets a leading separator.
			if (!filePath.endsWith(File.separator))
				filePath += File.separator;
			if (fileName != null)
				setHODProp("HostPrintTerminal", "printFileName", filePath + fileName);
		}

		// Lower-cased to match the table spelling before lookup, e.g. "24X80" gives "1920"; a size
		// not listed writes no printBufferSize.
		value = getPCOMMProp("3270", "ScreenSize");
		if (value != null) {
			value = value.toLowerCase();
			value = map_Table(pcomm3270PrtBuffSzMap, value);
		}
		if (value != null)
			setHODProp("HostPrintTerminal", "printBufferSize", value);

		value = getPCOMMProp("3270", "HostCodePage");
		if (value != null) {
			value = value.toUpperCase();
			for (int i = 0; i < pcommCodePageMap.length; i++) {
				if (value.equalsIgnoreCase(pcommCodePageMap[i][0])) {
					codePage = pcommCodePageMap[i][1];
					codePageKey = pcommCodePageMap[i][2];
					break;
				}
			}

			if (codePage != null) {
				setHODProp("HostPrintTerminal", "codePage", codePage);
				setHODProp("HostPrintTerminal", "codePageKey", codePageKey);
			} else {
				if (DebugFlag.DEBUG && traceProvider != null)
					traceProvider.traceMessage(1, this,
						"Target codepage not found for PCOMM codepage = " + value);
			}
		}

		// map PDT/Emulation Type
		boolean usePCOMMPDT = evalBool(getPCOMMProp("Printers", "PDT"));

		// Without a PCOMM PDT the HOD basic PDT is used, and the page setup values from PCOMM's
		// own preferences are copied instead.
		if (!usePCOMMPDT) {
			value = PDFPDTPFX + DEFAULT_PDT + HODPDTSFX;
			if (DebugFlag.DEBUG && traceProvider != null)
				traceProvider.traceMessage(2, this, "Setting PDT file to " + value);
			setHODProp("HostPrintTerminal", "PDTFile", value);

			// set PDT values from prefs dialog if PCOMM wasn't using PDT...
			map_StraightAcross(pcomm3270PageSetupParms);
		} else {
			String pdtName = null;

			try {
				// now check driver by driver to set HOD printer
				value = getPCOMMProp("Printers", "PDTFile");
				if (value != null) {
					// strip extension off PCOMM PDT file name (.pdt)
					int idx = value.lastIndexOf(".");
					// idx is taken from the original value and applied to the upper-cased copy,
					// e.g. "hplj4.pdt" gives "HPLJ4"; a name with no dot is kept whole.
					String pcFileName = value.toUpperCase();
					if (idx >= 0)
						pcFileName = pcFileName.substring(0, idx);

					if (DebugFlag.DEBUG && traceProvider != null)
						traceProvider.traceMessage(2, this, "PCOMM Filename='" + pcFileName + "'");

					// Failures while building or reading the printer directory are caught below
					// and logged; pdtName then stays null and falls back to "basic".
					PrinterNameDirectory pnd = PrinterNameDirectory.createPrinterNameDirectory(false, "");

					// Stops at the first matching key; the matched name keeps the spelling of the
					// directory key, not of the PCOMM file.
					Enumeration e = pnd.getPrinterNameProperties().keys();
					while (e.hasMoreElements() && pdtName == null) {
						String propKey = (String) e.nextElement();
						// Requires the rest of the key after the first 8 characters to be exactly
						// as long as the file name, so "KEY_PDT_HPLJ4" matches "HPLJ4" but
						// "KEY_PDT_HPLJ4X" does not; the comparison ignores case.
						int len = propKey.length() - KEY_PDT_LEN;
						if (len > 0 && len == pcFileName.length())
							if (propKey.regionMatches(true, KEY_PDT_LEN, pcFileName, 0, len)) {
								pdtName = propKey.substring(KEY_PDT_LEN);
								if (DebugFlag.DEBUG && traceProvider != null)
									traceProvider.traceMessage(3, this,
										"Pcomm file " + pcFileName + " mapped to " + pdtName);
							}
					}
						
					// Directory match first, then the static table; if both fail, pdtName stays
					// null and is set to DEFAULT_PDT further on.
					if (pdtName == null)
						pdtName = map_Table(pcomm3270PDT2PDT, pcFileName);

					// usePDT becomes "true" whenever a PDTFile value exists, even if its name only
					// resolved to the default.
					setHODProp("HostPrintTerminal", "usePDT", "true");
				} else {
					setHODProp("HostPrintTerminal","usePDT","false");
				}
			} catch (Exception e) {
				// The exception is swallowed, so a failed directory lookup still produces a
				// PDTFile setting, usually the basic one.
				if (DebugFlag.DEBUG && traceProvider != null)
					traceProvider.traceMessage(1, this, "Could not obtain list of Printers.");
				e.printStackTrace();
			}

			// last ditch, set the pdt name to basic
			if (pdtName == null)
				pdtName = DEFAULT_PDT;

			// ibm5577 has Korean and Taiwanese variants chosen by locale
			if (env != null && pdtName.equalsIgnoreCase("ibm5577")) {
				// Locale country KR appends "k" and TW appends "t", e.g. "ibm5577" becomes
				// "ibm5577k"; other countries keep the plain name.
				String lang = env.getLocale().getCountry();
				if (lang.equals("KR"))
					pdtName += "k";
				else if (lang.equals("TW"))
					pdtName += "t";
			}

            // Builds the final path, e.g. "/pdfpdt/ibm5577k.hodpdt".
            pdtName = PDFPDTPFX + pdtName + HODPDTSFX;

			if (DebugFlag.DEBUG && traceProvider != null)
				traceProvider.traceMessage(2, this,
					"Setting HostPrintTerminal.PDTFile to " + pdtName);
			setHODProp("HostPrintTerminal", "PDTFile", pdtName);
         }

		// print font...
		value = getPCOMMProp("Printers", "FaceName");
		if (value != null) {
			// Only values that contain "[" are cleaned: every bracket becomes a space and the ends
			// are trimmed, so "[Courier New]" gives "Courier New".
			if (value.indexOf("[") >= 0) {
				String noBrackets = value.replace('[', ' ');
				noBrackets = noBrackets.replace(']', ' ');
				noBrackets = noBrackets.trim();
				setHODProp("HostPrintTerminal", "faceName", noBrackets);
			} else
				setHODProp("HostPrintTerminal", "faceName", value);
		}

       
		value = getPCOMMProp("Printers", "printer");
		if (value != null) {
			// Only the first comma-separated token is used; an empty value has no token and writes
			// nothing.
			StringTokenizer st = new StringTokenizer(value, ",");
			if (st.hasMoreTokens()) {
				value = st.nextToken();

				// Case-sensitive check; "DEFAULT" turns on the Windows default printer and stores
				// an empty windowsPrinterName.
				if (value.equals("DEFAULT")) {
					setHODProp("HostPrintTerminal", "useWindowsDefaultPrinter", "true");
					value = "";
				} else {
					setHODProp("HostPrintTerminal", "useWindowsDefaultPrinter","false");
				}
				setHODProp("HostPrintTerminal", "windowsPrinterName", value);
			}
		}

        // map GDI printing related values
        map_StraightAcross(pcomm3270GDIprint);
	}

	/**
	 * Maps a 5250 display session; the base steps match the 3270 display, while sign-on, Kerberos,
	 * colors and window setup are mapped only under the ACS package.
	 */
	private void map_5250_display(String title) throws GenericHODException
	{
		String value = null, codePage = null, codePageKey = null;

		prePopulate("com.ibm.eNetwork.HOD.icons.Icon5250");

		setHODProp("Terminal", "sessionName", title);
		map_StraightAcross(pcomm5250display);

		value = getPCOMMProp("5250", "ScreenSize");
		if (value != null) {
			value = value.toLowerCase();
			value = map_Table(pcomm5250ScrnSz, value);
			if (value != null)
				setHODProp("Terminal", "screenSize", value);
		}

		value = getPCOMMProp("5250", "HostCodePage");
		if (value != null) {
			value = value.toUpperCase();
			for (int i = 0; i < pcommCodePageMap.length; i++) {
				if (value.equalsIgnoreCase(pcommCodePageMap[i][0])) {
					codePage = pcommCodePageMap[i][1];
					codePageKey = pcommCodePageMap[i][2];
					break;
				}
			}

			if (codePage != null) {
				setHODProp("Terminal", "codePage", codePage);
				setHODProp("Terminal", "codePageKey", codePageKey);
			} else {
				if (DebugFlag.DEBUG && traceProvider != null)
					traceProvider.traceMessage(1, this,
						"Target codepage not found for PCOMM codepage = " + value);
			}
		}

        // Outside the ACS package, no 5250 color, SSO or window setup values are mapped from
        // PCOMM.
        if (BaseEnvironment.isAcsPackage()) {
            
            // bypass signon
            value = getPCOMMProp("5250", "BypassSignon");
            // Only a "Y" in any case counts here, not the wider evalBool rules; Kerberos below
            // sets ssoEnabled as well and adds the ticket type and prompt.
            if (value != null && value.equalsIgnoreCase("Y")) {
                setHODProp("Terminal", "ssoEnabled", "true");
            }
            
            // KerberosAuthentication
            value = getPCOMMProp("Telnet5250", "KerberosAuthentication");
            if (value != null && value.equalsIgnoreCase("Y")) {
                setHODProp("Terminal", "ssoEnabled", "true");
                setHODProp("Terminal", "ssoType", "ssoUserKerberosTicket");
                setHODProp("Terminal", "acsPasswordPrompt", "5_kerberos");
            }
            
            // A malformed color value throws from here; the exception leaves map_5250_display and
            // is reported by map, so mapWindowSetup is not reached.
            map_color(pcomm5250ColorMap);
            
            // mark the remapped colors as converted values
            Properties colors = config.get("ColorRemap");
                    
            if (colors != null) {
                LogUtility.logConfig("Assigning the mapped type for converted colors");
                // Written only when ColorRemap exists after mapping; the marker is the decimal
                // string of this fixed long constant.
                colors.put("mappedType",
                   String.valueOf(-936748722493063168L));
            }
            else {
                LogUtility.logConfig("No colors were converted");
            }
            
            // Map Window Setup Flags to the HOD Profile
            mapWindowSetup();
        }

    }

	private void map_5250_printer(String title) throws GenericHODException
	{
		String value = null;
		String fileName = null, filePath = "";
		boolean needFile = false;
		String codePage = null, codePageKey = null;

		prePopulate("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250");
		setHODProp("HostPrintTerminal", "sessionName", title);

		map_StraightAcross(pcomm5250print);
		// Always set for 5250 printing, whatever printDestination is; unlike the 3270 printer,
		// separateFiles is not written for either disk mode.
		setHODProp("HostPrintTerminal", "useWindowsPrinter", "true");

		// fill in print destination info (disk/printer,path/file)
		value = getPCOMMProp("Printers", "Prt2Dsk");
		// Same disk-or-printer choice and path building as the 3270 printer path, with Prt2Dsk
		// checked before Prt2DskSep.
		if (evalBool(value)) {
			setHODProp("HostPrintTerminal", "printDestination", "false");
			filePath = getPCOMMProp("Printers", "Prt2Dskpath");
			fileName = getPCOMMProp("Printers", "Prt2Dskfile");
			needFile = true;
		} else {
			value = getPCOMMProp("Printers", "Prt2DskSep");
			if (evalBool(value)) {
				setHODProp("HostPrintTerminal", "printDestination", "false");
				filePath = getPCOMMProp("Printers", "Prt2DskSeppath");
				fileName = getPCOMMProp("Printers", "Prt2DskSepfile");
				needFile = true;
			} else
				setHODProp("HostPrintTerminal", "printDestination", "true");
		}

		if (needFile) {
			if (filePath == null)
				filePath = "";
			if (!filePath.endsWith(File.separator))
				filePath += File.separator;
			if (fileName != null)
				setHODProp("HostPrintTerminal", "printFileName", filePath + fileName);
		}

		// Same first-match code page scan as the 3270 mappers, with the values written to
		// HostPrintTerminal.
		value = getPCOMMProp("5250", "HostCodePage");
		if (value != null) {
			value = value.toUpperCase();
			for (int i = 0; i < pcommCodePageMap.length; i++) {
				if (value.equalsIgnoreCase(pcommCodePageMap[i][0])) {
					codePage = pcommCodePageMap[i][1];
					codePageKey = pcommCodePageMap[i][2];
					break;
				}
			}

			if (codePage != null) {
				setHODProp("HostPrintTerminal", "codePage", codePage);
				setHODProp("HostPrintTerminal", "codePageKey", codePageKey);
			} else {
				if (DebugFlag.DEBUG && traceProvider != null)
					traceProvider.traceMessage(1, this,
						"Target codepage not found for PCOMM codepage = " + value);
			}
		}

		// An unlisted font name writes nothing, so hostFont keeps whatever prePopulate left.
		value = getPCOMMProp("5250", "HostFont");
		if (value != null) {
			value = value.toUpperCase();
			value = map_Table(pcomm5250HostFont, value);
			if (value != null)
				setHODProp("HostPrintTerminal", "hostFont", value);
		}

		// does pcomm host print transform?
		boolean pcommHPT = evalBool(getPCOMMProp("5250", "HostPrintTransform"));

		// With host print transform on, the printer model comes from ManufacturerType; otherwise
		// it comes from the PDT file or the *IBM42011 default.
		if (pcommHPT) {
			map_StraightAcross(pcomm5250HPTParms);
			setHODProp("HostPrintTerminal", "usePDT", "false");

			// map printer model; HOD has different list for each driver...
			value = getPCOMMProp("5250", "ManufacturerType");
			if (value != null) {
				// equalsIgnoreCase accepts "*wscst" in any case, while startsWith only accepts an
				// upper-case "*WSCST" prefix followed by more text.
				if (value.equalsIgnoreCase("*WSCST") || value.startsWith("*WSCST")) {
					setHODProp("HostPrintTerminal", "useCustomizingObject", "true");
					setHODProp("HostPrintTerminal", "printerModel", "*IBM42011");
					setHODProp("HostPrintTerminal", "printerManufacturer", "IBM");
				} else {
					String modelName = getPCOMMProp("5250", "ManufacturerModel");
					String modelNumber;
					if (modelName != null) {
						modelName = modelName.toUpperCase();
						modelNumber = "";
						// Each of these models gets the "_1" variant only when the model text
						// contains the marker, e.g. "*IBM4019" with model "4019E" gives
						// "*IBM4019_1".
						if (value.equalsIgnoreCase("*IBM39302") && modelName.indexOf("02D") >= 0)
							modelNumber = value + "_1";
						else if (value.equalsIgnoreCase("*IBM39303") && modelName.indexOf("03D") >= 0)
							modelNumber = value + "_1";
						else if (value.equalsIgnoreCase("*IBM4230") && modelName.indexOf("I3") >= 0)
							modelNumber = value + "_1";
						else if (value.equalsIgnoreCase("*IBM6408") && modelName.indexOf("CTA") >= 0)
							modelNumber = value + "_1";
						else if (value.equalsIgnoreCase("*IBM6412") && modelName.indexOf("CTA") >= 0)
							modelNumber = value + "_1";
						else if (value.equalsIgnoreCase("*IBM4019") && modelName.indexOf("4019E") >= 0)
							modelNumber = value + "_1";
						else if (value.equalsIgnoreCase("*IBM4019HP") && modelName.indexOf("4019E") >= 0)
							modelNumber = value + "_1";
						else if (value.equalsIgnoreCase("*HPPAINT")) {
							// "XL300" is tested before "XL" because it also contains "XL"; the
							// reverse order would map every XL300 to "_1".
							if (modelName.indexOf("XL300") >= 0)
								modelNumber = value + "_2";
							else if (modelName.indexOf("XL") >= 0)
								modelNumber = value + "_1";
						} else if (value.equalsIgnoreCase("*IBM4039HP")) {
							// The density code picks the pair and "PLUS" picks the odd member,
							// e.g. model "12R PLUS" gives "_5", producing "*IBM4039HP_5"; no code
							// match leaves the base name.
							boolean plus = (modelName.indexOf("PLUS") >= 0);

							if (modelName.indexOf("10D") >= 0)
								modelNumber = plus ? "_1" : "";
							else if (modelName.indexOf("10R") >= 0)
								modelNumber = plus ? "_3" : "_2";
							else if (modelName.indexOf("12R") >= 0)
								modelNumber = plus ? "_5" : "_4";
							else if (modelName.indexOf("12L") >= 0)
								modelNumber = plus ? "_7" : "_6";
							else if (modelName.indexOf("16L") >= 0)
								modelNumber = plus ? "_9" : "_8";
			
							modelNumber = value + modelNumber;
						} else {
							// Types not handled above go through the HPT table, and an unlisted
							// type passes through unchanged.
							modelNumber = map_Table(pcomm5250HPT2HPT, value);
							if (modelNumber == null)
								modelNumber = value;
						}
					} else
						modelNumber = value;

					if (modelNumber != null) {
						setHODProp("HostPrintTerminal", "printerModel", modelNumber);
						// The manufacturer comes from the original ManufacturerType prefix, not
						// the variant-suffixed model name.
						setHODProp("HostPrintTerminal", "printerManufacturer", getTypeFromManufacturer(value));
					}
				}
			}

			// map the 2 paper sources
			value = getPCOMMProp("5250", "PaperSource1");
			// Both drawers use the same paper-source table; an unlisted source leaves that drawer
			// unset.
			if (value != null) {
				value = value.toUpperCase();
				value = map_Table(pcomm5250PaperSource, value);
				if (value != null)
					setHODProp("HostPrintTerminal", "drawer1", value);
			}
						
			value = getPCOMMProp("5250", "PaperSource2");
			if (value != null) {
				value = value.toUpperCase();
				value = map_Table(pcomm5250PaperSource, value);
				if (value != null)
					setHODProp("HostPrintTerminal", "drawer2", value);
			}

			// map envelope type
			value = getPCOMMProp("5250", "EnvelopType");
			// The PCOMM key is spelled "EnvelopType"; the lookup upper-cases it, so only the
			// letters have to match.
			if (value != null) {
				value = value.toUpperCase();
				value = map_Table(pcomm5250EnvelopeType, value);
				if (value != null)
					setHODProp("HostPrintTerminal", "envelopeHopper", value);
			}
		} else {
			// map PDT/Emulation Type 
			boolean usePCOMMPDT = evalBool(getPCOMMProp("Printers", "PDT"));

			// PDT mode with a known file sets the model from pcomm5250PDT2HPT; an unknown file
			// name sets no model, while no file or no PDT uses *IBM42011 from IBM.
			if (usePCOMMPDT) {
				String pdtName = null;

				// check driver by driver to set HOD printer
				value = getPCOMMProp("Printers", "PDTFile");

				if (value != null) {

					// strip extension off PCOMM PDT file name (.pdt)
					int idx = value.lastIndexOf(".");
					// Strips the extension before upper-casing, e.g. "ibm4202.pdt" gives "IBM4202"
					// and then "*IBM42021".
					if (idx >= 0)
						value = value.substring(0, idx);

					value = value.toUpperCase();
					
					pdtName = map_Table(pcomm5250PDT2HPT, value);	
				
					if (pdtName != null) {
						setHODProp("HostPrintTerminal", "printerModel", pdtName);
						setHODProp("HostPrintTerminal", "printerManufacturer", getTypeFromManufacturer(pdtName));
					}
				} else {
					// no PDTFile in PCOMM for "Use PDT" driver
					setHODProp("HostPrintTerminal", "printerModel", "*IBM42011");
					setHODProp("HostPrintTerminal", "printerManufacturer", "IBM");
				}
			} else {
				// no PDT in PCOMM, use the default printer model
				setHODProp("HostPrintTerminal", "printerModel", "*IBM42011");
				setHODProp("HostPrintTerminal", "printerManufacturer", "IBM");
			}
		}	

        // Printer selection is mapped only under the ACS package; here "default" matches in any
        // case, unlike the 3270 printer path.
        if (BaseEnvironment.isAcsPackage()) {
            value = getPCOMMProp("Printers", "printer");
            if (value != null) {
                StringTokenizer st = new StringTokenizer(value, ",");
                // An empty printer value has no token, so this guard keeps nextToken from
                // throwing, as the 3270 printer path also does.
                if (st.hasMoreTokens()) {
                    value = st.nextToken();
                    if (value.equalsIgnoreCase("DEFAULT")) {
                        value = "";
                        setHODProp("HostPrintTerminal", "useWindowsDefaultPrinter", "true");
                    } else
                        setHODProp("HostPrintTerminal", "useWindowsDefaultPrinter", "false");
                    setHODProp("HostPrintTerminal", "windowsPrinterName", value);
                }
            }
        }
    }

	/**
	 * Maps the leading prefix of a printer model id to a manufacturer name; the check is
	 * case-sensitive, and any id with no listed prefix, including one without "*", gets the same
	 * name as "*IBM".
	 */
	private String getTypeFromManufacturer(String value) {
		String retValue = "";

		// Prefixes are tested in order and none of them is a prefix of another, so e.g. "*HP4" can
		// only match the "*HP" branch.
		if (value.startsWith("*IBM"))
			retValue = "IBM";
		else if (value.startsWith("*CP"))
			retValue = "COMPAQ";
		else if (value.startsWith("*HP"))
			retValue = "HP";
		else if (value.startsWith("*EP"))
			retValue = "EPSON";
		else if (value.startsWith("*NEC"))
			retValue = "NEC";
		else if (value.startsWith("*OKI"))
			retValue = "OKIDATA";
		else if (value.startsWith("*PAN"))
			retValue = "PANASONIC";
		else if (value.startsWith("*XRX"))
			retValue = "XEROX";
		else
			retValue = "IBM";

		return retValue;
	}

	/**
	 * Maps a VT display session; it has no printer counterpart and no color mapping.
	 */
	private void map_vt_display(String title) throws GenericHODException
	{
		String value = null, codePage = null, codePageKey = null;

		prePopulate("com.ibm.eNetwork.HOD.icons.IconVT");

		setHODProp("Terminal","sessionName", title);

		map_StraightAcross(pcommVTdisplay);

		// handle screen size...
		value = getPCOMMProp("VT", "ScreenSize");
		if (value != null) {
			value = value.toLowerCase();
			value =  map_Table(pcommVTScrnSz, value);
			if (value != null)
				setHODProp("Terminal","screenSize", value);
		}

		value = getPCOMMProp("VT", "CodePageType");
		// CodePageType "Multinational" sets code page 1100 with KEY_DEC_MULT and skips
		// HostCodePage entirely.
		if (value != null && value.equalsIgnoreCase("Multinational")) {
			codePageKey = "KEY_DEC_MULT";
			codePage = "1100";
		} else {
			// An unlisted HostCodePage leaves codePage null, so nothing is written and only a
			// debug trace results.
			value = getPCOMMProp("VT", "HostCodePage");
			if (value != null) {
				value = value.toUpperCase();
				for (int i = 0; i < pcommVTCodePageMap.length; i++) {
					if (value.equalsIgnoreCase(pcommVTCodePageMap[i][0])) {
						codePage = pcommVTCodePageMap[i][1];
						codePageKey = pcommVTCodePageMap[i][2];
						break;
					}
				}
			}
		}

		if (codePage != null) {
			setHODProp("Terminal", "codePage", codePage);
			setHODProp("Terminal", "codePageKey", codePageKey);
		} else {
			if (DebugFlag.DEBUG && traceProvider != null)
				traceProvider.traceMessage(1,
					this, "Target codepage not found for PCOMM codepage = " + value);
		}

		// Upper-cased before the case-insensitive table lookup; e.g. "vt100" gives "3", and an
		// unlisted mode leaves VTTerminalType unset.
		value = getPCOMMProp("VT", "Machine Mode");
		if (value != null) {
			value = value.toUpperCase();
			value = map_Table(pcommVTTermType, value);
			if (value != null)
				setHODProp("Terminal", "VTTerminalType", value);
		}
	}

	/** 
	 * retrieve the specified key from the profile.
	 */
	private String getPCOMMProp(String area, String key) {
		String ret = null;
		// Both section and key are upper-cased for lookup, so the parsed profile must store them
		// upper-cased; a missing section or key returns null.
		Properties props = (Properties) hashTable.get(area.toUpperCase());
				
		if (props != null)
			ret = (String) props.get(key.toUpperCase());

		// missing keys are common in PCOMM profiles, so only trace them
		if (ret == null) {
			if (DebugFlag.DEBUG && traceProvider != null)
				traceProvider.traceMessage(1,
				this,
				"getPCOMMProp: Key '" +
				area +
				"." +
				key +
				"' not found in pcomm profile.");
		}
		
		return ret;
	}

	/**
	 * HOD-side reads use section and key exactly as given, without the case folding getPCOMMProp
	 * applies.
	 */
	private String getHODProp(String area, String key) {
		String ret = null;
		Properties props = config.get(area);

		if (props != null)
			ret = (String) props.get(key);

		if (ret == null)  {
			if (DebugFlag.DEBUG && traceProvider != null)
				traceProvider.traceMessage(1,
				this, "getHODProp: Key '" + area + "." + key + "' not found in HOD profile.");
		}
		
		return ret;
	}
		
	private void setHODProp(String area, String key, String value) {
		// Ignoring null is what lets every "copy if present" mapping keep prePopulate defaults
		// when PCOMM lacks the key.
		if (value != null) {
			Properties props = config.get(area);
			// Creates the section on first write, so a mapper can add a section such as ColorRemap
			// that does not exist yet.
			if (props == null) {
				props = new Properties();
			    config.put(area, props);
			}
			props.put(key, value);
		}
	}

	private void map_StraightAcross(String [][] keys) {
		// keys: 
		// type (s/b/b-/a), PCOMM section, PCOMM key, HOD section, HOD key, default value
		for (int i = 0; i < keys.length; i++) {
			// Rows whose type is not "s", "b", "b-" or "a" are skipped without a trace.
			if (keys[i][0].equals("s")) {
				map_String(keys[i][1], keys[i][2], keys[i][3], keys[i][4]);
			} else if (keys[i][0].equals("b")) {
				map_Boolean(keys[i][1], keys[i][2], keys[i][3], keys[i][4]);
			} else if (keys[i][0].equals("b-")) {
				map_BooleanNegative(keys[i][1], keys[i][2], keys[i][3], keys[i][4]);
			} else if (keys[i][0].equals("a")) {
				// Assign rows pass a null value, so map_Assign writes nothing for them.
				map_Assign(null, keys[i][3], keys[i][4]);
			}
		}
	}

	private void map_String(String protoSect, String protoKey,
		String hodSect, String hodKey) {
		// Relies on setHODProp ignoring null, so an absent PCOMM key leaves the HOD value
		// unchanged.
		setHODProp(hodSect, hodKey, getPCOMMProp(protoSect, protoKey));
	}

	private void map_Assign(String value, String hodSect, String hodKey) {
		if (value != null)
			setHODProp(hodSect, hodKey, value);
	}

	private void map_Boolean(String protoSect, String protoKey,
		String hodSect, String hodKey) {
		String tempStringValue = null, outStringValue = null;
		boolean tempBoolValue = false;
		// Absent keys write nothing; present keys are normalised, e.g. "Yes" gives "true" and "N"
		// gives "false".
		tempStringValue = getPCOMMProp(protoSect, protoKey);
		if (tempStringValue != null) {
			tempBoolValue =	evalBool(tempStringValue.toLowerCase());			
			outStringValue = (tempBoolValue) ? "true" : "false";
			setHODProp(hodSect, hodKey, outStringValue);
		}
	}

	/**
	 * True only for a non-empty value beginning with t, y or 1 in any case, e.g. "TRUE", "yes" and
	 * "10"; null, empty, "no" and "0" are false.
	 */
	private boolean evalBool(String propValue) {
		boolean ret = false;
		if (propValue != null && propValue.length() > 0) {
			propValue = propValue.toLowerCase();
			ret = (propValue.startsWith("t") ||		// true
				propValue.startsWith("y") ||		// yes
				propValue.startsWith("1"));			// 1
		} 

		return ret;
	}

	private void map_BooleanNegative(String protoSect, String protoKey,
		String hodSect, String hodKey) {
		// Inverts the PCOMM flag, e.g. IgnoreMarkedArea=Y gives markedAreaPrintingEnabled "false";
		// an absent key writes nothing.
		String tempStringValue = null;
		boolean tempBoolValue = false;
		tempStringValue = getPCOMMProp(protoSect, protoKey);
		if (tempStringValue != null) {
			tempBoolValue =	evalBool(tempStringValue.toLowerCase());			
			tempStringValue = (tempBoolValue) ? "false" : "true";
			setHODProp(hodSect, hodKey, tempStringValue);
		}
	}

	/**
	 * Returns the second column of the first row whose first column equals key, ignoring case; a
	 * null key or no match returns null.
	 */
	private String map_Table(String table[][], String key) {
		String retVal = null;

		if (key != null) {
			for (int i = 0; i < table.length && retVal == null; i++)
				if (key.equalsIgnoreCase(table[i][0])) 
					retVal = table[i][1];
		}

		return retVal;
	}
	
	/**
	 * map colors to their proper keys. If a color doesn't 
	 * occur, skip it....
	 */
	private void map_color(String table[][]) {
		// Each row reads one PCOMM key from the Colors section, and keys absent from the profile
		// are skipped.
		for (int i = 0; i < table.length; i++) {
			String value = getPCOMMProp("Colors", table[i][0]);

			String c1 = null, c2 = null;

			if (value == null)
				continue;

			// The value is split on whitespace; an empty or blank value has no token, so nextToken
			// throws and map's generic handler reports it.
			StringTokenizer t2 = new StringTokenizer(value);
			c1 = t2.nextToken();
			// A second token is used as background only for "fb" rows; extra tokens on "f" rows
			// are ignored.
			if (t2.hasMoreTokens() && table[i][2].equals("fb"))
				c2 = t2.nextToken();

			// reverse meaning of base color...
			if (table[i][2].equals("b")) {
				// A "b" row's single PCOMM color becomes the background, paired with foreground
				// FFFFFF, e.g. "0000FF" gives 0xFF00FFFFFF = 1095233437695.
				c2 = c1;
				c1 = "FFFFFF";
			}

			// With no background, the stored value is the foreground alone, e.g. "FF0000" gives
			// 16711680.
			if (c2 == null) {
				setHODProp("ColorRemap",
					table[i][1],
					Integer.toString(Integer.parseInt(c1, 16)));
			} else {
				// Packs background, "00", then foreground into one hex long, e.g. "00FF00 000080"
				// gives 0x800000FF00 = 549755879168.
				setHODProp(
					"ColorRemap",
					table[i][1],
					Long.toString(Long.parseLong(c2 + "00" + c1, 16)));
			}
		}
	}

	/**
	 * This map the Pcomm Window Setup values into the HOD Profile.
	 */
	private void mapWindowSetup() {
		// Any failure, such as a non-hex CaptionFormat or SessFlags, is logged and stops the rest
		// of the method, so windowSetupFlags is then not written.
		try {
			String value;
			// A non-numeric TextOIANumberLines is ignored; a number is rewritten in normal form,
			// e.g. "03" gives "3".
			if ((value = getPCOMMProp("Window", "TextOIANumberLines"))
				!= null) {
				if (value != null && value.length() > 0)
					try {
						setHODProp("Icon", "numberLinesOIA", Integer.toString(Integer.parseInt(value)));
					} catch (NumberFormatException e2) {
					}
			}

			// Overwrites the sessionName set from the title, with an empty string when UserTitle
			// is absent.
			if ((value = getPCOMMProp("Window", "UserTitle")) != null)
				setHODProp("Terminal", "sessionName", value);
			else
				setHODProp("Terminal", "sessionName", "");

			int flags = 0;

			// Format is hex flags optionally followed by a space and a separator character, e.g.
			// "25 -".
			value = getPCOMMProp("Window", "CaptionFormat");
			if (value != null) {
				// caption format: hex flags, optionally followed by a separator
				int idx = value.indexOf(' ');
				// A leading space gives idx 0, so no separator is read, and the whole value, space
				// included, goes to parseInt, which throws.
				if (idx > 0) {
					String temp = value.substring(idx);
					// Records whether anything followed the first space, e.g. "25  " (two spaces)
					// has haveSpace true and gives separator " ".
					boolean haveSpace = (temp.length() > 1) ? true : false;
					
					temp = temp.trim();
					// Only the first separator character is kept, e.g. "25 ::" gives ":".
					if (temp.length() > 1)
						temp = Character.toString(temp.charAt(0));
					// A single trailing space leaves haveSpace false, so the separator is stored
					// as an empty string.
					if (temp.length() == 0) {
						if (haveSpace)
							temp = " ";
					}
					setHODProp("Terminal", "titleSeparator", temp);
				}
				// Keeps only the hex digits before the first space, e.g. "25 -" gives "25".
				String strParseInt = "";
				if (value.indexOf(' ') > 0)
					strParseInt = value.substring(0, value.indexOf(' '));
				else
					strParseInt = value;
				value = strParseInt;
				
				// translate PCOMM caption flags into HOD window setup flags
				int numVal = Integer.parseInt(value, 16);
				// Bits are translated one by one, e.g. 0x25 gives SEPARATOR, NAME and SHORT_ID, so
				// flags = 0x20|0x04|0x02 = 38; short and long id swap positions, and workstation
				// 0x200 becomes 0x10.
				if ((numVal & PCOMM_WINDOW_SETUP_SHORT_ID) != 0)
					flags |= 0x02;
				if ((numVal & PCOMM_WINDOW_SETUP_LONG_ID) != 0)
					flags |= 0x01;
				if ((numVal & PCOMM_WINDOW_SETUP_NAME) != 0)
					flags |= 0x04;
				if ((numVal & PCOMM_WINDOW_SETUP_DIMENSIONS) != 0)
					flags |= 0x08;
				if ((numVal & PCOMM_WINDOW_SETUP_SEPARATOR) != 0)
					flags |= 0x20;
				if ((numVal & PCOMM_WINDOW_SETUP_WORKSTATION) != 0)
					flags |= 0x10;
				if ((numVal & PCOMM_WINDOW_SETUP_SHORT_ID) != 0)
					flags |= 0x02;
				if ((numVal & PCOMM_WINDOW_SETUP_SHORT_ID) != 0)
					flags |= 0x02;
			}
			// SessFlags is hex; bit 4 turns on the 0x40 flag, and bit 8 set means a non-block
			// cursor, e.g. "C" (12) gives flag 0x40 and blockCursor "false".
			if ((value = getPCOMMProp("Window", "SessFlags")) != null) {
				if (value != null && value.length() > 0) {
					long longVal = Long.parseLong(value, 16);
					// blinking cursor
					if (((longVal & 4L) == 0))
						flags &= ~0x40;
					else
						flags |= 0x40;
					if (((longVal & 8L) == 0))
						setHODProp("Terminal", "blockCursor", Boolean.toString(Boolean.TRUE.booleanValue()));
					else
						setHODProp("Terminal", "blockCursor", Boolean.toString(Boolean.FALSE.booleanValue()));
				}

			}
			// Written even when no CaptionFormat or SessFlags exist, in which case the value is
			// "0".
			setHODProp("Terminal", "windowSetupFlags", Integer.toString(flags));
		} catch (Throwable t) {
			// Throwable is caught so a bad window setup never aborts the rest of the 5250 mapping.
			LogUtility.logConfig(t);
		}
	}

	/**
	 * Map the Security/Encryption value in PCOMM for the specific 
	 * communication type into the HOD Section passed into the method
	 */
	private void map_security(String pcommSection, String hodSection) {
		// Maps the PCOMM SecurityProtocol of the given section onto the HOD section; SSL, TLS and
		// SSH are matched in any case, and any other value writes nothing.
		if (pcommSection == null || hodSection == null)
			return;

		String value = null, toRet = null;

		if ((value = getPCOMMProp(pcommSection, "SecurityProtocol")) != null) {
			if (value.equalsIgnoreCase("SSL"))
				toRet = "SESSION_PROTOCOL_SSL";
			else if (value.equalsIgnoreCase("TLS"))
				toRet = "SESSION_PROTOCOL_TLS";
			else if (value.equalsIgnoreCase("SSH"))
				toRet = "SESSION_PROTOCOL_SSH";

			if (toRet != null)
				setHODProp(hodSection, "SecurityProtocol", toRet);
		}
	}

	/**
	 * remove the path and extension of the profile filename if there was one
	 */
	private String denudeFilename(String title) {
		// Strips the extension only when the dot is not the first character, so ".profile" is kept
		// whole.
		int idx = title.lastIndexOf(".");

		if (idx > 0)
			title = title.substring(0, idx);

		// get rid of any path....
		idx = title.lastIndexOf(File.separator);
		// The extension is removed first, then the directory, e.g. "C:\sess\host.ws" becomes
		// "C:\sess\host" and then "host" on Windows; a trailing separator leaves the string as is.
		if (idx >= 0 && idx < (title.length() - 1))
			title = title.substring(idx + 1);

		return title;
	}

	/**
	 * Calls the base prePopulate, then writes the non-null defaults column of the table that
	 * belongs to the session class, e.g. port "23" and autoConnect "true" for Icon3270.
	 */
	void prePopulate(String className) throws GenericHODException	{
        String [][] keys = null;
        
		// Runs before the table defaults, so the table values override whatever the base class set
		// for the same keys.
		super.prePopulate(className);

		// An unsupported class name stops after the base defaults, with only a debug trace.
		if (className.equals("com.ibm.eNetwork.HOD.icons.Icon3270"))
			keys = pcomm3270display;
		else if (className.equals("com.ibm.eNetwork.HOD.icons.Icon5250"))
			keys = pcomm5250display;
		else if (className.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon"))
			keys = pcomm3270print;
		else if (className.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250"))
			keys = pcomm5250print;
		else if (className.equals("com.ibm.eNetwork.HOD.icons.IconVT"))
			keys = pcommVTdisplay;
		else {
			if (DebugFlag.DEBUG && traceProvider != null)
				traceProvider.traceMessage(1, this, "Session type not supported");
			return;
		}

		for (int i = 0; i < keys.length; i++) {
			// Rows with a null default are skipped, so keys such as host stay unset until PCOMM
			// supplies them.
			if (keys[i][5] != null) {
				setHODProp(keys[i][3], keys[i][4], keys[i][5]);
			}
		}
	}

    
}
