/*
 * A table cell editor for TSEColor values. While editing, it shows a colour swatch, and releasing
 * the mouse on the swatch opens a modal colour chooser. In the chooser, OK stores the picked
 * colour as a new TSEColor and ends editing, while anything else cancels editing.
 * getTableCellEditorComponent seeds the shared chooser with the cell's colour and picks the
 * dialog's parent.
 */
package com.ralrotro.application.swing.inspector;

import com.ralrotro.canvas.swing.TSEComponentLocalization;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JColorChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell editor for colors in the inspector.
 *
 */
public class TSEColorEditor extends DefaultCellEditor implements ActionListener, MouseListener {
    JColorChooser chooser;
    TSEColor currentColor;
    DefaultTableCellRenderer dummyRenderer;
    Component parentComponent;

    public TSEColorEditor() {
        super(new JTextField());
        // Supplies the chooser's sample text only when the look and feel provides none.
        if (UIManager.getString("ColorChooser.sampleText") == null) {
            UIManager.put("ColorChooser.sampleText", TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Sample_Text__Sample_Text"));
        }
        chooser = new JColorChooser();
        TSEComponentLocalization.setComponentOrientation(chooser);
        // The colour renderer doubles as the editing component, and its mouse listener is what
        // opens the chooser.
        dummyRenderer = new TSEColorRenderer();
        dummyRenderer.addMouseListener(this);
    }

    /**
     * Serves as both the OK and the Cancel listener of the chooser dialog. Only the OK command
     * replaces currentColor; any other command keeps the old value.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() == "OK") {
            currentColor = new TSEColor(chooser.getColor());
            stopCellEditing();
        } else {
            cancelCellEditing();
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
        if (e.getSource() == dummyRenderer) {
            // The dialog reuses the shared chooser, so it opens on the colour that
            // getTableCellEditorComponent set.
            JColorChooser.createDialog(parentComponent,
                    TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Choose_Color"), true, chooser, this, this).show();
        }
    }

    public Object getCellEditorValue() {
        return currentColor;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The value must be a TSEColor or null.
        currentColor = (TSEColor) value;

        //Map 'null' to 'White' so we can actually pick it.
        if ((null != currentColor) && (null != currentColor.getColor())) {
            // A null TSEColor, or one with no Color, opens the chooser at white.
            chooser.setColor(currentColor.getColor());
        } else {
            chooser.setColor(Color.white);
        }

        // Inside an inspector table, the dialog is parented to the root pane of the inspector
        // owner's parent component; otherwise it has no parent.
        if (table instanceof TSEInspectorTable) {
            parentComponent = SwingUtilities.getRootPane(((TSEInspectorTable) table).getInspectorTableOwner().getParentComponent());
        } else {
            parentComponent = null;
        }
        // Passing hasFocus as true makes the swatch draw with its focus border while editing.
        return dummyRenderer.getTableCellRendererComponent(table, value, isSelected, true, row, column);
    }
}
