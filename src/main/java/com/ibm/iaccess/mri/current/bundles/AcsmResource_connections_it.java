/*
 * Supplies the Italian text for the system-connection screens as a ListResourceBundle, where each
 * row pairs a key constant from AcsMriKeys_connections with a translated label, tooltip, prompt
 * choice, error message or help page. ResourceBundle.getBundle picks this class through the _it
 * suffix on the bundle's base name when an Italian locale is requested, then reads the rows
 * through getContents. The class holds no state that changes after construction: the one table in
 * m_contents is built when an instance is created and only read afterwards, so no call order has
 * to be kept.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_it;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

/**
 * Holds the notice as a Java text block. Because the closing quotes sit on their own line, the
 * string ends with a newline after the last notice line. The compiler strips the indentation
 * common to all lines, so re-indenting the block does not change the stored text.
 */
@Copyright_it("""
Licensed Materials - Property of IBM
5733-XJ1
(C) Copyright IBM Corp. 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
""")

public class AcsmResource_connections_it
  extends ListResourceBundle
{
    private final Object[][] m_contents =
    {
        { AcsMriKeys_connections.KEY_ADD_SYSTEM, "Aggiungi nuovo sistema" },
        { AcsMriKeys_connections.KEY_ADD_TOOLTIP, "Aggiunge una nuova definizione di sistema" },
        { AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM, "Eliminare queste connessioni del sistema?" },
        { AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION, "Per considerare attendibili i certificati del server " +
            "firmati o creati dalla AC (autorit\u00e0 di certificazione) IBM i, \u00e8 necessario scaricare la AC IBM i su " +
            "questa stazione di lavoro." },
        { AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP, "Scarica una AC (autorit\u00e0 di certificazione) dal sistema " +
            "selezionato sulla memoria attendibile locale dell'utente corrente" },
        { AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY, "Autorit\u00e0 di certificazione" },
        { AcsMriKeys_connections.KEY_CONNECTION, "Connessione" },
        { AcsMriKeys_connections.KEY_COPY_SYSTEM, "Copia sistema selezionato" },
        { AcsMriKeys_connections.KEY_COPY_TOOLTIP, "Copia la configurazione del sistema selezionato" },
        { AcsMriKeys_connections.KEY_DEFAULT_USER, "Nome utente predefinito:" },
        { AcsMriKeys_connections.KEY_DELETE, "Elimina" },
        { AcsMriKeys_connections.KEY_DELETE_SYSTEMS, "Elimina sistemi selezionati" },
        { AcsMriKeys_connections.KEY_DELETE_TOOLTIP, "Elimina le configurazioni del sistema selezionato" },
        { AcsMriKeys_connections.KEY_DESCRIPTION, "Descrizione" },
        { AcsMriKeys_connections.KEY_DESCRIPTION_COLON, "Descrizione:" },
        { AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP, "Immettere una descrizione per questo sistema" },
        { AcsMriKeys_connections.KEY_DISCOVER, "Individua console..." },
        { AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP, "Ricerca le configurazioni della console nella rete locale" },
        { AcsMriKeys_connections.KEY_EDIT_SYSTEM, "Modifica sistema selezionato" },
        { AcsMriKeys_connections.KEY_EDIT_TOOLTIP, "Modifica la configurazione del sistema selezionato" },
        { AcsMriKeys_connections.KEY_FORMAT, "Formato:" },
        { AcsMriKeys_connections.KEY_GENERAL, "Generale" },
        { AcsMriKeys_connections.KEY_HMI_1_TOOLTIP, "Immettere il nome principale o l'indirizzo IP di Hardware Management " +
            "Interface" },
        { AcsMriKeys_connections.KEY_HMI_2_TOOLTIP, "Immettere il nome secondario o l'indirizzo IP di Hardware " +
            "Management Interface" },
        { AcsMriKeys_connections.KEY_HMI_HELP, "<html>" +
            "<b>Hardware Management Interface</b> avvia il browser Web predefinito mediante un protocollo HTTPS " +
            "per visualizzare un'Hardware Management Interface per il sistema selezionato.  Esempi di Hardware Management " +
            "Interface sono: " +
            "<ul>" +
            "<li>ASMI (Advanced System Management Interface)</li>" +
            "<li>IVM (Integrated Virtualization Manager)</li>" +
            "<li>HMC (Hardware Management Console)</li>" +
            "</ul>" +
            "Per questa attivit\u00e0 \u00e8 necessaria una configurazione di sistema in cui sia specificata l'<b>Hardware Management Interface</b>." +
            "<p>" +
            "Per aggiungere o modificare una configurazione di sistema, selezionare <b>Configurazioni di sistema</b> dalle attivit\u00e0 di <b>Gestione</b>.  L'<b>Hardware Management Interface</b> viene " +
            "specificata sul separatore <b>Console</b>.</html>" },
        { AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS, "Nome host / Indirizzo IP:" },
        { AcsMriKeys_connections.KEY_IP_ADDRESS, "Indirizzo IP" },
        { AcsMriKeys_connections.KEY_IP_ADDRESS_COLON, "Indirizzo IP:" },
        { AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID, "%1$s non \u00e8 una voce valida. Specificare un valore " +
            "in formato IPv4 o IPv6." },
        { AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE, "Formato indirizzo IP non corretto" },
        { AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT, "IPv4: X.X.X.X where X \u00e8 un valore decimale (da 0 a 255)" },
        { AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT, "IPv6: X:X:X:X:X:X:X:X dove X \u00e8 un valore esadecimale (da 0 a ffff)" },
        { AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP, "Frequenza di ricerca indirizzo IP:" },
        { AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP, "Immettere il nome o l'indirizzo IP dell'HMC utilizzata " +
            "per gestire questo sistema" },
        { AcsMriKeys_connections.KEY_MANAGE_SYSTEMS, "Configurazioni di sistema" },
        { AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP, "<html>" +
            "<b>Configurazioni di sistema</b> offre un'interfaccia per creare e gestire le configurazioni per i sistemi IBM i.  " +
            "Utilizzare questa attivit\u00e0 per creare la configurazione del sistema per ciascun sistema IBM i che si " +
            "intende utilizzare o gestire.  <b>Configurazioni di sistema</b> supporta:" +
            "<ul>" +
            "<li>creazione di nuove configurazioni del sistema</li>" +
            "<li>modifica della preferenze (ad esempio richiesta parola d'ordine o SSL) per le configurazioni del sistema esistenti</li>" +
            "<li>aggiunta di una configurazione della console a una configurazione del sistema esistente " +
            "o individuazione di una console per un nuovo sistema</li>" +
            "</ul>" +
            "Utilizzare questa attivit\u00e0 per creare le configurazioni del sistema prima di utilizzare altre attivit\u00e0.</html>" },
        { AcsMriKeys_connections.KEY_NAME_REQUIRED, "\u00c8 necessario specificare il nome del sistema " +
            "o il nome host di servizio." },
        { AcsMriKeys_connections.KEY_NEW, "Nuovo" },
        { AcsMriKeys_connections.KEY_NEW_TOOLTIP, "Crea una nuova configurazione del sistema" },
        { AcsMriKeys_connections.KEY_NO_SYS_SELECTED, "\u00c8 necessario selezionare un sistema dall'elenco " +
            "per poterlo eliminare." },
        { AcsMriKeys_connections.KEY_ONE_MONTH, "Un mese" },
        { AcsMriKeys_connections.KEY_OPERATING_SYSTEM, "Versione i5/OS:" },
        { AcsMriKeys_connections.KEY_PASSWORD_PROMPT, "Richiesta parola d'ordine" },
        { AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST, "Vi sono modifiche della configurazione in sospeso che non " +
            "sono state salvate. Salvare queste modifiche?" },
        { AcsMriKeys_connections.KEY_PERFORMANCE, "Prestazioni" },
        { AcsMriKeys_connections.KEY_PROMPT_ALWAYS, "Richiedi nome utente e parola d'ordine ogni volta" },
        { AcsMriKeys_connections.KEY_PROMPT_NONE, "Utilizza autenticazione Kerberos; non richiedere" },
        { AcsMriKeys_connections.KEY_PROMPT_ONCE, "Utilizza nome utente predefinito da richiedere una sola volta" },
        { AcsMriKeys_connections.KEY_PROMPT_SESSION, "Utilizza nome utente predefinito da richiedere " +
            "una volta per ogni sistema" },
        { AcsMriKeys_connections.KEY_PROMPT_SHARED, "Utilizza credenziali condivise" },
        { AcsMriKeys_connections.KEY_SAVE, "Salva" },
        { AcsMriKeys_connections.KEY_SAVE_SLASH_COPY, "Salva/Copia" },
        { AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP, "Salva il nuovo sistema senza chiudere la finestra " +
            "di dialogo e mantiene tutti i campi per l'elemento successivo del sistema" },
        { AcsMriKeys_connections.KEY_SAVE_SLASH_NEW, "Salva/Nuovo" },
        { AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP, "Salva il nuovo sistema senza chiudere la finestra di dialogo, " +
            "quindi elimina il contenuto di tutti i campi per l'elemento successivo del sistema" },
        { AcsMriKeys_connections.KEY_SAVE_TOOLTIP, "Salva le modifiche per questo sistema" },
        { AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER, "SSL (Secure Sockets Layer)" },
        { AcsMriKeys_connections.KEY_SECURITY, "Sicurezza" },
        { AcsMriKeys_connections.KEY_SERIAL_NUMBER, "Numero di serie:" },
        { AcsMriKeys_connections.KEY_SERVICE_NAME_COLON, "Nome host di servizio:" },
        { AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP, "Immettere il nome o l'indirizzo IP dell'interfaccia di " +
            "servizio per questo sistema" },
        { AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER, "Nome host di servizio" },
        { AcsMriKeys_connections.KEY_SIGNON_TIMEOUT, "Supero tempo per l'accesso" },
        { AcsMriKeys_connections.KEY_SYSTEM_CONSOLE, "Console 5250 del sistema IBM i" },
        { AcsMriKeys_connections.KEY_SYSTEM_EXISTS, "Il sistema gi\u00e0 esiste" },
        { AcsMriKeys_connections.KEY_SYSTEM_NAME, "Nome sistema" },
        { AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON, "Nome di sistema:" },
        { AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME, "Il nome del sistema (separatore Generale) non pu\u00f2 essere " +
            "identico al nome della console IBM i System 5250 (separatore Console)" },
        { AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP, "Immettere il nome host, l'indirizzo IP o il nome univoco " +
            "di questo sistema" },
        { AcsMriKeys_connections.KEY_SYSTEM_IP, "Indirizzo IP" },
        { AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM, "Il sistema %1$s gi\u00e0 esiste. Immettere un nome diverso " +
            "per aggiungere un nuovo sistema." },
        { AcsMriKeys_connections.KEY_TYPE_MODEL, "Tipo - Modello:" },
        { AcsMriKeys_connections.KEY_USE_SSL_CONNECTION, "Utilizza SSL per la connessione" },
        { AcsMriKeys_connections.KEY_VERIFY_CONNECT, "Verifica connessione" },
        { AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP, "Verifica che sia possibile stabilire una connessione al " +
            "nome del sistema" },
        { AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT, "Il seguente pulsante verificher\u00e0 che sia possibile " +
            "stabilire una connessione al nome del sistema. Se si utilizza SSL, \u00e8 possibile che venga richiesto " +
            "di accreditare i certificati." },
        { AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION, "Verifica connessione SSL" },
        { AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT, "Verifica che sia possibile stabilire una connessione SSL al nome del sistema" }
    };

    /**
     * Implements the one abstract method ListResourceBundle relies on for its data. The first
     * lookup or key listing calls it, copies every pair into an internal hash table, and serves
     * all later requests from that table, so the rows are read once per bundle instance rather
     * than on each getString. A key missing from the table is passed to the parent bundle in the
     * locale chain. Only when no bundle in that chain has the key does the lookup end in
     * MissingResourceException.
     */
    @Override
	public Object[][] getContents()
    {
        // Returns the same array on every call, so callers get exactly the text in the rows above.
        // Values containing %1$s are java.util.Formatter patterns whose first argument is put in
        // that place: formatting the KEY_TRY_NEW_SYSTEM text with "SYS1" gives "Il sistema SYS1
        // già esiste. ...". Values starting with <html> carry markup in the text itself, so edits
        // must keep their tags paired. Label values end in a colon that belongs to the text, which
        // is why KEY_DESCRIPTION and KEY_DESCRIPTION_COLON are separate entries.
        return m_contents;
    }
}
