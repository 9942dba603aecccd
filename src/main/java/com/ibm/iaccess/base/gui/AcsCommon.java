/*
 * Static helpers for window placement, for the Gryphon main frame, and for help resources. center
 * places a window over the middle of its parent and keeps it inside the screen the parent overlaps
 * most. The Gryphon helpers find the main frame by its title and class name and call its methods
 * by reflection; any failure is logged and gives null or no action. Help icons and URIs resolve
 * against a help root directory. That directory is created by the first call that needs it, under
 * the class lock, and stays in the static field helpRootBase.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.help.AcsHelpEngine;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Common GUI helpers: window centering, integration with the Gryphon main
 * frame (looked up reflectively), borders and help resources.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public enum AcsCommon
{
    INSTANCE;

    public static final String GRYPHON = "com.ibm.iaccess.gryphon.GrMain";

    public static final Color COLOR_GRAYISH_BLUE = new Color(206,207,206); // 0xceCFCe
    public static final Color COLOR_LIGHT_BLUE = new Color(247,247,247);   // 0xf7F7F7
    public static final Color COLOR_SKY_BLUE = new Color(222,223,239);     // 0xdeDfef

    private static File helpRootBase = null;


    public static void center(Window window) {
        center(window, null);
    }

    public static void center(Window window, Window parent) {
        if (null == parent) {
            // A null parent centers on the primary monitor, so no screen-bound clamping is done on
            // this path.
            window.setLocationRelativeTo(null); // per java docs "relative to .. centered on the primary monitor"
        } else {
            Rectangle parentBounds = parent.getBounds();
            // The midpoint of the parent in absolute coordinates; for a parent at (0,0) sized
            // 800x600 it is (400,300), and a 300x200 window then starts at (250,200).
            Point intz = new Point(parentBounds.width / 2 + parentBounds.x,
                                   parentBounds.height / 2 + parentBounds.y);
            int width = window.getWidth();
            int height = window.getHeight();
            int x = intz.x - width / 2;
            int y = intz.y - height / 2;
            int hisX = x + width;
            int hisY = y + height;
            // The screen bounds come from the parent, not the window, so a dialog lands on
            // whichever monitor shows most of its owner.
            Rectangle screenBounds = getScreenBounds(parent);
            int maxWidth = screenBounds.x + screenBounds.width;
            int maxHeight = screenBounds.y + screenBounds.height;
            // Example: the screen spans 0..1920 and the window spans x=1850..2150, so x is moved
            // left by 230 to 1620.
            if (hisX > maxWidth) {
                // too far right - move left the minimum to fit within physical screen
                x -= hisX - maxWidth;
            }
            if (hisY > maxHeight) {
                // too far down - move up the minimum to fit within physical screen
                y -= hisY - maxHeight;
            }
            // The left and top clamps run after the right and bottom shifts. A window larger than
            // the screen therefore keeps its top-left corner on screen and overflows only to the
            // right or bottom.
            if (x < screenBounds.x) {
                // overflows left - shift so at left of physical screen
                x = screenBounds.x;
            }
            if (y < screenBounds.y) {
                // overflows top - shift so at top of physical screen
                y = screenBounds.y;
            }
            window.setLocation(x, y);
        }
    }


    /**
     *  Get the bounds of the screen that the given window overlaps the most.
     */
    private static Rectangle getScreenBounds(Window w) {
        // The default screen is the fallback, kept when no window is given or when the window
        // overlaps no screen configuration.
        Rectangle bounds = new Frame().getGraphicsConfiguration().getBounds();
        if (w != null) {
            Rectangle parent = w.getBounds();
            // This starts below zero so that the first intersecting configuration is taken. The
            // strict greater-than keeps the earlier screen when two overlaps have equal area.
            double maxArea = -1.0;
            GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            for (GraphicsDevice device : devices) {
                GraphicsConfiguration[] configurations = device.getConfigurations();
                for (GraphicsConfiguration config : configurations) {
                    Rectangle configBounds = config.getBounds();
                    if (configBounds.intersects(parent)) {
                        Rectangle intersection = configBounds.intersection(parent);
                        double area = intersection.getWidth() * intersection.getHeight();
                        if (area > maxArea) {
                            bounds = configBounds;
                            maxArea = area;
                        }
                    }
                }
            }
        }
        return bounds;
    }

    public static Frame getGryphonFrame()
    {
        try {
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++) {
                // Both the localized product-name title and the exact class name must match. A
                // different frame class with the same title is not taken.
                if (frames[i].getTitle().equals(AcsResourceUtil.___2(AcsMriKeys_commonswing.KEY_PRODUCT_NAME)) &&
                  frames[i].getClass().getName().equals(GRYPHON)) {
                    return frames[i];
                }
            }
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
        }
        return null;
    }   // getGryphonFrame

    public static AcsSystemConfig getGryphonSelectedSystem()
    {
        try {
            Frame gryphonFrame = getGryphonFrame();
            if (gryphonFrame == null) {
                return null;
            }
            // The frame class and method are resolved by name at run time, so this code never
            // refers to the Gryphon type directly. A missing method or a wrong return type is
            // caught, logged, and gives null.
            Class<?> c = Class.forName(GRYPHON);
            Method m = c.getMethod("getSelectedSystem");

            return (AcsSystemConfig)m.invoke(gryphonFrame);
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
        }
        return null;
    }   // getGryphonSelectedSystem


    public static void setGryphonSelectedSystems(List<AcsSystemConfig>systems)
    {
        try {
            Frame gryphonFrame = getGryphonFrame();
            // When the main frame is not open, the call does nothing and logs nothing.
            if (gryphonFrame != null) {
                Class<?> c = Class.forName(GRYPHON);
                Method m = c.getMethod("setSelectedSystems", new Class[] {List.class});
                m.invoke(gryphonFrame, new Object[] {systems});
            }
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
        }
    }

    public static JMenu getGryphonActionMenu() {
        try {
            Frame gryphonFrame = getGryphonFrame();
            if (gryphonFrame == null) {
                return null;
            }
            Class<?> c = Class.forName(GRYPHON);
            Method m = c.getMethod("getActionsMenu");
            return (JMenu)m.invoke(gryphonFrame);
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
        }
        return null;    // default
    }   // getGryphonActionMenu


    public static void setLineBorder(JComponent j)
    {
        if (j != null) {
            j.setBorder(BorderFactory.createLineBorder(COLOR_GRAYISH_BLUE));
        }
    }   // setLineBorder

    public static AcsHelpIcon getHelpIcon(String iconName)
    {
        // The return value is ignored and helpRootBase is read directly. It stays null if help
        // initialization failed, and then the fallback icon is used.
        initHelpRootBase();
        if (helpRootBase != null) {
            try {
                // The icon name is appended as text to the root URI, so it must be a relative
                // path. For an existing directory, File.toURI ends the URI with '/'.
                return new AcsHelpIcon(new URI(helpRootBase.toURI().toString() + iconName));
            } catch (Exception e) {
                AcsLogUtil.logSevere(e);
            }
        }
        return AcsHelpIcon.getFallbackHelpIcon();
    }   // getHelpIcon

    public static URI getHelpURI(String iconName)
    {
        initHelpRootBase();
        // helpRootBase may still be null here; the help engine receives it as it is.
        return AcsHelpEngine.getHelpURI(helpRootBase, iconName);
    }   // getHelpURI

    public static void setBackground(Component c)
    {
        return;
    }   // setBackground

    private static File initHelpRootBase()
    {
        // The lock makes sure only one thread unpacks the help archive. A failed attempt leaves
        // the field null, so every later call tries again and logs another warning.
        synchronized (AcsCommon.class) {
            if (helpRootBase == null) {
                try {
                    helpRootBase = AcsHelpEngine.initializeHelp("/languages/acsbasehelp.jar",
                      "Base", Locale.getDefault());
                    AcsLogUtil.logConfig("helpRootBase=" + helpRootBase);
                } catch (AcsHelpEngine.AcsHelpInitException e) {
                    AcsLogUtil.logWarning(e);
                }
            }
            return helpRootBase;
        }   // synchronized
    }   // initHelpRootBase

}   // AcsCommon
