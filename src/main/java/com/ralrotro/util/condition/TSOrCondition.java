package com.ralrotro.util.condition;

import com.ralrotro.util.TSContext;

import java.util.Iterator;
import java.util.List;

/**
 * Provide the <i>logical OR</i> operator on a list of subconditions.
 * Any one subcondition that evaluates true will set the value to true.
 * 
 *
 **/
public class TSOrCondition extends TSCompositeCondition {

    //------------------------------------------------------------------------------------------
    // Class TSOrCondition
    //------------------------------------------------------------------------------------------

    /**
     * Creates a <i>logical OR</i> condition for the given list of subconditions.
     *
     * @param       conditionsList     A list of conditions.
     */
    public TSOrCondition(List conditionsList) {
        // A null list yields an OR with no subconditions, which isSatisfied treats as false.
        if (conditionsList != null) {
            conditions.addAll(conditionsList);
        }
    }
    // END TSOrCondition(List)

    /**
     * Creates a <i>logical OR</i> condition for the given subconditions.
     *
     * @param       condition1          The first condition.
     * @param       condition2          The second condition.
     */
    public TSOrCondition(TSCondition condition1, TSCondition condition2) {
        // Null entries are still added; isSatisfied would then throw a NullPointerException when
        // it reaches one.
        if (conditions != null) {
            conditions.add(condition1);
            conditions.add(condition2);
        }
    }
    // END TSOrCondition(TSCondition, TSCondition)

    public List getConditions() {
        return super.getConditions();
    }

    /**
     * Returns the result of a logical <i>OR</i> operation based on the given attributed object
     * and application-supplied values. This operation is applied against the conditions in the
     * list until one of them passes. 
     * 
     * @param      srcObject     the attributed object containing the first value to use in
     *                           the comparison.
     * @param      context       application supplied context. Any object or <tt>null</tt> may be 
     *                           supplied. 
     * @return                   <tt>true</tt> if any <i>OR</i> condition passes; 
     *                           <tt>false</tt> otherwise.
     * @see                      com.ralrotro.util.condition.TSCondition#isSatisfied(Object, TSContext)
     */
    public boolean isSatisfied(Object srcObject, TSContext context) {
        // An empty list leaves this false, so an OR of nothing never matches.
        boolean result = false;
        Iterator itr = conditions.iterator();
        
        // Stops at the first subcondition that passes; later ones are not evaluated, so their side
        // effects are skipped.
        while (itr.hasNext() && !result) {
            final TSCondition condition = (TSCondition) itr.next();
            result = condition.isSatisfied(srcObject, context);
        }
        
        return result;
    }
    // END isSatisfied(Object, TSContext)

}
// END class TSOrCondition
