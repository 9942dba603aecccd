/*
 * Turns the function numbers of a file transfer window into actions. Two numbers start and stop
 * the terminal's communication. Three more hand the frame to its own close, run-again and
 * jump-to-next handlers, passing the frame itself as the runnable. Every other number goes to the
 * panel's transfer list manager, when there is one.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.beans.HOD.FTPTerminal;

/**
 * Carries out the functions of a file transfer window's menus and buttons: connect, disconnect,
 * exit, showing the tool bar text, the transfer lists.
 */
public class FunctionMgrFTP implements FunctionListener {

    private FTPFrame frame;
    private FTPPanel panel;

    public FunctionMgrFTP(FTPFrame frame, FTPPanel panel) {
        this.frame = frame;
        this.panel = panel;
    }

    public void HODFunction(FunctionEvent event) {
        FTPTerminal t = panel.getFTPTerminal();
        switch (event.getFunction()) {
        case 18:
            t.startCommunication();
            break;
        case 19:
            t.stopCommunication();
            break;
        case 3:
            frame.close(frame);
            break;
        case 2:
            frame.runTheSame(frame);
            break;
        case 1:
            frame.jumpToNext(frame);
            break;
        default:
            // Example: function 25 reaches the transfer list manager as an ActionEvent whose
            // command is "25" and whose source is the original event's; with no manager the event
            // is dropped.
            if (panel.getTransferListManager() != null)
                panel.getTransferListManager().actionPerformed(new java.awt.event.ActionEvent(event.getSource(),
                        java.awt.event.ActionEvent.ACTION_PERFORMED, String.valueOf(event.getFunction())));
        }
    }
}
