package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.constraints.ConstraintNodeGroup;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.OperationMonitor;

import java.util.Iterator;
import java.util.List;

/**
 * Edge routing operation that aligns the nodes of each group on a common
 * center line. Specifically, this operation creates a virtual alignment line
 * in the middle of the common coordinate range of the group's nodes and invokes
 * <code>RoutingDiagram.addRangedSpacing</code> twice per node to keep the node
 * centered on that line, wherever possible.
 */
public class CenterAlignment implements RoutingOperation {
    private List alignments;

    /**
     * Creates a new edge routing operation to represent node alignements.
     *  
     * @param alignments A list of ConstraintNodeGroup objects representing required alignment operations.
     */
    public CenterAlignment(List alignments) {
        this.alignments  = alignments;
    }

    /**
     * Retrieves thestatic name identifying an edge routing operation class.
     *
     * @return the string "Center alignment"
     */
    public String getName() {
        return "Center alignment";
    }

    /**
     * Applies node alignment between the specified 
     * nodes to an edge routing model.
     *
     * @param diagram Reference to an edge routing model. 
     */
    public boolean execute(RoutingDiagram diagram) {
        OperationMonitor.checkInterrupt();

        boolean success = true;

        // for each set of aligned nodes,
        if (alignments != null){
            Iterator groups = alignments.iterator();

            while (groups.hasNext()){
                ConstraintNodeGroup group = (ConstraintNodeGroup) groups.next();
                // Every group is processed, and the result is the AND of all of them. Groups that
                // cannot be aligned throw instead of returning false.
                success &= alignGroup(diagram, group);
            }
        }

        return success;
    }

    private boolean alignGroup(RoutingDiagram diagram, ConstraintNodeGroup group){
        double center = 0;

        boolean horiz = group.getType() == 0;

        double slack = computeSlack(diagram, group);

        // A negative slack means the node spans have no common point. The error reports the size
        // of the gap.
        if (slack < 0){
            throw new TSServiceException("Center alignement constraint nodes have no common coordinate. Max distance between nodes = "
                + (-slack));
        }

        // compute the position of this barycenter.
        center = computeCenter(diagram, group);

        // create the virtual alignment line.
        RoutingShape alignLine = diagram.getOrCreateAnchor(new Object());
        alignLine.setOffset(center);
            
        // Type 0 uses horizontal offsets, so its line is vertical, set as UP.
        if (horiz){
            alignLine.setOrientation(Direction.UP);
        }
        else{
            alignLine.setOrientation(Direction.RIGHT);
        }

        Iterator nodes = group.getNodes().iterator();

        // for each node shape linked to an alignment set,
        while (nodes.hasNext()) {
            DiagramShape shape = (DiagramShape) diagram.getShapeFor(nodes.next());

            // define constraints relative to the 'barycenter' of the groups.
            RoutingShape first = shape.getMinSide(horiz);
            RoutingShape last = shape.getMaxSide(horiz);

            double upper = 0;
            double lower = 0;

            if (horiz){
                // Each distance from a side to the center is capped at half the node size. For
                // example, left 0, right 10, width 10 and center 7 give upper min(7,5)=5 and lower
                // min(3,5)=3. Each range runs from its capped distance to the node size minus the other.
                upper = Math.min((center - shape.getLeftSegment().getFixed()), shape.getSize().getWidth()/2);
                lower = Math.min((shape.getRightSegment().getFixed() - center), shape.getSize().getWidth()/2);
            }
            else{
                upper = Math.min((center - shape.getBottomSegment().getFixed()), shape.getSize().getHeight()/2);
                lower = Math.min((shape.getTopSegment().getFixed() - center), shape.getSize().getHeight()/2);
            }

            // enforce the center alignment model.
            double size = horiz ? shape.getSize().getWidth() : shape.getSize().getHeight();
            diagram.addRangedSpacing(first, alignLine, upper, size - lower);
            diagram.addRangedSpacing(alignLine, last, lower, size - upper);
        }

        return true;
    }

    /**
     * Returns the midpoint of the intersection of all node spans. For example, spans 0..10 and
     * 4..20 give 7. An empty intersection returns 0, and computeSlack rejects that case before
     * this is used.
     */
    private final double computeCenter(RoutingDiagram diagram, ConstraintNodeGroup group){
        double center = 0;
        double lower = java.lang.Double.NEGATIVE_INFINITY;
        double upper = java.lang.Double.POSITIVE_INFINITY;
        boolean feasible = true;

        Iterator nodes = group.getNodes().iterator();

        boolean horiz = group.getType() == 0;

        // compute the intersection region of the set of constraints.
        while(nodes.hasNext() && feasible){
            DiagramShape shape = (DiagramShape) diagram.getShapeFor(nodes.next());

            // represent region of interesecting.
            if (horiz){
                lower = Math.max(lower, shape.getLeftSegment().getFixed());
                upper = Math.min(upper, shape.getRightSegment().getFixed());
            }
            else{
                lower = Math.max(lower, shape.getBottomSegment().getFixed());
                upper = Math.min(upper, shape.getTopSegment().getFixed());

            }
            
            feasible = (lower <= upper);
        }

        // if the intersection is not empty, return its middle.
        if (feasible){
            center = (lower + upper)/2;
        }

        return center;
    }

    /**
     * Computes the size of the feasible interval for center placement
     * or, equivalently, the input overlap. A negative value means that the
     * nodes have no common coordinate.
     */
    private final double computeSlack(RoutingDiagram diagram, ConstraintNodeGroup group){
        double lower = java.lang.Double.NEGATIVE_INFINITY;
        double upper = java.lang.Double.POSITIVE_INFINITY;

        Iterator nodes = group.getNodes().iterator();
        boolean horiz = group.getType() == 0;

        // compute the intersection region of the set of constraints.
        while (nodes.hasNext()) {
            DiagramShape shape = (DiagramShape) diagram.getShapeFor(nodes.next());

            // represent region of interesecting.
            if (horiz){
                lower = Math.max(lower, shape.getLeftSegment().getFixed());
                upper = Math.min(upper, shape.getRightSegment().getFixed());
            }
            else{
                lower = Math.max(lower, shape.getBottomSegment().getFixed());
                upper = Math.min(upper, shape.getTopSegment().getFixed());
            }
        }

        // For an empty group this is positive infinity minus negative infinity, which is positive
        // infinity and is not rejected.
        return (upper - lower);
    }
}
