/*
 * Declares a dialog that is set up and torn down with an optional window adapter, shown through
 * its frame, routes help to listeners, and reports the chosen file name, logging state and
 * overwrite choice.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.event.WindowAdapter;

public interface HistoryFileDialogIntf {

    public void init(WindowAdapter adapter);
    public void init();
    public void dispose(WindowAdapter adapter);

    public HFrame getFrame();
    public void setVisible(boolean visible);

    public void addHelpListener(HelpListener listener);
    public void removeHelpListener(HelpListener listener);

    public String getFileName();
    public boolean isLoggingActive();
    public boolean isOverwrite();
    public void removeFileNameFromList(String file);

}
