package com.ralrotro.algorithm.analysis;

import com.ralrotro.algorithm.TSAlgorithmData;
import com.ralrotro.graph.TSNode;

/**
 * This is the base class of node analysis extension classes.
 */
abstract class TSNodeAnalysisExtension extends TSAnalysisExtension
{
    TSNodeAnalysisExtension(TSNode owner, TSAlgorithmData algoData)
    {
        super(algoData);
        init(owner);
    }

    private void init( TSNode owner )
    {
        // The owner is set after the base constructor has already nulled it, so the owner node is
        // kept.
        ownerObject = owner;
    }

    /**
     * Returns owner node.
     * @return owner node.
     */
    TSNode getOwnerNode()
    {
        return (TSNode)ownerObject;
    }

    /**
     * @return This string of attributes this component is composing
     *  for <code>TSAnalysisExtension.toString()</code> method.
     */
    String getAttributeString()
    {
        // Only the base's owner tag is added; owner must be a non-null TSGraphObject or toString
        // will throw.
        return super.getAttributeString();
    }
}
