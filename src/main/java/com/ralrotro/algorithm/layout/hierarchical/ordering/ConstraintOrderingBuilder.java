package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.algorithm.AbstractGraphAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.LevelGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.hierarchical.WeightedNodeGroup;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSBandFloatingRegionConstraint;
import com.ralrotro.service.layout.TSClosedGroupConstraint;
import com.ralrotro.service.layout.TSHasDirectionConstraint;
import com.ralrotro.service.layout.TSHasOrientationConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSOpenGroupConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns the fulfilled constraints in an OrderingContext into ordering objects, keeping each one
 * only if the position checker still commits after adding it. A rejected constraint is marked
 * unfulfilled and left out of the result.
 */
public class ConstraintOrderingBuilder
        extends AbstractGraphAlgorithm {

    /**
     * Input and output for this algorithm.
     */
    private OrderingContext context;

    /**
     * Position checker used to detect conflicting ordering constraints.
     */
    private AbstractOrderingGraph positionChecker;

    /**
     * The list of ordering objects.
     */
    private List constraints;

    /**
     * Mapping from nodes to lists that contains all equivalent nodes.
     */
    private Map nodeGroups;

    /**
     * Indicates whether an ordering is feasible.
     */
    private boolean feasible;

    /**
     * Separation constraint solver used to check the space between nodes.
     */
    private SeparationConstraintSolver snapshot;

    /**
     * Mapping from ordering objects to the owner constraint.
     */
    private Map constraintOwners;

    /**
     * @see AbstractGraphAlgorithm#run()
     */
    protected void run() {

        // Initialize contextual variables.
        context = (OrderingContext)getInput();
        // The flag starts true and only ever goes from true to false. A rejected sequence or
        // separation constraint does not clear it; only rejected alignment and group constraints
        // do.
        feasible = true;
        constraints = new LinkedList();
        constraintOwners = new HashMap();
        // The checker reads positions from the context, so every node named by a constraint needs
        // an entry in the context's position map.
        positionChecker = new AbstractOrderingGraph() {

            public int getPosition(TSNode node) {
                return context.getPosition(node);
            }

        };
        // A new solver is made on each run, so separation checks never carry over from one run to
        // the next.
        snapshot = new SeparationConstraintSolver();

        // Build nodes groups that contain all equivalent nodes.
        buildNodeGroups();

        // Add all fulfilled constraints to the list and the snapshot.
        for (TSConstraint constraint : (List<TSConstraint>)context.getNodes()) {
            // Constraints that are already unfulfilled are skipped. They are processed in list
            // order, so a constraint added earlier wins any conflict with a later one.
            if (constraint.isFulfilled()) {
                addConstraint(constraint);
            }
        }

        // Create algorithm result.
        OrderingResult result = new OrderingResult();
        // The result keeps the live lists and maps rather than copies.
        result.setItems(constraints);
        result.setComplete(feasible);
        result.setMapping(constraintOwners);

        // Finished.
        setOutput(result);

    }

    /**
     * Adds the specified constraint to the graph, layout and the snapshot,
     * and updates the <code>feasible</code> flag appropriately.
     *
     * @param object The source constraint object.
     */
    private void addConstraint(Object object) {

        // Parse the constraint instance.
        if (object instanceof TSAlignmentConstraint) {
            addAlignment((TSAlignmentConstraint)object);
        } else if (object instanceof TSClosedGroupConstraint) {
            // The closed-group test must come before the open-group test. Both are passed on as
            // TSNodeListConstraint, and only the boolean tells them apart.
            addGroup((TSNodeListConstraint)object, true);
        } else if (object instanceof TSOpenGroupConstraint) {
            addGroup((TSNodeListConstraint)object, false);
        } else if (object instanceof TSSequenceConstraint) {
            addSequence((TSSequenceConstraint)object);
        } else if (object instanceof TSSeparationConstraint) {
            addSeparation((TSSeparationConstraint)object);
        } else if (object instanceof TSBandFloatingRegionConstraint) {
            // Band floating regions never produce an ordering object. One whose orientation
            // matches the layout is only marked unfulfilled.
            TSBandFloatingRegionConstraint constraint =
                    (TSBandFloatingRegionConstraint)object;
            if (isOrientationApplicable(constraint)) {
                constraint.setFulfilled(false);
            }
        }

    }

    /**
     * Adds the specified alignment constraint to the graph, list, and the
     * separation snapshot, providing node overlapping has not occurred. The
     * <code>feasible</code> flag is updated appropriately.
     *
     * @param constraint The alignment constraint.
     */
    private void addAlignment(TSAlignmentConstraint constraint) {

        // Process the constraint only if its orientation
        // matches the layout orientation.
        if (isOrientationApplicable(constraint)) {

            // Start a separation constraint update.
            snapshot.beginUpdate();

            // Make sure that none of the nodes are overlapping.
            if (isAlignmentFeasible(constraint)) {

                // Build an equivalent list of nodes
                List representatives = new ArrayList();
                // Nodes already merged by an earlier alignment share one list, and the first
                // element of that list stands for the whole group. This removes duplicates, so
                // only the first node from each existing group becomes a representative.
                Set seen = new HashSet();
                List memberLists = new ArrayList();
                for (TSNode node : (List<TSNode>)constraint.getNodeList()) {
                    List members = (List)nodeGroups.get(node);
                    if (seen.add(members.get(0))) {
                        representatives.add(node);
                        memberLists.add(members);
                    }
                }

                // Create a level group object to check and add the constraint.
                LevelGroup levelGroup = new LevelGroup();
                levelGroup.setNodes(representatives);
                levelGroup.setLevel(constraint.getAlignment());
                positionChecker.addObject(levelGroup);

                // Try to resolve the graph and see if it's feasible.
                if (positionChecker.commit()) {

                    // Everything is fine.
                    constraints.add(levelGroup);
                    constraintOwners.put(levelGroup, constraint);
                    // Groups are merged only after a successful commit. A rejected alignment
                    // therefore leaves the equivalence groups unchanged.
                    mergeNodeGroups(memberLists);

                } else {

                    // There's a conflict, so ignoring current constraint.
                    constraint.setFulfilled(false);
                    // Rolls back the separation constraints that isAlignmentFeasible added for
                    // this constraint. endUpdate is still called afterwards on every path.
                    snapshot.undoUpdate();
                    feasible = false;

                }

            } else {

                // Ignore conflicting constraint.
                constraint.setFulfilled(false);
                snapshot.undoUpdate();
                feasible = false;

            }

            // Finalize separation constraint update.
            snapshot.endUpdate();

        }

    }

    /**
     * Adds the specified group constraint to the list, checking whether it
     * was correctly resolved in the layout.
     *
     * @param constraint The source constraint.
     * @param closed Indicates whether it is a closed or open group.
     */
    private void addGroup(TSNodeListConstraint constraint,
            boolean closed) {

        // Initialize contextual data.
        NodeGroup group = new NodeGroup();
        // The whole group is what gets stored in the result. The per-position slices below exist
        // only to test for conflicts.
        group.setNodes(constraint.getNodeList());
        group.setFixed(closed);

        // Separate constraint into multiple node group sequences
        // according to the ordering of levels.
        Map byPosition = new HashMap();
        // For an empty node list the bounds stay at MAX and MIN, so no slices are made and commit
        // runs with nothing added.
        int minPos = Integer.MAX_VALUE;
        int maxPos = Integer.MIN_VALUE;
        for (TSNode node : (List<TSNode>)group.getNodes()) {

            // Get list for positions.
            Integer key = new Integer(context.getPosition(node));
            List bucket = (List)byPosition.get(key);

            // Update positions bounds.
            minPos = Math.min(minPos, context.getPosition(node));
            maxPos = Math.max(maxPos, context.getPosition(node));

            // Add node to bucket.
            if (bucket == null) {
                bucket = new LinkedList();
                byPosition.put(key, bucket);
            }
            bucket.add(node);

        }

        // Add all partial node list constraints.
        for (int pos = minPos; pos <= maxPos; pos++) {

            // Get nodes for current position.
            List nodes = (List)byPosition.get(new Integer(pos));

            // Create a node group object to check and add the constraint.
            // Do not add the object to the final group list since it will
            // be used just to test position conflicts.
            NodeGroup slice = new NodeGroup();
            slice.setNodes(nodes);
            slice.setFixed(closed);
            // Slices stay in the checker even when the commit fails, because nothing here removes
            // them.
            positionChecker.addObject(slice);

        }

        // Try to resolve the graph and see if it's feasible.
        if (positionChecker.commit()) {

            // Everything is fine.
            constraints.add(group);
            constraintOwners.put(group, constraint);

        } else {

            // There's a conflict, so ignoring current constraint.
            constraint.setFulfilled(false);
            feasible = false;

        }

    }

    /**
     * Adds the specified sequence constraint to the graph and list.
     *
     * @param constraint The specialized sequence constraint.
     */
    private void addSequence(TSSequenceConstraint constraint) {

        // Process the constraint unless its direction is excluded.
        if (!isDirectionApplicable(constraint)) {

            // Add a node group to the graph.
            WeightedNodeGroup weighted = new WeightedNodeGroup();
            LinkedList nodes = new LinkedList(constraint.getNodeList());
            // For directions 2 and 3 the node order is reversed, so the stored sequence always
            // runs in one canonical direction.
            if (constraint.getDirection() == 2 ||
                    constraint.getDirection() == 3) {
                Collections.reverse(nodes);
            }
            weighted.setNodes(nodes);
            weighted.setWeight(constraint.getSpacing());
            positionChecker.addObject(weighted);

            // Try to resolve the graph and see if it's feasible.
            if (positionChecker.commit()) {

                // Everything is fine.
                constraints.add(weighted);
                constraintOwners.put(weighted, constraint);

            } else {

                // There's a conflict, so ignoring current constraint.
                constraint.setFulfilled(false);

            }

        }

    }

    /**
     * Adds the specified separation constraint to the graph and layout, making
     * sure it is feasible.
     *
     * @param constraint The separation constraint.
     */
    private void addSeparation(TSSeparationConstraint constraint) {

        // Process the constraint unless its direction is excluded.
        if (!isDirectionApplicable(constraint)) {

            // Get nodes
            List secondNodeList;
            List firstNodeList;
            // For directions 0 and 1 the two lists swap roles, so the first node list becomes the
            // top nodes.
            if (constraint.getDirection() != 0 &&
                    constraint.getDirection() != 1) {
                secondNodeList = constraint.getSecondNodeList();
                firstNodeList = constraint.getFirstNodeList();
            } else {
                secondNodeList = constraint.getFirstNodeList();
                firstNodeList = constraint.getSecondNodeList();
            }
            NodeAlignmentGroup alignmentGroup = new NodeAlignmentGroup();
            alignmentGroup.setTopNodes(secondNodeList);
            alignmentGroup.setBottomNodes(firstNodeList);
            alignmentGroup.setOffset(constraint.getSpacing());
            positionChecker.addObject(alignmentGroup);

            // Try to resolve the graph and see if it's feasible.
            if (positionChecker.commit()) {

                // Everything is fine.
                constraints.add(alignmentGroup);
                constraintOwners.put(alignmentGroup, constraint);

            } else {

                // There's a conflict, so ignoring current constraint.
                constraint.setFulfilled(false);

            }

        }

    }

    /**
     * Determines if in the snapshot, the node list in the specified alignment
     * constraint does not overlap.
     *
     * @param constraint The alignment constraint to process.
     * @return <code>true</code> if the alignment constraint is feasible,
     *         <code>false</code> otherwise.
     */
    private boolean isAlignmentFeasible(TSAlignmentConstraint constraint) {

        // One shared dummy object acts as the common anchor. Placing two opposite constraints
        // against it pins every node's offset relative to the same point, which forces the nodes
        // into alignment.
        final Object dummy = new Object();
        boolean fail = false;
        // The loop stops at the first failure, but constraints already tried are kept until the
        // caller calls undoUpdate.
        for (Iterator iterator = constraint.getNodeList().iterator();
                iterator.hasNext() && !fail;) {

            // Get current node.
            TSDNode node = (TSDNode)iterator.next();

            // Create temporary variables to hold canonical coordinates.
            double localWidth = node.getLocalWidth();

            // The orientation picks which node dimension is the extent along the alignment axis.
            if (constraint.getOrientation() == 1) {
                localWidth = node.getLocalHeight();
            }

            // Add rigid boundaries to the left and right.
            if (constraint.getAlignment() == 0) {

                // Check middle constraint.
                fail = !snapshot.tryAddConstraint(dummy, node, 0d) ||
                        !snapshot.tryAddConstraint(node, dummy, 0d);

            } else if ((constraint.getOrientation() == 1 &&
                    constraint.getAlignment() == 2) ||
                    (constraint.getOrientation() == 0 &&
                    constraint.getAlignment() == 1)) {

                // Check constraint offset by half the node width.
                fail = !snapshot.tryAddConstraint(dummy, node, localWidth / 2d) ||
                        !snapshot.tryAddConstraint(node, dummy, -localWidth / 2d);

            } else {

                // Check constraint offset by minus half the node width.
                fail = !snapshot.tryAddConstraint(dummy, node, -localWidth / 2d) ||
                        !snapshot.tryAddConstraint(node, dummy, localWidth / 2d);

            }

        }

        // Finished.
        return !fail;

    }

    /**
     * Initializes the <code>nodeGroups</code> map so that each node
     * is mapped to a list containing only that node.
     */
    private void buildNodeGroups() {

        // Every node starts in its own singleton list. Every graph node must have an entry here,
        // or addAlignment fails on members.get(0).
        nodeGroups = new HashMap();
        for (TSNode node : (List<TSNode>)getGraph().nodes()) {
            List group = new ArrayList();
            group.add(node);
            nodeGroups.put(node, group);
        }

    }

    /**
     * Merges node groups by expanding the first list to contain elements of
     * the subsequent node lists. The updated <code>nodeGroups</code> map is
     * updated with pointers to the expanded group. The passed lists are empty
     * after this method has ended.
     *
     * @param groups The list of node group lists.
     */
    private void mergeNodeGroups(List groups) {

        // Ignore empty input.
        if (!groups.isEmpty()) {

            // Reuse first element of the list.
            Iterator iterator = groups.iterator();
            List first = (List)iterator.next();

            // Merge remaining lists.
            while (iterator.hasNext()) {
                List next = (List)iterator.next();
                for (TSNode node : (List<TSNode>)next) {
                    // All lists are merged into the first one and every moved node is re-pointed
                    // to it, so every member keeps sharing one list object.
                    first.add(node);
                    nodeGroups.put(node, first);
                }
                // The emptied lists can no longer be reached through nodeGroups, because all of
                // their nodes were re-pointed above.
                next.clear();
            }

        }

    }

    /**
     * Determines whether the specified constraint is applicable to
     * the current algorithm run.
     *
     * @param constraint The orientation constraint.
     * @return <code>true</code> if the constraint is applicable,
     *         <code>false</code> otherwise.
     */
    private boolean isOrientationApplicable(
            TSHasOrientationConstraint constraint) {
        boolean result;
        if (isHorizontal()) {
            // Orientation 0 applies to horizontal layouts and orientation 1 to vertical ones.
            result = constraint.getOrientation() == 0;
        } else {
            result = constraint.getOrientation() == 1;
        }
        return result;
    }

    /**
     * Determines whether the specified direction constraint is excluded
     * from the ordering for the current layout direction.
     *
     * @param constraint The direction constraint.
     * @return <code>true</code> if the constraint is excluded,
     *         <code>false</code> otherwise.
     */
    private boolean isDirectionApplicable(
            TSHasDirectionConstraint constraint) {
        boolean result;
        if (isHorizontal()) {
            // A true result means the constraint is excluded. Directions 1 and 3 are excluded in
            // horizontal layouts, and directions 0 and 2 in vertical ones.
            result = constraint.getDirection() == 3 ||
                    constraint.getDirection() == 1;
        } else {
            result = constraint.getDirection() == 0 ||
                    constraint.getDirection() == 2;
        }
        return result;
    }

    /**
     * Determines whether hierarchical drawing is horizontal or vertical.
     *
     * @return <code>true</code> if it's horizontal, <code>false</code>
     *         is it has vertical orientation.
     */
    private boolean isHorizontal() {
        // Layout directions 1 and 3 count as horizontal.
        return context.getLayoutDirection() == 1 ||
                context.getLayoutDirection() == 3;
    }

}
