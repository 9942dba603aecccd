/*
 * Records one table change as an ID constant and the row and column it concerns, all fixed at
 * construction.
 */
package com.ibm.webrunner.util.event;

import java.util.EventObject;

/**
 * A change of a table: its kind (the ID: 0 refreshed, 1 table, 2 column, 3 row, 4 element, 5
 * column info, 6 to 8 column added, removed, inserted, 9 row info, 10 to 12 row added, removed,
 * inserted) and the row and column it concerns (-1 for none).
 */
public class TableEvent extends EventObject {

   /**
    * The IDs run from 0 to 12 without gaps, so an ID can index a 13-entry array or be
    * range-checked as 0 <= id <= 12.
    */
   public static final int TABLE_REFRESHED = 0;
   public static final int TABLE_CHANGED = 1;
   public static final int COLUMN_CHANGED = 2;
   public static final int ROW_CHANGED = 3;
   public static final int ELEMENT_CHANGED = 4;
   public static final int COLUMN_INFO_CHANGED = 5;
   public static final int COLUMN_ADDED = 6;
   public static final int COLUMN_REMOVED = 7;
   public static final int COLUMN_INSERTED = 8;
   public static final int ROW_INFO_CHANGED = 9;
   public static final int ROW_ADDED = 10;
   public static final int ROW_REMOVED = 11;
   public static final int ROW_INSERTED = 12;

   /**
    * The constructor does not check this value, so any int is accepted.
    */
   private int id;
   private int row;
   private int column;

   /**
    * The source becomes the EventObject source, normally the model that changed.
    */
   public TableEvent(Object source, int id, int row, int column) {
      super(source);
      this.id = id;
      this.row = row;
      this.column = column;
   }

   public int getID() {
      return id;
   }

   public int getRow() {
      return row;
   }

   public int getColumn() {
      return column;
   }
}
