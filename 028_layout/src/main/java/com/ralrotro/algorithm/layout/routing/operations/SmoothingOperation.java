/*
 * For each node of the builder, chains spacing constraints from the lower side of its owning
 * shape, through every element of the node's path, to the upper side. The spacing depends on the
 * size of the upper side's owner along the node's direction of movement. It is reduced for sizes
 * above 10 and kept at or above the lower limit. Pairs the builder already reports as constrained
 * are skipped.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.ConstraintBuilder;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SizedDiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.Iterator;
import java.util.List;

/**
 * The operation that adds spacing constraints along the path of each node,
 * with less spacing for larger shapes.
 *
 */
public class SmoothingOperation implements RoutingOperation {


    /**
     * Creates the operation with the given spacing and its lower limit.
     */
    public SmoothingOperation(double spacing, double limit) {
        // spacing is used unchanged for sizes up to 10, and limit is the floor that the reduced
        // spacing never drops below.
        maxSpacing = spacing;
        minSpacing = limit;
    }


    public String getName() {
        return "Smoothing";
    }


    public boolean apply(ConstraintBuilder builder) {
        List nodes = (List) (List) builder.getNodes();
        for (Iterator i = nodes.iterator(); i.hasNext(); ) {
            DiagramNode node = (DiagramNode) i.next();
            // horz picks height as the size measured below, and its negation picks which pair of
            // sides bounds the chain.
            boolean horz = node.movesVertically();
            SizedDiagramShape size = (SizedDiagramShape) node.getOwner();
            DiagramShape shape1 = size.getLowerSide(!horz);
            DiagramNode shape2 = size.getUpperSide(!horz);
            List path = builder.getPath(node);
            double d;
            
            if (horz) { 
                // The size is taken from the bounds of the upper side's owner, not from the node
                // itself.
                d = ((SizedDiagramShape)shape2.getOwner()).getBounds().getHeight();
            } else {
                d = ((SizedDiagramShape)shape2.getOwner()).getBounds().getWidth();
            }
            // Shrink the spacing quadratically for shapes larger than 10
            double s = maxSpacing;
            // Worked example: with maxSpacing 20 and d 20, s is 20 * 100 / 400 = 5. At d 10 or
            // less, s stays 20.
            if (d > 10) {
                s *= 10.0 * 10.0 / (d * d);
            }
            // With a limit of 8, the 5 from the example above becomes 8.
            s = Math.max(s, minSpacing);
            // The chain starts at the lower side. If the path is empty, the loop does nothing and
            // the final step spaces the lower side directly against the upper side.
            DiagramShape e2 = shape1;
            for (Iterator j = path.iterator(); j.hasNext(); ) {
                DiagramShape e1 = e2;
                e2 = (DiagramShape) j.next();
                if (!builder.hasConstraint(e1, e2)) {
                    builder.addSpacing(e1, e2, s);
                }
            }
            // This closes the chain from the last path element, or from the lower side, to the
            // upper side.
            if (!builder.hasConstraint(shape2,e2)) {
                builder.addSpacing(e2, shape2, s);
            }
        }
       
        
        return true;
    }


    private double maxSpacing,  minSpacing;
}
