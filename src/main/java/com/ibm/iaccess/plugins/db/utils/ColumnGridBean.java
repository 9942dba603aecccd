/*
 * Holds the data behind a read-only table of database columns: one row per column, with cells for
 * key order, null handling, name, type, length and other column attributes. The constructor stores
 * the environment and then builds the 17 column headers, so the environment must be set before the
 * headers are built. setColumnList fills the rows from a column list and an optional key, and
 * attaches the source Column to every cell. refreshColumnAttributes and getColumnForRowAt later
 * read that Column back from the name cell. The add and remove methods rebuild the row array
 * through a temporary list instead of editing it in place.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Column;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Key;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
    + "All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ColumnGridBean extends AuimlDataBean {

    /**
     * m_env is not declared here, so it comes from the superclass. It is assigned before
     * initializeColumns because the field procedure column's visibility is decided by a release
     * check on this environment.
     */
    public ColumnGridBean(DBEnvironment env) {
        m_env = env;
        initializeColumns();
    }

    /**
     * The selection is stored exactly as given, with no check against the current row count.
     */
    public void setColumnListSelection(int[] iSelection) throws IllegalUserDataException {
        m_iColumnListSelection = iSelection;
    }

    public int[] getColumnListSelection() {
        return m_iColumnListSelection;
    }

    /**
     * An index at or beyond the row count is ignored without any error, so the row array never
     * grows here.
     */
    public void setColumnListRowAt(int iRowIndex, ItemDescriptor[] idData) throws IllegalUserDataException {
        if (m_idColumnList != null && m_idColumnList.length > iRowIndex)
            m_idColumnList[iRowIndex] = idData;
    }

    public ItemDescriptor[] getColumnListRowAt(int iRowIndex) {
        // Returns null both when no list exists and when the index is past the last row. Callers
        // such as removeColumnListRowAt and getColumnForRowAt use null to mean "no such row".
        if (m_idColumnList == null || iRowIndex >= getColumnListRowCount())
            return null;
        return m_idColumnList[iRowIndex];
    }

    public void removeColumnListRowAt(int iRowIndex) {
        // The existence check runs first, so an index past the end leaves the list unchanged
        // instead of failing inside ArrayList.remove.
        if (getColumnListRowAt(iRowIndex) != null) {
            ArrayList<ItemDescriptor[]> al = new ArrayList<>();
            for (ItemDescriptor[] element : m_idColumnList)
                al.add(element);
            al.remove(iRowIndex);
            // The list size equals the length of the array passed in, so toArray fills that array.
            // Each slot ends up holding a row reference, and the inner arrays pre-allocated with
            // COLUMN_COUNT entries are simply dropped.
            m_idColumnList = al.toArray(new ItemDescriptor[al.size()][COLUMN_COUNT]);
        }
    }

    public void addColumnListRow(ItemDescriptor[] idData) {
        // Passing count minus one inserts after the current last row, which appends. With 3 rows
        // the index is 2, so the new row lands at position 3. With no rows the index is -1, and
        // the fallback append in the two-argument method handles it.
        addColumnListRow(idData, getColumnListRowCount() - 1); // default behavior is to add as last element
    }

    /**
     * Inserts the new row after the row at iRowIndex. With rows A, B, C: index 0 gives A, new, B,
     * C; index -1 gives new, A, B, C; index 5 matches no row, so the fallback appends to give A,
     * B, C, new.
     */
    public void addColumnListRow(ItemDescriptor[] idData, int iRowIndex) {
        boolean bAdded = false;
        ArrayList<ItemDescriptor[]> al = new ArrayList<>();
        // With an empty or null list the copy loop is skipped, and the row is added by the
        // fallback below whatever the index.
        if (m_idColumnList != null && m_idColumnList.length > 0) {
            if (iRowIndex < 0) {
                al.add(idData);
                bAdded = true;
            }
            for (int i = 0; i < m_idColumnList.length; i++) {
                al.add(m_idColumnList[i]);
                if (!bAdded && iRowIndex == i) {
                    al.add(idData);
                    bAdded = true;
                }
            }
        }
        // This covers an index beyond the last row and an empty list, so every call adds exactly
        // one row.
        if (!bAdded)
            al.add(idData);
        m_idColumnList = al.toArray(new ItemDescriptor[al.size()][COLUMN_COUNT]);
    }

    public int getColumnListRowCount() {
        return (m_idColumnList == null) ? 0 : m_idColumnList.length;
    }

    public int getColumnListRowStatus() {
        return 3;
    }

    /**
     * Returns the bean's own header array, so a caller that changes a descriptor changes this
     * grid's headers.
     */
    public ColumnDescriptor[] getColumnListRowStructure() {
        return m_cdColumnListStructure;
    }

    /**
     * The index must be one of the column constants, and initializeColumns must already have run.
     * Before that the header array is empty, and any index throws.
     */
    public void setShowColumn(int iIndex, boolean bShow) {
        m_cdColumnListStructure[iIndex].setShown(bShow);
    }

    // --- initialization of UI data

    public void initializeColumns() {
        // Every slot from 0 to COLUMN_COUNT - 1 is filled below. A slot left empty would cause a
        // NullPointerException in the closing loop that turns off filtering, searching and
        // sorting.
        m_cdColumnListStructure = new ColumnDescriptor[COLUMN_COUNT];
        m_cdColumnListStructure[ORDER_COLUMN] = new ColumnDescriptor(newDescriptorName(),
            Utils.mri("ORDER_COLUMN_HEADING"));
        m_cdColumnListStructure[ORDER_COLUMN].setDefaultWidth(15);
        // The key order and null-values columns start hidden. They only hold data when
        // setColumnList is given a key.
        setShowColumn(ORDER_COLUMN, false);
        m_cdColumnListStructure[NULL_VALUES_COLUMN] = new ColumnDescriptor(newDescriptorName(),
            Utils.mri("NULL_VALUES_COLUMN_HEADING"));
        m_cdColumnListStructure[NULL_VALUES_COLUMN].setDefaultWidth(15);
        setShowColumn(NULL_VALUES_COLUMN, false);
        m_cdColumnListStructure[NAME_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils
            .mri("COLUMN_NAME"));
        // The name column is the only one marked primary.
        m_cdColumnListStructure[NAME_COLUMN].setPrimary(true);
        m_cdColumnListStructure[NAME_COLUMN].setDefaultWidth(25);
        m_cdColumnListStructure[SYSTEM_NAME_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils
            .mri("SYSTEM_NAME"));
        m_cdColumnListStructure[SYSTEM_NAME_COLUMN].setDefaultWidth(15);
        m_cdColumnListStructure[DATA_TYPE_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils
            .mri("DATA_TYPE"));
        m_cdColumnListStructure[DATA_TYPE_COLUMN].setDefaultWidth(15);
        m_cdColumnListStructure[LENGTH_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils
            .mri("LENGTH"));
        m_cdColumnListStructure[LENGTH_COLUMN].setAlignment(3);
        m_cdColumnListStructure[LENGTH_COLUMN].setDefaultWidth(8);
        m_cdColumnListStructure[NULLABLE_COLUMN] = new ColumnDescriptor(newDescriptorName(),
            Utils.mri("NULLABLE_COLUMN_HEADING"));
        m_cdColumnListStructure[NULLABLE_COLUMN].setAlignment(2);
        m_cdColumnListStructure[NULLABLE_COLUMN].setDefaultWidth(6);

        m_cdColumnListStructure[IMPLICITLY_HIDDEN_COLUMN] = new ColumnDescriptor(newDescriptorName(),
            Utils.mri("HIDDEN"));
        m_cdColumnListStructure[IMPLICITLY_HIDDEN_COLUMN].setAlignment(2);
        m_cdColumnListStructure[IMPLICITLY_HIDDEN_COLUMN].setDefaultWidth(10);
        setShowColumn(IMPLICITLY_HIDDEN_COLUMN, true);

        m_cdColumnListStructure[GENERATED_VALUE_COLUMN] = new ColumnDescriptor(newDescriptorName(),
            Utils.mri("GENERATED_VALUE"));
        m_cdColumnListStructure[GENERATED_VALUE_COLUMN].setDefaultWidth(20);
        m_cdColumnListStructure[DEFAULT_VALUE_COLUMN] = new ColumnDescriptor(newDescriptorName(),
            Utils.mri("DEFAULT_VALUE"));
        m_cdColumnListStructure[DEFAULT_VALUE_COLUMN].setDefaultWidth(15);
        m_cdColumnListStructure[TEXT_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils
            .mri("TEXT"));
        m_cdColumnListStructure[TEXT_COLUMN].setDefaultWidth(10);
        m_cdColumnListStructure[CCSID_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils
            .mri("CURSQL_CCSID"));
        m_cdColumnListStructure[CCSID_COLUMN].setAlignment(2);
        m_cdColumnListStructure[CCSID_COLUMN].setDefaultWidth(10);

        m_cdColumnListStructure[FIELD_PROCEDURE_COLUMN] = new ColumnDescriptor(newDescriptorName(),
            Utils.mri("FIELD_PROCEDURE_COLUMN_HEADING"));
        m_cdColumnListStructure[FIELD_PROCEDURE_COLUMN].setAlignment(2);
        m_cdColumnListStructure[FIELD_PROCEDURE_COLUMN].setDefaultWidth(10);
        // The field procedure column is shown only when the environment's release is V7R1M0 or
        // later.
        setShowColumn(FIELD_PROCEDURE_COLUMN, m_env.atVRMOrHigher(Constants.V7R1M0));

        m_cdColumnListStructure[ALLOCATE_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils
            .mri("ALLOCATE"));
        m_cdColumnListStructure[ALLOCATE_COLUMN].setDefaultWidth(10);
        m_cdColumnListStructure[HEADING_1_COLUMN] = new ColumnDescriptor(newDescriptorName(),
            MessageFormat.format(Utils.mri("HEADING_COLUMN_HEADING"), new Object[] { "1" }));
        m_cdColumnListStructure[HEADING_1_COLUMN].setDefaultWidth(20);
        m_cdColumnListStructure[HEADING_2_COLUMN] = new ColumnDescriptor(newDescriptorName(),
            MessageFormat.format(Utils.mri("HEADING_COLUMN_HEADING"), new Object[] { "2" }));
        m_cdColumnListStructure[HEADING_2_COLUMN].setDefaultWidth(20);
        m_cdColumnListStructure[HEADING_3_COLUMN] = new ColumnDescriptor(newDescriptorName(),
            MessageFormat.format(Utils.mri("HEADING_COLUMN_HEADING"), new Object[] { "3" }));
        m_cdColumnListStructure[HEADING_3_COLUMN].setDefaultWidth(20);

        // no filtering, searching or sorting
        for (ColumnDescriptor cd : m_cdColumnListStructure) {
            cd.setAllowFiltering(false);
            cd.setAllowSearching(false);
            cd.setAllowSorting(false);
        }
    }

    public void setColumnList(DbObjectList columns) {
        setColumnList(columns, null);
    }

    public void setColumnList(DbObjectList columns, Key key) {
        // A null column list yields an empty grid with zero rows rather than null.
        int iNumColumns = (columns == null) ? 0 : columns.size();
        m_idColumnList = new ItemDescriptor[iNumColumns][COLUMN_COUNT];
        for (int i = 0; i < iNumColumns; i++) {
            Column column = (Column) columns.get(i);
            // The key element at position i must belong to column i, and the key needs at least as
            // many elements as there are columns. With no key, both key cells are blank.
            String keyOrder = (key == null) ? "" : key.elementAt(i).getOrder().getDisplayOrder(m_env);
            String keyNullValues = (key == null) ? "" : key.elementAt(i).getNullValues();
            m_idColumnList[i][ORDER_COLUMN] = new ItemDescriptor(newDescriptorName(), keyOrder);
            m_idColumnList[i][NULL_VALUES_COLUMN]
                = new ItemDescriptor(newDescriptorName(), keyNullValues);
            m_idColumnList[i][NAME_COLUMN] = new ItemDescriptor(newDescriptorName(), column
                .getDisplayName());
            m_idColumnList[i][SYSTEM_NAME_COLUMN] = new ItemDescriptor(newDescriptorName(), column
                .getSystemName().toDisplay());
            m_idColumnList[i][DATA_TYPE_COLUMN] = new ItemDescriptor(newDescriptorName(), column
                .getDataType());
            m_idColumnList[i][LENGTH_COLUMN] = new ItemDescriptor(newDescriptorName(), column
                .getDisplayLength(m_env));
            m_idColumnList[i][NULLABLE_COLUMN] = new ItemDescriptor(newDescriptorName(),
                getDisplayBoolean(column.isNullable(), true));
            m_idColumnList[i][IMPLICITLY_HIDDEN_COLUMN] = new ItemDescriptor(newDescriptorName(),
                getDisplayBoolean(column.isImplicitlyHidden(), false));
            m_idColumnList[i][GENERATED_VALUE_COLUMN] = new ItemDescriptor(newDescriptorName(),
                getDisplayGeneratedValue(column));
            m_idColumnList[i][DEFAULT_VALUE_COLUMN] = new ItemDescriptor(newDescriptorName(), column
                .getDisplayDefault(m_env));
            m_idColumnList[i][TEXT_COLUMN] = new ItemDescriptor(newDescriptorName(), column
                .getText());
            m_idColumnList[i][CCSID_COLUMN] = new ItemDescriptor(newDescriptorName(), column
                .getDisplayCCSID(m_env));
            m_idColumnList[i][FIELD_PROCEDURE_COLUMN] = new ItemDescriptor(newDescriptorName(),
                getDisplayBoolean(column.implementsFieldProcedure(), false));
            m_idColumnList[i][ALLOCATE_COLUMN] = new ItemDescriptor(newDescriptorName(), column
                .getDisplayAllocate());
            m_idColumnList[i][HEADING_1_COLUMN] = new ItemDescriptor(newDescriptorName(), column
                .getColumnHeading1());
            m_idColumnList[i][HEADING_2_COLUMN] = new ItemDescriptor(newDescriptorName(), column
                .getColumnHeading2());
            m_idColumnList[i][HEADING_3_COLUMN] = new ItemDescriptor(newDescriptorName(), column
                .getColumnHeading3());

            // Attaching the Column to every cell lets code that has any cell in the row find the
            // Column it came from.
            for (int j = 0; j < m_idColumnList[i].length; j++)
                m_idColumnList[i][j].setUserObject(column);
        }
    }

    /**
     * Re-reads each row's Column from the name cell's user object and updates the cell titles in
     * place. This works only for rows that carry a Column there, as rows from setColumnList do.
     * The key order and null-values cells are not touched.
     */
    public void refreshColumnAttributes() {

        // Nothing to do if there are no columns in the list
        if (m_idColumnList == null || m_idColumnList.length == 0)
            return;

        for (int i = 0; i < m_idColumnList.length; i++) {
            Column column = (Column) m_idColumnList[i][NAME_COLUMN].getUserObject();
            m_idColumnList[i][NAME_COLUMN].setTitle(column.getDisplayName());
            m_idColumnList[i][SYSTEM_NAME_COLUMN].setTitle(column.getSystemName().toDisplay());
            m_idColumnList[i][DATA_TYPE_COLUMN].setTitle(column.getDataType());
            m_idColumnList[i][LENGTH_COLUMN].setTitle(column.getDisplayLength(m_env));
            m_idColumnList[i][NULLABLE_COLUMN].setTitle(getDisplayBoolean(column.isNullable(), true));
            m_idColumnList[i][IMPLICITLY_HIDDEN_COLUMN].setTitle(getDisplayBoolean(
                column.isImplicitlyHidden(), false));
            m_idColumnList[i][GENERATED_VALUE_COLUMN] = new ItemDescriptor(newDescriptorName(),
                getDisplayGeneratedValue(column));
            // A null default is shown as an empty title.
            m_idColumnList[i][DEFAULT_VALUE_COLUMN].setTitle((column.getDisplayDefault(m_env) == null)
                ? "" : column.getDisplayDefault(m_env));
            m_idColumnList[i][TEXT_COLUMN].setTitle(column.getText());
            m_idColumnList[i][CCSID_COLUMN].setTitle(column.getDisplayCCSID(m_env));
            m_idColumnList[i][FIELD_PROCEDURE_COLUMN].setTitle(getDisplayBoolean(
                column.implementsFieldProcedure(), false));
            m_idColumnList[i][ALLOCATE_COLUMN].setTitle(column.getDisplayAllocate());
            m_idColumnList[i][HEADING_1_COLUMN].setTitle(column.getColumnHeading1());
            m_idColumnList[i][HEADING_2_COLUMN].setTitle(column.getColumnHeading2());
            m_idColumnList[i][HEADING_3_COLUMN].setTitle(column.getColumnHeading3());
        }
    }

    /**
     * Returns null when the row does not exist. Otherwise it returns the Column that setColumnList
     * attached to the name cell.
     */
    public Column getColumnForRowAt(int iRowIndex) {
        ItemDescriptor[] idRow = getColumnListRowAt(iRowIndex);
        return (idRow == null) ? null : (Column) idRow[NAME_COLUMN].getUserObject();
    }

    // =====================================================
    // PRIVATE
    // =====================================================

    private String getDisplayBoolean(boolean b, boolean bDisplayFalse) {
        // true gives the YES text. false gives NO only when bDisplayFalse is set, and an empty
        // string otherwise.
        String str = "";
        if (b)
            str = Utils.mri("YES");
        else if (bDisplayFalse)
            str = Utils.mri("NO");
        return str;
    }

    private String getDisplayGeneratedValue(Column c) {
        String str = c.getDisplayGeneratedValue(m_env);
        // A null value, or one matching the NONE text after trimming and ignoring case, is shown
        // as blank. For example, " none " would display as empty.
        return (str == null || str.trim().equalsIgnoreCase(Utils.mri("NONE"))) ? "" : str;
    }

    /**
     * Row arrays and the header array are sized by this count, so it must stay one more than the
     * highest column index below.
     */
    public static final int COLUMN_COUNT = 17;
    public static final int ORDER_COLUMN = 0;
    public static final int NULL_VALUES_COLUMN = 1;
    public static final int NAME_COLUMN = 2;
    public static final int SYSTEM_NAME_COLUMN = 3;
    public static final int DATA_TYPE_COLUMN = 4;
    public static final int LENGTH_COLUMN = 5;
    public static final int NULLABLE_COLUMN = 6;
    /**
     * Grid positions follow these constants, not the order in which initializeColumns builds the
     * headers. For example, implicitly hidden is built before generated value but sits at index 9.
     */
    public static final int GENERATED_VALUE_COLUMN = 7;
    public static final int DEFAULT_VALUE_COLUMN = 8;
    public static final int IMPLICITLY_HIDDEN_COLUMN = 9;
    public static final int TEXT_COLUMN = 10;
    public static final int CCSID_COLUMN = 11;
    public static final int FIELD_PROCEDURE_COLUMN = 12;
    public static final int ALLOCATE_COLUMN = 13;
    public static final int HEADING_1_COLUMN = 14;
    public static final int HEADING_2_COLUMN = 15;
    public static final int HEADING_3_COLUMN = 16;

    /**
     * Starts as an empty array rather than null. Each row holds COLUMN_COUNT cells, indexed by the
     * constants above.
     */
    protected ItemDescriptor[][] m_idColumnList = new ItemDescriptor[0][0];
    private ColumnDescriptor[] m_cdColumnListStructure = new ColumnDescriptor[0];
    /**
     * Starts empty, so getColumnListSelection returns an empty array, not null, until a selection
     * is set.
     */
    private int[] m_iColumnListSelection = new int[0];
}
