/*
 * Adds to an inspector property an ordered table of display keys mapped to values, so the
 * inspector can list the keys and set the value of the chosen one. Nothing here checks the current
 * value against the table.
 */
package com.ralrotro.graphicaldrawing.property;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An inspector property whose value is chosen from a list: each key is what
 * the inspector shows, the value it maps to is what the property takes. The
 * keys keep the order in which they were put.
 */
public class TSEKeyValueInspectorProperty extends TSEInspectorProperty {

    /**
     * The choices, key to value.
     */
    private final Map choices = new LinkedHashMap();

    /**
     * Creates an editable property for the value.
     */
    public TSEKeyValueInspectorProperty(Object value) {
        super(value);
    }

    /**
     * Creates a property for the value that is static (not editable) or not.
     */
    public TSEKeyValueInspectorProperty(Object value, boolean isStatic) {
        super(value, isStatic);
    }

    /**
     * Adds a choice.
     *
     * @param key what the inspector shows.
     * @param value the value the property takes for it.
     */
    public void put(Object key, Object value) {
        // Putting an existing key replaces its value but keeps its first position, as
        // LinkedHashMap does.
        choices.put(key, value);
    }

    /**
     * Returns the value of a choice, or null if there is no such key.
     */
    public Object get(Object key) {
        // Null also comes back for a key that was put with a null value.
        return choices.get(key);
    }

    /**
     * Returns the keys in the order they were put.
     */
    public Iterator keyIterator() {
        // The iterator runs over the live key set, so removing through it removes that choice.
        return choices.keySet().iterator();
    }
}
