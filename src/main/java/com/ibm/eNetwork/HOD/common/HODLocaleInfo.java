/*
 * Holds one process-wide locale behind synchronized accessors and maps it to the name the message
 * and help files use.
 */
package com.ibm.eNetwork.HOD.common;

import java.util.Locale;

/**
 * The locale the emulator shows its texts in, and its name as the message and help files are
 * named: the language, with the country added where the files are per country (pt_PT, zh_TW).
 */
public class HODLocaleInfo {

    private static Locale currentLocale = Locale.getDefault();

    public static synchronized Locale getCurrentLocale() {
        return currentLocale;
    }

    public static synchronized void setCurrentLocale(Locale locale) {
        // Null resets the locale to the JVM default instead of clearing it, so getHODLocaleString
        // never sees null.
        currentLocale = (locale == null) ? Locale.getDefault() : locale;
    }

    public static String getHODLocaleString() {
        Locale l = getCurrentLocale();
        String lang = l.getLanguage();
        String country = l.getCountry();
        // Hebrew is reported as "iw" whichever code the locale holds. zh_HK shares the zh_TW name,
        // and pt_BR yields plain "pt".
        if (lang.equals("he"))
            lang = "iw";
        if (lang.equals("pt") && country.equals("PT"))
            return "pt_PT";
        if (lang.equals("zh") && (country.equals("TW") || country.equals("HK")))
            return "zh_TW";
        return lang;
    }
}
