/*
 * Draws the grid as single gray pixels at every crossing of the vertical and horizontal grid lines
 * in the given world area, putting the previous color back afterward.
 */
package com.ralrotro.graphicaldrawing.grid;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

import java.awt.Color;

/**
 * A grid drawn as a dot at each crossing of the grid lines.
 */
public class TSPointGrid extends TSGrid {

    public TSPointGrid() {
    }

    public void draw(TSEGraphics graphics, TSConstRect bounds) {
        TSTransform transform = graphics.getTSTransform();
        Color oldColor = graphics.getColor();
        graphics.setColor(Color.gray);

        // Each column's device x is computed once and reused for all dots in that column.
        for (double x = getNearestGridX(bounds.getLeft()); x <= bounds.getRight(); x += getSpacingX()) {
            int deviceX = transform.xToDevice(x);

            for (double y = getNearestGridY(bounds.getBottom()); y <= bounds.getTop(); y += getSpacingY()) {
                // A 1-by-1 rectangle fills exactly one device pixel.
                graphics.fillRect(deviceX, transform.yToDevice(y), 1, 1);
            }
        }

        graphics.setColor(oldColor);
    }
}
