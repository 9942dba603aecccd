/*
 * Shows the scan's fields in a five-column table with buttons for details, insert before, insert
 * after and remove. Each button gets its own action instance built with the same wizard, title,
 * attributes and table, so the buttons differ only in their text and action command. Before the
 * panel is shown, the table is rebuilt from the field list of the shared ScanOptions.INSTANCE, and
 * the panel registers as a focus listener on the wizard so the table repaints when the wizard
 * window regains focus. Before the panel is left, it refuses to go on if that field list is empty.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Wizard panel listing the fields found by the scan (name, type, length, scale, description);
 * fields can be changed, inserted and removed.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardPCFileContentPanel extends AcsJPanel implements WindowFocusListener
{
    private static final long serialVersionUID = 1L;

    private final DataxferDbFileWizardDialog m_wizard;
    /**
     * One DataxferTableRow per field, in field-list order, with columns name, type, length, scale
     * and description.
     */
    private final AcsTable<DataxferTableRow> m_table;

    public DataxferDbWizardPCFileContentPanel(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs)
    {
        m_wizard = wizard;
        m_table = new AcsTable<DataxferTableRow>(
            __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_FIELD_COLUMN), __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_TYPE_COLUMN),
            __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_LENGTH_COLUMN), __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_SCALE_COLUMN),
            __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_DESC_COLUMN));
        final String title = __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_FIELD_DETAILS);
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The four actions are built alike, so any difference between the operations has to come
        // from the action command strings set here.
        buttons.add(button(new DataxferDbWizardFileDetailsAction(wizard, title, attrs, m_table), title, "FIELD_DETAILS_COMMAND"));
        buttons.add(button(new DataxferDbWizardFileDetailsAction(wizard, title, attrs, m_table),
                           __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_INSERT_FIELD_BEFORE), "FIELD_INSERT_BEFORE_COMMAND"));
        buttons.add(button(new DataxferDbWizardFileDetailsAction(wizard, title, attrs, m_table),
                           __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_INSERT_FIELD_AFTER), "FIELD_INSERT_AFTER_COMMAND"));
        buttons.add(button(new DataxferDbWizardFileDetailsAction(wizard, title, attrs, m_table),
                           __.___2(AcsMriKeys_dataxferswing.DT_WIZARD_REMOVE_FIELD), "FIELD_REMOVE_COMMAND"));
        setLayout(new BorderLayout(5, 5));
        add(new JLabel(__.___2(AcsMriKeys_dataxferswing.DT_WIZARD_CONTENTS_CLIENT_FILE_LABEL)), BorderLayout.NORTH);
        add(new JScrollPane(m_table), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    private static JButton button(DataxferDbWizardFileDetailsAction action, String text, String command)
    {
        // Text and command are set after construction so they replace whatever the action
        // supplies.
        final JButton b = new JButton(action);
        b.setText(text);
        b.setActionCommand(command);
        return b;
    }

    /** Fills the table from the fields of the scan. */
    public void aboutToDisplay(ActionEvent evt)
    {
        // Registered on each display so that regaining wizard focus repaints the table.
        m_wizard.addWindowFocusListener(this);
        // Rows are removed from the front until none are left, so no row from an earlier display
        // survives.
        while (m_table.getRowCount() > 0) {
            m_table.remove(0);
        }
        final List<DataxferTableRow> rows = new ArrayList<DataxferTableRow>();
        // ScanOptions.INSTANCE is one shared instance, so the table shows whatever field list it
        // holds at the moment of display.
        for (DataxferDbWizardFieldDetailsConfig f : DataxferUploadAttrs.ScanOptions.INSTANCE.getFieldList()) {
            final DataxferTableRow row = new DataxferTableRow(5);
            row.addToRow(f.getFieldName());
            row.addToRow(f.getFieldTypeString());
            // Length and scale are shown only for types that use them. A Decimal field of length 9
            // and scale 2 shows 9 and 2, while a Char field of length 10 shows 10 and a blank
            // scale.
            row.addToRow(f.fieldUsesLength() ? "" + f.getFieldLength() : "");
            row.addToRow(f.fieldUsesScale() ? "" + f.getFieldScale() : "");
            row.addToRow(f.getFieldDescription());
            rows.add(row);
        }
        // All rows are added in one call, after the whole list is built.
        m_table.add(rows);
        if (m_table.getRowCount() > 0) {
            // The first row is selected only when there is one; an empty table is left with no
            // selection.
            m_table.setRowSelectionInterval(0, 0);
        }
    }

    /** A host file needs at least one field. */
    public void aboutToHidePanel(ActionEvent evt) throws RsFile.DbException
    {
        // The check reads the shared field list, not the table, and the exception stops the wizard
        // from leaving the panel.
        if (DataxferUploadAttrs.ScanOptions.INSTANCE.getFieldList().isEmpty()) {
            throw RsFile.DbException.clientFileNoRecords(null);
        }
    }

    @Override
    public void windowGainedFocus(WindowEvent e)
    {
        // This only redraws the cells already in the table; it does not reload rows from the field
        // list.
        m_table.repaint();
    }

    @Override
    public void windowLostFocus(WindowEvent e)
    {
    }

    /** A row of the field table; each cell is a string. */
    @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class DataxferTableRow implements AcsTable.AcsTableDisplayable
    {
        private final List<String> m_cells;

        public DataxferTableRow(int columns)
        {
            // The column count is only an initial capacity: the row starts empty, and cells fill
            // in the order addToRow is called.
            m_cells = new ArrayList<String>(columns);
        }

        public void addToRow(String value)
        {
            // Null is stored as an empty string, so rendering never meets null.
            m_cells.add(null == value ? "" : value);
        }

        public void updateItemForColumn(int column, String value)
        {
            // The row is padded with empty cells up to the column. For example, a row of 2 cells
            // updated at column 4 gains cells 2, 3 and 4, then cell 4 is set.
            while (m_cells.size() <= column) {
                m_cells.add("");
            }
            m_cells.set(column, null == value ? "" : value);
        }

        @Override
        public Object getItemToRenderForColumn(int column)
        {
            // A column past the stored cells renders as an empty string instead of throwing.
            return column < m_cells.size() ? m_cells.get(column) : "";
        }
    }
}
