package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Position info for a node: its x and y offsets, two span values and a list
 * of points.
 */
class NodePosition
{

    /** List of points for this node. */
    private List points;
    /** X offset of the node. */
    private double x = 0d;
    /** Y offset of the node. */
    private double y = 0d;
    /** Span of the node in x direction. */
    private double spanX = 0d;
    /** Span of the node in y direction. */
    private double spanY = 0d;
    
    NodePosition()
    {
        // Starts with an empty list; setPoints replaces it with the caller's list.
        points = new ArrayList();
    }
    
    List getPoints()
    {
        return points;
    }
    
    void setPoints(List points)
    {
        this.points = points;
    }
    
    double getX()
    {
        return x;
    }
    
    double getY()
    {
        return y;
    }
    
    double getSpanX()
    {
        return spanX;
    }   
    
    void setPosition(double x, double y)
    {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Copies only x and y; the spans and points stay as they were.
     */
    void setPositionFromPoint(TSConstPoint point)
    {
        x = point.getX();
        y = point.getY();
    }
    
    void setX(double x)
    {
        this.x = x;
    }   
    
    void setY(double y)
    {
        this.y = y;
    }
    
    void setSpanX(double spanX)
    {
        this.spanX = spanX;
    }
    
    public double getSpanY()
    {
        return spanY;
    }
    
    public void setSpanY(double spanY)
    {
        this.spanY = spanY;
    }
}
