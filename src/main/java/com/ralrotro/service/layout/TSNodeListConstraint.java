package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.RestorableList;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.util.TSParser;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * A <code>TSConstraint</code> that operates on a list of nodes (<code>TSDNode</code>s).
 */
public abstract class TSNodeListConstraint extends TSLayoutConstraint implements TSHasNodeListConstraint
{

    /**
     * The list of nodes.
     */
    private RestorableList nodes = new RestorableList();  // of TSDNode

    /**
     * Constructs a node list constraint with default settings.
     */
    public TSNodeListConstraint()
    {
        // The default constructor passes style -1 and priority 0.
        this(-1, 0);
    }

    /**
     * Constructs a node list constraint with the given style and priority.
     *
     * @param style     the new constraint style
     * @param priority  the new constraint priority
     */
    public TSNodeListConstraint(int style, int priority)
    {
        super(style, priority);
    }

    /**
     * Gets the list of nodes.
     *
     * @return the list of nodes
     */
    public List getNodeList()
    {
        // Returns a read-only view. Changes must go through the add and remove methods so that
        // change events fire.
        return Collections.unmodifiableList(nodes);
    }

    /**
     * Returns true if the node is included in the constraint, false otherwise.
     *
     * @param node the node to search for
     * @return True if the node is present, false otherwise
     */
    public boolean containsNode(TSNode node)
    {
        return nodes.contains(node);
    }

    /**
     * Tests the internal node list for emptiness.
     *
     * @return false if the node list is non-empty, true otherwise.
     */
    public boolean isEmpty()
    {
        return nodes.isEmpty();
    }

    /**
     * Checks whether the constraint is valid.  It should have
     * at least one node, all the nodes must be owned and share the same
     * owner graph, and no 2 nodes can be the same.
     *
     * @return true if the constraint is valid, false otherwise
     */
    public boolean checkValidity()
    {
        // An empty list is never valid.
        boolean valid = nodes.size() != 0;

        // The null check runs before the loop below, so isOwned is never called on null.
        if ( valid && nodes.contains(null))
        {
            valid = false;
        }

        if (valid)
        {
            // All nodes are compared with the first node's owner graph. For example, one node in a
            // different graph makes the whole constraint invalid.
            TSDNode firstNode = (TSDNode)nodes.get(0);
            for (Iterator<TSDNode> iter = nodes.iterator(); iter.hasNext() && valid; )
            {
                TSDNode node = iter.next();

                if (!node.isOwned())
                {
                    valid = false;
                }
                else if (node.getOwnerGraph() != firstNode.getOwnerGraph())
                {
                    valid = false;
                }
            }
        }

        if (valid)
        {
            // Detects duplicates by comparing sizes. For example, [a, b, a] gives a set of 2
            // against a list of 3, which is invalid.
            valid = new HashSet(nodes).size() == nodes.size();
        }

        return valid;
    }

    /**
     * Adds a node to the constraint.
     *
     * @param node the node to add
     */
    public void addNode(TSNode node)
    {
        // Duplicates and nulls are accepted here; only checkValidity rejects them.
        nodes.add(node);
        fireConstraintChangedEvent();
    }

    /**
     * Adds a list of nodes to the constraint.
     *
     * @param nodeList the list of nodes to add
     */
    public void addAll(List nodeList)
    {
        // Each node fires its own event through addNode, and one more event follows after the
        // loop.
        for (Iterator<TSDNode> nodeListIter = nodeList.iterator(); nodeListIter.hasNext(); )
        {
            this.addNode(nodeListIter.next());
        }
        fireConstraintChangedEvent();
    }

    /**
     * Inserts a node into the list at the designated index.
     *
     * @param index the position at which to insert the node
     * @param node  the node to insert
     */
    public void addNode(int index, TSNode node)
    {
        // The index follows List.add rules, so an index outside 0..size throws.
        nodes.add(index, node);
        fireConstraintChangedEvent();
    }

    /**
     * Removes the node from the node list if it is present.
     *
     * @param node the node to remove
     */
    public void removeNode(TSNode node)
    {
        // Goes through the discard path, so a node removed this way is not restored when it is
        // reinserted.
        onNodeDiscarded(node);
    }

    /**
     * The node has been removed from the graph.
     *
     * @param node the node removed
     */
    public void onNodeRemoved(TSNode node)
    {
        // A plain remove; onNodeInserted can later put the node back if the list still remembers
        // its index.
        if (nodes.remove(node))
        {
            fireConstraintChangedEvent();
        }
    }

    /**
     * Invoked when a node is inserted. If the node was removed from the
     * list earlier, it is restored.
     *
     * @param node The re-inserted node.
     */
    public void onNodeInserted(TSNode node)
    {
        // Only nodes that the list remembers from an earlier removal are restored. Other inserted
        // nodes are ignored.
        if (nodes.hasRememberedIndex(node))
        {
            nodes.restore(node);
            fireConstraintChangedEvent();
        }
    }

    /**
     * Removes the node from the node list if it is present.
     *
     * @param node the discarded node.
     */
    public void onNodeDiscarded(TSNode node)
    {
        // Removes the node for good, so a later insert of that node will not restore it.
        if (nodes.removeForever(node))
        {
            fireConstraintChangedEvent();
        }
    }

    /**
     * A copy method that will clone the given constraint, e.g.,
     * make the given constraint look the same as this.
     *
     * @param constraint is the constraint to overwrite/copy
     */
    protected void copy(TSConstraint constraint)
    {
        super.copy(constraint);

        // A fresh list, so the copy never shares node storage with the source constraint.
        this.nodes = new RestorableList();

        if (constraint instanceof TSNodeListConstraint)
        {
            for (Iterator i = ((TSNodeListConstraint)constraint).getNodeList().iterator(); i.hasNext(); )
            {
                TSDNode node = (TSDNode)i.next();

                // If a node's utility object is a TSDNode, that node is used in place of the
                // original. Otherwise the original node is kept.
                if (node.getUtilityObject() instanceof TSDNode)
                {
                    this.nodes.add(node.getUtilityObject());
                }
                else
                {
                    this.nodes.add(node);
                }
            }
        }
    }

    /**
     * Reads in constraint data from the input parser. Should only
     * be used internally. For advanced users only.
     *
     * @param node   the graph object table to read
     * @param parser the parser to read
     * @throws java.io.IOException if reading fails
     */
    public void read(TSGraphObjectTable node, TSParser parser) throws IOException
    {
        super.read(node, parser);

        parser.parseInputString("nodeList");
        parser.parseOpenBracket();
        // Reads "node" entries until some other token appears.
        while (parser.getString().equals("node"))
        {
            int id = parser.getInt();
            // Nodes are added directly to the list, so no change events fire while reading.
            this.nodes.add(node.get(id));
        }
        // put back the token that ended the node list
        parser.pushBack();
        parser.parseCloseBracket();

        // Validity is recomputed once the whole list has been read.
        setValid(checkValidity());
    }

    /**
     * Removes the node list from the constraint.
     */
    public void clear()
    {
        nodes.clear();
        fireConstraintChangedEvent();
    }
}
