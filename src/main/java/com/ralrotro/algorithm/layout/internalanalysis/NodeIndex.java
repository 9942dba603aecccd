/*
 * Stores a node list with two per-node maps, one for numbers and one for edges. Lookups on nodes
 * that have no entry return 0 for the number and null for the edge, and clear empties all three
 * structures together.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NodeIndex extends AbstractAnalysisResult {
    private List nodes;
    private Map nodeNumbers;
    private Map nodeEdges;

    public NodeIndex() {
        nodes = new ArrayList();
        nodeNumbers = new HashMap();
        nodeEdges = new HashMap();
    }


    /**
     * A node with no stored number reads as 0, so 0 cannot be told apart from "never set".
     */
    public int getNodeNumber( TSNode tsNode ) {
        int nodeNumber = 0;
        Integer nodeNumberObj = (Integer) nodeNumbers.get( tsNode );
        if ( nodeNumberObj != null ) {
            nodeNumber = nodeNumberObj.intValue();
        }
        return nodeNumber;
    }

    /**
     * Storing again for the same node replaces the previous number.
     */
    void setNodeNumber( TSNode tsNode, int nodeNumber ) {
        nodeNumbers.put( tsNode, new Integer( nodeNumber ) );
    }

    /**
     * Returns the live list, so callers' additions are kept.
     */
    public List getNodes() {
        return nodes;
    }

    TSEdge getNodeEdge( TSNode tsNode ) {
        return (TSEdge) nodeEdges.get( tsNode );
    }

    void setNodeEdge( TSNode tsNode, TSEdge tsEdge ) {
        nodeEdges.put( tsNode, tsEdge );
    }

    void clear() {
        nodes.clear();
        nodeNumbers.clear();
        nodeEdges.clear();
    }

    protected String describe() {
        int i = 0;
        if ( nodes != null ) {
            i = nodes.size();
        }
        return "\tnode list has " + i + " nodes";
    }
}
