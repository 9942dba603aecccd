/*
 * Holds one connection across a channel: two integer end positions, the side code of each end, and
 * an order value that ChannelOrderer reads and writes directly through package access. The setters
 * fill in the ends and sides before ordering, getOrder reads the result afterwards, and print
 * writes a trace line through TSSystem.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.util.TSSystem;

/**
 * Channel edge.
 * 
 * 
 */

public class ChannelEdge
{

    /**
     * Position of the first end; it may be greater than end, so ChannelOrderer uses the min and
     * max of the pair instead of assuming start is on the left.
     */
    int start;

    int end;

    /**
     * Holds one of the SIDE_ constants; ChannelOrderer only tests for SIDE_TOP, so SIDE_BOTTOM and
     * SIDE_NONE take the same branches there.
     */
    int startSide;

    int endSide;

    /**
     * Set by ChannelOrderer: after it runs it holds the right-end order, and the left order is
     * overwritten.
     */
    int order;

    /**
     * Side codes for startSide and endSide; print shows SIDE_BOTTOM as B and both other values as
     * T.
     */
    public static final int SIDE_TOP = 0;

    public static final int SIDE_BOTTOM = 1;

    public static final int SIDE_NONE = 2;

    /**
     * Default constructor.
     */
    public ChannelEdge()
    {

        super();
    }

    /**
     * Set start.
     */
    public void setStart(int start)
    {

        this.start = start;
    }

    /**
     * Set end.
     */
    public void setEnd(int end)
    {

        this.end = end;
    }

    /**
     * Set start side.
     */
    public void setStartSide(int startSide)
    {

        this.startSide = startSide;
    }

    /**
     * Set end side.
     */
    public void setEndSide(int endSide)
    {

        this.endSide = endSide;
    }

    /**
     * Get order.
     */
    public int getOrder()
    {

        return order;
    }

    /**
     * Compare edges
     */
    public int compareEdges(ChannelEdge edge)
    {

        int result = 0;
        int compResult = 0;

        if (startSide == edge.startSide && endSide == edge.endSide)
        {

            // Check if the two edges have common horizontal level..
            if (start == edge.start)
            {
                if (end != edge.end)
                {
                    boolean hasSide = startSide != SIDE_NONE;
                }

            }
            else if (start > edge.start)
            {
            }
        }

        return result;
    }

    /**
     * Prints the state of the edge.
     */
    public final void print(boolean newline, int tabCount)
    {

        // Writes the span as start => end, then the start and end side letters twice (under the
        // side and alignment labels), then order as the level; the line is closed only when
        // newline is true.
        TSSystem.print("channel edge::", tabCount);
        if (this != null)
        {
            TSSystem.print(start + " => " + end + "; ", tabCount);

            TSSystem.print(" side:: ", tabCount);

            if (startSide == SIDE_BOTTOM)
            {

                TSSystem.print("B", tabCount);
            }
            else
            {
                TSSystem.print("T", tabCount);
            }

            if (endSide == SIDE_BOTTOM)
            {
                TSSystem.print("B", tabCount);
            }
            else
            {
                TSSystem.print("T", tabCount);
            }

            TSSystem.print(" alignment:: ", tabCount);

            if (startSide == SIDE_BOTTOM)
            {
                TSSystem.print("B", tabCount);
            }
            else
            {
                TSSystem.print("T", tabCount);
            }

            if (endSide == SIDE_BOTTOM)
            {
                TSSystem.print("B", tabCount);
            }
            else
            {
                TSSystem.print("T", tabCount);
            }

            TSSystem.print(" level:: " + order + ".", tabCount);
        }
        if (newline)
            TSSystem.println("", tabCount);
    }

}
