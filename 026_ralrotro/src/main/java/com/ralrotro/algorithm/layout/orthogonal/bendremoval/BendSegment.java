package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.graph.TSGraphObject;

/**
 * This abstract base class represents a segment of a bend removal problem.
 * 
 */
abstract class BendSegment {
	
	// The coordinates of the segment ends
    private double start;
    
    /**
     * The segment spans start to end along its axis; EdgeBendSegment keeps start no greater than
     * end by swapping before storing.
     */
    private double end;
    
    // The orthogonal coordinate for the segment
    private double position;
    
    
    /**
     * Creates a new BendSegment.
     */
    BendSegment() {
        super();
    }

    /**
     * Returns an absolute graph object corresponding to the BendSegment.
     * @return the corresponding absolute graph Object or null if the BendSegment does
     *                not have a corresponding graph object. 
     */
    abstract TSGraphObject getGraphObject();

    /**
     * @return Returns the start.
     */
    double getStart() {
        return start;
    }

    /**
     * @param start The start to set.
     */
    void setStart(double start) {
        this.start = start;
    }

    /**
     * @return Returns the end.
     */
    double getEnd() {
        return end;
    }

    /**
     * @param end The end to set.
     */
    void setEnd(double end) {
        this.end = end;
    }

    /**
     * @return Returns the position.
     */
    double getPosition() {
        return position;
    }

    /**
     * @param position The position to set.
     */
    void setPosition(double position) {
        this.position = position;
    }

}
