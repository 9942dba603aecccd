package com.ralrotro.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * Helper class that implements a name/value map.
 * 
 */
public class TSContext
{
   /**
    * Map used to implement the context.
    */
   private HashMap map;
   
   /**
    * Constructor.
    */
   public TSContext()
   {
      // Backed by an unsynchronized HashMap, so concurrent use needs outside locking. Null names
      // and values are accepted.
      this.map = new HashMap();
   }
   
   /**
    * Gets the value associated with the given name.
    * 
    * @param name Name associated with the desired value.
    */
   public Object get(String name)
   {
      // A null result means either no entry or an entry stored as null. Use containsKey to tell
      // the two apart.
      return this.map.get(name);
   }
   
   /**
    * Puts the given name/value pair into the map.
    * 
    * @param name Name associated with the value.
    * @param value Value to put into map.
    */
   public void put(String name, Object value)
   {
      this.map.put(name, value);
   }
   
   /**
    * Removes the value associated with the given name.
    * 
    * @param name Name whose value is to be removed.
    */
   public Object remove(String name)
   {
      return this.map.remove(name);
   }
   
   /**
    * Clears the context.
    */
   public void clear()
   {
      this.map.clear();
   }
   
   /**
    * Returns the context as a set.
    */
   public Set keySet()
   {
      // The key, value and entry views are live views of the map. Changes to a view change the
      // context.
      return this.map.keySet();
   }
   
   /**
    * Returns the context as a collection of values.
    */
   public Collection values()
   {
      return this.map.values();
   }
   
   /**
    * Returns the context as a set.
    */
   public Set entrySet()
   {
      return this.map.entrySet();
   }
   
   /**
    * Returns the context's size.
    */
   public int size()
   {
      return this.map.size();
   }
   
   /**
    * Returns <CODE>true</CODE> if the context has no
    * entries and <CODE>false</CODE> otherwise.
    */
   public boolean isEmpty()
   {
      return (this.size() == 0);
   }
   
   /**
    * Returns <CODE>true</CODE> if the context contains
    * the given name.
    * 
    * @param name Name to test for.
    */
   public boolean containsKey(String name)
   {
      return this.map.containsKey(name);
   }

   /**
    * Returns <CODE>true</CODE> if the context contains
    * the given object.
    * 
    * @param value Object to test for.
    */
   public boolean containsObject(Object value)
   {
      return this.map.containsValue(value);
   }

}
