/*
 * Serves the pl locale's strings for the KEY_BLKMAP_ keys through ListResourceBundle. A flat list
 * of alternating keys and texts is converted into a key/value table by the static block, and
 * getContents returns that table for ResourceBundle to index by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Picked up by ResourceBundle.getBundle from the base name with the _pl suffix.
 */
public class blkmp_pl extends ListResourceBundle {
    /**
     * Returns the one array built at class initialization, with no per-call work.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * An even index holds the key and the next odd index holds its text. With 30 elements this
     * makes 15 entries, including the 0 to 255 input-range message.
     */
    private static final Object[] resourcesTemp = {
  /*LV*/    "KEY_BLKMAP_INPUTFORMAT"          , "Błąd formatu wejściowego. Oczekiwano liczby całkowitej z zakresu od 0 do 255.",
  /*LV*/    "KEY_BLKMAP_CURSOR_OPTS"          , "Opcje kursora",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK_CURSOR"   , "Zezwól na miganie kursora",
  /*LV*/    "KEY_BLKMAP_ALLOW_HOST_COLOR"     , "Kolor hosta",
  /*LV*/    "KEY_BLKMAP_CHOOSE_COLOR"         , "Określa kolor, który ma być przypisany kolorowi odwzorowanemu",
  /*LV*/    "KEY_BLKMAP_GREEN"                , "Zielony",
  /*LV*/    "KEY_BLKMAP_SAMPLE"               , "Przykład",
  /*LV*/    "KEY_BLKMAP_ALLOW_MAPPED_COLOR"   , "Kolor odwzorowany",
  /*LV*/    "KEY_BLKMAP_BG_COLOR"             , "Kolor tła",
  /*LV*/    "KEY_BLKMAP_TEXT_OPTS"            , "Kolor migającego tekstu:",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK"          , "Migający tekst",
  /*LV*/    "KEY_BLKMAP_FG_COLOR"             , "Kolor pierwszego planu",
  /*LV*/    "KEY_BLKMAP_RED"                  , "Czerwony",
  /*LV*/    "KEY_BLKMAP_ERROR"                , "Błąd",
  /*LV*/    "KEY_BLKMAP_BLUE"                 , "Niebieski",
    };

    /**
     * Built exactly once, in the static block that follows.
     */
    private static Object[][] resources;

    static {
        // Integer division yields 15 pairs here, and an unmatched final key would be skipped.
        int numPairs  = resourcesTemp.length/2;

        resources = new Object[numPairs][];

        // For i = 4, indices 8 and 9 become the KEY_BLKMAP_CHOOSE_COLOR row.
        for( int i=0; i<numPairs; i++ ) {
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[i*2+1];
        }
    }
}
