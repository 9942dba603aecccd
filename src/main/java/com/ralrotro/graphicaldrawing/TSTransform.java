package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.util.TSSystem;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * This class provides a transformation between world coordinates and device
 * coordinates, defined by device bounds and world bounds.
 */
public class TSTransform extends com.ralrotro.graphicaldrawing.TSBaseTransform {
	// /////////////////////////////////////////////////////////////////
	// Construction and Initialization Methods //
	// /////////////////////////////////////////////////////////////////
	/**
	 * Constructs a transformation object with the device bounds specified as a
	 * dimension, with the device top-left corner at (0,0).
	 *
	 * @param deviceSize The size of the drawable area.
	 */
	public TSTransform(Dimension deviceSize) {
		// Sets the device bounds.
		this(0, 0, deviceSize.width, deviceSize.height);
	}

	/**
	 * Constructs a transformation object with the specified device bounds.
	 *
	 * @param x The leftmost x-coordinate of the device bounds rectangle.
	 * @param y The topmost y-coordinate (in device coordinates) of the device
	 *            bounds rectangle.
	 * @param width The width of the rectangle in device units.
	 * @param height The height of the rectangle in device units.
	 */
	public TSTransform(int x, int y, int width, int height) {
		// Sets the device bounds.
		init();
		// init must run first: with no world bounds yet, setDeviceBounds centers the world using
		// the current scale.
		setDeviceBounds(x, y, width, height);
	}

	/**
	 * Constructs a transformation object with the device bounds specified as a
	 * rectangle.
	 *
	 * @param deviceBounds The device bounds of the transform.
	 */
	public TSTransform(Rectangle deviceBounds) {
		// Sets the device bounds.
		this(deviceBounds.x, deviceBounds.y, deviceBounds.width, deviceBounds.height);
	}

	// /////////////////////////////////////////////////////////////////
	// Overriding Methods of TSBaseTransform //
	// /////////////////////////////////////////////////////////////////
	/**
	 * Initializes the transformation matrix: no offset, a scale of 1 and a
	 * flipped y axis.
	 */
	public void init() {
		setOffsetX(0.0);
		setOffsetY(0.0);
		setScaleX(1.0);
		// The negative y scale flips the axis, so world y grows upward while device y grows
		// downward.
		setScaleY(-1.0);
	}

	// /////////////////////////////////////////////////////////////////
	// Bounds and Size Methods //
	// /////////////////////////////////////////////////////////////////
	/**
	 * Sets the device bounds. If no world bounds exist yet, they are created
	 * with the device size and centered in the device. Otherwise the right and
	 * bottom of the world bounds are adjusted to the new device size at the
	 * current scale, keeping the top-left corner.
	 *
	 * @param x The leftmost x-coordinate of the device bounds rectangle.
	 * @param y The topmost y-coordinate (in device coordinates) of the device
	 *            bounds rectangle.
	 * @param width The width of the rectangle in device units.
	 * @param height The height of the rectangle in device units.
	 */
	public void setDeviceBounds(int x, int y, int width, int height) {
		// Both checks come before any field is changed.
		TSSystem.tsAssert(width > 0.0);
		TSSystem.tsAssert(height > 0.0);

		if (deviceBounds == null) {
			deviceBounds = new Rectangle();
		}

		deviceBounds.setBounds(x, y, width, height);

		if (worldBounds == null) {
			// On the first call the world bounds equal the device size. For an 800 by 600 device
			// at scales 1 and -1, centering gives offset x 400 - 400 = 0 and offset y 300 + 300 =
			// 600, so world y 600 lands on device row 0.
			worldBounds = new TSRect(0.0, 0.0, width, height);
			centerWorldInDevice();
		} else {
			// Later calls keep the world's left and top and only move right and bottom. Resizing
			// the device then shows more or less of the world without changing the scale.
			worldBounds.setRight(worldBounds.getLeft() + widthToWorld(deviceBounds.width));
			worldBounds
					.setBottom(worldBounds.getTop() - heightToWorld(deviceBounds.height));
		}
	}

	/**
	 * Sets the size of the device bounds, keeping their position.
	 *
	 * @param width The width of the rectangle in device units.
	 * @param height The height of the rectangle in device units.
	 */
	public void setDeviceSize(int width, int height) {
		TSSystem.tsAssert(width > 0);
		TSSystem.tsAssert(height > 0);

		if (deviceBounds == null) {
			// Without previous bounds the device starts at (0,0).
			setDeviceBounds(0, 0, width, height);
		} else {
			setDeviceBounds(deviceBounds.x, deviceBounds.y, width, height);
		}
	}

	/**
	 * Returns the bounding box of world coordinates that can be drawn.
	 *
	 * @return The rectangle defining the extent of the world coordinates
	 *         drawn to the device via this transform.
	 * @see TSRect
	 */
	public TSConstRect getWorldBounds() {
		// The live rectangle is returned, so it reflects later changes to this transform.
		return worldBounds;
	}

	/**
	 * Gets the device bounds.
	 *
	 * @return The device bounds rectangle of this transformation.
	 */
	public Rectangle getDeviceBounds() {
		// The live Rectangle is returned; changing it changes this transform without updating the
		// world bounds or offsets.
		return deviceBounds;
	}

	// /////////////////////////////////////////////////////////////////
	// Position Methods //
	// /////////////////////////////////////////////////////////////////
	/**
	 * Translates the world bounds in the world coordinate system, while
	 * preserving their size, and centers the world window in the device.
	 *
	 * @param dx The distance along the X axis of the world coordinate
	 *            system that the world window is to be translated.
	 * @param dy The distance along the Y axis of the world coordinate
	 *            system that the world window is to be translated.
	 *
	 * @see #setZoomLevel
	 * @see #expandWorldBy
	 * @see #setWorldSize
	 * @see #fitToDevice
	 */
	public void moveWorldBy(double dx, double dy) {
		worldBounds.moveBy(dx, dy);

		// Offsets are recomputed so the moved world stays centered in the device.
		centerWorldInDevice();
	}

	/**
	 * Places the top-left corner of the world bounding box in the world
	 * coordinate system at the specified coordinates.
	 *
	 * @param x The X-coord of the top-left corner of the world bounding box.
	 * @param y The Y-coord of the top-left corner of the world bounding box.
	 * @see #moveWorldBy
	 */
	public void setWorldTopLeft(double x, double y) {
		// Example: with left 0 and top 600, moving to (100, 500) moves the world by (100, -100).
		moveWorldBy(x - worldBounds.getLeft(), y - worldBounds.getTop());
	}

	/**
	 * Places the bottom-left corner of the world bounding box in the world
	 * coordinate system at the specified coordinates.
	 *
	 * @param x The X-coord of the bottom-left corner of the world bounding box.
	 * @param y The Y-coord of the bottom-left corner of the world bounding box.
	 * @see #moveWorldBy
	 */
	public void setWorldBottomLeft(double x, double y) {
		moveWorldBy(x - worldBounds.getLeft(), y - worldBounds.getBottom());
	}

	// /////////////////////////////////////////////////////////////////
	// Size Manipulation Methods //
	// /////////////////////////////////////////////////////////////////
	/**
	 * Multiplies the size of the world bounds by the given factors.
	 *
	 * @param factorX The factor for the width of the world window. Must be
	 *            greater than 0!
	 * @param factorY The factor for the height of the world window. Must be
	 *            greater than 0!
	 *
	 * @see #setZoomLevel
	 * @see #moveWorldBy
	 * @see #setWorldTopLeft
	 * @see #setWorldBottomLeft
	 * @see #setWorldSize
	 * @see #fitToDevice
	 */
	public void expandWorldBy(double factorX, double factorY) {
		TSSystem.tsAssert(0.0 < factorX);
		TSSystem.tsAssert(0.0 < factorY);

		// Factors above 1 show more of the world, which zooms out. An 800 by 600 world with factor
		// 2 becomes 1600 by 1200, and on an 800 by 600 device the scale drops to 0.5.
		setWorldSize(worldBounds.getWidth() * factorX, worldBounds.getHeight()
				* factorY);
	}

	/**
	 * Sets the size of the world window and fits it to the device.
	 *
	 * @param newXSize The new width of the world window. Must be greater
	 *            than 0!
	 * @param newYSize The new height of the world window. Must be greater
	 *            than 0!
	 * @see #setZoomLevel
	 * @see #moveWorldBy
	 * @see #expandWorldBy
	 * @see #fitToDevice
	 */
	public void setWorldSize(double newXSize, double newYSize) {
		TSSystem.tsAssert(newXSize > 0.0);
		TSSystem.tsAssert(newYSize > 0.0);

		worldBounds.setSize(newXSize, newYSize);

		// The field itself is passed to fitToDevice, which sets it to itself and then recomputes
		// scale and offsets.
		fitToDevice(worldBounds);
	}

	/**
	 * Sets the size of the world window to the device size multiplied by the
	 * given factor.
	 *
	 * @param newZoom The factor applied to the device size. Must be greater
	 *            than 0!
	 * @see #moveWorldBy
	 * @see #expandWorldBy
	 * @see #setWorldSize
	 * @see #fitToDevice
	 */
	public void setZoomLevel(double newZoom) {
		TSSystem.tsAssert(0.0 < newZoom);

		// A zoom level of 2 on an 800 by 600 device asks for a 1600 by 1200 world, which gives
		// scale 0.5.
		setWorldSize(deviceBounds.width * newZoom, deviceBounds.height * newZoom);
	}

	/**
	 * Sets the world bounds to the given rectangle, updates the scaling so that
	 * it fits the device and centers it within the device bounds.
	 *
	 * @param newWorldBounds The new world bounds. Its width and height must be
	 *            greater than 0!
	 * @see #moveWorldBy
	 * @see #expandWorldBy
	 * @see #setZoomLevel
	 * @see #setWorldSize
	 */
	public void fitToDevice(TSConstRect newWorldBounds) {
		TSSystem.tsAssert(newWorldBounds != null);
		TSSystem.tsAssert(newWorldBounds.getWidth() > 0.0);
		TSSystem.tsAssert(newWorldBounds.getHeight() > 0.0);

		// Bounds come first, then the scale from their size, then the offsets from that scale.
		// Centering also widens the world along the axis with spare device room.
		worldBounds.setBounds(newWorldBounds);

		updateScaling();

		centerWorldInDevice();
	}

	/**
	 * Updates the scaling of the X and Y axes so that the world bounds fit in
	 * the device bounds.
	 **/
	void updateScaling() {
		// Uses the smaller of the two scale factors for both axes, keeping the
		// aspect ratio; the y axis is flipped.
		double screenScaleY = deviceBounds.height / worldBounds.getHeight();
		// For an 800 by 600 device and a 400 by 400 world, y gives 1.5 and x gives 2. Using 1.5
		// fits the whole world and leaves extra space left and right.
		double screenScaleX = deviceBounds.width / worldBounds.getWidth();

		if (screenScaleY < screenScaleX) {
			setScaleX(screenScaleY);
			setScaleY(-screenScaleY);
		} else {
			setScaleX(screenScaleX);
			setScaleY(-screenScaleX);
		}
	}

	/**
	 * Sets the world bounds to the given rectangle and centers it within the
	 * device bounds.
	 *
	 * @param newWorldBounds The new rectangle to be centered.
	 */
	public void centerWorldInDevice(TSConstRect newWorldBounds) {
		worldBounds.setBounds(newWorldBounds);
		centerWorldInDevice();
	}

	/**
	 * This method centers the world bounds within the device area and adjusts
	 * their size to the device size at the current scale.
	 */
	public void centerWorldInDevice() {
		// Chosen so that device center = offset + scale * world center.
		setOffsetX(deviceBounds.getCenterX() - getScaleX() * worldBounds.getCenterX());
		setOffsetY(deviceBounds.getCenterY() - getScaleY() * worldBounds.getCenterY());

		// After centering, the world is resized until it covers the device exactly at the current
		// scale.
		if (widthToDevice(worldBounds.getWidth()) != deviceBounds.width) {
			worldBounds.setWidth(widthToWorld(deviceBounds.width));
		}

		if (heightToDevice(worldBounds.getHeight()) != deviceBounds.height) {
			worldBounds.setHeight(heightToWorld(deviceBounds.height));
		}

	}

	// /////////////////////////////////////////////////////////////////
	// Utility Methods //
	// /////////////////////////////////////////////////////////////////
	/**
	 * Returns true if <code>that</code> is a TSTransform with equal device
	 * bounds and world bounds.
	 *
	 * @param that The other object to be compared.
	 * @return <code>true</code> if this and <code>that</code> are the same
	 */
	public boolean equals(Object that) {
		// Only the device and world bounds are compared, not offsets or scales.
		boolean same = false;
		if (that instanceof TSTransform) {
			TSTransform transform = (TSTransform) that;
			// Both bounds are non-null after any constructor, since every constructor goes through
			// setDeviceBounds.
			same = (this.deviceBounds.equals(transform.getDeviceBounds()) && this.worldBounds
					.equals(transform.getWorldBounds()));
		}

		return same;
	}

	/**
	 * Returns a hash code value for the object, the <code>xor</code> of the
	 * hash values of the device and world bounds, consistent with
	 * <tt>equals(Object)</tt>.
	 *
	 * @return A hash code value for this object.
	 * @see Object#equals(java.lang.Object)
	 */
	public int hashCode() {
		// Uses the same two fields as equals, so equal transforms hash alike.
		return this.deviceBounds.hashCode() ^ this.worldBounds.hashCode();
	}

	/**
	 * Returns a string representation of this object; useful for debugging.
	 *
	 * @return A string representation of this object.
	 */
	public String toString() {
		return new StringBuffer("deviceBounds = ").append(getDeviceBounds()).append(
				", worldBounds = ").append(getWorldBounds()).toString();
	}

	// /////////////////////////////////////////////////////////////////
	// Clone/Copy Methods //
	// /////////////////////////////////////////////////////////////////
	/**
	 * Returns a copy of this transform with its own device and world bounds.
	 *
	 * @return A copy of the <code>TSTransform</code> object.
	 */
	public Object clone() {
		TSTransform trns = (TSTransform) super.clone();
		// The bounds are duplicated so changes to the clone leave this transform alone; compose
		// depends on this.
		trns.deviceBounds = new Rectangle(deviceBounds);
		trns.worldBounds = new TSRect(worldBounds);
		return trns;
	}

	/**
	 * Copies the contents of the <code>TSTransform</code> object specified by
	 * <code>from</code> to this <code>TSTransform</code> object.
	 *
	 * @param from A <code>TSTransform</code> object.
	 */
	public void copy(Object from) {
		super.copy(from);
		// A non-TSTransform argument throws ClassCastException. The existing rectangles are
		// overwritten in place, so references taken from getDeviceBounds and getWorldBounds keep
		// seeing current values.
		TSTransform trnsIn = (TSTransform) from;
		deviceBounds.setBounds(trnsIn.deviceBounds);
		worldBounds.setBounds(trnsIn.worldBounds);
	}

	// /////////////////////////////////////////////////////////////////
	// Composition Methods //
	// /////////////////////////////////////////////////////////////////
	/**
	 * Returns a new TSTransform that is the specified transform composed with
	 * the specified translation. The specified transform is not modified.
	 *
	 * @param localToMainCanvas The canvas transformation matrix for main canvas
	 *            and main window.
	 * @param translation The offset and scale pair between local and main
	 *            graph coordinates; may be <code>null</code>.
	 * @return The composed TSTransform.
	 */
	public static TSTransform compose(TSTransform localToMainCanvas,
			TSExpTransform translation) {
		// The argument is cloned and left unchanged.
		TSTransform localToMainTransform = (TSTransform) localToMainCanvas.clone();
		if (translation != null) {
			// Scale first, then offset. A local scale of 2 halves the world size, so local objects
			// appear twice as large; the offsets are then applied as a world move in the opposite
			// direction. A scale of 0 gives an infinite factor.
			localToMainTransform.expandWorldBy(1.0 / translation.getScaleX(), 1.0
					/ translation.getScaleY());
			localToMainTransform.moveWorldBy(-translation.getOffsetX(),
					-translation.getOffsetY());
		}
		return localToMainTransform;
	}

	/**
	 * Composes this TSTransform with the specified translation, modifying
	 * this TSTransform.
	 *
	 * @param translation The offset and scale pair between local and main
	 *            graph coordinates; may be <code>null</code>.
	 */
	public void compose(TSExpTransform translation) {
		// Same steps as the static compose, applied to this transform; a null translation leaves
		// it unchanged.
		if (translation != null) {
			this.expandWorldBy(1.0 / translation.getScaleX(), 1.0 / translation
					.getScaleY());
			this.moveWorldBy(-translation.getOffsetX(), -translation.getOffsetY());
		}
	}

	// /////////////////////////////////////////////////////////////////
	// Member Variables //
	// /////////////////////////////////////////////////////////////////
	Rectangle deviceBounds;
	TSRect worldBounds;
}
