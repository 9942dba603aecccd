/*
 * Desktop pane that holds the session frames and keeps the HODMainGUI it was made with, so the
 * session classes can reach the emulator's main panel through getHODMainGUI.
 */
package com.ibm.eNetwork.HOD.customizable;

import javax.swing.JDesktopPane;

import com.ibm.eNetwork.HOD.HODMainGUI;

/**
 * The desktop of a program that builds its own window around the emulator's sessions: a desktop
 * pane for the session frames, with the emulator's main panel (its icons and running sessions)
 * behind it.
 */
public class CustomDesktop extends JDesktopPane {

    private HODMainGUI mainGui;

    public CustomDesktop(HODMainGUI mainGui) {
        this.mainGui = mainGui;
    }

    public HODMainGUI getHODMainGUI() {
        return mainGui;
    }
}
