package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

/**
 * Factory graph whose nodes are always LeafNode and whose edges are always SymmetricEdge, so casts
 * to those types are valid.
 */
final class SymmetricGraph extends TSGraph
{

    // create an instance of an edge
    protected TSEdge newEdge()
    {
        return new SymmetricEdge();
    }

    
    // create an instance of a node
    protected TSNode newNode()
    {
        return new LeafNode();
    }

}
