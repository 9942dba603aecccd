/*
 * Supplies a fixed table of Swedish display strings to Java's ResourceBundle lookup, keyed by
 * identifiers for session properties, events, clipboard options and macro actions. The text is
 * written once as a flat array of alternating keys and values. A static initializer folds that
 * array into the two-column rows that getContents hands to ListResourceBundle. Because the folding
 * happens during class initialization, the rows exist before any instance can be queried, and
 * every instance shares the same arrays. Callers use the inherited getString or getObject, which
 * call getContents on the first lookup and then answer from a map built from those rows.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied; key lookup and key listing come from ListResourceBundle, working
 * from the rows it returns. No constructor is declared, so the class has the implicit public
 * no-argument constructor that ResourceBundle.getBundle needs to create an instance reflectively.
 * Keys are compared as exact, case-sensitive strings, so "KEY_pause" and "KEY_Pause" are two
 * separate entries with different texts. A key missing from this table makes the inherited lookup
 * consult any parent bundle, and it throws MissingResourceException if none has the key.
 */
public class bean_sv extends ListResourceBundle {

  /**
   * Returns the shared static row array itself, not a copy, so every instance and every caller
   * sees the same row objects. ListResourceBundle calls this once per instance, on that instance's
   * first lookup, and copies the rows into its own map. A row changed after that copy no longer
   * reaches that instance's answers. It would still reach an instance that has not yet done a
   * lookup. Each row must hold a String key at index 0 and a non-null value at index 1.
   */
  public Object[][] getContents() {
    // Never null when reached, because class initialization, including the static block below,
    // finishes before any instance method of the class can run.
    return resources;
  }

  private static final Object[] resourcesTemp = {"KEY_SS_PROXY_SERVER_PORT",
                                                 "Proxyserverporten som anv\u00E4nds f\u00F6r sessionsanslutningen",
                                                 "KEY_CCP_COPY_SOSI_AS_SPACE", "Kopiera SO/SI som blanktecken",
                                                 "KEY_CCP_PASTE_TAB_OPTIONS", "L\u00E4ge f\u00F6r hur tabulering klistras in",
                                                 "KEY_SS_BIDI_MODE", "BIDI-l\u00E4ge (endast arabiska teckentabeller)",
                                                 "KEY_PCCodePage", "Lokal teckentabell vid fil\u00F6verf\u00F6ring",
                                                 "KEY_pause", "G\u00F6r paus i uppspelning eller inspelning av aktuellt makro",
                                                 "KEY_CCP_PASTE_TO_TRIMMED_AREA", "Klistra in i markerat omr\u00E5de",
                                                 "KEY_J2EE_COL_COORD_CURS_POS", "Kolumnkoordinat f\u00F6r mark\u00F6rposition",
                                                 "KEY_SCR_FSIZE_BOUND", "Ska teckenstorleken f\u00E5 plats p\u00E5 sk\u00E4rmen?",
                                                 "KEY_SS_VT_KP_MOD", "VT, tangentgruppsl\u00E4ge", "KEY_SS_THAI_DISPLAY_MODE",
                                                 "Sk\u00E4rml\u00E4ge f\u00F6r thail\u00E4ndska (endast thail\u00E4ndska teckentabeller)",
                                                 "KEY_PCFileType", "Lokal standardfiltyp (endast BIDI-teckentabeller)",
                                                 "KEY_Pause", "L\u00E4ngd p\u00E5 paus mellan \u00F6verf\u00F6ringar (ms)", "KEY_MVSGetText",
                                                 "MVS/TSO v\u00E4rd till lokal, textalternativ", "KEY_OS400ProxyServerDstPort",
                                                 "OS400 m\u00E5lport f\u00F6r proxy-server", "KEY_SS_VT_CUR_MOD", "VT, mark\u00F6rl\u00E4ge",
                                                 "KEY_SCR_AUTOP", "Packa sk\u00E4rmstorleken kring teckensnittet", "KEY_PS_EVT", "Arbetsyta",
                                                 "KEY_MacInitScreenBound", "Infoga sk\u00E4rmv\u00E4ntekommentarer automatiskt",
                                                 "KEY_toString", "Returnera makroobjektet som en str\u00E4ng", "KEY_MacState",
                                                 "K\u00F6rningsstatus", "KEY_J2EE_ENABLE_USE_USER_DATA", "Aktivera anv\u00E4ndardata",
                                                 "KEY_SS_SSL_CERT_PASS", "L\u00F6senord f\u00F6r klientcertifikat", "KEY_VMPutText",
                                                 "VM/CMS lokal till v\u00E4rd, textalternativ", "KEY_VMClear", "VM/CMS, t\u00F6m f\u00F6re \u00F6verf\u00F6ring",
                                                 "KEY_SS_CODEPAGE", "Teckentabell", "KEY_OS400DefaultMode", "OS400 standard\u00F6verf\u00F6ringsl\u00E4ge",
                                                 "KEY_ButtonTextVisible", "Visa knapptext", "KEY_empty", "Makrot \u00E4r tomt", "KEY_CICSClear",
                                                 "CICS, t\u00F6m f\u00F6re \u00F6verf\u00F6ring", "KEY_MacMgrADVREC_ENABLED",
                                                 "Status avancerade inspelningsalternativ (Prompt, SmartWait, Extract)",
                                                 "KEY_SS_VT_REVERSE_SCREEN", "VT, ange omv\u00E4nt sk\u00E4rml\u00E4ge", "KEY_J2EE_LOGON_LOGOFF_CLASS_NAME",
                                                 "Namn p\u00E5 p\u00E5- och avloggningsklass", "KEY_SS_ROUNDTRIP",
                                                 "Tur och retur (endast BIDI-teckentabeller)", "KEY_SS_PROXY_SERVER_NAME",
                                                 "Namnet p\u00E5 proxyservern som anv\u00E4nds f\u00F6r sessionsanslutningen", "KEY_PCFileOrientation",
                                                 "Lokal standardfilorientering (endast BIDI-teckentabeller)", "KEY_CodePage",
                                                 "V\u00E4rdteckentabell vid fil\u00F6verf\u00F6ring", "KEY_VMGetBinary",
                                                 "VM/CMS v\u00E4rd till lokal, bin\u00E4ralternativ", "KEY_setMacroBuffRdr",
                                                 "Ange aktuellt makro med BufferedReader", "KEY_SCR_SMOUSE", "Sk\u00E4rm/mus", "KEY_SCR_S", "Sk\u00E4rm",
                                                 "KEY_TRACE_EVT", "Sp\u00E5ra", "KEY_SCR_3D", "Aktivera 3D-sk\u00E4rm", "KEY_MVSGetBinary",
                                                 "MVS/TSO v\u00E4rd till lokal, bin\u00E4ralternativ", "KEY_KEYPAD_RADIO", "Visa alternativknappar",
                                                 "KEY_VMGetText", "VM/CMS v\u00E4rd till lokal, textalternativ", "KEY_LamAlefExpansion",
                                                 "Standard Lam Alef-expansion (endast arabiska teckentabeller)",
                                                 "KEY_CCP_ENTRYASSIST_STARTCOL", "Startkolumn f\u00F6r dokumentl\u00E4gesgr\u00E4nserna",
                                                 "KEY_J2EE_STRING_TO_RECO", "Str\u00E4ng att identifiera", "KEY_setMacroArray",
                                                 "H\u00E4mta aktuellt makro med String", "KEY_SS_PORT", "V\u00E4rdport", "KEY_SCR_SMOTION",
                                                 "Sk\u00E4rmr\u00F6relser", "KEY_J2EE_INTERACTION_MODE", "Interaktivt l\u00E4ge", "KEY_SS_AUTO_CON",
                                                 "Aktivera auto-anslutning", "KEY_GUI_EVT", "Anv\u00E4ndargr\u00E4nssnitt", "KEY_OIA_EVT",
                                                 "Informationsf\u00E4lt", "KEY_CCP_PASTE_WORD_LINE_WRAP", "Klistra in med radbrytning",
                                                 "KEY_MacDescr", "Makrobeskrivning", "KEY_HostType", "V\u00E4rdtyp",
                                                 "KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO", "Radkoordinat att identifiera f\u00F6r mark\u00F6ren",
                                                 "KEY_MacInitPrompt", "Fr\u00E5ga efter alla promptv\u00E4rden n\u00E4r makrot startas",
                                                 "KEY_SS_NUM_SWAP_ENABLED", "Numerisk v\u00E4xling (endast arabiska 3270-sessioner)",
                                                 "KEY_MacDate", "Makrodatum", "KEY_CCP_PASTE_TAB_OPTIONS_FIELD",
                                                 "Tabulering flyttar till n\u00E4sta f\u00E4lt", "KEY_SS_SESSION_ID", "Sessions-ID",
                                                 "KEY_SS_HISTORY_SIZE", "Ange storlek f\u00F6r historikf\u00F6nster", "KEY_setPrompts",
                                                 "Anv\u00E4nds till att returnera promptv\u00E4rden till makrot efter det att MacroPromptEvent har hanterats",
                                                 "KEY_CCP_ENTRYASSIST_BELLCOL", "Den kolumn som aktiverar ljudet n\u00E4r mark\u00F6ren placeras d\u00E4r",
                                                 "KEY_SS_SESSION_TYPE", "Sessionstyp", "KEY_play", "K\u00F6r aktuellt makro", "KEY_MMOTION_EVT",
                                                 "Musr\u00F6relser", "KEY_SS_LUM_LICENSING", "Licenshanteringstyp", "KEY_FOREGROUND",
                                                 "F\u00F6rgrundsf\u00E4rg", "KEY_GUIEVENTS", "Hantera gr\u00E4nssnittsh\u00E4ndelser", "KEY_DISPOSE",
                                                 "Ta bort bean", "KEY_KEY_TYPED", "Hantera keyTyped-h\u00E4ndelser", "KEY_J2EE_TIMEOUT_4INTERACT_PROC",
                                                 "Tidsg\u00E4ns f\u00F6r interaktiv process", "KEY_SS_PROXY_PASSWORD",
                                                 "Det l\u00F6senord som anv\u00E4nds f\u00F6r autentiseringen", "KEY_SS_PROXY_TYPE",
                                                 "Den proxyservertyp som anv\u00E4nds f\u00F6r sessionsanslutningen", "KEY_VISIBILITY", "Visning",
                                                 "KEY_MIN", "Minimum", "KEY_PROPERTY_CHANGE", "Hantera egenskaps\u00E4ndringsh\u00E4ndelser",
                                                 "KEY_SCR_COPY", "Kopiera markerat omr\u00E5de till Urklipp", "KEY_J2EE_ROW_COORD_CURS_POS",
                                                 "Radkoordinat f\u00F6r mark\u00F6rposition", "KEY_J2EE_ADD_DELAY_4HOST_UPDATE",
                                                 "Ytterligare f\u00F6rdr\u00F6jning av v\u00E4rduppdateringar", "KEY_CCP_TRIM_RECT_SIZING_HANDLES",
                                                 "Handtag f\u00F6r f\u00F6r\u00E4ndring av rutans storlek", "KEY_CICSPutText",
                                                 "CICS lokal till v\u00E4rd, textalternativ", "KEY_setMacroInStr",
                                                 "Ange aktuellt makro med InputStream", "KEY_CCP_ENTRYASSIST_DOCMODE",
                                                 "Dokumentl\u00E4ge p\u00E5 eller av", "KEY_SCR_BLOCK", "Aktivera blockmark\u00F6r",
                                                 "KEY_SS_SSL_CERT_URL", "URL-adress f\u00F6r klientcertifikat", "KEY_boxSelected",
                                                 "Hantera markerade h\u00E4ndelser", "KEY_OS400XferUserID",
                                                 "OS400 standardanv\u00E4ndarnamn f\u00F6r fil\u00F6verf\u00F6ring", "KEY_FOCUS_EVT", "Fokus",
                                                 "KEY_J2EE_USER_NAME", "Anv\u00E4ndarnamn", "KEY_TimeoutValue",
                                                 "Tidsgr\u00E4nsv\u00E4rde f\u00F6r v\u00E4rdaktiviteter (sekunder)", "KEY_CCP_COPY_ONLY_IF_TRIMMED",
                                                 "Klipp ut/kopiera endast om det finns ett markerat omr\u00E5de", "KEY_MacAuth",
                                                 "Makroskapare", "KEY_SS_HOST", "V\u00E4rdnamn", "KEY_SCR_OIA_VIS",
                                                 "Aktivera informationsf\u00E4ltet", "KEY_SCR_AUTOFS",
                                                 "Till\u00E4mpa automatiskt b\u00E4sta teckenstorlek f\u00F6r sk\u00E4rmstorleken",
                                                 "KEY_recordAppend", "Spela in nytt makro eller bygg p\u00E5 ett befintligt makro",
                                                 "KEY_CCP_ENTRYASSIST_BELL", "Ljud p\u00E5 eller av", "KEY_CICSGetText",
                                                 "CICS v\u00E4rd till lokal, textalternativ", "KEY_CCP_PASTE_FIELD_WRAP",
                                                 "Klistra in med f\u00E4ltbrytning", "KEY_SS_SESSION_NAME", "Sessionsnamn",
                                                 "KEY_SS_TEXT_ORIENTATION", "Textriktning (endast BIDI-teckentabeller)", "KEY_SS_PROXY_USERSID",
                                                 "Det anv\u00E4ndarnamn som anv\u00E4nds f\u00F6r autentiseringen", "KEY_setMacro",
                                                 "Ange aktuellt makro med en str\u00E4ng", "KEY_MacDebug",
                                                 "Makrofels\u00F6kningsh\u00E4ndelser", "KEY_KEY_EVT", "Tangent",
                                                 "KEY_OS400XferDstAddr", "OS400 m\u00E5ladress f\u00F6r fil\u00F6verf\u00F6ring", "KEY_RESET",
                                                 "\u00C5terst\u00E4ll KeyRemap till standardv\u00E4rden", "KEY_MVSClear",
                                                 "MVS/TSO, t\u00F6m f\u00F6re \u00F6verf\u00F6ring", "KEY_CCP_ENTRYASSIST_ENDCOL",
                                                 "Slutkolumn f\u00F6r dokumentl\u00E4gesgr\u00E4nserna", "KEY_SS_NUM_SHAPE",
                                                 "Sifferformat (endast BIDI-teckentabeller)", "KEY_OIAEVENTS",
                                                 "Hantera informationsf\u00E4ltsh\u00E4ndelser", "KEY_SS_TEXT_TYPE",
                                                 "Texttyp (endast BIDI-teckentabeller)", "KEY_NORMAL", "Normal", "KEY_MacMgrSTATE",
                                                 "K\u00F6rningsstatus", "KEY_SS_VT_BS", "VT, backstegsl\u00E4ge", "KEY_ACTION_EVT",
                                                 "\u00C5tg\u00E4rdsh\u00E4ndelse", "KEY_SS_STOP_COMM", "Stoppa kommunikation med v\u00E4rden",
                                                 "KEY_CANCEL", "Spara inte \u00E4ndringar f\u00F6r KeyRemap", "KEY_clone",
                                                 "Returnera en ny instans av aktuellt makroobjekt", "KEY_SS_TN_ENHANCED",
                                                 "Aktivera f\u00F6rb\u00E4ttrade Telnet-funktioner", "KEY_SIZE", "Storlek",
                                                 "KEY_CCP_PASTE_TAB_SPACES", "Ers\u00E4tt tabulering med n blanktecken vid inklistring",
                                                 "KEY_SEND_KEY_EVT", "S\u00E4ndtangenter", "KEY_OS400ProxyServerDstAddr",
                                                 "OS400 m\u00E5ladress f\u00F6r proxy-server", "KEY_SS_TEXT_TYPE_DISP",
                                                 "Visa texttyp (endast BIDI-teckentabeller)", "KEY_SS_START_COMM",
                                                 "Starta kommunikation med v\u00E4rden", "KEY_getMacroArray",
                                                 "H\u00E4mta aktuellt makro med String", "KEY_SS_LU_NAME",
                                                 "Namn p\u00E5 LU eller pool", "KEY_CCP_ENTRYASSIST_TABSTOP", "Tabbstorlek",
                                                 "KEY_SCR_DBCS_INP_VIS", "Aktivera DBCS-inmatning", "KEY_TRACE_LEVEL",
                                                 "Sp\u00E5rningsniv\u00E5", "KEY_SS_VT_NL", "VT, ny rad-l\u00E4ge", "KEY_OFF", "Av",
                                                 "KEY_SCR_MOUSE", "Hantera sk\u00E4rm-mus-h\u00E4ndelser", "KEY_FONT", "Teckensnitt",
                                                 "KEY_SS_CICS_GWCP", "CICS gateway, teckentabell", "KEY_SS_VT_TERM_TYPE",
                                                 "VT-terminaltyp", "KEY_SS_LUM_PORT", "Licenshanteringsport", "KEY_APPLY",
                                                 "Till\u00E4mpa \u00E4ndringar f\u00F6r KeyRemap", "KEY_SS_VT_AUTOWRAP",
                                                 "Aktivera radmatning i VT", "KEY_SCR_PSCREEN", "Skriv ut sk\u00E4rm", "KEY_MVSDefaultMode",
                                                 "MVS/TSO, standard\u00F6verf\u00F6ringsl\u00E4ge", "KEY_clear", "T\u00F6m aktuellt makro",
                                                 "KEY_J2EE_PW_4USERNAME", "L\u00F6senord f\u00F6r anv\u00E4ndarnamn", "KEY_SCR_PASTE",
                                                 "Klistra in Urklippets inneh\u00E5ll vid mark\u00F6ren", "KEY_TimeoutValueMS",
                                                 "Tidsgr\u00E4nsv\u00E4rde f\u00F6r v\u00E4rdaktiviteter (millisekunder)", "KEY_BACKGROUND",
                                                 "Bakgrundsf\u00E4rg", "KEY_OS400ProxyServerEnabled", "OS400 aktivera proxy-server",
                                                 "KEY_CICSPutBinary", "CICS lokal till v\u00E4rd, bin\u00E4ralternativ", "KEY_MOUSE_EVT", "Mus",
                                                 "KEY_SS_SCREEN_SIZE", "Antal rader och kolumner p\u00E5 sk\u00E4rmen", "KEY_VMDefaultMode",
                                                 "VM/CMS, standard\u00F6verf\u00F6ringsl\u00E4ge", "KEY_SCR_MARKED_AREA_PRT",
                                                 "Aktivera utskrift av markerat omr\u00E5de", "KEY_J2EE_ROW_COORD_STR_TO_RECO",
                                                 "Radkoordinat att identifiera f\u00F6r str\u00E4ngen", "KEY_SS_HISTORY", "Historikf\u00F6nsterl\u00E4ge",
                                                 "KEY_SS_NUM_FIELD", "Aktivera l\u00E5sning av numeriskt f\u00E4lt", "KEY_OS400PutBinary",
                                                 "OS400 lokal till v\u00E4rd, bin\u00E4ralternativ", "KEY_SS_WORKSTATION_ID",
                                                 "Arbetsstations-ID", "KEY_SCR_LPEN", "Aktivera ljuspenna", "KEY_SCR_CENTER",
                                                 "Aktivera textcentrering p\u00E5 sk\u00E4rmen", "KEY_KEY_RELEASED",
                                                 "Hantera keyReleased-h\u00E4ndelser", "KEY_getMacroOutStr",
                                                 "H\u00E4mta aktuellt makro med OutputStream", "KEY_SS_CICS_SNAME", "CICS gateway",
                                                 "KEY_J2EE_SCR_DESC_TO_RECO", "Sk\u00E4rmparametrar att identifiera",
                                                 "KEY_J2EE_COL_COORD_CURS_TO_RECO", "Kolumnkoordinat att identifiera f\u00F6r mark\u00F6ren",
                                                 "KEY_CCP_TRIM_RECT_REMAIN_AFTER", "Rutan kvar efter redigering", "KEY_MacStandTimeout",
                                                 "Standardv\u00E4ntetid (ms)", "KEY_SS_SYM_SWAP_ENABLED",
                                                 "Symmetrisk v\u00E4xling (endast arabiska 3270-sessioner)", "KEY_CICSDefaultMode",
                                                 "CICS, standard\u00F6verf\u00F6ringsl\u00E4ge", "KEY_CCP_ENTRYASSIST_DOCWORDWRAP",
                                                 "Om ord ska avstavas eller inte", "KEY_COMM_EVT", "Kommunikation",
                                                 "KEY_CCP_ENTRYASSIST_TABSTOPS", "Kolumner som ska anv\u00E4ndas som tabbstopp",
                                                 "KEY_MacMgrREC_ENABLED", "Status f\u00F6r inspelningsaktivering", "KEY_COMMEVENT",
                                                 "Hantera kommunikationsh\u00E4ndelser", "KEY_KEYPAD_LAYOUT", "Layout p\u00E5 tangentgrupp",
                                                 "KEY_SCR_FSTYLE", "Teckenstil", "KEY_SS_VT_LE", "Aktivera VT lokalt eko", "KEY_KEY_PRESSED",
                                                 "Hantera keyPressed-h\u00E4ndelser", "KEY_SS_AUTO_RECON", "Aktivera auto-\u00E5teranslutning",
                                                 "KEY_SS_CUSTOM_TABLE", "Anpassad teckenkonverteringstabell", "KEY_SS_SSL_CERT_PROV",
                                                 "Certifikat som ska skickas p\u00E5 beg\u00E4ran", "KEY_stop",
                                                 "Stoppa uppspelning eller inspelning av aktuellt makro", "KEY_SS_LAMALEF",
                                                 "Ge utrymme f\u00F6r LamAlef (endast arabiska)", "KEY_SESSION_TYPE",
                                                 "Sessionstyp f\u00F6r tillh\u00F6rande session", "KEY_MacPauseTime",
                                                 "Paustid efter standardv\u00E4ntetid eller v\u00E4ntetid (ms)", "KEY_SS_SSL_TN_NEGOTIATED",
                                                 "Aktivera SSL-s\u00E4kerhet f\u00F6r Telnet", "KEY_J2EE_TIMEOUT_4NEW_CONN_EST",
                                                 "Tidsgr\u00E4ns f\u00F6r uppr\u00E4ttande av ny anslutning", "KEY_KEYPAD_PAD", "Grupp som visas",
                                                 "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN", "Tabulering infogar blanktecken till n\u00E4sta kolumn",
                                                 "KEY_HostFileOrientation", "Standardfilorientering p\u00E5 v\u00E4rd (endast BIDI-teckentabeller)",
                                                 "KEY_KEYPAD2", "Grupp 2", "KEY_CCP_COPY_ALT_SIGN_LOCATION",
                                                 "Flytta plus-/minustecken n\u00E4r du klipper ut/kopierar numeriska f\u00E4lt",
                                                 "KEY_KEYPAD1", "Grupp 1", "KEY_SS_SERVICE_MGR_HOST", "V\u00E4rd f\u00F6r Tj\u00E4nstehanteraren",
                                                 "KEY_PROP_CHANGE_EVT", "Egenskaps\u00E4ndring", "KEY_SCR_IME_AUTOSTART", "Aktivera IME-autostart",
                                                 "KEY_CCP_PASTE_STOP_PRO_LINE", "Stoppa inklistring vid skyddad rad", "KEY_SCR_ACCESS",
                                                 "Aktivera \u00E5tkomst (\u00E5tkomst till Swing-bibliotek beh\u00F6vs)",
                                                 "KEY_CCP_PASTE_WORD_BREAK", "Klistra in utan att dela ord", "KEY_PRINTJOB_EVT",
                                                 "Utskrift", "KEY_MacRuntime", "Makrouppspelningsh\u00E4ndelser", "KEY_KEYPAD_FONT_SIZE",
                                                 "Teckenstorlek f\u00F6r tangentf\u00F6nstret", "KEY_CCP_PASTE_TAB_OPTIONS_SPACE",
                                                 "Tabulering ers\u00E4tts med n blanktecken", "KEY_record", "Spela in ett nytt makro",
                                                 "KEY_SCR_CUT", "Klipp ut markerat omr\u00E5de till Urklipp", "KEY_SS_LUM_SERVER",
                                                 "Licenshanteringsserver", "KEY_MVSPutBinary", "MVS/TSO lokal till v\u00E4rd, bin\u00E4ralternativ",
                                                 "KEY_getMacro", "H\u00E4mta aktuellt makro med en str\u00E4ng", "KEY_PSEVENTS",
                                                 "Hantera PS-h\u00E4ndelser", "KEY_FOCUS", "F\u00F6r \u00F6ver fokus till bean",
                                                 "KEY_OS400PutText", "OS400 lokal till v\u00E4rd, textalternativ", "KEY_SCR_RULE",
                                                 "Aktivera st\u00F6dlinjer", "KEY_MacRecordUI", "Spela in gr\u00E4nssnittsh\u00E4ndelser",
                                                 "KEY_CCP_PASTE_TAB_COLUMNS", "Klistra in tabuleringar enligt kolumner", "KEY_CODE_PAGE",
                                                 "Teckentabell f\u00F6r tillh\u00F6rande session", "KEY_SS_VT_ANS_BACK_MSG",
                                                 "Svarsmeddelande fr\u00E5n ENQ-kommando", "KEY_getMacroPrtWrt",
                                                 "H\u00E4mta aktuellt makro med PrintWriter", "KEY_SS_CURSOR_DIRECTION",
                                                 "Mark\u00F6rriktning (endast BIDI-teckentabeller)", "KEY_SCREEN", "Hantera sk\u00E4rmh\u00E4ndelser",
                                                 "KEY_LamAlefCompression", "Standard Lam Alef-komprimering (endast arabiska teckentabeller)",
                                                 "KEY_AUTO_APPLY", "Till\u00E4mpa automatiskt ", "KEY_VETO_PROP_CHANGE_EVT",
                                                 "Egenskaps\u00E4ndring som kan \u00E5sidos\u00E4ttas", "KEY_MAX", "St\u00F6rsta antal",
                                                 "KEY_SS_SSL_S_AUTH", "Aktivera SSL-serverbeh\u00F6righet", "KEY_MVSPutText",
                                                 "MVS/TSO lokal till v\u00E4rd, textalternativ", "KEY_VMPutBinary",
                                                 "VM/CMS lokal till v\u00E4rd, bin\u00E4ralternativ", "KEY_SENDKEYS",
                                                 "Hantera s\u00E4nd-tangenth\u00E4ndelser", "KEY_COLOR_EVT", "F\u00E4rgmappning",
                                                 "KEY_CICSGetBinary", "CICS v\u00E4rd till lokal, bin\u00E4ralternativ", "KEY_SCR_FSIZE",
                                                 "Teckenstorlek", "KEY_J2EE_KEY_2SEND_2HOST", "Nyckel som ska skickas till v\u00E4rd",
                                                 "KEY_SCR_COLOR_EVT", "Hantera f\u00E4rgmappningsh\u00E4ndelser", "KEY_OS400GetBinary",
                                                 "OS400 v\u00E4rd till lokal, bin\u00E4ralternativ", "KEY_OS400GetText",
                                                 "OS400 v\u00E4rd till lokal, textalternativ", "KEY_SS_SSL", "Aktivera SSL-kryptering",
                                                 "KEY_MacName", "Makronamn", "KEY_SS_VT_ID", "Ange ID f\u00F6r VT-terminal", "KEY_macpanel",
                                                 "Makrof\u00F6nster", "KEY_SS_NUM_SHAPE_DISP", "Visa sifferformat (endast arabiska teckentabeller)",
                                                 "KEY_J2EE_COL_COORD_STR_TO_RECO", "Kolumnkoordinat att identifiera f\u00F6r str\u00E4ngen",
                                                 "KEY_SS_AUTHEN_METHOD", "Den typ av beh\u00F6righetskontroll som kr\u00E4vs av proxyservern",
                                                 "KEY_SCR_FNAME", "Teckensnitt"};

  /**
   * Stays null until the static block below fills it. That block reads resourcesTemp, so
   * resourcesTemp's initializer must come earlier in the source. Static initializers run in
   * textual order, and moving the block above the declaration of resourcesTemp would make it read
   * a null array. The class would then fail to initialize with ExceptionInInitializerError.
   * Whitespace inside the texts is kept exactly, so the "KEY_AUTO_APPLY" text keeps its trailing
   * space when returned. Any change to this table has to keep the paired layout that the block
   * expects.
   */
  private static Object[][] resources;
  static {
    // Integer division yields one row per complete key/value pair. For example, 6 elements give 3
    // rows. If the flat array ever had an odd length such as 7, the result would still be 3 rows
    // and the unpaired last element at index 6 would be dropped without any error. The outer
    // allocation creates only empty row slots, each null, which the loop then fills.
    resources = new Object[resourcesTemp.length / 2][];
    // Iterates over rows rather than over the flat array, so the largest index read is 2(n-1)+1 =
    // 2n-1 for n rows. Since n is length/2 rounded down, 2n-1 never exceeds length-1, and no
    // access can run past the end of resourcesTemp.
    for (int i = 0; i < resources.length; i++) {
      // Each row needs its own two-element array, because the outer allocation above left every
      // row slot empty. Sharing one inner array between rows would leave every row holding the
      // last pair written.
      resources[i] = new Object[2];
      // Copies the key from the even position: for i = 0 this reads resourcesTemp[0],
      // "KEY_SS_PROXY_SERVER_PORT". For i = 1 it reads resourcesTemp[2],
      // "KEY_CCP_COPY_SOSI_AS_SPACE". The object reference is copied, not the string contents, so
      // the row and the flat array point at the same String.
      resources[i][0] = resourcesTemp[i * 2];
      // Copies the matching text from the odd position right after the key: for i = 0 this reads
      // resourcesTemp[1], the proxy-port description. For i = 1 it reads resourcesTemp[3],
      // "Kopiera SO/SI som blanktecken". A lookup of "KEY_CCP_COPY_SOSI_AS_SPACE" through
      // getString therefore returns that second text.
      resources[i][1] = resourcesTemp[(i * 2) + 1];
    }
  }
}
