/*
 * Exposes a print session through HODPrintSession by forwarding every call unchanged to one
 * HODPrintSessionImplInternal built in the constructor, so its components and return codes are
 * exactly those of that delegate.
 */
package com.ibm.eNetwork.HOD.customizable;

import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class  HODPrintSessionImpl implements HODPrintSession {
    /**
     * Assigned only by a constructor and never changed afterward, so every method below talks to
     * the same delegate.
     */
    private HODPrintSessionImplInternal internal = null;

    /**
     * Package-private variant that builds the delegate without a SessionLabel; only the public
     * constructor accepts one.
     */
    HODPrintSessionImpl(HODMainGUI hodGui, Icon icon, CustomDesktop desktop){
	internal = new HODPrintSessionImplInternal(hodGui, icon, desktop);
    }

    /**
     * Constructs an HODPrintSessionImpl object.
     */
    public HODPrintSessionImpl(HODMainGUI hodGui, Icon icon, CustomDesktop desktop, SessionLabel sessionLabel){
	internal = new HODPrintSessionImplInternal(hodGui, icon ,desktop ,sessionLabel);
    }

    public HostPrintTerminal getTerminal(){
	return internal.getTerminal();
    }

    public int showPrinterSettings(){
	return internal.showPrinterSettings();
    }

    public JPanel getTextOIA(){
	return internal.getTextOIA();
    }	

    public JPanel getStatusBar(){
	return internal.getStatusBar();
    }

    public JMenuBar getHODMenubar(){
	return internal.getHODMenubar();
    }

    public boolean isConnected(){
	return internal.isConnected();
    }

    public int connect(){
	return internal.connect();
    }

    public int disconnect(){
	return internal.disconnect();
    }

    public int showProblemDetermination(){
	return internal.showProblemDetermination();
    }

    public int close(){
	return internal.close();
    }

    public boolean isTextualOIAVisible(){
	return internal.isTextualOIAVisible();
    }

    public boolean isStatusBarVisible(){
	return internal.isStatusBarVisible();
    }

}
