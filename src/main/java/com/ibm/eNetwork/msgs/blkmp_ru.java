/*
 * Provides the ru locale's labels and messages for the KEY_BLKMAP_ keys as a ListResourceBundle. A
 * static initializer rearranges the flat key/text list into pairs once per class load, and
 * getContents gives that table to ListResourceBundle for key lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Selected by ResourceBundle from the base name followed by _ru.
 */
public class blkmp_ru extends ListResourceBundle {
    /**
     * Returns the prebuilt shared table without rebuilding it.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Alternates keys and their texts over 30 elements. The keys must match the other locales'
     * keys exactly for fallback lookups to line up.
     */
    private static final Object[] resourcesTemp = {
  /*LV*/    "KEY_BLKMAP_INPUTFORMAT"          , "Ошибка входного формата. Ожидается целое число от 0 до 255.",
  /*LV*/    "KEY_BLKMAP_CURSOR_OPTS"          , "Опции курсора",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK_CURSOR"   , "Разрешить мигание курсора",
  /*LV*/    "KEY_BLKMAP_ALLOW_HOST_COLOR"     , "Цвет хоста",
  /*LV*/    "KEY_BLKMAP_CHOOSE_COLOR"         , "Задать цвет, который нужно присвоить отображенному цвету",
  /*LV*/    "KEY_BLKMAP_GREEN"                , "Зеленый",
  /*LV*/    "KEY_BLKMAP_SAMPLE"               , "Образец",
  /*LV*/    "KEY_BLKMAP_ALLOW_MAPPED_COLOR"   , "Переназначенный цвет",
  /*LV*/    "KEY_BLKMAP_BG_COLOR"             , "Цвет фона",
  /*LV*/    "KEY_BLKMAP_TEXT_OPTS"            , "Цвет мигающего текста:",
  /*LV*/    "KEY_BLKMAP_ALLOW_BLINK"          , "Мигание текста",
  /*LV*/    "KEY_BLKMAP_FG_COLOR"             , "Цвет текста",
  /*LV*/    "KEY_BLKMAP_RED"                  , "Красный",
  /*LV*/    "KEY_BLKMAP_ERROR"                , "Ошибка",
  /*LV*/    "KEY_BLKMAP_BLUE"                 , "Синий",
    };

    /**
     * Given its rows only by the static block, after resourcesTemp has been set.
     */
    private static Object[][] resources;

    static {
        // Gives 15 pairs from 30 entries, and an odd count would lose the last entry.
        int numPairs  = resourcesTemp.length/2;

        resources = new Object[numPairs][];

        // Row i reads 2i and 2i+1. For i = 13, indices 26 and 27 give KEY_BLKMAP_ERROR.
        for( int i=0; i<numPairs; i++ ) {
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[i*2+1];
        }
    }
}
