package com.ralrotro.util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * This iterator supports the iteration of keys in order as dictated by
 * the insertion and deletion of elements into and out of the OrderedHashMap
 * to which it is related.
 *
 */
class TSOrderedHashtableKeyIterator implements Iterator
{

   /**
    * The table to which this key iterator refers.
    */
   private Hashtable table;
   
   /**
    * The iterator which refers to the key order list of the table.
    */
   private ListIterator keyIterator;
   
   /**
    * The last key retrieved from this iterator.
    */
   private Object lastKey;
   
   public TSOrderedHashtableKeyIterator(OrderedHashMap aTable)
   {
      super();
      
      // The iterator walks the key order list. Changes made to the map other than through this
      // iterator can invalidate it.
      this.keyIterator = aTable.keyOrder.listIterator();
      this.table = aTable.table;
   }
   
   /**
    * Return <tt>true</tt> if this iterator has more elements.
    */
   public boolean hasNext()
   {
      return this.keyIterator.hasNext();
   }
   
   /**
    * Return the next element in this iterator.
    * 
    * @exception NoSuchElementException Throw if no next element is found.
    */
   public Object next()
   {
      this.lastKey = this.keyIterator.next();
      return this.lastKey;
   }
   
   /**
    * Remove the object/field associated with <CODE>lastKey</CODE>.
    */
   public void remove()
   {
      // Removes from the table and from the order list, keeping the two in step. When next has not
      // been called, lastKey is null, and Hashtable.remove throws NullPointerException.
      this.table.remove(this.lastKey);
      this.keyIterator.remove();
   }

}
