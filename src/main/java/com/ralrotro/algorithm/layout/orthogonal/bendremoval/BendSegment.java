package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.graph.TSGraphObject;

/**
 * A bend segment is a segment of an edge onto which a bend can be aligned.
 */
class BendSegment extends Obstacle {
    
    /**
     * The edge of the segment.
     */
    private TSPEdge edge;
    
    /**
     * The bend kind of the segment.
     */
    private int bendKind = 2;

    /**
     * The lower side of the bend.
     */
    static final int LOWER_SIDE = 0;
    
    /**
     * The upper side of the bend.
     */
    static final int UPPER_SIDE = 1;
    
    /**
     * The center side of the bend.
     */
    static final int CENTER_SIDE = 2;
    
    
    /**
     * The constructor of BendSegment.
     * 
     * @param edge      The edge.
     * @param side      The side.
     * @param distance  The distance between adjacent edges.
     */
    BendSegment(TSPEdge edge, int side, double distance) {
        this.edge = edge;
        // Sides 1 and 3 measure the extent along x and the position along y; sides 0 and 2 measure
        // the reverse.
        boolean vertical = side == 1 || side == 3;
        double min = vertical ? edge.getSourceX() : edge.getSourceY();
        double max = vertical ? edge.getTargetX() : edge.getTargetY();
        double position = vertical ? edge.getSourceY() : edge.getSourceX();
        
        // Set the initial priors.
        double prior1 = position;
        double prior2 = position;
        
        // Get the outer direction of the edge.
        TSDEdge original = (TSDEdge) this.edge.getOwner();
        // When this piece is not the first of its original edge, the first prior becomes the far
        // end of the incoming piece, which shows which way the edge turns before this segment.
        if (this.edge != original.getSourceEdge()) {
            TSPEdge outerEdge = (TSPEdge) this.edge.getSourceNode().inEdge();
            prior1 = vertical ? outerEdge.getSourceY() : outerEdge.getSourceX();
        }
        // When this piece is not the last of its original edge, the second prior becomes the far
        // end of the outgoing piece.
        if (this.edge != original.getTargetEdge()) {
            TSPEdge outerEdge = (TSPEdge) this.edge.getTargetNode().outEdge();
            prior2 = vertical ? outerEdge.getTargetY() : outerEdge.getTargetX();
        }
        // The priors follow the ends, so they are swapped along with min and max. After this,
        // prior1 always belongs to the lower end.
        if (min > max) {
            double temp = min;
            min = max;
            max = temp;
            
            temp = prior1;
            prior1 = prior2;
            prior2 = temp;
        }
        
        // Sides 0 and 1 extend an end by the distance when its neighbour turns above the position;
        // the other sides extend it when the neighbour turns below. For example, with min 10, max
        // 50, distance 5 and both priors above on side 0, the extent becomes 5 to 55.
        boolean withinDist = side == 0 || side == 1;
        if (withinDist) {
            if (prior1 > position) {
                min -= distance;
            }
            if (prior2 > position) {
                max += distance;
            }
        }
        else {
            if (prior1 < position) {
                min -= distance;
            }
            if (prior2 < position) {
                max += distance;
            }
        }
        
        setMin(min);
        setMax(max);
        setPosition(position);
        
        // set default side to "center"
        bendKind = CENTER_SIDE;
        
        // a prior lying on the segment's position keeps the center side.
        if (prior1 != position && prior2 != position) {
            // both priors are below the segment's position.
            if ( prior1 < position && prior2 < position) {
                // for sides 0 and 1 this is the lower side.
                if ( withinDist) {
                    bendKind = LOWER_SIDE;
                }
            }
            else if ( prior1 > position && prior2 > position) {
                // for the other sides this is the lower side.
                if ( !withinDist) {
                    bendKind = LOWER_SIDE;
                }
            }
            else {
                // The priors lie on opposite sides of the position, so the edge makes a Z-shaped
                // turn here.
                bendKind = UPPER_SIDE;
            }
        }
    }

    /**
     * Retrieves the edge, from which the segment comes from.
     * 
     * @return The edge of the segment.
     */
    TSPEdge getEdge() {
        return edge;
    }
    
    /**
     * Returns the bend kind of the segment, which is the way of the segment's
     * bends. The bend now can show on "LOWER", "UPPER", or "CENTER" side of 
     * the segment.
     * 
     * @return  The bend kind of the segment.
     */
    public int getBendKind() {
        return bendKind;
    }

    /**
     * Retrieves the represented graph object.
     * 
     * @return The represented graph object.
     */
    TSGraphObject getGraphObject() {
        return edge;
    }

}
