package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

/**
 * This class is the default implementation of the UI
 * objects that appear in the background of a graph.
 */
public class TSEDefaultGraphUI extends TSEGraphUI {

    /**
     * Draws the selected outline of the graph.
     *
     * @param graphics the graphics context with which to draw the UI
     *                 outline.
     */
    public void drawOutline(TSEGraphics graphics) {
    }

    /**
     * Draws the graph UI using the supplied graphics context.
     *
     * @param graphics the graphics context with which to draw
     *                  the graph UI.
     * @param unclippedAll a boolean switch.
     *               <ul>
     *                <li><code>true</code> - all the visual
     *                    objects are displayed.
     *                <li><code>false</code> - only the unclipped
     *                    visual objects are displayed.
     *               </ul>
     */
    public void draw(TSEGraphics graphics, boolean unclippedAll) {
        // A null bounds value means the whole visible world area, as resolved in the five-argument
        // draw.
        draw(graphics, unclippedAll, null);
    }

    /**
     * Draws the graph UI using the supplied graphics context and bounds.
     *
     * @param graphics the graphics context with which to draw
     *                 the graph UI.
     * @param unclippedAll a boolean switch.
     *                <ul>
     *                 <li><code>true</code> - all the visual
     *                     objects are displayed.
     *                 <li><code>false</code> - only the unclipped
     *                     visual objects are displayed.
     *                </ul>
     * @param bounds A rectangle, in world coordinates, which represents
     *               the area to be drawn. Those objects which lie
     *               wholly or partially outside of the specified area will
     *               not be drawn. May be set to <code>null</code> for
     *               no bounds checking.
     */
    public synchronized void draw(TSEGraphics graphics,
                                  boolean unclippedAll, TSConstRect bounds) {
        // Both draw overloads are synchronized on this object. The nested call reenters the same
        // monitor.
        draw(graphics, unclippedAll, true, bounds, false);
    }

    /**
     * This method draws the graph UI using the supplied graphics context and bounds.
     *
     * @param graphics the graphics context.
     * @param unclippedAll indicates whether drawing is performed for all unclipped objects or not.
     * @param bounds a rectangular area to be drawn. If <code>null</code>,
     *                the world bounds of the graphics transform are used.
     * @param clipped indicates whether drawing is made using the clip region or not.
     * @param copyLabels indicates whether the labels are copied or not.
     */
    public synchronized void draw(TSEGraphics graphics,
                                  boolean unclippedAll, boolean clipped,
                                  TSConstRect bounds, boolean copyLabels) {
        // A null bounds value is replaced by the transform's world bounds so the background always
        // gets a rectangle.
        if (bounds == null) {
            bounds = graphics.getTSTransform().getWorldBounds();
        }

        // At this level only the background is drawn; unclippedAll, clipped and copyLabels do not
        // change the result.
        drawBackground(graphics, bounds);
    }

    /**
     * Draws all the visual objects.
     *
     * @param graphics the graphics context with which to draw all the
     *                 visual objects.
     * @param bounds A rectangle, in world coordinates, which represents
     *               the area to be drawn. Those objects which lie
     *               wholly or partially outside of the specified area will
     *               not be drawn. May be set to <code>null</code> for no
     *               bounds checking.
     */
    public void drawAll(TSEGraphics graphics, TSConstRect bounds) {
        // Labels are not copied by default.
        drawAll(graphics, bounds, false);
    }

    /**
     * This method draws all the visual objects.
     *
     * @param graphics the graphics context.
     * @param bounds a rectangular area to be drawn. Those objects which lie
     *               wholly or partially outside of the specified rectangle
     *               are not drawn.  Set to <code>null</code> for no bounds
     *               checking.
     * @param copyLabels specifies whether label objects are copied or not.
     *                   If <code>true</code> the label objects are copied
     *                   otherwise, they are not.
     */
    public void drawAll(TSEGraphics graphics, TSConstRect bounds,
                        boolean copyLabels) {
    }

}
