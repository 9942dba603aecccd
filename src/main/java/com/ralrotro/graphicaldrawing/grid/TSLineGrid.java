/*
 * Draws the grid as light gray lines across the given world area, converting each world line
 * position to device pixels through the graphics' transform and putting the previous color back
 * afterward.
 */
package com.ralrotro.graphicaldrawing.grid;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

import java.awt.Color;

/**
 * A grid drawn as thin gray lines.
 */
public class TSLineGrid extends TSGrid {

    public TSLineGrid() {
    }

    public void draw(TSEGraphics graphics, TSConstRect bounds) {
        TSTransform transform = graphics.getTSTransform();
        Color oldColor = graphics.getColor();
        graphics.setColor(Color.lightGray);
        // The device edges of the area are computed once; every vertical line spans top to bottom
        // and every horizontal line left to right.
        int top = transform.yToDevice(bounds.getTop());
        int bottom = transform.yToDevice(bounds.getBottom());
        int left = transform.xToDevice(bounds.getLeft());
        int right = transform.xToDevice(bounds.getRight());

        // The start is snapped to the nearest line, which may lie up to half a spacing left of the
        // area.
        for (double x = getNearestGridX(bounds.getLeft()); x <= bounds.getRight(); x += getSpacingX()) {
            int deviceX = transform.xToDevice(x);
            graphics.drawLine(deviceX, top, deviceX, bottom);
        }

        // Lines run from bottom to top, because in world coordinates top is the greater y here.
        for (double y = getNearestGridY(bounds.getBottom()); y <= bounds.getTop(); y += getSpacingY()) {
            int deviceY = transform.yToDevice(y);
            graphics.drawLine(left, deviceY, right, deviceY);
        }

        graphics.setColor(oldColor);
    }
}
