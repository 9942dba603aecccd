/*
 * Binds a per-node record to its node by storing the node as the inherited owner.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;

abstract class NodeOwnerInfo extends OwnedInfo {
    NodeOwnerInfo( TSNode tsNode, AnalysisData analysisResult ) {
        super( analysisResult );
        setNode( tsNode );
    }

    /**
     * Must run after the super constructor, which sets owner to null.
     */
    private void setNode( TSNode tsNode ) {
        owner = tsNode;
    }

    TSNode getNode() {
        return (TSNode) owner;
    }
}
