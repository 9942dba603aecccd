package com.ibm.iaccess.base;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.keystore.AcsKeymanPrincipalMap;
import com.ibm.iaccess.base.launcher.AcsProcessLauncherUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsSSLUtils implements AcsConstants
{
  /**
   * Set only after the provider is inserted, so later calls to prepareForSSL return at once.
   */
  private static boolean m_isPrepared = false;

  /**
   * Caches the truststore file and password from the first successful lookup. Nothing shown resets
   * it, so every later caller gets the password chosen on the first call.
   */
  private static AcsPair<AcsFile, char[]> m_trustStoreFileAndPw;

  /**
   * Header line of a Base64 (PEM) encoded certificate file.
   */
  private final static String BASE_64_ASCII_FILE_HEADER = "-----BEGIN CERTIFICATE-----\r\n"; //$NON-NLS-1$
  /**
   * Footer line of a Base64 (PEM) encoded certificate file.
   */
  private final static String BASE_64_ASCII_FILE_FOOTER = "-----END CERTIFICATE-----"; //$NON-NLS-1$

  /**
   * Downloads the CA certificate of {@code as} and saves it to the truststore.
   * 
   * @param as
   * @throws AcsException
   */
  public static void downloadCert(AS400 as) throws AcsException
  {
    try
    {
      prepareForSSL();
      IFSFile ifsFile = new IFSFile(as, "/qibm/userdata/ICSS/cert/download/certauth/ca.cacrt"); //$NON-NLS-1$
      if (!ifsFile.exists())
      {
        AcsLogUtil.logInfo("Certificate does not exist on server"); //$NON-NLS-1$
        throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID));
      }
      IFSFileInputStream downloadStream = new IFSFileInputStream(ifsFile);
      Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(downloadStream); //$NON-NLS-1$
      addCerts("ca400_" + as.getSystemName() + " downloaded on " + (new Date()), cert); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    catch (CertificateException e)
    {
      throw new AcsException(e, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID));
    }
    catch (IOException e)
    {
      throw new AcsException(e);
    }
    catch (KeyStoreException e)
    {
      throw new AcsException(e);
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new AcsException(e);
    }
    catch (AS400SecurityException e)
    {
      throw new AcsException(e);
    }
  }

  @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
  public static char[] getKeystorePassword() throws IOException
  {
    return getCaCertFileAndPw().getValue();
  }

  @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
  public static File getCaCertFile() throws IOException
  {
    return getCaCertFileAndPw().getKey();
  }

  /**
   * Tries, in order: the current password, then the legacy password, then building a new store
   * (preloaded from the JRE cacerts or empty). The first one that works is cached and returned.
   */
  private static AcsPair<AcsFile, char[]> getCaCertFileAndPw() throws IOException
  {
    // Later calls skip all file access and reuse the cached pair.
    if (null != m_trustStoreFileAndPw)
    {
      return m_trustStoreFileAndPw;
    }
    final String path;
    final char[] password, legacyPw;
    path = getCaCertFilePath();
    legacyPw = "ca400".toCharArray(); //$NON-NLS-1$
    password = "xw1certs".toCharArray(); //$NON-NLS-1$
    final AcsFile trustStoreFile = new AcsFile(path);
    // See if it's possible to open the truststore file with the current password.
    // If we can't, we also attempt to recover from two extreme cases:
    // - There's a separate legacy HOD truststore with a legacy password.
    // - There's no truststore file
    InputStream trustStoreStream = null;
    try
    {
      KeyStore keyStore = KeyStore.getInstance("JKS"); //$NON-NLS-1$
      // Assigned inside the call so the finally block can close the stream even when load throws.
      keyStore.load(trustStoreStream = new FileInputStream(trustStoreFile), password);
      AcsLogUtil.logFine("Opened truststore with default password"); //$NON-NLS-1$
      // If we made it this far, we successfully opened a truststore file with the
      // default truststore password.
      return m_trustStoreFileAndPw = new AcsPair<AcsFile, char[]>(trustStoreFile, password);
    }
    catch (Exception e)
    {
      // A missing file is the normal first-run case, so the exception is logged only when a file
      // is present and unreadable.
      if (trustStoreFile.exists())
      {
        AcsLogUtil.logFine(e.toString());
      }
    }
    finally
    {
      if (null != trustStoreStream)
      {
        trustStoreStream.close();
      }
    }

    try
    {
      // If we were unable to open the truststore file with the current password, let's see if it can be opened with an old password.
      KeyStore keyStore = KeyStore.getInstance("JKS"); //$NON-NLS-1$
      // Reuses trustStoreStream, so the closing finally at the end of the method closes this
      // stream too.
      keyStore.load(trustStoreStream = new FileInputStream(trustStoreFile), legacyPw);
      AcsLogUtil.logFine("Opened truststore with legacy password"); //$NON-NLS-1$
      return m_trustStoreFileAndPw = new AcsPair<AcsFile, char[]>(trustStoreFile, legacyPw);
    }
    catch (Exception e)
    {
      // If we got this far, nothing is working. Either there's no truststore file or we
      // don't know the password.
      if (trustStoreFile.exists())
      {
        AcsLogUtil.logSevere(e);
      }
      // As a last resort, if there's no truststore, check for a cacerts file in the JRE directory
      final AcsFile cacertsInJreDirFile = new AcsFile(System.getProperty("java.home") + FILESEP + "lib" + FILESEP + "security" + FILESEP + "cacerts"); //$NON-NLS-1$ //$NON-NLS-2$
      try
      {
        // Preloading happens only when this system property is "true". Otherwise the throw sends
        // control to the empty-store branch.
        if (!Boolean.getBoolean("com.ibm.iaccess.PreloadTruststore"))
        {
          throw new RuntimeException("Not preloading truststore"); //$NON-NLS-1$
        }

        final KeyStore keyStore = KeyStore.getInstance("JKS"); //$NON-NLS-1$
        final InputStream cacertsInJreDirInStream = new FileInputStream(cacertsInJreDirFile);
        // A null password loads the JRE store without checking its integrity.
        keyStore.load(cacertsInJreDirInStream, null);
        final FileOutputStream trustStoreOutStream = new FileOutputStream(trustStoreFile);
        // This overwrites any existing file at the truststore path, including one that neither
        // password could open.
        keyStore.store(trustStoreOutStream, password);
        AcsLogUtil.logFine("Created new preloaded truststore with default password"); //$NON-NLS-1$
        return m_trustStoreFileAndPw = new AcsPair<AcsFile, char[]>(trustStoreFile, password);
      }
      catch (Exception ex)
      {
        // Write an empty truststore file instead.
        AcsLogUtil.logFine(ex);
        FileOutputStream trustStoreOutStream = null;
        try
        {
          KeyStore keyStore = KeyStore.getInstance("JKS"); //$NON-NLS-1$
          // Loading from null creates a new empty keystore.
          keyStore.load(null, null);
          // Try one last time to write it with the default password.
          keyStore.store(trustStoreOutStream = new FileOutputStream(trustStoreFile), password);
          AcsLogUtil.logFine("Created new preloaded truststore with default password"); //$NON-NLS-1$
          return m_trustStoreFileAndPw = new AcsPair<AcsFile, char[]>(trustStoreFile, password);
        }
        catch (Exception e1)
        {
          AcsLogUtil.logSevere(e1);
          // Callers see the last failure as an IOException. Nothing is cached, so the next call
          // repeats every attempt.
          throw new IOException(e1);
        }
        finally
        {
          if (null != trustStoreOutStream)
          {
            trustStoreOutStream.flush();
            trustStoreOutStream.close();
          }
        }
      }
    }
    finally
    {
      if (null != trustStoreStream)
      {
        trustStoreStream.close();
      }
    }
  }

  private static String getCaCertFilePath() throws IOException
  {
    // The com.ibm.iaccess.CertFile property overrides the default path in the restricted
    // directory.
    return AcsUtilities.getProperty("com.ibm.iaccess.CertFile", AcsUtilities.makeRestrictedDir() + FILESEP + "cacerts"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Inserts the product's security provider at the highest priority and
   * disables SSLight for secure AS400 connections. Does nothing after the
   * first successful call.
   * 
   * @throws IOException
   */
  public static void prepareForSSL() throws IOException
  {
    if (m_isPrepared)
    {
      return;
    }
    // Position 1 is the highest priority, and every existing provider moves down one place.
    Security.insertProviderAt(new AcsSSLSecurityProvider(), 1);
    System.setProperty("com.ibm.as400.access.SecureAS400.useSslight", Boolean.toString(false));
    m_isPrepared = true;
  }

  public static void prepareForSSLOrDie(Window windowAsParentForErrorDlgIfNecessary)
  {
    try
    {
      prepareForSSL();
    }
    catch (Exception e)
    {
      AcsLogUtil.logSevere(e);
      AcsMsgUtil.msg(windowAsParentForErrorDlgIfNecessary, e);
      try
      {
        AcsDumpManager.dumpImmed("sslinit", "An error occurred while preparing for SSL connections", false); //$NON-NLS-1$ //$NON-NLS-2$
      }
      catch (IOException e1)
      {
        e1.printStackTrace();
      }
      // Startup does not continue without SSL preparation. The process exits with status -78 after
      // the dump.
      System.exit(-78);
    }
  }

  private AcsSSLUtils()
  {
  }

  public static KeyStore getCaKeyStoreInstance() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException
  {
    return getKeyStoreInstanceFromFileAndDefaultPw(getCaCertFile());
  }

  /**
   * Despite the name, this uses whichever password getKeystorePassword resolved, which may be the
   * legacy one.
   */
  public static KeyStore getKeyStoreInstanceFromFileAndDefaultPw(File caCertFile) throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
      FileNotFoundException, IOException
  {
    InputStream caCertStream = null;
    try
    {
      KeyStore keyStore = KeyStore.getInstance("JKS"); //$NON-NLS-1$
      keyStore.load(caCertStream = new FileInputStream(caCertFile), getKeystorePassword());
      return keyStore;
    }
    finally
    {
      if (null != caCertStream)
      {
        caCertStream.close();
      }
    }
  }

  public static void mergeOtherCaKeyStoreFile(File otherCertFile) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException,
      IOException
  {
    KeyStore caKeyStore = AcsSSLUtils.getCaKeyStoreInstance();
    KeyStore otherKeyStore = AcsSSLUtils.getKeyStoreInstanceFromFileAndDefaultPw(otherCertFile);
    // An alias that already exists in the truststore is overwritten by the other store's
    // certificate.
    for (String alias : Collections.list(otherKeyStore.aliases()))
    {
      caKeyStore.setCertificateEntry(alias, otherKeyStore.getCertificate(alias));
    }
    // FileOutputStream truncates the file, so it is opened only after the store has been fully
    // loaded into memory.
    FileOutputStream outStream = new FileOutputStream(AcsSSLUtils.getCaCertFile());
    try
    {
      AcsLogUtil.logFine("Saving merged truststore with default password"); //$NON-NLS-1$
      caKeyStore.store(outStream, AcsSSLUtils.getKeystorePassword());
    }
    finally
    {
      try
      {
        outStream.close();
      }
      catch (IOException e)
      {
        AcsLogUtil.logWarning(e);
      }
    }
  }

  /**
   * @param baseAlias
   *          - The alias of the first certificate. Each further certificate
   *          is stored under this alias with its index appended.
   * @param cert
   *          - The certificates to store.
   * @throws IOException
   * @throws FileNotFoundException
   * @throws CertificateException
   * @throws NoSuchAlgorithmException
   * @throws KeyStoreException
   */
  public static void addCerts(String baseAlias, Certificate... cert) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException,
      IOException
  {
    KeyStore caKeyStore = AcsSSLUtils.getCaKeyStoreInstance();
    int i = 0;
    for (Certificate c : cert)
    {
      // The first certificate gets the bare alias and the rest get an index suffix. For example,
      // base "ca" with three certificates gives "ca", "ca1", "ca2".
      caKeyStore.setCertificateEntry(baseAlias + (0 == i ? "" : i), c); //$NON-NLS-1$
      ++i;
    }
    FileOutputStream outStream = new FileOutputStream(AcsSSLUtils.getCaCertFile());
    try
    {
      caKeyStore.store(outStream, AcsSSLUtils.getKeystorePassword());
    }
    finally
    {
      try
      {
        outStream.close();
      }
      catch (IOException e)
      {
        AcsLogUtil.logWarning(e);
      }
    }
  }

  public static List<Certificate> getAllCerts() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException
  {
    final KeyStore keyStore = getCaKeyStoreInstance();
    final List<Certificate> result = new LinkedList<Certificate>();
    try
    {
      for (final String alias : Collections.list(keyStore.aliases()))
      {
        // Only key entries have a chain; trusted-certificate entries return null here. For a key
        // entry the first chain element may be added again below, so the list can hold duplicates.
        final Certificate[] array = keyStore.getCertificateChain(alias);
        if (null != array)
        {
          for (final Certificate c : array)
          {
            result.add(c);
          }
        }
        final Certificate cert = keyStore.getCertificate(alias);
        if (null != cert)
        {
          result.add(cert);
        }
      }
    }
    catch (Exception e)
    {
      // On failure, the certificates gathered so far are returned rather than an exception.
      AcsLogUtil.logFine(e);
    }
    return result;
  }

  public static boolean contains(Certificate cert) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException
  {
    for (final Certificate c : getAllCerts())
    {
      if (c.equals(cert))
      {
        return true;
      }
    }
    return false;
  }

  public static boolean containsAll(Certificate... cert) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException
  {
    for (final Certificate c : cert)
    {
      // An empty argument list returns true.
      if (!contains(c))
      {
        return false;
      }
    }
    return true;
  }

  public static int getKeyLength(X509Certificate cert)
  {
    final PublicKey publicKey = cert.getPublicKey();
    try
    {
      // Read by reflection so that any key class exposing getModulus works. Keys without it throw
      // and fall through to return 0. An RSA key's method is taken from the public RSAKey
      // interface, since the JDK's own key classes are not open to reflection.
      Method getModulus = (publicKey instanceof java.security.interfaces.RSAKey ? java.security.interfaces.RSAKey.class : publicKey.getClass()).getMethod("getModulus"); //$NON-NLS-1$
      getModulus.setAccessible(true);
      BigInteger mod = (BigInteger) getModulus.invoke(publicKey);
      byte[] modArr = mod.toByteArray();
      // Don't count the leading zero byte that toByteArray() adds to keep the value positive.
      int keyLengthInBytes = modArr.length + (modArr[0] == 0 ? -1 : 0);
      return keyLengthInBytes * 8;
    }
    catch (Exception e)
    {
      AcsLogUtil.logWarning(e);
    }
    // The key length could not be determined.
    return 0;
  }

  /**
   * Synchronized so concurrent calls do not run the key tool against the same key database at
   * once. The temporary DER file is always deleted in finally.
   */
  public synchronized static List<String> pushCertToWindowsKdb(AcsWindowsInstallInfo acsWindowsInstallInfo, X509Certificate cert, String kdbPassword)
      throws AcsException
  {
    File certFile = null;
    try
    {
      certFile = AcsFileUtils.createTempFile(".der"); //$NON-NLS-1$
      AcsSSLUtils.exportCertToDer(cert, certFile);
      final String certFilePath = certFile.getAbsolutePath();
      final AcsWindowsInstallInfo info = null == acsWindowsInstallInfo ? new AcsWindowsInstallInfo() : acsWindowsInstallInfo;
      final String ikeycmdPath = info.getJREDirectory().getAbsolutePath() + File.separator + "bin" + File.separator + "ikeycmd.exe"; //$NON-NLS-1$ //$NON-NLS-2$
      final File ikeycmd = new AcsFile(ikeycmdPath);
      if (!ikeycmd.exists())
      {
        throw new FileNotFoundException(ikeycmd.getAbsolutePath());
      }
      String kdbPath = info.getSSLKeyStoreLocation().getAbsolutePath();
      // System.nanoTime keeps labels distinct when the same subject is imported more than once.
      String certLabel = "acs_import_" + new AcsKeymanPrincipalMap(cert.getSubjectX500Principal()).get("CN") + "_" + System.nanoTime(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      List<String> args = new LinkedList<String>();
      args.add("-cert"); //$NON-NLS-1$
      args.add("-add"); //$NON-NLS-1$
      args.add("-db"); //$NON-NLS-1$
      args.add(kdbPath);
      args.add("-type"); //$NON-NLS-1$
      args.add("cms"); //$NON-NLS-1$
      args.add("-file"); //$NON-NLS-1$
      args.add(certFilePath);
      args.add("-label"); //$NON-NLS-1$
      args.add(certLabel);
      List<String> output = AcsProcessLauncherUtils.runCommandWithArgsAndRuntimeInput(ikeycmd.getAbsolutePath(),
          kdbPassword + AcsFile.lineSeparator, args.toArray(new String[args.size()]));
      List<String> filteredOutput = new LinkedList<String>();
      // The first two output lines are dropped. Fewer than two lines throws, which surfaces as an
      // AcsException.
      output.remove(0);
      output.remove(0);
      for (String s : output)
      {
        if (!s.trim().isEmpty())
        {
          filteredOutput.add(s.trim());
        }
      }
      return filteredOutput;
    }
    catch (Exception e)
    {
      throw AcsException.getFromException(e);
    }
    finally
    {
      if (null != certFile)
      {
        certFile.delete();
      }
    }
  }

  public static void exportCertToDer(X509Certificate cert, File target) throws IOException, CertificateEncodingException
  {
    FileOutputStream certOutputStream = null;
    try
    {
      certOutputStream = new FileOutputStream(target);
      certOutputStream.write(cert.getEncoded());
      certOutputStream.flush();
    }
    finally
    {
      if (null != certOutputStream)
      {
        try
        {
          certOutputStream.close();
        }
        catch (Exception e)
        {
          AcsLogUtil.logWarning(e);
        }
      }
    }
  }

  public static void exportCertToBase64Ascii(X509Certificate cert, File target) throws IOException, CertificateEncodingException
  {
    BufferedWriter writer = null;
    try
    {
      FileOutputStream base64OutputStream = new FileOutputStream(target);
      writer = new BufferedWriter(new OutputStreamWriter(base64OutputStream));
      writer.write(BASE_64_ASCII_FILE_HEADER);
      // The header must be flushed before raw bytes are written to the underlying stream, or it
      // would land after them.
      writer.flush();
      // Chunked output ends each 76-character line with CRLF, so the footer begins on its own
      // line.
      byte[] base64Bytes = Base64.encodeBase64(cert.getEncoded(), true);
      base64OutputStream.write(base64Bytes);
      writer.write(BASE_64_ASCII_FILE_FOOTER);
      writer.flush();
    }
    finally
    {
      if (null != writer)
      {
        try
        {
          writer.close();
        }
        catch (Exception e)
        {
          AcsLogUtil.logWarning(e);
        }
      }
    }
  }

  /**
   * @return {@code true} if FIPS support is enabled.
   */
  public static boolean isFIPS()
  {
    return AcsSSLSecurityProvider.isFIPS();
  }

  /**
   * @return {@code true} if FIPS support is available.
   */
  public static boolean isFIPSCapable()
  {
    return AcsSSLSecurityProvider.isFIPSCapable();
  }
}
