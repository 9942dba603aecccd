package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramShapeBase;
import com.ralrotro.algorithm.layout.routing.diagram.ConstraintBuilder;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramElement;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.PositionedShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPath;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The operation that constrains shapes to their current positions within the
 * given <code>limit</code>. The constraints are added through the
 * <code>ConstraintBuilder</code>.
 *
 */
public class KeepPositionOperation implements RoutingOperation {


    /**
     * Creates a keep-position operation.
     *
     * @param limit        The limit used with each position constraint.
     * @param exempt       Elements that are exempt from this operation.
     * @param vertical     True if the segments that move horizontally
     *                     should be constrained to their position.
     * @param horizontal   True if the segments that move vertically
     *                     should be constrained to their position.
     * @param includeEdges True if the segments of edges are included.
     */
    public KeepPositionOperation(double limit, Set exempt, boolean vertical, boolean horizontal, boolean includeEdges) {
        // The parameter named vertical is stored in horizontalSegments and horizontal in
        // verticalSegments, which matches the parameter documentation: vertical selects the
        // segments that move horizontally.
        spacing = limit;
        exemptShapes = exempt;
        horizontalSegments = vertical;
        verticalSegments = horizontal;
        this.includeEdges = includeEdges;
        // A null exempt set becomes an empty set, so apply can call contains without a null check.
        if (exemptShapes == null) {
            exemptShapes = new HashSet(0);
        }
    }


    public String getName() {
        return "Keep position";
    }


    public boolean apply(ConstraintBuilder builder) {

        for (Iterator i = builder.getElements().iterator(); i.hasNext(); ) {
            DiagramElement element = (DiagramElement) i.next();
            // Paths are included only when includeEdges is set, and shapes only when they are
            // movable. Exempt elements are skipped whatever their kind.
            if (!exemptShapes.contains(element) && (element.isPath() && includeEdges
                                                    || element.isShape() && ((DiagramShapeBase)element).isMovable())) {
                for (Iterator j = element.getSegments().iterator(); j.hasNext(); ) {
                    DiagramShape shape = (DiagramShape) j.next();
                    // A segment is constrained if it moves in any selected direction.
                    if ((shape.movesVertically() && verticalSegments || shape.movesHorizontally() && horizontalSegments)) {
                        if (shape.getOwner().isPath()) {
                            // The first and last segments of a path are left free
                            PositionedShape path = (RoutingPath) shape.getOwner();
                            // A path with one or two segments gets no position constraints at all.
                            if (shape != path.getFirstSegment()
                                && shape != path.getLastSegment()) {
                                builder.constrainPosition(shape, shape.getPosition(), spacing);
                            }
                        } else {
                            builder.constrainPosition(shape, shape.getPosition(), spacing);
                        }
                    }
                }
            }
        }
        // Always reports success.
        return true;
    }


    private double spacing;


    private Set exemptShapes;


    private boolean horizontalSegments, verticalSegments, includeEdges;
}
