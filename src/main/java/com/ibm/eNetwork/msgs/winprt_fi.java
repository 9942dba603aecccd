/*
 * Supplies the Finnish text for printer selection, printer definition tables (PDT), Windows
 * printer and font options, and the hodtracetool help lines, as a ListResourceBundle. The strings
 * are written as one flat array of alternating keys and values. A static initializer regroups that
 * array into the key/value rows that getContents hands to the ResourceBundle lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Finnish locale by the _fi suffix on the base
 * name winprt. It has no instance state, so every instance serves the same shared table.
 */
public class winprt_fi
extends ListResourceBundle
{
	/**
	 * Returns the shared static table, not a copy. ListResourceBundle reads it to build its key
	 * lookup, and each row must hold a String key and a non-null value, or that build fails with
	 * an exception.
	 */
	public Object[][] getContents() {
		return resources;
	}
	
   /**
    * Even positions hold keys, and each odd position holds the Finnish text for the key before it.
    * Placeholders such as %1 and %2 stay as literal text, since nothing in this class fills them
    * in. Trailing spaces are kept as written, and each doubled backslash becomes a single
    * backslash in the string.
    */
   private static final Object[] resourcesTemp = {
 "WPIN_TRACE_HELP_4",                        "0 tarkoittaa ei jäljitystä ",
 "WPIN_PRT_SELECT",                          "Kirjoittimen valinta ",
 "WPIN_TRACE_HELP_3",                        "-L[jäljitystaso] määrittää jäljitystason (0-3)",
 "WPIN_TRACE_HELP_2",                        "valitsimet ovat seuraavat:",
 "WPEX_DLL_CALL_ERROR",                      "Kirjoitintuen DLL-tiedoston menetelmän kutsuminen ei onnistu.",
 "WPIN_PDT_NAME",                            "Kirjoittimen määritystaulukkotiedosto (PDT)",
 "WPIN_TRACE_HELP_1",                        "käyttö: hodtracetool [-valitsimet]",
 "WPIN_LOGOFF",                              "Kirjaudu ulos",
 "WPIN_PRT_NAME",                            "Kirjoittimen nimi ",
 "WPIN_NO_INSTALLED_PDT",                    "Valittua kirjoittimen määritystaulukkoa %1 ei ole asennettu.",
 "WPIN_SESS_NAME",                           "Istunnon nimi",
 "WPIN_DEF_MOD_SELECT_SUCCESSFUL",           "Pääkoneen kirjoitinistunnon kirjoittimeksi on valittu oletusmalli %1.",
 "WPIN_NO_MODEL",                            "Kirjoitinajuria %1 vastaavaa kirjoitinmallia ei löydy.",
 "WPIN_SELECT_FONT_DESC",                    "Avaa fonttien valinnan valintaikkunan ",
 "WPIN_USE_OTHER_DESC",                      "Käyttää muuta kirjoitinta",
 "WPIN_DOWNLOAD_WARN",                       "Windows-kirjoittimen valinta edellyttää noin 60 kilotavun kokoisen tiedoston latausta.",
 "WPIN_USE_PDT_Y_DESC",                      "Käyttää kirjoittimen määritystaulukkoa",
 "WPIN_DRV_NAME",                            "Kirjoitinajuri",
 "WPIN_DEF_PDT_SELECT_SUCCESSFUL",           "Kirjoittimen oletusmääritystaulukko %1 on valittu pääkoneen kirjoitinistunnon kirjoittimelle.",
 "WPIN_NO_INSTALLED_MODEL",                  "Valittua kirjoittimen mallia %1 ei löydy asennettujen kirjoittimien luettelosta.",
 "WPIN_BAD_MODEL",                           "Malliluettelotiedostossa on virhe.  Vastaavaa kirjoittimen mallia tai oletusmallia ei löydy.",
 "WPEX_WRITE_DIR_ERROR",                     "Kokoonpanotietojen kirjoitus hakemistoon ei onnistu.",
 "WPIN_OTHER",                               "Muu",
 "WPIN_VIEW_BROWSER_N_DESC",                 "Ei tuo tiedostoja näkyviin selaimessa",
 "WPIN_BESTFIT_Y_DESC",                      "Laskee parhaiten sopivan fonttikoon",
 "WPIN_TRACE_OUTPUT_FILENAME",               "Tulostiedoston nimi:",
 "WPIN_PRINT_ATTRIBUTES",                    "Tulostuksen asetukset",
 "WPIN_USE_WINDOWS_DEFAULT_PRINTER",         "Valitse Windows-kirjoitin",
 "WPIN_FONT_DESC",                           "Valittu Windows-fontti ",
 "WPIN_NO_PDT",                              "Kirjoitinajurin %1 määritystaulukkoa (PDT) ei löydy.",
 "WPIN_USE_WINDOWS_PRINTER",                 "Tulosta kirjoittimeen",
 "WPIN_BAD_PDT",                             "Kirjoittimen määritystaulukon (PDT) luettelotiedostossa on virhe.  Vastaavaa taulukkoa tai oletustaulukkoa ei löydy. ",
 "WPIN_PRT_SELECT_NO_SESS_OR_PRT",           "Istuntoa tai kirjoitinta ei ole valittavissa.",
 "WPIN_USE_PDT",                             "Käytä kirjoittimen määritystaulukkoa",
 "WPIN_USE_ADOBE_Y_DESC",                    "Luo Adobe PDF -tiedoston",
 "WPEX_READ_DIR_ERROR",                      "Kokoonpanotietojen luku hakemistosta ei onnistu.",
 "WPIN_USE_PDT_N_DESC",                      "Ei käytä kirjoittimen määritystaulukkoa",
 "WPIN_MOD_SELECT_SUCCESSFUL",               "Pääkoneen kirjoitinistunnon kirjoittimeksi on valittu malli %1.",
 "WPIN_USE_DEFAULT",                         "Käytä oletusarvoa",
 "WPIN_HOST_PRT_SELECT",                     "Pääkoneen kirjoittimen valinta  ",
 "WPIN_BESTFIT_N_DESC",                      "Ei laske parhaiten sopivaa fonttikokoa",
 "WPIN_PDT_SELECT_SUCCESSFUL",               "Kirjoittimen määritystaulukko %1 on valittu pääkoneen kirjoitinistunnon kirjoittimelle.",
 "WPEX_PDT_PROP_ERROR",                      "Kirjoittimen määritystaulukon luettelon lataus ei onnistu.",
 "WPIN_SELECT_PRT",                          "Valitse kirjoitin...",
 "WPIN_TRACE_MAX_ENTRIES",                   "Jäljitysmerkintöjen enimmäismäärä:",
 "WPEX_FILE_WRITE_ERROR",                    "Järjestelmä ei voi kirjoittaa tiedostoon %1.",
 "WPIN_PRINT_COLOR",                         "Tulostusväri",
 "WPEX_PDT_SELECT_ERROR",                    "Valittua kirjoittimen määritystaulukkoa %1 ei löydy.",
 "WPIN_NO_MODEL_MANUFACTURER",               "Valitun kirjoittimen %1 valmistajaa ei löydy valmistajien luettelosta.",
 "WPIN_TRACE_LEVEL",                         "Jäljitystaso:",
 "WPIN_SELECT_FONT",                         "Valitse fontti...",
 "WPIN_USE_ADOBE_N_DESC",                    "Ei luo Adobe PDF -tiedostoa",
 "WPIN_USE_WIN_DESC",                        "Luettelo tulostuskohteista ",
 "WPIN_WINDOWS_PRINTER",                     "Windows-kirjoitin",
 "WPIN_WIN_PRT_NAME_DESC",                  "Windows-kirjoittimen nimi",
 "WPIN_USE_DEFAULT_DESC",                    "Käyttää oletuskirjoitinta",
 "WPIN_SELECT_PRT_DESC",                     "Avaa Windowsin kirjoitinasetusten valintaikkunan ",
 "WPEX_FILE_DOWNLOAD_ERROR",                 "Tiedoston %1 lataus kohteesta %2 ei onnistu.",
 "WPIN_VIEW_BROWSER_Y_DESC",                 "Tuo tiedostot näkyviin selaimessa",
 "WPIN_CHANGE_PRT",                          "Vaihda kirjoitin...",
 "WPIN_WINDOWS_PRINTER_NAME",                "Windows-kirjoittimen nimi",
 "WPIN_TRACE_HELP_8",                        "esimerkki: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
 "WPIN_FACE_NAME",                           "Leikkauksen nimi",
 "WPEX_DLL_LOAD_ERROR",                      "Kirjoitintuen DLL-tiedoston lataus ei onnistu.",
 "WPIN_TRACE_HELP_7",                        "-M[enimmäismerkinnät] määrittää jäljitysmerkintöjen enimmäismäärän",
 "WPIN_BEST_FIT",                            "Sovita",
 "WPIN_TRACE_HELP_6",                        "-F[tiedostonimi] määrittää tulostiedoston nimen",
 "WPIN_FONT",                                "Fontti",
 "WPIN_TRACE_HELP_5",                        "3 tarkoittaa kaikki jäljitykset"
   };

   /**
    * Has no initializer of its own, so it stays null until the static block below fills it once at
    * class initialization.
    */
   private static Object[][] resources;
   static {
      // Static initializers run in textual order, so resourcesTemp is already set here; placed
      // above that array, this block would read null. The division truncates: 140 elements give 70
      // rows, while an odd count would silently drop the last unpaired key.
      int temp = resourcesTemp.length / 2;
      resources = new Object[temp][];
      // Row i takes elements 2i and 2i+1, so row 1 is built from positions 2 and 3, the pair for
      // WPIN_PRT_SELECT.
      for (int i = 0; i < temp; i++) {
         Object oa[] = new Object[2];
         oa[0] = resourcesTemp[i * 2];
         oa[1] = resourcesTemp[i * 2 + 1];
         // Each row is a fresh two-element array that refers to the same String objects as
         // resourcesTemp; no text is copied.
         resources[i] = oa;
      }
   }
   
}
