package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphObject;

/**
 * The EdgeBendSegment class represents an edge bend segment of the bend removal
 * problem. This data structure knows what edge and graph objects it represents. 
 * 
 */
class EdgeBendSegment extends BendSegment {
	
    private TSPEdge edge;
    
    // The kind of bend formed with the neighbouring segments.
    
    static final int BEND_LOW = 0;
    
    static final int BEND_MIXED = 1;
    
    static final int BEND_NONE = 2;
    
    private int kind = BEND_NONE;
    
    /**
     * Creates an EdgeBendSegment.
     * @param edge the edge
     * @param position the direction of ideal segment to be applied to the problem.
     * @param padding the padding around the edge.
     */
    EdgeBendSegment(TSPEdge edge, int position, double padding) {
        super();
        
        this.edge = edge;
        
        // directions 1 and 3 give a horizontal segment
        boolean isHorizontal = (position == 1) 
                || (position == 3);
                
        double ss1, ss2;

        // Coordinates along the segment and its common coordinate
        ss1 = edge.getSourceX();
        ss2 = edge.getTargetX();
        
        double common = edge.getSourceY();
        
        if (!isHorizontal) {
            ss1 = edge.getSourceY();
            ss2 = edge.getTargetY();
            common = edge.getSourceX();
        }
        
        // With no neighbouring piece, an end counts as level with the segment, so it gets neither
        // padding nor a bend kind.
        double s1 = common;
        
        double s2 = common;
        
        TSDEdge dedge = (TSDEdge) this.edge.getOwner();
        if (this.edge != dedge.getSourceEdge()) {
            // Not the first piece of its edge, so the previous piece ends at this source node; its
            // source coordinate shows which side the bend turns to.
            TSGEdge edge2 = (TSPEdge) ((TSEdge) this.edge).getSourceNode().inEdge();
            
            if (isHorizontal) {
                s1 = edge2.getSourceY();
            } else {
                s1 = edge2.getSourceX();
            }
        }
        
        if (this.edge != dedge.getTargetEdge()) {
            // Not the last piece, so the next piece leaves from this target node; its target
            // coordinate gives the turn at this end.
            TSGEdge edge3 = (TSPEdge) ((TSEdge) this.edge).getTargetNode().outEdge();
            
            if (isHorizontal) {
                s2 = edge3.getTargetY();
            } else {
                s2 = edge3.getTargetX();
            }
        }
        
        // Swap the segments to make sure ss1 is the lower value
        if (ss1 > ss2) {
            // The neighbour coordinates move with the ends, so s1 stays paired with the lower end
            // ss1.
            double temp = ss1;
            ss1 = ss2;
            ss2 = temp;
            
            temp = s1;
            s1 = s2;
            s2 = temp;
        }

        // directions 0 and 1 extend towards the low side
        boolean extendLow = false;
        if ((position == 0) || (position == 1)) {
            extendLow = true;
        }

        // Extend an end by the padding when its neighbouring segment leaves on that side
        if (extendLow) {
            // An end is padded only when its neighbour turns away from the direction of extension;
            // for example, with common 10, s1 12 and padding 3, start 5 becomes 2.
            if (s1 > common) {
                ss1 -= padding;
            }

            if (s2 > common) {
                ss2 += padding;
            }
        } else {
            if (s1 < common) {
                ss1 -= padding;
            }

            if (s2 < common) {
                ss2 += padding;
            }
        }
        
        setStart(ss1);
        setEnd(ss2);
        setPosition(common);
        // Both ends must turn for a bend kind: both to the extension side gives BEND_LOW, both
        // away stays BEND_NONE, and opposite sides give BEND_MIXED.
        this.kind = BEND_NONE;
        if ((s1 != common) && (s2 != common)) {
            if ((s1 < common) && (s2 < common)) {
                if (extendLow) {
                    kind = BEND_LOW;
                }
            } else if ((s1 > common) && (s2 > common)) {
                if (!extendLow) {
                    kind = BEND_LOW;
                }
            } else {
                kind = BEND_MIXED;
            }
        }
    }

    /**
     * Returns the edge this bend segment represents.
     * @return the edge
     */
    TSPEdge getEdge() {
        return this.edge;
    }

    /**
     * @return Returns the bend kind.
     */
    public int getKind() {
        return this.kind;
    }

    /**
     * Overriding of super class method. Returns the edge this bend segment
     * represents.
     * @see com.ralrotro.algorithm.layout.orthogonal.bendremoval.BendSegment#getGraphObject()
     */
    TSGraphObject getGraphObject() {
        return this.getEdge();
    }
}
