/*
 * Packs cell shapes onto a growable occupancy grid, starting at 100 by 100. Each shape's cells are
 * shuffled with a fixed seed and its bounds computed. Shapes are then placed in the order
 * IndexedSorter gives for their negated sizes, each at the free spot nearest the grid center,
 * searched ring by ring. When no spot fits, the grid grows and is rebuilt from the shapes already
 * placed. Final positions are made relative to the grid center.
 */
package com.ralrotro.algorithm.layout.util;

import java.util.Random;

public class GridPacker {
    Shape[] shapes;
    BoundingBox[] bounds;
    /**
     * grid[row][column] is 1 where a placed shape covers the cell.
     */
    byte[][] grid;
    int centerX;
    int centerY;
    int gridWidth;
    int gridHeight;
    /**
     * Position in order of the shape being placed; shapes at earlier positions are already on the
     * grid.
     */
    int currentIndex;
    int[] order;
    Random random;

    public void pack(Shape[] shapes, int n) {
        this.shapes = shapes;
        this.bounds = new BoundingBox[n];
        this.resizeGrid(100, 100, 0);
        // The fixed seed makes the shuffles, and so the packing, repeat for the same input.
        this.random = new Random(1L);
        for (int i = 0; i < n; ++i) {
            this.prepareShape(i);
        }
        double[] sizes = new double[n];
        this.order = new int[n];
        for (int i = 0; i < n; ++i) {
            // Negated sum of the column and row spans; spans 3 and 2 give -5.
            sizes[i] = -(this.bounds[i].maxX - this.bounds[i].minX) - (this.bounds[i].maxY - this.bounds[i].minY);
        }
        IndexedSorter sorter = new IndexedSorter();
        sorter.sortIndices(n, sizes, this.order);
        this.currentIndex = 0;
        while (this.currentIndex < n) {
            this.placeShape(this.order[this.currentIndex]);
            ++this.currentIndex;
        }
        // Converts each position into an offset from the final grid center.
        for (int i = 0; i < n; ++i) {
            this.shapes[i].x -= this.centerX;
            this.shapes[i].y -= this.centerY;
        }
    }

    // Reallocates the grid and re-marks the first indexLimit placed shapes, shifted to the new center.
    void resizeGrid(int w, int h, int indexLimit) {
        this.grid = new byte[h][];
        for (int y = 0; y < h; ++y) {
            this.grid[y] = new byte[w];
        }
        // The shift of the center: growing 100 to 120 moves it from 50 to 60, so placed shapes
        // move by 10 and keep their offset. On the first call centerX is 0, but indexLimit is 0,
        // so nothing is moved.
        int dx = w / 2 - this.centerX;
        int dy = h / 2 - this.centerY;
        this.centerX = w / 2;
        this.centerY = h / 2;
        this.gridWidth = w;
        this.gridHeight = h;
        for (int i = 0; i < indexLimit; ++i) {
            int y;
            int x;
            Shape shape = this.shapes[this.order[i]];
            shape.x += dx;
            shape.y += dy;
            int k = 0;
            while (k < shape.cellCount) {
                x = shape.cells[k].column + shape.x;
                y = shape.cells[k].row + shape.y;
                this.grid[y][x] = 1;
                ++k;
            }
        }
    }

    /**
     * Succeeds only if every cell lands on a free cell inside the grid. On success it also stores
     * x and y in the shape, which tryPlace relies on.
     */
    boolean canPlace(int x, int y, Shape shape) {
        int n = 0;
        while (n < shape.cellCount) {
            int gridX = shape.cells[n].column + x;
            int gridY = shape.cells[n].row + y;
            if (gridX < 0 || gridY < 0 || gridX >= this.gridWidth || gridY >= this.gridHeight || this.grid[gridY][gridX] != 0) {
                return false;
            }
            ++n;
        }
        shape.x = x;
        shape.y = y;
        return true;
    }

    // Tries the center first, then rings of growing radius around it.
    boolean tryPlace(int index) {
        Shape shape = this.shapes[index];
        // Centers the shape's bounds on the grid; columns 0 to 3 give (3 + 0) / 2 = 1, so x =
        // centerX - 1.
        int x = this.centerX - (this.bounds[index].maxX + this.bounds[index].minX) / 2;
        int y = this.centerY - (this.bounds[index].maxY + this.bounds[index].minY) / 2;
        if (this.canPlace(x, y, shape)) {
            return true;
        }
        int r = 1;
        while (r < this.gridWidth / 2) {
            int d = -r;
            while (d < r) {
                // dy alternates around the middle of each side: for r = 2, d from -2 to 1 gives 0,
                // 1, -1, 2.
                int dy = (d + r + 1) / 2;
                if ((d & 1) != 1) {
                    dy = -dy;
                }
                // Tries one spot on each of the four sides of the ring at distance r.
                if (this.canPlace(-r + x, -dy + y, shape)) {
                    return true;
                }
                if (this.canPlace(r + x, dy + y, shape)) {
                    return true;
                }
                if (this.canPlace(x - dy, r + y, shape)) {
                    return true;
                }
                if (this.canPlace(dy + x, -r + y, shape)) {
                    return true;
                }
                ++d;
            }
            ++r;
        }
        return false;
    }

    void placeShape(int index) {
        Shape shape = this.shapes[index];
        // Each failure grows the grid by 20 cells in each direction, rebuilds it from the shapes
        // already placed, and retries.
        while (!this.tryPlace(index)) {
            this.gridWidth += 20;
            this.gridHeight += 20;
            this.resizeGrid(this.gridWidth, this.gridHeight, this.currentIndex);
        }
        int i = 0;
        while (i < shape.cellCount) {
            int x = shape.cells[i].column + shape.x;
            int y = shape.cells[i].row + shape.y;
            this.grid[y][x] = 1;
            ++i;
        }
    }

    void prepareShape(int index) {
        Shape shape = this.shapes[index];
        int i = 0;
        while (i < shape.cellCount) {
            // Fisher-Yates shuffle; it changes only the order in which canPlace checks cells.
            int i2 = this.random.nextInt(shape.cellCount - i) + i;
            Cell tmp = shape.cells[i];
            shape.cells[i] = shape.cells[i2];
            shape.cells[i2] = tmp;
            ++i;
        }
        this.bounds[index] = new BoundingBox();
        // These starting values expect cell coordinates from 0 up to below 1000000, as RectPacker
        // produces.
        this.bounds[index].minX = 1000000;
        this.bounds[index].minY = 1000000;
        this.bounds[index].maxX = 0;
        this.bounds[index].maxY = 0;
        shape.x = 0;
        shape.y = 0;
        int k = 0;
        while (k < shape.cellCount) {
            if (shape.cells[k].column < this.bounds[index].minX) {
                this.bounds[index].minX = shape.cells[k].column;
            }
            if (shape.cells[k].row < this.bounds[index].minY) {
                this.bounds[index].minY = shape.cells[k].row;
            }
            if (shape.cells[k].column > this.bounds[index].maxX) {
                this.bounds[index].maxX = shape.cells[k].column;
            }
            if (shape.cells[k].row > this.bounds[index].maxY) {
                this.bounds[index].maxY = shape.cells[k].row;
            }
            ++k;
        }
    }
}
