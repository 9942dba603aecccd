package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.util.IndexedSorter;

/**
 * <code>InversionCounter</code> computes the number of inversions for each item.
 *
 */
public class InversionCounter {

    /** The number of items. */
    private int count;

    /** Lower bound. */
    private double[] leftValues;

    /** Upper bound. */
    private double[] rightValues;

    /** The number of inversions. */
    private int[] inversions;

    /** Items ordered by upper bound, then lower bound. */
    private int[] orderA;

    /** Items ordered by lower bound, then upper bound. */
    private int[] orderB;

    /** Position of each item in orderA. */
    private int[] posA;

    /** Position of each item in orderB. */
    private int[] posB;

    /** Size of the auxiliary tree for computing inversions. */
    private int treeSize;

    /** Index of the first leaf in the auxiliary tree. */
    private int leafOffset;

    /** Auxiliary tree for computing inversions. */
    private int[] tree;

    /**
     * Computes for each item the number of inversions between its order by
     * lower endpoints and its order by upper endpoints. The results are
     * stored in array inver, each element of which is set to 0 first. This
     * implementation uses a balanced tree algorithm in O(M * lg M).
     *
     * @param m number of items.
     * @param lower lower endpoints of the items.
     * @param upper upper endpoints of the items.
     * @param inver number of inversions for each item.
     */
    public void computeInversions(int m, double[] lower, double[] upper, int[] inver) {
        // Save input to object variables.
        count = m;
        leftValues = lower;
        rightValues = upper;
        inversions = inver;

        // Build up the orderings of the items.
        buildPermutations();

        // Clear the inversions array.
        for (int i = 0; i < count; i++) {
            inversions[i] = 0;
        }

        // Count the inversions in both orderings.
        accumulateInversions(orderA, posB);
        // Each item's count is the sum of the two passes, so pairs out of order in either
        // direction are counted.
        accumulateInversions(orderB, posA);
    }

    /**
     * Build up the orderings of the items and their positions.
     */
    private void buildPermutations() {
        IndexedSorter sorter = new IndexedSorter();
        orderA = new int[count];
        // Sorting by upper then by lower bound assumes the second sort is stable, so ties in lower
        // bound keep upper-bound order.
        sorter.sortIndices(count, rightValues, orderA);
        sorter.sortIntsByDoubleKeys(count, orderA, leftValues);

        orderB = new int[count];
        sorter.sortIndices(count, leftValues, orderB);
        sorter.sortIntsByDoubleKeys(count, orderB, rightValues);

        posA = new int[count];
        posB = new int[count];
        for (int i = 0; i < count; i++) {
            // posA and posB invert the orderings: the item at orderA[i] sits at position i.
            posA[orderA[i]] = i;
            posB[orderB[i]] = i;
        }
    }

    /**
     * Accumulate the inversions using the input order according to the positions in pos.
     *
     * @param order the order of the input.
     * @param pos the input that determined the order.
     */
    private void accumulateInversions(int[] order, int[] pos) {
        // initialise the balanced tree...
        initTree();

        // for each item in the given order, count the items still in the
        // tree that come before its position.
        for (int i = 0; i < count; i++) {
            int idx = order[i];
            inversions[idx] += queryAndAdd(pos[idx]);
        }
    }

    /**
     * Initialise the balanced tree...
     */
    private void initTree() {
        treeSize = 1;
        // Rounds count up to a power of two: count 5 gives 8 leaves at offsets 8 to 15, so tree
        // size is 16.
        while (treeSize < count) {
            treeSize *= 2;
        }
        leafOffset = treeSize;
        treeSize *= 2;

        // treeSize is twice the smallest power of two not below count.
        tree = new int[treeSize];

        // Initialise the leaves with 1.
        for (int i = leafOffset; i < leafOffset + count; i++) {
            // Each live item starts as 1; leaves past count stay 0 so they never add to a sum.
            tree[i] = 1;
        }

        // Fill in the rest just incase.
        for (int i = leafOffset + count; i < treeSize; i++) {
            tree[i] = 0;
        }

        // Initialise the internal nodes.
        for (int i = leafOffset - 1; i > 0; i--) {
            // Each internal node holds the sum of its two children, filled from the bottom up.
            tree[i] = tree[2 * i] + tree[2 * i + 1];
        }

        // Zero out the unused slot, just incase.
        tree[0] = 0;
    }

    /**
     * Counts how many items still in the tree *precede* the indexed leaf, then removes
     * that leaf from the tree so the following items don't see it.
     *
     * @param endLoc the index for the node.
     * @return How many nodes *precede* me.
     */
    private int queryAndAdd(int endLoc) {
        int sum = 0;

        // walk from the leaf up to the root.
        for (int parent = leafOffset + endLoc; parent > 0; parent /= 2) {
            // if I am a right branch, everything in my left sibling precedes me...
            if (parent % 2 == 1) {
                sum += tree[parent - 1];
            }

            // Take myself out of all of the parents up stream, so my
            // neighbors have a good count of one less...
            tree[parent] = tree[parent] - 1;
        }
        return sum;
    }
}
