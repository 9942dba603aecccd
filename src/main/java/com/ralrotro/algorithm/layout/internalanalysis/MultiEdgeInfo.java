/*
 * Records, for one graph edge, how it took part in multi-edge handling. It keeps a copy edge and
 * an original edge, whether the edge was removed as a multi-edge, a list of related multi-edges,
 * and directed and dummy flags. The fields are package-private and are read and written directly
 * by other analysis code. describe adds these values to the base edge description.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.LinkedNodeList;
import com.ralrotro.util.TSSystem;

/**
 * Status of multi-edges during analysis.
 */

class MultiEdgeInfo extends EdgeHolder {

    /**
     * Both this field and originalEdge start as the edge passed to the constructor.
     */
    TSEdge copyEdge;
    TSEdge originalEdge;
    /**
     * Starts false; multiEdges starts empty, directed true and dummy false.
     */
    boolean removedAsMultiEdge;
    LinkedNodeList multiEdges;
    boolean directed;
    boolean dummy;


    /**
     * Constructor that sets the edge
     * @param edge The input graph edge.
     */
    MultiEdgeInfo(TSEdge edge, AnalysisTarget parent) {
        super(edge, parent);
        initialize();
        // This must follow initialize, which sets both edges to null. Assigning first would leave
        // them null.
        copyEdge = originalEdge = edge;
    }

    private void initialize() {
        this.removedAsMultiEdge = false;
        this.multiEdges = new LinkedNodeList();
        this.copyEdge = null;
        this.originalEdge = null;
        this.directed = true;
        this.dummy = false;

    }

    /**
     * Describes the information contained in this class.
     * @return a string describing the contents of this object.
     */
    String describe() {
        // When an edge reference is null, the description shows an empty tag for it instead of
        // failing.
        String copyEdgeTagString = "";
        String originalEdgeTagString = "";
        if (copyEdge != null) {
            copyEdgeTagString = copyEdge.getTagString();
        }
        if (originalEdge != null) {
            originalEdgeTagString = originalEdge.getTagString();
        }
        int multiEdgeListSize = 0;
        if (multiEdges != null) {
            multiEdgeListSize = multiEdges.size();
        }
        // The base description comes first, with each field on its own tab-indented line.
        String edgeDescr = super.describe();
        String result = edgeDescr + TSSystem.eol +
                "\tremovedAsMultiEdge = " + removedAsMultiEdge + TSSystem.eol +
                "\tmulti edge list has " + multiEdgeListSize + " elements" + TSSystem.eol +
                "\tcopyEdge = " + copyEdgeTagString + TSSystem.eol +
                "\toriginalEdge = " + originalEdgeTagString + TSSystem.eol +
                "\tdirected = " + this.directed + TSSystem.eol +
                "\tdummy = " + this.dummy;
        return result;
    }

}
