package com.ibm.eNetwork.HOD.customizable;

import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.util.Properties;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Public facade for a display session; every call is forwarded to a package-private internal
 * object created in the constructor, so the internal type never leaks to callers.
 */
public class HODDisplaySessionImpl implements HODDisplaySession {

    private HODDisplaySessionImplInternal internal = null;

    /**
     * Package-private variant without a session label; the internal object is built with the
     * three-argument superclass constructor.
     */
    HODDisplaySessionImpl(HODMainGUI gui, Icon config, CustomDesktop desktop){
	internal = new HODDisplaySessionImplInternal(gui, config, desktop);
    }

    /**
     * Constructs an HODDisplaySessionImpl class.
     */
    public HODDisplaySessionImpl(HODMainGUI gui, Icon config, CustomDesktop desktop, SessionLabel sessionLabel){
	// The internal object is created here and never replaced, so every later call reaches the same
	// session panel.
	internal = new HODDisplaySessionImplInternal(gui, config, desktop, sessionLabel);
    }

    /**
     * Returns the button bar for the Screen Emulator session.
     * 
     * @return the button bar for the Screen Emulator session
     */	
    public JPanel getToolbar(){
	// The internal call makes the button bar visible before returning it, so fetching it has a
	// side effect.
	return internal.getToolbar();
    }

    /**
     * Returns the textual OIA for the Screen Emulator session.
     *
     * @return the textual OIA for the Screen Emulator session
     */
    public JPanel getTextOIA(){
	// May return null when the session panel has no textual OIA.
	return internal.getTextOIA();
    }	

    /**
     * Returns the keypad for the Screen Emulator session.
     *
     * @return the keypad for the Screen Emulator session
     */
    public JPanel getKeyPad(){
	// The returned keypad is set visible as a side effect of this call.
	return internal.getKeyPad();
    }	

    /**
     * Returns the screen emulator object.
     *
     * @return the screen emulator object for the session
     */
    public Terminal getTerminal(){
	return internal.getTerminal();
    }	

    /**
     * Returns the macro manager for the Screen Emulator session.
     *
     * @return the macro manager for the Screen Emulator session
     */
    public MacroManager getMacroManager(){
	// The returned macro manager is set visible as a side effect of this call.
	return internal.getMacroManager();
    }	

    /**
     * Returns the status bar for the Screen Emulator session.
     *
     * @return the status bar for the Screen Emulator session
     */
    public JPanel getStatusBar(){
	// The returned status bar is set visible as a side effect of this call.
	return internal.getStatusBar();
    }	

    /**
     * Returns the Screen Emulator menus.
     *
     * @return the Screen Emulator menus
     */
    public JMenuBar getHODMenubar(){
	return internal.getHODMenubar();
    }	

    /**
     * Returns the keyRemap object.
     *
     * @return the keyRemap object
     */
    public KeyRemap getKeyRemap(){
	return internal.getKeyRemap();
    }

    /**
     * Runs the specified macro.
     *
     * @param playMacroParms the macro parameters
     * @return the return code, see RC_ Constants
     * @throws MacroException if there is a problem calling playMacro
     */
    public int playMacro(java.lang.String playMacroParms) throws MacroException {
	// Returns 1 when the macro request is dispatched, otherwise the code from the access check.
	return internal.playMacro(playMacroParms);
    }

    /**
     * Runs the specified macro.
     *
     * @param playMacroParms the macro parameters
     * @param p - the arguments
     * @return the return code, see RC_ Constants
     * @throws MacroException if there is a problem calling playMacro
     */
    public int playMacro(java.lang.String playMacroParms, Properties p) throws MacroException {
	// Each property with a non-blank key and non-null value is passed on as key="value" followed
	// by a space.
	return internal.playMacro(playMacroParms, p);
    }

    /**
     * Shows the Play Macro panel.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showPlayMacro(){
	return internal.showPlayMacro();
    }

    /**
     * Shows the Record Macro panel.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showRecordMacro(){	
	return internal.showRecordMacro();

    }

    /**
     * Shows the Record Macro panel.
     * 
     * @param macro name of macro
     * @param plainText text to record and save
     * @return the return code, see RC_ Constants
     */
    public int showRecordMacro(java.lang.String macro, java.lang.String plainText){
	// Null arguments are replaced by empty strings before the request is dispatched.
	return internal.showRecordMacro(macro, plainText);
    }

    /**
     * Returns the names of the available macros.
     * 
     * @return the macro names, or null if none are available
     */
    public java.lang.String[] listMacros(){	
	// Names are read from the "macroName" property of each entry; an entry without one gives a
	// null element.
	return internal.listMacros();
    }

    /**
     * Shows the Color Remap panel.
     * 
     * @return the return code, see RC_ Constants
     */ 
    public int showColorRemap(){	
	return internal.showColorRemap();
    }

    /**
     * Shows the Display Attributes panel.
     *
     * @return the return code, see RC_ Constants
     */
    public int showDisplayAttributes(){	
	return internal.showDisplayAttributes();
    }
    /**
     * Shows the Key Remap panel.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showKeyRemap(){	
	return internal.showKeyRemap();
    }

    /**
     * Indicates if the Screen Emulator session is connected.
     *
     * @return true if the session is connected
     *
     */
    public boolean isConnected(){
	// Reflects whether terminal communication has started, not whether a host session is fully
	// established.
	return internal.isConnected();
    }

    /**
     * Connects the Screen Emulator session.
     *
     * @return the return code, see RC_ Constants
     */
    public int connect(){
	return internal.connect();
    }

    /**
     * Disconnects the Screen Emulator session.
     *
     * @return the return code, see RC_ Constants
     */
    public int disconnect(){
	return internal.disconnect();
    }

    /**
     * Shows the File Transfer Defaults panel.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showFileTransferDefaults(){
	return internal.showFileTransferDefaults();
    }

    /**
     * Shows the Send Files panel.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showSendFiles(){
	return internal.showSendFiles();
    }

    /**
     * Shows the Receive Files panel.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showReceiveFiles(){
	return internal.showReceiveFiles();
    }

    /**
     * Shows the Data Transfer Defaults panel.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showDataTransferDefaults(){
	return internal.showDataTransferDefaults();
    }

    /**
     * Shows the Send Data panel.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showSendData(){
	return internal.showSendData();
    }

    /**
     * Shows the Receive Data panel.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showReceiveData(){
	return internal.showReceiveData();
    }

    /**
     * Shows the Problem Determination panel.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showProblemDetermination(){
	return internal.showProblemDetermination();
    }

    /**
     * Shows the Edit panel.
     *
     * @return the return code, see RC_ Constants
     */
    public int showEditPanel(){
	return internal.showEditPanel();
    }

    /**
     * Shows the Run Applet dialog.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showRunApplet(){
	return internal.showRunApplet();
    }

    /**
     * Shows the Poppad.
     *
     * @return the return code, see RC_ Constants
     */
    public int showPoppad(){
	return internal.showPoppad();
    }

    /**
     * Shows the Customize Poppad panel.
     *
     * @return the return code, see RC_ Constants
     */
    public int showCustomizePoppad(){
	return internal.showCustomizePoppad();
    }

    /**
     * Shows the Mouse Wheel panel.
     *
     * @return the return code, see RC_ Constants
     */
    public int showMouseWheel(){
	return internal.showMouseWheel();
    }

    /**
     * Closes the Screen Emulator session.
     * 
     * @return the return code, see RC_ Constants
     */
    public int close(){
	// Forwarded as is; the returned code comes from the internal object.
	return internal.close();
    }

    /**
     * Shows the URL HotSpots dialog.
     * @return the return code, see RC_ Constants
     */
    public int showURLHotspots(){
	return internal.showURLHotspots();
    }

    /**
     * Indicates if the button bar toolbar for the Screen Emulator session is visible.
     *
     * @return true if the button bar is visible
     */
    public boolean isButtonBarVisible(){
	return internal.isButtonBarVisible();
    }

    /**
     * Indicates whether the KeyPad is displayed.
     *
     * @return true if the keypad is visible
     */
    public boolean isKeypadVisible(){
	return internal.isKeypadVisible();
    }

    /**
     * Indicates whether the Macro Manager is displayed.
     *
     * @return true if the macro manager is visible
     */
    public boolean isMacroManagerVisible(){
	return internal.isMacroManagerVisible();
    }

    /**
     * Indicates whether the textual Operator Information Area is displayed.
     *
     * @return true if the textual OIA is visible
     */
    public boolean isTextualOIAVisible(){
	return internal.isTextualOIAVisible();
    }

    /**
     * Indicates whether the statusbar is displayed.
     *
     * @return true if the status bar is visible
     */	
    public boolean isStatusBarVisible(){
	return internal.isStatusBarVisible();
    }

    /**
     * Collects the current screen.
     *
     * @return the return code, see RC_ Constants
     */
    public int doCollectScreen(){
	return internal.doCollectScreen();
    }

    /**
     * Prints all the collected screens.
     *
     * @return the return code, see RC_ Constants
     */
    public int doPrintAndKeepCollection(){
	return internal.doPrintAndKeepCollection();
    }

    /**
     * Process all the collected screens.
     *
     * @return the return code, see RC_ Constants
     */
    public int doProcessCollection(){
	return internal.doProcessCollection();
    }

    /**
     * Deletes all the collected screens.
     *
     * @return the return code, see RC_ Constants
     */
    public int doDeleteCollection(){
	return internal.doDeleteCollection();
    }

    /**
     * Prints all the collected screens.
     *
     * @return the return code, see RC_ Constants
     */
    public int doPrintCollectionAtExit(){
	return internal.doPrintCollectionAtExit();
    }

    /**
     * Shows the Print Screen Setup panel.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showPrintScreenSetupPanel(){
	// Every print and collection action below shares the same access-check constant as this one.
	return internal.showPrintScreenSetupPanel();
    }

    /**
     * Shows the Print Screen dialog.
     * 
     * @return the return code, see RC_ Constants
     */
    public int showPrintScreenPanel(){
	// The internal call checks access under the name of the setup panel, not its own name.
	return internal.showPrintScreenPanel();
    }

    /**
     * Shows the Printer Setup panel.
     *
     * @return the return code, see RC_ Constants
     */
    public int showPrinterSetupPanel(){
	return internal.showPrinterSetupPanel();
    }

    /**
     * Shows the Page Setup panel.
     *
     * @return the return code, see RC_ Constants
     */
    public int showPageSetupPanel(){
	return internal.showPageSetupPanel();
    }

}
