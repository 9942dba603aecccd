package com.ibm.eNetwork.HOD.customizable;

import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.SessionLabel;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Public facade for an FTP session; every call is forwarded to a package-private internal object.
 */
public class HODFTPSessionImpl implements HODFTPSession{

    private HODFTPSessionImplInternal internal = null;
    
    /**
     * Package-private variant without a session label.
     */
    HODFTPSessionImpl(HODMainGUI hodGui, Icon icon, CustomDesktop desktop){
	internal = new HODFTPSessionImplInternal(hodGui, icon, desktop);
    }

    /**
     *  Constructs an HODFTPSessionImpl object.
     */
    public HODFTPSessionImpl(HODMainGUI hodGui, Icon icon, CustomDesktop desktop, SessionLabel sessionLabel){
	// The internal object is created here and used for every later call.
	internal = new HODFTPSessionImplInternal(hodGui, icon, desktop, sessionLabel);
    }  
    
    /**
     * Returns the FTP Terminal object.
     *
     * @return the FTP Terminal for the FTP session
     */
    public JPanel getTerminal(){
	// Returns the live FTP terminal panel held by the session.
	return internal.getTerminal();
    }
       
    /**
     * Returns the status bar for the FTP session.
     *
     * @return the status bar for the FTP session
     */
    public JPanel getStatusBar(){
	// The internal call sets the status bar visible before returning it.
	return internal.getStatusBar();
    }	

    
    /**
     * Returns the FTP menus.
     *
     * @return the FTP menus
     */
    public JMenuBar getHODMenubar(){
	return internal.getHODMenubar();
    }	


    /**
     * Indicates if the FTP session is connected.
     *
     * @return true if the session is connected
     *
     */
    public boolean isConnected(){
	// True once terminal communication has started.
	return internal.isConnected();
    }

    /**
     * Connects the FTP session.
     *
     * @return the return code, see RC_ Constants
     */
    public int connect(){
	return internal.connect();
    }

    /**
     * Disconnects the FTP session.
     *
     * @return the return code, see RC_ Constants
     */
    public int disconnect(){
	return internal.disconnect();
    }

    /**
     * Returns the button bar for the FTP session.
     * 
     * @return the button bar for the FTP session
     */	
    public JPanel getToolbar(){
	// The button bar is set visible as a side effect of this call.
	return internal.getToolbar();
    }
    

    /**
     * Returns the Transfer List manager.
     * 
     * @return the Transfer List manager.
     */	

    public JPanel getTransferListManager(){
	// The transfer bar is set visible as a side effect of this call.
	return internal.getTransferListManager();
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
     * Closes the FTP session.
     * 
     * @return the return code, see RC_ Constants
     */
    public int close(){
	return internal.close();
    }


    /**
     * Shows the Send Transfer List dialog.
     * @return the return code, see RC_ Constants
     */
    public int showSendTransferList(){
	return internal.showSendTransferList();
    }

    /**
     * Shows the Receive Transfer List dialog.
     * @return the return code, see RC_ Constants
     */
    public int showReceiveTransferList(){
	return internal.showReceiveTransferList();
    }

    /**
     * Shows the Codepage Converter dialog.
     * @return the return code, see RC_ Constants
     */
    public int showCodepageConverter(){
	return internal.showCodepageConverter();
    }

    /**
     * Indicates whether the Transfer List Manager is displayed.
     *
     * @return true if the Transfer List Manager is visible
     */
    public boolean isTransferListManagerVisible(){
	return internal.isTransferListManagerVisible();
    }

    /**
     * Indicates whether the statusbar is displayed.
     *
     * @return true if the status bar is visible
     */	
    public boolean isStatusBarVisible() {
	return internal.isStatusBarVisible();
    }

    /**
     * Indicates if the button bar toolbar for the FTP session is visible.
     *
     * @return true if the button bar is visible
     */
    public boolean isButtonBarVisible(){
	// Reads the FTP-specific config key, not the display session key.
	return internal.isButtonBarVisible();
    }
}
