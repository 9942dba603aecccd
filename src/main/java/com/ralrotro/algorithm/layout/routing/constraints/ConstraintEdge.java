package com.ralrotro.algorithm.layout.routing.constraints;

import com.ralrotro.graph.TSEdge;

/**
 * This class represents edges in the constraint graph. These edges 
 * are weighted directed linear constraints of the form 
 * <code>X<SUB>j</SUB> - X<SUB>i</SUB> &gt;= weight</code>, where 
 * <code>X<SUB>i</SUB></code> and <code>X<SUB>j</SUB></code> are the 
 * variables corresponding to the source and target nodes respectively, 
 * and <code>weight</code> is the weight of the constraint.
 */

public class ConstraintEdge extends TSEdge
{

    /**
     * Represents the weight of this constraint edge.
     */
    private double weight;

    /**
     * Returns the weight of this constraint edge.
     * 
     * @return the weight of this constraint edge.
     */
    public double getWeight() {
        // The edge requires target variable minus source variable to be at least this value.
        return weight;
    }

    /**
     * Sets the weight of this constraint edge.
     * 
     * @param weight the weight of this constraint edge.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Marks the weight of this constraint edge as unspecified (Double.NaN).
     */

    public void setWeightUnspecified() {
        // NaN marks the weight as unspecified; isWeightUnspecified tests for it with Double.isNaN
        // because NaN never equals itself.
        weight = Double.NaN;
    }


    /**
     * Checks if the weight of the edge is undefined i.e. Double.NaN.
     * 
     * @return <code>true</code> if the weight is undefined.
     */
    
    public boolean isWeightUnspecified() {
        return Double.isNaN(weight);
    }

}
