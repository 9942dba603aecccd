/*
 * Supplies Danish text for a set of message and label keys through the standard Java
 * ResourceBundle mechanism. A flat table alternates each key with its translated string. When the
 * class loads, a static initializer regroups that table into the two-element rows that
 * ListResourceBundle expects. getContents then hands those rows to the ListResourceBundle base
 * class, which builds its key lookup from them. All instances share the same static arrays, which
 * are filled once when the class loads, so no call order is required beyond normal construction.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name ends in the Danish locale suffix on purpose. ResourceBundle.getBundle finds a
 * class bundle by appending the locale suffix to the base name, so a request for that base name
 * with a Danish locale resolves to this class. Keys missing here fall back to the parent bundle
 * that the lookup chain attaches. The class adds no lookup logic of its own. It only supplies rows
 * through getContents, and the inherited handleGetObject and getKeys methods do the searching.
 */
public class acshod_da extends ListResourceBundle {

static private final Object resourcesTemp[] = {
  "ACS0010", "%1\nDette filnavn er ikke en gyldig profil. Vil du vælge en anden?",
  "ACS0020", "Du har bedt om at lukke sessionen.  Vil du gemme den aktuelle konfiguration?",
  "ACS0021", "Profilen bliver ændret, og den aktuelle sessions kommunikation afbrydes, hvis du fortsætter.  Skal den det?",
  "ACS0022", "Session afsluttes.",
  "ACS0023", "Alle sessioner afsluttes.",
  "ACS0100", "Vil du slette disse %1 konfigurerede sessioner?",
  "ACS0101", "Denne fil er ændret.  Vil du gemme ændringerne?",
  "ACS0161", "En eller flere af de aktive sessioner har ikke en profilfil tilknyttet.  Hvis du har oprettet en ny session, skal du skifte til den pågældende session og vælge Fil->Gem.",

  "KEY_3270_DISPLAY_NAME", "3270-skærm",
  "KEY_3270_PRINTER_NAME", "3270-printer",
  "KEY_5250_DISPLAY_NAME", "5250-skærm",
  "KEY_5250_PRINTER_NAME", "5250-printer",

  "KEY_ACTIVE_SESSIONS_HELP", "Vis aktive sessioner",
  "KEY_ADD_SELECTED_FILE_AS_ENTRY","Tilføj valgte fil som indgang",
  "KEY_ALARM", "Alarm",
  "KEY_ALARM_OFF_HELP", "Genererer ikke en klokkelyd",
  "KEY_ALARM_ON_HELP", "Genererer en klokkelyd",

  "KEY_ALL_FILE_EXTENSIONS", "Alle filtyper",
  "KEY_ALL_FILE_EXTENSIONS_HELP", "Søg alle filtyper for gyldige sessionsprofiler",
  "KEY_ALWAYS", "Altid",

  "KEY_ANTIALIASING", "Antialias",
  "KEY_ANTIALIASING_YES","Teksttilstand med antialias",
  "KEY_ANTIALIASING_NO","Teksttilstand med ikke-antialias",

  "KEY_APPEARANCE", "Udseende",
  "KEY_ARRANGE_BY_DATE", "efter Dato",
  "KEY_ATTACH_AS_TAB", "Tilknyt som fane",
  "KEY_AUTO_CONNECT_HELP", "Aktivér eller deaktivér automatisk forbindelser",
  "KEY_AUTO_SIZE", "Automatisk størrelse",

  "KEY_AUTOCOPY", "Automatisk kopi",
  "KEY_AUTOCOPY_HELP", "Kopiér markeret tekst til udklipsholderen automatisk",

  "KEY_AUTOMATIC_PAGE_ORIENTATION", "Automatisk sideretning",
  "KEY_AUTOMATIC_RESIZE", "Tilpas størrelse automatisk",
  "KEY_AUTOMATIC_RESIZE_NO", "Tilpas ikke størrelsen på vinduet, når størrelsen på skærmområdet ændres",
  "KEY_AUTOMATIC_RESIZE_YES", "Tilpas størrelsen på vinduet, når størrelsen på skærmområdet ændres",

  "KEY_AVOID_DUPLICATES_START_INDEX", "Startindeks for andre arbejdsstationer",

  "KEY_BATCH", "Baggrundskørsel",
  "KEY_BATCH_SUPPORT_HELP", "Inkludér flere sessioner inden for den konfigurerede sessionsliste",

  "KEY_BCHWS_CONVERT_ERROR1","Kan ikke konvertere WS til HOD - Filen findes ikke",
  "KEY_BCHWS_CONVERT_ERROR2","Kan ikke konvertere WS til HOD - Syntaksfejl inden for WS-fil",
  "KEY_BCHWS_CONVERT_MSG","En eller flere BCH filer bliver konverteret.\nAngiv en præference for håndtering af WS profiler inden for BCH-filer.",
  "KEY_BCHWS_CONVERT_NONE","Konvertér ikke",
  "KEY_BCHWS_CONVERT_ORIGINAL","Konvertér til HOD-profil og gem i det oprindelige bibliotek",
  "KEY_BCHWS_CONVERT_SM","Konvertér til HOD-profil og gem i Sessionsstyring-bibliotek",
  "KEY_BCHWS_NO_PROFILE_FOUND","Der findes ingen gemt profil for session $1 på $2",

  "KEY_BEST_FIT", "Passer bedst",

  "KEY_BINARY_FILES","Binære filer (*.der, *.cer, *.crt)",
  
  "KEY_BOX_STYLE", "Bokstypografi",
  "KEY_BOX_STYLE_HELP", "Tegn en normal boks som Trimmet rektangel",

  "KEY_BROWSE_FOR_NEW_SOUND", "Søg efter en ny lyd",

  "KEY_CAPTURE_VIEW","Fasthold fremvisning",
  "KEY_CHANGE_DIRECTORY", "Skift bibliotek...",
  "KEY_CHANGE_DIRECTORY_HELP", "Revidér biblioteket, der bruges af den konfigurerede sessionsliste",
  "KEY_CHANGE_DIRECTORY_TITLE", "Skift bibliotek",

  "KEY_CHARACTER_ADVANCE", "Ryk et tegn frem",
  "KEY_CHARACTER_ADVANCE_HELP", "Ryk et tegn frem",
  "KEY_CHARACTER_BACKSPACE", "Ryk et tegn tilbage",
  "KEY_CHARACTER_BACKSPACE_HELP", "Ryk et tegn tilbage",

  "KEY_CHARACTER_VALIDATION","Validering af inputtegn",
  "KEY_CHARACTER_VALIDATION_FAILURE","SBCS-erstatningstegn",
  "KEY_CHARACTER_VALIDATION_DBCS","DBCS-erstatningstegn",

  "KEY_CLICKER", "Kliklyd",
  "KEY_CLICKER_HELP", "Den lyd, der høres, når du taster tegn",
  "KEY_CLIENT_AUTHENTICATION", "Klientvalidering",

  "KEY_COLUMN_SEPARATOR_HELP", "Angiver, om kolonneseparatorer skal vises som lodrette streger eller prikker eller slet ikke",

  "KEY_COMBINING_ACUTE_ACCENT", "Kombinerende accent aigu",
  "KEY_COMBINING_DOT_BELOW", "Kombinerende prik under",
  "KEY_COMBINING_GRAVE_ACCENT", "Kombinerende accent grave",
  "KEY_COMBINING_HOOK_ABOVE", "Kombinerende krog over",
  "KEY_COMBINING_TILDE", "Kombinerende tilde",

  "KEY_COMMAND_BUTTONS", "Kommandoknapper",
  "KEY_COMMAND_BUTTONS_HELP", "Vis kommandoknapperne",

  "KEY_CONFIGURE", "Konfigurér...",
  "KEY_CONFIGURE_COMMUNICATION_OPTIONS", "Konfigurér kommunikationsindstillinger",

  "KEY_CONFIRM_FILE_DELETE","Bekræft før sletning af fil",
  "KEY_CONFIRM_FILE_REPLACE","Bekræft erstatning af fil",
  "KEY_CONFIRM_FILE_REPLACE_MSG1","Denne folder indeholder allerede en fil ved navn '%1'.",
  "KEY_CONFIRM_FILE_REPLACE_MSG2","Vil du erstatte den eksisterende fil\n\n        %1 bytes\n        ændret: %2\n\nmed denne?\n\n        %3 bytes\n        ændret: %4",
  "KEY_CONFIRM_FILE_REPLACE_MSG3","%1 - filkonvertering udføres. Vil du genoprette den eksisterende HOD-formatterede %2 fil\n\n%3\n\nfra denne importerede fil?\n\n%4",
  "KEY_CONFIRM_MULTIPLE_FILE_DELETE","Bekræft sletning af flere filer",
  "KEY_CONFIRM_ON_EXIT_ALL", "Bekræft ved afslutning af alle",
  "KEY_CONFIRM_ON_EXIT_SESSION", "Bekræft ved afslutning af session",

  "KEY_CONNECTION_IS_SECURE", "Forbindelse er sikret.",

  "KEY_CONSOLE_BAR", "Konsollinje",
  "KEY_CONSOLE_BAR_HELP", "Vis eller skjul konsollinjen",
  "KEY_CONSOLE_BAR_UNAVAILABLE", "Konsollinjen er ikke tilgængelig",

  "KEY_CONVERT", "Konvertér",
  "KEY_CONVERT_INPUT_DIRECTORY", "Inputbibliotek:",
  "KEY_CONVERT_MACRO", "Konvertér macro...",
  "KEY_CONVERT_MACRO_HELP", "Konvertér Personal Communications-makrofil til XML-format",
  "KEY_CONVERT_MACRO_TITLE","Konvertér makro",

  "KEY_CONVERT_OUTPUT_DIRECTORY", "Outputbibliotek:",
  "KEY_CONVERT_RESULTS","Konverteringen er afsluttet for %1 makrofiler.\n\n%2 linjer blev kopieret som kommentarer, da de ikke kunne konverteres.",

  "KEY_COPY_AS_IMAGE", "Kopiér som billede",
  "KEY_COPY_AS_IMAGE_HELP", "Kopiér det markerede område som en bitmap til udklipsholderen",
  "KEY_COPY_SINGLE_FILE","%1 - Kopierer (%2)%3",

  "KEY_CROSSHAIR", "Trådkors",

  "KEY_CURSOR_BLINK", "Markørblink",

  "KEY_CUSTOMIZE_MENUBAR", "Tilpas menulinje...",
  "KEY_CUSTOMIZE_MENUBAR_HELP","Funktion, der fjerner elementer fra menulinjen for en specifik session",

  "KEY_DATA_TRANSFER_DIRECTORY", "Dataoverførselsbibliotek",
  "KEY_DATA_TRANSFER_FROM", "Dataoverførsel fra IBM i...",
  "KEY_DATA_TRANSFER_TO", "Dataoverførsel til IBM i...",
  "KEY_DATA_TRANSFER_USER_DIRECTORY", "Angiv et bibliotek for dataoverførsel",
  "KEY_DATA_TRANSFER_TO_HOST", "Til IBM i",
  "KEY_DATA_TRANSFER_FROM_HOST", "Fra IBM i",

  "KEY_DATE_MODIFIED", "Ændringsdato",

  "KEY_DB_PERFORMANCE_CENTER","SQL-ydelsescenter",
  "KEY_DB_PERFORMANCE_CENTER_HELP","Værktøjer til optimering af SQL-applikationer",

  "KEY_DB_SCHEMAS", "Skemaer",
  "KEY_DB_SCHEMAS_HELP", "Administrér DB2 for i-databaser",

  "KEY_DEFAULT_DIRECTORY", "Standardbibliotek",
  "KEY_DEFAULT_DIRECTORY_HELP", "Skift til standardbiblioteket, der bruges af den konfigurerede sessionsliste",
  "KEY_DELETE_VIEW", "Slet fremvisning",
  "KEY_DIRECTORY_DOES_NOT_EXIST", "Biblioteket findes ikke:\n%1",

  "KEY_DISPLAY_COMPOSED_CHARACTERS","Indstillinger for sammensat tegn",
  "KEY_DISPLAY_COMPOSED_MODE","Vis sammensat tilstand",
  "KEY_DISPLAY_COMPOSED_MODE_HELP","Liste over understøttede visningstilstande",

  "KEY_DISPLAY_NAME", "Skærm",
  "KEY_DISPLAY_SESSIONS", "Skærmsessioner",
  "KEY_DISPLAY_SESSIONS_HELP", "Inkludér skærmsessioner inden for den konfigurerede sessionsliste",
  "KEY_DISPLAY_SHOW_NONCOMPOSED_CURSOR","Vis altid placering af usammensat markør",

  "KEY_DO_NOT_SPLIT_WORDS","Opdel ikke ord under ombrydning",
  "KEY_DO_NOT_SPLIT_WORDS_DESC","Markér, hvis du ikke ønsker ord opdelt, når der indsættes et felt eller en linjeombrydning",

  "KEY_DOT", "Prik",

  "KEY_EMAIL_FILES", "E-mail filer (*.arm, *.cer, *.crt)",

  "KEY_EMULATOR", "Emulering",
  
  "KEY_ENABLE_DBCS_IN_UNICODE_FIELD", "Aktivér DBCS i Unicode-felter",
  "KEY_ENABLE_DBCS_IN_UNICODE_FIELD_N", "Deaktivér DBCS-tegn i Unicode-felter i et SBCS-præsentationsområde",
  "KEY_ENABLE_DBCS_IN_UNICODE_FIELD_Y", "Aktivér DBCS-tegn i Unicode-felter i et SBCS-præsentationsområde",

  "KEY_ENABLE_TRACE_FACILITY", "Aktivér detaljeret sporingsfunktion i emulator",

  "KEY_EXIT_ALL", "Afslut alle",
  "KEY_EXIT_ALL_HELP", "Luk alle sessioner",
  "KEY_EXIT_BEHAVIOR", "Afslut...",
  "KEY_EXIT_BEHAVIOR_HELP", "Bestem, hvordan sessionen skal afsluttes",

  "KEY_EXIT_HELP", "Luk denne session",
  "KEY_EXIT_ON_START", "Afslut ved start",
  "KEY_EXIT_ON_START_HELP", "Afslut sessionsstyringen, efter at en session er startet",

  "KEY_EXIT_OPTIONS","Indstillinger for Afslut",
  "KEY_EXPAND_TRIM_DURING_DRAG", "Udvid beskæringsrektangel under trækning",
  "KEY_EXPAND_TRIM_DURING_DRAG_HELP", "Marker, hvis du vil øge beskæringsrektanglet til tegngrænsen under trækning",

  "KEY_FIELD_EXIT_ENTER","Field Exit + Enter",

  "KEY_FAST_CURSOR_DOWN", "Hurtigt ned",
  "KEY_FAST_CURSOR_LEFT", "Hurtigt til venstre",
  "KEY_FAST_CURSOR_RIGHT", "Hurtigt til højre",
  "KEY_FAST_CURSOR_UP", "Hurtigt op",

  "KEY_FILE_FILTER_ALL_PROFILE_FILES", "WS-profiler (*.ws, *.hod), Batchfiler (*.bch, *.bchx)",
  "KEY_FILE_FILTER_ALL_SUPPORTED_PCOM", "Alle understøttede filer (*.ws, *.bch, *.kmp, *.pmp, *.bar)",
  "KEY_FILE_FILTER_BATCH_FILES","Batchfiler (*.bch)",
  "KEY_FILE_FILTER_BATCHX_FILES","Batchfiler (*.bchx)",
  "KEY_FILE_FILTER_BOTH_BATCH_FILES", "Batchfiler (*.bch, *.bchx)",
  "KEY_FILE_FILTER_BOTH_HOD_FILES", "WS-profiler (*.hod), Batchfiler (*.bchx)",
  "KEY_FILE_FILTER_BOTH_PCOM_FILES", "WS-profiler (*.ws), Batchfiler (*.bch)",
  "KEY_FILE_FILTER_BOTH_WS_FILES", "WS-profiler (*.ws, *.hod)",
  "KEY_FILE_FILTER_EXE_FILES", "Programmer (*.exe)",
  "KEY_FILE_FILTER_GTT_FILES", "Glyph-konverteringstabel (*.gtt)",
  "KEY_FILE_FILTER_HOD_FILES","WS-profiler (*.hod)",
  "KEY_FILE_FILTER_MACRO_FILES","Makrofiler (*.mac)",
  "KEY_FILE_FILTER_SOUND_FILES","Lydfiler (*.wav)",
  "KEY_FILE_FILTER_WS_FILES","WS-profiler (*.ws)",
  "KEY_FILE_NAME","Filnavn",
  "KEY_FILENAME_NOT_VALID", "%1\nDette filnavn er ugyldigt.",
  "KEY_FILES_TO_MIGRATE","Filer, der skal migreres",

  "KEY_FOLLOW_CURSOR", "Følg markør",
  "KEY_FOLLOW_CURSOR_OFF_HELP", "Linealen følger ikke tekstmarkøren. Den forbliver på den position, hvor den er oprettet.",
  "KEY_FOLLOW_CURSOR_ON_HELP", "Linealen følger tekstmarkøren, så den altid krydser den.",

  "KEY_FONT", "Font...",
  "KEY_FONT_HELP", "Vælg fonte og fontindstillinger",
  "KEY_FONT_SCALING", "Fontskala",

  "KEY_FONT_SCALING_N_DESC", "Brug ikke fontskala på værtsterminal",
  "KEY_FONT_SCALING_Y_DESC", "Brug fontskala på værtsterminal",

  "KEY_FORCE_LEADING", "Indsæt foranstående +/-" ,
  "KEY_FORCE_LEADING_HELP", "Placér tegnet +/- i begyndelsen af numerisk felt med fortegn",

  "KEY_FULL_SCREEN_MODE", "Vis ikke titellinje under maksimering",

  "KEY_FULLY_WRAP", "Ombryd ved linjegrænser",
  "KEY_FULLY_WRAP_DESC", "Markér, hvis du vil indsætte med linjegrænser, når der indsættes med linjeombrydning",

  "KEY_GENERAL_PREFERENCES_TITLE", "Generelle præferencer",
  "KEY_GENERATE", "Opret...",
  "KEY_GENERATE_WORKSTATION_ID", "Opret arbejdsstations-id",
  "KEY_GENERATE_ADD_PREFIX", "Tilføj præfiks for at angive printer eller skærm",
  "KEY_GENERATE_AVOID_DUP_MULTIPLE", "Undgå navnekonflikter med andre arbejdsstationer",
  "KEY_GENERATE_AVOID_DUP_SINGLE", "Undgå navnekonflikt på denne arbejdsstation",
  "KEY_GENERATE_SPECIFY_ID", "Angiv arbejdsstations-id",
  "KEY_GENERATE_USE_COMPUTER_NAME", "Brug computernavn",
  "KEY_GENERATE_USE_USER_NAME", "Anvend brugernavn",

  "KEY_GLOBAL_SOUND_SETTINGS", "Globale lydindstillinger",

  "KEY_HELP_CONTENTS", "Emner i hjælp",

  "KEY_HEX_MODE", "Hex-tilstand",
  "KEY_HEX_MODE_HELP", "Aktivér hex-tilstand for at indtaste hex-koder i de to næste tastetryk",
  "KEY_HIDDEN", "Skjult",
  "KEY_HIDDEN_HELP", "Inkludér skjulte sessioner inden for den konfigurerede sessionsliste",

  "KEY_HIDE_SESSION", "Skjul session",

  "KEY_HKSCS_EXTENDED_LANG", "Udvidet Hong Kong (Kinesisk, uforkortet)",
  "KEY_HKSCS_LANG", "Hong Kong (Kinesisk, uforkortet HKSCS)",

  "KEY_HORIZONTAL", "Vandret",

  "KEY_HOST_COLON", "Vært:",
  "KEY_HOST_NAME_COLON", "Værtsnavn:",
  "KEY_HOST_RESOLVE", "%1 opløst til %2/%3 (%4)",
  "KEY_HPT", "Transformation til udskrivning på vært",

  "KEY_IMPEXP_IMPORT_BUTTON_HELP", "Importér profiler til den konfigurerede sessionsliste",
  "KEY_IMPORT_PROFILE", "Importér profil",
  "KEY_INVALID_SESSION_DEFAULT_PROFILE","Der er en ugyldig standardprofil.\nFilen kan ikke åbnes, eller dens indhold genkendes ikke.\nDu skal slette eller genskabe filen.",
  "KEY_INVALID_SESSION_PROFILE","Ugyldig sessionsprofil",
  "KEY_INVALID_SESSION_PROFILE_MSG","Der kunne ikke startes nogen sessioner, da det ikke er en gyldig sessionsprofil:\n%1",
  "KEY_ISSUER_NOT_FOUND", "Udsteder af dette certifikat kunne ikke findes.",

  "KEY_JAPAN_LATIN_EXTENDED", "Japansk (Latin Unicode - udvidet)",

  "KEY_JAPAN_LATIN_EXTENDED_JIS2004", "Japansk (Latin Unicode - udvidet; JIS2004)",

  "KEY_JUMP_NEXT", "Skift til næste",
  "KEY_JUMP_PREVIOUS", "Skift til forrige",
  "KEY_JUMP_PREVIOUS_HELP", "Skift til forrige session",
  "KEY_JUMP_TO_SESSION","Skift til session %1",

  "KEY_KEYBOARD_FILES", "Tastaturfiler (*.kmp)",
  "KEY_KEYBOARD_MAP_INVALID", "%1\nTastaturkonverteringsfilen har ikke en gyldig syntaks. Vender tilbage til standardindstillingerne.",
  "KEY_KEYBOARD_SEQUENCE_CHECKING", "Kontrol af tastatursekvens",

  "KEY_LAO_LANG", "Laotisk",
  "KEY_LAO_KEYBOARD", "Laotisk tastaturlag",
  "KEY_LAO_KEYBOARD_REMAP", "Laotisk tastaturlag",
  "KEY_LARGE_ICONS", "Store ikoner",
  "KEY_LAST_EXIT_VIEW", "Sidste-afslut visning",
  "KEY_LINE", "Linje",
  "KEY_LINE_WRAP_STYLE", "Linjeombrydningstype",
  "KEY_LINE_WRAP_STYLE_HELP", "Vælg tekst med en fuldt optrukken beskæringsrektangel, der ombryder ved linjegrænserne",

  "KEY_LIST_FOR_MULTIPLE_SESSIONS", "Vælg arbejdsstationsprofiler eller kommandoer",
  "KEY_LOGGING_LEVEL", "Logniveau",
  "KEY_LONG_SESSION_ID", "Lang sessions-id",
  "KEY_MAIN_MENU", "Terminalmenu",

  "KEY_MENU", "Menu",
  "KEY_MENU_EXIT", "Afslut",
  "KEY_MENU_GENERAL", "Generelt...",
  "KEY_MENU_GENERAL_HELP", "Administrér generelle emuleringspræferencer",
  "KEY_MENU_HELP", "Vis eller skjul menulinjen",
  "KEY_MENU_LEVEL", "Menuniveau %1:",

  "KEY_MENUBAR_CUSTOMIZATION_UTILITY", "Tilpasning af menulinjen",
  "KEY_MENUBAR_HAS_BEEN_CHANGED", "Menuen er ændret.  Skal ændringerne gemmes?",
  "KEY_MENUBAR_OPEN_HELP", "Vælg en session, der skal tilpasses",
  "KEY_MENUBAR_SAVE_HELP", "Gem tilpasninger for menulinjen til den aktuelle sessionsprofil",
  "KEY_MENUBAR_SAVEAS_HELP", "Gem tilpasninger for menulinjen til en ny sessionsprofil",

  "KEY_MENUBAR_TOOLBAR_MENU", "Deaktivér popup-værktøjslinjemenuen",

  "KEY_MIGRATION_BATCH_NO_CONVERT_WS", "Ingen af de arbejdsstationsprofiler, som batchfilen henviser til, blev konverteret i henhold til brugerens valg.",
  "KEY_MIGRATION_BATCH_UNKNOWN", "Ukendt syntaks i linje %1: %2",
  "KEY_MIGRATION_COLLISION","Der er opstået en filkollision er indtruffet under konverteringen, og brugeren har valgt at beholde den fil, der allerede findes.",
  "KEY_MIGRATION_COMPLETE","Migrering færdig",
  "KEY_MIGRATION_CORRUPT_BATCH","Dette er ikke en gyldig batchfil (Flere sessioner).",
  "KEY_MIGRATION_CORRUPT_KEYBOARD","Dette er ikke en gyldig tastaturfil.",
  "KEY_MIGRATION_CORRUPT_POPPAD","Dette er ikke en gyldig poppad-fil.",
  "KEY_MIGRATION_CORRUPT_TOOLBAR","Dette er ikke en gyldig værktøjslinjefil.",
  "KEY_MIGRATION_CORRUPT_WS","Dette er ikke en gyldig arbejdsstationsprofil-fil.",
  "KEY_MIGRATION_FILES","Migrerede filer",
  "KEY_MIGRATION_INFORMATION","Oplysninger",
  "KEY_MIGRATION_INVALID","Element er sprunget over: '%1' funktionen understøttes ikke for konvertering",
  "KEY_MIGRATION_LEGEND","Forklaring: %1",
  "KEY_MIGRATION_MACRO","En makro blev fundet, men makroer kan ikke konnverteres automatisk. Brug funktionen Konverteringsmakro." ,
  "KEY_MIGRATION_NOT_EXIST","Element er sprunget over: en sessionsegenskab blev angivet til denne filplacering, men den eksisterer ikke",
  "KEY_MIGRATION_ORIGINAL","Oprindelig fil: %1",
  "KEY_MIGRATION_POPPAD_DEFAULT","Element er sprunget over: en poppad-fil blev fundet, men IBMDefaultPoppad=Y forhindrer konvertering",
  "KEY_MIGRATION_RESULTS","Migreringsresultater",
  "KEY_MIGRATION_SUCCESS","Udført",
  "KEY_MIGRATION_TOOLBAR_IMAGE","Kan ikke konvertere brugerdefineret billede pga. uoverensstemmelse mellem BMP og GIF: %1",
  "KEY_MIGRATION_UNKNOWN","Element er sprunget over: kan ikke finde et match til %1-funktionen",
  "KEY_MIGRATION_WS_ALREADY_EXISTS","Element er sprunget over: en sessionsprofil (*.hod) eksisterer allerede på denne placering",
  "KEY_MIGRATION_NONE_FOUND","Der er ingen filer at migrere.",
  "KEY_MIGRATION_NOT_FOUND", "%1 findes ikke.",
  "KEY_MIGRATION_CANT_MIGRATE", "%1 er ikke en fil, som kan migreres.",

  "KEY_MOUSE_WHEEL_CONTROL", "Kontrol",
  "KEY_MOUSE_WHEEL_DOWN", "Hjul ned",
  "KEY_MOUSE_WHEEL_NONE", "Ingen taster",
  "KEY_MOUSE_WHEEL_SHIFT", "Skift",
  "KEY_MOUSE_WHEEL_UP", "Hjul op",

  "KEY_MULTIPLE_SESSIONS_FILE_NAME","Filnavn for flere sessioner:",
  "KEY_MULTIPLE_SESSIONS_FILE_ENTRIES","Filindgange for flere sessioner:",

  "KEY_MUTE", "Lyd fra",
  "KEY_MUTE_OFF_HELP", "Aktivér lyd",
  "KEY_MUTE_ON_HELP", "Alle lyde fra",

  "KEY_NAVIGATOR_FOR_I", "Navigator for i...",
  "KEY_NAVIGATOR_FOR_I_LABEL", "Nav for i",

  "KEY_NEVER", "Aldrig",

  "KEY_NEW_3270_DISPLAY_SESSION", "Ny 3270-skærmsession",
  "KEY_NEW_3270_PRINTER_SESSION", "Ny 3270-printersession",
  "KEY_NEW_5250_DISPLAY_SESSION", "Ny 5250-skærmsession",
  "KEY_NEW_5250_PRINTER_SESSION", "Ny 5250-printersession",
  "KEY_NEW_DISPLAY_SESSION", "Ny skærmsession",
  "KEY_NEW_FTP_SESSION", "Ny FTP-session",
  "KEY_NEW_HELP", "Opret ny profil med standardværdier",
  "KEY_NEW_MULTIPLE_SESSION", "Ny Flere sessioner",
  "KEY_NEW_MULTIPLE_SESSIONS_TITLE", "Opret eller revidér fil for flere sessioner",
  "KEY_NEW_PRINTER_SESSION", "Ny Printersession",

  "KEY_NO_ACTION", "Ingen funktion",
  "KEY_NO_ACTIVE_SESSIONS_TO_CAPTURE", "Der er ingen aktive sessioner at fremvise.",
  "KEY_NO_PRIVATE_KEY_ALIAS_FOUND", "Der blev fundet en fejl under læsning af det private nøglealias.  Forsøg igen efter kontrol af KeyStore-filstien og offentligt nøglealias.",

  "KEY_NUMBER_OF_LINES_TO_DISPLAY", "Antal OIA-linjer der skal vises:",
  "KEY_OIA_FOCUS", "Tekstbaseret OIA: Toggle Focus",
  "KEY_OPEN_MULTIPLE_SESSIONS_FILE", "Åbn fil for flere sessioner",
  "KEY_OPEN_OPTION_HELP", "Vælg en profil, og åbn en session",
  "KEY_OPEN_WORKSTATION_PROFILE", "Åbn arbejdsstationsprofil",
  "KEY_OPEN_TOOLBAR", "Åbn værktøjslinje...",
  "KEY_OUTPUT_DIRECTORY", "Outputbibliotek",
  "KEY_OUTPUT_DIRECTORY_ADD", "Tilføj filer, der skal migreres",
  "KEY_OUTPUT_DIRECTORY_SAME", "Samme som kildebibliotek",
  "KEY_OUTPUT_DIRECTORY_SELECT", "Vælg bibliotek",
  "KEY_OUTPUT_DIRECTORY_SM", "Gem i sessionsstyringsbibliotek",

  "KEY_PASTE_MOVE_CURSOR","Flyt markør til slutningen af indsæt",
  "KEY_PASTE_MOVE_CURSOR_HELP","Markér, hvis du vil flytte markøren til afslutningen af indsæt",

  "KEY_PDT_BASIC_LAOS", "Laotisk ASCII-teksttilstand",
  "KEY_PDT_BASIC_VIETNAM", "Vietnamesisk ASCII-teksttilstand",

  "KEY_PDT_COMPILER", "PDT-compiler...",
  "KEY_PDT_COMPILER_HELP", "Hjælpeprogram til konvertering af en printerdefinitionsfil til en printerdefinitionstabelfil",
  "KEY_PDT_COMPILER_TITLE", "Kompileringsprogram til printerdefinitionstabel",
  "KEY_PDT_DESCRIPTION", "Beskrivelse:",
  "KEY_PDT_ENCODING", "Kodning:",
  "KEY_PDT_ENCODING_INVALID", "Den angivne kodning er ugyldig.",

  "KEY_PDT_FILES_CREATE", "Opret eksempler",
  "KEY_PDT_FILES_CREATE_EXTRACT", "Dataene skal udtrækkes fra hoved-JAR-filen, så PDF-eksemplerne kan oprettes.  Processen kan vare nogle minutter afhængig af netværkstrafikken.",
  "KEY_PDT_FILES_CREATE_HELP", "Opret eksempler på printerdefinitionsfiler",
  "KEY_PDT_FILES_CREATE_OVERWRITE", "Biblioteket med PDF-eksempler findes allerede.  Vil du opfriske alle IBM PDF-eksempelfilerne?",
  "KEY_PDT_FILES_VIEW", "Vis filer",
  "KEY_PDT_FILES_VIEW_HELP", "Åbn det indbyggede filsystembibliotek, hvor PDT-filerne er gemt",

  "KEY_PDT_INDEX", "Indeks:",
  "KEY_PDT_INDEX_CREATE_HELP", "Opret et nyt PDT-indeks fra bunden",
  "KEY_PDT_INDEX_GENERATE", "Opret",
  "KEY_PDT_INDEX_GENERATE_HELP", "Opret et nyt PDT-indeks ved hjælp af standardbeskrivelser",
  "KEY_PDT_INDEX_UPDATE", "Opdatér",
  "KEY_PDT_INDEX_UPDATE_HELP", "Opdatér det aktuelle PDT-indeks",

  "KEY_PDT_SELECT", "Vælg PDF:",

  "KEY_PLAYBACK", "Optagelse",
  "KEY_PLAYBACK_CONFIGURATION", "Konfiguration",
  "KEY_PLAYBACK_EXIT", "Afslut optagelsen",
  "KEY_PLAYBACK_INPUTSTREAM", "Inputstream (%1 byte)",

  "KEY_PLAYBACK_LOG_VIEWER", "Logfremviser",
  "KEY_PLAYBACK_LOG_VIEWER_ALL", "Alle",
  "KEY_PLAYBACK_LOG_VIEWER_CASE", "Forskel på store/små bogstaver",
  "KEY_PLAYBACK_LOG_VIEWER_DATE", "Dato",
  "KEY_PLAYBACK_LOG_VIEWER_DESCRIPTION", "Beskrivelse",
  "KEY_PLAYBACK_LOG_VIEWER_DIRECTION", "Retning",
  "KEY_PLAYBACK_LOG_VIEWER_FIND_FAIL", "Kan ikke finde søgestrengen:\n%1",
  "KEY_PLAYBACK_LOG_VIEWER_HELP", "Funktion til fremvisning af logindgange i en optagelsesfil",
  "KEY_PLAYBACK_LOG_VIEWER_MENU", "Logfremviser...",
  "KEY_PLAYBACK_LOG_VIEWER_RECORD", "Optag",
  "KEY_PLAYBACK_LOG_VIEWER_SELECTED", "Markerede linjer",
  "KEY_PLAYBACK_LOG_VIEWER_TIME", "Klokkeslæt",
  "KEY_PLAYBACK_LOG_VIEWER_TYPE", "Type",
  "KEY_PLAYBACK_LOG_VIEWER_WRAP", "Ombryd søgning",

  "KEY_PLAYBACK_MENU_CASCADE", "Overlappet",
  "KEY_PLAYBACK_MENU_CASCADE_HELP", "Placér vinduer, så de overlapper i den aktuelle rækkefølge",
  "KEY_PLAYBACK_MENU_CLOSE", "Luk",
  "KEY_PLAYBACK_MENU_CLOSE_HELP", "Luk den aktive logfil",
  "KEY_PLAYBACK_MENU_CLOSEALL", "Luk alle",
  "KEY_PLAYBACK_MENU_CLOSEALL_HELP", "Luk alle åbne vinduer",
  "KEY_PLAYBACK_MENU_EXIT", "Afslut",
  "KEY_PLAYBACK_MENU_EXIT_HELP", "Afslut logfremviseren",
  "KEY_PLAYBACK_MENU_FIND", "Søg efter...",
  "KEY_PLAYBACK_MENU_FIND_HELP", "Søg indgangene i den aktive logfil",
  "KEY_PLAYBACK_MENU_HORIZONTAL", "Side om side vandret",
  "KEY_PLAYBACK_MENU_HORIZONTAL_HELP", "Arrangér vinduerne vandret side om side som ikke-overlappede",
  "KEY_PLAYBACK_MENU_OPEN", "Åbn...",
  "KEY_PLAYBACK_MENU_OPEN_HELP", "Åbn en eksisterende optagelseslogfil",
  "KEY_PLAYBACK_MENU_PRINT", "Udskriv...",
  "KEY_PLAYBACK_MENU_PRINT_HELP", "Udskriv den aktive logfil",
  "KEY_PLAYBACK_MENU_VERTICAL", "Side om side lodret",
  "KEY_PLAYBACK_MENU_VERTICAL_HELP", "Arrangér vinduerne lodret side om side som ikke-overlappede",
  "KEY_PLAYBACK_NEXT_PACKET", "Næste pakke",
  "KEY_PLAYBACK_OPEN", "Åbn optagelse",
  "KEY_PLAYBACK_OUTPUTSTREAM", "Outputstream (%1 byte)",
  "KEY_PLAYBACK_PACKET", "Optagelsespakke #%1 af %2",
  "KEY_PLAYBACK_RECORD", "Indspil optagelse...",
  "KEY_PLAYBACK_RECORD_ACTIVE", "Indspiller optagelse",
  "KEY_PLAYBACK_RECORD_END", "Vil du gemme optagelsen, du lige har indspillet?",
  "KEY_PLAYBACK_RECORD_HELP", "Angiv optagetilstand for at indspille kommunikationens datastrøm",
  "KEY_PLAYBACK_RECORD_SAVE", "Gem optagelse",
  "KEY_PLAYBACK_RESTART", "Genstart",
  "KEY_PLAYBACK_UTILITY", "Optagelse...",
  "KEY_PLAYBACK_UTILITY_HELP", "Funktion til at afspille gemte optagelser for kommunikationsspor",
  "KEY_PLAYBACK_UTILITY_TITLE", "Funktion til afspilning",

  "KEY_POINTER", "Pilmarkør",
  "KEY_POINTER_CROSSHAIR", "Trådkors",
  "KEY_POINTER_DEFAULT", "Standard",

  "KEY_POPPAD_FILES", "Poppad-filer (*.pmp)",
  "KEY_POPUP_COPY_TO_DESKTOP", "Kopiér til skrivebord",
  "KEY_POPUP_COPY_TO_DESKTOP_HELP", "Kopiér de valgte filer til skrivebordet",
  "KEY_POPUP_DELETE_HELP", "Slet de valgte profiler",
  "KEY_POPUP_HIDE", "Skjul",
  "KEY_POPUP_HIDE_HELP", "Tilknyt de skjulte filattributter til de valgte profiler",
  "KEY_POPUP_MODIFY", "Revidér",
  "KEY_POPUP_MODIFY_HELP", "Revidér de valgte profiler",
  "KEY_POPUP_START", "Start",
  "KEY_POPUP_START_HELP", "Start de valgte profiler i nye sessioner",
  "KEY_POPUP_UNHIDE", "Vis igen",
  "KEY_POPUP_UNHIDE_HELP", "Fjern de skjulte filattributter fra de valgte profiler",

  "KEY_PRINTER_OUTPUT", "Printeroutput",
  "KEY_PRINTER_OUTPUT_HELP", "Vis outputfiler i outputkøer",
  "KEY_PRINTER_SESSIONS", "Printersessioner",
  "KEY_PRINTER_SESSIONS_HELP", "Inkludér printersessioner inden for den konfigurerede sessionsliste",
  "KEY_PROFILE_IS_NOT_VALID", "Profil er ugyldig",
  "KEY_PROFILE_IS_NOT_VALID_MSG", "Den følgende fil er ikke en gyldig WS-, batch- eller HOD-profil. Vil du kopiere filen alligevel?",

  "KEY_PROFILE_MIGRATION", "5250 Emulator Profil-migrering",
  "KEY_PROFILE_MIGRATION_ENCODINGS", "Hvilken filkodning skal bruges til at læse %1 fil(er)?",
  "KEY_PROFILE_MIGRATION_MENU", "Profilmigrering...",
  "KEY_PROFILE_MIGRATION_MENU_HELP", "Konvertér Personal Communications-profiler til Host On-Demand-format",

  "KEY_PROMPT_ALWAYS", "Spørg om brugernavn og kodeord hver gang",
  "KEY_PROMPT_KERBEROS", "Brug Kerberos-validering; spørg ikke",
  "KEY_PROMPT_PASSWORD", "Angiv kodeord",
  "KEY_PROMPT_SESSION", "Spørg om standardbrugernavn en gang for hvert system.",

  "KEY_PROTOCOL_ACS", "Brug %1 indstilling",
  "KEY_PROTOCOL_ACS_TELNET", "Telnet - Ikke sikret",
  "KEY_PROTOCOL_ACS_TELNET_SSL", "Telnet - TLS/SSL",

  "KEY_PUBLIC_KEY", "Offentlig nøgle",

  "KEY_QUESTION", "Spørgsmål",
  "KEY_QUICK_CONNECT_HELP", "Vis eller skjul den hurtige forbindelseslinje",

  "KEY_READING_SMART_CARD", "Læser sikkerhedsenhed",
  "KEY_RECONNECT", "Log på",
  "KEY_RECONNECT_HELP", "Afbryd og opret forbindelse igen til serveren",
  "KEY_REFRESH", "Opfrisk",
  "KEY_REFRESH_HELP", "Opfrisk listen med konfigurerede og aktive sessioner",
  "KEY_RESPONSE_CODE", "Svarkode: %1",
  "KEY_RESTART_REQUIRED", "Applikationen skal genstartes for at aktivere alle ændringerne.",
  "KEY_RESTART_REQUIRED_ACS", "MSGGEN046 - Applikationen skal genstartes for at aktivere alle ændringerne.\n\nBemærk: Sprogkonventioner og logniveau bliver opdateret for hele applikationen.",
  "KEY_RESTORE", "Genindlæs",

  "KEY_ROW_COLUMN_INDICATOR", "Række/kolonneindikator på OIA",
  "KEY_ROW_COLUMN_INDICATOR_OFF_HELP", "Række/kolonneindikator er ikke synlig på den grafiske OIA",
  "KEY_ROW_COLUMN_INDICATOR_ON_HELP", "Række/kolonneindikatoren er synlig på den grafiske OIA",

  "KEY_RULE_LINE", "Lineal",
  "KEY_RULE_LINE_OFF_HELP", "Linealen er fjernet fra emuleringsskærmen",
  "KEY_RULE_LINE_ON_HELP", "Linealen vises på emuleringsskærmen",

  "KEY_RULE_LINE_STYLE", "Variant",
  "KEY_RULE_LINE_STYLE_HELP", "Angiver, om linealen er en vandret linje, en lodret linje eller begge dele.",

  "KEY_RUN_IFS_PLUGIN", "IFS (Integrated File System)",
  "KEY_RUN_IFS_PLUGIN_HELP", "Kør IFS-plugin for at få filer vist",
  "KEY_RUN_OTHER", "Kør en anden...",
  "KEY_RUN_OTHER_HELP", "Åbn anden session vha. en anden profil",

  "KEY_RUN_SQL_SCRIPTS", "Udfør SQL-scripts",
  "KEY_RUN_SQL_SCRIPTS_HELP", "Udfør SQL-sætninger og CL-kommandoer",
  "KEY_RUN_THE_SAME_HELP", "Åbn anden session vha. den aktuelle profil",

  "KEY_SAVE_AS_MULTIPLE_SESSIONS", "Gem som Flere sessioner...",
  "KEY_SAVE_AS_MULTIPLE_SESSIONS_HELP", "Gem alle aktive sessioner i en ny profil for flere sessioner",
  "KEY_SAVE_AS_OPTION_HELP", "Gem profil med et nyt navn",
  "KEY_SAVE_DELETE_VIEW", "Gem/slet fremvisning...",
  "KEY_SAVE_DELETE_VIEW_HELP", "Konfigurér vinduesfremvisninger",
  "KEY_SAVE_HELP", "Gem profil for den aktuelle session",
  "KEY_SAVE_MULTIPLE_SESSIONS_FILE", "Gem fil for flere sessioner",

  "KEY_SAVE_MULTIPLE_SESSIONS_MSG1","Advarsel: Følgende aktive sessioner har ikke en gemt sessionsprofil og vil ikke blive inkluderet som en del af Flere sessioner-filen.",
  "KEY_SAVE_MULTIPLE_SESSIONS_MSG2","Hvis du vil gemme disse sessioner, skal du først oprette en gemt profil (*.hod) for hver af de ovenstående sessioner. Du gemmer en sessionsprofil ved at vælge Annullér og derefter Fil->Gem for hver session i listen. Vælg Fortsæt, hvis du vil fortsætte uden at inkludere sessionerne som del af filen med flere sessioner.",
  "KEY_SAVE_OVERWRITE", "Der findes allerede en fil med dette navn.  Skal den erstattes?",
  "KEY_SAVE_SETTINGS_ON_EXIT", "Gem indstillinger ved afslutning",
  "KEY_SAVE_TOOLBAR_AS", "Gem værktøjslinje som...",

  "KEY_SAVE_VIEW", "Gem fremvisning",
  "KEY_SAVE_WORKSTATION_PROFILE", "Gem arbejdsstationsprofil",
  
  "KEY_ANY_SCREEN", "Gå til skærm...",
  "KEY_FIRST_SCREEN", "Første skærmbillede",
  "KEY_LAST_SCREEN", "Sidste skærm",
  "KEY_SAVE_SCREENS_AS_TEXT", "Gem skærme som tekstfil...",
  "KEY_SAVE_SCREENS_AS_TEXT_DIALOG", "Gem skærme som tekstfil",
  "KEY_SCREEN_NUMBER", "Skærmnummer",
  "KEY_SCREEN_HISTORY_MACRO_MSG", "Fjern eller sæt skærmhistorik på pause for at udføre makroen",
  "KEY_SCREEN_HISTORY_PAUSE", "Pause",
  "KEY_SCREEN_HISTORY_PAUSE_TEXT", "Sæt indsamling af skærme på pause",
  "KEY_SCREEN_HISTORY_RESUME", "Genoptag",
  "KEY_SCREEN_HISTORY_RESUME_TEXT", "Genoptag indsamling af skærme",
  "KEY_SCREEN_HISTORY_START_ARCHIVE", "Start arkivering",
  "KEY_SCREEN_HISTORY_START_ARCHIVE_TEXT", "Start lagring af skærme i arkivplaceringen",
  "KEY_SCREEN_HISTORY_STOP_ARCHIVE", "Stop arkivering",
  "KEY_SCREEN_HISTORY_STOP_ARCHIVE_TEXT", "Stop lagring af skærme i arkivplaceringen",
  "KEY_SCREEN_HISTORY_ARCHIVE", "Skærmhistorikarkiv",
  "KEY_SCREEN_HISTORY_ARCHIVE_EMPTY", "Skærmarkivfil er to,",
  "KEY_SCREEN_HISTORY_ARCHIVE_LABEL", "Arkivér skærm - ",
  "KEY_SCREEN_HISTORY_ARCHIVE_LOCATION", "Placering af skærmhistorikarkiv",
  "KEY_SCREEN_HISTORY_ARCHIVE_LOCATION_ERROR1", "Følgende placering af skærmhistorikarkiv findes ikke og kan ikke oprettes:",
  "KEY_SCREEN_HISTORY_ARCHIVE_LOCATION_ERROR2", "Der er opstået en fejl under start af skærmhistorikarkiv. Skærme bliver ikke gemt.",
  "KEY_SCREEN_HISTORY_ARCHIVE_N_DESC", "Arkivér ikke historikskærme",
  "KEY_SCREEN_HISTORY_ARCHIVE_PKG_ERROR", "Der er opstået en fejl under afslutning af skærmhistorikarkiv. Skærme kan være gået tabt.",
  "KEY_SCREEN_HISTORY_ARCHIVE_PKG_SUCCESS", "Skærmhistorikarkiv er oprettet: ",
  "KEY_SCREEN_HISTORY_ARCHIVE_READ_ERROR", "Skærmarkivfil kan ikke læses.",
  "KEY_SCREEN_HISTORY_ARCHIVE_TITLE", "Skærmarkiv",
  "KEY_SCREEN_HISTORY_ARCHIVE_VIEWER", "Fremviser til skærmhistorikarkiv",
  "KEY_SCREEN_HISTORY_ARCHIVE_VIEWER_TEXT", "Start fremviseren til skærmhistorikarkiv",
  "KEY_SCREEN_HISTORY_ARCHIVE_Y_DESC", "Arkivér historikskærme i permanent placering",
  "KEY_SCREEN_HISTORY_MACRO_OVERRIDE", "Tilsidesættelse af skærmhistorikmakro",
  "KEY_SCREEN_HISTORY_MACRO_OVERRIDE_N", "Makroer er ikke tilladt, når skærmhistorik er aktiveret",
  "KEY_SCREEN_HISTORY_MACRO_OVERRIDE_Y", "Tillad udførelse af makroer, når skærmhistorik er aktiveret",
  "KEY_SCREEN_HISTORY_SELECTOR_DIALOG1", "Vælg skærm fra arkiv",
  "KEY_SCREEN_HISTORY_SELECTOR_DIALOG2", "Vælg filnavn",
  "KEY_SCREEN_HISTORY_TEXT_FILE_ERROR", "Fejl under skrivning af tekstfilen til skærmhistorik.",
  "KEY_SCREEN_HISTORY_TEXT_FILE_SUCCESS", "Tekstfilen til skærmhistorik er oprettet: ",
  "KEY_SCREEN_HISTORY_TYPE", "Skærmhistoriktype",
  "KEY_SCREEN_HISTORY_TYPE_HELP", "Bestemmer typen af skærmhistorik, der skal aktiveres",
  "KEY_SCREEN_HISTORY_TYPE_PERPETUAL", "Tidsubegrænset",
  "KEY_SCREEN_HISTORY_TYPE_SIMPLE", "Basistekst",
  "KEY_SCREEN_HISTORY_TYPE_TRADITIONAL", "Basisskærmfangst",

  "KEY_SEARCH_TEXT_HELP", "Vis eller skjul teksts\u00f8gningslinjen",

  "KEY_SECURITY_DEVICE", "Sikkerhedsenhed",
  "KEY_SECURITY_DEVICE_REMOVAL", "Afbryd forbindelse, hvis sikkerhedsenheden fjernes",
  "KEY_SECURITY_DEVICE_NO_MSCAPI", "MS-CAPI-udbyder er ikke fundet. Du skal opdatere filen java.security i dit JDK, hvis du vil bruge denne support.",
  "KEY_SECURITY_DEVICE_NO_CERTS", "Der er ikke fundet nogen certifikater på sikkerhedsenheden, der skal bruges til klientvalidering.",
  "KEY_SECURITY_ENCRYPTION_LEVEL", "Sikkerhedskrypteringsniveau",

  "KEY_SELECT_DISPLAY_FONT", "Vælg skærmfont",
  "KEY_SELECT_KEYSTORE_TITLE", "Vælg KeyStore-fil",
  "KEY_SELECT_VIEW", "Vælg fremvisning",
  "KEY_SELECT_VIEW_TITLE", "Vælg fremvisning",
  "KEY_SELECTED_FILE_ALREADY_EXISTS", "Del valgte fil findes allerede. Filen er ikke oprettet.",
  "KEY_SELECTED_FILE_IS_DIRECTORY", "Den valgte fil er et bibliotek. Filen er ikke oprettet.",

  "KEY_SESSION_DIMENSIONS", "Sessionsmål",
  "KEY_SESSION_MANAGER", "Styring af sessioner",
  "KEY_SESSION_MANAGER_HELP", "Bring Sessionsstyring til forsiden",
  "KEY_SESSION_PROFILE", "Sessionsprofil",
  "KEY_SESSION_PROFILE_UNKNOWN","Uden navn",
  "KEY_SESSION_START_SUCCESS","%1 - sessionen er startet uden fejl",
  "KEY_SESSION_TOTALS","Sessioner i alt - Skærm: %1, Printer: %2, Batch: %3",
  "KEY_SESSION_TYPE", "Sessionstype",

  "KEY_SET_COLUMN_WIDTH", "Angiv kolonnebredde",
  "KEY_SET_DEFAULT_PROFILE", "Angiv som standardprofil",
  "KEY_SET_DEFAULT_PROFILE_HELP", "Angiv den aktuelle profil som standardkonfiguration for nye profiler",
  "KEY_SET_DEFAULT_PROFILE_QUESTION", "Standardprofilen anvendes altid, når der konfigureres nye sessionsprofiler.\nVil du overskrive standardprofilen, så den svarer til egenskaberne for den aktuelle emuleringssession?",

  "KEY_SETUP_PRINTERS", "Indstil printere",

  "KEY_SHAPE", "Form",

  "KEY_SHORT_SESSION_ID", "Kort sessions-id",
  "KEY_SHOW_NONCOMPOSED_CURSOR", "Vis usammensat markør",
  "KEY_SHOW_TAB_LIST", "Vis faneliste",
  "KEY_SIGNATURE_ALGORITHM", "Signaturalgoritme",
  "KEY_SHOW_VIEW", "Vis oversigt %1",
  "KEY_SLP_SERVER_NAME", "Servernavn (SLP)",
  "KEY_SLP_SERVER_NAME_INCORRECT", "Servernavnet (SLP) (SLP) %1 er forkert. Angiv et andet.",
  "KEY_SMALL_ICONS", "Små ikoner",

  "KEY_SO_SI_GENERATE", "SO/SI-generering",

  "KEY_SOUND", "Lyd",
  "KEY_SOUND_ALARM", "Alarm",
  "KEY_SOUND_CLICKER_ERROR", "Fejl klikker",
  "KEY_SOUND_CLICKER_NORMAL", "Normal klikker",
  "KEY_SOUND_CONNECT", "Forbindelse oprettet",
  "KEY_SOUND_DISCONNECT", "Forbindelsen er afbrudt",
  "KEY_SOUND_PASTE_INCOMPLETE", "Indsættelse ufuldstændig",
  "KEY_SOUNDS_DOT", "Lyde:",

  "KEY_START", "Start",
  "KEY_STOP", "Stop",
  "KEY_SWITCH_KEYBOARD_LAYER", "Skift tastaturlag",

  "KEY_TABS_ALWAYS_DISPLAY_TAB_BAR", "Vis altid fanebladslinje",
  "KEY_TABS_APPEARANCE", "Faneudseende...",
  "KEY_TABS_APPEARANCE_ACTIVE", "Aktivt faneudseende",
  "KEY_TABS_APPEARANCE_APPLY_TO_ALL", "Anvend til alle",
  "KEY_TABS_APPEARANCE_DEFAULT", "Inaktivt faneudseende",
  "KEY_TABS_APPEARANCE_HELP", "Konfigurér indstillinger for faneudseende",
  "KEY_TABS_APPEARANCE_NO_LIMIT", "Ingen begrænsning",
  "KEY_TABS_APPEARANCE_TITLE", "Faneudseende",
  "KEY_TABS_APPEARANCE_TAB_WIDTH", "Maks. længde på fanetitel",
  "KEY_TABS_CLOSE_TAB", "Luk fane",
  "KEY_TABS_CLOSE_TAB_HELP", "Luk den aktuelle fane",
  "KEY_TABS_CLOSE_TABS_OTHER", "Luk andre faner",
  "KEY_TABS_CLOSE_TABS_OTHER_HELP", "Luk alle faner bortset fra den aktuelle fane",
  "KEY_TABS_CLOSE_TABS_RIGHT", "Luk følgende faner",
  "KEY_TABS_CLOSE_TABS_RIGHT_HELP", "Luk alle faner i rækken efter den aktuelle fane",
  "KEY_TABS_CLOSE_WARNING", "Vis advarsel, når der lukkes flere faner",
  "KEY_TABS_CLOSE_WARNING_MSG1", "Du har bedt om at lukke denne fanegruppe og dens %1 faner.",
  "KEY_TABS_CLOSE_WARNING_MSG2", "Vil du fortsætte?",
  "KEY_TABS_CLOSE_WARNING_MSG3", "Spørg ikke igen",
  "KEY_TABS_GROUP_TITLE", "Fanegruppe %1",
  "KEY_TABS_MENU", "Tabulatortast",
  "KEY_TABS_AUTO_HIDE", "Skjul fanebladslinje automatisk",
  "KEY_TABS_AUTO_HIDE_SLIDE", "Brug glidende overgang, når fanebladslinjen vises eller skjules",
  "KEY_TABS_NO_LOAD_UNTIL_SELECTION", "Start ikke fanesessioner, før fanen er valgt",
  "KEY_TABS_NEW_TAB", "Ny fane",
  "KEY_TABS_NEW_TAB_HELP", "Opret en ny fane",
  "KEY_TABS_NEW_TAB_ACTION", "Ny fanefunktion",
  "KEY_TABS_NEW_TAB_ACTION_HIDE", "Deaktivér og skjul",
  "KEY_TABS_NEW_TAB_ACTION_SESSION", "Ny session",
  "KEY_TABS_NEXT", "Næste fane",
  "KEY_TABS_NEXT_HELP", "Flyt til næste fane inden for denne fanegruppe",
  "KEY_TABS_OPEN_IN_NEW_TAB", "Åbn ny session i en ny fane",
  "KEY_TABS_PLACEMENT", "Faneplacering",
  "KEY_TABS_PLACEMENT_TOP", "Øverst",
  "KEY_TABS_PLACEMENT_BOTTOM", "Nederst",
  "KEY_TABS_PREVIOUS", "Forrige fane",
  "KEY_TABS_PREVIOUS_HELP", "Flyt til den forrige fane inden for denne fanegruppe",
  "KEY_TABS_RESTORE_WINDOW", "Frigør fane",
  "KEY_TABS_RESTORE_WINDOW_HELP", "Frigør den aktuelle fane i sit eget vindue",
  "KEY_TABS_SETUP_MENU", "Konfigurér fane...",
  "KEY_TABS_SETUP_MENU_HELP", "Administrér fanefunktionalitet for alle sessioner",
  "KEY_TABS_SWITCH_TO_NEW_TAB", "Skift til ny fane, når den oprettes",
  "KEY_TABS_TAB_TITLE", "Fanejustering",
  "KEY_TABS_TASKBAR_PREVIEWS", "Vis hver fanesession på proceslinjen",
  "KEY_TABS_TITLE", "Konfiguration af faner",
  "KEY_TABS_UNDO_CLOSE_TAB", "Fortryd lukning af fane",
  "KEY_TABS_UNDO_CLOSE_TAB_HELP", "Genindlæs den sidst lukkede fane",

  "KEY_TEST", "Test",
  "KEY_TIMEOUT_ACTION", "Handling, der skal udføres, når tiden er udløbet:",
  "KEY_TIMEOUT_ACTION_ABORT", "Afbryd",
  "KEY_TIMEOUT_ACTION_CONTINUE", "Fortsæt",

  "KEY_TOOLBAR_FILES", "Værktøjslinjefiler (*.bar)",

  "KEY_TOOLS_MENU", "Værktøjer",

  "KEY_TRACE_ENABLE", "Aktivér sporing:",
  "KEY_TRACE_FACILITY_TITLE", "Sporingsfunktion",
  "KEY_TRACE_LEVEL", "Sporingsniveau:",
  "KEY_TRACE_LOG", "Sporingslog",
  "KEY_TRACE_MAX_ENTRIES", "Maks. sporingsindgange:",
  "KEY_TRACE_SAVE_TITLE", "Gem sporingslog",

  "KEY_TRANSFER_DEFAULTS", "Overførsel...",
  "KEY_TRANSFER_DEFAULTS_HELP", "Overfører filer eller dataopsætning",
  "KEY_TRANSFER_FILES", "Værtsoverførsel...",
  "KEY_TRANSFER_FILES_HELP", "Overfører filer eller data til eller fra vært",

  "KEY_TRANSLATION_CONFIG_OPTIONS_HELP", "Konfigurationsobjektet til konverteringstabel gemmes i sessionsprofilen",
  "KEY_TRANSLATION_FILE_OPTIONS", "Parametre for konverteringstabelfil",
  "KEY_TRANSLATION_FILE_OPTIONS_HELP", "Konfigurationsobjektet til konverteringstabel gemmes i en fil",
  "KEY_TRANSLATION_FILE_OPTIONS_NOTE", "Bemærk, at dette vindue åbnes med den aktuelle konverteringstabel valgt",
  "KEY_TRANSLATION_TABLE", "Konverteringstabel",
  "KEY_TRANSLATION_TABLE_ADD_ENTRY", "Tilføj ny indgang...",
  "KEY_TRANSLATION_TABLE_ALTERED", "Ændret værdi",
  "KEY_TRANSLATION_TABLE_DELETE_ENTRY", "Slet valgt indgang",
  "KEY_TRANSLATION_TABLE_DISPLAY", "SBCS-visning",
  "KEY_TRANSLATION_TABLE_DISPLAY_DBCS", "DBCS-visning",
  "KEY_TRANSLATION_TABLE_DOWNLOAD", "Download",
  "KEY_TRANSLATION_TABLE_EDIT_ENTRY", "Redigér valgt indgang...",
  "KEY_TRANSLATION_TABLE_INVALID_VALUE", "'%1' skal være inden for intervallet 0x00 - 0xFFFF",
  "KEY_TRANSLATION_TABLE_KEYBOARD", "SBCS-tastatur",
  "KEY_TRANSLATION_TABLE_KEYBOARD_DBCS", "DBCS-tastatur",
  "KEY_TRANSLATION_TABLE_MENU", "Konverteringstabel...",
  "KEY_TRANSLATION_TABLE_MENU_HELP", "Opret og tilpas en konverteringstabel",
  "KEY_TRANSLATION_TABLE_NORMAL", "Uændret værdi",
  "KEY_TRANSLATION_TABLE_TYPE", "Type",
  "KEY_TRANSLATION_TABLE_UPLOAD", "Upload",

  "KEY_TRUNCATE_CHARACTERS", "Afkort tegn",
  "KEY_TRUNCATE_CHARACTERS_BEGINNING", "Start",
  "KEY_TRUNCATE_CHARACTERS_ENDING", "Slutning",

  "KEY_UDC_DEFAULT_MAPPING", "Standardkonvertering",
  "KEY_UDC_CHANGE_CONFIRM", "Ændring af %1 til %2 vil betyde, at %3 ændres til ingenting.  Fortsæt?",
  "KEY_UDC_CODE","Kode",
  "KEY_UDC_MAPPING_EDITOR_DELETE", "Slet...",
  "KEY_UDC_MAPPING_EDITOR_DELETE_HELP", "Slet konverteringstabeller fra UDX-indekset",
  "KEY_UDC_MAPPING_EDITOR_EDIT", "UDC-editor",
  "KEY_UDC_MAPPING_EDITOR_MENU", "UDC-konverteringseditor...",
  "KEY_UDC_MAPPING_EDITOR_MENU_HELP", "Start brugerdefineret tegnkonverteringseditor",
  "KEY_UDC_MENU_EXIT_HELP", "Luk editoren",
  "KEY_UDC_MENU_NEW_HELP", "Opret en ny konverteringstabel med standardværdier for værts- og lokale kodepunkter",
  "KEY_UDC_MENU_OPEN_HELP", "Vælg en gemt konverteringstabel og åbn den for at redigere",
  "KEY_UDC_MENU_SAVE_HELP", "Gem den aktuelle konverteringstabel med dens tidligere filnavn",
  "KEY_UDC_MENU_SAVEAS_HELP", "Gem den aktuelle konverteringstabel med et nyt filnavn",
  "KEY_UDC_MENU_SEARCH_HAN_HELP", "Søg efter en bestemt Han-værtskodetabel",
  "KEY_UDC_MENU_SEARCH_HOST_HELP", "Søg efter en bestemt værtskodetabel",
  "KEY_UDC_MENU_SEARCH_JIS_HELP", "Søg efter en bestemt JIS-kodetabel",
  "KEY_UDC_MENU_SEARCH_LOCAL_HELP", "Søg efter en bestemt lokal kodetabel",
  "KEY_UDC_MENU_VIEW_HCP_HELP", "Vælg den værtstegntabel, du vil bruge til denne konverteringstabel",

  "KEY_UNICODE_ENFORCE_LENGTH", "Beskyt Unicode-feltlængde",
  "KEY_UNICODE_ENFORCE_LENGTH_Y", "Sørg for, at der ikke indtastes data uden for de definerede Unicode-feltlængder",
  "KEY_UNICODE_ENFORCE_LENGTH_N", "Der er ingen tvungen databeskyttelse i Unicode-felter",
  
  "KEY_UNICODE_OPTIONS","Unicode-indstillinger",
  "KEY_UNTITLED", "[Uden navn]",
  "KEY_UPDATE_ALARM", "Opdateringsalarm",
  "KEY_UPDATE_ALARM_OFF_HELP", "Genererer ingen lyd, når skærmbilledet i et inaktivt arbejdsstationsvindue opdateres.",
  "KEY_UPDATE_ALARM_ON_HELP", "Genererer en lyd, når skærmbilledet i et inaktivt arbejdsstationsvindue opdateres.",

  "KEY_USE_HPT", "Brug HPT",

  "KEY_USE_HPT_N_DESC", "Brug ikke serversidens værtsprint-transformation",
  "KEY_USE_HPT_Y_DESC", "Brug serversidens værtsprint-transformation",
  "KEY_USE_JPS", "Brug Java-printservice",
  "KEY_USE_SOLID_TRIM_RECTANGLE", "Brug udfyldt beskæringsrektangel",
  "KEY_USE_SOLID_TRIM_RECTANGLE_HELP", "Markér, hvis afskæringsrektanglet skal bevares efter redigeringsfunktion",

  "KEY_VALID_FROM", "Gyldig fra",
  "KEY_VALID_TO", "Gyldig til",

  "KEY_VALIDATING", "Validering af systemets legitimationsoplysninger...",
  "KEY_VALIDATING_ALREADY_DONE", "Systemets legitimationsoplysninger er allerede erhvervet",
  "KEY_VALIDATING_FAILED", "Validering af systemets legitimationsoplysninger sluttede med fejl",
  "KEY_VALIDATING_SUCCESS", "Systemets legitimationsoplysninger er erhvervet",
  "KEY_VERSION", "Version",

  "KEY_VERTICAL", "Lodret",

  "KEY_VIETNAMESE", "Vietnamesisk",
  "KEY_VIETNAMESE_EURO", "Vietnamesisk euro",
  "KEY_VIETNAMESE_KEYBOARD", "Vietnamesisk tastaturlag",
  "KEY_VIETNAMESE_KEYBOARD_REMAP", "Vietnamesisk tastaturlag",

  "KEY_VIEW_FILE", "Vis fil",
  "KEY_VIEW_SELECTED_FILE", "Viser indholdet af valgt fil",
  "KEY_VIEW_SETUP", "Vis konfiguration",
  "KEY_VIEWING", "Fremvisning",

  "KEY_WATERMARK_CUSTOM_HEIGHT","Højde",
  "KEY_WATERMARK_CUSTOM_HORIZONTAL","Vandret",
  "KEY_WATERMARK_CUSTOM_VERTICAL","Lodret",
  "KEY_WATERMARK_CUSTOM_WIDTH","Bredde",
  "KEY_WATERMARK_DISPLAY_TEXT_COLOR","Vis tekstfarve",
  "KEY_WATERMARK_IMAGE","Billede",
  "KEY_WATERMARK_IMAGE_LOCATION","Billedplacering",
  "KEY_WATERMARK_IMAGE_NOT_FOUND","Vandmærkebillede kunne ikke indlæses.  Enten findes filen ikke eller den kan ikke læses.\n\n%1",
  "KEY_WATERMARK_MENU","Vandmærke...",
  "KEY_WATERMARK_MENU_HELP","Definér indstillinger for vandmærke",
  "KEY_WATERMARK_PADDING_HORIZONTAL","Vandret udfyldning",
  "KEY_WATERMARK_PADDING_VERTICAL","Lodret udfyldning",
  "KEY_WATERMARK_POSITION","Position",
  "KEY_WATERMARK_POSITION_CENTER","Centreret",
  "KEY_WATERMARK_POSITION_CUSTOM","Tilpasset placering",
  "KEY_WATERMARK_POSITION_TILE","Fliser",
  "KEY_WATERMARK_POSITION_STRETCH", "Strække",
  "KEY_WATERMARK_SHOW","Vis vandmærke",

  "KEY_WATERMARK_TEXT","Tekst",
  "KEY_WATERMARK_TYPE","Vandmærketype",

  "KEY_WINDOW", "Vindue",
  "KEY_WINDOW_SETUP", "Konfigurér vindue...",
  "KEY_WINDOW_SETUP_HELP", "Konfigurér vinduets fremvisningsmåder",
  "KEY_WINDOW_SETUP_TITLE", "Konfigurér vindue",
  "KEY_WINDOW_TITLE", "Vinduestitel",


}; //end of bundle contents


/**
 * Holds the regrouped rows, one Object[2] per key, in the same order as the flat table. It is
 * assigned only in the static block that follows. That block runs after resourcesTemp has been
 * initialized, because static initializers execute in textual order within the class. The String
 * objects inside each row are the very references stored in resourcesTemp; the block copies
 * references, not text.
 */
static private Object resources[][];
static {
  // resCount is the number of pairs, computed with integer division. For example, a table of 6
  // elements gives 3 rows. An odd length such as 7 also gives 3, so the last unpaired key would be
  // silently left out of the bundle instead of raising an error.
  int i, j, resCount = resourcesTemp.length / 2;
  // Only the outer array is sized here. Each slot starts as null until the loop stores a fresh
  // two-element row, and ListResourceBundle would fail on a null row when it reads the contents.
  resources = new Object[resCount][];
  // Two counters walk in lockstep: j counts rows and i is the index of the key in the flat table,
  // always equal to 2*j. Stopping on j < resCount guarantees i+1 stays inside the table. For
  // example, with 6 elements the loop produces rows from indexes (0,1), (2,3) and (4,5) and then
  // stops at j=3 before i reaches 6. Row order matches table order. If a key appeared twice,
  // ListResourceBundle fills its map by walking the rows in order, so the later value would
  // replace the earlier one.
  for (i = 0, j = 0; j < resCount; i += 2, j++)
    resources[j] = new Object[]{resourcesTemp[i], resourcesTemp[i+1]};
}

/**
 * Declared public and without parameters because ResourceBundle.getBundle creates class-based
 * bundles by reflection through such a constructor. It does no work: the content is already static
 * and shared, so every instance returns the same rows.
 */
public acshod_da() { }

/**
 * ListResourceBundle calls this when it first needs a lookup, then reads each row's first element
 * as a String key and the second as the value. A key that is not a String, or a null key or value,
 * would make that load fail.
 */
@Override
public Object[][] getContents() {
  // Returns the shared static array itself rather than a copy. Every call and every instance
  // therefore receives the same object, and the rows stay as the static initializer left them
  // unless some caller changes them.
  return resources;
}

}
