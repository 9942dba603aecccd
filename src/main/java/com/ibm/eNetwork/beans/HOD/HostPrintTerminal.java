/*
 * Shows the state of a host print session as a panel and lets the user drive it. On the left is a
 * column of icons and pipes linking host, workstation and printer or file; beside it are status
 * rows for session, print job and device. Below are PA, Cancel Job and Help buttons and an OIA
 * strip. The panel owns a HostPrintSession, and many bean getters and setters simply delegate to
 * it. The panel listens to that session's OIA and print job events and turns them into colours and
 * labels in updateFromOIA and PrintJobEvent. Test page, eject and the three properties dialogs are
 * queued by addOperation and run one at a time on a worker thread that screenInit starts and
 * dispose stops.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.HOD.HODSSLCommEventIntf;
import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.CenterLayout;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PrintJobEvent;
import com.ibm.eNetwork.beans.HOD.event.PrintJobListener;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * The panel is its own ActionListener for every button it creates and WindowListener for the
 * options dialog. It is the Runnable for its worker thread and the OIA and print job listener
 * registered on its own session.
 */
public class HostPrintTerminal extends HODPanelBean
                               implements ActionListener, OIAListener, HelpSource, Runnable, WindowListener,
                                          PrintJobListener, SessionInterface
{
   final static String copyright = "Licensed Materials - Property of Examplesoft\n"
                                   + "5648-D70\n"
                                   + "(C)Copyright Examplesoft Ltd. 1996, 2002 All Rights Reserved\n"
                                   + "US Government Users Restricted Rights - Use, duplication\n"
                                   + "or disclosure restricted by GSA ADP Schedule Contract with\n"
                                   + "Examplesoft Ltd.\n\n";
   /**
    * Keys for PA1 and PA2 button visibility and for the icon view, stored as "true" or "false"
    * through setBooleanProperty and read back with getBooleanProperty.
    */
   public static final String       PA1_VISIBLE      = "pa1KeyVisible";
   public static final String       PA2_VISIBLE      = "pa2KeyVisible";
   public static final String       GRAPHICS_VISIBLE = "graphicsVisible";
   protected static final int       STATE_PRINTER_READY        = 0x800000;   // Ready for printer operations
   protected static final int       STATE_PRINTER_BUSY         = 0x1000000;  // Printer busy
   protected static final int       STATE_PRINTER_INUSE        = 0x2000000;  // Printer busy in use by another session
   protected static final int       STATE_PRINTER_ERROR        = 0x4000000;  // Printing has error
   protected static final int       STATE_PRINTER_PAPEROUT     = 0x8000000;  // Printing has error, due to paper out
   protected static final int       STATE_PRINTER_TIMEDOUT     = 0x10000000; // Printing has timed out
   protected static final int       STATE_PRINTER_CANCELING    = 0x20000000; // Printing is being canceled
   /**
    * Mask formed by OR-ing the seven printer state bits above: 0x800000 + 0x1000000 + 0x2000000 +
    * 0x4000000 + 0x8000000 + 0x10000000 + 0x20000000 = 0x3f800000.
    */
   protected static final int       STATE_PRINTER              = 0x3f800000; // Printer state bits
   private final boolean            displayHelpButton = true;
   public static final String       OIA_VISIBLE = "OIAVisible";
   public static final String       CODE_PAGE   = "codePage";
   /**
    * screenInit compares this key's value with "6" to set isHPT and is5250, and defaults() writes
    * "5" into it.
    */
   public static final String       SESSION_TYPE = "sessionType";
   // host print help  Ids
   private static final short HID_SESSGUI_HELP   = 0;
   /**
    * Help topic ids stored in helpContext by actionPerformed just before fireHelpEvent, so the
    * listener reads the right topic through getHelpContext.
    */
   private static final short HID_COMCHK_HELP    = 1;
   private static final short HID_PROGCHK_HELP   = 2;
   private static final short HID_PAGEPROP_HELP  = 3;
   private static final short HID_PRINTER_HELP   = 4;
   private static final short HID_LANGUAGE_HELP  = 5;
   //Display states
   private static final short STATE_NONE = 0;
   /**
    * Shared by sessWordsDisplayState, sessPipeDisplayState and prtFilePipeDisplayState; STATE_NONE
    * marks a display that has never been drawn, so the first update always applies.
    */
   private static final short STATE_CONNECTED = 1;
   private static final short STATE_COMM = 2;
   private static final short STATE_PROG = 3;
   protected static final short STATE_DISCONNECTED = 4;
   // the GUI components
   private ScreenOIA    hprintOIA;
   /**
    * Declared as Component, but every assignment in this class creates an HButton, and the code
    * casts it back wherever it sets a label or border.
    */
   private Component    hostIconWords;
   private HButton      sessIconWords;
   private HButton      printJobWords;
   private HButton      devStatusWords;
   private HLabel       hostSessStatusBox;
   private HLabel       printJobStatusBox;
   private HLabel       prtFileConnStatusBox;
   /**
    * Replaced by a new HButton each time the destination text changes, instead of relabelled, so
    * any reference held elsewhere goes stale after a refresh.
    */
   private Component    prtFileWords;
   /**
    * Five-row column of HPrintCanvas cells; it is always built but only added to the West of this
    * panel while graphicsAreVisible is true.
    */
   protected HPanel     iconGridPanel;
   private Image        filePrintImage;
   /**
    * Rebuilt by displayGraphics with five rows (host name row included) when graphics are shown,
    * or four rows when they are hidden.
    */
   protected HPanel     statusWordsGridPanel;
   // substructure panels for statusWordsGridPanel
   private HPanel       hostIconWordsPanel;
   private HPanel       hostSessWordsPanel;
   private HPanel       hostSessWordsCenteringPanel;
   private HPanel       printJobWordsPanel;
   private HPanel       printJobWordsCenteringPanel;
   private HPanel       prtFileConnWordsPanel;
   private HPanel       prtFileConnWordsCenteringPanel;
   private HPanel       prtFileWordsPanel;
   private HPanel       overallSouthPanel;
   /**
    * Owner frame for the popup dialogs, resolved in addNotify; it stays null until this panel is
    * added to a container.
    */
   private Frame        parentFrame;
   /**
    * Saved by preparePanel before it turns auto update off and put back by disposePanel when the
    * options dialog closes.
    */
   private boolean      isAutoUpdate;  // comes from DataPanel.isAutoUpdate
   // stuff for print properties and printer setup
   private HDialog            optionsDialog;
   /**
    * Which of these three is non-null decides the panel that OK, Defaults and the dialog Help
    * button act on, tested in the order dpHPrint, hPrintPanel, dpLanguage. Each t-method clears
    * the ones it does not show.
    */
   private DataPanelHPrint    dpHPrint;
   private DataPanelLanguage  dpLanguage;
   private HPrintPanel        hPrintPanel;
   /**
    * One shared row of OK, Cancel, Defaults and Help buttons that is added to the South of
    * whichever options dialog is built next.
    */
   private HPanel             buttonHolderPanel2;
   private HButton            okButton;
   private HButton            cancelButton;
   private HButton            defaultButton;
   private HButton            propHelpButton;
   // names of the properties copied from the dialog panels when OK is pressed
   private String[] intOptionsPropNames     = { "charsPerInch", "linesPerInch", "maxLinesPerPage", "maxCharsPerLine"
                                              , "drawFieldAttr", "printerFontCodePage", "intervTime", "concatTime"
                                              , "termTime", "pdfPaperSize", "pdfPaperOrientation"
                                              };
   /**
    * Together with the numeric list above and the string list below, these are the only keys
    * setPrinterProperties copies from a dialog into the session and this bean; a key missing from
    * every list is never taken from the dialog.
    */
   private String[] booleanOptionsPropNames = { "useWindowsPrinter", "useWindowsDefaultPrinter", "usePDT"
                                              , "printDestination", "separateFiles", "suppressNullLines"
                                              , "printNullsAsSpaces", "suppressAutoNewlineCR"
                                              , "suppressAutoNewlineNL", "ignoreFFFirstPos", "FFTakesPrintPos"
                                              , "formFeedPosition", "bestFit", "ignoreAttr", "SCSSense"
                                              , "inheritParms", "tractor", "useAdobePDF", "viewJobInBrowser"
                                              , "RTLFile", "NumericSwap", "SymmetricSwap", "skipTRNData"
                                              };
   private String[] stringOptionsPropNames  = { "windowsPrinterName", "PDTFile", "printerName", "printFileName"
                                              , "faceName", "pdfFont"
                                              };
   /**
    * Shorter lists used instead of the three full ones when is5250 is set; for example intervTime
    * is then the only numeric key copied.
    */
   private String[] int5250OptionsPropNames = { "intervTime"};
   private String[] boolean5250OptionsPropNames = { "useWindowsPrinter", "useWindowsDefaultPrinter"
                                               , "printDestination", "separateFiles"
                                               };
   private String[] string5250OptionsPropNames = { "windowsPrinterName", "printerName", "printFileName"};
   // images and components holding stuff
   private HPrintCanvas hostImageCanvas;
   /**
    * Cells of iconGridPanel from top to bottom are host, host-to-workstation pipe, workstation,
    * workstation-to-printer pipe and printer or file. displayHostSessPipe and displayPrtFilePipe
    * recolour them.
    */
   private HPrintCanvas hostSessPipeCanvas;
   private HPrintCanvas wkStationImageCanvas;
   private HPrintCanvas prtFilePipeCanvas;
   private HPrintCanvas prtFileImageCanvas;

   /**
    * It is created once in createStatusWordsGridPanel, but only placed in the session row when
    * displayHostSessStatus is called with showHelp true.
    */
   protected HButton    sessHelpButton;  // help button next to host session display state
   private HButton      pa1Button;
   private HButton      pa2Button;
   private HButton      cancelJobButton;
   private HButton      helpButton;
   // used when popping up an intervention required msg
   private HButton      msgPopUpCancelJobButton;
   /**
    * Recreated for every popup, and actionPerformed compares the event source with the newest
    * instance, so only buttons of the latest popup are recognised.
    */
   private HButton      msgPopUpRetryButton;
   private HButton      msgPopUpContinueButton;

   /**
    * Field initializers run after the superclass constructor, so this reads GRAPHICS_VISIBLE as it
    * stands once super(props) has returned.
    */
   protected boolean    graphicsAreVisible = getBooleanProperty( GRAPHICS_VISIBLE );
   /**
    * setGraphicsVisible rebuilds the layout only once this is true; before that it just stores the
    * property.
    */
   private boolean screenInitWasRun = false;
   /**
    * Set by PrintJobEvent: true for error, busy and canceling events, false when the printer
    * reports ready.
    */
   private boolean      printJobInProgress = false;
   /**
    * Mirrors the text in the session status box so repeated OIA events do not redraw it;
    * STATE_COMM or STATE_PROG also picks the help topic for sessHelpButton.
    */
   protected int        sessWordsDisplayState = STATE_NONE;
   /**
    * When true, the page properties dialog is skipped and a busy job shows the printing text
    * without a page number.
    */
   private boolean      isHPT; // is host print transform?
   private boolean      is5250; // is 5250?
   /**
    * Last colouring of each pipe, kept so refreshPrinterGUI and updateGridPanel can redraw it
    * after rebuilding a cell.
    */
   private int          sessPipeDisplayState = STATE_NONE;
   private int          prtFilePipeDisplayState = STATE_NONE;
   private Environment  env = Environment.createEnvironment();
   private HODDialog    msgPopUp;
   private HODDialog    testpageMsgPopUp;

   /**
    * The file name shown when printing to a file; PrintJobEvent may overwrite it with the name
    * reported by the job.
    */
   protected String     currentFileName;    // Current filename
   /**
    * Last printFileName property value seen, so getPrtFileNameString only takes a new name from
    * the properties when the property itself has changed.
    */
   protected String     savedFileName;      // Saved filename
   /**
    * Reset in setProperties, which may run from the superclass constructor before this initializer
    * has executed.
    */
   private   String     className = this.getClass().getName();
   private   HelpListener  helpListener = null;    // Help Listener
   private   EventAdapter  eventAdapter;
   private   int           helpContext = HID_SESSGUI_HELP;
   NCoDMsgLoader        MSG;
   /**
    * Created by wireTerminal or init; nearly every accessor below dereferences it, so it must
    * exist before they are used.
    */
   HostPrintSession     session;
   private static final String  TRACE_NAME = "PrtTerminal";
   /**
    * Static counter shared by all instances, used only to give each worker thread a distinct name.
    */
   private static int myThreadID = 0;
   /**
    * One-slot request queue guarded by this object's monitor: addOperation fills it and run takes
    * and clears it.
    */
   private String operation;
   private Thread myThread;
   /**
    * Loop flag for run; dispose sets it and then interrupts the thread so a pending wait returns
    * early.
    */
   private boolean terminate;
   /**
    * Destination text most recently shown in the status panel, compared with freshly computed text
    * to decide whether a refresh is needed.
    */
   private String prtFileName;
   /**
    * When true, the host name is replaced by six spaces in the status label and tooltip.
    */
   protected boolean hideDestAddress = false;

   /**
    * isAutoConnect reads session, so the session must already exist once super(props) returns; the
    * main Help button stays visible here because screenInit gets false.
    */
   public HostPrintTerminal(Properties props ) throws PropertyVetoException
      {
      super(props);
      screenInit(false);
      if ( isAutoConnect() )
         startCommunication();
      }

   /**
    * The bean no-argument path hides the main Help button and never auto-connects.
    */
   public HostPrintTerminal()   // java beans requires default constructor
      {
      screenInit(true);
      }

   /**
    * Clean up all active resources.
    */
   public void dispose()
      {
      // The session is released first; the worker thread is then flagged and interrupted so a wait
      // in run returns and the loop sees terminate.
      session.dispose();
      terminate = true;
      myThread.interrupt();
      try
         {
         myThread.join(200);  // Wait up to 0.2 sec for thread to end
         }
      catch (InterruptedException ignore)
         {
         }
      // If the thread is still alive after the wait it is stopped forcibly, except when running in
      // the ACS package.
      if (myThread.isAlive() && !BaseEnvironment.isAcsPackage())
         myThread.stop();
      myThread = null; 
      // Removes the mouse listeners that makeMouseListener attached to the three panels and their
      // direct children.
      undoMouseListener( iconGridPanel );
      undoMouseListener( statusWordsGridPanel );
      undoMouseListener( overallSouthPanel );
      }

   /**
    * Return the preferred (width X height) of this panel when parent has layout null.
    */
   public Dimension getPreferredSize()
      {
      // Fixed size regardless of content: 420 pixels wide and 400 high.
      return new Dimension(new Dimension(420,400));
      }

   // the "main" method
   //--------------------------------------------------------------------
   void screenInit(boolean hideHelp)
      {
      // On the Mac the dialog panels are prepared before the GUI is built; this also turns
      // DataPanel auto update off and pushes the Mac printer defaults through
      // setPrinterProperties.
      if (BaseEnvironment.isMac())
         preparePanel();
      // parse the destination address property
      String hideDestAddress = env.getHideDestAddress();
      // The local string shadows the field; only a value equal to "true", ignoring case, turns the
      // field on, and null or anything else leaves it false.
      if (hideDestAddress != null && hideDestAddress.equalsIgnoreCase("true"))
         this.hideDestAddress = true;
      operation = null;
      terminate = false;
      // The worker thread starts before any GUI exists, so later operations can be queued at once;
      // it idles in wait until addOperation fills the slot.
      myThread = new Thread( this );
      // Names run as "HostPrintTerminal - 0", "- 1", and so on across all instances; a failure to
      // set the name is ignored.
      try { myThread.setName("HostPrintTerminal - " + myThreadID++); }
      catch ( Exception ignore ) {}
      myThread.start( );
      // Both conditions are needed: session type "6" and hostPrintTransform "true". With the
      // default session type "5" from defaults(), isHPT and is5250 are both false.
      isHPT = getProperty(SESSION_TYPE).equals("6") && getProperty("hostPrintTransform").equals("true");
      is5250 = getProperty(SESSION_TYPE).equals("6") ? true : false;
      //-- create properties dialog components
      okButton = new HButton( env.nls( "KEY_OK" ) );
      okButton.addActionListener(this);
      cancelButton = new HButton( env.nls( "KEY_CANCEL" ) );
      cancelButton.addActionListener(this);
      defaultButton = new HButton( env.nls( "KEY_DEFAULTS_CAP" ) );
      defaultButton.addActionListener(this);
      propHelpButton = new HButton( env.nls( "KEY_HELP" ) );
      propHelpButton.addActionListener(this);
      buttonHolderPanel2 = new HPanel();
      buttonHolderPanel2.add(okButton);
      buttonHolderPanel2.add(cancelButton);
      buttonHolderPanel2.add(defaultButton);
      // The dialog Help button is added only when this package capability check passes; the same
      // check gates the main Help button in createOverallSouthPanel.
      if (PkgCapability.hasSupport(105))
         {
         buttonHolderPanel2.add(propHelpButton);
         }
      // env becomes the help listener; helpListener holds only one, so this replaces any listener
      // set earlier.
      addHelpListener( env );
      // Standard stuff
      eventAdapter = new EventAdapter();
      MSG = new NCoDMsgLoader("hod");
      //-- Now the important computational objects
      hprintOIA  = null;
      //-- Now its time to layout the GUI
      setLayout( new BorderLayout(0,0) );
      setBackground( Color.white );
      // The icon column is always built, even when hidden, so displayGraphics(true) can add it
      // later without creating it.
      createIconsGridPanel();
      if ( graphicsAreVisible )
         add("West", iconGridPanel);
      createStatusWordsGridPanel();
      add("Center", statusWordsGridPanel);
      createOverallSouthPanel(hideHelp);
      add("South", overallSouthPanel);

      // Forces layout after all three regions are added, so the first paint uses the final sizes.
      validate();
      doLayout();
      repaint();

      // From here on setGraphicsVisible rebuilds the layout instead of only storing the property.
      screenInitWasRun = true;
      if (BaseEnvironment.isMac())
         setMinimumSize(new Dimension(25,25));
      } //end-main


   /**
    * Only the panel and its direct children get the listener. For statusWordsGridPanel the
    * children are the row panels, so the HButtons nested inside them are not covered.
    */
   protected void makeMouseListener( HPanel panel )
      {
      Component[] components = panel.getComponents();
      panel.addMouseListener(eventAdapter);
      for ( int i=0; i < panel.getComponentCount(); i++ )
         {
         components[i].addMouseListener(eventAdapter);
         }
      }

   /**
    * Mirrors makeMouseListener; it must run before the panel's children change, or the removed
    * children keep the listener.
    */
   private void undoMouseListener( HPanel panel )
      {
      Component[] components = panel.getComponents();
      panel.removeMouseListener(eventAdapter);
      for ( int i=0; i < panel.getComponentCount(); i++ )
         {
         components[i].removeMouseListener(eventAdapter);
         }
      }

   private Image getFilePrintImage()
      {
      // Printer icon if Windows uses its own printer, else if printDestination is "true", else on
      // the Mac when printFileName contains "lpr". Otherwise the file icon. Example: on Linux with
      // printDestination "false" and printFileName "out.prn", file.gif is chosen.
      String imageName = Environment.isWindows() && Boolean.valueOf((String)properties.get("useWindowsPrinter")).booleanValue() ?
                            "printer.gif"
                       : ( Boolean.valueOf((String)properties.get("printDestination")).booleanValue() ? "printer.gif"
                           : (Environment.isMac() && ((String)properties.get("printFileName")).indexOf("lpr") != -1 ? "printer.gif" : "file.gif"));
      // The ACS package uses its own icons, so the printer case and the file case return different
      // kinds of image.
      if (BaseEnvironment.isAcsPackage())
         {
         if (imageName.equals("printer.gif"))
            return AcsOnly.get5250PrinterIcon32().getImage();
         else
            return AcsOnly.getFilePrintIcon50();
         }
      else
         return (env.getImage( imageName ));
      }

   private Dimension getFilePrintImageDimension()
      {
      // 50 by 50 only for the ACS file icon; every other destination image is drawn at 32 by 32.
      if (BaseEnvironment.isAcsPackage() && getFilePrintImage().equals(AcsOnly.getFilePrintIcon50()))
         return new Dimension(50,50);
      else
         return new Dimension(32,32);
      }

   private void createIconsGridPanel()
      {
      // fetch the images
      Image hostImage = env.getImage( "host.gif" );
      // In the ACS package both the host and workstation images are swapped for the package's own
      // icons.
      if (BaseEnvironment.isAcsPackage())
         hostImage = AcsOnly.getServerIcon50();
      Image workstationImage =  env.getImage( "workstation.gif" );
      if (BaseEnvironment.isAcsPackage())
         workstationImage = AcsOnly.get5250DisplayIcon32().getImage();
      filePrintImage = getFilePrintImage();
      // create and add gifs (HPrintCanvas)
      iconGridPanel = new HPanel();
      iconGridPanel.setBackground( HSystemColor.window );
      // One column of five rows; the add order below fixes the cell positions that
      // refreshPrinterGUI and updateGridPanel rely on when they re-add the last cell.
      iconGridPanel.setLayout( new GridLayout(5,1) );
      hostImageCanvas = new HPrintCanvas( hostImage, new Dimension(50,50), 0 );
      // getHost reads the session, so the session must exist before the icon column is built.
      hostImageCanvas.setToolTipText( this.getHost() );
      iconGridPanel.add(hostImageCanvas);
      hostSessPipeCanvas = new HPrintCanvas();
      iconGridPanel.add(hostSessPipeCanvas);
      wkStationImageCanvas = new HPrintCanvas( workstationImage, new Dimension(32,32), 1 );
      iconGridPanel.add(wkStationImageCanvas);
      prtFilePipeCanvas = new HPrintCanvas();
      iconGridPanel.add(prtFilePipeCanvas);
      Dimension filePrintImageDimension = getFilePrintImageDimension();
      prtFileImageCanvas = new HPrintCanvas( filePrintImage, filePrintImageDimension, 2 );
      iconGridPanel.add(prtFileImageCanvas);
      // Starts with the session pipe red and the printer pipe green. Because sessPipeDisplayState
      // begins as STATE_NONE, this first disconnected call always paints.
      displayHostSessPipe(STATE_DISCONNECTED);
      displayPrtFilePipe(STATE_CONNECTED);
      makeMouseListener( iconGridPanel );
      }

   protected void createStatusWordsGridPanel()
      {
      // The grid has five rows with graphics, the first holding the host name, or four without it.
      if ( graphicsAreVisible )
         statusWordsGridPanel = new HPanel( new GridLayout(5,1) );
      else
         statusWordsGridPanel = new HPanel( new GridLayout(4,1) );

      // set the panels background color
      statusWordsGridPanel.setBackground( HSystemColor.window );
      //create the panels
      hostIconWordsPanel = new HPanel( new CenterLayout( FlowLayout.CENTER ) );
      hostIconWordsPanel.setBackground( HSystemColor.window );
      // With the address hidden the button shows six spaces, so the row keeps its height.
      if (!hideDestAddress)
         hostIconWords = new HButton( getHost() );
      else
         hostIconWords = new HButton( "      " );        
      ((HButton)hostIconWords).setBorderPainted( false );
      ((HButton)hostIconWords).setBackground( HSystemColor.window );
      hostIconWordsPanel.add( hostIconWords ); 
      // The host name row is only placed in the grid in graphics mode; otherwise the panel exists
      // but stays detached.
      if ( graphicsAreVisible )
         statusWordsGridPanel.add( hostIconWordsPanel );
      hostSessWordsPanel = new HPanel( new FlowLayout( FlowLayout.LEFT,1,1 ) );
      hostSessWordsPanel.setBackground( HSystemColor.window );
      sessIconWords = new HButton( env.nls( "KEY_SESSION_COLON" ) );
      sessIconWords.setBorderPainted( false );
      sessIconWords.setBackground( HSystemColor.window );
      sessIconWords.setAccessName(env.nls( "KEY_SESSION_COLON" ) + env.nls( "KEY_PRINT_DISCONNECTED" ));
      hostSessWordsPanel.add( sessIconWords );
      // help button, added to hostSessWordsPanel later on communication or program checks
      sessHelpButton = new HButton( env.nls( "KEY_QUESTION_MARK" ) );
      sessHelpButton.addActionListener(this);
      sessHelpButton.setBackground( Color.cyan );
      // The session row starts as disconnected on red, matching the red pipe drawn in
      // createIconsGridPanel.
      hostSessStatusBox = new HLabel(env.nls( "KEY_PRINT_DISCONNECTED" ),true);
      sessWordsDisplayState = STATE_DISCONNECTED;
      hostSessStatusBox.setBackground(Color.red);
      hostSessStatusBox.setAlignment(0);
      hostSessWordsPanel.add( hostSessStatusBox);
      // Each status row sits in a CenterLayout panel so the label and box stay centred in their
      // grid cell.
      hostSessWordsCenteringPanel = new HPanel( new CenterLayout( FlowLayout.CENTER ));
      hostSessWordsCenteringPanel.setBackground( HSystemColor.window );
      hostSessWordsCenteringPanel.add( hostSessWordsPanel );
      statusWordsGridPanel.add( hostSessWordsCenteringPanel );

      printJobWordsPanel = new HPanel( new FlowLayout( FlowLayout.LEFT,0,0 ) );
      printJobWordsPanel.setBackground( HSystemColor.window );
      printJobWords = new HButton( env.nls( "KEY_PRINT_JOB_COLON" ) );
      printJobWords.setBorderPainted( false );
      printJobWords.setBackground( HSystemColor.window );
      printJobWords.setAccessName(env.nls( "KEY_PRINT_JOB_COLON" ) + env.nls( "KEY_PRINT_NONE" ));
      printJobWordsPanel.add( printJobWords );
      // The print job box starts as none on white, the same look PrintJobEvent restores when the
      // printer reports ready.
      printJobStatusBox = new HLabel(env.nls( "KEY_PRINT_NONE" ),true);
      printJobStatusBox.setBackground(Color.white);
      printJobStatusBox.setAlignment(0);
      printJobWordsPanel.add( printJobStatusBox);
      printJobWordsCenteringPanel = new HPanel( new CenterLayout( FlowLayout.CENTER ) );
      printJobWordsCenteringPanel.setBackground( HSystemColor.window );
      printJobWordsCenteringPanel.add( printJobWordsPanel );
      statusWordsGridPanel.add( printJobWordsCenteringPanel );

      prtFileConnWordsPanel = new HPanel( new FlowLayout( FlowLayout.LEFT,1,1 ) );
      prtFileConnWordsPanel.setBackground( HSystemColor.window );
      devStatusWords = new HButton( env.nls( "KEY_PRINT_DEVSTAT_COLON" ) );
      devStatusWords.setBorderPainted( false );
      devStatusWords.setBackground( HSystemColor.window );
      devStatusWords.setAccessName(env.nls( "KEY_PRINT_DEVSTAT_COLON" ) + env.nls( "KEY_PRINT_READY" ));
      prtFileConnWordsPanel.add( devStatusWords );
      // The device box starts as ready on green, matching the green printer pipe.
      prtFileConnStatusBox = new HLabel(env.nls( "KEY_PRINT_READY" ),true);
      prtFileConnStatusBox.setBackground(Color.green);
      prtFileConnStatusBox.setAlignment(0);
      prtFileConnWordsPanel.add( prtFileConnStatusBox);
      prtFileConnWordsCenteringPanel = new HPanel( new CenterLayout( FlowLayout.CENTER ) );
      prtFileConnWordsCenteringPanel.setBackground( HSystemColor.window );
      prtFileConnWordsCenteringPanel.add( prtFileConnWordsPanel );
      statusWordsGridPanel.add( prtFileConnWordsCenteringPanel );

      prtFileWordsPanel = new HPanel( new CenterLayout( FlowLayout.CENTER ) );
      prtFileWordsPanel.setBackground( HSystemColor.window );
      // currentFileName is only taken from the properties when printing to a file; when printing
      // to a printer it stays null.
      if ( !properties.get( "printDestination" ).equals( "true" ) )
         currentFileName = (String)properties.get("printFileName");
      // Seeding savedFileName with the same value keeps getPrtFileNameString from treating the
      // first call as a changed file name.
      savedFileName = currentFileName;
      prtFileWords = new HButton( getPrtFileNameString(graphicsAreVisible) );  // will have the printer or filename constant appended
      ((HButton)prtFileWords).setBorderPainted( false );
      ((HButton)prtFileWords).setBackground( HSystemColor.window );
      prtFileWordsPanel.add( prtFileWords );
      statusWordsGridPanel.add( prtFileWordsPanel );
      makeMouseListener( statusWordsGridPanel );
      } //end-statusWordsGridPanel()

   private void createOverallSouthPanel(boolean hideHelp)
      {
      overallSouthPanel = new HPanel( new BorderLayout() );
      if (!BaseEnvironment.isAcsPackage())
         overallSouthPanel.setBackground( HSystemColor.window );
      pa1Button = new HButton( env.nls( "KEY_PA1" ) );
      pa1Button.addActionListener(this);
      pa1Button.setBackground( Color.cyan );
      pa2Button = new HButton( env.nls( "KEY_PA2" ) );
      pa2Button.addActionListener(this);
      pa2Button.setBackground( Color.cyan );
      cancelJobButton = new HButton( env.nls( "KEY_CANCEL_JOB" ) );
      cancelJobButton.addActionListener(this);
      if (!BaseEnvironment.isAcsPackage())
         cancelJobButton.setBackground( Color.cyan );
      helpButton = new HButton( env.nls( "KEY_HELP" ) );
      helpButton.addActionListener(this);
      if (!BaseEnvironment.isAcsPackage())
         helpButton.setBackground( Color.cyan );
      // The four buttons share one centred FlowLayout row above the OIA.
      LabelPanel buttonPanel = new LabelPanel();
      buttonPanel.setLayout( new FlowLayout(FlowLayout.CENTER, 5, 5) );
      // The PA1 and PA2 buttons are added even when hidden, so setPa1KeyVisible and
      // setPa2KeyVisible can show them later without changing the layout tree.
      if (PkgCapability.hasSupport(113))
         {
         if ( properties.get(PA1_VISIBLE).equals("true"))
            pa1Button.setVisible(true);
         else
            pa1Button.setVisible(false);
         buttonPanel.add( pa1Button );
         }
      if (PkgCapability.hasSupport(114))
         {
         if ( properties.get(PA2_VISIBLE).equals("true"))
            pa2Button.setVisible(true);
         else
            pa2Button.setVisible(false);
         buttonPanel.add( pa2Button );
         }
      if (PkgCapability.hasSupport(112))
         buttonPanel.add( cancelJobButton );
      // The main Help button needs both a visible-help constructor and the package capability.
      if (!hideHelp && PkgCapability.hasSupport(105))
         buttonPanel.add( helpButton );
      if (!BaseEnvironment.isAcsPackage())
         buttonPanel.setBackground( HSystemColor.window );
      overallSouthPanel.add( "North", buttonPanel );
      // The OIA strip is created here, so OIAEvent ignores events until this line has run.
      hprintOIA = new ScreenOIA(new Font("Courier", Font.PLAIN, 12));
      // In the ACS package the OIA is always added and only shown or hidden. Elsewhere it is added
      // only if visible at build time.
      if (BaseEnvironment.isAcsPackage())
         {
         hprintOIA.setVisible( isOIAVisible() );
         overallSouthPanel.add( "South", hprintOIA );
         }
      else
         {
         if (isOIAVisible())
            overallSouthPanel.add( "South", hprintOIA );
         }
      makeMouseListener( overallSouthPanel );
      }

   public HButton getCancelJobBtn()
      {
      return cancelJobButton;
      }

   public HButton getHelpBtn()
      {
      return helpButton;
      }

   public HButton getFirstIconWordsBtn()
      {
      // Returns the top button in the status area: the host name button in graphics mode,
      // otherwise the session label button.
      if ( graphicsAreVisible )
         return ((HButton) hostIconWords);
      else
         return sessIconWords;
      }

   public Vector getIconWordsBtns()
      {
      // Top-to-bottom order of the status rows; hostIconWords is included even when its row is not
      // shown.
      Vector btnsVector = new Vector();
      addIconWordsBtnsToVector(btnsVector, hostIconWords);
      addIconWordsBtnsToVector(btnsVector, sessIconWords);
      addIconWordsBtnsToVector(btnsVector, printJobWords);
      addIconWordsBtnsToVector(btnsVector, devStatusWords);
      addIconWordsBtnsToVector(btnsVector, prtFileWords);
      return btnsVector;
      }

   private void addIconWordsBtnsToVector(Vector btnsVector, Component btn)
      {
      // Null entries and any non-HButton component are skipped, so the result only holds HButtons.
      if (btnsVector != null && btn != null && btn instanceof HButton)
         btnsVector.addElement(btn);
      }

   /**
    * Builds the printer or file name shown in the status panel.
    * Without graphics the text is preceded by the "Printer:" or "File:" label.
    */
   protected String getPrtFileNameString(boolean graphicsVisible)
      {
      String printerName;
      // Three cases in order: a Windows printer, then a named printer when printDestination is
      // "true", then a file. The result begins with a printer or file label only when
      // graphicsVisible is false.
      if (Environment.isWindows() && Boolean.valueOf((String)properties.get("useWindowsPrinter")).booleanValue())
         {
         String windowsPrinterName = (String) properties.get("windowsPrinterName");
         // A blank name is treated like a missing one, so both fall back to the system default
         // printer.
         if ( windowsPrinterName == null || windowsPrinterName.trim().equals("") )
            windowsPrinterName = null;
         if (windowsPrinterName == null || Boolean.valueOf((String)properties.get("useWindowsDefaultPrinter")).booleanValue())
            {
            // The default printer name is looked up through a fresh DataPanelHPrint on each call.
            DataPanelHPrint dphp = new DataPanelHPrint(env);
            windowsPrinterName =  dphp.getDefaultWindowsPrinterName();
            }
         // A space always separates prefix and name. With graphics and name "Office" the result is
         // " Office"; without graphics it is the printer label, a space and "Office".
         printerName = (( graphicsVisible ) ? ""
                        : env.nls( "KEY_PRINTER_COLON" )) + " " + windowsPrinterName;
         // Recorded so tPrintTestPage and PrintJobEvent can detect a destination change by
         // comparing with a freshly computed string.
         prtFileName = printerName;
         }
      else if (properties.get("printDestination").equals("true"))
         {
         printerName = (( graphicsVisible ) ? ""
                        : env.nls( "KEY_PRINTER_COLON" ));
         printerName = printerName + " " + properties.get("printerName");
         prtFileName = printerName;
         }
      else
         { // printing to a file
         printerName = (( graphicsVisible ) ? ""
                        : env.nls( "KEY_FILE_COLON" ));
         String latestFileName = (String)properties.get("printFileName");
         // A name from the properties replaces currentFileName only when it differs from the last
         // one seen, so a name set from a print job event survives until the property itself
         // changes.
         if ((latestFileName != null) && (!latestFileName.equals(savedFileName)))
            {
            savedFileName = latestFileName;
            currentFileName = latestFileName;
            }
         printerName = printerName + " " + currentFileName;
         // Only reachable in graphics mode with a blank name: "" + " " + "" trims to empty and
         // becomes default.prn. Without graphics the label keeps the string non-empty.
         if ( printerName.trim().length() == 0 )
            printerName = "default.prn"; //the default print filename
         prtFileName = printerName;
         }
      return printerName;
      }

   /**
    * Updates only the tooltip and returns the host, leaving the host name button label untouched.
    */
   protected String updateHostName_acs() 
      {
      String host = hideDestAddress ? "      " : session.getECLSession().GetHost();
      hostImageCanvas.setToolTipText( host );
      return host;
      }

   /**
    * Called on each session status redraw, so the host shown follows the host the session is
    * actually using.
    */
   protected void updateHostName()
      {
      String host;
      if ( !hideDestAddress )
        host = session.getECLSession().GetHost();
      else 
        host = "      ";
      if ( !hideDestAddress )
         {  
         hostImageCanvas.setToolTipText( host );
         ((HButton) hostIconWords).setLabel( host );
         }
      else
         {
         hostImageCanvas.setToolTipText( host );
         ((HButton) hostIconWords).setLabel( host );
         }
   }

   public void displayGraphics(boolean graphics) throws PropertyVetoException
      {
      // Returns early when the requested mode is already showing. Otherwise the status grid is
      // rebuilt as a new panel with the row count for the mode and the existing row panels are
      // moved into it.
      if ( graphics )
         {
         if ( graphicsAreVisible )
            return;  // no state change
         //the panels have changed
         remove(statusWordsGridPanel);
         undoMouseListener( statusWordsGridPanel );
         statusWordsGridPanel.remove(prtFileWordsPanel);
         statusWordsGridPanel.remove(prtFileConnWordsCenteringPanel);
         statusWordsGridPanel.remove(printJobWordsCenteringPanel);
         statusWordsGridPanel.remove(hostSessWordsCenteringPanel);
         statusWordsGridPanel.remove(hostIconWordsPanel);
         statusWordsGridPanel = new HPanel( new GridLayout(5,1) );
         // The host button is recreated so it shows the session's current host, or the blank
         // placeholder.
         hostIconWordsPanel.remove(hostIconWords);
         if ( !hideDestAddress )
            hostIconWords = new HButton( getHost() );
         else
            hostIconWords = new HButton( "      " );
         ((HButton)hostIconWords).setBorderPainted( false );
         ((HButton)hostIconWords).setBackground( HSystemColor.window );
         hostIconWordsPanel.add( hostIconWords ); 
         statusWordsGridPanel.add(hostIconWordsPanel);
         statusWordsGridPanel.add(hostSessWordsCenteringPanel);
         statusWordsGridPanel.add(printJobWordsCenteringPanel);
         statusWordsGridPanel.add(prtFileConnWordsCenteringPanel);
         prtFileWordsPanel.remove(prtFileWords);
         // Unlike the constructor, the destination text comes from getPrintDestinationString,
         // which reads the session values and adds no label prefix.
         prtFileWords = new HButton( getPrintDestinationString() );
         ((HButton)prtFileWords).setBorderPainted( false );
         ((HButton)prtFileWords).setBackground( HSystemColor.window );
         prtFileWordsPanel.add(prtFileWords);
         statusWordsGridPanel.add(prtFileWordsPanel);
         makeMouseListener( statusWordsGridPanel );
         // BorderLayout keeps one component per region, so these calls place the icon column and
         // the new grid.
         add("West", iconGridPanel);
         add("Center",statusWordsGridPanel);
         graphicsAreVisible = true;
         // Persists the mode so isGraphicsVisible and later rebuilds agree with what is shown.
         setBooleanProperty( GRAPHICS_VISIBLE, graphicsAreVisible );
         // Focus moves to the session label button, which is present in both modes.
         sessIconWords.requestFocus(); //gives the user the first button focus
         validate();
         doLayout();
         repaint();
         }
      else
         {
         if ( !graphicsAreVisible )
            return; // no change requested
         // The icon column is removed and the host name row is left out of the four-row grid.
         remove(statusWordsGridPanel);
         undoMouseListener( statusWordsGridPanel );
         remove(iconGridPanel);
         statusWordsGridPanel.remove(prtFileWordsPanel);
         statusWordsGridPanel.remove(prtFileConnWordsCenteringPanel);
         statusWordsGridPanel.remove(printJobWordsCenteringPanel);
         statusWordsGridPanel.remove(hostSessWordsCenteringPanel);
         statusWordsGridPanel.remove(hostIconWordsPanel);
         statusWordsGridPanel = new HPanel( new GridLayout(4,1) );
         statusWordsGridPanel.add(hostSessWordsCenteringPanel);
         statusWordsGridPanel.add(printJobWordsCenteringPanel);
         statusWordsGridPanel.add(prtFileConnWordsCenteringPanel);
         prtFileWordsPanel.remove(prtFileWords);
         prtFileWords = new HButton( getPrintDestinationString() );
         ((HButton)prtFileWords).setBorderPainted( false );
         ((HButton)prtFileWords).setBackground( HSystemColor.window );
         prtFileWordsPanel.add(prtFileWords);
         statusWordsGridPanel.add(prtFileWordsPanel);
         makeMouseListener( statusWordsGridPanel );
         add("Center",statusWordsGridPanel);
         graphicsAreVisible = false;
         properties.put( GRAPHICS_VISIBLE, "false" );
         setBooleanProperty( GRAPHICS_VISIBLE, graphicsAreVisible );
         sessIconWords.requestFocus(); //gives the user the first button focus
         validate();
         doLayout();
         repaint();
         }
      } //end-displayGraphics

   // all of the following methods change the display to the various states
   //---------------------------------------------------------------------
   private void displayHostSessPipe( int state )
      {
      // Any state other than STATE_CONNECTED is drawn as disconnected, and the canvases are
      // recoloured only when the drawn state changes.
      if (state == STATE_CONNECTED)
         {
         if ( sessPipeDisplayState != STATE_CONNECTED )
            {
            hostImageCanvas.setLineColor(Color.green);
            hostSessPipeCanvas.setLineColor(Color.green);
            hostSessPipeCanvas.setXOn(false);
            wkStationImageCanvas.setTopLineColor(Color.green);
            sessPipeDisplayState = STATE_CONNECTED;
            }
         }
      else
         {
         if ( sessPipeDisplayState != STATE_DISCONNECTED )
            {
            hostImageCanvas.setLineColor(Color.red);
            hostSessPipeCanvas.setLineColor(Color.red);
            hostSessPipeCanvas.setXOn(true);
            wkStationImageCanvas.setTopLineColor(Color.red);
            sessPipeDisplayState = STATE_DISCONNECTED;
            }
         }
      validate();
      }  //end-displayHostSessPipe

   private void displayPrtFilePipe( int state )
      {
      // Unlike the session pipe, this always recolours and stores whatever state it is given, so
      // callers can replay prtFilePipeDisplayState after rebuilding the printer cell.
      if (state == STATE_CONNECTED)
         {
         wkStationImageCanvas.setBottomLineColor(Color.green);
         prtFilePipeCanvas.setLineColor(Color.green);
         prtFilePipeCanvas.setXOn(false);
         prtFileImageCanvas.setLineColor(Color.green);
         }
      else
         {
         wkStationImageCanvas.setBottomLineColor(Color.red);
         prtFilePipeCanvas.setLineColor(Color.red);
         prtFilePipeCanvas.setXOn(true);
         prtFileImageCanvas.setLineColor(Color.red);
         }
      this.prtFilePipeDisplayState = state;
      validate();
      } //end-displayPrtFilePipe

   protected void displayHostSessStatus( String statusString, Color backColor, boolean showHelp )
      {
      // The host name is refreshed on every session status change.
      updateHostName();
      // The row is hidden while its children are removed and re-added, so the help button, when
      // present, ends up left of the status box.
      hostSessWordsPanel.setVisible(false);
      hostSessWordsPanel.remove(hostSessStatusBox);
      hostSessWordsPanel.remove(sessHelpButton);
      hostSessStatusBox.setText(statusString);
      // The accessible name of the label button carries the status text, so assistive tools read
      // the new state.
      sessIconWords.setAccessName(env.nls( "KEY_SESSION_COLON" ) + statusString);
      hostSessStatusBox.setBackground(backColor);
      if ( showHelp )
         hostSessWordsPanel.add(sessHelpButton);
      hostSessWordsPanel.add(hostSessStatusBox);
      hostSessWordsPanel.setVisible(true);
      doLayout();
      validate();
      repaint();
      } //end-displayHostSessStatus

   /**
    * Same hide, rebuild and show sequence as the session row, without a help button and without a
    * repaint call.
    */
   protected void displayPrintJobStatus( String statusString, Color backColor )
      {
      printJobWordsPanel.setVisible(false);
      printJobWordsPanel.remove(printJobStatusBox);
      printJobStatusBox.setText(statusString);
      printJobWords.setAccessName(env.nls( "KEY_PRINT_JOB_COLON" ) + statusString);
      printJobStatusBox.setBackground(backColor);
      printJobWordsPanel.add(printJobStatusBox);
      printJobWordsPanel.setVisible(true);
      doLayout();
      validate();
      } //end-displayPrintJobStatus

   /**
    * Same pattern for the device row; the status box is removed and re-added so it takes its new
    * text width.
    */
   protected void displayPrtFileStatus( String statusString, Color backColor )
      {
      prtFileConnWordsPanel.setVisible(false);
      prtFileConnWordsPanel.remove(prtFileConnStatusBox);
      prtFileConnStatusBox.setText(statusString);
      devStatusWords.setAccessName(env.nls( "KEY_PRINT_DEVSTAT_COLON" ) + statusString);
      prtFileConnStatusBox.setBackground(backColor);
      prtFileConnWordsPanel.add(prtFileConnStatusBox);
      prtFileConnWordsPanel.setVisible(true);
      doLayout();
      validate();
      } //end-displayPrtFileStatus

   // Changes in the 0x7fe0 bits are decided by the new state, all others by the changed mask
   private synchronized void updateFromOIA(long newState, long changedMask, String data) {
      // True when changedMask has any bit inside 0x7fe0. For example changedMask 0x80 gives 0x80 &
      // ~0x7fe0 = 0, which differs from 0x80, so this branch runs; changedMask 4 is unchanged by
      // the mask, so the else branch runs.
      if ((changedMask & ~0x7fe0L) != changedMask) {
         // Only exact values are matched. newState 0x180 keeps both bits, matches neither case and
         // falls to the default branch, where bit 0x100 is set, so nothing changes.
         int var = new Long(newState).intValue() & 0x7fe0;
         switch (var) {
         case 128: // communication check
            if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "." + "updateFromOIA " + "ECLOIA.COMM " + data);
            displayHostSessPipe(STATE_DISCONNECTED);
            displayHostSessStatus( env.nls( "KEY_COMM_CHK" ) + " " + data
                    , Color.red
                    , true );
            // Recorded so sessHelpButton opens the communication-check topic instead of the
            // program-check one.
            sessWordsDisplayState = STATE_COMM;
            break;
         case 256: // program check
            if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "." + "updateFromOIA " + "ECLOIA.PROG " + data);
            displayHostSessPipe(STATE_DISCONNECTED);
            displayHostSessStatus( env.nls( "KEY_PROG_CHK" ) + " " + data
                    , Color.red
                    , true );
            // Any session state other than STATE_COMM makes sessHelpButton open the program-check
            // topic, so this state selects it.
            sessWordsDisplayState = STATE_PROG;
            break;
         default:
            // Only acts when the new state has no program check (bit 0x100); otherwise nothing is
            // changed.
            if ((newState & 0x100L) == 0) {
               if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "." + "updateFromOIA " + "ECLOIA.clear COM_CHECK or PROG_CHECK, data=" + data);
               if ( sessWordsDisplayState != STATE_CONNECTED ) {  // don't downgrade the display when connected
                  displayHostSessPipe(STATE_DISCONNECTED);
                  // The pipe is forced red above, but the text is only rewritten when the row is
                  // not already showing disconnected.
                  if ( sessWordsDisplayState != STATE_DISCONNECTED ) {
                     displayHostSessStatus( env.nls( "KEY_PRINT_DISCONNECTED" )
                                         , Color.red
                                         , false );
                     sessWordsDisplayState = STATE_DISCONNECTED;
                     }
                  }
               } else {
               if (DebugFlag.DEBUG && traceLevel >= 3) traceMessage(className + "." + "updateFromOIA " + "ECLOIA.default1 no action, newState=" + newState + ", changedMask=" + changedMask + ", data=" + data);
               }
            break;
            }
         } else {
            // The whole changedMask is compared, so only exactly 4, 8 or 16 act. A combined mask
            // such as 12 falls to the default branch and changes nothing.
            int svar = new Long(changedMask).intValue();
         switch (svar) {
         case 4: // my job
            if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "." + "updateFromOIA " + "ECLOIA.STATE_MY_JOB  data=" + data);
            // Only the data values "*" and "p" mark the session as connected; other values leave
            // both the pipe and the text as they are.
            if (data.equals("*") || data.equals("p")) {
               displayHostSessPipe(STATE_CONNECTED);
               if ( sessWordsDisplayState != STATE_CONNECTED )
                  {
                  displayHostSessStatus( env.nls( "KEY_PRINT_CONNECTED" )
                                         , Color.green
                                         , false );
                  sessWordsDisplayState = STATE_CONNECTED;
                  }
               }
            break;
         case 8: // operating system
            if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "." + "updateFromOIA " + "ECLOIA.OP_SYS  data=" + data);
            // The operating system case always redraws the connected text, even when it is already
            // showing.
            displayHostSessPipe(STATE_CONNECTED);
            displayHostSessStatus( env.nls( "KEY_PRINT_CONNECTED" )
                                    , Color.green
                                    , false );
            sessWordsDisplayState = STATE_CONNECTED;
            break;
         case 16: // unowned
            if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "." + "updateFromOIA " + "ECLOIA.STATE_UNOWNED  data=" + data);
            displayHostSessPipe(STATE_DISCONNECTED);
            // The pipe is always drawn red, but the text is only rewritten when not already
            // disconnected.
            if ( sessWordsDisplayState != STATE_DISCONNECTED )
               {
               displayHostSessStatus( env.nls( "KEY_PRINT_DISCONNECTED" )
                                         , Color.red
                                         , false );
               sessWordsDisplayState = STATE_DISCONNECTED;
               }
            break;
         default:
            if (DebugFlag.DEBUG && traceLevel >= 3) traceMessage(className + "." + "updateFromOIA " + "ECLOIA.default2 no action, newState=" + newState + ", changedMask=" + changedMask + ", data=" + data);
            } // switch
         } // else
      } // updateFromOIA

   private void wireTerminal()
      {
      // The session is assigned before addPropertyChangeListener runs, so the overriding method
      // below registers the listener on the session as well as on this bean.
      session = new HostPrintSession(this, properties);
      // listen to property change events of the terminal
      addPropertyChangeListener(this);
      // listen for session OIA events
      session.addOIAListener(this);
      // listen for session print job events
      session.addPrintJobListener(this);
      }

   public void setProperties(Properties props) throws PropertyVetoException
      {
      // The session is created on first use, before the superclass applies the properties, so
      // delegating setters have a target.
      if (session == null)
         wireTerminal();
      super.setProperties(props);
      // Reassigned in case this runs from the superclass constructor, before the field initializer
      // has set the class name.
      className = this.getClass().getName();
      if (DebugFlag.DEBUG && traceLevel >= 3) traceMessage(className + "." + "setProperties " + "Properties==> " + (props == null ? null : props.keySet()));
      }

   /*
    * VetoableChangeSupport
    */
   public void addVetoableChangeListener(VetoableChangeListener listener) {
      // Vetoable listeners are registered on both this bean and the session, so a veto from either
      // side reaches the listener.
      super.addVetoableChangeListener(listener);
      session.addVetoableChangeListener(listener);
      } // addVetoableChangeListener

   public void removeVetoableChangeListener(VetoableChangeListener listener) {
      super.removeVetoableChangeListener(listener);
      session.removeVetoableChangeListener(listener);
      } // removeVetoableChangeListener

   /*
    * PropertyChangeSupport
    */
   public void addPropertyChangeListener(PropertyChangeListener listener) {
      // If the superclass registration succeeds but session is still null, the listener stays
      // registered on this bean only.
      try {
         super.addPropertyChangeListener(listener);
         session.addPropertyChangeListener(listener);
         } catch (NullPointerException ex) {}   // session may not exist yet during construction
      } // addPropertyChangeListener

   public void removePropertyChangeListener(PropertyChangeListener listener) {
      super.removePropertyChangeListener(listener);
      session.removePropertyChangeListener(listener);
      } // removePropertyChangeListener

   /*
    * CommListener
    */
   public void addCommListener(CommListener listener) {
      // Comm and OIA listeners live only on the session; this bean keeps no list of its own.
      session.addCommListener(listener);
      } // addCommListener

   /*
    * OIAListener
    */
   public void addOIAListener(OIAListener listener) {
      session.addOIAListener(listener);
      } // addOIAListener

   public void removeCommListener(CommListener listener) {
      session.removeCommListener(listener);
      } // removeCommListener()

   public void removeOIAListener(OIAListener listener) {
      session.removeOIAListener(listener);
   } // removeOIAListener

   /**
    * This method initializes communication with the host using
    * the parameters provided in the properties object.
    *
    * @see #stopCommunication
    * @see com.ibm.eNetwork.beans.HOD.event.OIAEvent
    * @see com.ibm.eNetwork.beans.HOD.event.CommEvent
    */
   public void startCommunication() {
      // Outside ACS no license check is done at all.
      boolean nolm = !BaseEnvironment.isACS();
      // The noLM flag is removed once it is read, so it skips the check for this call only.
      if (Boolean.parseBoolean(properties.getProperty("noLM", "false")))
         {
         properties.remove("noLM");
         nolm = true;
         LogUtility.logInfo("Skip ACS check");
         }
      if (nolm)  // no license check needed
         {
         startCommunicationHelper();
         return;
         }
      // check the license on a separate thread, then connect
      Runnable licenseCheck = new Runnable() {
         public void run() {
            if (null != getAcsLicense())
               startCommunicationHelper();
            }
         };
      new Thread(licenseCheck).start();
   }

    public void startCommunicationHelper()
    {
     boolean ssl = isSSL();
     boolean certificateProvided = isSSLCertificateProvided();
     boolean certificatePrompted = isSSLCertificatePrompted();
     boolean promptBeforeConnect = isSSLCertificatePromptBeforeConnect();
     boolean useJSSE = isUseJSSE();
     boolean connect = true;
     boolean forcePrompting = false;
     // A client certificate prompt is only considered when it has not already happened and SSL is
     // on. A certificate must also be provided, prompting before connect enabled and JSSE off.
     if (!certificatePrompted && ssl && certificateProvided && promptBeforeConnect && !useJSSE) {
    	 // decide whether the client certificate prompt must be shown
         boolean promptEachConnect = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
         boolean promptFirstConnect = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
         boolean promptOnlyOnce = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
         boolean inUrl = getSSLCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL");
         boolean inCSP = getSSLCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP");
         // Prompting on each connect always forces the prompt.
         if (promptEachConnect) {
            forcePrompting = true;
            } else if (promptFirstConnect) {
            if (inUrl) {
               String url = getSSLCertificateURL();
               if (url == null || url.equals("")) {
                  forcePrompting = true;
                  } else {
                  if (getHODSSLIntf() != null)
                     forcePrompting = !hodSSLIntf.isPasswordCached(url);
                  else
                     forcePrompting = true;
                  }
               } else if (inCSP)
               {
               if (getHODSSLIntf() != null)
                  forcePrompting = !hodSSLIntf.isSessionPrompted(getSessionName());
               else
                  forcePrompting = true;
               }
            } else if (promptOnlyOnce) {
            if (inUrl) {
               String url = getSSLCertificateURL();
               String password = getSSLCertificatePassword();
               String csp = getSSLCertificateHash();
               if (url == null || url.equals("")) {
                  forcePrompting = true;
                  } else if (password == null || password.equals("")) {
                  if (csp == null || csp.equals("")) {
                     // neither password nor hash is filled
                     forcePrompting = true;
                     }
                  }
               } else if (inCSP) {
               String csp = getSSLCertificateHash();
               if (csp == null || csp.equals(""))
                  {
                  // then csp is not filled
                  forcePrompting = true;
                  }
               }
            }
         }
     if (forcePrompting)
     {
    	 try
    	 {
    		 // Both prompt classes are loaded by name; handleCommEventOK returns whether to go on
    		 // connecting. Any exception here leaves connect true, so the session still starts.
    		 HODSSLCESourceIntf sslSource = (HODSSLCESourceIntf) Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCESourceImplHPTerminal").newInstance();
    		 sslSource.setSource(this);
    		 HODSSLCommEventIntf sslEventListener = (HODSSLCommEventIntf) Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCommEventImpl").newInstance();
    		 connect = sslEventListener.handleCommEventOK(null, Environment.createEnvironment(),null, sslSource);
    	 }
    	 catch(Exception e)
    	 {
    	 }
     }
     // If the prompt above was cancelled, the session is not connected
     if(connect)
     {
    session.startCommunication();
     }
    }

   /**
    * This method immediately closes communication with the host.
    *
    * @see #startCommunication
    * @see com.ibm.eNetwork.beans.HOD.event.OIAEvent
    * @see com.ibm.eNetwork.beans.HOD.event.CommEvent
    */
   public void stopCommunication() {
      session.stopCommunication();
   }

   public boolean isAutoConnect() {
      return session.isAutoConnect();
   }

   public void setAutoConnect( boolean val ) throws PropertyVetoException {
      session.setAutoConnect( val );
   }

   /**
    * Automatic host connection if a disconnection occurs for a non-user-caused
    * reason.
    */
   public boolean isAutoReconnect() {
      return session.isAutoReconnect();
   }

   public void setAutoReconnect( boolean reconnect ) throws PropertyVetoException {
      session.setAutoReconnect( reconnect );
   } // setAutoReconnect

   /**
    * Whether keep alive is on or off.
    */
   public boolean isKeepAlive() {
      return session.isKeepAlive();
   }

   public void setKeepAlive( boolean val ) throws PropertyVetoException {
      session.setKeepAlive( val );
   }

   /**
    * Return the code page used to communicate to the host.
    *
    * @see #setCodePage
    */
   public String getCodePage() {
      return session.getCodePage();
   } // getCodePage

   public void setCodePage( String val ) throws PropertyVetoException {
      session.setCodePage( val );
   } // setCodePage

   /* ReadOnly Properties */
   public boolean isCommStarted() {
      return session.isCommStarted();
   }

   public int getCommStatus() {
      return session.getCommStatus();
   }


   /**
    * The argument is ignored; the status is read-only and always comes from the session.
    */
   public void setCommStatus(int st) {
     //do nothing
   }

   public boolean isDeviceNameReady() {
      return session.isDeviceNameReady();
   }

   public String getDeviceName() {
      return session.getDeviceName();
   }

   public boolean isWorkstationIDReady() {
      return session.isWorkstationIDReady();
   }

   public String getWorkstationID() 
   {  
      return session.getWorkstationID();
   }

   /* Communication Properties */
   /**
    * Return the backup1 host used in failover settings.
    *
    * @see #setHostBackup1
    */
   public String getHostBackup1() {
      return session.getHostBackup1();
   } // getHostBackup1

   public void setHostBackup1( String hostBackup ) throws PropertyVetoException {
      session.setHostBackup1( hostBackup );
   } // setHostBackup1

   /**
    * Return the backup2 host used in failover settings
    *
    * @see #setHostBackup2
    */
   public String getHostBackup2() {
      return session.getHostBackup2();
   } // getHostBackup2

   public void setHostBackup2( String hostBackup ) throws PropertyVetoException {
     session.setHostBackup2( hostBackup );
   } // setHostBackup2

   /**
    * Return the backup1 port used in failover settings.
    *
    * @see #setPortBackup1
    */
   public int getPortBackup1() {
      return session.getPortBackup1();
   } // getPortBackup1

   public void setPortBackup1( int p ) throws PropertyVetoException {
      session.setPortBackup1( p );
   } // setPortBackup1

   /**
    * Return the backup2 port used in failover settings.
    *
    * @see #setPortBackup2
    */
   public int getPortBackup2() {
      return session.getPortBackup2();
   } // getPortBackup2

   public void setPortBackup2( int p ) throws PropertyVetoException {
      session.setPortBackup2( p );
   } // setPortBackup2

   /**
    * Return the backup1 LU/Device Name.
    *
    * @see #setLUNameBackup1
    */
   public String getLUNameBackup1() {
      return session.getLUNameBackup1();
   } // getLUNameBackup1

   public void setLUNameBackup1( String name ) throws PropertyVetoException {
      session.setLUNameBackup1( name );
   } // setLUNameBackup1

   public String getLUNameBackup2() {
      return session.getLUNameBackup2();
   } // getLUNameBackup2

   public void setLUNameBackup2( String name ) throws PropertyVetoException {
      session.setLUNameBackup2( name );
   } // setLUNameBackup2

   /**
    * getHost feeds the host icon tooltip and the host name button.
    */
   public String getHost() {
      return session.getHost();
   } // getHost

   public void setHost( String hn ) throws PropertyVetoException {
      session.setHost( hn );
   } // setHost

   public int getPort() {
      return session.getPort();
   } // getPort

   public void setPort( int p ) throws PropertyVetoException {
      session.setPort( p );
   } // setPort

   public String getLUName() {
      return session.getLUName();
   } // getLUName()

   public void setLUName( String name ) throws PropertyVetoException {
      session.setLUName( name );
   }

   /**
    * Returns the HostPrintSession typed as Session; callers needing print-specific methods must
    * cast.
    */
   public Session getSession()
      {
      return session;
      } // getSession()

   public String getSessionName()
      {
      return session.getSessionName();
      } // getSessionName

   public void setSessionName(String value) throws PropertyVetoException
      {
      session.setSessionName(value);
      } // setSessionName

   public String getSessionID() {
      return session.getSessionID();
   } // getSessionID

   public void setSessionID(String val) throws PropertyVetoException {
      session.setSessionID(val);
   } // setSessionID

   public String getScreenSize() {
      return session.getScreenSize();
   } // getScreenSize

   public void setScreenSize( String val ) throws PropertyVetoException {
      session.setScreenSize( val );
   } // setScreenSize

   public String getSessionType() {
      return session.getSessionType();
   } // getSessionType

   public void setSessionType(String val) throws PropertyVetoException {
      session.setSessionType(val);
   } // setSessionType

   public ECLSession getECLSession()
      {
      return session.getECLSession();
      } // getECLSession()

   /**
    * Return a boolean Property of this change.   Either the connection is SSL
    * <i>true</i> or not SSL <i>false</i>.  This determines whether or not
    * the communication is secure.
    *
    * @see #setSSL
    */
   public boolean isSSL() {
      return session.isSSL();
   }

   public void setSSL( boolean value ) throws PropertyVetoException {
      session.setSSL( value );
   }

   public void setUseJSSE(boolean value) throws PropertyVetoException {
      session.setUseJSSE(value);
   }

   public boolean isUseJSSE() {
      return session.isUseJSSE();
   }

   public void setJSSETrustStore(String value) throws PropertyVetoException {
      session.setJSSETrustStore(value);
   }

   public String getJSSETrustStore() {
      return session.getJSSETrustStore();
   }

   public void setJSSETrustStoreType(String value) throws PropertyVetoException {
      session.setJSSETrustStoreType(value);
   }

   public String getJSSETrustStoreType() {
      return session.getJSSETrustStoreType();
   }

   public void setJSSETrustStorePassword(String value) throws PropertyVetoException {
      session.setJSSETrustStorePassword(value);
   }

   public String getJSSETrustStorePassword() {
      return session.getJSSETrustStorePassword();
   }

   public String getSecurityProtocol() {
      return session.getSecurityProtocol();
   }

   public void setSecurityProtocol(String value) throws PropertyVetoException {
      session.setSecurityProtocol(value);
   }

   public boolean isIgnoreWellKnownTrustedCAs() {
      return session.isIgnoreWellKnownTrustedCAs();
   }

   public void setIgnoreWellKnownTrustedCAs(boolean value) throws PropertyVetoException {
      session.setIgnoreWellKnownTrustedCAs(value);
   }

   public boolean isSSLServerAuthentication() {
      return session.isSSLServerAuthentication();
   }

   public void setSSLServerAuthentication(boolean value) throws PropertyVetoException {
      session.setSSLServerAuthentication(value);
   }

   public boolean isSSLBrowserKeyringAdded() {
      return session.isSSLBrowserKeyringAdded();
   }

   public void setSSLBrowserKeyringAdded(boolean value) throws PropertyVetoException {
      session.setSSLBrowserKeyringAdded(value);
   }

   public boolean isSSLCertificateProvided() {
      return session.isSSLCertificateProvided();
   }

   public void setSSLCertificateProvided(boolean value) throws PropertyVetoException {
      session.setSSLCertificateProvided(value);
   }

   public String getSSLCertificateSource() {
      return session.getSSLCertificateSource();
   }

   public void setSSLCertificateSource(String value) throws PropertyVetoException {
      session.setSSLCertificateSource(value);
   }

   public String getSSLCertificateURL() {
      return session.getSSLCertificateURL();
   }

   public void setSSLCertificateURL(String value) throws PropertyVetoException {
      session.setSSLCertificateURL(value);
   }

   public String getSSLCertificatePassword() {
      return session.getSSLCertificatePassword();
   }

   public void setSSLCertificatePassword(String value) throws PropertyVetoException {
      session.setSSLCertificatePassword(value);
   }

   public String getSSLCertificateName() {
      return session.getSSLCertificateName();
   }

   public void setSSLCertificateName(String value) throws PropertyVetoException {
      session.setSSLCertificateName(value);
   }

   public String getSSLCertificatePromptHowOften() {
      return session.getSSLCertificatePromptHowOften();
   }

   public void setSSLCertificatePromptHowOften(String value) throws PropertyVetoException {
      session.setSSLCertificatePromptHowOften(value);
   }

   public boolean isSSLCertificatePromptBeforeConnect() {
      return session.isSSLCertificatePromptBeforeConnect();
   }

   public void setSSLCertificatePromptBeforeConnect(boolean value) throws PropertyVetoException {
      session.setSSLCertificatePromptBeforeConnect(value);
   }

   public String getSSLCertificateHash() {
      return session.getSSLCertificateHash();
   }

   public void setSSLCertificateHash(String value) throws PropertyVetoException {
      session.setSSLCertificateHash(value);
   }

   public boolean isSSLCertificatePrompted() {
      return session.isSSLCertificatePrompted();
   }

   public void setSSLCertificatePrompted(boolean value) throws PropertyVetoException {
      session.setSSLCertificatePrompted(value);
   }

   public boolean isSSLCertificateRemembered() {
      return session.isSSLCertificateRemembered();
   }

   public void setSSLCertificateRemembered(boolean value) throws PropertyVetoException {
      session.setSSLCertificateRemembered(value);
   }

   public String getProxyType() {
      return session.getProxyType();
   } // getProxyType

   public void setProxyType( String val ) throws PropertyVetoException {
      session.setProxyType( val );
   } // setProxyType

   public String getProxyServerName() {
      return session.getProxyServerName();
   }

   public void setProxyServerName( String value) throws PropertyVetoException {
      session.setProxyServerName( value );
   }

   public int getProxyServerPort() {
      return session.getProxyServerPort();
   }

   public void setProxyServerPort( int value ) throws PropertyVetoException {
      session.setProxyServerPort( value );
   }

   public String getProxyUserID() {
      return session.getProxyUserID ();
   }

   public void setProxyUserID( String value ) throws PropertyVetoException {
      session.setProxyUserID( value );
   }

   public String getProxyUserPassword() {
      return session.getProxyUserPassword();
   }

   public void setProxyUserPassword( String value ) throws PropertyVetoException {
      session.setProxyUserPassword( value );
   }

   public String getProxyAuthenMethod() {
      return session.getProxyAuthenMethod();
   }

   public void setProxyAuthenMethod( String value ) throws PropertyVetoException {
      session.setProxyAuthenMethod( value );
   }

   /* OIA visible */
   /**
    * Sets whether the OIA (Operator Information Area) is visible.
    *
    * @see #isOIAVisible
    */
   public void setOIAVisible(boolean value) throws PropertyVetoException {
      // The property is stored first, so the value holds even before the OIA exists; the strip
      // itself is only toggled once screenInit has created it.
      setBooleanProperty( OIA_VISIBLE, value );
      if ( hprintOIA != null )
         {
         hprintOIA.setVisible( value );
         doLayout();
         }
      } //end-setOIAVisible

   public boolean isOIAVisible() {
      return getBooleanProperty( OIA_VISIBLE );
      }

   /**
    * Select between the simple view or the graphics view, true is graphics
    */
   public void setGraphicsVisible(boolean b)
         throws PropertyVetoException {
      // Before screenInit has finished only the property is stored; afterwards displayGraphics
      // also rebuilds the layout and stores it again.
      setBooleanProperty( GRAPHICS_VISIBLE, b );
      if ( screenInitWasRun )
         displayGraphics(b);
      }

   /**
    * Selects view with graphics, returns false if text view in use
    */
   public boolean isGraphicsVisible() {
      return getBooleanProperty( GRAPHICS_VISIBLE );
      } // isGraphicsVisible


   /* Thai display mode properties */
   public void setThaiDisplayMode(int val) throws PropertyVetoException {
      session.setThaiDisplayMode(val);
      } // setThaiDisplayMode

   public int getThaiDisplayMode() {
      return session.getThaiDisplayMode();
      } // getThaiDisplayMode

      // Vietnamese display mode uses the Thai display mode
      public void setVietnamDisplayMode( int b ) throws PropertyVetoException {
         setThaiDisplayMode( b );
         }//end-setVietnamDisplayMode

      public int getVietnamDisplayMode() {
         return getThaiDisplayMode();
         } //end-getVietnamDisplayMode

      // Lao display mode uses the Thai display mode
      public void setLaoDisplayMode( int b ) throws PropertyVetoException {
         setThaiDisplayMode( b );
         }//end-setLaoDisplayMode

      public int getLaoDisplayMode() {
         return getThaiDisplayMode();
         }//getLaoDisplayMode()


      /* connection */
      public void setConnectionTimeout (int value) throws PropertyVetoException {
         session.setConnectionTimeout(value);
         } // setConnectionTimeout

      public int getConnectionTimeout () {
         return session.getConnectionTimeout();
         } // getConnectionTimeout

      public void setLastHostWithoutTimeout (boolean aFlag) throws PropertyVetoException {
         session.setLastHostWithoutTimeout(aFlag);
         } // setLastHostWithoutTimeout

      public boolean isLastHostWithoutTimeout () {
         return session.isLastHostWithoutTimeout();
         } // isLastHostWithoutTimeout

      public void setTimeoutNoDataInitialization (boolean aFlag) throws PropertyVetoException {
         session.setTimeoutNoDataInitialization(aFlag);
         } // setTimeoutNoDataInitialization

      public boolean isTimeoutNoDataInitialization () {
         return session.isTimeoutNoDataInitialization();
      } // isTimeoutNoDataInitialization

   public void printTestPage()
      {
      // Queued for the worker thread and returns at once; dropped if another operation is still
      // waiting in the slot.
      addOperation("Test");
      }

   public void tPrintTestPage()
      {
      String prtFileName = this.prtFileName;
      // Refreshes the destination row first if the computed text no longer matches what was last
      // shown, for example after the file name property changed.
      if (prtFileName != null && !prtFileName.equals(getPrtFileNameString(graphicsAreVisible)))
         refreshPrinterGUI();

      // The confirmation dialog is built and shown before the test-page key is sent.
      testpageMsgPopUp = new HODDialog( env.nls( "KEY_PRINT_PAGE_SENT" )
                                    , parentFrame );
      testpageMsgPopUp.addButton(new HButton( env.nls( "KEY_OK" ) ) );
      testpageMsgPopUp.setTitle( env.nls( "KEY_PRINT_TESTPAGE" ) );
      testpageMsgPopUp.pack();
      // In WCT the dialog is centred on the screen; elsewhere it is centred over the parent frame.
      if (Environment.inWCT())
         AWTUtil.center(testpageMsgPopUp);
      else
         AWTUtil.center(testpageMsgPopUp, parentFrame);
      // The ACS package shows its own message instead, though the generic dialog above has still
      // been built.
      if (BaseEnvironment.isAcsPackage())
         AcsOnly.showTestPageMessage(parentFrame);
      else
         testpageMsgPopUp.show();
      try
         {
         // The test page is requested by sending this key string to the presentation space. A
         // failure is only logged, and only in debug builds.
         session.getECLSession().GetPS().SendKeys("[prtestpage]");
         }
      catch (ECLErr ec5)
         {
         if (DebugFlag.DEBUG)
            logMessage(className + ":1", 3,  MSG.getRASMsg("HOD0005", "SendKeys failed [prtestpage]"));
         }
      }//end-printTestPage()

   public void ejectPage()
      {
      addOperation("Eject");
      }

   public void tEjectPage()
      {
      try
         {
         // The eject request is the same mechanism with the form feed key string, and a failure is
         // likewise only logged in debug builds.
         session.getECLSession().GetPS().SendKeys("[formfeed]");
         }
      catch (ECLErr ec4)
         {
         if (DebugFlag.DEBUG)
            logMessage(className + ":2", 3,  MSG.getRASMsg("HOD0005", "SendKeys failed [formfeed]"));
         }
      }//end-ejectPage()

   public void printerSetup()
      {
      addOperation("Printer Setup");
      }

   /**
    * Runs on the worker thread. preparePanel builds both printer panels, and hPrintPanel is
    * cleared so OK, Defaults and Help act on dpHPrint.
    */
   public void tPrinterSetup()
      {
      //grab the panel containing DataPanelHPrint
      preparePanel();
      hPrintPanel = null;
      //construct the dialog
      optionsDialog = new HDialog( getFrameToUse(), env.nls( "KEY_PRINTER_SETUP" ), true );
      optionsDialog.addWindowListener( this );
      optionsDialog.setResizable( false );

      //setup dialog layout
      optionsDialog.add( "Center", dpHPrint );
      optionsDialog.add( "South", buttonHolderPanel2 );

      //position and show the dialog
      optionsDialog.pack();
      AWTUtil.center( optionsDialog );
      optionsDialog.show();
      }//end-printerSetup()

   public void setPageProperties()
      {
      addOperation("Page Properties");
      }

   public void tSetPageProperties()
      {
      // With host print transform on, page properties are not offered and the request does
      // nothing.
      if ( !isHPT )
         {
         preparePanel();
         // dpHPrint is cleared so the OK, Defaults and Help handlers act on hPrintPanel.
         dpHPrint = null;
         //create the dialog
         optionsDialog = new HDialog( getFrameToUse(), env.nls( "KEY_PAGE_SETUP" ), true );
         optionsDialog.addWindowListener( this );
         optionsDialog.setResizable(false);
         //setup the dialog layout
         optionsDialog.add( "Center", hPrintPanel );
         optionsDialog.add( "South", buttonHolderPanel2 );

         //position then show the dialog
         optionsDialog.pack();
         AWTUtil.center( optionsDialog );
         optionsDialog.show();
         } //end-if
      } //end-setPageProperties()

   public void setLanguageProperties(boolean RTLFileVal
                                     , boolean numericSwapVal, boolean symmetricSwapVal)
                                     throws PropertyVetoException
      {
      // The dialog is only queued here; the three session values are set right away, while the
      // dialog is built later on the worker thread.
      addOperation("Language Properties");
      session.setRTLFile(RTLFileVal);
      session.setNumericSwap(numericSwapVal);
      session.setSymmetricSwap(symmetricSwapVal);
      } //end setLanguageProps

   /**
    * Neither printer panel is prepared, so the OK, Defaults and Help handlers fall through to
    * dpLanguage. dpHPrint and hPrintPanel are cleared here first so those handlers skip them.
    */
   public void tLanguageProperties()
      {
      hPrintPanel = null;
      dpHPrint = null;
      dpLanguage = new DataPanelLanguage(getSessionType(),env);
      // The RTLFile data object is used only as the source of the code page event below.
      Data dataObj = dpLanguage.getDataObject("RTLFile");
      // The panel edits a clone, so the bean's own properties change only when OK copies the
      // values back.
      Properties propertiesClone = (Properties)this.properties.clone();
      dpLanguage.setProperties(propertiesClone);
      // An old value of "" with the current code page as new value lets the language panel set
      // itself up for that code page.
      PropertyChangeEvent pce = new PropertyChangeEvent(dataObj, CODE_PAGE, "", this.properties.get(CODE_PAGE));  // tell the language panel the code page
      dpLanguage.propertyChange(pce);
      optionsDialog = new HDialog( getFrameToUse(), env.nls( "KEY_PRINT_LANGUAGE_ELLIPSES" ), true );
      optionsDialog.addWindowListener( this );
      optionsDialog.setResizable( false );

      //setup the dialog layout
      optionsDialog.add( "Center", dpLanguage );
      optionsDialog.add( "South", buttonHolderPanel2 );

      //position then display the dialog
      optionsDialog.pack();
      AWTUtil.center( optionsDialog );
      optionsDialog.show();
      } //end-languageProperties

   //Window listener methods
   //----------------------
   public void windowOpened(WindowEvent e) {}

   public void windowClosing(WindowEvent e) // closing the dialog acts like Cancel
      {
      // A synthetic Cancel action so closing the window runs disposePanel and restores auto
      // update.
      actionPerformed( new ActionEvent( cancelButton, ActionEvent.ACTION_PERFORMED, "") );
      }

   public void windowClosed(WindowEvent e) {}

   public void windowIconified(WindowEvent e) {}

   public void windowDeiconified(WindowEvent e) {}

   public void windowActivated(WindowEvent e) {}

   public void windowDeactivated(WindowEvent e) {}

   public boolean isPrintJobInProgress()
      {
      return printJobInProgress;
      } //end-isPrintJobInProgress

   public void addNotify() {
      super.addNotify();
      // In WCT the frame comes from the environment; elsewhere it is the frame that contains this
      // panel once it is added.
      if (Environment.inWCT())
         parentFrame = env.getProgHODParentFrame();
      else
         parentFrame = AWTUtil.findParentFrame(this);
       }//end-addNotify


   private Frame getFrameToUse()
      {
      // Outside WCT the frame is looked up again at each call instead of using the one cached in
      // addNotify.
      if (Environment.inWCT())
         return parentFrame;
      else
         return AWTUtil.findParentFrame(this);
      }//getFrameToUse

   private void interventionRqdMsg(int code)
      {
      // Code 6 offers Retry. Code 5 offers Continue unless windowsPrinterNameAdmin is "true", in
      // which case only Cancel Job appears. Any other code offers Retry with a printer or file
      // message. Every variant ends with Cancel Job.
      if (code == 6) // printer not found
         {
         msgPopUp = new HODDialog(env.nls( "KEY_PRINT_PRINTER_NOTFOUND" ), parentFrame);
         msgPopUpRetryButton = new HButton( env.nls( "KEY_RETRY" ) );
         msgPopUpRetryButton.addActionListener(this);
         msgPopUp.addButton(msgPopUpRetryButton);
         }
      else if (code == 5) // printer not found, change to default
         {
         // Boolean.valueOf of a missing value gives false, so without the admin flag the Continue
         // variant is used.
         if ((Boolean.valueOf((String)properties.get("windowsPrinterNameAdmin"))).booleanValue())
            {
            msgPopUp = new HODDialog(env.nls( "KEY_PRINT_PRINTER_NOTFOUNDANDLOCKED",(String)properties.get("windowsPrinterName") ), parentFrame);
            }
         else
            {
            msgPopUp = new HODDialog(env.nls( "KEY_PRINT_PRINTER_CHANGETODEFAULT",(String)properties.get("windowsPrinterName") ), parentFrame);
            msgPopUpContinueButton = new HButton( env.nls( "KEY_CONTINUE" ) );
            msgPopUpContinueButton.addActionListener(this);
            msgPopUp.addButton(msgPopUpContinueButton);
            }
         }
      else
         {
         if ( properties.get( "printDestination" ).equals( "true" ) )
            msgPopUp = new HODDialog(env.nls( "KEY_PRINT_INTERV_PRINTER" ), parentFrame);
         else
            msgPopUp = new HODDialog(env.nls( "KEY_PRINT_INTERV_FILE" ), parentFrame);
         msgPopUpRetryButton = new HButton( env.nls( "KEY_RETRY" ) );
         msgPopUpRetryButton.addActionListener(this);
         msgPopUp.addButton(msgPopUpRetryButton);
         }
         // Added after the branch so Cancel Job is always the last button.
         msgPopUpCancelJobButton = new HButton( env.nls( "KEY_CANCEL_JOB" ) );
         msgPopUpCancelJobButton.addActionListener(this);
         msgPopUp.addButton(msgPopUpCancelJobButton);
      msgPopUp.setTitle( env.nls( "KEY_PRINT_INTERV_REQUIRED" ) );
      msgPopUp.pack();
      AWTUtil.center(msgPopUp, parentFrame);
      msgPopUp.show();
      }//end-interventionRqdMsg

   public Properties initDefaults()
      {
      // Instance entry point to the static defaults, for callers that hold a terminal.
      return defaults();
      }

   private static Properties printerDefaults( Properties p )
      {
      // Mutates and returns the given map, so it serves both defaults() and the dialog Defaults
      // button.
      p.put("printDestination", "true");
      p.put("printFileName", "");
      p.put("separateFiles", "false");
      p.put("useWindowsDefaultPrinter", "true");
      p.put("windowsPrinterName", "");
      if ( Environment.isWindows() )
         {
         p.put("useWindowsPrinter", "true");
         p.put("usePDT", "false");
         }
      else
         {
         p.put("useWindowsPrinter", "false");
         p.put("usePDT", "true");
         }
      // A "/" file separator selects a Unix device path, or an empty name in the ACS package; any
      // other separator selects LPT1.
      if( System.getProperty( "file.separator" ).equals( "/" ) )
         {
         if (BaseEnvironment.isAcsPackage())
            p.put("printerName", "");
         else
            p.put("printerName", "/dev/lp0");
         }
      else
         {
         p.put("printerName", "LPT1");
         }
      p.put("intervTime", "10" );
      p.put("useAdobePDF", "false");
      p.put("viewJobInBrowser", "false");
      
      String country = HODLocaleInfo.getCurrentLocale().getCountry(); 
      // Only the US and Canada country codes get letter size; a French locale, for example, gets
      // "6".
      if(country.equals(Locale.US.getCountry()) || country.equals(Locale.CANADA.getCountry()))
    	  p.put("pdfPaperSize", "51"); //Letter
      else
    	  p.put("pdfPaperSize", "6"); //A4
      
      p.put("pdfPaperOrientation", "0"); //Portrait
      p.put("pdfFont", "Courier");             
      return p;
      }

  /**
   * Returns the default properties: the HostPrintSession defaults with the
   * session type, PA key visibility, printer defaults, face name and best fit
   * set, completed by defaults(Properties).
   *
   * @return Properties
   */
   public static Properties defaults()
      {
      // Later puts override the session defaults, and the final defaults(p) adds OIA visibility on
      // top.
      Properties p = HostPrintSession.defaults();
      // With "5" here, both isHPT and is5250 are false for a terminal built from these defaults.
      p.put(SESSION_TYPE, "5");
      p.put(PA1_VISIBLE, "false");
      p.put(PA2_VISIBLE, "false");
      printerDefaults(p);
      p.put("faceName", CodePage.getDefaultWindowsFont());
      p.put("bestFit","false");
      return defaults(p);
      } // defaults

   /**
    * This method installs the OIA visibility default.
    *
    * @param  _h Properties, a new object is created if null
    *
    * @return Properties
    */
   protected static Properties defaults( Properties _h )
      {
      // If the properties are null, make one
      if( _h == null )
         {
         _h = new Properties();
         }

      // The only key this overload installs, always set to "true", whether the map was passed in
      // or newly created.
      _h.put(OIA_VISIBLE, "true");

      return _h;
      } // defaults

   /**
    * Initialize the object.
    */
   protected void init() {
      // Unlike setProperties, this replaces any existing session unconditionally before
      // registering the same three listeners.
      session = new HostPrintSession(this, properties);
      // listen to property change events of the terminal
      addPropertyChangeListener(this);
      // listen for session OIA events
      session.addOIAListener(this);
      // listen for session print job events
      session.addPrintJobListener(this);
      } // init

   public String getTraceName() { return TRACE_NAME; }

   public void OIAEvent(OIAEvent evt) {
      // Events arriving before createOverallSouthPanel has built the OIA are dropped entirely,
      // including their effect on the status panel.
      if ( hprintOIA == null )
        return;
      // update the oia
      hprintOIA.update(evt.getNewState(), evt.getChangedMask(), evt.getData() );
      // force HostPrint UI to change its state based on the OIA info
      updateFromOIA(evt.getNewState(), evt.getChangedMask(), evt.getData() );
      } // OIAEvent

   public void actionPerformed( ActionEvent evt ) {
      // The source is matched by identity against each button field in turn, so only the current
      // instance of each popup button is recognised.
      if ( evt.getSource() == msgPopUpCancelJobButton )
         {
         if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "."  + "actionPerformed " + "Cancel Job button from intervention required msg" );
         try
            {
            // Both this popup button and the main Cancel Job button send the same cancel key
            // string.
            session.getECLSession().GetPS().SendKeys("[cancelpjob]");
            }
         catch (ECLErr ec5)
            {
            if (DebugFlag.DEBUG)
               logMessage(className + ":3", 3,  MSG.getRASMsg("HOD0005", "SendKeys failed [cancelpjob]"));
            }
         }//end-cancelPrintJob
      else if ( evt.getSource() == msgPopUpRetryButton ) {
         if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "."  + "actionPerformed " + "Retry button from intervention required msg" );
         try
            {
            session.getECLSession().GetPS().SendKeys("[retryprint]");
            }
         catch (ECLErr ec6)
            {
            if (DebugFlag.DEBUG)
               logMessage(className + ":4", 3,  MSG.getRASMsg("HOD0005", "SendKeys failed [retryprint]"));
            }
      } // retry button
      else if (evt.getSource() == msgPopUpContinueButton)
         {
         if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "."  + "actionPerformed " + "Continue button from ... msg" );
         try
            {
            session.getECLSession().GetPS().SendKeys("[continue]");
            }
         catch (ECLErr ec6)
            {
            if (DebugFlag.DEBUG)
               logMessage(className + ":4", 3,  MSG.getRASMsg("HOD0005", "SendKeys failed [continue]"));
            }
      } // continue button
      else if (evt.getSource() == pa1Button)
         {
         try
            {
            session.getECLSession().GetPS().SendKeys("[pa1]");
            }
         catch (ECLErr ec5)
            {
            if (DebugFlag.DEBUG)
               logMessage(className + ":5", 3,  MSG.getRASMsg("HOD0005", "SendKeys failed [pa1]"));
            }
         }
      else if (evt.getSource() == pa2Button)
         {
         try
            {
            session.getECLSession().GetPS().SendKeys("[pa2]");
            }
         catch (ECLErr ec5)
            {
            if (DebugFlag.DEBUG)
               logMessage(className + ":6", 3,  MSG.getRASMsg("HOD0005", "SendKeys failed [pa2]"));
            }
         }
      else if ( evt.getSource() == cancelJobButton )
         {
         try
            {
            session.getECLSession().GetPS().SendKeys("[cancelpjob]");
            }
         catch (ECLErr ec5)
            {
            if (DebugFlag.DEBUG)
               logMessage(className + ":7", 3,  MSG.getRASMsg("HOD0005", "SendKeys failed [cancelpjob]"));
            }
         }
      else if (evt.getSource() == sessHelpButton )
         {
         // STATE_COMM selects the communication-check topic; any other state, in practice a
         // program check, selects the program-check topic.
         if ( sessWordsDisplayState == STATE_COMM )
            helpContext = HID_COMCHK_HELP;
         else
            helpContext = HID_PROGCHK_HELP;
         fireHelpEvent();
         }//end-if
      else if ( evt.getSource() == helpButton )
         {
         helpContext = HID_SESSGUI_HELP;
         fireHelpEvent();
         }
      else if (evt.getSource() == okButton)
         {
         // take the properties from whichever panel is shown
         Properties toolkitProperties = null;
         // Values are taken from the panel the open dialog shows: dpHPrint for printer setup,
         // hPrintPanel for page properties, otherwise dpLanguage.
         if (dpHPrint != null)
            toolkitProperties = dpHPrint.getProperties();
         else
            if (hPrintPanel != null)
               toolkitProperties = hPrintPanel.getProperties();
            else
               toolkitProperties = dpLanguage.getProperties();
         setPrinterProperties(toolkitProperties);
         // The destination row and icon are refreshed only after printer setup, since only that
         // dialog changes the destination.
         if (dpHPrint != null)
            refreshPrinterGUI();
         disposePanel();
      }
      else if (evt.getSource() == cancelButton)
         {
         disposePanel();
         }
      else if (evt.getSource() == defaultButton)
         {
         // revert the shown panel to its defaults
         if (dpHPrint != null)
            dpHPrint.setProperties(setAdminLockAwarePrinterDefaults(printerDefaults(new Properties())));
         else
            if (hPrintPanel != null)
               hPrintPanel.setDefaultPageOptions();
            else
               dpLanguage.setDefaultOptions();
         }
      else if ( evt.getSource() == propHelpButton )
         {
         // Help topic follows the open dialog, tested in the same order as OK and Defaults.
         if (dpHPrint != null) {
            helpContext = HID_PRINTER_HELP;
            }
         else
            if (hPrintPanel != null)
               helpContext = HID_PAGEPROP_HELP;
            else
               helpContext = HID_LANGUAGE_HELP;
         fireHelpEvent();
         } // help button
      } // actionPerformed

   private void refreshPrinterGUI()
      {
      // The graphics-mode text, which has no printer or file label prefix, is used whatever the
      // current mode.
      refreshPrinterGUI(getPrtFileNameString(true));
      }

   protected void refreshPrinterGUI(String prtFileName)
      {
      if ( this.iconGridPanel != null )
         {
         // The printer cell is rebuilt because its image is fixed when the canvas is made.
         // Removing and re-adding it keeps it as the fifth cell, and its stored pipe colour is
         // then redrawn.
         iconGridPanel.remove(prtFileImageCanvas);
         filePrintImage = getFilePrintImage();
         Dimension filePrintImageDimension = getFilePrintImageDimension();
         prtFileImageCanvas = new HPrintCanvas( filePrintImage, filePrintImageDimension, 2 );
         iconGridPanel.add(prtFileImageCanvas);
         displayPrtFilePipe(prtFilePipeDisplayState);
         }
      // In the ACS package the text row and prtFileName are left unchanged.
      if (!BaseEnvironment.isAcsPackage())
         {
         if ( this.prtFileWordsPanel != null )
            {
            // The row is removed and re-added so it stays the last row of the grid.
            statusWordsGridPanel.remove(prtFileWordsPanel);
            prtFileWordsPanel.remove(prtFileWords);
            prtFileWords = new HButton( prtFileName );  // will have the printer or filename constant appended
            ((HButton) prtFileWords).setBorderPainted(false);
            ((HButton) prtFileWords).setBackground(HSystemColor.window);
            this.prtFileName = prtFileName;
            prtFileWordsPanel.add( prtFileWords );
            statusWordsGridPanel.add( prtFileWordsPanel );
            }
         if (graphicsAreVisible)
            validate();
         }
    }

   private void setPrinterProperties(Properties printerProperties)
      {
      // Each listed key present in the dialog values is first set on the session, then all
      // collected keys are applied to this bean in one setProperties call. An exception stops the
      // copy: keys already sent to the session stay set and the bean update is skipped.
      try
         {
         if (!is5250)
            {
            Properties localProperties = new Properties();
            // do the int options
            for (int i = 0; i < intOptionsPropNames.length; i++)
               {
               String propName = intOptionsPropNames[i];
               String propValue = printerProperties.getProperty(propName);
               if (propValue != null)
                  {
                  // Example: dialog values printDestination "false" and printFileName "a.prn" are
                  // each sent to the session here, then both reach the bean through setProperties
                  // below.
                  session.setProperty(propName, propValue);
                  localProperties.put(propName, propValue);
                  }
               }
            // do the boolean options
            for (int i = 0; i < booleanOptionsPropNames.length; i++)
               {
               String propName = booleanOptionsPropNames[i];
               String propValue = printerProperties.getProperty(propName);
               if (propValue != null)
                  {
                  session.setProperty(propName, propValue);
                  localProperties.put(propName, propValue);
                  }
               }
            // do the string options
            for (int i = 0; i < stringOptionsPropNames.length; i++)
               {
               String propName = stringOptionsPropNames[i];
               String propValue = printerProperties.getProperty(propName);
               if (propValue != null)
                  {
                  session.setProperty(propName, propValue);
                  localProperties.put(propName, propValue);
                  }
               }
            // apply the collected properties to this bean
            setProperties(localProperties);
            } // if !is5250
         else
            {
            // The same two-step copy using only the shorter 5250 key lists.
            Properties localProperties = new Properties();
            // do the int options
            for (int i = 0; i < int5250OptionsPropNames.length; i++)
               {
               String propName = int5250OptionsPropNames[i];
               String propValue = printerProperties.getProperty(propName);
               if (propValue != null)
                  {
                  session.setProperty(propName, propValue);
                  localProperties.put(propName, propValue);
                  }
               }
            // do the boolean options
            for (int i = 0; i < boolean5250OptionsPropNames.length; i++)
               {
               String propName = boolean5250OptionsPropNames[i];
               String propValue = printerProperties.getProperty(propName);
               if (propValue != null)
                  {
                  session.setProperty(propName, propValue);
                  localProperties.put(propName, propValue);
                  }
               }
            // do the string options
            for (int i = 0; i < string5250OptionsPropNames.length; i++)
               {
               String propName = string5250OptionsPropNames[i];
               String propValue = printerProperties.getProperty(propName);
               if (propValue != null)
                  {
                  session.setProperty(propName, propValue);
                  localProperties.put(propName, propValue);
                  }
               }
            // apply the collected properties to this bean
            setProperties(localProperties);
            } // else !is5250
         } // try
      catch (Exception ex)
         {
         // The failure is only traced when traceLevel is 2 or more, and no error reaches the user.
         if (traceLevel >= 2) traceMessage(className + "."  + "setPrinterProperties " + ex + " occurred");
         } // catch
      } // setPrinterProperties

   // admin-locked properties keep their current values and lock flags
   private Properties setAdminLockAwarePrinterDefaults( Properties baseProperties )
      {
      // For each of nine keys, if the bean holds a matching "Admin" key, the bean's current value
      // and lock flag replace the default. Example: with printerNameAdmin set and printerName
      // "PRT2", Defaults keeps "PRT2".
      if (this.properties.get("printDestinationAdmin") != null)
         {
         baseProperties.remove("printDestination");
         baseProperties.put("printDestination",this.properties.get("printDestination"));
         baseProperties.put("printDestinationAdmin",this.properties.get("printDestinationAdmin"));
         }
      if (this.properties.get("printFileNameAdmin") != null)
         {
         baseProperties.remove("printFileName");
         baseProperties.put("printFileName",this.properties.get("printFileName"));
         baseProperties.put("printFileNameAdmin",this.properties.get("printFileNameAdmin"));
         }
      if (this.properties.get("separateFilesAdmin") != null)
         {
         baseProperties.remove("separateFiles");
         baseProperties.put("separateFiles",this.properties.get("separateFiles"));
         baseProperties.put("separateFilesAdmin",this.properties.get("separateFilesAdmin"));
         }
      if (this.properties.get("useWindowsDefaultPrinterAdmin") != null)
         {
         baseProperties.remove("useWindowsDefaultPrinter");
         baseProperties.put("useWindowsDefaultPrinter",this.properties.get("useWindowsDefaultPrinter"));
         baseProperties.put("useWindowsDefaultPrinterAdmin",this.properties.get("useWindowsDefaultPrinterAdmin"));
         }
      if (this.properties.get("windowsPrinterNameAdmin") != null)
         {
         baseProperties.remove("windowsPrinterName");
         baseProperties.put("windowsPrinterName",this.properties.get("windowsPrinterName"));
         baseProperties.put("windowsPrinterNameAdmin",this.properties.get("windowsPrinterNameAdmin"));
         }
      if (this.properties.get("useWindowsPrinterAdmin") != null)
         {
         baseProperties.remove("useWindowsPrinter");
         baseProperties.put("useWindowsPrinter",this.properties.get("useWindowsPrinter"));
         baseProperties.put("useWindowsPrinterAdmin",this.properties.get("useWindowsPrinterAdmin"));
         }
      if (this.properties.get("usePDTAdmin") != null)
         {
         baseProperties.remove("usePDT");
         baseProperties.put("usePDT",this.properties.get("usePDT"));
         baseProperties.put("usePDTAdmin",this.properties.get("usePDTAdmin"));
         }
      if (this.properties.get("printerNameAdmin") != null)
         {
         baseProperties.remove("printerName");
         baseProperties.put("printerName",this.properties.get("printerName"));
         baseProperties.put("printerNameAdmin",this.properties.get("printerNameAdmin"));
         }
      if (this.properties.get("intervTimeAdmin") != null)
         {
         baseProperties.remove("intervTime");
         baseProperties.put("intervTime",this.properties.get("intervTime"));
         baseProperties.put("intervTimeAdmin",this.properties.get("intervTimeAdmin"));
         }
      return baseProperties;
      }

   /**
    * Prepares the HPrintPanel.
    */
   private void preparePanel()
      {
      // delay any changes to data objects
      isAutoUpdate = DataPanel.isAutoUpdate();
      // The previous setting is saved just above so disposePanel can restore it once the dialog
      // closes.
      DataPanel.setAutoUpdate(false);
      // create the panels for the dialog
      hPrintPanel = new HPrintPanel(getSessionType(),env,null);
      dpHPrint = hPrintPanel.getDataPanelHPrint();
      // The code page and useAdobePDF are delivered as change events before the properties are
      // loaded.
      PropertyChangeEvent pce = new PropertyChangeEvent(this, CODE_PAGE, "", this.properties.get(CODE_PAGE));
      hPrintPanel.propertyChange(pce);  // now the panel has the proper codePage set
      PropertyChangeEvent pce2 = new PropertyChangeEvent(this, "useAdobePDF", "", this.properties.get("useAdobePDF"));
      hPrintPanel.propertyChange(pce2);  // pass along the useAdobePDF from the bean props to the panel
      // A single clone is shared by both panels, so edits in one can show in the other, while the
      // bean's map stays untouched until OK.
      Properties propertiesClone = (Properties)this.properties.clone();
      hPrintPanel.setProperties(propertiesClone);
      dpHPrint.setProperties(propertiesClone);
      // On the Mac, Mac defaults are put into the printer panel and pushed straight into the
      // session and this bean.
      if (BaseEnvironment.isMac())
         {
         dpHPrint.setMacDefaults();
         setPrinterProperties(dpHPrint.getProperties());
         }
      }//end-preparePanel

   /**
    * Disposes the HPrintPanel.
    */
   private void disposePanel()
      {
      // dpLanguage keeps its value; the OK, Defaults and Help handlers only reach it when the
      // other two panels are null.
      optionsDialog.dispose();
      optionsDialog = null;
      hPrintPanel = null;
      dpHPrint = null;
      DataPanel.setAutoUpdate(isAutoUpdate);
      }//end-disposePanel

   /*
    * HelpSource implementation methods
    */
   public void addHelpListener( HelpListener hhl ) {
      // A single listener slot, so each call replaces the previous listener.
      helpListener = hhl;
   } // addHelpListener

   public void removeHelpListener( HelpListener hhl ) {
      // Clears the slot only if the given listener is the one registered; other listeners are
      // ignored.
      if ( helpListener == hhl )
         helpListener = null;
   } // removeHelpListener

   public void fireHelpEvent() {
      // Without a listener, help requests are silently dropped.
      if ( helpListener != null )
         helpListener.helpRequest( new HelpEvent( this, getHelpContext() ) );
   } // fireHelpEvent


   public int getHelpContext() {
      return helpContext;
   }

   // operations are queued here and run on the worker thread
   private synchronized void addOperation( String op )
      {
      // Accepts a request only when the slot is empty. Since run clears the slot before executing,
      // a request made while an operation is running is kept, but a second one made before the
      // worker picks up the first is dropped.
      if ( operation == null )
         {
         operation = op;
         notify();
         }
      }

   public void run()
      {
      // terminate is checked once per pass, and each pass either runs one operation or waits.
      while ( ! terminate )
         {
         String currentOp;
         synchronized( this )
            {
            try
               {
               if ( operation == null )
                  {
                  // Waits at most 900000 ms (15 minutes), then loops back to check terminate and
                  // the slot again. An interrupt from dispose raises an exception that is caught
                  // below and also loops back.
                  wait( 900000 );
                  continue;
                  }
               }
            catch (Exception ex)
               {
               continue;
               }
            // The operation is taken and cleared inside the lock but run outside it, so
            // addOperation callers are not blocked while a dialog is open.
            currentOp = operation;
            operation = null;
            }
         if ( currentOp != null )
            {
            // Names not listed below are taken from the slot and ignored.
            if ( currentOp.equals( "Test" ) ) // test page
               {
               tPrintTestPage();
               }
            else if ( currentOp.equals( "Eject" ) )
               {
               tEjectPage();
               }
            else if ( currentOp.equals( "Page Properties" ) )
               {
               tSetPageProperties();
               }
            else if ( currentOp.equals( "Printer Setup" ) )
               {
               tPrinterSetup();
               }
            else if ( currentOp.equals( "Language Properties" ) )
               {
               tLanguageProperties();
               }
            }
         }
      }

   /**
    * A list of all properties used by this terminal.
    */
   public static final String[] HostPrintTerminalProperties = SessionProperties.HostPrintTerminalProperties;


   // the class that handles all the mouse clicks
   //---------------------------------------------
   public class EventAdapter extends MouseAdapter {
      /**
       * Clicks on components that cannot hold focus, such as canvases and panels, move focus to
       * Cancel Job, so the keyboard focus always stays on a button.
       */
      public void mouseClicked(MouseEvent evt) {
         if ( !evt.getComponent().isFocusTraversable() )
            cancelJobButton.requestFocus();
         }

      /**
       * The same focus move on mouse release covers a press that began on a focusable component
       * and ended elsewhere.
       */
      public void mouseReleased( MouseEvent evt )
         {
         if ( !evt.getComponent().isFocusTraversable() )
            cancelJobButton.requestFocus();
         }
      } // class EventAdapter


   /**
    * Loaded lazily by getHODSSLIntf; startCommunicationHelper uses it to ask about cached
    * passwords and prompted sessions.
    */
   private HODSSLIntf hodSSLIntf = null;

   private HODSSLIntf getHODSSLIntf()
   {
      // Loaded by class name on first use. If loading fails the field stays null, so the next call
      // tries again, and callers treat null as "prompt".
      if (hodSSLIntf == null)
      {
        try
        {
          hodSSLIntf = (HODSSLIntf)Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl").newInstance();
        }
        catch (Exception e)
        {
          // not available, callers handle null
        }
      }
      return hodSSLIntf;
   }


   public void setPa1KeyVisible(boolean b) throws PropertyVetoException
      {
      // The property is stored even before the button exists; the button is only toggled once
      // createOverallSouthPanel has built it.
      setBooleanProperty( PA1_VISIBLE, b );
      if ( pa1Button != null )
         {
         pa1Button.setVisible(b);
         validate();
         } //end-if
      }//setPa1KeyVisible()

   public boolean isPa1KeyVisible()
      {
      return getBooleanProperty( PA1_VISIBLE );
      }//end-isPa1KeyVisible

   public void setPa2KeyVisible(boolean b) throws PropertyVetoException
      {
      setBooleanProperty( PA2_VISIBLE, b );
      if ( pa2Button != null )
         {
         pa2Button.setVisible(b);
         validate();
         } //end-if
      }//end-setPa2KeyVisible()

   public boolean isPa2KeyVisible()
      {
      return getBooleanProperty( PA2_VISIBLE );
      }//end-isPa2KeyVisible


    public  void setSLPMaxWaitTime(int val) throws PropertyVetoException {
        session.setSLPMaxWaitTime( val );
        } // setSLPMaxWaitTime

     public  int getSLPMaxWaitTime() {
        return session.getSLPMaxWaitTime();
        } // getSLPMaxWaitTime

    public  void setSLPThisScopeOnly(boolean val) throws PropertyVetoException {
           session.setSLPThisScopeOnly( val );
           } // setSLPThisScopeOnly

        public  boolean isSLPThisScopeOnly() {
           return session.isSLPThisScopeOnly();
           } // isSLPThisScopeOnly


    public  void setSLPScope( String val ) throws PropertyVetoException {
        session.setSLPScope( val );
        } // setSLPScope

     public  String getSLPScope() {
        return session.getSLPScope();
        } // getSLPScope

     public  void setLUMServer(String val) throws PropertyVetoException {
        session.setLUMServer( val );
        } // setLUMServer

     public  String getLUMServer() {
        return session.getLUMServer();
        } // getLUMServer

     public  void setSLPAS400Name(String val) throws PropertyVetoException {
        session.setSLPAS400Name( val );
        } // setSLPAS400Name

     public  String getSLPAS400Name() {
        return session.getSLPAS400Name();
        } // getSLPAS400Name

     public  void setLUMLicensing( String val ) throws PropertyVetoException {
        session.setLUMLicensing( val );
        } // setLUMLicensing

     public  String getLUMLicensing() {
        return session.getLUMLicensing();
        } // getLUMLicensing

     public  void setCICSGWCodePage(String val) throws PropertyVetoException {
        session.setCICSGWCodePage( val );
        } // setCICSGWCodePage

     public  String getCICSGWCodePage() {
        return session.getCICSGWCodePage();
        } // getCICSGWCodePage

     public  void setCICSServerName(String val) throws PropertyVetoException {
        session.setCICSServerName( val );
        } // setCICSServerName

     public  String getCICSServerName() {
        return session.getCICSServerName();
        } // getCICSServerName



    // Extended attributes
    public  void setTNEnhanced(boolean val) throws PropertyVetoException {
       session.setTNEnhanced( val );
       } // setTNEnhanced

    public  boolean isTNEnhanced() {
       return session.isTNEnhanced();
       } // isTNEnhanced

    public  void setServiceMgrHost( String val ) throws PropertyVetoException {
       session.setServiceMgrHost( val );
       } // setServiceMgrHost

    public  String getServiceMgrHost() {
       return session.getServiceMgrHost();
       } // getServiceMgrHost

     public  void setWorkstationID( String val ) throws PropertyVetoException {
        session.setWorkstationID( val );
        } // setWorkstationID

     public  void setLUMPort(int val) throws PropertyVetoException {
        session.setLUMPort( val );
        } // setLUMPort

     public  int getLUMPort() {
        return session.getLUMPort();
        } // getLUMPort



     public  void setSLPEnabled(boolean val) throws PropertyVetoException {
        session.setSLPEnabled( val );
        } // setSLPEnabled

     public  boolean isSLPEnabled() {
        return session.isSLPEnabled();
        } // isSLPEnabled

     public  void setSSLTelnetNegotiated(boolean val) throws PropertyVetoException {
        session.setSSLTelnetNegotiated( val );
        } // setSSLTelnetNegotiated

     public  boolean isSSLTelnetNegotiated() {
        return session.isSSLTelnetNegotiated();
        } // isSSLTelnetNegotiated

      public  void setNumeralShape( String val ) throws PropertyVetoException {
         session.setNumeralShape( val );
         } // setNumeralShape

      public  String getNumeralShape() {
         return session.getNumeralShape();
         } // getNumeralShape

      public  void setHostGraphics(boolean val) throws PropertyVetoException {
         session.setHostGraphics( val );
         } // setHostGraphics

      public  boolean isHostGraphics() {
         return session.isHostGraphics();
         } // isHostGraphics

      public  void setNumericFieldLock(boolean val) throws PropertyVetoException {
         session.setNumericFieldLock( val );
         } // setNumericFieldLock

      public  boolean isNumericFieldLock() {
         return session.isNumericFieldLock();
         } // isNumericFieldLock

    public void setPrintBufferSize(int val) throws PropertyVetoException {
         session.setPrintBufferSize(val);
         } // setPrintBufferSize

      public int getPrintBufferSize() {
         return session.getPrintBufferSize();
         } // getPrintBufferSize

    public  void setUseWindowsPrinter(boolean val) throws PropertyVetoException {
       // After the session changes, both the destination text and the printer or file icon are
       // redrawn, since either can change.
       session.setUseWindowsPrinter( val );
       updateFileWordsPanel();
       updateGridPanel();
       } // setUseWindowsPrinter

    public  boolean isUseWindowsPrinter() {
       return session.isUseWindowsPrinter();
       } // isUseWindowsPrinter

    public  void setUseWindowsDefaultPrinter(boolean val) throws PropertyVetoException {
       // Only the destination text can change here, so the icon is left as it is.
       session.setUseWindowsDefaultPrinter( val );
       updateFileWordsPanel();
       } // setUseWindowsDefaultPrinter

    public  boolean isUseWindowsDefaultPrinter() {
       return session.isUseWindowsDefaultPrinter();
       } // isUseWindowsDefaultPrinter

    public  void setWindowsPrinterName(String val) throws PropertyVetoException {
       session.setWindowsPrinterName( val );
       updateFileWordsPanel();
       } // setWindowsPrinterName

    public  String getWindowsPrinterName() {
       return session.getWindowsPrinterName();
       } // getWindowsPrinterName

    public  void setUsePDT(boolean val) throws PropertyVetoException {
       session.setUsePDT( val );
       } // setUsePDT

    public  boolean isUsePDT() {
       return session.isUsePDT();
       } // isUsePDT

    public  void setPDTFile(String val) throws PropertyVetoException {
       session.setPDTFile( val );
       } // setPDTFile

    public  String getPDTFile() {
       return session.getPDTFile();
       } // getPDTFile

    public  void setUseAdobePDF(boolean val) throws PropertyVetoException {
       session.setUseAdobePDF( val );
       } // setUseAdobePDF

    public  boolean isUseAdobePDF() {
       return session.isUseAdobePDF();
       } // isUseAdobePDF

    public  void setViewJobInBrowser(boolean val) throws PropertyVetoException {
       session.setViewJobInBrowser( val );
       } // setViewJobInBrowser
       
    public  boolean isViewJobInBrowser() {
       return session.isViewJobInBrowser();
       } // isViewJobInBrowser
       
    public  void setPdfPaperSize(String val) throws PropertyVetoException {
        session.setPdfPaperSize( val );
        } // setPdfPaperSize
        
     public  String getPdfPaperSize() {
        return session.getPdfPaperSize();
        } // getPdfPaperSize
        
     public  void setPdfPaperOrientation(String val) throws PropertyVetoException {
        session.setPdfPaperOrientation( val );
        } // setPdfPaperOrientation
        
     public  String getPdfPaperOrientation() {
        return session.getPdfPaperOrientation();
        } // getPdfPaperOrientation
        
     public  void setPdfFont(String val) throws PropertyVetoException {
        session.setPdfFont( val );
        } // setPdfFont
        
     public  String getPdfFont() {
        return session.getPdfFont();
        } // getPdfFont              

    public  void setCharsPerInch(int val) throws PropertyVetoException {
       session.setCharsPerInch( val );
       } // setCharsPerInch

    public  int getCharsPerInch() {
       return session.getCharsPerInch();
       } // getCharsPerInch

    public  void setLinesPerInch( int val ) throws PropertyVetoException {
       session.setLinesPerInch( val );
       } // setLinesPerInch

    public  int getLinesPerInch() {
       return session.getLinesPerInch();
       } // getLinesPerInch

    public  void setMaxCharsPerLine( int val ) throws PropertyVetoException {
       session.setMaxCharsPerLine( val );
       } // setMaxCharsPerLine

    public  int getMaxCharsPerLine() {
       return session.getMaxCharsPerLine();
       } // getMaxCharsPerLine

    public  void setMaxLinesPerPage( int val ) throws PropertyVetoException {
       session.setMaxLinesPerPage( val );
       } // setMaxLinesPerPage

    public  int getMaxLinesPerPage() {
       return session.getMaxLinesPerPage();
       } // getMaxLinesPerPage

    public  void setFaceName( String val ) throws PropertyVetoException {
       session.setFaceName( val );
       } // setFaceName

    public  String getFaceName() {
       return session.getFaceName();
       } // getFaceName

    public  void setSuppressNullLines(boolean val) throws PropertyVetoException {
       session.setSuppressNullLines( val );
       } // setSuppressNullLines

    public  boolean isSuppressNullLines() {
       return session.isSuppressNullLines();
       } // isSuppressNullLines

    public  void setPrintNullsAsSpaces(boolean val) throws PropertyVetoException {
       session.setPrintNullsAsSpaces( val );
       } // setPrintNullsAsSpaces

    public  boolean isPrintNullsAsSpaces() {
       return session.isPrintNullsAsSpaces();
       } // isPrintNullsAsSpaces

    public  void setSuppressAutoNewlineCR(boolean val) throws PropertyVetoException {
       session.setSuppressAutoNewlineCR( val );
       } // setSuppressAutoNewlineCR

    public  boolean isSuppressAutoNewlineCR() {
       return session.isSuppressAutoNewlineCR();
       } // isSuppressAutoNewlineCR

    public  void setSuppressAutoNewlineNL(boolean val) throws PropertyVetoException {
       session.setSuppressAutoNewlineNL( val );
       } // setSuppressAutoNewlineNL

    public  boolean isSuppressAutoNewlineNL() {
       return session.isSuppressAutoNewlineNL();
       } // isSuppressAutoNewlineNL

    public  void setIgnoreFFFirstPos(boolean val) throws PropertyVetoException {
       session.setIgnoreFFFirstPos( val );
       } // setIgnoreFFFirstPos

    public  boolean isIgnoreFFFirstPos() {
       return session.isIgnoreFFFirstPos();
       } // isIgnoreFFFirstPos

    public  void setFFTakesPrintPos(boolean val) throws PropertyVetoException {
       session.setFFTakesPrintPos(val );
       } // setFFTakesPrintPos

    public  boolean isFFTakesPrintPos() {
       return session.isFFTakesPrintPos();
       } // isFFTakesPrintPos

    public  void setFormFeedPosition(String val) throws PropertyVetoException {
       session.setFormFeedPosition( val );
       } // setFormFeedPosition

    public  String getFormFeedPosition() {
       return session.getFormFeedPosition();
       } // getFormFeedPosition

    public  void setDrawFieldAttr(String val) throws PropertyVetoException {
       session.setDrawFieldAttr( val );
       } // setDrawFieldAttr

    public  String getDrawFieldAttr() {
       return session.getDrawFieldAttr();
       } // getDrawFieldAttr

    public  void setPrinterFontCodePage(int val) throws PropertyVetoException {
       session.setPrinterFontCodePage( val );
       } // setPrinterFontCodePage

    public  int getPrinterFontCodePage() {
       return session.getPrinterFontCodePage();
       } // getPrinterFontCodePage

    public  void setIntervTime( int val ) throws PropertyVetoException {
       session.setIntervTime( val );
       } // setIntervTime

    public  int getIntervTime() {
       return session.getIntervTime();
       } // getIntervTime

    public  void setConcatTime( int val ) throws PropertyVetoException {
       session.setConcatTime( val );
       } // setConcatTime

    public  int getConcatTime() {
       return session.getConcatTime();
       } // getConcatTime

    public  void setTermTime( int val ) throws PropertyVetoException {
       session.setTermTime( val );
       } // setTermTime

    public  int getTermTime() {
       return session.getTermTime();
       } // getTermTime

    public  void setBestFit(boolean val) throws PropertyVetoException {
       session.setBestFit( val );
       } // setBestFit

    public  boolean isBestFit() {
       return session.isBestFit();
       } // isBestFit

    public  void setIgnoreAttr(boolean val) throws PropertyVetoException {
       session.setIgnoreAttr( val );
       } // setIgnoreAttr

    public  boolean isIgnoreAttr() {
       return session.isIgnoreAttr();
       } // isIgnoreAttr

    public  void setSCSSense(boolean val) throws PropertyVetoException {
       session.setSCSSense( val );
       } // setSCSSense

    public  boolean isSCSSense() {
       return session.isSCSSense();
       } // isSCSSense

  	public  void setInheritParms(boolean val) throws PropertyVetoException {
       session.setInheritParms( val );
       } // setInheritParms

    public  boolean isInheritParms() {
       return session.isInheritParms();
       } // isInheritParms

    public  void setTractor(boolean val) throws PropertyVetoException {
       session.setTractor( val );
       } // setTractor

    public  boolean isTractor() {
       return session.isTractor();
       } // isTractor

    public  void setPrinterManufacturer(String val) throws PropertyVetoException {
       session.setPrinterManufacturer( val );
       } // setPrinterManufacturer

    public  String getPrinterManufacturer() {
       return session.getPrinterManufacturer();
       } // getPrinterManufacturer

    public  void setPrinterModel(String val) throws PropertyVetoException {
       session.setPrinterModel( val );
       } // setPrinterModel

    public  String getPrinterModel() {
       return session.getPrinterModel();
       } // getPrinterModel

    public  void setDrawer1(String val) throws PropertyVetoException {
       session.setDrawer1( val );
       } // setDrawer1

    public  String getDrawer1() {
       return session.getDrawer1();
       } // getDrawer1

    public  void setDrawer2(String val) throws PropertyVetoException {
       session.setDrawer2( val );
       } // setDrawer2

    public  String getDrawer2() {
       return session.getDrawer2();
       } // getDrawer2

    public  void setEnvelopeHopper(String val) throws PropertyVetoException {
       session.setEnvelopeHopper( val );
       } // setEnvelopeHopper

    public  String getEnvelopeHopper() {
       return session.getEnvelopeHopper();
       } // getEnvelopeHopper

    public  void setAsciiCodePage899(boolean val) throws PropertyVetoException {
       session.setAsciiCodePage899( val );
       } // setAsciiCodePage899

    public  boolean isAsciiCodePage899() {
       return session.isAsciiCodePage899();
       } // isAsciiCodePage899

    public  void setMessageQueue(String val) throws PropertyVetoException {
       session.setMessageQueue( val );
       } // setMessageQueue

    public  String getMessageQueue() {
       return session.getMessageQueue();
       } // getMessageQueue

    public  void setMessageLibrary(String val) throws PropertyVetoException {
       session.setMessageLibrary( val );
       } // setMessageLibrary

    public  String getMessageLibrary() {
       return session.getMessageLibrary();
       } // getMessageLibrary

    public  void setHostFont(String val) throws PropertyVetoException {
       session.setHostFont( val );
       } // setHostFont

    public  String getHostFont() {
       return session.getHostFont();
       } // getHostFont

    public  void setUseCustomizingObject(boolean val) throws PropertyVetoException {
       session.setUseCustomizingObject( val );
       } // setUseCustomizingObject

    public  boolean isUseCustomizingObject() {
       return session.isUseCustomizingObject();
       } // isUseCustomizingObject

    public  void setCustomizingObject(String val) throws PropertyVetoException {
       session.setCustomizingObject( val );
       } // setCustomizingObject

    public  String getCustomizingObject() {
       return session.getCustomizingObject();
       } // getCustomizingObject

    public  void setCustomizingLibrary(String val) throws PropertyVetoException {
       session.setCustomizingLibrary( val );
       } // setCustomizingLibrary

    public  String getCustomizingLibrary() {
       return session.getCustomizingLibrary();
       } // getCustomizingLibrary

    public  void setRTLFile(boolean val) throws PropertyVetoException {
       session.setRTLFile( val );
       } // setRTLFile

    public  boolean isRTLFile() {
       return session.isRTLFile();
       } // isRTLFile

    public  void setSymmetricSwap(boolean val) throws PropertyVetoException {
       session.setSymmetricSwap( val );
       } // setSymmetricSwap

    public  boolean isSymmetricSwap() {
       return session.isSymmetricSwap();
       } // isSymmetricSwap

    public  void setNumericSwap(boolean val) throws PropertyVetoException {
       session.setNumericSwap( val );
       } // setNumericSwap

    public  boolean isNumericSwap() {
       return session.isNumericSwap();
       } // isNumericSwap

    public  void setSkipTRNData(boolean val) throws PropertyVetoException {
       session.setSkipTRNData( val );
       } // setSkipTRNData

    public  boolean isSkipTRNData() {
       return session.isSkipTRNData();
       } // isSkipTRNData

    public void addPrintJobListener(PrintJobListener l)
       {
       session.addPrintJobListener(l);
       } // addPrintJobListener

    public void removePrintJobListener(PrintJobListener l)
       {
       session.removePrintJobListener( l );
       } // removePrintJobListener

    public  void setPrintDestination(boolean val) throws PropertyVetoException {
       // Switching between printer and file changes both the text and the icon.
       session.setPrintDestination( val );
       updateFileWordsPanel();
       updateGridPanel();
       } // setPrintDestination

    public  boolean isPrintDestination() {
       return session.isPrintDestination();
       } // isPrintDestination

    public  void setPrintFileName(String val) throws PropertyVetoException {
       session.setPrintFileName( val );
       updateFileWordsPanel();
       } // setPrintFileName


    public  String getPrintFileName() {
       return session.getPrintFileName();
       } // getPrintFileName

    public  void setSeparateFiles(boolean val) throws PropertyVetoException {
       session.setSeparateFiles( val );
       } // setSeparateFiles

    public  boolean isSeparateFiles() {
       return session.isSeparateFiles();
       } // isSeparateFiles

    public  void setPrinterName(String val) throws PropertyVetoException {
       session.setPrinterName( val );
       updateFileWordsPanel();
       } // setPrinterName

    public  String getPrinterName() {
       return session.getPrinterName();
       } // getPrinterName

    public String getSSLP12FilePath() {
       return session.getSSLP12FilePath();
       } // getSSLP12FilePath

    public void setSSLP12FilePath(String val) throws PropertyVetoException {
       session.setSSLP12FilePath(val);
       } // setSSLP12FilePath

   public int getPrintTo()
     {
     // Only the stored value is returned; it is not derived from the session's printer flags.
     return getIntegerProperty( "printTo" );
     }//end-getPrintTo

   public void setPrintTo(int paramPrintTo) throws PropertyVetoException
     {
     // 0 selects the Windows printer, 1 a named printer and 2 a file. Any other value is stored,
     // but the printer flags are left untouched.
     setIntegerProperty( "printTo", paramPrintTo );
     switch( paramPrintTo )
       {
       case 0: // windows printer
         setUseWindowsPrinter(true);
         setPrintDestination(true);
         break;
       case 1: // printer name
         setUseWindowsPrinter(false);
         setPrintDestination(true);
         break;
       case 2: // file
         setUseWindowsPrinter(false);
         setPrintDestination(false);
         break;
       default:
         break;
       }// end-switch
     }//end-setPrintTo


   public boolean PrintJobEvent(PrintJobEvent pje)
      {
      int event = pje.getEvent();
      int eventCode = pje.getEventCode();
      String extra = pje.getEventExtraInformation();
      // Bits are tested in priority order: error 4, busy 0x10, canceling 0x40, otherwise ready.
      // Example: event 0x14 has both error and busy set, and the error branch wins.
      if ( ( event & 4 ) != 0)   // print job error
         {   // must handle intervention required conditions
         if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "."  + "PrintJobEvent " + "ECLPrintJobEvent.EHPE_PRINT_JOB_ERROR, data=" + extra);
         displayPrintJobStatus( env.nls( "KEY_PRINT_WAITING" ), Color.yellow);
         printJobInProgress = true;
         displayPrtFilePipe( STATE_DISCONNECTED );
         displayPrtFileStatus( env.nls( "KEY_PRINT_ERROR" ), Color.red);
         // Code 12 opens the test-page error dialog; any other code opens the intervention dialog
         // chosen by that code.
         if ( eventCode == 12 ) // test page error
            {
            printTestPageError();
            }
         else
            interventionRqdMsg(eventCode);
         }// if error condition
      else if ( ( event & 0x10 ) != 0)   // printer busy
         {
         String prtFileName = this.prtFileName;
         // The destination row is refreshed first if the computed text no longer matches what was
         // last shown.
         if (prtFileName != null && !prtFileName.equals(getPrtFileNameString(graphicsAreVisible)))
            refreshPrinterGUI();
         if ( ( event & 0x20 ) != 0) // in use by another application or session
            {
            if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "."  + "PrintJobEvent " + "ECLPrintJobEvent.EHPE_PRINT_JOB_PRINTER_BUSY--INUSE by another applic/session, data=" + extra);
            displayPrintJobStatus( env.nls( "KEY_PRINT_WAITING" ), Color.yellow);
            printJobInProgress = true;
            displayPrtFilePipe( STATE_CONNECTED );
            displayPrtFileStatus( env.nls( "KEY_PRINT_BUSY" ), Color.yellow);
            }
         else
            {
            if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "."  + "PrintJobEvent " + "ECLPrintJobEvent.EHPE_PRINT_JOB_PRINTER_BUSY with this session's job, data=" + extra);
            // For a non-HPT job the page number is shown only when bit 0x80 is set and eventCode
            // is positive. Event 0x90 with eventCode 3 gives the page text plus " 3"; event 0x10
            // gives the page text plus " ?".
            String prtMsg = env.nls( isHPT ? "KEY_PRINTING" : "KEY_PAGE" );
            if (!isHPT) // "page #"
               {
               if ((( event & 0x80 ) != 0) && (eventCode > 0)) // page number present
                  prtMsg = prtMsg + " " + eventCode;
               else
                  prtMsg = prtMsg + " " +"?"; // page number unknown
               }
            String fn = extra;
            if( fn.length() > 0 )
               {
               // The reported name gets the printer label only when graphics are hidden, and the
               // row is rebuilt only when this text differs from what is shown.
               String printerName = (( graphicsAreVisible ) ? ""
                              : (env.nls( "KEY_PRINTER_COLON" )))
                              + fn;
               if (!printerName.equals(this.prtFileName)) // only refresh when it changes
                  {
                  refreshPrinterGUI (printerName);
                  }
               }
            displayPrintJobStatus( prtMsg, Color.green );
            printJobInProgress = true;
            displayPrtFilePipe( STATE_CONNECTED );
            displayPrtFileStatus( env.nls( "KEY_PRINTING" ), Color.green );
            // When printing to a file, the file name reported by the job replaces currentFileName,
            // which getPrtFileNameString keeps until the printFileName property changes.
            if ( !properties.get( "printDestination" ).equals( "true" ) )
               currentFileName = extra;
            }
         } //end-else-if printing a file
      else if ( ( event & 0x40 ) != 0 ) // printer canceling
         {
         if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "."  + "PrintJobEvent " + "ECLPrintJobEvent.EHPE_PRINT_JOB_PRINTER_CANCELING, data=" + extra);
         displayPrintJobStatus( env.nls( "KEY_CANCELING" ), Color.yellow );
         printJobInProgress = true;
         }//end-else-if printer canceling
      else
         { // assume printer ready
         // Any event without the error, busy or canceling bits, including zero, is treated as
         // printer ready.
         if (DebugFlag.DEBUG && traceLevel >= 2) traceMessage(className + "."  + "PrintJobEvent " + "ECLPrintJobEvent.EHPE_PRINT_JOB_PRINTER_READY, data=" + extra);
         displayPrintJobStatus( env.nls( "KEY_PRINT_NONE" ), Color.white );
         printJobInProgress = false;
         displayPrtFilePipe( STATE_CONNECTED );
         displayPrtFileStatus( env.nls( "KEY_PRINT_READY" ), Color.green );
         } //end-else printer ready
         return true;
         } //end-PrintJobEvent

    private Image getPrintDestinationImage()
       {
       // Uses the session values rather than the properties map, and never the ACS icons, unlike
       // getFilePrintImage.
       return ( env.getImage( Environment.isWindows() && isUseWindowsPrinter() && isPrintDestination() ? "printer.gif"
            : ( isPrintDestination() ? "printer.gif"
            : "file.gif")));
       }

   void updateGridPanel()
      {
      // The printer cell is rebuilt and re-added last, then both pipes are redrawn from their
      // stored states.
      if ( this.iconGridPanel != null )
         {
         iconGridPanel.remove(prtFileImageCanvas);
         filePrintImage = getPrintDestinationImage();
         Dimension filePrintImageDimension = getFilePrintImageDimension();
         prtFileImageCanvas = new HPrintCanvas( filePrintImage, filePrintImageDimension, 2 );
         iconGridPanel.add(prtFileImageCanvas);
         displayHostSessPipe(sessPipeDisplayState);
         displayPrtFilePipe(prtFilePipeDisplayState);
         doLayout();
         validate();
         }
      }//updateGridPanel

   protected void updateFileWordsPanel()
      {
      // Only the button inside the row is replaced, so the row keeps its place in the grid;
      // prtFileName is not updated here.
      if ( this.prtFileWordsPanel != null )
         {
         prtFileWordsPanel.remove(prtFileWords);
         prtFileWords = new HButton( getPrintDestinationString() );
         ((HButton) prtFileWords).setBorderPainted(false);
         ((HButton) prtFileWords).setBackground(HSystemColor.window);
         prtFileWordsPanel.add( prtFileWords );
         doLayout();
         validate();
         }
      }//updateFileWordsPanel

   protected String getPrintDestinationString()
      {
      String printerName;
       // No printer or file label prefix is added here. A blank file name becomes default.prn, but
       // a null file name is returned as null.
       if (isPrintDestination())
         {
         if ( Environment.isWindows() && isUseWindowsPrinter() )
         {
            printerName = isUseWindowsDefaultPrinter()
               ? new DataPanelHPrint(env).getDefaultWindowsPrinterName()
               : getWindowsPrinterName();
         }
         else {
            printerName = getPrinterName();
         }
         } else {
         printerName = getPrintFileName();
         if ( printerName != null && printerName.trim().length() == 0 )
               printerName = "default.prn"; //the default print filename
         }
         return printerName;
      }

   private void printTestPageError()
      {
      // Unlike interventionRqdMsg, the buttons get exit codes instead of action listeners, and the
      // result is read right after show returns.
      if ( properties.get( "printDestination" ).equals( "true" ) )
         msgPopUp = new HODDialog(env.nls( "KEY_PRINT_INTERV_PRINTER" ), parentFrame);
      else
         msgPopUp = new HODDialog(env.nls( "KEY_PRINT_INTERV_FILE" ), parentFrame);
      msgPopUpRetryButton = new HButton( env.nls( "KEY_RETRY" ) );
      msgPopUp.addButton(msgPopUpRetryButton, 0);
      msgPopUpCancelJobButton = new HButton( env.nls( "KEY_CANCEL_JOB" ) );
      msgPopUp.addButton(msgPopUpCancelJobButton, -1);
      msgPopUp.pack();
      AWTUtil.center(msgPopUp, parentFrame);
      msgPopUp.show();
      // Retry queues a new test page through printTestPage; Cancel Job, exit code -1, only closes
      // the dialog.
      if ( msgPopUp.getExitCode() == 0 ) // retry
         printTestPage();
      else
         if (msgPopUp.getExitCode() == -1)
            { }// do nothing
      msgPopUp.dispose();
      }

  /**
    * Pops up a connection error message for the given error code, after
    * stopping communication and turning off auto reconnect.
    * @param errCode int
    */
   public void popUpErrorAndStopCommuniction(int errCode)
      {
      String msg = null;
      // Codes 11 through 36 each select one message. Any other code leaves msg null, and the
      // method then does nothing, not even stopping communication.
      switch (errCode)
         {
         case 11:
            msg = env.nls("KEY_5252_CONNECTION_ERR_2702");
            break;
         case 12:
            msg = env.nls("KEY_5250_CONNECTION_ERR_2703");
            break;
         case 13:
            msg = env.nls("KEY_5250_CONNECTION_ERR_2777");
            break;
         case 14:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8901");
            break;
         case 15:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8902");
            break;
         case 16:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8903");
            break;
         case 17:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8906");
            break;
         case 18:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8907");
            break;
         case 19:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8910");
            break;
         case 20:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8916");
            break;
         case 21:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8917");
            break;
         case 22:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8918");
            break;
         case 23:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8920");
            break;
         case 24:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8921");
            break;
         case 25:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8922");
            break;
         case 26:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8923");
            break;
         case 27:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8925");
            break;
         case 28:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8928");
            break;
         case 29:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8929");
            break;
         case 30:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8930");
            break;
         case 31:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8934");
            break;
         case 32:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8935");
            break;
         case 33:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8936");
            break;
         case 34:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8937");
            break;
         case 35:
            msg = env.nls("KEY_5250_CONNECTION_ERR_8940");
            break;
         case 36:
            msg = env.nls("KEY_5250_CONNECTION_ERR_I904");
            break;
         default:
            break;
         }
      if (msg != null)
         {
         try
            {
            // Auto reconnect is switched off first, so the stop is not followed by an automatic
            // reconnect.
            session.setAutoReconnect(false);
            session.stopCommunication();
            }
         catch (Exception ex)
            {
            // A failure here is only printed to standard output; the error dialog is still shown.
            System.out.println("Host Print Terminal Exception "+ex);
            }
         // The test page dialog field is reused for this connection error dialog, replacing any
         // earlier reference.
         testpageMsgPopUp = new HODDialog( env.nls("KEY_CONNECTION_FAILURE", msg) , parentFrame );
         testpageMsgPopUp.addButton(new HButton( env.nls( "KEY_OK" ) ) );
         testpageMsgPopUp.setTitle( env.nls( "KEY_CONNECTION_ERROR" ) );
         testpageMsgPopUp.pack();
         AWTUtil.center(testpageMsgPopUp, parentFrame);
         testpageMsgPopUp.show();
         }
      }

      public void setSSLtoSyncMode(boolean val) throws PropertyVetoException
      	{
      	// Delegates to the session; this bean keeps no copy of the sync mode.
      	session.setSSLtoSyncMode(val);
      	}

      public boolean isSSLSyncMode()
      	{
      	return session.isSSLSyncMode();
      	}
}
