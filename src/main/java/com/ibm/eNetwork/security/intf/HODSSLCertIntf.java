/*
 * Read-only getters for a certificate's subject fields, issuer, serial number, key details,
 * fingerprints and validity dates, plus matches and write, which relate the certificate to a file
 * URL; write can fail with ECLErr.
 */
package com.ibm.eNetwork.security.intf;

import com.ibm.eNetwork.ECL.ECLErr;

import java.util.Date;

/**
 * A certificate as shown to the user: subject and issuer names, validity, fingerprints.
 */
public interface HODSSLCertIntf
{
  public String getCountry();

  public String getFingerPrint();

  public String getIssuer();

  public String getKeyInfo();

  public String getLocation();

  public String getName();

  public String getOrganization();

  public String getOrganizationalUnit();

  public String getSHAFingerPrint();

  public String getSerialNumber();

  public Date[] getValidity();

  public boolean matches(String pFileUrl);

  public boolean write(String pFileUrl, int contentType, boolean overwrite) throws ECLErr;
}
