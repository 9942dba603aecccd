package com.ralrotro.util.condition;

import com.ralrotro.util.TSContext;

import java.util.Collections;
import java.util.List;

/**
 * An implementation of the <i>logical NOT</i> operator.  This class allows a condition to be 
 * negated.
 *  
 **/
public class TSNotCondition extends TSCompositeCondition {

    //------------------------------------------------------------------------------------------
    // Class TSNotCondition
    //------------------------------------------------------------------------------------------
    /**
     * Creates a logical <i>NOT</i> condition.
     * 
     * @param      condition     the condition to be negated.
     */
    public TSNotCondition(TSCondition condition) {
        // The wrapped condition always sits at index 0; the other methods read and overwrite that
        // slot, so the list must hold exactly one element from here on.
        conditions.add(condition);
    }

    /**
     * Replaces the negated condition with the given one. The index is ignored.
     * 
     * @param      i             the index into the list.  
     * @param      newCondition  the condition to negate.
     */
    public void addCondition(int i, TSCondition newCondition) {
        // Uses set rather than add so the list keeps a single element and a second negated
        // condition can never be appended.
        conditions.set(0, newCondition);
    }
    // END addCondition(int, TSCondition)

    /**
     * Replaces the negated condition with the given one.
     * 
     * @param      newCondition  the condition to negate.
     */
    public void addCondition(TSCondition newCondition) {
        // Same rule as the indexed overload: index 0 is replaced, never appended to.
        conditions.set(0, newCondition);
    }
    // END addCondition(TSCondition)

    /**
     * Returns the result of a logical <i>NOT</i> operation based on the given attributed object
     * and application-supplied values. This operation is applied against the negated
     * condition.
     * 
     * @param      srcObject    the attributed object containing the first value to use in
     *                          the comparison.
     * @param      context      application supplied context. Any object or <tt>null</tt> may be 
     *                          supplied. 
     * @return                  <tt>true</tt> if the negated condition is not satisfied; 
     *                          <tt>false</tt> otherwise or if no condition is set.
     * @see                     com.ralrotro.util.condition.TSCondition#isSatisfied(Object, TSContext)
     */
    public boolean isSatisfied(Object srcObject, TSContext context) {
        // With no condition set the result is false, not true, so a cleared NOT does not match
        // everything.
        boolean satisfied = false;
        
        if (getCondition() != null) {
            // The wrapped condition is fetched twice; a subclass overriding getCondition must
            // return the same object both times.
            satisfied = !getCondition().isSatisfied(srcObject, context);
        }
        
        return satisfied;
    }
    // END isSatisfied(Object, TSContext)

    /**
     * Clears the negated condition. The given condition is ignored.
     * 
     * @param       condition      The specified condition.
     * @return                     Always 0.
     */
    public int removeCondition(TSCondition condition) {
        // The slot is nulled instead of removed so index 0 stays valid for later set and get
        // calls; the result is 0 whether or not something was set.
        return conditions.set(0, null) != null ? 0 : 0;
    }

    /**
     * Returns the negated condition.
     * @return   the negated condition; <code>null</code> if it has been removed.
     */
    public TSCondition getCondition() {
        return (TSCondition) conditions.get(0);
    }
    
    /**
     * Returns a list of all conditions in this condition. In this case,
     * the list will only contain the negated condition if it is assigned.
     *  
     * @return a list of all conditions; an empty list if no condition is set.
     */
    public List getConditions() {
        // A null slot is hidden from callers, who would otherwise get a one-element list holding
        // null.
        if (getCondition() != null) {
            return super.getConditions();            
        } else {
            return Collections.EMPTY_LIST;
        }
    }

}
// END class TSNotCondition
