package com.ibm.eNetwork.HOD.customizable;

import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;

import javax.swing.JPanel;

/**
 * Printer session view, adding the print terminal, printer settings and the textual OIA.
 */
public interface HODPrintSession extends HODSession {
    /**
     * Returns the host terminal. 
     *
     * @return the printer session terminal
     */
    public HostPrintTerminal getTerminal();

    /**
     * Shows the Printer Settings dialog.
     *
     * @return the return code, see RC_ Constants
     */
    public int showPrinterSettings();

    /**
     * Returns the textual OIA for the Printing session.
     *
     * @return the textual OIA for the Printing session
     */
    public JPanel getTextOIA();

    /**
     * Indicates whether the textual Operator Information Area is displayed.
     *
     * @return true if the textual OIA is visible
     */
    public boolean isTextualOIAVisible();


}
