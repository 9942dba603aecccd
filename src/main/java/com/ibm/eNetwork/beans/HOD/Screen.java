/*
 * Shows a terminal screen as an AWT panel built from a replaceable screen-text component, an
 * operator information area (OIA), an optional DBCS input line and scroll bars, with the concrete
 * classes picked by reflection from the connection type and code page. Presentation-space, OIA,
 * graphics, color-remap, blink-remap and GUI events arrive through the listener interfaces and are
 * passed on to the text and OIA children. Key, focus and mouse events from the children are routed
 * back through the inner SelfListener and refired to this panel's own listeners. Clipboard
 * commands (copy, append, table copy, field copy, cut, paste, paste-next and undo) move text
 * between the system clipboard and the presentation space, sharing selection, undo and
 * paste-continuation state held in fields. Bean properties are kept in step with the children, and
 * a change of code page, session type or terminal type disposes the screen text and rebuilds all
 * children through resetScreen.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HHashMap;
import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.eNetwork.beans.HOD.accessibility.MSAAFunnel;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.FFT5250Intf;
import com.ibm.eNetwork.ECL.Field5250Intf;
import java.util.Enumeration;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import java.awt.AWTEvent;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyListener;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import java.awt.Color;
import java.awt.Scrollbar;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsEvent;
import java.beans.PropertyChangeEvent;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.acs.Sounds;
import com.ibm.eNetwork.beans.HOD.DBCS.ScreenTextDBCSJava2;
import com.ibm.eNetwork.beans.HOD.accessibility.AccessibleScreenText;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Locale;

/**
 * The Screen Bean
 * @see com.ibm.eNetwork.beans.HOD.Terminal
 */
public class Screen extends HODPanelBean implements ECLConstants, HODConstants,
													SendKeyListener,
                                                    ColorRemapListener,
                                                    BlinkRemapListener,
                                                    PSListener,
                                                    OIAListener,
                                                    ECLPSGraphicsListener,
                                                    GUIListener
{

   final static String copyright =
      "Copyright Example Corporation 1996, 2001. All rights reserved.\n" +
      "U.S. Government Users Restricted Rights - Use, duplication\n" +
      "or disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Example Corp.\n\n";

   // Constants.
   //
   static final long serialVersionUID = -2384490511065649142L;
   /**
    * Direction codes for drawBox and moveBox; GUIEvent passes the same values as the literals 0 to
    * 3 for the up, down, left and right mark and move commands.
    */
   public static final int BOX_UP         = 0;
   public static final int BOX_DOWN       = 1;
   public static final int BOX_LEFT       = 2;
   public static final int BOX_RIGHT      = 3;

   /*
    * Font constant names for Beans properties
    */
   public static final String FONT_CODEPAGE         = "fontCodepage";
   public static final String UNICODE               = "unicode";
   public static final String FONT_NAME             = "fontName";
   public static final String FONT_STYLE            = "fontStyle";
   public static final String FIXED_FONT_SIZE       = "fixedFontSize";
   public static final String FONT_SIZE             = "fontSize";
  // Constant names for screen objects; for labels
   public static final String OIA_VISIBLE           = "OIAVisible";
   public static final String DBCSINPUT_VISIBLE     = "DBCSInputVisible";
   public static final String SCREEN_3D             = "3D";
   public static final String UNDER_LINE            = "StyleUnderline";
   public static final String UNPROTECTED_DISPLAY   = "unProtectedDisplay";
   public static final String UNPROTECTED_NonDISPLAY = "unProtectedNonDisplay";
   public static final String UNDER_DOT             = "styleUnderdot";
   public static final String STYLE3D_RAISED        = "style3DRaised";
   public static final String STYLE3D_LOWERED       = "style3DLowered";
   public static final String BACKGROUND_3D         = "Background3DColour";
   public static final String AUTO_FONT_SIZE        = "autoFontSize";
   public static final String FONT_SIZE_BOUNDED     = "fontSizeBounded";
   public static final String AUTO_PACK             = "autoPack";
   public static final String CENTERED              = "centered";
   public static final String RULE                  = "rule";

   public static final String BLOCK_CURSOR          = "blockCursor";
   public static final String LIGHT_PEN_MODE        = "lightPenMode";
   public static final String CODE_PAGE             = "codePage";
   public static final String SESSION_TYPE          = "sessionType";
   public static final String MOUSE_ENABLED         = "mouseEnabled";
   public static final String MOUSE_WHEEL_ENABLED   = "mouseWheelEnabled";
   public static final String MOUSE_WHEEL_UP        = "mouseWheelUp";
   public static final String MOUSE_WHEEL_DOWN      = "mouseWheelDown";
   public static final String CURSOR_VISIBLE        = "cursorVisible";
   public static final String ACCESSIBILITY_ENABLED = "accessibilityEnabled";
   public static final String MARKED_AREA_PRINTING_ENABLED = "markedAreaPrintingEnabled";
   public static final String HIDDEN_FIELD_DISPLAY  = "hiddenFieldDisplay";
   public static final String CURSOR_MOVEMENT_STATE = "CursorMovementState";
   public static final String RASTER_FONT_FILE_NAME = "rasterFontFileName";

  // Constants for New URLs Function
   public static final String SHOW_URLS_MODE        = "showURLsMode";
   public static final String URLS_UNDERLINE_OPTION = "underlineURLs";
   public static final String URLS_3DBOX_OPTION     = "buttonURLs";
   public static final String URLS_DISABLE_OPTION   = "disableURLs";
  // Constants for Old URLs Function
   public static final String OLD_SHOW_URLS_MODE    = "oldShowURLsMode";
   public static final String DONT_SHOW_UNPROTECTED_URLS = "dontShowUnprotectedURLs";

   public static final String IME_AUTOSTART         = "IMEAutoStart";

   public static final String INPUT_AREA_INDIC_3270 = "3270InputAreaIndication";
   public static final String USE_DBCS_IN_UNICODE_FIELD = "useDBCSInUnicodeField";

  // Constants for PFnn function
   public static final String SHOW_PFNN_MODE        = "showPFnn";
   public static final String SHOW_PFNN_NORMAL      = "normalPFnn";
   public static final String SHOW_PFNN_3DBOX       = "buttonPFnn";
  // Constants for FPnn function

   public static final String SHOW_FPNN_MODE        = "showFPnn";
   public static final String SHOW_FPNN_NORMAL      = "normalFPnn";
   public static final String SHOW_FPNN_3DBOX       = "buttonFPnn";

  // Constants for Fnn in PFnn function
   public static final String SHOW_FNN_MODE         = "showFnn";
   public static final String SHOW_FNN_NORMAL       = "normalFnn";
   public static final String SHOW_FNN_3DBOX        = "buttonFnn";


  // Constants for nn function
   public static final String SHOW_NN_MODE          = "shownn";
   public static final String SHOW_NN_NORMAL        = "normalnn";
   public static final String SHOW_NN_3DBOX         = "buttonnn";
   /**
    * Unlike the constants around it, this separator is not final; ScreenProperties holds the value
    * it had when the class was initialised.
    */
   public static String TEXT_NN_SEPARATOR           = ".,";

   public static final String SHOW_ENTER_STRING     = "showEnterString";
   public static final String SHOW_ENTER_AT_CURSOR  = "showEnterAtCursor";

  // Constants for Macro function
   public static final String SHOW_MACRO_MODE       = "showMacro";
   public static final String SHOW_MACRO_NORMAL     = "normalMacro";
   public static final String SHOW_MACRO_3DBOX      = "buttonMacro";

   public static final String PFNN_DISABLE_OPTION   = "disablePFNN";
   public static final String FNN_DISABLE_OPTION    = "disableFNN";
   public static final String FPNN_DISABLE_OPTION   = "disableFPNN";
   public static final String NN_DISABLE_OPTION     = "disableNN";
   public static final String MACRO_DISABLE_OPTION  = "disableMacro";

   public static final String PRT_SCRN_JAVA2        = "PrtScrnJava2";

/*
 * These strings are used to store/retrieve the property which indicates whether or not this session
 * is running in Java2 print screen mode.
 */

  public static final String PRT_SCRN_JAVA_MODE     = "PrtScrnJavaMode";
/*
 * This property is used to indicate whether or not "host initiated local copy" is enabled or disabled.
 */

  public static final String  HOST_INIT_LOCAL_COPY  = "enableHostInitiatedLocalCopy";
   public static final String PRT_SCRCOLL_ON_EXIT     = "PrintScreenCollectionOnExit";
   public static final String PRT_SCRN_HEADER_PLACE      = "PrtScrnHeaderPlace";
   public static final String PRT_SCRN_HEADER_TEXT      = "PrtScrnHeaderText";
   public static final String PRT_SCRN_FOOTER_PLACE     = "PrtScrnFooterPlace";
   public static final String PRT_SCRN_FOOTER_TEXT    = "PrtScrnFooterText";
   public static final String PRT_SCRN_NOT_SHOW_DIALOG   = "PrtScrnNotShowDialog";

   public static final String PRT_SCRN_PLACE_LEFT = "PrtScrnPlaceLeft";
   public static final String PRT_SCRN_PLACE_CENTER = "PrtScrnPlaceCenter";
   public static final String PRT_SCRN_PLACE_RIGHT = "PrtScrnPlaceRight";

   public static final String PRT_SCRN_PAGE_ORIENTATION   = "PrtScrnPageOrientation";
   public static final String PRT_SCRN_PAGE_HEIGHT        = "PrtScrnPageHeight";
   public static final String PRT_SCRN_PAGE_WIDTH         = "PrtScrnPageWidth";
   public static final String PRT_SCRN_PAGE_IMAGABLEX     = "PrtScrnPageImagableX";
   public static final String PRT_SCRN_PAGE_IMAGABLEY     = "PrtScrnPageImagableY";
   public static final String PRT_SCRN_PAGE_IMAGABLE_HEIGHT     = "PrtScrnPageImagableHeight";
   public static final String PRT_SCRN_PAGE_IMAGABLE_WIDTH       = "PrtScrnPageImagableWidth";

   public static final String PRT_SCRN_IN_COLOR = "PrintScreenInColor";
   public static final String PRT_SCRN_BK_GRND_COLOR = "PrintScreenBackgroundColorOption";
   public static final String PRT_SCRN_BK_GRND_COLOR_ALL = "PrintScreenBackgroundColorOptionAll";
   public static final String PRT_SCRN_BK_GRND_COLOR_NONE = "PrintScreenBackgroundColorOptionNone";
   public static final String PRT_SCRN_BK_GRND_COLOR_SUBSET = "PrintScreenBackgroundColorOptionSubset";

   public static final String MULTI_PRT_SCRN_PER_PAGE = "MultPrtScrnPerPage";
   public static final String MULTI_PRT_SCRN_PER_PAGE_ONE = "1";
   public static final String MULTI_PRT_SCRN_PER_PAGE_TWO = "2";
   public static final String MULTI_PRT_SCRN_PER_PAGE_FOUR = "4";
   public static final String MULTI_PRT_SCRN_PER_PAGE_NUMBER = "MultPrtScrnPerPageNumber";

   // Beans property propagation
   private String className = this.getClass().getName();
   /**
    * Subclass tag from getSubclassType: empty for the default classes, otherwise BIDI, THAI,
    * Vietnam, Lao, Hindi or DBCS. resetScreen picks the component classes by it, the code-page
    * handler compares against it to decide on a rebuild, and the print methods test it for DBCS.
    */
   private String currentSubclass;   // current subclass of Screen

   // Internal components
   protected ScreenText screenText;
   /**
    * History scroll bar, created by resetScreen only for connection type 3 and shown by setPS only
    * while the presentation space has history enabled; null for other connection types.
    */
   protected HODScrollBar scrollBar;
   protected Environment env = Environment.createEnvironment();
   private ScreenOIA screenOIA;
   private DBCSInput dbcsInput;
   /**
    * Set by toggleDBCSInput to the visibility just requested; the next requestFocus moves focus
    * into the DBCS input and clears it, so the move happens once per toggle.
    */
   private boolean dbcsInputOn;
   private DefaultKeyboardRemap keyRemap;
   private MouseWheelHandler mouseWheelHandler;
   /**
    * Set only by the constructor that receives a Terminal as event source; ringBell, the rule and
    * cursor GUI commands and getData read it.
    */
   protected Terminal terminal;

   // Lists of Listeners
   protected Vector sendKeyListeners;
   /**
    * Listener lists created in init. Each add method skips duplicates, and the fire methods clone
    * a list under this object's lock before iterating, so a listener may add or remove listeners
    * while an event is being delivered.
    */
   protected Vector screenListeners;
   protected Vector screenMouseListeners;
   protected Vector screenMotionListeners;


   // Advanced Screen Services
   ECLPS ps;

   // Clipboard routines:
   Clipboard clipboard;
   /**
    * Last selection written to the clipboard; every copy path replaces it and registers this
    * object's SelfListener as owner.
    */
   StringSelection contents;

   /**
    * Graphics services of the current presentation space; setPS moves this object's graphics
    * listener from the old services to the new ones so events from a replaced space stop arriving.
    */
   ECLPSGraphicsServices graphicsServices;

   // Support Japanese language
   private boolean bJapan;

   /**
    * Set first thing in dispose; PSEvent stops after installing a presentation space once it is
    * true.
    */
   private boolean disposed=false;

   // Trace name
   private static final String TRACE_NAME =  "Screen";

   // Within this class
   private SelfListener selfListener;
   /**
    * Color remap model shared by the screen text and OIA. createColorRemapModel replaces it only
    * when the type differs from oldSessionType, and remapColor adopts a different model carried by
    * an event.
    */
   private ColorRemapModel colorRemapModel;
   private BlinkRemapModel blinkRemapModel;
   /**
    * Type for which colorRemapModel was last built. propertyChange compares the new session type
    * with it before createColorRemapModel overwrites it, so that comparison still sees the
    * previous type.
    */
   private String oldSessionType;
   
   /**
    * In pasteData it holds the offset in the clipboard text where the next paste-next continues,
    * or -1 when nothing is left; isMorePasteDataAvailable reports whether it is zero or more.
    */
   private int pasteNextIndex = -1;   // row index into array of paste commands, one cmd per row
   /**
    * Set by the clear-rectangle command; the next focus gain on the screen text skips
    * setFocusFlag(true) and resets it.
    */
   protected boolean justClearedScreen = false;

   /**
    * True only while resetScreen runs the second init of a BIDI OIA.
    */
   public boolean secondaryCall = false;

   
   /**
    * Reason codes kept in boxUnselectedFor during a copy, append or cut and handed to screen
    * listeners by fireScreenEvent with a box-unselected event. The table-copy and cut paths assign
    * the same values as the literals 0, 2 and -1, and every path sets it back to -1 before
    * returning.
    */
   public static final int BOX_UNSELECTED_FOR_NOTHING = -1;

   public static final int BOX_UNSELECTED_FOR_COPY = 0;
   public static final int BOX_UNSELECTED_FOR_COPYAPPEND = 1;
   public static final int BOX_UNSELECTED_FOR_CUT = 2;
   private int boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;

   /**
    * Tracks whether remapColor last applied graphics colors, so a reset mapping calls
    * setGraphicsColors only once until colors are set again.
    */
   private boolean graphicsColorsWereSet = true;
   
   /**
    * Horizontal and vertical scroll bars that exist only while the font size is fixed;
    * updateScrollBars creates or removes them together and SelfListener relayouts when either
    * moves.
    */
   private HScrollbar hScrollBar; 
   private HScrollbar vScrollBar; 
   
   /**
    * Set when either fixed-size scroll bar moves, just before the relayout that the move triggers.
    */
   protected boolean scrolling = false;
   
   /**
    * While true, processKeyEvent returns at once for every key event; set through
    * setMacOnTheSpotFlag.
    */
   private boolean MacOnTheSpotFlag = false;   
   
   /**
    * Armed when an Alt key binding was consumed on an affected JVM; the next Alt release is
    * replaced by a synthetic release and press in processKeyEvent, and the flag is cleared.
    */
   private boolean swallowAltKeyReleasedEvent = false;
   /**
    * Armed through setSwallowNextControlKeyRelease; processKeyEvent consumes the next Ctrl key
    * event that arrives with Ctrl no longer down, then clears the flag.
    */
   private boolean swallowCtlKeyReleasedEvent = false;
   /**
    * True while an Alt-modified key event on Windows is being handed to the superclass listeners,
    * so setSwitchingSessions can tell a session switch came from that key.
    */
   private boolean inKeyEvent = false;
   /**
    * Set by setSwitchingSessions during such a key event; it keeps keyPressed from arming the
    * Alt-release replay for that same press.
    */
   private boolean switchingSessions = false;   
   /**
    * Cached answer of doAltKeyBindingsNeedHelp; null until the first call works it out from the
    * system properties.
    */
   private java.lang.Boolean altKeyBindingsNeedHelp = null;

   /**
    * True between redirecting focus to the screen text and the screen text reporting focus gained;
    * requestFocus does nothing while it is set, so focus requests do not pile up.
    */
   private boolean requestedFocusOnScreenTextOutstanding = false;

   /**
    * Set after copy, paste and table copy on Java major version 14 or later; the next focus gain
    * on the screen text leaves its focus flag alone and clears this.
    */
   private boolean justPerformedClipboardAction = false;
   
   /**
    * Static accent table for Mac Alt dead keys, built once by initializeMacKeyHandlerMap and
    * shared by every Screen.
    */
   private static HHashMap macKeyHandlerMap;
   private boolean isRunningOnMac;    
   
   /**
    * Last Alt plus accent key press on Mac; keyTyped uses its key code to pick the accent table
    * and clears it after every typed key.
    */
   private KeyEvent savedKeyPressedEvt;   
   
   /**
    * Undo kinds for undoState. clearData, table copy and the VT history copy assign the same
    * values as the literals 3, 1 and 1, and pasteData assigns 2.
    */
   private static final int UNDO_UNDEFINED = 0;
   private static final int UNDO_COPY      = 1;
   private static final int UNDO_PASTE     = 2;
   private static final int UNDO_CUT       = 3;
   private int undoState = UNDO_UNDEFINED;
   /**
    * Rectangle redrawn by undo when nothing is marked at that time; null when the operation had no
    * box or the box was kept after the edit.
    */
   private Insets undoInsets = null;
   /**
    * Raw clipboard text recorded by getClipboardData_work before any character conversion; undoing
    * a copy writes it back to the clipboard.
    */
   private String undoClipboardContents = null;
   /**
    * Set in init for one vendor's JVM reporting version 13.0; processKeyEvent then leaves space
    * characters out of the Alt-key tracking.
    */
   private boolean isIBMJRE13 = false;
   /**
    * Selection rectangle of the current table copy, stored by copyToClipboardAsTable just before
    * copyDataTable; the field-based and column-tuning code in copyDataTable_work reads rows and
    * columns from it rather than from its arguments.
    */
   private Insets GlobalCoord;
   /**
    * Request flag for disposeScreenTextOrdisposeScreenTextVT, which acts only while it is true and
    * clears it afterwards.
    */
   private boolean switchScreenTextTypes = false;
   /**
    * Mouse manager created with each screen text; it is registered as both screen listener and
    * screen-mouse listener and is unregistered before the screen text is replaced.
    */
   private MouseMgr mm;   
   
   /**
    * When true, GetScreenReaderSupport answers false, so init creates no MSAA funnel for screens
    * initialised afterwards.
    */
   public static boolean disableMSAAFunnel = false;
   
   /**
    * Funnels accessibility events from the screen components to MSAA screen readers.
    */
   MSAAFunnel funnel;      

   /**
    * Applies the bean defaults through initAsBean.
    */
   public Screen()
   {
      // this is a Bean
      initAsBean();
      return;
   }
   /**
    * Constructor for the Screen Bean.
    * @param props Properties including those for
    * codePage, sessionType and fontFile.
    * @exception PropertyVetoException if a property is vetoed.
    */
    public Screen(Properties props) throws PropertyVetoException
    {
        super(props);
    }
	
   // For ScreenPanel - constructor with Terminal object
   protected Screen(Object eventSrc, Properties props)
   {
      // The event source must be a Terminal; the cast keeps it for ringBell, the GUI commands and
      // getData and throws ClassCastException for any other object.
      super(eventSrc, props);
      terminal = (Terminal) eventSrc;
   }

   /**
    * Unload the Screen and releases all resources.
    * @exception none
    */
   @Override
   public void dispose()
   {
      // Marks the screen disposed first, so a PSEvent that arrives during teardown stops before
      // updating the children.
      disposed=true;
      setLayout(null);
      
      sendKeyListeners.removeAllElements();
      screenListeners.removeAllElements();
      screenMouseListeners.removeAllElements();
      screenMotionListeners.removeAllElements();
      
      // Detaches this object's listener from the screen text before disposing it, matching the
      // registrations made in resetScreen.
      screenText.removeFocusListener(selfListener);
      screenText.removeKeyListener(selfListener);
      screenText.dispose();
      
      // Whether the history bar listener is removed and history logging stopped depends on the
      // current presentation space's history state.
      if (isHistoryWindowEnabled() )
      {
    	  scrollBar.removeAdjustmentListener(selfListener);
      }
      if (isVTHistoryLoggingActive())
      {
    	  stopVTHistoryLogToFile();
      }
      disposeMouseWheelHandler();
      // The key remapper stops sending keys to this screen before it is disposed.
      if (keyRemap != null)
      {
    	  keyRemap.removeSendKeyListener(this);
    	  keyRemap.dispose();
      }
      if (colorRemapModel != null)
      {
    	  colorRemapModel.dispose();
      }
      if (blinkRemapModel != null)
      {
    	  blinkRemapModel.dispose();
      }
      if (funnel != null)
      {
    	  funnel.disposeNativeHandles();
      }
      funnel = null;
      // removeAll detaches every child before the OIA is cleaned up and the references are
      // cleared; the superclass dispose runs last.
      this.removeAll();
      screenOIA.cleanup();
      screenOIA = null;
      screenText = null;
      selfListener = null;
      mm = null;
      super.dispose();
   }

   /**
    * initializes components of the Screen.
    */
   @Override
   protected void init()
   {
      // Order matters here: the self listener, the listener lists, the key remapper and the color
      // remap model must all exist before resetScreen, which registers the listener on the screen
      // text, adds the mouse manager to the lists, rebuilds the key map and hands the color model
      // to the new constructors.
      env = Environment.createEnvironment();


      // Create internal listener
      selfListener = new SelfListener((Component)eventSrc);

      // Create empty listener lists
      sendKeyListeners = new Vector(3);
      screenListeners = new Vector(1);
      screenMouseListeners = new Vector(1);
      screenMotionListeners = new Vector(1);

      // Create Layout Manager
      setLayout(new ScreenLayout(this));

      // Session type and code page come from the bean properties here; setPS later recomputes the
      // subclass from the presentation space's connection type and code page.
      String codePage = getProperty(CODE_PAGE);
      String sessionType = getProperty(SESSION_TYPE);

      keyRemap = new DefaultKeyboardRemap(env, (HODPanelBean)eventSrc);
      keyRemap.addSendKeyListener( this);
      oldSessionType = null;
      // The session type property is the first key for the color remap model, so oldSessionType
      // holds that value afterwards.
      createColorRemapModel(sessionType);
      currentSubclass = getSubclassType(sessionType, codePage);
      resetScreen(currentSubclass, sessionType, codePage);

      // update font settings
      doLayout();

      // Raster font and the BIDI font check run only after the first layout, once the screen text
      // exists.
      initialForSetRasterFont();
      this.checkBIDIFont();
      
      // The Mac accent table is built only when running on Mac, and only once for all screens.
      isRunningOnMac = BaseEnvironment.isMac();
      
      if (isRunningOnMac)
    	  initializeMacKeyHandlerMap();
      // Records the vendor and version flag that processKeyEvent uses when deciding whether a key
      // press counts as Alt-invoked.
      if (HODJVMProperties.getVendor().equals("IBM Corporation"))
    	  if (HODJVMProperties.getMajorVersion() == 13 && HODJVMProperties.getMinorVersion() == 0)
    		  isIBMJRE13 = true;
      // The MSAA funnel is created only when GetScreenReaderSupport allows it and is handed the
      // current screen text, OIA and presentation space, so it follows those objects and not later
      // replacements.
      if (GetScreenReaderSupport() == true)
      {

 	     funnel = new MSAAFunnel(true,this,screenText,screenOIA,ps);
      }

   }

   /**
    * Applies the raster font named in the bean properties, or else in the environment parameters.
    */
   private void initialForSetRasterFont()
   {
      // The property wins: when it names a non-empty file the environment parameter is never
      // consulted. Exceptions from either source are ignored, leaving the current font in place.
      try
      {
         String fontFile = getProperty(RASTER_FONT_FILE_NAME);
         if (fontFile != null && fontFile.length() != 0)
         {
            setRasterFont(fontFile);
            return;
         }
      }
      catch (Exception e)
      {
      }

      try
      {
         String fontFile = env.getParameter(RASTER_FONT_FILE_NAME);
         if (fontFile != null && fontFile.length() != 0)
         {
            setRasterFont(fontFile);
         }
      }
      catch (Exception e)
      {
      }
   }

   /**
    * Creates a new color remap model unless the session type is unchanged.
    * @return true if a new model was created
    */
   private boolean createColorRemapModel(String oldSessionType)
   {
      // Example: two calls with "3" build one model and the second returns false; a null
      // remembered type always leads to a new model.
      if (this.oldSessionType != null && this.oldSessionType.equals(oldSessionType))
         return false;
      colorRemapModel = ColorRemap.createColorRemapModel(oldSessionType);
      this.oldSessionType = oldSessionType;
      return true;
   }

   public String inputAreaIndicationValues()
   {
      return env.getInputAreaIndication();
   }

   public BlinkRemapModel getBlinkRemapModel()
   {
      // Created lazily here, but resetScreen replaces it with a new model every time the screen
      // text is rebuilt.
      if (blinkRemapModel == null)
         blinkRemapModel = new BlinkRemapModel();
      return blinkRemapModel;
   }
   
   /**
    * initializes components of the Screen as Bean.
    */
   void initAsBean()
   {

      // Layout is disabled while the size properties change, so the doLayout calls in the setters
      // do no work until all are set. Each pair of setters writes one value and then the other,
      // leaving accessibility on, bounded and automatic font size, no auto pack and horizontal
      // centring.
      try
      {
         // Disable layout to prevent unnecessary actions
         ((ScreenLayout)getLayout()).disableLayout();

         setAccessibilityEnabled(true);
         setFontSizeBounded(false);
         setAutoFontSize(false);
         setAutoPack(true);
         setCentered(false);
         setFontSizeBounded(true);
         setAutoFontSize(true);
         setAutoPack(false);
         setCentered(true); // Center-Align-Horizontally
         ((ScreenLayout)getLayout()).enableLayout();

   	  // The code page key is derived from the session type property only after layout is enabled
   	  // again.
   	  setProperty( "codePageKey", CodePage.getLocaleBasedCodePageKey(getProperty(SESSION_TYPE)));
      }
      catch( PropertyVetoException e)
      {
         System.out.println( "PropertyVetoException in Screen init()!");
      }

      doLayout();

      return;
   }

    @Override
    public Font getFont()
    {
	// Before the screen text exists a fixed 12-point plain font is returned, Monospaced when the
	// code page test passes and Courier otherwise; afterwards the screen text's font is returned.
	if( screenText == null )
	{
	   if (CodePage.isHindiCodePage(CODE_PAGE) || CodePage.isBIDICodePage(CODE_PAGE))
	      return new Font("Monospaced", Font.PLAIN, 12);
	   return new Font("Courier", Font.PLAIN, 12);
	}
	else
	    return screenText.getFont();
    }

    protected RasterFont getRasterFont()
    {
        return screenText.getRasterFont();
    }

    @Override
    public void setFont(Font f)
    {
	// A font whose name the screen text rejects is ignored without notice, leaving both the panel
	// font and the screen text font unchanged.
	if (screenText.isFontNameValid(f.getName())) {
	    super.setFont(f);
	    screenText.setFont(f);
	    doLayout();
	}
    }


    /**
    * Convert linear offset to [ row, col ]
    * @param location int linear offset
    * @exception none
    */
    public Point getRowCol(int location, int flags)
    {
    	return screenText.getRowCol(location, flags);
	}


    // Convenience functions that hide screenText complexity
	public synchronized int getColumns()
	{
		return screenText.getColumns();
	}

	public synchronized int getRows()
	{
		return screenText.getRows();
	}

	// Obtain the system Clipboard
	boolean setSystemClipboard(String reason)
	{
		// A clipboard once obtained is cached, so later calls return true without asking again;
		// after a failure the field stays null and the next call tries again.
		if (clipboard != null) return(true);
      // For IE, need to assertPermission before getSystemClipboard
      if(Environment.getUseSecurityManager().equals("IE"))
				return setSystemClipboard_IE(reason); 
		else
				return setSystemClipboard_other(reason); 
    }

   private boolean setSystemClipboard_IE(String reason)
	{
      try 
      {			  
      // The UI permission is asserted before getSystemClipboard on this security-manager path; a
      // failure of either step shows the error dialog.
      PolicyEngine.assertPermission(PermissionID.UI);
	  clipboard = getToolkit().getSystemClipboard();
	  return(true);
      } 
      catch(Exception e) 
	  {
	  	return setSystemClipboard_ExceptionDialog(reason); 
      }
    }

   private boolean setSystemClipboard_other(String reason)
	{
      try 
      {			  
	  clipboard = getToolkit().getSystemClipboard();
	  return(true);
      } 
      catch (Exception e) 
	  {
	  	return setSystemClipboard_ExceptionDialog(reason); 
      }
    }
	
	
   private boolean setSystemClipboard_ExceptionDialog(String reason)
	{
	  // Shows an error message naming the operation given as reason, centred on the parent frame,
	  // and returns false so the caller skips the clipboard work.
	  Frame f = AWTUtil.findParentFrame(this);
	  HODDialog d  = new HODDialog(env.RASMsg("HOD0009", reason), f);
	  d.addButton(new HButton(env.nls("KEY_OK"))); 
	  d.setTitle(env.nls("KEY_HOD"));
	  d.pack();
	  AWTUtil.center(d, f);
	  d.show();
	  if (DEBUG) logMessage("setSystemClipboard()", 3, 
			env.RASMsg("HOD0009", reason));
	  return(false);
	}
	

    /*
     * Select the whole screen window with Copy Rectangle
     * This will set an internal selection flag and highlight
     * the selected area.
     */

   public void selectAll()
   {
      screenText.selectAll();
   }


   /*
    * Return the Insets of the currently selected region.
    */
   public Insets getSelected(boolean trailing)
   {

	   return(screenText.getSelected(trailing));
   }


    /*
    * Return the Insets of the currently selected region.
    */
   public Insets getSelected(boolean trailing, boolean wrapToLeftMargin)
   {

      return(screenText.getSelected(trailing, wrapToLeftMargin));
   }



   /*
    * Unmark the currently selected area
    * Resets selection FSA.
    */
   public void unMark()
   {
      screenText.unMark();
   }


    /*
     * Draw a box inthe indicated direction.
     *
     */
    public void drawBox(int offset)
    {
       // Extends the mark box in direction offset, one of BOX_UP to BOX_RIGHT, with a fixed second
       // argument of 1, then copies the box when autoCopy is on.
       screenText.markBox(offset,  1);
       doAutoCopy();
       return;
   }

    public void drawBox( Insets boxInsets )
    {
        // Marks exactly the given rectangle; undo uses this form to restore a box.
        screenText.markBox( boxInsets );
        doAutoCopy();

        return;
    }



    /*
     * Move the mark box in the indicated direction.
     *
     */
    public void moveBox(int offset)
    {
       // Moves the whole box in the given direction instead of resizing it; autoCopy then copies
       // the new area.
       screenText.moveBox(offset,  1);
       doAutoCopy();
    }


	/*
	 * Copy a text area into the system clipboard
	 *
	 */
	public void copyToClipboard()
	{
		// The no-argument form is the one doAutoCopy calls; on Java major version 14 or later it
		// also records a clipboard action so the next focus gain leaves the screen text's focus
		// flag alone.
		copyToClipboard( false);
        if( HODJVMProperties.getMajorVersion() >= 14  )
        	justPerformedClipboardAction = true;
	}


	/*
	 * Copy a text area to the clipboard, optionally appending to the last text
	 */
	public void copyToClipboard(boolean append)
	{
		// boxUnselectedFor tells screen listeners why the box is unselected during this copy; it
		// is set back to BOX_UNSELECTED_FOR_NOTHING on every path out of the method.
		if( append)
            boxUnselectedFor = BOX_UNSELECTED_FOR_COPYAPPEND;
        else
            boxUnselectedFor = BOX_UNSELECTED_FOR_COPY;
        
        // trimRect is forced on by autoCopy or by the line-wrap trim style; it is passed inverted
        // to getSelected and decides whether the selection is remembered for undo.
        boolean trimRect = Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue();
        
        if (Boolean.parseBoolean(properties.getProperty("autoCopy", "false")) == true)
        {
        	trimRect = true;
        }
        
        // Line-wrap trim applies only when isAcsPackage is true and the trimLineWrapStyle property
        // is set.
        boolean trimLineWrap = (BaseEnvironment.isAcsPackage() && getBooleanProperty("trimLineWrapStyle"));

        if (trimLineWrap == true)
        {
        	trimRect = true;        	
        }
        
        Insets selected = screenText.getSelected(!trimRect);

        if (selected == null)
        {
        	// nothing was marked: copy the whole screen unless only trimmed copies are allowed
        	undoInsets = null;
			if (Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue()) 
			{
	        	ringBell();
                boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
				return;
			}
           	// Whole-screen rectangle in the Insets order top, left, bottom, right: rows 1 to
           	// getRows and columns 1 to getColumns, for example 1, 1, 24, 80 on a 24 by 80 screen.
           	selected = new Insets (1, 1, screenText.getRows(), screenText.getColumns());            
        }
        else if (trimRect)
        {
        	undoInsets = null;
        }
        else
        {
        	// Only an untrimmed selection is remembered, so undo can redraw that box later.
        	undoInsets = selected;
        }
        	
        // When no clipboard can be obtained nothing is copied, yet undoState still becomes
        // UNDO_COPY and the reason is still reset.
        if (setSystemClipboard(env.nls("KEY_COPY")))
        {
        	if (trimLineWrap)
        	{
        		// Line-wrap copy reads the selection as a run of wrapped text from its start
        		// position to its end position instead of as a rectangle.
        		copyDataByTrimLineWrap(selected, append, false);        		
        	}
        	else
        	{
        		copyData(selected, append);
        	}
        }
        undoState = UNDO_COPY;
        boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
	}

    /*
     * Copy a text area into the system clipBoard in a form that is conducive toward pasting into a table application
     */
    public void copyToClipboardAsTable()
    {
    	// Passes false, so the table text replaces the clipboard instead of being appended to it.
    	copyToClipboardAsTable( false);
    }


/**
* Paste data from the system clipboard into the Presentation Space.
* It will not use the data as a table layout.
*/
public void pasteFromClipboard() {
  // Pastes from the start of the clipboard text and resets the paste-next position; on Java major
  // version 14 or later it also records a clipboard action for the next focus gain.
  pasteFromClipboard(false);
  if (HODJVMProperties.getMajorVersion() >= 14) {
     justPerformedClipboardAction = true;
  }
}


/**
 * Paste data from the system clipboard into the Presentation Space.
 * If flag is true, use the data as a table layout; if false, do not.
 */
public void pasteFromClipboard(boolean tableSpecial) {
  // The flag reaches pasteData as its paste-next switch: true continues from pasteNextIndex, false
  // starts at the beginning of the clipboard text; the paste-next GUI command passes true.
  if(setSystemClipboard(env.nls("KEY_PASTE"))) {
    pasteData(tableSpecial);
  }
}

/**
 * Paste data from the system clipboard into the Presentation Space.
 * Use the data as a table layout if tableSpecial is true; CaretPos is
 * passed on to the paste.
 */
public void pasteFromClipboard(boolean tableSpecial, boolean CaretPos) {
  // The first flag reaches pasteData as the paste-next switch and the second as its
  // rectangle-paste switch; the paste-from-spreadsheet GUI command passes false and true.
  if(setSystemClipboard(env.nls("KEY_PASTE"))) {
    pasteData(tableSpecial, CaretPos);
  }
}

/**
 * Return true if successive calls to paste will yield the next lines in the clipboard.
 */
public boolean isMorePasteDataAvailable() {
  return (pasteNextIndex >= 0);
}
/**
 * The flag travels through copyDataTable to copyDataTableClipboardSetter, where true appends the
 * table after the current clipboard text and a newline instead of replacing it.
 */
public void copyToClipboardAsTable(boolean ignoreName) {
  // The literals 0 and -1 here are BOX_UNSELECTED_FOR_COPY and BOX_UNSELECTED_FOR_NOTHING.
  boxUnselectedFor = 0;
  boolean trimRectRemain = Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue();

  boolean trimLineWrap = BaseEnvironment.isAcsPackage() && getBooleanProperty("trimLineWrapStyle");
  // Table copy refuses the line-wrap trim style and returns before touching the clipboard, the
  // undo state or GlobalCoord.
  if (trimLineWrap)
  {
	// Copy as Table is not supported for Trim: Line wrap style
	LogUtility.logConfig("Copy as Table is not supported for Trim: Line wrap style");
	return;
  }

  Insets insets = screenText.getSelected(!trimRectRemain);	// When trim remain option isn't set, no undo rectangle is kept for Trim

  if (insets == null) {	// if no rectangle found, either ring the bell or use the whole screen
	undoInsets = null;
  	boolean copyOnlyIfTrimmed = Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue();
  	if (copyOnlyIfTrimmed) {
      		ringBell();
      		boxUnselectedFor = -1;
      		return;
  	}
	insets = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
  }
  else {
	if( trimRectRemain ) {
		undoInsets = null;
	}
	else {
		undoInsets = insets;
	}
  }

  String title = env.nls("KEY_COPY_TABLE");
  if (setSystemClipboard(title)) {
    // GlobalCoord must be set before copyDataTable, because the field-based table code reads the
    // rectangle from it rather than from its arguments.
    GlobalCoord = insets;
    copyDataTable(insets,ignoreName);
  }
  // The literal 1 is UNDO_COPY, so undo later restores the clipboard text that was there before.
  undoState = 1;
  boxUnselectedFor = -1;
  if (HODJVMProperties.getMajorVersion() >= 14) {
     justPerformedClipboardAction = true;
  }
}


/**
*  Cuts the marked section of the Presentation Space (or the whole screen
*  when nothing is marked) to the system clipboard.
*/
public void cutToClipboard() {

    // The literal 2 is BOX_UNSELECTED_FOR_CUT; every path sets it back to -1 before returning.
    boxUnselectedFor = 2;
    boolean trimRectRemain = Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue();

    // With the line-wrap trim style the trim-remain behaviour is forced on, as it is for copy.
    boolean trimLineWrap = BaseEnvironment.isAcsPackage() && getBooleanProperty("trimLineWrapStyle");
    if (trimLineWrap)
    {
	//Cut Trim RectLine Wrap
	trimRectRemain = true;
    }

    Insets insets = screenText.getSelected(!trimRectRemain);	// When trim remain option isn't set, no undo rectangle is kept for Trim

  if (insets == null) {	// if no rectangle found, either ring the bell or use the whole screen
	undoInsets = null;
  	boolean copyOnlyIfTrimmed = Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue();
  	if (copyOnlyIfTrimmed) {
      		boxUnselectedFor = -1;
      		ringBell();
      		return;
  	}
	insets = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
  }
  else {
	if( trimRectRemain ) {
		undoInsets = null;
	}
	else {
		undoInsets = insets;
	}
  }

  String title = env.nls("KEY_CUT");
  if (setSystemClipboard(title)) {
	// Line-wrap cut copies and clears inside copyDataByTrimLineWrap, which clears the presentation
	// space directly and leaves undoState as it was; the rectangle path copies, then clears
	// through clearData, which records UNDO_CUT. Without a clipboard nothing is cleared.
	if (trimLineWrap)
	{
		copyDataByTrimLineWrap(insets,false,true);
	}
	else
	{
	    copyData(insets, false);
	    clearData(insets);
	}
  }
  boxUnselectedFor = -1;
}




/**
*  Undoes the last cut, copy or paste.
*/
public void undoLastCutCopyPaste() {
  // A box marked now is unmarked after the undo; otherwise the rectangle remembered by the undone
  // operation is redrawn. Both steps are skipped when trimRectRemainAfterEdit is set.
  Insets selectedRect = screenText.getSelected(false);
  boolean restoreSelect = true;
  if (selectedRect == null)
    restoreSelect = false;

  boolean trimRectRemain = Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue();

  // For a copy (state 1) the clipboard is rewritten with the text read from it just before that
  // copy, through the same security-dependent path; with nothing recorded the undo changes
  // nothing.
  if (undoState == 1) {
	if (undoClipboardContents != null) {
		char [] text = undoClipboardContents.toCharArray();
		int tlen = text.length;
		if (Environment.getUseSecurityManager().equals("IE")) {
  			copyData_IE(false, text, tlen);
		}
		else {
  			copyData_other(false, text, tlen);
		}
	}
  }
  else {
    // Cut, paste and any other state are undone inside the presentation space by SessionAccessor.
    SessionAccessor.performUndo(screenText.ps);
  }

  if (!trimRectRemain) {
	if (restoreSelect) {
	  unMark();
	}
	else if (undoInsets != null) {
	  drawBox(undoInsets);
	}
  }
}




/**
 * Clears the current Trim Rectangle (Box) within the Screen.
 * If no trim rectangle is set, the whole screen is cleared.
 */
public void clearTrimRect() {
  // The rectangle found becomes the undo rectangle even when it is null; with nothing marked the
  // whole screen is cleared, and clearData records the clear as a cut for undo.
  Insets insets = screenText.getSelected(!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());
  undoInsets = insets;
  if (insets == null) {
	insets = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
  }
  clearData(insets);
}



protected void copyData(Insets insets, boolean ignoreName) {
  int r = insets.bottom - insets.top + 1;		// number of rows selected
  int c = insets.right - insets.left + 1;		// number of columns selected
  // The buffer allows one extra slot per row and one more, before getClipboardBufferSize adjusts
  // it: a box of 3 rows by 10 columns asks for 3 * 11 + 1 = 34 chars.
  int rectsize = screenText.getClipboardBufferSize( r * (c + 1) + 1 );
  char []    text = new char[rectsize];
  int		tlen;

  try {
    // copyRect returns the number of chars it wrote; the CopySOSIAsSpace property is passed as its
    // last argument, and nothing reaches the clipboard when the count is zero or less.
    tlen = SessionAccessor.copyRect(screenText.ps, text, insets.top, insets.left, insets.bottom, insets.right, Boolean.valueOf(getProperty("CopySOSIAsSpace")).booleanValue());
    if (tlen > 0) {
      // The flag named ignoreName is the append switch of copyData_work: true keeps the old
      // clipboard text in front.
      if (Environment.getUseSecurityManager().equals("IE")) {
  	copyData_IE(ignoreName, text, tlen);
      }
      else {
  	copyData_other(ignoreName, text, tlen);
      }
    }
  }
  catch (Exception e)
  {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}


/**
 * Copies the selection as wrapped text: from the start column to the last column on the first row,
 * whole rows in between, and columns 1 to the end column on the last row, with a newline after
 * each non-empty row except the last.
 */
private void copyDataByTrimLineWrap(Insets insets, boolean ignoreName, boolean isCut) {
try {
	// if top.y != bottom.y, copy row by row, each row but the last followed by a newline
	int n = 0;
	if (insets.bottom - insets.top > 0) {
		Point top = new Point(insets.left, insets.top);
		Point bottom = new Point(insets.right, insets.bottom);

		// Calculate rect size
		int rectsize = screenText.numberOfRows;	// numberOfRows: for newline characters

		// Size example for 80 columns and 24 rows, selecting from row 3 column 70 to row 5 column
		// 10: 24 + (80 - 70) + 80 + 10 = 124 chars, before getClipboardBufferSize adjusts it.
		for (int i = top.y; i <= bottom.y; i++) {
			if (i == top.y) {
				rectsize += (screenText.numberOfColumns - top.x);
			} else {
				if (i == bottom.y) {
					rectsize += bottom.x;
				} else {
					rectsize += screenText.numberOfColumns;
				}
			}
		}

		char[] clipBoardBuffer = new char[screenText.getClipboardBufferSize(rectsize)];
		// Each row is first read into this scratch buffer, sized for a full row plus two, and then
		// copied onto the end of the clipboard buffer.
		char[] tmpBuffer = new char[screenText.getClipboardBufferSize(screenText.numberOfColumns + 2)];
		boolean CopySOSIAsSpace = getBooleanProperty("CopySOSIAsSpace");
		int totalLength = 0;

		// Directly copy data to clipBoardBuffer
		for (int i = top.y; i <= bottom.y; i++) {
			if (i == top.y) {
				n = SessionAccessor.copyRect(screenText.ps, tmpBuffer, i, top.x, i, (screenText.numberOfColumns), CopySOSIAsSpace); // first row
				LogUtility.logConfig("First row: n = " + n);
				if (n > 0) {
					System.arraycopy(tmpBuffer, 0, clipBoardBuffer, 0, n);
					totalLength += n;
					clipBoardBuffer[totalLength++] = 0x000A;	// new line
				}
			} else {
				if (i == bottom.y) {
					n = SessionAccessor.copyRect(screenText.ps, tmpBuffer, i, 1, i, (bottom.x), CopySOSIAsSpace); // last row
					LogUtility.logConfig("Last row: n = " + n);
					if (n > 0) {
						System.arraycopy(tmpBuffer, 0, clipBoardBuffer, totalLength, n);
						totalLength += n;
					}
				} else {
					n = SessionAccessor.copyRect(screenText.ps, tmpBuffer, i, 1, i, (screenText.numberOfColumns), CopySOSIAsSpace); // middle row
					LogUtility.logConfig("Middle row: n = " + n);
					if (n > 0) {
						System.arraycopy(tmpBuffer, 0, clipBoardBuffer, totalLength, n);
						totalLength += n;
						clipBoardBuffer[totalLength++] = 0x000A;	// new line
					}
				}
			}
		}
		// Only when something was copied does the text reach the clipboard, always through
		// copyData_other; a cut then clears the presentation space with the selection's corner
		// coordinates.
		if (totalLength > 0) {
			LogUtility.logConfig((isCut ? "Cut" : "Copied") + " characters length = " + totalLength);
			copyData_other(ignoreName, clipBoardBuffer, totalLength);

			if (isCut) {
				SessionAccessor.clearRect(screenText.ps, insets.top, insets.left, insets.bottom, insets.right);
			}
		}
	} else {
		// A single-row selection is read like a rectangle through copyData, and a cut clears only
		// that row's column range.
		copyData(insets, ignoreName);
		if (isCut) {
			SessionAccessor.clearRect(screenText.ps, insets.top, insets.left, insets.top, insets.right);
		}
	}
} catch (Throwable e) {
	// Any Throwable here, including one from the clipboard write or the clear, is logged and not
	// rethrown.
	LogUtility.logSevere(e);
}
}


private void copyData_IE(boolean ignoreName, char [] text, int tlen)
{
  try {
    // The UI permission is asserted on this security path before the clipboard is read and
    // written.
    com.ms.security.PolicyEngine.assertPermission(
         com.ms.security.PermissionID.UI);
    copyData_work(ignoreName, text, tlen);
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}


private void copyData_other(boolean ignoreName, char [] text, int tlen)
{
  try {
    copyData_work(ignoreName, text, tlen);
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}

private void copyData_work(boolean ignoreName, char [] text, int tlen)
{
  try {
    // Reading the old clipboard first also records its text in undoClipboardContents, which an
    // undo of this copy restores.
    String prevClip = getClipboardData(ignoreName);
    String newClip =  new String(text,0,tlen);
    if (ignoreName) {
      if (prevClip == null) {
        prevClip = "";
      }
      // In append mode the result is the old text, a newline, then the new text, and an unreadable
      // old clipboard counts as empty: old "A" and new "B" give "A\nB".
      newClip = prevClip + "\n" + newClip;
    }
    contents = new StringSelection(newClip);
    clipboard.setContents(contents,selfListener);
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}

/**
 * Set only around the copy-fields-as-table command; while true, copyDataTable_work builds its text
 * from host fields instead of screen columns.
 */
private boolean calledByCopyFieldsMenuItem = false;

public void setCalledByCopyFieldsMenuItem(boolean newb) {
  calledByCopyFieldsMenuItem = newb;
}
public boolean isCalledByCopyFieldsMenuItem() {
   return calledByCopyFieldsMenuItem;
}

// false when the position holds a field attribute that is not displayable
private boolean isFieldDisplayable(int curPos, int curAttr) {
  boolean displayable = true;
  // Only a field attribute position is tested, using its field plane value and curAttr; every
  // other position counts as displayable.
  if(ps.IsFA(curPos)) {
      char fieldAttr = ps.FieldPlane[curPos];
      if(screenText.isFieldDisplayable(fieldAttr, curAttr)) {
         displayable = true;
      } else {
         displayable = false;
      }
  }

  return displayable;
}


private String handlePasswordData (String data) {
    int    j;
    char[] blankSpaces;
    String retVal;

    // Returns blanks of the same length, so hidden input keeps its width in the copied table:
    // "abc" becomes three spaces and an empty string stays empty.
    j = data.length();
    blankSpaces = new char[j];

    while (j > 0) {
      j--;
      blankSpaces[j] = 0x20;
    }

    retVal = new String(blankSpaces);

    return retVal;
}

private String getFieldString(ECLField field)
{
  // A field whose start equals its end yields an empty string instead of its text.
  if (field.GetStart() == field.GetEnd())
  {
    return "";
  }

  return field.getString();
}


/**
 *  Copies the given rectangle of the Presentation Space to the System
 *  Clipboard as a table.
 */

protected void copyDataTable(Insets insets,boolean dontDeleteLastSelect) {
 int rectsize, tlen, r, c;
 char []    text = null;

  r = insets.bottom - insets.top + 1;		// number of rows selected
  c = insets.right - insets.left + 1;		// number of columns selected
  // Same sizing as copyData: rows times columns, one slot per row, plus one.
  rectsize = screenText.getClipboardBufferSize( r * (c + 1) + 1 );
  text = new char[rectsize];

  try {
    boolean is_ACS_package = BaseEnvironment.isAcsPackage();


	// The copy-as-table flag is set only for this copyRect call and cleared right after it; the
	// isAcsPackage result is passed where copyData passes CopySOSIAsSpace.
	screenText.ps.SetCopyAsTable(true);
	tlen = SessionAccessor.copyRect(screenText.ps, text, insets.top, insets.left, insets.bottom, insets.right, is_ACS_package);
    screenText.ps.SetCopyAsTable(false);	// Clear the flag since it is no longer needed

    if (tlen > 0)
    {
      boolean trimmed = (screenText.ps.GetPSTHAIServices() != null) || (screenText.ps.GetPSLaoServices() != null) || (screenText.ps.GetPSVietnamServices() != null);
      // Example: 2 rows and 42 copied chars give 42 / 2 - 1 = 20, so a selection 18 columns wide
      // is then treated as 20 columns wide.
      if (trimmed && r > 0)
      {
		// With Thai, Lao or Vietnamese services the copied rows may be wider than the selection
		int correctionC = (tlen / r) - 1;	// r is the number of rows.
		// One is subtracted because of the newline character at the end of each row.
		if (c < correctionC)
		{
			c = correctionC;
		}
      }
      // dontDeleteLastSelect travels on as the append switch of copyDataTableClipboardSetter.
      if (Environment.getUseSecurityManager().equals("IE")) {
  	copyDataTable_IE(text, tlen,r,c,dontDeleteLastSelect);
      }
      else {
  	copyDataTable_other(text, tlen,r,c,dontDeleteLastSelect);
      }
    }
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}


private void copyDataTable_IE(char [] text, int tlen,int row,int col,boolean dontDeleteLastSelect)
{
  try {
    com.ms.security.PolicyEngine.assertPermission(
         com.ms.security.PermissionID.UI);
    copyDataTable_work(text, tlen,row,col,dontDeleteLastSelect);
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}


private void copyDataTable_other(char [] text, int tlen,int row,int col,boolean dontDeleteLastSelect)
{
  try {
    copyDataTable_work(text, tlen,row,col,dontDeleteLastSelect);
  }
  catch (Exception e) {
    if (DEBUG) {
      logException(className + ":1 ", e);
    }
  }
}


private int getCurrentFieldAttibuteLength(int curPos) {
    int currentFldLen=0;
    int temp=-1;
    try {
      // Only session type 1 gets a length, the distance from curPos to the next field position;
      // other types, and any exception, give 0.
      if(screenText.ps.getSessionType()==1) {
        temp = ps.getNextFieldPos(curPos);
        currentFldLen = temp - curPos;
      }
    } catch (Exception e) {
       System.out.println("Exception caught in getCurrentFieldAttribute Position");
    }
    return currentFldLen;
}

/**
 * Linear search of the first number entries, returning the first matching index or -1: {2, 6, 9}
 * searched with number 2 for value 9 gives -1.
 */
public int just_search(int[] array, int number, int value) {
    int search = -1;
    int i;
    for(i=0; i<number; i++) {
      if(array[i]==value) {
        search = i;
        break;
      }
    }
    return search;
}

/**
 * Removes trailing spaces only, one char per loop pass: "ab  " gives "ab", "  " gives "", and tabs
 * or other whitespace stay.
 */
public static String rtrim(String s)
{
  for (
      int i = s.length()-1;
      i >= 0 && s.charAt(i) == ' ';
      i--
      )
  s = s.substring(0, i);
  return s;
}

/**
 * In-place quicksort of array[lo0..hi0], both ends inclusive, partitioning around the value of the
 * middle element; copyDataTable_work uses it on the first stopAt column boundaries.
 */
private void sortIntArray(int[] array,int lo0, int hi0) {
    int lo = lo0;
    int hi = hi0;
    int mid;

    mid = array[ ( lo0 + hi0 ) / 2 ];
    while( lo <= hi ) {
      while( array[lo] < mid ) {
        ++lo;
      }
      while( array[hi] > mid ) {
        --hi;
      }
      if( lo <= hi ) {
        exchange( array, lo, hi );
        ++lo;
        --hi;
      }
    }
    if( lo0 < hi ){
     sortIntArray( array, lo0, hi );
    }

    if( lo < hi0 ){
     sortIntArray( array, lo, hi0 );
    }
}

private void exchange(int[] array,int i, int j) {
    int t;
    t=array[i];
    array[i]=array[j];
    array[j]=t;
}

private String addTabAndText(String currentString, String newText)
{
    // The new cell is reordered by copying_reorder before the tab is added; the text already
    // collected is left as it is.
    newText = screenText.ps.copying_reorder(newText);

    return currentString + "\t" + newText;
}

	/*
	 * Turns the copied block of screen text into tab separated columns and
	 * newline separated rows, then hands the result to the clipboard setter.
	 */
	private void copyDataTable_work(char[] strChars, int textLength, int numRows, int numCols, boolean useClipboard)
	{
		try
		{
			
			// tableMode3270 is switched on below from the environment's copy-fields-as-table
			// setting and selects the field-aware column layout.
			boolean tableMode3270 = false;
			boolean isEnabled = Boolean.valueOf(getProperty("CopySOSIAsSpace")).booleanValue(); 
			ECLPSBIDIServices bidi = screenText.ps.GetPSBIDIServices();
			// Reading the clipboard here records its current text in undoClipboardContents, so
			// undo of the table copy can restore it.
			String clipbrdStr = getClipboardData(false);
			String rowBuffer = new String(strChars, 0, textLength);
			// isWhitespace[c] ends up true only when column c is blank in every row: it starts
			// from the first row and is cleared below wherever any later row has a non-blank.
			boolean isWhitespace[]= new boolean[numCols];
			String str1 = "";
	        int index = 0, charPos = 0; 
	        if (CodePage.isDBCSCodePage(getProperty("codePage"))) {
	             // In DBCS code pages a double-byte char fills two columns, so the column index
	             // skips one extra after it and that second column is never blank.
	             for(int i = 0; i < numCols && index!=rowBuffer.length(); index++, i++){
	                 char currChar = rowBuffer.charAt(index);
	                 if (currChar == '\n')  // Means reach the end of this row.
	                     break;
	                 else if (currChar == ' ')
	                      isWhitespace[i] = true;
	                 else
	                      isWhitespace[i] = false;
	                 if (CodePage.IsDBCSChar(currChar, getProperty("codePage")) == true)
	                     isWhitespace[++i] = false;
	             }
		} else {
			// Rows are numCols chars each, so the first row is rowBuffer positions 0 to numCols -
			// 1.
			for (int i=0; i<numCols; i++) {
				if (rowBuffer.charAt(i) == ' ')
					isWhitespace[i] = true;
				else
					isWhitespace[i] = false;
	    	}
	    }
				
			int len3 = 0;
			int len4 = numCols;
		    int index1 = 0;	
            if (CodePage.isDBCSCodePage(getProperty("codePage"))) {
                // Each row in the buffer is followed by a newline, which the index1++ after the
                // inner loop steps over.
                for (int i = 0; i < numRows ; i++) {
                    int k = 0;
                    for(k = 0; k < numCols && index1!=rowBuffer.length(); index1++, k++){
                        char currChar = rowBuffer.charAt(index1);
                        if (currChar == '\n')  { // Means reach the end of this row.
                            break;
                        }   
                        else if (currChar != ' ' || isWhitespace[k] != true){
                                isWhitespace[k] = false;
                        }   
                        if (CodePage.IsDBCSChar(currChar, getProperty("codePage")) == true) {
                             isWhitespace[++k] = false;
                        }   
                    }   
                    index1++;
                }   
            } else {
            // Row i spans [len3, len4): with 10 columns row 0 is 0 to 10, then len3 = 11 skips the
            // newline and row 1 is 11 to 21.
            for (int i = 0; i < numRows ; i++) {
				String tmpBuff = rowBuffer.substring(len3, len4);
				len3 = len4 + 1;
				len4 = (len3 + numCols);
				for (int k=0; k<numCols; k++) {
					// A column stays blank only if this row is blank there as well.
					if ((tmpBuff.charAt(k) != ' ') || (isWhitespace[k] == false))
						isWhitespace[k] = false;
				}
			}
			}
			// Blank columns at the right end, walking left but never to column 0, are treated as
			// content so they open no empty trailing cell.
			for (int i=numCols - 1; i>0 && isWhitespace[i]; i--)
				isWhitespace[i] = false;
					
			// seg2 holds the column boundaries and stopAt counts them. Example: with the single
			// row "AB  CD  E" the blank columns are 2, 3, 6 and 7, so seg2 = {2, 6} and stopAt =
			// 2; cells are later cut at those columns and the boundary column itself is skipped.
			int seg2[] = new int[numCols];

			int stopAt = 0;
			for (int i=0; i<numCols; i++) { 
			// Mark the column where each run of whitespace begins
				if (i!=0 && isWhitespace[i] && !isWhitespace[i-1]) 
					seg2[stopAt++] = i; 
			} 
				
			if (isCalledByCopyFieldsMenuItem()) { // Invoked from the copy fields menu item
				// The four switches come from the bean properties, falling back to the Session
				// defaults, through checkNull.
				Properties defaultProps = Session.defaults();
				// get the control values
				boolean IsCopyFieldsAsTableEnabled   = (new Boolean(checkNull("enableCopyFieldsAsTable",defaultProps))).booleanValue();	
				boolean IsCopyProtectedFields   = (new Boolean(checkNull("enableCopyProtectedFields",defaultProps))).booleanValue();	
				boolean IsCopyUnprotectedFields   = (new Boolean(checkNull("enableCopyUnprotectedFields",defaultProps))).booleanValue();
				boolean IsTrimSpacesInFields  = (new Boolean(checkNull("enableTrimFieldSpaces",defaultProps))).booleanValue();	
				
				if (DEBUG && (traceLevel >=3) ) {
					traceMessage("fieldBasedCopy: >> IsCopyFieldsAsTableEnabled = " +IsCopyFieldsAsTableEnabled);
					traceMessage("fieldBasedCopy: >> IsCopyProtectedFields = " +IsCopyProtectedFields);
					traceMessage("fieldBasedCopy: >> IsCopyUnprotectedFields = " +IsCopyUnprotectedFields);
					traceMessage("fieldBasedCopy: >> IsTrimSpacesInFields = " +IsTrimSpacesInFields);
				}
				// Processing 3270
				if ((ps.getSessionType() == 1) && (ps.isFieldAttributePresent() == true) && 
					IsCopyFieldsAsTableEnabled == true && ps.GetParent().isHostGraphics() == false
					&& isCalledByCopyFieldsMenuItem()== true)		
				{
					// Field path for session type 1: each selected row starts with the field found
					// at its left column, read from the screen up to the row's right edge or that
					// field's end; each following field that starts before the right edge is added
					// after a tab and cut at the edge, and a newline ends every row.
					if (IsCopyProtectedFields == true && IsCopyUnprotectedFields == true) {
						ECLFieldList all3270fields = ps.GetFieldList(319);
						int i=0,Length;
						String this_field="";
						while (i<=(GlobalCoord.bottom-GlobalCoord.top)) {
							String tmp_field = "" ;
							int iFirstFieldInALine =0;
							ECLField thisfield_tmp =all3270fields.FindField(GlobalCoord.top+i,GlobalCoord.left);
                                                        // Length covers the positions from the left column
                                                        // to the smaller of the row's right edge and the
                                                        // field end, inclusive: left at 100, right edge 120
                                                        // and field end 110 give 11.
                                                        Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right), 
                          thisfield_tmp.GetEnd())- ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.left)+1;
							char[] buf = new char[Length+1];
							int BuffLen = buf.length;
							tmp_field =this.getFieldString(thisfield_tmp );
							ps.GetScreen(buf, BuffLen, GlobalCoord.top+i, GlobalCoord.left, Length, 1);
							// The buffer is one longer than Length, so the string can end in a
							// null char; the check below strips one trailing null from the
							// collected text.
							tmp_field = String.valueOf(buf);
							
	
							// Unprotected fields that are not displayed are copied as blanks of
							// the same length.
							if ((thisfield_tmp.isProtected() == false) && (thisfield_tmp.IsDisplay() == false))
							{
								tmp_field = handlePasswordData(tmp_field);
							}
							if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
							tmp_field = screenText.ps.copying_reorder(tmp_field);
							this_field += tmp_field ;
							if (this_field.endsWith("\0"))
									{
										//if this_field is a null field then remove a trailing "\0".
										this_field = this_field.substring(0, this_field.length() - 1);
									}
	
							while(all3270fields.GetNextField(thisfield_tmp)!=null&&all3270fields.GetNextField(thisfield_tmp).GetStart() <= ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right)) 
							{
								thisfield_tmp =all3270fields.GetNextField(thisfield_tmp);
								String prev_field_tmp;
								if(thisfield_tmp.GetEnd() > ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right))
								{
									// A field running past the right edge keeps only the columns
									// up to the edge: right column 70 and field start column 61
									// keep 10 chars.
									iFirstFieldInALine = GlobalCoord.right - thisfield_tmp.GetStartCol() +1;
									prev_field_tmp = this.getFieldString(thisfield_tmp).substring(0,iFirstFieldInALine);
								} else prev_field_tmp =this.getFieldString(thisfield_tmp);
								if ((thisfield_tmp.isProtected() == false) && (thisfield_tmp.IsDisplay() == false))
								{
									prev_field_tmp = handlePasswordData(prev_field_tmp);
								}
								if (IsTrimSpacesInFields == true) prev_field_tmp = prev_field_tmp.trim();
								prev_field_tmp = screenText.ps.copying_reorder(prev_field_tmp);
								this_field += '\t'+ prev_field_tmp ;
							}
							this_field+='\n';
							i++;
						}
						
						if (CodePage.isDBCSCodePage(getProperty("codePage")) ) {
						   this_field = CodePage.RemoveDuplicatedDBCS(this_field, isEnabled); 
						}
						copyDataTableClipboardSetter(useClipboard, this_field);
						return;
					}
					else if (IsCopyUnprotectedFields == true && IsCopyProtectedFields == false) {
						// Unprotected-only variant: the same walk, but protected fields are
						// skipped both as the first field of a row and as later ones, so only
						// unprotected text and its tabs appear.
						ECLFieldList all3270fields = ps.GetFieldList(319);
						int i=0,Length;
						String this_field="";
						while (i<=(GlobalCoord.bottom-GlobalCoord.top)) {
							String tmp_field = "" ;
							int iFirstFieldInALine =0;
							ECLField thisfield_tmp =all3270fields.FindField(GlobalCoord.top+i,GlobalCoord.left);
                                                        Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right),
                           thisfield_tmp.GetEnd())- ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.left)+1;
							char[] buf = new char[Length+1];
							int BuffLen = buf.length;
							if (thisfield_tmp.isProtected() == false)
							{
								tmp_field =this.getFieldString(thisfield_tmp );
								ps.GetScreen(buf, BuffLen, GlobalCoord.top+i, GlobalCoord.left, Length, 1);
								tmp_field = String.valueOf(buf);
		
								if ((thisfield_tmp.isProtected() == false) && (thisfield_tmp.IsDisplay() == false))
								{
									tmp_field = handlePasswordData(tmp_field);
								}
								if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								tmp_field = screenText.ps.copying_reorder(tmp_field);
								this_field += tmp_field ;
								if (this_field.endsWith("\0"))
									{
										//if this_field is a null field then remove a trailing "\0".
										this_field = this_field.substring(0, this_field.length() - 1);
									}
							}
	
							while(all3270fields.GetNextField(thisfield_tmp)!=null&&all3270fields.GetNextField(thisfield_tmp).GetStart() <= ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right)) 
							{
								thisfield_tmp =all3270fields.GetNextField(thisfield_tmp);
								String prev_field_tmp;
								if(thisfield_tmp.GetEnd() > ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right))
								{
									iFirstFieldInALine = GlobalCoord.right - thisfield_tmp.GetStartCol() +1;
									prev_field_tmp = this.getFieldString(thisfield_tmp).substring(0,iFirstFieldInALine);
								} else prev_field_tmp =this.getFieldString(thisfield_tmp);
								if (thisfield_tmp.isProtected() == false)
								{
									if ((thisfield_tmp.isProtected() == false) && (thisfield_tmp.IsDisplay() == false))
									{
										prev_field_tmp = handlePasswordData(prev_field_tmp);
									}
									if (IsTrimSpacesInFields == true) prev_field_tmp = prev_field_tmp.trim();
									prev_field_tmp = screenText.ps.copying_reorder(prev_field_tmp);
									this_field += '\t'+ prev_field_tmp ;
								}
							}
							this_field+='\n';
							i++;
						}
						
						if (CodePage.isDBCSCodePage(getProperty("codePage")) ) {
						   this_field = CodePage.RemoveDuplicatedDBCS(this_field, isEnabled); 
						}
						copyDataTableClipboardSetter(useClipboard, this_field);
						return;
					}		
					else if (IsCopyUnprotectedFields == false && IsCopyProtectedFields == true) {
						// Protected-only variant: the first field of a row is copied only if
						// protected, only protected later fields are added, and protected text is
						// never blanked.
						ECLFieldList all3270fields = ps.GetFieldList(319);
						int i=0,Length;
						String this_field="";
						while (i<=(GlobalCoord.bottom-GlobalCoord.top)) {
							String tmp_field = "" ;
							int iFirstFieldInALine =0;
							ECLField thisfield_tmp =all3270fields.FindField(GlobalCoord.top+i,GlobalCoord.left);
                                                        Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right),
                           thisfield_tmp.GetEnd())- ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.left)+1;
							char[] buf = new char[Length+1];
							int BuffLen = buf.length;
							if (thisfield_tmp.isProtected() == true)
							{
								tmp_field =this.getFieldString(thisfield_tmp );
								ps.GetScreen(buf, BuffLen, GlobalCoord.top+i, GlobalCoord.left, Length, 1);
								tmp_field = String.valueOf(buf);
		
								if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								tmp_field = screenText.ps.copying_reorder(tmp_field);
								this_field += tmp_field ;
								if (this_field.endsWith("\0"))
									{
										//if this_field is a null field then remove a trailing "\0".
										this_field = this_field.substring(0, this_field.length() - 1);
									}
							}
	
							while(all3270fields.GetNextField(thisfield_tmp)!=null&&all3270fields.GetNextField(thisfield_tmp).GetStart() <= ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right)) 
							{
								thisfield_tmp =all3270fields.GetNextField(thisfield_tmp);
								String prev_field_tmp;
								if(thisfield_tmp.GetEnd() > ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right))
								{
									iFirstFieldInALine = GlobalCoord.right - thisfield_tmp.GetStartCol() +1;
									prev_field_tmp = this.getFieldString(thisfield_tmp).substring(0,iFirstFieldInALine);
								} else prev_field_tmp =this.getFieldString(thisfield_tmp);
								if (thisfield_tmp.isProtected() == true)
								{
									if (IsTrimSpacesInFields == true) prev_field_tmp = prev_field_tmp.trim();
									prev_field_tmp = screenText.ps.copying_reorder(prev_field_tmp);
									this_field += '\t'+ prev_field_tmp ;
								}
							}
							this_field+='\n';
							i++;
						}	
						
						if (CodePage.isDBCSCodePage(getProperty("codePage")) ) {
						   this_field = CodePage.RemoveDuplicatedDBCS(this_field, isEnabled); 
						}
						copyDataTableClipboardSetter(useClipboard, this_field);
						return;
					}	
				}
				else {// copy fields as table does not apply to this 3270 session
					if (DEBUG && (traceLevel >=3) ) 
						traceMessage("fieldBasedCopy: >> COPY FIELDS AS TABLE FOR 3270 DID NOT RUN");
				}
				
				// get the control values
				IsCopyFieldsAsTableEnabled   = (new Boolean(checkNull("enableCopyFieldsAsTable",defaultProps))).booleanValue();	
				// The switches are read again before the session type 2 test; a type 1 session
				// whose switches chose no variant above also reaches it, and a session matching
				// neither test gets an empty table below.
				IsCopyProtectedFields   = (new Boolean(checkNull("enableCopyProtectedFields",defaultProps))).booleanValue();	
				IsCopyUnprotectedFields   = (new Boolean(checkNull("enableCopyUnprotectedFields",defaultProps))).booleanValue();
				IsTrimSpacesInFields  = (new Boolean(checkNull("enableTrimFieldSpaces",defaultProps))).booleanValue();	
				
				// Processing 5250
				if (ps.getSessionType()==2 && 
				IsCopyFieldsAsTableEnabled == true && ps.GetParent().isENPTUI()==false)		
				{
					// Session type 2 path: each row is walked left to right with the field format
					// table; an input field at the current column is read up to its end or the row
					// edge, a stretch without a field is read up to the next input field or the
					// row edge, and iTmp1 moves on by the length read.
					FFT5250Intf FieldFormatTable = (FFT5250Intf) ps.getFieldFormatTableforCopyPaste();
					int i=0,Length,iTmp0,iTmp1;
					String this_field="", extended_field="";
					Field5250Intf tmpField ;
					char[] buf;
					iTmp1=GlobalCoord.left;
					String tmp_field = "" ;
										
					while (i <= (GlobalCoord.bottom-GlobalCoord.top) ) {
						iTmp1=GlobalCoord.left;
					//Collect all fields that may be overlapped in a line
						if (iTmp1 <= GlobalCoord.right) {
						// The field format table is indexed here with the screen position minus
						// one.
						tmpField = FieldFormatTable.getFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i,iTmp1) -1) ; 
						if (tmpField!=null) { //Find an old field
							Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right) - 
							1, tmpField.getEndPos()) - (ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.left) - 1 )+ 1;
							buf = new char[Length+1];
							ps.GetScreen(buf, buf.length, GlobalCoord.top+i, GlobalCoord.left, Length, 1);
							tmp_field = String.valueOf(buf).substring(0, Length);
							iTmp1+= tmp_field.length();
							//collect the allowed data according to if it is protect
							boolean flag1 = true;
							iTmp0 = tmpField.getStartPos() -1;
							if (ps.IsFA(iTmp0) )
								flag1 = isFieldDisplayable(iTmp0, 2);
							// Fields flagged by isENPTUIField, and all input fields when
							// unprotected copying is off, add nothing; a field whose attribute is
							// not displayable is copied as blanks.
							if ( (tmpField.isENPTUIField() ==true )|| IsCopyUnprotectedFields == false) {
								extended_field = "";
					 	 } 
					 	 else  {			
										  if (!flag1)
										    tmp_field = handlePasswordData(tmp_field);
								
								if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								this_field += tmp_field ;
						 	}
						}
						else { // find an unfield (protected area)
									// With no next input field, the 99999 operand makes Math.min
									// pick the row's right edge.
									Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right), 
								(FieldFormatTable.nextInputFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i,iTmp1) -1) == null ? 99999:FieldFormatTable.nextInputFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i , iTmp1)-1).getStartPos()))- 
								ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.left)+1;
							 	buf = new char[Length+1];
							 	ps.GetScreen(buf, buf.length, GlobalCoord.top+i, GlobalCoord.left, Length, 1);
							 	tmp_field = String.valueOf(buf).substring(0, Length);
							 	iTmp1+= tmp_field.length();
							 	// Text outside input fields is kept only when protected copying is
							 	// on.
							 	if(IsCopyProtectedFields == true) {
							 	if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								this_field += tmp_field ;
							 	}
							 	else {

							 	}
						}
						}
						//Deal with the rest of the line
						while (iTmp1 <= GlobalCoord.right) {
							// Later pieces of the row are added after a tab through addTabAndText,
							// which also reorders them; the field format table is indexed here
							// with the position itself.
							tmpField = FieldFormatTable.getFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i,iTmp1) ) ; 
							if (tmpField != null) {
							iTmp0 = tmpField.getStartPos() -1;
							boolean flag1 = true;
							if (ps.IsFA(iTmp0) )
								flag1 = isFieldDisplayable(iTmp0, 2);
							Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right) - 
								1, tmpField.getEndPos()) - (ps.ConvertRowColToPos(GlobalCoord.top+i , iTmp1) - 1 )+ 1;
							buf = new char[Length+1];
						 	ps.GetScreen(buf, buf.length, GlobalCoord.top+i, iTmp1, Length, 1);
						 	tmp_field = String.valueOf(buf).substring(0, Length);
						 	iTmp1+= tmp_field.length();
						 	if (tmpField.isENPTUIField() ==true  || IsCopyUnprotectedFields == false) {
						 	 tmp_field = ""; } 
						 	else  {			
										  if (!flag1)
										    tmp_field = handlePasswordData(tmp_field);
								
								if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								
								this_field = addTabAndText(this_field, tmp_field) ;
						 	}
						}
							else { // find the next unfield (detect the field after it)
									Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right), 
								(FieldFormatTable.nextInputFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i, iTmp1) -1) == null ? 99999:FieldFormatTable.nextInputFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i , iTmp1)-1).getStartPos())) - ps.ConvertRowColToPos(GlobalCoord.top+i,iTmp1)+1;
								buf = new char[Length+1];
							 	ps.GetScreen(buf, buf.length, GlobalCoord.top+i, iTmp1, Length, 1);
							 	tmp_field = String.valueOf(buf).substring(0, Length);
							 	iTmp1+= tmp_field.length();
							 	if(IsCopyProtectedFields == true) {							 	
							 	if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								this_field = addTabAndText(this_field, tmp_field) ;
								}
								else {
								}
							}// end of (tmpField==null)
					}// end of while(iTmp1 <= GlobalCoord.right)
							// A row ends with a newline only when at least one of the two copy
							// switches is on.
							if (IsCopyUnprotectedFields == true || IsCopyProtectedFields == true) this_field+='\n';
							i++;
					}		
					// Null chars from the screen reads become spaces before duplicated DBCS chars
					// are removed.
					this_field = this_field.replace('\0',' ');
					if (CodePage.isDBCSCodePage(getProperty("codePage")) ) {
					   this_field = CodePage.RemoveDuplicatedDBCS(this_field, isEnabled); 
					}
					copyDataTableClipboardSetter(useClipboard, this_field);
					return;
				}
				else // copy fields as table does not apply to this session
				{
					// Field copy does not apply to this session: the clipboard gets an empty
					// table, placed after the old text and a newline when the append flag is set.
					copyDataTableClipboardSetter(useClipboard, "");
					return;
				}
			} // end if (isCalledByCopyFieldsMenuItem()){ 
			
			
			// env is recreated only when missing, because isCopyFieldsAsTable is read from it
			// next.
			if (env == null) {
				env = Environment.createEnvironment();
			}
			
			if (env.isCopyFieldsAsTable())
			   tableMode3270 = true;
				
			// optimize the column table when copying in tableMode3270
			if ((screenText.ps.getSessionType() == 1) && (tableMode3270 == true) && (ps.isFieldAttributePresent() == true) && (rowBuffer != null))		
			{			
				// Column tuning for session type 1 in table mode: runs of blank columns are found
				// first, then field starts on the selection's top row inside each run are used to
				// add, drop or move boundaries in seg2.
				int tempStart3270 = 0;
				int tempStart_3270[] = new int[numCols];
				int tempEnd3270[] = new int[numCols];
				int tempLength3270[] = new int[numCols];
					
				int k3270 = 0;
					
				// Records each run of blank columns as start column, end column and length;
				// example: blank flags F, T, T, F, T, F give runs (1, 2) of length 2 and (4, 4) of
				// length 1, so k3270 = 2. A run still open at the last column is not counted.
				for (int i=0; i<numCols; i++)
				{
					if (isWhitespace[i] && (tempStart3270 == 0))
					{
						tempStart3270 = 1;
						tempLength3270[k3270] = 1;	
						tempStart_3270[k3270] = i;
					}
					else if ((tempStart3270 != 0) && isWhitespace[i])
						tempLength3270[k3270]++;
							
					if ((tempStart3270 != 0) && (isWhitespace[i] == false))
					{
						tempEnd3270[k3270] = i - 1;
						k3270++;
						tempStart3270 = 0;
					}
				}
					
				boolean IsPrevFiledProt = true;
				Properties RemovePrtPos = new Properties();
				Properties prtfs[] = new Properties[k3270]; 
				Properties unprtfs[] = new Properties[k3270]; 
				for (int i=0; i<k3270; i++)
				{
					prtfs[i] = new Properties();
					unprtfs[i] = new Properties();
					// Columns become screen positions on the selection's top row only, and both
					// positions are lowered by one before the field calls.
					int tempStartCol3270 = GlobalCoord.left + tempStart_3270[i];
					int tempEndCol3270 = GlobalCoord.left + tempEnd3270[i];
					int currStartPos3270 = screenText.ps.ConvertRowColToPos(GlobalCoord.top, tempStartCol3270);
					int currEndPos3270 = screenText.ps.ConvertRowColToPos(GlobalCoord.top, tempEndCol3270);
					currStartPos3270--;
					currEndPos3270--;
					for (int j=currStartPos3270; j<=currEndPos3270; j++)
					{
						// tempPos is the position of the field that holds j; an unprotected field
						// lying wholly inside the run, with a length of zero or more, is recorded
						// once in RemovePrtPos.
						int tempPos = ps.getFieldCurrentPosition(j);	
						int tempLen = getCurrentFieldAttibuteLength(tempPos);
						Integer posInt = new Integer(tempPos);
						Integer lenInt = new Integer(tempLen);
																				
						if (!RemovePrtPos.containsKey(posInt) && (tempPos >= currStartPos3270) &&
								((tempPos+tempLen-1) <= currEndPos3270) && (tempLen >= 0) && 
								(!ps.isFieldProtected(tempPos)))
							RemovePrtPos.put(posInt, lenInt);	
						// tempPos == j means a field starts here; its length is filed in this
						// run's protected or unprotected table and IsPrevFiledProt becomes false
						// for the run.
						if (tempPos == j)
						{
							IsPrevFiledProt = false;
							if (ps.isFieldProtected(tempPos))
							{
																	
								if ( !prtfs[i].containsKey(String.valueOf(tempPos)) )									
								{	prtfs[i].put(String.valueOf(tempPos), String.valueOf(tempLen));
	
								}
								
							}
							else 
							{
							
								if ( !unprtfs[i].containsKey(String.valueOf(tempPos)) )									
								{	unprtfs[i].put(String.valueOf(tempPos), String.valueOf(tempLen));
	
								}
							}
						}// if (tempPos == j)
						
						if (j == currEndPos3270)
						{
								// fewer unprotected positions collected than unprotected fields in the first run
								if (RemovePrtPos.size() < unprtfs[i].size() && i==0 && tempStart_3270[i] == 0)
								{
									Enumeration locEnum = unprtfs[i].keys(); 
									int locSize = unprtfs[i].size();
									for(int k = 0; locEnum.hasMoreElements() & k<locSize; k++)	{
									
										String riIntP = (String)locEnum.nextElement();
										Integer key = new Integer(riIntP);
										String riString = unprtfs[i].getProperty(String.valueOf(key), "notfound");
										if(!RemovePrtPos.contains(key) && !riString.equalsIgnoreCase("notfound") && (key.intValue()+Integer.parseInt(riString)) <= currEndPos3270)
										{
											RemovePrtPos.put(key, new Integer(riString));
										
										}
									}
								
								}
							
								if (IsPrevFiledProt == true) // no field starts in this whitespace run
								{
									int flag6 = 0;
									int combine_col = -1;
									int unprtfield_size = tempStart_3270[i];
											
									// When no field starts in the run, the last boundary at or
									// before the run's start column is dropped by shifting the
									// later ones one place left.
									for (int h=stopAt-1; h>=0; h--)
									{
										if (unprtfield_size >= seg2[h])
										{
											flag6 = 1;
											combine_col = h;
											break;
										}
									}
											
									if (flag6 != 0)
									{
										for(int l=combine_col; l<=stopAt-1; l++)
										{  
											seg2[l] = seg2[l+1];
										}
										stopAt--;
									}
										
								}
									
							}
									
						} //for (int j=currStartPos3270; j<=currEndPos3270; j++)
					IsPrevFiledProt = true;

					Integer tempKey;
					int tempcombine_col;
					int k5 = 0;
					int currKey;
					// Each recorded unprotected field adds a boundary at the column after its
					// position, inserted in sorted place among the current boundaries; if it
					// equals the boundary before it, the new one moves one column right.
					// RemovePrtPos is emptied for the next run.
					int totalProCol = RemovePrtPos.size();
					Enumeration tempK = RemovePrtPos.keys();
					for (int l=1; l<=totalProCol; l++)
					{
						tempKey = (Integer)tempK.nextElement();
						int tempPos_col = ps.ConvertPosToCol(tempKey);
						tempPos_col++;  // the column after the field attribute
						currKey = tempPos_col;
						int q = 0;
	
						// find the insert position for the new column boundary
						int m = stopAt - 1;
						while (m >= 0)
						{
							if (currKey < seg2[m])
							{
								m--;
								continue;
							}
							m++;
							q = m;
							if (currKey == seg2[m - 1])
								currKey++;
							break;
						}
						for (int n=stopAt-1; n>=q; n--)
						{
							seg2[n+1] = seg2[n];
						}
						seg2[q] = currKey;
						for (int o=0; o<stopAt; o++)
						{
							tempcombine_col = seg2[o];
						}
						stopAt++;
					} // for (int l=1; l<=totalProCol; l++)
					RemovePrtPos.clear();
					k5=0;
	
				} //for (int i=0; i<k3270; i++)
					
				// move protected columns onto the positions of unprotected fields
				for (int i=0; i<k3270; i++)
				{
					int tempStartCol3270 = GlobalCoord.left + tempStart_3270[i];
					int tempEndCol3270 = GlobalCoord.left + tempEnd3270[i];
					int currStartPos3270 = screenText.ps.ConvertRowColToPos(GlobalCoord.top, tempStartCol3270);
					int currEndPos3270 = screenText.ps.ConvertRowColToPos(GlobalCoord.top, tempEndCol3270);
					currStartPos3270--;
					currEndPos3270--;
								
					// Per run, pp_col gathers boundaries that do not start an unprotected field
					// and pu_field gathers unprotected field starts that are not boundaries; when
					// both counts match, each boundary is moved in order onto the matching field
					// start.
					Vector pp_col = new Vector();
					Vector pu_field = new Vector();
											
					int pcount = 0;
					for (int j=currStartPos3270; j<=currEndPos3270; j++)
					{
						int tempPos = ps.getFieldCurrentPosition(j);										
						// column boundaries that do not start an unprotected field
						if (just_search(seg2, stopAt, tempStart_3270[i]+pcount) >= 0 &&
							(tempPos != j || ps.isFieldProtected(tempPos)) )
							pp_col.addElement(new Integer(tempStart_3270[i]+pcount));											
						// unprotected field starts that are not column boundaries
						if (just_search(seg2, stopAt, tempStart_3270[i]+pcount) < 0 
								&& (tempPos == j) &&
							    (! ps.isFieldProtected(tempPos)) )	
							pu_field.addElement(new Integer(tempStart_3270[i]+pcount));						
									
						pcount++;
					}
							
					// move each such column boundary to the unprotected field's position
					if (pp_col.size() == pu_field.size())					
						for (int k=0; k < pp_col.size(); k++)
						{
							Integer colPosProtect = (Integer)pp_col.elementAt(k);
							Integer colPosUnpro = (Integer)pu_field.elementAt(k);								
								
							seg2[just_search(seg2, stopAt, colPosProtect)] = colPosUnpro;											
						}
				
				} //for (int i=0; i<k3270; i++)
					
			}

			String s = "";   // s is to record what will be returned.
			int startP = 0; // Records the start position in 1 dimension text buffer array that will be processed in a single row.
			int endP = numCols;     //   Records the end position in 1 dimension text buffer array that will be processed in a single row.
			int i=0, j=0;

			// Check for BIDI session, and account for the fact that tables in BIDI
			// sessions can have reversed columns relative to the screen.
			int isBIDIsession = 0;
			// Connection type 3 with a BIDI code page counts as BIDI even when the presentation
			// space offers no BIDI services.
			if ((screenText.ps.GetParent().GetConnType()==3) &&
                (CodePage.isBIDICodePage(String.valueOf(screenText.ps.GetParent().GetCodePage()))))
			    isBIDIsession = 1;
			if ((bidi == null) && (isBIDIsession == 0)) {
				// DBCS output: a cell ends where a blank column follows a non-blank one, each cell
				// is trimmed, tabs separate cells and newlines separate rows; a double-byte char
				// moves the column count on by two.
				if (CodePage.isDBCSCodePage(getProperty("codePage")) ) {
					 
					StringBuffer line = new StringBuffer();
					StringBuffer col = new StringBuffer();
							
					int cur_index_buffer = 0;
					for(i = 0; i < numRows; i++){
						if (i > 0) line.append('\n');
						for(j = 0; j < numCols; j++){
							if (j != 0 && isWhitespace[j] == true && isWhitespace[j-1] == false) {
								line.append(col.toString().trim());
								col.setLength(0);
								line.append('\t');	
							}
							else {
									if( cur_index_buffer == rowBuffer.length() ) break;
									char currChar = rowBuffer.charAt(cur_index_buffer);
									if (currChar == '\n')  { // Means reach the end of this row.
										break;
									}
									else{
										col.append(currChar);
									}
									
									if( CodePage.IsDBCSChar(currChar, getProperty("codePage")) == true)
										j++;
							 }
					                 cur_index_buffer++;
						} 
						cur_index_buffer++;
						line.append(col.toString().trim());
						col.setLength(0);
					}
					s = line.toString();
		
		  		}
		  		else {
					// Table mode sorts the boundaries first, since the tuning above can leave them
					// out of order; each cell keeps leading spaces but loses trailing ones, and
					// every row, the last included, ends with a newline.
					if (tableMode3270)
					{
						sortIntArray(seg2, 0, stopAt - 1);  
						for (i = 0; i < numRows; i++)
                                                {					
							String line;
							line = rowBuffer.substring(startP, endP);					  	
							int previousPos = 0;
                            			 for(j = 0; j < stopAt; j++)
							{
										 
								// Example: row "AB  CD  E" with boundaries {2, 6} gives "AB", "
								// CD" and " E", so the row becomes "AB\t CD\t E\n".
								s =  s+ rtrim(line.substring(previousPos, seg2[j])) ;
								s=s+'\t';
											 
								previousPos = seg2[j] + 1 ;
							}
							if (previousPos < numCols)
								s = s+ rtrim(line.substring(previousPos, numCols));
							s = s+'\n';
						  	// The next row starts one past endP, skipping the newline between
						  	// rows.
						  	startP = endP + 1;
						  	endP = startP + numCols;
                            			}
					}
					else
					{
						// Plain mode trims both ends of each cell and puts newlines only between
						// rows: "AB  CD  E" with boundaries {2, 6} gives "AB\tCD\tE".
						for (i = 0; i < numRows; i++)
                                                {
  		 				  	if (i > 0) s = s + '\n';
						  	String line;
						  	line = rowBuffer.substring(startP, endP);
                            			 int previousPos = 0;
                            			 for(j = 0; j < stopAt; j++){
								 	 s = s + line.substring(previousPos, seg2[j]).trim();
								s+='\t';
								previousPos = seg2[j] + 1;
							}
							if (previousPos < numCols)
						  	 s = s+line.substring(previousPos, numCols).trim();
						  	startP = endP + 1;
						  	//setup next row
						  	endP = startP + numCols;
						}
						
					}
						  
		  		}
	    		} else {
	  			if (DEBUG && (traceLevel >=2) ){
					String string1 = className + ".copyDataTable_work(" + String.valueOf(strChars).trim() + ", " + textLength  + ", " + 
							numRows + ", " + numCols  + ") - BIDI session";
					traceMessage("BIDI:" + string1);
					String string2 = className + ".copyDataTable_work(...) - ReverseTableColumns="+screenText.ps.WhetherReverseTableColumns();
					traceMessage("BIDI:" + string2);
				}
				        // BIDI output: each cell is trimmed and reordered, the cells are joined
				        // left to right or, when WhetherReverseTableColumns is true, in reverse,
				        // and the trailing tab of each row is replaced by a newline.
				        int previousPos = 0;
				        for(i = 0; i < numRows; i++) {
						String line = rowBuffer.substring(startP, endP);
						int previousCol = 0;
						String cols = "";
						for (j = 0; j < stopAt; j++) {
							String col = line.substring(previousCol, seg2[j]).trim();
							// reorder the column text for BIDI
							col = screenText.ps.copying_reorder(col);
							if (!screenText.ps.WhetherReverseTableColumns())
								cols = cols + col + '\t';
							else // table columns are processed in reverse order
								cols = col + '\t' + cols;
							previousCol = seg2[j] + 1;
						}
						if (previousCol < numCols) {
							String col = line.substring(previousCol, numCols).trim();
							// reorder the column text for BIDI
							col = screenText.ps.copying_reorder(col);
							if (!screenText.ps.WhetherReverseTableColumns())
								cols = cols + col + '\t';
							else // table columns are processed in reverse order
								cols = col + '\t' + cols;
						}
						cols = cols.substring(0, cols.length()-1) + '\n';
						s = s + cols;
						// Setting startP to previousPos + numCols moves it numCols + 1 chars on,
						// past the row and its newline.
						previousPos = startP + 1;
						startP = previousPos + numCols;
						endP = startP + numCols;
					}
                	}
			// Every column-based mode ends in this single clipboard write.
			copyDataTableClipboardSetter(useClipboard, s);
		}
		catch (Exception e)
		{
			if (DEBUG)
				logException(className + ":" + String.valueOf(1) + " ", e);
		}
	}

	// To copy the image to the Data Table, the copy first sets the data into the clipboard.
	private void copyDataTableClipboardSetter(boolean flag, String s2) {
		String s3;
		try {
			// With the flag set the table is appended after the old clipboard text and a newline;
			// either way the old text is read first, which records it for undo.
			boolean bAppend		= flag;
			String s1			= getClipboardData(bAppend);
			s3					= new String(s2);
			if (bAppend) {
				if (s1 == null)
					s1		= "";
				s3			= s1 + "\n" + s3;
			}
			contents = new StringSelection(s3);
			clipboard.setContents(contents, selfListener);
		}
		catch (Exception e) {
			if (DEBUG) logException(className+":1 ", e);
		}
	}

	protected void clearData(Insets currentInsets) {
		// Records UNDO_CUT, so undo hands the clear back to the presentation space.
		SessionAccessor.clearRect(screenText.ps, currentInsets.top, currentInsets.left, 
			currentInsets.bottom, currentInsets.right);
		undoState	= 3;
	}

	/*
		If the pasteNext parameter is true, pasting begins where it left-off during the last paste operation.
	*/
	protected void pasteData(boolean bPasteNext) {
		pasteData(bPasteNext, false);
	}

	/*
		Pastes the clipboard text into the presentation space, optionally as a rectangle paste.
	*/
	protected void pasteData(boolean bPasteNext, boolean bRectanglePaste) {
		// Null means no usable text, including a clipboard holding only a newline; past this point
		// s always has at least one char, so s.charAt(0) below has something to read.
		String s = getClipboardData(bPasteNext);
		if (s == null)
			return;

		// Composition is skipped for Vietnamese and Lao code pages. Otherwise each adjacent pair
		// that CodePage.ComposeChar accepts is folded into one char, left to right, and the folded
		// char becomes the left side of the next pair.
		boolean bidiReadingOrder = CodePage.isVietnamCodePage(ps.GetParent().getCodePage().getCodePage()) || CodePage.isLaoCodePage(ps.GetParent().getCodePage().getCodePage());
		if(!bidiReadingOrder){
			char ch = s.charAt(0);

			String compose = "";
			char []nonLatinChar = new char[2];
			for (int i=1; i < s.length(); i++) {
				nonLatinChar[0] = ch;
				nonLatinChar[1] = s.charAt(i);
				if (CodePage.ComposeChar(nonLatinChar))
					ch = nonLatinChar[0];
				else {
					compose += ch;
					ch = s.charAt(i);
				}
			}
			s = compose + ch;
		}//if

		// Paste clears the undo rectangle; the path that is not in doc mode sets it again from the
		// current selection.
		undoInsets			= null;
		if (bPasteNext) {
			// Paste-next with nothing left shows a message, resets the index to -1 and returns
			// without changing undoState.
			if (pasteNextIndex < 0 || pasteNextIndex >= s.length()) {
				pasteNextIndex		= -1;
				Frame frame		= AWTUtil.findParentFrame(this);
				HODDialog hoddialog = new HODDialog(env.getMessage("hod", "KEY_PASTECBERROR"), frame);
				hoddialog.addButton(new HButton(env.getMessage("hod", "KEY_OK")));
				hoddialog.setTitle(env.getMessage("hod", "KEY_HOD"));
				hoddialog.pack();
				AWTUtil.center(hoddialog, frame);
				hoddialog.setVisible(true);
				return;
			}
			if (BaseEnvironment.isAcsPackage()) {
				// Keep leading spaces when the previous line ended with a Line Feed
				boolean bTrimStart = true;
				if(pasteNextIndex > 0){
					if(s.charAt(pasteNextIndex-1) == '\n'){
						bTrimStart = false;
						LogUtility.logInfo("Previous line ended with a Line Feed so not removing any leading spaces");
					}
				}
				// trim any leading whitespace of the current line
				if(bTrimStart){
					for(int i = pasteNextIndex; i < s.length(); i++){
						if(Character.isWhitespace(s.charAt(i)))
							pasteNextIndex++;
						else
							break;
					}
				}
			}
			// For copy-paste type 2 the index is handed to the presentation space; otherwise the
			// unpasted tail becomes the new text, or, in the right-to-left cases, the text with
			// its last pasteNextIndex chars cut off.
			if(ps.TypeOfCopyPaste() == 2){
				ps.SetPNI(pasteNextIndex);
			}else{
				if(ps.isRTLScreen() != (ps.TypeOfCopyPaste() == 1))
					s = s.substring(0, s.length()-pasteNextIndex);
				else if(ps.TypeOfCopyPaste() == 3)
					s = s.substring(0, s.length()-pasteNextIndex);
				else
					s = s.substring(pasteNextIndex);
			}
		}else
			pasteNextIndex		= 0;
		if (s != null) {
			try {
				ECLSession eclsession = ps.GetParent();
				Properties prop       = eclsession.getProperties();
				Properties defaultProp = Session.defaults();
				// The paste options of this bean, or their Session defaults, are written into the
				// session's properties before the paste calls run.
				prop.put("pasteToTrimmedArea",          checkNull("pasteToTrimmedArea",          defaultProp));
				prop.put("pasteFieldWrap",              checkNull("pasteFieldWrap",              defaultProp)); 
				prop.put("pasteLineWrap",               checkNull("pasteLineWrap",               defaultProp));
				prop.put("pasteStopAtProtectedLine",    checkNull("pasteStopAtProtectedLine",    defaultProp)); 
				prop.put("pasteTabOptions",             checkNull("pasteTabOptions",             defaultProp)); 
				prop.put("pasteTabColumns",             checkNull("pasteTabColumns",             defaultProp)); 
				prop.put("pasteTabSpaces",              checkNull("pasteTabSpaces",              defaultProp)); 
				prop.put("EntryAssist_DOCmode",         checkNull("EntryAssist_DOCmode",         defaultProp));
				prop.put("EntryAssist_startCol" ,       checkNull("EntryAssist_startCol",        defaultProp));
				prop.put("EntryAssist_endCol",          checkNull("EntryAssist_endCol",          defaultProp));
				prop.put("EntryAssist_bell",            checkNull("EntryAssist_bell",            defaultProp));
				prop.put("EntryAssist_bellCol",         checkNull("EntryAssist_bellCol",         defaultProp));
				prop.put("EntryAssist_tabstop",         checkNull("EntryAssist_tabstop",         defaultProp));
				prop.put("EntryAssist_tabstops",        checkNull("EntryAssist_tabstops",        defaultProp));
				prop.put("EntryAssist_DOCwordWrap",     checkNull("EntryAssist_DOCwordWrap",     defaultProp));
				
				boolean pasteLineWrap = false;
				boolean bEnableASONCopyPasteSess = Boolean.valueOf(getProperty("EnableASONCopyPasteSess")).booleanValue();
				pasteLineWrap = Boolean.valueOf(getProperty("pasteLineWrap")).booleanValue();
				
				boolean bCursorPosAtEnd = Boolean.valueOf(getProperty("EnableCursorPosAtEndOfPaste")).booleanValue();
				
				boolean bInsertPaste = Boolean.valueOf(getProperty("EnableInsertPaste")).booleanValue();
				if(bInsertPaste)
					prop.put("EnableInsertPaste", "true");
				
				// Session type 1 with EnableASONCopyPasteSess forces both field wrapping and line
				// wrapping for this paste.
				if ((eclsession.getSessionType() == 1) && bEnableASONCopyPasteSess){
					pasteLineWrap = true;
					prop.put("pasteFieldWrap", "true");
					prop.put("pasteLineWrap",  "true");
					prop.put("EnableASONCopyPasteSess", "true");
				}
				
				// pni keeps the starting offset because the paste calls return an index into the
				// text they were given: with 100 chars, a first paste stopping at 40, then a
				// paste-next of the remaining 60 stopping at 30, leaves pasteNextIndex at 70.
				int pni = pasteNextIndex;
				
				if(Boolean.valueOf(getProperty("EntryAssist_DOCmode")).booleanValue()){
					pasteNextIndex = SessionAccessor.pasteInDocMode(screenText.ps, s, screenText.ps.GetCursorRow(), screenText.ps.GetCursorCol());

					// In doc mode a result at or past the end of the text means everything was
					// pasted and gives -1.
					if(pasteNextIndex >= s.length())
						pasteNextIndex = -1;
					else
						pasteNextIndex += pni;
				} else {
					Insets insets = screenText.getSelected(false);
					undoInsets = insets;
					// With a DBCS code page and CopySOSIAsSpace set, spaces next to double-byte
					// chars are dropped first.
					if(CodePage.isDBCSCodePage(getProperty("codePage")) && Boolean.valueOf(getProperty("CopySOSIAsSpace")).booleanValue()){
						s = trimSpaceNearDBCS(s);
					}
					// A dragged box with pasteToTrimmedArea set confines the paste to the box;
					// otherwise it starts at the cursor. The line-wrap and rectangle switches then
					// pick the SessionAccessor call.
					if(screenText.isDragBox() && Boolean.valueOf(getProperty("pasteToTrimmedArea")).booleanValue()){
						if(bRectanglePaste)
							if (pasteLineWrap)
								pasteNextIndex = SessionAccessor.pasteLineWrap(screenText.ps, s, insets.top, insets.left, insets.bottom, insets.right, bRectanglePaste);
							else
								pasteNextIndex = SessionAccessor.pasteRect(screenText.ps, s, insets.top, insets.left, insets.bottom, insets.right, bRectanglePaste);
						else if (pasteLineWrap)
							pasteNextIndex = SessionAccessor.pasteLineWrap(screenText.ps, s, insets.top, insets.left, insets.bottom, insets.right);
						else
							pasteNextIndex = SessionAccessor.pasteRect(screenText.ps, s, insets.top, insets.left, insets.bottom, insets.right);
					}else{
						if(bRectanglePaste)
							if (pasteLineWrap)
								pasteNextIndex = SessionAccessor.pasteLineWrap(screenText.ps, s, screenText.ps.GetCursorRow(), screenText.ps.GetCursorCol(), screenText.ps.GetSizeRows(), screenText.ps.GetSizeCols(), bRectanglePaste);
							else
								pasteNextIndex = SessionAccessor.pasteRect(screenText.ps, s, bRectanglePaste);
						else if (pasteLineWrap)
							pasteNextIndex = SessionAccessor.pasteLineWrap(screenText.ps, s, screenText.ps.GetCursorRow(), screenText.ps.GetCursorCol(), screenText.ps.GetSizeRows(), screenText.ps.GetSizeCols());
						else
							pasteNextIndex = SessionAccessor.pasteRect(screenText.ps, s);
					}
					
					// For session types 1 and 2 the cursor can be placed one past the end of the
					// pasted text.
					if(bCursorPosAtEnd && (eclsession.getSessionType() == 1 || eclsession.getSessionType() == 2)){ 
						screenText.ps.SetCursorPos(screenText.ps.GetCursorPosEndOfPaste() + 1);
					}

					// A rectangle paste never continues: the index becomes -1 even when text was
					// left over.
					if(pasteNextIndex < s.length() && bRectanglePaste == false)
						pasteNextIndex += pni;
					else
						pasteNextIndex = -1;
				}//if else
			} catch (ECLErr eclerr) {
				if (DEBUG) logException(className+":3 ", eclerr);
			}
		}
		// Records UNDO_PASTE, even when a paste call threw ECLErr.
		undoState			= 2;
		boolean flag2		= !Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue();
		// The selection is queried once more with the inverted trimRectRemainAfterEdit flag, as
		// the copy paths do, and the result is not used.
		screenText.getSelected(flag2);
	}//pasteData()

	// Returns the bean property, falling back to the given defaults when it is not set
	private String checkNull(String objName,Properties objectValue){
		// A property set on this bean wins over the default; null is returned only when both lack
		// it.
		String value = getProperty(objName);
		if (value == null) {
			value = objectValue.getProperty(objName);
		}
			
		return value;
	}//checkNull()
	
	private String getClipboardData(boolean flag) {
		if (Environment.getUseSecurityManager().equals("IE"))
			return getClipboardData_IE(flag);
		else
			return getClipboardData_other(flag);
	}

	private String getClipboardData_IE(boolean flag) {
		String s		= null;
		try {
			PolicyEngine.assertPermission(PermissionID.UI);
			s	= getClipboardData_work(flag, clipboard.getContents(this));
		}
		catch (Exception e) {
			if (DEBUG) logException(className+":2 ", e);
		}
		return s;
	}

	private String getClipboardData_other(boolean flag) {
		String s		= null;
		try {
			Transferable transferable	= clipboard.getContents(this);
			s	= getClipboardData_work(flag, transferable);
		}
		catch (Exception e) {
			if (DEBUG) logException(className+":2 ", e);
		}
		return s;
	}

	// In the Japanese mode, a back slash is converted into a Yen sign.
	private String getClipboardData_work(boolean flag, Transferable transferable) {
		String s		= null;
		try {
			if (transferable != null) {
				// Only plain string data is taken; a transferable without it throws, which is
				// caught below and gives null.
				s	= (String)(transferable.getTransferData(DataFlavor.stringFlavor));
				// The raw text is stored for undo before any conversion.
				undoClipboardContents	= s;
				if (s != null) {
					// In Japanese mode every backslash becomes the yen sign U+00A5.
					if (bJapan)
						s = s.replace('\\', '\u00a5');

					char[] ac	= s.toCharArray();

					// Change the long dash (&#8211;) to a normal dash and curly quotes to plain quotes
					if(ps.isUnicodeField() == false){
						for (int i=0; i<ac.length; i++) {
							switch(ac[i]) {
								case 0x2013:
									ac[i]	= '-';
									break;

								case 0x2018:
								case 0x2019:
									ac[i]	= '\'';
									break;

								case 0x201c:
								case 0x201d:
									ac[i]	= '"';
									break;
							}
						}
					}

					int nLength		= ac.length;
					// Only one trailing newline or carriage return is dropped: "A\r\n" becomes
					// "A\r", and "\n" alone becomes null.
					if (ac[nLength - 1] == '\n' || ac[nLength - 1] == '\r')
						nLength--;

					if (nLength < 1)
						s = null;
					else
						s	= new String(ac, 0, nLength);
				}
			}
		}
		catch (Exception e) {
			if (DEBUG) logException(className+":2 ", e);
			s	= null;
		}
		// A successful read moves the history view back to the live screen and repaints it.
		if (s != null && isHistoryWindowEnabled()) {
			ps.setHistoryViewPos(0); //Set back to active screen
			scrollBar.setPSViewable();
			if (screenText != null)
				screenText.refreshScreen();
		}
		return s;
	}

	public void printScreen() {
		// A direct print first drops any collected screens; the DBCS flag comes from the current
		// subclass.
		screenText.removeScreenCollection();
    	screenText.printScreen(currentSubclass.equals("DBCS"));
 	}//printScreen

	public void printScreen(ECLPSUpdate ps) {
    	screenText.printScreen(ps, currentSubclass.equals("DBCS"));
  	}//printScreen

	public void printScreenCollection(Vector ps) {
    	screenText.printScreenCollection(ps, currentSubclass.equals("DBCS"));
  	}//printScreenCollection

	public void printScreenCollection(Vector ps, Object sync) {
    	screenText.printScreenCollection(ps, currentSubclass.equals("DBCS"), sync);
  	}//printScreenCollection

	public void setThisPrintingIsOnExit(boolean printingExit) {
		screenText.setThisPrintingIsOnExit(printingExit);
 	}//setThisPrintingIsExit

	public void printScreenSetupPage(com.ibm.eNetwork.HOD.Config config) {
    	screenText.printScreenSetupPage(config);
  	}//printScreenSetup

	public void printScreenSetupOptions(com.ibm.eNetwork.HOD.Config config, 
		com.ibm.eNetwork.HOD.common.Environment environment, Terminal terminal) {
    	screenText.printScreenSetupPage(config, environment, terminal);
  	}//printScreenSetupOptions

	public String getHeaderText() {
		return getProperty("PrtScrnHeaderText");
	}//getHeaderText

	public void setHeaderText(String value) throws java.beans.PropertyVetoException {
		setProperty("PrtScrnHeaderText", value);
	}//setHeaderText

	public String getFooterText() {
		return getProperty("PrtScrnFooterText");
	}//getFooterText

	public void setFooterText(String value) throws java.beans.PropertyVetoException {
		setProperty("PrtScrnFooterText", value);
	}//setFooterText

	public String getHeaderPlace() {
		return getProperty("PrtScrnHeaderPlace");
	}//getHeaderPlace

	public void setHeaderPlace(String value) throws java.beans.PropertyVetoException {
		setProperty("PrtScrnHeaderPlace", value);
	}//setHeaderPlace

	public String getFooterPlace() {
		return getProperty("PrtScrnFooterPlace");
	}//getFooterPlace

	public void setFooterPlace(String value) throws java.beans.PropertyVetoException {
		setProperty("PrtScrnFooterPlace", value);
	}//setFooterPlace

	public boolean isSkipPrintDialog() {
		return getBooleanProperty("PrtScrnNotShowDialog");
	}//getSkipPrintDialog

	public void setSkipPrintDialog(boolean value) throws java.beans.PropertyVetoException {
		setBooleanProperty("PrtScrnNotShowDialog", value);
	}//setSkipPrintDialog

	public void setPageFormat(Object pageFormat)
	{
		screenText.setPageFormat(pageFormat);
	}

	public void setPrinterJob(Object pj)
	{
		screenText.setPrinterJob(pj);
	}


	/**
	 * 
	 * @param value whether the print screen is in color
	 */
	public void setPrintScreenInColor(boolean value) throws java.beans.PropertyVetoException {
		setBooleanProperty("PrintScreenInColor", value);
	}//setPrintScreenColor


	/**
	 * 
	 * @return Color of Print Screen
	 */
	public boolean isPrintScreenInColor() {
		return getBooleanProperty("PrintScreenInColor");
	}


	/**
	 * 
	 * @param value MultiplePrintScreenPerPage
	 */
	public void setMultiplePrintScreenPerPage(boolean value) throws java.beans.PropertyVetoException {
		setBooleanProperty("MultPrtScrnPerPage", value);
	}//setMultiplePrintScreenPerPage


	/**
	 * 
	 * @return MultiplePrintScreenPerPage
	 */
	public boolean isMultiplePrintScreenPerPage() {
		return getBooleanProperty("MultPrtScrnPerPage");
	}


	/**
	 * 
	 * @param value NumberOfPrintScreens per page to print
	 */
	public void setNumberOfScreensPerPage(String value) throws java.beans.PropertyVetoException {
		setProperty("MultPrtScrnPerPageNumber", value);
	}//setNumberOfScreensPerPage


	/**
	 * 
	 * @return NumberOfPrintScreens per page to print
	 */
	public String getNumberOfScreensPerPage() {
		return getProperty("MultPrtScrnPerPageNumber");
	}

	/**
	 * 
	 * @param value
	 */
	public void setPrintScreenBackgroundColorOption(String value) throws java.beans.PropertyVetoException {
		// The value is set through setEnumProperty against the option strings listed by
		// listPrintScreenBackgroundColorOption.
		setEnumProperty("PrintScreenBackgroundColorOption", value, listPrintScreenBackgroundColorOption());
	}


	/**
	 * 
	 * @return String value
	 */
	public String getPrintScreenBackgroundColorOption() {
		return getProperty("PrintScreenBackgroundColorOption");
	}

	/**
	 * Maps message keys to the stored option values; listPrintScreenBackgroundColorOption
	 * enumerates only the values.
	 */
	static Properties PrintScreenBackgroundColorOptionOptionsMap() {
	   Properties retObj = new Properties();
	   retObj.put("KEY_PRT_SCRN_BK_GRND_COLOR_ALL", "PrintScreenBackgroundColorOptionAll");
	   retObj.put("KEY_PRT_SCRN_BK_GRND_COLOR_NONE", "PrintScreenBackgroundColorOptionNone");
	   retObj.put("KEY_PRT_SCRN_BK_GRND_COLOR_SUBSET", "PrintScreenBackgroundColorOptionSubset");
	   return retObj;
	}

	public java.util.Enumeration listPrintScreenBackgroundColorOption() {
		return PrintScreenBackgroundColorOptionOptionsMap().elements();
	}

	/**
	 * Adds a key listener to receive key events from this component.
	 * @see #removeKeyListener
	 *
	 * @param listener the KeyListener.
	 */
	public synchronized void addKeyListener(KeyListener listener)
	{
		if (DEBUG && traceLevel >= 3)traceMessage("addKeyListener: >> " + listener);
		super.addKeyListener(listener);
		if (DEBUG && traceLevel >= 3)traceMessage("addKeyListener: <<");
	}//addKeyListener

	/**
	 * Removes a key listener so that it no longer receives key events
	 * from this component.
	 *
	 * @param listener the KeyListener, or null.
	 * @see #addKeyListener
	 */
	public synchronized void removeKeyListener(KeyListener listener)
	{
		if (DEBUG && traceLevel >= 3)traceMessage("removeKeyListener: >> " + listener);
		super.removeKeyListener(listener);
		if (DEBUG && traceLevel >= 3)traceMessage("removeKeyListener: <<");
	}//removeKeyListener

	/**
	 * Registers with the superclass directly, without the trace messages of the public
	 * addKeyListener.
	 */
	protected void panelAddKeyListener(KeyListener listener)
	{
		super.addKeyListener(listener);
	}

	protected void panelRemoveKeyListener(KeyListener listener)
	{
		super.removeKeyListener(listener);
	}

	/**
	 * Adds a ScreenListener to receive screen events. Mouse events are enabled
	 * when the first listener is added and the mouse is enabled.
	 */
	public synchronized void addScreenListener(ScreenListener newListener)
	{
		if (DEBUG && traceLevel >= 3)traceMessage("addScreenListener: >> " + newListener);
		// Duplicates are ignored; mouse events are enabled when the list holds exactly one entry
		// after the add and the mouseEnabled property is on.
		if (!screenListeners.contains(newListener)) {
			screenListeners.addElement(newListener);
		}//if

    	// To add or remove mouse event.
    	if ((screenListeners.size() == 1) && isMouseEnabled())
    		enableEvents(AWTEvent.MOUSE_EVENT_MASK);

		if (DEBUG && traceLevel >= 3)traceMessage("addScreenListener: <<");
	}//addScreenListener

	/**
	 * Removes a screen listener.
	 */
	public synchronized void removeScreenListener(ScreenListener newListener)
	{
		if (DEBUG && traceLevel >= 3)traceMessage("removeScreenListener: >> " + newListener);
		// Mouse events are disabled as soon as this list is empty.
		screenListeners.removeElement(newListener);

    	// To add or remove mouse event.
		if (screenListeners.size() < 1)
			disableEvents(AWTEvent.MOUSE_EVENT_MASK);

		if (DEBUG && traceLevel >= 3)traceMessage("removeScreenListener: <<");
	}//removeScreenListener

	/**
	 * Adds a ScreenMouseListener to receive screen mouse events. Mouse events are
	 * enabled when the first listener is added and the mouse is enabled.
	 */
	public synchronized void addScreenMouseListener(ScreenMouseListener newListener)
	{
		if (DEBUG && traceLevel >= 3)traceMessage("addScreenMouseListener: >> " + newListener);
		if (!screenMouseListeners.contains(newListener))
		  screenMouseListeners.addElement(newListener);

    	// To add or remove mouse event.
    	if ((screenMouseListeners.size() == 1) && isMouseEnabled() )
    		enableEvents(AWTEvent.MOUSE_EVENT_MASK);

		if (DEBUG && traceLevel >= 3)traceMessage("addScreenMouseListener: <<");
	}//addScreenMouseListener

	/**
	 * Removes a ScreenMouse listener.
	 */
	public synchronized void removeScreenMouseListener(ScreenMouseListener newListener)
	{
		if (DEBUG && traceLevel >= 3)traceMessage("removeScreenMouseListener: >> " + newListener);
		screenMouseListeners.removeElement(newListener);

    	// To add or remove mouse event.
		if (screenMouseListeners.size() < 1)
			disableEvents(AWTEvent.MOUSE_EVENT_MASK);

		if (DEBUG && traceLevel >= 3)traceMessage("removeScreenMouseListener: <<");
	}//removeScreenMouseListener

	/**
	 * Adds a ScreenMotionListener to receive screen motion events. Motion events are
	 * enabled when the first listener is added and the mouse is enabled.
	 */
	public synchronized void addScreenMotionListener(ScreenMotionListener listener)
	{
		if (DEBUG && traceLevel >= 3)traceMessage("addScreenMotionListener: >> " + listener);
		if (!screenMotionListeners.contains(listener))
			screenMotionListeners.addElement(listener);

    	// Enable the motion events for the first listener when the mouse is enabled
    	if ((screenMotionListeners.size() == 1) && isMouseEnabled())
    		enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);

    	if (DEBUG && traceLevel >= 3)traceMessage("addScreenMotionListener: <<");
	}//addScreenMotionListener

	/**
	 * Removes a ScreenMotion listener.
	 */
	public synchronized void removeScreenMotionListener(ScreenMotionListener newListener)
	{
		if (DEBUG && traceLevel >= 3)traceMessage("removeScreenMotionListener: >> " + newListener);

		screenMotionListeners.removeElement(newListener);

		// Disable the motion events when no listener is left
		if (screenMotionListeners.size() < 1)
			disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);

		if (DEBUG && traceLevel >= 3)traceMessage("removeScreenMotionListener: <<");
	}//removeScreenMotionListener

	/**
	 * Adds a SendKeyListener to receive sendKey events.
	 */
	public synchronized void addSendKeyListener(SendKeyListener newListener)
	{
		if (DEBUG && traceLevel >= 3)traceMessage("addSendKeyListener: >> " + newListener);
			if (!sendKeyListeners.contains(newListener))
				sendKeyListeners.addElement(newListener);
		if (DEBUG && traceLevel >= 3)traceMessage("addSendKeyListener: <<");

	}//addSendKeyListener

	/**
	 * Removes a SendKey listener.
	 */
	public synchronized void removeSendKeyListener(SendKeyListener newListener)
	{
		if (DEBUG && traceLevel >= 3)traceMessage("removeSendKeyListener: >> " + newListener);
		sendKeyListeners.removeElement(newListener);
		if (DEBUG && traceLevel >= 3)traceMessage("removeSendKeyListener: <<");
	}

    public void sendKeys(SendKeyEvent event) {
        Vector v;
        synchronized(this) {
            // The list is copied under the lock so listeners can change it while keys are
            // delivered; the event's source is set to this panel's event source first.
            v = (Vector)sendKeyListeners.clone();
        }
        event.setSource(eventSrc);

		if(hScrollBar!=null && vScrollBar!=null && hScrollBar.isVisible() && vScrollBar.isVisible())
        {
        }
        // DBCS VT sessions: roll the history view back before sending
		if ( screenText.ps != null && screenText.ps.GetParent().GetConnType() == 3 &&
			CodePage.isDBCSCodePage( String.valueOf( screenText.ps.GetParent().GetCodePage() ) ) ) 
        {
			// In a DBCS session of connection type 3, the history view returns to the live screen
			// before the keys are sent.
			rollBackScreen();
		}
        // Listeners are called from the last one added to the first.
        for (int i=v.size()-1;i>=0;i--)
            ((SendKeyListener)v.elementAt(i)).sendKeys(event);
    }


	public void remapColor(ColorRemapEvent event) 
    {
        if ( event.getSource() instanceof ColorRemapModel ) 
        {

			// Events carrying this mapped type are ignored without any repaint.
			if( event.getColorRemapData().getMappedType() == -864691128455135232L ) 
				return;
                
            ColorRemapData crd = event.getColorRemapData();
            if (crd != null && crd.getModel() != colorRemapModel) 
             {
                // If the model has changed, inject it into the screen text
                // and OIA.  refreshScreen() below then remaps the data.
                 colorRemapModel = crd.getModel();
                 screenText.setColorRemapModel(colorRemapModel);
                 screenOIA.setColorRemapModel(colorRemapModel);
            }

            // For the 3270 model, any mapping in category 2 makes the screen text apply graphics
            // colors; data whose mapped type equals the second constant resets them, but only once
            // after they were set.
            if(colorRemapModel instanceof ColorRemapModel3270)
            {
                if(crd.getMappedType() != -1152921504606846976L)
                {
                    Vector mappings = crd.getMappings();
                    
                    for(int i=0;i<mappings.size();i++)
                    {
                        ColorRemapMapping crm = (ColorRemapMapping)mappings.elementAt(i);
                        if(crm.getCategory() == 2)
                        {
                            // If the graphics colors were set they will have to be reset
                            if(screenText.setGraphicsColors())
                                graphicsColorsWereSet = true;
                        }
                    }
                }
                else
                {
                    // Reset the graphics colors
                    if(graphicsColorsWereSet)
                    {
                        graphicsColorsWereSet = false;                        
                        screenText.setGraphicsColors();
                    }
                }
            }
			// Text and OIA repaint after every accepted remap.
			screenText.refreshScreen();
			screenOIA.setColorArray();
            screenOIA.refreshScreen();
        }
    }

	public void remapBlink(BlinkRemapEvent event) 
    {
		if ( event.getSource() instanceof BlinkRemapModel ) 
        {
			// Same filter as remapColor; a blink change only needs a repaint of text and OIA.
			if( event.getBlinkRemapData().getMappedType() == -864691128455135232L )
				return;

            screenText.refreshScreen();
            screenOIA.setColorArray();
            screenOIA.refreshScreen();
        }
    }

    //  Default foreground and background colors.
    private static Color[] colorArray     = { Color.black, new Color(120,144,240),
                                              Color.green, Color.cyan, Color.red,
                                              Color.magenta, Color.yellow, Color.white,
                                              Color.gray, Color.yellow, Color.yellow,
                                              Color.yellow, Color.yellow, Color.yellow,
                                              Color.yellow, Color.white };
    /**
     * The sixteen foreground and eight background defaults are static, and the getters return
     * these arrays themselves, so a change made through them is seen by every Screen.
     */
    private static Color[] bgColorArray   = { Color.black, new Color(120,144,240),
                                              Color.green, Color.cyan, Color.red,
                                              Color.magenta, Color.yellow, Color.white };

    public Color[] getFgColorArray() {
        return colorArray;
    }

    public Color[] getBgColorArray() {
        return bgColorArray;
    }

    // The graphics listener is removed from the previous PS before it is
    // added to the new one.
    protected void setPS(ECLPS ps) {
        if (DEBUG && traceLevel >= 2)
            traceMessage("setPS: >> " + ps);

		// Layout stays disabled while children may be replaced, then is enabled and forced once
		// the new presentation space is in place.
		ScreenLayout sl = (ScreenLayout)getLayout();
		if( sl != null )
			sl.disableLayout();

        this.ps=ps;
        ECLSession ses = ps.GetParent();
        String connType = String.valueOf(ses.GetConnType());
        String codePage = String.valueOf(ses.GetCodePage());;
        // Subclass and Japanese mode follow the presentation space's connection type and code
        // page, not the bean properties.
        String newSclass = getSubclassType(connType, codePage);
        bJapan = CodePage.isJAPANCodePage(codePage);

       // A new color remap model is injected into the existing children only when the subclass
       // stays the same; a rebuild passes it to the new constructors instead.
       boolean bRemapFlag = createColorRemapModel(connType);       
        if( !newSclass.equals(currentSubclass) || screenText == null) {
            resetScreen(newSclass, connType, codePage);
            currentSubclass=newSclass;
        } else 
          if(bRemapFlag)
              {
                  screenText.setColorRemapModel(colorRemapModel);
                  screenOIA.setColorRemapModel(colorRemapModel);
              }
        
        // Show the scroll bar only when history is enabled.
        if(ps.isHistoryEnabled() && scrollBar != null)
            scrollBar.setVisible(true);
        else if(scrollBar != null)
            scrollBar.setVisible(false);


        // The screen text is reset to the new presentation space whether or not it was just
        // rebuilt.
        screenText.reset(ps);
		sl = (ScreenLayout)getLayout();
		if( sl != null )
		{
			sl.enableLayout();
			sl.setForce(true);
		}
        doLayout();
        if (DEBUG && traceLevel >= 2)
            traceMessage("setPS: <<");

        // Get the ECLPSGraphicsServices and add listener.
        if (graphicsServices != null) {
            graphicsServices.removeGraphicsListener(this);
        }
        graphicsServices = ps.GetPSGraphicsServices();
        if (graphicsServices != null) {
            graphicsServices.addGraphicsListener(this);
        }
	}

    // Call if codePage or ConnType changes and create a new ScreenText
    protected synchronized void resetScreen(String newSclass, String connType, String codePage)
    {
        if (DEBUG && traceLevel >= 1) {
            traceMessage("resetScreen: >> " + newSclass + "," + connType + "," + codePage);
        }

        // Save before throwing away current component
        boolean rule                  = isRule();
        // These values are read from the bean properties, not the old children, and written back
        // through the setters after the new children exist, because those setters push each value
        // into the screen text and OIA.
        boolean blockCursor           = isBlockCursor();
        String  fontName              = getFontName();
        int     fontStyle             = getFontStyle();
        int     fontSize              = getFontSize();
        boolean lightPenMode          = isLightPenMode();
        boolean oiaVisible            = isOIAVisible();
        boolean dbcsInputVisible	  = isDBCSInputVisible();
        String  status				  = null;
		String  showURLsMode		  = getShowURLsMode();
		boolean hideUnprotectedURLsMode = getHideUnprotectedURLsMode();


		// Old children are removed from the panel but not disposed here; the OIA's status text is
		// kept so it can be carried over.
		if( screenText != null )
		{
			// kill mouse wheel listener
			disposeMouseWheelHandler();
            remove(screenText);

            if (screenOIA != null) 
            {
                status = screenOIA.getStatus();
                remove(screenOIA);
            }
            if (dbcsInput != null)
                remove(dbcsInput);
            if (scrollBar != null)
                remove(scrollBar);
        }
        screenText = null;
        screenOIA = null;
        dbcsInput = null;
        scrollBar = null;

        // Each rebuild gets a fresh blink model, while the current color model is passed on
        // unchanged.
        blinkRemapModel = new BlinkRemapModel();

        // Every screen-text class must have a public constructor taking this screen, the event
        // source component, the color model and the blink model.
        Object[] arg1 = new Object[4];
        Class[] argType1 = new Class[4];

        arg1[0] = this;
        arg1[1] = (Component)eventSrc;
        arg1[2] = colorRemapModel;
        arg1[3] = blinkRemapModel;

        argType1[0] = Screen.class;
        argType1[1] = Component.class;
        argType1[2] = ColorRemapModel.class;
        argType1[3] = BlinkRemapModel.class;

        // The accessible screen text is used by default
        int accessibility_flag = 1;

        // Class names are built from the subclass: BIDI, THAI, Vietnam, Lao, Hindi and DBCS select
        // their packages, connection type 3 selects the VT variants, and an empty subclass selects
        // the default accessibility classes.
        StringBuffer newTextClassName = new StringBuffer("com.ibm.eNetwork.beans.HOD.");
        StringBuffer newMouseMgrClassName = new StringBuffer("com.ibm.eNetwork.beans.HOD.");
        StringBuffer newOIAClassName = new StringBuffer("com.ibm.eNetwork.beans.HOD.");

        if(newSclass.equals("THAI"))
        {
            newTextClassName.append("THAI.ScreenTextTHAI");
            newMouseMgrClassName.append("THAI.MouseMgrTHAI");
            newOIAClassName.append("THAI.ScreenOIATHAI");
        }
        else if(newSclass.equals("Vietnam"))
        {
            newTextClassName.append("vietnam.ScreenTextVietnam");
            newMouseMgrClassName.append("vietnam.MouseMgrVietnam");
            newOIAClassName.append("vietnam.ScreenOIAVietnam");
        }
        else if(newSclass.equals("Lao"))
        {
            newTextClassName.append("lao.ScreenTextLao");
            newMouseMgrClassName.append("lao.MouseMgrLao");
            newOIAClassName.append("lao.ScreenOIALao");
        }
        else if(newSclass.equals("BIDI"))
        {
            if( connType.equals("3") )
            {
                newTextClassName.append("BIDI.ScreenTextVTBIDI");
            }
            else
            {
                newTextClassName.append("BIDI.ScreenTextBIDI");
            }
            newMouseMgrClassName.append("BIDI.MouseMgrBIDI");
            newOIAClassName.append("BIDI.ScreenOIABIDI");
        }
        else if(newSclass.equals("DBCS"))
        {
            // The Java2 DBCS classes are used when java.awt.event.InputMethodListener can be
            // loaded; otherwise the older DBCS classes are used and IME auto-start is switched off
            // if it was on.
            Class inpm = null;
            try 
            {
                inpm = Class.forName("java.awt.event.InputMethodListener");
            } 
            catch (Throwable t) {}

            if(inpm == null)
            {
			 	if(isIMEAutoStart())
                {
					// IME is not available.  If the user has previously set this property
					//  to turn IME on at startup we will now turn it off.
                    try
                    {
                        setIMEAutoStart(false);
                    }
                    catch (Throwable t){};

					if( connType.equals("3") )
					{
						newTextClassName.append("DBCS.ScreenTextVTDBCS");
					}
                    else
					{
                        newTextClassName.append("DBCS.ScreenTextDBCS");
					}
					newOIAClassName.append("DBCS.ScreenOIADBCS");
                }
				else 
				{
                    if( connType.equals("3") ) 
					{
						newTextClassName.append("DBCS.ScreenTextVTDBCS");
					}
                    else 
					{
                        newTextClassName.append("DBCS.ScreenTextDBCS");
					}
					newOIAClassName.append("DBCS.ScreenOIADBCS");
				}
            }
            else
            {
				if( connType.equals("3") )
				{
	                newTextClassName.append("DBCS.ScreenTextVTDBCSJava2");
				}
                else
				{
					newTextClassName.append("DBCS.ScreenTextDBCSJava2");
				}
                newOIAClassName.append("DBCS.ScreenOIADBCSJava2");
            }
            
            newMouseMgrClassName.append("DBCS.MouseMgrDBCS");
        }
        else if(newSclass.equals("Hindi"))
        {
            newTextClassName.append("hindi.ScreenTextHindi");
            newMouseMgrClassName.append("hindi.MouseMgrHindi");
            newOIAClassName.append("hindi.ScreenOIAHindi");
        }
        else
        {
			if( connType.equals("3") )
			{
				if( accessibility_flag != 0 )
					newTextClassName.append("accessibility.AccessibleScreenTextVT");
				else
					newTextClassName.append("ScreenTextVT");
			}
			else
			{
				if( accessibility_flag != 0 )
					newTextClassName.append("accessibility.AccessibleScreenText");
				else
					newTextClassName.append("ScreenText");
			}

            newMouseMgrClassName.append("MouseMgr");
            newOIAClassName.append("ScreenOIA");
        } 

        try {
            // Children are built by reflection through createInstance; a failure is logged under
            // DEBUG and the method continues with whatever was created.
            screenText = (ScreenText) createInstance(newTextClassName.toString(), arg1, argType1);
            screenText.setUnprotectedUniqueDisplayAttributes(this);
            screenText.addFocusListener(selfListener);
            screenText.addKeyListener(selfListener);
            
            // Add Mouse Wheel Support
            if (PkgCapability.hasSupport(200))
            {
                // Mouse wheel handling is added only when the package capability check passes, and
                // its keys are sent through this screen.
                mouseWheelHandler = new MouseWheelHandler(this);
                mouseWheelHandler.addSendKeyListener(this);
            }

            Object[] arg2 = new Object[1];
            Class[] argType2 = new Class[1];

            arg2[0] = this;
            argType2[0] = Screen.class;
            // The DBCS input line is created only if it was visible before the rebuild.
            if(dbcsInputVisible)
                dbcsInput = (DBCSInput)createInstance(DBCSInput.class.getName(), arg2, argType2);
            mm = (MouseMgr) createInstance(newMouseMgrClassName.toString(), arg2, argType2);
            // The mouse manager listens to both screen mouse events and screen events;
            // disposeScreenTextOrdisposeScreenTextVT removes it from both lists.
            addScreenMouseListener(mm);
            addScreenListener(mm);


            // OIA constructors take this screen, the connection type, the code page and the color
            // model.
            Object[] arg = new Object[4];
            Class[] argType = new Class[4];

            arg[0] = this;
            arg[1] = connType;
            arg[2] = codePage;
            arg[3] = colorRemapModel;

            argType[0] = Screen.class;
            argType[1] = String.class;
            argType[2] = String.class;
            argType[3] = ColorRemapModel.class;

            screenOIA = (ScreenOIA) createInstance(newOIAClassName.toString(), arg, argType);

            // When the code page differs from the locale default for this connection type and that
            // default is a BIDI code page, the old status is inserted, blanks are written at fixed
            // offsets, and the edited status is taken back before the final insert.
            if(status != null &&
               !arg[2].toString().equals(String.valueOf(CodePage.getLocaleBasedCodePage(arg[1].toString()))) &&
               CodePage.isBIDICodePage(CodePage.getLocaleBasedCodePage(arg[1].toString())))
            {
                screenOIA.insertString(status, 0, status.length());
                screenOIA.insertString("   ", 34, 3);
                screenOIA.insertString("  ", 63, 2);
                screenOIA.insertString("  ", 49, 2);
                screenOIA.insertString(" ", 46, 1);
                status = screenOIA.getStatus();
            }

            if(status != null)
                screenOIA.insertString(status, 0, status.length());



            // secondaryCall is true only during this second init of a BIDI OIA.
            if(newSclass.equals("BIDI"))
            {
                secondaryCall = true;
                screenOIA.init(this);
                secondaryCall = false;
            }




            //Restore screen properties from before ScreenText replacement
            setBlockCursor(blockCursor);
            setRule(rule);

            setFontName(fontName);
            setFontSize(fontSize);
            setFontStyle(fontStyle);
            setOIAVisible(oiaVisible);
            setDBCSInputVisible(dbcsInputVisible);
            setLightPenMode(lightPenMode);
            setShowURLsMode(showURLsMode);
            setHideUnprotectedURLsMode(hideUnprotectedURLsMode);

        } catch (Exception e) {
            if (DEBUG) logMessage(className, 3
                                                        , env.nls("HOD0005", "resetScreen failed"));
            if (DEBUG) logException("resetScreen", e);
        }


        // ScreenLayout receives the text as North, the OIA and DBCS input as South, and scroll
        // bars as East.
        add("North", screenText);

         if ( screenOIA != null ) 
            add("South", screenOIA);
        if ( dbcsInput != null ) 
            add("South", dbcsInput);
        // Only connection type 3 gets a history scroll bar, created hidden and wired to this
        // object's adjustment listener.
        if ( connType.equals("3") ) {
            scrollBar = new HODScrollBar(Scrollbar.VERTICAL, 0, 0, 0, 0);
            scrollBar.setVisible(false);
            scrollBar.addAdjustmentListener(selfListener);        
            add("East", scrollBar);
        }
        updateScrollBars();

        // The key map is rebuilt for the new connection type and code page on every reset.
        resetKeyMap(connType, codePage);

        if (DEBUG && traceLevel >= 1) {
            traceMessage("resetScreen: <<");
        }
	} // resetScreen()
	
	public void updateScrollBars()
	{
        // Scroll bars exist only for a fixed font size: without it both are removed; with
        // auto-resize on nothing changes; otherwise both are created when either is missing.
        if (!isFixedFontSize())
        {
            if (hScrollBar != null)
            {
                remove(hScrollBar);
                hScrollBar = null;
            }
            if (vScrollBar != null)
            {
                remove(vScrollBar);
                vScrollBar = null;
            }
        }
        else
        {
			if(this.isAutoResize())
				return;
            if (hScrollBar == null || vScrollBar == null)
            {
                hScrollBar = new HScrollbar(Scrollbar.HORIZONTAL, 0, 0, 0, 0);
                add("East", hScrollBar); 
                hScrollBar.addAdjustmentListener(selfListener);
                vScrollBar = new HScrollbar(Scrollbar.VERTICAL, 0, 0, 0, 0);
                add("East", vScrollBar); 
                vScrollBar.addAdjustmentListener(selfListener);

                // On Java major version 14 or later, setFocusable is looked up by reflection and
                // called with false on both bars to keep them out of focus traversal; a failure
                // only prints a stack trace.
                if(HODJVMProperties.getMajorVersion() >=14)
                {
                    // Keep the scroll bars out of the focus traversal
                    try
                    {
                        Class [] args1 = { boolean.class };
                        Method mthd = this.getClass().getMethod("setFocusable", args1);
                        if(mthd != null)
                        {
                            Object [] args = { new Boolean(false) };
                            mthd.invoke(hScrollBar, args);
                            mthd.invoke(vScrollBar, args);
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        
	}
	
	void resetKeyMap(String connType, String codePage) {
        // Session type and code page are both set before rebuild, which reads them.
        keyRemap.setSessionType(connType);
        keyRemap.setCodePage(codePage);
        keyRemap.rebuild();
    }

    static synchronized Object createInstance(String className, Object arg[]
                        , java.lang.Class argType[]) throws Exception {
        java.lang.Class targetClass;
        Object createdObject = null;
        java.lang.reflect.Constructor  constructorInstance;

        try {
            // Looks up the public constructor matching argType exactly. When the constructor
            // itself threw, the printed reason is the wrapped exception, while the original
            // exception is rethrown to the caller.
            targetClass = Class.forName(className.toString());
            constructorInstance = targetClass.getConstructor(argType);
            createdObject = constructorInstance.newInstance(arg);
            return createdObject;
        } catch (Exception e) {
			Throwable reason = (e instanceof InvocationTargetException) ? ((InvocationTargetException)e).getTargetException() : e;
			System.err.println("Screen.createInstance() failed, reason: "+reason);
			reason.printStackTrace();
            throw e;
        }
    }


    private String getSubclassType(String connType, String codePage) {
        StringBuffer sclassType = new StringBuffer("");
        // connType must be a decimal number; Integer.parseInt throws NumberFormatException for
        // anything else.
        int noOfConnections = Integer.parseInt(connType);

        // Types 1, 2 and 4 test BIDI, THAI, Vietnam, Lao, Hindi and then DBCS, in that order; type
        // 2 also counts as DBCS when DBCS in Unicode fields is enabled by the environment or the
        // bean and unicodeDataStreamEnabled is true.
        if ((noOfConnections == 1 || noOfConnections == 4
           || noOfConnections == 2))
        {
          if (CodePage.isBIDICodePage(codePage))
            sclassType.append("BIDI");
          else if(CodePage.isTHAICodePage(codePage))
            sclassType.append("THAI");
          else if(CodePage.isVietnamCodePage(codePage))
            sclassType.append("Vietnam");
          else if(CodePage.isLaoCodePage(codePage))
            sclassType.append("Lao");
          else if(CodePage.isHindiCodePage(codePage))
            sclassType.append("Hindi");
          else if (CodePage.isDBCSCodePage(codePage) // Other DBCS
            || (noOfConnections == 2
                && (Environment.isUseDBCSInUnicodeField() || isUseDBCSInUnicodeField())
                && Boolean.valueOf(getProperty("unicodeDataStreamEnabled")).booleanValue() == true))
            sclassType.append("DBCS");
         }

       // Type 3 tests THAI, BIDI and DBCS only; any other type, or a code page matching none of
       // the tests, gives the empty string and thus the default classes.
       if (noOfConnections == 3)
            {
                if (CodePage.isTHAICodePage(codePage))
                    sclassType.append("THAI");
                else if (CodePage.isBIDICodePage(codePage))
                    sclassType.append("BIDI");
                else if (CodePage.isDBCSCodePage(codePage))
                    sclassType.append("DBCS");
            }
        return sclassType.toString();

    }

    // PSListener implementation
    public void PSEvent(PSEvent event) {
        if (DEBUG && traceLevel >= 2) {
            traceMessage("PSEvent: >>");
        }

        ECLPS newPs = event.getPS();
        // A new presentation space is installed first, even on a disposed screen; the update steps
        // after it stop once disposed is set.
        if (this.ps != newPs) setPS(newPs);

        if (disposed) {
        	return;
        }

        // Update scroll bar if history is enabled
        if (isHistoryWindowEnabled()) {
            // The history bar is sized from the history row count and the visible row count.
            scrollBar.updateSize(newPs.getHistoryRows(),newPs.getRows(),newPs.getRows());
        }

        // Text updates run only after the screen text reports it is initialised; exceptions from
        // them are printed and do not stop the OIA update.
        if ( screenText.isInitialized() ) 
        {
            try {
                screenText.update(event);
                screenText.doAccessible(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (screenOIA == null) return;

        screenOIA.update(newPs);

        if (DEBUG && traceLevel >= 2)
            traceMessage("PSEvent: <<");
    }

    public void OIAEvent(OIAEvent event) {
        if (DEBUG && traceLevel >= 3)
            traceMessage("OIAEvent: >>");
        
        if (screenOIA == null) return;
    
        screenOIA.update(event.getNewState(), event.getChangedMask(), event.getData());

        if (DEBUG && traceLevel >= 3)
            traceMessage("OIAEvent: <<");
    }

    @Override
    public void GUIEvent(GUIEvent event) {

        if (DEBUG)
            if (traceLevel >= 1)
                traceMessage("GUIEvent: " + event.getType());

        // The mark, move and unmark commands are separate tests; from the rule command on the
        // commands form one else-if chain, so only the first match there runs.
        if (event.getType().equals("[markup]"))
            drawBox(0);
        if (event.getType().equals("[markdown]"))
            drawBox(1);
        if (event.getType().equals("[markleft]"))
            drawBox(2);
        if (event.getType().equals("[markright]"))
            drawBox(3);
        if (event.getType().equals("[moveup]"))
            moveBox(0);
        if (event.getType().equals("[movedown]"))
            moveBox(1);
        if (event.getType().equals("[moveleft]"))
            moveBox(2);
        if (event.getType().equals("[moveright]"))
            moveBox(3);
        if (event.getType().equals("[unmark]"))
            unMark();
        // Rule line and block cursor toggle their property; when isAcsPackage is true the session
        // UI is told as well, and any exception is ignored.
        if (event.getType().equals("[rule]"))
            try {
                setRule(!isRule());
                if (BaseEnvironment.isAcsPackage()) {
                    SessionManager.getSessionUI(terminal
                            .getSession().getECLSession()).setRuleLineVisible(isRule());
                }
            } catch (Exception e) {
            }
        else if (event.getType().equals("[altcsr]"))
            try {
                setBlockCursor(!isBlockCursor());
                if (BaseEnvironment.isAcsPackage()) {
                    SessionManager.getSessionUI(terminal
                            .getSession().getECLSession()).setBlockCursor(isBlockCursor());
                }
            } catch (Exception e) {
            }
        else if (event.getType().equals("[copy]"))
            copyToClipboard(false);
        else if (event.getType().equals("[copyappend]"))
            copyToClipboard(true);
        else if (event.getType().equals("[copytable]"))
            copyToClipboardAsTable();
        else if (event.getType().equals("[copyappendtable]"))
            copyToClipboardAsTable(true);
        else if (event.getType().equals("[copyfieldsastable]")) {
            // The flag is set only for the duration of this call, so copyDataTable_work takes its
            // field-based path just this once.
            setCalledByCopyFieldsMenuItem(true);
            copyToClipboardAsTable();
            setCalledByCopyFieldsMenuItem(false);
        } else if (event.getType().equals("[copyvthistory]"))
            copyVTHistoryToClipboard();
        else if (event.getType().equals("[startvthistorylog]"))
            startVTHistoryLogToFile();
        else if (event.getType().equals("[stopvthistorylog]"))
            stopVTHistoryLogToFile();
        else if (event.getType().equals("[paste]"))
            pasteFromClipboard(false);
        else if (event.getType().equals("[pastenext]"))
            pasteFromClipboard(true);
        else if (event.getType().equals("[pastefromexcel]"))
            pasteFromClipboard(false, true);
        else if (event.getType().equals("[cut]"))
            cutToClipboard();
        else if (event.getType().equals("[clearrect]")) {
            // Marks the clear so the next focus gain does not set the screen text's focus flag.
            justClearedScreen = true;
            clearTrimRect();
        } else if (event.getType().equals("[print]"))
            printScreen();
        else if (event.getType().equals("[dbcsinp]"))
            toggleDBCSInput();
        else if (event.getType().equals("[jump]"))
            // nothing to do for jump
            ;
        else if (event.getType().equals("[undo]")) {
            undoLastCutCopyPaste();
        }
    }

    @Override
    protected void processFocusEvent(FocusEvent e) {
        // bringFocus comes from the environment and is false when the setting is absent.
        String bringFocus_env = env.enableBringFocus();
        boolean bringFocus = bringFocus_env != null ?
                bringFocus_env.equalsIgnoreCase("true") : false;
        boolean lostFocus = false;

        if (e == null) {
            return;
        }
        if (DEBUG && traceLevel >= 2)
            traceMessage("Screen.ProcessFocusEvent(" + e + ") : "
                    + e.getSource().getClass());

        // setProcessingFocusChange brackets the whole handler, true on entry and false at the end.
        screenText.setProcessingFocusChange(true);
        if (e.getID() == FocusEvent.FOCUS_GAINED) {
            // Focus reaching the screen text is refired as a focus gain of this panel's event
            // source and ends any outstanding focus request.
            if (e.getSource() == screenText) {
                screenText.setProcessingFocusGained(true);
                requestedFocusOnScreenTextOutstanding = false;
                super.processFocusEvent(new FocusEvent((Component) eventSrc,
                        FocusEvent.FOCUS_GAINED));
                // The focus flag is left alone right after a screen clear or a clipboard action
                if (!justClearedScreen && !justPerformedClipboardAction)
                    screenText.setFocusFlag(true);
                justClearedScreen = false;
                justPerformedClipboardAction = false;
                screenText.doAccessible();
                if (BaseEnvironment.isAcsPackage()) {
                    screenOIA.updateCapsLockString();

                    setScreenTextFocus(true);
                    setCursorVisibilityState(true);
                }
                lostFocus = false;
                screenText.setProcessingFocusGained(false);
            } else {
                // the focus went to some other child; pass it on to the screen text
                if (screenText != null) {
                    // Focus on any other child is passed to the screen text, and requestFocus
                    // ignores calls until the screen text reports the gain.
                    requestedFocusOnScreenTextOutstanding = true;
                    screenText.requestFocus();
                    lostFocus = false;
                }
            }
        } else {
            // Any loss is refired as a loss of the event source and clears the screen text's focus
            // flag.
            super.processFocusEvent(new FocusEvent((Component) eventSrc,
                    FocusEvent.FOCUS_LOST));
            screenText.setFocusFlag(false);
            lostFocus = true;
            if (BaseEnvironment.isAcsPackage()) {

                setCursorVisibilityState(false);
                setScreenTextFocus(false);

            }

        }
        // With bringFocus on, a loss while the screen text does not own focus pulls focus back to
        // this panel and sets the flag again.
        if (bringFocus && lostFocus && !screenText.isFocusOwner()) {
            int counter = 0;

            // move the focus back to this component
            super.requestFocus();
            screenText.setFocusFlag(true);
        }
        screenText.setProcessingFocusChange(false);

        return;
    }

    @Override
    protected void processKeyEvent(KeyEvent e) {

        if (MacOnTheSpotFlag)
            return;

        // swallow typed DEL characters
        if (e.getKeyChar() == (char) 0x7f && e.getID() == KeyEvent.KEY_TYPED)
        {
            e.consume();
            return;
        }

        // Swallows one Ctrl event, armed by setSwallowNextControlKeyRelease, once Ctrl is no
        // longer down.
        if (swallowCtlKeyReleasedEvent && e.getKeyCode() == KeyEvent.VK_CONTROL
                && !e.isControlDown()) {
            LogUtility.logInfo("Consuming extraneous Ctl keyReleased event");
            swallowCtlKeyReleasedEvent = false;
            e.consume();
            return;
        }

        // F2 is consumed when local print is disabled in the presentation space.
        if (e.getKeyCode() == KeyEvent.VK_F2 &&
                ps.isLocalPrintFunctionDisabled()) {
            e.consume();
            return;
        }

        char keychar = e.getKeyChar();
        // Japanese code pages turn a typed tilde into U+203E before any listener sees it.
        if (CodePage.isJAPANCodePage(getProperty("codePage"))) {
            if (keychar == '~') {
                e.setKeyChar('\u203e');
            }
        }

        // Listeners receive a ScreenKeyEvent whose component is the event source; its consumed
        // state is copied back to the original event at the end.
        ScreenKeyEvent keyEvent = new ScreenKeyEvent(e, (Component) eventSrc);

        // With enableSpace set, space chars skip the superclass listeners but still reach the key
        // remapper below.
        if (env.enableSpace) {
            if (e.getKeyChar() != KeyEvent.VK_SPACE)
                super.processKeyEvent(keyEvent);
        } else {

            // inKeyEvent marks Alt-modified keys on Windows when isAcsPackage is true, except
            // space on the JVM flagged in init, for as long as the superclass listeners run.
            boolean invokedByAltKey = (!isIBMJRE13 ||
                    e.getKeyChar() != KeyEvent.VK_SPACE)
                    && BaseEnvironment.isAcsPackage() &&
                    Environment.isWindows() && keyEvent.isAltDown();

            if (invokedByAltKey) {
                inKeyEvent = true;
            }

            switchingSessions = false;
            super.processKeyEvent(keyEvent);

            inKeyEvent = false;
        }
        // Typed, pressed and released events each reach the matching key remapper method after the
        // listeners have run.
        switch (keyEvent.getID()) {
            case KeyEvent.KEY_TYPED:
                keyRemap.keyTyped(keyEvent);
                break;
            case KeyEvent.KEY_PRESSED:
                // Tab, up and down also refresh the accessible state before remapping.
                if (e.getKeyCode() == KeyEvent.VK_TAB ||
                        e.getKeyCode() == KeyEvent.VK_UP ||
                        e.getKeyCode() == KeyEvent.VK_DOWN)
                    screenText.doAccessible();
                keyRemap.keyPressed(keyEvent);
                if (BaseEnvironment.isAcsPackage()) {

                    // A consumed Alt key binding on an affected JVM arms the Alt-release replay
                    // unless this same key switched sessions; switchingSessions is cleared either
                    // way.
                    if (Environment.isWindows() && doAltKeyBindingsNeedHelp() &&
                            keyEvent.isConsumed() && keyEvent.isAltDown()) {
                        LogUtility.logConfig("Marking next Alt keyReleased to be fixed.");
                        if (!switchingSessions)
                            swallowAltKeyReleasedEvent = true;
                        switchingSessions = false;
                    }


                    if (e.getKeyCode() == KeyEvent.VK_CAPS_LOCK)
                        screenOIA.updateCapsLockString();
                }
                break;
            case KeyEvent.KEY_RELEASED:

                // Key code 154 with Alt down also arms the replay when isAcsPackage is true.
                if (BaseEnvironment.isAcsPackage() && e.getKeyCode() == 154 && e.isAltDown()) {
                    swallowAltKeyReleasedEvent = true;
                }

                if (swallowAltKeyReleasedEvent && e.getKeyCode() == KeyEvent.VK_ALT) {
                    swallowAltKeyReleasedEvent = false;

                    // fake up an Alt key release and press to fix Windows Sun JDK issue
                    // on Alt key bindings from the keyboard remap file

                    KeyEvent me = new KeyEvent(e.getComponent(), KeyEvent.KEY_RELEASED, e.getWhen(),
                            0, KeyEvent.VK_ALT);

                    // The synthetic release and then press are dispatched through the current
                    // focus manager, each followed by a yield.
                    KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchKeyEvent(me);
                    Thread.yield();

                    me = new KeyEvent(e.getComponent(), KeyEvent.KEY_PRESSED, e.getWhen(),
                            0, KeyEvent.VK_ALT);
                    KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchKeyEvent(me);
                    Thread.yield();
                    LogUtility.logConfig("Fixed Windows Sun JDK issue when using keyboard remap " +
                            "Alt modifiers");
                }

                if (keyRemap != null) {
                    keyRemap.keyReleased(keyEvent);
                }
                break;
        }
        // A consume is copied to the original event unless only a modifier key was consumed.
        if (keyEvent.isConsumed() && !keyEvent.modifierKeyConsumed) {
            e.consume();
        }
    }

    public boolean isInKeyEvent() {
        return inKeyEvent;
    }

    public void setSwitchingSessions() {
        // Records a switch only while an Alt key event is in progress on Windows with isAcsPackage
        // true.
        if (BaseEnvironment.isAcsPackage() &&
                Environment.isWindows() && inKeyEvent) {
            switchingSessions = true;
        }
    }

    public void setSwallowAltKeyReleasedEvent() {
        if (BaseEnvironment.isAcsPackage() && Environment.isWindows() &&
                doAltKeyBindingsNeedHelp()) {
            swallowAltKeyReleasedEvent = true;
        }
    }

    private boolean doAltKeyBindingsNeedHelp() {

        // Worked out once and cached: true for 1.6 and 1.7, and for 1.8 below update 141, on VMs
        // whose java.vm.info lacks the marker checked here; false for everything else.
        if (altKeyBindingsNeedHelp == null) {
            String vmInfo = System.getProperty("java.vm.info", "");

            if (vmInfo.indexOf("IBM J9") < 0) {
                // Only needed for non-J9 Java 6, 7 and Java 8 before update 141

                String version = System.getProperty("java.version", "");
                if (version.startsWith("1.6.") || version.startsWith("1.7.")) {

                    altKeyBindingsNeedHelp = new Boolean(true);
                    return altKeyBindingsNeedHelp.booleanValue();

                } else if (version.startsWith("1.8.")) {

                    // The version looks like 1.8.0_141-b16, so parse the
                    // digits that follow the last underscore.

                    String refreshLevelStr = null;

                    // Example: "1.8.0_131-b11" reads the digits "131" after the last underscore,
                    // below 141, so true; "1.8.0_141-b16" gives 141 and false; a 1.8 version with
                    // no underscore gives false.
                    int startIndex = version.lastIndexOf("_");
                    int endIndex = startIndex;

                    if (startIndex >= 0) {
                        endIndex++;
                        while (endIndex < version.length()) {
                            char ch = version.charAt(endIndex);
                            if (!Character.isDigit(ch)) {
                                break;
                            }
                            endIndex++;
                        }

                        refreshLevelStr = version.substring(startIndex + 1, endIndex);
                        if (Integer.parseInt(refreshLevelStr) < 141) {
                            altKeyBindingsNeedHelp = new Boolean(true);
                            return altKeyBindingsNeedHelp.booleanValue();
                        }
                    }
                }
            }
            altKeyBindingsNeedHelp = new Boolean(false);
        }
        return altKeyBindingsNeedHelp.booleanValue();
    }

    @Override
    public void processMouseEvent(MouseEvent e) {
        // Only events that hit this panel itself, not a child, become screen mouse events, and
        // only while such listeners exist; the AWT event is still processed normally afterwards.
        if ((screenMouseListeners.size() > 0) &&
                e.getComponent() instanceof Screen &&
                getComponentAt(e.getX(), e.getY()) == this) {
            fireScreenMouseEvent(new ScreenMouseEvent(eventSrc,
                    ps, 1, 5, e));
        }
        super.processMouseEvent(e);
    }

    @Override
    public void processMouseMotionEvent(MouseEvent e) {
        if ((screenMotionListeners.size() > 0) &&
                e.getComponent() instanceof Screen &&
                getComponentAt(e.getX(), e.getY()) == this) {
            fireScreenMotionEvent(new ScreenMouseEvent(eventSrc, ps,
                    2, 5, e));
        }
        super.processMouseMotionEvent(e);
    }

    void refireMouseEvent(MouseEvent ev, boolean isMouseMotion) {
        // A child's event is copied with the event source as component and moved by the child's
        // location: a click at (10, 5) in a child placed at (0, 400) becomes (10, 405).
        MouseEvent new_ev = new MouseEvent((Component) eventSrc, ev.getID(), ev
                .getWhen(), ev.getModifiers(), ev.getX(), ev.getY(), ev
                .getClickCount(), ev.isPopupTrigger());

        // make the coordinates relative to this component
        Component cp = ev.getComponent();
        new_ev.translatePoint(cp.getLocation().x,
                cp.getLocation().y);

        // A consume by this panel's listeners is copied back to the child's event.
        super.processEvent(new_ev);
        if (new_ev.isConsumed())
            ev.consume();

        if (isMouseMotion) {
            if ((screenMotionListeners.size() > 0)) {
                // The source code is 4 for events from the OIA and 3 for any other child.
                int src = 3;
                if (ev.getComponent() instanceof ScreenOIA)
                    src = 4;
                fireScreenMotionEvent(new ScreenMouseEvent(eventSrc, ps,
                        2,
                        src, ev));
            }

        } else if ((screenMouseListeners.size() > 0)) {
            int src = 3;
            if (ev.getComponent() instanceof ScreenOIA)
                src = 4;
            fireScreenMouseEvent(new ScreenMouseEvent(eventSrc, ps,
                    1,
                    src, ev));
        }
    }

    // **********************************************************
    // Methods for Screen "is a" Event Source for screen events
    // **********************************************************

    public void fireScreenEvent(ScreenEvent e) {
        if (DEBUG)
            if (traceLevel >= 1)
                traceMessage("fireScreenEvent: >> " + e.getType());

        Vector listeners = null;
        int i = 0;
        // clone listeners so can be removed and added while
        // firing event.
        synchronized (this) {
            listeners = (Vector) screenListeners.clone();
        }

        for (; i < listeners.size(); i++) {

            ScreenListener l = null;
            l = (ScreenListener) listeners.elementAt(i);

            // Type 0 reports a box selection, type 1 an unselection with the reason from
            // boxUnselectedFor, type 2 a URL selection; other types are dropped. Listeners are
            // called in registration order here, unlike mouse and motion events.
            switch (e.getType()) {

                case 0:
                    l.boxSelected(e);
                    break;

                case 1:
                    e.setUnselectedFor(boxUnselectedFor);
                    l.boxUnSelected(e);
                    break;
                case 2:
                    l.URLSelected(e);
                    break;
                default:
                    break;
            }

        }

        if (DEBUG)
            if (traceLevel >= 1)
                traceMessage("fireScreenEvent: <<");
    }

    void fireScreenMouseEvent(ScreenMouseEvent e) {
        if (DEBUG)
            if (traceLevel >= 3)
                traceMessage("fireScreenMouseEvent: >>");
        Vector listeners = null;
        // clone the listeners so be be added or removed
        // while firing this event
        synchronized (this) {
            listeners = (Vector) screenMouseListeners.clone();
        }
        // When programmable mouse buttons exist, popup triggers
        // go only to the MouseMgr listeners

        boolean ok = true;
        // Called from the last listener to the first; a popup trigger, when programmable mouse
        // buttons exist, goes only to MouseMgr listeners.
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ok = true;
            if (e.getMouseEvent().isPopupTrigger() &&
                    SessionAccessor.programmableMouseButtonExists(ps) &&
                    !(((ScreenMouseListener) listeners.elementAt(i)) instanceof MouseMgr))
                ok = false;
            if (ok) {
                ScreenMouseListener l = null;
                l = (ScreenMouseListener) listeners.elementAt(i);
                l.mouseEvent(e);
            }
        }
        if (DEBUG)
            if (traceLevel >= 3)
                traceMessage("fireScreenMouseEvent: <<");
    }

    void fireScreenMotionEvent(ScreenMouseEvent e) {
        if (DEBUG)
            if (traceLevel >= 3)
                traceMessage("fireScreenMotionEvent: >>");

        Vector listeners = null;
        // clone so listeners may be added
        // or removed while firing this event
        synchronized (this) {
            listeners = (Vector) screenMotionListeners.clone();
        }
        // Called from the last listener to the first.
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ScreenMotionListener l = null;
            l = (ScreenMotionListener) listeners.elementAt(i);
            l.mouseMotionEvent(e);
        }
        if (DEBUG)
            if (traceLevel >= 3)
                traceMessage("fireScreenMotionEvent: <<");
    }

    @Override
    public void requestFocus() {

        if (DEBUG)
            if (traceLevel >= 2)
                traceMessage("Screen.requestFocus()");

        // Focus is requested for the panel and then the screen text, unless the text already has
        // it or a redirect from processFocusEvent is pending.
        if (!screenText.hasFocus() && !requestedFocusOnScreenTextOutstanding) {
            super.requestFocus();
            screenText.requestFocus();
        }
        // A toggle that just opened the DBCS input moves focus there once and clears the request.
        if (dbcsInputOn) {
            dbcsInput.setFocus();
            dbcsInputOn = false;
        }
    }

    @Override
    synchronized protected void myPaint(Graphics g) {
        if (is3D())
            draw3DBox(g);
    }

    void draw3DBox(Graphics g) {

        if (BaseEnvironment.inWCT()) {
            // Draw background pattern
            Image image = BaseEnvironment.getBorderImage();
            if (image != null) {
                int width = image.getWidth(this);
                int height = image.getHeight(this);
                // Tiles cover the panel with one extra tile per axis: a 500-pixel width with
                // 64-pixel tiles draws 500 / 64 + 1 = 8 columns of tiles.
                int maxWidth = getSize().width / width + 1;
                int maxHeight = getSize().height / height + 1;
                for (int x = 0; x < maxWidth; x++)
                    for (int y = 0; y < maxHeight; y++)
                        g.drawImage(image, x * width, y * height, Color.white, this);
            }
        }

        // The frame encloses the screen text plus the OIA and DBCS input when visible, and the
        // history bar when history is on.
        Rectangle r1 = screenText.getBounds();
        int lft = r1.x, rt = r1.x + r1.width;
        int top = r1.y, bottom = r1.y + r1.height;
        if (isOIAVisible())
            bottom += screenOIA.getSize().height;
        if (isDBCSInputVisible())
            bottom += dbcsInput.getSize().height;
        if (isHistoryWindowEnabled() && scrollBar != null)
            rt += scrollBar.getSize().width;

        // Two dark lines on the top and left and one light line on the right and bottom form the
        // bevel just outside the enclosed area.
        g.setColor(HSystemColor.control.darker());
        g.drawLine(lft - 1, top - 1, rt, top - 1); // Top upper
        g.drawLine(lft - 2, top - 2, rt + 1, top - 2);
        g.drawLine(lft - 1, top, lft - 1, bottom); // Left inner
        g.drawLine(lft - 2, top - 1, lft - 2, bottom + 1);

        g.setColor(SystemColor.control.brighter());
        g.drawLine(rt + 1, top - 1, rt + 1, bottom); // Right
        g.drawLine(lft - 1, bottom + 1, rt + 1, bottom + 1); // Bottom
    }

    public void setRasterFont(String fontFileName) throws PropertyVetoException {
        String filename;
        // Null is stored as an empty file name; before the screen text exists only the property is
        // set.
        if (fontFileName == null)
            filename = "";
        else
            filename = fontFileName;
        setProperty("rasterFontFileName", filename);
        if (screenText == null)
            return;
        screenText.setRasterFont(filename);
        // The OIA takes the screen text's new width before the relayout.
        screenOIA.setSize(screenText.getSize().width);
        doLayout();
    }

    public boolean isSetRasterFont() {
        if (screenText == null)
            return false;
        return screenText.isSetRasterFont();
    }

    public void setFontName(String fontName) throws PropertyVetoException {
        setProperty("fontName", fontName);
        if (screenText == null)
            return;
        screenText.setFontName(fontName);
        screenOIA.setSize(screenText.getSize().width);
        doLayout();

        // The font actually chosen by the screen text may differ from the
        // requested one; keep the property in step with it.
        if (!fontName.equals(screenText.getFontName())) {
            setProperty("fontName", screenText.getFontName());
        }
    }

    public String getFontName() {
        return getProperty("fontName");
    }

    public static String getDefaultFontName(String codePage) {
        return ScreenText.getDefaultMonospacedFontName(codePage);
    }

    public static Enumeration listFontNames(String codePage) {
        // A new HPanel serves as the component for font lookups, so these static helpers work
        // before any Screen exists.
        return ScreenText.listMonospacedFonts(codePage, new HPanel());
    }

    public static Enumeration listBidiFontNames(String codePage) {
        return ScreenText.listBidiUnicodeFonts(codePage, new HPanel());
    }

    public static Enumeration listFontSizes(String fontName) {
        return ScreenText.listFontSizes(fontName);
    }

    public static Enumeration listFixedFonts(String codePage) {
        return ScreenText.listFixedFonts(codePage, new HPanel());
    }

    public void setFixedFontSize(boolean value) throws PropertyVetoException {
        // Stores the flag only; updateScrollBars reads it when the screen is next rebuilt.
        setBooleanProperty("fixedFontSize", value);
    }

    public boolean isFixedFontSize() {
        return getBooleanProperty("fixedFontSize");
    }

    public void setFontScaling(boolean value) throws PropertyVetoException {
        setBooleanProperty("fontScaling", value);

        if (screenText == null)
            return;

        // Turning scaling off after it was applied reloads the stored name, style and size and
        // removes scaling from the presentation space using that font's width of 'W' and its
        // height; the scaling mark is cleared in any case once the screen text exists.
        if (!value && screenText.isFontScalingSet) {
            screenText.reloadFont = true;
            Font newFont = new Font(screenText.font_name, screenText.font_style, screenText.font_size);
            screenText.setCurrentFont(screenText.font_name, screenText.font_style, screenText.font_size, newFont);
            ps.removeFontScaling(getFontMetrics(newFont).
                            charWidth('W'),
                    getFontMetrics(newFont).getHeight());
        }
        screenText.isFontScalingSet = false;
    }

    public boolean isFontScaling() {
        return getBooleanProperty("fontScaling");
    }

    public void setTextAntiAliasing(boolean value)
            throws PropertyVetoException {

        setBooleanProperty("textAntiAliasing", value);

        if (screenText == null)
            return;

        // reload the current font only when the anti-aliasing state changes
        if (value != screenText.isTextAntiAliasingOn()) {
            screenText.reloadFont = true;
            Font newFont = new Font(screenText.font_name,
                    screenText.font_style, screenText.font_size);
            screenText.setCurrentFont(screenText.font_name,
                    screenText.font_style, screenText.font_size, newFont);
        }
    }

    public boolean isTextAntiAliasing() {
        return getBooleanProperty("textAntiAliasing");
    }

    public void setFontSize( int property ) throws PropertyVetoException
    {
    	// The property is stored even before the screen text exists; afterwards it is corrected to
    	// the size the screen text settled on, so a request for 13 that ends at 12 stores 12.
    	setIntegerProperty( "fontSize", property );
    	if( screenText == null ) //a property has change can affect the layout of the bean (SessionPanel) - composite widget has not been created yet
    		return;

    	screenText.setFontSize( property );
    	screenOIA.setSize( screenText.getSize().width );
    	doLayout();
    	if(property != screenText.getFontSize()) //a font with "property" size can't be found
        	setIntegerProperty( "fontSize", screenText.getFontSize() );
    }

    public int getFontSize(){
    	return getIntegerProperty( "fontSize" );
    }

    public void setFontStyle( int property ) throws PropertyVetoException
    {
    	setIntegerProperty( "fontStyle", property ); 
        if( screenText == null ) //a property has change can affect the layout of the bean (SessionPanel) - composite widget has not been created yet
        	return;

    	screenText.setFontStyle( property );
    	screenOIA.setSize( screenText.getSize().width );
    	doLayout();
    	if(property != screenText.getFontStyle())	//a font with "property" style can't be found
    		setIntegerProperty( "fontStyle", screenText.getFontStyle() ); 
    }

    public int getFontStyle(){
    	return getIntegerProperty( "fontStyle" );
    }
    
    public String getFontCodepage(){
    	return getProperty("fontCodepage");    
    }
    
    static public Enumeration listFontStyles()
    {
        // Values are the Font style constants as strings: "0", "1" and "2" for plain, bold and
        // italic.
        Vector listStyles = new Vector();
        listStyles.addElement(Integer.toString(Font.PLAIN));
        listStyles.addElement(Integer.toString(Font.BOLD));
        listStyles.addElement(Integer.toString(Font.ITALIC));
        return listStyles.elements();
    }

    static Properties fontStyleMap()
    {
		Properties fontStyleMap = new Properties();
		fontStyleMap.put("KEY_FONT_PLAIN", Integer.toString(Font.PLAIN));
		fontStyleMap.put("KEY_FONT_BOLD", Integer.toString(Font.BOLD));
		fontStyleMap.put("KEY_FONT_ITALIC", Integer.toString(Font.ITALIC));
		return fontStyleMap;
    }
    
    public void setFontSizeBounded( boolean property ) throws PropertyVetoException
    {
    	setBooleanProperty( "fontSizeBounded", property );
    	doLayout();
    }

    public void setHiddenFieldDisplay( boolean property ) throws PropertyVetoException
    {
    	if(getBooleanProperty( "hiddenFieldDisplay" ) == property) //if property is not changing don't fire the event
	    	return;
    	
    	setBooleanProperty( "hiddenFieldDisplay", property );
		if( screenText != null ) {
			doLayout();
			screenText.refreshScreen();
		}
    }

    public boolean isHiddenFieldDisplay(){
    	return getBooleanProperty( "hiddenFieldDisplay" );
    }

    public void setHiddenFieldDisplayMode( boolean property ) throws PropertyVetoException
    {
    	setHiddenFieldDisplay(property);
    }

    public boolean isHiddenFieldDisplayed(){
    	return isHiddenFieldDisplay();
    }

   public boolean isFontSizeBounded(){
    	return getBooleanProperty( "fontSizeBounded" );
    }

    public void set3D( boolean property ) throws PropertyVetoException
    {
        setBooleanProperty( "3D", property );
    	// Turning 3D on sets the control color through the superclass, because the overridden
    	// setBackground ignores calls while 3D is on; turning it off restores the screen text's
    	// background color.
    	if(property)
    		super.setBackground(HSystemColor.control);
        else
        	setBackground( screenText.getScreenBackgroundColor() );
        doLayout();
    }

    public boolean is3D(){
    	return getBooleanProperty( "3D" );
    }

	@Override
	public void setBackground(Color c) {
		if(properties == null)	// called before we are even initialized
			return;
		if(is3D())
			return;	// don't allow user to setBackground on 3D look
		else
			super.setBackground(c);
	}

    public void setIMEAutoStart(boolean property) throws PropertyVetoException
    {
        setBooleanProperty("IMEAutoStart", property);
    }

    public boolean isIMEAutoStart(){
        return getBooleanProperty("IMEAutoStart");
    }

    public void setOIAVisible( boolean property ) throws PropertyVetoException
    {
        setBooleanProperty( "OIAVisible", property );
        screenOIA.setVisible(  property );
        doLayout();
    }

    public boolean isOIAVisible(){
    	return getBooleanProperty( "OIAVisible" );
    }

    public void setDBCSInputVisible( boolean property ) throws PropertyVetoException
    {
		if(!CodePage.isDBCSCodePage(getCodePage())) //non-DBCS session
		{
			if (dbcsInput != null)
				dbcsInput.setVisible(false);
			return; //requests are ignored for a non-DBCS session
		}

		if(setBooleanProperty( "DBCSInputVisible", property ) == false )//it must be a DBCS code page at this point
			return;	//don't fire the event if the property is not changing
		
		if(dbcsInput == null) // we just switched to DBCS codepage - need to create it
		{
			try {	
	            dbcsInput = (DBCSInput)createInstance(DBCSInput.class.getName(), new Object[] { this },
	                    new Class[] { Screen.class });
	            add( "South", dbcsInput);
			} catch (Exception exc) {
				exc.printStackTrace();
            }
		}
        dbcsInput.setVisible(property);
		doLayout();
    }

    public boolean isDBCSInputVisible(){
    	return getBooleanProperty("DBCSInputVisible");
    }

    public void setAutoFontSize( boolean property ) throws PropertyVetoException
    {
    	setBooleanProperty("autoFontSize", property);
    	doLayout();
    }

    public boolean isAutoFontSize(){
    	return getBooleanProperty( "autoFontSize" );
    }

    public void setAutoPack( boolean property ) throws PropertyVetoException
    {
    	setBooleanProperty("autoPack", property);
    	doLayout();
    }

    public boolean isAutoPack(){
    	return getBooleanProperty( "autoPack" );
    }

    public void setCentered( boolean property ) throws PropertyVetoException
    {
    	setBooleanProperty("centered", property);
    	doLayout();
    }

    public boolean isCentered(){
    	return getBooleanProperty("centered");
    }

    public void setRule(boolean property) throws PropertyVetoException
    {        
        // setRuleProperty only stores the flag, while this method also draws or removes the rule
        // in the screen text.
        setRuleProperty(property);
        screenText.setRule(property);                
    }
    
    public void setRuleProperty( boolean property ) throws PropertyVetoException
    {
    	setBooleanProperty( "rule", property );
	}

    public boolean isRule(){
    	return getBooleanProperty( "rule" );
    }

    public void setMouseEnabled( boolean property ) throws PropertyVetoException
    {
        setBooleanProperty( "mouseEnabled", property );
        screenText.setMouseEnabled( property );
        screenOIA.setMouseEnabled( property );
    }

    public boolean isMouseEnabled(){
    	return getBooleanProperty( "mouseEnabled" );
    }

    public void setCursorVisible( boolean property ) throws PropertyVetoException
    {
		setCursorVisible( property, false);
    }

    protected void setCursorVisible( boolean property, boolean fromOIA ) throws PropertyVetoException
    {
        // The screen text is updated before the property, with a flag telling whether the change
        // came from the OIA.
        screenText.setCursorVisible( property, fromOIA);
       	setBooleanProperty( "cursorVisible", property );
    }


    public boolean isCursorVisible(){
    	return getBooleanProperty( "cursorVisible" );
    }

    public void setBlockCursor( boolean property ) throws PropertyVetoException
    {
        setBooleanProperty("blockCursor", property);
        // Cursor type 1 for a block cursor, 2 otherwise.
        if(property)
            screenText.setCursorType((short) 1);
        else
            screenText.setCursorType((short) 2);
    }

    public boolean isBlockCursor(){
    	return getBooleanProperty("blockCursor");
    }

    public void setLightPenMode( boolean property ) throws PropertyVetoException
    {
        setBooleanProperty( "lightPenMode", property );
        screenText.setLightPenMode( property );
    }

    public boolean isLightPenMode(){
    	return getBooleanProperty( "lightPenMode" );
    }

    public void setShowURLsMode( String property ) throws PropertyVetoException
    {
    	setProperty( "showURLsMode", property );
        screenText.setShowURLsMode( property);
    }

    public String getShowURLsMode(){
    	return (getProperty( "showURLsMode" ));
    }

    public void setShowPFnn( String property ) throws PropertyVetoException
    {
    	setProperty( "showPFnn", property );
        screenText.setShowPFnn( property);
    }

    public String getShowPFnn(){
    	return (getProperty( "showPFnn" )); 
    }

    public void setShowFPnn( String property ) throws PropertyVetoException
    {
    	setProperty( "showFPnn", property );
        screenText.setShowFPnn( property);
    }

    public String getShowFPnn(){
    	return (getProperty( "showFPnn" ));
    }

    public void setShowFnn( String property ) throws PropertyVetoException
    {
    	setProperty( "showFnn", property );
        screenText.setShowFnn( property);
    }

    public String getShowFnn(){
    	return (getProperty( "showFnn" ));
    }

    public void setShownn( String property ) throws PropertyVetoException
    {
    	setProperty( "shownn", property );
        screenText.setShownn( property);
    }

    public String getShownn(){
    	return (getProperty( "shownn" ));
    }

    public String getShowMacro(){
    	return getProperty( "showMacro" );
    }

    public void setShowMacro( String property ) throws PropertyVetoException
    {
    	setProperty( "showMacro", property );
        screenText.setShowMacro( property );
    }

    public void setEnterString( boolean property ) throws PropertyVetoException
    {
    	setBooleanProperty( "showEnterString", property );
        screenText.setEnterString( property );
    }

    public boolean getEnterString(){
    	return getBooleanProperty( "showEnterString" );
    }

    public void setEnterAtCursor( boolean property ) throws PropertyVetoException
    {
    	setBooleanProperty( "showEnterAtCursor", property );
        screenText.setEnterAtCursor( property );
    }

    public boolean getEnterAtCursor(){
    	return getBooleanProperty( "showEnterAtCursor" );
    }

    public void setHideUnprotectedURLsMode( boolean property ) throws PropertyVetoException
    {
    	setBooleanProperty( "dontShowUnprotectedURLs", property );
        screenText.setHideUnprotectedURLsMode( property);
    }

    public boolean getHideUnprotectedURLsMode(){
    	return getBooleanProperty( "dontShowUnprotectedURLs" );
    }

    public String getSessionType()
    {
        return getProperty("sessionType");
    }

    public void setSessionType( String property ) throws PropertyVetoException
    {
		if(getSessionType().equals(property)) //don't set the new value or fire the event 
			return;
		
		// The value goes through setEnumProperty with the list from Session.listSessionTypes, and
		// the key map is rebuilt for it.
		setEnumProperty( "sessionType", property, Session.listSessionTypes() );
        resetKeyMap(getSessionType(), getCodePage());
    }

    public String getCodePage()
    {
        return getProperty("codePage");
    }

    public void setCodePage( String property ) throws PropertyVetoException
    {
    	if(getCodePage().equals(property)) //if property is not changing do not set or fire the event
    		return;
		
    	if( !CodePage.isDBCSCodePage(property) && isDBCSInputVisible()) //we just changed to a non-DBCS codepage with the DBCSInput open!
    		setDBCSInputVisible( false );

        setEnumProperty( "codePage", property, Session.listCodePages(getSessionType()) ); 
        resetKeyMap(getSessionType(), getCodePage());
    }

    public void updateCodePage( String oldCodePage, String newCodePage ) throws PropertyVetoException
    {
        // Unlike setCodePage it does not skip an unchanged value. With a presentation space it
        // also converts that space from the old to the new code page and repaints all of it
        // through an event covering positions 1 to GetSize; both code pages and the session type
        // must be decimal strings.
        setEnumProperty( "codePage", newCodePage, Session.listCodePages(getSessionType()) );
        resetKeyMap( getSessionType(), newCodePage );
        if ( ps != null ) {
     	    ps.updateCodePage( Integer.parseInt(oldCodePage), Integer.parseInt(newCodePage), Integer.parseInt( getSessionType()));
	    ECLPSEvent event = new ECLPSEvent( ps, 0 );
	    event.SetStart( 1 );
	    event.SetEnd( ps.GetSize());
	    screenText.update( new PSEvent( ps, event ));
        }
   }    

    public void setAccessibilityEnabled(boolean property) throws PropertyVetoException
    {
        setBooleanProperty( "accessibilityEnabled", property );
    }

    public boolean isAccessibilityEnabled(){
    	return getBooleanProperty( "accessibilityEnabled");
    }

    @Override
    protected Properties initDefaults()
    {
		return defaults();
    }
    
    public boolean isMarkedAreaPrintingEnabled()
    {
    	return getBooleanProperty("markedAreaPrintingEnabled");
    }
    
    public void setMarkedAreaPrintingEnabled(boolean property) throws PropertyVetoException
    {
        setBooleanProperty("markedAreaPrintingEnabled", property);
    }
    
    public void setMouseWheelEnabled(boolean property) throws PropertyVetoException
    {
        setBooleanProperty("mouseWheelEnabled", property);
    }
    
    public boolean isMouseWheelEnabled()
    {
    	return getBooleanProperty("mouseWheelEnabled");
    }
    
    public void setMouseWheelUp(String property) throws PropertyVetoException
    {
    	setComboKeyMouseWheelUp(property,0);
    }

    public void setComboKeyMouseWheelUp(String property, int comboKey) throws PropertyVetoException
    {
    	// Shift and Control combinations have their own properties; any other comboKey, including
    	// the 0 passed by setMouseWheelUp, uses the plain mouseWheelUp property.
    	if(KeyEvent.VK_SHIFT == comboKey) 
    		setProperty("mouseWheelUpShift", property);
    	else if(KeyEvent.VK_CONTROL == comboKey)    		
    		setProperty("mouseWheelUpControl", property);
    	else
    		setProperty("mouseWheelUp", property);
    	// The handler exists only when mouse wheel support was created in resetScreen.
    	if(mouseWheelHandler != null)
    		mouseWheelHandler.setMouseWheelUp(property, comboKey);
    }

    public String getMouseWheelUp(int comboKey)
    {
    	if(KeyEvent.VK_SHIFT == comboKey) 
    		return getProperty("mouseWheelUpShift");
    	else if(KeyEvent.VK_CONTROL == comboKey)    		
    		return getProperty("mouseWheelUpControl");
    	else
    		return getProperty("mouseWheelUp");    		
    }

    public void setMouseWheelDown(String property) throws PropertyVetoException
    {
    	setComboKeyMouseWheelDown(property,0);
    }

    public void setComboKeyMouseWheelDown(String property,int comboKey) throws PropertyVetoException
    {
    	if(KeyEvent.VK_SHIFT == comboKey) 
    		setProperty("mouseWheelDownShift", property);
    	else if(KeyEvent.VK_CONTROL == comboKey)    		
    		setProperty("mouseWheelDownControl", property);
    	else
    		setProperty("mouseWheelDown", property);    	    	
    	if(mouseWheelHandler != null)
    		mouseWheelHandler.setMouseWheelDown(property, comboKey);    
    }

    public String getMouseWheelDown(int comboKey)
    {
    	if(KeyEvent.VK_SHIFT == comboKey) 
    		return getProperty("mouseWheelDownShift");
    	else if(KeyEvent.VK_CONTROL == comboKey)    		
    		return getProperty("mouseWheelDownControl");
    	else
    		return getProperty("mouseWheelDown");    		
    }

    public boolean isUseDBCSInUnicodeField() {
    	return getBooleanProperty("useDBCSInUnicodeField");
    }
    
    public void setUseDBCSInUnicodeField(boolean property) throws PropertyVetoException {
        setBooleanProperty("useDBCSInUnicodeField", property);
    }
    
	public static Properties defaults()
    {
		return HODDefaults.getScreenDefaults();
    }
    
    @Override
    public String getTraceName()
    {
		return "Screen";
    }

    @Override
    public void propertyChange( PropertyChangeEvent propertyChangeEvent )
    {
        if (DEBUG && traceLevel >= 2)
            traceMessage("propertyChange: "+propertyChangeEvent.getPropertyName()+" = "+
                    propertyChangeEvent.getNewValue());

	// The superclass handles the change first; the branches below then adjust the children.
	super.propertyChange(propertyChangeEvent);
	
	if(propertyChangeEvent.getPropertyName().equals("screenSize"))
	{
		String screenSize = (String) propertyChangeEvent.getNewValue();
		// Screen size codes map to rows by columns, for example "2" to 24 by 80, "5" to 27 by 132
		// and "17" to 62 by 160; any other value falls back to 24 by 80.
		if(screenSize.equals("2"))
    	    screenText.setScreenSize( 24, 80);
        else if(screenSize.equals("15"))
    	    screenText.setScreenSize( 25, 80);
        else if(screenSize.equals("18"))
            screenText.setScreenSize( 26, 80);
		else if(screenSize.equals("3"))
    	    screenText.setScreenSize( 32, 80);
		else if(screenSize.equals("4"))
    	    screenText.setScreenSize( 43, 80);
		else if(screenSize.equals("5"))
    	    screenText.setScreenSize( 27, 132);
		else if(screenSize.equals("17"))
    	    screenText.setScreenSize( 62, 160);
		else if(screenSize.equals("6"))
    	    screenText.setScreenSize( 24, 132);
		else if(screenSize.equals("16"))
    	    screenText.setScreenSize( 25, 132);
        else if(screenSize.equals("19"))
            screenText.setScreenSize( 26, 132);
		else if(screenSize.equals("7"))
    	    screenText.setScreenSize( 36, 80);
		else if(screenSize.equals("8"))
    	    screenText.setScreenSize( 36, 132);
		else if(screenSize.equals("9"))
    	    screenText.setScreenSize( 48, 80);
		else if(screenSize.equals("10"))
    	    screenText.setScreenSize( 48, 132);
		else if(screenSize.equals("11"))
    	    screenText.setScreenSize( 72, 80);
		else if(screenSize.equals("12"))
    	    screenText.setScreenSize( 72, 132);
		else if(screenSize.equals("13"))
    	    screenText.setScreenSize( 144, 80);
		else if(screenSize.equals("14"))
    	    screenText.setScreenSize( 144, 132);
        else
    	    screenText.setScreenSize( 24, 80);
	}
	else if (propertyChangeEvent.getPropertyName().equals("codePage"))
	{
            // A code page change rebuilds the screen text only when it changes the subclass.
            bJapan = CodePage.isJAPANCodePage((String) propertyChangeEvent.getNewValue() );
	    String tmpSubClass = getSubclassType(getSessionType(), getCodePage());
	    if((tmpSubClass != null) && (!tmpSubClass.equals(currentSubclass)))
	    {
		switchScreenTextTypes = true;
		disposeScreenTextOrdisposeScreenTextVT();
	    }
	}
	else if(propertyChangeEvent.getPropertyName().equals("VTTerminalType"))
	{
	    // A VT terminal type change always rebuilds the screen text.
	    switchScreenTextTypes = true;
	    disposeScreenTextOrdisposeScreenTextVT();
	}
	else if(propertyChangeEvent.getPropertyName().equals("sessionType"))
	{
	    String newSessionType = (String) propertyChangeEvent.getNewValue();
		
	    if(newSessionType != null)
	    {
		// Only a change to or from type "3" rebuilds; crossing that line first sets the code page
		// to "037" when leaving "3" and to "1100" when entering it.
		if(oldSessionType.equals("3") && newSessionType.equals("3"))
		    ;// no switch screenText types
		else if(!oldSessionType.equals("3") && !newSessionType.equals("3"))
		    ; // no switch screenText types
		else if(oldSessionType.equals("3") && !newSessionType.equals("3"))
		{ // 3270 / non-3270
		    try {
			setCodePage("037");
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		    switchScreenTextTypes = true;
		}
		else if(!oldSessionType.equals("3") && newSessionType.equals("3"))
		{ // non-3270 / 3270
		    try {
			setCodePage("1100");
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		    switchScreenTextTypes = true;
		}
		disposeScreenTextOrdisposeScreenTextVT();
	    }
		
	    // The color remap model is replaced and injected into existing children only when the type
	    // differs from the one the model was built for.
	    if(!createColorRemapModel(newSessionType)) //failed to create color remap model
	    	return;
	    
	    if(screenText != null) //a property has change can affect the layout of the bean (SessionPanel) - composite widget has not been created yet
	    	screenText.setColorRemapModel(colorRemapModel);
	    
	    if(screenOIA != null) //a property has change can affect the layout of the bean (SessionPanel) - composite widget has not been created yet
	    	screenOIA.setColorRemapModel(colorRemapModel);
	}
	else if(propertyChangeEvent.getPropertyName().equals("trimRectSizingHandles"))
	    screenText.setDoDrawBoxHandles(Boolean.valueOf((String) propertyChangeEvent.getNewValue())); 
    }

    // replaces the current screen text with one matching the session type and code page
    private void disposeScreenTextOrdisposeScreenTextVT()
    {
	if(!switchScreenTextTypes)
	    return;
	
	// Listeners and the mouse manager are detached and the blink model disposed before the screen
	// text; resetScreen then builds replacements for the subclass of the current properties.
	// Without a screen text nothing is rebuilt, yet the request flag is still cleared.
	if(screenText != null) {
		screenText.removeFocusListener(selfListener);
		screenText.removeKeyListener(selfListener);
		// unsubscribe models...
		if(blinkRemapModel != null)
		    blinkRemapModel.dispose();

		// de-ref the current MouseMgr if there is one
		if(mm != null) {
		    removeScreenListener(mm);
		    removeScreenMouseListener(mm);
		    mm =null;
		}
		
		screenText.dispose(); // unsubscribes
		
		currentSubclass = getSubclassType(getSessionType(), getCodePage());
		resetScreen(currentSubclass, getSessionType(), getCodePage());	
	}
	switchScreenTextTypes = false;
    }

    void toggleDBCSInput()
    {
        // dbcsInputOn holds the requested state, so the next requestFocus moves focus to the input
        // line when it was opened.
        dbcsInputOn = !isDBCSInputVisible();
        try {
            setDBCSInputVisible(dbcsInputOn);
            if(isDBCSInputVisible())
                dbcsInput.setFocus();
        } catch (PropertyVetoException e) {
            System.out.println("PropertyVetoException in Screen GUIEvent()!");
        }
    }

    public String trimSpaceNearDBCS(String data)
    {
        String strippedData = "";
    	String codePage = getProperty("codePage");
        int length = data.length();
        char singleChar;
        for(int i=0; i<length;)
        {
        	singleChar = data.charAt(i);
        	if(singleChar == ' ')  // drop spaces next to a DBCS character
        	{
        		// Neighbours are checked in the original text, so of two spaces before a DBCS char
        		// D, "a  D" becomes "a D": only the space touching D is dropped.
        		if((i+1 < length && CodePage.IsDBCSChar(data.charAt(i+1), codePage))
        			||(i > 0 && CodePage.IsDBCSChar(data.charAt(i-1), codePage)))
        		{
        			i++;	
        			continue;
        		}
        	}
       		strippedData+=data.charAt(i++);
        }

        return strippedData;
    }    
    

    public ScreenText getScreenText(){
    	return screenText;
    }

    public ScreenOIA getScreenOIA(){
    	return screenOIA;
    }

    public DBCSInput getDBCSInput(){
    	return dbcsInput;
    }

	@Override
	public void graphicsEvent(ECLPSGraphicsEvent graphicsEvent) 
	{
		// ID 1 and 2 switch the graphics cursor on and off, 3 sets the event's image and 4 removes
		// it; other IDs are ignored.
		switch( graphicsEvent.getID())
		{
			case 1:
				screenText.setGraphicsCursor( true );
				break;
			case 2:
				screenText.setGraphicsCursor( false );
				break;
			case 3:
				screenText.setGraphicsImage( graphicsEvent.getImage());
				break;
			case 4:
				screenText.setGraphicsImage( null );
				break;
		}
	}
	
	public void graphicsUpdated( ECLPSGraphicsEvent graphicsEvent ) 
	{
		screenText.imageUpdated( graphicsEvent.getImage(), graphicsEvent.getRectangle());
		screenText.refreshScreen();
	}

	/**
	 * Names of the properties the screen exposes; the last entry is the value TEXT_NN_SEPARATOR
	 * held at class initialisation.
	 */
	public static final String [] ScreenProperties= 
	{
			"sessionType",
			"codePage",
			"Font",
			"fontName",
			"fontSize",
			"fontStyle",
			"OIAVisible",
			"DBCSInputVisible",
			"3D",	
			"autoFontSize",
			"autoPack",
			"fontSizeBounded",
			"centered",
			"rule",
			"blockCursor",
			"lightPenMode",
			"accessibilityEnabled",
			"markedAreaPrintingEnabled",
			"CursorMovementState",			
			"hiddenFieldDisplay",
			"StyleUnderline",
			"Background3DColour",
			"style3DLowered",
			"style3DRaised",
			"styleUnderdot",
			"unProtectedNonDisplay",
			"unProtectedDisplay",
			"showURLsMode",
			"3270InputAreaIndication",
			"IMEAutoStart",
			"mouseWheelEnabled",
			"mouseWheelUp",
			"mouseWheelDown",
			"showFnn",
			"showPFnn",
			"showFPnn",
			"shownn",
			"showMacro",
			"showEnterAtCursor",
			"showEnterString",
			TEXT_NN_SEPARATOR
	};

	/*
	 * Builds the table used on Mac: for each Alt+key dead key, the accented
	 * character that replaces each base letter typed after it.
	 */
	private static synchronized void initializeMacKeyHandlerMap() {
		// Built once under the class lock; later calls return at once.
		if (macKeyHandlerMap != null)
			return;

		macKeyHandlerMap = new HHashMap(8);

		Integer acuteKey = new Integer(KeyEvent.VK_E);
		HHashMap acute = new HHashMap(34);
		acute.put(new Character('A'), new Character('\u00c1'));
		acute.put(new Character('E'), new Character('\u00c9'));
		acute.put(new Character('I'), new Character('\u00cd'));
		acute.put(new Character('N'), new Character('\u0143'));
		acute.put(new Character('O'), new Character('\u00d3'));
		acute.put(new Character('U'), new Character('\u00da'));
		acute.put(new Character('Y'), new Character('\u00dd'));
		acute.put(new Character('a'), new Character('\u00e1'));
		acute.put(new Character('e'), new Character('\u00e9'));
		acute.put(new Character('i'), new Character('\u00ed'));
		acute.put(new Character('n'), new Character('\u0144'));
		acute.put(new Character('o'), new Character('\u00f3'));
		acute.put(new Character('u'), new Character('\u00fa'));
		acute.put(new Character('y'), new Character('\u00fd'));
		acute.put(new Character('C'), new Character('\u0106'));
		acute.put(new Character('c'), new Character('\u0107'));
		acute.put(new Character('L'), new Character('\u0139'));
		acute.put(new Character('l'), new Character('\u013a'));
		acute.put(new Character('R'), new Character('\u0154'));
		acute.put(new Character('r'), new Character('\u0155'));
		acute.put(new Character('S'), new Character('\u015a'));
		acute.put(new Character('s'), new Character('\u015b'));
		acute.put(new Character('Z'), new Character('\u0179'));
		acute.put(new Character('z'), new Character('\u017a'));
		macKeyHandlerMap.put(acuteKey, acute);

		Integer graveKey = new Integer(KeyEvent.VK_BACK_QUOTE);
		HHashMap grave = new HHashMap(15);
		grave.put(new Character('A'), new Character('\u00c0'));
		grave.put(new Character('E'), new Character('\u00c8'));
		grave.put(new Character('I'), new Character('\u00cc'));
		grave.put(new Character('O'), new Character('\u00d2'));
		grave.put(new Character('U'), new Character('\u00d9'));
		grave.put(new Character('a'), new Character('\u00e0'));
		grave.put(new Character('e'), new Character('\u00e8'));
		grave.put(new Character('i'), new Character('\u00ec'));
		grave.put(new Character('o'), new Character('\u00f2'));
		grave.put(new Character('u'), new Character('\u00f9'));
		macKeyHandlerMap.put(graveKey, grave);

		Integer circumflexKey = new Integer(KeyEvent.VK_I);
		HHashMap circumflex = new HHashMap(28);
		circumflex.put(new Character('A'), new Character('\u00c2'));
		circumflex.put(new Character('E'), new Character('\u00ca'));
		circumflex.put(new Character('I'), new Character('\u00ce'));
		circumflex.put(new Character('O'), new Character('\u00d4'));
		circumflex.put(new Character('U'), new Character('\u00db'));
		circumflex.put(new Character('Y'), new Character('\u0176'));
		circumflex.put(new Character('a'), new Character('\u00e2'));
		circumflex.put(new Character('e'), new Character('\u00ea'));
		circumflex.put(new Character('i'), new Character('\u00ee'));
		circumflex.put(new Character('o'), new Character('\u00f4'));
		circumflex.put(new Character('u'), new Character('\u00fb'));
		circumflex.put(new Character('y'), new Character('\u0177'));
		circumflex.put(new Character('C'), new Character('\u0108'));
		circumflex.put(new Character('c'), new Character('\u0109'));
		circumflex.put(new Character('H'), new Character('\u0124'));
		circumflex.put(new Character('h'), new Character('\u0125'));
		circumflex.put(new Character('J'), new Character('\u0134'));
		circumflex.put(new Character('j'), new Character('\u0135'));
		circumflex.put(new Character('S'), new Character('\u015c'));
		circumflex.put(new Character('s'), new Character('\u015d'));
		macKeyHandlerMap.put(circumflexKey, circumflex);

		Integer tildeKey = new Integer(KeyEvent.VK_N);
		HHashMap tilde = new HHashMap(15);
		tilde.put(new Character('A'), new Character('\u00c3'));
		tilde.put(new Character('I'), new Character('\u0128'));
		tilde.put(new Character('N'), new Character('\u00d1'));
		tilde.put(new Character('O'), new Character('\u00d5'));
		tilde.put(new Character('U'), new Character('\u0168'));
		tilde.put(new Character('a'), new Character('\u00e3'));
		tilde.put(new Character('i'), new Character('\u0129'));
		tilde.put(new Character('n'), new Character('\u00f1'));
		tilde.put(new Character('o'), new Character('\u00f5'));
		tilde.put(new Character('u'), new Character('\u0169'));
		macKeyHandlerMap.put(tildeKey, tilde);

		Integer diaeresisKey = new Integer(KeyEvent.VK_U);
		HHashMap diaeresis = new HHashMap(16);
		diaeresis.put(new Character('A'), new Character('\u00c4'));
		diaeresis.put(new Character('E'), new Character('\u00cb'));
		diaeresis.put(new Character('I'), new Character('\u00cf'));
		diaeresis.put(new Character('O'), new Character('\u00d6'));
		diaeresis.put(new Character('U'), new Character('\u00dc'));
		diaeresis.put(new Character('Y'), new Character('\u0178'));
		diaeresis.put(new Character('a'), new Character('\u00e4'));
		diaeresis.put(new Character('e'), new Character('\u00eb'));
		diaeresis.put(new Character('i'), new Character('\u00ef'));
		diaeresis.put(new Character('o'), new Character('\u00f6'));
		diaeresis.put(new Character('u'), new Character('\u00fc'));
		macKeyHandlerMap.put(diaeresisKey, diaeresis);
	}
	
	/**
	 * Routes key and focus events from the screen text back into this screen's processing, owns
	 * the clipboard contents written by the copy paths, and reacts to the history bar and the
	 * fixed-size scroll bars.
	 */
	class SelfListener implements KeyListener, FocusListener, ClipboardOwner, AdjustmentListener  {
		Component eventSrc;

		SelfListener(Component eventSrc) {
			this.eventSrc = eventSrc;
		}
		public void focusGained(FocusEvent event) {
			processFocusEvent(event);
		}
		
		public void focusLost(FocusEvent event) {
			processFocusEvent(event);
		}
		boolean pressControl = false;
		int saveKeyCode = 0;
		public void keyPressed(KeyEvent event) {
			// Key events from the screen text of a standalone terminal are dropped while the comm status is 2
			if (((event.getSource() instanceof AccessibleScreenText || event.getSource() instanceof ScreenTextDBCSJava2)) &&
			    (event.getComponent().getParent().getParent() instanceof Terminal) &&
				 !(event.getComponent().getParent().getParent().getParent() instanceof SessionPanel))
			{			
				Terminal term = (Terminal) event.getComponent().getParent().getParent();
				if (term.getSession().getCommStatus() == 2) {
		    			return;
		    	}
			}

			// Track Ctrl-only key events for DBCS code pages
			if (CodePage.isDBCSCodePage(getProperty("codePage"))) {
				// On DBCS code pages the last non-Ctrl key code pressed is remembered, and
				// pressing Ctrl clears it.
				int keycode = event.getKeyCode();
				if (keycode == KeyEvent.VK_CONTROL)  {
					pressControl = true;
					saveKeyCode = 0;
				}
				else  {
					saveKeyCode = keycode;
				}
			}
			// When running on Mac, a key pressed event with Alt down that starts an
			// accent is saved and passed to the keyTyped event handler, which decides
			// whether the typed character should be replaced by an accented one.
			if (isRunningOnMac) {
				int keyCode = event.getKeyCode();
				// Only Alt with no other modifier saves the press for an accent key, and clears it
				// for any other key; presses without exactly Alt leave the saved event as it is.
				if (event.getModifiers() == KeyEvent.ALT_MASK) {
					if ((keyCode == KeyEvent.VK_E) ||	//acute
						(keyCode == KeyEvent.VK_U) ||	//diaeresis
						(keyCode == KeyEvent.VK_I) ||	//circumflex
						(keyCode == KeyEvent.VK_N) ||	//tilde
						(keyCode == KeyEvent.VK_BACK_QUOTE))//grave
					{
						savedKeyPressedEvt = event;
					}
					else
						savedKeyPressedEvt = null;
				}
			}
			// Every press that is not dropped goes through processKeyEvent, as releases and typed
			// keys do.
			processKeyEvent(event);
		}
		
		public void keyReleased(KeyEvent event) {
			if (((event.getSource() instanceof AccessibleScreenText || event.getSource() instanceof ScreenTextDBCSJava2)) &&
	    		(event.getComponent().getParent().getParent() instanceof Terminal) &&
				 !(event.getComponent().getParent().getParent().getParent() instanceof SessionPanel))			 
			{			
				Terminal term = (Terminal) event.getComponent().getParent().getParent();
				// Unlike presses and typed keys, a dropped release also rings the bell.
				if (term.getSession().getCommStatus() == 2) {
		    			ringBell();
		    			return;
		    	}
			}

			// Handle Ctrl key releases for DBCS code pages
			if (CodePage.isDBCSCodePage(getProperty("codePage"))) {
				int keycode = event.getKeyCode();
				// On a Ctrl release when space was the last key, the released event is given the
				// space key code and the saved code is cleared.
				if (keycode == KeyEvent.VK_CONTROL)  {
					pressControl = false;
					if (saveKeyCode == KeyEvent.VK_SPACE && !pressControl) {
						// restore original key code
						event.setKeyCode(saveKeyCode);
						saveKeyCode = 0;
					}
				}
				else  {
					saveKeyCode = keycode;
				}
			}

			processKeyEvent(event);
					
		}
		
		public void keyTyped(KeyEvent event) {
			if (((event.getSource() instanceof AccessibleScreenText || event.getSource() instanceof ScreenTextDBCSJava2)) &&
	    		(event.getComponent().getParent().getParent() instanceof Terminal) &&
				 !(event.getComponent().getParent().getParent().getParent() instanceof SessionPanel))
			{			
				Terminal term = (Terminal) event.getComponent().getParent().getParent();
				if (term.getSession().getCommStatus() == 2) {
		    			return;
		    	}
			}
			//If we got a KeyPressed with Alt down, then we look at the key and 
			//if it maps the typed char to an accented character, the typed char is replaced.
			if (isRunningOnMac && savedKeyPressedEvt != null) {
				Integer key = new Integer(savedKeyPressedEvt.getKeyCode());
				HHashMap accentedChars = (HHashMap)macKeyHandlerMap.get(key);
				if (accentedChars != null) {
					// Replace the keychar with the accented character found for it.
					Character accentChar = (Character) accentedChars.get(new Character(event.getKeyChar()));
					if (accentChar != null) {
						event.setKeyChar(accentChar.charValue());
					}
				}
			}				
			// The saved press is cleared after every typed key, so an accent applies to one
			// character only.
			savedKeyPressedEvt = null;
			processKeyEvent(event);
		}

		public void lostOwnership(Clipboard clipboard, Transferable contents) {
		}

		public void adjustmentValueChanged(AdjustmentEvent e) {
			// The history bar sets the presentation space's history view to its position, clears
			// the mark and search box and repaints; the fixed-size bars only trigger a relayout.
			if (e.getSource() == scrollBar)
			{
				ps.setHistoryViewPos(scrollBar.getPosition());
				screenText.unMark();
				screenText.clearSearchBox(-1,-1);
				if (screenText != null) 
					screenText.refreshScreen();
			}
 			else if (e.getSource() == hScrollBar || e.getSource() == vScrollBar)
 			{
				scrolling = true; 
 				doLayout();
 			}
		}
	}


	private boolean isHistoryWindowEnabled()
	{
		// False until a presentation space has been installed.
		if (ps != null)
			return ps.isHistoryEnabled();
		return false;
	}
	
	public String getOneValue(String property)
	{
		return getProperty(property);
	}

	
	static Properties InputAreaIndicator()
	{		
		Properties InputArea=new Properties();
		
		// Keys and values are identical; set3270InputAreaIndication enumerates the values to check
		// its argument.
		InputArea.put("Underdot,DisplayAndNonDisplay", "Underdot,DisplayAndNonDisplay");
		InputArea.put("UnderDot,NonDisplay", "UnderDot,NonDisplay");		
		InputArea.put("UnderDot,Display", "UnderDot,Display");
		InputArea.put("Underline,Display", "Underline,Display");
		InputArea.put("Underline,DisplayAndNonDisplay", "Underline,DisplayAndNonDisplay");		
		InputArea.put("Underline,NonDisplay", "Underline,NonDisplay");			
		InputArea.put("3DLowered,DisplayAndNonDisplay", "3DLowered,DisplayAndNonDisplay");
		InputArea.put("3DLowered,Display", "3DLowered,Display");
		InputArea.put("3DLowered,NonDisplay", "3DLowered,NonDisplay");
		InputArea.put("3DRaised,DisplayAndNonDisplay", "3DRaised,DisplayAndNonDisplay");
		InputArea.put("3DRaised,NonDisplay", "3DRaised,NonDisplay");
		InputArea.put("3DRaised,Display", "3DRaised,Display");
		InputArea.put("None", "None");
		
		return InputArea;
	}

	/**
	 * Sets Input Indication for 3270
	 * The value names a style and, after the comma, the fields it applies to:
	 * DisplayAndNonDisplay or Display or NonDisplay. An invalid value is ignored.
	 * @param value
	 */
	public void set3270InputAreaIndication(String value) throws PropertyVetoException {
		String inputArea=value;
		
		// Every 'L' becomes 'l' in the stored value, so "UnderLine,Display" is stored as
		// "Underline,Display"; the style tests below still read the original text.
		if (value.indexOf("UnderLine,") !=-1) {
		  value = value.replace('L', 'l');
		}

		// A rejected value is printed and the method returns without touching any style.
		try {
			setEnumProperty("3270InputAreaIndication", value, InputAreaIndicator().elements());
		}
		catch( PropertyVetoException e ) {
			e.printStackTrace();
			return;
		}

		// Each matching style is switched on; this method turns none off.
		if (inputArea.indexOf("Underline,") !=-1)
			screenText.setStyleUnderline(true);

		if (inputArea.indexOf("UnderLine,") !=-1)
			screenText.setStyleUnderline(true);

		if (inputArea.indexOf("Underdot,") != -1)
			screenText.setStyleUnderdot(true);

		if (inputArea.indexOf("UnderDot,") != -1)
			screenText.setStyleUnderdot(true);

		if (inputArea.indexOf("3DRaised,") != -1)  {
			screenText.setStyle3DRaised(true);
		}

		if (inputArea.indexOf("3DLowered,") != -1)
			screenText.setStyle3DLowered(true);
		
		// The text after the first comma picks the field classes: "DisplayAndNonDisplay" sets both
		// flags, "Display" or "NonDisplay" one each; "None" has no comma, so index is 0 and no
		// flag is set.
		int index = inputArea.indexOf(",")+ 1;
		if (inputArea.substring(index).equals("DisplayAndNonDisplay"))
		{
			screenText.setUnProtectedDisplay(true);
			screenText.setUnProtectedNonDisplay(true);
		}

		if (inputArea.substring(index).equals("Display"))
			screenText.setUnProtectedDisplay(true);

		if (inputArea.substring(index).equals("NonDisplay"))
			screenText.setUnProtectedNonDisplay(true);
	}

	/**
	 * This method returns the input indication for inputting 
	 * into fields that can be accessed through UI.
	 */
	public String get3270InputAreaIndication()
	{
		return getProperty("3270InputAreaIndication");
	}

	/**
	 * Set the background colour of the 3D_effect box for text.
	 * @param c The background colour for the 3D box.
	 * @see #getBackground3DColour
	 */
	public void setBackground3DColour(Color c)
	{
	try
	{
		screenText.setBackground3DColour(c);
	}
		catch (Exception e)
	{
		System.out.println("Exception caught:  fjlkafdj" +e);
	}
	}

	/**
	 * Get the background colour of the 3D_effect box for text.
	 * @see #setBackground3DColour
	 */
	public Color getBackground3DColour()
	{
		return screenText.getBackground3DColour();
	}
	/**
	 * Returns whether this component can be managed by the traversal manager.
	 */
	public boolean isManagingFocus() {
		// From Java major version 13 on the answer is whether this panel has focus; earlier
		// versions always get true.
		if(HODJVMProperties.getMajorVersion() >= 13)
			return hasFocus();
		return true;
	}

	public DefaultKeyboardRemap getDefaultKeyboardRemap() {
		return keyRemap;
	}
	Terminal getTerminal() {
		return terminal;
	}

	/**
	 * This function returns the print collection on exit property
	 * @return true if print collection on exit is set
	 * @see #setPrintCollectionOnExit
	 */
	public boolean isPrintCollectionOnExit() {
		return getBooleanProperty("PrintScreenCollectionOnExit");
	}
	
	/**
	 * This method sets the print collection on exit property
	 * @see #isPrintCollectionOnExit
	 */
	public void setPrintCollectionOnExit(boolean value) throws PropertyVetoException {
		setBooleanProperty("PrintScreenCollectionOnExit",value);
	}

	public void checkBIDIFont() {
		Font font = Font.getFont("Monospaced");
		if (font == null) font = new Font("Monospaced",Font.PLAIN,12);
		FontMetrics fm = getFontMetrics(font);
		// Only in Hebrew locales, language "iw" or "he", are the widths of two Hebrew letters
		// compared; a difference means the Monospaced font is proportional and a warning is
		// printed.
		if (Locale.getDefault().getLanguage().equalsIgnoreCase("iw") ||
			Locale.getDefault().getLanguage().equalsIgnoreCase("he")) {
			// print out the warning message if the font is proportional
			if (fm.charWidth('\u05d9') != fm.charWidth('\u05e9')) {
				String version = System.getProperty("java.version");
				// The third char of java.version picks the file to name: "1.4.2" gives 4, below 5,
				// for the older font.properties file, and "1.8.0" gives 8 for
				// fontconfig.properties.
				int _index = Character.getNumericValue(version.charAt(2));
				System.out.println("WARNING:");
				System.out.println("Your Monospaced font is actually mapped into proportional font");
				System.out.println("which might cause several functionality problems. Edit file");
				if (_index < 5) {
					System.out.println("\t" + System.getProperty("java.home") + File.separator +
								"lib" + File.separator + "font.properties.iw");
				} else {
					System.out.println("like\t" + System.getProperty("java.home") + File.separator +
								"lib" + File.separator + "fontconfig.properties");
				}
				System.out.println("to fix the problem.");
			}			        		
    	}
	}
	private void copyVTHistoryToClipboard() {
		if (ps != null)
		{
			if(setSystemClipboard(env.nls("KEY_COPY_VT_ALL")))
			{
				// Reading the clipboard first records the old text for undo; then the history text
				// followed by the visible text plane replaces it and undo is set to copy.
				getClipboardData(false);
				StringBuffer strbuff = new StringBuffer(ps.getHistoryText());
				strbuff.append(ps.getTextPlane());
				contents = new StringSelection(strbuff.toString());
				clipboard.setContents(contents, selfListener);
				undoState = 1;
			}
		}
	}

	private void startVTHistoryLogToFile()
	{
		if (ps != null)
		{
			ps.openHistoryLogFile();
		}
	}
	
	
	private void stopVTHistoryLogToFile()
	{
		if (ps != null)
		{
			ps.closeHistoryLogFile();
		}		
	}

	private boolean isVTHistoryLoggingActive()
	{
		if (ps != null)
			return ps.isHistoryLoggingActive();
		return false;
	}
	

	boolean GetScreenReaderSupport() 
	{
		// Support is off when the 64-bit setting is "true", off outside Windows, off when
		// DisableScreenReaderSupport is "true" in any case, and off when disableMSAAFunnel is set;
		// otherwise it is on.
		String ml64Bit=env.isML64bit();
		if (ml64Bit!=null && ml64Bit.equalsIgnoreCase("true"))
			return false;

		String param = env.getParameter("DisableScreenReaderSupport");

		/**
		 * Do not use MSAA support if running on non-windows platform.
		 */
		if (!Environment.isWindows())
			return false;

		if ( param != null && param.equalsIgnoreCase("true"))
			return false; 

		/* enable support by default */
		return (true && !disableMSAAFunnel);
	}

	public void adjustView(int x, int y)
	{
		if (hScrollBar!=null && vScrollBar!= null && (hScrollBar.isVisible() && vScrollBar.isVisible())) {
		}
   	}

	public void adjustVTHistoryView(int currentLine) 
	{
		scrollBar.setValue(currentLine-1);
		ps.setHistoryViewPos(scrollBar.getPosition());
		if (screenText != null) 
			screenText.refreshScreen();
	}
	
	
	public void setMacOnTheSpotFlag(boolean flag) {
		MacOnTheSpotFlag = flag;
	}
	
	public com.ibm.eNetwork.beans.HOD.keyremap.Data getData()
	{
		return terminal.data;
	}

	public void rollBackScreen() 
	{

		// With history enabled the view goes back to position 0, the live screen, and the bar
		// follows.
		if (isHistoryWindowEnabled())

		{
			ps.setHistoryViewPos(0);		            
            		scrollBar.setPSViewable();
			if (screenText != null) 
				screenText.refreshScreen();	
		}	
	}
	/* Blocks keyboard input to the screen text. */

	
	void blockTerminalInput() {
		screenText.blockTerminalInput();
	}
 
	void unblockTerminalInput() {
		screenText.unblockTerminalInput();
	}
    	MSAAFunnel getMSAAFunnel() {
		return funnel;
	}

	public SelfListener getSelfListener() {
		return selfListener;
	}
	private void ringBell() {
		// When isAcsPackage is true the sound is played through Sounds for the terminal's session;
		// otherwise the default toolkit beeps.
		if (BaseEnvironment.isAcsPackage())
			Sounds.play(terminal.getECLSession(), 0);
		else
			Toolkit.getDefaultToolkit().beep();
	}
	public void setCursorVisibilityState(boolean visible) {
		if (screenText != null) {
			// Hiding is always applied; showing happens only when the cursorVisible property is
			// true.
			if (isCursorVisible() || visible == false) {
				screenText.changeCursor(visible,false);
			}
		}
	}

        private void disposeMouseWheelHandler()  {
		// Unhooks and disposes the handler once; the field is nulled so later calls do nothing.
		if (mouseWheelHandler != null) {
			mouseWheelHandler.removeSendKeyListener(this);
			mouseWheelHandler.dispose();
			mouseWheelHandler = null;
		}
 	}

	public void setSwallowNextControlKeyRelease(boolean value) {
		swallowCtlKeyReleasedEvent = value;
	}

	protected void doAutoCopy() 
	{
		// After a box change, an autoCopy property of "true" copies the box at once through the
		// no-argument copyToClipboard.
		if (Boolean.parseBoolean(properties.getProperty("autoCopy", "false")))
			copyToClipboard();
	}

	public boolean isAutoResize()
	{
		return Boolean.parseBoolean(properties.getProperty("autoResize", "false"));
	}

	public void setScreenTextFocus(boolean focus) {
		if (screenText != null) 
			screenText.setFocus(focus);
	}

	/**
	 * This function sets the trim line wrap style property.
	 */
	public void setTrimLineWrapStyle(boolean value) throws PropertyVetoException {
		// Read by the copy, cut and table-copy paths together with isAcsPackage.
		setBooleanProperty("trimLineWrapStyle",value);
	}

}
