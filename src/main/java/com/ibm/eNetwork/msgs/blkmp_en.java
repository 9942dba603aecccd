/*
 * Supplies the English texts of the blink remap dialog through ListResourceBundle. A static
 * initializer folds the flat key-text array once into the two-column table that getContents
 * returns, so every instance uses the same table.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * English bundle for the blink remap dialog, matched by the "_en" suffix; its keys match the other
 * locales.
 */
public class blkmp_en extends ListResourceBundle {
    /**
     * Returns the table built in the static initializer itself, not a copy.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Alternating key and text; a missing text shifts every later key onto the wrong value.
     */
    private static final Object[] resourcesTemp = {
            "KEY_BLKMAP_INPUTFORMAT"          , "Input error. Enter a whole number from 0 to 255.",
            "KEY_BLKMAP_CURSOR_OPTS"          , "Cursor Options",
            "KEY_BLKMAP_ALLOW_BLINK_CURSOR"   , "Allow blinking cursor",
            "KEY_BLKMAP_ALLOW_HOST_COLOR"     , "Host color",
            "KEY_BLKMAP_CHOOSE_COLOR"         , "Set the color for the mapped color",
            "KEY_BLKMAP_GREEN"                , "Green",
            "KEY_BLKMAP_SAMPLE"               , "Sample",
            "KEY_BLKMAP_ALLOW_MAPPED_COLOR"   , "Mapped color",
            "KEY_BLKMAP_BG_COLOR"             , "Background Color",
            "KEY_BLKMAP_TEXT_OPTS"            , "Show blinking text as:",
            "KEY_BLKMAP_ALLOW_BLINK"          , "Blinking text",
            "KEY_BLKMAP_FG_COLOR"             , "Foreground Color",
            "KEY_BLKMAP_RED"                  , "Red",
            "KEY_BLKMAP_ERROR"                , "Error",
            "KEY_BLKMAP_BLUE"                 , "Blue",
    };

    /**
     * Filled by the static block below, which completes during class initialization and so before
     * any getContents call.
     */
    private static Object[][] resources;

    static {
        // Integer division drops a trailing unpaired entry. The list holds 15 pairs, so numPairs
        // is 15 and rows 0 to 14 are filled from indices 0 through 29.
        int numPairs  = resourcesTemp.length/2;

        resources = new Object[numPairs][];

        for( int i=0; i<numPairs; i++ ) {
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[i*2+1];
        }
    }
}
