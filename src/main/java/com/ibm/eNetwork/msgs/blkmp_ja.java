/*
 * Supplies the ja locale's texts for the KEY_BLKMAP_ labels and messages as a ListResourceBundle.
 * A static initializer folds the flat key/value list into a two-column table, and getContents
 * hands that table to ListResourceBundle, which builds its key index from it. The table is built
 * once when the class loads and is shared by every instance.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its base name plus the _ja suffix, so renaming the
 * class or moving its package breaks lookup for that locale.
 */
public class blkmp_ja extends ListResourceBundle {
    /**
     * Returns the same prebuilt array on every call, and ListResourceBundle reads it when the
     * first key is looked up.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Keys sit at even indices and each text at the following odd index. The 30 entries give 15
     * pairs, and the keys are the same as in the other locale classes.
     */
    private static final Object[] resourcesTemp = {
  /*LV*/    "KEY_BLKMAP_INPUTFORMAT"          , "\u5165\u529b\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u30fb\u30a8\u30e9\u30fc\u3002 \u6574\u6570\u306f\u30010 \u304b\u3089 255 \u307e\u3067\u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002",
  /*LV*/    "KEY_BLKMAP_CURSOR_OPTS"          , "\u30ab\u30fc\u30bd\u30eb\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK_CURSOR"   , "\u660e\u6ec5\u30ab\u30fc\u30bd\u30eb\u304c\u53ef\u80fd",
  /*LV*/    "KEY_BLKMAP_ALLOW_HOST_COLOR"     , "\u30db\u30b9\u30c8\u30fb\u30ab\u30e9\u30fc",
  /*LV*/    "KEY_BLKMAP_CHOOSE_COLOR"         , "\u30de\u30c3\u30d7\u30fb\u30ab\u30e9\u30fc\u306b\u5272\u308a\u5f53\u3066\u305f\u3044\u30ab\u30e9\u30fc\u306e\u8a2d\u5b9a",
  /*LV*/    "KEY_BLKMAP_GREEN"                , "\u7dd1",
  /*LV*/    "KEY_BLKMAP_SAMPLE"               , "\u30b5\u30f3\u30d7\u30eb",
  /*LV*/    "KEY_BLKMAP_ALLOW_MAPPED_COLOR"   , "\u30de\u30c3\u30d7\u30fb\u30ab\u30e9\u30fc",
  /*LV*/    "KEY_BLKMAP_BG_COLOR"             , "\u80cc\u666f\u8272",
  /*LV*/    "KEY_BLKMAP_TEXT_OPTS"            , "\u660e\u6ec5\u30c6\u30ad\u30b9\u30c8\u306e\u8868\u793a:",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK"          , "\u660e\u6ec5\u30c6\u30ad\u30b9\u30c8",
  /*LV*/    "KEY_BLKMAP_FG_COLOR"             , "\u524d\u666f\u8272",
  /*LV*/    "KEY_BLKMAP_RED"                  , "\u8d64",
  /*LV*/    "KEY_BLKMAP_ERROR"                , "\u30a8\u30e9\u30fc",
  /*LV*/    "KEY_BLKMAP_BLUE"                 , "\u9752",
    };
    
    /**
     * Set by the static block below, which runs after resourcesTemp is assigned because static
     * initializers run in textual order.
     */
    private static Object[][] resources;

    static {
        // This is integer division, so an odd-length list would drop its last, unpaired key. Here
        // 30 / 2 = 15.
        int numPairs  = resourcesTemp.length/2;

        resources = new Object[numPairs][];

        // Row i takes entries 2i and 2i+1. For example, i = 2 reads indices 4 and 5, the
        // KEY_BLKMAP_ALLOW_BLINK_CURSOR pair.
        for( int i=0; i<numPairs; i++ ) {
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[i*2+1];
        }
    }
}
