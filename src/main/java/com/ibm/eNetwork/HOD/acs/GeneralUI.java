/*
 * Builds the language list by asking the class loader for a message bundle class for each
 * installed locale, with English always first.
 */
package com.ibm.eNetwork.HOD.acs;

import java.util.Locale;
import java.util.Vector;

/**
 * The general preferences of the desktop package. getLanguages gives the languages the emulator's
 * texts are there in: English and each language of which the message bundle exists.
 */
public class GeneralUI {

    private static final String BUNDLE = "com.ibm.eNetwork.msgs.acshod_";

    public static Locale[] getLanguages() {
        Vector v = new Vector();
        v.addElement(Locale.ENGLISH);
        Locale[] all = Locale.getAvailableLocales();
        for (int i = 0; i < all.length; i++) {
            Locale l = all[i];
            // Locales with a variant or no language are skipped, and so is English, which is
            // already in the list.
            if (l.getVariant().length() > 0 || l.getLanguage().length() == 0 || l.equals(Locale.ENGLISH))
                continue;
            // A bundle name is the language plus _COUNTRY when there is a country. Locale.GERMANY
            // looks for acshod_de_DE and Locale.GERMAN for acshod_de.
            String name = l.getLanguage() + ((l.getCountry().length() > 0) ? "_" + l.getCountry() : "");
            try {
                // The false argument means the class is only looked up, not initialised. A missing
                // class just leaves the locale out.
                Class.forName(BUNDLE + name, false, GeneralUI.class.getClassLoader());
                if (!v.contains(l))
                    v.addElement(l);
            } catch (ClassNotFoundException e) {
            }
        }
        Locale[] r = new Locale[v.size()];
        v.copyInto(r);
        return r;
    }
}
