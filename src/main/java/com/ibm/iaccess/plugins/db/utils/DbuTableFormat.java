/*
 * Lays out DbuLine cells in a grid for a tool tip, filling each row left to right with numColumns
 * cells in the order the cells were added. Each addCell or setNumberColumns call recomputes row
 * heights and per-column widths, and drawElement uses them to place the cells. adjustWidth can
 * spread extra width over the columns afterwards. Each column is padded by 5 on both sides, and
 * the last row may be short.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;

import java.awt.Graphics;
import java.awt.Point;
import java.util.Arrays;
import java.util.Vector;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DbuTableFormat implements DbuToolTipElement
{
   private int width = 0;
   private int height = 0;
   /**
    * Widest cell seen so far in each column; values are only ever raised, never reset, even when
    * cells or the column count change.
    */
   private int[] columnWidth; //hold column width
   private Vector<Integer> rowHeights; //hold row height
   private int padding = 5;
   private int numColumns = 0;
   private Vector<DbuLine> allCells;  //all cells in table
   private final int DEFAULTNUMCOLUMNS = 2;

   public DbuTableFormat(int cols)
   {
      // A request for fewer than 2 columns is raised to 2.
      numColumns = (cols < DEFAULTNUMCOLUMNS) ? DEFAULTNUMCOLUMNS : cols;
      allCells = new Vector<>();
      columnWidth = new int[numColumns];
      rowHeights = new Vector<>();
   }

   /**
    * Rows are taken numColumns cells at a time, and a row's height is its tallest cell. Example
    * with 2 columns and cell widths 40, 60 and 50: row one sets the columns to 40 and 60, row two
    * raises column 0 to 50, so the width is (50+10)+(60+10)=130.
    */
   private void computeWidthHeight()
   {
      rowHeights.clear();
      int cellCount = 0;
      int rowWidth = 0;
      int rowHeight = 0;
      height = 0;

      int index = 0, col;

      while (index < allCells.size())
      {
         rowWidth = 0;
         rowHeight = 0;
         //for each cell, compute row height and width
         for (col = 0; col < numColumns && index < allCells.size(); col++, index++)
         {
            cellCount = allCells.get(index).getWidth();
            rowWidth += cellCount;
            columnWidth[col] = (columnWidth[col] < cellCount) ? cellCount : columnWidth[col];
            cellCount = allCells.get(index).getHeight();
            rowHeight = (rowHeight < cellCount) ? cellCount : rowHeight;
         }  //end for col

         rowHeights.add(new Integer(rowHeight));
         height += rowHeight;
      }  //end while index

      //compute total width
      width = 0;

      for (col = 0; col < numColumns; col++)
      {
         width += (padding) * 2 + columnWidth[col];
      }
   }

   @Override
   public int getWidth()
   {
      return (width);
   }

   @Override
   public int getHeight()
   {
      return (height);
   }

   public void setNumberColumns(int cols)
   {
      this.numColumns = cols;
      // The array grows but never shrinks, so after a reduced count the widths beyond numColumns
      // stay in place unused.
      if (cols > columnWidth.length)
      {
         columnWidth = Arrays.copyOf(columnWidth, cols);
      }
      computeWidthHeight();
   }

   public int getNumberColumns()
   {
      return (numColumns);
   }

   public int getNumberCells()
   {
      return (allCells.size());
   }

   public void addCell(DbuLine cell)
   {
      allCells.add(cell);
      computeWidthHeight();
   }

   /**
    * Extra width is split evenly, and the remainder goes one unit at a time to the leftmost
    * columns. Example: width 100, newWidth 107 and 3 columns give count 2 and remainder 1, so the
    * columns grow by 3, 2 and 2. Row heights do not change.
    */
   public void adjustWidth(int newWidth)
   {
      if (newWidth > width)
      {
         int count, diff = newWidth - width;

         count = diff / numColumns;
         diff = newWidth - width - count * numColumns;
         for (int i = 0; i < numColumns; i++)
         {
            columnWidth[i] += count;
            if (diff > 0)
            {
               columnWidth[i]++;
               diff--;
            }  //end if 
         } //end for i

         width = newWidth;
      }  //end if newWidth > this.width
   }

   @Override
   public void drawElement(Graphics graphics, int maxwdth, Point currpoint)
   {
      int yoffset = 0;
      int cellCount = 0;
      int rowCount = 0;
      int xx = currpoint.x, yy = currpoint.y, cc, index, rw;

      rw = yy;

      index = 0;

      while (index < allCells.size())
      {
         xx = currpoint.x + padding;
         //draw each cell of the row
         for (cc = 0; cc < numColumns && index < allCells.size(); cc++, index++)
         {
            cellCount = allCells.get(index).getHeight();
            //align the cell to the bottom of its row
            yoffset = rw + rowHeights.get(rowCount).intValue() - cellCount;

            // Each cell is given its column width as its maximum width, and x advances by that
            // width plus padding on both sides, which matches how the total width is computed.
            allCells.get(index).drawElement(graphics, columnWidth[cc], new Point(xx, yoffset));
            xx += columnWidth[cc] + (2 * padding);
         }  //end for cc

         rw += rowHeights.get(rowCount).intValue();
         rowCount++;
      }  //end while index

      // Moving the caller's point to the bottom of the table lets the next element be drawn below
      // it.
      currpoint.y = rw;
   }
}
