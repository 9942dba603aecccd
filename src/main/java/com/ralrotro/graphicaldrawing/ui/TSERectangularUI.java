/*
 * State and behavior shared by UIs drawn inside the owner's rectangular bounds. Setters fall back
 * to defaults on null and fire change events. getProperties and getChangedProperties export the
 * state, and setProperty reads it back. Bounds come from the owner on each call, and the repaint
 * region is those bounds grown by the grapple size. The eight grapple rectangles are rebuilt from
 * the owner's device bounds every time they are drawn or hit-tested, so nothing has to be kept in
 * step with the owner.
 */
package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.util.TSProperty;

import java.awt.Rectangle;
import java.util.List;

/**
 * Base class of the UIs whose owner is drawn inside its rectangular bounds (nodes, connectors).
 * It holds the fill and border colors, whether the border is drawn and whether the inside is
 * transparent, and the eight resize grapples around the bounds of a selected owner: 1 top left,
 * 2 top, 3 top right, 4 right, 5 bottom right, 6 bottom, 7 bottom left, 8 left (0 is none).
 */
public abstract class TSERectangularUI extends TSEAnnotatedUI {

    /**
     * Identifies the fill color property in the inspector.
     */
    public static final TSEInspectorPropertyID COLOR_ID = new TSEInspectorPropertyID("Color", TSEColor.class);

    /**
     * These names are used both as the event names fired by the setters and as the property names
     * exported and read back by setProperty.
     */
    public static final String FILL_COLOR = "fillColor";
    public static final String BORDER_COLOR = "borderColor";
    public static final String BORDER_DRAWN = "borderDrawn";
    public static final String TRANSPARENT = "transparent";

    public static final TSEColor DEFAULT_FILL_COLOR = TSEColor.white;
    public static final TSEColor DEFAULT_BORDER_COLOR = TSEColor.black;

    /**
     * Width and height of a grapple in device pixels.
     */
    public static final int GRAPPLE_SIZE = 6;

    private TSEColor fillColor;
    private TSEColor borderColor;
    private boolean borderDrawn;
    private boolean transparent;

    /**
     * These defaults must stay in step with getChangedProperties, which leaves out any value equal
     * to them.
     */
    public void reset() {
        super.reset();
        this.fillColor = DEFAULT_FILL_COLOR;
        this.borderColor = DEFAULT_BORDER_COLOR;
        this.borderDrawn = true;
        this.transparent = false;
    }

    public void copy(TSEObjectUI uiToCopy) {
        super.copy(uiToCopy);

        if (uiToCopy instanceof TSERectangularUI) {
            TSERectangularUI ui = (TSERectangularUI) uiToCopy;
            this.fillColor = ui.fillColor;
            this.borderColor = ui.borderColor;
            this.borderDrawn = ui.borderDrawn;
            this.transparent = ui.transparent;
        }
    }

    public TSEColor getFillColor() {
        return this.fillColor;
    }

    /**
     * Null restores the default, and the event reports the stored value rather than the argument.
     * setBorderColor does the same.
     */
    public void setFillColor(TSEColor color) {
        TSEColor old = this.fillColor;
        this.fillColor = color != null ? color : DEFAULT_FILL_COLOR;
        this.firePropertyChangedEvent(FILL_COLOR, old, this.fillColor);
    }

    public TSEColor getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(TSEColor color) {
        TSEColor old = this.borderColor;
        this.borderColor = color != null ? color : DEFAULT_BORDER_COLOR;
        this.firePropertyChangedEvent(BORDER_COLOR, old, this.borderColor);
    }

    public boolean isBorderDrawn() {
        return this.borderDrawn;
    }

    public void setBorderDrawn(boolean drawn) {
        boolean old = this.borderDrawn;
        this.borderDrawn = drawn;
        this.firePropertyChangedEvent(BORDER_DRAWN, Boolean.valueOf(old), Boolean.valueOf(drawn));
    }

    public boolean isTransparent() {
        return this.transparent;
    }

    public void setTransparent(boolean transparent) {
        boolean old = this.transparent;
        this.transparent = transparent;
        this.firePropertyChangedEvent(TRANSPARENT, Boolean.valueOf(old), Boolean.valueOf(transparent));
    }

    /**
     * The smallest width this UI can draw its owner at. The rectangular UIs set no lower limit
     * of their own; the owner applies its own.
     */
    public double getMinimumWidth() {
        return 0.0;
    }

    /**
     * The smallest height this UI can draw its owner at (see getMinimumWidth).
     */
    public double getMinimumHeight() {
        return 0.0;
    }

    /**
     * The bounds are always read from the owner, so an owner must be attached before these are
     * called.
     */
    public double getLeft() {
        return this.getOwner().getLocalLeft();
    }

    public double getRight() {
        return this.getOwner().getLocalRight();
    }

    public double getTop() {
        return this.getOwner().getLocalTop();
    }

    public double getBottom() {
        return this.getOwner().getLocalBottom();
    }

    /**
     * The owner's bounds in the coordinates of the main display graph: its local bounds through
     * the given local transform, if any.
     */
    private TSConstRect getWorldBounds(TSExpTransform uiTransform) {
        // Without a local transform, the owner's own rectangle is returned. Otherwise a new
        // rectangle holds the transformed bounds.
        TSConstRect local = this.getOwner().getLocalBounds();

        if (uiTransform == null) {
            return local;
        }

        TSRect world = new TSRect();
        uiTransform.transformRect(local, world);

        return world;
    }

    /**
     * The owner's bounds grown by half a grapple on each side, so that a repaint covers the
     * grapples of a selected owner.
     */
    public TSConstRect getInvalidRegion(TSTransform transform, TSExpTransform uiTransform) {
        TSConstRect bounds = this.getWorldBounds(uiTransform);
        // Each side grows by the world size of a full GRAPPLE_SIZE. With no transform, the region
        // is just the bounds.
        double dx = transform != null ? transform.widthToWorld(GRAPPLE_SIZE) : 0.0;
        double dy = transform != null ? transform.heightToWorld(GRAPPLE_SIZE) : 0.0;

        return new TSRect(bounds.getLeft() - dx, bounds.getBottom() - dy, bounds.getRight() + dx, bounds.getTop() + dy);
    }

    /**
     * Whether the repaint region of this UI overlaps the given world rectangle.
     */
    public boolean invalidRegionIntersects(TSConstRect rect, TSTransform transform, TSExpTransform uiTransform) {
        TSConstRect region = this.getInvalidRegion(transform, uiTransform);

        // Closed-interval test on both axes, so regions that only share an edge still count as
        // overlapping.
        return region.getLeft() <= rect.getRight() && rect.getLeft() <= region.getRight()
            && region.getBottom() <= rect.getTop() && rect.getBottom() <= region.getTop();
    }

    /**
     * The repaint region of this UI; with fullRegion, also of what belongs to its owner (a
     * node's connectors and labels, a connector's labels: see the subclasses). A plain
     * rectangular UI has nothing more than its own region.
     */
    public TSConstRect getInvalidRegion(TSTransform transform, TSExpTransform uiTransform, boolean fullRegion) {
        // Here fullRegion makes no difference, and both forms return the same region.
        return this.getInvalidRegion(transform, uiTransform);
    }

    /**
     * Whether the repaint region of this UI, the full one if asked, overlaps the given world
     * rectangle.
     */
    public boolean invalidRegionIntersects(TSConstRect rect, TSTransform transform, TSExpTransform uiTransform,
        boolean fullRegion) {
        TSConstRect region = this.getInvalidRegion(transform, uiTransform, fullRegion);

        return region.getLeft() <= rect.getRight() && rect.getLeft() <= region.getRight()
            && region.getBottom() <= rect.getTop() && rect.getBottom() <= region.getTop();
    }

    public boolean intersects(double left, double bottom, double right, double top) {
        return this.getOwner().locallyIntersects(left, bottom, right, top);
    }

    /**
     * Whether the given grapple may be used to resize the owner. All eight may, unless the
     * owner is not resizable.
     */
    public boolean isGrappleEnabled(int grapple) {
        // Only the codes 1 to 8 are enabled, so 0 and any other value are rejected.
        return grapple >= 1 && grapple <= 8;
    }

    /**
     * The device rectangles of the eight grapples, indexed by grapple code - 1.
     */
    private Rectangle[] getGrappleRects(TSTransform transform) {
        TSConstRect bounds = this.getOwner().getLocalBounds();
        // Grapples are worked out in device pixels, so they keep a constant size on screen at any
        // zoom.
        Rectangle device = transform.boundsToDevice(bounds);
        int left = device.x;
        int right = device.x + device.width;
        int top = device.y;
        int bottom = device.y + device.height;
        int midX = device.x + device.width / 2;
        int midY = device.y + device.height / 2;
        // The centers go in grapple-code order, clockwise from the top left, so index i holds code
        // i + 1.
        int[][] centers = {
            {left, top}, {midX, top}, {right, top}, {right, midY},
            {right, bottom}, {midX, bottom}, {left, bottom}, {left, midY}};
        Rectangle[] rects = new Rectangle[8];

        for (int i = 0; i < 8; i++) {
            // Each square is centered on its point. Example: device bounds at (10, 20), 100 by 40,
            // put grapple 2's center at (60, 20) and its rectangle at (57, 17), 6 by 6.
            rects[i] = new Rectangle(centers[i][0] - GRAPPLE_SIZE / 2, centers[i][1] - GRAPPLE_SIZE / 2,
                GRAPPLE_SIZE, GRAPPLE_SIZE);
        }

        return rects;
    }

    /**
     * The code of the first enabled grapple that the given device rectangle touches, or 0.
     */
    public int getGrappleTouchingBounds(Rectangle deviceBounds, TSTransform transform) {
        Rectangle[] rects = this.getGrappleRects(transform);

        for (int i = 0; i < rects.length; i++) {
            // Codes are tried in order 1 to 8, so on a small owner where grapples overlap, the
            // lower code wins.
            if (rects[i].intersects(deviceBounds) && this.isGrappleEnabled(i + 1)) {
                return i + 1;
            }
        }

        return 0;
    }

    /**
     * The code of the first enabled grapple that contains the given device point, or 0.
     */
    public int getGrappleContainingPoint(int x, int y, TSTransform transform) {
        Rectangle[] rects = this.getGrappleRects(transform);

        for (int i = 0; i < rects.length; i++) {
            // Uses Rectangle.contains, which includes the left and top edges but not the right and
            // bottom ones.
            if (rects[i].contains(x, y) && this.isGrappleEnabled(i + 1)) {
                return i + 1;
            }
        }

        return 0;
    }

    /**
     * Called when the grapples may have moved on screen (after a scroll). The grapples are
     * computed from the owner's bounds at each use, so nothing cached has to be dropped.
     */
    public void invalidateGrapples() {
    }

    /**
     * Draws the enabled grapples in the selected color.
     */
    public void drawGrapples(TSEGraphics graphics) {
        Rectangle[] rects = this.getGrappleRects(graphics.getTSTransform());
        // Grapples are filled in the selected color, and the caller's color is restored
        // afterwards.
        java.awt.Color oldColor = graphics.getColor();
        graphics.setColor(this.getSelectedColor());

        for (int i = 0; i < rects.length; i++) {
            if (this.isGrappleEnabled(i + 1)) {
                graphics.fillRect(rects[i].x, rects[i].y, rects[i].width, rects[i].height);
            }
        }

        graphics.setColor(oldColor);
    }

    public void drawSelected(TSEGraphics graphics) {
        this.draw(graphics);
        // Grapples are drawn after the owner so they stay on top of it.
        this.drawGrapples(graphics);
    }

    public void drawOutline(TSEGraphics graphics) {
        java.awt.Color oldColor = graphics.getColor();
        // The outline always uses the border color, even when borderDrawn is false.
        graphics.setColor(this.borderColor);
        graphics.drawRect(this.getOwner().getLocalBounds());
        graphics.setColor(oldColor);
    }

    public void drawSelectedOutline(TSEGraphics graphics) {
        this.drawOutline(graphics);
        this.drawGrapples(graphics);
    }

    public void getInspectorPropertyIDs(List inspectorIDs) {
        super.getInspectorPropertyIDs(inspectorIDs);
        // Adds the fill color after the IDs of the superclass. Only the fill color is offered
        // here, not the border settings.
        inspectorIDs.add(COLOR_ID);
    }

    public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID propertyID) {
        if (COLOR_ID.equals(propertyID)) {
            return new TSEInspectorProperty(this.fillColor);
        }

        return super.getInspectorProperty(propertyID);
    }

    public int setInspectorProperty(TSEInspectorPropertyID propertyID, TSEInspectorProperty property) {
        if (COLOR_ID.equals(propertyID)) {
            Object value = property.getValue();
            // Accepts a TSEColor or anything whose string form parseColor can read. The method
            // returns 1 after the fill color is set, and other IDs go to the superclass.
            this.setFillColor(value instanceof TSEColor ? (TSEColor) value : this.parseColor(String.valueOf(value)));
            return 1;
        }

        return super.setInspectorProperty(propertyID, property);
    }

    public List getProperties() {
        List properties = super.getProperties();
        properties.add(new TSProperty(FILL_COLOR, this.fillColor));
        properties.add(new TSProperty(BORDER_COLOR, this.borderColor));
        properties.add(new TSProperty(BORDER_DRAWN, Boolean.valueOf(this.borderDrawn)));
        properties.add(new TSProperty(TRANSPARENT, Boolean.valueOf(this.transparent)));
        return properties;
    }

    public List getChangedProperties() {
        List properties = super.getChangedProperties();

        // Only values that differ from the reset defaults are listed, so a UI left at its defaults
        // adds nothing here.
        if (!DEFAULT_FILL_COLOR.equals(this.fillColor)) {
            properties.add(new TSProperty(FILL_COLOR, this.fillColor));
        }

        if (!DEFAULT_BORDER_COLOR.equals(this.borderColor)) {
            properties.add(new TSProperty(BORDER_COLOR, this.borderColor));
        }

        if (!this.borderDrawn) {
            properties.add(new TSProperty(BORDER_DRAWN, Boolean.FALSE));
        }

        if (this.transparent) {
            properties.add(new TSProperty(TRANSPARENT, Boolean.TRUE));
        }

        return properties;
    }

    public void setProperty(TSProperty property) {
        String name = property.getName();
        Object value = property.getValue();

        if (FILL_COLOR.equals(name)) {
            // Colors may arrive as TSEColor objects or as text, and text goes through parseColor.
            // Names not handled here go to the superclass.
            this.setFillColor(value instanceof TSEColor ? (TSEColor) value : this.parseColor(String.valueOf(value)));
        } else if (BORDER_COLOR.equals(name)) {
            this.setBorderColor(value instanceof TSEColor ? (TSEColor) value : this.parseColor(String.valueOf(value)));
        } else if (BORDER_DRAWN.equals(name)) {
            // Boolean.valueOf(String) gives true only for "true" in any letter case, so any other
            // value, null included, sets false.
            this.setBorderDrawn(Boolean.valueOf(String.valueOf(value)).booleanValue());
        } else if (TRANSPARENT.equals(name)) {
            this.setTransparent(Boolean.valueOf(String.valueOf(value)).booleanValue());
        } else {
            super.setProperty(property);
        }
    }
}
