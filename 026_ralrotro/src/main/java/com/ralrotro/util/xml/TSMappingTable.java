package com.ralrotro.util.xml;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Provides a mapping for custom type names and ID numbers to Java classes. This
 * class provides mechanisms to map type names and integer ID numbers to classes.
 * Both the XML reader and writer class use these tables to resolve types.
 * This class is used behind the scenes.
 * 
 */
public abstract class TSMappingTable implements Serializable {
    /**
     * Maps type names to the associated entry.
     */
    Hashtable valueTable;
    /**
     * Maps the class to the associated type name.
     */
    Hashtable keyTable;


    /**
     * Constructor
     */
    public TSMappingTable() {
        // Both tables start with room for 200 entries, since many types are usually registered.
        valueTable = new Hashtable(200);
        keyTable = new Hashtable(200);
    }


    /**
     * Adds an entry to this mapping table.
     * 
     * @param name The name to map
     * @param cls The class associated with this name.
     * @see dq
     */
    public void addEntry(String name, Class cls) {
        addEntry(name, new dq(cls));
    }


    /**
     * Adds an entry to this mapping table.
     */
    protected void addEntry(String name, dq entry) {
        // A later entry under the same name replaces the earlier one. The reverse class-to-name
        // mapping is only added when the entry has a class, so entries without one can be found by
        // name only.
        valueTable.put(name, entry);
        if (entry.b() != null) {
            keyTable.put(entry.b(), name);
        }
    }


    /**
     * Adds an entry that is not mapped back from its class to the name.
     * 
     * @param name The name to map
     * @param cls The class associated with this name.
     */
    public void addExtraEntry(String name, Class cls) {
        // Leaves keyTable unchanged, so getNameForType keeps returning the name registered through
        // addEntry. This lets several names map to one class while the class writes out under a
        // single name.
        valueTable.put(name, new dq(cls));
    }


    /**
     * Gets the type for a registered name.
     * 
     * @param type The string name associated with the type.
     * @return The type associated with this string name.
     */
    public Class getTypeForName(String type) {
        Class c = null;
        dq entry = getEntry(type);
        if (entry != null) {
            c = entry.b();
        }
        return c;
    }


    /**
     * Gets the string name for a registered type.
     * 
     * @param type The class type registered with the name.
     * @return The name associated with the class type.
     */
    public String getNameForType(Class type) {
        return (String) keyTable.get(type);
    }


    /**
     * Gets the ID numeric value for a given string type.
     * 
     * @param type The name associated with the class type.
     * @param identifier The string representation of the ID.
     * @return The ID value for the given string type, or -1 if the type is not registered.
     */
    public int getValueForName(String type, String identifier) {
        // Stays -1 for an unregistered type name. For a registered type, the entry decides the
        // result.
        int ret = -1;
        dq entry = getEntry(type);
        if (entry != null) {
            ret = entry.a(identifier);
        }

        return ret;
    }


    /**
     * Gets the string name for a value of the registered type.
     * 
     * @param type The name registered for the type.
     * @param id The ID value for the enum type.
     * @return The string name associated with the value.
     */
    public String getNameForValue(String type, int id) {
        String ret = null;
        dq entry = getEntry(type);
        if (entry != null) {
            ret = entry.a(id);
        }
        return ret;
    }


    /**
     * Retrieves the entry for the given type.
     * 
     * @param type The string type.
     * @return The entry for the given type.
     */
    private dq getEntry(String type) {
        return (dq) valueTable.get(type);
    }


    /**
     * Checks if a given type has enumerations.
     * 
     * @param type The string tag name associated with the class type.
     * @return <code>true</code> if the type has enumerations,
     * <code>false</code> otherwise.
     */
    public boolean hasEnums(String type) {
        // Unregistered type names return false rather than failing.
        return getEntry(type) != null && getEntry(type).a();
    }
}
