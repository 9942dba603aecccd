/*
 * Builds a file transfer window's content from its frame's configuration: an FTPTerminal made from
 * the FTPTERMINAL group, a theme for its session type and code page, a function manager, and a
 * status bar that listens to the terminal. The tool bar manager sends its button presses to the
 * function manager, and the transfer list manager supplies the bar shown beneath the tool bar.
 */
package com.ibm.eNetwork.HOD;

import java.awt.BorderLayout;
import java.util.Properties;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.ButtonBar;
import com.ibm.eNetwork.beans.HOD.FTPTerminal;
import com.ibm.eNetwork.beans.HOD.HODTheme;

/**
 * The content of a file transfer window: the tool bar and the transfer list bar above the file
 * transfer terminal, the status bar below it.
 */
public class FTPPanel extends RunnablePanel {

    private FTPFrame frame;
    private Environment env;
    private Config config;
    private FTPTerminal terminal;
    private HODTheme theme;
    private ButtonBarMgr buttonBarMgr;
    private FTPStatusBar statusBar;
    private FTPTransferListManager transferListManager;
    private FunctionMgrFTP functionMgr;
    private QuickConnectFTP quickConnect;

    public FTPPanel(FTPFrame frame) throws java.beans.PropertyVetoException {
        super(new BorderLayout());
        this.frame = frame;
        this.env = (Environment) frame.env;
        this.config = frame.getConfig();
        Properties p = config.get(Config.FTPTERMINAL);
        terminal = new FTPTerminal(p);
        // The theme depends on the terminal's session type and code page and on the
        // Volatile/Embedded and Icon/FileTransferType properties.
        theme = HODTheme.createInstance(env, terminal.getSessionType(), terminal.getCodePage(), "false",
                config.getProperty("Volatile", "Embedded"), config.getProperty("Icon", "FileTransferType"));
        // Built before the tool bar manager so that it can be registered as that manager's
        // function listener.
        functionMgr = new FunctionMgrFTP(frame, this);
        statusBar = new FTPStatusBar(env);
        // The status bar receives both transfer status events and communication events from the
        // terminal.
        terminal.addFTPStatusListener(statusBar);
        terminal.addCommListener(statusBar);

        HPanel north = new HPanel(new BorderLayout());
        buttonBarMgr = new ButtonBarMgr(theme, false, env, config, this);
        buttonBarMgr.addFunctionListener(functionMgr);
        north.add(buttonBarMgr.getButtonBar(), BorderLayout.NORTH);
        transferListManager = new FTPTransferListManager(this, config, frame, env);
        north.add(transferListManager.getTransferBar(), BorderLayout.SOUTH);

        add(north, BorderLayout.NORTH);
        add(terminal, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
    }

    public FTPTerminal getFTPTerminal() {
        return terminal;
    }

    public HODTheme getHODTheme() {
        return theme;
    }

    public boolean isTextShowing() {
        // Reports text as showing while no tool bar manager exists.
        return buttonBarMgr == null || buttonBarMgr.isTextShowing();
    }

    public ButtonBarMgr getButtonBarMgr() {
        return buttonBarMgr;
    }

    public FTPStatusBar getFTPStatusBar() {
        return statusBar;
    }

    public ButtonBar getTransferBar() {
        return transferListManager.getTransferBar();
    }

    public FTPTransferListManager getTransferListManager() {
        return transferListManager;
    }

    public FunctionMgrFTP getFunctionMgr() {
        return functionMgr;
    }

    public QuickConnectFTP getQuickConnect() {
        return quickConnect;
    }

    /** Adds the files chosen in the terminal to the current transfer list. */
    public void addFileToTransferList() {
        // Does nothing unless a transfer list is selected.
        if (transferListManager.isListSelected())
            terminal.setAddToTransferList(true);
    }
}
