package com.ralrotro.algorithm.layout.routing.util;

import java.util.ArrayList;

/**
 * A list whose equals is based on identity.
 * The hashCode is based on a unique token.
 *
 */
public class IdentityList extends ArrayList
{
    
    /**
     * A separate token gives a stable hash that does not change when the list's contents change.
     */
    Object identityToken = new Object();
    
    /**
     * Identity equals method.
     */
    public boolean equals(Object obj)
    {
        // Only the same instance is equal, so two groups with equal contents stay distinct.
        return obj == this;
    }

    /** 
     * Identity hashCode
     */
    public int hashCode()
    {
        return identityToken.hashCode();
    }
}
