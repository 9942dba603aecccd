/*
 * Supplies Dutch display text for keyboard-remapping keys, functions and dialog labels through the
 * standard ListResourceBundle lookup. All pairs are written in one flat array of alternating keys
 * and values. A static initializer regroups that array once, at class initialization, into the
 * two-column table that getContents hands to the base class. The base class reads the table on
 * first lookup and serves getString and getObject from it. The only order the code needs is Java's
 * rule that static initializers run top to bottom, so the flat array is filled before it is split.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass it only has to provide getContents, and the base class does the
 * key search. The "_nl" ending of the class name is the suffix ResourceBundle.getBundle matches
 * against a Dutch locale, so renaming the class changes which requests find it. Every value here
 * is a String, so callers can use getString without a ClassCastException. A key that is not in
 * this table is resolved through the bundle's parent, when getBundle has linked one.
 */
public class keyremap_nl extends ListResourceBundle {
  /**
   * Entries alternate key then value: index 2k holds a key and 2k+1 its text, so "POPPAD_[pf2]" at
   * index 0 pairs with "PF2" at index 1. Any edit must add or remove whole pairs, or every later
   * key shifts onto a value. Pair order does not affect lookups. Keys fall into visible families:
   * bracketed action names such as "[erasefld]", the same names prefixed "POPPAD_" with short
   * captions, key-code names such as "NUMPAD_3", and "KEY_"-prefixed dialog texts. Values come
   * back exactly as written, including trailing spaces and literal %1, %2, %3 markers.
   */
  private static final Object[] resourcesTemp = { "POPPAD_[pf2]" , "PF2" ,

        "POPPAD_[moveleft]" , "UitsLnks" ,

        "[keypadenter]" , "Toetsenblok Enter" ,

        "ENTER_NUMPAD" , "Enter (toetsenblok)" ,

        "KEY_EDIT_DESC" , "Gebruikersfunctie uit de lijst bewerken" ,

        "POPPAD_[final]" , "Final On" ,

        "POPPAD_[rule]" , "Lijn" ,

        "POPPAD_[fieldbase]" , "FldBase" ,

        "menu" , "Menuopties" ,

        "[markleft]" , "Markering naar links" ,

        "PAGE_DOWN_NUMPAD" , "Page Down (toetsenblok)" ,

        "POPPAD_[pf1]" , "PF1" ,

        "PLUS" , "Plus" ,

        "[DisplayPoppad4]" , "Toetsenblok 4 afbeelden" ,

        "POPPAD_[bof]" , "BVF" ,

        "CONTROL" , "Ctrl" ,

        "POPPAD_[cursorrev]" , "VTCurDir" ,

        "ESCAPE" , "Escape" ,

        "KEY_CUSTOM_FUNCTIONS_LABEL" , "Gebruikersfuncties" ,

        "[Spf9]" , "Shift F9" ,

        "POPPAD_[telnetbreak]" , "Break" ,

        "KEY_NAME_DESC" , "Naam van de gebruikersfunctie" ,

        "[right]" , "Cursor naar rechts" ,

        "PROPS" , "Props" ,

        "POPPAD_[newline]" , "NweRegel" ,

        "[DisplayPoppad3]" , "Toetsenblok 3 afbeelden" ,

        "POPPAD_DEF_DLG_TLE" , "Waarschuwing" ,

        "POPPAD_[docmode]" , "Doc" ,

        "KEY_NON_REPEATING_LIST" , "Lijst van niet-repeterende toetsen." ,

        "[initial]" , "Initial" ,

        "[pa3]" , "PA3" ,

        "[Spf8]" , "Shift F8" ,

        "POPPAD_[Spf19]" , "Spf19" ,

        "TAB" , "Tab" ,

        "ALPHANUMERIC" , "Alfanumeriek" ,

        "POPPAD_[printhost]" , "AfdrHost" ,

        "[DisplayPoppad2]" , "Toetsenblok 2 afbeelden" ,

        "POPPAD_[base]" , "Base" ,

        "FINAL" , "Final" ,

        "KEY_DATA_COLON" , "Gegevens:" ,

        "macro" , "Macro's" ,

        "CAPSLOCK" , "Caps Lock" ,

        "[pa2]" , "PA2" ,

        "[Spf7]" , "Shift F7" ,

        "AGAIN" , "Opnieuw" ,

        "POPPAD_[Spf18]" , "Spf18" ,

        "LESS" , "Kleiner dan" ,

        "UNDO" , "Ongedaan maken" ,

        "[DisplayPoppad1]" , "Toetsenblok 1 afbeelden" ,

        "KEY_SAVE" , "Opslaan" ,

        "DEAD_ABOVE_DOT" , "Punt erboven (dode toets)" ,

        "NUMLOCK" , "Num Lock" ,

        "POPPAD_[wordwrap]" , "AutoTrgl" ,

        "POPPAD_F24" , "F24" ,

        "[pa1]" , "PA1" ,

        "POPPAD_F23" , "F23" ,

        "[Spf6]" , "Shift F6" ,

        "POPPAD_F22" , "F22" ,

        "POPPAD_F21" , "F21" ,

        "POPPAD_F20" , "F20" ,

        "POPPAD_[Spf17]" , "Spf17" ,

        "[csd]" , "CSD" ,

        "[keypad_minus]" , "Toetsenblok -" ,

        "KANA" , "Kana" ,

        "COMPOSE" , "Opmaken" ,

        "QUOTE" , "Aanhalingsteken" ,

        "KEY_DELETE_DESC" , "Gebruikersfunctie verwijderen uit de lijst" ,

        "POPPAD_[erasefld]" , "WisVld" ,

        "POPPAD_F19" , "F19" ,

        "POPPAD_F18" , "F18" ,

        "POPPAD_F17" , "F17" ,

        "POPPAD_[pa3]" , "PA3" ,

        "POPPAD_F14" , "F14" ,

        "POPPAD_F13" , "F13" ,

        "[Spf5]" , "Shift F5" ,

        "POPPAD_F12" , "F12" ,

        "POPPAD_F11" , "F11" ,

        "SHIFT_LEFT" , "Shift (links) " ,

        "[cursel]" , "Cursor selecteren" ,

        "POPPAD_F10" , "F10" ,

        "HOME_NUMPAD" , "Home (toetsenblok)" ,

        "POPPAD_[Spf16]" , "Spf16" ,

        "POPPAD_[cursel]" , "CrSel" ,

        "[autopush]" , "Autopush" ,

        "END_MAIN" , "End            " ,

        "[altcsr]" , "Alternatieve cursor" ,

        "CONTROL_LEFT" , "Ctrl (links)" ,

        "POPPAD_[altcsr]" , "AltCr" ,

        "DEAD_CARON" , "Caron (dode toets)" ,

        "[keypad9]" , "Toetsenblok 9 " ,

        "FIND" , "Zoeken" ,

        "DEAD_GRAVE" , "Accent grave (dode toets)" ,

        "POPPAD_ALL_BUTTONS_SHADOW" , "Alle knoppen schaduw" ,

        "POPPAD_[pa2]" , "PA2" ,

        "F24" , "F24" ,

        "F23" , "F23" ,

        "[Spf4]" , "Shift F4" ,

        "F22" , "F22" ,

        "F21" , "F21" ,

        "F20" , "F20" ,

        "POPPAD_[Spf15]" , "Spf15" ,

        "POPPAD_PAD_TEXT" , "Bloktekst" ,

        "[pf24]" , "PF24" ,

        "[eraseeof]" , "Wissen tot einde veld" ,

        "KEY_ADD_CUSTOM_FUNCTION_TITLE" , "Gebruikersfunctie toevoegen" ,

        "[tabout]" , "Tab out" ,

        "[keypad8]" , "Toetsenblok 8 " ,

        "F19" , "F19" ,

        "KEY_PRESS_KEY" , "Kies een toets" ,

        "F18" , "F18" ,

        "[keypad_comma]" , "Toetsenblok ," ,

        "F17" , "F17" ,

        "F16" , "F16" ,

        "DEAD_DOUBLE_ACUTE" , "Accent aigu (dode toets)" ,

        "SHIFT" , "Shift " ,

        "F15" , "F15" ,

        "POPPAD_[pa1]" , "PA1" ,

        "F14" , "F14" ,

        "F13" , "F13" ,

        "POPPAD_[attn]" , "Attn" ,

        "[Spf3]" , "Shift F3" ,

        "F12" , "F12" ,

        "[altview]" , "Alternatieve schermindeling" ,

        "F11" , "F11" ,

        "POPPAD_[csd]" , "CSDOnOff" ,

        "F10" , "F10" ,

        "POPPAD_[Spf14]" , "Spf14" ,

        "[pf23]" , "PF23" ,

        "[help]" , "Help" ,

        "POPPAD_NUM_OF_ROWS_COLON" , "Aantal rijen:" ,

        "MINUS" , "Min" ,

        "PAUSE" , "Onderbreken" ,

        "[keypad7]" , "Toetsenblok 7 " ,

        "KEY_BACKSLASH" , "Schuine streep naar links" ,

        "[toggle7heb]" , "Naar 7-bits modus Hebreeuws" ,

        "KEY_EDIT" , "Bewerken" ,

        "[Spf2]" , "Shift F2" ,

        "user" , "Door gebruiker gedefinieerde hostfuncties" ,

        "POPPAD_[Spf13]" , "Spf13" ,

        "JAPANESE_KATAKANA" , "Japanse Katakana-tekenset" ,

        "[pf22]" , "PF22" ,

        "POPPAD_[previousword]" , "VrgWrd" ,

        "KEY_ASSIGN" , "Toets toewijzen" ,

        "RIGHT_NUMPAD" , "Naar rechts (toetsenblok)" ,

        "POPPAD_ALL_BUTTONS_HILIGHT" , "Alle knoppen geaccentueerd" ,

        "[keypad6]" , "Toetsenblok 6 " ,

        "[markup]" , "Markering omhoog" ,

        "POPPAD_[copy]" , "BewKop" ,

        "PAGE_UP_NUMPAD" , "Page Up (toetsenblok)" ,

        "POPPAD_[markup]" , "MarkOmhg" ,

        "KEY_WARNING" , "Waarschuwing" ,

        "[dup]" , "DUP-veld" ,

        "POPPAD_[textvisualdisp]" , "VisDisp" ,

        "[Spf1]" , "Shift F1" ,

        "POPPAD_ALL_BUTTONS_TEXT" , "Alle knoppen tekst" ,

        "KEY_DELETE_QUESTION" , "Weet u zeker dat u deze gebruikersfunctie wilt wissen?" ,

        "POPPAD_vt[pagedn]" , "VTNext" ,

        "POPPAD_[Spf12]" , "Spf12" ,

        "DEAD_IOTA" , "Iota (dode toets)" ,

        "[pf21]" , "PF21" ,

        "vt[pageup]" , "PrevScreen" ,

        "POPPAD_[latinlayer]" , "LatLayer" ,

        "[keypad5]" , "Toetsenblok 5 " ,

        "CIRCUMFLEX" , "Accent circonflexe" ,

        "KEY_RESET" , "Alles terugzetten" ,

        "POPPAD_[Spf11]" , "Spf11" ,

        "[pf20]" , "PF20" ,

        "[markright]" , "Markering naar rechts" ,

        "DOWN_MAIN" , "Omlaag " ,

        "SHIFT_RIGHT" , "Shift (rechts) " ,

        "POPPAD_[nextword]" , "VlgWrd" ,

        "KATAKANA" , "Katakana" ,

        "[keypad4]" , "Toetsenblok 4 " ,

        "POPPAD_BUTTON_TEXT_COLON" , "Knoptekst:" ,

        "[movedown]" , "Kadermarkering omlaag" ,

        "POPPAD_[hindilayer]" , "HindiL" ,

        "POPPAD_[paste]" , "BewPlak" ,

        "POPPAD_[Spf10]" , "Spf10" ,

        "LEFT_NUMPAD" , "Naar links (toetsenblok)" ,

        "[fldext]" , "Veld verlaten" ,

        "[fieldbase]" , "Field Base" ,

        "POPPAD_[fldext]" , "VerlVeld" ,

        "POPPAD_[pf19]" , "PF19" ,

        "[keypad3]" , "Toetsenblok 3 " ,

        "DOLLAR" , "Dollar" ,

        "KEY_CATEGORY_DESC" , "Selecteer de categorie toetstoewijzingen die u wilt wijzigen." ,

        "UP_NUMPAD" , "Omhoog (toetsenblok)" ,

        "POPPAD_[keypadenter]" , "VTNumEtr" ,

        "POPPAD_[dup]" , "Dup" ,

        "POPPAD_[DisplayPoppad]" , "AfbBlk" ,

        "KEY_REASSIGN_QUESTION" , "%1 is nu toegewezen aan \"%2\". Toewijzing wijzigen naar \"%3\"?" ,

        "[cursorrev]" , "Cursorrichting omkeren" ,

        "KEY_CENT" , "Cent" ,

        "POPPAD_[home]" , "Home" ,

        "POPPAD_[pf18]" , "PF18" ,

        "[tabword]" , "Woord vooruit" ,

        "DEAD_DIAERESIS" , "Trema (dode toets)" ,

        "[left]" , "Cursor naar links" ,

        "applet" , "Applets" ,

        "[keypad2]" , "Toetsenblok 2 " ,

        "[aplkbd]" , "APL-toetsenbord" ,

        "KEY_KEY" , "Toets" ,

        "EXCLAMATION_MARK" , "Uitroepteken" ,

        "[push]" , "Push" ,

        "POPPAD_vt[delete]" , "VTRmv" ,

        "[Spf20]" , "Shift F20" ,

        "POPPAD_SINGLE_BUTTON_TEXT" , "Enkele knop tekst" ,

        "CUT" , "Knippen" ,

        "POPPAD_[pf17]" , "PF17" ,

        "CONVERT" , "Converteren" ,

        "POPPAD_[keypad_minus]" , "VTNum-" ,

        "ENTER_MAIN" , "Enter " ,

        "KANA_LOCK" , "Kana Lock" ,

        "[moveup]" , "Kadermarkering omhoog" ,

        "[keypad1]" , "Toetsenblok 1 " ,

        "POPPAD_[close]" , "Close" ,

        "POPPAD_[moveup]" , "UitsnOmh" ,

        "[printhost]" , "Afdrukken vanaf host" ,

        "INVERTED_EXCLAMATION_MARK" , "Omgekeerd uitroepteken" ,

        "POPPAD_NUM_OF_COLS_COLON" , "Aantal kolommen:" ,

        "KEY_LOGICAL_NOT" , "'Logisch niet'-teken" ,

        "POPPAD_[pf16]" , "PF16" ,

        "POPPAD_[jump]" , "GaNaar" ,

        "PAGE_DOWN_MAIN" , "Page Down           " ,

        "[keypad0]" , "Toetsenblok 0 " ,

        "KEY_KEY_ASSIGNMENT" , "Toetstoewijzing" ,

        "[enter]" , "Enter" ,

        "KEY_CUSTOM_FUNCTION_EDITOR_TITLE" , "Editor voor gebruikersfuncties" ,

        "[up]" , "Cursor omhoog" ,

        "POPPAD_[sysreq]" , "SysOpdr" ,

        "POPPAD_[pf15]" , "PF15" ,

        "POPPAD_[markleft]" , "MarkLnks" ,

        "POPPAD_[thailayer]" , "ThaiL" ,

        "INSERT_NUMPAD" , "Insert (toetsenblok)" ,

        "POPPAD_[keypad_comma]" , "VTNum," ,

        "POPPAD_CUSTOMIZE" , "Aanpassen" ,

        "[isolated]" , "Isolated" ,

        "POPPAD_[pf14]" , "PF14" ,

        "KEY_EURO" , "Euro" ,

        "KEY_NO_DATA_MESSAGE" , "U moet gegevens voor de gebruikersfunctie invoeren." ,

        "POPPAD_NUM_OF_PADS" , "Aantal blokken" ,

        "KEY_REMOVE_KEY" , "Toets verwijderen" ,

        "ALT_GRAPH" , "Alt Gr" ,

        "AMPERSAND" , "En-teken" ,

        "PRINT_SCREEN" , "Schermafdruk" ,

        "ALT_RIGHT" , "Alt (rechts)" ,

        "POPPAD_[pf13]" , "PF13" ,

        "[fieldshape]" , "Field Shape" ,

        "KEY_INVALID_DATA_MESSAGE" , "De gegevens voor de gebruikersfunctie zijn ongeldig. Zie de Help-informatie voor nadere details." ,

        "DEAD_ABOVE_RING" , "Ring erboven (dode toets)" ,

        "POPPAD_[right]" , "Rechts" ,

        "POPPAD_[clear]" , "Leegmkn" ,

        "KEY_UPPER_BAR" , "Bovenliggend streepje" ,

        "POPPAD_[up]" , "Omhoog" ,

        "POPPAD_[pf12]" , "PF12" ,

        "POPPAD_[down]" , "Omlaag" ,

        "HOME_MAIN" , "Home " ,

        "ALL_CANDIDATES" , "Alle kandidaten" ,

        "POPPAD_[deleteword]" , "WrdWis" ,

        "PASTE" , "Plakken" ,

        "vt[home]" , "Selecteren" ,

        "POPPAD_vt[home]" , "VTSlct" ,

        "CLEAR" , "Leegmaken" ,

        "POPPAD_[pf11]" , "PF11" ,

        "JAPANESE_HIRAGANA" , "Japanse Hiragana-tekenset" ,

        "END_NUMPAD" , "End (toetsenblok)" ,

        "DOUBLE_QUOTE" , "Dubbel aanhalingsteken" ,

        "POPPAD_[autorev]" , "AutoRev" ,

        "KEY_CATEGORY" , "Categorie" ,

        "CONTROL_RIGHT" , "Ctrl (rechts)" ,

        "KEY_ADD_DESC" , "Nieuwe gebruikersfunctie toevoegen aan de lijst" ,

        "[keypad_dot]" , "Toetsenblok ." ,

        "POPPAD_[pf10]" , "PF10" ,

        "POPPAD_[endpush]" , "End Push" ,

        "[columnhead]" , "Kolomkop instellen" ,

        "[rule]" , "Lijn" ,

        "[field-]" , "Veld min" ,

        "POPPAD_[field-]" , "VldMinus" ,

        "PAGE_UP_MAIN" , "Page Up            " ,

        "ACCEPT" , "Accepteren" ,

        "vt[pf16]" , "DO" ,

        "POPPAD_vt[pf16]" , "VTDo" ,

        "POPPAD_[fieldmark]" , "VeldMArk" ,

        "HIRAGANA" , "Hiragana" ,

        "DEAD_SEMIVOICED_SOUND" , "Semiuitspraakmarkering (dode toets)" ,

        "vt[pf15]" , "Help" ,

        "[sysreq]" , "Systeemopdracht" ,

        "POPPAD_vt[pf15]" , "VTHelp" ,

        "META_RIGHT" , "Meta (rechts)" ,

        "[tab]" , "Met tabtoets naar veld gaan" ,

        "INPUT_METHOD_ON_OFF" , "Invoermethode aan/uit" ,

        "[field+]" , "Veld plus" ,

        "POPPAD_[field+]" , "VldPlus" ,

        "char" , "Tekens" ,

        "FULL_WIDTH" , "Volledige breedte" ,

        "[base]" , "Base" ,

        "[backtab]" , "Tab terug" ,

        "DEAD_CIRCUMFLEX" , "Accent circonflexe (dode toets)" ,

        "POPPAD_SET_TO_DEFAULTS" , "Instellen op standaardwaarden" ,

        "LEFT_BRACE" , "Accolade openen" ,

        "UNDERSCORE" , "Liggend streepje" ,

        "POPPAD_[screenrev]" , "ScrRev" ,

        "POPPAD_vt[pageup]" , "VTPrev" ,

        "[dspsosi]" , "SO/SI afbeelden" ,

        "KEY_YES" , "Ja" ,

        "[print]" , "Schermafdruk" ,

        "KEY_YEN" , "Vereenvoudigd Yen-teken" ,

        "[changeformat]" , "Indeling wijzigen" ,

        "POPPAD_[moveright]" , "UitsRchs" ,

        "POPPAD_[initial]" , "Init On" ,

        "COLON" , "Dubbele punt" ,

        "PREVIOUS_CANDIDATE" , "Vorige kandidaat" ,

        "[cut]" , "Knippen" ,

        "BACK_QUOTE" , "Apostrof naar links" ,

        "POPPAD_[tab]" , "Tab" ,

        "KEY_SEARCH" , "Toets zoeken" ,

        "META_LEFT" , "Meta (links)" ,

        "LEFT_PARENTHESIS" , "Haakje openen" ,

        "KEY_DELETE" , "Wissen" ,

        "POPPAD_[movedown]" , "UitsnOml" ,

        "COPY" , "Kopiëren" ,

        "F9" , "F9" ,

        "F8" , "F8" ,

        "KEY_BROKEN_BAR" , "Pipeteken" ,

        "F7" , "F7" ,

        "SUBTRACT" , "- (toetsenblok)" ,

        "F6" , "F6" ,

        "F5" , "F5" ,

        "F4" , "F4" ,

        "F3" , "F3" ,

        "KEY_NO_NAME_MESSAGE" , "U moet een naam opgeven voor de gebruikersfunctie." ,

        "F2" , "F2" ,

        "POPPAD_NUM_OF_PADS_COLON" , "Aantal blokken:" ,

        "F1" , "F1" ,

        "POPPAD_[changeformat]" , "IndWijz" ,

        "KEY_ADD_KEY" , "Toets toevoegen" ,

        "[thailayer]" , "Thai Keyboard Layer" ,

        "[markdown]" , "Markering omlaag" ,

        "KEY_STATIC_FUNCTION_MESSAGE" , "* Deze functies mogen niet worden gewist." ,

        "POPPAD_WINDOW_BACKGROUND" , "Vensterachtergrond" ,

        "KEY_WON" , "Koreaanse Won" ,

        "DEAD_CEDILLA" , "Cedille (dode toets)" ,

        "KEY_ADD" , "Toevoegen" ,

        "POPPAD_[test]" , "TestOpdr" ,

        "[attn]" , "Attentie" ,

        "POPPAD_[autopush]" , "AutoPush" ,

        "[newline]" , "Nieuwe regel" ,

        "POPPAD_[cut]" , "BewKnip" ,

        "[docmode]" , "Documentwerkstand" ,

        "KEY_BAD_NAME_MESSAGE" , "De naam van de gebruikersfunctie mag niet eindigen met \" *\"." ,

        "INSERT_MAIN" , "Insert           " ,

        "RIGHT_BRACE" , "Accolade sluiten" ,

        "[middle]" , "Middle" ,

        "KEY_ANGKHANKHU" , "Thai Angkhankhu" ,

        "POPPAD_[keypad9]" , "VTNum9" ,

        "POPPAD_[middle]" , "Mid On" ,

        "[reset]" , "Beginwaarden" ,

        "POPPAD_[eraseeof]" , "WisTEV" ,

        "KEY_NOT_ASSIGNED" , "Niet toegewezen" ,

        "KEY_NON_REPEATING_LIST_DESC" , "Hiermee beeldt u alle niet-repeterende toetsen af." ,

        "[DisplayPoppad]" , "Toetsenblok afbeelden" ,

        "[copy]" , "Kopiëren" ,

        "POPPAD_[Spf20]" , "Spf20" ,

        "POPPAD_[Spf9]" , "Spf9" ,

        "KEY_DEFAULT" , "Toets terugzetten" ,

        "POPPAD_[keypad8]" , "VTNum8" ,

        "POPPAD_[backspace]" , "SpaTerug" ,

        "[backtabword]" , "Woord terug" ,

        "POPPAD_[altview]" , "AltSchInd" ,

        "NUMPAD_9" , "9 (toetsenblok)" ,

        "DEAD_ACUTE" , "Accent aigu (dode toets)" ,

        "NUMPAD_8" , "8 (toetsenblok)" ,

        "NUMPAD_7" , "7 (toetsenblok)" ,

        "NUMPAD_6" , "6 (toetsenblok)" ,

        "NUMPAD_5" , "5 (toetsenblok)" ,

        "NUMPAD_4" , "4 (toetsenblok)" ,

        "NUMPAD_3" , "3 (toetsenblok)" ,

        "KEY_DATA_DESC" , "Gegevens voor de gebruikersfunctie" ,

        "NUMPAD_2" , "2 (toetsenblok)" ,

        "NUMPAD_1" , "1 (toetsenblok)" ,

        "vt[eof]" , "Zoeken" ,

        "NUMPAD_0" , "0 (toetsenblok)" ,

        "AT" , "At-teken" ,

        "POPPAD_[Spf8]" , "Spf8" ,

        "POPPAD_[keypad7]" , "VTNum7" ,

        "[erinp]" , "Invoer wissen" ,

        "POPPAD_PAD_4" , "Blok 4" ,

        "POPPAD_PAD_3" , "Blok 3" ,

        "POPPAD_PAD_2" , "Blok 2" ,

        "POPPAD_PAD_1" , "Blok 1" ,

        "POPPAD_[enter]" , "Enter" ,

        "[PoppadFocus]" , "Focus plaatsen op toetsenblok" ,

        "[erasefld]" , "Veld wissen" ,

        "POPPAD_SIZE" , "Grootte" ,

        "[pagedn]" , "Pagina omlaag" ,

        "POPPAD_[Spf7]" , "Spf7" ,

        "POPPAD_[pagedn]" , "PgDn" ,

        "POPPAD_[keypad6]" , "VTNum6" ,

        "ASTERISK" , "Sterretje" ,

        "SCROLL_LOCK" , "Scroll Lock" ,

        "META" , "Meta" ,

        "RIGHT_PARENTHESIS" , "Haakje sluiten" ,

        "[pf19]" , "PF19" ,

        "[+cr]" , "Grafische cursor" ,

        "SEPARATOR" , ", (toetsenblok)" ,

        "POPPAD_[bidilayer]" , "NatLayer" ,

        "POPPAD_[Spf6]" , "Spf6" ,

        "POPPAD_[keypad5]" , "VTNum5" ,

        "POPPAD_[toggle7heb]" , "Tog7Heb" ,

        "POPPAD_ELEMENTS_COLON" , "Elementen:" ,

        "[home]" , "Home" ,

        "[fieldmark]" , "Veld markeren" ,

        "[vt-pf4]" , "PF4" ,

        "[pf18]" , "PF18" ,

        "[final]" , "Final" ,

        "POPPAD_[vt-pf4]" , "VTPF4" ,

        "[unmark]" , "Markering opheffen" ,

        "POPPAD_[unmark]" , "MarkVerw" ,

        "KEY_KEY_REPETITION" , "Toetsrepetitie" ,

        "[moveleft]" , "Kadermarkering naar links" ,

        "POPPAD_[Spf5]" , "Spf5" ,

        "POPPAD_[keypad4]" , "VTNum4" ,

        "KEY_FONGMAN" , "Thai Fongman" ,

        "host" , "Hostfuncties" ,

        "HALF_WIDTH" , "Halve breedte" ,

        "[latinlayer]" , "Latijnse toetsengroep" ,

        "[vt-pf3]" , "PF3" ,

        "POPPAD_[DisplayPoppad4]" , "AfbBlk4" ,

        "POPPAD_[toggleheb]" , "TogHeb" ,

        "[pf17]" , "PF17" ,

        "POPPAD_DESCRIPTION_COLON" , "Beschrijving:" ,

        "POPPAD_[vt-pf3]" , "VTPF3" ,

        "KEY_NAME_COLON" , "Naam:" ,

        "KEY_TILDE" , "Tilde" ,

        "UP_MAIN" , "Omhoog " ,

        "POPPAD_[Spf4]" , "Spf4" ,

        "NUMBER_SIGN" , "Hekje" ,

        "POPPAD_[keypad3]" , "VTNum3" ,

        "ALT" , "Alt" ,

        "KEY_NON_REPEATING" , "Niet-repeterende toetsen" ,

        "DOWN_NUMPAD" , "Omlaag (toetsenblok)" ,

        "POPPAD_[pf24]" , "PF24" ,

        "[vt-pf2]" , "PF2" ,

        "POPPAD_[DisplayPoppad3]" , "AfbBlk3" ,

        "POPPAD_[fieldshape]" , "FldShape" ,

        "[Spf19]" , "Shift F19" ,

        "[pf16]" , "PF16" ,

        "POPPAD_[vt-pf2]" , "VTPF2" ,

        "[jump]" , "Naar volgende sessie gaan" ,

        "POPPAD_[+cr]" , "GrafCurs" ,

        "MULTIPLY" , "* (toetsenblok)" ,

        "POPPAD_[tabword]" , "VlgWrd" ,

        "POPPAD_[Spf3]" , "Spf3" ,

        "POPPAD_[keypad2]" , "VTNum2" ,

        "[screenrev]" , "Schermreversie" ,

        "[delete]" , "Wis-teken (DEL)" ,

        "POPPAD_[pf23]" , "PF23" ,

        "POPPAD_[delete]" , "Wissen" ,

        "POPPAD_[help]" , "Help" ,

        "[eof]" , "Einde van veld" ,

        "[vt-pf1]" , "PF1" ,

        "POPPAD_[DisplayPoppad2]" , "AfbBlk2" ,

        "[moveright]" , "Kadermarkering naar rechts" ,

        "[Spf18]" , "Shift F18" ,

        "[pf15]" , "PF15" ,

        "POPPAD_[PoppadFocus]" , "FocusBlk" ,

        "POPPAD_[vt-pf1]" , "VTPF1" ,

        "KEY_EDIT_CUSTOM_FUNCTION_TITLE" , "Gebruikersfunctie bewerken" ,

        "POPPAD_[undo]" , "BewOngM" ,

        "POPPAD_[Spf2]" , "Spf2" ,

        "POPPAD_[keypad1]" , "VTNum1" ,

        "POPPAD_[pf22]" , "PF22" ,

        "POPPAD_[DisplayPoppad1]" , "AfbBlk1" ,

        "[Spf17]" , "Shift F17" ,

        "[pf14]" , "PF14" ,

        "POPPAD_SINGLE_BUTTON_SHADOW" , "Enkele knop schaduw" ,

        "KEY_CONFIRM_DELETION_TITLE" , "Wisopdracht bevestigen" ,

        "ALT_LEFT" , "Alt (links)" ,

        "DELETE_NUMPAD" , "Delete (toetsenblok)" ,

        "POPPAD_[Spf1]" , "Spf1" ,

        "POPPAD_[keypad0]" , "VTNum0" ,

        "POPPAD_[pf21]" , "PF21" ,

        "[wordwrap]" , "Automatische terugloop" ,

        "[Spf16]" , "Shift F16" ,

        "[pf13]" , "PF13" ,

        "[telnetbreak]" , "Break" ,

        "POPPAD_[columnhead]" , "VTColHead" ,

        "[fldrev]" , "Veldreversie" ,

        "POPPAD_[fldrev]" , "FldRev" ,

        "KEY_DATA_ASSIGNED_MESSAGE" , "Deze gegevens zijn al toegewezen aan functie \"%1\" in categorie \"%2\"." ,

        "POPPAD_[pf20]" , "PF20" ,

        "[pf9]" , "PF9" ,

        "custom" , "Gebruikersfuncties" ,

        "KEY_CIRCUMFLEX" , "Accent circonflexe" ,

        "POPPAD_[eof]" , "EindeVld" ,

        "POPPAD_[isolated]" , "Isol On" ,

        "[insert]" , "Invoegen" ,

        "[Spf15]" , "Shift F15" ,

        "[pf12]" , "PF12" ,

        "BACKSPACE" , "Spatie terug" ,

        "POPPAD_[insert]" , "Invoegen" ,

        "[down]" , "Cursor omlaag" ,

        "POPPAD_CONFIG_TITLE" , "Toetsenblok aanpassen" ,

        "[close]" , "Close" ,

        "DEAD_MACRON" , "Lengteteken (dode toets)" ,

        "[pf8]" , "PF8" ,

        "[Spf14]" , "Shift F14" ,

        "[pf11]" , "PF11" ,

        "POPPAD_DEF_DLG_MSG2" , "Kies OK als u daarmee akkoord gaat." ,

        "POPPAD_DEF_DLG_MSG1" , "Hiermee zet u het toetsenblok voor de huidige sessie weer terug naar de oorspronkelijke instellingen." ,

        "DEAD_BREVE" , "Boogje (dode toets)" ,

        "NO_CONVERT" , "Geen conversie" ,

        "[pf7]" , "PF7" ,

        "POPPAD_ALL_BUTTONS_FACE" , "Alle knoppen standaard" ,

        "[backspace]" , "Spatie terug" ,

        "[Spf13]" , "Shift F13" ,

        "[pf10]" , "PF10" ,

        "POPPAD_SINGLE_BUTTON_HILIGHT" , "Enkele knop geaccentueerd" ,

        "POPPAD_[print]" , "SchrmAfd" ,

        "JAPANESE_ROMAN" , "Japanse Roman-tekenset" ,

        "POPPAD_[left]" , "Links" ,

        "HELP" , "Help" ,

        "DIVIDE" , "/ (toetsenblok)" ,

        "MODE_CHANGE" , "Werkstand wijzigen" ,

        "RIGHT_MAIN" , "Naar rechts " ,

        "POPPAD_[push]" , "Push" ,

        "POPPAD_[pf9]" , "PF9" ,

        "[pf6]" , "PF6" ,

        "POPPAD_[backtabword]" , "VrgWrd" ,

        "[Spf12]" , "Shift F12" ,

        "POPPAD_[markdown]" , "MarkOmlg" ,

        "[wordright]" , "Woord vooruit" ,

        "POPPAD_[pf8]" , "PF8" ,

        "[pf5]" , "PF5" ,

        "vt[pagedn]" , "NextScreen" ,

        "[Spf11]" , "Shift F11" ,

        "GREATER" , "Groter dan" ,

        "ADD" , "+ (toetsenblok)" ,

        "[deleteword]" , "Woord wissen" ,

        "[clear]" , "Leegmaken" ,

        "CANCEL" , "Annuleren" ,

        "CODE_INPUT" , "Code-invoer" ,

        "[bidilayer]" , "Nationale toetsengroep" ,

        "POPPAD_[textlogicaldisp]" , "LogDisp" ,

        "POPPAD_[pf7]" , "PF7" ,

        "[pf4]" , "PF4" ,

        "[paste]" , "Plakken" ,

        "[Spf10]" , "Shift F10" ,

        "DEAD_VOICED_SOUND" , "Uitspraakmarkering (dode toets)" ,

        "BUTTON1" , "Knop1" ,

        "KEY_CUSTOM_FUNCTION_EXISTS_MESSAGE" , "De naam van de gebruikersfunctie bestaat al." ,

        "[nextword]" , "Volgend woord" ,

        "STOP" , "Stoppen" ,

        "DELETE_MAIN" , "Delete           " ,

        "POPPAD_[pf6]" , "PF6" ,

        "[pf3]" , "PF3" ,

        "POPPAD_F9" , "F9" ,

        "POPPAD_F8" , "F8" ,

        "POPPAD_F7" , "F7" ,

        "POPPAD_F6" , "F6" ,

        "POPPAD_[reset]" , "Beginwrd" ,

        "POPPAD_SINGLE_BUTTON_FACE" , "Enkele knop standaard" ,

        "POPPAD_F4" , "F4" ,

        "DEAD_TILDE" , "Tilde (dode toets)" ,

        "POPPAD_F3" , "F3" ,

        "POPPAD_[keypad_dot]" , "VTNum." ,

        "POPPAD_F1" , "F1" ,

        "[toggleheb]" , "Afwisselen naar 7-bit/8-bit" ,

        "[enterreset]" , "Enter of Beginwaarden" ,

        "[wordleft]" , "Woord terug" ,

        "EURO" , "Euro" ,

        "ROMAN_CHARACTERS" , "Romeinse tekens" ,

        "KANJI" , "Kanji" ,

        "POPPAD_[pf5]" , "PF5" ,

        "[pf2]" , "PF2" ,

        "[autorev]" , "Automatische reversie" ,

        "KEY_CUSTOM_FUNCTIONS_BUTTON" , "Gebruikersfuncties..." ,

        "DEAD_OGONEK" , "Ogonek (dode toets)" ,

        "POPPAD_[backtab]" , "TabTerug" ,

        "KEY_YAMAKKAN" , "Thai Yamakkan" ,

        "POPPAD_vt[eof]" , "VTFind" ,

        "[endpush]" , "End Push" ,

        "POPPAD_[pf4]" , "PF4" ,

        "KEY_KHOMUT" , "Thai Khomut" ,

        "[pf1]" , "PF1" ,

        "POPPAD_[erinp]" , "WisInv" ,

        "[bof]" , "Begin van veld" ,

        "SPACE" , "Spatie" ,

        "vt[delete]" , "Verwijderen" ,

        "[pageup]" , "Pagina omhoog" ,

        "POPPAD_[pageup]" , "PgUp" ,

        "DECIMAL" , ". (toetsenblok)" ,

        "KEY_NO" , "Nee" ,

        "POPPAD_[dspsosi]" , "SOSI" ,

        "POPPAD_[pf3]" , "PF3" ,

        "[test]" , "Testopdracht" ,

        "LEFT_MAIN" , "Naar links " ,

        "POPPAD_[markright]" , "MarkRchs" ,

        "[previousword]" , "Vorig woord" ,

        "KEY_UNASSIGN" , "Toetstoewijzing ongedaan maken" ,

        "KEY_POUND" , "Hekje" ,

        "KEY_RESET_QUESTION" , "Hiermee zet u het toetsenbord voor de huidige sessie weer terug naar de oorspronkelijke instellingen.  Wilt u doorgaan?" };

  /**
   * Holds one two-element row per pair, key then value, built in the static block below and shared
   * by every instance of this class. getContents returns this same array, so it must not be
   * modified after initialization, because any change would be seen by every bundle object reading
   * it. Distinct keys may share a value, as "KEY_POUND" and "NUMBER_SIGN" both do. Each key should
   * appear once, since the base class keeps a single value per key in its lookup map. Neither a
   * key nor a value may be null, because the base class rejects null entries with a
   * NullPointerException.
   */
  private static Object[][] resources;
  static {
    // Integer division gives the number of complete pairs, half the flat array's length. With an
    // even length, as here, every element is used. If an odd count slipped in, say 7 elements, j
    // would be 3. Indices 0 to 5 would then be paired, and the last key at index 6 would be
    // dropped silently rather than raising an error, so a missing value shows up only as a missing
    // resource at lookup time.
    int j = resourcesTemp.length/2;
    // Only the outer array is allocated here, with j slots that start out null. The loop below
    // runs i from 0 to j-1 and fills every slot, so the table is complete before any lookup can
    // read it. No row is left null for the base class to stumble on.
    resources = new Object [j][];
    // Row i takes the elements at 2i and 2i+1, written as i+i and i+i+1. For i = 1 that is index
    // 2, "POPPAD_[moveleft]", and index 3, "UitsLnks". For the last row, i = j-1, the indices are
    // 2j-2 and 2j-1, which never exceed length-1, so the loop never reads past the end. Each row
    // is a new two-element array that refers to the same String objects as the flat array.
    for (int i=0; i<j; i++)
      resources[i] = new Object[] {resourcesTemp[i+i], resourcesTemp[i+i+1]};
  }

  /**
   * Called by the ListResourceBundle machinery rather than by application code, when a bundle
   * instance first needs its entries for getObject, getString or a key listing. The base class
   * then copies the pairs into its own lookup map and answers later requests from there. It
   * returns the shared static table itself rather than a copy, so every instance of this class
   * sees identical contents.
   */
  public Object[][] getContents() {
    // The static block has finished before any instance can exist, so this never returns null or a
    // partly built table.
    return resources;
  }
}
