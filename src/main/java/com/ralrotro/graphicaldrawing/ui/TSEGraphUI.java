/*
 * Draws the background of a graph and gives the graph's extent for repaint and hit tests.
 * drawBackground fills a world area with the background color, then draws the optional image
 * inside that area only. The image is either stretched over the view, or anchored at one point and
 * drawn once or repeated in a grid. The color and clip of the graphics are saved and restored
 * around the painting. Subclasses do the actual graph drawing in draw(graphics, unclippedAll), and
 * the owner set by setOwner supplies the bounds.
 */
package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.awt.TSEImage;

import java.awt.Image;
import java.awt.Rectangle;

/**
 * Base class of the UIs that draw the background of a graph: a background color and an
 * optional background image. The image style tells where the image goes: 1 at (x, y) in world
 * coordinates, moving with the graph; 2 in the middle of the view, moved by (x, y) pixels; 3
 * stretched over the whole view. A tiled image repeats from that place over the drawn area.
 */
public abstract class TSEGraphUI extends TSEObjectUI {

    /**
     * Style codes read by drawBackground. It tests only for 2 and 3, so any other value, 1
     * included, anchors the image at the world point (x, y).
     */
    public static final int IMAGE_AT_WORLD_POSITION = 1;
    public static final int IMAGE_CENTERED_IN_VIEW = 2;
    public static final int IMAGE_STRETCHED_TO_VIEW = 3;

    public static final TSEColor DEFAULT_BACKGROUND_COLOR = TSEColor.white;

    /**
     * Null until setOwner is called, and again after nullifyOwner. While null, the bound getters
     * below return 0.0.
     */
    private TSEGraph ownerGraph;
    private TSEColor backgroundColor;
    private TSEImage backgroundImage;
    private int backgroundImageStyle;
    private boolean backgroundImageTiled;
    private double backgroundImageX;
    private double backgroundImageY;

    public void reset() {
        super.reset();
        this.backgroundColor = DEFAULT_BACKGROUND_COLOR;
        this.backgroundImage = null;
        this.backgroundImageStyle = IMAGE_AT_WORLD_POSITION;
        this.backgroundImageTiled = false;
        this.backgroundImageX = 0.0;
        this.backgroundImageY = 0.0;
    }

    /**
     * Copies only when the source is also a graph UI, otherwise only the base state is taken. The
     * image is assigned by reference, so both UIs then share one TSEImage object.
     */
    public void copy(TSEObjectUI uiToCopy) {
        super.copy(uiToCopy);

        if (uiToCopy instanceof TSEGraphUI) {
            TSEGraphUI ui = (TSEGraphUI) uiToCopy;
            this.backgroundColor = ui.backgroundColor;
            this.backgroundImage = ui.backgroundImage;
            this.backgroundImageStyle = ui.backgroundImageStyle;
            this.backgroundImageTiled = ui.backgroundImageTiled;
            this.backgroundImageX = ui.backgroundImageX;
            this.backgroundImageY = ui.backgroundImageY;
        }
    }

    public TSEObject getOwner() {
        return this.ownerGraph;
    }

    public TSEGraph getOwnerGraph() {
        return this.ownerGraph;
    }

    public void setOwner(TSEGraph graph) {
        this.ownerGraph = graph;
    }

    protected void nullifyOwner() {
        this.ownerGraph = null;
    }

    public TSEColor getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * Null restores the default, and the event reports the stored value rather than the argument.
     */
    public void setBackgroundColor(TSEColor color) {
        TSEColor old = this.backgroundColor;
        this.backgroundColor = color != null ? color : DEFAULT_BACKGROUND_COLOR;
        this.firePropertyChangedEvent("backgroundColor", old, this.backgroundColor);
    }

    public TSEImage getBackgroundImage() {
        return this.backgroundImage;
    }

    public void setBackgroundImage(TSEImage image) {
        TSEImage old = this.backgroundImage;
        this.backgroundImage = image;
        this.firePropertyChangedEvent("backgroundImage", old, image);
    }

    public int getBackgroundImageStyle() {
        return this.backgroundImageStyle;
    }

    public void setBackgroundImageStyle(int style) {
        this.backgroundImageStyle = style;
    }

    public boolean isBackgroundImageTiled() {
        return this.backgroundImageTiled;
    }

    public void setBackgroundImageTiled(boolean tiled) {
        this.backgroundImageTiled = tiled;
    }

    public double getBackgroundImageX() {
        return this.backgroundImageX;
    }

    public double getBackgroundImageY() {
        return this.backgroundImageY;
    }

    /**
     * For style 1 these are world coordinates. For style 2 they are a pixel offset from the view's
     * center. Style 3 does not read them.
     */
    public void setBackgroundImagePosition(double x, double y) {
        this.backgroundImageX = x;
        this.backgroundImageY = y;
    }

    /**
     * Draws the graph, all its objects when unclippedAll is true.
     */
    public abstract void draw(TSEGraphics graphics, boolean unclippedAll);

    /**
     * The one-argument draw, and drawSelected through it, always draws all objects with
     * unclippedAll set to true.
     */
    public void draw(TSEGraphics graphics) {
        this.draw(graphics, true);
    }

    public void drawSelected(TSEGraphics graphics) {
        this.draw(graphics);
    }

    public void drawSelectedOutline(TSEGraphics graphics) {
        this.drawOutline(graphics);
    }

    /**
     * Draws the background color and image over the given world area.
     */
    public void drawBackground(TSEGraphics graphics, TSConstRect bounds) {
        this.drawBackground(graphics, bounds, true, true);
    }

    /**
     * Draws the background color (drawColor) and image (drawImage) over the given world area.
     */
    public void drawBackground(TSEGraphics graphics, TSConstRect bounds, boolean drawColor, boolean drawImage) {
        // With no bounds given, the whole world area visible through the current transform is
        // painted.
        if (bounds == null) {
            bounds = graphics.getTSTransform().getWorldBounds();
        }

        TSTransform transform = graphics.getTSTransform();
        // This device rectangle is used both for the color fill and for the clip of the image, so
        // neither reaches outside the requested area.
        Rectangle area = transform.boundsToDevice(bounds);

        if (drawColor) {
            // Saves the caller's color so the fill does not change it.
            java.awt.Color oldColor = graphics.getColor();
            graphics.setColor(this.backgroundColor);
            graphics.fillRect(area.x, area.y, area.width, area.height);
            graphics.setColor(oldColor);
        }

        Image image = this.backgroundImage != null ? this.backgroundImage.getImage() : null;

        // AWT reports -1 while an image's size is not yet known, so an unloaded image draws
        // nothing here. The check also keeps a zero width or height out of the tiling division
        // below.
        if (!drawImage || image == null || image.getWidth(null) <= 0 || image.getHeight(null) <= 0) {
            return;
        }

        int width = image.getWidth(null);
        int height = image.getHeight(null);
        // clipRect narrows the existing clip rather than replacing it. The old clip is restored on
        // the last line of the method.
        java.awt.Shape oldClip = graphics.getClip();
        graphics.clipRect(area.x, area.y, area.width, area.height);

        if (this.backgroundImageStyle == IMAGE_STRETCHED_TO_VIEW) {
            // A stretched image fills the view's device bounds, not just the area, and ignores
            // tiling and (x, y). The clip then keeps only the part inside the area.
            Rectangle view = transform.getDeviceBounds();
            graphics.drawImage(image, view.x, view.y, view.width, view.height, null);
        } else {
            int x;
            int y;

            if (this.backgroundImageStyle == IMAGE_CENTERED_IN_VIEW) {
                Rectangle view = transform.getDeviceBounds();
                // Example: view at x 0, 800 wide, image 200 wide, backgroundImageX 10 gives x = 0
                // + 400 + 10 - 100 = 310.
                x = (int) (view.x + view.width / 2.0 + this.backgroundImageX - width / 2.0);
                y = (int) (view.y + view.height / 2.0 + this.backgroundImageY - height / 2.0);
            } else {
                // A world anchor is converted through the transform, so the image moves with
                // scrolling and zooming. It is still drawn at its own pixel size.
                x = transform.xToDevice(this.backgroundImageX);
                y = transform.yToDevice(this.backgroundImageY);
            }

            if (this.backgroundImageTiled) {
                // Steps back a whole number of tiles from the anchor so that the first tile starts
                // at or before the area's left edge. This keeps tiles aligned to the anchor.
                // Example: x 130, area.x 0, width 50 gives (130 / 50 + 1) * 50 = 150, so startX is
                // -20.
                int startX = x - ((x - area.x) / width + 1) * width;
                int startY = y - ((y - area.y) / height + 1) * height;

                // Tiles are placed until they pass the area's right and bottom edges. Anything
                // drawn outside the area is cut off by the clip.
                for (int tx = startX; tx < area.x + area.width; tx += width) {
                    for (int ty = startY; ty < area.y + area.height; ty += height) {
                        graphics.drawImage(image, tx, ty, null);
                    }
                }
            } else {
                graphics.drawImage(image, x, y, null);
            }
        }

        graphics.setClip(oldClip);
    }

    /**
     * The bounds are the owner graph's local bounds, or 0.0 on every side when there is no owner.
     */
    public double getLeft() {
        return this.ownerGraph != null ? this.ownerGraph.getLocalLeft() : 0.0;
    }

    public double getRight() {
        return this.ownerGraph != null ? this.ownerGraph.getLocalRight() : 0.0;
    }

    public double getTop() {
        return this.ownerGraph != null ? this.ownerGraph.getLocalTop() : 0.0;
    }

    public double getBottom() {
        return this.ownerGraph != null ? this.ownerGraph.getLocalBottom() : 0.0;
    }

    /**
     * Both transforms are ignored. The repaint region is just the graph's local bounds, built in
     * the TSRect order of left, bottom, right, top.
     */
    public TSConstRect getInvalidRegion(TSTransform transform, TSExpTransform uiTransform) {
        return new TSRect(this.getLeft(), this.getBottom(), this.getRight(), this.getTop());
    }

    /**
     * Closed-interval overlap on both axes, so a rectangle that only touches an edge still counts
     * as intersecting.
     */
    public boolean intersects(double left, double bottom, double right, double top) {
        return this.getLeft() <= right && left <= this.getRight() && this.getBottom() <= top && bottom <= this.getTop();
    }
}
