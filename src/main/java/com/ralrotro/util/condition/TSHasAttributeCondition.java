package com.ralrotro.util.condition;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;

/**
 * This condition tests whether an attributed object has an attribute with a given name.
 * It does not test for the attribute value.
 */
public class TSHasAttributeCondition extends TSCondition
{
    /** The attribute name to consider as a condition. */
   private String attributeName = null;
   
   /**
    * Constructs a new TSHasAttributeCondition checking if a given attributed object has the attribute with the given name.
    * @param name property name to check.
    */
   public TSHasAttributeCondition(String name) 
   {
      attributeName = name;
   }
   
   /*
    * Determine whether the given object is an attributed object with the given attribute.
    * @see com.ralrotro.util.condition.TSCondition#isSatisfied(java.lang.Object,
    *      com.ralrotro.util.TSContext)
    */
   public boolean isSatisfied(Object object, TSContext context) 
   {
      boolean fulfilled = false;

      // Verify that we passed a TSAttributedObject.
      if (object instanceof TSAttributedObject) 
      {         
			// True for an attribute that is present even when its value is null.
			// TSHasNonNullAttributeCondition is the check that excludes null.
			fulfilled = ((TSAttributedObject) object).hasAttribute(attributeName);
      }
    
      return fulfilled;
   }
   
   /**
    * Returns the attribute name used by this condition
    * @return the attribute name used by this condition
    */
   public String getAttributeName() 
   {
      return attributeName;
   }
}
