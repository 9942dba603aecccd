/*
 * Lets session code handle the copy and paste preferences window as a window (title, showing,
 * window listeners, disposal) and have it reload its settings or push them to the terminal.
 */
package com.ibm.eNetwork.HOD;

import java.awt.event.WindowListener;

/**
 * The copy and paste preferences window of a session.
 */
public interface CutPasteOptionsIntf {

    Object getSource();

    void setTitle(String title);

    void show();

    void dispose();

    void addWindowListener(WindowListener l);

    void removeWindowListener(WindowListener l);

    void resetFocus();

    /** Applies the settings to the session's terminal. */
    void updateTerminal();

    /** Takes the settings again from the session configuration. */
    void resetConfig();

    void resetBIDIConfigFromTerminal();
}
