/*
 * Caches user and Java system properties, plus the headless and accessibility flags, in static
 * fields. The static block fills them when the class loads, so they are set before any other class
 * reads them. readProperties can be called again to refresh them, and it is synchronized so that
 * two refreshes do not interleave.
 */
package com.ibm.eNetwork.HOD.common;

import java.awt.GraphicsEnvironment;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * The system properties the environment needs, read once in a privileged block (so that they can
 * be read where the code runs under a security manager).
 */
public class PrivilegedSystemProperties {

    public static String userHome;
    public static String userName;
    public static String userDir;
    public static String javaHome;
    public static String javaLibPath;
    public static boolean headless;
    public static boolean isAccessible;

    public static synchronized void readProperties() {
        AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                userHome = System.getProperty("user.home");
                userName = System.getProperty("user.name");
                userDir = System.getProperty("user.dir");
                javaHome = System.getProperty("java.home");
                javaLibPath = System.getProperty("java.library.path");
                headless = GraphicsEnvironment.isHeadless();
                // Accessibility is on when hod.accessible is "true" (in any case) or when any
                // assistive-technologies property is set at all.
                isAccessible = Boolean.getBoolean("hod.accessible") || System.getProperty("javax.accessibility.assistive_technologies") != null;
                return null;
            }
        });
    }

    static {
        readProperties();
    }
}
