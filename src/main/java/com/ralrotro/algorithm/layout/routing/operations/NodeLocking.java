package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramElement;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.util.OperationMonitor;

import java.util.Iterator;

/**
 * Edge routing operation that locks the sides of fixed nodes, either to the
 * anchors of their owner shape or to each other, as requested by the
 * routing settings.
 */
public class NodeLocking implements RoutingOperation {
    private EdgeRoutingSettings lockSpec;

    /**
     * Creates a new operation instance.
     * 
     * @param lockSpec Settings used to retrieve which sides of each node
     *   need to be locked.
     */
    public NodeLocking(EdgeRoutingSettings lockSpec) {
        this.lockSpec = lockSpec;
    }

    /**
     * Retrieves the name of the operation.
     * 
     * @return <tt>"Lock nodes"</tt>
     */
    public String getName() {
        return "Lock nodes";
    }

    /**
     * Applies the node locking operation to an edge routing model.
     * 
     * @param diagram The edge routing model to modify.
     */
    public boolean execute(RoutingDiagram diagram) {
        OperationMonitor.checkInterrupt();

        // for each diagram node,
        Iterator iter = diagram.getNodeShapes().iterator();
        while(iter.hasNext()){
            // The casts below assume every fixed node shape is a NodeBox whose owner is a
            // GraphBoundaryShape.
            DiagramElement srcNode = (DiagramElement) iter.next();

            // apply locking if requested
            if (srcNode.isFixed()){
                NodeBox shape = (NodeBox) srcNode;
                TSDNode node = shape.getNode();
                GraphBoundaryShape overlap = (GraphBoundaryShape) shape.getOwner();
                // Mask bits: 1 ties the left side and 2 the right side to the owner's x anchor; 4
                // ties the top side and 8 the bottom side to its y anchor. Setting both bits on
                // one axis ties both sides to the same anchor.
                int lockFlag = lockSpec.getSideMask(node);

                // top side
                if ((lockFlag & 4) != 0){
                    diagram.connectPair(shape.getTopSegment(), overlap.yAnchor);
                }

                // bottom side
                if ((lockFlag & 8) != 0){
                    diagram.connectPair(shape.getBottomSegment(), overlap.yAnchor);
                }

                // left side
                if ((lockFlag & 1) != 0){
                    diagram.connectPair(shape.getLeftSegment(), overlap.xAnchor);
                }

                // right side
                if ((lockFlag & 2) != 0){
                    diagram.connectPair(shape.getRightSegment(), overlap.xAnchor);
                }

                // lock opposite sides to each other if requested.
                if (lockSpec.isNodeSelected(node)){
                    diagram.connectPair(shape.getLeftSegment(), shape.getRightSegment());
                }

                if (lockSpec.isNodeBlocked(node)){
                    diagram.connectPair(shape.getBottomSegment(), shape.getTopSegment());
                }
            }
        }

        return true;
    }
}
