package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.util.LinkedNodeList;

import java.io.Serializable;
import java.util.List;

/**
 * Base class manager for controlling complexity management operations.
 * Extending classes can implement additional operations to manage composite hierarchies of subgraphs.
 */
public class TSComplexityManager implements Serializable {

    /**
     * The lists are created before reset() because reset clears them. Subclass overrides of
     * reset() run from here, before the subclass constructor body and field initializers, with
     * graphManager already set.
     */
    protected TSComplexityManager(TSDGraphManager manager) {
        if (manager != null) {
            graphManager = manager;
            this.resultNodeList = new LinkedNodeList();
            this.resultEdgeList = new LinkedNodeList();
            reset();
        } else {
            throw new NullPointerException(
                    "Cannot create complexity manager, graph manager is null");
        }
    }

    /**
     * Reset this manager.
     */
    protected void reset() {
        clearResultLists();

    }

    /**
     * Clear results from last operation.
     */
    public void clearResultLists() {
        resultNodeList.clear();
        resultEdgeList.clear();

    }

    /**
     * Gets the node result list.
     *
     * @return A list of nodes in the result list.
     */
    public List getResultNodeList() {
        // Returns the live list, which later operations may clear or replace.
        return resultNodeList;
    }

    /**
     * Gets the edge result list.
     *
     * @return A list of edges in the result list.
     */
    public List getResultEdgeList() {
        return resultEdgeList;
    }

    /**
     * Sets the manager to the given graph manager.
     *
     * @param gm the desired graph manager
     */
    public void setGraphManager(TSDGraphManager gm) {
        // A null manager is ignored and the current one is kept.
        if (gm != null) {
            graphManager = gm;
            reset();
        }
    }

    /**
     * Gets the graph manager of this manager.
     *
     * @return graph manager for this manager.
     */
    public TSDGraphManager getGraphManager() {
        return graphManager;
    }

    void setResultNodeList(List nodes) {
        resultNodeList = nodes;
    }

    void setResultEdgeList(List edges) {
        resultEdgeList = edges;
    }

    /**
     * Resultant list of nodes.
     */
    List resultNodeList;

    /**
     * Resultant list of edges.
     */
    List resultEdgeList;

    /**
     * The graph manager associated with this manager.
     */
    protected TSDGraphManager graphManager;

}
