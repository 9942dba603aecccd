/*
 * Carries the certificate chain and auth type of a rejected certificate so callers can later offer
 * to trust it. getFromCauseChainOf finds the exception inside a wrapping exception, and getCAs
 * narrows the chain to its CA certificates. The add methods walk that list, skip certificates
 * AcsSSLUtils.contains reports, and pass the rest to AcsSSLUtils.addCerts under a generated alias,
 * either after a yes/no prompt for each certificate or without one.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.icu.text.DateFormat;

import java.awt.Component;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * A certificate exception that keeps the rejected certificate chain and
 * auth type.
 */
@Copyright(source = Copyright.Source.OCO_SOURCE_MATERIALS, coyear = 2012)
public class AcsCertificateException extends CertificateException implements AcsConstants
{
  private static final long serialVersionUID = 1L; 

  /**
   * Both fields are set once by the constructor; getChain returns this same array, not a copy, so
   * callers share it.
   */
  private final String m_authType;
  private final X509Certificate[] m_chain;
  
  /**
   * Package-private, so instances are built only inside this package; the underlying failure is
   * kept as the cause.
   */
  AcsCertificateException(X509Certificate[] chain, String authType, Exception e)
  {
    super(e);
    m_authType = authType;
    m_chain = chain;
  }

  /**
   * @return string description of auth type
   */
  public String getAuthType() { return m_authType; }

  /**
   * @return the certificate chain
   */
  public X509Certificate[] getChain() { return m_chain; }

  /**
   * @return a list of all certificates in the chain that claim to be CAs,
   * or the whole chain if none do
   */
  public List<X509Certificate> getCAs()
  {
    List /*<X509Certificate>*/ list = new LinkedList/*<X509Certificate>*/();
    for (X509Certificate x : getChain())
    {
      // getBasicConstraints is -1 for a certificate that is not a CA, and 0 or more (the allowed
      // path length) for one that is.
      if (x.getBasicConstraints() > -1) list.add(x);
    }
    // If no certificate is a CA, such as a chain of one end-entity certificate, the whole chain
    // comes back as a fixed-size list backed by the array.
    return list.isEmpty() ? Arrays.asList(getChain()) : list;
  }

  /**
   * Prompt the user to see if they trust each of the CAs in the chain.
   * CAs the user trusts are added to the trust store.
   * 
   * @return number of CAS added, or 0
   */
  public int processCAs(final Component parentDialog) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException
  {
    return processCAsReturnAdded(parentDialog).size(); 
  }

  
  /**
   * Prompt the user to see if they trust each of the CAs in the chain.
   * CAs the user trusts are added to the trust store.
   * 
   * @return list of aliases added
   */
  public List<String> processCAsReturnAdded(final Component parentDialog) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException
  {
    List<String> added = new ArrayList<String>(); 
    
    // Boolean.getBoolean is true only when the property is set to the text true, ignoring case, so
    // an unset property leaves prompting on.
    if (Boolean.getBoolean("com.ibm.iaccess.DisableCertificateAuthorityPrompt")
        ) 
    {
      return added;  // empty
    }
    
    for (X509Certificate x : getCAs())
  {
      // Certificates already reported as present are neither prompted for nor added again.
      if (AcsSSLUtils.contains(x))  continue;
      
      // prompt user and ask if they trust this CA enough to be added 
      InquiryChoice ans = AcsMsgUtil.inqmsg(
          parentDialog
        , 
          new AcsInquiryMessage(
              AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_TRUST_HANDSHAKECA
          ,   new String[] 
              {
                x.getIssuerDN() + ""
              , x.getSubjectDN() + ""
              , x.getSigAlgName() + ""
              , x.getSigAlgOID() + "" 
              , DateFormat.getDateInstance(DateFormat.LONG).format(x.getNotBefore()) + "" 
              , DateFormat.getDateInstance(DateFormat.LONG).format(x.getNotAfter()) + "" 
              , x.getSerialNumber() + ""
              , x.getPublicKey().getAlgorithm() + "" 
              }
          ,   InquiryChoice.YES, InquiryChoice.NO 
          )
      );
    
      if (ans == InquiryChoice.YES)
    {
        AcsLogUtil.logFine("User dynamically adding CA from SSL handshake: "+x); 
        // The nanosecond counter keeps two aliases for the same issuer apart even when they are
        // built within the same second of the date text.
        String alias = "ca400_dynamic_" 
                + x.getIssuerDN().toString() + ":" 
                + (new Date())  + ":" 
                + System.nanoTime();
        AcsLogUtil.logFine("Alias is "+alias);
        
        // A failure to add one certificate is shown to the user and the loop goes on; that alias
        // is left out of the returned list.
        try
        {
          AcsSSLUtils.addCerts(alias, x);
          added.add(alias);
        }
        catch(Exception e)
        {
          AcsMsgUtil.msg(parentDialog,  e);
        }
      }
    }
    
      return added;
    }

  /**
   * Walk the cause chain and return the first one that is an AcsCertificateException
   */
  public static AcsCertificateException getFromCauseChainOf(Exception e)
  {
    Throwable t = e;

    // The walk starts at the cause, so e itself is never returned even if it is an
    // AcsCertificateException; null means no match down to the root.
    while ( null != (t = t.getCause()) )
    {
      if (t instanceof AcsCertificateException)
      {
        return (AcsCertificateException) t;
      }
    }
    return null;
  }

  /**
   * Quietly add certificates without prompt
   */
  public List<String> acceptAllCerts(final Component parentDialog) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException
  {
    List<String> added = new ArrayList<String>(); 
    // Same loop as processCAsReturnAdded but with no prompt and no system property check, so every
    // CA not already present is added.
    for (X509Certificate x : getCAs())
  {
      if (AcsSSLUtils.contains(x))  continue;
      
      AcsLogUtil.logFine("User dynamically adding CA from SSL handshake: "+x); 
      String alias = "ca400_dynamic_" 
                   + x.getIssuerDN().toString() + ":" 
                   + (new Date())  + ":" 
                   + System.nanoTime();
      AcsLogUtil.logFine("Alias is "+alias);
        
      try
      {
        AcsSSLUtils.addCerts(alias, x);
        added.add(alias);
      }
      catch(Exception e)
      {
        AcsMsgUtil.msg(parentDialog,  e);
      }
    }
    return added;
  }

}
