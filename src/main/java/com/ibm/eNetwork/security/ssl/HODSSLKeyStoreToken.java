/*
 * Reads a loaded JDK KeyStore into the SSLToken key ring and answers client-certificate lookups
 * from it. Subclasses call load once per store after opening it. load registers each certificate
 * with add, flags it, and keeps the key entries in keyCerts, which is the only list the two lookup
 * methods search.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.hod5sslight.SSLCert;
import com.ibm.hod5sslight.SSLRuntimeException;
import com.ibm.hod5sslight.SSLToken;

import java.security.KeyStore;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A client key ring read from a JDK KeyStore whose private keys stay in the store (system
 * certificate store, crypto token): certificates of key entries count as private certificates.
 */
abstract class HODSSLKeyStoreToken extends SSLToken
{
  /** the certificates that have a private key in the store */
  private Vector keyCerts = new Vector();

  /** the store the certificates were read from (the session's TLS key manager can use it) */
  protected KeyStore keyStore;

  /** Adds each entry of the store: key entries with flags 1 | 4, certificate entries with certFlags. */
  protected void load(KeyStore ks, int certFlags)
  {
    try {
      for (Enumeration e = ks.aliases(); e.hasMoreElements();) {
        String alias = (String)e.nextElement();
        java.security.cert.Certificate c = ks.getCertificate(alias);
        if (c == null)
          continue;
        SSLCert cert = add(new SSLCert(c.getEncoded(), alias), alias);
        if (ks.isKeyEntry(alias)) {
          setFlags(cert, 1 | 4);
          // keyCerts is only appended to, so key entries from every load call accumulate in
          // enumeration order.
          keyCerts.addElement(cert);
        } else {
          setFlags(cert, certFlags);
        }
      }
      // Set only after the whole store was read, so a failure midway leaves keyStore unchanged,
      // though certificates already added remain.
      keyStore = ks;
    } catch (SSLRuntimeException e) {
      throw e;
    } catch (Exception e) {
      // Any failure other than an SSLRuntimeException becomes code 2, for example a store that was
      // never loaded or a certificate that cannot be encoded.
      throw new SSLRuntimeException(2);
    }
  }

  public KeyStore getKeyStore()
  {
    return keyStore;
  }

  public synchronized SSLCert[] getPrivateCertificates(String name, int usage, int type, int count, boolean validOnly)
  {
    Vector v = new Vector();
    for (int i = 0; i < keyCerts.size(); i++) {
      SSLCert c = (SSLCert)keyCerts.elementAt(i);
      if (name != null && !name.equals(c.label()))
        continue;
      if (validOnly && !c.valid(true))
        continue;
      v.addElement(c);
    }
    SSLCert[] r = new SSLCert[v.size()];
    v.copyInto(r);
    return r;
  }

  public synchronized SSLCert getPrivateCertificate(int usage, boolean validOnly, boolean anyType)
  {
    // The result is the first match in keyCerts order, or null when none qualifies.
    SSLCert[] r = getPrivateCertificates(null, usage, 0, 1, validOnly);
    return (r.length > 0) ? r[0] : null;
  }
}
