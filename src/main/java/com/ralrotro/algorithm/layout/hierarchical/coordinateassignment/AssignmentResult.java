package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.Copyable;

import java.util.Map;

/**
 * This is an output class for {@link AlignmentAssigner} algorithm.
 */
public class AssignmentResult extends Copyable
{

    /**
     * The coordinate assignment as a <code>Map</code> (key=interval,value=Double).
     */
    private Map assignments;

    /**
     * This is default constructor.
     */
    public AssignmentResult()
    {
        super();
    }

    /**
     * Sets the assignments.
     * 
     * 
     * @param iAssignments
     *            one of the parameters.
     */
    public void setAssignments( Map iAssignments )
    {
        // Keys are the interval arrays themselves, so lookups depend on array identity.
        assignments = iAssignments;
    }


    /**
     * Retrieves the assignments.
     * 
     * 
     * @return assignments
     */
    public Map getAssignments()
    {
        return assignments;
    }


}
