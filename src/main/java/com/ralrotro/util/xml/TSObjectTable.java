package com.ralrotro.util.xml;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;

/**
 * Provides the mechanism for storing and looking up
 * IDs and their associated objects.
 * Objects have IDs which can be set and be used to fetch the object.
 * 
 */
public class TSObjectTable implements Serializable {
    /**
     * Maps objects to their IDs.
     */
    private Hashtable idTable;
    /**
     * Maps IDs to their objects.
     */
    private Hashtable objectTable;


    /**
     * Constructor
     */
    public TSObjectTable() {
        idTable = new Hashtable();
        objectTable = new Hashtable();
    }


    /**
     * Sets the ID of an object.
     * 
     * @param identifier The string ID of the object.
     * @param objekt The object to set.
     */
    public void setID(String identifier, Object objekt) {
        // Null keys or values are silently ignored, because Hashtable rejects nulls.
        if (identifier == null || objekt == null) {
            return;
        }
        // Re-registering an ID or an object overwrites one direction only. The stale reverse
        // mapping in the other table remains, so the two tables can fall out of step.
        objectTable.put(identifier, objekt);
        idTable.put(objekt, identifier);
    }


    /**
     * Checks to see if an object with the given string ID is stored.
     * 
     * @param identifier The string ID to check for.
     * @return <code>true</code> if an object has the ID, <code>false</code> otherwise.
     */
    public boolean contains(String identifier) {
        return objectTable.containsKey(identifier);
    }


    /**
     * Checks to see if this object has an ID.
     * 
     * @param objekt The object to check for an ID.
     * @return <code>true</code> if the object has an ID, <code>false</code> otherwise.
     */
    public boolean contains(Object objekt) {
        return idTable.containsKey(objekt);
    }


    /**
     * Removes the data stored for an object.
     * 
     * @param objekt The object to remove the data for.
     */
    public void remove(Object objekt) {
        if (objekt == null) {
            return;
        }
        // Both maps are cleaned so that the ID and the object no longer point at each other.
        Object id = idTable.get(objekt);
        if (id != null) {
            objectTable.remove(id);
        }
        idTable.remove(objekt);
    }


    /**
     * Removes the data stored for an ID.
     * 
     * @param identifier The string ID to remove the data for.
     */
    public void remove(String identifier) {
        if (identifier == null) {
            return;
        }
        Object objekt = objectTable.get(identifier);
        if (objekt != null) {
            idTable.remove(objekt);
        }
        objectTable.remove(identifier);

    }


    /**
     * Gets the ID of an object; if the object doesn't have an ID, returns <code>null</code>.
     * 
     * @param objekt The object for which the ID is sought
     * @return The string ID and <code>null</code> if there's no ID.
     */
    public String getID(Object objekt) {
        return (String) idTable.get(objekt);
    }


    /**
     * Gets the object with a given ID.
     * 
     * @param identifier The object's string ID.
     * @return The object with the ID or <code>null</code> if no object has the ID.
     */
    public Object getObject(String identifier) {
        return objectTable.get(identifier);
    }


    /**
     * Gets a collection of all the IDs in the table.
     * 
     * @return A collection of all the IDs in this object table.
     */
    public Collection getIDs() {
        // The returned view is backed by the table, so later setID or remove calls show through
        // it.
        return objectTable.keySet();
    }


    /**
     * Gets a collection of all the objects in the table.
     * 
     * @return A collection of all the objects in this object table.
     */
    public Collection getValues() {
        return objectTable.values();
    }

}
