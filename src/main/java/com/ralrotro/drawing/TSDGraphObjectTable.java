package com.ralrotro.drawing;

import com.ralrotro.graph.TSGraphObjectTable;

/**
 * <p>
 * The <I>TSDGraphObjectTable</I> class retrieves the drawing objects
 * it stores by their unique identifiers.
 */
public class TSDGraphObjectTable extends TSGraphObjectTable
{        
    //-----------------------------------------------------------------------------
    // Public methods
    //-----------------------------------------------------------------------------
    
    /**
     * Returns the object identified by the specified unique identifier
     * as a TSDGraphManager object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSDGraphManager getDGraphManager(long id)
    {
        // Each getter looks up its class by name on first use and caches it in a static field
        // shared by all tables. Later calls reuse the cached class.
        return (TSDGraphManager)get(
            id, 
            dGraphManagerClass == null ? 
                dGraphManagerClass = loadClass("com.ralrotro.drawing.TSDGraphManager")
                : dGraphManagerClass);
    }
    
    /**
     * Returns the object identified by the specified unique identifier
     * as a TSDGraph object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSDGraph getDGraph(long id)
    {
        return (TSDGraph)get(
            id, 
            dGraphClass == null ? 
                dGraphClass = loadClass("com.ralrotro.drawing.TSDGraph")
                : dGraphClass);
    }

    /**
     * Returns the object identified by the specified unique identifier
     * as a TSGEdge object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSGEdge getGEdge(long id)
    {
        return (TSGEdge)get(
            id, 
            gEdgeClass == null ? 
                gEdgeClass = loadClass("com.ralrotro.drawing.TSGEdge")
                : gEdgeClass);
    }

    /**
     * Returns the object identified by the specified unique identifier
     * as a TSGNode object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSGNode getGNode(long id)
    {
        return (TSGNode)get(
            id, 
            gNodeClass == null ? 
                gNodeClass = loadClass("com.ralrotro.drawing.TSGNode")
                : gNodeClass);
    }

    /**
     * Returns the object identified by the specified unique identifier
     * as a TSDNode object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSDNode getDNode(long id)
    {
        return (TSDNode)get(
            id, 
            dNodeClass == null ? 
                dNodeClass = loadClass("com.ralrotro.drawing.TSDNode")
                : dNodeClass);
    }

    /**
     * Returns the object identified by the specified unique identifier
     * as a TSDEdge object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSDEdge getDEdge(long id)
    {
        return (TSDEdge)get(
            id, 
            dEdgeClass == null ? 
                dEdgeClass = loadClass("com.ralrotro.drawing.TSDEdge")
                : dEdgeClass);
    }
    
    /**
     * Returns the object identified by the specified unique identifier
     * as a TSPNode object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSPNode getPNode(long id)
    {
        return (TSPNode)get(
            id, 
            pNodeClass == null ? 
                pNodeClass = loadClass("com.ralrotro.drawing.TSPNode")
                : pNodeClass);
    }

    /**
     * Returns the object identified by the specified unique identifier
     * as a TSPEdge object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSPEdge getPEdge(long id)
    {
        return (TSPEdge)get(
            id, 
            pEdgeClass == null ? 
                pEdgeClass = loadClass("com.ralrotro.drawing.TSPEdge")
                : pEdgeClass);
    }

    /**
     * Returns the object identified by the specified unique identifier
     * as a TSNodeLabel object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSNodeLabel getNodeLabel(long id)
    {
        return (TSNodeLabel)get(
            id, 
            nodeLabelClass == null ? 
                nodeLabelClass = loadClass("com.ralrotro.drawing.TSNodeLabel")
                : nodeLabelClass);
    }

    /**
     * Returns the object identified by the specified unique identifier
     * as a TSConnectorLabel object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSConnectorLabel getConnectorLabel(long id)
    {
        return (TSConnectorLabel)get(
            id, 
            connectorLabelClass == null ? 
                connectorLabelClass = loadClass("com.ralrotro.drawing.TSConnectorLabel")
                : connectorLabelClass);
    }

    /**
     * Returns the object identified by the specified unique identifier
     * as a TSEdgeLabel object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSEdgeLabel getEdgeLabel(long id)
    {
        return (TSEdgeLabel)get(
            id, 
            edgeLabelClass == null ? 
                edgeLabelClass = loadClass("com.ralrotro.drawing.TSEdgeLabel")
                : edgeLabelClass);
    }

    /**
     * Returns the object identified by the specified unique identifier
     * as a TSConnector object.
     * 
     * @param  id     The unique identifier of the object that the caller 
     *                wishes to retrieve.
     */
    public TSConnector getConnector(long id)
    {
        return (TSConnector)get(
            id, 
            connectorClass == null ? 
                connectorClass = loadClass("com.ralrotro.drawing.TSConnector")
                : connectorClass);
    }

    /**
     * Each field stays null until the matching getter first runs.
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
     * Throws instead of returning null, so a getter never caches a null class.
     */
    static Class loadClass(String strClassName){
        try {
            try {
                // A missing class becomes a NoClassDefFoundError with the original exception as
                // cause, which needs no throws clause.
                return Class.forName(strClassName);
            } catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable e) {
            // The outer catch also takes that error and any other error raised while loading, and
            // passes it on unchanged.
            throw rethrow(e);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as it is without
        // being declared. The RuntimeException return type only lets callers write throw
        // rethrow(e); the method never returns.
        throw (T) thrown;
    }
}
