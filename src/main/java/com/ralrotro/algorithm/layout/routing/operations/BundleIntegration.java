package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.ShapeSequence;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Routing operation that copies the constraint groups of a source routing
 * model into another routing model, mapping each shape of a group to the
 * corresponding shape of the target model.
 */
public class BundleIntegration implements RoutingOperation {
    private RoutingDiagram diagram;

    /**
     * Creates a new operation instance.
     *
     * @param diagram Reference to the edge routing model whose constraint
     *        groups are integrated.
     */
    public BundleIntegration(RoutingDiagram diagram) {
        this.diagram = diagram;
    }

    /**
     * Retrieves the name of this operation.
     *
     * @return The string "Bundle integration".
     */
    public String getName() {
        return "Bundle integration";
    }

    /**
     * Applies the bundle integration function to a layout model.
     *
     * @param diagram The edge router's internal representation of the layout.
     */
    public boolean execute(RoutingDiagram diagram) {
        // The model given to the constructor is the source of the groups. The model passed to this
        // method receives the copies, and with no source nothing is copied.
        if (this.diagram != null) {
            // for each constraint group,
            for (ShapeSequence sequence : (List<ShapeSequence>) this.diagram.getConstraintGroups()) {
                List terminals = new ArrayList();
                boolean ok = true;
                // construct the list of matching shapes in the target model.
                for (RoutingShape shape : (List<RoutingShape>) sequence.getShapes()) {
                    RoutingShape term;
                    // The cast on the loop above lets this call pick the OrientedSegment overload,
                    // so every member of a group has to be an OrientedSegment.
                    term = findTerminalVariable(diagram, shape);
                    if (term != null) {
                        terminals.add(term);
                    } else {
                        ok = false;
                    }
                }

                // filter out unwanted integrations, e.g. incomplete groups
                // where only two connector shapes remain.
                boolean keep = true;
                // A group with a missing member that still matched two shapes is dropped when both
                // of those shapes belong to connector boxes. Every other partial group keeps
                // whatever members it matched.
                if ((!ok && terminals.size() == 2)) {
                    OrientedSegment t1 = (OrientedSegment) terminals.get(0);
                    OrientedSegment t2 = (OrientedSegment) terminals.get(1);
                    if (t1.getOwner() instanceof ConnectorBox && t2.getOwner() instanceof ConnectorBox) {
                        keep = false;
                    }
                }

                // Fewer than two members cannot constrain any order, so such groups are never
                // added. The new group keeps the sequence value and priority of its source group.
                if (keep && terminals.size() > 1) {
                    diagram.addConstraintGroup(new ShapeSequence(terminals,
                                               sequence.getSequence(),
                                               sequence.getPriority()), false);
                }
            }
        }

        return true;  // success
    }

    /**
     * Maps a source segment to the shape at the same group index of the node shape that the target
     * model holds for the same graph node. Returns null when the target model has no shape for
     * that node. The owner is cast to ShapeNode, so a segment whose owner is not a ShapeNode
     * throws ClassCastException.
     */
    private RoutingShape findTerminalVariable(RoutingDiagram diagram, OrientedSegment segment) {
        RoutingShape variable = null;

        ShapeNode sn = diagram.getShapeFor(((ShapeNode) segment.getOwner()).attachment);

        if (sn != null) {
            variable = sn.getSegment(segment.getSequence());
        }

        return variable;
    }
}
