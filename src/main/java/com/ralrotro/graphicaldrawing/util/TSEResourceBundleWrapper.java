/*
 * Lazily loads and caches one label bundle for the locale held by TSELocalization, then looks
 * labels up in it, falling back to the key. getSystemLabelBundle and reset are both static
 * synchronized, so they share the class lock. reset only drops the cache, and the next
 * getSystemLabelBundle builds a fresh wrapper.
 */
package com.ralrotro.graphicaldrawing.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gives the labels of the graphical drawing's dialogs and inspectors in the
 * locale set through TSELocalization. A label that the bundle does not hold is
 * shown as its key.
 */
public class TSEResourceBundleWrapper {

    /**
     * The base name of the label bundle.
     */
    static final String SYSTEM_LABEL_BUNDLE = "com.ralrotro.graphicaldrawing.util.labels";

    private static TSEResourceBundleWrapper systemLabelBundle;

    private final ResourceBundle bundle;

    private TSEResourceBundleWrapper(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns the label bundle for the current locale.
     */
    public static synchronized TSEResourceBundleWrapper getSystemLabelBundle() {
        // A missing bundle is cached too, as a wrapper around null, so the lookup is not retried
        // until reset.
        if (systemLabelBundle == null) {
            ResourceBundle bundle = null;
            try {
                bundle = ResourceBundle.getBundle(SYSTEM_LABEL_BUNDLE, TSELocalization.getLocale());
            } catch (MissingResourceException e) {
                // no bundle: the keys are shown
            }
            systemLabelBundle = new TSEResourceBundleWrapper(bundle);
        }
        // Wrappers handed out before a reset keep their old bundle; a caller sees a new locale
        // only by calling this again.
        return systemLabelBundle;
    }

    /**
     * Returns the label for the key, or the key itself if there is no such label.
     */
    public String getStringSafely(String key) {
        if (bundle != null && key != null) {
            try {
                return bundle.getString(key);
            } catch (MissingResourceException e) {
                // fall through to the key
            }
        }
        // A null key comes back as null. An unknown key, such as "okButton", comes back as
        // "okButton".
        return key;
    }

    /**
     * Drops the loaded bundle, so that the next call loads it for the new locale.
     */
    static synchronized void reset() {
        systemLabelBundle = null;
    }
}
