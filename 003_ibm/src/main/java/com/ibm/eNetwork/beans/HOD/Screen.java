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
   /**
    * These values are strings, not numbers, because they are stored as property values.
    */
   public static final String MULTI_PRT_SCRN_PER_PAGE_ONE = "1";
   public static final String MULTI_PRT_SCRN_PER_PAGE_TWO = "2";
   public static final String MULTI_PRT_SCRN_PER_PAGE_FOUR = "4";
   public static final String MULTI_PRT_SCRN_PER_PAGE_NUMBER = "MultPrtScrnPerPageNumber";

   // Beans property propagation
   private String className = this.getClass().getName();
   private String currentSubclass;   // current subclass of Screen

   // Internal components
   protected ScreenText screenText;
   protected HODScrollBar scrollBar;
   protected Environment env = Environment.createEnvironment();
   private ScreenOIA screenOIA;
   private DBCSInput dbcsInput;
   private boolean dbcsInputOn;
   private DefaultKeyboardRemap keyRemap;
   private MouseWheelHandler mouseWheelHandler;
   protected Terminal terminal;

   // Lists of Listeners
   protected Vector sendKeyListeners;
   protected Vector screenListeners;
   protected Vector screenMouseListeners;
   protected Vector screenMotionListeners;


   // Advanced Screen Services
   ECLPS ps;

   // Clipboard routines:
   Clipboard clipboard;
   StringSelection contents;

   ECLPSGraphicsServices graphicsServices;

   // Support Japanese language
   private boolean bJapan;

   private boolean disposed=false;

   // Trace name
   private static final String TRACE_NAME =  "Screen";

   // Within this class
   private SelfListener selfListener;
   private ColorRemapModel colorRemapModel;
   private BlinkRemapModel blinkRemapModel;
   private String oldSessionType;
   
   /**
    * -1 means no paste command row is pending.
    */
   private int pasteNextIndex = -1;   // row index into array of paste commands, one cmd per row
   protected boolean justClearedScreen = false;

   public boolean secondaryCall = false;

   
   /**
    * BOX_UNSELECTED_FOR_NOTHING is the idle state; the other values are set only while a copy,
    * copy-append or cut is in progress.
    */
   public static final int BOX_UNSELECTED_FOR_NOTHING = -1;

   public static final int BOX_UNSELECTED_FOR_COPY = 0;
   public static final int BOX_UNSELECTED_FOR_COPYAPPEND = 1;
   public static final int BOX_UNSELECTED_FOR_CUT = 2;
   private int boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;

   private boolean graphicsColorsWereSet = true;
   
   private HScrollbar hScrollBar; 
   private HScrollbar vScrollBar; 
   
   protected boolean scrolling = false;
   
   private boolean MacOnTheSpotFlag = false;   
   
   private boolean swallowAltKeyReleasedEvent = false;
   private boolean swallowCtlKeyReleasedEvent = false;
   private boolean inKeyEvent = false;
   private boolean switchingSessions = false;   
   private java.lang.Boolean altKeyBindingsNeedHelp = null;

   private boolean requestedFocusOnScreenTextOutstanding = false;

   private boolean justPerformedClipboardAction = false;
   
   private static HHashMap macKeyHandlerMap;
   private boolean isRunningOnMac;    
   
   private KeyEvent savedKeyPressedEvt;   
   
   private static final int UNDO_UNDEFINED = 0;
   private static final int UNDO_COPY      = 1;
   private static final int UNDO_PASTE     = 2;
   private static final int UNDO_CUT       = 3;
   /**
    * Updated after each clipboard operation; copyToClipboard sets UNDO_COPY even when the
    * clipboard could not be obtained.
    */
   private int undoState = UNDO_UNDEFINED;
   private Insets undoInsets = null;
   private String undoClipboardContents = null;
   private boolean isIBMJRE13 = false;
   private Insets GlobalCoord;
   private boolean switchScreenTextTypes = false;
   private MouseMgr mm;   
   
   public static boolean disableMSAAFunnel = false;
   
   /**
    * Funnels accessibility events from the screen components to MSAA screen readers.
    */
   MSAAFunnel funnel;      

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
      super(eventSrc, props);
      // eventSrc must be a Terminal, or this cast throws ClassCastException.
      terminal = (Terminal) eventSrc;
   }

   /**
    * Unload the Screen and releases all resources.
    * @exception none
    */
   @Override
   public void dispose()
   {
      // The disposed flag is set before anything is released. dispose requires init() to have run,
      // because the listener lists, screenText and screenOIA are used here without null checks.
      disposed=true;
      setLayout(null);
      
      sendKeyListeners.removeAllElements();
      screenListeners.removeAllElements();
      screenMouseListeners.removeAllElements();
      screenMotionListeners.removeAllElements();
      
      // Listeners are removed from screenText before it is disposed, so no focus or key event
      // reaches selfListener during teardown.
      screenText.removeFocusListener(selfListener);
      screenText.removeKeyListener(selfListener);
      screenText.dispose();
      
      if (isHistoryWindowEnabled() )
      {
    	  scrollBar.removeAdjustmentListener(selfListener);
      }
      if (isVTHistoryLoggingActive())
      {
    	  stopVTHistoryLogToFile();
      }
      disposeMouseWheelHandler();
      if (keyRemap != null)
      {
    	  // The key remap stops sending keys to this screen before it is disposed.
    	  keyRemap.removeSendKeyListener(this);
    	  keyRemap.dispose();
      }
      // Each remap model is disposed only if it was ever created; the blink model is created
      // lazily.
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
      // A fresh environment replaces the one set at field initialisation.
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

      String codePage = getProperty(CODE_PAGE);
      String sessionType = getProperty(SESSION_TYPE);

      // The key remap must exist before resetScreen builds the screen parts that depend on it.
      keyRemap = new DefaultKeyboardRemap(env, (HODPanelBean)eventSrc);
      keyRemap.addSendKeyListener( this);
      // Clearing the cached session type forces createColorRemapModel to build a new model on
      // every init.
      oldSessionType = null;
      createColorRemapModel(sessionType);
      // The subclass is chosen from the session type and code page and is then passed to
      // resetScreen.
      currentSubclass = getSubclassType(sessionType, codePage);
      resetScreen(currentSubclass, sessionType, codePage);

      // update font settings
      doLayout();

      // The raster font is applied after doLayout, so it overrides the font settings computed by
      // the layout.
      initialForSetRasterFont();
      this.checkBIDIFont();
      
      isRunningOnMac = BaseEnvironment.isMac();
      
      if (isRunningOnMac)
    	  initializeMacKeyHandlerMap();
      // isIBMJRE13 is set only for IBM JVMs at version 1.3.0.
      if (HODJVMProperties.getVendor().equals("IBM Corporation"))
    	  if (HODJVMProperties.getMajorVersion() == 13 && HODJVMProperties.getMinorVersion() == 0)
    		  isIBMJRE13 = true;
      if (GetScreenReaderSupport() == true)
      {

 	     // The accessibility funnel is created last, because it needs screenText, screenOIA and ps
 	     // to be set up already.
 	     funnel = new MSAAFunnel(true,this,screenText,screenOIA,ps);
      }

   }

   /**
    * Applies the raster font named in the bean properties, or else in the environment parameters.
    */
   private void initialForSetRasterFont()
   {
      // The bean property takes precedence over the environment parameter. A missing or empty
      // name, or any exception from setRasterFont, falls through to the environment parameter, and
      // errors there are ignored as well.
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
      // The cached type is compared with the oldSessionType argument. An equal value keeps the
      // current model and returns false; a null cache, or a different value including null, builds
      // a new model.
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
      // The model is created lazily on first request and then reused.
      if (blinkRemapModel == null)
         blinkRemapModel = new BlinkRemapModel();
      return blinkRemapModel;
   }
   
   /**
    * initializes components of the Screen as Bean.
    */
   void initAsBean()
   {

      try
      {
         // Disable layout to prevent unnecessary actions
         ((ScreenLayout)getLayout()).disableLayout();

         // Each sizing setting is first set to the opposite of its final value and then to the
         // final value. This ends with the font size bounded, automatic font size on, auto-pack
         // off and centring on.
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

   	  // The code page key is derived from the locale and the current session type.
   	  setProperty( "codePageKey", CodePage.getLocaleBasedCodePageKey(getProperty(SESSION_TYPE)));
      }
      catch( PropertyVetoException e)
      {
         System.out.println( "PropertyVetoException in Screen init()!");
      }

      // Layout runs once, after all settings are in place.
      doLayout();

      return;
   }

    @Override
    public Font getFont()
    {
	// Before screenText exists, a 12-point default font is returned; afterwards the font comes
	// from screenText.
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
	// A font whose name screenText does not accept is ignored, leaving both the panel and the text
	// font unchanged.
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
		// The clipboard is cached after the first success, so later calls return true without
		// asking for permission again. A failed attempt leaves it null, so the next call tries
		// again.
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
      // Under the IE security manager, UI permission must be asserted before the system clipboard
      // can be fetched.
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
	
	
   /**
    * Shows the HOD0009 message with the given reason and always returns false, so callers skip the
    * clipboard operation.
    */
   private boolean setSystemClipboard_ExceptionDialog(String reason)
	{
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
       // Each change to the mark box triggers doAutoCopy, so an auto-copy setting copies the box
       // as it is drawn or moved.
       screenText.markBox(offset,  1);
       doAutoCopy();
       return;
   }

    public void drawBox( Insets boxInsets )
    {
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
       screenText.moveBox(offset,  1);
       doAutoCopy();
    }


	/*
	 * Copy a text area into the system clipboard
	 *
	 */
	public void copyToClipboard()
	{
		copyToClipboard( false);
        // The clipboard-action flag is set only on Java 1.4 or later, and only after the copy has
        // finished.
        if( HODJVMProperties.getMajorVersion() >= 14  )
        	justPerformedClipboardAction = true;
	}


	/*
	 * Copy a text area to the clipboard, optionally appending to the last text
	 */
	public void copyToClipboard(boolean append)
	{
		// boxUnselectedFor records why the box is being unselected only while this copy runs.
		// Every exit path sets it back to BOX_UNSELECTED_FOR_NOTHING.
		if( append)
            boxUnselectedFor = BOX_UNSELECTED_FOR_COPYAPPEND;
        else
            boxUnselectedFor = BOX_UNSELECTED_FOR_COPY;
        
        // Each of these three sources (the trimRectRemainAfterEdit property, autoCopy, and the
        // trimmed line-wrap style) can only switch trimming on; none can switch it off once
        // another has set it.
        boolean trimRect = Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue();
        
        if (Boolean.parseBoolean(properties.getProperty("autoCopy", "false")) == true)
        {
        	trimRect = true;
        }
        
        // Trimmed line-wrap copying applies only in the ACS package with trimLineWrapStyle set. It
        // forces trimming and routes the copy through copyDataByTrimLineWrap instead of copyData.
        boolean trimLineWrap = (BaseEnvironment.isAcsPackage() && getBooleanProperty("trimLineWrapStyle"));

        if (trimLineWrap == true)
        {
        	trimRect = true;        	
        }
        
        // Marked text is read trailing only when no trimming applies. undoInsets keeps only an
        // untrimmed marked area, and is cleared otherwise, so a later undo never replays a trimmed
        // or whole-screen copy.
        Insets selected = screenText.getSelected(!trimRect);

        // A null selection means nothing is marked.
        if (selected == null)
        {
        	// nothing was marked: copy the whole screen unless only trimmed copies are allowed
        	undoInsets = null;
			if (Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue()) 
			{
	        	// With copyOnlyIfTrimmed set and nothing marked, the bell rings and nothing is
	        	// copied. boxUnselectedFor is reset here because this exit skips the reset at the
	        	// end.
	        	ringBell();
                boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
				return;
			}
           	// With nothing marked, the whole screen is copied as 1-based insets; a 24 x 80 screen
           	// gives Insets(1, 1, 24, 80).
           	selected = new Insets (1, 1, screenText.getRows(), screenText.getColumns());            
        }
        else if (trimRect)
        {
        	undoInsets = null;
        }
        else
        {
        	undoInsets = selected;
        }
        	
        // copyData runs only if the system clipboard could be obtained; on failure the user has
        // already seen the error dialog.
        if (setSystemClipboard(env.nls("KEY_COPY")))
        {
        	if (trimLineWrap)
        	{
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
    	copyToClipboardAsTable( false);
    }

}
