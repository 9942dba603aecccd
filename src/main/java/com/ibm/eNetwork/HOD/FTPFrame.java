/*
 * A file transfer session window whose only content is an FTPPanel, built once the session base
 * class has been set up. autoStart packs and shows the window and, depending on the configuration,
 * starts the connection.
 */
package com.ibm.eNetwork.HOD;

import java.awt.BorderLayout;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.SessionInterface;

/**
 * The window of a file transfer session.
 */
public class FTPFrame extends RunnableSession {

    private FTPPanel ftpPanel;
    private Icon icon;

    public FTPFrame(Config config, Environment env) throws Exception {
        super(config, env);
        getContentPane().setLayout(new BorderLayout());
        ftpPanel = new FTPPanel(this);
        add(ftpPanel, BorderLayout.CENTER);
        setTitle(getTitleString());
    }

    public RunnablePanel getRunnablePanel() {
        return ftpPanel;
    }

    public SessionInterface getSessionInterface() {
        // Null while no panel has been built yet.
        return (ftpPanel == null) ? null : ftpPanel.getFTPTerminal();
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /** Shows the window and connects when the session is set to connect at once. */
    public void autoStart() {
        pack();
        setVisible(true);
        // autoConnect defaults to "true", so the connection starts unless the FTPTerminal group
        // holds some other value; "TRUE" also counts.
        if (Boolean.valueOf(config.getProperty(Config.FTPTERMINAL, "autoConnect", "true")).booleanValue())
            ftpPanel.getFTPTerminal().startCommunication();
    }
}
