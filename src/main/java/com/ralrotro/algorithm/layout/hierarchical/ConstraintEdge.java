package com.ralrotro.algorithm.layout.hierarchical;

/**
 * Encapsulates an edge used by the SeparationConstraintSolver
 * when solving for a set of constraints.
 *
 */
public class ConstraintEdge
{

    /**
     * Constructs a constraint edge given a source and target variable and specified weight.
     * @param source the source variable
     * @param target the target variable
     * @param weight the specified weight
     */
    public ConstraintEdge( Object source, Object target, double weight )
    {
        this.source = source;
        this.target = target;
        this.weight = weight;
    }


    /**
     * Returns the source variable.
     * @return the source variable object
     */
    public Object getSource()
    {
        return source;
    }


    /**
     * Returns the target variable.
     * @return the target variable object
     */
    public Object getTarget()
    {
        return target;
    }


    /**
     * Returns the weight between the source and the target.
     * @return double the weight.
     */
    public double getWeight()
    {
        return weight;
    }


    private Object source;
    private Object target;
    private double weight;

}
