package com.ralrotro.application.swing.inspector;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * The TSEArrowheadRenderer class is an extension of DefaultListCellRenderer
 * which renders integers as arrowheads.
 *
 */
public class TSEArrowheadRenderer extends DefaultListCellRenderer {
    /**
     * Bit 1 draws an arrowhead at the left end and bit 2 at the right end, so 3 draws both and 0 a
     * bare line. -1 marks a non-Integer value.
     */
    int arrowType;

    /**
     * paintComponent Paints the component itself.
     **/
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Checked before the bit tests because -1 has every bit set.
        if (arrowType == -1) {
            return;
        }
        Rectangle clip = g.getClipBounds();
        int xMargin = 3;
        int yMargin = 2;
        int leftX = xMargin + clip.x;
        int leftY = yMargin + clip.y;
        // For example, a 100x20 clip at 0,0 draws from x=3 to x=97 at y = 2 + 16/2 = 10.
        int length = (clip.width - (2 * xMargin));
        int yPos = leftY + ((clip.height - (2 * yMargin)) / 2);
        // Each arrowhead is 8 px long and 6 px tall, 3 px each side of the line.
        int arrowLength = 8;
        int arrowHeight = 3;
        Polygon arrow;
        g.drawLine(leftX, yPos, leftX + length, yPos);
        // bit 1: arrowhead at the left end
        if ((arrowType & 1) != 0) {
            arrow = new Polygon();
            arrow.addPoint(leftX, yPos);
            arrow.addPoint(leftX + arrowLength, yPos - arrowHeight);
            arrow.addPoint(leftX + arrowLength, yPos + arrowHeight);
            g.drawPolygon(arrow);
            g.fillPolygon(arrow);
        }
        // bit 2: arrowhead at the right end
        if ((arrowType & 2) != 0) {
            arrow = new Polygon();
            arrow.addPoint(leftX + length, yPos);
            arrow.addPoint(leftX + length - arrowLength, yPos - arrowHeight);
            arrow.addPoint(leftX + length - arrowLength, yPos + arrowHeight);
            g.drawPolygon(arrow);
            g.fillPolygon(arrow);
        }
    }

    /**
     * Stores the arrow type given by the value and returns this renderer.
     *
     * @param list       The list being rendered.
     * @param value      The arrow type as an Integer, anything else draws nothing.
     * @param index      The index of the cell.
     * @param isSelected Whether the cell is selected.
     * @param hasFocus   Whether the cell has focus.
     **/
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
        if (value instanceof Integer) {
            arrowType = ((Integer) value).intValue();
        } else {
            arrowType = -1;
        }
        // Blank text, so no label is drawn over the arrow and the Integer itself never shows.
        return super.getListCellRendererComponent(list, " ", index, isSelected, hasFocus);
    }
}
