package com.ralrotro.drawing.geometry;

/**
 * Represents a rectangle by storing the coordinates of its edges.
 *
 * <p>
 * The <code>TSRect</code> class represents a modifiable 2D rectangle defined
 * by its left, bottom, right and top edges.
 * </p>
 */
public class TSRect extends TSConstRect {
    
    /**
     * Constructor. Constructs and initializes a rectangle with coordinates
     * (0.0, 0.0, 0.0, 0.0).
     */
    public TSRect() {
        super(0.0, 0.0, 0.0, 0.0);
    }
    
    /**
     * Constructor. Constructs and initializes a rectangle from the specified
     * TSConstRect.
     *
     * @param rect the bounding rectangle providing the coordinates of the
     * rectangle to be constructed.
     */
    public TSRect(TSConstRect rect) {
        super(rect);
    }

    /**
     * Constructor. Constructs and initializes a rectangle of the specified
     * coordinates.
     *
     * @param left specify the X coordinate value of the upper left corner of
     * this rectangle.
     *
     * @param top specify the Y coordinate value of the upper left corner of
     * this rectangle.
     *
     * @param right specify the X coordinate value of the lower right corner of
     * this rectangle.
     *
     * @param bottom specify the Y coordinate value of the lower right corner
     * of this rectangle.
     */
    public TSRect(double left, double top, double right, double bottom) {
        super(left, top, right, bottom);
    }
    
    /**
     * Constructor. Constructs and initializes a rectangle defined by the
     * given points.
     *
     * @param p1 specify one corner point of this rectangle.
     *
     * @param p2 specify another corner point of this rectangle.
     */
    public TSRect(TSConstPoint p1, TSConstPoint p2) {
        super(p1, p2);
    }
    
    /**
     * Sets the bottom edge of this rectangle.
     *
     * @param newBottom the bottom edge of this rectangle.
     */
    public void setBottom(double newBottom) {
        bottom = newBottom;
    }
    
    /**
     * Sets the bounding rectangle of this rectangle to the bounding rectangle
     * of specified rectangle.
     *
     * @param newBounds rectangle which provides the bounding coordinates for
     * this rectangle.
     */
    public void setBounds(TSConstRect newBounds) {
        left = newBounds.left;
        right = newBounds.right;
        top = newBounds.top;
        bottom = newBounds.bottom;
    }
    
    /**
     * Sets the bounding rectangle of this rectangle to the specified
     * coordinates.
     *
     * @param firstX specify the X coordinate value of one corner of the
     * bounding rectangle.
     *
     * @param firstY specify the Y coordinate value of one corner of the
     * bounding rectangle.
     *
     * @param secondX specify the X coordinate value of another corner of the
     * bounding rectangle.
     *
     * @param secondY specify the Y coordinate value of another corner of the
     * bounding rectangle.
     */
    public void setBounds(
        double firstX, double firstY, double secondX, double secondY) {
        
        // Arguments may come in any order. Sorting them here keeps left <= right and bottom <=
        // top. Example: (5, 8, 1, 2) gives left 1, right 5, bottom 2, top 8.
        if (firstX < secondX) {
            left = firstX;
            right = secondX;
        } else {
            left = secondX;
            right = firstX;
        }
        if (firstY < secondY) {
            bottom = firstY;
            top = secondY;
        } else {
            bottom = secondY;
            // When the two values are equal, both branches give the same result, so top and bottom
            // end up equal and the height is zero.
            top = firstY;
        }
    }
    
    /**
     * Sets the bounding rectangle of this rectangle to the specified corner
     * points.
     *
     * @param firstPoint specify one corner of this rectangle.
     *
     * @param secondPoint specify another corner of this rectangle.
     */
    public void setBounds(TSConstPoint firstPoint, TSConstPoint secondPoint) {
        setBounds(
            firstPoint.getX(), firstPoint.getY(),
            secondPoint.getX(), secondPoint.getY());
    }
    
    /**
     * Sets the bounding rectangle of this rectangle from a center point and
     * size.
     *
     * @param centerPoint the center point of this rectangle.
     *
     * @param s the size of this rectangle.
     */
    public void setBoundsFromCenter(TSConstPoint centerPoint, TSConstSize s) {
        setBoundsFromCenter(
            centerPoint.getX(), centerPoint.getY(), s.getWidth(),
            s.getHeight());
    }
    
    /**
     * Sets the boundaries of this rectangle from the center point, width and
     * height values.
     *
     * @param centerX the x coordinate for the center point of this rectangle.
     *
     * @param centerY the y coordinate for the center point of this rectangle.
     *
     * @param width the width of this rectangle.
     *
     * @param height the height of this rectangle.
     */
    public void setBoundsFromCenter(
        double centerX, double centerY, double width, double height) {
        
        // Left and bottom are derived first, and right and top are built from them, so the width
        // and height come out exactly as given. Example: center (10, 4) with size 6 x 2 gives left
        // 7, right 13, bottom 3, top 5.
        left = centerX - width / 2;
        bottom = centerY - height / 2;
        right = left + width;
        top = bottom + height;
    }
    
    /**
     * Sets the x coordinate for the center point of this rectangle.
     *
     * @param x the new x coordinate for the center point of this
     * rectangle.
     */
    public void setCenterX(double x) {
        // halfWidth is negative when left < right, which is why x is added for left and subtracted
        // for right. Example: left 0, right 4 gives halfWidth -2, and x 10 then gives left 8,
        // right 12.
        double halfWidth = (left - right) / 2;
        
        left = x + halfWidth;
        right = x - halfWidth;
    }
    
    /**
     * Sets the y coordinate for the center point of this rectangle.
     *
     * @param y the new y coordinate for the center point of this
     * rectangle.
     */
    public void setCenterY(double y) {
        // halfHeight is negative when bottom < top, so adding it to y gives the lower edge.
        // Example: bottom 0, top 6, y 1 gives bottom -2, top 4.
        double halfHeight = (bottom - top) / 2;
        
        bottom = y + halfHeight;
        top = y - halfHeight;
    }
    
    /**
     * Sets the height of this rectangle.
     *
     * @param height the new height for this rectangle.
     */
    public void setHeight(double height) {
        // The current center (bottom + top) / 2 is kept. This line computes the new bottom from
        // the old top, so top has to be assigned after it.
        bottom = (bottom + top - height) / 2;
        top = bottom + height;
    }
    
    /**
     * Sets the left edge of this rectangle.
     *
     * @param newLeft the left edge of this rectangle.
     */
    public void setLeft(double newLeft) {
        left = newLeft;
    }
    
    /**
     * Sets the center point of this rectangle.
     *
     * @param p the new center for this rectangle.
     */
    public void setCenter(TSConstPoint p) {
        setCenterX(p.getX());
        setCenterY(p.getY());
    }
    
    /**
     * Sets the center point of this rectangle.
     *
     * @param x the x coordinate for the new center of this rectangle.
     *
     * @param y the y coordinate for the new center of this rectangle.
     */
    public void setCenter(double x, double y) {
        setCenterX(x);
        setCenterY(y);
    }
    
    /**
     * Sets the right edge of this rectangle.
     *
     * @param newRight the right edge of this rectangle.
     */
    public void setRight(double newRight) {
        right = newRight;
    }
    
    /**
     * Sets the size of this rectangle.
     *
     * @param s the new size of this rectangle.
     */
    public void setSize(TSConstSize s) {
        setSize(s.getWidth(), s.getHeight());
    }
    
    /**
     * Sets the size of this rectangle.
     *
     * @param width the new width for this rectangle.
     *
     * @param height the new height for this rectangle.
     */
    public void setSize(double width, double height) {
        // Width and height are set independently, so the order of these two calls does not matter.
        // Both keep the center fixed.
        setWidth(width);
        setHeight(height);
    }
    
    /**
     * Sets the top edge of this rectangle.
     *
     * @param newTop the top edge of this rectangle.
     */
    public void setTop(double newTop) {
        top = newTop;
    }
    
    /**
     * Sets the width of this rectangle.
     *
     * @param newWidth the width of this rectangle.
     */
    public void setWidth(double newWidth) {
        // The width changes around the current center. Example: left 0, right 10, newWidth 4 gives
        // left 3, right 7. Right must be assigned after left, because it uses the new left.
        left = (left + right - newWidth) / 2;
        right = left + newWidth;
    }
    
       
    /**
     * Expands the area covered by this rectangle towards the given rectangle
     * such that the resulting rectangle comprises of both this original
     * rectangle and the given rectangle.
     *
     * @param rect the rectangle being merged with this rectangle.
     *
     * @return <code>true</code> if this rectangle changed in size; otherwise,
     * <code>false</code>.
     */
    public boolean merge(TSConstRect rect) {
        boolean changed = false;
        
        // Each edge is compared on its own. The result is true if any edge grew, and edges never
        // shrink.
        if (rect.left < left) {
            left = rect.left;
            changed = true;
        }
        if (rect.bottom < bottom) {
            bottom = rect.bottom;
            changed = true;
        }
        if (rect.right > right) {
            right = rect.right;
            changed = true;
        }
        if (rect.top > top) {
            top = rect.top;
            changed = true;
        }
        
        return changed;
    }
    
    /**
     * Expands the area covered by this rectangle towards the points specified
     * such that the resulting rectangle comprises of both this original
     * rectangle and the given points.
     *
     * @param x1 X coordinate of a point being merged with this rectangle.
     *
     * @param y1 Y coordinate of a point being merged with this rectangle.
     *
     * @param x2 X coordinate of a point being merged with this rectangle.
     *
     * @param y2 Y coordinate of a point being merged with this rectangle.
     *
     * @return <code>true</code> if this rectangle changed in size; otherwise,
     * <code>false</code>.
     */
    public boolean merge(double x1, double y1, double x2, double y2){
        // Non-short-circuit | makes sure the second point is always merged, even when the first
        // one already changed the rectangle.
        return merge(x1,y1) | merge(x2,y2);
    }
    
    
    /**
     * Expands the area covered by this rectangle towards the given point
     * such that the resulting rectangle comprises of both this original
     * rectangle and the given point.
     *
     * @param p the point being merged with this rectangle.
     *
     * @return <code>true</code> if this rectangle changed in size; otherwise,
     * <code>false</code>.
     */
    public boolean merge(TSConstPoint p) {
        return merge(p.getX(), p.getY());
    }
    
    /**
     * Expands the area covered by this rectangle towards the given point
     * such that the resulting rectangle comprises of both this original
     * rectangle and the given point.
     *
     * @param x1 X coordinate of the point being merged with this rectangle.
     *
     * @param y1 Y coordinate of the point being merged with this rectangle.
     *
     * @return <code>true</code> if this rectangle changed in size; otherwise,
     * <code>false</code>.
     */
    public boolean merge(double x1, double y1){
        boolean changed = false;
        
       // The else-if relies on left <= right. On an inverted rectangle a point below left is never
       // tested against right.
       if(x1 < left){
            left = x1;
            changed = true;
       }else if(x1 > right){
            right = x1;
            changed = true;
       }
       if(y1 < bottom){
            bottom = y1;
            changed = true;
        }else if(y1 > top){
            top = y1;
            changed = true;
        }
        return changed;
    }
    
    /**
     * Moves this rectangle by the width and height specified in the given size.
     *
     * @param s size containing the width and height to move this rectangle.
     */
    public void moveBy(TSConstSize s) {
        moveBy(s.getWidth(), s.getHeight());
    }
    
    /**
     * Moves this rectangle by specified amounts.
     *
     * @param dx the distance to move along the X axis.
     *
     * @param dy the distance to move along the Y axis.
     */
    public void moveBy(double dx, double dy) {
        left += dx;
        right += dx;
        bottom += dy;
        top += dy;
    }
    
    /**
     * Rotates this rectangle about the origin by 90 degrees, mapping each
     * point (x, y) to (y, -x).
     */
    public void rotate() {
        // left is saved because it is overwritten before top is computed from it. Example: (left
        // 1, bottom 2, right 3, top 4) becomes (2, -3, 4, -1).
        double oldLeft = left;
        
        left = bottom;   // Left edge
        bottom = -right; // Bottom edge
        right = top;  // Right edge
        top = -oldLeft;   // Top edge
    }
    
    
}
