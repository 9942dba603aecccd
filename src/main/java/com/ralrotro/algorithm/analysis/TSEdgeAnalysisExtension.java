package com.ralrotro.algorithm.analysis;

import com.ralrotro.algorithm.TSAlgorithmData;
import com.ralrotro.graph.TSEdge;

/**
 * This is the base class of edge analysis extension classes.
 */
abstract class TSEdgeAnalysisExtension extends TSAnalysisExtension {
    TSEdgeAnalysisExtension(TSEdge owner, TSAlgorithmData algoData) {
        super(algoData);
        init(owner);
    }

    private void init(TSEdge owner) {
        // The owner is set after the base constructor has already nulled it, so the owner edge is
        // kept.
        ownerObject = owner;
    }

    /**
     * Returns owner edge.
     * @return owner edge.
     */
    TSEdge getOwnerEdge() {
        return (TSEdge) ownerObject;
    }

    /**
     * @return The string of attributes this component is composing
     *  of for <code>TSAnalysisExtension.toString()</code> method.
     */
    String getAttributeString() {
        // Only the base's owner tag is added; owner must be a non-null TSGraphObject or toString
        // will throw.
        return super.getAttributeString();
    }

}
