package com.ibm.iaccess.plugins.db;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

@Copyright("" +
           "Licensed Materials - Property of Acme\n" +
           "5733-XJ1\n" +
           "(C) Copyright Acme Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n" +
           "")
public interface Constants extends AcsConstants
{
    /* Versions of OS400 */
    int V6R1M0 = AS400.generateVRM(6,1,0);
    /**
     * Packed version/release/modification values from AS400.generateVRM, so they can be compared
     * numerically against a system's VRM, newer being greater.
     */
    int V7R1M0 = AS400.generateVRM(7,1,0);
    int V7R2M0 = AS400.generateVRM(7,2,0);
    int V7R3M0 = AS400.generateVRM(7,3,0);
    int V7R4M0 = AS400.generateVRM(7,4,0);


    /**
     * Number of rows requested per fetch from result sets.
     */
    int RS_FETCH_SIZE = 100;

    /**
     * Built from the shared SQL extension so this value stays consistent with it. The leading dot
     * is included, unlike in the source value.
     */
    String SQL_FILE_EXT = "." + AcsConstants.Exts.SQL.getExt(); //$NON-NLS-1$
    String DDL_FILE_EXT = ".ddl"; //$NON-NLS-1$
    String JDBC_FILE_EXT = ".jdbc"; //$NON-NLS-1$
    String JPG_FILE_EXT = ".jpg"; //$NON-NLS-1$

    final String SQL = "SQL"; //$NON-NLS-1$

    String UCS2_STR = "UCS-2"; //$NON-NLS-1$

    /**
     * Both values are kept because callers need to recognise either spelling for the base system
     * database.
     */
    final String STARSYSBASE = "*SYSBAS";   //$NON-NLS-1$
    final String SYSBASE = "*LOCAL"; //$NON-NLS-1$


    final String SQLORDERBY_STR = "ORDER BY";   //$NON-NLS-1$
    final String SQLFORREADONLY_STR = "FOR READ ONLY";  //$NON-NLS-1$
    final String SQLASCENDING_STR = "ASC";  //$NON-NLS-1$
    final String SQLDESCENDING_STR = "DESC";    //$NON-NLS-1$
    final String SQLNOTEQUAL_STR = "<>";    //$NON-NLS-1$
    /**
     * The trailing and leading spaces are part of these markers. Text built with them carries the
     * spaces, so do not trim them.
     */
    final String SQLLINECOMMENTPREFIX_STR = "-- ";  //$NON-NLS-1$
    final String SQLCOMMENTBLOCKOPEN_STR = "/* ";   //$NON-NLS-1$
    final String SQLCOMMENTBLOCKCLOSE_STR = " */";  //$NON-NLS-1$

    final String CL_TAG = "CL:"; //$NON-NLS-1$

    final String NULL_DISPLAY_VALUE = "<NULL>";  //$NON-NLS-1$
    final String NULL_STR = "NULL";  //$NON-NLS-1$

    final String PERCENT_STR = "%"; //$NON-NLS-1$
    final String ELLIPSIS_STR = "..."; //$NON-NLS-1$

    /**
     * The double-quote character used to delimit SQL identifiers.
     */
    final char DQUOTE_CHAR = "\"".charAt(0); //$NON-NLS-1$

    final String TRUE_STR = Boolean.TRUE.toString();

    final String FALSE_STR = Boolean.FALSE.toString();

    final String APPLICATION_NAME = "ApplicationName"; //$NON-NLS-1$
    final String CLIENT_PROGRAM_ID = "ClientProgramID"; //$NON-NLS-1$
    final String CLIENT_USER = "ClientUser"; //$NON-NLS-1$
    final String CLIENT_HOST_NAME = "ClientHostname"; //$NON-NLS-1$
    final String CLIENT_ACCOUNTING = "ClientAccounting"; //$NON-NLS-1$

    final String QGPL = "QGPL"; //$NON-NLS-1$
    final String QIWS = "QIWS"; //$NON-NLS-1$
    final String QRECOVERY = "QRECOVERY";  //$NON-NLS-1$
    final String QSYS = "QSYS"; //$NON-NLS-1$
    final String QSYS2 = "QSYS2"; //$NON-NLS-1$
    final String QTEMP = "QTEMP";  //$NON-NLS-1$
    final String QUSRSYS = "QUSRSYS"; //$NON-NLS-1$
    final String QRCY = "QRCY"; //$NON-NLS-1$
    final String SYSCATALOGS = "SYSCATALOGS"; //$NON-NLS-1$
    final String QAUGDBLL = "QAUGDBLL"; //$NON-NLS-1$
    final String QAUGDBPMD2 = "QAUGDBPMD2"; //$NON-NLS-1$
    final String QAQQINI = "QAQQINI"; //$NON-NLS-1$
    final String QAUGDBVW = "QAUGDBVW"; //$NON-NLS-1$
    final String QAUDJRN = "QAUDJRN"; //$NON-NLS-1$
    final String QZDGDBGS = "QZDGDBGS"; //$NON-NLS-1$

    /**
     * Upper bound, in characters, on label lengths.
     */
    final int MAX_LABEL_LENGTH = 50;

    String PARAMETER_XML_CAST_DATA = "PARAMETER_XML_CAST_DATA"; //$NON-NLS-1$


    final String SQL_PROGRAM = "*SQL";  //$NON-NLS-1$
    final String SQL_PACKAGE = "*SQLPKG";  //$NON-NLS-1$
    final String STARFILE = "*FILE";    //$NON-NLS-1$
    final String STARGEN  = "*GEN";     //$NON-NLS-1$
    final String STARSYS = "*SYS";      //$NON-NLS-1$
    final String STARSAME = "*SAME";    //$NON-NLS-1$
    final String STARUSER = "*USER";    //$NON-NLS-1$
    final String STARFIRST = "*FIRST";  //$NON-NLS-1$
    final String STARCURRENT = "*CURRENT";  //$NON-NLS-1$
    final String STARIMMEDIATE = "*IMMEDIATE";  //$NON-NLS-1$
    final String STARNONE = "*NONE";  //$NON-NLS-1$
    final String STARESTIMATE = "*ESTIMATE";    //$NON-NLS-1$
    final String STARBACKGROUND = "*BACKGROUND";    //$NON-NLS-1$
    final String STARSYSTEM = "*SYSTEM";    //$NON-NLS-1$


    // Object authorities
    final String STARALL = "*ALL";  //$NON-NLS-1$
    final String STARCHANGE = "*CHANGE";  //$NON-NLS-1$
    final String STARUSE = "*USE";  //$NON-NLS-1$
    final String STAROBJMGT = "*OBJMGT";  //$NON-NLS-1$
    final String STARCMD = "*CMD";  //$NON-NLS-1$
    final String STARLIBL = "*LIBL";  //$NON-NLS-1$
    final String STARCURLIB = "*CURLIB";  //$NON-NLS-1$
    final String STAROBJOPR = "*OBJOPR";  //$NON-NLS-1$
    final String STARREAD = "*READ";  //$NON-NLS-1$

    // Object types
    final String STARLIB = "*LIB";  //$NON-NLS-1$

    final String STARYES = "*YES";  //$NON-NLS-1$
    final String STARNO = "*NO";  //$NON-NLS-1$

    final String SELECT_PRIVILEGE = "SELECT"; //$NON-NLS-1$

    final String SRTSEQ_INTERNAL_HEX = "*HEX";  //$NON-NLS-1$
    final String SRTSEQ_INTERNAL_JOB = "*JOB";  //$NON-NLS-1$
    final String SRTSEQ_INTERNAL_LANGIDSHR = "*LANGIDSHR";  //$NON-NLS-1$
    final String SRTSEQ_INTERNAL_LANGIDUNQ = "*LANGIDUNQ";  //$NON-NLS-1$

    /* Encoding Scheme values */
    final short ENCODING_SCHEME_EBCDIC_SBCS                   =   4352;  // hex 0x1100
    final short ENCODING_SCHEME_EBCDIC_PURE_DBCS              =   4608;  // hex 0x1200
    final short ENCODING_SCHEME_EBCDIC_MIXED_DBCS_NO_SO_SI    =   4864;  // hex 0x1300
    final short ENCODING_SCHEME_EBCDIC_MIXED_DBCS             =   4865;  // hex 0x1301

    final short ENCODING_SCHEME_IBM_PC_DATA_SBCS              =   8448;  // hex 0x2100
    final short ENCODING_SCHEME_IBM_PC_DATA_PURE_DBCS         =   8704;  // hex 0x2200
    final short ENCODING_SCHEME_IBM_PC_DATA_MIXED_DBCS        =   8960;  // hex 0x2300

    final short ENCODING_SCHEME_IBM_PC_DISPLAY                =   12544; // hex 0x3100
    final short ENCODING_SCHEME_IBM_PC_DISPLAY_PURE_DBCS      =   12800; // hex 0x3200
    final short ENCODING_SCHEME_IBM_PC_DISPLAY_MIXED_DBCS     =   13056; // hex 0x3300

    final short ENCODING_SCHEME_ISO_8_SBCS                    =   16640; // hex 0x4100
    final short ENCODING_SCHEME_ISO_8_ASCII                   =   16645; // hex 0x4105
    final short ENCODING_SCHEME_IBM_EUC                       =   17411; // hex 0x4403

    final short ENCODING_SCHEME_ISO_7                         =   20736; // hex 0x5100

    final short ENCODING_SCHEME_ISO_2022_TCPIP                =   21508; // hex 0x5404

    final short ENCODING_SCHEME_UCS2                          =   29184; // hex 0x7200

    final short ENCODING_SCHEME_UTF8                          =   30728; // hex 0x7808

    final int CCSID_UTF_16 = 1200;
    final int CCSID_UTF_8 = 1208;
    /**
     * CCSID 65535 (CCSID_HEX) is also the top of the valid range 0..65535 below, so a check
     * against CCSID_MAX_VALUE accepts it.
     */
    final int CCSID_UCS2 = 13488;
    final int CCSID_HEX = 65535;

    final int CCSID_MIN_VALUE = 0;
    final int CCSID_MAX_VALUE = 65535;

    /**
     * ASP number 0 stands for the system ASP.
     */
    final int SYSTEM_ASP = 0;

    /* DB2 SQL State Messages */
    final String DATATRUNCATION01004 = "01004";                                           //$NON-NLS-1$
    final String DATAVIOLATESALLPARTITIONKEYS22525 = "22525";                             //$NON-NLS-1$
    final String DATAVIOLATESFOREIGNKEYCONSTRAINT23503 = "23503" ;                        //$NON-NLS-1$
    final String DATAVIOLATESUNIQUEKEYCONSTRAINTORINDEX23505 = "23505" ;                  //$NON-NLS-1$
    final String DATAVIOLATESCHECKCONSTRAINT23513 = "23513" ;                             //$NON-NLS-1$
    /**
     * These two share "42704", so a check against either one matches both cases. The state alone
     * cannot tell them apart.
     */
    final String STOREDPROCEDUREDOESNOTEXIST42704  = "42704";                             //$NON-NLS-1$
    final String FILEDOESNOTEXIST42704 = "42704";                                         //$NON-NLS-1$
    final String DATABASENOTAVAILABLE = "42705";                                          //$NON-NLS-1$
    final String STOREDPROCEDUREWITHMATCHINGSIGNATUREDOESNOTEXIST42884 = "42884";         //$NON-NLS-1$
    final String INQUIRYMESSAGERECEIVEDCANCELREPLY57014 = "57014";                        //$NON-NLS-1$
    final String UNABLETOACCESSEXTERNALPROGRAM42724  = "42724";                           //$NON-NLS-1$
    final String NOTAUTHORIZEDTOOBJECT42501 = "42501";                                    //$NON-NLS-1$
    final String UNABLETOACCESSOBJECTS57011 = "57011";                                    //$NON-NLS-1$
    final String UNDEFINEDCOLUMNORPARAMETERNAME42703 = "42703";                           //$NON-NLS-1$
    final String OBJECTALREADYEXISTS42710 = "42710";                                      //$NON-NLS-1$
    /**
     * Entries from here on are CPF message IDs from the host rather than SQLSTATEs, and belong in
     * message-ID comparisons.
     */
    final String NOOBJECTSOFTYPEEXIST = "CPF2123";                                        //$NON-NLS-1$
    final String NOSPECIFIEDOBJECTSDISPLAYED = "CPF2124";                                 //$NON-NLS-1$
    final String OBJECTDOESNOTEXIST = "CPF9801";                                          //$NON-NLS-1$
    final String NOTAUTHORIZEDTOOBJECT = "CPF9802";                                       //$NON-NLS-1$
    final String SCHEMADOESNOTEXIST = "CPF9810";                                          //$NON-NLS-1$
    final String NOTAUTHORIZEDTOSCHEMA = "CPF9820";                                       //$NON-NLS-1$
    final String REPLYLISTENTRYDOESNOTEXIST = "CPF2556";                                  //$NON-NLS-1$
    final String NOTAUTHORIZEDTOCHGRPYLE = "CPF0006";                                     //$NON-NLS-1$
    final String NOTAUTHORIZEDTOFILE = "CPF0991";                                         //$NON-NLS-1$
    final String FILEDOESNOTEXIST = "CPF0939";                                            //$NON-NLS-1$
    final String OBJECTSNOTALLOCATED= "CPF1085";                                          //$NON-NLS-1$
    final String CANNOTALLOCATEOBJECT = "CPF1002";                                        //$NON-NLS-1$
    final String FILEEXISTSBUTHASNOMEMBERS = "CPF3C26";                                   //$NON-NLS-1$
    final String REORGANIZECANCELED = "CPF2982";                                          //$NON-NLS-1$

    /**
     * Mode codes for a definition editor. They must stay distinct, and callers may store or switch
     * on these exact numbers.
     */
    public final int CREATE_NEW_DEFINITION = 0;
    public final int CREATE_NEW_PRIMED_DEFINITION = 1;
    public final int ALTER_NEW_DEFINITION = 2;
    public final int ALTER_EXISTING_DEFINITION = 3;
    public final int ALTER_EXISTING_DEFINITION_IN_MQT = 4;
    public final int DISPLAY_DEFINITION_READ_ONLY = 5;

    public final String RETRIEVE_DATA_DOES_NOT_APPLY = "The retrieveData method does not apply for this object type: "; //$NON-NLS-1$
    public final int DEFAULT_BUFFER_SIZE = 250;
    /**
     * Three-letter language IDs in alphabetical order. A binary search over the array depends on
     * that order being kept.
     */
    public final String LANGUAGE_IDS[] = { "AFR", "ARA", "BEL", "BGR", "CAT", "CHS", "CHT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                        "CSY", "DAN", "DES", "DEU", "ELL", "ENA", "ENB",   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                        "ENG", "ENP", "ENU", "ESP", "EST", "FAR", "FIN",   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                        "FRA", "FRB", "FRC", "FRS", "GAE", "HEB", "HRV",   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                        "HUN", "ISL", "ITA", "ITS", "JPN", "KOR", "LAO",   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$                                    
                                        "LTU", "LVA", "MKD", "NLB", "NLD", "NON", "NOR",   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                        "PLK", "PTB", "PTG", "RMS", "ROM", "RUS", "SKY",   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                        "SLO", "SQI", "SRB", "SRL", "SVE", "THA", "TRK",   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                        "UKR", "URD", "VIE" };                             //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    /**
     * The values restart at 0 in the second group, so a function category and an expression
     * context can share a number. Keep the two groups in separate parameters.
     */
    public final int ALL_BUILT_IN_FUNCTIONS = 0;
    public final int BUILT_IN_CAST_FUNCTIONS = 1;
    public final int BUILT_IN_COLUMN_FUNCTIONS = 2;
    public final int BUILT_IN_DATALINK_FUNCTIONS = 3;
    public final int BUILT_IN_DATETIME_FUNCTIONS = 4;
    public final int BUILT_IN_MISCELLANEOUS_FUNCTIONS = 5;
    public final int BUILT_IN_NUMERIC_FUNCTIONS = 6;
    public final int BUILT_IN_PARTITIONING_FUNCTIONS = 7;
    public final int BUILT_IN_STRING_FUNCTIONS = 8;
    public final int BUILT_IN_XML_FUNCTIONS = 9;
    public final int EXPRESSION_FOR_CHECK_CONSTRAINTS = 0;
    public final int EXPRESSION_FOR_INDEX_DERIVED_KEYS = 1;
    public final int EXPRESSION_FOR_INDEX_WHERE_CLAUSES = 2;
    public final int FUNCTIONS_ALLOWED_FOR_SOURCED_UDF = 3;

    /**
     * Name of a flag, presumably a system property, that switches on Visual Explain debugging.
     */
    public static final String QQ_DEBUG_VE_FLAG="com.ibm.iaccess.QQDebugVisualExplain"; //$NON-NLS-1$
    /**
     * The escapes are kept as written because the string is compared or shown as is, and this file
     * marks it non-translatable.
     */
    public final static String SHRUG = "\u00c2\u00af\\_(o_o)_/\u00c2\u00af"; //$NON-NLS-1$

    @Copyright("" +
               "Licensed Materials - Property of Acme\n" +
               "5733-XJ1\n" +
               "(C) Copyright Acme Corp. 2012, 2017.\n" +
               "All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n" +
               "")
    public static final class Icons
    {
        // RSS ICON
        public static final String RSS = "undbs16.gif"; //$NON-NLS-1$

        // VISUAL EXPLAIN ICON
        public static final String VE = "veappicon.gif"; //$NON-NLS-1$

        // SQL Icon
        public static final String SQL = "sql.png";//$NON-NLS-1$
        // Database Monitor Icon
        public static final String DB_MONITOR = "performancemonitor16.gif"; //$NON-NLS-1$

        // PC Snapshot Icon
        public static final String PC_SNAPSHOT = "snapshot16.gif";  //$NON-NLS-1$
        // PC Event Monitor Icon
        public static final String PC_EVENT_MONITOR = "plancacheeventmonitor16.gif";  //$NON-NLS-1$
        // PC Icon
        public static final String PLAN_CACHE = "plancache16.gif";  //$NON-NLS-1$
        // NEW
        public static final String NEW = "16newdef.gif"; //$NON-NLS-1$
        // OPEN
        public static final String OPEN = "16open.gif";//$NON-NLS-1$
        // SAVE
        public static final String SAVE = "savebtn.gif"; //$NON-NLS-1$
        // CUT
        public static final String CUT = "16cut.gif";//$NON-NLS-1$
        // COPY
        public static final String COPY = "16copy.gif";//$NON-NLS-1$
        // PASTE
        public static final String PASTE = "16paste.gif";//$NON-NLS-1$

        // SQL assistant tool icons
        public static final String FORMAT_SQL = "formatsql.png";//$NON-NLS-1$
        public static final String INSERT_EXAMPLE = "insertexamplesql.png";//$NON-NLS-1$
        public static final String INSERT_GENSQL = "insertgeneratedsql.png";//$NON-NLS-1$

        // Run All ICON
        public static final String RUN_ALL = "RunAll16.gif";  //$NON-NLS-1$
        // Run From Selected ICON
        public static final String RUN_FROM_SELECTED = "RunFromSelected16.gif";  //$NON-NLS-1$
        // Run Selected ICON
        public static final String RUN_SELECTED = "RunSelected16.gif";  //$NON-NLS-1$
        // STOP ICON
        public static final String STOP = "16stop.gif";  //$NON-NLS-1$

        public static final String CANCEL = "16cancelreq.gif";//$NON-NLS-1$

        // Visual Explain Icon
        public static final String EXPLAIN = "VExplain16.gif";   //$NON-NLS-1$

        public static final String RUN_AND_EXPLAIN = "RunVExplain16.gif";//$NON-NLS-1$

        public static final String EXPLAIN_WHILE_RUNNING = "ExplainWhileRunningVExplain16.gif";//$NON-NLS-1$

        // PRINT
        public static final String PRINT = "16print.gif";//$NON-NLS-1$

        // CONFIG
        public static final String CONFIG = "16config.gif";//$NON-NLS-1$
        public static final String PROPERTIES = "16properties.gif";//$NON-NLS-1$

        public static final String EDIT_COLUMNS = "edit_columns.gif"; //$NON-NLS-1$
        public static final String EDIT_SORT = "edit_sort.gif"; //$NON-NLS-1$
        public static final String FILTER_OFF = "filter_off.png"; //$NON-NLS-1$
        public static final String FILTER_ON = "filter_on.png"; //$NON-NLS-1$

        //***Client Dockable icons ***
        //
        // Global Variable icon
        public static final String GLOBAL_VARIABLE = "globalvariable16.gif"; //$NON-NLS-1$
        // Special Register Icon
        public static final String SPECIAL_REGISTER = "immutableproperty.gif"; //$NON-NLS-1$
        // Recommend Index Icon
        public static final String ADVISED_INDEX = "recommendindex.gif"; //$NON-NLS-1$
        // Job icon
        public static final String JOB = "job16.gif";//$NON-NLS-1$

        //***end Client Dockable icons ***

        public static final String HEALTH_CENTER = "databasehealthcenter16.gif"; //$NON-NLS-1$

        //***Error Dockable icons ***
        //
        public static final String ORIENT_LEFT = "leftortnbtn.gif";//$NON-NLS-1$
        public static final String ORIENT_RIGHT = "rightortnbtn.gif";//$NON-NLS-1$
        public static final String ORIENT_TOP = "toportnbtn.gif";//$NON-NLS-1$
        public static final String ORIENT_BOTTOM = "bottomortnbtn.gif";  //$NON-NLS-1$
        // Size to Fit
        public static final String SIZE_TO_FIT = "sizetofitbtn.gif"; //$NON-NLS-1$
        // Zoom in
        public static final String ZOOM_IN = "zoominbtn.gif";//$NON-NLS-1$
        // Zoom out
        public static final String ZOOM_OUT = "zoomoutbtn.gif"; //$NON-NLS-1$
        //Overview
        public static final String OVERVIEW = "overviewbtn.gif"; //$NON-NLS-1$

        // Visualization Controls
        public static final String REFRESH = "refresh.gif";  //$NON-NLS-1$
        public static final String REFRESH_DISABLED = "refresh_disabled.gif";  //$NON-NLS-1$
        public static final String STATISTICS_AND_INDEX_ADVISOR = "db3025.gif";  //$NON-NLS-1$
        public static final String REQUEST_NEW_PLAN = "requestnewplan.gif"; //$NON-NLS-1$
        public static final String QUERY_DIAG = "querydiag.gif"; //$NON-NLS-1$
    }//end final static class Icons
}
