/*
 * Serves as the key by which inspectable objects are asked for and given properties; equality
 * compares the name and the value class, while the hash uses the name only.
 */
package com.ralrotro.graphicaldrawing.property;

import java.io.Serializable;

/**
 * Identifies a property that an inspector shows and edits: its (label) name
 * and the class of its values. Two ids are equal when both agree.
 */
public class TSEInspectorPropertyID implements Serializable {

    /**
     * The name of the property, used as its label.
     */
    private final String name;

    /**
     * The class of the values of the property.
     */
    private final Class type;

    /**
     * Creates the id of a property.
     *
     * @param name the name of the property.
     * @param type the class of its values.
     */
    public TSEInspectorPropertyID(String name, Class type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Returns the name of the property.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the class of the values of the property.
     */
    public Class getType() {
        return type;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TSEInspectorPropertyID)) {
            return false;
        }
        TSEInspectorPropertyID that = (TSEInspectorPropertyID) other;
        // The value classes are compared by identity, so two ids named alike but typed Boolean and
        // String are different.
        return (name == null ? that.name == null : name.equals(that.name)) && type == that.type;
    }

    public int hashCode() {
        // Hashes the name only, which agrees with equals: ids that are equal always share a name,
        // so they always share a hash.
        return name == null ? 0 : name.hashCode();
    }

    public String toString() {
        // Returns null when the name is null.
        return name;
    }
}
