/*
 * The category's bundles are loaded lazily on the first lookup and kept for the life of the
 * loader. A lookup tries the category's bundle first: the current-locale one, or the English one
 * for RAS messages. It then tries the acshod bundle in the matching locale and finally gives back
 * the key itself. A non-null key therefore always yields a non-null text. The argument overloads
 * of get and getRASMsg wrap their arguments in an array and pass the text through substitute.
 */
package com.ibm.eNetwork.HOD.msg;

import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the texts of one message category in the com.ibm.eNetwork.msgs bundles (the bundle's
 * base name is the category), in the current locale. A key the category lacks is looked up in the
 * acshod bundle, which holds the texts added for the desktop package; a key found nowhere is
 * returned as it is. Markers %1, %2 ... in a text are replaced by the values given. RAS messages
 * (for logs and traces) are always taken in English.
 */
public class NCoDMsgLoader {

    public static final String MSG_PACKAGE = "com.ibm.eNetwork.msgs.";

    /**
     * The fallback category. A loader for acshod itself does not fall back to it again.
     */
    private static final String COMMON_CATEGORY = "acshod";

    private String category;
    private URL codeBase;
    private ResourceBundle bundle;
    private ResourceBundle rasBundle;
    /**
     * Set once both bundles have been tried, so a missing bundle is not searched for again on
     * every call.
     */
    private boolean loaded = false;

    public NCoDMsgLoader(String category) {
        this(null, category);
    }

    public NCoDMsgLoader(URL codeBase, String category) {
        this.codeBase = codeBase;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    private synchronized void load() {
        if (loaded)
            return;
        Locale locale = HODLocaleInfo.getCurrentLocale();
        // Uses the JVM default locale when no current locale is set.
        if (locale == null)
            locale = Locale.getDefault();
        bundle = loadBundle(category, locale);
        rasBundle = loadBundle(category, Locale.ENGLISH);
        loaded = true;
    }

    private static ResourceBundle loadBundle(String name, Locale locale) {
        try {
            return ResourceBundle.getBundle(MSG_PACKAGE + name, locale, NCoDMsgLoader.class.getClassLoader());
        }
        catch (MissingResourceException e) {
            // English is tried as a second chance only for other locales. When no bundle is found,
            // the result is null, and every lookup in it falls through to acshod or to the key.
            if (!Locale.ENGLISH.equals(locale)) {
                try {
                    return ResourceBundle.getBundle(MSG_PACKAGE + name, Locale.ENGLISH, NCoDMsgLoader.class.getClassLoader());
                }
                catch (MissingResourceException e2) {
                }
            }
            return null;
        }
    }

    private static String lookup(ResourceBundle b, String key) {
        if (b == null || key == null)
            return null;
        try {
            // Uses getObject rather than getString, so a non-string value is given as its
            // toString.
            Object o = b.getObject(key);
            return (o == null) ? null : o.toString();
        }
        catch (MissingResourceException e) {
            return null;
        }
    }

    private String text(String key, boolean ras) {
        load();
        String s = lookup(ras ? rasBundle : bundle, key);
        if (s == null && !COMMON_CATEGORY.equals(category)) {
            Locale l = ras ? Locale.ENGLISH : HODLocaleInfo.getCurrentLocale();
            // The acshod bundle is loaded again on every miss; unlike the category's bundles, it
            // is not kept in a field.
            s = lookup(loadBundle(COMMON_CATEGORY, (l == null) ? Locale.getDefault() : l), key);
        }
        return (s == null) ? key : s;
    }

    /** Replaces %1 ... %n by the values; the highest markers first, so %1 does not eat %10. */
    public static String substitute(String text, String[] values) {
        if (text == null || values == null)
            return text;
        // Runs from the highest marker down. For example, with 10 values in "%1 and %10", %10 is
        // replaced first. Going upward instead, %1 would turn "%10" into the first value followed
        // by "0".
        for (int i = values.length; i >= 1; i--) {
            // A null value is written as an empty string rather than "null".
            String v = (values[i - 1] == null) ? "" : values[i - 1];
            text = text.replace("%" + i, v);
        }
        return text;
    }

    public String get(String key) {
        return text(key, false);
    }

    public String get(String key, String arg1) {
        return get(key, new String[] { arg1 });
    }

    public String get(String key, String arg1, String arg2) {
        return get(key, new String[] { arg1, arg2 });
    }

    public String get(String key, String[] values) {
        return substitute(text(key, false), values);
    }

    public String getRASMsg(String key) {
        return text(key, true);
    }

    public String getRASMsg(String key, String arg1) {
        return getRASMsg(key, new String[] { arg1 });
    }

    public String getRASMsg(String key, String arg1, String arg2) {
        return getRASMsg(key, new String[] { arg1, arg2 });
    }

    public String getRASMsg(String key, String arg1, String arg2, String arg3) {
        return getRASMsg(key, new String[] { arg1, arg2, arg3 });
    }

    public String getRASMsg(String key, String[] values) {
        return substitute(text(key, true), values);
    }
}
