/*
 * Shows a dialog that asks for a session file path, then either imports that file as a new icon or
 * exports a given Config to it. The constructors fix the mode: the IconPanel ones give import and
 * the Config one gives export. Each then calls init, which builds the buttons, requests browser
 * file privileges and lays out the dialog and its file chooser in init_work. Every button, the
 * text field and the windows report back to this object; actionPerformed repeats the privilege
 * request for file events and passes all events to actionPerformed_work. That method normalises
 * the typed path, decides between browsing and acting, and calls SessionFile to do the import or
 * export. The last chosen file names are static, so they carry over between dialogs; failures
 * become message dialogs through handleError, and tracing reaches a BeanTrace listener only in
 * DEBUG builds.
 */
package com.ibm.eNetwork.HOD.impExp;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODPopupMenu;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.IconListener;
import com.ibm.eNetwork.HOD.IconPanel;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericHODException;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;
import com.ibm.eNetwork.beans.HOD.trace.TraceProvider;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Method;

/**
 * The dialog is the ActionListener and WindowListener for every button, for the text field and for
 * the windows it creates, so actionPerformed and windowClosing tell events apart only by comparing
 * evt.getSource() with the fields below.
 */
public class ImpExpSessDialog
   extends HDialog
   implements ActionListener, WindowListener,
      SessionFileUserInterface, ImpExpSessInterface,
      TraceProvider, TraceProducer, HelpSource
{

   /**
    * Values of mode, set once by a constructor: the IconPanel constructors give IMPORT and the
    * Config constructor gives EXPORT.
    */
   final static int IMPORT = 1;
   final static int EXPORT = 2;

   /**
    * Outcome computed for each event in actionPerformed_work: IA_BROWSE sends the event to the
    * file dialog branch, IA_OK runs the import or export as if OK were pressed, and IA_NONE leaves
    * the choice to the event source.
    */
   final static int IA_NONE = 0;
   final static int IA_BROWSE = 1;
   final static int IA_OK = 2;

   /**
    * Help context numbers carried by the HelpEvent; init picks HID_IMPORT or HID_EXPORT from mode.
    */
   public static final int HID_IMPORT = 0;
   public static final int HID_EXPORT = 1;

   private HelpListener helpListener;
   private int helpContext;

   private HButton impExpSessNow;
   private HButton impExpSessBrowse;
   private HButton impExpSessCancel;
   private HButton impExpSessHelp;
   private HButton errorDialogOK;
   private HButton clobberOK;
   private HTextField impExpSessFile;
   /**
    * Always this dialog itself, set in init; the layout and hide calls go through this field.
    */
   private HDialog impExpSessDialog;
   /**
    * Set when handleError shows an error dialog and cleared by errorDialogOK or by closing that
    * window; while set, handleError shows nothing new.
    */
   private HODDialog errorDialog;
   private HODDialog clobberDialog;
   /**
    * Stays null if init_work could not create it; actionPerformed then ignores the field, Browse
    * and OK.
    */
   private HFileDialog fileDialog;
   private int mode = 0;
   private Config config;
   private SessionFile sessionFile;
   private Environment env;
   private IconPanel iconPanel;
   private HODPopupMenu iconMenu;
   private IconListener iconListener;
   private Frame parentFrame;
   /**
    * Set only by the HDialog import constructor; when non-null, every message dialog is owned by
    * it instead of by parentFrame.
    */
   private HDialog parent = null;

   private static final String IMPORT_FILE_FILTER = "*.hod;*.ws";
   private static final String EXPORT_FILE_FILTER = "*.hod";

   /**
    * These four are static, so the last chosen file names carry over to later dialogs, while
    * init_work resets both directory names to the user's home on every construction. Import and
    * export keep separate values, and the file names start as the filter patterns.
    */
   private static String impfileName = IMPORT_FILE_FILTER;
   private static String impdirectoryName = "";
   private static String expfileName = EXPORT_FILE_FILTER;
   private static String expdirectoryName = "";

   // tracing stuff
   public static final int TRACE_NONE = 0;
   public static final int TRACE_MINIMUM = 1;
   public static final int TRACE_NORMAL = 2;
   public static final int TRACE_MAXIMUM = 3;
   /**
    * Starts at TRACE_NONE, and the trace methods emit only when 0 < severity <= traceLevel, so
    * nothing is traced until setTraceLevel raises it.
    */
   private int traceLevel = TRACE_NONE;
   private TraceListener traceListener = null;
   private String traceCorrelator = null;

   private static final int FS_UNKNOWN = 0;
   private static final int FS_DIRECTORY = 1;
   private static final int FS_FILE = 2;

   /**
    * Import dialog owned by a frame; parent stays null, so message dialogs are owned by
    * parentFrame.
    */
   public ImpExpSessDialog(Environment e, Frame parentFrame,
                           IconPanel c, HODPopupMenu iconMenu,
                           IconListener iconListener)
   {
      super(parentFrame);
      init_import(e, parentFrame, null, c, iconMenu, iconListener);
   }

   /**
    * Import dialog owned by another HDialog, which is kept in parent and used as owner for the
    * message dialogs.
    */
   public ImpExpSessDialog(Environment e, Frame parentFrame, HDialog parent,
                           IconPanel c, HODPopupMenu iconMenu,
                           IconListener iconListener)
   {
      super(parent);
      init_import(e, parentFrame, parent, c, iconMenu, iconListener);
   }

   /**
    * Sets up import mode. It records parent when one is given and borrows the first BeanTrace
    * listener in DEBUG builds. It stores the icon panel, popup menu and icon listener that a
    * successful import uses to add a new Icon, then calls init. mode must be set before init,
    * which reads it to choose the help context, the title and the label.
    */
   public void init_import(Environment e, Frame parentFrame, HDialog parent,
                           IconPanel c, HODPopupMenu iconMenu,
                           IconListener iconListener)
   {
      if (parent != null)
         this.parent = parent;
      if (DebugFlag.DEBUG &&
          !BeanTrace.getTraceListeners().isEmpty())
         traceListener = (TraceListener) BeanTrace.getTraceListeners().elementAt(0);
      if (DebugFlag.DEBUG &&
          traceListener != null)
         traceListener.traceEvent(new
            TraceEvent(this, this, 0,
                       traceCorrelator, "registered"));
      if (DebugFlag.DEBUG &&
          traceListener != null)
         traceEntry(TRACE_MAXIMUM, this, "import constructor");
      setTitle(e.nls("KEY_IMPEXP_IMPORT_TITLE"));
      traceCorrelator = "Import";
      mode = IMPORT;
      iconPanel = c;
      this.iconMenu = iconMenu;
      this.iconListener = iconListener;
      init(e, parentFrame);
      if (DebugFlag.DEBUG &&
          traceListener != null)
         traceExit(TRACE_MAXIMUM, this, "import constructor");
   }

   /**
    * Export dialog for config, which getConfig hands out. This path looks up no BeanTrace
    * listener, so traceListener stays null and the DEBUG blocks here do nothing.
    */
   public ImpExpSessDialog(Environment e, Frame parentFrame, Config config)
   {
      super(parentFrame);

      this.parentFrame = parentFrame;

      if (DebugFlag.DEBUG &&
          traceListener != null)
      {
         traceListener.traceEvent(new
            TraceEvent(this, this, 0,
                       traceCorrelator, "registered"));
         traceEntry(TRACE_MAXIMUM, this, "export constructor");
      }
      setTitle(e.nls("KEY_IMPEXP_EXPORT_TITLE"));
      mode = EXPORT;
      traceCorrelator = "Export";
      this.config = config;
      init(e, parentFrame);
      if (DebugFlag.DEBUG &&
          traceListener != null)
         traceExit(TRACE_MAXIMUM, this, "export constructor");
   }

   /**
    * Shared setup once mode is set. It stores the environment, registers env as the help listener
    * and creates the SessionFile with this dialog for both arguments. It creates every button with
    * this as its ActionListener; the privilege step that follows ends in init_work, which lays out
    * the dialog.
    */
   private void init(Environment e, Frame parentFrame)
   {
      this.parentFrame = parentFrame;

      if (DebugFlag.DEBUG &&
          traceListener != null)
         traceEntry(TRACE_MAXIMUM, this, "init");
      env = e;
      impExpSessDialog = this;
      addHelpListener(e);
      sessionFile = new SessionFile(this, this);
      String titleStr;

      if (mode == IMPORT)
      {
         helpContext = HID_IMPORT;
         titleStr = env.nls("KEY_IMPEXP_IMPORT_TITLE");
      }
      else
      {
         helpContext = HID_EXPORT;
         titleStr = env.nls("KEY_IMPEXP_EXPORT_TITLE");
      }

      impExpSessDialog.setTitle(titleStr);

      impExpSessBrowse = new HButton(e.nls("KEY_IMPEXP_BROWSE"));
      impExpSessBrowse.addActionListener(this);
      impExpSessCancel = new HButton(e.nls("KEY_CANCEL"));
      impExpSessCancel.addActionListener(this);
      impExpSessNow = new HButton(e.nls("KEY_OK"));
      impExpSessNow.addActionListener(this);
      // errorDialogOK and clobberOK are created once here, so actionPerformed can recognise them
      // by identity; every error or overwrite dialog reuses the same button.
      errorDialogOK = new HButton(e.nls("KEY_OK"));
      errorDialogOK.addActionListener(this);
      clobberOK = new HButton(e.nls("KEY_OK"));
      clobberOK.addActionListener(this);

      impExpSessHelp = new HButton(e.nls("KEY_HELP"));
      impExpSessHelp.addActionListener(this);

      // Acquire the browser's file privileges before building the dialog.
      if (Environment.getUseSecurityManager().equals("IE"))
         init_IE();
      else
         init_other();
   }

   /**
    * Asserts the file and user-file permissions through the Microsoft PolicyEngine. A refusal is
    * only traced, and init_work runs in either case.
    */
   private void init_IE()
   {
      try
      {
         PolicyEngine.assertPermission(PermissionID.FILEIO);
         PolicyEngine.assertPermission(PermissionID.USERFILEIO);
      }
      catch (Exception privx)
      {
         traceMessage(TRACE_MINIMUM, this,
                      "Browser did not grant privileges.");
      }

      init_work();
   }

   /**
    * For the NS setting, calls
    * netscape.security.PrivilegeManager.enablePrivilege("UniversalFileAccess") by reflection, so
    * that class is needed only when this branch runs. Any other setting requests nothing; failures
    * are traced, and init_work runs regardless.
    */
   private void init_other()
   {
      try
      {
         if (Environment.getUseSecurityManager().equals("NS"))
         {
            Class dirClass = Class.forName("netscape.security.PrivilegeManager");

            Class parmTypes[] = new Class[1];
            parmTypes[0] = "".getClass();

            Method m = dirClass.getMethod("enablePrivilege", parmTypes);

            Object argparms[] = new Object[1];
            argparms[0] = new String("UniversalFileAccess");

            m.invoke(dirClass, argparms);
         }
      }
      catch (Exception er)
      {
         traceMessage(TRACE_MINIMUM, this,
                      "Browser did not grant privileges.");
      }

      init_work();
   }

   /**
    * Creates the file dialog, then lays out the main dialog: the file text field plus Browse in
    * the centre, and OK, Cancel and optionally Help along the bottom.
    */
   private void init_work()
   {
      try
      {
         fileDialog = new HFileDialog(parentFrame);
      }
      catch (Exception er)
      {
         // On failure a HOD0009 message is shown and init_work returns early, so the layout is
         // never built and fileDialog stays null.
         traceMessage(TRACE_MINIMUM, this, "Could not create HFileDialog.");

         HODDialog secDialog;

         if (parent != null)
            secDialog = new HODDialog(env.nls("HOD0009", ""), parent);
         else
            secDialog = new HODDialog(env.nls("HOD0009", ""), parentFrame);

         secDialog.addButton(new HButton(env.nls("KEY_OK")));
         secDialog.setTitle(env.nls(getTitle()));
         secDialog.pack();
         AWTUtil.center(secDialog, this);
         secDialog.show();
         return;
      }

      AWTUtil.center(fileDialog);
      fileDialog.addWindowListener(this);
      HPanel impExpSessButtons = new HPanel();
      impExpSessButtons.add(impExpSessNow);
      impExpSessButtons.add(impExpSessCancel);

      // Add the Help button only when running as an applet
      if (PkgCapability.hasSupport(105) &&
          env != null &&
          env.getApplet() != null)
      {
         // The Help button needs capability 105 and an applet in env.
         impExpSessButtons.add(impExpSessHelp);
      }

      impExpSessFile = new HTextField(40);
      impExpSessFile.addActionListener(this);

      // Get user home directory
      expdirectoryName = System.getProperty("user.home");
      // Both remembered directories are reset to user.home with a trailing separator, e.g. /home/u
      // becomes /home/u/, so appending a file name yields a path.
      impdirectoryName = System.getProperty("user.home");

      if (!(expdirectoryName.endsWith(System.getProperty("file.separator"))))
         expdirectoryName = expdirectoryName + System.getProperty("file.separator");
      if (!(impdirectoryName.endsWith(System.getProperty("file.separator"))))
         impdirectoryName = impdirectoryName + System.getProperty("file.separator");

      if (mode == EXPORT)
      {
         setFilename(expdirectoryName + EXPORT_FILE_FILTER);
      }

      HPanel centerPanel = new HPanel(new BorderLayout());
      HPanel impExpSessFilePanel = new HPanel(new FlowLayout());

      impExpSessFilePanel.add(impExpSessFile);
      impExpSessFilePanel.add(impExpSessBrowse);

      impExpSessDialog.setBackground(HSystemColor.control);
      impExpSessDialog.setLayout(new BorderLayout(0, 0));
      impExpSessDialog.addWindowListener(this);

      // Capability 105 also controls the explanatory label above the file field.
      if (PkgCapability.hasSupport(105))
      {
         if (mode == IMPORT)
            centerPanel.add("North", new HLabel(env.nls("KEY_IMPEXP_IMPORT_HELP")));
         else
            centerPanel.add("North", new HLabel(env.nls("KEY_IMPEXP_EXPORT_HELP")));
      }

      centerPanel.add("South", impExpSessFilePanel);
      impExpSessDialog.add("Center", centerPanel);
      impExpSessDialog.add("South", impExpSessButtons);
      impExpSessDialog.pack();
      AWTUtil.center(impExpSessDialog);

      if (DebugFlag.DEBUG &&
          traceListener != null)
         traceExit(TRACE_MAXIMUM, this, "init");
   }

   /**
    * A null filename shows the remembered file name for the current mode, without a directory. The
    * text field must already exist, so this works only after init_work has built it.
    */
   public void setFilename(String filename)
   {
      if (filename == null)
      {
         if (mode == EXPORT)
            filename = expfileName;
         else
            filename = impfileName;
      }
      impExpSessFile.setText(filename);
   }

   /**
    * Returns the live text of the file field, which actionPerformed_work has normalised, for
    * example with .hod appended, before it calls SessionFile.
    */
   public String getFilename()
   {
      return impExpSessFile.getText();
   }

   /**
    * For export, the Config given to the constructor; after a successful import, the Config taken
    * from the SessionFile.
    */
   public Config getConfig()
   {
      return config;
   }

   /**
    * Turns an exception into a message key and parameters; a null or empty message ID is replaced
    * by KEY_UNKNOWN so that the dialog has text.
    */
   private void handleError(GenericHODException e)
   {
      if (DebugFlag.DEBUG &&
          traceListener != null)
         traceMessage(TRACE_NORMAL, this,
            "handleError(e). Exception=" + e);

      String titleString = "KEY_IMPEXP_ERROR_TITLE";
      String msgID = e.getMessageID();

      //
      // A Message Dialog with no message is Weird.
      // So handle that.
      //
      if ((msgID == null) ||
          (msgID.length() == 0))
      {
         msgID = "KEY_UNKNOWN";
      }

      if (e.getExceptionType() == 0)
         titleString = "KEY_IMPEXP_INFO_TITLE";
      handleError(titleString, msgID, e.getNumberOfParms(),
                  e.getParm(0), e.getParm(1), e.getParm(2));
   }

   private void handleError(String titleString, String msgID,
                            int numberOfParms, String parm0, String parm1,
                            String parm2)
   {
      if (DebugFlag.DEBUG &&
          traceListener != null)
         traceMessage(TRACE_MINIMUM, this,
                      "handleError(ssisss).msg=" + msgID);
      // Only one error dialog is shown at a time. Later errors are dropped until errorDialogOK
      // or closing its window resets the field.
      if (errorDialog != null)
         return;
      String message;

      // Chooses the nls overload by parameter count; any count other than 1 or 2, including 0 and
      // 3, gives the message with no parameters.
      if (numberOfParms == 1)
      {
         message = env.nls(msgID, parm0);
      }
      else if (numberOfParms == 2)
      {
         message = env.nls(msgID, parm0, parm1);
      }
      else
      {
         message = env.nls(msgID);
      }

      // This dialog also listens to the error window, so closing it clears errorDialog.
      if (parent != null)
         errorDialog = new HODDialog(message, parent);
      else
         errorDialog = new HODDialog(message, parentFrame);

      errorDialog.setTitle(env.nls("KEY_ERROR"));
      errorDialog.addButton(errorDialogOK);
      errorDialog.addWindowListener(this);
      errorDialog.pack();
      AWTUtil.center(errorDialog);
      errorDialog.show();
   }

   /**
    * The file field, Browse and OK touch the file system, so they first request browser file
    * privileges the same way init did; every other source goes straight to actionPerformed_work.
    */
   public void actionPerformed(ActionEvent evt)
   {

      // only run through the following code when the file field, the browse
      // button or the OK button fires
      if (evt.getSource() == impExpSessFile ||
          evt.getSource() == impExpSessBrowse ||
          evt.getSource() == impExpSessNow)
      {
         if (fileDialog == null)
            return;

         // For IE we will do this ourselves.
         if (Environment.getUseSecurityManager().equals("IE"))
            actionPerformed_IE(evt);
         else
            actionPerformed_other(evt);
      }
      else
         actionPerformed_work(evt);
   }

   /**
    * Same permission assertions as init_IE, but a refusal is ignored without a trace.
    */
   private void actionPerformed_IE(ActionEvent evt)
   {
      try
      {
         PolicyEngine.assertPermission(PermissionID.FILEIO);
         PolicyEngine.assertPermission(PermissionID.USERFILEIO);
      }
      catch (Exception privx)
      {
      }

      actionPerformed_work(evt);
   }

   /**
    * Same reflective Netscape privilege request as init_other, with failures ignored.
    */
   private void actionPerformed_other(ActionEvent evt)
   {
      try
      {
         if (Environment.getUseSecurityManager().equals("NS"))
         {
            Class dirClass = Class.forName("netscape.security.PrivilegeManager");

            Class parmTypes[] = new Class[1];
            parmTypes[0] = "".getClass();

            Method m = dirClass.getMethod("enablePrivilege", parmTypes);

            Object argparms[] = new Object[1];
            argparms[0] = new String("UniversalFileAccess");

            m.invoke(dirClass, argparms);
         }
      }
      catch (Exception er)
      {
      }

      actionPerformed_work(evt);
   }

   /**
    * Handles every event. For the field, Browse and OK, it first splits the text into directory
    * and name, remembers both for the mode, builds a File and decides whether a browse is needed.
    * It then runs the import, the export, the overwrite confirmation, the error acknowledgement,
    * Cancel or Help, or else opens the file dialog.
    */
   private void actionPerformed_work(ActionEvent evt)
   {
      int implicitAction = IA_NONE;
      boolean fileExists = false;

      // Split the text field value into directory and file name and
      // remember them for the current mode (import or export).

      if ((evt.getSource() == impExpSessFile) ||
          (evt.getSource() == impExpSessBrowse) ||
          (evt.getSource() == impExpSessNow))
      {
         if (fileDialog == null)
            return;

         // tempStr holds the value of the file name text field.
         String tempStr = impExpSessFile.getText();
         int i = tempStr.lastIndexOf(System.getProperty("file.separator"));

         if ((i >= 0) && (i <= tempStr.length() - 1))
         {
            String tempFileName = tempStr.substring(i + 1);
            String tempDirName = tempStr.substring(0, i + 1);
            if (DebugFlag.DEBUG &&
                traceListener != null)
               traceMessage(TRACE_MAXIMUM, this,
                    "fileName=" + tempFileName + ", dirname=" +
                             tempDirName + ".");
            if (tempFileName.length() > 0)
            {
               if (mode == EXPORT)
                  expfileName = tempFileName;
               else
                  impfileName = tempFileName;
            }
            else
            {
               if (mode == EXPORT)
                  expfileName = EXPORT_FILE_FILTER;
               else
                  impfileName = IMPORT_FILE_FILTER;
            }
            if (tempDirName.length() > 0)
            {
               if (mode == EXPORT)
                  expdirectoryName = tempDirName;
               else
                  impdirectoryName = tempDirName;
            }
            // tempStr is rebuilt from the remembered directory and name, so it matches the typed
            // text unless an empty name was replaced by the filter.
            if (mode == EXPORT)
               tempStr = expdirectoryName + expfileName;
            else
               tempStr = impdirectoryName + impfileName;
         }
         else
         {
            // Without a separator, export takes the whole text as its file name while import keeps
            // its previous one; tempStr stays as typed, so java.io.File resolves a relative name
            // against the working directory.
            if (mode == EXPORT)
            {
               expfileName = tempStr;
            }
         }

         File f = null;

         // Empty text leaves f null, which forces a browse below.
         if (tempStr != null && tempStr.length() > 0)
         {
            // Export names without an extension get .hod appended.
            if (tempStr.indexOf(".") < 0 && mode == EXPORT)
               tempStr = tempStr + ".hod";

            // The extension test looks at the whole path, so a dot anywhere, even in a directory
            // name, stops .hod from being added; e.g. exporting /home/u/sess gives
            // /home/u/sess.hod, while expfileName stays sess.
            try
            {
               f = new File(tempStr);
            }
            catch (Exception e)
            {
               implicitAction = IA_BROWSE;
            }
         }

         // No globs allowed
         if (tempStr.indexOf('*') >= 0)
         {
            // A '*' means the field still holds a pattern. Enter in the field does nothing more,
            // while Browse or OK fall through to the file dialog with the pattern as the starting
            // file.
            implicitAction = IA_BROWSE;
            if (evt.getSource() == impExpSessFile)
               return;
         }

         // An existing directory also forces a browse; fileExists is read here for the export
         // overwrite check.
         if (f != null)
         {
            fileExists = f.exists();
            if (f.isDirectory())
            {
               implicitAction = IA_BROWSE;
            }
         }
         else
            implicitAction = IA_BROWSE;
         // Save the value for the session files and the current state of the
         // dialog.
         setFilename(tempStr);
      }

      // Enter in the field with a usable name acts like OK, since the '*' case has already
      // returned above.
      if ((implicitAction == IA_NONE) &&
          evt.getSource() == impExpSessFile)
      {
         String tempStr = impExpSessFile.getText();
         if (tempStr.indexOf("*") >= 0)
            implicitAction = IA_BROWSE;
         else
            implicitAction = IA_OK;
      }

      // Every source except Browse takes this branch unless a browse was forced; the else branch
      // opens the file dialog.
      if (evt.getSource() != impExpSessBrowse && implicitAction != IA_BROWSE)
      {
         // clobberOK confirms overwriting an existing export file. The export then runs without
         // another existence check, and the main dialog hides only if it succeeded.
         if (evt.getSource() == clobberOK)
         {
            boolean hide = true;

            try
            {
               sessionFile.exportFile();
            }
            catch (GenericHODException e)
            {
               handleError(e);
               hide = false;
            }
            if (hide)
               impExpSessDialog.setVisible(false);
         }
         // hide stays true on success; an error or the overwrite prompt clears it, so the main
         // dialog stays open for another try.
         if (evt.getSource() == impExpSessNow || implicitAction == IA_OK)
         {
            boolean hide = true;

            switch (mode)
            {
               case IMPORT:
                  if (DebugFlag.DEBUG &&
                      traceListener != null)
                     traceMessage(TRACE_NORMAL, this, "Importing from " +
                                  getFilename());

                  try
                  {
                     sessionFile.importFile();
                  }
                  catch (GenericHODException e)
                  {
                     handleError(e);
                     hide = false;
                  }
                  // The new icon is built whenever the file type is nonzero. An error from
                  // importFile sets the type to 0, so only an informational exception still builds
                  // it; the main dialog then stays open, because hide is false.
                  if (sessionFile.getFileType() != 0)
                  {
                     // The imported Config is registered with env and wrapped in a new Icon; for
                     // an administrator, setDefaultLocks(false) and then adjustLocks are applied
                     // to it.
                     config = sessionFile.getConfig();
                     env.addConfig(config);

                     Icon i = new Icon(config, iconMenu, env);

                     i.addIconListener(iconListener);
                     if (env.isHODAdmin())
                     {
                        i.setDefaultLocks(false);
                        i.adjustLocks();
                     }
                     // The icon panel derives the final name and UID from the imported ones
                     // through getNewIconName and getNewUID; the success message shows that final
                     // name.
                     String newName = iconPanel.getNewIconName(i.getName());

                     i.setName(newName);
                     i.setUID(iconPanel.getNewUID(i.getUID()));
                     iconPanel.add(i);
                     HODDialog d;

                     if (parent != null)
                        d = new HODDialog(env.nls(
                           "KEY_IMPEXP_IMPORT_SUCCESSFUL", newName), parent);
                     else
                        d = new HODDialog(env.nls(
                           "KEY_IMPEXP_IMPORT_SUCCESSFUL", newName),
                           parentFrame);
                     d.addButton(new HButton(env.nls("KEY_OK")));
                     d.pack();
                     AWTUtil.center(d);
                     d.show();
                  }
                  break;
               case EXPORT:
                  try
                  {
                     if (expfileName != null)
                     {
                        // An existing file opens a confirmation dialog whose OK is the shared
                        // clobberOK button, so confirming re-enters actionPerformed and exports
                        // there; the main dialog stays open meanwhile.
                        if (fileExists)
                        {
                           String msg = env.nls(
                                 "KEY_IMPEXP_FILEEXISTS",
                                 expfileName);
                           HODDialog clobberDialog;

                           if (parent != null)
                              clobberDialog = new HODDialog(msg, parent);
                           else
                              clobberDialog = new HODDialog(msg, parentFrame);
                           clobberDialog.addButton(clobberOK);
                           clobberDialog.addButton(new
                              HButton(env.nls("KEY_CANCEL")));
                           clobberDialog.pack();
                           AWTUtil.center(clobberDialog);
                           clobberDialog.show();
                           hide = false;
                        }
                        else
                        {
                           sessionFile.exportFile();
                        }
                     }
                  }
                  catch (GenericHODException e)
                  {
                     handleError(e);
                     hide = false;
                  }
                  break;
               default:
                  traceMessage(TRACE_MINIMUM, this, "Should not be here. "
                               + "Internal error in ImpExpSessDialog");
            }
            if (hide)
               impExpSessDialog.setVisible(false);
         }
         // The error dialog's own OK, or closing its window, clears errorDialog. Until then
         // handleError shows nothing for further errors.
         if (evt.getSource() == errorDialogOK)
         {
            errorDialog = null;
            return;
         }
         // Cancel hides the dialog without disposing it, so its fields keep their state.
         if (evt.getSource() == impExpSessCancel)
         {
            setVisible(false);
            return;
         }
         // Sends helpContext to the single listener, which init sets to env.
         if (evt.getSource() == impExpSessHelp)
         {
            fireHelpEvent();
            return;
         }
      }
      else
      {
         // Browse branch: primes the file dialog with the remembered directory and name for the
         // mode. A name without a dot gets .hod, e.g. sess becomes sess.hod.
         if (mode == IMPORT)
         {

            // no file name set; use the default filter
            if (impfileName.length() == 0)
            {
               impfileName = IMPORT_FILE_FILTER;
            }
            // Add .hod extension
            if (impfileName.indexOf(".") < 0)
               impfileName += ".hod";
            fileDialog.setDirectory(impdirectoryName);
            fileDialog.setFile(impfileName);
            fileDialog.setMode(FileDialog.LOAD);
         }
         else
         // must be an export operation
         {
            if (expfileName.length() == 0)
            {

               // no previous expfileName; use default
               expfileName = expdirectoryName + EXPORT_FILE_FILTER;
            }
            // Add .hod extension
            if (expfileName.indexOf(".") < 0)
               expfileName += ".hod";
            fileDialog.setFile(expfileName);
            fileDialog.setDirectory(expdirectoryName);
            // Export also opens the dialog in LOAD mode; the overwrite question comes from the
            // confirmation dialog when OK runs.
            fileDialog.setMode(FileDialog.LOAD);
         }
         fileDialog.setBackground(HSystemColor.control);
         fileDialog.show();
         // A null getFile() leaves the remembered names and the field unchanged. Otherwise the
         // choice fills the field, and the user still has to press OK to act on it.
         if (fileDialog.getFile() != null)
         {
            if (mode == IMPORT)
            {
               impdirectoryName = fileDialog.getDirectory();
               impfileName = fileDialog.getFile();

               if (impfileName == null)
                  impfileName = "";
               if (impdirectoryName == null)
                  impdirectoryName = "";
               setFilename(impdirectoryName + impfileName);
            }
            else
            {
               expdirectoryName = fileDialog.getDirectory();
               expfileName = fileDialog.getFile();

               if (expfileName == null)
                  expfileName = "";
               if (expdirectoryName == null)
                  expdirectoryName = "";
               setFilename(expdirectoryName + expfileName);

            }
         }
         requestFocus();
         return;
      }
   }

   /**
    * Sets the help listener that receives help events
    * from this component.
    *
    * @param l The help listener.
    * @see removeHelpListener
    */
   public void addHelpListener(HelpListener l)
   {
      // Holds a single listener; each call replaces the previous one.
      helpListener = l;
   }

   /**
    * Removes the specified help listener so that it no longer
    * receives help events from this component.
    *
    * @param l The help listener.
    * @see addHelpListener
    */
   public void removeHelpListener(HelpListener l)
   {
      // Clears the listener only when l is the current one; any other value is ignored.
      if (helpListener == l)
         helpListener = null;
   }

   /**
    * Generates a help event and sends it to the help listener
    *
    */
   public void fireHelpEvent()
   {
      if (helpListener != null)
         helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
   }

   /**
    * Gets the help context of this UI component.
    */
   public int getHelpContext()
   {
      return helpContext;
   }

   // Window Listeners
   public void windowOpened(WindowEvent evt) { }

   /**
    * One listener serves the main, file and error dialogs. Whichever window is closing gets
    * disposed. Closing the error window clears errorDialog, so later errors are shown again.
    */
   public void windowClosing(WindowEvent evt)
   {
      // The main dialog is hidden before the common dispose below. In DEBUG builds with a
      // listener, every closing window, the file dialog included, emits an unregistered trace
      // event.
      if (evt.getSource() == impExpSessDialog)
      {
         impExpSessDialog.setVisible(false);
      }
      if (evt.getSource() == errorDialog)
      {
         errorDialog.setVisible(false);
         errorDialog = null;
      }
      if (DebugFlag.DEBUG &&
          traceListener != null)
         traceListener.traceEvent(new TraceEvent(this, this,
            1, traceCorrelator, "unregistered"));
      ((Window) evt.getSource()).dispose();
   }

   public void windowClosed(WindowEvent evt) { }

   public void windowIconified(WindowEvent evt) { }

   public void windowDeiconified(WindowEvent evt) { }

   public void windowActivated(WindowEvent evt) { }

   public void windowDeactivated(WindowEvent evt) { }

   /**
    * Sets the trace level of the current object.
    * @param level Level of tracing to set.
    */
   public void setTraceLevel(int level)
   {
      // Out-of-range levels become TRACE_MAXIMUM, e.g. 7 or -1 gives 3; outside DEBUG builds the
      // call is ignored.
      if (DebugFlag.DEBUG)
      {
         this.traceLevel = level >= TRACE_NONE && level <= TRACE_MAXIMUM
                         ? level : TRACE_MAXIMUM;
      }
   }

   /**
    * Gets the trace level of the current object.
    * @return Tracing level in effect.
    */
   public int getTraceLevel()
   {
      int rc;

      // Reports TRACE_NONE whenever DEBUG is off, whatever value is stored.
      if (DebugFlag.DEBUG)
         rc = traceLevel;
      else
         rc = TRACE_NONE;
      return rc;
   }

   /**
    * Gets the component name associated with the current trace object.
    * @return Component name.
    */
   public String getComponent()
   {
      return "Import Export";
   }

   /**
    * Gets the function name associated with the current trace object.
    * @return Function name.
    */
   public String getFunction()
   {
      return "Host On-Demand";
   }

   /**
    * Gets the string representation of the object.
    * @return String representation.
    */
   public String toString()
   {
      // Prefixes the correlator, giving "Import ImpExpSessDialog" or "Export ImpExpSessDialog"
      // once a constructor has set it.
      return traceCorrelator + " " + "ImpExpSessDialog";
   }

   /**
    * Output an informational message to the trace outputter
    * @param severity Message severity.
    * @param callingObject Object sending the trace event.
    * @param msg Message.
    */
   public void traceMessage(int severity, Object callingObject, String msg)
   {
      TraceEvent te = null;

      // Emits only in DEBUG builds with a listener and with 0 < severity <= traceLevel; e.g. at
      // TRACE_NORMAL a TRACE_MAXIMUM message is dropped. traceEntry and traceExit apply the same
      // test and differ only in the event type code passed.
      if (DebugFlag.DEBUG &&
          traceListener != null &&
          severity <= this.traceLevel &&
          severity > TRACE_NONE)
      {
         te = new TraceEvent(callingObject, this, 4,
                             traceCorrelator, msg);
         traceListener.traceEvent(te);
      }
   }

   /**
    * Output an entry message to the trace outputter.
    * @param severity Message severity.
    * @param callingObject Object sending the trace event.
    * @param msg Message.
    */
   public void traceEntry(int severity, Object callingObject, String msg)
   {
      TraceEvent te = null;

      if (DebugFlag.DEBUG &&
          traceListener != null &&
          severity <= traceLevel &&
          severity > TRACE_NONE)
      {
         te = new TraceEvent(callingObject, this, 2,
                             traceCorrelator, msg);
         traceListener.traceEvent(te);
      }
   }

   /**
    * Output an exit message to the trace outputter.
    * @param severity Message severity.
    * @param callingObject Object sending the trace event.
    * @param msg Message.
    */
   public void traceExit(int severity, Object callingObject, String msg)
   {
      TraceEvent te = null;

      if (DebugFlag.DEBUG &&
          traceListener != null &&
          severity <= traceLevel &&
          severity > TRACE_NONE)
      {
         te = new TraceEvent(callingObject, this, 3,
                             traceCorrelator, msg);
         traceListener.traceEvent(te);
      }
   }
}
