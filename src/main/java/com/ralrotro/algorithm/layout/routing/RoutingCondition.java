package com.ralrotro.algorithm.layout.routing;

/**
 * An operation which supports filtering.
 */
public interface RoutingCondition extends RoutingOperation {
    
    /**
     * Returns true if the operation determines that the
     * given ID value matches its criterion.
     * 
     * @param id the id to check for matching the operation
     * @return <code>true</code> iff the ID is accepted
     */
    public boolean accepts(int id);
}
