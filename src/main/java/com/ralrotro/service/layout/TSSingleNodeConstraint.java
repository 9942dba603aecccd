package com.ralrotro.service.layout;

import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.util.TSParser;

import java.io.IOException;

/**
 * A single node constraint is a layout constraint related to a single graph node.
 *
 * @see TSLayoutConstraint
 */
public abstract class TSSingleNodeConstraint
        extends TSLayoutConstraint implements TSHasSingleNodeConstraint {
    /**
     * The value of this field represents the graph node this constraint
     * is related to. The initial value of this field is <code>null</code>,
     * which means this constraint contains no such a graph node.
     */
    private TSNode node = null;

    /**
     * This field represents the removed node this constraint formerly related to.
     */
    private TSNode removedNode = null;


    /**
     * Create a new empty constraint.
     */
    public TSSingleNodeConstraint() {
        // Defaults to style -1 and priority 0, with no node.
        this(-1, 0);
    }

    /**
     * Creates an empty constraint with specific style and priority.
     *
     * @param style    the constraint style.
     * @param priority the constraint priority.
     */
    public TSSingleNodeConstraint(int style, int priority) {
        super(style, priority);
    }


    /**
     * Gets the graph node this constraint is related to.
     *
     * @return the graph node this constraint is related to.
     * @see #setNode
     */
    public TSNode getNode() {
        return this.node;
    }

    /**
     * Sets the graph node this constraint is related to.
     *
     * @param node The graph node to set for this constraint.
     * @see #getNode
     */
    public void setNode(TSNode node) {
        TSNode oldValue = this.node;
        this.node = node;
        if (oldValue != node) {
            // Events are compared by reference; setting the same node again fires nothing, and
            // setting null clears the node.
            fireConstraintChangedEvent();
        }
    }


    /**
     * Returns whether this constraint is related to a valid graph node.
     * <p>
     * A single node constraint contains a valid graph node whenever
     * this constraint contains the graph node and this node is contained
     * in a graph.
     *
     * @return <code>true</code> if this constraint is related to a valid graph node;
     *         <code>false</code> otherwise.
     */
    public boolean checkValidity() {
        // A node that has been removed from its graph makes the constraint invalid, even though
        // the reference is still held.
        return ((node != null) && node.isOwned());
    }


    /**
     * Removes the specified graph node from this constraint.
     *
     * @param node the graph node to be removed.
     * @see #onNodeDiscarded
     */
    public void removeNode(TSNode node) {
        // Removal is permanent, so the node is not remembered for a later onNodeInserted.
        onNodeDiscarded(node);
    }


    /**
     * Returns whether a node is contained in this constraint or not.
     *
     * @return <code>true</code> if this constraint contains no graph node;
     *         <code>false</code> otherwise.
     */
    public boolean isEmpty() {
        return (node == null);
    }


    /**
     * Removes the specified graph node from this constraint.
     *
     * @param node the graph node to be removed.
     */
    public void onNodeRemoved(TSNode node) {
        if (this.node == node) {
            // The node is remembered so that onNodeInserted can reattach it when that same node is
            // inserted again, for example on undo.
            removedNode = node;
            this.node = null;
            fireConstraintChangedEvent();
        }
    }

    /**
     * Inserts the specified graph node to this constraint.
     *
     * @param node the graph node to be inserted.
     */
    public void onNodeInserted(TSNode node) {
        // Only the node that was removed from this constraint is restored; any other inserted node
        // is ignored.
        if (removedNode == node) {
            this.node = node;
            removedNode = null;
            fireConstraintChangedEvent();
        }
    }

    /**
     * Discards the specified graph node from this constraint.
     *
     * @param node the graph node to be discarded.
     */
    public void onNodeDiscarded(TSNode node) {
        if (this.node == node) {
            this.node = null;
            // Clearing removedNode makes the discard final, so a later insert of this node does
            // not reattach it.
            removedNode = null;
            fireConstraintChangedEvent();
        }
    }


    // Overridden method.
    protected void copy(TSConstraint constraint) {
        super.copy(constraint);
        // The node is reset before the type check, so copying from an unrelated constraint type
        // leaves no node.
        this.node = null;
        if (constraint instanceof TSSingleNodeConstraint) {
            TSNode node = ((TSSingleNodeConstraint) constraint).getNode();
            // If the source node's utility object is a TSNode, that object is used as its
            // counterpart, so a copied constraint points into the copied graph.
            if (node != null && node.getUtilityObject() instanceof TSNode) {
                this.node = (TSNode) node.getUtilityObject();
            } else {
                this.node = node;
            }
        }
    }


    public void read(
            TSGraphObjectTable table,
            TSParser provider)
            throws IOException {
        super.read(table, provider);

        provider.parseInputString("node");
        int index = provider.getInt();
        // Assigned directly, so no change event fires while reading.
        node = table.getNode(index);
        // The valid flag is recomputed right away because the node from the table may be null or
        // not owned.
        setValid(checkValidity());
    }


}
