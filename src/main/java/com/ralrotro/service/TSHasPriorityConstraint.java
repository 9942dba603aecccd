package com.ralrotro.service;

/**
 * This interface should be adopted by all constraints to describe which constraint
 * is ranked over the others.
 */
public interface TSHasPriorityConstraint
{
    /**
     * Returns the priority order number.
     */
    public int getPriority();
    
    /**
     * Sets the priority order number.
     */
    public void setPriority(int p);
}
