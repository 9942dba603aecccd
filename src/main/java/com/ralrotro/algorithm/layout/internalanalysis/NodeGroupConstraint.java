/*
 * Constraint over a list of nodes whose checks depend on an integer mode, with modes 1, 2 and 3
 * checking node ownership. The graph-change callbacks keep the list in step as nodes are inserted,
 * removed or discarded. Validity asks whether the nodes share one owner graph; applicability asks
 * whether they belong to a given graph.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NodeGroupConstraint extends TSConstraint implements TSHasNodeListConstraint {

    private int mode = 0;

    private List nodes;

    public NodeGroupConstraint() {
        super();
        this.nodes = new ArrayList();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public List getNodeList() {
        return nodes;
    }

    public boolean containsNode(TSNode node) {
        return nodes.contains(node);
    }

    public void setNodeList(List nodeList) {
        // Stores the given list itself, so later changes through either reference are shared; a
        // null list is accepted here and by isApplicableTo but fails checkValidity.
        this.nodes = nodeList;
    }

    public void addNode(TSNode node) {
        // Duplicates are allowed, and removal takes out only the first occurrence.
        nodes.add(node);
    }

    public void addNode(int index, TSNode node) {
        nodes.add(index, node);
    }

    public boolean isApplicableTo(TSGraph parentGraph) {
        switch (mode) {
            case 1:
            case 2:
            case 3:
                if (nodes != null) {
                    TSNode node;
                    for (Iterator i = nodes.iterator(); i.hasNext(); ) {
                        node = (TSNode) i.next();
                        if (!node.isOwned() || (node.getOwnerGraph() != parentGraph)) {
                            return false;
                        }
                    }
                }
                // A null or empty list counts as applicable, and so does any mode other than 1 to
                // 3.
                return true;
        }
        return true;
    }

    public boolean checkValidity() {
        switch (mode) {
            case 1:
            case 2:
            case 3:
                // all nodes must be owned by one and the same graph
                if (nodes != null) {
                    TSNode node;
                    TSGraph parentGraph = null;
                    for (Iterator i = nodes.iterator(); i.hasNext(); ) {
                        node = (TSNode) i.next();
                        // Each node must be owned; the first owner graph seen becomes the one all
                        // later nodes must share, so an empty list is still valid.
                        if (!node.isOwned() || (parentGraph != null && node.getOwnerGraph() != parentGraph)) {
                            return false;
                        }
                        parentGraph = node.getOwnerGraph();
                    }
                } else {
                    return false;
                }
                break;
            // Any other mode, including the initial 0, makes the constraint invalid until setMode
            // picks 1, 2 or 3.
            default:
                return false;
        }
        return true;
    }

    public void removeNode(TSNode node) {
        onNodeDiscarded(node);
    }

    public boolean isEmpty() {
        return nodes.isEmpty();
    }

    public void onNodeRemoved(TSNode node) {
        nodes.remove(node);
    }

    public void onNodeDiscarded(TSNode node) {
        nodes.remove(node);
    }

    public void onNodeInserted(TSNode node) {
        nodes.add(node);
    }

    public TSConstraint cloneWithAttributes() {
        // The copy carries priority and mode only and starts with an empty node list.
        NodeGroupConstraint clone = new NodeGroupConstraint();
        clone.setPriority(getPriority());
        clone.setMode(this.getMode());
        return clone;
    }

}
