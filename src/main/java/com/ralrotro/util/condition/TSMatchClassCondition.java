package com.ralrotro.util.condition;

import com.ralrotro.util.TSContext;

/**
 * This condition tests whether the given object is an instance of the match class.
 */
public class TSMatchClassCondition extends TSCondition
{
    /** The class to match the given object against. */
    private Class matchClass = null;    
    
    
    /**
     * Constructor.
     * @param matchClass the class to match the given object against.
     */
    public TSMatchClassCondition(Class matchClass) {
        this.matchClass = matchClass;
    }

    
    /*
     * Determines if the supplied object is an instance of the match class.
     * @see com.ralrotro.util.condition.TSCondition#isSatisfied(java.lang.Object,
     *      com.ralrotro.util.TSContext)
     */
    public boolean isSatisfied(Object object, TSContext context) {

        boolean fulfilled = false;

        // Only a non-null object can match a non-null class.
        if ((getMatchClass() != null) && (object != null)) {

            fulfilled = getMatchClass().isInstance(object);            
        }

        return fulfilled;
    }
    
    
    /**
     * Returns the match class.
     *
     * @return the match class.
     */
    public Class getMatchClass(){
        return matchClass;
    }
} // TSMatchClassCondition
