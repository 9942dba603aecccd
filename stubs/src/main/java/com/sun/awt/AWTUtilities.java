package com.sun.awt;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

/*
 * Stand-in for the old Java window translucency helper that later JDKs dropped; it hands on to the
 * java.awt API that replaced it (GraphicsDevice.isWindowTranslucencySupported, Window.setOpacity).
 * Only the members the callers use.
 */
public class AWTUtilities {

    /** The kinds of translucency, as java.awt.GraphicsDevice.WindowTranslucency. */
    public enum Translucency {
        PERPIXEL_TRANSPARENT, TRANSLUCENT, PERPIXEL_TRANSLUCENT
    }

    public static boolean isTranslucencySupported(Translucency kind) {
        if (GraphicsEnvironment.isHeadless())
            return false;
        GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        return gd.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.valueOf(kind.name()));
    }

    public static void setWindowOpacity(Window w, float opacity) {
        w.setOpacity(opacity);
    }
}
