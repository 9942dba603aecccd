/*
 * Holds two running minima, minX and minY, that start at positive infinity and are lowered by the
 * update methods, shifted, or summed with another pair.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

public final class MinCost
{

    double minX;
    double minY;


    public MinCost()
    {
        this.reset();
    }


    public final void reset()
    {
        // Positive infinity makes the first updateMin call always take its argument. Shifting an
        // infinite value with a finite delta leaves it infinite.
        this.minX = (1.0D / 0.0);
        this.minY = (1.0D / 0.0);
    }


    public final void clearToZero()
    {
        // Zero is the starting point when there is nothing further to minimise over, such as the
        // last vertex of a chain.
        this.minY = this.minX = 0.0D;
    }


    public final void shiftX(double deltaX)
    {
        this.minX += deltaX;
    }


    public final void shift(double deltaX, double deltaY)
    {
        this.minX += deltaX;
        this.minY += deltaY;
    }


    public final void add(MinCost other)
    {
        this.minX += other.minX;
        this.minY += other.minY;
    }


    public final void updateMinX(double x)
    {
        if (this.minX > x)
        {
            this.minX = x;
        }
    }


    public final void updateMinY(double y)
    {
        if (this.minY > y)
        {
            this.minY = y;
        }
    }


    public final void updateMin(double x, double y)
    {
        if (this.minX > x)
        {
            this.minX = x;
        }
        if (this.minY > y)
        {
            this.minY = y;
        }
    }
}
