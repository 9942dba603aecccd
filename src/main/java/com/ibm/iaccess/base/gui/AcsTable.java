/*
 * Shows a list of row objects in a Swing table, where each row object supplies its own cell value
 * for each column index. AcsTable passes adds and removes to the nested AcsTableModel, which holds
 * the rows in an ArrayList, caches a class per column and fires table events. AcsTable then fires
 * a full data-changed event and asks the parent container to repaint. Column widths build up in
 * arrays owned by the model as rows are added, and reach the columns only when resizeColumns is
 * called. Model methods that touch the rows synchronize on the model, and getAllItems takes the
 * same lock to copy them.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

@Copyright("Licensed Materials - Property of Northwind Systems\n" +
"5733-XJ1\n" +
"(C) Copyright Northwind Systems 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n")
public class AcsTable<T extends AcsTable.AcsTableDisplayable> extends AcsJTable
{
  private static final long serialVersionUID = 1L;
  /**
   * Created once in the constructor and set as the table's model; every row operation in this
   * class goes through it.
   */
  AcsTableModel<T> m_tableModel;
  /**
   * Column indexes that selectAll deselects again after selecting everything; duplicates are kept
   * and just deselect the same column twice.
   */
  private final List<Integer> m_selectAllExclusionColumns = new LinkedList<Integer>();

  public AcsTable(String ...columnNames)
  {
    super();
    // The number of names fixes the column count, and the model sizes its class, width and
    // longest-string arrays from it.
    m_tableModel = new AcsTableModel<T>(columnNames);
    setModel(m_tableModel);
  }

  public AcsTable<T> add(T displayable)
  {
    // The model appends the row, merges its values into the cached column classes and fires a
    // rows-inserted event for the new last row.
    m_tableModel.add(displayable);
    // Widths are only recorded here; resizeColumns applies them to the columns.
    updateWidths(displayable);
    m_tableModel.fireTableDataChanged();
    Container parent = getParent();
    // A table not yet placed in a container has no parent, so the repaint is skipped.
    if (null != parent) AcsGuiUtils.offThreadRepaint(parent);
    return this;
  }

  public AcsTable<T> add(List<T> list)
  {
    // Returning early keeps addAll from firing an insert event whose last row index is one below
    // its first.
    if (list.isEmpty())
      {
        return this;
      }
    // Unlike add(T), no data-changed event follows; the model's single rows-inserted event
    // covering the new range is the only notice.
    m_tableModel.addAll(list);
    updateWidths(list);
    Container parent = getParent();
    if (null != parent) AcsGuiUtils.offThreadRepaint(parent);
    return this;
  }

  public AcsTable<T> resizeColumns()
  {
    // Pushes the accumulated widths, which only ever grow, to the columns; call it after adding
    // rows so the columns fit them.
    setColumnWidths(m_tableModel.getColumnWidthArray());
    return this;
  }
  public AcsTable<T> addIfDoesntContain(T displayable) {
    // The containment check and the append run under one model lock, so two threads adding equal
    // rows add only one; equality follows the row type's equals.
    boolean added = m_tableModel.addIfDoesntContain(displayable);
    if (!added) {
        return this;
    }

    // The data-changed event is queued on the event dispatch thread rather than fired on the
    // caller's thread; a NullPointerException raised while it is handled is logged instead of
    // thrown.
    SwingUtilities.invokeLater(new Runnable() {

      public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n5733-XJ1\n(C) Copyright Northwind Systems 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n";

      @Override
      public void run() {
        try {
          m_tableModel.fireTableDataChanged(); 
        } catch (NullPointerException e) {
          AcsLogUtil.logSevere(e);
        }
      }

    });
    Container parent = getParent();
    if (null != parent) AcsGuiUtils.offThreadRepaint(parent);
    return this;
  }

  /**
   * Widens each column to fit this row. A cell's text width plus 4 pixels replaces the stored
   * width only when it is larger, and that text is then recorded as the column's longest. For
   * example, a cell measuring 60 pixels gives 64, which replaces a stored 50 but not a stored 70.
   * Null cells are skipped.
   */
  public AcsTable<T> updateWidths(T displayable)
  {
    // Measurements use the table's current font, so widths stored before a font change keep the
    // old sizes.
    FontMetrics fontMetrics = new Canvas().getFontMetrics(getFont());
    int columnCount = m_tableModel.getColumnCount();
    int[] columnWidthArray = m_tableModel.getColumnWidthArray();
    String[] longestArray = m_tableModel.getLongestArray();

    for(int n = 0; n<columnCount; n++)
      {
        Object itemToRenderForColumn = displayable.getItemToRenderForColumn(n);
        if (null != itemToRenderForColumn)
          {
            String s = itemToRenderForColumn.toString();
            int width = 4 + fontMetrics.stringWidth(s);
            if (columnWidthArray[n] < width)
              {
                columnWidthArray[n] = width;
                longestArray[n] = s;
              }
          }
      }

    // Now take into consideration the size of the column name.
    for(int n = 0; n<columnCount; n++)
      {
        // The header's default renderer supplies the component that draws this column's name; its
        // preferred width plus 8 pixels is a floor, so the stored width never falls below what the
        // header needs.
        TableCellRenderer tableCellRenderer = getTableHeader().getDefaultRenderer();
        Component tableCellRendererComponent = tableCellRenderer.getTableCellRendererComponent(this, getColumnName(n), true,
                                                                                               true, -1, n);
        int width = 8 + tableCellRendererComponent.getPreferredSize().width;
        columnWidthArray[n] = Math.max(columnWidthArray[n], width);
      }
    return this;
  }

  /**
   * Uses the same measurement as the single-row version on every row of the list, then applies the
   * header floor once at the end.
   */
  public AcsTable<T> updateWidths(List<T> list)
  {
    FontMetrics fontMetrics = new Canvas().getFontMetrics(getFont());
    int columnCount = m_tableModel.getColumnCount();
    int[] columnWidthArray = m_tableModel.getColumnWidthArray();
    String[] longestArray = m_tableModel.getLongestArray();

    for(AcsTableDisplayable displayable : list)
      {
        for(int n = 0; n<columnCount; n++)
          {
            Object itemToRenderForColumn = displayable.getItemToRenderForColumn(n);
            if (null != itemToRenderForColumn)
              {
                String s = itemToRenderForColumn.toString();
                int width = 4 + fontMetrics.stringWidth(s);
                if (columnWidthArray[n] < width)
                  {
                    columnWidthArray[n] = width;
                    longestArray[n] = s;
                  }
              }
          }
      }

    // Now take into consideration the size of the column name.
    for(int n = 0; n<columnCount; n++)
      {
        TableCellRenderer tableCellRenderer = getTableHeader().getDefaultRenderer();
        Component tableCellRendererComponent = tableCellRenderer.getTableCellRendererComponent(this, getColumnName(n), true,
                                                                                               true, -1, n);
        int width = 8 + tableCellRendererComponent.getPreferredSize().width;
        columnWidthArray[n] = Math.max(columnWidthArray[n], width);
      }
    return this;
  }

  /**
   * Inserts at a model index and shifts later rows down; an index below 0 or above the row count
   * throws from the list. The model fires no event of its own here, so the data-changed event
   * below is the only notice.
   */
  public AcsTable<T> add(int pI, T displayable)
  {
    m_tableModel.add(pI, displayable);
    m_tableModel.fireTableDataChanged();
    AcsGuiUtils.offThreadRepaint(getParent());
    return this;
  }

  /**
   * Overrides the container method with the same signature, so on this table remove(int) drops a
   * model row rather than a child component. An index at or past the end removes nothing, but the
   * cached column classes are reset either way.
   */
  @Override
  public void remove(int pI)
  {
    m_tableModel.remove(pI);
    m_tableModel.fireTableDataChanged();
    AcsGuiUtils.offThreadRepaint(getParent());
  }

  /**
   * Removes the first row equal to the argument, as the row type's equals decides; if none
   * matches, only the events and the column-class reset happen.
   */
  public void remove(T displayable)
  {
    m_tableModel.remove(displayable);
    m_tableModel.fireTableDataChanged();
    AcsGuiUtils.offThreadRepaint(getParent());
  }

  /**
   * Returns the AcsTableDisplayable that is selected in the table.
   * If no row is selected, null is returned.
   */
  public T getSelectedItem() {
    int selectedRow = getSelectedRow();
    if (-1 == selectedRow) {
        return null;
    }
    // The view row is converted to a model index because sorting can show rows in a different
    // order from the model's.
    return m_tableModel.getRow(convertRowIndexToModel(selectedRow));
  }

  /**
   * Collects the model rows behind every selected view row, in view order. A row whose conversion
   * or lookup throws is logged and left out, so the list can be shorter than the selection.
   */
  public List<T> getSelectedItems() {
    LinkedList<T> list = new LinkedList<T>();
    int[] selectedRows = getSelectedRows();
    for (int row : selectedRows) {
      try {
        list.add(m_tableModel.getRow(convertRowIndexToModel(row)));
      } catch (Exception e) {
          AcsLogUtil.logWarning(e);
      }
    }
    return list;
  }
  
  public boolean hasSelectedItems() {
    return 0 != getSelectedRowCount();
  }

  public boolean contains(T displayable) {
    return m_tableModel.contains(displayable);
  }

  /**
   * Holds the rows and answers the table's queries. Adds merge new values into the per-column
   * class cache, while removes and clear drop the cache so getColumnClass rebuilds it from the
   * rows.
   */
  @Copyright("Licensed Materials - Property of Northwind Systems\n" +
  "5733-XJ1\n" +
  "(C) Copyright Northwind Systems 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n")
  static class AcsTableModel<T extends AcsTableDisplayable> extends AbstractTableModel
  {
    private static final long serialVersionUID = 1L;
    private final List<T>m_dataElements = new ArrayList<T>();
    private final String[] m_columnNames;
    /**
     * Entries stay null until computed; the field is not final because clearing replaces the whole
     * array.
     */
    private Class<?>[]m_columnClasses;
    /**
     * Handed out by reference to AcsTable, which writes measured widths straight into it; nothing
     * here lowers a width, even when rows are removed or cleared.
     */
    private final int[] m_columnWidths;
    private final String[] m_longest;    // longest string for each column.

    public AcsTableModel(String[] tableColumnNames)
    {
      m_columnNames = tableColumnNames;
      m_columnClasses = new Class<?>[m_columnNames.length];
      m_columnWidths = new int[m_columnNames.length];
      m_longest = new String[m_columnNames.length];
    }

    @Override
    public int getRowCount()
    {
      return m_dataElements.size();
    }
       
    /**
     * Takes a model index, not a view index; an out-of-range index throws from the list.
     */
    public synchronized T getRow(int i)
    {
      return m_dataElements.get(i);
    }
       
    @Override
    public synchronized int getColumnCount()
    {
      return m_columnNames.length;
    }

    @Override
    public synchronized Object getValueAt(int pRowIndex, int pColumnIndex) throws IndexOutOfBoundsException
    {
      T pRow = m_dataElements.get(pRowIndex);
      return pRow.getItemToRenderForColumn(pColumnIndex);
    }
    
    @Override                   
    public String getColumnName(int column)
    {
      return m_columnNames[column];
    }

    /**
     * Returns the cached class if one is set. Otherwise it scans rows from the first, merging each
     * value's class into a common superclass, and stops at the first null value, at the end of the
     * rows, or once the merge reaches Object. For example, an Integer followed by a Long merges to
     * Number. With no rows, or a null first value, the result is Object, and the result is cached.
     */
    @Override
    public synchronized Class<?> getColumnClass(int columnIndex)
    {
      if (null != m_columnClasses[columnIndex]) {
        return m_columnClasses[columnIndex];
      }

      Class<?> classtype = null;
      for (int rowIndex = 0; classtype != Object.class; rowIndex++)
        {
          Object value = null;
          try
            {
              // Reading past the last row throws; catching it leaves value null, which ends the
              // scan.
              value = getValueAt(rowIndex, columnIndex);
            } catch (IndexOutOfBoundsException e)
            {
                    // do nothing
            }
          if (null == value)
            {
              break;
            } else if (null == classtype)
            {
              classtype = value.getClass();
            } else if (value.getClass() != classtype)
            {
              classtype = findCommonBaseClass(value.getClass(), classtype);
            }
        }
      m_columnClasses[columnIndex] = (null == classtype) ? Object.class : classtype;

      return m_columnClasses[columnIndex];
    }

    /**
     * Returns the nearest class in the hierarchy of cls1 that cls2 is assignable to.
     */
    private Class<?> findCommonBaseClass(Class<? extends Object> cls1, Class<?> cls2)
    {
      // Only cls1's superclass chain is searched, not interfaces: Long with Integer stops at
      // Number, while String with Integer walks up to Object. A null on either side returns the
      // other class unchanged, which is how an empty cache entry takes its first class.
      if (null == cls2)
        {
          return cls1;
        }
      if (null == cls1)
        {
          return cls2;
        }

      Class<?> tmp = cls1;
      while (!tmp.equals(Object.class))
        {
          if (tmp.isAssignableFrom(cls2))
            {
              return tmp;
            }
          tmp = tmp.getSuperclass();
        }
      return tmp;
    }

    /**
     * The new row's index is the old size, and that single index is reported as inserted.
     */
    private synchronized void add(T displayable)
    {
      int row = m_dataElements.size();

      m_dataElements.add(displayable);
      updateColumnClassesOnAdd(displayable);

      fireTableRowsInserted(row, row);
    }

    private synchronized void addAll(List<T> list)
    {
      // For 3 existing rows and 2 new ones, firstRow is 3 and lastRow is 5, so the event covers
      // rows 3 to 4.
      int firstRow = m_dataElements.size();

      m_dataElements.addAll(list);
      int lastRow = m_dataElements.size();

      for (AcsTableDisplayable displayable : list)
        {
          updateColumnClassesOnAdd((T)displayable);
        }

      fireTableRowsInserted(firstRow, lastRow-1);
    }

    /**
     * Merges each column value of the new row into the cached class. Every column value must be
     * non-null here because its class is read, and a null cache entry simply takes that class.
     */
    private void updateColumnClassesOnAdd(T displayable)
    {
      for(int column = 0; column<m_columnNames.length; column++)
        {
          Object itemToRenderForColumn = displayable.getItemToRenderForColumn(column);
          m_columnClasses[column] = findCommonBaseClass(m_columnClasses[column], itemToRenderForColumn.getClass());
        }
    }

    /**
     * Unlike the appending add, this fires no event, so the caller must fire one.
     */
    private synchronized void add(int row, T displayable)
    {
      m_dataElements.add(row, displayable);
      updateColumnClassesOnAdd(displayable);
    }

    synchronized T remove(int row)
    {
      // An index past the end returns null instead of throwing; a negative index still throws from
      // the list.
      AcsTableDisplayable remove = row < m_dataElements.size() ? m_dataElements.remove(row) : null;
      clearColumnClasses();
      return (T)remove;
    }

    synchronized void remove(T displayable)
    {
      m_dataElements.remove(displayable);
      clearColumnClasses();
    }

    /**
     * Appending goes through add, which fires the rows-inserted event while this lock is still
     * held.
     */
    private synchronized boolean addIfDoesntContain(T displayable) {
      if (!contains(displayable)) {
          add(displayable);
          return true;
      } else {
          return false;
      }
    }

    public synchronized boolean contains(T displayable) {
      return m_dataElements.contains(displayable);
    }

    public void clear()
    {
      // Empties the rows and drops the cached column classes; widths and longest strings keep
      // their values.
      m_dataElements.clear();
      clearColumnClasses();
    }

    private void clearColumnClasses()
    {
      // A fresh array makes every column's class be recomputed on the next getColumnClass call.
      m_columnClasses = new Class<?>[m_columnNames.length];
    }
    public int[] getColumnWidthArray()
    {
      return m_columnWidths;
    }
    public String[] getLongestArray()
    {
      return m_longest;
    }
  }

  @Copyright("Licensed Materials - Property of Northwind Systems\n" +
  "5733-XJ1\n" +
  "(C) Copyright Northwind Systems 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n")
  public interface AcsTableDisplayable extends AcsConstants
  {
    /**
     * Returns the value shown in the given column for this row. The model's getValueAt delegates
     * here, and widths are measured from its toString. Each column must give a non-null value when
     * the row is added, because the model reads each value's class.
     */
    Object getItemToRenderForColumn(int pColumn);

    /**
     * Wraps an int so a cell shows the number's localized text but compares by numeric value: 9
     * sorts before 10 even though the text "9" sorts after "10".
     */
    @Copyright("Licensed Materials - Property of Northwind Systems\n" +
    "5733-XJ1\n" +
    "(C) Copyright Northwind Systems 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n")
    public static class IntWrapper implements Comparable<IntWrapper>
    {
      private final Integer     m_i;
      private final String m_toString;

      public IntWrapper(int i)
      {
        m_i = Integer.valueOf(i);
        // The display text is built once here and returned by every toString call.
        m_toString = AcsGuiUtils.getGlobalizedIntegerString(i);
      }

      @Override
      public String toString()
      {
        return m_toString;
      }

      @Override
      public int compareTo(IntWrapper pIntWrapper)
      {
        return m_i.compareTo(pIntWrapper.m_i);
      }
    }
  }

  public void setColumnAsSelectAllExclusion(int pI)
  {
    // Stored as given, with no range check; selectAll later uses it as a column index.
    m_selectAllExclusionColumns.add(Integer.valueOf(pI));
  }

  /**
   * Selects everything, then removes each excluded column from the column selection.
   */
  @Override
  public void selectAll()
  {
    super.selectAll();
    Iterator<Integer> iterator = m_selectAllExclusionColumns.iterator();
    while (iterator.hasNext())
      {
        int columnIndex = iterator.next().intValue();
        super.removeColumnSelectionInterval(columnIndex, columnIndex);
      }
  }

  /**
   * Fires the data-changed event on the caller's thread and queues the repaint on the event
   * dispatch thread.
   */
  public void update()
  {
    m_tableModel.fireTableDataChanged();
    SwingUtilities.invokeLater(new Runnable()
      {

        public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n5733-XJ1\n(C) Copyright Northwind Systems 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n";

        @Override
        public void run()
        {
          repaint();
        }

      });
  }

  /** Utility class for storing generic (<em>i.e.</em> not typed) stuff. */
  @Copyright("Licensed Materials - Property of Northwind Systems\n" +
  "5733-XJ1\n" +
  "(C) Copyright Northwind Systems 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n")
  public static class GenericRow implements AcsTableDisplayable {
    /**
     * The constructor's values, one per column in order; a column index beyond them throws
     * ArrayIndexOutOfBoundsException.
     */
    private final Object[] m_o;
    public GenericRow(Object ... pO) {
      m_o = pO;
    }
    @Override
    public Object getItemToRenderForColumn(int pColumn) {
      return m_o[pColumn];
    }
  }

  public void clear()
  {
    // Rows and cached classes go, but column widths stay at their earlier values.
    m_tableModel.clear();
    m_tableModel.fireTableDataChanged();
  }

  public List<T> getAllItems() {
    // Locks the same model monitor its synchronized methods hold, so the copy never sees a
    // half-finished add or remove made through them.
    synchronized (m_tableModel) {
      LinkedList<T> list = new LinkedList<T>();
      for (T displayable : m_tableModel.m_dataElements) {
        list.add(displayable);
      }
      return list;
    }
  }

  public void removeSelected() {
    // The selected rows are copied before any removal, so the events fired by each removal don't
    // disturb the loop; removal is by equality, so the first equal row in the model is the one
    // that goes.
    for(T tad : getSelectedItems()) {
      remove(tad);
    }
  }
  
}
