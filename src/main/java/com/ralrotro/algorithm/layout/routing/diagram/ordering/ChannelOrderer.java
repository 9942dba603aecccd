/*
 * Gives each channel edge a signed order value in two passes over an array copy of the input list.
 * execute sorts by left end and numbers the edges with assignLeftOrder. It then re-sorts by right
 * end, using those left numbers to break ties, and renumbers with assignRightOrder, so the final
 * order values are the right-end ones. The list itself keeps its order; only the edges' order
 * fields change. printState dumps each edge of the input list.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.util.TSSystem;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Channel orderer.
 * 
 * 
 */
public class ChannelOrderer extends LayoutAlgorithm
{

    /**
     * Assigns order.
     */
    protected void execute()
    {

        // Get the edge list
        List edges = ((ChannelEdgeList) getInput()).getEdges();
        // Sorting this array leaves the input list in its given order.
        ChannelEdge[] array =
            (ChannelEdge[]) edges.toArray(new ChannelEdge[edges.size()]);

        // First sort the edges from the left to the right
        Arrays.sort(array, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {

                ChannelEdge e1 = (ChannelEdge) o1;
                ChannelEdge e2 = (ChannelEdge) o2;

                // Edges are ranked by their leftmost end, whichever of start and end it is. Ties
                // return 0, and Arrays.sort on objects is stable, so tied edges keep their list
                // order.
                int minX1 = Math.min(e1.start, e1.end);
                int minX2 = Math.min(e2.start, e2.end);
                int result = 0;
                if (minX1 < minX2)
                    result = -1;
                else if (minX1 > minX2)
                    result = 1;

                return result;
            }
        });
        // Left orders must exist before the second sort, because its comparator reads them to
        // break ties.
        assignLeftOrder(array);

        // Sort the edges by their right end
        Arrays.sort(array, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {

                ChannelEdge e1 = (ChannelEdge) o1;
                ChannelEdge e2 = (ChannelEdge) o2;

                int maxX1 = Math.max(e1.start, e1.end);
                int maxX2 = Math.max(e2.start, e2.end);
                int result = 0;
                if (maxX1 < maxX2)
                    result = -1;
                else if (maxX1 > maxX2)
                    result = 1;
                else
                {
                    // On equal right ends, the edge with the higher left order comes first by
                    // default. For example, e1.order 2 and e2.order -1 give -1, so e1 comes first.
                    if (e1.order < e2.order)
                        result = 1;
                    else if (e1.order > e2.order)
                        result = -1;

                    // The default is reversed when e1's rightmost end is on the top side; in the
                    // example above the result becomes 1 and e2 comes first.
                    if ((maxX1 == e1.end && e1.endSide == ChannelEdge.SIDE_TOP)
                        || (maxX1 == e1.start && e1.startSide == ChannelEdge.SIDE_TOP))
                    {
                        result = -result;
                    }
                }

                return result;
            }
        });
        // Overwrites the left orders just assigned.
        assignRightOrder(array);
    }

    /**
     * Assigns the left order.
     */
    private void assignLeftOrder(ChannelEdge[] array)
    {

        // Walks edges from left to right and checks the side of each edge's left end: startSide
        // when start < end, otherwise endSide, including when start equals end. Left ends on top
        // take -1, -2 and so on; all others take 1, 2 and so on. For example, sides top, bottom,
        // top give -1, 1, -2.
        int bottomOrder = -1;
        int topOrder = 1;

        for (int i = 0; i < array.length; i++)
        {
            ChannelEdge e = array[i];

            if (e.start < e.end)
            {
                if (e.startSide == ChannelEdge.SIDE_TOP)
                {
                    e.order = bottomOrder--;
                }
                else
                {
                    e.order = topOrder++;
                }
            }
            else
            {
                if (e.endSide == ChannelEdge.SIDE_TOP)
                {
                    e.order = bottomOrder--;
                }
                else
                {
                    e.order = topOrder++;
                }
            }
        }
    }

    /**
     * Assigns the right order.
     */
    private void assignRightOrder(ChannelEdge[] array)
    {

        // Four counters cover disjoint ranges for n edges. End and start both on top count down
        // from -1-n. End on top with the start elsewhere counts down from -1. Start on top with
        // the end elsewhere counts up from 1. Neither on top counts up from 1+n. With n = 3 these
        // ranges begin at -4, -1, 1 and 4.
        int length = array.length;
        int topOrder = -1;
        int bottomOrder = -1 - length;
        int topLeftToRightOrder = 1 + length;
        int topRightToLeftOrder = 1;

        // Walking backwards numbers the edges that reach furthest right first within each of the
        // four ranges.
        for (int i = length - 1; i >= 0; i--)
        {
            ChannelEdge e = array[i];

            if (e.endSide == ChannelEdge.SIDE_TOP)
            {
                if (e.startSide == ChannelEdge.SIDE_TOP)
                {
                    e.order = bottomOrder--;
                }
                else
                {
                    e.order = topOrder--;
                }
            }
            else
            {
                if (e.startSide == ChannelEdge.SIDE_TOP)
                {
                    e.order = topRightToLeftOrder++;
                }
                else
                {
                    e.order = topLeftToRightOrder++;
                }
            }
        }
    }

    /**
     * Print the state of the algorithm.
     */
    public final void printState(boolean newline, int tabCount)
    {

        // Prints each edge of the input list on its own line, in list order, through
        // ChannelEdge.print; the input must be a ChannelEdgeList.
        TSSystem.print("channel edge list::", tabCount);
        if (this != null)
        {
            List edges = ((ChannelEdgeList) getInput()).getEdges();
            Iterator iter = edges.iterator();
            while (iter.hasNext())
            {
                ChannelEdge edge = ((ChannelEdge) iter.next());
                edge.print(true, tabCount);
            }
        }
        if (newline)
            TSSystem.println(tabCount);
    }

}
