package com.ralrotro.algorithm.layout.routing.constraints;

import com.ralrotro.algorithm.layout.internalanalysis.ComponentAnalyzer;
import com.ralrotro.algorithm.layout.internalanalysis.DefaultComponentAnalyzer;
import com.ralrotro.algorithm.layout.internalanalysis.GraphAdapter;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalOrder;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSBandFloatingRegionConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class represents a graph of linear constraints between the sides
 * of drawing nodes.
 */

public class ConstraintGraph extends TSGraph {

    /**
     * Stores a mapping from nodes to their corresponding leftside nodes.
     */
    private Map leftNodeMap;

    /**
     * Stores a mapping from nodes to their corresponding rightside nodes.
     */
    private Map rightNodeMap;

    /**
     * Stores a mapping from nodes to their corresponding bottom nodes.
     */
    private Map bottomNodeMap;

    /**
     * Stores a mapping from nodes to their corresponding top nodes.
     */
    private Map topNodeMap;


    /**
     * Creates a constraint graph.
     */
    public ConstraintGraph() {
        // The four side maps keep at most one constraint node per drawing node and side, so
        // repeated lookups reuse the same variable instead of adding duplicates.
        leftNodeMap = new HashMap();
        rightNodeMap = new HashMap();
        bottomNodeMap = new HashMap();
        topNodeMap = new HashMap();
    }


    /**
     * Returns the constraint node that represents the left side of the given 
     * node in this graph.
     * 
     * @param node the node.
     * @return the constraint node that represents the left side of the given 
     * node in this graph.
     */

    public ConstraintNode getLeftNode(TSDNode node) {
        // A side node is created lazily on first request; later calls for the same drawing node
        // return the cached node, so edges from different constraints share one variable.
        ConstraintNode result = (ConstraintNode)leftNodeMap.get(node);
        if (result == null) {
            result = (ConstraintNode)addNode();
            result.setOriginalNode(node);
            result.setType(1);
            leftNodeMap.put(node, result);
        }
        return result;
    }


    /**
     * Returns the constraint node that represents the right side of the given 
     * node in this graph.
     * 
     * @param node the node.
     * @return the constraint node that represents the right side of the given 
     * node in this graph.
     */
    public ConstraintNode getRightNode(TSDNode node) {
        ConstraintNode result = (ConstraintNode)rightNodeMap.get(node);
        if (result == null) {
            result = (ConstraintNode)addNode();
            result.setOriginalNode(node);
            result.setType(2);
            rightNodeMap.put(node, result);
        }
        return result;
    }


    /**
     * Returns the constraint node that represents the bottom side of the given 
     * node in this graph.
     * 
     * @param node the node.
     * @return the constraint node that represents the bottom side of the given 
     * node in this graph.
     */

    public ConstraintNode getBottomNode(TSDNode node) {
        ConstraintNode result = (ConstraintNode)bottomNodeMap.get(node);
        if (result == null) {
            result = (ConstraintNode)addNode();
            result.setOriginalNode(node);
            result.setType(4);
            bottomNodeMap.put(node, result);
        }
        return result;
    }


    /**
     * Returns the constraint node that represents the top side of the given 
     * node in this graph.
     * 
     * @param node the node.
     * @return the constraint node that represents the top side of the given 
     * node in this graph.
     */

    public ConstraintNode getTopNode(TSDNode node) {
        ConstraintNode result = (ConstraintNode)topNodeMap.get(node);
        if (result == null) {
            result = (ConstraintNode)addNode();
            result.setOriginalNode(node);
            result.setType(3);
            topNodeMap.put(node, result);
        }
        return result;
    }


    /**
     * Adds a new auxiliary constraint node to this graph and returns it.
     * 
     * @return the new auxiliary constraint node.
     */

    public ConstraintNode getAttributeMap() {
        // Each call adds a fresh node of type 0 with no original node; it is never cached, so
        // every caller gets its own auxiliary variable.
        ConstraintNode result = (ConstraintNode)addNode();
        result.setOriginalNode((TSDNode)null);
        result.setType(0);
        return result;
    }


    /**
     * Adds a weighted directed edge (i.e., a weighted linear constraint) from 
     * the first constraint node to the second constraint node to this graph 
     * and returns it.
     * 
     * @param source the first constraint node.
     * @param target the second constraint node.
     * @param weight the weight of the edge.
     * @return a weighted directed edge from the first constraint node to the 
     * second constraint node.
     */

    public ConstraintEdge addWeightedEdge
        (ConstraintNode source, ConstraintNode target, double weight) {
        // Edges are directed constraints target minus source at least weight, as described on
        // ConstraintEdge.
        ConstraintEdge edge = (ConstraintEdge)addEdge(source, target);
        edge.setWeight(weight);
        return edge;
    }


    /**
     * Adds a directed edge with an unspecified weight from the first 
     * constraint node to the second constraint node to this graph and 
     * returns it.
     * 
     * @param source the first constraint node.
     * @param target the second constraint node.
     * @return a directed edge from the first constraint node to the 
     * second constraint node.
     */

    public ConstraintEdge addUnspecifiedEdge
        (ConstraintNode source, ConstraintNode target) {
        ConstraintEdge edge = (ConstraintEdge)addEdge(source, target);
        // The weight is left as NaN, so arithmetic on it, such as the coordinate propagation in
        // verifyConstraints, yields NaN rather than a number.
        edge.setWeightUnspecified();
        return edge;
    }


    /**
     * Returns the number of auxiliary nodes in this graph.
     * 
     * @return the number of auxiliary nodes in this graph.
     */

    public int countAuxNodes() {
        int count = 0;
        // Only type 0 nodes are counted; side nodes of types 1 to 4 are excluded.
        for (Iterator nodeItr = nodes().iterator(); nodeItr.hasNext(); ) {
            ConstraintNode node = (ConstraintNode)nodeItr.next();
            if (node.getType() == 0) {
                ++count;
            }
        }
        return count;
    }


    /**
     * Adds constraint edges for all oriented constraints to this constraint 
     * graph.
     * 
     * @param eventHandler the event handler that provides the constraints.
     */

    public void addConstraints(AbstractConstraintEventHandler eventHandler) {
        addOrientedConstraints(eventHandler, true);
    }


    /**
     * Adds constraint edges for all reversed oriented constraints to this 
     * constraint graph.
     * 
     * @param eventHandler the event handler that provides the constraints.
     */

    public void addReversedConstraints
        (AbstractConstraintEventHandler eventHandler) {
        addOrientedConstraints(eventHandler, false);
    }


    /* (non-Javadoc)
     * @see com.ralrotro.graph.TSGraph#newNode()
     */
    protected TSNode newNode() {
        return new ConstraintNode();
    }


    /* (non-Javadoc)
     * @see com.ralrotro.graph.TSGraph#newEdge()
     */
    protected TSEdge newEdge() {

        return new ConstraintEdge();
    }

    /**
     * Adds constraint edges for all oriented constraints to this constraint 
     * graph where the orientation can be reversed.
     * 
     * @param eventHandler the event handler that provides the constraints.
     * @param forward <code>true</code> to use the forward orientation, <code> 
     * false</code> to use the reversed orientation instead.
     */

    private void addOrientedConstraints(AbstractConstraintEventHandler eventHandler, boolean forward) {
        for (Iterator cItr = eventHandler.getConstraints().iterator(); cItr.hasNext();) {
            TSConstraint constraint = (TSConstraint)cItr.next();
            // Constraints not reported as fulfilled are skipped entirely and add no edges.
            if (constraint.isFulfilled()) {
                if (constraint instanceof TSAlignmentConstraint) {
                    addAlignmentConstraint((TSAlignmentConstraint)constraint, forward);
                } else if (constraint instanceof TSSeparationConstraint) {
                    addSeparationConstraint((TSSeparationConstraint)constraint, forward);
                } else if (constraint instanceof TSSequenceConstraint) {
                    addSequenceConstraint((TSSequenceConstraint)constraint, forward);
                } else if (constraint instanceof TSBandFloatingRegionConstraint) {
                    addBandConstraint((TSBandFloatingRegionConstraint)constraint, forward);
                }
            }
        }
    }


    /**
     * Adds constraint edges for the given alignment constraint to this 
     * constraint graph.
     * 
     * @param constraint the alignment constraint.
     * @param forward <code>true</code> to use the forward orientation, <code>
     * false</code> to use the reversed orientation instead.
     */

    private void addAlignmentConstraint(TSAlignmentConstraint constraint, boolean forward) {
        // An alignment value of 0 adds no edges.
        if (constraint.getAlignment() == 0) {
            return;
        }
        // The XOR keeps the constraint only when orientation 1 is paired with the reversed pass,
        // or any other orientation with the forward pass, so each constraint is handled in exactly
        // one of the two passes.
        if (!((constraint.getOrientation() == 1) ^
            forward)) { // the condition must be true
            return;
        }
        // This picks whether the aligned nodes are chained by their start sides or by their end
        // sides.
        boolean orientationIsOK =
                (constraint.getOrientation() == 0 &&
                 constraint.getAlignment() == 1) ||
                (constraint.getOrientation() == 1 &&
                 constraint.getAlignment() == 2);
        // The list must hold at least one node, since the first element is read without a hasNext
        // check.
        Iterator iterator = constraint.getNodeList().iterator();
        ConstraintNode current;
        if (orientationIsOK) {
            current = getOrientedStartNode((TSDNode)iterator.next(), forward);
        }
        else {
            current = getOrientedEndNode((TSDNode)iterator.next(), forward);
        }
        // Consecutive nodes are chained pairwise, so n nodes give n - 1 edges with unspecified
        // weight.
        while (iterator.hasNext()) {
            ConstraintNode previous = current;
            if (orientationIsOK) {
                current = getOrientedStartNode((TSDNode)iterator.next(), forward);
            }
            else {
                current = getOrientedEndNode((TSDNode)iterator.next(), forward);
            }
            addUnspecifiedEdge(previous, current);
        }
    }


    /**
     * Adds constraint edges for the given separation constraint to this 
     * constraint graph.
     * 
     * @param constraint the separation constraint.
     * @param forward <code>true</code> to use the forward orientation, <code>
     * false</code> to use the reversed orientation instead.
     */

    private void addSeparationConstraint(TSSeparationConstraint constraint, boolean forward) {
        // As with sequences, directions 1 and 3 are kept only on the reversed pass and the others
        // only on the forward pass.
        if (!((constraint.getDirection() == 1 ||
                constraint.getDirection() == 3) ^
            forward)) { // the condition must be true
            return;
        }
        ConstraintNode attrNode = getAttributeMap();
        List firstList = constraint.getFirstNodeList();
        List secondList = constraint.getSecondNodeList();
        // Directions 2 and 3 swap the lists so the edges always run from the first list to the
        // second.
        if (constraint.getDirection() == 2 || constraint.getDirection() == 3) {
            List tempList = firstList;
            firstList = secondList;
            secondList = tempList;
        }
        // Direct edges are added only when one side is a single node or both lists are small; for
        // example 2 and 3 nodes give 6 pairwise edges, while 3 and 3 nodes skip them and rely only
        // on the auxiliary hub below.
        if (firstList.size() == 1 || secondList.size() == 1 || firstList.size() + secondList.size() < 6) {
            addSeparationEdges(firstList, secondList, constraint.getSpacing(), forward);
        }
        // The hub node sits between the lists: each first-list end is at most the hub, and each
        // second-list start is at least hub plus spacing, which needs only m + n edges instead of
        // m times n.
        addListToNodeEdges(firstList, attrNode, 0, forward);
        addNodeToListEdges(attrNode, secondList, constraint.getSpacing(), forward);
    }


    /**
     * Adds constraint edges for the given separation constraint to this 
     * constraint graph where both sides of the constraint are represented by 
     * TS node lists.
     * 
     * @param firstList the first list of TS nodes.
     * @param secondList the second list of TS nodes.
     * @param spacing the spacing between the start and finish nodes
     * @param forward <code>true</code> to use the forward orientation, <code>
     * false</code> to use the reversed orientation instead.
     */

    private void addSeparationEdges(List firstList, List secondList,
                                    double spacing, boolean forward) {
        // A single node on either side collapses the cross product to one edge per node of the
        // other list.
        if (firstList.size() == 1) {
            addNodeToListEdges(getOrientedEndNode((TSDNode)firstList.get(0), forward), secondList, spacing, forward);
        }
        else if (secondList.size() == 1) {
            addListToNodeEdges(firstList, getOrientedStartNode((TSDNode)secondList.get(0), forward), spacing, forward);
        }
        else {
            for (Iterator node1Itr = firstList.iterator();
                    node1Itr.hasNext();) {
                TSDNode node1 = (TSDNode)(node1Itr.next());
                ConstraintNode endNode1 = getOrientedEndNode(node1, forward);
                for (Iterator node2Itr = secondList.iterator();
                        node2Itr.hasNext();) {
                    TSDNode node2 = (TSDNode)(node2Itr.next());
                    ConstraintNode startNode2 = getOrientedStartNode(node2, forward);
                    addWeightedEdge(endNode1, startNode2, spacing);
                }
            }
        }
    }


    /**
     * Adds constraint edges from every node in the given list to the
     * given constraint node.
     * 
     * @param nodeList the list of TS nodes.
     * @param dst the constraint node that lies on the other side of the 
     * constrained node.
     * @param weight the default weight of the constraint.
     * @param forward <code>true</code> to use the forward orientation, <code>
     * false</code> to use the reversed orientation instead.
     */

    private void addListToNodeEdges(List nodeList, ConstraintNode dst,
                                    double weight, boolean forward) {
        for (Iterator node1Itr = nodeList.iterator();
                node1Itr.hasNext();) {
            TSDNode node = (TSDNode)(node1Itr.next());
            ConstraintNode endNode = getOrientedEndNode(node, forward);
            addWeightedEdge(endNode, dst, weight);
        }
    }


    /**
     * Adds constraint edges from the given constraint node to every node in 
     * the given list.
     * 
     * @param src the constraint node that lies on the other side of the 
     * constrained node.
     * @param nodeList the list of TS nodes.
     * @param weight the default weight of the constraint.
     * @param forward <code>true</code> to use the forward orientation, <code>
     * false</code> to use the reversed orientation instead.
     */

    private void addNodeToListEdges(ConstraintNode src, List nodeList,
                                    double weight, boolean forward) {
        for (Iterator node2Itr = nodeList.iterator();
                node2Itr.hasNext();) {
            TSDNode node = (TSDNode)(node2Itr.next());
            ConstraintNode startNode = getOrientedStartNode(node, forward);
            addWeightedEdge(src, startNode, weight);
        }
    }


    /**
     * Adds constraint edges for the given sequence constraint to this 
     * constraint graph.
     * 
     * @param constraint the sequence constraint.
     * @param forward <code>true</code> to use the forward orientation, <code>
     * false</code> to use the reversed orientation instead.
     */

    private void addSequenceConstraint(TSSequenceConstraint constraint, boolean forward) {
        if (!((constraint.getDirection() == 1 ||
                constraint.getDirection() == 3) ^
            forward)) { // the condition must be true
            return;
        }
        // The node list is copied so reversing it does not change the constraint's own list.
        List nodeList = new ArrayList(constraint.getNodeList());
        if (constraint.getDirection() == 2 || constraint.getDirection() == 3) {
            Collections.reverse(nodeList);
        }
        TSDNode previousNode = null;
        // Only adjacent pairs are linked; n nodes give n - 1 edges, each requiring the next start
        // to be at least the previous end plus spacing.
        for (Iterator nodeItr = nodeList.iterator(); nodeItr.hasNext();) {
            TSDNode node = (TSDNode)nodeItr.next();
            if (previousNode != null) {
                ConstraintNode endNode = getOrientedEndNode(previousNode, forward);
                ConstraintNode startNode = getOrientedStartNode(node, forward);
                addWeightedEdge(endNode, startNode, constraint.getSpacing());
            }
            previousNode = node;
        }
    }


    /**
     * Adds constraint edges for the given band constraint to this constraint 
     * graph.
     * 
     * @param constraint the band constraint.
     * @param forward <code>true</code> to use the forward orientation, <code>
     * false</code> to use the reversed orientation instead.
     */

    private void addBandConstraint(TSBandFloatingRegionConstraint constraint, boolean forward) {
        // Orientation 1 is handled only on the reversed pass and other orientations only on the
        // forward pass.
        if (!((constraint.getOrientation() == 1) ^
            forward)) { // the condition must be true
            return;
        }
        // One shared auxiliary node acts as the band origin: every node starts at or after it, and
        // every node end is at most distance past it, since end + (-distance) <= origin + distance
        // is implied by edge weight -distance.
        ConstraintNode attrNode = getAttributeMap();
        for (Iterator nodeItr = constraint.getNodeList().iterator();
                nodeItr.hasNext();) {
            TSDNode node = (TSDNode)(nodeItr.next());
            ConstraintNode startNode = getOrientedStartNode(node, forward);
            addWeightedEdge(attrNode, startNode, 0);
            ConstraintNode endNode = getOrientedEndNode(node, forward);
            addWeightedEdge(endNode, attrNode, -constraint.getDistance());
        }
    }


    /**
     * Returns the oriented start node of the given TS node.
     * 
     * @param node the TS node.
     * @param forward <code>true</code> to use the forward orientation, <code>
     * false</code> to use the reversed orientation instead.
     * @return the oriented start node of the given TS node.
     */

    private ConstraintNode getOrientedStartNode(TSDNode node, boolean forward) {
        ConstraintNode startNode = null;
        // The forward pass works on left and right sides, the reversed pass on bottom and top
        // sides.
        if (forward) {
            startNode = getLeftNode(node);
        } else {
            startNode = getBottomNode(node);
        }
        return startNode;
    }


    /**
     * Returns the oriented end node of the given TS node.
     * 
     * @param node the TS node.
     * @param forward <code>true</code> to use the forward orientation, <code>
     * false</code> to use the reversed orientation instead.
     * @return the oriented end node of the given TS node.
     */

    private ConstraintNode getOrientedEndNode(TSDNode node, boolean forward) {
        ConstraintNode endNode = null;
        if (forward) {
            endNode = getRightNode(node);
        } else {
            endNode = getTopNode(node);
        }
        return endNode;
    }


    /**
     *  Verifies whether the constraints represented by this graph are fulfilled
     *  by the corresponding node coordinates.
     */

    public void verifyConstraints() {
        // Auxiliary nodes have no drawing coordinates, so they are assigned values in topological
        // order as the longest-path maximum over incoming edges; a node with no incoming edges
        // keeps negative infinity.
        List nodeList = sortNodesTopologically();
        Map coordMap = new HashMap();
        for (Iterator nodeItr = nodeList.iterator(); nodeItr.hasNext();) {
            ConstraintNode node = (ConstraintNode)nodeItr.next();
            double coord = Double.NEGATIVE_INFINITY;
            for (Iterator edgeItr = node.inEdges().iterator();
                    edgeItr.hasNext();) {
                ConstraintEdge edge = (ConstraintEdge)edgeItr.next();
                ConstraintNode src = (ConstraintNode)(edge.getSourceNode());
                double srcCoord = 0;
                if (src.isAuxiliary()) {
                    // This lookup needs the source's value to be already computed, which holds
                    // only for auxiliary sources ordered earlier by the topological sort.
                    srcCoord = ((Double)coordMap.get(src)).doubleValue();
                } else {
                    srcCoord = getNodeCoordinate(src);
                }
                coord = Math.max(srcCoord + edge.getWeight(), coord);
            }
            coordMap.put(node, new Double(coord));
        }
        for (Iterator edgeItr = edges().iterator(); edgeItr.hasNext();) {
            ConstraintEdge edge = (ConstraintEdge)edgeItr.next();
            ConstraintNode src = (ConstraintNode)(edge.getSourceNode());
            ConstraintNode tgt = (ConstraintNode)(edge.getTargetNode());
            double srcCoord = 0;
            if (src.isAuxiliary()) {
                srcCoord = ((Double)coordMap.get(src)).doubleValue();
            } else {
                srcCoord = getNodeCoordinate(src);
            }
            double tgtCoord = 0;
            if (tgt.isAuxiliary()) {
                tgtCoord = ((Double)coordMap.get(tgt)).doubleValue();
            } else {
                tgtCoord = getNodeCoordinate(tgt);
            }
            // A positive error means target minus source is less than the weight, so the
            // constraint is violated by that amount; unspecified weights give NaN, which never
            // prints.
            double error = edge.getWeight() - tgtCoord + srcCoord;
            if (error > 0) {
                TSSystem.println("error = " + error, 2);
            }
        }
    }


    /**
     * Returns the auxiliary constraint nodes of this graph in topological
     * order.
     * 
     * @return the auxiliary constraint nodes in topological order.
     */

    private List sortNodesTopologically() {
        // Only auxiliary nodes and edges between them go into the helper graph, since side nodes
        // take fixed coordinates and need no ordering.
        TSGraph dag = new TSGraph();
        Map cNodeMap = new HashMap();
        for (Iterator nodeItr = nodes().iterator(); nodeItr.hasNext();) {
            ConstraintNode origNode = (ConstraintNode)nodeItr.next();
            if (origNode.isAuxiliary()) {
                TSNode node = dag.addNode();
                // The map is bidirectional: helper nodes map to constraint nodes and constraint
                // nodes back to helper nodes, so one map serves both lookups.
                cNodeMap.put(node, origNode);
                cNodeMap.put(origNode, node);

            }
        }
        for (Iterator edgeItr = edges().iterator(); edgeItr.hasNext();) {
            ConstraintEdge origEdge = (ConstraintEdge)edgeItr.next();
            ConstraintNode origSource = (ConstraintNode)origEdge.getSourceNode();
            ConstraintNode origTarget = (ConstraintNode)origEdge.getTargetNode();
            if (origSource.isAuxiliary() && origTarget.isAuxiliary()) {
                dag.addEdge((TSNode)cNodeMap.get(origSource),
                            (TSNode)cNodeMap.get(origTarget));

            }
        }
        ComponentAnalyzer compAnalyzer = new DefaultComponentAnalyzer();
        GraphAdapter adapter =
                new GraphAdapter(dag);
        TopologicalOrder finder = new TopologicalOrder();
        compAnalyzer.setInput(adapter);
        compAnalyzer.setOutput(finder);
        compAnalyzer.run();
        List cNodeList = new ArrayList();
        for (Iterator nodeItr = finder.getNodes().iterator();
                nodeItr.hasNext();) {
            TSNode node = (TSNode)nodeItr.next();
            cNodeList.add(cNodeMap.get(node));
        }
        return cNodeList;
    }


    /**
     * Returns the coordinate of the given node in its orientation.
     * 
     * @param node the given node.
     * @return the coordinate of the given node in its orientation.
     */

    private double getNodeCoordinate(ConstraintNode node) {
        TSDNode tsdNode = node.getOriginalNode();
        // Left is the default, which also covers type 1; types 2, 4 and 3 select right, bottom and
        // top.
        double coord = tsdNode.getLocalLeft();
        if (node.getType() == 2) {
            coord = tsdNode.getLocalRight();
        } else if (node.getType() == 4) {
            coord = tsdNode.getLocalBottom();
        } else if (node.getType() == 3) {
            coord = tsdNode.getLocalTop();
        }
        return coord;
    }

}
