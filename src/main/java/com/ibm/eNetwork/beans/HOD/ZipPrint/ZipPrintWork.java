/*
 * Runs the commands behind the ZipPrint and print-screen-collection menus for one terminal
 * session. actionPerformed handles each action command in one of two ways: it shows a dialog on
 * the calling thread, or it stores a command code in iopThreadRunning and starts a worker thread
 * whose run() dispatches on that code. The ZipPrint paths take a tab-separated application profile
 * and check that its keyword text is on the current screen. They then build an HAScript macro as
 * an XML string that pages through host screens printing chosen ranges, and play it. The
 * print-screen paths capture screens into printScreenCollection and print them through the
 * terminal or a MacroPrinterDriver, while listeners get numeric ZipPrintEvent levels as macros
 * start and stop and as the collection fills or empties.
 */
package com.ibm.eNetwork.beans.HOD.ZipPrint;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.print.GeneralWindowsPrintException;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionPrintStart;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroPrinterDriver;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTickTockEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.macro.ui.Macro3270PrinterDriverGUIHDialog;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * ZipPrintWork carries out the ZipPrint and print screen collection
 * commands for a terminal session.
 */
public class ZipPrintWork implements CommListener, ActionListener, Runnable,
                                     WindowListener, MacroRuntimeListener,
                                     ZPWorkIntf
{
  //-------------------------------------------------------------------------
  //-- Variables

  private ZipPrintEditor zipPrintEditor                   = null;
  private java.util.Vector  helpListeners;
  private Environment       env;
  private java.awt.Frame    parentFrame;
  /**
   * Session that raised the last CommEvent; nearly every command casts it to Terminal or
   * SessionInterface, so a CommEvent must have arrived before any command that reads the screen or
   * prints.
   */
  private Object            bean;
  private boolean           commStarted;

  protected  Object         host                          = null;

  /**
   * Owning bean: supplies logging, tracing, configuration and its own properties, and receives the
   * macro session and any properties changed by the setup dialogs.
   */
  private ZipPrint          zipPrint;
  /**
   * Shared print and profile settings. Printing paths write RTLFile, SymmetricSwap, NumericSwap,
   * PrintCMSFile and PrintCustomProfile into it before use. The setup and language dialogs replace
   * it with merged or edited values.
   */
  private Properties        properties;
  /**
   * Name picked in the selection dialog; runZipPrintSelectProfile overwrites it with the matched
   * profile's name so validateProfile can show that name in its warning.
   */
  private String            appProfileName;
  /**
   * Raw tab-separated profile record handed to the worker thread; set in actionPerformed or
   * runZipPrintAuto and read by run() when the select-profile branch runs.
   */
  private String            appProfile;
  private int               threadAction;
  /**
   * Command code for the next worker; actionPerformed sets it after creating the thread and before
   * starting it, and run() reads it once at the start.
   */
  private int               iopThreadRunning              = NO_THREAD;
  /**
   * Most recently started worker; each new command replaces the reference without joining an
   * earlier one.
   */
  private Thread            iopThread;

  // Value of iopThreadRunning to indicate thread not running.
  private static final int NO_THREAD = 0;
  // Values for iopThreadRunning to indicate what function is running.
  private static final int ZIPPRINT_AUTO                   = 0;
  /**
   * Each code from here on picks one branch in run(). ZIPPRINT_AUTO has the same value as
   * NO_THREAD, so the initial value of iopThreadRunning already selects the automatic ZipPrint
   * branch.
   */
  private static final int ZIPPRINT_SELECT_PROFILE         = 1;
  private static final int ZIPPRINT_PRINT_SCREEN           = 2;
  /**
   * Customize, printer setup and page setup are handled directly in actionPerformed; run() has
   * empty cases for these three codes.
   */
  private static final int ZIPPRINT_CUSTOMIZE              = 3;
  private static final int ZIPPRINT_PRINTER_SETUP          = 4;
  private static final int ZIPPRINT_PAGE_SETUP             = 5;
  private static final int PRINT_SCREEN_COLLECT            = 6;
  private static final int PRINT_SCREEN_PRINT_AND_DELETE   = 7;
  private static final int PRINT_SCREEN_PROCESS            = 8;
  private static final int PRINT_SCREEN_DELETE             = 9;
  private static final int PRINT_SCREEN_PRINT_AND_KEEP     = 10;

  private static final int PRINT_CMSFILE     	           = 11;
  /**
   * Parts of the local file name built in printCMSFile as config directory + CMSFILE + session
   * name + DOTTXT; for a session named A this gives the directory followed by CMSFILEA.txt.
   */
  protected static final String CMSFILE = "CMSFILE";
  protected static final String DOTTXT = ".txt";

  private String            name;
  /**
   * Keyword text and its row and column from the profile; isProfileRecognized looks for this text
   * to decide whether the profile applies to the screen shown.
   */
  private String            kwRow;
  private String            kwCol;
  private String            kwString;
  /**
   * Top string and position; the generated macro presses the backward key until this text appears,
   * which marks the first page to print.
   */
  private String            tsRow;
  private String            tsCol;
  private String            tsString;
  /**
   * Bottom string and position; the generated macro presses the forward key until this text
   * appears, which marks the last page to print.
   */
  private String            bsRow;
  private String            bsCol;
  private String            bsString;
  /**
   * Print range used on the first page, as from row, from column, to row and to column strings
   * taken from the profile.
   */
  private String            prfsFromRow;
  private String            prfsFromCol;
  private String            prfsToRow;
  private String            prfsToCol;
  /**
   * Print range used on every page after the first, in the same from/to row and column form.
   */
  private String            prrsFromRow;
  private String            prrsFromCol;
  private String            prrsToRow;
  private String            prrsToCol;
  /**
   * Host key names, trimmed and lower-cased, written inside square brackets as macro input to page
   * forward and backward.
   */
  private String            ssForward;
  private String            ssBackward;
  /**
   * Text "true" makes the macro return to the screen it started on. Any other text, or null, turns
   * that off.
   */
  private String            ssRestore;
  /**
   * Text "true" adds one row to the end row of the last-page print range, so the row holding the
   * bottom string is printed too.
   */
  private String            ssInclude;
  /**
   * Macro limit and timing values copied as text into attributes of every generated screen state;
   * runZipPrintSelectProfile fills defaults when a record is short.
   */
  private String            ssRecolimit;
  private String            ssTimeout;
  private String            ssPausetime;
  private String            ssNextscreensTimeout;
  private String            ssScreenPause;
  /**
   * Presentation space size, refreshed by each isProfileRecognized call and then read by
   * validateProfile and writeZipPrintSelectMacro.
   */
  private int               screenRows;
  private int               screenCols;

  protected java.util.Vector zipPrintListeners;

  /**
   * Macro of the current ZipPrint run; replaced on each run, stopped by the cancel command and
   * disposed by dispose().
   */
  private Macro              macro;
  /**
   * True from playMacro_tail until the macro reports its stopped state; lets macroStateEvent
   * remove this runtime listener only once per play.
   */
  private boolean            macroPlaying;

  private boolean            commHasConnected              = false;
  /**
   * CollectedScreen entries added by runPrintScreenCollect and printed, edited or cleared by the
   * other print-screen commands.
   */
  protected Vector printScreenCollection;

  /**
   * Single listener slot; addActionListener replaces whatever was held before.
   */
  private ActionListener actionListener;

  /**
   * Snapshot of RTLFile, SymmetricSwap and NumericSwap taken at construction and after the
   * language dialog. actionPerformed puts these values back first. Properties is a Hashtable and
   * throws NullPointerException on a null value, so these three keys must exist.
   */
  String old_rtl;
  String old_ss;
  String old_ns;

  //-------------------------------------------------------------------------

  /**
   * constructor
   *
   */

  public ZipPrintWork(ZipPrint zipPrint, Properties props)
  {
    this.zipPrint = zipPrint;
    this.properties = props;
    // Creates the environment, the listener list and the empty screen collection before the
    // snapshot below reads the properties.
    init();

    // Print-screen and collection printing overwrite these three keys; keeping the values here
    // lets the next command start from the user's language settings.
    old_rtl = properties.getProperty("RTLFile");
    old_ss = properties.getProperty("SymmetricSwap");
    old_ns = properties.getProperty("NumericSwap");

  }

  //-------------------------------------------------------------------------

  public synchronized void dispose()
  {
    // Releases the macro of the last ZipPrint run if there was one, then calls removeAll on the
    // owning bean.
    if (macro != null)
      macro.dispose();

    zipPrint.removeAll();
  }

  //-------------------------------------------------------------------------

  /**
   * setParentFrame
   *
   * set the zipPrint's parent frame, used when need to popup message to
   * the visitor
   *
   * @param frame a <code>Frame</code>
   */
  public void setParentFrame(Frame frame)
  {
    // Owner of every dialog shown here. runPrintScreenProcess also calls setEnabled on it, so it
    // must be set before that command.
    parentFrame = frame;
  }

  //-------------------------------------------------------------------------

  /**
   * init
   *
   */

  protected void init()
  {
    // Called from the constructor; a subclass override must still create the listener list and the
    // collection, since fireZipPrintEvent and the print-screen commands use them.
    env = Environment.createEnvironment();
    zipPrintListeners = new Vector(0);
    printScreenCollection = new Vector();
  }

  //-------------------------------------------------------------------------

  public void addActionListener(ActionListener al)
  {
    // Only one listener is kept; a second call drops the first.
    actionListener = al;
  }

  //-------------------------------------------------------------------------

  public void removeActionListener(ActionListener al)
  {
    // Clears the slot only when the given listener is the one held, so removing some other
    // listener has no effect.
    if (actionListener == al)
      actionListener = null;
  }

  //-------------------------------------------------------------------------

  /**
   * actionPerformed
   *
   * This method intercepts command messages from the menus and calls the
   * appropriate command method.
   *
   * @param evt a <code>ActionEvent</code>
   */
  public void actionPerformed(ActionEvent evt)
  {
     // if value from properties file has changed, restore old value.
     properties.put("RTLFile", old_rtl);
     // Restoring happens before the command is chosen, so every command, including the language
     // dialog, starts from the snapshotted values.
     properties.put("SymmetricSwap", old_ss);
     properties.put("NumericSwap", old_ns);

    // Each worker command follows the same steps: a new thread, the command code, start, then a
    // name. Setting the name after start sits in a try because Thread.setName can throw
    // SecurityException, which is only logged.
    if (evt.getActionCommand().equals("HOD_ZIPRINT_AUTO"))
    {
      iopThread = new java.lang.Thread(this);
      iopThreadRunning = ZIPPRINT_AUTO;
      iopThread.start();
      try
      {
        iopThread.setName("ZipPrint Auto"); //$NON-NLS-1$
      }
      catch (Exception e)
      {
        zipPrint.logException("ZP_15:: set thread name ", e);
      }
    }

    else if (evt.getActionCommand().equals("HOD_ZIPPRINT_SELECT_PROFILE"))
    {
      // The chosen name is read right after show returns, and the dialog is then disposed; a null
      // name means the user cancelled and nothing runs.
      ZipPrintSelect zps = new ZipPrintSelect(parentFrame, this, env);
      zps.addWindowListener(this);
      zps.show();
      appProfileName = zps.getAppName();
      zps.dispose();
      zps = null;

      if (appProfileName == null) // Cancel requested
        return;

      StringTokenizer st;
      // All profiles are one string. Records are split on carriage returns when any are present,
      // otherwise on the other control character shown, and each record holds tab-separated fields
      // with the profile name first.
      String appProfiles = (String)properties.get("AppProfiles");

      if (appProfiles.indexOf("\r") != -1)
        st = new StringTokenizer(appProfiles, "\r");
      else
        st = new StringTokenizer(appProfiles, "\006"); //$NON-NLS-1$

      // Stops at the first record whose first field equals the chosen name. If none matches,
      // appProfile keeps the last record read and the worker tries that one.
      while (st.hasMoreTokens())
      {
        StringTokenizer st1;
        appProfile = st.nextToken();

        // drop a leading BEL marker character if any
        if (appProfile.startsWith("\007"))
                appProfile = appProfile.substring(1);

        st1 = new StringTokenizer(appProfile, "\t"); //$NON-NLS-1$

        if (st1.nextToken().equals(appProfileName))
          break;
      }

      // The worker parses appProfile in full, checks it against the screen and builds and plays
      // the macro.
      iopThread = new java.lang.Thread(this);
      iopThreadRunning = ZIPPRINT_SELECT_PROFILE;
      iopThread.start();
      try
      {
        iopThread.setName("ZipPrint Select Screen"); //$NON-NLS-1$
      }
      catch (Exception e)
      {
        zipPrint.logException("ZP_15:: set thread name ", e);
      }
    }

    else if (evt.getActionCommand().equals("HOD_ZIPPRINT_PRINT_SCREEN"))
    {
      iopThread = new java.lang.Thread(this);
      iopThreadRunning = ZIPPRINT_PRINT_SCREEN;
      iopThread.start();
      try
      {
        iopThread.setName("ZipPrint Print Screen"); //$NON-NLS-1$
      }
      catch (Exception e)
      {
        zipPrint.logException("ZP_15:: set thread name ", e);
      }
    }

    else if (evt.getActionCommand().equals("HOD_ZIPPRINT_CANCEL"))
    {
      // Yes is registered with exit code 0 and No with -1. The macro is stopped and listeners get
      // level 2 only when Yes is chosen and a macro exists.
      HODDialog dlgW = new HODDialog(
            env.nls("KEY_ZP_CANCEL_WARNING"), parentFrame); //$NON-NLS-1$
      dlgW.setTitle(env.nls("KEY_WARNING")); //$NON-NLS-1$
      HButton commandYes = new HButton(env.nls("KEY_YES")); //$NON-NLS-1$
      HButton commandNo  = new HButton(env.nls("KEY_NO")); //$NON-NLS-1$
      dlgW.addButton(commandYes, 0);
      dlgW.addButton(commandNo, -1);
      dlgW.pack();
      AWTUtil.center(dlgW, parentFrame);
      dlgW.show();

      if (macro != null)
        if (dlgW.getExitCode() == 0)
        {
          macro.stop();
          // tell the listeners that Zip and Print has stopped
          fireZipPrintEvent(2);
        }
      dlgW.dispose();
    }

    else if (evt.getActionCommand().equals("HOD_ZIPRINT_CUSTOMIZE"))
    {
      // Each Customize builds a fresh editor window; windowClosing on this object disposes it when
      // the user closes it.
      if (zipPrintEditor != null)
        zipPrintEditor = null;

      zipPrintEditor = createEditor();
      zipPrintEditor.addWindowListener(this);

      // When a session is known, the editor gets the terminal and its screen listener is attached,
      // so it receives this terminal's screen events.
      if (bean != null)
      {
        Terminal b  = (Terminal)bean;
        zipPrintEditor.setTerminalBean(b);
        b.addScreenListener(zipPrintEditor.getDPCZPScreenListener());
      }
      // The editor starts from the owning bean's properties rather than the local copy held here.
      zipPrintEditor.initPanels(zipPrint.getProperties());
      zipPrintEditor.show();
    }

    else if (evt.getActionCommand().equals("HOD_ZIPPRINT_PRINTER_SETUP"))
    {
      // The dialog edits a clone, so Cancel leaves the live properties untouched. On OK the
      // dialog's printer and page values are merged in with BeanUtil.combine, and mode 0 selects
      // printer setup.
      Properties printerProps = (Properties)properties.clone();
      Macro3270PrinterDriverGUIHDialog setupDlg =
              new Macro3270PrinterDriverGUIHDialog(parentFrame,
                                       env.getMessage("hod", "KEY_PRINTER_SETUP"), //$NON-NLS-1$ //$NON-NLS-2$
                                       printerProps, env,
                                       0); // printer setup
      setupDlg.show();

      // Apply only if user selects "OK", not if "Cancel" is selected:
      if (!setupDlg.isExitedOnCancel())
      {
        printerProps = setupDlg.getPrinterAndPageProperties();
        this.properties = BeanUtil.combine(this.properties, printerProps);
      }
      try
      {
        // The properties are pushed to the owning bean even after Cancel; a veto is only printed.
        zipPrint.setProperties(this.properties);
      }
      catch (PropertyVetoException pv)
      {
        System.out.println("ZipPrint Printer Setup: " + pv); //$NON-NLS-1$
      }
    }

    else if (evt.getActionCommand().equals("HOD_ZIPPRINT_PAGE_SETUP"))
    {
      // Same flow as printer setup with mode 1, which selects page setup.
      Properties pageProps = (Properties)properties.clone();
      Macro3270PrinterDriverGUIHDialog setupDlg = new Macro3270PrinterDriverGUIHDialog(
                    parentFrame,
                    env.getMessage("hod", "KEY_PAGE_SETUP"), //$NON-NLS-1$ //$NON-NLS-2$
                    pageProps, env, 1); // page setup
      setupDlg.show();

      // Apply only if user selects "OK", not if "Cancel" is selected:
      if (!setupDlg.isExitedOnCancel())
      {
        pageProps = setupDlg.getPrinterAndPageProperties();
        this.properties = BeanUtil.combine(this.properties, pageProps);
      }
      try
      {
        zipPrint.setProperties(this.properties);
      }
      catch (PropertyVetoException pv)
      {
        System.out.println("ZipPrint Page Setup: " + pv); //$NON-NLS-1$
      }
    }

    else if (evt.getActionCommand().equals("HOD_PRINT_SCREEN_COLLECT"))
    {
      // Collection runs at once on the calling thread, unlike the other print-screen commands, so
      // the screen captured is the one shown when the command arrives.
      runPrintScreenCollect();
    }

    else if (evt.getActionCommand().equals("HOD_PRINT_SCREEN_PRINT_AND_KEEP"))
    {
      iopThread = new java.lang.Thread(this);
      iopThreadRunning = PRINT_SCREEN_PRINT_AND_KEEP;
      iopThread.start();
      try
      {
        iopThread.setName("Print Screen Print And Keep"); //$NON-NLS-1$
      }
      catch (Exception e)
      {
        System.out.println("ZipPrintWork.HOD_PRINT_SCREEN_PRINT_AND_KEEP " + e); //$NON-NLS-1$
      }
    }

    else if (evt.getActionCommand().equals("HOD_PRINT_SCREEN_PRINT_AND_DELETE"))
    {
      iopThread = new java.lang.Thread(this);
      iopThreadRunning = PRINT_SCREEN_PRINT_AND_DELETE;
      iopThread.start();
      try
      {
        iopThread.setName("Print Screen Print And Delete"); //$NON-NLS-1$
      }
      catch (Exception e)
      {
        System.out.println("ZipPrintWork.HOD_PRINT_SCREEN_PRINT_AND_DELETE " + e); //$NON-NLS-1$
      }
    }

    else if (evt.getActionCommand().equals("HOD_PRINT_SCREEN_DELETE"))
    {
      iopThread = new java.lang.Thread(this);
      iopThreadRunning = PRINT_SCREEN_DELETE;
      iopThread.start();
      try
      {
        iopThread.setName("Print Screen Print Delete"); //$NON-NLS-1$
      }
      catch (Exception e)
      {
        System.out.println("ZipPrintWork.HOD_PRINT_SCREEN_DELETE " + e); //$NON-NLS-1$
      }
    }

    else if (evt.getActionCommand().equals("HOD_PRINT_SCREEN_PROCESS"))
    {
      iopThread = new java.lang.Thread(this);
      iopThreadRunning = PRINT_SCREEN_PROCESS;
      iopThread.start();
      try
      {
        iopThread.setName("Print Screen Process"); //$NON-NLS-1$
      }
      catch (Exception e)
      {
        System.out.println("ZipPrintWork.HOD_PRINT_SCREEN_PROCESS " + e); //$NON-NLS-1$
      }
    }

    else if (evt.getActionCommand().equals("HOD_ZIPPRINT_LANGUAGE"))
    {
      // Mode 2 edits language settings. The live properties are passed, not a clone, and the
      // result replaces them whether or not the user accepted.
      Macro3270PrinterDriverGUIHDialog printerProperties =
          new Macro3270PrinterDriverGUIHDialog(
            parentFrame, // Frame
            "", // Title
            properties, // Properties
            env, // Environment
            2 ); // language properties

      printerProperties.show();
      // The new bidirectional values become the snapshot that later commands restore.
      properties = printerProperties.getPrinterAndPageProperties();

      // save values to see when value has changed.
      old_rtl = properties.getProperty("RTLFile");
      old_ss = properties.getProperty("SymmetricSwap");
      old_ns = properties.getProperty("NumericSwap");
    }

    else if (evt.getActionCommand().equals("HOD_ZIPPRINT_PRINT_CMSFILE"))
    {
      // Prints the live screen as a CMS file on a worker thread; see printCMSFile.
      iopThread = new java.lang.Thread(this);
      iopThreadRunning = PRINT_CMSFILE;
      iopThread.start();
      try
      {
        iopThread.setName("Print CMS file"); //$NON-NLS-1$
      }
      catch (Exception e)
      {
        System.out.println("ZipPrintWork.HOD_ZIPPRINT_PRINT_CMSFILE " + e); //$NON-NLS-1$
      }
    }
  }

  //-------------------------------------------------------------------------
  /**
   * Just to satisfy the ZPWorkIntf
   */
  public void addTraceListener(TraceListener tl)
  {
  }

  //-------------------------------------------------------------------------
  /**
   * Just to satisfy the ZPWorkIntf
   */
  public void removeTraceListener(TraceListener tl)
  {
  }

  //-------------------------------------------------------------------------
  /**
   * playMacro
   *
   * Start playing macro
   */
  private void playMacro()
  {
    // Picks how to obtain file access before playing. Under the IE security manager it asserts a
    // PolicyEngine permission, under NS it calls
    // netscape.security.PrivilegeManager.enablePrivilege by reflection, and otherwise it plays
    // directly. Any failure is logged and the macro is not played.
    try
    {
      if (Environment.getUseSecurityManager().equals("IE"))
        playMacro_IE();
      else if (Environment.getUseSecurityManager().equals("NS"))
      {
        // Reflection means the Netscape class is looked up only on this path.
        Class pm = Class.forName("netscape.security.PrivilegeManager"); //$NON-NLS-1$
        Class[] param = new Class[1];
        param[0] = "".getClass(); //$NON-NLS-1$
        Method me = pm.getMethod("enablePrivilege", param); //$NON-NLS-1$
        Object[] arg1 = new Object[1];
        arg1[0] = new String("UniversalFileAccess");

        me.invoke(pm, arg1);

        playMacro_tail();
      }
      else
        playMacro_tail();
    }
    catch (Exception e)
    {
      zipPrint.logException("ZP_20:: play macro ", e);
    }
  }


  /**
   * Asserts file I/O permission and then plays in the same call. A refused assertion throws, so
   * the macro is not played and the failure is logged.
   */
  private void playMacro_IE()
  {
    try
    {

      PolicyEngine.assertPermission(PermissionID.FILEIO);
      playMacro_tail();
    }
    catch (Exception e)
    {
      zipPrint.logException("ZP_20:: play macro IE ", e);
    }
  }


  /**
   * playMacro_tail
   *
   * Start playing macro
   */
  private void playMacro_tail()
  {
    try
    {
      // Both registrations happen before play: this object receives state changes, including the
      // final stop, and the macro receives the session's communication events.
      macro.addMacroRuntimeListener(this);
      ((SessionInterface)bean).addCommListener(macro);

      // Listeners get level 1 before the macro starts.
      macroPlaying = true;
      fireZipPrintEvent(1);
      macro.play();
    }
    catch (Exception e)
    {
      zipPrint.logException("ZP_20:: play macro tail", e);
    }
  }

  //-------------------------------------------------------------------------

  public synchronized void macroStateEvent(MacroStateEvent evt)
  {
    try
    {
      // State 1 (stopped) and state 8 (error) both send level 2. Only the stopped state detaches
      // this listener, and only once, guarded by macroPlaying.
      if (evt.getState() == 1) // stopped
      {
        fireZipPrintEvent(2);
        if (macroPlaying == true)
        {
          macroPlaying = false;
          macro.removeMacroRuntimeListener(this);
        }
      }
      else if (evt.getState() == 8) // error
      {
        fireZipPrintEvent(2);
        if (evt.getLine() != null)
        {
          // One fixed message text from the macro engine selects the top/bottom-not-found warning.
          // Any other error text is placed inside the generic error message.
          if ( evt.getLine().equals("Recolimit reached, but goto screen not provided, macro terminating.")) //$NON-NLS-1$
          {
            HODDialog dlgW = new HODDialog(
                                env.nls("KEY_ZP_TOP_BOTTOM_NOT_FOUND"), parentFrame); //$NON-NLS-1$
            dlgW.setTitle(env.nls("KEY_WARNING")); //$NON-NLS-1$
            HButton b3 = new HButton(env.nls("KEY_OK")); //$NON-NLS-1$
            dlgW.addButton(b3);
            dlgW.pack();
            AWTUtil.center(dlgW, parentFrame);

            dlgW.show();
          }
          else
          {
            HODDialog dlgW = new HODDialog(
                                env.nls("KEY_ZP_ERROR", evt.getLine()), //$NON-NLS-1$
                                parentFrame);
            dlgW.setTitle(env.nls("KEY_ERROR")); //$NON-NLS-1$
            HButton b3 = new HButton(env.nls("KEY_OK")); //$NON-NLS-1$
            dlgW.addButton(b3);
            dlgW.pack();
            AWTUtil.center(dlgW, parentFrame);

            dlgW.show();
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  //-------------------------------------------------------------------------

  public void macroPromptEvent(MacroPromptEvent evt)
  {
  }

  public void macroExtractEvent(MacroExtractEvent evt)
  {
  }

  public void macroMessageEvent(MacroMessageEvent evt)
  {
  }

  public void macroTraceEvent(MacroTraceEvent evt)
  {
  }

  public void macroErrorEvent(MacroErrorEvent evt)
  {
  }

  public void macroExtractCoordEvent(MacroExtractCoordEvent evt)
  {
  }

  public void macroLoopEvent(MacroLoopEvent evt)
  {
  }

  public void macroTickTockEvent(MacroTickTockEvent evt)
  {
  }

  /**
   * windowOpened
   *
   * @param evt a <code>WindowEvent</code>
   */
  public void windowOpened(WindowEvent evt)
  {
  }

  /**
   * windowClosing
   *
   * @param evt a <code>WindowEvent</code>
   */
  public void windowClosing(WindowEvent evt)
  {
    // Disposes whichever window sent the event; used for the selection dialog, the editor and the
    // collection editor, which all register this object.
    Window w = (Window)evt.getSource();
    w.dispose();
  }

  /**
   * windowClosed
   *
   * @param evt a <code>WindowEvent</code>
   */
  public void windowClosed(WindowEvent evt)
  {
  }

  /**
   * windowIconified
   *
   * @param evt a <code>WindowEvent</code>
   */
  public void windowIconified(WindowEvent evt)
  {
  }

  /**
   * windowDeiconified
   *
   * @param evt a <code>WindowEvent</code>
   */
  public void windowDeiconified(WindowEvent evt)
  {
  }

  /**
   * windowActivated
   *
   * @param evt a <code>WindowEvent</code>
   */
  public void windowActivated(WindowEvent evt)
  {
  }

  /**
   * windowDeactivated
   *
   * @param evt a <code>WindowEvent</code>
   */
  public void windowDeactivated(WindowEvent evt)
  {
  }

  //-------------------------------------------------------------------------

  private void writeToMacro(Macro m)
  {
    try
    {
      // Adds an [enter] key input at row 10, column 10 to the given macro; a MacroException is
      // logged.
      m.insertInput("[enter]", 10, 10, true, true);
    }
    catch (MacroException e)
    {
      zipPrint.logException("ZP_14::writeToMacro m.insertXfer ", e);
    }
  }

  //-------------------------------------------------------------------------

  /**
   * getZPBean
   *
   * @return an <code>Object</code>
   */
  public Object getZPBean()
  {
    return zipPrint;
  }

  //-------------------------------------------------------------------------

  //--------------------------   CommListener   -----------------------------
  public void CommEvent(CommEvent comme)
  {
    // Remembers the session that raised the event; later commands reach the terminal and its
    // presentation space through this field.
    bean = comme.getSource();
    SessionInterface s = (SessionInterface)bean;
  }

  //-------------------------------------------------------------------------

  /*
   * getZpBean
   *
   * Returns the parent, in this case the ZipPrint bean.
   */
  public Object getZpBean()
  {
    return zipPrint;
  }

  //-------------------------------------------------------------------------

  /*
   * getTraceLevel
   *
   * Returns the trace level of the parent ZipPrint bean.
   */
  public int getTraceLevel()
  {
      return zipPrint.getTraceLevel();
  }

/*
   * traceMessageZP
   *
   * This is a wrapper to ZipPrint's traceMessage method.
   */
  public void traceMessageZP(String str)
  {
    zipPrint.traceMessage(str);
  }

  //-------------------------------------------------------------------------

  public void traceMessage(String str)
  {
    zipPrint.traceMessage(str);
  }

  //-------------------------------------------------------------------------

  private synchronized ZipPrintEditor createEditor()
  {

    // Builds, sizes and centres the editor over the frame that contains parentFrame; the caller
    // adds listeners, sets the terminal and shows it.
    ZipPrintEditor zipPrintEditor = new ZipPrintEditor(parentFrame, this, env);
    zipPrintEditor.setResizable(true);
    zipPrintEditor.setBackground(HSystemColor.control);
    zipPrintEditor.pack();
    AWTUtil.center(zipPrintEditor, AWTUtil.findParentFrame(parentFrame));

    return zipPrintEditor;
  }

  //-------------------------------------------------------------------------

  public void run()
  {
    // Runs on the worker started by actionPerformed; the command code is read here once, and codes
    // without work fall through with nothing done.
    switch (iopThreadRunning)
    {
      case ZIPPRINT_AUTO :
        runZipPrintAuto();
        break;
      case ZIPPRINT_SELECT_PROFILE :
        runZipPrintSelectProfile(appProfile);
        break;
      case ZIPPRINT_PRINT_SCREEN :
        runZipPrintScreen();
        break;
      case ZIPPRINT_CUSTOMIZE :
        break;
      case ZIPPRINT_PRINTER_SETUP :
        break;
      case ZIPPRINT_PAGE_SETUP :
        break;
      case PRINT_SCREEN_COLLECT :
        runPrintScreenCollect();
        break;
      case PRINT_SCREEN_PRINT_AND_KEEP :
        runPrintScreenPrintAndKeep();
        break;
      case PRINT_SCREEN_PRINT_AND_DELETE :
        runPrintScreenPrintAndDelete();
        break;
      case PRINT_SCREEN_DELETE :
        runPrintScreenDelete();
        break;
      case PRINT_SCREEN_PROCESS :
        runPrintScreenProcess();
        break;
      case PRINT_CMSFILE :
        runPrintCMSFile();
        break;
    }
  }

  //-------------------------------------------------------------------------

  protected void runPrintScreenCollect()
  {
    // Captures the current screen as one CollectedScreen. It holds a snapshot of the presentation
    // space planes, an off-screen copy of the terminal image and, when marked-area printing is on,
    // the marked rectangle.
    Terminal terminal  = (Terminal)bean;
    ECLSession theECLSession = terminal.getECLSession();

    ECLPS       ps      = theECLSession.GetPS();
    ECLPSUpdate screen  = null;
    Insets      selectedRect = null;
    // Defaults 1,1 to -1,-1 cover the whole screen, with -1 standing for the last row or column as
    // elsewhere in this class.
    int         srow    = 1;
    int         scol    = 1;
    int         erow    = -1;
    int         ecol    = -1;

    try
    {
      // Takes a snapshot from position 1 over the full size of the presentation space with the
      // plane mask given. If this fails, screen stays null and an entry is still added.
      screen = ps.GetScreen(1, ps.GetSize(), 703);

      if(terminal.isMarkedAreaPrintingEnabled())
      {
        selectedRect = terminal.getSelected(false);
      }
    }
    catch (Exception e)
    {
      System.out.println("runPrintScreenCollect " + e); //$NON-NLS-1$
    }

    if (selectedRect != null)
    {
      // The rectangle's left and right fields are taken as start and end row and its top and
      // bottom as start and end column.
      srow = selectedRect.left;
      scol = selectedRect.top;
      erow = selectedRect.right;
      ecol = selectedRect.bottom;
    }

    // Draws into a new image, so later screen updates do not change the collected picture.
    Image image = terminal.createImage(terminal.getScreenWidth(),
                                       terminal.getScreenHeight());
    image.getGraphics().drawImage(terminal.getScreenImage(), 0, 0, null);

    CollectedScreen collectedScreen = new CollectedScreen(screen, image,
                                                          scol, srow, ecol, erow,
                                                          ps.GetRows(), ps.GetCols(),
                                                          ps.codepage);
    printScreenCollection.addElement(collectedScreen);

    // Level 4 tells listeners the collection has content.
    if (printScreenCollection.size() > 0)
      fireZipPrintEvent(4);
  }

  //-------------------------------------------------------------------------

  protected void runPrintScreenPrintAndDelete()
  {
    // Level 3 reports an empty collection. Printing errors return before the collection is
    // cleared, so in that case no event is sent and the screens remain.
    printScreenCollectionPrintAndDelete();
    if (printScreenCollection.size() == 0)
      fireZipPrintEvent(3);
  }

  //-------------------------------------------------------------------------

  protected void runPrintScreenDelete()
  {
    // Clears every collected screen and reports level 3.
    printScreenCollection.removeAllElements();
    if (printScreenCollection.size() == 0)
      fireZipPrintEvent(3);
  }

  //-------------------------------------------------------------------------

  protected void runPrintScreenPrintAndKeep()
  {
    // Prints the collection without removing anything, so no listener event is sent.
    printScreenCollectionPrintAndKeep();
  }

  //-------------------------------------------------------------------------

  protected void runPrintScreenProcess()
  {
    Terminal terminal  = (Terminal)bean;
    ECLSession eclSession  = terminal.getECLSession();


    // Opens the collection editor on the shared collection, the terminal, the properties and the
    // owning bean's configuration.
    PrintScreenCollectionEditor prScrnColEditor = new PrintScreenCollectionEditor(
        parentFrame,
        env.getMessage("hod", "KEY_DIALOG_PROCESS_COLLECTION"), //$NON-NLS-1$ //$NON-NLS-2$
        printScreenCollection,
        env,
        terminal,
        properties,
        zipPrint.getConfig());

    prScrnColEditor.setBackground(HSystemColor.control);
    prScrnColEditor.addWindowListener(this);
    prScrnColEditor.pack();
    AWTUtil.center(prScrnColEditor);
    prScrnColEditor.show();

    // OK replaces the collection with the edited one. Any other exit restores each screen's
    // checked and selected flags from their saved previous values, undoing changes made in the
    // editor.
    if(prScrnColEditor.getState())      // if true, OK was pressed
      printScreenCollection = prScrnColEditor.yieldEditedScrCollection();
    else
      for(int i = 0; i < printScreenCollection.size(); i++)
      {
        CollectedScreen cs = (CollectedScreen) printScreenCollection.elementAt(i);
        cs.setChecked(cs.isPrevChecked());
        cs.setSelected(cs.isPrevSelected());
      }

    // parentFrame is re-enabled whichever way the editor closed, then level 3 is sent if nothing
    // remains.
    parentFrame.setEnabled(true);

    if (printScreenCollection.size() == 0)
      fireZipPrintEvent(3);
  }

  //-------------------------------------------------------------------------

  protected void runZipPrintAuto()
  {
    // Tries each stored profile in order and stops at the first whose keyword text is found on the
    // current screen. Quiet mode suppresses the per-profile mismatch dialog, so only one warning
    // appears when none match.
    Terminal terminal  = (Terminal)bean;

    boolean  found = false;
    StringTokenizer st;
    String commType = ""; //$NON-NLS-1$
    String appProfiles = (String)properties.get("AppProfiles");

    if (appProfiles.indexOf("\r") != -1)
      st = new StringTokenizer(appProfiles, "\r");
    else
      st = new StringTokenizer(appProfiles, "\006"); //$NON-NLS-1$

    while (st.hasMoreTokens())
    {
      StringTokenizer st1;
            // When a match is found the loop breaks with appProfile at the matching record, which
            // runZipPrintSelectProfile then parses in full.
            appProfile = st.nextToken();

      st1 = new StringTokenizer(appProfile, "\t"); //$NON-NLS-1$

      // If a record has fewer than four fields, the missing ones keep values from the previous
      // record or an earlier run.
      if (st1.hasMoreTokens())
        name = st1.nextToken();
      else
        logNotEnoughTokens(appProfile);

      if (st1.hasMoreTokens())
        kwRow = st1.nextToken();
      else
        logNotEnoughTokens(appProfile);

      if (st1.hasMoreTokens())
        kwCol = st1.nextToken();
      else
        logNotEnoughTokens(appProfile);

      if (st1.hasMoreTokens())
        kwString = st1.nextToken();
      else
        logNotEnoughTokens(appProfile);

      if (isProfileRecognized(kwString, kwRow, kwCol, parentFrame, true))
      {
        found = true;
        break;
      }
    }

    // On a match the full profile is run on this same worker thread.
    if (found)
      runZipPrintSelectProfile(appProfile);
    else
    {
      HODDialog dlgW = new HODDialog(
                    env.nls("KEY_ZP_NO_PROFILE_MATCH_AUTO"), parentFrame); //$NON-NLS-1$
      dlgW.setTitle(env.nls("KEY_WARNING")); //$NON-NLS-1$
      HButton b3 = new HButton(env.nls("KEY_OK")); //$NON-NLS-1$
      dlgW.addButton(b3);
      dlgW.pack();
      AWTUtil.center(dlgW, parentFrame);

      dlgW.show();
    }
  }

  //-------------------------------------------------------------------------

  protected void runZipPrintScreen()
  {
    // Records a three-action macro against the current session (print start, extract of the screen
    // or marked area, print end), stops recording and plays it.
    macro = new Macro();
    try
    {
      zipPrint.setMacroSession(macro, bean);
      macro.record(false);
      writePrintScreenToMacro(macro);
      macro.stop();

      playMacro();
    }
    catch (Exception e)
    {
      zipPrint.logException("ZP_17::PrintScreen Macro error", e);
    }
  }

  //-------------------------------------------------------------------------

  protected void runZipPrintSelectProfile(String zipPrintProfile)
  {
    // Field order of a record: name; keyword row, column, text; top string row, column, text;
    // bottom string row, column, text; first-page from row, from column, to row, to column; the
    // same four for later pages; forward key; backward key; restore flag; include flag; limit;
    // timeout; pause time; next-screens timeout; screen pause.
    StringTokenizer st = new StringTokenizer(zipPrintProfile, "\t"); //$NON-NLS-1$

    if (st.hasMoreTokens())
      name = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      kwRow = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      kwCol = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      kwString = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      tsRow = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      tsCol = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    // Top and bottom texts are XML-escaped when parsed because they are placed inside attribute
    // values of the generated macro.
    if (st.hasMoreTokens())
      tsString = escapeChars(st.nextToken());
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      bsRow = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      bsCol = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      bsString = escapeChars(st.nextToken());
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      prfsFromRow = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      prfsFromCol = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      prfsToRow = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      prfsToCol = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      prrsFromRow = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      prrsFromCol = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      prrsToRow = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      prrsToCol = st.nextToken();
    else
      logNotEnoughTokens(zipPrintProfile);

    // Key names are trimmed and lower-cased: a field " PF8 " becomes pf8 and is written to the
    // macro as [pf8].
    if (st.hasMoreTokens())
      ssForward = st.nextToken().trim().toLowerCase();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      ssBackward = st.nextToken().trim().toLowerCase();
    else
      logNotEnoughTokens(zipPrintProfile);

    if (st.hasMoreTokens())
      ssRestore = st.nextToken().trim();
    else
      logNotEnoughTokens(zipPrintProfile);

    // The last six fields have defaults when a record is short: include false, limit 100, timeout
    // 60000, pause time 300, next-screens timeout 60000 and screen pause 300.
    if (st.hasMoreTokens())
      ssInclude = st.nextToken().trim();
    else
    {
      logNotEnoughTokens(zipPrintProfile);
      ssInclude = "false"; //$NON-NLS-1$
    }

    if (st.hasMoreTokens())
      ssRecolimit = st.nextToken().trim();
    else
    {
      logNotEnoughTokens(zipPrintProfile);
      ssRecolimit = "100"; //$NON-NLS-1$
    }

    if (st.hasMoreTokens())
      ssTimeout = st.nextToken().trim();
    else
    {
      logNotEnoughTokens(zipPrintProfile);
      ssTimeout = "60000"; //$NON-NLS-1$
    }

    if (st.hasMoreTokens())
      ssPausetime = st.nextToken().trim();
    else
    {
      logNotEnoughTokens(zipPrintProfile);
      ssPausetime = "300"; //$NON-NLS-1$
    }

    if (st.hasMoreTokens())
      ssNextscreensTimeout = st.nextToken().trim();
    else
    {
      logNotEnoughTokens(zipPrintProfile);
      ssNextscreensTimeout = "60000"; //$NON-NLS-1$
    }

    if (st.hasMoreTokens())
      ssScreenPause = st.nextToken().trim();
    else
    {
      logNotEnoughTokens(zipPrintProfile);
      ssScreenPause = "300"; //$NON-NLS-1$
    }

    // Non-quiet check, so a mismatch shows a dialog naming the expected text and the screen text
    // read; nothing is built on a mismatch.
    if (isProfileRecognized(kwString, kwRow, kwCol, parentFrame, false))
    {
      appProfileName = name;

      // Stops here when the user cancels the out-of-range warning.
      if (validateProfile() == false)
        return;

      macro = new Macro();
      try {
        // Keeps the escaped texts so the reversal for a right-to-left screen applies only to this
        // macro build; they are put back after writing.
        StringBuffer sb = new StringBuffer(tsString);
        StringBuffer sb1 = new StringBuffer(bsString);

        // on an RTL screen the top and bottom strings are matched reversed
        if ( ( (Terminal)bean).getECLSession().GetPS().isRTLScreen() )
        {
          // Escapes are removed before reversing and added again after, so entities are not turned
          // backwards. For example, A&B is held as A&amp;B; it becomes A&B, reversed B&A, then
          // escaped B&amp;A.
          tsString = undoEscapeChars(tsString);
          bsString = undoEscapeChars(bsString);

          tsString = new StringBuffer(tsString).reverse().toString();
          bsString = new StringBuffer(bsString).reverse().toString();

          tsString = escapeChars(tsString);
          bsString = escapeChars(bsString);
        }

        // Marks the job as a custom-profile print rather than a CMS file print; the print start
        // action is built from these properties.
        properties.put("PrintCustomProfile", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("PrintCMSFile", "false"); //$NON-NLS-1$ //$NON-NLS-2$

         // The macro is bound to the session before its text is set.
         zipPrint.setMacroSession(macro, bean);
        writeZipPrintSelectMacro(macro);

        tsString = sb.toString();
        bsString = sb1.toString();

        macro.stop();

        // Plays on this worker thread; macroStateEvent reports the end to listeners.
        playMacro();
      }
      catch (Exception e)
      {
        zipPrint.logException("ZP_18::zipPrintAuto Macro error", e);
      }
    } // if isProfileRecognized
  }

  //-------------------------------------------------------------------------

  private void writeZipPrintSelectMacro(Macro m)
  {
    try
    {
      // new Boolean(String) is true only for "true" in any letter case, so any other or null text
      // turns these options off.
      boolean  believeRestore = new Boolean(ssRestore).booleanValue();
      boolean  believeInclusive = new Boolean(ssInclude).booleanValue();
      int   nInclusiveMatch = 0;
      String sStartPause = ""; //$NON-NLS-1$
      if (believeInclusive)
        nInclusiveMatch = 1;
      // A non-empty screen pause becomes an attribute on every generated state: 300 gives
      // pause="300".
      if ((ssScreenPause != null) && (ssScreenPause.length() > 0))
        //set starting pause time
        sStartPause = "  pause=\""+ ssScreenPause + "\"  "; //$NON-NLS-1$ //$NON-NLS-2$

      //put the passed in values
      int nTopSRow = Integer.parseInt(tsRow.trim());
      int nTopSCol = Integer.parseInt(tsCol.trim());
      int nTopERow = -1;
      int nTopECol = -1;

      // Parsing throws NumberFormatException on non-numeric text; it is not caught in this method
      // and reaches runZipPrintSelectProfile's catch, which logs it and skips playing.
      int nBottomSRow = Integer.parseInt(bsRow.trim());
      int nBottomSCol = Integer.parseInt(bsCol.trim());
      int nBottomERow = -1;
      int nBottomECol = -1;

      // One last-page state normally. When the bottom row is not fixed, one LastScreen and one
      // FirstLastScreen state are made per screen row, each expecting the bottom string on a
      // different row.
      int nNumberOfLastScreens = 1;

      /**  A position of 0 or less means the string may be anywhere on the
      **   screen: search from 1 to the end (-1)
      ** */
      if (nTopSRow > 0)
        nTopERow = nTopSRow;
      else
      {
        nTopERow = -1;
        nTopSRow = 1;
      }

      // The end column spans the string's width in cells: a 5-cell top string at column 10 is
      // searched for in columns 10 to 14.
      if (nTopSCol > 0)
        nTopECol = nTopSCol + calculateProperLength(tsString.trim()) - 1;
      else
      {
        nTopECol = -1;
        nTopSCol = 1;
      }

      // A bottom row of 0 or less searches rows 1 to the end and switches to one last-page state
      // per screen row, as set above.
      if (nBottomSRow > 0)
      {
        nBottomERow = nBottomSRow;
      }
      else
      {
        nBottomERow = -1;
        nBottomSRow = 1;
        nNumberOfLastScreens = screenRows;
      }

      if (nBottomSCol > 0)
      {
        nBottomECol = nBottomSCol + calculateProperLength(bsString.trim()) - 1;
      }
      else
      {
        nBottomECol = -1;
        nBottomSCol = 1;
      }

      String sNTopSRow = Integer.toString(nTopSRow);
      String sNTopSCol = Integer.toString(nTopSCol);
      String sNTopERow = Integer.toString(nTopERow);
      String sNTopECol = Integer.toString(nTopECol);

      String sNBottomSRow = Integer.toString(nBottomSRow);
      String sNBottomSCol = Integer.toString(nBottomSCol);
      String sNBottomERow = Integer.toString(nBottomERow);
      String sNBottomECol = Integer.toString(nBottomECol);

       //get the default print screen xml text to insert below
      String print_began = (new MacroActionPrintStart(properties)).format(0,false);
      String print_ended = ""; //$NON-NLS-1$

      // Timeout and pause time come from the profile; the remaining script attributes are fixed.
      String header = "<HAScript name=\"ZipPrint\" description=\" \" " + //$NON-NLS-1$
                        "timeout=\"" + ssTimeout + "\" " + //$NON-NLS-1$ //$NON-NLS-2$
                        "pausetime=\"" + ssPausetime + "\" " + //$NON-NLS-1$ //$NON-NLS-2$
                        "promptall=\"true\" " + //$NON-NLS-1$
                        "author=\"\" " + //$NON-NLS-1$
                        "creationdate=\"\" " + //$NON-NLS-1$
                        " supressclearevents=\"false\" " + //$NON-NLS-1$
                        "usevars=\"true\"" + //$NON-NLS-1$
                        " ignorepauseforenhancedtn=\"false\" delayifnotenhancedtn=\"0\"> "; //$NON-NLS-1$

      // Get last and restore screen nextscreen strings
      String[] lastScreens = new String[nNumberOfLastScreens];
      // sTmp1 names every LastScreen state and sTmp2 every FirstLastScreen state as next-screen
      // candidates; with three last pages sTmp1 lists LastScreen1 to LastScreen3.
      String sTmp1 = ""; //$NON-NLS-1$
      String sTmp2 = ""; //$NON-NLS-1$

      for (int i = 0; i < nNumberOfLastScreens; i++)
      {
        sTmp1 =
          sTmp1 +
            " <nextscreen name=\"LastScreen" + //$NON-NLS-1$
              (Integer.toString(i + 1) +
                "\" />"); //$NON-NLS-1$
        sTmp2 =
          sTmp2 +
            " <nextscreen name=\"FirstLastScreen" + //$NON-NLS-1$
              (Integer.toString(i + 1) +
                "\" />"); //$NON-NLS-1$
      }

      String sVars = ""; //$NON-NLS-1$
      String extract_vars = ""; //$NON-NLS-1$
      String restoreScreenNextScreens = ""; //$NON-NLS-1$
      String screenNextScreens = ""; //$NON-NLS-1$

      String restoreScreen = ""; //$NON-NLS-1$
      String originalScreen = ""; //$NON-NLS-1$

      // Create var & nextscreen strings for last screen[s]
      if (believeRestore)
      {
        // With restore on, $MyFirstScreen$ receives the whole screen text at entry, through
        // extract_vars.
        sVars =
          " <vars>" + //$NON-NLS-1$
          "  <create name=\"$MyString$\" type=\"string\" value=\"\" />" + //$NON-NLS-1$
          "  <create name=\"$MyFirstScreen$\" type=\"string\" value=\"\" />" + //$NON-NLS-1$
          " </vars> "; //$NON-NLS-1$

        extract_vars =
          "       <extract name=\"&apos;ExtractScreen&apos;\" planetype=\"TEXT_PLANE\"" + //$NON-NLS-1$
                 "           srow=\"1\" scol=\"1\" erow=\"-1\" ecol=\"-1\" unwrap=\"false\"" + //$NON-NLS-1$
                 "           assigntovar=\"$MyFirstScreen$\" /> "; //$NON-NLS-1$

        // Appended to the last-page states as their successors, so after printing ends the macro
        // goes on to the restore states.
        restoreScreenNextScreens =
          "       <nextscreen name=\"RestoreScreen\" />" + //$NON-NLS-1$
          "       <nextscreen name=\"OriginalScreen\" />"; //$NON-NLS-1$

        // for the last screens state
        String restoreLastScreensNextScreens = restoreScreenNextScreens;

        for (int i = 0; i < nNumberOfLastScreens; i++)
        {
          lastScreens[i] = "  <screen name=\"LastScreen" + (Integer.toString(i + 1)) + //$NON-NLS-1$
                                "\" entryscreen=\"false\" exitscreen=\"false\" " + //$NON-NLS-1$
                                sStartPause;
        }

        // Matches while the screen text differs from the saved entry text (inverted match) and
        // presses the backward key, looping until OriginalScreen matches.
        restoreScreen =
          "  <screen name=\"RestoreScreen\" entryscreen=\"false\" exitscreen=\"false\"" + //$NON-NLS-1$
            "            transient=\"false\"" + //$NON-NLS-1$
            sStartPause + ">" + //$NON-NLS-1$
            "      <description>" + //$NON-NLS-1$
            "         <oia status=\"NOTINHIBITED\" optional=\"false\" invertmatch=\"false\" />" + //$NON-NLS-1$
            "         <string value=\"$MyFirstScreen$\" row=\"1\" col=\"1\" erow=\"-1\" ecol=\"-1\"" + //$NON-NLS-1$
            "                casesense=\"false\" wrap=\"true\" optional=\"false\" invertmatch=\"true\" />" + //$NON-NLS-1$
            "      </description>" + //$NON-NLS-1$
            "      <actions>" + //$NON-NLS-1$
            "          <input value=\"&apos;[" + ssBackward.trim().toLowerCase() + "]&apos;\" row=\"0\" col=\"0\" " + //$NON-NLS-1$
            "                movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"false\" />" + //$NON-NLS-1$
            "      </actions>" + //$NON-NLS-1$
            "      <nextscreens timeout=\"" + ssNextscreensTimeout + "\" >" + //$NON-NLS-1$ //$NON-NLS-2$
            "        <nextscreen name=\"RestoreScreen\" /> " + //$NON-NLS-1$
            "        <nextscreen name=\"OriginalScreen\" />" + //$NON-NLS-1$
            "      </nextscreens>" + //$NON-NLS-1$
            "      <recolimit value=\"" + ssRecolimit + "\" />" + //$NON-NLS-1$ //$NON-NLS-2$
            "    </screen>"; //$NON-NLS-1$

        // Matches when the screen again shows the saved entry text; it is an exit screen with no
        // actions, ending the macro.
        originalScreen =
          "  <screen name=\"OriginalScreen\" entryscreen=\"false\" exitscreen=\"true\"" + //$NON-NLS-1$
            "            transient=\"false\"" + //$NON-NLS-1$
            sStartPause + ">" + //$NON-NLS-1$
            "      <description>" + //$NON-NLS-1$
            "         <oia status=\"NOTINHIBITED\" optional=\"false\" invertmatch=\"false\" />" + //$NON-NLS-1$
            "         <string value=\"$MyFirstScreen$\" row=\"1\" col=\"1\" erow=\"-1\" ecol=\"-1\"" + //$NON-NLS-1$
            "                casesense=\"false\" wrap=\"true\" optional=\"false\" invertmatch=\"false\" />" + //$NON-NLS-1$
            "      </description>" + //$NON-NLS-1$
            "      <actions>" + //$NON-NLS-1$
            "      </actions>" + //$NON-NLS-1$
            "      <nextscreens timeout=\"" + ssNextscreensTimeout + "\" >" + //$NON-NLS-1$ //$NON-NLS-2$
            "      </nextscreens>" + //$NON-NLS-1$
            "      <recolimit value=\"" + ssRecolimit + "\" />" + //$NON-NLS-1$ //$NON-NLS-2$
            "    </screen>"; //$NON-NLS-1$
      }
      else
      {
        // Without restore, last pages are exit screens with no successors, and only the unused
        // $MyString$ variable is declared.
        sVars =
          " <vars> " + //$NON-NLS-1$
          "<create name=\"$MyString$\" type=\"string\" value=\"\" />" + //$NON-NLS-1$
          "  </vars> "; //$NON-NLS-1$
        extract_vars = ""; //$NON-NLS-1$
        restoreScreenNextScreens = ""; //$NON-NLS-1$

        // for the last screens state
        String restoreLastScreensNextScreens = restoreScreenNextScreens;

        for (int i = 0; i < nNumberOfLastScreens; i++)
          lastScreens[i] =
            "  <screen name=\"LastScreen" + //$NON-NLS-1$
            (Integer.toString(i + 1)) +
            "\" entryscreen=\"false\" exitscreen=\"true\" " + //$NON-NLS-1$
            sStartPause;
      }

      // Entry state: matches any uninhibited screen. Its actions save the screen text when
      // restoring and start the print job, and its candidates cover every page kind so the walk
      // starts wherever the user is.
      String sFirstScreenTemplate =
        " <screen name=\"Screen\" entryscreen=\"true\" exitscreen=\"false\"" + //$NON-NLS-1$
        "               transient=\"false\"" + //$NON-NLS-1$
        sStartPause + ">" + //$NON-NLS-1$
        "   <description> <oia status=\"NOTINHIBITED\" " + //$NON-NLS-1$
        "             optional=\"false\" invertmatch=\"false\" /> </description> " + //$NON-NLS-1$
        "    <actions> " + extract_vars + print_began + //$NON-NLS-1$
        "    </actions> " + //$NON-NLS-1$
        "      <nextscreens timeout=\"" + ssNextscreensTimeout + "\" >" + //$NON-NLS-1$ //$NON-NLS-2$
        sTmp2 + //$NON-NLS-1$
        "     <nextscreen name=\"FirstScreen\" />" + //$NON-NLS-1$
        "     <nextscreen name=\"NotFirstScreen\" /> " + //$NON-NLS-1$
        ((nNumberOfLastScreens == 1) ? " <nextscreen name=\"FirstLastScreen1\" /> " : " ") + //$NON-NLS-1$ //$NON-NLS-2$
        "     </nextscreens> " + //$NON-NLS-1$
        "      <recolimit value=\"" + ssRecolimit + "\" />" + //$NON-NLS-1$ //$NON-NLS-2$
        " </screen> ";

      // Matches when the top string is absent at its position and presses the backward key; it
      // loops to itself until the first page is reached.
      String sNotFirstScreenTemplate =
        " <screen name=\"NotFirstScreen\" entryscreen=\"false\" exitscreen=\"false\"" + //$NON-NLS-1$
        "       transient=\"false\"" + //$NON-NLS-1$
        sStartPause + ">" + //$NON-NLS-1$
        "    <description> " + //$NON-NLS-1$
        "       <oia status=\"NOTINHIBITED\" optional=\"false\" invertmatch=\"false\" /> " + //$NON-NLS-1$
        "       <string value=\"&apos;" + tsString.trim() + "&apos;\" row=\"" + sNTopSRow + "\" col=\"" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        sNTopSCol + "\" erow=\"" + sNTopERow + "\" ecol=\"" + sNTopECol + //$NON-NLS-1$ //$NON-NLS-2$
        "\" casesense=\"false\" optional=\"false\" invertmatch=\"true\" />" + //$NON-NLS-1$
        "    </description>" + //$NON-NLS-1$
                  "    <actions>        " +                    //$NON-NLS-1$
        "       <input value=\"&apos;[" + ssBackward.trim().toLowerCase() + "]&apos;\" row=\"0\" col=\"0\" " + //$NON-NLS-1$
        "             movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"false\" /> " + //$NON-NLS-1$
        "    </actions> " + //$NON-NLS-1$
        "      <nextscreens timeout=\"" + ssNextscreensTimeout + "\" >" + //$NON-NLS-1$ //$NON-NLS-2$
        sTmp2 +
        "    <nextscreen name=\"NotFirstScreen\" /> " + //$NON-NLS-1$
        "    <nextscreen name=\"FirstScreen\" />" + //$NON-NLS-1$
        ((nNumberOfLastScreens == 1) ? " <nextscreen name=\"FirstLastScreen1\" /> " : " ") + //$NON-NLS-1$ //$NON-NLS-2$
        "    </nextscreens>" + //$NON-NLS-1$
        "      <recolimit value=\"" + ssRecolimit + "\" />" + //$NON-NLS-1$ //$NON-NLS-2$
        " </screen>"; //$NON-NLS-1$

      // One state per possible last-page row for a listing whose first page already shows both the
      // top and the bottom string.
      String [] sFirstLastScreenTemplate = new String[nNumberOfLastScreens];

      for(int i=0; i< sFirstLastScreenTemplate.length; i++)
      {
        // print actions for the first to last screen transitions
        String  od_print_press = ""; //$NON-NLS-1$
        /* Check if Bottom String is greater than user defined print range on top of screen.
           Note: If there are more than 1 last screens, do print actions on each FirstLastScreen.
           They should do all the same actions.
        */
        int min_row = 0;
        // With a fixed bottom row, printing stops above the bottom string. For example, bottom row
        // 20 and first-page to row 22 give min(max(19,1),22) = 19; a from row above 19 leaves
        // nothing (min_row -1).
        if (Integer.parseInt(bsRow.trim()) > 0)
        {
          // at least row 1, and no lower than the row above the Bottom String Row
          int checked_def_row_empty = Math.min(Math.max(nBottomSRow - 1, 1), Integer.parseInt(prfsToRow.trim()));

          min_row = checked_def_row_empty;

          // nothing to print if the range starts below that row
          if (Integer.parseInt(prfsFromRow.trim()) > checked_def_row_empty)
            min_row = -1;
        }
        else //nBottomSRow must be -1
        {
          // check defined row  in case screen has a status line
          int checked_def_row_empty = Integer.parseInt(prfsToRow.trim()); // check for Bottom String Row above user defined print range

          // With a floating bottom string, state i expects it on row i+1, so at most i rows lie
          // above it. With to row 22 and from row 1, state i = 4 prints through row min(4,22) = 4;
          // a to row of 0 or less uses i directly.
          if (checked_def_row_empty > 0) //user defined range, may be 1 or 2 check it...
            if (i + 1 >= Integer.parseInt(prfsFromRow.trim())) // if on a row being printed
              min_row = Math.min(i, Integer.parseInt(prfsToRow.trim())); // Check for at least 1 row above the Bottom String Row
            else
              min_row = -1;
          else
            min_row = i;
        }

        // The end row gets one more when the include flag is set: 19 becomes 20, so the
        // bottom-string row prints too. The second action ends the print job.
        if (min_row > 0)
        {
          od_print_press = "      <actions>" + //$NON-NLS-1$
                      "         <print action=\"extract\" srow=\"" + prfsFromRow.trim() + //$NON-NLS-1$
                      "\" scol=\"" + prfsFromCol.trim() + "\" erow=\"" + Integer.toString(min_row + nInclusiveMatch) + //$NON-NLS-1$ //$NON-NLS-2$
                      "\" ecol=\"" + prfsToCol.trim() + "\" assigntovar=\"\" />" + //$NON-NLS-1$ //$NON-NLS-2$
                      "         <print action=\"end\" assigntovar=\"\" />" + //$NON-NLS-1$
                      "      </actions>"; //$NON-NLS-1$
        }
        else // no rows of the range to print above the bottom string
        {
          // With a single last page and no qualifying rows, a fixed bottom row below the
          // later-pages from row, and not past the first-page to row (or with that to row -1),
          // still prints through bottom row - 1. Otherwise the state has no actions; with several
          // last pages it only ends the job.
          if ( nNumberOfLastScreens == 1 )
          {
            int rowcheck = -1;
            // if the bottom string row is less than the end of the user defined print range
            // then the end of the print defined range is set to bottom string row -1.
            if ((nBottomSRow > 0) && (nBottomSRow > Integer.parseInt(prrsFromRow.trim())) &&
               ((Integer.parseInt(prfsToRow.trim()) == -1) || (nBottomSRow <= Integer.parseInt(prfsToRow.trim())))
               )
            {
              // nBottomERow equals nBottomSRow for a fixed bottom row, so this is the row just
              // above the bottom string.
              rowcheck = nBottomERow -1;
              od_print_press = "      <actions>" + //$NON-NLS-1$
                    "         <print action=\"extract\" srow=\"" + prfsFromRow.trim() + //$NON-NLS-1$
                    "\" scol=\"" + prfsFromCol.trim() + "\" erow=\"" + Integer.toString(rowcheck + nInclusiveMatch) + //$NON-NLS-1$ //$NON-NLS-2$
                    "\" ecol=\"" + prrsToCol.trim() + "\" assigntovar=\"\" />" + //$NON-NLS-1$ //$NON-NLS-2$
                    "         <print action=\"end\" assigntovar=\"\" />" + //$NON-NLS-1$
                    "      </actions>"; //$NON-NLS-1$
            }
          }
          else
            od_print_press = "      <actions>" + //$NON-NLS-1$
                             "         <print action=\"end\" assigntovar=\"\" />" + //$NON-NLS-1$
                             "      </actions>"; //$NON-NLS-1$
        }
        //end user defined print actions for First to Last screen transitions

        sFirstLastScreenTemplate[i] =
          "  <screen name=\"FirstLastScreen" + //$NON-NLS-1$
          Integer.toString(i + 1) +
          "\" entryscreen=\"false\" exitscreen=\"true\" " + //$NON-NLS-1$
                       "           transient=\"false\"" + //$NON-NLS-1$
          sStartPause + ">" + //$NON-NLS-1$
                    "     <description>" + //$NON-NLS-1$
                    "         <oia status=\"NOTINHIBITED\" optional=\"false\" invertmatch=\"false\" /> " + //$NON-NLS-1$
                    "         <string value=\"&apos;" + tsString.trim() + "&apos;\" row=\"" + sNTopSRow + "\" col=\"" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    sNTopSCol + "\" erow=\"" + sNTopERow + "\" ecol=\"" + sNTopECol + //$NON-NLS-1$ //$NON-NLS-2$
                    "\" casesense=\"false\" optional=\"false\" " + //$NON-NLS-1$
                    "               invertmatch=\"false\" />" + //$NON-NLS-1$
                    "         <string value=\"&apos;" + bsString.trim() + "&apos;\" row=\"" + Integer.toString(i + nBottomSRow) + //$NON-NLS-1$ //$NON-NLS-2$
                    "\" col=\"" + sNBottomSCol + "\" erow=\"" + Integer.toString(i + nBottomSRow) + //$NON-NLS-1$ //$NON-NLS-2$
                    "\" ecol=\"" + sNBottomECol + "\" casesense=\"false\" optional=\"false\" " + //$NON-NLS-1$ //$NON-NLS-2$
                    "                invertmatch=\"false\" />" + //$NON-NLS-1$
                    "      </description>" + //$NON-NLS-1$
                    od_print_press + //$NON-NLS-1$
                    "      <nextscreens timeout=\""+ ssNextscreensTimeout +"\" >" + //$NON-NLS-1$
                    restoreScreenNextScreens + //$NON-NLS-1$
                    "      </nextscreens>" + //$NON-NLS-1$
                    "      <recolimit value=\"" + ssRecolimit + "\" />" + //$NON-NLS-1$ //$NON-NLS-2$
                    "  </screen>"; //$NON-NLS-1$
      }

      // Matches when the top string is present and the bottom string absent. It prints the
      // first-page range and presses the forward key. With one last page the absence is checked at
      // the bottom string's own row; with several, across the whole screen.
      String sFirstScreen =
        "  <screen name=\"FirstScreen\" entryscreen=\"false\" exitscreen=\"false\"" + //$NON-NLS-1$
        "              transient=\"false\"" + //$NON-NLS-1$
        sStartPause + ">" + //$NON-NLS-1$
        "      <description>" + //$NON-NLS-1$
        "         <oia status=\"NOTINHIBITED\" optional=\"false\" invertmatch=\"false\" />" + //$NON-NLS-1$
        "         <string value=\"&apos;" + tsString.trim() + "&apos;\" row=\"" + sNTopSRow + "\" col=\"" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        sNTopSCol + "\" erow=\"" + sNTopERow + "\" ecol=\"" + sNTopECol + //$NON-NLS-1$ //$NON-NLS-2$
        "\" casesense=\"false\" optional=\"false\" invertmatch=\"false\" /> " + //$NON-NLS-1$

        ((nNumberOfLastScreens == 1) ?
             ("         <string value=\"&apos;" + bsString.trim() + "&apos;\" row=\"" + Integer.toString(nBottomSRow) + //$NON-NLS-1$ //$NON-NLS-2$
              "\" col=\"" + sNBottomSCol + "\" erow=\"" + Integer.toString(nBottomSRow) + //$NON-NLS-1$ //$NON-NLS-2$
              "\" ecol=\"" + sNBottomECol + "\" casesense=\"false\" optional=\"false\" " + //$NON-NLS-1$ //$NON-NLS-2$
              "                invertmatch=\"true\" />"):              //$NON-NLS-1$
             ("         <string value=\"&apos;" + bsString.trim() + "&apos;\" row=\"" + "1" + //$NON-NLS-1$ //$NON-NLS-2$
              "\" col=\"" + "1" + "\" erow=\"" + "-1" + //$NON-NLS-1$ //$NON-NLS-2$
              "\" ecol=\"" + "-1" + "\" casesense=\"false\" optional=\"false\" " + //$NON-NLS-1$ //$NON-NLS-2$
              "                invertmatch=\"true\" />"))+ //$NON-NLS-1$
        "       </description>" + //$NON-NLS-1$
        "       <actions>" + //$NON-NLS-1$
        "         <print action=\"extract\" srow=\"" + prfsFromRow.trim() + "\" scol=\"" + prfsFromCol.trim() + //$NON-NLS-1$ //$NON-NLS-2$
        "\" erow=\"" + prfsToRow.trim() + "\" ecol=\"" + prfsToCol.trim() + "\" assigntovar=\"\" />" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "         <input value=\"&apos;[" + ssForward.trim().toLowerCase() + "]&apos;\" row=\"0\" col=\"0\" " + //$NON-NLS-1$
        "             movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"false\" />" + //$NON-NLS-1$
        "        </actions>" + //$NON-NLS-1$
        "      <nextscreens timeout=\"" + ssNextscreensTimeout + "\" >" + //$NON-NLS-1$ //$NON-NLS-2$
        "        <nextscreen name=\"MiddleScreen\" /> " + //$NON-NLS-1$
        sTmp1 + //$NON-NLS-1$
        "        </nextscreens>       " + //$NON-NLS-1$
        "      <recolimit value=\"" + ssRecolimit + "\" />" + //$NON-NLS-1$ //$NON-NLS-2$
        "  </screen>"; //$NON-NLS-1$

      // Any later page without the bottom string: prints the later-pages range, presses the
      // forward key and loops to itself until a last-page state matches.
      String sMiddleScreen =
        "  <screen name=\"MiddleScreen\" entryscreen=\"false\" exitscreen=\"false\"" + //$NON-NLS-1$
        "           transient=\"false\"" + //$NON-NLS-1$
        sStartPause + ">" + //$NON-NLS-1$
        "       <description>" + //$NON-NLS-1$
        "          <oia status=\"NOTINHIBITED\" optional=\"false\" invertmatch=\"false\" />" + //$NON-NLS-1$
        "          <string value=\"&apos;" + bsString.trim() + "&apos;\" row=\"" + //$NON-NLS-1$ //$NON-NLS-2$
        ((Integer.parseInt(bsRow.trim()) > 0) ?
              Integer.toString(nBottomSRow) : "1") + //$NON-NLS-1$
        "\" col=\"" + sNBottomSCol + //$NON-NLS-1$
        "\" erow=\"" + ((Integer.parseInt(bsRow.trim()) > 0) ?
              Integer.toString(nBottomSRow) : "-1") + //$NON-NLS-1$
        "\" ecol=\"" + sNBottomECol + "\" casesense=\"false\" " + //$NON-NLS-1$ //$NON-NLS-2$
        " optional=\"false\" invertmatch=\"true\" />" + //$NON-NLS-1$
        "       </description>" + //$NON-NLS-1$

        "       <actions>" + //$NON-NLS-1$
        "          <print action=\"extract\" srow=\"" + prrsFromRow.trim() + "\" scol=\"" + prrsFromCol.trim() + //$NON-NLS-1$ //$NON-NLS-2$
        "\" erow=\"" + prrsToRow.trim() + "\" ecol=\"" + prrsToCol.trim() + "\" assigntovar=\"\" />" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "          <input value=\"&apos;[" + ssForward.trim().toLowerCase() + "]&apos;\" row=\"0\" col=\"0\" " + //$NON-NLS-1$
        "                movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"false\" />" + //$NON-NLS-1$
        "       </actions>" + //$NON-NLS-1$

        "      <nextscreens timeout=\"" + ssNextscreensTimeout + "\" >" + //$NON-NLS-1$ //$NON-NLS-2$
        "       <nextscreen name=\"MiddleScreen\" />" + //$NON-NLS-1$
        sTmp1 + //$NON-NLS-1$
        "       </nextscreens>" + //$NON-NLS-1$
        "      <recolimit value=\"" + ssRecolimit + "\" />" + //$NON-NLS-1$ //$NON-NLS-2$
        "  </screen>"; //$NON-NLS-1$

      // Completes each last-page state with the bottom string expected on row i + bottom row and
      // the later-pages range, limited by the same rules as the first-and-last loop above.
      for (int i = 0; i < nNumberOfLastScreens; i++)
      {
        // print actions for the last screens reached from the middle screens
        String  od_print_mid = ""; //$NON-NLS-1$

        /* Check if Bottom String is greater than user defined print range on top of screen.
           Note: If there are more than 1 last screens, do print actions on each MiddleScreen.
           They should do all the same actions.
        */
        int min_row = 0;
        // Example: bottom row 24 with later-pages to row -1 gives min(23,-1) = -1, so min_row is
        // -1 and the single-last-page fallback below applies.
        if (Integer.parseInt(bsRow.trim()) > 0)
        {
          // at least row 1, and no lower than the row above the Bottom String Row
          int checked_def_row_empty = Math.min(Math.max(nBottomSRow - 1, 1), Integer.parseInt(prrsToRow.trim()));

          min_row = checked_def_row_empty;

          if (Integer.parseInt(prrsFromRow.trim()) > min_row)
            min_row = -1;
        }
        else //Bottom String Row is -1
        {
          // check defined row  in case screen has a status line
          int checked_def_row_empty = Integer.parseInt(prrsToRow.trim()); // check for Bottom String Row above user defined print range

          if (checked_def_row_empty > 0) //user defined range, may be 1 or 2 check it...
            if (i + 1 >= Integer.parseInt(prrsFromRow.trim())) // if on a row being printed
              min_row = Math.min(i, Integer.parseInt(prrsToRow.trim())); // Check for at least 1 row above the Bottom String Row
            else
              min_row = -1;
          else
            min_row = i;
        }

        if (min_row > 0)
        {
          od_print_mid =  "      <actions>" + //$NON-NLS-1$
                    "         <print action=\"extract\" srow=\"" + prrsFromRow.trim() + //$NON-NLS-1$
                    "\" scol=\"" + prrsFromCol.trim() + "\" erow=\"" + //$NON-NLS-1$ //$NON-NLS-2$
                    Integer.toString(min_row + nInclusiveMatch) + //$NON-NLS-1$
                    "\" ecol=\"" + prrsToCol.trim() + "\" assigntovar=\"\" />" + //$NON-NLS-1$ //$NON-NLS-2$
                    "         <print action=\"end\" assigntovar=\"\" />" + //$NON-NLS-1$
                    "      </actions>"; //$NON-NLS-1$
        }
        else
        {
          // Continuing that example with from row 1: 24 > 1 and to row is -1, so the page prints
          // through row 23, or 24 when the include flag is set.
          if ( nNumberOfLastScreens == 1 )
          {
            int rowcheck = -1;
            if ( nBottomSRow > 0 &&
              nBottomSRow > Integer.parseInt(prrsFromRow.trim())
              && (Integer.parseInt(prrsToRow.trim()) == -1 ||
                    nBottomSRow <= Integer.parseInt(prrsToRow.trim())))
            {
              rowcheck = nBottomERow - 1;
              od_print_mid =  "      <actions>" + //$NON-NLS-1$
                    "         <print action=\"extract\" srow=\"" + prrsFromRow.trim() + //$NON-NLS-1$
                    "\" scol=\"" + prrsFromCol.trim() + "\" erow=\"" + //$NON-NLS-1$ //$NON-NLS-2$
                    Integer.toString(rowcheck + nInclusiveMatch) + //$NON-NLS-1$
                    "\" ecol=\"" + prrsToCol.trim() + "\" assigntovar=\"\" />" + //$NON-NLS-1$ //$NON-NLS-2$
                    "         <print action=\"end\" assigntovar=\"\" />" + //$NON-NLS-1$
                    "      </actions>"; //$NON-NLS-1$
            }
          }
          else
            od_print_mid = "      <actions>" + //$NON-NLS-1$
                               "         <print action=\"end\" assigntovar=\"\" />" + //$NON-NLS-1$
                           "      </actions>"; //$NON-NLS-1$
        }
        //end user defined print actions for Middle screen transitions

          // append the print user actions
        lastScreens[i] = lastScreens[i] +
          "           transient=\"false\">" + //$NON-NLS-1$
          "      <description>" + //$NON-NLS-1$
          "         <oia status=\"NOTINHIBITED\" optional=\"false\" invertmatch=\"false\" />" + //$NON-NLS-1$
          "         <string value=\"&apos;" + bsString.trim() + "&apos;\" row=\"" + Integer.toString(i + nBottomSRow) + //$NON-NLS-1$ //$NON-NLS-2$
          "\" col=\"" + sNBottomSCol + "\" erow=\"" + Integer.toString(i + nBottomSRow) + //$NON-NLS-1$ //$NON-NLS-2$
          "\" ecol=\"" + sNBottomECol + "\" casesense=\"false\" " + //$NON-NLS-1$ //$NON-NLS-2$
          "               optional=\"false\" invertmatch=\"false\" />" + //$NON-NLS-1$
          "      </description>" + //$NON-NLS-1$
          od_print_mid + //$NON-NLS-1$
          "      <nextscreens timeout=\""+ ssNextscreensTimeout +"\" >" + //$NON-NLS-1$
          restoreScreenNextScreens + //$NON-NLS-1$
          "      </nextscreens>" + //$NON-NLS-1$
          "      <recolimit value=\""+ ssRecolimit +"\" />" + //$NON-NLS-1$
          "    </screen>"; //$NON-NLS-1$
      }

      // The states are joined below in this order: entry, not-first, first-and-last, first,
      // middle, last, restore, original. The restore states are empty strings when restore is off.
      String sEnd = "</HAScript>"; //$NON-NLS-1$

      //Now we are going to copy all the screen strings in order
      String sLastScreens = ""; //$NON-NLS-1$
      String sFirstLastScreens = ""; //$NON-NLS-1$

      //First last screens come first in the macro so they are matched first
      for (int i = 0; i < nNumberOfLastScreens; i++)
      {
        sFirstLastScreens += sFirstLastScreenTemplate[i];
      }

      //now append all the last screens
      for (int i = 0; i < nNumberOfLastScreens; i++)
      {
        sLastScreens += lastScreens[i];
      }

      //Assemble the whole macro
      m.setMacro(header + sVars + sFirstScreenTemplate + sNotFirstScreenTemplate + sFirstLastScreens + sFirstScreen + sMiddleScreen + sLastScreens + restoreScreen + originalScreen + sEnd);
    }
    catch (MacroException e)
    {
      // Only MacroException is caught here; a bad number in the profile propagates to the caller.
      zipPrint.logException("ZP_12:: set ZipPrint macro ", e);
    }
  }

  //-------------------------------------------------------------------------

  /**
   * writePrintScreenToMacro
   *
   * Write the actions to the macro
   *
   * @param m a <code>Macro</code>
   */
  private void writePrintScreenToMacro(Macro m)
  {
    // Bidirectional flags follow the terminal's current screen orientation and swap settings for
    // this print; actionPerformed restores the snapshot before the next command.
    Terminal terminal  = (Terminal)bean;

    properties.put("RTLFile", new Boolean(terminal.getECLSession().GetPS().isRTLScreen()).toString());
    properties.put("SymmetricSwap", new Boolean(terminal.isSymmetricSwapEnabled()).toString());
    properties.put("NumericSwap", new Boolean(terminal.isNumericSwapEnabled()).toString());
    properties.put("PrintCMSFile", "false"); //$NON-NLS-1$ //$NON-NLS-2$

    // Whole screen by default, from 1,1 to -1,-1; a marked area, when enabled and present, narrows
    // the extract.
    Insets selectedRect = null;
    int   srow = 1;
    int   scol = 1;
    int   erow = -1;
    int   ecol = -1;

    // print only the marked area when marked area printing is enabled
    if(terminal.isMarkedAreaPrintingEnabled())
    {
      selectedRect = terminal.getSelected(false);
    }

    if (selectedRect != null)
    {
      srow = selectedRect.left;
      scol = selectedRect.top;
      erow = selectedRect.right;
      ecol = selectedRect.bottom;
    }

    try
    {
      // Print Screen macro
      m.insertPrintStart(properties);
      // Arguments go column first: start column, start row, end column, end row.
      m.insertPrintExtract(scol, srow, ecol, erow);
      m.insertPrintEnd();
    }
    catch (MacroException e)
    {
      zipPrint.logException("ZP_14:: insert PrintScreenMacro ", e);
    }
  }

  //-------------------------------------------------------------------------

  public void setProperties(Properties props) throws PropertyVetoException
  {
    try
    {
      // Any exception from the owning bean, including a veto, is logged here, so nothing reaches
      // the caller despite the throws clause.
      zipPrint.setProperties(props);
    }
    catch (Exception e)
    {
      zipPrint.logException("ZP_21:: setProperties", e);
    }
  }

  //-------------------------------------------------------------------------

  public Properties getProperties()
  {
    // Returns the live object, so changes made by the caller affect later printing.
    return properties;
  }

  //-------------------------------------------------------------------------

  private void logNotEnoughTokens(String str)
  {
  }

  //-------------------------------------------------------------------------

  private boolean isProfileRecognized(String titleString, String sRow, String sCol, Frame f, boolean quiet)
  {
    // Reads the screen area where the text may appear and checks whether it contains titleString.
    // Row and column of 0 or less mean anywhere. Both unset reads the whole screen in one pass;
    // only the row unset reads the column span on each row, one row per pass; only the column
    // unset reads the full given row.
    int k = 0;
    int sRowNum = Integer.parseInt(sRow.trim());
    int sColNum = Integer.parseInt(sCol.trim());
    int sewRow = 0;
    int sewCol = 0;
    int istart = 0;
    int iFinish = 1;
    boolean outOfRange = false;
    boolean match = false;
    String traceLevel = "";
    StringBuffer buf = new StringBuffer();
    Terminal terminal  = (Terminal)bean;

    // Side effect: refreshes the screen size used by validateProfile and the macro builder.
    screenRows = terminal.getECLSession().GetPS().GetRows();
    screenCols = terminal.getECLSession().GetPS().GetCols();

    if (sRowNum <= 0)
    {
      if (sColNum <= 0)
       {
        sRowNum = 1;
        sColNum = 1;
        sewRow = screenRows;
        sewCol = screenCols;
        // The buffer for a whole-screen read is one row longer than the screen: a 24-by-80 screen
        // gives 25 * 80 = 2000 characters.
        k = (screenRows + 1) * screenCols;
       }
      else if (sColNum > screenCols)
        outOfRange = true;
      else
      {
        k = calculateProperLength(titleString);

        // A 10-cell text at column 75 on an 80-column screen would end at column 84, so it counts
        // as out of range and no match.
        if ((sColNum + k - 1) > screenCols)
          outOfRange = true;
        else
          {
           sRowNum = 1;
           sewRow = 1;
           sewCol = sColNum + k - 1;
           iFinish = screenRows;
          }
      }
    }
    else if (sRowNum > screenRows)
      outOfRange = true;
    else if (sColNum <= 0)
    {
        // Column unset: the full width of the given row is read.
        sewRow = sRowNum;
        sColNum = 1;
        sewCol = screenCols;
        k = screenCols;
    }
    else if (sColNum > screenCols)
      outOfRange = true;
    else
    {
      k = calculateProperLength(titleString);

      if ((sColNum + k - 1) > screenCols)
        outOfRange = true;
      else
        {
         sewRow = sRowNum;
         sewCol = sColNum + k - 1;
        }
    }

    if (!outOfRange)
    {
      try
      {
        // One character longer than the area read.
        char[] charString = new char[k + 1];

        for (int i = istart; i < iFinish; i++)
        {
          // Non-bidirectional sessions copy text through SessionAccessor.copyRect; bidirectional
          // ones use GetScreenRect with the buffer length.
          if(!terminal.getECLSession().GetPS().getCodePage().IsBIDIsession())
            SessionAccessor.copyRect(terminal.getECLSession().GetPS(), charString, sRowNum + i, sColNum, sewRow + i, sewCol, true);
          else
            terminal.getECLSession().GetPS().GetScreenRect(charString, k, sRowNum + i, sColNum, sewRow + i, sewCol, 1);

          ECLPSBIDIServices bidi_object = terminal.getECLSession().GetPS().GetPSBIDIServices();

          String str1;

          // With bidirectional services, the title is converted to visual order and both texts are
          // shaped by handleArabicData before comparing. titleString is reassigned, so later
          // passes and the mismatch dialog use the converted text.
          if( bidi_object != null )
          {
            String screenText = new String(charString);
            // convert the title to visual form for the comparison
            String str = bidi_object.ConvertLogicalToVisual(titleString, true, true);

            str1 = bidi_object.handleArabicData(screenText);
            titleString = bidi_object.handleArabicData(str);

            // drop the no-break space between alef and lam
            int find;
            while( (find = titleString.indexOf("\u0627\u00a0\u0644")) >= 0 )
              titleString = titleString.substring(0, find + 1) + titleString.substring(find + 2);
            // drop the no-break space between lam and alef
            while( (find = titleString.indexOf("\u0644\u00a0\u0627")) >= 0 )
              titleString = titleString.substring(0, find + 1) + titleString.substring(find + 2);

          }
          else
          {
            str1 = new String(charString);
          }

          // Only the last row read is kept for the mismatch message.
          buf = new StringBuffer(str1); //save the screen text for the error message
          if (str1.indexOf(titleString) != -1)
          {
            match = true;
            break;
          }
        }
      }
      catch (Exception e)
      {
        // A read failure is logged and reported as no match without any dialog.
        zipPrint.logException("ZP macro error", e);
        return false;
      }
    }

    if (!match)
    {
      // Quiet mode is used when scanning many profiles, so no dialog appears for each one that
      // fails.
      if (!quiet)
      {
        HODDialog dlgW = new HODDialog(
                  env.nls("KEY_ZP_NO_PROFILE_MATCH_SELECTED", titleString, buf.toString()), f); //$NON-NLS-1$
        dlgW.setTitle(env.nls("KEY_WARNING")); //$NON-NLS-1$
        HButton b3 = new HButton(env.nls("KEY_OK")); //$NON-NLS-1$
        dlgW.addButton(b3);
        dlgW.pack();
        AWTUtil.center(dlgW, f);
        dlgW.show();
      }
      return false;
    }
    return true;
  } // isProfileRecognized

  //-------------------------------------------------------------------------

  private boolean validateProfile()
  {
   // Builds one line per profile coordinate beyond the screen size and per from value above a
   // positive to value; values of 0 or less pass, since they mean anywhere or to the end. For
   // example, top row 30 on a 24-row screen adds a line naming the top string row followed by "=
   // 30 > 24".
   String msg = ""; //$NON-NLS-1$

   if (Integer.parseInt(tsRow.trim()) > screenRows)
         msg = msg + env.nls("KEY_ZP_TOP_STRING") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_ROW") + " = " + tsRow + " > " + Integer.toString(screenRows) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   if (Integer.parseInt(tsCol.trim()) > screenCols)
         msg = msg + env.nls("KEY_ZP_TOP_STRING") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_COL") + " = " + tsCol + " > " + Integer.toString(screenCols) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   if (Integer.parseInt(bsRow.trim()) > screenRows)
         msg = msg + env.nls("KEY_ZP_BOTTOM_STRING") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_ROW") + " = " + bsRow + " > " + Integer.toString(screenRows) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   if (Integer.parseInt(bsCol.trim()) > screenCols)
         msg = msg + env.nls("KEY_ZP_BOTTOM_STRING") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_COL") + " = " + bsCol + " > " + Integer.toString(screenCols) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   if (Integer.parseInt(prfsFromRow.trim()) > screenRows)
         msg = msg + env.nls("KEY_ZP_FIRST_SCREEN") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_FROM") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_ROW") + " = " + prfsFromRow + " > " + Integer.toString(screenRows) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   if (Integer.parseInt(prfsFromCol.trim()) > screenCols)
         msg = msg + env.nls("KEY_ZP_FIRST_SCREEN") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_FROM") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_COL") + " = " + prfsFromCol + " > " + Integer.toString(screenCols) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   if (Integer.parseInt(prfsToRow.trim()) > screenRows)
         msg = msg + env.nls("KEY_ZP_FIRST_SCREEN") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_TO") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_ROW") + " = " + prfsToRow + " > " + Integer.toString(screenRows) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   if (Integer.parseInt(prfsToCol.trim()) > screenCols)
         msg = msg + env.nls("KEY_ZP_FIRST_SCREEN") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_TO") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_COL") + " = " + prfsToCol + " > " + Integer.toString(screenCols) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   if (Integer.parseInt(prrsFromRow.trim()) > screenRows)
         msg = msg + env.nls("KEY_ZP_REMAINING_SCREENS") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_FROM") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_ROW") + " = " + prrsFromRow + " > " + Integer.toString(screenRows) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   if (Integer.parseInt(prrsFromCol.trim()) > screenCols)
         msg = msg + env.nls("KEY_ZP_REMAINING_SCREENS") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_FROM") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_COL") + " = " + prrsFromCol + " > " + Integer.toString(screenCols) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   if (Integer.parseInt(prrsToRow.trim()) > screenRows)
         msg = msg + env.nls("KEY_ZP_REMAINING_SCREENS") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_TO") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_ROW") + " = " + prrsToRow + " > " + Integer.toString(screenRows) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   if (Integer.parseInt(prrsToCol.trim()) > screenCols)
         msg = msg + env.nls("KEY_ZP_REMAINING_SCREENS") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_TO") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_COL") + " = " + prrsToCol + " > " + Integer.toString(screenCols) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   // A from value larger than the to value is reported only when the to value is positive, since
   // -1 means to the end.
   if ((Integer.parseInt(prfsFromRow.trim()) > Integer.parseInt(prfsToRow.trim())) && (Integer.parseInt(prfsToRow.trim()) > 0))
              msg = msg + env.nls("KEY_ZP_FIRST_SCREEN") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_FROM") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_ROW") + " = " + prfsFromRow + " > " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 " " + env.nls("KEY_ZP_FIRST_SCREEN") + " " + env.nls("KEY_ZP_TO") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                 env.nls("KEY_ZP_ROW") + " = " + prfsToRow + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
   if ((Integer.parseInt(prfsFromCol.trim()) > Integer.parseInt(prfsToCol.trim())) && (Integer.parseInt(prfsToCol.trim()) > 0))
              msg = msg + env.nls("KEY_ZP_FIRST_SCREEN") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_FROM") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_COL") + " = " + prfsFromCol + " > " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 " " + env.nls("KEY_ZP_FIRST_SCREEN") + " " + env.nls("KEY_ZP_TO") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                 env.nls("KEY_ZP_COL") + " = " + prfsToCol + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
   if ((Integer.parseInt(prrsFromRow.trim()) > Integer.parseInt(prrsToRow.trim())) && (Integer.parseInt(prrsToRow.trim()) > 0))
              msg = msg + env.nls("KEY_ZP_REMAINING_SCREENS") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_FROM") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_ROW") + " = " + prrsFromRow + " > " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 " " + env.nls("KEY_ZP_REMAINING_SCREENS") + " " + env.nls("KEY_ZP_TO") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                 env.nls("KEY_ZP_ROW") + " = " + prrsToRow + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
   if ((Integer.parseInt(prrsFromCol.trim()) > Integer.parseInt(prrsToCol.trim())) && (Integer.parseInt(prrsToCol.trim()) > 0))
              msg = msg + env.nls("KEY_ZP_REMAINING_SCREENS") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 env.nls("KEY_ZP_FROM") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                 env.nls("KEY_ZP_COL") + " = " + prrsFromCol + " > " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                 " " + env.nls("KEY_ZP_REMAINING_SCREENS") + " " + env.nls("KEY_ZP_TO") + " " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                 env.nls("KEY_ZP_COL") + " = " + prrsToCol + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

    // If any line was built, the user chooses OK (exit code 0) to go on or Cancel (-1) to stop
    // before the macro is built.
    if (msg.trim().length() > 0)
    {
      HODDialog dlgW = new HODDialog(env.nls("KEY_ZP_MAY_NOT_WORK", "'" + appProfileName + "'", msg), parentFrame); //$NON-NLS-1$
        dlgW.setTitle(env.nls("KEY_WARNING")); //$NON-NLS-1$
      HButton b1 = new HButton(env.nls("KEY_OK")); //$NON-NLS-1$
      HButton b2 = new HButton(env.nls("KEY_CANCEL")); //$NON-NLS-1$
      dlgW.addButton(b1, 0);
      dlgW.addButton(b2, -1);
      dlgW.pack();
      AWTUtil.center(dlgW, parentFrame);
      dlgW.show();
      if (dlgW.getExitCode() == -1)
        return false;
         else
        dlgW.dispose();
    } // if (msg.trim().length
    return true;
  } // validateProfile

  //-------------------------------------------------------------//

  public void addZipPrintListener(ZipPrintListener zpl)
  {
    // Null is ignored; duplicates are kept, so a listener added twice is notified twice.
    if (zpl != null)
      zipPrintListeners.addElement(zpl);
  }

  //-------------------------------------------------------------//

  public void removeZipPrintListener(ZipPrintListener zpl)
  {
    if (zpl != null)
      zipPrintListeners.removeElement(zpl);
  }

  //-------------------------------------------------------------//

  public void fireZipPrintEvent(int ilevel)
   {
    try
    {
      java.util.Vector targets;
      // Works on a clone so listeners may add or remove themselves while being notified; they are
      // called from the last added to the first.
      targets = (java.util.Vector) zipPrintListeners.clone();

      // Levels sent here: 1 macro starting, 2 macro stopped, failed or cancelled, 3 collection
      // empty, 4 screen collected. An exception from a listener ends the loop silently.
      ZipPrintEvent e = new ZipPrintEvent(this, ilevel);
      for (int i = targets.size()-1; i >= 0; --i)
      ((ZipPrintListener)targets.elementAt(i)).ZipPrintNotification(e);
    }
    catch (Exception e)
    {
    }
  } // fireZipPrintEvent()

  //-------------------------------------------------------------//

  public boolean checkPrintScreenCollection()
  {

    // Prints and clears a non-empty collection when the terminal is set to print the collection on
    // exit, returning true. Otherwise it does nothing and returns false, and no listener event is
    // sent either way.
    if((!printScreenCollection.isEmpty()) &&
       ((Terminal)bean).isPrintCollectionOnExit())
    {
      printScreenCollectionPrintAndDelete();
      return(true);
    }

    return(false);

  }

//-------------------------------------------------------------//

    public void printPS(ECLPSUpdate psIn){

    // Prints one saved screen snapshot: its planes are placed in a new ECLPS sized like the live
    // session and written as one job with bidirectional options off.
    Terminal terminal  = (Terminal)bean;
    ECLSession eclSession  = terminal.getECLSession();
    MacroPrinterDriver printer = null;

    properties.put("RTLFile", "false");
    properties.put("SymmetricSwap", "false");
    properties.put("NumericSwap", "false");

    ECLPS psOut = new ECLPS();

    psOut.HostPlane = psIn.GetHost();
    psOut.FieldPlane = psIn.GetField();
    psOut.ColorPlane = psIn.GetColor();
    psOut.ExfieldPlane = psIn.GetExfield();
    psOut.DBCSPlane = psIn.GetDBCS();
    psOut.GridPlane = psIn.GetGrid();
    // Size and code page come from the live session, not from the snapshot.
    psOut.setSize(eclSession.GetPS().getRows(),eclSession.GetPS().GetCols());

    psOut.codepage = eclSession.getCodePage();


    try
    {
      printer = new MacroPrinterDriver(eclSession, properties);
      printer.openPrinter();
      // The whole screen is written, from row and column 0 up to the live session's rows and
      // columns.
      printer.writePrinter(psOut,0, 0, eclSession.GetPS().getRows(), eclSession.GetPS().GetCols());
      printer.closePrinter();
    }
    catch(GeneralWindowsPrintException printException)
    {
      // Windows print failures show their own message as a warning; any other error is wrapped in
      // the printer-error text and shown as an error.
      HODDialog dlgW= new HODDialog(printException.getMessage(),parentFrame);
      dlgW.setTitle(env.nls("KEY_WARNING"));
      HButton buttonOk = new HButton(env.nls("KEY_OK"));
      dlgW.addButton(buttonOk);
      dlgW.pack();
      AWTUtil.center(dlgW,parentFrame);
      dlgW.show();
      return;
    }
    catch(Exception e)
    {
      HODDialog dlgW= new HODDialog("  " + env.nls("KEY_PRINTER_ERROR",e.getMessage())+ "  ",parentFrame);
      dlgW.setTitle(env.nls("KEY_ERROR"));
      HButton buttonOk=new HButton(env.nls("KEY_OK"));
      dlgW.addButton(buttonOk);
      dlgW.pack();
      AWTUtil.center(dlgW,parentFrame);
      dlgW.show();
      return;
    }
  }

  //-------------------------------------------------------------//

  protected void printScreenCollectionPrintAndKeep()
  {
     Terminal terminal  = (Terminal)bean;
     ECLSession eclSession  = terminal.getECLSession();
     MacroPrinterDriver printer = null;
     // Collected screens print from stored planes with bidirectional handling off and as normal
     // prints, not CMS files.
     properties.put("RTLFile", "false");
     properties.put("SymmetricSwap", "false");
     properties.put("NumericSwap", "false");
     properties.put("PrintCMSFile", "false"); //$NON-NLS-1$ //$NON-NLS-2$

     if(!printScreenCollection.isEmpty())
     {
      // PrtScrnJavaMode in the Terminal section of the configuration (true when absent) hands the
      // whole collection to the terminal. Otherwise every screen goes in order into one
      // MacroPrinterDriver job with its own row and column range.
      if(Boolean.valueOf(zipPrint.getConfig()
                       .getProperty("Terminal", //$NON-NLS-1$
                                    "PrtScrnJavaMode", //$NON-NLS-1$
                                    "true")).booleanValue()) //$NON-NLS-1$
      {
        terminal.printScreenCollection(printScreenCollection);
      }
      else
      {
        try
        {
          printer = new MacroPrinterDriver(eclSession, properties);
          printer.openPrinter();
          Enumeration e = printScreenCollection.elements();
          CollectedScreen cs;
          while (e.hasMoreElements())
          {
            cs = (CollectedScreen)e.nextElement();
            printer.writePrinter(cs.getPS(),cs.getSRow(),cs.getSCol(),cs.getERow(),cs.getECol());
          }
          printer.closePrinter();
        }
      catch(GeneralWindowsPrintException printException)
      {
        HODDialog dlgW= new HODDialog(printException.getMessage(),parentFrame);
        dlgW.setTitle(env.nls("KEY_WARNING"));
        HButton buttonOk = new HButton(env.nls("KEY_OK"));
        dlgW.addButton(buttonOk);
        dlgW.pack();
        AWTUtil.center(dlgW,parentFrame);
        dlgW.show();
        return;
       }
      catch(Exception e)
       {
        HODDialog dlgW= new HODDialog("  " + env.nls("KEY_PRINTER_ERROR",e.getMessage())+ "  ",parentFrame);
        dlgW.setTitle(env.nls("KEY_ERROR"));
        HButton buttonOk=new HButton(env.nls("KEY_OK"));
        dlgW.addButton(buttonOk);
        dlgW.pack();
        AWTUtil.center(dlgW,parentFrame);
        dlgW.show();
        return;
       }
      }
     }
  }

  //-------------------------------------------------------------//
  protected void printScreenCollectionPrintAndDelete()
  {
    // Same printing as print-and-keep, then empties the collection.
    Terminal terminal  = (Terminal)bean;
    ECLSession eclSession  = terminal.getECLSession();
    MacroPrinterDriver printer = null;
    properties.put("RTLFile", "false");
    properties.put("SymmetricSwap", "false");
    properties.put("NumericSwap", "false");
    properties.put("PrintCMSFile", "false"); //$NON-NLS-1$ //$NON-NLS-2$

    if(!printScreenCollection.isEmpty())
    {
      if(Boolean.valueOf(zipPrint.getConfig()
                       .getProperty("Terminal", //$NON-NLS-1$
                                    "PrtScrnJavaMode", //$NON-NLS-1$
                                    "true")).booleanValue()) //$NON-NLS-1$
      {
        terminal.printScreenCollection(printScreenCollection);  
      }
      else
      {
        try
        {
          printer = new MacroPrinterDriver(eclSession, properties);
          printer.openPrinter();
          Enumeration e = printScreenCollection.elements();
          CollectedScreen cs;
          while (e.hasMoreElements())
          {
            cs = (CollectedScreen)e.nextElement();
            printer.writePrinter(cs.getPS(),cs.getSRow(),cs.getSCol(),cs.getERow(),cs.getECol());
          }
          printer.closePrinter();
        }
        catch(GeneralWindowsPrintException printException)
        {
          HODDialog dlgW= new HODDialog(printException.getMessage(),parentFrame);
          dlgW.setTitle(env.nls("KEY_WARNING"));
          HButton buttonOk = new HButton(env.nls("KEY_OK"));
          dlgW.addButton(buttonOk);
          dlgW.pack();
          AWTUtil.center(dlgW,parentFrame);
          dlgW.show();
          return;
        }
        catch(Exception e)
        {
          HODDialog dlgW= new HODDialog("  " + env.nls("KEY_PRINTER_ERROR",e.getMessage())+ "  ",parentFrame);
          dlgW.setTitle(env.nls("KEY_ERROR"));
          HButton buttonOk=new HButton(env.nls("KEY_OK"));
          dlgW.addButton(buttonOk);
          dlgW.pack();
          AWTUtil.center(dlgW,parentFrame);
          dlgW.show();
          return;
        }
      }
      // Reached only when printing did not fail, so screens stay collected after an error for
      // another try.
      printScreenCollection.removeAllElements();
    }
  }

  //-------------------------------------------------------------//

  protected void runPrintCMSFile()
  {
    printCMSFile();
  }

  //-------------------------------------------------------------//

  protected void printCMSFile()
  {
    // Prints the live presentation space as a CMS file. PrintCMSFile is true only for this call
    // and is set back to false on every path out.
    String cmsFName = null;
    Terminal terminal  = (Terminal)bean;
    ECLSession eclSession  = terminal.getECLSession();
    MacroPrinterDriver printer = null;

    String userLocalDir = env.getConfigObjectDir();
    properties.put("PrintCMSFile", "true"); //$NON-NLS-1$ //$NON-NLS-2$

    if (userLocalDir != null)
    {
      String sessAid = terminal.getSessionName();
      // The configuration directory is joined directly to the name; with no directory there is no
      // file name, and no file is deleted on failure.
      cmsFName = userLocalDir + CMSFILE + sessAid + DOTTXT;
    }

    try
    {
      printer = new MacroPrinterDriver(eclSession, properties);
      // When openPrinter returns false nothing is written, and only the flag is reset.
      if (printer.openPrinter())
      {
        // A writePrinter result of -1 means printing failed; the local file for this session is
        // then deleted and the user warned.
        if (printer.writePrinter(eclSession.GetPS()) == -1)
        {
          // printing failed: delete the local CMS file
          if (cmsFName != null)
          {
            File cmsFile = new File(cmsFName);
            deleteLocalFile(cmsFile);
            cmsFile = null;
          }
          // tell the user that printing failed
          HODDialog dlgW= new HODDialog(env.nls("KEY_ZP_FAILTOPRINT"),parentFrame); //$NON-NLS-1$
          dlgW.setTitle(env.nls("KEY_WARNING")); //$NON-NLS-1$
          HButton buttonOk = new HButton(env.nls("KEY_OK")); //$NON-NLS-1$
          dlgW.addButton(buttonOk);
          dlgW.pack();
          AWTUtil.center(dlgW,parentFrame);
          dlgW.show();
        }
        printer.closePrinter();
      }
      properties.put("PrintCMSFile", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch(GeneralWindowsPrintException printException)
    {
      // A Windows print failure also deletes the local file before showing the driver's message.
      if (cmsFName != null)
      {
        File cmsFile = new File(cmsFName);
        deleteLocalFile(cmsFile);
        cmsFile = null;
      }

      HODDialog dlgW= new HODDialog(printException.getMessage(),parentFrame);
      dlgW.setTitle(env.nls("KEY_WARNING"));
      HButton buttonOk = new HButton(env.nls("KEY_OK"));
      dlgW.addButton(buttonOk);
      dlgW.pack();
      AWTUtil.center(dlgW,parentFrame);
      dlgW.show();
      properties.put("PrintCMSFile", "false"); //$NON-NLS-1$ //$NON-NLS-2$
      return;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      properties.put("PrintCMSFile", "false"); //$NON-NLS-1$ //$NON-NLS-2$
      return;
    }
  }

  //-------------------------------------------------------------//

  private void deleteLocalFile(File file)
  {
    // Picks the deletion path from the security manager in use.
    if (ECLSession.getUseSecurityManager().equals("IE")) //$NON-NLS-1$
       deleteLocalFile_IE(file);
     else
       deleteLocalFile_other(file);
  }

  //-------------------------------------------------------------//

  private void deleteLocalFile_IE(File file)
  {
    try
    {
      if(file != null)
      {
        try
        {
         // A refused permission is only printed; the delete is still attempted.
         PolicyEngine.assertPermission(PermissionID.FILEIO);
        }
        catch( Throwable t )
        {
         System.out.println("Caught Exception: " + t );
        }

        file.delete();
      }
    }
    catch( SecurityException e )
    {
      System.out.println( "SecurityException = " + e.toString() );
    }
    catch( Exception e )
    {
    }
  }

  //-------------------------------------------------------------//

  private void deleteLocalFile_other(File file)
  {
    try
    {
      if(file != null)
      {
        try
        {
          // Under NS, write, read and delete privileges are requested one by one by reflection;
          // any failure is printed and the delete is still attempted.
          if (ECLSession.getUseSecurityManager().equals("NS")) //$NON-NLS-1$
          {
            Class pm = Class.forName("netscape.security.PrivilegeManager"); //$NON-NLS-1$
            Class[] param = new Class[1];
            param[0] = "".getClass(); //$NON-NLS-1$
            Method me = pm.getMethod("enablePrivilege", param); //$NON-NLS-1$
            Object[] arg1 = new Object[1];
            arg1[0] = new String("UniversalFileWrite"); //$NON-NLS-1$
            me.invoke(pm, arg1);
            arg1[0] = new String("UniversalFileRead"); //$NON-NLS-1$
            me.invoke(pm, arg1);
            arg1[0] = new String("UniversalFileDelete"); //$NON-NLS-1$
            me.invoke(pm, arg1);
          }
        }
        catch( Throwable t )
        {
         System.out.println("Caught Exception: " + t );  //$NON-NLS-1$
        }

        file.delete();
      }
    }
    catch( SecurityException e )
    {
      System.out.println( "SecurityException = " + e.toString() ); //$NON-NLS-1$
    }
    catch( Exception e )
    {
    }
  }

  //-------------------------------------------------------------//
   private int calculateProperLength(String titleString)
  {
     // Returns how many screen cells the text takes, used to find end columns.
     int length = 0;
     String localString = "";

     Terminal t = (Terminal)bean;
     CodePage codePage = t.getECLSession().GetPS().getCodePage();
     // Bidirectional sessions count characters, minus one for each lam-alef pair, since the pair
     // takes one cell. On a right-to-left screen, entities reversed by undoEscapeCharsRTL are
     // undone first and the pair is searched in flipped order.
     if( codePage.IsBIDIsession() )
     {
        localString = new String(titleString);
        if( t.getECLSession().GetPS().isRTLScreen() )
        {
           localString = undoEscapeCharsRTL(localString);
        }
    
        length = localString.length();
    
        // Example: a four-character text containing one pair counts 3.
        int lastSearch = 0;
        int nAlefLamAlef = 0;
        // each lam-alef pair takes a single cell
        int hardAlefLam = localString.indexOf("\u0644\u0627", lastSearch); // LamAlef

        if (t.getECLSession().GetPS().isRTLScreen()) //*rtl*
           hardAlefLam = localString.indexOf("\u0627\u0644", lastSearch); // LamAlef <flip>


        while (hardAlefLam >= 0)
        {
           if (hardAlefLam >= 0)
           {
              // The next search starts one past the pair just found, so each pair is counted once.
              lastSearch = hardAlefLam + 1;
              length--;
              hardAlefLam = localString.indexOf("\u0644\u0627", lastSearch); // LamAlef


             if (t.getECLSession().GetPS().isRTLScreen()) //*rtl*
                hardAlefLam = localString.indexOf("\u0627\u0644", lastSearch); // LamAlef <flip>
          }
        }

     }
     else
     {
        // Other sessions: each DBCS character takes two cells, plus one shift cell at each change
        // between SBCS and DBCS.
        if(titleString == null)
           return(0);

        int charStart = 0;

        // charStart tracks the mode, 1 for SBCS and 0 for DBCS. It starts in the first character's
        // mode so no shift is counted before that character.
        if(titleString.length() > 0)
        {
           if (CodePage.IsDBCSChar(titleString.charAt(0), codePage.getCodePage()))
              charStart = 0;
           else
              charStart = 1;
        }

        for(int i = 0; i < titleString.length();i++)
        {
           length++;

           // Example: an SBCS letter, two DBCS characters, then an SBCS letter count 1, then 2 + 1
           // shift, then 2, then 1 + 1 shift, giving 8 cells.
           if (CodePage.IsDBCSChar(titleString.charAt(i), codePage.getCodePage()))
           {
              // DBCS char
              // character occupies two ECLPS cells
              length++;
              if(charStart > 0)
              {
                 // switching from SBCS to DBCS
                 if(charStart == 1)
                 {
                    // need to insert a shift character between
                    length++;
                    charStart = 0;
                 }
              }
           }
           else if (charStart == 0) // SBCS char
           {
              // switching from DBCS back to SBCS
              // need to add a shift character
              length++;
              charStart = 1;
           }
        }
     }
     return length;
  }

  //-------------------------------------------------------------//
  public static String escapeChars(String input)
  {
     // Makes text fit inside a macro XML attribute. Null returns null, and text with none of & < >
     // " ' is returned as it came in.
     if (input==null)
       return input;
     String returnString = "";

     returnString = input;

     if (input.indexOf("\\") > -1)
        returnString = MacroAction.substituteToken(returnString, "\\", "\\\\");

     // Positions are found in the original input, and each substitution below runs only if its
     // character was present.
     int amp = input.indexOf("&");
     int tl = input.indexOf("<");
     int tg = input.indexOf(">");
     int touq = input.indexOf("\"");
     int sopa = input.indexOf("'");

     // Early return for text with no special characters at all.
     if (amp == -1 && tl== -1 && tg == - 1 && touq == -1 && sopa == -1)
        return input;

     // & must be escaped first
     if (amp > -1)
        returnString = MacroAction.substituteToken(returnString, "&", "&amp;");

     // Example: a'b<c becomes a'b&lt;c here and a\&apos;b&lt;c after the apostrophe step.
     if (tl > -1)
        returnString = MacroAction.substituteToken(returnString, "<", "&lt;");

     if (tg > -1)
        returnString = MacroAction.substituteToken(returnString, ">", "&gt;");

     if (touq > -1)
        returnString = MacroAction.substituteToken(returnString, "\"", "&quot;");

     if ( sopa > -1)
        returnString = MacroAction.substituteToken(returnString, "'", "\\&apos;");

     return returnString;
  }

  //-------------------------------------------------------------//
  public static String undoEscapeChars(String s)
  {
    // Replaces each entity written by escapeChars with its character: B&amp;A becomes B&A. Null
    // returns null.
    if( s == null ) return s;

    String sret = s;

    // undo the entity substitutions made by escapeChars
    sret = replaceToken(sret, "&amp;", "&");
    sret = replaceToken(sret, "&lt;", "<");
    sret = replaceToken(sret, "&gt;", ">");
    sret = replaceToken(sret, "&quot;", "\"");
    sret = replaceToken(sret, "\\&apos;", "'");
    return sret;
  }

  //-------------------------------------------------------------//
  public static String undoEscapeCharsRTL(String s)
  {
    // Same for text that has been reversed, where each entity reads backwards: &lt; reversed is
    // ;tl&, which becomes <.
    if( s == null ) return s;

    String sret = s;

    // undo the reversed entity substitutions made by escapeChars
    sret = replaceToken(sret, ";pma&", "&");         // &amp;
    sret = replaceToken(sret, ";tl&", "<");          // &lt;
    sret = replaceToken(sret, ";tg&", ">");          // &gt;
    sret = replaceToken(sret, ";touq&", "\"");       // &quot;
    sret = replaceToken(sret, ";sopa\\&", "'");      // \&apos;
    return sret;
  }

  //-------------------------------------------------------------//

  public static String replaceToken(String sIn, String tokenIn, String substituteIn)
  {
    // Replaces every occurrence of tokenIn, searching again from the start after each replacement:
    // replacing "&amp;" with "&" in "a&amp;b&amp;" gives "a&b&".
    int  n = 0;
    int  ns = 0;
    StringBuffer sb = null;
    String  sTokenSubstituted = sIn;
    // tokenIn must be non-empty and substituteIn must not contain it, otherwise the search keeps
    // finding a match and the loop does not end.
    while ( (n = sTokenSubstituted.indexOf(tokenIn)) >= 0)
    {
      sb = new StringBuffer(sTokenSubstituted.substring(0, n));
      sb.append(substituteIn);
      sb.append(sTokenSubstituted.substring(n + tokenIn.length()));
      sTokenSubstituted = sb.toString();
    }
    return sTokenSubstituted;
  }

  //-------------------------------------------------------------//
}
