package com.ralrotro.application.swing.inspector;

import com.ralrotro.graphicaldrawing.awt.TSEColor;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The TSEColorRenderer class is an extension of DefaultTableCellRenderer
 * which renders TSEColors as colours.
 *
 */
public class TSEColorRenderer extends DefaultTableCellRenderer {
    /**
     * Built lazily on the first call from that table's colours, then reused. Later colour changes
     * or another table keep the first colours.
     */
    protected Border border, selectedBorder, focusBorder, selectedFocusBorder;

    public TSEColorRenderer() {
        super();
        // Opaque so the background set below actually fills the cell.
        setOpaque(true);
    }

    /**
     * Gets the Table Cell Renderer Component
     *
     * @param table      the JTable being rendered.
     * @param value      the TSEColor to render.
     * @param isSelected whether or not the cell is selected.
     * @param hasFocus   whether or not the cell has focus.
     * @param row        the row.
     * @param column     the column.
     **/
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

        if (selectedBorder == null) {
            // Every border totals 4 px: an outer line in the background or selection colour and an
            // inner line in the foreground colour. Focus uses 2+2 instead of 3+1, thickening the
            // inner line without moving the content.
            selectedFocusBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(table.getSelectionBackground(), 2), BorderFactory.createLineBorder(table.getSelectionForeground(), 2));
            selectedBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(table.getSelectionBackground(), 3), BorderFactory.createLineBorder(table.getSelectionForeground(), 1));
            focusBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(table.getBackground(), 2), BorderFactory.createLineBorder(table.getForeground(), 2));
            border = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(table.getBackground(), 3), BorderFactory.createLineBorder(table.getForeground(), 1));
        }

        // Null gets no border, and the background falls back to the table colours below.
        if (value == null) {
            setBorder(null);
        } else if (isSelected && hasFocus) {
            setBorder(selectedFocusBorder);
        } else if (isSelected) {
            setBorder(selectedBorder);
        } else if (hasFocus) {
            setBorder(focusBorder);
        } else {
            setBorder(border);
        }
        TSEColor newValue = (TSEColor) value;

        // A TSEColor holding a null colour is shown like a null value.
        if ((newValue != null) && (newValue.getColor() != null)) {
            setBackground(newValue.getColor());
        } else if (isSelected) {
            setBackground(table.getSelectionBackground());
        } else {
            setBackground(table.getBackground());
        }
        return this;
    }
}
