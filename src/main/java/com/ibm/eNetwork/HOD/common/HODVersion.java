/*
 * Adds an about box to the inherited version texts. It joins the localized title, getHODVersion,
 * and the JVM vendor and version in one message split by newlines.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.acs.AcsHod;

import java.awt.Frame;

/**
 * The emulator's version texts (see HODVersionBase) and its about dialog.
 */
public class HODVersion extends HODVersionBase {

    /** Shows the version of the emulator and of the Java it runs on. */
    public static void showAboutDialog(Environment env) {
        String message = env.nls("KEY_ABOUT_HOD") + "\n" + getHODVersion() + "\n"
                + System.getProperty("java.vendor") + " " + System.getProperty("java.version");
        // With no parent frame, a new Frame is created to own the dialog.
        Frame owner = (env.getProgHODParentFrame() != null) ? env.getProgHODParentFrame() : new Frame();
        AcsHod.showAcsHodAboutDialog(owner, message);
    }
}
