/*
 * An abstract grid of element objects addressed by row and column index, plus one information
 * object per row and per column and a listener list. Subclasses store the data and report each
 * change to TableListener implementations as a TableEvent.
 */
package com.ibm.webrunner.util;

import com.ibm.webrunner.util.event.TableListener;

/**
 * A table of elements in rows and columns, with an information object for each row and column;
 * its listeners hear every change (see TableEvent for the kinds).
 */
public abstract class TableModel {

   public abstract void addTableListener(TableListener listener);

   public abstract void removeTableListener(TableListener listener);

   public abstract Object getElement(int row, int column);

   public abstract void setElement(Object element, int row, int column);

   public abstract int getColumnCount();

   public abstract int getRowCount();

   public abstract Object getColumnInfo(int column);

   public abstract void setColumnInfo(Object info, int column);

   public abstract Object getRowInfo(int row);

   public abstract void setRowInfo(Object info, int row);
}
