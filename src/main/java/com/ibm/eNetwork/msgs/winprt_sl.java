/*
 * Supplies one set of translated printer-setup and trace-tool message texts to Java's
 * ResourceBundle lookup. The texts are written as one flat array that alternates key and value. A
 * static initializer regroups that array once, at class load, into the two-column table that
 * getContents hands to ListResourceBundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its base name plus the suffix after the underscore.
 * The inherited getString and getObject methods then resolve keys against the rows returned by
 * getContents.
 */
public class winprt_sl extends ListResourceBundle 
{
  /**
   * Returns the shared table built by the static block, not a fresh copy. ListResourceBundle reads
   * it when it first builds its key lookup, so each row must hold a String key at index 0 and its
   * value at index 1.
   */
  public Object[][] getContents() 
  {
    return resources;
  }

  /**
   * Entries alternate key then value, so the length must stay even; an odd trailing element would
   * be dropped by the integer halving below. Entry order does not matter, because keys are matched
   * by name. Values holding %1 or %2 are returned with those placeholders unfilled. This array
   * must stay above the static block: static initializers run in text order, so moving it below
   * would leave it null when the block reads it.
   */
  static private final Object[]  resourcesTemp = {
        "WPIN_TRACE_HELP_4","0 pomeni brez sledenja ",
        "WPIN_PRT_SELECT","Izbira tiskalnika ",
        "WPIN_TRACE_HELP_3","-L[raven_sledenja] podaja raven sledenja (0-3)",
        "WPIN_TRACE_HELP_2","kjer mo\u017enosti vklju\u010dujejo naslednje;",
        "WPEX_DLL_CALL_ERROR","Zahtevane metode v DLL-ju za podporo tiskalnika ni mogo\u010de priklicati.",
        "WPIN_PDT_NAME","Datoteka PDT",
        "WPIN_TRACE_HELP_1","uporaba: hodtracetool [-mo\u017enosti]",
        "WPIN_LOGOFF","Odjava",
        "WPIN_PRT_NAME","Ime tiskalnika ",
        "WPIN_NO_INSTALLED_PDT","Izbranega PDT-ja %1 ni bilo mogo\u010de najti na seznamu name\u0161\u010denih datotek PDT.",
        "WPIN_SESS_NAME","Ime seje",
        "WPIN_DEF_MOD_SELECT_SUCCESSFUL","Za tiskalnik seje za tiskanje na gostitelju je bil izbran privzeti model tiskalnika %1.",
        "WPIN_NO_MODEL","Za gonilnik tiskalnika %1 ni bilo mogo\u010de najti nobenega ustreznega ali privzetega modela tiskalnika.",
        "WPIN_SELECT_FONT_DESC","Pokli\u010de pogovorno okno za izbiro pisave ",
        "WPIN_USE_OTHER_DESC","Uporabi drug tiskalnik",
        "WPIN_DOWNLOAD_WARN","\u010ce \u017eelite izbrati tiskalnik Windows, boste morali presneti pribli\u017eno 60 kilobajtov programske opreme.",
        "WPIN_USE_PDT_Y_DESC","Uporabi tabelo z definicijo tiskalnika",
        "WPIN_DRV_NAME","Gonilnik tiskalnika",
        "WPIN_DEF_PDT_SELECT_SUCCESSFUL","Za tiskalnik seje za tiskanje na gostitelju je bil izbran privzeti PDT %1.",
        "WPIN_NO_INSTALLED_MODEL","Izbranega modela tiskalnika %1 ni bilo mogo\u010de najti na seznamu name\u0161\u010denih modelov tiskalnikov.",
        "WPIN_BAD_MODEL","V datoteki seznama modelov je bila odkrita napaka.  Privzetega ali ujemajo\u010dega privzetega modela tiskalnika ni bilo mogo\u010de najti.",
        "WPEX_WRITE_DIR_ERROR","Konfiguracijskih podatkov ni mogo\u010de pisati v imenik.",
        "WPIN_OTHER","Drugi",
        "WPIN_VIEW_BROWSER_N_DESC","Ne prika\u017ei datotek v brskalniku",
        "WPIN_BESTFIT_Y_DESC","Izra\u010dunaj velikost pisave za najbolj\u0161e prileganje",
        "WPIN_TRACE_OUTPUT_FILENAME","Ime izhodne datoteke:",
        "WPIN_PRINT_ATTRIBUTES","Atributi tiskanja",
        "WPIN_USE_WINDOWS_DEFAULT_PRINTER","Izberi tiskalnik Windows",
        "WPIN_FONT_DESC","Izbrana pisava Windows ",
        "WPIN_NO_PDT","Za gonilnik tiskalnika %1 ni bilo mogo\u010de najti nobenega ustreznega ali privzetega PDT-ja.",
        "WPIN_USE_WINDOWS_PRINTER","Natisni na",
        "WPIN_BAD_PDT","V datoteki seznama PDT-jev je bila odkrita napaka.  Privzetega ali ujemajo\u010dega PDT-ja ni bilo mogo\u010de najti. ",
        "WPIN_PRT_SELECT_NO_SESS_OR_PRT","Na izbiro ni nobene seje ali tiskalnika.",
        "WPIN_USE_PDT","Uporabi tabelo z definicijo tiskalnika",
        "WPIN_USE_ADOBE_Y_DESC","Generirajo datoteko PDF Adobe",
        "WPEX_READ_DIR_ERROR","Konfiguracijskih podatkov ni mogo\u010de brati iz imenika.",
        "WPIN_USE_PDT_N_DESC","Ne uporabi tabele z definicijo tiskalnika",
        "WPIN_MOD_SELECT_SUCCESSFUL","Za tiskalnik seje za tiskanje na gostitelju je bil izbran model tiskalnika %1.",
        "WPIN_USE_DEFAULT","Uporabi privzetek",
        "WPIN_HOST_PRT_SELECT","Izbira gostiteljskega tiskalnika  ",
        "WPIN_BESTFIT_N_DESC","Ne izra\u010dunaj velikosti pisave za najbolj\u0161e prileganje",
        "WPIN_PDT_SELECT_SUCCESSFUL","Za tiskalnik seje za tiskanje na gostitelju je bil izbran PDT %1.",
        "WPEX_PDT_PROP_ERROR","Seznama PDT ni mogo\u010de nalo\u017eiti.",
        "WPIN_SELECT_PRT","Izberi tiskalnik...",
        "WPIN_TRACE_MAX_ENTRIES","Maksimalno \u0161tevilo vnosov sledenja:",
        "WPEX_FILE_WRITE_ERROR","Pisanje v datoteko %1 ni mogo\u010de.",
        "WPIN_PRINT_COLOR","Barva tiskanja",
        "WPEX_PDT_SELECT_ERROR","Izbranega PDT-ja %1 ni mogo\u010de najti v name\u0161\u010denih datotekah PDT.",
        "WPIN_NO_MODEL_MANUFACTURER","Na seznamu proizvajalcev ni bilo mogo\u010de najti proizvajalca izbranega modela tiskalnika %1.",
        "WPIN_TRACE_LEVEL","Raven sledenja:",
        "WPIN_SELECT_FONT","Izberi pisavo...",
        "WPIN_USE_ADOBE_N_DESC","Ne generiraj datoteke PDF Adobe",
        "WPIN_USE_WIN_DESC","Seznam ciljev tiskanja ",
        "WPIN_WINDOWS_PRINTER","Tiskalnik Windows",
        "WPIN_WIN_PRT_NAME_DESC","Ime tiskalnika Windows",
        "WPIN_USE_DEFAULT_DESC","Uporabi privzeti tiskalnik",
        "WPIN_SELECT_PRT_DESC","Pokli\u010de skupno pogovorno okno sistema Windows Nastavitev tiskanja ",
        "WPEX_FILE_DOWNLOAD_ERROR","Datoteke %1 ni mogo\u010de prenesti s %2.",
        "WPIN_VIEW_BROWSER_Y_DESC","Prika\u017ei datoteke v brskalniku",
        "WPIN_CHANGE_PRT","Spremeni tiskalnik...",
        "WPIN_WINDOWS_PRINTER_NAME","Ime tiskalnika Windows",
        "WPIN_TRACE_HELP_8","zgled: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
        "WPIN_FACE_NAME","Oblika",
        "WPEX_DLL_LOAD_ERROR","DDL-ja za podporo tiskalnika ni mogo\u010de nalo\u017eiti.",
        "WPIN_TRACE_HELP_7","-M[maks_vnosov]   dolo\u010da maksimalno \u0161tevilo vnosov sledenja",
        "WPIN_BEST_FIT","Najbolj\u0161e prileganje",
        "WPIN_TRACE_HELP_6","-F[ime_datoteke]   dolo\u010da ime izhodne datoteke",
        "WPIN_FONT","Pisava",
        "WPIN_TRACE_HELP_5","3 pomeni popolno sledenje",
	};

  /**
   * Set only by the static block below, with one two-element row per key and value pair of
   * resourcesTemp.
   */
  private static Object[][] resources;
	
  static 
  { 
    // Create the "Array of Arrays" using data from resourcesTemp.
    int length = resourcesTemp.length/2; //Set rows in new "Array of Arrays".
    // With the 138 elements above, length is 69, so rows 0 to 68 are allocated here and filled by
    // the loop.
    resources = new Object[length][];

    //Build the new "Array of Arrays".
    for ( int i = 0, j = length-1 ; i <= j ; i++ )
    {
      // Each pair gets its own row object, so the rows share no storage with each other.
      Object[] obj = new Object[2];

      // Element 2i is always a key and 2i+1 its value. For example, i = 1 reads elements 2 and 3
      // (the WPIN_PRT_SELECT pair), and the last pass, i = 68, reads elements 136 and 137 (the
      // WPIN_TRACE_HELP_5 pair).
      obj[0] = resourcesTemp[i*2];  //Package the next Key Name and Value pair.
      obj[1] =  resourcesTemp[i*2 + 1];
      resources[i] = obj;  //Add the Key/Value pair to the new item in the array.
    }

  }
}
