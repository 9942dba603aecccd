package com.ralrotro.util.condition;

import com.ralrotro.util.TSContext;

/**
 * This condition tests whether one string ends with another.
 */
public class TSEndsWithCondition extends TSStringComparisonCondition 
{
   /**
    * Constructs a new TSEndsWithCondition.
    * @param valueID1 function-holding expression from which the first operand
    * will be derived.
    * @param valueID2 function-holding expression from which the second operand
    * will be derived.
    */
   public TSEndsWithCondition(String valueID1, String valueID2) {
      super(valueID1, valueID2);
   }

   /**
    * Checks whether the first operand ends with the second operand.
    * @param value1
    *           a string value.
    * @param value2
    *           a string value.
    * @return whether value1 ends with value2.
    */
   public boolean isSatisfied(Object value1, Object value2, TSContext context) 
   {
      boolean fulfilled = false;

      if (value1 != null && value2 != null) 
      {
         // An empty second operand always counts as a match. A value that cannot be turned into
         // a string fails the test.
         String string1 = getValue(value1);
         String string2 = getValue(value2);
         fulfilled = (string1 != null) && (string2 != null) && string1.endsWith(string2);
      }

      return fulfilled;
   }
}
