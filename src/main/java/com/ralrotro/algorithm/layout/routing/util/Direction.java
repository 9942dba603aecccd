package com.ralrotro.algorithm.layout.routing.util;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

/**
 * A class for the four directions: up, right, down, left, and undefined.
 * 
 */
public class Direction
{
    /**
     * Current value of the direction.
     */
    int value;
    
    /**
     * Undefined value
     */
    public final static Direction UNDEFINED = new Direction(-1);
    
    /**
     * The four directions
     */
    public final static Direction UP = new Direction(0);    
    public final static Direction RIGHT = new Direction(1);    
    public final static Direction DOWN = new Direction(2);    
    public final static Direction LEFT = new Direction(3);    
    /**
     * The index in this array equals each direction's value, which the modulo lookups below rely
     * on.
     */
    private final static Direction[] DIRECTIONS = {UP, RIGHT, DOWN, LEFT};
    
    /**
     * Private constructor.
     */    
    private Direction(int inValue)
    {
        value = inValue;
    }    
    
    /**
     * Builds a Direction from a value.
     * 
     * @param inValue
     * @return Direction Returns a Direction from a value. If inValue is 
     * incorrect, UNDEFINED is returned. 
     */
    public final static Direction fromValue(int inValue)
    {
        Direction theRetVal = UNDEFINED;

        // Only 0 to 3 are accepted; any other value gives UNDEFINED.
        if (inValue >= 0 && inValue < 4)
        {
            theRetVal = DIRECTIONS[inValue];
        }

        return theRetVal;
    }
    
    /**
     * Is this a Vertical Direction
     * 
     * @return boolean Returns true if this is a vertical direction and false otherwise.
     */
    public final boolean isVertical()
    {
        return this == UP || this == DOWN;
    }
   
    /**
     * Is this a horizontal Direction
     * 
     * @return boolean Returns true if this is a horizontal direction and false otherwise.
     */
    public final boolean isHorizontal()
    {
        return this == RIGHT || this == LEFT;
    }

    /**
     * Checks if the input direction is one of
     * vertical or horizontal.
     *
     * @return boolean Returns true if this direction is vertical or horizontal.
     */
    public final boolean isCardinal()
    {
        // False only for UNDEFINED.
        return isVertical() || isHorizontal();
    }

    /**
     * Checks whether the direction is positive, 
     * i.e. RIGHT or UP.
     *
     * @return boolean Returns true if this direction is RIGHT or UP.
     */
    public final boolean isPositive()
    {
        return this == RIGHT || this == UP;
    }

    /**
     * Checks whether the direction is negative, 
     * i.e. LEFT or DOWN.
     *
     * @return boolean Returns true if this direction is LEFT or DOWN.
     */
    public final boolean isNegative()
    {
        return this == LEFT || this == DOWN;
    }
    
    /**
     * The matching orientation
     * 
     * @return the matching orientation for this direction.
     */
    public final Orientation getOrientation()
    {
        Orientation theRetVal = Orientation.UNDEFINED;

        if (isVertical())
        {
            theRetVal = Orientation.VERTICAL;
        }
        else if (isHorizontal())
        {
            theRetVal = Orientation.HORIZONTAL;
        }
        
        return theRetVal;
    }
    
    /**
     * Returns the direction required to move from inPoint1 to inPoint2. This method assumes that only one dimension 
     * can differ between the two points. If that is not the case, the direction is classified as undefined.
     * 
     * @param inPoint1
     * @param inPoint2
     * @return Direction Returns the direction required to move from inPoint1 to inPoint2. If the two points differ
     * by an unexpected number of coordinates, then this method returns undefined.
     */
    public final static Direction directionBetween(TSConstPoint inPoint1, TSConstPoint inPoint2)
    {
        Direction theRetVal = UNDEFINED;

        boolean isVertical = Orientation.isVerticalBetween(inPoint1, inPoint2);
        
        // Exactly one of the two tests must hold. Equal points satisfy neither, and diagonal
        // points fail both, so either gives UNDEFINED.
        if (isVertical != Orientation.isHorizontalBetween(inPoint1, inPoint2))
        {
            if (isVertical)
            {
                // Y grows upward, so a larger Y at the second point means UP.
                if (inPoint1.getY() < inPoint2.getY())
                {
                    theRetVal = Direction.UP;
                }
                else
                {
                    theRetVal = Direction.DOWN;
                }                
            }
            else 
            {
                if (inPoint1.getX() < inPoint2.getX())
                {
                    theRetVal = Direction.RIGHT;
                }
                else
                {
                    theRetVal = Direction.LEFT;
                }                
            }
        }
        
        return theRetVal;        
    }
    
    /**
     * Calculates the opposite value of a direction.
     * 
     * @return the directional value opposed to this value.
     */
    public final Direction opposite()
    {
        Direction theRetVal = UNDEFINED;

        if (isCardinal())
        {
            // (value + 2) % 4 maps UP to DOWN and RIGHT to LEFT.
            theRetVal = DIRECTIONS[(value + 2)%4];
        }
        
        return theRetVal;
    }
    
    /**
     * Gets the previous direction left of this orientation.
     * 
     * @return Direction Returns the previous direction left of the focus direction.
     */
    public final Direction previous()
    {
        Direction theRetVal = UNDEFINED;

        if (isCardinal())
        {
            // Adding 3 instead of subtracting 1 keeps the index non-negative.
            theRetVal = DIRECTIONS[(value + 3)%4];
        }
        
        return theRetVal;
    }
    
    /**
     * Gets the next direction right of this orientation.
     * 
     * @return Direction Returns the next direction right of the focus direction.
     */
    public final Direction next()
    {
        Direction theRetVal = UNDEFINED;

        if (isCardinal())
        {
            theRetVal = DIRECTIONS[(value + 1)%4];
        }
        
        return theRetVal;
    }
    
    /**
     * Converts the direction into a direction vector.
     * 
     * @param inDeltaX
     * @param inDeltaY
     * @return TSPoint Returns a point representing the rotated delta.
     */
    public final TSPoint toVector(double inDeltaX, double inDeltaY)
    {
        TSPoint theVector = null;
        
        // The delta is given as if facing UP and is rotated so that UP maps to this direction: (0,
        // 1) becomes (1, 0) for RIGHT. UNDEFINED returns null.
        if (this == UP)
        {
            theVector = new TSPoint(inDeltaX, inDeltaY); 
        }
        else if (this == RIGHT)
        {
            theVector = new TSPoint(inDeltaY, -inDeltaX);
        }
        else if (this == DOWN)
        {
            theVector = new TSPoint(-inDeltaX, -inDeltaY);
        }
        else if (this == LEFT)
        {
            theVector = new TSPoint(-inDeltaY, inDeltaX);
        }
        
        return theVector;        
    }
    
    /**
     * Converts the direction into a direction vector.
     * 
     * @param inDelta
     * @return TSPoint Returns a point representing the rotated delta.
     */
    public final TSPoint toVector(TSPoint inDelta)
    {
        TSPoint theVector = null;
        
        if (inDelta != null)
        {
            theVector = toVector(inDelta.getX(), inDelta.getY());            
        }

        return theVector;                
    }
    
    /**
     * Checks whether this direction is equal to the input value.
     * 
     * @param inValue
     * @return boolean Returns true if the values are the same and false otherwise.
     */
    public final boolean hasValue (int inValue)
    {
        return value == inValue;
    }
    
    /**
     * Checks whether this direction is on the same axis or perpendicular to the input direction.
     * 
     * @param inDirection
     * @return Returns true if on the same axis and false if perpendicular.
     */    
    public final boolean isSameAxis(Direction inDirection)
    {
        // False when either direction is UNDEFINED, so false does not always mean perpendicular.
        boolean theRetVal = (isVertical() && inDirection.isVertical())
            || (isHorizontal() && inDirection.isHorizontal());
        
        return theRetVal;
    }
    
    /**
     * Returns the current value.
     * 
     * @return int Returns the value of the current direction.
     */
    public final int getValue()
    {
        return value;
    }       
    
    /**
     * Prints the direction.
     *
     * @param inFlushBuffer
     * @param inLevel
     */
    public void print(boolean inFlushBuffer, int inLevel)
    {
        TSSystem.print(this.toString(), inLevel);
        if (inFlushBuffer)
        {
            TSSystem.println(inLevel);
        }
    }
    
    /**
     * Converts the direction into a string
     * 
     * @return String.
     */
    public String toString()
    {
        String theRetVal = "Undefined";
        if (this == UP)
        {
            theRetVal = "Up";
        }
        else if (this == RIGHT)
        {
            theRetVal = "Right";
        }
        else if (this == LEFT)
        {
            theRetVal = "Left";
        }
        else if (this == DOWN)
        {
            theRetVal = "Down";
        }
        
        return theRetVal;
    }
}
