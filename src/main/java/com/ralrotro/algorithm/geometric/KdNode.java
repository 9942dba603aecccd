package com.ralrotro.algorithm.geometric;

import com.ralrotro.drawing.geometry.TSConstPoint;

/**
 * Represents a node in the KD-Tree.
 *
 */
class KdNode
{

    /**
     * The minimum X-coordinate of this node.
     */
    double minX;

    /**
     * The minimum Y-coordinate of this node.
     */
    double minY;

    /**
     * The maximum X-coordinate of this node.
     */
    double maxX;

    /**
     * The maximum Y-coordinate of this node.
     */
    double maxY;

    /**
     * The left child node.
     */
    KdNode left;

    /**
     * The right child node.
     */
    KdNode right;

    /**
     * The number of points stored in this leaf node.
     */
    int count;

    /**
     * The points stored in this leaf node; <code>null</code> for inner nodes.
     */
    TSConstPoint[] points;

}
