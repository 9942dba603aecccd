package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Instances hold no state of their own and all share the static table. ResourceBundle answers
 * getString or getObject by searching the keys from getContents, and falls back to a parent bundle
 * when one is set and the key is absent.
 */
public class clrmp_cs extends ListResourceBundle {
	
	/**
	 * Returns the shared static array itself rather than a copy. Any caller that writes into a row
	 * therefore changes the entries seen by every instance of this class.
	 */
	@Override
	public Object[][] getContents() {
		return resources;
	}
	
	/**
	 * Null until the static block below runs. Java runs static initializers in textual order, so
	 * resourcesTemp, declared next, is already filled when that block reads it.
	 */
	private static Object[][] resources;
	/**
	 * Even indices hold keys and the following odd index holds each key's value, 244 elements in
	 * all. Values are returned unchanged, so the KEY_CLR_CFLT2 text comes back with its %1 and %2
	 * markers still in place. Adding an entry means adding both a key and a value; otherwise every
	 * later pair shifts by one.
	 */
	private static final Object[] resourcesTemp = {
		"KEY_CLRMAP_FG_COLORCHOOSER","V\u00fdb\u011br vlastn\u00ed barvy pop\u0159ed\u00ed",
		"KEY_CLRMAP_PREVIEW","N\u00e1hled",
		"KEY_CLRMAP_ERROR","Chyba",
		"KEY_CLR_RETURN","N\u00e1vrat",
		"KEY_CLRMAP_5250_SI","Indik\u00e1tory stavu",
		"KEY_CLRMAP_FG_COLORCHOOSER_DESC","Vyvol\u00e1 dialogov\u00e9 okno pro v\u00fdb\u011br vlastn\u00ed barvy pop\u0159ed\u00ed. ",
		"KEY_CLRMAP_BG_COLORCHOOSER_DESC","Vyvol\u00e1 dialogov\u00e9 okno pro v\u00fdb\u011br vlastn\u00ed barvy pozad\u00ed.",
		"KEY_CLRMAP_VT_CA_xUBx","Podtr\u017een\u00ed, Blik\u00e1n\u00ed",
		"KEY_ACTFIELD_N_DESC","Zak\u00e1zat zv\u00fdrazn\u011bn\u00ed aktivn\u00edho pole",
		"KEY_CLRMAP_VT_CA_BUxR","Tu\u010dn\u00e9, Podtr\u017een\u00ed, Reverzn\u00ed",
		"KEY_CLR_ACCEPT","P\u0159ijmout",
		"KEY_CLRMAP_3270_RD","\u010cerven\u00e1",
		"KEY_CLRMAP_RED","\u010cerven\u00e1",
		"KEY_CLRMAP_VT_EI","Indik\u00e1tory chyby",
		"KEY_CLR_REMAP_DEF_DLG_CANCEL","Storno",
		"KEY_CLRMAP_CROSSHAIR_RULER_COLOR","Barva prav\u00edtka nitkov\u00e9ho k\u0159\u00ed\u017ee",
		"KEY_CLRMAP_VT_CA_xxBR","Blik\u00e1n\u00ed, Reverzn\u00ed",
		"KEY_CLRMAP_5250_FC","Barva pole",
		"KEY_CLRMAP_3270_EI","Indik\u00e1tory chyby",
		"KEY_CLRMAP_3270_WT","B\u00edl\u00e1",
		"KEY_CLRMAP_5250_RD","\u010cerven\u00e1",
		"KEY_CLRMAP_3270_EA","Roz\u0161\u00ed\u0159en\u00e9 atributy",
		"KEY_CLRMAP_VT_CA_xUBR","Podtr\u017een\u00ed, Blik\u00e1n\u00ed, Reverzn\u00ed",
		"KEY_CLRMAP_3270_DT","Tmav\u011b tyrkysov\u00e1",
		"KEY_CLRMAP_VT_CA_xUxx","Podtr\u017een\u00ed",
		"KEY_CLRMAP_5250_EI","Indik\u00e1tory chyby",
		"KEY_CLR_REMAP_DEF_DLG_TLE","Varov\u00e1n\u00ed",
		"KEY_CLRMAP_5250_WT","B\u00edl\u00e1",
		"KEY_BG_DESC","Vyberte barvu pozad\u00ed",
		"KEY_CLRMAP_3270_DI","P\u0159edvolba zv\u00fdrazn\u011bn\u00ed",
		"KEY_CLRMAP_3270_DG","Tmav\u011b zelen\u00e1",
		"KEY_CLRMAP_3270_DF","P\u0159edvolba",
		"KEY_CLRMAP_3270_PP","Purpurov\u00e1",
		"KEY_CLRMAP_ACTFIELD_HILITE","Zv\u00fdraznit aktivn\u00ed pole:",
		"KEY_CLRMAP_3270_DB","Tmav\u011b modr\u00e1",
		"KEY_CLRMAP_PREV_DESC","Uk\u00e1zka nastaven\u00ed barev",
		"KEY_CLRMAP_3270_PK","R\u016f\u017eov\u00e1",
		"KEY_CLRMAP_VT_CA_xxxR","Reverzn\u00ed",
		"KEY_CLR_REMAP_DEF_DLG_OK","OK",
		"KEY_CLRMAP_3270_IU","Zv\u00fdrazn\u011bn\u00ed, nechr\u00e1n\u011bn\u00e9",
		"KEY_CLRMAP_VT_II","Informa\u010dn\u00ed indik\u00e1tory",
		"KEY_CLRMAP_ACTFIELD_HDG","Aktivn\u00ed pole je pole, ve kter\u00e9m je um\u00edst\u011bn kurzor.",
		"KEY_CLRMAP_VT_CA_xUxR","Podtr\u017een\u00ed, Reverzn\u00ed",
		"KEY_CLRMAP_3270_IP","Zv\u00fdrazn\u011bn\u00ed, chr\u00e1n\u011bn\u00e9",
		"KEY_CLRMAP_5250_PK","R\u016f\u017eov\u00e1",
		"KEY_CLRMAP_3270_OR","Oran\u017eov\u00e1",
		"KEY_CLRMAP_3270_II","Informa\u010dn\u00ed indik\u00e1tory",
		"KEY_CLRMAP_VT_OC","Barva oblasti OIA",
		"KEY_CLRMAP_VT_OB","Podklad oblasti OIA",
		"KEY_CLRMAP_VT_CA_BxBx","Tu\u010dn\u00e9, Blik\u00e1n\u00ed",
		"KEY_CLR_REMAP_DEF_DLG_MSG2","Klepnut\u00edm na tla\u010d\u00edtko OK akci potvr\u010fte.",
		"KEY_CLR_REMAP_DEF_DLG_MSG1","T\u00edmto se obnov\u00ed ve\u0161ker\u00e9 mapov\u00e1n\u00ed barev na v\u00fdchoz\u00ed.",
		"KEY_FG_DESC","Vyberte barvu pop\u0159ed\u00ed",

		"KEY_CLRMAP_ACTFIELD_ATTR","Aktivn\u00ed pole",
		"KEY_CLRMAP_VT_BO","Tu\u010dn\u00e9",
		"KEY_CLRMAP_VT_BN","Norm\u00e1ln\u00ed",
		"KEY_CLRMAP_3270_OC","Barva oblasti OIA",
		"KEY_CLRMAP_3270_OB","Podklad oblasti OIA",
		"KEY_CLRMAP_3270_BR","Hn\u011bd\u00e1",
		"KEY_CLRMAP_VT_HIS_BO","Historie - tu\u010dn\u00e9",
		"KEY_CLRMAP_FG_COLOR","Barva pop\u0159ed\u00ed",
		"KEY_CLRMAP_VT_HIS_BN","Historie - norm\u00e1ln\u00ed",
		"KEY_CLRMAP_VT_BC","Z\u00e1kladn\u00ed barva",
		"KEY_CLRMAP_VT_CA_BUBx","Tu\u010dn\u00e9, Podtr\u017een\u00ed, Blik\u00e1n\u00ed",
		"KEY_CLRMAP_5250_II","Informa\u010dn\u00ed indik\u00e1tory",
		"KEY_CLRMAP_3270_BL","Modr\u00e1",
		"KEY_CLRMAP_3270_BK","\u010cern\u00e1",
		"KEY_CLRMAP_3270_NU","Norm\u00e1ln\u00ed, nechr\u00e1n\u011bn\u00e9",
		"KEY_CLRMAP_OTHER_CAT","Jin\u00e9",
		"KEY_CLRMAP_VT_HA","Barva historie",
		"KEY_CLRMAP_3270_NP","Norm\u00e1ln\u00ed, chr\u00e1n\u011bn\u00e9",
		"KEY_CLRMAP_GREEN","Zelen\u00e1",
		"KEY_CLRMAP_VT_AY","\u017dlut\u00e1",
		"KEY_CLRMAP_VT_AW","B\u00edl\u00e1",
		"KEY_CLRMAP_CUSTCOLOR","Vlastn\u00ed barva",
		"KEY_CLRMAP_3270_TQ","Tyrkysov\u00e1",
		"KEY_CLRMAP_5250_OC","Barva oblasti OIA",
		"KEY_CLRMAP_3270_BA","Z\u00e1kladn\u00ed atributy",
		"KEY_CLRMAP_5250_OB","Podklad oblasti OIA",
		"KEY_YES","Ano",
		"KEY_CLRMAP_VT_AT","Tyrkysov\u00e1",
		"KEY_CLRMAP_VT_AR","\u010cerven\u00e1",
		"KEY_CLRMAP_VT_AP","R\u016f\u017eov\u00e1",
		"KEY_CLRMAP_BG_COLOR","Barva pozad\u00ed",
		"KEY_CLRMAP_SAMPLE","Uk\u00e1zka",
		"KEY_CLRMAP_VT_CA_BxBR","Tu\u010dn\u00e9, Blik\u00e1n\u00ed, Reverzn\u00ed",
		"KEY_CLRMAP_TREE_TITLE","Kategorie",
		"KEY_CLRMAP_5250_BL","Modr\u00e1",
		"KEY_CLRMAP_BLUE","Modr\u00e1",
		"KEY_CLRMAP_VT_AI","Indik\u00e1tory upozorn\u011bn\u00ed",
		"KEY_CLRMAP_3270_GY","\u0160ed\u00e1",
		"KEY_CLRMAP_VT_CA_Bxxx","Tu\u010dn\u00e9",
		"KEY_CLRMAP_VT_AG","Zelen\u00e1",
		"KEY_ACTFIELD_Y_DESC","Povolit zv\u00fdrazn\u011bn\u00ed aktivn\u00edho pole",
		"KEY_CLRMAP_VT_AB","Modr\u00e1",
		"KEY_CLRMAP_VT_AA","Atributy ANSI",
		"KEY_CLRMAP_5250_TQ","Tyrkysov\u00e1",
		"KEY_CLR_CFLT4","Varov\u00e1n\u00ed - konflikt barev",
		"KEY_CLRMAP_3270_GN","Zelen\u00e1",
		"KEY_CLRMAP_3270_AI","Indik\u00e1tory upozorn\u011bn\u00ed",
		"KEY_CLR_CFLT3","Klepnut\u00edm na tla\u010d\u00edtko P\u0159ijmout budete pokra\u010dovat bez ohledu na konflikty nebo se klepnut\u00edm na tla\u010d\u00edtko N\u00e1vrat vr\u00e1t\u00edte do okna P\u0159emapov\u00e1n\u00ed barev.",
		"KEY_CLR_CFLT2",".   %1, %2",
		"KEY_CLRMAP_VT_CA_BUBR","Tu\u010dn\u00e9, Podtr\u017een\u00ed, Blik\u00e1n\u00ed, Reverzn\u00ed",
		"KEY_CLR_CFLT1","N\u00e1sleduj\u00edc\u00ed barvy pop\u0159ed\u00ed odpov\u00eddaj\u00ed pozad\u00ed obrazovky a mohou br\u00e1nit z\u0159eteln\u00e9mu zobrazen\u00ed n\u011bkter\u00fdch dat na obrazovce:",
		"KEY_CLRMAP_SCREEN_BG","Pozad\u00ed obrazovky",
		"KEY_CLRMAP_VT_SI","Indik\u00e1tory stavu",
		"KEY_CLRMAP_3270_YW","\u017dlut\u00e1",
		"KEY_CLRMAP_VT_CA_BUxx","Tu\u010dn\u00e9, Podtr\u017een\u00ed",
		"KEY_CLRMAP_3270_GA","Grafick\u00e9 atributy",
		"KEY_CLRMAP_3270_SI","Indik\u00e1tory stavu",
		"KEY_CLRMAP_3270_MD","Okrov\u00e1",
		"KEY_NO","Ne",
		"KEY_CLRMAP_BLACK","P\u0159edvolba (\u010cern\u00e1)",
		"KEY_DIRECTIONS2","NEBO vyberte po\u017eadovanou polo\u017eku z n\u00e1sleduj\u00edc\u00edho seznamu:",
		"KEY_CLRMAP_5250_GN","Zelen\u00e1",
		"KEY_CLRMAP_5250_AI","Indik\u00e1tory upozorn\u011bn\u00ed",
		"KEY_DIRECTIONS1","Klepn\u011bte na obrazovce na oblast, kterou chcete zm\u011bnit",
		"KEY_CLRMAP_VT_CA_xxBx","Blik\u00e1n\u00ed",
		"KEY_CLRMAP_BG_COLORCHOOSER","V\u00fdb\u011br vlastn\u00ed barvy pozad\u00ed",
		"KEY_CLRMAP_INPUTFORMAT","Chyba form\u00e1tov\u00e1n\u00ed vstupu. Je o\u010dek\u00e1v\u00e1no cel\u00e9 \u010d\u00edslo v rozmez\u00ed 0 a\u017e 255.",
		"KEY_CLRMAP_5250_YW","\u017dlut\u00e1",
		"KEY_CLRMAP_VT_CA_BxxR","Tu\u010dn\u00e9, Reverzn\u00ed"
	};
	
	static {
		// Counts rows, not array elements; it advances once per key/value pair copied.
		int iRes = 0;
		// 244 elements divided by 2 gives 122 rows. With an odd count, the division would round
		// down and the final unpaired key would never reach the table.
		int maxRes = resourcesTemp.length / 2;
		resources = new Object[maxRes][];
		// Runs exactly maxRes times, so iValue peaks at 2*maxRes-1, the last valid index of
		// resourcesTemp, and never reads past its end.
		while (iRes < maxRes) {
       		// For the last row, iRes 121, iKey is 242 and iValue is 243: the final key and value
       		// of the flat array.
       		int iKey = iRes * 2;			// index of key
    		int iValue = iKey + 1;			// index of value
       		// Each row is a fresh two-element array, so rows share no storage with each other.
       		resources[iRes] = new Object[2];
    		// Copies references only; the table and the flat array point at the same String
    		// objects.
    		resources[iRes][0] = resourcesTemp[iKey];
    		resources[iRes][1] = resourcesTemp[iValue];
			iRes++;
		}
	}
}
