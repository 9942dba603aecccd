/*
 * A rectangle rasterized into cells, with its grid position in x and y.
 */
package com.ralrotro.algorithm.layout.util;

class Shape {
    int cellCount;
    int x;
    int y;
    Cell[] cells;

    Shape() {
    }
}
