/*
 * Holds a grid of objects stored column by column, with one info object per column and one per
 * row, and tells registered listeners about each change. Each public mutator calls a package-level
 * Impl method, which checks the indexes and edits the vectors while holding the object's lock.
 * Only when that method returns true does the mutator build a TableEvent with a numeric ID and the
 * affected row and column, and pass it to fireTableEvent. fireTableEvent then dispatches on that
 * ID to one TableListener callback for each listener. The mutators keep every column vector as
 * long as the row-info vector, so row r of the grid is element r of each column.
 */
package com.ibm.webrunner.widget;

import com.ibm.webrunner.util.TableModel;
import com.ibm.webrunner.util.event.TableEvent;
import com.ibm.webrunner.util.event.TableListener;

import java.util.Vector;

/*
    A simple table model keeping column info, row info and the column data,
    and notifying registered listeners of every change.
*/

class ListboxTable extends TableModel
{
   /**
    * One info object per column, kept in the same size and order as fColumns.
    */
   private Vector fColumnInfo = new Vector(5, 5);
   /**
    * One info object per row; its size is the row count that addColumn pads new columns to and
    * that getElement checks against.
    */
   private Vector fRowInfo = new Vector(50, 25);
   /**
    * Each element is a Vector holding one column's cells, indexed by row.
    */
   private Vector fColumns = new Vector(5, 5);

   //////// EVENTS

   private Vector fTableListeners = new Vector();

   /**
    * Returns a copy, so callers can iterate over it or change it without affecting which listeners
    * receive events.
    */
   public synchronized Vector getTableListeners() { return (Vector)fTableListeners.clone(); }


   public void fireTableEvent(final TableEvent event) {
      // Dispatching over a snapshot lets a listener add or remove listeners inside its callback
      // without disturbing this loop.
      final Vector listeners = (Vector)fTableListeners.clone();
      final int size = listeners.size();
      // The ID picks the callback: an event built with ID 4 by setElement reaches elementChanged,
      // and ID 11 reaches rowRemoved. An ID outside 0 to 12 notifies nobody.
      switch(event.getID()) {

         case 0:   for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).tableRefreshed(event);
                                   break;
         case 1:   for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).tableChanged(event);
                                   break;
         case 2:   for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).columnChanged(event);
                                   break;
         case 3:   for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).rowChanged(event);
                                   break;
         case 4:   for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).elementChanged(event);
                                   break;
         case 5:   for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).columnInfoChanged(event);
                                   break;
         case 6:   for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).columnAdded(event);
                                   break;
         case 7:   for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).columnRemoved(event);
                                   break;
         case 8:   for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).columnInserted(event);
                                   break;
         case 9:   for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).rowInfoChanged(event);
                                   break;
         case 10:  for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).rowAdded(event);
                                   break;
         case 11:  for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).rowRemoved(event);
                                   break;
         case 12:  for (int i=0; i < size; i++) ((TableListener)listeners.elementAt(i)).rowInserted(event);
                                   break;
      }
   }

   /**
    * Vector allows duplicates, so a listener added twice is called twice per event, and each
    * removeTableListener call drops only one occurrence.
    */
   public void addTableListener(final TableListener listener) { fTableListeners.addElement(listener); }
   public void removeTableListener(final TableListener listener) { fTableListeners.removeElement(listener); }

   ///////// ELEMENT ACCESS

   public void setElement(final Object element, final int row, final int column) {
      // Out-of-range indexes make the Impl return false, so nothing is stored and no event fires.
      if (!setElementImpl(element, row, column)) return;
      fireTableEvent(new TableEvent(this, 4, row, column));
   }

	boolean setElementImpl(final Object element, final int row, final int column) {
		synchronized (this) {
	      int size = fColumns.size();
	      if (column < 0 || column >= size) return false;
	      // The row bound is the length of column 0, which matches every other column; with no
	      // columns the earlier check has already returned.
	      size = ((Vector)fColumns.elementAt(0)).size();
	      if (row < 0 || row >= size) return false;
	      ((Vector)fColumns.elementAt(column)).setElementAt(element, row);
	      return true;
		}
   }

   public Object getElement(final int row, final int column) {
		synchronized (this) {
	      int size = fColumnInfo.size();
	      // Returns null both for an out-of-range index and for a cell that holds null, so callers
	      // cannot tell the two apart.
	      if (column < 0 || column >= size) return null;
	      size = fRowInfo.size();
	      if (row < 0 || row >= size) return null;
	      return ((Vector)fColumns.elementAt(column)).elementAt(row);
		}
   }

   ///////// COLUMN ACCESS

   public int getColumnCount() { return fColumnInfo.size(); }

   public void setColumnInfo(final Object info, final int column) {
      if (!setColumnInfoImpl(info, column)) return;
      fireTableEvent(new TableEvent(this, 5, -1, column));
   }

	boolean setColumnInfoImpl(final Object info, final int column) {
		synchronized (this) {
	      final int size = fColumnInfo.size();
	      if (column < 0 || column >= size) return false;
	      fColumnInfo.setElementAt(info, column);
	      return true;
		}
   }

   public Object getColumnInfo(final int column) {
		synchronized (this) {
	      final int size = fColumnInfo.size();
	      if (column < 0 || column >= size) return null;
	      return fColumnInfo.elementAt(column);
		}
   }

   /**
    * Scans from column 0 and returns the first match, comparing with equals, or matching a null
    * info only to a null entry; returns -1 if nothing matches.
    */
   public int getColumnIndex(final Object info) {
		synchronized (this) {
	      final int size = fColumnInfo.size();
	      Object columnInfo;
	      for (int column=0; column < size; column++) {
	         columnInfo = fColumnInfo.elementAt(column);
	         if (info == null) {
	            if (columnInfo == null) return column;
	         } else {
	            if (columnInfo == null) continue;
	            if (columnInfo.equals(info)) return column;
	         }
	      }
	      return -1;
		}
   }

   public void addColumn(final Object[] elements, final Object info) {
      if (!addColumnImpl(elements, info)) return;
      // The new column is last, so with three columns after the add the event names column 2.
      fireTableEvent(new TableEvent(this, 6, -1, getColumnCount()-1));
   }

		  boolean addColumnImpl(final Object[] elements, final Object info) {
		synchronized (this) {
	      final Vector column = new Vector(50, 25);
	      fColumnInfo.addElement(info);
	      fColumns.addElement(column);
	      final int size = fRowInfo.size();
	      // Pads the new column to the current row count: with 4 rows and a 2-element array, cells
	      // 0 and 1 come from the array and cells 2 and 3 are null. Extra array elements are
	      // ignored, and with no rows yet the column starts empty.
	      for (int row=0; row < size; row++) {
	         if (elements == null || row >= elements.length) column.addElement(null);
	         else column.addElement(elements[row]);
	      }
		}
	      // Always reports success, so addColumn always fires columnAdded.
	      return true;
	}

   public void removeColumn(final int column) {
      if (!removeColumnImpl(column)) return;
      fireTableEvent(new TableEvent(this, 7, -1, column));
   }

	boolean removeColumnImpl(final int column) {
		synchronized (this) {
	      if (column < 0 || column >= fColumnInfo.size()) return false;
	      fColumnInfo.removeElementAt(column);
	      fColumns.removeElementAt(column);
	      // Removing the last column also discards all row info, since no column remains to hold
	      // those rows' cells.
	      if (fColumns.size() == 0) fRowInfo.removeAllElements();
	      return true;
		}
   }

   public void removeAllColumns() {
      // Clearing the columns also clears the rows, so listeners get a whole-table change (ID 1,
      // tableChanged) instead of a column removal.
      if (!removeAllColumnsImpl()) return;
      // -2 addresses all columns
      fireTableEvent(new TableEvent(this, 1, -1, -2));
   }

	boolean removeAllColumnsImpl() {
		synchronized (this) {
	      if (fColumnInfo.size() == 0) return false;
	      fColumnInfo.removeAllElements();
	      fColumns.removeAllElements();
	      fRowInfo.removeAllElements();
	      return true;
		}
   }

   public void insertColumn(final Object[] elements, final Object info, int column) {
      if (!insertColumnImpl(elements, info, column)) return;
      fireTableEvent(new TableEvent(this, 8, -1, column));
   }

	boolean insertColumnImpl(final Object[] elements, final Object info, int column) {
		synchronized (this) {
	      final int size = fColumnInfo.size();
	      // A negative index is treated as 0, so the new column goes first.
	      if (column < 0) column = 0;
	      if (column < size) {
	         final Vector rows = new Vector(50, 25);
	         fColumnInfo.insertElementAt(info, column);
	         fColumns.insertElementAt(rows, column);
	         final int rowCount = fRowInfo.size();
	         for (int row=0; row < rowCount; row++) {
	            if (elements == null || row >= elements.length) rows.insertElementAt(null, row);
	            else rows.insertElementAt(elements[row], row);
	         }
	         return true;
	      }
		}
      // An index at or past the end appends through addColumn, which fires its own columnAdded
      // event; returning false stops insertColumn from also firing columnInserted.
      addColumn(elements, info);
      return false;
   }

   public void replaceColumn(final Object[] elements, final Object info, final int column) {
      if (!replaceColumnImpl(elements, info, column)) return;
      fireTableEvent(new TableEvent(this, 2, -1, column));
   }

	boolean replaceColumnImpl(final Object[] elements, final Object info, final int column) {
		synchronized (this) {
	      final int size = fColumnInfo.size();
	      if (column < 0 || column >= size) return false;
	      final Vector rows = (Vector)fColumns.elementAt(column);
	      final int rowCount = fRowInfo.size();
	      for (int row=0; row < rowCount; row++) {
	         if (elements == null || row >= elements.length) rows.setElementAt(null, row);
	         else rows.setElementAt(elements[row], row);
	      }
	      return true;
		}
   }

   ///////////// ROW ACCESS

   public int getRowCount() { synchronized (this) {
      // Reads the length of column 0 rather than fRowInfo; with no columns the count is 0.
      int size = fColumnInfo.size();
      if (size > 0) size = ((Vector)fColumns.elementAt(0)).size();
      return size;
   }}

   public void setRowInfo(final Object info, final int row) {
      if (!setRowInfoImpl(info, row)) return;
      fireTableEvent(new TableEvent(this, 9, row, -1));
   }

	boolean setRowInfoImpl(final Object info, final int row) {
		synchronized (this) {
	      int size = fRowInfo.size();
	      if (row < 0 || row >= size) return false;
	      fRowInfo.setElementAt(info, row);
	      return true;
		}
   }

   public Object getRowInfo(final int row) {
		synchronized (this) {
	      int size = fRowInfo.size();
	      if (row < 0 || row >= size) return null;
	      return fRowInfo.elementAt(row);
		}
   }

   public int getRowIndex(final Object info) {
		synchronized (this) {
	      int size = fRowInfo.size();
	      Object rowInfo;
	      for (int row=0; row < size; row++) {
	         rowInfo = fRowInfo.elementAt(row);
	         if (info == null) {
	            if (rowInfo == null) return row;
	         } else {
	            if (rowInfo == null) continue;
	            if (rowInfo.equals(info)) return row;
	         }
	      }
	      return -1;
		}
   }

   public void addRow(final Object[] elements, final Object info) {
      if (!addRowImpl(elements, info)) return;
      fireTableEvent(new TableEvent(this, 10, getRowCount()-1, -1));
   }

   boolean addRowImpl(final Object[] elements, final Object info) {
		synchronized (this) {
	      final int columnCount = fColumnInfo.size();
	      // Rows need at least one column to hold their cells, so a row added to a table without
	      // columns is refused and fires nothing.
	      if (columnCount == 0) return false;
	      fRowInfo.addElement(info);
	      Vector column;
	      // Elements are taken one per column: a 3-column table given a 1-element array stores
	      // that element in column 0 and null in columns 1 and 2.
	      for (int i=0; i < columnCount; i++) {
	         column = (Vector)fColumns.elementAt(i);
	         if (elements == null || i >= elements.length) column.addElement(null);
	         else column.addElement(elements[i]);
	      }
	      return true;
		}
   }

   public void removeRow(int row) {
      if (!removeRowImpl(row)) return;
      fireTableEvent(new TableEvent(this, 11, row, -1));
   }

	boolean removeRowImpl(int row) {
		synchronized (this) {
	      final int columnCount = fColumnInfo.size();
	      if (columnCount == 0) return false;
	      final int rowCount = ((Vector)fColumns.elementAt(0)).size();
	      if (row < 0 || row >= rowCount) return false;
	      // Row info and every column lose the element at the same index, so they stay aligned and
	      // later rows shift up by one.
	      fRowInfo.removeElementAt(row);
	      for (int column=0; column < columnCount; column++) {
	         ((Vector)fColumns.elementAt(column)).removeElementAt(row);
	      }
	      return true;
		}
   }

   public void removeAllRows() {
      // Reports the clearing as rowRemoved with row -2; nothing fires when there were no rows.
      if (!removeAllRowsImpl()) return;
      // -2 addresses all rows
      fireTableEvent(new TableEvent(this, 11, -2, -1));
   }

	boolean removeAllRowsImpl() {
		synchronized (this) {
	      if (fRowInfo.size() == 0) return false;
	      fRowInfo.removeAllElements();
	      final int columnCount = fColumns.size();
	      for (int column=0; column < columnCount; column++) {
	         ((Vector)fColumns.elementAt(column)).removeAllElements();
	      }
	      return true;
		}
   }

   public void insertRow(final Object[] elements, final Object info, int row) {
      if (!insertRowImpl(elements, info, row)) return;
      fireTableEvent(new TableEvent(this, 12, row, -1));
   }

	boolean insertRowImpl(final Object[] elements, final Object info, int row) {
		synchronized (this) {
	      final int size = fRowInfo.size();
	      // As in insertColumnImpl, a negative row becomes 0. A row at or past the end is appended
	      // through addRow, which fires rowAdded, and this method returns false so no rowInserted
	      // event follows.
	      if (row < 0) row = 0;
	      if (row < size) {
	         fRowInfo.insertElementAt(info, row);
	         final int columnCount = fColumnInfo.size();
	         Vector column;
	         for (int i=0; i < columnCount; i++) {
	            column = (Vector)fColumns.elementAt(i);
	            if (elements == null || i >= elements.length) column.insertElementAt(null, row);
	            else column.insertElementAt(elements[i], row);
	         }
	         return true;
	      }
		}
      addRow(elements, info);
      return false;
   }

   public void replaceRow(final Object[] elements, final Object info, int row) {
      if (!replaceRowImpl(elements, info, row)) return;
      fireTableEvent(new TableEvent(this, 3, row, -1));
   }

	boolean replaceRowImpl(final Object[] elements, final Object info, int row) {
		synchronized (this) {
	      final int size = fRowInfo.size();
	      if (row < 0 || row >= size) return false;
	      final int columnCount = fColumnInfo.size();
	      Vector column;
	      for (int i=0; i < columnCount; i++) {
	         column = (Vector)fColumns.elementAt(i);
	         // Cells the array does not cover become null, and then the row's info is replaced.
	         if (elements == null || i >= elements.length) column.setElementAt(null, row);
	         else column.setElementAt(elements[i], row);
	      }
	      fRowInfo.setElementAt(info, row);
	      return true;
		}
   }
}
