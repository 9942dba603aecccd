package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.launcher.AcsDevNullOutputHandler;
import com.ibm.iaccess.base.launcher.AcsProcessLauncher;
import com.ibm.iaccess.base.natives.AcsRegistrySnapshot;
import com.ibm.iaccess.launch.AcsLock;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens URIs and files in a browser or in the application associated with them, using java.awt.Desktop where it is
 * available and allowed, and falling back to launching known browsers or a simple JEditorPane.
*/ 
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") public enum AcsDesktop implements AcsConstants
{ INSTANCE;
 
 /**
  * Shared by every open() call so that only one thread at a time goes through
  * java.awt.Desktop.open.
  */
 private static AcsLock g_javaAwtDesktopLock = new AcsLock("AWT Desktop Lock");

 @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") public static class CouldntFindBrowserException extends AcsException
 { 
  private static final long serialVersionUID = 1L; 
  CouldntFindBrowserException() { super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND)); }
  public CouldntFindBrowserException(Exception e) { super(e, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND)); }
 }

 public static AcsDesktop getDesktop() 
 {
  return INSTANCE; 
 }

 private final Desktop m_desktop; 

 /**
  * Desktop.getDesktop() throws UnsupportedOperationException on platforms without desktop support,
  * so m_desktop stays null there and canDoWithDesktop then always answers false.
  */
 AcsDesktop() 
 {             
  Desktop desktop = null; 
  try 
  { 
   desktop = Desktop.getDesktop();
  }
  catch (UnsupportedOperationException e) 
  {  
   AcsLogUtil.logFine(e); 
  } 
  m_desktop = desktop; 
 }  
 
 /**
  * Opens the URI in a browser. Tries java.awt.Desktop first, then goes through a list of browsers by name or path,
  * including the Windows default browser found in the registry.
  * @param uri the URI to show
  * @throws CouldntFindBrowserException if no browser could be launched
 */ 
 public void browse(URI uri) throws CouldntFindBrowserException
 {
  AcsLogUtil.logFine("browsing to: " + uri);
  // A failure of Desktop.browse is only logged so that the browser list below still gets a chance.
  if (canDoWithDesktop(Desktop.Action.BROWSE)) 
  {
   try 
   {
    m_desktop.browse(uri);      
    return;  
   }     
   catch (Exception e) 
   {   
    AcsLogUtil.logWarning(e);
   }
  }
  
  // Order is priority: the configured browser first, then names resolved on the PATH, then the
  // registry default and the full install paths added below. The configured browser may be null
  // and is skipped in the loop.
  List<String> list =
  new LinkedList<String>(Arrays.asList(new String[]{  AcsProperties.getProperties().getBrowser()
                                                    , "firefox"
                                                    , "mozilla"
                                                    , "opera"
                                                    , "safari"
                                                    , "iexplore"
                                                   })); 

  if (AcsUtilities.isWindows()) 
  {
   File windowsDefaultBrowser = getWindowsDefaultBrowser(); 
   if (null != windowsDefaultBrowser) 
   {
    AcsLogUtil.logFine("Found Windows default browser: " + windowsDefaultBrowser);  
    list.add(windowsDefaultBrowser.getAbsolutePath()); 
   }    
  }
  
  // Both variables are checked, so the same browser can appear twice with different roots; the
  // first one that launches wins.
  for (String envname : new String [] { "ProgramFilesX86"
                                      , "ProgramFiles"
                                      })
  {   
   String programFiles = System.getenv(envname); 
   if (null != programFiles)
   {    
    list.add(programFiles + FILESEP + "Firefox" + FILESEP + "firefox.exe");           
    list.add(programFiles + FILESEP + "Mozilla Firefox" + FILESEP + "firefox.exe"); 
    list.add(programFiles + FILESEP + "Mozilla.org" + FILESEP + "Mozilla" + FILESEP + "mozilla.exe");
    list.add(programFiles + FILESEP + "Google" + FILESEP + "Chrome" + FILESEP + "Application" + FILESEP + "chrome.exe");
    list.add(programFiles + FILESEP + "Opera" + FILESEP + "opera.exe");
    list.add(programFiles + FILESEP + "Internet Explorer" + FILESEP + "iexplore.exe");
    list.add(programFiles + FILESEP + "Safari" + FILESEP + "safari.exe");
   }      
  }
     
  // Only an IOException from launch moves on to the next candidate. Success means the process
  // started, not that the page loaded.
  for (String cmd : list) 
  {
   if (null == cmd)
    continue;       
   try          
   {
    new AcsProcessLauncher(new AcsDevNullOutputHandler(), cmd, uri.toString()).launch();
    AcsLogUtil.logConfig("Launching browser: " + cmd);   
    return; // launch was successful if there's no exception
   } 
   catch (IOException e)
   {
    AcsLogUtil.logFine("error launching " + cmd);
    AcsLogUtil.logFine(e.toString());
   }
  }
     
  // Reached only when every candidate failed to launch.
  throw new CouldntFindBrowserException();     
 } 

 /**
  * @return the default Windows browser, returns null if can't determine
 */   
 private static File getWindowsDefaultBrowser()
 {
  AcsRegistrySnapshot registrySnapshot = null;   
  try
  {
   registrySnapshot = new AcsRegistrySnapshot("HKEY_CURRENT_USER\\Software\\Classes\\http\\shell\\open\\command");   
  }
  catch (IOException e) 
  {
   AcsLogUtil.logFine(e);
   return null; 
  } 
  // "@" names the key's default value in the snapshot.
  Object cmdObj = registrySnapshot.getValue("HKEY_CURRENT_USER\\Software\\Classes\\http\\shell\\open\\command", "@");   
  if (null == cmdObj)
   return null; 

  String cmd = cmdObj.toString();
  if (!AcsStringUtil.isValidNonEmptyString(cmd))
   return null;
  
  File browser = null;   

  // chop the path to any arguments for the command
  if (!cmd.startsWith("\""))        
  { 
   // unquoted command: the arguments start at the first space
   browser = new AcsFile(cmd.replaceAll("[ ]+.*", "")); // remove arguments  
  } 
  else 
  {
   // example: "C:\Program Files\Internet Explorer\iexplore.exe" "%1"
   try
   {
    Pattern p = Pattern.compile("^\\\"([^\"]+)\\\".*");
    Matcher matcher = p.matcher(cmd);
    // find() is not checked; a command with no closing quote makes group(1) throw, which the catch
    // turns into a null result.
    matcher.find();
    browser = new AcsFile(matcher.group(1));
   }
   catch (Exception e) 
   {
    AcsLogUtil.logWarning(e);
   }
  }  
  if (null == browser)
   return null;
  // don't return anything that isn't real
  if (!browser.exists()) 
   return null; 
  return browser.getAbsoluteFile();
 }

 /**
  * Shows the URI in a simple frame built on a JEditorPane, for use when no browser can be launched.
*/ 
 public JFrame browseCrippled(Component parent, URI uri) throws MalformedURLException, IOException
 {
  AcsLogUtil.logFine("browsing to: " + uri);
  final JFrame frame = new AcsJFrame(uri.toString(), parent);
  frame.setLayout(new GridLayout(1, 1));  
  
  // The page is loaded once the pane is in its scroll pane (the kit of its type may need it), so
  // a URI that cannot become a URL fails there, before the frame is shown.
  final JEditorPane ep = new JEditorPane();
  ep.setEditable(false);
 
  ep.addHyperlinkListener(new HyperlinkListener() 
  { 
   public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

   @Override public void hyperlinkUpdate(HyperlinkEvent event) 
   {      
    if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED)    
     return;      
    try 
    { 
     AcsLogUtil.logFine("Hyperlink event: " + ep.getPage() + " -> " + event.getURL() + " type=" + event.getEventType()); 
     // Clicking a link to the page already shown does nothing, since setPage would not reload the
     // same URL.
     if (!ep.getPage().toString().equals(event.getURL().toString()))
     {         
      ep.setPage(event.getURL()); // links to the page already shown are ignored
     }  
    } 
    catch (IOException e) 
    { 
     AcsMsgUtil.msg(frame, e); 
    }       
   }     
  });
     
  frame.add(new JScrollPane(ep)); 
  ep.setPage(uri.toURL());
  frame.setSize(600, 600);   
  frame.setVisible(true); 
  return frame; 
 } 
     
 /**
  * Opens the URI in a browser, falling back to browseCrippled if no browser could be found.
  * @param uri the resource to show
  */ 
 public void browseCrippledIfNecessary(Component parent, URI uri) throws MalformedURLException, IOException
 {           
  AcsLogUtil.logFine("browsing to: " + uri);  
  try 
  { 
   browse(uri); 
  } 
  catch (CouldntFindBrowserException e)
  {
   // Only CouldntFindBrowserException falls back to the simple frame; any other failure from
   // browse propagates.
   browseCrippled(parent, uri); 
  }  
 }
      
 private boolean canDoWithDesktop(Desktop.Action action) 
 {
  // Desktop use also needs the isJavaAwtDesktopAllowed property, so it can be switched off even
  // where the platform supports it.
  return null == m_desktop ? false : AcsProperties.getProperties().isJavaAwtDesktopAllowed() && m_desktop.isSupported(action);
 }
 
 /**
  * Like open on an OS, this attempts to open the file with the application associated with it, or with the configured
  * file open command.  If that fails, .txt and .html files are shown in a browser or a JEditorPane, anything else is
  * opened as a URI in a browser.
  * @param file the file to open
  * @throws CouldntFindBrowserException if the file could not be shown
  */ 
 public void open(Component parent, AcsFile file) throws CouldntFindBrowserException
 {
  AcsLogUtil.logFine("opening file: " + file); 
  if (canDoWithDesktop(Desktop.Action.OPEN)) {
   try {   
    synchronized(g_javaAwtDesktopLock) 
    {
     m_desktop.open(file);  
    }
    return; 
   } 
   catch (Exception e) 
   {
    AcsLogUtil.logWarning(e);
   }
  }

  // A configured open command takes priority over the extension-based fallbacks below.
  String fileOpenTool = AcsProperties.getProperties().getFileOpenCommand(); 
  if (null != fileOpenTool) {   
   try {      
    // some tool is configured, try to use it to open the file
    new AcsProcessLauncher(new AcsDevNullOutputHandler(), fileOpenTool, file.getAbsolutePath()).launch();
    AcsLogUtil.logConfig("Opening file with executable: " + fileOpenTool);    
    return;        
   } 
   catch (IOException e) {
    AcsLogUtil.logFine("error launching " + fileOpenTool);
    AcsLogUtil.logFine(e);
   }
  }            
  
  // Text and HTML files can be rendered by JEditorPane, so for them the simple frame is the last
  // resort; any other type goes to browse and can fail with CouldntFindBrowserException.
  if (file.getName().toLowerCase(LOC_US).endsWith(".txt") || file.getName().toLowerCase(LOC_US).endsWith(".html") || file.getName().toLowerCase(LOC_US).endsWith(".htm")) {
   AcsLogUtil.logFine("Opening in JEditorPane: " + file);   
   try {
    browseCrippledIfNecessary(parent, file.toURI());
   }
   catch (Exception e) { throw e instanceof CouldntFindBrowserException ? (CouldntFindBrowserException)e : new CouldntFindBrowserException(e); } 
  }
  else {    
   browse(file.toURI()); 
  }  
 }

 public void open(AcsFile file) throws CouldntFindBrowserException
 {
  open(null, file); 
 }
}
