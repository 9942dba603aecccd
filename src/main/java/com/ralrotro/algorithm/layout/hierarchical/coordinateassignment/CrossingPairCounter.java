package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.util.IndexSorter;

public class CrossingPairCounter
{
    private int count;
    private double[] keys1;
    private double[] keys2;
    private int pairCount;
    private int[] outSource;
    private int[] outTarget;
    private int[] positionOf;
    private int[] order1;
    private int[] order2;
    private int[] ranks;
    private int[] nextLeft;
    private int[] nextRight;

    /**
     * Collects pairs of elements into the output arrays.
     *
     * @return the number of pairs, or -1 when the output arrays are too small
     */
    public int countCrossingPairs(int count, double[] keys1, double[] keys2,
            int[] outSource, int[] outTarget)
    {
        this.count = count;
        this.keys1 = keys1;
        this.keys2 = keys2;
        this.outSource = outSource;
        this.outTarget = outTarget;
        computeOrders();
        computeNeighbors();
        collectPairs();
        return pairCount;
    }

    /**
     * Computes both orders of the elements and, for each position of the
     * second order, the rank of its element in the first order.
     */
    private void computeOrders()
    {
        IndexSorter sorter = new IndexSorter();
        order1 = new int[count];
        // order1 sorts the elements by keys2 with keys1 as the secondary key; order2 sorts them by
        // keys1 with keys2 as the secondary key.
        sorter.computeOrder(count, keys2, order1);
        sorter.reorder(count, order1, keys1);
        positionOf = new int[count];
        for (int i = 0; i < count; i++)
        {
            positionOf[order1[i]] = i;
        }
        order2 = new int[count];
        sorter.computeOrder(count, keys1, order2);
        sorter.reorder(count, order2, keys2);
        ranks = new int[count];
        for (int i = 0; i < count; i++)
        {
            // ranks[i] is the position in order1 of the element at position i of order2.
            ranks[i] = positionOf[order2[i]];
        }
    }

    /**
     * For each position, finds the next position with a greater rank
     * (nextLeft) and the next one with a smaller rank (nextRight).
     */
    private void computeNeighbors()
    {
        nextLeft = new int[count];
        nextRight = new int[count];
        for (int i = 0; i < count; i++)
        {
            nextLeft[i] = -1;
            nextRight[i] = -1;
        }
        int[] s1 = new int[count];
        int[] s2 = new int[count];
        int stackDepth1 = 0;
        int stackDepth2 = 0;
        // Two monotonic stacks find, in linear time, the next later position with a higher rank
        // and the next one with a lower rank.
        for (int index = 0; index < count; index++)
        {
            boolean finished = false;
            while (stackDepth1 > 0 && !finished)
            {
                if (ranks[s1[stackDepth1 - 1]] < ranks[index])
                {
                    nextLeft[s1[stackDepth1 - 1]] = index;
                    stackDepth1--;
                }
                else
                {
                    finished = true;
                }
            }
            finished = false;
            while (stackDepth2 > 0 && !finished)
            {
                if (ranks[s2[stackDepth2 - 1]] > ranks[index])
                {
                    nextRight[s2[stackDepth2 - 1]] = index;
                    stackDepth2--;
                }
                else
                {
                    finished = true;
                }
            }
            s1[stackDepth1] = index;
            stackDepth1++;
            s2[stackDepth2] = index;
            stackDepth2++;
        }
    }

    /**
     * Writes the pairs to the output arrays; the pair count becomes -1 and
     * the search stops when the arrays are full.
     */
    private void collectPairs()
    {
        pairCount = 0;
        boolean crossed = false;
        // Each position pairs with later positions of higher rank; the walk follows nextLeft past
        // smaller ranks and nextRight after each hit.
        for (int index = 0; index < count && !crossed; index++)
        {
            int minRank = Integer.MAX_VALUE;
            int index2 = nextLeft[index];
            while (index2 != -1 && !crossed)
            {
                if (ranks[index2] < ranks[index])
                {
                    index2 = nextLeft[index2];
                }
                else
                {
                    // Only ranks below the smallest one found so far are recorded, so a pair that
                    // is dominated by another is skipped.
                    if (ranks[index2] < minRank)
                    {
                        // When the output is full, the result becomes -1 and any pairs already
                        // written are left in the arrays.
                        if (pairCount == outSource.length)
                        {
                            pairCount = -1;
                            crossed = true;
                        }
                        else
                        {
                            // Ranks are mapped back through order1 so the output holds the
                            // original element indexes.
                            outSource[pairCount] = order1[ranks[index]];
                            outTarget[pairCount] = order1[ranks[index2]];
                            pairCount++;
                        }
                        minRank = ranks[index2];
                    }
                    index2 = nextRight[index2];
                }
            }
        }
    }
}
