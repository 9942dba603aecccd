/*
 * Static helpers and integer codes for orthogonal routing. Directions, sides and rotations share a
 * clockwise numbering from 0 (up or top) to 3 (left), so turning, reversing and undoing rotations
 * reduce to arithmetic modulo 4. Rectangles are read with y growing from bottom to top. The
 * helpers cover rectangle overflow and containment, printed bound checks against a tolerance,
 * stepping to neighbouring doubles, clamping, building segments and rotating points.
 */
package com.ralrotro.algorithm.layout.routing.util;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

public class RoutingGeometry {
    private static final int SIDE_COUNT = 4;
    public static final int NO_DIRECTION = -1;
    public static final int UP = 0;
    public static final int RIGHT = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;
    public static final int SIDE_TOP = 0;
    public static final int SIDE_RIGHT = 1;
    public static final int SIDE_BOTTOM = 2;
    public static final int SIDE_LEFT = 3;
    public static final int AXIS_HORIZONTAL = 0;
    public static final int AXIS_VERTICAL = 1;
    public static final int STRAIGHT = 0;
    public static final int TURN_LEFT_STEP = -1;
    public static final int TURN_RIGHT_STEP = 1;
    public static final int STEP_FORWARD = 1;
    public static final int STEP_BACK = -1;
    public static final int DELTA_NEGATIVE = -1;
    public static final int DELTA_POSITIVE = 1;
    public static final int ZERO_OFFSET = 0;
    public static final int ORIGIN_INDEX = 0;
    public static final int ONE_OFFSET = 1;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int COUNT_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final double UNSET_VALUE = (double)-1;
    public static final double EPSILON = 1.0E-7;

    /**
     * Returns the shift that would move the second rectangle inside the first along each axis. For
     * a first rectangle with left 0 and right 10 and a second with left -3 and right 5, x is +3. A
     * second rectangle that sticks out on both sides gets contributions of opposite sign that
     * partly cancel.
     */
    public static TSPoint computeOverflow(TSConstRect tSConstRect, TSConstRect tSConstRect2) {
        double d = (double)0;
        double d2 = (double)0;
        if (tSConstRect.getLeft() > tSConstRect2.getLeft()) {
            d += tSConstRect.getLeft() - tSConstRect2.getLeft();
        }

        if (tSConstRect.getRight() < tSConstRect2.getRight()) {
            d += tSConstRect.getRight() - tSConstRect2.getRight();
        }

        if (tSConstRect.getBottom() > tSConstRect2.getBottom()) {
            d2 += tSConstRect.getBottom() - tSConstRect2.getBottom();
        }

        if (tSConstRect.getTop() < tSConstRect2.getTop()) {
            d2 += tSConstRect.getTop() - tSConstRect2.getTop();
        }

        return new TSPoint(d, d2);
    }

    /**
     * All four comparisons are strict, so the point must lie more than d inside each edge. A
     * negative d widens the accepted area.
     */
    public static boolean containsPointWithMargin(TSConstRect tSConstRect, TSConstPoint tSConstPoint, double d) {
        return tSConstRect.getLeft() + d < tSConstPoint.getX() && tSConstRect.getRight() - d > tSConstPoint.getX() && tSConstRect.getBottom() + d < tSConstPoint.getY() && tSConstRect.getTop() - d > tSConstPoint.getY();
    }

    /**
     * Reads the bounds, recomputes them, and reports each side that moved by more than d. bl
     * selects the print level used by verifyDistance.
     */
    public static void verifyGraphBounds(TSDGraph tSDGraph, String string, double d, boolean bl) {
        TSConstRect rect = tSDGraph.getBounds();

        tSDGraph.updateBounds();
        TSConstRect rect2 = tSDGraph.getBounds();
        StringBuffer stringBuffer1 = new StringBuffer();
        stringBuffer1.append(string).append("| Before update = ").append(rect);
        stringBuffer1.append(" after update ").append(rect2);
        RoutingGeometry.verifyRectSides(rect, rect2, d, stringBuffer1.toString(), bl);
    }

    public static void verifyRectSides(TSConstRect tSConstRect, TSConstRect tSConstRect2, double d, String string, boolean bl) {
        StringBuffer stringBuffer1 = new StringBuffer();
        stringBuffer1.append(string).append(" Left side. Position =").append(tSConstRect.getLeft());
        double d2 = tSConstRect.getLeft() - tSConstRect2.getLeft();

        RoutingGeometry.verifyDistance((double)d2, d, stringBuffer1.toString(), bl);
        StringBuffer stringBuffer2 = new StringBuffer();
        stringBuffer2.append(string).append(" Right side.Position =").append(tSConstRect.getRight());
        d2 = tSConstRect.getRight() - tSConstRect2.getRight();

        RoutingGeometry.verifyDistance((double)d2, d, stringBuffer2.toString(), bl);
        StringBuffer stringBuffer3 = new StringBuffer();
        stringBuffer3.append(string).append(" Bottom side. Position =").append(tSConstRect.getBottom());
        d2 = tSConstRect.getBottom() - tSConstRect2.getBottom();

        RoutingGeometry.verifyDistance((double)d2, d, stringBuffer3.toString(), bl);
        StringBuffer stringBuffer4 = new StringBuffer();
        stringBuffer4.append(string).append(" Top side. Position =").append(tSConstRect.getTop());
        d2 = tSConstRect.getTop() - tSConstRect2.getTop();

        RoutingGeometry.verifyDistance((double)d2, d, stringBuffer4.toString(), bl);
    }

    /**
     * A distance equal to the tolerance passes. Only a larger absolute value is printed, at level
     * 1 when bl is set and level 2 otherwise.
     */
    public static void verifyDistance(double d, double d2, String string, boolean bl) {
        if (Math.abs(d) > d2) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(string).append(" Accpetable  distance = ").append(d2).append(" Actual distance = ").append(d);

            String string2 = stringBuffer.toString();

            if (bl) {
                TSSystem.println(string2, 1);
            } else {
                TSSystem.println(string2, 2);
            }
        }

    }

    /**
     * Doubles the step from 1 until adding it changes d, then halves it while half still changes
     * d, stopping once the step is no longer above 1e-200. For d = 1.0 the step ends at 2^-52,
     * because 1 + 2^-53 rounds back to 1, so the result is the next double. Infinities are
     * returned unchanged. Near zero, the 1e-200 floor keeps the step larger than the true gap.
     */
    public static double nextRepresentableUp(double d) {
        double d2;
        if (d != Double.POSITIVE_INFINITY && d != Double.NEGATIVE_INFINITY) {
            d2 = 1.0;
            while (d + d2 == d) {
                d2 *= 2.0;
            }

            while (d + d2 / 2.0 > d && d2 > 1.0E-200) {
                d2 /= 2.0;
            }
        } else {
            d2 = (double)0;
        }

        return d + d2;
    }

    public static double nextRepresentableDown(double d) {
        double d2;
        if (d != Double.POSITIVE_INFINITY && d != Double.NEGATIVE_INFINITY) {
            d2 = 1.0;
            while (d - d2 == d) {
                d2 *= 2.0;
            }

            while (d - d2 / 2.0 < d && d2 > 1.0E-200) {
                d2 /= 2.0;
            }
        } else {
            d2 = (double)0;
        }

        return d - d2;
    }

    /**
     * Math.min is applied last, so when the lower bound d2 exceeds the upper bound d3, the upper
     * bound wins: clampValue(5, 7, 3) is 3.
     */
    public static double clampValue(double d, double d2, double d3) {
        return Math.min(d3, Math.max(d2, d));
    }

    /**
     * Keeps the result strictly inside the open interval by first nudging each bound one step
     * inward. When the interval is too narrow, the nudged bounds cross and both become the
     * midpoint, so every input maps to (d2 + d3) / 2. For d2 = 0, d3 = 10 and d = 10, the result
     * is the double just below 10.
     */
    public static double clampToRangeSafe(double d, double d2, double d3) {
        double d4 = RoutingGeometry.nextRepresentableUp(d2);
        double d5 = RoutingGeometry.nextRepresentableDown(d3);

        if (d4 > d5) {
            d5 = 0.5 * (d2 + d3);
            d4 = d5;
        }

        return Math.min(d5, Math.max(d4, d));
    }

    /**
     * The argument order is low x, low y, high x, high y. The point is changed in place.
     */
    public static void clampPoint(TSPoint tSPoint, double d, double d2, double d3, double d4) {
        tSPoint.setX(RoutingGeometry.clampValue(tSPoint.getX(), d, d3));
        tSPoint.setY(RoutingGeometry.clampValue(tSPoint.getY(), d2, d4));
    }

    public static void clampPointToRect(TSPoint tSPoint, TSConstRect tSConstRect) {
        RoutingGeometry.clampPoint(tSPoint, tSConstRect.getLeft(), tSConstRect.getBottom(), tSConstRect.getRight(), tSConstRect.getTop());
    }

    /**
     * d and d3 are the start and end along the axis of direction, and d2 is the shared coordinate
     * across it. Any non-horizontal direction, UNDEFINED included, builds a vertical segment. The
     * stored direction comes from the endpoints, so a horizontal call with d = 5 and d3 = 2 yields
     * LEFT even when RIGHT was passed.
     */
    public static RoutingShape createSegment(Direction direction, double d, double d2, double d3) {
        TSPoint tSPoint = null;
        TSPoint tSPoint2 = null;
        if (direction.isHorizontal()) {
            tSPoint = new TSPoint(d, d2);
            tSPoint2 = new TSPoint(d3, d2);
        } else {
            tSPoint = new TSPoint(d2, d);
            tSPoint2 = new TSPoint(d2, d3);
        }

        Direction direction2 = Direction.directionBetween(tSPoint, tSPoint2);

        // When the endpoints give no cardinal direction, the requested direction is kept.
        if (!direction2.isCardinal()) {
            direction2 = direction;
        }

        return new RoutingShape(tSPoint, tSPoint2, direction2);
    }

    /**
     * A negative d moves the point backwards. UNDEFINED leaves the point unchanged.
     */
    public static void movePointAlong(TSPoint tSPoint, Direction direction, double d) {
        if (direction == Direction.UP) {
            tSPoint.setY(tSPoint.getY() + d);
        } else if (direction == Direction.DOWN) {
            tSPoint.setY(tSPoint.getY() - d);
        } else if (direction == Direction.RIGHT) {
            tSPoint.setX(tSPoint.getX() + d);
        } else if (direction == Direction.LEFT) {
            tSPoint.setX(tSPoint.getX() - d);
        }
    }

    /**
     * Side arguments are expected in 0..3: nextSide(3) wraps to 0, and previousSide(0) wraps to 3.
     */
    public static int nextSide(int n) {
        return (n + 1) % 4;
    }

    public static int previousSide(int n) {
        return (n + 3) % 4;
    }

    public static int oppositeSide(int n) {
        return (n + 2) % 4;
    }

    /**
     * An n2 of -1 turns to the previous side and 1 turns to the next side. Any other value leaves
     * n unchanged.
     */
    public static int rotateSide(int n, int n2) {
        switch (n2) {
            case -1:
                n = RoutingGeometry.previousSide(n);
                break;
            case 1:
                n = RoutingGeometry.nextSide(n);
        }

        return n;
    }

    /**
     * Rotation 1 maps (x, y) to (-y, x), a counterclockwise quarter turn, so (1, 0) becomes (0,
     * 1). Rotation 2 negates both coordinates, and 3 maps to (y, -x). Any other value, or a null
     * point, changes nothing. This turns the opposite way to Direction.toPoint for the same code.
     */
    public static void rotatePoint(int n, TSPoint tSPoint) {
        if (tSPoint != null) {
            switch (n) {
                case 1:
                    double d = tSPoint.getX();

                    tSPoint.setX(-tSPoint.getY());
                    tSPoint.setY(d);
                    break;
                case 2:
                    tSPoint.setX(-tSPoint.getX());
                    tSPoint.setY(-tSPoint.getY());
                    break;
                case 3:
                    double d2 = tSPoint.getX();

                    tSPoint.setX(tSPoint.getY());
                    tSPoint.setY(-d2);
            }
        }
    }

    /**
     * (4 - n) % 4 swaps 1 and 3 and keeps 0 and 2, which undoes rotatePoint for n in 0..3.
     */
    public static void rotatePointBack(int n, TSPoint tSPoint) {
        RoutingGeometry.rotatePoint((4 - n) % 4, tSPoint);
    }

    /**
     * Top returns d, right returns d2, bottom returns -d and left returns -d2. Any other side
     * returns 0.
     */
    public static double sideValue(int n, double d, double d2) {
        double d3;

        switch (n) {
            case 0:
                d3 = d;
                break;
            case 1:
                d3 = d2;
                break;
            case 2:
                d3 = -d;
                break;
            case 3:
                d3 = -d2;
                break;
            default:
                d3 = 0.0;
        }

        return d3;
    }

    /**
     * Top returns d2, right returns -d, bottom returns -d2 and left returns d. Any other side
     * returns 0.
     */
    public static double oppositeSideValue(int n, double d, double d2) {
        double d3;

        switch (n) {
            case 0:
                d3 = d2;
                break;
            case 1:
                d3 = -d;
                break;
            case 2:
                d3 = -d2;
                break;
            case 3:
                d3 = d;
                break;
            default:
                d3 = 0.0;
        }

        return d3;
    }

    public static double rotatedSideValue(int n, double d, double d2) {
        return RoutingGeometry.sideValue((4 - n) % 4, d, d2);
    }

    public static double inverseRotatedSideValue(int n, double d, double d2) {
        return RoutingGeometry.oppositeSideValue((4 - n) % 4, d, d2);
    }

    public static int flipAxis(int n) {
        return (n + 1) % 2;
    }

    public static int mirrorSide(int n) {
        // Swaps top and bottom (0 and 2) and maps 1 to 1 and 3 to 3.
        return (6 - n) % 4;
    }

    /**
     * Sides 1 and 3 are the right and left sides. A negative odd value leaves a remainder of -1
     * and so counts as not vertical.
     */
    public static boolean isVerticalSide(int n) {
        return n % 2 == 1;
    }

    public static boolean isPositiveSide(int n) {
        return n == 0 || n == 1;
    }

    /**
     * Only -1 and 1 are swapped. 0 and every other value pass through unchanged.
     */
    public static int negateDirection(int n) {
        int n2 = n;

        if (n == -1) {
            n2 = 1;
        } else if (n == 1) {
            n2 = -1;
        }

        return n2;
    }

    /**
     * Sums the two steps and halves only a sum beyond ±1. (1, 1) gives 1, (1, -1) gives 0 and (1,
     * 0) gives 1. Integer division truncates, so (2, 1) gives 1.
     */
    public static int averageStep(int n, int n2) {
        int n3 = n + n2;

        if (Math.abs(n3) > 1) {
            n3 /= 2;
        }

        return n3;
    }

    /**
     * Counts clockwise steps from side n2 to side n. Adding 4 keeps the dividend non-negative for
     * inputs in 0..3; for example, sideDifference(0, 3) is 1.
     */
    public static int sideDifference(int n, int n2) {
        return (n + 4 - n2) % 4;
    }

    /**
     * Compares exactly with -1, the value of UNSET_VALUE.
     */
    public static double defaultIfUnset(double d, double d2) {
        double d3 = d;

        if (d == (double) -1) {
            d3 = d2;
        }

        return d3;
    }

    /**
     * Swaps bits 0 and 1 and drops every higher bit: 1 gives 2, 3 gives 3 and 4 gives 0.
     */
    public static int mapFlags(int n) {
        int n2 = 0;

        if ((n & 1) > 0) {
            n2 |= 2;
        }

        if ((n & 2) > 0) {
            n2 |= 1;
        }

        return n2;
    }

    public static boolean isFinite(double d) {
        return !Double.isNaN(d) && !Double.isInfinite(d);
    }
}
