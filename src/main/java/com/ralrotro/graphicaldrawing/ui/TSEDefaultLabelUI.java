package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

/**
 * This class is the default implementation of the label UI objects.
 */
public class TSEDefaultLabelUI extends TSELabelUI {

    /**
     * draws the label.
     *
     * @param graphics the graphics context.
     */
    public void draw(TSEGraphics graphics) {

        TSConstRect b = getOwnerLabel().getLocalBounds();

        // The fill is drawn first, then the border, then the text, so the text stays on top.
        if (!isTransparent()) {
            graphics.setColor(getFillColor());
            graphics.fillRect(b);
        }

        if (isBorderDrawn()) {
            graphics.setColor(getBorderColor());
            graphics.drawRect(b);
        }

        drawText(graphics);
    }

}
