package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.service.NodeList2;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasEdgeListConstraint;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered Pairwise Edge Bundling
 * This constraint allows the user to specify the edge bundling configuration,
 * by specifying an ordered list of edges. The edges in this list are processed in the
 * order in which they are listed.
 * 
 *
 */
public class TSBundleConstraint extends TSLayoutConstraint implements TSHasEdgeListConstraint {
    /**
     * The list of edges involved in this constraint.
     */
    private NodeList2 edges = new NodeList2();

    /**
     * Default constructor.
     */
    public TSBundleConstraint() {
        this(
                -1,
                0
        );
    }

    /**
     * Initializes the constraint.
     * 
     * @param style The constraint style.
     * @param priority The constraint priority.
     */
    public TSBundleConstraint(int style, int priority) {
        super(style, priority);
    }

    /**
     * Returns a new constraint with the same style and priority. The edges
     * are not copied.
     *
     * @return Clone of the attributes specific to this object.
     */
    @Override
    public TSConstraint cloneWithAttributes() {
        return new TSBundleConstraint(getStyle(), getPriority());
    }

    /**
     * Returns an unmodifiable view of the edges in this constraint.
     *
     * @return The edge list.
     */
    @Override
    public List getEdgeList() {
        // Callers cannot change the list directly. Changes go through the add, remove and discard
        // methods so events are fired.
        return Collections.unmodifiableList(edges);
    }

    @Override
    public boolean checkValidity() {
        // Valid only if the list is not empty, has no null, holds only owned edges, and has no
        // duplicates.
        boolean isValid = edges.size() != 0;
        if (isValid && edges.contains(null))
            isValid = false;

        Iterator iterator = edges.iterator();
        while (iterator.hasNext() && isValid) {
            // Every element must be a TSDEdge, or this cast throws.
            TSDEdge edge = (TSDEdge) iterator.next();
            if (!edge.isOwned())
                isValid = false;
        }
        if (isValid)
            isValid = new HashSet<TSEdge>(edges).size() == edges.size();
        return isValid;
    }

    /**
     * Adds an edge to the list involved in this constraint.
     * Trying to add duplicated edges will cause unexpected behaviors. Users should
     * make sure that each edge is not added to the list more than once.
     *
     * @param edge Add edge to the list.
     */
    public void addEdge(TSEdge edge) {
        // An event fires only when the list reports that the edge was added.
        if (edges.add(edge))
            fireConstraintChangedEvent();
    }

    public void addEdge(int index, TSEdge edge) {
        // Positional insert always fires an event. An index outside the list throws.
        edges.add(index, edge);
        fireConstraintChangedEvent();
    }

    /**
     * Removes the given edge from this constraint.
     *
     * @param edge Remove edge from the list.
     */
    public void removeEdge(TSEdge edge) {
        // Removing from this constraint discards the edge, so it can later be restored by
        // onEdgeInserted.
        onEdgeDiscarded(edge);
    }

    /**
     * Returns true if this constraint contains the given <code>edge</code>
     * instance.
     *
     * @param edge The edge instance to be looked for among the edges in this
     *             constraint.
     * @return Returns true if this constraint contains the give edge.
     */
    public boolean containsEdge(TSEdge edge) {
        return edges.contains(edge);
    }

    /**
     * Returns true if this constraint does not have any edges in it.
     *
     * @return True if not edges are here.
     */
    public boolean isEmpty() {
        return edges.isEmpty();
    }

    public void onEdgeRemoved(TSEdge edge) {
        // Deletes the edge outright, unlike removeEdge, which only discards it.
        if (edges.remove(edge))
            fireConstraintChangedEvent();
    }

    public void onEdgeInserted(TSEdge edge) {

        // Only edges that were discarded earlier come back, and they keep their place in the list.
        if (edges.containsDiscarded(edge)) {
            edges.restore(edge);
            fireConstraintChangedEvent();
        }
    }

    public void onEdgeDiscarded(TSEdge edge) {
        if (edges.discard(edge))
            fireConstraintChangedEvent();
    }

    /**
     * Copies the attributes and edges of the given constraint; edges whose
     * utility object is an edge are replaced by that edge.
     *
     * @param constraint A <code>TSConstraint</code> object to copy attributes
     *                   from.
     */
    @Override
    protected void copy(TSConstraint constraint) {
        super.copy(constraint);
        // Edges already in this constraint are dropped before copying.
        edges = new NodeList2();

        if (constraint instanceof TSBundleConstraint) {
            Iterator iterator = ((TSBundleConstraint) constraint).getEdgeList().iterator();
            while (iterator.hasNext()) {
                TSDEdge edge = (TSDEdge) iterator.next();
                // When an edge's utility object is a TSDEdge, that edge is used in place of the
                // original.
                if (edge.getUtilityObject() instanceof TSDEdge)
                    edges.add(edge.getUtilityObject());
                else
                    edges.add(edge);
            }
        }
    }
}
