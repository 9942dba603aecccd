package com.ralrotro.util.condition;

import com.ralrotro.util.TSContext;
import com.ralrotro.util.TSSystem;

import java.util.Comparator;

/**
 * This condition tests whether two objects are equal to each other.
 */
public class TSEqualsCondition extends TSComparisonCondition 
{
   /**
    * Constructs a new <code>TSEqualsCondition</code> - a special case of
    * TSComparisonCondition.  This condition tests whether two operands are equal to each other
    * as with <code>equals()</code>. This constructor uses the default
    * STRING_COMPARISON type for comparison,
    * @param valueID1 function-holding expression from which the first operand
    * will be derived.
    * @param valueID2 function-holding expression from which the second operand
    * will be derived.
    */
   public TSEqualsCondition(String valueID1, String valueID2) {
       // The null is passed as the comparator. Because of that the comparison type stays at its
       // default of STRING_COMPARISON.
       this(valueID1, valueID2, null);
   }

   /**
    * Constructs a new <code>TSEqualsCondition</code> - a special case of TSComparisonCondition.
    * This condition tests whether two operands are equal to each other
    * according to the given comparator (if not null).
    * @param valueID1 function-holding expression from which the first operand
    * will be derived.
    * @param valueID2 function-holding expression from which the second operand
    * will be derived.
    * @param comparator the comparator to use
    */
   public TSEqualsCondition(String valueID1, String valueID2, Comparator comparator) {
       super(valueID1, valueID2, comparator);
   }
   
   
   /**
    * Constructs a new <code>TSEqualsCondition</code> - a special case of
    * TSComparisonCondition.  This condition tests whether two operands are equal to each other
    * as with <code>equals()</code>. The semantics of the operation depend on the comparison type
    * of the operands.
    * @param valueID1 function-holding expression from which the first operand
    * will be derived.
    * @param valueID2 function-holding expression from which the second operand
    * will be derived.
    * @param comparisonType type of comparison.
    */
   public TSEqualsCondition(String valueID1, String valueID2, int comparisonType) {
      super(valueID1, valueID2, comparisonType);
   }

   /**
    * Checks whether the two operands are equal to each other as with
    * <code>equals()</code>.  The semantics of the operation depend on the comparison type
    * of the operands.
    * @param value1
    *           a string value.
    * @param value2
    *           a string value.
    * @return whether value1 is equal to value2.
    */
   public boolean isSatisfied(Object value1, Object value2, TSContext context, Comparator comparator) 
   {
      boolean fulfilled = false;

      // Two defined values are compared; two undefined values count as equal.
      if (value1 != null && value2 != null) 
      {
          if (comparator != null) {
              // A supplied comparator takes precedence over the comparison type.
              fulfilled = (comparator.compare(value1, value2) == 0);
          } else {
              // Two values that both fail to convert, and so both become null, may also compare as
              // equal through TSSystem.equals.
              fulfilled = TSSystem.equals(getValue(value1), getValue(value2));
          }
      } 
      else
         if (value1 == null && value2 == null)
         {
            // Exactly one null operand never counts as equal.
            fulfilled = true;
         }
         
      return fulfilled;
   }
}
