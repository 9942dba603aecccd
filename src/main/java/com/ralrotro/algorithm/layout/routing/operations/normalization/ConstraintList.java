package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.SeparationConstraint;
import com.ralrotro.algorithm.layout.routing.util.PairKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * List of routing constraints identified by source and destination shape. The
 * list also provides mechanisms to detect duplicates and overwrite constraints
 * with tighter constraints.
 */
public final class ConstraintList {
    
    /**
     * Map from the (source, target) shape pair of a constraint to the separation constraint.
     */
    private final Map constraintMap;

    /**
     * List of separation constraint.
     */
    private final List constraintList;
    
    /**
     * True to maximize constraints, false to minimize constraints.
     */
    private final boolean maximize;
    
    /**
     * Initializes the list.
     *
     * @param maximize     true to keep the larger values when merging
     * @param estimate     initial estimate of the number of constraints
     */
    public ConstraintList(boolean maximize, int estimate) {
        // The map and the list hold the same constraint objects: the map for lookup by shape pair,
        // the list for insertion order.
        this.constraintMap = new HashMap(estimate);
        this.constraintList = new ArrayList(estimate);
        this.maximize = maximize;
    }

	/**
	 * Clears the constraint list.
	 */
	public final void clear() {
        this.constraintMap.clear();
        this.constraintList.clear();
    }

	/**
	 * Adds the given specified separation constraint to the list of constraints.
	 * 
	 * @param cst	the constraint to add
	 *              
	 * @return True if merged, else false if appended.
	 */
	public final boolean mergeConstraint(SeparationConstraint cst) {
        boolean merged = false;
        // Constraints are matched by their first and second shape.
        PairKey key = new PairKey(cst.getFirst(), cst.getSecond());
        SeparationConstraint oldCst = (SeparationConstraint) constraintMap.get(key);
        if (oldCst != null) {
            merged = true;
            // Limit and separation are combined independently. With maximize, limits 5 and 8 give
            // 8, and without it they give 5.
            if (maximize) {
                oldCst.setLimit(Math.max(cst.getLimit(), oldCst.getLimit()));
                oldCst.setSeparation(Math.max(cst.getSeparation(), oldCst.getSeparation()));
            } else {
            	oldCst.setLimit(Math.min(cst.getLimit(), oldCst.getLimit()));
            	oldCst.setSeparation(Math.min(cst.getSeparation(), oldCst.getSeparation()));
            }
        } else {
            // A copy is stored, so later merges change the copy and never the constraint the
            // caller passed in.
            SeparationConstraint newSep = new SeparationConstraint(cst.getFirst(), cst.getSecond(), cst.getLimit(), cst.getSeparation());
            constraintMap.put(key, newSep);
            constraintList.add(newSep);
        }
        return merged;
    }

    /**
     * Provides an iterator over all the separation constraints.
     */
    public final Iterator iterateConstraints() {
        // Entries come in order of first insertion. A merge never moves an entry.
        return constraintList.iterator();
    }

	/**
	 * Returns the total number of constraints.
	 */
	public int getConstraintCount() {
        return constraintList.size();
    }
}
