package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.TSGeometricObject;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

/**
 * This class is the default implementation of the node UI object.
 */
public class TSEDefaultNodeUI extends TSENodeUI {

    /**
     * Constructor for a default node UI object.
     */
    public TSEDefaultNodeUI() {
    }

    /**
     * Draws the default node UI object.
     */
    public void draw(TSEGraphics graphics) {

        // A node UI without an owner node draws nothing.
        if (getOwnerNode() != null) {

            TSGeometricObject geometric = getOwnerNode();

            if (!isTransparent()) {
                graphics.setColor(getFillColor());
                graphics.fillRect(geometric.getLocalBounds());
            }

            if (isBorderDrawn()) {
                graphics.setColor(getBorderColor());
                graphics.drawRect(geometric.getLocalBounds());
            }

            // Text is drawn only when the owner has some, and after the fill and border, so it is
            // not covered.
            if (getOwner().getText() != null) {
                drawText(graphics);
            }
        }
    }
}
