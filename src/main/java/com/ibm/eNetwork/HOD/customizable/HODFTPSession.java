package com.ibm.eNetwork.HOD.customizable;

import javax.swing.JPanel;

/**
 * FTP session view; components are returned as plain JPanels so callers need no FTP-specific
 * types.
 */
public interface HODFTPSession extends HODSession {
    /**
     * Returns the FTP terminal object.
     *
     * @return the ftp terminal for the ftp session
     */
    public JPanel getTerminal();

    /**
     * Returns the button bar for the FTP session.
     * 
     * @return the button bar for the FTP session
     */	
    public JPanel getToolbar();

    /**
     * Returns the Transfer List manager.
     * 
     * @return the Transfer List manager.
     */	

    public JPanel getTransferListManager();

    /**
     * Shows the Send Transfer List dialog.
     * @return the return code, see RC_ Constants
     */
    public int showSendTransferList();

    /**
     * Shows the Receive Transfer List dialog.
     * @return the return code, see RC_ Constants
     */
    public int showReceiveTransferList();

    /**
     * Shows the Codepage Converter dialog.
     * @return the return code, see RC_ Constants
     */
    public int showCodepageConverter();

    /**
     * Indicates whether the Transfer List Manager is displayed.
     *
     * @return true if the Transfer List Manager is visible
     */
    public boolean isTransferListManagerVisible();

    /**
     * Indicates if the button bar toolbar for the FTP session is visible.
     *
     * @return true if the button bar is visible
     */
    public boolean isButtonBarVisible();
}
