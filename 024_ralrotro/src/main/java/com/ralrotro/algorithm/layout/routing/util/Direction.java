/*
 * Five shared Direction instances wrap the integer codes of RoutingGeometry and are compared by
 * identity, since the constructor is private. The four cardinal ones sit in DIRECTIONS in
 * clockwise order by code. This lets opposite and the two rotations work as arithmetic modulo 4 on
 * the code. UNDEFINED carries -1 and yields UNDEFINED, false or null from every operation.
 */
package com.ralrotro.algorithm.layout.routing.util;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

public class Direction {

    int code;
    public static final Direction UNDEFINED = new Direction(RoutingGeometry.NO_DIRECTION);
    public static final Direction UP = new Direction(RoutingGeometry.UP);
    public static final Direction RIGHT = new Direction(RoutingGeometry.RIGHT);
    public static final Direction DOWN = new Direction(RoutingGeometry.DOWN);
    public static final Direction LEFT = new Direction(RoutingGeometry.LEFT);
    /**
     * The array order must match the codes UP 0, RIGHT 1, DOWN 2, LEFT 3, so that DIRECTIONS[code]
     * is the instance with that code. It is declared after the constants so that static
     * initialization fills it with non-null references.
     */
    private static final Direction[] DIRECTIONS = {UP, RIGHT, DOWN, LEFT};


    private Direction(int code) {
        this.code = code;
    }

    /**
     * Any code outside 0..3 yields UNDEFINED: fromCode(2) is DOWN, while fromCode(4) and
     * fromCode(-1) are UNDEFINED.
     */
    public static final Direction fromCode(int code) {
        Direction direction = UNDEFINED;

        if (code >= 0 && code < 4) {
            direction = DIRECTIONS[code];
        }

        return direction;
    }

    public final boolean isVertical() {
        return this == UP || this == DOWN;
    }

    public final boolean isHorizontal() {
        return this == RIGHT || this == LEFT;
    }

    public final boolean isCardinal() {
        return this.isVertical() || this.isHorizontal();
    }

    /**
     * UP counts as positive because directionBetween treats a growing y as up.
     */
    public final boolean isPositive() {
        return this == RIGHT || this == UP;
    }

    public final boolean isNegative() {
        return this == LEFT || this == DOWN;
    }

    public final Orientation toOrientation() {
        Orientation orientation = Orientation.UNDEFINED;

        if (this.isVertical()) {
            orientation = Orientation.VERTICAL;
        } else if (this.isHorizontal()) {
            orientation = Orientation.HORIZONTAL;
        }

        return orientation;
    }

    public static final Direction directionBetween(TSConstPoint tSConstPoint, TSConstPoint tSConstPoint2) {
        Direction direction = UNDEFINED;
        boolean vertical = Orientation.isVerticallyAligned(tSConstPoint, tSConstPoint2);

        // If both alignments hold, or neither does, the result stays UNDEFINED.
        if (vertical != Orientation.isHorizontallyAligned(tSConstPoint, tSConstPoint2)) {
            // exactly one of the two alignments holds
            if (vertical) {
                if (tSConstPoint.getY() < tSConstPoint2.getY()) {
                    direction = UP;
                } else {
                    direction = DOWN;
                }
            } else {
                if (tSConstPoint.getX() < tSConstPoint2.getX()) {
                    direction = RIGHT;
                } else {
                    direction = LEFT;
                }
            }
        }

        return direction;
    }

    public final Direction opposite() {
        Direction direction = UNDEFINED;

        if (this.isCardinal()) {
            direction = DIRECTIONS[(this.code + 2) % 4];
        }

        return direction;
    }

    /**
     * Adding 3 is one step back modulo 4, so UP (0) becomes LEFT (3), a counterclockwise turn.
     * rotateRight adds 1 instead, so UP becomes RIGHT.
     */
    public final Direction rotateLeft() {
        Direction direction = UNDEFINED;

        if (this.isCardinal()) {
            direction = DIRECTIONS[(this.code + 3) % 4];
        }

        return direction;
    }

    public final Direction rotateRight() {
        Direction direction = UNDEFINED;

        if (this.isCardinal()) {
            direction = DIRECTIONS[(this.code + 1) % 4];
        }

        return direction;
    }

    /**
     * Rotates the vector (d, d2) clockwise by a quarter turn per code step. UP returns it
     * unchanged, and RIGHT maps (1, 0) to (0, -1). UNDEFINED returns null.
     */
    public final TSPoint toPoint(double d, double d2) {
        TSPoint tSPoint = null;

        if (this == UP) {
            tSPoint = new TSPoint(d, d2);
        } else if (this == Direction.RIGHT) {
            tSPoint = new TSPoint(d2, -d);
        } else if (this == DOWN) {
            tSPoint = new TSPoint(-d, -d2);
        } else if (this == LEFT) {
            tSPoint = new TSPoint(-d2, d);
        }

        return tSPoint;
    }

    /**
     * Returns a new point and leaves the argument unchanged. A null argument, or UNDEFINED, gives
     * null.
     */
    public final TSPoint transformPoint(TSPoint tSPoint) {
        TSPoint tSPoint2 = null;

        if (tSPoint != null) {
            tSPoint2 = this.toPoint(tSPoint.getX(), tSPoint.getY());
        }

        return tSPoint2;
    }

    public final boolean hasCode(int n) {
        return this.code == n;
    }

    /**
     * UNDEFINED lies on no axis, so it is never on the same axis as any direction, itself
     * included.
     */
    public final boolean isSameAxis(Direction direction) {
        return this.isVertical() && direction.isVertical() || this.isHorizontal() && direction.isHorizontal();
    }

    public final int getCode() {
        return this.code;
    }


    public void print(boolean flag, int n) {
        TSSystem.print(this.toString(), n);
        if (flag) {
            TSSystem.println(n);
        }
    }

    public String toString() {
        String string = "Undefined";

        if (this == UP) {
            string = "Up";
        } else if (this == Direction.RIGHT) {
            string = "Right";
        } else if (this == Direction.LEFT) {
            string = "Left";
        } else if (this == Direction.DOWN) {
            string = "Down";
        }

        return string;
    }

}
