package com.ralrotro.application.swing.inspector;

import com.ralrotro.application.swing.dialog.TSFileChooser;
import com.ralrotro.application.swing.dialog.TSFileFilter;
import com.ralrotro.canvas.swing.TSEComponentLocalization;
import com.ralrotro.graphicaldrawing.property.TSEFilenameInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.util.TSProperty;
import com.ralrotro.util.TSSystem;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The TSEFilenameInspectorPropertyEditor is the default cell editor used to edit the
 * properties in the Inspector of type TSEFilenameInspectorProperty.  The
 * TSEFileNameInspectorPropertyEditor uses a TSFileChooser to perform the file
 * selection operation. It takes the filters from the TSEFileNameInspectorProperty and
 * updates the TSFileChooser with the filters it requires.
 */
public class TSEFilenameInspectorPropertyEditor extends DefaultCellEditor implements ActionListener, MouseListener {

    /**
     * The file chooser, or null when there is no file read access.
     */
    TSFileChooser chooser;

    /**
     * Stores the current string value.
     */
    String currentName;

    /**
     * A <code>DefaultTableCellRenderer</code> whose component is shown while editing.
     */
    DefaultTableCellRenderer dummyRenderer;

    /**
     * Stores the editor's parent component.
     */
    Component parentComponent;

    /**
     * Constructs a new editor for a filename. If the current thread does not
     * have file read access, no file chooser is created.
     */
    public TSEFilenameInspectorPropertyEditor() {
        // The text field only satisfies the superclass; the component actually shown while editing
        // is the renderer below.
        super(new JTextField());

        // Without file read access the chooser stays null; every later use checks for null, so the
        // cell then opens no dialog.
        if (TSSystem.hasFileReadAccess()) {
            chooser = new TSFileChooser();
            // The editor hears the chooser's approve and cancel actions and ends or cancels
            // editing from them.
            chooser.addActionListener(this);
            TSEComponentLocalization.setComponentOrientation(chooser);
        }

        dummyRenderer = new TSETextRenderer();
        // A mouse release on the renderer component opens the file dialog.
        dummyRenderer.addMouseListener(this);
    }

    /**
     * Invoked when an action occurs.
     *
     * @param e the event.
     */
    public void actionPerformed(ActionEvent e) {
        // Only an approved selection commits; any other chooser action, such as cancel, drops the
        // edit.
        if (chooser != null && (e.getActionCommand().equals("ApproveSelection"))) {
            // The chosen path becomes the value that getCellEditorValue returns.
            currentName = chooser.getSelectedFile().getPath();
            stopCellEditing();
        } else {
            cancelCellEditing();
        }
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
     * Invoked when a mouse button has been released on a component.
     */
    public void mouseReleased(MouseEvent e) {
        // The dialog opens only for releases on the renderer shown in the cell.
        if (chooser != null && e.getSource() == dummyRenderer) {
            chooser.showOpenDialog(parentComponent);
        }
    }

    /**
     * Returns the value contained in the editor.
     *
     * @return The editor's value.
     */
    public Object getCellEditorValue() {
        // The value is the path as a String, or null when no file was set or chosen.
        return currentName;
    }

    /**
     * Configures the <code>TSFileChooser</code> for the edited value and
     * returns the renderer component as the cell editor component.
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
        // With no chooser, currentName is not updated and the value from the previous edit is
        // kept.
        if (chooser != null) {
            currentName = (String) value;
            // Filters left over from the previous property are cleared before this property's
            // filters are added.
            chooser.resetChoosableFileFilters();

            // Add the filters.
            if (table instanceof TSEInspectorTable) {
                TSEInspectorProperty prop = ((TSEInspectorTable) table).getProperty(row);

                if (prop instanceof TSEFilenameInspectorProperty) {
                    Iterator it = ((TSEFilenameInspectorProperty) prop).getFilters().iterator();

                    // The accept-all filter is removed only when the property supplies at least
                    // one filter; with none, it stays available.
                    if (it.hasNext()) {
                        chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
                    }

                    while (it.hasNext()) {
                        TSProperty prop2 = (TSProperty) it.next();
                        // Each filter comes from a name and value pair, the value converted to
                        // text.
                        TSFileFilter f = new TSFileFilter(prop2.getName(), prop2.getValue().toString());
                        chooser.addChoosableFileFilter(f);
                    }
                }
                // The dialog is parented to the owner's parent component so it opens over the
                // inspector.
                parentComponent = ((TSEInspectorTable) table).getInspectorTableOwner().getParentComponent();
            } else {
                parentComponent = null;
            }

            // An existing path preselects that file and a matching filter; null clears any earlier
            // selection.
            if (currentName != null) {
                chooser.setSelectedFileAndFilter(new File(currentName));
            } else {
                chooser.setSelectedFile(null);
            }
        }

        // The cell is shown as focused while editing so it looks active.
        return dummyRenderer.getTableCellRendererComponent(table, value, isSelected, true, row, column);
    }
}
