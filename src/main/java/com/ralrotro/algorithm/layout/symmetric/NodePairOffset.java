/*
 * Describes a link from one LeafNode to another as a three-component offset plus a spacing value.
 * The offset can be set all at once or one component at a time, and toString reports only the x
 * and y offsets.
 */
package com.ralrotro.algorithm.layout.symmetric;

/**
 * Holds the connected nodes offset information.
 */
public class NodePairOffset
{
    private LeafNode first;
    private LeafNode second;
    private double spacing;
    private double offsetX;
    private double offsetY;
    private double offsetZ;


    public NodePairOffset( LeafNode first, LeafNode second )
    {
        this.first = first;
        this.second = second;
    }


    public LeafNode getFirst()
    {
        return first;
    }


    public LeafNode getSecond()
    {
        return second;
    }


    public void setOffset( double x, double y, double z )
    {
        offsetX = x;
        offsetY = y;
        offsetZ = z;
    }


    public void setOffsetX( double x )
    {
        offsetX = x;
    }


    public void setOffsetY( double y )
    {
        offsetY = y;
    }


    public void setOffsetZ( double z )
    {
        offsetZ = z;
    }


    public double getOffsetX()
    {
        return offsetX;
    }


    public double getOffsetY()
    {
        return offsetY;
    }


    public double getOffsetZ()
    {
        return offsetZ;
    }


    public double getSpacing()
    {
        return spacing;
    }


    public void setSpacing( double spacing )
    {
        this.spacing = spacing;
    }


    public String toString()
    {
        return super.toString() +
            " x = " + Double.toString( offsetX ) +
            " y = " + Double.toString( offsetY );
    }


    /**
     * Builds the same link seen from the second node: the endpoints are swapped, each offset
     * component is negated and the spacing is copied. An offset of (3, -1, 2) becomes (-3, 1, -2).
     */
    public NodePairOffset mirror()
    {
        NodePairOffset offset = new NodePairOffset( second, first );
        offset.setOffset( -offsetX, -offsetY, -offsetZ );
        offset.setSpacing( spacing );
        return offset;
    }
}
