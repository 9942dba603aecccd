package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSDiscardableList;
import com.ralrotro.service.TSHasEdgeListConstraint;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * A bundle constraint is a list of edges that the layout algorithm attempts to
 * bundle together.
 * <p>
 * You can construct a bundle constraint without any edges. Then call the
 * addEdge method to add TSEdge objects to the constraint.
 */
public class TSBundleConstraint extends TSLayoutConstraint implements
        TSHasEdgeListConstraint {

    /**
     * The list of edges associated with the constraint.
     */
    private TSDiscardableList edges =
            new TSDiscardableList();


    /**
     * Constructs a bundle constraint with default attributes.
     */
    public TSBundleConstraint() {
        this(-1, 0);
    }


    /**
     * Constructs an bundle constraint with the given style and priority.
     * 
     * @param style The style of the constraint.
     * @param priority The priority of the constraint.
     */
    public TSBundleConstraint(int style, int priority) {
        super(style, priority);
    }
    

    /**
     * Returns a BundleConstraint object with the style and priority of this
     * object.
     */
    public TSConstraint cloneWithAttributes() {
        TSBundleConstraint c = new TSBundleConstraint(getStyle(), getPriority());

        return c;
    }
    

    /**
     * Returns an unmodifiable list of all TSEdge objects associated with the
     * constraint.
     * 
     * @return a list of TSEdge objects
     */
    public List getEdgeList() {
        return Collections.unmodifiableList(edges);
    }
    

    /**
     * Returns true if the constraint has at least one edge, all its edges are
     * owned and no edge occurs twice, otherwise returns false.
     */
    public boolean checkValidity() {
        // An empty edge list is invalid.
        boolean valid = !(edges.size() == 0);

        // Check list contents for null, and ownership.
        // Signal invalid if any not owned or not set.
        if (valid && edges.contains(null)) {
            valid = false;
        }

        Iterator edgesIter = edges.iterator();
        // The loop stops at the first edge that is not owned; each entry is cast to TSDEdge, so a
        // plain TSEdge that is not a TSDEdge throws ClassCastException.
        while (edgesIter.hasNext() && valid) {
            if (!((TSDEdge)edgesIter.next()).isOwned()) {
                valid = false;
            }
        }

        if (valid) {
            // Check for all unique edges
            HashSet set = new HashSet(edges);
            valid = set.size() == edges.size();
        }

        return valid;
    }
    

    /**
     * Adds a TSEdge object to the end of the list of all edges associated with
     * the constraint.
     * 
     * @param edge The TSEdge to add.
     */
    public void addEdge(TSEdge edge) {
        // An event fires only when add reports a change.
        if (edges.add(edge)) {
            fireConstraintChangedEvent();
        }
    }
    

    /**
     * Inserts a TSEdge object at a specified position in the list of all the
     * edges associated with the constraint.
     * 
     * @param index The index at which the edge needs to be added to the list.
     * @param edge The TSEdge to add.
     */
    public void addEdge(int index, TSEdge edge) {
        edges.add(index, edge);
        // Unlike the appending add, this always fires an event and throws
        // IndexOutOfBoundsException for a bad index.
        fireConstraintChangedEvent();
    }
    

    /**
     * Removes the TSEdge object from the list of edges.
     * 
     * @param edge The TSEdge to remove.
     */
    public void removeEdge(TSEdge edge) {
        // Removal goes through discarding, so the edge can later be restored by onEdgeInserted.
        onEdgeDiscarded(edge);
    }
    

    /**
     * Returns true if the given edge is a member of the edge list of the
     * constraint, otherwise returns false.
     * 
     * @param edge The TSEdge to check for.
     * @return a boolean instance
     */
    public boolean containsEdge(TSEdge edge) {
        return edges.contains(edge);
    }
    

    /**
     * Returns true if there are no edges associated with the constraint,
     * otherwise returns false.
     * 
     * @return a boolean instance
     */
    public boolean isEmpty() {
        return edges.isEmpty();
    }
    

    /**
     * Removes the TSEdge from the list of edges associated with the constraint.
     * 
     * @param edge The TSEdge to remove.
     */
    public void onEdgeRemoved(TSEdge edge) {
        // Unlike removeEdge, this removes the edge outright, so it cannot be restored later.
        if (edges.remove(edge)) {
            fireConstraintChangedEvent();
        }
    }
    

    /**
     * Restores the edge in the list of edges associated with the constraint if
     * it was discarded from that list before.
     * 
     * @param edge The TSEdge to restore.
     */
    public void onEdgeInserted(TSEdge edge) {
        // Only an edge previously discarded from this list is restored; other edges are ignored.
        if (edges.isDiscarded(edge)) {
            edges.restore(edge);
            fireConstraintChangedEvent();
        }
    }
    

    /**
     * Discards the edge from the list of edges associated with the constraint
     * if the edge exists in the list.
     * 
     * @param edge The TSEdge to remove.
     */
    public void onEdgeDiscarded(TSEdge edge) {
        if (edges.discard(edge)) {
            fireConstraintChangedEvent();
        }
    }
    

    /**
     * Copies the attributes of another constraint.
     * 
     * @param c The other constraint from which to copy attributes.
     */
    protected void copy(TSConstraint c) {
        super.copy(c);
        // The list is replaced even when the source has another type, so copying from a non-bundle
        // leaves this constraint with no edges.
        edges = new TSDiscardableList();
        if (c instanceof TSBundleConstraint) {
            Iterator edgesIter =
                    ((TSBundleConstraint)c).getEdgeList().iterator();
            TSGraphObject e;
            while (edgesIter.hasNext()) {
                e = (TSDEdge)edgesIter.next();
                // When an edge's utility object is a TSDEdge, that object is added in place of the
                // source edge.
                if (e.getUtilityObject() instanceof TSDEdge) {
                    edges.add(e.getUtilityObject());
                } else {
                    edges.add(e);
                }
            }
        }
    }

}
