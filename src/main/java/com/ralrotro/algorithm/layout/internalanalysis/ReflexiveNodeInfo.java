/*
 * Per-node record that keeps a copy link, an original link and a list of edges. Both links start
 * out as the node itself.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

class ReflexiveNodeInfo extends NodeOwnerInfo {
    TSNode copyNode;
    TSNode originalNode;
    ObjectList reflexiveEdges;

    /**
     * reset nulls both links first, and the assignments that follow then set both to the node, so
     * a fresh record always links to itself.
     */
    ReflexiveNodeInfo( TSNode tsNode, AnalysisData analysisResult ) {
        super( tsNode, analysisResult );
        reset();
        copyNode = tsNode;
        originalNode = tsNode;
    }

    /**
     * Private, so it resets only this class's fields. It also gives every record its own empty
     * edge list.
     */
    private void reset() {
        copyNode = null;
        originalNode = null;
        reflexiveEdges = new ObjectList();
    }

    /**
     * Null links print as empty tags, and a null list counts as 0 elements.
     */
    String describeState() {
        String nodeTag = "";
        String originalTag = "";
        if ( copyNode != null ) {
            nodeTag = copyNode.getTagString();
        }
        if ( originalNode != null ) {
            originalTag = originalNode.getTagString();
        }
        int i = 0;
        if ( reflexiveEdges != null ) {
            i = reflexiveEdges.size();
        }
        return super.describeState() + TSSystem.eol +
               "\treflexive edge list has " + i + " elements" + TSSystem.eol +
               "\tcopyNode = " + nodeTag + TSSystem.eol +
               "\toriginalNode = " + originalTag;
    }
}
