package com.ralrotro.util;

import java.io.Serializable;
import java.util.List;

/**
 * Common interface for attribute-set objects.
 */
public interface TSAttributedObject extends Cloneable, Serializable
{
   /**
    * Associates the specified attribute value with the object.
    * @param context The attribute's context.
    * @param value The attribute value.
    * @see java.util.Map#put(java.lang.Object,java.lang.Object)
    */
   public void setAttribute(
   
      String context,
      Object value);
      
   
   /**
    * Returns the attribute value in the context specified.
    * @param context The attribute's context.
    * @return The attribute's value.
    * @see java.util.Map
    */
   public Object getAttributeValue(
   
      String context);
      
   
   /**
    * Removes the given context and its associated value from the map.
    * @param context The attribute's context.
    * @return The attribute's value if found, otherwise <code>null</code>.
    * @see java.util.Map
    */
   public Object removeAttribute(String context);
   
   
   /**
    * Returns <code>true</code> if this object has an attribute set with the
    * specified context.
    * @param context The attribute's context.
    * @return <code>true</code> if object contains attribute by this context.
    * @see java.util.Map
    */
   public boolean hasAttribute(String context);
   
   
   /** 
    * Clears all attributes.
    * @see java.util.Map
    */
   public void clear();
         
   
   /**
    * Gets a collection view of object attribute values.
    * @return <code>List</code> if object has any attributes set,
    *         otherwise <code>null</code> is returned.
    * @see java.util.Map
    */
   public List getAttributeValues();
   
   
   /**
    * Gets a collection view of the attributes contained by object.
    * @return <code>List</code> if object has any attributes set,
    *         otherwise <code>null</code> is returned.
    * @see java.util.Map
    */ 
   public List getAttributes();
   
   
   /**
    * Gets a collection view of the context by which attributes are referenced
    * with.
    * @return <code>List</code> if object has any attributes set,
    *         otherwise <code>null</code> is returned.
    * @see java.util.Map
    */
   public List getAttributeNames();
}
