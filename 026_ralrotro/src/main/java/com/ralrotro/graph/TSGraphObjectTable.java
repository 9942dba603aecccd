package com.ralrotro.graph;

import java.util.Hashtable;

/**
 * Table associating graph objects with ids and vice versa.
 *
 */
public class TSGraphObjectTable {
    // Hashtable storing object-id mappings;
    private Hashtable idTable;
    // Hashtable storing id-object mappings;
    private Hashtable objectTable;

    /**
     * Constructs a new table object.
     */
    public TSGraphObjectTable() {
        idTable = new Hashtable();
        objectTable = new Hashtable();
    }

    /**
     * Adds a given object with a given id to the table. Negative ids and null
     * objects are silently rejected.
     *
     * @param id     integer that uniquely identifies the object being inserted.
     * @param object object being associated with id.
     */
    public void put(long id, TSGraphObject object) {
        // Negative ids are rejected because -1 is what getID returns for an absent object.
        if (id < 0 || object == null) {
            return;
        }

        // Both tables are written, but an id or object already present under another pairing
        // leaves a stale entry in the other table.
        objectTable.put(new Long(id), object);
        idTable.put(object, new Long(id));
    }

    /**
     * Returns true only if id is contained in the table.
     *
     * @param id integer that uniquely identifies the object being checked.
     *
     * @return <code>true</code> if id is contained in the table; otherwise
     *         returns <code>false</code>.
     */
    public boolean contains(long id) {
        return objectTable.containsKey(new Long(id));
    }

    /**
     * Returns true only if object is contained in the table.
     *
     * @param object object being checked.
     *
     * @return <code>true</code> if the object is contained in the table;
     *         otherwise, <code>false</code> is returned.
     */
    public boolean contains(TSGraphObject object) {
        return idTable.containsKey(object);
    }

    /**
     * Removes the object from the table, as well as its id-object mapping.
     *
     * @param object object being removed from table.
     */
    public void remove(TSGraphObject object) {
        if (object == null) {
            return;
        }

        // The id is looked up before idTable.remove so the reverse mapping can be removed too.
        Object id = idTable.get(object);
        if (id != null) {
            objectTable.remove(id);
        }
        idTable.remove(object);
    }

    /**
     * Removes the object corresponding to the id from the table, if it is
     * contained in the table, as well as its id-object mapping.
     *
     * @param id integer uniquely identifying object being removed from the
     *           table.
     */
    public void remove(long id) {
        // Negative ids cannot be in the table, since put rejects them.
        if (id < 0) {
            return;
        }

        Long key = new Long(id);
        Object object = objectTable.get(key);
        if (object != null) {
            idTable.remove(object);
        }
        objectTable.remove(key);
    }

    /**
     * Returns the id associated with object, or -1 if it is not in the table.
     *
     * @param object the graph object.
     *
     * @return <code>long</code> integer uniquely identifying <code>object</code>
     *         if <code>object</code> is in the map; otherwise
     *         <code>-1</code> is returned.
     */
    public long getID(TSGraphObject object) {
        Object idValue = idTable.get(object);
        if (idValue instanceof Long) {
            return ((Long) idValue).longValue();
        } else {
            return -1;
        }
    }

    /**
     * Returns the object associated with id, if the corresponding object has
     * non-null value in the table, and <code>null</code> otherwise.
     *
     * @param id integer uniquely identifying the object being requested.
     *
     * @return the <code>TSGraphObject</code> associated with
     *         <code>id</code>. If <code>id</code> is not associated with a
     *         <code>TSGraphObject</code> in the map, <code>null</code> is
     *         returned.
     */
    public TSGraphObject get(long id) {
        Object objectValue = objectTable.get(new Long(id));
        if (objectValue instanceof TSGraphObject) {
            return (TSGraphObject) objectValue;
        } else {
            return null;
        }
    }

    /**
     * Returns the TSGraphObject associated with id, if the corresponding value
     * in the table is a TSGraphObject, and null otherwise. The class for the
     * expected type of the object must be provided.
     *
     * @param id         integer uniquely identifying the object being requested.
     * @param objectType type of object that the id is associated with.
     *
     * @return the <code>TSGraphObject</code> which is of the same
     *         <code>Class</code> as <code>objectType</code> and is associated
     *         with the same id as <code>id</code>. If the
     *         <code>TSGraphObject</code> with id <code>id</code> is not of type
     *         <code>objectType</code>, the method returns
     *         <code>null</code>.
     */
    public TSGraphObject get(long id, Class objectType) {
        if (objectType == null) {
            return null;
        }
        Object objectValue = objectTable.get(new Long(id));
        // isInstance is false for null, so a missing id and a wrong type both give null.
        if (objectType.isInstance(objectValue)) {
            return (TSGraphObject) objectValue;
        } else {
            return null;
        }
    }

    /**
     * Convenience method for casting and verifying that the object associated
     * with id is a TSGraphManager.
     *
     * @param idGraphManager integer uniquely identifying the object being
     *                       requested.
     *
     * @return the <code>TSGraphManager</code> associated with
     *         <code>idGraphManager</code>. If <code>idGraphManager</code> is
     *         not associated with a <code>TSGraphManager</code> in the map,
     *         <code>null</code> is returned.
     */
    public TSGraphManager getGraphManager(long idGraphManager) {
        return (TSGraphManager) get(idGraphManager, TSGraphManager.class);
    }

    /**
     * Convenience method for casting and verifying that the object associated
     * with id is a TSGraph.
     *
     * @param idGraph integer uniquely identifying the object being requested.
     *
     * @return the <code>TSGraph</code> associated with <code>idGraph</code>. If
     *         <code>idGraph</code> is not associated with a
     *         <code>TSGraph</code> in the map, <code>null</code> is
     *         returned.
     */
    public TSGraph getGraph(long idGraph) {
        return (TSGraph) get(idGraph, TSGraph.class);
    }

    /**
     * Convenience method for casting and verifying that the object associated
     * with id is a TSNode.
     *
     * @param idNode integer uniquely identifying the object being requested.
     *
     * @return the <code>TSNode</code> associated with <code>idNode</code>. If
     *         <code>idNode</code> is not associated with a
     *         <code>TSNode</code> in the map, <code>null</code> is
     *         returned.
     */
    public TSNode getNode(long idNode) {
        return (TSNode) get(idNode, TSNode.class);
    }

    /**
     * Convenience method for casting and verifying that the object associated
     * with id is a TSEdge.
     *
     * @param idEdge integer uniquely identifying the object being requested.
     *
     * @return the <code>TSEdge</code> associated with <code>idEdge</code>. If
     *         <code>idEdge</code> is not associated with a
     *         <code>TSEdge</code> in the map, <code>null</code> is
     *         returned.
     */
    public TSEdge getEdge(long idEdge) {
        return (TSEdge) get(idEdge, TSEdge.class);
    }

}
