/*
 * Gives the no locale's texts for the KEY_BLKMAP_ cursor, color and blinking-text options as a
 * ListResourceBundle. The flat array is reshaped once at class load into key/value rows, and
 * getContents exposes those rows to ResourceBundle lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Chosen by ResourceBundle through the _no suffix on the shared base name.
 */
public class blkmp_no extends ListResourceBundle {
    /**
     * Returns the shared table as is, so every lookup sees the rows built in the static block.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Holds 15 key/text pairs in a row. Inserting a lone key or value would shift every later pair
     * onto the wrong partner.
     */
    private static final Object[] resourcesTemp = {
  /*LV*/    "KEY_BLKMAP_INPUTFORMAT"          , "Formatfeil i inndata. Et heltall mellom 0 og 255 ble forventet.",
  /*LV*/    "KEY_BLKMAP_CURSOR_OPTS"          , "Markøralternativer",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK_CURSOR"   , "Tillat blinkende markør",
  /*LV*/    "KEY_BLKMAP_ALLOW_HOST_COLOR"     , "Vertsmaskinfarge",
  /*LV*/    "KEY_BLKMAP_CHOOSE_COLOR"         , "Velg fargen du vil velge for definert farge",
  /*LV*/    "KEY_BLKMAP_GREEN"                , "Grønn",
  /*LV*/    "KEY_BLKMAP_SAMPLE"               , "Eksempel",
  /*LV*/    "KEY_BLKMAP_ALLOW_MAPPED_COLOR"   , "Definert farge",
  /*LV*/    "KEY_BLKMAP_BG_COLOR"             , "Bakgrunnsfarge",
  /*LV*/    "KEY_BLKMAP_TEXT_OPTS"            , "Farge på blinkende tekst:",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK"          , "Blinkende tekst",
  /*LV*/    "KEY_BLKMAP_FG_COLOR"             , "Forgrunnsfarge",
  /*LV*/    "KEY_BLKMAP_RED"                  , "Rød",
  /*LV*/    "KEY_BLKMAP_ERROR"                , "Feil",
  /*LV*/    "KEY_BLKMAP_BLUE"                 , "Blå",
    };

    /**
     * Receives one two-element row per pair from the static block below.
     */
    private static Object[][] resources;

    static {
        // Halving 30 entries gives 15 rows, and any odd trailing entry is discarded.
        int numPairs  = resourcesTemp.length/2;

        resources = new Object[numPairs][];

        // Row i copies positions 2i and 2i+1. For i = 7 that is 14 and 15, the
        // KEY_BLKMAP_ALLOW_MAPPED_COLOR pair.
        for( int i=0; i<numPairs; i++ ) {
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[i*2+1];
        }
    }
}
