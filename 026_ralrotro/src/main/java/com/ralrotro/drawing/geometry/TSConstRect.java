/*
 * Models an axis-aligned rectangle stored as left, bottom, right and top, normalized at
 * construction so that left <= right and bottom <= top, with top at the larger y. Point queries
 * classify a point with outcode bits, or test it against the border inclusively (contains) or
 * strictly (inside). Rectangle queries test overlap and build intersection and union rectangles.
 * Segment and ray queries ask TSConstSegment's horizontal and vertical edge helpers about each of
 * the four edges, treat a NaN reply as no crossing, and keep the crossing nearest the segment's
 * second endpoint.
 */
package com.ralrotro.drawing.geometry;

import com.ralrotro.util.TSSystem;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class TSConstRect implements Cloneable, TSShape, Serializable {
    static final NumberFormat formatter = new DecimalFormat("+0.0;-0.0");

    /**
     * Side bits are combined with OR, so one point can be out on both axes; INSIDE is the value
     * with no bit set.
     */
    public static final int OUT_LEFT = 8;

    public static final int OUT_RIGHT = 1;

    public static final int OUT_TOP = 4;

    public static final int OUT_BOTTOM = 2;

    public static final int INSIDE = 0;

    double left;

    double bottom;

    double right;

    double top;

    // Corners may be given in any order; they are normalized so that left <= right and bottom <= top.
    public TSConstRect(double x1, double y1, double x2, double y2) {
        // Equal coordinates take the else branch and give the same result either way; e.g. (5, 1,
        // 2, 7) yields left 2, right 5, bottom 1, top 7.
        if (x1 < x2) {
            this.left = x1;
            this.right = x2;

        } else {
            this.left = x2;
            this.right = x1;

        }

        if (y1 < y2) {
            this.bottom = y1;
            this.top = y2;

        } else {
            this.bottom = y2;
            this.top = y1;

        }
    }

    /**
     * Copies the four fields as they are, without sorting them again.
     */
    public TSConstRect(TSConstRect other) {

        this.left = other.left;
        this.bottom = other.bottom;
        this.right = other.right;
        this.top = other.top;
    }

    public TSConstRect(TSConstPoint firstPoint, TSConstPoint secondPoint) {
        this(firstPoint.getX(), firstPoint.getY(), secondPoint.getX(), secondPoint.getY());

    }

    /**
     * Returns this rectangle itself, not a copy.
     */
    public TSConstRect getBounds() {
        return this;
    }

    public final TSConstSize getSize() {
        return new TSConstSize(getWidth(), getHeight());
    }

    public final TSConstPoint getCenter() {
        return new TSConstPoint(getCenterX(), getCenterY());
    }

    /**
     * Midpoint of the horizontal extent; e.g. left 2 and right 6 give 4.
     */
    public final double getCenterX() {
        return (right + left) / 2.0;
    }

    public final double getCenterY() {
        return (bottom + top) / 2.0;
    }

    public final double getHeight() {
        return top - bottom;
    }

    public final double getWidth() {
        return right - left;
    }

    public final double getLeft() {
        return left;
    }

    public final double getRight() {
        return right;
    }

    public final double getTop() {
        return top;
    }

    public final double getBottom() {
        return bottom;
    }

    /**
     * For bounds 0..10 on both axes, (-1, 12) gives OUT_LEFT | OUT_TOP = 12, and a point on the
     * border gives INSIDE.
     */
    public final int outcode(double x, double y) {
        return outcode(left, bottom, right, top, x, y);

    }

    // Inverted bounds mark the point as outside on both sides of that axis.
    public static final int
    outcode(
        double bounds_left, double bounds_bottom,
        double bounds_right, double bounds_top,
        double point_x, double point_y) {
        // With ordered bounds each axis sets at most one side bit, because the tests on that axis
        // are chained with else.
        int out = 0;
        if (bounds_right < bounds_left) {
            out |= (OUT_RIGHT | OUT_LEFT);
        } else if (point_x < bounds_left) {
            out |= OUT_LEFT;
        } else if (point_x > bounds_right) {
            out |= OUT_RIGHT;
        }
        if (bounds_top < bounds_bottom) {
            out |= (OUT_TOP | OUT_BOTTOM);
        } else if (point_y < bounds_bottom) {
            out |= OUT_BOTTOM;
        } else if (point_y > bounds_top) {
            out |= OUT_TOP;
        }
        return out;
    }

    /**
     * True when either endpoint lies inside or on the border, or when the segment crosses any of
     * the four edges; a segment lying wholly inside crosses no edge and is caught by the endpoint
     * tests alone.
     */
    public static boolean intersectsLine(double left, double bottom, double right, double top,
                                         double x1, double y1, double x2, double y2) {
        boolean intersectsLine = (x1 >= left && x1 <= right && y1 >= bottom && y1 <= top)
                                 || (x2 >= left && x2 <= right && y2 >= bottom && y2 <= top)
                                 || !Double.isNaN(TSConstSegment.horizontalSegmentIntersection(x1, y1, x2, y2, top, left, right))
                                 || !Double.isNaN(TSConstSegment.horizontalSegmentIntersection(x1, y1, x2, y2, bottom, left, right))
                                 || !Double.isNaN(TSConstSegment.verticalSegmentIntersection(x1, y1, x2, y2, left, bottom, top))
                                 || !Double.isNaN(TSConstSegment.verticalSegmentIntersection(x1, y1, x2, y2, right, bottom, top));
        return intersectsLine;

    }

    public boolean intersectsLine(double x1, double y1, double x2, double y2) {
        return intersectsLine(left, bottom, right, top, x1, y1, x2, y2);
    }

    public TSConstPoint intersection(TSConstSegment edge) {
        if (edge == null) {
            return null;
        }
        return this.intersection(edge.getX1(), edge.getY1(), edge.getX2(), edge.getY2());
    }

    public TSConstPoint intersection(TSConstPoint firstPoint, TSConstPoint secondPoint) {
        return this.intersection(firstPoint.getX(), firstPoint.getY(), secondPoint.getX(), secondPoint.getY());
    }

    // Returns the intersection with the rectangle border closest to (x2, y2), or null if there is none.
    public TSConstPoint intersection(double x1, double y1, double x2, double y2) {

        double distanceSquared;

        // Sentinel for "no crossing yet"; if no edge is hit, bestX stays NaN and the method
        // returns null.
        double minimumDistanceSquared = Double.MAX_VALUE;
        double bestX = Double.NaN;
        double bestY = Double.NaN;

        // Edges are tried in the order top, bottom, left, right, and the comparison is strict, so
        // a tie such as a crossing at a corner keeps the edge tried first.
        double y = getTop();
        double x = TSConstSegment.horizontalSegmentIntersection(x1, y1, x2, y2, getTop(), getLeft(), getRight());

        // A NaN from the helper means the segment misses this edge.
        if (!Double.isNaN(x)) {
            distanceSquared = (x - x2) * (x - x2) + (y - y2) * (y - y2);
            if (distanceSquared < minimumDistanceSquared) {
                bestX = x;
                bestY = y;
                minimumDistanceSquared = distanceSquared;
            }
        }

        y = getBottom();
        x = TSConstSegment.horizontalSegmentIntersection(x1, y1, x2, y2, getBottom(), getLeft(), getRight());
        if (!Double.isNaN(x)) {
            distanceSquared = (x - x2) * (x - x2) + (y - y2) * (y - y2);
            if (distanceSquared < minimumDistanceSquared) {
                bestX = x;
                bestY = y;
                minimumDistanceSquared = distanceSquared;
            }
        }

        // For the vertical edges the fixed coordinate is x, and the helper returns the height at
        // which the segment crosses.
        x = getLeft();
        y = TSConstSegment.verticalSegmentIntersection(x1, y1, x2, y2, getLeft(), getBottom(), getTop());
        if (!Double.isNaN(y)) {
            distanceSquared = (x - x2) * (x - x2) + (y - y2) * (y - y2);
            if (distanceSquared < minimumDistanceSquared) {
                bestX = x;
                bestY = y;
                minimumDistanceSquared = distanceSquared;
            }
        }
        x = getRight();
        y = TSConstSegment.verticalSegmentIntersection(x1, y1, x2, y2, getRight(), getBottom(), getTop());
        if (!Double.isNaN(y)) {
            distanceSquared = (x - x2) * (x - x2) + (y - y2) * (y - y2);
            if (distanceSquared < minimumDistanceSquared) {
                bestX = x;
                bestY = y;
                minimumDistanceSquared = distanceSquared;
            }
        }

        TSConstPoint tsConstPoint = null;

        // bestX is still NaN when no edge was hit, which yields null.
        if (!Double.isNaN(bestX)) {
            tsConstPoint = new TSConstPoint(bestX, bestY);
        }
        return tsConstPoint;

    }

    /**
     * Runs the same four-edge scan for the crossing nearest (x2, y2) as intersection, but returns
     * only that crossing's x, or NaN when there is none; for a hit on the left or right edge that
     * x is the edge itself.
     */
    public double xIntersection(double x1, double y1, double x2, double y2) {
        double distanceSquared;
        double minimumDistanceSquared = Double.MAX_VALUE;
        double bestX = Double.NaN;

        double y = getTop();
        double x = TSConstSegment.horizontalSegmentIntersection(x1, y1, x2, y2, getTop(), getLeft(), getRight());

        if (!Double.isNaN(x)) {
            distanceSquared = (x - x2) * (x - x2) + (y - y2) * (y - y2);
            if (distanceSquared < minimumDistanceSquared) {
                bestX = x;
                minimumDistanceSquared = distanceSquared;
            }
        }

        y = getBottom();
        x = TSConstSegment.horizontalSegmentIntersection(x1, y1, x2, y2, getBottom(), getLeft(), getRight());
        if (!Double.isNaN(x)) {
            distanceSquared = (x - x2) * (x - x2) + (y - y2) * (y - y2);
            if (distanceSquared < minimumDistanceSquared) {
                bestX = x;
                minimumDistanceSquared = distanceSquared;
            }
        }

        x = getLeft();
        y = TSConstSegment.verticalSegmentIntersection(x1, y1, x2, y2, getLeft(), getBottom(), getTop());
        if (!Double.isNaN(y)) {
            distanceSquared = (x - x2) * (x - x2) + (y - y2) * (y - y2);

            if (distanceSquared < minimumDistanceSquared) {
                bestX = x;
                minimumDistanceSquared = distanceSquared;
            }
        }
        x = getRight();
        y = TSConstSegment.verticalSegmentIntersection(x1, y1, x2, y2, getRight(), getBottom(), getTop());
        if (!Double.isNaN(y)) {
            distanceSquared = (x - x2) * (x - x2) + (y - y2) * (y - y2);
            if (distanceSquared < minimumDistanceSquared) {
                bestX = x;
                minimumDistanceSquared = distanceSquared;
            }
        }
        return bestX;

    }

    /**
     * Mirror of xIntersection that returns the chosen crossing's y, or NaN when there is none; a
     * hit on the top or bottom edge returns that edge's y.
     */
    public double yIntersection(double x1, double y1, double x2, double y2) {

        double distanceSquared;

        double minimumDistanceSquared = Double.MAX_VALUE;
        double bestY = Double.NaN;

        double y = getTop();
        double x = TSConstSegment.horizontalSegmentIntersection(x1, y1, x2, y2, getTop(), getLeft(), getRight());

        if (!Double.isNaN(x)) {
            distanceSquared = (x - x2) * (x - x2) + (y - y2) * (y - y2);
            if (distanceSquared < minimumDistanceSquared) {
                bestY = y;
                minimumDistanceSquared = distanceSquared;
            }
        }

        y = getBottom();
        x = TSConstSegment.horizontalSegmentIntersection(x1, y1, x2, y2, getBottom(), getLeft(), getRight());
        if (!Double.isNaN(x)) {
            distanceSquared = (x - x2) * (x - x2) + (y - y2) * (y - y2);
            if (distanceSquared < minimumDistanceSquared) {

                bestY = y;
                minimumDistanceSquared = distanceSquared;
            }
        }

        // Holds the vertical edge's x for the distance, while y receives the crossing height from
        // the helper.
        double temp_x = getLeft();
        y = TSConstSegment.verticalSegmentIntersection(x1, y1, x2, y2, getLeft(), getBottom(), getTop());
        if (!Double.isNaN(y)) {
            distanceSquared = (temp_x - x2) * (temp_x - x2) + (y - y2) * (y - y2);
            if (distanceSquared < minimumDistanceSquared) {

                bestY = y;
                minimumDistanceSquared = distanceSquared;
            }
        }
        temp_x = getRight();
        y = TSConstSegment.verticalSegmentIntersection(x1, y1, x2, y2, getRight(), getBottom(), getTop());
        if (!Double.isNaN(y)) {
            distanceSquared = (temp_x - x2) * (temp_x - x2) + (y - y2) * (y - y2);
            if (distanceSquared < minimumDistanceSquared) {
                bestY = y;

                minimumDistanceSquared = distanceSquared;
            }
        }
        return bestY;

    }

    /**
     * Zero width or height already counts as empty, e.g. (0, 0, 0, 5); intersects and contains do
     * not consult this test.
     */
    public final boolean isEmpty() {
        return (right <= left) || (top <= bottom);
    }

    /**
     * Bounds are inclusive, so rectangles that only share an edge or a corner intersect; e.g. x
     * ranges 0..1 and 1..2 meet at x = 1.
     */
    public boolean intersects(TSConstRect rect) {
        return (rect.right >= left)
               && (right >= rect.left)
               && (rect.top >= bottom)
               && (top >= rect.bottom);
    }

    /**
     * Treats (ax, ay) and (bx, by) as opposite corners given in any order; each branch picks the
     * smaller and larger value per axis instead of building a rectangle.
     */
    public boolean intersects(double ax, double ay, double bx, double by) {
        if (ax < bx) {
            if (ay < by) {
                return (bx >= left) && (right >= ax) && (by >= bottom) && (top >= ay);
            }
            return (bx >= left) && (right >= ax) && (ay >= bottom) && (top >= by);
        }

        if (ay < by) {
            return (ax >= left) && (right >= bx) && (by >= bottom) && (top >= ay);
        }
        return (ax >= left) && (right >= bx) && (ay >= bottom) && (top >= by);
    }

    /**
     * The border is included, so an x equal to left or right is in range.
     */
    public boolean withinXRange(TSConstPoint point) {
        return ((point.getX() >= getLeft()) && (point.getX() <= getRight()));
    }

    public boolean withinXRange(double x) {
        return ((getLeft() <= x) && (x <= getRight()));
    }

    public boolean withinYRange(TSConstPoint point) {
        return ((point.getY() >= getBottom()) && (point.getY() <= getTop()));
    }

    public boolean withinYRange(double y) {
        return ((getBottom() <= y) && (y <= getTop()));
    }

    public boolean contains(TSConstPoint point) {
        return withinXRange(point) && withinYRange(point);
    }

    public boolean contains(double x, double y) {
        return (left <= x && x <= right && bottom <= y && y <= top);
    }

    public boolean contains(TSConstRect rect) {
        return this.contains(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    /**
     * Takes the corners in any order like intersects, but requires the whole box to lie within
     * this one, border included.
     */
    public boolean contains(double ax, double ay, double bx, double by) {
        if (ax < bx) {
            if (ay < by) {
                return (ax >= left) && (bx <= right) && (ay >= bottom) && (by <= top);
            }
            return (ax >= left) && (bx <= right) && (by >= bottom) && (ay <= top);
        }

        if (ay < by) {
            return (bx >= left) && (ax <= right) && (ay >= bottom) && (by <= top);
        }
        return (bx >= left) && (ax <= right) && (by >= bottom) && (ay <= top);
    }

    /**
     * Takes the overlap of both extents; rectangles that only touch give a zero-width or
     * zero-height result, and disjoint ones give null.
     */
    public TSConstRect intersection(TSConstRect rect) {

        double ileft = Math.max(left, rect.left);
        double iright = Math.min(right, rect.right);
        double itop = Math.min(top, rect.top);
        double ibottom = Math.max(bottom, rect.bottom);

        if ((ileft <= iright) && ibottom <= itop) {
            return new TSConstRect(ileft, ibottom, iright, itop);
        }
        return null;
    }

    /**
     * Smallest rectangle covering both; an empty argument still stretches the result to reach its
     * coordinates.
     */
    public TSConstRect union(TSConstRect rect) {
        return new TSConstRect(Math.min(left, rect.left), Math.min(bottom, rect.bottom),
                               Math.max(right, rect.right), Math.max(top, rect.top));
    }

    /**
     * Strict counterpart of contains: a point on the border is not inside.
     */
    public boolean inside(TSConstPoint point) {
        return ((left < point.getX()) && (right > point.getX())
                && (bottom < point.getY()) && (top > point.getY()));
    }

    // Extends the ray from inPoint through outPoint until it leaves the rectangle, then intersects it with the border.
    public TSConstPoint intersectionWithRay(TSConstPoint inPoint, TSConstPoint outPoint) {
        // Distinct points keep the loop below from stalling, because equal points give a zero
        // step; an inside start keeps the border crossing between inPoint and the extended point.
        TSSystem.tsAssert(!inPoint.equals(outPoint));
        TSSystem.tsAssert(this.contains(inPoint));
        double extended_point_x = outPoint.getX();
        double extended_point_y = outPoint.getY();
        // Each pass doubles the distance from inPoint, since the new point is 2 * extended - in.
        // E.g. in (0, 0), out (1, 0) and bounds -5..5 give 1, 2, 4, then 8, which is outside;
        // intersection then returns (5, 0) on the right edge.
        while (this.contains(extended_point_x, extended_point_y)) {
            extended_point_x = extended_point_x + extended_point_x - inPoint.getX();
            extended_point_y = extended_point_y + extended_point_y - inPoint.getY();
        }
        return this.intersection(inPoint.getX(), inPoint.getY(), extended_point_x, extended_point_y);
    }

    /**
     * A shallow copy is enough because the only state is four doubles.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }

    /**
     * Compares the four stored fields with ==, so 0.0 and -0.0 are equal and a NaN field never is.
     */
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj instanceof TSConstRect) {
            TSConstRect tsConstRect = (TSConstRect) obj;
            ret = ((tsConstRect.left == left)
                   && (tsConstRect.bottom == bottom)
                   && (tsConstRect.right == right)
                   && (tsConstRect.top == top));
        }
        return ret;
    }

    public int hashCode() {
        // Adding 0.0 maps -0.0 to 0.0, since equals treats them as the same side.
        long bits = Double.doubleToLongBits(left + 0.0);
        bits = bits * 31 + Double.doubleToLongBits(bottom + 0.0);
        bits = bits * 31 + Double.doubleToLongBits(right + 0.0);
        bits = bits * 31 + Double.doubleToLongBits(top + 0.0);
        // Folds the 64-bit accumulator into 32 bits by XORing its high and low halves.
        return (int) (bits ^ (bits >>> 32));
    }

    /**
     * Prints the raw doubles as [(left, bottom)(right, top)] and does not use the class formatter.
     */
    public String toString() {
        return new StringBuffer().append("[(").append(getLeft()).append(", ").append(getBottom()).append(")(")
               .append(getRight()).append(", ").append(getTop()).append(")]")
               .toString();
    }

}
