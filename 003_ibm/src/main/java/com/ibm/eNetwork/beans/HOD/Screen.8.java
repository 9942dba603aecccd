package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.acs.Sounds;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HHashMap;
import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.eNetwork.beans.HOD.DBCS.ScreenTextDBCSJava2;
import com.ibm.eNetwork.beans.HOD.accessibility.AccessibleScreenText;
import com.ibm.eNetwork.beans.HOD.accessibility.MSAAFunnel;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Locale;
import java.util.Properties;

/**
 * Represents a Screen: the text of a host session's presentation space.
 */
public class Screen extends HODPanelBean 
	implements ECLConstants,HODConstants,SendKeyListener,ColorRemapListener,BlinkRemapListener,PSListener, 
			OIAListener, ECLPSGraphicsListener,GUIListener 
{
	/**
	 * Not final, but the array below copies its value when the class is initialised, so
	 * reassigning it later does not change ScreenProperties.
	 */
	public static String TEXT_NN_SEPARATOR=".,";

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

	protected Environment env = Environment.createEnvironment();

	private DefaultKeyboardRemap keyRemap;
	private MouseWheelHandler mouseWheelHandler;

	protected ScreenText  screenText;
	protected HODScrollBar scrollBar;
	protected Terminal terminal;
	ECLPS ps;
	
	Clipboard clipboard;
	StringSelection contents;
	
	private SelfListener selfListener;
	
	protected boolean scrolling = false;
	private HScrollbar hScrollBar;
	private HScrollbar vScrollBar;
	
	private boolean MacOnTheSpotFlag = false;
	private boolean swallowCtlKeyReleasedEvent = false;
	/**
	 * Shared by all instances and built once, lazily. Keys are Integer key codes and values map a
	 * typed Character to its accented Character.
	 */
	private static HHashMap macKeyHandlerMap;
	private boolean isRunningOnMac;
	private KeyEvent savedKeyPressedEvt;
	private int undoState = 0;

	/*
	 * Builds the table used on Mac: for each Alt+key dead key, the accented
	 * character that replaces each base letter typed after it.
	 */
	private static synchronized void initializeMacKeyHandlerMap() {
		// The method is synchronized on the class, so concurrent first callers cannot build the
		// table twice.
		if (macKeyHandlerMap != null)
			return;

		macKeyHandlerMap = new HHashMap(8);

		// Each key code here must match one tested in keyPressed. A saved code with no entry gives
		// a null map in keyTyped and no replacement.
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
		/**
		 * The three-level parent test picks screen text inside a Terminal that is not itself
		 * inside a SessionPanel. While that terminal's comm status is 2, press and typed events
		 * are dropped silently; only the release rings the bell, so each keystroke beeps once.
		 */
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
				// Exact equality means Alt alone. Alt with Shift or another modifier neither saves
				// nor clears the saved event.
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
			processKeyEvent(event);
		}
		
		public void keyReleased(KeyEvent event) {
			if (((event.getSource() instanceof AccessibleScreenText || event.getSource() instanceof ScreenTextDBCSJava2)) &&
	    		(event.getComponent().getParent().getParent() instanceof Terminal) &&
				 !(event.getComponent().getParent().getParent().getParent() instanceof SessionPanel))			 
			{			
				Terminal term = (Terminal) event.getComponent().getParent().getParent();
				if (term.getSession().getCommStatus() == 2) {
		    			ringBell();
		    			return;
		    	}
			}

			// Handle Ctrl key releases for DBCS code pages
			if (CodePage.isDBCSCodePage(getProperty("codePage"))) {
				int keycode = event.getKeyCode();
				if (keycode == KeyEvent.VK_CONTROL)  {
					pressControl = false;
					// pressControl was cleared just above, so only a prior Space matters here.
					// Example: Ctrl down, Space down, Space up, Ctrl up; the Ctrl release leaves
					// with key code VK_SPACE and saveKeyCode goes back to 0.
					if (saveKeyCode == KeyEvent.VK_SPACE && !pressControl) {
						// restore original key code
						event.setKeyCode(saveKeyCode);
						saveKeyCode = 0;
					}
				}
				else  {
					// Non-Ctrl releases also record their key code, so a Space release between the
					// Ctrl press and the Ctrl release is enough to trigger the rewrite above.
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
			savedKeyPressedEvt = null;
			processKeyEvent(event);
		}

		public void lostOwnership(Clipboard clipboard, Transferable contents) {
		}

		public void adjustmentValueChanged(AdjustmentEvent e) {
			// The history scrollbar moves the view position. Marks and the search box are cleared
			// before the redraw.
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
				// Set before doLayout and not reset in this listener.
				scrolling = true; 
 				doLayout();
 			}
		}
	}


	/**
	 * False when there is no presentation space yet.
	 */
	private boolean isHistoryWindowEnabled()
	{
		if (ps != null)
			return ps.isHistoryEnabled();
		return false;
	}
	
	public String getOneValue(String property)
	{
		return getProperty(property);
	}

	
	/**
	 * Allowed values for 3270InputAreaIndication; each key equals its value. Note the mixed
	 * spellings "Underdot" and "UnderDot"; "UnderLine" is absent.
	 */
	static Properties InputAreaIndicator()
	{		
		Properties InputArea=new Properties();
		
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
		
		// The enum table spells this style "Underline", so the value sent for validation is
		// rewritten. replace changes every 'L', e.g. "UnderLine,Display" becomes
		// "Underline,Display". inputArea keeps the caller's spelling, so both spellings are tested
		// below.
		if (value.indexOf("UnderLine,") !=-1) {
		  value = value.replace('L', 'l');
		}

		// If the change is vetoed, the trace is printed and no screen text style is touched. This
		// method only ever turns styles on; it never calls a setter with false.
		try {
			setEnumProperty("3270InputAreaIndication", value, InputAreaIndicator().elements());
		}
		catch( PropertyVetoException e ) {
			e.printStackTrace();
			return;
		}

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
		
		// Index just past the first comma. For "None" indexOf gives -1, so index is 0 and the
		// whole string "None" matches none of the three suffixes below, leaving the unprotected
		// flags alone.
		int index = inputArea.indexOf(",")+ 1;
		// The suffix tests use equals, so "DisplayAndNonDisplay" sets both flags here and matches
		// neither test below.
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
		// From major version 13 on the answer follows hasFocus; below that it is always true.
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
		// Both "iw" and "he" are tested because Java has reported Hebrew under either code.
		if (Locale.getDefault().getLanguage().equalsIgnoreCase("iw") ||
			Locale.getDefault().getLanguage().equalsIgnoreCase("he")) {
			// print out the warning message if the font is proportional
			if (fm.charWidth('\u05d9') != fm.charWidth('\u05e9')) {
				String version = System.getProperty("java.version");
				// Takes the third character of java.version, e.g. "1.4.2" gives 4 and names
				// font.properties.iw, while "1.6.0" gives 6 and names fontconfig.properties.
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
	/**
	 * Nothing is copied unless setSystemClipboard succeeds. The clipboard text is the history
	 * followed directly by the current text plane, with no separator added, and undoState becomes
	 * 1.
	 */
	private void copyVTHistoryToClipboard() {
		if (ps != null)
		{
			if(setSystemClipboard(env.nls("KEY_COPY_VT_ALL")))
			{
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
	

	/**
	 * Returns true only on Windows, when isML64bit is not "true", DisableScreenReaderSupport is
	 * not "true" (either case-insensitive) and disableMSAAFunnel is false.
	 */
	boolean GetScreenReaderSupport() 
	{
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

	/**
	 * currentLine is 1-based: line 1 sets scrollbar value 0. The view position is then read back
	 * from the scrollbar, not taken from the argument, so ps follows whatever value the scrollbar
	 * accepted.
	 */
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

	/**
	 * Only acts when ps exists and history is enabled. It resets the view to position 0 and then
	 * makes the scrollbar show the presentation space.
	 */
	public void rollBackScreen() 
	{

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

	MSAAFunnel funnel;
    	MSAAFunnel getMSAAFunnel() {
		return funnel;
	}
	/**
	 * Static, so setting it affects every Screen that asks afterwards.
	 */
	public static boolean disableMSAAFunnel=false;

	public SelfListener getSelfListener() {
		return selfListener;
	}
	/**
	 * The ACS package plays the session sound; otherwise the toolkit beep is used.
	 */
	private void ringBell() {
		if (BaseEnvironment.isAcsPackage())
			Sounds.play(terminal.getECLSession(), 0);
		else
			Toolkit.getDefaultToolkit().beep();
	}
	/**
	 * Hiding always reaches the screen text; showing does so only while isCursorVisible() is true.
	 */
	public void setCursorVisibilityState(boolean visible) {
		if (screenText != null) {
			if (isCursorVisible() || visible == false) {
				screenText.changeCursor(visible,false);
			}
		}
	}

        /**
         * The listener is removed before dispose, and the field is nulled so a second call does
         * nothing.
         */
        private void disposeMouseWheelHandler()  {
		if (mouseWheelHandler != null) {
			mouseWheelHandler.removeSendKeyListener(this);
			mouseWheelHandler.dispose();
			mouseWheelHandler = null;
		}
 	}

	public void setSwallowNextControlKeyRelease(boolean value) {
		swallowCtlKeyReleasedEvent = value;
	}

	/**
	 * A missing property counts as "false"; only "true" in any case enables the copy.
	 */
	protected void doAutoCopy() 
	{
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
		setBooleanProperty("trimLineWrapStyle",value);
	}
} //end class
