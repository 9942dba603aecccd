/*
 * Draws an edge as one straight segment per path edge, putting arrow heads only on the first and
 * last segments, and reports the area the edge covers for hit tests and repaints. Arrow and bend
 * sizes are kept in world units and turned into device pixels through the graphics' transform at
 * draw time. Bounds and repaint regions start from the owner edge's local bounds, grown by a fixed
 * tolerance and, for repaints, by the arrow size. drawPath and intersects return early when no
 * owner is set.
 */
package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.util.TSProperty;

import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.Iterator;
import java.util.List;

/**
 * Base class of the edge UIs. It draws the edge's path (its path edges, from bend to bend) as
 * straight lines with arrow heads at the ends the arrow type names (bit 1 source, bit 2 target),
 * in the line color, or the highlighted color for a highlighted edge.
 */
public abstract class TSEEdgeUI extends TSEObjectUI {

    /**
     * Bit flags combined with |: 0 draws no arrow, 1 the source arrow, 2 the target arrow, 3 both.
     */
    public static final int NO_ARROW = 0;
    public static final int SOURCE_ARROW = 1;
    public static final int TARGET_ARROW = 2;

    public static final String LINE_COLOR = "lineColor";
    public static final String ARROW_TYPE = "arrowType";

    public static final TSEColor DEFAULT_LINE_COLOR = TSEColor.black;
    public static final TSEColor DEFAULT_HIGHLIGHTED_COLOR = TSEColor.red;

    /**
     * Extent of the edge around its path, in world units, used for hit testing and repaints.
     */
    private static final double TOLERANCE = 3.0;

    /**
     * Set by setOwner and cleared by nullifyOwner; getOwner returns the same edge typed as
     * TSEObject.
     */
    private TSEEdge ownerEdge;
    private TSEColor lineColor;
    private TSEColor highlightedColor;
    private int arrowType;
    private double arrowWidth;
    private double arrowHeight;
    private double bendWidth;
    private double bendHeight;
    private boolean antiAliasing;

    public void reset() {
        super.reset();
        this.lineColor = DEFAULT_LINE_COLOR;
        this.highlightedColor = DEFAULT_HIGHLIGHTED_COLOR;
        // New edges point only at their target, which is why getChangedProperties leaves that
        // value out.
        this.arrowType = TARGET_ARROW;
        // Arrow and bend sizes are in world units, so they grow and shrink with the zoom when
        // drawn.
        this.arrowWidth = 8.0;
        this.arrowHeight = 10.0;
        this.bendWidth = 6.0;
        this.bendHeight = 6.0;
        this.antiAliasing = true;
    }

    /**
     * Copies every style field, anti-aliasing included, only when the source is also an edge UI;
     * the owner is never copied.
     */
    public void copy(TSEObjectUI uiToCopy) {
        super.copy(uiToCopy);

        if (uiToCopy instanceof TSEEdgeUI) {
            TSEEdgeUI ui = (TSEEdgeUI) uiToCopy;
            this.lineColor = ui.lineColor;
            this.highlightedColor = ui.highlightedColor;
            this.arrowType = ui.arrowType;
            this.arrowWidth = ui.arrowWidth;
            this.arrowHeight = ui.arrowHeight;
            this.bendWidth = ui.bendWidth;
            this.bendHeight = ui.bendHeight;
            this.antiAliasing = ui.antiAliasing;
        }
    }

    public TSEObject getOwner() {
        return this.ownerEdge;
    }

    public TSEEdge getOwnerEdge() {
        return this.ownerEdge;
    }

    public void setOwner(TSEEdge edge) {
        this.ownerEdge = edge;
    }

    protected void nullifyOwner() {
        this.ownerEdge = null;
    }

    public TSEColor getLineColor() {
        return this.lineColor;
    }

    public void setLineColor(TSEColor color) {
        TSEColor old = this.lineColor;
        // Null falls back to black, so lineColor is never null after this call.
        this.lineColor = color != null ? color : DEFAULT_LINE_COLOR;
        this.firePropertyChangedEvent(LINE_COLOR, old, this.lineColor);
    }

    public TSEColor getHighlightedColor() {
        return this.highlightedColor;
    }

    public int getArrowType() {
        return this.arrowType;
    }

    public void setArrowType(int type) {
        int old = this.arrowType;
        // Any int is stored; drawing reads only bits 1 and 2, so a value of 4 draws no arrows.
        this.arrowType = type;
        this.firePropertyChangedEvent(ARROW_TYPE, Integer.valueOf(old), Integer.valueOf(type));
    }

    public double getArrowWidth() {
        return this.arrowWidth;
    }

    public double getArrowHeight() {
        return this.arrowHeight;
    }

    public double getBendWidth() {
        return this.bendWidth;
    }

    public double getBendHeight() {
        return this.bendHeight;
    }

    public boolean isAntiAliasingEnabled() {
        return this.antiAliasing;
    }

    public void setAntiAliasingEnabled(boolean enabled) {
        this.antiAliasing = enabled;
    }

    /**
     * Draws the path with filled arrow heads.
     */
    public void drawPath(TSEGraphics graphics) {
        // Fill true and outline false: each head is filled only, not outlined.
        this.drawPath(graphics, true, false, false);
    }

    /**
     * Draws the path without arrow heads (the outline shown while the edge is dragged).
     */
    public void drawPathOutline(TSEGraphics graphics) {
        // lineOnly suppresses both heads; with fill false they would otherwise be outlined.
        this.drawPath(graphics, false, false, true);
    }

    /**
     * Draws every path edge as a line; the first and last carry the arrow heads, filled and/or
     * outlined, unless lineOnly is true.
     */
    public void drawPath(TSEGraphics graphics, boolean fill, boolean outline, boolean lineOnly) {
        // Without an owner there are no path edges, so nothing is drawn.
        if (this.ownerEdge == null) {
            return;
        }

        // The previous hint is saved so the anti-aliasing turned on here does not stay on for
        // later drawing; when anti-aliasing is off the hint is left as it was.
        Object oldHint = graphics.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

        if (this.antiAliasing) {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }

        List pathEdges = this.ownerEdge.pathEdges();
        int count = pathEdges.size();
        int index = 0;

        for (Iterator i = pathEdges.iterator(); i.hasNext(); index++) {
            TSPEdge pathEdge = (TSPEdge) i.next();
            TSConstPoint source = pathEdge.getLocalSourcePoint();
            TSConstPoint target = pathEdge.getLocalTargetPoint();
            // The source arrow goes only on the first segment and the target arrow only on the
            // last; with a single segment both can land on the same line.
            boolean drawStart = !lineOnly && index == 0 && (this.arrowType & SOURCE_ARROW) != 0;
            boolean drawEnd = !lineOnly && index == count - 1 && (this.arrowType & TARGET_ARROW) != 0;

            this.drawLineWithArrow(graphics, source.getX(), source.getY(), target.getX(), target.getY(),
                drawStart, drawEnd, fill, outline);
        }

        // Put back only when there was a previous hint.
        if (oldHint != null) {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
        }
    }

    /**
     * Draws a line between two world points, with an arrow head at the start and/or end.
     */
    public void drawLineWithArrow(TSEGraphics graphics, double startX, double startY, double endX, double endY,
                                  boolean drawStart, boolean drawEnd, boolean fillArrows, boolean outlineArrows) {
        // Endpoints are converted to device pixels first, so the arrow geometry below is worked
        // out in pixels.
        TSBaseTransform transform = graphics.getTSTransform();
        int x1 = transform.xToDevice(startX);
        int y1 = transform.yToDevice(startY);
        int x2 = transform.xToDevice(endX);
        int y2 = transform.yToDevice(endY);

        graphics.drawLine(x1, y1, x2, y2);

        // Length in pixels, computed in double so the squares cannot overflow int.
        double length = Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));

        // A zero-length segment has no direction, so its line is drawn but it gets no arrow heads.
        if (length == 0) {
            return;
        }

        // Unit direction from start to end; the start head uses the reversed vector so both heads
        // point outward.
        double ux = (x2 - x1) / length;
        double uy = (y2 - y1) / length;
        // Arrow sizes are converted from world to device units: half the width gives the base
        // half-width, the height gives the tip-to-base distance.
        double halfWidth = transform.widthToDevice(this.arrowWidth) / 2.0;
        double height = transform.heightToDevice(this.arrowHeight);

        if (drawEnd) {
            this.drawArrowHead(graphics, x2, y2, ux, uy, halfWidth, height, fillArrows, outlineArrows);
        }

        if (drawStart) {
            this.drawArrowHead(graphics, x1, y1, -ux, -uy, halfWidth, height, fillArrows, outlineArrows);
        }
    }

    /**
     * Draws a triangle with its tip at (x, y), pointing along (ux, uy).
     */
    private void drawArrowHead(TSEGraphics graphics, int x, int y, double ux, double uy,
                               double halfWidth, double height, boolean fill, boolean outline) {
        // The base center lies height pixels back from the tip along the direction.
        double baseX = x - ux * height;
        double baseY = y - uy * height;
        Polygon head = new Polygon();
        head.addPoint(x, y);
        // The base corners sit halfWidth to each side along the perpendicular (-uy, ux): for a
        // rightward segment (ux 1, uy 0), tip (100, 50), height 10 and halfWidth 4, the points are
        // (100, 50), (90, 54) and (90, 46).
        head.addPoint((int) Math.round(baseX - uy * halfWidth), (int) Math.round(baseY + ux * halfWidth));
        head.addPoint((int) Math.round(baseX + uy * halfWidth), (int) Math.round(baseY - ux * halfWidth));

        if (fill) {
            graphics.fillPolygon(head);
        }

        // An unfilled head is always outlined so it never vanishes; with both flags it is filled,
        // then outlined.
        if (outline || !fill) {
            graphics.drawPolygon(head);
        }
    }

    /**
     * The owner's local bounds grown by TOLERANCE on every side; top adds and bottom subtracts
     * because y grows upward here.
     */
    public double getLeft() {
        return this.ownerEdge.getLocalBounds().getLeft() - TOLERANCE;
    }

    public double getRight() {
        return this.ownerEdge.getLocalBounds().getRight() + TOLERANCE;
    }

    public double getTop() {
        return this.ownerEdge.getLocalBounds().getTop() + TOLERANCE;
    }

    public double getBottom() {
        return this.ownerEdge.getLocalBounds().getBottom() - TOLERANCE;
    }

    /**
     * The edge's bounds grown by the arrow size, through the given local transform if any.
     */
    public TSConstRect getInvalidRegion(TSTransform transform, TSExpTransform uiTransform) {
        // Grows by the larger arrow dimension plus the tolerance so heads at the ends stay inside:
        // with the defaults 8 and 10 that is 13 units each way.
        double grow = Math.max(this.arrowWidth, this.arrowHeight) + TOLERANCE;
        TSConstRect local = this.ownerEdge.getLocalBounds();
        TSRect region = new TSRect(local.getLeft() - grow, local.getBottom() - grow,
            local.getRight() + grow, local.getTop() + grow);

        // With a UI transform, the grown rectangle is mapped into a new rectangle.
        if (uiTransform != null) {
            TSRect world = new TSRect();
            uiTransform.transformRect(region, world);
            return world;
        }

        return region;
    }

    /**
     * Whether the repaint region of this UI overlaps the given world rectangle.
     */
    public boolean invalidRegionIntersects(TSConstRect rect, TSTransform transform, TSExpTransform uiTransform) {
        TSConstRect region = this.getInvalidRegion(transform, uiTransform);

        // Closed overlap test on both axes: rectangles that only touch count as overlapping.
        return region.getLeft() <= rect.getRight() && rect.getLeft() <= region.getRight()
            && region.getBottom() <= rect.getTop() && rect.getBottom() <= region.getTop();
    }

    /**
     * The repaint region of this UI; with fullRegion, merged with the regions of the edge's
     * labels.
     */
    public TSConstRect getInvalidRegion(TSTransform transform, TSExpTransform uiTransform, boolean fullRegion) {
        // Copies the base region into a new rectangle so merging labels works on its own copy.
        TSRect region = new TSRect(this.getInvalidRegion(transform, uiTransform));

        // Labels are merged only on request, so the plain region stays tight around the edge.
        if (fullRegion && this.ownerEdge.numberOfLabels() > 0) {
            Iterator labelIterator = this.ownerEdge.labels().iterator();

            while (labelIterator.hasNext()) {
                TSEObjectUI labelUI = ((TSEObject) labelIterator.next()).getUI();

                // Labels without a UI add nothing to the region.
                if (labelUI != null) {
                    region.merge(labelUI.getInvalidRegion(transform, uiTransform));
                }
            }
        }

        return region;
    }

    /**
     * Whether the repaint region of this UI, the full one if asked, overlaps the given world
     * rectangle.
     */
    public boolean invalidRegionIntersects(TSConstRect rect, TSTransform transform, TSExpTransform uiTransform,
        boolean fullRegion) {
        TSConstRect region = this.getInvalidRegion(transform, uiTransform, fullRegion);

        // The same closed overlap test, on the region with labels when fullRegion is true.
        return region.getLeft() <= rect.getRight() && rect.getLeft() <= region.getRight()
            && region.getBottom() <= rect.getTop() && rect.getBottom() <= region.getTop();
    }

    /**
     * Whether a path edge, widened by the tolerance, crosses the given rectangle.
     */
    public boolean intersects(double left, double bottom, double right, double top) {
        if (this.ownerEdge == null) {
            return false;
        }

        // Growing the query rectangle by TOLERANCE is like widening every segment, so a point up
        // to 3 units off the line still hits it.
        TSConstRect area = new TSConstRect(left - TOLERANCE, bottom - TOLERANCE, right + TOLERANCE, top + TOLERANCE);

        for (Iterator i = this.ownerEdge.pathEdges().iterator(); i.hasNext();) {
            TSPEdge pathEdge = (TSPEdge) i.next();
            TSConstPoint s = pathEdge.getLocalSourcePoint();
            TSConstPoint t = pathEdge.getLocalTargetPoint();

            // An endpoint inside the area is checked first; intersectsLine catches segments that
            // cross the area with both ends outside.
            if (area.contains(s) || area.contains(t) || area.intersectsLine(s.getX(), s.getY(), t.getX(), t.getY())) {
                return true;
            }
        }

        return false;
    }

    public List getProperties() {
        List properties = super.getProperties();
        properties.add(new TSProperty(LINE_COLOR, this.lineColor));
        properties.add(new TSProperty(ARROW_TYPE, Integer.valueOf(this.arrowType)));
        return properties;
    }

    public List getChangedProperties() {
        List properties = super.getChangedProperties();

        if (!DEFAULT_LINE_COLOR.equals(this.lineColor)) {
            properties.add(new TSProperty(LINE_COLOR, this.lineColor));
        }

        // TARGET_ARROW is the reset default, so only other arrow types are written.
        if (this.arrowType != TARGET_ARROW) {
            properties.add(new TSProperty(ARROW_TYPE, Integer.valueOf(this.arrowType)));
        }

        return properties;
    }

    public void setProperty(TSProperty property) {
        Object value = property.getValue();

        if (LINE_COLOR.equals(property.getName())) {
            this.setLineColor(value instanceof TSEColor ? (TSEColor) value : this.parseColor(String.valueOf(value)));
        } else if (ARROW_TYPE.equals(property.getName())) {
            // The value is parsed from its string form, so Integer 3 and "3" both work; a
            // non-numeric string throws NumberFormatException.
            this.setArrowType(Integer.parseInt(String.valueOf(value)));
        } else {
            super.setProperty(property);
        }
    }
}
