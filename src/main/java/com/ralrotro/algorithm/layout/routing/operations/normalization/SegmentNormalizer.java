/*
 * Merges consecutive pieces of a path chain in the current side's obstacle graph when they can
 * shift together without breaking spacing. normalize walks the side's node ordering forwards,
 * repeatedly folding an eligible shape's node into a candidate from findForwardCandidate, then
 * walks backwards doing the same with findBackwardCandidate. Each fold joins the chain pieces,
 * moves the folded node's edges onto the candidate and adds a pair of separation constraints. Only
 * after both passes are the collected shapes handed to the session and the diagram.
 * isMoveAcceptable decides whether a neighbour's gap tolerates the merge.
 */
package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.SeparationConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.ShapeSequence;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.graph.TSEdge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class SegmentNormalizer {
    private boolean costEnabled;
    private List newShapes;
    private List removedNodes;
    private ObstacleGraph obstacleGraph;
    private RoutingSession router;
    private RoutingDiagram diagram;
    private ConstraintState fixedShapeSet;
    private boolean forceCost;
    private double spacing;
    private NormalizationContext obstacleModel;
    private boolean skipConstrained;
    /**
     * Holds every shape of every constraint group. Such a shape never starts a merge chain, and
     * reaching one ends the chain.
     */
    private Set lockedShapes;

    public SegmentNormalizer(RoutingSession routingSession, RoutingDiagram routingDiagram, ConstraintState constraintState) {
        this.diagram = routingDiagram;
        // spacing is the diagram tolerance, which isMoveAcceptable subtracts from the computed
        // cost.
        this.spacing = this.diagram.getTolerance();
        this.fixedShapeSet = constraintState;
        this.router = routingSession;
        this.forceCost = false;
        this.costEnabled = true;
        // By default constrained shapes are skipped, spacing cost is computed only between
        // different owners, and cost is not forced.
        this.skipConstrained = true;
        this.lockedShapes = new HashSet();
        Iterator iterator = this.diagram.getConstraintGroups().iterator();

        while(iterator.hasNext()) {
            ShapeSequence shapeSequence = (ShapeSequence)iterator.next();
            this.lockedShapes.addAll(shapeSequence.getShapes());
        }

    }

    public boolean getCostEnabled() {
        return this.costEnabled;
    }

    public void setCostEnabled(boolean flag) {
        this.costEnabled = flag;
    }

    public boolean getForceCost() {
        return this.forceCost;
    }

    public void setForceCost(boolean flag) {
        this.forceCost = flag;
    }

    public boolean getSkipConstrained() {
        return this.skipConstrained;
    }

    public void setSkipConstrained(boolean flag) {
        this.skipConstrained = flag;
    }

    /**
     * Both lists restart empty on each call. The obstacle graph and ordering are read from the
     * session's current side at this moment, so the flag setters must run before this call.
     */
    public void normalize() throws CloneNotSupportedException {
        this.removedNodes = new ArrayList();
        this.newShapes = new ArrayList();
        this.obstacleModel = this.router.getCurrentSide();
        this.obstacleGraph = this.obstacleModel.getObstacle();
        ArrayList arrayList = this.obstacleModel.getOrdering();
        Iterator iterator = arrayList.iterator();

        // first pass: merge each chain shape with its forward candidates
        RoutingShape routingShape;
        while(iterator.hasNext()) {
            ObstacleGraphNode obstacleNode = (ObstacleGraphNode)iterator.next();

            routingShape = (RoutingShape)obstacleNode.getObject();
            if (routingShape.getOwner() != null) {
                if (routingShape.getOwner().isPath()) {
                    // A shape starts a chain only when its owner is a path, it is not locked, and
                    // either it has no constraint or skipConstrained is off.
                    if (this.skipConstrained == false || (routingShape.getConstraint() != null) == false) {
                        if (this.lockedShapes.contains(routingShape) == false) {
                            ObstacleGraphNode obstacleNode1 = this.findForwardCandidate(obstacleNode, routingShape);

                            // Each fold makes the candidate the current node, so a run of
                            // mergeable pieces collapses into one node step by step. The chain
                            // stops at a constrained shape (when those are skipped) or at a locked
                            // shape, but that last node has already absorbed the previous one.
                            while(obstacleNode1 != null) {
                                this.collapseInto(obstacleNode1, obstacleNode);
                                obstacleNode = obstacleNode1;
                                routingShape = (RoutingShape)obstacleNode1.getObject();
                                if (this.skipConstrained == true && (routingShape.getConstraint() != null) == true) {
                                    obstacleNode1 = null;
                                } else if (this.lockedShapes.contains(routingShape) == true) {
                                    obstacleNode1 = null;
                                } else {
                                    obstacleNode1 = this.findForwardCandidate(obstacleNode, routingShape);
                                }
                            }
                        }
                    }
                }
            }
        }

        // second pass, in reverse order: merge with backward candidates
        ListIterator listIterator = arrayList.listIterator(arrayList.size());

        while(listIterator.hasPrevious()) {
            ObstacleGraphNode obstacleNode = (ObstacleGraphNode)listIterator.previous();


            routingShape = (RoutingShape)obstacleNode.getObject();
            if (routingShape.getOwner() != null) {
                if (routingShape.getOwner().isPath()) {
                    if (this.skipConstrained == false || (routingShape.getConstraint() != null) == false) {
                        if (this.lockedShapes.contains(routingShape) == false) {
                            ObstacleGraphNode obstacleNode2 = this.findBackwardCandidate(obstacleNode, routingShape);

                            while(obstacleNode2 != null) {
                                this.collapseBackInto(obstacleNode2, obstacleNode);
                                obstacleNode = obstacleNode2;
                                routingShape = (RoutingShape)obstacleNode2.getObject();
                                if (this.skipConstrained == true && (routingShape.getConstraint() != null) == true) {
                                    obstacleNode2 = null;
                                } else if (this.lockedShapes.contains(routingShape) == true) {
                                    obstacleNode2 = null;
                                } else {
                                    obstacleNode2 = this.findBackwardCandidate(obstacleNode, routingShape);
                                }
                            }
                        }
                    }
                }
            }
        }

        // For each fold, newShapes holds the shape returned by joinChains followed by the folded
        // shape. The whole list goes to the session, then to the anchors, then to group pruning.
        this.router.removeShapes(this.newShapes);
        this.diagram.addAnchors(this.newShapes);
        this.diagram.pruneGroups(this.newShapes);
    }

    /**
     * Takes the end neighbours of the shape's previous and next segments and keeps the one with
     * the higher order, together with the segment leading to it; for orders 3 and 7, the neighbour
     * at 7 is used. If that neighbour is the shape itself, the other is tried; if both are, there
     * is no candidate. The candidate must share the shape's owner and direction. Its connecting
     * segment must share the owner and not be locked. Every other in-edge source must have an
     * order no higher than the candidate's and pass isMoveAcceptable against it.
     */
    private final ObstacleGraphNode findForwardCandidate(ObstacleGraphNode obstacleNode, RoutingShape routingShape) throws CloneNotSupportedException {
        OrientedSegment shape = routingShape.getPreviousSegment();
        OrientedSegment shape2 = routingShape.getNextSegment();
        OrientedSegment target = shape.getEndNeighbor();
        OrientedSegment target2 = shape2.getEndNeighbor();
        if (target.getOrder() < target2.getOrder()) {
            OrientedSegment temp = target;
            target = target2;
            target2 = temp;
            OrientedSegment temp2 = shape;
            shape = shape2;
            shape2 = temp2;
        }

        if (target == routingShape) {
            if (target2 == routingShape) {
                return null;
            }

            target = target2;
            shape = shape2;
        }

        ObstacleGraphNode obstacleNode2 = null;
        if (target.getOwner() == routingShape.getOwner() && shape.getOwner() == routingShape.getOwner() && target.getDirection() == routingShape.getDirection() && this.lockedShapes.contains(shape) == false) {
            boolean flag = true;
            Iterator iterator = obstacleNode.inEdges().iterator();

            while(iterator.hasNext() && flag == true) {
                ObstacleGraphNode sourceNode = (ObstacleGraphNode)((TSEdge)iterator.next()).getSourceNode();
                OrientedSegment target3 = (OrientedSegment)sourceNode.getObject();

                if (target3 != target) {
                    if (target3.getOrder() > target.getOrder()) {
                        flag = false;
                    } else {
                        flag = this.isMoveAcceptable(target3, target);
                    }
                }
            }

            if (flag == true) {
                obstacleNode2 = this.obstacleGraph.getNode(target);
            }
        }

        return obstacleNode2;
    }

    /**
     * Folds obstacleNode2 into obstacleNode. In-edges move to obstacleNode and out-edges leave it,
     * skipping those between the two nodes so no self-loop appears. Old edges are
     * gathered first and discarded only after, since discarding while iterating the edge lists
     * would change them underneath.
     */
    private void collapseInto(ObstacleGraphNode obstacleNode, ObstacleGraphNode obstacleNode2) {
        // The current shape is joined with the candidate through the current shape's owning chain.
        RoutingShape routingShape = (RoutingShape)obstacleNode2.getObject();
        RoutingShape routingShape2 = (RoutingShape)obstacleNode.getObject();
        RoutingShape routingShape3 = ((SegmentChain)routingShape.getOwner()).joinChains(routingShape2, routingShape);

        this.newShapes.add(routingShape3);
        this.newShapes.add(routingShape);
        ArrayList arrayList = new ArrayList(obstacleNode2.degree());
        Iterator iterator = obstacleNode2.inEdges().iterator();

        while(iterator.hasNext()) {
            TSEdge edge = (TSEdge)iterator.next();
            ObstacleGraphNode obstacleNode3 = (ObstacleGraphNode)edge.getSourceNode();
            if (obstacleNode3 != obstacleNode) {
                this.obstacleGraph.addEdge(obstacleNode3, obstacleNode);
            }

            arrayList.add(edge);
        }

        iterator = obstacleNode2.outEdges().iterator();

        while(iterator.hasNext()) {
            TSEdge edge2 = (TSEdge)iterator.next();
            ObstacleGraphNode obstacleNode4 = (ObstacleGraphNode)edge2.getTargetNode();
            if (obstacleNode4 != obstacleNode) {
                this.obstacleGraph.addEdge(obstacleNode, obstacleNode4);
            }
            arrayList.add(edge2);
        }

        for(int n = 0; n < arrayList.size(); ++n) {
            this.obstacleGraph.discard((TSEdge)arrayList.get(n));
        }

        this.removedNodes.add(obstacleNode2);
        // d is the folded shape's fixed value minus the candidate's. For 10 and 4, d is 6, and the
        // constraints are built with 0 from candidate to folded shape and with -6 from folded
        // shape to candidate.
        double d = routingShape.getFixed() - routingShape2.getFixed();
        this.obstacleModel.addConstraint(new SeparationConstraint(routingShape2, routingShape, (double)0, (double)0));
        this.obstacleModel.addConstraint(new SeparationConstraint(routingShape, routingShape2, -d, (double)0));
    }

    /**
     * Mirrors findForwardCandidate: it uses the backward neighbours, keeps the lower order, and
     * checks out-edge targets. Each target must have an order no lower than the candidate's and
     * pass isMoveAcceptable with the candidate first. Unlike the forward search, the connecting
     * segment is rejected when fixedShapeSet reports it fixed, rather than when it is locked.
     */
    private final ObstacleGraphNode findBackwardCandidate(ObstacleGraphNode obstacleNode, RoutingShape routingShape) throws CloneNotSupportedException {
        OrientedSegment shape = routingShape.getPreviousSegment();
        OrientedSegment shape2 = routingShape.getNextSegment();
        OrientedSegment target = shape.getNeighborBackward();
        OrientedSegment target2 = shape2.getNeighborBackward();
        if (target.getOrder() > target2.getOrder()) {
            OrientedSegment temp = target;
            target = target2;
            target2 = temp;
            OrientedSegment temp2 = shape;
            shape = shape2;
            shape2 = temp2;
        }

        if (target == routingShape) {
            if (target2 == routingShape) {
                return null;
            }

            target = target2;
            shape = shape2;
        }

        ObstacleGraphNode obstacleNode2 = null;
        if (target.getOwner() == routingShape.getOwner() && shape.getOwner() == routingShape.getOwner() && target.getDirection() == routingShape.getDirection() && this.fixedShapeSet.isFixed(shape) == false) {
            boolean flag = true;
            Iterator iterator = obstacleNode.outEdges().iterator();

            while(iterator.hasNext() && flag == true) {
                ObstacleGraphNode targetNode = (ObstacleGraphNode)((TSEdge)iterator.next()).getTargetNode();
                OrientedSegment target3 = (OrientedSegment)targetNode.getObject();

                if (target3 != target) {
                    if (target3.getOrder() < target.getOrder()) {
                        flag = false;
                    } else {
                        flag = this.isMoveAcceptable(target, target3);
                    }
                }
            }

            if (flag == true) {
                obstacleNode2 = this.obstacleGraph.getNode(target);
            }
        }

        return obstacleNode2;
    }

    /**
     * Folds obstacleNode2 into obstacleNode like collapseInto. The old edges are gathered first
     * and discarded only after both loops, so the edge lists are not changed while they are being
     * iterated.
     */
    private void collapseBackInto(ObstacleGraphNode obstacleNode, ObstacleGraphNode obstacleNode2) {
        RoutingShape routingShape = (RoutingShape)obstacleNode2.getObject();
        RoutingShape routingShape2 = (RoutingShape)obstacleNode.getObject();
        RoutingShape routingShape3 = ((SegmentChain)routingShape.getOwner()).joinChains(routingShape2, routingShape);

        this.newShapes.add(routingShape3);
        this.newShapes.add(routingShape);
        ArrayList arrayList = new ArrayList(obstacleNode2.degree());
        Iterator iterator = obstacleNode2.inEdges().iterator();

        while(iterator.hasNext()) {
            TSEdge edge = (TSEdge)iterator.next();
            ObstacleGraphNode obstacleNode3 = (ObstacleGraphNode)edge.getSourceNode();
            if (obstacleNode3 != obstacleNode) {
                this.obstacleGraph.addEdge(obstacleNode3, obstacleNode);
            }

            arrayList.add(edge);
        }

        iterator = obstacleNode2.outEdges().iterator();

        while(iterator.hasNext()) {
            TSEdge edge2 = (TSEdge)iterator.next();
            ObstacleGraphNode obstacleNode4 = (ObstacleGraphNode)edge2.getTargetNode();
            if (obstacleNode4 != obstacleNode) {
                this.obstacleGraph.addEdge(obstacleNode4, obstacleNode);
            }

            arrayList.add(edge2);
        }

        for(int n = 0; n < arrayList.size(); ++n) {
            this.obstacleGraph.discard((TSEdge)arrayList.get(n));
        }

        this.removedNodes.add(obstacleNode2);
        // The constraint pair mirrors collapseInto with the two roles swapped, so here d is the
        // candidate's fixed value minus the folded shape's.
        double d = routingShape2.getFixed() - routingShape.getFixed();
        this.obstacleModel.addConstraint(new SeparationConstraint(routingShape, routingShape2, (double)0, (double)0));
        this.obstacleModel.addConstraint(new SeparationConstraint(routingShape2, routingShape, -d, (double)0));
    }

    /**
     * The cost is computed only when forceCost is set, or when costEnabled is set and the two
     * shapes do not share a path owner; otherwise it stays 0. The move is acceptable when cost
     * minus spacing does not exceed shape2's fixed value minus shape's. With cost 5 and spacing 1,
     * a gap of 4 passes and a gap of 3 fails. With no cost, any gap of at least -spacing passes.
     */
    private final boolean isMoveAcceptable(OrientedSegment shape, OrientedSegment shape2) throws CloneNotSupportedException {
        double d = (double)0;
        boolean flag = false;
        if (shape.getOwner().isPath()) {
            flag = true;
            if (shape2.getOwner() != shape.getOwner()) {
                flag = false;
            }
        }

        // && binds tighter than ||, so forceCost alone is enough to compute the cost.
        if (this.costEnabled && flag == false || this.forceCost == true) {
            d = this.diagram.getContext().computeSpacing(this.diagram, shape, shape2);
        }

        double d2 = shape2.getFixed() - shape.getFixed();
        if (d - this.spacing <= d2) {
            return true;
        } else {
            return false;
        }
    }
}
