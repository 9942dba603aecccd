/*
 * Shows each edge line width in a list as a sample line drawn at that width.
 * getListCellRendererComponent stores the Integer value and passes a single space to the
 * superclass so no text is shown. paintComponent then strokes a horizontal line with butt caps
 * across the cell.
 */
package com.ralrotro.application.swing.inspector;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * TSEEdgeWidthRenderer is used to render default edge line width.
 */

public class TSEEdgeWidthRenderer extends DefaultListCellRenderer {

    /**
     * stores the width to be rendered
     */
    int width;

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (width == -1) {
            return;
        }

        Graphics2D g2 = (Graphics2D) g;
        // Butt caps keep the line inside the 3 px insets; round caps would extend each end by half
        // the width.
        BasicStroke stroke = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

        Stroke oldStroke = g2.getStroke();
        g2.setStroke(stroke);

        Rectangle clipBounds = g2.getClipBounds();
        int xOffset = 3;
        int yOffset = 2;
        int x1 = xOffset + clipBounds.x;
        int y1 = yOffset + clipBounds.y;
        int x2 = x1 + clipBounds.width - 2 * xOffset;
        int y = y1 + (clipBounds.height - 2 * yOffset) / 2;
        g2.drawLine(x1, y, x2, y);

        // Restoring the stroke keeps later painting on this Graphics unaffected by the sample
        // width.
        g2.setStroke(oldStroke);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        if (value instanceof Integer) {
            width = ((Integer) value).intValue();
        } else {
            width = -1;
        }

        return super.getListCellRendererComponent(list, " ", index, isSelected, cellHasFocus);
    }
}
