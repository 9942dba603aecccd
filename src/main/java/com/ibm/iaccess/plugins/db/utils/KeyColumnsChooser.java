/*
 * Runs a two-grid dialog section in which the user moves a table's columns between an
 * available-columns grid and a key-columns grid, reorders the key columns and sets per-column
 * order or nulls text, then turns the key grid into a Key. The constructor fills both
 * ColumnGridBean models, splitting the table's columns by the given key's column names. It then
 * adds the grids to the dialog through the UserTaskManager and registers this object for selection
 * events. Button commands reach actionPerformed, which stores the dialog's values into the models,
 * runs one grid operation and recomputes which buttons are enabled or shown. The key type string,
 * "IX" or "TablePartitioningKey", decides whether cell 0 (order) or cell 1 (nulls) of a key row is
 * used.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Key;
import com.ibm.iaccess.plugins.db.objects.KeyElement;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

/**
    Chooser for KeyColumns.
*/
@Copyright("Licensed Materials - Property of IBM\n" +
         "5733-XJ1\n" +
         "(C) Copyright IBM Corp. 2012, 2017.\n" +
         "All Rights Reserved.\n" +
         "US Government Users Restricted Rights - " +
         "Use, duplication or disclosure restricted by GSA ADP " +
         "Schedule Contract with IBM Corp.\n")
public class KeyColumnsChooser implements Constants, TaskActionListener, TaskSelectionListener
{

    //Basic DBF properties
    private static final String DIALOG_NAME = "DBF_Columns_Grid";
    /**
     * Qualified grid element names, made of the group name passed to addGroup plus the grid
     * element; setButtonStateOnDialog compares event element names against them, so they must
     * match the literals used elsewhere in this class.
     */
    private static final String TABLE_COLUMNS = "TABLE_COLUMNS_GRID.COLUMN_DEFINITION_GRID";
    private static final String KEY_COLUMNS = "KEY_COLUMNS_GRID.COLUMN_DEFINITION_GRID";

    //Grid models for the available columns and the key columns
    private ColumnGridBean m_tableColumnGrid = null;
    /**
     * Rows are the key columns in key order, since makeKeysFromKeyGrid uses the row index as each
     * element's sequence; cell 0 of a row holds the order text and cell 1 the nulls text.
     */
    private ColumnGridBean m_keyColumnGrid = null;

    /**
     * Either empty or parentDialogName plus a dot, so with a parent named "P" the add button is
     * "P.ADD_BTN"; it prefixes panes, labels and buttons, but not the grid element names.
     */
    private String m_parentDialogPrefix = null;

    //Environment object for DB access, etc
    private DBEnvironment m_env = null;
    /**
     * refreshTableColumnsGrid, refreshKeyColumnsGrid and addColumnsToKey test this for null, while
     * the constructor and most other methods call it directly.
     */
    private UserTaskManager m_utm = null;

    /**
    The type of key to create - "IX" or "TablePartitioningKey"
    */
    private String m_keyType = null;

    /**
     * When false, the constructor makes both grids read-only and hides the available grid, labels
     * and editing buttons, so only the key grid stays visible.
     */
    private boolean m_bAllowChanges = true;


    // --------------------------------------------------------------------------------
    public KeyColumnsChooser(DBEnvironment env, UserTaskManager utm, Table table,
                             String keyType, Key key, boolean bAllowChanges, String parentDialogName)
    // --------------------------------------------------------------------------------
    {
        m_env = env;
        m_utm = utm;
        m_keyType = keyType;
        m_bAllowChanges = bAllowChanges;
        // A null or empty parent name yields "", so control names are used unprefixed.
        m_parentDialogPrefix = (AcsStringUtil.isNullOrEmptyString(parentDialogName)) ? "" : (parentDialogName + ".");

        //create models
        m_tableColumnGrid = new ColumnGridBean(m_env);
        // Both models get the environment and task manager before any column list is loaded into
        // them.
        m_keyColumnGrid = new ColumnGridBean(m_env);
        m_tableColumnGrid.setUTM(utm);
        m_keyColumnGrid.setUTM(utm);

        try
        {
            // With a null table both grids stay empty; callers can fill them later through
            // setTableColumnList and setKeyColumnList.
            if (table != null)
            {
                // Without a key every table column starts as available; with a key, its column
                // names split the table's columns between the two grids, and the key itself is
                // also passed to the key grid.
                if (key == null) // all columns are available
                {
                    m_tableColumnGrid.setColumnList(table.getColumnList(m_env));
                }
                else // The Key must belong to the Table.
                {
                    // Place not key columns in the available columns model.
                    m_tableColumnGrid.setColumnList(table.getColumnObjectsExceptForGivenNames(
                                                        key.getColumnNameObjects(), m_env));

                    // Place key columns in the selected columns model.
                    m_keyColumnGrid.setColumnList(table.getColumnObjectsForGivenNames(key.getColumnNameObjects(), m_env),
                                                  key);
                }
            }
        }
        catch(Exception e)
        {
            // A load failure is shown as a message and construction continues, so the grids are
            // still added to the dialog, possibly empty.
            new AuimlTaskMessage(e, m_env, m_utm).display();
        }

        // add the grids to the dialog
        try {
            // Each group is read from the DBFMRI bundle's DBF_Columns_Grid definition, placed in
            // the pane of the same role under the parent prefix, and given its grid bean as data
            // object.
            m_utm.addGroup("com.ibm.iaccess.mri.reused.bundles.DBFMRI", DIALOG_NAME, "TABLE_COLUMNS_GRID",
                           new Object[] { m_tableColumnGrid }, m_parentDialogPrefix + "TABLE_COLUMN_GRID_DPANE", null );
            m_utm.addGroup("com.ibm.iaccess.mri.reused.bundles.DBFMRI", DIALOG_NAME, "KEY_COLUMNS_GRID",
                           new Object[] { m_keyColumnGrid }, m_parentDialogPrefix + "KEY_COLUMN_GRID_DPANE", null );
            // Listening on both grids lets selectionChanged recompute buttons whenever either
            // selection changes.
            m_utm.addTaskSelectionListener( this, "KEY_COLUMNS_GRID.COLUMN_DEFINITION_GRID" );
            m_utm.addTaskSelectionListener( this, "TABLE_COLUMNS_GRID.COLUMN_DEFINITION_GRID" );
            // With no selection yet, this disables REMOVE, MOVEUP, MOVEDOWN and ADD, and disables
            // or hides the order and nulls buttons depending on the key type.
            setButtonStateOnDialog("KEY_COLUMNS_GRID.COLUMN_DEFINITION_GRID");
            setButtonStateOnDialog("TABLE_COLUMNS_GRID.COLUMN_DEFINITION_GRID");

            //Set column showing stuff for type/model (0 = order column, 1 = nulls column)
            m_keyColumnGrid.setShowColumn(0, m_keyType.equals("IX"));
            // Only one extra column is shown: order for "IX", nulls for "TablePartitioningKey";
            // any other key type shows neither.
            m_keyColumnGrid.setShowColumn(1, m_keyType.equals("TablePartitioningKey"));

            // Read-only mode also turns off selection notification for both grids, so
            // selectionChanged no longer drives button states, and hides both labels and all seven
            // buttons.
            if (!m_bAllowChanges)
            {
                m_utm.setReadOnly(KEY_COLUMNS, true);
                m_utm.setReadOnly(TABLE_COLUMNS, true);
                m_utm.setNotifySelection(KEY_COLUMNS, false);
                m_utm.setNotifySelection(TABLE_COLUMNS, false);
                m_utm.setShown(m_parentDialogPrefix + "TABLE_COLUMN_GRID_DPANE", false);
                m_utm.setShown(TABLE_COLUMNS, false);
                m_utm.setShown(m_parentDialogPrefix + "AVAILABLE_COLUMNS_LABEL", false);
                m_utm.setShown(m_parentDialogPrefix + "SELECTED_COLUMNS_LABEL", false);
                m_utm.setShown(m_parentDialogPrefix + "ADD_BTN", false);
                m_utm.setShown(m_parentDialogPrefix + "REMOVE_BTN", false);
                m_utm.setShown(m_parentDialogPrefix + "MOVEUP_BTN", false);
                m_utm.setShown(m_parentDialogPrefix + "MOVEDOWN_BTN", false);
                m_utm.setShown(m_parentDialogPrefix + "ASCENDING_BTN", false);
                m_utm.setShown(m_parentDialogPrefix + "DESCENDING_BTN", false);
                m_utm.setShown(m_parentDialogPrefix + "NULL_VALUES_BTN", false);
            }
        }
        catch(Exception e)
        {
            new AuimlTaskMessage(e, m_env, m_utm).display();
        }
    }

    /**
     * Commands are compared with the parent prefix included, so any name not matching one of the
     * seven buttons only gets a fine-level log entry.
     */
    public void actionPerformed(TaskActionEvent evt)
    {
        String name = evt.getActionCommand();

        // Store all the elements on the page
        try
        {
            // Storing copies the user's current selection from the dialog into the grid beans,
            // which every operation reads through getColumnListSelection; a failure is ignored and
            // the operation uses what the beans already hold.
            m_utm.storeAllElements();
        }
        catch(Exception ex) {}

        if (name.equals(m_parentDialogPrefix + "ADD_BTN"))
        {
            addColumnsToKey();
        }
        else if (name.equals(m_parentDialogPrefix + "REMOVE_BTN"))
        {
            removeColumnsFromKey();
        }
        else if (name.equals(m_parentDialogPrefix + "MOVEUP_BTN"))
        {
            moveKeyColumnsUp();
        }
        else if (name.equals(m_parentDialogPrefix + "MOVEDOWN_BTN"))
        {
            moveKeyColumnsDown();
        }
        else if (name.equals(m_parentDialogPrefix + "ASCENDING_BTN"))
        {
            // The localized ASCENDING or DESCENDING text is written into cell 0, and
            // makeKeysFromKeyGrid compares against the same localized DESCENDING text.
            setKeyColumnsOrder(Utils.mri("ASCENDING"));
        }
        else if (name.equals(m_parentDialogPrefix + "DESCENDING_BTN"))
        {
            setKeyColumnsOrder(Utils.mri("DESCENDING"));
        }
        else if (name.equals(m_parentDialogPrefix + "NULL_VALUES_BTN"))
        {
            toggleNullValues();
        }
        else
        {
            AcsLogUtil.logFine(this.getClass().getCanonicalName() +
                               " - no action event for item: " +
                               name);
        }
        // Both grids are recomputed because adding or removing rows changes selections and row
        // counts in both.
        setButtonStateOnDialog("KEY_COLUMNS_GRID.COLUMN_DEFINITION_GRID");
        setButtonStateOnDialog("TABLE_COLUMNS_GRID.COLUMN_DEFINITION_GRID");
    }

    /**
     * Stores all elements and then each grid again, so the selection read by
     * setButtonStateOnDialog is the new one; only the grid named by the event has its buttons
     * recomputed.
     */
    public void selectionChanged(TaskSelectionEvent evt)
    {
        // Store all the elements on the page
        try
        {
            m_utm.storeAllElements();
            m_utm.storeElement("KEY_COLUMNS_GRID.COLUMN_DEFINITION_GRID");
            m_utm.storeElement("TABLE_COLUMNS_GRID.COLUMN_DEFINITION_GRID");
        }
        catch(Exception e) {}

        setButtonStateOnDialog(evt.getElementName());
    }

    /**
     * These replace a model's column list without redrawing; callers then use
     * refreshTableColumnsGrid or refreshKeyColumnsGrid.
     */
    public void setTableColumnList(DbObjectList columnList) { m_tableColumnGrid.setColumnList(columnList); }
    public void setKeyColumnList(DbObjectList columnList) { m_keyColumnGrid.setColumnList(columnList); }

    // --------------------------------------------------------------------------------
    private void addColumnsToKey()
    // --------------------------------------------------------------------------------
    {
        // Each selected available row is removed and appended to the end of the key grid; walking
        // the selection backwards means that for selection [1, 3] row 3 is appended before row 1.
        int[] currentSelection = m_tableColumnGrid.getColumnListSelection();

        // Remove rows in descending order so deleting one doesn't affect the others
        for (int index = currentSelection.length - 1; index > -1; index--)
        {
            ItemDescriptor[] item = m_tableColumnGrid.getColumnListRowAt(currentSelection[index]);

            // A column added to an index key starts as ascending; for other key types cell 0 keeps
            // whatever text it had.
            if (m_keyType.equals("IX")) // Default order
            {
                item[0].setTitle(Utils.mri("ASCENDING"));
            }

            m_tableColumnGrid.removeColumnListRowAt(currentSelection[index]);
            m_keyColumnGrid.addColumnListRow(item);
        }

        // The moved rows no longer exist in this grid, so the selection is cleared, which then
        // leaves ADD_BTN disabled.
        m_tableColumnGrid.setColumnListSelection(new int[0]);

        if (m_utm != null)
        {
            refreshTableColumnsGrid();
            refreshKeyColumnsGrid(true);
        }
    }

    // --------------------------------------------------------------------------------
    private void removeColumnsFromKey()
    // --------------------------------------------------------------------------------
    {
        // Reverse of adding: each selected key row gets both cells cleared so it carries no order
        // or nulls text, then is appended to the end of the available grid rather than its former
        // place.
        int[] currentSelection = m_keyColumnGrid.getColumnListSelection();

        // Remove rows in descending order so deleting one doesn't affect the others
        for (int index = currentSelection.length - 1; index > -1; index--)
        {
            ItemDescriptor[] item = m_keyColumnGrid.getColumnListRowAt(currentSelection[index]);
            item[0].setTitle(""); // order column
            item[1].setTitle(""); // nulls column
            m_keyColumnGrid.removeColumnListRowAt(currentSelection[index]);
            m_tableColumnGrid.addColumnListRow(item);
        }

        if (m_utm != null)
        {
            refreshKeyColumnsGrid(false);
            refreshTableColumnsGrid();
        }
    }

    // --------------------------------------------------------------------------------
    private void moveKeyColumnsUp()
    // --------------------------------------------------------------------------------
    {
        // Each selected row is swapped with the row above, top to bottom so a contiguous block
        // moves together: rows A B C D with selection [2, 3] become A C D B with selection [1, 2].
        // Row 0 is skipped, and MOVEUP_BTN is disabled while row 0 is selected.
        int[] currentSelection = m_keyColumnGrid.getColumnListSelection();

        // Move rows from top to bottom so moving one doesn't affect the others
        for (int index = 0; index < currentSelection.length; index++)
        {
            if (currentSelection[index] > 0)
            {
                // Change the selection for the item to move
                int targetIndex = currentSelection[index] - 1;

                // Stash the current items
                ItemDescriptor[] keyItem = m_keyColumnGrid.getColumnListRowAt(currentSelection[index]);
                ItemDescriptor[] targetItem = m_keyColumnGrid.getColumnListRowAt(targetIndex);

                // now move keyItem up and target down
                m_keyColumnGrid.setColumnListRowAt(targetIndex, keyItem);
                m_keyColumnGrid.setColumnListRowAt(currentSelection[index], targetItem);

                currentSelection[index] = targetIndex;
            }
        }

        // The dialog's selection is set to the new positions so the moved rows stay selected and
        // the next button check sees where they are.
        m_utm.setSelectedRows(KEY_COLUMNS, currentSelection);

        refreshKeyColumnsGrid(false);
    }

    // --------------------------------------------------------------------------------
    private void moveKeyColumnsDown()
    // --------------------------------------------------------------------------------
    {
        // Mirror of moving up, walked bottom to top so a contiguous block moves together: rows A B
        // C D with selection [1, 2] become A D B C with selection [2, 3]. MOVEDOWN_BTN is disabled
        // whenever the last row is selected.
        int[] currentSelection = m_keyColumnGrid.getColumnListSelection();

        // Move rows from bottom to top so moving one doesn't affect the others
        for (int index = currentSelection.length - 1; index > -1; index--)
        {
            if (currentSelection[index] < m_keyColumnGrid.getColumnListRowCount())
            {
                // Change the selection for the item to move and select the item that moved up
                int targetIndex = currentSelection[index] + 1;

                // Stash the current items
                ItemDescriptor[] keyItem = m_keyColumnGrid.getColumnListRowAt(currentSelection[index]);
                ItemDescriptor[] targetItem = m_keyColumnGrid.getColumnListRowAt(targetIndex);

                // now move target up and keyItem down
                m_keyColumnGrid.setColumnListRowAt(currentSelection[index], targetItem);
                m_keyColumnGrid.setColumnListRowAt(targetIndex, keyItem);

                currentSelection[index] = targetIndex;
            }
        }

        m_utm.setSelectedRows(KEY_COLUMNS, currentSelection);

        refreshKeyColumnsGrid(false);
    }

    /**
      Set key column order to the given order.
    */
    private void setKeyColumnsOrder(String order)
    {
        // Only index keys use the order cell; for any other type nothing changes and no refresh
        // happens. Every selected row gets the same text.
        if (m_keyType.equals("IX"))
        {
            int[] currentSelection = m_keyColumnGrid.getColumnListSelection();
            for (int index : currentSelection)
            {
                ItemDescriptor[] item = m_keyColumnGrid.getColumnListRowAt(index);
                item[0].setTitle(order);
                m_keyColumnGrid.setColumnListRowAt(index, item);
            }
            refreshKeyColumnsGrid(true);
        }
    }

    /**
      Toggle null values setting.
    */
    private void toggleNullValues()
    {
        // Each selected row's nulls text cycles from empty to NULLS_FIRST to NULLS_LAST and back
        // to empty; text matching none of these becomes empty because newSetting starts as "".
        // Rows cycle one by one, so a mixed selection stays mixed.
        if (m_keyType.equals("TablePartitioningKey"))
        {
            int[] currentSelection = m_keyColumnGrid.getColumnListSelection();
            for (int index : currentSelection)
            {
                ItemDescriptor[] item = m_keyColumnGrid.getColumnListRowAt(index);
                String currentSetting = item[1].getTitle();
                String newSetting = "";
                if (currentSetting.equals(""))
                {
                    newSetting = Utils.mri("NULLS_FIRST");
                }
                else if (currentSetting.equals(Utils.mri("NULLS_FIRST")))
                {
                    newSetting = Utils.mri("NULLS_LAST");
                }
                else if (currentSetting.equals(Utils.mri("NULLS_LAST")))
                {
                    newSetting = "";
                }
                item[1].setTitle(newSetting);
                m_keyColumnGrid.setColumnListRowAt(index, item);
            }
            refreshKeyColumnsGrid(true);
        }
    }

    /** Make a Key from the Key Grid on the dialog.
    */
    public Key makeKeysFromKeyGrid() throws IllegalUserDataException
    {
        // Store the grid in question prior to getting column info
        try
        {
            // Storing first makes the key grid's rows reflect the dialog before they are read.
            m_utm.storeAllElements();
        }
        catch(Exception e) {}

        // A key needs at least one column; an empty grid throws IllegalUserDataException with the
        // localized AT_LEAST_ONE_COLUMN_REQUIRED text.
        int count = m_keyColumnGrid.getColumnListRowCount();
        if (count == 0)
        {
            AcsLogUtil.logFine("DBF_KeyColumnsSlosh.makeKeysFromKeyGrid - no selected columns");
            throw new IllegalUserDataException(Utils.mri("AT_LEAST_ONE_COLUMN_REQUIRED"));
        }

        Key keys = new Key();
        // Each row becomes one KeyElement whose sequence is its row index as a string, so three
        // rows yield sequences "0", "1" and "2" in grid order.
        for (int row = 0; row < count; ++row)
        {
            ItemDescriptor[] item = m_keyColumnGrid.getColumnListRowAt(row);

            // Get the order descending or ascending (default to none for TablePartitioningKey)
            KeyElement.ORDER order = KeyElement.ORDER.NONE;
            if (m_keyType.equals("IX"))
            {
                // For index keys only the trimmed localized DESCENDING text means descending;
                // anything else, including empty, is ascending. Other key types keep ORDER.NONE.
                order = (item[0].getTitle().trim().equals(Utils.mri("DESCENDING"))) ? KeyElement.ORDER.DESCENDING : KeyElement.ORDER.ASCENDING;
            }

            // Get nulls first or last (default to "" - none - for IX indexes)
            String nulls = (m_keyType.equals("TablePartitioningKey")) ? item[1].getTitle() : "";

            // The name comes from the column object behind the row, not from displayed cell text;
            // nulls is "" unless the key is a partitioning key.
            KeyElement key = new KeyElement( m_keyColumnGrid.getColumnForRowAt(row).getName(),
                                             String.valueOf(row), order, nulls);
            keys.addElement(key);
        }
        return keys;
    }

    /** Get an DbObjectList of the Columns in the KeyColumn grid
    */
    public DbObjectList getKeyColumns()
    {
        // Returns the column objects in key grid order, empty if the grid is empty; unlike
        // makeKeysFromKeyGrid it does not store the dialog first.
        DbObjectList keyColumns = new DbObjectList();
        for (int row = 0; row < m_keyColumnGrid.getColumnListRowCount(); ++row)
        {
            keyColumns.add(m_keyColumnGrid.getColumnForRowAt(row));
        }
        return keyColumns;
    }

    /**  Refresh the Table Column grid with the newest set of changes.
     */
    public void refreshTableColumnsGrid()
    {
        if (m_utm != null)
        {
            m_utm.refreshElement("TABLE_COLUMNS_GRID.COLUMN_DEFINITION_GRID");
        }
    }

    /**  Refresh the Key Column grid with the newest set of changes.
    */
    public void refreshKeyColumnsGrid(boolean refreshOrder)
    {
        // The model's column attributes are recomputed before the dialog element is redrawn, so
        // the redraw shows the current order and nulls cells.
        m_keyColumnGrid.refreshColumnAttributes();
        if (m_utm != null)
        {
            m_utm.refreshElement("KEY_COLUMNS_GRID.COLUMN_DEFINITION_GRID");
        }
    }

    /**  Store the KeyColumn grid with the newest set of changes.
    */
    public void storeKeyColumnsGrid()
    {
        try
        {
            // A store failure is ignored, leaving the model's previous rows in place for the
            // caller.
            m_utm.storeElement("KEY_COLUMNS_GRID.COLUMN_DEFINITION_GRID");
        }
        catch(Exception e)
        {
        }
    }


    /**
     * Applies the same visibility to that column index in both grids, without redrawing either.
     */
    public void showColumn(int column, boolean showIt)
    {
        m_tableColumnGrid.setShowColumn(column, showIt);
        m_keyColumnGrid.setShowColumn(column, showIt);
    }

    /**
     * Affects only the key grid's nulls column and redraws it at once.
     */
    public void showNullValuesColumn(boolean showIt)
    {
        m_keyColumnGrid.setShowColumn(1, showIt);
        refreshKeyColumnsGrid(true);
    }

    public void showNullValuesButton(boolean showIt)
    {
        m_utm.setShown(m_parentDialogPrefix + "NULL_VALUES_BTN", showIt);
    }

    /**
     * Only the two grid names do anything. With key rows selected, MOVEUP is disabled if any
     * selected row is first and MOVEDOWN if any is last: with four rows and selection [1, 3], up
     * is enabled and down disabled. Order buttons are enabled or disabled only for "IX" and hidden
     * otherwise; the nulls button likewise only for partitioning keys, and this method never shows
     * a hidden button again.
     */
    private void setButtonStateOnDialog(String elementName)
    {
        if (elementName.equals(KEY_COLUMNS))
        {
            int[] selectedKeyColumns = m_keyColumnGrid.getColumnListSelection();
            int selectedRows = selectedKeyColumns.length;
            if (selectedRows > 0)
            {
                boolean bMoveUpOK = true;
                boolean bMoveDownOK = true;

                for (int row = 0; row < selectedRows; row++)
                {
                    if (selectedKeyColumns[row] == 0) bMoveUpOK = false;
                    // getKeyColumnCount stores the key grid on each call, so this store repeats
                    // for every selected row.
                    if (selectedKeyColumns[row] == getKeyColumnCount() - 1) bMoveDownOK = false;
                }
                m_utm.setEnabled(m_parentDialogPrefix + "REMOVE_BTN", true);
                m_utm.setEnabled(m_parentDialogPrefix + "MOVEUP_BTN", bMoveUpOK);
                m_utm.setEnabled(m_parentDialogPrefix + "MOVEDOWN_BTN", bMoveDownOK);
                if (m_keyType.equals("IX"))
                {
                    m_utm.setEnabled(m_parentDialogPrefix + "ASCENDING_BTN", true);
                    m_utm.setEnabled(m_parentDialogPrefix + "DESCENDING_BTN", true);
                }
                else
                {
                    m_utm.setShown(m_parentDialogPrefix + "ASCENDING_BTN", false);
                    m_utm.setShown(m_parentDialogPrefix + "DESCENDING_BTN", false);
                }
                if (m_keyType.equals("TablePartitioningKey"))
                {
                    m_utm.setEnabled(m_parentDialogPrefix + "NULL_VALUES_BTN", true);
                }
                else
                {
                    m_utm.setShown(m_parentDialogPrefix + "NULL_VALUES_BTN", false);
                }
            }
            else
            {
                m_utm.setEnabled(m_parentDialogPrefix + "REMOVE_BTN", false);
                m_utm.setEnabled(m_parentDialogPrefix + "MOVEUP_BTN", false);
                m_utm.setEnabled(m_parentDialogPrefix + "MOVEDOWN_BTN", false);
                if (m_keyType.equals("IX"))
                {
                    m_utm.setEnabled(m_parentDialogPrefix + "ASCENDING_BTN", false);
                    m_utm.setEnabled(m_parentDialogPrefix + "DESCENDING_BTN", false);
                }
                else
                {
                    m_utm.setShown(m_parentDialogPrefix + "ASCENDING_BTN", false);
                    m_utm.setShown(m_parentDialogPrefix + "DESCENDING_BTN", false);
                }
                if (m_keyType.equals("TablePartitioningKey"))
                {
                    m_utm.setEnabled(m_parentDialogPrefix + "NULL_VALUES_BTN", false);
                }
                else
                {
                    m_utm.setShown(m_parentDialogPrefix + "NULL_VALUES_BTN", false);
                }
            }
        }
        else if (elementName.equals(TABLE_COLUMNS))
        {
            // ADD is enabled exactly when at least one available row is selected.
            m_utm.setEnabled(m_parentDialogPrefix + "ADD_BTN", m_tableColumnGrid.getColumnListSelection().length > 0);
        }
    }

    /**
     * The table grid is stored before counting, so the count reflects the dialog's current rows.
     */
    public boolean isTableGridEmpty()
    {
        try
        {
            m_utm.storeElement("TABLE_COLUMNS_GRID.COLUMN_DEFINITION_GRID");
        }
        catch(Exception e) {}
        return m_tableColumnGrid.getColumnListRowCount() == 0;
    }
    public boolean isKeyGridEmpty() { return getKeyColumnCount() == 0; }

    /**
     * Storing first is what lets isKeyGridEmpty and setButtonStateOnDialog count the key grid's
     * current rows.
     */
    public int getKeyColumnCount()
    {
        storeKeyColumnsGrid();
        return m_keyColumnGrid.getColumnListRowCount();
    }
}
