/*
 * Holds the integer cell extents of one shape, which GridPacker fills in and uses to center and
 * rank shapes.
 */
package com.ralrotro.algorithm.layout.util;

class BoundingBox {
    int minX;
    int minY;
    int maxX;
    int maxY;

    BoundingBox() {
    }
}
