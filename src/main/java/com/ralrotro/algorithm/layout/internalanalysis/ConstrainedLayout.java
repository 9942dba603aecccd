package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ConstrainedLayout extends LayoutAlgorithm {
    // work members

    private int removedNodeCount = 0;

    private Set removedOffspring = new HashSet();

    public ConstrainedLayout() {
        super();
        initialize();
    }

    private void initialize() {
    }

    // abstract method implementations for AnalysisAlgorithm
    // ------------------------------------------------------------
    protected int validate() {
        // 0 means valid. A missing output is remembered as 3 but does not stop the later checks,
        // so a more specific error found afterwards replaces it.
        int returnCode = 0;
        AnalysisData input = getInput();
        AnalysisData output = getOutput();

        // make sure valid input exists
        if (input == null) {
            return 1;
        } else if (output == null) {
            returnCode = 3;
        }

        // The input is assumed to be a ConstrainedLayoutSettings; any other AnalysisData type
        // fails here with a ClassCastException.
        ConstrainedLayoutSettings settings =
            (ConstrainedLayoutSettings)input;

        TSGraph graph = settings.getGraph();

        // make sure constraints are applicable to graph
        if (settings.getConstraints() != null) {
            for (NodeGroupConstraint constraint : (List<NodeGroupConstraint>)settings.getConstraints()) {

                if (!constraint.isApplicableTo(graph)) {
                    return 20;
                }

            }

        }

        // minimum size must not exceed maximum size
        if (settings.getMinSize() > settings.getMaxSize()) {
            // Checked before the sign of maxSize, so a negative minSize with a larger negative
            // maxSize still reports 21 here.
            return 21;
        }

        // maximum size is non-negative
        if (settings.getMaxSize() < 0) {
            return 21;
        }

        // level value is valid
        if (settings.getLevel2() != 0 && settings.getLevel2() != 1
            && settings.getLevel2() != 2) {
            // Only levels 0, 1 and 2 are accepted; they are passed unchanged to the cluster
            // partitioner.
            return 22;
        }

        // make sure that all node values are non-negative
        for (TSNode node : (List<TSNode>)graph.nodes()) {
            if (settings.getNodeValue(node) < 0) {
                return 23;
            }
        }

        // make sure all edge costs are non-negative
        for (TSEdge edge : (List<TSEdge>)graph.edges()) {
            if (settings.getEdgeCost(edge) < 0) {
                return 17;
            }
        }

        return returnCode;
    }


    protected void reset() {
    }

    protected void buildIndex() {
    }

    protected void process() {
    }

    protected void restore() {
    }

    DisconnectedNodesResult createContext() {
        return new NodeEdgeInfoStore();
    }

    /**
     * Steps in order: take out mode 3 nodes, cluster the reduced graph, map the clusters back,
     * then put the removed nodes back as their own clusters. The removal must come first so that
     * removedNodeCount is set before the size bounds are derived.
     */
    protected int compute() {
        ConstrainedLayoutSettings settings =
            (ConstrainedLayoutSettings)getInput();
        // cast AnalysisData to particular type

        TSGraph graph = getGraph();

        // remove fixed nodes from the graph
        removeFixedNodes();

        ClusterPartitioner partitioner = new ClusterPartitioner();
        ClusterLayoutData clusterInput = this.buildReducedGraph(graph);
        clusterInput.setLevel2(settings.getLevel2());
        clusterInput.setSpacingX(settings.getSpacingX());
        clusterInput.setSpacingY(settings.getSpacingY());
        // Each mode 3 group that removed at least one node will add one cluster later, so that
        // many clusters are subtracted from the bounds. Example: minSize 5 and two groups gives 3.
        // The floor of 1 keeps the bound positive when more groups were removed than the bound
        // allows.
        clusterInput.setMinSize(Math.max(1, settings.getMinSize() -
                                removedNodeCount));
        clusterInput.setMaxSize(Math.max(1, settings.getMaxSize() -
                                removedNodeCount));
        clusterInput.setConstraints(this.collectMultiEdgeConstraints());

        partitioner.setInput(clusterInput);
        partitioner.setOutput(new EdgeListIndex());

        // invoke the algorithm
        int returnCode = partitioner.run();

        if (returnCode == 0) {
            // package the results for output
            EdgeListIndex localOutput = (EdgeListIndex)partitioner.
                                            getOutput();

            EdgeListIndex output = (EdgeListIndex)getOutput();

            // The return value is not used.
            localOutput.getEdgeList();

            List clusters = mapNodeLists(localOutput);

            // Appends each removed group as an extra cluster after the partitioner's clusters and
            // reinserts the nodes into the graph.
            restoreRemovedNodes(clusters);

            output.setEdgeList(clusters);
            // The index is rebuilt after the removed groups are added, so isConstraintFulfilled
            // sees their cluster numbers.
            output.buildIndex();

            if (settings.getConstraints() != null) {
                // update the constraints
                for (NodeGroupConstraint constraint : (List<NodeGroupConstraint>)settings.getConstraints()){
                    constraint.setFulfilled(isConstraintFulfilled(constraint));
                }

            }

        } else {

            // put the removed nodes back
            restoreRemovedNodes(new ArrayList());

            // update constraints
            if (settings.getConstraints() != null) {
                for (NodeGroupConstraint constraint : (List<NodeGroupConstraint>)settings.getConstraints()) {
                    constraint.setFulfilled(false);
                }

            }

        }

        return returnCode;
    }


    /**
     * Turns each mode 2 constraint into one on reduced nodes. Two constrained nodes that fall into
     * the same reduced node count once, and a constraint left with fewer than two distinct reduced
     * nodes is dropped because it has nothing to separate.
     */
    private List collectMultiEdgeConstraints() {
        ConstrainedLayoutSettings settings =
            (ConstrainedLayoutSettings)getInput();
        NodeEdgeInfoStore context =
            (NodeEdgeInfoStore)getContext();

        TSGraph graph = settings.getGraph();

        List constraints =
            settings.getConstraints();

        List multiConstraints = new ArrayList();
        if (constraints != null) {
            for (NodeGroupConstraint constraint : (List<NodeGroupConstraint>)constraints) {

                // mode 2: nodes that must lie in different components
                if (constraint.getNodeList() != null &&
                    constraint.getNodeList().size() >= 1 &&
                    constraint.getMode() == 2) {

                    // guarentee uniqueness
                    Set hashSet = new HashSet();

                    for (TSNode node : (List<TSNode>)constraint.getNodeList()) {
                        // skip discarded nodes.
                        if (!node.isOwned() || node.getOwnerGraph() !=
                            graph) {
                            continue;
                        }

                        // get offspring
                        TSNode offspring =
                            context.getParentNode(node);

                        // skip discarded offspring
                        if (!offspring.isOwned()) {
                            continue;
                        }

                        // After buildReducedGraph the thread node of an offspring is its reduced
                        // node, not its node-graph node.
                        hashSet.add(context.getThreadNode(offspring));

                    }

                    // convert to list
                    List nodeList = new ArrayList(hashSet);
                    if (nodeList.size() > 1) {
                        // create the constraint for the reduced graph
                        NodeGroupConstraint multiConstraint = new NodeGroupConstraint();
                        multiConstraint.setNodeList(nodeList);
                        multiConstraint.setMode(2);

                        // add to list of constraints
                        multiConstraints.add(multiConstraint);
                    }

                }

            }

        }

        return multiConstraints;
    }

    /**
     * Detaches the offspring of every mode 3 node from the working graph. removedNodeCount counts
     * groups, not nodes: a constraint with four removed nodes adds one.
     */
    private void removeFixedNodes() {
        ConstrainedLayoutSettings settings = (ConstrainedLayoutSettings)getInput();
        DisconnectedNodesResult context = (NodeEdgeInfoStore)getContext();

        TSGraph input = settings.getGraph();
        TSGraph output = getGraph();

        List constraints = settings.getConstraints();

        removedNodeCount = 0;
        removedOffspring.clear();

        if (constraints != null) {

            for (NodeGroupConstraint constraint : (List<NodeGroupConstraint>)constraints) {

                // mode 3: nodes taken out of the graph and grouped on their own
                if (constraint.getNodeList() != null &&
                    constraint.getNodeList().size() >= 1 &&
                    constraint.getMode() == 3) {
                    boolean removedOne = false;
                    for (TSNode node : (List<TSNode>)constraint.getNodeList()){

                        // skip discarded nodes.
                        if (!node.isOwned() || node.getOwnerGraph() !=
                            input) {
                            continue;
                        }

                        // get offspring
                        TSNode offspring =
                            context.getParentNode(node);

                        // skip discarded offspring and offspring outside the graph
                        if (!offspring.isOwned() || offspring.getOwnerGraph() !=
                            output) {
                            continue;
                        }

                        // remove from graph
                        output.remove(offspring);
                        removedOffspring.add(offspring);
                        removedOne = true;
                    }

                    if (removedOne) {
                        removedNodeCount++;
                    }
                }

            }

        }

    }

    /**
     * Reinserts every offspring that removeFixedNodes took out and adds one cluster of original
     * nodes per mode 3 constraint that produced any. The clusters list must be mutable.
     */
    private void restoreRemovedNodes(List clusters) {
        ConstrainedLayoutSettings settings = (ConstrainedLayoutSettings)getInput();
        DisconnectedNodesResult context = (NodeEdgeInfoStore)getContext();

        TSGraph output = getGraph();

        List constraints = settings.getConstraints();

        if (constraints != null) {

            for (NodeGroupConstraint constraint : (List<NodeGroupConstraint>)constraints) {

                if (constraint.getNodeList() != null &&
                    constraint.getNodeList().size() >= 1 &&
                    constraint.getMode() == 3) {
                    List cluster = new ArrayList();
                    for (TSNode node:(List<TSNode>)constraint.getNodeList()) {

                        // get offspring
                        TSNode offspring =
                            context.getParentNode(node);

                        // skip offspring that are still in a graph or were not taken out
                        if (offspring.isOwned() || !removedOffspring.contains(offspring)) {
                            // Only nodes that removeFixedNodes took out are reinserted.
                            continue;
                        }

                        output.insert(offspring);
                        cluster.add(node);
                    }

                    if (cluster.size() > 0) {
                        clusters.add(cluster);
                    }

                }

            }

        }

    }

    /**
     * Expands each reduced node back into its offspring, whose user object was set in
     * buildReducedGraph, and maps them to original nodes. The cluster order is kept.
     */
    private List mapNodeLists(EdgeListIndex cluster) {
        DisconnectedNodesResult context = (NodeEdgeInfoStore)getContext();

        List output = new ArrayList();
        // application clusters to destination

        for (List nodeSet : (List<List>)cluster.getEdgeList()) {
            List outputSet = new ArrayList();
            output.add(outputSet);

            // use fast iteration
            for (TSNode node : (List<TSNode>)nodeSet) {
                for (TSNode offspring :(List<TSNode>) node.getUserObject()) {
                    outputSet.add(context.getLinkNode(
                        offspring));
                }

            }

        }

        return output;

    }

    /**
     * Groups the working graph's nodes into connected components of an auxiliary graph; each
     * component becomes one reduced node.
     */
    private ClusterLayoutData buildReducedGraph(TSGraph graph) {
        LayoutAnalysisData input = (ConstrainedLayoutSettings)
                         getInput();
        // cast AnalysisData to particular type

        NodeEdgeInfoStore context = (NodeEdgeInfoStore)getContext();

        TSGraph nodeGraph = this.buildNodeGraph(graph);

        // first process the nodes
        AnalysisAlgorithm components =
            new ConnectedComponentsAlgorithm();

        ConnectedComponentsInput localInput = new
                                              ConnectedComponentsInput(nodeGraph);

        components.setInput(localInput);
        components.setOutput(new ConnectedComponentsResult());

        components.run();

        // process the results
        ConnectedComponentsResult localOutput =
            (ConnectedComponentsResult)components.getOutput();

        // Each entry is a list of node-graph nodes. A component may contain mode 1 surrogate
        // nodes, which have no user object.
        List tempComponentList = localOutput.getComponents();

        // now we handle building the ClusterInput
        TSGraph reducedGraph = new TSGraph();

        // The reduced graph is registered with the context, which keeps track of temporary graphs.
        context.getExtensions().add(reducedGraph);

        ClusterLayoutData output =
            new ClusterLayoutData(reducedGraph);

        for (List clusterList: (List<List>)tempComponentList) {
            // create reduced node
            TSNode reducedNode =
                reducedGraph.addNode();

            // assign cluster value
            int value = 0;

            // assign the offspring
            List offspringList =
                new ArrayList();

            // update the nodes
            for (TSNode clusterNode:(List<TSNode>)clusterList) {

                TSNode offspring =
                    (TSNode)clusterNode.getUserObject();

                // Surrogate nodes carry no user object and are skipped, so they add no value.
                if (offspring != null) {
                    context.setThreadNode(offspring,
                                            reducedNode);

                    // The value of a reduced node is the sum of its original node values. Example:
                    // values 2, 3 and 4 give 9.
                    value +=
                        input.getNodeValue(
                            context.getLinkNode(offspring));

                    offspringList.add(offspring);

                }

            }

            // check for empty reduced nodes and discard
            if (offspringList.isEmpty()) {
                // A component made only of surrogates has no offspring and is removed so it does
                // not form an empty cluster.
                reducedGraph.discard(reducedNode);
                continue;

            }

            // assign the cluster value
            output.setNodeValue(reducedNode, value);

            // assign the offspring list
            reducedNode.setUserObject(offspringList);

        }

        // handle the reduced edges
        for (TSEdge edge:(List<TSEdge>)graph.edges()){

            // Thread nodes now point to reduced nodes, because the loop above overwrote the
            // node-graph mapping.
            TSNode source = context.
                            getThreadNode(edge.getSourceNode());
            TSNode target = context.
                            getThreadNode(edge.getTargetNode());

            // Edges inside one component would become self loops and are dropped. Parallel reduced
            // edges are kept, one per original edge, each carrying its own cost.
            if (source != target) { // skip loops
                TSEdge reducedEdge = reducedGraph.
                                     addEdge(source, target);

                output.setEdgeCost(reducedEdge,
                                 input.getEdgeCost(context.getSecondaryEdge(
                    edge)));
            }

        }

        return output;

    }

    /**
     * Builds an edgeless copy of the nodes. Each mode 1 constraint adds a surrogate linked to all
     * of its live nodes, which forces them into one connected component.
     */
    private TSGraph buildNodeGraph(TSGraph graph) {
        ConstrainedLayoutSettings settings = (ConstrainedLayoutSettings)getInput();
        TSGraph input = settings.getGraph();
        NodeEdgeInfoStore context = (NodeEdgeInfoStore)getContext();

        List constraints = settings.getConstraints();

        // build the temporary graph
        TSGraph nodeGraph = new TSGraph();

        for (TSNode mappedNode:(List<TSNode>)graph.nodes()){
            TSNode tempNode = nodeGraph.addNode();

            // This mapping is temporary; buildReducedGraph replaces it with reduced nodes.
            context.setThreadNode(mappedNode, tempNode);

            // assign inside node as property
            tempNode.setUserObject(mappedNode);

        }

        // handle constraints
        if (constraints != null) {

            for (NodeGroupConstraint constraint : (List<NodeGroupConstraint>)constraints) {

                // mode 1: nodes that must lie in one component
                if (constraint.getNodeList() != null &&
                    constraint.getNodeList().size() >= 1 &&
                    constraint.getMode() == 1) {
                    // add surrogate node
                    TSNode surrogate = nodeGraph.addNode();

                    // connect the surrogate to each constrained node
                    for (TSNode node:(List<TSNode>)constraint.getNodeList()) {
                        // skip discarded nodes
                        if (!node.isOwned() || node.getOwnerGraph() !=
                            input) {
                            continue;
                        }

                        // get offspring
                        TSNode offspring = context.getParentNode(node);

                        // skip discarded offspring and offspring outside the graph
                        if (!offspring.isOwned() ||
                            offspring.getOwnerGraph() != graph) {
                            continue;
                        }

                        // create an edge in the temporary adjacency graph
                        // between the surrogate and the offspring
                        nodeGraph.addEdge(surrogate,
                                          context.getThreadNode(offspring));

                    }

                }

            }

        }

        return nodeGraph;

    }


    // method to determine whether the resulting layout fulfills the constraint
    private boolean isConstraintFulfilled(NodeGroupConstraint constraint) {

        // get required information
        AnalysisDataHolder input = (ConstrainedLayoutSettings)getInput();

        // Cluster indexes start at 1, hence the "- 1" when indexing the node list below.
        EdgeListIndex cluster = (EdgeListIndex)getOutput();

        // applicable to graph
        if (!constraint.isApplicableTo(input.getGraph())) {
            return false;
        }

        List nodeList = constraint.getNodeList();

        // An empty or null node list always counts as fulfilled.
        if (nodeList == null || nodeList.size() == 0) {
            return true;
        }

        // check if nodes are in a single component for modes 3 and 1
        if (constraint.getMode() == 3 ||
            constraint.getMode() == 1) {
            Iterator iterator = nodeList.iterator();
            TSNode node = (TSNode)iterator.next();
            int ix = cluster.getIndex(node);

            while (iterator.hasNext()) {
                node = (TSNode)iterator.next();

                if (cluster.getIndex(node) != ix) {
                    return false;
                }

            }

        }

        // check that the component of removed nodes holds exactly these nodes
        if (constraint.getMode() == 3) {
            int ix = cluster.getIndex((TSNode)nodeList.iterator().
                                    next());

            // Mode 3 also requires that the cluster holds exactly the constrained nodes. This
            // compares sizes only, which is enough once all the constraint's nodes are known to
            // share that cluster.
            if (((List)cluster.getEdgeList().get(ix - 1)).size() != nodeList.size()) {
                return false;
            }

        }

        // make sure the nodes are in different components
        if (constraint.getMode() == 2) {
            // Marks the clusters already used; a second node that lands in a marked cluster breaks
            // mode 2.
            boolean[] noted = new boolean[
                              cluster.getEdgeList().size()];
            for (int i = 0; i <cluster.getEdgeList().size(); i++) {
                noted[i] = false;
            }

            for (TSNode node : (List<TSNode>)nodeList) {
                int ix = cluster.getIndex(node) - 1;

                if (!noted[ix]) {
                    noted[ix] = true;
                } else {
                    return false;
                }

            }

        }

        return true;

    }

}
