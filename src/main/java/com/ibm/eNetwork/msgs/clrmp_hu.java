/*
 * Supplies a ListResourceBundle of Hungarian user-interface strings for colour-mapping screens,
 * such as colour names, attribute labels, dialog text and input-error messages. The strings are
 * written as one flat array of alternating keys and values, and a static initializer rebuilds it
 * into the two-column table that getContents hands to the ResourceBundle machinery. Both arrays
 * are static, so each lookup shares one table that is built once, when the class is initialised.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Lookups by key go through the inherited ListResourceBundle methods, which read the table
 * returned by getContents.
 */
public class clrmp_hu extends ListResourceBundle {
	/**
	 * Even indices hold keys and the following odd index holds that key's text, so adding an entry
	 * means appending a key and its value together. Some values carry %1 and %2 placeholders that
	 * this class leaves untouched.
	 */
	private static final Object resourcesTemp[] = {
		"KEY_CLRMAP_FG_COLORCHOOSER","Egyéni el\u0151térsz\u00EDn kiválasztása",
		"KEY_CLRMAP_PREVIEW","El\u0151kép",
		"KEY_CLRMAP_ERROR","Hiba",
		"KEY_CLR_RETURN","Vissza",
		"KEY_CLRMAP_5250_SI","Állapotjelz\u0151k",
		"KEY_CLRMAP_FG_COLORCHOOSER_DESC","Elindítja a sz\u00EDnválasztó párbesz\u00E9dablakot, amelyben kiválaszthat egy el\u0151térsz\u00EDnt ",
		"KEY_CLRMAP_BG_COLORCHOOSER_DESC","Elindítja a sz\u00EDnválasztó párbesz\u00E9dablakot, amelyben kiválaszthat egy háttérsz\u00EDnt",
		"KEY_CLRMAP_VT_CA_xUBx","Aláhúzás, villogás",
		"KEY_ACTFIELD_N_DESC","Aktív mez\u0151 kiemelésének letiltása",
		"KEY_CLRMAP_VT_CA_BUxR","Félkövér, aláhúzás, irányváltás",
		"KEY_CLR_ACCEPT","Elfogadás",
		"KEY_CLRMAP_3270_RD","Vörös",
		"KEY_CLRMAP_RED","Vörös",
		"KEY_CLRMAP_VT_EI","Hibajelz\u0151k",
		"KEY_CLR_REMAP_DEF_DLG_CANCEL","Mégse",
		"KEY_CLRMAP_CROSSHAIR_RULER_COLOR","Szálkereszt vonalz\u00F3 sz\u00EDne",
		"KEY_CLRMAP_VT_CA_xxBR","Villogás, irányváltás",
		"KEY_CLRMAP_5250_FC","Mez\u0151sz\u00EDn",
		"KEY_CLRMAP_3270_EI","Hibajelz\u0151k",
		"KEY_CLRMAP_3270_WT","Fehér",
		"KEY_CLRMAP_5250_RD","Vörös",
		"KEY_CLRMAP_3270_EA","Kiterjesztett attribútumok",
		"KEY_CLRMAP_VT_CA_xUBR","Aláhúzás, villogás, irányváltás",
		"KEY_CLRMAP_3270_DT","Türkizkék",
		"KEY_CLRMAP_VT_CA_xUxx","Aláhúzott",
		"KEY_CLRMAP_5250_EI","Hibajelz\u0151k",
		"KEY_CLR_REMAP_DEF_DLG_TLE","Figyelmeztetés",
		"KEY_CLRMAP_5250_WT","Fehér",
		"KEY_BG_DESC","Válassza ki a háttérsz\u00EDnt",
		"KEY_CLRMAP_3270_DI","Alapértelmezett intenzív",
		"KEY_CLRMAP_3270_DG","Sötétz\u00F6ld",
		"KEY_CLRMAP_3270_DF","Alapértelmezett",
		"KEY_CLRMAP_3270_PP","Lila",
		"KEY_CLRMAP_ACTFIELD_HILITE","Aktív mez\u0151 kiemelése:",
		"KEY_CLRMAP_3270_DB","Sötétkék",
		"KEY_CLRMAP_PREV_DESC","Sz\u00EDnbeállítások el\u0151képe",
		"KEY_CLRMAP_3270_PK","Rózsasz\u00EDn",
		"KEY_CLRMAP_VT_CA_xxxR","Irányváltás",
		"KEY_CLR_REMAP_DEF_DLG_OK","OK",
		"KEY_CLRMAP_3270_IU","Intenzív, nem védett",
		"KEY_CLRMAP_VT_II","Információs jelz\u0151k",
		"KEY_CLRMAP_ACTFIELD_HDG","Az az aktív mez\u0151, ahol a kurzor található.",
		"KEY_CLRMAP_VT_CA_xUxR","Aláhúzás, irányváltás",
		"KEY_CLRMAP_3270_IP","Intenzív, védett",
		"KEY_CLRMAP_5250_PK","Rózsasz\u00EDn",
		"KEY_CLRMAP_3270_OR","Narancss\u00E1rga",
		"KEY_CLRMAP_3270_II","Információs jelz\u0151k",
		"KEY_CLRMAP_VT_OC","OIA sz\u00EDn",
		"KEY_CLRMAP_VT_OB","OIA háttér",
		"KEY_CLRMAP_VT_CA_BxBx","Félkövér, villogás",
		"KEY_CLR_REMAP_DEF_DLG_MSG2","Nyomja meg az OK gombot az elfogadáshoz.",
		"KEY_CLR_REMAP_DEF_DLG_MSG1","Ez minden sz\u00EDnkioszt\u00E1st visszaállít az alapértelmezésre.",
		"KEY_FG_DESC","Válassza ki az el\u0151térsz\u00EDnt",
		"KEY_CLRMAP_ACTFIELD_ATTR","Aktív mez\u0151",
		"KEY_CLRMAP_VT_BO","Félkövér",
		"KEY_CLRMAP_VT_BN","Normál",
		"KEY_CLRMAP_3270_OC","OIA sz\u00EDn",
		"KEY_CLRMAP_3270_OB","OIA háttér",
		"KEY_CLRMAP_3270_BR","Barna",
		"KEY_CLRMAP_VT_HIS_BO","Történet félkövér",
		"KEY_CLRMAP_FG_COLOR","El\u0151térsz\u00EDn",
		"KEY_CLRMAP_VT_HIS_BN","Történet normál",
		"KEY_CLRMAP_VT_BC","Alapsz\u00EDn",
		"KEY_CLRMAP_VT_CA_BUBx","Félkövér, aláhúzás, villogás",
		"KEY_CLRMAP_5250_II","Információs jelz\u0151k",
		"KEY_CLRMAP_3270_BL","Kék",
		"KEY_CLRMAP_3270_BK","Fekete",
		"KEY_CLRMAP_3270_NU","Normál, nem védett",
		"KEY_CLRMAP_OTHER_CAT","Egyéb",
		"KEY_CLRMAP_VT_HA","Történet sz\u00EDne",
		"KEY_CLRMAP_3270_NP","Normál, védett",
		"KEY_CLRMAP_GREEN","Zöld",
		"KEY_CLRMAP_VT_AY","Sárga",
		"KEY_CLRMAP_VT_AW","Fehér",
		"KEY_CLRMAP_CUSTCOLOR","Egyéni sz\u00EDn",
		"KEY_CLRMAP_3270_TQ","Türkiz",
		"KEY_CLRMAP_5250_OC","OIA sz\u00EDn",
		"KEY_CLRMAP_3270_BA","Alapvet\u0151 attribútumok",
		"KEY_CLRMAP_5250_OB","OIA háttér",
		"KEY_YES","Igen",
		"KEY_CLRMAP_VT_AT","Türkiz",
		"KEY_CLRMAP_VT_AR","Vörös",
		"KEY_CLRMAP_VT_AP","Rózsasz\u00EDn",
		"KEY_CLRMAP_BG_COLOR","Háttérsz\u00EDn",
		"KEY_CLRMAP_SAMPLE","Minta",
		"KEY_CLRMAP_VT_CA_BxBR","Félkövér, villogás, irányváltás",
		"KEY_CLRMAP_TREE_TITLE","Kategóriák",
		"KEY_CLRMAP_5250_BL","Kék",
		"KEY_CLRMAP_BLUE","Kék",
		"KEY_CLRMAP_VT_AI","Figyelmeztetés jelz\u0151k",
		"KEY_CLRMAP_3270_GY","Sz\u00FCrke",
		"KEY_CLRMAP_VT_CA_Bxxx","Félkövér",
		"KEY_CLRMAP_VT_AG","Zöld",
		"KEY_ACTFIELD_Y_DESC","Aktív mez\u0151 kiemelésének engedélyezése",
		"KEY_CLRMAP_VT_AB","Kék",
		"KEY_CLRMAP_VT_AA","ANSI attribútumok",
		"KEY_CLRMAP_5250_TQ","Türkiz",
		"KEY_CLR_CFLT4","Figyelmeztetés - Sz\u00EDn ütközés",
		"KEY_CLRMAP_3270_GN","Zöld",
		"KEY_CLRMAP_3270_AI","Figyelmeztetés jelz\u0151k",
		"KEY_CLR_CFLT3","Az Elfogadás gombbal folytathatja az ütközés ellenére, vagy a Visszalépés gombbal vissztérhet a Sz\u00EDnek átdefiniálása ablakra.",
		"KEY_CLR_CFLT2",".   %1, %2",
		"KEY_CLRMAP_VT_CA_BUBR","Félkövér, aláhúzás, villogás, irányváltás",
		"KEY_CLR_CFLT1","A következ\u0151 el\u0151térsz\u00EDnek megegyeznek a háttérsz\u00EDnnel, így elképzelhet\u0151, hogy bizonyos adatok nem láthatók a képerny\u0151n:",
		"KEY_CLRMAP_SCREEN_BG","Képerny\u0151 háttere",
		"KEY_CLRMAP_VT_SI","Állapotjelz\u0151k",
		"KEY_CLRMAP_3270_YW","Sárga",
		"KEY_CLRMAP_VT_CA_BUxx","Félkövér, aláhúzás",
		"KEY_CLRMAP_3270_GA","Grafikus attribútumok",
		"KEY_CLRMAP_3270_SI","Állapotjelz\u0151k",
		"KEY_CLRMAP_3270_MD","Mustársz\u00EDn",
		"KEY_NO","Nem",
		"KEY_CLRMAP_BLACK","Alapértelmezett (Fekete)",
		"KEY_DIRECTIONS2","Vagy válasszon az alábbi listából:",
		"KEY_CLRMAP_5250_GN","Zöld",
		"KEY_CLRMAP_5250_AI","Figyelmeztetés jelz\u0151k",
		"KEY_DIRECTIONS1","A képerny\u0151n kattintson a módosítani k\u00EDvánt területre",
		"KEY_CLRMAP_VT_CA_xxBx","Villogás",
		"KEY_CLRMAP_BG_COLORCHOOSER","Egyéni háttérsz\u00EDn kiválasztása",
		"KEY_CLRMAP_INPUTFORMAT","Bevitel formátumhiba. Az egész értéknek 0 és 255 közé kell esnie.",
		"KEY_CLRMAP_5250_YW","Sárga",
		"KEY_CLRMAP_VT_CA_BxxR","Félkövér, irányváltás" };

	/**
	 * Two-column form of resourcesTemp, with one row per key; it stays null until the static block
	 * below has run.
	 */
	private static Object resources[][];
	static {
	    // Integer division drops any trailing key that has no value, so an odd-length flat array
	    // loses its last element rather than failing. For example, a length of 7 would give 3
	    // rows.
	    int resourceCount = resourcesTemp.length/2;
	    // Only the outer array is sized here; each row is created inside the loop.
	    resources = new Object[resourceCount][];
	    for (int i = 0; i < resourceCount; i++) {
		// Each row holds exactly two elements because ListResourceBundle reads element 0 as the
		// key and element 1 as the value.
		resources[i] = new Object[2];
		// Row i takes its key from flat index 2*i; for example, row 3 reads index 6.
		resources[i][0] = resourcesTemp[2 * i];
		// The value comes from the slot right after its key, so row 3 reads index 7.
		resources[i][1] = resourcesTemp[2 * i + 1];
	    }
	}

	/**
	 * Returns the shared static array itself rather than a copy, so a caller that writes into it
	 * changes the table for every later reader of this class.
	 */
	@Override
	public Object[][] getContents() {
		return resources;
	}
}
