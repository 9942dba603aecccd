/*
 * Supplies the pt locale's texts for the KEY_BLKMAP_ keys as a ListResourceBundle. The static
 * block converts the alternating key/text list into rows of two, and getContents returns those
 * rows to ResourceBundle, which serves this bundle for pt and, as a parent, for locales such as
 * pt_PT.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Located by the _pt suffix, which sits above pt_PT in ResourceBundle's fallback chain.
 */
public class blkmp_pt extends ListResourceBundle {
    /**
     * Gives back the array prepared in the static block, so its contents are fixed after class
     * load.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Holds 15 pairs, with the key first and its text second. The texts are the same as in
     * blkmp_pt_PT.
     */
    private static final Object[] resourcesTemp = {
  /*LV*/    "KEY_BLKMAP_INPUTFORMAT"          , "Erro de formato de entrada. \u00C9 esperado um n\u00FAmero inteiro entre 0 e 255.",
  /*LV*/    "KEY_BLKMAP_CURSOR_OPTS"          , "Op\u00E7\u00F5es de cursor",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK_CURSOR"   , "Permitir cursor intermitente",
  /*LV*/    "KEY_BLKMAP_ALLOW_HOST_COLOR"     , "Cor de Sistema Central",
  /*LV*/    "KEY_BLKMAP_CHOOSE_COLOR"         , "Defina a cor que pretende atribuir a cor correlacionada",
  /*LV*/    "KEY_BLKMAP_GREEN"                , "Verde",
  /*LV*/    "KEY_BLKMAP_SAMPLE"               , "Exemplo",
  /*LV*/    "KEY_BLKMAP_ALLOW_MAPPED_COLOR"   , "Cor Correlacionada",
  /*LV*/    "KEY_BLKMAP_BG_COLOR"             , "Cor de segundo plano",
  /*LV*/    "KEY_BLKMAP_TEXT_OPTS"            , "Mostrar Texto Intermitente a:",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK"          , "Texto Intermitente",
  /*LV*/    "KEY_BLKMAP_FG_COLOR"             , "Cor de primeiro plano",
  /*LV*/    "KEY_BLKMAP_RED"                  , "Vermelho",
  /*LV*/    "KEY_BLKMAP_ERROR"                , "Erro",
  /*LV*/    "KEY_BLKMAP_BLUE"                 , "Azul",
    };

    /**
     * Remains unset until the static block below fills it.
     */
    private static Object[][] resources;

    static {
        // 30 entries / 2 = 15 rows, with any leftover odd entry dropped.
        int numPairs  = resourcesTemp.length/2;

        resources = new Object[numPairs][];

        // i = 12 maps indices 24 and 25 into the KEY_BLKMAP_RED row.
        for( int i=0; i<numPairs; i++ ) {
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[i*2+1];
        }
    }
}
