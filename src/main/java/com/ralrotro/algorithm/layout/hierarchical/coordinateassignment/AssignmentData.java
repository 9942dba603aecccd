package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.Copyable;

import java.util.ArrayList;

/**
 * This is an input class for {@link AlignmentAssigner} algorithm.
 */
public class AssignmentData extends Copyable
{

    /**
     * Intervals of points on a layer between which edges cross.
     */
    private ArrayList intervals;

    /**
     * Points(nodes) on the layer.
     */
    private ArrayList orderedNodes;

    /**
     * Leftmost limit of the area where points will be positioned.
     */
    private double leftBound;

    /**
     * Rightmost limit of the area where the points will be positioned.
     */
    private double rightBound;

    /**
     * This is default constructor.
     */
    public AssignmentData()
    {
        super();


        // Empty lists and zero bounds let the assigner run on a new instance without null checks.
        intervals = new ArrayList();
        orderedNodes = new ArrayList();
        leftBound = 0;
        rightBound = 0;

    }

    /**
     * Sets the intervals.
     * 
     * 
     * @param iIntervals
     *            one of the parameters.
     */
    public void setIntervals( ArrayList iIntervals )
    {
        // The list is stored as given, and the assigner sorts it in place.
        intervals = iIntervals;
    }


    /**
     * Retrieves the intervals.
     * 
     * 
     * @return intervals
     */
    public ArrayList getIntervals()
    {
        return intervals;
    }


    /**
     * Sets the ordered nodes.
     * 
     * 
     * @param iOrderedNodes
     *            one of the parameters.
     */
    public void setOrderedNodes( ArrayList iOrderedNodes )
    {
        // The order of this list sets the point indexes used by the assigner.
        orderedNodes = iOrderedNodes;
    }


    /**
     * Retrieves the ordered nodes.
     * 
     * 
     * @return orderedNodes
     */
    public ArrayList getOrderedNodes()
    {
        return orderedNodes;
    }


    /**
     * Sets the left bound.
     * 
     * 
     * @param iLeftBound
     *            one of the parameters.
     */
    public void setLeftBound( double iLeftBound )
    {
        leftBound = iLeftBound;
    }


    /**
     * Retrieves the left bound.
     * 
     * 
     * @return leftBound
     */
    public double getLeftBound()
    {
        return leftBound;
    }


    /**
     * Sets the right bound.
     * 
     * 
     * @param iRightBound
     *            one of the parameters.
     */
    public void setRightBound( double iRightBound )
    {
        rightBound = iRightBound;
    }


    /**
     * Retrieves the right bound.
     * 
     * 
     * @return rightBound
     */
    public double getRightBound()
    {
        return rightBound;
    }


}
