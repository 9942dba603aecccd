package com.ralrotro.util.condition;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;

/**
 * This condition tests whether an attributed object has an attribute with a given name
 * and non-null value.
 */
public class TSHasNonNullAttributeCondition extends TSCondition
{
    /** The attribute name to consider as a condition. */
   private String attributeName = null;
   
   /**
    * Constructs a new TSHasNonNullAttributeCondition checking if a given attributed object has the attribute with the given name
    * and a non-null value.
    * @param name property name to check.
    */
   public TSHasNonNullAttributeCondition(String name) 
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
			// A missing attribute and an attribute with a null value both give false.
			fulfilled = (((TSAttributedObject) object).getAttributeValue(attributeName) != null);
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
