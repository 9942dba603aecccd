package com.ralrotro.algorithm.layout.component;

import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.algorithm.layout.cluster.ClusterContext;
import com.ralrotro.algorithm.layout.cluster.ClusterLayout;
import com.ralrotro.algorithm.layout.cluster.ClusterLayoutSettings;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.partition.NodeEdgeMapping;
import com.ralrotro.algorithm.layout.partition.clustering.ComponentContext;
import com.ralrotro.algorithm.layout.partition.clustering.ComponentOrderer;
import com.ralrotro.algorithm.layout.partition.clustering.MergeContext;
import com.ralrotro.algorithm.layout.partition.clustering.MergedClusterResult;
import com.ralrotro.algorithm.layout.partition.clustering.NodeOrderResult;
import com.ralrotro.algorithm.layout.partition.clustering.ObjectClusterMerger;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class lays out a graph composed of a set of connected components by clustering the components and laying out the clusters.
 * <p>
 * Accepts a <code>ComponentLayoutOptions</code> object as the options.
 *
 */
public class ComponentLayout extends OrthogonalEdgeRouter {

    private TSGraph internalGraph;

    private Map nodeMap;


    /**
     * Executes the component layout.
     */
    protected void execute() {
        ComponentLayoutOptions options = (ComponentLayoutOptions)getOptions();
        AbstractConstraintEventHandler constraint = options.getService();

        // Create steps necessary for the clustering.
        final ComponentOrderer orderer = new ComponentOrderer();
        orderer.setInput(new ComponentContext());
        orderer.setOutput(new NodeOrderResult());

        // Merge the nodes into clusters according to their component keys.
        final ObjectClusterMerger objectMerger = new ObjectClusterMerger();
        MergeContext mergeContext = new MergeContext();
        mergeContext.setAlgorithm(orderer);
        objectMerger.setMergeContext(mergeContext);
        objectMerger.setOutput(new MergedClusterResult());

        // Build the internal graph used to find the components.
        spreadNodeConnectors();

        AnalysisAlgorithm ccAlgorithm = new ConnectedComponentsAlgorithm();
        ConnectedComponentsInput input = new ConnectedComponentsInput(this.internalGraph);
        ConnectedComponentsResult result = new ConnectedComponentsResult();

        ccAlgorithm.setInput(input);
        ccAlgorithm.setOutput(result);
        ccAlgorithm.run();
        // The internal graph holds one node per graph node, so every node has an entry in nodeMap
        // and the lookup cannot miss here.
        for (TSDNode node : (List<TSDNode>)(List)this.getGraph().nodes()) {
            int componentId = result.getComponent((TSNode)this.nodeMap.get(node));
            // Nodes in the same connected component share a key and therefore end up in the same
            // cluster.
            mergeContext.putNodeKey(node, new Integer(componentId));
        }

        // Create a cluster layout to merge the clusters
        LayoutAlgorithm compLayout = new ClusterLayout() {

            // Forwards to handleBegin so subclasses can hook into each prepared graph without
            // subclassing ClusterLayout.
            protected void prepareGraph(TSDGraph graph,
                    NodeEdgeMapping mapping) {
                handleBegin(graph, mapping);
            }

            // Forwards to handleStep so subclasses can observe each layout step of the cluster
            // layout.
            protected void applyLayout(TSDGraph graph,
                    NodeEdgeMapping mapping, LayoutData data) {
                handleStep(graph, mapping, data);
            }
        };

        ClusterLayoutSettings context = new ClusterLayoutSettings(this.getGraph(), constraint);
        ClusterContext clusterContext = new ClusterContext();

        // Edges are kept uncollapsed so each original edge stays routable after clustering.
        context.setCollapseEdges(false);
        context.setConnectorSet(this.getConnectorSet());
        context.setClusterAlgorithm(objectMerger);
        context.setInnerLayout(options.getPrimaryLayout());
        context.setOuterLayout(options.getSecondaryLayout());
        context.setUniformSize(false);
        // A stable layout asks the cluster layout to keep nodes near their current positions.
        context.setUseLocalLayout(options.isStable());
        compLayout.setInput(context);
        compLayout.setOutput(clusterContext);

        compLayout.run();

        // Node positions have changed, so the graph bounds must be recomputed before callers read
        // them.
        this.getGraph().updateBounds();
    }

    /**
     * Hook called when the cluster layout prepares a graph. Does nothing by default.
     * @param tsGraph1 Graph being prepared.
     * @param nodeEdgeMapping Mapping of the graph's nodes and edges.
     */
    protected void handleBegin(TSDGraph tsGraph1, NodeEdgeMapping nodeEdgeMapping) {
        // Optional
    }

    /**
     * Hook called when the cluster layout applies a layout to a graph. Does nothing by default.
     * @param tsGraph1 Graph being laid out.
     * @param nodeEdgeMapping Mapping of the graph's nodes and edges.
     * @param layoutData Layout data of the step.
     */
    protected void handleStep(TSDGraph tsGraph1, NodeEdgeMapping nodeEdgeMapping, LayoutData layoutData) {
        // Optional
    }

    /**
     * Builds an internal graph with one node per graph node. Nodes that share a constraint are linked, so that they fall into the same
     * component.
     */
    protected void spreadNodeConnectors() {

        ComponentLayoutOptions options = (ComponentLayoutOptions)this.getOptions();

        // Rebuilt from scratch on each call, so components from an earlier run never leak into
        // this one.
        this.internalGraph = new TSGraph();
        this.nodeMap = new HashMap();

        // Create nodes for all graph nodes.
        for (TSDNode node : (List<TSDNode>)(List)this.getGraph().nodes()) {
            TSNode internalNode = this.internalGraph.addNode();
            this.nodeMap.put(node, internalNode);
        }

        // If constraints are used, link the constrained nodes.
        if (options.isConstrained()) {
            // Nodes of single node constraints are all linked to one center node.
            TSNode centerNode = this.internalGraph.addNode();

            if(options.getService() != null) {
                for (TSLayoutConstraint constraint : (List<TSLayoutConstraint>)options.getService().getConstraints()) {
                    // skip local constraints and constraints that aren't accepted
                    if(constraint.isLocal() || !acceptsConstraint(constraint))
                        continue;
                    if (constraint instanceof TSHasSingleNodeConstraint) {
                        TSDNode node = (TSDNode)((TSHasSingleNodeConstraint)constraint).getNode();
                        TSNode internalNode = (TSNode)this.nodeMap.get(node);
                        // Constrained nodes outside this graph have no internal node and are
                        // ignored.
                        if (internalNode != null) {
                            this.internalGraph.addEdge(centerNode, internalNode);
                        }
                    } else {
                        List nodeList = TSLayoutConstraints.buildAllNodeLists(constraint);
                        // One extra node per multi-node constraint joins all its nodes into a
                        // single component.
                        TSNode listNode = this.internalGraph.addNode();
                        for (TSDNode node : (List<TSDNode>)nodeList) {
                            TSNode internalNode = (TSNode)this.nodeMap.get(node);
                            if (internalNode != null) {
                                this.internalGraph.addEdge(listNode, internalNode);
                            }
                        }
                    }
                }
            }

        }

        // Runs last so the hub can link every node created above, including center and list nodes.
        addHubNode();
    }

    /**
     * Hook for subclasses to exclude constraints from the linking; all are accepted by default.
     */
    protected boolean acceptsConstraint(TSLayoutConstraint constraint){
        return true;
    }

    private void addHubNode() {
        ComponentLayoutOptions options = (ComponentLayoutOptions)this.getOptions();

        // If is not balanced, create an extra node. Otherwise, do not create the extra node.
        if (!options.isBalanced()) {
            // Linking every internal node to one hub merges the whole graph into a single
            // component, so an unbalanced layout clusters everything together.
            TSNode hubNode = this.internalGraph.addNode();

            // For each node that we've created, add an edge to the hub node.
            for (TSNode node : (List<TSNode>)(List)this.internalGraph.nodes()) {
                // Skips the hub so it gets no self loop.
                if (node != hubNode) {
                    this.internalGraph.addEdge(hubNode, node);
                }
            }
        }
    }
}
