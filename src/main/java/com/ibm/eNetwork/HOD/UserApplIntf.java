/*
 * The caller's window adapter is given both to init and to dispose, and help listeners can be
 * added to the window.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import java.awt.event.WindowListener;

import com.ibm.eNetwork.HOD.help.HelpListener;

/**
 * The window of a user applet started from a session.
 */
public interface UserApplIntf {

    void init(java.awt.event.WindowAdapter listener);

    HFrame getFrame();

    void setVisible(boolean visible);

    void addHelpListener(HelpListener l);

    void dispose(java.awt.event.WindowAdapter listener);
}
