package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

/**
 * Custom DataBean to hold the modifiable Table.
 */
public class ProgressTable extends AuimlDataBean
{
    // Class Data Members

    private ItemDescriptor[][] m_idProgressTable;
    /**
     * Column layout for the rows. It is empty after load until it is set.
     */
    private ColumnDescriptor[] m_cdProgressTableStructure;
    /**
     * Selected row indices. They must index into the row array.
     */
    private int[] m_iProgressTableSelection;

    /**
     * Sets the selection list on the UI.
     *
     * @param iParameter - The selection list.
     */
    public void setProgressTableSelection(int[] iParameter) throws IllegalUserDataException
    {
        m_iProgressTableSelection = iParameter;
    }

    /**
     * Returns selection for the table.
     *
     */
    public int[]getProgressTableSelection()
    {
        return m_iProgressTableSelection;
    }

    /**
     * Sets the ProgressTable table's data.  Indices into this must match
     * those in the selection.
     *
     * @param idParameter - a two-dimensional array of objects.  The first
     *                                     dimension index into rows, the second into columns.
     */
    public void setProgressTable(ItemDescriptor[][] idParameter)
    {
        m_idProgressTable = idParameter;
    }

    /**
     * Sets the ProgressTable table's data at an individual row.  Indices into this must match
     * those in the selection.
     *
     * @param index     - The row being set.
     * @param idParameter - A list of object to place in each column of the row.
     */
    public void setProgressTableRowAt(int index, ItemDescriptor[] idParameter) throws IllegalUserDataException
    {
        // Replaces a row in place. The index must already exist, so this cannot grow the table,
        // and calling it before load or set fails on a null array.
        m_idProgressTable[index] = idParameter;
    }

    /**
     * Gets the ProgressTable table's data at an individual row.  Indices into this must
     * match those in the selection.
     *
     * @param index - The row being retrieved.
     * @return A list of object to place in each column of the row.
     */
    public ItemDescriptor[] getProgressTableRowAt(int index)
    {
        // Like the setter, this needs the row array to be set and the index to be in range.
        return m_idProgressTable[index];
    }

    /**
     * Returns the number of rows in the ProgressTable table
     */
    public int getProgressTableRowCount()
    {
        // A table that was never loaded or set reports zero rows instead of failing.
        return (m_idProgressTable == null) ? 0 : m_idProgressTable.length;
    }

    /**
     * Returns the status of every row in ProgressTable.
     */
    public int getProgressTableRowStatus()
    {
        // The same fixed status value is returned for every row.
        return 3;
    }

    /**
     * Returns the structure to draw the ProgressTable table with.
     */
    public ColumnDescriptor[] getProgressTableRowStructure()
    {
        return m_cdProgressTableStructure;
    }

    /**
     * Sets the structure to draw the ProgressTable table with.
     *
     * @param columnDescriptors
     */
    public void setProgressTableRowStructure(ColumnDescriptor[] columnDescriptors)
    {
        m_cdProgressTableStructure = columnDescriptors;
    }

    /**
     * This should load this bean with the data presented when the UI is first shown.
     * This is called only the first time the UI is rendered so load ProgressTable with any
     * initial values you want the UI to show.
     */
    public void load()
    {
        // Set the ProgressTable table up by default as an empty array with only the headings set.
        m_idProgressTable = new ItemDescriptor[0][0];
        // Load leaves no columns and no selection, so the first render shows an empty table.
        m_cdProgressTableStructure = new ColumnDescriptor[0];
        m_iProgressTableSelection = new int[0];
    }
}
