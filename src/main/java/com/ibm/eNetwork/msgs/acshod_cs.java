/*
 * Supplies Czech display texts for a resource bundle, looked up by string keys such as "ACS0020"
 * or "KEY_EXIT_ALL". The texts are written as one flat array of alternating keys and texts, and a
 * static initializer turns it into the two-column table that ListResourceBundle expects.
 * ListResourceBundle calls getContents to get that table and builds its own key lookup from it, so
 * application code asks the bundle for a key and never touches the arrays. All shared state is
 * static and is filled once when the class initializes, before any instance can call getContents.
 * Several texts contain markers such as %1, %2 or $1 and \n line breaks; they are returned exactly
 * as written and filled in by whoever shows them.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The _cs suffix follows the naming pattern ResourceBundle.getBundle uses to pick a bundle for the
 * Czech locale from a base name, so renaming the class changes which locale it serves. Keys not
 * found here are looked up in the bundle's parent chain, and getObject throws
 * MissingResourceException when no bundle in that chain has the key.
 */
public class acshod_cs extends ListResourceBundle
{

  /**
   * ResourceBundle.getBundle creates bundle classes by reflection, which needs a public class with
   * an accessible no-argument constructor. The constructor does no work because all the data is
   * static and already built by the time an instance exists.
   */
  public acshod_cs(){
  }

  /**
   * Overrides the abstract ListResourceBundle method that supplies key/value rows.
   * ListResourceBundle reads row[0] as a String key and row[1] as the value when it builds its
   * lookup, so every row must hold exactly that pair. A null key or value in any row would make
   * that build fail with a NullPointerException. If the same key appeared in two rows, only one of
   * its two texts could be reached.
   */
  public Object[][] getContents()
  {
    // Returns the shared static table itself, not a copy, so every instance and caller sees the
    // same array and a change to it would affect later lookups built from it. It is never null
    // here, because class initialization, including the static block below, finishes before any
    // instance method can run.
    return resources;
  }

  static private final Object resourcesTemp[] = {

        "ACS0010",
        "%1\nTento n\u00E1zev souboru nen\u00ED platn\u00FDm profilem. Chcete vybrat jin\u00FD profil?",

        "ACS0020",
        "Po\u017E\u00E1dali jste o uzav\u0159en\u00ED t\u00E9to relace. Chcete ulo\u017Eit aktu\u00E1ln\u00ED konfiguraci?",

        "ACS0021",
        "Pokud budete pokra\u010Dovat, zm\u011Bn\u00ED a ukon\u010D\u00ED profil aktu\u00E1ln\u00ED komunikaci relace. Jste si jisti?",

        "ACS0022",
        "Dojde k ukon\u010Den\u00ED relace.",

        "ACS0023",
        "Dojde k ukon\u010Den\u00ED v\u0161ech relac\u00ED.",

        "ACS0100",
        "Jste si jisti, \u017Ee chcete odstranit t\u011Bchto %1 nakonfigurovan\u00FDch relac\u00ED?",

        "ACS0101",
        "Tento soubor byl zm\u011Bn\u011Bn. Chcete ulo\u017Eit zm\u011Bny?",

        "ACS0161",
        "Jedna nebo n\u011Bkolik aktivn\u00EDch relac\u00ED nem\u00E1 p\u0159i\u0159azen\u00FD soubor s profilem. Pokud jste pr\u00E1v\u011B vytvo\u0159ili novou relaci, p\u0159ejd\u011Bte do n\u00ED a vyberte volbu Soubor->Ulo\u017Eit.",

        "KEY_3270_DISPLAY_NAME",
        "Obrazovka 3270",

        "KEY_3270_PRINTER_NAME",
        "Tisk\u00E1rna 3270",

        "KEY_5250_DISPLAY_NAME",
        "Obrazovka 5250",

        "KEY_5250_PRINTER_NAME",
        "Tisk\u00E1rna 5250",

        "KEY_ACTIVE_SESSIONS_HELP",
        "Zobrazit aktivn\u00ED relace",

        "KEY_ADD_SELECTED_FILE_AS_ENTRY",
        "P\u0159idat vybran\u00FD soubor jako polo\u017Eku",

        "KEY_ALARM",
        "V\u00FDstraha",

        "KEY_ALARM_OFF_HELP",
        "Vyzv\u00E1n\u011Bn\u00ED nen\u00ED generov\u00E1no",

        "KEY_ALARM_ON_HELP",
        "Generuje vyzv\u00E1n\u011Bn\u00ED",

        "KEY_ALL_FILE_EXTENSIONS",
        "V\u0161echny p\u0159\u00EDpony soubor\u016F",

        "KEY_ALL_FILE_EXTENSIONS_HELP",
        "Vyhledat platn\u00E9 profily relac\u00ED ve v\u0161ech p\u0159\u00EDpon\u00E1ch soubor\u016F",

        "KEY_ALWAYS",
        "V\u017Edy",

        "KEY_ANTIALIASING",
        "Vyhlazov\u00E1n\u00ED",

        "KEY_ANTIALIASING_YES",
        "Re\u017Eim vyhlazen\u00E9ho textu",

        "KEY_ANTIALIASING_NO",
        "Re\u017Eim nevyhlazen\u00E9ho textu",

        "KEY_APPEARANCE",
        "Vzhled",

        "KEY_ARRANGE_BY_DATE",
        "Podle data",

        "KEY_ATTACH_AS_TAB",
        "P\u0159ipojit jako kartu",

        "KEY_AUTO_CONNECT_HELP",
        "Povolit nebo zak\u00E1zat automatick\u00E1 p\u0159ipojen\u00ED",

        "KEY_AUTO_SIZE",
        "Automatick\u00E1 velikost",

        "KEY_AUTOCOPY",
        "Automaticky kop\u00EDrovat",

        "KEY_AUTOCOPY_HELP",
        "Automaticky zkop\u00EDrovat ozna\u010Den\u00FD text do schr\u00E1nky",

        "KEY_AUTOMATIC_PAGE_ORIENTATION",
        "Automatick\u00E1 orientace str\u00E1nky",

        "KEY_AUTOMATIC_RESIZE",
        "Automatick\u00E1 zm\u011Bna velikosti",

        "KEY_AUTOMATIC_RESIZE_NO",
        "Nem\u011Bnit velikost okna, aby odpov\u00EDdalo zm\u011Bn\u00E1m velikosti oblasti obrazovky",

        "KEY_AUTOMATIC_RESIZE_YES",
        "Automaticky m\u011Bnit velikost okna, aby odpov\u00EDdalo zm\u011Bn\u00E1m velikosti oblasti obrazovky",

        "KEY_AVOID_DUPLICATES_START_INDEX",
        "Po\u010D\u00E1te\u010Dn\u00ED index pro ostatn\u00ED pracovn\u00ED stanice",

        "KEY_BATCH",
        "D\u00E1vkov\u00E1",

        "KEY_BATCH_SUPPORT_HELP",
        "Zahrnout v\u00EDce relac\u00ED v seznamu nakonfigurovan\u00FDch relac\u00ED",

        "KEY_BCHWS_CONVERT_ERROR1",
        "Nelze p\u0159ev\u00E9st WS do HOD - Soubor neexistuje",

        "KEY_BCHWS_CONVERT_ERROR2",
        "Nelze p\u0159ev\u00E9st WS do HOD - Chyba syntaxe v souboru WS",

        "KEY_BCHWS_CONVERT_MSG",
        "Je p\u0159ev\u00E1d\u011Bn jeden nebo v\u00EDce soubor\u016F BCH.\nOzna\u010Dte pros\u00EDm p\u0159edvolbu pro pr\u00E1ci s profily WS v souborech BCH.",

        "KEY_BCHWS_CONVERT_NONE",
        "Nep\u0159ev\u00E1d\u011Bt",

        "KEY_BCHWS_CONVERT_ORIGINAL",
        "P\u0159ev\u00E9st do profilu HOD a ulo\u017Eit v p\u016Fvodn\u00EDm adres\u00E1\u0159i",

        "KEY_BCHWS_CONVERT_SM",
        "P\u0159ev\u00E9st do profilu HOD a ulo\u017Eit v adres\u00E1\u0159i spr\u00E1vce relac\u00ED",

        "KEY_BCHWS_NO_PROFILE_FOUND",
        "Pro relaci $1 na $2 neexistuje \u017E\u00E1dn\u00FD ulo\u017Een\u00FD profil",

        "KEY_BEST_FIT",
        "Vyplnit na str\u00E1nku",

        "KEY_BINARY_FILES",
        "Bin\u00E1rn\u00ED soubory (*.der, *.cer, *.crt)",

        "KEY_BOX_STYLE",
        "Styl r\u00E1me\u010Dku",

        "KEY_BOX_STYLE_HELP",
        "Vykreslit norm\u00E1ln\u00ED r\u00E1me\u010Dek jako v\u00FDb\u011Brovou oblast",

        "KEY_BROWSE_FOR_NEW_SOUND",
        "Proch\u00E1zet pro nov\u00FD zvuk",

        "KEY_CAPTURE_VIEW",
        "Zachytit zobrazen\u00ED",

        "KEY_CHANGE_DIRECTORY",
        "Zm\u011Bnit adres\u00E1\u0159...",

        "KEY_CHANGE_DIRECTORY_HELP",
        "Zm\u011Bnit adres\u00E1\u0159 pou\u017Eit\u00FD seznamem nakonfigurovan\u00FDch relac\u00ED",

        "KEY_CHANGE_DIRECTORY_TITLE",
        "Zm\u011Bnit adres\u00E1\u0159",

        "KEY_CHARACTER_ADVANCE",
        "O znak vp\u0159ed",

        "KEY_CHARACTER_ADVANCE_HELP",
        "O znak vp\u0159ed",

        "KEY_CHARACTER_BACKSPACE",
        "O znak zp\u011Bt",

        "KEY_CHARACTER_BACKSPACE_HELP",
        "O znak zp\u011Bt",

        "KEY_CHARACTER_VALIDATION",
        "Ov\u011B\u0159en\u00ED vstupn\u00EDho znaku",

        "KEY_CHARACTER_VALIDATION_FAILURE",
        "Nahrazovac\u00ED znak ze sady SBCS",

        "KEY_CHARACTER_VALIDATION_DBCS",
        "Nahrazovac\u00ED znak ze sady SBCS",

        "KEY_CLICKER",
        "Klepnut\u00ED my\u0161i",

        "KEY_CLICKER_HELP",
        "Zvuk generovan\u00FD p\u0159i z\u00E1pisu znak\u016F",

        "KEY_CLIENT_AUTHENTICATION",
        "Ov\u011B\u0159en\u00ED klienta",

        "KEY_COLUMN_SEPARATOR_HELP",
        "Uv\u00E1d\u00ED, zda jsou odd\u011Blova\u010De sloupc\u016F zobrazeny jako svisl\u00E9 \u010D\u00E1ry, te\u010Dky, nebo nejsou zobrazeny v\u016Fbec",

        "KEY_COMBINING_ACUTE_ACCENT",
        "Slou\u010Den\u00ED apostrofu",

        "KEY_COMBINING_DOT_BELOW",
        "Slou\u010Den\u00ED te\u010Dky pod",

        "KEY_COMBINING_GRAVE_ACCENT",
        "Slou\u010Den\u00ED p\u0159\u00EDzvukov\u00E9ho akcentu",

        "KEY_COMBINING_HOOK_ABOVE",
        "Slou\u010Den\u00ED h\u00E1\u010Dku nad",

        "KEY_COMBINING_TILDE",
        "Slou\u010Den\u00ED vlnovky",

        "KEY_COMMAND_BUTTONS",
        "P\u0159\u00EDkazov\u00E1 tla\u010D\u00EDtka",

        "KEY_COMMAND_BUTTONS_HELP",
        "Zobrazit p\u0159\u00EDkazov\u00E1 tla\u010D\u00EDtka",

        "KEY_CONFIGURE",
        "Konfigurovat...",

        "KEY_CONFIGURE_COMMUNICATION_OPTIONS",
        "Nakonfigurovat komunika\u010Dn\u00ED volby",

        "KEY_CONFIRM_FILE_DELETE",
        "Potvrdit odstran\u011Bn\u00ED souboru",

        "KEY_CONFIRM_FILE_REPLACE",
        "Potvrdit nahrazen\u00ED souboru",

        "KEY_CONFIRM_FILE_REPLACE_MSG1",
        "Tato slo\u017Eka ji\u017E obsahuje soubor s n\u00E1zvem '%1'.",

        "KEY_CONFIRM_FILE_REPLACE_MSG2",
        "Chcete nahradit existuj\u00EDc\u00ED soubor\n\n        %1 bajt\u016F\n        upraven\u00FD: %2\n\nt\u00EDmto?\n\n        %3 bajt\u016F\n        upraven\u00FD: %4",

        "KEY_CONFIRM_FILE_REPLACE_MSG3",
        "Prov\u00E1d\u00ED se p\u0159evod souboru %1. Chcete z tohoto importovan\u00E9ho souboru znovu vytvo\u0159it existuj\u00EDc\u00ED soubor %2 form\u00E1tovan\u00FD pomoc\u00ED HOD\n\n%3\n\n?\n\n%4",

        "KEY_CONFIRM_MULTIPLE_FILE_DELETE",
        "Potvrdit odstran\u011Bn\u00ED v\u00EDce soubor\u016F",

        "KEY_CONFIRM_ON_EXIT_ALL",
        "Potvrdit p\u0159i ukon\u010Den\u00ED v\u0161ech",

        "KEY_CONFIRM_ON_EXIT_SESSION",
        "Potvrdit p\u0159i ukon\u010Den\u00ED relace",

        "KEY_CONNECTION_IS_SECURE",
        "P\u0159ipojen\u00ED je zabezpe\u010Den\u00E9.",

        "KEY_CONSOLE_BAR",
        "Panel konzoly",

        "KEY_CONSOLE_BAR_HELP",
        "Zobrazit nebo skr\u00FDt panel konzoly",

        "KEY_CONSOLE_BAR_UNAVAILABLE",
        "Panel n\u00E1stroj\u016F Konzola je nedostupn\u00FD",

        "KEY_CONVERT",
        "P\u0159ev\u00E9st",

        "KEY_CONVERT_INPUT_DIRECTORY",
        "Vstupn\u00ED adres\u00E1\u0159:",

        "KEY_CONVERT_MACRO",
        "P\u0159ev\u00E9st makro...",

        "KEY_CONVERT_MACRO_HELP",
        "P\u0159ev\u00E9st soubory makro Personal Communications do form\u00E1tu XML",

        "KEY_CONVERT_MACRO_TITLE",
        "P\u0159ev\u00E9st makro",

        "KEY_CONVERT_OUTPUT_DIRECTORY",
        "V\u00FDstupn\u00ED adres\u00E1\u0159:",

        "KEY_CONVERT_RESULTS",
        "P\u0159evod je \u00FApln\u00FD pro %1 soubor\u016F makro.\n\n%2 \u0159\u00E1dk\u016F bylo zkop\u00EDrov\u00E1no jako koment\u00E1\u0159, proto\u017Ee je ne\u0161lo p\u0159ev\u00E9st.",

        "KEY_COPY_AS_IMAGE",
        "Zkop\u00EDrovat jako obr\u00E1zek",

        "KEY_COPY_AS_IMAGE_HELP",
        "Zkop\u00EDrovat ozna\u010Denou oblast jako bitovou mapu do schr\u00E1nky",

        "KEY_COPY_SINGLE_FILE",
        "%1 - Kop\u00EDrovat (%2)%3",

        "KEY_CROSSHAIR",
        "Nitkov\u00FD k\u0159\u00ED\u017E",

        "KEY_CURSOR_BLINK",
        "Blik\u00E1n\u00ED kurzoru",

        "KEY_CUSTOMIZE_MENUBAR",
        "Upravit pruh nab\u00EDdky...",

        "KEY_CUSTOMIZE_MENUBAR_HELP",
        "Obslu\u017En\u00FD program pro odebr\u00E1n\u00ED polo\u017Eek z pruhu nab\u00EDdky specifick\u00E9 relace",

        "KEY_DATA_TRANSFER_DIRECTORY",
        "Adres\u00E1\u0159 p\u0159enosu dat",

        "KEY_DATA_TRANSFER_FROM",
        "P\u0159enos dat ze syst\u00E9mu IBM i...",

        "KEY_DATA_TRANSFER_TO",
        "P\u0159enos dat do syst\u00E9mu IBM i...",

        "KEY_DATA_TRANSFER_USER_DIRECTORY",
        "Uve\u010Fte adres\u00E1\u0159 pro p\u0159enos dat",

        "KEY_DATA_TRANSFER_TO_HOST",
        "Do syst\u00E9mu IBM i",

        "KEY_DATA_TRANSFER_FROM_HOST",
        "Ze syst\u00E9mu IBM i",

        "KEY_DATE_MODIFIED",
        "Datum zm\u011Bny",

        "KEY_DB_PERFORMANCE_CENTER",
        "SQL Performance Center",

        "KEY_DB_PERFORMANCE_CENTER_HELP",
        "N\u00E1stroje pro optimalizaci aplikac\u00ED SQL",

        "KEY_DB_SCHEMAS",
        "Sch\u00E9mata",

        "KEY_DB_SCHEMAS_HELP",
        "Spravovat datab\u00E1ze DB2 for i",

        "KEY_DEFAULT_DIRECTORY",
        "V\u00FDchoz\u00ED adres\u00E1\u0159",

        "KEY_DEFAULT_DIRECTORY_HELP",
        "Zm\u011Bnit na v\u00FDchoz\u00ED adres\u00E1\u0159 pou\u017Eit\u00FD seznamem nakonfigurovan\u00FDch relac\u00ED",

        "KEY_DELETE_VIEW",
        "Odstranit zobrazen\u00ED",

        "KEY_DIRECTORY_DOES_NOT_EXIST",
        "Adres\u00E1\u0159 neexistuje:\n%1",

        "KEY_DISPLAY_COMPOSED_CHARACTERS",
        "Volby pro slo\u017Een\u00E9 znaky",

        "KEY_DISPLAY_COMPOSED_MODE",
        "Zobrazit slo\u017Een\u00FD re\u017Eim",

        "KEY_DISPLAY_COMPOSED_MODE_HELP",
        "Seznam podporovan\u00FDch re\u017Eim\u016F zobrazen\u00ED",

        "KEY_DISPLAY_NAME",
        "Obrazovka",

        "KEY_DISPLAY_SESSIONS",
        "Relace obrazovky",

                                "KEY_DISPLAY_SESSIONS_HELP",
                                "Zahrnout relace obrazovky v seznamu nakonfigurovan\u00FDch relac\u00ED",

        "KEY_DISPLAY_SHOW_NONCOMPOSED_CURSOR",
        "V\u017Edy zobrazovat neslo\u017Een\u00E9 um\u00EDst\u011Bn\u00ED kurzoru",

        "KEY_DO_NOT_SPLIT_WORDS",
        "Nerozd\u011Blovat slova p\u0159i zalamov\u00E1n\u00ED",

        "KEY_DO_NOT_SPLIT_WORDS_DESC",
        "Tuto volbu za\u0161krtn\u011Bte, nechcete-li, aby byla slova rozd\u011Blena p\u0159i vkl\u00E1d\u00E1n\u00ED pole nebo zalomen\u00ED \u0159\u00E1dku",

        "KEY_DOT",
        "Te\u010Dka",

        "KEY_EMAIL_FILES",
        "Soubory e-mailu (*.arm, *.cer, *.crt)",

        "KEY_EMULATOR",
        "Emul\u00E1tor",

        "KEY_ENABLE_DBCS_IN_UNICODE_FIELD",
        "Povolit znakovou sadu DBCS v pol\u00EDch Unicode",

        "KEY_ENABLE_DBCS_IN_UNICODE_FIELD_N",
        "Zakazuje znaky znakov\u00E9 sady DBCS v pol\u00EDch Unicode v prezenta\u010Dn\u00EDm prostoru znakov\u00E9 sady SBCS",

        "KEY_ENABLE_DBCS_IN_UNICODE_FIELD_Y",
        "Povoluje znaky znakov\u00E9 sady DBCS v pol\u00EDch Unicode v prezenta\u010Dn\u00EDm prostoru znakov\u00E9 sady SBCS",

        "KEY_ENABLE_TRACE_FACILITY",
        "Povolit podrobn\u00FD trasovac\u00ED prost\u0159edek emul\u00E1toru",

        "KEY_EXIT_ALL",
        "Ukon\u010Dit v\u0161e",

        "KEY_EXIT_ALL_HELP",
        "Zav\u0159\u00EDt v\u0161echny relace",

        "KEY_EXIT_BEHAVIOR",
        "Ukon\u010Dit...",

        "KEY_EXIT_BEHAVIOR_HELP",
        "Spravovat chov\u00E1n\u00ED pro ukon\u010Den\u00ED relace",

        "KEY_EXIT_HELP",
        "Zav\u0159\u00EDt aktu\u00E1ln\u00ED relaci",

        "KEY_EXIT_ON_START",
        "Ukon\u010Dit p\u0159i spu\u0161t\u011Bn\u00ED",

        "KEY_EXIT_ON_START_HELP",
        "Ukon\u010Dit spr\u00E1vce relac\u00ED po spu\u0161t\u011Bn\u00ED relace",

        "KEY_EXIT_OPTIONS",
        "Volby ukon\u010Den\u00ED",

        "KEY_EXPAND_TRIM_DURING_DRAG",
        "Rozbalit v\u00FDb\u011Brovou oblast b\u011Bhem p\u0159eta\u017Een\u00ED",

        "KEY_EXPAND_TRIM_DURING_DRAG_HELP",
        "Tuto volbu za\u0161krtn\u011Bte, chcete-li b\u011Bhem p\u0159eta\u017Een\u00ED rozbalit v\u00FDb\u011Brovou oblast do hranic znak\u016F",

        "KEY_FIELD_EXIT_ENTER",
        "Opustit pole + Enter",

        "KEY_FAST_CURSOR_DOWN",
        "Kurzor rychle dol\u016F",

        "KEY_FAST_CURSOR_LEFT",
        "Kurzor rychle doleva",

        "KEY_FAST_CURSOR_RIGHT",
        "Kurzor rychle doprava",

        "KEY_FAST_CURSOR_UP",
        "Kurzor rychle nahoru",

        "KEY_FILE_FILTER_ALL_PROFILE_FILES",
        "Profily WS (*.ws, *.hod), D\u00E1vkov\u00E9 soubory (*.bch, *.bchx)",

        "KEY_FILE_FILTER_ALL_SUPPORTED_PCOM",
        "V\u0161echny podporovan\u00E9 soubory (*.ws, *.bch, *.kmp, *.pmp, *.bar)",

        "KEY_FILE_FILTER_BATCH_FILES",
        "D\u00E1vkov\u00E9 soubory (*.bch)",

        "KEY_FILE_FILTER_BATCHX_FILES",
        "D\u00E1vkov\u00E9 soubory (*.bchx)",

        "KEY_FILE_FILTER_BOTH_BATCH_FILES",
        "D\u00E1vkov\u00E9 soubory (*.bch, *.bchx)",

        "KEY_FILE_FILTER_BOTH_HOD_FILES",
        "Profily WS (*.hod), D\u00E1vkov\u00E9 soubory (*.bchx)",

        "KEY_FILE_FILTER_BOTH_PCOM_FILES",
        "Profily WS (*.ws), D\u00E1vkov\u00E9 soubory (*.bch)",

        "KEY_FILE_FILTER_BOTH_WS_FILES",
        "Profily WS (*.ws, *.hod)",

        "KEY_FILE_FILTER_EXE_FILES",
        "Programy (*.exe)",

        "KEY_FILE_FILTER_GTT_FILES",
        "P\u0159evodn\u00ED tabulka piktogram\u016F (*.gtt)",

        "KEY_FILE_FILTER_HOD_FILES",
        "Profily WS (*.hod)",

        "KEY_FILE_FILTER_MACRO_FILES",
        "Soubory makro (*.mac)",

        "KEY_FILE_FILTER_SOUND_FILES",
        "Zvukov\u00E9 soubory (*.wav)",

        "KEY_FILE_FILTER_WS_FILES",
        "Profily WS (*.ws)",

        "KEY_FILE_NAME",
        "N\u00E1zev souboru",

        "KEY_FILENAME_NOT_VALID",
        "%1\nTento n\u00E1zev souboru nen\u00ED platn\u00FD.",

        "KEY_FILES_TO_MIGRATE",
        "Soubory k migraci",

        "KEY_FOLLOW_CURSOR",
        "Sledovat kurzor",

        "KEY_FOLLOW_CURSOR_OFF_HELP",
        "\u0158\u00E1dek m\u011B\u0159\u00EDtka nesleduje textov\u00FD kurzor, ale z\u016Fst\u00E1v\u00E1 na pozici, na kter\u00E9 byl vytvo\u0159en",

        "KEY_FOLLOW_CURSOR_ON_HELP",
        "\u0158\u00E1dek m\u011B\u0159\u00EDtka sleduje textov\u00FD kurzor tak, aby se neust\u00E1le prot\u00EDnaly",

        "KEY_FONT",
        "P\u00EDsmo...",

        "KEY_FONT_HELP",
        "V\u00FDb\u011Br p\u00EDsem a jejich voleb",

        "KEY_FONT_SCALING",
        "Zm\u011Bna m\u011B\u0159\u00EDtka p\u00EDsma",

        "KEY_FONT_SCALING_N_DESC",
        "Nepou\u017E\u00EDvat zm\u011Bnu m\u011B\u0159\u00EDtka p\u00EDsma v termin\u00E1lu hostitele",

        "KEY_FONT_SCALING_Y_DESC",
        "Pou\u017E\u00EDvat zm\u011Bnu m\u011B\u0159\u00EDtka p\u00EDsma v termin\u00E1lu hostitele",

        "KEY_FORCE_LEADING",
        "Vynutit \u00FAvodn\u00ED znak +/-",

        "KEY_FORCE_LEADING_HELP",
        "Vynutit pou\u017Eit\u00ED znam\u00E9nka +/- na za\u010D\u00E1tku numerick\u00FDch pol\u00ED se znam\u00E9nkem",

        "KEY_FULL_SCREEN_MODE",
        "Nezobrazovat pruh titulku p\u0159i maximalizaci",

        "KEY_FULLY_WRAP",
        "Zalamovat na hranic\u00EDch \u0159\u00E1dku",

        "KEY_FULLY_WRAP_DESC",
        "Tuto volbu za\u0161krtn\u011Bte, chcete-li p\u0159i vkl\u00E1d\u00E1n\u00ED se zalomen\u00EDm \u0159\u00E1dku prov\u00E9st vlo\u017Een\u00ED na hranic\u00EDch \u0159\u00E1dku",

        "KEY_GENERAL_PREFERENCES_TITLE",
        "Obecn\u00E9 p\u0159edvolby",

        "KEY_GENERATE",
        "Generovat...",

        "KEY_GENERATE_WORKSTATION_ID",
        "Generovat ID pracovn\u00ED stanice",

        "KEY_GENERATE_ADD_PREFIX",
        "P\u0159idat p\u0159edponu, kter\u00E1 ozna\u010Duje obrazovku nebo tisk\u00E1rnu",

        "KEY_GENERATE_AVOID_DUP_MULTIPLE",
        "Vyhnout se duplicitn\u00EDm n\u00E1zv\u016Fm s jin\u00FDmi pracovn\u00EDmi stanicemi",

        "KEY_GENERATE_AVOID_DUP_SINGLE",
        "Vyhnout se duplicitn\u00EDm n\u00E1zv\u016Fm na t\u00E9to pracovn\u00ED stanici",

        "KEY_GENERATE_SPECIFY_ID",
        "Uv\u00E9st ID pracovn\u00ED stanice",

        "KEY_GENERATE_USE_COMPUTER_NAME",
        "Pou\u017E\u00EDt n\u00E1zev po\u010D\u00EDta\u010De",

        "KEY_GENERATE_USE_USER_NAME",
        "Pou\u017E\u00EDt jm\u00E9no u\u017Eivatele",

        "KEY_GLOBAL_SOUND_SETTINGS",
        "Glob\u00E1ln\u00ED nastaven\u00ed zvuku",

        "KEY_HELP_CONTENTS",
        "Obsah n\u00E1pov\u011Bdy",

        "KEY_HEX_MODE",
        "Hexadecim\u00E1ln\u00ED re\u017Eim",

        "KEY_HEX_MODE_HELP",
        "Povolit hexadecim\u00E1ln\u00ED re\u017Eim k zad\u00E1n\u00ED hexadecim\u00E1ln\u00EDch k\u00F3d\u016F dv\u011Bma n\u00E1sleduj\u00EDc\u00EDmi \u00FAhozy",

        "KEY_HIDDEN",
        "Skryt\u00FD",

        "KEY_HIDDEN_HELP",
        "Zahrnout profily skryt\u00E9 relace v seznamu nakonfigurovan\u00FDch relac\u00ED",

        "KEY_HIDE_SESSION",
        "Skr\u00FDt relaci",

        "KEY_HKSCS_EXTENDED_LANG",
        "Extended Hong Kong (tradi\u010Dn\u00ED \u010D\u00EDn\u0161tina)",

        "KEY_HKSCS_LANG",
        "Hong Kong (tradi\u010Dn\u00ED \u010D\u00EDn\u0161tina HKSCS)",

        "KEY_HORIZONTAL",
        "Vodorovn\u00E1",

        "KEY_HOST_COLON",
        "Hostitel:",

        "KEY_HOST_NAME_COLON",
        "N\u00E1zev hostitele:",

        "KEY_HOST_RESOLVE",
        "%1 interpretov\u00E1n do %2/%3 (%4)",

        "KEY_HPT",
        "Transformace hostitelsk\u00E9ho tisku",

        "KEY_IMPEXP_IMPORT_BUTTON_HELP",
        "Importovat profily do seznamu nakonfigurovan\u00FDch relac\u00ED",

        "KEY_IMPORT_PROFILE",
        "Importovat profil",

        "KEY_INVALID_SESSION_DEFAULT_PROFILE",
        "Vyskytl se neplatn\u00FD v\u00FDchoz\u00ED profil.\nTento soubor bu\u010F nelze otev\u0159\u00EDt, nebo jeho obsah nebyl rozpozn\u00E1n.\nM\u011Bli byste tento soubor odstranit nebo znovu vytvo\u0159it.",

        "KEY_INVALID_SESSION_PROFILE",
        "Neplatn\u00FD profil relace",

        "KEY_INVALID_SESSION_PROFILE_MSG",
        "Nelze spustit \u017E\u00E1dnou relaci, proto\u017Ee se nejedn\u00E1 o platn\u00FD profil relace:\n%1",

        "KEY_ISSUER_NOT_FOUND",
        "Nebyl nalezen vydavatel tohoto certifik\u00E1tu.",

        "KEY_JAPAN_LATIN_EXTENDED",
        "Japonsko (roz\u0161\u00ED\u0159en\u00E1 Latin Unicode)",

        "KEY_JAPAN_LATIN_EXTENDED_JIS2004",
        "Japonsko (roz\u0161\u00ED\u0159en\u00E1 Latin Unicode; JIS2004)",

        "KEY_JUMP_NEXT",
        "Skok na dal\u0161\u00ED",

        "KEY_JUMP_PREVIOUS",
        "Skok na p\u0159edchoz\u00ED",

        "KEY_JUMP_PREVIOUS_HELP",
        "Skok do p\u0159edchoz\u00ED relace",

        "KEY_JUMP_TO_SESSION",
        "P\u0159ej\u00EDt do relace %1",

        "KEY_KEYBOARD_FILES",
        "Soubory kl\u00E1vesnice (*.kmp)",

        "KEY_KEYBOARD_MAP_INVALID",
        "%1\nSoubor mapov\u00E1n\u00ED kl\u00E1vesnice nem\u00E1 platnou syntaxi. N\u00E1vrat do v\u00FDchoz\u00EDch nastaven\u00ED.",

        "KEY_KEYBOARD_SEQUENCE_CHECKING",
        "Kontrola posloupnosti kl\u00E1vesnice",

        "KEY_LAO_LANG",
        "Lao\u0161tina",

        "KEY_LAO_KEYBOARD",
        "Vrstva kl\u00E1vesnice lao\u0161tiny",

        "KEY_LAO_KEYBOARD_REMAP",
        "Vrstva kl\u00E1vesnice lao\u0161tiny",

        "KEY_LARGE_ICONS",
        "Velk\u00E9 ikony",

        "KEY_LAST_EXIT_VIEW",
        "Zobrazen\u00ED posledn\u00EDho ukon\u010Den\u00ED",

        "KEY_LINE",
        "Linka",

        "KEY_LINE_WRAP_STYLE",
        "Styl ozna\u010Den\u00ED \u0159\u00E1dku",

        "KEY_LINE_WRAP_STYLE_HELP",
        "Vyberte text s plnou v\u00FDb\u011Brovou oblast\u00ED zalamuj\u00EDc\u00ED na hranic\u00EDch \u0159\u00E1dku",

        "KEY_LIST_FOR_MULTIPLE_SESSIONS",
        "Vybrat profily nebo p\u0159\u00EDkazy pracovn\u00ED stanice",

        "KEY_LOGGING_LEVEL",
        "\u00DArove\u0148 protokolov\u00E1n\u00ED",

        "KEY_LONG_SESSION_ID",
        "Dlouh\u00E9 ID relace",

        "KEY_MAIN_MENU",
        "Nab\u00EDdka termin\u00E1lu",

        "KEY_MENU",
        "Nab\u00EDdka",

        "KEY_MENU_EXIT",
        "Konec",

        "KEY_MENU_GENERAL",
        "Obecn\u00E9...",

        "KEY_MENU_GENERAL_HELP",
        "Spravovat obecn\u00E9 p\u0159edvolby emul\u00E1toru",

        "KEY_MENU_HELP",
        "Zobrazit nebo skr\u00FDt pruh nab\u00EDdky",

        "KEY_MENU_LEVEL",
        "\u00DArove\u0148 nab\u00EDdky %1:",

        "KEY_MENUBAR_CUSTOMIZATION_UTILITY",
        "Obslu\u017En\u00FD program pro p\u0159izp\u016Fsoben\u00ED nab\u00EDdky",

        "KEY_MENUBAR_HAS_BEEN_CHANGED",
        "Nab\u00EDdka byla zm\u011Bn\u011Bna. Ulo\u017Eit zm\u011Bny?",

        "KEY_MENUBAR_OPEN_HELP",
        "Vyberte profil relace pro \u00FApravu",

        "KEY_MENUBAR_SAVE_HELP",
        "Ulo\u017Eit \u00FApravy pruhu nab\u00EDdky do aktu\u00E1ln\u00EDho profilu relace",

        "KEY_MENUBAR_SAVEAS_HELP",
        "Ulo\u017Eit \u00FApravy pruhu nab\u00EDdky do nov\u00E9ho profilu relace",

        "KEY_MENUBAR_TOOLBAR_MENU",
        "Zak\u00E1zat rozev\u00EDrac\u00ED nab\u00EDdku panelu n\u00E1stroj\u016F",

        "KEY_MIGRATION_BATCH_NO_CONVERT_WS",
        "\u017D\u00E1dn\u00E9 profily pracovn\u00EDch stanic odkazovan\u00E9 v tomto d\u00E1vkov\u00E9m souboru nebyly p\u0159evedeny dle uveden\u00E9 volby u\u017Eivatele.",

        "KEY_MIGRATION_BATCH_UNKNOWN",
        "Nezn\u00E1m\u00E1 syntaxe na \u0159\u00E1dku %1: %2",

        "KEY_MIGRATION_COLLISION",
        "B\u011Bhem p\u0159evodu do\u0161lo ke kolizi soubor\u016F a u\u017Eivatel zvolil zachovat existuj\u00EDc\u00ED soubor.",

        "KEY_MIGRATION_COMPLETE",
        "Migrace byla dokon\u010Dena",

        "KEY_MIGRATION_CORRUPT_BATCH",
        "Toto nen\u00ED platn\u00FD d\u00E1vkov\u00FD soubor (v\u00EDce relac\u00ED).",

        "KEY_MIGRATION_CORRUPT_KEYBOARD",
        "Toto nen\u00ED platn\u00FD soubor kl\u00E1vesnice.",

        "KEY_MIGRATION_CORRUPT_POPPAD",
        "Toto nen\u00ED platn\u00FD soubor pomocn\u00E9 kl\u00E1vesnice.",

        "KEY_MIGRATION_CORRUPT_TOOLBAR",
        "Toto nen\u00ED platn\u00FD soubor panelu n\u00E1stroj\u016F.",

        "KEY_MIGRATION_CORRUPT_WS",
        "Toto nen\u00ED platn\u00FD soubor profilu pracovn\u00ED stanice.",

        "KEY_MIGRATION_FILES",
        "Migrovan\u00E9 soubory",

        "KEY_MIGRATION_INFORMATION",
        "Informace",

        "KEY_MIGRATION_INVALID",
        "Polo\u017Eka byla vynech\u00E1na: funkce '%1' nen\u00ED v p\u0159evodu podporov\u00E1na",

        "KEY_MIGRATION_LEGEND",
        "Legenda: %1",

        "KEY_MIGRATION_MACRO",
        "Bylo zji\u0161t\u011Bno makro, makra v\u0161ak nelze automaticky p\u0159ev\u00E1d\u011Bt. Pou\u017Eijte pros\u00EDm obslu\u017En\u00FD program P\u0159ev\u00E9st makro.",

        "KEY_MIGRATION_NOT_EXIST",
        "Polo\u017Eka byla vynech\u00E1na: Vlastnost relace byla nastavena na toto um\u00EDst\u011Bn\u00ED souboru, kter\u00E9 v\u0161ak neexistuje",

        "KEY_MIGRATION_ORIGINAL",
        "P\u016Fvodn\u00ED soubor: %1",

        "KEY_MIGRATION_POPPAD_DEFAULT",
        "Polo\u017Eka byla vynech\u00E1na: Byl nalezen soubor pomocn\u00E9 kl\u00E1vesnice, ale nastaven\u00ED IBMDefaultPoppad=Y br\u00E1n\u00ED jeho p\u0159evodu",

        "KEY_MIGRATION_RESULTS",
        "V\u00FDsledky migrace",

        "KEY_MIGRATION_SUCCESS",
        "\u00DAsp\u011Bch",

        "KEY_MIGRATION_TOOLBAR_IMAGE",
        "Vlastn\u00ED obr\u00E1zek nelze p\u0159ev\u00E9st z d\u016Fvodu nekompatibility form\u00E1t\u016F BMP a GIF: %1",

        "KEY_MIGRATION_UNKNOWN",
        "Polo\u017Eka byla vynech\u00E1na: Pro funkci '%1' nelze nal\u00E9zt shodu",

        "KEY_MIGRATION_WS_ALREADY_EXISTS",
        "Polo\u017Eka byla vynech\u00E1na: Profil relace (*.hod) ji\u017E v tomto um\u00EDst\u011Bn\u00ED existuje",

        "KEY_MIGRATION_NONE_FOUND",
        "Nebyly nalezeny \u017E\u00E1dn\u00E9 soubory k migraci.",
        "KEY_MIGRATION_NOT_FOUND",
        "Soubor %1 nebyl nalezen.",
        "KEY_MIGRATION_CANT_MIGRATE",
        "%1 není soubor, který by bylo možné migrovat.",


        "KEY_MOUSE_WHEEL_CONTROL",
        "\u0158\u00EDzen\u00ED",

        "KEY_MOUSE_WHEEL_DOWN",
        "Kole\u010Dko dol\u016F",

        "KEY_MOUSE_WHEEL_NONE",
        "\u017D\u00E1dn\u00E9 kl\u00E1vesy",

        "KEY_MOUSE_WHEEL_SHIFT",
        "Shift",

        "KEY_MOUSE_WHEEL_UP",
        "Kole\u010Dko nahoru",

        "KEY_MULTIPLE_SESSIONS_FILE_NAME",
        "N\u00E1zev souboru v\u00EDce relac\u00ED:",

        "KEY_MULTIPLE_SESSIONS_FILE_ENTRIES",
        "Polo\u017Eky souboru v\u00EDce relac\u00ED",

        "KEY_MUTE",
        "Ztlumit",

        "KEY_MUTE_OFF_HELP",
        "Povoluje zvuky",

        "KEY_MUTE_ON_HELP",
        "Ztlum\u00ED v\u0161echny zvuky",

        "KEY_NAVIGATOR_FOR_I",
        "Navigator for i...",

        "KEY_NAVIGATOR_FOR_I_LABEL",
        "Nav for i",

        "KEY_NEVER",
        "Nikdy",

        "KEY_NEW_3270_DISPLAY_SESSION",
        "Nov\u00E1 relace obrazovky 3270",

        "KEY_NEW_3270_PRINTER_SESSION",
        "Nov\u00E1 relace tisk\u00E1rny 3270",

        "KEY_NEW_5250_DISPLAY_SESSION",
        "Nov\u00E1 relace obrazovky 5250",

        "KEY_NEW_5250_PRINTER_SESSION",
        "Nov\u00E1 relace tisk\u00E1rny 5250",

        "KEY_NEW_DISPLAY_SESSION",
        "Nov\u00E1 relace obrazovky",

        "KEY_NEW_FTP_SESSION",
        "Nov\u00E1 relace FTP",

        "KEY_NEW_HELP",
        "Vytvo\u0159en\u00ED nov\u00E9ho profilu s v\u00FDchoz\u00EDmi hodnotami",

        "KEY_NEW_MULTIPLE_SESSION",
        "Nov\u00FD soubor v\u00EDce relac\u00ED",

        "KEY_NEW_MULTIPLE_SESSIONS_TITLE",
        "Vytvo\u0159it nebo upravit soubor v\u00EDce relac\u00ED",

        "KEY_NEW_PRINTER_SESSION",
        "Nov\u00E1 relace tisk\u00E1rny",

        "KEY_NO_ACTION",
        "\u017D\u00E1dn\u00E1 akce",

        "KEY_NO_ACTIVE_SESSIONS_TO_CAPTURE",
        "Neexistuj\u00ED \u017E\u00E1dn\u00E9 aktivn\u00ED relace k zachycen\u00ED.",



        "KEY_NO_PRIVATE_KEY_ALIAS_FOUND",
        "Při pokusu přečíst alias soukromého klíče byla zjištěna chyba. Zopakujte prosím pokus po kontrole cesty k souboru úložiště klíčů a jeho alias soukromého klíče.",



        "KEY_NUMBER_OF_LINES_TO_DISPLAY",
        "Po\u010Det \u0159\u00E1dk\u016F OIA, kter\u00E9 se maj\u00ED zobrazit:",



        "KEY_OIA_FOCUS",
        "Textov\u00E1 oblast OIA: P\u0159epnout fokus",

        "KEY_OPEN_MULTIPLE_SESSIONS_FILE",
        "Otev\u0159\u00EDt soubor v\u00EDce relac\u00ED",

        "KEY_OPEN_OPTION_HELP",
        "V\u00FDb\u011Br profilu a otev\u0159en\u00ED relace",

        "KEY_OPEN_WORKSTATION_PROFILE",
        "Otev\u0159en\u00ED profilu pracovn\u00ED stanice",

        "KEY_OPEN_TOOLBAR",
        "Otev\u0159\u00EDt panel n\u00E1stroj\u016F...",

        "KEY_OUTPUT_DIRECTORY",
        "V\u00FDstupn\u00ED adres\u00E1\u0159",

        "KEY_OUTPUT_DIRECTORY_ADD",
        "P\u0159idat soubory, kter\u00E9 se maj\u00ED migrovat",

        "KEY_OUTPUT_DIRECTORY_SAME",
        "Stejn\u00FD jako zdrojov\u00FD adres\u00E1\u0159",

        "KEY_OUTPUT_DIRECTORY_SELECT",
        "Vybrat adres\u00E1\u0159",

        "KEY_OUTPUT_DIRECTORY_SM",
        "Ulo\u017Eit do adres\u00E1\u0159e spr\u00E1vce relac\u00ED",

        "KEY_PASTE_MOVE_CURSOR",
        "P\u0159esunout kurzor na konec vlo\u017Een\u00ED",

        "KEY_PASTE_MOVE_CURSOR_HELP",
        "Ozna\u010Dte, chcete-li p\u0159esunout kurzor tam, kde skon\u010Dilo vlo\u017Een\u00ED",

        "KEY_PDT_BASIC_LAOS",
        "Textov\u00FD re\u017Eim ASCII lao\u0161tiny",

        "KEY_PDT_BASIC_VIETNAM",
        "Textov\u00FD re\u017Eim ASCII vietnam\u0161tiny",

        "KEY_PDT_COMPILER",
        "Kompil\u00E1tor PDT...",

        "KEY_PDT_COMPILER_HELP",
        "Obslu\u017En\u00FD program pro p\u0159evod defini\u010Dn\u00EDho souboru tisk\u00E1ren (PDF) do souboru defini\u010Dn\u00EDch tabulek tisk\u00E1ren (PDT)",

        "KEY_PDT_COMPILER_TITLE",
        "Kompil\u00E1tor defini\u010Dn\u00EDch tabulek tisk\u00E1ren (PDT)",

        "KEY_PDT_DESCRIPTION",
        "Popis:",

        "KEY_PDT_ENCODING",
        "K\u00F3dov\u00E1n\u00ED:",

        "KEY_PDT_ENCODING_INVALID",
        "Zadan\u00E9 k\u00F3dov\u00E1n\u00ED je neplatn\u00E9",

        "KEY_PDT_FILES_CREATE",
        "Vytvo\u0159it uk\u00E1zky",

                                "KEY_PDT_FILES_CREATE_EXTRACT",
                                "Aby bylo mo\u017En\u00E9 vytvo\u0159it uk\u00E1zky PDF, je nutn\u00E9 extrahovat data z hlavn\u00EDho souboru JAR. Tento proces m\u016F\u017Ee dle provozu na s\u00EDti trvat i n\u011Bkolik minut.",

        "KEY_PDT_FILES_CREATE_HELP",
        "vytvo\u0159it uk\u00E1zkov\u00E9 defini\u010Dn\u00ED soubory tisk\u00E1ren",

        "KEY_PDT_FILES_CREATE_OVERWRITE",
        "Adres\u00E1\u0159 pro uk\u00E1zky PDF ji\u017E existuje. Chcete aktualizovat v\u0161echny uk\u00E1zkov\u00E9 soubory PDF od IBM?",

        "KEY_PDT_FILES_VIEW",
        "Zobrazit soubory",

        "KEY_PDT_FILES_VIEW_HELP",
        "Otev\u0159\u00EDt adres\u00E1\u0159 nativn\u00EDho syst\u00E9mu soubor\u016F, ve kter\u00E9m jsou ulo\u017Eeny soubory PDT",

        "KEY_PDT_INDEX",
        "Index:",

        "KEY_PDT_INDEX_CREATE_HELP",
        "Vytvo\u0159it nov\u00FD index PDT z pracovn\u00EDho souboru",

        "KEY_PDT_INDEX_GENERATE",
        "Generovat",

        "KEY_PDT_INDEX_GENERATE_HELP",
        "Generovat nov\u00FD index PDT pomoc\u00ED v\u00FDchoz\u00EDch popis\u016F",

        "KEY_PDT_INDEX_UPDATE",
        "Aktualizovat",

        "KEY_PDT_INDEX_UPDATE_HELP",
        "Aktualizovat aktu\u00E1ln\u00ED index PDT",

        "KEY_PDT_SELECT",
        "Vyberte soubor PDF:",

        "KEY_PLAYBACK",
        "P\u0159ehr\u00E1t",

        "KEY_PLAYBACK_CONFIGURATION",
        "Konfigurace",

        "KEY_PLAYBACK_EXIT",
        "Ukon\u010Dit p\u0159ehr\u00E1v\u00E1n\u00ED",

        "KEY_PLAYBACK_INPUTSTREAM",
        "Vstupn\u00ED proud (%1 bajt\u016F)",

        "KEY_PLAYBACK_LOG_VIEWER",
        "Prohl\u00ED\u017Ee\u010D protokolu",

        "KEY_PLAYBACK_LOG_VIEWER_ALL",
        "V\u0161e",

        "KEY_PLAYBACK_LOG_VIEWER_CASE",
        "Rozli\u0161ovat mal\u00E1 a velk\u00E1 p\u00EDsmena",

        "KEY_PLAYBACK_LOG_VIEWER_DATE",
        "Datum",

        "KEY_PLAYBACK_LOG_VIEWER_DESCRIPTION",
        "Popis",

        "KEY_PLAYBACK_LOG_VIEWER_DIRECTION",
        "Sm\u011Br",

        "KEY_PLAYBACK_LOG_VIEWER_FIND_FAIL",
        "Hledan\u00FD \u0159et\u011Bzec nelze nal\u00E9zt:\n%1",

        "KEY_PLAYBACK_LOG_VIEWER_HELP",
        "Obslu\u017En\u00FD program pro zobrazen\u00ED polo\u017Eek protokolu v p\u0159ehrateln\u00E9m souboru",

        "KEY_PLAYBACK_LOG_VIEWER_MENU",
        "Prohl\u00ED\u017Ee\u010D protokol\u016F...",

        "KEY_PLAYBACK_LOG_VIEWER_RECORD",
        "Z\u00E1znam",

        "KEY_PLAYBACK_LOG_VIEWER_SELECTED",
        "Vybran\u00E9 \u0159\u00E1dky",

        "KEY_PLAYBACK_LOG_VIEWER_TIME",
        "\u010Cas",

        "KEY_PLAYBACK_LOG_VIEWER_TYPE",
        "Typ",

        "KEY_PLAYBACK_LOG_VIEWER_WRAP",
        "Vyhledat zalomen\u00ED",

        "KEY_PLAYBACK_MENU_CASCADE",
        "Kask\u00E1dn\u00ED",

        "KEY_PLAYBACK_MENU_CASCADE_HELP",
        "Uspo\u0159\u00E1d\u00E1 okna tak, aby se v aktu\u00E1ln\u00ED po\u0159ad\u00ED p\u0159ekr\u00FDvala",

        "KEY_PLAYBACK_MENU_CLOSE",
        "Zav\u0159\u00EDt",

        "KEY_PLAYBACK_MENU_CLOSE_HELP",
        "Zav\u0159en\u00ED aktivn\u00EDho souboru protokolu",

        "KEY_PLAYBACK_MENU_CLOSEALL",
        "Zav\u0159\u00EDt v\u0161e",

        "KEY_PLAYBACK_MENU_CLOSEALL_HELP",
        "Zav\u0159en\u00ED v\u0161ech otev\u0159en\u00FDch oken",

        "KEY_PLAYBACK_MENU_EXIT",
        "Konec",

        "KEY_PLAYBACK_MENU_EXIT_HELP",
        "Ukon\u010Den\u00ED prohl\u00ED\u017Ee\u010De protokol\u016F",

        "KEY_PLAYBACK_MENU_FIND",
        "Vyhledat...",

        "KEY_PLAYBACK_MENU_FIND_HELP",
        "Vyhled\u00E1n\u00ED polo\u017Eek v aktivn\u00EDm souboru protokolu",

        "KEY_PLAYBACK_MENU_HORIZONTAL",
        "Uspo\u0159\u00E1dat vedle sebe",

        "KEY_PLAYBACK_MENU_HORIZONTAL_HELP",
        "Vodorovn\u00E9 uspo\u0159\u00E1d\u00E1n\u00ED oken vedle sebe bez p\u0159ekryt\u00ED",

        "KEY_PLAYBACK_MENU_OPEN",
        "Otev\u0159\u00EDt...",

        "KEY_PLAYBACK_MENU_OPEN_HELP",
        "Otev\u0159en\u00ED existuj\u00EDc\u00EDho souboru protokolu p\u0159ehr\u00E1v\u00E1n\u00ED",

        "KEY_PLAYBACK_MENU_PRINT",
        "Tisknout...",

        "KEY_PLAYBACK_MENU_PRINT_HELP",
        "Tisk aktivn\u00EDho souboru protokolu",

        "KEY_PLAYBACK_MENU_VERTICAL",
        "Uspo\u0159\u00E1dat pod sebou",

        "KEY_PLAYBACK_MENU_VERTICAL_HELP",
        "Svisl\u00E9 uspo\u0159\u00E1d\u00E1n\u00ED oken pod sebou bez p\u0159ekryt\u00ED",

        "KEY_PLAYBACK_NEXT_PACKET",
        "Dal\u0161\u00ED paket",

        "KEY_PLAYBACK_OPEN",
        "Otev\u0159\u00EDt p\u0159ehr\u00E1v\u00E1n\u00ED",

        "KEY_PLAYBACK_OUTPUTSTREAM",
        "V\u00FDstupn\u00ED proud (%1 bajt\u016F)",

        "KEY_PLAYBACK_PACKET",
        "Paket p\u0159ehr\u00E1van\u00ED #%1 z %2",

        "KEY_PLAYBACK_RECORD",
        "Zaznamenat p\u0159ehr\u00E1v\u00E1n\u00ED...",

        "KEY_PLAYBACK_RECORD_ACTIVE",
        "Z\u00E1znam p\u0159ehr\u00E1v\u00E1n\u00ED",

        "KEY_PLAYBACK_RECORD_END",
        "Chcete ulo\u017Eit pr\u00E1v\u011B zaznamenan\u00E9 p\u0159ehr\u00E1v\u00E1n\u00ED?",

        "KEY_PLAYBACK_RECORD_HELP",
        "Vstup do re\u017Eimu p\u0159ehr\u00E1v\u00E1n\u00ED, kde lze zaznamenat datov\u00FD proud komunikace",

        "KEY_PLAYBACK_RECORD_SAVE",
        "Ulo\u017Eit p\u0159ehr\u00E1v\u00E1n\u00ED",

        "KEY_PLAYBACK_RESTART",
        "Restartovat",

        "KEY_PLAYBACK_UTILITY",
        "P\u0159ehr\u00E1t...",

        "KEY_PLAYBACK_UTILITY_HELP",
        "Obslu\u017En\u00FD program pro p\u0159ehr\u00E1n\u00ED trasov\u00E1n\u00ED ulo\u017Een\u00E9 komunikace",

        "KEY_PLAYBACK_UTILITY_TITLE",
        "Obslu\u017En\u00FD program pro p\u0159ehr\u00E1v\u00E1n\u00ED",

        "KEY_POINTER",
        "Ukazatel",

        "KEY_POINTER_CROSSHAIR",
        "Nitkov\u00FD k\u0159\u00ED\u017E",

        "KEY_POINTER_DEFAULT",
        "V\u00FDchoz\u00ED",

        "KEY_POPPAD_FILES",
        "Soubory pomocn\u00E9 kl\u00E1vesnice (*.pmp)",

        "KEY_POPUP_COPY_TO_DESKTOP",
        "Kop\u00EDrovat na pracovn\u00ED plochu",

        "KEY_POPUP_COPY_TO_DESKTOP_HELP",
        "Kop\u00EDrovat vybran\u00E9 soubory na pracovn\u00ED plochu",

        "KEY_POPUP_DELETE_HELP",
        "Odstranit vybran\u00E9 profily",

        "KEY_POPUP_HIDE",
        "Skr\u00FDt",

        "KEY_POPUP_HIDE_HELP",
        "P\u0159i\u0159adit atribut skryt\u00E9ho souboru k vybran\u00FDm profil\u016Fm",

        "KEY_POPUP_MODIFY",
        "Upravit",

        "KEY_POPUP_MODIFY_HELP",
        "Upravit vybran\u00FD profil",

        "KEY_POPUP_START",
        "Spustit",

        "KEY_POPUP_START_HELP",
        "Spustit vybran\u00E9 profily v nov\u00FDch relac\u00EDch",

        "KEY_POPUP_UNHIDE",
        "Odkr\u00FDt",

        "KEY_POPUP_UNHIDE_HELP",
        "Odebrat atribut skryt\u00E9ho souboru z vybran\u00FDch profil\u016F",

        "KEY_PRINTER_OUTPUT",
        "Tiskov\u00FD v\u00FDstup",

        "KEY_PRINTER_OUTPUT_HELP",
        "Zobrazit soubory pro soub\u011B\u017En\u00FD tisk ve v\u00FDstupn\u00EDch front\u00E1ch",

        "KEY_PRINTER_SESSIONS",
        "Relace tisk\u00E1rny",

        "KEY_PRINTER_SESSIONS_HELP",
        "Zahrnout relace tisk\u00E1rny v seznamu nakonfigurovan\u00FDch relac\u00ED",

        "KEY_PROFILE_IS_NOT_VALID",
        "Profil je neplatn\u00FD",

        "KEY_PROFILE_IS_NOT_VALID_MSG",
        "N\u00E1sleduj\u00EDc\u00ED soubor nen\u00ED platn\u00FDm profilem WS, d\u00E1vky nebo HOD. Chcete p\u0159esto soubor zkop\u00EDrovat?",

        "KEY_PROFILE_MIGRATION",
        "Migrace profilu emul\u00E1toru 5250",

        "KEY_PROFILE_MIGRATION_ENCODINGS",
        "Jak\u00E9 k\u00F3dov\u00E1n\u00ED soubor\u016F by se m\u011Blo pou\u017E\u00EDt pro \u010Dten\u00ED souboru %1?",

        "KEY_PROFILE_MIGRATION_MENU",
        "Migrace profilu...",

        "KEY_PROFILE_MIGRATION_MENU_HELP",
        "P\u0159ev\u00E9st profily produktu Personal Communications do form\u00E1tu Host On-Demand",

        "KEY_PROMPT_ALWAYS",
        "Vyzvat ke jm\u00E9nu u\u017Eivatele a heslu poka\u017Ed\u00E9",

        "KEY_PROMPT_KERBEROS",
        "Pou\u017E\u00EDt ov\u011B\u0159en\u00ED Kerberos; nevyz\u00FDvat",

        "KEY_PROMPT_PASSWORD",
        "V\u00FDzva k zad\u00E1n\u00ED hesla",

        "KEY_PROMPT_SESSION",
        "Pou\u017E\u00EDt v\u00FDchoz\u00ED jm\u00E9no u\u017Eivatele pro v\u00FDzvu jednou za ka\u017Ed\u00FD syst\u00E9m",

        "KEY_PROTOCOL_ACS",
        "Pou\u017E\u00EDt nastaven\u00ED %1",

        "KEY_PROTOCOL_ACS_TELNET",
        "Telnet - Nezabezpe\u010Den\u00FD",

        "KEY_PROTOCOL_ACS_TELNET_SSL",
        "Telnet - TLS/SSL",

        "KEY_PUBLIC_KEY",
        "Ve\u0159ejn\u00FD kl\u00ED\u010D",

        "KEY_QUESTION",
        "Dotaz",

        "KEY_QUICK_CONNECT_HELP",
        "Zobrazit nebo skr\u00FDt panel rychl\u00E9ho p\u0159ipojen\u00ED",

        "KEY_READING_SMART_CARD",
        "\u010Cten\u00ED bezpe\u010Dnostn\u00EDho za\u0159\u00EDzen\u00ED",

        "KEY_RECONNECT",
        "P\u0159ihl\u00E1sit se",

        "KEY_RECONNECT_HELP",
        "Odpojit se od serveru a znovu nav\u00E1zat spojen\u00ED",

        "KEY_REFRESH",
        "Obnovit",

        "KEY_REFRESH_HELP",
        "Obnovit seznamy nakonfigurovan\u00FDch a aktivn\u00EDch relac\u00ED",

        "KEY_RESPONSE_CODE",
        "K\u00F3d odezvy: %1",

        "KEY_RESTART_REQUIRED",
        "Aby se v\u0161echny zm\u011Bny pou\u017Eily, bude po\u017Eadov\u00E1n restart aplikace.",

        "KEY_RESTART_REQUIRED_ACS",
        "MSGGEN046 - Aby se v\u0161echny zm\u011Bny pou\u017Eily, bude po\u017Eadov\u00E1n restart aplikace.\n\nPozn\u00E1mka: N\u00E1rodn\u00ED prost\u0159ed\u00ED a \u00farove\u0148 protokolov\u00E1n\u00ED se aktualizuje pro celou aplikaci.",

        "KEY_RESTORE",
        "Obnovit",

        "KEY_ROW_COLUMN_INDICATOR",
        "Indik\u00E1tor \u0159\u00E1dku/sloupce na oblasti OIA",

        "KEY_ROW_COLUMN_INDICATOR_OFF_HELP",
        "Indik\u00E1tor \u0159\u00E1dku/sloupce je odebr\u00E1n z grafick\u00E9 oblasti OIA",

        "KEY_ROW_COLUMN_INDICATOR_ON_HELP",
        "Indik\u00E1tor \u0159\u00E1dku/sloupce je zobrazen v grafick\u00E9 oblasti OIA",

        "KEY_RULE_LINE",
        "\u0158\u00E1dek m\u011B\u0159\u00EDtka",

        "KEY_RULE_LINE_OFF_HELP",
        "\u0158\u00E1dek m\u011B\u0159\u00EDtka je odebr\u00E1n z obrazovky emul\u00E1toru",

        "KEY_RULE_LINE_ON_HELP",
        "\u0158\u00E1dek m\u011B\u0159\u00EDtka je zobrazen na obrazovce emul\u00E1toru",

        "KEY_RULE_LINE_STYLE",
        "Styl",

        "KEY_RULE_LINE_STYLE_HELP",
        "Uv\u00E1d\u00ED, zda je \u0159\u00E1dek m\u011B\u0159\u00EDtka vodorovn\u00FDm \u0159\u00E1dkem, svisl\u00FDm \u0159\u00E1dkem nebo oboj\u00ED",

        "KEY_RUN_IFS_PLUGIN",
        "Integrovan\u00FD syst\u00E9m soubor\u016F",

        "KEY_RUN_IFS_PLUGIN_HELP",
        "Spustit modul plug-in pro zobrazen\u00ED soubor\u016F Integrovan\u00E9ho syst\u00E9mu soubor\u016F",

        "KEY_RUN_OTHER",
        "Spustit jinou...",

        "KEY_RUN_OTHER_HELP",
        "Otev\u0159en\u00ED jin\u00E9 relace s pou\u017Eit\u00EDm odli\u0161n\u00E9ho profilu",

        "KEY_RUN_SQL_SCRIPTS",
        "Spustit skripty SQL",

        "KEY_RUN_SQL_SCRIPTS_HELP",
        "Spou\u0161t\u011Bn\u00ED p\u0159\u00EDkaz\u016F SQL a CL",

        "KEY_RUN_THE_SAME_HELP",
        "Otev\u0159en\u00ED jin\u00E9 relace s pou\u017Eit\u00EDm aktu\u00E1ln\u00EDho profilu",

        "KEY_SAVE_AS_MULTIPLE_SESSIONS",
        "Ulo\u017Eit jako v\u00EDce relac\u00ED...",

        "KEY_SAVE_AS_MULTIPLE_SESSIONS_HELP",
        "Ulo\u017Eit v\u0161echny aktivn\u00ED relace v nov\u00E9m profilu v\u00EDce relac\u00ED",

        "KEY_SAVE_AS_OPTION_HELP",
        "Ulo\u017Een\u00ED profilu s nov\u00FDm n\u00E1zvem",

        "KEY_SAVE_DELETE_VIEW",
        "Ulo\u017Eit/odstranit zobrazen\u00ED...",

        "KEY_SAVE_DELETE_VIEW_HELP",
        "Nastaven\u00ED zobrazen\u00ED okna",

        "KEY_SAVE_HELP",
        "Ulo\u017Een\u00ED profilu pro aktu\u00E1ln\u00ED relaci",

        "KEY_SAVE_MULTIPLE_SESSIONS_FILE",
        "Ulo\u017Eit soubor v\u00EDce relac\u00ED",

        "KEY_SAVE_MULTIPLE_SESSIONS_MSG1",
        "Varov\u00E1n\u00ED: N\u00E1sleduj\u00EDc\u00ED aktivn\u00ED relace nemaj\u00ED ulo\u017Een\u00FD profil relace a nebudou zahrnuty jako sou\u010D\u00E1st souboru v\u00EDce relac\u00ED.",

                                "KEY_SAVE_MULTIPLE_SESSIONS_MSG2",
                                "Chcete-li zahrnout tyto relace, mus\u00EDte nejprve pro ka\u017Edou v\u00FD\u0161e uvedenou relaci vytvo\u0159it ulo\u017Een\u00FD profil (*.hod). Chcete-li ulo\u017Eit profil relace, klepn\u011Bte na tla\u010D\u00EDtko Storno, a potom pro ka\u017Edou relaci ve v\u00FD\u0161e uveden\u00E9m seznamu vyberte volby Soubor ->Ulo\u017Eit. Chcete-li pokra\u010Dovat bez zahrnut\u00ED t\u011Bchto relac\u00ED do souboru v\u00EDce relac\u00ED, klepn\u011Bte na tla\u010D\u00EDtko Pokra\u010Dovat.",

        "KEY_SAVE_OVERWRITE",
        "Soubor s t\u00EDmto n\u00E1zvem ji\u017E existuje. Chcete ho nahradit?",

        "KEY_SAVE_SETTINGS_ON_EXIT",
        "P\u0159i ukon\u010Den\u00ED ulo\u017Eit nastaven\u00ED",

        "KEY_SAVE_TOOLBAR_AS",
        "Ulo\u017Eit panel n\u00E1stroj\u016F jako...",

        "KEY_SAVE_VIEW",
        "Ulo\u017Eit zobrazen\u00ED",

        "KEY_SAVE_WORKSTATION_PROFILE",
        "Ulo\u017Eit profil pracovn\u00ED stanice",

        "KEY_ANY_SCREEN",
        "P\u0159ej\u00EDt na obrazovku...",

        "KEY_FIRST_SCREEN",
        "Prvn\u00ED obrazovka",

        "KEY_LAST_SCREEN",
        "Posledn\u00ED obrazovka",

        "KEY_SAVE_SCREENS_AS_TEXT",
        "Ulo\u017Eit obrazovky jako textov\u00FD soubor...",

        "KEY_SAVE_SCREENS_AS_TEXT_DIALOG",
        "Ulo\u017Eit obrazovky jako textov\u00FD soubor",

        "KEY_SCREEN_NUMBER",
        "\u010C\u00EDslo obrazovky",

        "KEY_SCREEN_HISTORY_MACRO_MSG",
        "Chcete-li spustit makro, pozastavte nebo odeberte historii obrazovek",

        "KEY_SCREEN_HISTORY_PAUSE",
        "Pozastavit",

        "KEY_SCREEN_HISTORY_PAUSE_TEXT",
        "Pozastavit shroma\u017E\u010Fov\u00E1n\u00ED obrazovek",

        "KEY_SCREEN_HISTORY_RESUME",
        "Pokra\u010Dovat",

        "KEY_SCREEN_HISTORY_RESUME_TEXT",
        "Pokra\u010Dovat ve shroma\u017E\u010Fov\u00E1n\u00ED obrazovek",

        "KEY_SCREEN_HISTORY_START_ARCHIVE",
        "Spustit archivaci",

        "KEY_SCREEN_HISTORY_START_ARCHIVE_TEXT",
        "Spustit ukl\u00E1d\u00E1n\u00ED obrazovek do um\u00EDst\u011Bn\u00ED archivu",

        "KEY_SCREEN_HISTORY_STOP_ARCHIVE",
        "Zastavit archivaci",

        "KEY_SCREEN_HISTORY_STOP_ARCHIVE_TEXT",
        "Zastavit ukl\u00E1d\u00E1n\u00ED obrazovek do um\u00EDst\u011Bn\u00ED archivu",

        "KEY_SCREEN_HISTORY_ARCHIVE",
        "Archiv historie obrazovek",

        "KEY_SCREEN_HISTORY_ARCHIVE_EMPTY",
        "Soubor archivu obrazovek je pr\u00E1zdn\u00FD.",

        "KEY_SCREEN_HISTORY_ARCHIVE_LABEL",
        "Archivn\u00ED obrazovka - ",

        "KEY_SCREEN_HISTORY_ARCHIVE_LOCATION",
        "Um\u00EDst\u011Bn\u00ED archivu historie obrazovek",

        "KEY_SCREEN_HISTORY_ARCHIVE_LOCATION_ERROR1",
        "N\u00E1sleduj\u00EDc\u00ED um\u00EDst\u011Bn\u00ED archivu historie obrazovek neexistuje a nemohlo b\u00FDt vytvo\u0159eno: ",

        "KEY_SCREEN_HISTORY_ARCHIVE_LOCATION_ERROR2",
        "P\u0159i spu\u0161t\u011Bn\u00ED archivace historie obrazovek nastala chyba. Obrazovky nebudou ulo\u017Eeny.",

        "KEY_SCREEN_HISTORY_ARCHIVE_N_DESC",
        "Nearchivovat historick\u00E9 obrazovky",

        "KEY_SCREEN_HISTORY_ARCHIVE_PKG_ERROR",
        "P\u0159i ukon\u010Den\u00ED archivace historie obrazovek nastala chyba. Obrazovky se mohly ztratit.",

        "KEY_SCREEN_HISTORY_ARCHIVE_PKG_SUCCESS",
        "Archiv historie obrazovek byl \u00FAsp\u011B\u0161n\u011B vytvo\u0159en: ",

        "KEY_SCREEN_HISTORY_ARCHIVE_READ_ERROR",
        "Soubor archivu obrazovek nelze p\u0159e\u010D\u00EDst.",

        "KEY_SCREEN_HISTORY_ARCHIVE_TITLE",
        "Archiv obrazovek",

        "KEY_SCREEN_HISTORY_ARCHIVE_VIEWER",
        "Prohl\u00ED\u017Ee\u010D archivu historie obrazovek",

        "KEY_SCREEN_HISTORY_ARCHIVE_VIEWER_TEXT",
        "Spustit prohl\u00ED\u017Ee\u010D archivu historie obrazovek",

        "KEY_SCREEN_HISTORY_ARCHIVE_Y_DESC",
        "Archivovat obrazovky historie do trval\u00E9ho um\u00EDst\u011Bn\u00ED",

        "KEY_SCREEN_HISTORY_MACRO_OVERRIDE",
        "Potla\u010Den\u00ED makra historie obrazovek",

        "KEY_SCREEN_HISTORY_MACRO_OVERRIDE_N",
        "Makra nejsou povolena, kdy\u017E je povolena historie obrazovek",

        "KEY_SCREEN_HISTORY_MACRO_OVERRIDE_Y",
        "Povolit spou\u0161t\u011Bn\u00ED maker, kdy\u017E je zapnuta historie obrazovek",

        "KEY_SCREEN_HISTORY_SELECTOR_DIALOG1",
        "Vybrat obrazovku ze seznamu",

        "KEY_SCREEN_HISTORY_SELECTOR_DIALOG2",
        "Vybrat n\u00E1zev souboru",

        "KEY_SCREEN_HISTORY_TEXT_FILE_ERROR",
        "P\u0159i z\u00E1pisu textov\u00E9ho souboru historie obrazovek do\u0161lo k chyb\u011B. ",

        "KEY_SCREEN_HISTORY_TEXT_FILE_SUCCESS",
        "Textov\u00FD soubor historie obrazovek byl \u00FAsp\u011B\u0161n\u011B vytvo\u0159en: ",

        "KEY_SCREEN_HISTORY_TYPE",
        "Typ historie obrazovek",

        "KEY_SCREEN_HISTORY_TYPE_HELP",
        "Ur\u010Duje typ historie obrazovky, kter\u00FD bude povolen",

        "KEY_SCREEN_HISTORY_TYPE_PERPETUAL",
        "Trval\u00FD",

        "KEY_SCREEN_HISTORY_TYPE_SIMPLE",
        "Z\u00E1kladn\u00ED text",

                                "KEY_SCREEN_HISTORY_TYPE_TRADITIONAL",
                                "Z\u00E1kladn\u00ED sn\u00EDmek obrazovky",

        "KEY_SEARCH_TEXT_HELP",
        "Zobrazit nebo skr\u00FDt panel hledan\u00E9ho textu",

        "KEY_SECURITY_DEVICE",
        "Bezpe\u010Dnostn\u00ED za\u0159\u00EDzen\u00ED",

        "KEY_SECURITY_DEVICE_REMOVAL",
        "Odpojit p\u0159i odebr\u00E1n\u00ED zabezpe\u010Dovac\u00EDho za\u0159\u00EDzen\u00ED",

        "KEY_SECURITY_DEVICE_NO_MSCAPI",
        "\u017D\u00E1dn\u00FD poskytovatel MS-CAPI nebyl nalezen. Chcete-li tuto podporu pou\u017E\u00EDt, mus\u00EDte aktualizovat soubor java.security v sad\u011B JDK.",

        "KEY_SECURITY_DEVICE_NO_CERTS",
        "V bezpe\u010Dnostn\u00EDm za\u0159\u00EDzen\u00ED nebyly nalezeny \u017E\u00E1dn\u00E9 certifik\u00E1ty, kter\u00E9 by bylo mo\u017En\u00E9 pou\u017E\u00EDt pro ov\u011B\u0159en\u00ED klienta.",

        "KEY_SECURITY_ENCRYPTION_LEVEL",
        "\u00DArove\u0148 \u0161ifrov\u00E1n\u00ED zabezpe\u010Den\u00ED",

        "KEY_SELECT_DISPLAY_FONT",
        "V\u00FDb\u011Br p\u00EDsma obrazovky",

        "KEY_SELECT_KEYSTORE_TITLE",
        "Vybrat soubor \u00FAlo\u017Ei\u0161t\u011B kl\u00ED\u010D\u016F",

        "KEY_SELECT_VIEW",
        "Vybrat zobrazen\u00ED",

        "KEY_SELECT_VIEW_TITLE",
        "Vybrat zobrazen\u00ED",

        "KEY_SELECTED_FILE_ALREADY_EXISTS",
        "Vybran\u00FD soubor ji\u017E existuje. Soubor nebyl vytvo\u0159en.",

        "KEY_SELECTED_FILE_IS_DIRECTORY",
        "Vybran\u00FD soubor je adres\u00E1\u0159. Soubor nebyl vytvo\u0159en.",

        "KEY_SESSION_DIMENSIONS",
        "Rozm\u011Bry relace",

        "KEY_SESSION_MANAGER",
        "Spr\u00E1vce relac\u00ED",

        "KEY_SESSION_MANAGER_HELP",
        "P\u0159in\u00E9st spr\u00E1vce relac\u00ED do p\u0159edn\u00EDho zam\u011B\u0159en\u00ED",

        "KEY_SESSION_PROFILE",
        "Profil relace",

        "KEY_SESSION_PROFILE_UNKNOWN",
        "Bez n\u00E1zvu",

        "KEY_SESSION_START_SUCCESS",
        "%1 - Relace byla \u00FAsp\u011B\u0161n\u011B spu\u0161t\u011Bna",

        "KEY_SESSION_TOTALS",
        "Souhrny relace - Displej: %1, Tisk\u00E1rna: %2, D\u00E1vka: %3",

        "KEY_SESSION_TYPE",
        "Typ relace",

        "KEY_SET_COLUMN_WIDTH",
        "Nastavit \u0161\u00ED\u0159ku sloupce",

        "KEY_SET_DEFAULT_PROFILE",
        "Nastavit jako v\u00FDchoz\u00ED profil",

        "KEY_SET_DEFAULT_PROFILE_HELP",
        "Nastavit aktu\u00E1ln\u00ED profil jako v\u00FDchoz\u00ED konfiguraci pro nov\u00E9 profily",

                                "KEY_SET_DEFAULT_PROFILE_QUESTION",
                                "V\u00FDchoz\u00ED profil je v\u017Edy pou\u017Eit p\u0159i konfiguraci nov\u00FDch profil\u016F relac\u00ED.\nJste si jisti, \u017Ee chcete p\u0159epsat v\u00FDchoz\u00ED profil, aby odpov\u00EDdal vlastnostem aktu\u00E1ln\u00ED relace emul\u00E1toru?",

        "KEY_SETUP_PRINTERS",
        "Nastavit tisk\u00E1rny",

        "KEY_SHAPE",
        "Tvar",

        "KEY_SHORT_SESSION_ID",
        "Kr\u00E1tk\u00E9 ID relace",

        "KEY_SHOW_NONCOMPOSED_CURSOR",
        "Zobrazit neskl\u00E1dan\u00FD kurzor",

        "KEY_SHOW_TAB_LIST",
        "Zobrazit seznam karet",

        "KEY_SIGNATURE_ALGORITHM",
        "Algoritmus podpisu",

        "KEY_SHOW_VIEW",
        "Zobrazit pohled %1",

        "KEY_SLP_SERVER_NAME",
        "N\u00E1zev serveru (SLP)",

        "KEY_SLP_SERVER_NAME_INCORRECT",
        "N\u00E1zev serveru (SLP) %1 je nespr\u00E1vn\u00FD. Zadejte pros\u00EDm jinou polo\u017Eku.",

        "KEY_SMALL_ICONS",
        "Mal\u00E9 ikony",

        "KEY_SO_SI_GENERATE",
        "Generovat SO/SI",

        "KEY_SOUND",
        "Zvuk",

        "KEY_SOUND_ALARM",
        "V\u00FDstraha",

        "KEY_SOUND_CLICKER_ERROR",
        "Chybov\u00E9 klepnut\u00ED",

        "KEY_SOUND_CLICKER_NORMAL",
        "Norm\u00E1ln\u00ED klepnut\u00ED",

        "KEY_SOUND_CONNECT",
        "P\u0159ipojen\u00ED dokon\u010Deno",

        "KEY_SOUND_DISCONNECT",
        "Odpojen\u00ED dokon\u010Deno",

        "KEY_SOUND_PASTE_INCOMPLETE",
        "Vlo\u017Een\u00ED nedokon\u010Deno",

        "KEY_SOUNDS_DOT",
        "Zvuky:",

        "KEY_START",
        "Spustit",

        "KEY_STOP",
        "Zastavit",

        "KEY_SWITCH_KEYBOARD_LAYER",
        "P\u0159epnout vrstvu kl\u00E1vesnice",

        "KEY_TABS_ALWAYS_DISPLAY_TAB_BAR",
        "V\u017Edy zobrazit li\u0161tu karet",

        "KEY_TABS_APPEARANCE",
        "Vzhled karty...",

        "KEY_TABS_APPEARANCE_ACTIVE",
        "Vzhled aktivn\u00ED karty",

        "KEY_TABS_APPEARANCE_APPLY_TO_ALL",
        "Pou\u017E\u00EDt na v\u0161echny",

        "KEY_TABS_APPEARANCE_DEFAULT",
        "Vzhled neaktivn\u00ED karty",

        "KEY_TABS_APPEARANCE_HELP",
        "Nastaven\u00ED voleb vzhledu karet",

        "KEY_TABS_APPEARANCE_NO_LIMIT",
        "Bez omezen\u00ED",

        "KEY_TABS_APPEARANCE_TITLE",
        "Vzhled karty",

        "KEY_TABS_APPEARANCE_TAB_WIDTH",
        "Maxim\u00E1ln\u00ED d\u00E9lka nadpisu karty",

        "KEY_TABS_CLOSE_TAB",
        "Zav\u0159\u00EDt kartu",

        "KEY_TABS_CLOSE_TAB_HELP",
        "Zav\u0159\u00EDt aktu\u00E1ln\u00ED kartu",

        "KEY_TABS_CLOSE_TABS_OTHER",
        "Zav\u0159\u00EDt ostatn\u00ED karty",

        "KEY_TABS_CLOSE_TABS_OTHER_HELP",
        "Zav\u0159\u00EDt v\u0161echny karty s v\u00FDjimkou aktu\u00E1ln\u00ED karty",

        "KEY_TABS_CLOSE_TABS_RIGHT",
        "Zav\u0159\u00EDt n\u00E1sleduj\u00EDc\u00ED karty",

        "KEY_TABS_CLOSE_TABS_RIGHT_HELP",
        "Zav\u0159\u00EDt v\u0161echny karty po\u017Eadovan\u00E9 po aktu\u00E1ln\u00ED karty",

        "KEY_TABS_CLOSE_WARNING",
        "Odeslat varov\u00E1n\u00ED p\u0159i zav\u00EDr\u00E1n\u00ED v\u00EDce karet",

        "KEY_TABS_CLOSE_WARNING_MSG1",
        "Po\u017E\u00E1dali jste o zav\u0159en\u00ED t\u00E9to skupiny karet a jej\u00EDch %1 karet.",

        "KEY_TABS_CLOSE_WARNING_MSG2",
        "Opravdu chcete pokra\u010Dovat?",

        "KEY_TABS_CLOSE_WARNING_MSG3",
        "Ji\u017E se nedotazovat",

        "KEY_TABS_GROUP_TITLE",
        "Skupina karet %1",

        "KEY_TABS_MENU",
        "Karta",

        "KEY_TABS_AUTO_HIDE",
        "Automaticky skr\u00FDvat li\u0161tu karet",

        "KEY_TABS_AUTO_HIDE_SLIDE",
        "P\u0159i zobrazen\u00ED nebo skryt\u00ED pruhu karet pou\u017Eijte posouv\u00E1n\u00ED",

        "KEY_TABS_NO_LOAD_UNTIL_SELECTION",
        "Nespou\u0161t\u011Bt relace karty, dokud nen\u00ED vybr\u00E1na karta",

        "KEY_TABS_NEW_TAB",
        "Nov\u00E1 karta",

        "KEY_TABS_NEW_TAB_HELP",
        "Vytvo\u0159it novou kartu",

        "KEY_TABS_NEW_TAB_ACTION",
        "Akce nov\u00E9 karty",

        "KEY_TABS_NEW_TAB_ACTION_HIDE",
        "Zak\u00E1zat a skr\u00FDt",

        "KEY_TABS_NEW_TAB_ACTION_SESSION",
        "Nov\u00E1 relace",

        "KEY_TABS_NEXT",
        "Dal\u0161\u00ED karta",

        "KEY_TABS_NEXT_HELP",
        "P\u0159esunout na dal\u0161\u00ED kartu v t\u00E9to skupin\u011B karet",

        "KEY_TABS_OPEN_IN_NEW_TAB",
        "Otev\u0159\u00EDt nov\u00E9 relace v nov\u00E9 kart\u011B",

        "KEY_TABS_PLACEMENT",
        "Um\u00EDst\u011Bn\u00ED karty",

        "KEY_TABS_PLACEMENT_TOP",
        "Horn\u00ED",

        "KEY_TABS_PLACEMENT_BOTTOM",
        "Doln\u00ED",

        "KEY_TABS_PREVIOUS",
        "P\u0159edchoz\u00ED karta",

        "KEY_TABS_PREVIOUS_HELP",
        "P\u0159esunout na p\u0159edchoz\u00ED kartu v t\u00E9to skupin\u011B karet",

        "KEY_TABS_RESTORE_WINDOW",
        "Odpojit kartu",

        "KEY_TABS_RESTORE_WINDOW_HELP",
        "Odpojit aktu\u00E1ln\u00ED kartu do vlastn\u00EDho okna",

        "KEY_TABS_SETUP_MENU",
        "Nastaven\u00ED karet...",

        "KEY_TABS_SETUP_MENU_HELP",
        "Spravovat chov\u00E1n\u00ED karet pro v\u0161echny relace",

        "KEY_TABS_SWITCH_TO_NEW_TAB",
        "P\u0159i vytvo\u0159en\u00ED p\u0159epnout na novou kartu",

        "KEY_TABS_TAB_TITLE",
        "Ovl\u00E1dac\u00ED prvky karty",

        "KEY_TABS_TASKBAR_PREVIEWS",
        "Zobrazit ka\u017Edou relaci karty v hlavn\u00EDm panelu",

        "KEY_TABS_TITLE",
        "Nastaven\u00ED karet",

                                "KEY_TABS_UNDO_CLOSE_TAB",
                                "Vr\u00E1tit zp\u011Bt zav\u0159en\u00ED karty",

        "KEY_TABS_UNDO_CLOSE_TAB_HELP",
        "Obnovit posledn\u00ED zav\u0159enou kartu",

        "KEY_TEST",
        "Testov\u00E1n\u00ED",

        "KEY_TIMEOUT_ACTION",
        "Akce, kter\u00E1 se m\u00E1 prov\u00E9st p\u0159i vypr\u0161en\u00ED \u010Dasov\u00E9ho limitu:",

        "KEY_TIMEOUT_ACTION_ABORT",
        "P\u0159ed\u010Dasn\u011B ukon\u010Dit",

        "KEY_TIMEOUT_ACTION_CONTINUE",
        "Pokra\u010Dovat",

        "KEY_TOOLBAR_FILES",
        "Soubory panelu n\u00E1stroj\u016F (*.bar)",

        "KEY_TOOLS_MENU",
        "N\u00E1stroje",

        "KEY_TRACE_ENABLE",
        "Povolit trasov\u00E1n\u00ED:",

        "KEY_TRACE_FACILITY_TITLE",
        "Slu\u017Eba trasov\u00E1n\u00ED",

        "KEY_TRACE_LEVEL",
        "\u00DArove\u0148 trasov\u00E1n\u00ED:",

        "KEY_TRACE_LOG",
        "Protokol trasov\u00E1n\u00ED",

        "KEY_TRACE_MAX_ENTRIES",
        "Maxim\u00E1ln\u00ED po\u010Det polo\u017Eek trasov\u00E1n\u00ED:",

        "KEY_TRACE_SAVE_TITLE",
        "Ulo\u017Eit protokol trasov\u00E1n\u00ED",

        "KEY_TRANSFER_DEFAULTS",
        "P\u0159enos...",

        "KEY_TRANSFER_DEFAULTS_HELP",
        "P\u0159enos nastaven\u00ED soubor\u016F nebo dat",

        "KEY_TRANSFER_FILES",
        "P\u0159enos hostitele...",

        "KEY_TRANSFER_FILES_HELP",
        "P\u0159enos soubor\u016F nebo dat z nebo do hostitele",

        "KEY_TRANSLATION_CONFIG_OPTIONS_HELP",
        "Konfigura\u010Dn\u00ED objekt p\u0159evodn\u00ED tabulky je ulo\u017Een v profilu relace",

        "KEY_TRANSLATION_FILE_OPTIONS",
        "Volby pro soubor p\u0159evodn\u00ED tabulky",

        "KEY_TRANSLATION_FILE_OPTIONS_HELP",
        "Konfigura\u010Dn\u00ED objekt p\u0159evodn\u00ED tabulky je ulo\u017Een v souboru",

        "KEY_TRANSLATION_FILE_OPTIONS_NOTE",
        "V\u0161imn\u011Bte si, \u017Ee se toto okno otev\u0159e p\u0159i v\u00FDb\u011Bru aktu\u00E1ln\u00ED p\u0159evodn\u00ED tabulky",

        "KEY_TRANSLATION_TABLE",
        "P\u0159evodn\u00ED tabulka",

        "KEY_TRANSLATION_TABLE_ADD_ENTRY",
        "P\u0159idat novou polo\u017Eku...",

        "KEY_TRANSLATION_TABLE_ALTERED",
        "Zm\u011Bn\u011Bn\u00E1 hodnota",

        "KEY_TRANSLATION_TABLE_DELETE_ENTRY",
        "Odstranit vybranou polo\u017Eku",

        "KEY_TRANSLATION_TABLE_DISPLAY",
        "Obrazovka SBCS",

        "KEY_TRANSLATION_TABLE_DISPLAY_DBCS",
        "Obrazovka DBCS",

        "KEY_TRANSLATION_TABLE_DOWNLOAD",
        "St\u00E1hnout",

        "KEY_TRANSLATION_TABLE_EDIT_ENTRY",
        "Upravit vybranou polo\u017Eku...",

        "KEY_TRANSLATION_TABLE_INVALID_VALUE",
        "'%1' mus\u00ED b\u00FDt v rozsahu 0x00 - 0xFFFF",

        "KEY_TRANSLATION_TABLE_KEYBOARD",
        "Kl\u00E1vesnice SBCS",

        "KEY_TRANSLATION_TABLE_KEYBOARD_DBCS",
        "Kl\u00E1vesnice DBCS",

        "KEY_TRANSLATION_TABLE_MENU",
        "P\u0159evodn\u00ED tabulka...",

        "KEY_TRANSLATION_TABLE_MENU_HELP",
        "Vytvo\u0159it a upravit p\u0159evodn\u00ED tabulku",

        "KEY_TRANSLATION_TABLE_NORMAL",
        "Nezm\u011Bn\u011Bn\u00E1 hodnota",

        "KEY_TRANSLATION_TABLE_TYPE",
        "Typ",

        "KEY_TRANSLATION_TABLE_UPLOAD",
        "Odeslat",

            "KEY_TRUNCATE_CHARACTERS",
            "O\u0159\u00EDznout znaky",
            "KEY_TRUNCATE_CHARACTERS_BEGINNING",
            "Začátek",
            "KEY_TRUNCATE_CHARACTERS_ENDING",
            "Ukon\u010Duje se",

        "KEY_UDC_DEFAULT_MAPPING",
        "V\u00FDchoz\u00ED mapov\u00E1n\u00ED",

        "KEY_UDC_CHANGE_CONFIRM",
        "Zm\u011Bna %1 na %2 zp\u016Fsob\u00ED zm\u011Bnu %3 na nic. Pokra\u010Dovat?",

        "KEY_UDC_CODE",
        "K\u00F3d",

        "KEY_UDC_MAPPING_EDITOR_DELETE",
        "Odstranit...",

        "KEY_UDC_MAPPING_EDITOR_DELETE_HELP",
        "Odstranit p\u0159evodn\u00ED tabulky z indexu UDC",

        "KEY_UDC_MAPPING_EDITOR_EDIT",
        "Editor UDC",

        "KEY_UDC_MAPPING_EDITOR_MENU",
        "Editor mapov\u00E1n\u00ED UDC...",

        "KEY_UDC_MAPPING_EDITOR_MENU_HELP",
        "Spustit editor mapov\u00E1n\u00ED u\u017Eivatelsky definovan\u00FDch znak\u016F",

        "KEY_UDC_MENU_EXIT_HELP",
        "Zav\u0159\u00EDt editor",

        "KEY_UDC_MENU_NEW_HELP",
        "Vytvo\u0159it novou tabulku mapov\u00E1n\u00ED pomoc\u00ED p\u0159edvoleb mezi znakov\u00FDmi pozicemi hostitele a lok\u00e1ln\u00edmi znakov\u00FDmi pozicemi",

        "KEY_UDC_MENU_OPEN_HELP",
        "Vybrat ulo\u017Eenou tabulku mapov\u00E1n\u00ED a otev\u0159\u00EDt ji pro \u00fapravy",

        "KEY_UDC_MENU_SAVE_HELP",
        "Ulo\u017Eit aktu\u00E1ln\u00ED tabulku mapov\u00E1n\u00ED s p\u016Fvodn\u00EDm n\u00E1zvem souboru",

        "KEY_UDC_MENU_SAVEAS_HELP",
        "Ulo\u017Eit aktu\u00E1ln\u00ED tabulku mapov\u00E1n\u00ED s nov\u00FDm n\u00E1zvem souboru",

        "KEY_UDC_MENU_SEARCH_HAN_HELP",
        "Vyhledat specifick\u00E9 mapov\u00E1n\u00ED k\u00F3du Han hostitele",

        "KEY_UDC_MENU_SEARCH_HOST_HELP",
        "Vyhledat specifick\u00E9 mapov\u00E1n\u00ED k\u00F3du hostitele",

        "KEY_UDC_MENU_SEARCH_JIS_HELP",
        "Vyhledat specifick\u00E9 mapov\u00E1n\u00ED k\u00F3du JIS",

        "KEY_UDC_MENU_SEARCH_LOCAL_HELP",
        "Vyhledat specifick\u00E9 mapov\u00E1n\u00ED lok\u00e1ln\u00edho k\u00F3du",

        "KEY_UDC_MENU_VIEW_HCP_HELP",
        "Vybrat k\u00F3dovou str\u00E1nku hostitele pro tuto tabulku mapov\u00E1n\u00ED",

        "KEY_UNICODE_ENFORCE_LENGTH",
        "Ochr\u00E1nit d\u00E9lku pole Unicode",

        "KEY_UNICODE_ENFORCE_LENGTH_Y",
        "Ujist\u011Bte se, \u017Ee \u017E\u00E1dn\u00E1 data nelze zadat mimo definovan\u00E9 d\u00E9lky pole Unicode",

        "KEY_UNICODE_ENFORCE_LENGTH_N",
        "V pol\u00EDch Unicode nen\u00ED vynucena ochrana dat",

        "KEY_UNICODE_OPTIONS",
        "Volby k\u00F3du Unicode",

        "KEY_UNTITLED",
        "[Bez n\u00E1zvu]",

        "KEY_UPDATE_ALARM",
        "Aktualizovat alarm",

        "KEY_UPDATE_ALARM_OFF_HELP",
        "Negeneruje zvuk p\u0159i aktualizaci obrazovky neaktivn\u00EDho okna pracovn\u00ED stanice",

        "KEY_UPDATE_ALARM_ON_HELP",
        "Generuje zvuk p\u0159i aktualizaci obrazovky neaktivn\u00EDho okna pracovn\u00ED stanice",

        "KEY_USE_HPT",
        "Pou\u017E\u00EDt HPT",

        "KEY_USE_HPT_N_DESC",
        "Nepou\u017E\u00EDvat transformaci hostitelsk\u00E9ho tisku na stran\u011B serveru",

        "KEY_USE_HPT_Y_DESC",
        "Ulo\u017Eit transformaci hostitelsk\u00E9ho tisku na stran\u011B serveru",

        "KEY_USE_JPS",
        "Pou\u017E\u00EDt slu\u017Ebu tisku jazyka Java",

                                "KEY_USE_SOLID_TRIM_RECTANGLE",
                                "Pou\u017E\u00EDt plnou v\u00FDb\u011Brovou oblast",

                                "KEY_USE_SOLID_TRIM_RECTANGLE_HELP",
                                "Tuto volbu za\u0161krtn\u011Bte, chcete-li, aby se oblast o\u0159\u00EDznut\u00ED objevila jako pln\u00FD r\u00E1me\u010Dek",

        "KEY_VALID_FROM",
        "Platn\u00FD od",

        "KEY_VALID_TO",
        "Platn\u00FD do",

                                "KEY_VALIDATING",
                                "Ov\u011B\u0159ov\u00E1n\u00ED pov\u011B\u0159en\u00ED syst\u00E9mu...",

        "KEY_VALIDATING_ALREADY_DONE",
        "Pov\u011B\u0159en\u00ED syst\u00E9mu ji\u017E byla z\u00EDsk\u00E1na",

        "KEY_VALIDATING_FAILED",
        "Ov\u011B\u0159en\u00ED pov\u011B\u0159en\u00ED syst\u00E9mu se nezda\u0159ilo",

        "KEY_VALIDATING_SUCCESS",
        "Pov\u011B\u0159en\u00ED syst\u00E9mu byla z\u00EDsk\u00E1na",

        "KEY_VERSION",
        "Verze",

        "KEY_VERTICAL",
        "Svisl\u00E1",

        "KEY_VIETNAMESE",
        "Vietnam\u0161tina",

        "KEY_VIETNAMESE_EURO",
        "Vietnam Euro",

        "KEY_VIETNAMESE_KEYBOARD",
        "Vrstva kl\u00E1vesnice vietnam\u0161tiny",

        "KEY_VIETNAMESE_KEYBOARD_REMAP",
        "Vrstva kl\u00E1vesnice vietnam\u0161tiny",

        "KEY_VIEW_FILE",
        "Zobrazit soubor",

        "KEY_VIEW_SELECTED_FILE",
        "Zobrazit obsah vybran\u00E9ho souboru",

        "KEY_VIEW_SETUP",
        "Nastaven\u00ED zobrazen\u00ED",

        "KEY_VIEWING",
        "Zobrazen\u00ED",

        "KEY_WATERMARK_CUSTOM_HEIGHT",
        "V\u00FD\u0161ka",

        "KEY_WATERMARK_CUSTOM_HORIZONTAL",
        "Vodorovn\u00E1",

        "KEY_WATERMARK_CUSTOM_VERTICAL",
        "Svisl\u00E1",

        "KEY_WATERMARK_CUSTOM_WIDTH",
        "\u0160\u00ED\u0159ka",

        "KEY_WATERMARK_DISPLAY_TEXT_COLOR",
        "Barva zobrazovan\u00E9ho textu",

        "KEY_WATERMARK_IMAGE",
        "Obr\u00E1zek",

        "KEY_WATERMARK_IMAGE_LOCATION",
        "Um\u00EDst\u011Bn\u00ED obr\u00E1zku",

        "KEY_WATERMARK_IMAGE_NOT_FOUND",
        "Obr\u00E1zek vodoznaku nebyl na\u010Dten. Bu\u010F soubor obr\u00E1zku neexistuje, nebo ho nelze p\u0159e\u010D\u00EDst.\n\n%1",

        "KEY_WATERMARK_MENU",
        "Vodoznak...",

        "KEY_WATERMARK_MENU_HELP",
        "Volby nastaven\u00ED vodoznaku",

        "KEY_WATERMARK_PADDING_HORIZONTAL",
        "Vodorovn\u00E1 v\u00FDpl\u0148",

        "KEY_WATERMARK_PADDING_VERTICAL",
        "Svisl\u00E1 v\u00FDpl\u0148",

        "KEY_WATERMARK_POSITION",
        "Um\u00EDst\u011Bn\u00ED",

        "KEY_WATERMARK_POSITION_CENTER",
        "St\u0159ed",

        "KEY_WATERMARK_POSITION_CUSTOM",
        "Vlastn\u00ED um\u00EDst\u011Bn\u00ED",

        "KEY_WATERMARK_POSITION_TILE",
        "Uspo\u0159\u00E1dat vedle sebe",

        "KEY_WATERMARK_POSITION_STRETCH",
        "Rozt\u00E1hnout",

        "KEY_WATERMARK_SHOW",
        "Zobrazit vodoznak",

        "KEY_WATERMARK_TEXT",
        "Text",

        "KEY_WATERMARK_TYPE",
        "Typ vodoznaku",

        "KEY_WINDOW",
        "Okno",

        "KEY_WINDOW_SETUP",
        "Nastaven\u00ED okna...",

        "KEY_WINDOW_SETUP_HELP",
        "Nastaven\u00ED voleb vzhledu okna",

        "KEY_WINDOW_SETUP_TITLE",
        "Nastaven\u00ED okna",

        "KEY_WINDOW_TITLE",
        "Titulek okna",

    };

  /**
   * Two-column table built from resourcesTemp by the static block and handed out by getContents.
   * It has no initializer of its own, so it holds null only until that block runs during class
   * initialization. Because the static block comes after resourcesTemp in the source,
   * resourcesTemp is already filled when the block reads it.
   */
  static private Object resources[][];

  // Pair up the flat key/value list into the form getContents() returns.
  static
    {
      // Number of key/text pairs, found by integer division. An even length gives an exact count.
      // With an odd length the last lone element would be dropped silently: a length of 7 gives 3
      // pairs and ignores index 6.
      int iSize = resourcesTemp.length / 2;
      // Allocates only the outer array; each of its iSize slots stays null until the loop fills
      // it, so the loop has to cover every index from 0 to iSize - 1.
      resources = new Object[iSize][];
      // One pass per pair. The index stops before iSize, so the highest index read below is 2 *
      // (iSize - 1) + 1, which is always within resourcesTemp.
      for (int i = 0; i < iSize; i++)
        {
          // A new two-element row for each pair, so no row is shared between keys and each entry
          // keeps its own key and text.
          Object resource[] = new Object[2];
          // The key comes from the even index 2 * i. For i = 0 that is index 0, "ACS0010"; for i =
          // 2 it is index 4, "ACS0021".
          resource[0] = resourcesTemp[i * 2];
          // The text comes from the odd index right after its key. For i = 1 that is index 3, the
          // message that follows "ACS0020".
          resource[1] = resourcesTemp[i * 2 + 1];
          // Stores the finished row at the same position as its pair number, so the table keeps
          // the order of the source list. Lookups go through ListResourceBundle's own map by key,
          // so that order does not affect what they find.
          resources[i] = resource;
        }
    }
}
