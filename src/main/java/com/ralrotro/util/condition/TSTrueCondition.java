package com.ralrotro.util.condition;

import com.ralrotro.util.TSContext;

/**
 * This class represents a condition that is always true.
 *
 **/
public class TSTrueCondition extends TSCondition {
    //------------------------------------------------------------------------------------------
    // Class TSTrueCondition
    //------------------------------------------------------------------------------------------

    /* 
     * (non-Javadoc)
     * @see com.ralrotro.util.condition.TSCondition#isSatisfied(java.lang.Object, com.ralrotro.util.TSContext)
     */
    public boolean isSatisfied(Object srcObject, TSContext context) {
        // Ignores both arguments, including null.
        return true;
    }
}
