package com.ralrotro.application.swing.inspector;

import com.ralrotro.graphicaldrawing.ui.TSECurvedEdgeUI;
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
 * The TSEControlLineStyleRenderer class is an extension of DefaultListCellRenderer
 * which renders integers as line styles.
 *
 */
public class TSEControlLineStyleRenderer extends DefaultListCellRenderer {
    /**
     * Index into the line style arrays; -1 marks a non-Integer value. Other values must be valid
     * indices or the array access throws.
     */
    int style;

    /**
     * paintComponent Paints the component itself.
     **/
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (style == -1) {
            return;
        }

        Graphics2D g2D = (Graphics2D) g;
        BasicStroke basicStroke = null;
		// A null entry means a solid line; otherwise the entry is the dash pattern.
		if(TSECurvedEdgeUI.LINE_STYLES[style]!=null){
			basicStroke = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0.0f, TSEDashedEdgeUI.LINE_STYLES[style], 0.0f);
		}else{
			basicStroke = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		}
        // The old stroke is put back afterwards so later painting with this Graphics is not
        // dashed.
        Stroke oldStroke = g2D.getStroke();
        g2D.setStroke(basicStroke);

        Rectangle clip = g2D.getClipBounds();
        int xMargin = 3;
        int yMargin = 2;
        int leftX = xMargin + clip.x;
        int leftY = yMargin + clip.y;

        // Same margins as the arrowhead renderer. A 100x20 clip gives a line from x=3 to x=97 at
        // y=10.
        int length = (clip.width - (2 * xMargin));
        int yPos = leftY + ((clip.height - (2 * yMargin)) / 2);

        g2D.drawLine(leftX, yPos, leftX + length, yPos);
        g2D.setStroke(oldStroke);
    }

    /**
     * Stores the line style given by the value and returns this renderer.
     *
     * @param list       The list being rendered.
     * @param value      The line style as an Integer, anything else draws nothing.
     * @param index      The index of the cell.
     * @param isSelected Whether the cell is selected.
     * @param hasFocus   Whether the cell has focus.
     **/
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
        if (value instanceof Integer) {
            style = ((Integer) value).intValue();
        } else {
            style = -1;
        }
        // Blank text, so only the painted line shows.
        return super.getListCellRendererComponent(list, " ", index, isSelected, hasFocus);
    }
}
