package com.ralrotro.util.condition;

import com.ralrotro.util.TSContext;

import java.util.Iterator;
import java.util.List;

/**
 * This condition is satisfied only if all its sub conditions are satisfied.
 */
public class TSAndCondition extends TSCompositeCondition 
{
    /**
     * Construct TSAndConditions from a List of conditions.
     * 
     * @param conditionsList a List of conditions.
     */
    public TSAndCondition( List conditionsList ) 
    {
        super();
        // A null list leaves the condition with no subconditions, and it is then always satisfied.
        if ( conditionsList != null ) 
        {
            conditions.addAll( conditionsList );
        }
    }
    
    /**
     * Construct TSAndConditions from two conditions.
     * 
     * @param condition1
     *            a <code>TSCondition</code>.
     * @param condition2
     *            a <code>TSCondition</code>.
     */
    public TSAndCondition( TSCondition condition1, TSCondition condition2 )
    {
        super();
        // The conditions list is set when the object is created, so this test always passes.
        if ( conditions != null ) 
        {
            conditions.add( condition1 );
            conditions.add( condition2 );
        }
    }
    
    /**
     * Get the conditions associated with this composite condition.
     * 
     * @return a List of conditions.
     */
    public List getConditions() 
    {
        return super.getConditions();
    }
    
    /*
     * Determine if this condition is satisfied by the given object.
     * @see com.ralrotro.util.condition.TSCondition#isSatisfied(java.lang.Object,
     *      com.ralrotro.util.TSContext)
     */
    public boolean isSatisfied( Object object, TSContext context ) 
    {
        boolean fulfilled = true;
        
        // The loop stops at the first subcondition that fails. Later ones are not evaluated.
        for ( Iterator i = conditions.iterator(); i.hasNext() && fulfilled; ) 
        {
            TSCondition currentCondition = (TSCondition)i.next();
            fulfilled = currentCondition.isSatisfied( object, context );
        }
        
        return fulfilled;
    }
}
