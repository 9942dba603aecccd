/*
 * Per-edge record for multi-edge handling: a removal flag, a list of multi edges, links to a copy
 * edge and an original edge, and directed and dummy flags. Other classes read and write these
 * package-visible fields directly, and describeState prints them.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

class MultiEdgeRecord extends EdgeRecord {
    boolean removedAsMultiEdge;
    ObjectList multiEdgeList;
    TSEdge copyEdge;
    TSEdge originalEdge;
    boolean directed;
    boolean dummy;


    MultiEdgeRecord(TSEdge owner, AnalysisData ownerHolder) {
        super(owner, ownerHolder);
        initialize();
        // initialize sets both edge links to null, so these assignments must come after it.
        // Reversing the order would leave both links null.
        copyEdge = owner;
        originalEdge = owner;
    }

    private void initialize() {
        removedAsMultiEdge = false;

        multiEdgeList = new ObjectList();
        // the list starts out empty

        copyEdge = null;
        originalEdge = null;
        directed = true;
        dummy = false;
    }


    String describeState() {
        String copyEdgeTag = "";
        String originalEdgeTag = "";
        // A null link prints as an empty tag instead of failing.
        if (copyEdge != null) {
            copyEdgeTag = copyEdge.getTagString();
        }
        if (originalEdge != null) {
            originalEdgeTag = originalEdge.getTagString();
        }

        int multiEdgeCount = 0;
        if (multiEdgeList != null) {
            multiEdgeCount = multiEdgeList.size();
        }

        return super.describeState()
            + TSSystem.eol
            + "\tremovedAsMultiEdge = " + removedAsMultiEdge
            + TSSystem.eol
            + "\tmulti edge list has " + multiEdgeCount + "elements"
            + TSSystem.eol
            + "\tcopyEdge = " + copyEdgeTag
            + TSSystem.eol
            + "\toriginalEdge = " + originalEdgeTag
            + TSSystem.eol
            + "\tdirected = " + directed
            + TSSystem.eol
            + "\tdummy = " + dummy;
    }

}
