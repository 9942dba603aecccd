/*
 * RouteNode pairs one routing box with two four-entry cost vectors, one for each side of the box
 * along the path. It can swap those vectors when a path is reversed and read a single entry by
 * orientation and side. Nodes are ordered by shape first and by their costs last. RoutingEdge uses
 * this ordering to decide whether a path is inverted and to compare two routes node by node.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.util.Direction;

/**
 * A node used to compute routing paths.
 *
 */
public final class RouteNode implements Comparable {
    //~ Instance fields ========================================================

    /** 
     * The costs on the first side. 
     */
    public CostVector firstSide;

    /** The costs on the second side. */
    public CostVector secondSide; 
    
    /** The routing shape. */
    final RouteBox shape;

    
    //~ Constructors ===========================================================

    // -----------------------------------------------------------------------
    /**
     * Creates a new RouteNode.
     *
     * @param shape
     * @param firstSidecosts
     * @param secondSidecosts
     */
    RouteNode(RouteBox shape, CostVector firstSidecosts, 
            CostVector secondSidecosts)
    {
        this.shape = shape;
        
        // Each side always gets a CostVector object of its own. A null argument gives a new
        // four-entry vector, and a non-null one is passed to a new CostVector, so the node never
        // stores the caller's object.
        if (firstSidecosts != null)
            this.firstSide = new CostVector(firstSidecosts); 
        else {
            this.firstSide = new CostVector(4);
        }
        if (secondSidecosts != null)
            this.secondSide = new CostVector(secondSidecosts); 
        else {
            this.secondSide = new CostVector(4);
        }
    }
    
    /**
     * The shape is shared with b, while both cost vectors are new objects built from b's vectors.
     */
    public RouteNode(RouteNode b) {
        this.shape = b.shape;
        this.firstSide = new CostVector(b.firstSide);
        this.secondSide = new CostVector(b.secondSide);
    }
    
    //~ Methods ================================================================


    // -----------------------------------------------------------------------
    /**
     *  Reverse the first and second sides.
     */
    final void swapSides()
    {
        // RoutingEdge.reversePath calls this on every node as it reverses the node order, so the
        // costs change sides along with the direction of traversal.
        CostVector tempvector = firstSide;
        this.firstSide = this.secondSide;
        this.secondSide = tempvector;
    }
    
    /**
     * An orientation of 1 reads firstSide, and any other value reads secondSide; side.getValue()
     * then selects the entry.
     */
    public final double getSideCoordinate(int orientation, Direction side) {
        CostVector sides = this.secondSide;
        
        if (orientation == 1) {
            sides = this.firstSide;
        }
        
        return sides.valueAt(side.getValue());
    }

    // -----------------------------------------------------------------------
    /**
     * Compare two routing nodes, to be used to determine if two paths have
     * different source or target anchors which is used to force repulsion 
     * between two edges.
     * @param object  the node to compare this node against.
     *
     * @return -1, 0 or 1 as this node sorts before, equal to or after the 
     * other node.
     */
    public final int compareTo(Object object)
    {
        int compareFlag = 0;
        RouteNode node = (RouteNode) object;

        // Degenerate shapes sort before non-degenerate ones. When both shapes are degenerate, or
        // neither is, the comparison falls through to the geometric tests.
        if (shape.isDegenerate() && !node.shape.isDegenerate()) {
            compareFlag = -1;
        } 
        else if (node.shape.isDegenerate() && !shape.isDegenerate()) {
            compareFlag = 1;
        } 
        else if ((shape.getRightBound() + shape.getLeftBound()) - 
                (node.shape.getRightBound() + node.shape.getLeftBound()) < 0) 
        {
            // Comparing sums of bounds orders by centre without halving. For example, left and
            // right bounds 0 and 10 sum to 10, bounds 4 and 8 sum to 12, so the first node sorts
            // before the second.
            compareFlag = -1;
        } 
        else if ((shape.getRightBound() + shape.getLeftBound()) - 
                (node.shape.getRightBound() + node.shape.getLeftBound()) > 0) 
        {
            compareFlag = 1;
        } 
        else if ((shape.getTopBound() + shape.getBottomBound()) - 
                (node.shape.getTopBound() + node.shape.getBottomBound()) < 0) 
        {
            compareFlag = -1;
        } 
        else if ((shape.getTopBound() + shape.getBottomBound()) - 
                (node.shape.getTopBound() + node.shape.getBottomBound()) > 0) 
        {
            compareFlag = 1;
        } 
        else if (shape.getId() < node.shape.getId()) 
        {
            compareFlag = -1;
        } 
        else if (shape.getId() > node.shape.getId()) 
        {
            compareFlag = 1;
        } 
        else {
            // When the shapes tie on centres and id, the costs break the tie. Indices 0 to 3 are
            // checked in order, firstSide before secondSide at each index, and modeflag stops at
            // the first difference. If every entry is equal, the result stays 0.
            boolean modeflag = false;
            
            for (int index = 0; index < 4 && !modeflag; index++) {
                
                if (firstSide.valueAt(index) < node.firstSide.valueAt(index)) 
                {
                    compareFlag = -1;
                    modeflag = true;
                } else if (firstSide.valueAt(index) > 
                        node.firstSide.valueAt(index)) 
                {
                    compareFlag = 1;
                    modeflag = true;
                } else if (secondSide.valueAt(index) < 
                        node.secondSide.valueAt(index)) 
                {
                    compareFlag = -1;
                    modeflag = true;
                }
                else if (secondSide.valueAt(index) > 
                        node.secondSide.valueAt(index)) 
                {
                    compareFlag = 1;
                    modeflag = true;
                }
            }
        }
        

        return compareFlag;
    }

    public final RouteBox getShape() {
        return shape;
    }
}
