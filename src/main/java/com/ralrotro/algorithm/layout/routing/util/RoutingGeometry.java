package com.ralrotro.algorithm.layout.routing.util;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

/**
 * A collection of static methods used for routing.
 * These include various geometric operations like point moves
 * and various transformations between the four directions used
 * for routing.
 * 
 */
public class RoutingGeometry
{
    /**
     * Constants for sides
     */
    private final static int SIDE_COUNT = 4;
    /**
     * Sides run clockwise from UP, so adding one turns right and the value modulo 4 wraps around.
     */
    public final static int UNDEFINED_SIDE = -1;
    public final static int UP = 0;
    public final static int RIGHT = 1;
    public final static int DOWN = 2;
    public final static int LEFT = 3;
    
    /** 
     * Constants for rotation
     */
    public final static int ROTATION_0 = 0;
    public final static int ROTATION_90 = 1;
    public final static int ROTATION_180 = 2;
    public final static int ROTATION_270 = 3;
    
    /**
     * Various turns as increments to UP, RIGHT, DOWN, and LEFT
     */
    public final static int TURN_0 = 0;
    public final static int TURN_1 = 1;
    public final static int TURN_2 = 2;
    public final static int TURN_3 = 3;

    
    /**
     * Flags
     */
    public final static int FLAG_OFF = 0;
    public final static int FLAG_ON = 1;
    
    /**
     * Step constants
     */
    public final static int ZERO_STEP = 0;
    public final static int BACK_STEP = -1;
    public final static int FORWARD_STEP = 1;
    
    /**
     * Unit steps
     */
    public final static int UNIT_FORWARD = 1;
    public final static int UNIT_BACK = -1;
    
    /**
     * Delta steps
     */
    public final static int DELTA_BACK = -1;
    public final static int DELTA_FORWARD = 1;    
    
    /**
     * Constants for offsets
     */
    public final static int NO_OFFSET = 0;
    
    /**
     * Fixed indexes 
     */
    public final static int FIRST_INDEX = 0;
    public final static int SECOND_INDEX = 1;
    public final static int ONE_INDEX = 1;
    public final static int TWO_INDEX = 2;
    public final static int TWO_STEP = 2;
    public final static int THREE_INDEX = 3;
    
    /**
     * Constants
     */    
    public final static double UNSET_VALUE = -1;
    
    /**
     * Returns the point that moves the inner rectangle back 
     * inside the outer. The returned point will move the rectangle
     * by the minimum offset.
     * 
     * @param inInner
     * @param inOuter
     * @restriction <b>Requires</b>: inInner != null.
     * @restriction <b>Requires</b>: inOuter != null.
     * @return TSPoint Point originating from the origin that will move the inner 
     * rectangle back inside the outer.
     */
    public static TSPoint getContainmentOffset (TSConstRect inInner,
        TSConstRect inOuter)
    {
        // Each delta is the signed sum of the side differences for that axis, as the conditions
        // below define them.
        double deltax = 0;
        double deltay = 0;
        
        // If it went over the left side of the outer, then move the box
        // back
        if (inInner.getLeft() > inOuter.getLeft())
            deltax += inInner.getLeft() - inOuter.getLeft();

        // If it went over the right side, move it back
        if (inInner.getRight() < inOuter.getRight())
            deltax += inInner.getRight() - inOuter.getRight();

        // if it went over the bottom, move it back
        if (inInner.getBottom() > inOuter.getBottom())
            deltay += inInner.getBottom() - inOuter.getBottom();

        // If it went over the top, move it back
        if (inInner.getTop() < inOuter.getTop())
            deltay += inInner.getTop() - inOuter.getTop();
           
        return new TSPoint(deltax, deltay);
    }
    
    /**
     * Is the input point in the interior of the input rect
     * 
     * @param inRect
     * @param inPoint
     * @restriction Requires: inRect != null.
     * @restriction Requires: inPoint != null.
     * @return boolean Returns true if the point lies in the interior of the rectangle and false otherwise. 
     */
    public static boolean containsPoint(TSConstRect inRect, TSConstPoint inPoint)
    {
        // The tests are strict, so a point on the boundary is not inside. Y grows upward, so
        // bottom is below top.
        return (inRect.getLeft() < inPoint.getX())
            && (inRect.getRight() > inPoint.getX())
            && (inRect.getBottom() < inPoint.getY())
            && (inRect.getTop() > inPoint.getY());
    }
    
    /**
     * Is the input point in the interior of the input rect shrunk by the
     * margin on each side
     * 
     * @param inRect
     * @param inPoint
     * @param inMargin
     * @restriction Requires: inRect != null.
     * @restriction Requires: inPoint != null.
     * @return boolean Returns true if the point lies more than inMargin inside
     * every side of the rectangle and false otherwise. 
     */
    public static boolean containsPointWithMargin(TSConstRect inRect,
        TSConstPoint inPoint,
        double inMargin)
    {
        return (inRect.getLeft() + inMargin < inPoint.getX())
            && (inRect.getRight() - inMargin > inPoint.getX())
            && (inRect.getBottom() + inMargin < inPoint.getY())
            && (inRect.getTop() - inMargin > inPoint.getY());
    }
    
    /**
     * Updates the bounds of the input graph and compares them side by side
     * with its bounds before the update, as checkRectSides does. Note that
     * this call changes the graph bounds.
     * 
     * @param inGraph
     * @param inMessagePrefix
     * @param inMaxDistance
     * @param inError
     * @restriction <b>Requires</b>: inGraph != null.
     * @restriction <b>Requires</b>: inMessagePrefix != null.
     */
    public static void verifyGraphBounds(TSDGraph inGraph,
        String inMessagePrefix,
        double inMaxDistance,
        boolean inError)
    {
        TSConstRect theBefore = inGraph.getBounds();
        inGraph.updateBounds();
        TSConstRect theAfter = inGraph.getBounds();
        checkRectSides(theBefore,
            theAfter,
            inMaxDistance,
            inMessagePrefix + "| Before update = " + theBefore + " after update " + theAfter,
            inError);
    }
    
    /**
     * Compares the corresponding sides of the two input rects and keeps track of 
     * whether or not any error violations have occurred. If an assertion occurs then 
     * it is considered an error, a warning otherwise.
     * 
     * @param inFirst
     * @param inSecond
     * @param inMaxDistance
     * @param inMessagePrefix
     * @param inError
     * @restriction <b>Requires</b>: inFirst != null.
     * @restriction <b>Requires</b>: inSecond != null.
     * @restriction <b>Requires</b>: inMessagePrefix != null.
     */
    public static void checkRectSides (TSConstRect inFirst,
        TSConstRect inSecond,
        double inMaxDistance,
        String inMessagePrefix,
        boolean inError)
    {
        // Each side is checked on its own, so one call can report up to four messages.
        checkDistance(inFirst.getLeft() - inSecond.getLeft(),
            inMaxDistance, 
            inMessagePrefix + " Left side. Position =" + inFirst.getLeft(),
            inError);
            
        checkDistance(inFirst.getRight() - inSecond.getRight(),
            inMaxDistance, 
            inMessagePrefix + " Right side.Position =" + inFirst.getRight(),
            inError);
            
        checkDistance(inFirst.getBottom() - inSecond.getBottom(),
            inMaxDistance, 
            inMessagePrefix + " Bottom side. Position =" + inFirst.getBottom(),
            inError);
            
        checkDistance(inFirst.getTop() - inSecond.getTop(),
            inMaxDistance, 
            inMessagePrefix + " Top side. Position =" + inFirst.getTop(),
            inError);  
    }


    /**
     * Compares the absolute value of distance with maximum distance. If it is
     * larger, the data is printed and an assertion fails when inError is true.
     *
     * @param inDistance
     * @param inMaxDistance
     * @param inMessagePrefix
     * @restriction <b>Requires</b>: inMessagePrefix != null.
     */
    public static void checkDistance (double inDistance,
        double inMaxDistance, 
        String inMessagePrefix,
        boolean inError)
    {
        // A distance equal to inMaxDistance passes.
        if (Math.abs(inDistance) > inMaxDistance)
        {
            String theInfo = 
                inMessagePrefix
                + " Accpetable " 
                + " distance = " + inMaxDistance
                + " Actual distance = " + inDistance;                

            if (inError)
            {
                TSSystem.println(theInfo, 1);
            }
            else
            {
                TSSystem.println(theInfo, 2);
            }
            
            // An assertion fires only in error mode; otherwise the message is printed as a warning
            // at level 2.
            TSSystem.tsAssert(!inError);
        }    
    }

    /**
     * Computes floating point value closest to inVal and larger. 
     * 
     * @param inVal
     * @return double Returns the computed value. 
     */
    public static double nextUp(double inVal) 
    {
        double d = inVal;
        double delta = 0;

        // Infinities are returned unchanged. NaN is not caught here: NaN + delta == NaN is false,
        // so the first loop ends at delta 1 and NaN is returned.
        if ((d == Double.POSITIVE_INFINITY) || (d == Double.NEGATIVE_INFINITY))
        {
            return d;
        }
        
        // Doubles delta until adding it changes d; for d = 1e20 this stops at the first power of
        // two above half an ulp.
        for (delta = 1; (d + delta) == d; delta *= 2)
        {
            continue;
        }
       
        // Halves delta while half still moves d, so the step shrinks toward one ulp; the 1e-200
        // floor stops the loop near zero.
        while (((d + delta/2) > d) && (delta > 1.e-200))
        {
            delta /= 2;
        }

        return d + delta; // might overflow to +infinity
    }
    
    /**
     * Computes floating point value closest to inVal and smaller. 
     * 
     * @param inVal
     * @return double Returns the computed value. 
     */
    public static double nextDown(double inVal) 
    {
        double d = inVal;
        double delta = 0;
        
        if ((d == Double.POSITIVE_INFINITY) || (d == Double.NEGATIVE_INFINITY))
        {
            return d;
        }
        
        // This mirrors nextUp with subtraction, so the same loop limits apply.
        for (delta = 1; (d - delta) == d; delta *= 2)
        {
            continue;
        }
       
        while (((d - delta/2) < d) && (delta > 1.e-200))
        {
            delta /= 2;
        }

        return d - delta;
    }

    /**
     * Clamps value to interval [inMin, inMax]
     * 
     * @param inPoint
     * @param inLow
     * @param inHigh
     * @restriction Requires: inLow <= inHigh
     * @return double Returns inPoint clamped to the interval [inMin, inMax] 
     */
    public static double clamp(double inPoint, double inLow, double inHigh)
    {
        TSSystem.tsAssert(inLow <= inHigh);
        // If inPoint lies outside [inLow, inHigh], the nearer end is returned: clamp(7, 0, 5) is
        // 5.
        return Math.min(inHigh, Math.max(inLow, inPoint));
    }

    /**
     * Clamps point to the box.
     * 
     * @param ioPoint
     * @param inMinX
     * @param inMinY
     * @param inMaxX
     * @param inMaxY
     * @restriction <b>Requires</b>: inMinX <= inMaxX
     * @restriction <b>Requires</b>: inMinY <= inMaxY
     * @modifies ioPoint   
     */
    public static void clampPoint(TSPoint ioPoint,
        double inMinX, double inMinY, double inMaxX, double inMaxY)
    {
        TSSystem.tsAssert(inMinX <= inMaxX);
        TSSystem.tsAssert(inMinY <= inMaxY);
        ioPoint.setX(clamp(ioPoint.getX(), inMinX, inMaxX));
        ioPoint.setY(clamp(ioPoint.getY(), inMinY, inMaxY));
        
        
    }
    
    /**
     * Clamps the input point to the rectangle.  The point is 
     * modified so that it is within or on the boundary of the 
     * input rectangle.
     *
     * @param ioPoint
     * @param inRect
     * @modifies ioPoint   
     * @restriction <b>Requires</b>: ioPoint != null.
     */
    public static void clampPointToRect(TSPoint ioPoint,
        TSConstRect inRect)
    {
        // Y is taken as growing upward, so bottom is the minimum Y and top the maximum.
        clampPoint(ioPoint,                  
            inRect.getLeft(), inRect.getBottom(),
            inRect.getRight(), inRect.getTop());
    }
    
    /**
     * Builds a segment using the input direction and points.
     * 
     * @param inDirection
     * @param inStart
     * @param inFixed
     * @param inEnd
     * @return ShapeSegment Returns a segment using the input direction and points.
     */
    public static ShapeSegment createSegment(Direction inDirection,
        double inStart, double inFixed, double inEnd)
    {
        TSPoint theStart;
        TSPoint theEnd;
        
        if (inDirection.isHorizontal())
        {
            theStart = new TSPoint(inStart, inFixed);
            theEnd = new TSPoint(inEnd, inFixed);
        }
        else
        {
            theStart = new TSPoint(inFixed, inStart);
            theEnd = new TSPoint(inFixed, inEnd);
        }
        
        // If start equals end, the direction between them is undefined, so the given direction is
        // kept.
        Direction theDirection = Direction.directionBetween(theStart, theEnd);
        
        // The segment may run against inDirection when inEnd < inStart; the computed direction
        // then wins.
        if (!theDirection.isCardinal())
        {
            theDirection = inDirection;
        }
        
        return new ShapeSegment(theStart, theEnd, theDirection);               
    }
    
    /**
     * Moves the focus point in the input direction.
     * 
     * @param ioFocus
     * @param inDirection
     * @param inDelta
     * @modifies ioFocus
     */
    public static void movePoint(TSPoint ioFocus,
        Direction inDirection, double inDelta)
    {
        // Y grows upward, so UP adds inDelta. An undefined direction leaves the point unchanged.
        if (inDirection == Direction.UP)
        {
            ioFocus.setY(ioFocus.getY() + inDelta);
        }
        else if (inDirection == Direction.DOWN)
        {
            ioFocus.setY(ioFocus.getY() - inDelta); 
        }
        else if (inDirection == Direction.RIGHT)
        {
            ioFocus.setX(ioFocus.getX() + inDelta);
        }
        else if (inDirection == Direction.LEFT)
        {
            ioFocus.setX(ioFocus.getX() - inDelta);
        }    
    }    
  
    /**
     * Gets the direction right of the input direction.
     *
     * @param inSide
     * @return int Returns the side right of the input side.
     */
    public static int nextSide(int inSide)
    {    
        // Only sides 0 to 3 are valid; UNDEFINED_SIDE (-1) gives 0, which is UP.
        return (inSide + ONE_INDEX)%SIDE_COUNT;
    }

    /**
     * Gets the first direction left of the input direction.
     * 
     * @param inSide
     * @return int Returns the first direction left of the input 
     * direction.
     */
    public static int previousSide(int inSide)
    {    
        // Adding SIDE_COUNT first keeps the dividend non-negative for sides 0 to 3, so LEFT comes
        // before UP.
        return (inSide + SIDE_COUNT - ONE_INDEX)%SIDE_COUNT;
    }
    
    /**
     * Gets the opposite side for the input side.
     *  
     * @param inSide
     * @return int Returns the opposite side of the input side.
     */
    public static int oppositeSide(int inSide)
    {
        return (inSide + TWO_INDEX)%SIDE_COUNT;    
    }
    
    /**
     * Turns the input side in the direction of the input turn.  
     * 
     * @param inSide
     * @param inTurn -1 for left turn, 0 for stay same, 1 for right turn
     * @return int Returns the side resulting from the input turn.
     */
    public static int rotateSide(int inSide, int inTurn)
    {
        int theResult = inSide;
        
        // Only -1 and 1 turn the side; any other value, including 2, leaves it unchanged.
        switch (inTurn)
        {
        case BACK_STEP:
            theResult = previousSide(theResult);
            break;
            
        case FORWARD_STEP:
            theResult = nextSide(theResult);
            break;
        default:
        }
        
        return theResult;
    }       
    
    /**
     * Rotate the point by the input number of turns around the 
     * origin. The turning direction is counter clockwise.
     * 
     * @param inTurns
     * @param ioPoint
     * @modifies ioPoint
     */
    public static void rotatePoint(int inTurns, TSPoint ioPoint)
    {
        if (ioPoint != null)
        {
	        double theTempVal;
	        
	        switch (inTurns)
	        {
	        case TURN_0:
	            break;
	        // One turn maps (x, y) to (-y, x), which is 90 degrees counter clockwise: (1, 0)
	        // becomes (0, 1).
	        case TURN_1:
	            // Rotate clockwise until top of reference
	            // is top of global    
		        theTempVal = ioPoint.getX();
		        ioPoint.setX(-ioPoint.getY());
		        ioPoint.setY(theTempVal);
	            break;
	        case TURN_2:
	            // Rotate clockwise until bottom of reference
	            // is top of global
	            ioPoint.setX(-ioPoint.getX());
	            ioPoint.setY(-ioPoint.getY());
	            break;
	        // Three turns map (x, y) to (y, -x): (1, 0) becomes (0, -1).
	        case TURN_3:
	            // Rotate clockwise until right of reference
	            // is top of global
		        theTempVal = ioPoint.getX();
		        ioPoint.setX(ioPoint.getY());
		        ioPoint.setY(-theTempVal);
	            break;
	        default:
	            // Only 0 to 3 turns are accepted; with assertions off, other values leave the
	            // point unchanged.
	            TSSystem.tsAssert(false);
	        }
        }
    }
    
    /**
     * The opposite of rotatePoint().
     *  
     * @param inTurns
     * @param ioPoint
     * @modifies ioPoint 
     */
    public static void rotatePointInverse(int inTurns, TSPoint ioPoint)
    {
        // For 1 to 3 this gives 4 - n turns, and 0 gives 0. A negative inTurns gives a remainder
        // of 4 or more, which reaches the default assertion.
        rotatePoint((SIDE_COUNT - inTurns)%SIDE_COUNT, ioPoint);
    }
        
    /**
     * Rotates the input x, y values from a global frame of reference down by localrot number
     * of turns counter clockwise.
     * 
     * @param localrot
     * @param inX
     * @param inY
     * @return double Returns the x part of the rotated value of the input x,y pair.
     */
    public static double getRotatedComponent(int localrot, double inX, double inY)
    {
        double value = 0.0;
        
        // The x part after the rotation: with ROTATION_90, (x, y) becomes (y, -x), so the x part
        // is y.
        switch (localrot)
        {
        case ROTATION_0:
            value = inX;
            break;
            
        case ROTATION_90:
            value = inY;
            break;
            
        case ROTATION_180:
            value = -inX;
            break;
            
        case ROTATION_270:
            value = -inY;
            break;
            
        default:
            TSSystem.tsAssert(false);
        }        

        return value;
    }
    
    /**
     * Rotates the input x, y values from a global frame of reference down by localrot
     * number of turns counter clockwise.
     *
     * @param localrot
     * @param inX
     * @param inY
     * @return double Returns the y part of the rotated value of the input x,y pair.
     */
    public static double getRotatedOtherComponent(int localrot, double inX, double inY)
    {
        double theRetVal = 0.0;

        int theLocalRot = localrot;
        
        // Together with getRotatedComponent this rotates clockwise by localrot turns, the inverse
        // of rotatePoint.
        switch (theLocalRot)
        {
        case RoutingGeometry.ROTATION_0:            
            theRetVal = inY;
            break;
            
        case RoutingGeometry.ROTATION_90:
            theRetVal = -inX;
            break;
            
        case RoutingGeometry.ROTATION_180:
            theRetVal = -inY;
            break;
            
        case RoutingGeometry.ROTATION_270:
            theRetVal = inX;
            break;

        default:
            TSSystem.tsAssert(false);
        }

        return theRetVal;
    }
    
    /**
     * Rotates the input x, y values from a rotated frame of reference to the global frame of reference
     * by localrot number of turns counter clockwise. 
     * 
     * @param inLocalRot
     * @param inX
     * @param inY
     * @return double Returns the x part of the rotated value of the input x,y pair.
     */
    public static double getInverseRotatedComponent(int inLocalRot, double inX, double inY)
    {
        // Undoes getRotatedComponent by rotating the remaining turns to complete four.
        return getRotatedComponent((SIDE_COUNT - inLocalRot)%SIDE_COUNT, inX, inY);
    }    

    /**
     * Rotates the input x, y values from a rotated frame of reference to the global frame of reference
     * by localrot number of turns counter clockwise. 
     * 
     * @param inLocalRot
     * @param inX
     * @param inY
     * @return double Returns the y part of the rotated value of the input x,y pair.
     */
    public static double getInverseRotatedOtherComponent(int inLocalRot, double inX, double inY)
    {
        return getRotatedOtherComponent((SIDE_COUNT - inLocalRot)%SIDE_COUNT, inX, inY);
    }
    
    /** 
     * Toggle Axis from 0 to 1 or vice versa. An unset axis is not allowed.
     * 
     * @param inAxis
     * @return  int Returns one if inAxis is zero and zero if it is one.
     */
    public static int toggleAxis(int inAxis)
    {
        TSSystem.tsAssert(inAxis != -1);
        // Only 0 and 1 are meaningful; (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0.
        return (inAxis+1)%2;
    }
    
    /**
     * Reverses the direction of the input value.
     * @param inDirection
     * @return int Returns inDirection reversed.  
     */
    public static int reverseDirection(int inDirection)
    {
        // Maps 0 to 2 and 2 to 0, and keeps 1 fixed. It also maps -1 to 3 and 3 to -1.
        return TWO_INDEX - inDirection;
    }

    
    /**
     * Is the debug side vertical?
     * 
     * @param inSide
     * @return boolean Returns true if inSide is vertical and false otherwise.
     */
    public static boolean isVerticalSide(int inSide)
    {
        // RIGHT (1) and LEFT (3) are the odd sides. For a negative side the remainder is -1, which
        // never equals 1.
        return (inSide%2) == 1;
    }
    
    /**
     * Is the debug side positive.
     * 
     * @param inDebugSide
     * @return boolean Returns true direction is positive, UP or RIGHT, and false otherwise. 
     */
    public static boolean isPositiveSide(int inDebugSide)
    {
        return (inDebugSide == RoutingGeometry.UP)
            || (inDebugSide == RoutingGeometry.RIGHT);
    }

    /**
     * Swaps the sign of -1 and 1; other values are returned unchanged.
     *
     * @param inDirection
     * @return int Returns the input with -1 and 1 swapped.
     */
    public static int normalizeSign (int inDirection)
    {
    	int theDirection = inDirection;
    	
    	if (inDirection == -1)
    	{
    		theDirection = RoutingGeometry.FORWARD_STEP;
    	}
    	else if (inDirection == RoutingGeometry.FORWARD_STEP)
    	{
    		int theB = RoutingGeometry.BACK_STEP; 
    		theDirection = RoutingGeometry.BACK_STEP;
    	}
    	
    	return theDirection;
    }
    
    /**
     * Combine two integer direction values into one such that the result is
     * -1 if both are -1, and 1 if both are 1. If the values are different,
     * 0 is the result.
     *
     * @param inLow
     * @param inHigh
     * @return int Returns the combined direction.
     */
    public static int combineDirections(int inLow, int inHigh)
    {
    	// Equal signs sum to 2 or -2, which halves to 1 or -1; different signs sum to 0. Other
    	// inputs pass through unless their absolute sum exceeds 1.
    	int theSum = (inLow + inHigh);
    	if (Math.abs(theSum) > 1)
        {
    		theSum = theSum / 2;
        }
        
    	return theSum;
    }

    /**
     * Subtracts input values
     *
     * @param inFirst
     * @param inSecond
     * @return (inFirst + SIDE_COUNT - inSecond) % SIDE_COUNT
     */    
    public static int subtractSide (final int inFirst, final int inSecond)
    {    
        // The number of clockwise steps from inSecond to inFirst: subtractSide(UP, LEFT) is 1.
        int ret = (inFirst + SIDE_COUNT - inSecond) % SIDE_COUNT;
        return ret; 
    }
    
    /**
     * Returns the input second argument if the first argument is
     * unset in comparison to UNSET_VALUE.
     * 
     * @param inValue
     * @param inDefaultValue
     * @return double Returns inDefaultValue if inValue is unset and inValue otherwise.
     */
    public static double defaultIfUnset(double inValue, double inDefaultValue)
    {
        double theValue = inValue;
        
        // Compared exactly with -1, so an actual value of -1 cannot be told apart from an unset
        // one.
        if (inValue == UNSET_VALUE)
        {
            theValue = inDefaultValue;
        }
        
        return theValue;
    }
    
    
    
    /**
     * Returns an integer that contains the swap of the low
     * two bits of the input value. 
     *
     * @param inSide
     * @restriction 0 <= inSide <= 4
     * @return int Returns the value with its low two bits swapped.
     */
    public static int swapBits(int inSide)
    {
    	int theResult = 0;
    	
    	int one = RoutingGeometry.ONE_INDEX;
    	
    	// Bit 0 becomes bit 1 and bit 1 becomes bit 0; higher bits are dropped: 1 gives 2, 2 gives
    	// 1, 3 gives 3, 4 gives 0.
    	if ((inSide & one) > 0 )
        {
            theResult = theResult | RoutingGeometry.TWO_INDEX;
        }
    	
        if ((inSide & RoutingGeometry.TWO_INDEX) > 0 )
        {
        	theResult = theResult | RoutingGeometry.ONE_INDEX;
        }
        
        return theResult;
    }
}
