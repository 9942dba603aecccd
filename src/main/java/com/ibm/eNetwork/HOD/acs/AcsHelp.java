/*
 * Maps help requests from UI components to HTML page names and opens the matching local page in a
 * browser. A singleton that is created at most once resolves a help root directory. When
 * LogUtility.isAccessClientSolutions is false, it extracts the current language's pages from a
 * help JAR into a folder under AcsHod's default directory, but only when the version stored beside
 * earlier extracted files differs from the JAR's. helpRequest runs getInstance, getHelpHTML,
 * getCachedHtml and then AcsHod.showDocumentInBrowser. If the current language's page is missing,
 * getEnglishFile copies the English page into its place, and failures are logged.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.help.HODHelp;
import com.ibm.eNetwork.HOD.help.HelpEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Provides utilities to process ACS and HOD help.
 */
@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
           "Schedule Contract with IBM Corp.\n")
public class AcsHelp
{  
  /**
   * Help context IDs. getHelpHTML maps them to page names through its own table only when the
   * event source is an AcsHelp; for other sources the same numbers select other pages or are
   * passed on to HODHelp.
   */
  public static final int HELP_DISPLAY_FONT = 0;
  public static final int HELP_EDIT_BATCH_FILES = 1;
  public static final int HELP_EXIT_OPTIONS = 2;
  public static final int HELP_SAVE_DELETE_VIEW = 3;
  public static final int HELP_SESSION_MANAGER = 4;
  public static final int HELP_WINDOW_SETUP = 5;
  public static final int HELP_GENERATE_WSID = 6;
  public static final int HELP_DISPLAY_SETUP = 7;
  public static final int HELP_MENUBAR_CUSTOMIZE = 8;
  public static final int HELP_SECURITY_INFO = 9; 
  public static final int HELP_REQ_CERTIFICATE = 10;
  public static final int HELP_CONVERT_MACRO = 11;
  public static final int HELP_PDT_COMPILER = 12;
  public static final int HELP_HOD_TRACE = 13;
  public static final int HELP_TABS = 14; 
  public static final int HELP_MIGRATION = 15;
  public static final int HELP_UDC = 16;
  public static final int HELP_TAB_APPEARANCE = 17;
  public static final int HELP_TRANSLATION_TABLE = 18;
  public static final int HELP_CUSTOM_POSITION = 19;
  public static final int HELP_GENERAL_PREFS = 20;
  

  /**
   * Names the resource whose first line holds an integer version; a copy is extracted next to the
   * language folders so later runs can compare it with the JAR's copy.
   */
  private static final String VERSION = "acshodmri_version";
  private static final String ACSHODMRI = "acshodmri.jar";
  
  /**
   * Only one initialization is attempted; if it fails, instance stays null for the life of the
   * process and every later help request does nothing.
   */
  private static AcsHelp instance = null;
  private static boolean madeInitializeAttempt = false;

  private String          root;
  private HODHelp         hodHelp;        
  /**
   * Set once root and HODHelp are created; the boolean returned by extractHelpFiles does not
   * change it.
   */
  private boolean         foundHelpFiles;
  private String          language        = "";

  
  /**
   * Constructor for an instance of AcsHelp.
   */
  private AcsHelp()
  {
    try
    {
      language = Locale.getDefault().getLanguage();
      root = AcsHod.getAcsHelpRoot("plugins/emulator/" + ACSHODMRI, Locale.getDefault()).getAbsolutePath();
      
      hodHelp = new HODHelp();
      foundHelpFiles = true;

      if (!LogUtility.isAccessClientSolutions())
      {
        // Replaces the root with <default directory>/help/<language>, for example ".../help/de";
        // extraction writes into its parent, so entries named "de/..." land under this root.
        root = AcsHod.getDefaultDirectory()+ File.separator + "help" + File.separator + language;
        extractHelpFiles();
      }
    }
    catch (Throwable oops)
    {
      // An exception here leaves foundHelpFiles false, so getInstance discards the instance.
      LogUtility.logSevere(oops);
    }
  }
  
  
  /**
   * Forces the display of an embedded HTML HELP_ document
   */
  public static void displayHelp(int helpContext)
  {
    // Uses the AcsHelp instance as the event source so that getHelpHTML picks AcsHelp's own topic
    // table.
    if (getInstance() != null)
      helpRequest(new HelpEvent(getInstance(), helpContext));
  }

  
  /**
   * Displays the appropriate HTML document in a browser.
   */
  public static void helpRequest(HelpEvent event)
  {
    LogUtility.logConfig(event.getSource().getClass()+ " : " + event.getHelpContext());
    
    try
    {
      AcsHelp api = getInstance();
      
      if (api != null && event != null)
      {
        // A null page name or a null URI at either step means nothing is opened.
        String helpHTML = api.getHelpHTML(event.getSource(), event.getHelpContext());
        
        if (helpHTML != null)
        {
          URI uri = api.getCachedHtml(helpHTML);

          if (uri != null)
            AcsHod.showDocumentInBrowser(uri);
        }
      }
    }
    catch (Throwable oops)
    {
      LogUtility.logSevere(oops);
    }
  }
  
  /**
   * Initializes the API
   */
  private static synchronized AcsHelp getInstance()
  {
  	// Synchronized so that concurrent first calls construct only one instance and make only one
  	// extraction attempt.
  	if (! madeInitializeAttempt)
    {
      madeInitializeAttempt = true;
      instance = new AcsHelp();
      if (! instance.foundHelpFiles)
        instance = null;
    }
    return instance;
  }  

  
  /**
   * Retrieves the version stored in the Version file of the HTML help JAR file.
   */
  private int getVersion(InputStream is)
  {
    try
    {
      // Only the first line is parsed; an empty, missing or non-numeric line yields -1 through the
      // catch.
      String s = new BufferedReader(new InputStreamReader(is)).readLine();
      return Integer.parseInt(s);
    }
    catch (Throwable oops)
    {
      oops.printStackTrace();
      return -1;
    }
  }
  
  
  /**
   * Extracts and caches the embedded HTML help files for the current language.
   */
  private boolean extractHelpFiles()
  {
    try
    {
      // The parent of root, for example ".../help/de" gives ".../help", so language-prefixed JAR
      // entries resolve under it.
      String dir = root.substring(0, root.lastIndexOf(File.separator));
      int localHtmlVersion = -1;
      int jarHtmlVersion = -1;

      File localVersion = new File(dir + File.separator + VERSION);
      if (localVersion.exists())
        localHtmlVersion = getVersion(new FileInputStream(localVersion));
      else
        LogUtility.logConfig("No previous HTML help files have been found for '" + language + "'.");

      ClassLoader cl = getClass().getClassLoader();
      JarFile zip = null;


      InputStream in = cl.getResourceAsStream(VERSION);
      if (in == null)
      {
        LogUtility.logSevere("Logic failure.");
        return false;
      }
      else
        jarHtmlVersion = getVersion(in);
      in.close();
      

      LogUtility.logConfig("localHtmlVersion=" + localHtmlVersion + ", jarHtmlVersion=" + jarHtmlVersion);
      

      // Extracts when the versions differ or the JAR version is unreadable; for example, local 3
      // and JAR 4 extracts, both 4 skips, and both -1 still extracts because of the second
      // condition.
      if (localHtmlVersion != jarHtmlVersion || jarHtmlVersion < 0)
      {
        LogUtility.logConfig("Extracting HTML help files for '" + language + "'.");


        // Plus signs are escaped to %2B before decoding so that URLDecoder keeps them as literal
        // '+' instead of turning them into spaces.
        String s = URLDecoder.decode(cl.getResource(VERSION).getFile().replace("+", "%2B"), "UTF-8");
        
        LogUtility.logConfig("Version file: " + s);
        
        if (s.endsWith("acshodmri.jar!/acshodmri_version") || 
            s.endsWith("acshmchod.jar!/acshodmri_version"))
        {
          /*
           * File location
           */
          LogUtility.logConfig("Treating as an exploded acsbundle.jar.");
          // The JAR path is the text before '!'; "file:/C:/x/acshodmri.jar!/acshodmri_version"
          // with offset 5 gives "/C:/x/acshodmri.jar".
          int offset = s.startsWith("file:/")? 5 : 0;
          zip = new JarFile(new File(s.substring(offset, s.indexOf('!'))));
        }
        else
        {
          /*
           * Web Start location
           */
          
          LogUtility.logConfig("Treating as an intact acsbundle.jar.");
          
          // Otherwise the help JAR is read as a nested resource and copied byte by byte to a
          // temporary file, because JarFile needs a file on disk.
          InputStream input = cl.getResourceAsStream(ACSHODMRI);
          if (input == null)
          {
            LogUtility.logSevere("No HTML help files could not be found (hod_help.jar).");
            return false;
          }

          File file = File.createTempFile("acshodmri", ".jar");

          LogUtility.logConfig("Temporary file: " + file);

          FileOutputStream output = new FileOutputStream(file);
          int b;
          while ((b = input.read()) != -1)
            output.write(b);
          output.close();
          input.close();

          zip = new JarFile(file);
        }
          
            
        /*
         * BEWARE: if updating extraction, see #getEnglishFile()
         */
        for (Enumeration<?> entries = zip.entries(); entries.hasMoreElements(); )
        {
          JarEntry entry = (JarEntry) entries.nextElement();

          // Prefix match on the language code, plus the version file itself; any entry whose name
          // merely begins with those letters also qualifies.
          if (entry.getName().startsWith(language) || entry.getName().equals(VERSION))
          {
            File extracted = new File(dir + File.separator + entry.getName());
            
            if (entry.isDirectory())
              extracted.mkdirs();
            else
            {
              // Any earlier copy is deleted, and the parent folders are created for nested entries
              // before writing.
              extracted.delete();
              extracted.getParentFile().mkdirs();
              InputStream reader = zip.getInputStream(entry);
              FileOutputStream writer = new FileOutputStream(extracted);
              while (reader.available() > 0)
                writer.write(reader.read());
              writer.close();
              reader.close();
            }
          }
        }
        zip.close();
        // The version file was extracted with the pages, so the next run finds equal versions and
        // skips extraction.
        LogUtility.logConfig("Sucessful extraction");
     }
      else
      {
        LogUtility.logConfig("HTML help files exist for '" + language + "'." + " No extraction performed.");
        return true;
      }
      
    }
    catch (Throwable oops)
    {
      LogUtility.logSevere(oops);
      return false;
    }
      
    return true;
  }
  

  /**
   * Returns the URI of the appropriate HTML file, falling back to the English
   * version when the local one is missing.
   */
  private URI getCachedHtml(String helpHTML) throws Throwable
  {
    URI uri = null;
    
    if (helpHTML != null)
    {
      // Absolute http or https page names are opened as they are.
      if (helpHTML.startsWith("http"))
      {
        uri = new URL(helpHTML).toURI();
      }
      else
      {
        helpHTML = helpHTML.replaceAll("/doc/troubleshoot/oia", "oia");
        String fragment = "";
        
        // A '#' at index 0 is not treated as a fragment; "tabs#look" becomes file tabs.html with
        // fragment "look".
        if (helpHTML.indexOf("#") > 0)
        {
          LogUtility.logConfig("Fragment: " + helpHTML);
          fragment = helpHTML.substring(helpHTML.indexOf("#")+1);
          helpHTML = helpHTML.substring(0, helpHTML.indexOf("#"));
        }
        
        File html = new File(root + File.separator + helpHTML + ".html");
        LogUtility.logConfig(html.getAbsolutePath());
        
        if (html.exists())
        {
          if (fragment.length() > 0)
          {
            uri = html.toURI();
            // toURI carries no fragment, so the URI is rebuilt from its scheme and scheme-specific
            // part with the fragment added.
            uri = new URI(uri.getScheme(), uri.getSchemeSpecificPart(), fragment);
          }
          else
            uri = html.toURI();
        }
        else
        {
          // The English fallback is given only the file, so any fragment is not carried over.
          uri = getEnglishFile(html);
        }
      }
    }
      
      
    if (uri == null)
      LogUtility.logConfig("Unable to find target HTML file: " + helpHTML);
    
    return uri;
  }
  


  /**
   * Maps help contexts to metadata HTML page names.
   */
  private String getHelpHTML(Object source, int id)
  {
    String s = source.getClass().getName();
    LogUtility.logConfig(s);

    // For AcsHelp sources the switch always returns, with null for unknown IDs, so these requests
    // never reach HODHelp.
    if (s.equals(AcsHelp.class.getName()))
    {
      //
      // AcsHelp's own topics
      //
      switch (id)
      {
        case HELP_DISPLAY_FONT      :   return "select_display_font";
        case HELP_EDIT_BATCH_FILES  :   return "batch";
        case HELP_EXIT_OPTIONS      :   return "exit_options";
        case HELP_SAVE_DELETE_VIEW  :   return "view_setup";
        case HELP_SESSION_MANAGER   :   return "sessionmanager";
        case HELP_WINDOW_SETUP      :   return "window_setup";
        case HELP_GENERATE_WSID     :   return "conn_generate";
        case HELP_DISPLAY_SETUP     :   return "display_setup";
        case HELP_MENUBAR_CUSTOMIZE :   return "menubar_customize";
        case HELP_SECURITY_INFO     :   return "caserverinfo";
        case HELP_REQ_CERTIFICATE   :   return "carequest";
        case HELP_CONVERT_MACRO     :   return "acsmacro";
        case HELP_PDT_COMPILER      :   return "pdtcompile";
        case HELP_HOD_TRACE         :   return "tracehod";
        case HELP_TABS              :   return "tabs";
        case HELP_MIGRATION         :   return "migration";
        case HELP_UDC               :   return "dbcstransedit";
        case HELP_TAB_APPEARANCE    :   return "tabappearance";
        case HELP_TRANSLATION_TABLE :   return "translationtable";
        case HELP_CUSTOM_POSITION   :   return "customposition";
        case HELP_GENERAL_PREFS     :   return "general";
        default                     :   return null;
      }
    }
    else if (s.equals("com.ibm.eNetwork.HOD.acs.AcsHostPrintTerminal"))
    {
      switch (id)
      {
        case HELP_DISPLAY_FONT      :   return "printstatus";
        // Falls through, so batch-file help and exit-option help open the same page.
        case HELP_EDIT_BATCH_FILES  :
        case HELP_EXIT_OPTIONS      :   return "oia";
        case HELP_SAVE_DELETE_VIEW  :   return "pgsetup";
        case HELP_SESSION_MANAGER   :   return "ptr";
        case HELP_WINDOW_SETUP      :   return "langtab";
      }
    }

    // Print-terminal IDs without a case here, and all other sources, are resolved by HODHelp.
    return hodHelp.getHelpHTML(source,id);                      // map to help contexts defined by HOD   
  }

  
  /**
   * Extracts the English version of the noted application file, if it exists.
   */
  private URI getEnglishFile(File tagetFile)
  {
    try
    {
      // For English there is nothing to fall back to, so the result is null.
      if (language.toLowerCase().startsWith("en"))
      {
        LogUtility.logConfig("Logic error");
        return null;
      }
      
      ClassLoader cl = getClass().getClassLoader();
      InputStream in = cl.getResourceAsStream(VERSION);
      JarFile zip = null;
      
      if (in != null)
      {
        getVersion(in);
        
        in.close();


        LogUtility.logConfig("Extracting English " + tagetFile.getName());
        

        String s = URLDecoder.decode(cl.getResource(VERSION).getFile().replace("+", "%2B"), "UTF-8");
        
        LogUtility.logConfig("Version file: " + s);
        
        
        if (s.endsWith("acshodmri.jar!/acshodmri_version") ||
            s.endsWith("acshmchod.jar!/acshodmri_version"))
        {
          /*
           * File location
           */
          LogUtility.logConfig("Treating as an exploded acsbundle.jar.");
          // Finds the JAR the same way extractHelpFiles does: a path on disk, or a temporary copy
          // of the nested resource.
          int offset = s.startsWith("file:/")? 5 : 0;
          zip = new JarFile(new File(s.substring(offset, s.indexOf('!'))));
        }
        else
        {
          /*
           * Web Start location
           */
          LogUtility.logConfig("Treating as an intact acsbundle.jar.");
          
          in = cl.getResourceAsStream(ACSHODMRI);
          File file = File.createTempFile("acshodmri", ".jar");

          LogUtility.logConfig("Temporary file: " + file);

          FileOutputStream output = new FileOutputStream(file);
          int b;
          while ((b = in.read()) != -1)
            output.write(b);
          output.close();
          in.close();

          zip = new JarFile(file);
        }

            
        Enumeration<?> entries = zip.entries();
        String s2 = "en" + "/" + tagetFile.getName();
        LogUtility.logConfig("s=" + s2);
        
        while (entries.hasMoreElements())
        {
          JarEntry entry = (JarEntry) entries.nextElement();

          if (entry.getName().equalsIgnoreCase(s2))
          {
            tagetFile.getParentFile().mkdirs();
            InputStream reader = zip.getInputStream(entry);
            FileOutputStream writer = new FileOutputStream(tagetFile);
            while (reader.available() > 0)
              writer.write(reader.read());
            writer.close();
            reader.close();
          }
        }
        
        // Success is judged only by whether the target file now exists.
        if (tagetFile.exists())
        {
          LogUtility.logConfig("Sucessful extraction to " + tagetFile.getAbsolutePath());
          return tagetFile.toURI();
        }
        else
        {
          LogUtility.logConfig("Logic failure: " + tagetFile.getAbsolutePath());
          return null;
        }
      }
      else
      {
        LogUtility.logSevere("Logic failure.");
        return null;
      }
    }
    catch (Throwable oops)
    {
      LogUtility.logSevere(oops);
      return null;
    }
  }
}
