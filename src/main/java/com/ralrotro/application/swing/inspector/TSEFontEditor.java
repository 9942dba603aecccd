package com.ralrotro.application.swing.inspector;

import com.ralrotro.application.swing.fontchooser.TSEFontChooser;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The TSEFontEditor is the default cell editor used to edit font properties in
 * the inspector.  The TSEFontEditor will bring up the TSEFontChooser to perform
 * the font selection operation.
 */
public class TSEFontEditor extends DefaultCellEditor implements MouseListener {

    /**
     * Stores the current <code>TSEFont</code> value.
     */
    TSEFont currentFont;

    /**
     * A <code>DefaultTableCellRenderer</code> whose component is shown while editing.
     */
    DefaultTableCellRenderer dummyRenderer;

    /**
     * Stores the editor's parent component.
     */
    Component parentComponent;

    /**
     * Constructs a new editor for fonts using the <code>TSEFontChooser</code>
     * class.
     */
    public TSEFontEditor() {
        // The text field only satisfies the superclass; the renderer component is what is shown
        // while editing.
        super(new JTextField());
        dummyRenderer = new TSEFontRenderer();
        // A mouse release on the renderer opens the font chooser.
        dummyRenderer.addMouseListener(this);
    }

    /**
     * Invoked when the mouse has been clicked on a component.
     */
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Invoked when the mouse enters a component.
     */
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * Invoked when the mouse exits a component.
     */
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     */
    public void mousePressed(MouseEvent e) {
    }

    /**
     * Invoked when a mouse button has been released on a component. When
     * the source is the dummy renderer, a {@link TSEFontChooser#showDialog(java.awt.Component,
     *java.lang.String, java.awt.Font)} call is made and the editing process is completed or aborted according
     * to whether the font has been approved or not.
     */
    public void mouseReleased(MouseEvent e) {
        // Only releases on the renderer shown in the cell open the chooser.
        if (e.getSource() == dummyRenderer) {
            Font selectedFont = null;

            // With no current font the chooser opens without a preselected font.
            if (currentFont != null) {
                selectedFont = currentFont.getFont();
            }

            Font font = TSEFontChooser.showDialog(parentComponent, TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Choose_Font"), selectedFont);

            // A null result means the dialog was dismissed, so editing is cancelled and the stored
            // font is left as is.
            if (font != null) {
                // The chosen AWT font is wrapped again so the editor value has the same type the
                // property holds.
                currentFont = new TSEFont(font);
                stopCellEditing();
            } else {
                cancelCellEditing();
            }
        }
    }

    /**
     * Returns the value contained in the editor.
     *
     * @return The editor's value.
     */
    public Object getCellEditorValue() {
        return currentFont;
    }

    /**
     * Stores the edited font and returns the renderer component as the cell
     * editor component.
     *
     * @param table the <code>TSEInspectorTable</code> control.
     * @param value the value to be edited.
     * @param isSelected whether the cell is to be rendered as highlighted.
     * @param row the row index to be edited.
     * @param column the column index to be edited.
     * @return The editor to use.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
            int column) {
        // The value is cast directly, so it must be a TSEFont or null.
        currentFont = (TSEFont) value;

        if (table instanceof TSEInspectorTable) {
            // The dialog is parented to the root pane of the owner's parent component, so it stays
            // over the whole window.
            parentComponent = SwingUtilities.getRootPane(((TSEInspectorTable) table).getInspectorTableOwner().getParentComponent());
        } else {
            parentComponent = null;
        }

        return dummyRenderer.getTableCellRendererComponent(table, value, isSelected, true, row, column);
    }
}
