package com.ralrotro.util;

import java.util.List;

/**
 * A runtime exception that holds more than one exception object.
 * Used to group together exceptions that occurred in a framework.
 * Uses a nested reference to the exception list.
 * 
 */
public class TSGroupException extends TSRuntimeException
{
   /**
    * Additional exceptions.  Nested reference.
    */
   protected List additionalExceptions = null;
   
   /**
    * Default constructor.
    */
   public TSGroupException()
   {
      super();
   }

   /**
    * Initializes exception with the given message.
    * 
    * @param aMessage A <code>String</code> describing the exception.
    */
   public TSGroupException(
    
      String aMessage)
   {
      super(aMessage);
   }
   
   /**
    * Returns <code>true</code> if this exception contains
    * other exceptions.
    * @return <code>true</code> if this exception contains
    * other exceptions.
    */
   public boolean hasAdditionalExceptions()
   {
      // The list is created only when the first exception is added, so a non-null list is never
      // empty.
      return this.additionalExceptions != null;
   }
   
   /**
    * Return the additional exceptions.
    * @return the <code>List</code> of <code>Exceptions</code>
    */
   public List getAdditionalExceptions()
   {
      return this.additionalExceptions;
   }
   
   /**
    * Add an exception to the nested exception list.
    * Initialize the exception list if necessary.
    * 
    * @param anException The exception to add.
    */
   public void addAdditionalException(
   
      Exception anException)
   {
      if (additionalExceptions == null)
      {
         // Null until first use. Callers of getAdditionalExceptions must handle null.
         additionalExceptions = new LinkedNodeList();
      }
      additionalExceptions.add(anException);
   }
   
   /**
    * Add a <code>TSGroupException</code> to the nested exception list.
    * Add the original exception and the list of exception.
    * Initialize the list, if necessary.
    * 
    * @param aGroupException The <code>TSGroupException</code> to add.
    * 
    * @see TSGroupException#getOriginalException()
    * @see TSGroupException#getAdditionalExceptions()
    */
   public void addGroupException(
   
      TSGroupException aGroupException)
   {
      if (additionalExceptions == null)
      {
         additionalExceptions = new LinkedNodeList();
      }
      // The group's original exception is always added first, even when it is null. Its nested
      // exceptions follow in their existing order.
      additionalExceptions.add(aGroupException.getOriginalException());
      if (aGroupException.hasAdditionalExceptions())
      {
         // The nested exceptions are flattened into this list. The added group object itself is
         // not stored.
         additionalExceptions.addAll(aGroupException.getAdditionalExceptions());
      }
   }
}
