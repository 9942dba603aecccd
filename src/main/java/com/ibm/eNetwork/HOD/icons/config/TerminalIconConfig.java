/*
 * Drives the configuration dialog of a display session icon. On open, it copies the icon's
 * requested ID, embedded flag, auto-launch flag and name into the "Terminal" group. It then builds
 * a session data panel from that group and places the panel in the centre of the dialog. On
 * update, it merges the panel's properties back into "Terminal", copies the icon settings back to
 * "Icon" and records a changed session name as "changeName". The panel and the host data object
 * kept at open are used by the later update, validation and help calls, so configDialogOpen must
 * run before any of them.
 */
package com.ibm.eNetwork.HOD.icons.config;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.IconInterfaceValidate;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.icons.IconConfigIntf;
import com.ibm.eNetwork.HOD.icons.TerminalIcon;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.Data;
import com.ibm.eNetwork.beans.HOD.DataPanelSession;
import com.ibm.eNetwork.beans.HOD.Session;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The configuration dialog of a display session icon (3270, 5250, VT, CICS): the session panel
 * edits the session's "Terminal" settings, with the icon settings (name, requested ID, ...) moved
 * into that group while the dialog is open.
 */
public class TerminalIconConfig implements IconConfigIntf, WindowListener {

    /** Default folder of the screen history archive: the user's home folder. */
    public static final String TOGGLE_SCREEN_HISTORY_ARCHIVE_LOCATION_DEFAULT = System.getProperty("user.home");

    /** Icon settings that the session panel edits within the session's own group. */
    private static final String[] ICON_PROPERTIES = { "RequestedID", "Embedded", "autoLaunch" };

    /** Their values for an icon that has none yet (a new printer icon), as a new display icon has. */
    private static final String[] ICON_DEFAULTS = { "*", "false", "false" };

    /**
     * Built by configDialogOpen. configDialogUpdate reads it without a null check, and
     * getHelpContext reports context 0 until it exists.
     */
    protected DataPanelSession dataPanelSession;
    /**
     * The connection page's host entry, looked up at open. If its admin value is "true" and its
     * value is empty, validateData fails.
     */
    private Data host;
    /**
     * Only one help listener is held, so adding another replaces the previous one.
     */
    private HelpListener helpListener;

    /** Copies the icon settings the session panel edits into the group. */
    public static void moveIconToPropStanza(Config config, String stanza) {
        // Each setting falls back to the ICON_DEFAULTS entry at the same index, so the two arrays
        // must keep the same length and order. For example, an icon without RequestedID puts "*"
        // into the group.
        for (int i = 0; i < ICON_PROPERTIES.length; i++)
            config.putProperty(stanza, ICON_PROPERTIES[i], config.getProperty("Icon", ICON_PROPERTIES[i], ICON_DEFAULTS[i]));
        // The name is copied as sessionName only when the icon has one. A nameless icon leaves any
        // sessionName already in the group untouched.
        String name = config.getProperty("Icon", "name");
        if (name != null)
            config.putProperty(stanza, "sessionName", name);
    }

    /**
     * Copies the icon settings back from the group to the icon; the group keeps them for the
     * dialog's own update until deletePropsFromStanza (the dialog's clean-up) takes them out.
     */
    public static void moveStanzaPropToIcon(Config config, String stanza) {
        for (int i = 0; i < ICON_PROPERTIES.length; i++) {
            // A setting absent from the group leaves the icon's value as it is rather than
            // clearing it.
            String v = config.getProperty(stanza, ICON_PROPERTIES[i]);
            if (v != null)
                config.putProperty("Icon", ICON_PROPERTIES[i], v);
        }
    }

    /** Takes the icon settings out of the group (after a cancelled dialog). */
    public static void deletePropsFromStanza(Config config, String stanza) {
        // Removes only the three ICON_PROPERTIES keys; the sessionName copied in by
        // moveIconToPropStanza stays in the group.
        for (int i = 0; i < ICON_PROPERTIES.length; i++)
            config.removeProperty(stanza, ICON_PROPERTIES[i]);
    }

    public Object configDialogOpen(ConfigDialogIntf dialog, Config config, Environment env) {
        // Done first so that the Terminal properties handed to the panel by setProperties already
        // include the icon settings.
        moveIconToPropStanza(config, "Terminal");
        // Without a dialog, the panel gets an empty title and is not added to any container.
        String title = (dialog != null) ? dialog.getDialog().getTitle() : "";
        // Built by reflection through BeanUtil with the five-argument constructor, so the argument
        // array and the class array must match position by position.
        dataPanelSession = (DataPanelSession) BeanUtil.createInstance("com.ibm.eNetwork.beans.HOD.DataPanelSession",
                new Object[] { title, config.getProperty("Terminal", "sessionType"), env, config, Boolean.FALSE },
                new Class[] { String.class, String.class, Environment.class, Config.class, Boolean.TYPE });
        if (dialog != null)
            dialog.getDialog().add("Center", (Component) dataPanelSession);
        dataPanelSession.setProperties(config.get("Terminal"));
        // Kept for validateData, which checks it for null before use.
        host = dataPanelSession.getDataPanelConnection().getDataObject("host");
        return dataPanelSession;
    }

    public void configDialogUpdate(ConfigDialogIntf dialog, Config config) {
        // The panel's properties are copied key by key over the existing Terminal group, so keys
        // the panel does not return keep their old values instead of being dropped.
        Properties p = dataPanelSession.getProperties();
        Properties terminal = config.get("Terminal");
        for (Enumeration e = p.keys(); e.hasMoreElements();) {
            String k = (String) e.nextElement();
            terminal.put(k, p.get(k));
        }
        config.put("Terminal", terminal);
        // Runs after the merge, so the icon receives the values the user just edited.
        moveStanzaPropToIcon(config, "Terminal");
        // A name that differs from the icon's current name is recorded as changeName rather than
        // written over name. For example, renaming "Host A" to "Host B" stores changeName=Host B
        // while name stays Host A.
        String sessionName = p.getProperty("sessionName");
        if (sessionName != null && !sessionName.equals(config.getProperty("Icon", "name")))
            config.putProperty("Icon", "changeName", sessionName);
    }

    public IconInterfaceValidate validateData(Environment env) {
        // Fails only when the host's admin value is "true" (in any case) and its value is null or
        // empty. Every other state passes with an empty IconInterfaceValidate.
        if (host != null && "true".equalsIgnoreCase(host.getAdminValue())
                && (host.getValue() == null || host.getValue().equals("")))
            return new IconInterfaceValidate(env.getMessage("hod",
                    PkgCapability.hasSupport(23) ? "KEY_HOST_SLP_NEEDED" : "KEY_HOST_NEEDED"));
        return new IconInterfaceValidate();
    }

    /** Starts the icon's session (as its terminal icon does). */
    public Object start(Icon icon, HODMainGUI console) throws Exception {
        // The cast assumes the icon's interface is a TerminalIcon; any other type throws
        // ClassCastException.
        return ((TerminalIcon) icon.getInterface()).start(icon, console);
    }

    public void addHelpListener(HelpListener l) {
        helpListener = l;
    }

    public void removeHelpListener(HelpListener l) {
        // Removes the listener only when the same object is given, so a stale remove after a
        // replacement does nothing.
        if (helpListener == l)
            helpListener = null;
    }

    public void fireHelpEvent() {
        if (helpListener != null)
            helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
    }

    public int getHelpContext() {
        // Gives 0 until configDialogOpen has built the panel.
        return (dataPanelSession == null) ? 0 : dataPanelSession.getHelpContext();
    }

    public HDialog getKeyRemapFrame() {
        return null;
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
        // Closing is the only window event handled; the window is disposed, and the other events
        // do nothing.
        e.getWindow().dispose();
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }
}
