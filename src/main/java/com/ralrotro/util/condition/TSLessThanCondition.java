package com.ralrotro.util.condition;

import com.ralrotro.util.TSContext;

import java.util.Comparator;

/**
 * This condition tests whether a value is less than another value.
 * The condition can have the type STRING_COMPARISON or NUMBER_COMPARISON.
 */

public class TSLessThanCondition extends TSComparisonCondition {
  
  /**
     * Constructs a new <code>TSLessThanCondition</code> - a special case of
     * <code>TSComparisonCondition</code>.
     * This condition tests whether one value is less than the other.
     * This condition constructor uses the default comparison type
     * TSComparisonCondition.STRING_COMPARISON.
     * @param valueID1 function-holding expression from which the first operand
     * will be derived.
     * @param valueID2 function-holding expression from which the second operand
     * will be derived.
     */
    public TSLessThanCondition(String valueID1, String valueID2) {
        // The null selects the Comparator constructor, so the comparison type stays at
        // STRING_COMPARISON.
        this(valueID1, valueID2, null);
      }
      
      /**
        * Constructs a new <code>TSLessThanCondition</code> - a special case of
        * <code>TSComparisonCondition</code>.
        * This condition tests whether one value is less than the other.
        * @param valueID1 function-holding expression from which the first operand
        * will be derived.
        * @param valueID2 function-holding expression from which the second operand
        * will be derived.
        * @param comparator the comparator to use
        */
       public TSLessThanCondition(String valueID1, String valueID2, Comparator comparator) {
           super(valueID1, valueID2, comparator);
        }
      

   /**
    * Constructs a new <code>TSLessThanCondition</code> - a special case of
    * <code>TSComparisonCondition</code>.
    * This condition tests whether one value is less than the other.
    * The comparison type determines how the two values will be compared.
    * @param valueID1 function-holding expression from which the first operand
    * will be derived.
    * @param valueID2 function-holding expression from which the second operand
    * will be derived.
    * @param comparisonType type of comparison.
    * @see #STRING_COMPARISON
    * @see #NUMBER_COMPARISON
    */
   public TSLessThanCondition(String valueID1, String valueID2, int comparisonType) {
      super(valueID1, valueID2, comparisonType);
   }

   /*
    * Checks whether the first operand is less than the second operand.
    */

   public boolean isSatisfied(Object value1, Object value2, TSContext context, Comparator comparator) 
   {
      boolean fulfilled = false;
    
      if (value1 != null && value2 != null) 
      {
          if (comparator != null) {
              fulfilled = (comparator.compare(value1, value2) < 0);
          } else if (getValue(value1) != null && getValue(value2) != null) {
             fulfilled = (getValue(value1).compareTo(getValue(value2)) < 0);
          }
      }
      return fulfilled;
   }
    
}
