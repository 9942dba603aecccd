package com.ralrotro.util.xml;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Provides a mapping between named values and integer values.
 */
public class NamedIntMap {
    /**
     * Initializes a newly created map.
     */
    public NamedIntMap() {
        // Creates the table that holds the registered names.
        map = new Hashtable(7);
    }

    /**
     * Initializes a newly created map, which has an associated target Java
     * class.
     * 
     * @param targetBeanClass
     *            The target Java class.
     */
    public NamedIntMap(Class targetBeanClass) {
        this.targetClass = targetBeanClass;
        map = new Hashtable(7);
    }

    /**
     * Registers a named value with the given integer value.
     * 
     * @param name
     *            The name to be registered.
     * @param value
     *            The associated integer value.
     */
    public void put(String name, int value) {
        if (getMap() != null) {
            getMap().put(name, new Integer(value));
        }
    }

    /**
     * Finds the integer value associated with the given name.
     * 
     * @param name
     *            The name whose associated integer value is to be found.
     * @return The associated integer value, or -1 if there is none.
     */
    public int get(String name) {
        // -1 means "not found", so -1 cannot be told apart from a stored value of -1.
        int result = -1;
        if (hasEntries()) {
            Object obj = getMap().get(name);
            if (obj != null) {
                result = ((Integer) obj).intValue();
            }
        }

        return result;
    }

    /**
     * Finds the name associated with the given integer value.
     * 
     * @param value
     *            The integer value whose associated name is to be found.
     * @return The associated name.
     */
    public String getName(int value) {
        // Linear scan; if several names share the value, which one is returned depends on
        // Hashtable iteration order.
        String result = null;

        if (hasEntries()) {
            for (Iterator i = getMap().entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                if (value == ((Integer) entry.getValue()).intValue()) {
                    result = entry.getKey().toString();
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns a list of names which can be mapped to.
     * 
     * @return The name list.
     */
    public List getNames() {
        // Returns null, not an empty list, when the map has no entries.
        List results = null;

        if (hasEntries()) {
            results = new LinkedList();

            for (Iterator i = getMap().entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();

                results.add(entry.getKey());
            }
        }

        return results;
    }

    /**
     * The target Java class.
     */
    Class targetClass;

    /**
     * Determines if this map has entries.
     * 
     * @return <i>true</i> if this map has entries; <i>false</i>
     *         otherwise.
     */
    boolean hasEntries() {
        // Treats a missing table and an empty table alike, so lookups never touch a null map.
        return map != null && !map.isEmpty();
    }

    /**
     * @return The targetBeanClass
     */
    public Class getTargetClass() {
        return targetClass;
    }

    /**
     * @return the map
     */
    private Hashtable getMap() {
        return map;
    }

    /**
     * Contains the mapping of names to integers.
     */
    Hashtable map;
}
