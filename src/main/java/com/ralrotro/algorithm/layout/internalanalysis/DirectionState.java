package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

/**
 * Stores input data on edge direction and the start node.
 * <p>
 */
public class DirectionState extends GraphAnalysisInputBase {

    /**
     * It is true if the graph is a directed graph and false if the graph is
     * is a undirected graph
     */
    private boolean directed;

    /**
     * Specifies the source node to start the search from.
     */
    private TSNode startNode;


    /**
     * Constructor that associates a graph with the state information.
     *
     * @param graph the graph to be assocated with the state.
     */
    public DirectionState(TSGraph graph) {
        super(graph);
        initialize();
    }

    private void initialize() {
        directed = true;
        startNode = null;
    }

    /**
     * Returns the edge information class.
     *
     * @param owner the connected edge.
     * @return the information class that is always of the correct type.
     */
    EdgeRecord createEdgeData(TSEdge owner) {
        // getEdgeFlag and setEdgeFlag cast to DirectedEdgeRecord, so edge records must be of that
        // type.
        return new DirectedEdgeRecord(owner, this);
    }

    /**
     * Determines if the undirected property is supported.
     *
     * @return a flag indicating whether the undirected property is supported.
     */
    boolean supportsUndirected() {
        return true;
    }

    /**
     * Returns if the graph is undirected.
     *
     * @return a flag indicating the state of the undirected property
     */
    public boolean isUndirected() {
        // Only a directed flag is stored; undirected is always its negation.
        return !directed;
    }

    /**
     * Sets the undirected property of the state.
     *
     * @param value the new state.
     */
    public void setUndirected(boolean value) {
        directed = !value;
    }

  /**
   * Determines if the directed property is supported.
   *
   * @return a flag indicating whether the directed property is supported.
   */
    boolean supportsDirected() {
        return true;
    }

    /**
     * Gets the node that the algorithm is starting from.
     *
     * @return the starting node.
     */
    public TSNode getStartNode() {
        return startNode;
    }

    /**
     * Sets the node that the algorithm starts from.
     *
     * @param value the starting node.
     */
    public void setStartNode(TSNode value) {
        startNode = value;
    }

    /**
     * Determines if per-edge flags are supported.
     *
     * @return a flag indicating support for the operations.
     */
    boolean supportsEdgeFlag() {
        return true;
    }

    /**
     * Sets the edge flag.
     *
     * @param edge edge to set flag for.
     * @param value the flag value.
     */
    public void setEdgeFlag(TSEdge edge, boolean value) {
        ((DirectedEdgeRecord)getOwnedInfo(edge)).directed = !value;
    }

    /**
     * Gets the edge flag.
     *
     * @param edge edge to retrieve the flag of.
     * @return the flag value.
     */
    public boolean getEdgeFlag(TSEdge edge) {
        // Returns true when the edge's record says it is not directed.
        return !((DirectedEdgeRecord)getOwnedInfo(edge)).directed;
    }


    // utility
    // ------------------------------------------------------------
    protected String describe() {
        // undirected
        // start node

        String nodeTag = "";
        if (startNode != null) {
            nodeTag = ((TSGraphObject)startNode).getTagString();
        }

        // Reports the undirected value, the inverse of the stored field.
        return "\t undirected = " + !directed
               + TSSystem.eol
               + "\tstart node = " + nodeTag;
    }
}
