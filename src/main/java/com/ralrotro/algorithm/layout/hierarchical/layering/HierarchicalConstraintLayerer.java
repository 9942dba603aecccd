package com.ralrotro.algorithm.layout.hierarchical.layering;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.NodeLevelMap;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.hierarchical.WeightedPair;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.algorithm.layout.internalanalysis.ConstrainedTraversal;
import com.ralrotro.algorithm.layout.internalanalysis.DirectionState;
import com.ralrotro.algorithm.layout.internalanalysis.NodeListState;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConstrainedCycleBreaker;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ConstrainedEdges;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ReversedEdges;
import com.ralrotro.algorithm.layout.util.AnchoredLinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.util.NormalizedConstraintSolver;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSGroupConstraint;
import com.ralrotro.service.layout.TSHasDirectionConstraint;
import com.ralrotro.service.layout.TSHasOrientationConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.service.layout.TSWithinRangeConstraint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Assigns the nodes of a graph to layers while respecting the layout constraints.
 */
public class HierarchicalConstraintLayerer extends LayeredLayoutAlgorithm {

    // layering context
    private LayeringOptions m_layeringOptions;

    // layering (rank) assignment
    private NodeLevelMap m_layeringMap;

    // difference graph
    private ConstraintSolverWrapper m_constraintSystem;

    // difference graph source anchor object
    private Object m_sourceAnchor;

    // node dimension data
    private double m_maxNodeSize;

    // node spacing data
    private double m_minSpacing;

    // map of node rankings
    private Map m_ranks = new HashMap();

    /*
     * Layering methods
     ***********************************/

    /*
     * @see com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm#assignLayers()
     */
    @Override
    protected void execute() {
        // extract the layout options
        m_layeringOptions = (LayeringOptions) getInput();

        // determine node levels
        createLayerAssignment();

        // apply constraints
        applyConstraints();

        // optimize the ranking to satisfy constraints
        optimizeRanks();

        // identify the edges directed against the main flow
        List edges = null;
        // Mode 0 derives back edges from the constrained layering itself; any other value falls
        // back to a traversal that classifies edges. Either list is then extended in place by
        // applyEdgeDirections.
        if (m_layeringOptions.getBackwardEdgeMode() == 0) {
            // select the internal back edges
            edges = selectInternalEdges();
        } else {
            // collect the back edges
            edges = collectBackEdges();
        }

        // assign directions to edges
        applyEdgeDirections(edges);

        // copy the layering to the return structure
        setLayering(m_layeringMap);
    }

    /**
     * Applies the layout constraints.
     */
    private void applyConstraints() {
        // get the node size stats
        computeNodeSizes();

        // create the difference graph
        m_constraintSystem = new ConstraintSolverWrapper();
        // The source anchor must exist before any constraint or layer anchor is added, because
        // createAnchors and solveConstraints both pin values relative to it.
        initDifferenceGraph();

        // apply the fulfilled constraints
        List softConstraints = getConstraints();
        // Only constraints still marked fulfilled are applied; each apply method may clear the
        // flag, so a constraint rejected here is skipped by the alignment pass below.
        for (Iterator iter = softConstraints.iterator(); iter.hasNext();) {
            TSConstraint nextConstraint = (TSConstraint) iter.next();
            if (nextConstraint.isFulfilled()) {
                applyConstraint(nextConstraint);
            }
        }
        // compute the ranks of the nodes
        computeRanks();

        // apply alignment constraints
        softConstraints = getConstraints();
        // Alignment ordering needs the ranks from computeRanks, so this second pass must run after
        // the first pass and after ranking.
        for (Iterator iter = softConstraints.iterator(); iter.hasNext();) {
            TSConstraint nextConstraint = (TSConstraint) iter.next();
            if (nextConstraint instanceof TSAlignmentConstraint) {
                TSAlignmentConstraint alignmentConstraint = (TSAlignmentConstraint) nextConstraint;
                // The orientation test here is the complement of the one in applyAlignment:
                // mismatched alignments were bounded to one level above, matched ones are
                // sequenced here.
                if (alignmentConstraint.isFulfilled()
                    && matchesOrientation((TSHasOrientationConstraint) alignmentConstraint)) {
                    alignNodes(alignmentConstraint);
                } // end if
            } // end if
        } // end for
    }

    /**
     * Creates an initial difference graph with a source anchor node and connects it
     * to the nodes of the graph.
     */
    private void initDifferenceGraph() {
        // create a separation constraint between the source node and the nodes of the graph
        m_sourceAnchor = new Object();
        // A zero separation from the anchor to every node keeps all node values at or above the
        // anchor, which solveConstraints later fixes at zero.
        for (Iterator iter = ((TSGraph) getGraph()).nodes().iterator(); iter.hasNext();) {
            TSNode nextNode = (TSNode) iter.next();
            m_constraintSystem.trySeparate(m_sourceAnchor, nextNode, 0d);
        }
    }

    /**
     * Translates next constraint into the difference graph.
     *
     * @param nextConstraint Constraint being processed.
     */
    private void applyConstraint(Object nextConstraint) {
        // Unrecognized constraint types fall through and leave the difference graph unchanged.
        if (nextConstraint instanceof TSAlignmentConstraint) {
            applyAlignment((TSAlignmentConstraint) nextConstraint);
        } else if (nextConstraint instanceof TSGroupConstraint) {
            applyGroup((TSGroupConstraint) nextConstraint);
        } else if (nextConstraint instanceof TSSeparationConstraint) {
            applySeparation((TSSeparationConstraint) nextConstraint);
        } else if (nextConstraint instanceof TSSequenceConstraint) {
            applySequence((TSSequenceConstraint) nextConstraint);
        } else if (nextConstraint instanceof TSWithinRangeConstraint) {
            applyWithinRange((TSWithinRangeConstraint) nextConstraint);
        }
    }

    /**
     * Computes the node size stats.
     */
    private void computeNodeSizes() {
        // compute the size of the nodes
        m_maxNodeSize = Double.NEGATIVE_INFINITY;
        // Stays null on an empty graph; the spacing lookup below then receives null for both
        // nodes.
        TSDNode maxNode = null;

        for (Iterator iter = ((TSGraph) this.getGraph()).nodes().iterator(); iter.hasNext();) {
            // extract the next node
            TSDNode nextNode = (TSDNode) iter.next();

            // determine the size of the node
            double nodeSize = nextNode.getLocalWidth();
            // In a horizontal layering levels run along x, so the height is the extent that
            // matters across rows.
            if (isHorizontal()) {
                nodeSize = nextNode.getLocalHeight();
            } // end if

            // get the nodes with the largest size
            if (nodeSize > m_maxNodeSize) {
                m_maxNodeSize = nodeSize;
                maxNode = nextNode;
            } // end if
        } // end for

        // compute the minimum spacing between rows/columns
        if (isHorizontal()) {
            // Spacing is measured for the largest node against itself, giving one uniform gap used
            // to convert distances into level counts.
            m_minSpacing = m_layeringOptions.getSpacing().getHorizontalSpacing(maxNode, maxNode);
        } else {
            m_minSpacing = m_layeringOptions.getSpacing().getVerticalSpacing(maxNode, maxNode);
        } // end if-else
    }

    /**
     * Appends a node list to the difference graph.
     *
     * @param nextConstraint Next constraint to be applied.
     */
    private void applyAlignment(TSAlignmentConstraint nextConstraint) {
        // Only alignments across the layering axis are bounded here; an alignment that fails the
        // bound is marked unfulfilled and so skipped by the later alignment pass.
        if (!matchesOrientation(nextConstraint)
            && !computeBounds(nextConstraint.getNodeList())) {
            ((TSConstraint) nextConstraint).setFulfilled(false);
        } // end if
    }

    /**
     * Appends a node list to the difference graph.
     *
     * @param nextConstraint Next constraint to be applied.
     */
    private void applyGroup(TSGroupConstraint nextConstraint) {
        // A group is kept on a single level; on failure the partial edit is rolled back inside
        // fitWithinRange.
        if (!computeBounds(nextConstraint.getNodeList())) {
            ((TSConstraint) nextConstraint).setFulfilled(false);
        } // end if
    }

    /**
     * Appends a node list to the difference graph.
     *
     * @param nextConstraint Next constraint to be applied.
     */
    private void applySeparation(TSSeparationConstraint nextConstraint) {
        // sum the spacing between the rows/columns
        int levels = (int) Math.ceil((
            nextConstraint.getSpacing() - m_minSpacing) / (m_maxNodeSize + m_minSpacing)) + 1;

        // A constraint whose direction is neither the layering direction nor its reverse adds
        // nothing and stays fulfilled.
        boolean result = true;
        if (matchesDirection(nextConstraint)) {
            // separate the nodes in the right direction
            result = separateLists(nextConstraint.getFirstNodeList(),
                nextConstraint.getSecondNodeList(), levels);
        } else {
            // A reversed direction is handled by swapping the lists, so the second list is placed
            // before the first.
            if (isReversedDirection(nextConstraint)) {
                // separate the nodes in the reverse direction
                result = separateLists(nextConstraint.getSecondNodeList(),
                    nextConstraint.getFirstNodeList(), levels);
            } // end if
        } // end if-else

        if (!result) {
            // non-fulfilled constraint
            ((TSConstraint) nextConstraint).setFulfilled(false);
        } // end if
    }

    /**
     * Appends a node list to the difference graph.
     *
     * @param nextConstraint Next constraint to be applied.
     */
    private void applySequence(TSSequenceConstraint nextConstraint) {
        // sum the spacing between the rows/columns
        int levels = (int) Math.ceil((
            nextConstraint.getSpacing() - m_minSpacing) / (m_maxNodeSize + m_minSpacing)) + 1;

        // Directions perpendicular to the layering are ignored without changing the fulfilled
        // flag.
        if (matchesDirection(nextConstraint)
            || isReversedDirection(nextConstraint)) {
            // Copied so the reversal below does not alter the constraint's own list.
            List nodes = new ArrayList(nextConstraint.getNodeList());

            if (isReversedDirection(nextConstraint)) {
                Collections.reverse(nodes);
            } // end if

            // separate the nodes
            if (nodes.size() >= 2) {
                // Lists of zero or one node need no separation and are left fulfilled.
                boolean isFulfilled = true;
                m_constraintSystem.beginEdit();
                Iterator iter = nodes.iterator();
                TSNode prevNode = (TSNode) iter.next();
                while (iter.hasNext() && isFulfilled) {
                    TSNode nextNode = (TSNode) iter.next();
                    // Each consecutive pair must be separated by levels; the first failing pair
                    // undoes every pair already added in this edit.
                    if (!m_constraintSystem.trySeparate(prevNode, nextNode, levels)) {
                        m_constraintSystem.rollbackEdit();
                        isFulfilled = false;
                        ((TSConstraint) nextConstraint).setFulfilled(false);
                    } // end if
                    // The loop exits after a failure because isFulfilled is false, so this
                    // assignment has no further effect then.
                    prevNode = nextNode;
                } // end while
                // endEdit is reached after a rollback too, so begin and end calls stay paired.
                m_constraintSystem.endEdit();
            } // end if
        } // end if
    }

    /**
     * Appends a node list to the difference graph.
     *
     * @param nextConstraint Next constraint to be applied.
     */
    private void applyWithinRange(TSWithinRangeConstraint nextConstraint) {
        if (matchesOrientation(nextConstraint)) {
            // Floor plus the spacing: a distance of exactly one node and one gap fits two levels.
            // With size 20 and spacing 10, distance 20 gives (20+10)/30 = 1 level.
            int levels = (int) Math.floor((
                nextConstraint.getDistance() + m_minSpacing) / (m_maxNodeSize + m_minSpacing));

            // A distance smaller than one node still allows the nodes to share a single level.
            if (levels == 0) {
                levels = 1;
            } // end if

            // process the nodes
            if (!fitWithinRange(nextConstraint.getNodeList(), levels)) {
                ((TSConstraint) nextConstraint).setFulfilled(false);
            } // end if
        } // end if
    }

    /**
     * Tries to squeeze the set of nodes between two nodes in the difference graph
     *
     * @param nodeList List of nodes to be added to the difference graph.
     * @param levels   Number of levels spanned by the set of nodes to be added to the
     *                 difference graph.
     * @return true if the nodes could be separated, false otherwise.
     */
    private boolean fitWithinRange(List nodeList, int levels) {
        // Everything added below belongs to one edit, so a later failure removes the anchor edges
        // as well.
        m_constraintSystem.beginEdit();

        // create a virtual node at the source
        Object source = new Object();
        for (Iterator iter = nodeList.iterator(); iter.hasNext();) {
            // The fresh object acts as the lowest bound of the group: every node is at or above
            // it.
            m_constraintSystem.trySeparate(source, iter.next(), 0d);
        } // end for

        // create constraints for the source and sink
        boolean result = true;
        for (Iterator iter = nodeList.iterator(); iter.hasNext() && result;) {
            // A negative weight bounds each node from above at source + (levels - 1); with levels
            // 1 this forces all nodes onto the source's level.
            if (!m_constraintSystem.trySeparate(iter.next(), source, -(levels - 1))) {
                result = false;
                m_constraintSystem.rollbackEdit();
            } // end if
        } // end for
        m_constraintSystem.endEdit();
        return result;
    }

    /**
     * Separates two lists of nodes in the difference graph by the given number of
     * levels.
     *
     * @param firstNodeList
     * @param secondNodeList
     * @param levels         Number of levels separating the two lists of nodes.
     * @return true if the nodes could be separated, false otherwise.
     */
    private boolean separateLists(List firstNodeList, List secondNodeList, int levels) {
        // The first list's edges and the second list's edges form one edit, so a failure removes
        // both halves.
        m_constraintSystem.beginEdit();

        // create a virtual node at the source
        Iterator iter;
        // Every first-list node sits at or before this intermediate object, and every second-list
        // node at least levels after it.
        Object source = new Object();
        for (iter = firstNodeList.iterator(); iter.hasNext();) {
            m_constraintSystem.trySeparate(iter.next(), source, 0d);
        } // end for

        // create constraints for the source and sink
        boolean result = true;
        for (iter = secondNodeList.iterator(); iter.hasNext() && result;) {
            if (!m_constraintSystem.trySeparate(source, iter.next(), levels)) {
                result = false;
                m_constraintSystem.rollbackEdit();
            } // end if
        } // end for
        m_constraintSystem.endEdit();
        return result;
    }

    /**
     * Constrains the given nodes to be on a single level.
     *
     * @param nodeList The list of nodes to keep on one level.
     * @return true if the nodes could be constrained, false otherwise.
     */
    private boolean computeBounds(List nodeList) {
        // A span of one level means the nodes share exactly one level.
        return fitWithinRange(nodeList, 1);
    }

    /**
     * Adds the ordered list of nodes in this alignment to the constraint system so that
     * their relative ordering is preserved and at the same level.
     *
     * @param nextConstraint Alignment constraint to be processed.
     */
    private void alignNodes(TSAlignmentConstraint nextConstraint) {
        // copy the list of nodes into an array list so we can sort it
        List nodes = new ArrayList(nextConstraint.getNodeList());
        // Nodes are ordered by the ranks from computeRanks; a node missing from that map would
        // make the unboxing throw.
        Collections.sort(nodes, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                int rank1 = ((Integer) getNodeRanks(HierarchicalConstraintLayerer.this).get(o1)).intValue();
                int rank2 = ((Integer) getNodeRanks(HierarchicalConstraintLayerer.this).get(o2)).intValue();
                int result = 0;

                if (rank1 < rank2) {
                    result = -1;
                } else {
                    if (rank1 > rank2) {
                        result = 1;
                    } // end if
                } // end if-else
                return result;
            }
        });

        // Holds the nodes already placed, in order; a slot is overwritten as a new node is shifted
        // in from the right end.
        TSDNode[] insertedNodes = new TSDNode[nodes.size()];
        // Outer edit: if any node cannot be placed, the whole alignment is undone together.
        m_constraintSystem.beginEdit();

        boolean modified = false;
        int index = 0;
        for (Iterator iter = nodes.iterator(); iter.hasNext() && !modified;) {
            TSDNode nextNode = (TSDNode) iter.next();

            // assume the worst
            modified = true;
            // Each trial position gets its own nested edit, so a failed pair of separations is
            // undone before the next position is tried.
            m_constraintSystem.beginEdit();
            int count = index;
            // Positions are tried from the end back toward the start, shifting earlier nodes right
            // when a slot is refused.
            while (count >= 0 && modified) {
                // determine nodes to the left and right
                TSDNode left = null;
                TSDNode right = null;
                if (count > 0) {
                    left = insertedNodes[count - 1];
                } // end if
                if (count < index) {
                    right = insertedNodes[count + 1];
                } // end if

                // insert the node in the largest possible
                // separation in the sequence
                if ((left != null && !m_constraintSystem.trySeparate(left, nextNode, 1d))
                    || (right != null && !m_constraintSystem.trySeparate(nextNode, right, 1d))) {
                    // The left neighbour moves one slot right to make room for trying the new node
                    // one position earlier.
                    insertedNodes[count] = left;
                    m_constraintSystem.rollbackEdit();
                } else {
                    // update the state
                    insertedNodes[count] = nextNode;
                    // Clearing the flag ends both this search and, if it was the last node,
                    // signals success to the outer loop.
                    modified = false;
                } // end if-else

                count--;
            } // end while
            m_constraintSystem.endEdit();
            index++;
        } // end for

        // Still set means some node found no position; the loop stopped early and the outer edit
        // is discarded.
        if (modified) {
            // rollback the difference graph if the nodes could not be inserted
            m_constraintSystem.rollbackEdit();
            ((TSConstraint) nextConstraint).setFulfilled(false);
        } // end if
        m_constraintSystem.endEdit();
    }

    /**
     * Checks if the given constraint matches the node local orientation.
     *
     * @param nextConstraint The orientation to check.
     * @return true if the orientation match, false otherwise.
     */
    private boolean matchesOrientation(TSHasOrientationConstraint nextConstraint) {
        boolean result = true;

        if (isHorizontal()) {
            // Horizontal layering matches orientation 0 and vertical matches 1.
            result = ((nextConstraint.getOrientation() == 0)
                ? true
                : false);
        } else {
            result = ((nextConstraint.getOrientation() == 1)
                ? true
                : false);
        } // end if-else
        return result;
    }

    /**
     * Checks if the layering is horizontal.
     *
     * @return true if the layering is horizontal, false otherwise.
     */
    private boolean isHorizontal() {
        // Orientations 1 and 3 are horizontal; 0 and 2 are vertical.
        return (m_layeringOptions.getOrientation() == 1
            || m_layeringOptions.getOrientation() == 3)
            ? true
            : false;
    }

    /**
     * Checks if the given constraint matches the layering direction.
     *
     * @param nextConstraint The direction to check.
     * @return true if the direction match, false otherwise.
     */
    private boolean matchesDirection(TSHasDirectionConstraint nextConstraint) {
        // A direction matches only when it equals the orientation code.
        if (m_layeringOptions.getOrientation() == 0
            && nextConstraint.getDirection() == 0) {
            return true;
        } else if (m_layeringOptions.getOrientation() == 2
            && nextConstraint.getDirection() == 2) {
            return true;
        } else if (m_layeringOptions.getOrientation() == 3
            && nextConstraint.getDirection() == 3) {
            return true;
        } else if (m_layeringOptions.getOrientation() == 1
                   && nextConstraint.getDirection() == 1) {
            return true;
        } // end if-else
        return false;
    }

    /**
     * Checks if the given separation/sequence constraint has the reverse of a layering
     * direction.
     *
     * @param constraint The direction to check.
     * @return true if the direction matches the reverse of the graph direction, false
     *         otherwise.
     */
    private boolean isReversedDirection(TSHasDirectionConstraint constraint) {
        // Reversal pairs are 0 with 2 and 1 with 3, the opposite value on the same axis.
        if ((m_layeringOptions.getOrientation() == 0
             && constraint.getDirection() == 2)
            || (m_layeringOptions.getOrientation() == 2
                && constraint.getDirection() == 0)
            || (m_layeringOptions.getOrientation() == 3
                && constraint.getDirection() == 1)
            || (m_layeringOptions.getOrientation() == 1
                && constraint.getDirection() == 3)) {
            return true;
        } // end if-else
        return false;
    }

    /**
     * Calculates the ranking of all the nodes in the graph by a topological sort of an
     * acyclic copy of the graph.
     */
    private void computeRanks() {
        // Ranking runs on a copy so edge removal below does not touch the layout graph.
        TSGraph copyGraph = new TSGraph();

        // create a mapping between the nodes on both graphs
        Map nodeMap = new HashMap();

        // copy the nodes
        for (Iterator iter = ((TSGraph) getGraph()).nodes().iterator(); iter.hasNext();) {
            // get the next node
            TSNode nextNode = (TSNode) iter.next();

            // create a new node and add it to the map and graph
            TSNode copyNode = copyGraph.addNode();
            // The map holds both directions, original to copy and copy to original, in one table.
            nodeMap.put(nextNode, copyNode);
            nodeMap.put(copyNode, nextNode);
        } // end for

        // begin constructing the processing graph
        // copy the edges of the analysis graph
        for (Iterator iter = ((TSGraph) getGraph()).edges().iterator();
            iter.hasNext();) {
            TSEdge next = (TSEdge) iter.next();
            copyGraph.addEdge((TSNode) nodeMap.get(next.getSourceNode()),
                (TSNode) nodeMap.get(next.getTargetNode()));
        } // end for

        // group the nodes into lists of nodes with the same rank
        List rankList = groupByRank(m_layeringOptions.getNodeList());

        // create the virtual nodes
        TSNode nextVirtualNode;
        // Edges through a virtual node between consecutive layers force each layer to rank before
        // the next; they are passed as constrained so the cycle breaker does not reverse them.
        List constrainedEdges = new ArrayList();
        // With one or no layers there is nothing to chain.
        if (rankList.size() > 1) {
            // add a virtual node between each two consecutive levels
            Iterator iter = rankList.iterator();
            List prevLevel = (List) iter.next();
            while (iter.hasNext()) {
                List nextLevel = (List) iter.next();

                // add a virtual node to the list
                nextVirtualNode = copyGraph.addNode();

                // connect the previous level to the virtual node and
                // the virtual node to the next level
                for (Iterator iter2 = prevLevel.iterator(); iter2.hasNext();) {
                    Object next2 = iter2.next();

                    // previous level
                    constrainedEdges.add(copyGraph.addEdge((TSNode) nodeMap.get(
                        next2), nextVirtualNode));
                } // end for

                for (Iterator iter2 = nextLevel.iterator(); iter2.hasNext();) {
                    Object next2 = iter2.next();

                    // next level
                    constrainedEdges.add(copyGraph.addEdge(nextVirtualNode, (TSNode) nodeMap.get(
                        next2)));
                } // end for

                // update the previous level
                prevLevel = nextLevel;
            } // end while
        } // end if

        // create the algorithms needed
        LayoutAlgorithm cycleBreaker = new ConstrainedCycleBreaker();
        ConstrainedEdges input = new ConstrainedEdges();

        // process the graph
        input.setGraph(copyGraph);
        input.setConstrainedEdges(constrainedEdges);

        // process a graph
        cycleBreaker.setInput(input);
        cycleBreaker.run();

        // The edges the breaker reports as reversed are removed from the copy before sorting; all
        // others are kept.
        Set reversedEdges = new HashSet(((ReversedEdges) cycleBreaker.getOutput()).getEdges());
        List edges = new LinkedList();

        // collect the edges in the set
        for (Iterator iter = copyGraph.edges().iterator(); iter.hasNext();) {
            TSEdge next = (TSEdge) iter.next();
            if (reversedEdges.contains(next)) {
                edges.add(next);
            } // end if
        } // end for

        // remove edges in the set from the graph
        for (Iterator iter = edges.iterator(); iter.hasNext();) {
            TSEdge e = (TSEdge) iter.next();
            copyGraph.remove(e);
        } // end for

        // create the algorithms needed to perform a topological sort
        AnalysisAlgorithm sortAlgorithm = new TopologicalSortAlgorithm();
        // The topological sort runs on the reduced copy, and its ranks are read back through
        // nodeMap.
        TopologicalSortInput sortInput = new TopologicalSortInput(copyGraph);

        // topological sort
        TopologicalSortResult sortResult = new TopologicalSortResult();
        sortAlgorithm.setInput(sortInput);
        sortAlgorithm.setOutput(sortResult);
        sortAlgorithm.run();

        // get the results of the topological sort
        m_ranks.clear();
        for (Iterator iter = ((TSGraph) getGraph()).nodes().iterator(); iter.hasNext();) {
            // extract the next sibling node
            TSNode nextNode = (TSNode) iter.next();

            // get the node's rank
            TSNode n = (TSNode) nodeMap.get(nextNode);
            // Ranks are rebuilt from scratch, replacing any from an earlier call.
            m_ranks.put(nextNode, new Integer(sortResult.getRank(n)));

        } // end for
    }

    /**
     * Groups a list of nodes into lists of nodes on the same layer, ordered by layer.
     *
     * @param nodes List of nodes to be grouped.
     * @return A List of Lists of TSNode objects. Each internal list contains the nodes
     *         assigned to the same layer
     */
    private List groupByRank(List nodes) {
        // A TreeMap keeps the groups in ascending level order, which the layer chaining relies on.
        Map map = new TreeMap();

        // perform the grouping
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            // extract the node
            TSNode nextNode = (TSNode) iter.next();

            // get the node's layer
            Integer level = new Integer(m_layeringMap.getLevel(nextNode));

            // extract the node's level list
            List nodeList = (List) map.get(level);
            if (nodeList == null) {
                // create the node list
                nodeList = new ArrayList();
                map.put(level, nodeList);
            } // end if

            // add the node to the list
            nodeList.add(nextNode);
        } // end for

        // copy the lists of nodes to a List
        return new ArrayList(map.values());
    }

    /**
     * Assigns an initial layer to each node.
     */
    private void createLayerAssignment() {
        // Produces the starting levels that the later anchors and equations are built from.
        LayoutAlgorithm layering = new IntervalLayering();
        LayeringParameters parameters = new LayeringParameters();

        // set the parameters for layer assignment
        parameters.setNodeList(m_layeringOptions.getNodeList());
        parameters.setOrientation(m_layeringOptions.getOrientation());
        parameters.setLevelAlignment(m_layeringOptions.getLevelAlignment());

        // perform the interval layering
        layering.setInput(parameters);
        layering.run();
        m_layeringMap = (NodeLevelMap) layering.getOutput();
    }

    /*
     * Constrained rank optimization methods
     *****************************************/

    /**
     * Optimizes the ranking assigned in a previous step while preserving constraints.
     */
    private void optimizeRanks() {
        // create an anchor for each layer
        ArrayList anchorList = createAnchors();

        // create a linear system
        AnchoredLinearSystem linearSystem = new AnchoredLinearSystem(
            m_constraintSystem.getVariables().size());

        // process the nodes to be inserted
        for (Iterator iter = m_layeringOptions.getNodeList().iterator();
            iter.hasNext();) {
            // extract the node
            TSNode nextNode = (TSNode) iter.next();

            // add an equation to the linear system
            linearSystem.addEquation(nextNode,
                anchorList.get(m_layeringMap.getLevel(nextNode)), 1d);
        } // end for

        // solve the constraints
        SolutionMap rankMap = solveConstraints(linearSystem);

        // round off the results to integer values
        for (Iterator iter = m_layeringOptions.getNodeList().iterator();
            iter.hasNext();) {
            // extract the node
            TSNode nextNode = (TSNode) iter.next();

            // copy the node's solution to the ranking map
            m_layeringMap.setLevel(nextNode, (int) Math.round(
                rankMap.valueOf(nextNode)));
        } // end for

        // link nodes of the same rank
        linkSameRankNodes();
    }

    /**
     * Creates an anchor for each layer of nodes.
     *
     * @return ArrayList of anchors.
     */
    private ArrayList createAnchors() {
        // get the number of layers
        int layerCount = getLayerCount();

        // create 1 anchor per layer
        ArrayList anchors = new ArrayList();
        // Anchor j sits at least j levels past the source, so each layer's target value is ordered
        // after the previous one.
        for (int j = 0; j < layerCount; j++) {
            // create a new anchor
            anchors.add(new Object());

            // anchor to the source node
            if (j == 0) {
                // 0 wide to the source
                m_constraintSystem.trySeparate(m_sourceAnchor, anchors.get(j), 0d);
            } else {
                // 1 level wide to the previous anchor
                m_constraintSystem.trySeparate(anchors.get(j - 1),
                    anchors.get(j), 1d);
            } // end if-else
        } // end for
        return anchors;
    }

    /**
     * Links the nodes of the same rank with 0 separation.
     */
    private void linkSameRankNodes() {
        // Keyed by level in ascending order; one representative node per level.
        Map rankMap = new TreeMap();

        // process the nodes to be inserted
        for (Iterator iter = this.m_layeringOptions.getNodeList().iterator();
            iter.hasNext();) {
            // extract the node
            TSNode nextNode = (TSNode) iter.next();

            // update the rank map
            Integer rank = new Integer(m_layeringMap.getLevel(nextNode));

            // lookup the node in the rank map
            TSNode mapNode = (TSNode) rankMap.get(rank);
            if (mapNode == null) {
                // no node at at that rank, so just tag this one
                rankMap.put(rank, nextNode);
            } else {
                // nodes share the same rank, link them
                m_constraintSystem.trySeparate(mapNode, nextNode, 0d);
                // Separations of zero in both directions pin the two nodes to equal values.
                m_constraintSystem.trySeparate(nextNode, mapNode, 0d);
            } // end if-else
        } // end for

        // separate the nodes ordered by rank from 1 level
        if (!this.m_layeringOptions.getNodeList().isEmpty()) {
            // Non-empty node list guarantees at least one map entry, so this first next() cannot
            // fail.
            Iterator iter = rankMap.values().iterator();
            TSNode next = (TSNode) iter.next();
            TSNode nextNext;
            while (iter.hasNext()) {
                nextNext = (TSNode) iter.next();
                // Consecutive representatives stay at least one level apart, preserving the
                // rounded order.
                m_constraintSystem.trySeparate(next, nextNext, 1d);
                next = nextNext;
            } // end while
        } // end if
    }

    /*
     * Edge direction methods
     ***********************************/

    /**
     * Collects the back edges computed during a first traversal of the graph.
     *
     * @return List of edges directed against the main flow.
     */
    private List collectBackEdges() {
        // The traversal classifies every edge; direction values 1 and 2 count as back edges.
        ConstrainedTraversal algo = new ConstrainedTraversal();
        DirectionState input = new DirectionState(getGraph());
        NodeListState output = new NodeListState();

        // associate the input and output states to the algorithm
        algo.setInput(input);
        algo.setOutput(output);
        algo.setClassifyEdges(true);

        // run the algorithm
        algo.run();

        // create a list of edges with internal backward edges
        List backEdges = new ArrayList(((TSGraph) getGraph()).numberOfEdges());

        // construct the list of edges
        for (Iterator iter = output.getNodes().iterator(); iter.hasNext();) {
            // initialize
            TSNode node = (TSNode) iter.next();

            // loop through outedges
            for (Iterator iter2 = node.outEdges().iterator(); iter2.hasNext();) {
                // initialize
                TSEdge nextEdge = (TSEdge) iter2.next();

                // extract the edge's direction
                int edgeDirection = output.getEdgeDirection(nextEdge);

                // the edge is a back-edge
                if (edgeDirection == 1
                    || edgeDirection == 2) {
                    backEdges.add(nextEdge);
                } // end if
            } // end for
        } // end for
        return backEdges;
    }

    /**
     * Creates clusters of nodes from each layer and selects a set of internal back edges
     * so that the removal of the edges listed in the return value makes the graph
     * acyclic.
     *
     * @return List of internal back-edges.
     */
    private List selectInternalEdges() {
        // create a set of nodes in the right ranks
        Set nodeSet = new HashSet(m_layeringOptions.getNodeList());

        // get the number of ranks
        int rankCount = getLayerCount();

        // create processing graph
        TSGraph processingGraph = new TSGraph();

        // create a mapping between the nodes on both graphs
        Map nodeMap = new HashMap();

        // copy each node in the main graph which is not
        // in the set of nodes to add
        for (Iterator iter = ((TSGraph) getGraph()).nodes().iterator();
            iter.hasNext();) {
            // get the next node
            TSNode nextNode = (TSNode) iter.next();

            // check if we already processed the node
            if (!nodeSet.contains(nextNode)) {
                // create a new node and add it to the map and graph
                nodeMap.put(nextNode, processingGraph.addNode());
            } // end if
        } // end for

        // create nodes for each layer in the layered graph
        TSNode[] rankNodes = new TSNode[rankCount];
        // Rank-node chain edges are marked constrained so the cycle breaker never reverses them.
        List constrainedEdges = new LinkedList();
        for (int j = 0; j < rankNodes.length; j++) {
            // create a node for each level
            rankNodes[j] = processingGraph.addNode();

            // constrain the previous node to have a lower rank than this one
            if (j > 0) {
                // add this constrained edge to the list
                constrainedEdges.add(processingGraph.addEdge(rankNodes[j - 1],
                    rankNodes[j]));
            } // end if
        } // end for

        // process the next edge
        for (Iterator iter = ((TSGraph) getGraph()).edges().iterator();
            iter.hasNext();) {
            // Edges with both ends in the node set are skipped: their layers are already fixed.
            TSEdge next = (TSEdge) iter.next();

            // check if either node is not in the set of nodes to be inserted
            if (!nodeSet.contains(next.getSourceNode())
                || !nodeSet.contains(next.getTargetNode())) {
                TSNode source = null;
                TSNode target = null;

                // get the source node
                if (nodeSet.contains(next.getSourceNode())) {
                    // get the nodes rank
                    source = (TSNode) rankNodes[m_layeringMap.getLevel(next.getSourceNode())];
                } else {
                    // Endpoints outside the node set keep their own processing-graph node from
                    // nodeMap.
                    source = (TSNode) nodeMap.get(next.getSourceNode());
                } // end if-else

                // get the target node
                if (nodeSet.contains(next.getTargetNode())) {
                    // get the nodes rank
                    target = (TSNode) rankNodes[m_layeringMap.getLevel(next.getTargetNode())];
                } else {
                    target = (TSNode) nodeMap.get(next.getTargetNode());
                } // end if-else

                // add the edges to the processing graph
                TSEdge processingEdge = processingGraph.addEdge(source, target);
                ((TSGraphObject) processingEdge).setUserObject(next);
            } // end if
        } // end for

        // create the algorithms needed
        LayoutAlgorithm cycleBreaker = new ConstrainedCycleBreaker();
        ConstrainedEdges input = new ConstrainedEdges();

        // process the graph
        input.setGraph(processingGraph);
        input.setConstrainedEdges(constrainedEdges);
        cycleBreaker.setInput(input);
        cycleBreaker.run();
        ReversedEdges reversed = (ReversedEdges) cycleBreaker.getOutput();

        // Reversed chain edges are filtered out; only reversed edges carrying an original edge are
        // reported.
        Set constrainedEdgesSet = new HashSet(constrainedEdges);
        List edgeList = new LinkedList();

        // fill in the edges in the edge list
        for (Iterator iter = reversed.getEdges().iterator(); iter.hasNext();) {
            TSEdge nextEdge = (TSEdge) iter.next();
            if (!constrainedEdgesSet.contains(nextEdge)) {
                edgeList.add(nextEdge.getUserObject());
            } // end if
        } // end for
        return edgeList;
    }

    /**
     * Applies the edge direction to the difference and compresses the level assignment.
     *
     * @param backEdges List of back edges.
     */
    private void applyEdgeDirections(List backEdges) {
        // The incoming list is mutated: non-back edges are appended after the back edges, so back
        // edges are tried first.
        Set backEdgeSet = new HashSet(backEdges);

        // create a list of edges in the graph
        for (Iterator iter = ((TSGraph) getGraph()).edges().iterator();
            iter.hasNext();) {
            // extract the next edge
            TSEdge nextEdge = (TSEdge) iter.next();

            // check that current edge is taken care of
            if (!backEdgeSet.contains(nextEdge)) {
                // add the edge
                backEdges.add(nextEdge);
            } // end if
        } // end for

        // add constraints to respect the flow of edges
        List reverseEdges = new LinkedList();
        for (Iterator iter = backEdges.iterator(); iter.hasNext();) {
            TSEdge nextEdge = (TSEdge) iter.next();
            // Each edge asks for at least one level from source to target; an edge refused because
            // it would close a negative cycle is moved to the reverse list.
            if (!m_constraintSystem.trySeparate(
                nextEdge.getSourceNode(), nextEdge.getTargetNode(), 1d)) {
                // store it for later processing, it can be reversed
                iter.remove();

                // we have a negative cycle
                reverseEdges.add(nextEdge);
            } // end if
        } // end for

        for (Iterator iter = reverseEdges.iterator(); iter.hasNext();) {
            TSEdge nextEdge = (TSEdge) iter.next();
            // An edge refused in both directions is dropped and gets no directed equation below.
            if (!m_constraintSystem.trySeparate(
                nextEdge.getTargetNode(), nextEdge.getSourceNode(), 1d)) {
                // we will have to leave the edge as is, both
                // directions produces negative cycles
                iter.remove();
            } // end if
        } // end for

        // create a linear system
        AnchoredLinearSystem linearSystem = new AnchoredLinearSystem(
            m_constraintSystem.getVariables().size());

        // add constraints to respect the back edge flow
        for (Iterator iter = backEdges.iterator(); iter.hasNext();) {
            TSEdge nextEdge = (TSEdge) iter.next();
            // Directed equations pull each edge to span one level in its accepted direction.
            linearSystem.addDirectedEquation(nextEdge.getSourceNode(), nextEdge.getTargetNode(),
                1d);
        } // end for

        for (Iterator iter = reverseEdges.iterator(); iter.hasNext();) {
            TSEdge nextEdge = (TSEdge) iter.next();
            linearSystem.addDirectedEquation(nextEdge.getTargetNode(), nextEdge.getSourceNode(),
                1d);
        } // end for

        // solve the constraints
        SolutionMap rankMap = solveConstraints(linearSystem);

        // round off the results to integer values
        for (Iterator iter = ((TSGraph) getGraph()).nodes().iterator();
            iter.hasNext();) {
            // extract the node
            TSNode nextNode = (TSNode) iter.next();

            // apply the layering
            m_layeringMap.setLevel(nextNode, (int) Math.round(
                rankMap.valueOf(nextNode)));
        } // end for
    }

    /*
     * Utility methods
     **********************/

    /**
     * Returns the number of layers used by the nodes selected for insertion, which is
     * the maximum rank plus one.
     *
     * @return The number of layers.
     */
    private int getLayerCount() {
        // get the maximum rank
        int layerCount = 0;
        // Only nodes in the options' node list count, so the result is max level + 1, or 0 if the
        // list is empty.
        for (Iterator iter = m_layeringOptions.getNodeList().iterator();
            iter.hasNext();) {
            // extract the next node
            TSNode nextNode = (TSNode) iter.next();

            // get the node's rank
            int rank = m_layeringMap.getLevel(nextNode);

            // update the rank
            if (rank + 1 > layerCount) {
                layerCount = rank + 1;
            } // end if
        } // end for
        return layerCount;
    }

    /**
     * Solves a set of soft and hard constraints simultaneously.
     *
     * @param linearSystem The soft constraints to be solved.
     * @return A map from nodes to solutions for the soft constraints.
     */
    private SolutionMap solveConstraints(AnchoredLinearSystem linearSystem) {
        // add the difference graph constraints to the linear system
        for (Iterator iter = m_constraintSystem.getSeparations().iterator(); iter.hasNext();) {
            // extract the constraint and add it to the system
            WeightedPair nextConstraint = (WeightedPair) iter.next();
            // Every hard separation from the difference graph is copied so the solver cannot break
            // the constraints applied earlier.
            linearSystem.addSeparation(nextConstraint.getFirst(),
                nextConstraint.getSecond(), nextConstraint.getWeight());
        } // end for

        // add a constraint for the source node
        linearSystem.fixValue(m_sourceAnchor, 0d);

        LayoutAlgorithm solver = null;

        // add the nodes from the difference graph
        for (Iterator iter = m_constraintSystem.getVariables().iterator(); iter.hasNext();) {
            // extract the next node
            Object nextNode = iter.next();

            // add the node to the linear system
            linearSystem.setStartValue(nextNode, m_constraintSystem.getDistance(nextNode));
        } // end for

        // modify the linear system options
        linearSystem.setNormalized(true);
        // Solutions are rounded to integer levels afterwards, so this small tolerance suffices.
        linearSystem.setTolerance(.001d);

        // solve the system of equations
        solver = new NormalizedConstraintSolver();
        solver.setInput(linearSystem);
        solver.run();
        return (SolutionMap) solver.getOutput();
    }

    /**
     * Static accessor used by the comparator in alignNodes; it returns the live map, not a copy.
     */
    static Map getNodeRanks(HierarchicalConstraintLayerer ct) {
        return ct.m_ranks;
    }
}  // end of HierarchicalConstraintLayerer class
