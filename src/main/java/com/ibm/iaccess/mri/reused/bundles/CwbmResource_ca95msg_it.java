/*
 * Supplies Italian texts for the ca95msg message keys through a ListResourceBundle built from one
 * array of key and text pairs. Resource lookup picks this class for an Italian locale from the _it
 * suffix on its name. It then calls getContents once and answers later getString calls from the
 * map built from those pairs. The keys are CwbMriKeys_ca95msg constants, so each row here lines up
 * with the row using the same constant in the other language bundles.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_it;
import static com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg.*;

import java.util.ListResourceBundle;

/**
 * A key that this array does not contain is looked up next in the parent bundle for the base name.
 */
@Copyright_it("Licensed Materials - Property of IBM\n"
        + "5733-XJ1\n"
        + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca95msg_it extends ListResourceBundle {
    /**
     * Invoked by the superclass. Each row must have a String key and a non-null value, or building
     * the lookup map throws.
     */
    @Override
    public Object[][] getContents() {
        // The array itself is returned and is read only on the first lookup.
        return contents;
    }

    /**
     * Rows may appear in any order, and a key given twice would keep its last value. %1$s takes
     * the first Formatter argument, so String.format with "ABC" makes the password entry "Modifica
     * della parola d'ordine per l'utente ABC in corso...". Apostrophes need no escaping under
     * Formatter rules. In the exit warning, the space before \\n\\n stays in the text, and \\n\\n
     * puts a backslash and n, twice, into the string.
     */
    private final Object[][] contents = {
            {STR_OK, "OK"},          {STR_CANCEL, "Annulla"},
            {STR_DEFAULT_TITLE, "Visualizzatore messaggi IBM i Access"},
            {STR_MSGBOX_ERROR,
                            "Si è verificato un errore durante il tentativo di visualizzare una casella "
                                            + "messaggio."},
            {STR_DEF_ABOUT_TITLE, "Informazioni su IBM i Access"},
            {STR_VERSION, "Versione"},         {STR_RELEASE, "Release"},
            {STR_LEVEL, "Livello di modifica"}, {STR_CA, "IBM i Access"},
            {STR_TASKBAR_EXIT_WARNING,
                            "Non si consiglia di chiudere l'applicazione della barra delle attività "
                                            + "di IBM i Access. \\n\\n"
                                            + "Chiudere l'applicazione ora?"},
            {STR_TASKBAR_EXIT_TITLE, "Barra delle attività di IBM i Access"},

            /** Default title string. */
            {IDS_DFTUSER_TITLE, "Informazioni di accesso IBM i"},

            /** Error message for Windows user id too long for an iSeries user id */
            {IDS_WINDOWS_USERID_MSG,
                            "Impossibile utilizzare il nome utente Windows come ID utente IBM i perché "
                                            + "contiene più di 10 caratteri. Definire un nuovo nome utente Windows "
                                            + "che segua le convenzioni ID utente IBM i per utilizzare questa opzione."},

            /** Error message for no user id specified on selection do default */
            {IDS_DEFAULT_USERID_MSG,
                            "È necessario specificare un ID utente predefinito quando si seleziona "
                                            + "questa opzione."},

            /** Progress message while the user is signing on. */
            {IDS_SIGNON_WAIT_MSG, "Collegamento per l'utente %1$s in corso..."},

            /** Progress message while the user's password is being changed. */
            {IDS_CHGPWD_WAIT_MSG,
                            "Modifica della parola d'ordine per l'utente %1$s in corso..."},

            /** Client certificates are needed for 5250 SSL client authentication. */
            {IDS_SSLPWD_TELNET,
                            "Per consentire l'autenticazione client SSL (Secure Sockets "
                                            + "Layer) per l'emulazione 5250, è necessario avere "
                                            + "accesso ai certificati client."},

            /** Setup CA (Certifying Authority) certificate. */
            {IDS_SSLPWD_CA,
                            "Per verificare la validità dei certificati utilizzati da questa AC "
                                            + "(Autorità di certificazione) IBM i, l'AC verrà posizionato nel "
                                            + "database chiavi SSL (Secure Sockets Layer)."},

            /** Update Java SSL key data base. */
            {IDS_SSLPWD_UPDATE_JAVA,
                            "Per aggiornare il database delle chiavi SSL (Secure Sockets Layer) "
                                            + "per System i Navigator."},

            /** No password specified */
            {IDS_SSLPWD_NOPWD, "Nessuna parola d'ordine immessa."},

            /** SSL Password Dialog */
            {IDS_SSLPWD_TITLE, "Richiesta parola d'ordine database chiavi"}
    };
}
