package com.ibm.eNetwork.HOD;

import java.awt.BorderLayout;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.Terminal;

/**
 * The window of a display session: the session panel (screen, tool bar, status bar ...) with the
 * session's menu bar and, when shown, the scratch pad.
 */
public class SessionFrame extends RunnableSession {

    private SessionPanel sessionPanel;
    private Icon icon;
    private ScratchPad scratchPad;

    public SessionFrame(Config config, Environment env) throws Exception {
        super(config, env);
        getContentPane().setLayout(new BorderLayout());
        config.get(Config.TERMINAL).put("sessionID", getIDToUse());
        sessionPanel = new SessionPanel(this);
        add(sessionPanel, BorderLayout.CENTER);
        setTitle(getTitleString());
    }

    public RunnablePanel getRunnablePanel() {
        return sessionPanel;
    }

    public SessionInterface getSessionInterface() {
        return (sessionPanel == null) ? null : sessionPanel.getHostTerminal();
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    protected String getTitleString() {
        return super.getTitleString();
    }

    /** Shows the scratch pad, or takes it away when it is shown; returns it, or null when gone. */
    public ScratchPad showScratchPad() {
        if (sessionPanel == null || !(sessionPanel.getHostTerminal() instanceof Terminal))
            return null;
        boolean mini = Boolean.valueOf(config.getProperty("Icon", "miniScratchPad", "false")).booleanValue();
        scratchPad = ((Terminal) sessionPanel.getHostTerminal()).showScratchPad(this, true, mini);
        validate();
        return scratchPad;
    }

    public ScratchPad getScratchPad() {
        return scratchPad;
    }

    /** Puts the clipboard's text into the scratch pad, showing the pad first when it is not. */
    public void setScratchPadText() {
        if (scratchPad == null)
            showScratchPad();
        if (scratchPad != null)
            scratchPad.pasteClipboard();
    }

    private HODMenu hodMenu() {
        HMenuBar m = getHMenuBar();
        return (m instanceof HODMenu) ? (HODMenu) m : null;
    }

    public void enableMenuItem(short id, boolean enable, String label) {
        HODMenu m = hodMenu();
        if (m != null)
            m.enableMenuItem(id, enable, label);
    }

    public void checkMenuItem(short id, boolean state) {
        HODMenu m = hodMenu();
        if (m != null)
            m.checkMenuItem(id, state);
    }

    /** Checks the item of function and clears the others of the group. */
    public void checkMultipleMenus(short[] functions, short function, boolean state) {
        HODMenu m = hodMenu();
        if (m == null)
            return;
        for (int i = 0; i < functions.length; i++)
            m.checkMenuItem(functions[i], (functions[i] == function) ? state : false);
    }

    public void setMaxWithScreenHistory(boolean b) {
        super.setMaxWithScreenHistory(b);
    }

    public void setMinWithScreenHistory(boolean b) {
        super.setMinWithScreenHistory(b);
    }

    public void setMaxWithScreenHistoryMiniMode(boolean b) {
        super.setMaxWithScreenHistoryMiniMode(b);
    }

    public void setMinWithScreenHistoryMiniMode(boolean b) {
        super.setMinWithScreenHistoryMiniMode(b);
    }

    public void dispose() {
        if (scratchPad != null)
            scratchPad.dispose();
        scratchPad = null;
        super.dispose();
        // The frame lets go of the panel before disposing it: the comm events of its stopping
        // session reach the menus meanwhile, and they find no panel rather than a half-disposed one.
        SessionPanel panel = sessionPanel;
        sessionPanel = null;
        if (panel != null)
            panel.dispose();
    }
}
