/*
 * Supplies Swedish text for the colour-mapping screens as a Java ListResourceBundle, so
 * ResourceBundle can pick it by the _sv suffix on the class name. The strings are written as one
 * flat array that alternates key and value. A static initializer runs once, when the class is
 * loaded, and turns that array into the two-column table ListResourceBundle expects. getContents
 * then hands that table back each time it is asked. Any lookup by key goes through
 * ListResourceBundle, which reads the table once and answers later lookups from its own map.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Each key must sit at an even index of resourcesTemp and its text at the following odd index.
 * Otherwise keys and texts are paired with the wrong partner without any error.
 */
public class clrmp_sv extends ListResourceBundle {
    /**
     * Returns the shared static table itself rather than a copy. Every instance therefore sees the
     * same pairs, and anything written into the returned array changes them for all.
     */
    public Object[][] getContents() {
	return resources;
    }

    private static final Object[] resourcesTemp = {
	    "KEY_CLRMAP_FG_COLORCHOOSER",
	    "V\u00E4lj f\u00F6rgrundsf\u00E4rg",
	    "KEY_CLRMAP_PREVIEW",
	    "F\u00F6rhandsgranska",
	    "KEY_CLRMAP_ERROR", "Fel",
	    "KEY_CLR_RETURN", "Bak\u00E5t",
	    "KEY_CLRMAP_5250_SI", "Statusindikatorer",
	    "KEY_CLRMAP_FG_COLORCHOOSER_DESC",
	    "\u00D6ppnar f\u00E4rgf\u00F6nstret "
		+ "s\u00E5 att du kan v\u00E4lja en "
		+ "f\u00F6rgrundsf\u00E4rg ",
	    "KEY_CLRMAP_BG_COLORCHOOSER_DESC",
	    "\u00D6ppnar f\u00E4rgf\u00F6nstret "
		+ "s\u00E5 att du kan v\u00E4lja en "
		+ "bakgrundsf\u00E4rg",
	    "KEY_CLRMAP_VT_CA_xUBx",
	    "Understruken, blinkande",
	    "KEY_ACTFIELD_N_DESC",
	    "Avaktivera markering av aktivt f\u00E4lt",
	    "KEY_CLRMAP_VT_CA_BUxR",
	    "Halvfet, understruken, omv\u00E4nt",
	    "KEY_CLR_ACCEPT", "Godk\u00E4nn",
	    "KEY_CLRMAP_3270_RD", "R\u00F6d",
	    "KEY_CLRMAP_RED", "R\u00F6d",
	    "KEY_CLRMAP_VT_EI", "Felindikatorer",
	    "KEY_CLR_REMAP_DEF_DLG_CANCEL", "Avbryt",
	    "KEY_CLRMAP_CROSSHAIR_RULER_COLOR",
	    "Korsh\u00E5rsf\u00E4rg",
	    "KEY_CLRMAP_VT_CA_xxBR", "Blinkande, omv\u00E4nt",
	    "KEY_CLRMAP_5250_FC", "F\u00E4ltf\u00E4rg",
	    "KEY_CLRMAP_3270_EI", "Felindikatorer",
	    "KEY_CLRMAP_3270_WT", "Vit",
	    "KEY_CLRMAP_5250_RD", "R\u00F6d",
	    "KEY_CLRMAP_3270_EA", "Ut\u00F6kade attribut",
	    "KEY_CLRMAP_VT_CA_xUBR",
	    "Understruken, blinkande, omv\u00E4nt",
	    "KEY_CLRMAP_3270_DT", "M\u00F6rkt turkos",
	    "KEY_CLRMAP_VT_CA_xUxx", "Understruken",
	    "KEY_CLRMAP_5250_EI", "Felindikatorer",
	    "KEY_CLR_REMAP_DEF_DLG_TLE", "Varning",
	    "KEY_CLRMAP_5250_WT", "Vit", "KEY_BG_DESC",
	    "V\u00E4lj bakgrundsf\u00E4rg",
	    "KEY_CLRMAP_3270_DI", "Standard intensivt",
	    "KEY_CLRMAP_3270_DG", "M\u00F6rkgr\u00F6n",
	    "KEY_CLRMAP_3270_DF", "Standard",
	    "KEY_CLRMAP_3270_PP", "Lila",
	    "KEY_CLRMAP_ACTFIELD_HILITE",
	    "Markera aktivt f\u00E4lt:", "KEY_CLRMAP_3270_DB",
	    "M\u00F6rkbl\u00E5",
	    "KEY_CLRMAP_PREV_DESC",
	    "F\u00F6rhandsgranska "
		+ "f\u00E4rginst\u00E4llningar",
	    "KEY_CLRMAP_3270_PK", "Rosa",
	    "KEY_CLRMAP_VT_CA_xxxR", "Omv\u00E4nt",
	    "KEY_CLR_REMAP_DEF_DLG_OK", "OK",
	    "KEY_CLRMAP_3270_IU", "Oskyddat intensivt",
	    "KEY_CLRMAP_VT_II",
	    "Informationsindikatorer",
	    "KEY_CLRMAP_ACTFIELD_HDG",
	    "Det aktiva f\u00E4ltet \u00E4r det "
		+ "f\u00E4lt d\u00E4r mark\u00F6ren st\u00E5r.",
	    "KEY_CLRMAP_VT_CA_xUxR",
	    "Understruken, omv\u00E4nt",
	    "KEY_CLRMAP_3270_IP", "Skyddat intensivt",
	    "KEY_CLRMAP_5250_PK", "Rosa",
	    "KEY_CLRMAP_3270_OR", "Orange",
	    "KEY_CLRMAP_3270_II",
	    "Informationsindikatorer",
	    "KEY_CLRMAP_VT_OC",
	    "F\u00E4rg p\u00E5 "
		+ "informationsf\u00E4lt",
	    "KEY_CLRMAP_VT_OB", "OIA-bakgrund",
	    "KEY_CLRMAP_VT_CA_BxBx",
	    "Halvfet, blinkande",
	    "KEY_CLR_REMAP_DEF_DLG_MSG2",
	    "Tryck p\u00E5 OK om du accepterar det.",
	    "KEY_CLR_REMAP_DEF_DLG_MSG1",
	    "Alla f\u00E4rginst\u00E4llningar "
		+ "\u00E5terst\u00E4lls till standardinst\u00E4llningarna.",
	    "KEY_FG_DESC",
	    "V\u00E4lj f\u00F6rgrundsf\u00E4rg",
	    "KEY_CLRMAP_ACTFIELD_ATTR",
	    "Aktivt f\u00E4lt",
	    "KEY_CLRMAP_VT_BO", "Halvfet",
	    "KEY_CLRMAP_VT_BN", "Normal",
	    "KEY_CLRMAP_3270_OC",
	    "F\u00E4rg p\u00E5 "
		+ "informationsf\u00E4lt",
	    "KEY_CLRMAP_3270_OB", "OIA-bakgrund",
	    "KEY_CLRMAP_3270_BR", "Brun",
	    "KEY_CLRMAP_VT_HIS_BO", "Historik halvfet",
	    "KEY_CLRMAP_FG_COLOR", "F\u00F6rgrundsf\u00E4rg",
	    "KEY_CLRMAP_VT_HIS_BN", "Historik normal",
	    "KEY_CLRMAP_VT_BC", "Grundf\u00E4rg",
	    "KEY_CLRMAP_VT_CA_BUBx",
	    "Halvfet, understruken, blinkande",
	    "KEY_CLRMAP_5250_II",
	    "Informationsindikatorer",
	    "KEY_CLRMAP_3270_BL", "Bl\u00E5",
	    "KEY_CLRMAP_3270_BK", "Svart",
	    "KEY_CLRMAP_3270_NU", "Oskyddat normalt",
	    "KEY_CLRMAP_OTHER_CAT", "\u00D6vrigt",
	    "KEY_CLRMAP_VT_HA", "Historikf\u00E4rg",
	    "KEY_CLRMAP_3270_NP", "Skyddat normalt",
	    "KEY_CLRMAP_GREEN", "Gr\u00F6n",
	    "KEY_CLRMAP_VT_AY", "Gul", "KEY_CLRMAP_VT_AW",
	    "Vit", "KEY_CLRMAP_CUSTCOLOR",
	    "Anpassa f\u00E4rg",
	    "KEY_CLRMAP_3270_TQ", "Turkos",
	    "KEY_CLRMAP_5250_OC",
	    "F\u00E4rg p\u00E5 "
		+ "informationsf\u00E4lt",
	    "KEY_CLRMAP_3270_BA", "Basattribut",
	    "KEY_CLRMAP_5250_OB", "OIA-bakgrund",
	    "KEY_YES", "Ja",
	    "KEY_CLRMAP_VT_AT", "Turkos", "KEY_CLRMAP_VT_AR",
	    "R\u00F6d", "KEY_CLRMAP_VT_AP", "Rosa",
	    "KEY_CLRMAP_BG_COLOR", "Bakgrundsf\u00E4rg",
	    "KEY_CLRMAP_SAMPLE", "Exempel",
	    "KEY_CLRMAP_VT_CA_BxBR",
	    "Halvfet, blinkande, omv\u00E4nt",
	    "KEY_CLRMAP_TREE_TITLE", "Kategorier",
	    "KEY_CLRMAP_5250_BL", "Bl\u00E5",
	    "KEY_CLRMAP_BLUE", "Bl\u00E5",
	    "KEY_CLRMAP_VT_AI",
	    "Varningsindikatorer", "KEY_CLRMAP_3270_GY",
	    "Gr\u00E5",
	    "KEY_CLRMAP_VT_CA_Bxxx", "Halvfet",
	    "KEY_CLRMAP_VT_AG", "Gr\u00F6n",
	    "KEY_ACTFIELD_Y_DESC",
	    "Aktivera markering av aktivt f\u00E4lt",
	    "KEY_CLRMAP_VT_AB", "Bl\u00E5",
	    "KEY_CLRMAP_VT_AA",
	    "ANSI-attribut", "KEY_CLRMAP_5250_TQ",
	    "Turkos", "KEY_CLR_CFLT4",
	    "Varning - f\u00E4rgkonflikt",
	    "KEY_CLRMAP_3270_GN", "Gr\u00F6n",
	    "KEY_CLRMAP_3270_AI",
	    "Varningsindikatorer", "KEY_CLR_CFLT3",
	    "Klicka p\u00E5 Godk\u00E4nn om du vill "
		+ "forts\u00E4tta trots f\u00E4rgkonflikterna, eller p\u00E5 Bak\u00E5t om du vill "
		+ "g\u00E5 tillbaka till f\u00E4rg\u00E4ndringsf\u00F6nstret.",
	    "KEY_CLR_CFLT2", ".   %1, %2",
	    "KEY_CLRMAP_VT_CA_BUBR",
	    "Halvfet, understruken, blinkande, omv\u00E4nt",
	    "KEY_CLR_CFLT1",
	    "F\u00F6ljande f\u00F6rgrundsf\u00E4rger "
		+ "liknar bakgrundsf\u00E4rgen, och det "
		+ "g\u00F6r att du kanske inte kan se "
		+ "alla data p\u00E5 sk\u00E4rmen:",
	    "KEY_CLRMAP_SCREEN_BG",
	    "Sk\u00E4rmbakgrund",
	    "KEY_CLRMAP_VT_SI",
	    "Statusindikatorer",
	    "KEY_CLRMAP_3270_YW", "Gul",
	    "KEY_CLRMAP_VT_CA_BUxx",
	    "Halvfet, understruken",
	    "KEY_CLRMAP_3270_GA",
	    "Grafikattribut", "KEY_CLRMAP_3270_SI",
	    "Statusindikatorer", "KEY_CLRMAP_3270_MD",
	    "Senapsgul", "KEY_NO", "Nej",
	    "KEY_CLRMAP_BLACK", "Standard (svart)",
	    "KEY_DIRECTIONS2",
	    "Eller v\u00E4lj i listan nedan:",
	    "KEY_CLRMAP_5250_GN", "Gr\u00F6n",
	    "KEY_CLRMAP_5250_AI",
	    "Varningsindikatorer", "KEY_DIRECTIONS1",
	    "Klicka i det omr\u00E5de p\u00E5 sk\u00E4rmen "
		+ "som du vill \u00E4ndra.",
	    "KEY_CLRMAP_VT_CA_xxBx",
	    "Blinkande",
	    "KEY_CLRMAP_BG_COLORCHOOSER",
	    "V\u00E4lj bakgrundsf\u00E4rg",
	    "KEY_CLRMAP_INPUTFORMAT",
	    "Fel p\u00E5 indataformatet. Det "
		+ "m\u00E5ste vara ett heltal "
		+ "mellan 0 och 255.",
	    "KEY_CLRMAP_5250_YW", "Gul",
	    "KEY_CLRMAP_VT_CA_BxxR",
	    "Halvfet, omv\u00E4nt" };

    /**
     * Stays null until the static block runs. It then holds one two-element row per pair, with the
     * key in column 0 and the text in column 1.
     */
    private static Object[][] resources;
    // Pair up consecutive key/value entries of the flat array.
    static {
	// Integer division drops a trailing entry when the length is odd. An unmatched key at the end
	// is therefore silently lost instead of causing an index error.
	int n = resourcesTemp.length / 2;
	resources = new Object[n][];
	Object[] objectArray;
	int i = 0;
	// The loop stops on i alone. j only moves forward in step, two entries per row, so j is always
	// 2*i. For example, with 6 entries n is 3, and the rows are built from entries (0,1), (2,3)
	// and (4,5). When i reaches 3 the loop stops, so j+1 never goes past the last index.
	for (int j = 0; i < n; j += 2) {
	    // A new array is needed on every pass. If one array were reused, every row would point to
	    // it and show only the last pair.
	    objectArray = new Object[2];
	    objectArray[0] = resourcesTemp[j];
	    objectArray[1] = resourcesTemp[j + 1];
	    // ListResourceBundle throws a NullPointerException for a null key or value, so none of the
	    // entries in the flat array may be null.
	    resources[i] = objectArray;
	    i++;
	}
    }

}
