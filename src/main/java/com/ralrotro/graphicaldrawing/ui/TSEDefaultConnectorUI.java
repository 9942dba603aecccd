package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.TSOvalShape;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

/**
 * This class is the default implementation of the connector UI
 * objects.
 */
public class TSEDefaultConnectorUI extends TSEConnectorUI {

    /**
     * Resets this connector UI object and creates its oval shape.
     */
    public void reset() {
        // A new oval shape replaces any previous one on every reset; until the first reset,
        // getShape returns null.
        super.reset();
        shape = new TSOvalShape();
    }

    /**
     * Draws selected outline of the connector.
     *
     * @param graphics the graphics context.
     */
    public void drawSelectedOutline(TSEGraphics graphics) {
        // Sets the color before delegating, since drawOutline draws with the current color.
        graphics.setColor(getSelectedColor());
        drawOutline(graphics);
    }

    /**
     * Draws the outline of the connector.
     *
     * @param graphics the graphics context.
     */
    public void drawOutline(TSEGraphics graphics) {
        graphics.drawOval(getOwnerConnector().getLocalBounds());
    }

    /**
     * Draws connector as selected.
     *
     * @param graphics the graphics context.
     */
    public void drawSelected(TSEGraphics graphics) {
        TSConstRect b = getOwnerConnector().getLocalBounds();

        // A transparent connector skips only the fill; the border may still be drawn.
        if (!isTransparent()) {
            graphics.setColor(getSelectedColor());
            graphics.fillOval(b);
        }

        if (isBorderDrawn()) {
            graphics.setColor(getBorderColor());
            graphics.drawOval(b);
        }
    }

    /**
     * Draws the connector.
     *
     * @param graphics the graphics context.
     */
    public void draw(TSEGraphics graphics) {
        TSConstRect b = getOwnerConnector().getLocalBounds();

        // The fill uses the fill color here; drawSelected uses the selected color instead, and the
        // border color is the same in both.
        if (!isTransparent()) {
            graphics.setColor(getFillColor());
            graphics.fillOval(b);
        }

        if (isBorderDrawn()) {
            graphics.setColor(getBorderColor());
            graphics.drawOval(b);
        }
    }

    /**
     * Gets a shape reflecting the overall drawn shape.
     *
     * @return the overall drawn shape.
     */
    public TSShape getShape() {
        return shape;
    }


    /**
     * Returns the default fill color for this object.
     *
     * @return the default fill color for this object.
     */
    public TSEColor getDefaultFillColor() {
        return TSEColor.black;
    }

    TSOvalShape shape;

}
