/*
 * Indexes rectangles in a uniform grid so that finding the rectangles that intersect a query
 * rectangle only inspects nearby cells. The constructor fixes the cell size and grid extent once,
 * from a sample list; later rectangles are stored in every cell they cover, clamped to the grid's
 * edges. Removal only drops a rectangle from the live set, and query() purges such stale entries
 * from the cells it visits.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A spatial hash map for efficiently determining rectangle-rectangle 
 * intersections.
 */
public class RectGridIndex {

   /**
    * Map key for one cell, identified by its column and row.
    */
   class GridCell {

     private int x;

     private int y;

     GridCell(int x, int y) {
      this.x = x;
      this.y = y;
     }

     /**
      * Unique for columns 0 to columns; with 4 columns, cell (2, 1) hashes to 2 + 1 * 5 = 7.
      */
     public int hashCode() {
      return x + y * (getColumns(RectGridIndex.this) + 1);
     }

     public final boolean equals(Object o) {
      return x == ((GridCell) o).x && y == ((GridCell) o).y;
     }
   }

  private double cellHeight = 0.0;

  private double cellWidth = 0.0;

  /**
   * Holds, for each cell, the rectangles added to it, including removed ones not yet purged by a
   * query.
   */
  private Map cells = new HashMap();

  private int columns;

  private int rows;

  /**
   * Live rectangles; only members are ever returned by query().
   */
  private Set rects = new HashSet();

  private TSRect bounds;

  /**
   * Sizes the grid cells after the largest of the given rectangles and
   * spans the grid over their common bounds.
   */
  public RectGridIndex(List rectList) {
    double minX = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;
    double minY = Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;
    
    for (Iterator rectIterator = rectList.iterator(); rectIterator.hasNext();) {
      TSConstRect rect = (TSConstRect) rectIterator.next();
      // Cells are as large as the largest rectangle, so a rectangle no bigger than that covers at
      // most two columns and two rows.
      cellWidth = Math.max(cellWidth, rect.getWidth());
      cellHeight = Math.max(cellHeight, rect.getHeight());
      minX = Math.min(minX, rect.getLeft());
      maxX = Math.max(maxX, rect.getRight());
      minY = Math.min(minY, rect.getBottom());
      maxY = Math.max(maxY, rect.getTop());
    }

    // Avoids dividing by zero when all rectangles have zero width or height.
    if (cellWidth == 0) {
      cellWidth = 1;
    }
    if (cellHeight == 0) {
      cellHeight = 1;
    }
    // Doubling the cell size keeps the column count castable to int.
    while ((maxX - minX) / cellWidth > Integer.MAX_VALUE) {
      cellWidth *= 2;
    }

    while ((maxY - minY) / cellHeight > Integer.MAX_VALUE) {
      cellHeight *= 2;
    }

    // For example, a span of 95 with cell width 10 gives 9 columns; toColumn can still return 9,
    // the last partial column.
    columns = (int) ((maxX - minX) / cellWidth);
    rows = (int) ((maxY - minY) / cellHeight);
    bounds = new TSRect(minX, minY, maxX, maxY);
  }

  public void add(TSConstRect rect) {
    // A rectangle already present is not indexed again.
    if (!rects.contains(rect)) {
      rects.add(rect);
      // add to all overlapped cells
      for (int x = this.toColumn(rect.getLeft()); x <= this
        .toColumn(rect.getRight()); x++) {
        for (int y = this.toRow(rect.getBottom()); y <= this.toRow(rect.getTop()); y++) {
          addToCell(x, y, rect);
        }
      }
    }
  }

  public void addAll(List rcts) {
    for (Iterator rctIterator = rcts.iterator(); rctIterator.hasNext();) {
      TSConstRect rect = (TSConstRect) rctIterator.next();
      this.add(rect);
    }
  }

  /**
   * The rectangle stays in the cell lists until a query visits those cells.
   */
  public void remove(TSConstRect rct) {
    rects.remove(rct);
  }

  public void removeAll(List rctList) {
    for (Iterator rectIterator = rctList.iterator(); rectIterator.hasNext();) {
      TSConstRect rect = (TSConstRect) rectIterator.next();
      this.remove(rect);
    }

  }

  public List query(TSConstRect rect) {

    HashSet result = new HashSet();
    for (int x = this.toColumn(rect.getLeft()); x <= this
      .toColumn(rect.getRight()); x++) {
      for (int y = this.toRow(rect.getBottom()); y <= this
        .toRow(rect.getTop()); y++) {
        this.collectFromCell(result, x, y, rect);         
      }
    }
    // Order follows the hash set, not insertion order.
    return new ArrayList(result);

  }

  private int toColumn(double x) {
    // Positions left of the bounds map to column 0 and those right of them to the last column;
    // with left 0 and width 10, x = 25 gives column 2.
    return Math.min(Math.max((int) ((x - bounds.getLeft()) / cellWidth), 0),
        columns);
  }

  private int toRow(double y) {
    return Math.min(Math.max((int) ((y - bounds.getBottom()) / cellHeight), 0),
        rows);
  }

  private void addToCell(int x, int y, TSConstRect element) {
    GridCell cell = new GridCell(x, y);
    List l = (List) cells.get(cell);
    if (l == null) {
      l = new LinkedList();
      cells.put(cell, l);
    }
    l.add(element);
  }
  
  private void collectFromCell(Set uniqueCollection, int x, int y, TSConstRect rect) {
    GridCell cell = new GridCell(x,y);
    // get list of rectangular objects in cell
    List containedElements = (List)cells.get(cell);
    // drop elements that have been removed, collect the intersecting rest
    if (containedElements != null) {
      for (Iterator elementIterator = containedElements.iterator(); elementIterator.hasNext(); ) {
        TSConstRect element = (TSConstRect)elementIterator.next();
        if (!rects.contains(element)) {
          // Purges an entry whose rectangle was removed since it was added.
          elementIterator.remove();
        } else {
          if (element.intersects(rect)){
            uniqueCollection.add(element);
          }
        }
      }
    }
    
  }

  /**
   * Lets GridCell.hashCode read the column count.
   */
  static int getColumns(RectGridIndex index) {
    return index.columns;
  }
}
