/*
 * Provides the nl locale's labels and error text for the KEY_BLKMAP_ keys, including the message
 * that input must be an integer from 0 to 255. A static block pairs up the flat array once, and
 * getContents passes the resulting table to ListResourceBundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle lookup finds this class through its _nl suffix.
 */
public class blkmp_nl extends ListResourceBundle {
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Keys and values alternate, and keeping each key directly before its text lets the pairing
     * loop below work by index alone.
     */
    private static final Object[] resourcesTemp = {
  /*LV*/    "KEY_BLKMAP_INPUTFORMAT"          , "Fout in invoer. Geef een geheel getal tussen 0 en 255 op.",
  /*LV*/    "KEY_BLKMAP_CURSOR_OPTS"          , "Cursoropties",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK_CURSOR"   , "Knipperende cursor toestaan",
  /*LV*/    "KEY_BLKMAP_ALLOW_HOST_COLOR"     , "Hostkleur",
  /*LV*/    "KEY_BLKMAP_CHOOSE_COLOR"         , "Kleur instellen voor toegewezen kleur",
  /*LV*/    "KEY_BLKMAP_GREEN"                , "Groen",
  /*LV*/    "KEY_BLKMAP_SAMPLE"               , "Voorbeeld",
  /*LV*/    "KEY_BLKMAP_ALLOW_MAPPED_COLOR"   , "Toegewezen kleur",
  /*LV*/    "KEY_BLKMAP_BG_COLOR"             , "Achtergrondkleur",
  /*LV*/    "KEY_BLKMAP_TEXT_OPTS"            , "Knipperende tekst afbeelden met:",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK"          , "Knipperende tekst",
  /*LV*/    "KEY_BLKMAP_FG_COLOR"             , "Voorgrondkleur",
  /*LV*/    "KEY_BLKMAP_RED"                  , "Rood",
  /*LV*/    "KEY_BLKMAP_ERROR"                , "Fout",
  /*LV*/    "KEY_BLKMAP_BLUE"                 , "Blauw",
    };

    /**
     * Stays null until the static block runs during class initialization, which finishes before
     * any instance can call getContents.
     */
    private static Object[][] resources;

    static {
        // This is the number of rows: 15 for the 30 entries above.
        int numPairs  = resourcesTemp.length/2;

        resources = new Object[numPairs][];

        // Each row is a new two-element array. For i = 0 the row takes indices 0 and 1, the
        // KEY_BLKMAP_INPUTFORMAT pair.
        for( int i=0; i<numPairs; i++ ) {
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[i*2+1];
        }
    }
}
