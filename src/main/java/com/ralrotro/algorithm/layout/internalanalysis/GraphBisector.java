package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Splits a graph into groups of roughly equal weight.
class GraphBisector extends LayoutAlgorithm {

    // The desired weight
    private double targetWeight;

    // Groups of parent nodes found
    private List results;

    // Pieces we are considering during the search
    private List currentGroups;

    // Exponent applied to the squared weight difference
	private double exponent = 0.75;

    // These hold the left & right pieces during evaluation.
    private TSGraph leftGraph;
    /**
     * Set by bisect to the two halves of the last split, or null when that split bailed out.
     * splitGraph reads them straight after calling bisect.
     */
    private TSGraph rightGraph;

    // The set of graphs that have been visited.
    private Set visited;

    // Constructor
	public GraphBisector() {
		super();
		init();
	}

    // Initialization routine
    private void init() {
    }

    // Validate the input.
    protected int validate() {

        // Uses the same return codes as ClusterPartitioner.validate: 1 no input, 3 no output, 20
        // bad constraint, 22 bad mode, 23 negative node weight, 17 negative edge weight.
        int code = 0;

        // Get the context and the result.
        AnalysisData context;
        context = getInput();

        AnalysisData result;
        result = getOutput();

        // Verify that both exist
        if (context == null) {
            return 1;
        } else if (result == null) {
            code = 3;
        }

        // Verify input is as expected

        ClusterLayoutData input = (ClusterLayoutData) context;

        TSGraph graph = input.getGraph();
        
        // Verify that any given constraints refer to only nodes in
        // the graph.

        List constraints = input.getConstraints();

        if (constraints != null) {
            Iterator iterator = constraints.iterator();
            while (iterator.hasNext()) {
                NodeGroupConstraint constraint;

                constraint = (NodeGroupConstraint) iterator.next();
                if (!constraint.isApplicableTo(graph)) {
                    return 20;
                }
            }
        }

        // Verify the supplied clustering mode is valid.

        if (input.getLevel2() != 0 &&
            input.getLevel2() != 1 &&
            input.getLevel2() != 2) {
            return 22;
        }

        // Verify the weights are not negative.
        Iterator nodes = graph.nodes().iterator();
        while (nodes.hasNext()) {
            TSNode node = (TSNode) nodes.next();
            if (input.getNodeValue(node) < 0) {
                return 23;
            }
        }

        Iterator edges = graph.edges().iterator();
        while (edges.hasNext()) {
            TSEdge edge = (TSEdge) edges.next();
            if (input.getEdgeCost(edge) < 0) {
                return 17;
            }
        }

        return code;
    }

    protected void reset() {
    }

    protected void buildIndex() {
    }

    protected void process() {
    }

    protected void restore() {
    }

    // Provide a storage class to hold temporary data.
    DisconnectedNodesResult createContext() {
        return new NodeEdgeInfoStore();
    }

    // Compute the desired value.
    protected int compute() {

        // Get the context
        ClusterLayoutData context;
        context = (ClusterLayoutData) getInput();

        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();

        // Get the graph
        TSGraph graph = context.getGraph();

        // Get the effect desired for imbalance based on modifying the
        // curve factor.

        exponent = context.getSpacingX() * 0.75;

        // Enforce some limits
        if (exponent < 0.001) {
            // The exponent is kept within [0.001, 10]; a curve factor of 1 gives the default 0.75.
            exponent = 0.001;
        }

        if (exponent > 10) {
            exponent = 10;
        }

        // This is where we store our results
        results = new ArrayList();

        // An empty graph yields an empty result list and still returns 0.
        if (graph.numberOfNodes() > 0) {

            // Map the guys one-to-one
            Iterator iterator = graph.nodes().iterator();
            while (iterator.hasNext()) {

                TSNode u = (TSNode) iterator.next();
                
                // Map each node to itself & vice versa
                nodeHolder.setParentNode2(u,u);
                nodeHolder.setThreadNode(u,u);
            }

            iterator = graph.edges().iterator();
            while (iterator.hasNext()) {
                TSEdge e = (TSEdge) iterator.next();
                nodeHolder.setEdgeMapping(e, e);
            }

            // Sum up the node weights
            double nodeWeight = 0;

            iterator = graph.nodes().iterator();
            while (iterator.hasNext()) {

                TSNode u = (TSNode) iterator.next();
                double w = context.getNodeValue(u);
                
                nodeWeight += w;
            }

            // The number of groups is the square root of the number
            // of nodes divided by the density limit, kept within the
            // allowed range.
            
            double limit = context.getSpacingY();
            if (limit < 0.01) {
                // The density is floored at 0.01 to avoid dividing by zero or by a tiny value.
                limit = 0.01;
            }

            // Example: 100 nodes at density 2 gives sqrt(100) / 2 = 5 groups, before clamping to
            // the min/max sizes, the node count and 1.
            double numberOfGroups = Math.sqrt(graph.nodes().size()) / limit;
            
            if (numberOfGroups < context.getMinSize()) {
                numberOfGroups = (double) context.getMinSize();
            }
            
            // Don't allow too many groups
            if (numberOfGroups > context.getMaxSize()) {
                numberOfGroups = context.getMaxSize();
            }

            if (numberOfGroups > graph.nodes().size()) {
                numberOfGroups = (double) graph.nodes().size();
            }

            if (numberOfGroups < 1.0) {
                numberOfGroups = 1;
            }

            // The number of groups is set, so now choose a size
            // for each group.

            targetWeight = nodeWeight / numberOfGroups;

            // Add twice the mean node weight
            targetWeight += 2.0 * nodeWeight / graph.numberOfNodes();

            // Do the real work.
            splitGraph(graph);
        }

        // Cache away the results
        EdgeListIndex resultHolder;
        resultHolder = (EdgeListIndex) getOutput();
        resultHolder.setEdgeList(results);
        
        return 0;
    }

    // Splits the graph into parts of roughly equal weight.  Pieces
    // that are too heavy are bisected repeatedly as long as that
    // lowers the total cost.
    private void splitGraph(final TSGraph graph) {

        visited = new HashSet();

        // Get the context
        ConstrainedLayoutSettings context;
        context = (ClusterLayoutData) getInput();

        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();


        if (context.getMaxSize() < context.getMinSize()) {
            // Bounds that conflict are both reset to 1, which changes the shared input settings
            // object.
            context.setMaxSize(1);
            context.setMinSize(1);
        }

        // Initialize our group of graphs
        currentGroups = new ArrayList();
        currentGroups.add(graph);

        // Compute the cost of the current grouping, then keep
        // bisecting heavy pieces while that lowers the cost.

        double bestCost = removeEdges(currentGroups);

        // With a maximum of one group the split search is skipped entirely.
        if (context.getMaxSize() > 1) {
            boolean dropped;
            do {
                List borderList = currentGroups;
                dropped = false;

                Iterator borderIterator;
                borderIterator = currentGroups.iterator();

                // Look for guys in the border set that are big enough
                // to warrant a cut.

                while (borderIterator.hasNext()) {
                    TSGraph borderGraph;
                    borderGraph = (TSGraph) borderIterator.next();

                    double effectiveWeight = cost(borderGraph);

                    // Pieces already visited, having failed to improve the cost, are not retried,
                    // so the loop ends.
                    if (effectiveWeight > targetWeight &&
                        !visited.contains(borderGraph)) {
                        // It has a weight above the given target, so
                        // we want to cut it.  See how much more that
                        // does.

                        double reduction = bestCost - effectiveWeight;
                        
                        // Backup the old graphs
                        List oldGroups = borderList;

                        // Split the graph
                        List newGroups;
                        newGroups = bisect(borderGraph, oldGroups);

                        // cost(null) returns 1e30, so a split that bailed out is never counted as
                        // an improvement.
                        double newCost = reduction + cost(leftGraph) + cost(rightGraph);

                        // If it's not better, or could not be done,
                        // restore the original list.

                        if (!(newCost < bestCost) || leftGraph == null || rightGraph == null) {
                            // Go back to the previous configuration.
                            
                            // Mark the graph as visited
                            visited.add(borderGraph);

                            // Point the parent nodes back at this graph's
                            // nodes and drop the left & right pieces

                            Iterator iterator = borderGraph.nodes().iterator();
                            while (iterator.hasNext()) {
                                                                
                                TSNode n = (TSNode) iterator.next();
                                TSNode parentNode = nodeHolder.getParentNode2(n);

                                // A rejected split points the parent nodes back at this piece's
                                // nodes, undoing the rewiring done in bisect.
                                nodeHolder.setThreadNode(parentNode, n);
                            }
         
                            if (leftGraph != null) {
                                // Drop attribute lists
                                nodeHolder.removeGraphEntries(leftGraph);
                            }

                            if (rightGraph != null) {
                                // Drop attribute lists
                                nodeHolder.removeGraphEntries(rightGraph);
                            }

                        } else {
                            // We made a change (good) so we will
                            // continue iterating from the best set.

                            bestCost = newCost;
                            dropped = true;
                            // The iterator still walks the old list; the new list takes effect as
                            // currentGroups once this pass ends.
                            borderList = newGroups;

                            // Drop the entries of the graph that was
                            // split, unless it is the input graph.

                            if (borderGraph != graph) {
                                // The input graph keeps its store entries because its
                                // self-mappings are still needed.
                                nodeHolder.removeGraphEntries(borderGraph);
                            }
                        }

                        // Splitting stops once the number of groups reaches the maximum.
                        if (borderList.size() >= context.getMaxSize()) {
                            dropped = false;
                            break;
                        }
                    }
                }

                currentGroups = borderList;

            } while(dropped);
        }
        
        // Split groups so that no group holds more than one node of
        // a constraint.
        currentGroups = splitConstrainedGroups(currentGroups, graph);

        // Now, if we have less than the minimum, break up the
        // largest.
        
        while (currentGroups.size() < context.getMinSize()) {
            TSGraph largest = null;
            // Starting at 1 means only groups with two or more nodes are split; if all are
            // singletons the loop stops even below the minimum.
            int largestSize = 1;

            Iterator searchLarge = currentGroups.iterator();
            while (searchLarge.hasNext()) {
                TSGraph g = (TSGraph) searchLarge.next();

                if (g.numberOfNodes() > largestSize) {
                    largest = g;
                    largestSize = g.numberOfNodes();
                }
            }

            if (largest != null) {
                // Bisect it
                currentGroups = bisect(largest, currentGroups);
                if (largest != graph) {
                    nodeHolder.removeGraphEntries(largest);
                }
            } else {
                break;
            }
        }

        // Finally, save the result in the output holder.  We make a
        // copy.
        
        Iterator iterator = currentGroups.iterator();
        while (iterator.hasNext()) {
            TSGraph g = (TSGraph) iterator.next();
            recordGroup(g.nodes());
        }
    }

    // Split large groups with constraints into smaller groups
    private List splitConstrainedGroups(List groups, final TSGraph graph) {

        // Get the context
        ConstrainedLayoutSettings context;
        context = (ClusterLayoutData) getInput();

        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();


        // Check that there are no duplicate constraints in any one
        // group.

        List list = context.getConstraints();

        if (list != null) {
            // Repeats until no group holds two nodes of one mode-2 constraint. Each round bisects
            // every conflicting group.
            while (true) {
                Set conflicts = new HashSet();

                Iterator it1 = list.iterator();
                while (it1.hasNext()) {
                    NodeGroupConstraint c;
                    c = (NodeGroupConstraint) it1.next();

                    if (c.getMode() == 2 &&
                        c.getNodeList() != null) {

                        Set inSet = new HashSet();
                        Set touched = new HashSet();

                        Iterator it2;
                        // See if we have any cuts
                        
                        it2 = c.getNodeList().iterator();
                        
                        while (it2.hasNext()) {
                            TSNode parentNode = (TSNode) it2.next();
                            // The touched set ignores duplicate entries of the same parent node
                            // within one constraint's list.
                            if (!touched.contains(parentNode)) {
                                TSNode child;
                                child = nodeHolder.getThreadNode(parentNode);
                                
                                // Get containing graph
                                TSGraph owner;
                                owner = child.getOwnerGraph();
                                if (inSet.contains(owner)) {
                                    // We have a duplicate, so mark it
                                    conflicts.add(owner);
                                } else {
                                    inSet.add(owner);
                                }
                                touched.add(parentNode);
                            }
                        }
                    }
                }

                // If there are none from above then ground out.
                
                if (conflicts.isEmpty()) {
                    break;
                }
                
                // Now we want to split any duplicates by running the
                // bisection engine on them.

                // A bisection that leaves one half empty is undone, and the loop ends when a round
                // keeps none.
                boolean splitKept = false;
                Iterator it3 = conflicts.iterator();
                while (it3.hasNext()) {
                    TSGraph g = (TSGraph) it3.next();
                    List newGroups = bisect(g, groups);
                    if (leftGraph.numberOfNodes() == 0 || rightGraph.numberOfNodes() == 0) {
                        Iterator iterator = g.nodes().iterator();
                        while (iterator.hasNext()) {
                            TSNode n = (TSNode) iterator.next();
                            nodeHolder.setThreadNode(nodeHolder.getParentNode2(n), n);
                        }
                        nodeHolder.removeGraphEntries(leftGraph);
                        nodeHolder.removeGraphEntries(rightGraph);
                        continue;
                    }
                    splitKept = true;
                    groups = newGroups;
                    if (g != graph) {
                        nodeHolder.removeGraphEntries(g);
                    }
                }
                if (!splitKept) {
                    break;
                }
            }
        }

        return groups;
    }

    // Split a graph using the bisection engine.
	private List bisect(final TSGraph graph, final List groups) {

        leftGraph = null;
        rightGraph = null;

        // A group of 0 or 1 nodes cannot be split. The list is returned copied and unchanged, with
        // leftGraph and rightGraph left null.
        if (graph.numberOfNodes() <= 1) {
            // Early bail-out
            List result = new ArrayList(groups);
            return result;
        }

        // Get the context
        LayoutAnalysisData context;
        context = (ClusterLayoutData) getInput();

        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();

        // Use the bisection engine for this one.

        IterativeLayoutSolver engine;
        engine = new IterativeLayoutSolver();

        LayoutGraph ig = new LayoutGraph(graph);
        ig.setLevel2(context.getLevel2());
        
        NodeValues result = new NodeValues();

        engine.setInput(ig);
        engine.setOutput(result);
        
        // Copy the current positions over if there are other
        // groups that we are bisecting.

        if (groups.size() > 1) {
            Iterator nodes = graph.nodes().iterator();
            while (nodes.hasNext()) {
                TSNode n = (TSNode) nodes.next();
                ig.setPosition(n, nodeHolder.getNodeOffset(n));
            }
            ig.setInitialized(true);
        }

        // Copy node and edge weights over
            
        Iterator nodes = graph.nodes().iterator();
        while (nodes.hasNext()) {
            TSNode n = (TSNode) nodes.next();
            
            // Get the parent node
            TSNode parentNode;
            parentNode = nodeHolder.getParentNode2(n);

            ig.setNodeValue(n, context.getNodeValue(parentNode));
        }

        Iterator edges = graph.edges().iterator();
        while (edges.hasNext()) {
            TSEdge e = (TSEdge) edges.next();

            // Get the parent edge

            TSEdge parentEdge;
            parentEdge = nodeHolder.getEdgeMapping(e);

            ig.setEdgeCost(e, context.getEdgeCost(parentEdge));
        }

        // Do the actual layout
        
        engine.setGraphCopied(true);
        engine.run();

        result = (NodeValues) engine.getOutput();
        List values = result.getEdgeList();

        // The engine's result is expected to hold at least two parts; only the first two are used.
        List graph1 = (List) values.get(0);
        List graph2 = (List) values.get(1);

        // OK, we have the two parts.  Build a new graph for
        // each side.

        // Left side:
        TSGraph leftSide = new TSGraph();
        TSGraph rightSide = new TSGraph();

        // Store left and right graph for anyone who wants to
        // look at them.

        leftGraph = leftSide;
        rightGraph = rightSide;

        nodes = graph1.iterator();
        while (nodes.hasNext()) {
            TSNode u = (TSNode) nodes.next();
            TSNode v;

            v = leftSide.addNode();
            
            // Copy the mapping & rewire
            TSNode parentNode = nodeHolder.getParentNode2(u);
            nodeHolder.setParentNode2(v, parentNode);
            nodeHolder.setThreadNode(parentNode, v);
            // Both the parent and the old node now point at the new copy, so the edge pass below
            // can find the new ends.
            nodeHolder.setThreadNode(u, v);
            
            // Copy the node offset from the graph to the new items.
            nodeHolder.setNodeOffset(v, result.getValue(u));
        }

        // Right side:

        nodes = graph2.iterator();
        while (nodes.hasNext()) {
            TSNode u = (TSNode) nodes.next();
            TSNode v;

            v = rightSide.addNode();
            
            // Copy the mapping & rewire
            TSNode parentNode = nodeHolder.getParentNode2(u);
            nodeHolder.setParentNode2(v, parentNode);
            nodeHolder.setThreadNode(parentNode, v);
            nodeHolder.setThreadNode(u, v);
            
            // Copy the node offset from the graph to the new items.
            nodeHolder.setNodeOffset(v, result.getValue(u));
        }

        // Add edges
        edges = graph.edges().iterator();
        while (edges.hasNext()) {
            TSEdge u = (TSEdge) edges.next();

            TSNode x = u.getSourceNode();
            TSNode y = u.getTargetNode();

            // Get the mappings in the new structures
            
            x = nodeHolder.getThreadNode(x);
            y = nodeHolder.getThreadNode(y);
            
            TSGraph ownerGraph = x.getOwnerGraph();
            TSGraph otherGraph = y.getOwnerGraph();
            
            // Edges whose ends fall on different sides are cut and not copied.
            if (ownerGraph == otherGraph) {
                
                // Look up the parent edge and map the new edge to it.

                TSEdge parentEdge;
                parentEdge = nodeHolder.getEdgeMapping(u);

                TSEdge newEdge;
                newEdge = ownerGraph.addEdge(x,y);
                
                nodeHolder.setEdgeMapping(newEdge, parentEdge);
            }
        }

        // Return the result as a list
        
        List returnal = new ArrayList(groups);
        // The split graph is replaced by its two halves; the groups list passed in is left
        // unchanged.
        returnal.remove(graph);
        returnal.add(leftSide);
        returnal.add(rightSide);

        return returnal;
    }

	// Returns the total cost of a list of graphs.
	private double removeEdges(final List connectedComponents) {
		
        double cost = 0.0;

        // See what everything costs now

        Iterator preIterator = connectedComponents.iterator();
        while (preIterator.hasNext()) {
            TSGraph subgraph = (TSGraph) preIterator.next();
            cost += cost(subgraph);
        }

		return cost;
	}

	// Compute the cost of a graph.
    private double cost(final TSGraph subgraph) {
        if (subgraph == null) {
            // A very large cost for a missing graph, so any comparison against it rejects the
            // split.
            return 1.0E30;
        }

        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();

        // Get the context
        LayoutAnalysisData context;
        context = (ClusterLayoutData) getInput();

        // See what everything costs now
        double cost = 0.0;

        Iterator nodeIterator = subgraph.nodes().iterator();
        while (nodeIterator.hasNext()) {
            
            TSNode x = (TSNode) nodeIterator.next();
            TSNode u = nodeHolder.getParentNode2(x);
            
            double effectiveWeight = (double) context.getNodeValue(u);
            // Add in node weights
            cost += effectiveWeight;
        }
        
        // Try to minimize the difference in relative cost
        double delta = Math.abs(targetWeight - cost);
        // The cost is |target − weight|^(2·exponent). With the default 0.75, a deviation of 4
        // gives 16^0.75 = 8.
        double curveValue = Math.pow(delta * delta, exponent);

        return curveValue;
    }

    // Add to the result storage.
    private void recordGroup(final List nodes) {

        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();


        // Allocate storage for the result
        List subgraphR = new ArrayList(nodes.size());
        results.add(subgraphR);
        
        // Copy the guys.
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {

            TSNode u = (TSNode) iterator.next();
            TSNode parentNode = nodeHolder.getParentNode2(u);
            // Groups are recorded as original parent nodes, in the order of the group's nodes.
            subgraphR.add(parentNode);
        }
    }
}
