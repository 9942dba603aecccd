package com.ralrotro.drawing;

import com.ralrotro.graph.TSGraphObjectTable;

/**
 *
 *
 * A type-safe set of access methods for an <code>TSGraphObject</code> table.
 * <p>
 * Trying to retrieve a <code>TSGraphObject</code> using the ID for another
 * <code>TSGraphObject</code> type will have unpredictable effects. For
 * example, retrieving a <code>TSNode</code> with a <code>TSGEdge</code>
 * ID will result in the <code>TSGEdge</code> being returned, where
 * <code>TSNode</code> and <code>TSGEdge</code> objects have overlapping ID
 * values.  This is because having a reference to a <code>TSGraphObject</code>
 * returned by one of these methods indicates that it's of the appropriate type
 * for the method.  This functionality was traded off against the overhead of
 * checking for the type each time.
 * <p>
 * The order in which multiple <code>TSGraphObject</code> values are returned by
 * these methods is not guaranteed. Specifically, the order may or may not
 * depend on the order in which the values were added or removed from the
 * table.<p>The order in which multiple <code>TSGraphObject</code> values are
 * returned by these methods is not guaranteed. Specifically, the order may or
 * may not depend on the order in which the values were added or removed from
 * the table.
 *
 * @see TSGraphObjectTable
 */
public class TSDGraphObjectTable extends TSGraphObjectTable
{
    /**
     * These class references are cached lazily on first use. The unsynchronized check may load a
     * class twice, which does no harm because Class.forName returns the same Class.
     */
    static Class dGraphManagerClass;
    static Class dGraphClass;
    static Class gEdgeClass;
    static Class gNodeClass;
    static Class dNodeClass;
    static Class dEdgeClass;
    static Class pNodeClass;
    static Class pEdgeClass;
    static Class nodeLabelClass;
    static Class connectorLabelClass;
    static Class edgeLabelClass;
    static Class connectorClass;

    /**
     * Returns the <code>TSDGraphManager</code> that has the specified ID. Tries
     * to ensure that the <code>TSDGraphManager</code> exists before returning
     * it.
     *
     * @param id The ID of the <code>TSDGraphManager</code> to retrieve.
     * @return An <code>TSDGraphManager</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSDGraphManager getDGraphManager(long id)
    {
        // The class is loaded by name on first use and cached from then on.
        return (TSDGraphManager) get( id, dGraphManagerClass==null?(dGraphManagerClass=loadClass("com.ralrotro.drawing.TSDGraphManager")):dGraphManagerClass);
    }

    /**
     * Returns the <code>TSDGraph</code> that has the specified ID. Tries
     * to ensure that the <code>TSDGraph</code> exists before returning
     * it.
     *
     * @param id The ID of the <code>TSDGraph</code> to retrieve.
     * @return An <code>TSDGraph</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSDGraph getDGraph(long id)
    {
        return (TSDGraph) get( id, dGraphClass==null?(dGraphClass=loadClass("com.ralrotro.drawing.TSDGraph")):dGraphClass);
    }

    /**
     * Returns the <code>TSGEdge</code> that has the specified ID. Tries
     * to ensure that the <code>TSGEdge</code> exists before returning
     * it.
     *
     * @param id The ID of the <code>TSGEdge</code> to retrieve.
     * @return An <code>TSGEdge</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSGEdge getGEdge(long id)
    {
        return (TSGEdge) get( id, gEdgeClass==null?(gEdgeClass=loadClass("com.ralrotro.drawing.TSGEdge")):gEdgeClass);
    }

    /**
     * Returns the <code>TSGNode</code> that has the specified ID. Tries
     * to ensure that the <code>TSGNode</code> exists before returning
     * it.
     *
     * @param id The ID of the <code>TSGNode</code> to retrieve.
     * @return An <code>TSGNode</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSGNode getGNode(long id)
    {
        return (TSGNode) get( id, gNodeClass==null?(gNodeClass=loadClass("com.ralrotro.drawing.TSGNode")):gNodeClass);
    }

    /**
     * Returns the <code>TSDNode</code> that has the specified ID. Tries
     * to ensure that the <code>TSDNode</code> exists before returning
     * it.
     *
     * @param id The ID of the <code>TSDNode</code> to retrieve.
     * @return An <code>TSDNode</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSDNode getDNode(long id)
    {
        return (TSDNode) get( id, dNodeClass==null?(dNodeClass=loadClass("com.ralrotro.drawing.TSDNode")):dNodeClass);
    }

    /**
     * Returns the <code>TSDEdge</code> that has the specified ID. Tries
     * to ensure that the <code>TSDEdge</code> exists before returning
     * it.
     *
     * @param id The ID of the <code>TSDEdge</code> to retrieve.
     * @return An <code>TSDEdge</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSDEdge getDEdge(long id)
    {
        return (TSDEdge) get( id, dEdgeClass==null?(dEdgeClass=loadClass("com.ralrotro.drawing.TSDEdge")):dEdgeClass);
    }

    /**
     * Returns the <code>TSPNode</code> that has the specified ID. Tries
     * to ensure that the <code>TSPNode</code> exists before returning
     * it.
     *
     * @param id The ID of the <code>TSPNode</code> to retrieve.
     * @return An <code>TSPNode</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSPNode getPNode(long id)
    {
        return (TSPNode) get( id, pNodeClass==null?(pNodeClass=loadClass("com.ralrotro.drawing.TSPNode")):pNodeClass);
    }

    /**
     * Returns the <code>TSPEdge</code> that has the specified ID. Tries
     * to ensure that the <code>TSPEdge</code> exists before returning
     * it.
     *
     * @param id The ID of the <code>TSPEdge</code> to retrieve.
     * @return An <code>TSPEdge</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSPEdge getPEdge(long id)
    {
        return (TSPEdge) get( id, pEdgeClass==null?(pEdgeClass=loadClass("com.ralrotro.drawing.TSPEdge")):pEdgeClass);
    }

    /**
     * Returns the <code>TSNodeLabel</code> that has the specified ID. Tries
     * to ensure that the <code>TSNodeLabel</code> exists before returning
     * it.
     *
     * @param id The ID of the <code>TSNodeLabel</code> to retrieve.
     * @return An <code>TSNodeLabel</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSNodeLabel getNodeLabel(long id)
    {
        return (TSNodeLabel) get( id, nodeLabelClass==null?(nodeLabelClass=loadClass("com.ralrotro.drawing.TSNodeLabel")):nodeLabelClass);
    }

    /**
     * Returns the <code>TSConnectorLabel</code> that has the specified ID.
     *
     * @param id The ID of the <code>TSConnectorLabel</code> to retrieve.
     * @return A <code>TSConnectorLabel</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSConnectorLabel getConnectorLabel(long id)
    {
        // Unlike its neighbours, this lookup's documentation makes no claim that it ensures the
        // object exists.
        return (TSConnectorLabel) get( id, connectorLabelClass==null?(connectorLabelClass=loadClass("com.ralrotro.drawing.TSConnectorLabel")):connectorLabelClass);
    }

    /**
     * Returns the <code>TSEdgeLabel</code> that has the specified ID. Tries
     * to ensure that the <code>TSEdgeLabel</code> exists before returning
     * it.
     *
     * @param id The ID of the <code>TSEdgeLabel</code> to retrieve.
     * @return An <code>TSEdgeLabel</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSEdgeLabel getEdgeLabel(long id)
    {
        return (TSEdgeLabel) get( id, edgeLabelClass==null?(edgeLabelClass=loadClass("com.ralrotro.drawing.TSEdgeLabel")):edgeLabelClass);
    }

    /**
     * Returns the <code>TSConnector</code> that has the specified ID. Tries
     * to ensure that the <code>TSConnector</code> exists before returning
     * it.
     *
     * @param id The ID of the <code>TSConnector</code> to retrieve.
     * @return An <code>TSConnector</code> with the specified ID, or null if
     * no such value can be found.
     */
    public TSConnector getConnector(long id)
    {
        return (TSConnector) get( id, connectorClass==null?(connectorClass=loadClass("com.ralrotro.drawing.TSConnector")):connectorClass);
    }
    
    //Load the class and if any error happens convert the exception into NoClassDefFoundError
    static Class loadClass(String className)
    {
        Class result;
        try {
            result=Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an Error, so callers see NoClassDefFoundError and not a
            // checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return result;
    }
}
