/*
 * Holds the shared state of one layout analysis: per-node and per-edge data objects reached
 * through getExtension, a separate graph reference, a list of disconnected nodes and an integer
 * return code. The two factory methods decide the data types, and every accessor casts
 * getExtension's result to those types. The accessors therefore work only for elements whose data
 * came from these factories.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.LinkedNodeList;

/**
 * An analysis "context" used in graph layout algorithms.  Holds per-node and
 * per-edge data, the graph, the list of disconnected nodes and a return code,
 * so that this information can be shared between the steps of an algorithm.
 */
class LayoutAnalysisContext extends AnalysisGraphBase {

    private LinkedNodeList disconnectedNodes;
    /**
     * Kept apart from the analysis graph set in the constructor; both start as null.
     */
    private TSGraph graph;
    private int returnCode;

    /**
     * Constructs the context with a null TSGraph.
     */
    LayoutAnalysisContext() {
        init();
        setAnalysisGraph((TSGraph) null);
        graph = null;
    }

    /**
     * Initializes internal data structures.
     */
    private void init() {
        // The disconnected list is created once here and never reassigned; the return code starts
        // at 0.
        disconnectedNodes = new LinkedNodeList();
        returnCode = 0;
    }

    /**
     * Creates NodeData for a node.
     */
    LayoutNodeData createNodeData(TSNode node) {
        // Node data built here is a LayoutNodeWrapper, the type the node accessors below cast to.
        return new LayoutNodeWrapper(node, this);
    }

    /**
     * Creates an EdgeHolder for an edge.
     */
    EdgeHolder createEdgeHolder(TSEdge edge) {
        // Edge data built here is a MultiEdgeInfo, the type the edge accessors below cast to.
        return new MultiEdgeInfo(edge, this);
    }

    ///////////////////////// MultiEdgeInfo fields /////////////////////////

    TSEdge getCopyEdge(TSEdge e) {
        // Each edge getter and setter reads or writes a field of the MultiEdgeInfo behind the
        // edge; any other extension type throws ClassCastException.
        return ((MultiEdgeInfo) getExtension(e)).copyEdge;
    }

    void setCopyEdge(TSEdge e, TSEdge value) {
        ((MultiEdgeInfo) getExtension(e)).copyEdge = value;
    }

    TSEdge getOriginalEdge(TSEdge e) {
        return ((MultiEdgeInfo) getExtension(e)).originalEdge;
    }

    void setOriginalEdge(TSEdge e, TSEdge value) {
        ((MultiEdgeInfo) getExtension(e)).originalEdge = value;
    }

    boolean isDirected(TSEdge e) {
        return ((MultiEdgeInfo) getExtension(e)).directed;
    }

    void setDirected(TSEdge e, boolean value) {
        ((MultiEdgeInfo) getExtension(e)).directed = value;
    }

    boolean isDummy(TSEdge e) {
        return ((MultiEdgeInfo) getExtension(e)).dummy;
    }

    void setDummy(TSEdge e, boolean value) {
        ((MultiEdgeInfo) getExtension(e)).dummy = value;
    }

    boolean isRemovedAsMultiEdge(TSEdge e) {
        return ((MultiEdgeInfo) getExtension(e)).removedAsMultiEdge;
    }

    void setRemovedAsMultiEdge(TSEdge e, boolean value) {
        ((MultiEdgeInfo) getExtension(e)).removedAsMultiEdge = value;
    }

    ///////////////////////// LayoutNodeData fields /////////////////////////


    TSNode getCopyNode(TSNode n) {
        // Each node getter reads a field of the LayoutNodeWrapper behind the node, so the same
        // cast rule holds as for edges.
        return ((LayoutNodeWrapper) getExtension(n)).copyNode;
    }

    void setCopyNode(TSNode n, TSNode value) {
        ((LayoutNodeWrapper) getExtension(n)).copyNode = value;
    }

    TSNode getOriginalNode(TSNode n) {
        return ((LayoutNodeWrapper) getExtension(n)).originalNode;
    }

    void setOriginalNode(TSNode n, TSNode value) {
        ((LayoutNodeWrapper) getExtension(n)).originalNode = value;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by every later
     * reader.
     */
    LinkedNodeList getDisconnectedEdges(TSNode n) {
        return ((LayoutNodeWrapper) getExtension(n)).disconnectedEdges;
    }

    LinkedNodeList getMultiEdges(TSEdge e) {
        return ((MultiEdgeInfo) getExtension(e)).multiEdges;
    }

    TSGraph getGraph() {
        return graph;
    }

    void setGraph(TSGraph value) {
        graph = value;
    }

    /**
     * Returns the live list rather than a copy.
     */
    LinkedNodeList getDisconnectedNodes() {
        return disconnectedNodes;
    }

    int getReturnCode() {
        return returnCode;
    }

    /**
     * Plain storage; nothing in this class interprets the code.
     */
    void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Returns description of the context.
     */
    protected String describe() {
        // Produces two tab-indented lines joined by TSSystem.eol: the disconnected node count and
        // then the return code.
        int size = 0;
        if (disconnectedNodes != null) {
            size = disconnectedNodes.size();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("\tdisconnected node list has ").append(size).append(" nodes");
        sb.append(TSSystem.eol);
        sb.append("\treturn code = ").append(returnCode);
        return sb.toString();
    }
}
