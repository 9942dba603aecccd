/*
 * Supplies English display text for the color-remapping screens as a ListResourceBundle. A flat
 * array of alternating keys and strings is regrouped once, at class initialization, into the
 * two-column table that getContents hands to the ResourceBundle machinery. The library does the
 * lookup by key after it calls getContents, so nothing here searches or formats. Strings such as
 * the "%1, %2" conflict line are stored verbatim for callers to fill in. The static fields must
 * initialize in their written order, because the table is sized from the flat array.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Under the standard bundle naming rule, the _en suffix makes ResourceBundle.getBundle choose this
 * class for English locales when asked for the base name com.ibm.eNetwork.msgs.clrmp.
 */
public class clrmp_en extends ListResourceBundle {
	/**
	 * Returns the same static table on every call rather than building a new one.
	 * ListResourceBundle reads it when it first needs a lookup and copies the pairs into its own
	 * map, so a key missing here falls through to a parent bundle or ends in
	 * MissingResourceException.
	 */
	public Object[][] getContents(){ return resources; }
	/**
	 * Even positions hold keys and the position right after each holds its text, so every key must
	 * be followed by exactly one value. A dropped value would shift every later pair and match
	 * keys with keys. Keys and values must be non-null, since ListResourceBundle throws
	 * NullPointerException for a null in either slot when it loads the table.
	 */
	private static final Object[] resourcesTemp = {
		"KEY_CLRMAP_FG_COLORCHOOSER",		"Foreground Custom Color Chooser",
		"KEY_CLRMAP_PREVIEW",              "Preview",
		"KEY_CLRMAP_ERROR",                "Error",
		"KEY_CLR_RETURN",                  "Return",
		"KEY_CLRMAP_5250_SI",              "Status Indicators",
		"KEY_CLRMAP_FG_COLORCHOOSER_DESC",		"Invokes the color chooser dialog to select a custom foreground color ",
		"KEY_CLRMAP_BG_COLORCHOOSER_DESC",		"Invokes the color chooser dialog to select a custom background color",
		"KEY_CLRMAP_VT_CA_xUBx",           "Underline, Blink",
		"KEY_ACTFIELD_N_DESC",             "Disable highlight of active field",
		"KEY_CLRMAP_VT_CA_BUxR",           "Bold, Underline, Reverse",
		"KEY_CLR_ACCEPT",                  "Accept",
		"KEY_CLRMAP_3270_RD",              "Red",
		"KEY_CLRMAP_RED",                  "Red",
		"KEY_CLRMAP_VT_EI",                "Error Indicators",
		"KEY_CLR_REMAP_DEF_DLG_CANCEL",    "Cancel",
		"KEY_CLRMAP_CROSSHAIR_RULER_COLOR",  "Crosshair Ruler Color",
		"KEY_CLRMAP_VT_CA_xxBR",           "Blink, Reverse",
		"KEY_CLRMAP_5250_FC",              "Field Color",
		"KEY_CLRMAP_3270_EI",              "Error Indicators",
		"KEY_CLRMAP_3270_WT",              "White",
		"KEY_CLRMAP_5250_RD",              "Red",
		"KEY_CLRMAP_3270_EA",              "Extended Attributes",
		"KEY_CLRMAP_VT_CA_xUBR",           "Underline, Blink, Reverse",
		"KEY_CLRMAP_3270_DT",              "Dark Turquoise",
		"KEY_CLRMAP_VT_CA_xUxx",           "Underline",
		"KEY_CLRMAP_5250_EI",              "Error Indicators",
		"KEY_CLR_REMAP_DEF_DLG_TLE",       "Warning",
		"KEY_CLRMAP_5250_WT",              "White",
		"KEY_BG_DESC",                     "Select the background color",
		"KEY_CLRMAP_3270_DI",              "Default Intensified",
		"KEY_CLRMAP_3270_DG",              "Dark Green",
		"KEY_CLRMAP_3270_DF",              "Default",
		"KEY_CLRMAP_3270_PP",              "Purple",
		"KEY_CLRMAP_ACTFIELD_HILITE",      "Highlight active field:",
		"KEY_CLRMAP_3270_DB",              "Dark Blue",
		"KEY_CLRMAP_PREV_DESC",            "Preview of color settings",
		"KEY_CLRMAP_3270_PK",              "Pink",
		"KEY_CLRMAP_VT_CA_xxxR",           "Reverse",
		"KEY_CLR_REMAP_DEF_DLG_OK",        "OK",
		"KEY_CLRMAP_3270_IU",              "Intensified, Unprotected",
		"KEY_CLRMAP_VT_II",                "Information Indicators",
		"KEY_CLRMAP_ACTFIELD_HDG",         "The active field is the one where the cursor is located.",
		"KEY_CLRMAP_VT_CA_xUxR",           "Underline, Reverse",
		"KEY_CLRMAP_3270_IP",              "Intensified, Protected",
		"KEY_CLRMAP_5250_PK",              "Pink",
		"KEY_CLRMAP_3270_OR",              "Orange",
		"KEY_CLRMAP_3270_II",              "Information Indicators",
		"KEY_CLRMAP_VT_OC",                "OIA Color",
		"KEY_CLRMAP_VT_OB",                "OIA Background",
		"KEY_CLRMAP_VT_CA_BxBx",           "Bold, Blink",
		"KEY_CLR_REMAP_DEF_DLG_MSG2",      "Press OK to accept.",
		"KEY_CLR_REMAP_DEF_DLG_MSG1",      "This will reset all your color mappings to default.",
		"KEY_FG_DESC",                     "Select the foreground color",
		"KEY_CLRMAP_ACTFIELD_ATTR",        "Active Field",
		"KEY_CLRMAP_VT_BO",                "Bold",
		"KEY_CLRMAP_VT_BN",                "Normal",
		"KEY_CLRMAP_3270_OC",              "OIA Color",
		"KEY_CLRMAP_3270_OB",              "OIA Background",
		"KEY_CLRMAP_3270_BR",              "Brown",
		"KEY_CLRMAP_VT_HIS_BO",            "History Bold",
		"KEY_CLRMAP_FG_COLOR",             "Foreground color",
		"KEY_CLRMAP_VT_HIS_BN",            "History Normal",
		"KEY_CLRMAP_VT_BC",                "Base Color",
		"KEY_CLRMAP_VT_CA_BUBx",           "Bold, Underline, Blink",
		"KEY_CLRMAP_5250_II",              "Information Indicators",
		"KEY_CLRMAP_3270_BL",              "Blue",
		"KEY_CLRMAP_3270_BK",              "Black",
		"KEY_CLRMAP_3270_NU",              "Normal, Unprotected",
		"KEY_CLRMAP_OTHER_CAT",            "Other",
		"KEY_CLRMAP_VT_HA",                "History Color",
		"KEY_CLRMAP_3270_NP",              "Normal, Protected",
		"KEY_CLRMAP_GREEN",                "Green",
		"KEY_CLRMAP_VT_AY",                "Yellow",
		"KEY_CLRMAP_VT_AW",                "White",
		"KEY_CLRMAP_CUSTCOLOR",            "Custom Color",
		"KEY_CLRMAP_3270_TQ",              "Turquoise",
		"KEY_CLRMAP_5250_OC",              "OIA Color",
		"KEY_CLRMAP_3270_BA",              "Base Attributes",
		"KEY_CLRMAP_5250_OB",              "OIA Background",
		"KEY_YES",                         "Yes",
		"KEY_CLRMAP_VT_AT",                "Turquoise",
		"KEY_CLRMAP_VT_AR",                "Red",
		"KEY_CLRMAP_VT_AP",                "Pink",
		"KEY_CLRMAP_BG_COLOR",             "Background color",
		"KEY_CLRMAP_SAMPLE",               "Sample",
		"KEY_CLRMAP_VT_CA_BxBR",           "Bold, Blink, Reverse",
		"KEY_CLRMAP_TREE_TITLE",           "Categories",
		"KEY_CLRMAP_5250_BL",              "Blue",
		"KEY_CLRMAP_BLUE",                 "Blue",
		"KEY_CLRMAP_VT_AI",                "Attention Indicators",
		"KEY_CLRMAP_3270_GY",              "Grey",
		"KEY_CLRMAP_VT_CA_Bxxx",           "Bold",
		"KEY_CLRMAP_VT_AG",                "Green",
		"KEY_ACTFIELD_Y_DESC",             "Enable highlight of active field",
		"KEY_CLRMAP_VT_AB",                "Blue",
		"KEY_CLRMAP_VT_AA",                "ANSI Attributes",
		"KEY_CLRMAP_5250_TQ",              "Turquoise",
		"KEY_CLR_CFLT4",                   "Warning - Color conflict",
		"KEY_CLRMAP_3270_GN",              "Green",
		"KEY_CLRMAP_3270_AI",              "Attention Indicators",
		"KEY_CLR_CFLT3",                   "Click Accept to continue despite the conflicts or Return to return to the Color Remap window.",
		"KEY_CLR_CFLT2",                   ".   %1, %2",
		"KEY_CLRMAP_VT_CA_BUBR",           "Bold, Underline, Blink, Reverse",
		"KEY_CLR_CFLT1",                   "The following foreground colors match the screen background, and this may prevent you from seeing some data on the screen:",
		"KEY_CLRMAP_SCREEN_BG",            "Screen Background",
		"KEY_CLRMAP_VT_SI",                "Status Indicators",
		"KEY_CLRMAP_3270_YW",              "Yellow",
		"KEY_CLRMAP_VT_CA_BUxx",           "Bold, Underline",
		"KEY_CLRMAP_3270_GA",              "Graphics Attributes",
		"KEY_CLRMAP_3270_SI",              "Status Indicators",
		"KEY_CLRMAP_3270_MD",              "Mustard",
		"KEY_NO",                          "No",
		"KEY_CLRMAP_BLACK",                "Default (Black)",
		"KEY_DIRECTIONS2",                 "OR select from the list below:",
		"KEY_CLRMAP_5250_GN",              "Green",
		"KEY_CLRMAP_5250_AI",              "Attention Indicators",
		"KEY_DIRECTIONS1",                 "On your screen, click the area you want to change",
		"KEY_CLRMAP_VT_CA_xxBx",           "Blink",
		"KEY_CLRMAP_BG_COLORCHOOSER",		"Background Custom Color Chooser",
		"KEY_CLRMAP_INPUTFORMAT",          "Input-format error. An integer between 0 and 255 is expected.",
		"KEY_CLRMAP_5250_YW",              "Yellow",
		"KEY_CLRMAP_VT_CA_BxxR",           "Bold, Reverse"
	};

	/**
	 * Sized by integer division of the flat length by two, giving one row per pair: 6 elements
	 * give 3 rows, and an odd length would drop the final unpaired key. This runs after
	 * resourcesTemp because static fields initialize in textual order; placed above it,
	 * resourcesTemp would still be null here.
	 */
	private static Object[][] resources = new Object[(resourcesTemp.length/2)][];

	static {
		// counter walks rows while j walks the flat array two at a time, so row n reads elements
		// 2n and 2n+1. In the 6-element case, j takes 0, 2, 4 as counter takes 0, 1, 2.
		for (int counter=0, i=resources.length, j=0;counter<i;counter++, j+=2) {
			// A fresh two-slot array per row, since each row of getContents must be its own
			// key/value pair.
			Object row[] = new Object[2];
			// Column 0 is the key the library indexes by.
			row[0] = resourcesTemp[0+j];
			// Column 1 is the text returned for that key.
			row[1] = resourcesTemp[1+j];
			// Stored by counter, not j, because rows advance by one while the flat index advances
			// by two.
			resources[counter] = row;
		}
	}
}
