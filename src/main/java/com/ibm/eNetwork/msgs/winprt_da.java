/*
 * Holds the Danish (da) texts for the same WPIN_ and WPEX_ printer, PDT, font and trace-tool keys.
 * The keys and values are listed alternately. When the class loads, a static block regroups the 69
 * pairs into key/value rows, and getContents returns those rows to ListResourceBundle for lookup
 * by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle through its class name, the base name winprt with the da
 * suffix.
 */
public class winprt_da extends ListResourceBundle {

	/**
	 * Hands back the shared static rows on every call. A caller that edits a row changes the array
	 * that every later call returns.
	 */
	public Object[][] getContents()
	{ return resources; }

	/**
	 * ListResourceBundle expects each key to be a non-null String with a non-null value. A key
	 * repeated in this list would leave only one of its values reachable. The "\\" in
	 * WPIN_TRACE_HELP_8 yields one backslash, and the blank line before the closing brace adds no
	 * element.
	 */
	private static final Object[] resourcesTemp = {
		"WPIN_TRACE_HELP_4", "0 er ingen sporing",
		"WPIN_PRT_SELECT", "Valg af printer",
		"WPIN_TRACE_HELP_3", "-L[sporingsniveau] angiver sporingsniveauet (0-3)",
		"WPIN_TRACE_HELP_2", "hvor parametrene omfatter:",
		"WPEX_DLL_CALL_ERROR", "Den angivne metode kan ikke aktiveres i printerst\u00f8tte-DLL'en.",
		"WPIN_PDT_NAME", "PDT-fil",
		"WPIN_TRACE_HELP_1", "Syntaks: hodtracetool [-parametre]",
		"WPIN_LOGOFF", "Log af",
		"WPIN_PRT_NAME", "Navn p\u00e5 printer",
		"WPIN_NO_INSTALLED_PDT", "Den valgte PDT %1 er ikke fundet i listen over installerede PDT-filer.",
		"WPIN_SESS_NAME", "Sessionsnavn",
		"WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Standardprintermodel %1 er valgt som printer til v\u00e6rtsudskrivningssessionen.",
		"WPIN_NO_MODEL", "Der er ikke fundet nogen tilsvarende eller standardprintermodel til printerstyreprogram %1.",
		"WPIN_SELECT_FONT_DESC", "Vis dialogboksen med fontindstillinger",
		"WPIN_USE_OTHER_DESC", "Brug en anden printer",
		"WPIN_DOWNLOAD_WARN", "Valg af Windows-printer kr\u00e6ver, at der overf\u00f8res ca. 60 KB software.",
		"WPIN_USE_PDT_Y_DESC", "Brug printerdefinitionstabel",
		"WPIN_DRV_NAME", "Printerstyreprogram",
		"WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Standard-PDT %1 er valgt som printer til v\u00e6rtsudskrivningssessionen.",
		"WPIN_NO_INSTALLED_MODEL", "Den valgte printermodel %1 er ikke fundet i listen over installerede printermodeller.",
		"WPIN_BAD_MODEL", "Der er en fejl i modellistefilen. Der er ikke fundet nogen tilsvarende eller standardprintermodel. ",
		"WPEX_WRITE_DIR_ERROR", "Konfigurationsdata kan ikke skrives til kataloget.",
		"WPIN_OTHER", "Andet",
		"WPIN_VIEW_BROWSER_N_DESC", "Vis ikke filer med en browser",
		"WPIN_BESTFIT_Y_DESC", "Beregn n\u00e6rmeste fontst\u00f8rrelse",
		"WPIN_TRACE_OUTPUT_FILENAME", "Outputfilnavn:",
		"WPIN_PRINT_ATTRIBUTES", "Udskriv attributter",
		"WPIN_USE_WINDOWS_DEFAULT_PRINTER",  "V\u00e6lg Windows-printer",
		"WPIN_FONT_DESC", "Valgt Windows-font",
		"WPIN_NO_PDT", "Der er ikke fundet nogen tilsvarende eller standard-PDT til printerstyreprogram %1.",
		"WPIN_USE_WINDOWS_PRINTER", "Udskriv til",
		"WPIN_BAD_PDT", "Der er en fejl i PDT-listefilen. Der er ikke fundet nogen tilsvarende eller standard-PDT.",
		"WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Ingen session eller printer kan v\u00e6lges.",
		"WPIN_USE_PDT", "Brug printerdefinitionstabel",
		"WPIN_USE_ADOBE_Y_DESC", "Opret en Adobe PDF-fil",
		"WPEX_READ_DIR_ERROR", "Konfigurationsdata kan ikke l\u00e6ses fra kataloget.",
		"WPIN_USE_PDT_N_DESC", "Brug ikke printerdefinitionstabel",
		"WPIN_MOD_SELECT_SUCCESSFUL", "Printermodel %1 er valgt som printer til v\u00e6rtsudskrivningssessionen.",
		"WPIN_USE_DEFAULT", "Brug standard",
		"WPIN_HOST_PRT_SELECT", "Valg af v\u00e6rtsprinter",
		"WPIN_BESTFIT_N_DESC", "Beregn ikke n\u00e6rmeste fontst\u00f8rrelse",
		"WPIN_PDT_SELECT_SUCCESSFUL", "PDT %1 er valgt som printer til v\u00e6rtsudskrivningssessionen.",	
		"WPEX_PDT_PROP_ERROR", "PDT-listen kan ikke indl\u00e6ses.",
		"WPIN_SELECT_PRT", "V\u00e6lg printer...",
		"WPIN_TRACE_MAX_ENTRIES", "Maksimalt antal sporingsindgange:",
		"WPEX_FILE_WRITE_ERROR", "Kan ikke skrive til filen %1.",
		"WPIN_PRINT_COLOR", "Udskriv farve", 
		"WPEX_PDT_SELECT_ERROR", "Den valgte PDT %1 er ikke fundet mellem de installerede PDT-filer.",
		"WPIN_NO_MODEL_MANUFACTURER", "Producent af den valgte printermodel %1 er ikke fundet i listen over producenter. ",
		"WPIN_TRACE_LEVEL", "Sporingsniveau:",
		"WPIN_SELECT_FONT", "V\u00e6lg font...",
		"WPIN_USE_ADOBE_N_DESC", "Opret ikke en Adobe PDF-fil",
		"WPIN_USE_WIN_DESC", "Oversigt over udskrivningsdestinationer",
		"WPIN_WINDOWS_PRINTER", "Windows-printer",
		"WPIN_WIN_PRT_NAME_DESC", "Navn p\u00e5 Windows-printer",
		"WPIN_USE_DEFAULT_DESC", "Brug standardprinter",
		"WPIN_SELECT_PRT_DESC", "Vis dialogboksen med printerindstillinger",
		"WPEX_FILE_DOWNLOAD_ERROR", "Kan ikke overf\u00f8re filen %1 fra %2.",
		"WPIN_VIEW_BROWSER_Y_DESC", "Vis filer med en browser",
		"WPIN_CHANGE_PRT", "Skift printer...",
		"WPIN_WINDOWS_PRINTER_NAME", "Windows-printernavn",
		"WPIN_TRACE_HELP_8", "Eksempel: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
		"WPIN_FACE_NAME", "Skifttypenavn",
		"WPEX_DLL_LOAD_ERROR", "Printerst\u00f8tte-DLL kan ikke indl\u00e6ses.",
		"WPIN_TRACE_HELP_7", "-M[maks_indgange] angiver det maksimale antal sporingsindgange",
		"WPIN_BEST_FIT", "N\u00e6rmeste font",
		"WPIN_TRACE_HELP_6", "-F[filnavn] angiver navnet p\u00e5 outputfilen",
		"WPIN_FONT", "Font",
		"WPIN_TRACE_HELP_5", "3 er alle sporinger"

	};

	/**
	 * Left null until the static block below runs, which happens only after resourcesTemp has been
	 * initialized, because it comes later in the class text.
	 */
	static private Object[][] resources;
	static {
		// Integer division pairs up all 138 entries into 69 rows. The last pass, i = 68, reads
		// indexes 136 and 137, which hold "WPIN_TRACE_HELP_5" and its text.
		int len = resourcesTemp.length / 2;
		resources = new Object[len][];
		for (int i=0; i < len; i++)
		{
			// A new two-slot row per pair keeps the key at index 0 and the value at index 1,
			// matching what ListResourceBundle reads from each row.
			Object[] res = new Object[2];
			res[0] = resourcesTemp[i*2];
			res[1] = resourcesTemp[i*2+1];
			resources[i] = res;
		}
	}
}
