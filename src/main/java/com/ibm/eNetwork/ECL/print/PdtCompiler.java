package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.acs.PdtCompileUI;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * One instance keeps all per-compile state in fields (records, counters, flags, the PDT being
 * built), so two compiles running on the same instance at once would share it; the name tables
 * built at construction are reused by every compile.
 */
public class PdtCompiler {

    /**
     * Supplies the localized message text: post and compile look up the ECL and KEY_PTC message
     * keys through nls(key) and nls(key, argument).
     */
    Environment nls;

    // these are the places the compiler can post data
    PdtCompilerApplicationGui theGUI = null;
    /**
     * When acsGUI is set, post sends every error and warning to it and returns, so theGUI and
     * standard output are used only while acsGUI is null.
     */
    PdtCompileUI acsGUI = null;

    /**
     * Set by compile from whichever GUI reports tracing and switched by TRACE_ON and TRACE_OFF
     * records in readRecord, so tracing can cover just part of a source file.
     */
    boolean traceOn = false;

    Vector propertyNamesVector; // used for processing the parameters

    // source file encoding, empty for the platform default
    String enc = "";

    // parameterMacros supports subsititution of a symbolic argument name for
    // the required numeric which supports the parameter value.
    Hashtable parameterMacros;

    // hexTable is used to implement a hex conversion facility
    Hashtable hexTable;

    // these dictionaries provide name to function mapping
    Hashtable theAttributeDictionary;
    /**
     * Maps command and character names to Symbol entries; createPdt passes a command Symbol's
     * getIndex value to setCmd. Some names are built with the same arguments as another, such as
     * FINISH_JOB and END_JOB, so either spelling resolves to an equivalent entry.
     */
    Hashtable theDictionary;
    /**
     * Name-to-byte-array table rebuilt on each compile: one-character macros first, then the fixed
     * YES/NO-style constants, then every EQU definition in the macro block. Hashtable.put means a
     * later definition with an existing name replaces the earlier entry.
     */
    Hashtable theMacroDictionary;
    /**
     * Only membership is tested (createPdt checks for a non-null entry). Because createPdt checks
     * this table before theDictionary, a name in both, such as CUSTOM_CONTROL_CODES_LENGTH, is
     * always handled as a parameter.
     */
    Hashtable theParameterDictionary;

    // indicators to control macro processing
    boolean bMacrosFound = false;
    /**
     * These three flags are set only by readRecord and cleared only by compile.
     * buildMacroDictionary's two loops and createPdt's loop stop on them, so records before
     * BEGIN_MACROS are never compiled, and a file with no BEGIN_MACROS is consumed entirely by the
     * first loop, leaving createPdt no records.
     */
    boolean bMacrosCompleted = false;
    boolean bEndOfFileFound = false;

    // source records for the compile
    String sThisRawRecord;
    /**
     * Processed text of the current record: comments removed, commas turned into spaces, continued
     * lines joined and the result trimmed; sThisRawRecord keeps up to 80 characters of the raw
     * input for error messages.
     */
    String sThisRecord;

    // parameterized directory paths
    String sPdfPath;
    /**
     * Set by compile; sPdfPath also goes into the compile history text that createPdt stores in
     * the PDT.
     */
    String sPdtPath;

    // the running indicator allows us to stop the compilation if anything
    // critical goes wrong
    boolean bRunning = true;

    // the records and the access pointers
    char[] theRecord;
    /**
     * Both buffers are reallocated at 800 characters by each readRecord call; the raw buffer also
     * receives the newline, carriage return and end-of-file value exactly as read.
     */
    char[] theRawRecord;
    /**
     * Incremented for each newline and once more at end of file, so in messages it is the number
     * of the line on which the current record ended, even when comments or commas joined several
     * lines.
     */
    int sourceLine = 0;

    int sourceColumn = 0;

    // symbol types: command, parameter and character
    static final int COM = 1;
    /**
     * Symbol type codes passed as the first constructor argument; the attribute entries are built
     * with the literal type 4, which none of these constants names.
     */
    static final int PAR = 2;
    static final int CHR = 3;

    InputStreamReader theInputStream;
    /**
     * Opened by openInputFile and read one char at a time by readRecord; compile closes it after
     * createPdt returns.
     */
    BufferedReader inputStream;
    static final char NEWLINE = (char) 10;
    /**
     * A comma outside a comment becomes a space and also keeps the record open past the next
     * newline (see readRecord).
     */
    static final char COMMA = ',';
    /**
     * readRecord matches '/' followed by '*' to open a comment and '*' followed by '/' to close
     * it, comparing each char with the one read before it.
     */
    static final char ASTERISK = '*';
    static final char SLASH = '/';
    /**
     * HT holds 13, the carriage-return code: readRecord drops it from the processed record and
     * notes it so one more trailing character is cut from the raw record.
     */
    static final char HT = 13;
    static final char SPACE = ' ';

    // the PDT being built
    PDT thisPdt;

    // error and warning count during READ processing
    int errorCount = 0;
    /**
     * Counts warnings such as unknown names and stray records; only errorCount blocks the save,
     * and both counts are written into the compile history.
     */
    int warningCount;

    /**
     * Built in createPdt as "Frm: ", the source path and the Date text, then " W: n E: m" with the
     * counts at the end of the record loop, and stored as the PdtCompileHistory parameter.
     */
    String pdtCompileHistory;

    // converts EBCDIC to ASCII
    byte[] E37A850 = {32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
            32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
            32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, -1, -125, -124, -123, -96, -58, -122, -121, -92,
            -67, 46, 60, 40, 43, 124, 38, -126, -120, -119, -118, -95, -116, -117, -115, -31, 33, 36, 42, 41, 59, -86,
            45, 47, -74, -114, -73, -75, -57, -113, -128, -91, -35, 44, 37, 95, 62, 63, -101, -112, -46, -45, -44, -42,
            -41, -40, -34, 96, 58, 35, 64, 39, 61, 34, -99, 97, 98, 99, 100, 101, 102, 103, 104, 105, -82, -81, -48,
            -20, -25, -15, -8, 106, 107, 108, 109, 110, 111, 112, 113, 114, -90, -89, -111, -9, -110, -49, -26, 126,
            115, 116, 117, 118, 119, 120, 121, 122, -83, -88, -47, -19, -24, -87, 94, -100, -66, -6, -72, -11, -12, -84,
            -85, -13, 91, 93, -18, -7, -17, -98, 123, 65, 66, 67, 68, 69, 70, 71, 72, 73, -16, -109, -108, -107, -94,
            -28, 125, 74, 75, 76, 77, 78, 79, 80, 81, 82, -5, -106, -127, -105, -93, -104, 92, -10, 83, 84, 85, 86, 87,
            88, 89, 90, -3, -30, -103, -29, -32, -27, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, -4, -22, -102, -21, -23,
            -1};

    /**
     * Constructs an instance of the PdtCompiler using an overridden default encoding
     *
     * @param enc
     *            A valid encoding
     */
    public PdtCompiler(String enc) {
        // enc must be a charset name InputStreamReader accepts; an unknown name throws
        // UnsupportedEncodingException, an IOException, which openInputFile reports as ECL0182.
        this.enc = enc;
        constructMe();
    }

    /**
     * Constructs an instance of the PdtCompiler
     */
    public PdtCompiler() {
        constructMe();
    }

    /**
     * Builds the lookup tables that stay fixed for the life of the instance; both constructors
     * call it after enc is settled, and every compile relies on all of them being present.
     */
    private void constructMe() {

        nls = Environment.createEnvironment();

        // These strings replace symbolic parameter values in substituteParameterMacros;
        // buildMacroDictionary defines the same names as one-byte macros with matching numbers
        // (YES is "true" here and byte 01 there) for use inside command byte lists.
        parameterMacros = new Hashtable();

        // populate the parameterMacros to
        // support symbolic argument names to numeric parameter
        // assignment.
        parameterMacros.put("YES", "true");
        parameterMacros.put("NO", "false");
        parameterMacros.put("UNICODE", "2");
        parameterMacros.put("SHIFT_JIS", "1");
        parameterMacros.put("JIS", "0");
        parameterMacros.put("LINE", "0");
        parameterMacros.put("INCH", "1");
        parameterMacros.put("6INCH", "2");
        parameterMacros.put("PORTRAIT", "0");
        parameterMacros.put("LANDSCAPE", "1");
        parameterMacros.put("COR", "2");

        hexTable = new Hashtable();
        // Keys are always two uppercase hex digits, so isaHexByte accepts "0a" (uppercased to
        // "0A") but not "A" or "100". Example: j = 10 gives "a", then "A", then "0A", mapped to
        // byte 10; j = 200 gives "C8", mapped to (byte) 200, which is -56.
        for (int j = 0; j < 256; j++) {
            Byte theByte = new Byte((byte) j);
            String theHex = Integer.toHexString(j).toUpperCase();
            if (j < 16) {
                theHex = "0" + theHex;
            }
            hexTable.put(theHex, theByte);
        }

        theDictionary = new Hashtable();

        // populate the dictionary with the various types of objects that are
        // supported
        // the type is indicated with the first numeric parameter that is passed
        // to
        // the Symbol constructor

        // commands
        theDictionary.put("START_JOB", new Symbol(COM, 5));
        // DYNAMIC_END_JOB, SET_13.4_CHARACTERS_PER_INCH and SET_7.5_LINES_PER_INCH repeat this
        // pattern of a second name built with the same numbers as another entry.
        theDictionary.put("FINISH_JOB", new Symbol(COM, 6));
        theDictionary.put("END_JOB", new Symbol(COM, 6));
        theDictionary.put("BACKSPACE", new Symbol(COM, 7));
        theDictionary.put("BEL", new Symbol(COM, 8));
        theDictionary.put("CARRIAGE_RETURN", new Symbol(COM, 9));
        theDictionary.put("NEW_LINE", new Symbol(COM, 10));
        theDictionary.put("LINE_FEED", new Symbol(COM, 11));
        theDictionary.put("FORM_FEED", new Symbol(COM, 12));
        theDictionary.put("HORIZONTAL_TAB", new Symbol(COM, 13));
        theDictionary.put("VERTICAL_TAB", new Symbol(COM, 14));
        theDictionary.put("DUP", new Symbol(COM, 15));
        theDictionary.put("FIELD_MARK", new Symbol(COM, 16));
        theDictionary.put("START_SUBSCRIPT", new Symbol(COM, 17));
        theDictionary.put("END_SUBSCRIPT", new Symbol(COM, 18));
        theDictionary.put("START_SUPERSCRIPT", new Symbol(COM, 19));
        theDictionary.put("END_SUPERSCRIPT", new Symbol(COM, 20));
        // These entries step by two (21, 23, ... 33). createPdt writes the part of a command after
        // an attribute word to getIndex() + 1, and no name here is built with the even numbers in
        // between.
        theDictionary.put("SET_HORIZONTAL_TABS", new Symbol(COM, 21));
        theDictionary.put("SET_VERTICAL_TABS", new Symbol(COM, 23));
        theDictionary.put("SET_HORIZONTAL_MARGINS", new Symbol(COM, 25));
        theDictionary.put("SET_PAGE_LENGTH", new Symbol(COM, 27));
        theDictionary.put("SET_AUTO_PERFORATION_SKIP", new Symbol(COM, 29));
        theDictionary.put("SET_VARIABLE_LINE_DENSITY", new Symbol(COM, 31));
        theDictionary.put("SET_CHARACTER_SET", new Symbol(COM, 33));
        theDictionary.put("SET_6_LINES_PER_INCH", new Symbol(COM, 35));
        theDictionary.put("SET_8_LINES_PER_INCH", new Symbol(COM, 36));
        theDictionary.put("SET_10_LINES_PER_INCH", new Symbol(COM, 37));
        theDictionary.put("SET_10_CHARACTERS_PER_INCH", new Symbol(COM, 38));
        theDictionary.put("SET_12_CHARACTERS_PER_INCH", new Symbol(COM, 39));
        theDictionary.put("SET_15_CHARACTERS_PER_INCH", new Symbol(COM, 40));
        theDictionary.put("SET_17_CHARACTERS_PER_INCH", new Symbol(COM, 41));
        theDictionary.put("START_DOUBLE_WIDTH_CHARACTERS", new Symbol(COM, 42));
        theDictionary.put("END_DOUBLE_WIDTH_CHARACTERS", new Symbol(COM, 43));
        theDictionary.put("START_COLOR_BLACK", new Symbol(COM, 44));
        theDictionary.put("END_COLOR_BLACK", new Symbol(COM, 45));
        theDictionary.put("START_COLOR_BLUE", new Symbol(COM, 46));
        theDictionary.put("END_COLOR_BLUE", new Symbol(COM, 47));
        theDictionary.put("START_COLOR_GREEN", new Symbol(COM, 48));
        theDictionary.put("END_COLOR_GREEN", new Symbol(COM, 49));
        theDictionary.put("START_COLOR_CYAN", new Symbol(COM, 50));
        theDictionary.put("END_COLOR_CYAN", new Symbol(COM, 51));
        theDictionary.put("START_COLOR_RED", new Symbol(COM, 52));
        theDictionary.put("END_COLOR_RED", new Symbol(COM, 53));
        theDictionary.put("START_COLOR_MAGENTA", new Symbol(COM, 54));
        theDictionary.put("END_COLOR_MAGENTA", new Symbol(COM, 55));
        theDictionary.put("START_COLOR_YELLOW", new Symbol(COM, 56));
        theDictionary.put("END_COLOR_YELLOW", new Symbol(COM, 57));
        theDictionary.put("START_COLOR_WHITE", new Symbol(COM, 58));
        theDictionary.put("END_COLOR_WHITE", new Symbol(COM, 59));
        theDictionary.put("START_HIGHLIGHT_UNDERLINE", new Symbol(COM, 60));
        theDictionary.put("END_HIGHLIGHT_UNDERLINE", new Symbol(COM, 61));
        theDictionary.put("START_HIGHLIGHT_REVERSE_VIDEO", new Symbol(COM, 62));
        theDictionary.put("END_HIGHLIGHT_REVERSE_VIDEO", new Symbol(COM, 63));
        // Command numbers jump from 63 to 256 here: every COM entry is built with 5 to 63 or with
        // 256 and above, while setEBCDICtoASCIIdefault calls setCmd for 64 through 255.
        theDictionary.put("START_HIGHLIGHT_BLINK", new Symbol(COM, 256));
        theDictionary.put("END_HIGHLIGHT_BLINK", new Symbol(COM, 257));
        theDictionary.put("START_HIGHLIGHT_INTENSE", new Symbol(COM, 258));
        theDictionary.put("END_HIGHLIGHT_INTENSE", new Symbol(COM, 259));
        theDictionary.put("INTERV_REQ_TIMER", new Symbol(COM, 260));
        theDictionary.put("TOP_MARGIN", new Symbol(COM, 261));
        theDictionary.put("LEFT_MARGIN", new Symbol(COM, 262));
        theDictionary.put("DYNAMIC_START_JOB", new Symbol(COM, 263));
        theDictionary.put("DYNAMIC_FINISH_JOB", new Symbol(COM, 264));
        theDictionary.put("DYNAMIC_END_JOB", new Symbol(COM, 264));
        theDictionary.put("DYNAMIC_SET_PAGE_LENGTH", new Symbol(COM, 265));
        theDictionary.put("PRINTER_ID", new Symbol(COM, 266));

        theDictionary.put("AUTO_NEWLINE_AT_MAX_POS?", new Symbol(COM, 267));
        theDictionary.put("TRANSPARENT_ON?", new Symbol(COM, 268));
        theDictionary.put("INTERV_TIMER_ON_PE_ONLY?", new Symbol(COM, 269));
        theDictionary.put("RESELECT_TIME_EXCPT_5204", new Symbol(COM, 270));

        theDictionary.put("DESELECT", new Symbol(COM, 271));
        theDictionary.put("IMAGE_TRANSMISSION", new Symbol(COM, 272));

        theDictionary.put("SET_134_CPI", new Symbol(COM, 275));
        theDictionary.put("SET_13.4_CHARACTERS_PER_INCH", new Symbol(COM, 275));

        theDictionary.put("SET_FONT_SIZE", new Symbol(COM, 276));
        theDictionary.put("SET_TATEGAKI_MODE", new Symbol(COM, 278));
        theDictionary.put("RESET_TATEGAKI_MODE", new Symbol(COM, 279));
        theDictionary.put("FONT_LOAD", new Symbol(COM, 280));

        theDictionary.put("SELECT_DRAWER", new Symbol(COM, 281));

        theDictionary.put("SET_LOCAL_FONT", new Symbol(COM, 283));
        theDictionary.put("RESET_LOCAL_FONT", new Symbol(COM, 284));

        theDictionary.put("ABS_HORIZONTAL_COLUMN_SKIP", new Symbol(COM, 285));
        theDictionary.put("REL_HOR_COLUMN_SKIP_TO_RIGHT", new Symbol(COM, 286));

        theDictionary.put("SET_SOLID_LINE_TYPE", new Symbol(COM, 287));
        theDictionary.put("SET_DOTTED_LINE_TYPE", new Symbol(COM, 288));
        theDictionary.put("SET_LINE_WIDTH_THIN", new Symbol(COM, 289));
        theDictionary.put("SET_LINE_WIDTH_BOLD", new Symbol(COM, 290));
        theDictionary.put("DRAW_LINE", new Symbol(COM, 291));

        theDictionary.put("KANJI_CODE?", new Symbol(COM, 295));
        theDictionary.put("KANJI_ON", new Symbol(COM, 296));
        theDictionary.put("KANJI_OFF", new Symbol(COM, 297));
        theDictionary.put("SIZE_ORDER", new Symbol(COM, 298));
        theDictionary.put("ZENKAKU_SPACE", new Symbol(COM, 299));

        theDictionary.put("DBCS_FONT_LOAD", new Symbol(COM, 300));
        theDictionary.put("SBCS_FONT_LOAD", new Symbol(COM, 302));

        theDictionary.put("ATTRIBUTE_GRID_LINE", new Symbol(COM, 304));

        theDictionary.put("PAGE_LENGTH_TYPE?", new Symbol(COM, 305));

        theDictionary.put("SET_2_LINES_PER_INCH", new Symbol(COM, 306));
        theDictionary.put("SET_3_LINES_PER_INCH", new Symbol(COM, 307));
        theDictionary.put("SET_4_LINES_PER_INCH", new Symbol(COM, 308));
        theDictionary.put("SET_75_LINES_PER_INCH", new Symbol(COM, 309));
        theDictionary.put("SET_7.5_LINES_PER_INCH", new Symbol(COM, 309));
        theDictionary.put("SELECT_DRAWER1", new Symbol(COM, 312));
        theDictionary.put("SELECT_DRAWER2", new Symbol(COM, 313));
        theDictionary.put("SELECT_DRAWER3", new Symbol(COM, 314));

        theDictionary.put("SELECT_DRAFT_QUALITY", new Symbol(COM, 315));
        theDictionary.put("SELECT_LETTER_QUALITY", new Symbol(COM, 316));
        theDictionary.put("SELECT_ENHANCED_QUALITY", new Symbol(COM, 317));
        theDictionary.put("SELECT_SETUP_QUALITY", new Symbol(COM, 318));
        theDictionary.put("ESC/P_LINE_FEED?", new Symbol(COM, 319));
        theDictionary.put("THAI_CODE", new Symbol(COM, 320));
        theDictionary.put("VIETNAM_CODE", new Symbol(COM, 519));
        theDictionary.put("LAO_CODE", new Symbol(COM, 520));

        theDictionary.put("USE_ENHANCED_ATTRIBUTES?", new Symbol(COM, 321));

        theDictionary.put("SET_HORIZONTAL_MOTION_INDEX", new Symbol(COM, 322));

        theDictionary.put("START_HIGHLIGHT_DOUBLE_STRIKE", new Symbol(COM, 324));
        theDictionary.put("END_HIGHLIGHT_DOUBLE_STRIKE", new Symbol(COM, 325));
        theDictionary.put("START_HIGHLIGHT_ITALIC", new Symbol(COM, 326));
        theDictionary.put("END_HIGHLIGHT_ITALIC", new Symbol(COM, 327));
        theDictionary.put("START_VERTICAL_BACKSTEP_FEED", new Symbol(COM, 328));

        theDictionary.put("START_LIPS_GRID", new Symbol(COM, 330));
        theDictionary.put("END_LIPS_GRID", new Symbol(COM, 332));

        theDictionary.put("SET_13_CHARACTERS_PER_INCH", new Symbol(COM, 334));
        theDictionary.put("SET_20_CHARACTERS_PER_INCH", new Symbol(COM, 335));

        theDictionary.put("SET_PORTRAIT_ORIENT", new Symbol(COM, 336));
        theDictionary.put("SET_LANDSCAPELEFT_ORIENT", new Symbol(COM, 337));
        theDictionary.put("SET_PORTRAITUPDWN_ORIENT", new Symbol(COM, 338));
        theDictionary.put("SET_LANDSCAPERGHT_ORIENT", new Symbol(COM, 339));

        theDictionary.put("SET_DUPLEX", new Symbol(COM, 340));
        theDictionary.put("RESET_DUPLEX", new Symbol(COM, 341));

        theDictionary.put("SET_GFID_0003", new Symbol(COM, 342));
        theDictionary.put("SET_GFID_0005", new Symbol(COM, 343));
        theDictionary.put("SET_GFID_0011", new Symbol(COM, 344));
        theDictionary.put("SET_GFID_0012", new Symbol(COM, 345));
        theDictionary.put("SET_GFID_0013", new Symbol(COM, 346));
        theDictionary.put("SET_GFID_0018", new Symbol(COM, 347));
        theDictionary.put("SET_GFID_0019", new Symbol(COM, 348));
        theDictionary.put("SET_GFID_0020", new Symbol(COM, 349));
        theDictionary.put("SET_GFID_0030", new Symbol(COM, 350));
        theDictionary.put("SET_GFID_0038", new Symbol(COM, 351));
        theDictionary.put("SET_GFID_0039", new Symbol(COM, 352));
        theDictionary.put("SET_GFID_0040", new Symbol(COM, 353));
        theDictionary.put("SET_GFID_0041", new Symbol(COM, 354));
        theDictionary.put("SET_GFID_0042", new Symbol(COM, 355));
        theDictionary.put("SET_GFID_0043", new Symbol(COM, 356));
        theDictionary.put("SET_GFID_0044", new Symbol(COM, 357));
        theDictionary.put("SET_GFID_0045", new Symbol(COM, 358));
        theDictionary.put("SET_GFID_0046", new Symbol(COM, 359));
        theDictionary.put("SET_GFID_0050", new Symbol(COM, 360));
        theDictionary.put("SET_GFID_0066", new Symbol(COM, 361));
        theDictionary.put("SET_GFID_0068", new Symbol(COM, 362));
        theDictionary.put("SET_GFID_0069", new Symbol(COM, 363));
        theDictionary.put("SET_GFID_0070", new Symbol(COM, 364));
        theDictionary.put("SET_GFID_0071", new Symbol(COM, 365));
        theDictionary.put("SET_GFID_0072", new Symbol(COM, 366));
        theDictionary.put("SET_GFID_0080", new Symbol(COM, 367));
        theDictionary.put("SET_GFID_0084", new Symbol(COM, 368));
        theDictionary.put("SET_GFID_0085", new Symbol(COM, 369));
        theDictionary.put("SET_GFID_0086", new Symbol(COM, 370));
        theDictionary.put("SET_GFID_0087", new Symbol(COM, 371));
        theDictionary.put("SET_GFID_0091", new Symbol(COM, 372));
        theDictionary.put("SET_GFID_0107", new Symbol(COM, 373));
        theDictionary.put("SET_GFID_0110", new Symbol(COM, 374));
        theDictionary.put("SET_GFID_0111", new Symbol(COM, 375));
        theDictionary.put("SET_GFID_0112", new Symbol(COM, 376));
        theDictionary.put("SET_GFID_0115", new Symbol(COM, 377));
        theDictionary.put("SET_GFID_0155", new Symbol(COM, 378));
        theDictionary.put("SET_GFID_0158", new Symbol(COM, 379));
        theDictionary.put("SET_GFID_0159", new Symbol(COM, 380));
        theDictionary.put("SET_GFID_0160", new Symbol(COM, 381));
        theDictionary.put("SET_GFID_0162", new Symbol(COM, 382));
        theDictionary.put("SET_GFID_0163", new Symbol(COM, 383));
        theDictionary.put("SET_GFID_0168", new Symbol(COM, 384));
        theDictionary.put("SET_GFID_0173", new Symbol(COM, 385));
        theDictionary.put("SET_GFID_0175", new Symbol(COM, 386));
        theDictionary.put("SET_GFID_0176", new Symbol(COM, 387));
        theDictionary.put("SET_GFID_0177", new Symbol(COM, 388));
        theDictionary.put("SET_GFID_0193", new Symbol(COM, 389));
        theDictionary.put("SET_GFID_0198", new Symbol(COM, 390));
        theDictionary.put("SET_GFID_0204", new Symbol(COM, 391));
        theDictionary.put("SET_GFID_0221", new Symbol(COM, 392));
        theDictionary.put("SET_GFID_0222", new Symbol(COM, 393));
        theDictionary.put("SET_GFID_0223", new Symbol(COM, 394));
        theDictionary.put("SET_GFID_0225", new Symbol(COM, 395));
        theDictionary.put("SET_GFID_0229", new Symbol(COM, 396));
        theDictionary.put("SET_GFID_0230", new Symbol(COM, 397));
        theDictionary.put("SET_GFID_0245", new Symbol(COM, 398));
        theDictionary.put("SET_GFID_0252", new Symbol(COM, 399));
        theDictionary.put("SET_GFID_0253", new Symbol(COM, 400));
        theDictionary.put("SET_GFID_0254", new Symbol(COM, 401));
        theDictionary.put("SET_GFID_0280", new Symbol(COM, 402));
        theDictionary.put("SET_GFID_0281", new Symbol(COM, 403));
        theDictionary.put("SET_GFID_0290", new Symbol(COM, 404));
        theDictionary.put("SET_GFID_0751", new Symbol(COM, 405));
        theDictionary.put("SET_GFID_1051", new Symbol(COM, 406));
        theDictionary.put("SET_GFID_1053", new Symbol(COM, 407));
        theDictionary.put("SET_GFID_1056", new Symbol(COM, 408));
        theDictionary.put("SET_GFID_1351", new Symbol(COM, 409));
        theDictionary.put("SET_GFID_1653", new Symbol(COM, 410));
        theDictionary.put("SET_GFID_2103", new Symbol(COM, 411));

        theDictionary.put("SET_FONT_GLOBAL", new Symbol(COM, 412));
        theDictionary.put("SET_DUPLEX_TUMBLE", new Symbol(COM, 413));

        theDictionary.put("SELECT_ENVELOPE", new Symbol(COM, 415));
        theDictionary.put("FIRST_LEFT_POSITION", new Symbol(COM, 416));
        theDictionary.put("FIRST_TOP_POSITION", new Symbol(COM, 417));

        theDictionary.put("SET_SYMBOL_PRINT_MODE", new Symbol(COM, 418));
        theDictionary.put("RESET_SYMBOL_PRINT_MODE", new Symbol(COM, 419));

        theDictionary.put("IMAGE_HORIZONTAL_PEL", new Symbol(COM, 420));
        theDictionary.put("IMAGE_VERTICAL_PEL", new Symbol(COM, 421));

        theDictionary.put("FORWARD_HORIZONTAL_SKIP", new Symbol(COM, 422));
        theDictionary.put("FORWARD_VERTICAL_STEP_FEED", new Symbol(COM, 424));
        theDictionary.put("DRAWER1_ORIENTATION", new Symbol(COM, 426));
        theDictionary.put("DRAWER2_ORIENTATION", new Symbol(COM, 427));
        theDictionary.put("AUTOMATIC_ORIENTATION?", new Symbol(COM, 428));

        theDictionary.put("LIPS_IMAGE", new Symbol(COM, 429));

        theDictionary.put("VT_PRINT?", new Symbol(COM, 518));

        theDictionary.put("EBCDIC_PASSTHRU?", new Symbol(COM, 496));
        theDictionary.put("ASCII_PASSTHRU?", new Symbol(COM, 497));

        theDictionary.put("CUSTOM_CONTROL_CODES_LENGTH", new Symbol(COM, 512));
        theDictionary.put("CUSTOM_CONTROL_CODES_HEADER", new Symbol(COM, 513));
        theDictionary.put("CUSTOM_CONTROL_CODES_TRAILER", new Symbol(COM, 514));
        theDictionary.put("SET_WRITE_BAR_CODE", new Symbol(COM, 515));
        theDictionary.put("WRITE_BAR_CODE", new Symbol(COM, 516));


        // characters
        theDictionary.put("SPACE", new Symbol(CHR, 32));
        theDictionary.put("EXCLAMATION_POINT", new Symbol(CHR, 33));
        theDictionary.put("QUOTATION_MARKS", new Symbol(CHR, 34));
        theDictionary.put("NUMBER_SIGN", new Symbol(CHR, 35));
        theDictionary.put("DOLLAR_SIGN", new Symbol(CHR, 36));
        theDictionary.put("PERCENT_SIGN", new Symbol(CHR, 37));
        theDictionary.put("AMPERSAND", new Symbol(CHR, 38));
        theDictionary.put("APOSTROPHE", new Symbol(CHR, 39));
        theDictionary.put("LEFT_PARENTHESIS", new Symbol(CHR, 40));
        theDictionary.put("RIGHT_PARENTHESIS", new Symbol(CHR, 41));
        theDictionary.put("ASTERISK", new Symbol(CHR, 42));
        theDictionary.put("PLUS_SIGN", new Symbol(CHR, 43));
        theDictionary.put("COMMA", new Symbol(CHR, 44));
        theDictionary.put("HYPHEN", new Symbol(CHR, 45));
        theDictionary.put("PERIOD", new Symbol(CHR, 46));
        theDictionary.put("SLASH", new Symbol(CHR, 47));
        theDictionary.put("ZERO", new Symbol(CHR, 48));
        theDictionary.put("ONE", new Symbol(CHR, 49));
        theDictionary.put("TWO", new Symbol(CHR, 50));
        theDictionary.put("THREE", new Symbol(CHR, 51));
        theDictionary.put("FOUR", new Symbol(CHR, 52));
        theDictionary.put("FIVE", new Symbol(CHR, 53));
        theDictionary.put("SIX", new Symbol(CHR, 54));
        theDictionary.put("SEVEN", new Symbol(CHR, 55));
        theDictionary.put("EIGHT", new Symbol(CHR, 56));
        theDictionary.put("NINE", new Symbol(CHR, 57));
        theDictionary.put("COLON", new Symbol(CHR, 58));
        theDictionary.put("SEMICOLON", new Symbol(CHR, 59));
        theDictionary.put("LESS_THAN_SIGN", new Symbol(CHR, 60));
        theDictionary.put("EQUAL_SIGN", new Symbol(CHR, 61));
        theDictionary.put("GREATER_THAN_SIGN", new Symbol(CHR, 62));
        theDictionary.put("QUESTION_MARK", new Symbol(CHR, 63));
        theDictionary.put("AT_SIGN", new Symbol(CHR, 64));
        theDictionary.put("A_CAPITAL", new Symbol(CHR, 65));
        theDictionary.put("B_CAPITAL", new Symbol(CHR, 66));
        theDictionary.put("C_CAPITAL", new Symbol(CHR, 67));
        theDictionary.put("D_CAPITAL", new Symbol(CHR, 68));
        theDictionary.put("E_CAPITAL", new Symbol(CHR, 69));
        theDictionary.put("F_CAPITAL", new Symbol(CHR, 70));
        theDictionary.put("G_CAPITAL", new Symbol(CHR, 71));
        theDictionary.put("H_CAPITAL", new Symbol(CHR, 72));
        theDictionary.put("I_CAPITAL", new Symbol(CHR, 73));
        theDictionary.put("J_CAPITAL", new Symbol(CHR, 74));
        theDictionary.put("K_CAPITAL", new Symbol(CHR, 75));
        theDictionary.put("L_CAPITAL", new Symbol(CHR, 76));
        theDictionary.put("M_CAPITAL", new Symbol(CHR, 77));
        theDictionary.put("N_CAPITAL", new Symbol(CHR, 78));
        theDictionary.put("O_CAPITAL", new Symbol(CHR, 79));
        theDictionary.put("P_CAPITAL", new Symbol(CHR, 80));
        theDictionary.put("Q_CAPITAL", new Symbol(CHR, 81));
        theDictionary.put("R_CAPITAL", new Symbol(CHR, 82));
        theDictionary.put("S_CAPITAL", new Symbol(CHR, 83));
        theDictionary.put("T_CAPITAL", new Symbol(CHR, 84));
        theDictionary.put("U_CAPITAL", new Symbol(CHR, 85));
        theDictionary.put("V_CAPITAL", new Symbol(CHR, 86));
        theDictionary.put("W_CAPITAL", new Symbol(CHR, 87));
        theDictionary.put("X_CAPITAL", new Symbol(CHR, 88));
        theDictionary.put("Y_CAPITAL", new Symbol(CHR, 89));
        theDictionary.put("Z_CAPITAL", new Symbol(CHR, 90));
        theDictionary.put("LEFT_BRACKET", new Symbol(CHR, 91));
        theDictionary.put("BACKSLASH", new Symbol(CHR, 92));
        theDictionary.put("RIGHT_BRACKET", new Symbol(CHR, 93));
        theDictionary.put("CIRCUMFLEX_ACCENT", new Symbol(CHR, 94));
        theDictionary.put("UNDERLINE", new Symbol(CHR, 95));
        theDictionary.put("GRAVE_ACCENT", new Symbol(CHR, 96));
        theDictionary.put("A_SMALL", new Symbol(CHR, 97));
        theDictionary.put("B_SMALL", new Symbol(CHR, 98));
        theDictionary.put("C_SMALL", new Symbol(CHR, 99));
        theDictionary.put("D_SMALL", new Symbol(CHR, 100));
        theDictionary.put("E_SMALL", new Symbol(CHR, 101));
        theDictionary.put("F_SMALL", new Symbol(CHR, 102));
        theDictionary.put("G_SMALL", new Symbol(CHR, 103));
        theDictionary.put("H_SMALL", new Symbol(CHR, 104));
        theDictionary.put("I_SMALL", new Symbol(CHR, 105));
        theDictionary.put("J_SMALL", new Symbol(CHR, 106));
        theDictionary.put("K_SMALL", new Symbol(CHR, 107));
        theDictionary.put("L_SMALL", new Symbol(CHR, 108));
        theDictionary.put("M_SMALL", new Symbol(CHR, 109));
        theDictionary.put("N_SMALL", new Symbol(CHR, 110));
        theDictionary.put("O_SMALL", new Symbol(CHR, 111));
        theDictionary.put("P_SMALL", new Symbol(CHR, 112));
        theDictionary.put("Q_SMALL", new Symbol(CHR, 113));
        theDictionary.put("R_SMALL", new Symbol(CHR, 114));
        theDictionary.put("S_SMALL", new Symbol(CHR, 115));
        theDictionary.put("T_SMALL", new Symbol(CHR, 116));
        theDictionary.put("U_SMALL", new Symbol(CHR, 117));
        theDictionary.put("V_SMALL", new Symbol(CHR, 118));
        theDictionary.put("W_SMALL", new Symbol(CHR, 119));
        theDictionary.put("X_SMALL", new Symbol(CHR, 120));
        theDictionary.put("Y_SMALL", new Symbol(CHR, 121));
        theDictionary.put("Z_SMALL", new Symbol(CHR, 122));
        theDictionary.put("LEFT_BRACE", new Symbol(CHR, 123));
        theDictionary.put("VERTICAL_BAR", new Symbol(CHR, 124));
        theDictionary.put("RIGHT_BRACE", new Symbol(CHR, 125));
        theDictionary.put("TILDE_ACCENT", new Symbol(CHR, 126));
        theDictionary.put("C_CEDILLA_CAPITAL", new Symbol(CHR, 128));
        theDictionary.put("U_DIAERESIS_SMALL", new Symbol(CHR, 129));
        theDictionary.put("E_ACUTE_SMALL", new Symbol(CHR, 130));
        theDictionary.put("A_CIRCUMFLEX_SMALL", new Symbol(CHR, 131));
        theDictionary.put("A_DIAERESIS_SMALL", new Symbol(CHR, 132));
        theDictionary.put("A_GRAVE_SMALL", new Symbol(CHR, 133));
        theDictionary.put("A_OVERCIRCLE_SMALL", new Symbol(CHR, 134));
        theDictionary.put("C_CEDILLA_SMALL", new Symbol(CHR, 135));
        theDictionary.put("E_CIRCUMFLEX_SMALL", new Symbol(CHR, 136));
        theDictionary.put("E_DIAERESIS_SMALL", new Symbol(CHR, 137));
        theDictionary.put("E_GRAVE_SMALL", new Symbol(CHR, 138));
        theDictionary.put("I_DIAERESIS_SMALL", new Symbol(CHR, 139));
        theDictionary.put("I_CIRCUMFLEX_SMALL", new Symbol(CHR, 140));
        theDictionary.put("I_GRAVE_SMALL", new Symbol(CHR, 141));
        theDictionary.put("A_DIAERESIS_CAPITAL", new Symbol(CHR, 142));
        theDictionary.put("A_OVERCIRCLE_CAPITAL", new Symbol(CHR, 143));
        theDictionary.put("E_ACUTE_CAPITAL", new Symbol(CHR, 144));
        theDictionary.put("AE_DIPTHONG_SMALL", new Symbol(CHR, 145));
        theDictionary.put("AE_DIPTHONG_CAPITAL", new Symbol(CHR, 146));
        theDictionary.put("O_CIRCUMFLEX_SMALL", new Symbol(CHR, 147));
        theDictionary.put("O_DIAERESIS_SMALL", new Symbol(CHR, 148));
        theDictionary.put("O_GRAVE_SMALL", new Symbol(CHR, 149));
        theDictionary.put("U_CIRCUMFLEX_SMALL", new Symbol(CHR, 150));
        theDictionary.put("U_GRAVE_SMALL", new Symbol(CHR, 151));
        theDictionary.put("Y_DIAERESIS_SMALL", new Symbol(CHR, 152));
        theDictionary.put("O_DIAERESIS_CAPITAL", new Symbol(CHR, 153));
        theDictionary.put("U_DIAERESIS_CAPITAL", new Symbol(CHR, 154));
        theDictionary.put("O_SLASH_SMALL", new Symbol(CHR, 155));
        theDictionary.put("POUND_SIGN", new Symbol(CHR, 156));
        theDictionary.put("O_SLASH_CAPITAL", new Symbol(CHR, 157));
        theDictionary.put("MULTIPLY_SIGN", new Symbol(CHR, 158));
        theDictionary.put("FLORIN_SIGN", new Symbol(CHR, 159));
        theDictionary.put("A_ACUTE_SMALL", new Symbol(CHR, 160));
        theDictionary.put("I_ACUTE_SMALL", new Symbol(CHR, 161));
        theDictionary.put("O_ACUTE_SMALL", new Symbol(CHR, 162));
        theDictionary.put("U_ACUTE_SMALL", new Symbol(CHR, 163));
        theDictionary.put("N_TILDE_SMALL", new Symbol(CHR, 164));
        theDictionary.put("N_TILDE_CAPITAL", new Symbol(CHR, 165));
        theDictionary.put("ORDINAL_INDICATOR_FEMININE", new Symbol(CHR, 166));
        theDictionary.put("ORDINAL_INDICATOR_MASCULINE", new Symbol(CHR, 167));
        theDictionary.put("QUESTION_MARK_INVERTED", new Symbol(CHR, 168));
        theDictionary.put("REGISTERED_TRADEMARK_SYMBOL", new Symbol(CHR, 169));
        theDictionary.put("LOGICAL_NOT", new Symbol(CHR, 170));
        theDictionary.put("ONE_HALF", new Symbol(CHR, 171));
        theDictionary.put("ONE_QUARTER", new Symbol(CHR, 172));
        theDictionary.put("EXCLAMATION_POINT_INVERTED", new Symbol(CHR, 173));
        theDictionary.put("LEFT_ANGLE_QUOTES", new Symbol(CHR, 174));
        theDictionary.put("RIGHT_ANGLE_QUOTES", new Symbol(CHR, 175));
        theDictionary.put("A_ACUTE_CAPITAL", new Symbol(CHR, 181));
        theDictionary.put("A_CIRCUMFLEX_CAPITAL", new Symbol(CHR, 182));
        theDictionary.put("A_GRAVE_CAPITAL", new Symbol(CHR, 183));
        theDictionary.put("COPYRIGHT_SYMBOL", new Symbol(CHR, 184));
        theDictionary.put("CENT_SIGN", new Symbol(CHR, 189));
        theDictionary.put("YEN_SIGN", new Symbol(CHR, 190));
        theDictionary.put("A_TILDE_SMALL", new Symbol(CHR, 198));
        theDictionary.put("A_TILDE_CAPITAL", new Symbol(CHR, 199));
        theDictionary.put("INTERNATIONAL_CURRENCY_SYMBOL", new Symbol(CHR, 207));
        theDictionary.put("ETH_ICELANDIC_SMALL", new Symbol(CHR, 208));
        theDictionary.put("ETH_ICELANDIC_CAPITAL", new Symbol(CHR, 209));
        theDictionary.put("E_CIRCUMFLEX_CAPITAL", new Symbol(CHR, 210));
        theDictionary.put("E_DIAERESIS_CAPITAL", new Symbol(CHR, 211));
        theDictionary.put("E_GRAVE_CAPITAL", new Symbol(CHR, 212));
        theDictionary.put("I_DOTLESS_SMALL", new Symbol(CHR, 213));
        theDictionary.put("I_ACUTE_CAPITAL", new Symbol(CHR, 214));
        theDictionary.put("I_CIRCUMFLEX_CAPITAL", new Symbol(CHR, 215));
        theDictionary.put("I_DIAERESIS_CAPITAL", new Symbol(CHR, 216));
        theDictionary.put("VERTICAL_LINE_BROKEN", new Symbol(CHR, 221));
        theDictionary.put("I_GRAVE_CAPITAL", new Symbol(CHR, 222));
        theDictionary.put("O_ACUTE_CAPITAL", new Symbol(CHR, 224));
        theDictionary.put("SHARP_S_SMALL", new Symbol(CHR, 225));
        theDictionary.put("O_CIRCUMFLEX_CAPITAL", new Symbol(CHR, 226));
        theDictionary.put("O_GRAVE_CAPITAL", new Symbol(CHR, 227));
        theDictionary.put("O_TILDE_SMALL", new Symbol(CHR, 228));
        theDictionary.put("O_TILDE_CAPITAL", new Symbol(CHR, 229));
        theDictionary.put("MICRO_SYMBOL", new Symbol(CHR, 230));
        theDictionary.put("THORN_ICELANDIC_SMALL", new Symbol(CHR, 231));
        theDictionary.put("THORN_ICELANDIC_CAPITAL", new Symbol(CHR, 232));
        theDictionary.put("U_ACUTE_CAPITAL", new Symbol(CHR, 233));
        theDictionary.put("U_CIRCUMFLEX_CAPITAL", new Symbol(CHR, 234));
        theDictionary.put("U_GRAVE_CAPITAL", new Symbol(CHR, 235));
        theDictionary.put("Y_ACUTE_SMALL", new Symbol(CHR, 236));
        theDictionary.put("Y_ACUTE_CAPITAL", new Symbol(CHR, 237));
        theDictionary.put("OVERLINE", new Symbol(CHR, 238));
        theDictionary.put("ACUTE_ACCENT", new Symbol(CHR, 239));
        theDictionary.put("SYLLABLE_HYPHEN", new Symbol(CHR, 240));
        theDictionary.put("PLUS_OR_MINUS_SIGN", new Symbol(CHR, 241));
        theDictionary.put("THREE_QUARTERS", new Symbol(CHR, 243));
        theDictionary.put("PARAGRAPH_SYMBOL", new Symbol(CHR, 244));
        theDictionary.put("SECTION_SYMBOL", new Symbol(CHR, 245));
        theDictionary.put("DIVIDE_SIGN", new Symbol(CHR, 246));
        theDictionary.put("CEDILLA", new Symbol(CHR, 247));
        theDictionary.put("DEGREE_SYMBOL", new Symbol(CHR, 248));
        theDictionary.put("DIAERESIS", new Symbol(CHR, 249));
        theDictionary.put("MIDDLE_DOT_ACCENT", new Symbol(CHR, 250));
        theDictionary.put("ONE_SUPERSCRIPT", new Symbol(CHR, 251));
        theDictionary.put("THREE_SUPERSCRIPT", new Symbol(CHR, 252));
        theDictionary.put("TWO_SUPERSCRIPT", new Symbol(CHR, 253));
        theDictionary.put("REQUIRED_SPACE", new Symbol(CHR, 255));

        // create parameter dictionary
        theParameterDictionary = new Hashtable();

        // The second number is 0 for every parameter name. createPdt uses this table only to
        // decide that the record's text after '=' is a parameter value, and
        // validParameterAssignment holds the per-name checks.
        theParameterDictionary.put("UNITS_OF_DRAW_LINE", new Symbol(PAR, 0));
        theParameterDictionary.put("HORIZONTAL_PEL", new Symbol(PAR, 0));
        theParameterDictionary.put("VERTICAL_PEL", new Symbol(PAR, 0));
        theParameterDictionary.put("MAXIMUM_PAGE_LENGTH", new Symbol(PAR, 0));
        theParameterDictionary.put("MAXIMUM_PRINT_POSITION", new Symbol(PAR, 0));
        theParameterDictionary.put("DEFAULT_CPI?", new Symbol(PAR, 0));
        theParameterDictionary.put("DEFAULT_LPI?", new Symbol(PAR, 0));
        theParameterDictionary.put("COMPRESS_LINE_SPACING?", new Symbol(PAR, 0));
        theParameterDictionary.put("OVERRIDE_FORMATTED_PRINT?", new Symbol(PAR, 0));
        theParameterDictionary.put("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?", new Symbol(PAR, 0));
        theParameterDictionary.put("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?", new Symbol(PAR, 0));
        theParameterDictionary.put("FORM_FEED_ANY_POSITION?", new Symbol(PAR, 0));
        theParameterDictionary.put("IGNORE_FORM_FEED_AT_FIRST_POS?", new Symbol(PAR, 0));
        theParameterDictionary.put("FORM_FEED_TAKES_POSITION?", new Symbol(PAR, 0));
        theParameterDictionary.put("OLD_JIS?", new Symbol(PAR, 0));
        theParameterDictionary.put("CP943_IBM?", new Symbol(PAR, 0));
        theParameterDictionary.put("FORM_FEED_AT_END_OF_JOB?", new Symbol(PAR, 0));
        theParameterDictionary.put("CUSTOM_CONTROL_CODES?", new Symbol(PAR, 0));
        theParameterDictionary.put("CUSTOM_CONTROL_CODES_LENGTH", new Symbol(PAR, 0));
        theParameterDictionary.put("OVERRIDE_DEFAULTS?", new Symbol(PAR, 0));
        theParameterDictionary.put("JAPAN_POSTAL_BAR_CODE_SUPPORT?", new Symbol(PAR, 0));
        theParameterDictionary.put("LINE_SPACING_RATIO", new Symbol(PAR, 0));

        // create the dictionary of attributes which is used in conjuction with
        // commands or characters

        theAttributeDictionary = new Hashtable();

        // note the value attribute apply to the parameters in the PDF
        theAttributeDictionary.put("value", new Symbol(4, 0));
        // createPdt passes an attribute's getIndex value, cast to a byte, as the second argument
        // of setCmdAttributes; "value", "values" and "EBCDIC_" are all built with 0. Any of these
        // words inside a command record also splits its bytes at that point.
        theAttributeDictionary.put("values", new Symbol(4, 0));

        theAttributeDictionary.put("length(HL)-values",
                new Symbol(4, 5));
        theAttributeDictionary.put("length(LH)-values",
                new Symbol(4, 6));

        theAttributeDictionary.put("byte-value",
                new Symbol(4, 1));

        theAttributeDictionary.put("length(HL)-images",
                new Symbol(4, 7));
        theAttributeDictionary.put("length(LH)-images",
                new Symbol(4, 8));

        theAttributeDictionary.put("word-value(HL)",
                new Symbol(4, 2));
        theAttributeDictionary.put("word-value(LH)",
                new Symbol(4, 3));

        theAttributeDictionary.put("byte-values",
                new Symbol(4, 4));

        theAttributeDictionary.put("decimal-characters",
                new Symbol(4, 9));

        theAttributeDictionary.put("EBCDIC_", new Symbol(4, 0));

    }

    /**
     * Routes a message by type, "E" for error or "W" for warning. With acsGUI set, errors show the
     * raw record, a line-numbered text and a hex dump of the raw record, and warnings are shown
     * plain. Otherwise errors go to theGUI.annunciateError or, with no GUI, to standard output
     * with the line number, and warnings go to annunciate or standard output. Example dump for raw
     * text "A=1": "Hex=41 3d 31 ", lower case and unpadded as Integer.toHexString gives it.
     */
    private void post(String messageType, String message) {

        if (acsGUI != null) {
            if (messageType.equals("E")) {
                acsGUI.showError("  " + sThisRawRecord,
                        nls.nls("KEY_PTC_23") + " " + sourceLine + " " + message, true);

                // sThisRawRecord stays null until readRecord has kept a non-empty raw line, for
                // example when the input file cannot be opened on the first compile.
                if (sThisRawRecord != null) {

                    StringBuffer sb = new StringBuffer("Hex=");

                    for (int i = 0; i < sThisRawRecord.length(); i++) {
                        char nextChar = sThisRawRecord.charAt(i);
                        sb.append(Integer.toHexString(nextChar) + " ");
                    }
                    acsGUI.showError("", sb.toString(), false);
                }
                return;
            }
            if (messageType.equals("W")) {
                acsGUI.showError("", message, false);
                return;
            }
        }

        if (theGUI == null) {
            if (messageType.equals("E"))
                System.out.println("  " + nls.nls("KEY_PTC_23") + " " + sourceLine + " " + message);
            else
                System.out.println("  " + message);
        } else {
            if (messageType.equals("E")) {
                theGUI.annunciateError("  " + sThisRawRecord,
                        "  " + nls.nls("KEY_PTC_23") + " " + sourceLine + " " + message);
            } else if (messageType.equals("W")) {
                theGUI.annunciate("  " + message);
            }
        }
    }

    /**
     * Begins a compilation.
     *
     * @param sPdfPath
     *            The fully qualified file and path to the source.
     * @param sPdtPath
     *            The fully qualified file and path for the destination.
     */
    public void compile(String sPdfPath, String sPdtPath) throws Exception {

        // reset values for warning and error counts
        errorCount = 0;
        warningCount = 0;

        // reset macro processing flags
        bMacrosFound = false;
        bMacrosCompleted = false;
        bEndOfFileFound = false;

        this.sPdfPath = sPdfPath;

        // Checked on each compile, theGUI before acsGUI; either one reporting isTraceOn turns on
        // the System.out trace lines used throughout the run.
        if (theGUI != null && theGUI.isTraceOn()) {
            traceOn = true;
            post("W", "THIS COMPILATION IS BEING TRACED TO STANDARD OUT");
        } else if (acsGUI != null && acsGUI.isTraceOn()) {
            traceOn = true;
            post("W", "THIS COMPILATION IS BEING TRACED TO STANDARD OUT");
        } else {
            traceOn = false;
        }

        // A failure to construct the PDT is posted as ECL0160 but does not end compile; the steps
        // below still run.
        try {
            thisPdt = new PDT();
            if (traceOn) {
                System.out.println("Start compile of " + sPdtPath);
            }
        } catch (Exception e) {
            post("E", "ECL0160 " + nls.nls("ECL0160") + " " + e);
        }

        if (traceOn) {
            System.out.println("The compiler is using " + sPdfPath + " to generate " + sPdtPath + ".");
        }

        // A fresh macro table per compile keeps EQU definitions from one source file out of the
        // next. initializeCharacterMacros and buildMacroDictionary refill it in that order, so
        // source EQU records can refer to the one-character and constant entries.
        theMacroDictionary = new Hashtable();

        this.sPdtPath = sPdtPath;
        // Resetting bRunning here means a haltExecution call from an earlier run does not stop
        // this compile; a halt during this compile takes effect at the next record boundary.
        bRunning = true;

        // processStep names the step in progress so the catch below can report which step threw in
        // its INTERNAL DIAGNOSTIC warning.
        String processStep = " NONE ";

        try {

            processStep = "initializeCharacterMacros";
            initializeCharacterMacros();

            processStep = "openInputFile";
            openInputFile(sPdfPath);
            // A null inputStream ends compile before any reading, with no count summary and no
            // save.
            if (inputStream == null) {
                return;
            }
            processStep = "buildMacroDictionary";
            // buildMacroDictionary must run before createPdt: both read the same stream, and
            // createPdt starts at the record after END_MACROS.
            buildMacroDictionary();

            processStep = "createPdt";
            createPdt();

            processStep = "inputStream.close";
            inputStream.close();

            processStep = "post completion status";
            // The count summary goes only to a GUI; a console run with no caller set gets only the
            // per-message output and getErrorCount. The success message uses the same errorCount
            // == 0 test that createPdt used to decide the save.
            if (theGUI != null || acsGUI != null) {
                post("W", "   ");

                post("W", "      " + nls.nls("KEY_PTC_20") + " " + errorCount);
                post("W", "      " + nls.nls("KEY_PTC_21") + " " + warningCount);

                post("W", "   ");

                if (errorCount == 0) {
                    post("W", nls.nls("KEY_PTC_19", sPdtPath));
                }

            }
        } catch (Exception e) {
            // Any exception from the steps above, including one thrown inside createPdt or by
            // savePDT, counts as one error and is reported with the step name.
            errorCount++;
            post("W", "PdtCompiler: INTERNAL DIAGNOSTIC-" + processStep);
            post("E", "ECL0183 " + nls.nls("ECL0183"));
        }
    }

    /*
     * initializeCharacterMacros()
     * 
     * Each printable character from '!' to '}' is defined as a macro whose name is the character itself and whose
     * value is the byte value of that character.
     */
    private void initializeCharacterMacros() {

        String keyChar = "";

        if (traceOn) {
            System.out.println("INitializing Character Macros");
        }

        // The macro lookup in createPdt comes before the decimal and hex checks, so in a command
        // record the token "7" becomes byte 0x37 and "A" becomes 0x41, while "07" (hex) or "007"
        // (decimal) gives 7.
        for (int j = 33; j < 126; j++) {
            keyChar = new Character((char) j).toString();
            byte[] singleByte = new byte[1];
            singleByte[0] = (byte) j;
            theMacroDictionary.put(keyChar, singleByte);
        }
    }

    /*
     * buildMacroDictionary()
     * 
     * Defines the default value macros, then skips records until a BEGIN_MACROS record is found and processes each
     * following record as a macro definition until an END_MACROS record is found.
     * 
     * Note: This method requires that: 1. The macro definitions in the parameters file be surrounded by BEGIN_MACROS ,
     * END_MACROS records. 2. The records are of the form: SYNTAX Macroname EQU n [n] 3. Each subsequent element of the
     * macro is delimited by blanks or a comma. 3. The element is a two-digit hex number or a previously defined macro.
     * 4. Leading and trailing blanks are ignored. 5. Each element may not have embedded blanks, except for the ",".
     * 
     */
    private void buildMacroDictionary() throws Exception {

        // first define these values as macros in case they are used as direct
        // entries and not as macros
        byte[] zeroByte = new byte[1];
        // Each name gets its own one-byte array with the same numbers as parameterMacros: NO, JIS,
        // PORTRAIT and LINE are 00; YES, SHIFT_JIS, INCH and LANDSCAPE are 01; UNICODE, COR and
        // 6INCH are 02. An EQU record in the source using one of these names replaces the entry.
        zeroByte[0] = byteFromHexString("00");
        theMacroDictionary.put("NO", zeroByte);

        byte[] zeroByte2 = new byte[1];
        zeroByte2[0] = byteFromHexString("00");
        theMacroDictionary.put("JIS", zeroByte2);

        byte[] zeroByte3 = new byte[1];
        zeroByte3[0] = byteFromHexString("00");
        theMacroDictionary.put("PORTRAIT", zeroByte3);

        byte[] zeroByte4 = new byte[1];
        zeroByte4[0] = byteFromHexString("00");
        theMacroDictionary.put("LINE", zeroByte4);

        byte[] oneByte = new byte[1];
        oneByte[0] = byteFromHexString("01");
        theMacroDictionary.put("YES", oneByte);

        byte[] oneByte2 = new byte[1];
        oneByte2[0] = byteFromHexString("01");
        theMacroDictionary.put("SHIFT_JIS", oneByte2);

        byte[] oneByte3 = new byte[1];
        oneByte3[0] = byteFromHexString("01");
        theMacroDictionary.put("INCH", oneByte3);

        byte[] oneByte4 = new byte[1];
        oneByte4[0] = byteFromHexString("01");
        theMacroDictionary.put("LANDSCAPE", oneByte4);

        byte[] twoByte = new byte[1];
        twoByte[0] = byteFromHexString("02");
        theMacroDictionary.put("UNICODE", twoByte);

        byte[] twoByte2 = new byte[1];
        twoByte2[0] = byteFromHexString("02");
        theMacroDictionary.put("COR", twoByte2);

        byte[] twoByte3 = new byte[1];
        twoByte3[0] = byteFromHexString("02");
        theMacroDictionary.put("6INCH", twoByte3);

        try {
            // skip records until a 'BEGIN_MACROS' is found

            while (bRunning && !bMacrosFound && !bEndOfFileFound) {
                // Records read here are discarded until readRecord sees BEGIN_MACROS; readRecord
                // still warns with ECL0175 about any of them that is non-empty and has no '='.
                readRecord();
            }

            // read records until an 'END_MACROS' is found
            while (bRunning && !bMacrosCompleted && !bEndOfFileFound) {
                // readRecord sets bMacrosCompleted on the END_MACROS record itself, so the test
                // below keeps that record out of processMacroRecord. If end of file comes first,
                // the last record read is still processed as a macro.
                readRecord();
                if (traceOn)
                    System.out.println("Record> " + sThisRecord + " Length= " + sThisRecord.length());
                if (!bMacrosCompleted)
                    processMacroRecord();
            }
        } catch (Exception e) {
            // Exceptions from either loop are reported as ECL0175 without adding to errorCount,
            // and compile then goes on to createPdt.
            post("E", "ECL0175 " + nls.nls("ECL0175"));
        }
    }

    /*
     * createPdt()
     * 
     * This method parses the source file in order to perform the following functions: 1. Set or update a parameter that
     * addresses a specific numeric byte characteristic of the PDT. 2. Resolve the name of the command and the name of
     * any supporting structured byte data. 3. Accumulate the byte data necessary to describe the command. 4. Set the
     * command in the PDT. 5. Recognize the special commands that reference an EBCDIC character or a character
     * substitution. 6. Accumulate accounting information that describes the source files and the results of the
     * compilation.
     * 
     */

    private void createPdt() throws Exception {

        // ////////////////////////////////////////////////////
        // The following variables are used for every entry //
        // ////////////////////////////////////////////////////
        int j;

        String currentToken;

        propertyNamesVector = new Vector();

        // ////////////////////////////////////////////////////////
        // The following variables are used for command entries //
        // ////////////////////////////////////////////////////////
        int byteHigh;
        byte bitHigh;
        boolean isParameter;
        Object theCommand;
        Object theAttribute;

        // EBCDIC character substitution
        boolean isEBCDIC = false;
        boolean isCharacterSubstitution = false;
        Integer charSubVal = null;

        // local command and string for ordered byte assignments
        byte[] theCurrentCommand;
        // Upper bound on the bytes one command record can produce; theCurrentCommand is
        // reallocated at this size for each command record and copied to an array of the exact
        // length before being stored.
        int n = 400;

        int theCurrentIndex;
        int segmentLength;

        // Split Command references
        int splitIndex;
        int splitLength;

        // The single-byte defaults are written to thisPdt before setCompileMode and before any
        // record, so every explicit record in the loop is applied after them.
        setEBCDICtoASCIIdefault();

        // set pdt in compile mode
        thisPdt.setCompileMode();

        // Get a Date object for Pdt compilation history
        Date todayDate = new Date();
        pdtCompileHistory = "Frm: " + sPdfPath + " " + todayDate.toString();

        // One iteration per record from readRecord; the loop ends after processing the record that
        // reached end of file, and haltExecution stops it before the next read.
        while (bRunning && !bEndOfFileFound) {
            readRecord();

            isEBCDIC = false;
            // Both flags are cleared per record; charSubVal is not, but it is only read after
            // isCharacterSubstitution has been set again for this record.
            isCharacterSubstitution = false;

            if (traceOn) {
                System.out.println("Source line = " + sThisRecord);
            }

            // Take care of possible trailing blanks
            sThisRecord = sThisRecord.trim();

            // Using spaces, commas and equal signs as delimiters
            StringTokenizer st = new StringTokenizer(sThisRecord, " =,");

            // Tokens split on space, '=' and ','. Records with fewer than two are skipped, with
            // warning ECL0181 only when there is no '='. Example: "FORM_FEED" alone is warned
            // about, "FORM_FEED =" is skipped silently, and an empty record is skipped with no
            // message.
            if (st.countTokens() < 2) {
                // If the two tokens do not exist, there may be an error in
                // format.
                // So let's take care of the potential erroneous solo names
                if (sThisRecord.indexOf("=") == -1 && sThisRecord.length() > 0) {
                    warningCount++;
                    post("W", "ECL0181 " + nls.nls("KEY_PTC_23") + " " + sourceLine + " " + nls.nls("ECL0181") + " "
                            + sThisRecord);
                }
                continue;
            }

            // grab the first token and determine if it is a command or
            // parameter
            currentToken = st.nextToken();
            if (traceOn)
                System.out.println("Record has at least 2 tokens. The name is: " + currentToken);
            // Parameter names are checked before command names, so a name present in both tables
            // is always handled as a parameter.
            if ((Symbol) theParameterDictionary.get(currentToken) != null) {
                isParameter = true;
            } else {
                isParameter = false;
            }

            if (isParameter) {
                // get the parameter value from the source record
                j = sThisRecord.indexOf("=");
                // The value is everything after the first '=', trimmed, so inner spaces stay. A
                // record with no '=', such as "MAXIMUM_PAGE_LENGTH 66", gives indexOf -1 and the
                // whole record as the value, which then fails validation for that name.
                String parameterValue = sThisRecord.substring(j + 1).trim();

                if (traceOn) {
                    System.out.println("Command: " + currentToken + "  Predicate: " + parameterValue);
                }

                // Only validated values are stored, after substituteParameterMacros uppercases
                // them and maps symbolic names. Example: "OLD_JIS? = yes" passes and is stored as
                // "true"; "MAXIMUM_PAGE_LENGTH = 300" fails and counts an error.
                boolean checkValidity = validParameterAssignment(currentToken, parameterValue);
                if (checkValidity) {
                    // setting the property accordingly
                    String value = substituteParameterMacros(parameterValue);
                    thisPdt.setParameter(currentToken, value);
                } else {
                    post("E", "ECL0181 " + nls.nls("ECL0181") + " " + parameterValue);
                    errorCount++;
                }

            } else {
                theCommand = theDictionary.get(currentToken);

                // is this a dynamic EBCDIC Character Substitution?
                if (currentToken.startsWith("EBCDIC_") && !currentToken.startsWith("EBCDIC_PASS")) {
                    if (traceOn)
                        System.out.println("EBCDIC SUBSTITUTION DETECTED");
                    isEBCDIC = true;
                }
                // is this a dynamic Character Substitution?
                else if (isaHexByte(currentToken)) {
                    isCharacterSubstitution = true;
                    // A name that is exactly two hex digits is a character substitution for that
                    // code; Integer.decode with the "0x" prefix reads it, so "E0" gives 224.
                    charSubVal = Integer.decode("0x" + currentToken);
                    if (traceOn)
                        System.out.println("Character Substitution Specification Found");
                }

                // A name that is not a command, an EBCDIC name or a hex code is stored as a
                // parameter with its raw text after '=', without validation or macro substitution;
                // it counts only a warning, so it does not block the save.
                if (theCommand == null && !isEBCDIC && !isCharacterSubstitution) {
                    // it wasn't a comment and it wasn't a command
                    // get the parameter value from the source record
                    j = sThisRecord.indexOf("=");
                    String parameterValue = sThisRecord.substring(j + 1).trim();

                    // this may be a new product that has a new parameter
                    post("W", "ECL0176 " + nls.nls("KEY_PTC_23") + " " + sourceLine + " " + nls.nls("ECL0176") + " "
                            + currentToken);
                    warningCount++;
                    thisPdt.setParameter(currentToken, parameterValue);
                }

                else {

                    if (traceOn) {
                        System.out.println("The command is not a defined parameter");
                    }

                    String commandName = currentToken;

                    // reset the local command byte array
                    theCurrentCommand = new byte[n];

                    // Don't assume that the tokenized record will parse by the
                    // first token
                    theCurrentIndex = 0;

                    // This is set equal to the number of bytes in the
                    // upper part of a split command
                    segmentLength = 0;

                    // If the command is split, this will be the byte
                    // length of the second segment
                    splitLength = 0;

                    // And this will be true for a split command
                    boolean isSplit = false;

                    // Each remaining token is resolved in this order: attribute word, macro by
                    // exact name, macro by uppercased name, three-digit decimal, two-digit hex;
                    // anything else is error ECL0181. Example: "NEW_LINE = 0D 0A" yields bytes 0D
                    // 0A, and "X = ESC @" with ESC defined as 1B yields 1B 40.
                    while (st.hasMoreTokens()) {

                        currentToken = st.nextToken().trim();

                        theAttribute = theAttributeDictionary.get(currentToken);

                        if (theAttribute != null) {
                            // the token is an attribute that needs to be set

                            // make sure there is a command
                            theCommand = theDictionary.get(commandName);

                            if (theCommand == null) {
                                // we found an attribute without a command for
                                // precedent
                                errorCount++;
                                post("E", "ECL0177 " + nls.nls("ECL0177") + " " + commandName);
                            }

                            // The attribute word marks a split: bytes before it go to the
                            // command's getIndex() slot and bytes after it to getIndex() + 1.
                            // Example: "SET_HORIZONTAL_MARGINS = 1B 58 byte-value 00" stores 1B 58
                            // at the command's slot, 00 at the next, and calls setCmdAttributes
                            // with byte-value's number 1. A second attribute word moves the split
                            // point to its own position.
                            isSplit = true;
                            segmentLength = theCurrentIndex;

                            byteHigh = ((Symbol) theCommand).getIndex();
                            bitHigh = (byte) ((Symbol) theAttribute).getIndex();
                            thisPdt.setCmdAttributes(byteHigh, bitHigh);

                        } else {
                            // determine if this is a keyword

                            // note that a key could be a parameter
                            byte[] macro = (byte[]) theMacroDictionary.get(currentToken);
                            // The uppercase retry lets tokens such as "yes" or "esc" match macros
                            // named YES or ESC; an exact match is always tried first.
                            if (macro == null) {
                                // Try it with in upper case only - some of the
                                // values are naive.
                                String upperCaseToken = currentToken.toUpperCase();
                                macro = (byte[]) theMacroDictionary.get(upperCaseToken);
                            }
                            if (macro != null) {
                                // it matched a macro
                                for (int tt = 0; tt < macro.length; tt++) {
                                    // Every byte of a multi-byte macro is copied here, unlike
                                    // processMacroRecord, which takes only the first byte of a
                                    // referenced macro.
                                    theCurrentCommand[theCurrentIndex++] = macro[tt];
                                }

                            } else {
                                // this was something that had no meaning
                                if (traceOn) {
                                    System.out.println("This token is: " + currentToken);
                                }
                                // see if it is a decimal
                                if (isaDecimal(currentToken)) {
                                    if (traceOn)
                                        System.out.print("Converting as a decimal token");
                                    theCurrentCommand[theCurrentIndex++] = convertDecimalStringToByte(currentToken);
                                    if (traceOn)
                                        System.out.println(" value = " + theCurrentCommand[theCurrentIndex - 1]);
                                } else if (isaHexByte(currentToken)) {
                                    if (traceOn)
                                        System.out.println("Converting as a hex token");
                                    theCurrentCommand[theCurrentIndex++] = byteFromHexString(currentToken);
                                } else {
                                    // A token made only of characters that trim removes, such as a
                                    // tab, ends up empty and is dropped without a message.
                                    if (currentToken.length() > 0) {
                                        post("E", "ECL0181 " + nls.nls("ECL0181") + " " + currentToken);
                                        errorCount++;
                                    }
                                }
                            }
                        }
                    } // while more tokens

                    // Save current Command
                    byte[] commandToSet = null;
                    byte[] splitCommand = null;

                    // A record whose tokens produced no bytes stores nothing, though an attribute
                    // word in it has already reached setCmdAttributes.
                    if (theCurrentIndex > 0) {
                        if (!isSplit) {
                            // There is no split command, so just save all the
                            // bytes in an array
                            commandToSet = new byte[theCurrentIndex];

                            for (j = 0; j < theCurrentIndex; j++) {
                                commandToSet[j] = theCurrentCommand[j];
                            }
                        } else {
                            // There are two commands, so check for each segment
                            // and save
                            commandToSet = new byte[segmentLength];

                            // save the first segment
                            for (j = 0; j < segmentLength; j++) {
                                commandToSet[j] = theCurrentCommand[j];
                            }

                            // save the second segment
                            splitLength = theCurrentIndex - segmentLength;

                            splitCommand = null;

                            // An attribute word at the end of the record leaves splitLength 0, so
                            // only the first segment is stored and getIndex() + 1 is not written.
                            if (splitLength > 0) {
                                splitCommand = new byte[splitLength];

                                for (j = 0; j < splitLength; j++) {
                                    splitCommand[j] = theCurrentCommand[segmentLength + j];
                                }
                            }
                        }

                        // Ensure that a command exists
                        Symbol mce = (Symbol) theDictionary.get(commandName);

                        // Is this an attempt to redefine a character?
                        if (mce != null && mce.isCharacter()) {
                            // yes - then use character substitution
                            isCharacterSubstitution = true;
                            charSubVal = mce.getInteger();
                        }

                        if (mce == null && !isEBCDIC && !isCharacterSubstitution) {
                            errorCount++;

                            post("E", "ECL0177 " + nls.nls("ECL0177") + " " + commandName);
                        }

                        // Actually set the command
                        if (!isEBCDIC && !isCharacterSubstitution) {
                            // The second segment of a split command, when present, is stored in
                            // the slot right after splitIndex.
                            splitIndex = mce.getIndex();
                            thisPdt.setCmd(splitIndex, commandToSet);

                            if (traceOn)
                                System.out.println("Setting the command at index: " + splitIndex);

                            if (isSplit) {
                                // setting the split command
                                if (splitCommand != null) {
                                    thisPdt.setCmd(splitIndex + 1, splitCommand);
                                    if (traceOn)
                                        System.out.println("Split command updated for command " + (splitIndex + 1));
                                }
                            }
                        } else if (isEBCDIC) {
                            // the two hex digits after the underscore name the EBCDIC character
                            int pp = commandName.indexOf("_");
                            pp++;
                            currentToken = commandName.substring(pp, pp + 2);
                            // Example: "EBCDIC_C1 = 41" takes "C1", decodes 0xC1 = 193 and assigns
                            // the bytes {0x41}.
                            Integer converter = Integer.decode("0x" + currentToken);
                            thisPdt.setEbcdicAssignment(converter, commandToSet);
                        }
                        // For a character substitution only the bytes before any attribute word
                        // are stored; charSubVal comes from the hex name or, for a character name,
                        // from its Symbol.
                        if (isCharacterSubstitution) {
                            thisPdt.setCharacterSubstitution(charSubVal, commandToSet);
                        }
                    }
                }
            }

        } // end of while not at end of file

        pdtCompileHistory += " " + "W: " + warningCount + " " + "E: " + errorCount;
        // The history is set as a parameter before resetCompileMode and before the save, so it is
        // part of the saved PDT.
        thisPdt.setParameter("PdtCompileHistory", pdtCompileHistory);
        thisPdt.resetCompileMode();

        // Save the PDT if there were no errors
        if (errorCount == 0)
            thisPdt.savePDT(sPdtPath);
    }

    /**
     * Uppercases the value and returns its parameterMacros string when there is one, else the
     * uppercased value. Examples: "landscape" gives "1", "yes" gives "true", "66" stays "66", and
     * "abc" becomes "ABC".
     */
    private String substituteParameterMacros(String inputParameter) {
        String symbolicParameter = inputParameter.toUpperCase();
        String sGivenParameter = (String) parameterMacros.get(symbolicParameter);
        if (sGivenParameter != null)
            return sGivenParameter;
        return symbolicParameter;
    }

    /**
     * Writes one default single-byte command for each index from 64 through 255, taken from the
     * same position in E37A850; each setCmd call gets its own one-element array.
     */
    private void setEBCDICtoASCIIdefault() {

        byte[] thisByte = null;
        int value = 0;
        int j = 0;

        for (j = 64; j <= 255; j++) {
            value = j;
            thisByte = new byte[1];
            thisByte[0] = E37A850[j];
            thisPdt.setCmd(value, thisByte);
        }
    }

    private void preprocessRecord() {

        // This method preprocesses the input record and assures the presence of
        // blanks
        // around the equal sign, if it exists

        int j = sThisRecord.indexOf("=");

        // Nothing changes when the record has no '=' or starts with one.
        if (j > 0) {
            String s = "";
            int i = 0;
            String s1 = sThisRecord.substring(0, j);
            String s2 = sThisRecord.substring(j, sThisRecord.length() - 1);

            sThisRecord = s1 + " = " + s2;
        }
    }

    /*
     * haltExecution()
     * 
     * This method is called from the user interface to halt execution, if necessary.
     * 
     * 
     */

    public void haltExecution() {

        // Every read loop tests bRunning before reading the next record, so the record in progress
        // finishes and no further record is read.
        bRunning = false;
        post("W", "ECL0178 " + nls.nls("ECL0178"));
    } // end of haltExecution

    /**
     * Builds one logical record from the stream, one char at a time, keeping a processed copy
     * (comments and carriage returns dropped, commas made spaces) and a raw copy. A newline ends
     * the record unless a comma appeared since the last line break or a comment is still open; for
     * example, "CMD = 1B," then "40" gives "CMD = 1B 40". It then trims the text, caps the raw
     * copy at 80 characters and sets the macro, trace and end-of-file flags.
     */
    private void readRecord() throws Exception {
        char theChar = ' ';

        boolean keepCharacter;
        boolean lineNotComplete = true;
        // true while inside a /* ... */ comment
        boolean inComment = false;

        int j = 0;

        boolean isCarriageReturn = false;
        // a comma or an open comment continues the record on the next line
        boolean sendEndOfLine = false;

        // reset the sourceColumn for this record
        sourceColumn = 0;

        char c = ' ';

        theRecord = new char[800];

        theRawRecord = new char[800];

        int rawRecordLength = 0;
        int processedRecordLength = 0;

        while (lineNotComplete) {
            keepCharacter = true;
            boolean isComment = false;
            // c holds the previous character, after any comma-to-space change, so the
            // two-character comment marks can be matched across loop passes.
            c = theChar;
            j = inputStream.read();

            theRawRecord[rawRecordLength++] = (char) j;

            // End of file acts as a final newline, so any text read since the last line break
            // becomes the last record, and sourceLine counts it too.
            if (j == -1) {
                bEndOfFileFound = true;
                theChar = NEWLINE;
                lineNotComplete = false;
            } else {
                theChar = (char) j;
            }

            if (inComment) {
                // The closing '/' is also dropped, because keepCharacter is cleared for every
                // character read while inComment was true at the start of the pass.
                if (theChar == SLASH && c == ASTERISK)
                    inComment = false;
                keepCharacter = false;
            }

            if (theChar == ASTERISK && c == SLASH && !inComment) {
                inComment = true;
                isComment = true;
                keepCharacter = false;
            }

            // A comma anywhere in the line, not only at its end, carries the record onto the next
            // line, and the joined text follows with no separator. Example: "X = 01,02" followed
            // by "Y = 03" becomes the single record "X = 01 02Y = 03".
            if (theChar == COMMA && !inComment) {
                theChar = SPACE;
                sendEndOfLine = true;
            }

            if (theChar == HT) {
                keepCharacter = false;
                isCarriageReturn = true;
            }

            if (theChar == NEWLINE) {
                keepCharacter = false;

                sourceLine++;

                // A newline inside an open comment keeps the record going, so a comment spanning
                // lines never ends a record on its own.
                if (inComment) {
                    sendEndOfLine = true;
                }

                if (sendEndOfLine) {
                    sendEndOfLine = false;
                    lineNotComplete = true;
                } else {
                    lineNotComplete = false;
                }

            }

            // drop the '/' that opened the comment
            if (isComment) {
                processedRecordLength--;
            }

            if (keepCharacter && !inComment) {
                theRecord[processedRecordLength++] = theChar;
            }
        }

        if (processedRecordLength > -1) {
            sThisRecord = new String(theRecord, 0, processedRecordLength);

            // Get rid of blanks
            sThisRecord = sThisRecord.trim();

            // The last raw character is the newline or end-of-file value that ended the record and
            // is removed; if a carriage return appeared anywhere in the record, one more character
            // is removed. When the length ends at 0 or less, sThisRawRecord keeps the previous
            // record's text.
            rawRecordLength--;

            if (isCarriageReturn) {
                rawRecordLength--;
            }

            // only the first 80 raw characters are kept for messages
            if (rawRecordLength > 80) {
                rawRecordLength = 80;
            }

            if (rawRecordLength > 0) {
                sThisRawRecord = new String(theRawRecord, 0, rawRecordLength);
            }

            // look for the keywords 'BEGIN_MACROS' 'END_MACROS', trace on or
            // trace off
            if (sThisRecord.startsWith("BEGIN_MACROS")) {
                bMacrosFound = true;
            } else if (sThisRecord.startsWith("END_MACROS")) {
                bMacrosCompleted = true;
            } else {
                if (sThisRecord.startsWith("TRACE_ON")) {
                    traceOn = true;
                } else if (sThisRecord.startsWith("TRACE_OFF")) {
                    traceOn = false;
                } else if (sThisRecord.indexOf("=") == -1 && sThisRecord.length() > 0 && !bMacrosFound) {
                    post("W", "ECL0175 " + nls.nls("KEY_PTC_23") + " " + sourceLine + " " + nls.nls("ECL0175") + " "
                            + sThisRecord);
                    warningCount++;
                }
            }
        }
    } // end of readRecord()

    /**
     * True only for exactly two hex digits in either case, because hexTable's keys run from "00"
     * to "FF": "ff" and "0A" pass, while "F", "0x0A" and "100" do not.
     */
    private boolean isaHexByte(String candidateHex) {

        Object whatever = hexTable.get(candidateHex.toUpperCase());
        if (whatever == null)
            return false;
        return true;
    }

    /**
     * Accepts exactly three digit characters, so "007" and "255" pass and "7" or "1234" do not;
     * the 0 to 255 range check is left to convertDecimalStringToByte.
     */
    private boolean isaDecimal(String candidate) {

        char[] workingString = candidate.toCharArray();

        if (workingString.length != 3)
            return false;

        int j;
        for (j = 0; j < workingString.length; j++) {
            if (!Character.isDigit(workingString[j]))
                return false;
        }
        if (j < 3)
            return false;

        return true;

    }

    /**
     * Strips leading zeros but keeps at least one digit ("000" becomes "0"), parses the rest and
     * narrows it to a signed byte, so "200" gives (byte) 200, which is -56. A value over 255, such
     * as "999", counts error ECL0179 and returns 0.
     */
    private byte convertDecimalStringToByte(String decimalString) {

        Integer workingInteger;
        String remainingString = decimalString;

        while (remainingString.startsWith("0") && remainingString.length() > 1) {
            remainingString = remainingString.substring(1);
        }
        workingInteger = new Integer(remainingString);

        if (workingInteger.intValue() < 0 || workingInteger.intValue() > 255) {
            errorCount++;

            post("E", "ECL0179 " + nls.nls("ECL0179"));

            workingInteger = new Integer(0);
        }

        return workingInteger.byteValue();
    }

    /**
     * Callers pass only tokens accepted by isaHexByte or fixed two-digit literals; any other text
     * has no entry, and calling byteValue on the null lookup result throws NullPointerException.
     */
    private byte byteFromHexString(String parameter) {

        return ((Byte) hexTable.get(parameter.toUpperCase())).byteValue();
    }

    /**
     * Sets the appropriate GUI for this PdtCompiler to report errors and successes.
     *
     * @param theGUI
     *            The GUI caller.
     */
    public void setCaller(PdtCompilerApplicationGui theGUI) {
        // Either caller can be set; post sends errors and warnings to acsGUI when it is set, and
        // compile checks theGUI first for tracing.
        this.theGUI = theGUI;
    }

    /**
     * Sets the appropriate GUI for this PdtCompiler to report errors and successes.
     *
     * @param acsGUI
     *            The GUI caller.
     */
    public void setCaller(PdtCompileUI acsGUI) {
        this.acsGUI = acsGUI;
    }

    /**
     * Returns the current number of errors in the compile. This method is normally called after a compilation attempt so
     * the caller can determine success or failure.
     *
     * @return the number of reported errors in the compile.
     */
    public int getErrorCount() {
        // Reset at the start of each compile; it counts parse errors, an open failure and an
        // exception caught in compile, but not warnings.
        return errorCount;
    }

    /**
     * Private method processMacroRecord()
     * 
     * The source may include macros to create constant values. The macros are stored in a dictionary and can be
     * used as a substitution for the argument of a parameter.
     */

    private void processMacroRecord() throws Exception {

        String macroToken = "";
        String macroName;

        // Empty records and records with fewer than three whitespace-separated tokens are skipped
        // without a message; commas have already become spaces in readRecord.
        if (sThisRecord.length() == 0)
            return;

        StringTokenizer st = new StringTokenizer(sThisRecord);

        int numTokens = st.countTokens();
        if (3 > numTokens)
            return;

        // grab the macro name
        macroName = st.nextToken();

        // next token should be the 'EQU' - this is required
        macroToken = st.nextToken();
        // EQU must be the second token exactly, in upper case; "ESC = 1B" or "ESC equ 1B" counts
        // error ECL0180 and defines nothing.
        if (!macroToken.equals("EQU")) {
            // for some reason the EQU doesn't follow the macro name
            errorCount++;

            post("E", "ECL0180 " + nls.nls("ECL0180"));
            return;
        }

        // get the equivalence - every thing is good, create the byte sequence
        // of the macro
        byte[] macroRep = new byte[numTokens - 2];

        // macroRep has one slot per token after EQU. Example: "RESET EQU ESC 40" with ESC defined
        // as 1B gives {0x1B, 0x40}.
        int byteCounter = 0;

        while (st.hasMoreTokens()) {
            macroToken = st.nextToken().trim();

            // translate the hex bytes
            if (isaHexByte(macroToken)) {
                macroRep[byteCounter++] = byteFromHexString(macroToken);

            } else {
                // look up the substitute in the macro dictionary
                byte[] sub = (byte[]) theMacroDictionary.get(macroToken);
                // Only the first byte of the referenced macro is copied, so a multi-byte macro
                // used inside another definition contributes one byte.
                if (sub != null) {
                    // ok, we found a substitute
                    macroRep[byteCounter++] = sub[0];

                } else {
                    // yikes! No substitute
                    post("E", "ECL0181 " + nls.nls("ECL0181") + " " + macroToken);
                    errorCount++;
                }
            }
        }

        // The new definition replaces any entry of the same name, including the one-character and
        // constant macros, and is available to later EQU records and to createPdt.
        theMacroDictionary.put(macroName, macroRep);
    }

    private void openInputFile(String sPdfPath) throws Exception {

        // Wraps the file in a BufferedReader, with the InputStreamReader using enc unless it is
        // empty. An IOException, which covers a missing file and an unknown encoding name, is
        // posted as ECL0182 and counted but not rethrown.
        try {
            if (enc.equals("")) {
                inputStream = new BufferedReader(new InputStreamReader(new FileInputStream(sPdfPath)));
            } else {
                inputStream = new BufferedReader(new InputStreamReader(new FileInputStream(sPdfPath), enc));
            }
        } catch (IOException x) {

            errorCount++;
            post("E", "ECL0182 " + nls.nls("ECL0182") + " " + sPdfPath);
        }
    }

    /**
     * Its first argument holds the parameter name and its second the value text. Yes/No names
     * accept only YES or NO in any case; MAXIMUM_PAGE_LENGTH and MAXIMUM_PRINT_POSITION need an
     * integer from 0 to 255; every other name passes. Examples: "no" passes, "true" fails, "66"
     * passes, and "300" or "6 6" fail.
     */
    private boolean validParameterAssignment(String sThisRecord, String currentToken) {
        if (sThisRecord.equals("COMPRESS_LINE_SPACING?") || sThisRecord.equals("OVERRIDE_FORMATTED_PRINT?")
                || sThisRecord.equals("CUSTOM_CONTROL_CODES?") || sThisRecord.equals("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?")
                || sThisRecord.equals("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?")
                || sThisRecord.equals("FORM_FEED_ANY_POSITION?")
                || sThisRecord.equals("IGNORE_FORM_FEED_AT_FIRST_POS?")
                || sThisRecord.equals("FORM_FEED_TAKES_POSITION?") || sThisRecord.equals("TRANSPARENT_ON")
                || sThisRecord.equals("OLD_JIS?") || sThisRecord.equals("CP943_IBM?")
                || sThisRecord.equals("JAPAN_POSTAL_BAR_CODE_SUPPORT?")) {
            // Check validity only if parameter is of Yes/No type
            return (currentToken.toUpperCase().equals("YES") || currentToken.toUpperCase().equals("NO"));

        }
        else if (sThisRecord.equals("MAXIMUM_PAGE_LENGTH") || sThisRecord.equals("MAXIMUM_PRINT_POSITION")) {

            Integer theInteger;
            try {
                theInteger = new Integer(currentToken);
            } catch (Exception e) {
                return false;
            }

            // The range is tested after parsing, so a negative number such as "-1" parses but is
            // rejected here.
            int temp = theInteger.intValue();
            if (temp < 0 || temp > 255) {
                return false;
            }
        }
        return true;
    }
}
