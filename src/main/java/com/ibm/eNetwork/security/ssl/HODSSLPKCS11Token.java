/*
 * Opens a PKCS#11 token as a key ring. The constructor splits the name into module path and label.
 * open then configures a SunPKCS11 provider for that module, logs in with the password and loads
 * the token's entries with flags 1.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.hod5sslight.SSLRuntimeException;

import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;

/**
 * A cryptographic token (smart card, hardware module) as a client key ring, through the JDK's
 * SunPKCS11 provider. The name is "library" or "library:label", the library being the token's
 * PKCS#11 module; the label only names the provider. A wrong password or a missing module makes
 * open() throw SSLRuntimeException (3 resp. 2).
 */
public class HODSSLPKCS11Token extends HODSSLKeyStoreToken
{
  private String library;
  private String label;

  public HODSSLPKCS11Token(String tokenName)
  {
    // Example: "/opt/token.so:Card 1" gives library "/opt/token.so" and label "Card 1", while a
    // null name leaves library null and label empty.
    int colon = (tokenName == null) ? -1 : tokenName.lastIndexOf(':');
    // a drive letter ("C:\...") is part of the library path, not a label separator
    if (colon > 1) {
      library = tokenName.substring(0, colon);
      label = tokenName.substring(colon + 1);
    } else {
      library = tokenName;
      label = "";
    }
  }

  public void open(String password)
  {
    KeyStore ks;
    try {
      // If the provider is missing this returns null, and the NullPointerException on the next
      // call is caught as code 2.
      Provider base = Security.getProvider("SunPKCS11");
      // Characters other than letters and digits are dropped, so label "Card 1" names the provider
      // "HODCard1" and an empty label gives "HOD".
      String name = "HOD" + label.replaceAll("[^A-Za-z0-9]", "");
      Provider p = base.configure("--name=" + name + "\nlibrary=" + library + "\n");
      ks = KeyStore.getInstance("PKCS11", p);
    } catch (Exception e) {
      throw new SSLRuntimeException(2);
    }
    try {
      ks.load(null, (password == null) ? null : password.toCharArray());
    } catch (java.io.IOException e) {
      // KeyStore.load reports a failed login as an IOException, which is kept apart from the other
      // failures as code 3.
      throw new SSLRuntimeException(3);
    } catch (Exception e) {
      throw new SSLRuntimeException(2);
    }
    load(ks, 1);
  }
}
