/*
 * Holds the sl locale's texts for the KEY_BLKMAP_ keys, exposed through ListResourceBundle. The
 * static block turns the alternating list into two-element rows, and getContents returns those
 * rows, from which ListResourceBundle builds its key map on first use. The layout is the same as
 * in the other locale classes of this family.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle loads this class for the sl locale by its _sl suffix.
 */
public class blkmp_sl extends ListResourceBundle {
    /**
     * Passes back the single table made at class initialization, so every call sees the same rows.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Holds 15 key/text pairs. A null in either position would raise NullPointerException when
     * ListResourceBundle indexes the contents.
     */
    private static final Object[] resourcesTemp = {
  /* LV */    "KEY_BLKMAP_INPUTFORMAT"          , "Napaka vhodnega formata. Pričakovano je bilo celo število med 0 in 255.",
  /* LV */    "KEY_BLKMAP_CURSOR_OPTS"          , "Možnosti utripalke",
  /* LV */    "KEY_BLKMAP_ALLOW_BLINK_CURSOR"   , "Omogoči utripajočo kazalko",
  /* LV */    "KEY_BLKMAP_ALLOW_HOST_COLOR"     , "Barva gostitelja",
  /* LV */    "KEY_BLKMAP_CHOOSE_COLOR"         , "Nastavite barvo, ki jo želite dodeliti preslikani barvi",
  /* LV */    "KEY_BLKMAP_GREEN"                , "Zelena",
  /* LV */    "KEY_BLKMAP_SAMPLE"               , "Vzorec",
  /* LV */    "KEY_BLKMAP_ALLOW_MAPPED_COLOR"   , "Preslikana barva",
  /* LV */    "KEY_BLKMAP_BG_COLOR"             , "Barva ozadja",
  /* LV */    "KEY_BLKMAP_TEXT_OPTS"            , "Prikaži utripajoče besedilo z:",
  /* LV */    "KEY_BLKMAP_ALLOW_BLINK"          , "Utripajoče besedilo",
  /* LV */    "KEY_BLKMAP_FG_COLOR"             , "Barva ospredja",
  /* LV */    "KEY_BLKMAP_RED"                  , "Rdeča",
  /* LV */    "KEY_BLKMAP_ERROR"                , "Napaka",
  /* LV */    "KEY_BLKMAP_BLUE"                 , "Modra",
    };

    /**
     * Assigned solely within the static block below.
     */
    private static Object[][] resources;

    static {
        // Here 30 / 2 = 15, and integer division would ignore an unpaired last key.
        int numPairs  = resourcesTemp.length/2;

        resources = new Object[numPairs][];

        // For i = 1, elements 2 and 3 become the KEY_BLKMAP_CURSOR_OPTS row.
        for( int i=0; i<numPairs; i++ ) {
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[i*2+1];
        }
    }
}
