package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

/**
 * Instances of this class provide the user interface capabilities to oval nodes
 * in the interactive drawing of a Tom Sawyer Graphical Drawing.
 */
public class TSEOvalNodeUI extends TSENodeUI {

    /**
     * The default constructor.
     */
    public TSEOvalNodeUI() {}
    
    /**
     * Called to draw this node's ui
     */
    public void draw(TSEGraphics g) {
        TSDNode node = getOwnerNode();

        // Fill, then border, then text, so the border and text sit on top of the fill.
        if (!isTransparent()){ // transparent means to never fill it
            // draw the interior of the fill
            g.setColor(getFillColor());
            g.fillOval(node.getLocalBounds());
        }

        if (isBorderDrawn()){
            g.setColor(getBorderColor());
            g.drawOval(node.getLocalBounds());
        }

        drawText(g);
    }
    
    /**
    * Draws the outline of an oval node.
    * @param g The graphics context on which to draw the outline.
    */
    public void drawOutline(TSEGraphics g) {
        // No color is set here. The outline uses whatever color the caller has selected.
        g.drawOval(getOwnerNode().getLocalBounds());
    }     

    /**
     * Default color is yellow.
     */
    public TSEColor getDefaultFillColor() {
        return TSEColor.yellow;
    }
}
