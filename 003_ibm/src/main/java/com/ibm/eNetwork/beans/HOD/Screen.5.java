package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;

import java.awt.Color;
import java.awt.Component;
import java.awt.Scrollbar;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

// 'Screen' - Emulator screen basic text view
// This is a HODPanelBean that holds a ScreenText (north), a ScreenOIA status
//   line and an optional DBCS input line (south) and, for VT sessions, a
//   history scroll bar (east).
public class Screen extends HODPanelBean implements ECLConstants,HODConstants,
                                    SendKeyListener,ColorRemapListener,BlinkRemapListener,
                                    PSListener, OIAListener, ECLPSGraphicsListener, GUIListener
{
    private String                  className = getClass().getName();
    private String                  currentSubclass;
    protected ScreenText            screenText;
    protected HODScrollBar          scrollBar;
    protected Environment           env = Environment.createEnvironment();
    private ScreenOIA               screenOIA;
    private DBCSInput               dbcsInput;
    private DefaultKeyboardRemap    keyRemap;
    private MouseWheelHandler       mouseWheelHandler;
    protected Vector                sendKeyListeners;
    ECLPS                           ps;
    ECLPSGraphicsServices           graphicsServices;
    private boolean                 bJapan;
    private boolean disposed = false;
    private SelfListener            selfListener;

    private ColorRemapModel         colorRemapModel;
    private BlinkRemapModel         blinkRemapModel;
	
	public boolean secondaryCall = false;

    private boolean graphicsColorsWereSet = true;

    private HScrollbar hScrollBar,vScrollBar;

	private MouseMgr mm;

    public void sendKeys(SendKeyEvent event) {
        Vector v;
        synchronized(this) {
            // The listener list is copied under the lock so listeners can be added or removed
            // while this event is being delivered.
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
			// For connection type 3 with a DBCS code page, the history view is rolled back before
			// any listener sees the keys.
			rollBackScreen();
		}
        // Listeners are called in reverse order, so the most recently added listener gets the keys
        // first.
        for (int i=v.size()-1;i>=0;i--)
            ((SendKeyListener)v.elementAt(i)).sendKeys(event);
    }


	public void remapColor(ColorRemapEvent event) 
    {
        if ( event.getSource() instanceof ColorRemapModel ) 
        {

			// Events with this mapped type are ignored, and nothing is redrawn.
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

            // graphicsColorsWereSet records whether setGraphicsColors() has applied remapped
            // graphics colors. A reset event only calls it again when that flag is true.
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
                        // The flag is cleared before the call, so repeated reset events call
                        // setGraphicsColors() only once.
                        graphicsColorsWereSet = false;                        
                        screenText.setGraphicsColors();
                    }
                }
            }
			// Text and OIA are redrawn after any model change. The OIA color array is rebuilt
			// before its refresh so the new colors are used.
			screenText.refreshScreen();
			screenOIA.setColorArray();
            screenOIA.refreshScreen();
        }
    }

	public void remapBlink(BlinkRemapEvent event) 
    {
		if ( event.getSource() instanceof BlinkRemapModel ) 
        {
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
    private static Color[] bgColorArray   = { Color.black, new Color(120,144,240),
                                              Color.green, Color.cyan, Color.red,
                                              Color.magenta, Color.yellow, Color.white };

    /**
     * The static arrays themselves are returned, so a caller that changes an entry changes it for
     * every Screen. The foreground array has 16 entries and the background array has 8.
     */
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

		// Layout is switched off while components are swapped, and switched back on with a forced
		// pass once the new components are in place.
		ScreenLayout sl = (ScreenLayout)getLayout();
		if( sl != null )
			sl.disableLayout();

        this.ps=ps;
        // ps must not be null, because its session supplies the connection type and code page.
        ECLSession ses = ps.GetParent();
        String connType = String.valueOf(ses.GetConnType());
        String codePage = String.valueOf(ses.GetCodePage());;
        String newSclass = getSubclassType(connType, codePage);
        bJapan = CodePage.isJAPANCodePage(codePage);

       // The remap model is created before resetScreen(), which passes colorRemapModel into the
       // new text and OIA constructors.
       boolean bRemapFlag = createColorRemapModel(connType);       
        // Components are rebuilt only on the first call or when the subclass type changes.
        // Otherwise only a new remap model, if one was created, is pushed into the existing text
        // and OIA.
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
            // The listener is removed from the old services before being added to the new ones.
            // This stops events from the previous PS and avoids registering twice when the same
            // services object comes back.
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


		if( screenText != null )
		{
			// kill mouse wheel listener
			disposeMouseWheelHandler();
            remove(screenText);

            if (screenOIA != null) 
            {
                // The OIA status text is kept so it can be written into the new OIA.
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

        blinkRemapModel = new BlinkRemapModel();

        // getConstructor matches exact parameter types, so argType1 must list Screen, Component,
        // ColorRemapModel and BlinkRemapModel in this order.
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

        // An empty subclass type falls through to the default text, mouse and OIA classes.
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
            Class inpm = null;
            try 
            {
                // If InputMethodListener can be loaded, the Java2 DBCS classes are used. Otherwise
                // the older classes are used and IME auto start is switched off.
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
            // If any creation fails, the rest of this block is skipped. The exception is logged
            // only when DEBUG is set, and whatever was created is still added below.
            screenText = (ScreenText) createInstance(newTextClassName.toString(), arg1, argType1);
            screenText.setUnprotectedUniqueDisplayAttributes(this);
            screenText.addFocusListener(selfListener);
            screenText.addKeyListener(selfListener);
            
            // Add Mouse Wheel Support
            if (PkgCapability.hasSupport(200))
            {
                // The wheel handler sends its keys through this Screen's sendKeys(), so they
                // follow the same rollback and listener order.
                mouseWheelHandler = new MouseWheelHandler(this);
                mouseWheelHandler.addSendKeyListener(this);
            }

            Object[] arg2 = new Object[1];
            Class[] argType2 = new Class[1];

            arg2[0] = this;
            argType2[0] = Screen.class;
            // The DBCS input line is only recreated if it was visible before the reset.
            if(dbcsInputVisible)
                dbcsInput = (DBCSInput)createInstance(DBCSInput.class.getName(), arg2, argType2);
            mm = (MouseMgr) createInstance(newMouseMgrClassName.toString(), arg2, argType2);
            addScreenMouseListener(mm);
            addScreenListener(mm);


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

            // This applies when the session code page differs from the locale-based code page for
            // this connection type, and that locale code page is BIDI. The old status is written,
            // then 3 columns at 34, 1 at 46, 2 at 49 and 2 at 63 are blanked, and the result is
            // read back as the status to restore.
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



            if(newSclass.equals("BIDI"))
            {
                // secondaryCall is true only while init() runs from here, so code reached from
                // init() can tell it is part of a reset.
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


        add("North", screenText);

         if ( screenOIA != null ) 
            add("South", screenOIA);
        if ( dbcsInput != null ) 
            add("South", dbcsInput);
        // Only VT sessions (type 3) get the history scroll bar. It starts hidden, and setPS()
        // shows it when history is enabled.
        if ( connType.equals("3") ) {
            scrollBar = new HODScrollBar(Scrollbar.VERTICAL, 0, 0, 0, 0);
            scrollBar.setVisible(false);
            scrollBar.addAdjustmentListener(selfListener);        
            add("East", scrollBar);
        }
        updateScrollBars();

        resetKeyMap(connType, codePage);

        if (DEBUG && traceLevel >= 1) {
            traceMessage("resetScreen: <<");
        }
	} // resetScreen()
	
	public void updateScrollBars()
	{
        // Panning scroll bars exist only with a fixed font size. With auto resize on, no bars are
        // created.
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

                // setFocusable is called reflectively so the code still loads on JVMs older than
                // 1.4. Failures are printed, not thrown.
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
        keyRemap.setSessionType(connType);
        keyRemap.setCodePage(codePage);
        keyRemap.rebuild();
    }

    /**
     * Static and synchronized, so only one instance is created at a time across all screens. For
     * printing, the cause inside an InvocationTargetException is unwrapped, but the original
     * exception is what gets rethrown.
     */
    static synchronized Object createInstance(String className, Object arg[]
                        , java.lang.Class argType[]) throws Exception {
        java.lang.Class targetClass;
        Object createdObject = null;
        java.lang.reflect.Constructor  constructorInstance;

        try {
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


    /**
     * connType must be numeric, or parseInt throws. Types 1, 2 and 4 check BIDI, THAI, Vietnam,
     * Lao, Hindi and DBCS in that order, and the first match wins. Type 2 can also become DBCS
     * through the Unicode setting and property. Type 3 checks only THAI, BIDI and DBCS. For
     * example, type "3" with a Vietnamese code page returns "", which selects
     * AccessibleScreenTextVT.
     */
    private String getSubclassType(String connType, String codePage) {
        StringBuffer sclassType = new StringBuffer("");
        int noOfConnections = Integer.parseInt(connType);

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
        // setPS() runs only when the PS object itself changes. The disposed check comes after it.
        if (this.ps != newPs) setPS(newPs);

        if (disposed) {
        	return;
        }

        // Update scroll bar if history is enabled
        if (isHistoryWindowEnabled()) {
            // The scroll bar is sized from history rows, with the visible rows passed for both the
            // visible amount and the page size.
            scrollBar.updateSize(newPs.getHistoryRows(),newPs.getRows(),newPs.getRows());
        }

        // Updates before initialization are dropped. Exceptions are printed but not propagated, so
        // the OIA is still updated.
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
        
        // OIA events that arrive while no OIA exists, during a reset or after a failed creation,
        // are dropped.
        if (screenOIA == null) return;
    
        screenOIA.update(event.getNewState(), event.getChangedMask(), event.getData());

        if (DEBUG && traceLevel >= 3)
            traceMessage("OIAEvent: <<");
    }
}
