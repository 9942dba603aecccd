package com.ralrotro.graph;

/**
 * The <code>ExtensibleGraphObject</code> class is the base class for
 * graph objects that can have an extension set associated with them.
 *
 * @see ExtensionSet
 */
public abstract class ExtensibleGraphObject extends TSGraphObject
{

   /**
    * The set of extensions associated with this graph object. Default is null.
    */
   private ExtensionSet extensions;


   /**
    * Constructs an instance of ExtensibleGraphObject.
    */
   protected ExtensibleGraphObject()
   {
   }


   /**
    * Sets the default attribute values for an extensible graph object.
    */
   @Override
   protected void initGraphObject()
   {
      super.initGraphObject();
      // Extensions are allocated lazily; null means none were ever requested or they were cleared.
      extensions = null;
   }


   /**
    * Copies the properties from another object.
    *
    * @param original        Original object to copy from.
    * @param useSmartCopy    Passed on to the superclass copy.
    * @throws ClassCastException         If <code>useSmartCopy</code> is set and
    *                                    this object is not an instance of the
    *                                    class of <code>original</code>.
    */
   @Override
   public void copy(Object original, boolean useSmartCopy)
   {
      // If the class of the parameter passed in is not
      // a type of the current object and the smart copy
      // flag is true, then throw a class cast exception.
      if ( ( original.getClass().isInstance(this) == false ) && useSmartCopy )
      {
         // With smart copy, this object must be an instance of the original's class.
         throw new ClassCastException(original.getClass().getName());
      }

      // The extension set is not copied in this method.
      super.copy(original, useSmartCopy);

   }



   /**
    * Allocates this graph object's extension set if not already done.
    *
    * @return ExtensionSet of this object.
    */
   public ExtensionSet getOrCreateExtensions()
   {
      // Repeated calls return the same set until clearExtensions drops it.
      if ( extensions == null )
      {
         extensions = new ExtensionSet();
      }
      return extensions;
   }

   /**
    * Gets the extension set for this object without forcing creation if it does
    * not exist.
    *
    * @return <code>ExtensionSet</code> of this object. Returns <code>null</code>
    * if not set.
    */
   public ExtensionSet peekExtensions()
   {
      return extensions;
   }

   /**
    * Delete all extensions for this object
    */
   public void clearExtensions()
   {
      extensions = null;
   }


}
