package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation for a collection of nodes constrained together
 *      according to a kind.
 */

public class NodeGroupConstraint extends TSConstraint implements TSHasNodeListConstraint {
    /**
     * Only kinds 1, 2 and 3 pass the validity checks; the default kind 0 is rejected by
     * checkValidity.
     */
    private int kind;
    private List nodeList;


    public NodeGroupConstraint() {
        super();
        initialize();
    }

    private void initialize() {
        kind = 0;
        nodeList = new ArrayList();
    }

    /**
     * Store the kind attribute
     * @param kind
     */
    public void setKind(int kind) {
        this.kind = kind;
    }

    /**
     * Return the kind attribute
     * @return this attribute
     */
    public int getKind() {
        return this.kind;
    }

    /**
     * Return the list of nodes associated with this constraint.
     * @return the list of nodes associated with this constraint.
     */
    public List getNodeList() {
        return nodeList;
    }

    public boolean containsNode(TSNode node){
        return nodeList.contains(node);
    }

    /**
     * Set the list of nodes associated with this constraint.
     * @param newList the new list of nodes.
     */
    public void setNodeList(List newList) {
        nodeList = newList;
    }

    /**
     * Adds the given node to this constraint.
     * @param node The input node.
     */
    public void addNode(TSNode node) {
        nodeList.add(node);
    }

    /**
     * Inserts at the given position, so the list order can be controlled; position must lie within
     * 0 through size.
     */
    public void addNode(int position, TSNode node) {nodeList.add(position, node);}


    /**
     * Check whether this constraint is valid with the given graph.
     * @param graph The input graph.
     * @return true if this constraint is valid for the input graph, false otherwise.
     */
    public boolean isValidFor(TSGraph graph) {
        // Only kinds 1, 2 and 3 are checked.
        if (kind==1 ||
                kind==2 ||
                kind==3) {
            // Validate node.
            if (nodeList == null) {
                // A null list passes this check but fails checkValidity.
                return true;
            } else {
                Iterator iter = nodeList.iterator();
                while (iter.hasNext()) {
                    TSNode current = (TSNode)iter.next();
                    // A node that is not owned, or is owned by another graph, makes the constraint
                    // invalid for this graph.
                    if (!current.isOwned() || current.getOwnerGraph() != graph) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Check whether this constraint is valid.
     * @return true if it is valid, false otherwise.
     */
    public boolean checkValidity() {
        boolean result = true;
        // Only kinds 1, 2 and 3 are valid.
        if (this.kind==1 ||
                this.kind==2 ||
                this.kind==3) {
            // All nodes must be owned by one and the same graph.
            if (nodeList == null) {
                result = false;
            } else {
                Iterator iter = nodeList.iterator();
                // Takes the owner of the first node as reference; every later node must share it.
                TSGraph graph = null;
                while (iter.hasNext()) {
                    TSNode current = (TSNode)iter.next();
                    if (!current.isOwned() ||
                            graph != null && current.getOwnerGraph() != graph) {
                        result = false;
                        break;
                    } else {
                        graph = current.getOwnerGraph();
                    }
                }
            }
        } else {
            // Any kind other than 1, 2 or 3 is invalid, even when the node list is fine.
            result = false;
        }
        return result;
    }

    /**
     * Removes the given node from the list of nodes held
     *      by this constraint instance.
     * @param node The node to be removed.
     */
    public void removeNode(TSNode node){
        // Delegates to onNodeDiscarded, so removal and discard behave the same.
        onNodeDiscarded(node);
    }

    public boolean isEmpty() {
        return nodeList.isEmpty();
    }

    public void onNodeRemoved(TSNode node) {
        // Removes only the first occurrence; a node added twice stays once.
        nodeList.remove(node);
    }
    public void onNodeDiscarded(TSNode node) {nodeList.remove(node);}

    public void onNodeInserted(TSNode node) {
        nodeList.add(node);
    }

    /**
     * Creates a new constraint instance, that has the same attribute value as this object
     * @return The new constraint instance with same attributes value as this object.
     */
    public TSConstraint cloneWithAttributes() {
        // The copy gets priority and kind but an empty node list; nodes are not carried over.
        NodeGroupConstraint copy = new NodeGroupConstraint();
        copy.setPriority(getPriority());
        copy.setKind( getKind() );
        return copy;
    }


}
