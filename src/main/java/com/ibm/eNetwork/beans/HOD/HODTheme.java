/*
 * Builds a table of ThemeItem menu and toolbar entries for one terminal, FTP or printer session,
 * and hands out ordered views of it. The constructor allocates themeList, where each slot index
 * equals the item's TID number, and setThemeList fills it in layers: setBaseList for every
 * session, then one or more session-type builders, then code-page builders for BIDI, Arabic,
 * Hebrew and Thai. A later write to the same slot replaces an earlier one. updateThemeList then
 * rewrites the type of selected built entries to TTYPE_DEAD. The getters copy references from this
 * one shared table into arrays in a fixed order, so slots a session never filled appear there as
 * null.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.acs.AcsTheme;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

/**
 * HOD Theme.
 */


public class HODTheme
{
   static final String copyright =
   "Licensed Materials - Property of IBM\n5648-D70\n" +
   "(C)Copyright IBM Corp. 1996, 2002 All Rights Reserved\n" +
   "US Government Users Restricted Rights - Use, duplication\n" +
   "or disclosure restricted by GSA ADP Schedule Contract with\n" +
   "IBM Corp.\n\n";

   /* ==============================================================
      HOD ThemeItem numbering constants
      ============================================================== */
   static final public short TID_FILE_ROOT           =   0;
   /**
    * Each TID value doubles as the index of its entry in themeList, so every value must be below
    * THEME_ARRAY_SIZE. The debug check in setThemeList also requires the ThemeItem stored at index
    * i to carry id i. Slots that no builder assigns simply stay null.
    */
   static final public short TID_JUMP_TO_NEXT        =   1;
   static final public short TID_SAME                =   2;
   static final public short TID_EXIT                =   3;
   static final public short TID_EDIT_ROOT           =   4;
   static final public short TID_CUT                 =   5;
   static final public short TID_COPY                =   6;
   static final public short TID_PASTE               =   7;
   static final public short TID_UNMARK              =   8;
   static final public short TID_SELECTALL           =   9;
   static final public short TID_XFER_ROOT           =  10;
   static final public short TID_XFER_TO_HOST        =  11;
   static final public short TID_APPEAR_ROOT         =  12;
   static final public short TID_SHOW_TOOLBAR        =  13;
   static final public short TID_SHOW_TBTEXT         =  14;
   static final public short TID_SHOW_KEYPAD         =  15;
   static final public short TID_SHOW_MACROPAD       =  16;
   static final public short TID_COMM_ROOT           =  17;
   static final public short TID_CONNECT             =  18;
   static final public short TID_DISCONNECT          =  19;
   static final public short TID_ASSIST_ROOT         =  20;
   static final public short TID_REMAP               =  21;
   static final public short TID_COLOR               =  22;
   static final public short TID_LIGHT_PEN           =  23;
   static final public short TID_USER_APPLET         =  24;
   static final public short TID_MACRO_ROOT          =  25;
   static final public short TID_MACRO_PLAY          =  26;
   static final public short TID_MACRO_STOP          =  27;
   static final public short TID_MACRO_PAUSE         =  28;
   static final public short TID_MACRO_RECORD        =  29;
   static final public short TID_PD_ROOT            =  30;
   static final public short TID_TRACE               =  31;
   static final public short TID_MESSAGE             =  32;
   static final public short TID_NUMFIELD            =  33;
   static final public short TID_PRINT_ROOT          =  34;
   static final public short TID_PRINT_SCREEN        =  35;
   static final public short TID_HELP_ROOT           =  36;
   static final public short TID_HELP_INDEX          =  37;
   static final public short TID_HELP_KEYBD          =  38;
   static final public short TID_HELP_CONTENTS       =  39;
   static final public short TID_HELP_USING          =  40;
   static final public short TID_HELP_SUPPORT        =  41;
   static final public short TID_HELP_ABOUT          =  42;
   static final public short TID_PRT_GRAPHICS        =  43;
   static final public short TID_PRT_TESTPAGE        =  44;
   static final public short TID_PRT_EJECTPAGE       =  45;
   static final public short TID_BIDI_SYMSWAP        =  46;
   static final public short TID_BIDI_NUMSWAP        =  47;
   static final public short TID_BIDI_TYPE_ROOT      =  48;
   static final public short TID_BIDI_TYPE_VISUAL    =  49;
   static final public short TID_BIDI_TYPE_LOGICAL   =  50;
   static final public short TID_BIDI_ORIENT_ROOT    =  51;
   static final public short TID_BIDI_ORIENT_LTR     =  52;
   static final public short TID_BIDI_ORIENT_RTL     =  53;
   static final public short TID_BIDI_SHAPE_ROOT     =  54;
   static final public short TID_BIDI_SHAPE_NATIONAL =  55;
   static final public short TID_BIDI_SHAPE_NOMINAL  =  56;
   static final public short TID_BIDI_SHAPE_CONTEXT  =  57;
   static final public short TID_THAI_DISPLAYMODE    =  58;
   static final public short TID_SECURITY_INFO       =  59;
   static final public short TID_SHOW_STATUSBAR      =  60;
   static final public short TID_PRT_PAGE_PROP       =  61;
   static final public short TID_XFER_FROM_HOST      =  62;
   static final public short TID_XFER_DEFAULTS       =  63;
   static final public short TID_SYS_PROPERTIES      =  64;
   static final public short TID_PREFERENCE_ROOT     =  65;
   static final public short TID_BLINK               =  66;
   static final public short TID_CURSOR_ROOT         =  67;
   static final public short TID_CURSOR_LTR          =  68;
   static final public short TID_CURSOR_RTL          =  69;
   static final public short TID_BIDI_SHAPE_DISP_ROOT     = 70;
   static final public short TID_BIDI_SHAPE_DISP_NATIONAL = 71;
   static final public short TID_BIDI_SHAPE_DISP_NOMINAL  = 72;
   static final public short TID_BIDI_SHAPE_DISP_CONTEXT  = 73;
   static final public short TID_BIDI_MODE_ROOT      =  74;
   static final public short TID_BIDI_MODE_ON        =  75;
   static final public short TID_BIDI_MODE_OFF       =  76;
   static final public short TID_BIDI_DISP_OPT       =  77;
   static final public short TID_PREFERENCE_COPY     =  78;
   static final public short TID_COPYAPPEND          =  79;
   static final public short TID_PASTENEXT           =  80;
   static final public short TID_CLEAR_FIELDS        =  81;
   static final public short TID_API_STARTMACRO      =  82;
   static final public short TID_FTP_CUT             =  83;
   static final public short TID_FTP_COPY            =  84;
   static final public short TID_FTP_PASTE           =  85;
   static final public short TID_FTP_SELECTALL       =  86;
   static final public short TID_FTP_DESELECTALL     =  87;
   static final public short TID_FTP_TRANSFER_MODE   =  88;
   static final public short TID_FTP_ASCII_TYPES     =  89;
   static final public short TID_AUTO_TRANSFER       =  90;
   static final public short TID_ASCII_TRANSFER      =  91;
   static final public short TID_BIN_TRANSFER        =  92;
   static final public short TID_FTP_VIEW_ROOT       =  93;
   static final public short TID_SHOW_PROGRESSBAR    =  94;
   static final public short TID_SIDE_BY_SIDE        =  95;
   static final public short TID_STACKED             =  96;
   static final public short TID_DETAILS             =  97;
   static final public short TID_ACTION_ROOT         =  98;
   static final public short TID_LIST                =  99;
   static final public short TID_UPLOAD              = 100;
   static final public short TID_DOWNLOAD            = 101;
   static final public short TID_STOP                = 102;
   static final public short TID_RESUME              = 103;
   static final public short TID_RENAME              = 104;
   static final public short TID_DELETE              = 105;
   static final public short TID_VIEW                = 106;
   static final public short TID_REFRESH             = 107;
   static final public short TID_MAKEDIR             = 108;
   static final public short TID_CHANGEDIR           = 109;
   static final public short TID_FTP_QUOTE           = 110;
   static final public short TID_FTP_LOG             = 111;
   static final public short TID_FTP_DEFAULTS        = 112;
   static final public short TID_XFER_FTP            = 113;
   static final public short TID_XFER_DEFAULTS_2     = 114;
   /**
    * Unlike the spacerLev fields, this is a real table slot of type TTYPE_SPACER, and setFTPList
    * fills it. getMenubar refers to it several times in the FTP section, so for the other session
    * types built here those positions hold null.
    */
   static final public short TID_SPACER              = 115;
   static final public short TID_CONVERTER           = 116;
   static final public short TID_PREFERENCE_VTPRINT  = 117;
   static final public short TID_VTPRINT_CONVERT     = 118;
   static final public short TID_URL                 = 119;
   static final public short TID_APPLICATION         = 120;
   static final public short TID_TOOLBAR_SETTING     = 121;
   static final public short TID_BUTTON_ADD          = 122;
   static final public short TID_BUTTON_EDIT         = 123;
   static final public short TID_BUTTON_REMOVE       = 124;
   static final public short TID_TOOLBAR_DEFAULT     = 125;
   static final public short TID_RUN_APPLET          = 126;
   static final public short TID_RUN_MACRO           = 127;
   static final public short TID_SMART_ORDERING_ROOT    = 128;
   static final public short TID_SMART_ORDERING_ON      = 129;
   static final public short TID_SMART_ORDERING_OFF     = 130;
   static final public short TID_SHOW_TEXT_ATTRIBUTES   = 131;
   static final public short TID_PRT_PRINTER_SETUP      = 132;
   static final public short TID_TOOLBAR_SPACER         = 133;
   static final public short TID_SHOW_URLS           = 134;
   static final public short TID_KEYSTROKE           = 135;
   static final public short TID_CONFIRM_EXIT        = 136;
   static final public short TID_UPLOAD_AS           = 137;
   static final public short TID_DOWNLOAD_AS         = 138;
   static final public short TID_VIEW_HOST           = 139;
   static final public short TID_PRTSCR_SETUP_ROOT   = 140;
   static final public short TID_PRTSCR_SETUP_PAGE   = 141;
   static final public short TID_PRTSCR_SETUP_OPTIONS = 142;
   static final public short TID_BIDI_ROUNDTRIP_ROOT = 143;
   static final public short TID_BIDI_ROUNDTRIP_ON   = 144;
   static final public short TID_BIDI_ROUNDTRIP_OFF  = 145;
   static final public short TID_SHOW_TRANSFER_LIST  = 146;
   static final public short TID_TRANSFER_LIST_CHOICE = 147;
   static final public short TID_TRANSFER_LIST_SEND   = 148;
   static final public short TID_TRANSFER_LIST_RECV   = 149;
   static final public short TID_TRANSFER_LIST_EDIT   = 150;
   static final public short TID_TRANSFER_LIST_DELETE = 151;
   static final public short TID_TRANSFER_LIST_NEW    = 152;
   static final public short TID_TRANSFER_LIST_MI     = 153;
   static final public short TID_PRT_RTL_PRINT        = 154;
   static final public short TID_COPY_TABLE           = 155;
   static final public short TID_BIDI_REV_COLS        = 156;
   static final public short TID_PRT_SYMMETRIC_SWAP   = 157;
   static final public short TID_PRT_NUMERIC_SWAP     = 158;
   static final public short TID_PRT_LANGUAGE         = 159;
   static final public short TID_SORT_LOCAL_FILES_ROOT = 160;
   static final public short TID_SORT_HOST_FILES_ROOT  = 161;
   static final public short TID_SORT_LOCAL_BY_NAME    = 162;
   static final public short TID_SORT_LOCAL_BY_SIZE    = 163;
   static final public short TID_SORT_LOCAL_BY_DATE    = 164;
   static final public short TID_SORT_LOCAL_BY_ATTRIBUTES = 165;
   static final public short TID_SORT_HOST_BY_NAME     = 166;
   static final public short TID_SORT_HOST_BY_SIZE     = 167;
   static final public short TID_SORT_HOST_BY_DATE     = 168;
   static final public short TID_SORT_HOST_BY_ATTRIBUTES  = 169;
   static final public short TID_SHOW_TEXT_OIA           = 170;
   static final public short TID_ZIPPRINT_ROOT           = 171;
   static final public short TID_ZIPPRINT_AUTO           = 172;
   static final public short TID_ZIPPRINT_SELECT_PROFILE = 173;
   static final public short TID_ZIPPRINT_PRINT_SCREEN   = 174;
   static final public short TID_ZIPPRINT_CONFIGURE      = 175;
   static final public short TID_ZIPPRINT_PRINTER        = 176;
   static final public short TID_ZIPPRINT_PAGESETUP      = 177;
   static final public short TID_TOOLBAR_OPEN            = 178;
   static final public short TID_TOOLBAR_SAVE_AS         = 179;
   static final public short TID_ZIPPRINT_LANGUAGE       = 180;
   static final public short TID_ZIPPRINT_CANCEL         = 181;
   static final public short TID_TRANSFER_LIST_COPY      = 182;
   static final public short TID_MULTIPRINTSCREEN        = 183;
   static final public short TID_UNI_PRINTER             = 184;
   static final public short TID_PRINT_SCREEN_ELS        = 185;
   static final public short TID_MULTI_PRINT_ELS         = 186;
   static final public short TID_ZIPPRINT_ELS            = 187;
   static final public short TID_UNI_PAGE                = 188;
   static final public short TID_MULTI_COLLECT           = 189;
   static final public short TID_MULTI_VIEWEDIT          = 190;
   static final public short TID_MULTI_PURGE             = 191;
   static final public short TID_MULTI_PRINT             = 192;
   static final public short TID_MULTI_PRINT_EXIT        = 193;
   static final public short TID_DISP_MODE_ROOT          =  194;
   static final public short TID_DISP_MODE_VISUAL        =  195;
   static final public short TID_DISP_MODE_LOGICAL       =  196;
   static final public short TID_COPY_VT_ALL             =  197;
   static final public short TID_START_VT_HIST_LOG_TO_FILE =  198;
   static final public short TID_STOP_VT_HIST_LOG_TO_FILE  =  199;
   static final public short TID_SELECT_SCREEN             =  200;
   static final public short TID_DATAXFER_ROOT             =  201;
   static final public short TID_DATAXFER_SEND             =  202;
   static final public short TID_DATAXFER_RECEIVE          =  203;
   static final public short TID_DATAXFER_DEFAULTS         =  204;
   static final public short TID_DATAXFER_DEFAULTS_2       =  205;
   static final public short TID_CUT_PASTE_UNDO            =  206;
   static final public short TID_SHOW_WEBSTART_DESKTOP     =  207;
   static final public short TID_CLEAR_CREDS       =  208;
   static final public short TID_BLOCK_CREDS       =  209;
   static final public short TID_POPPAD_SETTING    =  210;
   static final public short TID_POPPAD_CUSTOMIZE  =  211;
   static final public short TID_POPPAD_STICKY_PAD =  212;
   static final public short TID_SHOW_POPPAD =  213;
   static final public short TID_MOUSE_WHEEL_CUSTOMIZE =  214;
   static final public short TID_POPPAD_BACK_TO_TERMINAL =  215;  // Back To Terminal option
   static final public short TID_POPPAD_SCROLL_BAR  =   216;  // Show/Hide Scrollbar option
   static final public short TID_ZIP_PRINT_CMSFILE         =  217;  // Print CMS File item
   static final public short TID_MULTI_PRINT_DELETE        =  218;  // Multiprint Print & Delete item
   static final public short TID_SCRATCH_PAD               =  219;
   static final public short TID_SEND_SCRATCH              =  220;
   static final public short TID_QUICK_CONNECT             =  221;
   static final public short TID_COPY_FIELDS_AS_TABLE      =  222;
   static final public short TID_SEARCH_TEXT               =  223;
   static final public short TID_SCREEN_HISTORY            =  224;
   static final public short TID_COPY_SPECIAL_ROOT         =  225;
   static final public short TID_ADVANCED_VIEW_ROOT        =  226;
   static final public short TID_VIEW_HEBREW_CODEPAGE_OLD  =  227;
   static final public short TID_VIEW_HEBREW_CODEPAGE_NEW  =  228;
   static final public short TID_VIEW_HEBREW_CODEPAGE_ROOT =  229;
   /**
    * The number decides the slot, not the declaration order: 270 lies between TID_HOD_TRACE (269)
    * and TID_TABS_NEW_TAB (271) below.
    */
   static final public short TID_PASTE_FROM_EXCEL          =  270;

   static final public short TID_FILE_NEW                  =  230;
   static final public short TID_FILE_OPEN                 =  231;
   static final public short TID_FILE_SAVE                 =  232;
   static final public short TID_FILE_SAVE_AS              =  233;
   static final public short TID_FILE_RUN_SAME             =  234;
   static final public short TID_FILE_RUN_OTHER            =  235;
   static final public short TID_FILE_EXIT_ALL             =  236;
   static final public short TID_FILE_EXIT                 =  237;
   static final public short TID_FONT                      =  238;
   static final public short TID_WINDOW_SETUP              =  239;
   static final public short TID_KEYPAD_SETUP              =  240;
   static final public short TID_EXIT_SETUP                =  241;
   static final public short TID_VIEW_MENU                 =  242;
   static final public short TID_VIEW_TOOLBAR              =  243;
   static final public short TID_VIEW_TB_TEXT              =  244;
   static final public short TID_VIEW_CONSOLEBAR           =  245;
   static final public short TID_VIEW_QUICK                =  246;
   static final public short TID_VIEW_MACROMGR             =  247;
   static final public short TID_VIEW_SEARCH               =  248;
   static final public short TID_VIEW_STATUSBAR            =  249;
   static final public short TID_VIEW_OIA                  =  250;
   static final public short TID_VIEW_KEYPAD               =  251;
   static final public short TID_VIEW_HISTORY              =  252;
   static final public short TID_VIEW_SCRATCH              =  253;
   static final public short TID_VIEW_SETUP                =  254;
   static final public short TID_VIEW_LAST                 =  255;
   static final public short TID_CONFIGURE                 =  256;
   static final public short TID_JUMP_NEXT                 =  257;
   static final public short TID_JUMP_PREVIOUS             =  258;
   static final public short TID_SESSION_MANAGER           =  259;
   static final public short TID_DATA_TRANSFER_FROM        =  260;
   static final public short TID_DATA_TRANSFER_TO          =  261;
   static final public short TID_CURSOR_BLINK              =  262;
   static final public short TID_CLICK                     =  263;
   static final public short TID_NO_ACTION                 =  264;
   static final public short TID_OIA_FOCUS                 =  265;
   static final public short TID_SET_DFT_PROFILE           =  266;
   static final public short TID_RECONNECT                 =  267;
   static final public short TID_HEX_MODE                  =  268;
   static final public short TID_HOD_TRACE                 =  269;

   // Tabs Related Functions
   static final public short TID_TABS_NEW_TAB              =  271;
   static final public short TID_TABS_CLOSE_TAB            =  272;
   static final public short TID_TABS_RESTORE              =  273;
   static final public short TID_TABS_CLOSE_OTHER          =  274;
   static final public short TID_TABS_CLOSE_SUB            =  275;
   static final public short TID_TABS_CLOSE_UNDO           =  276;
   static final public short TID_TABS_NEXT                 =  277;
   static final public short TID_TABS_PREVIOUS             =  278;

   static final public short TID_SAVE_ALL                  =  229;

   static final public short TID_CHARACTER_BACKSPACE       =  280;
   static final public short TID_CHARACTER_ADVANCE         =  281;

   static final public short TID_SHOW_TAB_LIST             =  282;

   static final public short TID_TAB_SETUP                 =  283;
   static final public short TID_TAB_APPEARANCE            =  284;


   static final public short TID_FIELD_EXIT_ENTER          =  285;

   static final public short TID_WATERMARK                 =  286;
   static final public short TID_COPY_AS_IMAGE             =  287;

   static final public short TID_UDC_MAP_EDITOR            =  288;

   static final public short TID_TRANSLATION_TABLE         =  289;

   static final public short TID_SPOOL_FILE                =  290;

   static final public short TID_GENERAL_PREFERENCES       =  291;

   static final public short TID_ACS_RUN_SQL_SCRIPTS       =  292;

   static final public short TID_FAST_CURSOR_DOWN          =  293;
   static final public short TID_FAST_CURSOR_LEFT          =  294;
   static final public short TID_FAST_CURSOR_RIGHT         =  295;
   static final public short TID_FAST_CURSOR_UP            =  296;

   static final public short TID_IFS_PLUGIN                =  297;


   static final public short TID_SHOW_NONCOMPOSE_CUR       =  298;

   static final public short TID_SCREEN_HISTORY_ROOT           = 299;
   static final public short TID_SCREEN_HISTORY_PAUSE          = 300;
   static final public short TID_SCREEN_HISTORY_RESUME         = 301;
   static final public short TID_SCREEN_HISTORY_START_ARCHIVE  = 302;
   static final public short TID_SCREEN_HISTORY_STOP_ARCHIVE   = 303;
   static final public short TID_SCREEN_HISTORY_ARCHIVE_VIEWER = 304;
   static final public short TID_NAVIGATOR_FOR_I               = 305;
   static final public short TID_SWITCH_KEYBOARD_LAYER         = 306;
   static final public short TID_DB_SCHEMAS                    = 307;
   static final public short TID_DB_PERFORMANCE_CENTER         = 308;
   /**
    * Largest ID in use. THEME_ARRAY_SIZE must stay at least one above it, or storing this entry
    * throws ArrayIndexOutOfBoundsException during construction. Adding an ID of 310, for example,
    * requires raising the size to 311.
    */
   static final public short TID_COPY_APPEND_TABLE             = 309;

   /** Size of the theme array; new IDs go above this line. */
   static final public short THEME_ARRAY_SIZE      = 310;


   // Context constants
   static final public short TTYPE_NORMAL    = 1;   // Normal theme
   /**
    * These values are stored in ThemeItem.type. chkPkg, chkStopPause and the credential checks
    * return TTYPE_DEAD instead of the requested type when an entry does not apply. updateThemeList
    * later overwrites the type of built entries with the same value.
    */
   static final public short TTYPE_STICKY    = 2;   // Sticky theme
   static final public short TTYPE_SPACER    = 3;   // Spaces in list
   static final public short TTYPE_ROOT      = 4;   // Root of pull-down
   static final public short TTYPE_DEAD      = 5;   // Dead theme
   static final public short TTYPE_COMPONENT = 6;   // Beans (Components)


   /**
    * Session kind parsed from the constructor's string. Per setThemeList, 1 is 3270 display, 4
    * shares its screen and 3270 base items, 2 is 5250, 3 is VT, 5 and 6 are the 3270 and 5250
    * printers, and 7 is FTP. Any other value gets only the base list.
    */
   protected       int        sessionType;
   /**
    * Supplies every label, help and tooltip text through nls(key) or getMessage(bundle, key), plus
    * the session-launch and 64-bit tests. It must be set before any builder runs, because each
    * builder dereferences it.
    */
   protected       Environment env;
   /**
    * Selects the BIDI, Arabic, Hebrew and Thai entries through the CodePage tests, both while
    * building and later in updateThemeList.
    */
   protected       String     codePage;
   /**
    * Null or the string "false" produces a single print screen setup entry. Any other value
    * produces a setup root with separate page and options entries beneath it.
    */
   protected       String     customTermType;
   /**
    * True only when the constructor's string reads "true". Together with env.getSessionLaunch() it
    * kills the jump, same and exit entries, and on its own it suppresses the screen history entry.
    */
   protected       boolean    embedded;
   /**
    * Null or "HostFileTransfer" gives 3270 and 5250 sessions the host transfer menu. Any other
    * value gives them the FTP transfer entries instead. VT sessions ignore it and always get the
    * FTP entries.
    */
   protected       String     fileTransferType;
   /**
    * Decides whether the two credential entries are live (normal and sticky respectively) or
    * TTYPE_DEAD. Both setBaseList and setFTPList apply it.
    */
   private         boolean    allowReuseCredentials;

   protected       static   boolean   isVTBIDILogical = false;
   /**
    * Sparse table indexed by TID, null wherever no builder assigned the slot for this session.
    * Every getter returns references to these same ThemeItem objects, so a type change made here
    * is visible through all returned arrays.
    */
   protected       ThemeItem  []themeList;
   /**
    * Shared separator whose ID, 9999, lies outside the table. It is not stored in themeList, so
    * neither the debug index check nor getThemeItem sees it. getMenubar and getToolbar place this
    * one instance many times in the same array. Its level of 1 matches the level used by
    * first-level menu entries.
    */
   protected       ThemeItem       spacerLev1 = new ThemeItem((short) 9999,
                      TTYPE_SPACER, (short) 1, null, null, null, null, null);
   /**
    * Same as spacerLev1 but at level 2. It separates entries inside nested submenus such as the
    * multiple-print and ZipPrint groups.
    */
   protected       ThemeItem       spacerLev2 = new ThemeItem((short) 9999,
                      TTYPE_SPACER, (short) 2, null, null, null, null, null);
   /**
    * Level 3 separator, used once in getMenubar among the pop-up keypad entries, which sit at
    * level 3.
    */
   protected       ThemeItem       spacerLev3 = new ThemeItem((short) 9999,
                      TTYPE_SPACER, (short) 3, null, null, null, null, null);


   /**
    * HODTheme Constructor.
    */
   public  HODTheme(Environment env, String sesstype, String codePage,
                    String customTermType, String embedded,
                    String fileTransferType, boolean allowReuseCredentials)
   {
      // Integer.parseInt throws NumberFormatException for a null or non-numeric string, so
      // construction fails before anything is built. A value of "2", for example, selects the 5250
      // builders.
      this.sessionType = Integer.parseInt(sesstype);
      // Boolean.valueOf yields true only for "true" in any letter case. Null, "yes" or "1" all
      // give false.
      this.embedded = Boolean.valueOf(embedded).booleanValue();
      this.env = env;
      this.codePage = codePage;
      this.customTermType = customTermType;
      this.fileTransferType = fileTransferType;
      this.allowReuseCredentials = allowReuseCredentials;

      // The table must exist before setThemeList writes into it. Its length comes from the
      // overridable getArraySize, so a subclass can make room for more IDs. Because these three
      // calls run inside the constructor, an overriding subclass method runs before that
      // subclass's own field initializers.
      themeList = new ThemeItem[getArraySize()];
      // Order matters. updateThemeList reads entries by index and changes their types, so it must
      // follow the build. Called first, it would dereference empty slots and throw
      // NullPointerException.
      setThemeList(sessionType, codePage);
      updateThemeList();
   }

   /**
    * Convenience form that keeps the caller's file transfer type and defaults credential reuse to
    * true.
    */
   public static HODTheme createInstance(Environment env, String sesstype,
                                         String codePage, String customTermType,
                                         String embedded, String file)
   {
      return createInstance(env, sesstype, codePage, customTermType, embedded,
                            file, "VISUAL_DISP", true);
   }

   /**
    * Convenience form that fixes the transfer type to "HostFileTransfer", which the 3270 and 5250
    * builders treat the same as null. Credential reuse is allowed.
    */
   public static HODTheme createInstance(Environment env, String sesstype,
                                         String codePage, String customTermType,
                                         String embedded)
   {
      return createInstance(env, sesstype, codePage, customTermType, embedded,
                            "HostFileTransfer", "VISUAL_DISP", true);
   }

   /**
    * The shorter overloads delegate here, and each call builds a fresh, fully populated HODTheme.
    */
   public static HODTheme createInstance(Environment env, String sesstype,
                                         String codePage, String customTermType,
                                         String embedded, String file,
                                         String extra, boolean allowReuseCredentials)
   {
      return new HODTheme(env, sesstype, codePage, customTermType, embedded,
                          file, allowReuseCredentials);
   }

   /**
    * Length of themeList: 310 here, one above the largest ID.
    */
   protected   short getArraySize() {  return THEME_ARRAY_SIZE;   }

   /**
    * Fills themeList in layers for the given session type and code page. A later write to a slot
    * replaces an earlier one, so the order of the calls below decides which variant of an entry
    * survives. For example, setFTPList replaces the security and credential entries that
    * setBaseList wrote.
    */
   protected void setThemeList(int sessionType, String codePage)
   {
      // Always do this first !!!
      setBaseList();

      // Cases 1 and 4 share one branch: both get the screen list and the 3270 base list, and the
      // inner test gives only type 1 the transfer, ZipPrint and multiple-print entries. Printer
      // and FTP sessions skip setScreenList, so screen entries such as TID_COPY stay null for
      // them.
      switch(sessionType)
      {
         case 1:   // 3270
         case 4:
            setScreenList();
            set3270BaseList();
            if (sessionType == 1)
               set3270List();
            break;
         case 2:   // 5250
            setScreenList();
            set5250List();
            break;
         case 3:   // VT
            setScreenList();
            setVTList();
            break;
         case 5:   // 3270 printer
            set3270PrintList();
            break;
         case 6:   // 5250 printer
            set5250PrintList();
            break;
         case 7:   // FTP
            setFTPList();
            break;
         // Unknown session numbers get only the base entries, plus whatever the code-page step
         // below adds.
         default:
            break;
      }

      // BIDI-related items only for applicable code pages
      if (CodePage.isBIDICodePage(codePage))
      {
         // Within the BIDI branch each call is chosen by session type. Non-printer sessions run
         // setBIDIList, the 3270 printer (5) gets its print language entry, 3270 display (1) gets
         // the ZipPrint language entry, and VT (3) gets its display option submenus. For a BIDI
         // page and type 5, only set3270PrintBIDIList runs.
         if (sessionType != 5 && sessionType != 6)
            setBIDIList();
         if (sessionType == 5)
            set3270PrintBIDIList();
         if (sessionType == 1)
            setZipPrintBIDIList();
         if (sessionType == 3)
            setBIDIforVTList();
         // The Arabic swap entries are added for every non-printer session here. updateThemeList
         // later marks them dead for every type except 1 and 4.
         if (CodePage.isARABICCodePage(codePage) && sessionType != 5
                   && sessionType != 6)
            setArabicList();
      }
      else if (CodePage.isTHAICodePage(codePage))
         setTHAIList();


      //--------------------------------------------------------------
      // Sanity check, verify that indexing is correct
      //--------------------------------------------------------------
      if(DebugFlag.DEBUG)
      {
         // Runs only when DebugFlag.DEBUG is set. It walks every slot and fails if a non-null
         // entry's id differs from its index. This catches an item built with the wrong constant,
         // such as one constructed with TID_COPY (6) but stored at TID_CUT (5).
         for(int i = 0; i < themeList.length; ++i)
         {
            if((themeList[i] != null) && (themeList[i].id != i))
            {
               System.out.println("===>HODTheme error: Entry " + i +
                                  " of the function table has invalid ID.");
               // Throwing aborts the constructor, so a debug build never returns a mis-indexed
               // table. In other builds the whole check is skipped.
               throw new NullPointerException();
            }
         }
      }
   }

   /**
    * Entries that every session type receives. Because setThemeList runs this first, any session
    * builder may overwrite these slots. Top menu roots use level 0, their entries level 1, and the
    * entries under the nested TID_PD_ROOT level 2. Roots pass -1 where other entries pass
    * getMnemonicInt's result, which is never negative.
    */
   private void setBaseList()
   {
      //=====================================================================
      // File menu
      //=====================================================================

      themeList[TID_FILE_ROOT] =
              new ThemeItem(TID_FILE_ROOT, TTYPE_ROOT, (short) 0,
                            env.nls("KEY_MNEMONIC_FILE"), env.nls("KEY_FILE_HELP"),
                            null, null, null, -1, -1);

      // Uses the two-capability chkPkg, so the entry is live only when both 22 and 50 are
      // supported. getMnemonicInt turns a marked label such as "&Jump" into 'J' (74).
      themeList[TID_JUMP_TO_NEXT] =
              new ThemeItem(TID_JUMP_TO_NEXT, chkPkg(22, 50, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_JUMP"), env.nls("KEY_JUMP_HELP"),
                            "hejmpn16.gif", env.nls("KEY_JUMP_TO_NEXT"),
                            "MENU_JUMP", getMnemonicInt(env.nls("KEY_MENU_JUMP_TO_NEXT")), -1);

      // Capability 77 alone decides this entry's built type. updateThemeList may still mark it
      // dead for embedded launcher sessions.
      themeList[TID_EXIT] =
              new ThemeItem(TID_EXIT, chkPkg(77, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_SAVE_AND_EXIT"), env.nls("KEY_EXIT_HELP"),
                            "hedisc16.gif", null,
                            "MENU_EXIT", getMnemonicInt(env.nls("KEY_MENU_SAVE_AND_EXIT")), -1);

      // Root of the view menu. FTP sessions also get their own view root, TID_FTP_VIEW_ROOT, from
      // setFTPList, while this slot keeps the base entry.
      themeList[TID_APPEAR_ROOT] =
              new ThemeItem(TID_APPEAR_ROOT, TTYPE_ROOT, (short) 0,
                            env.nls("KEY_MNEMONIC_VIEW"), env.nls("KEY_VIEW_HELP"),
                            null, null, null, -1, -1);

      //=====================================================================
      // Communication menu
      //=====================================================================

      themeList[TID_COMM_ROOT] =
              new ThemeItem(TID_COMM_ROOT, TTYPE_ROOT, (short) 0,
                            env.nls("KEY_MNEMONIC_COMMUNICATION"), env.nls("KEY_COMMUNICATION_HELP"),
                            null, null, null, -1, -1);

      // Connect and disconnect are base entries, so every session type, printers included, gets
      // them through getCommMenu.
      themeList[TID_CONNECT] =
              new ThemeItem(TID_CONNECT, chkPkg(26, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_CONNECT"), env.nls("KEY_CONNECT_HELP"),
                            "Connect.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_CONNECT")), -1);

      themeList[TID_DISCONNECT] =
              new ThemeItem(TID_DISCONNECT, chkPkg(27, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_DISCONNECT"), env.nls("KEY_DISCONNECT_HELP"),
                            "Disconnect.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_DISCONNECT")), -1);

      // For FTP sessions, setFTPList writes an entry with identical arguments into this slot
      // again.
      themeList[TID_SECURITY_INFO] =
              new ThemeItem(TID_SECURITY_INFO, chkPkg(103, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_SECURITY_ELLIPSES"), env.nls("KEY_SECURITY_HELP"),
                            "security.gif", env.nls("KEY_SECURITY_ELLIPSES"),
                            null, getMnemonicInt(env.nls("KEY_MENU_SECURITY_ELLIPSES")), -1);


      //=====================================================================
      // Help menu
      //=====================================================================

      themeList[TID_HELP_ROOT] =
              new ThemeItem(TID_HELP_ROOT, TTYPE_ROOT, (short) 0,
                            env.nls("KEY_MNEMONIC_HELP"), env.nls("KEY_HELP_HELP"),
                            null, null, null, -1, -1);

      // The help entries from here through support all check capability 105. About checks 74
      // instead, so it can stay live when the rest are dead.
      themeList[TID_HELP_INDEX] =
              new ThemeItem(TID_HELP_INDEX, chkPkg(105, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_INDEX"), env.nls("KEY_HPINDEX_HELP"),
                            "helpindex.gif", null, "MENU_HELP", -1, -1);

      // For printer sessions 5 and 6, updateThemeList marks this entry dead.
      themeList[TID_HELP_KEYBD] =
              new ThemeItem(TID_HELP_KEYBD, chkPkg(105, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_KEYBD"), env.nls("KEY_KEYBD_HELP"),
                            "hekeyb16.gif", env.nls("KEY_KEYBOARD"), null, -1, -1);

      themeList[TID_HELP_CONTENTS] =
              new ThemeItem(TID_HELP_CONTENTS, chkPkg(105, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_CONTENTS"), env.nls("KEY_CONTENTS_HELP"),
                            "helpinfocenter.gif", null, null,
                            getMnemonicInt(env.nls("KEY_MENU_CONTENTS")), -1);

      themeList[TID_HELP_USING] =
              new ThemeItem(TID_HELP_USING, chkPkg(105, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_USING_HELP"), null,
                            null, null, null, -1, -1);

      themeList[TID_HELP_SUPPORT] =
              new ThemeItem(TID_HELP_SUPPORT, chkPkg(105, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_HOD_SUPPORT"), env.nls("KEY_HOD_SUPPORT_HELP"),
                            "helpsprt.gif", null, null,
                            getMnemonicInt(env.nls("KEY_MENU_HOD_SUPPORT")), -1);

      themeList[TID_HELP_ABOUT] =
              new ThemeItem(TID_HELP_ABOUT, chkPkg(74, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_ABOUT"), env.nls("KEY_ABOUT_HOD"),
                            "heabou16.gif", env.nls("KEY_ABOUT_HOD"),
                            null, getMnemonicInt(env.nls("KEY_MENU_ABOUT_HOD")), -1);

      themeList[TID_ASSIST_ROOT] =
              new ThemeItem(TID_ASSIST_ROOT, TTYPE_ROOT, (short) 0,
                            env.nls("KEY_MNEMONIC_ACTION"), env.nls("KEY_ACTION_HELP"),
                            null, null, null, -1, -1);


      // Nested root at level 1 that holds the trace, message and system property entries at level
      // 2. Outside debug builds, updateThemeList marks the root and those three children dead.
      themeList[TID_PD_ROOT] =
              new ThemeItem(TID_PD_ROOT, TTYPE_ROOT, (short) 1,
                            env.nls("KEY_PD"), env.nls("KEY_PD_HELP"),
                            null, null, null,
                            getMnemonicInt(env.nls("KEY_MENU_PD")), -1);

      // Given TTYPE_NORMAL directly with no capability check, so DebugFlag.DEBUG alone decides,
      // through updateThemeList, whether it stays live.
      themeList[TID_TRACE] =
              new ThemeItem(TID_TRACE, TTYPE_NORMAL, (short) 2,
                            env.nls("KEY_TRACE"), env.nls("KEY_TRACE_HELP"),
                            "hedebg16.gif", env.nls("KEY_TRACE_FACILITY"),
                            null, getMnemonicInt(env.nls("KEY_MENU_TRACE_FACILITY")), -1);

      themeList[TID_MESSAGE] =
              new ThemeItem(TID_MESSAGE, TTYPE_NORMAL, (short) 2,
                            env.nls("KEY_MESSAGE_FACILITY"), env.nls("KEY_MESSAGE_HELP"),
                            "viewlog.gif", null, null,
                            getMnemonicInt(env.nls("KEY_MENU_MESSAGE_FACILITY")), -1);

      themeList[TID_SYS_PROPERTIES] =
              new ThemeItem(TID_SYS_PROPERTIES, TTYPE_NORMAL, (short) 2,
                            env.nls("KEY_SYS_PROP_ELLIPSES"), env.nls("KEY_SYS_PROP_HELP"),
                            "sysprop.gif", null, null,
                            getMnemonicInt(env.nls("KEY_MENU_SYS_PROP_ELLIPSES")), -1);

      // Sticky when capability 136 is present. It sits at level 2 among the preference entries
      // returned by getEditMenu and getMenubar.
      themeList[TID_CONFIRM_EXIT] =
              new ThemeItem(TID_CONFIRM_EXIT, chkPkg(136, TTYPE_STICKY), (short) 2,
                            env.nls("KEY_CONFIRM_EXIT"), env.nls("KEY_CONFIRM_EXIT_HELP"),
                            "xprompt.gif", null, null,
                            getMnemonicInt(env.nls("KEY_MENU_CONFIRM_EXIT")), -1);


      // Depends only on Environment.isToggleWSDesktopVisibleControl(), through a static helper,
      // not on a package capability.
      themeList[TID_SHOW_WEBSTART_DESKTOP] =
              new ThemeItem(TID_SHOW_WEBSTART_DESKTOP,
                            specialWSDesktopVisibleChkPkg(), (short) 1,
                            env.nls("KEY_TOGGLE_DESKTOP_VISIBLE"),
                            env.nls("KEY_TOGGLE_DESKTOP_VISIBLE_HELP"),
                            "desktoptoggle.gif", null, null, -1, -1);

   }


   /**
    * Entries shared by the display session types 1 to 4: screen-related file, edit, view,
    * preference, macro, print and data transfer items. Printer and FTP sessions do not call this,
    * so these slots stay null for them unless setFTPList or a printer builder fills the same ID.
    */
   private void setScreenList()
   {
   //=====================================================================
   // File menu
   //=====================================================================

      themeList[TID_SAME] =
              new ThemeItem(TID_SAME, chkPkg(22, 60, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_SAME"), env.nls("KEY_SAME_HELP"),
                            "hesame16.gif", env.nls("KEY_RUN_THE_SAME"),
                            null, getMnemonicInt(env.nls("KEY_MENU_RUN_THE_SAME")), -1);

   //=====================================================================
   // Edit menu
   //=====================================================================

      themeList[TID_EDIT_ROOT] =
              new ThemeItem(TID_EDIT_ROOT, TTYPE_ROOT, (short) 0,
                            env.nls("KEY_MNEMONIC_EDIT"), env.nls("KEY_EDIT_HELP"),
                            null, null, null, -1, -1);

      // Cut, copy, paste and unmark all depend on capability 11, as do most clipboard entries
      // further down. For VT, updateThemeList later marks cut dead.
      themeList[TID_CUT] =
              new ThemeItem(TID_CUT, chkPkg(11, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_CUT"), env.nls("KEY_CUT_HELP"),
                            "cut.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_CUT")), -1);

      themeList[TID_COPY] =
              new ThemeItem(TID_COPY, chkPkg(11, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_COPY"), env.nls("KEY_COPY_HELP"),
                            "hecopy16.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_COPY")), -1);

      themeList[TID_PASTE] =
              new ThemeItem(TID_PASTE, chkPkg(11, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_PASTE"), env.nls("KEY_PASTE_HELP"),
                            "hepaste16.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_PASTE")), -1);

      themeList[TID_UNMARK] =
              new ThemeItem(TID_UNMARK, chkPkg(11, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_UNMARK"), env.nls("KEY_UNMARK_HELP"),
                            "unmark.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_UNMARK")), -1);

      // Under the WCT environment this entry is not created and its slot stays null. The same test
      // further down guards the advanced view root, scratch pad, screen history, quick connect and
      // search entries.
      if (!BaseEnvironment.inWCT())
      {
         themeList[TID_SEND_SCRATCH] =
              new ThemeItem(TID_SEND_SCRATCH, chkPkg(201, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_SEND_TO_SCRATCH_PAD"), env.nls("KEY_SEND_TO_SCRATCH_HELP"),
                            "sendtoscratchpad.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_SEND_TO_SCRATCH_PAD")), -1);
      }

      // VT uses its own select screen item instead of select all
      if(sessionType != 3)
      {
         // Built for every display type except VT. VT fills TID_SELECT_SCREEN in setVTList, which
         // carries the same "MENU_SELECTALL" key.
         themeList[TID_SELECTALL] =
                    new ThemeItem(TID_SELECTALL, chkPkg(11, TTYPE_NORMAL), (short) 1,
                             env.nls("KEY_SELECT_ALL"), env.nls("KEY_SELECT_ALL_HELP"),
                             "selall16.gif", null, "MENU_SELECTALL",
                             getMnemonicInt(env.nls("KEY_MENU_SELECT_ALL")), -1);
      }

      // Level-1 root inside the edit menu. Preference entries such as colour, blink and remap use
      // level 2 so they sit beneath it. The toolbar and pop-up keypad setting roots are also at
      // level 2, with their own entries at level 3.
      themeList[TID_PREFERENCE_ROOT] =
              new ThemeItem(TID_PREFERENCE_ROOT, TTYPE_ROOT, (short) 1,
                            env.nls("KEY_PREFERENCE"), env.nls("KEY_PREFERENCE_HELP"),
                            null, null, null,
                            getMnemonicInt(env.nls("KEY_MENU_PREFERENCES")), -1);

      //=====================================================================
      // View menu
      //=====================================================================

      themeList[TID_SHOW_TOOLBAR] =
              new ThemeItem(TID_SHOW_TOOLBAR, chkPkg(68, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_HIDE_TOOLS"), env.nls("KEY_HIDE_TOOLS_HELP"),
                            "hehtoo16.gif", env.nls("KEY_SHOW_TOOLBAR"),
                            null, getMnemonicInt(env.nls("KEY_MENU_SHOW_TOOLBAR")), -1);

      // Capability 65 and sticky. setFTPList writes an identical entry for FTP sessions, so the
      // toolbar text toggle exists for both kinds.
      themeList[TID_SHOW_TBTEXT] =
              new ThemeItem(TID_SHOW_TBTEXT, chkPkg(65, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_SHOW_TOOLBAR_TEXT"), env.nls("KEY_SHOW_TOOLBAR_TEXT_HELP"),
                            null, null, null, getMnemonicInt(env.nls("KEY_MENU_SHOW_TOOLBAR_TEXT")), -1);

      // The printer builders write their own TID_SHOW_TEXT_OIA with no icon. This screen version
      // carries viewoia16.gif and otherwise matches them.
      themeList[TID_SHOW_TEXT_OIA] =
              new ThemeItem(TID_SHOW_TEXT_OIA, chkPkg(155, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_TEXT_OIA_VISIBLE"), env.nls("KEY_TEXTOIA_HELP"),
                            "viewoia16.gif", env.nls("KEY_TEXT_OIA_VISIBLE"),
                            null, getMnemonicInt(env.nls("KEY_MENU_TEXT_OIA_VISIBLE")), -1);

      themeList[TID_SHOW_KEYPAD] =
              new ThemeItem(TID_SHOW_KEYPAD, chkPkg(51, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_KEYPAD"), env.nls("KEY_KEYPAD_HELP"),
                            "keypad16.gif", env.nls("KEY_SHOW_KEYPAD"),
                            null, getMnemonicInt(env.nls("KEY_MENU_SHOW_KEYPAD")), -1);

      themeList[TID_SHOW_MACROPAD] =
              new ThemeItem(TID_SHOW_MACROPAD, chkPkg(104, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_MACRO_GUI"), env.nls("KEY_MACROMGR_HELP"),
                            "macmgr16.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MACRO_GUI")), -1);

      // No capability check, so remap is live in every display session.
      themeList[TID_REMAP] =
              new ThemeItem(TID_REMAP, TTYPE_NORMAL, (short) 2,
                            env.nls("KEY_REMAP"), env.nls("KEY_REMAP_HELP"),
                            "keyrem16.gif", env.nls("KEY_KEYBOARD_REMAP"),
                            null, getMnemonicInt(env.nls("KEY_MENU_KEYBOARD_REMAP")), -1);

      // Pop-up keypad menu
      themeList[TID_POPPAD_SETTING] =
              new ThemeItem(TID_POPPAD_SETTING, chkPkg(199, TTYPE_ROOT), (short) 2,
                            env.nls("KEY_TOOLBAR_SETTING"), env.nls("KEY_POPUP_KEYPAD_HELP"),
                            null, env.nls("KEY_POPUP_KEYPAD"),
                            null, getMnemonicInt(env.nls("KEY_MENU_POPUP_KEYPAD")), -1);

      // Level 3 under the level-2 pop-up keypad setting root. Every pop-up keypad entry depends
      // only on capability 199.
      themeList[TID_POPPAD_CUSTOMIZE] =
              new ThemeItem(TID_POPPAD_CUSTOMIZE, chkPkg(199, TTYPE_NORMAL), (short) 3,
                            env.nls("KEY_CUSTOMIZE_OPTION"), env.nls("KEY_CUSTOMIZE_POPUP_KEYPAD_HELP"),
                            null, env.nls("KEY_CUSTOMIZE_OPTION"),
                            null, getMnemonicInt(env.nls("KEY_MENU_CUSTOMIZE_OPTION")), -1);

      themeList[TID_POPPAD_STICKY_PAD] =
              new ThemeItem(TID_POPPAD_STICKY_PAD, chkPkg(199, TTYPE_STICKY), (short) 3,
                            env.nls("KEY_STICKY_POPUP_KEYPAD"), env.nls("KEY_STICKY_POPUP_KEYPAD_HELP"),
                            null, env.nls("KEY_STICKY_POPUP_KEYPAD"),
                            null, getMnemonicInt(env.nls("KEY_MENU_STICKY_POPUP_KEYPAD")), -1);

      themeList[TID_POPPAD_BACK_TO_TERMINAL] =
              new ThemeItem(TID_POPPAD_BACK_TO_TERMINAL, chkPkg(199, TTYPE_STICKY), (short) 3,
                            env.nls("KEY_BACK_TO_TERMINAL"), env.nls("KEY_BACK_TO_TERMINAL_HELP"),
                            null, env.nls("KEY_BACK_TO_TERMINAL"),
                            null, getMnemonicInt(env.nls("KEY_MENU_BACK_TO_TERMINAL")), -1);

      themeList[TID_POPPAD_SCROLL_BAR] =
              new ThemeItem(TID_POPPAD_SCROLL_BAR, chkPkg(199, TTYPE_STICKY), (short) 3,
                            env.nls("KEY_SCROLL_BAR"), env.nls("KEY_SCROLL_BAR_HELP"),
                            null, env.nls("KEY_SCROLL_BAR"),
                            null, getMnemonicInt(env.nls("KEY_MENU_SCROLL_BAR")), -1);

      // A separate level-2 entry outside the settings submenu, with its own icon. getActionMenu
      // lists it.
      themeList[TID_SHOW_POPPAD] =
             new ThemeItem(TID_SHOW_POPPAD, chkPkg(199, TTYPE_NORMAL), (short) 2,
                           env.nls("KEY_DISPLAY_POPUP_KEYPAD"), env.nls("KEY_DISPLAY_POPUP_KEYPAD_HELP"),
                           "poppad.gif", env.nls("KEY_DISPLAY_POPUP_KEYPAD"),
                           null, getMnemonicInt(env.nls("KEY_MENU_DISPLAY_POPUP_KEYPAD")), -1);

      themeList[TID_COLOR] =
              new ThemeItem(TID_COLOR, chkPkg(10, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_COLOR"), env.nls("KEY_COLOR_HELP"),
                            "color16.gif", env.nls("KEY_COLOR_REM"),
                            null, getMnemonicInt(env.nls("KEY_MENU_COLOR_REM")), -1);

      themeList[TID_USER_APPLET] =
              new ThemeItem(TID_USER_APPLET, chkPkg(15, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_USER_APPLET_ELLIPSES"), env.nls("KEY_USER_APPLET_HELP"),
                            "playapplet.gif", null, "MENU_RUN_APPLET",
                            getMnemonicInt(env.nls("KEY_MENU_USER_APPLET_ELLIPSES")), -1);

      // Macro submenu root, gated by capability 8. Play, stop, pause and record use their own
      // capabilities, so a live root can hold dead children.
      themeList[TID_MACRO_ROOT] =
              new ThemeItem(TID_MACRO_ROOT, chkPkg(8, TTYPE_ROOT), (short) 1,
                            env.nls("KEY_MACRO"), env.nls("KEY_MACRO_HELP"),
                            null, null, null,
                            getMnemonicInt(env.nls("KEY_MENU_MACRO")), -1);

      themeList[TID_MACRO_PLAY] =
              new ThemeItem(TID_MACRO_PLAY, chkPkg(56, TTYPE_STICKY), (short) 2,
                            env.nls("KEY_MACRO_PLAY_ELLIPSES"), env.nls("KEY_MACRO_PLAY_TEXT"),
                            "macPlay16.gif", null, "MENU_PLAY_MACRO",
                            getMnemonicInt(env.nls("KEY_MENU_MACRO_PLAY_ELLIPSES")), -1);

      // chkStopPause(71) yields TTYPE_NORMAL when 71 and either 56 or 57 are present. Without both
      // 56 and 57 it yields TTYPE_DEAD regardless of 71.
      themeList[TID_MACRO_STOP] =
              new ThemeItem(TID_MACRO_STOP, chkStopPause(71), (short) 2,
                            env.nls("KEY_MACRO_STOP"), env.nls("KEY_MACRO_STOP_TEXT"),
                            "macStop16.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MACRO_STOP")), -1);

      // chkStopPause(72) yields sticky rather than normal. With 56 and 72 supported the type is 2;
      // with only 72 supported it is 5 (dead).
      themeList[TID_MACRO_PAUSE] =
              new ThemeItem(TID_MACRO_PAUSE, chkStopPause(72), (short) 2,
                            env.nls("KEY_MACRO_PAUSE"), env.nls("KEY_MACRO_PAUSE_TEXT"),
                            "macPause16.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MACRO_PAUSE")), -1);

      themeList[TID_MACRO_RECORD] =
              new ThemeItem(TID_MACRO_RECORD, chkPkg(57, TTYPE_STICKY), (short) 2,
                            env.nls("KEY_MACRO_RECORD_ELLIPSES"), env.nls("KEY_MACRO_REC_TEXT"),
                            "macRec16.gif", null, null,
                            getMnemonicInt(env.nls("KEY_MENU_MACRO_RECORD_ELLIPSES")), -1);

      themeList[TID_PRINT_ROOT] =
              new ThemeItem(TID_PRINT_ROOT, TTYPE_ROOT, (short) 0,
                            env.nls("KEY_PRINT"), env.nls("KEY_PRINT_HELP"),
                            null, null, null, -1, -1);

      // Capability 59. getFileMenu, getMenubar and getToolbar all include it.
      themeList[TID_PRINT_SCREEN] =
              new ThemeItem(TID_PRINT_SCREEN, chkPkg(59, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_PRINT_SCRN"), env.nls("KEY_PRINTSCR_HELP"),
                            "print16.gif", env.nls("KEY_PRINT_SCREEN"), "MENU_PRINT_SCREEN",
                            getMnemonicInt(env.nls("KEY_MENU_PRINT_SCREEN")), -1);

      // The two printer builders and setFTPList build the same entry with capability 64, so every
      // recognised session type, 1 to 7, gets a status bar entry.
      themeList[TID_SHOW_STATUSBAR] =
              new ThemeItem(TID_SHOW_STATUSBAR, chkPkg(64, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_SHOW_STATUSBAR"), env.nls("KEY_SHOW_STATUSBAR_HELP"),
                            null, env.nls("KEY_SHOW_STATUSBAR"), null,
                            getMnemonicInt(env.nls("KEY_MENU_SHOW_STATUSBAR")), -1);

      // Hebrew code page selection for 3270 sessions
      if (CodePage.isHEBREWCodePage(codePage) && sessionType == 1)
      {
         // The submenu is a level-2 root with sticky new and old choices at level 3, all under
         // capability 31. Only type 1 reaches it.
         themeList[TID_VIEW_HEBREW_CODEPAGE_ROOT] =
              new ThemeItem(TID_VIEW_HEBREW_CODEPAGE_ROOT, chkPkg(31, TTYPE_ROOT), (short) 2,
                            env.nls("KEY_DISP_HEBREW_CODEPAGE_ROOT"), env.nls("KEY_DISP_HEBREW_CODEPAGE_ROOT_HELP"),
                            null, null, null, -1, -1);

         themeList[TID_VIEW_HEBREW_CODEPAGE_NEW] =
              new ThemeItem(TID_VIEW_HEBREW_CODEPAGE_NEW, chkPkg(31, TTYPE_STICKY), (short) 3,
                            env.nls("KEY_NEW"), env.nls("KEY_DISP_HEBREW_CODEPAGE_NEW_HELP"),
                            null, null, null, -1, -1);

         themeList[TID_VIEW_HEBREW_CODEPAGE_OLD] =
              new ThemeItem(TID_VIEW_HEBREW_CODEPAGE_OLD, chkPkg(31, TTYPE_STICKY), (short) 3,
                            env.nls("KEY_OLD"), env.nls("KEY_DISP_HEBREW_CODEPAGE_OLD_HELP"),
                            null, null, null, -1, -1);
      }

      // Passes the live table, not a copy, to AcsTheme.init, so that code works on these same
      // slots. The call comes after the Hebrew entries and before the advanced view entries.
      if (Environment.isAcsPackage())
      {
         AcsTheme.init(themeList);
      }

      if (!BaseEnvironment.inWCT())
      {
         // Level-1 root. The scratch pad, history, quick connect and search entries below sit at
         // level 2 beneath it.
         themeList[TID_ADVANCED_VIEW_ROOT] =
              new ThemeItem(TID_ADVANCED_VIEW_ROOT, TTYPE_ROOT, (short) 1,
                            env.nls("KEY_ADVANCED_VIEW"), env.nls("KEY_ADVANCED_VIEW_HELP"),
                            null, null, null,
                            getMnemonicInt(env.nls("KEY_MENU_ADVANCED_VIEW")), -1);

         themeList[TID_SCRATCH_PAD] =
              new ThemeItem(TID_SCRATCH_PAD, chkPkg(201, TTYPE_STICKY), (short) 2,
                            env.nls("KEY_SCRATCH_PAD"), env.nls("KEY_SCRATCH_PAD_HELP"),
                            "scratchpad.gif", env.nls("KEY_SCRATCH_PAD"),
                            null, getMnemonicInt(env.nls("KEY_MENU_SCRATCH_PAD")), -1);

         // Screen history is built only for non-embedded 3270 display and 5250 sessions (types 1
         // and 2). VT and type 4 do not get it.
         if (!embedded && ((sessionType == 1) || (sessionType == 2)))
         {
            themeList[TID_SCREEN_HISTORY] =
                 new ThemeItem(TID_SCREEN_HISTORY, chkPkg(204, TTYPE_STICKY), (short) 2,
                               env.nls("KEY_SCREEN_HISTORY"), env.nls("KEY_SCREEN_HISTORY_DESC"),
                               "history.gif", env.nls("KEY_SCREEN_HISTORY"), null,
                               getMnemonicInt(env.nls("KEY_MENU_SCREEN_HISTORY")), -1);
         }

         // Passes null for the help text. setFTPList builds its own quick connect entry at level
         // 1, with help text and a tooltip.
         themeList[TID_QUICK_CONNECT] =
              new ThemeItem(TID_QUICK_CONNECT, chkPkg(202, TTYPE_STICKY), (short) 2,
                            env.nls("KEY_QUICK_CONNECT"), null, //no help text
                            "quickconnect.gif", null,
                            null, getMnemonicInt(env.nls("KEY_MENU_QUICK_CONNECT")), -1);

         themeList[TID_SEARCH_TEXT] =
              new ThemeItem(TID_SEARCH_TEXT, chkPkg(203, TTYPE_STICKY), (short) 2,
                            env.nls("KEY_SEARCH_TEXT"), null, //no help text
                            "find.gif", null,
                            null, getMnemonicInt(env.nls("KEY_MENU_SEARCH_TEXT")),-1);
      }


      // Capability 73. It shares its icon with the mouse wheel entry below.
      themeList[TID_BLINK] =
              new ThemeItem(TID_BLINK, chkPkg(73, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_DISPLAY"), env.nls("KEY_DISPLAY_HELP"),
                            "display1.gif", null, null,getMnemonicInt(env.nls("KEY_MENU_DISPLAY")),-1);

      // Undo uses clipboard capability 11 and is the first entry of the edit section in
      // getMenubar.
      themeList[TID_CUT_PASTE_UNDO] =
              new ThemeItem(TID_CUT_PASTE_UNDO, chkPkg(11, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_MENU_UNDO"), env.nls("KEY_UNDO_HELP"),
                            "undo.gif", null, null,getMnemonicInt(env.nls("KEY_NEWMENU_UNDO")), -1);

      themeList[TID_PREFERENCE_COPY] =
              new ThemeItem(TID_PREFERENCE_COPY, chkPkg(11, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_CUTCOPYPASTE"), env.nls("KEY_CUTCOPYPASTE_HELP"),
                            "edit.gif", null, null,
                            getMnemonicInt(env.nls("KEY_MENU_CUTCOPYPASTE")), -1);

      // Level-1 root. The copy append, copy table and copy-fields-as-table entries sit beneath it
      // at level 2.
      themeList[TID_COPY_SPECIAL_ROOT] = 
              new ThemeItem(TID_COPY_SPECIAL_ROOT, chkPkg(11, TTYPE_ROOT), (short) 1,
                            env.nls("KEY_COPY_SPECIAL"), env.nls("KEY_COPY_SPECIAL_HELP"),
                            null,null, null,
                            getMnemonicInt(env.nls("KEY_MENU_COPY_SPECIAL")), -1);

      themeList[TID_COPYAPPEND] =
              new ThemeItem(TID_COPYAPPEND, chkPkg(11, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_COPY_APPEND"), env.nls("KEY_COPY_APPEND_HELP"),
                            "copyapnd.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_COPY_APPEND")), -1);

      // Two gates in sequence. Without capability 189 the slot stays null; with 189 but without 11
      // the entry exists but is TTYPE_DEAD.
      if (PkgCapability.hasSupport(189))
      {
         themeList[TID_COPY_TABLE] =
              new ThemeItem(TID_COPY_TABLE, chkPkg(11, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_COPY_TABLE"), env.nls("KEY_COPY_TABLE_HELP"),
                            "copytable16.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_COPY_TABLE")), -1);
      }

      // Paste next and clear fields sit at level 1 beside paste. updateThemeList later marks clear
      // fields dead for VT.
      themeList[TID_PASTENEXT] =
              new ThemeItem(TID_PASTENEXT, chkPkg(11, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_PASTE_NEXT"), env.nls("KEY_PASTE_NEXT_HELP"),
                            "pastenxt.gif", null, null,
                            getMnemonicInt(env.nls("KEY_MENU_PASTE_NEXT")), -1);

      themeList[TID_CLEAR_FIELDS] =
              new ThemeItem(TID_CLEAR_FIELDS, chkPkg(11, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_CLEAR_FIELDS"), env.nls("KEY_CLEAR_HELP"),
                            "clear.gif", null, null, 
                            getMnemonicInt(env.nls("KEY_MENU_CLEAR_FIELDS")), -1);

      // Reuses the macro root's label and help keys under its own ID, with capability 8 and no
      // mnemonic.
      themeList[TID_API_STARTMACRO] =
              new ThemeItem(TID_API_STARTMACRO, chkPkg(8, TTYPE_ROOT), (short) 1,
                           env.nls("KEY_MACRO"), env.nls("KEY_MACRO_HELP"),
                          null, null, null, -1, -1);

      // Level-2 root that holds the toolbar button and file entries at level 3, all gated by
      // capability 133.
      themeList[TID_TOOLBAR_SETTING] =
                   new ThemeItem(TID_TOOLBAR_SETTING, chkPkg(133, TTYPE_ROOT), (short) 2,
                                 env.nls("KEY_TOOLBAR_SETTING"), env.nls("KEY_TOOLBAR_SETTING_HELP"),
                                 null, null, null, getMnemonicInt(env.nls("KEY_MENU_TOOLBAR_SETTING")), -1);

      themeList[TID_BUTTON_ADD] =
                 new ThemeItem(TID_BUTTON_ADD, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_BUTTON_ADD"), env.nls("KEY_BUTTON_ADD_HELP"),
                               null, null, null, getMnemonicInt(env.nls("KEY_MENU_BUTTON_ADD")), -1);

      themeList[TID_BUTTON_EDIT] =
                 new ThemeItem(TID_BUTTON_EDIT, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_BUTTON_EDIT"), env.nls("KEY_BUTTON_EDIT_HELP"),
                               null, null, null, -1, -1);

      themeList[TID_BUTTON_REMOVE] =
                 new ThemeItem(TID_BUTTON_REMOVE, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_BUTTON_REMOVE"), env.nls("KEY_BUTTON_REMOVE_HELP"),
                               null, null, null, -1 , -1);

      themeList[TID_TOOLBAR_OPEN] =
                 new ThemeItem(TID_TOOLBAR_OPEN, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_OPEN_OPTION"), env.nls("KEY_OPEN_DESC"),
                               null, null, null, getMnemonicInt(env.nls("KEY_MENU_OPEN_OPTION")), -1);

      themeList[TID_TOOLBAR_SAVE_AS] =
                 new ThemeItem(TID_TOOLBAR_SAVE_AS, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_SAVE_AS_OPTION"), env.nls("KEY_SAVE_AS_DESC"),
                               null, null, null, getMnemonicInt(env.nls("KEY_MENU_SAVE_AS_OPTION")), -1);

      themeList[TID_TOOLBAR_DEFAULT] =
                 new ThemeItem(TID_TOOLBAR_DEFAULT, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_TOOLBAR_DEFAULT"), env.nls("KEY_TOOLBAR_DEFAULT_HELP"),
                               null, null, null, getMnemonicInt(env.nls("KEY_MENU_TOOLBAR_DEFAULT")), -1);


      // The URL, application and keystroke entries carry no capability check and are always
      // TTYPE_NORMAL.
      themeList[TID_URL] =
                    new ThemeItem(TID_URL, TTYPE_NORMAL, (short) 3,
                                  env.nls("KEY_TB_URL"), env.nls("KEY_URL_HELP"),
                                  "urlicon.gif", null, null, -1, -1);


      themeList[TID_APPLICATION] =
                    new ThemeItem(TID_APPLICATION, TTYPE_NORMAL, (short) 3,
                                  env.nls("KEY_TB_APPLICATION"), env.nls("KEY_APPLICATION_HELP"),
                                  "runnapp.gif", null, null, -1, -1);

      // Run applet reuses capability 15 from the user applet entry.
      themeList[TID_RUN_APPLET] =
                    new ThemeItem(TID_RUN_APPLET, chkPkg(15, TTYPE_NORMAL), (short) 3,
                                  env.nls("KEY_TB_APPLET"), env.nls("KEY_APPLET_HELP"),
                                  "runapplet.gif", null, null, -1, -1);

      // Despite its name, this is a TTYPE_NORMAL entry with a label, not a TTYPE_SPACER item.
      themeList[TID_TOOLBAR_SPACER] =
                    new ThemeItem(TID_TOOLBAR_SPACER, chkPkg(133, TTYPE_NORMAL), (short) 3,
                                  env.nls("KEY_TOOLBAR_SPACER"), null, null, null, null, -1, -1);

      // Capability 56, the same one the macro play entry uses.
      themeList[TID_RUN_MACRO]  =
                    new ThemeItem(TID_RUN_MACRO, chkPkg(56, TTYPE_NORMAL), (short) 3,
                                  env.nls("KEY_TB_MACRO"), env.nls("KEY_RUN_MACRO_HELP"),
                                  "runmacro.gif", null, null, -1, -1);

      themeList[TID_SHOW_URLS] =
            new ThemeItem(TID_SHOW_URLS, chkPkg(135, TTYPE_NORMAL), (short) 2,
                          env.nls("KEY_SHOW_URLS"), env.nls("KEY_SHOW_URLS_HELP"),
                          "urlhotspot.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_SHOW_URLS")), -1);

      themeList[TID_KEYSTROKE] =
                 new ThemeItem(TID_KEYSTROKE, TTYPE_NORMAL, (short) 3,
                               env.nls("KEY_TB_KEYSTROKE"), env.nls("KEY_KEYSTROKE_HELP"),
                               "keystroke.gif", null, null, -1, -1);



      // Without a custom terminal type a single print screen setup item is used
      if ((customTermType==null) || customTermType.equals(String.valueOf(false)))
      {
         // In this branch the options slot is a single level-1 entry with its own icon, and no
         // root or page entry is created.
         themeList[TID_PRTSCR_SETUP_OPTIONS] =
                    new ThemeItem(TID_PRTSCR_SETUP_OPTIONS, chkPkg(139, TTYPE_NORMAL), (short) 1,
                                 env.nls("KEY_PRINT_SCREEN_SETUP"), env.nls("KEY_PRINT_SCREEN_SETUP_HELP"),
                                 "prtscrsetup.gif", env.nls("KEY_PRINT_SCREEN_SETUP"), null, getMnemonicInt(env.nls("KEY_MENU_PRINT_SCREEN_SETUP")), -1);
      }
      else  // otherwise page setup and print options get their own items
      {
         // Root at level 1, with page setup and options beneath it at level 2. getMenubar lists
         // all three slots, so in the single-entry case the root and page positions hold null.
         themeList[TID_PRTSCR_SETUP_ROOT] =
                    new ThemeItem(TID_PRTSCR_SETUP_ROOT, chkPkg(139, TTYPE_ROOT), (short) 1,
                                 env.nls("KEY_PRINT_SCREEN_SETUP"), env.nls("KEY_PRINT_SCREEN_SETUP_HELP"),
                                 null, env.nls("KEY_PRINT_SCREEN_SETUP"), null, getMnemonicInt(env.nls("KEY_MENU_PRINT_SCREEN_SETUP")), -1);

         themeList[TID_PRTSCR_SETUP_PAGE] =
                    new ThemeItem(TID_PRTSCR_SETUP_PAGE, chkPkg(139, TTYPE_NORMAL), (short) 2,
                                 env.nls("KEY_PRINT_SCREEN_PAGESETUP"), env.nls("KEY_PRINT_SCREEN_PAGESETUP_HELP"),
                                 "psprtpage.gif", env.nls("KEY_PRINT_SCREEN_PAGESETUP"), null, getMnemonicInt(env.nls("KEY_MENU_PRINT_SCREEN_PAGESETUP")), -1);

         themeList[TID_PRTSCR_SETUP_OPTIONS] =
                    new ThemeItem(TID_PRTSCR_SETUP_OPTIONS, chkPkg(139, TTYPE_NORMAL), (short) 2,
                                 env.nls("KEY_PRINT_SCREEN_OPTIONS"), env.nls("KEY_PRINT_SCREEN_OPTIONS_HELP"),
                                 "psprtprint.gif", env.nls("KEY_PRINT_SCREEN_OPTIONS"),
                                 null, getMnemonicInt(env.nls("KEY_MENU_PRINT_SCREEN_OPTIONS")), -1);
      }

      // Root with no capability check. Send and receive below use the separate capabilities 162
      // and 163.
      themeList[TID_DATAXFER_ROOT] =
          new ThemeItem(TID_DATAXFER_ROOT, TTYPE_ROOT, (short) 1,
                        env.nls("KEY_TRANSFER_DATA"), env.nls("KEY_TRANSFER_DATA"),
                        null, null, null,
                        getMnemonicInt(env.nls("KEY_MENU_TRANSFER_DATA")), -1);

      themeList[TID_DATAXFER_SEND] =
              new ThemeItem(TID_DATAXFER_SEND, chkPkg(162, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_SEND_DATA"), env.nls("KEY_SEND_DATA_TO_HOST"),
                            "senddata.gif", env.nls("KEY_SEND_DATA_TO_HOST"), null,
                            getMnemonicInt(env.nls("KEY_MENU_SEND_DATA_TO_HOST")), -1);

      themeList[TID_DATAXFER_RECEIVE] =
              new ThemeItem(TID_DATAXFER_RECEIVE, chkPkg(163, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_RECEIVE_DATA"), env.nls("KEY_RECEIVE_DATA_FROM_HOST"),
                            "receivedata.gif", env.nls("KEY_RECEIVE_DATA_FROM_HOST"), null,
                            getMnemonicInt(env.nls("KEY_MENU_RECEIVE_DATA_FROM_HOST")), -1);

      // Level-1 defaults entry that getActionMenu lists. The level-2 copy below serves the
      // preference section.
      themeList[TID_DATAXFER_DEFAULTS] =
          new ThemeItem(TID_DATAXFER_DEFAULTS, specialDataXferDefChkPkg(), (short) 1,
                        env.nls("KEY_DATA_TRANSFER_DEFAULTS"), env.nls("KEY_DATA_TRANSFER_DEFAULTS"),
                        "dataxferdefaults.gif", null, null, 
                        getMnemonicInt(env.nls("KEY_MENU_DATA_TRANSFER_DEFAULTS")), -1);

      // Both copies use specialDataXferDefChkPkg, so they are live or dead together. getEditMenu
      // and getMenubar list this level-2 one.
      themeList[TID_DATAXFER_DEFAULTS_2] =
          new ThemeItem(TID_DATAXFER_DEFAULTS_2, specialDataXferDefChkPkg(), (short) 2,
                        env.nls("KEY_DATA_TRANSFER_DEFAULTS"), env.nls("KEY_DATA_TRANSFER_DEFAULTS"),
                        "dataxferdefaults.gif", null, null,
                        getMnemonicInt(env.nls("KEY_MENU_DATA_TRANSFER_DEFAULTS")), -1);

      // Enabled if Allow credentials to be reused is present
      themeList[TID_CLEAR_CREDS] =
                new ThemeItem(TID_CLEAR_CREDS, (allowReuseCredentials) ? (TTYPE_NORMAL) : (TTYPE_DEAD),
                              (short) 1,
                              env.nls("KEY_SSO_CLEAR_CREDENTIALS"), env.nls("KEY_SSO_CLEAR_CREDENTIALS_DESC"),
                              "clearinfo.gif", null , null, getMnemonicInt(env.nls("KEY_MENU_SSO_CLEAR_CREDENTIALS")), -1);

      // Enabled if Allow credentials to be reused is present
      themeList[TID_BLOCK_CREDS] =
                new ThemeItem(TID_BLOCK_CREDS,
                              (allowReuseCredentials) ? (TTYPE_STICKY) : (TTYPE_DEAD),
                              (short) 1,
                              env.nls("KEY_SSO_BLOCK_ACTIVE_CREDENTIALS"),
                              env.nls("KEY_SSO_BLOCK_ACTIVE_CREDENTIALS_DESC"),
                              "blockpasswords.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_SSO_BLOCK_ACTIVE_CREDENTIALS")), -1);

       // Capability 200, at level 2 among the preference entries.
       themeList[TID_MOUSE_WHEEL_CUSTOMIZE] =
           new ThemeItem(TID_MOUSE_WHEEL_CUSTOMIZE, chkPkg(200, TTYPE_NORMAL), (short) 2,
                         env.nls("KEY_MOUSE_WHEEL_CUSTOMIZE"), env.nls("KEY_MOUSE_WHEEL_CUSTOMIZE_HELP"),
                         "display1.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MOUSE_WHEEL_CUSTOMIZE")),-1);
   }


   /**
    * Entries for both 3270 display variants (types 1 and 4): light pen, user applet and the
    * numeric field entry.
    */
   private void set3270BaseList()
   {
      themeList[TID_LIGHT_PEN] =
              new ThemeItem(TID_LIGHT_PEN, chkPkg(67, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_LIGHT_PEN"), env.nls("KEY_TOGGLE_LIGHT_PEN_MODE"),
                            "heltpn16.gif", env.nls("KEY_TOGGLE_LIGHT_PEN_MODE"), null,
                            getMnemonicInt(env.nls("KEY_MENU_TOGGLE_LIGHT_PEN_MODE")), -1);

      // Overwrites the slot that setScreenList just filled with the same arguments, so the result
      // is unchanged.
      themeList[TID_USER_APPLET] =
              new ThemeItem(TID_USER_APPLET, chkPkg(15, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_USER_APPLET_ELLIPSES"), env.nls("KEY_USER_APPLET_HELP"),
                            "playapplet.gif", null, "MENU_RUN_APPLET",
                            getMnemonicInt(env.nls("KEY_MENU_USER_APPLET_ELLIPSES")), -1);

      // Sticky under capability 52 at level 2. Label and help text come from the same key.
      themeList[TID_NUMFIELD] =
              new ThemeItem(TID_NUMFIELD, chkPkg(52, TTYPE_STICKY), (short) 2,
                            env.nls("KEY_NUMFLD_HELP"), env.nls("KEY_NUMFLD_HELP"),
                            "numlock.gif", null, null,
                            getMnemonicInt(env.nls("KEY_MENU_NUMFLD_HELP")), -1);
   }


   /**
    * Entries for 3270 display type 1 only: file transfer in host or FTP form,
    * copy-fields-as-table, ZipPrint, multiple print screen, and the two universal printer entries.
    */
   private void set3270List()
   {
      // Host file transfer gets the transfer menu, any other type the FTP items
      if((this.fileTransferType == null) ||
          this.fileTransferType.equals("HostFileTransfer"))
      {
         themeList[TID_XFER_ROOT] =
                 new ThemeItem(TID_XFER_ROOT, chkPkg(5, TTYPE_ROOT), (short) 1,
                               env.nls("KEY_TRANSFER"), env.nls("KEY_TRANSFER_HELP"),
                               null, null, null, getMnemonicInt(env.nls("KEY_MENU_TRANSFER")), -1);

         // Transfer texts and their mnemonic keys come from the "filex" bundle through getMessage.
         // Only the defaults label below uses nls.
         themeList[TID_XFER_TO_HOST] =
                 new ThemeItem(TID_XFER_TO_HOST, chkPkg(37, TTYPE_NORMAL), (short) 2,
                               env.getMessage("filex", "KEY_ICONTEXT_SEND"), env.getMessage("filex", "KEY_SEND_DIALOG"),
                               "ftpSend16.gif", env.getMessage("filex", "KEY_SEND_DIALOG"), "MENU_SENT",
                               getMnemonicInt(env.getMessage("filex", "KEY_MENU_SEND_DIALOG")), -1);

         themeList[TID_XFER_FROM_HOST] =
                 new ThemeItem(TID_XFER_FROM_HOST, chkPkg(36, TTYPE_NORMAL), (short) 2,
                               env.getMessage("filex", "KEY_ICONTEXT_RECV"), env.getMessage("filex", "KEY_RECEIVE_DIALOG"),
                               "ftpRecv16.gif", env.getMessage("filex", "KEY_RECEIVE_DIALOG"), "MENU_RECEIVE",
                               getMnemonicInt(env.getMessage("filex", "KEY_MENU_RECEIVE_DIALOG")), -1);

          // Level-1 defaults entry that getActionMenu lists. It is gated by capability 34, the
          // same as its level-2 copy.
          themeList[TID_XFER_DEFAULTS] =
                 new ThemeItem(TID_XFER_DEFAULTS, chkPkg(34, TTYPE_NORMAL), (short) 1,
                               env.nls("KEY_XFERDEFAULT"), env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                               "xfrdeflt.gif", env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), null,
                               getMnemonicInt(env.getMessage("filex", "KEY_MENU_MENU_DEFAULTS_DIALOG")), -1);

          // Level-2 copy for the preference section, listed by getEditMenu. It shares capability
          // 34 with the level-1 entry, so the two agree.
          themeList[TID_XFER_DEFAULTS_2] =
                 new ThemeItem(TID_XFER_DEFAULTS_2, chkPkg(34, TTYPE_NORMAL), (short) 2,
                               env.nls("KEY_XFERDEFAULT"), env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                               "xfrdeflt.gif", env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), null,
                               getMnemonicInt(env.getMessage("filex", "KEY_MENU_MENU_DEFAULTS_DIALOG")), -1);
      }
      else
      {
         // FTP form for a 3270 session: one level-1 transfer entry and one level-2 defaults entry,
         // both without mnemonics. The host transfer slots stay null.
         themeList[TID_XFER_FTP] =
                 new ThemeItem(TID_XFER_FTP, chkPkg(123, TTYPE_NORMAL), (short) 1,
                               env.nls("KEY_FTP"), env.nls("KEY_TRANSFER"),
                               "ftpxfer16.gif", env.nls("KEY_TRANSFER"), null, -1, -1);

         themeList[TID_FTP_DEFAULTS] =
                 new ThemeItem(TID_FTP_DEFAULTS, chkPkg(122, TTYPE_NORMAL), (short) 2,
                               env.nls("KEY_XFERDEFAULT"), env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                               "xfrdeflt.gif", env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), null,
                               -1, -1);
      }

      if (PkgCapability.hasSupport(189))
      {
         themeList[TID_COPY_FIELDS_AS_TABLE] =
              new ThemeItem(TID_COPY_FIELDS_AS_TABLE, chkPkg(11, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_FIELDBASEDCOPY"), env.nls("KEY_COPY_FIELDS_AS_TABLE_HELP"),
                            "fieldbasedcopy.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_COPY_FIELDS_AS_TABLE")), -1);
      }

      // Read once as a string. Only a case-insensitive "true" counts as 64-bit.
      String ml64bit = env.isML64bit();

      // Example: "TRUE" makes the inner test true and its negation false, so the root is skipped;
      // null or "false" builds it. Only the root depends on this test, and the ZipPrint entries
      // below are assigned either way.
      if(!(ml64bit != null ? ml64bit.equalsIgnoreCase("true") : false))
      {
         themeList[TID_ZIPPRINT_ROOT] =
         new ThemeItem(TID_ZIPPRINT_ROOT, chkPkg(157, TTYPE_ROOT), (short) 1,
                            env.nls("KEY_ZIPPRINT"), env.nls("KEY_ZIPPRINT"),
                            null, null, null, getMnemonicInt(env.nls("KEY_MENU_ZIPPRINT")), -1);
      }

      // Every ZipPrint entry uses capability 157 and sits at level 2.
      themeList[TID_ZIPPRINT_AUTO] =
              new ThemeItem(TID_ZIPPRINT_AUTO, chkPkg(157, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_ZIPPRINT_AUTO"), env.nls("KEY_ZIPPRINT_AUTO_HELP"),
                            "apprintauto.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_ZIPPRINT_AUTO")), -1);

      themeList[TID_ZIPPRINT_SELECT_PROFILE] =
              new ThemeItem(TID_ZIPPRINT_SELECT_PROFILE, chkPkg(157, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_ZIPPRINT_SELECT"), env.nls("KEY_ZIPPRINT_SELECT_HELP"),
                            "apprintprofile.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_ZIPPRINT_SELECT")), -1);
      
      themeList[TID_ZIPPRINT_CANCEL] =
              new ThemeItem(TID_ZIPPRINT_CANCEL, chkPkg(157, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_ZIPPRINT_CANCEL"), env.nls("KEY_ZIPPRINT_CANCEL_HELP"),
                            "cancelprintapp.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_ZIPPRINT_CANCEL")), -1);

      themeList[TID_ZIPPRINT_CONFIGURE] =
              new ThemeItem(TID_ZIPPRINT_CONFIGURE, chkPkg(157, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_ZIPPRINT_CUSTOMIZE"), env.nls("KEY_ZIPPRINT_CUSTOMIZE"),
                            null, null, null, getMnemonicInt(env.nls("KEY_MENU_ZIPPRINT_CUSTOMIZE")), -1);   

      themeList[TID_ZIP_PRINT_CMSFILE] =
        new ThemeItem(TID_ZIP_PRINT_CMSFILE, chkPkg(157, TTYPE_NORMAL), (short) 2,
                      env.nls("KEY_PRINT_CMSFILE"), env.nls("KEY_PRINT_CMSFILE"),
                      null, null, null, getMnemonicInt(env.nls("KEY_MENU_PRINT_CMSFILE")), -1);

      // Level-1 root with the collect, view/edit, print, purge and exit entries at level 2. All
      // use capability 184 except view/edit, which checks 161.
      themeList[TID_MULTIPRINTSCREEN] =
          new ThemeItem(TID_MULTIPRINTSCREEN, chkPkg(184, TTYPE_ROOT), (short) 1,
                             env.nls("KEY_MULTIPRINTSCREEN"), env.nls("KEY_MULTIPRINTSCREEN_HELP"),
                             null, null, null, getMnemonicInt(env.nls("KEY_MENU_MULTIPRINTSCREEN")), -1);
      themeList[TID_MULTI_COLLECT] =
              new ThemeItem(TID_MULTI_COLLECT, chkPkg(184, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_MULTI_COLLECT"), env.nls("KEY_MULTI_COLLECT_HELP"),
                            "collectscreen.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_COLLECT")), -1);
      themeList[TID_MULTI_VIEWEDIT] =
          new ThemeItem(TID_MULTI_VIEWEDIT, chkPkg(161, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_VIEWEDIT"), env.nls("KEY_MULTI_VIEWEDIT_HELP"),
                             "processcollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_VIEWEDIT")), -1);
      // Two print variants in separate slots: TID_MULTI_PRINT_DELETE uses the plain print texts,
      // and TID_MULTI_PRINT uses the "with keep" texts. Both share an icon and a capability.
      themeList[TID_MULTI_PRINT_DELETE] =
          new ThemeItem(TID_MULTI_PRINT_DELETE, chkPkg(184, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_PRINT"), env.nls("KEY_MULTI_PRINT_HELP"),
                             "printcollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PRINT")), -1);
      themeList[TID_MULTI_PRINT] =
          new ThemeItem(TID_MULTI_PRINT, chkPkg(184, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_PRINT_WITH_KEEP"), env.nls("KEY_MULTI_PRINT_WITH_KEEP_HELP"),
                             "printcollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PRINT_WITH_KEEP")), -1);
      themeList[TID_MULTI_PURGE] =
          new ThemeItem(TID_MULTI_PURGE, chkPkg(184, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_PURGE"), env.nls("KEY_MULTI_PURGE_HELP"),
                             "deletecollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PURGE")), -1);
      // The only sticky entry in the multiple-print group.
      themeList[TID_MULTI_PRINT_EXIT] =
          new ThemeItem(TID_MULTI_PRINT_EXIT, chkPkg(184, TTYPE_STICKY), (short) 2,
                             env.nls("KEY_MULTI_PRINT_EXIT"), env.nls("KEY_MULTI_PRINT_EXIT_HELP"),
                             null, null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PRINT_EXIT")), -1);

      // Universal printer and page entries sit at level 1 under capability 183, not inside a root.
      themeList[TID_UNI_PRINTER] =
          new ThemeItem(TID_UNI_PRINTER, chkPkg(183, TTYPE_NORMAL), (short) 1,
                             env.nls("KEY_UNI_PRINTER"), env.nls("KEY_UNI_PRINTER_HELP"),
                             "psprtprint.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_UNI_PRINTER")), -1);

      themeList[TID_UNI_PAGE] =
          new ThemeItem(TID_UNI_PAGE, chkPkg(183, TTYPE_NORMAL), (short) 1,
                             env.nls("KEY_UNI_PAGE"), env.nls("KEY_UNI_PAGE_HELP"),
                             "psprtpage.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_UNI_PAGE")), -1);
   }

   /**
    * 5250 counterpart of set3270List. It makes the same transfer choice, with capabilities 21, 42,
    * 41 and 39, and adds copy-fields-as-table and the multiple-print group. It has no ZipPrint or
    * universal printer entries.
    */
   private void set5250List()
   {
      // Host file transfer gets the transfer menu, any other type the FTP items
      if((this.fileTransferType == null) ||
          this.fileTransferType.equals("HostFileTransfer"))
      {
        // The 5250 host transfer root checks capability 21, where the 3270 root checks 5.
        themeList[TID_XFER_ROOT] =
              new ThemeItem(TID_XFER_ROOT, chkPkg(21, TTYPE_ROOT), (short) 1,
                            env.nls("KEY_TRANSFER"), env.nls("KEY_TRANSFER_HELP"),
                            null, null, null, getMnemonicInt(env.nls("KEY_MENU_TRANSFER")), -1);

         themeList[TID_XFER_TO_HOST] =
              new ThemeItem(TID_XFER_TO_HOST, chkPkg(42, TTYPE_NORMAL), (short) 2,
                            env.getMessage("filex", "KEY_ICONTEXT_SEND"), env.getMessage("filex", "KEY_SEND_DIALOG"),
                            "ftpSend16.gif", env.getMessage("filex", "KEY_SEND_DIALOG"), "MENU_SENT",
                            getMnemonicInt(env.getMessage("filex", "KEY_MENU_SEND_DIALOG")), -1);

         themeList[TID_XFER_FROM_HOST] =
              new ThemeItem(TID_XFER_FROM_HOST, chkPkg(41, TTYPE_NORMAL), (short) 2,
                            env.getMessage("filex", "KEY_ICONTEXT_RECV"), env.getMessage("filex", "KEY_RECEIVE_DIALOG"),
                            "ftpRecv16.gif", env.getMessage("filex", "KEY_RECEIVE_DIALOG"), "MENU_RECEIVE",
                            getMnemonicInt(env.getMessage("filex", "KEY_MENU_RECEIVE_DIALOG")), -1);

         themeList[TID_XFER_DEFAULTS] =
              new ThemeItem(TID_XFER_DEFAULTS, chkPkg(39, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_XFERDEFAULT"), env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                            "xfrdeflt.gif", env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), null,
                            getMnemonicInt(env.getMessage("filex", "KEY_MENU_MENU_DEFAULTS_DIALOG")), -1);

         themeList[TID_XFER_DEFAULTS_2] =
              new ThemeItem(TID_XFER_DEFAULTS_2, chkPkg(39, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_XFERDEFAULT"), env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                            "xfrdeflt.gif", env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), null,
                            getMnemonicInt(env.getMessage("filex", "KEY_MENU_MENU_DEFAULTS_DIALOG")), -1);
      }
      else
      {
         // FTP transfer form identical to the 3270 one: capabilities 123 and 122, and no
         // mnemonics.
         themeList[TID_XFER_FTP] =
                 new ThemeItem(TID_XFER_FTP, chkPkg(123, TTYPE_NORMAL), (short) 1,
                               env.nls("KEY_FTP"), env.nls("KEY_TRANSFER"),
                               "ftpxfer16.gif", env.nls("KEY_TRANSFER"), null, -1, -1);

         themeList[TID_FTP_DEFAULTS] =
                 	new ThemeItem(TID_FTP_DEFAULTS, chkPkg(122, TTYPE_NORMAL), (short) 2,
                               env.nls("KEY_XFERDEFAULT"), env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                               "xfrdeflt.gif", env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), null,
                               -1, -1);
      }

      if (PkgCapability.hasSupport(189))
      {
         themeList[TID_COPY_FIELDS_AS_TABLE] =
              new ThemeItem(TID_COPY_FIELDS_AS_TABLE, chkPkg(11, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_FIELDBASEDCOPY"), env.nls("KEY_COPY_FIELDS_AS_TABLE_HELP"),
                            "fieldbasedcopy.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_COPY_FIELDS_AS_TABLE")), -1);
      }

      // The same multiple-print group as for 3270, built again here because set3270List does not
      // run for type 2.
      themeList[TID_MULTIPRINTSCREEN] =
          new ThemeItem(TID_MULTIPRINTSCREEN, chkPkg(184, TTYPE_ROOT), (short) 1,
                             env.nls("KEY_MULTIPRINTSCREEN"), env.nls("KEY_MULTIPRINTSCREEN_HELP"),
                             null, null, null, getMnemonicInt(env.nls("KEY_MENU_MULTIPRINTSCREEN")), -1);
      themeList[TID_MULTI_COLLECT] =
              new ThemeItem(TID_MULTI_COLLECT, chkPkg(184, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_MULTI_COLLECT"), env.nls("KEY_MULTI_COLLECT_HELP"),
                            "collectscreen.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_COLLECT")), -1);
      themeList[TID_MULTI_VIEWEDIT] =
          new ThemeItem(TID_MULTI_VIEWEDIT, chkPkg(161, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_VIEWEDIT"), env.nls("KEY_MULTI_VIEWEDIT_HELP"),
                             "processcollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_VIEWEDIT")), -1);
      themeList[TID_MULTI_PRINT_DELETE] =
          new ThemeItem(TID_MULTI_PRINT_DELETE, chkPkg(184, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_PRINT"), env.nls("KEY_MULTI_PRINT_HELP"),
                             "printcollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PRINT")), -1);
      themeList[TID_MULTI_PRINT] =
          new ThemeItem(TID_MULTI_PRINT, chkPkg(184, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_PRINT_WITH_KEEP"), env.nls("KEY_MULTI_PRINT_WITH_KEEP_HELP"),
                             "printcollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PRINT_WITH_KEEP")), -1);
      themeList[TID_MULTI_PURGE] =
          new ThemeItem(TID_MULTI_PURGE, chkPkg(184, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_PURGE"), env.nls("KEY_MULTI_PURGE_HELP"),
                             "deletecollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PURGE")), -1);
      themeList[TID_MULTI_PRINT_EXIT] =
          new ThemeItem(TID_MULTI_PRINT_EXIT, chkPkg(184, TTYPE_STICKY), (short) 2,
                             env.nls("KEY_MULTI_PRINT_EXIT"), env.nls("KEY_MULTI_PRINT_EXIT_HELP"),
                             null, null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PRINT_EXIT")), -1);
   }
   /**
    * VT additions: FTP transfer entries regardless of fileTransferType, copy of all VT text,
    * select screen, history logging start and stop, and the multiple-print group.
    */
   private void setVTList()
   {
      // Unlike the 3270 and 5250 FTP forms, this entry sets a mnemonic from "KEY_MENU_TRANSFER".
      themeList[TID_XFER_FTP] =
               new ThemeItem(TID_XFER_FTP, chkPkg(123, TTYPE_NORMAL), (short) 1,
                             env.nls("KEY_FTP"), env.nls("KEY_TRANSFER"),
                             "ftpxfer16.gif", env.nls("KEY_TRANSFER"),
                             null, getMnemonicInt(env.nls("KEY_MENU_TRANSFER")), -1);

      // Also has a mnemonic, unlike the FTP defaults entry built for 3270 and 5250.
      themeList[TID_FTP_DEFAULTS] =
              new ThemeItem(TID_FTP_DEFAULTS, chkPkg(122, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_XFERDEFAULT"), env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                            "xfrdeflt.gif", env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), null,
                            getMnemonicInt(env.getMessage("filex", "KEY_MENU_MENU_DEFAULTS_DIALOG")), -1);

      // Capability 11, like the other clipboard entries. getEditMenu and the edit section of
      // getMenubar include it.
      themeList[TID_COPY_VT_ALL] =
          new ThemeItem(TID_COPY_VT_ALL, chkPkg(11, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_COPY_VT_ALL"), env.nls("KEY_COPY_VT_ALL_HELP"),
                            "copyhistory.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_COPY_VT_ALL")), -1);

      themeList[TID_SELECT_SCREEN] =
             new ThemeItem(TID_SELECT_SCREEN, chkPkg(11, TTYPE_NORMAL), (short) 1,
                           env.nls("KEY_SELECT_SCREEN"), env.nls("KEY_SELECT_SCREEN_HELP"),
                           null, null, "MENU_SELECTALL", getMnemonicInt(env.nls("KEY_MENU_VT_SELECT_SCREEN")), -1);


       // Start and stop logging share capability 187. Both are level-1 entries listed by
       // getActionMenu.
       themeList[TID_START_VT_HIST_LOG_TO_FILE] =
           new ThemeItem(TID_START_VT_HIST_LOG_TO_FILE,
                         chkPkg(187, TTYPE_NORMAL), (short) 1,
                         env.nls("KEY_START_LOGGING_VT_HISTORY"),
                         env.nls("KEY_START_VT_LOGGING_DESC"),
                         "starthistory.gif", null,
                         null,
                         getMnemonicInt(env.nls("KEY_MENU_START_LOGGING_VT_HISTORY")), -1);

       themeList[TID_STOP_VT_HIST_LOG_TO_FILE] =
           new ThemeItem(TID_STOP_VT_HIST_LOG_TO_FILE,
                         chkPkg(187, TTYPE_NORMAL), (short) 1,
                         env.nls("KEY_STOP_LOGGING_VT_HISTORY"),
                         env.nls("KEY_STOP_VT_LOGGING_DESC"),
                         "stophistory.gif", null,
                         null,
                         getMnemonicInt(env.nls("KEY_MENU_STOP_LOGGING_VT_HISTORY")), -1);

      // The same multiple-print group as the 3270 and 5250 builders, so VT lists it in the file
      // menu as well.
      themeList[TID_MULTIPRINTSCREEN] =
          new ThemeItem(TID_MULTIPRINTSCREEN, chkPkg(184, TTYPE_ROOT), (short) 1,
                             env.nls("KEY_MULTIPRINTSCREEN"), env.nls("KEY_MULTIPRINTSCREEN_HELP"),
                             null, null, null, getMnemonicInt(env.nls("KEY_MENU_MULTIPRINTSCREEN")), -1);
      themeList[TID_MULTI_COLLECT] =
              new ThemeItem(TID_MULTI_COLLECT, chkPkg(184, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_MULTI_COLLECT"), env.nls("KEY_MULTI_COLLECT_HELP"),
                            "collectscreen.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_COLLECT")), -1);
      themeList[TID_MULTI_VIEWEDIT] =
          new ThemeItem(TID_MULTI_VIEWEDIT, chkPkg(161, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_VIEWEDIT"), env.nls("KEY_MULTI_VIEWEDIT_HELP"),
                             "processcollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_VIEWEDIT")), -1);
      themeList[TID_MULTI_PRINT_DELETE] =
          new ThemeItem(TID_MULTI_PRINT_DELETE, chkPkg(184, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_PRINT"), env.nls("KEY_MULTI_PRINT_HELP"),
                             "printcollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PRINT")), -1);
      themeList[TID_MULTI_PRINT] =
          new ThemeItem(TID_MULTI_PRINT, chkPkg(184, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_PRINT_WITH_KEEP"), env.nls("KEY_MULTI_PRINT_WITH_KEEP_HELP"),
                             "printcollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PRINT_WITH_KEEP")), -1);
      themeList[TID_MULTI_PURGE] =
          new ThemeItem(TID_MULTI_PURGE, chkPkg(184, TTYPE_NORMAL), (short) 2,
                             env.nls("KEY_MULTI_PURGE"), env.nls("KEY_MULTI_PURGE_HELP"),
                             "deletecollection.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PURGE")), -1);
      themeList[TID_MULTI_PRINT_EXIT] =
          new ThemeItem(TID_MULTI_PRINT_EXIT, chkPkg(184, TTYPE_STICKY), (short) 2,
                             env.nls("KEY_MULTI_PRINT_EXIT"), env.nls("KEY_MULTI_PRINT_EXIT_HELP"),
                             null, null, null, getMnemonicInt(env.nls("KEY_MENU_MULTI_PRINT_EXIT")), -1);
   }

   /**
    * 3270 printer (type 5) entries: graphics toggle, status bar, text OIA, a print root and four
    * printer actions. No screen list runs, so edit, macro and screen entries stay null.
    */
   private void set3270PrintList()
   {
      themeList[TID_PRT_GRAPHICS] =
              new ThemeItem(TID_PRT_GRAPHICS, chkPkg(111, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_HPRINT_GRAPHICS_VISIBLE"), env.nls("KEY_HPRINT_GRAPHICS_VISIBLE_HELP"),
                            null, null, null, getMnemonicInt(env.nls("KEY_MENU_HPRINT_GRAPHICS_VISIBLE")), -1);

      themeList[TID_SHOW_STATUSBAR] =
              new ThemeItem(TID_SHOW_STATUSBAR, chkPkg(64, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_SHOW_STATUSBAR"), env.nls("KEY_SHOW_STATUSBAR_HELP"),
                            null, env.nls("KEY_SHOW_STATUSBAR"), null,
                            getMnemonicInt(env.nls("KEY_MENU_SHOW_STATUSBAR")), -1);

      themeList[TID_SHOW_TEXT_OIA] = 
              new ThemeItem(TID_SHOW_TEXT_OIA, chkPkg(155, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_TEXT_OIA_VISIBLE"), env.nls("KEY_TEXTOIA_HELP"),
                            null, env.nls("KEY_TEXT_OIA_VISIBLE"), null,
                            getMnemonicInt(env.nls("KEY_MENU_TEXT_OIA_VISIBLE")), -1);

      themeList[TID_PRINT_ROOT] =
              new ThemeItem(TID_PRINT_ROOT, TTYPE_ROOT, (short) 0,
                            env.nls("KEY_PRINT"), env.nls("KEY_PRINT_HELP"),
                            null, null, null, -1, -1);

      // Test page and eject use capabilities 108 and 109.
      themeList[TID_PRT_TESTPAGE] =
              new ThemeItem(TID_PRT_TESTPAGE, chkPkg(108, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_PRINT_TESTPAGE"), env.nls("KEY_PRINT_TESTPAGE_HELP"),
                            null, null, null, getMnemonicInt(env.nls("KEY_MENU_PRINT_TESTPAGE")), -1);

      themeList[TID_PRT_EJECTPAGE] =
              new ThemeItem(TID_PRT_EJECTPAGE, chkPkg(109, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_PRINT_EJECT"), env.nls("KEY_PRINT_EJECT_HELP"),
                            null, null, null, getMnemonicInt(env.nls("KEY_MENU_PRINT_EJECT")), -1);

      // Printer setup and page properties reuse the universal printer labels with printer-specific
      // help keys, under capabilities 134 and 110.
      themeList[TID_PRT_PRINTER_SETUP] =
              new ThemeItem(TID_PRT_PRINTER_SETUP, chkPkg(134, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_UNI_PRINTER"), env.nls("KEY_PRINTER_ELLIPSES_HELP"),
                            null, null, null, getMnemonicInt(env.nls("KEY_MENU_UNI_PRINTER")), -1);
      themeList[TID_PRT_PAGE_PROP] =
              new ThemeItem(TID_PRT_PAGE_PROP, chkPkg(110, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_UNI_PAGE"), env.nls("KEY_PRINT_PAGEPROP_ELLIPSES_HELP"),
                            null, null, null, getMnemonicInt(env.nls("KEY_MENU_UNI_PAGE")), -1);
   }

   /**
    * ZipPrint print language entry for BIDI code pages on 3270 display. It shares capability 157
    * with the other ZipPrint entries.
    */
   private void setZipPrintBIDIList()
   {
      themeList[TID_ZIPPRINT_LANGUAGE] =
              new ThemeItem(TID_ZIPPRINT_LANGUAGE, chkPkg(157, TTYPE_NORMAL), (short) 2,
                            env.nls("KEY_PRINT_LANGUAGE_ELLIPSES"), env.nls("KEY_PRINT_LANGUAGE_ELLIPSES_HELP"),
                            null, null, null, -1, -1);
   }

   /**
    * Print language entry for the 3270 printer on BIDI code pages, capability 151.
    */
   private void set3270PrintBIDIList()
   {
      themeList[TID_PRT_LANGUAGE] =
              new ThemeItem(TID_PRT_LANGUAGE, chkPkg(151, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_PRINT_LANGUAGE_ELLIPSES"), env.nls("KEY_PRINT_LANGUAGE_ELLIPSES_HELP"),
                            null, null, null, -1, -1);
   }

   /**
    * 5250 printer (type 6) entries: graphics, printer setup, status bar and text OIA. There is no
    * print root, test page or eject entry.
    */
   private void set5250PrintList()
   {
      // Unlike the 3270 printer version, passes -1 instead of a mnemonic.
      themeList[TID_PRT_GRAPHICS] =
              new ThemeItem(TID_PRT_GRAPHICS, chkPkg(111, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_HPRINT_GRAPHICS_VISIBLE"), env.nls("KEY_HPRINT_GRAPHICS_VISIBLE_HELP"),
                            null, null, null, -1, -1);

      // Same printer setup entry the 3270 printer builds, capability 134.
      themeList[TID_PRT_PRINTER_SETUP] =
            new ThemeItem(TID_PRT_PRINTER_SETUP, chkPkg(134, TTYPE_NORMAL), (short) 1,
                          env.nls("KEY_UNI_PRINTER"), env.nls("KEY_PRINTER_ELLIPSES_HELP"),
                          null, null, null, getMnemonicInt(env.nls("KEY_MENU_UNI_PRINTER")), -1);
      themeList[TID_SHOW_STATUSBAR] =
            new ThemeItem(TID_SHOW_STATUSBAR, chkPkg(64, TTYPE_STICKY), (short) 1,
                          env.nls("KEY_SHOW_STATUSBAR"), env.nls("KEY_SHOW_STATUSBAR_HELP"),
                          null, env.nls("KEY_SHOW_STATUSBAR"), null,
                          getMnemonicInt(env.nls("KEY_MENU_SHOW_STATUSBAR")), -1);
      themeList[TID_SHOW_TEXT_OIA] = 
            new ThemeItem(TID_SHOW_TEXT_OIA, chkPkg(155, TTYPE_STICKY), (short) 1,
                          env.nls("KEY_TEXT_OIA_VISIBLE"), env.nls("KEY_TEXTOIA_HELP"),
                          null, env.nls("KEY_TEXT_OIA_VISIBLE"), null,
                          getMnemonicInt(env.nls("KEY_MENU_TEXT_OIA_VISIBLE")), -1);
   }
   private void setBIDIList()
   {
   }



   /**
    * VT BIDI display options under a level-1 root. Arabic code pages get shaping and BIDI mode
    * submenus; other pages get a visual/logical display mode submenu. Both get smart ordering and
    * text attributes, and every entry checks capability 31.
    */
   private void setBIDIforVTList()
   {
      themeList[TID_BIDI_DISP_OPT] =
              new ThemeItem(TID_BIDI_DISP_OPT, chkPkg(31, TTYPE_ROOT), (short) 1,
                            env.nls("KEY_BIDI_DISP_OPT"), null, null, null, null,-1, -1);

      // This method is only called inside setThemeList's BIDI branch, so the else side covers the
      // remaining BIDI code pages.
      if (CodePage.isARABICCodePage(codePage))
      {
         themeList[TID_BIDI_SHAPE_DISP_ROOT] =
                    new ThemeItem(TID_BIDI_SHAPE_DISP_ROOT, chkPkg(31, TTYPE_ROOT), (short) 2,
                                 env.nls("KEY_BIDI_SHAPE_DISP"), env.nls("KEY_BIDI_SHAPE_DISP_HELP"),null, null, null ,
                                 -1, -1);

         themeList[TID_BIDI_SHAPE_DISP_NATIONAL] =
                        new ThemeItem(TID_BIDI_SHAPE_DISP_NATIONAL, chkPkg(31, TTYPE_STICKY), (short) 3,
                                      env.nls("KEY_VIEW_NATIONAL"), env.nls("KEY_VIEW_NATIONAL_HELP"),null, null, null ,
                                      -1, -1);

         themeList[TID_BIDI_SHAPE_DISP_NOMINAL] =
                        new ThemeItem(TID_BIDI_SHAPE_DISP_NOMINAL, chkPkg(31, TTYPE_STICKY), (short) 3,
                                      env.nls("KEY_VIEW_NOMINAL"), env.nls("KEY_VIEW_NOMINAL_HELP"),null, null, null ,
                                      -1, -1);

         themeList[TID_BIDI_SHAPE_DISP_CONTEXT] =
                        new ThemeItem(TID_BIDI_SHAPE_DISP_CONTEXT, chkPkg(31, TTYPE_STICKY), (short) 3,
                                      env.nls("KEY_VIEW_CONTEXTUAL"), env.nls("KEY_VIEW_CONTEXTUAL_HELP"),null, null, null ,
                                      -1, -1);

         themeList[TID_BIDI_MODE_ROOT] =
                        new ThemeItem(TID_BIDI_MODE_ROOT, chkPkg(31, TTYPE_ROOT), (short) 2,
                                      env.nls("KEY_BIDI_MODE"), env.nls("KEY_BIDI_MODE_HELP"),null, null, null ,
                                      -1, -1);

         themeList[TID_BIDI_MODE_ON] =
                        new ThemeItem(TID_BIDI_MODE_ON, chkPkg(31, TTYPE_STICKY), (short) 3,
                                      env.nls("KEY_BIDI_MODE_ON"), env.nls("KEY_BIDI_MODE_ON_HELP"),null, null, null ,
                                      -1, -1);

         themeList[TID_BIDI_MODE_OFF] =
                        new ThemeItem(TID_BIDI_MODE_OFF, chkPkg(31, TTYPE_STICKY), (short) 3,
                                      env.nls("KEY_BIDI_MODE_OFF"), env.nls("KEY_BIDI_MODE_OFF_HELP"),null, null, null ,
                                      -1, -1);
      }
      else // non Arabic
      {
         // Visual and logical are sticky level-3 choices under this level-2 root.
         themeList[TID_DISP_MODE_ROOT] =
                    new ThemeItem(TID_DISP_MODE_ROOT, chkPkg(31, TTYPE_ROOT), (short) 2,
                                  env.nls("KEY_DISP_MODE_ROOT"), env.nls("KEY_DISP_MODE_HELP"), null, null, null,
                                  -1, -1);

         themeList[TID_DISP_MODE_VISUAL] =
                    new ThemeItem(TID_DISP_MODE_VISUAL, chkPkg(31, TTYPE_STICKY), (short) 3,
                                  env.nls("KEY_VISUAL"), env.nls("KEY_VISUAL_DISP_HELP"),null, null, null,
                                  -1, -1);

         themeList[TID_DISP_MODE_LOGICAL] =
                    new ThemeItem(TID_DISP_MODE_LOGICAL, chkPkg(31, TTYPE_STICKY), (short) 3,
                                  env.nls("KEY_LOGICAL"), env.nls("KEY_LOGICAL_DISP_HELP"),null, null, null,
                                  -1, -1);
      }


         // Built for every BIDI code page in VT, outside the Arabic test.
         themeList[TID_SMART_ORDERING_ROOT] =
                    new ThemeItem(TID_SMART_ORDERING_ROOT, chkPkg(31, TTYPE_ROOT), (short) 2,
                                  env.nls("KEY_SMART_ORDERING"), env.nls("KEY_SMART_ORDERING_HELP"),null, null, null,
                                  -1, -1);

         themeList[TID_SMART_ORDERING_ON] =
                    new ThemeItem(TID_SMART_ORDERING_ON, chkPkg(31, TTYPE_STICKY), (short) 3,
                              env.nls("KEY_SMART_ORDERING_ON"), env.nls("KEY_SMART_ORDERING_ON_HELP"),null, null, null,
                              -1, -1);
         // On and off are sticky level-3 choices under the smart ordering root.
         themeList[TID_SMART_ORDERING_OFF] =
                       new ThemeItem(TID_SMART_ORDERING_OFF, chkPkg(31, TTYPE_STICKY), (short) 3,
                                  env.nls("KEY_SMART_ORDERING_OFF"), env.nls("KEY_SMART_ORDERING_OFF_HELP"),null, null, null,
                                  -1, -1);

         // Level-2 sticky entry with no submenu of its own.
         themeList[TID_SHOW_TEXT_ATTRIBUTES] =
               new ThemeItem(TID_SHOW_TEXT_ATTRIBUTES, chkPkg(31, TTYPE_STICKY), (short) 2,
                             env.nls("KEY_SHOW_TEXT_ATTRIBUTES"), env.nls("KEY_SHOW_TEXT_ATTRIBUTES_HELP"),null, null, null,
                             -1, -1);
   }



   /**
    * Symmetric and numeric swap entries at level 1, capability 31. After updateThemeList they stay
    * live only for types 1 and 4.
    */
   private void setArabicList()
   {
      themeList[TID_BIDI_SYMSWAP] =
              new ThemeItem(TID_BIDI_SYMSWAP, chkPkg(31, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_SYMSWAP"), env.nls("KEY_SYMSWAP_HELP"),null, null, null,
                            -1, -1);

      themeList[TID_BIDI_NUMSWAP] =
              new ThemeItem(TID_BIDI_NUMSWAP, chkPkg(31, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_NUMSWAP"), env.nls("KEY_NUMSWAP_HELP"),null, null, null,
                            -1, -1);
   }


   /**
    * Thai display mode, capability 106, built for any session type with a Thai code page. Printer
    * sessions have it marked dead later. It has null help text and mnemonic -1.
    */
   private void setTHAIList()
   {
      themeList[TID_THAI_DISPLAYMODE] =
              new ThemeItem(TID_THAI_DISPLAYMODE, chkPkg(106, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_THAIDISPLAYMODE"), null, null, null, null,
                            -1, -1);
   }


   /**
    * Builds the FTP session (type 7) menus: its own print root, edit, preference, view, action,
    * toolbar and sort entries. It also rewrites the security and credential slots that setBaseList
    * filled. Most texts come from the "ftp" bundle through getMessage.
    */
   private void setFTPList()
   {
      themeList[TID_PRINT_ROOT] =
              new ThemeItem(TID_PRINT_ROOT, TTYPE_ROOT, (short) 0,
                            env.nls("KEY_PRINT"), env.nls("KEY_PRINT_HELP"),
                            null, null, null, -1, -1);
      /*---------------------------------------------------------------------
       *  --- EDIT menu ---------------------------------------------------
       *---------------------------------------------------------------------*/

      themeList[TID_SAME] =
              new ThemeItem(TID_SAME, chkPkg(22, 60, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_SAME"), env.nls("KEY_SAME_HELP"),
                            "hesame16.gif", env.nls("KEY_RUN_THE_SAME"),
                            null, getMnemonicInt(env.nls("KEY_MENU_RUN_THE_SAME")), -1);
      themeList[TID_EDIT_ROOT] =
              new ThemeItem(TID_EDIT_ROOT, TTYPE_ROOT, (short) 0,
                            env.nls("KEY_MNEMONIC_EDIT"), env.nls("KEY_EDIT_HELP"),
                            null, null, null, -1, -1);
      // FTP select and deselect use capability 11 like the terminal clipboard entries. They occupy
      // their own slots, so they do not collide with TID_SELECTALL.
      themeList[TID_FTP_SELECTALL] =
              new ThemeItem(TID_FTP_SELECTALL, chkPkg(11, TTYPE_NORMAL), (short) 1,
                            env.getMessage("ftp", "MI_SELECT_ALL"), env.getMessage("ftp", "MI_SELECT_ALL_HELP"),
                            "ftpselectall.gif", null, "MENU_SELECTALL",
                            getMnemonicInt(env.getMessage("ftp", "MI_MENU_SELECT_ALL")), -1);
    themeList[TID_FTP_DESELECTALL] =
            new ThemeItem(TID_FTP_DESELECTALL, chkPkg(11, TTYPE_NORMAL), (short) 1,
                            env.getMessage("ftp", "MI_DESELECT_ALL"), env.getMessage("ftp", "MI_DESELECT_ALL_HELP"),
                            "ftpdeselectall.gif", null, "MENU_DESELECTALL",
                            getMnemonicInt(env.getMessage("ftp", "MI_MENU_SELECT_ALL")), -1);
      themeList[TID_PREFERENCE_ROOT] =
              new ThemeItem(TID_PREFERENCE_ROOT, TTYPE_ROOT, (short) 1,
                            env.nls("KEY_PREFERENCE"), env.nls("KEY_PREFERENCE_HELP"),
                            null, null, null,
                            getMnemonicInt(env.nls("KEY_MENU_PREFERENCES")), -1);

      // ASCII types and the transfer mode root share capability 124. Auto, ASCII and binary are
      // sticky level-3 choices under that root.
      themeList[TID_FTP_ASCII_TYPES] =
              new ThemeItem(TID_FTP_ASCII_TYPES, chkPkg(124, TTYPE_NORMAL), (short) 2,
                            env.getMessage("ftp", "MI_ASCII_TYPES"), env.getMessage("ftp", "MI_ASCII_TYPES"),
                            "ftpasciifile.gif", null, null, 
                            getMnemonicInt(env.getMessage("ftp", "MI_MENU_ASCII_TYPES")), -1);

      // The root goes through chkPkg, so a missing capability 124 makes the root itself dead as
      // well as its choices.
      themeList[TID_FTP_TRANSFER_MODE] =
              new ThemeItem(TID_FTP_TRANSFER_MODE, chkPkg(124, TTYPE_ROOT), (short) 2,
                        env.getMessage("ftp", "MI_TRANSFER_MODE"), env.nls("KEY_TRANSFER_MODE_HELP"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_TRANSFER_MODE")), -1);
      // Listed by both getToolbar and getEditMenu.
      themeList[TID_AUTO_TRANSFER] =
              new ThemeItem(TID_AUTO_TRANSFER, chkPkg(124, TTYPE_STICKY), (short) 3,
                        env.getMessage("ftp", "MI_AUTO"), env.getMessage("ftp", "MI_AUTO_HELP"),
                        "ftpautoxfer16.gif", null, null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_AUTO")), -1);
      themeList[TID_ASCII_TRANSFER] =
              new ThemeItem(TID_ASCII_TRANSFER, chkPkg(124, TTYPE_STICKY), (short) 3,
                        env.getMessage("ftp", "MI_ASCII"), env.getMessage("ftp", "MI_ASCII_HELP"),
                        "ftptxtxfer16.gif", null, null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_ASCII")), -1);
      themeList[TID_BIN_TRANSFER] =
              new ThemeItem(TID_BIN_TRANSFER, chkPkg(124, TTYPE_STICKY), (short) 3,
                        env.getMessage("ftp", "MI_BINARY"), env.getMessage("ftp", "MI_BINARY_HELP"),
                        "ftpbinxfer16.gif", null, null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_BINARY")), -1);


      /*---------------------------------------------------------------------
       *  --- VIEW menu ---------------------------------------------------
       *---------------------------------------------------------------------*/

      themeList[TID_FTP_VIEW_ROOT] =
              new ThemeItem(TID_FTP_VIEW_ROOT, TTYPE_ROOT, (short) 0,
                            env.nls("KEY_MNEMONIC_VIEW"), env.nls("KEY_VIEW_HELP"),
                            null, null, null, -1, -1);

      // View toggles identical to setScreenList's, needed again because FTP sessions do not run
      // that method.
      themeList[TID_SHOW_TOOLBAR] =
              new ThemeItem(TID_SHOW_TOOLBAR, chkPkg(68, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_HIDE_TOOLS"), env.nls("KEY_HIDE_TOOLS_HELP"),
                            "hehtoo16.gif", env.nls("KEY_SHOW_TOOLBAR"),
                            null, getMnemonicInt(env.nls("KEY_MENU_SHOW_TOOLBAR")), -1);

      themeList[TID_SHOW_TBTEXT] =
              new ThemeItem(TID_SHOW_TBTEXT, chkPkg(65, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_SHOW_TOOLBAR_TEXT"), env.nls("KEY_SHOW_TOOLBAR_TEXT_HELP"),
                            null, null, null, getMnemonicInt(env.nls("KEY_MENU_SHOW_TOOLBAR_TEXT")), -1);

      themeList[TID_SHOW_STATUSBAR] =
              new ThemeItem(TID_SHOW_STATUSBAR, chkPkg(64, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_SHOW_STATUSBAR"), env.nls("KEY_SHOW_STATUSBAR_HELP"),
                            null, env.nls("KEY_SHOW_STATUSBAR"), null,
                            getMnemonicInt(env.nls("KEY_MENU_SHOW_STATUSBAR")), -1);

      // Label and tooltip come from nls, but the mnemonic comes from the "ftp" bundle key
      // MI_MENU_TRANSFER_LIST_MGR.
      themeList[TID_SHOW_TRANSFER_LIST] =
              new ThemeItem(TID_SHOW_TRANSFER_LIST, chkPkg(142, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_SHOW_TRANSFERBAR"), null, null, env.nls("KEY_SHOW_TRANSFERBAR"), null,
                            getMnemonicInt(env.getMessage("ftp", "MI_MENU_TRANSFER_LIST_MGR")), -1);

      // Level 1 here, with help text and a tooltip, unlike the level-2 quick connect entry in
      // setScreenList.
      themeList[TID_QUICK_CONNECT] =
              new ThemeItem(TID_QUICK_CONNECT, chkPkg(202, TTYPE_STICKY), (short) 1,
                            env.nls("KEY_QUICK_CONNECT"), env.nls("KEY_QUICK_CONNECT_HELP"),
                            null, env.nls("KEY_QUICK_CONNECT"), null, getMnemonicInt(env.nls("KEY_MENU_QUICK_CONNECT")), -1);

      // Transfer list entries use TTYPE_NORMAL directly, except send and receive, which check
      // capabilities 120 and 121, the same ones as upload and download.
      themeList[TID_TRANSFER_LIST_MI] =
              new ThemeItem(TID_TRANSFER_LIST_MI, TTYPE_NORMAL, (short) 1,
                        env.getMessage("ftp", "MI_ADD_TO_TRANSFER_LIST_SH"), env.getMessage("ftp", "MI_ADD_TO_TRANSFER_LIST"),
                        "addfile.gif", env.nls("MI_ADD_TO_TRANSFER_LIST"), null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_ADD_TO_TRANSFER_LIST")), -1);
      themeList[TID_TRANSFER_LIST_CHOICE] =
              new ThemeItem(TID_TRANSFER_LIST_CHOICE, TTYPE_NORMAL, (short) 1,
                   env.nls("KEY_TRANSFERBAR_CHOICE"), env.nls("KEY_TRANSFERBAR_CHOICEL"),
                   "macSel16.gif", env.nls("KEY_TRANSFERBAR_CHOICE"),
                   null, -1, -1);
      themeList[TID_TRANSFER_LIST_SEND] =
              new ThemeItem(TID_TRANSFER_LIST_SEND, chkPkg(120, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "FTPSCN_SEND_LIST_DIALOG"), env.nls("KEY_TRANSFERBAR_SENDL"),
                        "ftpsendlist16.gif", env.getMessage("ftp", "MI_SEND_TRANSFER_LIST"), null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_SEND_TRANSFER_LIST")), -1);
      themeList[TID_TRANSFER_LIST_RECV] =
              new ThemeItem(TID_TRANSFER_LIST_RECV, chkPkg(121, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "FTPSCN_RECV_LIST_DIALOG"), env.nls("KEY_TRANSFERBAR_RECVL"),
                        "ftprecvlist16.gif", env.getMessage("ftp", "MI_RECV_TRANSFER_LIST"), null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_RECV_TRANSFER_LIST")), -1);
      themeList[TID_TRANSFER_LIST_EDIT] =
              new ThemeItem(TID_TRANSFER_LIST_EDIT, TTYPE_NORMAL, (short) 1,
                   env.nls("KEY_TRANSFERBAR_EDIT"), env.nls("KEY_TRANSFERBAR_EDITL"),
                   "ftpeditlist16.gif", env.nls("KEY_TRANSFERBAR_EDIT"),
                   null, -1, -1);
      themeList[TID_TRANSFER_LIST_DELETE] =
              new ThemeItem(TID_TRANSFER_LIST_DELETE, TTYPE_NORMAL, (short) 1,
                   env.nls("KEY_TRANSFERBAR_DELETE"), env.nls("KEY_TRANSFERBAR_DELETEL"),
                   "ftpdeletelist16.gif", env.nls("KEY_TRANSFERBAR_DELETE"),
                   null, -1, -1);
      themeList[TID_TRANSFER_LIST_NEW] =
              new ThemeItem(TID_TRANSFER_LIST_NEW, TTYPE_NORMAL, (short) 1,
                   env.nls("KEY_TRANSFERBAR_NEW"), env.nls("KEY_TRANSFERBAR_NEWL"),
                   "ftpnewlist16.gif", env.nls("KEY_TRANSFERBAR_NEW"),
                   null, -1, -1);

      // Side by side and stacked are sticky entries. They share capability 125 with refresh, view
      // host and every sort entry.
      themeList[TID_SIDE_BY_SIDE] =
              new ThemeItem(TID_SIDE_BY_SIDE, chkPkg(125, TTYPE_STICKY), (short) 1,
                        env.getMessage("ftp", "MI_SIDE_BY_SIDE"), env.getMessage("ftp", "MI_SIDE_BY_SIDE"),
                        "ftpsidebysi.gif", null, null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_SIDE_BY_SIDE")), -1);
      themeList[TID_STACKED] =
              new ThemeItem(TID_STACKED, chkPkg(125, TTYPE_STICKY), (short) 1,
                        env.getMessage("ftp", "MI_STACKED"), env.getMessage("ftp", "MI_STACKED"),
                        "ftpstacked.gif", null, null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_STACKED")), -1);
      themeList[TID_REFRESH] =
              new ThemeItem(TID_REFRESH, chkPkg(125, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "MI_REFRESH"), env.getMessage("ftp", "MI_REFRESH_HELP"),
                        "ftprefresh16.gif", null, null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_REFRESH")), -1);

      themeList[TID_VIEW_HOST] =
              new ThemeItem(TID_VIEW_HOST, chkPkg(125, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "MI_VIEW_HOST_ICON"), env.getMessage("ftp", "MI_VIEW_HOST"),
                        "ftpviewhost16.gif", env.getMessage("ftp", "MI_VIEW_HOST"), null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_VIEW_HOST")), -1);

      // Rewrites the base security entry with identical arguments.
      themeList[TID_SECURITY_INFO] =
              new ThemeItem(TID_SECURITY_INFO, chkPkg(103, TTYPE_NORMAL), (short) 1,
                            env.nls("KEY_SECURITY_ELLIPSES"), env.nls("KEY_SECURITY_HELP"),
                            "security.gif", env.nls("KEY_SECURITY_ELLIPSES"), null,
                            getMnemonicInt(env.nls("KEY_MENU_SECURITY_ELLIPSES")), -1);


      /*---------------------------------------------------------------------
       *  --- ACTION menu ---------------------------------------------------
       *---------------------------------------------------------------------*/
      themeList[TID_ACTION_ROOT] =
              new ThemeItem(TID_ACTION_ROOT, TTYPE_ROOT, (short) 0,
                        env.nls("KEY_MNEMONIC_ACTION"),  env.nls("KEY_ACTION_HELP"),
                        null, null, null, -1, -1);

      // Upload and download use 120 and 121, and the "as" variants use 137 and 138. Delete,
      // rename, make directory and quote use 126 to 129, and the converter uses 132.
      themeList[TID_UPLOAD] =
              new ThemeItem(TID_UPLOAD, chkPkg(120, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "MI_SEND_FILE_ICON"), env.getMessage("ftp", "MI_SEND_FILE"),  
                        "ftpSend16.gif", env.getMessage("ftp", "MI_SEND_FILE"), null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_SEND_FILE")), -1);
      themeList[TID_DOWNLOAD] =
              new ThemeItem(TID_DOWNLOAD, chkPkg(121, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "MI_RECEIVE_FILE_ICON"), env.getMessage("ftp", "MI_RECEIVE_FILE"), 
                        "ftpRecv16.gif", env.getMessage("ftp", "MI_RECEIVE_FILE"), null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_RECEIVE_FILE")), -1);
     themeList[TID_UPLOAD_AS] =
              new ThemeItem(TID_UPLOAD_AS, chkPkg(137, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "MI_SEND_AS_FILE_ICON"), env.getMessage("ftp", "MI_SEND_FILE_AS"),
                        "ftpsendas16.gif", env.getMessage("ftp", "MI_SEND_FILE_AS"), null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_SEND_FILE_AS")), -1);
      themeList[TID_DOWNLOAD_AS] =
              new ThemeItem(TID_DOWNLOAD_AS, chkPkg(138, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "MI_RECEIVE_AS_FILE_ICON"), env.getMessage("ftp", "MI_RECEIVE_FILE_AS"),
                        "ftprecvas16.gif", env.getMessage("ftp", "MI_RECEIVE_FILE_AS"), null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_RECEIVE_FILE_AS")), -1);
      themeList[TID_DELETE] =
              new ThemeItem(TID_DELETE, chkPkg(126, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "MI_DELETE_FILE"), env.getMessage("ftp", "MI_DELETE_FILE_HELP"),
                        "delete.gif", null, null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_DELETE_FILE")), -1);
      themeList[TID_RENAME] =
              new ThemeItem(TID_RENAME, chkPkg(127, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "MI_RENAME_FILE"), env.getMessage("ftp", "MI_RENAME_FILE_HELP"),
                        "rename.gif", null, null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_RENAME_FILE")), -1);
      themeList[TID_MAKEDIR] =
              new ThemeItem(TID_MAKEDIR, chkPkg(128, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "MI_MKDIR"), env.getMessage("ftp", "MI_MKDIR_HELP"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_MKDIR")), -1);
      themeList[TID_FTP_QUOTE] =
              new ThemeItem(TID_FTP_QUOTE, chkPkg(129, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "MI_QUOTE"), env.getMessage("ftp", "MI_QUOTE_HELP"),
                        "ftpquotecom.gif", null, "MI_MENU_QUOTE", getMnemonicInt(env.getMessage("ftp", "MI_MENU_QUOTE")), -1);
      themeList[TID_CONVERTER] =
              new ThemeItem(TID_CONVERTER, chkPkg(132, TTYPE_NORMAL), (short) 1,
                        env.getMessage("ftp", "MI_CONVERTER_ELLIPSES"), env.getMessage("ftp", "MI_CONVERTER_HELP"),
                        "Converter.gif", null, null, getMnemonicInt(env.getMessage("ftp", "MI_MENU_CONVERTER_ELLIPSES")), -1);

      // Fills the TID_SPACER slot that getMenubar uses between FTP groups: TTYPE_SPACER at level 1
      // with no texts.
      themeList[TID_SPACER] =
              new ThemeItem(TID_SPACER, TTYPE_SPACER, (short) 1,
                        null, null, null, null, null, -1, -1);

      // The same toolbar setting group as setScreenList, except that edit and remove here have
      // null help text.
      themeList[TID_TOOLBAR_SETTING] =
                   new ThemeItem(TID_TOOLBAR_SETTING, chkPkg(133, TTYPE_ROOT), (short) 2,
                                 env.nls("KEY_TOOLBAR_SETTING"), env.nls("KEY_TOOLBAR_SETTING_HELP"),
                                 null, null, null, getMnemonicInt(env.nls("KEY_MENU_TOOLBAR_SETTING")), -1);

      themeList[TID_BUTTON_ADD] =
                 new ThemeItem(TID_BUTTON_ADD, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_BUTTON_ADD"), env.nls("KEY_BUTTON_ADD_HELP"),
                               null, null, null, getMnemonicInt(env.nls("KEY_MENU_BUTTON_ADD")), -1);

      themeList[TID_BUTTON_EDIT] =
                 new ThemeItem(TID_BUTTON_EDIT, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_BUTTON_EDIT"), null,
                               null, null, null, -1, -1);

      themeList[TID_BUTTON_REMOVE] =
                 new ThemeItem(TID_BUTTON_REMOVE, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_BUTTON_REMOVE"), null,
                               null, null, null, -1, -1);

      themeList[TID_TOOLBAR_OPEN] =
                 new ThemeItem(TID_TOOLBAR_OPEN, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_OPEN_OPTION"), env.nls("KEY_OPEN_DESC"),
                               null, null, null, getMnemonicInt(env.nls("KEY_MENU_OPEN_OPTION")), -1);

      themeList[TID_TOOLBAR_SAVE_AS] =
                 new ThemeItem(TID_TOOLBAR_SAVE_AS, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_SAVE_AS_OPTION"), env.nls("KEY_SAVE_AS_DESC"),
                               null, null, null, getMnemonicInt(env.nls("KEY_MENU_SAVE_AS_OPTION")), -1);

      themeList[TID_TOOLBAR_DEFAULT] =
                 new ThemeItem(TID_TOOLBAR_DEFAULT, chkPkg(133, TTYPE_NORMAL), (short) 3,
                               env.nls("KEY_TOOLBAR_DEFAULT"), env.nls("KEY_TOOLBAR_DEFAULT_HELP"),
                               null, null, null, getMnemonicInt(env.nls("KEY_MENU_TOOLBAR_DEFAULT")), -1);

      themeList[TID_URL] =
                    new ThemeItem(TID_URL, TTYPE_NORMAL, (short) 3,
                                  env.nls("KEY_TB_URL"), env.nls("KEY_URL_HELP"),
                                  "urlicon.gif", null, null, -1, -1);

      themeList[TID_APPLICATION] =
                    new ThemeItem(TID_APPLICATION, TTYPE_NORMAL, (short) 3,
                                  env.nls("KEY_TB_APPLICATION"), env.nls("KEY_APPLICATION_HELP"),
                                  "runnapp.gif", null, null, -1, -1);

      themeList[TID_TOOLBAR_SPACER] =
                    new ThemeItem(TID_TOOLBAR_SPACER, chkPkg(133, TTYPE_NORMAL), (short) 3,
                                  env.nls("KEY_TOOLBAR_SPACER"), null, null, null, null, -1, -1);

      /*---------------------------------------------------------------------
       *  --- Sort menus ---------------------------------------------------
       *---------------------------------------------------------------------*/
      themeList[TID_SORT_LOCAL_FILES_ROOT] =
              new ThemeItem(TID_SORT_LOCAL_FILES_ROOT, TTYPE_ROOT, (short) 1,
                        env.getMessage("ftp", "SORT_LOCAL_FILES"), env.getMessage("ftp", "SORT_LOCAL_FILES_HELP"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "SORT_MENU_LOCAL_FILES")), -1);
      themeList[TID_SORT_HOST_FILES_ROOT] =
              new ThemeItem(TID_SORT_HOST_FILES_ROOT, TTYPE_ROOT, (short) 1,
                        env.getMessage("ftp", "SORT_HOST_FILES"), env.getMessage("ftp", "SORT_HOST_FILES_HELP"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "SORT_MENU_HOST_FILES")), -1);
      // Local and host sorting reuse the same four label keys under two separate level-1 roots.
      // The roots have no capability check; the entries need 125.
      themeList[TID_SORT_LOCAL_BY_NAME] =
              new ThemeItem(TID_SORT_LOCAL_BY_NAME, chkPkg(125, TTYPE_NORMAL), (short) 2,
                        env.getMessage("ftp", "SORT_BY_NAME"), env.getMessage("ftp", "SORT_BY_NAME"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "SORT_MENU_BY_NAME")), -1);
      themeList[TID_SORT_LOCAL_BY_SIZE] =
              new ThemeItem(TID_SORT_LOCAL_BY_SIZE, chkPkg(125, TTYPE_NORMAL), (short) 2,
                        env.getMessage("ftp", "SORT_BY_SIZE"), env.getMessage("ftp", "SORT_BY_SIZE"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "SORT_MENU_BY_SIZE")), -1);
      themeList[TID_SORT_LOCAL_BY_DATE] =
              new ThemeItem(TID_SORT_LOCAL_BY_DATE, chkPkg(125, TTYPE_NORMAL), (short) 2,
                        env.getMessage("ftp", "SORT_BY_DATE"), env.getMessage("ftp", "SORT_BY_DATE"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "SORT_MENU_BY_DATE")), -1);
      themeList[TID_SORT_LOCAL_BY_ATTRIBUTES] =
              new ThemeItem(TID_SORT_LOCAL_BY_ATTRIBUTES, chkPkg(125, TTYPE_NORMAL), (short) 2,
                        env.getMessage("ftp", "SORT_BY_ATTRIBUTES"), env.getMessage("ftp", "SORT_BY_ATTRIBUTES"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "SORT_MENU_BY_ATTRIBUTES")), -1);
      themeList[TID_SORT_HOST_BY_NAME] =
              new ThemeItem(TID_SORT_HOST_BY_NAME, chkPkg(125, TTYPE_NORMAL), (short) 2,
                        env.getMessage("ftp", "SORT_BY_NAME"), env.getMessage("ftp", "SORT_BY_NAME"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "SORT_MENU_BY_NAME")), -1);
      themeList[TID_SORT_HOST_BY_SIZE] =
              new ThemeItem(TID_SORT_HOST_BY_SIZE, chkPkg(125, TTYPE_NORMAL), (short) 2,
                        env.getMessage("ftp", "SORT_BY_SIZE"), env.getMessage("ftp", "SORT_BY_SIZE"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "SORT_MENU_BY_SIZE")), -1);
      themeList[TID_SORT_HOST_BY_DATE] =
              new ThemeItem(TID_SORT_HOST_BY_DATE, chkPkg(125, TTYPE_NORMAL), (short) 2,
                        env.getMessage("ftp", "SORT_BY_DATE"), env.getMessage("ftp", "SORT_BY_DATE"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "SORT_MENU_BY_DATE")), -1);
      themeList[TID_SORT_HOST_BY_ATTRIBUTES] =
              new ThemeItem(TID_SORT_HOST_BY_ATTRIBUTES, chkPkg(125, TTYPE_NORMAL), (short) 2,
                        env.getMessage("ftp", "SORT_BY_ATTRIBUTES"), env.getMessage("ftp", "SORT_BY_ATTRIBUTES"),
                        null, null, null, getMnemonicInt(env.getMessage("ftp", "SORT_MENU_BY_ATTRIBUTES")), -1);

      // Copy entry for the transfer list, TTYPE_NORMAL with no capability check.
      themeList[TID_TRANSFER_LIST_COPY] =
              new ThemeItem(TID_TRANSFER_LIST_COPY, TTYPE_NORMAL, (short) 1,
                   env.nls("KEY_TRANSFERBAR_COPY"), env.nls("KEY_TRANSFERBAR_COPYL"),
                   "hecopy16.gif", env.nls("KEY_TRANSFERBAR_COPY"),
                   null, -1, -1);

      // Enabled if Allow credentials to be reused is present
      themeList[TID_CLEAR_CREDS] =
                new ThemeItem(TID_CLEAR_CREDS, (allowReuseCredentials) ? (TTYPE_NORMAL) : (TTYPE_DEAD),
                              (short) 1,
                              env.nls("KEY_SSO_CLEAR_CREDENTIALS"), env.nls("KEY_SSO_CLEAR_CREDENTIALS_DESC"),
                              "clearinfo.gif", null , null, getMnemonicInt(env.nls("KEY_MENU_SSO_CLEAR_CREDENTIALS")), -1);

      // Enabled if Allow credentials to be reused is present
      themeList[TID_BLOCK_CREDS] =
                new ThemeItem(TID_BLOCK_CREDS,
                              (allowReuseCredentials) ? (TTYPE_STICKY) : (TTYPE_DEAD),
                              (short) 1,
                              env.nls("KEY_SSO_BLOCK_ACTIVE_CREDENTIALS"),
                              env.nls("KEY_SSO_BLOCK_ACTIVE_CREDENTIALS_DESC"),
                              "blockpasswords.gif", null, null, getMnemonicInt(env.nls("KEY_MENU_SSO_BLOCK_ACTIVE_CREDENTIALS")), -1);
   }

   /**
    * Marks themes as 'DEAD' that do not apply to the current build,
    * session type, launch mode or code page.
    */
   protected void updateThemeList()
   {
      // Outside debug builds, TID_PD_ROOT and its three children become dead. Because this runs
      // after the build, each assignment here overrides the type the builders chose. Each line
      // also dereferences a slot, so every slot touched must already be filled for the session
      // types that reach it.
      if(!DebugFlag.DEBUG)
      {
         themeList[TID_PD_ROOT].type = TTYPE_DEAD;
         themeList[TID_MESSAGE].type = TTYPE_DEAD;
         themeList[TID_TRACE].type = TTYPE_DEAD;
         themeList[TID_SYS_PROPERTIES].type = TTYPE_DEAD;
      }

      // Embedded sessions started by the session launcher get no jump, same or exit
      if (embedded && env.getSessionLaunch())
      {
         // Applies only to embedded sessions started through the session launcher. Jump and exit
         // come from setBaseList, so those slots are always filled.
         themeList[TID_JUMP_TO_NEXT].type = TTYPE_DEAD;
         // Printer sessions never fill TID_SAME, so the slot is only touched for the other types.
         if(sessionType != 5 && sessionType != 6)
            themeList[TID_SAME].type = TTYPE_DEAD;
         themeList[TID_EXIT].type = TTYPE_DEAD;
      }

      if (sessionType == 3)
      {
         // VT keeps copy and paste but loses cut and clear fields. Printer types lose only
         // keyboard help.
         themeList[TID_CUT].type = TTYPE_DEAD;
         themeList[TID_CLEAR_FIELDS].type = TTYPE_DEAD;
      }
      else if (sessionType == 5 || sessionType == 6)
         themeList[TID_HELP_KEYBD].type = TTYPE_DEAD;

      // Example: an Arabic code page with session type 2 builds both swap entries in
      // setArabicList, then marks them dead here. With type 1 or 4 they stay live, and types 5 and
      // 6 never had them.
      if( CodePage.isARABICCodePage(codePage) && sessionType != 1 && 
			sessionType != 5 && sessionType != 6 && 
			sessionType != 4)
      {
         themeList[TID_BIDI_SYMSWAP].type = TTYPE_DEAD;
         themeList[TID_BIDI_NUMSWAP].type = TTYPE_DEAD;
      }
      // Thai display mode stays live for display and FTP sessions but is dead for both printers.
      if( CodePage.isTHAICodePage(codePage) && (sessionType == 5 || sessionType == 6))
         themeList[TID_THAI_DISPLAYMODE].type = TTYPE_DEAD;

   }

   /**
    * Single-capability gate: returns the requested type when PkgCapability supports the flag, else
    * TTYPE_DEAD. For example, chkPkg(11, TTYPE_NORMAL) yields 1 or 5. It is protected, so a
    * subclass can change the policy for every builder call at once.
    */
   protected short chkPkg(int pkg_support_flag, short thme_type)
   {
      if (sessionType != 1 || pkg_support_flag == 161)
      {
      }

      return PkgCapability.hasSupport(pkg_support_flag) ? thme_type : TTYPE_DEAD;
   }

   /**
    * Two-capability gate used by jump and same. Worked case: chkPkg(22, 50, TTYPE_NORMAL) with 22
    * present and 50 missing returns TTYPE_DEAD (5).
    */
   protected short chkPkg(int pkg_support_flag, int pkg_support_flag2, short thme_type)
   {
      // Both capabilities are required
      if(PkgCapability.hasSupport(pkg_support_flag) &&
         PkgCapability.hasSupport(pkg_support_flag2))
      {
         return(thme_type);
      }

      return(TTYPE_DEAD);
   }

   /**
    * Static helper with no package check. Its result depends only on
    * Environment.isToggleWSDesktopVisibleControl().
    */
   private static short specialWSDesktopVisibleChkPkg()
   {
      if (Environment.isToggleWSDesktopVisibleControl())
         return(TTYPE_NORMAL);
      else
         return(TTYPE_DEAD);
   }

   /**
    * Shared by both data transfer defaults entries, so the two copies always agree. It depends
    * only on Environment.canShowDataXferDefaults().
    */
   protected short specialDataXferDefChkPkg()
   {
      if (Environment.canShowDataXferDefaults())
         return(TTYPE_NORMAL);
      else
         return(TTYPE_DEAD);
   }

   /**
    * Internal check for stop/pause support. Both require macro record or
    * play support in addition to their own capability.
    */
   protected short chkStopPause(int support_tag)
   {
      // Worked cases: with 56 present, tag 71 with capability 71 gives TTYPE_NORMAL (1), and tag
      // 72 with capability 72 gives TTYPE_STICKY (2). Any other tag, a missing own capability, or
      // neither 56 nor 57 gives TTYPE_DEAD (5).
      if(PkgCapability.hasSupport(57) ||
         PkgCapability.hasSupport(56))
      {
         if((support_tag == 71) &&
            PkgCapability.hasSupport(71))
         {
            return(TTYPE_NORMAL);
         }
         else if((support_tag == 72) &&
                 (PkgCapability.hasSupport(72)))
         {
            return(TTYPE_STICKY);
         }
      }

      // Nope !
      return(TTYPE_DEAD);
   }


   /**
    * Returns the theme item.
    */
   public ThemeItem getThemeItem(short id)
   {
      // Returns the live entry, or null for a slot not filled for this session. It also returns
      // null when the ID falls outside the table, such as a negative value or 9999, the spacer
      // items' ID; catching the exception is what turns a bad index into null.
      try
      {
         return(themeList[id]);
      }
      catch(ArrayIndexOutOfBoundsException e)
      {
      }

      // Error !!
      return(null);
   }


   /**
    * Return the "File" portion of the menu.
    *
    * @return the "File" menu.
    */
   public ThemeItem []getFileMenu()
   {
      // Each call builds a new array of references to the shared entries in file menu order. Slots
      // not built for this session, for example TID_ZIPPRINT_AUTO outside 3270 display, appear as
      // null, so callers must handle null elements.
      ThemeItem []f = {  themeList[TID_JUMP_TO_NEXT],
                         themeList[TID_SAME],
                         themeList[TID_PRTSCR_SETUP_OPTIONS],
                         themeList[TID_PRINT_SCREEN],
                         themeList[TID_UNI_PRINTER],
                         themeList[TID_UNI_PAGE],
                         themeList[TID_MULTIPRINTSCREEN],
                         themeList[TID_ZIPPRINT_AUTO],
                         themeList[TID_ZIPPRINT_SELECT_PROFILE],
                         themeList[TID_ZIPPRINT_PRINT_SCREEN],
                         themeList[TID_ZIPPRINT_CANCEL],
                         themeList[TID_MULTI_COLLECT],
                         themeList[TID_MULTI_VIEWEDIT],
                         themeList[TID_MULTI_PURGE],
                         themeList[TID_MULTI_PRINT],
                         themeList[TID_MULTI_PRINT_DELETE],
                         themeList[TID_ZIP_PRINT_CMSFILE],
                         themeList[TID_EXIT]};
      return(f);
   }

   /**
    * Return the "Edit" portion of the menu.
    *
    * @return the "Edit" menu.
    */
   public ThemeItem []getEditMenu()
   {
      // Mixes edit commands with preference entries. FTP and terminal variants of cut, copy, paste
      // and select sit side by side, and only those built for the session are non-null.
      ThemeItem []f = {  themeList[TID_CUT],
                         themeList[TID_FTP_CUT],
                         themeList[TID_COPY],
                         themeList[TID_FTP_COPY],
                         themeList[TID_COPYAPPEND],
                         themeList[TID_COPY_TABLE],
                         themeList[TID_COPY_FIELDS_AS_TABLE],
                         themeList[TID_COPY_VT_ALL],
                         themeList[TID_PASTE],
                         themeList[TID_PASTENEXT],
                         themeList[TID_SEND_SCRATCH],
                         themeList[TID_FTP_PASTE],
                         themeList[TID_CLEAR_FIELDS],
                         themeList[TID_UNMARK],
                         themeList[TID_SELECTALL],
                         themeList[TID_SELECT_SCREEN],
                         themeList[TID_FTP_SELECTALL],
                         themeList[TID_FTP_DESELECTALL],
                         themeList[TID_CONFIRM_EXIT],
                         themeList[TID_COLOR],
                         themeList[TID_BLINK],
                         themeList[TID_REMAP],
                         themeList[TID_MOUSE_WHEEL_CUSTOMIZE],
                         themeList[TID_NUMFIELD],
                         themeList[TID_XFER_DEFAULTS_2],
                         themeList[TID_DATAXFER_DEFAULTS_2],
                         themeList[TID_FTP_ASCII_TYPES],
                         themeList[TID_AUTO_TRANSFER],
                         themeList[TID_ASCII_TRANSFER],
                         themeList[TID_BIN_TRANSFER],
                         themeList[TID_PREFERENCE_COPY],
                         themeList[TID_SHOW_URLS],
                         themeList[TID_CUT_PASTE_UNDO] };
      return(f);
   }

   /**
    * Return the "View" portion of the menu.
    *
    * @return the "View" menu.
    */
   public ThemeItem []getViewMenu()
   {
      // View entries for both terminal and FTP sessions in one list. Positions not built for the
      // current session are null.
      ThemeItem []f = {themeList[TID_SHOW_TEXT_OIA],
                       themeList[TID_SHOW_KEYPAD],
                       themeList[TID_SIDE_BY_SIDE],
                       themeList[TID_STACKED],
                       themeList[TID_REFRESH],
                       themeList[TID_VIEW_HOST],
                       themeList[TID_SHOW_MACROPAD],
                       themeList[TID_LIGHT_PEN],
                       themeList[TID_SCRATCH_PAD],
                       themeList[TID_SHOW_WEBSTART_DESKTOP],
                       themeList[TID_QUICK_CONNECT],
                       themeList[TID_SEARCH_TEXT],
                       themeList[TID_SCREEN_HISTORY] };
      return(f);
   }


   /**
    * Return the "Communications" portion of the menu.
    *
    * @return the "Communications" menu.
    */
   public ThemeItem []getCommMenu()
   {
      // setBaseList sets all three, so they are non-null for every session type.
      ThemeItem []f = {  themeList[TID_CONNECT],
                         themeList[TID_DISCONNECT],
                         themeList[TID_SECURITY_INFO]};
      return(f);
   }


   /**
    * Return the "Action" portion of the menu.
    *
    * @return the "Action" menu.
    */
   public ThemeItem []getActionMenu()
   {
      // Combines transfer, data transfer, macro, applet, debug and credential entries. Trace,
      // message and system properties are dead outside debug builds, and the credential entries
      // are dead when reuse is not allowed.
      ThemeItem []f = {  themeList[TID_XFER_TO_HOST],
                         themeList[TID_XFER_FROM_HOST],
                         themeList[TID_XFER_DEFAULTS],
                         themeList[TID_XFER_FTP],
                         themeList[TID_FTP_DEFAULTS],
                         themeList[TID_START_VT_HIST_LOG_TO_FILE],
                         themeList[TID_STOP_VT_HIST_LOG_TO_FILE],
                         themeList[TID_UPLOAD],
                         themeList[TID_DOWNLOAD],
                         themeList[TID_UPLOAD_AS],
                         themeList[TID_DOWNLOAD_AS],
                         themeList[TID_TRANSFER_LIST_SEND],
                         themeList[TID_TRANSFER_LIST_RECV],
                         themeList[TID_DELETE],
                         themeList[TID_RENAME],
                         themeList[TID_FTP_QUOTE],
                         themeList[TID_CONVERTER],
                         themeList[TID_DATAXFER_SEND],
                         themeList[TID_DATAXFER_RECEIVE],
                         themeList[TID_DATAXFER_DEFAULTS],
                         themeList[TID_MACRO_PLAY],
                         themeList[TID_MACRO_STOP],
                         themeList[TID_MACRO_PAUSE],
                         themeList[TID_MACRO_RECORD],
                         themeList[TID_USER_APPLET],
                         themeList[TID_SHOW_POPPAD],
                         themeList[TID_TRACE],
                         themeList[TID_MESSAGE],
                         themeList[TID_CLEAR_CREDS],
                         themeList[TID_BLOCK_CREDS],
                         themeList[TID_SYS_PROPERTIES] };
      return(f);
   }



  /**
   * Return the "Help" portion of the menu.
   *
   * @return the "Help" menu.
   */
   public ThemeItem []getHelpMenu()
   {
      // All three entries are filled by setBaseList.
      ThemeItem []f = {  themeList[TID_HELP_CONTENTS],
                         themeList[TID_HELP_SUPPORT],
                         themeList[TID_HELP_ABOUT]};
      return(f);
   }


   /**
    * Return the menubar.
    *
    * @return the menubar.
    */
   public ThemeItem []getMenubar()
   {
      // The whole menu structure as one flat array: each TTYPE_ROOT entry is followed by its
      // entries, and the level stored in each ThemeItem records the nesting. spacerLev objects
      // separate groups for every session, while themeList[TID_SPACER] positions are null outside
      // FTP. Roots for all session types are listed, so any one session sees many null positions.
      ThemeItem []f = {
                      themeList[TID_FILE_ROOT],
                      themeList[TID_JUMP_TO_NEXT],
                      themeList[TID_SAME],
                      spacerLev1,
                      themeList[TID_PRTSCR_SETUP_ROOT],
                      themeList[TID_PRTSCR_SETUP_PAGE],
                      themeList[TID_PRTSCR_SETUP_OPTIONS],
                      themeList[TID_PRINT_SCREEN],
                      spacerLev1,
                      themeList[TID_MULTIPRINTSCREEN],
                      themeList[TID_MULTI_COLLECT],
                      themeList[TID_MULTI_PRINT_DELETE],
                      themeList[TID_MULTI_PRINT],
                      themeList[TID_MULTI_VIEWEDIT],
                      themeList[TID_MULTI_PURGE],
                      spacerLev2,
                      themeList[TID_MULTI_PRINT_EXIT],
                      themeList[TID_ZIPPRINT_ROOT],
                      themeList[TID_ZIPPRINT_AUTO],
                      themeList[TID_ZIPPRINT_SELECT_PROFILE],
                      themeList[TID_ZIPPRINT_CANCEL],
                      spacerLev2,
                      themeList[TID_ZIPPRINT_CONFIGURE],
                      themeList[TID_ZIPPRINT_LANGUAGE],
                      spacerLev2,
                      themeList[TID_ZIP_PRINT_CMSFILE],
                      spacerLev1,
                      themeList[TID_UNI_PRINTER],
                      themeList[TID_PRINT_SCREEN_ELS],
                      themeList[TID_MULTI_PRINT_ELS],
                      themeList[TID_ZIPPRINT_ELS],
                      themeList[TID_UNI_PAGE],
                      spacerLev1,
                      themeList[TID_PRT_TESTPAGE],
                      themeList[TID_PRT_EJECTPAGE],
                      themeList[TID_PRT_PRINTER_SETUP],
                      themeList[TID_PRT_PAGE_PROP],
                      themeList[TID_PRT_LANGUAGE],
                      spacerLev1,
                      themeList[TID_EXIT],
                      themeList[TID_EDIT_ROOT],
                      themeList[TID_CUT_PASTE_UNDO],
                      spacerLev1,
                      themeList[TID_CUT],
                      themeList[TID_FTP_CUT],
                      themeList[TID_COPY],
                      themeList[TID_FTP_COPY],
                      themeList[TID_COPY_SPECIAL_ROOT],
                      themeList[TID_COPYAPPEND],
                      themeList[TID_COPY_TABLE],
                      themeList[TID_COPY_FIELDS_AS_TABLE],
                      spacerLev1,
                      themeList[TID_COPY_VT_ALL],
                      spacerLev1,
                      themeList[TID_PASTE],
                      themeList[TID_FTP_PASTE],
                      themeList[TID_PASTENEXT],
                      themeList[TID_CLEAR_FIELDS],
                      spacerLev1,
                      themeList[TID_SEND_SCRATCH],
                      spacerLev1,
                      themeList[TID_UNMARK],
                      themeList[TID_SELECTALL],
                      themeList[TID_SELECT_SCREEN],
                      themeList[TID_FTP_SELECTALL],
                      themeList[TID_FTP_DESELECTALL],

                      themeList[TID_PREFERENCE_ROOT],
                      themeList[TID_COLOR],
                      themeList[TID_BLINK],
                      themeList[TID_REMAP],
                      themeList[TID_MOUSE_WHEEL_CUSTOMIZE],
                      themeList[TID_SHOW_URLS],
                      themeList[TID_NUMFIELD],
                      themeList[TID_XFER_DEFAULTS_2],
                      themeList[TID_FTP_DEFAULTS],
                      themeList[TID_FTP_ASCII_TYPES],
                      themeList[TID_FTP_TRANSFER_MODE],
                      themeList[TID_AUTO_TRANSFER],
                      themeList[TID_ASCII_TRANSFER],
                      themeList[TID_BIN_TRANSFER],
                      themeList[TID_DATAXFER_DEFAULTS_2],
                      themeList[TID_PREFERENCE_COPY],
                      themeList[TID_CONFIRM_EXIT],
                      themeList[TID_POPPAD_SETTING],
                      themeList[TID_POPPAD_CUSTOMIZE],
                      spacerLev3,
                      themeList[TID_POPPAD_STICKY_PAD],
                      themeList[TID_POPPAD_BACK_TO_TERMINAL],
                      themeList[TID_POPPAD_SCROLL_BAR],
                      themeList[TID_TOOLBAR_SETTING],
                      themeList[TID_BUTTON_ADD],
                      themeList[TID_TOOLBAR_OPEN],
                      themeList[TID_TOOLBAR_SAVE_AS],
                      themeList[TID_TOOLBAR_DEFAULT],

                      spacerLev1,
                      themeList[TID_BIDI_TYPE_ROOT],
                      themeList[TID_BIDI_TYPE_VISUAL],
                      themeList[TID_BIDI_TYPE_LOGICAL],
                      themeList[TID_BIDI_ORIENT_ROOT],
                      themeList[TID_BIDI_ORIENT_LTR],
                      themeList[TID_BIDI_ORIENT_RTL],
                      themeList[TID_BIDI_SHAPE_ROOT],
                      themeList[TID_BIDI_SHAPE_NATIONAL],
                      themeList[TID_BIDI_SHAPE_NOMINAL],
                      themeList[TID_BIDI_SHAPE_CONTEXT],
                      themeList[TID_BIDI_ROUNDTRIP_ROOT],
                      themeList[TID_BIDI_ROUNDTRIP_ON],
                      themeList[TID_BIDI_ROUNDTRIP_OFF],
                      themeList[TID_BIDI_REV_COLS],
                      themeList[TID_VTPRINT_CONVERT],
                      themeList[TID_APPEAR_ROOT],
                      themeList[TID_FTP_VIEW_ROOT],
                      themeList[TID_SHOW_TOOLBAR],
                      themeList[TID_SHOW_TBTEXT],
                      themeList[TID_SHOW_TEXT_OIA],
                      themeList[TID_SHOW_KEYPAD],
                      themeList[TID_SHOW_STATUSBAR],
                      themeList[TID_SHOW_TRANSFER_LIST],
                      themeList[TID_SPACER],
                      themeList[TID_SIDE_BY_SIDE],
                      themeList[TID_STACKED],
                      themeList[TID_SPACER],
                      themeList[TID_REFRESH],
                      themeList[TID_VIEW_HOST],
                      themeList[TID_SHOW_MACROPAD],
                      themeList[TID_LIGHT_PEN],
                      themeList[TID_VIEW_HEBREW_CODEPAGE_ROOT],
                      themeList[TID_VIEW_HEBREW_CODEPAGE_NEW],
                      themeList[TID_VIEW_HEBREW_CODEPAGE_OLD],
                      themeList[TID_PRT_GRAPHICS],
                      themeList[TID_BIDI_SYMSWAP],
                      themeList[TID_BIDI_NUMSWAP],
                      themeList[TID_THAI_DISPLAYMODE],
                      themeList[TID_SHOW_WEBSTART_DESKTOP],
                      themeList[TID_ADVANCED_VIEW_ROOT],
                      themeList[TID_QUICK_CONNECT],
                      themeList[TID_SCRATCH_PAD],
                      themeList[TID_SEARCH_TEXT],
                      themeList[TID_SCREEN_HISTORY],
                      spacerLev1,
                      themeList[TID_BIDI_DISP_OPT],
                      themeList[TID_CURSOR_ROOT],
                      themeList[TID_CURSOR_LTR],
                      themeList[TID_CURSOR_RTL],
                      themeList[TID_BIDI_SHAPE_DISP_ROOT],
                      themeList[TID_BIDI_SHAPE_DISP_NATIONAL],
                      themeList[TID_BIDI_SHAPE_DISP_NOMINAL],
                      themeList[TID_BIDI_SHAPE_DISP_CONTEXT],
                      themeList[TID_BIDI_MODE_ROOT],
                      themeList[TID_BIDI_MODE_ON],
                      themeList[TID_BIDI_MODE_OFF],
                      themeList[TID_DISP_MODE_ROOT],
                      themeList[TID_DISP_MODE_VISUAL],
                      themeList[TID_DISP_MODE_LOGICAL],
                      themeList[TID_SMART_ORDERING_ROOT],
                      themeList[TID_SMART_ORDERING_ON],
                      themeList[TID_SMART_ORDERING_OFF],
                      themeList[TID_SHOW_TEXT_ATTRIBUTES],
                      themeList[TID_COMM_ROOT],
                      themeList[TID_CONNECT],
                      themeList[TID_DISCONNECT],
                      themeList[TID_SECURITY_INFO],
                      themeList[TID_ASSIST_ROOT],
                      themeList[TID_XFER_ROOT],
                      themeList[TID_XFER_FTP],
                      themeList[TID_XFER_TO_HOST],
                      themeList[TID_XFER_FROM_HOST],
                      themeList[TID_UPLOAD],
                      themeList[TID_DOWNLOAD],
                      themeList[TID_SPACER],
                      themeList[TID_UPLOAD_AS],
                      themeList[TID_DOWNLOAD_AS],
                      themeList[TID_STOP],
                      themeList[TID_SPACER],
                      themeList[TID_TRANSFER_LIST_SEND],
                      themeList[TID_TRANSFER_LIST_RECV],
                      themeList[TID_SPACER],
                      themeList[TID_TRANSFER_LIST_MI],
                      themeList[TID_SPACER],
                      themeList[TID_DELETE],
                      themeList[TID_RENAME],
                      themeList[TID_MAKEDIR],
                      themeList[TID_CHANGEDIR],
                      themeList[TID_FTP_QUOTE],
                      themeList[TID_CONVERTER],
                      themeList[TID_SPACER],
                      themeList[TID_SORT_LOCAL_FILES_ROOT],
                      themeList[TID_SORT_LOCAL_BY_NAME],
                      themeList[TID_SORT_LOCAL_BY_SIZE],
                      themeList[TID_SORT_LOCAL_BY_DATE],
                      themeList[TID_SORT_LOCAL_BY_ATTRIBUTES],
                      themeList[TID_SORT_HOST_FILES_ROOT],
                      themeList[TID_SORT_HOST_BY_NAME],
                      themeList[TID_SORT_HOST_BY_SIZE],
                      themeList[TID_SORT_HOST_BY_DATE],
                      themeList[TID_SORT_HOST_BY_ATTRIBUTES],
                      themeList[TID_FTP_DEFAULTS],
                      spacerLev1,
                      themeList[TID_DATAXFER_ROOT],
                      themeList[TID_DATAXFER_SEND],
                      themeList[TID_DATAXFER_RECEIVE],
                      spacerLev1,
                      themeList[TID_START_VT_HIST_LOG_TO_FILE],
                      themeList[TID_STOP_VT_HIST_LOG_TO_FILE],
                      spacerLev1,
                      themeList[TID_SHOW_POPPAD],
                      spacerLev1,
                      themeList[TID_MACRO_ROOT],
                      themeList[TID_MACRO_PLAY],
                      themeList[TID_MACRO_STOP],
                      themeList[TID_MACRO_PAUSE],
                      themeList[TID_MACRO_RECORD],
                      spacerLev1,
                      themeList[TID_USER_APPLET],
                      spacerLev1,
                      themeList[TID_CLEAR_CREDS],
                      themeList[TID_BLOCK_CREDS],
                      spacerLev1,
                      themeList[TID_PD_ROOT],
                      themeList[TID_TRACE],
                      themeList[TID_MESSAGE],
                      themeList[TID_SYS_PROPERTIES],
                      themeList[TID_HELP_ROOT],
                      themeList[TID_HELP_CONTENTS],
                      themeList[TID_HELP_SUPPORT],
                      spacerLev1,
                      themeList[TID_HELP_ABOUT]
      };

      return(f);
   }

   /**
    * Return a default toolbar built from the theme items.
    *
    * @return a default toolbar.
    */
   public ThemeItem []getToolbar()
   {
      // Default toolbar order. Terminal and FTP buttons are interleaved, so for any one session
      // the null positions of the other kind are scattered through it. spacerLev1 marks the gaps
      // between groups.
      ThemeItem []f = {
                 themeList[TID_JUMP_TO_NEXT],
                 themeList[TID_SAME],
                 themeList[TID_EXIT],
                 spacerLev1,

                 themeList[TID_XFER_FTP],
                 themeList[TID_XFER_TO_HOST],
                 themeList[TID_UPLOAD],
                 themeList[TID_XFER_FROM_HOST],
                 themeList[TID_DOWNLOAD],
                 themeList[TID_UPLOAD_AS],
                 themeList[TID_DOWNLOAD_AS],
                 themeList[TID_TRANSFER_LIST_SEND],
                 themeList[TID_TRANSFER_LIST_RECV],
                 themeList[TID_STOP],
                 themeList[TID_RESUME],
                 themeList[TID_COPY],
                 themeList[TID_PASTE],
                 themeList[TID_FTP_COPY],
                 themeList[TID_FTP_PASTE],
                 themeList[TID_PRINT_SCREEN],
                 spacerLev1,

                 themeList[TID_REMAP],
                 themeList[TID_COLOR],

                 themeList[TID_REFRESH],              // FTP
                 themeList[TID_VIEW_HOST],            // FTP
                 spacerLev1,

                 themeList[TID_AUTO_TRANSFER],
                 themeList[TID_ASCII_TRANSFER],
                 themeList[TID_BIN_TRANSFER],
                 spacerLev1,

                 themeList[TID_MACRO_PLAY],
                 themeList[TID_MACRO_RECORD],
                 themeList[TID_MACRO_STOP],
                 themeList[TID_MACRO_PAUSE],
                 spacerLev1,

                 themeList[TID_SCRATCH_PAD],
                 themeList[TID_USER_APPLET],
                 spacerLev1,

             themeList[TID_HELP_CONTENTS]
      };

      return(f);
   }

   /**
    *  Generate a mnemonic int (as VK_N) from a string
    *
    */
   private int getMnemonicInt(String mnemonic_string)
   {
      // Zero stands for "no mnemonic". It is also what the method returns when the string has no
      // '&' or ends with one.
      char mnemonic  = 0;

      // fetch mnemonic information for menu
      int i = mnemonic_string.indexOf('&');
      // The '&' must not be the last character, or charAt(i+1) would be out of range, and only the
      // first '&' counts. Example: "Co&py" gives i = 2 and charAt(3) = 'p', uppercased to 'P' and
      // returned as 80.
      if ((i != -1) && (i != (mnemonic_string.length()-1)))
         mnemonic = Character.toUpperCase( mnemonic_string.charAt(i+1) );

      // The char widens to int. A null argument makes indexOf throw NullPointerException, so the
      // looked-up label must be non-null.
      return (mnemonic);
   }
}
