/*
 * Supplies a fixed table of message strings through the ListResourceBundle contract. The strings
 * are written as one flat key, value, key, value array, and a static initializer folds it once, at
 * class initialization, into the two-column array that getContents returns. Lookups by key then go
 * through the inherited ResourceBundle methods, which read getContents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class blkmp_tr extends ListResourceBundle {
	
	@Override
	public Object[][] getContents() {
		return resources;
	}
	
	private static Object[][] resources;
	private static final Object[] resourcesTemp = {
		"KEY_BLKMAP_INPUTFORMAT", "Giri\u015f bi\u00e7imi hatas\u0131. 0 ile 255 aras\u0131 bir tamsay\u0131 bekleniyor.",
		"KEY_BLKMAP_CURSOR_OPTS", "\u0130mle\u00e7 seçenekleri",
		"KEY_BLKMAP_ALLOW_BLINK_CURSOR", "Yan\u0131p sönen imlece izin ver",
		"KEY_BLKMAP_ALLOW_HOST_COLOR", "Anasistem Rengi",
		"KEY_BLKMAP_CHOOSE_COLOR", "E\u015flenen renge atamak istedi\u011finiz rengi belirleyin",
		"KEY_BLKMAP_GREEN", "Ye\u015fil",
		"KEY_BLKMAP_SAMPLE", "Örnek",
		"KEY_BLKMAP_ALLOW_MAPPED_COLOR", "E\u015flenen Renk",
		"KEY_BLKMAP_BG_COLOR", "Artalan rengi",
		"KEY_BLKMAP_TEXT_OPTS", "Yan\u0131p sönen metni \u015föyle göster:",
		"KEY_BLKMAP_ALLOW_BLINK", "Yan\u0131p Sönen Metin",
		"KEY_BLKMAP_FG_COLOR", "Önalan rengi",
		"KEY_BLKMAP_RED", "K\u0131rm\u0131z\u0131",
		"KEY_BLKMAP_ERROR", "Hata",
		"KEY_BLKMAP_BLUE", "Mavi",

	};
	
	static {
		int iRes = 0;
		// Integer division pairs the elements two at a time, so the 30 elements here give 15 rows.
		// With an odd length, the last unpaired key would be silently dropped.
		int maxRes = resourcesTemp.length / 2;
		resources = new Object[maxRes][];
		while (iRes < maxRes) {
       		int iKey = iRes * 2;			// index of key
    		int iValue = iKey + 1;			// index of value
       		resources[iRes] = new Object[2];
    		resources[iRes][0] = resourcesTemp[iKey];
    		resources[iRes][1] = resourcesTemp[iValue];
			iRes++;
		}
	}
}
