/*
 * Controls the popup keypad for one terminal session. The constructor loads the keypad settings
 * from the current poppad file into an HODPoppadConfig, registers the terminal as a keystroke
 * receiver, and hooks window and focus listeners that auto-hide the pad. The keypad dialog and the
 * configuration dialog are created on demand. Their ActionEvents all come back through
 * actionPerformed, which routes them to the pad-button, menu, checkbox and configuration-button
 * handlers. Keystrokes go out to SendKeyListeners, print requests go to FunctionListeners, and
 * macros go to the macro manager.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FileOptionsDialog;
import com.ibm.eNetwork.HOD.FunctionEvent;
import com.ibm.eNetwork.HOD.FunctionListener;
import com.ibm.eNetwork.HOD.HODMenu;
import com.ibm.eNetwork.HOD.HODPoppadIntf;
import com.ibm.eNetwork.HOD.KeyPanel;
import com.ibm.eNetwork.HOD.MacroIntf;
import com.ibm.eNetwork.HOD.PoppadCurrentFile;
import com.ibm.eNetwork.HOD.acs.AcsTheme;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.acs.SessionUI;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericHODException;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

/**
 * The controller for the poppad.  It contains the 
 * configuration object, the poppad and config dialog 
 * panels.  It manages the UI of the popup keypad.
 */

public class HODPoppad implements HODPoppadIntf, java.awt.event.ActionListener, TraceProducer
{
    /**
     * getMessage uses this message file for any key starting with "POPPAD_", or when keyRemap is
     * true, and DEFAULT_MSG_FILE for every other key.
     */
    private static final String POPPAD_MSG_FILE = "keyremap";
    private static final String DEFAULT_MSG_FILE = "hod";
    /**
     * Joined after "POPPAD_" to build keypad label keys: for example, index 2 in
     * getRadioButtonLabel yields "POPPAD_PAD_3".
     */
    private static final String PAD = "PAD_";
    /**
     * The comparison ignores case, so "[PRINT]" also fires the print function event instead of a
     * send-key event.
     */
    private static final String PRINTKEY = "[print]";
    private Frame             parentFrame;
    private HODPoppadConfig   config;
    /**
     * Created lazily by initPopDialog on the first show or customize call, and kept until dispose;
     * hiding only makes it invisible.
     */
    private HODPoppadDialog   popDialog;    
    /**
     * Exists only while customizing; cfgDialogHide disposes it and sets it to null, so the next
     * customize builds a new one.
     */
    private HODPoppadConfigDialog cfgDialog;
    /**
     * The property set last applied to the keypad; the config dialog edits a clone of it, so it
     * only changes through realizeProperties, cancel, default or pad creation.
     */
    private Properties        workingProperties;
    private java.util.Vector  listeners;
    private java.util.Vector  functionListeners;
	private SendKeyListener terminal;
    private MacroIntf macroMgr;
    private KeyPanel keyRemap;
    private HMenuBar menuBar;
    private Environment env;
    /**
     * sticky, focusBackToTerminal and scrollBar are cached from config at construction and updated
     * by the setters and the pad's checkbox menu items.
     */
    private boolean sticky;
    private boolean focusBackToTerminal;
    private boolean scrollBar;
    /**
     * True when the parent frame is an HFrame; this selects the auto-hide path, parent-window
     * activation instead of terminal focus.
     */
    private boolean separateWindow;
	private Data data;
     
    // trace support
	private int	          traceLevel;
	private TraceListener traceListener;
	private String        traceCorrelator;
    
    private PoppadCurrentFile poppadCurrentFile;
	/**
	 * Set to true only while customize runs from the pad's own menu, so that the parent frame's
	 * windowActivated does not hide the pad during that time.
	 */
	private volatile boolean showingCustomDialog;
	/**
	 * Time of the last show call in milliseconds; the focus adapter ignores terminal focus gains
	 * within 1000 ms of it.
	 */
	private long startShowTime = 0;


	/**
	 * Trace levels are compared with >=, so a higher level also emits every message of the lower
	 * levels.
	 */
	static final int TRACE_NONE = 0;
	static final int TRACE_MINIMUM = 1;
	static final int TRACE_NORMAL = 2;
	static final int TRACE_MAXIMUM = 3;
	
/** 
 * Creates an instance of the popup keypad.
 * @param parentFrame the parent frame
 * @param config the configuration properties
 * @param terminal the send key listener for the terminal
 * @param macroMgr the macro manager
 * @param keyRemap the key remap window
 * @param menuBar the menu bar of the session
 */
	public HODPoppad (Frame parentFrame, Config config, SendKeyListener terminal, MacroIntf macroMgr, KeyPanel keyRemap, HMenuBar menuBar)
	{	
		listeners = new Vector();

		functionListeners = new Vector(1);
	
		// beans trace support
		if (DebugFlag.DEBUG && BeanTrace.getTraceListeners().size() > 0)
			traceListener = (TraceListener)BeanTrace.getTraceListeners().elementAt(0);
		
		// The trace correlator is the session ID only when the listener is a Terminal; otherwise
		// it stays null.
		if (terminal instanceof Terminal)
			traceCorrelator = ((Terminal)terminal).getSessionID();
		
		if (DebugFlag.DEBUG && traceListener != null)
			traceListener.traceEvent(new TraceEvent(this, this, 0, traceCorrelator, "registered"));
					
		// end trace support

		this.parentFrame = parentFrame;
		this.terminal    = terminal;
		this.macroMgr    = macroMgr;
		this.keyRemap    = keyRemap;
		this.menuBar     = menuBar;
		
		// An HFrame parent means the pad auto-hides when the parent window is activated; otherwise
		// it auto-hides when the terminal gains focus (see the registration below).
		separateWindow = (parentFrame instanceof HFrame);
		
		env = Environment.createEnvironment();

		// Store Data instance
		data = keyRemap.getData();
		
		// The current file's properties seed HODPoppadConfig, which supplies the cached sticky,
		// focus and scroll-bar flags.
		poppadCurrentFile = new PoppadCurrentFile(config);
        Properties prop = poppadCurrentFile.getCurrentContext().getProperties();
		
		this.config      = new HODPoppadConfig (config, prop);
		sticky           = this.config.getSticky();
		focusBackToTerminal = this.config.getFocusBackToTerminal();
		scrollBar = this.config.getScrollBar();
			
		// These registrations are undone in dispose; the focus listener is added only in the
		// non-separate-window case.
		parentFrame.addWindowListener(parentFrameWA);
		if (terminal instanceof Terminal && !separateWindow)
			((Terminal)terminal).addFocusListener(focusAdapter);
		
		// Add Keystroke Listener
		addSendKeyListener (terminal);

		if (config != null)
			poppadCurrentFile = new PoppadCurrentFile(config);
		// In the ACS package, the starting menu bar visibility comes from the Icon/menuBarVisible
		// property, which defaults to "true".
		if (BaseEnvironment.isAcsPackage())
		  startingMenuBarVisibility = Boolean.parseBoolean(config.getProperty("Icon", "menuBarVisible", "true"));
		
	}
	
/**
 * Disposes of the keypad resources
 */
	public void dispose()
	{
		// Reverses the constructor's listener registrations, then disposes both dialogs if they
		// exist.
		removeSendKeyListener(terminal);
		parentFrame.removeWindowListener(parentFrameWA);
		if (terminal instanceof Terminal)
			((Terminal)terminal).removeFocusListener(focusAdapter);
		if (cfgDialog != null) {
			cfgDialog.removeWindowListener(cfgDlgWA);
			cfgDialog.dispose();
		}
		if (popDialog != null) {
			// The pad's frame info is saved before the dialog is disposed and its window listener
			// removed.
			popDialog.savePoppadFrameInfo();
			popDialog.removeWindowListener(frameWA);
			popDialog.dispose();
		}
		
		if (traceListener != null)
			traceListener.traceEvent(new TraceEvent(this, this, 1, traceCorrelator, "unregistered"));		
	}
	

	private void initPopDialog(String title)
	{
		// Does nothing if the dialog already exists or config is null; callers check popDialog
		// again afterwards.
		if(popDialog == null && config != null)
		{
			int padShowing = config.getPadShowing();
			if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_MINIMUM)
				traceMessage("initPopupFrame: padShowing=" + padShowing);
			
			popDialog = new HODPoppadDialog (this, this.config, title, data, scrollBar);
			workingProperties = config.getProperties();
			popDialog.setProperties(workingProperties, false);
			popDialog.addWindowListener(frameWA);	
			popDialog.pack();
			((HODPoppadMenuBar) popDialog.getJMenuBar()).setViewMenuEnabled(fullScreenModeInactive);
		}
	}

/** 
 * Displays the keypad.
 * @param padNumber the pad number to show
 * @param x x coordinate 
 * @param y y coordinate 
 * @param title the title of the keypad
 */
	public void show(int padNumber, int x, int y, String title)
	{
		if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_NORMAL)
			traceMessage("show: pad=" + padNumber + " x=" + x + " y" + y + " title=" + title);
        
		// When a sticky pad is already visible, the requested position is replaced by -1 for both
		// coordinates before showPad, instead of moving the pad to the caller's point.
		if(isSticky() && popDialog != null && popDialog.isVisible()) {
		  x = -1;
		  y = -1;
		}

		if(popDialog == null) {
			initPopDialog(title);
		}	

		// Recorded before the pad becomes visible, so the focus adapter's 1000 ms grace period
		// covers focus changes caused by showing it.
		startShowTime = System.currentTimeMillis();
		if(popDialog != null)
		{
			popDialog.showPad(padNumber, x, y);	
			popDialog.setVisible(true);
		}	
	}
	
	void cfgDialogHide()
	{
		if(cfgDialog != null)
		{
			cfgDialog.setVisible(false);
			cfgDialog.dispose();
			cfgDialog = null;
		}	
	}
	
	void popFrameHide()
	{
		// Hides only a visible pad, and saves its frame info each time it is hidden.
		if(popDialog != null && popDialog.isVisible())
		{
			popDialog.setVisible(false);
			popDialog.savePoppadFrameInfo();
		}	
	}
		
/**
 * Gets the number of popup pads supported
 * @return the number of pads
 */
	static int getSupportedNumberOfPads()
	{
		return HODPoppadConfig.getSupportedNumberOfPads();
	}

/**
 * Gets the max number of rows in a keypad
 * @return the number of rows
 */
	static int getMaxNumberOfRows()
	{
		return HODPoppadConfig.getMaxNumberOfRows();
	}
	
/**
 * Gets the max number of columns in a keypad
 * @return the number of columns
 */
	static int getMaxNumberOfCols()
	{
		return HODPoppadConfig.getMaxNumberOfCols();
	}
	
// Poppad Window Interface (Popup Window)
	
	private void poppadButtonPressed (HODPoppadButton b)
	{
		// Macro buttons start their named macro; other buttons send their action string as keys or
		// fire print. Afterwards a non-sticky pad hides, and a sticky pad may return focus to the
		// terminal. ok becomes false only when a custom function has been deleted.
		boolean ok = true;
		if (b.isMacro()) {
			String macroName = b.getPadMacroName();
			String args = b.getPadMacroParameter();
			int loc = b.getPadMacroLocation();
			if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_NORMAL)
				traceMessage("poppadButtonPressed: pad=" + b.getPad() + " col=" + b.getCol() + " row=" + b.getRow() + " Macro Name = " + macroName) ;
			if (macroName != null && macroName.length() != 0) {
				playMacro(macroName,loc,args);
			}
		}
		else {
			String padAction = b.getPadAction();
			if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_NORMAL)
				traceMessage("poppadButtonPressed: pad=" + b.getPad() + " col=" + b.getCol() + " row=" + b.getRow() + " Action = " + padAction) ;
			if (padAction != null && padAction.length() != 0) {
				// If the ACS theme consumes the action, the method returns before sending keys and
				// before any hide or focus handling.
				if (AcsTheme.fireAction(this, padAction)) {
					return;
				}
				if (b.isCustomFunction()) {
					padAction = HODPoppadButton.getCustomFunction(padAction);
					try {
						// getDescription only serves as an existence check: a NullPointerException
						// means the custom function was removed from key remap, so a message is
						// shown and nothing is sent, but the hide or focus step still runs.
						keyRemap.getDescription(padAction);
						padAction = HODPoppadButton.getKeyFunction(padAction);
						if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_NORMAL)
							traceMessage("poppadButtonPressed: pad=" + b.getPad() + " col=" + b.getCol() + " row=" + b.getRow() + " Action = " + padAction) ;
					}
					catch (NullPointerException e) {
						showFnDeletedMsg();
						ok = false;
					}
				}
				if (ok) {
					// 35 is the print function id
					if (padAction.compareToIgnoreCase(PRINTKEY) == 0)
						FireFunction(new FunctionEvent(this,FunctionEvent.BUTTON_ACTION,null,35,false));
					else
						fireSendKeyEvent (new SendKeyEvent(this, padAction, null));
					// Actions that display a pad return early, so the pad shown by the action is
					// not hidden or unfocused straight away.
					if ("[DisplayPoppad]".equals(padAction) ||
						"[DisplayPoppad1]".equals(padAction) ||
						"[DisplayPoppad2]".equals(padAction) ||
						"[DisplayPoppad3]".equals(padAction) ||
						"[DisplayPoppad4]".equals(padAction))
						return;
				} 
			}
		}
			
		if(isSticky())
		{
			if(isFocusBackToTerminal() && terminal instanceof Terminal)
			{
				Terminal terminal = (Terminal)this.terminal;
				// Focus is transferred away and then requested back on the terminal.
				terminal.transferFocus();
				terminal.requestFocus();
				if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_MAXIMUM)
					traceMessage("Put focus back to Terminal");
			}
		}
		else
			popFrameHide();
	}

	private void menuPressed (HMenuItem menuItem)
	{
		String cmd = menuItem.getActionCommand();
		if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_NORMAL)
			traceMessage("menuPressed: cmd=" + cmd) ;

		if ("[close]".equals(cmd))
			popFrameHide();
		else if ("[customize]".equals(cmd))
		{
			// The flag is true only while customize runs, which stops the parent's windowActivated
			// from hiding the pad, and customize(title, true) makes the pad the dialog's owner.
			showingCustomDialog = true;
			customize(parentFrame.getTitle(), true);
			showingCustomDialog = false;
		}
	}

	private void checkboxPressed (HCheckboxMenuItem chckbox)
	{
		// The ACS session UI is updated with the new checkbox state before this poppad's own state
		// changes.
		setAcsPoppadMenuItemState(chckbox);
		String cmd = chckbox.getActionCommand();
		if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_NORMAL)
			traceMessage("checkboxPressed: cmd=" + cmd + " currentState=" + chckbox.getState()) ;

		if ("[sticky popup keypad]".equals(cmd))
		{
			// Each checkbox updates the cached field and the config, then checks the matching item
			// in the session menu bar when one exists.
			sticky = chckbox.getState();
			config.setSticky(sticky);
			if (menuBar != null)
				((HODMenu)menuBar).checkMenuItem((short) 212, sticky);
		}
		else if ("[focus back to terminal]".equals(cmd))
		{ 
			focusBackToTerminal = chckbox.getState();
			config.setFocusBackToTerminal(focusBackToTerminal);
			if (menuBar != null)
				((HODMenu)menuBar).checkMenuItem((short) 215, focusBackToTerminal);
		}
		else if ("[scroll bar]".equals(cmd))			
		{
			scrollBar = chckbox.getState();
			config.setScrollBar(scrollBar);
			popDialog.setScrollBar(scrollBar);
			if (menuBar != null)	
				((HODMenu)menuBar).checkMenuItem((short) 216, scrollBar);
		}
	}

// Poppad Customize Inteface (Configuration)

	private void playMacro(String macroName,int location, String args)
	{
		// Any exception from the macro manager is swallowed, so the button handler still goes on
		// to hide the pad or return focus.
		try
		{			
			macroMgr.startMacro(macroName,location,args);
		}
		catch (Exception e)
		{
			// prevent crash if error occurs
		}
	}

	String getMacroDescFromList(String macroName)
	{
		return macroMgr.getMacroDescFromList(macroName);
	}
	
/**
 * Displays a keypad customization dialog for the specified key
 * @param title the title of the keypad
 */
	public void customize(String title)
	{
		customize(title, false);
	}

	private void customize(String title, boolean customizeDialog)
	{
		// Builds the config dialog only once; later calls only re-center and re-show the existing
		// one.
		if(cfgDialog == null)
		{
			if (popDialog == null)
				initPopDialog(title);
			popDialog.savePoppadFrameInfo();						
			// The dialog gets a clone, so its edits do not touch workingProperties until
			// realizeProperties copies them back.
			Properties temp = (Properties) workingProperties.clone();

			// The owner is the pad dialog when the call comes from the pad's Customize menu, and
			// the parent frame otherwise.
			cfgDialog = customizeDialog == true ?
				new HODPoppadConfigDialog(getConfigTitle(), this, temp, popDialog, keyRemap, macroMgr) : 
				new HODPoppadConfigDialog(getConfigTitle(), this, temp, parentFrame, keyRemap, macroMgr);

			cfgDialog.addWindowListener(cfgDlgWA);
		}
		if(cfgDialog != null)
		{
			center(cfgDialog);
			cfgDialog.show();
		}		
	}
	
	void center(Window w)
	{
		AWTUtil.center( w, parentFrame );
	}
	
	private String getConfigTitle()
	{
		return getMessage("POPPAD_CONFIG_TITLE");
	}
	
	/**
	 * Needs both dialogs to exist. It takes the dialog's properties as the working set, applies
	 * them to the pad, then writes config's properties to the current file.
	 */
	private void realizeProperties()
	{
		workingProperties = cfgDialog.getProperties();
		popDialog.setProperties(workingProperties);
		putProperties(cfgDialog);
	}

	private void cfgPanelButtonPressed(HButton button)
	{
		String actionCommand = button.getActionCommand();
		if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_NORMAL)
			traceMessage("cfgPanelButtonPressed: action=" + actionCommand);

		// "[save]" and "[ok]" both store the user locations and apply the properties; only "[ok]"
		// also closes the dialog.
		if(!"[save]".equals(actionCommand) && !"[ok]".equals(actionCommand))
		{
			if("[saveas]".equals(actionCommand))
			{
				saveAs();
				saveUserLocs();
			}
			else if("[open]".equals(actionCommand))
			{
				load();
				realizeProperties();
			}
			else if("[default]".equals(actionCommand))
			{
				// AcceptDefault is modal and shows itself in its constructor, so accepted is final
				// when the constructor returns.
				AcceptDefault ad = new AcceptDefault(parentFrame,cfgDialog);
				if (!ad.accepted)
					return;
				workingProperties = config.getDefaultPoppadProperties();
				cfgDialog.setProperties(workingProperties);
				if (poppadCurrentFile != null) {
					try {
						poppadCurrentFile.loadContext("");
					} catch (GenericHODException ghode) {  
						ghode.printStackTrace();
					}
				}
				// The stored frame info of the pad is removed along with restoring the defaults.
				if (popDialog != null)
					popDialog.removePoppadFrameInfo();	
				realizeProperties();
			}
			else if("[cancel]".equals(actionCommand))
			{
				// Cancel discards the dialog's edits by reloading workingProperties from config
				// before closing.
				workingProperties = config.getProperties();
				cfgDialog.setProperties(workingProperties);
				cfgDialogHide();
			}
			else if("[help]".equals(actionCommand))
				env.helpRequest(new HelpEvent(this, 0));		
		}
		else
		{
			saveUserLocs();
			realizeProperties();
			if("[ok]".equals(actionCommand)){
				cfgDialogHide();
				}
		}
	}
	
	static String getRadioButtonLabel(int index)
	{
		return getMessage(new StringBuffer("POPPAD_").append(PAD).append(index + 1).toString());
	}
	
	static String getMessage( String messageKey )
	{
		return getMessage(messageKey, false);
	}
	
	static String getMessage( String key, boolean keyRemap )
	{
		// For example, "KEY_OK" with keyRemap false reads the default file, while
		// "POPPAD_CONFIG_TITLE" reads the poppad file.
		return Environment.createEnvironment().getMessage( ( keyRemap || key.startsWith("POPPAD_") ) ? POPPAD_MSG_FILE : DEFAULT_MSG_FILE , key );
	}
	
  /**
   * Set the poppad in sticky mode or not.
   * @param newValue true will set the poppad in sticky mode 
   */
	public void setSticky(boolean newValue)
	{
		if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_MAXIMUM)
			traceMessage("setSticky: newValue=" + newValue);

		sticky = newValue;
		// Turning sticky off hides a visible pad at once; the pad's menu bar is then synced to the
		// new state.
		if(!sticky) popFrameHide();
		if (popDialog != null) {
			((HODPoppadMenuBar) popDialog.getJMenuBar()).setSticky(sticky);
		}
	}

  /**
   * Indicates if the poppad is in sticky mode
   * @return true if the poppad is in sticky mode 
   */
	public boolean isSticky()
	{
		return sticky;
	}

  /**
   * Set the poppad focus back to terminal or not.
   * @param newValue true will set the poppad focus back to terminal
   */
	public void setFocusBackToTerminal(boolean newValue)
	{
		if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_MAXIMUM)
			traceMessage("setFocusBackToTErminal: newValue=" + newValue);
		
		focusBackToTerminal = newValue;
		if (popDialog != null) {
			((HODPoppadMenuBar) popDialog.getJMenuBar()).setFocusBackToTerminal(focusBackToTerminal);
		}
	}
	
  /**
   * Indicates if the poppad set focus back to terminal 
   * @return true if the poppad set focus back to terminal
   */
	public boolean isFocusBackToTerminal()
	{
		return focusBackToTerminal;
	}
	
  /**
   * Set the poppad scroll bar
   * @param newValue true will show the scroll bar
   */
	public void setScrollBar(boolean newValue)
	{
		if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_MAXIMUM)
			traceMessage("setScrollBar: newValue=" + newValue);
		
		scrollBar = newValue;
		if (popDialog != null) {
			((HODPoppadMenuBar) popDialog.getJMenuBar()).setScrollBar(scrollBar);
			// The scroll bar is changed both in the menu bar checkbox and in the dialog itself.
			popDialog.setScrollBar(scrollBar);
		}
	}
	
  /**
   * Indicates if the poppad scroll bar is enable 
   * @return true if the scroll bar is enable
   */
	public boolean isScrollBar()
	{
		return scrollBar;
	}
	
  /**
   * Called when final user action is taken.
   * An ActionEvent is fired from either a HODPoppadButton,
   * HMenuItem, HCheckboxMenuItem, or HButton.
   * @param e the action taken
   */	
	public void actionPerformed(ActionEvent e)
	{
		// Poppad Panel Button Was Pressed
		if (e.getSource() instanceof HODPoppadButton)
			poppadButtonPressed ((HODPoppadButton)e.getSource());
		// Poppad Frame Menu Was Pressed
		else if (e.getSource() instanceof HMenuItem)
			menuPressed ((HMenuItem)e.getSource());
		// Poppad Frame Menu Checkbox Was Pressed
		else if (e.getSource() instanceof HCheckboxMenuItem)
			checkboxPressed ((HCheckboxMenuItem)e.getSource());
		// Config Panel Button Was Pressed
		else if (e.getSource() instanceof HButton)
			cfgPanelButtonPressed ((HButton)e.getSource());		
	}
	
	protected void fireSendKeyEvent (SendKeyEvent e)
	{
		Vector l;
		// The listeners are copied under the lock so that listeners can be added or removed during
		// delivery; each copy is notified in registration order.
		synchronized (this) {
		  l = (Vector)listeners.clone();
		}
		for (int i = 0; i < l.size(); i++)
		{
			SendKeyListener c = (SendKeyListener)l.elementAt (i);
			c.sendKeys (e);
		}
	}
	
  /**
   * Add a SendKeyListener 
   * @param l the listener to add
   */
	public void addSendKeyListener (SendKeyListener l) {
		// Duplicates are not checked here, unlike function listeners, so a listener added twice
		// receives every keystroke twice.
		listeners.addElement (l);
		}

  /**
   * Remove a SendKeyListener 
   * @param l the listener to remove
   */
	public void removeSendKeyListener (SendKeyListener l)
	{
		listeners.removeElement (l);
	}
	
/**
 * Add a Function Listener
 * @param l the listener to add
 */
	synchronized public void addFunctionListener(FunctionListener l)
	{
		// A listener already present is ignored, so each receives a FunctionEvent once per
		// FireFunction call.
		if (!functionListeners.contains(l))
			functionListeners.addElement(l);
	}

  /**
   * Remove a Function Listener 
   * @param l the listener to remove
   */
	synchronized public void removeFunctionListener(FunctionListener l)
	{
		functionListeners.removeElement(l);
	}
	
/**
 * Loads a new configuration file
 */	
	public void load()
	{	
		Object parent = null;
		// The file dialog is parented on the config dialog's frame; if no frame is found, nothing
		// is loaded and the cursor is untouched.
		Frame frame = AWTUtil.findParentFrame( cfgDialog );
		if(frame != null)
		{
			AWTUtil.setWaitCursor( frame );
			FileOptionsDialog fileOptionsDialog = new FileOptionsDialog(cfgDialog, frame, env, poppadCurrentFile.getCurrentContext(), 0);			
			if (fileOptionsDialog.isExitOK())
			{
				String fileName = fileOptionsDialog.getFile();
				if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_NORMAL)
					traceMessage("load: fileName=" + fileName) ;
				try {
					poppadCurrentFile.loadContext(fileName);
					Properties prop = poppadCurrentFile.getCurrentContext().getProperties();
					if (cfgDialog != null) {
						cfgDialog.setProperties(prop);
					}
					// Only the file context, config and config dialog change here; the pad is
					// updated when the "[open]" handler then calls realizeProperties.
					config.setProperties(prop);//set the new configuration to popup keypad configuration object
				} catch(GenericHODException ghode) {
					showFileErrorDialog(null, fileName);
				}
			}			
			AWTUtil.setReadyCursor( frame );
		}
	}
	
/**
 * Saves the current configuration to a new file name
 */	
	public void saveAs()
	{			
		Object parent = null;
		Frame frame = AWTUtil.findParentFrame( cfgDialog );
		if(frame != null)
		{
			AWTUtil.setWaitCursor( frame );
			FileOptionsDialog fileOptionsDialog = new FileOptionsDialog(cfgDialog, frame, env, poppadCurrentFile.getCurrentContext(), 1);
			if (fileOptionsDialog.isExitOK())
			{
				saveUserLocs();
				String fileName = fileOptionsDialog.getFile();
				if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_NORMAL)
					traceMessage("saveAs: fileName=" + fileName) ;
				try {
					// The config dialog's unsaved edits are what get saved when it is open;
					// otherwise config's properties are used.
					Properties prop =  cfgDialog != null ? cfgDialog.getProperties() : config.getProperties();
					poppadCurrentFile.saveContext(fileName, prop);
					// Applying after the save makes the pad and current file match the newly saved
					// file; this step requires cfgDialog to be open.
					realizeProperties();
				} catch (GenericHODException ghode) {
					showFileErrorDialog(null, fileName);
				}
			}	
			AWTUtil.setReadyCursor( frame );		
		}
	}

	Frame getParentFrame()
	{
		return parentFrame;
	}
	
	private void putProperties(Window parent)
	{
		// Writes config's properties back to the current file's own name; parent only positions
		// the error dialog.
		if (poppadCurrentFile != null) {
			AWTUtil.setWaitCursor( parentFrame );
			try {
				if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_NORMAL)
					traceMessage("putProperties: fileName=" + poppadCurrentFile.getCurrentContext().getFileName());
					
				poppadCurrentFile.saveContext(poppadCurrentFile.getCurrentContext().getFileName(), config.getProperties());
			} catch(GenericHODException ghode) {
				showFileErrorDialog(parent, poppadCurrentFile.getCurrentContext().getFileName());
			}
			AWTUtil.setReadyCursor( parentFrame );	
		}		
	}
	
	private void showFileErrorDialog(Window parent, String filename)
	{
		String dialogMessage = env.getMessage("hod", "KEY_FILE_ERROR_MESSAGE", filename);
		if (DebugFlag.DEBUG && getTraceLevel() >= HODPoppad.TRACE_MINIMUM)
			traceMessage(dialogMessage);
		HODDialog dialog = new HODDialog(dialogMessage, parentFrame);
		HButton okButton = new HButton(env.nls("KEY_OK"));
		okButton.setAccessDesc(env.nls("KEY_OK_DESC"));
		dialog.addButton(okButton);
		dialog.setTitle(env.nls("KEY_WARNING"));
		dialog.pack();
		// The error dialog is centered over parent when given, otherwise over the parent frame.
		AWTUtil.center( dialog , (parent!=null) ? parent : (Window)parentFrame );
		dialog.show();
	}
	
	/** 
		* Set trace level.
		* @param level The trace level.
		* @throws java.beans.PropertyVetoException Exceptin thrown.  
		*/
	public void setTraceLevel(int level) throws PropertyVetoException
	{
		// The level is stored unchecked and no veto is ever raised.
		traceLevel = level;
	}

	public int getTraceLevel()
	{
		return traceLevel;
	}
	public String getComponent()  
	{
		return "Popup Keypad";
	}
	
	public String getFunction()
	{
		return "Host On-Demand";
	}
	
/** 
 * Set the key remap window.
 * @param keyRemap the KeyRemap interface instance
 */
	public void setKeyRemap(KeyPanel keyRemap)
	{
		this.keyRemap = keyRemap;
	}


	
	void traceMessage(String msg)
	{
		// Callers guard each call with a trace-level check.
		if (DebugFlag.DEBUG)
			traceListener.traceEvent(new TraceEvent(this, this, 4, traceCorrelator, msg));
	}
	
	void logMessage(String msg, int tag, String ms_id)
	{
		// Without DEBUG, the message goes to standard output as "msg:sev=tag: ms_id".
		if (DebugFlag.DEBUG)
			traceListener.traceEvent(new TraceEvent(this, this, 6, traceCorrelator, msg, tag, ms_id));
		else
			System.out.println(msg + ":sev=" + tag + ": " + ms_id);
	}
	
	WindowAdapter parentFrameWA = new WindowAdapter()
	{
		public void windowActivated( WindowEvent e )
		{
			// Parent activation hides a non-sticky pad only in separate-window mode, and never
			// while the customize dialog from the pad's menu is being opened.
			if (!showingCustomDialog) {
				if(!isSticky() && separateWindow)
					popFrameHide();
			}
		}
		
		public void windowClosing( WindowEvent e )
		{
			// Closing the parent frame disposes the whole poppad, not just the dialogs.
			dispose();
		}
	};

	FocusAdapter focusAdapter = new FocusAdapter()
	{
		public void focusGained(FocusEvent e)
		{
			// For example, with a show at time 0, a terminal focus gain at 400 ms is ignored,
			// while one at 1500 ms hides a non-sticky pad.
			if (!isSticky())
			{
				// ignore focus changes right after the pad was shown
				if (System.currentTimeMillis() - startShowTime < 1000)
					return;
				else
					popFrameHide();
			}
		}
	};

	WindowAdapter frameWA = new WindowAdapter()
	{
		public void windowClosing( WindowEvent e )
		{
			// Closing the pad window only hides it, so the same dialog instance can be shown
			// again.
			popFrameHide();
		}
	};
	WindowAdapter cfgDlgWA = new WindowAdapter()
	{
		public void windowClosing( WindowEvent e )
		{
			// Closing the config dialog by its window acts like cancel without reloading
			// properties: the dialog is dropped and unapplied edits are lost.
			cfgDialogHide();
		}
	};
	/**
	 * Private method to display msg when user selects a
	 * function that has been deleted from KeyRemap
	 */
	private void showFnDeletedMsg()
	{
		String msg = env.nls("KEY_TB_NOFUNCTION");
		HODDialog noFnDialog = new HODDialog(msg,parentFrame);
		noFnDialog.setTitle(env.nls("KEY_ERROR"));
		// The dialog is modal, so the button handler waits here before it moves on to hiding the
		// pad or returning focus.
		noFnDialog.setModal(true);
		HButton OKButton = new HButton(env.nls("KEY_OK"));
		noFnDialog.addButton(OKButton);
		noFnDialog.pack();
		AWTUtil.center(noFnDialog);
		noFnDialog.show();
	}
	private void saveUserLocs()
	{
		// This needs an open config dialog; every caller runs from config dialog actions.
		cfgDialog.saveUserLocs();
	}


/**
 * A modal yes/no confirmation for restoring defaults, built and shown entirely in its constructor;
 * OK sets accepted to true, while Cancel or closing the window leaves it false.
 */
class AcceptDefault
							  extends HDialog
							  implements ActionListener,
							  WindowListener
{
	boolean accepted = false;
	HButton okButton;
	HButton cancelButton;

	AcceptDefault(Frame parent, HDialog popPadCfg)
	{
		// Owned by a new Frame, and the true flag makes it modal, so setVisible at the end of the
		// constructor blocks until a choice is made.
		super(new java.awt.Frame(), getMessage("POPPAD_DEF_DLG_TLE"), true);
		setLayout(new GridBagLayout());
		GridBagConstraints g = new GridBagConstraints();
		
		HLabel lab = new HLabel(getMessage("POPPAD_DEF_DLG_MSG1"));
		g.fill = GridBagConstraints.NONE;
		g.weightx = 1.0;
		g.anchor = GridBagConstraints.NORTHWEST;
		g.gridy = 0;
		g.gridx = 0;
		g.insets = new Insets(2,10,0,0);
		g.gridwidth = GridBagConstraints.REMAINDER;
		add(lab,g);

		lab = new HLabel(getMessage("POPPAD_DEF_DLG_MSG2"));
		lab.setForeground(Color.blue);
		g.anchor = GridBagConstraints.CENTER;
		g.gridy = 1;
		add(lab,g);

		okButton = new HButton(getMessage("KEY_OK"));
		okButton.addActionListener(this);
		g.anchor = GridBagConstraints.EAST;
		g.gridy = 2;
		g.insets = new Insets(2,0,2,5);
		g.gridwidth = GridBagConstraints.RELATIVE;
		add(okButton,g);

		cancelButton = new HButton(getMessage("KEY_CANCEL"));
		cancelButton.addActionListener(this);
		g.anchor = GridBagConstraints.WEST;
		g.gridx = 1;
		g.insets = new Insets(2,5,2,0);
		g.gridwidth = GridBagConstraints.REMAINDER;
		add(cancelButton,g);

		Point center = new Point(0,0);
		Dimension size = new Dimension(0,0);

		this.pack();
		// center this dialog over the configuration dialog
		Dimension psize = this.getSize();
		Point p = popPadCfg.getLocationOnScreen();
		Dimension s =  popPadCfg.getSize();
		// This centers the dialog over the config dialog: for example, a config dialog at
		// (100,100) sized 400x300 and this dialog at 200x100 give (100+200-100, 100+150-50) =
		// (200,200).
		this.setLocation(p.x+(s.width/2)-(psize.width/2),
						 p.y+(s.height/2)-(psize.height/2));
		this.addWindowListener(this);
		this.setVisible(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == okButton)
		{
			this.accepted = true;
			this.dispose();
		}
		else if(e.getSource() == cancelButton)
		{
			this.accepted = false;
			this.dispose();
		}
	}
	
	public void windowOpened(WindowEvent e)
	{
	}
	public void windowIconified(WindowEvent e)
	{
	}
	public void windowDeiconified(WindowEvent e)
	{
	}
	public void windowActivated(WindowEvent e)
	{
	}
	public void windowDeactivated(WindowEvent e)
	{			
	}
	public void windowClosed(WindowEvent e)
	{
	}
	public void windowClosing(WindowEvent e)
	{
		// Closing the window counts as cancel.
		this.accepted = false;
		this.dispose();				
	}
}

private synchronized void FireFunction(FunctionEvent fe)
{
	Vector l;
	synchronized (this) {
		l = (Vector)functionListeners.clone();
	}
	// The listeners are iterated from last to first, so the most recently added listener receives
	// the event first.
	for (int i = l.size() - 1; i >= 0 ; i--)
	{
		FunctionListener fl = (FunctionListener)l.elementAt(i);
		fl.HODFunction(fe);
	}
}

	private void setAcsPoppadMenuItemState(HCheckboxMenuItem chckbox)
	{
		// Mirrors the checkbox state into the ACS session UI, but only when the terminal has an
		// ECL session with a registered session UI.
		if (terminal != null &&  terminal instanceof Terminal)

		{
			Terminal term = (Terminal)terminal;
			if ( term.getECLSession() != null)
			{
				SessionUI sessionUI = SessionManager.getSessionUI(term.getECLSession());
				if (sessionUI != null)
					sessionUI.setAcsPoppadMenuItemState(chckbox.getActionCommand(), chckbox.getState());
			}
		}
	}
	private boolean startingMenuBarVisibility=false;
	protected boolean getStartingMenuBarVisibility() {
	  return startingMenuBarVisibility;	
	} 
        /**
         * Remembered so that a pad dialog created later starts with the same view menu enabled
         * state; it defaults to enabled.
         */
        private boolean fullScreenModeInactive = true;
       public void setViewMenuState(boolean enabled) {
         // Unlike setViewMenuEnabled, this state is not remembered, so it has no effect before the
         // pad dialog exists.
         if (popDialog != null && popDialog.getJMenuBar() != null) {
           ((HODPoppadMenuBar) popDialog.getJMenuBar()).setViewMenuState(enabled);
         }
       }
	public void setViewMenuEnabled(boolean enabled) {
          if (popDialog != null && popDialog.getJMenuBar() != null) {
            ((HODPoppadMenuBar) popDialog.getJMenuBar()).setViewMenuEnabled(enabled);
          }
          fullScreenModeInactive = enabled;
	}
}
