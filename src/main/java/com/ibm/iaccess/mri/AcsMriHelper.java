package com.ibm.iaccess.mri;

import com.ibm.iaccess.Copyright;

import java.lang.reflect.Method;

/**
Handles message keys
*/
@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public enum AcsMriHelper
{
    INSTANCE;

    private static final AcsResourceManagerIntf m_mriProvider;

    static {
        try {
            // Loaded by name through reflection, so this package needs no compile-time link to the
            // base package; a missing class or method fails class initialization.
            Class<?> providerClass = Class.forName("com.ibm.iaccess.base.AcsResourceManager");
            Method getter = providerClass.getMethod("getResourceManager");
            // The getter is static, hence the null receiver; the result must implement
            // AcsResourceManagerIntf or the cast throws.
            m_mriProvider = (AcsResourceManagerIntf) getter.invoke(null);
        }
        catch (Exception e) {
            // Any lookup or invocation failure is rethrown as an initializer error, so every later
            // use of this class fails rather than running with no provider.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Register a new mri bundle. Call this method from within the static init
     * method of your mri key class
     */
    public static void registerBundle(String bundleClassName)
    {
      // Delegates to the provider found at class load; the boolean result of the provider call is
      // dropped here.
      m_mriProvider.registerBundle(bundleClassName);
    }

    /**
     * Generate a key for use by your application.
     */
    public static String generateKey()
    {
      // Each call asks the provider for a fresh key, so the order of calls decides which key each
      // caller gets.
      return m_mriProvider.generateKey();
    }
}
