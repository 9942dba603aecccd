package com.ralrotro.algorithm.layout.util;

/**
 * A hash key built from two integer coordinates and a number.
 */
final class CoordinateKey {
    PathCoordinates coords;

    /**
     * Constructs a CoordinateKey object using the given coordinates.
     *
     * @param coords The coordinates
     */
    CoordinateKey(PathCoordinates coords) {
        this.coords = coords;
    }


    /**
     * Constructs a CoordinateKey object using the passed in parameters.
     *
     * @param x               The x coordinate
     * @param y               The y coordinate
     * @param edgePathNodeNum The number stored with the coordinates
     */
    CoordinateKey(int x, int y, double edgePathNodeNum) {
        coords = new PathCoordinates();
        this.coords.x = x;
        this.coords.y = y;
        this.coords.number = edgePathNodeNum;
    }

    /**
     * Two CoordinateKey objects are equal if all their data fields are equal.
     *
     * @param o The object being compared to this
     * @return true if the two objects are equal, false otherwise.
     */
    public boolean equals(Object o) {
        // Comparing with a non-CoordinateKey throws ClassCastException, and null throws
        // NullPointerException, instead of returning false.
        CoordinateKey key = (CoordinateKey) o;
        return (this.coords.x == key.coords.x && this.coords.y == key.coords.y && this.coords.number == key.coords.number);
    }

    /**
     * Hash code consistent with equals.
     */
    public int hashCode() {
        // The number is truncated to an int here, so keys that differ only in the fraction collide
        // yet stay unequal; equal keys still share a hash.
        return this.coords.x + this.coords.y * 89 + ((int) this.coords.number * 151);
    }
}
