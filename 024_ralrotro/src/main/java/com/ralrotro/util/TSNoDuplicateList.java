package com.ralrotro.util;

import java.util.AbstractSequentialList;
import java.util.Collection;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * This class is a non-duplicate list that does not allow elements to 
 * be inserted twice into the list.  Use this list when you 
 * need a condensed list of elements that will not grow in size after each add.
 * 
 */
public class TSNoDuplicateList extends AbstractSequentialList implements Set
{
   
   /**
    * This is the collection that is used to store list elements.
    * 
    */
   private LinkedNodeList elements;

   /**
    * Creates an empty list.
    */
   public TSNoDuplicateList()
   {
      // The invariant is that nodeIndex holds exactly one entry per element, mapping it to its
      // node. Every mutation must update both structures.
      this.elements  = new LinkedNodeList();
      this.nodeIndex = new HashMap();
   }
   
   /**
    * Initialize the duplicate list.
    * 
    * @param c The elements to add.
    */
   public TSNoDuplicateList(Collection c)
   {
      this();

      // Duplicates in c are dropped; only the first occurrence keeps its position.
      this.addAll(c);
   }
   
   
   
   /**
    * Returns <tt>true</tt> if this list contains no elements.
    *
    * @return <tt>true</tt> if this list contains no elements.
    */
   public boolean isEmpty()
   {
      return elements.isEmpty();
   }
   
   
   /**
    * Removes all of the elements from this list.  This list will
    * be empty after this call returns (<tt>TSNoDuplicateList.isEmpty</tt> will 
    * return <tt>true</tt>).
    * 
    */
   public void clear()
   {
      elements.clear();
      nodeIndex.clear();
   }
   
   
   /**
    * Return the size of this duplicate list.
    *
    * @return int The size of this set.
    */
   public int size()
   {
      return elements.size();
   }
   
   
   /**
    * Return <tt>true</tt> if this list contains the specified
    * element.
    *
    * @param o element whose presence in this list is to be tested.
    *
    * @return <tt>true</tt> if this list contains the specified element.
    */
   public boolean contains(Object o)
   {
      // Membership uses hashing, so it needs consistent equals and hashCode. Elements changed
      // while in the list can be lost from the index.
      return nodeIndex.containsKey(o);
   }
   
   
   public ListIterator listIterator(int index)
   {
      return new NoDuplicateListIterator(elements, index);
   }
   
   
   /**
    * A duplicate returns false and leaves the order unchanged.
    */
   public boolean add(Object o)
   {
      if (nodeIndex.containsKey(o))
      {
         return false;
      }
      elements.add(o);
      // Indexes the node just appended, so remove can unlink it without a search.
      nodeIndex.put(o, elements.lastNode());
      return true;
   }
   
   public boolean remove(
   
      Object o)
   {
      // A missing element gives a null node, and the call returns false.
      return removeNode((LinkedNode)nodeIndex.get(o));
   }
   
   private boolean removeNode(
   
      LinkedNode node)
   {
      if (node == null)
      {
         return false;
      }
      nodeIndex.remove(node.getElement());
      elements.removeNode(node);
      
      return true;
   }
   
   public Object getFirst()
   {
      return elements.firstElement();
   }
   
   public Object getLast()
   {
      return elements.lastElement();
   }
   
   public Object removeFirst()
   {
      // On an empty list the node is null, and the method returns null. That is the same result as
      // removing a null element.
      LinkedNode node = elements.firstNode();
      if (removeNode(node))
      {
         return node.getElement();
      }
      return null;
   }
   
   public Object removeLast()
   {
      LinkedNode node = elements.lastNode();
      if (removeNode(node))
      {
         return node.getElement();
      }
      return null;
   }
   
   /**
    * Maps each element to its node, so nodes can be removed without a search.
    */
   private Map nodeIndex;
   
   static Map getNodeIndex(
   
      TSNoDuplicateList List)
   {
      return List.nodeIndex;
   }
   
   
   private class NoDuplicateListIterator extends LinkedNodeListIterator
   {
      
      
      public NoDuplicateListIterator(
      
         LinkedNodeList elements,
         int index)
      {
         super(elements, index);
         // Index lookups go through the static accessor with the owner list, keeping iterator
         // edits in step with the index.
         owner = TSNoDuplicateList.this;
      }
      
      
      public void add(
      
         Object o)
      {
         // An element already present is ignored silently, and the iterator position does not
         // move.
         if (! TSNoDuplicateList.getNodeIndex(owner).containsKey(o))
         {
            super.add(o);
            // After super.add, previous refers to the newly inserted node.
            TSNoDuplicateList.getNodeIndex(owner).put(o, previous); 
         }
      }
      
      public void remove()
      {
         // The index entry is removed before the node is unlinked, while lastReturned still points
         // at it.
         TSNoDuplicateList.getNodeIndex(owner).remove(lastReturned.element);
         super.remove();
      }
      
      public void set(
      
         Object o)
      {
         // Setting the same instance is a no-op. An equal but distinct instance still goes through
         // the duplicate check and throws.
         if (o != lastReturned.element)
         {
            if (TSNoDuplicateList.getNodeIndex(owner).containsKey(o))
            {
               throw new IllegalArgumentException(
                  "attempt to set an element which already exists in the list");
            }
            TSNoDuplicateList.getNodeIndex(owner).remove(lastReturned.element);
            super.set(o);
            TSNoDuplicateList.getNodeIndex(owner).put(o, lastReturned);
         }
      }
      
      private final TSNoDuplicateList owner;
   } 
}
