/*
 * Passes each id unchanged to the same-named static method of AcsResourceUtil and returns whatever
 * it returns.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

/**
 * Short-hand accessors for resource lookups.
 * 
 */
@Copyright()
public final class __
{
    /**
     * The private constructor prevents instances, since only static forwarding methods are used.
     */
    private __(){ }

    public static String ___2(String id)
    {
        return AcsResourceUtil.___2(id);
    }
    
    public static String _m(String id)
    {
        return AcsResourceUtil._m(id);
    }
}
