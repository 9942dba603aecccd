package com.ralrotro.drawing.geometry;

/**
 * TSRect is a class to represent rectangles in 2D space. A rectangle is
 * represented by the four coordinates left, bottom, right, and top.
 * setBounds(double, double, double, double) orders the given coordinates so
 * that left <= right and bottom <= top; the single coordinate setters and
 * setBounds(TSConstRect) store the values as given.
 */
public class TSRect extends TSConstRect {

	// ========================================================================
	// Constructors
	// ========================================================================

	/**
	 * Create a zero rectangle.
	 */
	public TSRect() {
		// All four coordinates are zero, so the rectangle has zero width and height and sits at
		// the origin.
		super(0.0d, 0.0d, 0.0d, 0.0d);
	}

	/**
	 * Create a rectangle with given coordinates.
	 * 
	 * @param left
	 *            The x-coordinate of the left corner of the rectangle.
	 * @param bottom
	 *            The y-coordinate of the bottom corner of the rectangle.
	 * @param right
	 *            The x-coordinate of the right corner of the rectangle.
	 * @param top
	 *            The y-coordinate of the top corner of the rectangle.
	 */
	public TSRect(double left, double bottom, double right, double top) {
		// The coordinates are handed on as given; whether the superclass orders them is decided
		// there.
		super(left, bottom, right, top);
	}

	/**
	 * Create the smallest rectangle containing the given points
	 * 
	 * @param p1
	 *            The first point.
	 * @param p2
	 *            The second point.
	 */
	public TSRect(TSConstPoint p1, TSConstPoint p2) {
		super(p1, p2);
	}

	/**
	 * Create rectangle with coordinates equal to the coordinates of the given
	 * rect.
	 * 
	 * @param rect
	 *            The rectangle used to determine the coordinates of this
	 *            rectangle.
	 */
	public TSRect(TSConstRect rect) {
		super(rect);
	}

	// ========================================================================
	// Methods
	// ========================================================================

	/**
	 * Set the bottom coordinate of the rectangle.
	 * 
	 * @param bottomCoordinate
	 *            The bottom coordinate.
	 */
	public void setBottom(double bottomCoordinate) {
		bottom = bottomCoordinate;
	}

	/**
	 * Set the bounds of this rectangle equal to the bounds of the given
	 * rectangle.
	 * 
	 * @param rect
	 *            The rectangle used to set the coordinates of this rectangle.
	 */
	public void setBounds(TSConstRect rect) {
		// The values are copied without reordering, so an unordered source rectangle stays
		// unordered here.
		left = rect.left;
		right = rect.right;
		top = rect.top;
		bottom = rect.bottom;
	}

	/**
	 * Set the coordinates of the rectangle.
	 * 
	 * @param l
	 *            The x-coordinate of the left corner.
	 * @param b
	 *            The y-coordinate of the bottom corner.
	 * @param r
	 *            The x-coordinate of the right corner.
	 * @param t
	 *            The y-coordinate of the top corner.
	 */
	public void setBounds(double l, double b, double r, double t) {
		// When l equals r, the else branch runs, which stores the same value in both fields.
		// Example: l=5, r=2 gives left=2, right=5.
		if (l < r) {
			left = l;
			right = r;
		} else {
			left = r;
			right = l;
		}
		// The y pair is ordered the same way, so afterwards bottom <= top holds for any input
		// without NaN.
		if (b < t) {
			bottom = b;
			top = t;
		} else {
			bottom = t;
			top = b;
		}
	}

	/**
	 * Set the coordinates of the smallest rectangle containing the given
	 * points. The points are given by their coordinates.
	 * 
	 * @param p1
	 *            The first point.
	 * @param p2
	 *            The second point.
	 */
	public void setBounds(TSConstPoint p1, TSConstPoint p2) {
		// The two points may be any opposite corners, because the four-value setBounds sorts each
		// axis.
		setBounds(p1.getX(), p1.getY(), p2.getX(), p2.getY());
	}

	/**
	 * Set the bounds of this rectangle in terms of the center of the rectangle
	 * and the size of the rectangle.
	 * 
	 * @param cp
	 *            The point representing the center point.
	 * @param size
	 *            The size representing size of the rectangle.
	 */
	public void setBoundsFromCenter(TSConstPoint cp, TSConstSize size) {
		setBoundsFromCenter(cp.getX(), cp.getY(), size.getWidth(), size
				.getHeight());
	}

	/**
	 * Set the bounds of this rectangle in terms of the coordinates of the
	 * center point and the width and height of the rectangle.
	 * 
	 * @param centerX
	 *            The x-coordinate of the center point.
	 * @param centerY
	 *            The y-coordinate of the center point.
	 * @param width
	 *            The width of the rectangle.
	 * @param height
	 *            The height of the rectangle.
	 */
	public void setBoundsFromCenter(double centerX, double centerY,
			double width, double height) {
		// Example: centerX=10, width=4 gives left=8 and right=12. A negative width gives right <
		// left.
		left = centerX - (width / 2.0d);
		bottom = centerY - (height / 2.0d);
		// Right is derived from left rather than from centerX, so the stored width is exactly left
		// + width minus left, apart from rounding.
		right = left + width;
		top = bottom + height;
	}

	/**
	 * Set the x-coordinate of the center of the rectangle.
	 * 
	 * @param cx
	 *            The x-coordinate of the center of the rectangle.
	 */
	public void setCenterX(double cx) {
		// Half the signed width, negative when left < right. Example: left=0, right=4, cx=10 gives
		// deltax=-2, left=8, right=12. The width and its sign are kept.
		double deltax = (left - right) / 2.0d;
		left = cx + deltax;
		right = cx - deltax;
	}

	/**
	 * Set the y-coordinate of the center of the rectangle.
	 * 
	 * @param cy
	 *            The y-coordinate of the center of the rectangle.
	 */
	public void setCenterY(double cy) {
		// Same as setCenterX on the y axis: the height and the order of bottom and top are kept.
		double deltay = (bottom - top) / 2.0d;
		bottom = cy + deltay;
		top = cy - deltay;
	}

	/**
	 * Set the height of the rectangle to the given height.
	 * 
	 * @param height
	 *            The height of the rectangle.
	 */
	public void setHeight(double height) {
		// The current vertical center, (top+bottom)/2, is kept. Example: bottom=0, top=10,
		// height=4 gives bottom=3, top=7.
		bottom = ((top + bottom) - height) / 2.0d;
		top = bottom + height;
	}

	/**
	 * Set the coordinate of the left corner of the rectangle to the given
	 * coordinate.
	 * 
	 * @param leftCoordinate
	 *            The coordinate of the left corner of the rectangle.
	 */
	public void setLeft(double leftCoordinate) {
		left = leftCoordinate;
	}

	/**
	 * Set the center point of the rectangle.
	 * 
	 * @param cp
	 *            The point representing the center point of this rectangle.
	 */
	public void setCenter(TSConstPoint cp) {
		// The axes are independent, so the order of these two calls does not matter.
		setCenterX(cp.getX());
		setCenterY(cp.getY());
	}

	/**
	 * Set the center point of the rectangle.
	 * 
	 * @param x
	 *            The x-coordinate of the center point.
	 * @param y
	 *            The y-coordinate of the center point.
	 */
	public void setCenter(double x, double y) {
		setCenterX(x);
		setCenterY(y);
	}

	/**
	 * Set the coordinate of the right corner of the rectangle.
	 * 
	 * @param rightCoordinate
	 *            The coordinate of the right corner of the rectangle.
	 */
	public void setRight(double rightCoordinate) {
		right = rightCoordinate;
	}

	/**
	 * Set the size of the rectangle to the given size.
	 * 
	 * @param size
	 *            The size of the rectangle.
	 */
	public void setSize(TSConstSize size) {
		setSize(size.getWidth(), size.getHeight());
	}

	/**
	 * Set the size of the rectangle.
	 * 
	 * @param width
	 *            The width of the rectangle.
	 * @param height
	 *            The height of the rectangle.
	 */
	public void setSize(double width, double height) {
		// Each axis resizes about its own center; the two calls do not affect each other.
		setWidth(width);
		setHeight(height);
	}

	/**
	 * Set the coordinate of the top corner of the rectangle.
	 * 
	 * @param topCoordinate
	 *            The coordinate of the top corner of the rectangle.
	 */
	public void setTop(double topCoordinate) {
		top = topCoordinate;
	}

	/**
	 * Set the width of the rectangle.
	 * 
	 * @param width
	 *            The width of the rectangle.
	 */
	public void setWidth(double width) {
		// The horizontal center is kept. Example: left=0, right=10, width=4 gives left=3, right=7.
		left = ((left + right) - width) / 2.0d;
		right = left + width;
	}

	/**
	 * Merge this rectangle with the given rectangle. Merging rectangles results
	 * in a rectangle which is the smallest one that contains both the merged
	 * rectangles.
	 * 
	 * @param that
	 *            The rectangle which is merged with this rectangle.
	 * @return true if and only if this rectangle changed as a result of the
	 *         merge.
	 */
	public boolean merge(TSConstRect that) {
		boolean changed = false;
		// Each side only grows outward. The result assumes both rectangles are ordered; with an
		// unordered one the union is not the smallest containing rectangle.
		if (that.left < left) {
			left = that.left;
			changed = true;
		}
		if (that.bottom < bottom) {
			bottom = that.bottom;
			changed = true;
		}
		if (that.right > right) {
			right = that.right;
			changed = true;
		}
		if (that.top > top) {
			top = that.top;
			changed = true;
		}
		return changed;
	}

	/**
	 * Merge the given rectangle described by two corners with this rectangle.
	 * 
	 * @param lx
	 *            The x-coordinate of the left corner.
	 * @param by
	 *            The y-coordinate of the bottom corner.
	 * @param rx
	 *            The x-coordinate of the right corner.
	 * @param ty
	 *            The y-coordinate of the top corner.
	 * @return true if and only if this rectangle changed as a result of the
	 *         merge.
	 */
	public boolean merge(double lx, double by, double rx, double ty) {
		// The non-short-circuit | is required so that both corners are always merged. With || the
		// second corner would be skipped whenever the first one changed the rectangle.
		return merge(lx, by) | merge(rx, ty);
	}

	/**
	 * Merge a point with this rectangle.
	 * 
	 * @param pt
	 *            The point which is merged with this rectangle.
	 * @return true if and only if this rectangle changed as a result of the
	 *         merge.
	 */
	public boolean merge(TSConstPoint pt) {
		return merge(pt.getX(), pt.getY());
	}

	/**
	 * Merge the given point with this rectangle.
	 * 
	 * @param x
	 *            The x-coordinate of the point.
	 * @param y
	 *            The y-coordinate of the point.
	 * @return true if and only if this rectangle changed as a result of the
	 *         merge.
	 */
	public boolean merge(double x, double y) {
		boolean changed = false;

		// The else-if is correct only while left <= right. On an unordered rectangle a point below
		// left never reaches the right test.
		if (x < left) {
			left = x;
			changed = true;
		} else if (x > right) {
			right = x;
			changed = true;
		}
		if (y < bottom) {
			bottom = y;
			changed = true;
		} else if (y > top) {
			top = y;
			changed = true;
		}
		return changed;
	}

	/**
	 * Move the rectangle by the given delta values.
	 * 
	 * @param size
	 *            The amount to move the rectangle in the x- and y-axes.
	 */
	public void moveBy(TSConstSize size) {
		moveBy(size.getWidth(), size.getHeight());
	}

	/**
	 * Move the rectangle by the given delta values.
	 * 
	 * @param deltax
	 *            The amount to move the rectangle in the x-axis.
	 * @param deltay
	 *            The amount to move the rectangle in the y-axis.
	 */
	public void moveBy(double deltax, double deltay) {
		// Translation keeps the width, the height and the coordinate order.
		left += deltax;
		right += deltax;
		bottom += deltay;
		top += deltay;
	}

	/**
	 * Rotates the rectangle by 90 degrees about the origin. Note: this does not
	 * rotate the objects contained within the bounds specified by the
	 * rectangle.
	 */
	public void rotate() {
		// Left is saved because it is overwritten before top needs it. This maps (x,y) to (y,-x),
		// a 90-degree clockwise turn about the origin. Negating right and left keeps bottom <=
		// top.
		double l = left;
		left = bottom;
		bottom = -right;
		right = top;
		top = -l;
	}

}
