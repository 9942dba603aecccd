/*
 * Shows each edge line style in a list as a sample line instead of text.
 * getListCellRendererComponent stores the Integer value as an index into
 * TSEDashedEdgeUI.LINE_STYLES and hands a single space to the superclass, so the label paints its
 * background with no text. paintComponent then draws a one-pixel horizontal line in that style.
 */
package com.ralrotro.application.swing.inspector;

import com.ralrotro.graphicaldrawing.ui.TSEDashedEdgeUI;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * TSEEdgeStyleRenderer is used to render default edge line style.
 */

public class TSEEdgeStyleRenderer extends DefaultListCellRenderer {

    /**
     * stores the edge style to be rendered
     */
    int style;

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (style == -1) {
            return;
        }

        Graphics2D g2 = (Graphics2D) g;
        BasicStroke stroke = null;
        // A null entry in LINE_STYLES gives a solid line; otherwise the entry is used as the dash
        // array.
        if (TSEDashedEdgeUI.LINE_STYLES[style] != null) {
            stroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0, TSEDashedEdgeUI.LINE_STYLES[style], 0);
        } else {
            stroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        }

        Stroke oldStroke = g2.getStroke();
        g2.setStroke(stroke);

        Rectangle clipBounds = g2.getClipBounds();
        int xOffset = 3;
        int yOffset = 2;
        // The line is inset 3 px on each side and centred vertically: a 100x20 clip at 0,0 gives x
        // from 3 to 97 at y 10.
        int x1 = xOffset + clipBounds.x;
        int y1 = yOffset + clipBounds.y;
        int x2 = x1 + clipBounds.width - 2 * xOffset;
        int y = y1 + (clipBounds.height - 2 * yOffset) / 2;
        g2.drawLine(x1, y, x2, y);

        g2.setStroke(oldStroke);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        if (value instanceof Integer) {
            style = ((Integer) value).intValue();
        } else {
            // A value of -1 makes paintComponent draw only the plain cell with no line.
            style = -1;
        }

        return super.getListCellRendererComponent(list, " ", index, isSelected, cellHasFocus);
    }
}
