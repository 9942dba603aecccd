package com.ralrotro.util.condition;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.evaluator.EvaluatorException;
import com.ralrotro.util.evaluator.FunctionRegistry;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This condition tests whether the value of an attributed object for a specific attribute ID
 * matches a given regular expression.
 */
public class TSMatchStringCondition extends TSCondition
{
   /** The ID for the value to consider as a condition. */
   private String valueID = null;
   
   /** The regular expression used to filter the values. */
   private String regularExpression = null;
   
   /** The flags which can be set to modify pattern matching. */
   private int flags;
   
   /**
    * Constructor for TSMatchStringCondition.
    * @param valueID the ID from which the value to match is evaluated.
    * @param regularExpression the expression from which the pattern is evaluated.
    * @param flags the pattern flags.
    */
   public TSMatchStringCondition(String valueID, String regularExpression, int flags) {
      this.valueID = valueID;
      this.regularExpression = regularExpression;
      this.flags = flags;
   }
   
   /*
    * Determine whether the value of an object satisfies this condition.
    * @see com.ralrotro.util.condition.TSCondition#isSatisfied(java.lang.Object,
    *      com.ralrotro.util.TSContext)
    */
   public boolean isSatisfied(Object object, TSContext context) 
   {
      boolean fulfilled = false;

      // Verify that we passed an attributed object.
      if (object instanceof TSAttributedObject) 
      {
			TSAttributedObject ao = (TSAttributedObject) object;
         
         // Check only if valueID and expression are non-null.
         if (valueID != null && regularExpression != null)
         {
            try
            {
               // Evaluate the valueID as a string.
               String value = FunctionRegistry.evaluateAsString(valueID, ao, context);
               
               // Only if value isn't null.
               if (value != null)
               {
                  // Evaluate the regular expression.
                  String regExp = FunctionRegistry.evaluateAsString(regularExpression, ao, context);
                  
                  // Create regular expression pattern.
                  Pattern p = Pattern.compile(regExp, flags);
                  
                  // Create the matcher to match value.
                  Matcher m = p.matcher(value);
                  boolean found = m.find();
                  
                  // Check if match is complete.
                  if (found && m.group().equals(value))
                  {
                     fulfilled = true;
                  }
               }
            }
            catch (EvaluatorException ee)
            {
            }
         }
      }

      return fulfilled;
   }
         
   /**
    * Gets the value ID used by this condition.
    * @return the value ID.
    */
   public String getValueID()
   {
      return valueID;
   }
   
   /**
    * Gets the regular expression used by this condition.
    * @return the regular expression.
    */
   public String getRegularExpression()
   {
      return regularExpression;
   }
   
   /**
    * Sets a new regular expression for this condition.
    * @param newRegularExpression the new regular expression.
    */
   public void setRegularExpression(String newRegularExpression)
   {
      regularExpression = newRegularExpression;
   }
   
   /**
    * Gets the flags associated to this condition.
    * @return the flags associated to this condition.
    */
   public int getFlags()
   {
      return flags;
   }
   
   /**
    * Sets new flags for this condition.
    * @param newFlags the new flags.
    */
   public void setFlags(int newFlags)
   {
      flags = newFlags;
   }
}
