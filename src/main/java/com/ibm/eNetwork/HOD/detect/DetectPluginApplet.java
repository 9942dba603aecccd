/*
 * Applet that reports the running JVM's vendor and version to the host page's JavaScript function
 * reportJavaVersion, as the string "vendor:version:starttype". start launches a worker thread
 * whose run method classifies the vendor, fills the static jVendor, jVersion and jType fields, and
 * then calls into the page with retries. Because these fields are static, every instance loaded by
 * the same class loader shares them. getJavaVersion returns the last result produced, or
 * "undefined" before any run has finished.
 */
package com.ibm.eNetwork.HOD.detect;

import java.applet.Applet;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
 * This class scans for the Java plugin
 */
public class DetectPluginApplet extends Applet implements Runnable {

    final static int detectWhoKnows = 0;
    final static int detectMS       = 1;
    final static int detectNS       = 2;
    final static int detectSun      = 3;
    final static int detectIBM      = 4;
    final static String PluginClassID = "CLSID\\{8AD9C840-044E-11D1-B3E9-00805F499D93}"; //Java Plug-in Class Id

    /**
     * If a first run meets a vendor that matches no case, the switch sets nothing and result
     * becomes "unreliable:unreliable:" followed by the starttype.
     */
    static String jVersion = "unreliable";
    static String jVendor  = "unreliable";
    static String jType    = "unreliable";
    static String result   = "undefined";
    Thread t = null;

    public void init() { }

    public void start() {
        t = new Thread(this);
        t.start();
    }

    /**
     * runs in the worker thread started by start()
     */
    public void run() {
        super.start();
        jType = ( getParameter("starttype") ) ;
        int bestGuess = getBestGuess();
        switch (bestGuess) {
            case detectMS:
                jVendor = "MS";
                // In "loose" mode the registry lookup is skipped and the version is reported as
                // unreliable.
                if (!jType.equalsIgnoreCase("loose") )
                {
                    jVersion = DetectPluginAppletMS.doDetectMS();
                }
                else {
                    jVersion = "unreliable";
                }
                break;
            case detectNS:
                jVendor = "NS";
                jVersion = getMyJavaVersion();
                break;
            case detectSun:
                jVendor = "Sun";
                jVersion = getMyJavaVersion();
                break;
            case detectIBM:
                jVendor = "IBM";
                jVersion = getMyJavaVersion();
                break;
        }

        result = jVendor + ":" + jVersion + ":" + jType;

        // Loose mode reports to the page only in the MS case; every other starttype reports
        // whatever was found.
        if  (jType.equalsIgnoreCase("loose") ) {
            if (bestGuess == detectMS) {
               callJavaScript("reportJavaVersion", result);
            }
        }
        else {
            callJavaScript("reportJavaVersion", result);
        }
    }

    /**
     * guess the JVM type from the Java vendor
     */
    public int getBestGuess() {
        String javaVendor = getJavaVendor();
        // The checks run in order, so a vendor string containing both "IBM" and "Sun" counts as
        // IBM.
        if (javaVendor.indexOf ("IBM")!= -1) {
                return detectIBM;
        }
        else if (javaVendor.indexOf ("Sun")!= -1) {
            return detectSun;
        }
        else if (javaVendor.indexOf("crosoft") == 2) {
            return detectMS;
        }
        else if (javaVendor.indexOf ("Netscape")!= -1) {
            return detectNS;
        }
        return detectWhoKnows;
    }

    /**
     * determine and return java version
     */
    public String getMyJavaVersion() {
        return System.getProperty("java.version");
    }

    public String getJavaVersion() {
        return result;
    }

    public String getJavaVendor() {
        if (jVendor != "unreliable") {
            return jVendor;
        }
        return System.getProperty("java.vendor");
    }

    public void callJavaScript(String functionName, String argument) {
        int attempt = 0, succeeded;
        JSObject win;

        try {
            // Waits 500 ms before the first attempt.
            Thread.sleep(500);

            // Makes up to three attempts, 1500 ms apart. A JSException is printed and retried, and
            // success sets attempt to 3 to end the loop. An interrupt during the first wait
            // abandons the call, while one between retries only skips that pause.
            while (attempt < 3)
            {
                succeeded = 1;
                try
                {
                    win = com.ibm.eNetwork.HOD.common.BrowserWindow.getWindow(this);
                    win.call(functionName, argument);
                }
                catch (JSException e)
                {
                    System.out.println(e.toString());
                    succeeded = 0;
                }
                if (succeeded != 0)
                {
                    attempt = 3;
                }
                else
                {
                    attempt++;
                    try
                    {
                        Thread.sleep(1500);
                    }
                    catch (InterruptedException ex) {}
                }
            }
        }
        catch (InterruptedException ex) {}
    }
}
