/*
 * Builds two lookup tables once, at class load, by reflecting over the public static int fields of
 * HODFunctionID. One maps an id to its field name and the other maps the upper-cased name to its
 * id. IDtoString and stringToID only read these tables. getFunctionKey only formats a name, and
 * the component lists are always empty.
 */
package com.ibm.eNetwork.HOD.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

/**
 * Names of the functions of HODFunctionID: a function's name is the name of its constant there
 * (EMUL3270, MACRO, ...), the name policies and capabilities are given by.
 */
public class HODFunctionTable {

    private static final Hashtable idToName = new Hashtable();
    private static final Hashtable nameToId = new Hashtable();

    static {
        Field[] fields = HODFunctionID.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())) {
                try {
                    Integer id = Integer.valueOf(f.getInt(null));
                    // When two constants share a value, the id-to-name entry goes to whichever
                    // field getFields returns first, an order reflection does not guarantee. Both
                    // names still map to the id.
                    if (!idToName.containsKey(id))
                        idToName.put(id, f.getName());
                    nameToId.put(f.getName().toUpperCase(), id);
                }
                catch (IllegalAccessException e) {
                }
            }
        }
    }

    /** The function's name, or null for an unknown id. */
    public static String IDtoString(int id) {
        return (String) idToName.get(Integer.valueOf(id));
    }

    /** The function's id, or -1 for an unknown name (case does not matter). */
    public static int stringToID(String name) {
        if (name == null)
            return -1;
        // Example: " emul3270 " is trimmed and upper-cased to "EMUL3270" before the lookup.
        Integer id = (Integer) nameToId.get(name.trim().toUpperCase());
        return (id == null) ? -1 : id.intValue();
    }

    /** The message key of the function's name ("KEY_" and the name). */
    public static String getFunctionKey(String name) {
        return "KEY_" + ((name == null) ? "" : name.trim().toUpperCase());
    }

    /**
     * The components to download for the function, separated by spaces. The functions are all
     * in the program's own archive, so there are none.
     */
    public static String getComponentList(int id) {
        return "";
    }

    public static String getComponentList(String name) {
        return "";
    }
}
