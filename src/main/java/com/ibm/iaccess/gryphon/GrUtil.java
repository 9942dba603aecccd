/*
 * Gathers static helpers for the GUI: translated and formatted message text, info dialogs, browser
 * launch, screen-reader announcements, operating system detection, and color choice that defers to
 * the look-and-feel when high contrast is on. All color getters go through getCorrectColor, which
 * asks isHighContrastMode, which in turn uses isWindows and isLinuxOrUnix to pick the desktop
 * property to read. The single enum constant only makes the type a singleton; every member is
 * static.
 */
package com.ibm.iaccess.gryphon;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsGlobalConfig;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.net.URL;

import javax.accessibility.AccessibleContext;
import javax.swing.UIManager;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public enum GrUtil implements AcsConstants {
    INSTANCE; // this just forces one instance, using enum is a trick for mostly-static classes

    public static final String NO_STATUS       = " ";

    // colors for main interface
    public static final Color COLOR_DARK_BLUE   = new Color(49, 101, 206);
    public static final Color COLOR_LIGHT_BLUE  = new Color(247, 247, 247);
    public static final Color COLOR_MEDIUM_BLUE = new Color(82, 150, 214);
    public static final Color COLOR_SKY_BLUE    = new Color(222, 223, 239);
    public static final Color COLOR_GRAYISH_BLUE= new Color(206, 207, 206);

    protected static final String LINUX_THEME_NAME = "gnome.Net/ThemeName";

    protected static void makeJawsSpeakRightNow(AccessibleContext ac, String msg) {
        // Does nothing unless accessible mode is on and the message is non-empty.
        if (!AcsGlobalConfig.getGlobalConfig().isAccessibleModeOn() || msg == null || msg.length() <= 0) {
            return;
        }
        // Firing a change of the accessible description from a placeholder to the message makes a
        // listening screen reader announce it.
        ac.firePropertyChange("AccessibleDescription", " ", msg);
    }

    protected static String nls(String message) {
        return AcsResourceUtil.__(message);
    }

    protected static String nls(String message, Object... parms) {
        String nlsString = nls(message);
        try {
            // If the translated string and arguments do not match its format specifiers, the
            // failure is logged and the unformatted translated text is returned.
            return String.format(nlsString, parms);
        }
        catch (Exception e) {
            AcsLogUtil.logSevere(e);
        }
        return nlsString;
    }


    protected static void showInfoMessage(Component owner, String msg) {
        AcsMsgUtil.msg(owner, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, msg)});
    }


    // launches your default HTML / Browser viewer given a URL (as a String)
    protected static void launchUrlInBrowser (String urlString) {
        try {
            URL url = new URL( urlString );
            // Malformed URLs and browse failures are logged at config level and not rethrown, so
            // the caller gets no error.
            AcsDesktop.getDesktop().browse(url.toURI());
        }
        catch (Exception e) {
            AcsLogUtil.logConfig( e );
        }
    }


    private static boolean m_isWindows = false;

    protected static synchronized boolean isWindows() {
        if (osName == null) {
            // True when the upper-cased OS name starts with "W", for example "Windows 10"; a
            // missing property gives an empty name and false.
            m_isWindows = System.getProperty("os.name", "").toUpperCase().startsWith("W");
        }
        return m_isWindows;
    }

    // only log the first failure
    private static boolean isHighContrastModeThrewException = false;

    protected static boolean isHighContrastMode() {
        try {
            if (isWindows()) {
                // windows contrast mode
                return Boolean.parseBoolean((Toolkit.getDefaultToolkit().getDesktopProperty("win.highContrast.on")).toString());
            }
            else if (isLinuxOrUnix()) {
                final String COLOR_SCHEME_KEY = "gnome.Net/ThemeName";
                String colorSchemeName = Toolkit.getDefaultToolkit().getDesktopProperty(COLOR_SCHEME_KEY).toString().toLowerCase();
                // Both words must appear, for example a theme named "HighContrast" lowercases to
                // "highcontrast" and matches.
                return colorSchemeName.indexOf("high") >= 0 && colorSchemeName.indexOf("contrast") >= 0;
            }
        }
        catch (Exception e) {
            // Only the first failure is logged, since this runs on every paint and render.
            if (!isHighContrastModeThrewException) {
                isHighContrastModeThrewException = true;
                AcsLogUtil.logConfig(e);
            }
        }
        return false;
    }


    private static Color getCorrectColor (String desiredResourceName, Color desiredColorForNormalMode) {
        // The look-and-feel value is consulted only in high contrast mode or when the caller gives
        // no default; otherwise the given color is returned as is.
        if (GrUtil.isHighContrastMode() || desiredColorForNormalMode == null) {
            try {
                Object result = UIManager.get(desiredResourceName);
                // A missing or non-Color resource falls back to the caller's color, which may be
                // null.
                return (result == null || ! (result instanceof Color)) ? desiredColorForNormalMode : (Color)result;   // if we can't find the resource name we keep desired color
            }
            catch (Exception e) {
                AcsLogUtil.logSevere(e);   // an exception would be really really odd & unexpected
                return desiredColorForNormalMode;
            }
        }
        return desiredColorForNormalMode;
    }

    protected static Color getMenuBackground (Color desiredColorForNormalMode) {
        return getCorrectColor("Menu.background", desiredColorForNormalMode);
    }

    protected static Color getPanelBackground (Color desiredColorForNormalMode) {
        return getCorrectColor("Panel.background", desiredColorForNormalMode);
    }

    protected static Color getTreeBackground (Color desiredColorForNormalMode) {
        return getCorrectColor("Tree.background", desiredColorForNormalMode);
    }

    protected static Color getTreeForeground (Color desiredColorForNormalMode) {
        return getCorrectColor("Tree.foreground", desiredColorForNormalMode);
    }

    protected static Color getDefaultTreeSelectionBackground() {
        // Passing null forces a lookup, so the result is the look-and-feel tree selection color,
        // or null when none is defined.
        return getCorrectColor("Tree.selectionBackground", null);   // null means you MUST have a higher contrast mode resource
    }

    protected static Color getDefaultTextPaneForeground () {
        return getCorrectColor("TextPane.foreground", null);   // null means must have something
    }

    private static String osName = null;

    private static boolean isLinux = false;

    protected static synchronized boolean isLinuxOrUnix() {
        if (osName == null) {
            String lowerOsName = System.getProperty("os.name", "").toLowerCase();
            // Matches names containing "nix" or "nux", for example "Linux" lowercases to "linux"
            // and matches; Windows and macOS names do not.
            isLinux = (lowerOsName.indexOf("nix") >= 0 || lowerOsName.indexOf("nux") >= 0);
        }
        return isLinux;
    }

}
