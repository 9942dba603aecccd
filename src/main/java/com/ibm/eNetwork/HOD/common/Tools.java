/*
 * Reflection and array helpers: isInstanceOf compares names with Class.getName, so nested classes
 * must be named in binary form, such as "a.B$C".
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Small helpers. isInstanceOf tests a class by its name, so the class need not be loadable where
 * the test runs.
 */
public class Tools {

    /** True when obj's class, a superclass or an interface it implements has the name. */
    public static boolean isInstanceOf(Object obj, String className) {
        if (obj == null || className == null)
            return false;
        return isOf(obj.getClass(), className);
    }

    private static boolean isOf(Class c, String name) {
        // The superclass chain is walked, and each interface is searched recursively so that
        // superinterfaces match too. For example, an ArrayList matches "java.util.Collection"
        // through List.
        for (; c != null; c = c.getSuperclass()) {
            if (c.getName().equals(name))
                return true;
            Class[] in = c.getInterfaces();
            for (int i = 0; i < in.length; i++)
                if (isOf(in[i], name))
                    return true;
        }
        return false;
    }

    public static void fill(char[] a, char c) {
        java.util.Arrays.fill(a, c);
    }
}
