/*
 * Supplies the Hungarian texts for printer selection, print attributes, PDT and printer model
 * messages, and help for the hodtracetool command as a Java ResourceBundle.
 * ResourceBundle.getBundle can pick this class for a Hungarian locale by its _hu suffix. The texts
 * are written as one flat list of alternating keys and values. A static initializer splits that
 * list into the two-column rows that ListResourceBundle expects from getContents. Keys must stay
 * the same as in the other language bundles with this base name so that a lookup by key finds the
 * translated text.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be supplied; key lookup and key
 * listing come from the superclass, which reads the rows returned here.
 */
public class winprt_hu extends ListResourceBundle {


    /**
     * Returns the single array built by the static initializer rather than a copy, so any caller
     * that changed its rows would change what later lookups through this class see.
     */
    public Object[][] getContents() {
	return resources;
    }


    /**
     * Even positions hold keys and each odd position holds the text for the key just before it.
     * Entries must be added and removed in pairs, because an unpaired last element would be
     * dropped by the halving below and every later key would be misaligned. Some texts carry %1 or
     * %2 markers. The doubled backslashes in the trace example are Java escapes for single
     * backslashes.
     */
    private static final Object[] resourcesTemp = {
        "WPIN_TRACE_HELP_4", "0 - nincs nyomkövetés ",
        "WPIN_PRT_SELECT", "Nyomtató kiválasztása ",
        "WPIN_TRACE_HELP_3", "-L[nyomkövetési_szint] megadja a nyomkövetési szintet (0-3)",
        "WPIN_TRACE_HELP_2", "ahol a paraméterek a következők:",
        "WPEX_DLL_CALL_ERROR", "Nem lehet meghívni a kért metódust a nyomtató támogatási DLL-ben.",
        "WPIN_PDT_NAME", "PDT fájl",
        "WPIN_TRACE_HELP_1", "használat: hodtracetool [-paraméterek]",
        "WPIN_LOGOFF", "Kijelentkezés",
        "WPIN_PRT_NAME", "Nyomtató neve ",
        "WPIN_NO_INSTALLED_PDT", "A kijelölt %1 PDT nem található a telepített PDT fájlok listájában.",
        "WPIN_SESS_NAME", "Szekció neve",
        "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "A(z) %1 alapértelmezett nyomtatómodell kiválasztásra került a gazda nyomtatószekció nyomtatójaként.",
        "WPIN_NO_MODEL", "A(z) %1 nyomtató illesztőprogramhoz nem található megfelelő vagy alapértelmezett nyomtatómodell.",
        "WPIN_SELECT_FONT_DESC", "Megnyitja a betűkészlet kiválasztó párbeszédablakot ",
        "WPIN_USE_OTHER_DESC", "Másik nyomtató használata",
        "WPIN_DOWNLOAD_WARN", "A Windows nyomtató kijelöléséhez le kell tölteni megközelítőleg 60 KB szoftvert.",
        "WPIN_USE_PDT_Y_DESC", "Nyomtatódefiníciós tábla használata",
        "WPIN_DRV_NAME", "Nyomtatóillesztő",
        "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "A(z) %1 alapértelmezett PDT kiválasztásra került a gazda nyomtatószekció nyomtatójaként.",
        "WPIN_NO_INSTALLED_MODEL", "A kijelölt %1 nyomtatómodell nem található a telepített nyomtatómodellek listájában.",
        "WPIN_BAD_MODEL", "Hiba a modell lista fájlban.  Nem található egyező vagy alapértelmezett nyomtatómodell.",
        "WPEX_WRITE_DIR_ERROR", "Nem írhatók a konfigurációs adatok a könyvtárba.",
        "WPIN_OTHER", "Egyéb",
        "WPIN_VIEW_BROWSER_N_DESC", "A fájlok nem egy böngészőben jelennek meg",
        "WPIN_BESTFIT_Y_DESC", "Legjobban illeszkedő betűméret kiszámítása",
        "WPIN_TRACE_OUTPUT_FILENAME", "Kimeneti fájl neve:",
        "WPIN_PRINT_ATTRIBUTES", "Nyomtatási tulajdonságok",
        "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Windows nyomtató kiválasztása",
        "WPIN_FONT_DESC", "Kiválasztott Windows betűkészlet ",
        "WPIN_NO_PDT", "A(z) %1 nyomtató illesztőprogramhoz nem található megfelelő vagy alapértelmezett PDT.",
        "WPIN_USE_WINDOWS_PRINTER", "Nyomtatás a következőn:",
        "WPIN_BAD_PDT", "Hiba a PDT lista fájlban.  Nem található egyező vagy alapértelmezett PDT. ",
        "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Nincs kiválasztható szekció vagy nyomtató.",
        "WPIN_USE_PDT", "Nyomtatódefiníciós tábla használata",
        "WPIN_USE_ADOBE_Y_DESC", "Adobe PDF fájl létrehozása",
        "WPEX_READ_DIR_ERROR", "Nem olvashatók a konfigurációs adatok a könyvtárból.",
        "WPIN_USE_PDT_N_DESC", "Nem használ nyomtatódefiníciós táblát",
        "WPIN_MOD_SELECT_SUCCESSFUL", "A(z) %1 nyomtatómodell kiválasztásra került a gazda nyomtatószekció nyomtatójaként.",
        "WPIN_USE_DEFAULT", "Alapértelmezett használata",
        "WPIN_HOST_PRT_SELECT", "Gazdanyomtató kiválasztása  ",
        "WPIN_BESTFIT_N_DESC", "Nem számítja ki a legjobban illeszkedő betűméretet",
        "WPIN_PDT_SELECT_SUCCESSFUL", "A(z) %1 PDT kiválasztásra került a gazda nyomtatószekció nyomtatójaként.",
        "WPEX_PDT_PROP_ERROR", "A PDT listát nem sikerült betölteni.",
        "WPIN_SELECT_PRT", "Nyomtató kiválasztása...",
        "WPIN_TRACE_MAX_ENTRIES", "Nyomkövetési bejegyzések maximális száma:",
        "WPEX_FILE_WRITE_ERROR", "A(z) %1 fájlba nem lehet írni.",
        "WPIN_PRINT_COLOR", "Nyomtatás színe",
        "WPEX_PDT_SELECT_ERROR", "A kijelölt %1 PDT nem található a telepített PDT fájlok között.",
        "WPIN_NO_MODEL_MANUFACTURER", "A kijelölt %1 nyomtatómodell gyártója nem található a gyártók listájában.",
        "WPIN_TRACE_LEVEL", "Nyomkövetési szint:",
        "WPIN_SELECT_FONT", "Betűkészlet kiválasztása...",
        "WPIN_USE_ADOBE_N_DESC", "Nem hoz létre Adobe PDF fájlt",
        "WPIN_USE_WIN_DESC", "Kilistázza a nyomtatási célokat ",
        "WPIN_WINDOWS_PRINTER", "Windows nyomtató",
        "WPIN_WIN_PRT_NAME_DESC", "Windows nyomtató neve",
        "WPIN_USE_DEFAULT_DESC", "Alapértelmezett nyomtató használata",
        "WPIN_SELECT_PRT_DESC", "Megnyitja a Windows Nyomtatóbeállítás párbeszédablakát ",
        "WPEX_FILE_DOWNLOAD_ERROR", "%1 fájl nem tölthető le a(z) %2 helyről.",
        "WPIN_VIEW_BROWSER_Y_DESC", "Fájlok megjelenítése egy böngészőben",
        "WPIN_CHANGE_PRT", "Nyomtató módosítása...",
        "WPIN_WINDOWS_PRINTER_NAME", "Windows nyomtató neve",
        "WPIN_TRACE_HELP_8", "például: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
        "WPIN_FACE_NAME", "Betűkép neve",
        "WPEX_DLL_LOAD_ERROR", "Nem lehet betölteni a nyomtató támogatási DLL-t.",
        "WPIN_TRACE_HELP_7", "-M[max_bejegyzések]   megadja a nyomkövetési bejegyzések maximális számát",
        "WPIN_BEST_FIT", "Legjobban illeszkedő",
        "WPIN_TRACE_HELP_6", "-F[fájlnév]   megadja a kimeneti fájl nevét",
        "WPIN_FONT", "Betűkészlet",
        "WPIN_TRACE_HELP_5", "3 - mindenről nyomkövetés készül"
    };


    /**
     * Holds one two-element row per key and is assigned exactly once, during class initialization.
     */
    private static Object[][] resources;

    static {
	// Static initializers run in source order, so this block must stay below resourcesTemp or it
	// would read a null array. Integer division counts whole pairs, so an odd length would lose
	// its final key.
	int j = resourcesTemp.length/2;
	resources = new Object[j][];
	for (int i=0;i<j;i++) {
	   Object[] entry = new Object[2];
	   // For pair i the key sits at index 2i and its text at 2i+1; for example, i=1 reads elements
	   // 2 and 3, giving the row for WPIN_PRT_SELECT.
	   entry[0]=resourcesTemp[i*2];
	   entry[1]=resourcesTemp[i*2+1];
	   resources[i]=entry;
	}


    }

}
