/*
 * Supplies the Italian message and label text for a ResourceBundle lookup, keyed by strings such
 * as "ACS0010" or "KEY_SAVE_HELP". The class extends ListResourceBundle, so
 * ResourceBundle.getBundle can choose it by matching the "_it" suffix of its name against the
 * requested locale. The static initializer builds a single array of key/value pairs once, when the
 * class is initialized, and stores it in the static field. getContents hands that same array to
 * ListResourceBundle, which reads it on the first key lookup and turns it into its own map.
 * Markers such as %1, %2 and $1 stay in the values as literal text; nothing in this class fills
 * them in.
 */
package com.ibm.eNetwork.msgs;

/**
 * Only getContents is overridden, so every other lookup behavior comes from ListResourceBundle. On
 * the first getString or getObject call it reads the whole array, checks that no key or value is
 * null (it throws NullPointerException if one is), and stores the pairs in a hash map. Later
 * lookups use that map. A key missing here is looked up in the parent bundle, if getBundle linked
 * one, and otherwise ends in MissingResourceException. Keys are case-sensitive. If a key appeared
 * twice, the later pair would replace the earlier one in the map.
 */
public class acshod_it extends java.util.ListResourceBundle
{
  /**
   * The superclass declares this method protected; here it is widened to public, so any caller can
   * read the raw pair table directly as well as through getString. Each row must hold exactly a
   * String key at index 0 and its value at index 1. ListResourceBundle casts index 0 to String, so
   * a key of any other type fails with ClassCastException when the map is built.
   */
  public Object[][] getContents()
  {
    // Each call returns the same static array rather than a fresh copy, so all instances and all
    // callers share it. A caller that writes into the returned rows changes the text seen by any
    // map built from the array afterwards. A map that ListResourceBundle has already built keeps
    // the values it read when it was built.
    return resources;
  }
  /**
   * Holds the complete table after class initialization and is never reassigned afterwards. The
   * declaration has no initializer of its own, so nothing resets the field after the static block
   * below assigns it; static initializers run in source order. The field stays null only during
   * initialization, and getContents cannot run on an instance before initialization has finished.
   */
  static private Object[][] resources;
  /**
   * Runs once per class loader, the first time the class is initialized, for example when
   * getBundle creates an instance. The JVM performs class initialization under a lock, so a thread
   * that later calls getContents sees the fully built array even if another thread triggered the
   * loading.
   */
  static
  {
    Object[][] oa = new Object[][]{

      new Object[]{"ACS0010", "%1\nQuesto nome file non \u00E8 un profilo valido. Selezionarne un altro?"},

      new Object[]{"ACS0020", "\u00C8 stato richiesto di chiudere questa sessione.  Salvare la configurazione corrente?"},

      new Object[]{"ACS0021", "Se si prosegue, il profilo modificher\u00E0 e terminer\u00E0 la comunicazione della sessione corrente.  Continuare?"},

      new Object[]{"ACS0022", "La sessione verr\u00E0 terminata."},

      new Object[]{"ACS0023", "Tutte le sessioni verranno terminate."},

      new Object[]{"ACS0100", "Eliminare queste %1 sessioni configurate?"},

      new Object[]{"ACS0101", "Questo file \u00E8 stato modificato.  Si desidera salvare le modifiche?"},

      new Object[]{"ACS0161", "A una o pi\u00F9 sessioni attive non \u00E8 associato un file di profilo.  Se \u00E8 stata creata una nuova sessione, accedervi e selezionare File->Salva."},

      new Object[]{"KEY_3270_DISPLAY_NAME", "Video 3270"},

      new Object[]{"KEY_3270_PRINTER_NAME", "Stampante 3270"},

      new Object[]{"KEY_5250_DISPLAY_NAME", "Video 5250"},

      new Object[]{"KEY_5250_PRINTER_NAME", "Stampante 5250"},

      new Object[]{"KEY_ACTIVE_SESSIONS_HELP", "Visualizza sessioni attive"},

      new Object[]{"KEY_ADD_SELECTED_FILE_AS_ENTRY", "Aggiungi file selezionato come voce"},

      new Object[]{"KEY_ALARM", "Allarme"},

      new Object[]{"KEY_ALARM_OFF_HELP", "Non genera un segnale acustico"},

      new Object[]{"KEY_ALARM_ON_HELP", "Genera un segnale acustico"},

      new Object[]{"KEY_ALL_FILE_EXTENSIONS", "Tutte le estensioni file"},

      new Object[]{"KEY_ALL_FILE_EXTENSIONS_HELP", "Ricerca tutte le estensioni file per i profili della sessione validi"},

      new Object[]{"KEY_ALWAYS", "Sempre"},

      new Object[]{"KEY_ANTIALIASING", "Antialiasing"},

      new Object[]{"KEY_ANTIALIASING_YES", "Modalit\u00E0 testo con antialiasing"},

      new Object[]{"KEY_ANTIALIASING_NO", "Modalit\u00E0 testo senza antialiasing"},

      new Object[]{"KEY_APPEARANCE", "Aspetto"},

      new Object[]{"KEY_ARRANGE_BY_DATE", "Per data"},

      new Object[]{"KEY_ATTACH_AS_TAB", "Collega come separatore"},

      new Object[]{"KEY_AUTO_CONNECT_HELP", "Abilita o disabilita le connessioni automatiche"},

      new Object[]{"KEY_AUTO_SIZE", "Dimensionamento automatico"},

      new Object[]{"KEY_AUTOCOPY", "Copia automatica"},

      new Object[]{"KEY_AUTOCOPY_HELP", "Copia automaticamente negli appunti il testo contrassegnato"},

      new Object[]{"KEY_AUTOMATIC_PAGE_ORIENTATION", "Orientamento pagina automatico"},

      new Object[]{"KEY_AUTOMATIC_RESIZE", "Ridimensionamento automatico"},

      new Object[]{"KEY_AUTOMATIC_RESIZE_NO", "Non ridimensionare la finestra in base alle modifiche della dimensione dell'area dello schermo"},

      new Object[]{"KEY_AUTOMATIC_RESIZE_YES", "Ridimensiona automaticamente la finestra in base alle modifiche della dimensione dell'area dello schermo"},

      new Object[]{"KEY_AVOID_DUPLICATES_START_INDEX", "Avvio indice per altre stazioni di lavoro"},

      new Object[]{"KEY_BATCH", "Batch"},

      new Object[]{"KEY_BATCH_SUPPORT_HELP", "Include pi\u00F9 sessioni nell'elenco di sessioni configurate"},

      new Object[]{"KEY_BCHWS_CONVERT_ERROR1", "Impossibile convertire WS in HOD - Il file non esiste"},

      new Object[]{"KEY_BCHWS_CONVERT_ERROR2", "Impossibile convertire WS in HOD - Errore di sintassi nel file WS"},

      new Object[]{"KEY_BCHWS_CONVERT_MSG", "\u00C8 in corso la conversione di uno o pi\u00F9 file BCH. \nIndicare una preferenza per la gestione dei profili WS nei file BCH."},

      new Object[]{"KEY_BCHWS_CONVERT_NONE", "Non convertire"},

      new Object[]{"KEY_BCHWS_CONVERT_ORIGINAL", "Converti in profilo HOD e salva nell'indirizzario originale"},

      new Object[]{"KEY_BCHWS_CONVERT_SM", "Converti in profilo HOD e salva nell'indirizzario di Session Manager"},

      new Object[]{"KEY_BCHWS_NO_PROFILE_FOUND", "Non esistono profili salvati per la sessione $1 in $2"},

      new Object[]{"KEY_BEST_FIT", "Adeguamento migliore"},

      new Object[]{"KEY_BINARY_FILES", "File binari (*.der, *.cer, *.crt)"},

      new Object[]{"KEY_BOX_STYLE", "Stile della casella"},

      new Object[]{"KEY_BOX_STYLE_HELP", "Tracciare una casella normale come Rettangolo ritagliato"},

      new Object[]{"KEY_BROWSE_FOR_NEW_SOUND", "Ricerca nuovo suono"},

      new Object[]{"KEY_CAPTURE_VIEW", "Cattura vista"},

      new Object[]{"KEY_CHANGE_DIRECTORY", "Modifica indirizzario..."},

      new Object[]{"KEY_CHANGE_DIRECTORY_HELP", "Modifica l'indirizzario utilizzato dall'elenco di sessioni configurate"},

      new Object[]{"KEY_CHANGE_DIRECTORY_TITLE", "Cambia indirizzario"},

      new Object[]{"KEY_CHARACTER_ADVANCE", "Avanzamento carattere"},

      new Object[]{"KEY_CHARACTER_ADVANCE_HELP", "Avanzamento carattere"},

      new Object[]{"KEY_CHARACTER_BACKSPACE", "Ritorno unitario carattere"},

      new Object[]{"KEY_CHARACTER_BACKSPACE_HELP", "Ritorno unitario carattere"},

      new Object[]{"KEY_CHARACTER_VALIDATION", "Convalida carattere di immissione"},

      new Object[]{"KEY_CHARACTER_VALIDATION_FAILURE", "Carattere di sostituzione SBCS"},

      new Object[]{"KEY_CHARACTER_VALIDATION_DBCS", "Carattere di sostituzione DBCS"},

      new Object[]{"KEY_CLICKER", "Clicker"},

      new Object[]{"KEY_CLICKER_HELP", "Il suono generato quando si digitano i caratteri"},

      new Object[]{"KEY_CLIENT_AUTHENTICATION", "Autenticazione client"},

      new Object[]{"KEY_COLUMN_SEPARATOR_HELP", "Specifica se i separatori di colonna vengono visualizzati come linee verticali, punti o non vengono visualizzati affatto"},

      new Object[]{"KEY_COMBINING_ACUTE_ACCENT", "Combinazione accento acuto"},

      new Object[]{"KEY_COMBINING_DOT_BELOW", "Combinazione punto sotto"},

      new Object[]{"KEY_COMBINING_GRAVE_ACCENT", "Combinazione accento grave"},

      new Object[]{"KEY_COMBINING_HOOK_ABOVE", "Combinazione hook sopra"},

      new Object[]{"KEY_COMBINING_TILDE", "Combinazione circonflesso"},

      new Object[]{"KEY_COMMAND_BUTTONS", "Pulsanti di comando"},

      new Object[]{"KEY_COMMAND_BUTTONS_HELP", "Visualizza i pulsanti di comando"},

      new Object[]{"KEY_CONFIGURE", "Configura..."},

      new Object[]{"KEY_CONFIGURE_COMMUNICATION_OPTIONS", "Configura le opzioni di comunicazione"},

      new Object[]{"KEY_CONFIRM_FILE_DELETE", "Conferma eliminazione file"},

      new Object[]{"KEY_CONFIRM_FILE_REPLACE", "Conferma sostituzione file"},

      new Object[]{"KEY_CONFIRM_FILE_REPLACE_MSG1", "Questa cartella gi\u00E0 contiene un file denominato '%1'."},

      new Object[]{"KEY_CONFIRM_FILE_REPLACE_MSG2", "Sostituire il file esistente\n\n%1 byte\n modificati: %2\n\ncon questo file?\n\n        %3 byte\n        modificati: %4"},

      new Object[]{"KEY_CONFIRM_FILE_REPLACE_MSG3", "Conversione del file %1 in corso. Ricreare il file %2 HOD formattato esistente\n\n%3\n\nda questo file importato?\n\n%4"},

      new Object[]{"KEY_CONFIRM_MULTIPLE_FILE_DELETE", "Conferma eliminazione di pi\u00F9 file"},

      new Object[]{"KEY_CONFIRM_ON_EXIT_ALL", "Conferma all'uscita da tutto"},

      new Object[]{"KEY_CONFIRM_ON_EXIT_SESSION", "Conferma all'uscita della sessione"},

      new Object[]{"KEY_CONNECTION_IS_SECURE", "La connessione \u00E8 sicura."},

      new Object[]{"KEY_CONSOLE_BAR", "Barra della console"},

      new Object[]{"KEY_CONSOLE_BAR_HELP", "Visualizza o nasconde la barra della console"},

      new Object[]{"KEY_CONSOLE_BAR_UNAVAILABLE", "La barra degli strumenti della console non \u00E8 disponibile"},

      new Object[]{"KEY_CONVERT", "Converti"},

      new Object[]{"KEY_CONVERT_INPUT_DIRECTORY", "Indirizzario di immissione:"},

      new Object[]{"KEY_CONVERT_MACRO", "Converti macro..."},

      new Object[]{"KEY_CONVERT_MACRO_HELP", "Converti file macro di Personal Communications in formato XML"},

      new Object[]{"KEY_CONVERT_MACRO_TITLE", "Converti macro"},

      new Object[]{"KEY_CONVERT_OUTPUT_DIRECTORY", "Indirizzario di emissione:"},

      new Object[]{"KEY_CONVERT_RESULTS", "La conversione \u00E8 completa per %1 file macro.\n\n%2 righe sono state copiate come commento perch\u00E9 non \u00E8 stato possibile convertirle."},

      new Object[]{"KEY_COPY_AS_IMAGE", "Copia come immagine"},

      new Object[]{"KEY_COPY_AS_IMAGE_HELP", "Copia l'area contrassegnata come un'immagine bitmap negli appunti"},

      new Object[]{"KEY_COPY_SINGLE_FILE", "%1 - Copia (%2)%3"},

      new Object[]{"KEY_CROSSHAIR", "Mirino"},

      new Object[]{"KEY_CURSOR_BLINK", "Lampeggiamento cursore"},

      new Object[]{"KEY_CUSTOMIZE_MENUBAR", "Personalizza barra dei menu"},

      new Object[]{"KEY_CUSTOMIZE_MENUBAR_HELP", "Utilit\u00E0 per la rimozione di elementi dalla barra dei menu di una sessione specifica"},

      new Object[]{"KEY_DATA_TRANSFER_DIRECTORY", "Indirizzario di trasferimento dati"},

      new Object[]{"KEY_DATA_TRANSFER_FROM", "Trasferimento dati da IBM i..."},

      new Object[]{"KEY_DATA_TRANSFER_TO", "Trasferimento dati a IBM i..."},

      new Object[]{"KEY_DATA_TRANSFER_USER_DIRECTORY", "Specificare un indirizzario per il trasferimento dati"},

      new Object[]{"KEY_DATA_TRANSFER_TO_HOST", "A IBM i"},

      new Object[]{"KEY_DATA_TRANSFER_FROM_HOST", "Da IBM i"},

      new Object[]{"KEY_DATE_MODIFIED", "Data di modifica"},

      new Object[]{"KEY_DB_PERFORMANCE_CENTER", "Centro prestazioni SQL"},

      new Object[]{"KEY_DB_PERFORMANCE_CENTER_HELP", "Strumenti per ottimizzare le applicazioni SQL"},

      new Object[]{"KEY_DB_SCHEMAS", "Schemi"},

      new Object[]{"KEY_DB_SCHEMAS_HELP", "Gestisci database DB2 per i"},

      new Object[]{"KEY_DEFAULT_DIRECTORY", "Indirizzario predefinito"},

      new Object[]{"KEY_DEFAULT_DIRECTORY_HELP", "Passa all'indirizzario predefinito utilizzato dall'elenco di sessioni configurate"},

      new Object[]{"KEY_DELETE_VIEW", "Elimina vista"},

      new Object[]{"KEY_DIRECTORY_DOES_NOT_EXIST", "L'indirizzario non esiste:\n%1"},

      new Object[]{"KEY_DISPLAY_COMPOSED_CHARACTERS", "Opzioni carattere composto"},

      new Object[]{"KEY_DISPLAY_COMPOSED_MODE", "Visualizza modalit\u00E0 composita"},

      new Object[]{"KEY_DISPLAY_COMPOSED_MODE_HELP", "Elenco di modalit\u00E0 di visualizzazione supportate"},

      new Object[]{"KEY_DISPLAY_NAME", "Video"},

      new Object[]{"KEY_DISPLAY_SESSIONS", "Sessioni video"},

      new Object[]{"KEY_DISPLAY_SESSIONS_HELP", "Include le sessioni video nell'elenco di sessioni configurate"},

      new Object[]{"KEY_DISPLAY_SHOW_NONCOMPOSED_CURSOR", "Mostra sempre la posizione del cursore non composto"},

      new Object[]{"KEY_DO_NOT_SPLIT_WORDS", "Non dividere le parole durante il ritorno a capo"},

      new Object[]{"KEY_DO_NOT_SPLIT_WORDS_DESC", "Selezionare questa opzione se non si desidera spezzare le parole quando si incolla un campo"},

      new Object[]{"KEY_DOT", "Punto"},

      new Object[]{"KEY_EMAIL_FILES", "File e-mail (*.arm, *.cer, *.crt)"},

      new Object[]{"KEY_EMULATOR", "Emulazione"},

      new Object[]{"KEY_ENABLE_DBCS_IN_UNICODE_FIELD", "Abilita DBCS in campi Unicode"},

      new Object[]{"KEY_ENABLE_DBCS_IN_UNICODE_FIELD_N", "Disabilita caratteri DBCS in campi Unicode in uno spazio di presentazione SBCS"},

      new Object[]{"KEY_ENABLE_DBCS_IN_UNICODE_FIELD_Y", "Abilita caratteri DBCS in campi Unicode in uno spazio di presentazione SBCS"},

      new Object[]{"KEY_ENABLE_TRACE_FACILITY", "Abilita funzione di traccia dettagliata emulazione"},

      new Object[]{"KEY_EXIT_ALL", "Esci da tutto"},

      new Object[]{"KEY_EXIT_ALL_HELP", "Chiude tutte le sessioni"},

      new Object[]{"KEY_EXIT_BEHAVIOR", "Esci..."},

      new Object[]{"KEY_EXIT_BEHAVIOR_HELP", "Gestisce il comportamento per l'uscita dalla sessione"},

      new Object[]{"KEY_EXIT_HELP", "Chiude la sessione corrente"},

      new Object[]{"KEY_EXIT_ON_START", "Esci all'avvio"},

      new Object[]{"KEY_EXIT_ON_START_HELP", "Esce da Session Manager dopo avere avviato una sessione"},

      new Object[]{"KEY_EXIT_OPTIONS", "Opzioni di uscita"},

      new Object[]{"KEY_EXPAND_TRIM_DURING_DRAG", "Espandi il rettangolo ritagliato durante il trascinamento"},

      new Object[]{"KEY_EXPAND_TRIM_DURING_DRAG_HELP", "Selezionare questa opzione se si desidera adattare il rettangolo ritagliato ai limiti dei caratteri durante il trascinamento"},

      new Object[]{"KEY_FIELD_EXIT_ENTER", "Uscita campo + Invio"},

      new Object[]{"KEY_FAST_CURSOR_DOWN", "Cursore gi\u00F9 veloce"},

      new Object[]{"KEY_FAST_CURSOR_LEFT", "Cursore sinistra veloce"},

      new Object[]{"KEY_FAST_CURSOR_RIGHT", "Cursore destra veloce"},

      new Object[]{"KEY_FAST_CURSOR_UP", "Cursore su veloce"},

      new Object[]{"KEY_FILE_FILTER_ALL_PROFILE_FILES", "Profili WS (*.ws, *.hod), file batch (*.bch, *.bchx)"},

      new Object[]{"KEY_FILE_FILTER_ALL_SUPPORTED_PCOM", "Tutti i file supportati (*.ws, *.bch, *.kmp, *.pmp, *.bar)"},

      new Object[]{"KEY_FILE_FILTER_BATCH_FILES", "File batch (*.bch)"},

      new Object[]{"KEY_FILE_FILTER_BATCHX_FILES", "File batch (*.bchx)"},

      new Object[]{"KEY_FILE_FILTER_BOTH_BATCH_FILES", "File batch (*.bch, *.bchx)"},

      new Object[]{"KEY_FILE_FILTER_BOTH_HOD_FILES", "Profili WS (*.hod), file batch (*.bchx)"},

      new Object[]{"KEY_FILE_FILTER_BOTH_PCOM_FILES", "Profili WS (*.ws), file batch (*.bch)"},

      new Object[]{"KEY_FILE_FILTER_BOTH_WS_FILES", "Profili WS (*.ws, *.hod)"},

      new Object[]{"KEY_FILE_FILTER_EXE_FILES", "Programmi (*.exe)"},

      new Object[]{"KEY_FILE_FILTER_GTT_FILES", "Tabella di conversione glifo (*.gtt)"},

      new Object[]{"KEY_FILE_FILTER_HOD_FILES", "Profili WS (*.hod)"},

      new Object[]{"KEY_FILE_FILTER_MACRO_FILES", "File macro (*.mac)"},

      new Object[]{"KEY_FILE_FILTER_SOUND_FILES", "File audio (*.wav)"},

      new Object[]{"KEY_FILE_FILTER_WS_FILES", "Profili WS (*.ws)"},

      new Object[]{"KEY_FILE_NAME", "Nome file"},

      new Object[]{"KEY_FILENAME_NOT_VALID", "%1\nQuesto nome file non \u00E8 valido."},

      new Object[]{"KEY_FILES_TO_MIGRATE", "File da migrare"},

      new Object[]{"KEY_FOLLOW_CURSOR", "Segui cursore"},

      new Object[]{"KEY_FOLLOW_CURSOR_OFF_HELP", "Il righello non segue il cursore del testo; rimane fisso nella posizione in cui \u00E8 stato creato"},

      new Object[]{"KEY_FOLLOW_CURSOR_ON_HELP", "Il righello segue il cursore del testo, in modo da intersecarlo sempre"},

      new Object[]{"KEY_FONT", "Font..."},

      new Object[]{"KEY_FONT_HELP", "Selezionare i font e le opzioni dei font"},

      new Object[]{"KEY_FONT_SCALING", "Ridimensionamento font"},

      new Object[]{"KEY_FONT_SCALING_N_DESC", "Non utilizzare il ridimensionamento font nel terminale host"},

      new Object[]{"KEY_FONT_SCALING_Y_DESC", "Utilizzare il ridimensionamento font nel terminale host"},

      new Object[]{"KEY_FORCE_LEADING", "Forza +/- iniziale"},

      new Object[]{"KEY_FORCE_LEADING_HELP", "Forza la presenza del segno +/- all'inizio dei campi numerici con segno"},

      new Object[]{"KEY_FULL_SCREEN_MODE", "Non mostrare la barra del titolo quando \u00E8 ingrandita al massimo"},

      new Object[]{"KEY_FULLY_WRAP", "A capo ai limiti della riga"},

      new Object[]{"KEY_FULLY_WRAP_DESC", "Spuntare questa opzione se si desidera incollare sui limiti della riga quando si incolla con a capo automatico"},

      new Object[]{"KEY_GENERAL_PREFERENCES_TITLE", "Preferenze generali"},

      new Object[]{"KEY_GENERATE", "Genera..."},

      new Object[]{"KEY_GENERATE_WORKSTATION_ID", "Genera ID stazione di lavoro"},

      new Object[]{"KEY_GENERATE_ADD_PREFIX", "Aggiungi prefisso per indicare video o stampante"},

      new Object[]{"KEY_GENERATE_AVOID_DUP_MULTIPLE", "Non utilizzare nomi duplicati con altre stazioni di lavoro"},

      new Object[]{"KEY_GENERATE_AVOID_DUP_SINGLE", "Non utilizzare nomi duplicati su questa stazione di lavoro"},

      new Object[]{"KEY_GENERATE_SPECIFY_ID", "Specifica ID stazione di lavoro"},

      new Object[]{"KEY_GENERATE_USE_COMPUTER_NAME", "Utilizza nome computer"},

      new Object[]{"KEY_GENERATE_USE_USER_NAME", "Utilizza nome utente"},

      new Object[]{"KEY_GLOBAL_SOUND_SETTINGS", "Impostazioni suono globali"},

      new Object[]{"KEY_HELP_CONTENTS", "Contenuto della guida"},

      new Object[]{"KEY_HEX_MODE", "Modalit\u00E0 esadecimale"},

      new Object[]{"KEY_HEX_MODE_HELP", "Abilita modalit\u00E0 esadecimale per l'immissione dei codici esadecimali mediante le successive due sequenze tasti"},

      new Object[]{"KEY_HIDDEN", "Nascosto"},

      new Object[]{"KEY_HIDDEN_HELP", "Include i profili della sessione nascosta nell'elenco di sessioni configurate"},

      new Object[]{"KEY_HIDE_SESSION", "Nascondi sessione"},

      new Object[]{"KEY_HKSCS_EXTENDED_LANG", "Hong Kong esteso (cinese tradizionale)"},

      new Object[]{"KEY_HKSCS_LANG", "Hong Kong (cinese tradizionale HKSCS)"},

      new Object[]{"KEY_HORIZONTAL", "Orizzontale"},

      new Object[]{"KEY_HOST_COLON", "Host:"},

      new Object[]{"KEY_HOST_NAME_COLON", "Nome host:"},

      new Object[]{"KEY_HOST_RESOLVE", "%1 risolto in %2/%3 (%4)"},

      new Object[]{"KEY_HPT", "HPT (Host Print Transform)"},

      new Object[]{"KEY_IMPEXP_IMPORT_BUTTON_HELP", "Importa profili nell'elenco di sessioni configurate"},

      new Object[]{"KEY_IMPORT_PROFILE", "Importa profilo"},

      new Object[]{"KEY_INVALID_SESSION_DEFAULT_PROFILE", "\u00C8 presente un profilo predefinito non valido.\nQuesto file non pu\u00F2 essere aperto o il contenuto non \u00E8 riconosciuto.\nEliminare il file o ricrearlo."},

      new Object[]{"KEY_INVALID_SESSION_PROFILE", "Profilo sessione non valido"},

      new Object[]{"KEY_INVALID_SESSION_PROFILE_MSG", "Impossibile avviare le sessioni perch\u00E9 questo nome profilo della sessione non \u00E8 valido:\n%1"},

      new Object[]{"KEY_ISSUER_NOT_FOUND", "L'emittente di questo certificato non \u00E8 stato trovato."},

      new Object[]{"KEY_JAPAN_LATIN_EXTENDED", "Giapponese (Unicode latino esteso)"},

      new Object[]{"KEY_JAPAN_LATIN_EXTENDED_JIS2004", "Giapponese (Unicode latino esteso; JIS2004)"},

      new Object[]{"KEY_JUMP_NEXT", "Passa a successiva"},

      new Object[]{"KEY_JUMP_PREVIOUS", "Passa a precedente"},

      new Object[]{"KEY_JUMP_PREVIOUS_HELP", "Passare alla sessione precedente"},

      new Object[]{"KEY_JUMP_TO_SESSION", "Passa a sessione %1"},

      new Object[]{"KEY_KEYBOARD_FILES", "File tastiera (*.kmp)"},

      new Object[]{"KEY_KEYBOARD_MAP_INVALID", "%1\nIl file di definizione della tastiera non ha una sintassi valida. Richiamo dei valori predefiniti."},

      new Object[]{"KEY_KEYBOARD_SEQUENCE_CHECKING", "Verifica della sequenza della tastiera"},

      new Object[]{"KEY_LAO_LANG", "Laotiano"},

      new Object[]{"KEY_LAO_KEYBOARD", "Layer di tastiera laotiano"},

      new Object[]{"KEY_LAO_KEYBOARD_REMAP", "Layer di tastiera laotiano"},

      new Object[]{"KEY_LARGE_ICONS", "Icone grandi"},

      new Object[]{"KEY_LAST_EXIT_VIEW", "Vista ultima uscita"},

      new Object[]{"KEY_LINE", "Riga"},

      new Object[]{"KEY_LINE_WRAP_STYLE", "Stile ritorno a capo della riga"},

      new Object[]{"KEY_LINE_WRAP_STYLE_HELP", "Selezionare il testo con un rettangolo ritagliato pieno che esegue il ritorno a capo alla fine della riga"},

      new Object[]{"KEY_LIST_FOR_MULTIPLE_SESSIONS", "Seleziona profili o comandi della stazione di lavoro"},

      new Object[]{"KEY_LOGGING_LEVEL", "Livello di registrazione"},

      new Object[]{"KEY_LONG_SESSION_ID", "ID sessione completo"},

      new Object[]{"KEY_MAIN_MENU", "Menu Terminale"},

      new Object[]{"KEY_MENU", "Menu"},

      new Object[]{"KEY_MENU_EXIT", "Esci"},

      new Object[]{"KEY_MENU_GENERAL", "Generale..."},

      new Object[]{"KEY_MENU_GENERAL_HELP", "Gestisce le preferenze generali dell'emulazione"},

      new Object[]{"KEY_MENU_HELP", "Visualizza o nasconde la barra dei menu"},

      new Object[]{"KEY_MENU_LEVEL", "Livello del menu %1:"},

      new Object[]{"KEY_MENUBAR_CUSTOMIZATION_UTILITY", "Programma di utilit\u00E0 di personalizzazione della barra dei menu"},

      new Object[]{"KEY_MENUBAR_HAS_BEEN_CHANGED", "Il menu \u00E8 stato modificato.  Salvare le modifiche?"},

      new Object[]{"KEY_MENUBAR_OPEN_HELP", "Selezionare un profilo della sessione da personalizzare"},

      new Object[]{"KEY_MENUBAR_SAVE_HELP", "Salvare le personalizzazioni della barra dei menu nel profilo della sessione corrente"},

      new Object[]{"KEY_MENUBAR_SAVEAS_HELP", "Salvare le personalizzazioni della barra dei menu in un nuovo profilo della sessione"},

      new Object[]{"KEY_MENUBAR_TOOLBAR_MENU", "Disabilita menu barra degli strumenti a comparsa"},

      new Object[]{"KEY_MIGRATION_BATCH_NO_CONVERT_WS", "Nessun profilo stazione di lavoro di riferimento in questo file batch \u00E8 stato convertito come indicato dalla scelta dell'utente."},

      new Object[]{"KEY_MIGRATION_BATCH_UNKNOWN", "Sintassi non riconosciuta alla riga %1: %2"},

      new Object[]{"KEY_MIGRATION_COLLISION", "Si \u00E8 verificato un conflitto di file durante la conversione e l'utente ha scelto di tenere il file che esisteva gi\u00E0."},

      new Object[]{"KEY_MIGRATION_COMPLETE", "Migrazione completata"},

      new Object[]{"KEY_MIGRATION_CORRUPT_BATCH", "Non \u00E8 un file batch valido (sessioni multiple)."},

      new Object[]{"KEY_MIGRATION_CORRUPT_KEYBOARD", "Non \u00E8 un file tastiera valido."},

      new Object[]{"KEY_MIGRATION_CORRUPT_POPPAD", "Non \u00E8 un file tastierino a comparsa valido."},

      new Object[]{"KEY_MIGRATION_CORRUPT_TOOLBAR", "Non \u00E8 un file barra degli strumenti valido."},

      new Object[]{"KEY_MIGRATION_CORRUPT_WS", "Non \u00E8 un file profilo stazione di lavoro valido."},

      new Object[]{"KEY_MIGRATION_FILES", "File migrati"},

      new Object[]{"KEY_MIGRATION_INFORMATION", "Informazioni"},

      new Object[]{"KEY_MIGRATION_INVALID", "Elemento ignorato: la funzione '%1' non \u00E8 supportata per la conversione"},

      new Object[]{"KEY_MIGRATION_LEGEND", "Legenda: %1"},

      new Object[]{"KEY_MIGRATION_MACRO", "Rilevata una macro, ma le macro non possono essere convertite automaticamente. Utilizzare il programma di utilit\u00E0 Converti macro."},

      new Object[]{"KEY_MIGRATION_NOT_EXIST", "Elemento ignorato: una propriet\u00E0\u00A0sessione \u00E8 stata impostata su questa ubicazione file, ma non esiste"},

      new Object[]{"KEY_MIGRATION_ORIGINAL", "File originale: %1"},

      new Object[]{"KEY_MIGRATION_POPPAD_DEFAULT", "Elemento ignorato: un file tastierino a comparsa \u00E8 stato trovato ma IBMDefaultPoppad=Y impedisce la conversione"},

      new Object[]{"KEY_MIGRATION_RESULTS", "Risultati della migrazione"},

      new Object[]{"KEY_MIGRATION_SUCCESS", "Riuscito"},

      new Object[]{"KEY_MIGRATION_TOOLBAR_IMAGE", "Impossibile convertire l'immagine personalizzata a causa di incompatibilit\u00E0 BMP versus GIF: %1"},

      new Object[]{"KEY_MIGRATION_UNKNOWN", "Elemento ignorato: impossibile trovare una corrispondenza per la funzione '%1'"},

      new Object[]{"KEY_MIGRATION_WS_ALREADY_EXISTS", "Elemento ignorato: un profilo sessione (*.hod) esiste gi\u00E0 in questa ubicazione"},

      new Object[]{"KEY_MIGRATION_NONE_FOUND", "Non sono stati rilevati file da migrare. "},

      new Object[]{"KEY_MIGRATION_NOT_FOUND", "%1 non trovato."},

      new Object[]{"KEY_MIGRATION_CANT_MIGRATE", "%1 non \u00E8 un file che \u00E8 possibile migrare. "},

      new Object[]{"KEY_MOUSE_WHEEL_CONTROL", "Control"},

      new Object[]{"KEY_MOUSE_WHEEL_DOWN", "Rotella mouse gi\u00F9"},

      new Object[]{"KEY_MOUSE_WHEEL_NONE", "Nessun tasto"},

      new Object[]{"KEY_MOUSE_WHEEL_SHIFT", "Maiusc"},

      new Object[]{"KEY_MOUSE_WHEEL_UP", "Rotella mouse su"},

      new Object[]{"KEY_MULTIPLE_SESSIONS_FILE_NAME", "Nome file sessioni multiple:"},

      new Object[]{"KEY_MULTIPLE_SESSIONS_FILE_ENTRIES", "Voci file sessioni multiple"},

      new Object[]{"KEY_MUTE", "Muto"},

      new Object[]{"KEY_MUTE_OFF_HELP", "Abilita i segnali acustici"},

      new Object[]{"KEY_MUTE_ON_HELP", "Disattiva tutti i segnali acustici"},

      new Object[]{"KEY_NAVIGATOR_FOR_I", "Navigator per i..."},

      new Object[]{"KEY_NAVIGATOR_FOR_I_LABEL", "Nav per i"},

      new Object[]{"KEY_NEVER", "Mai"},

      new Object[]{"KEY_NEW_3270_DISPLAY_SESSION", "Nuova sessione video 3270"},

      new Object[]{"KEY_NEW_3270_PRINTER_SESSION", "Nuova sessione stampante 3270"},

      new Object[]{"KEY_NEW_5250_DISPLAY_SESSION", "Nuova sessione video 5250"},

      new Object[]{"KEY_NEW_5250_PRINTER_SESSION", "Nuova sessione stampante 5250"},

      new Object[]{"KEY_NEW_DISPLAY_SESSION", "Nuova sessione video"},

      new Object[]{"KEY_NEW_FTP_SESSION", "Nuova sessione FTP"},

      new Object[]{"KEY_NEW_HELP", "Crea nuovo profilo con valori predefiniti"},

      new Object[]{"KEY_NEW_MULTIPLE_SESSION", "Nuove sessioni multiple"},

      new Object[]{"KEY_NEW_MULTIPLE_SESSIONS_TITLE", "Crea o modifica file sessioni multiple"},

      new Object[]{"KEY_NEW_PRINTER_SESSION", "Nuova sessione di stampa"},

      new Object[]{"KEY_NO_ACTION", "Nessuna azione"},

      new Object[]{"KEY_NO_ACTIVE_SESSIONS_TO_CAPTURE", "Non vi sono sessioni attive da catturare."},

      new Object[]{"KEY_NO_PRIVATE_KEY_ALIAS_FOUND", "\u00C8 stato rilevato un errore durante il tentativo di leggere l'alias della chiave privata.  Riprovare dopo la verifica del percorso del file memorizzazione chiavi e dell'alias chiave privata."},

      new Object[]{"KEY_NUMBER_OF_LINES_TO_DISPLAY", "Numero di righe OIA da visualizzare:"},

      new Object[]{"KEY_OIA_FOCUS", "OIA testuale: attivazione/disattivazione selezione"},

      new Object[]{"KEY_OPEN_MULTIPLE_SESSIONS_FILE", "Apri file sessioni multiple"},

      new Object[]{"KEY_OPEN_OPTION_HELP", "Seleziona un profilo e apre una sessione"},

      new Object[]{"KEY_OPEN_WORKSTATION_PROFILE", "Apri profilo stazione di lavoro"},

      new Object[]{"KEY_OPEN_TOOLBAR", "Apri barra degli strumenti..."},

      new Object[]{"KEY_OUTPUT_DIRECTORY", "Indirizzario di emissione"},

      new Object[]{"KEY_OUTPUT_DIRECTORY_ADD", "Aggiungi file da migrare"},

      new Object[]{"KEY_OUTPUT_DIRECTORY_SAME", "Identico all'indirizzario di origine"},

      new Object[]{"KEY_OUTPUT_DIRECTORY_SELECT", "Seleziona indirizzario"},

      new Object[]{"KEY_OUTPUT_DIRECTORY_SM", "Salva nell'indirizzario Session Manager"},

      new Object[]{"KEY_PASTE_MOVE_CURSOR", "Sposta cursore alla fine della parte da incollare"},

      new Object[]{"KEY_PASTE_MOVE_CURSOR_HELP", "Selezionarlo se si desidera spostare il cursore nel punto in cui si \u00E8 fermata l'operazione Incolla"},

      new Object[]{"KEY_PDT_BASIC_LAOS", "Modalit\u00E0 testo ASCII Laos"},

      new Object[]{"KEY_PDT_BASIC_VIETNAM", "Modalit\u00E0 testo ASCII vietnamita"},

      new Object[]{"KEY_PDT_COMPILER", "Compilatore della PDT..."},

      new Object[]{"KEY_PDT_COMPILER_HELP", "Programma di utilit\u00E0 per la conversione di un file di definizione stampante (PDF) in un file tabella di definizioni stampante (PDT)"},

      new Object[]{"KEY_PDT_COMPILER_TITLE", "Compilatore della PDT (Printer Definition Table - Tabella di definizione della stampante)"},

      new Object[]{"KEY_PDT_DESCRIPTION", "Descrizione:"},

      new Object[]{"KEY_PDT_ENCODING", "Codifica:"},

      new Object[]{"KEY_PDT_ENCODING_INVALID", "La codifica immessa non \u00E8 valida."},

      new Object[]{"KEY_PDT_FILES_CREATE", "Crea esempi"},

      new Object[]{"KEY_PDT_FILES_CREATE_EXTRACT", "I dati devono essere estratti dal file JAR principale perch\u00E9 gli esempi PDF vengano creati.  Questo processo pu\u00F2 richiedere alcuni minuti a seconda del traffico di rete."},

      new Object[]{"KEY_PDT_FILES_CREATE_HELP", "Crea file di definizione della stampante di esempio"},

      new Object[]{"KEY_PDT_FILES_CREATE_OVERWRITE", "L'indirizzario degli esempi PDF esiste gi\u00E0.  Aggiornare tutti i file di esempio PDF IBM?"},

      new Object[]{"KEY_PDT_FILES_VIEW", "Visualizza file"},

      new Object[]{"KEY_PDT_FILES_VIEW_HELP", "Apre l'indirizzario del file system nativo in cui sono archiviati i file PDT"},

      new Object[]{"KEY_PDT_INDEX", "Indice analitico:"},

      new Object[]{"KEY_PDT_INDEX_CREATE_HELP", "Crea un nuovo indice PDT da zero"},

      new Object[]{"KEY_PDT_INDEX_GENERATE", "Genera"},

      new Object[]{"KEY_PDT_INDEX_GENERATE_HELP", "Genera un nuovo indice PDT utilizzando le descrizioni predefinite"},

      new Object[]{"KEY_PDT_INDEX_UPDATE", "Aggiorna"},

      new Object[]{"KEY_PDT_INDEX_UPDATE_HELP", "Aggiorna l'indice PDT corrente"},

      new Object[]{"KEY_PDT_SELECT", "Seleziona PDF:"},

      new Object[]{"KEY_PLAYBACK", "Riproduci"},

      new Object[]{"KEY_PLAYBACK_CONFIGURATION", "Configurazione"},

      new Object[]{"KEY_PLAYBACK_EXIT", "Esci dalla riproduzione"},

      new Object[]{"KEY_PLAYBACK_INPUTSTREAM", "Flusso di immissione (%1 byte)"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER", "Viewer registrazione"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_ALL", "Tutti"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_CASE", "Sensibile al maiuscolo e minuscolo"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_DATE", "Data"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_DESCRIPTION", "Descrizione"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_DIRECTION", "Direzione"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_FIND_FAIL", "Impossibile trovare la stringa di ricerca:\n%1"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_HELP", "Programma di utilit\u00E0 per visualizzare le voci di registrazione in un file di riproduzione"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_MENU", "Viewer registrazione..."},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_RECORD", "Registra"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_SELECTED", "Righe selezionate"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_TIME", "Ora"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_TYPE", "Tipo"},

      new Object[]{"KEY_PLAYBACK_LOG_VIEWER_WRAP", "Wrapping ricerca"},

      new Object[]{"KEY_PLAYBACK_MENU_CASCADE", "A cascata"},

      new Object[]{"KEY_PLAYBACK_MENU_CASCADE_HELP", "Dispone le finestre in modo che si sovrappongano nell'ordine corrente"},

      new Object[]{"KEY_PLAYBACK_MENU_CLOSE", "Chiudi"},

      new Object[]{"KEY_PLAYBACK_MENU_CLOSE_HELP", "Chiude il file di registrazione attivo"},

      new Object[]{"KEY_PLAYBACK_MENU_CLOSEALL", "Chiudi tutto"},

      new Object[]{"KEY_PLAYBACK_MENU_CLOSEALL_HELP", "Chiude tutte le finestre aperte"},

      new Object[]{"KEY_PLAYBACK_MENU_EXIT", "Esci"},

      new Object[]{"KEY_PLAYBACK_MENU_EXIT_HELP", "Esce dal viewer registrazione"},

      new Object[]{"KEY_PLAYBACK_MENU_FIND", "Trova..."},

      new Object[]{"KEY_PLAYBACK_MENU_FIND_HELP", "Cerca le voci nel file di registrazione attivo"},

      new Object[]{"KEY_PLAYBACK_MENU_HORIZONTAL", "Affianca orizzontalmente"},

      new Object[]{"KEY_PLAYBACK_MENU_HORIZONTAL_HELP", "Dispone le finestre orizzontalmente come riquadri che non si sovrappongono"},

      new Object[]{"KEY_PLAYBACK_MENU_OPEN", "Apri..."},

      new Object[]{"KEY_PLAYBACK_MENU_OPEN_HELP", "Apre un file di registrazione di riproduzione esistente"},

      new Object[]{"KEY_PLAYBACK_MENU_PRINT", "Stampa..."},

      new Object[]{"KEY_PLAYBACK_MENU_PRINT_HELP", "Stampa il file di registrazione attivo"},

      new Object[]{"KEY_PLAYBACK_MENU_VERTICAL", "Affianca verticalmente"},

      new Object[]{"KEY_PLAYBACK_MENU_VERTICAL_HELP", "Dispone le finestre verticalmente come riquadri che non si sovrappongono"},

      new Object[]{"KEY_PLAYBACK_NEXT_PACKET", "Pacchetto successivo"},

      new Object[]{"KEY_PLAYBACK_OPEN", "Apri riproduzione"},

      new Object[]{"KEY_PLAYBACK_OUTPUTSTREAM", "Flusso di emissione (%1 byte)"},

      new Object[]{"KEY_PLAYBACK_PACKET", "Riproduci pacchetto #%1 di %2"},

      new Object[]{"KEY_PLAYBACK_RECORD", "Registra riproduzione..."},

      new Object[]{"KEY_PLAYBACK_RECORD_ACTIVE", "Registrazione riproduzione"},

      new Object[]{"KEY_PLAYBACK_RECORD_END", "Si desidera salvare la riproduzione appena registrata?"},

      new Object[]{"KEY_PLAYBACK_RECORD_HELP", "Immettere la modalit\u00E0 di riproduzione per registrare il flusso di dati di comunicazione"},

      new Object[]{"KEY_PLAYBACK_RECORD_SAVE", "Salva riproduzione"},

      new Object[]{"KEY_PLAYBACK_RESTART", "Riavvia"},

      new Object[]{"KEY_PLAYBACK_UTILITY", "Riproduci..."},

      new Object[]{"KEY_PLAYBACK_UTILITY_HELP", "Programma di utilit\u00E0 per riprodurre le tracce di comunicazione salvate"},

      new Object[]{"KEY_PLAYBACK_UTILITY_TITLE", "Programma di utilit\u00E0 di riproduzione"},

      new Object[]{"KEY_POINTER", "Puntatore"},

      new Object[]{"KEY_POINTER_CROSSHAIR", "Mirino"},

      new Object[]{"KEY_POINTER_DEFAULT", "Valore predefinito"},

      new Object[]{"KEY_POPPAD_FILES", "File tastierino (*.pmp)"},

      new Object[]{"KEY_POPUP_COPY_TO_DESKTOP", "Copia su desktop"},

      new Object[]{"KEY_POPUP_COPY_TO_DESKTOP_HELP", "Copia i file selezionati sul desktop"},

      new Object[]{"KEY_POPUP_DELETE_HELP", "Elimina i profili selezionati"},

      new Object[]{"KEY_POPUP_HIDE", "Nascondi"},

      new Object[]{"KEY_POPUP_HIDE_HELP", "Assegna l'attributo del file nascosto ai profili selezionati"},

      new Object[]{"KEY_POPUP_MODIFY", "Modifica"},

      new Object[]{"KEY_POPUP_MODIFY_HELP", "Modifica il profilo selezionato"},

      new Object[]{"KEY_POPUP_START", "Avvia"},

      new Object[]{"KEY_POPUP_START_HELP", "Avvia i profili selezionati in nuove sessioni"},

      new Object[]{"KEY_POPUP_UNHIDE", "Mostra"},

      new Object[]{"KEY_POPUP_UNHIDE_HELP", "Rimuovi l'attributo del file nascosto dai profili selezionati"},

      new Object[]{"KEY_PRINTER_OUTPUT", "Emissione di stampa"},

      new Object[]{"KEY_PRINTER_OUTPUT_HELP", "Visualizza i file di spool nelle code di emissione"},

      new Object[]{"KEY_PRINTER_SESSIONS", "Sessioni di stampa"},

      new Object[]{"KEY_PRINTER_SESSIONS_HELP", "Include le sessioni di stampa nell'elenco di sessioni configurate"},

      new Object[]{"KEY_PROFILE_IS_NOT_VALID", "Il profilo non \u00E8 valido"},

      new Object[]{"KEY_PROFILE_IS_NOT_VALID_MSG", "Il seguente file non \u00E8 un profilo WS, Batch o HOD valido. Copiare comunque il file?"},

      new Object[]{"KEY_PROFILE_MIGRATION", "Migrazione profilo emulazione 5250"},

      new Object[]{"KEY_PROFILE_MIGRATION_ENCODINGS", "Quale codifica file deve essere utilizzata per leggere i file %1?"},

      new Object[]{"KEY_PROFILE_MIGRATION_MENU", "Migrazione profilo..."},

      new Object[]{"KEY_PROFILE_MIGRATION_MENU_HELP", "Converte i profili di Personal Communications in formato Host On-Demand"},

      new Object[]{"KEY_PROMPT_ALWAYS", "Richiedi nome utente e parola d'ordine ogni volta"},

      new Object[]{"KEY_PROMPT_KERBEROS", "Utilizza autenticazione Kerberos; non richiedere"},

      new Object[]{"KEY_PROMPT_PASSWORD", "Richiesta parola d'ordine"},

      new Object[]{"KEY_PROMPT_SESSION", "Utilizza nome utente predefinito da richiedere una volta per ogni sistema"},

      new Object[]{"KEY_PROTOCOL_ACS", "Utilizza impostazione %1"},

      new Object[]{"KEY_PROTOCOL_ACS_TELNET", "Telnet - Non sicuro"},

      new Object[]{"KEY_PROTOCOL_ACS_TELNET_SSL", "Telnet - TLS/SSL"},

      new Object[]{"KEY_PUBLIC_KEY", "Chiave pubblica"},

      new Object[]{"KEY_QUESTION", "Domanda"},

      new Object[]{"KEY_QUICK_CONNECT_HELP", "Visualizza o nasconde la barra Connessione rapida"},

      new Object[]{"KEY_READING_SMART_CARD", "Lettura unit\u00E0 di sicurezza"},

      new Object[]{"KEY_RECONNECT", "Accedi"},

      new Object[]{"KEY_RECONNECT_HELP", "Scollegarsi e ricollegarsi al server"},

      new Object[]{"KEY_REFRESH", "Aggiorna"},

      new Object[]{"KEY_REFRESH_HELP", "Aggiorna gli elenchi di sessioni configurate e attive"},

      new Object[]{"KEY_RESPONSE_CODE", "Codice di risposta: %1"},

      new Object[]{"KEY_RESTART_REQUIRED", "Per applicare tutte le modifiche \u00E8 necessario riavviare l'applicazione."},

      new Object[]{"KEY_RESTART_REQUIRED_ACS", "MSGGEN046 - Per applicare tutte le modifiche \u00E8 necessario riavviare l'applicazione.\n\nNota: il livello di registrazione e la locale verranno aggiornati per l'intera applicazione."},

      new Object[]{"KEY_RESTORE", "Ripristina"},

      new Object[]{"KEY_ROW_COLUMN_INDICATOR", "Indicatore di riga/colonna su OIA"},

      new Object[]{"KEY_ROW_COLUMN_INDICATOR_OFF_HELP", "L'indicatore di riga/colonna viene rimosso dall'OIA grafica"},

      new Object[]{"KEY_ROW_COLUMN_INDICATOR_ON_HELP", "L'indicatore di riga/colonna viene visualizzato sull'OIA grafica"},

      new Object[]{"KEY_RULE_LINE", "Righello"},

      new Object[]{"KEY_RULE_LINE_OFF_HELP", "Il righello viene eliminato dallo schermo dell'emulatore"},

      new Object[]{"KEY_RULE_LINE_ON_HELP", "Il righello viene visualizzato sullo schermo dell'emulatore"},

      new Object[]{"KEY_RULE_LINE_STYLE", "Stile"},

      new Object[]{"KEY_RULE_LINE_STYLE_HELP", "Specifica se il righello \u00E8 una linea orizzontale, verticale o entrambe"},

      new Object[]{"KEY_RUN_IFS_PLUGIN", "IFS (Integrated File System)"},

      new Object[]{"KEY_RUN_IFS_PLUGIN_HELP", "Eseguire il plugin IFS (Integrated File System) per visua lizzare i file"},

      new Object[]{"KEY_RUN_OTHER", "Esegui altro..."},

      new Object[]{"KEY_RUN_OTHER_HELP", "Apre un'altra sessione utilizzando un profilo differente"},

      new Object[]{"KEY_RUN_SQL_SCRIPTS", "Esegui script SQL"},

      new Object[]{"KEY_RUN_SQL_SCRIPTS_HELP", "Esegue istruzioni SQL e comandi CL"},

      new Object[]{"KEY_RUN_THE_SAME_HELP", "Apre un'altra sessione utilizzando il profilo corrente"},

      new Object[]{"KEY_SAVE_AS_MULTIPLE_SESSIONS", "Salva come sessioni multiple..."},

      new Object[]{"KEY_SAVE_AS_MULTIPLE_SESSIONS_HELP", "Salva tutte le sessioni attive in un nuovo profilo sessioni multiple"},

      new Object[]{"KEY_SAVE_AS_OPTION_HELP", "Salva il profilo con un nuovo nome"},

      new Object[]{"KEY_SAVE_DELETE_VIEW", "Salva/Elimina vista..."},

      new Object[]{"KEY_SAVE_DELETE_VIEW_HELP", "Imposta viste finestra"},

      new Object[]{"KEY_SAVE_HELP", "Salva il profilo per la sessione corrente"},

      new Object[]{"KEY_SAVE_MULTIPLE_SESSIONS_FILE", "Salva file sessioni multiple"},

      new Object[]{"KEY_SAVE_MULTIPLE_SESSIONS_MSG1", "Avvertenza: le seguenti sessioni attive non hanno un profilo di sessione salvato e non saranno incluse come parte del file sessioni multiple."},

      new Object[]{"KEY_SAVE_MULTIPLE_SESSIONS_MSG2", "Per includere queste sessioni, \u00E8 necessario prima creare un profilo salvato (*.hod) per ogni sessione sopra. Per salvare un profilo sessione, selezionare Annulla, quindi File->Salva per ogni sessione nell'elenco sopra. Per continuare senza includere queste sessioni come parte del file a pi\u00F9 sessioni, selezionare Continua."},

      new Object[]{"KEY_SAVE_OVERWRITE", "Un file con questo nome gi\u00E0 esiste.  Sostituirlo?"},

      new Object[]{"KEY_SAVE_SETTINGS_ON_EXIT", "Salva impostazioni all'uscita"},

      new Object[]{"KEY_SAVE_TOOLBAR_AS", "Salva barra degli strumenti con nome..."},

      new Object[]{"KEY_SAVE_VIEW", "Salva vista"},

      new Object[]{"KEY_SAVE_WORKSTATION_PROFILE", "Salva profilo stazione di lavoro"},

      new Object[]{"KEY_ANY_SCREEN", "Vai allo schermo..."},

      new Object[]{"KEY_FIRST_SCREEN", "Primo schermo"},

      new Object[]{"KEY_LAST_SCREEN", "Ultimo schermo"},

      new Object[]{"KEY_SAVE_SCREENS_AS_TEXT", "Salva schermo come file di testo..."},

      new Object[]{"KEY_SAVE_SCREENS_AS_TEXT_DIALOG", "Salva schermi come file di testo"},

      new Object[]{"KEY_SCREEN_NUMBER", "Numero schermo"},

      new Object[]{"KEY_SCREEN_HISTORY_MACRO_MSG", "Sospendere o rimuovere la cronologia schermo per eseguire la macro"},

      new Object[]{"KEY_SCREEN_HISTORY_PAUSE", "Pausa"},

      new Object[]{"KEY_SCREEN_HISTORY_PAUSE_TEXT", "Sospendere la raccolta degli schermi"},

      new Object[]{"KEY_SCREEN_HISTORY_RESUME", "Riprendi"},

      new Object[]{"KEY_SCREEN_HISTORY_RESUME_TEXT", "Riprendere la raccolta degli schermi"},

      new Object[]{"KEY_SCREEN_HISTORY_START_ARCHIVE", "Avvia archiviazione"},

      new Object[]{"KEY_SCREEN_HISTORY_START_ARCHIVE_TEXT", "Avvia il salvataggio degli schermi nell'ubicazione di archivio"},

      new Object[]{"KEY_SCREEN_HISTORY_STOP_ARCHIVE", "Arresta archiviazione"},

      new Object[]{"KEY_SCREEN_HISTORY_STOP_ARCHIVE_TEXT", "Arresta il salvataggio degli schermi nell'ubicazione di archivio"},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE", "Archivio cronologia schermo"},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_EMPTY", "Il file archivio schermo \u00E8 vuoto."},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_LABEL", "Schermo archivio"},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_LOCATION", "Ubicazione archivio cronologia schermo"},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_LOCATION_ERROR1", "La seguente ubicazione archivio cronologia schermo non esiste e non pu\u00F2 essere creata:"},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_LOCATION_ERROR2", "Si \u00E8 verificato un errore durante l'avvio di Archivio cronologia schermo. Gli schermi non verranno salvati. "},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_N_DESC", "Non archiviare gli schermi cronologia"},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_PKG_ERROR", "Si \u00E8 verificato un errore durante l'arresto di Archivio cronologia schermo. Gli schermi possono essere andati persi. "},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_PKG_SUCCESS", "Archivio cronologia schermo creato correttamente in:"},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_READ_ERROR", "Impossibile leggere il file archivio schermo. "},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_TITLE", "Archivio schermo"},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_VIEWER", "Viewer archivio cronologia schermo"},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_VIEWER_TEXT", "Avviare il Viewer archivio cronologia schermo"},

      new Object[]{"KEY_SCREEN_HISTORY_ARCHIVE_Y_DESC", "Archivia gli schermi cronologia in un'ubicazione permanente"},

      new Object[]{"KEY_SCREEN_HISTORY_MACRO_OVERRIDE", "Sovrscrittura macro cronologia schermo"},

      new Object[]{"KEY_SCREEN_HISTORY_MACRO_OVERRIDE_N", "Le macro non sono consentite quando \u00E8 abilitata la cronologia schermo. "},

      new Object[]{"KEY_SCREEN_HISTORY_MACRO_OVERRIDE_Y", "Consenti l'esecuzione di macro quando \u00E8 abilitata la cronologia schermo "},

      new Object[]{"KEY_SCREEN_HISTORY_SELECTOR_DIALOG1", "Seleziona schermo da archivio"},

      new Object[]{"KEY_SCREEN_HISTORY_SELECTOR_DIALOG2", "Seleziona nome file"},

      new Object[]{"KEY_SCREEN_HISTORY_TEXT_FILE_ERROR", "Si \u00E8 verificato un errore durante la scrittura del file di testo della cronologia schermo. "},

      new Object[]{"KEY_SCREEN_HISTORY_TEXT_FILE_SUCCESS", "File di testo cronologia schermo creato correttamente in:"},

      new Object[]{"KEY_SCREEN_HISTORY_TYPE", "Tipo di cronologia schermo"},

      new Object[]{"KEY_SCREEN_HISTORY_TYPE_HELP", "Determina il tipo di cronologia schermo da abilitare"},

      new Object[]{"KEY_SCREEN_HISTORY_TYPE_PERPETUAL", "Permanente"},

      new Object[]{"KEY_SCREEN_HISTORY_TYPE_SIMPLE", "Testo di base"},

      new Object[]{"KEY_SCREEN_HISTORY_TYPE_TRADITIONAL", "Cattura schermo di base"},

      new Object[]{"KEY_SEARCH_TEXT_HELP", "Visualizza o nasconde la barra del testo della ricerca"},

      new Object[]{"KEY_SECURITY_DEVICE", "Unit\u00E0 di sicurezza"},

      new Object[]{"KEY_SECURITY_DEVICE_REMOVAL", "Disconnetti se l'unit\u00E0 di sicurezza viene rimossa"},

      new Object[]{"KEY_SECURITY_DEVICE_NO_MSCAPI", "Nessun fornitore MS-CAPI trovato. \u00C8 necessario aggiornare il file java.security nel JDK se si desidera utilizzare questo supporto."},

      new Object[]{"KEY_SECURITY_DEVICE_NO_CERTS", "Sull'unit\u00E0 di sicurezza non sono stati trovati certificati che possano essere utilizzati per l'autenticazione client. "},

      new Object[]{"KEY_SECURITY_ENCRYPTION_LEVEL", "Livello di codifica di sicurezza"},

      new Object[]{"KEY_SELECT_DISPLAY_FONT", "Seleziona font visualizzazione"},

      new Object[]{"KEY_SELECT_KEYSTORE_TITLE", "Seleziona file di memorizzazione chiave"},

      new Object[]{"KEY_SELECT_VIEW", "Seleziona vista"},

      new Object[]{"KEY_SELECT_VIEW_TITLE", "Seleziona vista"},

      new Object[]{"KEY_SELECTED_FILE_ALREADY_EXISTS", "Il file selezionato gi\u00E0 esiste. File non creato. "},

      new Object[]{"KEY_SELECTED_FILE_IS_DIRECTORY", "Il file selezionato \u00E8 un indirizzario. File non creato. "},

      new Object[]{"KEY_SESSION_DIMENSIONS", "Dimensioni sessione"},

      new Object[]{"KEY_SESSION_MANAGER", "Session Manager"},

      new Object[]{"KEY_SESSION_MANAGER_HELP", "Porta Session Manager in primo piano"},

      new Object[]{"KEY_SESSION_PROFILE", "Profilo sessione"},

      new Object[]{"KEY_SESSION_PROFILE_UNKNOWN", "Senza titolo"},

      new Object[]{"KEY_SESSION_START_SUCCESS", "%1 - Sessione avviata correttamente"},

      new Object[]{"KEY_SESSION_TOTALS", "Totali sessione - Video: %1, Stampante: %2, Batch: %3"},

      new Object[]{"KEY_SESSION_TYPE", "Tipo di sessione"},

      new Object[]{"KEY_SET_COLUMN_WIDTH", "Imposta larghezza colonna"},

      new Object[]{"KEY_SET_DEFAULT_PROFILE", "Imposta come profilo predefinito"},

      new Object[]{"KEY_SET_DEFAULT_PROFILE_HELP", "Imposta profilo corrente come configurazione predefinita per i nuovi profili"},

      new Object[]{"KEY_SET_DEFAULT_PROFILE_QUESTION", "Il profilo predefinito viene utilizzato sempre quando si configurano i nuovi profili della sessione.\nSovrascrivere il profilo predefinito per la corrispondenza alle propriet\u00E0 della sessione dell'emulatore corrente?"},

      new Object[]{"KEY_SETUP_PRINTERS", "Imposta stampanti"},

      new Object[]{"KEY_SHAPE", "Forma"},

      new Object[]{"KEY_SHORT_SESSION_ID", "ID sessione breve"},

      new Object[]{"KEY_SHOW_NONCOMPOSED_CURSOR", "Mostra cursore non composto"},

      new Object[]{"KEY_SHOW_TAB_LIST", "Mostra elenco separatori"},

      new Object[]{"KEY_SIGNATURE_ALGORITHM", "Algoritmo di firma"},

      new Object[]{"KEY_SHOW_VIEW", "Mostra vista %1"},

      new Object[]{"KEY_SLP_SERVER_NAME", "Nome server (SLP)"},

      new Object[]{"KEY_SLP_SERVER_NAME_INCORRECT", "Il nome server (SLP) %1 non \u00E8 corretto. Immetterne un altro. "},

      new Object[]{"KEY_SMALL_ICONS", "Icone piccole"},

      new Object[]{"KEY_SO_SI_GENERATE", "Generazione SO/SI"},

      new Object[]{"KEY_SOUND", "Indicatore sonoro"},

      new Object[]{"KEY_SOUND_ALARM", "Allarme"},

      new Object[]{"KEY_SOUND_CLICKER_ERROR", "Clicker errore"},

      new Object[]{"KEY_SOUND_CLICKER_NORMAL", "Clicker normale"},

      new Object[]{"KEY_SOUND_CONNECT", "Connessione completata"},

      new Object[]{"KEY_SOUND_DISCONNECT", "Scollegamento completato"},

      new Object[]{"KEY_SOUND_PASTE_INCOMPLETE", "Incolla incompleto"},

      new Object[]{"KEY_SOUNDS_DOT", "Suoni:"},

      new Object[]{"KEY_START", "Avvia"},

      new Object[]{"KEY_STOP", "Arresta"},

      new Object[]{"KEY_SWITCH_KEYBOARD_LAYER", "Cambia layer tastiera"},

      new Object[]{"KEY_TABS_ALWAYS_DISPLAY_TAB_BAR", "Visualizza sempre la barra dei separatori"},

      new Object[]{"KEY_TABS_APPEARANCE", "Aspetto separatore..."},

      new Object[]{"KEY_TABS_APPEARANCE_ACTIVE", "Aspetto separatore attivo"},

      new Object[]{"KEY_TABS_APPEARANCE_APPLY_TO_ALL", "Applica a tutti"},

      new Object[]{"KEY_TABS_APPEARANCE_DEFAULT", "Aspetto separatore inattivo"},

      new Object[]{"KEY_TABS_APPEARANCE_HELP", "Imposta le opzioni dell'aspetto del separatore"},

      new Object[]{"KEY_TABS_APPEARANCE_NO_LIMIT", "Nessun limite"},

      new Object[]{"KEY_TABS_APPEARANCE_TITLE", "Aspetto separatore"},

      new Object[]{"KEY_TABS_APPEARANCE_TAB_WIDTH", "Lunghezza massima titolo separatore"},

      new Object[]{"KEY_TABS_CLOSE_TAB", "Chiudi separatore"},

      new Object[]{"KEY_TABS_CLOSE_TAB_HELP", "Chiude il separatore corrente"},

      new Object[]{"KEY_TABS_CLOSE_TABS_OTHER", "Chiudi gli altri separatori"},

      new Object[]{"KEY_TABS_CLOSE_TABS_OTHER_HELP", "Chiude tutti i separatori tranne quello corrente"},

      new Object[]{"KEY_TABS_CLOSE_TABS_RIGHT", "Chiudi i separatori seguenti"},

      new Object[]{"KEY_TABS_CLOSE_TABS_RIGHT_HELP", "Chiude tutti i separatori successivi a quello corrente"},

      new Object[]{"KEY_TABS_CLOSE_WARNING", "Invia avvertenza alla chiusura di pi\u00F9 separatori"},

      new Object[]{"KEY_TABS_CLOSE_WARNING_MSG1", "\u00C8 stato richiesto di chiudere questo gruppo di separatori e i relativi %1 separatori."},

      new Object[]{"KEY_TABS_CLOSE_WARNING_MSG2", "Continuare?"},

      new Object[]{"KEY_TABS_CLOSE_WARNING_MSG3", "Non mostrare pi\u00F9 questo messaggio"},

      new Object[]{"KEY_TABS_GROUP_TITLE", "Gruppo di separatori %1"},

      new Object[]{"KEY_TABS_MENU", "Separatore"},

      new Object[]{"KEY_TABS_AUTO_HIDE", "Nascondi automaticamente la barra dei separatori"},

      new Object[]{"KEY_TABS_AUTO_HIDE_SLIDE", "Utilizza scorrimento quando si mostra o nasconde la barra dei separatori"},

      new Object[]{"KEY_TABS_NO_LOAD_UNTIL_SELECTION", "Non avviare le sessioni con separatori finch\u00E9 non \u00E8 selezionato il separatore"},

      new Object[]{"KEY_TABS_NEW_TAB", "Nuovo separatore"},

      new Object[]{"KEY_TABS_NEW_TAB_HELP", "Crea nuovo separatore"},

      new Object[]{"KEY_TABS_NEW_TAB_ACTION", "Azione nuovo separatore"},

      new Object[]{"KEY_TABS_NEW_TAB_ACTION_HIDE", "Disabilita e nascondi"},

      new Object[]{"KEY_TABS_NEW_TAB_ACTION_SESSION", "Nuova sessione"},

      new Object[]{"KEY_TABS_NEXT", "Separatore successivo"},

      new Object[]{"KEY_TABS_NEXT_HELP", "Passa al separatore successivo in questo gruppo di separatori"},

      new Object[]{"KEY_TABS_OPEN_IN_NEW_TAB", "Apri nuove sessioni in un nuovo separatore"},

      new Object[]{"KEY_TABS_PLACEMENT", "Ubicazione separatori"},

      new Object[]{"KEY_TABS_PLACEMENT_TOP", "Inizio"},

      new Object[]{"KEY_TABS_PLACEMENT_BOTTOM", "Dal margine inferiore"},

      new Object[]{"KEY_TABS_PREVIOUS", "Separatore precedente"},

      new Object[]{"KEY_TABS_PREVIOUS_HELP", "Passa al separatore precedente in questo gruppo di separatori"},

      new Object[]{"KEY_TABS_RESTORE_WINDOW", "Scollega separatore"},

      new Object[]{"KEY_TABS_RESTORE_WINDOW_HELP", "Scollega il separatore corrente in una propria finestra"},

      new Object[]{"KEY_TABS_SETUP_MENU", "Impostazione separatore..."},

      new Object[]{"KEY_TABS_SETUP_MENU_HELP", "Gestisce il funzionamento del separatore per tutte le sessioni"},

      new Object[]{"KEY_TABS_SWITCH_TO_NEW_TAB", "Passa al nuovo separatore quando viene creato"},

      new Object[]{"KEY_TABS_TAB_TITLE", "Controlli separatore"},

      new Object[]{"KEY_TABS_TASKBAR_PREVIEWS", "Mostra ciascuna sessione separatore nella barra delle attivit\u00E0"},

      new Object[]{"KEY_TABS_TITLE", "Impostazione separatore"},

      new Object[]{"KEY_TABS_UNDO_CLOSE_TAB", "Annulla chiusura separatore"},

      new Object[]{"KEY_TABS_UNDO_CLOSE_TAB_HELP", "Ripristina l'ultimo separatore chiuso"},

      new Object[]{"KEY_TEST", "Verifica"},

      new Object[]{"KEY_TIMEOUT_ACTION", "Azione da effettuare al superotempo:"},

      new Object[]{"KEY_TIMEOUT_ACTION_ABORT", "Interrompi"},

      new Object[]{"KEY_TIMEOUT_ACTION_CONTINUE", "Continua"},

      new Object[]{"KEY_TOOLBAR_FILES", "File della barra degli strumenti (*.bar)"},

      new Object[]{"KEY_TOOLS_MENU", "Strumenti"},

      new Object[]{"KEY_TRACE_ENABLE", "Abilita traccia:"},

      new Object[]{"KEY_TRACE_FACILITY_TITLE", "Funzione di traccia"},

      new Object[]{"KEY_TRACE_LEVEL", "Livello di traccia:"},

      new Object[]{"KEY_TRACE_LOG", "Registrazione traccia"},

      new Object[]{"KEY_TRACE_MAX_ENTRIES", "Numero massimo di voci di traccia:"},

      new Object[]{"KEY_TRACE_SAVE_TITLE", "Salva registrazione traccia"},

      new Object[]{"KEY_TRANSFER_DEFAULTS", "Trasferisci..."},

      new Object[]{"KEY_TRANSFER_DEFAULTS_HELP", "Trasferisce l'impostazione di dati o file"},

      new Object[]{"KEY_TRANSFER_FILES", "Trasferimento host..."},

      new Object[]{"KEY_TRANSFER_FILES_HELP", "Trasferisce file o dati su o da host"},

      new Object[]{"KEY_TRANSLATION_CONFIG_OPTIONS_HELP", "L'oggetto di configurazione tabella di conversione \u00E8 memorizzato nel profilo sessione"},

      new Object[]{"KEY_TRANSLATION_FILE_OPTIONS", "Opzioni file tabella di conversione"},

      new Object[]{"KEY_TRANSLATION_FILE_OPTIONS_HELP", "L'oggetto di configurazione tabella di conversione \u00E8 memorizzato in un file"},

      new Object[]{"KEY_TRANSLATION_FILE_OPTIONS_NOTE", "Notare che questa finestra si apre con la tabella di conversione corrente selezionata"},

      new Object[]{"KEY_TRANSLATION_TABLE", "Tabella di conversione"},

      new Object[]{"KEY_TRANSLATION_TABLE_ADD_ENTRY", "Aggiungi nuova voce..."},

      new Object[]{"KEY_TRANSLATION_TABLE_ALTERED", "Valore modificato"},

      new Object[]{"KEY_TRANSLATION_TABLE_DELETE_ENTRY", "Elimina voce selezionata"},

      new Object[]{"KEY_TRANSLATION_TABLE_DISPLAY", "Visualizzazione SBCS"},

      new Object[]{"KEY_TRANSLATION_TABLE_DISPLAY_DBCS", "Visualizzazione DBCS"},

      new Object[]{"KEY_TRANSLATION_TABLE_DOWNLOAD", "Scarica"},

      new Object[]{"KEY_TRANSLATION_TABLE_EDIT_ENTRY", "Modifica voce selezionata..."},

      new Object[]{"KEY_TRANSLATION_TABLE_INVALID_VALUE", "'%1' deve essere compreso nell'intervallo 0x00 - 0xFFFF"},

      new Object[]{"KEY_TRANSLATION_TABLE_KEYBOARD", "Tastiera SBCS"},

      new Object[]{"KEY_TRANSLATION_TABLE_KEYBOARD_DBCS", "Tastiera DBCS"},

      new Object[]{"KEY_TRANSLATION_TABLE_MENU", "Tabella di conversione..."},

      new Object[]{"KEY_TRANSLATION_TABLE_MENU_HELP", "Crea e personalizza una tabella di conversione"},

      new Object[]{"KEY_TRANSLATION_TABLE_NORMAL", "Valore non modificato"},

      new Object[]{"KEY_TRANSLATION_TABLE_TYPE", "Tipo"},

      new Object[]{"KEY_TRANSLATION_TABLE_UPLOAD", "Carica"},

      new Object[]{"KEY_TRUNCATE_CHARACTERS", "Tronca caratteri"},

      new Object[]{"KEY_TRUNCATE_CHARACTERS_BEGINNING", "All'inizio"},

      new Object[]{"KEY_TRUNCATE_CHARACTERS_ENDING", "Chiusura in corso"},

      new Object[]{"KEY_UDC_DEFAULT_MAPPING", "Corrispondenza predefinita"},

      new Object[]{"KEY_UDC_CHANGE_CONFIRM", "La modifica di %1 in %2 causa la modifica di %3 in nulla.  Continuare?"},

      new Object[]{"KEY_UDC_CODE", "Codice"},

      new Object[]{"KEY_UDC_MAPPING_EDITOR_DELETE", "Elimina..."},

      new Object[]{"KEY_UDC_MAPPING_EDITOR_DELETE_HELP", "Elimina tabelle di conversione dall'indice UDC"},

      new Object[]{"KEY_UDC_MAPPING_EDITOR_EDIT", "Editor UDC"},

      new Object[]{"KEY_UDC_MAPPING_EDITOR_MENU", "Editor di corrispondenza UDC..."},

      new Object[]{"KEY_UDC_MAPPING_EDITOR_MENU_HELP", "Avvia l'editor di corrispondenza caratteri definita dall'utente"},

      new Object[]{"KEY_UDC_MENU_EXIT_HELP", "Chiude l'editor"},

      new Object[]{"KEY_UDC_MENU_NEW_HELP", "Crea una nuova tabella di associazione con i valori predefiniti tra i punti di codice host e locale"},

      new Object[]{"KEY_UDC_MENU_OPEN_HELP", "Seleziona una tabella di associazione salvata e la apre per la modifica"},

      new Object[]{"KEY_UDC_MENU_SAVE_HELP", "Salva la tabella di associazione corrente utilizzando il precedente nome file"},

      new Object[]{"KEY_UDC_MENU_SAVEAS_HELP", "Salva la tabella di associazione corrente con un nuovo nome file"},

      new Object[]{"KEY_UDC_MENU_SEARCH_HAN_HELP", "Cerca un'associazione codice Han host specifica"},

      new Object[]{"KEY_UDC_MENU_SEARCH_HOST_HELP", "Cerca un'associazione codice host specifica"},

      new Object[]{"KEY_UDC_MENU_SEARCH_JIS_HELP", "Cerca un'associazione codice JIS specifica"},

      new Object[]{"KEY_UDC_MENU_SEARCH_LOCAL_HELP", "Cerca un'associazione codice locale specifica"},

      new Object[]{"KEY_UDC_MENU_VIEW_HCP_HELP", "Seleziona la codepage host da utilizzare per questa tabella di associazione"},

      new Object[]{"KEY_UNICODE_ENFORCE_LENGTH", "Proteggi lunghezza campo Unicode"},

      new Object[]{"KEY_UNICODE_ENFORCE_LENGTH_Y", "Assicura che non vengano immessi dati oltre la lunghezza campo Unicode definita"},

      new Object[]{"KEY_UNICODE_ENFORCE_LENGTH_N", "Non c'\u00E8 forzatura di protezione dati nei campi Unicode"},

      new Object[]{"KEY_UNICODE_OPTIONS", "Opzioni Unicode"},

      new Object[]{"KEY_UNTITLED", "[Senza titolo]"},

      new Object[]{"KEY_UPDATE_ALARM", "Allarme aggiornamento"},

      new Object[]{"KEY_UPDATE_ALARM_OFF_HELP", "Non genera un segnale acustico quando viene aggiornato il pannello di una finestra della stazione di lavoro non attiva"},

      new Object[]{"KEY_UPDATE_ALARM_ON_HELP", "Genera un segnale acustico quando viene aggiornato il pannello di una finestra della stazione di lavoro non attiva"},

      new Object[]{"KEY_USE_HPT", "Utilizza HPT"},

      new Object[]{"KEY_USE_HPT_N_DESC", "Non utilizza la conversione stampa host lato server"},

      new Object[]{"KEY_USE_HPT_Y_DESC", "Utilizza la conversione stampa host lato server"},

      new Object[]{"KEY_USE_JPS", "Utilizza JPS (Java Print Service - Sevizio di stampa Java)"},

      new Object[]{"KEY_USE_SOLID_TRIM_RECTANGLE", "Utilizza rettangolo ritagliato pieno"},

      new Object[]{"KEY_USE_SOLID_TRIM_RECTANGLE_HELP", "Selezionare questa opzione se si desidera che l'area ritagliata venga visualizzata come una casella piena"},

      new Object[]{"KEY_VALID_FROM", "Valido da"},

      new Object[]{"KEY_VALID_TO", "Valido fino a"},

      new Object[]{"KEY_VALIDATING", "Convalida delle credenziali di sistema in corso..."},

      new Object[]{"KEY_VALIDATING_ALREADY_DONE", "Credenziali di sistema gi\u00E0 acquisite"},

      new Object[]{"KEY_VALIDATING_FAILED", "Convalida delle credenziali di sistema non riuscita"},

      new Object[]{"KEY_VALIDATING_SUCCESS", "Credenziali di sistema acquisite"},

      new Object[]{"KEY_VERSION", "Versione"},

      new Object[]{"KEY_VERTICAL", "Verticale"},

      new Object[]{"KEY_VIETNAMESE", "Vietnamita"},

      new Object[]{"KEY_VIETNAMESE_EURO", "Vietnamita/Eur."},

      new Object[]{"KEY_VIETNAMESE_KEYBOARD", "Layer di tastiera vietnamita"},

      new Object[]{"KEY_VIETNAMESE_KEYBOARD_REMAP", "Layer di tastiera vietnamita"},

      new Object[]{"KEY_VIEW_FILE", "Visualizza file"},

      new Object[]{"KEY_VIEW_SELECTED_FILE", "Visualizza contenuto del file selezionato"},

      new Object[]{"KEY_VIEW_SETUP", "Impostazione vista"},

      new Object[]{"KEY_VIEWING", "Visualizzazione"},

      new Object[]{"KEY_WATERMARK_CUSTOM_HEIGHT", "Altezza"},

      new Object[]{"KEY_WATERMARK_CUSTOM_HORIZONTAL", "Orizzontale"},

      new Object[]{"KEY_WATERMARK_CUSTOM_VERTICAL", "Verticale"},

      new Object[]{"KEY_WATERMARK_CUSTOM_WIDTH", "Ampiezza"},

      new Object[]{"KEY_WATERMARK_DISPLAY_TEXT_COLOR", "Colore testo di visualizzazione"},

      new Object[]{"KEY_WATERMARK_IMAGE", "Immagine"},

      new Object[]{"KEY_WATERMARK_IMAGE_LOCATION", "Ubicazione immagine"},

      new Object[]{"KEY_WATERMARK_IMAGE_NOT_FOUND", "Non \u00E8 stato possibile caricare l'immagine della filigrana.  Il file immagine non esiste o non pu\u00F2 essere letto.\n\n%1"},

      new Object[]{"KEY_WATERMARK_MENU", "Filigrana..."},

      new Object[]{"KEY_WATERMARK_MENU_HELP", "Configura le opzioni della filigrana"},

      new Object[]{"KEY_WATERMARK_PADDING_HORIZONTAL", "Riempimento orizzontale"},

      new Object[]{"KEY_WATERMARK_PADDING_VERTICAL", "Riempimento verticale"},

      new Object[]{"KEY_WATERMARK_POSITION", "Posizione"},

      new Object[]{"KEY_WATERMARK_POSITION_CENTER", "Centro"},

      new Object[]{"KEY_WATERMARK_POSITION_CUSTOM", "Posizione personalizzata"},

      new Object[]{"KEY_WATERMARK_POSITION_TILE", "Affianca"},

      new Object[]{"KEY_WATERMARK_POSITION_STRETCH", "Tendi"},

      new Object[]{"KEY_WATERMARK_SHOW", "Mostra filigrana"},

      new Object[]{"KEY_WATERMARK_TEXT", "Testo"},

      new Object[]{"KEY_WATERMARK_TYPE", "Tipo di filigrana"},

      new Object[]{"KEY_WINDOW", "Finestra"},

      new Object[]{"KEY_WINDOW_SETUP", "Impostazione finestra..."},

      new Object[]{"KEY_WINDOW_SETUP_HELP", "Imposta le opzioni di visualizzazione della finestra"},

      new Object[]{"KEY_WINDOW_SETUP_TITLE", "Impostazione finestra"},

      new Object[]{"KEY_WINDOW_TITLE", "Titolo della finestra"},

    };
    // The array is assigned to the field only after every row has been built, so there is one
    // write and no reader can see a partly filled table through the field. If building any row
    // failed, class initialization would fail as a whole, and later uses of the class would raise
    // NoClassDefFoundError rather than return a partial table.
    resources = oa;
  }
}
