/*
 * Calls the static getWindow(Applet) through reflection, passing null as the receiver. Any
 * failure, whether the method is absent or the call throws, is wrapped in a JSException that
 * carries the cause's text.
 */
package com.ibm.eNetwork.HOD.common;

import java.applet.Applet;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
 * The browser window (its JavaScript object) of an applet. The JDK no longer has
 * JSObject.getWindow(Applet), so it is looked up by reflection; where it is gone a JSException
 * says the window can't be had.
 */
public class BrowserWindow {

    public static JSObject getWindow(Applet applet) {
        try {
            return (JSObject) JSObject.class.getMethod("getWindow", Applet.class).invoke(null, applet);
        } catch (Exception e) {
            throw new JSException("no browser window: " + e);
        }
    }
}
