package com.ralrotro.util.condition;

import com.ralrotro.util.TSContext;

/**
 * A condition used to compare if a first string starts
 * with a second string. The comparison in based on a correlating attribute
 * value in the source attributed object.
 *
 **/
public class TSStartsWithCondition extends TSStringComparisonCondition {
    //------------------------------------------------------------------------------------------
    // Class TSStartsWithCondition
    //------------------------------------------------------------------------------------------

    /**
     * Creates a <i>StartsWith</i> condition.
     * @param       valueID1          Left hand side attribute name.
     * @param       valueID2          Right hand side attribute name or static value.
     */
    public TSStartsWithCondition(String valueID1, String valueID2) {
        super(valueID1, valueID2);
    }

    /**
     * Returns the result of evaluating the <i>StartsWith</i> operation on the given values.
     * In this case, <tt>true</tt> is returned if the value in <tt>value1</tt> starts with
     * the string specified in <tt>value2</tt> (i.e., <tt>value2</tt> is a prefix).
     * 
     * @param      value1    the first value to use in the comparison.
     * @param      value2    the second value to use in the comparison.
     * @param      context   application supplied context. Any object or <tt>null</tt> may be 
     *                       supplied. 
     * @return               <tt>true</tt> if <tt>value1</tt> starts with the string specified in
     *                       <tt>value2</tt>; <tt>false</tt> otherwise.
     * @see                  com.ralrotro.util.condition.TSCondition#isSatisfied(Object, TSContext)
     */
    public boolean isSatisfied(Object value1, Object value2, TSContext context) {
       
        boolean result = false;

        // A null on either side fails the test rather than matching.
        if ((value1 != null) && (value2 !=null)) {
            // getValue returns null when a value cannot be turned into a string; such a value
            // fails the test. An empty prefix matches any string.
            String string1 = getValue(value1);
            String string2 = getValue(value2);
            result = (string1 != null) && (string2 != null) && string1.startsWith(string2);
        }

        return result;       
    }

}
