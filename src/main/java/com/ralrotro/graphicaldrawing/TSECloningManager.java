package com.ralrotro.graphicaldrawing;

import java.io.Serializable;

/**
 * Provides API used to override the default behavior of cloning operations for objects
 * in a graph.
 * A given implementation of this class is expected to be used during the cloning of one
 * {@link com.ralrotro.graphicaldrawing.TSEGraph graph} into another.
 * The implementation of the {@link #onClone(TSENode, TSENode)} method
 * is expected to copy property values from one object into another.
 */
public class TSECloningManager implements Serializable {
    
    
    /**
     * Constructs a cloning manager.
     */
    public TSECloningManager() {
    }


    // Clones:

    /**
     * Callback for node cloning.
     * Override this method in order to transfer properties from a node into another.
     *
     * @param original The original whose data is to be transfered.
     * @param clone The clone to copy the data into.
     */
    public void onClone(TSENode original, TSENode clone) {
        // no op
    }

    
    /**
     * Callback for edge cloning.
     * Override this method in order to transfer properties from an edge into another.
     *
     * @param original The original whose data is to be transfered.
     * @param clone The clone to copy the data into.
     */
    public void onClone(TSEEdge original, TSEEdge clone) {
        // no op
    }

    
    /**
     * Callback for graph cloning.
     * Override this method in order to transfer properties from a graph into another.
     *
     * @param original The original whose data is to be transfered.
     * @param clone The clone to copy the data into.
     */
    public void onClone(TSEGraph original, TSEGraph clone) {
        // no op
    }


    /**
     * Invoked on cloning of connectors.
     *
     * @param original The original whose data is to be transfered.
     * @param clone The clone to copy the data into.
     */
    public void onClone(TSEConnector original, TSEConnector clone) {
        // no op
    }


    // Label Clones:

    /**
     * Invoked on cloning of node labels.
     *
     * @param original The original whose data is to be transfered.
     * @param clone The clone to copy the data into.
     */
    public void onClone(TSENodeLabel original, TSENodeLabel clone) {
        // no op
    }

    /**
     * Invoked on cloning of edge labels.
     *
     * @param original The original whose data is to be transfered.
     * @param clone The clone to copy the data into.
     */
    public void onClone(TSEEdgeLabel original, TSEEdgeLabel clone) {
        // no op
    }

    
    /**
     * Invoked on cloning of connector labels.
     *
     * @param original The original whose data is to be transfered.
     * @param clone The clone to copy the data into.
     */
    public void onClone(TSEConnectorLabel original, TSEConnectorLabel clone) {
        // no op
    }

}
