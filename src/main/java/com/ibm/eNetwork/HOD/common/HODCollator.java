/*
 * Orders strings using a Collator for the locale read from Environment, held in two static fields
 * that every caller shares. isLocaleAvailable builds the collator and reports whether that worked.
 * stringsSort and compare only reuse the collator, so isLocaleAvailable must have run first.
 * localeStatus refreshes the stored locale but not the collator.
 */
package com.ibm.eNetwork.HOD.common;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Locale;

/**
 * HODCollator.java - handles the ordering rules for the locale's Collator,
 *                    in order to standardize collation across HOD
 */
public class HODCollator implements Comparator {

    private static Collator currentCollator;
    private static Locale currentLocale;

    public static void localeStatus() {

        currentLocale = (Environment.createEnvironment()).getLocale();

    }

    public static boolean isLocaleAvailable() {

        boolean status = true;
        localeStatus();

        try {
            // Tertiary strength with canonical decomposition makes case differences count and
            // treats canonically equivalent forms as equal. Any exception here makes the method
            // return false.
            currentCollator = Collator.getInstance(currentLocale);
            currentCollator.setStrength(Collator.TERTIARY);
            currentCollator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    //===================================================================================
    //  Sort a String array into ascending order
    //===================================================================================
    static public void stringsSort(final Object[] stringArray) {
        // Put the strings in ascending order
        localeStatus();
        final CollationKey[] keys = new CollationKey[stringArray.length];
        final String[] strings = new String[stringArray.length];

        if (stringArray.length > 0) {
            keys[0] = currentCollator.getCollationKey((String) stringArray[0]);
        }

        // Insertion sort over collation keys: each new key shifts the larger keys before it one
        // slot to the right. The strict greater-than test keeps equal strings in their input
        // order; for example, [b, a, c] becomes [a, b, c] once a shifts b aside at i=1.
        for (int i = 1; i < stringArray.length; i++) {
            keys[i] = currentCollator.getCollationKey((String) stringArray[i]);

            final CollationKey key = keys[i];
            int j;
            for (j = i - 1; j >= 0; j--) {
                final int result = keys[j].compareTo(key);
                if (result > 0) {
                    keys[j + 1] = keys[j];
                } else {
                    break;
                }
            }

            keys[j + 1] = key;
        }

        // The sorted keys are written back as their source strings, so the caller's array is
        // reordered in place.
        for (int i = 0; i < stringArray.length; i++) {
            stringArray[i] = keys[i].getSourceString();
        }
    }

    //===================================================================================
    //  Compare two strings using the current collator
    //===================================================================================
    public int compare(Object a, Object b) {
        int value;

        localeStatus();
        CollationKey[] keys = new CollationKey[2];

        keys[0] = currentCollator.getCollationKey((String) a);
        keys[1] = currentCollator.getCollationKey((String) b);
        {
            // Reduces the compareTo result to exactly -1, 0 or 1.
            if (keys[0].compareTo(keys[1]) > 0) {
                value = 1;
            } else if (keys[0].compareTo(keys[1]) == 0) {
                value = 0;
            } else {
                value = -1;
            }
        }

        return value;
    }
}
