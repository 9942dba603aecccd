/*
 * Supplies a three-column table of JDBC configurations that refresh builds from the manager's list
 * of configurations and the descriptions in the saved settings. Callers keep it in step with their
 * own edits through addRow, deleteRow and updateRow. Each of these fires the matching table event,
 * so the view repaints only the changed rows. Rows are string arrays of display name, description
 * and path.
 */
package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsSavable;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The JDBC configurations of the manager dialog: name (the default one marked " (default)"),
 * description and the path of the settings file.
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n") //$NON-NLS-1$
public class JdbcConfigTableModel extends AbstractTableModel
{
    private static final long serialVersionUID = 1L;
    private static final String DEFAULT_TAG = " (default)"; //$NON-NLS-1$

    /**
     * The third column, holding the settings file path, has an empty header.
     */
    private final String[] m_columns = { Utils.mri(AcsMriKeys_db.COLUMN_NAME), Utils.mri(AcsMriKeys_db.COLUMN_DESCRIPTION), "" }; //$NON-NLS-1$
    private final List<String[]> m_rows = new ArrayList<String[]>();

    public JdbcConfigTableModel()
    {
        refresh();
    }

    /** Reads the configurations again: each configuration file, with its saved description. */
    public void refresh()
    {
        m_rows.clear();
        // The default name loses any ".jdbc" suffix so it can be compared with the listed names.
        final String defaultName = stripSuffix(JdbcConfigManager.getDefaultConfigName());
        // Starts empty, so a failure to read the saved settings is only logged and every row gets
        // an empty description.
        AcsSavable[] settings = new AcsSavable[0];
        try
        {
            settings = AcsEnvironment.getEnvironment().getSettingsManager().getAllSavablesByType(JdbcConfigSettings.class);
        }
        catch (Exception e)
        {
            AcsLogUtil.logFine(e);
        }
        for (String name : JdbcConfigManager.getConfigList())
        {
            String description = ""; //$NON-NLS-1$
            for (AcsSavable s : settings)
            {
                // Every saved setting is scanned; if several share a name, the last one's
                // description wins.
                if (((JdbcConfigSettings) s).getName().equals(name))
                    description = ((JdbcConfigSettings) s).getDescription();
            }
            // For example, a default of "main.jdbc" strips to "main", so the listed "main" is
            // shown as "main (default)".
            m_rows.add(new String[] { name.equals(defaultName) ? name + DEFAULT_TAG : name, description, JdbcConfigManager.getConfigPath(name) });
        }
        fireTableDataChanged();
    }

    private static String stripSuffix(String name)
    {
        // The suffix match ignores case and cuts exactly five characters, so "Main.JDBC" gives
        // "Main"; other names come back unchanged.
        return name.toLowerCase().endsWith(".jdbc") ? name.substring(0, name.length() - 5) : name; //$NON-NLS-1$
    }

    public void addRow(String name, String description, String path)
    {
        m_rows.add(new String[] { name, description, path });
        // A new row is always appended, so the inserted range is the single last index.
        fireTableRowsInserted(m_rows.size() - 1, m_rows.size() - 1);
    }

    public void deleteRow(int row)
    {
        m_rows.remove(row);
        // An out-of-range index makes the list throw before any event is fired.
        fireTableRowsDeleted(row, row);
    }

    /** Replaces a row; a renamed default configuration keeps its default mark. */
    public void updateRow(int row, String name, String description, String path)
    {
        // The default mark is detected from the displayed name's suffix, not from the manager.
        final boolean isDefault = m_rows.get(row)[0].endsWith(DEFAULT_TAG);
        m_rows.set(row, new String[] { isDefault ? name + DEFAULT_TAG : name, description, path });
        fireTableRowsUpdated(row, row);
    }

    public int getRowCount()
    {
        return m_rows.size();
    }

    public int getColumnCount()
    {
        return m_columns.length;
    }

    @Override
    public String getColumnName(int column)
    {
        return m_columns[column];
    }

    public Object getValueAt(int row, int column)
    {
        return m_rows.get(row)[column];
    }
}
