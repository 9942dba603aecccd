/*
 * Lays out a graph cluster by cluster, where each cluster is a connected component of a separate
 * constraint graph. buildConstraintGraph gives every drawing node a copy, pairs them both ways in
 * nodeMap, and adds edges for constraints and optionally to an anchor. run then finds the
 * components and sets each drawing node's owner to its component index. The owner grouping step is
 * passed to a cluster layout engine as clusterer, and the engine's prepare and finish callbacks go
 * to two empty hooks.
 */
package com.ralrotro.algorithm.layout.component;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.Copyable;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.cluster.ClusterLayoutContext;
import com.ralrotro.algorithm.layout.cluster.ClusterLayoutEngine;
import com.ralrotro.algorithm.layout.cluster.ClusterLayoutSettings;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.partition.GraphCopyMapping;
import com.ralrotro.algorithm.layout.partition.clustering.ComponentContext;
import com.ralrotro.algorithm.layout.partition.clustering.ComponentFinder;
import com.ralrotro.algorithm.layout.partition.clustering.ComponentOutput;
import com.ralrotro.algorithm.layout.partition.clustering.GroupOutput;
import com.ralrotro.algorithm.layout.partition.clustering.OwnerGroupingContext;
import com.ralrotro.algorithm.layout.partition.clustering.OwnerGroupingStep;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.layout.TSCircleFixedRegionConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A routing base algorithm that groups nodes into clusters by the components of a constraint graph and then lays out
 * the clusters.
 */
public class ConstraintClusterLayout extends RoutingBase {
    /**
     * Rebuilt on each buildConstraintGraph call; holds a copy of each drawing node plus any anchor
     * and group nodes.
     */
    private TSGraph constraintGraph;
    /**
     * Raw map from each drawing node to its copy and from each copy back to its drawing node;
     * anchor and group nodes have no entry.
     */
    private Map nodeMap;
    @Override
	protected void run() throws CloneNotSupportedException {
        // The input must be a ClusterLayoutOptions or this cast fails.
        ClusterLayoutOptions options = (ClusterLayoutOptions) getInput();
        AbstractConstraintEventHandler constraints = options.getConstraintHandler();

        ComponentFinder finder = new ComponentFinder();
        finder.setInput(new ComponentContext());
        finder.setOutput(new ComponentOutput());

        // Owners set on ownerContext in the loop below reach the engine only through this step,
        // which is passed to it as clusterer.
        OwnerGroupingStep ownerStep = new OwnerGroupingStep();
        OwnerGroupingContext ownerContext = new OwnerGroupingContext();
        ownerContext.setStep(finder);
        ownerStep.setInput(ownerContext);
        ownerStep.setOutput(new GroupOutput());

        // Must run first: it creates constraintGraph and nodeMap, which the lookups below read.
        buildConstraintGraph();
        AnalysisAlgorithm analyzer = new ConnectedComponentsAlgorithm();
        ConnectedComponentsInput graphInput = new ConnectedComponentsInput(constraintGraph);
        ConnectedComponentsResult collector = new ConnectedComponentsResult();
        analyzer.setInput(graphInput);
        analyzer.setOutput(collector);
        analyzer.run();

        // Nodes joined through a constraint or an anchor share an index. Example: single-node
        // constraints on A and C and another constraint over B and D give components {A, C} and
        // {B, D}, hence two clusters.
        for (TSDNode node : (List<TSDNode>) getGraph().nodes()) {
            int componentIndex = collector.getComponent((TSNode) nodeMap.get(node));
            ownerContext.setNodeOwner(node, new Integer(componentIndex));
        }

        // Forwards the engine's callbacks, so a subclass can act on the graph and mapping the
        // engine passes without replacing run.
        Algorithm engine = new ClusterLayoutEngine() {
            @Override
			protected void prepareGraph(TSDGraph graph, GraphCopyMapping mapping) {
                ConstraintClusterLayout.this.onClusterPrepare(graph, mapping);
            }

            @Override
			protected void finishGraph(TSDGraph graph, GraphCopyMapping mapping, Copyable copyable) {
                ConstraintClusterLayout.this.onClusterArrange(graph, mapping, copyable);
            }
        };

        ClusterLayoutSettings settings = new ClusterLayoutSettings(getGraph(), constraints);
        ClusterLayoutContext context = new ClusterLayoutContext();

        settings.setCollapseClusters(false);
        settings.setNodes(getNodeSet());
        settings.setClusterer(ownerStep);
        settings.setPrimaryLayout(options.getPrimaryAlgorithm());
        settings.setSecondaryLayout(options.getSecondaryAlgorithm());
        settings.setEqualSizeNodes(false);
        settings.setPreserveCenters(options.getPreserveCenters());

        engine.setInput(settings);
        engine.setOutput(context);
        engine.execute();
        getGraph().updateBounds();
    }

    /**
     * Does nothing unless a subclass overrides it; called from the engine's prepareGraph.
     */
    protected void onClusterPrepare(TSDGraph graph, GraphCopyMapping mapping) {
    }

    /**
     * Likewise empty; called from the engine's finishGraph.
     */
    protected void onClusterArrange(TSDGraph graph, GraphCopyMapping mapping, Copyable copyable) {
    }

    protected void buildConstraintGraph() {
        ClusterLayoutOptions options = (ClusterLayoutOptions) getInput();
        constraintGraph = new TSGraph();
        nodeMap = new HashMap();

        for (TSDNode node : (List<TSDNode>) getGraph().nodes()) {
            TSNode graphNode = constraintGraph.addNode();
            nodeMap.put(node, graphNode);
            nodeMap.put(graphNode, node);
        }

        if (options.getApplyConstraints()) {
            // Shared by every single-node and circle constraint, so all their nodes fall into one
            // component.
            TSNode anchor = constraintGraph.addNode();

            if (options.getConstraintHandler() != null) {
                // connects the anchor node to every node of a single-node constraint or of a circle constraint.
                for (TSLayoutConstraint constraint : (List<TSLayoutConstraint>) (List) options.getConstraintHandler().getConstraints()) {
                    if (!constraint.isLocal() && isApplicable(constraint)) {
                        if (constraint instanceof TSHasSingleNodeConstraint) {
                            TSDNode constrainedNode = (TSDNode) ((TSHasSingleNodeConstraint) constraint).getNode();
                            // A node not in this graph has no copy and adds no edge.
                            TSNode constraintNode = (TSNode) nodeMap.get(constrainedNode);

                            if (constraintNode != null) {
                                constraintGraph.addEdge(anchor, constraintNode);
                            }
                        } else if (constraint instanceof TSCircleFixedRegionConstraint) {
                            for (TSDNode circleNode : (List<TSDNode>) ((TSCircleFixedRegionConstraint) constraint).getNodeList()) {
                                TSNode copy = (TSNode) nodeMap.get(circleNode);

                                if (copy != null) {
                                    constraintGraph.addEdge(anchor, copy);
                                }
                            }
                        } else {
                            // joins the nodes of any other constraint into one component through a new group node.
                            List nodeList = TSLayoutConstraints.buildAllNodeLists(constraint);
                            // A fresh group node per constraint keeps different constraints apart
                            // unless they share a node.
                            TSNode groupNode = constraintGraph.addNode();

                            for (TSDNode member : (List<TSDNode>) nodeList) {
                                TSNode memberCopy = (TSNode) nodeMap.get(member);

                                if (memberCopy != null) {
                                    constraintGraph.addEdge(groupNode, memberCopy);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs even when applyConstraints is false.
        connectToAnchor();
    }

    /**
     * Subclass hook to leave a constraint out of the constraint graph; here every constraint
     * passes.
     */
    protected boolean isApplicable(TSLayoutConstraint constraint) {
        return true;
    }

    private void connectToAnchor() {
        ClusterLayoutOptions options = (ClusterLayoutOptions) getInput();

        // Nothing is added while connectAll is true, the default.
        if (!options.getConnectAll()) {
            TSNode anchor = constraintGraph.addNode();

            for (TSNode graphNode : (List<TSNode>) constraintGraph.nodes()) {
                TSNode mappedNode = (TSDNode) nodeMap.get(graphNode);
                // With compact false every node except the new anchor is joined, merging
                // everything into one component. With compact true, only nodes whose drawing node
                // or own copy has an edge are joined, so isolated unconstrained nodes keep their
                // own components.
                if (graphNode != anchor && (mappedNode != null && mappedNode.degree() > 0 || graphNode.degree() > 0 || !options.getCompact())) {
                    constraintGraph.addEdge(anchor, graphNode);
                }
            }
        }
    }
}

/* ConstraintClusterLayout.java */
