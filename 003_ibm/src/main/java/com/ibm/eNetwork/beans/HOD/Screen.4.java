package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyListener;
import java.util.Properties;
import java.util.Vector;

/* This class is a bean that implements the screen portion of a display session */
public class Screen extends HODPanelBean
	implements ECLConstants, HODConstants, SendKeyListener, ColorRemapListener, 
	BlinkRemapListener, PSListener, OIAListener, ECLPSGraphicsListener, 
	GUIListener
{

	/* private fields */
	private String			className		= this.getClass().getName();

	/** Indicates the current mode of the Session */
	private	String			currentSubclass;
	/** Indicates the terminal screen */
	protected	ScreenText		screenText;
	/** Indicates the required scrollbar */
	protected HODScrollBar		scrollBar;
	/** Indicates the environment settings */
	protected Environment		env		= Environment.createEnvironment();
	/**
	Indicates the collection of <code>SendKeyListener</code> objects to
	be notified with the sendKeyPressedEvent method.
	*/

	protected Vector		sendKeyListeners;
	/** Indicates the collection of <code>ScreenListeners</code> objects to be notified */
	protected Vector		screenListeners;
	/** Indicates the collection of <code>ScreenMouseListeners</code> objects to be notified */
	protected Vector		screenMouseListeners;
	/** Indicates the collection of <code>ScreenMotionListeners</code> objects to be notified */
	protected Vector		screenMotionListeners;

	ECLPS			ps;

	Clipboard		clipboard;
	StringSelection	contents;

	/**
	 * When true, backslashes read from the clipboard become Yen signs.
	 */
	private boolean			bJapan;

	// For self-listening (copy)
	private SelfListener	selfListener;

	// Paste control
	private int				pasteNextIndex			= -1;

	// To copy the image to the Data Table, the copy first sets the data into the clipboard.
	private void copyDataTableClipboardSetter(boolean flag, String s2) {
		String s3;
		try {
			boolean bAppend		= flag;
			String s1			= getClipboardData(bAppend);
			s3					= new String(s2);
			if (bAppend) {
				if (s1 == null)
					s1		= "";
				s3			= s1 + "\n" + s3;
			}
			contents = new StringSelection(s3);
			// selfListener is registered as owner, so it is told when other content replaces this
			// selection.
			clipboard.setContents(contents, selfListener);
		}
		catch (Exception e) {
			if (DEBUG) logException(className+":1 ", e);
		}
	}

	// Undo control: 0 = empty, 2 = paste, 3 = clear
	private int				undoState	= 0;	
	/**
	 * null means no rectangle is recorded for undo.
	 */
	private Insets			undoInsets	= null;
	private String			undoClipboardContents = null;

	/**
	 * Clears the rectangle given by the insets (top, left, bottom, right) and records a clear for
	 * undo.
	 */
	protected void clearData(Insets currentInsets) {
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
		String s = getClipboardData(bPasteNext);
		if (s == null)
			return;

		// For code pages other than Vietnamese and Lao, adjacent characters that
		// CodePage.ComposeChar can merge are combined before pasting. ch holds the pending
		// character. A merge replaces it, so a further character can merge onto the result;
		// otherwise ch is flushed to compose. s is never empty here, because the clipboard read
		// turns empty text into null.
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

		// Only the non-DOC path sets undoInsets again, so after a DOC-mode paste or an early
		// return no rectangle is recorded for undo.
		undoInsets			= null;
		// A fresh paste starts at offset 0; a continued paste starts at pasteNextIndex.
		if (bPasteNext) {
			// The previous paste already consumed the whole text, so the index is reset to -1 and
			// the user sees a message instead of a paste.
			if (pasteNextIndex >= s.length()) {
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
			// Type 2 hands the offset to the presentation space and pastes the full text.
			// Otherwise the consumed part is cut off here. It is cut from the end for type 3, or
			// when the RTL state differs from type 1, and from the start in every other case. With
			// 10 characters and an offset of 4, six characters remain either way.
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
				// Each paste setting is copied into the session properties, taking the bean value
				// or else the Session default. A key missing from both gives put a null value,
				// which Properties rejects with NullPointerException.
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
				
				// For session type 1 with EnableASONCopyPasteSess, field and line wrapping are
				// forced on, whatever the settings just copied say.
				if ((eclsession.getSessionType() == 1) && bEnableASONCopyPasteSess){
					pasteLineWrap = true;
					prop.put("pasteFieldWrap", "true");
					prop.put("pasteLineWrap",  "true");
					prop.put("EnableASONCopyPasteSess", "true");
				}
				
				// pni is the offset of s inside the full clipboard text, while the paste routines
				// return an index relative to s. Adding pni back keeps pasteNextIndex absolute:
				// with pni 40 and 25 characters of a 60-character s used, the next paste starts at
				// 65.
				int pni = pasteNextIndex;
				
				if(Boolean.valueOf(getProperty("EntryAssist_DOCmode")).booleanValue()){
					pasteNextIndex = SessionAccessor.pasteInDocMode(screenText.ps, s, screenText.ps.GetCursorRow(), screenText.ps.GetCursorCol());

					// -1 marks that all of s was pasted, so a later paste-next has nothing to
					// continue from.
					if(pasteNextIndex >= s.length())
						pasteNextIndex = -1;
					else
						pasteNextIndex += pni;
				} else {
					// The current selection is kept in undoInsets for a later undo.
					Insets insets = screenText.getSelected(false);
					undoInsets = insets;
					if(CodePage.isDBCSCodePage(getProperty("codePage")) && Boolean.valueOf(getProperty("CopySOSIAsSpace")).booleanValue()){
						s = trimSpaceNearDBCS(s);
					}
					// With a drag box and pasteToTrimmedArea, the paste is bounded by the selected
					// rectangle; otherwise it starts at the cursor.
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
					
					// For session types 1 and 2, the cursor can be placed just after the last
					// pasted character.
					if(bCursorPosAtEnd && (eclsession.getSessionType() == 1 || eclsession.getSessionType() == 2)){ 
						screenText.ps.SetCursorPos(screenText.ps.GetCursorPosEndOfPaste() + 1);
					}

					// A rectangle paste never leaves a continuation point; it always ends at -1.
					if(pasteNextIndex < s.length() && bRectanglePaste == false)
						pasteNextIndex += pni;
					else
						pasteNextIndex = -1;
				}//if else
			} catch (ECLErr eclerr) {
				if (DEBUG) logException(className+":3 ", eclerr);
			}
		}
		// undoState becomes 2 even when the paste raised ECLErr. The selection is then read again,
		// with the flag true unless trimRectRemainAfterEdit is set.
		undoState			= 2;
		boolean flag2		= !Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue();
		screenText.getSelected(flag2);
	}//pasteData()

	// Returns the bean property, falling back to the given defaults when it is not set
	private String checkNull(String objName,Properties objectValue){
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
			// Under the IE security manager, UI permission is asserted before the clipboard is
			// read.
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
		// Returns null when the clipboard holds no string, when nothing remains after trimming, or
		// when reading fails.
		String s		= null;
		try {
			if (transferable != null) {
				s	= (String)(transferable.getTransferData(DataFlavor.stringFlavor));
				// undoClipboardContents keeps the raw text, before the Yen, dash and quote
				// conversions and the trailing-newline trim.
				undoClipboardContents	= s;
				if (s != null) {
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

					// Only one trailing '\n' or '\r' is dropped, so text ending in "\r\n" still
					// ends in '\r'. Empty text fails this index inside the try and yields null
					// through the catch.
					int nLength		= ac.length;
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
		// A successful read while the history window is enabled moves the view back to the active
		// screen and refreshes it. This also happens when the caller only appends to the
		// clipboard.
		if (s != null && isHistoryWindowEnabled()) {
			ps.setHistoryViewPos(0); //Set back to active screen
			scrollBar.setPSViewable();
			if (screenText != null)
				screenText.refreshScreen();
		}
		return s;
	}

	public void printScreen() {
		screenText.removeScreenCollection();
    	// currentSubclass must be set before printing; "DBCS" selects double-byte printing.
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
	 * Maps message keys to the stored option values. listPrintScreenBackgroundColorOption returns
	 * only the values, in hash order rather than the order written here.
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
	 * Adds directly on the panel, without the tracing and synchronization of addKeyListener.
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
		// Duplicates are ignored. Mouse events are enabled only when the list reaches one listener
		// and the mouse is enabled at that moment.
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
		// MOUSE_EVENT_MASK is shared with screenMouseListeners. Emptying either list turns it off
		// for both.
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
		// Disables the mouse mask even if screenListeners still has entries.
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
		// Motion events are only enabled when the mouse is enabled at the moment the first
		// listener is added.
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
	}//removeSendKeyListener
}//Screen
