package com.ibm.iaccess.base.help;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsInputStream;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.launch.AcsLock;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@Copyright("Licensed Materials - Property of Example Vendor\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Vendor 2012, 2017.\n" +
			"All Rights Reserved.\n" +
						"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Vendor.\n")
public enum AcsHelpEngine implements AcsConstants {
  /**
   * The enum's only value, which makes this a singleton. All the state it uses is held in static
   * maps.
   */
  INSTANCE;

  @Copyright("Licensed Materials - Property of Example Vendor\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Vendor 2012, 2017.\n" +
			"All Rights Reserved.\n" +
						"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Vendor.\n")
  public static class AcsHelpInitException extends AcsException {

    private static final long serialVersionUID = 1L;

    public AcsHelpInitException(IOException e) {
      super(e, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR)); 
    }

    public AcsHelpInitException() {
      super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR)); 
    }
  }

  /**
   * Extract the help for the specified jar file to the appropriate
   * file system for viewing by the specified locale.
   * 
   * @param acsHelpJarPath Name of the jar file containing remote help such as "/acshelp.jar".
   * @param acsHelpFileName Subdirectory into which to extract help.
   *  If null, the name of the jar minus the .jar is used.
   * @param passedInLocale Locale of the help requested.
   * 
   * @return A File refering to the newly created offline help directory.
   * @throws AcsHelpInitException
   */
  @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
  public static File initializeHelp(String acsHelpJarPath, String acsHelpFileName, Locale passedInLocale) throws AcsHelpInitException {
    // With no directory name given, the jar name is used without its folders and ".jar", so
    // "/acshelp.jar" becomes "acshelp".
    final String acsHelpJarFileName = null==acsHelpFileName ? acsHelpJarPath.replaceAll(".*/","").replaceAll("\\.jar","") : acsHelpFileName;
    // A jar whose extraction once threw IOException keeps throwing that same stored exception and
    // is never tried again for the life of the JVM.
    final AcsHelpInitException previousFailure = m_failedJarExtracts.get(acsHelpJarPath);
    if( null!=previousFailure ){
      throw previousFailure;
    }
    // The lock is per extraction directory, so two threads cannot extract into the same tree at
    // once.
    synchronized( getHelpLockObject(acsHelpJarFileName) ) { 
      try{
        // The version resource for "/acshelp.jar" is "acshelp_version", read from the classpath
        // root with no leading slash.
        final InputStream isVersion = AcsHelpEngine.class.getClassLoader().getResourceAsStream((acsHelpJarPath.replaceAll(".*/","").replaceAll("\\.jar","")+"_version").replaceFirst("^/",""));
        if(null==isVersion){
          throw new FileNotFoundException(acsHelpJarPath.replaceAll(".*/","").replaceAll("\\.jar","")+"_version");
        }
        final String version = AcsFileUtils.inputStreamToString(isVersion);
        // Locales are tried from most to least specific: for de_DE that is de_DE, then de, then
        // en_US, then en. Help for the first one found is returned.
        File hresult = initializeHelpHelper(acsHelpJarPath, acsHelpJarFileName, version, passedInLocale.toString()); // full-specified locale; e.g. en_US
        if (null != hresult) {
          return hresult;
        }
        hresult = initializeHelpHelper(acsHelpJarPath, acsHelpJarFileName, version, passedInLocale.toString().replaceAll("_.*","")); // only language part from locale; e.g. en, de, ja
        if (null != hresult) {
          return hresult;
        }
        hresult = initializeHelpHelper(acsHelpJarPath, acsHelpJarFileName, version, "en_US"); // fall back to US English if the requested language was not found
        if (null != hresult) {
          return hresult;
        }
        hresult = initializeHelpHelper(acsHelpJarPath, acsHelpJarFileName, version, "en"); // fall back to English if the requested language was not found
        if( null==hresult ){
          throw new AcsHelpInitException();
        }
        return hresult;
      }catch(IOException e){
        final AcsHelpInitException she = new AcsHelpInitException(e);
        m_failedJarExtracts.put(acsHelpJarPath, she);
        throw she;
      }
    }
  }

  private static Map<String,File> m_successfulJarExtracts = new HashMap<String,File>();
  private static Map<String,AcsHelpInitException> m_failedJarExtracts = new HashMap<String,AcsHelpInitException>();

  /**
   * Extract the help for the specified jar file to the appropriate
   * file system for viewing by the specified locale.
   * 
   * @param acsHelpJarPath Name of the jar file containing remote help such as "/acshelp.jar".
   * @param acsHelpJarFileName Subdirectory into which to extract help.
   * @param version version of help
   * @param passedInLocale Locale of the help requested. (e.g. "en_US")
   * 
   * @return the help directory, or null if no help was found for the locale
   * @throws IOException 
   */
  private static  File initializeHelpHelper(String acsHelpJarPath, String acsHelpJarFileName, String version, String passedInLocale) throws IOException {
    try {
      // The cache is keyed by jar path only, so once one locale has been extracted, later calls
      // return that directory whatever locale they ask for.
      final File alreadyProcessed = m_successfulJarExtracts.get(acsHelpJarPath);
      if( null!=alreadyProcessed )
        return alreadyProcessed;
      final InputStream is = AcsHelpEngine.class.getClassLoader().getResourceAsStream(acsHelpJarPath.replaceFirst("^/",""));
      if( null==is ){
        throw new FileNotFoundException(acsHelpJarPath);
      }
      
      AcsInputStream ains = null;
      ZipInputStream zip = null;
      boolean found = false;
      ZipEntry ze;
      ains = new AcsInputStream(is);
      zip = new ZipInputStream(ains);
      final File base = new AcsFile(new File(AcsDirectoryNames.HELP).getAbsolutePath()+FILESEP+acsHelpJarFileName);
      final AcsFile v_root = new AcsFile(base.getAbsolutePath()+FILESEP+passedInLocale);
      v_root.mkdirs();
      final AcsFile v_version = new AcsFile(v_root.getAbsolutePath()+FILESEP+".version");
      try{
        // When the stored .version matches, the help already on disk is reused and the jar is not
        // read. A missing .version file forces a fresh extraction.
        if( version.equalsIgnoreCase(AcsFileUtils.fileToString(v_version)) ){
          AcsLogUtil.logFine("Help already up-to-date for " + acsHelpJarPath + "," + acsHelpJarFileName + "," + version + "," + passedInLocale);
          return v_root;
        }
      }catch(FileNotFoundException e){
        // ignore
      }
      { // delete old entries before extracting
        AcsFile[] listFiles = v_root.listFiles();
        // listFiles gives null when v_root cannot be listed, and that is treated as "no help for
        // this locale".
        if( null==listFiles )
          return null;
        for(AcsFile file : listFiles){
          AcsFileUtils.recursiveDelete(file);
        }
      }
      while ((ze = zip.getNextEntry()) != null) {
        if (ze.isDirectory()) {
          continue;
        }
        String name = ze.getName();        
        // want to extract only entries from the current locale
        if (passedInLocale.equalsIgnoreCase(name.replaceAll("/.*",""))) {
          found = true;
          AcsLogUtil.logFine("will extract " + name);
          AcsFileUtils.copyToFile(zip, new AcsFile(base.getAbsolutePath() + FILESEP + name), false);
        }
      }
      if (found) {
          // .version is written only after every entry has been copied, so an extraction that
          // stops partway is redone on the next call.
          BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(v_version)));
          try{
            bw.write(version);
            bw.flush();
          }finally{
            bw.close();
          }
        AcsLogUtil.logFine("Help extraction complete for " + acsHelpJarPath + "," + acsHelpJarFileName + "," + version + "," + passedInLocale);
        m_successfulJarExtracts.put(acsHelpJarPath, v_root);
        return v_root;
      }
      AcsLogUtil.logSevere("Help not found for " + acsHelpJarPath + "," + acsHelpJarFileName + "," + version + "," + passedInLocale);
      try{
        // Removes the locale folder made above so it does not hold the next fallback locale's
        // files. The result is ignored.
        v_root.delete(); // delete the now empty file system tree
      }catch(Exception e){
        // ignore
      }
      return null;
    } catch (IOException e) {
      AcsLogUtil.logWarning("Help extraction failed for " + acsHelpJarPath + "," + acsHelpJarFileName + "," + version + "," + passedInLocale);
      AcsLogUtil.logWarning(e);
      throw e;
    }
  }

  /**
   * Lock objects are never removed, so each directory name keeps the same lock for the whole JVM.
   */
  private static volatile Map<String,AcsLock> m_lockObjs = new HashMap<String,AcsLock>();
  private static synchronized AcsLock getHelpLockObject(String name){
     AcsLock lockObj = m_lockObjs.get(name);
     if( null!=lockObj ){
       return lockObj;
     }
     lockObj = new AcsLock(name);
     m_lockObjs.put(name, lockObj);
     return lockObj;
  }

  /**
   * Get the URI to the help topic specified by the jar, etc.
   * @param acsHelpDir Dir from {@link #initializeHelp(String, String, Locale)}.
   * @param href the file path part of the hyperlink (such as /acshelp/configuration_wizards)
   * @return The URI, or null if any error occurs.
   */
  public static URI getHelpURI(File acsHelpDir, String href) {
    if (acsHelpDir != null) {
      try {
        // Trailing and leading slashes are trimmed so exactly one "/" joins the directory and
        // href. A bad href gives null, and the error is logged.
        return new java.net.URI(acsHelpDir.toURI().toString().replaceFirst("/$","") + "/" + href.replaceFirst("^/",""));
      } catch (Exception e) {
        AcsLogUtil.logWarning(e);
      }
    }
    return null;
  }

  
  /**
   * Initialize and get the URI to the help topic specified by the jar, etc.
   * 
   * @param acsHelpJarName Name of the jar file containing remote help such as "/acshelp.jar".
   * @param dirName Subdirectory into which to extract help.
   * @param locale Locale of the help requested.
   * @param topic the file path part of the hyperlink (such as /acshelp/configuration_wizards)
   * @return The URI, or null if help initialization fails.
   */
  public static URI initializeHelpAndGetURI(String acsHelpJarName, String dirName, Locale locale, String topic){
    try{
      final File acsHelpDir = AcsHelpEngine.initializeHelp(acsHelpJarName, dirName, locale);
      return getHelpURI(acsHelpDir, topic);
    }catch(AcsHelpInitException e){
      AcsLogUtil.logSevere(e);
      return null;      
    }
  }

  /**
   * Initialize and get the AcsHelpIcon specified by the jar, etc.
   * 
   * @param acsHelpJarName Name of the jar file containing remote help such as "/acshelp.jar".
   * @param dirName Subdirectory into which to extract help.
   * @param locale Locale of the help requested.
   * @param topic the file path part of the hyperlink (such as /acshelp/configuration_wizards)
   * @return The help icon for the topic's URI.
   */
  public static AcsHelpIcon initializeHelpAndGetHelpIcon(String acsHelpJarName, String dirName, Locale locale, String topic){
    final URI uri = initializeHelpAndGetURI(acsHelpJarName, dirName, locale, topic);
    return new AcsHelpIcon(uri);    
  }
}
