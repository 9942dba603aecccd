/*
 * Defines a host print session on top of ECLSession. It adds three things: a way to cancel the
 * current print job through the presentation space, a registry of print-job listeners, and three
 * static factories that build tables of default settings. The keys and default values for those
 * tables are declared as String constants, and most of the class is those constants. Print-job
 * events are built by the createPrintJobEvent overloads and delivered by notifyPrintJobListeners.
 * Delivery goes to a snapshot of the lazily created listener Vector, in registration order, and
 * stops at the first listener that returns true. The factories share no state; each call builds a
 * fresh table from the constants, the current locale and a platform check.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPrintJobEvent;
import com.ibm.eNetwork.ECL.event.ECLPrintJobListener;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * The only state this class adds to ECLSession is the listener Vector and the className string
 * used in traces. Connection, presentation space access, the trace switch and the trace object
 * used below all come from ECLSession. The static factories can be called without any instance.
 */
public class ECLHostPrintSession extends ECLSession {

  static final String copyright = "Licensed Materials - Property of IBM\n" +
      "5648-D70\n" + "(C)Copyright IBM Corp. 1996, 2002. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication\n" +
      "or disclosure restricted by GSA ADP Schedule Contract with\n" +
      "IBM Corp.\n\n";

  protected static final String DEFAULT_VALUE_NOT_SET = "0";
  protected static String DEFAULT_PRINTER_NAME = "";

  /**
   * Session-level defaults are held as Strings so they can be stored in a Properties table as they
   * are. The boolean-like ones are spelled exactly "true" or "false".
   * createDefaultPrinterPropertiesInfo turns some of these into Boolean objects with new
   * Boolean(String), which gives true only for a case-insensitive "true". Any other spelling, a
   * typo included, quietly becomes false.
   */
  public static final String SESSION_PRINT_SESSION_LABEL_DEFAULT = "";
  /**
   * createDefaultProperties stores this value under "SESSION_TYPE". It is a digit string, so
   * whoever reads it must parse it before comparing it as a number.
   */
  public static final String SESSION_PRINT_SESSION_TYPE_DEFAULT = "5";
  public static final String SESSION_PRINT_SESSION_HOST_DEFAULT = "";
  /**
   * Stored under "SESSION_HOST_PORT" by createDefaultProperties as text, not as an int, so it
   * stays a valid Properties value.
   */
  public static final String SESSION_PRINT_SESSION_HOST_PORT_DEFAULT = "23";
  public static final String SESSION_PRINT_SESSION_SLP_ENABLED_DEFAULT = "false";
  public static final String SESSION_PRINT_SESSION_LU_NAME_DEFAULT = "";
  /**
   * createDefaultProperties writes this under "SESSION_TN_ENHANCED", so a default table has the
   * enhanced setting on unless the caller overrides it.
   */
  public static final String SESSION_PRINT_SESSION_TN_ENHANCED_DEFAULT = "true";
  public static final String SESSION_PRINT_SESSION_CODE_PAGE_DEFAULT = "";
  public static final String SESSION_PRINT_SESSION_WORKSTATION_ID_DEFAULT = "";
  public static final String SESSION_PRINT_SESSION_SLP_AS400_NAME_DEFAULT = "";
  public static final String SESSION_PRINT_SESSION_NAME_DEFAULT = "";
  public static final String SESSION_PRINT_SESSION_AUTOCONNECT_DEFAULT = "true";
  public static final String SESSION_PRINT_SESSION_AUTORECONNECT_DEFAULT = "true";
  public static final String SESSION_PRINT_SESSION_SLP_SCOPE_DEFAULT = "";
  public static final String SESSION_PRINT_SESSION_SLP_THIS_SCOPE_ONLY_DEFAULT = "false";
  /**
   * Kept as a decimal string like the other numeric defaults. None of the three factories in this
   * class writes it, so it only takes effect where other code looks it up.
   */
  public static final String SESSION_PRINT_SESSION_SLP_MAX_WAIT_TIME_DEFAULT = "200";

  /**
   * None of the factory methods here writes any of the SSL defaults. Changing them has no effect
   * on the tables createDefaultProperties, createDefaultPrinterProperties or
   * createDefaultPrinterPropertiesInfo return.
   */
  public static final String SESSION_PRINT_SESSION_SSL_DEFAULT = "false";
  public static final String SESSION_PRINT_SESSION_SSL_TELNET_NEGOTIATED_DEFAULT = "false";
  public static final String SESSION_PRINT_SESSION_SSL_SERVER_AUTHENTICATION_DEFAULT = "false";
  public static final String SESSION_PRINT_SESSION_SSL_BROWSER_KEYRING_ADDED_DEFAULT = "false";
  public static final String SESSION_PRINT_SESSION_SSL_CERTIFICATE_PROVIDED_DEFAULT = "false";
  /**
   * This default, and the prompt-frequency default below it, are symbolic words rather than
   * numbers or booleans. Code reading them must compare the whole string with equals, not parse
   * it.
   */
  public static final String SESSION_PRINT_SESSION_SSL_CERTIFICATE_SOURCE_DEFAULT = "SESSION_SSL_CERTIFICATE_IN_URL";
  public static final String SESSION_PRINT_SESSION_SSL_CERTIFICATE_URL_DEFAULT = "";
  public static final String SESSION_PRINT_SESSION_SSL_CERTIFICATE_NAME_DEFAULT = "";
  public static final String SESSION_PRINT_SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN_DEFAULT = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT";
  public static final String SESSION_PRINT_SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_DEFAULT = "false";

  /**
   * The VT and non-VT destination defaults are separate constants. Only the non-VT ones (print
   * destination, file name, separate files) are written by the two printer-property factories,
   * under "printDestination", "printFileName" and "separateFiles".
   */
  public static final String SESSION_PRINT_SESSION_VT_PRINT_DESTINATION_DEFAULT = "true";
  public static final String SESSION_PRINT_SESSION_PRINT_DESTINATION_DEFAULT = "true";
  public static final String SESSION_PRINT_SESSION_VT_PRINT_FILE_NAME_DEFAULT = "";
  public static final String SESSION_PRINT_SESSION_PRINT_FILE_NAME_DEFAULT = "";
  public static final String SESSION_PRINT_SESSION_VT_PRINT_SEPARATE_FILES_DEFAULT = "false";
  public static final String SESSION_PRINT_SESSION_PRINT_SEPARATE_FILES_DEFAULT = "false";

  /**
   * The printer-property factories write the literal "true" for "useWindowsDefaultPrinter" rather
   * than reading this constant. Editing this constant alone therefore does not change the value
   * those tables receive.
   */
  public static final String SESSION_PRINT_SESSION_USE_WINDOWS_DEFAULT_PRINTER_DEFAULT = "true";
  /**
   * An empty string here means no named printer. Both printer-property factories copy it into
   * "windowsPrinterName".
   */
  public static final String SESSION_PRINT_SESSION_WINDOWS_PRINTER_NAME_DEFAULT = "";

  /**
   * createDefaultPrinterPropertiesInfo always uses this value for "usePDT".
   * createDefaultPrinterProperties does not read it; it writes "false" on Windows and "true"
   * elsewhere.
   */
  public static final String SESSION_PRINT_SESSION_USE_PDT_DEFAULT = "false";
  public static final String SESSION_PRINT_SESSION_VIEW_JOB_IN_BROWSER_DEFAULT = "false";
  /**
   * Holds the same string as SESSION_PRINT_PDF_ORIENTATION_PORTRAIT, so a default table starts in
   * portrait orientation.
   */
  public static final String SESSION_PRINT_SESSION_PDF_PAPER_ORIENTATION_DEFAULT = "0";
  /**
   * Holds the same string as SESSION_PRINT_PDF_FONT_COURIER. Both printer-property factories write
   * it under "pdfFont".
   */
  public static final String SESSION_PRINT_SESSION_PDF_FONT_DEFAULT = "Courier";

  /**
   * createDefaultProperties writes this under "printBufferSize". It stays a decimal string, so a
   * reader must parse it before using it as a size.
   */
  public static final String SESSION_PRINT_SESSION_PRINT_BUFFSIZE_DEFAULT = "1920";
  /**
   * Copied into "useAdobePDF" by both printer-property factories; the Info variant wraps it in a
   * Boolean.
   */
  public static final String SESSION_PRINT_SESSION_USE_ADOBE_PDF_DEFAULT = "false";

  public static final String SESSION_PRINT_SESSION_ASSOCIATED_DEVICE_NAME_DEFAULT = "";

  // LU Types
  public static final String SESSION_LU_TYPE = "printerLUType";
  /**
   * Key and default for the printer LU type. No factory in this class writes this pair, so a
   * default table leaves the key absent.
   */
  public static final String SESSION_LU_TYPE_DEFAULT = "0";

  // Thai Display Mode
  public static final String SESSION_PRINT_THAI_DISPLAY_MODE = "ThaiDisplayMode";
  /**
   * Only createDefaultProperties writes the Thai display mode. The printer-property factories
   * leave it out.
   */
  public static final String SESSION_PRINT_THAI_DISPLAY_MODE_DEFAULT = "5";

  // UDC Settings
  public static final String SESSION_PRINT_UDC_SETTING = "UDC_SETTING";
  /**
   * UDC on and off are whole words, and the default is the same string as the off value. Code
   * testing the setting should compare against these constants with equals.
   */
  public static final String SESSION_PRINT_UDC_SETTING_ON = "UDC_ON";
  public static final String SESSION_PRINT_UDC_SETTING_OFF = "UDC_OFF";
  public static final String SESSION_PRINT_UDC_SETTING_DEFAULT = "UDC_OFF";

  // UDC table selection
  public static final String SESSION_PRINT_UDC_TABLE_SELECTION = "UDC_TABLE_SELECTION";
  /**
   * An empty table selection is the default that createDefaultProperties writes alongside the UDC
   * setting.
   */
  public static final String SESSION_PRINT_UDC_TABLE_SELECTION_DEFAULT = "";

  public static final String SESSION_PRINT_3270_PDT_FILE = "PDTFile";
  /**
   * A resource-style path used as the default PDT file. createDefaultProperties always writes it.
   * The two printer-property factories write it only when sessType is 1.
   */
  public static final String SESSION_PRINT_3270_PDT_FILE_DEFAULT = "/pdfpdt/hodpd.hodpdt";

  public static final String SESSION_PRINT_3270_RTL_FILE = "RTLFile";
  /**
   * The RTL and swap defaults are the text "false". Every factory stores them as Strings, the
   * Hashtable variant included, so a reader of that table must cast these three to String, not
   * Boolean.
   */
  public static final String SESSION_PRINT_3270_RTL_FILE_DEFAULT = "false";

  public static final String SESSION_PRINT_3270_SYMMETRIC_SWAP = "SymmetricSwap";
  public static final String SESSION_PRINT_3270_SYMMETRIC_SWAP_DEFAULT = "false";

  public static final String SESSION_PRINT_3270_NUMERIC_SWAP = "NumericSwap";
  public static final String SESSION_PRINT_3270_NUMERIC_SWAP_DEFAULT = "false";

  // Printer properties
  public static final String SESSION_PRINT_3270_FACE_NAME = "faceName";
  /**
   * createDefaultProperties stores this empty face name. The printer-property factories write
   * "faceName" only on Windows, using CodePage.getDefaultWindowsFont(), and leave the key out
   * elsewhere.
   */
  public static final String SESSION_PRINT_3270_FACE_NAME_DEFAULT = "";

  /**
   * The next group of 3270 options are boolean-like strings. Most of them go through new
   * Boolean(String) in createDefaultPrinterPropertiesInfo, so each must stay spelled "true" or
   * "false".
   */
  public static final String SESSION_PRINT_3270_SUPPRESS_NULL_LINES = "suppressNullLines";
  public static final String SESSION_PRINT_3270_SUPPRESS_NULL_LINES_DEFAULT = "false";

  public static final String SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES = "printNullsAsSpaces";
  public static final String SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES_DEFAULT = "true";

  public static final String SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_CR = "suppressAutoNewlineCR";
  public static final String SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_CR_DEFAULT = "false";

  public static final String SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_NL = "suppressAutoNewlineNL";
  public static final String SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_NL_DEFAULT = "false";

  public static final String SESSION_PRINT_3270_IGNORE_FF_FIRST_POS = "ignoreFFFirstPos";
  public static final String SESSION_PRINT_3270_IGNORE_FF_FIRST_POS_DEFAULT = "false";

  public static final String SESSION_PRINT_3270_FF_TAKES_PRINT_POS = "FFTakesPrintPos";
  public static final String SESSION_PRINT_3270_FF_TAKES_PRINT_POS_DEFAULT = "true";

  public static final String SESSION_PRINT_3270_INTERV_TIME = "intervTime";
  /**
   * The interval time is a decimal string. createDefaultPrinterPropertiesInfo converts it with new
   * Integer(String), which throws NumberFormatException if the text is not a plain integer.
   */
  public static final String SESSION_PRINT_3270_INTERV_TIME_DEFAULT = "10";

  public static final String SESSION_PRINT_3270_CONCAT_TIME = "concatTime";
  /**
   * The concatenation and termination times appear only in createDefaultProperties. The
   * printer-property factories write the interval time alone.
   */
  public static final String SESSION_PRINT_3270_CONCAT_TIME_DEFAULT = "0";

  public static final String SESSION_PRINT_3270_TERM_TIME = "termTime";
  public static final String SESSION_PRINT_3270_TERM_TIME_DEFAULT = "0";

  public static final String SESSION_PRINT_3270_BEST_FIT = "bestFit";
  public static final String SESSION_PRINT_3270_BEST_FIT_DEFAULT = "false";

  public static final String SESSION_PRINT_3270_IGNORE_ATTR = "ignoreAttr";
  public static final String SESSION_PRINT_3270_IGNORE_ATTR_DEFAULT = "false";

  public static final String SESSION_PRINT_3270_SCS_SENSE = "SCSSense";
  public static final String SESSION_PRINT_3270_SCS_SENSE_DEFAULT = "true";

  public static final String SESSION_PRINT_3270_INHERIT_PARMS = "inheritParms";
  public static final String SESSION_PRINT_3270_INHERIT_PARMS_DEFAULT = "false";

  public static final String SESSION_PRINT_3270_TRACTOR = "tractor";
  public static final String SESSION_PRINT_3270_TRACTOR_DEFAULT = "false";

  public static final String SESSION_PRINT_3270_FORM_FEED_POS = "formFeedPosition";
  public static final String SESSION_PRINT_3270_FORM_FEED_POS_DEFAULT = "true";

  /**
   * The draw-field-attribute setting is one of three single-digit strings. The default is the same
   * string as the NONE value, and every factory stores it as a String, the Info variant included.
   */
  public static final String SESSION_PRINT_3270_DRAW_FIELD_ATTR = "drawFieldAttr";
  public static final String SESSION_PRINT_3270_DRAW_FIELD_ATTR_NONE = "0";
  public static final String SESSION_PRINT_3270_DRAW_FIELD_ATTR_HERE = "1";
  public static final String SESSION_PRINT_3270_DRAW_FIELD_ATTR_NEXT = "2";
  public static final String SESSION_PRINT_3270_DRAW_FIELD_ATTR_DEFAULT = "0";

  /**
   * The printer font code page default is a digit string. createDefaultPrinterPropertiesInfo
   * stores it as an Integer, so it must remain parseable.
   */
  public static final String SESSION_PRINT_3270_PRINTER_FONT_CODE_PAGE = "printerFontCodePage";
  public static final String SESSION_PRINT_3270_PRINTER_FONT_CODE_PAGE_DEFAULT = "0";

  public static final String SESSION_PRINT_3270_CPI = "charsPerInch";
  /**
   * Two CPI defaults exist, and each factory picks one by paper size. For example, a locale with
   * country "US" gets letter size and "10", while "FR" gets A4 and "12". The Info variant keeps
   * the chosen CPI as a String even though LPI, CPL and LPP there are Integers.
   */
  public static final String SESSION_PRINT_3270_CPI_DEFAULT = "10";
  public static final String SESSION_PRINT_3270_CPI_DEFAULT_FOR_A4 = "12";

  /**
   * Multi-print-per-page becomes a Boolean and the screen count an Integer in the Hashtable
   * variant. In the two Properties variants both stay strings.
   */
  public static final String SESSION_PRINT_3270_USE_MULTI_PRINT_PER_PAGE = "useMultiPrintPerPage";
  public static final String SESSION_PRINT_3270_USE_MULTI_PRINT_PER_PAGE_DEFAULT = "false";

  public static final String SESSION_PRINT_3270_NUM_SCREENS = "numOfScreens";
  public static final String SESSION_PRINT_3270_NUM_SCREENS_DEFAULT = "2";

  /**
   * The lines-per-inch, chars-per-line and lines-per-page defaults are integers written as text.
   * createDefaultPrinterPropertiesInfo parses each with new Integer(String), so a non-numeric edit
   * fails there at run time.
   */
  public static final String SESSION_PRINT_3270_LPI = "linesPerInch";
  public static final String SESSION_PRINT_3270_LPI_DEFAULT = "6";

  public static final String SESSION_PRINT_3270_CPL = "maxCharsPerLine";
  public static final String SESSION_PRINT_3270_CPL_DEFAULT = "80";

  public static final String SESSION_PRINT_3270_LPP = "maxLinesPerPage";
  public static final String SESSION_PRINT_3270_LPP_DEFAULT = "60";

  /**
   * Stored as the string "false" by every factory, the Hashtable variant included.
   */
  public static final String SESSION_PRINT_3270_SKIP_TRN_DATA = "skipTRNData";
  public static final String SESSION_PRINT_3270_SKIP_TRN_DATA_DEFAULT = "false";

  // 5250 Printer Location Properties
  public static final String SESSION_PRINT_5250_PRINTER_MANUFACTURER = "printerManufacturer";
  /**
   * createDefaultProperties writes this manufacturer default together with the model default.
   */
  public static final String SESSION_PRINT_5250_PRINTER_MANUFACTURER_DEFAULT = "IBM";

  /**
   * Key under which one of the model identifier strings below is stored.
   */
  public static final String SESSION_PRINT_5250_PRINTER_MODEL = "printerModel";

  /**
   * Model identifiers are whole strings starting with "*". Variants with a numeric suffix after an
   * underscore are distinct values, so matching must use equals on the full string, never a prefix
   * test.
   */
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM2380 = "*IBM2380";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM2380_1 = "*IBM2380_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM2381 = "*IBM2381";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM2381_1 = "*IBM2381_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM2390 = "*IBM2390";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM2390_1 = "*IBM2390_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM2391 = "*IBM2391";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM2391_1 = "*IBM2391_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM3112 = "*IBM3112";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM3116 = "*IBM3116";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM3130 = "*IBM3130";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM3812 = "*IBM3812";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM3816 = "*IBM3816";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM3912HP = "*IBM3912HP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM3916HP = "*IBM3916HP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM39302 = "*IBM39302";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM39302_1 = "*IBM39302_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM39303 = "*IBM39303";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM39303_1 = "*IBM39303_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4019 = "*IBM4019";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4019_1 = "*IBM4019_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4019HP = "*IBM4019HP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4019HP_1 = "*IBM4019HP_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4029 = "*IBM4029";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4029_1 = "*IBM4029_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4029_2 = "*IBM4029_2";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4029_3 = "*IBM4029_3";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4029HP = "*IBM4029HP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4029HP_1 = "*IBM4029HP_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4029HP_2 = "*IBM4029HP_2";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4029HP_3 = "*IBM4029HP_3";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4037 = "*IBM4037";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4039HP = "*IBM4039HP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4039HP_1 = "*IBM4039HP_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4039HP_2 = "*IBM4039HP_2";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4039HP_3 = "*IBM4039HP_3";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4039HP_4 = "*IBM4039HP_4";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4039HP_5 = "*IBM4039HP_5";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4039HP_6 = "*IBM4039HP_6";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4039HP_7 = "*IBM4039HP_7";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4039HP_8 = "*IBM4039HP_8";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4039HP_9 = "*IBM4039HP_9";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4070 = "*IBM4070";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4070EP = "*IBM4070EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4072 = "*IBM4072";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4076 = "*IBM4076";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM42011 = "*IBM42011";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM42012 = "*IBM42012";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM42013 = "*IBM42013";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM42021 = "*IBM42021";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM42022 = "*IBM42022";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM42023 = "*IBM42023";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM42071 = "*IBM42071";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM42072 = "*IBM42072";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM42081 = "*IBM42081";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM42082 = "*IBM42082";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4212 = "*IBM4212";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4216 = "*IBM4216";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4226 = "*IBM4226";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4230 = "*IBM4230";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4230_1 = "*IBM4230_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4232 = "*IBM4232";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4244MAN = "*IBM4244MAN";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4244ASF = "*IBM4244ASF";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4244DUAL = "*IBM4244DUAL";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4247MAN = "*IBM4247MAN";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4247DUAL = "*IBM4247DUAL";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4247ASF = "*IBM4247ASF";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4312 = "*IBM4312";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4317 = "*IBM4317";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4320 = "*IBM4320";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4324 = "*IBM4324";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4332 = "*IBM4332";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM47121 = "*IBM47121";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM47122 = "*IBM47122";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM47221 = "*IBM47221";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM47222 = "*IBM47222";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM4770 = "*IBM4770";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5152 = "*IBM5152";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5201 = "*IBM5201";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5202 = "*IBM5202";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5204 = "*IBM5204";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5216 = "*IBM5216";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM6400 = "*IBM6400";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM6400EP = "*IBM6400EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM6408 = "*IBM6408";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM6408_1 = "*IBM6408_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM6412 = "*IBM6412";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM6412_1 = "*IBM6412_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_CPQPM15 = "*CPQPM15";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_CPQPM20 = "*CPQPM20";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPII = "*HPII";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPIID = "*HPIID";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPIIP = "*HPIIP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPIII = "*HPIII";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPIIID = "*HPIIID";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPIIIP = "*HPIIIP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPIIISI = "*HPIIISI";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HP310 = "*HP310";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HP320 = "*HP320";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HP4 = "*HP4";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HP5 = "*HP5";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HP500 = "*HP500";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HP520 = "*HP520";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HP540 = "*HP540";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HP550C = "*HP550C";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HP560C = "*HP560C";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HP5SI = "*HP5SI";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HP6 = "*HP6";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPCOLORLJ = "*HPCOLORLJ";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPPAINT = "*HPPAINT";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPPAINT_1 = "*HPPAINT_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPPAINT_2 = "*HPPAINT_2";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_LEXOPTRA = "*LEXOPTRA";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_LEXOPTRAC = "*LEXOPTRAC";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_LEXOPTRAN = "*LEXOPTRAN";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_LEXOPTRAS = "*LEXOPTRAS";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_LEXOPTRASC = "*LEXOPTRASC";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_LEX2380 = "*LEX2380";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_LEX2381 = "*LEX2381";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_LEX2390 = "*LEX2390";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_LEX2391 = "*LEX2391";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_LEX4227 = "*LEX4227";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPAP2250 = "*EPAP2250";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPAP3250 = "*EPAP3250";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPAP5000 = "*EPAP5000";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPAP5500 = "*EPAP5500";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPDFX5000 = "*EPDFX5000";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPDFX8000 = "*EPDFX8000";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPFX850 = "*EPFX850";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPFX870 = "*EPFX870";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPFX1170 = "*EPFX1170";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPLQ570 = "*EPLQ570";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPLQ860 = "*EPLQ860";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPLQ870 = "*EPLQ870";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPLQ1070 = "*EPLQ1070";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPLQ1170 = "*EPLQ1170";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPLQ510 = "*EPLQ510";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPLQ2550 = "*EPLQ2550";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPLX810 = "*EPLX810";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPSQ870 = "*EPSQ870";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPSQ1170 = "*EPSQ1170";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPEPL7000 = "*EPEPL7000";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_EPEPL8000 = "*EPEPL8000";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_NECP2 = "*NECP2";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_NECP2200 = "*NECP2200";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_NECP2200XE = "*NECP2200XE";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_NECP5200 = "*NECP5200";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_NECP5300 = "*NECP5300";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_NECP6200 = "*NECP6200";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_NECP6300 = "*NECP6300";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI184IBM = "*OKI184IBM";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI320IBM = "*OKI320IBM";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI321IBM = "*OKI321IBM";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI390IBM = "*OKI390IBM";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI391IBM = "*OKI391IBM";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI393IBM = "*OKI393IBM";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI590IBM = "*OKI590IBM";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI591IBM = "*OKI591IBM";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI400 = "*OKI400";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI800 = "*OKI800";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI810 = "*OKI810";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI820 = "*OKI820";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_OKI3410 = "*OKI3410";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN1123EP = "*PAN1123EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN1124EP = "*PAN1124EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN1124IEP = "*PAN1124IEP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN1180EP = "*PAN1180EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN1180IEP = "*PAN1180IEP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN1191EP = "*PAN1191EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN1624EP = "*PAN1624EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN1654EP = "*PAN1654EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN1695EP = "*PAN1695EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN2123EP = "*PAN2123EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN2124EP = "*PAN2124EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN2180EP = "*PAN2180EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN2624EP = "*PAN2624EP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN4410HP = "*PAN4410HP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN4420HP = "*PAN4420HP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN4430HP = "*PAN4430HP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN4450IHP = "*PAN4450IHP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_PAN4451HP = "*PAN4451HP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_XRX4215MRP = "*XRX4215MRP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_XRX4219MRP = "*XRX4219MRP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_XRX4220MRP = "*XRX4220MRP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_XRX4230MRP = "*XRX4230MRP";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_XRX4235 = "*XRX4235";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_XRX4700II = "*XRX4700II";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575 = "*IBM5575";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_1 = "*IBM5575_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_2 = "*IBM5575_2";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_3 = "*IBM5575_3";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_4 = "*IBM5575_4";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_5 = "*IBM5575_5";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_6 = "*IBM5575_6";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_7 = "*IBM5575_7";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_8 = "*IBM5575_8";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_9 = "*IBM5575_9";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_10 = "*IBM5575_10";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_11 = "*IBM5575_11";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_12 = "*IBM5575_12";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_13 = "*IBM5575_13";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_14 = "*IBM5575_14";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_15 = "*IBM5575_15";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_16 = "*IBM5575_16";

  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_17 = "*IBM5575_17";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_18 = "*IBM5575_18";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_19 = "*IBM5575_19";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_20 = "*IBM5575_20";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBM5575_21 = "*IBM5575_21";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBMPAGES = "*IBMPAGES";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBMPAGES_1 = "*IBMPAGES_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBMPAGES_2 = "*IBMPAGES_2";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBMPAGES_3 = "*IBMPAGES_3";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBMPAGES_4 = "*IBMPAGES_4";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBMPAGES_5 = "*IBMPAGES_5";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBMPAGES_6 = "*IBMPAGES_6";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBMPAGES_7 = "*IBMPAGES_7";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBMPAGES300 = "*IBMPAGES300";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBMPAGES300_1 = "*IBMPAGES300_1";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_IBMPAGES300_2 = "*IBMPAGES300_2";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_CANLIPS3 = "*CANLIPS3";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_HPDBCS = "*HPDBCS";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_ESCPDBCS = "*ESCPDBCS";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_NECPCPR201 = "*NECPCPR201";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_NECPCPR201_1 = "*NECPCPR201_1";

  /**
   * The general default model is the same string as the SBCS default, and that is the one
   * createDefaultProperties writes. The DBCS default is a separate value that no factory here
   * writes.
   */
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_DEFAULT_SBCS = "*IBM42011";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_DEFAULT_DBCS = "*IBM5575_10";
  public static final String SESSION_PRINT_5250_PRINTER_MODEL_DEFAULT = "*IBM42011";

  // Form Name
  public static final String SESSION_PRINT_FORM_DEFAULT = "00";
  /**
   * Form codes are two-character strings. Seventeen of them, from "00" to "10", run in sequence,
   * with two special codes "FE" and "FF" below. They are compared and stored as text, not parsed
   * as numbers.
   */
  public static final String SESSION_PRINT_FORM_LETTER = "01";
  public static final String SESSION_PRINT_FORM_LEGAL = "02";
  public static final String SESSION_PRINT_FORM_EXECUTIVE = "03";
  public static final String SESSION_PRINT_FORM_A4 = "04";
  public static final String SESSION_PRINT_FORM_A5 = "05";
  public static final String SESSION_PRINT_FORM_B5 = "06";
  public static final String SESSION_PRINT_FORM_CONT80 = "07";
  public static final String SESSION_PRINT_FORM_CONT132 = "08";
  public static final String SESSION_PRINT_FORM_MONARCH = "09";
  public static final String SESSION_PRINT_FORM_NUMBER9 = "0A";
  public static final String SESSION_PRINT_FORM_NUMBER10 = "0B";
  public static final String SESSION_PRINT_FORM_C5 = "0C";
  public static final String SESSION_PRINT_FORM_DL = "0D";
  public static final String SESSION_PRINT_FORM_A3 = "0E";
  public static final String SESSION_PRINT_FORM_B4 = "0F";
  public static final String SESSION_PRINT_FORM_LEDGER = "10";
  /**
   * The SAME and NONE codes sit apart from the sequential range, so code that loops over form
   * codes by numeric value would not reach them.
   */
  public static final String SESSION_PRINT_FORM_SAME = "FE";
  public static final String SESSION_PRINT_FORM_NONE = "FF";

  /**
   * Each drawer and the envelope hopper default to "00", the same string as
   * SESSION_PRINT_FORM_DEFAULT. createDefaultProperties writes all three.
   */
  public static final String SESSION_PRINT_5250_DRAWER_1 = "drawer1";
  public static final String SESSION_PRINT_5250_DRAWER_1_DEFAULT = "00";
  public static final String SESSION_PRINT_5250_DRAWER_2 = "drawer2";
  public static final String SESSION_PRINT_5250_DRAWER_2_DEFAULT = "00";
  public static final String SESSION_PRINT_5250_ENVELOPE_HOPPER = "envelopeHopper";
  public static final String SESSION_PRINT_5250_ENVELOPE_HOPPER_DEFAULT = "00";

  /**
   * The ASCII code page option is a boolean-like string; only createDefaultProperties writes it.
   */
  public static final String SESSION_PRINT_5250_ASCII_CODEPAGE_899 = "asciiCodePage899";
  public static final String SESSION_PRINT_5250_ASCII_CODEPAGE_899_DEFAULT = "false";

  /**
   * The message queue and library defaults are plain names written by createDefaultProperties. The
   * library default uses the same value as the customizing-library default below.
   */
  public static final String SESSION_PRINT_5250_MESSAGE_QUEUE = "messageQueue";
  public static final String SESSION_PRINT_5250_MESSAGE_QUEUE_DEFAULT = "QSYSOPR";
  public static final String SESSION_PRINT_5250_MESSAGE_LIBRARY = "messageLibrary";
  public static final String SESSION_PRINT_5250_MESSAGE_LIBRARY_DEFAULT = "*LIBL";
  /**
   * Key for the host font. Its values are the decimal ID strings declared next, and its default is
   * SESSION_PRINT_5250_HOST_FONT_DEFAULT.
   */
  public static final String SESSION_PRINT_5250_HOST_FONT = "hostFont";

  /**
   * Font IDs are decimal strings and are not contiguous. Comparisons must use the exact text; for
   * instance "011" would not match the Courier_A value "11".
   */
  public static final String SESSION_PRINT_5250_HOST_FONT_Delegate = "2";
  public static final String SESSION_PRINT_5250_HOST_FONT_OCR_B_1 = "3";
  public static final String SESSION_PRINT_5250_HOST_FONT_Rhetoric_Orator = "5";
  public static final String SESSION_PRINT_5250_HOST_FONT_Scribe_Symbol = "8";
  public static final String SESSION_PRINT_5250_HOST_FONT_Cyrillic_22 = "10";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_A = "11";
  public static final String SESSION_PRINT_5250_HOST_FONT_Prestige_A = "12";
  public static final String SESSION_PRINT_5250_HOST_FONT_Artisan = "13";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_Italic_A = "18";
  public static final String SESSION_PRINT_5250_HOST_FONT_OCR_A_1 = "19";
  public static final String SESSION_PRINT_5250_HOST_FONT_Pica = "20";
  public static final String SESSION_PRINT_5250_HOST_FONT_Katakana_A = "21";
  public static final String SESSION_PRINT_5250_HOST_FONT_Presentor = "25";
  public static final String SESSION_PRINT_5250_HOST_FONT_Matrix_Gothic_A = "26";
  public static final String SESSION_PRINT_5250_HOST_FONT_Symbol_A = "30";
  public static final String SESSION_PRINT_5250_HOST_FONT_Aviv_A = "31";
  public static final String SESSION_PRINT_5250_HOST_FONT_Letter_Gothic_A = "36";
  public static final String SESSION_PRINT_5250_HOST_FONT_Orator_Bold_A = "38";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_Bold_A = "39";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_A = "40";
  public static final String SESSION_PRINT_5250_HOST_FONT_Roman_Text = "41";
  public static final String SESSION_PRINT_5250_HOST_FONT_Serif_A = "42";
  public static final String SESSION_PRINT_5250_HOST_FONT_Serif_Italic_A = "43";
  public static final String SESSION_PRINT_5250_HOST_FONT_Katakana_Gothic = "44";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_Bold_A = "46";
  public static final String SESSION_PRINT_5250_HOST_FONT_Shalom_A = "49";
  public static final String SESSION_PRINT_5250_HOST_FONT_Shalom_Bold_A = "50";
  public static final String SESSION_PRINT_5250_HOST_FONT_Matrix_Gothic_B = "51";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_B = "52";
  public static final String SESSION_PRINT_5250_HOST_FONT_Aviv_Bold_A = "55";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_A = "61";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Italic_A = "62";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Bold_A = "63";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Italic_Bold_A = "64";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_B = "66";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_Italic = "68";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_Bold_B = "69";
  public static final String SESSION_PRINT_5250_HOST_FONT_Serif_B = "70";
  public static final String SESSION_PRINT_5250_HOST_FONT_Serif_Italic_B = "71";
  public static final String SESSION_PRINT_5250_HOST_FONT_Serif_Bold = "72";
  public static final String SESSION_PRINT_5250_HOST_FONT_Matrix_Gothic_C = "74";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_C = "75";
  public static final String SESSION_PRINT_5250_HOST_FONT_APL_A = "76";
  public static final String SESSION_PRINT_5250_HOST_FONT_Katakana_B = "78";
  public static final String SESSION_PRINT_5250_HOST_FONT_Symbol_B = "80";
  public static final String SESSION_PRINT_5250_HOST_FONT_Script = "84";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_D = "85";
  public static final String SESSION_PRINT_5250_HOST_FONT_Prestige_B = "86";
  public static final String SESSION_PRINT_5250_HOST_FONT_Letter_Gothic_B = "87";
  public static final String SESSION_PRINT_5250_HOST_FONT_Light_Italic = "91";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_Italic_B = "92";
  public static final String SESSION_PRINT_5250_HOST_FONT_Adjudant = "95";
  public static final String SESSION_PRINT_5250_HOST_FONT_Old_World = "96";
  public static final String SESSION_PRINT_5250_HOST_FONT_Shalom_B = "98";
  public static final String SESSION_PRINT_5250_HOST_FONT_Aviv_B = "99";
  public static final String SESSION_PRINT_5250_HOST_FONT_Shalom_Bold_B = "101";
  public static final String SESSION_PRINT_5250_HOST_FONT_Aviv_Bold_B = "102";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_B = "103";
  public static final String SESSION_PRINT_5250_HOST_FONT_Letter_Gothic_Italic = "109";
  public static final String SESSION_PRINT_5250_HOST_FONT_Letter_Gothic_Bold_A = "110";
  public static final String SESSION_PRINT_5250_HOST_FONT_Prestige_Bold_A = "111";
  public static final String SESSION_PRINT_5250_HOST_FONT_Prestige_Italic_A = "112";
  public static final String SESSION_PRINT_5250_HOST_FONT_Essay_A = "154";
  public static final String SESSION_PRINT_5250_HOST_FONT_Boldface_Italic = "155";
  public static final String SESSION_PRINT_5250_HOST_FONT_Title = "157";
  public static final String SESSION_PRINT_5250_HOST_FONT_Modern = "158";
  public static final String SESSION_PRINT_5250_HOST_FONT_Boldface_A = "159";
  public static final String SESSION_PRINT_5250_HOST_FONT_Essay_B = "160";
  public static final String SESSION_PRINT_5250_HOST_FONT_Essay_Italic = "162";
  public static final String SESSION_PRINT_5250_HOST_FONT_Essay_Bold = "163";
  public static final String SESSION_PRINT_5250_HOST_FONT_Prestige_C = "164";
  public static final String SESSION_PRINT_5250_HOST_FONT_Barak_A = "167";
  public static final String SESSION_PRINT_5250_HOST_FONT_Barak_Bold_A = "168";
  public static final String SESSION_PRINT_5250_HOST_FONT_Essay_C = "173";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_C = "174";
  public static final String SESSION_PRINT_5250_HOST_FONT_Document = "175";
  public static final String SESSION_PRINT_5250_HOST_FONT_Barak_B = "178";
  public static final String SESSION_PRINT_5250_HOST_FONT_Barak_Bold_B = "179";
  public static final String SESSION_PRINT_5250_HOST_FONT_Barak_C = "180";
  public static final String SESSION_PRINT_5250_HOST_FONT_Barak_8_Mixed_Bold = "181";
  public static final String SESSION_PRINT_5250_HOST_FONT_Barak_D = "182";
  public static final String SESSION_PRINT_5250_HOST_FONT_Barak_Bold_C = "183";
  public static final String SESSION_PRINT_5250_HOST_FONT_Press_Roman = "186";
  public static final String SESSION_PRINT_5250_HOST_FONT_Press_Roman_Bold = "187";
  public static final String SESSION_PRINT_5250_HOST_FONT_Press_Roman_Italic = "188";
  public static final String SESSION_PRINT_5250_HOST_FONT_Press_Roman_Italic_Bold = "189";
  public static final String SESSION_PRINT_5250_HOST_FONT_Foundry = "190";
  public static final String SESSION_PRINT_5250_HOST_FONT_Foundry_Bold = "191";
  public static final String SESSION_PRINT_5250_HOST_FONT_Foundry_Italic = "194";
  public static final String SESSION_PRINT_5250_HOST_FONT_Foundry_Italic_Bold = "195";
  public static final String SESSION_PRINT_5250_HOST_FONT_Data_1 = "203";
  public static final String SESSION_PRINT_5250_HOST_FONT_Matrix_Gothic_D = "204";
  public static final String SESSION_PRINT_5250_HOST_FONT_Matrix_Gothic_E = "205";
  public static final String SESSION_PRINT_5250_HOST_FONT_Shalom_C = "211";
  public static final String SESSION_PRINT_5250_HOST_FONT_Shalom_Bold_C = "212";
  public static final String SESSION_PRINT_5250_HOST_FONT_Prestige_D = "221";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_D = "222";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_E = "223";
  public static final String SESSION_PRINT_5250_HOST_FONT_Symbol_C = "225";
  public static final String SESSION_PRINT_5250_HOST_FONT_Shalom_D = "226";
  public static final String SESSION_PRINT_5250_HOST_FONT_Serif_C = "229";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_E = "230";
  public static final String SESSION_PRINT_5250_HOST_FONT_Matrix_Gothic_F = "232";
  public static final String SESSION_PRINT_5250_HOST_FONT_Matrix_Courier = "233";
  public static final String SESSION_PRINT_5250_HOST_FONT_Shalom_Bold_D = "234";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_Double_Wide = "244";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_Bold_Double_Wide = "245";
  public static final String SESSION_PRINT_5250_HOST_FONT_Shalom_Bold_E = "247";
  public static final String SESSION_PRINT_5250_HOST_FONT_Shalom_E = "248";
  public static final String SESSION_PRINT_5250_HOST_FONT_Katakana_C = "249";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_F = "252";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_Bold_B = "253";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_G = "254";
  public static final String SESSION_PRINT_5250_HOST_FONT_Matrix_Gothic_G = "255";
  public static final String SESSION_PRINT_5250_HOST_FONT_Prestige_E = "256";
  public static final String SESSION_PRINT_5250_HOST_FONT_Matrix_Gothic_H = "258";
  public static final String SESSION_PRINT_5250_HOST_FONT_Matrix_Gothic_I = "259";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_C = "279";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_Text_A = "281";
  public static final String SESSION_PRINT_5250_HOST_FONT_Aviv_C = "282";
  public static final String SESSION_PRINT_5250_HOST_FONT_Letter_Gothic_C = "283";
  public static final String SESSION_PRINT_5250_HOST_FONT_Letter_Gothic_D = "285";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_Text_B = "290";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_F = "300";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_Text_C = "304";
  public static final String SESSION_PRINT_5250_HOST_FONT_OCR_A_2 = "305";
  public static final String SESSION_PRINT_5250_HOST_FONT_OCR_B_2 = "306";
  public static final String SESSION_PRINT_5250_HOST_FONT_APL_B = "307";
  public static final String SESSION_PRINT_5250_HOST_FONT_Prestige_Bold_B = "318";
  public static final String SESSION_PRINT_5250_HOST_FONT_Prestige_Italic_B = "319";
  public static final String SESSION_PRINT_5250_HOST_FONT_APL_Bold = "322";
  public static final String SESSION_PRINT_5250_HOST_FONT_Gothic_G = "400";
  public static final String SESSION_PRINT_5250_HOST_FONT_Letter_Gothic_Bold_B = "404";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_Roman_Medium = "416";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_Roman_Bold = "420";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_Roman_Italic = "424";
  public static final String SESSION_PRINT_5250_HOST_FONT_Courier_Roman_Italic_Bold = "428";
  public static final String SESSION_PRINT_5250_HOST_FONT_Prestige_F = "432";
  public static final String SESSION_PRINT_5250_HOST_FONT_Orator_Bold_B = "434";
  public static final String SESSION_PRINT_5250_HOST_FONT_Orator_Bold_C = "435";
  public static final String SESSION_PRINT_5250_HOST_FONT_Sonoran_Serif_A = "751";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_D = "752";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Bold_B = "753";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Bold_C = "754";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Bold_D = "755";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Italic_B = "756";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Italic_Bold_B = "757";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Italic_Bold_C = "758";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Italic_Bold_D = "759";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_Roman_A = "760";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_Roman_Bold_A = "761";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_Roman_Bold_B = "762";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_Roman_Italic_A = "763";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_Roman_Bold_Italic_A = "764";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_Roman_Bold_Italic_B = "765";
  public static final String SESSION_PRINT_5250_HOST_FONT_Sonoran_Serif_B = "1051";
  public static final String SESSION_PRINT_5250_HOST_FONT_Sonoran_Serif_Bold_A = "1053";
  public static final String SESSION_PRINT_5250_HOST_FONT_Sonoran_Serif_Italic_C = "1056";
  public static final String SESSION_PRINT_5250_HOST_FONT_Sonoran_Serif_C = "1351";
  public static final String SESSION_PRINT_5250_HOST_FONT_Sonoran_Serif_Bold_B = "1653";
  public static final String SESSION_PRINT_5250_HOST_FONT_Sonoran_Serif_Bold_C = "1803";
  public static final String SESSION_PRINT_5250_HOST_FONT_Sonoran_Serif_Bold_D = "2103";
  public static final String SESSION_PRINT_5250_HOST_FONT_Helvetica_Roman_Medium = "2304";
  public static final String SESSION_PRINT_5250_HOST_FONT_Helvetica_Roman_Italic = "2305";
  public static final String SESSION_PRINT_5250_HOST_FONT_Helvetica_Roman_Italic_Bold = "2306";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_New_Roman_Medium = "2308";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_New_Roman_Bold = "2309";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_New_Roman_Italic = "2310";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_New_Roman_Italic_Bold = "2311";
  public static final String SESSION_PRINT_5250_HOST_FONT_Sonoran_Serif = "4407";
  public static final String SESSION_PRINT_5250_HOST_FONT_Sonoran_Serif_Bold_E = "4427";
  public static final String SESSION_PRINT_5250_HOST_FONT_Sonoran_Serif_Italic = "4535";
  public static final String SESSION_PRINT_5250_HOST_FONT_Goudy = "4919";
  public static final String SESSION_PRINT_5250_HOST_FONT_Goudy_Bold = "4939";
  public static final String SESSION_PRINT_5250_HOST_FONT_Goudy_Italic = "5047";
  public static final String SESSION_PRINT_5250_HOST_FONT_Goudy_Bold_Italic = "5067";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_Roman_B = "5687";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_Roman_Bold_C = "5707";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_Roman_Italic_B = "5815";
  public static final String SESSION_PRINT_5250_HOST_FONT_Times_Roman_Italic_Bold = "5835";
  public static final String SESSION_PRINT_5250_HOST_FONT_University = "5943";
  public static final String SESSION_PRINT_5250_HOST_FONT_Palatino = "6199";
  public static final String SESSION_PRINT_5250_HOST_FONT_Palatino_Bold = "6219";
  public static final String SESSION_PRINT_5250_HOST_FONT_Palatino_Italic = "6327";
  public static final String SESSION_PRINT_5250_HOST_FONT_Palatino_Italic_Bold = "6347";
  public static final String SESSION_PRINT_5250_HOST_FONT_Baskerville = "8503";
  public static final String SESSION_PRINT_5250_HOST_FONT_Baskerville_Bold = "8523";
  public static final String SESSION_PRINT_5250_HOST_FONT_Baskerville_Italic = "8631";
  public static final String SESSION_PRINT_5250_HOST_FONT_Baskerville_Italic_Bold = "8651";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_E = "8759";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Bold_F = "8779";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Italic_C = "8887";
  public static final String SESSION_PRINT_5250_HOST_FONT_Nasseem_Italic_Bold = "8907";
  public static final String SESSION_PRINT_5250_HOST_FONT_Narkisim = "12855";
  public static final String SESSION_PRINT_5250_HOST_FONT_Narkisim_Bold = "12875";
  public static final String SESSION_PRINT_5250_HOST_FONT_Century_Schoolbook = "16951";
  public static final String SESSION_PRINT_5250_HOST_FONT_Century_Schoolbook_Bold = "16971";
  public static final String SESSION_PRINT_5250_HOST_FONT_Century_Schoolbook_Italic = "17079";
  public static final String SESSION_PRINT_5250_HOST_FONT_Century_Schoolbook_Italic_Bold = "17099";
  public static final String SESSION_PRINT_5250_HOST_FONT_Boldface_B = "20224";
  public static final String SESSION_PRINT_5250_HOST_FONT_Optima = "33335";
  public static final String SESSION_PRINT_5250_HOST_FONT_Optima_Bold = "33355";
  public static final String SESSION_PRINT_5250_HOST_FONT_Optima_Italic = "33463";
  public static final String SESSION_PRINT_5250_HOST_FONT_Optima_Italic_Bold = "33483";
  public static final String SESSION_PRINT_5250_HOST_FONT_Futura = "33591";
  public static final String SESSION_PRINT_5250_HOST_FONT_Futura_Bold = "33601";
  public static final String SESSION_PRINT_5250_HOST_FONT_Futura_Italic = "33719";
  public static final String SESSION_PRINT_5250_HOST_FONT_Futura_Italic_Bold = "33729";
  public static final String SESSION_PRINT_5250_HOST_FONT_Helvetica = "34103";
  public static final String SESSION_PRINT_5250_HOST_FONT_Helvetica_Bold = "34123";
  public static final String SESSION_PRINT_5250_HOST_FONT_Helvetica_Italic = "34231";
  public static final String SESSION_PRINT_5250_HOST_FONT_Helvetica_Italic_Bold = "34251";
  public static final String SESSION_PRINT_5250_HOST_FONT_Old_English = "37431";
  public static final String SESSION_PRINT_5250_HOST_FONT_Coronet_Cursive = "41783";
  public static final String SESSION_PRINT_5250_HOST_FONT_Coronet_Cursive_Bold = "41803";
  /**
   * The default host font is "11", the same string as SESSION_PRINT_5250_HOST_FONT_Courier_A.
   * createDefaultProperties writes it under "hostFont".
   */
  public static final String SESSION_PRINT_5250_HOST_FONT_DEFAULT = "11";

  /**
   * The customizing object feature defaults to off. The object and library defaults are the words
   * written next to it in createDefaultProperties.
   */
  public static final String SESSION_PRINT_5250_USE_CUSTOMIZING_OBJECT = "useCustomizingObject";
  public static final String SESSION_PRINT_5250_USE_CUSTOMIZING_OBJECT_DEFAULT = "false";
  public static final String SESSION_PRINT_5250_CUSTOMIZING_OBJECT = "customizingObject";
  public static final String SESSION_PRINT_5250_CUSTOMIZING_OBJECT_DEFAULT = "*NONE";
  public static final String SESSION_PRINT_5250_CUSTOMIZING_LIBRARY = "customizingLibrary";
  public static final String SESSION_PRINT_5250_CUSTOMIZING_LIBRARY_DEFAULT = "*LIBL";

  // PDF paper sizes, orientations and fonts
  public static final String SESSION_PRINT_ISO_A3_STR = "5";
  /**
   * Paper size codes are decimal strings. The factories use only the A4 value "6" and the letter
   * value "51", chosen from the locale's country.
   */
  public static final String SESSION_PRINT_ISO_A4_STR = "6";
  public static final String SESSION_PRINT_ISO_A5_STR = "7";
  public static final String SESSION_PRINT_ISO_B4_STR = "17";
  public static final String SESSION_PRINT_ISO_B5_STR = "18";
  public static final String SESSION_PRINT_JIS_B4_STR = "28";
  public static final String SESSION_PRINT_JIS_B5_STR = "29";
  public static final String SESSION_PRINT_ISO_C5_STR = "40";
  public static final String SESSION_PRINT_ISO_DESIGNATED_LONG_STR = "46";
  public static final String SESSION_PRINT_EXECUTIVE_STR = "47";
  public static final String SESSION_PRINT_LEDGER_STR = "50";
  public static final String SESSION_PRINT_NA_LETTER_STR = "51";
  public static final String SESSION_PRINT_NA_LEGAL_STR = "52";
  public static final String SESSION_PRINT_NA_NUMBER_9_ENVELOPE_STR = "66";
  public static final String SESSION_PRINT_NA_NUMBER_10_ENVELOPE_STR = "67";
  public static final String SESSION_PRINT_MONARCH_ENVELOPE_STR = "73";
  /**
   * The continuous-form sizes use five-digit codes well above the other size codes; they are still
   * plain strings.
   */
  public static final String SESSION_PRINT_CONTINUOUS_80_COLUMNS_STR = "10000";
  public static final String SESSION_PRINT_CONTINUOUS_132_COLUMNS_STR = "10001";
  /**
   * Orientation is "0" or "1" as text. SESSION_PRINT_SESSION_PDF_PAPER_ORIENTATION_DEFAULT holds
   * the portrait value.
   */
  public static final String SESSION_PRINT_PDF_ORIENTATION_PORTRAIT = "0";
  public static final String SESSION_PRINT_PDF_ORIENTATION_LANDSCAPE = "1";
  /**
   * PDF font names are matched as exact strings. "Narkiss Tam" contains a space, so code that
   * trims or splits font names on whitespace would not find it.
   */
  public static final String SESSION_PRINT_PDF_FONT_COURIER = "Courier";
  public static final String SESSION_PRINT_PDF_FONT_COURIERNEWPSMT = "CourierNewPSMT";
  public static final String SESSION_PRINT_PDF_FONT_LUCIDACONSOLE = "LucidaConsole";

  /**
   * These font names carry "-Acro" style suffixes, which are part of the value and must be kept
   * when the name is stored or compared.
   */
  public static final String SESSION_PRINT_PDF_FONT_KOZMINPRO = "KozMinPro-Regular-Acro";
  public static final String SESSION_PRINT_PDF_FONT_MSUNGSTD = "MSungStd-Light-Acro";
  public static final String SESSION_PRINT_PDF_FONT_STSONGSTD = "STSongStd-Light-Acro";
  public static final String SESSION_PRINT_PDF_FONT_HYSMYEONGJOSTD = "HYSMyeongJoStd-Medium-Acro";
  public static final String SESSION_PRINT_PDF_FONT_COURIERTHAI = "CourierThai";
  public static final String SESSION_PRINT_PDF_FONT_SHALOM = "Shalom";
  public static final String SESSION_PRINT_PDF_FONT_NARKISSIM = "Narkissim";
  public static final String SESSION_PRINT_PDF_FONT_NARKISS_TAM = "Narkiss Tam";
  public static final String SESSION_PRINT_PDF_FONT_CUMBERLAND = "Cumberland";
  public static final String SESSION_PRINT_PDF_FONT_TYPING_ARABIC = "TypingArabic";

  /* Vector of listeners attempting to listen in on an event */
  protected Vector printJobListeners = null;

  /**
   * getClass() is the runtime class, so a subclass instance records its own name here. That name
   * is the one passed to traceEntry and traceExit.
   */
  protected String className = this.getClass().getName();

  /**
   * Constructor<br>
   * <br>
   * 
   * @param configData A properties data block
   */
  public ECLHostPrintSession(Properties configData) throws ECLErr {
    // All setup is done by ECLSession from configData. The listener Vector stays null until
    // addPrintJobListener first runs.
    super(configData);
  }

  /**
   * Asks the host side to cancel by sending the "[cancelpjob]" key string through the presentation
   * space. Failure is reported only in the debug trace, never to the caller, so callers cannot
   * tell whether the cancel was delivered.
   */
  public void cancelPrintJob() {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "cancelPrintJob", "");
    }
    // With no presentation space the method does nothing apart from its entry and exit traces.
    ECLPS ps = this.GetPS();
    if (ps != null) {
      try {
        // An ECLErr thrown by SendKeys is caught here, so it never reaches the caller and the exit
        // trace below still runs.
        ps.SendKeys("[cancelpjob]");
      } catch (ECLErr e) {
        // This message depends on DebugFlag.DEBUG alone, not on the trace switch, unlike the entry
        // and exit traces.
        if (DebugFlag.DEBUG) {
          logRASObj.traceMessage("SendKeys failed [cancelpjob]");
        }
      }
    }
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "cancelPrintJob", "");
    }
  }

  /**
   * Registers a listener at most once. The Vector keeps registration order, and
   * notifyPrintJobListeners walks it in that order. Callers should pass a non-null listener,
   * because notification calls ECLPrintJobNotification on each stored element directly.
   */
  public void addPrintJobListener(ECLPrintJobListener pjl) {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "addPrintJobListener", "");
    }

    // The Vector is created on first registration. Before that, removePrintJobListener and
    // notifyPrintJobListeners treat the null field as an empty registry.
    if (printJobListeners == null) {
      printJobListeners = new Vector();
    }

    // contains compares with equals, so a second add of the same listener, or of one equal to it,
    // leaves the list unchanged and keeps the original position.
    if (!printJobListeners.contains(pjl)) {
      printJobListeners.addElement(pjl);
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "addPrintJobListener", "");
    }
  }

  /**
   * Unregisters a listener. Removing one that was never added, or removing before any add, has no
   * effect. An emptied Vector is kept, not reset to null.
   */
  public void removePrintJobListener(ECLPrintJobListener listener) {
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "removePrintJobListener", "");
    }
    if (printJobListeners != null) {
      // removeElement drops only the first element equal to the argument. Because
      // addPrintJobListener never stores duplicates, that removes the listener completely.
      printJobListeners.removeElement(listener);
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "removePrintJobListener", "");
    }
  }

  /**
   * Builds a fresh Properties table of string defaults for a session: connection, printer name,
   * paper size and the 3270 and 5250 printer options. Every value put here is a String, so
   * getProperty returns each one; a non-String value would read back as null through getProperty.
   * The printer name and Windows-printer flag follow the platform, and the paper size and CPI
   * follow the current locale.
   */
  public static Properties createDefaultProperties() {
    Properties p = new Properties();

    // ECLSession properties
    p.put("SESSION_TYPE", SESSION_PRINT_SESSION_TYPE_DEFAULT);
    // Host defaults to an empty string; the caller must supply a real host before the table is
    // useful for a connection.
    p.put("SESSION_HOST", SESSION_PRINT_SESSION_HOST_DEFAULT);
    p.put("SESSION_HOST_PORT", SESSION_PRINT_SESSION_HOST_PORT_DEFAULT);
    p.put("SESSION_TN_ENHANCED", SESSION_PRINT_SESSION_TN_ENHANCED_DEFAULT);
    // The buffer size key is a literal name here rather than a constant of this class.
    p.put("printBufferSize", SESSION_PRINT_SESSION_PRINT_BUFFSIZE_DEFAULT);

    String DEFAULT_PRINTER_NAME = "";
    boolean bWindows = true;

    // The platform is inferred from the path separator. With "/" the printer is the device path
    // and the Windows-printer flag is "false"; any other separator gives the port name and "true".
    // createDefaultPrinterProperties uses BaseEnvironment.isWindows() instead.
    if (System.getProperty("file.separator").equals("/")) {
      DEFAULT_PRINTER_NAME = "/dev/lp0";
      bWindows = false;
    } else {
      DEFAULT_PRINTER_NAME = "LPT1";
      bWindows = true;
    }

    // The same key and value are written again on the next line; with a Properties table the later
    // put simply replaces the earlier one.
    p.put("printerName", DEFAULT_PRINTER_NAME);
    p.put("printerName", DEFAULT_PRINTER_NAME);

    // set useWindowsPrinter based on platform
    if (bWindows)
      p.put("useWindowsPrinter", "true");
    else
      p.put("useWindowsPrinter", "false");

    // default paper size according to the current locale
    String country = HODLocaleInfo.getCurrentLocale().getCountry();
    // Only the US and Canada country codes give letter size; any other country gives A4. For
    // example, "CA" gives "51", while "JP" or an empty country string (a locale with no country)
    // gives "6".
    String size = (!country.equals(Locale.US.getCountry()) && !country.equals(Locale.CANADA.getCountry()))
        ? SESSION_PRINT_ISO_A4_STR
        : SESSION_PRINT_NA_LETTER_STR;
    // The chosen size also decides the CPI value a few lines down, so the two must be computed in
    // this order.
    p.put("pdfPaperSize", size);

    // The Thai display mode, UDC setting and table selection are written only by this factory;
    // neither printer-property factory includes them.
    p.put(SESSION_PRINT_THAI_DISPLAY_MODE, SESSION_PRINT_THAI_DISPLAY_MODE_DEFAULT);
    // UDC Setting
    p.put(SESSION_PRINT_UDC_SETTING, SESSION_PRINT_UDC_SETTING_DEFAULT);

    // UDC Table selection
    p.put(SESSION_PRINT_UDC_TABLE_SELECTION, SESSION_PRINT_UDC_TABLE_SELECTION_DEFAULT);

    // 3270 PDT default file name
    p.put(SESSION_PRINT_3270_PDT_FILE, SESSION_PRINT_3270_PDT_FILE_DEFAULT);

    // 3270 printer properties
    p.put(SESSION_PRINT_3270_FACE_NAME, SESSION_PRINT_3270_FACE_NAME_DEFAULT);
    p.put(SESSION_PRINT_3270_SUPPRESS_NULL_LINES, SESSION_PRINT_3270_SUPPRESS_NULL_LINES_DEFAULT);
    p.put(SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES, SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES_DEFAULT);
    p.put(SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_CR, SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_CR_DEFAULT);
    p.put(SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_NL, SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_NL_DEFAULT);
    p.put(SESSION_PRINT_3270_IGNORE_FF_FIRST_POS, SESSION_PRINT_3270_IGNORE_FF_FIRST_POS_DEFAULT);
    p.put(SESSION_PRINT_3270_FF_TAKES_PRINT_POS, SESSION_PRINT_3270_FF_TAKES_PRINT_POS_DEFAULT);
    p.put(SESSION_PRINT_3270_INTERV_TIME, SESSION_PRINT_3270_INTERV_TIME_DEFAULT);
    p.put(SESSION_PRINT_3270_CONCAT_TIME, SESSION_PRINT_3270_CONCAT_TIME_DEFAULT);
    p.put(SESSION_PRINT_3270_TERM_TIME, SESSION_PRINT_3270_TERM_TIME_DEFAULT);
    p.put(SESSION_PRINT_3270_BEST_FIT, SESSION_PRINT_3270_BEST_FIT_DEFAULT);
    p.put(SESSION_PRINT_3270_IGNORE_ATTR, SESSION_PRINT_3270_IGNORE_ATTR_DEFAULT);
    p.put(SESSION_PRINT_3270_SCS_SENSE, SESSION_PRINT_3270_SCS_SENSE_DEFAULT);
    p.put(SESSION_PRINT_3270_INHERIT_PARMS, SESSION_PRINT_3270_INHERIT_PARMS_DEFAULT);
    p.put(SESSION_PRINT_3270_TRACTOR, SESSION_PRINT_3270_TRACTOR_DEFAULT);
    p.put(SESSION_PRINT_3270_FORM_FEED_POS, SESSION_PRINT_3270_FORM_FEED_POS_DEFAULT);
    p.put(SESSION_PRINT_3270_DRAW_FIELD_ATTR, SESSION_PRINT_3270_DRAW_FIELD_ATTR_DEFAULT);
    p.put(SESSION_PRINT_3270_PRINTER_FONT_CODE_PAGE, SESSION_PRINT_3270_PRINTER_FONT_CODE_PAGE_DEFAULT);
    // Letter size gets "10" CPI and every other size gets "12". Since size can only be A4 or
    // letter here, A4 always maps to "12".
    p.put(SESSION_PRINT_3270_CPI, (size.equals(SESSION_PRINT_NA_LETTER_STR)
        ? SESSION_PRINT_3270_CPI_DEFAULT : SESSION_PRINT_3270_CPI_DEFAULT_FOR_A4));
    p.put(SESSION_PRINT_3270_LPI, SESSION_PRINT_3270_LPI_DEFAULT);
    p.put(SESSION_PRINT_3270_CPL, SESSION_PRINT_3270_CPL_DEFAULT);
    p.put(SESSION_PRINT_3270_LPP, SESSION_PRINT_3270_LPP_DEFAULT);

    // 5250 Printer Location Properties

    p.put(SESSION_PRINT_5250_PRINTER_MANUFACTURER, SESSION_PRINT_5250_PRINTER_MANUFACTURER_DEFAULT);
    // The general model default is written, not the DBCS one, whatever the locale.
    p.put(SESSION_PRINT_5250_PRINTER_MODEL, SESSION_PRINT_5250_PRINTER_MODEL_DEFAULT);
    p.put(SESSION_PRINT_5250_DRAWER_1, SESSION_PRINT_5250_DRAWER_1_DEFAULT);
    p.put(SESSION_PRINT_5250_DRAWER_2, SESSION_PRINT_5250_DRAWER_2_DEFAULT);
    p.put(SESSION_PRINT_5250_ENVELOPE_HOPPER, SESSION_PRINT_5250_ENVELOPE_HOPPER_DEFAULT);
    p.put(SESSION_PRINT_5250_ASCII_CODEPAGE_899, SESSION_PRINT_5250_ASCII_CODEPAGE_899_DEFAULT);
    p.put(SESSION_PRINT_5250_MESSAGE_QUEUE, SESSION_PRINT_5250_MESSAGE_QUEUE_DEFAULT);
    p.put(SESSION_PRINT_5250_MESSAGE_LIBRARY, SESSION_PRINT_5250_MESSAGE_LIBRARY_DEFAULT);
    // The host font default written here is "11".
    p.put(SESSION_PRINT_5250_HOST_FONT, SESSION_PRINT_5250_HOST_FONT_DEFAULT);
    p.put(SESSION_PRINT_5250_USE_CUSTOMIZING_OBJECT, SESSION_PRINT_5250_USE_CUSTOMIZING_OBJECT_DEFAULT);
    p.put(SESSION_PRINT_5250_CUSTOMIZING_OBJECT, SESSION_PRINT_5250_CUSTOMIZING_OBJECT_DEFAULT);
    p.put(SESSION_PRINT_5250_CUSTOMIZING_LIBRARY, SESSION_PRINT_5250_CUSTOMIZING_LIBRARY_DEFAULT);

    p.put(SESSION_PRINT_3270_RTL_FILE, SESSION_PRINT_3270_RTL_FILE_DEFAULT);
    p.put(SESSION_PRINT_3270_SYMMETRIC_SWAP, SESSION_PRINT_3270_SYMMETRIC_SWAP_DEFAULT);
    p.put(SESSION_PRINT_3270_NUMERIC_SWAP, SESSION_PRINT_3270_NUMERIC_SWAP_DEFAULT);
    // "PrintCustomProfile" is a literal key with a literal "false". All three factories write it
    // the same way.
    p.put("PrintCustomProfile", "false");
    p.put(SESSION_PRINT_3270_SKIP_TRN_DATA, SESSION_PRINT_3270_SKIP_TRN_DATA_DEFAULT);
    p.put(SESSION_PRINT_3270_USE_MULTI_PRINT_PER_PAGE, SESSION_PRINT_3270_USE_MULTI_PRINT_PER_PAGE_DEFAULT);
    p.put(SESSION_PRINT_3270_NUM_SCREENS, SESSION_PRINT_3270_NUM_SCREENS_DEFAULT);

    // Each call returns a new table, so callers can change it without affecting later calls.
    return p;
  }

  /*
   * createDefaultPrinterPropertiesInfo - Creates a table containing the Session
   * Print Settings
   * 
   * @param sessType int for the session type
   * 
   * @return Properties a Hashtable containing the default printer properties
   */
  public static Hashtable createDefaultPrinterPropertiesInfo(int sessType) {
    // Only sessType 1 fills the table; any other value returns an empty Hashtable. Values are
    // typed objects: Boolean for flags, Integer for most counts and times, and String for names,
    // paths, CPI, the draw-field-attribute code and the RTL and swap flags. A reader must cast
    // each key to the matching type.
    Hashtable ht = new Hashtable();

    // only set default properties for the host print session type
    if (sessType == 1) {
      String DEFAULT_PRINTER_NAME = "";
      boolean bWindows = true;

      // new Boolean(String) is true only for a case-insensitive "true", so these flags depend on
      // the exact spelling of the default constants.
      ht.put("printDestination", (Object) new Boolean(SESSION_PRINT_SESSION_PRINT_DESTINATION_DEFAULT));
      ht.put("printFileName", (Object) new String(SESSION_PRINT_SESSION_PRINT_FILE_NAME_DEFAULT));
      ht.put("separateFiles",
          (Object) new Boolean(SESSION_PRINT_SESSION_PRINT_SEPARATE_FILES_DEFAULT));

      // The same separator test as createDefaultProperties picks the device path or the port name.
      if (System.getProperty("file.separator").equals("/")) {
        DEFAULT_PRINTER_NAME = "/dev/lp0";
        bWindows = false;
      } else {
        DEFAULT_PRINTER_NAME = "LPT1";
        bWindows = true;
      }

      // The printer name is stored as a String; the Windows flag next to it is a Boolean.
      ht.put("printerName", (Object) new String(DEFAULT_PRINTER_NAME));

      // set useWindowsPrinter based on platform
      if (bWindows) {
        ht.put("useWindowsPrinter", (Object) new Boolean("true"));
        // Only Windows gets a faceName entry. Hashtable rejects null values, so if
        // getDefaultWindowsFont returned null this put would throw NullPointerException.
        ht.put("faceName", (Object) CodePage.getDefaultWindowsFont());
      } else
        ht.put("useWindowsPrinter", (Object) new Boolean("false"));

      // Written as a literal "true", not from
      // SESSION_PRINT_SESSION_USE_WINDOWS_DEFAULT_PRINTER_DEFAULT.
      ht.put("useWindowsDefaultPrinter", (Object) new Boolean("true"));
      ht.put("windowsPrinterName", (Object) new String(SESSION_PRINT_SESSION_WINDOWS_PRINTER_NAME_DEFAULT));
      // usePDT comes from its default constant on every platform here.
      // createDefaultPrinterProperties instead turns it on for non-Windows.
      ht.put("usePDT", (Object) new Boolean(SESSION_PRINT_SESSION_USE_PDT_DEFAULT));
      // PDT file name
      ht.put(SESSION_PRINT_3270_PDT_FILE, (Object) new String(SESSION_PRINT_3270_PDT_FILE_DEFAULT));
      ht.put("useAdobePDF",
          (Object) new Boolean(SESSION_PRINT_SESSION_USE_ADOBE_PDF_DEFAULT));
      ht.put("viewJobInBrowser",
          (Object) new Boolean(SESSION_PRINT_SESSION_VIEW_JOB_IN_BROWSER_DEFAULT));

      // default paper size according to the current locale
      String country = HODLocaleInfo.getCurrentLocale().getCountry();
      // The same US/Canada test as the other factories: those two countries get letter ("51"), all
      // others A4 ("6").
      String size = (!country.equals(Locale.US.getCountry()) && !country.equals(Locale.CANADA.getCountry()))
          ? SESSION_PRINT_ISO_A4_STR
          : SESSION_PRINT_NA_LETTER_STR;

      ht.put("pdfPaperSize", (Object) new String(size));
      ht.put("pdfPaperOrientation", (Object) new String(SESSION_PRINT_SESSION_PDF_PAPER_ORIENTATION_DEFAULT));
      ht.put("pdfFont", (Object) new String(SESSION_PRINT_SESSION_PDF_FONT_DEFAULT));

      // CPI is stored as a String while LPI, CPL and LPP below are Integers. Code reading this
      // table has to handle that mix, for example getting "12" as a String but 60 as an Integer
      // for lines per page.
      ht.put(SESSION_PRINT_3270_CPI, (Object) new String(size.equals(SESSION_PRINT_NA_LETTER_STR)
          ? SESSION_PRINT_3270_CPI_DEFAULT : SESSION_PRINT_3270_CPI_DEFAULT_FOR_A4));
      // new Integer(String) parses the decimal default, for example "6" becomes 6. A non-numeric
      // default would throw NumberFormatException here.
      ht.put(SESSION_PRINT_3270_LPI, (Object) new Integer(SESSION_PRINT_3270_LPI_DEFAULT));
      ht.put(SESSION_PRINT_3270_CPL, (Object) new Integer(SESSION_PRINT_3270_CPL_DEFAULT));
      ht.put(SESSION_PRINT_3270_LPP, (Object) new Integer(SESSION_PRINT_3270_LPP_DEFAULT));
      ht.put(SESSION_PRINT_3270_SUPPRESS_NULL_LINES,
          (Object) new Boolean(SESSION_PRINT_3270_SUPPRESS_NULL_LINES_DEFAULT));
      ht.put(SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES,
          (Object) new Boolean(SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES_DEFAULT));

      // The draw-field-attribute code stays a String here even though it is a digit.
      ht.put(SESSION_PRINT_3270_DRAW_FIELD_ATTR, (Object) new String(SESSION_PRINT_3270_DRAW_FIELD_ATTR_DEFAULT));
      ht.put(SESSION_PRINT_3270_PRINTER_FONT_CODE_PAGE,
          (Object) new Integer(SESSION_PRINT_3270_PRINTER_FONT_CODE_PAGE_DEFAULT));

      // Only the interval time is included here; the concatenation and termination times are left
      // out of this table.
      ht.put(SESSION_PRINT_3270_INTERV_TIME, (Object) new Integer(SESSION_PRINT_3270_INTERV_TIME_DEFAULT));

      ht.put(SESSION_PRINT_3270_BEST_FIT, (Object) new Boolean(SESSION_PRINT_3270_BEST_FIT_DEFAULT));
      ht.put(SESSION_PRINT_3270_IGNORE_ATTR, (Object) new Boolean(SESSION_PRINT_3270_IGNORE_ATTR_DEFAULT));
      ht.put(SESSION_PRINT_3270_TRACTOR, (Object) new Boolean(SESSION_PRINT_3270_TRACTOR_DEFAULT));
      // The RTL and swap flags are put as Strings, unlike the Boolean flags around them.
      ht.put(SESSION_PRINT_3270_RTL_FILE, (Object) new String(SESSION_PRINT_3270_RTL_FILE_DEFAULT));
      ht.put(SESSION_PRINT_3270_SYMMETRIC_SWAP,
          (Object) new String(SESSION_PRINT_3270_SYMMETRIC_SWAP_DEFAULT));
      ht.put(SESSION_PRINT_3270_NUMERIC_SWAP, (Object) new String(SESSION_PRINT_3270_NUMERIC_SWAP_DEFAULT));
      ht.put("PrintCustomProfile", (Object) new String("false"));
      ht.put(SESSION_PRINT_3270_SKIP_TRN_DATA, (Object) new String(SESSION_PRINT_3270_SKIP_TRN_DATA_DEFAULT));
      ht.put(SESSION_PRINT_3270_USE_MULTI_PRINT_PER_PAGE,
          (Object) new Boolean(SESSION_PRINT_3270_USE_MULTI_PRINT_PER_PAGE_DEFAULT));
      // The screen count is parsed to an Integer, so its default must stay a plain decimal.
      ht.put(SESSION_PRINT_3270_NUM_SCREENS, (Object) new Integer(SESSION_PRINT_3270_NUM_SCREENS_DEFAULT));
    }
    // For any sessType other than 1 the Hashtable returned here is empty.
    return ht;
  }

  /*
   * createDefaultPrinterProperties - Creates a table containing the Session
   * Print Settings
   * 
   * @param sessType int for the session type
   * 
   * @return Properties a Property object containing the default printer
   * properties
   */
  public static Properties createDefaultPrinterProperties(int sessType) {
    // The Properties counterpart of createDefaultPrinterPropertiesInfo: the same keys, but every
    // value except faceName is a String. Only sessType 1 fills the table; other values return an
    // empty Properties. It differs in detecting the platform with BaseEnvironment.isWindows() and
    // in turning on PDT for non-Windows.
    Properties p = new Properties();

    // The platform check is done before the session-type test, so it runs even when the table
    // stays empty.
    boolean bWindows = BaseEnvironment.isWindows();

    /*
     * Host print session settings and defaults
     */
    if (sessType == 1) {

      String DEFAULT_PRINTER_NAME = "";

      p.put("printDestination", SESSION_PRINT_SESSION_PRINT_DESTINATION_DEFAULT);
      p.put("printFileName", SESSION_PRINT_SESSION_PRINT_FILE_NAME_DEFAULT);
      p.put("separateFiles", SESSION_PRINT_SESSION_PRINT_SEPARATE_FILES_DEFAULT);

      // Windows gets the port name and other platforms the device path, the same two names the
      // separator-based factories use.
      if (bWindows)
        DEFAULT_PRINTER_NAME = "LPT1";
      else
        DEFAULT_PRINTER_NAME = "/dev/lp0";

      p.put("printerName", DEFAULT_PRINTER_NAME);

      // set useWindowsPrinter based on platform
      // default to Printer Definition Table (PDT) for non-Windows platforms
      if (bWindows) {
        // On Windows, printing goes to the Windows printer without PDT, and faceName takes the
        // platform's default font. If that font came back null, the put would throw
        // NullPointerException, because Properties is a Hashtable.
        p.put("useWindowsPrinter", "true");
        p.put("usePDT", "false");
        p.put("faceName", CodePage.getDefaultWindowsFont());
      } else {
        p.put("useWindowsPrinter", "false");
        // Non-Windows platforms get PDT on and no faceName key at all. Code reading faceName must
        // allow for it being missing.
        p.put("usePDT", "true");
      }

      // A literal "true", independent of
      // SESSION_PRINT_SESSION_USE_WINDOWS_DEFAULT_PRINTER_DEFAULT.
      p.put("useWindowsDefaultPrinter", "true");
      p.put("windowsPrinterName", SESSION_PRINT_SESSION_WINDOWS_PRINTER_NAME_DEFAULT);

      // PDT file name
      p.put(SESSION_PRINT_3270_PDT_FILE, SESSION_PRINT_3270_PDT_FILE_DEFAULT);
      p.put("useAdobePDF", SESSION_PRINT_SESSION_USE_ADOBE_PDF_DEFAULT);
      p.put("viewJobInBrowser", SESSION_PRINT_SESSION_VIEW_JOB_IN_BROWSER_DEFAULT);

      // default paper size according to the current locale
      String country = HODLocaleInfo.getCurrentLocale().getCountry();
      // A locale whose country is "US" or "CA" gets letter size; any other, an empty country
      // included, gets A4.
      String size = (!country.equals(Locale.US.getCountry()) && !country.equals(Locale.CANADA.getCountry()))
          ? SESSION_PRINT_ISO_A4_STR
          : SESSION_PRINT_NA_LETTER_STR;

      p.put("pdfPaperSize", size);
      p.put("pdfPaperOrientation", SESSION_PRINT_SESSION_PDF_PAPER_ORIENTATION_DEFAULT);
      p.put("pdfFont", SESSION_PRINT_SESSION_PDF_FONT_DEFAULT);

      // Letter gives "10" CPI and A4 gives "12", the same rule as the other two factories.
      p.put(SESSION_PRINT_3270_CPI, (size.equals(SESSION_PRINT_NA_LETTER_STR)
          ? SESSION_PRINT_3270_CPI_DEFAULT : SESSION_PRINT_3270_CPI_DEFAULT_FOR_A4));
      p.put(SESSION_PRINT_3270_LPI, SESSION_PRINT_3270_LPI_DEFAULT);
      p.put(SESSION_PRINT_3270_CPL, SESSION_PRINT_3270_CPL_DEFAULT);
      p.put(SESSION_PRINT_3270_LPP, SESSION_PRINT_3270_LPP_DEFAULT);
      p.put(SESSION_PRINT_3270_SUPPRESS_NULL_LINES, SESSION_PRINT_3270_SUPPRESS_NULL_LINES_DEFAULT);
      p.put(SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES,
          SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES_DEFAULT);

      p.put(SESSION_PRINT_3270_DRAW_FIELD_ATTR, SESSION_PRINT_3270_DRAW_FIELD_ATTR_DEFAULT);
      p.put(SESSION_PRINT_3270_PRINTER_FONT_CODE_PAGE,
          SESSION_PRINT_3270_PRINTER_FONT_CODE_PAGE_DEFAULT);

      p.put(SESSION_PRINT_3270_INTERV_TIME, SESSION_PRINT_3270_INTERV_TIME_DEFAULT);

      p.put(SESSION_PRINT_3270_BEST_FIT, SESSION_PRINT_3270_BEST_FIT_DEFAULT);
      p.put(SESSION_PRINT_3270_IGNORE_ATTR, SESSION_PRINT_3270_IGNORE_ATTR_DEFAULT);
      p.put(SESSION_PRINT_3270_TRACTOR, SESSION_PRINT_3270_TRACTOR_DEFAULT);
      p.put(SESSION_PRINT_3270_RTL_FILE, SESSION_PRINT_3270_RTL_FILE_DEFAULT);
      p.put(SESSION_PRINT_3270_SYMMETRIC_SWAP, SESSION_PRINT_3270_SYMMETRIC_SWAP_DEFAULT);
      p.put(SESSION_PRINT_3270_NUMERIC_SWAP, SESSION_PRINT_3270_NUMERIC_SWAP_DEFAULT);
      p.put("PrintCustomProfile", "false");
      p.put(SESSION_PRINT_3270_SKIP_TRN_DATA, SESSION_PRINT_3270_SKIP_TRN_DATA_DEFAULT);

      p.put(SESSION_PRINT_3270_USE_MULTI_PRINT_PER_PAGE,
          SESSION_PRINT_3270_USE_MULTI_PRINT_PER_PAGE_DEFAULT);
      p.put(SESSION_PRINT_3270_NUM_SCREENS, SESSION_PRINT_3270_NUM_SCREENS_DEFAULT);

    }
    // A new table on every call; for sessType other than 1 it is empty.
    return p;
  }

  /**
   * Method generates an ECLPrintJob Event with additonalInformation <br>
   * 
   * @param originator Object that originated this event
   * @param event Event that occurred (These are defined in ECLPrintJobEvent)
   * @param code Error code for last job submitted
   * @param extraInformation Additional Information for the trapped event
   */
  public void createPrintJobEvent(Object originator, int event, int code, String extraInformation) {
    // Only this overload traces entry and exit. The other two build their event and notify without
    // tracing.
    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "createPrintJobEvent", "");
    }

    // The event is built and delivered on the caller's thread; this method returns only after the
    // listeners that were reached have returned.
    notifyPrintJobListeners(new ECLPrintJobEvent(originator, event, code, extraInformation));

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "createPrintJobEvent", "");
    }
  }

  /**
   * Method generates an ECLPrintJob Event <br>
   * 
   * @param originator Object that originated this event
   * @param event Event that occurred (These are defined in ECLPrintJobEvent)
   * @param code last printjob error code
   */
  public void createPrintJobEvent(Object originator, int event, int code) {
    // Passes an empty string as the extra information, so listeners get "" rather than null in
    // that slot.
    notifyPrintJobListeners(new ECLPrintJobEvent(originator, event, code, ""));
  }

  /**
   * Method generates an ECLPrintJob Event <br>
   * 
   * @param originator Object that originated this event
   * @param event Event that occurred (These are defined in ECLPrintJobEvent)
   */
  public void createPrintJobEvent(Object originator, int event) {
    // Uses the two-argument ECLPrintJobEvent constructor; the event fields it fills are set by
    // that constructor.
    notifyPrintJobListeners(new ECLPrintJobEvent(originator, event));
  }

  /**
   * Notifies the registered <code>ECLPrintJobListener</code> objects, in
   * order, that an event has occurred. Notification stops at the first
   * listener that returns true.
   * 
   * @param event ECLPrintJobEvent that is being distributed <br>
   * @see ECLPrintJobEvent <br>
   */
  protected void notifyPrintJobListeners(ECLPrintJobEvent event) {
    // Holds the snapshot the loop walks, so listeners added or removed while notification runs
    // take effect from the next event on.
    Vector listeners = null;

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceEntry(className, "notifyPrintJobListeners", "");
    }

    // With no listener ever registered, the event is dropped silently.
    if (printJobListeners != null) {
      // Lock and Clone the ECLListeners
      synchronized (printJobListeners) {
        // The clone is taken while holding the Vector's monitor, the same lock Vector's own
        // methods use. It therefore cannot see a half-finished add or remove, and the loop then
        // runs without holding the lock.
        listeners = (Vector) printJobListeners.clone();
      }

      // Loop through and notify the listeners....
      for (Enumeration elements = listeners.elements(); elements.hasMoreElements();) {
        // The cast assumes every element is an ECLPrintJobListener, which holds as long as
        // addPrintJobListener is the only path into the Vector.
        ECLPrintJobListener listener = (ECLPrintJobListener) elements.nextElement();
        // A listener returning true consumes the event. With listeners A, B and C registered in
        // that order, if B returns true, C is never called for this event.
        if (listener.ECLPrintJobNotification(event) == true) {
          break;
        }
      }
    }

    if (DebugFlag.DEBUG && trace) {
      logRASObj.traceExit(className, "notifyPrintJobListeners", "");
    }
  }
}
