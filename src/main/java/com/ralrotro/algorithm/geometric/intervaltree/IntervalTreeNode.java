package com.ralrotro.algorithm.geometric.intervaltree;

import com.ralrotro.util.AVLSortedSet;

import java.util.Comparator;

/**
 * Represents a single node in an interval tree: it contains midpoint and the two lists
 * of intervals passing through this midpoint, one ordered for easy access from left, another
 * from right.
 */
class IntervalTreeNode {
  /**
   * Every interval stored here contains the node's value.
   */
  private double value;
  private IntervalTreeNode left;
  private IntervalTreeNode right;
  private AVLSortedSet byLow;
  private AVLSortedSet byHigh;

  /**
   * Creates an <tt>IntervalTreeNode</tt> object.
   * @param value Value to be stored in the node.
   * @param l Left child of the node.
   * @param r Right child of the node.
   */
  public IntervalTreeNode(double value, IntervalTreeNode l, IntervalTreeNode r) {
    this.value = value;
    left = l;
    right = r;
    byLow = new AVLSortedSet(new Comparator() {
        public int compare(Object o1, Object o2) {
          Interval ival1 = (Interval) o1;
          Interval ival2 = (Interval) o2;
          int result = 0;

          // Ties are broken by id, so equal-bounded intervals stay distinct in the set.
          if (ival1.getLow() < ival2.getLow()) {
            result = -1;
          }
          else if (ival1.getLow() > ival2.getLow()) {
            result = 1;
          }
          else {
            // The subtraction cannot overflow while ids stay non-negative.
            result = ival1.getId() - ival2.getId();
          }

          return result;
        } // compare(Object, Object)
      });
    // Sorted in descending order of high end, which collectHighDownTo depends on.
    byHigh = new AVLSortedSet(new Comparator() {
        public int compare(Object o1, Object o2) {
          Interval ival1 = (Interval) o1;
          Interval ival2 = (Interval) o2;
          int result = 0;

          if (ival1.getHigh() > ival2.getHigh()) {
            result = -1;
          }
          else if (ival1.getHigh() < ival2.getHigh()) {
            result = 1;
          }
          else {
            result = ival1.getId() - ival2.getId();
          }

          return result;
        } // compare(Object, Object)
      });
  } //IntervalTreeNode

  /**
   *  Returns the value stored in the node.
   */
  public double getValue() {
    return value;
  }

  /**
   * Returns the left child of the node.
   */
  public IntervalTreeNode getLeft() {
    return left;
  }

  /**
   *  Returns the right child of the node.
   */
  public IntervalTreeNode getRight() {
    return right;
  }

  /**
   *  Returns the AVL set of node's <tt>Interval</tt> objects ordered by their low ends.
   */
  public AVLSortedSet getByLow() {
    return byLow;
  }

  /**
   * Returns the AVL set of node's <tt>Interval</tt> objects ordered by their high ends.
   */
  public AVLSortedSet getByHigh() {
    return byHigh;
  }
} // IntervalTreeNode
