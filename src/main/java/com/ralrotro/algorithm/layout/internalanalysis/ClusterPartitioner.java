package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.OrderedObjectSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

// Partitions graphs into groups suitable for clustered drawing
class ClusterPartitioner extends LayoutAlgorithm {
    
    // Constructor
    public ClusterPartitioner() {
        super();
        init();
    }

    // Initialization routine
    private void init() {
    }

    // Validate the input.
    protected int validate() {

        // Return codes: 0 means valid, 1 means no input, 3 means no output, 20 a constraint that
        // names nodes outside the graph, 22 an unknown clustering mode, 23 a negative node weight,
        // and 17 a negative edge weight.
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
            // A missing output records code 3 but does not stop the checks, so the later checks
            // still run and can replace it with their own code.
            code = 3;
        }

        // Verify input is as expected

        ClusterLayoutData input = (ClusterLayoutData) context;

        // A null input has already returned 1, so this cast and dereference see a real input.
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
            // Weights of zero are accepted; only strictly negative weights are rejected.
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

        // A nonzero code is returned only when no constraint, mode or weight check failed first.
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
        // The algorithm's context is a NodeEdgeInfoStore, and every helper below casts
        // getContext() to that type.
        return new NodeEdgeInfoStore();
    }

    // Compute the desired value.
    protected int compute() {

        // Get the context
        ClusterLayoutData context;
        context = (ClusterLayoutData) getInput();

        // Get the graph
        TSGraph graph = context.getGraph();

        // See if it has more than one connected component.  If so,
        // work on the connected components separately.

        AnalysisAlgorithm findComponents;
        // Disconnected graphs are split per component first, because the bisector is only run on
        // the whole graph when there is at most one component.
        findComponents = new ConnectedComponentsAlgorithm();

        findComponents.setInput(new ConnectedComponentsInput(graph));
        findComponents.setOutput(new ConnectedComponentsResult());
        findComponents.run();

        List connectedComponents =
            ((ConnectedComponentsResult) findComponents.getOutput()).getComponents();

        int code = 0;

        if (connectedComponents.size() <= 1) {
            // It has only one connected component.  We will now
            // try to partition the graph.

            ClusterLayoutData clusterInput = new ClusterLayoutData(graph);
            // The settings are copied explicitly after copyFrom so the bisector gets the
            // constraints, size bounds, mode, curve factor and density of this input.
            clusterInput.copyFrom(context);

            clusterInput.setConstraints(context.getConstraints());
            clusterInput.setMinSize(context.getMinSize());
            clusterInput.setMaxSize(context.getMaxSize());
            clusterInput.setLevel2(context.getLevel2());
            clusterInput.setSpacingX(context.getSpacingX());
            clusterInput.setSpacingY(context.getSpacingY());

            // Do it...
            GraphBisector algorithm = new GraphBisector();

            algorithm.setInput(clusterInput);
            EdgeListIndex edgeListIndex;

            edgeListIndex = new EdgeListIndex();
            algorithm.setOutput(edgeListIndex);

            // The bisector is told the graph is already a copy, so it works directly on the input
            // graph and its nodes.
            algorithm.setGraphCopied(true);

            code = algorithm.run();

            // The output keeps its previous edge list when the bisector returns a nonzero code.
            if (code == 0) {
                
                // Extract the results and store on the result to
                // pass back.
                
                EdgeListIndex result;
                result = (EdgeListIndex) algorithm.getOutput();
                
                EdgeListIndex resultHolder;
                resultHolder = (EdgeListIndex) getOutput();

                // The caller sees the bisector's groups of parent nodes as this algorithm's
                // result.
                resultHolder.setEdgeList(result.getEdgeList());
            }

        } else {
            // OK, there are at least 2 connected components.  Do
            // the processing on these.
            
            code = removeEdges(connectedComponents);
        }
        return code;
    }

    // This removes edges from a list of disconnected graphs, splitting
    // them up into more than one graph.  The splitting accounts
    // for node group constraints as well as weights and attempts to
    // get equal weights in all the subgraphs.
    private int removeEdges(final List connectedComponents) {
        int code = 0;
        List finalResult = new ArrayList();

        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        // The store holds three maps used throughout: parent node to current copy (thread node),
        // copy to parent node (parentNode2), and copy edge to parent edge.
        nodeHolder = (NodeEdgeInfoStore) getContext();

        // Get the context
        ClusterLayoutData context;
        context = (ClusterLayoutData) getInput();

        // Get the graph
        TSGraph graph = context.getGraph();

        // First, we want to build graphs from the connected
        // components.
        List componentGraphs = new ArrayList();
        Iterator iterator = connectedComponents.iterator();
        while (iterator.hasNext()) {

            List nodes = (List) iterator.next();
            TSGraph subgraph = new TSGraph();

            Iterator nodeIterator = nodes.iterator();
            while (nodeIterator.hasNext()) {

                TSNode parentNode;
                parentNode = (TSNode) nodeIterator.next();

                TSNode newNode;
                // Each component gets a fresh subgraph whose nodes map to the parent nodes in both
                // directions.
                newNode = subgraph.addNode();

                // Map the nodes using the algorithm result holder.
        
                nodeHolder.setThreadNode(parentNode, newNode);
                nodeHolder.setParentNode2(newNode, parentNode);
            }

            // Empty components are dropped, so count and totalCount below include only non-empty
            // subgraphs.
            if (subgraph.numberOfNodes() > 0) {
                componentGraphs.add(subgraph);
            }
        }

        // Create structure copy edges as well.

        iterator = graph.edges().iterator();
        while (iterator.hasNext()) {

            TSEdge edge = (TSEdge) iterator.next();
            // Both ends of an edge lie in the same connected component, so u and v always share an
            // owner graph here.
            TSNode u = nodeHolder.getThreadNode(edge.getSourceNode());
            TSNode v = nodeHolder.getThreadNode(edge.getTargetNode());
            
            TSGraph g = u.getOwnerGraph();
            TSEdge e = g.addEdge(u, v);
            // Copy edges map to the original edges so that the edge weights can be read later
            // through the store.
            nodeHolder.setEdgeMapping(e, edge);
        }

        // We have a list of graphs representing a bunch of
        // connected components.  We want to see which are too
        // large and should be partitioned into smaller ones.
        // After partitioning, we have a big list again, probably
        // too long to deal with.  So now we want to combine these
        // small lists into better lists.

        // Weigh each component graph.
        assignCosts(componentGraphs);

        // Sort them from big to small
        sortByCost(componentGraphs);

        // Put them into ascending order.
        Collections.reverse(componentGraphs);

        // totalCount starts as the number of components and, as each one is replaced by its
        // pieces, becomes the number of pieces produced so far plus the components not yet
        // processed.
        int totalCount = componentGraphs.size();
        int count = componentGraphs.size();

        // Store and accumulate bisected pieces here.

        List bisectedPieces = new ArrayList();

        iterator = componentGraphs.iterator();
        while (iterator.hasNext()) {

            TSGraph g = (TSGraph) iterator.next();

            // Set input for bisector
            ClusterLayoutData layoutInput = new ClusterLayoutData(g);
            copyWeights(layoutInput);

            // Restrict the constraints to this subgraph
            layoutInput.setConstraints(restrictConstraints(context.getConstraints(), g));

            // Determine the range of number of parts that each
            // graph we want in its final form.  We use this to
            // compute how many different ways the parts are allowed
            // to be divided.

            int minN = (int) Math.round((context.getMinSize() - bisectedPieces.size() + 1.0) / count);
            // The maximum for this component is the global maximum less the pieces already made
            // and one slot for each later component. For example, a maximum of 10 with 4 pieces
            // made and 2 components left (this one included) gives 10 - 4 - 2 + 1 = 5.
            int maxN = context.getMaxSize() - bisectedPieces.size() - count + 1;

            // Now, let's bisect the graphs in the list until they're
            // all below the maximum desired level.

            layoutInput.setMinSize(Math.max(1, minN));
            layoutInput.setMaxSize(Math.max(1, maxN));
            
            layoutInput.setLevel2(context.getLevel2());
            layoutInput.setSpacingX(context.getSpacingX());
            layoutInput.setSpacingY(context.getSpacingY());

            GraphBisector bisector = new GraphBisector();
            bisector.setInput(layoutInput);
            bisector.setOutput(new EdgeListIndex());
            
            // A failing component stops the loop and its code is returned.
            code = bisector.run();
            if (code != 0) {
                return code;
            }

            EdgeListIndex edgeListIndex;

            edgeListIndex = (EdgeListIndex) bisector.getOutput();
            List result = edgeListIndex.getEdgeList();

            // This component is taken off the running total here, and each piece it yields is
            // added back below.
            totalCount--;

            // Add the subgraphs to the list of pieces.

            Iterator finalIterator = result.iterator();

            while (finalIterator.hasNext()) {
                TSGraph newGraph = new TSGraph();
                List nodes = (List) finalIterator.next();

                // Add the nodes.
                Iterator nodeIterator = nodes.iterator();
                while (nodeIterator.hasNext()) {
                    TSNode u = (TSNode) nodeIterator.next();
                    TSNode v = newGraph.addNode();

                    // Copy the mapping & and reset the map on the outer side
                    TSNode parentNode2 = nodeHolder.getParentNode2(u);
                    // Each node is rewired to its newest copy, both from the component node and
                    // from the original parent node, so later lookups by parent find the piece.
                    nodeHolder.setThreadNode(u, v);
                    nodeHolder.setParentNode2(v, parentNode2);
                    nodeHolder.setThreadNode(parentNode2, v);
                }
                
                bisectedPieces.add(newGraph);
                totalCount++;
            }

            // Add edges
            finalIterator = g.edges().iterator();

            // The component's edges are replayed, and only edges whose ends landed in the same
            // piece are kept; edges across pieces are the ones removed.
            while (finalIterator.hasNext()) {
                TSEdge e = (TSEdge) finalIterator.next();

                TSNode u = nodeHolder.getThreadNode(e.getSourceNode());
                TSNode v = nodeHolder.getThreadNode(e.getTargetNode());

                TSGraph owner = u.getOwnerGraph();
                if (owner == v.getOwnerGraph()) {
                    TSEdge copy = owner.addEdge(u, v);
                    // The component edge maps to the original edge, so the piece edge maps
                    // straight to the original as well.
                    TSEdge mapped = nodeHolder.getEdgeMapping(e);
                    nodeHolder.setEdgeMapping(copy, mapped);
                }
            }

            count--;
        }

        // OK, now we have a collection of graphs of approximately
        // equal weight that form the basis for building up a set
        // of clusters that have groups of nodes in them.

        // Recombine these into larger graphs until we have the
        // desired total number of graphs.

        // Reduce the pieces toward the maximum number of groups.
        int desiredPieces = context.getMaxSize();

        // The pieces are merged back down toward the maximum number of groups.
        List values = partitionGraphs(bisectedPieces, desiredPieces);

        iterator = values.iterator();
        while (iterator.hasNext()) {
            List pieces = (List) iterator.next();
            // Each group is a list of piece nodes, which mapBackNodes turns into original parent
            // nodes.
            finalResult.add(mapBackNodes(pieces));
        }

        // There, we now have a structure with the edges all
        // removed.  We can return it.

        EdgeListIndex resultHolder;
        resultHolder = (EdgeListIndex) getOutput();
        resultHolder.setEdgeList(finalResult);

        return code;
    }

    // Assign a cost to a list of graphs, storing them as user
    // objects.

    private void assignCosts(final List graphs) {

        Iterator iterator = graphs.iterator();
        while (iterator.hasNext()) {            
            TSGraph g = (TSGraph) iterator.next();
            double cost = computeWeight(g);
            // Cost is stored in the user object, replacing whatever that graph held there.
            g.setUserObject(new Double(cost));
        }
    }

    // Sort a list of pieces. The list contains TSGraphs with a Double
    // cost in their user objects.
    private void sortByCost(final List bisectedPieces) {
        // Sorts by descending cost; graphs with equal cost compare as 0, so the stable sort keeps
        // their order.
        Collections.sort(
            bisectedPieces,
            new Comparator() {
                public int compare(Object a, Object b) {
                    TSGraph g1 = (TSGraph) a;
                    TSGraph g2 = (TSGraph) b;
                    Double cost1 = (Double) g1.getUserObject();
                    Double cost2 = (Double) g2.getUserObject();

                    int result = 0;

                    // Double operands are auto-unboxed here, so a null user object throws
                    // NullPointerException.
                    if (cost1 > cost2) {
                        result = -1;
                    } else if (cost1 < cost2) {
                        result = 1;
                    }

                    return result;
                }
            });
    }

    // This reduces the number of graphs in a list to roughly the
    // given value by combining them into larger graphs.
    private List partitionGraphs(final List pieces, int desiredPieces) {
        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();

        List finalResult = new ArrayList();

        // Assign costs to the pieces.

        assignCosts(pieces);

        // Number the graphs
        int ordinal = 0;
        Iterator iterator = pieces.iterator();

        while (iterator.hasNext()) {
            TSGraph g = (TSGraph) iterator.next();
            // Each graph gets a distinct ordinal used as a tie-breaker, so graphs of equal cost
            // are never treated as duplicates in the ordered set.
            g.setUtilityObject(new Integer(ordinal++));
        }

        // Make a list that's sorted by cost.

        OrderedObjectSet costHolder;
        // Ascending order by cost and then by ordinal, so first() returns the lightest graph and,
        // among equal costs, the earliest numbered one.
        costHolder = new OrderedObjectSet(new Comparator() {
                public int compare(Object a, Object b) {
                    TSGraph g1 = (TSGraph) a;
                    TSGraph g2 = (TSGraph) b;
                    Double cost1 = (Double) g1.getUserObject();
                    Double cost2 = (Double) g2.getUserObject();

                    int result = 0;

                    if (cost1 > cost2) {
                        result = 1;
                    } else if (cost1 < cost2) {
                        result = -1;
                    } else {
                        // We had a tie, so try to resolve it by
                        // comparing utility objects
                        Integer ord1 = (Integer) g1.getUtilityObject();
                        Integer ord2 = (Integer) g2.getUtilityObject();

                        if (ord1.intValue() > ord2.intValue()) {
                            result = 1;
                        } else if (ord1.intValue() < ord2.intValue()) {
                            result = -1;
                        }
                        
                    }

                    return result;
                }
            });

        costHolder.addAll(pieces);

        // Now repeatedly take the smallest guy and find a
        // neighbor to merge with

        int componentCount = pieces.size();

        // Each pass removes one graph from the count, whether it is merged or set aside. The loop
        // therefore stops once the merged and set-aside graphs together reach the desired number,
        // or when the set runs out.
        while (componentCount  > desiredPieces) {

            // Get the lowest cost
            TSGraph g1 = (TSGraph) costHolder.first();
            costHolder.remove(g1);
            // The count drops by one per merge, since two graphs become one. A graph that finds no
            // partner is also counted out, because it goes to the final result unchanged.
            componentCount--;

            // Find the cheapest neighbor that can be merged with it

            double cost = ((Double) g1.getUserObject()).doubleValue();

            TSGraph g2 = null;

            // Iterate through the cost holder searching for a neighbor 
            // that we can merge with.  Keep searching until there
            // are no more guys to look at, or until we do a merge.
            
            boolean merged = false;

            Iterator gIterator = costHolder.iterator();

            // Candidates are scanned in ascending cost order, so the first graph that can be
            // merged is the cheapest valid partner.
            while (gIterator.hasNext() && !merged) {
                
                g2 = (TSGraph) gIterator.next();

                if (canMerge(g1, g2)) {
                    // It's a valid merge; remove guys
                    // from the list.

                    gIterator.remove();
                    merged = true;
                    
                    // Create a combined guy with a weight based on the
                    // sum of the weights.

                    double cost2 = ((Double) g2.getUserObject()).doubleValue();
                    
                    TSGraph mergedGraph = new TSGraph();
                    // The merged cost is the sum of the two costs, so later comparisons need no
                    // recount. The new ordinal keeps it unique in the set.
                    mergedGraph.setUserObject(new Double(cost + cost2));
                    mergedGraph.setUtilityObject(new Integer(ordinal++));

                    // Copy nodes from g2
                    Iterator gNodes = g2.nodes().iterator();
                    while (gNodes.hasNext()) {
                        TSNode child = (TSNode) gNodes.next();

                        // Copy the node
                        TSNode newNode = mergedGraph.addNode();

                        // Copy the mapping & rewire
                        TSNode parentNode2 = nodeHolder.getParentNode2(child);
                        nodeHolder.setThreadNode(child, newNode);
                        nodeHolder.setParentNode2(newNode, parentNode2);
                        // Parent nodes are rewired to the merged copy so that canMerge and the
                        // thread lookups see where each node now lives.
                        nodeHolder.setThreadNode(parentNode2, newNode);
                    }

                    // Copy nodes from g1
                        
                    gNodes = g1.nodes().iterator();
                    while (gNodes.hasNext()) {
                        TSNode child = (TSNode) gNodes.next();
                        
                        // Copy the node
                        TSNode newNode = mergedGraph.addNode();
                        
                        // Copy the mapping & rewire
                        TSNode parentNode2 = nodeHolder.getParentNode2(child);
                        nodeHolder.setThreadNode(child, newNode);
                        nodeHolder.setParentNode2(newNode, parentNode2);
                        nodeHolder.setThreadNode(parentNode2, newNode);
                    }
                        
                    costHolder.add(mergedGraph);
                    break;
                }
            }
            
            // If we scanned the entire list and didn't find a neighbor,
            // add this guy to the final list.

            if (!merged) {
                // A graph that cannot merge with anything is finalised as it is and never
                // re-enters the set.
                List noNeighbors = new ArrayList();
                noNeighbors.addAll(g1.nodes());
                finalResult.add(noNeighbors);
            }
        }

        // Now add the combined guys to the final result and ground
        // out.

        Iterator it = costHolder.iterator();
        // Whatever remains in the set, merged or not, becomes one group each, in ascending cost
        // order.
        while (it.hasNext()) {
            TSGraph g1 = (TSGraph) it.next();
            List nodes = new ArrayList();
            nodes.addAll(g1.nodes());
            finalResult.add(nodes);
        }

        return finalResult;
    }

    /**
     * A merge is refused when a mode-2 constraint has nodes in both graphs. Nodes of such a
     * constraint must stay in separate groups.
     */
    private boolean canMerge(final TSGraph g1, final TSGraph g2) {
        // Combine things only if the combination maintains all the
        // node group constraints with mode 2.

        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();

        // Get the context
        ClusterLayoutData context;
        context = (ClusterLayoutData) getInput();

        List constraints = context.getConstraints();

        if (constraints != null) {

            Iterator iterator = constraints.iterator();
            while (iterator.hasNext()) {
                NodeGroupConstraint constraint;
                constraint = (NodeGroupConstraint) iterator.next();

                if (constraint.getMode() == 2 &&
                    constraint.getNodeList() != null) {

                    // OK, it's relevant.  We need to make sure that either
                    // there are none of the constrained nodes in graph 2, or
                    // none of them in graph 1.

                    // See if any are in g2
                    boolean inG2 = false;

                    Iterator nodes = constraint.getNodeList().iterator();
                    while (nodes.hasNext()) {
                        TSNode parentNode = (TSNode) nodes.next();
                        TSNode child;
                        // Assumes every constrained parent node has a thread mapping; an unmapped
                        // node would make child null here.
                        child = nodeHolder.getThreadNode(parentNode);
                        TSGraph owner;
                        owner = child.getOwnerGraph();
                        if (owner == g2) {
                            inG2 = true;
                            break;
                        }
                    }

                    if (inG2) {
                        // They're splitting the graphs with this constraint,
                        // so see if any are in the first. That would be a
                        // violation.

                        nodes = constraint.getNodeList().iterator();
                        while (nodes.hasNext()) {
                            TSNode parentNode = (TSNode) nodes.next();
                            TSNode child;
                            child = nodeHolder.getThreadNode(parentNode);
                            TSGraph owner;
                            owner = child.getOwnerGraph();
                            if (owner == g1) {
                                // They landed in different places,
                                // so can't be merged.
                                return false;
                            }
                        }

                    }
                }
            }
        }

        return true;
    }

    /**
     * Converts a list of piece nodes back to the original parent nodes, keeping the same order.
     */
    private List mapBackNodes(final List pieces) {
        
        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();

        List result = new ArrayList();
        
        Iterator nodes = pieces.iterator();
        while (nodes.hasNext()) {
            TSNode threadNode = (TSNode) nodes.next();
            TSNode parentNode = nodeHolder.getParentNode2(threadNode);
            result.add(parentNode);
        }

        return result;
    }

    // Compute the weight of a graph.  Weight is a floating-point number
    // so that it can be treated as being continuous when computing the
    // cost.

    private double computeWeight(final TSGraph graph) {
        
        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();

        // Get the context
        LayoutAnalysisData context;
        context = (ClusterLayoutData) getInput();

        double weight = 0;

        Iterator iterator = graph.nodes().iterator();

        while (iterator.hasNext()) {

            TSNode child = (TSNode) iterator.next();
            TSNode u = nodeHolder.getParentNode2(child);

            // Node weights are summed over original parents, so copies at any depth weigh the same
            // as the source node.
            double local = (double) context.getNodeValue(u);

            weight += local;
        }

        return weight;
    }

    // Copy weights from the parent guy to the child.
    private void copyWeights(final ClusterLayoutData layoutInput) {
        
        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();

        // Get the context
        LayoutAnalysisData context;
        context = (ClusterLayoutData) getInput();

        Iterator iterator = layoutInput.getGraph().nodes().iterator();

        while (iterator.hasNext()) {

            TSNode n = (TSNode) iterator.next();
            
            // Get the parent node
            
            TSNode parentNode;
            // Weights are read from the outer input through the parent mapping, because the new
            // subgraph's nodes carry no weights of their own.
            parentNode = nodeHolder.getParentNode2(n);

            layoutInput.setNodeValue(n, context.getNodeValue(parentNode));
        }

        iterator = layoutInput.getGraph().edges().iterator();

        while (iterator.hasNext()) {

            TSEdge e = (TSEdge) iterator.next();

            // Get the parent
            
            TSEdge parentEdge;
            // Each copy edge must have an edge mapping, otherwise the parent edge passed to
            // getEdgeCost is null.
            parentEdge = nodeHolder.getEdgeMapping(e);

            layoutInput.setEdgeCost(e, context.getEdgeCost(parentEdge));
        }
    }

    // Return a subset of the constraints that apply to a subgraph.  Not
    // the fastest thing in the world, but does the trick.
    private List restrictConstraints(final List constraints, final TSGraph subgraph) {

        // Work with the node holder
        NodeEdgeInfoStore nodeHolder;
        nodeHolder = (NodeEdgeInfoStore) getContext();

        List result = new ArrayList();

        if (constraints != null) {

            Iterator iterator = constraints.iterator();
            while (iterator.hasNext()) {
                NodeGroupConstraint constraint;
                constraint = (NodeGroupConstraint) iterator.next();

                List childNodes = new ArrayList();
                
                // See if there's a list of nodes to deal with
                if (constraint.getNodeList() != null) {

                    // Copy over the nodes found in the subgraph.

                    Iterator nodes = constraint.getNodeList().iterator();
                    while (nodes.hasNext()) {

                        TSNode parentNode = (TSNode) nodes.next();
                        TSNode child;
                        child = nodeHolder.getThreadNode(parentNode);
                        // Only the constraint's nodes whose current copy lives in this subgraph
                        // are kept, and they are translated to subgraph nodes.
                        if (child.getOwnerGraph() == subgraph) {
                            childNodes.add(child);
                        }
                    }
                }

                // A constraint left with fewer than two nodes in this subgraph has nothing to
                // relate and is dropped.
                if (childNodes.size() > 1) {

                    // Dealing with < 2 elements is useless...

                    NodeGroupConstraint newConst = new NodeGroupConstraint();
                    newConst.setNodeList(childNodes);
                    
                    // Copy over the other characteristics.
                
                    newConst.setMode(constraint.getMode());
                    
                    result.add(newConst);
                }
            }
        }
        return result;
    }
}
