/*
 * Builds a CustomDesktop. It turns the user's params.txt into name=value arguments for an
 * Environment, then makes a HODMainGUI on that environment with the caller's frame as parent.
 */
package com.ibm.eNetwork.HOD.customizable;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.common.Environment;

/**
 * Makes the desktop of a program that hosts the emulator's sessions itself. The emulator's
 * parameters for a user are read from HODData/&lt;user&gt;/params.txt under the root folder
 * (name=value lines).
 */
public class HODSessionManager {

    public HODSessionManager() {
    }

    /** The desktop for the user, its environment built from the user's parameters. */
    public CustomDesktop createCustomDesktop(Frame frame, File rootDir, String user) throws Exception {
        Vector args = new Vector();
        File params = new File(new File(new File(rootDir, "HODData"), user), "params.txt");
        // A missing file is not an error; the environment then gets ConfigObjectDir as its only
        // argument.
        if (params.isFile()) {
            Properties p = new Properties();
            InputStream in = new FileInputStream(params);
            try {
                p.load(in);
            } finally {
                // The stream is closed even when load throws, and that exception then leaves the
                // method.
                in.close();
            }
            // Properties keys come back in hash order, so the arguments do not keep the file's
            // line order.
            for (Enumeration e = p.keys(); e.hasMoreElements();) {
                String k = (String) e.nextElement();
                args.addElement(k + "=" + p.getProperty(k));
            }
        }
        // Added after the file's entries, this points at the user's own folder under HODData.
        args.addElement("ConfigObjectDir=" + new File(new File(rootDir, "HODData"), user).getPath());
        String[] a = new String[args.size()];
        args.copyInto(a);
        Environment env = new Environment(a);
        env.setProgHODParentFrame(frame);
        Environment.setHOD(true);
        // the main panel is shown in no window of its own: its dialogs belong to the program's frame
        HODMainGUI mainGui = new HODMainGUI(env);
        mainGui.setParentFrame(frame);
        return new CustomDesktop(mainGui);
    }
}
