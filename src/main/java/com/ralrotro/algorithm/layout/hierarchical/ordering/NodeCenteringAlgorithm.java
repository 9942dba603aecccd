package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleSortAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The {@code NodeCenteringAlgorithm} traverses through the nodes in the layered
 * layout, and changes the layeredLayout node centers horizontally. They are placed
 * such that they are horizontally spread out.
 * 
 */
public class NodeCenteringAlgorithm extends LayeredLayoutAlgorithm {

    /**
     * Drawing graph, cached here to prevent typecasting.
     */
    private TSDGraph graph;

    /**
     * Reposition nodes.
     */
    protected void execute() {
        // The order matters: centers come from the diameter path, smoothing averages those
        // centers, and the overlap pass then turns them into ranks 0, 1, 2 and so on.
        initGraph();
        assignCenters();
        smoothPositions();
    }

    /**
     * Sets drawing graph, cached to prevent typecasting.
     */
    private void initGraph() {
        // The input must be a CenteringContext, or this cast throws ClassCastException.
        graph = ((CenteringContext) getInput()).getGraph();
    }
    
    
    /**
     * Performs an initial center assignment. Nodes are arranged along a line
     * such as to minimize difference between positions of neighbors.
     */
    private void assignCenters() {
        // get a centric ordering of nodes
        List diameterPath = findDiameterPath();

        // The map is built after the path is known, because path nodes seed it as their own roots.
        Map rootMap = computeBounds(diameterPath);

        // assign x coordinates to the nodes on the diameter path
        double counter = 0;
        // Path nodes get x = 0, 1, 2, ... in path order, so a five-node path spans x 0 to 4.
        for (Iterator i = diameterPath.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            node.setLocalCenter(counter++, node.getLocalCenterY());
        }

        // assign x coordinates to the remaining nodes by copying
        // the x coordinate of their bounding diameter subtree root
        for (Iterator i = graph.nodes().iterator(); i.hasNext();) {
            // Path nodes map to themselves here, so this pass leaves them unchanged. A node that
            // the breadth-first search never reached has no root and keeps its current center.
            TSDNode node = (TSDNode) i.next();
            TSDNode root = (TSDNode) rootMap.get(node);
            if (root != null) {
                node.setLocalCenter(
                    root.getLocalCenterX(),
                    node.getLocalCenterY());
            }
        }
    }

    /**
     * Returns a longest path through a tree-shaped graph. Leaves are peeled until the last node
     * dequeued serves as the center, and the two deepest branches hanging off that center are
     * joined through it.
     */
    private List findDiameterPath() {
        int numNodes = graph.numberOfNodes();
        List nodes = graph.nodes();

        // determine degrees of all nodes
        Map degrees = new HashMap();
        // Degree counts both directions, so edge direction is ignored throughout.
        Iterator i = nodes.iterator();

        while (i.hasNext()) {
            TSDNode node = (TSDNode) i.next();
            degrees.put(
                node,
                new Integer(node.inEdges().size() + node.outEdges().size()));
        }

        // queue initially containing all leaf nodes
        TSDNode[] queue = new TSDNode[numNodes];
        int queuePrev = 0;
        int queueNext = 0;
        // Only degree-1 nodes seed the queue, so a graph without leaves, such as a single cycle,
        // skips the peeling loop entirely.
        for (Iterator j = nodes.iterator(); j.hasNext();) {
            TSDNode node = (TSDNode) j.next();
            if (((Integer) degrees.get(node)).intValue() == 1) {
                queue[queueNext++] = node;
            }
        }

        // remove leaf nodes one at a time and put their neighbors
        // into the queue if they lost their last inward edge
        // --> last node in queue is the root of the tree
        while (queuePrev < queueNext) {
            Iterator j = getAnchorPoint(queue[queuePrev++]).iterator();

            while (j.hasNext()) {
                TSDNode node = (TSDNode) j.next();
                // A node reached from several leaves can drop below 1, but it is queued only at
                // the moment it reaches exactly 1, so no node is queued twice.
                int degree = ((Integer) degrees.get(node)).intValue() - 1;
                degrees.put(node, new Integer(degree));

                if (degree == 1) {
                    queue[queueNext++] = node;
                }
            }
        }

        // parent relationship
        Map parents = new HashMap();
        // distance of each node to the root
        Map levels = new HashMap();
        TSDNode rootNode = null;

        // When no leaf exists, the first node in the list becomes the root; an empty graph makes
        // this get(0) throw.
        if (queueNext > 0) {
            rootNode = queue[queueNext - 1];
        }
        else {
            rootNode = (TSDNode) nodes.get(0);
        }

        // The root is its own parent, so the null check below never re-enters it.
        parents.put(rootNode, rootNode);
        levels.put(rootNode, new Integer(0));

        // traverse tree to find leaf nodes of maximal distance to root
        TSDNode leaf1 = null;
        TSDNode leaf2 = null;
        Iterator j = getAnchorPoint(rootNode).iterator();

        while (j.hasNext()) {
            // Each neighbor of the root starts its own breadth-first search, so each search covers
            // only that branch. The queue array is reused from index 0.
            queue[0] = (TSDNode) j.next();
            parents.put(queue[0], rootNode);
            levels.put(queue[0], new Integer(1));

            queuePrev = 0;
            queueNext = 1;

            while (queuePrev < queueNext) {
                TSDNode node = queue[queuePrev++];
                Iterator k = getAnchorPoint(node).iterator();

                while (k.hasNext()) {
                    TSDNode next = (TSDNode) k.next();

                    // A node already reached through another branch keeps its first parent, so on
                    // graphs with cycles the branches share nodes.
                    if (parents.get(next) == null) {
                        queue[queueNext++] = next;
                        parents.put(next, node);
                        levels.put(
                            next,
                            new Integer(((Integer) levels.get(node)).intValue() + 1));
                    }
                }
            }

            // The last dequeued node in a breadth-first search is at the greatest depth of its
            // branch.
            TSDNode current = queue[queueNext - 1];
            int currentLevel = ((Integer) levels.get(current)).intValue();

            if (leaf1 == null) {
                leaf1 = current;
            }
            else if (leaf2 == null) {
                leaf2 = current;
            }
            else {
                // The shallower of the two kept leaves is replaced when the current branch goes
                // deeper. With depths 2 and 5, a new depth 4 replaces the leaf at depth 2.
                int level1 = ((Integer) levels.get(leaf1)).intValue();
                int level2 = ((Integer) levels.get(leaf2)).intValue();

                if (level1 < level2) {
                    if (level1 < currentLevel) {
                        leaf1 = current;
                    }
                }
                else {
                    if (level2 < currentLevel) {
                        leaf2 = current;
                    }
                }
            }
        }

        // find nodes on path between leaf1 and leaf2
        TSDNode[] path = new TSDNode[numNodes];
        // The path fills from leaf1 upward to the root, then from leaf2 downward in reverse. With
        // depths 2 and 3, the layout is leaf1, p, root, q, r, leaf2, which gives six nodes.
        int pathHalfLength =
            (leaf1 != null) ? ((Integer) levels.get(leaf1)).intValue() : 0;
        TSDNode pathNode = leaf1;
        int k = 0;

        for (; k < pathHalfLength; k++) {
            path[k] = pathNode;
            pathNode = (TSDNode) parents.get(pathNode);
        }

        path[k] = rootNode;
        pathHalfLength =
            (leaf2 != null) ? ((Integer) levels.get(leaf2)).intValue() : 0;
        pathNode = leaf2;

        for (int l = 0; l < pathHalfLength; l++) {
            path[k + pathHalfLength - l] = pathNode;
            pathNode = (TSDNode) parents.get(pathNode);
        }

        List result = new LinkedList();

        // The loop covers indices 0 through k plus leaf2's depth inclusive. With no branches it
        // returns just the root.
        for (int l = 0; l <= pathHalfLength + k; l++) {
            result.add(path[l]);
        }

        return result;
    }

    /**
     * Maps every node reachable from the path to the nearest path node, found by a multi-source
     * breadth-first search. Ties go to whichever path node is dequeued first.
     */
    private Map computeBounds(List diameterPath) {
        Map rootMap = new HashMap();
        TSDNode[] queue = new TSDNode[graph.numberOfNodes()];
        int queuePrev;
        int queueNext;

        // initialize queue with diameter path nodes, populating the
        // rootMap to mark them as "roots" of their own bounding subtree
        queueNext = queuePrev = 0;

        for (Iterator i = diameterPath.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            rootMap.put(node, node);
            queue[queueNext++] = node;
        }

        // determine for all nodes the closest node on the diameter path

        // breadth-first search from the path nodes, populating the rootMap while doing so:
        while (queuePrev < queueNext) {
            TSDNode node = queue[queuePrev++];

            for (Iterator i = getAnchorPoint(node).iterator(); i.hasNext();) {
                TSDNode next = (TSDNode) i.next();

                // A null entry means the node is still unvisited, because path nodes were entered
                // as their own roots before the search began.
                if (rootMap.get(next) == null) {
                    rootMap.put(next, rootMap.get(node));
                    queue[queueNext++] = next;
                }
            }
        }
        return rootMap;
    }

    
    private void smoothPositions() {
        // map to hold centers of all nodes before smoothing
        Map centerMap = new HashMap();
        // The pass count is 2·log2(n): eight nodes give 6 passes, and a fractional bound rounds up
        // through the < test. A single node gives 0 passes, and an empty graph gives negative
        // infinity, so no pass runs.
        double maxIterations = 2 * Math.log(graph.numberOfNodes()) / Math.log(2);

        // smooth out positions of nodes
        for (int i = 0; i < maxIterations; i++) {
            // arrange nodes by their average x coordinate of their anchor points

            // compute average position of anchor points
            for (Iterator j = graph.nodes().iterator(); j.hasNext();) {
                // All averages are computed before any node is moved, so each pass is a
                // simultaneous update.
                TSDNode node = (TSDNode) j.next();
                double center = node.getLocalCenterX();

                for (Iterator k = getAnchorPoint(node).iterator();
                    k.hasNext();
                    ) {
                    TSDNode neighbor = (TSDNode) k.next();
                    center += neighbor.getLocalCenterX();
                }

                // node is included in average computation (therefore dividing
                // by num inedges + num outedges + 1)
                centerMap.put(
                    node,
                    new Double(center / (getAnchorPoint(node).size() + 1)));
            }

            // set avg position of anchor points as new x coord of node
            for (Iterator j = graph.nodes().iterator(); j.hasNext();) {
                TSDNode node = (TSDNode) j.next();
                node.setLocalCenter(
                    ((Double) centerMap.get(node)).doubleValue(),
                    node.getLocalCenterY());
            }

            // resolve overlap after assigning new x coords
            // Create the obstacle sort algorithm.
            LayoutAlgorithm algorithm = new ObstacleSortAlgorithm();

            // Create the input for the algorithm.
            SortedObstacleInput input = new SortedObstacleInput();
            // Set the objects to be included in this input.
            input.setObjects(graph.nodes());
            // This input should not include all objects.
            input.setIncludeAll(false);
            // Set the bounds for the obstacles.
            input.setBounds(new ObstacleBounds() {
                // Implement the method to return the low for each object.
                public double getLow(Object object) {
                    // Widening each node by 0.1 on both sides makes nodes that merely touch
                    // vertically count as overlapping.
                    return ((TSDNode) object).getLocalBottom() - 0.1;
                }
                 // Implement the method to return the high for each object.
                public double getHigh(Object object) {
                    return ((TSDNode) object).getLocalTop() + 0.1;
                }
            });

            // Set the comparator function.
            input.setComparator(new Comparator() {
                // Implement the method to compare two objects.
                public int compare(Object o1, Object o2) {
                    // Nodes with equal x centers return 0 here, and the obstacle sort decides
                    // their relative order.
                    double c1 = ((TSDNode) o1).getLocalCenterX();
                    double c2 = ((TSDNode) o2).getLocalCenterX();

                    int result;
                    if (c1 < c2) {
                        result = -1;
                    }
                    else if (c1 > c2) {
                        result = 1;
                    }
                    else {
                        result = 0;
                    }

                    // Return the result.
                    return result;
                }
            });
         
            // Set the input into the algorithm.
            algorithm.setInput(input);
            // Run the algorithm.
            algorithm.run();
            // Get the output from the algorithm.
            ObstacleGraphResult output = (ObstacleGraphResult) algorithm.getOutput();

            // topological sort of the resulting obstacle graph
            AnalysisAlgorithm sort=new TopologicalSortAlgorithm();
			// Topological order of the obstacle graph yields a left-to-right sequence that
			// respects the overlap constraints found above.
			TopologicalSortInput rri=new TopologicalSortInput(output.getGraph());
			TopologicalSortResult ro=new TopologicalSortResult();
			sort.setInput(rri);
			sort.setOutput(ro);
			sort.run();
            double counter = 0;
            // Positions become the ranks 0, 1, 2, ... in sorted order, so the averaged values are
            // used only for ordering. Nodes missing from the node list keep their averaged x.
            for (Iterator j = ro.getNodeList().iterator(); j.hasNext();) {
                TSDNode node = (TSDNode) ((ObstacleGraphNode) j.next()).getObject();

                node.setLocalCenter(counter++, node.getLocalCenterY());
            }
        }
    }

    /**
     * Returns a list of the anchor points for this node.
     * @return A list of the anchor points for this node.
     */
	public List getAnchorPoint(TSDNode node) {
		// Sources of incoming edges come first, then targets of outgoing edges. A self-loop adds
		// the node itself twice, and nodes appear once per edge.
		List list = new LinkedList();
		
		for (Iterator j = ((TSNode)node).inEdges().iterator(); j.hasNext();) {
		    list.add(((TSDNode) ((TSEdge) j.next()).getSourceNode()));
		}
		
		for (Iterator j = ((TSNode)node).outEdges().iterator(); j.hasNext();) {
		    list.add(((TSDNode) ((TSEdge) j.next()).getTargetNode()));
		}
		return list;
	}
}
