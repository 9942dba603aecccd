package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Routing operation class that adds constraints keeping segments at their
 * current offsets, preventing them from moving along their orthogonal axes.
 */
public class KeepPosition implements RoutingOperation
{
    private double margin;
    private Set fixedNodes;

    private boolean lowerSide;
    private boolean upperSide;
    private boolean fixedOnly;

    /**
     * Creates a new operation instances fixing segments to their current offsets.
     *
     * @param margin The allowed deviation from the current offset.
     * @param fixedNodes Shapes to skip; may be <code>null</code>.
     * @param lowerSide Indicates if aligned segments should be fixed.
     * @param upperSide Indicates if vertically oriented segments should be fixed.
     * @param fixedOnly Indicates if segments of group shapes should be fixed.
     */
    public KeepPosition(double margin, Set fixedNodes, boolean lowerSide, boolean upperSide, boolean fixedOnly)
    {
        this.margin = margin;
        this.fixedNodes = fixedNodes;

        this.lowerSide = lowerSide;
        this.upperSide = upperSide;
        this.fixedOnly = fixedOnly;

        if (this.fixedNodes == null)
        {
            // Null is replaced by an empty set, so the lookup in execute needs no null check.
            this.fixedNodes = new HashSet(0);
        }
    }

    /**
     * Retrieves the descriptive name of this operation, suitable
     * for logging or tracing purposes.
     * 
     * @return The static string "Keep position"
     */
    public String getName()
    {
        return "Keep position";
    }

    /**
     * Applies the operation to an edge routing model.
     * 
     * @param diagram Reference to the edge routing model.
     */
    public boolean execute(RoutingDiagram diagram)
    {
        // for each shape, 
        Iterator iter = diagram.getAllShapes().iterator();
        while (iter.hasNext())
        {
            // Every shape is cast to ShapeNode, so getAllShapes must return only ShapeNode
            // instances.
            EdgeShape shape = (ShapeNode) iter.next();

            // modify positions of the segments of group shapes and fixed nodes.
            if (!this.fixedNodes.contains(shape) && ((shape.isPath() && this.fixedOnly) ||
                                                    (shape.isPolygon() && ((RouteBox) shape).isFixed())))
            {
                Iterator patIter = shape.getSegments().iterator();
                while (patIter.hasNext())
                {
                    RoutingShape var = (RoutingShape) patIter.next();

                    // if the variable's orientation is selected, fix its position.
                    if (var.isVertical() && this.upperSide || var.isHorizontal() && this.lowerSide)
                    {
                        if (var.getOwner().isPath())
                        {
                            // if the segment is not terminal, lock its position.
                            EdgeShape chain = (SegmentChain) var.getOwner();
                            // Terminal segments of a chain are left free, so that its endpoints
                            // can still move. Each locked variable may deviate from its current
                            // offset by the margin.
                            if ((var != chain.getFirstSegment()) && (var != chain.getLastSegment()))
                            {
                                diagram.addDeferredOffset(var, var.getFixed(), this.margin);
                            }
                        }
                        else
                        {
                            diagram.addDeferredOffset(var, var.getFixed(), this.margin);
                        }
                    }
                }
            }
        }

        return true;
    }
}
