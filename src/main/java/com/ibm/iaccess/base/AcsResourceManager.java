package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsResourceManagerIntf;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

@Copyright("Licensed Materials - Property of Acme Systems\n5733-XJ1\n(C) Copyright Acme Systems 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n")
public enum AcsResourceManager
implements AcsResourceManagerIntf
{
  /**
   * The single enum constant makes this a process-wide singleton; every cache below is shared by
   * all callers.
   */
  INSTANCE;
  
  /**
   * Read once at class load from the system property, so setting the property later has no effect.
   */
  private static final boolean g_isDebug = Boolean.getBoolean("com.ibm.iaccess.TestMRI"); //$NON-NLS-1$

  @Copyright("Licensed Materials - Property of Acme Systems\n5733-XJ1\n(C) Copyright Acme Systems 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n")
  public enum SUBSTITUTION_VARS {
    SYSNAME,
    COMPANYNAME,
    PRODUCTNAME,
    IAWIN_PRODUCTNAME,
    ;
    
    @Override
    public String toString() {
      // Values come from the current-language map without substitution, so a variable's own text
      // is never expanded again; an unknown key comes back as the key itself.
      switch (this) {
        case SYSNAME:
          return AcsResourceManager.INSTANCE.getStringNoSubsVarProcessing(AcsMriKeys_acsmsg.SUBSVAR_SYSNAME);
        case COMPANYNAME:
          return AcsResourceManager.INSTANCE.getStringNoSubsVarProcessing(AcsMriKeys_acsmsg.SUBSVAR_COMPANYNAME);
        case PRODUCTNAME:
          return AcsResourceManager.INSTANCE.getStringNoSubsVarProcessing(AcsMriKeys_acsmsg.SUBSVAR_PRODUCTNAME);
        case IAWIN_PRODUCTNAME:
          return AcsResourceManager.INSTANCE.getStringNoSubsVarProcessing(AcsMriKeys_acsmsg.SUBSVAR_IAWIN_PRODUCTNAME);
      }
      return name();
    }
    
    static String formatString(String input_) {
      String ret = input_;
      for (SUBSTITUTION_VARS k : SUBSTITUTION_VARS.values()) {
        // The name is matched as $NAME$ with the dollars escaped for the regex, and
        // quoteReplacement keeps a $ or backslash in the looked-up value literal.
        ret = ret.replaceAll("\\$"+k.name()+"\\$",Matcher.quoteReplacement(k.toString())); //$NON-NLS-1$ //$NON-NLS-2$
      }
      return ret;
    }
  }

  /**
   * Both maps are keyed by resource key across all registered bundles; a later bundle overwrites
   * an earlier one's value for a duplicate key.
   */
  private final Map<String, Object> m_currentLangResources = new HashMap<String, Object>();
  private Locale m_currentLocale = Locale.getDefault();
  private final Map<String, Object> m_englishResources = new HashMap<String, Object>();
  private final HashSet<String> m_loadedBundles = new HashSet<String>(); // base names of the bundles which have been loaded

  /**
   * Check if the locale has changed. If so, reload all MRI resources 
   * @return true if the locale changed, false otherwise
   */
  private synchronized boolean reloadActiveLocale() {
    // The locale is polled on every lookup rather than observed, so a change of
    // Locale.getDefault() takes effect on the next call.
    final Locale defaultLocale = Locale.getDefault();
    if (defaultLocale.equals(m_currentLocale)) {
      return false;
    }
    AcsLogUtil.logFine("Reloading active locale to "+defaultLocale); //$NON-NLS-1$
    m_currentLocale = defaultLocale;
    m_currentLangResources.clear();
    // Iterates a copy because registerBundle adds to m_loadedBundles while the loop runs;
    // re-adding an existing name leaves the set unchanged.
    for (String bundleName : (HashSet<String>)m_loadedBundles.clone()) {
      registerBundle(bundleName);
    }
    return true;
  }
  
  
  /**
  * Get an instance of AcsResourceManager class
  * @return The AcsResourceManager instance
  */
  @AcsReflectionTarget("com.ibm.iaccess.mri.AcsMriHelper")
  public static AcsResourceManager getResourceManager() {
    return INSTANCE; 
  }
  
  /**
  * Registers the resource bundle with the given base name with this class.  Both the English (root)
  * bundle and the bundle for the current locale are loaded from the class path.
  * @param resourceBundleBaseName_
  * @return true if the registry was successful, false otherwise
  */
  public synchronized boolean registerBundle(final String resourceBundleBaseName_)
  {
    try {
      AcsLogUtil.logFine("Registering resource bundle "+resourceBundleBaseName_+". The current locale is "+m_currentLocale); //$NON-NLS-1$ //$NON-NLS-2$
      // Must run before loading so the active bundle uses the current default locale; its nested
      // registerBundle calls are allowed because the lock is reentrant.
      reloadActiveLocale();
      final String baseName = resourceBundleBaseName_;
      // Locale.ROOT picks the base properties file, which serves as the English fallback.
      final ResourceBundle engBundle = ResourceBundle.getBundle(baseName,Locale.ROOT,getClass().getClassLoader(),new AcsPropertyUtf8Control());
      AcsLogUtil.logFine("Got english resource bundle "+engBundle+", locale = "+engBundle.getLocale()); //$NON-NLS-1$ //$NON-NLS-2$
      final ResourceBundle activeLangBundle = ResourceBundle.getBundle(baseName,m_currentLocale,getClass().getClassLoader(),new AcsPropertyUtf8Control());
      AcsLogUtil.logFine("Got active-lang resource bundle "+activeLangBundle+", locale = "+activeLangBundle.getLocale());  //$NON-NLS-1$ //$NON-NLS-2$
      // A null content map from a failed read makes putAll throw, which is caught below and
      // reported as false.
      registerBundle(activeLangBundle,engBundle);
      // Only recorded after a successful load, so a failing name is not retried on a locale
      // change.
      m_loadedBundles.add(baseName);
      return true;
    } catch(Exception e) {
      AcsLogUtil.logWarning(e);
      return false;
    }
  }
  
  /**
  * Register the bundle of resources with the resource manager without searching.
  * The bundles must already exist.
  * @param bundle_ the bundle for the current locale
  * @param englishBundle_ the English bundle
  */
  private void registerBundle(ResourceBundle bundle_, ResourceBundle englishBundle_)
  {
    m_currentLangResources.putAll(getContentMap(bundle_));
    m_englishResources.putAll(getContentMap(englishBundle_));
  }
  
  private synchronized Object getObject(String key_, boolean english_) {
    reloadActiveLocale();
    final Object t = (english_ ? m_englishResources : m_currentLangResources).get(key_);
    // A missing key yields the key itself, never null, so callers always get displayable text.
    return null==t ? key_ : t;
  }
  
/**
 * Gets a string for the given key from the registered resources, with the
 * substitution variables replaced.
 * 
 * @param key_ the key for the desired string
 * @return the string for the given key, or the key itself if no resource exists for it
 */
  public String getString(String key_)
  {
   String ret = getStringNoSubsVarProcessing(key_);
   if (g_isDebug) {
     // Debug markers are added before substitution, so the wrapped text is still expanded.
     ret = "--MRI "+ret+" MRI--"; //$NON-NLS-1$ //$NON-NLS-2$
   }
    return SUBSTITUTION_VARS.formatString(ret);
  }
  
  private String getStringNoSubsVarProcessing(String key_) {
    return (String)getObject(key_,false);
  }
  
  public String getEnglishString(String key_) {
    return SUBSTITUTION_VARS.formatString((String)getObject(key_,true));
  }
  
  /**
  * Gets an int for the given key from the resource bundle.  
  * @param key_ the key for the desired int
  * @return the int for the given key
  */
  public int getInt(String key_)
  {
    // Throws ClassCastException if the value is a String, including the key returned for a missing
    // entry.
    return ((Integer)getObject(key_,false)).intValue();
  }

/**
 * Returns a Map representation of the ResourceBundle
 * 
 * @param bundle_ ResourceBundle
 * @return Map the content of the bundle, or null if it could not be read
 */
  private static Map<String, Object> getContentMap(ResourceBundle bundle_)
  {
    Map<String, Object> content = new HashMap<String, Object>();
    try {
   
      // Map of string key and Object value
      Enumeration<?> keys = bundle_.getKeys();
      while (keys.hasMoreElements()) {
        // Property bundles only hold String keys; getKeys also includes keys from parent bundles.
        String key = (String)keys.nextElement();
        Object obj = bundle_.getObject(key);
        
        //Store into a Map
        content.put(key, obj);
      }
    
      return content;
    } catch(Exception e) {
      AcsLogUtil.logSevere(e);
      e.printStackTrace();
      return null;
    }
  }
  
  private int m_keyIter;
  
  /**
   * Counter is per process and synchronized, so keys are unique within one run: the first call
   * gives "autogen_1".
   */
  public synchronized String generateKey() {
    ++m_keyIter;
    return "autogen_"+m_keyIter; //$NON-NLS-1$
  }
  
  @Copyright("Licensed Materials - Property of Acme Systems\n5733-XJ1\n(C) Copyright Acme Systems 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n")
  public static class AcsPropertyUtf8Control
  extends ResourceBundle.Control
  implements AcsConstants
  {
    @Override
    public ResourceBundle newBundle(String baseName_, Locale locale_, String format_, ClassLoader loader_, boolean reload_) throws IOException
    {
      // Reads properties as UTF-8 instead of the ISO-8859-1 default of the standard loader.
      if ("java.properties".equals(format_)) { //$NON-NLS-1$
        final String bundleName = toBundleName(baseName_,locale_);
        final String resourceName = toResourceName(bundleName, "properties"); //$NON-NLS-1$
        PropertyResourceBundle ret = null;
        InputStream stream = null;
        if (reload_) {
          // bypass the URL cache so that a reload sees the current file
          URL rsc = loader_.getResource(resourceName);
          if (null!=rsc) {
            URLConnection urlConnection = rsc.openConnection();
            if (null!=urlConnection) {
              urlConnection.setUseCaches(false);
              stream = urlConnection.getInputStream();
            }
          }
        } else {
          stream = loader_.getResourceAsStream(resourceName);
        }
        if (stream != null) {
            try {
                ret = new PropertyResourceBundle(new InputStreamReader(stream, "UTF-8")); //$NON-NLS-1$
            } finally {
                stream.close();
            }
        }
        // Returning null lets ResourceBundle.getBundle try the next candidate locale or format.
        return ret;
      } else if ("java.class".equals(format_)) { //$NON-NLS-1$
          try {
            final Class<?> bundleClass = loader_.loadClass(toBundleName(baseName_,locale_));
            if (!ResourceBundle.class.isAssignableFrom(bundleClass))
            {
                return null;
            }
            return (ResourceBundle)bundleClass.newInstance();
          } catch (ClassNotFoundException|InstantiationException|IllegalAccessException e) {
              return null;
          }
        } else {
            // Only the two standard formats are accepted.
            throw new IllegalArgumentException(format_);
        }
      }
    }

}
