package com.ralrotro.application.swing.inspector;

import com.ralrotro.canvas.swing.TSEComponentLocalization;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.util.db;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The <code>TSEInspectorTable</code> is a JTable that is used to display <code>TSEInspectorProperty</code> property
 * values. It has an attribute column containing the attribute names and a value column containing
 * the property values. An <code>TSEInspectorTable</code> can be configured as read-only, which will
 * prevent any of its cells from being editable.
 * <p>
 * Renderers and editors for the value column are requested from the <code>TSEInspectorTableOwner</code>.
 * If the owner provides none, a default renderer or editor based on the column class of the cell
 * is used. Editors that are <code>DefaultCellEditor</code>s start editing on a single click.
 */
public class TSEInspectorTable extends JTable {

    /**
     * Cached on first use by the string fallback in getCellRenderer and getCellEditor.
     */
    private static Class stringClass;

    /**
     * This is the model that the TSEInspectorTable uses to display the properties data.
     */
    d model;

    /**
     * Default property renderers registered by property ID.
     */
    Hashtable propertyRendererTable;

    /**
     * Default property editors registered by property ID.
     */
    Hashtable propertyEditorTable;

    /**
     * Whether the value cells are read-only.
     */
    boolean readOnly;

    /**
     * A <code>TSEInspectorTableOwner</code> is used to pass on the request for new renderers/editors.
     */
    TSEInspectorTableOwner tableOwner;

    /**
     * Constructs a new <code>TSEInspectorTable</code> instance.
     *
     * @param to The <code>TSEInspectorTableOwner</code>.
     * @param columnNames The names of the columns in the table.
     */
    public TSEInspectorTable(TSEInspectorTableOwner to, String[] columnNames) {
        db.a(db.ba);

        tableOwner = to;
        propertyRendererTable = new Hashtable();
        propertyEditorTable = new Hashtable();

        // The model gets the owner so it can consult it; the owner must be set before this line.
        model = new d(getInspectorTableOwner());
        model.a(columnNames);
        setModel(model);

        // Columns cannot be reordered, so the attribute and value column indexes reported by the
        // model stay fixed.
        getTableHeader().setReorderingAllowed(false);
        setColumnSelectionAllowed(false);
        // One row at a time can be selected, as each row is one property.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Returns the parent <code>TSEInspector</code> of the <code>TSEInspectorTable</code>.
     *
     * @return The <code>TSEInspector</code> parent.
     */
    public TSEInspector getInspector() {
        return (TSEInspector) getInspectorTableOwner();
    }

    /**
     * Gets the <code>TSEInspectorTableOwner</code> of the <code>TSEInspectorTable</code>.
     *
     * @return The <code>TSEInspectorTableOwner</code> of the
     * <code>TSEInspectorTable</code>.
     */
    public TSEInspectorTableOwner getInspectorTableOwner() {
        return tableOwner;
    }

    /**
     * Configures the <code>TableCellEditor</code>. It will try to get a
     * reference to the component using the
     * <code>getTableCellEditorComponent()</code> method.
     *
     * @param cEditor The <code>TableCellEditor</code> to configure.
     * @param pid The <code>TSEInspectorPropertyID</code> that the editor is
     * configured to.
     * @param insProp The <code>TSEInspectorProperty</code> that the editor is
     * configured to.
     * @param row The row that the editor is to operate in.
     * @param column The column that the editor is to operate in.
     */
    protected void configureEditor(TableCellEditor cEditor, TSEInspectorPropertyID pid, TSEInspectorProperty insProp,
            int row, int column) {
        Component cEditorComp = null;

        // The value of a row with no property is rendered as null.
        if (insProp != null) {
            cEditorComp = cEditor.getTableCellEditorComponent(this, insProp.getValue(), false, row, column);
            // The attribute column stays enabled even when the table is read-only or the property
            // is not editable; only value cells are greyed out.
            cEditorComp.setEnabled((insProp.isEditable() && !readOnly) || column == getAttributeColIndex());
        } else {
            cEditorComp = cEditor.getTableCellEditorComponent(this, null, false, row, column);
            cEditorComp.setEnabled(!readOnly || column == getAttributeColIndex());
        }

        // A null component is passed over; note that setEnabled above has already been called on
        // it.
        if (cEditorComp == null) {
            return;
        }

        if (cEditorComp instanceof JComponent) {
            JComponent jComp = (JComponent) cEditorComp;

            // Set the tooltip on the editor component.
            if (column == getAttributeColIndex()) {
                if (pid != null && pid.getTooltip() != null) {
                    jComp.setToolTipText(pid.getTooltip());
                } else {
                    // The tooltip is cleared so a shared component keeps no tooltip from an
                    // earlier row.
                    jComp.setToolTipText(null);
                }
            } else if (column == getValueColIndex()) {
                // In the value column the property's own tooltip comes before the ID's tooltip.
                if (insProp != null && insProp.getTooltip() != null) {
                    jComp.setToolTipText(insProp.getTooltip());
                } else if (pid != null && pid.getTooltip() != null) {
                    jComp.setToolTipText(pid.getTooltip());
                } else {
                    jComp.setToolTipText(null);
                }
            }
        }

        // Editors take the table font so edited text matches the table's rows.
        cEditorComp.setFont(getFont());

        // Text is aligned to the leading edge of the current component orientation.
        boolean isLeftToRight = TSEComponentLocalization.getComponentOrientation().isLeftToRight();

        if (cEditorComp instanceof JTextField) {
            if (isLeftToRight) {
                ((JTextField) cEditorComp).setHorizontalAlignment(JTextField.LEFT);
            } else {
                ((JTextField) cEditorComp).setHorizontalAlignment(JTextField.RIGHT);
            }
        } else if (cEditorComp instanceof AbstractButton) {
            if (isLeftToRight) {
                ((AbstractButton) cEditorComp).setHorizontalAlignment(AbstractButton.LEFT);
            } else {
                ((AbstractButton) cEditorComp).setHorizontalAlignment(AbstractButton.RIGHT);
            }
        }

        // Only DefaultCellEditors can be given a click count; other editors keep their own start
        // rule.
        if (cEditor instanceof DefaultCellEditor) {
            // Start editing on a single click.
            ((DefaultCellEditor) cEditor).setClickCountToStart(1);
        }
    }

    /**
     * Configures the <code>TableCellRenderer</code>. It will try to get a
     * reference to the component using the
     * <code>getTableCellRendererComponent()</code> method.
     *
     * @param cRend The <code>TableCellRenderer</code> to configure.
     * @param pid The <code>TSEInspectorPropertyID</code> that the renderer is
     * configured to.
     * @param insProp The property that the renderer is configured to.
     * @param row The row that the renderer is to operate in.
     * @param column The column that the renderer is to operate in.
     */
    protected void configureRenderer(TableCellRenderer cRend, TSEInspectorPropertyID pid, TSEInspectorProperty insProp,
            int row, int column) {
        Component cRendComp = null;

        if (insProp != null) {
            cRendComp = cRend.getTableCellRendererComponent(this, insProp.getValue(), false, false, row, column);
            // The attribute column is always drawn enabled; value cells are greyed out when
            // read-only or not editable.
            cRendComp.setEnabled((insProp.isEditable() && !readOnly) || column == getAttributeColIndex());
        } else {
            cRendComp = cRend.getTableCellRendererComponent(this, null, false, false, row, column);
            cRendComp.setEnabled(!readOnly || column == getAttributeColIndex());
        }

        if (cRendComp == null) {
            return;
        }

        if (cRendComp instanceof JComponent) {
            JComponent jComp = (JComponent) cRendComp;

            // Set the tooltip on the renderer component.
            if (column == getAttributeColIndex()) {
                if (pid != null && pid.getTooltip() != null) {
                    jComp.setToolTipText(pid.getTooltip());
                } else {
                    // The tooltip is cleared because the renderer component is shared across rows
                    // and would otherwise keep an earlier row's text.
                    jComp.setToolTipText(null);
                }
            } else if (column == getValueColIndex()) {
                // In the value column the property's own tooltip comes before the ID's tooltip.
                if (insProp != null && insProp.getTooltip() != null) {
                    jComp.setToolTipText(insProp.getTooltip());
                } else if (pid != null && pid.getTooltip() != null) {
                    jComp.setToolTipText(pid.getTooltip());
                } else {
                    jComp.setToolTipText(null);
                }
            }
        }

        // Renderers take the table font so every row uses the same font.
        cRendComp.setFont(getFont());

        // Labels and buttons are aligned to the leading edge of the current component orientation.
        boolean isLeftToRight = TSEComponentLocalization.getComponentOrientation().isLeftToRight();

        if (cRendComp instanceof JLabel) {
            if (isLeftToRight) {
                ((JLabel) cRendComp).setHorizontalAlignment(JLabel.LEFT);
            } else {
                ((JLabel) cRendComp).setHorizontalAlignment(JLabel.RIGHT);
            }
        } else if (cRendComp instanceof AbstractButton) {
            if (isLeftToRight) {
                ((AbstractButton) cRendComp).setHorizontalAlignment(AbstractButton.LEFT);
            } else {
                ((AbstractButton) cRendComp).setHorizontalAlignment(AbstractButton.RIGHT);
            }
        }
    }

    /**
     * Returns the configured <code>TableCellRenderer</code> for the specified
     * row and column. For the value column it will try the owner's renderer
     * for the property first, then the default renderer for the cell's column
     * class and finally the default renderer for strings.
     *
     * @see javax.swing.JTable#getCellRenderer
     * @param row The row to be rendered.
     * @param column The column to be rendered.
     * @return The renderer to use.
     */
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = null;
        TSEInspectorProperty insProp = model.b(row);

        // Only value cells that hold a property ask the owner; attribute cells use the
        // column-class renderers.
        if (column == getValueColIndex() && insProp != null && renderer == null) {
            renderer = tableOwner.getRenderer(insProp);
        }

        if (renderer == null) {
            Class editorType = model.a(row, column);

            if (editorType != null) {
                renderer = getDefaultRenderer(editorType);
            }
        }

        // The String renderer is the last fallback, so a renderer is returned even when the column
        // class gives none.
        if (renderer == null) {
            renderer = getDefaultRenderer(stringClass == null ? (stringClass = classForName("java.lang.String"))
                    : stringClass);
        }

        if (renderer != null) {
            // The renderer is configured again on every call because one renderer instance serves
            // many rows.
            configureRenderer(renderer, model.a(row), insProp, row, column);
        }

        return renderer;
    }

    /**
     * Returns the configured <code>TableCellEditor</code> for the specified
     * row and column. For the value column it will try the owner's editor
     * for the property first, then the default editor for the cell's column
     * class and finally the default editor for strings.
     *
     * @see javax.swing.JTable#getCellEditor
     * @param row The row to be edited.
     * @param column The column to be edited.
     * @return The editor to use.
     */
    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor editor = null;
        TSEInspectorProperty insProp = model.b(row);

        // Only value cells that hold a property ask the owner for an editor.
        if (column == getValueColIndex() && insProp != null) {
            editor = tableOwner.getEditor(insProp);
        }

        if (editor == null) {
            Class editorType = model.a(row, column);

            if (editorType != null) {
                editor = getDefaultEditor(editorType);
            }
        }

        // The String editor is the last fallback when no editor matches the column class.
        if (editor == null) {
            editor = getDefaultEditor(stringClass == null ? (stringClass = classForName("java.lang.String"))
                    : stringClass);
        }

        if (editor != null) {
            // The editor is configured on every request, which also sets it to start on one click.
            configureEditor(editor, model.a(row), insProp, row, column);
        }

        return editor;
    }

    /**
     * Returns whether the cell can be edited. Cells are never editable when
     * the table is read-only or when they are in the attribute column.
     *
     * @param row The row of the cell.
     * @param column The column of the cell.
     * @return True if the cell is editable.
     */
    public boolean isCellEditable(int row, int column) {
        // Read-only and the attribute column are checked before the model is asked, so neither can
        // be edited whatever the model says.
        return !readOnly && column != getAttributeColIndex() && super.isCellEditable(row, column);
    }

    /**
     * Convenience method to retrieve the TSEInspectorProperty in the specified row.
     *
     * @param row The index of the row.
     * @return The property in the specified row.
     */
    public TSEInspectorProperty getProperty(int row) {
        return model.b(row);
    }

    /**
     * Convenience method to retrieve the TSEInspectorPropertyID in the specified row.
     *
     * @param row The index of the row.
     * @return The property ID in the specified row.
     */
    public TSEInspectorPropertyID getPropertyID(int row) {
        return model.a(row);
    }

    /**
     * Inserts a new property into the table.
     *
     * @param pid The property ID.
     * @param property The associated property.
     */
    public void addProperty(TSEInspectorPropertyID pid, TSEInspectorProperty property) {
        model.a(pid, property);
    }

    /**
     * Empties the properties of the table.
     */
    public void emptyProperties() {
        model.a();
    }

    /**
     * Registers the default <code>TableCellRenderer</code> for the property ID.
     *
     * @param pid The TSEInspectorPropertyID that will correspond to the renderer.
     * @param cRend The <code>TableCellRenderer</code> for the property id.
     */
    public void setDefaultPropertyRenderer(TSEInspectorPropertyID pid, TableCellRenderer cRend) {
        propertyRendererTable.put(pid, cRend);
    }

    /**
     * Gets the default <code>TableCellRenderer</code> registered for the
     * property ID.
     *
     * @param pid The TSEInspectorPropertyID.
     * @return The default <code>TableCellRenderer</code> for this property ID.
     */
    public TableCellRenderer getDefaultPropertyRenderer(TSEInspectorPropertyID pid) {
        return (TableCellRenderer) propertyRendererTable.get(pid);
    }

    /**
     * Registers the default <code>TableCellEditor</code> for the property ID.
     *
     * @param pid The TSEInspectorPropertyID that will correspond to the editor.
     * @param cEditor The current <code>TableCellEditor</code> for the property
     * ID.
     *
     */
    public void setDefaultPropertyEditor(TSEInspectorPropertyID pid, TableCellEditor cEditor) {
        propertyEditorTable.put(pid, cEditor);
    }

    /**
     * Gets the default <code>TableCellEditor</code> registered for the
     * property ID.
     *
     * @param pid The TSEInspectorPropertyID.
     * @return The default <code>TableCellEditor</code> for this property ID.
     */
    public TableCellEditor getDefaultPropertyEditor(TSEInspectorPropertyID pid) {
        return (TableCellEditor) propertyEditorTable.get(pid);
    }

    /**
     * Convenience method to return the integer index of the
     * attribute column. An attribute
     * column is a column which contains the attribute name of a property.
     *
     * @return An integer index of the attribute column.
     */
    protected int getAttributeColIndex() {
        // Expects the model set in the constructor; setting another model type would fail this
        // cast.
        return ((d) getModel()).c();
    }

    /**
     * Convenience method to return the integer index of the
     * value column. The value column is a
     * column which contains the value of a property.
     *
     * @return An integer index of the value column.
     */
    protected int getValueColIndex() {
        return ((d) getModel()).d();
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing core class is turned into an error rather than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
