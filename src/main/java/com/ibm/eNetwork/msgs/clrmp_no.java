/*
 * Supplies Norwegian display strings for the color-mapping screens as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle selects through the _no suffix on
 * the class name. The key/value pairs are kept as a single alternating list, and a static
 * initializer folds them into the rows that getContents returns. The framework builds its key
 * lookup from those rows on the first request. Keys that are missing here come from the parent
 * bundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * All data is static, so every instance of this bundle shares one set of rows.
 */
public class clrmp_no extends ListResourceBundle {
  /**
   * Hands out the shared static array with no defensive copy, so any change a caller makes to a
   * row affects all later lookups. Each row must have a String key and a non-null value, or
   * ListResourceBundle throws NullPointerException when it loads them.
   */
  public Object[][] getContents() {
    return resources;
  }
  /**
   * The layout is key, text, key, text. Inserting or removing one element without its partner
   * misaligns every later pair, so keys map to another entry's text. Characters outside ASCII are
   * written as backslash-u escapes, which the compiler resolves. The value containing %1 and %2
   * keeps those markers as literal text, because nothing in this class fills them in.
   */
  private static final Object[] resourcesTemp = {

	"KEY_CLRMAP_FG_COLORCHOOSER","Velg tilpasset forgrunnsfarge",
	"KEY_CLRMAP_PREVIEW","Forh\u00e5ndsvisning",
	"KEY_CLRMAP_ERROR","Feil",
	"KEY_CLR_RETURN","Tilbake",
	"KEY_CLRMAP_5250_SI","Statusindikatorer",
	"KEY_CLRMAP_FG_COLORCHOOSER_DESC","\u00c5pner vinduet for fargevalg der du kan velge en tilpasset forgrunnsfarge ",
	"KEY_CLRMAP_BG_COLORCHOOSER_DESC","\u00c5pner vinduet for fargevalg der du kan velge en tilpasset bakgrunnsfarge",
	"KEY_CLRMAP_VT_CA_xUBx","Understrek, blinking",
	"KEY_ACTFIELD_N_DESC","Deaktiver utheving av aktivt felt",
	"KEY_CLRMAP_VT_CA_BUxR","Fete typer, understrek, omvendt",
	"KEY_CLR_ACCEPT","Godta",
	"KEY_CLRMAP_3270_RD","R\u00f8d",
	"KEY_CLRMAP_RED","R\u00f8d",
	"KEY_CLRMAP_VT_EI","Feilindikatorer",
	"KEY_CLR_REMAP_DEF_DLG_CANCEL","Avbryt",
	"KEY_CLRMAP_CROSSHAIR_RULER_COLOR","Farge p\u00e5 tr\u00e5dkorslinje",
	"KEY_CLRMAP_VT_CA_xxBR","Blinking, omvendt",
	"KEY_CLRMAP_5250_FC","Feltfarge",
	"KEY_CLRMAP_3270_EI","Feilindikatorer",
	"KEY_CLRMAP_3270_WT","Hvit",
	"KEY_CLRMAP_5250_RD","R\u00f8d",
	"KEY_CLRMAP_3270_EA","Utvidede attributter",
	"KEY_CLRMAP_VT_CA_xUBR","Understrek, blinking, omvendt",
	"KEY_CLRMAP_3270_DT","M\u00f8rk turkis",
	"KEY_CLRMAP_VT_CA_xUxx","Understrek",
	"KEY_CLRMAP_5250_EI","Feilindikatorer",
	"KEY_CLR_REMAP_DEF_DLG_TLE","Advarsel",
	"KEY_CLRMAP_5250_WT","Hvit",
	"KEY_BG_DESC","Velg bakgrunnsfargen",
	"KEY_CLRMAP_3270_DI","Standard, forsterket",
	"KEY_CLRMAP_3270_DG","M\u00f8rk gr\u00f8nn",
	"KEY_CLRMAP_3270_DF","Standard",
	"KEY_CLRMAP_3270_PP","Fiolett",
	"KEY_CLRMAP_ACTFIELD_HILITE","Uthev aktivt felt:",
	"KEY_CLRMAP_3270_DB","M\u00f8rk bl\u00e5",
	"KEY_CLRMAP_PREV_DESC","Forh\u00e5ndsvisning av fargeinnstillinger",
	"KEY_CLRMAP_3270_PK","Rosa",
	"KEY_CLRMAP_VT_CA_xxxR","Omvendt",
	"KEY_CLR_REMAP_DEF_DLG_OK","OK",
	"KEY_CLRMAP_3270_IU","Forsterket, ubeskyttet",
	"KEY_CLRMAP_VT_II","Informasjonsindikatorer",
	"KEY_CLRMAP_ACTFIELD_HDG","Det aktive feltet er feltet der mark\u00f8ren er plassert.",
	"KEY_CLRMAP_VT_CA_xUxR","Understrek, omvendt",
	"KEY_CLRMAP_3270_IP","Forsterket, beskyttet",
	"KEY_CLRMAP_5250_PK","Rosa",
	"KEY_CLRMAP_3270_OR","Oransje",
	"KEY_CLRMAP_3270_II","Informasjonsindikatorer",
	"KEY_CLRMAP_VT_OC","Farge i informasjonsomr\u00e5det",
	"KEY_CLRMAP_VT_OB","Bakgrunnsfarge i informasjonsomr\u00e5det",
	"KEY_CLRMAP_VT_CA_BxBx","Fete typer, blinking",
	"KEY_CLR_REMAP_DEF_DLG_MSG2","Trykk p\u00e5 OK for \u00e5 godta.",
	"KEY_CLR_REMAP_DEF_DLG_MSG1","Dette vil tilbakestille alle fargedefinisjonene til standardverdien.",
	"KEY_FG_DESC","Velg forgrunnsfargen",
	"KEY_CLRMAP_ACTFIELD_ATTR","Aktivt felt",
	"KEY_CLRMAP_VT_BO","Fet",
	"KEY_CLRMAP_VT_BN","Normal",
	"KEY_CLRMAP_3270_OC","Farge i informasjonsomr\u00e5det",
	"KEY_CLRMAP_3270_OB","Bakgrunnsfarge i informasjonsomr\u00e5det",
	"KEY_CLRMAP_3270_BR","Brun",
	"KEY_CLRMAP_VT_HIS_BO","Historikk fet",
	"KEY_CLRMAP_FG_COLOR","Forgrunnsfarge",
	"KEY_CLRMAP_VT_HIS_BN","Historikk normal",
	"KEY_CLRMAP_VT_BC","Basisfarge",
	"KEY_CLRMAP_VT_CA_BUBx","Fete typer, understrek, blinking",
	"KEY_CLRMAP_5250_II","Informasjonsindikatorer",
	"KEY_CLRMAP_3270_BL","Bl\u00e5",
	"KEY_CLRMAP_3270_BK","Svart",
	"KEY_CLRMAP_3270_NU","Normal, ubeskyttet",
	"KEY_CLRMAP_OTHER_CAT","Annet",
	"KEY_CLRMAP_VT_HA","Historikkfarge",
	"KEY_CLRMAP_3270_NP","Normal, beskyttet",
	"KEY_CLRMAP_GREEN","Gr\u00f8nn",
	"KEY_CLRMAP_VT_AY","Gul",
	"KEY_CLRMAP_VT_AW","Hvit",
	"KEY_CLRMAP_CUSTCOLOR","Tilpasset farge",
	"KEY_CLRMAP_3270_TQ","Turkis",
	"KEY_CLRMAP_5250_OC","Farge i informasjonsomr\u00e5det",
	"KEY_CLRMAP_3270_BA","Basisattributter",
	"KEY_CLRMAP_5250_OB","Bakgrunnsfarge i informasjonsomr\u00e5det",
	"KEY_YES","Ja",
	"KEY_CLRMAP_VT_AT","Turkis",
	"KEY_CLRMAP_VT_AR","R\u00f8d",
	"KEY_CLRMAP_VT_AP","Rosa",
	"KEY_CLRMAP_BG_COLOR","Bakgrunnsfarge",
	"KEY_CLRMAP_SAMPLE","Eksempel",
	"KEY_CLRMAP_VT_CA_BxBR","Fete typer, blinking, omvendt",
	"KEY_CLRMAP_TREE_TITLE","Kategorier",
	"KEY_CLRMAP_5250_BL","Bl\u00e5",
	"KEY_CLRMAP_BLUE","Bl\u00e5",
	"KEY_CLRMAP_VT_AI","Varselindikatorer",
	"KEY_CLRMAP_3270_GY","Gr\u00e5",
	"KEY_CLRMAP_VT_CA_Bxxx","Fete typer",
	"KEY_CLRMAP_VT_AG","Gr\u00f8nn",
	"KEY_ACTFIELD_Y_DESC","Aktiver utheving av aktivt felt",
	"KEY_CLRMAP_VT_AB","Bl\u00e5",
	"KEY_CLRMAP_VT_AA","ANSI-attributter",
	"KEY_CLRMAP_5250_TQ","Turkis",
	"KEY_CLR_CFLT4","Advarsel - Fargekonflikt",
	"KEY_CLRMAP_3270_GN","Gr\u00f8nn",
	"KEY_CLRMAP_3270_AI","Varselindikatorer",
	"KEY_CLR_CFLT3","Klikk p\u00e5 Godta hvis du vil fortsette p\u00e5 tross av konfliktene, eller p\u00e5 Tilbake hvis du vil g\u00e5 tilbake til vinduet Omdefiner farger.",
	"KEY_CLR_CFLT2",".   %1, %2",
	"KEY_CLRMAP_VT_CA_BUBR","Fete typer, understrek, blinking, omvendt",
	"KEY_CLR_CFLT1","F\u00f8lgende forgrunnsfarger er lik skjermbakgrunnen, og dette kan forhindre at du ser enkelte data p\u00e5 skjermen:",
	"KEY_CLRMAP_SCREEN_BG","Skjermbakgrunn",
	"KEY_CLRMAP_VT_SI","Statusindikatorer",
	"KEY_CLRMAP_3270_YW","Gul",
	"KEY_CLRMAP_VT_CA_BUxx","Fete typer, understrek",
	"KEY_CLRMAP_3270_GA","Grafikkattributter",
	"KEY_CLRMAP_3270_SI","Statusindikatorer",
	"KEY_CLRMAP_3270_MD","Sennepsfarget",
	"KEY_NO","Nei",
	"KEY_CLRMAP_BLACK","Standard (svart)",
	"KEY_DIRECTIONS2","ELLER velg fra listen nedenfor:",
	"KEY_CLRMAP_5250_GN","Gr\u00f8nn",
	"KEY_CLRMAP_5250_AI","Varselindikatorer",
	"KEY_DIRECTIONS1","Klikk i det omr\u00e5det p\u00e5 skjermbildet som du vil endre,",
	"KEY_CLRMAP_VT_CA_xxBx","Blinking",
	"KEY_CLRMAP_BG_COLORCHOOSER","Velg tilpasset bakgrunnsfarge",
	"KEY_CLRMAP_INPUTFORMAT","Formatfeil i inndata. Et heltall mellom 0 og 255 ble forventet.",
	"KEY_CLRMAP_5250_YW","Gul",
	"KEY_CLRMAP_VT_CA_BxxR","Fete typer, omvendt"


  };

  /**
   * Has to be declared after resourcesTemp, because Java runs static initializers in textual
   * order. Placed earlier, resourcesTemp would read as null here, and class initialization would
   * throw ExceptionInInitializerError. Halving with integer division ignores an odd last element;
   * for example, a length of 9 yields 4 rows.
   */
  private static Object[][] resources = new Object[resourcesTemp.length/2][];

  static {
    // Each pass fills one row from a key and the text that follows it. For temp = 0, elements 0
    // and 1 are used; for temp = 5, elements 10 and 11 are used.
    for (int temp = 0; temp < resources.length; temp++) {
      Object[] oa = new Object[2];
      oa[0] = resourcesTemp[temp*2];
      oa[1] = resourcesTemp[temp*2+1];
      // Only the row arrays are new; the key and text objects are the same ones held in
      // resourcesTemp.
      resources[temp] = oa;
    }
  }
}
