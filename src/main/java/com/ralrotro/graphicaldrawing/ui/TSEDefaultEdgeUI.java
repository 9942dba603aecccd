package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

/**
 * This class is the default implementation of edge UI objects.
 */
public class TSEDefaultEdgeUI extends TSEEdgeUI {

    /**
     * Draws the edge as specified by the graphics context.
     *
     * @param graphics the graphics context with which to draw the edge.
     */
    public void draw(TSEGraphics graphics) {
        // A highlighted edge takes the highlighted color instead of the line color. drawPath may
        // still change the stroke.
        if (getOwnerEdge().isHighlighted()) {
            graphics.setColor(getHighlightedColor());
        } else {
            graphics.setColor(getLineColor());
        }

        drawPath(graphics);
    }


    /**
     * Draws the selected outline of the edge.
     *
     * @param graphics the graphics context with which to draw the edge's selected outline.
     */
    public void drawOutline(TSEGraphics graphics) {
        // The selected outline follows the path outline, not the drawn path.
        graphics.setColor(getSelectedColor());
        drawPathOutline(graphics);
    }


    /**
     * Draws the edge as selected.
     *
     * @param graphics the graphics context with which to draw the selected edge.
     */
    public void drawSelected(TSEGraphics graphics) {
        // A selected edge is drawn along the same path, only in the selected color.
        graphics.setColor(getSelectedColor());
        drawPath(graphics);
    }


    /**
     * Draws the edge as selected outline.
     *
     * @param graphics the graphics context with which to draw the selected edge's outline.
     */
    public void drawSelectedOutline(TSEGraphics graphics) {
        graphics.setColor(getSelectedColor());
        drawOutline(graphics);
    }
}
