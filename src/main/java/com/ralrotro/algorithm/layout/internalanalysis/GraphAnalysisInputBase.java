package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;

/**
 * Base class for input to simple graph analysis algorithms.
 * Set and get methods for each of the internal fields must be supplied, all the
 * rest of the code is extracted as described in copyFrom.
 *
 */
public abstract class GraphAnalysisInputBase extends AnalysisDataHolder {

    GraphAnalysisInputBase(TSGraph graph) {
        setGraph(graph);
    }

    /**
     * Copies data from other input source as long as it is for the same graph.
     * This depends on the getters/setters for the information.
     * That means all new data must be added for any object
     * using this class.
     *
     * @param b
     */
    public void copyFrom(GraphAnalysisInputBase b) {
        // Values are copied only when both inputs refer to the same graph object; for different
        // graphs nothing is copied.
        GraphAnalysisInputBase other = b;
        TSGraph g = getGraph();
        if (g == other.getGraph()) {
            // A field is copied only when both sides support it, so the default getters and
            // setters, which only print a message, are never reached from here.
            if (supportsDirected() && other.supportsDirected()) {
                setDirected(other.isDirected());
            }
            if (supportsUndirected() && other.supportsUndirected()) {
                setUndirected(other.isUndirected());
            }
            if (supportsStartNode() && other.supportsStartNode()) {
                setStartNode(other.getStartNode());
            }
            if (supportsFinishNode() && other.supportsFinishNode()) {
                setFinishNode(other.getFinishNode());
            }
            if (supportsTargetNode() && other.supportsTargetNode()) {
                setTargetNode(other.getTargetNode());
            }
            if (supportsSourceNode() && other.supportsSourceNode()) {
                setSourceNode(other.getSourceNode());
            }
            if (supportsSinkNode() && other.supportsSinkNode()) {
                setSinkNode(other.getSinkNode());
            }
            if (supportsLevel() && other.supportsLevel()) {
                setLevel(other.getLevel());
            }
            if (supportsNodeDisjointPaths() &&
                other.supportsNodeDisjointPaths()) {
                setNodeDisjointPaths(other.isNodeDisjointPaths());
            }
            if (supportsDesiredFlow() && other.supportsDesiredFlow()) {
                setDesiredFlow(other.getDesiredFlow());
            }
            if (supportsNodeCost() && other.supportsNodeCost()) {
                // Per-object values are copied by walking this input's graph, which the check
                // above made the same graph as the other input's.
                Iterator iNodes = g.nodes().iterator();
                while (iNodes.hasNext()) {
                    TSNode node = (TSNode) iNodes.next();
                    this.setNodeCost(node, other.getNodeCost(node));
                }
            }
            if (supportsEdgeCost() && other.supportsEdgeCost()) {
                Iterator iEdges = g.edges().iterator();
                while (iEdges.hasNext()) {
                    TSEdge edge = (TSEdge) iEdges.next();
                    this.setEdgeCost(edge, other.getEdgeCost(edge));
                }
            }
            if (supportsNodeCapacity() &&
                other.supportsNodeCapacity()) {
                Iterator iNodes = g.nodes().iterator();
                while (iNodes.hasNext()) {
                    TSNode node = (TSNode) iNodes.next();
                    this.setNodeCapacity(node,
                                         other.getNodeCapacity(node));
                }
            }
            if (supportsEdgeCapacity() &&
                other.supportsEdgeCapacity()) {
                Iterator iEdges = g.edges().iterator();
                while (iEdges.hasNext()) {
                    TSEdge edge = (TSEdge) iEdges.next();
                    this.setEdgeCapacity(edge,
                                         other.getEdgeCapacity(edge));
                }
            }
            // Both sides must support edge flags, because the default getEdgeFlag and setEdgeFlag
            // throw rather than print a message.
            if (supportsEdgeFlag() && other.supportsEdgeFlag()) {
                Iterator iEdges = g.edges().iterator();
                while (iEdges.hasNext()) {
                    TSEdge edge = (TSEdge) iEdges.next();
                    this.setEdgeFlag(edge, other.getEdgeFlag(edge));
                }
            }
        }
    }

    /**
     * Removes the data of this input from the graph.
     */
    public void reset() {
        // Removes this holder's per-node and per-edge data from the graph.
        super.reset();
    }

    /**
         * boolean to indicate if there is data reserved for the first node
     * @return boolean value to indicate if there is a field for start node.
     */
    boolean supportsStartNode() {
        // Each supports method returns false by default; a subclass that stores a field overrides
        // both the supports method and its getter and setter.
        return false;
    }

    /**
         * start node
     * @return start node
     */
    TSNode getStartNode() {
        // The default getter prints a message and returns null, 0 or false instead of failing.
        TSSystem.println("object does not have a start node.",
                        3);
        return null;
    }

    /**
         * set start node.
     */
    void setStartNode(TSNode node) {
        TSSystem.println("object does not have a start node.",
                        3);
    }

    /**
         * boolean to indicate if there is data reserved for the finish node
     * @return boolean value to indicate if there is a field for finish node.
     */
    boolean supportsFinishNode() {
        return false;
    }

    /**
     * finish node
     * @return finish node
     */
    TSNode getFinishNode() {
        TSSystem.println("object does not have a finish node.",
                        3);
        return null;
    }

    /**
     * set finish node.
     */
    void setFinishNode(TSNode node) {
        TSSystem.println("object does not have a finish node.",
                        3);
    }

    /**
         * boolean to indicate if there is data reserved for the target node
     * @return boolean value to indicate if there is a field for target node.
     */
    boolean supportsTargetNode() {
        return false;
    }

    /**
     * target node
     * @return target node
     */
    TSNode getTargetNode() {
        TSSystem.println("object does not have a target node.",
                        3);
        return null;
    }

    /**
     * set target node.
     */
    void setTargetNode(TSNode node) {
        TSSystem.println("object does not have a target node.",
                        3);
    }

    /**
         * boolean to indicate if there is data reserved for the source node
     * @return boolean value to indicate if there is a field for source node.
     */
    boolean supportsSourceNode() {
        return false;
    }

    /**
     * source node
     * @return source node
     */
    TSNode getSourceNode() {
        TSSystem.println("object does not have a source node.",
                        3);
        return null;
    }

    /**
     * set source node.
     */
    void setSourceNode(TSNode node) {
        TSSystem.println("object does not have a source node.",
                        3);
    }

    /**
         * boolean to indicate if there is data reserved for the sink node
     * @return boolean value to indicate if there is a field for sink node.
     */
    boolean supportsSinkNode() {
        return false;
    }

    /**
     * sink node
     * @return sink node
     */
    TSNode getSinkNode() {
        TSSystem.println("object does not have a sink node.",
                        3);
        return null;
    }

    /**
     * set sink node.
     */
    void setSinkNode(TSNode node) {
        TSSystem.println("object does not have a sink node.",
                        3);
    }

    /**
         * boolean to indicate if there is data reserved for the directed flag
     * @return boolean value to indicate if there is a field for directed flag.
     */
    boolean supportsDirected() {
        return false;
    }

    /**
     * directed field
     * @return directed field
     */
    boolean isDirected() {
        TSSystem.println("object does not have a directed field.",
                        3);
        return false;
    }

    /**
     * set directed field.
     */
    void setDirected(boolean b) {
        TSSystem.println("object does not have a directed field.",
                        3);
    }

    /**
         * boolean to indicate if there is data reserved for the undirected flag
     * @return boolean value to indicate if there is a field for
     *                 undirected flag.
     */
    boolean supportsUndirected() {
        return false;
    }

    /**
     * undirected field
     * @return undirected field
     */
    boolean isUndirected() {
        TSSystem.println("object does not have an undirected field.",
                        3);
        return false;
    }

    /**
     * set undirected field.
     */
    void setUndirected(boolean b) {
        TSSystem.println("object does not have an undirected field.",
                        3);
    }

    /**
     * boolean to indicate if there is data reserved for the
     * node disjoint path flag
     * @return boolean value to indicate if there is a field for
     *         node disjoint path flag.
     */
    boolean supportsNodeDisjointPaths() {
        return false;
    }

    /**
     * node disjoint paths field
     * @return node disjoint paths field
     */
    boolean isNodeDisjointPaths() {
        TSSystem.println("object does not have a node disjoint paths field.",
                        3);
        return false;
    }

    /**
     * set node disjoint paths field.
     */
    void setNodeDisjointPaths(boolean b) {
        TSSystem.println("object does not have a node disjoint paths field.",
                        3);
    }

    /**
     * boolean to indicate if there is data reserved for the level value
     * @return boolean value to indicate if there is a field for
     *         level value.
     */
    boolean supportsLevel() {
        return false;
    }

    /**
     * level field
     * @return level field
     */
    int getLevel() {
        TSSystem.println("object does not have a level field.",
                        3);
        return 0;
    }

    /**
     * set level field.
     */
    void setLevel(int i) {
        TSSystem.println("object does not have a level field.",
                        3);
    }

    /**
     * boolean to indicate if there is data reserved for desired flow value
     * @return boolean value to indicate if there is a field for
     *         desired flow value.
     */
    boolean supportsDesiredFlow() {
        return false;
    }

    /**
     * desired flow field
     * @return desired flow field
     */
    int getDesiredFlow() {
        TSSystem.println("object does not have a desired flow field.",
                        3);
        return 0;
    }

    /**
     * set desired flow field.
     */
    void setDesiredFlow(int i) {
        TSSystem.println("object does not have a desired flow field.",
                        3);
    }

    /**
     * Returns a boolean value indicating if node costs are supported by this
     *         implementation.
     *
     * @return A boolean value indicating if node costs are supported by this
     *         implementation.
     */
    boolean supportsNodeCost() {
        return false;
    }

    /**
     * Returns the node cost field.
     *
     * @return The node cost field.
     */
    int getNodeCost(TSNode node) {
        TSSystem.println("object does not have a cost field.",
                        3);
        return 0;
    }

    /**
     * Sets the node cost field.
     */
    void setNodeCost(TSNode node, int i) {
        TSSystem.println("object does not have a cost field.",
                        3);
    }

    /**
     * Returns a boolean value indicating if edge costs are supported by this
     *         implementation.
     *
     * @return A boolean value indicating if edge costs are supported by this
     *         implementation.
     */
    boolean supportsEdgeCost() {
        return false;
    }

    /**
     * Returns the edge cost field.
     *
     * @return The edge cost field.
     */
    int getEdgeCost(TSEdge edge) {
        TSSystem.println("object does not have a cost field.",
                        3);
        return 0;
    }

    /**
     * Sets the edge cost field.
     */
    void setEdgeCost(TSEdge edge, int i) {
        TSSystem.println("object does not have a cost field.",
                        3);
    }

    /**
     * Returns a boolean value indicating if node capacities are supported by
     *         this implementation.
     *
     * @return A boolean value indicating if node capacities are supported by
     *         this implementation.
     */
    boolean supportsNodeCapacity() {
        return false;
    }

    /**
     * Returns the node capacity field.
     *
     * @return The node capacity field.
     */
    int getNodeCapacity(TSNode node) {
        TSSystem.println("object does not have a capacity field.",
                        3);
        return 0;
    }

    /**
     * Sets the node capacity field.
     */
    void setNodeCapacity(TSNode node, int i) {
        TSSystem.println("object does not have a capacity field.",
                        3);
    }

    /**
     * Returns a boolean value indicating if edge capacities are supported by
     *         this implementation.
     *
     * @return A boolean value indicating if edge capacities are supported by
     *         this implementation.
     */
    boolean supportsEdgeCapacity() {
        return false;
    }

    /**
     * Returns the edge capacity field.
     *
     * @return The edge capacity field.
     */
    int getEdgeCapacity(TSEdge edge) {
        TSSystem.println("object does not have a capacity field.",
                         3);
        return 0;
    }

    /**
     * Sets the edge capacity field.
     */
    void setEdgeCapacity(TSEdge edge, int i) {
        TSSystem.println("object does not have a capacity field.",
                         3);
    }

    /**
     * Indicates if the particular implementation has a flag for every edge
     *
     * @return boolean indicating if there is a flag for every edge
     */
    boolean supportsEdgeFlag() {
        return false;
    }

    /**
     * Gets the flag of an edge. This implementation always throws a
     * <CODE>TSServiceException</CODE>.
     *
     * @param edge the edge
     * @return the flag of the edge
     * @throws TSServiceException
     */
    boolean getEdgeFlag(TSEdge edge) {
        // Unlike the other defaults this throws, so callers must check supportsEdgeFlag first or
        // use a subclass that overrides it.
        throw new TSServiceException("This method should never be called");
    }

    /**
     * Sets the flag of an edge. This implementation always throws a
     * <CODE>TSServiceException</CODE>.
     *
     * @param edge the edge
     * @param flag the flag
     */
    void setEdgeFlag(TSEdge edge, boolean flag) {
        throw new TSServiceException("This method should never be called");
    }

    /**
     * This method must be overridden by extending classes to describe their own
     * data
     *
     * @return A description of the extending class and its attributes.
     */
    protected String describe() {
        return "";
    }
}
