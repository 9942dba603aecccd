/*
 * Opens the Windows personal and trusted-root stores through the JDK and loads both into one key
 * ring, the personal store with flags 1 and the roots with flags 2.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.hod5sslight.SSLRuntimeException;

import java.security.KeyStore;

/**
 * The browser's (Windows system) certificate store as a client key ring, through the JDK's
 * SunMSCAPI key stores: the personal store (certificates with flags 1, those with a key also 4)
 * and the trusted roots (flags 2, the CA signers). Where the JDK has no such store (not Windows)
 * open() throws SSLRuntimeException.
 */
public class HODSSLMSCAPIToken extends HODSSLKeyStoreToken
{
  public HODSSLMSCAPIToken(String name)
  {
  }

  public void open()
  {
    KeyStore my, root;
    try {
      my = KeyStore.getInstance("Windows-MY");
      my.load(null, null);
      root = KeyStore.getInstance("Windows-ROOT");
      root.load(null, null);
    } catch (Exception e) {
      throw new SSLRuntimeException(2);
    }
    load(my, 1);
    load(root, 2);
    // load leaves keyStore on the last store it read, the roots, so it is pointed back at the
    // personal store that holds the keys.
    keyStore = my;
  }
}
