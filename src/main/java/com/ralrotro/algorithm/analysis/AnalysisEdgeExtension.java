package com.ralrotro.algorithm.analysis;

import com.ralrotro.algorithm.TSAlgorithmData;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

/**
 * The base class which contains the algorithmic extension data
 * necessary for working with edges in algorithms.
 */
class AnalysisEdgeExtension extends TSEdgeAnalysisExtension {
    /**
     * The corresponding edge in the copy graph. Initially the edge itself.
     */
    TSEdge copyEdge;


    /**
     * If the same as the edge object, the edge is original. Otherwise, the
     * edge is a copied edge, and this is set to the corresponding original edge.
     */
    TSEdge originalEdge;


    /**
     * Whether the edge has been removed as a multi-edge.
     */
    boolean removedAsMultiEdge;


    /**
     * List of multi-edges for this edge.
     */
    ObjectList multiEdges;


    /**
     * Whether this is a directed edge. If it is undirected, a reverse
     * edge is added.
     */
    boolean directed;


    /**
     * Whether this edge is a dummy edge, added to make an algorithm work.
     */
    boolean dummy;


    /**
     * Creates an instance of <code>AnalysisEdgeExtension</code> attached to a
     * <code>TSEdge</code> and <code>TSAlgorithmData</code>.
     * 
     * @param edge The edge to which the extension belongs.
     * @param data The algorithm data to which the extension belongs.
     */
    AnalysisEdgeExtension(TSEdge edge, TSAlgorithmData data) {
        super(edge, data);

        initFields();

        // By default an edge maps to itself in both directions; the copy step overwrites these
        // links for copied objects.
        copyEdge = edge;
        originalEdge = edge;
    }

    private void initFields() {
        removedAsMultiEdge = false;
        multiEdges = new ObjectList();
        copyEdge = null;
        originalEdge = null;
        // Edges count as directed unless marked otherwise, so no reverse edges are added by
        // default.
        directed = true;
        dummy = false;
    }

    /**
     * Returns the attributes in a String format.
     * 
     * @return The attributes in a String format.
     */
    String getAttributeString() {
        String copyEdgeTag = "";
        String originalEdgeTag = "";

        if (copyEdge != null) {
            copyEdgeTag = ((TSGraphObject) copyEdge).getTagString();
        }
        if (originalEdge != null) {
            originalEdgeTag = ((TSGraphObject) originalEdge).getTagString();
        }

        int multiEdgesSize = 0;

        if (multiEdges != null) {
            multiEdgesSize = multiEdges.size();
        }

        return super.getAttributeString() + TSSystem.eol
               + "\tremovedAsMultiEdge = " + removedAsMultiEdge + TSSystem.eol
               + "\tmulti edge list has " + multiEdgesSize + "elements"
               + TSSystem.eol + "\tcopyEdge = " + copyEdgeTag + TSSystem.eol
               + "\toriginalEdge = " + originalEdgeTag + TSSystem.eol
               + "\tdirected = " + directed + TSSystem.eol 
               + "\tdummy = " + dummy;
    }
}
