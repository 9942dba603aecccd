/*
 * Gives an extension just two handles on its session window: the AWT frame and the host terminal.
 */
package com.ibm.eNetwork.HOD;

import java.awt.Frame;

import com.ibm.eNetwork.beans.HOD.HostTerminal;

/**
 * What a custom (user) extension of a session window is given: the window and its terminal.
 */
public interface HIFramework {

    Frame getFrame();

    HostTerminal getHostTerminal();
}
