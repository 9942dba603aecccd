/*
 * Supplies Italian text for bean properties, event categories and method descriptions to Java's
 * resource bundle lookup, keyed by identifier strings such as KEY_SS_HOST or KEY_play. The texts
 * are written as one flat array in which keys and values alternate. A static initializer runs
 * once, when the class is initialized, and folds that array into the two-column Object[][] table
 * that getContents hands to ListResourceBundle. ListResourceBundle then answers lookups by exact,
 * case-sensitive key from that table. No instance state exists, so every instance shares the same
 * static table.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds a bundle class by its base name followed by a locale suffix, so
 * this class is picked when the requested locale matches its suffix. It creates the class
 * reflectively, which needs a public no-argument constructor; here that is the implicit default
 * constructor. A key that is absent from this table is then looked up in whatever parent bundle
 * getBundle has chained in for a broader locale, so lookups do not fail just because a key is
 * missing here.
 */
public class bean_it extends ListResourceBundle
{

	/**
	 * This method loads the key/value pairs for the resource bundle
	 * @see java.util.ListResourceBundle#getContents()
	 * @return Object[][]
	 */
  public Object[][] getContents() {
    // Returns the shared static table itself, not a copy, so anything written into the returned
    // array would change the text for every instance. The static block fills the table before any
    // instance can be created, so the result here is never null. ListResourceBundle casts each
    // row's first element to String and throws NullPointerException for a null key or value. Every
    // row must therefore hold a non-null String key and a non-null value.
    return resources;
  }

	private static final Object[] resourcesTemp = {
       	"KEY_SS_PROXY_SERVER_PORT", "Porta di server proxy da utilizzare per la connessione di sessione",
		"KEY_CCP_COPY_SOSI_AS_SPACE", "Copia SO/SI come spazio",                      
		"KEY_CCP_PASTE_TAB_OPTIONS", "Incolla modalit\u00E0 di elaborazione carattere di tabulazione",
		"KEY_SS_BIDI_MODE", "Modo BIDI (solo codepage arabe)",                                    
		"KEY_PCCodePage", "Codepage locale utilizzata durante il trasferimento dei file",
		"KEY_pause", "Sospendi la riproduzione o la registrazione della macro corrente",                                  
		"KEY_CCP_PASTE_TO_TRIMMED_AREA", "Incolla su area ordinata",
		"KEY_J2EE_COL_COORD_CURS_POS", "Coordinata di colonna della posizione del cursore",
		"KEY_SCR_FSIZE_BOUND", "Se il carattere si adatta alle dimensioni dello schermo",
		"KEY_SS_VT_KP_MOD", "Modalit\u00E0 tastiera VT",
		"KEY_SS_THAI_DISPLAY_MODE", "Modalit\u00E0 video tailandese (solo codepage tailandese)",
		"KEY_PCFileType", "Tipo di file locale predefinito (solo codepage BIDI)",
		"KEY_Pause", "Durata dell'intervallo di attesa tra un trasferimento e l'altro (millesimi di secondo)",
		"KEY_MVSGetText", "Opzioni di testo per il trasferimento MVS/TSO da host a locale",
		"KEY_OS400ProxyServerDstPort", "Porta di destinazione del server proxy OS400",
		"KEY_SS_VT_CUR_MOD", "Modo cursore VT",
		"KEY_SCR_AUTOP", "Adatta lo schermo alla dimensione del carattere",
		"KEY_PS_EVT", "Area di presentazione",
		"KEY_MacInitScreenBound", "Inserisci automaticamente caselle relative all'attesa",
		"KEY_toString", "Restituisci un oggetto della macro sotto forma di stringa",
		"KEY_MacState", "Stato runtime",
		"KEY_J2EE_ENABLE_USE_USER_DATA", "Abilita l'utilizzo dei dati utente",
		"KEY_SS_SSL_CERT_PASS", "Password per il certificato del client",
		"KEY_VMPutText", "Opzioni di testo per il trasferimento VM/CMS da locale a host",
		"KEY_VMClear", "Svuota prima del trasferimento VM/CMS",
		"KEY_SS_CODEPAGE", "Codepage",
		"KEY_OS400DefaultMode", "Modo trasferimento predefinito OS400",
		"KEY_ButtonTextVisible", "Visualizza pulsante di testo",
		"KEY_empty", "La macro \u00E8 vuota",
		"KEY_CICSClear", "Svuota prima del trasferimento CICS",
		"KEY_MacMgrADVREC_ENABLED","Stato opzioni avanzate di registrazione (Richiesta, Attesa predefinita, Estrai)",
		"KEY_SS_VT_REVERSE_SCREEN", "Imposta modo Inverti schermo VT",                            
		"KEY_J2EE_LOGON_LOGOFF_CLASS_NAME", "Nome di connessione/classe di disconnessione",
		"KEY_SS_ROUNDTRIP", "Ciclo completo (solo codepage BIDI)",                                      
		"KEY_SS_PROXY_SERVER_NAME", "Nome server proxy da utilizzare per la connessione di sessione ",
		"KEY_PCFileOrientation", "Orientamento predefinito dei file locali (solo codepage BIDI)",
		"KEY_CodePage", "Codepage host utilizzata durante il trasferimento dei file",
		"KEY_VMGetBinary", "Opzioni binarie testo per il trasferimento VM/CMS da host a locale",
		"KEY_setMacroBuffRdr", "Imposta la macro corrente utilizzando un BufferedReader",
		"KEY_SCR_SMOUSE", "Mouse sullo schermo",
		"KEY_SCR_S", "Schermo",
		"KEY_TRACE_EVT", "Traccia",
		"KEY_SCR_3D", "Abilita schermo 3D",
		"KEY_MVSGetBinary", "Opzioni binarie testo per il trasferimento MVS/TSO da host a locale",
		"KEY_KEYPAD_RADIO", "Visualizza pallini",
		"KEY_VMGetText", "Opzioni di testo per il trasferimento VM/CMS da host a locale",
		"KEY_LamAlefExpansion", "Espansione predefinita Lam Alef (solo codepage araba)",
		"KEY_CCP_ENTRYASSIST_STARTCOL", "Colonna iniziale dei limiti di modo documento",
		"KEY_J2EE_STRING_TO_RECO", "Stringa di riconoscimento",
		"KEY_setMacroArray", "Imposta la macro corrente utilizzando un insieme di stringhe",
		"KEY_SS_PORT","Porta host",
		"KEY_SCR_SMOTION","Spostamento dello schermo",
		"KEY_J2EE_INTERACTION_MODE", "Modo di interazione",
		"KEY_SS_AUTO_CON", "Abilita la connessione automatica",
		"KEY_GUI_EVT", "GUI",
		"KEY_OIA_EVT","OIA",
		"KEY_CCP_PASTE_WORD_LINE_WRAP", "Incolla con il ritorno a capo della parola",
		"KEY_MacDescr", "Descrizione macro",
		"KEY_HostType", "Tipo host",
		"KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO", "Coordinata di riga del cursore di riconoscimento",
		"KEY_MacInitPrompt", "Richiesta per tutti i valori visualizzati all'avvio di una macro",
		"KEY_SS_NUM_SWAP_ENABLED", "Swap numerico abilitato (solo sessione araba 3270)",
		"KEY_MacDate", "Data della macro",
		"KEY_CCP_PASTE_TAB_OPTIONS_FIELD", "Separatore viene spostato nel campo successivo",
		"KEY_SS_SESSION_ID", "ID sessione",
		"KEY_SS_HISTORY_SIZE", "Imposta la dimensione della finestra cronologica",
		"KEY_setPrompts", "Utilizzato per restituire i valori della richiesta comandi alla macro dopo l'utilizzo di MacroPromptEvent",
		"KEY_CCP_ENTRYASSIST_BELLCOL", "Colonna in cui suonare la campanella quando entra il cursore",						
		"KEY_SS_SESSION_TYPE", "Tipo sessione",
		"KEY_play", "Avvia la macro corrente",
		"KEY_MMOTION_EVT", "Spostamento del mouse",
		"KEY_SS_LUM_LICENSING", "Tipo di licenza di License Use Management",
		"KEY_FOREGROUND","Colore primo piano",
		"KEY_GUIEVENTS", "Gestisci gli eventi della GUI",
		"KEY_DISPOSE", "Disponi il bean",
		"KEY_KEY_TYPED", "Gestisci gli eventi keyTyped",									
		"KEY_J2EE_TIMEOUT_4INTERACT_PROC", "Timeout per il processo di interazione",
		"KEY_SS_PROXY_PASSWORD", "La password utente richiesta per l'autenticazione del server proxy",
		"KEY_SS_PROXY_TYPE", "Il tipo di server proxy da utilizzare con la connessione di sessione ",
		"KEY_VISIBILITY", "Visibilit\u00E0",
		"KEY_MIN", "Minimo",
		"KEY_PROPERTY_CHANGE", "Gestisci gli eventi delle modifiche delle propriet\u00E0",
		"KEY_SCR_COPY", "Copia  sezione contrassegnata su Appunti",
		"KEY_J2EE_ROW_COORD_CURS_POS", "Coordinate di riga della posizione del cursore",
		"KEY_J2EE_ADD_DELAY_4HOST_UPDATE", "Ritardo addizionale per gli aggiornamenti dell'host",
		"KEY_CCP_TRIM_RECT_SIZING_HANDLES", "Disponi rettangolo con ridimensionamento",
		"KEY_CICSPutText", "Opzioni di testo per il trasferimento CICS da locale a host",
		"KEY_setMacroInStr", "Imposta la macro corrente utilizzando un flusso di dati",
		"KEY_CCP_ENTRYASSIST_DOCMODE", "Se il modo documento \u00E8 attivo o disattivo",
		"KEY_SCR_BLOCK", "Abilita blocco  cursore",
		"KEY_SS_SSL_CERT_URL", "URL per il certificato del client",
		"KEY_boxSelected", "Gestisci gli eventi selezionati nella casella",
		"KEY_OS400XferUserID", "ID utente per il trasferimento file predefinito OS400",
		"KEY_FOCUS_EVT", "Attivazione",
		"KEY_J2EE_USER_NAME", "Nome utente",
		"KEY_TimeoutValue", "Durata dell'intervallo di timeout per le attivit\u00E0 dell'host (in secondi)",
		"KEY_CCP_COPY_ONLY_IF_TRIMMED", "Taglia/Copia solo se \u00E8 presente l'area ordinata",
		"KEY_MacAuth", "Autore della macro",
		"KEY_SS_HOST", "Nome host",
		"KEY_SCR_OIA_VIS", "Abilita OIA (Operator Information Area)",
		"KEY_SCR_AUTOFS", "Imposta automaticamente la dimensione dei caratteri per lo schermo",
		"KEY_recordAppend", "Registra una nuova macro o aggiungi alla macro esistente",
		"KEY_CCP_ENTRYASSIST_BELL", "Se suonare la campanella o meno",
		"KEY_CICSGetText", "Opzioni di testo per il trasferimento CICS da host a locale",
		"KEY_CCP_PASTE_FIELD_WRAP", "Incolla con il ritorno a capo di campo",
		"KEY_SS_SESSION_NAME", "Nome sessione", 
		"KEY_SS_TEXT_ORIENTATION", "Orientamento testo (solo codepage BIDI)",
		"KEY_SS_PROXY_USERSID", "L'ID utente richiesto per l'autenticazione del server proxy",
		"KEY_setMacro", "Imposta una macro corrente utilizzando una stringa",
		"KEY_MacDebug", "Eventi di debug della macro",
		"KEY_KEY_EVT", "Tasto",
		"KEY_OS400XferDstAddr", "Indirizzo di destinazione per il trasferimento file OS400",
		"KEY_RESET", "Ripristina KeyRemap in modo da contenere solo le informazioni predefinite",
		"KEY_MVSClear", "Svuota prima del trasferimento MVS/TSO",
		"KEY_CCP_ENTRYASSIST_ENDCOL", "Colonna finale dei limiti di modo documento",
		"KEY_SS_NUM_SHAPE", "Formato numerico (solo codepage BIDI)",
		"KEY_OIAEVENTS", "Gestisci gli eventi dell'OIA",
		"KEY_SS_TEXT_TYPE", "Tipo testo (solo codepage BIDI)",
		"KEY_NORMAL", "Normale",
		"KEY_MacMgrSTATE", "Stato runtime",
		"KEY_SS_VT_BS", "Modo ritorno unitario VT",
		"KEY_ACTION_EVT", "Evento azioni",
		"KEY_SS_STOP_COMM", "Interrompi le comunicazioni con l'host",
		"KEY_CANCEL","Annulla le modifiche apportate a KeyRemap",
		"KEY_clone","Restituisci un nuovo esempio dell'oggetto della macro corrente",
		"KEY_SS_TN_ENHANCED","Abilita supporto telnet",
		"KEY_SIZE","Dimensione",
		"KEY_CCP_PASTE_TAB_SPACES","Incolla tabulazione di sostituzione con n spazi",
		"KEY_SEND_KEY_EVT","Tasti di invio",
		"KEY_OS400ProxyServerDstAddr", "Indirizzo del server proxy OS400",
		"KEY_SS_TEXT_TYPE_DISP","Visualizza tipo testo (solo codepage ebraica)",
		"KEY_SS_START_COMM", "Avvia le comunicazioni con l'host",
		"KEY_getMacroArray", "Richiama la macro corrente utilizzando un insieme di stringhe",
		"KEY_SS_LU_NAME", "LU o nome pool",
		"KEY_CCP_ENTRYASSIST_TABSTOP", "Dimensione del punto di tabulazione da utilizzare",
		"KEY_SCR_DBCS_INP_VIS","Abilita input in DBCS",
		"KEY_TRACE_LEVEL", "Livello di traccia",
		"KEY_SS_VT_NL","Modo nuova riga VT",
		"KEY_OFF","Distattivo",
		"KEY_SCR_MOUSE","Gestisci gli eventi del mouse sullo schermo",
		"KEY_FONT","Carattere",
		"KEY_SS_CICS_GWCP","Codepage gateway CICS",
		"KEY_SS_VT_TERM_TYPE","Tipo terminale VT",
		"KEY_SS_LUM_PORT","Porta License Use Management",
		"KEY_APPLY","Applica le modifiche apportate a KeyRemap",
		"KEY_SS_VT_AUTOWRAP","Abilita ritorno a capo automatico VT",
		"KEY_SCR_PSCREEN","Stampa  schermo",
		"KEY_MVSDefaultMode", "Modo trasferimento predefinito MVS/TSO",
		"KEY_clear","Cancella la macro corrente",
		"KEY_J2EE_PW_4USERNAME","Password per il nome utente",
		"KEY_SCR_PASTE","Incolla  contenuto degli Appunti sulla posizione del cursore",
		"KEY_TimeoutValueMS", "Durata dell'intervallo di timeout per le attivit\u00E0 dell'host (in millisecondi)",
		"KEY_BACKGROUND", "Colore sfondo",
		"KEY_OS400ProxyServerEnabled", "Abilitazione server proxy OS400",
		"KEY_CICSPutBinary", "Opzioni binarie per il trasferimento CICS da locale a host",
		"KEY_MOUSE_EVT","Mouse",
		"KEY_SS_SCREEN_SIZE","Numero di righe e di colonne contenute nello schermo",
		"KEY_VMDefaultMode", "Modo trasferimento predefinito VM/CMS",
		"KEY_SCR_MARKED_AREA_PRT","Abilita stampa dell'area contrassegnata",
		"KEY_J2EE_ROW_COORD_STR_TO_RECO","Coordinata di riga della stringa di riconoscimento",
		"KEY_SS_HISTORY","Modo finestra cronologica",
		"KEY_SS_NUM_FIELD","Abilita il campo blocco numerico",
		"KEY_OS400PutBinary", "Opzioni binarie per il trasferimento OS400 da locale a host",
		"KEY_SS_WORKSTATION_ID","ID workstation",
		"KEY_SCR_LPEN","Abilita il modo penna ottica",
		"KEY_SCR_CENTER","Abilita funzione centra schermo",
		"KEY_KEY_RELEASED","Gestisci gli eventi keyReleased",
		"KEY_getMacroOutStr", "Richiama la macro corrente utilizzando un flusso di output",
		"KEY_SS_CICS_SNAME","Gateway CICS",
		"KEY_J2EE_SCR_DESC_TO_RECO","Schermo descrittori di riconoscimento",
		"KEY_J2EE_COL_COORD_CURS_TO_RECO","Coordinata di colonna del cursore di riconoscimento",
		"KEY_CCP_TRIM_RECT_REMAIN_AFTER","Disponi rettangolo ottenuto dopo l'operazione taglia/copia/incolla",
		"KEY_MacStandTimeout", "Intervallo di tempo per l'attesa standard (in millesimi di secondo)",
		"KEY_SS_SYM_SWAP_ENABLED", "Swap simmetrico abilitato (solo sessioni arabe 3270)",
		"KEY_CICSDefaultMode", "Modo trasferimento predefinito CICS",
	  "KEY_CCP_ENTRYASSIST_DOCWORDWRAP", "Se riportare a capo le parole o meno",
		"KEY_COMM_EVT", "Comunicazioni",
    "KEY_CCP_ENTRYASSIST_TABSTOPS", "Colonne da utilizzare come punti di tabulazione",
		"KEY_MacMgrREC_ENABLED", "Stato abilitato del record",
    "KEY_COMMEVENT","Gestisci gli eventi della comunicazione",
    "KEY_KEYPAD_LAYOUT","Layout della tastiera",
    "KEY_SCR_FSTYLE","Stile carattere",
    "KEY_SS_VT_LE","Abilita eco locale VT",
    "KEY_KEY_PRESSED", "Gestisci gli eventi keyPressed",
    "KEY_SS_AUTO_RECON","Abilita la riconnessione automatica",
    "KEY_SS_CUSTOM_TABLE", "Personalizza tabella di conversione caratteri",
    "KEY_SS_SSL_CERT_PROV", "Certificato da inviare su richiesta",
    "KEY_stop","Interrompi la riproduzione o la registrazione della macro corrente",
    "KEY_SS_LAMALEF","Alloca spazio per LamAlef (solo sessioni 5250 in arabo)",
    "KEY_SESSION_TYPE", "Tipo di sessione della sessione associata", 
    "KEY_MacPauseTime", "Durata dell'intervallo di tempo che segue l'attesa standard o predefinita (in millesimi di secondo)",
    "KEY_SS_SSL_TN_NEGOTIATED","Abilita la riservatezza SSL negoziata da Telnet",
    "KEY_J2EE_TIMEOUT_4NEW_CONN_EST","Timeout per stabilire una nuova connessione",
    "KEY_KEYPAD_PAD","Tastiera visualizzata",
    "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN","Separatore rende spazio nella colonna successiva",
    "KEY_HostFileOrientation","Orientamento predefinito dei file dell'host (solo codepage BIDI)",           
    "KEY_KEYPAD2","Tastiera 2",
    "KEY_CCP_COPY_ALT_SIGN_LOCATION","Sposta carattere segno nei campi numerici con segno di Taglia/Copia",
    "KEY_KEYPAD1","Tastiera 1",
    "KEY_SS_SERVICE_MGR_HOST", "Host Service Manager",
    "KEY_PROP_CHANGE_EVT", "Modifica delle propriet\u00E0",
    "KEY_SCR_IME_AUTOSTART", "Abilita avvio automatico IME",
	"KEY_CCP_PASTE_STOP_PRO_LINE","Incolla arresto alla riga protetta",
	"KEY_SCR_ACCESS","Abilita accessibilit\u00E0 (necessario l'accesso alle librerie Swing)",
	"KEY_CCP_PASTE_WORD_BREAK", "Incolla senza dividere le parole",
	"KEY_PRINTJOB_EVT", "Lavoro di stampa",
	"KEY_MacRuntime", "Eventi di runtime della macro",
	"KEY_KEYPAD_FONT_SIZE","Dimensione carattere della tastiera",
	"KEY_CCP_PASTE_TAB_OPTIONS_SPACE","Separatore inserisce n spazi",
	"KEY_record", "Registra una nuova macro",
	"KEY_SCR_CUT", "Taglia  sezione contrassegnata su Appunti",
	"KEY_SS_LUM_SERVER", "Server License Use Management",
	"KEY_MVSPutBinary", "Opzioni binarie per il trasferimento MVS/TSO da locale a host",
	"KEY_getMacro", "Richiama la macro corrente utilizzando una stringa",
	"KEY_PSEVENTS","Gestisci gli eventi PS",
	"KEY_FOCUS", "Attiva il bean",
	"KEY_OS400PutText", "Opzioni di testo per il trasferimento OS400 da locale a host",
	"KEY_SCR_RULE","Abilita  funzione righello",
	"KEY_MacRecordUI", "Eventi di interfaccia utente record",
	"KEY_CCP_PASTE_TAB_COLUMNS","Incolla spazi di tabulazione per colonna",
	"KEY_CODE_PAGE","Codepage della sessione associata",
	"KEY_SS_VT_ANS_BACK_MSG", "Messaggio di risposta al comando ENQ",
	"KEY_getMacroPrtWrt", "Richiama la macro corrente utilizzando PrintWriter",
	"KEY_SS_CURSOR_DIRECTION","Direzione cursore (solo codepage ebraica)",
	"KEY_SCREEN","Gestisci gli eventi dello schermo",
	"KEY_LamAlefCompression", "Compressione predefinita Lam Alef (solo codepage araba)",
	"KEY_AUTO_APPLY","Applica automaticamente ",
	"KEY_VETO_PROP_CHANGE_EVT", "Modifica delle propriet\u00E0 di opposizione",
	"KEY_MAX","Massimo",
	"KEY_SS_SSL_S_AUTH", "Abilita l'autenticazione del server SSL",
	"KEY_MVSPutText", "Opzioni di testo per il trasferimento MVS/TSO da locale a host",
	"KEY_VMPutBinary", "Opzioni binarie per il trasferimento VM/CMS da locale a host",
	"KEY_SENDKEYS","Gestisci gli eventi dei tasti di invio",
	"KEY_COLOR_EVT", "Ridefinisci colori",
	"KEY_CICSGetBinary", "Opzioni binarie testo per il trasferimento CICS da host a locale",
	"KEY_SCR_FSIZE","Dimensione carattere",
	"KEY_J2EE_KEY_2SEND_2HOST","Tasto per inviare all'host",
	"KEY_SCR_COLOR_EVT", "Gestisci gli eventi di riassociazione dei colori",
	"KEY_OS400GetBinary", "Opzioni binarie testo per il trasferimento OS400 da host a locale",
	"KEY_OS400GetText", "Opzioni di testo per il trasferimento OS400 da host a locale",
	"KEY_SS_SSL", "Abilita la crittografia SSL",
    "KEY_MacName", "Nome macro",
	"KEY_SS_VT_ID", "Imposta ID terminale VT", 
	"KEY_macpanel", "Pannelli della macro",
	"KEY_SS_NUM_SHAPE_DISP","Visualizza formato numerico (solo codepage araba)",
	"KEY_J2EE_COL_COORD_STR_TO_RECO","Coordinata di colonna della stringa di riconoscimento",
	"KEY_SS_AUTHEN_METHOD","Il tipo di autenticazione richiesto dal server proxy",
	"KEY_SCR_FNAME","Nome carattere"
   };
	
	/**
	 * Two-column key/value table built from resourcesTemp, with one row of length 2 per pair. It
	 * is assigned only in the static block below and is not final, so it stays null until that
	 * block runs.
	 */
	private static Object[][] resources;
	
	/**
	 * Static initializers run in textual order, so resourcesTemp is already filled when this block
	 * reads it. Placing this block above that declaration would not compile, because reading a
	 * static field by simple name before its declaration is an illegal forward reference. Any
	 * exception thrown here makes class initialization fail with ExceptionInInitializerError, and
	 * later uses of the class then fail with NoClassDefFoundError.
	 */
	static 
	{
		// pair up consecutive key/value entries
		int len = resourcesTemp.length;
		// Number of rows, one per key/value pair. Integer division drops a leftover element: with
		// len 6, inc is 3. With len 5, inc would be 2, but the loop below would still reach i = 4
		// and read index 5, throwing ArrayIndexOutOfBoundsException.
		int inc = len / 2;
		// Only the outer array is created here. Each row stays null until the loop assigns it, so
		// the table must not be read before the loop finishes.
		resources = new Object[inc][];
		// Steps by 2 so that i always points at a key. Trace: i = 0 copies
		// KEY_SS_PROXY_SERVER_PORT and its text into row 0, and i = 2 copies
		// KEY_CCP_COPY_SOSI_AS_SPACE and its text into row 1. In general, row i/2 holds elements i
		// and i + 1, and the last pass starts at len - 2.
		for (int i = 0 ; i < len ; i+=2)
		{
			// A fresh two-element row is created for each pair, so no two rows share storage.
			Object[] one_value = new Object[2];
			// Column 0 holds the key, which is the position ListResourceBundle reads and casts to
			// String for each row.
			one_value[0] = resourcesTemp[i];
			// Column 1 holds the value from the odd index. Its null check happens only inside
			// ListResourceBundle, when the table is first read for a lookup.
			one_value[1] = resourcesTemp[i + 1];
			// Because i is even, i/2 is exact, and each row index from 0 to inc - 1 is written
			// exactly once. With an even length, no row is left null after the loop.
			resources[i/2] = one_value;
		}
	}
	
}
