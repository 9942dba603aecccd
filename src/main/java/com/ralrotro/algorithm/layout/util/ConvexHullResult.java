package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.geometric.PointSet;

/**
 * Output of {@link ConvexHullAlgorithm}: the corner points of the convex
 * hull, the same point objects as in the input, in clockwise order.
 */
public class ConvexHullResult extends PointSet
{
}
