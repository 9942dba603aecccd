/*
 * Plain holder for a rectangle's x, y, width and height. The setters and most getters are
 * package-private, so only code in this package can change them; getWidth is the only public
 * accessor.
 */
package com.ralrotro.algorithm.layout.symmetric;

/**
 * Stores positioning and dimension values.
 */
public class Bounds
{
    private double width;
    private double x;
    private double y;
    private double height;


    void setX( double x )
    {
        this.x = x;
    }


    void setY( double y )
    {
        this.y = y;
    }


    void setWidth( double width )
    {
        this.width = width;
    }


    void setHeight( double h )
    {
        this.height = h;
    }


    double getX()
    {
        return x;
    }


    double getY()
    {
        return y;
    }


    public double getWidth()
    {
        return width;
    }


    double getHeight()
    {
        return height;
    }
}
