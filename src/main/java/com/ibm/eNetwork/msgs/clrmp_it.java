/*
 * Supplies Italian display text for the color-mapping screens as a list resource bundle: labels
 * for color names, 3270, 5250 and VT attribute categories, active-field highlighting, conflict
 * warnings and dialog buttons. The text is written as one flat array of alternating keys and
 * values, and a static initializer regroups it into the two-column table that ListResourceBundle
 * expects. getContents hands back that prebuilt table, so the pairing work runs once when the
 * class is initialized rather than on every lookup. Adding a message only takes a new key string
 * followed by its value string in the flat array.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Italian resources for ColorMapping.
 */
public class clrmp_it extends ListResourceBundle {
  /**
   * @return contents
   */
  public Object[][] getContents() {
    // Returns the static table itself rather than building a new one, so every call sees the same
    // array of two-element rows. ListResourceBundle reads it to build its key lookup, and each
    // row's first element is used as the key and its second as the value.
    return resources;
  }

  /**
   * Holds keys and values interleaved: even indices are keys and the following odd index is that
   * key's Italian text. The order of pairs carries no meaning because lookup is by key, but a key
   * and its value must stay adjacent. Dropping or adding a single string shifts every later pair,
   * so each key after that point would be matched with the wrong text. Some entries are split with
   * + only for line length and are joined into one string at compile time.
   */
  private static final Object[] resourcesTemp = {
        "KEY_CLRMAP_FG_COLORCHOOSER", 
		"Selezionatore colore personalizzato primo piano",
        "KEY_CLRMAP_PREVIEW", 
		"Anteprima",
        "KEY_CLRMAP_ERROR", 
		"Errore",
        "KEY_CLR_RETURN", 
		"Ritorna",
        "KEY_CLRMAP_5250_SI", 
		"Indicatori di stato",
        "KEY_CLRMAP_FG_COLORCHOOSER_DESC", 
		"Richiama la finestra di dialogo di selezionatore colore per selezionare un colore di primo piano personalizzato ",
        "KEY_CLRMAP_BG_COLORCHOOSER_DESC", 
		"Richiama la finestra di dialogo di selezionatore colore per selezionare un colore di sfondo personalizzato",
        "KEY_CLRMAP_VT_CA_xUBx", 
		"Sottolineatura, lampeggiamento",
        "KEY_ACTFIELD_N_DESC", 
		"Disabilita evidenziazione del campo attivo",
        "KEY_CLRMAP_VT_CA_BUxR", 
		"Grassetto, sottolineatura, inversione",
        "KEY_CLR_ACCEPT", 
		"Accetta",
        "KEY_CLRMAP_3270_RD", 
		"Rosso",
        "KEY_CLRMAP_RED", 
		"Rosso",
        "KEY_CLRMAP_VT_EI", 
		"Indicatori di errore",
        "KEY_CLR_REMAP_DEF_DLG_CANCEL", 
		"Annulla",
        "KEY_CLRMAP_CROSSHAIR_RULER_COLOR", 
		"Colore righello croce sottile",
        "KEY_CLRMAP_VT_CA_xxBR", 
		"Lampeggiamento, inversione",
        "KEY_CLRMAP_5250_FC", 
		"Colore campo",
        "KEY_CLRMAP_3270_EI", 
		"Indicatori di errore",
        "KEY_CLRMAP_3270_WT", 
		"Bianco",
        "KEY_CLRMAP_5250_RD", 
		"Rosso",
        "KEY_CLRMAP_3270_EA", 
		"Attributi estesi",
        "KEY_CLRMAP_VT_CA_xUBR", 
		"Sottolineatura, lampeggiamento, inversione",
        "KEY_CLRMAP_3270_DT", 
		"Turchese scuro",
        "KEY_CLRMAP_VT_CA_xUxx", 
		"Sottolineato",
        "KEY_CLRMAP_5250_EI", 
		"Indicatori di errore",
        "KEY_CLR_REMAP_DEF_DLG_TLE", 
		"Avvertenza",
        "KEY_CLRMAP_5250_WT", 
		"Bianco",
        "KEY_BG_DESC", 
		"Selezionare il colore di sfondo",
        "KEY_CLRMAP_3270_DI", 
		"Intensificato predefinito",
        "KEY_CLRMAP_3270_DG", 
		"Verde scuro",
        "KEY_CLRMAP_3270_DF", 
		"Predefinito",
        "KEY_CLRMAP_3270_PP", 
		"Porpora",
        "KEY_CLRMAP_ACTFIELD_HILITE", 
		"Evidenzia campo attivo:",
        "KEY_CLRMAP_3270_DB",
        "Blu scuro",
        "KEY_CLRMAP_PREV_DESC",
        "Anteprima delle impostazioni dei colori",
        "KEY_CLRMAP_3270_PK",
        "Rosa",
        "KEY_CLRMAP_VT_CA_xxxR",
        "Inverti",
        "KEY_CLR_REMAP_DEF_DLG_OK",
        "OK",
        "KEY_CLRMAP_3270_IU",
        "Intensificato, non protetto",
        "KEY_CLRMAP_VT_II",
        "Indicatori di informazione",
        "KEY_CLRMAP_ACTFIELD_HDG",
        "Il campo attivo \u00e8 quello in cui \u00e8 posizionato il cursore.",
        "KEY_CLRMAP_VT_CA_xUxR",
        "Sottolineatura, inversione",
        "KEY_CLRMAP_3270_IP",
        "Intensificato, protetto",
        "KEY_CLRMAP_5250_PK",
        "Rosa",
        "KEY_CLRMAP_3270_OR",
        "Arancione",
        "KEY_CLRMAP_3270_II",
        "Indicatori di informazione",
        "KEY_CLRMAP_VT_OC",
        "Colore OIA",
        "KEY_CLRMAP_VT_OB",
        "Sfondo OIA",
        "KEY_CLRMAP_VT_CA_BxBx",
        "Grassetto, lampeggiamento",
        "KEY_CLR_REMAP_DEF_DLG_MSG2",
        "Premere OK per accettare.",
        "KEY_CLR_REMAP_DEF_DLG_MSG1",
        "Questa selezione reimposter\u00e0 tutte le associazioni di colori sui "
                + "valori predefiniti.",
        "KEY_FG_DESC",
        "Selezionare il colore di primo piano",
        "KEY_CLRMAP_ACTFIELD_ATTR",
        "Campo attivo",
        "KEY_CLRMAP_VT_BO",
        "Grassetto",
        "KEY_CLRMAP_VT_BN",
        "Normale",
        "KEY_CLRMAP_3270_OC",
        "Colore OIA",
        "KEY_CLRMAP_3270_OB",
        "Sfondo OIA",
        "KEY_CLRMAP_3270_BR",
        "Marrone",
        "KEY_CLRMAP_VT_HIS_BO",
        "Cronologia grassetto",
        "KEY_CLRMAP_FG_COLOR",
        "Colore primo piano",
        "KEY_CLRMAP_VT_HIS_BN",
        "Cronologia normale",
        "KEY_CLRMAP_VT_BC",
        "Colore base",
        "KEY_CLRMAP_VT_CA_BUBx",
        "Grassetto, sottolineatura, lampeggiamento",
        "KEY_CLRMAP_5250_II",
        "Indicatori di informazione",
        "KEY_CLRMAP_3270_BL",
        "Blu",
        "KEY_CLRMAP_3270_BK",
        "Nero",
        "KEY_CLRMAP_3270_NU",
        "Normale, non protetto",
        "KEY_CLRMAP_OTHER_CAT",
        "Altro",

        "KEY_CLRMAP_VT_HA",
        "Colore cronologia",
        "KEY_CLRMAP_3270_NP",
        "Normale, protetto",
        "KEY_CLRMAP_GREEN",
        "Verde",
        "KEY_CLRMAP_VT_AY",
        "Giallo",
        "KEY_CLRMAP_VT_AW",
        "Bianco",
        "KEY_CLRMAP_CUSTCOLOR",
        "Colore personalizzato",
        "KEY_CLRMAP_3270_TQ",
        "Turchese",
        "KEY_CLRMAP_5250_OC",
        "Colore OIA",
        "KEY_CLRMAP_3270_BA",
        "Attributi di base",
        "KEY_CLRMAP_5250_OB",
        "Sfondo OIA",
        "KEY_YES",
        "S\u00ec",
        "KEY_CLRMAP_VT_AT",
        "Turchese",
        "KEY_CLRMAP_VT_AR",
        "Rosso",
        "KEY_CLRMAP_VT_AP",
        "Rosa",
        "KEY_CLRMAP_BG_COLOR",
        "Colore sfondo",
        "KEY_CLRMAP_SAMPLE",
        "Esempio",
        "KEY_CLRMAP_VT_CA_BxBR",
        "Grassetto, lampeggiamento, inversione",
        "KEY_CLRMAP_TREE_TITLE",
        "Categorie",
        "KEY_CLRMAP_5250_BL",
        "Blu",
        "KEY_CLRMAP_BLUE",
        "Blu",
        "KEY_CLRMAP_VT_AI",
        "Indicatori di attenzione",
        "KEY_CLRMAP_3270_GY",
        "Grigio",
        "KEY_CLRMAP_VT_CA_Bxxx",
        "Grassetto",
        "KEY_CLRMAP_VT_AG",
        "Verde",
        "KEY_ACTFIELD_Y_DESC",
        "Abilita evidenziazione del campo attivo",
        "KEY_CLRMAP_VT_AB",
        "Blu",
        "KEY_CLRMAP_VT_AA",
        "Attributi ANSI",
        "KEY_CLRMAP_5250_TQ",
        "Turchese",
        "KEY_CLR_CFLT4",
        "Avvertenza - Conflitto colori",
        "KEY_CLRMAP_3270_GN",
        "Verde",
        "KEY_CLRMAP_3270_AI",
        "Indicatori di attenzione",
        "KEY_CLR_CFLT3",
        "Fare clic su Accetta per continuare nonostante i conflitti o su Ritorna per tornare alla finestra Ridefinisci colori.",
        "KEY_CLR_CFLT2",
        ".   %1, %2",
        "KEY_CLRMAP_VT_CA_BUBR",
        "Grassetto, sottolineatura, lampeggiamento, inversione",
        "KEY_CLR_CFLT1",
        "I seguenti colori di primo piano corrispondono al colore dello sfondo dello schermo e possono impedire la visualizzazione di alcuni dati sullo schermo:",
        "KEY_CLRMAP_SCREEN_BG",
        "Sfondo schermo",
        "KEY_CLRMAP_VT_SI",
        "Indicatori di stato",
        "KEY_CLRMAP_3270_YW",
        "Giallo",
        "KEY_CLRMAP_VT_CA_BUxx",
        "Grassetto, sottolineatura",
        "KEY_CLRMAP_3270_GA",
        "Attributi grafica",
        "KEY_CLRMAP_3270_SI",
        "Indicatori di stato",
        "KEY_CLRMAP_3270_MD",
        "Senape",
        "KEY_NO",
        "No",
        "KEY_CLRMAP_BLACK",
        "Predefinito (Nero)",
        "KEY_DIRECTIONS2",
        "OPPURE selezionare dal seguente elenco:",
        "KEY_CLRMAP_5250_GN",
        "Verde",
        "KEY_CLRMAP_5250_AI",
        "Indicatori di attenzione",
        "KEY_DIRECTIONS1",
        "Sullo schermo, fare clic sull'area che si desidera modificare.",
        "KEY_CLRMAP_VT_CA_xxBx",
        "Lampeggiamento",
        "KEY_CLRMAP_BG_COLORCHOOSER",
        "Selezionatore colore personale di background",
        "KEY_CLRMAP_INPUTFORMAT",
        "Errore formato di input. \u00c8 previsto un valore numerico intero compreso tra 0 e 255.",
        "KEY_CLRMAP_5250_YW",
        "Giallo", "KEY_CLRMAP_VT_CA_BxxR",
        "Grassetto, inversione"
    };

	/**
	 * Built from resourcesTemp in the static block below. It is still null until that block has
	 * run, and it is assigned nowhere else.
	 */
	private static Object[][] resources;
  /**
   * Runs during class initialization after the field initializer above it. Java runs static
   * initializers in source order, so resourcesTemp is already filled when this block reads it.
   */
  static
    {
	  // Integer division gives one row per key/value pair. For example, 6 flat elements give 3
	  // rows. With an odd count, the last unmatched element would fall outside the rows and be
	  // left out.
	  resources = new Object[resourcesTemp.length/2][];
	  // Each row i takes flat elements 2i and 2i+1. The highest index read is
	  // 2*(resources.length-1)+1, which always stays inside resourcesTemp.
	  for (int i = 0; i < resources.length; i++)
	  {
	    // Allocates a new two-slot row on each pass, so no row shares its array with another and
	    // writing to one row cannot change a different one.
	    final Object [] entry  = new Object [2];
	    // Row i's key sits at flat index 2i. For i = 1 that is index 2, "KEY_CLRMAP_ERROR".
	    entry [0] = resourcesTemp [i*2];
	    // Row i's value is at 2i+1, directly after its key. For i = 1 that is index 3, "Errore",
	    // so the row pairs KEY_CLRMAP_ERROR with Errore.
	    entry [1] = resourcesTemp [i*2 + 1];
	    // Stores the finished pair in row i, matching the position of the pair in resourcesTemp.
	    // The source order is kept in the table, but lookups go by key rather than by position.
	    resources [i] = entry;
	   }
	}

}
