package com.ibm.eNetwork.security.ssl;

import com.ibm.hod5sslight.SSLCert;

/**
 * A certificate of a client key ring (an SSLCert) as shown to the user: the X.509 certificate
 * inside it, read like a peer certificate. A bare key pair without a certificate shows empty names.
 */
public class HODSSLCertImpl extends HODSSLCertImplJSSE
{
  public HODSSLCertImpl(SSLCert cert)
  {
    if (cert != null && cert.getX509Certificate() != null)
      setCert(cert.getX509Certificate());
  }
}
