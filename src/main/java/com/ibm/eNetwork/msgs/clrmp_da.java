/*
 * Supplies Danish display strings for a color-remapping dialog, keyed by identifiers such as
 * KEY_CLRMAP_3270_RD, through the standard ListResourceBundle lookup. The text is written as one
 * flat array of alternating keys and values. A static initializer then regroups it into the
 * two-element rows that getContents must return. The Java resource bundle loader picks this class
 * by its _da name suffix and calls getContents when it builds its key map. After class loading, no
 * code here writes to either array.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Keys missing from this bundle are looked up in its parent bundle, if the loader set one, so
 * every key here should match the spelling used by the other language bundles.
 */
public class clrmp_da extends ListResourceBundle
{

  /**
   * ListResourceBundle calls this when it builds its lookup table, and it turns each row into a
   * key/value entry; a null key or value there throws NullPointerException, and a key that appears
   * twice keeps the later row's value.
   */
  public Object[][] getContents()
  {
    // Each call returns the same static array built at class load, not a copy, so a caller that
    // changed it would change what every later lookup through this class sees.
    return resources;
  }


  /**
   * Entries alternate key then value, so element 2n is a key and element 2n+1 is its text; adding
   * a key without its text shifts every later pair out of step. The %1 and %2 in KEY_CLR_CFLT2 are
   * returned as written, and the 0 to 255 range quoted in KEY_CLRMAP_INPUTFORMAT is only message
   * text that no code here checks.
   */
  private static final Object[] resourcesTemp = {
      "KEY_CLRMAP_FG_COLORCHOOSER",           "Vælg tilpasset forgrundsfarve",
      "KEY_CLRMAP_PREVIEW",                   "Vis",
      "KEY_CLRMAP_ERROR",                     "Fejl",
      "KEY_CLR_RETURN",                       "Tilbage"                 ,    
      "KEY_CLRMAP_5250_SI",                   "Statusindikatorer",
      "KEY_CLRMAP_FG_COLORCHOOSER_DESC",      "Aktiverer dialogboksen til farvevalg for at vælge en tilpasset forgrundsfarve. ",
      "KEY_CLRMAP_BG_COLORCHOOSER_DESC",      "Aktiverer dialogboksen til farvevalg for at vælge en tilpasset baggrundsfarve.",

      "KEY_CLRMAP_VT_CA_xUBx",                "Understregning, blink",
      "KEY_ACTFIELD_N_DESC",                  "Deaktivér fremhævning af aktivt felt",
      "KEY_CLRMAP_VT_CA_BUxR",                "Fed, understregning, omvendt",
      "KEY_CLR_ACCEPT",                       "Acceptér",
      "KEY_CLRMAP_3270_RD",                   "Rød",
      "KEY_CLRMAP_RED",                       "Rød",
      "KEY_CLRMAP_VT_EI",                     "Fejlindikatorer",
      "KEY_CLR_REMAP_DEF_DLG_CANCEL",         "Annullér ",
      "KEY_CLRMAP_CROSSHAIR_RULER_COLOR",     "Farve på trådkorslineal",
      "KEY_CLRMAP_VT_CA_xxBR",                "Blink, omvendt",
      "KEY_CLRMAP_5250_FC",                   "Feltfarve",
      "KEY_CLRMAP_3270_EI",                   "Fejlindikatorer",
      "KEY_CLRMAP_3270_WT",                   "Hvid",
      "KEY_CLRMAP_5250_RD",                   "Rød",
      "KEY_CLRMAP_3270_EA",                   "Udvidede attributter",
      "KEY_CLRMAP_VT_CA_xUBR",                "Understregning, blink, omvendt",
      "KEY_CLRMAP_3270_DT",                   "Mørk turkis",
      "KEY_CLRMAP_VT_CA_xUxx",                "Understregning",
      "KEY_CLRMAP_5250_EI",                   "Fejlindikatorer",
      "KEY_CLR_REMAP_DEF_DLG_TLE",            "Advarsel",
      "KEY_CLRMAP_5250_WT",                   "Hvid",
      "KEY_BG_DESC",                          "Vælg baggrundsfarve",
      "KEY_CLRMAP_3270_DI",                   "Standard forstærket",
      "KEY_CLRMAP_3270_DG",                   "Mørkegrøn",
      "KEY_CLRMAP_3270_DF",                   "Standard",
      "KEY_CLRMAP_3270_PP",                   "Lilla",
      "KEY_CLRMAP_ACTFIELD_HILITE",           "Fremhæv aktivt felt:",
      "KEY_CLRMAP_3270_DB",                   "Mørkeblå",
      "KEY_CLRMAP_PREV_DESC",                 "Vis farveindstillinger",
      "KEY_CLRMAP_3270_PK",                   "Pink",
      "KEY_CLRMAP_VT_CA_xxxR",                "Omvendt",
      "KEY_CLR_REMAP_DEF_DLG_OK",             "OK",
      "KEY_CLRMAP_3270_IU",                   "Forstærket, ikke-beskyttet",
      "KEY_CLRMAP_VT_II",                     "Oplysningsindikatorer",
      "KEY_CLRMAP_ACTFIELD_HDG",              "Det aktive felt er der, hvor markøren er placeret.",
      "KEY_CLRMAP_VT_CA_xUxR",                "Understregning, omvendt",
      "KEY_CLRMAP_3270_IP",                   "Forstærket, beskyttet",
      "KEY_CLRMAP_5250_PK",                   "Pink",
      "KEY_CLRMAP_3270_OR",                   "Orange",
      "KEY_CLRMAP_3270_II",                   "Oplysningsindikatorer",
      "KEY_CLRMAP_VT_OC",                     "OIA-farve",
      "KEY_CLRMAP_VT_OB",                     "OIA-baggrund",
      "KEY_CLRMAP_VT_CA_BxBx",                "Fed, blink",
      "KEY_CLR_REMAP_DEF_DLG_MSG2",           "Vælg OK for at acceptere.",
      "KEY_CLR_REMAP_DEF_DLG_MSG1",           "Alle farvedefinitioner nulstilles.",
      "KEY_FG_DESC",                          "Vælg forgrundsfarve",
      "KEY_CLRMAP_ACTFIELD_ATTR",             "Aktivt felt",
      "KEY_CLRMAP_VT_BO",                     "Fed",
      "KEY_CLRMAP_VT_BN",                     "Normal",
      "KEY_CLRMAP_3270_OC",                   "OIA-farve",
      "KEY_CLRMAP_3270_OB",                   "OIA-baggrund",
      "KEY_CLRMAP_3270_BR",                   "Brun",
      "KEY_CLRMAP_VT_HIS_BO",                 "Historik, fed",
      "KEY_CLRMAP_FG_COLOR",                  "Forgrundsfarve",
      "KEY_CLRMAP_VT_HIS_BN",                 "Historik, normal",
      "KEY_CLRMAP_VT_BC",                     "Grundfarve",
      "KEY_CLRMAP_VT_CA_BUBx",                "Fed, understregning, blink",
      "KEY_CLRMAP_5250_II",                   "Oplysningsindikatorer",
      "KEY_CLRMAP_3270_BL",                   "Blå",
      "KEY_CLRMAP_3270_BK",                   "Sort",
      "KEY_CLRMAP_3270_NU",                   "Normal, ikke-beskyttet",
      "KEY_CLRMAP_OTHER_CAT",                 "Andet",
      "KEY_CLRMAP_VT_HA",                     "Historikfarve",
      "KEY_CLRMAP_3270_NP",                   "Normal, beskyttet",
      "KEY_CLRMAP_GREEN",                     "Grøn",
      "KEY_CLRMAP_VT_AY",                     "Gul",
      "KEY_CLRMAP_VT_AW",                     "Hvid",
      "KEY_CLRMAP_CUSTCOLOR",                 "Tilpasset farve",
      "KEY_CLRMAP_3270_TQ",                   "Turkis",
      "KEY_CLRMAP_5250_OC",                   "OIA-farve",
      "KEY_CLRMAP_3270_BA",                   "Basisattributter",
      "KEY_CLRMAP_5250_OB",                   "OIA-baggrund",
      "KEY_YES",                              "Ja",
      "KEY_CLRMAP_VT_AT",                     "Turkis",
      "KEY_CLRMAP_VT_AR",                     "Rød",
      "KEY_CLRMAP_VT_AP",                     "Pink",
      "KEY_CLRMAP_BG_COLOR",                  "Baggrundsfarve",
      "KEY_CLRMAP_SAMPLE",                    "Eksempel",
      "KEY_CLRMAP_VT_CA_BxBR",                "Fed, blink, omvendt",
      "KEY_CLRMAP_TREE_TITLE",                "Kategorier",
      "KEY_CLRMAP_5250_BL",                   "Blå",
      "KEY_CLRMAP_BLUE",                      "Blå",
      "KEY_CLRMAP_VT_AI",                     "Attention-indikatorer",
      "KEY_CLRMAP_3270_GY",                   "Grå",
      "KEY_CLRMAP_VT_CA_Bxxx",                "Fed",
      "KEY_CLRMAP_VT_AG",                     "Grøn",
      "KEY_ACTFIELD_Y_DESC",                  "Aktivér fremhævning af aktivt felt",
      "KEY_CLRMAP_VT_AB",                     "Blå",
      "KEY_CLRMAP_VT_AA",                     "ANSI-attributter",
      "KEY_CLRMAP_5250_TQ",                   "Turkis",
      "KEY_CLR_CFLT4",                        "Advarsel - Farvesammenfald",
      "KEY_CLRMAP_3270_GN",                   "Grøn",
      "KEY_CLRMAP_3270_AI",                   "Attention-indikatorer",
      "KEY_CLR_CFLT3",                        "Klik på Acceptér for at fortsætte trods sammenfald eller på Tilbage for at vende tilbage til vinduet Omdefinér farve.",
      "KEY_CLR_CFLT2",                        ".   %1, %2",
      "KEY_CLRMAP_VT_CA_BUBR",                "Fed, understregning, blink, omvendt",
      "KEY_CLR_CFLT1",                        "Følgende forgrundsfarver svarer til baggrundsfarven og kan bevirke, at nogle data ikke kan ses på skærmen:",
      "KEY_CLRMAP_SCREEN_BG",                 "Skærmbaggrund",
      "KEY_CLRMAP_VT_SI",                     "Statusindikatorer",
      "KEY_CLRMAP_3270_YW",                   "Gul",
      "KEY_CLRMAP_VT_CA_BUxx",                "Fed, understregning",
      "KEY_CLRMAP_3270_GA",                   "Grafikattributter",
      "KEY_CLRMAP_3270_SI",                   "Statusindikatorer",
      "KEY_CLRMAP_3270_MD",                   "Sennep",
      "KEY_NO",                               "Nej",
      "KEY_CLRMAP_BLACK",                     "Standard (Sort)",
      "KEY_DIRECTIONS2",                      "Eller vælg fra oversigten nedenfor.",
      "KEY_CLRMAP_5250_GN",                   "Grøn",
      "KEY_CLRMAP_5250_AI",                   "Attention-indikatorer",
      "KEY_DIRECTIONS1",                      "Klik på det skærmområde, du vil ændre.",
      "KEY_CLRMAP_VT_CA_xxBx",                "Blinkende",
      "KEY_CLRMAP_BG_COLORCHOOSER",           "Vælg tilpasset baggrundsfarve",
      "KEY_CLRMAP_INPUTFORMAT",               "Fejl ved inputformat. Heltal mellem 0 og 255 forventet.",
      "KEY_CLRMAP_5250_YW",                   "Gul",
      "KEY_CLRMAP_VT_CA_BxxR",                "Fed, omvendt"
  };
  /**
   * Built only by the static block below; Java runs static initializers in textual order, so
   * resourcesTemp is filled in before that block reads it, and moving the block above
   * resourcesTemp would make it read null.
   */
  private static Object resources[][];

  static {
    // Integer division sets the row count: a 6-element array gives 3 rows, and a 7-element array
    // would also give 3, silently dropping the unpaired last key.
    int i = resourcesTemp.length / 2;
    // Only the outer array is sized here; each row is created inside the loop.
    resources = new Object[i][];
    // Row x takes the pair starting at flat index 2x, so x = 0 reads indexes 0 and 1 and x = 2
    // reads 4 and 5, and the last index read is always length - 1 or less.
    for (int x = 0; x < i; x++) {
      // Each row gets a fresh two-element array, but its key and value are the same String objects
      // held by resourcesTemp.
      Object[] newobj = new Object[2];
      // The even index supplies the key the lookup map is keyed on.
      newobj[0] = resourcesTemp[x * 2];
      // The odd index right after it supplies the localized text for that key.
      newobj[1] = resourcesTemp[x * 2 + 1];
      // Rows keep the order of the flat array, so a key written twice ends up with whichever text
      // comes later.
      resources[x] = newobj;
    }
  }

}
