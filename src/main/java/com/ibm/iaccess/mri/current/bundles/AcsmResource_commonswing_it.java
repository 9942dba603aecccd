/*
 * Supplies Italian display text for a shared set of Swing user-interface keys through the
 * java.util.ListResourceBundle mechanism. One fixed two-column array pairs each key constant from
 * AcsMriKeys_commonswing with its text, and getContents hands that array to the base class.
 * ResourceBundle.getBundle picks the class by the _it suffix on its base name, creates it through
 * the implicit no-argument constructor, and then answers key lookups from the map that the base
 * class builds from the array on first use. The texts include button and menu captions, labels,
 * tooltips, messages with indexed format placeholders, and HTML help panels, and the class keeps
 * no state besides the array.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_it;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means getContents is the only method this class must supply, while
 * getString, getObject and keySet come from the base class. ResourceBundle.getBundle creates the
 * class by reflection, so it has to stay public with a public no-argument constructor, which the
 * implicit default constructor provides here. Its name must also keep the base name followed by
 * _it, or locale matching will no longer pick it for Italian. A key that is missing from this
 * table is looked up in the parent bundle that getBundle links in, when such a parent exists.
 */
@Copyright_it("Licensed Materials - Property of IBM\n" +
"5733-XJ1\n" +
"(C) Copyright IBM Corp. 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_commonswing_it extends ListResourceBundle {

	/**
	 * Each row is a pair, with the key in slot 0 and the text in slot 1. When the base class loads
	 * the rows it casts every key to String and throws NullPointerException on a null key or a
	 * null value. Every constant used here therefore has to be a non-null String, and no text may
	 * be null. If two constants hold the same string, the row lower in the list overwrites the
	 * earlier one in the lookup map, so one of the two texts silently disappears. Apart from that
	 * case, the order of the rows does not affect lookups, and rows can be grouped freely.
	 */
	private final Object[][] m_contents = {

		{ AcsMriKeys_commonswing.BUTTON_APPLY , "A&pplica"},
		{ AcsMriKeys_commonswing.BUTTON_BROWSE , "&Sfoglia"}, 
		{ AcsMriKeys_commonswing.BUTTON_CANCEL , "&Annulla"},
		{ AcsMriKeys_commonswing.BUTTON_HELP , "&?"},
		{ AcsMriKeys_commonswing.BUTTON_OK , "&OK"},
		{ AcsMriKeys_commonswing.BUTTON_RESET , "&Reimposta"},
		{ AcsMriKeys_commonswing.BUTTON_SAVE , "&Salva"},
		{ AcsMriKeys_commonswing.KEY_ABOUT_TARGET , "Informazioni su %1$s"},

		{ AcsMriKeys_commonswing.KEY_ACTIONS , "Azioni"},
		{ AcsMriKeys_commonswing.KEY_BUILD_ID , "ID build: %1$s"},
		{ AcsMriKeys_commonswing.KEY_BUILD_VERSION , "Versione build: %1$s"},
		{ AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT , "Root di configurazione"},
		{ AcsMriKeys_commonswing.KEY_CONNECTIONS , "Connessioni"},
		{ AcsMriKeys_commonswing.KEY_CONSOLE , "Console"},
		{ AcsMriKeys_commonswing.KEY_DATABASE, "Database"},
		{ AcsMriKeys_commonswing.KEY_CONSOLE_5250 , "Console 5250"},   
		{ AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP , "<html>La <b>Console 5250</b> avvia una sessione video 5250 per la console del sistema selezionato.  Per questa attività è necessaria una " +
    "configurazione del sistema per una console <b>LAN</b> o una console <b>HMC</b>.<p>La <b>Console LAN</b> consente di gestire un solo sistema e include le seguenti funzioni: " +
    "<ul><li>una filigrana facoltativa contenente la parola Console.</li>" +
    "<li>Una barra della console facoltativa che visualizza il tipo di sistema, il modello, il numero di serie, la partizione, la modalità IPL corrente e gli SRC (System Reference Code).</li></ul>" +
    "Per aggiungere o modificare una configurazione di sistema per una console <b>LAN</b>, selezionare <b>Configurazioni di sistema</b> dalle attività di <b>Gestione</b>.  Sul separatore <b>Console</b>, selezionare <b>Console LAN</b> e immettere il <b>Nome host di servizio</b>." +
    "<p><b>L'HMC</b> (Hardware Management Console) consente di gestire più sistemi o partizioni." +
    "<p>Per aggiungere o modificare una configurazione di sistema per una console HMC, selezionare <b>Configurazioni di sistema</b> dalle attività di <b>Gestione</b>.  Sul separatore <b>Console</b>, " +
    "selezionare <b>Console 5250 HMC</b> e immettere <b>Nome host / Indirizzo IP</b>." + 
  "</html>"},
		{ AcsMriKeys_commonswing.KEY_CONSOLE_HELP , "<html>Le attività della <b>Console</b> consentono di accedere alle console dei sistemi IBM i.  Altre informazioni sono disponibili per ogni " +
    "attività posizionando il cursore sull'attività o utilizzando i tasti freccia per navigare nelle attività." +
    "<p>Le attività in questo gruppo richiedono una configurazione di sistema con una configurazione della console.  " +
    "Per aggiungere o modificare una configurazione del sistema, selezionare <b>Configurazioni di sistema</b> dalle attività di <b>Gestione</b>." +
  "</html>"},
  { AcsMriKeys_commonswing.KEY_CONSOLE_VCP , "Pannello di controllo virtuale"},  
  { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP , "<html>Il <b>Pannello di controllo virtuale</b> (o VCP " +
    "Virtual Control Panel) consente di visualizzare le informazioni sul sistema che normalmente sono disponibili solo dal pannello di controllo.  " +
    "Le informazioni che è possibile visualizzare mediante VCP includono:" +
    "<ul><li>tipo di macchina, modello, numero di serie e numero di partizione</li>" +
    "<li>Modalità IPL (Initial Program Load): normale, manuale</li>" +
    "<li>Tipo di IPL: A, B, C, D</li>" +
    "<li>SRC (System Reference Code) per l'IPL corrente</li>" +
    "<li>Stato della connessione VCP al sistema</li></ul>" +
    "Il VCP consente, inoltre, di eseguire alcune funzioni di servizio, quali la modifica della modalità IPL, il riavvio del sistema e la riattivazione dei DST (Dedicated Service Tool)." +
    "<p>Per questa attività è necessario configurare il sistema specificando il <b>Nome host di servizio</b> per la <b>Console LAN</b>." +
    "  Per aggiungere o modificare una configurazione del sistema, selezionare <b>Configurazioni di sistema</b> dalle attività di <b>Gestione</b>.  " +
    "Il <b>Nome host di servizio</b> per la <b>Console LAN</b> può essere specificato sul separatore <b>Console</b>." +
  "</html>"},  
		{ AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY , "Indirizzario di dump"},
		{ AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE , "Abilita modalità accesso facilitato"},
		{ AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS , "Abilita pannello descrizione"}, 
		{ AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS , "Abilita messaggi dei suggerimenti"},
		{ AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES , "Termina tutti i processi"},
  { AcsMriKeys_commonswing.KEY_GENERAL , "Generale"},
  { AcsMriKeys_commonswing.KEY_GENERAL_HELP , "<html>Le attività del separatore <b>Generale</b> sono quelle utilizzate più di frequente.  Altre informazioni sono disponibili per ogni " +
    "attività posizionando il cursore sull'attività o utilizzando i tasti freccia per navigare nelle attività." +
    "<p>Le attività in questo gruppo richiedono una configurazione di sistema. Per aggiungere o modificare una configurazione del sistema, " +
    "selezionare <b>Configurazioni di sistema</b> dalle attività di <b>Gestione</b>." +
  "</html>"},
  { AcsMriKeys_commonswing.KEY_DATABASE_HELP , "<html>Le attività <b>Database</b> consentono di accedere ai database DB2 per i ed analizzarli</html>"},
  { AcsMriKeys_commonswing.KEY_HMI , "Hardware Management Interface"},
  { AcsMriKeys_commonswing.KEY_HMI_1 , "Hardware Management Interface 1"},
  { AcsMriKeys_commonswing.KEY_HMI_2 , "Hardware Management Interface 2"},
  { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP , "Specificare il nome host o l'indirizzo IP dell'Hardware Management Interface. Un browser Web viene avviato mediante https. Se necessario, è possibile includere una porta specifica."},  
		{ AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME,  "Intervallo di aggiornamento licenza (minuti):"},
		{ AcsMriKeys_commonswing.KEY_HOST_NAME , "Nome host:"},
		{ AcsMriKeys_commonswing.KEY_INFORMATION , "Informazioni"},
		{ AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG , "%1$s\nIl valore di immissione non può essere più lungo di %2$s caratteri.\nLa lunghezza corrente è di %3$s caratteri."},
		{ AcsMriKeys_commonswing.KEY_LAUNCHING , "Avvio di %1$s"},
  { AcsMriKeys_commonswing.KEY_L1C, "Navigator per i"},
  { AcsMriKeys_commonswing.KEY_L1C_HELP , "<html><b>Navigator per i</b> avvia il browser Web predefinito per avviare la pagina di accesso " +
    "di <b>Navigator per i</b> per il sistema selezionato.  " +
    "<b>Navigator per i</b> è una console di gestione del sistema completa, integrata nel sistema operativo IBM i. " +
    "<b>Navigator per i</b> è un'interfaccia grafica basata su Web che consente di accedere alle risorse e ai lavori e di gestirli mediante un browser Web." +
    "<p>Le attività di gestione del sistema in <b>Navigator per i</b> includono Attività di sistema, Operazioni di base, Gestione del lavoro, Configurazione e servizi, " +
    "Rete, Gestione server integrato, Sicurezza, Utenti e gruppi, Database, Gestione giornale, Prestazioni, File System, Configurazioni Internet e altro." +
    "<p>Per questa attività è necessaria una configurazione del sistema.  " +
    "Per aggiungere o modificare una configurazione del sistema, selezionare <b>Configurazioni di sistema</b> dalle attività di <b>Gestione</b>." +
  "</html>"},
		{ AcsMriKeys_commonswing.KEY_LAN_CONSOLE , "Console LAN / Pannello di controllo virtuale"},
		{ AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS , "Impostazioni locali"},
		{ AcsMriKeys_commonswing.KEY_LOCALE , "Locale:"},
		{ AcsMriKeys_commonswing.KEY_LOGGING_LEVEL , "Livello di registrazione:"},
		{ AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY , "Indirizzario registrazioni"},
		{ AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE , "Console 5250 HMC"},
		{ AcsMriKeys_commonswing.KEY_MANAGEMENT ,"Gestione"},
  { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP , "<html>Le attività di <b>Gestione</b> definiscono e riuniscono le configurazioni per " + 
    "i sistemi IBM i.  Altre informazioni sono disponibili per ogni attività posizionando il cursore sull'attività o utilizzando i " +
    "tasti freccia per navigare nelle attività.</html>"},  
  { AcsMriKeys_commonswing.KEY_MB_SIZE, "%1$s MB"},
  { AcsMriKeys_commonswing.KEY_NOTES, "Notes"},
  { AcsMriKeys_commonswing.KEY_PATH_COLON, "Percorso:"},
  { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED,  
    "Impossibile avviare %1$s per il sistema %2$s, perché la configurazione del sistema corrente non è applicabile per questa attività."},
  { AcsMriKeys_commonswing.KEY_PRODUCT_NAME, "IBM i Access Client Solutions"},
  { AcsMriKeys_commonswing.KEY_PROVIDED_BY, "Fornito da"},
  { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM, "È necessario selezionare o creare una configurazione di sistema per utilizzare %1$s."},
  { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY, "Indirizzario di servizio"},
  { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME, "Nome programmi di manutenzione:"},
  { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE, "Home page del supporto"},
		{ AcsMriKeys_commonswing.KEY_SYSTEM , "Sistema:"},
		{ AcsMriKeys_commonswing.KEY_TOOLS , "Strumenti"},
		{ AcsMriKeys_commonswing.KEY_USE_SSL , "Utilizza Secure Socket"},
		{ AcsMriKeys_commonswing.KEY_UTILITIES, "Programmi di utilità"},
  { AcsMriKeys_commonswing.KEY_UTILITIES_HELP , "Guida dei programmi di utilità"},
		{ AcsMriKeys_commonswing.KEY_VALUE , "Valore"},
		{ AcsMriKeys_commonswing.KEY_VERSION , "Versione: %1$s"},
		{ AcsMriKeys_commonswing.KEY_VRM_FULL , "Versione %1$s Release %2$s Modifica %3$s"},
  { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION , "<html><h3><b>Benvenuti in IBM i Access Client " +
    "Solutions</b></h3>IBM i Access Client Solutions offre un'interfaccia indipendente dalle piattaforme, che riunisce le attività più comuni per " +
    "l'utilizzo e la gestione del sistema IBM i.  Altre informazioni su ogni attività sono disponibili posizionando il cursore sull'attività o " +
    "utilizzando i tasti freccia e di tabulazione per navigare nei gruppi e nelle attività.  Per selezionare un'attività, fare clic su di essa oppure utilizzare i tasti freccia o di tabulazione per navigare in un'attività, quindi premere il tasto Invio." +
    "<p>Per iniziare, aggiungere una configurazione di sistema per ogni sistema IBM i che si desidera utilizzare o gestire.  Per aggiungere una configurazione " +
    "di sistema, selezionare <b>Configurazioni di sistema</b> dalle attività di <b>Gestione</b>.</p></html>"},  
		{ AcsMriKeys_commonswing.MENU_ADVANCED, "Avanzate"},
		{ AcsMriKeys_commonswing.MENU_EDIT,"Mo&difica"},
		{ AcsMriKeys_commonswing.MENU_ACTIONS, "&Azioni"},
		{ AcsMriKeys_commonswing.MENU_FILE, "&File"},
		{ AcsMriKeys_commonswing.MENU_HELP, "&?"},
		{ AcsMriKeys_commonswing.MENU_VIEW, "&Visualizza"},
		{ AcsMriKeys_commonswing.MENU_TOOLS, "Str&umenti"},
		{ AcsMriKeys_commonswing.MENUITEM_ABOUT, "Informazioni"},
		{ AcsMriKeys_commonswing.MENUITEM_COPY, "Copia"},
		{ AcsMriKeys_commonswing.MENUITEM_CUT, "Taglia"},
		{ AcsMriKeys_commonswing.MENUITEM_EXIT, "Esci"},
		{ AcsMriKeys_commonswing.MENUITEM_EXPORTSYS, "Esporta sistemi..."},
		{ AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS, "Contenuto della guida"},
		{ AcsMriKeys_commonswing.MENUITEM_IMPORTSYS, "Importa sistemi..."},
		{ AcsMriKeys_commonswing.MENUITEM_NEW, "Nuovo"},	
		{ AcsMriKeys_commonswing.MENUITEM_OPEN, "Apri..."},	
		{ AcsMriKeys_commonswing.MENUITEM_PASTE, "Incolla"},
		{ AcsMriKeys_commonswing.MENUITEM_PREFERENCES, "Preferenze..."},
		{ AcsMriKeys_commonswing.MENUITEM_REFRESH, "Aggiorna"},
		{ AcsMriKeys_commonswing.MENUITEM_SAVE, "Salva"},
		{ AcsMriKeys_commonswing.MENUITEM_SAVEAS, "Salva con nome..."},
		{ AcsMriKeys_commonswing.MENUITEM_SELECTALL, "Seleziona tutto"},
		{ AcsMriKeys_commonswing.MENUITEM_UNSELECTALL, "Deseleziona tutto"},
		{ AcsMriKeys_commonswing.MENUITEM_STATUSBAR, "Barra di stato"},
		{ AcsMriKeys_commonswing.MENUITEM_UNDO, "Annulla l'ultima operazione"},
		{ AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP, "&Genera registrazioni servizio"},
		{ AcsMriKeys_commonswing.PLEASE_WAIT, "Attendere..."},		
		{ AcsMriKeys_commonswing.CHECKING_AUTH, "Controllo autorizzazioni"},		
		{ AcsMriKeys_commonswing.SELECT_A_FILE, "Specificare un file"},		
  { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL , "Si è sicuri di voler eseguire l'operazione?"},
  { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR, "&Apri indirizzario di destinazione"},
  { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK, "Chiude la finestra di dialogo e salva le modifiche apportate"},
  { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY, "Salva le modifiche apportate senza chiudere la finestra di dialogo"},
  { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL, "Chiude la finestra di dialogo senza salvare le modifiche apportate"},
  { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP, "Visualizza le informazioni della guida per la finestra di dialogo"},
		{ AcsMriKeys_commonswing.BUTTON_WIZARD_BACK ,"< &Indietro"},
		{ AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT, "&Avanti >"},
		{ AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH, "&Fine"},

  { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN, "A&pri"},
  { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE, "&Salva"},
  { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL, "Annulla"},
  { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP, "Apri il file selezionato"},
  { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP, "Salva il file selezionato"},
  { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP, "Annulla la finestra di dialogo senza salvare le modifiche"},
  { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN, "Ricerca in:"},
  { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE, "File di tipo:"},
  { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME, "Nome file:"},
  { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME, "Nome cartella:"},
  { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL, "Livello superiore"},
  { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER, "Crea nuova cartella"},
  { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST, "Elenca"},
  { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS, "Dettagli"},
		{ AcsMriKeys_commonswing.BUTTON_DELETE, "Elimina"},
		{ AcsMriKeys_commonswing.BUTTON_OPEN, "Apertura"},


		{AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL, "Comunicazione predefinita a SSL"},
		{AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE, "L'SSL client deve essere compatibile con FIPS"},

		{AcsMriKeys_commonswing.KEY_SYNTAX, " Sintassi: %1$s"},
		{AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS, " Sintassi: %1$s [opzioni]"},
		{AcsMriKeys_commonswing.KEY_VALID_OPTIONS, " Le opzioni valide includono:"},
		{AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS, "\t  /%1$s"},

		{AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING, "Leggere il file netrc per informazioni di collegamento"},


		{AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE, "Si desidera continuare?"},
  { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES, "Cerca aggiornamenti"},

  { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE, "È disponibile un aggiornamento."},
  { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE, "Nessun aggiornamento disponibile."},
  { AcsMriKeys_commonswing.CURRENT_VERSION, "Versione corrente    "},
  { AcsMriKeys_commonswing.AVAILABLE_VERSION, "Versione disponibile  "},
		
		{ AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE, "Notifica quando l'aggiornamento è disponibile"},	

	}; 

	/**
	 * The base class calls this method the first time any key is requested or keySet is asked for.
	 * It copies the pairs into its own hash map and afterwards answers every lookup from that map
	 * without calling this method again. The method therefore only has to return a complete,
	 * well-formed table by that moment, and the instance field meets this because the constructor
	 * initializes it before getBundle hands the object out. Adding a key here without adding it to
	 * other locale bundles is harmless, because those bundles fall back to their own parents for
	 * it.
	 */
	@Override
	public Object[][] getContents() 
	{
		// The field itself is returned rather than a copy. Changes made to the array after the
		// first lookup are not seen by getString, because the map has already been built from it.
		// Texts containing %1$s, %2$s and %3$s follow java.util.Formatter's indexed-argument
		// syntax. For example, String.format on the KEY_VRM_FULL text with 7, 4 and 0 gives
		// Versione 7 Release 4 Modifica 0. The same call on KEY_INPUT_TOO_LONG with a label, 10
		// and 12 gives three lines, the last ending in di 12 caratteri. Text beginning with <html>
		// is rendered as HTML by Swing labels, so its tags take effect there. Leading blanks,
		// trailing padding, \n, \t and ampersands are returned exactly as written.
		return m_contents;
	}

}
