package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.util.TSSystem;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Contains common transformation functions between device coordinates and world
 * coordinates.
 */
public class TSBaseTransform implements Cloneable, Serializable {
    // Variables:
    double scaleX;
    double scaleY;
    double offsetX;
    double offsetY;
    
    
    // Constructors:
    /**
     * Constructs a <code>TSBaseTransform</code> with the default settings.
     */
    public TSBaseTransform() {
        // The default is the identity transform: scale 1 and offset 0 map world 5.0 to device 5.
        setScaleX(1);
        setScaleY(1);
        
        setOffsetX(0);
        setOffsetY(0);
    }
    
    
    /**
     * Transforms a <code>double</code> in world coordinates to an <code>int</code>
     * in device coordinates.
     * 
     * @param worldX The <code>x</code> value, in world coordinates, to transform.
     * @return The transformed <code>x</code> value in device coordinates.
     */
    public int xToDevice(double worldX) {
        // device = world * scale + offset, rounded to the nearest int; for example 2.4 * 10 + 3 =
        // 27.
        return (int) Math.round(worldX * getScaleX() + getOffsetX());
    }
    
    
    /**
     * Transforms a <code>double</code> in world coordinates to an <code>int</code>
     * in device coordinates.
     * 
     * @param worldY The y value, in world coordinates, to transform.
     * @return The transformed <code>y</code> value in device coordinates.
     */
    public int yToDevice(double worldY) {
        return (int) Math.round(worldY * getScaleY() + getOffsetY());
    }
    

    /**
     * Transforms a {@link TSConstPoint} in world coordinates to {@link java.awt.Point}
     * in device coordinates.
     * 
     * @param point The point, in world coordinates, to transform.
     * @return The transformed point in device coordinates.
     */
    public Point pointToDevice(TSConstPoint point) {
        return new Point(
            (int) Math.round(point.getX() * getScaleX() + getOffsetX()),
            (int) Math.round(point.getY() * getScaleY() + getOffsetY()));
    }
    
    
    /**
     * Transforms a <code>double</code> in world coordinates to an <code>int</code>
     * in device coordinates.
     * 
     * @param worldX The <code>x</code> value, in world coordinates, to transform.
     * @param worldY The <code>y</code> value, in world coordinates, to transform.
     * @return The transformed <code>x</code> and <code>y</code> values in
     *         device coordinates.
     */
    public Point pointToDevice(double worldX, double worldY) {
        return new Point(
            (int) Math.round(worldX * getScaleX() + getOffsetX()),
            (int) Math.round(worldY * getScaleY() + getOffsetY()));
    }
    
    
    /**
     * Transforms a <code>double</code> in world coordinates to an <code>int</code>
     * in device coordinates.
     *
     * @param worldWidth The width, in world coordinates, to transform.
     * @return The transformed width in device coordinates.
     */
    public int widthToDevice(double worldWidth) {
        // The absolute scale keeps a size positive when an axis is flipped; for example width 3 at
        // scaleX -2 gives 6.
        return (int) Math.round(worldWidth * Math.abs(getScaleX()));
    }
    
    
    /**
     * Transforms a <code>double</code> in world coordinates to an <code>int</code>
     * in device coordinates.
     *
     * @param worldHeight The height, in world coordinates, to transform.
     * @return The transformed height in device coordinates.
     */
    public int heightToDevice(double worldHeight) {
        return (int) Math.round(worldHeight * Math.abs(getScaleY()));
    }
    
    
    /**
     * Transforms a {@link TSConstSize} in world coordinates to a
     * {@link java.awt.Dimension} in device coordinates.
     *
     * @param worldSize The size, in world coordinates, to transform.
     * @return The transformed size in device coordinates.
     */
    public Dimension sizeToDevice(TSConstSize worldSize) {
        return new Dimension(
            (int) Math.round(worldSize.getWidth() * Math.abs(getScaleX())),
            (int) Math.round(worldSize.getHeight() * Math.abs(getScaleY())));
    }
    
    
    /**
     * Transforms a two floating point numbers representing width and height in 
     * world coordinates to a {@link java.awt.Dimension} in device coordinates.
     *
     * @param worldWidth The width, in world coordinates, to transform.
     * @param worldHeight The height, in world coordinates, to transform.
     * @return The transformed size in device coordinates.
     */
    public Dimension sizeToDevice(double worldWidth, double worldHeight) {
        return new Dimension(
            (int) Math.round(worldWidth * Math.abs(getScaleX())),
            (int) Math.round(worldHeight * Math.abs(getScaleY())));
    }
    
    
    /**
     * Transforms a {@link TSConstRect} in world coordinates to a
     * {@link java.awt.Rectangle} in device coordinates.
     *
     * @param worldRect The rectangle, in world coordinates, to transform.
     * @return The transformed rectangle in device coordinates.
     */
    public Rectangle boundsToDevice(TSConstRect worldRect) {
        // The sides are passed in the order left, bottom, right, top to match the four-argument
        // overload.
        return boundsToDevice(
            worldRect.getLeft(), worldRect.getBottom(),
            worldRect.getRight(), worldRect.getTop());
    }
    

    /**
     * Transforms bounds given by their sides in world coordinates to a
     * {@link java.awt.Rectangle} in device coordinates.
     *
     * @param left The left side, in world coordinates, to transform.
     * @param bottom The bottom side, in world coordinates, to transform.
     * @param right The right side, in world coordinates, to transform.
     * @param top The top side, in world coordinates, to transform.
     * @return The transformed bounds in device coordinates.
     */
    public Rectangle boundsToDevice(double left, double bottom, double right, double top) {
        // Fields are used directly here, so an override of the getters does not change this
        // result.
        int deviceLeft    = (int) Math.round(left * this.scaleX + this.offsetX);
        int deviceRight   = (int) Math.round(right * this.scaleX + this.offsetX);
        int deviceTop     = (int) Math.round(top * this.scaleY + this.offsetY);
        int deviceBottom  = (int) Math.round(bottom * this.scaleY + this.offsetY);
        // The height is bottom minus top in device space; it is positive only when the y scale is
        // negative, since world top then maps above world bottom.
        return new Rectangle(deviceLeft, deviceTop, deviceRight - deviceLeft, deviceBottom - deviceTop);
    }
    
    
    /**
     * Given two points in world coordinates, transform to device coordinates and return the
     * distance between them in device coordinates.
     *
     * @param p1 The first point in world coordinates.
     * @param p2 The second point in world coordinates.
     * @return The distance between the points in device coordinates.
     */
    public int distanceToDevice(TSConstPoint p1, TSConstPoint p2) {
        // convert world coordinates to device coordinates
        Point deviceP1 = pointToDevice(p1);
        Point deviceP2 = pointToDevice(p2);

        // The distance uses the rounded device points, so it can differ from the exact scaled
        // distance by about a pixel.
        int dx = deviceP2.x - deviceP1.x;
        int dy = deviceP2.y - deviceP1.y;

        // dx * dx is int arithmetic and can overflow for points more than about 46340 pixels
        // apart.
        return (int) Math.round(Math.sqrt(dx * dx + dy * dy));
    }

    
    /**
     * Transforms an <code>int</code> in device coordinates to a <code>double</code>
     * in world coordinates.
     *
     * @param deviceX The x value, in device coordinates, to transform.
     * @return The transformed x value in world coordinates, or
     *         <code>Double.NaN</code> if the scaleX is 0.
     */
    public double xToWorld(int deviceX) {
        // A zero scale has no inverse, so NaN is returned instead of dividing by zero.
        if(getScaleX() == 0) {
            return Double.NaN;
        }

        // This is the inverse of xToDevice; for example device 27 with scale 10 and offset 3 gives
        // 2.4.
        return (deviceX - getOffsetX()) / getScaleX();
    }
    
    
    /**
     * Transforms an <code>int</code> in device coordinates to a <code>double</code>
     * in world coordinates.
     *
     * @param deviceY The y value, in device coordinates, to transform.
     * @return The transformed y value in world coordinates, or
     *         <code>Double.NaN</code> if the scaleY is 0.
     */
    public double yToWorld(int deviceY) {
        if(getScaleY() == 0) {
            return Double.NaN;
        }

        return (deviceY - getOffsetY()) / getScaleY();
    }
    

    /**
     * Transforms a {@link java.awt.Point} in device coordinates to
     * <code>TSConstPoint</code> in world coordinates.
     *
     * @param devicePoint The point, in device coordinates, to transform.
     * @return The transformed point in world coordinates.
     */
    public TSConstPoint pointToWorld(Point devicePoint) {
        return new TSConstPoint(xToWorld(devicePoint.x), yToWorld(devicePoint.y));
    }
    
    
    /**
     * Transforms an <code>int</code> in device coordinates to a <code>double</code>
     * in world coordinates.
     *
     * @param deviceX The x value, in device coordinates, to transform.
     * @param deviceY The y value, in device coordinates, to transform.
     * @return The transformed x and y values in world coordinates.
     */
    public TSConstPoint pointToWorld(int deviceX, int deviceY) {
        return new TSConstPoint(xToWorld(deviceX), yToWorld(deviceY));
    }
    
    
    /**
     * Transforms an <code>int</code> in device coordinates to a <code>double</code>
     * in world coordinates.
     *
     * @param deviceWidth The width, in device coordinates, to transform.
     * @return The transformed width in world coordinates, or
     *         <code>Double.NaN</code> if the scaleX is 0.
     */
    public double widthToWorld(int deviceWidth) {
        if(getScaleX() == 0) {
            return Double.NaN;
        }
        
        // The absolute scale keeps widths positive under a flipped axis, matching widthToDevice.
        return ((double) deviceWidth) / Math.abs(getScaleX());
    }
    
    
    /**
     * Transforms an <code>int</code> in device coordinates to a <code>double</code>
     * in world coordinates.
     *
     * @param deviceHeight The height, in device coordinates, to transform.
     * @return The transformed height in world coordinates, or
     *         <code>Double.NaN</code> if the scaleY is 0.
     */
    public double heightToWorld(int deviceHeight) {
        if(getScaleY() == 0) {
            return Double.NaN;
        }
        
        return deviceHeight / Math.abs(getScaleY());
    }
    
    
    /**
     * Transforms a {@link Dimension} in device coordinates to
     * {@link TSConstSize} in world coordinates.
     *
     * @param deviceSize The size, in device coordinates, to transform.
     * @return The transformed size in world coordinates.
     */
    public TSConstSize sizeToWorld(Dimension deviceSize) {
        return new TSConstSize(widthToWorld(deviceSize.width),
                               heightToWorld(deviceSize.height));
    }
    
    
    /**
     * Transforms a width and height in device coordinates to
     * {@link TSConstSize} in world coordinates.
     *
     * @param deviceWidth The device width to transform.
     * @param deviceHeight The device height to transform.
     * @return The transformed size in world coordinates.
     */
    public TSConstSize sizeToWorld(int deviceWidth, int deviceHeight) {
        return new TSConstSize(widthToWorld(deviceWidth),
                heightToWorld(deviceHeight));
    }
    
    
    /**
     * Transforms a {@link Rectangle} in device coordinates to
     * {@link TSConstRect} in world coordinates.
     *
     * @param deviceBounds The bounds, in device coordinates, to transform.
     * @return The transformed bounds in world coordinates.
     */
    public TSConstRect boundsToWorld(Rectangle deviceBounds) {
        return new TSConstRect(
            xToWorld(deviceBounds.x), // left
            yToWorld(deviceBounds.y + deviceBounds.height), // bottom
            xToWorld(deviceBounds.x + deviceBounds.width), // right
            yToWorld(deviceBounds.y)); // top
    }
    
    
    /**
     * Transforms bounds in device coordinates to
     * {@link TSConstRect} in world coordinates.
     *
     * @param deviceX The x value, in device coordinates, to transform.
     * @param deviceY The y value, in device coordinates, to transform.
     * @param deviceWidth The width, in device coordinates, to transform.
     * @param deviceHeight The height, in device coordinates, to transform.
     * @return The transformed bounds in world coordinates.
     */
    public TSConstRect boundsToWorld(int deviceX, int deviceY,
                                     int deviceWidth, int deviceHeight) {
        return new TSConstRect(
            xToWorld(deviceX), // left
            yToWorld(deviceY + deviceHeight), // bottom
            xToWorld(deviceX + deviceWidth), // right
            yToWorld(deviceY)); // top
    }

    

    /**
     * Given two points in device coordinates, transform to world coordinates and return the
     * distance between them in world coordinates.
     *
     * @param deviceP1 The first point in device coordinates.
     * @param deviceP2 The second point in device coordinates.
     * @return The distance between the points in world coordinates.
     */
    public double distanceToWorld(Point deviceP1, Point deviceP2) {
        // convert device coordinates to world coordinates
        TSConstPoint p1 = pointToWorld(deviceP1);
        TSConstPoint p2 = pointToWorld(deviceP2);

        double dx = p2.getX() - p1.getX();
        double dy = p2.getY() - p1.getY();

        // If either scale is 0 the coordinates are NaN, so the distance is NaN too.
        return Math.sqrt(dx * dx + dy * dy);
    }

    
    /**
     * Returns the scale in the x-axis direction (i.e., the amount the
     * x-coordinates are multiplied by during transformation to device
     * coordinates).
     * 
     * @return The scale in the x-axis direction.
     */
    public double getScaleX() {
        return this.scaleX;
    }
    
    
    /**
     * Returns the scale in the y-axis direction (i.e., the amount the
     * y-coordinates are multiplied by during transformation to device
     * coordinates).
     * 
     * @return The scale in the y-axis direction.
     */
    public double getScaleY() {
        return this.scaleY;
    }
    
    
    /**
     * Sets the scale in the x-axis and y-axis direction to the same value (i.e., 
     * the amount the coordinates are multiplied by during transformation to device
     * coordinates).
     * 
     * @param scale The scale in the x-axis and y-axis direction.
     */
    public void setScale(double scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
    
    
    /**
     * Sets the scale in the x-axis direction (i.e., the amount the
     * x-coordinates are multiplied by during transformation to device
     * coordinates).
     * 
     * @param scaleX The scale in the x-axis direction.
     */
    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    
    /**
     * Sets the scale in the y-axis direction (i.e., the amount the
     * y-coordinates are multiplied by during transformation to device
     * coordinates).
     * 
     * @param scaleY The scale in the y-axis direction.
     */
    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }
    

    /**
     * Magnifies (i.e., increases or decreases) the scale in the x-axis direction.
     *
     * @param factor The multiplication factor.
     */
    public void magnifyX(double factor) {
        // Magnifying multiplies the scale but leaves the offset alone, so the device origin does
        // not move.
        this.scaleX *= factor;
    }

    
    /**
     * Magnifies (i.e., increases or decreases) the scale in the y-axis direction.
     *
     * @param factor The multiplication factor.
     */
    public void magnifyY(double factor) {
        this.scaleY *= factor;
    }
    

    /**
     * Magnifies (i.e., increases or decreases) the scale in the x-axis and y-axis
     * direction to the same value.
     * 
     * @param factor The multiplication factor.
     */
    public void magnify(double factor) {
        magnifyX(factor);
        magnifyY(factor);
    }
    

    /**
     * Returns the number to add to scaled x-coordinates to offset them during
     * transformation to device coordinates.
     * 
     * @return The number to add to scaled x-coordinates to offset them.
     */
    public double getOffsetX() {
        return this.offsetX;
    }
    
    
    /**
     * Returns the number to add to scaled y-coordinates to offset them during
     * transformation to device coordinates.
     * 
     * @return The number to add to scaled y-coordinates to offset them.
     */
    public double getOffsetY() {
        return this.offsetY;
    }
    

    /**
     * Sets the number to add to scaled x-coordinates to offset them during
     * transformation to device coordinates.
     * 
     * @param offsetX The number to set.
     */
    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }
    
    
    /**
     * Sets the number to add to scaled y-coordinates to offset them during
     * transformation to device coordinates.
     * 
     * @param offsetY The number to set.
     */
    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    
    /**
     * Shifts the offset by the given amount in the x-axis direction.
     * 
     * @param delta The amount to shift the offset.
     */
    public void shiftX(double delta) {
        // The shift is in device units, because the offset is added after scaling.
        offsetX += delta;
    }

    
    /**
     * Shifts the offset by the given amount in the y-axis direction.
     * 
     * @param delta The amount to shift the offset.
     */
    public void shiftY(double delta) {
        offsetY += delta;
    }
    

    /**
     * Shifts the offset by the given amount in the x-axis and y-axis direction
     * by the same value.
     * 
     * @param delta The amount to shift the offset.
     */
    public void shift(double delta) {
        // Both axes are shifted by the same amount.
        shiftX(delta);
        shiftY(delta);
    }
    
    
    /**
     * Tests if another object is equivalent to this transformation object. This
     * is determined by performing a field by field comparison of the scale
     * and offset values.
     *
     * @param obj The object to test for equality.
     * @return <code>true</code> if the specified object is equivalent to this
     *         transform, <code>false</code> otherwise.
     */
    public boolean equals(Object obj) {
        if (obj instanceof TSBaseTransform) {
            TSBaseTransform t = (TSBaseTransform) obj;
            
            // The comparison uses ==, so a transform with a NaN field is never equal to another
            // transform, not even to itself.
            return (t.getScaleX() == getScaleX() &&
                    t.getScaleY() == getScaleY() &&
                    t.getOffsetX() == getOffsetX() &&
                    t.getOffsetY() == getOffsetY());
        }

        return false;
    }
    

    /**
     * Calculates a hash code for this transformation object.
     *
     * @return An integer hash code for this transformation object.
     */
    public int hashCode() {
        long xbits = Double.doubleToLongBits(this.scaleX);
        long ybits = Double.doubleToLongBits(this.scaleY);
        long xobits = Double.doubleToLongBits(this.offsetX);
        long yobits = Double.doubleToLongBits(this.offsetY);

        // Each field's bits are folded into an int and then shifted by a different amount before
        // combining, so two transforms whose scales are swapped still tend to get different
        // hashes.
        return (((int) (xbits ^ (xbits >>> 32))) ^
                ((int) (ybits ^ (ybits >>> 32))) >>> 8 ^
                ((int) (xobits ^ (xobits >>> 32))) >>> 16 ^
                ((int) (yobits ^ (yobits >>> 32))) >>> 24);
    }
    
    
    /**
     * Returns a <code>String</code> listing the scale and offset values of
     * this object.
     * 
     * @return A description of this object.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();

        buff.
            append(getClass().getName()).
            append(TSSystem.eol).
            append('{').
            append(TSSystem.eol).
            append("\tscaleX = ").
            append(getScaleX()).
            append(TSSystem.eol).
            append("\tscaleY = ").
            append(getScaleY()).
            append(TSSystem.eol).
            append("\toffsetX = ").
            append(getOffsetX()).
            append(TSSystem.eol).
            append("\toffsetY = ").
            append(getOffsetY()).
            append(TSSystem.eol).
            append('}');

        return buff.toString();
    }

    
    /**
     * Returns a copy of this object.
     *
     * @return A copy of this object.
     */
    public Object clone() {
        try {
            // A shallow copy is enough, because all the fields are primitives.
            return super.clone();
        } catch (CloneNotSupportedException cnse) {
            // This cannot happen, because the class implements Cloneable.
            throw new InternalError(cnse.getMessage());
        }
    }
    
    
    /**
     * Copies the properties from the given object to this object.
     *
     * @param obj The object from which the properties will be
     *            copied.
     */
    public void copy(Object obj){
        // The argument must be a TSBaseTransform; any other type throws ClassCastException.
        TSBaseTransform transform = (TSBaseTransform)obj;
        this.scaleX = transform.scaleX;
        this.scaleY = transform.scaleY;
        this.offsetX = transform.offsetX;
        this.offsetY = transform.offsetY;            
    }
}
