/*
 * Supplies Norwegian display texts as a ListResourceBundle: printer and PDT selection messages,
 * printer-support DLL and configuration errors, and usage help for a trace tool. A flat key/text
 * array is folded once, in the static initializer, into the two-column table that getContents
 * returns. ResourceBundle then looks texts up by key in that table.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The "_no" suffix is the locale part ResourceBundle.getBundle matches when it picks this class
 * for a Norwegian locale.
 */
public class winprt_no extends ListResourceBundle {
    private static final Object[] resourcesTemp = { "WPIN_TRACE_HELP_4",
			    "0 betyr ingen sporing ", "WPIN_PRT_SELECT",
			    "Skrivervalg ", "WPIN_TRACE_HELP_3",
			    "-L[sporingsniv\u00e5] oppgir sporingsniv\u00e5et (0-3)",
			    "WPIN_TRACE_HELP_2", "der parametere omfatter;",
			    "WPEX_DLL_CALL_ERROR",
			    "Kan ikke starte forespurt metode i DLL-filen for skriverst\u00f8tte.",
			    "WPIN_PDT_NAME", "PDT-fil", "WPIN_TRACE_HELP_1",
			    "Bruk: hodtracetool [-parametere]", "WPIN_LOGOFF",
			    "Logg av", "WPIN_PRT_NAME", "Skrivernavn ",
			    "WPIN_NO_INSTALLED_PDT",
			    "Den valgte PDTen %1 ble ikke funnet p\u00e5 listen over installerte PDT-filer.",
			    "WPIN_SESS_NAME", "Sesjonsnavn",
			    "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
			    "Standard skrivermodell %1 ble valgt som skriver for vertsutskriftssesjonen.",
			    "WPIN_NO_MODEL",
			    "Det ble ikke funnet noen samsvarende eller standard skrivermodell for skriverstyreprogrammet %1.",
			    "WPIN_SELECT_FONT_DESC",
			    "\u00c5pner vinduet for fontvalg ", "WPIN_USE_OTHER_DESC",
			    "Bruk annen skriver", "WPIN_DOWNLOAD_WARN",
			    "Skrivervalg i Windows krever nedlasting av ca. 60 kilobyte programvare.",
			    "WPIN_USE_PDT_Y_DESC",
			    "Bruk skriverdefinisjonstabell", "WPIN_DRV_NAME",
			    "Skriverstyreprogram",
			    "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
			    "Standard PDT-fil %1 ble valgt for skriveren for vertsutskriftssesjonen.",
			    "WPIN_NO_INSTALLED_MODEL",
			    "Den valgte skrivermodellen %1 ble ikke funnet p\u00e5 listen over installerte skrivermodeller.",
			    "WPIN_BAD_MODEL",
			    "Det er en feil i modellistefilen. Det ble ikke funnet noen samsvarende eller standard skrivermodell.",
			    "WPEX_WRITE_DIR_ERROR",
			    "Kan ikke lagre konfigurasjonsopplysninger i katalogen.",
			    "WPIN_OTHER", "Annen", "WPIN_VIEW_BROWSER_N_DESC",
			    "Ikke vis filer i en nettleser", "WPIN_BESTFIT_Y_DESC",
			    "Beregn fontst\u00f8rrelse for beste tilpassing",
			    "WPIN_TRACE_OUTPUT_FILENAME", "Navn p\u00e5 utdatafil:",
			    "WPIN_PRINT_ATTRIBUTES", "Utskriftsattributter",
			    "WPIN_USE_WINDOWS_DEFAULT_PRINTER",
			    "Velg Windows-skriver", "WPIN_FONT_DESC",
			    "Valgt Windows-font ", "WPIN_NO_PDT",
			    "Det ble ikke funnet noen samsvarende eller standard PDT-fil for skriverstyreprogrammet %1.",
			    "WPIN_USE_WINDOWS_PRINTER", "Skriv ut til",
			    "WPIN_BAD_PDT",
			    "Det er en feil i PDT-listefilen. Ingen samsvarende eller standard PDT ble funnet. ",
			    "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
			    "Ingen sesjon eller skriver som kan velges.",
			    "WPIN_USE_PDT", "Bruk skriverdefinisjonstabell",
			    "WPIN_USE_ADOBE_Y_DESC", "Generer en Adobe PDF-fil",
			    "WPEX_READ_DIR_ERROR",
			    "Kan ikke lese konfigurasjonsopplysninger fra katalogen.",
			    "WPIN_USE_PDT_N_DESC",
			    "Ikke bruk skriverdefinisjonstabell",
			    "WPIN_MOD_SELECT_SUCCESSFUL",
			    "Skrivermodellen %1 ble valgt som skriver for vertsutskriftssesjonen.",
			    "WPIN_USE_DEFAULT", "Bruk standard",
			    "WPIN_HOST_PRT_SELECT", "Valg av vertsskriver  ",
			    "WPIN_BESTFIT_N_DESC",
			    "Ikke beregn fontst\u00f8rrelse for beste tilpassing",
			    "WPIN_PDT_SELECT_SUCCESSFUL",
			    "PDT-filen %1 ble valgt for skriveren for vertsutskriftssesjonen.",
			    "WPEX_PDT_PROP_ERROR",
			    "PDT-liste kunne ikke lastes inn.", "WPIN_SELECT_PRT",
			    "Velg skriver...", "WPIN_TRACE_MAX_ENTRIES",
			    "Maksimalt antall sporingsposter:",
			    "WPEX_FILE_WRITE_ERROR",
			    "Kan ikke skrive til filen %1.", "WPIN_PRINT_COLOR",
			    "Utskriftsfarge", "WPEX_PDT_SELECT_ERROR",
			    "Valgt PDT-fil %1 ble ikke funnet blant installerte PDT-filer.",
			    "WPIN_NO_MODEL_MANUFACTURER",
			    "Produsenten av valgt skrivermodell %1 ble ikke funnet p\u00e5 listen over installerte produsenter.",
			    "WPIN_TRACE_LEVEL", "Sporingsniv\u00e5:",
			    "WPIN_SELECT_FONT", "Velg font...",
			    "WPIN_USE_ADOBE_N_DESC",
			    "Ikke generer en Adobe PDF-fil",
			    "WPIN_USE_WIN_DESC", "Liste over utskriftsm\u00e5l ",
			    "WPIN_WINDOWS_PRINTER", "Windows-skriver",
			    "WPIN_WIN_PRT_NAME_DESC", "Navn p\u00e5 Windows-skriver",
			    "WPIN_USE_DEFAULT_DESC",
			    "Bruk standardskriver", "WPIN_SELECT_PRT_DESC",
			    "\u00c5pner vinduet Skriveroppsett ",
			    "WPEX_FILE_DOWNLOAD_ERROR",
			    "Kan ikke laste ned filen %1 fra %2.",
			    "WPIN_VIEW_BROWSER_Y_DESC",
			    "Vis filer i en nettleser", "WPIN_CHANGE_PRT",
			    "Endre skriver...", "WPIN_WINDOWS_PRINTER_NAME",
			    "Navn p\u00e5 Windows-skriver", "WPIN_TRACE_HELP_8",
			    "Eksempel: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
			    "WPIN_FACE_NAME", "Skrift", "WPEX_DLL_LOAD_ERROR",
			    "Kan ikke laste inn DLL-filen for skriverst\u00f8tte.",
			    "WPIN_TRACE_HELP_7",
			    "-M[maks_poster]   oppgir maksimalt antall sporingsposter",
			    "WPIN_BEST_FIT", "Beste tilpassing",
			    "WPIN_TRACE_HELP_6",
			    "-F[filnavn]   oppgir navnet p\u00e5 utdatafilen",
			    "WPIN_FONT", "Font", "WPIN_TRACE_HELP_5",
			    "3 betyr full sporing" };

    /**
     * Filled only by the static block below and shared by all instances of this class.
     */
    private static Object[][] resources;

    static {
		// Read once, so the table size follows the literal above with no separate count to keep in
		// step.
		int size = resourcesTemp.length;
		// One row per pair: 4 elements give 4/2 = 2 rows, while an odd trailing element would be
		// lost to the integer division.
		resources = new Object[size/2][];

		// Row i takes indexes 2*i and 2*i+1; for i=1 that is resourcesTemp[2],
		// "WPIN_TRACE_HELP_3", with resourcesTemp[3], its -L usage line.
		for (int i=0; i<size/2; i++)
		    resources[i] = new Object[] { resourcesTemp[2*i], resourcesTemp[2*i + 1] };
    }

    /**
     * ListResourceBundle builds its key lookup from this table, rejecting a null key or text and
     * letting a later duplicate key replace an earlier one.
     */
    public Object[][] getContents() {
		// Hands out the shared array itself, not a copy, so writes into it reach every instance of
		// this class.
		return resources;
    }
}
