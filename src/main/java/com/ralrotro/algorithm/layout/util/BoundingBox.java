package com.ralrotro.algorithm.layout.util;

/**
 * Represents the bounding box that contains bounds of nodes.
 */
class BoundingBox
{
    //##################################################################
    // Data
    //##################################################################

    int minX;
    int minY;
    int maxX;
    int maxY;
}
