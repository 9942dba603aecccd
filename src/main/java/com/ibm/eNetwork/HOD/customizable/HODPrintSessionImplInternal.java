/*
 * Printer-session implementation. Its running window is a HostPrintFrame, cast from the inherited
 * runnableInterface, and every function is sent to it as an internal FunctionEvent. fireEvent asks
 * isFunctionAllowed first and passes the id to fireEventNoChecking only on ALLOWED. That method
 * always reports DONE once the frame has been called. The textual OIA and the status bar are made
 * visible each time they are fetched.
 */
package com.ibm.eNetwork.HOD.customizable;

import com.ibm.eNetwork.HOD.FunctionEvent;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.HODStatusBar;
import com.ibm.eNetwork.HOD.HostPrintFrame;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.awt.textOIA.TextOIA;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;

/**
 * A printer session of a customized desktop: its window is a HostPrintFrame, whose functions it
 * fires.
 */
class HODPrintSessionImplInternal extends HODSessionImplInternal {

    HODPrintSessionImplInternal(HODMainGUI mainGui, Icon icon, CustomDesktop desktop) {
        super(mainGui, icon, desktop);
    }

    HODPrintSessionImplInternal(HODMainGUI mainGui, Icon icon, CustomDesktop desktop, SessionLabel sessionLabel) {
        super(mainGui, icon, desktop, sessionLabel);
    }

    private HostPrintFrame frame() {
        // Every method here assumes a started printer window. With no window, runnableInterface is
        // null and each call through frame() fails.
        return (HostPrintFrame) runnableInterface;
    }

    HostPrintTerminal getTerminal() {
        return frame().getHostPrintTerminal();
    }

    TextOIA getTextOIA() {
        if (frame().getTextOIA() == null)
            return null;
        TextOIA oia = (TextOIA) frame().getTextOIA().getTextOIA();
        // Fetching the OIA also shows it, so even a caller that only inspects it makes it visible.
        oia.setVisible(true);
        return oia;
    }

    HODStatusBar getStatusBar() {
        HODStatusBar bar = frame().getStatusBar();
        if (bar != null)
            bar.setVisible(true);
        return bar;
    }

    boolean isConnected() {
        // Connection state comes from the print terminal's communication, not from the Config.
        return getTerminal().isCommStarted();
    }

    boolean isTextualOIAVisible() {
        return getSessionIconBooleanValue(config, "textOIAVisible");
    }

    /** The printer setup of the session (the printer window's function TID_PRT_PRINTER_SETUP). */
    int showPrinterSettings() {
        return fireEvent("showPrinterSettings", com.ibm.eNetwork.beans.HOD.HODTheme.TID_PRT_PRINTER_SETUP, 6);
    }

    int fireEvent(String name, short functionId, int acConstant) {
        int rc = isFunctionAllowed(name, functionId, acConstant);
        if (rc == ALLOWED)
            rc = fireEventNoChecking(functionId);
        return rc;
    }

    int fireEventNoChecking(short functionId) {
        frame().HODFunction(new FunctionEvent(this, FunctionEvent.INTERNAL, null, functionId, false));
        return DONE;
    }
}
