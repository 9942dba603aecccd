package com.ralrotro.util.condition;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.evaluator.EvaluatorException;
import com.ralrotro.util.evaluator.FunctionRegistry;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * This is an abstract superclass for conditions that are used to compare values.
 * Both operands are evaluated from value ID expressions against the given
 * attributed object; if the evaluation fails, the value IDs themselves are compared.
 */

public abstract class TSComparisonCondition extends TSCondition 
{
    /** The value ID for the first operand of this comparison condition. */
   private String valueID1 = null;
   
   /** The value ID for the second operand of this comparison condition. */
   private String valueID2 = null;
   
   /** The comparator used for this comparison condition. */
   private Comparator comparator = null;
   
   /** The comparison type of this comparison condition. */
   private int comparisonType = 0;
   
   /** The string comparison type. */
   public static final int STRING_COMPARISON = 0;
   
   /** The number comparison type. */
   public static final int NUMBER_COMPARISON = 1;
   
   /**
    * The date comparison type.  Note that this comparison is done as a date and time, not date only.
    */
   public static final int DATE_COMPARISON = 2;
   
   /**
    * Constructor for TSComparisonCondition.
    * @param valueID1 function-holding expression from which the first operand
    * will be derived.
    * @param valueID2 function-holding expression from which the second operand
    * will be derived.
    * @param comparisonType type of comparison.
    */
   public TSComparisonCondition(String valueID1, String valueID2, int comparisonType) {
      this.valueID1 = valueID1;
      this.valueID2 = valueID2;
      this.comparisonType = comparisonType;
   }
   
   /**
    * Constructor for TSComparisonCondition.
    * @param valueID1 function-holding expression from which the first operand
    * will be derived.
    * @param valueID2 function-holding expression from which the second operand
    * will be derived.
    * @param comparator comparator to use
    */
   public TSComparisonCondition(String valueID1, String valueID2, Comparator comparator) {
      this.valueID1 = valueID1;
      this.valueID2 = valueID2;
      this.comparator = comparator;
   }
   
   /*
    * Determine if this condition is satisfied by the given attributed object.
    * @see com.ralrotro.util.condition.TSCondition#isSatisfied(java.lang.Object,
    *      com.ralrotro.util.TSContext)
    */
   public boolean isSatisfied(Object object, TSContext context) 
   {
      // Anything that is not an attributed object never satisfies a comparison.
      boolean fulfilled = false;

      // Verify that we passed a TSAttributedObject.
      if (object instanceof TSAttributedObject) 
      {
			TSAttributedObject ao = (TSAttributedObject) object;
         // Obtain each one of the operands from the attributed object.
         Object value1 = null;
         Object value2 = null;
         // If either value ID is null, both operands stay null, and the subclass decides what two
         // nulls mean.
         if (valueID1 != null && valueID2 != null)
         {
            // An expression that fails is compared as its literal string; the other operand
            // keeps its evaluated value.
            try
            {
               value1 = FunctionRegistry.evaluate(valueID1, ao, context);
            }
            catch (EvaluatorException ee)
            {
               value1 = valueID1;
            }
            try
            {
               value2 = FunctionRegistry.evaluate(valueID2, ao, context);
            }
            catch (EvaluatorException ee)
            {
               value2 = valueID2;
            }
         }

         // Check if conditions are satisfied.
         fulfilled = isSatisfied(value1, value2, context, comparator);
      }
      return fulfilled;
   }
   
   /**
    * This method checks whether conditions on the value parameters are satisfied.
    * @param value1 first operand to check.
    * @param value2 second operand to check.
    * @param context context in which the method is invoked.
    * @param comparator comparator to use, may be null.
    * @return whether the given values satisfied the condition.
    */
   protected abstract boolean isSatisfied(Object value1, Object value2, TSContext context, Comparator comparator);
    
   /**
    * Get the comparator, if set.
    *
    * @return the comparator used by this condition.
    */
   public Comparator getComparator() {
       return comparator;
   }
   
   /**
    * Set the comparator.
    *
    * @param comparator the comparator to set
    */
   public void setComparator(Comparator comparator) {
       this.comparator = comparator;
   }
   
   /**
    * Gets the ID of the first operand for the value itself.
    * @return the first operand's value ID.
    */
   public String getValueID1()
   {
      return valueID1;
   }

   /**
    * Gets the ID of the second operand for the value itself.
    * @return the second operand's value ID.
    */
   public String getValueID2()
   {
      return valueID2;
   }
    
   /**
    * Get the value, depending on the comparison type.
    * @param value must be numeric, a Date or a String.
    * @return the <code>Comparable</code> value, or null if it cannot be converted.
    */
   protected Comparable getValue(Object value) 
   {
      Comparable result = null;
    
      try
      {
         if (comparisonType == NUMBER_COMPARISON) 
         {
            try
            {
               result = FunctionRegistry.asDouble(value);
            }
            catch (NumberFormatException nfe)
            {
            }
         }
         else if (comparisonType == DATE_COMPARISON) 
            {
            // Obtain the date from the value.
            if (value instanceof Date) 
            {
               result = (Date)value;
            } 
            else 
            {
               try
               {
                  // Only the default locale's medium date-time format is accepted. A date-only
                  // string fails to parse and gives null.
                  result = SimpleDateFormat.getDateTimeInstance(
                     DateFormat.MEDIUM, DateFormat.MEDIUM).parse(
                     FunctionRegistry.asString(value));
               }
               catch (ParseException pe)
               {
               }
            }
         } 
         else 
         {
            String str = FunctionRegistry.asString(value);
            result = str;
         }
      }
      catch (EvaluatorException ee)
      {
      }
      
      return result;
   }
   
   /**
    * Returns the attribute name for the first operand.
    *
    * @return the attribute name.
    */
   public String getAttributeName() 
   {
       // Only the first operand's expression is used to get the name.
       return FunctionRegistry.getInstance().extractName(valueID1);
   }
    
   /**
    * Gets the comparison type for this condition.
    * @return the comparison type.
    */
   public int getComparisonType() {
       return comparisonType;
   }
   
   /**
    * Sets the comparison type for this condition.
    * @param comparisonType the comparison type to set.
    */
   public void setComparisonType(int comparisonType) {
       this.comparisonType = comparisonType;
   }
}
