package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;

import java.awt.Frame;

/**
 * This class lets you edit a macro within the HOD Beans library.
 *<p>
 * @see         MacroManager
 */

public class MacroEditor extends MacroDialog {

	/**
     * Indicates that the macro editor has saved the macro. 
     */ 
	public static final int MACRO_SAVED = 1;	
	/**
     * Indicates that the macro editor has canceled the save of the macro. 
     */ 
	public static final int MACRO_CANCELED = 2;	
	
	private Frame frame;
	private Macro macro;
	private MacroManager macroManager;
	private ECLSession eclSession;
	private MacroScreens macroScreens;
	private MacroEditorPanel editorPanel;	
	private int cancelNoButton = 0;
	private NCoDMsgLoader msgLoader;
	/**
	 * Class constructor.
	 * <p>
	 * @param  frame                 	the application frame.
	 * @param  macro					the macro to edit.
	 * @param  title					the title of the dialog.
	 * @param  macroManager				the <code>MacroManager</code> class to use.
	 * @see    Macro
	 */
	public MacroEditor(Frame frame, Macro macro, String title, 
	MacroManager macroManager) {
		super(frame, title, 50, 
		true, true, true, macroManager.getEnvironment().isHOD(), true);
		this.frame = frame;
		this.macro = macro;
		this.macroManager = macroManager;

		initEditor();
	}

	/**
	 * Class constructor without a <code>MacroManager</code>.
	 * <p>
	 * @param  frame                 	the application frame.
	 * @param  macro					the macro to edit.
	 * @param  title					the title of the dialog.
	 * @see    Macro
	 */
	public MacroEditor(Frame frame, Macro macro, String title)	{
		super(frame, title, 50, 
		true, true, true, false, true);
		this.frame = frame;
		this.macro = macro;
		
		// With no manager, isHOD is passed to the dialog as false.
		macroManager = null;
		initEditor();
	}

	/**
	 * Class constructor.
	 * <p>
	 * @param  frame                 	the application frame.
	 * @param  macro					the macro to edit.
	 * @param  title					the title of the dialog.
	 * @param  macroManager				the <code>MacroManager</code> class to use.
	 * @param  isHOD					passed to the dialog as its HOD setting.
	 * @see    Macro
	 * @see    MacroManager
	 */
	public MacroEditor(Frame frame, Macro macro, String title, MacroManager macroManager, boolean isHOD)	{
		super(frame, title, 50, 
		true, true, true, isHOD, true);
		this.frame = frame;
		this.macro = macro;
		this.macroManager = macroManager;
		initEditor();
	}

	/**
	 * Every constructor calls this after the fields are set, because it reads macro, frame and
	 * macroManager.
	 */
	private void initEditor() {
		eclSession = macro.eclSess;
		// The editor is not modal, so screen and mouse events can still reach it through
		// boxSelected and mouseEvent while it is shown.
		setModal(false);
		msgLoader = new NCoDMsgLoader("hod");		
		macroScreens = macro.getParsedMacro();
		// edit a copy of the macro variables
		MacroVariables macroVariables = macroScreens.getVariables();
		// A null variables object is left as null and nothing is cloned.
		if (macroVariables != null) {
			macroVariables = (MacroVariables) macroVariables.clone();
			macroScreens.setVariables(macroVariables);
		}
		editorPanel = new MacroEditorPanel(frame, 
		                                   this,
		                                   macroManager,
		                                   macro,
										   macroScreens, 
									       eclSession, 
									       msgLoader,
									       getStatusBar(),
									       getOkYesButton(),
									       getCancelNoButton(),
									       getHelpButton(),
									       getEditCodeButton(),
									       getImportButton(),
									       getExportButton(),
									       getSaveAsButton(),
									       getSaveOnlyButton(),
									       macroManager != null ? macroManager.getCurrentMacroIOProvider() : null);
	}
	
	/**
	 * Set the frame the <code>MacroEditorPanel</code> is displayed on.
	 * <p>
	 * Invoked to set the application frame for the <code>MacroEditorPanel</code>. 
	 *
	 * @param frame  frame.
	 */
	public void setFrame(Frame frame) {
		// The panel keeps the frame it was created with, so this does not move an editor that
		// already exists.
		this.frame = frame;
	}

	/**
	 * Set the Macro to be displayed in the <code>MacroEditorPanel</code>.
	 * <p>
	 * Invoked to set the Macro whose definition/configuration the editor is editing. 
	 *
	 * @param  macro the Macro.
	 */
	public void setMacro(Macro macro) {
		// The editor panel saves into the new macro. Its screens are taken from the new macro,
		// with a copy of its variables, and are given to the panel the next time the dialog is
		// displayed. The panel keeps the session it was built with.
		this.macro = macro;
		editorPanel.mac = macro;
		macroScreens = macro.getParsedMacro();
		MacroVariables macroVariables = macroScreens.getVariables();
		if (macroVariables != null) {
			macroVariables = (MacroVariables) macroVariables.clone();
			macroScreens.setVariables(macroVariables);
		}
	}	

	private void showEditorPanel() {
		// The panel gets the screens captured in initEditor or setMacro again each time the
		// dialog is displayed, before it becomes the main panel.
		editorPanel.setMacro(macroScreens);
		setMainPanel(editorPanel);
	}	

	/**
	 * Displays the macro dialog.
	 * <p>
	 * @return the result of the dialog display.
     */ 	
	public int display()	{
		showEditorPanel();
		return super.display();
	}		

	/**
	 * Returns the button that was pressed by the user to dismiss the macro editor.
	 * <p>
	 * @return MACRO_SAVED if the macro was saved or MACRO_CANCELED if the 
	 * save was canceled.
     */ 	
 	public int getButtonPressed() {
		// Any result other than 16 from the base dialog, including a closed window, is reported as
		// MACRO_CANCELED.
		if (super.getButtonPressed() == 16) {
			return MACRO_SAVED;		
		}
		else {
			return MACRO_CANCELED;
		}			
	}	
	
	/**
	 * Add a specified help listener to the editor.
	 * <p>
	 * @param listener 	The help listener to add.
     */ 			
	public void addHelpListener(HelpListener listener) {
		editorPanel.addHelpListener(listener);
	}

	/**
	 * Remove a specified help listener from the editor.
	 * <p>
	 * @param listener 	The help listener to remove.
     */ 			
	public void removeHelpListener(HelpListener listener) {
		editorPanel.removeHelpListener(listener);
	}

	/**
	 * Passes a screen box selected event to the editor panel.
	 * <p>
	 * @param  screenEvent  screen event to process.
     */ 				
	public void boxSelected(ScreenEvent screenEvent) {
		editorPanel.boxSelected(screenEvent);
	}

	/**
	 * Passes a mouse event to the editor panel.
	 * <p>
	 * @param mouseEvent Mouse event to process.
	 */	
	public void mouseEvent(ScreenMouseEvent mouseEvent) {
		editorPanel.mouseEvent(mouseEvent);
	}		

	/**
	 * Get the screens in the macro being edited.
	 * <p>
	 * @return The screens in the macro.
	 */	
	public MacroScreens getMacroScreens() {
		// The screens come from the panel, so they include edits made there or applied from the
		// code dialog.
		return editorPanel.getMacroScreens();
	}
	
	/**
	 * Returns whether we are editing a new macro or not.
	 * <p>
	 * @return true if editing a new macro.
	 */	
	public boolean isNewMacro() {
		return editorPanel.isNewMacro();
	}							
}
