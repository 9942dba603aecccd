package com.ralrotro.algorithm.geometric.intervaltree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * An interval tree represents a set of intervals optimized for searching.
 * <br>The tree is a balanced binary tree built over the distinct midpoints of
 * the intervals it is constructed from.
 * <br>Once interval tree is constructed (from the specified set of intervals), the
 * following operations are supported:
 * <ul>
 *   <li> intervals are dynamically added and removed from the tree
 *   <li> the set of tree intervals can be queried for intervals (which are closed)
 * overlapping the given one.
 * </ul>
 */
public class IntervalTree {
    /**
     * Null when the tree was built from an empty list; then add always returns false and queries
     * return nothing.
     */
    private IntervalTreeNode root;

    /**
     * Initializes a balanced interval tree based on the given intervals.
     * @param intervals List of <tt>Interval</tt> objects.
     */
    public IntervalTree(List intervals) {
        // Only the constructor's intervals decide the node values. An interval added later that
        // holds none of these midpoints is not stored.
        double[] h = midpoints(intervals);
        root = buildBalanced(h, 0, h.length - 1);
    }

    /**
     * Adds the specified interval to the tree.
     * @param ival Interval being added to the tree.
     * @return <tt>true</tt> if a node for the interval is found in the initial
     * balanced interval tree and the interval has been added, or <tt>false</tt> otherwise.
     */
    public boolean add(Interval ival) {
        IntervalTreeNode node = findNode(ival);
        boolean modified = false;

        // if the midpoint node found
        if (node != null) {
            // If the interval is already in byLow, byHigh is skipped because the &&
            // short-circuits.
            modified =
                    node.getByLow().add(ival) &&
                    node.getByHigh().add(ival);
        }

        return modified;
    }

    /**
     * Removes the specified interval from the interval tree.
     * @param ival Interval being removed.
     * @return <tt>true</tt> if the specified interval exists in the interval tree and has been
     * removed, or <tt>false</tt> if the interval doesn't exist.
     */
    public boolean remove(Interval ival) {
        IntervalTreeNode node = findNode(ival);
        boolean modified = false;

        // if a midpoint node found, remove the interval from all lists
        if (node != null) {
            // If the interval is not in byLow, byHigh is left untouched for the same reason.
            modified =
                    node.getByLow().remove(ival) &&
                    node.getByHigh().remove(ival);
        }

        return modified;
    } // remove(Interval)

    /**
     * Obtains the set of intervals in the tree overlapping the specified interval.
     * @param ival Interval for which the overlaps are to be found.
     * @return List of <tt>Interval</tt> objects in the tree which overlap the
     * specified interval.
     */
    public List queryOverlapping(Interval ival) {
        // Intervals that touch only at an endpoint count as overlapping.
        ArrayList result = new ArrayList();
        IntervalTreeNode node = root;

        // find the first node with (midValue >= ival.getLow()) and (midValue <= ival.getHigh() )
        while (node != null) {
            // The interval lies wholly below or wholly above this node's value, so only this
            // node's matching ends can overlap before descending.
            if (ival.getHigh() < node.getValue() || ival.getLow() > node.getValue()) {
                if (ival.getHigh() < node.getValue()) {
                    // collect all intervals with getLow() <= ival.getHigh() from the current node
                    collectLowUpTo(node, ival.getHigh(), result);
                    // go to the left subtree
                    node = node.getLeft();
                }
                else {
                    // collect all intervals with getHigh() >= ival.getLow() from the current node
                    collectHighDownTo(node, ival.getLow(), result);
                    // go to the right subtree
                    node = node.getRight();
                }
            }
            else {
                break;
            }
        } // while

        // if there is a node with midValue in [ival.getLow(), ival.getHigh()]
        if (node != null) {
            // add all intervals in it
            addNodeIntervals(node, result);

            // from the left subtree, add all nodes "to the right" of the ival.getLow()
            IntervalTreeNode current = node.getLeft();
            // Every interval in the left subtree lies below the split node. Where the node's value
            // is at least ival's low, all intervals to its right overlap.
            while (current != null) {
                if (ival.getLow() <= current.getValue()) {
                    // add all intervals in the current node
                    addNodeIntervals(current, result);
                    // add all intervals from the right subtree
                    addSubtree(current.getRight(), result);
                    // go down to the left here
                    current = current.getLeft();
                }
                else {
                    // collect all intervals with getHigh() >= ival.getLow() from the current node
                    collectHighDownTo(current, ival.getLow(), result);
                    // go down to the right here
                    current = current.getRight();
                }
            } // while

            // from the right subtree, add all nodes "to the left" of the ival.getHigh()
            current = node.getRight();
            // This mirrors the left-side walk, using ival's high against the values of the right
            // subtree.
            while (current != null) {
                if (ival.getHigh() >= current.getValue()) {
                    // add all intervals in the current node
                    addNodeIntervals(current, result);
                    // add all intervals from the left subtree
                    addSubtree(current.getLeft(), result);
                    // go down to the right here
                    current = current.getRight();
                }
                else {
                    // collect all intervals with getLow() <= ival.getHigh() from the current node
                    collectLowUpTo(current, ival.getHigh(), result);
                    // go down to the left here
                    current = current.getLeft();
                }
            } // while
        } // if

        return result;
    } // queryOverlapping(Interval)

    /**
     * Obtains the set of intervals in the tree containing the specified point.
     * @param point Point for which the set of containing intervals are to be found
     * (represented as a double number).
     * @return List of <tt>Interval</tt> objects in the tree which contain the specified point
     * represented by a double number.
     */
    public List queryPoint(double point) {
        ArrayList result = new ArrayList();
        IntervalTreeNode node = root;

        // Each interval is stored at exactly one node, so nothing is collected twice.
        while (node != null) {
            // for all intervals in the current node containing the point,
            // add them to the result depending on which branch is followed
            if (point <= node.getValue()) {
                // collect all intervals with getLow() <= point from the current node
                collectLowUpTo(node, point, result);
                // go down to the left here
                node = node.getLeft();
            }
            else {
                // collect all intervals with getHigh() >= point from the current node
                collectHighDownTo(node, point, result);
                // go down to the right here
                node = node.getRight();
            }
        } // while

        return result;
    } // queryPoint(double point)

    /*
    ----------------------------------
      Helper methods for the class
    ----------------------------------
    */

    // computes the midpoints of the specified intervals and returns
    // a sorted array of the distinct midpoints
    private double[] midpoints(List intervals) {
        double[] h = new double[intervals.size()];
        Iterator it = intervals.iterator();

        for (int i = 0; i < h.length; i++) {
            Interval ival = (Interval) it.next();
            // Example: [2,6] and [3,5] both give 4, so they share one node.
            h[i] = (ival.getLow() + ival.getHigh()) / 2;
        }

        // Sorting lets the dedupe compare neighbours only and lets buildBalanced split by index.
        Arrays.sort(h);

        // eliminate duplicates (leave a single entry for each value)
        int nDistinct = 0;
        for (int i = 0; i < h.length; i++) {
            if (i == 0 || h[i-1] != h[i]) {
                nDistinct++;
            }
        }

        double[] hn = new double[nDistinct];
        int j = 0;
        for (int i = 0; i < h.length; i++) {
            if (i == 0 || h[i-1] != h[i]) {
                hn[j] = h[i];
                j++;
            }
        } // for i

        return hn;
    } // midpoints(List)

    // builds a balanced binary interval tree; returns null for an empty range
    // h[loIndex..hiIndex] is a sorted array of midpoints
    private IntervalTreeNode buildBalanced(double[] h, int loIndex, int hiIndex) {
        IntervalTreeNode node = null;

        // only if there are midpoints left
        if (loIndex <= hiIndex) {
            // Splitting at the middle index keeps the depth logarithmic. For example, 5 values put
            // index 2 at the root.
            int midIndex = (loIndex + hiIndex) / 2;
            // recursively build the left and right tree halves
            node = new IntervalTreeNode(
                    h[midIndex],
                    buildBalanced(h, loIndex, midIndex - 1),
                    buildBalanced(h, midIndex + 1, hiIndex));
        }

        return node;
    } // buildBalanced(double[], int, int)

    // tries to find the node with the midpoint in the given interval; returns null
    // in case of failure
    private IntervalTreeNode findNode(Interval ival) {
        IntervalTreeNode node = root;

        while (node != null) {
            // Descends to the highest node whose value lies within the interval. That node is
            // where add and remove act.
            if (ival.getHigh() < node.getValue() || ival.getLow() > node.getValue()) {
                if (ival.getHigh() < node.getValue()) {
                    node = node.getLeft();
                }
                else {
                    node = node.getRight();
                }
            }
            else {
                break;
            }
        } // while

        return node;
    } // findNode(Interval)

    // adds to the result all intervals in the given node whose getLow() is <= than
    // the specified point
    private void collectLowUpTo(IntervalTreeNode node, double point, List result) {
        Iterator it = node.getByLow().iterator();
        boolean done = false;

        // byLow is ascending by low, so the first low above the point ends the scan.
        while (it.hasNext() && !done) {
            Interval current = (Interval) it.next();

            if (current.getLow() > point) {
                done = true;
            }
            else {
                result.add(current);
            }
        } // while
    } // collectLowUpTo(IntervalTreeNode, double, List)

    // adds to the result all intervals in the given node whose getHigh() is >= than
    // the specified point
    private void collectHighDownTo(IntervalTreeNode node, double point, List result) {
        Iterator it = node.getByHigh().iterator();
        boolean done = false;

        // byHigh is descending by high, so the first high below the point ends the scan.
        while (it.hasNext() && !done) {
            Interval current = (Interval) it.next();

            if (current.getHigh() < point) {
                done = true;
            }
            else {
                result.add(current);
            }
        } // while
    } // collectHighDownTo(IntervalTreeNode, double, List)

    // adds all intervals contained in the given node to the result
    private void addNodeIntervals(IntervalTreeNode node, List result) {
        if (node != null) {
            // byLow and byHigh hold the same intervals, so reading one set is enough.
            result.addAll(node.getByLow());
        }
    }

    // appends to the result all intervals contained in the given subtree
    private void addSubtree(IntervalTreeNode subtree, List result) {
        if (subtree != null) {
            addNodeIntervals(subtree, result);
            addSubtree(subtree.getLeft(), result);
            addSubtree(subtree.getRight(), result);
        }
    }
} // IntervalTree
