package com.ralrotro.licensing.util;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Gets messages from a resource bundle file.
 */
public class LicensingMessages
{
    /**
     * The resource bundle in which a used resource is found.
     */
    ResourceBundle bundle = null;
    /**
     * The name of this resource bundle.
     */
    String bundleName;

    static LicensingMessages instance = null;

    /**
     * Constructs LicensingMessages from the given resource bundle and bundle name.
     * @param bundle The resource bundle.
     * @param bundleName The name of the bundle used in getting messages.
     */
    private LicensingMessages(
        ResourceBundle bundle,
        String bundleName)
    {
        this.bundle = bundle;
        this.bundleName = bundleName;
    }

    /**
     * Returns the shared instance, loading the licensing messages bundle on first use.
     * @return The shared LicensingMessages.
     */
    protected static LicensingMessages getInstance()
    {
        // Lazy creation without synchronisation; two threads racing here may each load a bundle,
        // and the last write wins.
        if (instance == null)
        {        
            // The bundle name and locale are read only on first use, so BundleSettings changes
            // after that do not reach the shared instance.
            instance = loadBundle(
                new StringBuffer().append(BundleSettings.getPackagePrefix()).append("LicensingMessagesBundle").toString(),
                BundleSettings.getLocale());
        }

        return instance;
    }        


    /**
     * Loads the resource bundle using the default locale and returns a new LicensingMessages for it.
     * @param baseName Usually a resource file name with the extension removed. It might possibly be a combination of a file name and a locale.
     * @return A new LicensingMessages.
     */

    protected static LicensingMessages loadBundle(String baseName)
    {
        ResourceBundle bundle = null;

        try
        {
            bundle = ResourceBundle.getBundle(baseName);
        }
        catch(Exception e)
        {
            System.err.println("ResourceBundle.getBundle() failed:");
            System.err.println(new StringBuffer().append("\texception = '").
                append(e.getClass().getName()).append("',").toString());
            System.err.println(new StringBuffer().append("\tbaseName = '").
                append(baseName).append("'.").toString());
        }

        // A failed load still yields an instance, with a null bundle; every lookup on it then
        // fails inside its own try and returns null.
        return new LicensingMessages(bundle, baseName);
    }

    /**
     * Loads the resource bundle using the given locale and returns a new LicensingMessages for it.
     * @param baseName Usually a resource file name with the extension removed. It might possibly be a combination of a file name and a locale.
     * @param locale The locale to look up when loading up the resource bundle.
     * @return A new LicensingMessages.
     */

    protected static LicensingMessages loadBundle(
        String baseName,
        Locale locale)
    {
        ResourceBundle bundle = null;

        try
        {
            bundle = ResourceBundle.getBundle(baseName, locale);
        }
        catch(Throwable e)
        {
            System.err.println("ResourceBundle.getBundle() failed:");
            System.err.println(new StringBuffer().append("\texception = '").
                append(e.getClass().getName()).append("',").toString());
            System.err.println(new StringBuffer().append("\tbaseName = '").
                append(baseName).append("',").toString());
            System.err.println(new StringBuffer().append("\tlocale = '").
                append(locale).append("'.").toString());
        }

        return new LicensingMessages(bundle, baseName);
    }

   /**
    * Returns an <code>Enumeration</code> of the keys.
    * @return An <code>Enumeration</code> of the keys.
    */

    protected Enumeration getKeys()
    {
        Enumeration keys = null;

        try
        {
            // On a null bundle the resulting NullPointerException is caught and null is returned,
            // so callers must check for null.
            keys = bundle.getKeys();
        }
        catch(Exception e)
        {
            System.err.println("ResourceBundle.getKeys() failed:");
            System.err.println(new StringBuffer().append("\texception = '").
                append(e.getClass().getName()).append("',").toString());
            System.err.println(new StringBuffer().append("\tbundle name = '").
                append(bundleName).append("'.").toString());
        }

        return keys;
    }

    /**
     * Gets an object for the given key from the resource bundle.
     * @param key The key for the desired string.
     * @return The object for that key.
     */

    protected Object getObject(String key)
    {
        Object value = null;

        try
        {
            value = bundle.getObject(key);
        }
        catch(Exception e)
        {
            System.err.println("ResourceBundle.getObject() failed:");
            System.err.println(new StringBuffer().append("\texception = '").
                append(e.getClass().getName()).append("',").toString());
            System.err.println(new StringBuffer().append("\tbundle name = '").
                append(bundleName).append("',").toString());
            System.err.println(new StringBuffer().append("\tkey = '").
                append(key).append("'.").toString());
        }

        return value;
    }

    /**
     * Gets a string for the given key from the resource bundle.  Defaults to the key if no message is found.
     * @param key The key for the desired string.
     * @return The string for the given key.
     */

    protected String getMessage(String key)
    {
        // getString throws on a null key through endsWith, so the null check below never sees a
        // null key from here.
        String value = getString(key);
        //defaults to the key when no message is found for key
        if(value == null && key != null)
        {
            // Fallback text is derived from the key, e.g. "LICENSE_EXPIRED" becomes "LICENSE
            // EXPIRED", so a missing message still shows something readable.
            value = key.replace('_', ' ');
            //replaces the underscore with spaces
        }
        return value;
    }

    /**
     * Gets a string for the given key from the resource bundle.  Defaults to the key if no message is found.
     * 
     * @param key
     *            The key for the desired string.
     * @return The string for the given key.
     */
    public static String message(String key)
    {
        return getInstance().getMessage(key);
    }

    /**
     * Gets a string for the given key from the resource bundle.
     * @param key The key for the desired string.
     * @return The string for the given key.
     */

    protected String getString(String key)
    {
        String value = null;
        boolean colon = false;

        // A trailing colon is stripped before lookup and added back after, so "Host:" reuses the
        // message stored under "Host".
        if(key.endsWith(":"))
        {
            key = key.substring(0, key.length() - 1);
            colon = true;
        }

        try
        {
            value = bundle.getString(key);
            if(colon)
            {
                // The colon is only re-added when the lookup succeeds; on failure the result is
                // null.
                value = new StringBuffer().append(value).append(":").toString();
            }
        }
        catch(Exception e)
        {
            System.err.println("ResourceBundle.getString() failed:");
            System.err.println(new StringBuffer().append("\texception = '").
                append(e.getClass().getName()).append("',").toString());
            System.err.println(new StringBuffer().append("\tbundle name = '").
                append(bundleName).append("',").toString());
            System.err.println(new StringBuffer().append("\tkey = '").
                append(key).append("'.").toString());
        }

        return value;
    }

    /**
     * Gets a string array (List) for the given key from the resource bundle.
     * @param key The key for the desired string array.
     * @return The string array for the given key.
     */

    protected String[] getStringArray(String key)
    {
        String[] strings = null;

        try
        {
            strings = bundle.getStringArray(key);
        }
        catch(Exception e)
        {
            System.err.println("ResourceBundle.getStringArray()" +
                "failed:");
            System.err.println(new StringBuffer().append("\texception = '").
                append(e.getClass().getName()).append("',").toString());
            System.err.println(new StringBuffer().append("\tbundle name = '").
                append(bundleName).append("',").toString());
            System.err.println(new StringBuffer().append("\tkey = '").
                append(key).append("'.").toString());
        }

        return strings;
    }
}
