package com.ralrotro.licensing.util;

import java.util.Locale;

/**
 * The BundleSettings class manages the settings used when loading resource bundles.
 *
 */
public class BundleSettings
{
    /**
     * Fixed default of US English, independent of the platform's default locale.
     */
    static Locale locale = new Locale("en", "US");
//    The locale used when loading for resources.
    static String packagePrefix = "com.ralrotro.licensing.util."; 
//    The package prefix used when loading for resources.
    
    /**
     * Gets the default locale used in loading resources.
     * @return The default locale used in loading resources.
     */
    
    public static Locale getLocale()
    {
        return locale;
    }
    
    /**
     * Sets the default locale used in loading resources.
     * @param defaultLocale The default Locale used in loading resources.
     */
    
    public static void setLocale(Locale defaultLocale)
    {
        // Takes effect only for bundles loaded after this call; the shared LicensingMessages
        // instance keeps its first locale.
        locale = defaultLocale;
    }
    
    
    /**
     * Returns the default package prefix used in loading resources.
     * @return The default package prefix used in loading resources.
     */
    
    public static String getPackagePrefix()
    {
        return packagePrefix;
    }
    
    
    /**
     * Sets the default package prefix used in loading resources.
     * @param defaultPackagePrefix The default package prefix used in loading resources.
     */
    
    public static void setPackagePrefix(String defaultPackagePrefix)
    {
        packagePrefix = defaultPackagePrefix;
    }
}
