package com.ralrotro.graph;

import com.ralrotro.util.LinkedNodeList;

import java.io.Serializable;
import java.util.List;

/**
 * The class that maintains the extension object list.
 *
 */
public class ExtensionSet implements Serializable
{

   /**
    * List of extensions.
    */
   private List extensionList;

   /**
    * Constructs a new extension set.
    */
   public ExtensionSet()
   {
      reset();
   }

   /**
    * Resets the extension list.
    */
   private void reset()
   {
      extensionList = null;
   }

   /**
    * Gets the extensions of this set.
    * This will create an empty list if one is not already available.
    *
    * @return List of extensions of this set.
    */
   public List getExtensionList()
   {
      if ( extensionList == null )
      {
         // The list is created on first access, so toString reports zero extensions until then.
         extensionList = new LinkedNodeList();
      }
      return extensionList;
   }

   /**
    * Used for diagnostic purpose by returning a string representation of this.
    */
   @Override
   public String toString()
   {
      // Counting does not force the list into existence.
      return getClass().getName() +" This object has "
         + (extensionList == null ? 0 : extensionList.size()) + " extensions.";
   }
}
