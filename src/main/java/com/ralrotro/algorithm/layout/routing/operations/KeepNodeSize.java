package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramElement;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.util.OperationMonitor;

import java.util.Iterator;

/**
 * Routing operation that keeps the width and/or height of fixed nodes close
 * to their original size, and adds a minimal spacing between their
 * opposite sides.
 */
public class KeepNodeSize implements RoutingOperation
{
    private double spacing;

    private boolean keepHeight;
    private boolean keepWidth;

    /**
     * Creates a new operation fixing the width and/or height of each fixed node.
     *
     * @param spacing The minimal separation between opposite sides.
     * @param keepHeight Indicates if node height should be kept.
     * @param keepWidth Indicates if node width should be kept.
     */
    public KeepNodeSize(double spacing, boolean keepHeight, boolean keepWidth)
    {
        this.spacing = spacing;
    
        this.keepHeight = keepHeight;
        this.keepWidth = keepWidth;
    }

    /**
     * Retrieves the description operation, suitable for logging tracing purposes.
     */
    public String getName()
    {
        return "Keep node size";
    }

    /**
     * Applies node size constraints to an edge routing model.
     *
     * @param diagram Reference to the edge routing model.
     */
    public boolean execute(RoutingDiagram diagram)
    {
        OperationMonitor.checkInterrupt();

        // for each diagram node, 
        Iterator iter = diagram.getNodeShapes().iterator();
        while (iter.hasNext())
        {
            DiagramElement srcNode = (DiagramElement) iter.next();

            // apply size constraints to fixed nodes only.
            if (srcNode.isFixed())
            {
               DiagramShape shape = (NodeBox) srcNode;

               if (keepHeight)
               {
                   // height should not be affected by segment shrinking.
                   diagram.addCheckedRangedSpacing(shape.getTopSegment(), shape.getBottomSegment(),
                                                   Math.min(shape.getSize().getHeight(),
                                                            (shape.getTopBound() - shape.getBottomBound())),
                                                   shape.getSize().getHeight(), true);                 

                   // keep a minimal spacing between top and bottom sides.
                   diagram.addDeferredSpacing(shape.getTopSegment(), shape.getBottomSegment(), spacing);
               }
                
               if (keepWidth)
               {
                   // width should not be affected by segment shrinking.
                   diagram.addCheckedRangedSpacing(shape.getLeftSegment(), shape.getRightSegment(),
                                                   Math.min(shape.getSize().getWidth(),
                                                            (shape.getRightBound() - shape.getLeftBound())),
                                                   shape.getSize().getWidth(), true);

                   // keep a minimal spacing between left and right sides.
                   diagram.addDeferredSpacing(shape.getLeftSegment(), shape.getRightSegment(), spacing);
               }
            }
        }

        return true;
    }
}
