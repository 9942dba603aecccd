/*
 * Supplies Slovenian text for a fixed set of string keys through the standard ListResourceBundle
 * lookup. A static initializer runs once when the class is initialized, turns a flat list of
 * alternating keys and texts into key/text pairs, and stores them in a shared static array.
 * getContents hands that array to ListResourceBundle, which reads it when a key is first looked up
 * and answers getString or getObject calls from it. Keys missing here are looked up in the parent
 * bundle, as ResourceBundle.getBundle sets up for a Slovenian locale. Class initialization
 * finishes before any instance exists, so the array is always built before getContents can run.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/*
 * bean_sl - Slovenian resource bundle
 */

public class bean_sl extends ListResourceBundle
{

  /**
   * Called by ListResourceBundle when it builds its key lookup, normally once per bundle instance
   * on the first key request; each returned row must hold a String key at index 0 and its value at
   * index 1. If two rows share a key, the HashMap that ListResourceBundle fills keeps the later
   * row, so the text further down the list wins. Keys are case sensitive, so KEY_pause and
   * KEY_Pause are separate entries. A null key or value in a row makes the lookup build throw a
   * NullPointerException.
   */
  public Object[][] getContents()
  {
    // Returns the array the static block built, not a copy. Every call and every instance of this
    // bundle get the same reference, so the pairs are built only once per class load no matter how
    // many times the bundle is created or queried.
    return resources;
  }

  static private Object[][] resources;
  static {

    // LOCALIZE THIS

    Object[] resourcesTemp = {
      "KEY_SS_PROXY_SERVER_PORT", "Vrata stre\u017enika proxy za povezavo seje",
      "KEY_CCP_COPY_SOSI_AS_SPACE", "Prekopiraj SO/SI kot presledek",
      "KEY_CCP_PASTE_TAB_OPTIONS", "Prilepi na\u010din obdelave tabulatorskega znaka",
      "KEY_SS_BIDI_MODE","Na\u010din BIDI (samo za arabske kodne strani)",
      "KEY_PCCodePage","Lokalna kodna stran, uporabljena med prenosom datoteke",
      "KEY_pause", "Za\u010dasno ustavi predvajanje ali snemanje trenutnega makra",
      "KEY_CCP_PASTE_TO_TRIMMED_AREA", "Prilepi na ozna\u010devalno obmo\u010dje",
      "KEY_J2EE_COL_COORD_CURS_POS", "Koordinata stolpca polo\u017eaja kazalke",
      "KEY_SCR_FSIZE_BOUND", "Dolo\u010da, ali bo velikost pisave znotraj velikosti zaslona",
      "KEY_SS_VT_KP_MOD", "Na\u010din \u0161tevilske tipkovnice VT",
      "KEY_SS_THAI_DISPLAY_MODE", "Tajski na\u010din prikaza (samo za tajske kodne strani)",
      "KEY_PCFileType", "Privzeti tip lokalne datoteke (samo kodne strani BIDI)",
      "KEY_Pause", "Dol\u017eina \u010dasa za premor med prenosi (milisekund)",
      "KEY_MVSGetText", "Mo\u017enosti za prenos besedila z gostitelja v lokalni sistem za MVS/TSO",
      "KEY_OS400ProxyServerDstPort","Ciljna vrata stre\u017enika proxy OS400",
      "KEY_SS_VT_CUR_MOD", "Na\u010din kazalke VT",
      "KEY_SCR_AUTOP", "Prilagodi velikost zaslona pisavi",
      "KEY_PS_EVT", "Predstavitveni prostor",
      "KEY_MacInitScreenBound", "Samodejno vstavi komentirana \u010dakanja zaslona",
      "KEY_toString", "Vrni objekt makra kot niz",
      "KEY_MacState", "Stanje ob zagonu",
      "KEY_J2EE_ENABLE_USE_USER_DATA", "Omogo\u010di uporabo uporabni\u0161kih podatkov",
      "KEY_SS_SSL_CERT_PASS", "Geslo za potrdilo odjemalca",
      "KEY_VMPutText", "Mo\u017enosti za prenos besedila iz lokalnega sistema na gostitelja za VM/CMS",
      "KEY_VMClear", "Po\u010disti pred prenosom VM/CMS",
      "KEY_SS_CODEPAGE", "Kodna stran",
      "KEY_OS400DefaultMode", "Privzeti na\u010din prenosa OS400",
      "KEY_ButtonTextVisible", "Prika\u017ei besedilo gumba",
      "KEY_empty", "Makro je prazen",
      "KEY_CICSClear", "Po\u010disti pred prenosom CICS",
      "KEY_MacMgrADVREC_ENABLED", "Stanje zahtevnej\u0161ih mo\u017enosti snemanja (poziv, SmartWait, povzemanje)",
      "KEY_SS_VT_REVERSE_SCREEN", "Nastavi obratni na\u010din zaslona VT",
      "KEY_J2EE_LOGON_LOGOFF_CLASS_NAME", "Ime razreda za prijavo/odjavo",
      "KEY_SS_ROUNDTRIP", "RoundTrip (Samo kodne strani BIDI)",   
      "KEY_SS_PROXY_SERVER_NAME", "Ime stre\u017enika proxy za povezavo seje ",
      "KEY_PCFileOrientation", "Privzeta usmerjenost lokalne datoteke (samo kodne strani BIDI)",
      "KEY_CodePage", "Kodna stran gostitelja med prenosom datoteke",    
      "KEY_VMGetBinary", "Mo\u017enosti za prenos dvoji\u0161kih datotek z gostitelja v lokalni sistem za VM/CMS",
      "KEY_setMacroBuffRdr", "Nastavi trenutni makro s pomo\u010djo BufferedReader",
      "KEY_SCR_SMOUSE", "Zaslonska mi\u0161ka",
      "KEY_SCR_S", "Zaslon",  
      "KEY_TRACE_EVT", "Sledenje",
      "KEY_SCR_3D", "Omogo\u010di 3D zaslon",
      "KEY_MVSGetBinary", "Mo\u017enosti za prenos dvoji\u0161kih datotek z gostitelja v lokalni sistem za MVS/TSO",
      "KEY_KEYPAD_RADIO", "Prika\u017ei izbirne gumbe",
      "KEY_VMGetText", "Mo\u017enosti za prenos besedila z gostitelja v lokalni sistem za VM/CMS",
      "KEY_LamAlefExpansion", "Privzeto raz\u0161irjanje Lam Alef (samo za arabske kodne strani)",
      "KEY_CCP_ENTRYASSIST_STARTCOL", "Za\u010detni stolpec meja na\u010dina dokumenta",
      "KEY_J2EE_STRING_TO_RECO", "Niz, ki naj bo prepoznan",   
      "KEY_setMacroArray", "Nastavi trenutni makro s pomo\u010djo String array",
      "KEY_SS_PORT", "Vrata gostitelja",
      "KEY_SCR_SMOTION", "Gibanje zaslona",
      "KEY_J2EE_INTERACTION_MODE", "Na\u010din vzajemnega delovanja",
      "KEY_SS_AUTO_CON", "Omogo\u010di samodejno povezovanje",
      "KEY_GUI_EVT", "GUI",
      "KEY_OIA_EVT", "OIA",
      "KEY_CCP_PASTE_WORD_LINE_WRAP", "Prilepi s prepisovanjem vrstice besede",
      "KEY_MacDescr", "Opis makra",
      "KEY_HostType", "Tip gostitelja",
      "KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO", "Koordinata vrstice kazalca, ki naj bo prepoznan",       
      "KEY_MacInitPrompt", "Poziv za vse vrednosti poziva pri zagonu makra",
      "KEY_SS_NUM_SWAP_ENABLED", "Omogo\u010dena \u0161tevil\u010dna obdelava (samo za arabske seje 3270)",
      "KEY_MacDate", "Datum makra",
      "KEY_CCP_PASTE_TAB_OPTIONS_FIELD", "Tabulator premakne na naslednje polje",
      "KEY_SS_SESSION_ID", "ID seje",
      "KEY_SS_HISTORY_SIZE", "Nastavi velikost okna zgodovine",  
      "KEY_setPrompts", "Se uporablja za vra\u010danje vrednosti ukazne vrstice v makro, potem ko je bil obravnavan MacroPromptEvent", 
      "KEY_CCP_ENTRYASSIST_BELLCOL", "Stolpec, v katerem naj ra\u010dunalnik zapiska pri vstopu kazalke",
      "KEY_SS_SESSION_TYPE", "Tip seje", 
      "KEY_play", "Za\u017eeni trenutni makro",
      "KEY_MMOTION_EVT", "Gibanje mi\u0161ke",
      "KEY_SS_LUM_LICENSING", "Tip licence za upravljanje licen\u010dne uporabe", 
      "KEY_FOREGROUND", "Barva ospredja",
      "KEY_GUIEVENTS", "Obravnavanje dogodkov GUI",
      "KEY_DISPOSE", "Predlo\u017ei zrno",
      "KEY_KEY_TYPED", "Obravnavaj dogodke keyTyped",
      "KEY_J2EE_TIMEOUT_4INTERACT_PROC", "\u010cakalni \u010das za postopek vzajemnega delovanja",
      "KEY_SS_PROXY_PASSWORD", "Geslo uporabnika, potrebno za overjanje stre\u017enika proxy",
      "KEY_SS_PROXY_TYPE", "Tip stre\u017enika proxy za povezavo seje ",
      "KEY_VISIBILITY", "Vidnost",
      "KEY_MIN", "Najmanj\u0161a",
      "KEY_PROPERTY_CHANGE", "Obravnavanje dogodkov spremembe lastnosti",
      "KEY_SCR_COPY", "Ozna\u010deni blok prekopiraj v odlo\u017ei\u0161\u010de",
      "KEY_J2EE_ROW_COORD_CURS_POS", "Koordinata vrstice polo\u017eaja utripalke",
      "KEY_J2EE_ADD_DELAY_4HOST_UPDATE", "Dodatna zakasnitev za posodabljanje gostitelja",
      "KEY_CCP_TRIM_RECT_SIZING_HANDLES", "Ozna\u010devalni pravokotnik ima spremenljivo velikost ro\u010dk",
      "KEY_CICSPutText", "Mo\u017enosti za prenos besedila iz lokalnega sistema na gostitelja za CICS",
      "KEY_setMacroInStr", "Nastavi trenutni makro s pomo\u010djo InputStream",
      "KEY_CCP_ENTRYASSIST_DOCMODE", "Ali je na\u010din dokumenta vklju\u010den ali izklju\u010den",  
      "KEY_SCR_BLOCK", "Omogo\u010di blokovno kazalko",
      "KEY_SS_SSL_CERT_URL", "URL za potrdilo odjemalca",  
      "KEY_boxSelected", "Obravnavanje dogodkov izbire polj",
      "KEY_OS400XferUserID", "Privzeti ID uporabnika za prenos datotek OS400",
      "KEY_FOCUS_EVT", "\u017dari\u0161\u010de",
      "KEY_J2EE_USER_NAME", "Uporabni\u0161ko ime",
      "KEY_TimeoutValue", "Dol\u017eina vrednosti \u010dakalnega \u010dasa za naloge gostitelja (sekund)",
      "KEY_CCP_COPY_ONLY_IF_TRIMMED", "Izre\u017ei/Kopiraj samo, \u010de obstaja ozna\u010devalno obmo\u010dje",  
      "KEY_MacAuth", "Avtor makra",
      "KEY_SS_HOST", "Ime gostitelja",
      "KEY_SCR_OIA_VIS", "Omogo\u010di sporo\u010dila informacijskega podro\u010dja za operaterja",  
      "KEY_SCR_AUTOFS", "Samodejno nastavi najprimernej\u0161o velikost pisave za prilagoditev velikosti zaslona",
      "KEY_recordAppend", "Posnemite nov makro ali priklju\u010dite obstoje\u010di makro",
      "KEY_CCP_ENTRYASSIST_BELL", "Ali je pisk vklju\u010den ali izklju\u010den",
      "KEY_CICSGetText", "Mo\u017enosti za prenos besedila z gostitelja v lokalni sistem za CICS",
      "KEY_CCP_PASTE_FIELD_WRAP", "Prilepi s prepisovanjem polja",
      "KEY_SS_SESSION_NAME", "Ime seje",
      "KEY_SS_TEXT_ORIENTATION", "Tekstovna orientacija (samo za kodne strani BIDI)",
      "KEY_SS_PROXY_USERSID", "ID uporabnika, potreben za overjanje stre\u017enika proxy",   
      "KEY_setMacro", "Nastavi trenutni makro s pomo\u010djo String", 
      "KEY_MacDebug", "Dogodki razhro\u0161\u010devanja makra",
      "KEY_KEY_EVT", "Tipka",
      "KEY_OS400XferDstAddr", "Ciljni naslov prenosa datotek OS400",
      "KEY_RESET", "Na novo nastavi preslikavo tipk, da bo vsebovala samo privzete informacije",
      "KEY_MVSClear", "Po\u010disti pred prenosom MVS/TSO",
      "KEY_CCP_ENTRYASSIST_ENDCOL", "Kon\u010dni stolpec meja na\u010dina dokumenta",
      "KEY_SS_NUM_SHAPE", "\u0160tevilska oblika (samo za kodne strani BIDI)",
      "KEY_OIAEVENTS", "Obravnavanje dogodkov OIA",
      "KEY_SS_TEXT_TYPE", "Tekstovna oblika (samo za kodne strani BIDI)",
      "KEY_NORMAL", "Obi\u010dajno",
      "KEY_MacMgrSTATE", "Stanje ob zagonu",
      "KEY_SS_VT_BS", "Na\u010din backspace VT",
      "KEY_ACTION_EVT", "Akcijski dogodek",  
      "KEY_SS_STOP_COMM", "Zaustavi komunikacije z gostiteljem",
      "KEY_CANCEL", "Prekli\u010di spremembe, opravljene v preslikavi tipk", 
      "KEY_clone", "Vrni novi primerek trenutnega objekta makra",
      "KEY_SS_TN_ENHANCED", "Omogo\u010di izbolj\u0161ano podporo telnet",
      "KEY_SIZE", "Velikost",
      "KEY_CCP_PASTE_TAB_SPACES", "Pri lepljenju tabulatorje zamenjaj z n presledki",
      "KEY_SEND_KEY_EVT", "Po\u0161lji klju\u010de", 
      "KEY_OS400ProxyServerDstAddr","Ciljni naslov stre\u017enika proxy OS400",
 
      "KEY_SS_TEXT_TYPE_DISP", "Prika\u017ei tip besedila (samo za hebrejske kodne strani)",
      "KEY_SS_START_COMM", "Za\u017eeni komunikacije z gostiteljem",
      "KEY_getMacroArray", "Preberi trenutni makro s pomo\u010djo String array",
      "KEY_SS_LU_NAME", "Ime LU ali podro\u010dja",
      "KEY_CCP_ENTRYASSIST_TABSTOP", "Velikost tabulatorskega kazalca",  
      "KEY_SCR_DBCS_INP_VIS", "Omogo\u010danje vnosa DBCS",
      "KEY_TRACE_LEVEL", "Raven sledenja",
      "KEY_SS_VT_NL", "Na\u010din nove vrstice VT",
      "KEY_OFF", "Izklju\u010deno",
      "KEY_SCR_MOUSE", "Obravnavanje dogodkov mi\u0161ke",  
      "KEY_FONT", "Pisava",
      "KEY_SS_CICS_GWCP", "Kodna stran prehoda CICS",       
      "KEY_SS_VT_TERM_TYPE", "Tip terminala VT",       
      "KEY_SS_LUM_PORT", "Vrata za upravljanje licen\u010dne uporabe",
      "KEY_APPLY", "Uveljavi spremembe, opravljeni v preslikavi tipk", 
      "KEY_SS_VT_AUTOWRAP", "Omogo\u010di samodejno prelivanje VT",
      "KEY_SCR_PSCREEN", "Natisni zaslon", 
      "KEY_MVSDefaultMode", "Privzeti na\u010din prenosa MVS/TSO",
      "KEY_clear", "Po\u010disti trenutni marko",
      "KEY_J2EE_PW_4USERNAME", "Geslo za uporabni\u0161ko ime",
      "KEY_SCR_PASTE", "Vsebino odlo\u017ei\u0161\u010da prilepi na mesto utripalke", 
      "KEY_TimeoutValueMS", "Dol\u017eina vrednosti \u010dakalnega \u010dasa za naloge gostitelja (milisekund)",
      "KEY_BACKGROUND", "Barva ozadja", 
      "KEY_OS400ProxyServerEnabled", "Omogo\u010di stre\u017enik proxy OS400",   
   
      "KEY_CICSPutBinary", "Mo\u017enosti za prenos dvoji\u0161kih datotek iz lokalnega sistema na gostitelja za CICS",
      "KEY_MOUSE_EVT", "Mi\u0161ka",
      "KEY_SS_SCREEN_SIZE", "\u0160tevilo vrstic in stolpcev na zaslonu",       
      "KEY_VMDefaultMode", "Privzeti na\u010din prenosa VM/CMS",       
      "KEY_SCR_MARKED_AREA_PRT", "Omogo\u010di tiskanje ozna\u010denega podro\u010dja", 
      "KEY_J2EE_ROW_COORD_STR_TO_RECO", "Koordinata vrstice niza, ki naj bo prepoznan",
      "KEY_SS_HISTORY", "Na\u010din okna zgodovine",
      "KEY_SS_NUM_FIELD", "Omogo\u010di zaklepanje \u0161tevil\u010dnega polja",
      "KEY_OS400PutBinary", "Dvoji\u0161ke mo\u017enosti iz lokalnega OS400 v gostitelja",
      "KEY_SS_WORKSTATION_ID", "ID delovne postaje",  
      "KEY_SCR_LPEN", "Omogo\u010di svetlobno pero",
      "KEY_SCR_CENTER", "Omogo\u010di poravnavo besedila na sredino",  
      "KEY_KEY_RELEASED", "Obravnavaj dogodke keyReleased",
      "KEY_getMacroOutStr", "Preberi trenutni makro s pomo\u010djo OutputStream",
      "KEY_SS_CICS_SNAME", "Prehod CICS",
      "KEY_J2EE_SCR_DESC_TO_RECO", "Deskriptorji zaslona, ki naj bodo prepoznani",   
      "KEY_J2EE_COL_COORD_CURS_TO_RECO", "Koordinata stolpca kazalke, ki naj bo prepoznana",
      "KEY_CCP_TRIM_RECT_REMAIN_AFTER", "Ozna\u010devalni pravokotnik ostane po izrezovanju/kopiranju/lepljenju",
      "KEY_MacStandTimeout", "\u010cas za obi\u010dajno \u010dakanje (milisekund)",
      "KEY_SS_SYM_SWAP_ENABLED", "Omogo\u010dena simetri\u010dna izmenjava (samo za arabske seje 3270)",
      "KEY_CICSDefaultMode", "Privzeti na\u010din prenosa CICS",
      "KEY_CCP_ENTRYASSIST_DOCWORDWRAP", "Ali naj bodo besede prepisane ali ne",    
      "KEY_COMM_EVT", "Komunikacije",
      "KEY_CCP_ENTRYASSIST_TABSTOPS", "Stolpci, uporabljeni kot tabulatorski kazalci",
      "KEY_MacMgrREC_ENABLED", "Stanje omogo\u010denega zapisa",  
      "KEY_COMMEVENT", "Obravnavanje komunikacijskih dogodkov", 
      "KEY_KEYPAD_LAYOUT", "Postavitev tipkovnice",
      "KEY_SCR_FSTYLE", "Slog pisave",
      "KEY_SS_VT_LE", "Omogo\u010di lokalno ponovitev VT",
      "KEY_KEY_PRESSED", "Obravnavaj dogodke keyPressed",
      "KEY_SS_AUTO_RECON", "Omogo\u010di samodejno ponovno povezovanje",
      "KEY_SS_CUSTOM_TABLE", "Tabela za pretvorbo znakov po meri",
      "KEY_SS_SSL_CERT_PROV", "Potrdilo, ki bo poslano na zahtevo", 
      "KEY_stop", "Zaustavi predvajanje ali snemanje trenutnega makra",
      "KEY_SS_LAMALEF", "Dodeli prostor za LamAlef (Samo arabske seje 5250)",   
      "KEY_SESSION_TYPE", "Tip seje povezane seje",  
   
      "KEY_MacPauseTime", "\u010cas za odmor po obi\u010dajnem ali pametnem \u010dakanju (milisekunde)",   
      "KEY_SS_SSL_TN_NEGOTIATED", "Omogo\u010di prek Telneta sklenjeno za\u0161\u010dito SSL",
      "KEY_J2EE_TIMEOUT_4NEW_CONN_EST", "\u010cakalni \u010das za vzpostavitev nove povezave",
      "KEY_KEYPAD_PAD", "Tipkovnica je prikazana", 
      "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN", "Tabulatorskih presledkov do naslednjega stolpca",
      "KEY_HostFileOrientation", "Privzeta usmerjenost datoteke gostitelja (samo kodne tabele BIDI)",
      "KEY_KEYPAD2", "Tipkovnica 2",  
   
      "KEY_CCP_COPY_ALT_SIGN_LOCATION", "Premakni predznak na prekopirana predzna\u010dena \u0161tevilska polja",
      "KEY_KEYPAD1", "Tipkovnica 1",
      "KEY_SS_SERVICE_MGR_HOST", "Gostitelj Upravljalnika storitev",
      "KEY_PROP_CHANGE_EVT", "Sprememba lastnosti",   
      "KEY_SCR_IME_AUTOSTART", "Omogo\u010di samodejni zagon IME",
      "KEY_CCP_PASTE_STOP_PRO_LINE", "Lepljenje zaustavi v za\u0161\u010diteni vrstici",
      "KEY_SCR_ACCESS", "Omogo\u010di dostopnost (potreben dostop do knji\u017enic Swing)",    
      "KEY_CCP_PASTE_WORD_BREAK", "Prilepi brez deljenja besed",     
      "KEY_PRINTJOB_EVT", "Tiskalno opravilo",
      "KEY_MacRuntime", "Dogodki izvajalnega okolja makra",
      "KEY_KEYPAD_FONT_SIZE", "Velikost pisave za \u0161tevilsko tipkovnico",  
      "KEY_CCP_PASTE_TAB_OPTIONS_SPACE", "Tabulator vrine n presledkov",
      "KEY_record", "Posnemi nov makro",
      "KEY_SCR_CUT", "Ozna\u010deni blok odre\u017ei v odlo\u017ei\u0161\u010de",
      "KEY_SS_LUM_SERVER", "Stre\u017enik za upravljanje licen\u010dne uporabe",    
      "KEY_MVSPutBinary", "Mo\u017enosti za prenos dvoji\u0161kih datotek iz lokalnega sistema na gostitelja za MVS/TSO",
      "KEY_getMacro", "Preberi trenutni makro s pomo\u010djo String",
      "KEY_PSEVENTS", "Obravnavanje dogodkov PS", 
      "KEY_FOCUS", "\u017dari\u0161\u010de prenosa na gradniku", 
      "KEY_OS400PutText", "Besedilne mo\u017enosti iz lokalnega OS400 v gostitelja",
      "KEY_SCR_RULE", "Omogo\u010di \u010drte ravnila",
      "KEY_MacRecordUI", "Posnemi dogodke uporabni\u0161kega vmesnika",
      "KEY_CCP_PASTE_TAB_COLUMNS", "Prilepi tabulatorske presledke na stolpec",   
      "KEY_CODE_PAGE", "Kodna stran povezane seje",   
      "KEY_SS_VT_ANS_BACK_MSG", "Odzivno sporo\u010dilo ukaza ENQ", 
      "KEY_getMacroPrtWrt", "Preberi trenutni makro s pomo\u010djo PrintWriter",
      "KEY_SS_CURSOR_DIRECTION", "Smer utripalke (samo za hebrejske kodne strani)",
      "KEY_SCREEN", "Obravnavanje dogodkov zaslona",
      "KEY_LamAlefCompression", "Privzeto stiskanje Lam Alef (samo za arabske kodne strani)",
 
      "KEY_AUTO_APPLY", "Samodejno uveljavi ",    
      "KEY_VETO_PROP_CHANGE_EVT", "Prepovedana sprememba lastnosti",
      "KEY_MAX", "Najve\u010dje \u0161tevilo",    
      "KEY_SS_SSL_S_AUTH", "Overovitev stre\u017enika SSL",
      "KEY_MVSPutText", "Mo\u017enosti za prenos besedila iz lokalnega sistema na gostitelja za MVS/TSO",
      "KEY_VMPutBinary", "Mo\u017enosti za prenos dvoji\u0161kih datotek iz lokalnega sistema na gostitelja za VM/CMS",
      "KEY_SENDKEYS", "Obravnavanje dogodkov po\u0161iljanja tipke",   
      "KEY_COLOR_EVT", "Preslikava barv",
      "KEY_CICSGetBinary", "Mo\u017enosti za prenos dvoji\u0161kih datotek z gostitelja v lokalni sistem za CICS",
      "KEY_SCR_FSIZE", "Velikost pisave",
      "KEY_J2EE_KEY_2SEND_2HOST", "Tipka, ki naj bo poslana gostitelju",
      "KEY_SCR_COLOR_EVT", "Obravnavanje dogodkov preslikave barv",  
      "KEY_OS400GetBinary", "Dvoji\u0161ke mo\u017enosti iz gostitelja OS400 v lokalno",
      "KEY_OS400GetText", "Besedilne mo\u017enosti iz gostitelja OS400 v lokalno",  
      "KEY_SS_SSL", "Omogo\u010deno \u0161ifriranje SSL",    
      "KEY_MacName", "Ime makra", 
      "KEY_SS_VT_ID", "Nastavi ID terminala VT",
      "KEY_macpanel", "Zasloni makra",
      "KEY_SS_NUM_SHAPE_DISP", "Prika\u017ei \u0161tevilsko obliko (samo za arabske kodne strani)",
      "KEY_J2EE_COL_COORD_STR_TO_RECO", "Koordinata stolpca niza, ki naj bo prepoznan",       
      "KEY_SS_AUTHEN_METHOD", "Tip overjanja, ki ga zahteva stre\u017enik proxy",
      "KEY_SCR_FNAME", "Ime pisave",
      };

    // Each pair takes two slots of the flat list, so integer division gives the number of pairs.
    // For example, a list of 6 elements gives 3 pairs. If the list ever had an odd length, say 7,
    // the division still gives 3 and the trailing unpaired element is dropped without any error. A
    // key added without its text would therefore shift every later key and text out of step
    // instead of failing.
    int itemcount = resourcesTemp.length / 2;
    // Allocates only the outer array; each row starts as null and is filled in by the loop. The
    // loop must set every row before the array is published, because ListResourceBundle reads each
    // row's two slots directly and would throw on a null row.
    Object[][] tempres = new Object[itemcount][];
    // Walks the pairs in list order, so row i corresponds to flat positions 2i and 2i+1. Keeping
    // the original order matters only when a key repeats, since the later row then overrides the
    // earlier one in the lookup.
    for (int i = 0 ; i < itemcount ; i++) {
      // Gives each pair its own two-slot row, matching the key-then-value row shape that
      // ListResourceBundle expects from getContents.
      tempres[i] = new Object[2];
      // The key comes from the even position 2i. For i equal to 2 that is index 4, the fifth
      // element of the flat list.
      tempres[i][0] = resourcesTemp[i*2];
      // The text comes from the odd position 2i+1, directly after its key. For i equal to 2 that
      // is index 5. The last pass reads index 2*itemcount-1, which is always inside the flat list
      // because itemcount was rounded down.
      tempres[i][1] = resourcesTemp[i*2+1];
    }
    // Publishes the array only after every row is filled. Since this happens inside class
    // initialization, the JVM makes sure that any thread that later calls getContents sees the
    // complete array and never a partly built one.
    resources = tempres;
  }
}
