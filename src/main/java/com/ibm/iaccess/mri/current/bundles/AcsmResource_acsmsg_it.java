/*
 * Supplies the Italian text for the message keys defined in AcsMriKeys_acsmsg, as a
 * java.util.ListResourceBundle. The bundle's only logic is getContents, which hands the whole
 * key/value table to the ListResourceBundle machinery. On first lookup, that machinery loads the
 * table into a map, and each later getString or getObject call reads from that map. The values
 * cover numbered error messages, prompts, dialog titles and UI labels. Many of them hold
 * java.util.Formatter-style placeholders such as %1$s or %d, which callers fill in.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_it;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.ListResourceBundle;

/**
 * The annotation's text is built by joining string literals with +. That keeps it a compile-time
 * constant expression, which Java requires for annotation element values, so any edit must keep to
 * literals and constants only.
 */
@Copyright_it("Licensed Materials - Property of IBM\n"
        + "5733-XJ1\n"
        + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_acsmsg_it extends ListResourceBundle
{
    /**
     * Each row is a two-element {key, value} pair. ListResourceBundle throws NullPointerException
     * on a null key or value, and if a key appears twice the later row silently replaces the
     * earlier one, so the order of rows matters only for duplicates. The placeholders use
     * Formatter syntax rather than MessageFormat syntax, so apostrophes such as in l'opzione need
     * no doubling, but a literal percent sign would have to be written %%. For example, formatting
     * MSG_CL_BAD_VALUE with "-port" and "abc" yields "...per l'opzione -port non è valido
     * ('abc')."
     */
    private final Object[][] m_contents = { { AcsMriKeys_acsmsg.INQMSG_DOWNLOAD_CERT, "Scaricare una nuova autorità di certificazione ora?" },

    { AcsMriKeys_acsmsg.INQMSG_TRUST_CERT, "Considerare attendibili tutti i certificati provenienti da questo host?" },

    { AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX, "MSGCLS004 - La sintassi del comando non è corretta." },

    { AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE, "MSGCLS005 - Il valore specificato per l'opzione %1$s non è valido ('%2$s')." },

    { AcsMriKeys_acsmsg.MSG_CL_INVALID_ARG, "MSGCLS002 - È stata specificata un'opzione non valida ('%1$s')." },

    { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG, "MSGCLS003 - Non è stata specificata un'opzione obbligatoria ('%1$s')." },

    { AcsMriKeys_acsmsg.MSG_CL_MUTUALLY_EXCLUSIVE_ARGS, "MSGCLS001 - Sono state specificate due opzioni che si escludono a vicenda ('%1$s' e '%2$s')." },

    { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG_ONE_OF_THESE, "MSGCLS006 - Non è stata specificata alcuna delle opzioni richieste." },

    { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR, "MSGSOCK002 - Impossibile eseguire il collegamento alla porta." },

    { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR_WITH_PORT, "MSGSOCK003 - Impossibile eseguire il collegamento alla porta %1$s." },

    { AcsMriKeys_acsmsg.MSG_CO_NOROUTE2HOST, "MSGSOCK006 - Si è verificato un errore durante il tentativo di connettere un socket a un indirizzo e a una porta remoti." },

    { AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT, "MSGSOCK007 - Impossibile eseguire la connessione." },

    { AcsMriKeys_acsmsg.MSG_CO_PORT_UNREACHABLE, "MSGSOCK004 - La porta remota non è raggiungibile." },

    { AcsMriKeys_acsmsg.MSG_CO_SOCKET_ERROR, "MSGSOCK001 - Si è verificato un errore socket." },

    { AcsMriKeys_acsmsg.MSG_CO_UNKNOWN_HOST, "MSGSOCK005 - Non è stato possibile determinare l'indirizzo dell'host remoto." },

    { AcsMriKeys_acsmsg.MSG_EOF_ERROR, "MSGGEN004 - È stata rilevata una fine imprevista del file o del flusso." },

    { AcsMriKeys_acsmsg.MSG_FILE_EXT_UNRECOGNIZED, "MSGFI003 - L'estensione del file non è riconosciuta." },

    { AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND, "MSGFI002 - Impossibile trovare il file." },

    { AcsMriKeys_acsmsg.MSG_FILE_ZIPEXCEPTION, "MSGFI001 - Si è verificato un errore durante la compressione o la decompressione di un file." },

    { AcsMriKeys_acsmsg.MSG_FILE_NONEOPEN, "MSGFI004 - Nessun file aperto." },

    { AcsMriKeys_acsmsg.MSG_FILE_NOT_VALID, "MSGFI005 - Il file specificato (%1$s) sembra non essere valido." },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED, "MSGGEN001 - La funzione non è stata completata correttamente." },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED, "MSGGEN002 - La funzione è stata completata correttamente." },

    { AcsMriKeys_acsmsg.MSG_GENERIC_IOEXCEPTION, "MSGGEN003 - Si è verificato un errore di immissione/emissione." },

    { AcsMriKeys_acsmsg.MSG_GENERIC_SECURITYEXC, "MSGGEN006 - Si è verificato un errore di sicurezza." },

    { AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED, "MSGGEN007 - L'utente ha annullato la richiesta." },

    { AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR, "MSGGEN005 - Errore interno." },

    { AcsMriKeys_acsmsg.MSG_NLS_ENCODING_UNSUPPORTED, "MSGNL002 - La codifica dei caratteri non è supportata." },

    { AcsMriKeys_acsmsg.MSG_NLS_ERR_CHAR_CONV, "MSGNL001 - Si è verificato un errore durante la conversione dei caratteri." },

    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_PROBLEM, "MSGSSL007 - Si è verificato un errore con un certificato SSL." },

    { AcsMriKeys_acsmsg.MSG_SSL_ERROR, "MSGSSL001 - È stato rilevato un errore durante un'operazione Secure Socket." },

    { AcsMriKeys_acsmsg.MSG_SSL_HANDSHAKE_ERROR, "MSGSSL004 - È stato rilevato un errore durante la fase di handshake mentre si stabiliva una connessione sicura." },

    { AcsMriKeys_acsmsg.MSG_SSL_KEY_ERROR, "MSGSSL005 - È stata rilevata una chiave SSL non corretta." },

    { AcsMriKeys_acsmsg.MSG_SSL_PEER_UNVERIFIED, "MSGSSL006 - L'identità del peer non è stata verificata." },

    { AcsMriKeys_acsmsg.MSG_SSL_PROTOCOL_ERROR, "MSGSSL003 - È stato rilevato un errore grave nel protocollo SSL." },

    { AcsMriKeys_acsmsg.MSG_SSL_SERVER_NOT_TRUSTED, "MSGSSL002 - L'applicazione server IBM i non è considerata attendibile per le connessioni Secure Socket." },

    { AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID, "MSGSSL008 - Il server non dispone di un certificato valido per poterlo considerare attendibile." },

    { AcsMriKeys_acsmsg.MSG_SSL_KEYLEN_DISALLOWED, "MSGSSL009 - È stato rilevato un certificato SSL con una lunghezza chiave non consentita di %1$s. La lunghezza massima consentita dal JRE (Java Runtime Environment) in uso è %2$s. Per risolvere il problema è necessario aggiornare i file di normativa del JRE in uso." },

    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_EXPIRED, "MSGSSL010 - Il certificato SSL è scaduto." },

    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_NOT_YET_VALID, "MSGSSL011 - Il certificato SSL non è più valido." },

    { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE, "MSGSSL012 - Probabilmente non si è compatibili con FIPS.  Connessione disabilitata." },

    { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE2, "MSGSSL013 - Java Runtime Environment non può essere configurato per FIPS." },

    { AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS, "La memorizzazione chiavi contiene già una voce con l'etichetta '%1$s'" },

    { AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_DOWNLOAD_NOW, "L'applicazione server IBM i non è considerata attendibile per le connessioni Secure Socket.\n" + "Stabilire una connessione non SSL per scaricare l'autorità di certificazione ora?" },

    {
            AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_TRUST_HANDSHAKECA,
            "La seguente autorità di certificazione è stata rilevata durante le negoziazioni SSL: \n\n"
                    + "Emittente: %1$s\n"
                    + "Oggetto: %2$s\n"
                    + "Algoritmo di firma: %3$s\n"
                    + "OID: %4$s\n"
                    + "Data di inizio validità: %5$s\n"
                    + "Data di fine validità: %6$s\n"
                    + "Numero di serie: %7$s\n"
                    + "Tipo di chiave pubblica: %8$s\n\n"
                    + "Aggiungere questa autorità di certificazione al proprio gruppo ritenuto attendibile?" },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART, "MSGGEN008 - La funzione è stata completata correttamente. È necessario riavviare l'applicazione per rendere effettiva la modifica." },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART_WORKSTATION, "MSGGEN009 - La funzione è stata completata correttamente. È necessario riavviare la stazione di lavoro per rendere effettiva la modifica." },

    { AcsMriKeys_acsmsg.REPLTEXT, "%1$s" },

    { AcsMriKeys_acsmsg.MSG_LM_NO_LICENSE, "MSGGEN009 - È stata raggiunta la data di scadenza per la licenza del prodotto." },

    { AcsMriKeys_acsmsg.MORE_DETAILS, "Ulteriori &dettagli..." },

    { AcsMriKeys_acsmsg.OPEN_FILE, "Apri file..." },

    { AcsMriKeys_acsmsg.MSG_CANNOT_COMPUTE_VALUE, "MSGGEN010 - Impossibile calcolare il valore." },

    { AcsMriKeys_acsmsg.MSG_INVALID_ARG, "MSGGEN011 - Un argomento fornito a un programma o a una chiamata API non era valido." },

    { AcsMriKeys_acsmsg.MSG_PLUGIN_EXCEPTION, "MSGGEN012 - Si è verificato un errore dall'interno di un modulo aggiuntivo installato." },

    { AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET, "MSGGEN013 - Non è stata soddisfatta una condizione prerequisita." },

    { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_NAME, "Fornitore di informazioni di base sul sistema" },

    { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_DESC, "Visualizza le informazioni di base di un sistema." },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_REQ_INVALID, "MSGGEN014 - Richiesta di modifica della parola d'ordine non valida." },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_INVALID, "MSGGEN015 - La nuova parola d'ordine specificata non è consentita." },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_SAME_POS, "MSGGEN016 - La nuova parola d'ordine contiene lo stesso carattere nella stessa posizione della parola d'ordine precedente." },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_NO_ALPHABETIC, "MSGGEN017 - La nuova parola d'ordine deve contenere almeno un carattere alfabetico." },

    { AcsMriKeys_acsmsg.MSG_SIGNON_EXITPOINT_PROCESSING_ERR, "MSGGEN018 - Si è verificato un errore durante l'elaborazione del punto di uscita." },

    { AcsMriKeys_acsmsg.MSG_SY_SYSLEVEL_INCORRECT, "MSGGEN019 - Impossibile eseguire l'azione richiesta perché il livello del sistema non è corretto." },

    { AcsMriKeys_acsmsg.MSG_SY_SPCAUT_INSUFFICIENT, "MSGGEN020 - L'utente di questo programma non dispone di sufficiente autorizzazione speciale per eseguire l'azione richiesta." },

    { AcsMriKeys_acsmsg.MSG_SY_LIBAUT_INSUFFICIENT, "MSGGEN021 - L'utente non dispone di sufficiente autorizzazione per la libreria per eseguire l'azione richiesta." },

    { AcsMriKeys_acsmsg.MSG_SY_OBJAUT_INSUFFICIENT, "MSGGEN022 - L'utente non dispone di sufficiente autorizzazione per la risorsa per eseguire l'azione richiesta." },

    { AcsMriKeys_acsmsg.MSG_LM_GENERIC, "MSGGEN023 - Si è verificato un errore durante il tentativo di acquisire la licenza." },

    { AcsMriKeys_acsmsg.NOT_STARTED, "Non avviata" },

    { AcsMriKeys_acsmsg.TRYING, "Tentativo in corso" },

    { AcsMriKeys_acsmsg.CANCELED, "Annullata" },

    { AcsMriKeys_acsmsg.FAILED, "Non riuscito" },

    { AcsMriKeys_acsmsg.SUCCESS, "Riuscito" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_CENTRAL, "server centrale" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_COMMAND, "comando" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATABASE, "database" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATAQUEUE, "code dati" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_FILE, "file" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_PRINT, "stampa" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_RECORDACCESS, "accesso a livello record" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_SIGNON, "accesso" },

    { AcsMriKeys_acsmsg.STATUS, "Stato" },

    { AcsMriKeys_acsmsg.DONE, "Eseguito" },

    { AcsMriKeys_acsmsg.MSG_EMPTY_SYSTEM_NAME, "MSGGEN024 - Il nome del sistema specificato non è valido." },

    { AcsMriKeys_acsmsg.MSG_COULD_NOT_ALLOCATE_CONSOLE, "MSGGEN025 - Impossibile assegnare la console per la lettura dell'immissione utente." },

    { AcsMriKeys_acsmsg.MSG_SYSTEM_ALREADY_EXISTS, "MSGGEN026 - Un sistema con il nome dato già esiste." },

    { AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG, "Messaggio informativo" },

    { AcsMriKeys_acsmsg.DLG_TITLE_INQMSG, "Messaggio di interrogazione" },

    { AcsMriKeys_acsmsg.DLG_TITLE_WARNMSG, "Messaggio di avvertenza" },

    { AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG, "Messaggio di errore" },

    { AcsMriKeys_acsmsg.YES_TO_ALL, "Sì a &tutti" },

    { AcsMriKeys_acsmsg.NO_TO_ALL, "No a tu&tti " },

    { AcsMriKeys_acsmsg.MSG_ERR_COMM_DAEMON_JOB, "MSGGEN027 - Errore durante la comunicazione con il processo daemon." },

    { AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS, "MSGGEN028 - Questa operazione non è consentita sul sistema specificato." },

    { AcsMriKeys_acsmsg.MSG_NO_SUCH_ALGORITHM, "MSGGEN029 - Un algoritmo richiesto non è disponibile." },

    { AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING, "MSGGEN030 - La stringa '%1$s' non è valida." },

    { AcsMriKeys_acsmsg.MSG_SAVING_SYS_NO_SYSNAME, "MSGGEN031 - Il nome del sistema verrà rappresentato come %1$s finché non viene specificato un nome di sistema." },

    { AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR, "MSGGEN032 - Si è verificato un errore durante l'inizializzazione della guida." },

    { AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND, "MSGGEN033 - Impossibile individuare un gestore file o un browser Web adatto." },

    { AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID, "MSGGEN034 - $SYSNAME$ ha restituito dati non validi." },

    { AcsMriKeys_acsmsg.MSG_SAVABLE_ALREADY_EXISTS, "MSGGEN035 - Un oggetto salvato con il nome dato (%1$s) già esiste." },

    { AcsMriKeys_acsmsg.MSG_USER_DIR_NOT_WRITEABLE, "MSGGEN036 - Si è verificato un problema durante l'accesso all'indirizzario del prodotto utente." },

    { AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME, "MSGGEN037 - Impossibile individuare il modulo aggiuntivo specificato." },

    { AcsMriKeys_acsmsg.CONSOLE_USER_W_DEFT, "Utente (%s): " },

    { AcsMriKeys_acsmsg.CONSOLE_USER_NODEFT, "Utente: " },

    { AcsMriKeys_acsmsg.CONSOLE_OLD_PW, "Vecchia parola d'ordine: " },

    { AcsMriKeys_acsmsg.CONSOLE_PW, "Parola d'ordine: " },

    { AcsMriKeys_acsmsg.CONSOLE_ENTER_NEW_PW, "Immettere la nuova parola d'ordine:" },

    { AcsMriKeys_acsmsg.CONSOLE_REPEAT_NEW_PW, "Ripetere la nuova parola d'ordine:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_SYSTEM, "Sistema: " },

    { AcsMriKeys_acsmsg.SIGNON_GUI_USER, "Utente:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_OLDPW, "Vecchia parola d'ordine:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_PW, "Parola d'ordine:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH, "Parola d'ordine per %1$s@%2$s:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_NEWPW, "Nuova parola d'ordine:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_REPEAT_NEWPW, "Conferma nuova parola d'ordine:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_INFO_TITLE, "Informazioni di accesso" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_CHGPW_TITLE, "Modifica parola d'ordine" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT, "Attendere" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS, "Accesso in corso" },

    { AcsMriKeys_acsmsg.SUBSVAR_SYSNAME, "IBM i" },

    { AcsMriKeys_acsmsg.SUBSVAR_COMPANYNAME, "IBM" },

    { AcsMriKeys_acsmsg.SUBSVAR_PRODUCTNAME, "IBM i Access Client Solutions" },

    { AcsMriKeys_acsmsg.SUBSVAR_IAWIN_PRODUCTNAME, "IBM i Access per Windows" },

    { AcsMriKeys_acsmsg.EULA_DOYOUACCEPT, "Si accettano i termini di questo accordo?" },

    { AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR, "MSGGEN038 - Impossibile caricare l'accordo di licenza." },

    { AcsMriKeys_acsmsg.MSG_EULA_NOT_ACCEPTED, "MSGGEN039 - È necessario accettare l'accordo di licenza dell'utente finale." },

    { AcsMriKeys_acsmsg.MSG_LM_REJECTED_BY_EXIT_PGM, "MSGGEN040 - Impossibile acquisire una licenza perché il programma di uscita registrato ha rifiutato la richiesta." },

    { AcsMriKeys_acsmsg.MSG_LM_ERROR_CALLING_EXIT_PGM, "MSGGEN041 - Impossibile acquisire una licenza perché si è verificato un errore durante il richiamo del programma di uscita registrato." },

    { AcsMriKeys_acsmsg.MSG_LM_GRACE_PERIOD_EXPIRED, "MSGGEN042 - Impossibile acquisire una licenza, il periodo di prova è scaduto." },

    { AcsMriKeys_acsmsg.LABEL_BASE64ASCII, "Dati ASCII con codifica Base64" },

    { AcsMriKeys_acsmsg.LABEL_BINARYDERDATA, "Dati DER binari" },

    { AcsMriKeys_acsmsg.MSG_APPADMIN_NOT_ALLOWED, "MSGGEN043 - Le impostazioni di Gestione applicazioni impediscono l'esecuzione o il completamento di questa funzione.  Per modificare questa limitazione, contattare l'amministratore del sistema." },

    { AcsMriKeys_acsmsg.MSG_CANNOT_NEWFOLDER, "MSGGEN044 - La creazione di una nuova cartella non è supportata." },

    { AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC, "MSGGEN045 – Questa funzione è attualmente limitata. Per modificare questa limitazione, contattare l'amministratore del sistema." },

    { AcsMriKeys_acsmsg.IDS_CHGIBMIPW, "Modifica parole d'ordine IBM i" },

    { AcsMriKeys_acsmsg.FORMATSTR_CONSOLE_CHANGINGPW, "Modifica della parola d'ordine per %s..." },

    { AcsMriKeys_acsmsg.DLG_TITLE_LICENSE_AGREEMENT, "Accordo di licenza" },

    { AcsMriKeys_acsmsg.IDS_EULA, "Accordo di licenza dell'utente finale" },

    { AcsMriKeys_acsmsg.IDS_COMBOBOX_SELECT_A_SYSTEM, "<Selezionare un sistema>" },

    { AcsMriKeys_acsmsg.IDS_PROGRESS, "In corso" },

    { AcsMriKeys_acsmsg.IDS_KSENTRY_TRUSTED_CERT, "Certificati attendibili" },

    { AcsMriKeys_acsmsg.IDS_KSENTRY_PRIVATE_KEY, "Chiavi private" },

    { AcsMriKeys_acsmsg.IDS_KSENTRY_SECRET_KEY, "Chiavi segrete" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_ENVAEXISTS, "MSGNTV001 - Esiste già un ambiente con lo stesso nome." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_ENVNOEXIST, "MSGNTV002 - L'ambiente specificato non esiste più." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ACTIVEENV, "MSGNTV003 - Impossibile eliminare l'ambiente attualmente attivo." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ONLYENV, "MSGNTV004 - Impossibile eliminare l'unico ambiente. Per eliminare questo ambiente, è necessario prima creare un nuovo ambiente e assegnare tale ambiente come ambiente attivo." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED, "MSGNTV005 - Non è installato alcun prodotto IBM i Access compatibile." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY, "MSGNTV006 - Questa funzione è disponibile solo sui sistemi operativi basati su Windows." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD, "MSGNTV007 - Impossibile caricare la libreria nativa." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_COMPNOTTHERE, "MSGNTV008 - Il componente obbligatorio  (%s) non è installato." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH, "MSGNTV009 - Impossibile raccogliere le informazioni richieste sull'installazione del prodotto Windows." },

    { AcsMriKeys_acsmsg.MSG_HMC_ADV_CONFIG_REQUIRED, "MSGHMC001 - È necessario configurare le proprietà avanzate dell'HMC prima di utilizzare questa funzione." },

    { AcsMriKeys_acsmsg.MSG_HMC_OPTIONS_NOT_SET, "MSGHMC002 - Le opzioni HMC richieste non sono configurate." },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_ENABLED, "MSGHMC003 - Supporto accesso veloce non abilitato per questo sistema." },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_LPAR_NOEXIST, "MSGHMC004 - La partizione logica configurata non esiste." },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_FSP_NOEXIST, "MSGHMC005 - Il sistema gestito configurato non esiste." },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_AN_HMC, "MSGHMC006 - Il sistema specificato non sembra essere un sistema HMC." },

    { AcsMriKeys_acsmsg.MSG_HMC_UNABLE_TO_VALIDATE, "MSGHMC007 - Impossibile verificare che questo sistema sia una HMC." },

    { AcsMriKeys_acsmsg.MSG_GUI_UNAVAILABLE, "MSGGEN045 - Non è disponibile una GUI (graphical user interface)." },

    { AcsMriKeys_acsmsg.INQMSG_SAVE_UNSAVED_TRUSTSTORE, "Questo database chiavi non è stato salvato. Si desidera salvarlo ora?" },

    { AcsMriKeys_acsmsg.MSG_RESTART_NEEDED_FOR_CHANGES, "MSGGEN046 - Per applicare tutte le modifiche è necessario riavviare l'applicazione." },

    { AcsMriKeys_acsmsg.OPEN_WEB_PAGE, "Visita il sito Web..." },

    { AcsMriKeys_acsmsg.VIEW_JOB_LOG, "Visualizza registrazione lavoro..." },

    { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRING, "MSGGEN047 - La versione di prova di $PRODUCTNAME$ scadrà tra %1$s giorni.   Consultare il seguente sito Web per ulteriori informazioni: %2$s" },

    { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRED, "MSGGEN048 - La versione di prova di $PRODUCTNAME$ è scaduta." },

    { AcsMriKeys_acsmsg.MSG_UNSUPPORTED_CHAR, "MSGGEN049 - È stato immesso un carattere non supportato." },

    { AcsMriKeys_acsmsg.LABEL_GSS_PRINCIPAL, "Immettere il nome del principal:" },

    { AcsMriKeys_acsmsg.SIGNON_KINIT_PRINCIPAL, "Immettere la parola d'ordine per il principal Kerberos '%1$s':" },

    { AcsMriKeys_acsmsg.INQMSG_NEW_KERB_CREDS, "Immettere le nuove credenziali Kerberos ora?" },

    { AcsMriKeys_acsmsg.DLG_TITLE_HMC_ADV, "Opzioni HMC" },

    { AcsMriKeys_acsmsg.HMC_UI_GROUPBOX1, "Accesso veloce/Pannello di controllo" },

    { AcsMriKeys_acsmsg.HMC_UI_PARTITION, "Partizione:" },

    { AcsMriKeys_acsmsg.HMC_UI_MGSYS, "Sistema gestito:" },

    { AcsMriKeys_acsmsg.HMC_UI_UID, "ID utente HMC:" },

    { AcsMriKeys_acsmsg.HMC_UI_CONNECTBROWSE, "Connetti e sfoglia..." },

    { AcsMriKeys_acsmsg.HMC_UI_ENABLE_FASTPATH, "Abilita accesso veloce" },

    { AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE, "L'HMC ha restituito una risposta in formato non corretto." },

    { AcsMriKeys_acsmsg.FILEFILTER_BASE64ASCII, "Dati ASCII con codifica Base64 (*.cer;*.crt;*.arm)" },

    { AcsMriKeys_acsmsg.FILEFILTER_BINARYDERDATA, "Dati DER binari (*.cer;*.crt;*.der)" },

    { AcsMriKeys_acsmsg.MSG_SOCK_BLOCK_AV, "MSGGEN050 - L'utilizzo del socket potrebbe essere bloccato da un anti-virus per %1$s." },

    { AcsMriKeys_acsmsg.IDS_JRE, "JRE (Java Runtime Environment)" },

    { AcsMriKeys_acsmsg.MSG_JGSS_ERROR, "MSGKRB001 - Errore Kerberos per il sistema %1$s." },

    { AcsMriKeys_acsmsg.INQMSG_ACTION_MULTIPLE_PARTITIONS, "Si sta per eseguire l'azione '%1$s' su %2$s partizioni. Si è sicuri di voler eseguire l'operazione?" },

    { AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART, "Potrebbe essere necessario avviare il server con il comando 'STRTCPSVR *HTTP HTTPSVR(*ADMIN)'" },

    { AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS, "L'host non permette di ignorare l'accesso" },

    { AcsMriKeys_acsmsg.MSG_COULDNT_GET_AUTH_COOKIE, "Impossibile ottenere il cookie sessione per l'autenticazione" },

    { AcsMriKeys_acsmsg.MSG_USERCIPHERS_UNSUPP, "MSGSSL014 - L'elenco di codifiche specificato dall'utente non contiene codifiche supportate" },

    { AcsMriKeys_acsmsg.MSG_USERPROTOS_UNSUPP, "MSGSSL015 - L'elenco di protocolli specificato dall'utente non contiene protocolli supportati" },

    { AcsMriKeys_acsmsg.MSG_PROTOS_NOTLS, "MSGSSL016 - L'elenco di protocolli supportati dall'utente non contiene protocolli non-SSL*" },

    { AcsMriKeys_acsmsg.MSG_SCROLLABLE_RS_NEEDED, "Per questa operazione è richiesto un insieme di risultati scorribile" },

    { AcsMriKeys_acsmsg.MSG_INVALID_COLUMN_NAME, "Il nome di colonna non è valido." },

    { AcsMriKeys_acsmsg.OPEN_IN_NEW_WINDOW, "Apri in nuova finestra" },

    { AcsMriKeys_acsmsg.SAVE_RESULTS, "Salva risultati..." },

    { AcsMriKeys_acsmsg.PRINT, "Stampa..." },

    { AcsMriKeys_acsmsg.RENAME_TAB, "Ridenomina separatore" },

    { AcsMriKeys_acsmsg.CLOSE_OTHERS, "Chiudi altri" },

    { AcsMriKeys_acsmsg.CLOSE_ALL, "Chiudi tutto" },

    { AcsMriKeys_acsmsg.CLOSETAB_TOOLTIP, "chiude il separatore" },

    { AcsMriKeys_acsmsg.ENTER_NEW_NAME, "Immetti un nuovo nome:" },

    { AcsMriKeys_acsmsg.COLUMNS, "Colonne..." },

    { AcsMriKeys_acsmsg.CUSTOMIZE_COLUMNS, "Personalizza colonne" },

    { AcsMriKeys_acsmsg.MOVE_UP, "Sposta su" },

    { AcsMriKeys_acsmsg.MOVE_DOWN, "Sposta giù" },

    { AcsMriKeys_acsmsg.HIDE, "Nascondi" },

    { AcsMriKeys_acsmsg.SHOW, "Visualizza" },

    { AcsMriKeys_acsmsg.WIDTH_IN_PIXELS, "Larghezza (pixel):" },

    { AcsMriKeys_acsmsg.TOP, "In alto" },

    { AcsMriKeys_acsmsg.BOTTOM, "In basso" },

    { AcsMriKeys_acsmsg.DEFAULT_ORDER, "Ordine predefinito" },

    { AcsMriKeys_acsmsg.COLUMN, "Colonna" },

    { AcsMriKeys_acsmsg.WIDTH, "Ampiezza" },

    { AcsMriKeys_acsmsg.VISIBLE, "Visibile" },

    { AcsMriKeys_acsmsg.CUSTOMIZE_FONT, "Personalizza font" },

    { AcsMriKeys_acsmsg.FONT_COLON, "Font:" },

    { AcsMriKeys_acsmsg.SIZE_COLON, "Dimensione:" },

    { AcsMriKeys_acsmsg.BOLD, "In grassetto" },

    { AcsMriKeys_acsmsg.ITALIC, "In corsivo" },

    { AcsMriKeys_acsmsg.FONT_CUSTOMIZATION, "Personalizzazione font" },

    { AcsMriKeys_acsmsg.SAMPLE, "Esempio" },

    { AcsMriKeys_acsmsg.ERROR_COLON, "ERRORE: " },

    { AcsMriKeys_acsmsg.WORKING_DOTDOTDOT, "Operazione in corso..." },

    { AcsMriKeys_acsmsg.ROWS_RETRIEVED, "righe richiamate" },

    { AcsMriKeys_acsmsg.RSTABLE_DONE, "Fatto: %d righe richiamate." },

    { AcsMriKeys_acsmsg.RSTABLE_XCEL, "%d righe visualizzate (caricamento annullato)." },

    { AcsMriKeys_acsmsg.RSTABLE_MOREDATAAVL, "%d righe visualizzate (altri dati disponibili)." },

    { AcsMriKeys_acsmsg.SAVE_RESULTS_TITLE, "Salva risultati" },

    { AcsMriKeys_acsmsg.FILE_TYPE_COLON, "Tipo file:" },

    { AcsMriKeys_acsmsg.DETAILS_DOTDOTDOT, "Dettagli..." },

    { AcsMriKeys_acsmsg.RSTABLE_INCL_COLUMN_HEADINGS, "Includi intestazioni di colonna come prima riga dell'emissione" },

    { AcsMriKeys_acsmsg.FILE_NAME_COLON, "Nome file:" },

    { AcsMriKeys_acsmsg.FILENAME_MUST_BE_SPECIFIED, "È necessario specificare il nome del file." },

    { AcsMriKeys_acsmsg.DO_YOU_WANT_TO_REPLACE_EXISTING_FILE, "Si desidera sostituire il file esistente?" },

    { AcsMriKeys_acsmsg.RSTABLE_SAVING_DATA, "Salvataggio dati su file.." },

    { AcsMriKeys_acsmsg.INQMSG_WANNA_OPEN_IT, "Aprire?" },

    { AcsMriKeys_acsmsg.FILE_SAVED_SUCCESSFULLY, "Il file è stato salvato correttamente" },

    { AcsMriKeys_acsmsg.SF99368_37_NEEDED, "È necessario installare la PTF di gruppo SF99368 livello 37 o successivo." },

    { AcsMriKeys_acsmsg.SF99713_12_NEEDED, "È necessario installare la PTF di gruppo SF99713 livello 12 o successivo." },

    { AcsMriKeys_acsmsg.NEED_71, "È necessario utilizzare IBM i 7.1 o successiva." },

    { AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS, "Il server non supporta questa operazione." },

    { AcsMriKeys_acsmsg.CONNECTING_DOTDOTDOT, "Connessione in corso..." },

    { AcsMriKeys_acsmsg.ERROR_EXCL_POINT, "Errore!" },

    { AcsMriKeys_acsmsg.LISTENING_4_REQS, "In ascolto delle richieste" },

    { AcsMriKeys_acsmsg.STOPPED, "Arrestato" },

    { AcsMriKeys_acsmsg.STOPPINGDOTDOTDOT, "In fase di arresto..." },

    { AcsMriKeys_acsmsg.L1C_PLG_NOT_FOUND, "Il modulo aggiuntivo %1$s non è stato trovato o ne è impedito l'uso" },

    { AcsMriKeys_acsmsg.L1C_PRB_LAUNCHING, "Problema nell'avvio della richiesta dal web. Potrebbe essere necessario aggiornare il prodotto" },

    { AcsMriKeys_acsmsg.NAVIGATOR_REQS_TITLE, "Richieste Navigator" },

    { AcsMriKeys_acsmsg.START, "Avvia" },

    { AcsMriKeys_acsmsg.STOP, "Arresta" },

    { AcsMriKeys_acsmsg.CONNECTION_INFO, "Informazioni di connessione" },

    { AcsMriKeys_acsmsg.SYSTEM, "Sistema" },

    { AcsMriKeys_acsmsg.RUNSQLSCRIPTS_TITLE, "Esegui script SQL" },

    { AcsMriKeys_acsmsg.SPC_TITLE, "Centro prestazioni SQL" },

    { AcsMriKeys_acsmsg.SYSDEBUGGER_TITLE, "Programma di debug del sistema" },

    { AcsMriKeys_acsmsg.FIND, "Trova" },

    { AcsMriKeys_acsmsg.JSP_SEARCHSTRING_NOTFOUND, "Stringa di ricerca %s non trovata" },

    { AcsMriKeys_acsmsg.JSP_QUICK_FIND, "Ricerca rapida" },

    { AcsMriKeys_acsmsg.JSP_IGNORE_CASE, "Ignora maiuscolo/minuscolo" },

    { AcsMriKeys_acsmsg.JSP_REG_EXP, "Esp reg" },

    { AcsMriKeys_acsmsg.JSP_WRAP, "A capo" },

    { AcsMriKeys_acsmsg.JSP_NOTFOUND, "non trovato" },

    { AcsMriKeys_acsmsg.JSP_FINDNREPLACE_TITLE, "Trova e sostituisci" },

    { AcsMriKeys_acsmsg.NEXT, "Avanti" },

    { AcsMriKeys_acsmsg.PREVIOUS, "Precedente" },

    { AcsMriKeys_acsmsg.REPLACE_ALL, "Sostituisci tutto" },

    { AcsMriKeys_acsmsg.JSP_WRAP_AROUND, "Riavvolgi ciclicamente" },

    { AcsMriKeys_acsmsg.JSP_WRAP_TOOLTIP, "Torna all'inizio quando si raggiunge la fine" },

    { AcsMriKeys_acsmsg.REGULAR_EXPRESSION, "Espressione regolare" },

    { AcsMriKeys_acsmsg.IGNORE_CASE, "Ignora maiuscolo/minuscolo" },

    { AcsMriKeys_acsmsg.REPLACE, "Sostituisci" },

    { AcsMriKeys_acsmsg.JSP_NUM_REPLS_MADE, "%s sostituzioni effettuate" },

    { AcsMriKeys_acsmsg.HIGHLIGHT, "Evidenziazione" },

    { AcsMriKeys_acsmsg.REQUIRES_NEWER_NAV, "Richiede l'interfaccia Navigator per i, che non supporta ancora questa funzione.  " },

    { AcsMriKeys_acsmsg.MSG_SQL_ERROR, "Stato SQL: %1$s\nCodice fornitore: %2$s\nMessaggio: %3$s" }

    };

    /**
     * Called by ListResourceBundle when it first needs a lookup. The returned rows are copied into
     * its internal map then, and not read again for later lookups on this bundle instance.
     */
    @Override
    protected Object[][] getContents()
    {
        // Returns the same array instance on every call rather than building a new one. Tokens
        // like $SYSNAME$ and $PRODUCTNAME$ inside values are not Formatter placeholders: a lone $
        // not preceded by % is plain text, so String.format leaves them unchanged. The positional
        // placeholders let a translation put arguments in any order. For instance, the certificate
        // inquiry text uses %1$s through %8$s, and each index picks its argument no matter where
        // it sits in the sentence.
        return m_contents;
    }

}
