/*
 * Holds the Italian strings for the user-defined character mapping editor's menus, dialogs and
 * numbered help steps, served through ListResourceBundle. The values first sit in one flat array
 * of alternating keys and values. They are then regrouped into key/value rows when the class
 * initializes, and getContents hands those rows to the superclass. The superclass reads them
 * lazily on the first lookup and answers later getString calls from its own table. For example,
 * CHANGE_DLG_TITLE_SURFIX returns Mappatura with its trailing space intact.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Chosen by ResourceBundle.getBundle from the _it suffix for Italian locales. The key set and
 * order match the Hungarian bundle above, so a key added to one language needs a pair and a row
 * added here too, or lookups fall through to any parent bundle.
 */
public class UDC_it extends ListResourceBundle
{
	/**
	 * Returns the static rows directly, so any caller that writes into the result changes them for
	 * every later reader in the same class loader. The null rule still applies: a null key or
	 * value makes the superclass throw NullPointerException while loading.
	 */
	public Object getContents()[][]
	{
		return resources;
	}

	// Alternating key/value entries
	static final private Object[] resourcesTemp = new Object[]
	{
		"DLG_BUTTON_YES", "Sì",
		"CONFIRM_DLG_TITLE", "Conferma",
		"UDC_MAP_TITLE", "Editor di associazione caratteri definiti dall'utente",
 		"CHANGE_DLG_CHOOSE_PC", "Seleziona codice locale",
		"CHANGE_DLG_UP", "Aumenta codice",
		"UDC_HOSTHAN2JIS", "Esegui la mappatura del codice Han host con il codice JIS",
 		"UDC_FILE", "File",
		"UDC_SEARCH_HOST", "Ricerca il codice dell'host",
		"CHANGE_DLG_CHOOSE_RANGE", "Seleziona intervallo",
		"CHANGE_DLG_CHOOSE_JIS", "Seleziona codice JIS",
		"CONFIRM_DLG_MSG2_1", "a",
		"DLG_BUTTON_CANCEL", "Annulla",
		"UDC_FILE_SAVE", "Salva",
		"NOTIFY_DLG_MSG_FIND", "Impossibile trovare il codice",
		"UDC_HELP", "Guida",
		"CONFIRM_DLG_MSG1_1", "a",
		"UDC_HOST2PC", "Esegui la mappatura del codice host con il codice locale",
		"UDC_HOSTHAN2PC", "Esegui la mappatura del Codice Han host con il codice locale",
		"UDC_FILE_OPEN", "Apri",
		"UDC_SEARCH_HOSTHAN", "Ricerca il codice Han dell'host",
		"UDC_FILE_NEW", "Nuovo",
		"UDC_JIS2HOST", "Mappa codice JIS con Codice Host",
		"NOTIFY_DLG_MSG", "È stato assegnato un valore non valido",
		"DLG_BUTTON_OK", "OK",
		"DLG_BUTTON_DEFAULT", "Predefinito",
		"CHANGE_DLG_TITLE_SURFIX", "Mappatura ",
		"CHANGE_DLG_TITLE_HOSTHAN", "Modifica codice Han dell'host",
		"CHANGE_DLG_TITLE_PC", "Modifica codice locale",
		"CHANGE_DLG_DOWN", "Diminuisci codice",
		"UDC_SEARCH", "Cerca",
		"UDC_PC2HOSTHAN", "Mappa codice locale con codice Han host",
		"UDC_HELP_HELP", "Guida per l'Editor di associazione caratteri definiti dall'utente",
		"CONFIRM_DLG_MSG2", "e modifica",
		"CONFIRM_DLG_MSG1", "Modifica",
		"UDC_PC2HOST", "Esegui la mappatura del codice locale con il codice host",
		"UDC_FILE_SAVEAS", "Salva con nome",
		"SELECT_CP_DLG_TITLE", "Selezionare la Codepage dell'Host",
		"UDC_SEARCH_JIS", "Ricerca codice JIS",
		"CHANGE_DLG_CHOOSE_HOSTHAN", "Seleziona codice Han dell'Host ",
		"DLG_BUTTON_NO", "No",
		"CHANGE_DLG_CHOOSE_HOST", "Seleziona codice dell'Host",
		"UDC_HOST2JIS", "Esegui la mappatura del codice Host al codice JIS",
		"UDC_JIS2HOSTHAN", "Mappa codice JIS con Codice Han Host",
		"UDC_SEARCH_PC", "Ricerca codice locale",
		"UDC_EXIT", "Esci",
		"UDC_HELP_05", "5. Ripetere i passi da 2 a 4 e salvare la mappatura modificata come un file .gtt dal menu \"File\" -> \"Salva\".",
		"UDC_HELP_04", "4. Viene visualizzata la finestra di dialogo di conferma.  Se le impostazioni sono quelle desiderate, premere il pulsante \"OK\".  Altrimenti, premere il pulsante \"Annulla\".",
		"UDC_HELP_03", "3. Modificare la mappatura utilizzando i pulsanti Su/Giù oppure immettendo un punto codice e premendo il pulsante \"OK\".",
		"CHANGE_DLG_TITLE_HOST", "Modifica codice dell'host",
		"NOTIFY_DLG_TITLE", "Notifica",
		"UDC_HELP_02", "2. Selezionare il tipo di mappatura dal menu \"Imposta\" e selezionare un punto codice da modificare.  Viene visualizzata la finestra di dialogo relativa alla mappatura.",
		"UDC_HELP_01", "1. Selezionare il codice host e premere il pulsante \"OK\".",
		"CHANGE_DLG_TITLE_JIS", "Modifica codice JIS",
		"UDC_SET", "Imposta",
		"NOTIFY_DLG_MSG_FILESAVE", "Si desidera salvare il vecchio file?"
	};

	/**
	 * Fifty-five rows cover all 110 list entries, and each row repeats the index pattern 2i, 2i+1.
	 * For example, row 22 reads indices 44 and 45, the key NOTIFY_DLG_MSG and its message about an
	 * invalid value. The cast on each key throws ClassCastException during class initialization if
	 * a key slot ever holds something other than a String. Escaped quotes in the help values, such
	 * as \"OK\", come back as literal quote marks around the button name.
	 */
	static private Object[][] resources =
	{
		{ (String)resourcesTemp[0], resourcesTemp[1] },
		{ (String)resourcesTemp[2], resourcesTemp[3] },
		{ (String)resourcesTemp[4], resourcesTemp[5] },
		{ (String)resourcesTemp[6], resourcesTemp[7] },
		{ (String)resourcesTemp[8], resourcesTemp[9] },
		{ (String)resourcesTemp[10], resourcesTemp[11] },
		{ (String)resourcesTemp[12], resourcesTemp[13] },
		{ (String)resourcesTemp[14], resourcesTemp[15] },
		{ (String)resourcesTemp[16], resourcesTemp[17] },
		{ (String)resourcesTemp[18], resourcesTemp[19] },

		{ (String)resourcesTemp[20], resourcesTemp[21] },
		{ (String)resourcesTemp[22], resourcesTemp[23] },
		{ (String)resourcesTemp[24], resourcesTemp[25] },
		{ (String)resourcesTemp[26], resourcesTemp[27] },
		{ (String)resourcesTemp[28], resourcesTemp[29] },
		{ (String)resourcesTemp[30], resourcesTemp[31] },
		{ (String)resourcesTemp[32], resourcesTemp[33] },
		{ (String)resourcesTemp[34], resourcesTemp[35] },
		{ (String)resourcesTemp[36], resourcesTemp[37] },
		{ (String)resourcesTemp[38], resourcesTemp[39] },

		{ (String)resourcesTemp[40], resourcesTemp[41] },
		{ (String)resourcesTemp[42], resourcesTemp[43] },
		{ (String)resourcesTemp[44], resourcesTemp[45] },
		{ (String)resourcesTemp[46], resourcesTemp[47] },
		{ (String)resourcesTemp[48], resourcesTemp[49] },
		{ (String)resourcesTemp[50], resourcesTemp[51] },
		{ (String)resourcesTemp[52], resourcesTemp[53] },
		{ (String)resourcesTemp[54], resourcesTemp[55] },
		{ (String)resourcesTemp[56], resourcesTemp[57] },
		{ (String)resourcesTemp[58], resourcesTemp[59] },

		{ (String)resourcesTemp[60], resourcesTemp[61] },
		{ (String)resourcesTemp[62], resourcesTemp[63] },
		{ (String)resourcesTemp[64], resourcesTemp[65] },
		{ (String)resourcesTemp[66], resourcesTemp[67] },
		{ (String)resourcesTemp[68], resourcesTemp[69] },
		{ (String)resourcesTemp[70], resourcesTemp[71] },
		{ (String)resourcesTemp[72], resourcesTemp[73] },
		{ (String)resourcesTemp[74], resourcesTemp[75] },
		{ (String)resourcesTemp[76], resourcesTemp[77] },
		{ (String)resourcesTemp[78], resourcesTemp[79] },

		{ (String)resourcesTemp[80], resourcesTemp[81] },
		{ (String)resourcesTemp[82], resourcesTemp[83] },
		{ (String)resourcesTemp[84], resourcesTemp[85] },
		{ (String)resourcesTemp[86], resourcesTemp[87] },
		{ (String)resourcesTemp[88], resourcesTemp[89] },
		{ (String)resourcesTemp[90], resourcesTemp[91] },
		{ (String)resourcesTemp[92], resourcesTemp[93] },
		{ (String)resourcesTemp[94], resourcesTemp[95] },
		{ (String)resourcesTemp[96], resourcesTemp[97] },
		{ (String)resourcesTemp[98], resourcesTemp[99] },

		{ (String)resourcesTemp[100], resourcesTemp[101] },
		{ (String)resourcesTemp[102], resourcesTemp[103] },
		{ (String)resourcesTemp[104], resourcesTemp[105] },
		{ (String)resourcesTemp[106], resourcesTemp[107] },
		{ (String)resourcesTemp[108], resourcesTemp[109] }
	};
}
