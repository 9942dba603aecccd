/*
 * Mutable record of a group of points with a position, a weight and an angle, each read and
 * written through plain accessors with no checks or derived values. The point list starts empty.
 */
package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.ArrayList;
import java.util.List;

class PointCluster
{
	private List points;
	private double x = 0;
	private double y = 0;
	private double weight = 0;
    private double angle = 0;
	
	PointCluster()
	{
		this.points = new ArrayList();
	}
	
	List getPoints()
	{
		return( this.points );
	}
	
	/**
	 * Keeps the given list by reference, so later changes by the caller show through getPoints.
	 */
	void setPoints( List pointList )
	{
		this.points = pointList;
	}
	
	double getX()
	{
		return( this.x );
	}
	
	double getY()
	{
		return( this.y );
	}
	
	double getWeight()
	{
		return( this.weight );
	}
	
	void setPosition( double xPos, double yPos )
	{
		this.x = xPos;
		this.y = yPos;
	}
	
	/**
	 * Copies the two coordinates now, so the cluster keeps them even if pos is later discarded.
	 */
	void setPosition( TSConstPoint pos )
	{
		this.x = pos.getX();
		this.y = pos.getY();
	}
	
	void setX( double xPos )
	{
		this.x = xPos;
	}
	
	void setY( double yPos )
	{
		this.y = yPos;
	}
	
	void setWeight( double weight )
	{
		this.weight = weight;
	}

    public double getAngle()
    {
        return angle;
    }

    public void setAngle( double angle )
    {
        this.angle = angle;
    }
}
