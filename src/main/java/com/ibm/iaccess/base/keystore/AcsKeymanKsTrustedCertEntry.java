/*
 * Carries the X.509 certificate of a trusted certificate entry. This lets the wrapper rename,
 * export or merge it, and lets it be pushed to the native key databases through AcsSSLUtils.
 */
package com.ibm.iaccess.base.keystore;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsSSLUtils;
import com.ibm.iaccess.base.AcsWindowsInstallInfo;
import com.ibm.iaccess.base.exception.AcsException;

import java.security.cert.X509Certificate;
import java.util.List;

/**
 * A key store entry that holds a trusted certificate.
 */
@Copyright()
public class AcsKeymanKsTrustedCertEntry extends AcsKeymanKsEntry
{
  private final X509Certificate m_cert;

  AcsKeymanKsTrustedCertEntry(String alias, X509Certificate cert)
  {
    super(alias, EntryType.TRUSTED_CERT);
    m_cert = cert;
  }

  public X509Certificate getCertificate()
  {
    return m_cert;
  }

  /**
   * The alias followed by the certificate's common name, when they differ.
   */
  @Override
  public String getListGuiName()
  {
    // The common name is read from the subject afresh on each call. Case is ignored, so alias
    // "myca" with CN "MyCA" shows only "myca". Alias "cert1" with CN "Build Root" shows "cert1
    // (Build Root)". A subject without a CN gives an empty cn, and therefore the bare alias.
    final String cn = new AcsKeymanPrincipalMap(m_cert.getSubjectX500Principal()).get("CN"); //$NON-NLS-1$
    return (cn.isEmpty() || cn.equalsIgnoreCase(getAlias())) ? getAlias() : getAlias() + " (" + cn + ")"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public List<String> pushCertToWindowsKdb(AcsWindowsInstallInfo info, String kdbPassword) throws AcsException
  {
    return AcsSSLUtils.pushCertToWindowsKdb(info, m_cert, kdbPassword);
  }
}
