/*
 * Supplies Polish-language description strings for a set of string keys through the standard
 * ResourceBundle mechanism. The keys and texts are written as one flat list in which each key is
 * followed by its text, and a static initializer regroups that list into the two-element rows that
 * ListResourceBundle expects. getContents then hands this prebuilt table to the ListResourceBundle
 * base class, which reads it when a lookup first needs it and answers getString, getObject and
 * getKeys from the map it builds. The table is built once when the class is initialized, so every
 * instance shares the same rows and nothing is recomputed for each lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks a ListResourceBundle subclass by joining the requested base name
 * with a locale suffix and loading that class by reflection. A key this class lacks is looked up
 * in the parent bundle chain, and a key that no bundle in the chain holds ends in
 * MissingResourceException. That reflective loading needs a public no-argument constructor, which
 * the implicit default constructor provides here. Adding only constructors that take parameters
 * would stop getBundle from creating the class, and lookups would then fall back to other
 * candidate bundles.
 */
public class bean_pl extends ListResourceBundle
{
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so every bundle instance reads the
        // same rows. The array is already filled here because class initialization, including the
        // static block below, finishes before any instance method of this class can run.
        return resources;
    }

    /**
     * Row form of the table, with one Object[2] per key. It has no initializer and stays null
     * until the static block assigns it during class initialization, which is always before any
     * caller can reach getContents.
     */
    private static Object[][] resources;

    /**
     * Flat source list: even positions hold keys and the position after each key holds its text,
     * so 0 pairs with 1, 2 pairs with 3, and so on. The order of the pairs does not affect lookup
     * because the base class loads them into a map, but adjacency does. Inserting or deleting a
     * single string shifts every later element by one, which turns texts into keys and keys into
     * texts with no compile error. Non-ASCII letters are written as backslash-u escapes, which the
     * compiler translates before parsing, so the source stays ASCII while the runtime strings hold
     * the accented characters.
     */
    private static final Object[] resourcesTemp = {
        "KEY_SS_PROXY_SERVER_PORT",
        "Port serwera proxy u\u017cywany w po\u0142\u0105czeniu sesji",

        "KEY_CCP_COPY_SOSI_AS_SPACE",
        "Kopiuj SO/SI jako spacj\u0119",

        "KEY_CCP_PASTE_TAB_OPTIONS",
        "Wklej tryb przetwarzania znaku tabulacji",

        "KEY_SS_BIDI_MODE",
        "Tryb j\u0119zyk\u00f3w dwukierunkowych (tylko arabskie strony kodowe)",

        "KEY_PCCodePage",
        "Strona kodowa komputera lokalnego u\u017cywana podczas przesy\u0142ania plik\u00f3w",

        "KEY_pause",
        "Wstrzymaj odtwarzanie lub rejestrowanie bie\u017c\u0105cego makra",

        "KEY_CCP_PASTE_TO_TRIMMED_AREA",
        "Wklej do przyci\u0119tego obszaru",

        "KEY_J2EE_COL_COORD_CURS_POS",
        "Wsp\u00f3\u0142rz\u0119dna kolumnowa pozycji kursora",

      	"KEY_SCR_FSIZE_BOUND",
      	"Sprawd\u017a, czy wielko\u015b\u0107 czcionki pasuje do wielko\u015bci ekranu",

        "KEY_SS_VT_KP_MOD",
        "Tryb klawiatury numerycznej VT",

        "KEY_SS_THAI_DISPLAY_MODE",
        "Tryb ekranu j\u0119zyka tajskiego (tylko strony kodowe j\u0119zyka tajskiego)",
       
        "KEY_PCFileType",
        "Domy\u015blny typ pliku komputera lokalnego (tylko dla stron kodowych j\u0119zyk\u00f3w dwukierunkowych)",

        "KEY_Pause",
        "D\u0142ugo\u015b\u0107 przerwy pomi\u0119dzy przesy\u0142aniem (milisekundy)",
        
      	"KEY_MVSGetText",
      	"Opcje przesy\u0142ania tekstowego MVS/TSO z hosta do komputera lokalnego",

        "KEY_OS400ProxyServerDstPort",
        "Port docelowy serwera proxy systemu OS400",

        "KEY_SS_VT_CUR_MOD",
        "Tryb kursora VT",

        "KEY_SCR_AUTOP",
        "Dopasuj wielko\u015b\u0107 ekranu do wielko\u015bci czcionki",

        "KEY_PS_EVT",
      	"Obszar prezentacji",

        "KEY_MacInitScreenBound",
      	"Automatycznie wstawiaj skomentowane oczekiwania ekranowe",

        "KEY_toString",
      	"Zwr\u00f3\u0107 obiekt makra jako \u0142a\u0144cuch",

      	"KEY_MacState",
      	"Stan czasu uruchamiania",

        "KEY_J2EE_ENABLE_USE_USER_DATA",
      	"W\u0142\u0105cz wykorzystanie danych u\u017cytkownika",

      	"KEY_SS_SSL_CERT_PASS",
      	"Has\u0142o dla certyfikatu klienta",

      	"KEY_VMPutText",
      	"Opcje przesy\u0142ania tekstowego VM/CMS z komputera lokalnego do hosta",

      	"KEY_VMClear",
      	"Wyczy\u015b\u0107 dane VM/CMS przed przes\u0142aniem",

      	"KEY_SS_CODEPAGE",
     	"Strona kodowa",

      	"KEY_OS400DefaultMode",
      	"Domy\u015blny tryb przesy\u0142ania OS400",

      	"KEY_ButtonTextVisible",
     	"Poka\u017c tekst przycisk\u00f3w",

        "KEY_empty",
      	"Makro nie zawiera instrukcji",

      	"KEY_CICSClear",
      	"Wyczy\u015b\u0107 dane CICS przed przes\u0142aniem",

      	"KEY_MacMgrADVREC_ENABLED",
      	"Stan zaawansowanych opcji zapisu (znak zach\u0119ty, wymuszony czas oczekiwania, wczytywanie danych)",

      	"KEY_SS_VT_REVERSE_SCREEN",
      	"Ustaw tryb zmiany orientacji ekranu VT",

        "KEY_J2EE_LOGON_LOGOFF_CLASS_NAME",
      	"Nazwa klasy logowania/wylogowywania",

        "KEY_SS_ROUNDTRIP",
      	"Zmiana kierunku (tylko strony kodowe j\u0119zyk\u00f3w dwukierunkowych)",

        "KEY_SS_PROXY_SERVER_NAME",
      	"Nazwa serwera proxy u\u017cywana w po\u0142\u0105czeniu sesji ",

        "KEY_PCFileOrientation",
      	"Domy\u015blna orientacja pliku komputera lokalnego (tylko dla stron kodowych j\u0119zyk\u00f3w dwukierunkowych)",

      	"KEY_CodePage",
      	"Strona kodowa hosta wykorzystywana podczas przesy\u0142ania plik\u00f3w",

      	"KEY_VMGetBinary",
      	"Opcje przesy\u0142ania binarnego VM/CMS z hosta do komputera lokalnego",

      	"KEY_setMacroBuffRdr",
      	"Ustaw bie\u017c\u0105ce makro za pomoc\u0105 BufferedReader",

        "KEY_SCR_SMOUSE",
      	"Ruch kursora myszy na ekranie",

        "KEY_SCR_S",
      	"Ekran",

        "KEY_TRACE_EVT",
      	"\u015aledzenie",

        "KEY_SCR_3D",
      	"W\u0142\u0105cz ekran tr\u00f3jwymiarowy",

      	"KEY_MVSGetBinary",
      	"Opcje przesy\u0142ania binarnego MVS/TSO z hosta do komputera lokalnego",

      	"KEY_KEYPAD_RADIO",
      	"Poka\u017c przyciski wyboru",

      	"KEY_VMGetText",
      	"Opcje przesy\u0142ania tekstowego VM/CMS z hosta do komputera lokalnego",

      	"KEY_LamAlefExpansion",
      	"Domy\u015blne rozszerzenie Lam Alef (tylko dla stron kodowych j\u0119zyka arabskiego)",

      	"KEY_CCP_ENTRYASSIST_STARTCOL",
      	"Kolumna pocz\u0105tkowa kraw\u0119dzi w trybie dokumentu",

        "KEY_J2EE_STRING_TO_RECO",
      	"\u0141a\u0144cuch do rozpoznania",

        "KEY_setMacroArray",
      	"Ustaw bie\u017c\u0105ce makro za pomoc\u0105 macierzy String",

      	"KEY_SS_PORT",
      	"Port hosta",

        "KEY_SCR_SMOTION",
      	"Dzia\u0142ania na ekranie",

      	"KEY_J2EE_INTERACTION_MODE",
      	"Tryb interakcji",

        "KEY_SS_AUTO_CON",
      	"W\u0142\u0105cz automatyczne \u0142\u0105czenie",

        "KEY_GUI_EVT",
      	"GUI",

        "KEY_OIA_EVT",
      	"OIA",

        "KEY_CCP_PASTE_WORD_LINE_WRAP",
      	"Wklej z zawijaniem wierszy s\u0142\u00f3w",

        "KEY_MacDescr",
      	"Opis makra",

        "KEY_HostType",
      	"Typ hosta",

        "KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO",
      	"Wsp\u00f3\u0142rz\u0119dna wierszowa kursora do rozpoznania",

        "KEY_MacInitPrompt",
      	"Pytaj o wszystkie warto\u015bci przy uruchamianiu makra",

        "KEY_SS_NUM_SWAP_ENABLED",
      	"Wymiana numeryczna w\u0142\u0105czona (tylko sesja 3270 w j\u0119zyku arabskim)",

        "KEY_MacDate",
      	"Data makra",

        "KEY_CCP_PASTE_TAB_OPTIONS_FIELD",
      	"Tabulator przenosi do nast\u0119pnego pola",

        "KEY_SS_SESSION_ID",
      	"Identyfikator sesji",

      	"KEY_SS_HISTORY_SIZE",
      	"Ustaw rozmiar okna historii",

      	"KEY_setPrompts",
      	"Wykorzystywane do zwracania podanych warto\u015bci do makra po zako\u0144czeniu obs\u0142ugi zdarzenia MacroPromptEvent",

        "KEY_CCP_ENTRYASSIST_BELLCOL",
      	"Przej\u015bcie kursora do tej kolumny spowoduje uruchomienie dzwonka",

      	"KEY_SS_SESSION_TYPE",
      	"Typ sesji",

      	"KEY_play",
      	"Uruchom bie\u017c\u0105ce makro",

      	"KEY_MMOTION_EVT",
      	"Ruch myszy",

        "KEY_SS_LUM_LICENSING",
      	"Typ licencji zarz\u0105dzania wykorzystywaniem licencji",

        "KEY_FOREGROUND",
      	"Kolor pierwszego planu",

        "KEY_GUIEVENTS",
      	"Obs\u0142uga zdarze\u0144 GUI",

        "KEY_DISPOSE",
      	"Rozporz\u0105dzaj funkcjami bean",

      	"KEY_KEY_TYPED",
      	"Obs\u0142uga zdarze\u0144 keyTyped",

      	"KEY_J2EE_TIMEOUT_4INTERACT_PROC",
      	"Przekroczenie czasu oczekiwania dla procesu interakcji",

        "KEY_SS_PROXY_PASSWORD",
      	"Has\u0142o u\u017cytkownika u\u017cywane przy uwierzytelnianiu przez serwer proxy",

        "KEY_SS_PROXY_TYPE",
      	"Typ serwera proxy u\u017cywany w po\u0142\u0105czeniu sesji ",

        "KEY_VISIBILITY",
      	"Widzialno\u015b\u0107",

        "KEY_MIN",
      	"Minimalny",

      	"KEY_PROPERTY_CHANGE",
      	"Obs\u0142uga zdarze\u0144 zmiany w\u0142a\u015bciwo\u015bci",

        "KEY_SCR_COPY",
      	"Skopiuj zaznaczony blok do schowka",

        "KEY_J2EE_ROW_COORD_CURS_POS",
      	"Wsp\u00f3\u0142rz\u0119dna wierszowa pozycji kursora",

      	"KEY_J2EE_ADD_DELAY_4HOST_UPDATE",
      	"Dodatkowe op\u00f3\u017anienie aktualizacji hosta",

        "KEY_CCP_TRIM_RECT_SIZING_HANDLES",
      	"Prostok\u0105t przycinania ma uchwyty wymiarowania",

      	"KEY_CICSPutText",
      	"Opcje przesy\u0142ania tekstowego CICS z komputera lokalnego do hosta",

      	"KEY_setMacroInStr",
      	"Ustaw bie\u017c\u0105ce makro za pomoc\u0105 InputStream",

        "KEY_CCP_ENTRYASSIST_DOCMODE",
      	"W\u0142\u0105czony lub wy\u0142\u0105czony tryb dokumentu",

        "KEY_SCR_BLOCK",
      	"W\u0142\u0105cz kursor blokowy",

        "KEY_SS_SSL_CERT_URL",
      	"Adres URL certyfikatu klienta",

      	"KEY_boxSelected",
      	"Obs\u0142uga zdarze\u0144 zaznaczonych ramk\u0105",

        "KEY_OS400XferUserID",
      	"Domy\u015blny identyfikator u\u017cytkownika przesy\u0142ania plik\u00f3w systemu OS400",

        "KEY_FOCUS_EVT",
      	"Uaktywnianie",

        "KEY_J2EE_USER_NAME",
      	"Nazwa u\u017cytkownika",

        "KEY_TimeoutValue",
      	"D\u0142ugo\u015b\u0107 czasu oczekiwania dla zada\u0144 hosta (sekundy)",

        "KEY_CCP_COPY_ONLY_IF_TRIMMED",
      	"Wycinaj i kopiuj tylko przy obecnym obszarze przyci\u0119tym",

        "KEY_MacAuth",
      	"Autor makra",

        "KEY_SS_HOST",
      	"Nazwa hosta",

        "KEY_SCR_OIA_VIS",
      	"W\u0142\u0105cz Obszar informacji dla operatora",

        "KEY_SCR_AUTOFS",
      	"Automatycznie dopasuj wielko\u015b\u0107 czcionki do wielko\u015bci ekranu",

        "KEY_recordAppend",
      	"Zarejestruj nowe makro lub do\u0142\u0105cz do istniej\u0105cego makra",

        "KEY_CCP_ENTRYASSIST_BELL",
      	"W\u0142\u0105czenie lub wy\u0142\u0105czenie dzwonka",

      	"KEY_CICSGetText",
      	"Opcje przesy\u0142ania tekstowego CICS z hosta do komputera lokalnego",

      	"KEY_CCP_PASTE_FIELD_WRAP",
      	"Wklej z zawijaniem pola",

      	"KEY_SS_SESSION_NAME",
      	"Nazwa sesji",

        "KEY_SS_TEXT_ORIENTATION",
      	"Orientacja tekstu (tylko dla stron kodowych j\u0119zyk\u00f3w dwukierunkowych)",

      	"KEY_SS_PROXY_USERSID",
      	"Identyfikator u\u017cytkownika u\u017cywany przy uwierzytelnianiu przez serwer proxy",

      	"KEY_setMacro",
      	"Ustaw bie\u017c\u0105ce makro za pomoc\u0105 \u0142a\u0144cucha",

      	"KEY_MacDebug",
      	"Zdarzenia procesu debugowania z makra",

      	"KEY_KEY_EVT",
      	"Klawisz",

        "KEY_OS400XferDstAddr",
      	"Adres docelowy przesy\u0142ania plik\u00f3w OS400",

        "KEY_RESET",
      	"Zresetuj zmienn\u0105 KeyRemap, aby zawiera\u0142a tylko domy\u015blne informacje",

      	"KEY_MVSClear",
      	"Wyczy\u015b\u0107 dane MVS/TSO przed przes\u0142aniem",

      	"KEY_CCP_ENTRYASSIST_ENDCOL",
      	"Kolumna ko\u0144cowa kraw\u0119dzi w trybie dokumentu",

      	"KEY_SS_NUM_SHAPE",
      	"Kszta\u0142t cyfr (tylko dla stron kodowych j\u0119zyk\u00f3w dwukierunkowych)",

        "KEY_OIAEVENTS",
      	"Obs\u0142uga zdarze\u0144 OIA",

        "KEY_SS_TEXT_TYPE",
      	"Typ tekstu (tylko dla stron kodowych j\u0119zyk\u00f3w dwukierunkowych)",

        "KEY_NORMAL",
      	"Normalny",

        "KEY_MacMgrSTATE",
      	"Stan czasu uruchamiania",

      	"KEY_SS_VT_BS",
      	"Tryb backspace VT",

        "KEY_ACTION_EVT",
      	"Zdarzenie dotycz\u0105ce czynno\u015bci",

      	"KEY_SS_STOP_COMM",
      	"Zatrzymaj komunikacj\u0119 z hostem",

        "KEY_CANCEL",
      	"Anuluj zmiany dokonane w zmiennej KeyRemap",

      	"KEY_clone",
      	"Zwr\u00f3\u0107 kopi\u0119 bie\u017c\u0105cego obiektu makra",

        "KEY_SS_TN_ENHANCED",
      	"W\u0142\u0105cz rozszerzon\u0105 obs\u0142ug\u0119 protoko\u0142u Telnet",

      	"KEY_SIZE",
      	"Wielko\u015b\u0107",

      	"KEY_CCP_PASTE_TAB_SPACES",
      	"Wklej zast\u0119puj\u0105c tabulatory przez n spacji",

      	"KEY_SEND_KEY_EVT",
      	"Wy\u015blij klawisze",

        "KEY_OS400ProxyServerDstAddr",
      	"Adres docelowy serwera proxy systemu OS400",

        "KEY_SS_TEXT_TYPE_DISP",
      	"Wy\u015bwietlaj typ tekstu (tylko hebrajskie strony kodowe)",

        "KEY_SS_START_COMM",
      	"Uruchom komunikacj\u0119 z hostem",

        "KEY_getMacroArray",
      	"Pobierz bie\u017c\u0105ce makro za pomoc\u0105 macierzy String",

        "KEY_SS_LU_NAME",
      	"Nazwa puli lub jednostki logicznej",

      	"KEY_CCP_ENTRYASSIST_TABSTOP",
      	"Wielko\u015b\u0107 odst\u0119pu tabulacji",

        "KEY_SCR_DBCS_INP_VIS",
      	"Zezw\u00f3l na wprowadzanie danych wej\u015bciowych DBCS",

        "KEY_TRACE_LEVEL",
      	"Poziom \u015bledzenia",

        "KEY_SS_VT_NL",
      	"Tryb nowego wiersza VT",

        "KEY_OFF",
      	"Wy\u0142\u0105cz",

        "KEY_SCR_MOUSE",
      	"Obs\u0142uga zdarze\u0144 myszy",

        "KEY_FONT",
      	"Czcionka",

        "KEY_SS_CICS_GWCP",
      	"Strona kodowa bramy CICS",

        "KEY_SS_VT_TERM_TYPE",
      	"Typ terminalu VT",

        "KEY_SS_LUM_PORT",
      	"Port zarz\u0105dzania wykorzystywaniem licencji",

        "KEY_APPLY",
      	"Zastosuj zmiany dokonane w zmiennej KeyRemap",

        "KEY_SS_VT_AUTOWRAP",
      	"W\u0142\u0105cz automatyczne zawijanie VT",

        "KEY_SCR_PSCREEN",
      	"Wydruk zawarto\u015bci ekranu",

        "KEY_MVSDefaultMode",
      	"Domy\u015blny tryb przesy\u0142ania MVS/TSO",

        "KEY_clear",
      	"Wyczy\u015b\u0107 bie\u017c\u0105ce makro",

      	"KEY_J2EE_PW_4USERNAME",
      	"Has\u0142o dla nazwy u\u017cytkownika",

      	"KEY_SCR_PASTE",
      	"Wklej zawarto\u015b\u0107 schowka w miejscu kursora",

      	"KEY_TimeoutValueMS",
      	"D\u0142ugo\u015b\u0107 czasu oczekiwania dla zada\u0144 hosta (milisekundy)",

        "KEY_BACKGROUND",
      	"Kolor t\u0142a",

        "KEY_OS400ProxyServerEnabled",
      	"Serwer proxy systemu OS400 w\u0142\u0105czony",

      	"KEY_CICSPutBinary",
      	"Opcje przesy\u0142ania binarnego CICS z komputera lokalnego do hosta",

        "KEY_MOUSE_EVT",
      	"Mysz",

        "KEY_SS_SCREEN_SIZE",
      	"Liczba wierszy i kolumn ekranu",

      	"KEY_VMDefaultMode",
      	"Domy\u015blny tryb przesy\u0142ania VM/CMS",

      	"KEY_SCR_MARKED_AREA_PRT",
      	"W\u0142\u0105cz drukowanie zaznaczonego obszaru",

        "KEY_J2EE_ROW_COORD_STR_TO_RECO",
      	"Wsp\u00f3\u0142rz\u0119dna wierszowa \u0142a\u0144cucha do rozpoznania",

      	"KEY_SS_HISTORY",
      	"Tryb okna historii",

      	"KEY_SS_NUM_FIELD",
      	"W\u0142\u0105cz opcj\u0119 Tylko pola numeryczne",

      	"KEY_OS400PutBinary",
      	"Opcje przesy\u0142ania binarnego OS400 z komputera lokalnego do hosta",

      	"KEY_SS_WORKSTATION_ID",
      	"Identyfikator stacji roboczej",

        "KEY_SCR_LPEN",
      	"W\u0142\u0105cz tryb pi\u00f3ra \u015bwietlnego",

        "KEY_SCR_CENTER",
      	"W\u0142\u0105cz centrowanie tekstu na ekranie",

      	"KEY_KEY_RELEASED",
      	"Obs\u0142uga zdarze\u0144 keyReleased",

      	"KEY_getMacroOutStr",
      	"Pobierz bie\u017c\u0105ce makro za pomoc\u0105 OutputStream",

      	"KEY_SS_CICS_SNAME",
      	"Brama CICS",

      	"KEY_J2EE_SCR_DESC_TO_RECO",
      	"Deskryptory obrazu do rozpoznania",

        "KEY_J2EE_COL_COORD_CURS_TO_RECO",
      	"Wsp\u00f3\u0142rz\u0119dna kolumnowa kursora do rozpoznania",

      	"KEY_CCP_TRIM_RECT_REMAIN_AFTER",
      	"Prostok\u0105t przycinania pozostaje po wycinaniu, kopiowaniu i wklejaniu",

      	"KEY_MacStandTimeout",
      	"Czas standardowego oczekiwania (milisekundy)",

      	"KEY_SS_SYM_SWAP_ENABLED",
      	"Wymiana symetryczna w\u0142\u0105czona (tylko sesje 3270 w j\u0119zyku arabskim)",

      	"KEY_CICSDefaultMode",
      	"Domy\u015blny tryb przesy\u0142ania CICS",

      	"KEY_CCP_ENTRYASSIST_DOCWORDWRAP",
      	"W\u0142\u0105czenie lub wy\u0142\u0105czenie zawijania wyraz\u00f3w",

      	"KEY_COMM_EVT",
      	"Komunikacja",

      	"KEY_CCP_ENTRYASSIST_TABSTOPS",
      	"Kolumny u\u017cywane jako pozycje tabulacji",

        "KEY_MacMgrREC_ENABLED",
      	"Stan w\u0142\u0105czonego zapisu",

        "KEY_COMMEVENT",
      	"Obs\u0142uga zdarze\u0144 komunikacji",

        "KEY_KEYPAD_LAYOUT",
      	"Uk\u0142ad klawiatury numerycznej",

        "KEY_SCR_FSTYLE",
      	"Styl czcionki",

        "KEY_SS_VT_LE",
      	"W\u0142\u0105cz echo lokalne VT",

        "KEY_KEY_PRESSED",
      	"Obs\u0142uga zdarze\u0144 keyPressed",

        "KEY_SS_AUTO_RECON",
      	"W\u0142\u0105cz automatyczne wznawianie po\u0142\u0105czenia",

        "KEY_SS_CUSTOM_TABLE",
      	"Niestandardowa tabela konwersji znak\u00f3w",

        "KEY_SS_SSL_CERT_PROV",
      	"Certyfikat do wys\u0142ania na \u017c\u0105danie",

        "KEY_stop",
      	"Zatrzymaj odtwarzanie lub rejestrowanie bie\u017c\u0105cego makra",

        "KEY_SS_LAMALEF",
      	"Przydziel obszar dla znak\u00f3w LamAlef (tylko sesja 5250 w j\u0119zyku arabskim)",
        
      	"KEY_SESSION_TYPE",
      	"Typ skojarzonej sesji",
      	
      	"KEY_MacPauseTime",
      	"Czas przerwy po standardowym lub wymuszonym czasie oczekiwania (milisekundy)",
      	
      	"KEY_SS_SSL_TN_NEGOTIATED",
      	"Uruchom ochron\u0119 SSL negocjowan\u0105 przy u\u017cyciu protoko\u0142u Telnet",
      	
      	"KEY_J2EE_TIMEOUT_4NEW_CONN_EST",
      	"Czas oczekiwania dla nawi\u0105zania nowego po\u0142\u0105czenia",
      	
      	"KEY_KEYPAD_PAD",
      	"Klawiatura numeryczna zosta\u0142a wy\u015bwietlona",
      	
      	"KEY_CCP_PASTE_TAB_OPTIONS_COLUMN",
      	"Tabulator wstawia spacje do nast\u0119pnej kolumny",

        "KEY_HostFileOrientation",
      	"Domy\u015blna orientacja pliku hosta (tylko dla stron kodowych j\u0119zyk\u00f3w dwukierunkowych)",

      	"KEY_KEYPAD2",
      	"Klawiatura numeryczna 2",

      	"KEY_CCP_COPY_ALT_SIGN_LOCATION",
      	"Przenie\u015b symbol znaku w przypadku wycinania/kopiowania p\u00f3l liczb ze znakiem",

        "KEY_KEYPAD1",
      	"Klawiatura numeryczna 1",

      	"KEY_SS_SERVICE_MGR_HOST",
      	"Host Mened\u017cera us\u0142ug",
      	
      	"KEY_PROP_CHANGE_EVT",
      	"Zmiana w\u0142a\u015bciwo\u015bci",
      	
      	"KEY_SCR_IME_AUTOSTART",
      	"W\u0142\u0105cz automatyczne uruchamianie IME",
      	
      	"KEY_CCP_PASTE_STOP_PRO_LINE",
      	"Wklej zatrzymuj\u0105c si\u0119 w zabezpieczonym wierszu",
      	
      	"KEY_SCR_ACCESS",
      	"W\u0142\u0105cz u\u0142atwienia dost\u0119pu (wymagany dost\u0119p do bibliotek pakietu Swing)",
      	
        "KEY_CCP_PASTE_WORD_BREAK",
      	"Wklej bez dzielenia s\u0142\u00f3w",

        "KEY_PRINTJOB_EVT",
      	"Zadanie drukowania",

        "KEY_MacRuntime",
      	"Zdarzenia czasu wykonywania makra",

        "KEY_KEYPAD_FONT_SIZE",
      	"Wielko\u015b\u0107 czcionki dla klawiatury numerycznej",

      	"KEY_CCP_PASTE_TAB_OPTIONS_SPACE",
      	"Tabulator wstawia n spacji",

        "KEY_record",
      	"Rejestruj nowe makro",

        "KEY_SCR_CUT",
      	"Wytnij zaznaczony blok i przenie\u015b go do schowka",

      	"KEY_SS_LUM_SERVER",
      	"Serwer zarz\u0105dzania wykorzystywaniem licencji",

      	"KEY_MVSPutBinary",
      	"Opcje przesy\u0142ania binarnego MVS/TSO z komputera lokalnego do hosta",

      	"KEY_getMacro",
      	"Pobierz bie\u017c\u0105ce makro za pomoc\u0105 \u0142a\u0144cucha",

      	"KEY_PSEVENTS",
      	"Obs\u0142uga zdarze\u0144 PS",

        "KEY_FOCUS",
      	"Uaktywnij funkcje bean",

      	"KEY_OS400PutText",
      	"Opcje przesy\u0142ania tekstowego OS400 z komputera lokalnego do hosta",

      	"KEY_SCR_RULE",
      	"W\u0142\u0105cz linijk\u0119",

      	"KEY_MacRecordUI",
      	"Rejestruj zdarzenia dotycz\u0105ce interfejsu u\u017cytkownika",

      	"KEY_CCP_PASTE_TAB_COLUMNS",
      	"Wklej odst\u0119py tabulacji dla kolumn",

        "KEY_CODE_PAGE",
      	"Strona kodowa skojarzonej sesji",

      	"KEY_SS_VT_ANS_BACK_MSG",
      	"Komunikat odpowiedzi na komend\u0119 ENQ",

      	"KEY_getMacroPrtWrt",
      	"Pobierz bie\u017c\u0105ce makro za pomoc\u0105 PrintWriter",

        "KEY_SS_CURSOR_DIRECTION",
      	"Kierunek kursora (tylko hebrajskie strony kodowe)",

        "KEY_SCREEN",
      	"Obs\u0142uga zdarze\u0144 ekranu",

      	"KEY_LamAlefCompression",
      	"Domy\u015blna kompresja Lam Alef (tylko dla stron kodowych j\u0119zyka arabskiego)",

        "KEY_AUTO_APPLY",
      	"Zastosuj automatycznie ",

        "KEY_VETO_PROP_CHANGE_EVT",
      	"Zmiana w\u0142a\u015bciwo\u015bci z mo\u017cliwo\u015bci\u0105 jej zablokowania",

        "KEY_MAX",
      	"Maksymalny",

      	"KEY_SS_SSL_S_AUTH",
      	"W\u0142\u0105cz uwierzytelnianie serwera SSL",

      	"KEY_MVSPutText",
      	"Opcje przesy\u0142ania tekstowego MVS/TSO z komputera lokalnego do hosta",

      	"KEY_VMPutBinary",
      	"Opcje przesy\u0142ania binarnego VM/CMS z komputera lokalnego do hosta",

      	"KEY_SENDKEYS",
      	"Obs\u0142uga zdarze\u0144 wysy\u0142ania klawiszy",

        "KEY_COLOR_EVT",
      	"Zmiana przypisania kolor\u00f3w",

        "KEY_CICSGetBinary",
      	"Opcje przesy\u0142ania binarnego CICS z hosta do komputera lokalnego",

        "KEY_SCR_FSIZE",
      	"Wielko\u015b\u0107 czcionki",

        "KEY_J2EE_KEY_2SEND_2HOST",
      	"Klawisz do wys\u0142ania do hosta",

        "KEY_SCR_COLOR_EVT",
      	"Obs\u0142uga zdarze\u0144 zmiany przypisania kolor\u00f3w",

        "KEY_OS400GetBinary",
      	"Opcje przesy\u0142ania binarnego OS400 z hosta do komputera lokalnego",

      	"KEY_OS400GetText",
      	"Opcje przesy\u0142ania tekstowego OS400 z hosta do komputera lokalnego",

      	"KEY_SS_SSL",
      	"W\u0142\u0105cz kodowanie SSL",

      	"KEY_MacName",
      	"Nazwa makra",

      	"KEY_SS_VT_ID",
      	"Ustaw identyfikator terminalu VT",

      	"KEY_macpanel",
      	"Panele makra",

      	"KEY_SS_NUM_SHAPE_DISP",
      	"Wy\u015bwietlaj kszta\u0142t cyfr (tylko arabskie strony kodowe)",

      	"KEY_J2EE_COL_COORD_STR_TO_RECO",
      	"Wsp\u00f3\u0142rz\u0119dna kolumnowa \u0142a\u0144cucha do rozpoznania",

      	"KEY_SS_AUTHEN_METHOD",
      	"Typ uwierzytelniania wymagany przez serwer proxy",

      	"KEY_SCR_FNAME",
      	"Nazwa czcionki"
    };

    // Build the key/value pairs from the flat list above
    static
    {
        // Sizes the outer array by integer division, so a flat list of length 2n gives n rows. If
        // the length were odd, the last unpaired string would be dropped without any error. An
        // empty list would give a zero-length table, and every lookup would then fall through to
        // the parent bundle. This block must stay after the resourcesTemp declaration, because
        // static initializers run in source order and an earlier read of that field by its simple
        // name would be an illegal forward reference.
        resources = new Object[resourcesTemp.length / 2][];
        // Runs once per row. resources.length is already the pair count n, so the largest index
        // read below is 2·(n−1)+1 = 2n−1, which is the last element of the flat list, and no read
        // goes past its end. For a four-element list, n is 2: row 0 reads elements 0 and 1, and
        // row 1 reads elements 2 and 3.
        for (int i = 0; i < resources.length; i++)
        {
            // Each row gets its own two-element array, matching the key-then-value shape that
            // ListResourceBundle requires for every entry returned by getContents. Reusing one
            // array across iterations would leave every row pointing at the same final pair.
            Object [] entry = new Object[2];
            // The even position gives the key. For i = 3 this reads element 6, which must be a
            // String, or the base class's cast fails when it loads the table on the first lookup.
            entry[0] = resourcesTemp[i * 2];
            // The odd position right after the key gives that key's value, so for i = 3 this reads
            // element 7. getString later casts the value to String, and that cast holds for this
            // table because every element of the flat list is a string literal.
            entry[1] = resourcesTemp[i * 2 + 1];
            // Rows keep the order of the flat list, so row i describes the i-th key in the source.
            // The finished array is published only through getContents after class initialization
            // completes, so readers never see a partly filled table, even when several threads
            // load the bundle at once.
            resources[i] = entry;
        }
    }
}
