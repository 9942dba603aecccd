package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.RestorableList;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.util.TSParser;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A two node lists constraint is a layout constraint related to two lists of graph nodes,
 * like the separation constraint.
 *
 * @see TSLayoutConstraint
 */
public abstract class TSTwoNodeListsConstraint
        extends TSLayoutConstraint implements TSHasTwoNodeListsConstraint {
    /**
     * The value of this field represents the first list of graph nodes
     * this constraint is related to.
     * The initial value of this field is an empty list, which means this
     * constraint contains no node in the first node list.
     */
    private RestorableList firstNodes = new RestorableList();

    /**
     * The value of this field represents the second list of graph nodes
     * this constraint is related to.
     * The initial value of this field is an empty list, which means this
     * constraint contains no node in the second node list.
     */
    private RestorableList secondNodes = new RestorableList();


    /**
     * Create a new empty constraint.
     */
    public TSTwoNodeListsConstraint() {
        this(-1, 0);
    }

    /**
     * Creates an empty constraint with specific style and priority.
     *
     * @param style    the constraint style.
     * @param priority the constraint priority.
     */
    public TSTwoNodeListsConstraint(int style, int priority) {
        super(style, priority);
    }


    /**
     * Returns the unmodifiable list of graph nodes in the first list.
     *
     * @return An unmodifiable <code>List</code> of graph nodes in the first list.
     * @see #addNodeToFirstList(TSNode node)
     */
    public List getFirstNodeList() {
        // Read-only views over the live lists; changes go through the add and remove methods so
        // that change events fire.
        return Collections.unmodifiableList(firstNodes);
    }

    /**
     * Returns the unmodifiable list of graph nodes in the second list.
     *
     * @return An unmodifiable <code>List</code> of graph nodes in the second list.
     * @see #addNodeToSecondList(TSNode node)
     */
    public List getSecondNodeList() {
        return Collections.unmodifiableList(secondNodes);
    }

    /**
     * Returns whether the node is a part of this constraint.
     *
     * @param node the node to be checked.
     * @return <code>true</code> if the node is in the first list.
     */
    public boolean containsNodeInFirstList(TSNode node) {
        return firstNodes.contains(node);
    }

    /**
     * Returns whether the node is a part of this constraint.
     *
     * @param node the node to be checked.
     * @return <code>true</code> if the node is in the second list.
     */
    public boolean containsNodeInSecondList(TSNode node) {
        return secondNodes.contains(node);
    }

    /**
     * Returns if the first list is empty.
     *
     * @return <code>true</code> if the first list is empty.
     */
    public boolean isFirstListEmpty() {
        return firstNodes.isEmpty();
    }

    /**
     * Returns if the second list is empty.
     *
     * @return <code>true</code> if the second list is empty.
     */
    public boolean isSecondListEmpty() {
        return secondNodes.isEmpty();
    }


    /**
     * Adds the specified node to the first list of this constraint.
     *
     * @param node the node to add.
     * @see #getFirstNodeList()
     * @see #removeNodeFromFirstList(TSNode node)
     */
    public void addNodeToFirstList(TSNode node) {
        // An event fires only when add reports a change.
        if (firstNodes.add(node)) {
            fireConstraintChangedEvent();
        }
    }

    /**
     * Adds the specified node to the second list of this constraint.
     *
     * @param node the node to add.
     * @see #getSecondNodeList()
     * @see #removeNodeFromSecondList(TSNode node)
     */
    public void addNodeToSecondList(TSNode node) {
        if (secondNodes.add(node)) {
            fireConstraintChangedEvent();
        }
    }

    /**
     * Adds all the nodes from the list to the first node list of this constraint.
     *
     * @param nodes the list to append.
     * @see #addNodeToFirstList(TSNode node)
     */
    public void addAllNodesToFirstList(List nodes) {
        // Each element is cast to TSDNode, so a list holding any other type throws
        // ClassCastException partway through, after the earlier nodes were already added.
        Object node;
        for (Object o : nodes) {
            node = o;
            addNodeToFirstList((TSDNode) node);
        }
    }

    /**
     * Adds all the nodes from the list to the second node list of this constraint.
     *
     * @param nodes the list to append.
     * @see #addNodeToSecondList(TSNode node)
     */
    public void addAllNodesToSecondList(List nodes) {
        Object node;
        for (Object o : nodes) {
            node = o;
            addNodeToSecondList((TSDNode) node);
        }
    }


    /**
     * Inserts the specified node to the first list of this constraint.
     *
     * @param index the index of the inserted node.
     * @param node  the node to insert.
     * @see #getFirstNodeList()
     * @see #removeNodeFromFirstList(TSNode node)
     */
    public void addNodeToFirstList(int index, TSNode node) {
        // Inserting at an index always fires an event; an invalid index throws from the list
        // before the event.
        firstNodes.add(index, node);
        fireConstraintChangedEvent();
    }

    /**
     * Inserts the specified node to the second list of this constraint.
     *
     * @param index the index of the inserted node.
     * @param node  the node to insert.
     * @see #getSecondNodeList()
     * @see #removeNodeFromSecondList(TSNode node)
     */
    public void addNodeToSecondList(int index, TSNode node) {
        secondNodes.add(index, node);
        fireConstraintChangedEvent();
    }


    /**
     * Removes the specified node from the first list of this constraint.
     *
     * @param node the node to be removed.
     * @see #addNodeToFirstList(TSNode node)
     */
    public void removeNodeFromFirstList(TSNode node) {
        // removeForever also drops any remembered index, so onNodeInserted will not bring the node
        // back.
        if (firstNodes.removeForever(node)) {
            fireConstraintChangedEvent();
        }
    }

    /**
     * Removes the specified node from the second list of this constraint.
     *
     * @param node the node to be removed.
     * @see #addNodeToSecondList(TSNode node)
     */
    public void removeNodeFromSecondList(TSNode node) {
        if (secondNodes.removeForever(node)) {
            fireConstraintChangedEvent();
        }
    }


    /**
     * Removes the specified node from this constraint.
     *
     * @param node the node to be removed.
     */
    public void onNodeRemoved(TSNode node) {
        boolean contains = false;
        // The |= operator makes both lists be processed even when the first one already held the
        // node; || would skip the second list.
        contains |= firstNodes.remove(node);
        contains |= secondNodes.remove(node);
        if (contains) {
            fireConstraintChangedEvent();
        }
    }

    /**
     * Inserts the specified node to this constraint.
     *
     * @param node the node to add.
     */
    public void onNodeInserted(TSNode node) {
        boolean contains = false;
        // Only nodes that remove() remembered are restored, each to its former place.
        if (firstNodes.hasRememberedIndex(node)) {
            firstNodes.restore(node);
            contains = true;
        }
        if (secondNodes.hasRememberedIndex(node)) {
            secondNodes.restore(node);
            contains = true;
        }
        if (contains) {
            fireConstraintChangedEvent();
        }
    }

    /**
     * Discards the specified node from this constraint.
     *
     * @param node the node to be discarded.
     */
    public void onNodeDiscarded(TSNode node) {
        boolean contains = false;
        // Permanent removal from both lists; an event fires once even if the node was in both.
        contains |= firstNodes.removeForever(node);
        contains |= secondNodes.removeForever(node);
        if (contains) {
            fireConstraintChangedEvent();
        }
    }


    /**
     * Returns whether this constraint contains valid lists of nodes.
     * <p>
     * Both lists must be non-empty, hold no <code>null</code> and no
     * duplicate nodes, and every node must be owned by the same graph.
     *
     * @return <code>true</code> if this constraint contains valid lists of nodes;
     *         <code>false</code> otherwise.
     */
    public boolean checkValidity() {
        // Either list being empty makes the constraint invalid.
        boolean valid =
                (firstNodes.size() > 0) && (secondNodes.size() > 0);
        // reject null entries

        if (valid && (firstNodes.contains(null) || secondNodes.contains(null))) {
            valid = false;
        }
        // check for same owning graph
        if (valid) {
            // The first node of the first list sets the reference owner graph; every node in both
            // lists must share it and be owned.
            TSDNode firstNode = (TSDNode) firstNodes.get(0);
            TSDNode node;
            Iterator i = firstNodes.iterator();
            while (i.hasNext() && valid) {
                node = (TSDNode) i.next();
                if (!node.isOwned() || (((TSNode) node).getOwnerGraph() !=
                        ((TSNode) firstNode).getOwnerGraph())) {
                    valid = false;
                }
            }
            i = secondNodes.iterator();
            while (i.hasNext() && valid) {
                node = (TSDNode) i.next();
                if (!node.isOwned() || (((TSNode) node).getOwnerGraph() !=
                        ((TSNode) firstNode).getOwnerGraph())) {
                    valid = false;
                }
            }
        }
        // ensure no duplicates
        if (valid) {
            // A node in both lists, or twice in one, makes the set smaller; for example, lists
            // [a,b] and [b,c] give a set of 3 against a total of 4, so the constraint is invalid.
            Set set = new HashSet(firstNodes);
            set.addAll(secondNodes);
            valid = set.size() == (firstNodes.size() + secondNodes.size());
        }
        return valid;
    }


    // Overridden method.
    protected void copy(TSConstraint constraint) {
        super.copy(constraint);
        // Fresh lists drop any nodes and remembered indices this constraint had before, even when
        // the source has another type.
        firstNodes = new RestorableList();
        secondNodes = new RestorableList();
        if (constraint instanceof TSTwoNodeListsConstraint) {
            for (Object o1 :
                    ((TSTwoNodeListsConstraint) constraint).
                            getFirstNodeList()) {
                TSDNode node = (TSDNode) o1;
                // A utility object that is a TSDNode is taken as the node's counterpart, so a
                // copied constraint refers to nodes in the copied graph.
                if (node.getUtilityObject() instanceof TSDNode) {
                    firstNodes.add(node.getUtilityObject());
                } else {
                    firstNodes.add(node);
                }
            }
            for (Object o :
                    ((TSTwoNodeListsConstraint) constraint).
                            getSecondNodeList()) {
                TSDNode node = (TSDNode) o;
                if (node.getUtilityObject() instanceof TSDNode) {
                    secondNodes.add(node.getUtilityObject());
                } else {
                    secondNodes.add(node);
                }
            }
        }
    }


    public void read(
            TSGraphObjectTable table,
            TSParser provider)
            throws IOException {
        super.read(table, provider);

        provider.parseInputString("firstList");
        provider.parseOpenBracket();
        // Each entry is the word "node" followed by a table index; the first other token ends the
        // loop and is pushed back so the close bracket can be parsed.
        while (provider.getString().equals("node")) {
            int index = provider.getInt();
            // Nodes are added directly without events, and duplicates are not rejected here;
            // checkValidity marks them invalid afterwards.
            firstNodes.add(table.get(index));
        }
        provider.pushBack();
        provider.parseCloseBracket();

        provider.parseInputString("secondList");
        provider.parseOpenBracket();
        while (provider.getString().equals("node")) {
            int index = provider.getInt();
            secondNodes.add(table.get(index));
        }
        provider.pushBack();
        provider.parseCloseBracket();
        // Validity is checked once, after both lists have been read.
        setValid(checkValidity());
    }


}
