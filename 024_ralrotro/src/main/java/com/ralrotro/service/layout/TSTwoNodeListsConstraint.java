package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.NodeList2;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A layout constraint involving two list of nodes.
 *
 */
public abstract class TSTwoNodeListsConstraint
        extends TSLayoutConstraint
        implements TSHasTwoNodeListsConstraint {
    private NodeList2 firstNodeList;
    private NodeList2 secondNodeList;

    /**
     * Initializes the object.
     */
    public TSTwoNodeListsConstraint() {
        // Delegates so both lists are always created; they are never null afterwards.
        this(-1, 0);
    }

    /**
     * Initializes the object.
     *
     * @param style The style.
     * @param priority The priority.
     */
    public TSTwoNodeListsConstraint(int style, int priority) {
        super(style, priority);
        firstNodeList = new NodeList2();
        secondNodeList = new NodeList2();
    }

    // see (JavaDoc) base class method.
    public List getFirstNodeList() {
        // Callers get a read-only view, so every change must go through the add and remove methods
        // that fire events.
        return Collections.unmodifiableList(firstNodeList);
    }

    // see (JavaDoc) base class method.
    public List getSecondNodeList() {
        return Collections.unmodifiableList(secondNodeList);
    }

    // see (JavaDoc) base class method.
    public boolean containsNodeInFirstList(TSNode node) {
        return firstNodeList.contains(node);
    }

    // see (JavaDoc) base class method.
    public boolean containsNodeInSecondList(TSNode node) {
        return secondNodeList.contains(node);
    }

    // see (JavaDoc) base class method.
    public boolean isFirstListEmpty() {
        return firstNodeList.isEmpty();
    }

    // see (JavaDoc) base class method.
    public boolean isSecondListEmpty() {
        return secondNodeList.isEmpty();
    }

    // see (JavaDoc) base class method.
    public void addNodeToFirstList(TSNode node) {
        // An event fires only if add reports a change, so an add that changes nothing stays
        // silent.
        boolean changed = firstNodeList.add(node);
        if (changed) {
            fireConstraintChangedEvent();
        }
    }

    // see (JavaDoc) base class method.
    public void addNodeToSecondList(TSNode node) {
        boolean changed = secondNodeList.add(node);
        if (changed) {
            fireConstraintChangedEvent();
        }
    }

    // see (JavaDoc) base class method.
    public void addAllNodesToFirstList(List list) {
        // Each element is cast to TSDNode; a list holding other TSNode types fails with
        // ClassCastException partway, after earlier nodes were already added and announced.
        for (TSDNode node : (List<TSDNode>)list) {
            addNodeToFirstList(node);
        }
    }

    // see (JavaDoc) base class method.
    public void addAllNodesToSecondList(List list) {
        for (TSDNode node : (List<TSDNode>)list) {
            addNodeToSecondList(node);
        }
    }

    // see (JavaDoc) base class method.
    public void addNodeToFirstList(int index, TSNode node) {
        // The indexed add fires an event unconditionally, unlike the plain add.
        firstNodeList.add(index, node);
        fireConstraintChangedEvent();
    }

    // see (JavaDoc) base class method.
    public void addNodeToSecondList(int index, TSNode node) {
        secondNodeList.add(index, node);
        fireConstraintChangedEvent();
    }

    // see (JavaDoc) base class method.
    public void removeNodeFromFirstList(TSNode node) {
        boolean changed = false;

        // discard, not remove, is used here; onNodeInserted restores only nodes that remove
        // marked, which hasRemoved reports.
        if (firstNodeList.discard(node)) {
            fireConstraintChangedEvent();
        }
    }

    // see (JavaDoc) base class method.
    public void removeNodeFromSecondList(TSNode node) {
        boolean changed = false;

        if (secondNodeList.discard(node)) {
            fireConstraintChangedEvent();
        }
    }

    // see (JavaDoc) base class method.
    public void onNodeRemoved(TSNode node) {
        boolean changed = false;
        // The non-short-circuit | makes sure the node is removed from both lists even when the
        // first call already changed something.
        changed = firstNodeList.remove(node) | secondNodeList.remove(node);

        if (changed) {
            fireConstraintChangedEvent();
        }
    }

    // see (JavaDoc) base class method.
    public void onNodeInserted(TSNode node) {
        boolean listchanged = false;
        // Only nodes recorded as removed are restored, so a node that was never in a list is not
        // added on insertion.
        if (firstNodeList.hasRemoved(node)) {
            firstNodeList.restore(node);
            listchanged = true;
        }

        if (secondNodeList.hasRemoved(node)) {
            secondNodeList.restore(node);
            listchanged = true;
        }

        if (listchanged) {
            fireConstraintChangedEvent();
        }
    }

    // see (JavaDoc) base class method.
    public void onNodeDiscarded(TSNode node) {
        boolean changed = false;
        // | instead of || so both lists discard the node; one event covers both.
        changed = firstNodeList.discard(node) | secondNodeList.discard(node);
        if (changed) {
            fireConstraintChangedEvent();
        }
    }

    /**
     * Returns true if both lists are non-empty, contain no null entries, hold only
     * owned nodes (TSDNode objects) of a single graph and share no node.
     *
     * @return True if the constraint is valid for applying.
     */
    public boolean checkValidity() {
        // Both lists must be non-empty; an empty list makes the constraint invalid before any cast
        // happens.
        boolean isValid = (firstNodeList.size() > 0) && (secondNodeList.size() > 0);

        if (isValid && (firstNodeList.contains(null) || secondNodeList.contains(null))) {
            isValid = false;
        }

        if (isValid) {
            // The first node of the first list fixes the owner graph that every node in both lists
            // must share; unowned nodes fail the check.
            TSNode referenceNode = (TSDNode) firstNodeList.get(0);
            for (Iterator iterator = firstNodeList.iterator(); iterator.hasNext() && isValid; ) {
                TSDNode node = (TSDNode) iterator.next();
                if ((!node.isOwned()) || (node.getOwnerGraph() != referenceNode.getOwnerGraph())) {
                    isValid = false;
                }
            }

            for (Iterator iterator = secondNodeList.iterator(); iterator.hasNext() && isValid; ) {
                TSDNode node = (TSDNode) iterator.next();
                if ((!node.isOwned()) || (node.getOwnerGraph() != referenceNode.getOwnerGraph())) {
                    isValid = false;
                }
            }
        }

        if (isValid) {
            // Check that there are not duplicate nodes between the two lists.
            Set combinedSet = new HashSet(firstNodeList);
            // Duplicates inside one list or across the lists shrink the set. Example: lists of 2
            // and 3 nodes sharing one give a set of 4, not 5, so the check fails.
            combinedSet.addAll(secondNodeList);
            isValid = combinedSet.size() == firstNodeList.size() + secondNodeList.size();
        }

        return isValid;
    }

    /**
     * Fresh lists replace the current ones, so earlier contents are dropped even when the source
     * is another type and nothing is copied.
     */
    protected void copy(TSConstraint constraint) {
        super.copy(constraint);
        firstNodeList = new NodeList2();
        secondNodeList = new NodeList2();
        if (constraint instanceof TSTwoNodeListsConstraint) {
            for (Iterator iterator = ((TSTwoNodeListsConstraint) constraint).getFirstNodeList().iterator(); iterator.hasNext(); ) {
                TSDNode node = (TSDNode) iterator.next();
                // A node whose utility object is a TSDNode is replaced by that object, mapping
                // source nodes to their counterparts; otherwise the same node is kept.
                if (node.getUtilityObject() instanceof TSDNode) {
                    firstNodeList.add(node.getUtilityObject());
                } else {
                    firstNodeList.add(node);
                }
            }

            for (Iterator iterator = ((TSTwoNodeListsConstraint) constraint).getSecondNodeList().iterator(); iterator.hasNext(); ) {
                TSDNode node = (TSDNode) iterator.next();
                if (node.getUtilityObject() instanceof TSDNode) {
                    secondNodeList.add(node.getUtilityObject());
                } else {
                    secondNodeList.add(node);
                }
            }
        }
    }
}
