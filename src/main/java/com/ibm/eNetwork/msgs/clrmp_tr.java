/*
 * Provides Turkish strings for the colour-mapping dialogs as a ListResourceBundle subclass.
 * ResourceBundle.getBundle finds it through its _tr name suffix, and keys it does not define fall
 * back to the parent bundle in the usual chain. When the class loads, its static block regroups
 * the flat alternating key/value array into rows of two. getContents exposes those rows, and
 * ListResourceBundle copies them into a lookup map the first time any key is requested.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The text for each key has to follow it directly in resourcesTemp. If one entry is added or
 * removed alone, every later key gets paired with the wrong text.
 */
public class clrmp_tr extends ListResourceBundle {
    /**
     * Hands out the one static table directly. Callers receive the same array object on every
     * call, so it must be treated as read-only.
     */
    public Object[][] getContents() {
	return resources;
    }

    private static final Object[] resourcesTemp = {
	    "KEY_CLRMAP_FG_COLORCHOOSER",
	    "\u00D6nalan i\u00E7in \u00D6zel Renk Se\u00E7imi",
	    "KEY_CLRMAP_PREVIEW", "\u00D6nizleme",
	    "KEY_CLRMAP_ERROR", "Hata",
	    "KEY_CLR_RETURN", "D\u00F6n",
	    "KEY_CLRMAP_5250_SI", "Durum G\u00F6stergeleri",
	    "KEY_CLRMAP_FG_COLORCHOOSER_DESC",
	    "\u00D6zel bir \u00F6nalan rengi se\u00E7ilebilecek "
		    + "renk se\u00E7me ileti\u015Fim kutusunu ba\u015Flat\u0131r ",
	    "KEY_CLRMAP_BG_COLORCHOOSER_DESC",
	    "\u00D6zel bir artalan rengi se\u00E7ilebilecek "
		    + "renk se\u00E7me ileti\u015Fim kutusunu ba\u015Flat\u0131r",
	    "KEY_CLRMAP_VT_CA_xUBx",
	    "Alt\u0131 \u00C7izili, Yan\u0131p S\u00F6nen",
	    "KEY_ACTFIELD_N_DESC",
	    "Etkin alan vurgulamas\u0131n\u0131 ge\u00E7ersiz k\u0131l",
	    "KEY_CLRMAP_VT_CA_BUxR",
	    "Koyu, Alt\u0131 \u00C7izili, Ters",
	    "KEY_CLR_ACCEPT", "Kabul",
	    "KEY_CLRMAP_3270_RD", "K\u0131rm\u0131z\u0131",
	    "KEY_CLRMAP_RED", "K\u0131rm\u0131z\u0131",
	    "KEY_CLRMAP_VT_EI", "Hata G\u00F6stergeleri",
	    "KEY_CLR_REMAP_DEF_DLG_CANCEL", "\u0130ptal",
	    "KEY_CLRMAP_CROSSHAIR_RULER_COLOR",
	    "Art\u0131 Bi\u00E7imli Cetvel Rengi",
	    "KEY_CLRMAP_VT_CA_xxBR",
	    "Yan\u0131p S\u00F6nen, Ters",
	    "KEY_CLRMAP_5250_FC", "Alan Rengi",
	    "KEY_CLRMAP_3270_EI", "Hata G\u00F6stergeleri",
	    "KEY_CLRMAP_3270_WT", "Beyaz",
	    "KEY_CLRMAP_5250_RD", "K\u0131rm\u0131z\u0131",
	    "KEY_CLRMAP_3270_EA", "Ek \u00D6znitelikler",
	    "KEY_CLRMAP_VT_CA_xUBR",
	    "Alt\u0131 \u00C7izili, Yan\u0131p S\u00F6nen, Ters",
	    "KEY_CLRMAP_3270_DT", "Koyu t\u00FCrkuvaz",
	    "KEY_CLRMAP_VT_CA_xUxx", "Alt\u0131 \u00C7izili",
	    "KEY_CLRMAP_5250_EI", "Hata G\u00F6stergeleri",
	    "KEY_CLR_REMAP_DEF_DLG_TLE", "Uyar\u0131",
	    "KEY_CLRMAP_5250_WT", "Beyaz", "KEY_BG_DESC",
	    "Artalan rengini se\u00E7in",
	    "KEY_CLRMAP_3270_DI",
	    "Varsay\u0131lan-Yo\u011Fun",
	    "KEY_CLRMAP_3270_DG", "Koyu ye\u015Fil",
	    "KEY_CLRMAP_3270_DF", "Varsay\u0131lan",
	    "KEY_CLRMAP_3270_PP", "Mor",
	    "KEY_CLRMAP_ACTFIELD_HILITE",
	    "Etkin alan\u0131 vurgula:",
	    "KEY_CLRMAP_3270_DB", "Koyu mavi",
	    "KEY_CLRMAP_PREV_DESC",
	    "Renk ayarlar\u0131 \u00F6nizlemesi",
	    "KEY_CLRMAP_3270_PK", "Pembe",
	    "KEY_CLRMAP_VT_CA_xxxR", "Ters",
	    "KEY_CLR_REMAP_DEF_DLG_OK", "Tamam",
	    "KEY_CLRMAP_3270_IU", "Yo\u011Fun, Korunmayan",
	    "KEY_CLRMAP_VT_II", "Bilgi G\u00F6stergeleri",
	    "KEY_CLRMAP_ACTFIELD_HDG",
	    "Etkin alan, imlecin bulundu\u011Fu "
		    + "aland\u0131r.",
	    "KEY_CLRMAP_VT_CA_xUxR",
	    "Alt\u0131 \u00C7izili, Ters",
	    "KEY_CLRMAP_3270_IP",
	    "Yo\u011Fun, Korunan",
	    "KEY_CLRMAP_5250_PK", "Pembe",
	    "KEY_CLRMAP_3270_OR", "Turuncu",
	    "KEY_CLRMAP_3270_II", "Bilgi G\u00F6stergeleri",
	    "KEY_CLRMAP_VT_OC", "BLG Rengi",
	    "KEY_CLRMAP_VT_OB", "BLG Artalan\u0131",
	    "KEY_CLRMAP_VT_CA_BxBx",
	    "Koyu, Yan\u0131p S\u00F6nen",
	    "KEY_CLR_REMAP_DEF_DLG_MSG2",
	    "Kabul etmek i\u00E7in Tamam d\u00FC\u011Fmesini t\u0131klat\u0131n.",
	    "KEY_CLR_REMAP_DEF_DLG_MSG1",
	    "T\u00FCm renk e\u015Flemleriniz varsay\u0131lan de\u011Ferlere geri \u00E7evrilir.",
	    "KEY_FG_DESC",
	    "\u00D6nalan rengini se\u00E7in",
	    "KEY_CLRMAP_ACTFIELD_ATTR",
	    "Etkin Alan", "KEY_CLRMAP_VT_BO", "Koyu",
	    "KEY_CLRMAP_VT_BN", "Ola\u011Fan",
	    "KEY_CLRMAP_3270_OC", "BLG Rengi",
	    "KEY_CLRMAP_3270_OB", "BLG Artalan\u0131",
	    "KEY_CLRMAP_3270_BR", "Kahverengi",
	    "KEY_CLRMAP_VT_HIS_BO", "Ge\u00E7mi\u015F-Koyu",
	    "KEY_CLRMAP_FG_COLOR", "\u00D6nalan rengi",
	    "KEY_CLRMAP_VT_HIS_BN", "Ge\u00E7mi\u015F-Ola\u011Fan",
	    "KEY_CLRMAP_VT_BC", "Temel Renk",
	    "KEY_CLRMAP_VT_CA_BUBx",
	    "Koyu, Alt\u0131 \u00C7izili, Yan\u0131p S\u00F6nen",
	    "KEY_CLRMAP_5250_II", "Bilgi G\u00F6stergeleri",
	    "KEY_CLRMAP_3270_BL", "Mavi",
	    "KEY_CLRMAP_3270_BK", "Siyah",
	    "KEY_CLRMAP_3270_NU", "Ola\u011Fan, Korunmayan",
	    "KEY_CLRMAP_OTHER_CAT", "Di\u011Fer",
	    "KEY_CLRMAP_VT_HA",
	    "Ge\u00E7mi\u015F Rengi",
	    "KEY_CLRMAP_3270_NP", "Ola\u011Fan, Korunan",
	    "KEY_CLRMAP_GREEN", "Ye\u015Fil",
	    "KEY_CLRMAP_VT_AY", "Sar\u0131",
	    "KEY_CLRMAP_VT_AW", "Beyaz",
	    "KEY_CLRMAP_CUSTCOLOR", "\u00D6zel Renk",
	    "KEY_CLRMAP_3270_TQ", "T\u00FCrkuvaz",
	    "KEY_CLRMAP_5250_OC", "BLG Rengi",
	    "KEY_CLRMAP_3270_BA", "Temel \u00D6znitelikler",
	    "KEY_CLRMAP_5250_OB", "BLG Artalan\u0131",
	    "KEY_YES", "Evet", "KEY_CLRMAP_VT_AT",
	    "T\u00FCrkuvaz", "KEY_CLRMAP_VT_AR", "K\u0131rm\u0131z\u0131",
	    "KEY_CLRMAP_VT_AP", "Pembe",
	    "KEY_CLRMAP_BG_COLOR", "Artalan rengi",
	    "KEY_CLRMAP_SAMPLE", "\u00D6rnek",
	    "KEY_CLRMAP_VT_CA_BxBR",
	    "Koyu, Yan\u0131p S\u00F6nen, Ters",
	    "KEY_CLRMAP_TREE_TITLE", "Kategoriler",
	    "KEY_CLRMAP_5250_BL", "Mavi", "KEY_CLRMAP_BLUE",
	    "Mavi",
	    "KEY_CLRMAP_VT_AI", "Dikkat G\u00F6stergeleri",
	    "KEY_CLRMAP_3270_GY", "Gri",
	    "KEY_CLRMAP_VT_CA_Bxxx", "Koyu",
	    "KEY_CLRMAP_VT_AG", "Ye\u015Fil",
	    "KEY_ACTFIELD_Y_DESC",
	    "Etkin alan vurgulamas\u0131n\u0131 etkinle\u015Ftir",
	    "KEY_CLRMAP_VT_AB", "Mavi",
	    "KEY_CLRMAP_VT_AA", "ANSI \u00D6znitelikleri",
	    "KEY_CLRMAP_5250_TQ", "T\u00FCrkuvaz",
	    "KEY_CLR_CFLT4",
	    "Uyar\u0131 - Renk \u00C7ak\u0131\u015Fmas\u0131",
	    "KEY_CLRMAP_3270_GN", "Ye\u015Fil",
	    "KEY_CLRMAP_3270_AI",
	    "Dikkat G\u00F6stergeleri",
	    "KEY_CLR_CFLT3",
	    "\u00C7ak\u0131\u015Fmalar\u0131 kabul ederek devam etmek i\u00E7in Kabul d\u00FC\u011Fmesini ya da Rengi Yeniden E\u015Fle penceresine d\u00F6nmek i\u00E7in D\u00F6n d\u00FC\u011Fmesini t\u0131klat\u0131n.",
	    "KEY_CLR_CFLT2", ".   %1, %2",
	    "KEY_CLRMAP_VT_CA_BUBR",
	    "Koyu, Alt\u0131 \u00C7izili, Yan\u0131p S\u00F6nen, Ters",
	    "KEY_CLR_CFLT1",
	    "A\u015Fa\u011F\u0131daki \u00F6nalan renkleri ekran artalan\u0131yla "
		    + "e\u015Fle\u015Fiyor; ekrandaki baz\u0131 verileri g\u00F6remeyebilirsiniz:",
	    "KEY_CLRMAP_SCREEN_BG",
	    "Ekran Artalan\u0131",
	    "KEY_CLRMAP_VT_SI", "Durum G\u00F6stergeleri",
	    "KEY_CLRMAP_3270_YW", "Sar\u0131",
	    "KEY_CLRMAP_VT_CA_BUxx",
	    "Koyu, Alt\u0131 \u00C7izili",
	    "KEY_CLRMAP_3270_GA", "Grafik \u00D6znitelikleri",
	    "KEY_CLRMAP_3270_SI", "Durum G\u00F6stergeleri",
	    "KEY_CLRMAP_3270_MD", "Hardal rengi",
	    "KEY_NO", "Hay\u0131r",
	    "KEY_CLRMAP_BLACK", "Varsay\u0131lan (Siyah)",
	    "KEY_DIRECTIONS2",
	    "YA DA a\u015Fa\u011F\u0131daki listeden se\u00E7im yap\u0131n:",
	    "KEY_CLRMAP_5250_GN", "Ye\u015Fil",
	    "KEY_CLRMAP_5250_AI", "Dikkat G\u00F6stergeleri",
	    "KEY_DIRECTIONS1",
	    "Ekran\u0131n\u0131zda, de\u011Fi\u015Ftirmek istedi\u011Finiz alan\u0131 t\u0131klat\u0131n",
	    "KEY_CLRMAP_VT_CA_xxBx", "Yan\u0131p S\u00F6nen",
	    "KEY_CLRMAP_BG_COLORCHOOSER",
	    "Artalan i\u00E7in \u00D6zel Renk Se\u00E7imi",
	    "KEY_CLRMAP_INPUTFORMAT",
	    "Giri\u015F bi\u00E7imi hatas\u0131. 0 ile 255 aras\u0131 bir tamsay\u0131 bekleniyor.",
	    "KEY_CLRMAP_5250_YW", "Sar\u0131",
	    "KEY_CLRMAP_VT_CA_BxxR", "Koyu, Ters" };

    /**
     * This field is filled only by the static block. Before that block finishes it is null, and
     * afterwards each row is a {key, text} pair.
     */
    private static Object[][] resources;
    // Pair up consecutive key/value entries of the flat array.
    static {
	// The count is halved with integer division. A key left at the end without its text is
	// therefore dropped instead of raising an exception.
	int n = resourcesTemp.length / 2;
	// Only the outer array is created here. Each inner row is filled in by the loop.
	resources = new Object[n][];
	Object[] objectArray;
	int i = 0;
	// i counts finished rows and j points at the next key, with j advancing two places per row.
	// For example, 4 entries give n = 2, and the rows come from indexes (0,1) and (2,3). The test
	// i < n then fails, so index j+1 stays within bounds.
	for (int j = 0; i < n; j += 2) {
	    // A new two-slot array is made for each row. If a single array were shared, every row
	    // would end up holding the final pair.
	    objectArray = new Object[2];
	    objectArray[0] = resourcesTemp[j];
	    objectArray[1] = resourcesTemp[j + 1];
	    // No entry may be null. ListResourceBundle rejects a null key or text with a
	    // NullPointerException when it first builds its lookup map.
	    resources[i] = objectArray;
	    i++;
	}
    }

}
