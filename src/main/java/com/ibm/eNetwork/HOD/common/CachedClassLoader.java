/*
 * Looks a class name up in a static table shared by all callers. On a miss it loads and
 * initialises the class through the chosen loader, then stores it under its name, so later calls
 * get that same Class whichever applet asks.
 */
package com.ibm.eNetwork.HOD.common;

import java.applet.Applet;
import java.util.Hashtable;

/**
 * Loads classes by name, remembering the ones found: first from the applet's class loader when
 * there is an applet, else from this program's.
 */
public class CachedClassLoader {

    private static final Hashtable cache = new Hashtable();

    public static Class newForName(Applet applet, String name) throws ClassNotFoundException {
        Class c = (Class) cache.get(name);
        if (c != null)
            return c;
        ClassLoader loader = (applet != null) ? applet.getClass().getClassLoader() : CachedClassLoader.class.getClassLoader();
        // A null loader falls back to this class's loader; a failed load throws before anything is
        // cached, so it is tried again on the next call.
        c = Class.forName(name, true, (loader != null) ? loader : CachedClassLoader.class.getClassLoader());
        cache.put(name, c);
        return c;
    }
}
