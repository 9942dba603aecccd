/*
 * Describes one tab's session for the tab code, either a live SessionUI or only an Icon and saved
 * profile file for a session not yet started. The public constructors feed one private
 * constructor; when no index is given it is -1, and when no tab component is given it stays null.
 * The title parts are read from the icon's config under a section that getKey chooses: "Terminal"
 * for display sessions and "HostPrintTerminal" for the others. getTabTitle then passes those parts
 * to WindowSetupUI.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Icon;

import java.io.File;

public class TabSession {
    private final SessionUI session;
    private final Icon icon;
    private final File savedProfile;
    private final TabComponent tc;
    private final int index;

    /**
     * The icon and profile file are taken from the live session, so session must not be null here.
     */
    public TabSession(SessionUI session) {
        this(session, session.getIcon(),
                session.getSavedProfileFile(), null, -1);
    }

    public TabSession(Icon icon, File savedProfile) {
        this(null, icon, savedProfile, null, -1);
    }

    public TabSession(Icon icon, File savedProfile, int index) {
        this(null, icon, savedProfile, null, index);
    }

    public TabSession(SessionUI session, TabComponent tc, int index) {
        this(session, session.getIcon(), session.getSavedProfileFile(), tc,
                index);
    }

    private TabSession(SessionUI session, Icon icon, File savedProfile,
                       TabComponent tc, int index) {
        this.session = session;
        this.icon = icon;
        this.savedProfile = savedProfile;
        this.tc = tc;
        this.index = index;
    }

    public Icon getIcon() {
        return icon;
    }

    public int getIndex() {
        return index;
    }

    public File getSavedProfile() {
        return savedProfile;
    }

    /**
     * If there is no saved profile file, the localized "unknown" text is returned instead of a
     * file name.
     */
    public String getSessionProfileName() {
        return (savedProfile != null)
                ? savedProfile.getName()
                : AcsHod.getMessage("KEY_SESSION_PROFILE_UNKNOWN");
    }

    public SessionUI getSession() {
        return session;
    }

    public TabComponent getTabComponent() {
        return tc;
    }

    public String getTabTitle() {
        return WindowSetupUI.getTitleString(
                        getWindowSetupFlags(),
                        getTitleSeparator(),
                        getSessionID(),
                        getSessionName(),
                        getSessionProfileName(),
                        getScreenSize(),
                        getWorkstationID());
    }

    /**
     * The same default is returned when the property is missing and when its text is not an
     * integer.
     */
    public int getWindowSetupFlags() {
        try {
            return Integer.parseInt(
                        icon.getConfig().getProperty(getKey(),
                                "windowSetupFlags", Integer.toString(934)));
        } catch (NumberFormatException nfe) {
            // Fall back to the default flags.
            return 934;
        }
    }

    public boolean isDisplaySession() {
        // A missing interface property gives "", so such a session counts as a printer session and
        // reads from "HostPrintTerminal".
        return icon.getConfig().getProperty("Icon", "interface", "").equals(
                "com.ibm.eNetwork.HOD.icons.Icon5250");
    }

    private String getKey() {
        return (isDisplaySession()) ? "Terminal" : "HostPrintTerminal";
    }

    public String getSessionID() {
        return icon.getConfig().getProperty(getKey(), "sessionID", "");
    }

    private String getTitleSeparator() {
        return icon.getConfig().getProperty(getKey(), "titleSeparator", "");
    }

    public String getSessionName() {
        return icon.getConfig().getProperty(getKey(), "sessionName", "");
    }

    public String getScreenSize() {
        return icon.getConfig().getProperty(getKey(), "screenSize", "");
    }

    public String getWorkstationID() {
        return icon.getConfig().getProperty(getKey(), "workstationID", "");
    }
}
