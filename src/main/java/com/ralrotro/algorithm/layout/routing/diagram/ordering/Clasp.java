package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is used by the segment orderer. A Clasp is an ordered node that
 * holds onto a list of segments and a list of subordinates.
 * 
 */
public class Clasp extends OrderNode
{

    /**
     * true if resolved.
     */
    boolean resolved;

    /**
     * leftmost.
     */
    OrderNode leftmost;

    /**
     * rightmost.
     */
    OrderNode rightmost;

    /**
     * Children are linked with setNext(this), segments with setPrevious(this); the two lists keep
     * those roles apart.
     */
    private List children = new ArrayList(2);
    private List segments = new ArrayList(2);

    /**
     * Constructor.
     */
    public Clasp(SegmentOrderer orderer)
    {

        super(orderer);
    }

    /**
     * Returns List of SegmentOrdernodes.
     */
    public List getSegments()
    {

        return segments;
    }

    /**
     * Adds segment.
     */
    public void addSegment(SegmentOrderNode segment)
    {

        // The segment records this clasp as its previous node, so adding the same segment twice
        // lists it twice.
        segments.add(segment);
        segment.setPrevious(this);
    }

    /**
     * Returns as SegmentOrderNode.
     */
    public SegmentOrderNode asSegment()
    {

        // A clasp is never a segment; this always returns null after the assertion, so callers
        // must not dereference it.
        SegmentOrderNode segment = null;

        // this ought to be impossible given that we are a clasp
        TSSystem.tsAssert(false);

        return segment;
    }

    /**
     * Returns List of OrderNodes.
     */
    public List getChildren()
    {

        return children;
    }

    /**
     * Returns min coord.
     */
    public double getMinCoord()
    {

        double min = 0;

        // leftmost and rightmost are only set by finalize; before that this returns 0.
        TSSystem.tsAssert(resolved);
        if (resolved)
            min = leftmost.getMinCoord();
        return min;
    }

    /**
     * Returns max coord.
     */
    public double getMaxCoord()
    {

        double max = 0;

        // Like getMinCoord, this returns 0 until finalize has resolved the clasp.
        TSSystem.tsAssert(resolved);
        if (resolved)
            max = rightmost.getMaxCoord();
        return max;
    }

    /**
     * Returns true if left neighbor.
     */
    public boolean isLeftNeighborEnd()
    {

        boolean result = false;

        // leftmost must answer asSegment with a non-null segment, so a nested clasp here would
        // return null and fail.
        TSSystem.tsAssert(resolved);
        if (null != leftmost)
            result = leftmost.asSegment().isLeftNeighborEnd();
        return result;
    }

    /**
     * Returns true if right neighbor.
     */
    public boolean isRightNeighborEnd()
    {

        boolean result = false;

        TSSystem.tsAssert(resolved);
        if (null != rightmost)
            result = rightmost.asSegment().isRightNeighborEnd();
        return result;
    }

    /**
     * Link in a child to the clasp.
     */
    public void linkTo(OrderNode child)
    {

        // A clasp is itself a constraint, so this rejects nesting one clasp directly under
        // another.
        TSSystem.tsAssert(!child.isConstraint());
        children.add(child);
        child.setNext(this);
    }

    /**
     * Add children.
     */
    public void addChildren(List list)
    {

        Iterator iter = list.iterator();
        while (iter.hasNext())
        {
            OrderNode child = (OrderNode) iter.next();
            linkTo(child);
        }
    }

    /**
     * Returns true if constraint.
     */
    public boolean isConstraint()
    {

        return true;
    }

    /**
     * Finish with the clasp.
     */
    public void finalize()
    {

        // The extremes are cleared first; if the clasp is already resolved or empty they stay
        // null.
        leftmost = null;
        rightmost = null;

        if (!resolved)
        {
            if (getChildren().size() > 0 || getSegments().size() > 0)
            {
                // The first child, or else the first segment, seeds both extremes before the scan.
                if (getChildren().size() > 0)
                    leftmost = (OrderNode) (getChildren().get(0));
                else if (getSegments().size() > 0)
                    leftmost = (OrderNode) (getSegments().get(0));
                rightmost = leftmost;

                // update leftmost and rightmost
                Iterator segments = getSegments().iterator();
                OrderNode segment = null;
                while (segments.hasNext())
                {
                    segment = (OrderNode) segments.next();

                    // Each extreme is checked on its own, so a node that is both further left and
                    // further right updates both. For example, with a seed spanning 5..6 and a
                    // segment spanning 0..10, leftmost and rightmost both move.
                    if (leftmost.getMinCoord() > segment.getMinCoord())
                        leftmost = segment;
                    if (rightmost.getMaxCoord() < segment.getMaxCoord())
                        rightmost = segment;
                }

                Iterator children = getChildren().iterator();
                OrderNode child = null;
                while (children.hasNext())
                {
                    child = (OrderNode) children.next();

                    if (leftmost.getMinCoord() > child.getMinCoord())
                        leftmost = child;
                    if (rightmost.getMaxCoord() < child.getMaxCoord())
                        rightmost = child;
                }
                // resolved is set only when there was at least one node; an empty clasp stays
                // unresolved, and a later call can resolve it.
                resolved = true;
            }
        }
    }

    /**
     * Print the clasp and its children and segments.
     */
    public void printState(boolean newline, int indent)
    {

        TSSystem.print(" clasp::", indent);

        List segments = getSegments();
        if (null != segments)
        {
            TSSystem.print("\tpolygon segment::", indent);
            Iterator iter = segments.iterator();
            while (iter.hasNext())
            {
                SegmentOrderNode segment = (SegmentOrderNode) iter.next();
                segment.printState(true, indent);
            }
        }
        Iterator iter = children.iterator();
        while (iter.hasNext())
        {
            TSSystem.print("\t", indent);
            OrderNode node = (OrderNode) iter.next();
            node.printState(true, indent);
        }
        if (newline)
            TSSystem.println("", indent);
    }

    /**
     * Returns true if valid.
     */
    public boolean isValid()
    {

        boolean valid = getSegments() != null;
        OrderNode node;

        if (valid && getChildren().size() > 0)
        {
            for (Iterator iter = children.iterator();
                    valid && iter.hasNext();)
            {
                node = (OrderNode) iter.next();

                // By precedence this reads ((valid && isSegment) || isGroup) && isValid, so a
                // group child is accepted whatever valid held.
                valid =
                    (valid && node.isSegment() || node.isGroup())
                        && node.isValid();
            }
        }

        return valid;
    }
}
