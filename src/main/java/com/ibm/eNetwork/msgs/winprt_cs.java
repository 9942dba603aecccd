/*
 * Holds the Czech (cs) texts for printer selection, PDT, font, download and trace-tool messages,
 * keyed by names beginning WPIN_ or WPEX_. The keys and values are written alternately in one
 * literal array. When the class loads, the static block turns them into the key/value rows
 * ListResourceBundle expects. getContents then returns those rows, and the library builds its key
 * lookup from them.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its name, the base name winprt plus the cs locale
 * suffix, so renaming it breaks the Czech lookup.
 */
public class winprt_cs extends ListResourceBundle {

	/**
	 * Returns the static array itself rather than a copy. The rows are already filled by the
	 * static block before any instance can call this, so it never returns null.
	 */
	public Object[][] getContents()
	{ return resources; }

	private static final Object[] resourcesTemp = {
		"WPIN_TRACE_HELP_4", "0 ... \u017e\u00e1dn\u00e9 trasov\u00e1n\u00ed ",
		"WPIN_PRT_SELECT", "V\u00fdb\u011br tisk\u00e1rny ",
		"WPIN_TRACE_HELP_3", "-L[\u00farove\u0148_trasov\u00e1n\u00ed] ur\u010duje \u00farove\u0148 trasov\u00e1n\u00ed (0-3)",
		"WPIN_TRACE_HELP_2", "kde volby zahrnuj\u00ed:",
		"WPEX_DLL_CALL_ERROR", "Nelze vyvolat po\u017eadovanou metodu z knihovny DLL pro podporu tisk\u00e1rny.",
		"WPIN_PDT_NAME", "Soubor PDT",
		"WPIN_TRACE_HELP_1", "pou\u017eit\u00ed: hodtracetool [-volby]",
		"WPIN_LOGOFF", "Odhl\u00e1sit",
		"WPIN_PRT_NAME", "N\u00e1zev tisk\u00e1rny ",
		"WPIN_NO_INSTALLED_PDT", "Vybran\u00e1 tabulka PDT %1 nebyla v seznamu instalovan\u00fdch soubor\u016f PDT nalezena.",
		"WPIN_SESS_NAME", "N\u00e1zev relace",
		"WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Pro tisk\u00e1rnu tiskov\u00e9 hostitelsk\u00e9 relace byl vybr\u00e1n standardn\u00ed model tisk\u00e1rny %1.",
		"WPIN_NO_MODEL", "Pro tiskov\u00fd ovlada\u010d %1 nebyl nalezen odpov\u00eddaj\u00edc\u00ed nebo standardn\u00ed model tisk\u00e1rny.",
		"WPIN_SELECT_FONT_DESC", "Vyvol\u00e1n\u00ed dialogov\u00e9ho okna pro v\u00fdb\u011br p\u00edsma ",
		"WPIN_USE_OTHER_DESC", "Pou\u017e\u00edt jinou tisk\u00e1rnu",
		"WPIN_DOWNLOAD_WARN", "V\u00fdb\u011br tisk\u00e1rny syst\u00e9mu Windows vy\u017eaduje zaveden\u00ed p\u0159ibli\u017en\u011b 60 kB softwaru.",
		"WPIN_USE_PDT_Y_DESC", "Pou\u017e\u00edt defini\u010dn\u00ed tabulku tisk\u00e1rny",
		"WPIN_DRV_NAME", "Ovlada\u010d tisk\u00e1rny",
		"WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Pro tisk\u00e1rnu tiskov\u00e9 hostitelsk\u00e9 relace byla vybr\u00e1na standardn\u00ed tabulka PDT %1.",
		"WPIN_NO_INSTALLED_MODEL", "Vybran\u00fd model tisk\u00e1rny %1 nebyl v seznamu instalovan\u00fdch model\u016f tisk\u00e1ren nalezen.",
		"WPIN_BAD_MODEL", "V souboru se seznamem model\u016f je chyba. Neexistuje vyhovuj\u00edc\u00ed nebo p\u0159edvolen\u00fd soubor modelu tisk\u00e1rny.",
		"WPEX_WRITE_DIR_ERROR", "Nelze zapsat konfigura\u010dn\u00ed data do adres\u00e1\u0159e.",
		"WPIN_OTHER", "Jin\u00e1",
		"WPIN_VIEW_BROWSER_N_DESC", "Nezobrazovat soubory v prohl\u00ed\u017ee\u010di",
		"WPIN_BESTFIT_Y_DESC", "Spo\u010d\u00edtat nejvhodn\u011bj\u0161\u00ed velikost p\u00edsma",
		"WPIN_TRACE_OUTPUT_FILENAME", "N\u00e1zev v\u00fdstupn\u00edho souboru:",
		"WPIN_PRINT_ATTRIBUTES", "Atributy tisku",
		"WPIN_USE_WINDOWS_DEFAULT_PRINTER",  "Vybrat tisk\u00e1rnu syst\u00e9mu Windows",
		"WPIN_FONT_DESC", "Vybran\u00e9 p\u00edsmo syst\u00e9mu Windows ",
		"WPIN_NO_PDT", "Pro tiskov\u00fd ovlada\u010d %1 nebyla nalezena odpov\u00eddaj\u00edc\u00ed nebo standardn\u00ed tabulka PDT.",
		"WPIN_USE_WINDOWS_PRINTER", "Zp\u016fsob tisku",
		"WPIN_BAD_PDT", "V souboru se seznamem tabulek PDT je chyba. Neexistuje vyhovuj\u00edc\u00ed nebo p\u0159edvolen\u00fd soubor PDT. ",
		"WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Neexistuje \u017e\u00e1dn\u00e1 relace nebo tisk\u00e1rna na v\u00fdb\u011br.",
		"WPIN_USE_PDT", "Pou\u017e\u00edt defini\u010dn\u00ed tabulku tisk\u00e1rny",
		"WPIN_USE_ADOBE_Y_DESC", "Vytvo\u0159it soubor ve form\u00e1tu Adobe PDF",
		"WPEX_READ_DIR_ERROR", "Nelze na\u010d\u00edst konfigura\u010dn\u00ed data z adres\u00e1\u0159e.",
		"WPIN_USE_PDT_N_DESC", "Nepou\u017e\u00edvat defini\u010dn\u00ed tabulku tisk\u00e1rny",
		"WPIN_MOD_SELECT_SUCCESSFUL", "Pro tisk\u00e1rnu tiskov\u00e9 hostitelsk\u00e9 relace byl vybr\u00e1n model tisk\u00e1rny %1.",
		"WPIN_USE_DEFAULT", "Pou\u017e\u00edt p\u0159edvolbu",
		"WPIN_HOST_PRT_SELECT", "V\u00fdb\u011br hostitelsk\u00e9 tisk\u00e1rny  ",
		"WPIN_BESTFIT_N_DESC", "Nepo\u010d\u00edtat nejvhodn\u011bj\u0161\u00ed velikost p\u00edsma",
		"WPIN_PDT_SELECT_SUCCESSFUL", "Pro tisk\u00e1rnu tiskov\u00e9 hostitelsk\u00e9 relace byla vybr\u00e1na tabulka PDT %1.",
		"WPEX_PDT_PROP_ERROR", "Nelze na\u010d\u00edst seznam tabulek PDT.",
		"WPIN_SELECT_PRT", "Vybrat tisk\u00e1rnu...",
		"WPIN_TRACE_MAX_ENTRIES", "Maxim\u00e1ln\u00ed po\u010det trasovac\u00edch polo\u017eek:",
		"WPEX_FILE_WRITE_ERROR", "Nelze zapisovat do souboru %1.",
		"WPIN_PRINT_COLOR", "Barevn\u00fd tisk", 
		"WPEX_PDT_SELECT_ERROR", "Vybranou tabulku PDT %1 nelze mezi instalovan\u00fdmi soubory PDT naj\u00edt.",
		"WPIN_NO_MODEL_MANUFACTURER", "V\u00fdrobce vybran\u00e9ho modelu tisk\u00e1rny %1 nebyl v seznamu v\u00fdrobc\u016f nalezen.",
		"WPIN_TRACE_LEVEL", "\u00darove\u0148 trasov\u00e1n\u00ed:",
		"WPIN_SELECT_FONT", "Vybrat p\u00edsmo...",
		"WPIN_USE_ADOBE_N_DESC", "Nevytv\u00e1\u0159et soubor ve form\u00e1tu Adobe PDF",
		"WPIN_USE_WIN_DESC", "Seznam c\u00edl\u016f tisku ",
		"WPIN_WINDOWS_PRINTER", "Tisk\u00e1rna syst\u00e9mu Windows",
		"WPIN_WIN_PRT_NAME_DESC", "N\u00e1zev tisk\u00e1rny syst\u00e9mu Windows",
		"WPIN_USE_DEFAULT_DESC", "Pou\u017e\u00edt p\u0159edvolenou tisk\u00e1rnu",
		"WPIN_SELECT_PRT_DESC", "Vyvol\u00e1n\u00ed obecn\u00e9ho dialogov\u00e9ho okna Nastaven\u00ed tisku syst\u00e9mu Windows ",
		"WPEX_FILE_DOWNLOAD_ERROR", "Nelze na\u010d\u00edst soubor %1 z %2.",
		"WPIN_VIEW_BROWSER_Y_DESC", "Zobrazovat soubory v prohl\u00ed\u017ee\u010di",
		"WPIN_CHANGE_PRT", "Zm\u011bnit tisk\u00e1rnu...",
		"WPIN_WINDOWS_PRINTER_NAME", "N\u00e1zev tisk\u00e1rny syst\u00e9mu Windows",
		"WPIN_TRACE_HELP_8", "p\u0159\u00edklad: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
		"WPIN_FACE_NAME", "N\u00e1zev typu p\u00edsma",
		"WPEX_DLL_LOAD_ERROR", "Nelze zav\u00e9st knihovnu DLL pro podporu tisk\u00e1rny.",
		"WPIN_TRACE_HELP_7", "-M[max_polo\u017eek]     ur\u010duje maxim\u00e1ln\u00ed po\u010det trasovac\u00edch polo\u017eek",
		"WPIN_BEST_FIT", "P\u0159izp\u016fsobit",
		"WPIN_TRACE_HELP_6", "-F[n\u00e1zev_souboru]   ur\u010duje n\u00e1zev v\u00fdstupn\u00edho souboru",
		"WPIN_FONT", "P\u00edsmo",
		"WPIN_TRACE_HELP_5", "3 ... v\u0161echny trasovac\u00ed \u00fadaje"
	};

	/**
	 * Set only by the static block below, which must stay after resourcesTemp's initializer so the
	 * flat array already exists when it is read.
	 */
	static private Object[][] resources;
	static {
		// The 138 entries give 69 pairs. If a key lost its value, the count would turn odd, the
		// last element would be dropped, and every later key would pair with the wrong text.
		int len = resourcesTemp.length / 2;
		resources = new Object[len][];
		for (int i=0; i < len; i++)
		{
			// Each row is a fresh Object[2] with the key at index 0 and the value at index 1, the
			// layout ListResourceBundle reads. For example, i = 1 takes indexes 2 and 3,
			// "WPIN_PRT_SELECT" and its Czech text.
			Object[] res = new Object[2];
			res[0] = resourcesTemp[i*2];
			res[1] = resourcesTemp[i*2+1];
			resources[i] = res;
		}
	}
}
