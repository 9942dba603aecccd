package com.ralrotro.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The base class for all attributed objects.
 */
public class TSConcreteAttributedObject extends TSObject 
             implements TSAttributedObject
{
   
   /**
    * The attribute map.
    */
   private OrderedHashMap attributes;
   
   
   /**
    * Associates the specified attribute value with this object.
    * @param context The attribute's context.
    * @param value The attribute value.
    * @see java.util.Map.
    */
   public void setAttribute(
   
      String context,
      Object value)
   {
      // The context is interned through StringPool before it is stored. The getters look up
      // the raw context, so they find the value only when the mapping returns an equal string.
      String name = (StringPool.getInstance()).intern(context);
      getAttributeMap().put(name, value);
   }


   /**
    * Returns the attribute value in the context specified.
    * @param context The attribute's context.
    * @return The attribute's value.
    * @see java.util.Map.
    */
   public Object getAttributeValue(
   
      String context)
   {
      return getAttributeMap().get(context);
   }


   /**
    * Removes the given context and its associated value from the map.
    * @param context The attribute's context.
    * @return The attribute's value if found, otherwise <code>null</code>.
    * @see java.util.Map.
    */
   public Object removeAttribute(
   
      String context)
   {
      return getAttributeMap().remove(context);
   }
   
   
   /**
    * Returns <code>true</code> if this object has an attribute set with the
    * specified context.
    * @param context The attribute's context.
    * @return <code>true</code> if object contains attribute by this context.
    * @see java.util.Map.
    */
   public boolean hasAttribute(
   
      String context)
   {
      return getAttributeMap().containsKey(context);
   }


   /**
    * Removes all attributes.
    * @see java.util.Map.
    */
   public void clear()
   {
      getAttributeMap().clear();
   }


   /**
    * Gets a collection view of the object's attribute values.
    * @return <code>List</code> if object has any attributes set,
    *         otherwise <code>null</code> is returned.
    * @see java.util.Map.
    */
   public List getAttributeValues()
   {
      List attrValues = null;
      
      // For an empty map, all three list views return null rather than an empty list, so callers
      // must check for null.
      if (! getAttributeMap().isEmpty())
      {
         // A snapshot is taken, so later attribute changes do not show in the list, and the list
         // itself cannot be modified.
         attrValues = Collections.unmodifiableList(new ArrayList(
                   getAttributeMap().values()));
      }
      
      return attrValues;
   }


   /**
    * Gets a collection view of the attributes contained by the object.
    * @return <code>List</code> if object has any attributes set,
    *         otherwise <code>null</code> is returned.
    * @see java.util.Map.
    */ 
   public List getAttributes()
   {
      List attributes = null;
      
      if (! getAttributeMap().isEmpty())
      {
         attributes = Collections.unmodifiableList(new ArrayList(
             getAttributeMap().entrySet()));
      }
      return attributes;
   }


   /**
    * Gets a collection view of the context by which attributes are referenced
    * by.
    * @return <code>List</code> if object has any attributes set,
    *         otherwise <code>null</code> is returned.
    * @see java.util.Map.
    */
   public List getAttributeNames()
   {
      List contexts = null;
      
      if (! getAttributeMap().isEmpty())
      {
         contexts = Collections.unmodifiableList(new ArrayList(
                   getAttributeMap().keyList()));
      }
      
      return contexts;
   }
   
   
   /**
    * Gets a stringized representation of the object's attribute list.
    * @return A <code>String</code> enumeration of the attribute list.
    */
   protected String getAttributeString()
   {
      // Each attribute adds one line of the form "\tdescription = [key,value]" followed by the
      // system line separator. The result grows by repeated concatenation, so the cost is
      // quadratic in the number of attributes.
      String attributeDescription = new String();
      Iterator iterator = null;
      Object key = null;

      for (iterator = getAttributeMap().keySet().iterator(); 
         iterator.hasNext(); )
      {
         key = iterator.next();
         attributeDescription = 
            new StringBuffer().append(attributeDescription).append("\tdescription = [").
                 append(key.toString()).append(",").append(
                 this.getAttributeValue(key.toString())).append("]").append(
                 TSSystem.eol).toString();
      }
      
      return attributeDescription;
   }


   /**
    * Gets a stringized representation of this object
    * @return Stringized representation of this object.
    */
   public String toString()
   {
      StringBuffer description = new StringBuffer();
      
      description.append(this.getClass().getName()).append(TSSystem.eol).
              append('{').append(TSSystem.eol);
      
      description.append(this.getAttributeString());
      
      description.append(TSSystem.eol);
      description.append('}');
            
      return description.toString();
   }

   
   /**
    * Gets the attribute map for this object. Will create a map if none is found.
    * 
    * @return The attribute map.
    */
   private OrderedHashMap getAttributeMap()
   {
      // The map is created lazily on first use, so reads on a fresh object also allocate it.
      if (this.attributes == null)
      {
         this.attributes = new OrderedHashMap();
      }
      return this.attributes;
   }
   
   
   /**
    * Creates and returns a copy of this object.  The precise meaning
    * of "copy" may depend on the class of the object. The general
    * intent is that, for any object <tt>x</tt>:
    *  <pre>
    *  x.clone() != x   and
    *  x.clone().getClass() == x.getClass()   and
    *  x.clone().equals(x)
    *  </pre>
    * There are no <code>Equals</code> methods specified in this class,
    * hence this method will not do any comparisons.
    * 
    * @return A copy of this object.
    */
   public Object clone()
   {
      // super.clone shares the attribute map reference. A new map is built so the clone and the
      // original do not share changes. The values themselves are shared.
      TSConcreteAttributedObject newObject =
         (TSConcreteAttributedObject)super.clone();
      
      if (this.attributes != null)
      {
         // A null map stays null in the clone and is created lazily there.
         newObject.attributes = new OrderedHashMap(this.attributes);
      }
      
      return newObject;
   }
   
   
   /**
    * Copies information from the specified object into this one.
    * 
    * @param source The source object.
    * @param deep If <code>true</code> then a deep copy is done,
    * else it is a shallow copy.
    */
   public void copy(Object source, boolean deep)
   {
      // Copy from the parent.
      super.copy(source, deep);
      
      // Perform a shallow copy if appropriate.
      if ((! deep) && (source instanceof TSConcreteAttributedObject) && (source.getClass().isInstance(this)))
      {
         // Cast the source.
         TSConcreteAttributedObject src = (TSConcreteAttributedObject)source;
         
         // Copy from the attribute map.
         if (this.attributes != null)
         {
            // Drops any current map, so after a shallow copy this object holds exactly the
            // source's attributes, or none.
            this.attributes = null;
         }
         // Only a shallow copy replaces the map here. A deep copy leaves the attributes as
         // super.copy left them.
         if (src.attributes != null)
         {
            this.attributes = new OrderedHashMap(src.attributes);
         }
      }
   }

}
