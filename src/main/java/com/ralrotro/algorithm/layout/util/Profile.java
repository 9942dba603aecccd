/*
 * Summarizes a shape along one axis for overlap tests. For horizontal it records, for each row the
 * shape covers, the smallest and largest column, and the other way round otherwise. Values stay
 * shape-local, while origin is in grid coordinates and start holds the shape's position along the
 * measured axis.
 */
package com.ralrotro.algorithm.layout.util;

class Profile {
    int start;
    int origin;
    int length;
    int[] minProfile;
    int[] maxProfile;

    Profile(Shape shape, boolean horizontal) {
        int dim;
        int min = 100000;
        int max = -100000;
        for (int i = 0; i < shape.cellCount; ++i) {
            dim = horizontal ? shape.cells[i].row : shape.cells[i].column;
            if (dim > max) {
                max = dim;
            }
            if (dim >= min) continue;
            min = dim;
        }
        // Number of rows or columns covered; rows 2 to 5 give 4.
        dim = max - min + 1;
        this.length = dim;
        this.origin = horizontal ? min + shape.y : min + shape.x;
        this.minProfile = new int[dim];
        this.maxProfile = new int[dim];
        int i = 0;
        while (i < dim) {
            this.minProfile[i] = 100000;
            this.maxProfile[i] = -100000;
            ++i;
        }
        int i2 = 0;
        while (i2 < shape.cellCount) {
            int offset;
            int value;
            if (horizontal) {
                offset = shape.cells[i2].row - min;
                value = shape.cells[i2].column;
            } else {
                offset = shape.cells[i2].column - min;
                value = shape.cells[i2].row;
            }
            if (value > this.maxProfile[offset]) {
                this.maxProfile[offset] = value;
            }
            if (value < this.minProfile[offset]) {
                this.minProfile[offset] = value;
            }
            ++i2;
        }
        this.start = horizontal ? shape.x : shape.y;
        int d = 1;
        while (d < dim) {
            // An empty row or column takes the previous one's minimum as both its minimum and its
            // maximum.
            if (this.minProfile[d] > this.maxProfile[d]) {
                this.minProfile[d] = this.minProfile[d - 1];
                this.maxProfile[d] = this.minProfile[d];
            }
            ++d;
        }
    }

    // Keeps only the middle half of the profile.
    void trim() {
        // Length 10 gives offset 2 and new length 5, keeping entries 2 to 6 and moving origin up
        // by 2. The arrays keep their size, and entries past length are not read by
        // computeOverlap.
        int offset = this.length / 4;
        int newLength = (this.length + 1) / 2;
        int i = 0;
        while (i < newLength) {
            this.minProfile[i] = this.minProfile[i + offset];
            this.maxProfile[i] = this.maxProfile[i + offset];
            ++i;
        }
        this.origin += offset;
        this.length = newLength;
    }
}
