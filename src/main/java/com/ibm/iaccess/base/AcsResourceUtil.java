package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Acme Systems\n5733-XJ1\n(C) Copyright Acme Systems 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n")
public abstract class AcsResourceUtil 
{
  
  /**
   * Every method here delegates to the shared AcsResourceManager instance, so all callers see the
   * same registered bundles and locale.
   */
  @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
  /**
  * Gets a string for the given key from the resource bundle.  
  * @param key_ the key for the desired string
  * @return the string for the given key, or the key itself if no resource exists for it
  */
  public static String getString(String key_)
  {
    return AcsResourceManager.getResourceManager().getString(key_);
  }
  
  /** Short names of {@link #getString(String)} that the callers use. */
  public static String __(String key_) { return getString(key_); }
  public static String ___2(String key_) { return getString(key_); }
  public static String _m(String key_) { return getString(key_); }

  /**
   * @param key_
   * @return String the string of resource message for English locale
   */
  public static String getEnglishString(String key_)
  {
    return AcsResourceManager.getResourceManager().getEnglishString(key_);
  }
  
  /**
   * This method is used to register a bundle of keys with the MRI, given the base name of the bundle.
   * The resources for each language are loaded from the class path.
   * @param resourceBundleBaseName_
   * @return true if the resource was successfully registered, false otherwise
   */
  public static boolean registerBundle(final String resourceBundleBaseName_) 
  {
    // Returns false rather than throwing when the bundle cannot be loaded; the cause is only
    // logged.
    return AcsResourceManager.getResourceManager().registerBundle(resourceBundleBaseName_);
  }

  /**
   * Builds the text of an information message for the given message id and arguments
   * @param messageId_
   * @param args_ the message arguments
   * @return String formatted message
   */
  public static String formatMessage(String messageId_, Object ... args_) {
    // Arguments are converted to strings before building the message, which is always an
    // information message.
    final AcsMessage am = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, messageId_, AcsStringUtil.objectsToStrings(args_));
    return am.toString();
  }
  
}
