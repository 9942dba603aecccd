/*
 * Derives a Swing component orientation from the locale held by TSELocalization and applies it to
 * a whole component tree, so layouts follow left-to-right or right-to-left order.
 */
package com.ralrotro.canvas.swing;

import com.ralrotro.graphicaldrawing.util.TSELocalization;

import java.awt.Component;
import java.awt.ComponentOrientation;

/**
 * Gives the Swing components of the library the orientation (left to right or right to left) of
 * the locale the graphical drawing uses.
 */
public class TSEComponentLocalization {

    /**
     * The orientation of the locale set in TSELocalization.
     */
    public static ComponentOrientation getComponentOrientation() {
        // The locale is read on every call, so a later locale change shows the next time the
        // orientation is asked for.
        return ComponentOrientation.getOrientation(TSELocalization.getLocale());
    }

    /**
     * Applies that orientation to the component and everything it contains.
     */
    public static void setComponentOrientation(Component component) {
        // A null component is ignored.
        if (component != null) {
            component.applyComponentOrientation(getComponentOrientation());
        }
    }
}
