package com.ralrotro.application.swing.inspector;

import com.ralrotro.graphicaldrawing.awt.TSEFont;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A <code>DefaultTableCellRenderer</code> specialized to render a text field
 * containing a font name string.
 */
public class TSEFontRenderer extends DefaultTableCellRenderer {

    /**
     * Returns the font's name as a renderer component. If the value is
     * null, no text is displayed.
     *
     * @return The renderer component.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // A null value is passed on as null text, so the cell shows nothing.
        String s = null;

        if (value != null) {
            // Only the font's name is shown; its size and style do not appear in the cell.
            s = ((TSEFont) value).getFont().getName();
        }

        return super.getTableCellRendererComponent(table, s, isSelected, hasFocus, row, column);
    }
}
