/*
 * Provides the Italian text for the client's command-line utilities: their names, descriptions,
 * option help, GUI labels, confirmation prompts and formatted messages. Each entry pairs a key
 * constant from AcsMriKeys_acsclhelp with an Italian string, so code can look up text by key
 * without knowing the language. The class extends ListResourceBundle, and its one method,
 * getContents, hands the whole key/value table to the base class. The base class reads that table
 * when the bundle first resolves a key and answers later lookups from the map it builds. The _it
 * suffix on the class name follows the ResourceBundle naming rule, so ResourceBundle.getBundle
 * picks this class for an Italian locale when it is asked for the base name AcsmResource_acsclhelp
 * in this package.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_it;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.util.ListResourceBundle;

/**
 * The annotation's single value is one string, joined with + at compile time. The embedded \n
 * characters split the notice into separate lines inside that one value. This notice text is not a
 * bundle entry, so no lookup key resolves to it.
 */
@Copyright_it
("Licensed Materials - Property of IBM\n" + 
 "5733-XJ1\n" + 
 "(C) Copyright IBM Corp. 2012, 2017.\n" + 
 "All Rights Reserved.\n" + 
 "US Government Users Restricted Rights - " + 
 "Use, duplication or disclosure restricted by GSA " + 
 "ADP Schedule Contract with IBM Corp.\n")

public class AcsmResource_acsclhelp_it extends ListResourceBundle
{
    // Each inner array is one row of exactly two cells: first the key, then the localized value.
    // ListResourceBundle casts every key to String, so each AcsMriKeys_acsclhelp constant used
    // here must be a String, or loading the bundle throws ClassCastException. A null key or a null
    // value in any row makes loading fail with NullPointerException. If two rows use the same key,
    // the later row replaces the earlier one in the lookup map, and no error is raised. Adding a
    // translation therefore means adding one more two-cell row with a new key. The order of rows
    // and the comment banners between them do not affect lookups.
    private final Object m_contents[][] =
    {
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_SYSTEM,
      "Nome di una configurazione del sistema da creare o modificare" },

    { AcsMriKeys_acsclhelp.ACSCFG_HELP_UID,
      "Imposta l'ID utente predefinito di questo sistema" },

    { AcsMriKeys_acsclhelp.ACSCFG_HELP_R,
      "Sostituisce le impostazioni correnti" },

    { AcsMriKeys_acsclhelp.ACSCFG_HELP_5250PATH,
      "Imposta il percorso predefinito per i profili della sessione 5250" },

    { AcsMriKeys_acsclhelp.ACSCFG_HELP_SSL,
      "Abilita/Disabilita SSL (1=abilitato, 0=disabilitato)" },

    { AcsMriKeys_acsclhelp.ACSCFG_HELP_DEL,
      "Elimina una configurazione del sistema" },

    { AcsMriKeys_acsclhelp.ACSCFG_HELP_SVCADDR,
      "Imposta l'indirizzo di servizio della console di questo sistema" },

    { AcsMriKeys_acsclhelp.ACSCFG_HELP_LIST,
      "Elenca le configurazioni di sistema correnti" },

    { AcsMriKeys_acsclhelp.ACSCFG_NAME,
      "Programma di utilit\u00E0 di configurazione" },

    { AcsMriKeys_acsclhelp.ACSCFG_DESC,
      "Imposta le configurazioni di sistema per l'utente corrente" },

    { AcsMriKeys_acsclhelp.ACSBACKUP_HELP_FILE,
      "Il file da creare" },

    { AcsMriKeys_acsclhelp.ACSBACKUP_DESC,
      "Esegue il backup di tutte le impostazioni utente" },

    { AcsMriKeys_acsclhelp.ACSBACKUP_NAME,
      "Programma di utilit\u00E0 di backup" },

    { AcsMriKeys_acsclhelp.ACSBACKUP_GUITEXT,
      "Esporta configurazione" },

    { AcsMriKeys_acsclhelp.ACSRESTORE_DESC,
      "Ripristina tutte le impostazioni utente" },

    { AcsMriKeys_acsclhelp.ACSRESTORE_NAME,
      "Programma di utilit\u00E0 di ripristino" },

    { AcsMriKeys_acsclhelp.ACSRESTORE_HELP_FILE,
      "Il file da cui eseguire il ripristino" },

    { AcsMriKeys_acsclhelp.ACSRESTORE_GUITEXT,
      "Importa configurazione" },

    { AcsMriKeys_acsclhelp.ACSPROPS_DESC,
      "Configura le preferenze globali" },

    { AcsMriKeys_acsclhelp.ACSPROPS_NAME,
      "Preferenze" },

    { AcsMriKeys_acsclhelp.ACSMEDIC_DESC,
      "Raccoglie i dati di debug per il servizio" },

    { AcsMriKeys_acsclhelp.ACSMEDIC_NAME,
      "Medic (programma di raccolta dati di debug)" },

    { AcsMriKeys_acsclhelp.ACSMEDIC_GUITEXT,
      "Pacchetto registrato dal servizio" },

    { AcsMriKeys_acsclhelp.ACSLOGON_NAME,
      "Programma di utilit\u00E0 accesso" },

    { AcsMriKeys_acsclhelp.ACSLOGON_DESC,
       "Memorizza nella cache le credenziali per il sistema dato e, " +
       "facoltativamente, autentica oppure elimina la parola " +
       "d'ordine dalla cache" },

    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_C,
       "Elimina il contenuto della cache della parola d'ordine (invece " +
       "di memorizzare in cache le credenziali)" },

    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_USERID,
      "Specifica un ID utente" },

    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_PASSWORD,
      "Specifica una parola d'ordine" },

    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_AUTH,
      "Tenta l'accesso e memorizza in cache solo in caso di riuscita" },

    { AcsMriKeys_acsclhelp.ACSLOG_DESC,
     "Regola la soglia per la registrazione dei messaggi per il servizio" },

    { AcsMriKeys_acsclhelp.ACSLOG_NAME,
     "Programma di utilit\u00E0 di registrazione" },

    { AcsMriKeys_acsclhelp.ACSLOG_HELP_LEVEL,
     "Specifica il livello di registrazione, che pu\u00F2 " +
     "essere uno dei seguenti: OFF,INFO,SEVERE,WARNING,FINEST" },

    { AcsMriKeys_acsclhelp.ACSDUMP_NAME,
     "Genera registrazioni servizio" },

    { AcsMriKeys_acsclhelp.ACSDUMP_DESC,
     "Esegue un'istantanea dei sottoprocessi attivi correnti per il supporto IBM" },

    { AcsMriKeys_acsclhelp.ACSDUMP_HELP_HEAPDUMP,
     "Richiede anche un dump heap" },

    // -[ CERTIFICATE DOWNLOADER UTILITY ]------------------------

    { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_NAME,
     "Programma di utilit\u00E0 di scaricamento certificato SSL" },

    { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_DESC,
     "Scarica un'autorit\u00E0 di certificazione da IBM i da utilizzare per stabilire una connessione sicura." },

    { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_GUITEXT,
     "Scarica certificato SSL" },

    // -[ ACSPING UTILITY ]---------------------------------------

    { AcsMriKeys_acsclhelp.ACSPING_NAME,
     "Verifica connessione" },

    { AcsMriKeys_acsclhelp.ACSPING_DESC,
     "<html>Verifica la connessione a IBM i, tentando di eseguire la connessione ai " +
     "seguenti servizi: \n" +
     "<ul> \n" +
     " <li>Server centrale\n" +
     " <li>Comando\n" +
     " <li>Database\n" +
     " <li>Code dati\n" +
     " <li>File\n" +
     " <li>Stampa\n" +
     " <li>Accesso a livello record\n" +
     " <li>Accesso\n" +
     "</ul>\n" +
     "</html>" },

    { AcsMriKeys_acsclhelp.ACSPING_GUITEXT,
     "Verifica connessione" },

    { AcsMriKeys_acsclhelp.ACSPING_VERIFYINGSTR,
     "Verifica connessione al servizio %1$s in corso..." },

    { AcsMriKeys_acsclhelp.ACSPING_CONSOLE_DONE,
     "-------------- Eseguito. --------------" },

    { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING,
     "Tentativo di connessione al servizio '%1$s' sull'host '%2$s'" +
     ", ssl=%3$d, superotempo=%4$d" },

    { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_USINGPORT,
     "\tviene utilizzato il numero di porta %d" },

    { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_PANEL_TILE,
     "Tipo e host della console hardware" },

    { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_TAB_NAME,
     "Console hardware" },

    { AcsMriKeys_acsclhelp.ACSPING_PORT_STR,
     "porta %s" },

    { AcsMriKeys_acsclhelp.ACSMAINT_NAME,
     "Programma di utilit\u00E0 di manutenzione" },

    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_KILLDAEMON,
     "Interrompe il processo daemon del prodotto" },

    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARDUMPS,
     "Ripulisce l'indirizzario dump" },

    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARJARCACHE,
     "Ripulisce la cache delle prestazioni di avvio" },

    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARLOGS,
     "Ripulisce l'indirizzario delle registrazioni" },

    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARPWCACHES,
     "Ripulisce le cache delle parole d'ordine" },

    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSETTINGS,
     "Ripulisce le impostazioni utente" },

    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSVCDIR,
     "Ripulisce l'indirizzario di servizio" },

    { AcsMriKeys_acsclhelp.ACSMAINT_DESC,
     "Effettua una serie di attivit\u00E0 di manutenzione" },

    { AcsMriKeys_acsclhelp.ACSMAINT_GUITEXT,
     "Reimposta per manutenzione" },

    // -[ BACKUP AND RESTORE ]------------------------------------

    { AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TITLE,
     "Importa configurazione" },

    { AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TEXT,
     "Questa funzione importa la configurazione dell'utente corrente dal file specificato." },

    { AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TITLE,
     "Esporta configurazione" },

    { AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TEXT,
     "Questa funzione memorizza la configurazione dell'utente corrente nel file specificato." },

    // -[ General CommandLibrary Keys ]---------------------------

    { AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM,
      "Nome di un sistema" },

    // -[ ACSPING Command Line ]--------------------------------------

    { AcsMriKeys_acsclhelp.ACSPING_HELP_GUI,
      "Indica se visualizzare o meno un'interfaccia utente grafica" },

    { AcsMriKeys_acsclhelp.ACSPING_HELP_PORTS,
      "Specifica un determinato elenco di porte" },

    { AcsMriKeys_acsclhelp.ACSPING_HELP_TIMEOUT,
      "Specifica un supero tempo, in secondi" },

    { AcsMriKeys_acsclhelp.ACSPING_HELP_SSL,
      "Indica se eseguire o meno la connessione utilizzando SSL" },

    { AcsMriKeys_acsclhelp.ACSPING_HELP_SERVERAUTH,
      "Indica se eseguire o meno l'autenticazione del server di base, se si utilizza SSL" },

    { AcsMriKeys_acsclhelp.ACSPING_HELP_ACCEPTALLCERTS,
      "Se aggiungere o meno automaticamente tutti i certificati " +
      " SSL all'insieme affidabile," +
      " se si usa SSL" },

    //------ RMTCMD ------------------------------------------------

    { AcsMriKeys_acsclhelp.RMTCMD_NAME,
      "Comando remoto" },

    { AcsMriKeys_acsclhelp.RMTCMD_DESC,
      "Esegue un comando remoto" },


    { AcsMriKeys_acsclhelp.RMTCMD_GUITEXT,
      "Comando remoto" },

    { AcsMriKeys_acsclhelp.RMTCMD_FORMATSTR_MSG,
      "%1$s: %2$s (tipo=%3$s, severit\u00E0=%4$d)" },

    { AcsMriKeys_acsclhelp.RMTCMD_HELP_CMD,
      "Un comando da eseguire" },

    //------ MIGRATE -----------------------------------------------

    { AcsMriKeys_acsclhelp.MIGRATE_DELETE,
      "Elimina la configurazione per uno o pi\u00F9 sistemi" },

    { AcsMriKeys_acsclhelp.MIGRATE_DELETE_CONFIRM,
      "Quando si elimina un ambiente Windows, vengono eliminate anche tutte le relative configurazioni di sistema definite." +
      "\n\nEliminare questo ambiente?" },

    { AcsMriKeys_acsclhelp.MIGRATE_DESC,
      "Gestisce le configurazioni di sistema tra IBM i Access Client Solutions e un ambiente Windows legacy" },

    { AcsMriKeys_acsclhelp.MIGRATE_ENV_CREATE,
      "Immettere il nome dell'ambiente Windows da creare" },

    { AcsMriKeys_acsclhelp.MIGRATE_ENV_DELETE,
      "Elimina l'ambiente Windows selezionato e tutti i relativi sistemi" },

    { AcsMriKeys_acsclhelp.MIGRATE_ENVIRONMENT,
      "Ambiente" },

    { AcsMriKeys_acsclhelp.MIGRATE_EXPORT,
      "Esporta una o pi\u00F9 configurazioni di sistema nell'ambiente Windows legacy" },

    { AcsMriKeys_acsclhelp.MIGRATE_GUITEXT,
      "Copia connessioni" },

    { AcsMriKeys_acsclhelp.MIGRATE_IMPORT,
      "Importa una o pi\u00F9 configurazioni di sistema dall'ambiente Windows legacy" },

    { AcsMriKeys_acsclhelp.MIGRATE_JAVA,
      "IBM i Access Client Solutions" },

    { AcsMriKeys_acsclhelp.MIGRATE_NAME,
      "Migra le configurazioni" },

    { AcsMriKeys_acsclhelp.MIGRATE_NOSYS,
      "Impossibile trovare la configurazione del sistema '%1$s'." },

    { AcsMriKeys_acsclhelp.MIGRATE_SYSTEM,
      "Nome di una configurazione del sistema da importare, esportare o eliminare" },

    { AcsMriKeys_acsclhelp.MIGRATE_WINDOWS,
      "IBM i Access (Windows)" },

    //------ ACSPWCHANGE -----------------------------------------------

    { AcsMriKeys_acsclhelp.ACSPWCHANGE_HELP_SYSTEMS,
      "Un elenco separato da virgole di nomi di sistema" },

    { AcsMriKeys_acsclhelp.ACSPWCHANGE_NAME,
      "Programma di utilit\u00E0 di modifica della parola d'ordine" },

    { AcsMriKeys_acsclhelp.ACSPWCHANGE_DESC,
      "Consente all'utente di modificare le parole d'ordine del sistema." },

    //------ RESTRICTED FUNCTIONS MESSAGES --------------------------

    { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_NOTMANAGED,
      "MSGRST001 - Il modulo aggiuntivo '%1$s' non \u00E8 valido o non pu\u00F2 essere gestito con questa funzione."},

    { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_RESTRICTED,
      "MSGRST002 - La funzione '%1$s' \u00E8 correntemente limitata su questo client." },

    { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_UNRESTRICTED,
      "MSGRST003 - La funzione '%1$s' non \u00E8 correntemente limitata su questo client." },
    
    // ------- RESTRICTED FUNCTIONS PLUGIN STRINGS --------------
    
    { AcsMriKeys_acsclhelp.RESTRICT_DT_GUI_DESC,
      "GUI (graphical user interface) di Trasferimento dati"},
    
    { AcsMriKeys_acsclhelp.RESTRICT_DT_UPLOAD_REQ_DESC,
      "Caricamenti batch di Trasferimento dati (file .dttx)"},
    
    { AcsMriKeys_acsclhelp.RESTRUCT_DT_DOWNLOAD_REQ_DESC,
      "Scaricamenti batch di Trasferimento dati (file .dtfx)"},
    
    { AcsMriKeys_acsclhelp.RESTRICT_DT_CLDOWNLOAD_PLUGIN_DESC,
      "Scaricamenti batch di Trasferimento dati (modulo aggiuntivo CLDOWNLOAD)"},

    { AcsMriKeys_acsclhelp.RESTRICT_GUI_EXPORT_REGFILE,
      "Esporta file .reg" },

    { AcsMriKeys_acsclhelp.RESTRICT_GUI_FUNCTIONS_INSET,
      "Limita funzioni su questo client" },

    { AcsMriKeys_acsclhelp.RESTRICT_GUI_TAB_LABEL,
      "Limitazioni" },
    
    //------ RESTRICT --------------------------------------------
    
    { AcsMriKeys_acsclhelp.RESTRICT_NAME,
      "Limitazioni client" },
    
    { AcsMriKeys_acsclhelp.RESTRICT_DESC,
      "Gestisce quali funzioni sono limitate su questo client" },
    
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_RESTRICT,
      "Limita le funzioni indicate su questa stazione di lavoro" },
    
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_UNRESTRICT,
      "Consente le funzioni indicate su questa stazione di lavoro" },
    
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_LIST,
      "Elenca se le funzioni sono consentite o limitate su questa stazione di lavoro" },
    
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORTREG,
      "Esporta un file di registro Windows (file .reg)" },
    
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_IMPORT,
      "Importa le limitazioni da un file con un'estensione .acsr." },
    
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORT,
      "Esporta le limitazioni su  un file con estensione .acsr." },

    { AcsMriKeys_acsclhelp.RESTRICT_DOTREG_FILE_DESC,
      "File di registro Windows" },

    //------ RESTRICTEDVIEWER ------------------------------------
    
    { AcsMriKeys_acsclhelp.RESTRICTVIEWER_GUITEXT,
      "Mostra funzioni limitate" },

    { AcsMriKeys_acsclhelp.MSG_RESTRICTED_FUNCS,
      "Le seguenti funzioni sono correntemente limitate su questo client: %1$s" },
    
    { AcsMriKeys_acsclhelp.RESTRICTVIEWER_NAME,
      "Viewer funzioni limitate" },
    
    { AcsMriKeys_acsclhelp.RESTRICTVIEWER_DESC,
      "Elenca quali funzioni sono correntemente limitate su questo client" },

    // ========= FILEASSOC MESSAGES =========================
    
    { AcsMriKeys_acsclhelp.FILEASSOC_NAME,
      "Modulo aggiuntivo Associazioni file" },

    { AcsMriKeys_acsclhelp.FILEASSOC_DESC,
      "Crea associazioni file per Windows" },

    { AcsMriKeys_acsclhelp.FILEASSOC_GUITEXT,
      "Associazioni file..." },

    { AcsMriKeys_acsclhelp.FILEASSOC_NO_SELECTED_EXT,
      "Nessuna estensione selezionata." },

    { AcsMriKeys_acsclhelp.FILEASSOC_SELECT_EXT,
      "Seleziona estensioni" },

    { AcsMriKeys_acsclhelp.FILEASSOC_STRAYARGS,
    "[<extension> <extension> ...] \n" +
    " (se non vengono specificate estensioni, le associazioni " +
    "verranno create per .hod, .bchx, .dtfx e .dttx)" },

    { AcsMriKeys_acsclhelp.FILEASSOC_CLEAREXPLAIN,
      "Cancellare le associazioni piuttosto che impostarle." },

    //------ GETSMART -------------------------------------
    
    { AcsMriKeys_acsclhelp.GETSMART_NAME,
      "Programma di avvio documentazione Introduzione" },
    
    { AcsMriKeys_acsclhelp.GETSMART_DESC,
      "Introduzione" },
    
    //------ ACSDTBATCH  -------------------------------------
    
    { AcsMriKeys_acsclhelp.DTBATCH_NAME,
      "Esegui richieste di Trasferimento dati salvate" },
    
    //-- stray args
    
    { AcsMriKeys_acsclhelp.DTBATCH_STRAYARGS,
      "<filename> [<filename> ...]" },
    
    { AcsMriKeys_acsclhelp.UPLOAD_STRAYARGS,
      "<filename.dttx> [<filename.dttx> ...]" },
    
    { AcsMriKeys_acsclhelp.DOWNLOAD_STRAYARGS,
      "<filename.dtfx> [<filename.dtfx> ...]" },

    //------ Kinit ------------------------------------------------
    
    { AcsMriKeys_acsclhelp.KINIT_NAME,
      "Programma di utilit\u00E0 Kinit" },

    { AcsMriKeys_acsclhelp.KINIT_DESC,
      "Esegue la funzionalit\u00E0 Kinit del JRE" },

    { AcsMriKeys_acsclhelp.KINIT_GUITEXT,
      "Kinit per Kerberos..." },

    //------ HMCProbe ---------------------------------------------
    
    { AcsMriKeys_acsclhelp.LABEL_DONE,
      "FINE!" },
    
    { AcsMriKeys_acsclhelp.HMCPROBE_NAME,
      "Programma di utilit\u00E0 Sonda HMC" },
    
    { AcsMriKeys_acsclhelp.HMCPROBE_DESC,
      "Analizza una HMC (Hardware Management Console) per trovare partizioni" },
    
    { AcsMriKeys_acsclhelp.LABEL_RETRIEVING,
      "Richiamo in corso..." },
    
    { AcsMriKeys_acsclhelp.LABEL_HMC_INFO,
      "Informazioni sulla HMC" },
    
    { AcsMriKeys_acsclhelp.LABEL_HMC,
      "HMC:" },
    
    { AcsMriKeys_acsclhelp.LABEL_PROBE,
      "Sonda..." },
    
    { AcsMriKeys_acsclhelp.LABEL_RESULTS,
      "Risultati" },
    
    { AcsMriKeys_acsclhelp.LABEL_5250CONSOLE,
      "Console 5250..." },
    
    { AcsMriKeys_acsclhelp.LABEL_VCP,
      "Pannello di controllo virtuale" },

    //------ TEXT -------------------------------------------------

    { AcsMriKeys_acsclhelp.TEXT_SYSTEM_EXISTS,
      "Un sistema denominato '%1$s' esiste gi\u00E0" },
    
    { AcsMriKeys_acsclhelp.TEXT_OVERWRITE, 
      "Sovrascriverlo?" },

    //------ CHECKUPDATES -----------------------------------------

    { AcsMriKeys_acsclhelp.CHECKUPDATES_DESC,
      "Controlla gli aggiornamenti disponibili " },

    { AcsMriKeys_acsclhelp.CHECKUPDATES_GUITEXT,
      "Cerca aggiornamenti" },

    { AcsMriKeys_acsclhelp.CHECKUPDATES_NAME,
      "Programma di utilit\u00E0 Controllo aggiornamenti" },
   
    };

  
    // ListResourceBundle calls this method to get the key/value pairs behind handleGetObject and
    // getKeys. Every key this bundle can resolve is a row of m_contents. A key not found here is
    // looked up next in the parent bundle, if one is set, and failing that getString throws
    // MissingResourceException.
    @Override
    protected Object[][] getContents()
    {
        // The method returns the field itself, not a copy, so every call gives back the same array
        // object. The base class reads the array when it first builds its lookup map. Changes made
        // to the array after that point do not reach lookups on this instance.
        return m_contents;
    }
}
