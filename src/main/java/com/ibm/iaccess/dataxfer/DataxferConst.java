/*
 * Defines, inside a single-constant holder enum, the section names, key names, stored codes and
 * defaults of data transfer request files, upload requests and field description files that
 * AcsIniFile reads and writes, plus SQL keyword text and a few fixed values. Section enums collect
 * their key enums' defaultKeysToInitialize arrays, and key enums report an ini key name, a default
 * string and, where there is one, a typed default value, naming their section through getSection.
 * Value enums translate between stored codes, display text and helpers such as devices, file
 * readers and writers, FDF field types and packed bitmaps, each parsing through AcsIniFile.parse.
 * DtLocaleDateFormat and DtLocaleTimeFormat derive date and time settings from a Locale's short
 * patterns, falling back to the Options defaults.
 */
package com.ibm.iaccess.dataxfer;

import com.ibm.as400.access.AS400FileCreateInputBase;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.ini.AcsIniFile;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.device.DataxferCalcDeviceFactory;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDisplayDevice;
import com.ibm.iaccess.dataxfer.device.DataxferExcelDevice;
import com.ibm.iaccess.dataxfer.device.DataxferFileDevice;
import com.ibm.iaccess.dataxfer.filereaders.DataxferReaderBIFF8;
import com.ibm.iaccess.dataxfer.filereaders.DataxferReaderBase;
import com.ibm.iaccess.dataxfer.filereaders.DataxferReaderODS;
import com.ibm.iaccess.dataxfer.filereaders.DataxferReaderText;
import com.ibm.iaccess.dataxfer.filereaders.DataxferReaderXlsxEvent;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Has the single constant INSTANCE and no instance fields, so the enum acts purely as a namespace:
 * its constants and nested types are reached statically, as DataxferConst.DtBool or
 * DataxferConst.DTDEFAULTDATABASE, and nothing is ever stored on INSTANCE.
 */
@Copyright(
  "Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")

public enum DataxferConst
implements AcsConstants
{
    /**
    Holder of the data transfer constants.
    **/
    INSTANCE;

    /**
    Default database
    **/
    public static final String DTDEFAULTDATABASE = "*SYSBAS";
    public static final String ALL = "*ALL";

    /**
     * 16 × 1024 × 1024 = 16777216, that is 2 to the 24th power.
     */
    public static final int SIZE_16M = 16777216;
    public static final int UTF8_CCSID = 1208;
    public static final int UNICODE_BE_CCSID = 13488;
    public static final int UTF16BE_CCSID = 1200;
    public static final int UTF16LE_CCSID = 1202;

    public static final String FIELD_SRCDTA = "SRCDTA";


    /**
    Ini file option to trigger use of metadata encoding from file description.
    **/
    public static final String USE_ENCODING_FROM_FDFX = "UseFileDescription";


    /**
     * As a Java charset name, "UTF-16BE" fixes big-endian order and writes no byte-order mark when
     * encoding.
     */
    public static final String UTF16BE_NOBOM = "UTF-16BE";


    /**
     * The Java charset "UTF-16" writes a big-endian byte-order mark when encoding and, when
     * decoding, takes the byte order from a leading mark, assuming big-endian if there is none.
     */
    public static final String UTF16BE_WITHBOM = "UTF-16";


    /**
     * As a Java charset name, "UTF-16LE" fixes little-endian order and writes no byte-order mark
     * when encoding.
     */
    public static final String UTF16LE_NOBOM = "UTF-16LE";


    /**
     * Holds the same text as UTF16BE_WITHBOM, so the two constants compare equal and the string
     * alone does not tell which byte order was meant.
     */
    public static final String UTF16LE_WITHBOM = "UTF-16";

    /* SQL keywords restricted to DataTransfer */
    public static final String SQL_LEFT_PARENTHESIS = "(";
    public static final String SQL_RIGHT_PARENTHESIS = ")";
    public static final String SQL_COMMA = ",";
    public static final String SQL_SINGLE_QUOTE = "'";
    public static final String SQL_STAR = "*";
    /**
     * Five aggregate names; SQL_AGGREGATE_FUNCTION_CST is not among them, so code that iterates
     * this array never produces CONSTANT.
     */
    public static final String SQL_AGGREGATE_FUNCTION_ARRAY [] =
    {
        "AVG", //$NON-NLS-0$
        "COUNT", //$NON-NLS-0$
        "MAX",  //$NON-NLS-0$
        "MIN", //$NON-NLS-0$
        "SUM", //$NON-NLS-0$
    };
    public static final String SQL_AGGREGATE_FUNCTION_AVG = "AVG"; //$NON-NLS-0$
    public static final String SQL_AGGREGATE_FUNCTION_CNT = "COUNT"; //$NON-NLS-0$
    public static final String SQL_AGGREGATE_FUNCTION_MAX = "MAX"; //$NON-NLS-0$
    public static final String SQL_AGGREGATE_FUNCTION_MIN = "MIN"; //$NON-NLS-0$
    public static final String SQL_AGGREGATE_FUNCTION_SUM = "SUM"; //$NON-NLS-0$
    /**
     * Not an SQL function name and absent from SQL_AGGREGATE_FUNCTION_ARRAY, so only code that
     * refers to this constant directly sees it.
     */
    public static final String SQL_AGGREGATE_FUNCTION_CST = "CONSTANT"; //$NON-NLS-0$
    public static final String SQL_CONDITION_OPERATOR_LESS = "<"; //$NON-NLS-0$
    public static final String SQL_CONDITION_OPERATOR_LESS_EQUAL = "<="; //$NON-NLS-0$
    public static final String SQL_CONDITION_OPERATOR_NOT_EQUAL = "<>"; //$NON-NLS-0$
    public static final String SQL_CONDITION_OPERATOR_EQUAL = "="; //$NON-NLS-0$
    public static final String SQL_CONDITION_OPERATOR_GREATER = ">"; //$NON-NLS-0$
    public static final String SQL_CONDITION_OPERATOR_GREATER_EQUAL = ">="; //$NON-NLS-0$
    public static final String SQL_CONDITION_OPERATOR_BETWEEN = "BETWEEN"; //$NON-NLS-0$
    public static final String SQL_CONDITION_OPERATOR_IN = "IN"; //$NON-NLS-0$
    /**
     * These two operators take no right-hand operand in SQL, unlike the comparison symbols above,
     * so a condition built with them has no value to supply.
     */
    public static final String SQL_CONDITION_OPERATOR_NOT_NULL = "IS NOT NULL"; //$NON-NLS-0$
    public static final String SQL_CONDITION_OPERATOR_IS_NULL = "IS NULL"; //$NON-NLS-0$
    public static final String SQL_CONDITION_OPERATOR_LIKE = "LIKE"; //$NON-NLS-0$
    /**
     * The JDBC parameter marker; a statement containing it needs a value bound at that position
     * before it runs.
     */
    public static final String SQL_CONDITION_PARAMETER_MARKER = "?"; //$NON-NLS-0$
    /**
     * Four names; the word CURRENT itself is kept in SQL_CONDITION_FUNCTION_ARRAY, not here.
     */
    public static final String SQL_CURRENT_FUNCTION_ARRAY [] =
    {
        "DATE",  //$NON-NLS-0$
        "TIME", //$NON-NLS-0$
        "TIMESTAMP", //$NON-NLS-0$
        "TIMEZONE", //$NON-NLS-0$
    };
    /**
     * Fifteen function names in alphabetical order; DATE, TIME and TIMESTAMP also appear in
     * SQL_CURRENT_FUNCTION_ARRAY.
     */
    public static final String SQL_CONDITION_FUNCTION_ARRAY [] =
    {
        "CHAR",
        "CURRENT",
        "DATE",
        "DAY",
        "DAYS",
        "DIGITS",
        "HOUR",
        "MICROSECOND",
        "MINUTE",
        "MONTH",
        "SECOND",
        "SUBSTR",
        "TIME",
        "TIMESTAMP",
        "YEAR"
    };
    /**
     * Only AND and OR; negation is the separate SQL_NOT_OPERATOR.
     */
    public static final String SQL_CONDITION_CONJUNCTION_ARRAY [] =
    {
        "AND",               //$NON-NLS-O$
        "OR",                //$NON-NLS-O$
    };

    public static final String SQL_ORDER_FUNCTION_ASC = "ASC"; //$NON-NLS-0$
    public static final String SQL_ORDER_FUNCTION_DESC = "DESC"; //$NON-NLS-0$

    public static final String SQL_NOT_OPERATOR = "NOT"; //$NON-NLS-0$

    /**
     * The same four names, EUR, ISO, JIS and USA, are also string values of both DtDateFmt and
     * DtTimeFmt.
     */
    public static final String SQL_CHAR_AGGREGATE_FORMAT_TYPES[] =
    {
        "EUR",  //$NON-NLS-0$
        "ISO", //$NON-NLS-0$
        "JIS", //$NON-NLS-0$
        "USA", //$NON-NLS-0$
    } ;


    /* SQL keywords used to build table definitions. */

    public static final String SQL_CREATE_TABLE = "CREATE TABLE";

    /**
     * Each keyword constant holds bare text with no surrounding spaces, so whatever assembles a
     * statement from them has to insert spacing, parentheses and quotes itself.
     */
    public static final String SQL_TABLE = "TABLE";

    public static final String SQL_IS = "IS";

    public static final String SQL_LABEL_ON = "LABEL ON";

    public static final String SQL_CCSID = "CCSID";

    /**
     * Same text as the value stored for DtLangId.JobDefault.
     */
    public static final String SQL_DEFAULT = "*DEFAULT";

    public static final String SQL_NOT_NULL = "NOT NULL";

    public static final String SQL_NULL = "NULL";

    public static final String SQL_WITH_DEFAULT = "WITH DEFAULT";

    public static final String SQL_ALLOCATE = "ALLOCATE";

    public static final String SQL_TEXT_IS = "TEXT IS";



    /**
     * Absolute macOS application-bundle directories kept as fixed strings; nothing in this enum
     * checks that they exist or derives them from the system.
     */
    public static final String MacOO_PATH = "/Applications/OpenOffice.app/Contents/MacOS/";
    public static final String MacLO_PATH = "/Applications/LibreOffice.app/Contents/MacOS/";

/**

Attributes that identify input/output sources / outputs as a whole
**/
@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public static enum AttrOrigin implements AcsIniFile.Value {
   /**
    * Each origin carries one name, returned by both getName and getStringValue since they read the
    * same field; the names cover downloads, uploads, batch runs, file creation, migration,
    * spreadsheet transfers and External.
    */
   Cwbtf_From("AcsDtDownload"),
   Cwbtf_To("AcsDtUpload"),
   Rfrompcb("AcsDtBatchUpload"),
   Rtopcb("AcsDtBatchDownload"),
   Cwbtf_Create("AcsDtCreateFile"),
   Cwbtf_Migrate("AcsDtMigration"),
   SPI("AcsSysPgmIndex"),
   API("AcsAppPgmIndex"),
   Calc_From("AcsCalcDownload"),
   Calc_To("AcsCalcUpload"),
   Excel_From("AcsExcelDownload"),
   Excel_To("AcsExcelUpload"),
   /**
    * Fallback origin: DtfOutputDevice.getOrigin and DttInputDevice.getOrigin return it for every
    * device they do not map explicitly.
    */
   External("External")
   ;

   private final String m_name;
   private AttrOrigin(String name) { m_name = name; }
                         public String getName() { return m_name; }

   @Override public String getStringValue() { return m_name; }

   /**
    * Delegates to AcsIniFile.parse over all thirteen constants, handing deflt through as the
    * default argument.
    */
   public static AttrOrigin parse(String val, AttrOrigin deflt) {
      return AcsIniFile.parse(values(), val, deflt);
   }
}

/**

   Kinds of Sections we know how to parse.
**/
@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfSection implements AcsIniFile.Section {
    /**
     * Each section pairs its ini section name with the keys to write by default. Those arrays are
     * built while DtfSection initializes, which forces the key enums to initialize first; that
     * order holds because no key constructor refers to DtfSection, which the keys only name later
     * inside getSection.
     */
    DataTransferFromiAWin("DataTransferFromAS400", DtfDataTransferFromSectioniAWin.defaultKeysToInitialize()),
    /**
     * DataTransferFromiAWin and DataTransferFrom use different section headers and different
     * version keys, "Version" versus "DataTransferVersion", so both forms can be described side by
     * side.
     */
    DataTransferFrom("DataTransferFrom", DtfDataTransferFromSection.defaultKeysToInitialize()),
    HostInfo("HostInfo", DtfHostInfoSection.defaultKeysToInitialize()),
    ClientInfo("ClientInfo", DtfClientInfoSection.defaultKeysToInitialize()),
    Sql("SQL", DtfSqlSection.defaultKeysToInitialize()),
    Options("Options", DtfOptionsSection.defaultKeysToInitialize()),
    Html("HTML", DtfHtmlSection.defaultKeysToInitialize()),
    Properties("Properties", DtfPropertiesSection.defaultKeysToInitialize()),
    LibraryList("LibraryList", DtfLibraryListSection.defaultKeysToInitialize()),
    /**
     * Printer has no default keys; its only key enum in this file is DtfCPISection.
     */
    Printer("Printer", new AcsIniFile.Key[0]);

    private final String m_val;
    private final AcsIniFile.Key[] m_defaultKeysToInitialize;


    private DtfSection(String val, final AcsIniFile.Key[] defaultKeysToInitialize) {
        m_val = val;
        m_defaultKeysToInitialize = defaultKeysToInitialize;
    }

    @Override public String getSectionName() { return m_val; }
    @Override public AcsIniFile.Key[] getDefaultKeysToInitialize() { return m_defaultKeysToInitialize; }

    /**
     * Lists eight of the ten sections, leaving out DataTransferFromiAWin and Printer; a new array
     * is returned on each call, so callers may change it freely.
     */
    public static DtfSection[] acsValues() {
        return new DtfSection[] {
            DataTransferFrom,
            HostInfo,
            ClientInfo,
            Sql,
            Options,
            Html,
            Properties,
            LibraryList
        };
    }
}

/**

   What is in the DataTransferFromiAWin section.
**/
@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")

public enum DtfDataTransferFromSectioniAWin implements AcsIniFile.Key {
   /**
    * Single key named "Version", defaulting to DtVersioniAWin.iAWinVersion2, whose stored text is
    * "2.0".
    */
   VersioniAWin("Version", DtVersioniAWin.iAWinVersion2);

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;

   private DtfDataTransferFromSectioniAWin(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; }

   public String getValue() { return m_val; }

   /**
    * Empty, so nothing from this section is written by default even though
    * DtfSection.DataTransferFromiAWin refers to it.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[0]; }

   /**
    * Unlike most key enums here, this reads the default text from the enum value on every call
    * instead of caching it; the result is the same because DtVersioniAWin's text is final.
    */
   @Override public String getDefaultValue() { return m_keyDefault.getStringValue(); }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DtfSection.DataTransferFromiAWin;}
}


/**

   What is in the DataTransferFrom section.
**/
@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")

public enum DtfDataTransferFromSection implements AcsIniFile.Key {
   /**
    * Defaults to DtVersion.AcsVersion1, so a fresh request stores "1.0" under DataTransferVersion.
    */
   Version("DataTransferVersion", DtVersion.AcsVersion1);

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;

   /**
    * Calls getStringValue at construction, so a null default would fail while the enum
    * initializes; the cached string is what getDefaultValue returns afterwards.
    */
   private DtfDataTransferFromSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue();}

   public String getValue() { return m_val; }

   /**
    * Version is the only key and is written by default, unlike the iAWin section's empty list.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[] { Version }; }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DtfSection.DataTransferFrom;}
}


@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtVersioniAWin implements AcsIniFile.Value {
    /**
     * NONE carries a null string and is the default handed to parse, so code reading
     * getStringValue from a parsed result can receive null.
     */
    iAWinVersion1dot0("1.0"), iAWinVersion1dot1("1.1"), iAWinVersion1dot2("1.2"), iAWinVersion2("2.0"), NONE(null);

    private final String m_val;
    private DtVersioniAWin(String val) { m_val = val; }

    @Override
    public String getStringValue() { return m_val; }

    /**
     * Considers the four versions and NONE, passing NONE as the default argument instead of taking
     * one from the caller.
     */
    public static DtVersioniAWin parse(String val) {
        return AcsIniFile.parse(values(), val, NONE);
    }
}


@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtVersion implements AcsIniFile.Value {
    /**
     * One real version, "1.0"; NONE with null text is the default given to parse.
     */
    AcsVersion1("1.0"), NONE(null);

    private final String m_val;
    private DtVersion(String val) { m_val = val; }

    @Override
    public String getStringValue() { return m_val; }

    public static DtVersion parse(String val) {
        return AcsIniFile.parse(values(), val, NONE);
    }
}

/**

   What is in the HostInfo section.
**/
@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")

public enum DtfHostInfoSection implements AcsIniFile.Key {
   /**
    * All three defaults are plain strings: Database starts as DTDEFAULTDATABASE ("*SYSBAS") and
    * the file and host names start empty, so getDefaultEnum returns null for every key of this
    * section.
    */
   Database("Database", DTDEFAULTDATABASE),
   HostFile("HostFile", ""),
   HostName("HostName", "");

   private final String m_val;
   private final String m_keyDefaultAsString;

   private DtfHostInfoSection(String key, String keyDefaultAsString) {
       m_val = key;
       m_keyDefaultAsString=keyDefaultAsString;
   }

   public String getValue() { return m_val; }

   /**
    * All three keys are written by default, in the order Database, HostFile, HostName.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[] { Database, HostFile, HostName }; }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return null; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DtfSection.HostInfo;}


}

/**

   What is in the ClientInfo section.
**/
@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")

public enum DtfClientInfoSection implements AcsIniFile.Key {
   /**
    * Download client keys. Pairs such as ClientFileiAWin and ClientFile, or ClientFileTypeiAWin
    * and ClientFileType, have distinct key names (PCFile, PCFileType) in the same ClientInfo
    * section and their own defaults; DtBool defaults are stored as "1" or "0".
    */
   ASCIITruncation("ASCIITruncation", DtBool.True),
   OutputDevice("OutputDevice", DtfOutputDevice.File),
   ClientFileiAWin("PCFile", ""),
   ClientFile("ClientFile", ""),
   CreateOpt("CrtOpt", DtfCrtOpt.ReplaceFile),
   /**
    * The default is element 0 of DtClientFileType.acsValues(), currently Csv with code "12"; it is
    * cached when this enum initializes, and reordering that array changes it.
    */
   ClientFileTypeiAWin("PCFileType", DtClientFileType.acsValues()[0]),
   /**
    * Defaults to Tsv, code "14", not the Csv chosen for ClientFileTypeiAWin.
    */
   ClientFileType("ClientFileType", DtClientFileType.Tsv),
   ConvType("ConvType", DtConvType.Ansi),
   OtherCcsid("OtherCCSID", ""),
   LineEnding("LineEnding", DtBool.True),
   LFInLineEnding("LFInLineEnding", DtBool.False),
   CRInLineEnding("CRInLineEnding", DtBool.False),
   FileEncoding("FileEncoding", "UTF-8"),
   SaveFdf("SaveFDF", DtBool.False),
   FdfFile("FDFFile", ""),
   FdfFormat("FDFFormat", DtfFdfFormat.Enhanced),
   /**
    * Packed flags decoded per file type by DtfFileOpsBitmap; with the default 0,
    * getTruncateTrailingSpaces gives True for Tsv and Csv but False for Text.
    */
   FileOpsBitmap("FileOps", "0"),
   SheetOverflowOn("SheetOverflowOn", DtBool.True),
   SheetHeadingsOn("SheetHeadingsOn", DtBool.True),
   SheetHeadingsAreColumnNames("SheetHeadingsAreColumnNames", DtBool.True),
   SheetSecondaryHeadingsOn("SheetSecondaryHeadingsOn", DtBool.True),
   UseSheetStartPosition("UseSheetStartPosition", DtBool.False),
   /**
    * Sheet position defaults are kept as strings, sheet "1", column "A", row "1", not as numbers.
    */
   SheetNumberStart("SheetNumber", "1"),
   SheetColumnStart("SheetColumnStart", "A"),
   SheetRowStart("SheetRowStart", "1"),
   TruncateTrailingSpaces("TruncateTrailingSpaces", DtBool.True),
   PadNumericFields("PadNumericFields", DtBool.False),
   PadNumericFieldsWithLeadingZeros("PadNumericFieldsWithLeadingZeros", DtBool.False),
   PadNumericFieldsWithLeadingSpaces("PadNumericFieldsWithLeadingSpaces", DtBool.False),
   TextHeadingsOn("TextHeadingsOn", DtBool.False),
   TextHeadingsAreColumnNames("TextHeadingsAreColumnNames", DtBool.True)
   ;

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;

   /**
    * Caches the value's text at once; a null Value here would throw during enum initialization.
    */
   private DtfClientInfoSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue();}
   /**
    * Plain-string defaults leave m_keyDefault null, so getDefaultEnum returns null for keys such
    * as FileEncoding, ClientFile and FileOpsBitmap.
    */
   private DtfClientInfoSection(String key, String val) { m_val = key; m_keyDefaultAsString=val; m_keyDefault = null;}

   public String getValue() { return m_val; }

   /**
    * Only OutputDevice (code "2") and FileEncoding ("UTF-8") are written by default.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[] { OutputDevice, FileEncoding }; }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DtfSection.ClientInfo;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfOutputDevice implements AcsIniFile.Value {
   /**
    * Stored codes do not follow declaration order: Display "0", Printer "1", File "2", Html "3",
    * the active spreadsheets "4" and "5", ExternalDevice "-1". DttInputDevice uses the same codes
    * for its File, spreadsheet and external constants.
    */
   Display("0"), File("2"), Html("3"), Printer("1"),
   ActiveSpreadsheetCalc("4"),ActiveSpreadsheetExcel("5"),
   ExternalDevice("-1");

   private final String m_val;
   private DtfOutputDevice(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   /**
    * Display text comes from __.___2 given a message key; Html and Printer have no key and return
    * an empty string.
    */
   @Override public String toString() {
      switch(this) {
         case Display:            return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DISPLAY);
         case File:               return __.___2(AcsMriKeys_dataxferswing.DT_FILE);
         case ActiveSpreadsheetCalc:      return __.___2(AcsMriKeys_dataxferswing.DT_ACTIVE_CALC_SPREADSHEET);
         case ActiveSpreadsheetExcel:     return __.___2(AcsMriKeys_dataxferswing.DT_ACTIVE_EXCEL_SPREADSHEET);
         case ExternalDevice:     return __.___2(AcsMriKeys_dataxferswing.DT_ACTIVE_DEVICE);

         case Html:
         case Printer:
         default:     break;
      }
      return "";
   }

   /**
    * Display and File both map to Cwbtf_From; Html, Printer and any unlisted constant reach the
    * final return and get External, the same origin ExternalDevice gets explicitly.
    */
   public AttrOrigin getOrigin() {
      switch(this) {
         case Display:            return AttrOrigin.Cwbtf_From;
         case File:               return AttrOrigin.Cwbtf_From;
         case ActiveSpreadsheetCalc:      return AttrOrigin.Calc_From;
         case ActiveSpreadsheetExcel:     return AttrOrigin.Excel_From;
         case ExternalDevice:     return AttrOrigin.External;

         case Html:
         case Printer:
         default:     break;
      }
      return AttrOrigin.External;
   }

   /**
    * Builds a new device on every call, passing this constant's code; the calc device goes through
    * DataxferCalcDeviceFactory. ExternalDevice, Html and Printer all return null, so callers
    * receive no device for them.
    */
   public DataxferDevice getDevice() {
    switch(this) {
       case Display:            return new DataxferDisplayDevice(this.getStringValue());
       case File:               return new DataxferFileDevice(this.getStringValue());
       case ActiveSpreadsheetCalc:      return DataxferCalcDeviceFactory.getNewCalcDevice(this.getStringValue());
       case ActiveSpreadsheetExcel:     return new DataxferExcelDevice(this.getStringValue());
       // Not supported:
       case ExternalDevice:
       case Html:
       case Printer:
       default:     return null;
    }
}
   /**
    * Display and File are always offered; the active spreadsheets are appended according to
    * DataxferClientEnv, ActiveSpreadsheetExcel before ActiveSpreadsheetCalc. With only calc
    * support the result is {Display, File, ActiveSpreadsheetCalc}.
    */
   public static DtfOutputDevice[] acsValues() {
     if (DataxferClientEnv.isExcelSupported() && DataxferClientEnv.isCalcSupported())
       return new DtfOutputDevice[] {Display, File, ActiveSpreadsheetExcel, ActiveSpreadsheetCalc};
     else if (DataxferClientEnv.isExcelSupported() && !DataxferClientEnv.isCalcSupported())
       return new DtfOutputDevice[] {Display, File, ActiveSpreadsheetExcel};
     else if (!DataxferClientEnv.isExcelSupported() && DataxferClientEnv.isCalcSupported())
     	return new DtfOutputDevice[] { Display, File, ActiveSpreadsheetCalc };
     else
       return new DtfOutputDevice[] { Display, File };
   }
   /**
    * ExternalDevice is returned on its own here because acsValues never contains it.
    */
   public static DtfOutputDevice[] acsActiveDevice() {
     return new DtfOutputDevice[] {ExternalDevice};
   }
   /**
    * Scans acsValues for a constant whose code equals device.getDeviceType(). No match, including
    * a calc device while DataxferClientEnv reports no calc support, leaves ExternalDevice.
    * Example: a device type of "2" returns File, and "3" returns ExternalDevice because Html is
    * never offered.
    */
   public static DtfOutputDevice getElement(DataxferDevice device) {
     DtfOutputDevice dev= ExternalDevice;
     for (DtfOutputDevice item:DtfOutputDevice.acsValues())
       if (item.getStringValue().equals(device.getDeviceType())) {
         dev= item;
         break;
       }
       return dev;
   }
   /**
    * Membership test against acsValues: Display and File always pass, Html, Printer and
    * ExternalDevice never do, and the spreadsheet constants pass only while DataxferClientEnv
    * reports their support.
    */
   public boolean isInternallySupported() {
     boolean found= false;
     for (DtfOutputDevice item:DtfOutputDevice.acsValues())
       if (this==item) {
         found= true;
         break;
       }
     return found;
   }

   /**
    * True for ActiveSpreadsheetCalc, ActiveSpreadsheetExcel and ExternalDevice, even though
    * getDevice builds devices for the first two.
    */
   public boolean isExternal() { return isActiveSpreadsheet() || (this == ExternalDevice); }

   public boolean isActiveSpreadsheet() { return this == ActiveSpreadsheetCalc || this == ActiveSpreadsheetExcel; }

   public boolean isActiveSpreadsheetCalc() { return this == ActiveSpreadsheetCalc; }

   public boolean isActiveSpreadsheetExcel() { return this == ActiveSpreadsheetExcel; }

   /**
    * Searches all seven constants from values(), not the filtered acsValues, so Html and Printer
    * codes are candidates too.
    */
   public static DtfOutputDevice parse(String val, DtfOutputDevice deflt) {
      return AcsIniFile.parse(DtfOutputDevice.values(), val, deflt);
    }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtClientFileType implements AcsIniFile.Value {
    /**
     * Stored codes run "1" to "27" in declaration order, with Html at "100"; the many types marked
     * unavailable appear below only in fall-through or false cases.
     */
    Text("1"),
    DosRandom("2"),
    BasicSequential("3"), // Currently not available
    BasicRandom("4"), // Currently not available
    DIF("5"), // Currently not available
    NoConversion("6"),
    SYLK("7"), // Currently not available
    DosRandom2("8"), // Currently not available
    BIFF4("9"), // Currently not available
    Biff3("10"), // Currently not available
    Biff5("11"), // Currently not available
    Csv("12"),
    WK4("13"), // Currently not available
    Tsv("14"),
    Biff7("15"), // Currently not available
    Biff8("16"),
    Lotus123("17"), // Currently not available
    ExcelUpload("18"), // Currently not available
    Lotus123V9("19"), // Currently not available
    Lotus123V10("20"), // Currently not available
    UnicodeText("21"),
    ExcelXml("22"), // Currently not available
    ExcelOoXml("23"),
    Ods("24"),
    /**
     * Pseudo file types for the active spreadsheet and external device paths; none of them gets a
     * reader, a writer or a file extension.
     */
    ActiveCalcSpreadsheet("25"), ActiveExcelSpreadsheet("26"), ActiveDevice("27"),
    Html("100");

   private final String m_val;
   private DtClientFileType(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   /**
    * Candidates are every constant, including those marked unavailable, not just acsValues.
    */
   public static DtClientFileType parse(String val, DtClientFileType deflt) {
      return AcsIniFile.parse(DtClientFileType.values(), val, deflt);
    }

   /**
    * The seven file types offered for downloads, in display order, in a new array per call.
    * Element 0, Csv, also supplies DtfClientInfoSection.ClientFileTypeiAWin's default.
    */
   public static DtClientFileType[] acsValues() {
     final DtClientFileType[] values = {
       Csv, Tsv, Text,  ExcelOoXml, Biff8, Ods, DosRandom

     };

     return values;
   }

    /** Client file types that can be scanned before an upload. */
     public static DtClientFileType[] acsScanValues() {
       // The same list as acsValues without DosRandom.
       return new DtClientFileType[]{
     	  Csv, Tsv, Text, ExcelOoXml, Biff8, Ods
       };
     }

   /**
    * This and the next two methods each return a fresh one-element array holding the matching
    * pseudo file type.
    */
   public static DtClientFileType[] acsActiveSpreadsheetCalc() {
     final DtClientFileType[] values = {
       ActiveCalcSpreadsheet
     };

     return values;
   }

   public static DtClientFileType[] acsActiveSpreadsheetExcel() {
     final DtClientFileType[] values = {
       ActiveExcelSpreadsheet
     };
     return values;
   }

   public static DtClientFileType[] acsActiveDevice() {
     final DtClientFileType[] values = { ActiveDevice
     };

     return values;
   }

   /**
    * Types without a message key, such as the unavailable BIFF and Lotus formats, DIF or SYLK,
    * return an empty string rather than their constant name.
    */
   @Override public String toString() {
      switch(this) {
         case Csv:           return __.___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE_CSV);
         case Tsv:           return __.___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE_TSV);
         case Biff8:         return __.___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE_BIFF8);
         case Text:          return __.___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE_TEXT);
         case UnicodeText:   return __.___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE_UNICODE);
         case ExcelOoXml:    return __.___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE_XLSX);
         case Ods:           return __.___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE_ODS);
         case Html:          return __.___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE_HTML);
         case NoConversion:  return __.___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE_NO_CONVERT);
         case ActiveCalcSpreadsheet: return __.___2(AcsMriKeys_dataxferswing.DT_ACTIVE_CALC_SPREADSHEET);
         case ActiveExcelSpreadsheet: return __.___2(AcsMriKeys_dataxferswing.DT_ACTIVE_EXCEL_SPREADSHEET);
         case ActiveDevice: return __.___2(AcsMriKeys_dataxferswing.DT_ACTIVE_DEVICE);
         case DosRandom: return __.___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE_DOSRANDOM);
         default:                 break;
      }
      return "";
   }

   /**
    * Text-like types get an RsWriterText for the matching RsFile.TextFileTypes, Biff8, ExcelOoXml
    * and Ods get their own writers, and every other type, including UnicodeText, NoConversion and
    * the active ones, returns null.
    */
   public RsFile.RsWriter getOutputWriter() {
     switch(this) {
     case Csv:
       return new RsFile.RsWriterText(RsFile.TextFileTypes.Csv);
     case Tsv:
       return new RsFile.RsWriterText(RsFile.TextFileTypes.Tsv);
     case Text:
       return new RsFile.RsWriterText(RsFile.TextFileTypes.Text);
     case UnicodeText:
     case NoConversion:
       return null;
     case Biff8:
       return new RsFile.RsWriterBIFF8();
     case ExcelOoXml:
       return new RsFile.RsWriterXLSX();
     case Ods:
       return new RsFile.RsWriterODS();
     case ActiveCalcSpreadsheet: return null;
     case ActiveExcelSpreadsheet: return null;
     case ActiveDevice: return null;
     case Html:
     case ExcelXml:
     case DIF:
     case Lotus123:
     case Lotus123V10:
     case Lotus123V9:
     case SYLK:
     case WK4:
     default:      break;
       // Switch labels are selected by value, not by position, so DosRandom still reaches its own
       // return although it is written after default.
       case DosRandom:
         return new RsFile.RsWriterText(RsFile.TextFileTypes.DosRandom);
     }
     return null;
   }
   /**
    * Mirrors getOutputWriter case for case: the same types get readers, ExcelOoXml uses the
    * event-based XLSX reader, and every other type returns null.
    */
   public DataxferReaderBase getInputReader() {
     switch(this) {
     case Csv:
       return new DataxferReaderText(RsFile.TextFileTypes.Csv);
     case Tsv:
       return new DataxferReaderText(RsFile.TextFileTypes.Tsv);
     case Text:
       return new DataxferReaderText(RsFile.TextFileTypes.Text);
     case UnicodeText:
     case NoConversion:
       return null;
     case Biff8:
       return new DataxferReaderBIFF8();
     case ExcelOoXml:
       return new DataxferReaderXlsxEvent();
     case Ods:
       return new DataxferReaderODS();
     case ActiveCalcSpreadsheet: return null;
     case ActiveExcelSpreadsheet: return null;
     case ActiveDevice: return null;
     case Html:
     case ExcelXml:
     case DIF:
     case Lotus123:
     case Lotus123V10:
     case Lotus123V9:
     case SYLK:
     case WK4:
     default:      break;
     case DosRandom:
       return new DataxferReaderText(RsFile.TextFileTypes.DosRandom);
     }
     return null;
   }
   /**
    * Extension with its leading dot; Tsv, Text, UnicodeText and NoConversion all use ".txt", and
    * the active and unavailable types give an empty string.
    */
   public String getExtension() {
     switch(this) {

     case Csv:
       return ".csv";
     case Tsv:
       return ".txt";
     case Text:
       return ".txt";
     case UnicodeText:
       return ".txt";
     case NoConversion:
       return ".txt";
     case Biff8:
       return ".xls";
     case ExcelOoXml:
       return ".xlsx";
     case Ods:
       return ".ods";
     case ActiveCalcSpreadsheet:
       return ("");
     case ActiveExcelSpreadsheet:
       return ("");
     case ActiveDevice:
       return ("");
     case Html:
       return ".html";
     case DosRandom:
       return ".dsr";
     case ExcelXml:
     case DIF:
     case Lotus123:
     case Lotus123V10:
     case Lotus123V9:
     case SYLK:
     case WK4:
     default:      break;
     }
     return "";
   }
   /**
    * Extensions without the dot that a chosen file may have; Tsv accepts both "txt" and "tsv"
    * although getExtension proposes only ".txt". Unlisted types get an empty array, never null.
    */
   public String[] getValidExtensions() {
     switch(this) {
     case Csv:
       return new String[] { "csv"};
     case Tsv:
       return new String[] { "txt", "tsv"};
     case Text:
       return new String[] { "txt"};
     case UnicodeText:
       return new String[] { "txt"};
     case NoConversion:
       return new String[] { "txt"};
     case Biff8:
       return new String[] { "xls"};
     case ExcelOoXml:
       return new String[] { "xlsx"};
     case Ods:
       return new String[] { "ods"};
     case Html:
       return new String[] { "html"};
     case DosRandom:
       return new String[] { "dsr"};
     case ActiveCalcSpreadsheet:
     case ActiveExcelSpreadsheet:
     case ActiveDevice:
     case ExcelXml:
     case DIF:
     case Lotus123:
     case Lotus123V10:
     case Lotus123V9:
     case SYLK:
     case WK4:
     default:      break;
     }
     return new String[] {};
   }
   /**
    * True for Csv, Text, Tsv, UnicodeText and DosRandom; the default label is grouped with the
    * false cases, so any type not listed there is false as well.
    */
   public boolean isFileTypeText() {
     switch (this) {
     case Csv:
     case Text:
     case Tsv:
     case UnicodeText:
     case DosRandom:
       return true;
     default:
     case BasicRandom:
     case BasicSequential:
     case DIF:
     case NoConversion:
     case SYLK:
     case DosRandom2:
     case BIFF4:
     case Biff3:
     case Biff5:
     case Biff8:
     case ExcelOoXml:
     case ExcelUpload:
     case ExcelXml:
     case Biff7:
     case Lotus123:
     case Lotus123V10:
     case Lotus123V9:
     case WK4:
     case Ods:
     case ActiveCalcSpreadsheet:
     case ActiveExcelSpreadsheet:
     case ActiveDevice:
     case Html:
       return false;
     }
   }
   /**
    * True for Biff3, BIFF4, Biff5, Biff7, Biff8 and ExcelXml; ExcelOoXml and Ods are false, as is
    * every type reaching default.
    */
   public boolean isFileTypeMigrateableXls() {
     switch (this) {
     case Biff3:
     case Biff8:
     case BIFF4:
     case Biff5:
     case Biff7:
     case ExcelXml:
       return true;
     default:
     case BasicRandom:
     case BasicSequential:
     case Csv:
     case DIF:
     case NoConversion:
     case Lotus123:
     case Lotus123V10:
     case Lotus123V9:
     case SYLK:
     case Text:
     case DosRandom:
     case DosRandom2:
     case ExcelUpload:
     case ExcelOoXml:
     case Ods:
     case WK4:
     case Html:
     case Tsv:
     case UnicodeText:
     case ActiveCalcSpreadsheet:
     case ActiveExcelSpreadsheet:
     case ActiveDevice:
       return false;
     }
   }
   /**
    * True for Biff8, ExcelOoXml, Ods, both active spreadsheets and the older BIFF, ExcelXml, Lotus
    * and WK4 formats; ActiveDevice, DIF, SYLK, ExcelUpload, Html and the text formats are false.
    */
   public boolean isFileTypeSpreadsheet() {
     switch (this) {
     case Biff8:
     case ExcelOoXml:
     case Ods:
     case ActiveCalcSpreadsheet:
     case ActiveExcelSpreadsheet:
       // Need to include all that can be migrated:
     case Biff3:
     case BIFF4:
     case Biff5:
     case Biff7:
     case ExcelXml:
     case Lotus123:
     case Lotus123V10:
     case Lotus123V9:
     case WK4:
       return true;

     default:
     case BasicRandom:
     case BasicSequential:
     case DIF:
     case NoConversion:
     case SYLK:
     case Text:
     case DosRandom:
     case DosRandom2:
     case ExcelUpload:
     case Html:
     case UnicodeText:
     case ActiveDevice:
       return false;
     }
   }
   /**
    * Only Biff8, UnicodeText and Html are true; FdfFieldType.getBySqlType uses this to pick Wchar
    * over Ascii and DecfloatWide over DecfloatNarrow. Csv, Tsv and Text are false despite being
    * text formats.
    */
   public boolean supportsUnicode() {
     switch (this) {
     case Csv:
     case DosRandom:
     case ExcelOoXml:
     case Ods:
     case ActiveCalcSpreadsheet:
     case ActiveExcelSpreadsheet:
     case Tsv:
     case Text:
     case NoConversion:
     case Biff3:
     case BIFF4:
     case Biff5:
     case Biff7:
     case ExcelXml:
     case Lotus123:
     case Lotus123V10:
     case Lotus123V9:
     case WK4:
     case BasicRandom:
     case BasicSequential:
     case DIF:
     case DosRandom2:
     case ExcelUpload:
     default:
       return false;
     case Biff8:
     case UnicodeText:
     case Html:
       return true;
     }
   }

   /**
    * Nine types are true, acsValues' seven plus the two active spreadsheets; ActiveDevice,
    * UnicodeText, Html, NoConversion and the unavailable formats are false.
    */
   public boolean isSupportedInACS() {
     switch (this) {
     case Csv:
     case DosRandom:
     case Tsv:
     case Text:
     case ExcelOoXml:
     case Ods:
     case ActiveCalcSpreadsheet:
     case ActiveExcelSpreadsheet:
     case Biff8:
       return true;
     default:
     case Biff3:
     case BIFF4:
     case Biff5:
     case Biff7:
     case ExcelXml:
     case Lotus123:
     case Lotus123V10:
     case Lotus123V9:
     case WK4:
     case BasicRandom:
     case BasicSequential:
     case DIF:
     case DosRandom2:
     case ExcelUpload:
     case UnicodeText:
     case Html:
     case NoConversion:
       return false;
     }
   }

   /**
    * Unlike isSupportedInACS and DtfOutputDevice.isExternal, ActiveDevice does not count here.
    */
   public boolean isActiveSpreadsheet() {
     return (this == ActiveCalcSpreadsheet || this == ActiveExcelSpreadsheet);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfCrtOpt implements AcsIniFile.Value {
    /**
     * Codes run "0" to "4" in declaration order; DtfClientInfoSection.CreateOpt defaults to
     * ReplaceFile, "1".
     */
    AppendFile("0"), ReplaceFile("1"), CreateFile("2"), ReplaceEvenIfEmpty("3"), UpdateFile("4");

   private final String m_val;
   private DtfCrtOpt(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   /**
    * Each constant has a message key; the trailing empty string is reached by none of them.
    */
   @Override public String toString() {
      switch(this) {
         case AppendFile:             return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_APPEND_EXISTING_FILE);
         case CreateFile:             return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_CREATE_NEW_FILE);
         case ReplaceFile:            return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_OVERWRITE_EXISTING_FILE);
         case ReplaceEvenIfEmpty:     return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_OVERWRITE_EVEN_IF_EMPTY);
         case UpdateFile:             return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_UPDATE_EXISTING_FILE);
         default:                     break;
      }
      return "";
   }

   /**
    * The default label sits with Tsv, Csv and DosRandom, so every file type other than ExcelOoXml,
    * Biff8 and Ods gets the four options including AppendFile, while those spreadsheets drop
    * AppendFile. UpdateFile is offered for no file type.
    */
   public static DtfCrtOpt[] acsValues(DtClientFileType clientType) {
     switch (clientType) {
       default:
       case Tsv:
       case Csv:
       case DosRandom:
         return new DtfCrtOpt[] { CreateFile, ReplaceFile, AppendFile, ReplaceEvenIfEmpty};

       case ExcelOoXml:
       case Biff8:
         return new DtfCrtOpt[] { CreateFile, ReplaceFile, ReplaceEvenIfEmpty};
       case Ods:
         return new DtfCrtOpt[] { CreateFile, ReplaceFile, ReplaceEvenIfEmpty};
     }
   }

   public static DtfCrtOpt parse(String val, DtfCrtOpt deflt) {
      return AcsIniFile.parse(DtfCrtOpt.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtBool implements AcsIniFile.Value {
   /**
    * Pairs the stored "0"/"1" with a Java boolean; parse(boolean) maps back, so
    * parse(true).getStringValue() is "1".
    */
   False("0", false), True("1", true);
   private final String m_val;
   private final boolean m_boolVal;
   private DtBool(String val, final boolean bool) { m_val = val; m_boolVal = bool; }
   public boolean getBooleanValue() { return m_boolVal; }
   @Override public String getStringValue() { return m_val; }
   public static DtBool parse(boolean b) { return b ? True : False; }

   public static DtBool parse(String val, DtBool deflt) {
      return AcsIniFile.parse(DtBool.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfFdfFormat implements AcsIniFile.Value {
   /**
    * DtfClientInfoSection.FdfFormat defaults to Enhanced, "1".
    */
   Standard("0"), Enhanced("1");
   private final String m_val;
   private DtfFdfFormat(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   public static DtfFdfFormat parse(String val, DtfFdfFormat deflt) {
      return AcsIniFile.parse(DtfFdfFormat.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")

public enum DtConvType implements AcsIniFile.Value {
    /**
     * There is no code "2": Ascii "0", Ansi "1", then Other "3" and "4" to "6"; ConvType defaults
     * to Ansi in both directions.
     */
    Ascii("0"), Ansi("1"), Other("3"),
    Utf8("4"), ClientUnicode("5"), ServerUnicode("6");
   private final String m_val;
   private DtConvType(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   public static DtConvType parse(String val, DtConvType deflt) {
      return AcsIniFile.parse(DtConvType.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfFileOpsBitmap implements AcsIniFile.Value {
    /**
     * Only a holder for the FileOps bit masks and the package-level decoders below; its single
     * constant stores 0, so getStringValue gives "0", equal to defaultValue.
     */
    DoNotConstructThisEnum(0);

    // Bit fields of the FileOps bitmap.
   private static final int BIFF8_SheetOverflowOn = 8;
   /**
    * Every mask is a positive int, so the (bitmask & mask) > 0 tests below hold: 0x08 to 0x20
    * serve Biff8 sheets, 0x40 and 0x80 Text, 0x200 and 0x00010000 Tsv, and 0x00800000 to
    * 0x02000000 UnicodeText. Each decoder ignores bits meant for other file types.
    */
   private static final int BIFF8_SheetHeadingsOn = 0x10;
   private static final int BIFF8_SheetSecondaryHeadingsOn = 0x20;
   private static final int Ascii_TruncateTrailingSpaces = 0x40;
   private static final int Unicode_TruncateTrailingSpaces = 0x01000000;
   private static final int Tsv_RetainTrailingSpaces = 0x200;
   private static final int Ascii_PadNumericsWithLeadingZeros = 0x80;
   private static final int Unicode_PadNumericsWithLeadingZeros = 0x02000000;
   private static final int Tsv_PadNumericsWithLeadingSpaces = 0x00010000;
   private static final int Unicode_AddBom = 0x00800000;
   public  static final String defaultValue = "0";
   private final int m_val;
   private DtfFileOpsBitmap(int val) { m_val = val; }
   @Override public String getStringValue() { return Integer.toString(m_val); }
   /**
    * ExcelOoXml and Ods are always True regardless of bits; Biff8 reads bit 0x08, so a mask of
    * 0x18 gives True and 0x10 gives False; every other type is False.
    */
   static DtBool getSheetOverflowOn(int bitmask, DtClientFileType fileType) {
       switch(fileType) {
         case ExcelOoXml:
         case Ods:
           return DtBool.True;
         case Biff8:
           return (bitmask & BIFF8_SheetOverflowOn) > 0 ? DtBool.True : DtBool.False;
         default:
           return DtBool.False;
       }
   }

   /**
    * Same pattern with bit 0x10: for Biff8 a mask of 0x18 gives True, 0x08 gives False.
    */
   static DtBool getSheetHeadingsOn(int bitmask, DtClientFileType fileType) {
       switch(fileType) {
         case ExcelOoXml:
         case Ods:
           return DtBool.True;
         case Biff8:
           return (bitmask & BIFF8_SheetHeadingsOn) > 0 ? DtBool.True : DtBool.False;
         default:
           return DtBool.False;
       }
   }

   /**
    * Same pattern with bit 0x20; ExcelOoXml and Ods are always True and Biff8 with 0x30 is True.
    */
   static DtBool getSheetSecondaryHeadingsOn(int bitmask, DtClientFileType fileType) {
       switch(fileType) {
         case ExcelOoXml:
         case Ods:
           return DtBool.True;
         case Biff8:
           return (bitmask & BIFF8_SheetSecondaryHeadingsOn) > 0 ? DtBool.True : DtBool.False;
         default:
           return DtBool.False;
       }
   }

   /**
    * Spreadsheets and DosRandom never truncate and Csv always does; Text and UnicodeText truncate
    * when their own bit is set, and Tsv truncates unless its retain bit is set. Unlisted types
    * fall out of the switch to False.
    */
   static DtBool getTruncateTrailingSpaces(int bitmask, DtClientFileType fileType) {
       switch(fileType) {
         case Biff8:
         case DosRandom:
         case ExcelOoXml:
         case Ods:
           return DtBool.False;
         case Csv:
           return DtBool.True;
         case Text:
           return (bitmask & Ascii_TruncateTrailingSpaces) > 0 ? DtBool.True : DtBool.False;
         case Tsv:
           // Inverted test because 0x200 means keep the spaces: a mask of 0 gives True, 0x200
           // gives False.
           return (bitmask & Tsv_RetainTrailingSpaces) > 0 ? DtBool.False : DtBool.True;
         case UnicodeText:
           return (bitmask & Unicode_TruncateTrailingSpaces) > 0 ? DtBool.True : DtBool.False;
         default:
       }
       return DtBool.False;
   }

   /**
    * Text and UnicodeText always report padding; only Tsv depends on a bit, 0x00010000, the same
    * one getPadNumericFieldsWithLeadingSpaces reads for Tsv.
    */
   static DtBool getPadNumericFields(int bitmask, DtClientFileType fileType) {
       switch(fileType) {
         case Biff8:
         case DosRandom:
         case ExcelOoXml:
         case Ods:
           return DtBool.False;
         case Csv:
           return DtBool.False;
         case Text:
         case UnicodeText:
           return DtBool.True;
         case Tsv:
           return (bitmask & Tsv_PadNumericsWithLeadingSpaces) > 0 ? DtBool.True : DtBool.False;
         default:
       }
       return DtBool.False;
   }

   /**
    * For Text and UnicodeText, spaces are the complement of the leading-zero bit: Text with 0x80
    * gives False and with 0 gives True; Tsv reads its own 0x00010000 bit.
    */
   static DtBool getPadNumericFieldsWithLeadingSpaces(int bitmask, DtClientFileType fileType) {
       switch(fileType) {
       case Biff8:
       case DosRandom:
       case ExcelOoXml:
       case Ods:
         return DtBool.False;
       case Csv:
         return DtBool.False;
       case Tsv:
         return (bitmask & Tsv_PadNumericsWithLeadingSpaces) > 0 ? DtBool.True : DtBool.False;
       case Text:
         return (bitmask & Ascii_PadNumericsWithLeadingZeros) > 0 ? DtBool.False : DtBool.True;
       case UnicodeText:
         return (bitmask & Unicode_PadNumericsWithLeadingZeros) > 0 ? DtBool.False : DtBool.True;
       default:
       }
       return DtBool.False;
   }

   /**
    * Tsv never pads with zeros. For Text, 0x80 gives True; combined with
    * getPadNumericFieldsWithLeadingSpaces, exactly one of the two is True for Text and for
    * UnicodeText whatever the mask.
    */
   static DtBool getPadNumericFieldsWithLeadingZeros(int bitmask, DtClientFileType fileType) {
       switch(fileType) {
       case Biff8:
       case DosRandom:
       case ExcelOoXml:
       case Ods:
         return DtBool.False;
       case Csv:
         return DtBool.False;
       case Tsv:
         return DtBool.False;
       case Text:
         return (bitmask & Ascii_PadNumericsWithLeadingZeros) > 0 ? DtBool.True : DtBool.False;
       case UnicodeText:
         return (bitmask & Unicode_PadNumericsWithLeadingZeros) > 0 ? DtBool.True : DtBool.False;
       default:
       }
       return DtBool.False;
   }

   /**
    * Only UnicodeText reads a byte-order-mark flag, bit 0x00800000; every other type gives False.
    */
   static DtBool getAddBom(int bitmask, DtClientFileType fileType) {
       switch(fileType) {
       case UnicodeText:
         return (bitmask & Unicode_AddBom) > 0 ? DtBool.True : DtBool.False;
         default:
         return DtBool.False;
       }
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfSqlSection implements AcsIniFile.Key {
   /**
    * SQL clause keys; Select starts as "*", the clause texts start empty, and the two DtBool flags
    * are stored as "0".
    */
   Select("Select", "*"),
   Where("Where", ""),
   OrderBy("OrderBy", ""),
   GroupBy("GroupBy", ""),
   Having("Having", ""),
   JoinBy("JoinBy", ""),
   SQLSelect("SQLSelect", ""),
   /**
    * The key name "SqlSelect" differs from SQLSelect's "SQLSelect" only in letter case; both
    * constants exist with empty defaults.
    */
   SqlSelectCamel("SqlSelect", ""),
   EnableGroup("EnableGroup", DtBool.False),
   MissingFields("MissingFields", DtBool.False);

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;

   private DtfSqlSection(String key, String val) {
       m_val = key;
       m_keyDefaultAsString=val;
       m_keyDefault=null;
   }
   /**
    * Takes an enum default and caches its text; the String constructor above leaves m_keyDefault
    * null instead.
    */
   private DtfSqlSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue();}

   public String getValue() { return m_val; }

   /**
    * Only Select is written by default.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[] { Select }; }
   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DtfSection.Sql;}
}


@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfOptionsSection implements AcsIniFile.Key {
   /**
    * Defaults use each value's primary string, so DateFmt stores "MDY", DateSep "/", TimeFmt
    * "HMS", TimeSep ":" and DecimalSep ".". DtLocaleDateFormat and DtLocaleTimeFormat read
    * DateFmt, DateSep, TimeFmt and TimeSep back through getDefaultEnum and cast them.
    */
   DateFmt("DateFmt", DtDateFmt.MDY),
   DateSep("DateSep", DtDateSep.Slash),
   TimeFmt("TimeFmt", DtTimeFmt.HMS),
   TimeSep("TimeSep", DtTimeSep.Colon),
   IgnoreDecErr("IgnoreDecErr", DtBool.True),
   DecimalSep("DecimalSep", DtDecimalSep.Period),
   SortSeq("SortSeq", DtSortSeq.Default),
   /**
    * Plain-string key, so getDefaultEnum returns null here, unlike its neighbours.
    */
   SortTable("SortTable", ""),
   Lang("Lang", DtLang.Default),
   LangId("LangID", DtLangId.JobDefault);

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   private DtfOptionsSection(String key, String val) { m_val = key; m_keyDefaultAsString=val;m_keyDefault=null; }
   private DtfOptionsSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue();}

   public String getValue() { return m_val; }

   /**
    * No Options key is written by default.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[] { }; }
   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DtfSection.Options;}
}


@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtTimeSep implements AcsIniFile.AlternateValue {
   /**
    * Each separator has three forms: the stored text from getStringValue, a database-access form
    * in which a blank becomes "b", and a numeric code for field description files returned by
    * getAlternateValue.
    */
   Colon(":", ":", "1"), Period(".", ".", "2"), Comma(",", ",", "3"), Blank(" ", "b", "4");

   private final String m_val;
   private final String m_dbAccessVal;
   private final String m_fdfVal;
   private DtTimeSep(String val, String dbaccess, String fdf) { m_val = val; m_dbAccessVal = dbaccess; m_fdfVal = fdf; }

   public String getDBAccessValue() { return m_dbAccessVal; }
   public String getFdfValue() { return m_fdfVal; }

   @Override public String getAlternateValue() { return getFdfValue(); }

   @Override public String getStringValue() { return m_val; }

   /**
    * The switch covers every constant; the trailing empty string is there because Java requires a
    * return after a switch on an enum without default, and the same holds for the other toString
    * methods below.
    */
   @Override public String toString() {
	   switch (this) {
	   case Blank: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_BLANK);
	   case Colon: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME_SEP_COLON);
	   case Comma: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_COMMA);
	   case Period: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_PERIOD);
	   }
	   return "";
   }

   /**
    * With the alternate-value flag set, the numeric code is compared, so "3" finds Comma; Colon is
    * passed as the default.
    */
   public static DtTimeSep getEnumFromFdfValue(String val) {
         return AcsIniFile.parse(DtTimeSep.values(), val, Colon, true/*match alternate value*/);
   }

   /**
    * With the flag clear, the stored separator text is compared instead, so ":" finds Colon.
    */
   public static DtTimeSep parse(String val, DtTimeSep deflt) {
      return AcsIniFile.parse(DtTimeSep.values(), val, deflt, false/*match alternate value*/);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtTimeFmt implements AcsIniFile.AlternateValue {
   /**
    * Codes do not follow declaration order: HMS "1", ISO "2", USA "3", EUR "4", JIS "5".
    * DtLocaleTimeFormat.getTimeFormat returns JIS for Japanese locales.
    */
   HMS("HMS", "hms", "1"), EUR("EUR", "eur", "4"), ISO("ISO", "iso", "2"), JIS("JIS", "jis", "5"), USA("USA", "usa", "3");

   private final String m_val;
   private final String m_dbAccessVal;
   private final String m_fdfVal;
   private DtTimeFmt(String val, String dbaccess, String fdf) {m_val = val; m_dbAccessVal = dbaccess;  m_fdfVal = fdf;}
   public String getDBAccessValue() { return m_dbAccessVal; }
   public String getFdfValue() { return m_fdfVal; }

   @Override public String getAlternateValue() { return getFdfValue(); }

   @Override public String getStringValue() { return m_val; }
   @Override public String toString() {
	   switch (this) {
	   case HMS: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME_FORMAT_HMS);
	   case USA: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_USA);
	   case EUR: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_EUR);
	   case ISO: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_ISO);
	   case JIS: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_JIS);
	   }
	   return "";
   }

   /**
    * Code lookup with HMS as the default, so FdfOptionsSection's stored "1" maps back to HMS.
    */
   public static DtTimeFmt getEnumFromFdfValue(String val) {
         return AcsIniFile.parse(DtTimeFmt.values(), val, HMS, true/*match alternate value*/);
    }

   public static DtTimeFmt parse(String val, DtTimeFmt deflt) {
      return AcsIniFile.parse(DtTimeFmt.values(), val, deflt, false/*match alternate value*/);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtDateSep implements AcsIniFile.AlternateValue {
   /**
    * Codes: Slash "1", Dash "2", Period "3", Comma "4", Blank "5"; as with DtTimeSep, Blank is " "
    * in ini files but "b" for database access.
    */
   Slash("/", "/", "1"), Blank(" ", "b", "5"), Comma(",", ",", "4"), Period(".", ".", "3"), Dash("-", "-", "2");

   private final String m_val;
   private final String m_dbAccessVal;
   private final String m_fdfVal;
   private DtDateSep(String val, String dbaccess, String fdf) {m_val = val; m_dbAccessVal = dbaccess; m_fdfVal = fdf; }

   public String getDBAccessValue() { return m_dbAccessVal; }
   public String getFdfValue() { return m_fdfVal; }

   @Override public String getAlternateValue() { return getFdfValue(); }

   @Override public String getStringValue() { return m_val; }
   @Override public String toString() {
	   switch (this) {
	   case Slash: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_SEP_SLASH);
	   case Blank: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_BLANK);
	   case Comma: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_COMMA);
	   case Dash: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_SEP_DASH);
	   case Period: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_PERIOD);
	   }
	   return "";
   }

   /**
    * Code lookup defaulting to Slash; "2" finds Dash.
    */
   public static DtDateSep getEnumFromFdfValue(String val) {
         return AcsIniFile.parse(DtDateSep.values(), val, Slash, true/*match alternate value*/);
   }

   public static DtDateSep parse(String val, DtDateSep deflt) {
      return AcsIniFile.parse(DtDateSep.values(), val, deflt, false/*match alternate value*/);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtDateFmt implements AcsIniFile.AlternateValue {
   /**
    * Eight formats whose codes "1" to "8" follow a different order from declaration; JUL's
    * database-access form is the full word "julian", unlike the three-letter lower-case forms of
    * the others.
    */
   MDY("MDY", "mdy", "1"),
   DMY("DMY", "dmy", "2"),
   EUR("EUR", "eur", "7"),
   ISO("ISO", "iso", "5"),
   JIS("JIS", "jis", "8"),
   JUL("JUL", "julian", "4"),
   USA("USA", "usa", "6"),
   YMD("YMD", "ymd", "3");


   private final String m_val;
   private final String m_dbAccessVal;
   private final String m_fdfVal;
   private DtDateFmt(String val, String dbaccess, String fdf) { m_val = val; m_dbAccessVal = dbaccess; m_fdfVal = fdf; }

   public String getDBAccessValue() { return m_dbAccessVal; }
   public String getFdfValue() { return m_fdfVal; }

   @Override public String getAlternateValue() { return getFdfValue(); }

   @Override public String getStringValue() { return m_val; }
   @Override public String toString() {
	   switch (this) {
	   case MDY: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_FORMAT_MDY);
	   case DMY: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_FORMAT_DMY);
	   case EUR: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_EUR);
	   case ISO: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_ISO);
	   case JIS: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_JIS);
	   case JUL: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_FORMAT_JUL);
	   case USA: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_USA);
	   case YMD: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_FORMAT_YMD);
	   }
	   return "";
   }

   /**
    * Code lookup defaulting to MDY, so "7" finds EUR.
    */
   public static DtDateFmt getEnumFromFdfValue(String val) {
         return AcsIniFile.parse(DtDateFmt.values(), val, MDY, true/*match alternate value*/);
   }

   public static DtDateFmt parse(String val, DtDateFmt deflt) {
      return AcsIniFile.parse(DtDateFmt.values(), val, deflt, false/*match alternate value*/);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtDecimalSep implements AcsIniFile.AlternateValue {
   /**
    * Two separators with codes "1" and "2"; the numeric helpers below delegate to the matching
    * AcsStringUtil.DECPT constant.
    */
   Period(".", ".", "1"), Comma(",", ",", "2");
   private final String m_val;
   private final String m_dbAccessVal;
   private final String m_fdfVal;
   private DtDecimalSep(String val, String dbaccess, String fdf) {m_val = val; m_dbAccessVal = dbaccess; m_fdfVal = fdf; }

   public String getDBAccessValue() { return m_dbAccessVal; }
   public String getFdfValue() { return m_fdfVal; }

   @Override public String getAlternateValue() { return getFdfValue(); }

   @Override public String getStringValue() { return m_val; }

   @Override public String toString() {
	   switch (this) {
	   case Comma: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_COMMA);
	   case Period: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_PERIOD);
	   }
	   return "";
   }

   /**
    * Delegates to AcsStringUtil.DECPT.COMMA or PERIOD for this separator; the final false is
    * reached by neither constant.
    */
   public boolean isNumeric(String s) {
     switch(this) {
       case Comma: return AcsStringUtil.DECPT.COMMA.isNumeric(s);
       case Period: return AcsStringUtil.DECPT.PERIOD.isNumeric(s);
     }
     return false;
    }

   public boolean isExponential(String s) {
     switch(this) {
       case Comma: return AcsStringUtil.DECPT.COMMA.isExponential(s);
       case Period: return AcsStringUtil.DECPT.PERIOD.isExponential(s);
     }
     return false;
    }

   /**
    * Both constants return from the switch, so the 15 after it is never reached by either.
    */
   public int fractionLength(String s) {
     switch(this) {
       case Comma: return AcsStringUtil.DECPT.COMMA.fractionLength(s);
       case Period: return AcsStringUtil.DECPT.PERIOD.fractionLength(s);
     }
     return 15;
    }
   /**
    * Code lookup defaulting to Period.
    */
   public static DtDecimalSep getEnumFromFdfValue(String val) {
         return AcsIniFile.parse(DtDecimalSep.values(), val, Period, true/*match alternate value*/);
   }

   public static DtDecimalSep parse(String val, DtDecimalSep deflt) {
      return AcsIniFile.parse(DtDecimalSep.values(), val, deflt, false/*match alternate value*/);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtSortSeq implements AcsIniFile.Value {
   /**
    * Database-access forms exist only for UserSort, Shared and Unique; Default and Hex map to an
    * empty string.
    */
   Default("0", ""), Hex("1", ""), UserSort("2", "table"),
   Shared("3", "shared"), Unique("4", "unique");
   private final String m_val;
   private final String m_dbAccessVal;
   private DtSortSeq(String val, String dbaccess) { m_val = val; m_dbAccessVal = dbaccess; }

   public String getDBAccessValue() { return m_dbAccessVal; }
   @Override public String getStringValue() { return m_val; }

   @Override public String toString() {
      switch(this) {
      case Default: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQ_DEFAULT);
      case Hex: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQ_HEX);
      case Shared: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQ_SHARED);
      case Unique: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQ_UNIQUE);
      case UserSort: return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQ_SPECIFIED);
      }
      return "";
   }

   public static DtSortSeq parse(String val, DtSortSeq deflt) {
      return AcsIniFile.parse(DtSortSeq.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtLang implements AcsIniFile.Value {
   /**
    * Code "0" for the job default and "1" for a user-specified language; DtfOptionsSection.Lang
    * defaults to Default.
    */
   Default("0"), UserSpecified("1");
   private final String m_val;
   private DtLang(String val) { m_val = val; }

   @Override public String getStringValue() { return m_val; }

   @Override public String toString() {
      switch(this) {
         case Default:          return __.___2(AcsMriKeys_dataxferswing.DT_JOB_DEFAULT);
         case UserSpecified:    return __.___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_LANG_SPECIFIED);
         default:               break;
      }
      return "";
   }

   public static DtLang parse(String val, DtLang deflt) {
      return AcsIniFile.parse(DtLang.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtLangId implements AcsIniFile.Value {
   /**
    * JobDefault stores "*DEFAULT", the same text as SQL_DEFAULT; every other constant stores its
    * own three-letter name, and toString returns that stored text unchanged, so no message lookup
    * happens.
    */
   JobDefault("*DEFAULT"),
   AFR("AFR"),
   ARA("ARA"),
   BEL("BEL"),
   BGR("BGR"),
   CAT("CAT"),
   CHS("CHS"),
   CHT("CHT"),
   CSY("CSY"),
   DAN("DAN"),
   DES("DES"),
   DEU("DEU"),
   ELL("ELL"),
   ENA("ENA"),
   ENB("ENB"),
   ENG("ENG"),
   ENP("ENP"),
   ENU("ENU"),
   ESP("ESP"),
   EST("EST"),
   FAR("FAR"),
   FIN("FIN"),
   FRA("FRA"),
   FRB("FRB"),
   FRC("FRC"),
   FRS("FRS"),
   GAE("GAE"),
   HEB("HEB"),
   HRV("HRV"),
   HUN("HUN"),
   ISL("ISL"),
   ITA("ITA"),
   ITS("ITS"),
   JPN("JPN"),
   KOR("KOR"),
   LAO("LAO"),
   LVA("LVA"),
   LTU("LTU"),
   MKD("MKD"),
   NLB("NLB"),
   NLD("NLD"),
   NON("NON"),
   NOR("NOR"),
   PLK("PLK"),
   PTB("PTB"),
   PTG("PTG"),
   RMS("RMS"),
   ROM("ROM"),
   RUS("RUS"),
   SKY("SKY"),
   SLO("SLO"),
   SQI("SQI"),
   SRB("SRB"),
   SRL("SRL"),
   SVE("SVE"),
   THA("THA"),
   TRK("TRK"),
   UKR("UKR"),
   URD("URD"),
   VIE("VIE");

   private final String m_val;
   private DtLangId(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }
   @Override public String toString() { return m_val; }
   public static DtLangId parse(String val, DtLangId deflt) {
      return AcsIniFile.parse(DtLangId.values(), val, deflt);
   }
}


@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfHtmlSection implements AcsIniFile.Key {
   /**
    * HTML output keys; boolean defaults are stored as "0"/"1" and bitmap defaults as decimal
    * strings, so TableBitmap starts at "1" (IncludeColumnNames) and the text-style bitmaps at "1"
    * (Default).
    */
   FileAutoSize("AutoSize", DtBool.False),
   FileAutoSizeKb("AutoSizeKB", "128"),
   FilePromptBeforeOverWrite("OverWrite", DtBool.True),
   FileConvInd("ConvInd", DtfHtmlConvInd.Ansi),
   FileCharset("Charset", "windows-1252"),
   DocumentTitle("Title", ""),
   DocIncDateTime("IncDateTime", DtBool.False),
   DocDateTimeLoc("DateTimeLoc", DtfDateTimeLoc.UpperLeft),
   TableAlignment("TabAlign", DtfTableAlignment.Left),
   TableBitmap("TabMap", DtfTableBitmap.IncludeColumnNames),
   TableIncludeColumnNames("IncludeColumnNames", DtBool.True),
   TableEnableNumberOfRows("EnableNumberOfRows", DtBool.False),
   TableEnableNumberOfColumns("EnableNumberOfColumns", DtBool.False),
   TableEnableBorderWidth("EnableBorderWidth", DtBool.False),
   TableEnableCellSpacing("EnableCellSpacing", DtBool.False),
   TableEnableCellPadding("EnableCellPadding", DtBool.False),
   TableEnableTableWidth("EnableTableWidth", DtBool.False),
   /**
    * These two keys hold the behaviours that DtfTableBitmap.getMaxRowsBehavior and
    * getMinRowsBehavior can also derive from bits of a TabMap bitmap; their defaults match what a
    * bitmap of 1 decodes to.
    */
   TableMaxRowsBehavior("MaxRowsBehavior", DtfMaxRowsBehavior.TruncateRemainingRows),
   TableMinRowsBehavior("MinRowsBehavior", DtfMinRowsBehavior.IgnoreExtraRows),
   TableRows("TabRows", "2"),
   TableCols("TabCols", "2"),
   TableBorderWidth("TabBW", "1"),
   TableCellSpacing("TabCS", "1"),
   TableCellPadding("TabCP", "1"),
   TableWidth("TabWidth", "100"),
   TableWidthOption("TabWidthP", DtfTableWidthOption.Percent),
   CapText("Caption", ""),
   CapIncludeTableNumber("CapIncNum", DtBool.False),
   CapAlignment("CapAlign", DtfCapAlign.Default),
   CapSize("CapSize", DtfTextSize.Normal),
   CapStyleBitmap("CapStyle", DtfTextStyleBitmap.Default),
   CapStyleDefault("CapStyleDefault", DtBool.True),
   CapStyleBold("CapStyleBold", DtBool.False),
   CapStyleItalic("CapStyleItalic", DtBool.False),
   CapStyleUnderline("CapStyleUnderline", DtBool.False),
   CapStyleFixedWidth("CapStyleFixedWidth", DtBool.False),
   RowAlignHdrV("RowAlignHdrV", DtfRowVerticalAlignment.Default),
   RowAlignHdrH("RowAlignHdrH", DtfRowHorizontalAlignment.Default),
   RowAlignGenV("RowAlignGenV", DtfRowVerticalAlignment.Default),
   RowAlignGenH("RowAlignGenH", DtfRowHorizontalAlignment.Default),
   /**
    * The stored key name is the literal "RowSytleHdr", and that exact text is what gets written
    * and looked up.
    */
   RowStyleHdrBitmap("RowSytleHdr", DtfTextStyleBitmap.Default),
   RowStyleHdrDefault("RowStyleHdrDefault", DtBool.True),
   RowStyleHdrBold("RowStyleHdrBold", DtBool.False),
   RowStyleHdrItalic("RowStyleHdrItalic", DtBool.False),
   RowStyleHdrUnderline("RowStyleHdrUnderline", DtBool.False),
   RowStyleHdrFixedWidth("RowStyleHdrFixedWidth", DtBool.False),
   RowStyleGenBitmap("RowStyleGen", DtfTextStyleBitmap.Default),
   RowStyleGenDefault("RowStyleGenDefault", DtBool.True),
   RowStyleGenBold("RowStyleGenBold", DtBool.False),
   RowStyleGenItalic("RowStyleGenItalic", DtBool.False),
   RowStyleGenUnderline("RowStyleGenUnderline", DtBool.False),
   RowStyleGenFixedWidth("RowStyleGenFixedWidth", DtBool.False),
   CellAlignT("CellAlignT", DtfRowHorizontalAlignment.Default),
   CellAlignN("CellAlignN", DtfRowHorizontalAlignment.Default),
   CellWrap("CellWrap", DtBool.True),
   CellSize("CellSize", DtfTextSize.Normal),
   TemplateUseTemplateFile("UseTemplate", DtBool.False),
   TemplateFile("Template", ""),
   TemplateTag("TemplateTag", ""),
   ;

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   /**
    * An enum default caches its text at once; a String default leaves m_keyDefault null, so
    * getDefaultEnum returns null for keys such as Charset and TabRows.
    */
   private DtfHtmlSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue(); }
   private DtfHtmlSection(String key, String val) { m_val = key; m_keyDefaultAsString=val; m_keyDefault = null; }

   public String getValue() { return m_val; }

   /**
    * No HTML key is written by default.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[] { }; }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DtfSection.Html;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfHtmlConvInd implements AcsIniFile.Value {
   /**
    * Codes start at "1"; there is no "0".
    */
   Ansi("1"), Ascii("2"), Utf8("3");
   private final String m_val;
   private DtfHtmlConvInd(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   public static DtfHtmlConvInd parse(String val, DtfHtmlConvInd deflt) {
      return AcsIniFile.parse(DtfHtmlConvInd.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfDateTimeLoc implements AcsIniFile.Value {
   /**
    * Codes are "0", "1", "2" and "4"; there is no "3".
    */
   UpperLeft("0"), LowerLeft("1"), UpperRight("2"), LowerRight("4");
   private final String m_val;
   private DtfDateTimeLoc(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   public static DtfDateTimeLoc parse(String val, DtfDateTimeLoc deflt) {
      return AcsIniFile.parse(DtfDateTimeLoc.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfTableAlignment implements AcsIniFile.Value {
   /**
    * DtfHtmlSection.TableAlignment defaults to Left, "1", rather than Default.
    */
   Default("0"), Left("1"), Center("2"), Right("3");
   private final String m_val;
   private DtfTableAlignment(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   public static DtfTableAlignment parse(String val, DtfTableAlignment deflt) {
      return AcsIniFile.parse(DtfTableAlignment.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfTableWidthOption implements AcsIniFile.Value {
   /**
    * DtfHtmlSection pairs the TabWidth default "100" with TabWidthP defaulting to Percent, "0".
    */
   Percent("0"), Pixels("1");
   private final String m_val;
   private DtfTableWidthOption(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   public static DtfTableWidthOption parse(String val, DtfTableWidthOption deflt) {
      return AcsIniFile.parse(DtfTableWidthOption.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfTableBitmap implements AcsIniFile.Value {
   /**
    * Each constant is one bit of the TabMap bitmap; getStringValue gives the decimal form, so
    * EnableTableWidth stores "64".
    */
   IncludeColumnNames(0x01), // 0x01
   EnableNumberOfRows(0x02), // 0x02
   EnableNumberOfColumns(0x04), // 0x04
   EnableBorderWidth(0x08), // 0x08
   EnableCellSpacing(0x10), // 0x10
   EnableCellPadding(0x20), // 0x20
   EnableTableWidth(0x40), // 0x40
   ;
   /**
    * Bits above the named constants: 0x80 and 0x100 together encode the max-rows behaviour, 0x200
    * the min-rows behaviour.
    */
   private static final int MaxRowsBehaviorBit1 = 0x80;
   private static final int MaxRowsBehaviorBit2 = 0x100;
   private static final int MinRowsBehavior = 0x200;
   private final int m_val;
   private DtfTableBitmap(int val) { m_val = val; }
   @Override public String getStringValue() { return Integer.toString(m_val); }

   public static DtfTableBitmap parse(String val, DtfTableBitmap deflt) {
      return AcsIniFile.parse(DtfTableBitmap.values(), val, deflt);
   }

   /**
    * Tests this constant's bit in a full bitmap: EnableBorderWidth.getValue(0x09) is True because
    * 0x08 & 0x09 = 0x08.
    */
   DtBool getValue(int masked) {
       return ((m_val & masked) > 0 ? DtBool.True : DtBool.False);
   }

   /**
    * Keeps only bits 0x80 and 0x100: both set gives GenerateMultipleDocuments, 0x80 alone
    * GenerateMultipleTables, 0x100 alone or neither TruncateRemainingRows. Example: 0x181 masks to
    * 0x180, so multiple documents. The case labels are compile-time constants because the masks
    * are static final ints.
    */
   public static DtfMaxRowsBehavior getMaxRowsBehavior(int bitmap) {
       switch(bitmap & (MaxRowsBehaviorBit2 | MaxRowsBehaviorBit1)) {
       case MaxRowsBehaviorBit2 | MaxRowsBehaviorBit1:
         return DtfMaxRowsBehavior.GenerateMultipleDocuments;
       case MaxRowsBehaviorBit1:
           return DtfMaxRowsBehavior.GenerateMultipleTables;
       default:
         return DtfMaxRowsBehavior.TruncateRemainingRows;
       }
   }

   /**
    * Bit 0x200 set gives GenerateBlankRows, so 0x281 yields GenerateBlankRows and 0x81
    * IgnoreExtraRows.
    */
   public static DtfMinRowsBehavior getMinRowsBehavior(int bitmap) {
       return ((bitmap & MinRowsBehavior) > 0 ? DtfMinRowsBehavior.GenerateBlankRows : DtfMinRowsBehavior.IgnoreExtraRows);
   }

}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfMaxRowsBehavior implements AcsIniFile.Value {
   /**
    * Stored codes "0" to "2" for the MaxRowsBehavior key, separate from the two-bit encoding in
    * TabMap.
    */
   TruncateRemainingRows("0"),
   GenerateMultipleTables("1"),
   GenerateMultipleDocuments("2");

   private final String m_val;
   private DtfMaxRowsBehavior(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   public static DtfMaxRowsBehavior parse(String val, DtfMaxRowsBehavior deflt) {
      return AcsIniFile.parse(DtfMaxRowsBehavior.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfMinRowsBehavior implements AcsIniFile.Value {
   IgnoreExtraRows("0"),
   GenerateBlankRows("1");

   private final String m_val;
   private DtfMinRowsBehavior(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   public static DtfMinRowsBehavior parse(String val, DtfMinRowsBehavior deflt) {
      return AcsIniFile.parse(DtfMinRowsBehavior.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfCapAlign implements AcsIniFile.Value {
   /**
    * DtfHtmlSection.CapAlignment defaults to Default, "0".
    */
   Default("0"), Top("1"), Bottom("2"), Left("3"), Right("4");
   private final String m_val;
   private DtfCapAlign(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   public static DtfCapAlign parse(String val, DtfCapAlign deflt) {
      return AcsIniFile.parse(DtfCapAlign.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfTextSize implements AcsIniFile.Value {
   /**
    * Sizes are stored as "5", "6" and "7"; Normal ("6") is the default for CapSize and CellSize.
    */
   Small("5"), Normal("6"), Large("7");
   private final String m_val;
   private DtfTextSize(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }
   public static DtfTextSize parse(String val, DtfTextSize deflt) { return AcsIniFile.parse(DtfTextSize.values(), val, deflt); }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfCapStyle implements AcsIniFile.Value {
    /**
     * Same constant names and codes as DtfTextSize.
     */
    Small("5"), Normal("6"), Large("7");
   private final String m_val;
   private DtfCapStyle(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }
   public static DtfCapStyle parse(String val, DtfCapStyle deflt) { return AcsIniFile.parse(DtfCapStyle.values(), val, deflt); }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfRowVerticalAlignment implements AcsIniFile.Value {
   /**
    * Vertical alignment codes "0" to "3"; header and general rows both default to Default.
    */
   Default("0"), Top("1"), Middle("2"), Bottom("3");
   private final String m_val;
   private DtfRowVerticalAlignment(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }
   public static DtfRowVerticalAlignment parse(String val, DtfRowVerticalAlignment deflt) {
       return AcsIniFile.parse(DtfRowVerticalAlignment.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfRowHorizontalAlignment implements AcsIniFile.Value {
   /**
    * Horizontal alignment codes "0" to "3", also used for CellAlignT and CellAlignN.
    */
   Default("0"), Left("1"), Center("2"), Right("3");
   private final String m_val;
   private DtfRowHorizontalAlignment(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }
   public static DtfRowHorizontalAlignment parse(String val, DtfRowHorizontalAlignment deflt) {
       return AcsIniFile.parse(DtfRowHorizontalAlignment.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfTextStyleBitmap implements AcsIniFile.Value {
    /**
     * Style bits; DtfHtmlSection has both a bitmap key and separate boolean keys for each of these
     * styles.
     */
    Default(0x01),
    Bold(0x02),
    Italic(0x04),
    Underline(0x08),
    FixedWidth(0x10),
    ;
   private final int m_val;
   private DtfTextStyleBitmap(int val) { m_val = val; }
   @Override public String getStringValue() { return Integer.toString(m_val); }

   public static DtfTextStyleBitmap parse(String val, DtfTextStyleBitmap deflt) {
      return AcsIniFile.parse(DtfTextStyleBitmap.values(), val, deflt);
   }

   /**
    * Same test as DtfTableBitmap.getValue: Italic.getValue(0x06) is True because 0x04 & 0x06 =
    * 0x04.
    */
   DtBool getValue(int masked) {
       return ((m_val & masked) > 0 ? DtBool.True : DtBool.False);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfPropertiesSection implements AcsIniFile.Key {
   /**
    * Download properties; the iAWin variants use older key names such as "UseAlias", "DisSysName"
    * and "DispLongSchemaName" beside the newer ones.
    */
   ConvConvert65535("Convert65535", DtBool.True),
   ConvLogUntrans("Check4Untrans", DtBool.False),
   ConvStoreDecFloatAsChar("StoreDecFAsChar", DtBool.True),
   DisplayCompletionMessage("Notify", DtBool.True),
   DisplayLongColumnNamesiAWin("UseAlias", DtBool.False),
   DisplayLongColumnNames("DisplayLongColumnNames", DtBool.True),
   /**
    * Shares the key name "ShowWarnings" with DisplayWarnings but defaults to "0" instead of "1";
    * DtWarningsBitmap.getShowWarnings(0) gives True, the same as DisplayWarnings' default.
    */
   DisplayWarningsiAWin("ShowWarnings", "0"),
   DisplayWarnings("ShowWarnings", DtBool.True),
   DisplayLongTableNames("DisplayLongTableNames", DtBool.True),
   DisplayLongTableNamesiAWin("DisSysName", DtBool.True),
   DisplayLongSchemaNamesiAWin("DispLongSchemaName", DtBool.True),
   DisplayLongSchemaNames("DisplayLongSchemaNames", DtBool.True),
   SqlNativeFormat("SQLStmt", DtBool.False),
   ConnUserOption("UserOption", DtUserOption.UseConfigSetting),
   ConnUserId("UserID", ""),
   ConnUseSSL("UseSSL", DtSsl.Default),
   ConnUseCompression("UseCompression", DtBool.True),
   StartupAutoRun("AutoRun", DtBool.False),
   StartupAutoClose("AutoClose", DtBool.False),
   /**
    * Plain string "64", so getDefaultEnum returns null.
    */
   BufferSize("BufferSize", "64"),
   BiDiStringType("BiDiStringType", ""),
   BiDiImplicitReorder("BiDiImplicitReordering", DtBool.False),
   BiDiNumericOrder("BiDiNumericOrdering", DtBool.False);

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   private DtfPropertiesSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue(); }
   private DtfPropertiesSection(String key, String val) { m_val = key; m_keyDefaultAsString=val; m_keyDefault = null; }

   public String getValue() { return m_val; }

   /**
    * Nine keys written by default; the iAWin variants, warnings, BiDi and startup keys are not
    * among them.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() {
     return new AcsIniFile.Key[] { ConvConvert65535, ConvStoreDecFloatAsChar, DisplayCompletionMessage,
                                   DisplayLongSchemaNames, DisplayLongTableNames, DisplayLongColumnNames, SqlNativeFormat,
                                   ConnUserOption, ConnUseSSL };
   }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DtfSection.Properties;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtWarningsBitmap implements AcsIniFile.Value {
   /**
    * Holder for the warnings bitmap rule, with one constant stored as 0.
    */
   DoNotConstructThisEnum(0);

   private static final int DisplayAllWarnings = 0;
   public  static final String defaultValue = "0";
   private final int m_val;

   /**
    * Only exactly 0 means show all warnings; any set bit, for example 1, gives False.
    */
   static DtBool getShowWarnings(int bitmask) {
       return bitmask == DisplayAllWarnings ? DtBool.True : DtBool.False;
   }

   private DtWarningsBitmap(int val) { m_val = val; }
   @Override public String getStringValue() { return Integer.toString(m_val); }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtSsl implements AcsIniFile.Value {
   /**
    * Codes "0" to "3"; ConnUseSSL defaults to Default, "2".
    */
   Off("0"), On("1"), Default("2"), NotAvailable("3");
   private final String m_val;
   private DtSsl(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   /**
    * NotAvailable has no message key and shows as an empty string.
    */
   @Override public String toString() {
      switch(this) {
         case On:         return __.___2(AcsMriKeys_dataxferswing.DT_USE_SECURE_SOCKETS);
         case Off:        return __.___2(AcsMriKeys_dataxferswing.DT_NO_SECURE_SOCKETS);
         case Default:    return __.___2(AcsMriKeys_dataxferswing.DT_USE_ACS_SETTING);
         default:         break;
      }
      return "";
   }

   /**
    * Offers three of the four values, Default first; NotAvailable is never listed.
    */
   public static DtSsl[] acsValues() { return new DtSsl[] { Default, Off, On }; }

   public static DtSsl parse(String val, DtSsl deflt) {
      return AcsIniFile.parse(DtSsl.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtUserOption implements AcsIniFile.Value {
   /**
    * Codes "0" to "4"; acsValues lists all five in declaration order.
    */
   UseConfigSetting("0"), UseSharedCredentials("1"), AlwaysPrompt("2"), UseridSpecified("3"), UseKerberos("4");
   private final String m_val;
   private DtUserOption(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   @Override public String toString() {
      switch(this) {
         case AlwaysPrompt:          return __.___2(AcsMriKeys_dataxferswing.DT_CONNECT_PROMPT_ALWAYS);
         case UseridSpecified:       return __.___2(AcsMriKeys_dataxferswing.DT_CONNECT_USER_SPECIFIED);
         case UseConfigSetting:      return __.___2(AcsMriKeys_dataxferswing.DT_USE_ACS_SETTING_TEXT);
         case UseKerberos:           return __.___2(AcsMriKeys_dataxferswing.DT_CONNECT_KERBEROS);
         case UseSharedCredentials:  return __.___2(AcsMriKeys_dataxferswing.DT_CONNECT_SHARED_CREDENTIALS);
         default:                    break;
      }
      return "";
   }

   public static DtUserOption[] acsValues() {
     return new DtUserOption[] { UseConfigSetting, UseSharedCredentials, AlwaysPrompt, UseridSpecified, UseKerberos };
   }

   public static DtUserOption parse(String val, DtUserOption deflt) {
      return AcsIniFile.parse(DtUserOption.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfLibraryListSection implements AcsIniFile.Key {
   /**
    * A single template key Lib; numbered entries come from libKey.
    */
   Lib("Lib", "");

   public static final int MaxEntries = 268;
   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   private DtfLibraryListSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue(); }
   private DtfLibraryListSection(String key, String val) { m_val = key; m_keyDefaultAsString=val; m_keyDefault = null; }

   public String getValue() { return m_val; }

   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[0]; }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }

   /** Numbered library key, e.g. Lib1, Lib2, ... */
   @Copyright("Licensed Materials - Property of IBM\n"
     + "5733-XJ1\n"
     + "(C) Copyright IBM Corp. 2012, 2017.\n"
     + "All Rights Reserved.\n"
     + "US Government Users Restricted Rights - "
     + "Use, duplication or disclosure restricted by GSA ADP Schedule "
     + "Contract with IBM Corp.\n")
   private static class LibKey implements AcsIniFile.Key {
       private final String m_libn;
       /**
        * Appends the number to Lib's key name, so new LibKey(3) names "Lib3"; default text,
        * default enum and section come from Lib, that is "", null and DtfSection.LibraryList.
        */
       private LibKey(int i) { m_libn = DtfLibraryListSection.Lib.getKeyName() + i; }
       @Override public String getKeyName() { return m_libn; }
       @Override public String getDefaultValue() { return DtfLibraryListSection.Lib.getDefaultValue(); }
       @Override public AcsIniFile.Section getSection() { return DtfLibraryListSection.Lib.getSection(); }
       @Override public AcsIniFile.Value getDefaultEnum() { return DtfLibraryListSection.Lib.getDefaultEnum(); }
   }

   /**
    * Creates a new key object on each call; for i = 12 the key name is "Lib12".
    */
   public AcsIniFile.Key libKey(int i) { return new LibKey(i); }

   @Override public AcsIniFile.Section getSection() {return DataxferConst.DtfSection.LibraryList;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtfCPISection implements AcsIniFile.Key {
   /**
    * Single key named "CPI" in the Printer section, with an empty default and no default enum.
    */
   CPI;

   @Override public String getDefaultValue() { return ""; }
   @Override public String getKeyName() { return "CPI"; }
   @Override public AcsIniFile.Value getDefaultEnum() { return null; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DtfSection.Printer;}
}

/**

   Kinds of upload Sections we know how to parse.
**/
@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttSection implements AcsIniFile.Section {
    /**
     * Upload sections built the same way as DtfSection; LibraryList borrows
     * DtfLibraryListSection's default keys, which, like DttLibraryListSection's, are an empty
     * array.
     */
    DataTransferToiAWin("DataTransferToAS400", DttDataTransferToSectioniAWin.defaultKeysToInitialize()),
    DataTransferTo("DataTransferTo", DttDataTransferToSection.defaultKeysToInitialize()),
    HostInfo("HostInfo", DttHostInfoSection.defaultKeysToInitialize()),
    ClientInfo("ClientInfo", DttClientInfoSection.defaultKeysToInitialize()),
    Options("Options", DttOptionsSection.defaultKeysToInitialize()),
    Properties("Properties", DttPropertiesSection.defaultKeysToInitialize()),
    LibraryList("LibraryList", DtfLibraryListSection.defaultKeysToInitialize());

    private final String m_val;
    private final AcsIniFile.Key[] m_defaultKeysToInitialize;

    private DttSection(String val, final AcsIniFile.Key[] defaultKeysToInitialize) {
        m_val = val;
        m_defaultKeysToInitialize = defaultKeysToInitialize;
    }

    @Override public String getSectionName() { return m_val; }
    @Override public AcsIniFile.Key[] getDefaultKeysToInitialize() { return m_defaultKeysToInitialize; }

    /**
     * Six of the seven sections; DataTransferToiAWin is left out.
     */
    public static DttSection[] acsValues() {
        return new DttSection[] {
            DataTransferTo,
            HostInfo,
            ClientInfo,
            Options,
            Properties,
            LibraryList
        };
    }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttDataTransferToSectioniAWin implements AcsIniFile.Key {
   /**
    * Upload counterpart of DtfDataTransferFromSectioniAWin: same key "Version" and default "2.0",
    * but belonging to DttSection.DataTransferToiAWin.
    */
   VersioniAWin("Version", DtVersioniAWin.iAWinVersion2);

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;

   private DttDataTransferToSectioniAWin(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; }

   public String getValue() { return m_val; }

   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[0]; }

   @Override public String getDefaultValue() { return m_keyDefault.getStringValue(); }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DttSection.DataTransferToiAWin;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttDataTransferToSection implements AcsIniFile.Key {
   /**
    * Default "1.0" under "DataTransferVersion", written by default.
    */
   Version("DataTransferVersion", DtVersion.AcsVersion1);

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;

   private DttDataTransferToSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue();}

   public String getValue() { return m_val; }

   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[] { Version }; }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DttSection.DataTransferTo;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttHostInfoSection implements AcsIniFile.Key {
   /**
    * Upload host keys; CrtOpt, HostFileType and ObjAuth default to codes "2", "1" and "0".
    */
   Database("Database", DTDEFAULTDATABASE),
   HostName("HostName", ""),
   HostFile("HostFile", ""),
   FrfFile("FRFFile", ""),
   CrtOpt("CrtOpt", DttCrtOpt.ReplaceMember),
   HostFileType("HostFileType", DttHostFileType.Data),
   ObjAuth("ObjAuth", DttObjAuth.ReadWrite),
   /**
    * The record length default is the string "92", not a number.
    */
   RecLen("RecLen", "92"),
   FileText("FileText", ""),
   MbrText("MbrText", "");

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   private DttHostInfoSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue(); }
   private DttHostInfoSection(String key, String val) { m_val = key; m_keyDefaultAsString=val; m_keyDefault = null; }

   public String getValue() { return m_val; }

   /**
    * All ten keys are written by default, Database last.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() {
     return new AcsIniFile.Key[] { HostName, HostFile, FrfFile, CrtOpt, HostFileType, ObjAuth, RecLen, FileText,
                                   MbrText, Database };
   }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DttSection.HostInfo;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttCrtOpt implements AcsIniFile.Value {
   /**
    * Codes "0" to "3" in declaration order; ReplaceMember ("2") is DttHostInfoSection.CrtOpt's
    * default.
    */
   NewMember("0"), NewFile("1"), ReplaceMember("2"), AppendMember("3");
   private final String m_val;
   private DttCrtOpt(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   @Override public String toString() {
      switch(this) {
         case AppendMember:     return __.___2(AcsMriKeys_dataxferswing.DT_UPLOAD_APPEND_MEMBER);
         case NewFile:          return __.___2(AcsMriKeys_dataxferswing.DT_UPLOAD_CREATE_FILE);
         case NewMember:        return __.___2(AcsMriKeys_dataxferswing.DT_UPLOAD_CREATE_MEMBER);
         case ReplaceMember:    return __.___2(AcsMriKeys_dataxferswing.DT_UPLOAD_REPLACE_MEMBER);
         default:               break;
      }
      return "";
   }

   public static DttCrtOpt parse(String val, DttCrtOpt deflt) {
      return AcsIniFile.parse(DttCrtOpt.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttHostFileType implements AcsIniFile.Value {
   /**
    * Source is "0", Data "1"; uploads default to Data.
    */
   Source("0"), Data("1");
   private final String m_val;
   private DttHostFileType(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   public static DttHostFileType parse(String val, DttHostFileType deflt) {
      return AcsIniFile.parse(DttHostFileType.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttObjAuth implements AcsIniFile.Value {
   /**
    * Pairs each stored code with the AS400FileCreateInputBase.AuthorityEnum returned by
    * getDbAccessValue: ReadWrite gives CHANGE, ReadOnly USE, All ALL and None EXCLUDE.
    */
   ReadWrite("0", AS400FileCreateInputBase.AuthorityEnum.CHANGE),
   ReadOnly("1", AS400FileCreateInputBase.AuthorityEnum.USE),
   All("2", AS400FileCreateInputBase.AuthorityEnum.ALL),
   None("3", AS400FileCreateInputBase.AuthorityEnum.EXCLUDE);

   private final String m_val;
   private final AS400FileCreateInputBase.AuthorityEnum m_dbAccessVal;
   private DttObjAuth(String val, AS400FileCreateInputBase.AuthorityEnum dbaccess) { m_val = val; m_dbAccessVal = dbaccess; }

   public AS400FileCreateInputBase.AuthorityEnum getDbAccessValue() { return m_dbAccessVal; }
   @Override public String getStringValue() { return m_val; }

   @Override public String toString() {
      switch(this) {
         case All:          return __.___2(AcsMriKeys_dataxferswing.DT_UPLOAD_AUTHORITY_ALL);
         case None:         return __.___2(AcsMriKeys_dataxferswing.DT_UPLOAD_AUTHORITY_NONE);
         case ReadOnly:     return __.___2(AcsMriKeys_dataxferswing.DT_UPLOAD_AUTHORITY_READ_ONLY);
         case ReadWrite:    return __.___2(AcsMriKeys_dataxferswing.DT_UPLOAD_AUTHORITY_READ_WRITE);
         default:           break;
      }
      return "";
   }

   public static DttObjAuth parse(String val, DttObjAuth deflt) {
      return AcsIniFile.parse(DttObjAuth.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttClientInfoSection implements AcsIniFile.Key {
   /**
    * Upload client keys; both ClientFileType keys default to Text ("1"), unlike the download
    * section, and SendExtraSheetsBitmap is decoded per file type by DttSendExtraSheetsBitmap.
    */
   InputDevice("InputDevice", DttInputDevice.File),
   ClientFileiAWin("PCFile", ""),
   ClientFile("ClientFile", ""),
   UseFdf("UseFDF", DtBool.True),
   ClientFileTypeiAWin("PCFileType", DtClientFileType.Text),
   ClientFileType("ClientFileType", DtClientFileType.Text),
   FdfFile("FDFFile", ""),
   ConvType("ConvType", DtConvType.Ansi),
   OtherCcsid("OtherCCSID", ""),
   FileEncoding("FileEncoding", ""),
   SendExtraSheetsBitmap("SendExtraSheetsBitmap", "0"),
   SendExtraSheets("SendExtraSheets", DttSendExtraSheets.Prompt),
   UseSheetStartPosition("UseSheetStartPosition", DtBool.False),
   UseSheetEndPosition("UseSheetEndPosition", DtBool.False),
   SheetNumberStart("SheetNumberStart", "1"),
   SheetColumnStart("SheetColumnStart", "A"),
   SheetRowStart("SheetRowStart", "1"),
   SheetNumberEnd("SheetNumberEnd", "1"),
   SheetColumnEnd("SheetColumnEnd", "A"),
   SheetRowEnd("SheetRowEnd", "1");

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   private DttClientInfoSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue(); }
   private DttClientInfoSection(String key, String val) { m_val = key; m_keyDefaultAsString=val; m_keyDefault = null; }

   public String getValue() { return m_val; }

   /**
    * Only ClientFile, UseFdf and ClientFileType are written by default.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[] { ClientFile, UseFdf, ClientFileType }; }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DttSection.ClientInfo;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttInputDevice implements AcsIniFile.Value {
   /**
    * No Display entry; File, the two spreadsheet constants and ExternalDevice use the same codes
    * as in DtfOutputDevice.
    */
   File("2"),
   ActiveSpreadsheetCalc("4"), ActiveSpreadsheetExcel("5"),
   ExternalDevice("-1");

   private final String m_val;
   private DttInputDevice(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   @Override public String toString() {
      switch(this) {
         case File:                       return __.___2(AcsMriKeys_dataxferswing.DT_FILE);
         case ActiveSpreadsheetCalc:      return __.___2(AcsMriKeys_dataxferswing.DT_ACTIVE_CALC_SPREADSHEET);
         case ActiveSpreadsheetExcel:     return __.___2(AcsMriKeys_dataxferswing.DT_ACTIVE_EXCEL_SPREADSHEET);
         case ExternalDevice:             return __.___2(AcsMriKeys_dataxferswing.DT_ACTIVE_DEVICE);
         default:     break;
      }
      return "";
   }

   /**
    * ExternalDevice and any constant without a case reach the final return and get External.
    */
   public AttrOrigin getOrigin() {
      switch(this) {
         case File:                       return AttrOrigin.Cwbtf_To;
         case ActiveSpreadsheetCalc:      return AttrOrigin.Calc_To;
         case ActiveSpreadsheetExcel:     return AttrOrigin.Excel_To;
         default:     break;
      }
      return AttrOrigin.External;
   }

   /**
    * File is always offered; ActiveSpreadsheetExcel comes before ActiveSpreadsheetCalc when both
    * are supported.
    */
   public static DttInputDevice[] acsValues() {
     if (DataxferClientEnv.isExcelSupported() && DataxferClientEnv.isCalcSupported())
       return new DttInputDevice[] { File, ActiveSpreadsheetExcel, ActiveSpreadsheetCalc };
     else if (!DataxferClientEnv.isExcelSupported() && DataxferClientEnv.isCalcSupported())
       return new DttInputDevice[] { File, ActiveSpreadsheetCalc };
     else if (DataxferClientEnv.isExcelSupported() && !DataxferClientEnv.isCalcSupported())
       return new DttInputDevice[] { File, ActiveSpreadsheetExcel };
     else
       return new DttInputDevice[] { File };
   }
   public static DttInputDevice[] acsActiveDevice() {
     return new DttInputDevice[] {ExternalDevice};
   }

   /**
    * New device per call, given this constant's code; ExternalDevice gives null.
    */
   public DataxferDevice getDevice() {
    switch(this) {
       case File:                       return new DataxferFileDevice(this.getStringValue());
       case ActiveSpreadsheetCalc:      return DataxferCalcDeviceFactory.getNewCalcDevice(this.getStringValue());
       case ActiveSpreadsheetExcel:     return new DataxferExcelDevice(this.getStringValue());
       // Not supported:
       case ExternalDevice:
       default:     return null;
    }
   }

   /**
    * Same scan as DtfOutputDevice.getElement but over this enum's acsValues; unmatched device
    * types map to ExternalDevice.
    */
   public static DttInputDevice getElement(DataxferDevice device) {
     DttInputDevice dev= ExternalDevice;
     for (DttInputDevice item:DttInputDevice.acsValues())
       if (item.getStringValue().equals(device.getDeviceType())) {
         dev= item;
         break;
       }
       return dev;
   }
   /**
    * File always passes, ExternalDevice never does, and the spreadsheet constants depend on
    * DataxferClientEnv.
    */
   public boolean isInternallySupported() {
     boolean found= false;
     for (DttInputDevice item:DttInputDevice.acsValues())
       if (this==item) {
         found= true;
         break;
       }
     return found;
   }

   public boolean isActiveSpreadsheet() { return ActiveSpreadsheetCalc == this || ActiveSpreadsheetExcel == this; }

   public boolean isExternal() { return isActiveSpreadsheet() || (this == ExternalDevice); }

   public boolean isActiveSpreadsheetCalc() { return this == ActiveSpreadsheetCalc; }

   public boolean isActiveSpreadsheetExcel() { return this == ActiveSpreadsheetExcel; }

   public static DttInputDevice parse(String val, DttInputDevice deflt) {
      return AcsIniFile.parse(DttInputDevice.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttSendExtraSheets implements AcsIniFile.Value {
   /**
    * Codes "0" to "2"; DttClientInfoSection.SendExtraSheets defaults to Prompt.
    */
   Prompt("0"), SendAll("1"), OneSheetOnly("2");
   private final String m_val;
   private DttSendExtraSheets(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   @Override public String toString() {
      switch(this) {
         case Prompt:         return __.___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_PROMPT_EXTRA_SHEETS);
         case SendAll:        return __.___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_SEND_EXTRA_SHEETS);
         case OneSheetOnly:   return __.___2(AcsMriKeys_dataxferswing.DT_SPREADSHEET_SEND_FIRST_SHEET_ONLY);
         default:             break;
      }
      return "";
   }

   public static DttSendExtraSheets parse(String val, DttSendExtraSheets deflt) {
      return AcsIniFile.parse(DttSendExtraSheets.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttSendExtraSheetsBitmap implements AcsIniFile.Value {
   /**
    * Holder for the SendExtraSheetsBitmap decoder; its single constant stores 0.
    */
   DoNotConstructThisEnum(0);

   private static final int BIFF8_SendExtraSheets = 4;
   private final int m_val;
   public  static final String defaultValue = "0";
   private DttSendExtraSheetsBitmap(int val) { m_val = val; }

   /**
    * Only Biff8 reads a bit, 4: a mask of 5 gives True, 2 gives False. ExcelOoXml and Ods always
    * report True; all other types False.
    */
   static DtBool getSendExtraSheets(int bitmask, DtClientFileType fileType) {
       switch(fileType) {
         case Biff8:
           return (bitmask & BIFF8_SendExtraSheets) > 0 ? DtBool.True : DtBool.False;
         case ExcelOoXml:
         case Ods:
           return DtBool.True;
         default:
           return DtBool.False;
       }
   }

   @Override public String getStringValue() { return Integer.toString(m_val); }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttOptionsSection implements AcsIniFile.Key {
   /**
    * Same five format keys and defaults as DtfOptionsSection, without sort or language keys; none
    * is written by default.
    */
   DateFmt("DateFmt", DtDateFmt.MDY),
   DateSep("DateSep", DtDateSep.Slash),
   TimeFmt("TimeFmt", DtTimeFmt.HMS),
   TimeSep("TimeSep", DtTimeSep.Colon),
   DecimalSep("DecimalSep", DtDecimalSep.Period);

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   private DttOptionsSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue(); }
   private DttOptionsSection(String key, String val) { m_val = key; m_keyDefaultAsString=val; m_keyDefault = null; }

   public String getValue() { return m_val; }

   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[0]; }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DttSection.Options;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttPropertiesSection implements AcsIniFile.Key {
   /**
    * Upload properties; as on the download side, DisplayWarningsiAWin and DisplayWarnings share
    * "ShowWarnings" with defaults "0" and "1".
    */
   ConvConvert65535("Convert65535", DtBool.True),
   ConvLogUntrans("Check4Untrans", DtBool.False),
   RoundDecimals("RoundDecimals", DtBool.False),
   /**
    * ConvPreserveTabs is stored under the key name "ConvertTabs".
    */
   ConvPreserveTabs("ConvertTabs", DtBool.False),
   ConvConvertExcelDateTime("ConvertExcelDateTime", DtBool.False),
   ConvConvertSpreadsheetDateTime("ConvertSpreadsheetDateTime", DtBool.False),
   ConvAllowNumericsInChar("AllowNumericsInChar", DtBool.False),
   DisplayCompletionMessage("Notify", DtBool.True),
   DisplayWarningsiAWin("ShowWarnings", "0"),
   DisplayWarnings("ShowWarnings", DtBool.True),
   DisplayLongTableNames("DisplayLongTableNames", DtBool.True),
   DisplayLongTableNamesiAWin("DisSysName", DtBool.True),
   DisplayLongSchemaNamesiAWin("DispLongSchemaName", DtBool.True),
   DisplayLongSchemaNames("DisplayLongSchemaNames", DtBool.True),
   ConnUserOption("UserOption", DtUserOption.UseConfigSetting),
   ConnUserId("UserID", ""),
   ConnUseSSL("UseSSL", DtSsl.Default),
   ConnUseCompression("UseCompression", DtBool.True),
   StartupAutoRun("AutoRun", DtBool.False),
   StartupAutoClose("AutoClose", DtBool.False),
   BiDiStringType("BiDiStringType", ""),
   BiDiImplicitReorder("BiDiImplicitReordering", DtBool.False),
   BiDiNumericOrder("BiDiNumericOrdering", DtBool.False);

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   private DttPropertiesSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue(); }
   private DttPropertiesSection(String key, String val) { m_val = key; m_keyDefaultAsString=val; m_keyDefault = null; }

   public String getValue() { return m_val; }

   /**
    * Fourteen keys written by default, including ConnUserId, ConnUseCompression and the two
    * startup flags that the download list omits.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() {
     return new AcsIniFile.Key[] { ConvConvert65535, ConvPreserveTabs, ConvConvertSpreadsheetDateTime,
                                   ConvAllowNumericsInChar, DisplayCompletionMessage, DisplayWarnings, DisplayLongTableNames,
                                   DisplayLongSchemaNames, ConnUserOption, ConnUserId, ConnUseSSL, ConnUseCompression, StartupAutoRun,
                                   StartupAutoClose };
   }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.DttSection.Properties;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttLibraryListSection implements AcsIniFile.Key {
   /**
    * Upload copy of DtfLibraryListSection with only the String constructor, so Lib's default enum
    * is null.
    */
   Lib("Lib", "");

   public static final int MaxEntries = 268;
   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   private DttLibraryListSection(String key, String val) { m_val = key; m_keyDefaultAsString=val; m_keyDefault = null; }

   public String getValue() { return m_val; }

   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[0]; }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }

   /** Numbered library key, e.g. Lib1, Lib2, ... */
   @Copyright("Licensed Materials - Property of IBM\n"
     + "5733-XJ1\n"
     + "(C) Copyright IBM Corp. 2012, 2017.\n"
     + "All Rights Reserved.\n"
     + "US Government Users Restricted Rights - "
     + "Use, duplication or disclosure restricted by GSA ADP Schedule "
     + "Contract with IBM Corp.\n")
   private static class LibKey implements AcsIniFile.Key {
       private final String m_libn;
       /**
        * Builds names such as "Lib1" from this enum's Lib; the section comes from Lib, that is
        * DttSection.LibraryList.
        */
       private LibKey(int i) { m_libn = DttLibraryListSection.Lib.getKeyName() + i; }
       @Override public String getKeyName() { return m_libn; }
       @Override public String getDefaultValue() { return DttLibraryListSection.Lib.getDefaultValue(); }
       @Override public AcsIniFile.Section getSection() { return DttLibraryListSection.Lib.getSection(); }
       @Override public AcsIniFile.Value getDefaultEnum() { return DttLibraryListSection.Lib.getDefaultEnum(); }
   }

   public AcsIniFile.Key libKey(int i) { return new LibKey(i); }

   @Override public AcsIniFile.Section getSection() {return DataxferConst.DttSection.LibraryList;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum FdfSection implements AcsIniFile.Section {
   /**
    * Named sections of a field description file: the header "Data Transfer File Description" and
    * Options; per-field sections F0001, F0002 and so on are made by FdfField.key.
    */
   DataTransferFileDescription("Data Transfer File Description", FdfDataTransferFileDescriptionSection.defaultKeysToInitialize()),
   Options("Options", FdfOptionsSection.defaultKeysToInitialize());

   private final String m_val;
   private final AcsIniFile.Key[] m_defaultKeysToInitialize;

   private FdfSection(String val, AcsIniFile.Key[] defaultKeysToInitialize) {
     m_val = val; m_defaultKeysToInitialize = defaultKeysToInitialize;
   }
   @Override public String getSectionName() { return m_val; }
   @Override public AcsIniFile.Key[] getDefaultKeysToInitialize() { return m_defaultKeysToInitialize; }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")

public enum iAWinFdfVersions implements AcsIniFile.Value {
  /**
   * Version codes "1" to "3"; toString returns the code itself.
   */
  Version_1("1"), Version_2("2"), Version_3("3");

   private final String m_version;
   private iAWinFdfVersions(String v) { m_version = v; }
   @Override public String getStringValue() { return m_version; }
   @Override public String toString() { return m_version; }
   public static iAWinFdfVersions parse(String val, iAWinFdfVersions deflt) {
       return AcsIniFile.parse(iAWinFdfVersions.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum FdfVersions implements AcsIniFile.Value {
   Version_1("1.0");

   private final String m_version;
   private FdfVersions(String s) { m_version = s; }
   @Override public String getStringValue() { return m_version; }
   public static FdfVersions parse(String val, FdfVersions deflt) {
       return AcsIniFile.parse(FdfVersions.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum FdfDataTransferFileDescriptionSection implements AcsIniFile.Key {
   /**
    * Header keys; FieldCount starts at "0", FileType at Text ("1"), and two version keys sit side
    * by side.
    */
   FdfFieldCount("FieldCount", "0"),
   FdfFileType("FileType", DtClientFileType.Text),
   /**
    * This key ("Version", default "3") is not in defaultKeysToInitialize, so only
    * DataTransferVersion "1.0" is written by default.
    */
   iAWinFdfVersion("Version", iAWinFdfVersions.Version_3),
   FdfVersion("DataTransferVersion", FdfVersions.Version_1),
   FdfClientFileEncoding("ClientFileEncoding",""),
   ;

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   private FdfDataTransferFileDescriptionSection(String key, AcsIniFile.Value def) { m_val = key; m_keyDefault = def; m_keyDefaultAsString=m_keyDefault.getStringValue();}
   private FdfDataTransferFileDescriptionSection(String key, String def) { m_val = key; m_keyDefaultAsString= def; m_keyDefault = null; }

   public String getValue() { return m_val; }

   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[] { FdfFieldCount, FdfFileType, FdfVersion,
                                                                                                FdfClientFileEncoding
   }; }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.FdfSection.DataTransferFileDescription;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum FdfOptionsSection implements AcsIniFile.Key {
   /**
    * Defaults are numeric codes, "1" each for MDY, Slash, HMS, Colon and Period, not the ini
    * strings; they use the String constructor, so getDefaultEnum returns null. getEnumFromFdfValue
    * on each type maps such codes back, with the same constants as fallbacks.
    */
   FdfDateFormat("DateFormat", DtDateFmt.MDY.getFdfValue()),
   FdfDateSep("DateSep", DtDateSep.Slash.getFdfValue()),
   FdfTimeFormat("TimeFormat", DtTimeFmt.HMS.getFdfValue()),
   FdfTimeSep("TimeSep", DtTimeSep.Colon.getFdfValue()),
   FdfDecimalSep("DcmlSep", DtDecimalSep.Period.getFdfValue());

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   private FdfOptionsSection(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue();}
   private FdfOptionsSection(String key, String val) { m_val = key; m_keyDefaultAsString=val; m_keyDefault=null; }

   public String getValue() { return m_val; }

   /**
    * All five keys are written by default.
    */
   public static AcsIniFile.Key[] defaultKeysToInitialize() {
     return new AcsIniFile.Key[] { FdfDateFormat, FdfDateSep, FdfTimeFormat, FdfTimeSep, FdfDecimalSep };
   }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return DataxferConst.FdfSection.Options;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum FdfField implements AcsIniFile.Key {
   /**
    * Per-field keys with no section of their own: getSection returns null, and a key tied to a
    * field section comes from key(i).
    */
   FieldLength("Length", "0"),
   ColumnHeader("ColHeader", ""),
   FieldName("Name", ""),
   FieldScale("Scale", "0"),
   FieldType("Type", FdfFieldType.AsciiNumeric),
   ;

   private final String m_val;
   private final AcsIniFile.Value m_keyDefault;
   private final String m_keyDefaultAsString;
   private FdfField(String key, AcsIniFile.Value val) { m_val = key; m_keyDefault = val; m_keyDefaultAsString=m_keyDefault.getStringValue();}
   private FdfField(String key, String val) { m_val = key; m_keyDefaultAsString=val; m_keyDefault = null; }

   /**
    * Returns a fresh FdfKey binding this field to numbered section i.
    */
   public AcsIniFile.Key key(int i) { return new FdfField.FdfKey(this, i); }

   /** Key of this field inside the numbered field section (F0001, F0002, ...). */
   @Copyright("Licensed Materials - Property of IBM\n"
     + "5733-XJ1\n"
     + "(C) Copyright IBM Corp. 2012, 2017.\n"
     + "All Rights Reserved.\n"
     + "US Government Users Restricted Rights - "
     + "Use, duplication or disclosure restricted by GSA ADP Schedule "
     + "Contract with IBM Corp.\n")
   private static class FdfKey implements AcsIniFile.Key {
       private final FdfField m_key;
       private final AcsIniFile.Section m_sct;
       private FdfKey(FdfField key, int i) {
           m_key = key;
           // Section name is F plus i padded to at least four digits: key(7) lives in "F0007",
           // while 12345 prints in full as "F12345".
           m_sct = new AcsIniFile.StringIniSection(String.format("F%04d", Integer.valueOf(i)));
       }
       /**
        * Key name, default text and default enum are forwarded to the wrapped FdfField, so fields
        * differ only in their section.
        */
       @Override public String getKeyName() { return m_key.getKeyName(); }

       @Override public String getDefaultValue() { return m_key.getDefaultValue(); }

       @Override public AcsIniFile.Section getSection() { return m_sct; }

       @Override public AcsIniFile.Value getDefaultEnum() { return m_key.getDefaultEnum(); }
   }
   public String getValue() { return m_val; }

   public static AcsIniFile.Key[] defaultKeysToInitialize() { return new AcsIniFile.Key[0]; }

   @Override public String getDefaultValue() { return m_keyDefaultAsString; }
   @Override public String getKeyName() { return m_val; }
   @Override public AcsIniFile.Value getDefaultEnum() { return m_keyDefault; }
   @Override public AcsIniFile.Section getSection() {return null;}
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum FdfFieldType implements AcsIniFile.Value {
    /**
     * Codes "0" to "23" in declaration order; getValue parses them, which cannot fail because each
     * is a plain decimal integer.
     */
    Unsupported("0"),    Ascii("1"),        AsciiNumeric("2"),    Hex("3"),
    Binary("4"),         Zoned("5"),        Packed("6"),          BasicInteger("7"),
    BasicSingleFloat0("8"),  BasicDoubleFloat1("9"),      EbcdicChar("10"),    EbcdicZoned("11"),
    EbcdicPacked("12"),        EbcdicOpen("13"),        EbcdicOnly("14"),     EbcdicEither("15"),
    EbcdicGraphic("16"),        IeeeSingle("17"),       IeeeDouble("18"),     Bigint("19"),
    Wchar("20"),        WideNumeric("21"),    DecfloatNarrow("22"),  DecfloatWide("23");

   private final String m_stringValue;
   private FdfFieldType(String stringValue) { m_stringValue = stringValue; }
   @Override public String getStringValue() { return m_stringValue; }
   public int getValue() { return Integer.parseInt(m_stringValue); }

   public static FdfFieldType getBySqlType(
    String sqlTypeName,
    int sqlType,
    int sqlPrecision,
    int sqlScale,
    DtClientFileType fileType
    ) {
         // Picks a field type from the JDBC type and the client file type; sqlTypeName is
         // consulted only for Types.OTHER.
         switch (sqlType) {
         case Types.LONGNVARCHAR: // -16
         case Types.CHAR:  //  1
         case Types.VARCHAR: // 12
         case Types.DATE: // 91
         case Types.TIME: // 92
         case Types.TIMESTAMP: // 93
             // Character, date and time columns become Wchar for Biff8, UnicodeText or Html and
             // Ascii otherwise, so a CHAR column sent to Csv is Ascii.
             if (fileType.supportsUnicode()) {
                 return Wchar;               // 20
             } else {
             return Ascii;               //  1
             }

         // ROWID is Hex only for DosRandom; for other file types the break leads to Unsupported.
         case Types.ROWID: // -8
             if (DtClientFileType.DosRandom == fileType) {
                 return Hex;
             }
             break;

         // DosRandom returns Binary for SMALLINT and INTEGER, while BIGINT is AsciiNumeric even
         // there; for other file types SMALLINT and INTEGER fall through to AsciiNumeric as well.
         case Types.SMALLINT:   //  5
             if (DtClientFileType.DosRandom == fileType) {
                 return Binary;
             }
             // Fall through
         case Types.INTEGER:    //  4
             if (DtClientFileType.DosRandom == fileType) {
                 return Binary;
             }
             // Fall through
         case Types.BIGINT: // -5
             return AsciiNumeric;         //  2

         // Binary columns become Hex for DosRandom and EbcdicChar otherwise.
         case Types.VARBINARY:  // -3
         case Types.BINARY: // -2
             if (DtClientFileType.DosRandom == fileType) {
                 return Hex;                 //  3
             } else {
                 return EbcdicChar;          //  10
             }

         // NUMERIC is Zoned and DECIMAL Packed in DosRandom files; elsewhere both are
         // AsciiNumeric.
         case Types.NUMERIC:    //  2
             if (DtClientFileType.DosRandom == fileType) {
                 return Zoned;
             }
             return AsciiNumeric;

         case Types.DECIMAL:    //  3
             if (DtClientFileType.DosRandom == fileType) {
                 return Packed;
             }
             return AsciiNumeric;

         // FLOAT and REAL map to IeeeSingle and DOUBLE to IeeeDouble for every file type.
         case Types.FLOAT:  // 6
         case Types.REAL:   // 7
             return IeeeSingle;

         case Types.DOUBLE:  // 8
             return IeeeDouble;

           // Only an OTHER column whose type name is exactly "DECFLOAT" is handled: DecfloatWide
           // for Unicode-capable files such as Biff8, DecfloatNarrow otherwise, and any other name
           // is Unsupported. DttScanFileFieldTypes.Decfloat supplies exactly this type and name.
           case Types.OTHER: // 1111
               if ("DECFLOAT".equals(sqlTypeName)) {
                   if (fileType.supportsUnicode()) {
                       return DecfloatWide;               // 23
                   } else {
                       return DecfloatNarrow;               // 22
                   }
               }
               return Unsupported;

           // Large-object and XML types break out of the switch and end as Unsupported.
           case Types.BLOB:  // 2004
           case Types.CLOB:  // 2005
           case Types.SQLXML: //  2009
           case Types.NCLOB:  // 2011
               break;

           // Every other JDBC type, such as Types.DATALINK from DttScanFileFieldTypes.Datalink,
           // becomes Ascii regardless of file type.
           default:
               return Ascii;
           }
         return Unsupported;
    }


   /**
    *
    * @return isNumeric vs. AlphaNumeric
    */
   public boolean isNumeric() {
       // The default label sits with the false group, so a constant missing from both lists counts
       // as non-numeric.
       switch (this) {
       default:
        case Unsupported :
        case Ascii  :
        case Hex  :
        case Binary  :
        case EbcdicChar  :
        case EbcdicEither  :
        case EbcdicGraphic  :
        case EbcdicOnly  :
        case EbcdicOpen  :
        case Wchar  :
        case WideNumeric  :
         return false;

        case AsciiNumeric  :
        case Zoned  :
        case Packed  :
        case BasicInteger  :
        case EbcdicZoned  :
        case EbcdicPacked  :
        case BasicDoubleFloat1  :
        case BasicSingleFloat0  :
        case Bigint  :
        case IeeeSingle  :
        case IeeeDouble  :
        case DecfloatNarrow  :
        case DecfloatWide  :
            return true;
       }
   }

    public static FdfFieldType parse(String val, FdfFieldType deflt) {
       return AcsIniFile.parse(FdfFieldType.values(), val, deflt);
    }
}

/**
 * Maps locale short date patterns to data transfer date formats and separators.
 */
@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtLocaleDateFormat
{
  // The order of patterns is important here as it is the order
  // in which they will be tested.

  YYYY_MM_DD_Dash("yyyy-MM-dd", "ISO", "-"),
  YYYY_M_D_Slash("yyyy/M/d", "YMD", "/"),
  YYYY_M_D_Dash("yyyy-M-d", "YMD", "-"),
  YYYY_M_D_Dot("yyyy.M.d", "YMD", "."),
  YYYY_M_D_Comma("yyyy,M,d", "YMD", ","),
  YYYY_M_D_Space("yyyy M d", "YMD", " "),
  M_D_YY_Slash("M/d/yy", "MDY", "/"),
  M_D_YY_Dash("M-d-yy", "MDY", "-"),
  M_D_YY_Dot("M.d.yy", "MDY", "."),
  M_D_YY_DotSpace("M. d. yy", "MDY", "."),
  M_D_YY_Comma("M,d,yy", "MDY", ","),
  M_D_YY_Space("M d yy", "MDY", " "),
  MM_DD_YY_Slash("MM/dd/yy", "MDY", "/"),
  MM_DD_YY_Dash("MM-dd-yy", "MDY", "-"),
  MM_DD_YY_Dot("MM.dd.yy", "MDY", "."),
  MM_DD_YY_Comma("MM,dd,yy", "MDY", ","),
  MM_DD_YY_Space("MM dd yy", "MDY", " "),
  YY_M_D_Slash("yy/M/d", "YMD", "/"),
  YY_M_D_Dash("yy-M-d", "YMD", "-"),
  YY_M_D_Comma("yy,M,d", "YMD", ","),
  YY_M_D_Dot("yy.M.d", "YMD", "."),
  YY_M_D_DotSpace("yy. M. d", "YMD", "."),
  YY_M_D_Space("yy M d", "YMD", " "),
  /**
   * Entries are matched as substrings of the locale pattern, so "yy/MM/dd" also matches
   * "yyyy/MM/dd" and yields YMD with "/", since no earlier entry occurs in that pattern.
   */
  YY_MM_DD_Slash("yy/MM/dd", "YMD", "/"),
  YY_MM_DD_Dash("yy-MM-dd", "YMD", "-"),
  YY_MM_DD_Comma("yy,MM,dd", "YMD", ","),
  YY_MM_DD_Dot("yy.MM.dd", "YMD", "."),
  YY_MM_DD_Space("yy MM dd", "YMD", " "),
  D_M_YY_Slash("d/M/yy", "DMY", "/"),
  D_M_YY_Dash("d-M-yy", "DMY", "-"),
  D_M_YY_Comma("d,M,yy", "DMY", ","),
  D_M_YY_Dot("d.M.yy", "DMY", "."),
  D_M_YY_DotSpace("d. M. yy", "DMY", "."),
  D_M_YY_Space("d M yy", "DMY", " "),
  /**
   * The four-digit EUR entries have to stay ahead of the DD_MM_YY ones: "dd.MM.yy" is a substring
   * of "dd.MM.yyyy", so swapping them would turn EUR into DMY for such a pattern.
   */
  DD_MM_YYYY_Slash("dd/MM/yyyy", "EUR", "/"),
  DD_MM_YYYY_Dash("dd-MM-yyyy", "EUR", "-"),
  DD_MM_YYYY_Comma("dd,MM,yyyy", "EUR", ","),
  DD_MM_YYYY_Dot("dd.MM.yyyy", "EUR", "."),
  DD_MM_YYYY_Space("dd MM yyyy", "EUR", " "),
  DD_MM_YY_Slash("dd/MM/yy", "DMY", "/"),
  DD_MM_YY_Dash("dd-MM-yy", "DMY", "-"),
  DD_MM_YY_Comma("dd,MM,yy", "DMY", ","),
  DD_MM_YY_Dot("dd.MM.yy", "DMY", "."),
  DD_MM_YY_Space("(dd MM yy)", "DMY", " ");

  private final String m_formatStr;
  private final String m_separator;
  private final String m_acsFormatStr;

  /**
   * Keeps the pattern fragment, the DtDateFmt string value and the separator text later passed to
   * DtDateSep.parse.
   */
  private DtLocaleDateFormat(String fmtstr, String afmtstr, String sep) {
      m_formatStr = fmtstr;
      m_acsFormatStr = afmtstr; // DMY, YMD, etc.
      m_separator = sep;
  }

  private final String formatstr() { return m_formatStr; }
  private final String separator() { return m_separator; }
  private final String acsfmtstr() { return m_acsFormatStr; }

  /**
   * Starts from DtfOptionsSection.DateFmt's default (MDY), takes the locale's SHORT date pattern
   * and uses the first entry in declaration order found inside it. Example: "dd.MM.yyyy" hits
   * DD_MM_YYYY_Dot, so "EUR" goes to DtDateFmt.parse; a pattern matching no entry keeps MDY.
   */
  public static DtDateFmt getDateFormat(Locale locale) {
    DtDateFmt result = (DtDateFmt) DtfOptionsSection.DateFmt.getDefaultEnum();
    SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance(DateFormat.SHORT, locale);
    final String s = sdf.toPattern();
    for (final DtLocaleDateFormat fmt : DtLocaleDateFormat.values())
    {
      if (s.indexOf(fmt.formatstr()) >= 0)
      {
        result = DtDateFmt.parse(fmt.acsfmtstr(), DtDateFmt.MDY);
        break;
      }
    }
    // A match on the first entry, "yyyy-MM-dd", gives ISO; that result is swapped for JIS when
    // AcsBaseUtilities.isOneOf places the locale among Locale.JAPAN and Locale.JAPANESE.
    if (AcsBaseUtilities.isOneOf(locale, new Locale[] { Locale.JAPAN, Locale.JAPANESE }) && result.equals(DtDateFmt.ISO))
    {
      // Japanese locales use JIS instead of ISO.
      result = DtDateFmt.JIS;
    }

    return result;
  }

  /**
   * Runs the same first-match scan but returns the entry's separator, defaulting to DateSep's
   * Slash: "dd.MM.yyyy" passes "." to DtDateSep.parse. For one locale, format and separator come
   * from the same entry because both scans share the declaration order.
   */
  public static DtDateSep getDateSeparator(Locale locale)
  {
    DtDateSep result;
    SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance(DateFormat.SHORT, locale);
    final String s = sdf.toPattern();
    result = (DtDateSep) DtfOptionsSection.DateSep.getDefaultEnum();
    for (final DtLocaleDateFormat fmt : DtLocaleDateFormat.values())
    {
      if (s.indexOf(fmt.formatstr()) >= 0)
      {
        result = DtDateSep.parse(fmt.separator(), DtDateSep.Slash);
        break;
      }
    }

    return result;
  }


}

/**
* Maps locale short time patterns to data transfer time separators.
**/
@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DtLocaleTimeFormat
{
  /**
   * Matched case-sensitively by substring in declaration order; lower-case "h" entries fit 12-hour
   * patterns and "HH"/"H" entries 24-hour ones.
   */
  HH_MM_SS_Colon("hh:mm:ss", ":"),
  HH_MM_SS_Comma("hh,mm,ss", ","),
  HH_MM_SS_Dot("hh.mm.ss", "."),
  HH_MM_SS_Space("hh mm ss", " "),
  H_MM_A_Colon("h:mm a", ":"),
  A_H_MM_Colon("a h:mm", ":"),
  A_H_MM_Dot("a h.mm", "."),
  A_H_MM_Comma("a h,mm", ","),
  A_H_MM_Space("a h mm", " "),
  HH_MM_Colon("HH:mm", ":"),
  HH_MM_Dot("HH.mm", "."),
  HH_MM_Comma("HH,mm", ","),
  HH_MM_Space("HH mm", " "),
  H_MM_Colon("H:mm", ":"),
  H_MM_Dot("H.mm", "."),
  H_MM_Comma("H,mm", ","),
  H_MM_Space("H mm", " ");

  private final String m_formatStr;
  private final String m_separator;

  private DtLocaleTimeFormat(String fmtstr, String sep) {
      m_formatStr = fmtstr;
      m_separator = sep;
  }


  private final String formatstr() { return m_formatStr; }
  private final String separator() { return m_separator; }

  /**
   * Ignores the locale's pattern: returns HMS, the DtfOptionsSection.TimeFmt default, except JIS
   * for Japanese locales.
   */
  public static DtTimeFmt getTimeFormat(Locale locale)
  {
    DtTimeFmt dft = (DtTimeFmt)DtfOptionsSection.TimeFmt.getDefaultEnum();
    if(AcsBaseUtilities.isOneOf(locale, new Locale[] { Locale.JAPAN, Locale.JAPANESE }))
    {
      dft = DtTimeFmt.JIS;
    }
    return dft;
  }

  /**
   * Scans the SHORT time pattern as getDateSeparator does: "HH:mm" yields ":" and Colon, while
   * "h:mm:ss a", which contains none of the entries, keeps the Colon default.
   */
  public static DtTimeSep getTimeSeparator(Locale locale)
  {
    DtTimeSep result;
    SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getTimeInstance(DateFormat.SHORT, locale);
    final String s = sdf.toPattern();
    result = (DtTimeSep)DtfOptionsSection.TimeSep.getDefaultEnum();

    for (final DtLocaleTimeFormat fmt : DtLocaleTimeFormat.values())
    {
      if (s.indexOf(fmt.formatstr()) >= 0)
      {
        result = DtTimeSep.parse(fmt.separator(), DtTimeSep.Colon);
        break;
      }
    }
    return result;
  }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttCharDataTypes implements AcsIniFile.Value {
   /**
    * Character types offered for uploads; stored strings use short forms, and toString expands
    * VarGraphic to "VARGRAPHIC" and Timestamp to "TIMESTAMP".
    */
   SystemDeterminesType("System Determines Type"),
   Char("CHAR"),
   Varchar("VARCHAR"),
   Graphic("GRAPHIC"),
   VarGraphic("VARG"),
   Datalink("DATALINK"),
   Date("DATE"),
   Decfloat("DECFLOAT"),
   Time("TIME"),
   Timestamp("TIMESTMP"),
   Unicode("UNICODE"),
   NONE(null),
   ;
   private final String m_val;
   private DttCharDataTypes(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   /**
    * NONE and any unlisted constant return an empty string rather than the null stored for NONE.
    */
   @Override public String toString() {
     switch (this) {
     case VarGraphic: return "VARGRAPHIC";
     case Timestamp: return "TIMESTAMP";
     case SystemDeterminesType: return __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_SYS_DETERMINE_TYPE);
     case Char:
     case Datalink:
     case Date:
     case Decfloat:
     case Graphic:
     case Varchar:
     case Time:
     case Unicode:
       return m_val;
     case NONE:
     default: break;
     }
     return "";
   }

   public static DttCharDataTypes parse(String val, DttCharDataTypes deflt) {
      return AcsIniFile.parse(DttCharDataTypes.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttNumericDataTypes implements AcsIniFile.Value {
   /**
    * toString returns the stored name, which is null for NONE; only SystemDeterminesType goes
    * through a message key.
    */
   SystemDeterminesType("System Determines Type"),
   Bigint("BIGINT"),
   Decimal("DECIMAL"),
   Double("DOUBLE"),
   Integer("INTEGER"),
   Numeric("NUMERIC"),
   Real("REAL"),
   Smallint("SMALLINT"),
   Decfloat("DECFLOAT"),
   NONE(null),
   ;
   private final String m_val;
   private DttNumericDataTypes(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   @Override public String toString() {
     if (SystemDeterminesType == this) {
       return __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_SYS_DETERMINE_TYPE);
     }
     return m_val;
   }

   /**
    * Five types with a fractional part: Decfloat, Decimal, Double, Numeric and Real, in a new
    * array per call.
    */
   public static DttNumericDataTypes[] acsDecimalValues() { return new DttNumericDataTypes[] { Decfloat, Decimal, Double,
                                                            Numeric, Real }; }
   public static DttNumericDataTypes parse(String val, DttNumericDataTypes deflt) {
      return AcsIniFile.parse(DttNumericDataTypes.values(), val, deflt);
   }

}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttBinaryDataTypes implements AcsIniFile.Value {
   /**
    * VARBINARY is stored as "VARBIN"; toString gives null for NONE.
    */
   Binary("BINARY"),
   Varbinary("VARBIN"),
   NONE(null),
   ;
   private final String m_val;
   private DttBinaryDataTypes(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   @Override public String toString() {
       return m_val;
   }

   public static DttBinaryDataTypes parse(String val, DttBinaryDataTypes deflt) {
      return AcsIniFile.parse(DttBinaryDataTypes.values(), val, deflt);
   }
}

@Copyright("Licensed Materials - Property of IBM\n"
  + "5733-XJ1\n"
  + "(C) Copyright IBM Corp. 2012, 2017.\n"
  + "All Rights Reserved.\n"
  + "US Government Users Restricted Rights - "
  + "Use, duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with IBM Corp.\n")
public enum DttScanFileFieldTypes implements AcsIniFile.Value {
   /**
    * Field types a scan of a client file can yield; each converts to a JDBC type code and type
    * name, the inputs FdfFieldType.getBySqlType takes.
    */
   Bigint("BIGINT"),
   Char("CHAR"),
   Datalink("DATALINK"),
   Date("DATE"),
   Decfloat("DECFLOAT"),
   Decimal("DECIMAL"),
   Double("DOUBLE"),
   Graphic("GRAPHIC"),
   Int("INTEGER"),
   Numeric("NUMERIC"),
   Real("REAL"),
   SmallInt("SMALLINT"),
   Time("TIME"),
   Timestamp("TIMESTAMP"),
   Unicode("UNICODE"),
   Varchar("VARCHAR"),
   Vargraphic("VARGRAPHIC"),
   Binary("BINARY"),
   Varbinary("VARBIN");

   private final String m_val;
   private DttScanFileFieldTypes(String val) { m_val = val; }
   @Override public String getStringValue() { return m_val; }

   @Override public String toString() {
     return m_val;
   }

   /**
    * Starts from the stored name and changes two: Unicode reports "GRAPHIC" and Varbinary the full
    * "VARBINARY" instead of "VARBIN".
    */
   public String getSqlTypeName() {
     String t=getStringValue();
     switch (this) {
     case Unicode:
        t = Graphic.getStringValue();
        break;

     case Varbinary:
         t = "VARBINARY";
         break;

     case Bigint:
     case Binary:
     case Char:
     case Datalink:
     case Date:
     case Decfloat:
     case Decimal:
     case Double:
     case Graphic:
     case Int:
     case Numeric:
     case Real:
     case SmallInt:
     case Time:
     case Timestamp:
     case Varchar:
     case Vargraphic:
       break;

     }
     return t;
   }

   /**
    * Unicode and Graphic map to CHAR and Vargraphic to VARCHAR; Decfloat maps to OTHER, which
    * getBySqlType resolves only together with the name "DECFLOAT".
    */
   public int getSqlType() {
     switch (this) {
     case Unicode: return Types.CHAR;  //1
     case Bigint: return Types.BIGINT; //  -5
     case Binary: return Types.BINARY; // -2
     case Char: return Types.CHAR;  //1
     case Datalink: return Types.DATALINK;         // 70
     case Date: return Types.DATE;        // 91
     case Decfloat: return Types.OTHER;   // 1111
     case Decimal: return Types.DECIMAL;        //  3
     case Double:       //  8
       return Types.DOUBLE;
     case Graphic: return Types.CHAR;  //1
     case Int: return Types.INTEGER;  // 4
     case Numeric: return Types.NUMERIC; //  2
     case Real: return Types.REAL;         //  7
     case SmallInt: return Types.SMALLINT;      //  5
     case Time: return  Types.TIME;          //  92
     case Timestamp:  return Types.TIMESTAMP;      //  93
     case Varchar:    return Types.VARCHAR;        // 12
     case Varbinary: return Types.VARBINARY;        // -3
     case Vargraphic: return Types.VARCHAR;        // 12
     }
     return Types.CHAR;
   }

   /**
    * Graphic and Unicode are not listed and fall to default, so they count as non-numeric like the
    * character types.
    */
   public boolean isNumeric() {
     switch (this) {
     case Bigint:
     case Decimal:
     case Decfloat:
     case Double:
     case Int:
     case Numeric:
     case Real:
     case SmallInt:
       return true;

     case Binary:
     case Char:
     case Date:
     case Datalink:
     case Time:
     case Timestamp:
     case Varchar:
     case Varbinary:
     case Vargraphic:
     default:
       return false;
     }

   }

   public static DttScanFileFieldTypes parse(String val, DttScanFileFieldTypes deflt) {
      return AcsIniFile.parse(DttScanFileFieldTypes.values(), val, deflt);
   }
 }

}
