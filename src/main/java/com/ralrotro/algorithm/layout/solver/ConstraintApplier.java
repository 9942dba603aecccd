package com.ralrotro.algorithm.layout.solver;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSGeometricObject;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSExactLocationConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.service.layout.TSSingleNodeConstraint;
import com.ralrotro.service.layout.TSTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSWithinRangeConstraint;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Provides only static methods which apply layout constraints to a {@link ConstraintSolver}.
 */
public class ConstraintApplier {

    /**
     * Add to the {@link ConstraintSolver} a constraint that the geometric objects <i>u</i> and <i>v</i> must be separated by a distance of at least
     * <i>c</i>.  The separation is measured from edge to edge of the objects, using half of the width of each.
     *
     * @param solver      The ConstraintSolver instance to which the constraint is to be applied.
     * @param u           One geometric object.
     * @param v           Another geometric object.
     * @param c           The desired separation
     * @return True if the {@link ConstraintSolver} has become infeasible, false otherwise.
     */
    public static boolean addSeparation(ConstraintSolver solver, TSGeometricObject u, TSGeometricObject v, double c) {
        // Half of each object's width is added because separation is measured between edges; for
        // widths 40 and 20 with c = 10 the center gap is 0.5 * (40 + 20) + 10 = 40.
        double s = (0.5 * (u.getLocalWidth() + v.getLocalWidth())) + c;
        // Lookup through getVariable creates a solver variable for u or v if it has none yet, so
        // the call never fails for an unknown object.
        return solver.addMinSeparation(solver.getVariable(u), solver.getVariable(v), s);
    }

    /**
     * For a given set of nodes, restore the x center coordinates of the nodes
     * by looking up the corresponding variable in the {@link ConstraintSolver} representing each node and setting the local coordinates
     * of the node based on this value.
     * @param solver The ConstraintSolver instance providing coordinates for the nodes.
     * @param nodes The set of input nodes.
     */
    public static void applyCenters(ConstraintSolver solver, List nodes) {
        // The solver must already have been solved; the node centers are rewritten from the solver
        // positions relative to the origin, with no check that the solution is feasible.
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSGNode u = (TSGNode) i.next();
            // Update the x value of the nodes used in the solution.
            u.setLocalCenterX(
                solver.getOffsetFromOrigin(
                    solver.getVariable(u)));
        }
    }

    /**
     * For each of the given nodes, try to shift it up from its current center; if that fails,
     * try to shift it down.
     */
    public static void clampNonNegative(ConstraintSolver solver, List nodes) {
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSGNode u = (TSGNode) i.next();
            // The node's current center x is used as the starting bound for both shift attempts.
            double startLocation = u.getLocalCenterX();

            double shiftUpDist = solver.getMaxUpperShift(solver.getVariable(u), startLocation);

            // The downward shift is only tried when the upward search reported -1, and its result
            // is discarded; any effect lies in the constraint state the call leaves behind.
            if (shiftUpDist < 0) {
                solver.getMaxLowerShift(solver.getVariable(u), startLocation);
            }
        }
    }

    /**
     * Add lower bound constraints of zero for all of the given nodes.
     */
    public static void pinToZero(ConstraintSolver solver, List nodes) {

        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSGNode u = (TSGNode) i.next();
            // Each lower bound is tried on its own; an infeasible bound is rolled back and its
            // result ignored, so later nodes are still attempted.
            solver.addLowerBound(solver.getVariable(u), 0.0);
        }
    }

    /**
     * Using a {@link SweepLineSeparator}, add horizontal separation constraints between the given
     * nodes.  Only those nodes which overlap in their y ranges will be considered, and the
     * separation constraints will only be enforced if they are consistent with the rest of the constraint
     * set.
     */
    public static void sweepSeparate(ConstraintSolver solver, List nodes, double c, double padding) {
        // The constructor only records the arguments, and the constraints are added while sweep()
        // runs.
        SweepLineSeparator separator = new SweepLineSeparator(solver, nodes, c, padding);
        separator.sweep();
    }

    /**
     * Add constraints to the solver for the given chain of geometric objects, each one relative
     * to the one before it.  If <code>alignTo</code> is zero, consecutive objects get a zero separation;
     * otherwise they are separated by half of the difference of their widths, in a direction
     * given by <code>alignTo</code> and <code>alignmentType</code>.
     *
     * @param solver A reference to a ConstraintSolver which maintains a set of constraints for the
     * graph being drawn.
     * @param chain The nodes of the chain.
     * @param alignTo The alignment setting of the constraint.
     * @param alignmentType The orientation of the constraint.
     * @return True if the solver has become infeasible, false otherwise.
     */
    public static boolean addChainSeparations(ConstraintSolver solver, List chain, int alignTo, int alignmentType) {
        // The result collected over all pairs of the chain
        boolean feasible = false;
        // The chain is walked as consecutive pairs; a chain with fewer than two nodes adds nothing
        // and returns false.
        Iterator i = chain.iterator(); // Get an iterator for the nodes
        //in a chain

        //The current iterated node
        TSGNode currNode = null;
        TSGNode followingNode = null;

        while (i.hasNext()) {
            currNode = followingNode;
            followingNode = (TSGNode) i.next();

            if (currNode != null) {
                //case : No alignment
                if (alignTo == 0) {
                    // Once one pair has failed, short-circuiting skips the remaining pairs, so
                    // their constraints are never added.
                    feasible = feasible || solver.addZeroSeparation(solver.getVariable(currNode),
                                                                    solver.getVariable(followingNode));
                } else {
                    // The offset aligns one side of the pair: for widths 30 and 50 it is 0.5 * (50
                    // - 30) = 10, and its sign picks which side.
                    double offset = (0.5 * (followingNode.getLocalWidth() - currNode.getLocalWidth()));
                    // These two combinations of alignment type and alignTo align the opposite
                    // side, so the offset is negated.
                    if ((alignmentType == 1 && alignTo == 1) || (alignmentType == 0 && alignTo == 2)) {
                        offset = -offset;
                    }

                    // Short-circuit again: after the first failure, later pairs are skipped.
                    feasible = feasible || solver.addMutualSeparation(solver.getVariable(currNode),
                                                                      solver.getVariable(followingNode), offset);
                }
            }
        } // end of while (i.hasNext())

        // Despite its name, true means some pair could not be added.
        return feasible;
    }

    /**
     * For a given set of nodes, generate a new set of relative order constraints
     * according to the relative order of the parents and children.
     */
    public static void addOrderingConstraints(ConstraintSolver solver, List nodes) {
        // Subtracting degrees is safe here because node degrees are small non-negative ints.
        Comparator degreeComparator = new Comparator() {

            public int compare(Object object1, Object object2) {
                TSNode nodeA = (TSGNode) object1;
                TSNode nodeB = (TSGNode) object2;

                return nodeA.degree() - nodeB.degree();
            }
        };

        // Sorting ascending and then reversing gives the order of falling degree, so nodes with
        // the most edges are handled first; this reorders the caller's list in place.
        Collections.sort(nodes, degreeComparator);

        Collections.reverse(nodes);

        Comparator centersComparator = new Comparator() {

            public int compare(Object o1, Object o2) {
                TSGNode node1 = (TSGNode) o1;
                TSGNode node2 = (TSGNode) o2;

                // The difference is truncated to int, so centers less than one unit apart compare
                // as equal; sorting by it is only approximate.
                return (int) (node1.getLocalCenterX() - node2.getLocalCenterX());
            }
        };

        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSGNode curr = (TSGNode) i.next();

            List parentNodes = new LinkedList();
            List childrenNodes = new LinkedList();

            // Incoming and outgoing edges are handled alike: what decides parent or child is
            // vertical position, not edge direction. Self loops are skipped.
            for (Iterator q = ((TSNode) curr).inEdges().iterator(); q.hasNext();) {
                TSEdge currEdge = (TSEdge) q.next();

                TSGNode remoteNode = (TSGNode) currEdge.getSourceNode();

                if (remoteNode != curr) {
                    // A neighbor at the same height counts as a parent.
                    if (remoteNode.getCenterY() <= curr.getCenterY()) {
                        parentNodes.add(remoteNode);
                    } else {
                        childrenNodes.add(remoteNode);
                    }
                }
            }

            for (Iterator q = ((TSNode) curr).outEdges().iterator(); q.hasNext();) {
                TSEdge currEdge = (TSEdge) q.next();

                TSGNode remoteNode = (TSGNode) currEdge.getTargetNode();

                if (remoteNode != curr) {
                    if (remoteNode.getCenterY() <= curr.getCenterY()) {
                        parentNodes.add(remoteNode);
                    } else {
                        childrenNodes.add(remoteNode);
                    }
                }
            }

            // Only the leftmost and rightmost neighbor, by center, are passed on, so that curr
            // lies between them; with a single neighbor first and last are the same node, and
            // getMaxGapBetween returns -1 at once.
            if (parentNodes.size() > 0) {
                Collections.sort(parentNodes, centersComparator);

                TSGNode firstNode = (TSGNode) parentNodes.get(0);
                TSGNode lastNode = (TSGNode) parentNodes.get(parentNodes.size() - 1);

                solver.getMaxGapBetween(solver.getVariable(firstNode), solver.getVariable(curr),
                                        solver.getVariable(lastNode));
            }

            if (childrenNodes.size() > 0) {
                Collections.sort(childrenNodes, centersComparator);

                TSGNode firstNode = (TSGNode) childrenNodes.get(0);
                TSGNode lastNode = (TSGNode) childrenNodes.get(childrenNodes.size() - 1);

                solver.getMaxGapBetween(solver.getVariable(firstNode), solver.getVariable(curr),
                                        solver.getVariable(lastNode));
            }
        }
    }

    public static void addEdgeConstraints(ConstraintSolver solver, List edges, boolean reversed) {
        // Edges are ordered by the smaller degree of their two end nodes, ascending.
        Comparator degreeComparator = new Comparator() {

            public int compare(Object object1, Object object2) {
                TSEdge edgeA = (TSEdge) object1;
                TSEdge edgeB = (TSEdge) object2;

                int minNodeA = Math.min(edgeA.getSourceNode().degree(), edgeA.getTargetNode().degree());
                int minNodeB = Math.min(edgeB.getSourceNode().degree(), edgeB.getTargetNode().degree());

                return minNodeA - minNodeB;
            }
        };
        if (reversed) {
            // The list is sorted in place only when reversed is set.
            Collections.sort(edges, degreeComparator);
        }

        for (Iterator i = edges.iterator(); i.hasNext();) {
            TSEdge edge = (TSGEdge) i.next();
            TSGNode srcNode = (TSGNode) edge.getSourceNode();
            TSGNode tgtNode = (TSGNode) edge.getTargetNode();

            NodeHandle nodePtr1 = solver.getVariable(srcNode);
            NodeHandle nodePtr2 = solver.getVariable(tgtNode);

            // Both branches call getMinimumGap with the same arguments, so reversed changes only
            // the order in which edges are processed.
            if (reversed) {
                solver.getMinimumGap(nodePtr1, nodePtr2);

            } else {
                solver.getMinimumGap(nodePtr1, nodePtr2);
            }
        }
    }

    public static void addPathConstraints(ConstraintSolver solver, List edges) {
        for (Iterator c = edges.iterator(); c.hasNext();) {
            TSDEdge curr = (TSDEdge) c.next();

            // Consecutive path nodes are linked, and the end nodes are then linked to the source
            // and the target.
            List dummyNodes = curr.pathNodes();
            TSGNode currDummyNode = null;

            for (Iterator k = dummyNodes.iterator(); k.hasNext();) {
                TSGNode lastDummyNode = currDummyNode;
                currDummyNode = (TSGNode) k.next();

                if (lastDummyNode != null) {
                    NodeHandle nodePtr1 = solver.getVariable(lastDummyNode);
                    NodeHandle nodePtr2 = solver.getVariable(currDummyNode);

                    // The arguments are passed as (current, previous), so the gap is measured from
                    // each path node back to the one before it.
                    solver.getMinimumGap(nodePtr2, nodePtr1);
                }
            }

            // An edge with no path nodes gets no constraints, including none between its source
            // and target.
            if (dummyNodes.size() > 0) {
                TSGNode srcNode = (TSGNode) ((TSEdge) curr).getSourceNode();

                TSGNode firstDummyNode = (TSGNode) dummyNodes.get(0);

                NodeHandle nodePtr2 = solver.getVariable(srcNode);
                NodeHandle nodePtr1 = solver.getVariable(firstDummyNode);

                solver.getMinimumGap(nodePtr1, nodePtr2);
            }

            if (dummyNodes.size() > 0) {
                TSGNode lastDummyNode = (TSGNode) dummyNodes.get(dummyNodes.size() - 1);

                TSGNode tgtNode = (TSGNode) ((TSEdge) curr).getTargetNode();

                NodeHandle nodePtr1 = solver.getVariable(lastDummyNode);
                NodeHandle nodePtr2 = solver.getVariable(tgtNode);

                solver.getMinimumGap(nodePtr2, nodePtr1);
            }
        }
    }

    public static void addEdgeSeparations(ConstraintSolver solver, List edges, double c, boolean reversed) {
        for (Iterator i = edges.iterator(); i.hasNext();) {
            TSEdge edge = (TSDEdge) i.next();
            TSGNode srcNode = (TSGNode) edge.getSourceNode();
            TSGNode tgtNode = (TSGNode) edge.getTargetNode();

            if (reversed) {
                // Reversed swaps the operands so that the target is placed before the source.
                addSeparation(solver, tgtNode, srcNode, c);
            } else {
                addSeparation(solver, srcNode, tgtNode, c);
            }
        }
    }

    /**
     * Applies the constraints of the given manager to the solver for the given orientation.
     * Constraints which could not be applied are marked as not fulfilled.
     */
    public static void applyConstraints(ConstraintSolver solver, AbstractConstraintEventHandler constraintManager, int orientation) {
        // With no manager there are no constraints, so nothing is marked.
        if (constraintManager == null) {
            return;
        }

        // The manager's collection is assumed to be a List; any other collection type causes a
        // ClassCastException.
        List constraints = (List) constraintManager.getConstraints();

        for (Iterator i = constraints.iterator(); i.hasNext();) {
            TSConstraint constraint = (TSConstraint) i.next();

            // Mark the input constraint as not fulfilled if applying it
            // produced an infeasible solution.
            if (applyConstraint(solver, constraint, orientation)) {
                // Constraints are only ever set to not fulfilled here, never back to fulfilled.
                constraint.setFulfilled(false);
            }
        }
    }

    /**
     * Applies one constraint to the solver for the given orientation.
     * @return True if applying it made the solver infeasible or its type is unknown.
     */
    public static boolean applyConstraint(ConstraintSolver solver, TSConstraint constraint, int orientation) {
            boolean infeasibleDomainShift = false;

            if (constraint instanceof TSExactLocationConstraint) {
                TSExactLocationConstraint castedConstraint = (TSExactLocationConstraint) constraint;
                TSSingleNodeConstraint singleNodeConstraint = (TSSingleNodeConstraint) castedConstraint;

                TSDNode node = (TSDNode) singleNodeConstraint.getNode();

                // Orientation 1 takes the x coordinate and any other value takes y.
                if (orientation == 1) {
                    infeasibleDomainShift = solver.addBounds(solver.getVariable(node), castedConstraint.getX());
                } else {
                    infeasibleDomainShift = solver.addBounds(solver.getVariable(node), castedConstraint.getY());
                }
            }
            // The consequence of having an alignment constraint will only be enforced
            // if its orientation is not equivalent to the orientation axis.
            else if (constraint instanceof TSAlignmentConstraint) {
                TSAlignmentConstraint castedConstraint = (TSAlignmentConstraint) constraint;

                // An alignment constraint only matters on the axis across its own orientation, so
                // on its own axis it is skipped and left marked as it was.
                if (castedConstraint.getOrientation() != orientation) {
                    TSNodeListConstraint listConstraint = (TSNodeListConstraint) castedConstraint;
                    infeasibleDomainShift = addChainSeparations(solver, listConstraint.getNodeList(),
                                                                castedConstraint.getAlignment(),
                                                                castedConstraint.getOrientation());
                }
            } else if (constraint instanceof TSWithinRangeConstraint) {
                TSWithinRangeConstraint castedConstraint = (TSWithinRangeConstraint) constraint;
                // A range constraint applies only on its own axis.
                if (castedConstraint.getOrientation() == orientation) {
                    TSNodeListConstraint listConstraint = ((TSNodeListConstraint) castedConstraint);
                    infeasibleDomainShift = addWithinRange(solver, listConstraint.getNodeList(),
                                                           castedConstraint.getDistance());
                }
            } else if (constraint instanceof TSSeparationConstraint) {
                TSSeparationConstraint castedConstraint = (TSSeparationConstraint) constraint;

                int separationDirection = castedConstraint.getDirection();

                // isValidDirection pairs axis 1 with directions 0 and 2, and axis 0 with
                // directions 1 and 3.
                if (isValidDirection(orientation, separationDirection)) {

                    // Directions 0 and 1 mean forward and 2 and 3 mean reversed.
                    boolean isSeparationReversed = ((separationDirection != 0) && (separationDirection != 1));

                    TSTwoNodeListsConstraint listsConstraint = (TSTwoNodeListsConstraint) castedConstraint;

                    infeasibleDomainShift = addGroupSeparations(solver, listsConstraint.getFirstNodeList(),
                                                                listsConstraint.getSecondNodeList(),
                                                                castedConstraint.getSpacing(), isSeparationReversed);
                }
            } else if (constraint instanceof TSSequenceConstraint) {
                TSSequenceConstraint castedConstraint = (TSSequenceConstraint) constraint;

                int sequenceType = castedConstraint.getDirection();
                if (isValidDirection(orientation, sequenceType)) {
                    boolean isSeparationReversed = ((sequenceType != 0) && (sequenceType != 1));
                    TSNodeListConstraint listConstraint = ((TSNodeListConstraint) castedConstraint);

                    infeasibleDomainShift = addSequenceSeparations(solver, listConstraint.getNodeList(),
                                                                   castedConstraint.getSpacing(), isSeparationReversed);
                }
            } else {
                // Unknown constraint types cannot be applied.
                infeasibleDomainShift = true;
            }

            return infeasibleDomainShift;
    }

    public static boolean addGroupSeparations(ConstraintSolver solver, List separationSetA, List separationSetB, double separationSpacing, boolean isSeparationReversed) {
        // A new Object is a unique key, so every call makes a fresh gadget variable that no other
        // object can share.
        NodeHandle gadget = solver.getVariable(new Object());
        boolean tableauInfeasibleFlag = false;

        // The nodes of the two sets are separated on opposite sides of a shared
        // gadget variable.
        for (Iterator j = separationSetA.iterator(); j.hasNext();) {
            TSGNode n = (TSGNode) j.next();
            // This is half of (width + spacing), as for set B below, so the two halves of the
            // spacing add up to the whole; for width 20 and spacing 10, each node gets 15.
            double separation = (0.5 * (n.getLocalWidth() + separationSpacing));
            if (!isSeparationReversed) {
                // Short-circuit: after the first failure, the remaining nodes are skipped without
                // adding constraints.
                tableauInfeasibleFlag = tableauInfeasibleFlag || solver.addMinSeparation(solver.getVariable(n), gadget, separation);
            } else {
                tableauInfeasibleFlag = tableauInfeasibleFlag || solver.addMinSeparation(gadget, solver.getVariable(n), separation);
            }
        }

        for (Iterator j = separationSetB.iterator(); j.hasNext();) {
            TSGNode n = (TSGNode) j.next();
            double separation = (0.5 * (n.getLocalWidth() + separationSpacing));

            if (!isSeparationReversed) {
                tableauInfeasibleFlag = tableauInfeasibleFlag || solver.addMinSeparation(gadget, solver.getVariable(n), separation);
            } else {
                tableauInfeasibleFlag = tableauInfeasibleFlag || solver.addMinSeparation(solver.getVariable(n), gadget, separation);
            }
        }

        return tableauInfeasibleFlag;
    }

    /**
     * Like addChainSeparations, each node is separated from the one before it, and true means some
     * pair failed.
     */
    public static boolean addSequenceSeparations(ConstraintSolver solver, List nodeList, double separationSpacing, boolean isSeparationReversed) {
        // The result collected over all pairs of the sequence
        boolean feasible = false;
        Iterator i = nodeList.iterator(); // Get an iterator for the nodes
        //in a chain

        //The current iterated node
        TSGNode currNode = null;
        TSGNode followingNode = null;

        while (i.hasNext()) {
            currNode = followingNode;
            followingNode = (TSGNode) i.next();

            if (currNode != null) {
                if (!isSeparationReversed) {
                    // After the first failure, later pairs are skipped.
                    feasible = feasible || addSeparation(solver, currNode, followingNode, separationSpacing);
                } else {
                    feasible = feasible || addSeparation(solver, followingNode, currNode, separationSpacing);
                }
            }
        }

        return feasible;
    }

    /**
     * For a given list of nodes obeying the within range constraint,
     * enforce the property of the constraint that the x position values of these nodes
     * be within a range of <code>maxSeparationDistance</code> from each other.
     * @param solver
     * @param nodeList
     * @param maxSeparationDistance
     */
    public static boolean addWithinRange(ConstraintSolver solver, List nodeList, double maxSeparationDistance) {
        boolean infeasible = false;
        // A fresh gadget variable acts as the shared anchor of the range.
        NodeHandle gadget = solver.getVariable(new Object());

        for (Iterator i = nodeList.iterator(); i.hasNext();) {
            TSGNode currNode = (TSGNode) i.next();

            // try forwards
            boolean feasibleResult = solver.addMinSeparation(gadget, solver.getVariable(currNode),
                                                             currNode.getLocalWidth() / 2);

            // try backwards
            if (!feasibleResult) {
                // Only when the forward edge fails is the node placed within maxSeparationDistance
                // on the other side; for width 20 and distance 100 the separation is -100 + 10 =
                // -90.
                feasibleResult = solver.addMinSeparation(solver.getVariable(currNode), gadget,
                                                         -maxSeparationDistance + (currNode.getLocalWidth() / 2));
            }

            // Despite the name, feasibleResult true means both attempts failed.
            infeasible = infeasible || feasibleResult;
        }

        return infeasible;
    }

    private static boolean isValidDirection(int alignmentAxis, int constraintDirection) {
        // Axis 1 accepts directions 0 and 2, axis 0 accepts 1 and 3, and any other axis value
        // rejects every direction.
        return (((alignmentAxis == 1) && ((constraintDirection == 0) || (constraintDirection == 2))) || ((alignmentAxis == 0) && ((constraintDirection == 1) || (constraintDirection == 3))));
    }
}
