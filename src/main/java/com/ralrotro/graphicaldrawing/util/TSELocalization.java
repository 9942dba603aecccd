/*
 * Keeps one process-wide locale for labels, starting at the JVM default, and makes the label
 * bundle reload when the locale changes.
 */
package com.ralrotro.graphicaldrawing.util;

import java.util.Locale;

/**
 * Holds the locale in which the graphical drawing shows its labels and
 * messages.
 */
public class TSELocalization {

    private static Locale locale = Locale.getDefault();

    /**
     * Sets the locale of the labels and messages.
     */
    public static void setLocale(Locale newLocale) {
        locale = newLocale == null ? Locale.getDefault() : newLocale;
        // The reset comes after the assignment, so the next bundle load already reads the new
        // locale.
        TSEResourceBundleWrapper.reset();
    }

    /**
     * Returns the locale of the labels and messages.
     */
    public static Locale getLocale() {
        return locale;
    }
}
