/*
 * Holds an in-memory KeyStore, together with the file it came from and its password, and applies
 * the key manager's edits to it. Those edits are listing entries by kind, renaming, removing,
 * importing and merging certificates, changing the password, and saving under a new file. Every
 * editing method ends in changed(). That method writes the whole store back to m_file when both a
 * file and a password are known, and then tells each registered listener. m_file and m_password
 * therefore decide whether a change reaches disk: a store created without a file stays in memory
 * until saveAs gives it one.
 */
package com.ibm.iaccess.base.keystore;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSSLUtils;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A key store file opened with its password, as the key manager works on it. Every change is
 * written to the file at once (a new store only once it has been saved to a file) and told to the
 * listeners.
 */
@Copyright()
public class AcsKeymanKsWrapper
{
  /**
   * Never replaced; only its entries change.
   */
  private final KeyStore m_ks;
  private File m_file;
  /**
   * Kept as given. Null means that changes are not written to a file.
   */
  private char[] m_password;
  /**
   * Copy-on-write, so a listener can be added while an event is being delivered without disturbing
   * the loop that delivers it.
   */
  private final List<AcsKeystoreChangeListener> m_listeners = new CopyOnWriteArrayList<AcsKeystoreChangeListener>();

  /**
   * Opens the key store file with the password; with no file, a new empty store.
   */
  public AcsKeymanKsWrapper(File file, char[] password) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException
  {
    m_file = file;
    m_password = password;
    if (null == file)
    {
      // Loading with a null stream sets up an empty store of the platform's default type.
      m_ks = KeyStore.getInstance(KeyStore.getDefaultType());
      m_ks.load(null, password);
    }
    else
    {
      // Checked here so that a missing file is reported with its absolute path.
      if (!file.exists())
        throw new FileNotFoundException(file.getAbsolutePath());
      // This form of getInstance works out the store type from the file's contents and loads the
      // file with the password. A wrong password fails here.
      m_ks = KeyStore.getInstance(file, password);
    }
  }

  public File getFile()
  {
    return m_file;
  }

  public String getFilename()
  {
    return (null == m_file) ? "" : m_file.getAbsolutePath(); //$NON-NLS-1$
  }

  public String getDbType()
  {
    return m_ks.getType();
  }

  /**
   * The label of the hardware token the store is on; stores here are files, so none.
   */
  public String getTokenLabel()
  {
    return ""; //$NON-NLS-1$
  }

  public boolean isPasswordNull()
  {
    return null == m_password;
  }

  public void addKeystoreChangedListener(AcsKeystoreChangeListener listener)
  {
    // Adding the same listener twice is ignored, so each listener is told once per change.
    if (!m_listeners.contains(listener))
      m_listeners.add(listener);
  }

  private void changed() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    // The store is written before any listener runs, so a listener that reads the file sees the
    // change. If writing throws, no listener is told. With no file or no password, the change
    // stays in memory and the listeners are still told.
    if (null != m_file && null != m_password)
      store(m_file);
    final AcsKeystoreChangeListener.KeystoreChangedEvent evt = new AcsKeystoreChangeListener.KeystoreChangedEvent(this);
    for (AcsKeystoreChangeListener l : m_listeners)
      l.keystoreChanged(evt);
  }

  private void store(File file) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    // The file is rewritten from the start each time, using the current password.
    try (OutputStream out = new FileOutputStream(file))
    {
      m_ks.store(out, m_password);
    }
  }

  /**
   * The entries of one kind, sorted by alias.
   */
  public List<AcsKeymanKsEntry> getEntries(AcsKeymanKsEntry.EntryType type) throws KeyStoreException
  {
    // Aliases are sorted ignoring case, so "beta" comes before "Gamma". Each call builds new entry
    // objects.
    final List<String> aliases = Collections.list(m_ks.aliases());
    Collections.sort(aliases, String.CASE_INSENSITIVE_ORDER);
    final List<AcsKeymanKsEntry> ret = new ArrayList<AcsKeymanKsEntry>();
    for (String alias : aliases)
    {
      // Certificate entries that are not X.509 are left out of every list.
      if (m_ks.isCertificateEntry(alias))
      {
        final Certificate c = m_ks.getCertificate(alias);
        if (AcsKeymanKsEntry.EntryType.TRUSTED_CERT == type && c instanceof X509Certificate)
          ret.add(new AcsKeymanKsTrustedCertEntry(alias, (X509Certificate)c));
      }
      else if (m_ks.entryInstanceOf(alias, KeyStore.PrivateKeyEntry.class))
      {
        if (AcsKeymanKsEntry.EntryType.PRIVATE_KEY == type)
          ret.add(new AcsKeymanKsEntry(alias, type));
      }
      else if (AcsKeymanKsEntry.EntryType.SECRET_KEY == type)
      {
        // Anything that is neither a certificate nor a private key is listed as a secret key.
        ret.add(new AcsKeymanKsEntry(alias, type));
      }
    }
    return ret;
  }

  public void renameAlias(AcsKeymanKsEntry entry, String newAlias) throws AcsException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    // The new alias is checked first. Any taken alias, including the entry's own, fails with the
    // already-has-alias message before the entry's kind is looked at.
    if (m_ks.containsAlias(newAlias))
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS, newAlias));
    if (!(entry instanceof AcsKeymanKsTrustedCertEntry))
      throw new KeyStoreException("Only certificate entries can be renamed: " + entry.getAlias()); //$NON-NLS-1$
    // The copy under the new alias is added before the old alias is deleted, so a failure while
    // adding leaves the entry under its old name.
    m_ks.setCertificateEntry(newAlias, ((AcsKeymanKsTrustedCertEntry)entry).getCertificate());
    m_ks.deleteEntry(entry.getAlias());
    changed();
  }

  public void remove(List<AcsKeymanKsEntry> entries) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    // All entries are deleted before a single changed(), so the file is written only once. An
    // empty list still writes the file and tells the listeners.
    for (AcsKeymanKsEntry e : entries)
      m_ks.deleteEntry(e.getAlias());
    changed();
  }

  /**
   * Adds the certificate in a file (DER or Base64) as a trusted certificate under the alias.
   */
  public void addCertFromFile(File file, String alias) throws AcsException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    // The alias is checked before the file is opened, so a taken alias fails without the file
    // being read.
    if (m_ks.containsAlias(alias))
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS, alias));
    try (InputStream in = new FileInputStream(file))
    {
      // An X.509 CertificateFactory reads both DER bytes and Base64 text between BEGIN and END
      // lines.
      m_ks.setCertificateEntry(alias, CertificateFactory.getInstance("X.509").generateCertificate(in)); //$NON-NLS-1$
    }
    changed();
  }

  /**
   * Sets a new password and writes the store with it.
   */
  public void changePassword(char[] password) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    // With no file, the new password is only kept in memory until a later write uses it.
    m_password = password;
    changed();
  }

  /**
   * Writes the store to the file, which it is kept in from then on; null writes it to its own
   * file (if it has one).
   */
  public void saveAs(File file) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    if (null == file)
    {
      // A null file only writes the store and does not tell the listeners.
      if (null != m_file && null != m_password)
        store(m_file);
      return;
    }
    // From here on, every change is written to the new file, and the old file is no longer
    // touched.
    m_file = file;
    changed();
  }

  /**
   * Adds the certificates of the other store; for an alias that is here already, the user is
   * asked whether to replace it.
   */
  public void mergeWithPrompts(Component parent, AcsKeymanKsWrapper other) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
  {
    // Only trusted certificates of the other store are merged; private and secret keys are not.
    for (AcsKeymanKsEntry e : other.getEntries(AcsKeymanKsEntry.EntryType.TRUSTED_CERT))
    {
      if (m_ks.containsAlias(e.getAlias()))
      {
        final AcsInquiryMessage im = new AcsInquiryMessage(AcsMriKeys_acsmsg.INQMSG_TRUST_CERT, AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO)
          .setPrefixMessage(new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS, e.getAlias()));
        // Any answer other than YES, including closing the prompt, keeps the existing entry.
        if (AcsInquiryMessage.InquiryChoice.YES != AcsMsgUtil.inqmsg(parent, im))
          continue;
      }
      // The cast holds because getEntries with TRUSTED_CERT only ever builds
      // AcsKeymanKsTrustedCertEntry objects.
      m_ks.setCertificateEntry(e.getAlias(), ((AcsKeymanKsTrustedCertEntry)e).getCertificate());
    }
    // Called once after the loop, even when nothing was added.
    changed();
  }

  /**
   * Writes the certificate of an entry to a file in the given form.
   */
  public static void exportCert(AcsKeystoreDataType type, AcsKeymanKsEntry entry, File file) throws AcsException, IOException
  {
    // Private and secret key entries carry no certificate here, so they fail with the
    // function-failed message.
    if (!(entry instanceof AcsKeymanKsTrustedCertEntry))
      throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED));
    final X509Certificate cert = ((AcsKeymanKsTrustedCertEntry)entry).getCertificate();
    try
    {
      // Every type other than BINARY_DER is written as Base64 text.
      if (AcsKeystoreDataType.BINARY_DER == type)
        AcsSSLUtils.exportCertToDer(cert, file);
      else
        AcsSSLUtils.exportCertToBase64Ascii(cert, file);
    }
    catch (java.security.cert.CertificateEncodingException e)
    {
      throw new AcsException(e);
    }
  }
}
