package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.PositionConstraint;
import com.ralrotro.algorithm.layout.routing.util.PairKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registry of constraints. 
 * The registry uses pair keys to find constraints between pairs of 
 * boxes. Constraints added for a pair that is already registered are
 * combined with the registered one.
 * 
 */
public class ConstraintRegistry
{
    /**
     * The hash map from box pairs to constraints
     */
    private Map constraintsByPair;
    
    /**
     * List of constraints
     */
    private List constraints;
    
    /**
     * Initialize the registry
     */
    public ConstraintRegistry()
    {
        constraintsByPair = new HashMap();
        constraints = new ArrayList();
    }
    
    /**
     * Clear out things in data structures
     */
    public void clear()
    {
        constraintsByPair.clear();
        constraints.clear();
    }

    /**
     * Add the input constraint
     * 
     * @param inConstraint
     * @modifies Self
     * @restriction <b>Requires</b>: inConstraint != null.
     * @return boolean Returns true if the constraint was combined and false otherwise. 
     */
    public boolean addConstraint(PositionConstraint inConstraint)
    {
        boolean retVal = false;
        
        // The pair key is built from the constraint's first and second objects, so swapping their
        // order gives a different key unless the key type ignores order.
        PairKey theKey = new PairKey(inConstraint.getFirst(),
            inConstraint.getSecond());
        
        PositionConstraint oldConstraint = (PositionConstraint)constraintsByPair.get(theKey);
        if (oldConstraint != null)
        {
            retVal = true;
            
            // The lower bound is merged with max and the upper bound with min, so the lower bound
            // only rises and the upper bound only narrows: 2..5 merged with 3..4 gives 3..4.
            oldConstraint.setLowerBound(Math.max(inConstraint.getMin(), 
                oldConstraint.getMin()));
            oldConstraint.setUpperBound(Math.min(inConstraint.getMax(),
                oldConstraint.getMax()));
        }
        else
        {
            // A copy is stored, so later merges change the registry's copy and never the caller's
            // constraint.
            PositionConstraint newConstr
                = new PositionConstraint(inConstraint.getFirst(),
                    inConstraint.getSecond(),
                    inConstraint.getMin(),
                    inConstraint.getMax());                
            constraintsByPair.put(theKey, newConstr);
            // The list keeps insertion order for iteration and holds exactly one entry per
            // distinct pair key.
            constraints.add(newConstr);
        }
        
        return retVal;
    }    
    
    public Iterator iterator()
    {
    	// The iterator walks the live list, so adding constraints while iterating is not allowed.
    	return constraints.iterator();
    }
}
