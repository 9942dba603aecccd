/*
 * Backs the FTP session wrapper by reaching into the FTPPanel held by the inherited
 * runnableInterface. Component getters make panel pieces visible and return them. Dialog requests
 * go through fireEvent, which posts a FunctionEvent to the panel's FunctionMgrFTP and reports 1
 * only when isFunctionAllowed returns 4. Visibility queries read FTP-specific keys of the session
 * icon config.
 */
package com.ibm.eNetwork.HOD.customizable;

import com.ibm.eNetwork.HOD.FTPPanel;
import com.ibm.eNetwork.HOD.FTPStatusBar;
import com.ibm.eNetwork.HOD.FunctionEvent;
import com.ibm.eNetwork.HOD.FunctionMgrFTP;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.RunnableSession;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.ButtonBar;

class HODFTPSessionImplInternal extends HODSessionImplInternal{

    /**
     * This initializer runs after the superclass constructor, so runnableInterface must already
     * hold an FTPPanel by then. functionMgr below reads this field, so it has to stay after it.
     */
    FTPPanel ftpPanel = (FTPPanel)runnableInterface.getRunnablePanel();
    FunctionMgrFTP functionMgr = ftpPanel.getFunctionMgr();

    HODFTPSessionImplInternal(HODMainGUI mainGui, Icon icon, CustomDesktop desktop){	
	super(mainGui, icon, desktop);
    }

    HODFTPSessionImplInternal(HODMainGUI mainGui, Icon icon, CustomDesktop desktop, SessionLabel sessionLabel){	
	super(mainGui, icon, desktop, sessionLabel);
    }    

    ButtonBar getToolbar(){
	ButtonBar buttonBar_ = ftpPanel.getButtonBarMgr().getButtonBar();
	buttonBar_.setVisible(true);
	return buttonBar_;
    }

    HPanel getTerminal()	{	
	return ftpPanel.getFTPTerminal() ;
    }

    FTPStatusBar getStatusBar(){

	FTPStatusBar ftpStatusBar = ftpPanel.getFTPStatusBar();
	ftpStatusBar.setVisible(true);
	return ftpStatusBar;
    }	

    @Override
    HMenuBar getHODMenubar(){
	// Unlike the display session, the menu bar is taken from the runnable session itself rather
	// than from the panel.
	return ((RunnableSession)runnableInterface).getHMenuBar();
    }	

    HPanel getTransferListManager(){	
	HPanel transferBar = ftpPanel.getTransferBar();
	transferBar.setVisible(true);
	return transferBar;
    }

    boolean isConnected() {
	return (ftpPanel.getFTPTerminal().isCommStarted()) ;
    }

    @Override
    int fireEvent(String name, short functionId, int ACConstant) {
	// Any code other than 4 is returned as is and nothing is posted.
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
	// Uses the same reflective bypass as the display session, but through FTPHODFunction of the
	// FTP helper class with a FunctionMgrFTP parameter. Failures are discarded and 1 is returned
	// regardless.
	FunctionEvent fe   = new FunctionEvent(this, FunctionEvent.INTERNAL, null, functionId, false);

	try{
           Class[] parmTypes = new Class[] {FunctionMgrFTP.class,FunctionEvent.class};
           Object[] parms = new Object[] {functionMgr,fe};
	   Class acUtils =Class.forName("com.ibm.eNetwork.HOD.customizable.AccessControllerUtilitiesFTP");
	   java.lang.reflect.Method m = acUtils.getDeclaredMethod("FTPHODFunction", parmTypes);
           m.invoke(null,parms);
	}catch (Exception e){ }	

	int rc = 1;
	return rc;
    }

    int showSendTransferList(){
	return fireEvent("showSendTransferList",(short) 148, 120);    
    }


    int showReceiveTransferList(){
	return fireEvent("showReceiveTransferList",(short) 149, 121);   
    }


    int showCodepageConverter(){
	return fireEvent("showCodepageConverter",(short) 116, 132);   
    }

    boolean isTransferListManagerVisible(){
	return (getSessionIconBooleanValue(config, "transferBarVisible"));
    }

    boolean isButtonBarVisible(){
	// The ftp-prefixed keys keep these answers separate from the buttonBarVisible key that display
	// sessions read.
	return (getSessionIconBooleanValue(config, "ftpButtonBarVisible"));
    }

    @Override
    boolean isStatusBarVisible(){
	return (getSessionIconBooleanValue(config, "ftpStatusBarVisible"));
    }
}
