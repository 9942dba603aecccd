package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/*
 * Stand-in for the Windows look and feel of the JDK, which only the Windows JDK holds. Elsewhere
 * the emulator's Windows look is built on the cross-platform (Metal) look, which has the same
 * default-table hooks (initComponentDefaults, initSystemColorDefaults, loadSystemColors).
 */
public class WindowsLookAndFeel extends MetalLookAndFeel {

    /**
     * isNativeLookAndFeel stays Metal's false, unlike the real Windows look running on Windows.
     */
    public String getName() {
        return "Windows";
    }

    public String getID() {
        return "Windows";
    }

    public String getDescription() {
        return "The Windows look (on the cross-platform look where the Windows one is not there)";
    }
}
