package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class is used by the segment orderer to achieve segments that overlap.
 * The group is a node that automatically answers the min and max coord values
 * from its segment children. Effectively when a group is used any layout that
 * uses it is done as though just one node was at the position.
 * 
 */

public class Group extends OrderNode
{

    /**
     * Holds both segments and nested groups; asSegment assumes index 0 is a SegmentOrderNode.
     */
    private List edges = new ArrayList(2);

    /**
     * Constructor.
     * @param orderer the segment orderer
     */
    public Group(SegmentOrderer orderer)
    {

        super(orderer);
    }

    /**
     * Return the group as a segment.
     */
    public SegmentOrderNode asSegment()
    {

        // Returns null when the group is empty, so the coordinate and neighbor-end queries below
        // would throw on an empty group.
        SegmentOrderNode segment = null;

        // if initialized return first child segment
        if (edges.size() > 0)
            segment = (SegmentOrderNode) edges.get(0);

        return segment;
    }

    /**
     * Return list of children.
     * @return List children of order node
     */
    public List getChildren()
    {

        return edges;
    }

    /**
     * return the segment's min coord.
     * @return double minCoord
     */
    public double getMinCoord()
    {

        return asSegment().getMinCoord();
    }

    /**
     * return the segment's max coord.
     * @return double maxCoord
     */
    public double getMaxCoord()
    {

        return asSegment().getMaxCoord();
    }

    /**
     * is left neighbor end.
     * @return whether the group's segment is a left neighbor end
     */
    public boolean isLeftNeighborEnd()
    {

        return asSegment().isLeftNeighborEnd();
    }

    /**
     * is right neighbor end.
     * @return whether the group's segment is a right neighbor end
     */
    public boolean isRightNeighborEnd()
    {

        return asSegment().isRightNeighborEnd();
    }

    /**
     * Split.
     * @param orderer the segment orderer
     * @return split list
     */
    public final List split(SegmentOrderer orderer)
    {
        List newGroups = null;

        // A group with zero or one edge is not split; the method returns null after the assertion.
        if (edges.size() > 1)
        {
            // establish the new group list
            newGroups = new Vector();

            // sort the edges
            Collections.sort(edges, new Comparator()
            {
                public int compare(Object seg1, Object seg2)
                {
                    return SegmentOrderer.compareSegments((SegmentOrderNode) seg1,
                                                          (SegmentOrderNode) seg2);
                }
            });

            // iterate through the edges
            Iterator iter = edges.iterator();
            Group newGroup = null;
            // The iterator has at least two elements here, so this first next() cannot fail.
            SegmentOrderNode seg1 = (SegmentOrderNode) iter.next(), seg2 =
                seg1;

            // split into new groups
            int order = 0;
            // seg2 leads seg1 by one element; the loop ends once the lead has run past the last
            // edge.
            while (seg2 != null)
            {

                seg1 = seg2;
                seg2 = null;
                if (iter.hasNext())
                    seg2 = (SegmentOrderNode) iter.next();

                // test for split condition
                if (seg2 != null
                    && SegmentOrderer.compareSegments(seg1, seg2) == 0)
                {
                    // create new group
                    newGroup = new Group(orderer);
                    // The new group is wired to this group as next; the split-off edges are
                    // re-linked to the new group, and edges still lists them.
                    newGroups.add(newGroup);

                    // set new group position
                    newGroup.setNext(this);
                    newGroup.setOrder(order++);
                    newGroup.linkTo(seg1);

                    // add edges to the group
                    while (seg2 != null
                        && SegmentOrderer.compareSegments(seg1, seg2) == 0)
                    {
                        // The inner loop exits with seg2 holding the first non-equal edge, and the
                        // outer loop then carries it over as seg1.
                        newGroup.linkTo(seg2);
                        if (iter.hasNext())
                            seg2 = (SegmentOrderNode) iter.next();
                        else
                            seg2 = null;
                    }
                }
                // add this segment on its own
                else
                {
                    // A single segment keeps its previous next link; only its order changes.
                    newGroups.add(seg1);
                    seg1.setOrder(order++);
                }
            }
        }
        else
        {
            TSSystem.tsAssert(false, "empty group???");
        }

        return newGroups;
    }

    /**
     * Clear edges.
     */
    public final void clearEdges()
    {
        // Segments still point to this group through their next link.
        edges.clear(); // segments no longer owned
    }

    /**
     * Flatten.
     * @return flatten list
     */
    public final List flatten()
    {

        // flatten group into ordered list
        List vector = new Vector();

        // find the segment with the smallest order
        Iterator iter = edges.iterator();
        // An empty group throws NoSuchElementException here.
        SegmentOrderNode smallestOrder = (SegmentOrderNode) iter.next(), node;

        while (iter.hasNext())
        {
            node = (SegmentOrderNode) iter.next();
            // This relies on compareByOrder returning exactly 1 when the first argument comes
            // after the second.
            if (SegmentOrderer.compareByOrder(smallestOrder, node) == 1)
                smallestOrder = node;
        }

        Collections.sort(edges, new Comparator()
        {
            public int compare(Object seg1, Object seg2)
            {
                return SegmentOrderer.compareByOrder((SegmentOrderNode) seg1,
                                                     (SegmentOrderNode) seg2);
            }
        });

        // Orientation is taken from the lowest-ordered edge: orders ascend from 0 when its
        // verticality differs from its port's constraint flag, and otherwise descend from size.
        // For example, with 3 edges the orders are 0,1,2 or 3,2,1.
        boolean normOrientation =
            smallestOrder.isVertical() != smallestOrder.getPort()
                .isConstraint();
        int newPosition =
            normOrientation
                ? 0
                : edges.size(), deltaPosition = normOrientation ? 1 : -1;

        iter = edges.iterator();
        while (iter.hasNext())
        {
            node = (SegmentOrderNode) iter.next();
            node.setNext(this);
            node.setOrder(newPosition);
            vector.add(node);

            newPosition += deltaPosition;
        }

        // clear edges
        edges.clear();

        // return Vector of flattened nodes
        return vector;
    }

    /**
     * Link in a child to the group.
     * @param child a given child
     */
    public void linkTo(OrderNode child)
    {

        edges.add(child);
        child.setNext(this);

        // reset the child's order
        child.setOrder(Integer.MIN_VALUE);
    }

    /**
     * add children.
     * @param list list of children to add
     */
    public void addChildren(List list)
    {

        if (list != null)
        {
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                OrderNode child = (OrderNode) iter.next();
                linkTo(child);
            }
        }
    }

    /**
     * is group.
     * @return <b>true</b> if this is a group and otherwise, <b>false</b>.
     */
    public boolean isGroup()
    {

        return true;
    }

    /**
     * Print the state of the group.
     * @param newline whether to end with a newline
     * @param indent indent of the string
     */
    public void printState(boolean newline, int indent)
    {
        TSSystem.print(" group:: " + getId(), indent);

        printHeader(indent);

        Iterator iter = edges.iterator();
        while (iter.hasNext())
        {
            TSSystem.print("\t\t", indent);
            OrderNode node = (OrderNode) iter.next();
            node.printState(true, indent);
        }

        if (newline)
            TSSystem.println("", indent);
    }

    /**
     * is valid.
     * @return <b> true </b> if valid and otherwise, return <b> false </b>
     */
    public boolean isValid()
    {

        boolean valid = getChildren().size() > 0;
        OrderNode node;

        if (valid)
        {
            // test for equal children and segment
            Iterator iter = edges.iterator();
            SegmentOrderNode seg1 = asSegment();
            for (; valid && iter.hasNext();)
            {
                node = (OrderNode) iter.next();

                // Precedence makes a group child pass on node.isValid() alone, skipping the order
                // and back-link checks.
                valid =
                    ((seg1.compareOrder(node.asSegment()) == 0 && node.getNext() == this)
                        && node.isSegment() || node.isGroup())
                        && node.isValid();
            }
        }

        return valid;
    }
}
