/*
 * Contract shared by every session type of a customized desktop. It exposes the window's parts as
 * Swing components, and its connect, disconnect, problem-determination and close actions report
 * one of the result codes.
 */
package com.ibm.eNetwork.HOD.customizable;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * A session of a customized desktop: its window's parts and its connection. The int results are
 * 1 done, 2 not allowed (the function is not in this package), 3 failed.
 */
public interface HODSession {

    JPanel getStatusBar();

    JMenuBar getHODMenubar();

    boolean isConnected();

    int connect();

    int disconnect();

    int showProblemDetermination();

    int close();

    boolean isStatusBarVisible();
}
