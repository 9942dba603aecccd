package com.ibm.eNetwork.HOD.macro;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.MacroIntf;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroLibrary;
import com.ibm.eNetwork.beans.HOD.MacroLibraryIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroManager;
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
import com.ibm.eNetwork.beans.HOD.intf.MacroManagerIntf;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroAutoStartPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroConfirmPanel;
import com.ibm.eNetwork.beans.HOD.macro.ui.MacroListPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;

public class HODMacroManager implements ActionListener, WindowListener,
	MacroRuntimeListener, PropertyChangeListener, MacroIntf,
	ECLConstants, HODConstants, CommListener
{
	// message loader
	private NCoDMsgLoader msgLoader;

	// Macro manager bean
	protected MacroManager mgrBean;

	// the base list panel for integration
	private MacroListPanel macroListPanel;

	// the base confirm panel for integration
	private MacroConfirmPanel confirmPanel;

	// dialogs for MACRO and CONFIRM
	private HDialog confirmDialog;
	private HDialog macroDialog;

	// the hod IO provider
	private HODMacroIOProvider hodIOProvider;

	// Macro and MacroLibrary io provider
	private MacroLibraryIOProvider macroIOProvider;
	private MacroLibraryIOProvider macroLibraryIOProvider;

	// the containing frame (presentation space)
	private Frame frame;

	// user's selection on a confirm dialog
	private boolean confirmed;

	// user's macro library local and server locations
	private boolean localSupport;
	private boolean serverSupport;
	private String localPath;
	private String serverPath;

	// the selected macro location (1 is local)
	private int selectedLoc;

	// used to pass macro name if autostarting
	private String macroName = null;
	private String macroServerPath = null;

	// configuration object
	private Config config;

	// set once a macro has been playing or recording
	private boolean wasActive = false;

	// the panel to use to ask for autostart for ELF macros
	private MacroAutoStartPanel autoStartPanel;
	private HDialog autoStartDialog;

	private boolean paramError = false;

	/**
	 * Create a HODMacroManager object
	 *
	 * @param c Configuration object
	 * @param keyRemap Key remapping object between javakey and hostkey
	 */
	public HODMacroManager(Config c, KeyRemap keyRemap)
	{
		try

		{
			config = c;

			msgLoader = new NCoDMsgLoader("hod");

			mgrBean = new MacroManager(config);

			// get sub iO provider support
			localSupport = mgrBean.getMacroLocalSupport();
			localPath = mgrBean.getMacroLocalPath();
			serverSupport = mgrBean.getMacroServerSupport();
			serverPath = mgrBean.getMacroServerPath();

			if (localSupport)
			{
				// Provider 1 is local and provider 2 is server; each gets the key remap only when
				// that support is on.
				mgrBean.getMacroLibraryIOProvider(1).setKeyRemap(keyRemap);
				macroIOProvider =
					mgrBean.getMacroLibraryIOProvider(1);
			}
			if (serverSupport)
			{
				mgrBean.getMacroLibraryIOProvider(2).setKeyRemap(keyRemap);
				macroLibraryIOProvider =
					mgrBean.getMacroLibraryIOProvider(2);
			}

			// create the panels
			confirmPanel = new MacroConfirmPanel(msgLoader);
			autoStartPanel = new MacroAutoStartPanel(msgLoader);

			//create the HOD IO provider
			hodIOProvider = new HODMacroIOProvider(config, keyRemap);

			//set the IO provider
			mgrBean.setMacroIOProvider(hodIOProvider);

			//add listener
			mgrBean.addMacroRuntimeListener(this);

			//listen for macro property changes
			config.addPropertyChangeListener(this);

			//get the Macro list and populate the MacroManager bean
			Vector list = hodIOProvider.listMacros();
			// The bean's list is left unset when the provider returns null.
			if (list != null)
				mgrBean.setMacroList(list);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Dispose this object
	 *
	 */
	public void dispose()
	{
		msgLoader = null;
		mgrBean = null;
		macroListPanel = null;
		confirmPanel = null;
		confirmDialog = null;
		macroDialog = null;
		hodIOProvider = null;
		frame = null;
		// Listener removal needs config, so it comes before config is cleared.
		config.removePropertyChangeListener(this);
		config = null;
		autoStartPanel = null;
		autoStartDialog = null;
	}

	/**
	 * Return macro manager object.
	 *
	 * @return Macro manager
	 */
	public MacroManagerIntf getMacroManager()
	{
		return mgrBean;
	}

	/**
	 * Return Macro name list.
	 *
	 * @return Vector of macro names
	 */
	public java.util.Vector getMacroList()
	{
		return hodIOProvider.listMacros();
	}

	/**
	 * Return flag indicating if local support is available.
	 *
	 * @return Local macro location support or not.
	 */
	public boolean getLocalSupport()
	{
		return this.localSupport;
	}

	/**
	 * Return flag indicating if server support is available.
	 *
	 * @return Server macro location support or not.
	 */
	public boolean getServerSupport()
	{
		return this.serverSupport;
	}

	/**
	 * Return local path to macro libraries.
	 *
	 * @return Local path
	 */
	public String getLocalPath()
	{
		return this.localPath;
	}

	/**
	 * Return server path to macro libraries.
	 *
	 * @return Server path
	 */
	public String getServerPath()
	{
		return this.serverPath;
	}

	/**
	 * Return Macro IOProvider.
	 *
	 * @param location
	 *
	 * @return Macro IOProvider, hod, local, server, or user
	 */
	public MacroIOProvider getMacroIOProvider(int location)
	{
		// Locations 0 to 2 return providers stored at construction; 1 and 2 are null when that
		// support is off, and location 3 always comes from the bean.
		if ( location == 0)
			return hodIOProvider;
		else if (location == 1)
			return macroIOProvider;
		else if (location == 2)
			return macroLibraryIOProvider;
		else if (location == 3)
			return mgrBean.getMacroIOProvider(3);
		else
			return null;
	}

	/*
	 * Set Macro Manager button to be display text or icon only.
	 *
	 * @param btnTextVisible Show button text when true
	 */
	public void setButtonTextVisible(boolean btnTextVisible)

	{
		try
		{
			mgrBean.setButtonTextVisible(btnTextVisible);
		}

		catch (PropertyVetoException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Set the frame where modal dialogs will be centered.
	 *
	 * @param aFrame AWT Frame
	 */
	public void setFrame(Frame aFrame)
	{
		try
		{
			frame = aFrame;
			if (mgrBean != null)
				mgrBean.setFrame(aFrame);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Return the frame where modal dialogs will be centered.
	 *
	 * @return frame AWT Frame
	 */
	public Frame getFrame()
	{
		return frame;
	}

	/**
	 * Check if macro manager is visible.
	 *
	 * @return Visible or not
	 */
	public boolean isManagerVisible()
	{
		return mgrBean.isVisible();
	}

	/**
	 * Set macro manager visibility on/off.
	 */
	public void setManagerVisible(boolean visible)
	{
		mgrBean.setVisible(visible);
	}

	/**
	 * Plays the named macro.
	 *
	 * @param name Name of macro to play, optionally with a location suffix
	 */
	public void playMacro(String name)
	{
		int index = -1;
		// create the N-C-o-D suffix strings
		String LocalStr = " (" + msgLoader.get("KEY_MACRO_LOCAL") + ")";
		String ServerStr = " (" + msgLoader.get("KEY_MACRO_SERVER") + ")";
		String UserStr = " (" + msgLoader.get("KEY_MACRO_USER") + ")";
		int loc = 0;

		// the macroName may have the N-C-o-D suffix if DUMPed from Macro Manager
		if ((index = name.lastIndexOf(UserStr)) > 0)
			loc = 3;
		else if ((index = name.lastIndexOf(LocalStr)) > 0)
			loc = 1;
		else if ((index = name.lastIndexOf(ServerStr)) > 0)
			loc = 2;
		// For example "Logon (Local)" becomes "Logon" with loc 1, if the local label is "Local".
		if (index > 0)
				name = name.substring(0, index);

		boolean found = true;
		// Location 3 is looked up through the user library list; the other locations go through
		// the bean.
		if (loc == 3)
		{
			if (findUserMacro(name) == null)
				found = false;
		}
		else
		if (mgrBean.getMacro(name, loc) == null)
			found = false;

		if (!found)
		{
		    String locStr = locationLabel(loc);
			showError("KEY_MACRO_ERROR_TITLE",
					msgLoader.get("KEY_MACRO_NOTFOUND_ERROR_W_LOC",
								   name, locStr), "");
			return;
		}

		try
		{
			mgrBean.setSelectedMacro(name, loc);
			mgrBean.play();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Plays the named macro with a parameter.
	 *
	 * @param name Name of macro to play
	 * @param param Macro parameter
	 */
	public void playMacro(String name, String param)
	{
		Retval r = resolveMacroName(name);
		if (r.loc == -1)
		{
			showError("KEY_MACRO_ERROR_TITLE",
					"KEY_MACRO_NOTFOUND_ERROR", name);
			return;
		}

		try
		{
			mgrBean.setSelectedMacro(r.name, r.loc, param);
			if (mgrBean.getParameterErrorStat())
				return;

			mgrBean.play();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Set the macro to be executed when session connects, for ELF
	 *
	 * @param name Name of macro to play
	 */
	public void autoStart(String name)
	{
		try
		{
			// This overload is for session macros, so CommEvent uses location 0.
			if (config.getNoCreate("MACRO_" + name) == null)
			{
				showConfirm(
						msgLoader.get("KEY_MACRO_AUTOSTART_ERROR"),
						1);
				return;
			}
			macroName = name;
			macroServerPath = null;
			selectedLoc = 0;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Set the macro to be executed when session connects, for ELF
	 *
	 * @param name Name of macro which may be device, local, server, or user
	 * @param server Macro parameter
	 */
	public void autoStart(String name, String server)
	{
		Retval r = resolveMacroName(name);
		if (r.loc == -1)
		{
			showError("KEY_MACRO_ERROR_TITLE",
					"KEY_MACRO_AUTOSTART_ERROR", name);
			return;
		}

		// Session macros (loc 0) keep the name as given; other locations use the resolved name,
		// which may have .mac added.
		if (r.loc != 0)
			name = r.name;

		macroName = name;
		macroServerPath = server;
		// The selection is only stored here; CommEvent plays it when the session reports status 5.
		selectedLoc = r.loc;
	}

	/**
	 * Play the selected macro without showing the macro list panel.
	 *
	 * @param fullMacroName Name of macro
	 */
	public void startMacro(String fullMacroName) throws Exception
	{
		if (config.getNoCreate("MACRO_" + fullMacroName) == null)
			throw new Exception("Macro ("	+ fullMacroName + ") doesn't exist.");
		try
		{
			mgrBean.setSelectedMacro(fullMacroName);
			mgrBean.play();
		}
		catch(Exception e)
		{
			throw(e);
		}
	}

	/**
	 * Play the selected macro without showing the macro list panel.
	 *
	 * @param macroName Name of macro
	 * @param location Location which contains the macro
	 */
	public void startMacro(String macroName, int location) throws Exception
	{
		// The configuration check applies only to location 0; other locations go straight to the
		// bean.
		if ((config.getNoCreate("MACRO_" + macroName) == null) && (location == 0))
		{
			throw new Exception("Macro ("	+ macroName + ") doesn't exist.");
		}

		try
		{
			mgrBean.setSelectedMacro(macroName, location);
			mgrBean.play();
		}
		catch(Exception e)
		{
			throw(e);
		}
	}

	/**
	 * Play the selected macro without showing the macro list panel.
	 *
	 * @param macroName Name of macro
	 * @param location Location which contains the macro
	 * @param parameter Macro parameter
	 */
	public void startMacro(String macroName, int location, String parameter)
		throws Exception
	{
		try
		{
			boolean found = true;
			if (location == 3)
			{
				if (findUserMacro(macroName) == null)
					found = false;
			}
			else
			if (mgrBean.getMacro(macroName, location) == null)
				found = false;

			if (!found)
			{
			    String locStr = locationLabel(location);
				showError("KEY_MACRO_ERROR_TITLE",
						msgLoader.get("KEY_MACRO_NOTFOUND_ERROR_W_LOC",
									   macroName, locStr), "");
				return;
			}

			mgrBean.setSelectedMacro(macroName, location, parameter);
			if (mgrBean.getParameterErrorStat())
				return;

			mgrBean.play();
		}
		catch(Exception e)
		{
			System.out.println("HODMacroManager, playMacro() exception: " + e);
			e.printStackTrace();
			throw (e);
		}

	}

	/**
	 * This determines the state of the macro manager and takes action accordingly
	 *<p>
	 * a> if macro has been played and is Paused then Continue playing the macro.
	 * <p>
	 * b> If macro play or record is in progress, ask for confirmation
	 * and launch macro list panel.
	 */
	public void play()
	{
		switch (mgrBean.getState())
		{
			// Macro is playing. Ask for confirmation before showing the list.
			case 2 :
				{
					if (!showConfirm(
						msgLoader.get("KEY_MACRO_CONFIRM_PLAYING"),
						3))
						return;
					stop();
					break;
				}
			case 3 :
			case 5 :
				{
					if (!showConfirm(
						msgLoader.get("KEY_MACRO_CONFIRM_RECORDING"),
						3))
						return;
					stop();
					break;
				}

			case 4 :
				{
					mgrBean.play();
					return;
				}
			case 7 :
				{
					showConfirm(
						msgLoader.get("KEY_MACRO_ERROR"),
						1);
					return;
				}
		}
		macroDialog = new HDialog(frame, msgLoader.get("KEY_MACRO_PLAY_TEXT"), true);
		macroListPanel = new MacroListPanel(
			macroDialog,
			frame,
			msgLoader,
			MacroListPanel.PLAY_MODE,
			mgrBean);
		macroListPanel.setSelectedMacroLocation(mgrBean.getMacroLocation());
		macroListPanel.populateNpreselect(mgrBean.getCurrentMacroName());
		macroListPanel.setParamField(mgrBean.getParamString());
		macroListPanel.btnOk.addActionListener(this);
		macroListPanel.btnCancel.addActionListener(this);
		macroDialog.add("Center", macroListPanel);
		macroDialog.pack();
		AWTUtil.adjustSizeToTitle(macroDialog);
		Dimension d = macroListPanel.getPreferredSize();
		// The size is set from the panel's preferred size plus 60 by 40 pixels, replacing the size
		// from pack().
		macroDialog.setSize(d.width + 60, d.height + 40);
		centerDlgOnScreen(macroDialog);
		macroDialog.setResizable(false);
		macroDialog.addWindowListener(this);
		macroDialog.show();
	}

	/**
	 * This determines the state of the macro and takes action accordingly
	 *
	 *<p>
	 * If macro play or record is in progress, ask for confirmation,
	 * stop, and start record. In error state, show the error and do not record.
	 */
	public void record()
	{
		if (canRecord())
			mgrBean.record();
	}

	/**
	 * This determines the state of the macro and takes action accordingly
	 *<p>
	 * If macro play or record is in progress, ask for confirmation,
	 * stop, and start recording the named macro.
	 *
	 * @param macroName Name of macro to record
	 * @param library Server
	 */
	public void record(String macroName, String library)
	{
		if (canRecord())
			mgrBean.record(macroName, library);
	}

	/**
	 * Determine if macro can record.
	 */
	private boolean canRecord()
	{
		// States 2 and 4 stop play after confirmation, state 3 stops recording, state 7 refuses;
		// any other state records at once.
		switch (mgrBean.getState())
		{
			// Ask for confirmation and then stop playing.
			case 2 :
			case 4 :
				{
					if (!showConfirm(
						msgLoader.get("KEY_MACRO_CONFIRM_PLAYING"),
						3))
							return false;
					mgrBean.stop();
					break;
				}
			case 3 :
				{
					if (!showConfirm(
						msgLoader.get("KEY_MACRO_CONFIRM_RECORDING"),
						3))
						return false;
					mgrBean.stop();
					break;
				}

			case 7 :
				{
					showConfirm(
						msgLoader.get("KEY_MACRO_ERROR"),
						1);
					return false;
				}
		}
		return true;
	}

	/**
	 * This determines the state of the macro manager and takes action accordingly
	 *<p>
	 *
	 * If macro record or play is in progress, stop it.
	 * else return without doing anything.
	 */
	public void stop()
	{
		switch (mgrBean.getState())
		{
			case 2 :
			case 4 :
				{
					mgrBean.stop();
					break;
				}
			case 3 :
				{
					mgrBean.stop();
					break;
				}
			// In state 5 the bean is paused before it is stopped, unlike states 2, 3 and 4, which
			// stop directly.
			case 5 :
				{
					// pause first, then stop
					mgrBean.pause();
					mgrBean.stop();
					break;
				}

			case 7 :
				{
					showConfirm(
						msgLoader.get("KEY_MACRO_ERROR"),
						1);
					return;
				}
		}
	}

	/**
	 * This determines the state of the macro manager and takes action accordingly
	 *<p>
	 * Toggles the pause state of the macro manager based on the current state.
	 */
	public void pause()
	{
		// States 1, 6, 2 and 3 all pass to the bean's pause, which decides the toggle; other
		// states are ignored.
		switch (mgrBean.getState())
		{
			case 1 :
			case 6 :
				{
					mgrBean.pause();
					break;
				}
			case 2 :
			case 3 :
				{
					mgrBean.pause();
					break;
				}
			case 7 :
				{
					showConfirm(
						msgLoader.get("KEY_MACRO_ERROR"),
						1);
					return;
				}
		}
	}

	/*
	 * Button actions of the confirm, macro list and autostart panels.
	 *
	 * @param event ActionEvent
	 */
	public void actionPerformed(ActionEvent event)
	{
		// The cast assumes every registered source is an HButton.
		HButton source = (HButton) event.getSource();
		if (source == confirmPanel.btnOK)
			closeConfirm(true);
		else if (source == confirmPanel.btnCancel)
			closeConfirm(false);
		else if (macroListPanel != null && (source == macroListPanel.btnOk))
		{
			// User locations are saved before play so that a chosen library is kept even if play
			// fails.
			macroListPanel.saveUserLocs();
			finishMacroList(true);
		}
		else if (macroListPanel != null && (source == macroListPanel.btnCancel))
		{
			finishMacroList(false);
		}
		else if (source == autoStartPanel.btnOK)
			finishAutoStart(true);
	}

	/**
	 * Macro list close up, see if play.
	 *
	 * @param play Play Macro
	 */
	private void finishMacroList(boolean play)
	{
		try
		{
			// When a parameter error occurs, this returns before the cleanup, so the list dialog
			// stays open and keeps its listeners.
			if (play)
			{
				String macroName = macroListPanel.getSelectedMacroName();
				selectedLoc = macroListPanel.getSelectedMacroLocation();
				mgrBean.setSelectedMacro(macroName, selectedLoc, macroListPanel.getParam());
				if (mgrBean.getParameterErrorStat())
					return;
				mgrBean.play();
			}

			//cleanup
			macroListPanel.btnCancel.removeActionListener(this);
			macroListPanel.btnOk.removeActionListener(this);
			macroListPanel.removeListeners();
			macroListPanel = null;

			macroDialog.removeWindowListener(this);
			macroDialog.dispose();
			frame.requestFocus();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shows the confirm dialog for a result
	 *
	 * @param message Message to display
	 * @param Button Flag to determine the type of buttons needed
	 */
	private boolean showConfirm(String message, int Button)
	{
		// Reset before showing so that closing the window without a button counts as not
		// confirmed; the dialog is modal, so confirmed holds the answer once showConfirmDialog
		// returns.
		confirmed = false;
		showConfirmDialog(message, Button);
		return confirmed;
	}

	/**
	 * This pops up the modal confirm dialog.
	 */
	private void showConfirmDialog(String message, int buttonType)
	{
		// Listeners are added on every show and removed in closeConfirm; every way of closing must
		// pass through closeConfirm or the buttons gain duplicate listeners.
		confirmPanel.btnCancel.addActionListener(this);
		confirmPanel.btnOK.addActionListener(this);
		confirmPanel.setButtons(buttonType);
		confirmPanel.setHeader(message);
		confirmDialog = new HDialog(frame, msgLoader.get("KEY_CONFIRM"), true);
		confirmDialog.add("Center", confirmPanel);
		confirmDialog.pack();
		AWTUtil.adjustSizeToTitle(confirmDialog);
		confirmDialog.setResizable(false);
		centerDlgOnScreen(confirmDialog);
		confirmDialog.addWindowListener(this);
		confirmDialog.show();
	}

	/**
	 * Close confirm dialog after OK/Cancel is selected.
	 *
	 * @param selection Ok is selected
	 */
	protected void closeConfirm(boolean selection)
	{
		confirmPanel.btnOK.removeActionListener(this);
		confirmPanel.btnCancel.removeActionListener(this);
		if (selection)
			confirmed = true;
		else
			confirmed = false;
		confirmDialog.dispose();
	}

	/**
	 * Autostart dialog close up, store the autostart macro if chosen.
	 *
	 * @param autoStart OK was selected
	 */
	private void finishAutoStart(boolean autoStart)
	{
		if (autoStart && autoStartPanel.isYes())
		{
			String currentMacro = mgrBean.getMacroBean().getMacroName();
			config.putProperty("Icon", "autostart", "macro");
			config.putProperty("Icon", "autostartName", currentMacro);
			config.putProperty("Icon", "startupMacro", currentMacro);
			config.putProperty("Icon", "autostartParam", "");
		}

		autoStartPanel.btnOK.removeActionListener(this);
		autoStartDialog.removeWindowListener(this);
		autoStartDialog.dispose();
	}

	/**
	 * Center dialog on the screen of the frame, by preferred size.
	 */
	protected void centerDlgOnScreen(HDialog dialog)
	{
		// Centers on the screen that holds the frame, using the dialog's preferred size;
		// centerDlgOnScreenBySize uses its current size instead.
		Rectangle r = HUtilities.getScreenBounds(frame);
		Dimension sceenSize = r.getSize();
		Dimension dialogSize = dialog.getPreferredSize();
		dialog.setLocation(new Point(r.x + sceenSize.width / 2  - dialogSize.width / 2,
			                         r.y + sceenSize.height / 2 - dialogSize.height / 2));
	}

	/**
	 * Center dialog on the screen of the frame, by current size.
	 */
	protected void centerDlgOnScreenBySize(HDialog dialog)
	{
		Rectangle r = HUtilities.getScreenBounds(frame);
		Dimension sceenSize = r.getSize();
		Dimension dialogSize = dialog.getSize();
		dialog.setLocation(new Point(r.x + sceenSize.width / 2  - dialogSize.width / 2,
			                         r.y + sceenSize.height / 2 - dialogSize.height / 2));
	}

	/*
	 * Macro dialog windows event.
	 */
	public void windowOpened(WindowEvent event)
	{}

	/*
	 * Macro dialog windows is closing.
	 */
	public void windowClosing(WindowEvent event)
	{

		if (event.getSource() == macroDialog)
			finishMacroList(false);
		else if (event.getSource() == confirmDialog)
			closeConfirm(false);
		else if (event.getSource() == autoStartDialog)
			finishAutoStart(false);
	}

	/*
	 * Macro dialog windows event.
	 */
	public void windowClosed(WindowEvent event)
	{}

	/*
	 * Macro dialog windows event.
	 */
	public void windowIconified(WindowEvent event)
	{}

	/*
	 * Macro dialog windows event.
	 */
	public void windowDeiconified(WindowEvent event)
	{}

	/*
	 * Macro dialog windows event.
	 */
	public void windowActivated(WindowEvent event)
	{}

	/*
	 * Macro dialog windows event.
	 */
	public void windowDeactivated(WindowEvent event)
	{}

	/*
	 * Macro state change event, to ask for autostart.
	 */
	public void macroStateEvent(MacroStateEvent event)
	{
		int state = event.getState();
		try
		{

			switch (state)
			{
				case 1 :
			        // The autostart question is asked only after a play or record (states 2 and 3
			        // set wasActive) has returned to state 1 with express logon or reuse
			        // credentials on.
			        if (wasActive && (mgrBean.isExpressLogon() || mgrBean.isReuseCredentials()))
					{
						// Both flags are cleared before the dialog opens so the question is not
						// asked again for the same run.
						mgrBean.setExpressLogon(false);
						mgrBean.setReuseCredentials(false);

						autoStartPanel.setNo(true);
					autoStartPanel.firstShowing=true;
					autoStartPanel.btnOK.addActionListener(this);
					autoStartDialog=new HDialog(frame,msgLoader.get("MACRO_ELF_AUTO_START_LABEL"),true);
					autoStartDialog.addWindowListener(this);
					autoStartDialog.add("Center", autoStartPanel);
					autoStartDialog.pack();
					autoStartDialog.setResizable(false);
					centerDlgOnScreen(autoStartDialog);
					autoStartDialog.addWindowListener(this);
					autoStartDialog.show();
					// Runs only after the modal dialog closes, because show() blocks until then.
					wasActive = false;
					}
					break;
				case 2 :
				case 3 :
					wasActive = true;
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/*
	 * Session communication event.
	 * Plays the pending autostart macro once the session reports status 5.
	 */
	public void CommEvent(CommEvent cevent)
	{
		// Only status 5 triggers the pending autostart; every other status is ignored.
		if (cevent.getCommStatus() != 5)
			return;

		// Synchronized so two status events cannot both see macroName set and start the macro
		// twice.
		synchronized (this)
		{
			//Setup and Play macro (if all ready to play)
			if (macroName != null
				&& (mgrBean.getState() == 1 || mgrBean.getState() == 6))
			{
				paramError = true;
				try
				{
					mgrBean.setSelectedMacro(macroName, selectedLoc, macroServerPath);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// The pending name is cleared even when setSelectedMacro threw, so a failed
				// autostart is not retried.
				macroName = null;
				macroServerPath = null;

				// A parameter error from setSelectedMacro skips play without any message here.
				if (!mgrBean.getParameterErrorStat())
					mgrBean.play();

				paramError = false;
			}
		}
	}

	/*
	 * Macro prompt event, not used.
	 */
	public void macroPromptEvent(MacroPromptEvent event)
	{}

	/*
	 * Macro extract event, not used.
	 */
	public void macroExtractEvent(MacroExtractEvent event)
	{}

	/*
	 * Macro message event, not used.
	 */
	public void macroMessageEvent(MacroMessageEvent event)
	{}

	/*
	 * Macro trace event, not used.
	 */
	public void macroTraceEvent(MacroTraceEvent event)
	{}

	/*
	 * Macro error event, not used.
	 */
	public void macroErrorEvent(MacroErrorEvent event)
	{}

	/*
	 * Macro extract coordinates event, not used.
	 */
	public void macroExtractCoordEvent(MacroExtractCoordEvent event)
	{}

	/*
	 * Macro loop event, not used.
	 */
	public void macroLoopEvent(MacroLoopEvent event)
	{}

	/*
	 * Macro TickTock event, not used.
	 */
	public void macroTickTockEvent(MacroTickTockEvent event)
	{}

	/**
	 * Refresh the macro list when a macro property changes.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		// Only properties named with the MACRO_ prefix, which is the prefix used for session
		// macros, cause a refresh.
		if (event.getPropertyName().startsWith("MACRO_"))
		{
			try
			{
				Vector list = hodIOProvider.listMacros();
				mgrBean.setMacroList(list);
			}
			catch (PropertyVetoException e)
			{
			}
		}
	}

	/**
	 * This finds a match to macro name with user input (non-combo box).
	 *
	 * @param name Macro name
	 */
	private Retval resolveMacroName(String name)
	{
		// loc -1 means not found; otherwise loc is 0 for the session configuration, 1 local, 2
		// server and 3 user, tried in that order, so the first location with a match wins.
		Retval r = new Retval();
		r.name = name;
		r.loc = -1;

		if (config != null && config.getNoCreate("MACRO_" + name) != null)
		{
			r.loc = 0;
			return r;
		}

		if (macroIOProvider != null)
		{
			r.loc = 1;
			// A name that already ends in .mac is tried as given, and then with .mac added again;
			// for example "a.mac" is checked as "a.mac" and then "a.mac.mac".
			if (name.endsWith(".mac"))
			{
				if (containsMacro(macroIOProvider, name))
					return r;
			}
			if (containsMacro(macroIOProvider, name + ".mac"))
			{
				r.name = name + ".mac";
				return r;
			}
		}
		if (macroLibraryIOProvider != null)
		{
			r.loc = 2;
			if (name.endsWith(".mac"))
			{
				if (containsMacro(macroLibraryIOProvider, name))
					return r;
			}
			if (containsMacro(macroLibraryIOProvider, name + ".mac"))
			{
				r.name = name + ".mac";
				return r;
			}
		}

		// Reached only when no earlier location matched, or when both providers are null.
		r.loc = 3;

		if (name.endsWith(".mac"))
		{
			if (findUserMacro(name) != null )
				return r;
		}
		if(findUserMacro(name + ".mac") != null)
		{
			r.name = name + ".mac";
			return r;
		}
		r.loc = -1;
		return r;
	}

	/**
	 * Has macro in provider
	 */
	private boolean containsMacro(final MacroLibraryIOProvider provider, final String s)
	{
		if (provider != null)
		{
			Vector list = provider.listMacroNames();
			// Exact, case-sensitive match against the provider's name list.
			for (int i = 0; i < list.size(); i++)
			{
				if (s.equals((String) list.elementAt(i)))
					return true;
			}
		}
		return false;
	}

	/**
	 * Show error.
	 */
	private void showError(String errorTitle, String errorMsg, String errorParm)
	{
		HButton btnOK = new HButton(msgLoader.get("KEY_OK"));
		HODDialog errorDialog = new HODDialog( msgLoader.get(errorMsg, errorParm), frame);
		errorDialog.setTitle(msgLoader.get(errorTitle));
		errorDialog.addButton(btnOK, 1);
		errorDialog.pack();
		AWTUtil.center(errorDialog);
		errorDialog.setVisible(true);
	}

	public String findUserMacro(String name)
	{
		Environment env = mgrBean.getEnvironment();
		MacroLibrary lib;
		int index;
		Vector list = null;
		// Each user location row holds a path at [i][0] and a second value at [i][1]; rows are
		// searched in MRU order and a null path ends the search, so a gap hides every later row.
		String[][] userLocs = mgrBean.getUserLocs();
		name = name.trim();

		/*
		 * Resolve which user macro library contains the macro.
		 * MRU list search.
		 */
		for (int i = 0; i < 3; i++)
		{
			if (userLocs[i][0] == null)
				return null;
			lib = new MacroLibrary(env, userLocs[i][0]);
			if (lib != null)
			{
				list = lib.list();
				for(index=0;index<list.size();index++)
				{
					// Names match without regard to case here, unlike containsMacro, which needs
					// an exact match.
					if (name.equalsIgnoreCase((String)list.elementAt(index)))
					{
						// A hit below the top row is moved up and the list saved, so the matched
						// library ends up first; that is why the method can return userLocs[0][0]
						// rather than userLocs[i][0].
						if (i > 0)
						{
							mgrBean.mruShift(userLocs[i][0], userLocs[i][1], i - 1);
							mgrBean.writeUserLocs();
						}
						// Returns the path of the first row after any shift, not necessarily the
						// row that matched when i is 0 or when mruShift does not reorder.
						return userLocs[0][0];
					}
				}
			}
		}
		return null;
	}

	public String getMacroDescFromList( final String macro  )
	{
	    return mgrBean.getMacroDescFromList(macro);
	}
	/*
	 * Get the location label.
	 */
	private String locationLabel(int loc)
	{
	    String key = null;
	    if (loc == 0)
	       key = "KEY_CURRENT_SESSION";
	    else if (loc == 1)
	        key = "KEY_MACRO_LOCAL";
	    else if (loc == 2)
	        key = "KEY_MACRO_SERVER";
	    else if (loc == 3)
	        key = "KEY_MACRO_USER";
        // A location outside 0 to 3 passes a null key to the loader.
        return msgLoader.get(key);
	}

	static class Retval
	{
		int loc;
		String name;
	}

}
