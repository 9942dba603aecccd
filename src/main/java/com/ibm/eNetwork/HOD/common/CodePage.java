/*
 * Builds, for each session, a 256-entry table from host byte to Unicode and a 65536-entry reverse
 * table. For double-byte pages it also keeps a JDK mixed charset that converts one two-byte
 * character at a time. Conversions in both directions consult an optional user translation table
 * first, then these tables, then fallbacks. Around that sit static lookups: group lists of page
 * numbers, locale and message-key tables, default PC pages, and script classification used for
 * display width and combining marks. The constructor builds the tables through loadTables, and
 * only initCodePage rebuilds them.
 */
package com.ibm.eNetwork.HOD.common;

import java.awt.FontMetrics;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.text.Normalizer;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * The host code page of a session and what the emulator needs to know of it: single-byte
 * conversion host byte to Unicode and back (sb2uni, uni2sb), double-byte conversion for the
 * DBCS code pages (db2uni, uni2db), the language groups a code page belongs to (DBCS, BIDI,
 * Arabic, Hebrew, Thai, Lao, Vietnamese, Hindi) and the classification of the characters those
 * languages combine. The conversion tables are taken from the converters of
 * com.ibm.eNetwork.HOD.converters and otherwise from the JDK's charset of the code page; a VT
 * session (type 3) converts through its ConverterVT class.
 *
 * Session types: 1 3270 display, 2 5250 display, 3 VT, 4 CICS, 5 printer.
 */
public class CodePage {

    /**
     * Values of the session type, also read as a number from the SESSION_TYPE property; only 3
     * changes how the tables are built.
     */
    public static final int SESSION_3270 = 1;
    public static final int SESSION_5250 = 2;
    public static final int SESSION_VT = 3;

    /**
     * Group lists are searched linearly by in(). A page can sit in several lists, e.g. 420 is both
     * Arabic and BIDI and 930 both DBCS and Japan, so each test stands alone.
     */
    public static final int[] DBCSCodePages = { 930, 939, 933, 935, 937, 1364, 1371, 1388, 1390, 1399 };
    public static final int[] ArabicCodePages = { 420, 864, 1046, 1256 };
    public static final int[] HebrewCodePages = { 424, 803, 856, 862, 916, 1255, 1349 };
    public static final int[] BIDICodePages = { 420, 424, 803, 864, 916, 1046, 1255, 1256, 1349 };
    public static final int[] ThaiCodePages = { 838, 874, 1160 };
    public static final int[] VietnamCodePages = { 1130, 1164 };
    public static final int[] LaoCodePages = { 1132, 1133 };
    public static final int[] HindiCodePages = { 1137 };
    public static final int[] JapanCodePages = { 290, 930, 939, 1390, 1399 };
    public static final int[] KoreaCodePages = { 933, 1364 };
    public static final int[] ChinaCodePages = { 935, 1388 };
    public static final int[] TaiwanCodePages = { 937, 1371 };
    public static final int[] Latin1CodePages = { 37, 273, 277, 278, 280, 284, 285, 297, 500, 871, 924, 1047, 1140, 1141, 1142,
                                                  1143, 1144, 1145, 1146, 1147, 1148, 1149 };
    public static final int[] EUROCodePages = { 924, 1140, 1141, 1142, 1143, 1144, 1145, 1146, 1147, 1148, 1149, 1153, 1154,
                                                1155, 1156, 1157, 1158, 1160, 1164, 1364, 1371, 1388, 1390, 1399 };
    public static final int[] UTF8CodePages = { 1208 };

    /** The language names of the code page converter, as message keys. */
    public static final String[] CPCLangList = { "KEY_ARABIC_LANG", "KEY_HEBREW_LANG", "KEY_CENTRAL_EUROPE_LANG",
            "KEY_GREEK_LANG", "KEY_JAPANESE_LANG", "KEY_KOREAN_LANG", "KEY_RUSSIAN_LANG", "KEY_THAI_LANG",
            "KEY_TURKISH_LANG", "KEY_CHINESE_LANG", "KEY_TAIWAN_LANG", "KEY_LATIN_LANG" };

    /** Language (message key) and converter name of each code page the converter offers. */
    public static final String[][] ConverterGUICodePageList;

    /**
     * Row i holds the converter names offered for the language key CPCLangList[i], so both arrays
     * must keep the same order; a row without a matching key would make the static block below
     * fail with an index error during class initialisation.
     */
    private static final String[][] CPC_PAGES = {
            { "8859_6", "Cp1256", "Cp864", "Cp420" },
            { "8859_8", "Cp1255", "Cp862", "Cp856", "Cp424", "Cp803" },
            { "8859_2", "Cp1153", "Cp852", "Cp870" },
            { "8859_7", "Cp869", "Cp875" },
            { "Cp1390", "Cp1399", "Cp290", "Cp930", "Cp939", "Cp942" },
            { "Cp1364", "Cp933", "Cp949" },
            { "8859_5", "Cp1025", "Cp1112", "Cp1122", "Cp1123", "Cp1154", "Cp1156", "Cp1157", "Cp1158", "Cp855", "Cp866" },
            { "Cp1160", "Cp838", "Cp874" },
            { "8859_9", "Cp1026", "Cp1155", "Cp857" },
            { "Cp1381", "Cp1388", "Cp935" },
            { "Cp1371", "Cp937", "Cp948", "Cp950", "Cp964" },
            { "8859_1", "Cp037", "Cp1046", "Cp1047", "Cp1140", "Cp1141", "Cp1142", "Cp1143", "Cp1144", "Cp1145", "Cp1146",
              "Cp1147", "Cp1148", "Cp1149", "Cp273", "Cp274", "Cp275", "Cp277", "Cp278", "Cp280", "Cp284", "Cp285",
              "Cp297", "Cp437", "Cp500", "Cp850", "Cp871", "Cp924" } };

    static {
        // Flattens the rows into pairs: one pass counts the entries to size the array and the next
        // fills it, e.g. the first row becomes entries 0 to 3, {KEY_ARABIC_LANG, 8859_6} through
        // {KEY_ARABIC_LANG, Cp420}. The block must stay below CPC_PAGES because static
        // initialisers run in source order.
        int n = 0;
        for (int i = 0; i < CPC_PAGES.length; i++)
            n += CPC_PAGES[i].length;
        ConverterGUICodePageList = new String[n][];
        n = 0;
        for (int i = 0; i < CPC_PAGES.length; i++)
            for (int j = 0; j < CPC_PAGES[i].length; j++)
                ConverterGUICodePageList[n++] = new String[] { CPCLangList[i], CPC_PAGES[i][j] };
    }

    /**
     * Host code pages of the 3270 and 5250 sessions: code page, message key of its name. From the
     * code page table of the profile importer.
     */
    private static final String[][] HOST_CODE_PAGES = {
            { "037", "KEY_US" }, { "037", "KEY_BELGIUM" }, { "037", "KEY_CANADA" }, { "037", "KEY_NETHERLANDS" },
            { "037", "KEY_PORTUGAL" }, { "037", "KEY_BRAZIL" }, { "037", "KEY_BELARUS" }, { "1025", "KEY_BULGARIA" },
            { "1025", "KEY_MACEDONIA" }, { "1025", "KEY_RUSSIA" }, { "1025", "KEY_SERBIA_MONTEGRO" },
            { "1026", "KEY_TURKEY" }, { "1112", "KEY_LITHUANIA" }, { "1112", "KEY_LATVIA" }, { "1122", "KEY_ESTONIA" },
            { "1123", "KEY_UKRAINE" }, { "1140", "KEY_US_EURO" }, { "1140", "KEY_CANADA_EURO" },
            { "1140", "KEY_NETHERLANDS_EURO" }, { "1140", "KEY_PORTUGAL_EURO" }, { "1140", "KEY_BRAZIL_EURO" },
            { "1141", "KEY_AUSTRIA_EURO" }, { "1141", "KEY_GERMANY_EURO" }, { "1142", "KEY_DENMARK_EURO" },
            { "1142", "KEY_NORWAY_EURO" }, { "1143", "KEY_FINLAND_EURO" }, { "1143", "KEY_SWEDEN_EURO" },
            { "1144", "KEY_ITALY_EURO" }, { "1145", "KEY_LATIN_AMERICA_EURO" }, { "1145", "KEY_SPAIN_EURO" },
            { "1146", "KEY_UNITED_KINGDOM_EURO" }, { "1147", "KEY_FRANCE_EURO" }, { "1148", "KEY_BELGIUM_EURO" },
            { "1148", "KEY_MULTILINGUAL_EURO" }, { "1149", "KEY_ICELAND_EURO" }, { "273", "KEY_AUSTRIA" },
            { "273", "KEY_GERMANY" }, { "277", "KEY_DENMARK" }, { "277", "KEY_NORWAY" }, { "278", "KEY_FINLAND" },
            { "278", "KEY_SWEDEN" }, { "280", "KEY_ITALY" }, { "284", "KEY_LATIN_AMERICA" }, { "284", "KEY_SPAIN" },
            { "285", "KEY_UNITED_KINGDOM" }, { "297", "KEY_FRANCE" }, { "420", "KEY_ARABIC" }, { "424", "KEY_HEBREW" },
            { "500", "KEY_MULTILINGUAL" }, { "803", "KEY_HEBREW_OLD" }, { "870", "KEY_BOSNIA_HERZEGOVINA" },
            { "870", "KEY_CROATIA" }, { "870", "KEY_CZECH" }, { "870", "KEY_HUNGARY" }, { "870", "KEY_POLAND" },
            { "870", "KEY_ROMANIA" }, { "870", "KEY_SLOVAKIA" }, { "870", "KEY_SLOVENIA" }, { "871", "KEY_ICELAND" },
            { "875", "KEY_GREECE" }, { "924", "KEY_MULTILINGUAL_ISO_EURO" }, { "930", "KEY_JAPAN_KATAKANA" },
            { "930", "KEY_JAPAN_KATAKANA_EX" }, { "939", "KEY_JAPAN_ENGLISH" }, { "939", "KEY_JAPAN_ENGLISH_EX" },
            { "937", "KEY_ROC" }, { "937", "KEY_ROC_EX" }, { "933", "KEY_KOREA" }, { "933", "KEY_KOREA_EX" },
            { "1388", "KEY_PRC" }, { "1388", "KEY_PRC_EX" }, { "1130", "KEY_VIETNAMESE" },
            { "1164", "KEY_VIETNAMESE_EURO" }, { "1132", "KEY_LAO_LANG" }, { "1153", "KEY_CROATIA_EURO" },
            { "1153", "KEY_CZECH_EURO" }, { "1153", "KEY_HUNGARY_EURO" }, { "1153", "KEY_POLAND_EURO" },
            { "1153", "KEY_ROMANIA_EURO" }, { "1153", "KEY_SLOVAKIA_EURO" }, { "1153", "KEY_SLOVENIA_EURO" },
            { "1154", "KEY_BULGARIA_EURO" }, { "1154", "KEY_BELARUS_EURO" }, { "1154", "KEY_MACEDONIA_EURO" },
            { "1154", "KEY_RUSSIA_EURO" }, { "1154", "KEY_SERBIA_MONTEGRO_EURO" }, { "1155", "KEY_TURKEY_EURO" },
            { "1156", "KEY_LITHUANIA_EURO" }, { "1156", "KEY_LATVIA_EURO" }, { "1157", "KEY_ESTONIA_EURO" },
            { "1158", "KEY_UKRAINE_EURO" }, { "1160", "KEY_THAI_EURO" }, { "838", "KEY_THAI" },
            { "1364", "KEY_KOREA_EURO" }, { "1371", "KEY_ROC_EURO" }, { "1390", "KEY_JAPAN_KATAKANA_EX_EURO" },
            { "1399", "KEY_JAPAN_LATIN_EXTENDED" } };

    /** VT code pages: code page, message key. From the profile importer's VT table. */
    private static final String[][] VT_CODE_PAGES = {
            { "1100", "KEY_US" }, { "1011", "KEY_GERMAN" }, { "1012", "KEY_ITALIAN" }, { "1020", "KEY_FRENCH/CANADIAN" },
            { "1021", "KEY_SWISS" }, { "1023", "KEY_SPANISH" }, { "1101", "KEY_BRITISH" }, { "1103", "KEY_FINNISH" },
            { "1104", "KEY_FRENCH" }, { "1105", "KEY_NORWEGIAN/DANISH" }, { "1106", "KEY_SWEDISH" } };

    /** Host code page of a locale: language or language_COUNTRY, code page. */
    private static final String[][] LOCALE_CODE_PAGES = {
            { "en_GB", "285" }, { "en_IE", "285" }, { "de", "273" }, { "da", "277" }, { "no", "277" }, { "nb", "277" },
            { "fi", "278" }, { "sv", "278" }, { "it", "280" }, { "es", "284" }, { "fr", "297" }, { "fr_BE", "500" },
            { "fr_CH", "500" }, { "de_CH", "500" }, { "is", "871" }, { "ar", "420" }, { "iw", "424" }, { "he", "424" },
            { "cs", "870" }, { "hu", "870" }, { "pl", "870" }, { "ro", "870" }, { "sk", "870" }, { "sl", "870" },
            { "hr", "870" }, { "el", "875" }, { "ru", "1025" }, { "bg", "1025" }, { "mk", "1025" }, { "sr", "1025" },
            { "be", "1025" }, { "uk", "1123" }, { "tr", "1026" }, { "lt", "1112" }, { "lv", "1112" }, { "et", "1122" },
            { "th", "838" }, { "ja", "930" }, { "ko", "933" }, { "zh_TW", "937" }, { "zh_HK", "937" }, { "zh", "1388" },
            { "vi", "1130" }, { "lo", "1132" } };

    /**
     * Static, so one level is shared by every CodePage; here it is only stored and returned.
     */
    private static int traceLevel = 0;

    /** True when 1399 is converted by the CDRA tables (HODCDRA1399 parameter). */
    public boolean bUseHODCDRA1399 = false;

    /**
     * The page as a padded string such as "037"; cp holds the same page as a number and drives
     * every group test.
     */
    private String codePage;
    private int cp;
    private int sessionType;
    private boolean needFTTable;
    /**
     * When true, loadVT leaves the VT converter out and the byte table stays the identity.
     */
    private boolean vtUTF8;
    private boolean accentedCharacters;
    private boolean fullUnicodeDS;
    private boolean unicodeDataStream;
    private boolean sosiDisplay = false;
    private boolean altView = false;
    private boolean japanIBMSelected = false;
    /**
     * Null means getPCCodePage falls back to the default printer page.
     */
    private String pcCodePage;
    private Object udc;
    private FontMetrics fontMetrics;

    /**
     * Indexed by host byte 0 to 255. It is always filled, with the identity mapping when no
     * converter table is found.
     */
    private char[] toUni;
    /**
     * Indexed by the Unicode char; fromUniMapped separates a real mapping from the default 0,
     * since byte 0 is itself a valid result.
     */
    private byte[] fromUniBytes;
    private boolean[] fromUniMapped;
    /**
     * Set only for VT sessions that are not UTF-8 and whose converter class loaded; uni2sb turns
     * to it for characters the byte table lacks.
     */
    private ConverterBase vtConverter;
    /**
     * Null for single-byte pages or when the runtime lacks a matching charset; every double-byte
     * method checks it first.
     */
    private Charset dbcsCharset;

    /** The user's translation table of the session (entries of acs.TranslationTable), or null. */
    private java.util.Vector translationTable;

    /**
     * These constructors leave the data stream and character flags false; only the Properties form
     * reads them.
     */
    public CodePage(int codePage, int sessionType) {
        this(false, codePage, sessionType, false);
    }

    public CodePage(int codePage, int sessionType, boolean needFTTable) {
        this(false, codePage, sessionType, needFTTable);
    }

    public CodePage(boolean isVTUTF8, int codePage, int sessionType) {
        this(isVTUTF8, codePage, sessionType, false);
    }

    /** From session properties: SESSION_CODE_PAGE, SESSION_TYPE, codePageKey, unicodeDataStreamEnabled. */
    public CodePage(Properties p, boolean needFTTable) {
        // The delegated constructor has already built the tables when these flags are set, and
        // loadTables reads none of them. Example: SESSION_TYPE 2 with SESSION_CODE_PAGE 273 gives
        // a 5250 session on page 273; a missing or unparseable type counts as 3270.
        this(isVTUTF8(p), codePageOf(p), parseInt(p.getProperty("SESSION_TYPE"), SESSION_3270), needFTTable);
        unicodeDataStream = "true".equalsIgnoreCase(p.getProperty("unicodeDataStreamEnabled"));
        accentedCharacters = "true".equalsIgnoreCase(p.getProperty("accentedCharacters"));
        fullUnicodeDS = "true".equalsIgnoreCase(p.getProperty("fullUnicodeDS"));
        bUseHODCDRA1399 = "true".equalsIgnoreCase(p.getProperty("HODCDRA1399"));
    }

    /**
     * Fields are set before loadTables, which reads cp, sessionType, vtUTF8 and the padded
     * codePage.
     */
    private CodePage(boolean isVTUTF8, int codePage, int sessionType, boolean needFTTable) {
        this.vtUTF8 = isVTUTF8;
        this.cp = codePage;
        this.sessionType = sessionType;
        this.needFTTable = needFTTable;
        this.codePage = pad(codePage);
        loadTables();
    }

    private static boolean isVTUTF8(Properties p) {
        // Uses exact string comparison, so both properties must be present and written without
        // spaces.
        return "3".equals(p.getProperty("SESSION_TYPE")) && "5".equals(p.getProperty("SESSION_VT_TERMINAL_TYPE"));
    }

    private static int codePageOf(Properties p) {
        String type = p.getProperty("SESSION_TYPE", "1");
        // For a non-VT session the KEY_JAPAN_KATAKANA key forces page 290 whatever
        // SESSION_CODE_PAGE says; otherwise a missing or unparseable page defaults to 1100 for VT
        // and 37 for the rest.
        if (!type.equals("3") && "KEY_JAPAN_KATAKANA".equals(p.getProperty("codePageKey", "")))
            return 290;
        return parseInt(p.getProperty("SESSION_CODE_PAGE"), type.equals("3") ? 1100 : 37);
    }

    /**
     * Trims before parsing, so " 37 " gives 37; null or non-numeric text gives the default.
     */
    private static int parseInt(String s, int def) {
        if (s == null)
            return def;
        try {
            return Integer.parseInt(s.trim());
        }
        catch (NumberFormatException e) {
            return def;
        }
    }

    /** The code page as the files name it: at least three digits ("037"). */
    private static String pad(int cp) {
        String s = String.valueOf(cp);
        // Example: 37 gives "037", and 1141 stays "1141".
        while (s.length() < 3)
            s = "0" + s;
        return s;
    }

    private static int number(String s) {
        if (s == null)
            return -1;
        StringBuffer b = new StringBuffer();
        // Keeps only the first run of digits: "Cp1141" gives 1141 and "x12y34" gives 12, while
        // text without digits gives -1, which is in no group list.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c))
                b.append(c);
            else if (b.length() > 0)
                break;
        }
        return (b.length() == 0) ? -1 : Integer.parseInt(b.toString());
    }

    private static boolean in(int[] list, int cp) {
        for (int i = 0; i < list.length; i++)
            if (list[i] == cp)
                return true;
        return false;
    }

    private static boolean in(int[] list, String cp) {
        // Lets the static group tests accept "930", "Cp930" or "037" alike.
        return in(list, number(cp));
    }

    // ---- tables ----

    /** The single-byte host code page of a DBCS code page's one-byte part. */
    private static int sbcsPartOf(int cp) {
        // Pages without a separate single-byte part map to themselves; e.g. 1399 gives 1027 and
        // 1141 stays 1141.
        switch (cp) {
        case 930: case 1390: return 290;
        case 939: case 1399: return 1027;
        case 933: case 1364: return 833;
        case 935: case 1388: return 836;
        case 937: case 1371: return 37;
        default: return cp;
        }
    }

    /** The JDK's mixed charset nearest to a DBCS code page. */
    private static String dbcsCharsetOf(int cp) {
        // Pages that share a case share one JDK charset, e.g. 1390 uses the same one as 930; every
        // other page gets null and so no double-byte conversion.
        switch (cp) {
        case 930: case 1390: return "x-IBM930";
        case 939: case 1399: return "x-IBM939";
        case 933: return "x-IBM933";
        case 1364: return "x-IBM1364";
        case 935: case 1388: return "x-IBM935";
        case 937: case 1371: return "x-IBM937";
        default: return null;
        }
    }

    private void loadTables() {
        // VT sessions take their single-byte table from a ConverterVT class and never get a
        // double-byte charset.
        if (sessionType == SESSION_VT) {
            loadVT();
            return;
        }
        HODByteToCharConverter b2c = null;
        try {
            // The converter is asked for the single-byte part, so a DBCS page such as 930 loads
            // the 290 table.
            b2c = HODByteToCharConverter.getConverter(pad(sbcsPartOf(cp)));
        }
        catch (HODUnsupportedCodepageException e) {
        }
        // A missing converter, or one without a table, falls back to the 037 table, and failing
        // that to the identity table.
        if (b2c == null || b2c.byteToCharTable == null) {
            try {
                b2c = HODByteToCharConverter.getConverter("037");
            }
            catch (HODUnsupportedCodepageException e) {
            }
        }
        // Cloned so that later changes to this table do not reach the converter's array.
        toUni = (b2c != null && b2c.byteToCharTable != null) ? b2c.byteToCharTable.clone() : identity();
        buildReverse();
        String dn = dbcsCharsetOf(cp);
        // Set only when the runtime supports the charset; otherwise dbcsCharset stays null and
        // double-byte calls return their substitutes.
        if (dn != null && Charset.isSupported(dn))
            dbcsCharset = Charset.forName(dn);
    }

    private void loadVT() {
        if (!vtUTF8) {
            // The class name joins the padded page, e.g. ConverterVT1100, and fakeConstructor is
            // given the same name after loading; anything that is not a ConverterBase is ignored.
            Object o = ConverterLoader.load("ConverterVT" + codePage);
            if (o instanceof ConverterBase) {
                vtConverter = (ConverterBase) o;
                vtConverter.fakeConstructor("ConverterVT" + codePage);
            }
        }
        toUni = identity();
        if (vtConverter != null) {
            // Each byte's Unicode value comes from the converter, its short result taken as a
            // char.
            for (int i = 0; i < 256; i++)
                toUni[i] = (char) vtConverter.convSB2UNI((short) i);
        }
        buildReverse();
    }

    private static char[] identity() {
        char[] t = new char[256];
        for (int i = 0; i < 256; i++)
            t[i] = (char) i;
        return t;
    }

    private void buildReverse() {
        // Full-range tables indexed by char, rebuilt from toUni each time the tables load.
        fromUniBytes = new byte[65536];
        fromUniMapped = new boolean[65536];
        // Walking from 255 down means that when two bytes give the same char, the lowest byte is
        // written last and wins. Bytes mapped to U+FFFD are skipped, so the replacement character
        // gets no host byte.
        for (int i = 255; i >= 0; i--) {
            char c = toUni[i];
            if (c != '\uFFFD') {
                fromUniBytes[c] = (byte) i;
                fromUniMapped[c] = true;
            }
        }
    }

    // ---- single byte ----

    /**
     * Gives the session the user's translation table: its display entries change what host bytes
     * show, its keyboard entries what typed characters send.
     */
    public void setTranslationTable(java.util.Vector table) {
        // An empty table counts as none. The vector itself is kept, not copied, so later changes
        // by the caller take effect.
        translationTable = (table == null || table.isEmpty()) ? null : table;
    }

    /** Host byte to Unicode. */
    public short sb2uni(short b) {
        // A display entry of the translation table overrides the page table; -1 means there is no
        // entry.
        if (translationTable != null) {
            short t = com.ibm.eNetwork.HOD.acs.TranslationTable.getDisplayValue(translationTable, (short) (b & 0xff));
            if (t != -1)
                return t;
        }
        // Masking turns a sign-extended byte into a valid index, e.g. (short) -63 gives 0xC1.
        return (short) toUni[b & 0xff];
    }

    /** Unicode to host byte; a character the page lacks gives the substitute ('?' of the page). */
    public short uni2sb(short u) {
        // Order: user keyboard entry, reverse table, VT converter, the page's own '?' byte, and
        // last the fixed byte 0x6f when even '?' has no mapping; masking keeps table results in 0
        // to 255 rather than negative.
        char c = (char) u;
        if (translationTable != null) {
            short t = com.ibm.eNetwork.HOD.acs.TranslationTable.getKeyboardValue(translationTable, c);
            if (t != -1)
                return t;
        }
        if (fromUniMapped[c])
            return (short) (fromUniBytes[c] & 0xff);
        if (vtConverter != null)
            return vtConverter.convUNI2SB(u);
        if (fromUniMapped['?'])
            return (short) (fromUniBytes['?'] & 0xff);
        return 0x6f;
    }

    public boolean canConvertCharToByte(char c) {
        // Tries the single-byte mapping first, then the double-byte charset, with a fresh encoder
        // on each call because encoders hold state and are not thread-safe.
        if (fromUniMapped[c])
            return true;
        if (dbcsCharset != null)
            return dbcsCharset.newEncoder().canEncode(c);
        return false;
    }

    public boolean canConvertCharToByte(char high, char low) {
        if (dbcsCharset == null)
            return false;
        // A surrogate pair can only be converted through the double-byte charset.
        return dbcsCharset.newEncoder().canEncode(new String(new char[] { high, low }));
    }

    public boolean isValidChar(char c) {
        return canConvertCharToByte(c);
    }

    public char toUpper(char c) {
        char u = Character.toUpperCase(c);
        // Returns upper case only when the page can send it; e.g. 'ÿ' upper-cases to U+0178, and a
        // page without that character keeps 'ÿ'.
        return (u != c && canConvertCharToByte(u)) ? u : c;
    }

    public boolean hasMicroSymbol() {
        // Looks only at the single-byte table, not at the double-byte charset.
        return fromUniMapped['\u00b5'];
    }

    /** Converts host bytes to Unicode chars. */
    public char[] convBuffByte2Char(byte[] b, int off, int len) {
        // Reads toUni directly, so a translation table does not apply here as it does in sb2uni;
        // off + len must lie within b.
        char[] r = new char[len];
        for (int i = 0; i < len; i++)
            r[i] = toUni[b[off + i] & 0xff];
        return r;
    }

    // ---- double byte ----

    private synchronized CharsetDecoder dbcsDecoder() {
        // Makes a new decoder on each call. REPLACE makes bad or unmapped input decode to the
        // decoder's replacement instead of throwing. Callers must already have checked
        // dbcsCharset.
        return dbcsCharset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    /** The Unicode of a host double-byte character (two bytes), or 0 when it has none. */
    public short db2uni(byte[] b) {
        return db2uni(b, false);
    }

    /**
     * As db2uni; for a character beyond the BMP the high surrogate is given when high is true,
     * else the low one.
     */
    public short db2uni(byte[] b, boolean high) {
        // A translation table entry for the two bytes wins over the charset.
        if (translationTable != null && b != null && b.length >= 2) {
            short t = com.ibm.eNetwork.HOD.acs.TranslationTable.getDBCSDisplayValue(translationTable, b);
            if (t != -1)
                return t;
        }
        if (dbcsCharset == null || b == null || b.length < 2)
            return 0;
        // The JDK mixed charsets start in single-byte mode, so the pair is framed by shift-out
        // (0x0e) and shift-in (0x0f) to be read as one double-byte character; unframed, the bytes
        // would decode as two single-byte characters.
        byte[] in = { 0x0e, b[0], b[1], 0x0f };
        try {
            CharBuffer cb = dbcsDecoder().decode(ByteBuffer.wrap(in));
            // An empty result gives 0; under REPLACE an unmappable pair decodes to the replacement
            // character, not to 0.
            if (cb.remaining() == 0)
                return 0;
            char c = cb.get(0);
            // A character outside the BMP decodes to two chars, and high picks which half is
            // returned.
            if (Character.isHighSurrogate(c) && cb.remaining() > 1)
                return (short) (high ? c : cb.get(1));
            return (short) c;
        }
        catch (Exception e) {
            return 0;
        }
    }

    /** The two host bytes of a Unicode character; the page's DBCS substitute when it has none. */
    public byte[] uni2db(short u) {
        // Keyboard entries of the translation table take precedence over the charset.
        if (translationTable != null) {
            byte[] t = com.ibm.eNetwork.HOD.acs.TranslationTable.getDBCSKeyboardValue(translationTable, (char) u);
            if (t != null)
                return t;
        }
        return encodeDBCS(String.valueOf((char) u));
    }

    /** As uni2db for the character that high and low make. */
    public byte[] uni2db(short high, short low) {
        return encodeDBCS(new String(new char[] { (char) high, (char) low }));
    }

    private byte[] encodeDBCS(String s) {
        // This pair is returned whenever the charset is missing, cannot encode the text, or yields
        // no double-byte part.
        byte[] sub = { (byte) 0xfe, (byte) 0xfe };
        if (dbcsCharset == null)
            return sub;
        try {
            CharsetEncoder enc = dbcsCharset.newEncoder();
            if (!enc.canEncode(s))
                return sub;
            ByteBuffer bb = enc.encode(CharBuffer.wrap(s));
            byte[] all = new byte[bb.remaining()];
            bb.get(all);
            // Mixed output: SO, two bytes, SI.
            for (int i = 0; i + 2 < all.length; i++) {
                // The first shift-out with two bytes after it marks the double-byte character,
                // e.g. output {0x0e, h, l, 0x0f} yields {h, l}; a character the charset writes as
                // one byte has no shift-out and gets the substitute.
                if (all[i] == 0x0e)
                    return new byte[] { all[i + 1], all[i + 2] };
            }
            return sub;
        }
        catch (Exception e) {
            return sub;
        }
    }

    /** True when the two bytes are a host double-byte character (neither byte below 0x40). */
    public boolean IsDBCSEBCDICChar(byte[] b) {
        if (b == null || b.length < 2)
            return false;
        int b1 = b[0] & 0xff, b2 = b[1] & 0xff;
        // Both bytes must be 0x40, or both must lie in 0x41 to 0xfe: {0x41, 0xfe} passes, while
        // {0x40, 0x41}, {0xff, 0x41} and {0x3f, 0x50} fail.
        if (b1 == 0x40 && b2 == 0x40)
            return true;
        return b1 >= 0x41 && b1 <= 0xfe && b2 >= 0x41 && b2 <= 0xfe;
    }

    /** The PC code page of a DBCS host page's printer output. */
    private String pcDBCSCharset() {
        // For Japan, setJapanIBMSelected chooses between two charsets; pages outside the four
        // groups get null and are left unconverted.
        if (IsJapan())
            return japanIBMSelected ? "x-IBM943" : "Shift_JIS";
        if (IsKorea())
            return "x-IBM949";
        if (IsChina())
            return "GBK";
        if (IsTaiwan())
            return "x-IBM950";
        return null;
    }

    /** Converts host double-byte characters in place to the PC double-byte code of the page. */
    public void convDBBuffH2P(byte[] buf, int off, int len) {
        String pc = pcDBCSCharset();
        if (pc == null || !Charset.isSupported(pc))
            return;
        Charset pcs = Charset.forName(pc);
        // Walks whole pairs from off, so with an odd len the last byte is left alone. A pair is
        // overwritten only when it has a character that the PC charset writes as exactly two
        // bytes; otherwise the host bytes stay.
        for (int i = off; i + 1 < off + len; i += 2) {
            short u = db2uni(new byte[] { buf[i], buf[i + 1] });
            byte[] out = String.valueOf((char) u).getBytes(pcs);
            if (u != 0 && out.length == 2) {
                buf[i] = out[0];
                buf[i + 1] = out[1];
            }
        }
    }

    /** Converts host single-byte characters in place to the PC code of the page. */
    public void convBuffH2P(byte[] buf, int off, int len) {
        String pc = getDefaultPrinterCodePage();
        // lookupCharset may give null, in which case the buffer is left untouched.
        Charset pcs = HODByteToCharConverter.lookupCharset(pc);
        if (pcs == null)
            return;
        for (int i = off; i < off + len; i++) {
            // Uses toUni without the translation table; a byte is replaced only when its character
            // encodes to exactly one PC byte.
            byte[] out = String.valueOf(toUni[buf[i] & 0xff]).getBytes(pcs);
            if (out.length == 1)
                buf[i] = out[0];
        }
    }

    /** Converts host single-byte characters to GB18030 into out; returns the bytes written. */
    public int convBuffH2GB(byte[] in, int off, int len, byte[] out) {
        byte[] gb = new String(convBuffByte2Char(in, off, len)).getBytes(Charset.forName("GB18030"));
        // Output longer than out is cut at out.length, and the return value is the number of bytes
        // copied.
        int n = Math.min(gb.length, out.length);
        System.arraycopy(gb, 0, out, 0, n);
        return n;
    }

    /** Converts host double-byte characters to GB18030 into out; returns the bytes written. */
    public int convDBBuffH2GB(byte[] in, int off, int len, byte[] out) {
        StringBuffer s = new StringBuffer();
        for (int i = off; i + 1 < off + len; i += 2) {
            short u = db2uni(new byte[] { in[i], in[i + 1] });
            // A pair with no character becomes the ideographic space U+3000 rather than being
            // dropped.
            s.append((char) (u == 0 ? '\u3000' : u));
        }
        byte[] gb = s.toString().getBytes(Charset.forName("GB18030"));
        int n = Math.min(gb.length, out.length);
        System.arraycopy(gb, 0, out, 0, n);
        return n;
    }

    // Graphic character set global ids as the host asks for them in a query reply: two bytes of
    // GCSID followed by two bytes of code page.
    private static byte[] gid(int gcsid, int cpid) {
        // Each id goes out as two big-endian bytes, keeping only the low 16 bits; e.g. gid(0x04ff,
        // 930) gives {0x04, 0xff, 0x03, 0xa2}.
        return new byte[] { (byte) (gcsid >> 8), (byte) gcsid, (byte) (cpid >> 8), (byte) cpid };
    }

    public byte[] getSBGID() {
        // The code page id is the single-byte part, e.g. 939 reports 1027; the GCSID depends only
        // on whether this is a DBCS session.
        return gid(IsDBCSsession() ? 0x04ff : 0x02b9, sbcsPartOf(cp));
    }

    public byte[] getDBGID() {
        // Unlike getSBGID, this reports the full page number, not its single-byte part.
        return gid(0x04ff, cp);
    }

    /** The DBCS section of the character set query reply: the double-byte code page id. */
    public byte[] getDBCSSection() {
        // Example: page 1390 gives {0x80, 0x00, 0x05, 0x6e}.
        return new byte[] { (byte) 0x80, 0x00, (byte) (cp >> 8), (byte) cp };
    }

    // ---- this session ----

    public String getCodePage() {
        return codePage;
    }

    public int getSessionType() {
        return sessionType;
    }

    public boolean IsDBCSsession() {
        // A VT session never counts as DBCS, even when its page number is in the list; the other
        // group tests ignore the session type.
        return in(DBCSCodePages, cp) && sessionType != SESSION_VT;
    }

    public boolean IsArabic() {
        return in(ArabicCodePages, cp);
    }

    public boolean IsHebrew() {
        return in(HebrewCodePages, cp);
    }

    public boolean IsBIDIsession() {
        return in(BIDICodePages, cp);
    }

    public boolean IsTHAIsession() {
        return in(ThaiCodePages, cp);
    }

    public boolean IsVietnamSession() {
        return in(VietnamCodePages, cp);
    }

    public boolean IsLaoSession() {
        return in(LaoCodePages, cp);
    }

    public boolean isHindisession() {
        return in(HindiCodePages, cp);
    }

    public boolean IsJapan() {
        return in(JapanCodePages, cp);
    }

    public boolean IsKorea() {
        return in(KoreaCodePages, cp);
    }

    public boolean IsChina() {
        return in(ChinaCodePages, cp);
    }

    public boolean IsTaiwan() {
        return in(TaiwanCodePages, cp);
    }

    public boolean IsJapanUnicodePage() {
        return cp == 1390 || cp == 1399;
    }

    public boolean IsTaiwan1371() {
        return cp == 1371;
    }

    public boolean IsKorea1364() {
        return cp == 1364;
    }

    public boolean IsChina1388() {
        return cp == 1388;
    }

    public boolean isUnicodeDataStream() {
        return unicodeDataStream;
    }

    public boolean getAccentedCharactersEnabled() {
        return accentedCharacters;
    }

    public boolean getFullUnicodeDSEnabled() {
        return fullUnicodeDS;
    }

    public void toggleSOSIDisp() {
        sosiDisplay = !sosiDisplay;
    }

    public boolean isSOSIDisp() {
        return sosiDisplay;
    }

    public void toggleAltView() {
        altView = !altView;
    }

    public boolean isAltView() {
        return altView;
    }

    private boolean japanJISOrder = true;

    /**
     * Japanese printing: true for the JIS X 0208 (1983 and later) code order of kanji, false for
     * the old JIS C 6226-1978 order (the PDT's OLD_JIS? parameter). Printers read it with
     * isJapanJISOrder(); the code page's own tables do not change.
     */
    public void setJapanJISOrder(boolean newOrder) {
        japanJISOrder = newOrder;
    }

    public boolean isJapanJISOrder() {
        return japanJISOrder;
    }

    public void setJapanIBMSelected(boolean b) {
        japanIBMSelected = b;
    }

    public Object getUDC() {
        return udc;
    }

    public FontMetrics getFontMetrics() {
        return fontMetrics;
    }

    public void setFontMetrics(FontMetrics fm) {
        fontMetrics = fm;
    }

    /** The Indic table host byte to ISCII-like PC byte: the host page's Unicode values. */
    public short[] getIndE2ATable() {
        // Builds a fresh copy on each call; characters above U+7FFF become negative shorts.
        short[] t = new short[256];
        for (int i = 0; i < 256; i++)
            t[i] = (short) toUni[i];
        return t;
    }

    // ---- PC code pages ----

    /** The PC code page printing and file transfer use by default for this host page. */
    public String getDefaultPrinterCodePage() {
        // Group checks come first, then single pages by number; every other page, including the
        // Latin-1 ones, gets "850", while e.g. 1153 gives "852" and 1164 gives "1258".
        if (IsJapan())
            return "943";
        if (IsKorea())
            return "949";
        if (IsChina())
            return "1386";
        if (IsTaiwan())
            return "950";
        if (IsTHAIsession())
            return "874";
        if (in(ArabicCodePages, cp))
            return "864";
        if (in(HebrewCodePages, cp))
            return "862";
        switch (cp) {
        case 870: case 1153: return "852";
        case 875: return "869";
        case 1025: case 1154: return "866";
        case 1026: case 1155: return "857";
        case 1112: case 1156: case 1122: case 1157: return "775";
        case 1123: case 1158: return "1125";
        case 1130: case 1164: return "1258";
        default: return "850";
        }
    }

    /** Rebuilds the tables, with or without the file transfer table. */
    public void initCodePage(boolean needFTTable) {
        // Rebuilds the byte tables only; the translation table, the PC code page and the flags
        // keep their values.
        this.needFTTable = needFTTable;
        loadTables();
    }

    /**
     * A host byte in the PC code page of this session (getPCCodePage()): the byte's Unicode
     * character encoded by the JDK charset "Cp" + PC code page; the Unicode character itself when
     * the JDK has no such charset or cannot encode it.
     */
    public char ebc2asc(short b) {
        // sb2uni applies the translation table first. A PC page "850" looks up the charset named
        // Cp850, and a one-byte result comes back as a char from 0 to 255.
        char u = (char) sb2uni(b);
        try {
            // An unknown charset name throws and is caught below; a character that encodes to two
            // bytes also keeps its Unicode value.
            java.nio.charset.CharsetEncoder enc = java.nio.charset.Charset.forName("Cp" + getPCCodePage().trim()).newEncoder();
            if (enc.canEncode(u)) {
                java.nio.ByteBuffer bb = enc.encode(java.nio.CharBuffer.wrap(new char[] { u }));
                if (bb.remaining() == 1)
                    return (char) (bb.get() & 0xff);
            }
        } catch (Exception e) {
            // no such charset: keep the Unicode character
        }
        return u;
    }

    /**
     * The character set id (GCSGID) and code page id (CPGID) of the host code page, as the 5250
     * NEW-ENVIRON CHARSET and CODEPAGE values: {charset, codepage}. The code page id is the
     * single-byte part of the session's code page. The character set is 697 (full Latin-1) for the
     * country extended Latin-1 pages, 695 (Latin-1 with euro) for their euro forms; for other pages
     * 65535 (all characters of the code page; NVT5250 sends it on as its AS/400 replacement).
     */
    public String[] getHostCodePage_CharSet() {
        int sb = sbcsPartOf(cp);
        String charSet = "65535";
        // Examples: 37 gives {"697", "37"}, 1141 gives {"695", "1141"}, and 930 uses its part 290,
        // giving {"65535", "290"}; the number carries no leading zeros.
        switch (sb) {
        case 37: case 273: case 277: case 278: case 280: case 284: case 285: case 297: case 500: case 871:
            charSet = "697";
            break;
        case 1140: case 1141: case 1142: case 1143: case 1144: case 1145: case 1146: case 1147:
        case 1148: case 1149:
            charSet = "695";
            break;
        default:
            break;
        }
        return new String[] { charSet, String.valueOf(sb) };
    }

    public String[] listPCCodePage() {
        // The default comes first and can repeat a later entry, e.g. "850" for Latin pages.
        return new String[] { getDefaultPrinterCodePage(), "437", "850", "1252" };
    }

    public boolean isValidPCCodePage(String pc) {
        if (pc == null)
            return false;
        // The input is trimmed before comparison.
        String[] l = listPCCodePage();
        for (int i = 0; i < l.length; i++)
            if (l[i].equals(pc.trim()))
                return true;
        return false;
    }

    public void setPCCodePage(String pc) {
        // Stored as given without checking; validity is a separate question for isValidPCCodePage.
        pcCodePage = pc;
    }

    public String getPCCodePage() {
        return (pcCodePage == null) ? getDefaultPrinterCodePage() : pcCodePage;
    }

    // ---- code page groups (static) ----

    public static boolean isDBCSCodePage(String cp) {
        return in(DBCSCodePages, cp);
    }

    public static boolean isARABICCodePage(String cp) {
        return in(ArabicCodePages, cp);
    }

    public static boolean isHEBREWCodePage(String cp) {
        return in(HebrewCodePages, cp);
    }

    public static boolean isBIDICodePage(String cp) {
        return in(BIDICodePages, cp);
    }

    public static boolean isTHAICodePage(String cp) {
        return in(ThaiCodePages, cp);
    }

    public static boolean isVietnamCodePage(String cp) {
        return in(VietnamCodePages, cp);
    }

    public static boolean isLaoCodePage(String cp) {
        return in(LaoCodePages, cp);
    }

    public static boolean isHindiCodePage(String cp) {
        return in(HindiCodePages, cp);
    }

    public static boolean isJAPANCodePage(String cp) {
        return in(JapanCodePages, cp);
    }

    public static boolean isKOREACodePage(String cp) {
        return in(KoreaCodePages, cp);
    }

    public static boolean isCHINACodePage(String cp) {
        return in(ChinaCodePages, cp);
    }

    public static boolean isTAIWANCodePage(String cp) {
        return in(TaiwanCodePages, cp);
    }

    public static boolean isLatin1CodePage(String cp) {
        return in(Latin1CodePages, cp);
    }

    public static boolean isEUROCodePage(String cp) {
        return in(EUROCodePages, cp);
    }

    public static boolean isValidUTF8CodePage(String cp) {
        return in(UTF8CodePages, cp);
    }

    /**
     * The subpackage of com.ibm.eNetwork.HOD.converters that holds a code page's converters, or
     * null for the pages converted in the converters package itself.
     */
    public static String getCodepagePackage(String codePage) {
        // Parsed through number(), so "Cp1141" and "1141" reach the same case; 37, and any page
        // not listed, gives null.
        switch (number(codePage)) {
        case 273: case 280: case 284: case 297: case 1141: case 1144: case 1145: case 1147: case 220: case 860:
            return "onea";
        case 277: case 278: case 871: case 1142: case 1143: case 1149: case 865:
            return "oneb";
        case 1025: case 1112: case 1122: case 1123: case 1154: case 1156: case 1157: case 1158:
            return "ru";
        case 838: case 874: case 1160:
            return "th";
        case 424: case 803: case 916: case 1349: case 862: case 856:
            return "he";
        case 290: case 930: case 939: case 942: case 943: case 1390: case 1399:
            return "ja";
        case 933: case 1364: case 949:
            return "ko";
        case 935: case 1381: case 1386: case 1388:
            return "zh";
        case 937: case 1371: case 948: case 950: case 964:
            return "zh_TW";
        default:
            return null;
        }
    }

    /** Code pages of a session type ("1" 3270, "2" 5250, "3" VT, ...): message key to code page. */
    public static Properties codePagesMap(String sessionType) {
        Properties p = new Properties();
        // Any session type other than "3" uses the host table.
        String[][] table = "3".equals(sessionType) ? VT_CODE_PAGES : HOST_CODE_PAGES;
        for (int i = 0; i < table.length; i++) {
            // Keys become the message keys and values the page strings as written, e.g.
            // KEY_GERMANY maps to "273"; if a key were repeated, the first entry would stay.
            if (!p.containsKey(table[i][1]))
                p.put(table[i][1], table[i][0]);
        }
        return p;
    }

    /**
     * As codePagesMap; withDBCS false leaves the double-byte pages out, withEuro false the euro
     * pages.
     */
    public static Properties codePagesMap(String sessionType, boolean withDBCS, boolean withEuro) {
        Properties p = codePagesMap(sessionType);
        if (!withDBCS || !withEuro) {
            // Keys are copied out first because removing entries while iterating the key set would
            // throw ConcurrentModificationException. Example: withEuro false drops
            // KEY_GERMANY_EURO (1141) but keeps KEY_GERMANY (273).
            Object[] keys = p.keySet().toArray();
            for (int i = 0; i < keys.length; i++) {
                String cp = p.getProperty((String) keys[i]);
                if ((!withDBCS && isDBCSCodePage(cp)) || (!withEuro && isEUROCodePage(cp)))
                    p.remove(keys[i]);
            }
        }
        return p;
    }

    /** The code pages of a VT UTF-8 session. */
    public static Properties UTF8codePagesMap() {
        Properties p = new Properties();
        p.put("KEY_UTF8", "1208");
        return p;
    }

    public static String getLocaleBasedCodePage(String sessionType) {
        // VT sessions always start with 1100.
        if ("3".equals(sessionType))
            return "1100";
        Locale l = HODLocaleInfo.getCurrentLocale();
        String full = l.getLanguage() + "_" + l.getCountry();
        // Tries an exact language_COUNTRY match first, then the language alone: de_CH gives "500",
        // de_AT falls through to "de" and gives "273", and an unlisted language gives "037".
        for (int i = 0; i < LOCALE_CODE_PAGES.length; i++)
            if (LOCALE_CODE_PAGES[i][0].equals(full))
                return LOCALE_CODE_PAGES[i][1];
        for (int i = 0; i < LOCALE_CODE_PAGES.length; i++)
            if (LOCALE_CODE_PAGES[i][0].equals(l.getLanguage()))
                return LOCALE_CODE_PAGES[i][1];
        return "037";
    }

    public static String getLocaleBasedUTF8CodePage(String sessionType) {
        return "1208";
    }

    /** The message key of the locale's code page (see codePagesMap). */
    public static String getLocaleBasedCodePageKey(String sessionType) {
        String cp = getLocaleBasedCodePage(sessionType);
        String[][] table = "3".equals(sessionType) ? VT_CODE_PAGES : HOST_CODE_PAGES;
        // The country is the English display name, upper-cased with spaces turned into
        // underscores.
        String country = HODLocaleInfo.getCurrentLocale().getDisplayCountry(Locale.ENGLISH).toUpperCase().replace(' ', '_');
        String first = null;
        // Returns the key for that page that names the locale's country, else the first key listed
        // for the page, else KEY_US. Example: nl_NL maps to "037" and its country gives
        // KEY_NETHERLANDS; en_US also maps to "037", but KEY_UNITED_STATES is not in the table, so
        // the first 037 key, KEY_US, is returned.
        for (int i = 0; i < table.length; i++) {
            if (table[i][0].equals(cp)) {
                if (first == null)
                    first = table[i][1];
                if (table[i][1].equals("KEY_" + country))
                    return table[i][1];
            }
        }
        return (first == null) ? "KEY_US" : first;
    }

    /** The keyboard type of a locale for the 5250 keyboard (the locale's country, else language). */
    public String getKbdType(String locale) {
        if (locale == null || locale.length() == 0)
            return "US";
        int i = locale.indexOf('_');
        // Examples: "de_DE" gives "DE", "en_US_POSIX" gives "US_POSIX", "fr" gives "FR", and "en_"
        // gives "EN_" since nothing follows the underscore.
        return (i >= 0 && i + 1 < locale.length()) ? locale.substring(i + 1).toUpperCase() : locale.toUpperCase();
    }

    public static String getDefaultWindowsFont() {
        // Chosen by the current locale's language alone, except that Chinese also checks whether
        // the locale string is zh_TW.
        String lang = HODLocaleInfo.getCurrentLocale().getLanguage();
        if (lang.equals("ja"))
            return "MS Gothic";
        if (lang.equals("ko"))
            return "GulimChe";
        if (lang.equals("zh"))
            return HODLocaleInfo.getHODLocaleString().equals("zh_TW") ? "MingLiU" : "SimSun";
        if (lang.equals("th"))
            return "Tahoma";
        return "Courier New";
    }

    public static void setTraceLevel(int level) {
        traceLevel = level;
    }

    public static int getTraceLevel() {
        return traceLevel;
    }

    // ---- characters ----

    public static boolean isHighSurrogate(char c) {
        return Character.isHighSurrogate(c);
    }

    public static boolean isLowSurrogate(char c) {
        return Character.isLowSurrogate(c);
    }

    public static boolean isSurrogate(char high, char low) {
        return Character.isSurrogatePair(high, low);
    }

    /** True for characters shown two columns wide (double-byte) in the code page's sessions. */
    public static boolean IsDBCSChar(char c, String codePage) {
        return IsDBCSChar(c, codePage, false, false);
    }

    public static boolean IsDBCSChar(char c, String codePage, boolean unicodeField) {
        return IsDBCSChar(c, codePage, unicodeField, false);
    }

    /**
     * In a double-byte code page: the CJK ideographs, kana, Hangul, full-width forms and the other
     * wide characters. With accented characters allowed, Latin letters with accents stay narrow.
     */
    public static boolean IsDBCSChar(char c, String codePage, boolean unicodeField, boolean accented) {
        // Outside a double-byte page nothing is wide unless the field is a Unicode field.
        if (!isDBCSCodePage(codePage) && !unicodeField)
            return false;
        return isWide(c, accented);
    }

    public static boolean IsDBCSChar(char c, FontMetrics fm, String codePage, boolean unicodeField, boolean accented) {
        if (!IsDBCSChar(c, codePage, unicodeField, accented))
            return false;
        if (fm == null)
            return true;
        // With font metrics, a character counts as wide only if the font also draws it wider than
        // 'W'; without metrics, the table answer stands.
        return fm.charWidth(c) > fm.charWidth('W');
    }

    /** True for characters that are double-byte in every DBCS code page. */
    public static boolean IsDBCSChar(char c) {
        return isWide(c, false);
    }

    /** As IsDBCSChar(char); a Unicode field shows the same characters double width. */
    public static boolean IsDBCSChar(char c, boolean unicodeField) {
        // unicodeField is not used here, so the result always equals IsDBCSChar(char).
        return isWide(c, false);
    }

    private static boolean isWide(char c, boolean accented) {
        // Below U+1100, ASCII and C1 controls are never wide and only the symbols of isWideSymbol
        // are; allowing accented characters makes everything below U+1100 narrow. Above the ranges
        // below, U+2014 is wide but the euro sign U+20AC is not.
        if (c < 0x1100)
            return c >= 0x80 && !accented && isWideSymbol(c);
        // The wide ranges are Hangul Jamo up to U+115F, U+2E80 to U+A4CF except U+303F, Hangul
        // syllables, compatibility ideographs, CJK compatibility forms, full-width forms and
        // signs, the private use area, and any surrogate half.
        if (c <= 0x115f || (c >= 0x2e80 && c <= 0xa4cf && c != 0x303f) || (c >= 0xac00 && c <= 0xd7a3)
                || (c >= 0xf900 && c <= 0xfaff) || (c >= 0xfe30 && c <= 0xfe4f) || (c >= 0xff00 && c <= 0xff60)
                || (c >= 0xffe0 && c <= 0xffe6) || (c >= 0xe000 && c <= 0xf8ff) || Character.isSurrogate(c))
            return true;
        // General punctuation, symbols and box drawing are double-byte in these pages.
        return (c >= 0x2010 && c <= 0x266f) && c != 0x20ac;
    }

    /**
     * The range U+0391 to U+0451 runs from Greek capital alpha to Cyrillic small io; the single
     * values are the section, diaeresis, degree, plus-minus, acute, pilcrow, multiplication and
     * division signs.
     */
    private static boolean isWideSymbol(char c) {
        // Greek and Cyrillic letters and a few symbols exist only in the double-byte part.
        return (c >= 0x0391 && c <= 0x0451) || c == 0x00a7 || c == 0x00a8 || c == 0x00b0 || c == 0x00b1 || c == 0x00b4
                || c == 0x00b6 || c == 0x00d7 || c == 0x00f7;
    }

    /**
     * Screen text holds a double-byte character followed by a filler cell carrying the same
     * character; this drops the second of each such pair.
     */
    public static String RemoveDuplicatedDBCS(String s) {
        return RemoveDuplicatedDBCS(s, true);
    }

    public static String RemoveDuplicatedDBCS(String s, boolean enabled) {
        if (s == null || !enabled)
            return s;
        // Works on a copy and returns it; a null string or a false flag returns the input
        // unchanged.
        StringBuffer b = new StringBuffer(s);
        RemoveDuplicatedDBCS(b, enabled);
        return b.toString();
    }

    public static void RemoveDuplicatedDBCS(StringBuffer b, boolean enabled) {
        if (b == null || !enabled)
            return;
        // After a deletion i still moves on, so each pair collapses once: with wide characters A
        // and B, "AABB" gives "AB" but "AAA" gives "AA". A genuine repetition of a wide character
        // is collapsed too.
        int i = 0;
        while (i + 1 < b.length()) {
            char c = b.charAt(i);
            if (isWide(c, false) && b.charAt(i + 1) == c)
                b.deleteCharAt(i + 1);
            i++;
        }
    }

    /**
     * Composes a base letter and a following combining mark (chars[0], chars[1]) into one
     * character, put in chars[0]; true when they combine.
     */
    public static boolean ComposeChar(char[] chars) {
        if (chars == null || chars.length < 2)
            return false;
        // Only the first two chars are normalised; e.g. 'e' followed by U+0301 becomes 'é'.
        // chars[1] is left as it was, and a pair that stays two chars, such as 'a' and 'b', gives
        // false.
        String s = Normalizer.normalize(new String(chars, 0, 2), Normalizer.Form.NFC);
        if (s.length() == 1) {
            chars[0] = s.charAt(0);
            return true;
        }
        return false;
    }

    // Thai. Types: 0 base (consonants, spacing vowels, digits, anything not Thai), 1 vowel above,
    // 2 vowel below, 3 tone mark, 4 other sign above, 8 zero width, 9 SARA AM (spacing, with a
    // part above). Levels: 3 on the base line, 2 first level above or below, 1 top (tone marks).

    public static boolean isThaiUnicode(char c) {
        return c >= 0x0e01 && c <= 0x0e5b;
    }

    public static int getThaiCharType(char c) {
        // Zero-width characters are typed 8 before the Thai range test, because they lie outside
        // that range.
        if (c == 0x200b || c == 0x200c || c == 0x200d || c == 0xfeff)
            return 8;
        if (!isThaiUnicode(c))
            return 0;
        // Examples: U+0E34 is type 1 at level 2, U+0E38 type 2 at level 2, U+0E48 type 3 at level
        // 1 and U+0E01 type 0 at level 3; SARA AM U+0E33 is type 9 and sits at level 3.
        if (c == 0x0e31 || (c >= 0x0e34 && c <= 0x0e37) || c == 0x0e47)
            return 1;
        if (c >= 0x0e38 && c <= 0x0e3a)
            return 2;
        if (c >= 0x0e48 && c <= 0x0e4b)
            return 3;
        if (c >= 0x0e4c && c <= 0x0e4e)
            return 4;
        if (c == 0x0e33)
            return 9;
        return 0;
    }

    public static boolean isThaiDiacritic(char c) {
        int t = getThaiCharType(c);
        // Only types 1 to 4 count; SARA AM (9) and the zero-width characters (8) are not
        // diacritics.
        return t >= 1 && t <= 4;
    }

    public static byte getThaiCharLevel(char c) {
        switch (getThaiCharType(c)) {
        case 1: case 2: case 4: return 2;
        case 3: return 1;
        default: return 3;
        }
    }

    // Lao, the same scheme as Thai over the Lao block.

    public static boolean isLaoUnicode(char c) {
        return c >= 0x0e81 && c <= 0x0edf;
    }

    public static byte getLaoCharType(char c) {
        // Unlike Thai there is no zero-width type; characters outside the Lao block are type 0.
        if (!isLaoUnicode(c))
            return 0;
        // U+0EBB is caught here as type 1, before the below-vowel range that also covers it.
        if (c == 0x0eb1 || (c >= 0x0eb4 && c <= 0x0eb7) || c == 0x0ebb)
            return 1;
        if (c >= 0x0eb8 && c <= 0x0ebc)
            return 2;
        if (c >= 0x0ec8 && c <= 0x0ecb)
            return 3;
        if (c == 0x0ecc || c == 0x0ecd)
            return 4;
        if (c == 0x0eb3)
            return 9;
        return 0;
    }

    public static boolean isLaoDiacritic(char c) {
        int t = getLaoCharType(c);
        return t >= 1 && t <= 4;
    }

    /** A host byte of this (Lao) page whose character is a Lao diacritic. */
    public boolean isLaoAsciiDiacritic(short b) {
        // Uses the byte table directly, so translation entries do not apply.
        return isLaoDiacritic(toUni[b & 0xff]);
    }

    // Vietnamese.

    public static boolean isVietnamDiacritic(char c) {
        // Combining grave, acute, tilde, hook above and dot below.
        return c == 0x0300 || c == 0x0301 || c == 0x0303 || c == 0x0309 || c == 0x0323;
    }

    public static boolean isVietnamUnicodeVowel(char c) {
        // NFD splits a precomposed letter into its base and marks, and only the base is tested.
        // U+1EBF (e with circumflex and acute) gives 'e' and so true, while đ does not decompose
        // and gives false.
        char base = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD).charAt(0);
        return "aeiouyAEIOUY\u0103\u0102\u01a1\u01a0\u01b0\u01af".indexOf(base) >= 0 || "\u00e2\u00c2\u00ea\u00ca\u00f4\u00d4".indexOf(base) >= 0;
    }

    // Hindi (Devanagari). Types: 0 consonant, 1 dependent vowel sign, 2 virama, 3 nukta, 4 other
    // sign (candrabindu, anusvara, visarga), 5 independent vowel, 6 digit or other Devanagari,
    // 9 not Devanagari. Levels as Thai: 3 spacing, 2 mark.

    public static boolean isHindiUnicode(char c) {
        return c >= 0x0900 && c <= 0x097f;
    }

    public static int getHindiCharType(char c) {
        if (!isHindiUnicode(c))
            return 9;
        // The consonants include the nukta forms U+0958 to U+095F.
        if ((c >= 0x0915 && c <= 0x0939) || (c >= 0x0958 && c <= 0x095f))
            return 0;
        if ((c >= 0x093e && c <= 0x094c) || c == 0x0962 || c == 0x0963)
            return 1;
        if (c == 0x094d)
            return 2;
        if (c == 0x093c)
            return 3;
        if (c >= 0x0901 && c <= 0x0903)
            return 4;
        if ((c >= 0x0904 && c <= 0x0914) || c == 0x0960 || c == 0x0961)
            return 5;
        return 6;
    }

    public static boolean isHindiDiacritic(char c) {
        int t = getHindiCharType(c);
        // A type 1 to 4 character must also be a non-spacing mark. So spacing vowel signs such as
        // U+093E and the visarga U+0903 are not diacritics, while U+0947 and the virama U+094D
        // are.
        return t >= 1 && t <= 4 && Character.getType(c) == Character.NON_SPACING_MARK;
    }

    public static byte getHindiCharLevel(char c) {
        // Gives level 2 only for the marks isHindiDiacritic accepts, and 3 for everything else.
        return isHindiDiacritic(c) ? (byte) 2 : (byte) 3;
    }

    // Graphic escape (APL) characters of the 3270: host byte to Unicode. Built from the Unicode
    // to APL table of the 3270 presentation space; bytes it does not name give '?'.

    public static final short[] ebc2geuni = new short[256];

    /** The same characters as ebc2geuni, for sessions without custom AID handling. */
    public static final short[] ebc2ge;

    /**
     * Indexed by host byte; zero means no character, which the static block turns into '?'.
     */
    private static final int[] GE_TABLE = {
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0xF8F1, 0xF8EF, 0xF8ED, 0xF8EB, 0xF8E9, 0xF8E7, 0xF8E5,
        0xF8E3, 0xF8E1, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0xF8DF, 0xF8DD, 0xF8DB, 0xF8D9, 0xF8D7, 0xF8D5, 0xF8D4,
        0xF8D1, 0xF8CF, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0xF8CD, 0xF8CB, 0xF8C9, 0xF8C7, 0xF8C5, 0xF8C3,
        0xF8C1, 0xF8BF, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x25CA, 0x005E, 0x00A8, 0x233B, 0x2378, 0x2377, 0x22A2, 0x22A3,
        0x2228, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0xF88F, 0x0000, 0x0000, 0x0000, 0x0000, 0x007C, 0x0000, 0x0000,
        0x0000, 0x0000, 0xF88B, 0xF88A, 0x2264, 0x2308, 0x230A, 0xF88C,
        0x25AF, 0x258C, 0x2590, 0x2580, 0x2584, 0x2588, 0x0000, 0x0000,
        0x0000, 0x0000, 0x2283, 0x2282, 0x2311, 0xF890, 0x00B1, 0xF88D,
        0x00AF, 0x00B0, 0x2500, 0x2022, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x2229, 0x222A, 0x22A5, 0x005B, 0x2265, 0x2218,
        0x237A, 0x025B, 0x2373, 0x2374, 0x2375, 0x0000, 0x00D7, 0xF889,
        0x00F7, 0x0000, 0x2207, 0x2206, 0x22A4, 0x005D, 0x2260, 0x2223,
        0x007B, 0x207D, 0x207A, 0x25A0, 0x231E, 0x231C, 0x251C, 0x2534,
        0x00A7, 0x0000, 0x2372, 0x2371, 0x2337, 0x233D, 0x2342, 0x2349,
        0x007D, 0x207E, 0x207B, 0x253C, 0x231F, 0x231D, 0x2524, 0x252C,
        0x00B6, 0x0000, 0x2336, 0xF88E, 0x2352, 0x234B, 0x235E, 0x235D,
        0x2261, 0x2081, 0x2082, 0x2083, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x233F, 0x2340, 0x2235, 0x2296, 0x2339, 0x2355,
        0x2070, 0x00B9, 0x00B2, 0x00B3, 0x2074, 0x2075, 0x2076, 0x2077,
        0x2078, 0x2079, 0x0000, 0x236B, 0x2359, 0x235F, 0x234E, 0x0000,
    };

    static {
        // Entries past the table's length, or zero, become '?'. The block must follow GE_TABLE
        // because static initialisers run in source order.
        for (int i = 0; i < 256; i++)
            ebc2geuni[i] = (short) ((i < GE_TABLE.length && GE_TABLE[i] != 0) ? GE_TABLE[i] : '?');
        // A separate copy, so writing into one public array does not change the other.
        ebc2ge = ebc2geuni.clone();
    }
}
