/*
 * Gives the sv locale's strings for the KEY_BLKMAP_ keys as a ListResourceBundle. The flat array
 * is regrouped into key/value rows when the class initializes, and getContents returns that table
 * for ResourceBundle to look keys up in.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Resolved by ResourceBundle.getBundle through the _sv suffix on the base name.
 */
public class blkmp_sv extends ListResourceBundle {
    /**
     * Yields the one shared array created by the static block.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Holds 30 elements, with the key always first and its text second, including the 0 to 255
     * integer input message.
     */
    private static final Object[] resourcesTemp = {
  /*LV*/    "KEY_BLKMAP_INPUTFORMAT"          , "Fel på indataformatet. Det måste vara ett heltal mellan 0 och 255.",
  /*LV*/    "KEY_BLKMAP_CURSOR_OPTS"          , "Marköralternativ",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK_CURSOR"   , "Blinkande markör",
  /*LV*/    "KEY_BLKMAP_ALLOW_HOST_COLOR"     , "Värdfärg",
  /*LV*/    "KEY_BLKMAP_CHOOSE_COLOR"         , "Ange den färg du vill tilldela till vald färg",
  /*LV*/    "KEY_BLKMAP_GREEN"                , "Grönt",
  /*LV*/    "KEY_BLKMAP_SAMPLE"               , "Exempel",
  /*LV*/    "KEY_BLKMAP_ALLOW_MAPPED_COLOR"   , "Ändra färg",
  /*LV*/    "KEY_BLKMAP_BG_COLOR"             , "Bakgrundsfärg",
  /*LV*/    "KEY_BLKMAP_TEXT_OPTS"            , "Visa blinkande text med:",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK"          , "Blinkande text",
  /*LV*/    "KEY_BLKMAP_FG_COLOR"             , "Förgrundsfärg",
  /*LV*/    "KEY_BLKMAP_RED"                  , "Rött",
  /*LV*/    "KEY_BLKMAP_ERROR"                , "Fel",
  /*LV*/    "KEY_BLKMAP_BLUE"                 , "Blått",
    };

    /**
     * Filled by the static block, which runs once before any instance exists.
     */
    private static Object[][] resources;

    static {
        // This yields 15 rows, and integer division would silently drop a lone trailing entry.
        int numPairs  = resourcesTemp.length/2;

        resources = new Object[numPairs][];

        // For i = 8, indices 16 and 17 form the KEY_BLKMAP_BG_COLOR row.
        for( int i=0; i<numPairs; i++ ) {
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[i*2+1];
        }
    }
}
