package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsEvent;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Bean that shows a host screen as a screen text area with an OIA below it and, for DBCS code
 * pages, an optional input strip at "South". Most setters store the value in the bean properties
 * first and then pass it to the child parts, so the stored value is kept even when a child cannot
 * use it.
 */
public class Screen extends HODPanelBean implements ECLConstants, HODConstants, SendKeyListener, ColorRemapListener, BlinkRemapListener, PSListener, OIAListener, ECLPSGraphicsListener, GUIListener
  {

    private String currentSubclass;
    protected ScreenText screenText; 
    private ScreenOIA screenOIA; 
    private DBCSInput dbcsInput;
    private boolean dbcsInputOn = false;
    private MouseWheelHandler mouseWheelHandler;
    ECLPS ps;
    private boolean bJapan; // true if the code page is a Japanese one
    private Screen.SelfListener selfListener;
    private ColorRemapModel colorRemapModel;
    private BlinkRemapModel blinkRemapModel;
    private String oldSessionType;
    private boolean switchScreenTextTypes = false;
    private MouseMgr mm;

    public void setFontSize( int property ) throws PropertyVetoException
    {
    	setIntegerProperty( "fontSize", property );
    	if( screenText == null ) //a property has change can affect the layout of the bean (SessionPanel) - composite widget has not been created yet
    		return;

    	screenText.setFontSize( property );
    	screenOIA.setSize( screenText.getSize().width );
    	doLayout();
    	// If the text part could not find a font of this size, the property is rewritten with the
    	// size actually used, so getFontSize reports what is shown. Before the text part exists,
    	// the requested value is simply stored.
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
    	// As with font size, the stored style is replaced by the style actually in use when the
    	// requested one is not available.
    	if(property != screenText.getFontStyle())	//a font with "property" style can't be found
    		setIntegerProperty( "fontStyle", screenText.getFontStyle() ); 
    }

    public int getFontStyle(){
    	return getIntegerProperty( "fontStyle" );
    }
    
    public String getFontCodepage(){
    	return getProperty("fontCodepage");    
    }
    
    /**
     * The styles are returned as the string forms of the Font constants, matching the values in
     * fontStyleMap.
     */
    static public Enumeration listFontStyles()
    {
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
    	// setHiddenFieldDisplayMode calls this method, so it gets the same no-change check.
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
		// This can be called during construction, before properties exist, so the call is dropped
		// then. In 3D mode the control color set by set3D is kept.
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
		// On a non-DBCS code page an existing strip is hidden but the stored property is left
		// alone, so it can show again after a switch back to DBCS.
		if(!CodePage.isDBCSCodePage(getCodePage())) //non-DBCS session
		{
			if (dbcsInput != null)
				dbcsInput.setVisible(false);
			return; //requests are ignored for a non-DBCS session
		}

		if(setBooleanProperty( "DBCSInputVisible", property ) == false )//it must be a DBCS code page at this point
			return;	//don't fire the event if the property is not changing
		
		// The strip is created only on the first request to show it under a DBCS code page, and it
		// stays attached after that.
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
        // setRuleProperty only stores the value, and this method also applies it to the screen
        // text.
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
        // The text part is updated before the property is stored. fromOIA is passed through so the
        // text part can tell where the request came from.
        screenText.setCursorVisible( property, fromOIA);
       	setBooleanProperty( "cursorVisible", property );
    }


    public boolean isCursorVisible(){
    	return getBooleanProperty( "cursorVisible" );
    }

    public void setBlockCursor( boolean property ) throws PropertyVetoException
    {
        setBooleanProperty("blockCursor", property);
        // Cursor type 1 is used for the block cursor and 2 for any other cursor.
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
		// The early return means an unchanged type fires no event and does not reset the key map.
		if(getSessionType().equals(property)) //don't set the new value or fire the event 
			return;
		
		setEnumProperty( "sessionType", property, Session.listSessionTypes() );
        // The key map is rebuilt from the stored values, so it always follows the session type
        // actually accepted.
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
        // Unlike setCodePage, this sets the value even when it is unchanged. The codes and the
        // session type must be numeric strings, or parseInt throws NumberFormatException.
        setEnumProperty( "codePage", newCodePage, Session.listCodePages(getSessionType()) );
        resetKeyMap( getSessionType(), newCodePage );
        if ( ps != null ) {
     	    ps.updateCodePage( Integer.parseInt(oldCodePage), Integer.parseInt(newCodePage), Integer.parseInt( getSessionType()));
	    // The event spans from 1 to the presentation space size, so the whole screen is redrawn
	    // under the new code page.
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
    	// VK_SHIFT and VK_CONTROL each select their own property. Any other value, including the 0
    	// passed by setMouseWheelUp, selects the plain one. The handler is updated only once it
    	// exists, and the stored property covers the time before that.
    	if(KeyEvent.VK_SHIFT == comboKey) 
    		setProperty("mouseWheelUpShift", property);
    	else if(KeyEvent.VK_CONTROL == comboKey)    		
    		setProperty("mouseWheelUpControl", property);
    	else
    		setProperty("mouseWheelUp", property);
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
    	// This uses the same comboKey rule as setComboKeyMouseWheelUp.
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

	super.propertyChange(propertyChangeEvent);
	
	if(propertyChangeEvent.getPropertyName().equals("screenSize"))
	{
		String screenSize = (String) propertyChangeEvent.getNewValue();
		// Each screenSize code maps to rows and columns, e.g. "5" gives 27 rows by 132 columns.
		// Any code not listed falls back to 24 by 80, the same as "2".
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
            bJapan = CodePage.isJAPANCodePage((String) propertyChangeEvent.getNewValue() );
	    String tmpSubClass = getSubclassType(getSessionType(), getCodePage());
	    // The screen text is rebuilt only when a subclass is known for the new pair and it differs
	    // from the one in use.
	    if((tmpSubClass != null) && (!tmpSubClass.equals(currentSubclass)))
	    {
		switchScreenTextTypes = true;
		disposeScreenTextOrdisposeScreenTextVT();
	    }
	}
	else if(propertyChangeEvent.getPropertyName().equals("VTTerminalType"))
	{
	    switchScreenTextTypes = true;
	    disposeScreenTextOrdisposeScreenTextVT();
	}
	else if(propertyChangeEvent.getPropertyName().equals("sessionType"))
	{
	    String newSessionType = (String) propertyChangeEvent.getNewValue();
		
	    if(newSessionType != null)
	    {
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
		
	    // When no color remap model can be made, the existing models on the text and the OIA are
	    // left unchanged.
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
	// This does nothing unless a caller has set switchScreenTextTypes. The flag is cleared on
	// every exit, so a second call with no new request is a no-op.
	if(!switchScreenTextTypes)
	    return;
	
	// Listeners, models and the mouse manager are taken off before the old text is disposed.
	// Nothing is rebuilt when there is no screen text yet; the flag is just cleared.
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
		
		// currentSubclass is recorded here so later code page changes can compare against the
		// subclass actually in use.
		currentSubclass = getSubclassType(getSessionType(), getCodePage());
		resetScreen(currentSubclass, getSessionType(), getCodePage());	
	}
	switchScreenTextTypes = false;
    }

    void toggleDBCSInput()
    {
        // dbcsInputOn holds the requested state even when a non-DBCS code page makes the request
        // be ignored. In that case the stored flag stays false and no focus is requested.
        dbcsInputOn = !isDBCSInputVisible();
        try {
            setDBCSInputVisible(dbcsInputOn);
            if(isDBCSInputVisible())
                dbcsInput.setFocus();
        } catch (PropertyVetoException e) {
            System.out.println("PropertyVetoException in Screen GUIEvent()!");
        }
    }

    /**
     * Drops any space whose direct neighbour in the original string is a DBCS character in the
     * current code page. Example: for "X Y" with Y a DBCS character the result is "XY". In "X  Y"
     * only the space next to Y is dropped. data must not be null; empty input gives "".
     */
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
        		// Both neighbours are read from data, not from strippedData, so a dropped space
        		// never changes the test for the next character.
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
		// IDs 1 and 2 turn the graphics cursor on and off, 3 shows the event image and 4 clears
		// it. Any other ID is ignored.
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
	
	@Override
	public void graphicsUpdated( ECLPSGraphicsEvent graphicsEvent ) 
	{
		// After the changed region is merged, the whole screen is refreshed.
		screenText.imageUpdated( graphicsEvent.getImage(), graphicsEvent.getRectangle());
		screenText.refreshScreen();
	}

}
