package com.ralrotro.graph;

import java.util.Hashtable;

/**
 * Class TS_GraphObjectTable implements the class-table design pattern. It
 * allows a mapping from unique ID to graph object handle and vice versa.
 */
public class TSGraphObjectTable {

    /**
     *
     * HashTable for Mapping from TS_GraphObject Handle to unique ID
     */
    private Hashtable objectToId;

    /**
     *
     * HashTable for Mapping from unique ID to TS_GraphObject Handle
     */
    private Hashtable idToObject;

    /**
     *
     * Default Constructor for TS_GraphObjectTable
     */
    public TSGraphObjectTable() {
        // Two maps are kept in step so lookups work by ID and by object. Hashtable rejects null
        // keys and values.
        objectToId = new Hashtable();
        idToObject = new Hashtable();
    }

    /**
     * Stores a key-value pair in a hashtable. Associates the specified value
     * with the specified key in a hashtable. If this hashtable already
     * contains a mapping for the specified key, the old value is replaced.
     *
     *
     * @param objectID key with which the specified value is to be associated
     * @param object   value to be associated with the specified key
     */
    public void put(long objectID, TSGraphObject object) {
        // Negative IDs and null objects are ignored without error, so -1 can mean "absent" in
        // getID.
        if (objectID < 0 || object == null) {
            return;
        }
        // Putting an object again under a new ID leaves the old ID still mapped to it, and reusing
        // an ID leaves the old object's reverse entry behind. The maps then fall out of step.
        idToObject.put(new Long(objectID), object);
        objectToId.put(object, new Long(objectID));
    }

    /**
     *
     * Check to see whether the objectID is present in
     * the mapping TS_GraphObjectTable
     *
     * @param objectID objectID to be checked
     * @return true if present in table else false
     */
    public boolean contains(long objectID) {
        return idToObject.containsKey(new Long(objectID));
    }

    /**
     *
     * Check to see whether the object is present in
     * the mapping TS_GraphObjectTable
     *
     * @param object TS_GraphObject to be checked
     * @return true if present in table else false
     */
    public boolean contains(TSGraphObject object) {
        return objectToId.containsKey(object);
    }

    /**
     * Removes the key and its corresponding value from the hashtable.
     *
     *
     * @param object - The key that needs to be removed.
     */
    public void remove(TSGraphObject object) {
        // use get instead of containsKey
        if (object == null) {
            return;
        }
        // The stored ID is looked up first so the forward entry can be removed too. An unknown
        // object removes nothing.
        Object val = objectToId.get(object);
        if (val != null) {
            idToObject.remove(val);
        }
        objectToId.remove(object);
    }

    /**
     * Removes the key and its corresponding value from the hashtable.
     *
     *
     * @param objectID - The key that needs to be removed.
     */
    public void remove(long objectID) {
        // Negative IDs cannot have been stored by put, so they return early.
        if (objectID < 0) {
            return;
        }
        Long key = new Long(objectID);
        Object val = idToObject.get(key);
        if (val != null) {
            objectToId.remove(val);
        }
        idToObject.remove(key);
    }

    /**
     *
     * Returns objectID of given key.
     *
     * @param object - The key whose value has to be returned.
     * @return ID value for key object
     */
    public long getID(TSGraphObject object) {
        // Returns -1 when the object is absent. Passing null throws NullPointerException from
        // Hashtable.
        Object idObj = objectToId.get(object);
        if (idObj instanceof Long) {
            return ((Long) idObj).longValue();
        }
        return -1;
    }

    /**
     *
     * Returns graphObject with given objectID.
     *
     *
     * @param objectID ID used to get value
     * @return graphObject with given objectID.
     */
    public TSGraphObject get(long objectID) {
        Object graphObj = idToObject.get(new Long(objectID));
        if (graphObj instanceof TSGraphObject) {
            return (TSGraphObject) graphObj;
        }
        return null;
    }

    /**
     *
     * Returns graphObject with given objectID and class type.
     *
     *
     * @param objectID ID used to get value
     * @return graphObject with given objectID and class type.
     */
    public TSGraphObject get(long objectID, Class class_) {
        // A null class yields null rather than an exception.
        if (class_ == null) {
            return null;
        }
        Object graphObj = idToObject.get(new Long(objectID));
        // Yields null both when the ID is absent and when the stored object is not of the
        // requested class.
        if (class_.isInstance(graphObj)) {
            return (TSGraphObject) graphObj;
        }
        return null;
    }

    /**
     *
     * Returns TS_GraphManager handle with given objectID
     *
     *
     * @param graphObjectID ID used to get value
     * @return graphObject with given objectID and class type
     */
    public TSGraphManager getGraphManager(long graphObjectID) {
        // The class is looked up once and cached in a static field. Concurrent first calls may
        // each load it, which gives the same Class.
        return (TSGraphManager) get(graphObjectID, graphManagerClass == null ? (graphManagerClass = loadClass("com.ralrotro.graph.TSGraphManager")) : (graphManagerClass));
    }

    /**
     *
     * Returns TS_Graph handle with given objectID
     *
     *
     * @param graphObjectID ID used to get value
     * @return graphObject with given objectID and class type
     */
    public TSGraph getGraph(long graphObjectID) {
        return (TSGraph) get(graphObjectID, graphClass == null ? (graphClass = loadClass("com.ralrotro.graph.TSGraph")) : (graphClass));
    }

    /**
     *
     * Returns TS_Node handle with given objectID
     *
     *
     * @param graphObjectID ID used to get value
     * @return graphObject with given objectID and class type
     */
    public TSNode getNode(long graphObjectID) {
        return (TSNode) get(graphObjectID, nodeClass == null ? (nodeClass = loadClass("com.ralrotro.graph.TSNode")) : (nodeClass));
    }

    /**
     *
     * Returns TS_Edge handle with given objectID
     *
     *
     * @param graphObjectID ID used to get value
     * @return graphObject with given objectID and class type
     */
    public TSEdge getEdge(long graphObjectID) {
        return (TSEdge) get(graphObjectID, edgeClass == null ? (edgeClass = loadClass("com.ralrotro.graph.TSEdge")) : (edgeClass));
    }

    static Class graphManagerClass;

    static Class graphClass;

    static Class nodeClass;

    static Class edgeClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError with the original exception kept as its
     * cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
