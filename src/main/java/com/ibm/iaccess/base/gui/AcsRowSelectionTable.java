/*
 * Shows a caller-owned list of string rows under fixed column names in a sortable, row-selecting
 * JTable. The inner RowTableModel reads and changes that same list, so addRow, removeRow and
 * updateRow edit the caller's data and fire the matching table events. The constructor installs
 * the model and a column model built from the names, sizes columns to their content once, and
 * removes the per-cell Tab actions so that Tab moves focus. Public mutators log any Throwable
 * instead of throwing it, and getSelectedSortedRows turns view indices into list indices for use
 * with these mutators.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

@Copyright("Licensed Materials - Property of IBM\n" + //
    "5733-XJ1\n" + //
    "(C) Copyright IBM Corp. 2012, 2017.\n" + //
    "All Rights Reserved.\n" + //
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsRowSelectionTable extends AcsJTable
{
    private static final long serialVersionUID = 1L;
    /**
     * Defines both the headers and the model's column count; each row list needs at least this
     * many entries.
     */
    private final List<String> columnNames;
    /**
     * Stored without copying, so the caller and the model share one list; changes made outside the
     * model fire no events and the view does not learn of them.
     */
    private final List<ArrayList<String>> rowData;
    private RowTableModel rtm;

    /**
     * All setup runs inside one try; if a step fails, the error is logged and the table is left
     * partly configured.
     */
    public AcsRowSelectionTable(List<ArrayList<String>> rowData, List<String> cols)
    {
        this.rowData = rowData;
        this.columnNames = cols;

        try
        {
            rtm = new RowTableModel();
            setModel(rtm);

            // Replaces the columns that setModel created automatically; turning auto-creation off
            // afterwards stops model events from rebuilding them.
            assignColumnModel();

            // Set table options
            setColumnSelectionAllowed(false);
            setRowSelectionAllowed(true);
            // After the user sorts, view row indices differ from list indices, which is why
            // getSelectedSortedRows exists.
            setRowSorter(new TableRowSorter<>(rtm));
            setAutoCreateColumnsFromModel(false);
            setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            setShowGrid(false);
            setIntercellSpacing(new Dimension(0, 0));
            setDefaultRenderer(String.class, new DefaultTableCellRenderer());
            getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            setFillsViewportHeight(true);

            if (null != getTableHeader())
            {
                getTableHeader().setReorderingAllowed(false);
            }

            // Widths are computed once from the rows present now; rows added later do not resize
            // the columns.
            setAutoSizeColumnWidths();

            // get the UI mappings/actions
            ActionMap am = SwingUtilities.getUIActionMap(this);

            // remove these actions so that the default tab/shift-tab handling will occur
            am.remove("selectNextRowCell");
            am.remove("selectPreviousRowCell");
            am.remove("selectNextColumnCell");
            am.remove("selectPreviousColumnCell");

            // Null these as well so TAB and SHIFT + TAB fall back to the default focus traversal keys.
            setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null); // TAB
            setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);// SHIFT + TAB
        }
        catch (Throwable t)
        {
            AcsLogUtil.logSevere(t);
        }
    }

    /**
     * Builds a new scroll pane on each call; the viewport gets the table background so that the
     * empty area below the rows, which fillsViewportHeight covers, looks the same.
     */
    public JScrollPane getScrollPane()
    {
        JScrollPane sp = new JScrollPane(this);
        sp.getViewport().setBackground(getBackground());
        return sp;
    }

    /**
     * row is a model index into the list, so selected view rows must first go through
     * getSelectedSortedRows.
     */
    public void removeRow(int row)
    {
        try
        {
            rtm.removeRow(row);
        }
        catch (Throwable t)
        {
            AcsLogUtil.logSevere(t);
        }
    }

    public void updateRow(ArrayList<String> row, int index)
    {
        try
        {
            rtm.updateRow(row, index);
        }
        catch (Throwable t)
        {
            AcsLogUtil.logSevere(t);
        }
    }

    public void addRow(ArrayList<String> row)
    {
        try
        {
            rtm.addRow(row);
        }
        catch (Throwable t)
        {
            AcsLogUtil.logSevere(t);
        }
    }

    /**
     * Example: with five rows sorted in reverse, view row 0 becomes model row 4.
     */
    public int[] getSelectedSortedRows()
    {
        int[] selectedRows = getSelectedRows();

        // Get the selected rows using the model index to handle sorting and filtering
        for (int i = 0; i < selectedRows.length; i++)
        {
            selectedRows[i] = convertRowIndexToModel(selectedRows[i]);
        }

        return selectedRows;
    }

    /**
     * TableColumn(i) binds view column i to model column i and takes its header text from the same
     * position.
     */
    private void assignColumnModel()
    {
        TableColumnModel tcm = new DefaultTableColumnModel();
        for (int i = 0; i < columnNames.size(); i++)
        {
            TableColumn tc = new TableColumn(i);
            tc.setHeaderValue(columnNames.get(i));
            tcm.addColumn(tc);
        }
        setColumnModel(tcm);
    }

    /**
     * Auto-size the column widths for the JTable to fit the header and cell contents.
     */
    private void setAutoSizeColumnWidths()
    {
        // Each width is the largest preferred width among the header and all cells, plus 10
        // pixels; for example, a 60 pixel header and an 85 pixel widest cell give 95.
        TableColumnModel tcm = getColumnModel();

        boolean bSucceeded = true;
        TableCellRenderer headerRenderer = null;
        if (null != getTableHeader())
        {
            headerRenderer = getTableHeader().getDefaultRenderer();
        }

        for (int iViewColumn = 0; iViewColumn < tcm.getColumnCount(); iViewColumn++)
        {
            TableColumn tc = tcm.getColumn(iViewColumn);
            int iModelColumn = tc.getModelIndex();

            int dim = 0;

            TableCellRenderer r = tc.getHeaderRenderer();
            if (null == r)
            {
                r = headerRenderer;
            }

            if (null != r)
            {
                // Row -1 asks the renderer for the header cell.
                Component headerComp = r.getTableCellRendererComponent(this, tc.getHeaderValue(), false, false, -1, iViewColumn);
                dim = headerComp.getPreferredSize().width;
            }

            TableModel tm = getModel();
            for (int i = 0; i < tm.getRowCount(); i++)
            {
                r = getCellRenderer(i, iViewColumn);
                if (null == r)
                {
                    r = headerRenderer;
                }

                if (null != r)
                {
                    Component c = r.getTableCellRendererComponent(this, tm.getValueAt(i, iModelColumn), false, false, i, iViewColumn);
                    dim = Math.max(dim, c.getPreferredSize().width);
                }
            }

            // A width of zero leaves the column's default width and marks a failure, which is
            // logged once after the loop.
            if (dim > 0)
            {
                tc.setPreferredWidth(dim + 10);
            }
            else
            {
                bSucceeded = false;
            }
        }

        if (!bSucceeded)
        {
            AcsLogUtil.logWarning("Failure to auto-size the column width.");
        }
    }

    @Copyright("Licensed Materials - Property of IBM\n" + //
        "5733-XJ1\n" + //
        "(C) Copyright IBM Corp. 2012, 2017.\n" + //
        "All Rights Reserved.\n" + //
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    class RowTableModel extends AbstractTableModel
    {
		private static final long serialVersionUID = 1L;

		// Adds a Row to the table model
		public void addRow(ArrayList<String> row)
		{
			// The new row always goes at the end; with four rows already present, the event
			// reports index 4.
			rowData.add(row);
			int lastRow = rowData.size() - 1;
			fireTableRowsInserted(lastRow, lastRow);
		}

		// Removes a Row from the table model
		public void removeRow(int rowIndex)
		{
			// An index out of range throws here, and the outer method catches and logs it.
			rowData.remove(rowIndex);
			fireTableRowsDeleted(rowIndex, rowIndex);
		}

		// update a row in the table model
		public void updateRow(ArrayList<String> row, int rowIndex)
		{
			rowData.set(rowIndex, row);
			fireTableRowsUpdated(rowIndex, rowIndex);
		}

		@Override
		public int getRowCount()
		{
			return rowData.size();
		}

		@Override
		public int getColumnCount()
		{
			return columnNames.size();
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			// A row list shorter than the column count throws here.
			return rowData.get(rowIndex).get(columnIndex);
		}
	}
}
