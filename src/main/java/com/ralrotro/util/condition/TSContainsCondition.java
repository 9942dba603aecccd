package com.ralrotro.util.condition;

import com.ralrotro.util.TSContext;

/**
 * This condition tests whether one string is contained in another.
 */
public class TSContainsCondition extends TSStringComparisonCondition 
{
   /**
    * Constructs a new TSContainsCondition.
    * @param valueID1 function-holding expression from which the first operand
    * will be derived.
    * @param valueID2 function-holding expression from which the second operand
    * will be derived.
    */
   public TSContainsCondition(String valueID1, String valueID2) {
      super(valueID1, valueID2);
   }
   
   /**
    * Checks whether the second operand is contained in the first operand.
    * @param value1
    *           a string value.
    * @param value2
    *           a string value.
    * @return whether value1 contains value2.
    */
   public boolean isSatisfied(Object value1, Object value2, TSContext context) 
   {
      boolean fulfilled = false;

      if (value1 != null && value2 != null) 
      {
         // An empty second operand is contained in any string and counts as a match. A value
         // that cannot be turned into a string fails the test.
         String string1 = getValue(value1);
         String string2 = getValue(value2);
         fulfilled = (string1 != null) && (string2 != null) && (string1.indexOf(string2) != -1);
      }

      return fulfilled;
   }
}
