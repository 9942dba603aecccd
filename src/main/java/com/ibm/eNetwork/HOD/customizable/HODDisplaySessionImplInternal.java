/*
 * Backs the public display-session wrapper by reaching into the SessionPanel held by the inherited
 * runnableInterface. Component getters return pieces of that panel, and most of them make the
 * piece visible first. Action requests call isFunctionAllowed with a name, function id and access
 * constant. Only when that check returns 4 do they post a FunctionEvent or PHFunctionEvent to the
 * panel's FunctionMgr and report 1; any other code is returned unchanged and nothing is posted.
 * Visibility queries read boolean settings of the session icon config rather than the live
 * components.
 */
package com.ibm.eNetwork.HOD.customizable;

import com.ibm.eNetwork.HOD.FunctionEvent;
import com.ibm.eNetwork.HOD.FunctionMgr;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.HODStatusBar;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.PHFunctionEvent;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.awt.textOIA.TextOIA;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.beans.HOD.ButtonBar;
import com.ibm.eNetwork.beans.HOD.KeyPad;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

class HODDisplaySessionImplInternal extends HODSessionImplInternal{

    /**
     * Field initializers run only after the superclass constructor returns, so this reads the
     * runnable panel that constructor left in runnableInterface. If that panel is not a
     * SessionPanel, construction fails with ClassCastException.
     */
    SessionPanel sessionPanel = (SessionPanel)runnableInterface.getRunnablePanel();
    /**
     * Must stay below sessionPanel, because initializers run in textual order and this one
     * dereferences it.
     */
    FunctionMgr functionMgr = sessionPanel.getFunctionMgr();

    HODDisplaySessionImplInternal(HODMainGUI mainGui, Icon icon, CustomDesktop desktop){	
	super(mainGui, icon, desktop);
    }

    HODDisplaySessionImplInternal(HODMainGUI mainGui, Icon icon, CustomDesktop desktop, SessionLabel sessionLabel){	
	super(mainGui, icon, desktop, sessionLabel);
    }

    /**
     * Calls setVisible(true) on the panel's own button bar before returning it, so callers get a
     * bar that is already shown.
     */
    ButtonBar getToolbar() {
	ButtonBar buttonBar_ = sessionPanel.getButtonBarMgr().getButtonBar();
	buttonBar_.setVisible(true);
	return buttonBar_;
    }

    KeyPad getKeyPad() {
	KeyPad keypad_ = sessionPanel.getKeyPad();
	keypad_.setVisible(true);
	return keypad_;
    }

    Terminal getTerminal() 	{
	return (Terminal)sessionPanel.getHostTerminal();
    }

    /**
     * The panel's macro manager interface is cast to the MacroManager bean and made visible before
     * it is returned.
     */
    MacroManager getMacroManager() {
	MacroManager macroMgr_ = (MacroManager)sessionPanel.getMacroManagerIntf();
	macroMgr_.setVisible(true);
	return macroMgr_;
    }    

    /**
     * Returns null when the panel has no text OIA wrapper; otherwise it unwraps the inner TextOIA
     * and makes it visible.
     */
    TextOIA getTextOIA() 	{	
	if (sessionPanel.getTextOIA() != null) {  // may be null
	    TextOIA textOia_ = (TextOIA)sessionPanel.getTextOIA().getTextOIA();
	    textOia_.setVisible(true);	
	    return textOia_;
	}
	return null;
    }

    HODStatusBar getStatusBar()	{

	HODStatusBar statusBar_ = sessionPanel.getHODStatusBar();
	statusBar_.setVisible(true);
	return statusBar_;
    }

    @Override
    HMenuBar getHODMenubar(){
	// The menu bar comes straight from the session panel, with no visibility change.
	return sessionPanel. getMenuBar();
    }

    KeyRemap getKeyRemap()		{
        return sessionPanel.getKeyRemap();
    }

    int playMacro(java.lang.String playMacroParms) throws MacroException {

	int rc = isFunctionAllowed("playMacro", (short) 26, 56);
	if (4 == rc)
	{
	    // The macro parameters travel as the only string argument of the event. The permission
	    // check and the event use the same function id, 26.
	    PHFunctionEvent fe   = new PHFunctionEvent(this, FunctionEvent.INTERNAL, null, 26, false, new String[] { playMacroParms } );
	    functionMgr.HODPHFunction(fe);                 
	    rc = 1;
	}
	return rc;
    }

    int playMacro(java.lang.String playMacroParms, Properties p) throws MacroException {		
	int rc = isFunctionAllowed("playMacro", (short) 26, 56);
	if (4 == rc)
	{
	    // Properties become one string of key="value" pairs, each followed by a space. For a=1 and
	    // b=x this gives a="1" b="x" with a trailing space, in whatever order propertyNames
	    // yields. Blank keys and null values are skipped. A null p leaves an empty string, which
	    // is still passed as the second argument.
	    String argsString = "";
	    if (p != null) {
		// build the string of properties and values
		Enumeration enum_ = p.propertyNames();
		while (enum_.hasMoreElements()) {
		    String key = (String)enum_.nextElement();
		    String value = p.getProperty(key);
		    if (key != null && !key.trim().equals("") && value != null) {
			argsString += key +"=" + "\"" + value + "\"" + " ";
		    }
		}
	    }
	    PHFunctionEvent fe   = new PHFunctionEvent(this, FunctionEvent.INTERNAL, null, 26, false, new String[] { playMacroParms, argsString } );
	    functionMgr.HODPHFunction(fe);                 
	    rc = 1;
	}
	return rc;
    }

    int showPlayMacro() {
	// Uses the same function id and access constant as playMacro, but posts a plain event with no
	// macro arguments.
	return fireEvent("showPlayMacro",(short) 26, 56);	 
    }

    int showRecordMacro() {
	return fireEvent("showRecordMacro",(short) 29, 57);
    }

    int showRecordMacro(java.lang.String macro, java.lang.String plainText) {
	// null arguments default to empty strings
	String mac_ = "";
	String pt_ = "";
	if (macro != null)
	    mac_ = macro;
	if (plainText != null)
	    pt_ = plainText;
	// The check uses the same pair as the no-argument showRecordMacro, but here the macro name and
	// text ride along as event arguments.
	int rc = isFunctionAllowed("showRecordMacro", (short) 29, 57);
	if (4 == rc)
	{
	    PHFunctionEvent fe   = new PHFunctionEvent(this, FunctionEvent.INTERNAL, null, 29, false, new String[] { mac_, pt_ } );
	    functionMgr.HODPHFunction(fe);                 
	    rc = 1;
	}
	return rc;
    }

    java.lang.String[] listMacros(){

	// A null Vector from the provider is returned as null, while an empty one gives a zero-length
	// array. Each element is cast to Properties, and only its macroName entry is copied, so a
	// record without that key leaves a null slot.
	Vector macros_ = sessionPanel.getMacroManager().getMacroIOProvider().listMacros();
	if (macros_ == null)
	    return null;
	String[] macroNames_ = new String[macros_.size()];
	for (int i=0; i<macros_.size(); i++){
	    macroNames_[i] = ((Properties)macros_.elementAt(i)).getProperty("macroName");
	}
	return macroNames_;
    }
    int showColorRemap() {
	return fireEvent("showColorRemap",(short) 22, 10);
    }

    int showDisplayAttributes() {
	return fireEvent("showDisplayAttributes",(short) 66, 73);
    }

    int showKeyRemap() {
	return fireEvent("showKeyRemap",(short) 21, 9);
    }

    boolean isConnected() {
	// Asks the host terminal whether communication has started, instead of reading any stored
	// setting.
	return (sessionPanel.getHostTerminal().isCommStarted()) ;
    }

    int showFileTransferDefaults() {
	return fireEvent("showFileTransferDefaults",(short) 63, 44);
    }

    int showSendFiles() {
	return fireEvent("showSendFiles",(short) 11, 47);
    }

    int showReceiveFiles() {
	return fireEvent("showReceiveFiles",(short) 62, 46);
    }

    int showDataTransferDefaults() {
	return fireEvent("showDataTransferDefaults",(short) 204, 164);
    }

    int showSendData() {
	return fireEvent("showSendData",(short) 202, 162);
    }

    int showReceiveData() {
	return fireEvent("showReceiveData",(short) 203, 163);
    }

    int showEditPanel(){		 
	return fireEvent("showEditPanel",(short) 78, 11);
    }
    int showMouseWheel() {
	return fireEvent("showMouseWheel",(short) 214, 200);
    }

    int showCustomizePoppad() {
	return fireEvent("showCustomizePoppad",(short) 211, 199);
    }

    int showPoppad() {
	// Shares access constant 199 with showCustomizePoppad, so isFunctionAllowed receives the same
	// constant for both requests.
	return fireEvent("showPoppad",(short) 213, 199);
    }

    int showRunApplet() {
	return fireEvent("showRunApplet",(short) 24, 15);
    }

    int showURLHotspots() {
	return fireEvent("showURLHotspots",(short) 134, 135);
    }

    boolean isButtonBarVisible() {
	// Answers come from the session icon config through getSessionIconBooleanValue, not from the
	// button bar component itself.
	return (getSessionIconBooleanValue(config, "buttonBarVisible"));
    }

    boolean isKeypadVisible() {
	return (getSessionIconBooleanValue(config, "keypadVisible"));
    }

    boolean isMacroManagerVisible() {
	return (getSessionIconBooleanValue(config, "macroManagerVisible"));
    }

    boolean isTextualOIAVisible() {
	return (getSessionIconBooleanValue(config, "textOIAVisible"));
    }

    @Override
    int fireEvent(String name, short functionId, int ACConstant) {
	int rc = isFunctionAllowed(name, functionId, ACConstant);
	// 4 means the function is allowed; fire it and report 1
	if (4 == rc)
	{

	    FunctionEvent fe   = new FunctionEvent(this, FunctionEvent.INTERNAL, null, functionId, false);
	    functionMgr.HODFunction(fe);                 
	    rc = 1;
	}
	return rc;
    }

    @Override
    int fireEventNoChecking(short functionId){
	// Skips isFunctionAllowed and instead calls the static DisplayHODFunction(FunctionMgr,
	// FunctionEvent) of a class looked up by name at run time. If the lookup or the call throws,
	// the exception is discarded and 1 is still returned.
	FunctionEvent fe   = new FunctionEvent(this, FunctionEvent.INTERNAL, null, functionId, false);

	try{
           Class[] parmTypes = new Class[] {FunctionMgr.class,FunctionEvent.class};
           Object[] parms = new Object[] {functionMgr,fe};
	   Class acUtils =Class.forName("com.ibm.eNetwork.HOD.customizable.AccessControllerUtilities");
	   java.lang.reflect.Method m = acUtils.getDeclaredMethod("DisplayHODFunction", parmTypes);
           m.invoke(null,parms);
	}catch (Exception e){ }	
	int rc = 1;
	return rc;
    }		

    int doCollectScreen() {
	// The collection and print requests below all pass access constant 157, each with its own
	// function id.
	return fireEvent("doCollectScreen",(short) 189, 157);
    }

    int doPrintAndKeepCollection() {
	return fireEvent("doPrintAndKeepCollection",(short) 192, 157);
    }

    int doProcessCollection() {
	return fireEvent("doProcessCollection",(short) 190, 157);
    }

    int doDeleteCollection() {
	return fireEvent("doDeleteCollection",(short) 191, 157);
    }

    int doPrintCollectionAtExit() {
	return fireEvent("doPrintCollectionAtExit",(short) 192, 157);
    }

    int showPrintScreenSetupPanel() {
	return fireEvent("showPrintScreenSetupPanel",(short) 142, 157);
    }

    int showPrintScreenPanel() {
	return fireEvent("showPrintScreenSetupPanel",(short) 35, 157);
    }

    int showPrinterSetupPanel(){
	return fireEvent("showPrintScreenSetupPanel",(short) 184, 157);           
    }

    int showPageSetupPanel(){           
	return fireEvent("showPrintScreenSetupPanel",(short) 188, 157);
    }

}
