/*
 * Holds two package-visible ints, both 0 until callers assign them.
 */
package com.ralrotro.algorithm.layout.util;

/**
 * One occupied cell of a {@link Shape}: its column and row on the packing
 * grid, relative to the shape's position.
 */
class Cell {
    int column;
    int row;

    Cell() {
    }
}
