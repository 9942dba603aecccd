/*
 * Supplies the Italian texts for the same printer, PDT, printer model, font and trace help
 * messages as a Java ResourceBundle. ResourceBundle.getBundle can choose this class for an Italian
 * locale through its _it suffix. The messages are kept as a flat sequence of key and value pairs.
 * A static initializer regroups them once into the key/value rows that ListResourceBundle reads
 * through getContents. Every key here has to match the key used by the other language bundles,
 * otherwise a lookup for that key does not reach the Italian text.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass it provides only getContents; the inherited methods do the
 * lookup by key and list the keys from the rows it returns.
 */
public class winprt_it extends ListResourceBundle {


    /**
     * Hands back the one shared two-dimensional array filled at class initialization; it is not
     * copied, so modifying the returned rows would affect every later lookup through this class.
     */
    public Object[][] getContents() {
	return resources;
    }


    /**
     * Keys occupy the even positions and each translation follows its key directly. Entries must
     * stay in pairs, since one missing element would shift every later key onto a text.
     * Placeholders such as %1 and %2 are kept inside the translations. Each doubled backslash in
     * the trace example is a Java escape that yields one backslash.
     */
    private static final Object[] resourcesTemp = {
        "WPIN_TRACE_HELP_4", "0 significa nessuna traccia ",
        "WPIN_PRT_SELECT", "Selezione della  stampante ",
        "WPIN_TRACE_HELP_3", "-L[livello_traccia] specifica il livello di traccia (0-3)",
        "WPIN_TRACE_HELP_2", "dove le opzioni includono;",
        "WPEX_DLL_CALL_ERROR", "Impossibile richiamare il metodo richiesto in DLL supporto della stampante",
        "WPIN_PDT_NAME", "File PDT",
        "WPIN_TRACE_HELP_1", "Sintassi di comando: hodtracetool [-opzioni]",
        "WPIN_LOGOFF", "Scollega",
        "WPIN_PRT_NAME", "Nome stampante ",
        "WPIN_NO_INSTALLED_PDT", "Non è stato trovato il PDT %1 nell'elenco dei file PDT installati.",
        "WPIN_SESS_NAME", "Nome sessione",
        "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "È stato selezionato il modello predefinito della stampante %1  per la stampante della sessione stampa host .",
        "WPIN_NO_MODEL", "Non è stato trovato nessun modello di stampante corrispondente o predefinito per il driver della stampante %1.",
        "WPIN_SELECT_FONT_DESC", "Richiama la finestra di dialogo per la selezione del carattere ",
        "WPIN_USE_OTHER_DESC", "Utilizza un'altra stampante",
        "WPIN_DOWNLOAD_WARN", "La selezione della stampante di Windows richiede approssimativamente 60Kb dei software per essere scaricata.",
        "WPIN_USE_PDT_Y_DESC", "Utilizza tabella definizione stampanti",
        "WPIN_DRV_NAME", "Driver della stampante",
        "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Il PDT predefinito %1 è stato selezionato per la stampante della sessione stampa host.",
        "WPIN_NO_INSTALLED_MODEL", "Non è stato trovato il modello della stampante %1 nell'elenco dei modelli  installati della stampante.",
        "WPIN_BAD_MODEL", "C'è un errore nel file dell'elenco del modello.  Non è stata trovato nessun modello di stampante corrispondente o predefinito.",
        "WPEX_WRITE_DIR_ERROR", "Impossibile scrivere i dati della configurazione nella directory.",
        "WPIN_OTHER", "Altro",
        "WPIN_VIEW_BROWSER_N_DESC", "Non visualizza i file in un browser",
        "WPIN_BESTFIT_Y_DESC", "Calcola la dimensione del carattere più adeguata",
        "WPIN_TRACE_OUTPUT_FILENAME", "Nome file dell'output:",
        "WPIN_PRINT_ATTRIBUTES", "Attributi della stampa",
        "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Scegli stampante di Windows",
        "WPIN_FONT_DESC", "Carattere di Windows selezionato ",
        "WPIN_NO_PDT", "Non è stato trovato nessun PDT corrispondente o predefinito per il driver della stampante%1.",
        "WPIN_USE_WINDOWS_PRINTER", "Stampa su",
        "WPIN_BAD_PDT", "C'è un errore nel file dell'elenco PDT.  Non è stato trovato nessun PDT corrispondente o predefinito. ",
        "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Nessuna stampante o sessione selezionabile.",
        "WPIN_USE_PDT", "Utilizzare la tabella di definizione della stampante",
        "WPIN_USE_ADOBE_Y_DESC", "Genera un file PDF Adobe",
        "WPEX_READ_DIR_ERROR", "Impossibile leggere i dati della configurazione dalla directory.",
        "WPIN_USE_PDT_N_DESC", "Non utilizza la tabella definizione stampanti",
        "WPIN_MOD_SELECT_SUCCESSFUL", "È stato selezionato il modello della stampante %1 per la stampante della sessione stampa.",
        "WPIN_USE_DEFAULT", "Utilizza valori predefiniti",
        "WPIN_HOST_PRT_SELECT", "Selezione della stampante di Host  ",
        "WPIN_BESTFIT_N_DESC", "Non calcola la dimensione del carattere più adeguata",
        "WPIN_PDT_SELECT_SUCCESSFUL", "PDT %1 è stato selezionato per la stampante della sessione stampa host",
        "WPEX_PDT_PROP_ERROR", "Impossibile caricare l'elenco PDT.",
        "WPIN_SELECT_PRT", "Seleziona stampante...",
        "WPIN_TRACE_MAX_ENTRIES", "Numero massimo di voci di traccia:",
        "WPEX_FILE_WRITE_ERROR", "Impossibile scrivere nel file %1.",
        "WPIN_PRINT_COLOR", "Stampa a colori",
        "WPEX_PDT_SELECT_ERROR", "PDT selezionato %1 non può essere localizzato tra i file PDT installati",
        "WPIN_NO_MODEL_MANUFACTURER", "non è stato trovato il produttore per il modello della stampante %1 nell'elenco dei produttori.",
        "WPIN_TRACE_LEVEL", "Livello di traccia:",
        "WPIN_SELECT_FONT", "Seleziona  carattere...",
        "WPIN_USE_ADOBE_N_DESC", "Non genera un file PDF Adobe",
        "WPIN_USE_WIN_DESC", "Elenco delle destinazioni di stampa ",
        "WPIN_WINDOWS_PRINTER", "Stampante di Windows",
        "WPIN_WIN_PRT_NAME_DESC", "Nome stampante Windows",
        "WPIN_USE_DEFAULT_DESC", "Utilizza stampante predefinita",
        "WPIN_SELECT_PRT_DESC", "Richiama la finestra di dialogo per l'impostazione stampante comune di Windows ",
        "WPEX_FILE_DOWNLOAD_ERROR", "Impossibile scaricare il file %1 da %2.",
        "WPIN_VIEW_BROWSER_Y_DESC", "Visualizza i file in un browser",
        "WPIN_CHANGE_PRT", "Cambia stampante...",
        "WPIN_WINDOWS_PRINTER_NAME", "Nome della stampante di Windows",
        "WPIN_TRACE_HELP_8", "esempio: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
        "WPIN_FACE_NAME", "Nome del tipo di carattere",
        "WPEX_DLL_LOAD_ERROR", "Impossibile caricare DLL supporto della stampante.",
        "WPIN_TRACE_HELP_7", "-M[voci_max]   specifica il numero massimo delle voci di traccia",
        "WPIN_BEST_FIT", "Adatta",
        "WPIN_TRACE_HELP_6", "-F[nome_file]   specifica il nome del file dell'output",
        "WPIN_FONT", "Carattere",
        "WPIN_TRACE_HELP_5", "3 significa tutte le tracce"
    };


    /**
     * Receives one row of key and translation per pair of resourcesTemp, and is assigned only
     * once, by the static block below.
     */
    private static Object[][] resources;

    static {
	// This block has to follow the declaration of resourcesTemp, because static initializers run
	// in source order and the array would still be null above it. Halving with integer division
	// ignores a trailing key that has no text.
	int j = resourcesTemp.length/2;
	// Only the outer array is sized here; each row is created inside the loop as a new two-element
	// array.
	resources = new Object[j][];
	for (int i=0;i<j;i++) {
	   Object[] entry = new Object[2];
	   // Row i takes its key from index 2i and its translation from 2i+1; for example, i=2 reads
	   // elements 4 and 5, which form the row for WPIN_TRACE_HELP_3.
	   entry[0]=resourcesTemp[i*2];
	   entry[1]=resourcesTemp[i*2+1];
	   resources[i]=entry;
	}


    }

}
