/*
 * HList showing four rows. Once setMaxCount gives a positive limit, items are deleted from the
 * front after each add until the limit holds; 0 means no limit.
 */
package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HList;

/**
 * List that keeps at most a given number of items, dropping the oldest.
 */
public class HODList extends HList {

   private int maxCount = 0;

   public HODList() {
      super(4, false);
   }

   public void setMaxCount(int n) {
      maxCount = n;
      // Lowering the limit trims at once; for example, 10 items and setMaxCount(6) remove the
      // first four.
      trim();
   }

   public void add(String s) {
      super.add(s);
      trim();
   }

   private void trim() {
      while (maxCount > 0 && getItemCount() > maxCount)
         delItem(0);
   }

   /** Selects the item at index and shows it. */
   public void setSelectedValue(int index) {
      select(index);
      makeVisible(index);
   }

   /** Selects the first item equal to s. */
   public void selectItem(String s) {
      for (int i = 0; i < getItemCount(); i++) {
         // Exact, case-sensitive match; when nothing matches, the selection is left as it was.
         if (getItem(i).equals(s)) {
            select(i);
            makeVisible(i);
            return;
         }
      }
   }
}
