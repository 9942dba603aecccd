/*
 * Immutable integer coordinate pair whose equality and hash depend only on x and y, so points can
 * act as keys in hash-based collections.
 */
package com.ralrotro.algorithm.util;

/**
 * A point with integer coordinates, as the triangulation works on. Two points
 * with the same coordinates are equal.
 */
public class IntPoint
{
    private final int x;
    private final int y;

    public IntPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public boolean equals(Object other)
    {
        // instanceof is false for null, so comparing with null returns false.
        if (!(other instanceof IntPoint)) {
            return false;
        }
        IntPoint that = (IntPoint) other;
        return x == that.x && y == that.y;
    }

    public int hashCode()
    {
        // Equal points give equal hashes; for example (2, 3) hashes to 31 * 2 + 3 = 65.
        return 31 * x + y;
    }

    public String toString()
    {
        return "(" + x + ", " + y + ")";
    }
}
