package com.ralrotro.algorithm.layout.routing.util;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.util.TSSystem;

/**
 * A class to operate on orientations. 
 * 
 * There are three possible values for an orientation. Undefined indicates
 * that no orientation is present. Horizontal and vertical indicate cardinal
 * orientations.
 * 
 */
public class Orientation
{
    /**
     * The current value. 
     */
    private int value;
    
    /**
     * Undefined orientation.
     */
    public final static Orientation UNDEFINED = new Orientation(-1);

    /**
     * Horizontal orientation.
     */
    public final static Orientation HORIZONTAL = new Orientation(0);

    /**
     * Vertical orientation.
     */
    public final static Orientation VERTICAL = new Orientation(1);
    
    /**
     * Private constructor.
     */    
    private Orientation(int inValue)
    {
        // Only the three constants below exist, so orientations can be compared by identity.
        value = inValue;
    }


    /**
     * Checks whether there is a vertical line of nonzero length between
     * the input points.
     * 
     * @param inPoint1
     * @param inPoint2
     * @restriction <b>Reqires</b>: inPoint1 != null and inPoint2 != null.
     * @return boolean Returns true if there is a vertical orthogonal line between
     * inPoint1 and inPoint1 and false otherwise.
     */
    public final static boolean isVerticalBetween(TSConstPoint inPoint1, TSConstPoint inPoint2)
    {
        TSSystem.tsAssert(inPoint1 != null, "input point1 null.");
        TSSystem.tsAssert(inPoint2 != null, "input point2 null.");
        // The null checks repeat the asserts so that, with assertions off, null input yields false
        // instead of an exception.
        return (inPoint1 != null && inPoint2 != null)
            && (inPoint1.getX() == inPoint2.getX())
            && (inPoint1.getY() != inPoint2.getY());
    }
    
    /**
     * Is this a Vertical Orientation
     * 
     * @return boolean Returns true if this is a vertical orientation and false otherwise.
     */
    public final boolean isVertical()
    {
        return this == VERTICAL;
    }
    
    /**
     * Checks whether there is a horizontal line of nonzero length between
     * the input points.
     * 
     * @param inPoint1
     * @param inPoint2
     * @restriction <b>Requires</b>: inPoint1 != null and inPoint2 != null.
     * @return boolean Returns true if there is an horizontal line between inPoint1 
     * and inPoint1 and false otherwise.
     */
    public final static boolean isHorizontalBetween(TSConstPoint inPoint1, TSConstPoint inPoint2)
    {
        TSSystem.tsAssert(inPoint1 != null, "input point1 null.");
        TSSystem.tsAssert(inPoint2 != null, "input point2 null.");
        return (inPoint1 != null && inPoint2 != null)
            && (inPoint1.getX() != inPoint2.getX())
            && (inPoint1.getY() == inPoint2.getY());
    }
    
    /**
     * Does the orientation lie along one of the axes.
     * 
     * @param inFirst
     * @param inSecond
     * @return boolean Returns true if the orientation lies along one of the axes and false otherwise. 
     */
    public final boolean isAxisAligned(TSConstPoint inFirst,
        TSConstPoint inSecond)
    {
        // This ignores the receiver and depends only on the two points; equal points give false.
        return isVerticalBetween(inFirst, inSecond)
            || isHorizontalBetween(inFirst, inSecond);
    }

    /**
     * Is this a horizontal orientation.
     * 
     * @return boolean Returns true if this is a horizontal orientation and false otherwise. 
     */
    public final boolean isHorizontal()
    {
        return this == HORIZONTAL;
    }

    /**
     * Is the orientation defined.
     * 
     * @return boolean Returns true if the focus orientationis defined and false otherwise. 
     */
    public final boolean isDefined()
    {
        return this != UNDEFINED;
    }
    
    /**
     * Returns the current value.
     * 
     * @return int Returns the value of the current orientation.
     */
    public final int getValue()
    {
        return value;
    }
    
    /**
     * Builds a perpendicular orientation to this one.
     * 
     * @return Orientation Returns an orientation that is perpendicular to the focus 
     * orientation.
     */
    public final Orientation getPerpendicular()
    {
        // UNDEFINED stays UNDEFINED, and only VERTICAL maps to HORIZONTAL.
        Orientation theRetVal = Orientation.UNDEFINED;
        
        if (this != Orientation.UNDEFINED)
        {        
            if (this == VERTICAL)
            {
                theRetVal = HORIZONTAL;            
            }
            else
            {
                theRetVal = VERTICAL;
            }
        }
        
        return theRetVal;
    }
    
    /**
     * Flips the orientation if value is odd.
     * 
     * @param inValue
     * @return Orientation Returns the result of flipping the orientation. If undefined, this method
     * returns undefined.
     */
    public final Orientation flipIfOdd(int inValue)
    {
        Orientation theOrientation = this;
            
        // Any odd value, positive or negative, flips the orientation.
        if (inValue % 2 != 0)
        {
            theOrientation = getPerpendicular();
        }
        
        return theOrientation;
    }

    /**
     * Prints the orientation.
     *
     * @param inShowStep
     * @param inLevel
     */
    public void print(boolean inShowStep, int inLevel)
    {
        TSSystem.print("Orien ", inLevel);
        // The UNDEFINED and NOT VALID branches below never run, since a defined orientation is
        // always H or V, and an undefined one prints no name.
        if (isDefined())
        {
            if (this == HORIZONTAL)
            {
                TSSystem.print("H", inLevel);                
            }
            else if (this == VERTICAL)
            {
                TSSystem.print("V", inLevel);
            }
            else if (this == UNDEFINED)
            {
                TSSystem.print("UNDEF", inLevel);
            }
            else
            {
                TSSystem.print("NOT VALID", inLevel);
            }
        }
        if (inShowStep)
        {
            TSSystem.println("", inLevel);
        }
    }
}
