/*
 * Replaces the standard row sorter's toggle with a three-step cycle for a clicked column:
 * ascending, then descending, then unsorted. A column without a key, or one that is not the
 * primary key, moves to the front as ascending, pushing the other keys back. The list is then cut
 * to the maximum key count before it is set.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

import java.util.ArrayList;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

@Copyright("Licensed Materials - Property of Northwind Systems\n" +
"5733-XJ1\n" +
"(C) Copyright Northwind Systems 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n")
public class AcsTableRowSorter<M extends TableModel> extends TableRowSorter<M>
{
  public AcsTableRowSorter()
  {
    this(null);
  }

  public AcsTableRowSorter(M model)
  {
    super(model);
  }

  /**
   * @param column
   * @see javax.swing.DefaultRowSorter#toggleSortOrder(int)
   */
  @Override
  public void toggleSortOrder(int column)
  {
    // An out-of-range column throws first; a column that cannot be sorted is then ignored without
    // error.
    checkColumn(column);
    if (isSortable(column))
      {
        List<SortKey> keys = new ArrayList<RowSorter.SortKey>(getSortKeys());
        SortKey sortKey;
        int sortIndex;

        // Searching from the back finds the column's existing key and leaves sortIndex at -1 when
        // it has none.
        for (sortIndex = keys.size() - 1; sortIndex >= 0; sortIndex--)
          {
            if (keys.get(sortIndex).getColumn() == column)
              {
                break;
              }
          }
        if (sortIndex == -1)
          {
            // Key doesn't exist
            sortKey = new SortKey(column, SortOrder.ASCENDING);
            keys.add(0, sortKey);
          } else if (sortIndex == 0)
          {
            // It's the primary sorting key, toggle it
            sortKey = keys.get(0);
            if (sortKey.getSortOrder() == SortOrder.ASCENDING)
              {
                keys.set(0, new SortKey(sortKey.getColumn(), SortOrder.DESCENDING));
              } else
              {
                // A descending primary key is dropped, so the third click leaves the column
                // unsorted while any remaining keys keep ordering the rows.
                keys.remove(sortIndex);
              }
          } else
          {
            // It's not the first, but was sorted on, remove old
            // entry, insert as first with ascending.
            keys.remove(sortIndex);
            // For keys (2 descending, 0 ascending), a click on column 0 gives (0 ascending, 2
            // descending).
            keys.add(0, new SortKey(column, SortOrder.ASCENDING));
          }
        // Putting a new key in front can exceed the limit; the keys at the end, which are the
        // oldest, are cut.
        if (keys.size() > getMaxSortKeys())
          {
            keys = keys.subList(0, getMaxSortKeys());
          }
        setSortKeys(keys);
      }
  }

  private void checkColumn(int pColumn)
  {
    if (pColumn < 0 || pColumn >= getModelWrapper().getColumnCount())
      {
        throw new IndexOutOfBoundsException("column beyond range of TableModel");
      }
  }
}
