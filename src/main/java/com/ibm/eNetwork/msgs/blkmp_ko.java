/*
 * Holds the ko locale's strings for the KEY_BLKMAP_ keys as a ListResourceBundle. Static
 * initialization turns a flat, alternating key/value array into one row per pair, and getContents
 * returns that table to ListResourceBundle, which indexes it on the first lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Loaded by name through ResourceBundle lookup using the _ko suffix, so the class name and package
 * must stay as they are.
 */
public class blkmp_ko extends ListResourceBundle {
    /**
     * Hands back the single table built at class load rather than building a new one on each call.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Read two at a time: the even index is the key and the odd index is its text. A null key or
     * text would make ListResourceBundle throw NullPointerException when it indexes the table.
     */
    private static final Object[] resourcesTemp = {
  /*LV*/    "KEY_BLKMAP_INPUTFORMAT"          , "\uc785\ub825 \ud615\uc2dd \uc624\ub958. 0 - 255\uc758 \uc815\uc218\uc5ec\uc57c \ud569\ub2c8\ub2e4.",
  /*LV*/    "KEY_BLKMAP_CURSOR_OPTS"          , "\ucee4\uc11c \uc635\uc158",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK_CURSOR"   , "\ucee4\uc11c \uae5c\ubc15\uc784 \ud5c8\uc6a9",
  /*LV*/    "KEY_BLKMAP_ALLOW_HOST_COLOR"     , "\ud638\uc2a4\ud2b8 \uc0c9\uc0c1",
  /*LV*/    "KEY_BLKMAP_CHOOSE_COLOR"         , "\ub9f5\ud551\ub41c \uc0c9\uc0c1\uc5d0 \uc9c0\uc815\ud560 \uc0c9\uc0c1 \uc124\uc815",
  /*LV*/    "KEY_BLKMAP_GREEN"                , "\ub179\uc0c9",
  /*LV*/    "KEY_BLKMAP_SAMPLE"               , "\uc0d8\ud50c",
  /*LV*/    "KEY_BLKMAP_ALLOW_MAPPED_COLOR"   , "\ub9f5\ud551\ub41c \uc0c9\uc0c1",
  /*LV*/    "KEY_BLKMAP_BG_COLOR"             , "\ubc30\uacbd\uc0c9",
  /*LV*/    "KEY_BLKMAP_TEXT_OPTS"            , "\uae5c\ubc15\uc784 \ud14d\uc2a4\ud2b8 \ud45c\uc2dc:",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK"          , "\ud14d\uc2a4\ud2b8 \uae5c\ubc15\uc784",
  /*LV*/    "KEY_BLKMAP_FG_COLOR"             , "\uae00\uc790\uc0c9",
  /*LV*/    "KEY_BLKMAP_RED"                  , "\ube68\uac04\uc0c9",
  /*LV*/    "KEY_BLKMAP_ERROR"                , "\uc624\ub958",
  /*LV*/    "KEY_BLKMAP_BLUE"                 , "\ud30c\ub780\uc0c9",
    };

    /**
     * Written only by the static block, which makes that block its sole writer.
     */
    private static Object[][] resources;

    static {
        // With 30 entries this yields 15 rows, and a stray extra entry would be left out without
        // any error.
        int numPairs  = resourcesTemp.length/2;

        resources = new Object[numPairs][];

        // For i = 14 the row gets indices 28 and 29, the last pair, KEY_BLKMAP_BLUE.
        for( int i=0; i<numPairs; i++ ) {
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[i*2+1];
        }
    }
}
