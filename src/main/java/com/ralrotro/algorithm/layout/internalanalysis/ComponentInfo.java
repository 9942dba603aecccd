/*
 * Holds the result of a component search. It keeps a list of node components, a parallel list of
 * edge lists, and a per-node order number. The order number is stored in a CounterNodeInfo record
 * that createNodeData attaches to each node.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

import java.util.List;

public class ComponentInfo extends AbstractAnalysisResult {
    private ObjectList components;
    private ObjectList edgeComponents;

    public ComponentInfo() {
        components = new ObjectList();
        edgeComponents = new ObjectList();
    }

    /**
     * Attaching a CounterNodeInfo here is what lets getOrderNumber and setOrderNumber cast the
     * node data.
     */
    NodeOwnerInfo createNodeData( TSNode tsNode ) {
        NodeOwnerInfo nodeOwnerInfo = new CounterNodeInfo( tsNode, this );
        return nodeOwnerInfo;
    }

    public int getOrderNumber( TSNode tsNode ) {
        return ( (CounterNodeInfo) getData( tsNode ) ).orderNumber;
    }

    void setOrderNumber( TSNode tsNode, int orderNumber ) {
        ( (CounterNodeInfo) getData( tsNode ) ).orderNumber = orderNumber;
        return;
    }

    /**
     * Returns the live list; ComponentOrderTraversal clears it in reset and appends to it in
     * finish.
     */
    public List getComponents() {
        return components;
    }

    public List getEdgeComponents() {
        return edgeComponents;
    }

    /**
     * Guards against null lists and reports 0 for them.
     */
    protected String describe() {
        int i = 0;
        int j = 0;
        if ( components != null ) {
            i = components.size();
        }
        if ( edgeComponents != null ) {
            j = edgeComponents.size();
        }
        return "\tcomponent list has " + i + " components" + TSSystem.eol +
               "\tedge component list has " + j + " components";
    }
}
