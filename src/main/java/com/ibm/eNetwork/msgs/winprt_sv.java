/*
 * Holds a second translation of the same printer-setup and trace-tool messages, under the same
 * keys, for ResourceBundle lookup. Its key and value texts sit in one flat alternating array. A
 * static initializer, run once when the class loads, splits that array into the key and value rows
 * that getContents returns to ListResourceBundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Resolved by ResourceBundle.getBundle from the base name and the suffix after the underscore. Key
 * lookups go through the inherited ListResourceBundle methods, which draw on getContents.
 */
public class winprt_sv extends ListResourceBundle 
{
  /**
   * Hands back the one table the static block built, without copying it. ListResourceBundle turns
   * those rows into its key lookup, so each row needs a String key first and its value second.
   */
  public Object[][] getContents() 
  {
    return resources;
  }

  /**
   * Keys and values alternate, so an even length is required; a leftover last element would be
   * lost to the division by two below. Lookup is by key name, so the unsorted order is harmless.
   * Texts with %1 or %2 keep those markers, since this bundle fills nothing in. This field has to
   * precede the static block, because static initializers run top to bottom and the block would
   * otherwise see null.
   */
  static private final Object[]  resourcesTemp = {
        "WPIN_TRACE_HELP_4","0 inneb\u00e4r ingen sp\u00e5rning",
        "WPIN_PRT_SELECT","Skrivare",
        "WPIN_TRACE_HELP_3","-L[trace_level] anger sp\u00e5rningsniv\u00e5 (0-3)",
        "WPIN_TRACE_HELP_2","d\u00e4r f\u00f6ljande alternativ ing\u00e5r:",
        "WPEX_DLL_CALL_ERROR","Det g\u00e5r inte att anropa metoden i skrivarens DLL-fil.",
        "WPIN_PDT_NAME","PDT-fil",
        "WPIN_TRACE_HELP_1","syntax: hodtracetool [-alternativ]",
        "WPIN_LOGOFF","Logga av",
        "WPIN_PRT_NAME","Skrivare",
        "WPIN_NO_INSTALLED_PDT","PDT %1 finns inte i listan med installerade PDT-filer.",
        "WPIN_SESS_NAME","Sessionsnamn",
        "WPIN_DEF_MOD_SELECT_SUCCESSFUL","Skrivarmodell %1 har valts som standardskrivare f\u00f6r v\u00e4rddatorutskrift.",
        "WPIN_NO_MODEL","Det finns ingen motsvarande eller standardskrivarmodell f\u00f6r skrivardrivrutinen %1.",
        "WPIN_SELECT_FONT_DESC","\u00d6ppna dialogrutan f\u00f6r teckensnittsval",
        "WPIN_USE_OTHER_DESC","Anv\u00e4nd annan skrivare",
        "WPIN_DOWNLOAD_WARN","F\u00f6r Windows-skrivare kr\u00e4vs ca 60K programvara.",
        "WPIN_USE_PDT_Y_DESC","Anv\u00e4nd skrivardefinitionstabell",
        "WPIN_DRV_NAME","Skrivardrivrutin",
        "WPIN_DEF_PDT_SELECT_SUCCESSFUL","PDT %1 har valts som standard f\u00f6r v\u00e4rddatorutskrift.",
        "WPIN_NO_INSTALLED_MODEL","Skrivarmodell %1 finns inte i listan med installerade skrivare.",
        "WPIN_BAD_MODEL","Det har uppst\u00e5tt ett fel i listfilen f\u00f6r modellen. Det finns ingen motsvarande eller standardskrivarmodell.",
        "WPEX_WRITE_DIR_ERROR","Det g\u00e5r inte att skriva konfigurationsdata till katalogen.",
        "WPIN_OTHER","Annan",
        "WPIN_VIEW_BROWSER_N_DESC","Visa inte filer i webbl\u00e4sare",
        "WPIN_BESTFIT_Y_DESC","Ber\u00e4kna b\u00e4sta teckenstorlek",
        "WPIN_TRACE_OUTPUT_FILENAME","Utfil:",
        "WPIN_PRINT_ATTRIBUTES","Utskriftsattribut",
        "WPIN_USE_WINDOWS_DEFAULT_PRINTER","V\u00e4lj Windows-skrivare",
        "WPIN_FONT_DESC","Valt Windows-teckensnitt",
        "WPIN_NO_PDT","Det finns ingen motsvarande eller standard-PDT f\u00f6r skrivardrivrutinen %1.",
        "WPIN_USE_WINDOWS_PRINTER","Skriv ut till",
        "WPIN_BAD_PDT","Det har uppst\u00e5tt ett fel i filen med PDT-listan. Det finns ingen motsvarande eller standard-PDT.",
        "WPIN_PRT_SELECT_NO_SESS_OR_PRT","Det g\u00e5r inte att v\u00e4lja n\u00e5gon session eller skrivare.",
        "WPIN_USE_PDT","Anv\u00e4nd skrivardefinitionstabell",
        "WPIN_USE_ADOBE_Y_DESC","Generera Adobe PDF-fil",
        "WPEX_READ_DIR_ERROR","Det g\u00e5r inte att l\u00e4sa konfigurationsdata fr\u00e5n katalogen.",
        "WPIN_USE_PDT_N_DESC","Anv\u00e4nd inte skrivardefinitionstabell",
        "WPIN_MOD_SELECT_SUCCESSFUL","Skrivarmodell %1 har valts f\u00f6r v\u00e4rddatorutskrift.",
        "WPIN_USE_DEFAULT","Anv\u00e4nd standard",
        "WPIN_HOST_PRT_SELECT","V\u00e4rddatorskrivare",
        "WPIN_BESTFIT_N_DESC","Ber\u00e4kna inte b\u00e4sta teckenstorlek",
        "WPIN_PDT_SELECT_SUCCESSFUL","PDT %1 har valts f\u00f6r v\u00e4rddatorutskrift.",
        "WPEX_PDT_PROP_ERROR","Det gick inte att l\u00e4sa in PDT-listan.",
        "WPIN_SELECT_PRT","V\u00e4lj skrivare...",
        "WPIN_TRACE_MAX_ENTRIES","Maximalt antal sp\u00e5rningsposter:",
        "WPEX_FILE_WRITE_ERROR","Det g\u00e5r inte att skriva till filen %1.",
        "WPIN_PRINT_COLOR","Utskriftsf\u00e4rg",
        "WPEX_PDT_SELECT_ERROR","Det g\u00e5r inte att hitta PDT %1 bland de PDT-filer som har installerats.",
        "WPIN_NO_MODEL_MANUFACTURER","Tillverkaren f\u00f6r skrivarmodell %1 finns inte i listan med tillverkare. ",
        "WPIN_TRACE_LEVEL","Sp\u00e5rningsniv\u00e5:",
        "WPIN_SELECT_FONT","V\u00e4lj teckensnitt...",
        "WPIN_USE_ADOBE_N_DESC","Generera inte Adobe PDF-fil",
        "WPIN_USE_WIN_DESC","Lista \u00f6ver utskriftsdestinationer",
        "WPIN_WINDOWS_PRINTER","Windows-skrivare",
        "WPIN_WIN_PRT_NAME_DESC","Namn p\u00e5 Windows-skrivare",
        "WPIN_USE_DEFAULT_DESC","Anv\u00e4nd standardskrivare",
        "WPIN_SELECT_PRT_DESC","\u00d6ppna dialogrutan f\u00f6r Windows-skrivarinst\u00e4llningar",
        "WPEX_FILE_DOWNLOAD_ERROR","Det g\u00e5r inte att h\u00e4mta filen %1 fr\u00e5n %2.",
        "WPIN_VIEW_BROWSER_Y_DESC","Visa filer i webbl\u00e4sare",
        "WPIN_CHANGE_PRT","Byt skrivare...",
        "WPIN_WINDOWS_PRINTER_NAME","Namn p\u00e5 Windows-skrivare",
        "WPIN_TRACE_HELP_8","exempel: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
        "WPIN_FACE_NAME","Typsnitt",
        "WPEX_DLL_LOAD_ERROR","Det g\u00e5r inte att l\u00e4sa in skrivarens DLL-fil.",
        "WPIN_TRACE_HELP_7","-M[max_entry] anger maximalt antal sp\u00e5rningsposter",
        "WPIN_BEST_FIT","B\u00e4sta anpassning",
        "WPIN_TRACE_HELP_6","-F[file_name] anger namnet p\u00e5 utfilen",
        "WPIN_FONT","Teckensnitt",
        "WPIN_TRACE_HELP_5","3 inneb\u00e4r fullst\u00e4ndig sp\u00e5rning",
	};

  /**
   * Assigned only in the static block, as one two-element row for each pair in resourcesTemp.
   */
  private static Object[][] resources;
	
  static 
  { 
    // Create the "Array of Arrays" using data from resourcesTemp.
    int length = resourcesTemp.length/2; //Set rows in new "Array of Arrays".
    // The 138 entries above halve to 69 rows, numbered 0 to 68.
    resources = new Object[length][];

    //Build the new "Array of Arrays".
    for ( int i = 0, j = length-1 ; i <= j ; i++ )
    {
      // Each pair gets a new two-element array, so no two rows share storage.
      Object[] obj = new Object[2];

      // Row i takes element 2i as its key and 2i+1 as its value. For example, row 0 reads elements
      // 0 and 1 (the WPIN_TRACE_HELP_4 pair), and row 68 reads elements 136 and 137 (the
      // WPIN_TRACE_HELP_5 pair).
      obj[0] = resourcesTemp[i*2];  //Package the next Key Name and Value pair.
      obj[1] =  resourcesTemp[i*2 + 1];
      resources[i] = obj;  //Add the Key/Value pair to the new item in the array.
    }

  }
}
