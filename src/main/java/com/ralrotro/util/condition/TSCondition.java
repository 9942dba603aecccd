package com.ralrotro.util.condition;

import com.ralrotro.util.TSContext;

/**
 * This is an abstract superclass for any condition. 
 */
public abstract class TSCondition 
{
    /**
     * This method checks whether conditions for a given object
     * are satisfied.
     * Evaluation of the condition on the given object may happen
     * in the given context.
     * @param object object to verify conditions for.
     * @param context context in which the method is invoked.
     * @return whether the given object satisfied the condition.
     */
    public abstract boolean isSatisfied(Object object, TSContext context);
}
