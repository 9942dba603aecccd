package com.ralrotro.drawing.geometry;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * A 2-dimensional rectangle (TSConstRect) defined in double coordinates. The rectangle is kept in
 * canonical form: <code>left &le; right, bottom &le; top</code>.
 */
public class TSConstRect implements Cloneable, Serializable {

	/**
	 * Signed number format with one decimal place.
	 */

	static final NumberFormat signedFormat = new DecimalFormat("+0.0;-0.0");

	/**
	 * Outcode flags.
	 */

	public static final int OUT_LEFT = 8;
	/**
	 * The flags are distinct bits, so a point's outcode can combine one horizontal and one
	 * vertical flag, e.g. below-left is OUT_LEFT | OUT_BOTTOM = 10.
	 */
	public static final int OUT_RIGHT = 1;
	public static final int OUT_TOP = 4;
	public static final int OUT_BOTTOM = 2;
	/**
	 * Zero means no flag is set, so an outcode can be tested against INSIDE or ANDed with the
	 * other flags.
	 */
	public static final int INSIDE = 0;

	/**
	 * Rectangle defining fields: left, bottom, right, and top.
	 */

	double left;
	/**
	 * The constructors keep left <= right and bottom <= top; code in this package that writes
	 * these fields directly must keep that order, since isEmpty, contains and intersects assume
	 * it.
	 */
	double bottom;
	double right;
	double top;

	// ----------------------------
	// construction
	// ----------------------------

	/**
	 * Constructs the rectangle spanned by two opposite corners.
	 * <p>
	 * In the canonical construction of the rectangle the params are converted so that
	 * <code>left &le; right, bottom &le; top</code>.
	 * 
	 * @param x1
	 *            first corner, known as <code>p</code>.
	 * @param y1
	 *            first corner, known as <code>p</code>.
	 * @param x2
	 *            second (opposite) corner, known as <code>q</code>.
	 * @param y2
	 *            second (opposite) corner, known as <code>q</code>.
	 */
	public TSConstRect(double x1, double y1, double x2, double y2) {
		// Equal coordinates take the else branch, which gives the same result, so a zero-width
		// rectangle is allowed and counts as empty.
		if (x1 < x2) {
			left = x1;
			right = x2;
		} else {
			left = x2;
			right = x1;
		}
		if (y1 < y2) {
			bottom = y1;
			top = y2;
		} else {
			bottom = y2;
			top = y1;
		}
	}

	/**
	 * Copies the other rectangle, <code>rect</code>.
	 * 
	 * @param rect
	 *            the other rectangle.
	 */
	public TSConstRect(TSConstRect rect) {
		// Copies the fields without reordering, so the copy is canonical exactly when the source
		// is.
		left = rect.left;
		bottom = rect.bottom;
		right = rect.right;
		top = rect.top;
	}

	/**
	 * Constructs the rectangle. For the definition of how the rectangle is constructed see
	 * <code>TSConstRect(double,double,double,double)</code>.
	 * 
	 * @param p
	 *            first corner, known as <code>p</code>.
	 * @param q
	 *            second (opposite) corner, known as <code>q</code>.
	 * @see TSConstRect#TSConstRect(double, double, double, double)
	 */
	public TSConstRect(TSConstPoint p, TSConstPoint q) {
		this(p.getX(), p.getY(), q.getX(), q.getY());
	}

	// ----------------------------
	// interface
	// ----------------------------

	/**
	 * Gets bounds of this object. For a rectangle these are just the rectangle itself.
	 * 
	 * @return this rectangle.
	 */
	public TSConstRect getBounds() {
		// Returns this instance, not a copy, so callers share the same object.
		return this;
	}

	/**
	 * Gets size of this Rectangle.
	 * 
	 * @return the new size object having width and height equal to this Rectangle's width and height
	 *         respectively.
	 * @see #getHeight()
	 * @see #getWidth()
	 */
	public final TSConstSize getSize() {
		return new TSConstSize(getWidth(), getHeight());
	}

	/**
	 * Gets center of this Rectangle.
	 * 
	 * @return the new point that is the center of this Rectangle.
	 * @see #getCenterX()
	 * @see #getCenterY()
	 */
	public final TSConstPoint getCenter() {
		return new TSConstPoint(getCenterX(), getCenterY());
	}

	/**
	 * Gets center x coordinate of this rectangle.
	 * 
	 * @return <code>(left + right) / 2</code>.
	 */
	public final double getCenterX() {
		// The sum is formed before halving, so two coordinates near Double.MAX_VALUE overflow to
		// infinity.
		return (right + left) / 2.0;
	}

	/**
	 * Gets center y coordinate of this rectangle.
	 * 
	 * @return <code>(bottom + top) / 2</code>
	 */
	public final double getCenterY() {
		return (bottom + top) / 2.0;
	}

	/**
	 * Gets the height of this Rectangle.
	 * 
	 * @return the height of this Rectangle
	 */
	public final double getHeight() {
		// Never negative for a canonical rectangle; zero for a degenerate one.
		return top - bottom;
	}

	/**
	 * Gets the width of this Rectangle.
	 * 
	 * @return the width of this Rectangle
	 */
	public final double getWidth() {
		return right - left;
	}

	/**
	 * Gets the x coordinate of the left edge of this Rectangle.
	 * 
	 * @return the left edge of this Rectangle
	 */
	public final double getLeft() {
		return left;
	}

	/**
	 * Gets the x coordinate of the right edge of this Rectangle.
	 * 
	 * @return the right edge of this Rectangle
	 */
	public final double getRight() {
		return right;
	}

	/**
	 * Gets the y coordinate of the top edge of this Rectangle.
	 * 
	 * @return the top edge of this Rectangle
	 */
	public final double getTop() {
		return top;
	}

	/**
	 * Gets the y coordinate of the bottom edge of this Rectangle.
	 * 
	 * @return the bottom edge of this Rectangle
	 */
	public final double getBottom() {
		return bottom;
	}

	/**
	 * Computes the outcode for a point (x,y). A point may be located either inside or outside this
	 * rectangle with respect to each of the boundary edges. A code representing the binary location
	 * of a point is returned. If the point is inside all four boundaries then the code is
	 * {@link #INSIDE}.
	 * 
	 * @param x
	 *            the specified x coordinate
	 * @param y
	 *            the specified y coordinate
	 * @return the outcode of the point
	 */
	public final int outcode(double x, double y) {
		// The fields are canonical here, so the inverted-rectangle branches of the static overload
		// do not fire.
		return outcode(left, bottom, right, top, x, y);
	}

	/**
	 * Computes the outcode within a rectangle for a point (x,y). A point may be located either
	 * inside or outside a rectangle with respect to each of the four boundary edges. A code
	 * representing the binary location of a point is returned. If the point is inside all four
	 * boundaries then the code returned is {@link #INSIDE}.
	 * <p>
	 * If the rectangle is inverted horizontally (<code>right &lt; left</code>), both
	 * {@link #OUT_LEFT} and {@link #OUT_RIGHT} are set; if it is inverted vertically
	 * (<code>top &lt; bottom</code>), both {@link #OUT_TOP} and {@link #OUT_BOTTOM} are set.
	 */
	public static final int outcode(double left, double bottom, double right, double top, double x, double y) {
		int out = 0;
		// An inverted range holds no x at all, so both horizontal flags are set without looking at
		// x.
		if (right < left) { // horizontally inverted rectangle
			out |= (OUT_RIGHT | OUT_LEFT);
		} else if (x < left) {
			// Points on an edge are not flagged; a NaN coordinate fails both comparisons and also
			// counts as inside that range.
			out |= OUT_LEFT;
		} else if (x > right) {
			out |= OUT_RIGHT;
		}

		if (top < bottom) { // vertically inverted rectangle
			out |= (OUT_TOP | OUT_BOTTOM);
		} else if (y < bottom) {
			out |= OUT_BOTTOM;
		} else if (y > top) {
			out |= OUT_TOP;
		}
		return out;
	}

	/**
	 * Determines whether a line intersects with a rectangle.
	 * <p>
	 * The rectangle's edges are included in the intersection test. Line segment <code>[p,q]</code>
	 * intersects the rectangle if either of its points <code>p</code> and <code>q</code> lie inside
	 * the rectangle (including the edges), or if any of the rectangle's sides intersects the line
	 * segment <code>[p,q]</code>.
	 * 
	 * @param left
	 *            the left edge of the rectangle
	 * @param bottom
	 *            the bottom edge of the rectangle
	 * @param right
	 *            the right edge of the rectangle
	 * @param top
	 *            the top edge of the rectangle
	 * @param x1
	 *            the starting x coordinate of the line to test
	 * @param y1
	 *            the starting y coordinate of the line to test
	 * @param x2
	 *            the ending x coordinate of the line to test
	 * @param y2
	 *            the ending y coordinate of the line to test
	 * @return true if <code>[p,q]</code> intersects the rectangle and false otherwise.
	 */
	public static boolean intersectsLine(double left, double bottom, double right, double top, double x1, double y1,
			double x2, double y2) {
		// if one of the end points is inside the rectangle the line must
		// intersect; otherwise test each of the four sides

		if (x1 >= left && x1 <= right && y1 >= bottom && y1 <= top || x2 >= left && x2 <= right && y2 >= bottom
				&& y2 <= top || !Double.isNaN(TSConstSegment.horizontalSegmentIntersection(x1, y1, x2, y2, top, left, right))
				|| !Double.isNaN(TSConstSegment.horizontalSegmentIntersection(x1, y1, x2, y2, bottom, left, right))
				|| !Double.isNaN(TSConstSegment.verticalSegmentIntersection(x1, y1, x2, y2, left, bottom, top))
				|| !Double.isNaN(TSConstSegment.verticalSegmentIntersection(x1, y1, x2, y2, right, bottom, top))

		) {

			// Edges count as inside, so a segment that only touches a corner or an edge returns
			// true.
			return true;
		}

		return false;
	}

	/**
	 * Determines whether a line intersects this rectangle.
	 * 
	 * @param x1
	 *            the starting x coordinate of the line to test
	 * @param y1
	 *            the starting y coordinate of the line to test
	 * @param x2
	 *            the ending x coordinate of the line to test
	 * @param y2
	 *            the ending y coordinate of the line to test
	 * @return <code>true</code> if the line intersects the rectangle and false otherwise.
	 * @see #intersectsLine(double, double, double, double, double, double, double, double)
	 */
	public boolean intersectsLine(double x1, double y1, double x2, double y2) {
		return intersectsLine(left, bottom, right, top, x1, y1, x2, y2);
	}

	/**
	 * Gets an intersection point of a segment with the rectangle.
	 * 
	 * @param g
	 *            the segment.
	 * @return the intersection point of the two, or <code>null</code> if the segment is
	 *         <code>null</code> or there is none.
	 */
	public TSConstPoint intersection(TSConstSegment g) {
		if (g == null) {
			return null;
		}

		return intersection(g.getX1(), g.getY1(), g.getX2(), g.getY2());
	}

	/**
	 * Gets an intersection point of a ray with the rectangle.
	 * 
	 * @param start
	 *            the starting point of the ray.
	 * @param end
	 *            the ending point of the ray.
	 * @return the intersection point of the two as constant.
	 */
	public TSConstPoint intersection(TSConstPoint start, TSConstPoint end) {
		return intersection(start.getX(), start.getY(), end.getX(), end.getY());
	}

	/**
	 * Gets the intersection point of a ray with the rectangle that is closest to the ending point
	 * of the ray.
	 * 
	 * @param sx
	 *            the starting x coordinate of the ray.
	 * @param sy
	 *            the starting y coordinate of the ray.
	 * @param dx
	 *            the ending x coordinate of the ray.
	 * @param dy
	 *            the ending y coordinate of the ray.
	 * @return the intersection point of the two, or <code>null</code> if there is none.
	 */
	public TSConstPoint intersection(double sx, double sy, double dx, double dy) {
		// Distances are squared and measured from the end point (dx, dy), so the result is the
		// crossing nearest the end, not the start.
		double minDist = Double.MAX_VALUE;
		double minIx = Double.NaN;
		double minIy = Double.NaN;

		// Top edge
		double y = getTop();
		double ix = TSConstSegment.horizontalSegmentIntersection(sx, sy, dx, dy, getTop(), getLeft(), getRight());
		if (!Double.isNaN(ix)) {
			double dist = (ix - dx) * (ix - dx) + (y - dy) * (y - dy);
			if (dist < minDist) {
				minDist = dist;
				minIx = ix;
				minIy = y;
			}
		}

		// Bottom edge
		y = getBottom();
		ix = TSConstSegment.horizontalSegmentIntersection(sx, sy, dx, dy, getBottom(), getLeft(), getRight());
		if (!Double.isNaN(ix)) {
			double dist = (ix - dx) * (ix - dx) + (y - dy) * (y - dy);
			if (dist < minDist) {
				minDist = dist;
				minIx = ix;
				minIy = y;
			}
		}

		// Left edge
		double x = getLeft();
		double iy = TSConstSegment.verticalSegmentIntersection(sx, sy, dx, dy, getLeft(), getBottom(), getTop());
		if (!Double.isNaN(iy)) {
			double dist = (x - dx) * (x - dx) + (iy - dy) * (iy - dy);
			if (dist < minDist) {
				minDist = dist;
				minIx = x;
				minIy = iy;
			}
		}

		// Right edge
		x = getRight();
		iy = TSConstSegment.verticalSegmentIntersection(sx, sy, dx, dy, getRight(), getBottom(), getTop());
		if (!Double.isNaN(iy)) {
			double dist = (x - dx) * (x - dx) + (iy - dy) * (iy - dy);
			if (dist < minDist) {
				minDist = dist;
				minIx = x;
				minIy = iy;
			}
		}

		// Stays null when no edge reported a crossing, because minIx is still NaN then.
		TSConstPoint ip = null;
		if (!Double.isNaN(minIx)) {
			ip = new TSConstPoint(minIx, minIy);
		}

		return ip;
	}

	/**
	 * Gets an intersection x of a ray with the rectangle.
	 * 
	 * @param sx
	 *            the starting x coordinate of the ray.
	 * @param sy
	 *            the starting y coordinate of the ray.
	 * @param dx
	 *            the ending x coordinate of the ray.
	 * @param dy
	 *            the ending y coordinate of the ray.
	 * @return the x coordinate of the intersection point of the two, or NaN if there is none.
	 */
	public double xIntersection(double sx, double sy, double dx, double dy) {
		// Same edge order and tie rule as intersection(double, double, double, double), so the two
		// results agree on the chosen point.
		double minDist = Double.MAX_VALUE;
		double minIx = Double.NaN;

		// Top edge
		double y = getTop();
		double ix = TSConstSegment.horizontalSegmentIntersection(sx, sy, dx, dy, getTop(), getLeft(), getRight());
		if (!Double.isNaN(ix)) {
			double dist = (ix - dx) * (ix - dx) + (y - dy) * (y - dy);
			if (dist < minDist) {
				minDist = dist;
				minIx = ix;
			}
		}

		// Bottom edge
		y = getBottom();
		ix = TSConstSegment.horizontalSegmentIntersection(sx, sy, dx, dy, getBottom(), getLeft(), getRight());
		if (!Double.isNaN(ix)) {
			double dist = (ix - dx) * (ix - dx) + (y - dy) * (y - dy);
			if (dist < minDist) {
				minDist = dist;
				minIx = ix;
			}
		}

		// Left edge
		double x = getLeft();
		double iy = TSConstSegment.verticalSegmentIntersection(sx, sy, dx, dy, getLeft(), getBottom(), getTop());
		if (!Double.isNaN(iy)) {
			double dist = (x - dx) * (x - dx) + (iy - dy) * (iy - dy);
			if (dist < minDist) {
				minDist = dist;
				minIx = x;
			}
		}

		// Right edge
		x = getRight();
		iy = TSConstSegment.verticalSegmentIntersection(sx, sy, dx, dy, getRight(), getBottom(), getTop());
		if (!Double.isNaN(iy)) {
			double dist = (x - dx) * (x - dx) + (iy - dy) * (iy - dy);
			if (dist < minDist) {
				minDist = dist;
				minIx = x;
			}
		}

		// NaN means no edge reported a crossing.
		return minIx;
	}

	/**
	 * Gets an intersection y of a ray with the rectangle.
	 * 
	 * @param sx
	 *            the starting x coordinate of the ray.
	 * @param sy
	 *            the starting y coordinate of the ray.
	 * @param dx
	 *            the ending x coordinate of the ray.
	 * @param dy
	 *            the ending y coordinate of the ray.
	 * @return the y coordinate of the intersection point of the two, or NaN if there is none.
	 */
	public double yIntersection(double sx, double sy, double dx, double dy) {
		// Same edge order and tie rule as intersection(double, double, double, double), so the two
		// results agree on the chosen point.
		double minDist = Double.MAX_VALUE;
		double minIy = Double.NaN;

		// Top edge
		double y = getTop();
		double ix = TSConstSegment.horizontalSegmentIntersection(sx, sy, dx, dy, getTop(), getLeft(), getRight());
		if (!Double.isNaN(ix)) {
			double dist = (ix - dx) * (ix - dx) + (y - dy) * (y - dy);
			if (dist < minDist) {
				minDist = dist;
				minIy = y;
			}
		}

		// Bottom edge
		y = getBottom();
		ix = TSConstSegment.horizontalSegmentIntersection(sx, sy, dx, dy, getBottom(), getLeft(), getRight());
		if (!Double.isNaN(ix)) {
			double dist = (ix - dx) * (ix - dx) + (y - dy) * (y - dy);
			if (dist < minDist) {
				minDist = dist;
				minIy = y;
			}
		}

		// Left edge
		double x = getLeft();
		double iy = TSConstSegment.verticalSegmentIntersection(sx, sy, dx, dy, getLeft(), getBottom(), getTop());
		if (!Double.isNaN(iy)) {
			double dist = (x - dx) * (x - dx) + (iy - dy) * (iy - dy);
			if (dist < minDist) {
				minDist = dist;
				minIy = iy;
			}
		}

		// Right edge
		x = getRight();
		iy = TSConstSegment.verticalSegmentIntersection(sx, sy, dx, dy, getRight(), getBottom(), getTop());
		if (!Double.isNaN(iy)) {
			double dist = (x - dx) * (x - dx) + (iy - dy) * (iy - dy);
			if (dist < minDist) {
				minDist = dist;
				minIy = iy;
			}
		}

		// NaN means no edge reported a crossing.
		return minIy;
	}

	/**
	 * Determines whether this rectangle is empty. If a rectangle has zero or less width or height,
	 * it is considered empty.
	 * 
	 * @return <code>true</code> if the Rectangle is empty or <code>false</code> otherwise.
	 */
	public final boolean isEmpty() {
		// Zero width or height already counts as empty, even though contains and intersects still
		// accept such a rectangle.
		return (right <= left || top <= bottom);
	}

	/**
	 * Determines whether this rectangle and the specified rectangle intersect in two dimensions.
	 * <p>
	 * The rectangle's edges are included in the intersection test, so rectangles that only touch
	 * are considered intersecting.
	 * 
	 * @param r
	 *            another rectangle.
	 * @return <code>true</code> if the specified Rectangle intersects this Rectangle in two
	 *         dimensions or <code>false</code> otherwise.
	 */
	public boolean intersects(TSConstRect r) {
		// Uses >= so rectangles that share only an edge or a corner count as intersecting.
		return (r.right >= left && right >= r.left && r.top >= bottom && top >= r.bottom);
	}

	/**
	 * Determines whether a rectangle intersects this rectangle in two dimensions.
	 * <p>
	 * The rectangle's edges are counted as a part of it. This is the same as
	 * <code>intersects(TSConstRect)</code> but uses the coordinates of two opposite corners, which
	 * need not be in canonical order.
	 * 
	 * @param left
	 *            the x coordinate of the first corner
	 * @param bottom
	 *            the y coordinate of the first corner
	 * @param right
	 *            the x coordinate of the second (opposite) corner
	 * @param top
	 *            the y coordinate of the second (opposite) corner
	 * @return <code>true</code> if the specified rectangle intersects this rectangle in two
	 *         dimensions and <code>false</code> otherwise.
	 */
	public boolean intersects(double left, double bottom, double right, double top) {
		// Each branch swaps the roles of the parameters so the comparisons run on the real min and
		// max of the given corners.
		if (left < right) {
			if (bottom < top) {
				// Canonical case: left < right and bottom < top.
				return (right >= this.left && this.right >= left && top >= this.bottom && this.top >= bottom);
			}
			return (right >= this.left && this.right >= left && bottom >= this.bottom && this.top >= top);
		}
		// Here left >= right, so the parameter called right holds the minimum x.
		if (bottom < top) {
			return (left >= this.left && this.right >= right && top >= this.bottom && this.top >= bottom);
		}
		return (left >= this.left && this.right >= right && bottom >= this.bottom && this.top >= top);
	}

	/**
	 * Computes the intersection between the ray which starts at dp and goes through dq and this
	 * rect. If dp is not inside this rect, it is first moved to the closest point of the rect.
	 */
	public TSConstPoint intersectionWithRay(TSConstPoint dp, TSConstPoint dq) {
		// Edges count as inside, so a start point on the border is used as it is.
		if (!contains(dp)) {
			// Clamping each coordinate separately gives the nearest point of the rectangle to dp.
			double px, py;
			if (dp.getX() < getLeft()) {
				px = getLeft();
			} else if (dp.getX() > getRight()) {
				px = getRight();
			} else {
				px = dp.getX();
			}

			if (dp.getY() < getBottom()) {
				py = getBottom();
			} else if (dp.getY() > getTop()) {
				py = getTop();
			} else {
				py = dp.getY();
			}
			dp = new TSConstPoint(px, py);
		}

		// Doubles the offset from dp on each pass, e.g. dp at 0 and dq at 1 gives 2, 4, 8, until
		// the point lies outside.
		double ax = dq.getX();
		double ay = dq.getY();
		// If dq equals dp, the offset is zero and the loop stops at once.
		while (contains(ax, ay) && (ax != dp.getX() || ay != dp.getY())) {
			ax += (ax - dp.getX());
			ay += (ay - dp.getY());
		}

		// We have a point (ax, ay) which will give us an intersection point
		// if we join it with the start point.

		return intersection(dp.getX(), dp.getY(), ax, ay);
	}

	/**
	 * Gets a distance from this rectangle to the rectangle given by its edges.
	 * 
	 * @param left
	 *            the left edge of the other rectangle.
	 * @param bottom
	 *            the bottom edge of the other rectangle.
	 * @param right
	 *            the right edge of the other rectangle.
	 * @param top
	 *            the top edge of the other rectangle.
	 * @return the distance from this rectangle to other rectangle.
	 */
	public double distanceToRect(double left, double bottom, double right, double top) {
		// Compares against canonical edges of the other rectangle; if it is inverted the result is
		// not a true distance.
		if (getLeft() > right) {
			if (getTop() < bottom) {
				// The rectangles lie diagonally apart, so the gap is the corner-to-corner
				// distance.
				return (TSConstPoint.distance(getLeft(), getTop(), right, bottom));
			} else if (getBottom() > top) {
				return (TSConstPoint.distance(getLeft(), getBottom(), right, top));
			} else {
				return (getLeft() - right);
			}
		} else if (getRight() < left) {
			if (getTop() < bottom) {
				return (TSConstPoint.distance(getRight(), getTop(), left, bottom));
			} else if (getBottom() > top) {
				return (TSConstPoint.distance(getRight(), getBottom(), left, top));
			} else {
				return (left - getRight());
			}
		} else if (getTop() < bottom) {
			return (bottom - getTop());
		} else if (getBottom() > top) {
			return (getBottom() - top);
		} else { // rectangles intersect
			// Touching or overlapping rectangles have distance zero.
			return (0);
		}
	}

	/**
	 * Gets the distance from this rectangle to the segment comprised of passed points.
	 * 
	 * @param x1
	 *            the x coordinate of the first point of segment.
	 * @param y1
	 *            the y coordinate of the first point of segment.
	 * @param x2
	 *            the x coordinate of the second point of segment.
	 * @param y2
	 *            the y coordinate of the second point of segment.
	 * @return the distance from rectangle to the segment.
	 */
	public double distanceToSegment(double x1, double y1, double x2, double y2) {
		return distanceToSegment(left, bottom, right, top, x1, y1, x2, y2);
	}

	/**
	 * Gets the distance from a rectangle to the segment comprised of passed points.
	 * 
	 * @param left
	 *            the left edge of the rectangle.
	 * @param bottom
	 *            the bottom edge of the rectangle.
	 * @param right
	 *            the right edge of the rectangle.
	 * @param top
	 *            the top edge of the rectangle.
	 * @param x1
	 *            the x coordinate of the first point of segment.
	 * @param y1
	 *            the y coordinate of the first point of segment.
	 * @param x2
	 *            the x coordinate of the second point of segment.
	 * @param y2
	 *            the y coordinate of the second point of segment.
	 * @return the distance from rectangle to the segment.
	 */
	public static double distanceToSegment(double left, double bottom, double right, double top, double x1, double y1,
			double x2, double y2) {
		// Touching the rectangle or lying inside it counts as zero distance, which the edge
		// distances alone would miss for a segment fully inside.
		if (intersectsLine(left, bottom, right, top, x1, y1, x2, y2)) {
			return 0.0;
		} else {
			// Minimum distance from the segment to the four edges of the rectangle.

			double dist4 = Math.min(TSConstSegment.distanceToSegment(x1, y1, x2, y2, left, bottom, right, bottom),
					TSConstSegment.distanceToSegment(x1, y1, x2, y2, left, top, right, top));
			dist4 = Math.min(dist4, TSConstSegment.distanceToSegment(x1, y1, x2, y2, left, bottom, left, top));
			dist4 = Math.min(dist4, TSConstSegment.distanceToSegment(x1, y1, x2, y2, right, bottom, right, top));
			return dist4;
		}
	}

	/**
	 * Checks whether the given point lies within the horizontal extent of this rectangle.
	 * 
	 * @param p
	 *            the point to test.
	 * @return <code>true</code> if the x coordinate of the point is between left and right.
	 */
	public boolean withinXRange(TSConstPoint p) {
		// Edges count as within range; a NaN x is never within range.
		return p.getX() >= getLeft() && p.getX() <= getRight();
	}

	/**
	 * Checks whether the given x coordinate lies within the horizontal extent of this rectangle.
	 * 
	 * @param x
	 *            the x coordinate to test.
	 * @return <code>true</code> if the x coordinate is between left and right.
	 */
	public boolean withinXRange(double x) {
		return getLeft() <= x && x <= getRight();
	}

	/**
	 * Checks whether the given point lies within the vertical extent of this rectangle.
	 * 
	 * @param p
	 *            the point to test.
	 * @return <code>true</code> if the y coordinate of the point is between bottom and top.
	 */
	public boolean withinYRange(TSConstPoint p) {
		return p.getY() >= getBottom() && p.getY() <= getTop();
	}

	/**
	 * Checks whether the given y coordinate lies within the vertical extent of this rectangle.
	 * 
	 * @param y
	 *            the y coordinate to test.
	 * @return <code>true</code> if the y coordinate is between bottom and top.
	 */
	public boolean withinYRange(double y) {
		return getBottom() <= y && y <= getTop();
	}

	/**
	 * Determines whether the argument point lies inside this rectangle. A point lying on the border
	 * is considered to be inside the rectangle.
	 * 
	 * @param p
	 *            the point to test
	 * @return <code>true</code> if the specified point lies inside the rectangle in two dimensions
	 *         and <code>false</code> otherwise.
	 * @see #contains(TSConstRect)
	 */
	public boolean contains(TSConstPoint p) {
		return withinXRange(p) && withinYRange(p);
	}

	/**
	 * Determines whether the point with coordinates (x,y) lies inside this rectangle.
	 * <p>
	 * The rectangle's edges are included in the test.
	 * 
	 * @param x
	 *            the x coordinate of the point
	 * @param y
	 *            the y coordinate of the point
	 * @return <code>true</code> if the point lies inside of the rectangle's borders and
	 *         <code>false</code> otherwise
	 */
	public boolean contains(double x, double y) {
		// Inclusive on every edge, so a degenerate rectangle still contains the points on its
		// line.
		return (left <= x && x <= right && bottom <= y && y <= top);
	}

	/**
	 * Determines whether the point with coordinates (x,y) lies inside this rectangle.
	 * <p>
	 * The rectangle's edges are included in the test.
	 * 
	 * @param x
	 *            the x coordinate of the point
	 * @param y
	 *            the y coordinate of the point
	 * @return <code>true</code> if the point lies inside of the rectangle's borders and <code>false
	 *         </code> otherwise
	 * @see #contains(double, double)
	 */
	public boolean containsGlobally(double x, double y) {
		return contains(x, y);
	}

	/**
	 * Determines whether a rectangle lies inside this rectangle.
	 * <p>
	 * The rectangle's edges are included in the test.
	 * 
	 * @param r
	 *            the rectangle
	 * @return <code>true</code> if the specified rectangle lies completely inside this rectangle
	 *         and <code>false</code> otherwise
	 */
	public boolean contains(TSConstRect r) {
		return contains(r.getLeft(), r.getBottom(), r.getRight(), r.getTop());
	}

	/**
	 * Determines whether a rectangle lies inside this rectangle.
	 * <p>
	 * The rectangle's edges are included in the test.
	 * 
	 * @param r
	 *            the rectangle
	 * @return <code>true</code> if the specified rectangle lies completely inside this rectangle
	 *         and <code>false</code> otherwise
	 * @see TSConstRect#contains(TSConstRect)
	 */
	public boolean containsGlobally(TSConstRect r) {
		return contains(r);
	}

	/**
	 * Determines whether a rectangle lies inside this rectangle.
	 * <p>
	 * The rectangle's edges are included in the test. The corners need not be in canonical order.
	 * 
	 * @param left
	 *            the x coordinate of the first corner
	 * @param bottom
	 *            the y coordinate of the first corner
	 * @param right
	 *            the x coordinate of the second (opposite) corner
	 * @param top
	 *            the y coordinate of the second (opposite) corner
	 * @return <code>true</code> if the specified rectangle lies completely inside this rectangle
	 *         and <code>false</code> otherwise
	 */
	public boolean contains(double left, double bottom, double right, double top) {
		// Like intersects(double, double, double, double), the branches pick the real min and max
		// of each axis from the given corners.
		if (left < right) {
			if (bottom < top) {
				return (left >= this.left && right <= this.right && bottom >= this.bottom && top <= this.top);
			}
			// Here bottom >= top, so the parameter called top holds the minimum y.
			return (left >= this.left && right <= this.right && top >= this.bottom && bottom <= this.top);
		}
		if (bottom < top) {
			return (right >= this.left && left <= this.right && bottom >= this.bottom && top <= this.top);
		}
		return (right >= this.left && left <= this.right && top >= this.bottom && bottom <= this.top);
	}

	/**
	 * Determines the intersection of two rectangles.
	 * 
	 * @return the common rectangle, or <code>null</code> if the rectangles do not overlap.
	 */
	public TSConstRect intersection(TSConstRect rect) {
		// Overlap along each axis is from the larger lower edge to the smaller upper edge.
		double minx = Math.max(left, rect.left);
		double maxx = Math.min(right, rect.right);
		double maxy = Math.min(top, rect.top);
		double miny = Math.max(bottom, rect.bottom);
		// Uses <= so rectangles that only touch give a zero-width or zero-height result instead of
		// null.
		if (minx <= maxx && miny <= maxy) {
			return new TSConstRect(minx, miny, maxx, maxy);
		}

		// Null only when the rectangles are separated on some axis.
		return null;
	}

	/**
	 * Determines the smallest rectangle containing both rectangles.
	 */
	public TSConstRect union(TSConstRect rect) {
		// The arguments are already min and max, so the constructor keeps them in this order.
		return new TSConstRect(Math.min(left, rect.left), Math.min(bottom, rect.bottom), Math.max(right, rect.right),
				Math.max(top, rect.top));
	}

	/**
	 * Checks whether the given point lies strictly inside this rectangle, excluding its edges.
	 * 
	 * @param p
	 *            the point to check.
	 * @return <code>true</code> if the point lies strictly inside this rectangle and false
	 *         otherwise.
	 */
	public boolean inside(TSConstPoint p) {
		// Strict comparisons, so a point on an edge is not inside; contains accepts it.
		return (((left < p.getX()) && (right > p.getX())) && ((bottom < p.getY()) && (top > p.getY())));
	}

	/**
	 * Clones this object calling a <code>clone</code> function of its parents. This action is
	 * required by standard interface <code>Cloneable</code>.
	 * 
	 * @return the clone of this object.
	 */
	public Object clone() {
		try {
			// The fields are primitive doubles, so the shallow clone does not share state with the
			// source.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen, because this class implements Cloneable.
			throw new InternalError(e.getMessage());
		}
	}

	/**
	 * Checks if two rectangles have the same coordinates.
	 * 
	 * @param r
	 *            is the rectangle to compare.
	 * @return <code>true</code> if rectangles are equal and <code>false</code> otherwise.
	 */

	public boolean equalGeometry(TSConstRect r) {
		// counter is never read.
		int counter = 0;

		// Exact double comparison: 0.0 equals -0.0, and any NaN field makes the result false.
		return (r.left == left && r.bottom == bottom && r.right == right && r.top == top);

	}

	/**
	 * Gets the hash code for this object, consistent with <code>equalGeometry</code>.
	 * 
	 * @return the hash code.
	 */
	public int hashCode() {
		// A rough implementation based on the sum of the coordinates.

		return (int) (left + bottom + right + top);
	}

	/**
	 * Dumps this rectangle to a string.
	 * 
	 * @return a string representation of this rectangle.
	 */
	public String toString() {
		// Prints in the order left, bottom, right, top, e.g. [(0.0, 0.0)(2.0, 1.0)].
		return new StringBuffer().append("[(").append(getLeft()).append(", ").append(getBottom()).append(")(")
				.append(getRight()).append(", ").append(getTop()).append(")]").toString();
	}

}
