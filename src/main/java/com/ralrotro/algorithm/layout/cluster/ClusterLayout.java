package com.ralrotro.algorithm.layout.cluster;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.algorithm.layout.partition.LayoutGeometryCopier;
import com.ralrotro.algorithm.layout.partition.NodeEdgeMapping;
import com.ralrotro.algorithm.layout.partition.PartitionContext;
import com.ralrotro.algorithm.layout.partition.PartitionGraphBuilder;
import com.ralrotro.algorithm.layout.partition.PartitionMappingState;
import com.ralrotro.algorithm.layout.partition.clustering.ClusteringAlgorithm;
import com.ralrotro.algorithm.layout.partition.clustering.ListHolder;
import com.ralrotro.algorithm.layout.util.ClusterGraphInfo;
import com.ralrotro.algorithm.layout.util.ExecutorTask;
import com.ralrotro.algorithm.layout.util.TaskExecutor;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSCompleteClusterConstraint;
import com.ralrotro.service.layout.TSDifferentClustersConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;
import com.ralrotro.service.layout.TSSameClusterConstraint;
import com.ralrotro.service.layout.ConstraintEventDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Decomposes the input graph into clusters, lays out the clusters, and sets
 * the node centres.
 *
 * It uses a clustering algorithm to compute clusters in the input, lays out
 * each cluster, then lays out the graph of clusters and moves the clusters
 * accordingly.
 *
 */
public class ClusterLayout extends OrthogonalEdgeRouter {

    /**
     * The {@link LayoutGeometryCopier geometry manager} used to store node
     * geometry as nodes are added and removed from the auxiliary graph.
     */
    private LayoutGeometryCopier clusterManager = null;
    
    /**
     * Stores the mapping of constraints to their copies for each cluster.
     */
    private Map constraintMap = new HashMap();
    
    /**
     * The representation of this graph during the layout process.
     */
    private NodeEdgeMapping partition;

    @Override
    protected void execute() {
        ClusterLayoutSettings settings = (ClusterLayoutSettings) getInput();
        ClusterContext context = (ClusterContext)getData();
        
        // An empty graph skips clustering entirely, leaving the context's partitioning and
        // geometry manager unchanged.
        if (getGraph().numberOfNodes() > 0) {
            ClusteringAlgorithm clusterAlgorithm = settings
                    .getClusterAlgorithm();

            clusterAlgorithm.runClustering(getGraph());
            clusterAlgorithm.buildClusters();

            // The clustering result is assumed to be a ListHolder; any other result type fails
            // this cast.
            List clusters = ((ListHolder) clusterAlgorithm.getOutput())
                    .getClusters();

            // create a new partition
            TSDGraph partitionGraph = GraphUtils.addQuietGraph(GraphUtils
                    .createQuietGraphManager());
            // The partition gets a graph manager of its own, separate from the one holding the
            // partition graph, so cluster copies do not mix with the graph of clusters.
            TSDGraphManager graphManager = GraphUtils.createQuietGraphManager();
            PartitionContext partitionContext = new PartitionContext();
            partitionContext.setNodeGroups(clusters);
            partitionContext.setSourceGraph(settings.getGraph());
            partitionContext.setTargetGraph(partitionGraph);
            partitionContext.setGraphManager(graphManager);
            partitionContext.setMergeParallelEdges(settings.isCollapseEdges());
            
            PartitionMappingState mappingState = new PartitionMappingState();
            LayoutAlgorithm algorithm = new PartitionGraphBuilder();
            
            algorithm.setInput(partitionContext);
            algorithm.setMappingState(mappingState);
            algorithm.run();
            
            NodeEdgeMapping partition = mappingState.getMapping();
            
            // prepare the geometry copier 
            clusterManager = new LayoutGeometryCopier(partition);
            // Events and bounds updates are turned off so that the many geometry copies below do
            // not trigger notifications or repeated bounds work.
            clusterManager.disableEventsAndBounds();
            
            // add the selected connectors to the geometry manager
            clusterManager.setSelectedConnectors(getConnectorSet());
            
            // adjust the constraints
            AbstractConstraintEventHandler constraintConstraints = settings
                    .getService();
            ConstraintEventDispatcher partitionConstraints = new ConstraintEventDispatcher();
            Map graphConstraints = new HashMap();
            
            // add the necessary constraints
            if (constraintConstraints != null) {
                // Constraints must be split before any layout runs, since the per-cluster managers
                // in graphConstraints are handed to the inner layouts.
                applyConstraints(partition, constraintConstraints, partitionConstraints,
                        graphConstraints);
            }
            
            // lay out the clusters
            OrthogonalEdgeRouter outerLayout = settings.getInnerLayout();
            
            // store the geometry of every cluster
            TSDNode node;
            TSDGraph subGraph;
            
            // Each partition node starts at the centre of its cluster's copied geometry, so the
            // outer layout begins from the current arrangement.
            for (Iterator i = partitionGraph.nodes().iterator(); i.hasNext();) {
                node = (TSDNode) i.next();
                subGraph = (TSDGraph) partition.getGraphOfNode(node);
                
                // store the geometry
                clusterManager.pullGeometry(subGraph);
                subGraph.updateBounds();
                
                // update the partition node
                node.setLocalCenter(subGraph.getLocalCenter());
            }

            // layout the clusters
            layoutGraphs(partition, outerLayout, graphConstraints);
            
            // finish all layouts
            finishGraph(partitionGraph, partition);
            
            // lay out the graph of clusters, with the inner layout if every
            // cluster is a single node and local layout is requested
            if (partitionGraph.numberOfNodes() == getGraph().numberOfNodes() &&
                    settings.isUseLocalLayout()) {
                // update the cluster geometry
                updateClusterGeometry(partition, outerLayout,
                        partitionConstraints, graphConstraints);
            } else {
                // The outer layout is used unless every cluster holds exactly one node and local
                // layout is requested, which is when the graph of clusters matches the input one
                // to one.
                updateClusterGeometry(partition, settings.getOuterLayout(),
                        partitionConstraints, graphConstraints);
            }

            // update the fulfilled state of the original constraints
            if (constraintConstraints != null) {
                // Runs after both inner and outer layouts, because fulfillment is taken from the
                // cloned constraints those layouts evaluated.
                updateFulfilled(constraintConstraints);
            }
            
            if (context != null) {
                context.setPartitioning(partition);
                context.setClusterManager(clusterManager);
            }
            
            // The original graph's bounds go stale once geometry has been pushed back from the
            // clusters.
            getGraph().updateBounds();
        }
    }
    
    /**
     * Prepares the sub-graph for layout.
     * Subclasses can override this method.
     * 
     * @param subGraph The graph to prepare.
     * @param partition The layout partition.
     */
    protected void prepareGraph(TSDGraph subGraph, NodeEdgeMapping partition) {
        // does nothing
    }

    /**
     * Applies the layout to the sub-graph.
     * Subclasses can override this method.
     * 
     * @param subGraph The graph to which the layout is applied.
     * @param partition The layout partition.
     * @param algorithmData
     *            The layout data.
     */
    protected void applyLayout(TSDGraph subGraph, NodeEdgeMapping partition, LayoutData algorithmData) {
        // does nothing
    }

    /**
     * Finishes the layout of the sub-graph.
     * Subclasses can override this method.
     * 
     * @param subGraph The graph for which the layout is finished.
     * @param partition The layout partition.
     */
    protected void finishGraph(TSDGraph subGraph, NodeEdgeMapping partition) {
        // does nothing
    }

    /**
     * Applies and analyzes the given constraints, applying those constraints
     * that affect clusters to the specified copies of the graphs.
     *
     * @param partition
     *            the partition containing the copies of the clusters.
     * @param constraintAlgorithm
     *            the manager containing the given constraints.
     * @param partitionConstraints
     *            the object to which outer constraints will be added.
     * @param clusterConstraints
     *            a map of {@link TSDGraph graph} to {@link AbstractConstraintEventHandler
     *            constraints} where the constraints are those affecting the
     *            graph.
     */
    private void applyConstraints(NodeEdgeMapping partition,
            AbstractConstraintEventHandler constraintAlgorithm,
            AbstractConstraintEventHandler partitionConstraints, Map clusterConstraints) {
        constraintMap.clear();
        
        // transfer constraints
        for (TSLayoutConstraint constraint : (List<TSLayoutConstraint>) 
                constraintAlgorithm.getConstraints()) {
            // One clone collects the cluster nodes for the inter-cluster layout; separate clones,
            // made below, hold the copied nodes for each cluster.
            TSConstraint partitionConstraint = cloneConstraint(constraint);
            Map graphToConstraint = new HashMap();
            Map constraintToGraph = new HashMap();
            List constraints = new LinkedList();
            
            // loop on the nodes
            for (TSDNode node : (List<TSDNode>) TSLayoutConstraints
                    .buildAllNodeLists(constraint)) {
                // get the cluster
                TSDNode partitionNode = (TSDNode) partition.getCopiedNode(node);
                
                // Nodes with no copy in the partition are skipped, so a constraint may end up
                // covering only part of its original nodes.
                if (partitionNode != null) {
                    TSDGraph clusterGraph = (TSDGraph) ((TSNode) partitionNode)
                            .getOwnerGraph();
                    TSDNode clusterNode = (TSDNode) partition
                            .getNodeOfGraph(clusterGraph);
                    
                    // get the constraint for this cluster
                    TSConstraint clusterConstraint = (TSConstraint)
                            graphToConstraint.get(clusterGraph);
                    
                    // none found: create the constraint
                    if (clusterConstraint == null) {
                        // get the constraint
                        clusterConstraint =
                                cloneConstraint(constraint);
                        
                        graphToConstraint.put(clusterGraph, clusterConstraint);
                        constraintToGraph.put(clusterConstraint, clusterGraph);
                        constraints.add(clusterConstraint);
                    }
                    
                    // add this node to the current constraint
                    TSLayoutConstraints.addMatchingNodeToConstraint(partitionNode,
                            clusterConstraint, node, constraint);
                    // Every affected cluster node is added to the shared inter-cluster clone, so
                    // it may get the same cluster node more than once when several constrained
                    // nodes share a cluster.
                    TSLayoutConstraints.addMatchingNodeToConstraint(clusterNode,
                            partitionConstraint, node, constraint);
                }
            }
            
            // add the constraints to the manager
            for (TSConstraint clusterConstraint : (List<TSConstraint>) constraints) {
                // Per-cluster clones that do not validate are dropped and not recorded, so they
                // play no part in the fulfilled state.
                if (clusterConstraint.checkValidity()) {
                    TSDGraph clusterGraph = (TSDGraph) constraintToGraph.get(clusterConstraint);
                    AbstractConstraintEventHandler clusterManager =
                            (AbstractConstraintEventHandler) clusterConstraints.get(clusterGraph);
                    
                    if (clusterManager == null) {
                        clusterManager = new ConstraintEventDispatcher();
                        
                        clusterConstraints.put(clusterGraph, clusterManager);
                    }
                    
                    clusterManager.addConstraint(clusterConstraint);
                    
                    recordConstraintPair(constraint, clusterConstraint);
                }
            }
            
            // add the inter-cluster constraint
            if (!constraint.isLocal() && partitionConstraint.checkValidity()) {
                // Cluster-membership constraints are never forwarded to the graph of clusters;
                // local constraints and invalid clones are skipped as well.
                if (!(constraint instanceof TSDifferentClustersConstraint) &&
                        !(constraint instanceof TSCompleteClusterConstraint) &&
                        !(constraint instanceof TSSameClusterConstraint)) {
                    partitionConstraints.addConstraint(partitionConstraint);
                    
                    recordConstraintPair(constraint, partitionConstraint);
                }
            }
        }
    }

    /**
     * Add the constraint pair to the constraint map.
     *
     * @param constraint Original constraint.
     * @param clonedConstraint Clone of the original constraint.
     */
    private void recordConstraintPair(TSConstraint constraint, TSConstraint clonedConstraint) {
        // One original may map to several clones: one per cluster plus, possibly, the
        // inter-cluster clone.
        List constraintCopies = (List)constraintMap.get(constraint);
        
        if (constraintCopies == null) {
            constraintCopies = new LinkedList();
            
            constraintMap.put(constraint, constraintCopies);
        }
        
        constraintCopies.add(clonedConstraint);
    }

    /**
     * Updates the fulfilled state of the constraints in the given manager.
     *
     * @param constraints the manager containing the constraints.
     */
    private void updateFulfilled(AbstractConstraintEventHandler constraints) {
        // loop on all the constraints
        for (TSConstraint constraint : (List<TSConstraint>) constraints.getConstraints()) {
            // An original counts as fulfilled only if all of its recorded clones are; the loop
            // stops at the first unfulfilled clone.
            boolean isEverythingFulfilled = true;
            
            List constraintCopies = (List) constraintMap.get(constraint);
            
            // Originals that have no recorded clone keep whatever fulfilled state they already
            // had.
            if (constraintCopies != null) {
                for (Iterator j = constraintCopies.iterator(); isEverythingFulfilled &&
                        j.hasNext();) {
                    TSConstraint clonedConstraint = (TSConstraint) j.next();

                    isEverythingFulfilled = clonedConstraint.isFulfilled();
                }

                constraint.setFulfilled(isEverythingFulfilled);
            }
        }
    }

    /**
     * Copies the specified constraint and returns the result.
     *
     * @param oldConstraint the constraint to clone.
     * @return the result of the cloning.
     */
    private TSConstraint cloneConstraint(TSConstraint oldConstraint) {
        return oldConstraint.cloneWithAttributes();
    }
    
    /**
     * Lays out each cluster graph of <i>partition</i> with the given
     * algorithm.
     * 
     * @param partition
     *            the partition of the layout graph.
     * @param algorithm
     *            the algorithm used for core layout operations.
     * 
     * @param locallyLaidOut
     *            the map of each cluster graph to the constraints that apply
     *            to it.
     */
    public void layoutGraphs(NodeEdgeMapping partition,
            OrthogonalEdgeRouter algorithm, Map locallyLaidOut) {
        // Stored for filterNodesByGraph, which maps port-constraint nodes through this partition.
        this.partition = partition;
        
        // get the different subgraphs to lay out
        TSGraphManager partitionManager = partition.getGraphManager();
        ClusterLayoutSettings context = (ClusterLayoutSettings) getInput();

        for (TSDGraph subGraph : (List<TSDGraph>)
                (List) partitionManager.graphs()) {
            // Shared settings on the algorithm's context are overwritten for each cluster and
            // restored at the end of the iteration; an exception before the restore leaves them
            // altered.
            prepareGraph(subGraph, partition);
            LayoutContext2 algorithmContext = (LayoutContext2) algorithm.getContext();
            AbstractConstraintEventHandler plannerBackup = algorithmContext.getService();
            Set connectorBackup = algorithmContext.getConnectorSet();
            
            // A cluster with no constraints gets a null service from the map.
            algorithmContext.setService((AbstractConstraintEventHandler)
                    locallyLaidOut.get(subGraph));
            algorithmContext.setConnectorSet(clusterManager.getCopiedConnectors());
            
            // update the port constraints
            List leftNodesBackup = algorithmContext.getLeftNodes();
            List rightNodesBackup = algorithmContext.getRightNodes();
            List topNodesBackup = algorithmContext.getTopNodes();
            List bottomNodesBackup = algorithmContext.getBottomNodes();
            
            // Port-side lists are narrowed to copies inside this cluster so the inner layout only
            // sees its own nodes.
            algorithmContext.setLeftNodes(filterNodesByGraph(leftNodesBackup,
                    subGraph));
            algorithmContext.setRightNodes(filterNodesByGraph(rightNodesBackup,
                    subGraph));
            algorithmContext.setTopNodes(filterNodesByGraph(topNodesBackup,
                    subGraph));
            algorithmContext.setBottomNodes(filterNodesByGraph(bottomNodesBackup,
                    subGraph));
            
            // run the actual layout

            LayoutData algorithmData = null;

            // apply the layout service
            if (context.isUniformSize()) {
                // get the node connecting this graph to the others
                TSDNode node = (TSDNode) partition.findConnectedNode(subGraph);
                
                // In uniform-size mode the layout runs through a task that also receives the node
                // linking this cluster to the others; that node may be null.
                LayoutAlgorithm executor = new TaskExecutor();
                ExecutorTask task = new ExecutorTask();
                
                // create the task to apply
                task.setLayout(algorithm);
                task.setGraph(subGraph);
                task.setConnectorSet(clusterManager.getCopiedConnectors());
                task.setNode(node);
                executor.setInput(task);
                executor.run();
            
                algorithmData = executor.getData();
            } else {
                // The context's graph is swapped in for the run and then restored, so the same
                // algorithm can be reused for every cluster.
                TSDGraph oldGraph = algorithmContext.getGraph();
                
                algorithmContext.setGraph(subGraph);    
                algorithm.run();
                algorithmData = (LayoutData) algorithm.getData();
                algorithmContext.setGraph(oldGraph);
            }

            applyLayout(subGraph, partition, algorithmData);

            // copy the geometry
            subGraph.updateBounds();
            // Bounds are updated first so the pushed geometry reflects the new layout.
            clusterManager.pushGeometry(subGraph);
            
            // reset the plug constraints
            algorithmContext.setService(plannerBackup);
            algorithmContext.setConnectorSet(connectorBackup);
            algorithmContext.setLeftNodes(leftNodesBackup);
            algorithmContext.setRightNodes(rightNodesBackup);
            algorithmContext.setTopNodes(topNodesBackup);
            algorithmContext.setBottomNodes(bottomNodesBackup);
        }
    }

    /**
     * Creates a list of the nodes with the same owner graph as the specified
     * graph.
     *
     * @param nodes the nodes to filter.
     * @param subGraph the graph to use for filtering.
     * @return the list of nodes.
     */
    private List filterNodesByGraph(List nodes, TSDGraph subGraph) {
        List filteredNodes = new ArrayList();
        
        for (TSDNode node : (List<TSDNode>) nodes) {
            // Every node in the list must have a copy in the partition; a missing copy makes
            // getCopiedNode return null and this line throw.
            TSDNode copiedNode = (TSDNode)partition.getCopiedNode(node);
            if (copiedNode.getOwnerGraph() == subGraph) {
                filteredNodes.add(copiedNode);
            }
        }
        
        return filteredNodes;
    }

    /**
     * Builds and lays out the graph of clusters. Updates the cluster geometry
     * accordingly.
     *
     * @param partition partition object containing the inter-cluster graph
     * @param partitionLayout the layout algorithm used to compute the layout of the
     *          clustered graph
     * @param partitionConstraints the constraints applied to the graph of clusters
     * @param clusterConstraints a map of cluster graph to
     *          {@link com.ralrotro.service.AbstractConstraintEventHandler
     *          constraints} that apply to each cluster
     */
    private void updateClusterGeometry(NodeEdgeMapping partition,
            OrthogonalEdgeRouter partitionLayout,
            AbstractConstraintEventHandler partitionConstraints,
            Map clusterConstraints) {
        ClusterLayoutSettings context = (ClusterLayoutSettings) getInput();
        LayoutContext2 partitionContext = (LayoutContext2) partitionLayout.getContext();
        partitionContext.setService(partitionConstraints);
        
        TSDGraph partitionGraph = (TSDGraph) partition.getPartitionGraph();
        TSDGraph rootGraph = (TSDGraph) partition.getRootGraph();
        
        // update the cluster sizes
        TSDNode partitionNode;
        TSDGraph subGraph;

        for (TSDNode node : (List<TSDNode>) (List) partitionGraph.nodes()) {
            partitionNode = node;
            subGraph = (TSDGraph) partition.getGraphOfNode(partitionNode);
            
            ((TSGraphObject) partitionNode).setUtilityObject(new ClusterGraphInfo(subGraph,
                    clusterConstraints.get(subGraph)));
            
            TSConstSize size = subGraph.getLocalSize();
            
            // A cluster of one node with no edges takes that node's own size instead of the graph
            // bounds.
            if (subGraph.numberOfNodes() == 1 && subGraph.numberOfEdges() == 0) {
                size = ((TSDNode) subGraph.nodes().get(0)).getLocalSize();
            }
            
            if (context.isUniformSize()) {
                TSDNode connectingNode = (TSDNode) partition.findConnectedNode(subGraph);
                double width = size.getWidth();
                
                if (connectingNode != null) {
                    // Square size is the larger of the cluster width and the linking node's
                    // height; for example a width of 40 and a height of 60 gives a 60 by 60 node.
                    width = Math.max(connectingNode.getLocalHeight(), width);
                }
                
                partitionNode.setSize(width, width);
            } else {
                ((TSGNode) partitionNode).setSize(size);
            }
        }

        partitionGraph.updateBounds();
        
        // update the connecting edges
        for (TSDEdge edge : (List<TSDEdge>) (List) partitionGraph.edges()) {
            TSDEdge rootEdge = (TSDEdge) partition.getOriginalEdge(edge);
            // The edge ends are looked up again from the original edge, because the connector
            // offsets must be measured against the graph that owns the copied endpoint.
            partitionNode = (TSDNode) partition.getCopiedNode(rootEdge.getSourceNode());
            TSDNode partitionTarget = (TSDNode) partition.getCopiedNode(rootEdge.getTargetNode());
            
            // check whether the source point must be established
            TSConnector hostSource = clusterManager.getMappedConnector(rootEdge
                    .getSourceConnector());
            
            if (hostSource != null) {
                TSConnector partitionSource = ((TSDNode) edge.getSourceNode())
                        .addConnector();
                
                // Proportional offsets are zeroed so the connector position depends only on the
                // constant offset from the cluster centre. For example, a connector at (110, 50)
                // in a cluster centred on (100, 40) gets offset (10, 10).
                partitionSource.setProportionalXOffset(0.0);
                partitionSource.setProportionalYOffset(0.0);
                
                // get the offset of the connector from the center of the subgraph
                TSConstPoint graphCenter = ((TSDGraph) partitionNode
                        .getOwnerGraph()).getLocalCenter();
                
                partitionSource.setConstantXOffset(hostSource.getLocalCenterX()
                        - graphCenter.getX());
                partitionSource.setConstantYOffset(hostSource.getLocalCenterY()
                        - graphCenter.getY());
                
                edge.setSourceConnector(partitionSource);
            }
            
            // check whether the target point must be established
            hostSource = clusterManager.getMappedConnector(rootEdge
                    .getTargetConnector());
            
            if (hostSource != null) {
                TSConnector partitionTargetConnector = ((TSDNode) edge
                        .getTargetNode()).addConnector();
                
                partitionTargetConnector.setProportionalXOffset(0.0);
                partitionTargetConnector.setProportionalYOffset(0.0);

                // get the offset of the connector from the center of the subgraph
                TSConstPoint graphCenter = ((TSDGraph) partitionTarget
                        .getOwnerGraph()).getLocalCenter();
                
                partitionTargetConnector.setConstantXOffset(hostSource
                        .getLocalCenterX() - graphCenter.getX());
                partitionTargetConnector.setConstantYOffset(hostSource
                        .getLocalCenterY() - graphCenter.getY());
                
                edge.setTargetConnector(partitionTargetConnector);
            }
            
            // fix the endpoints if needed
            edge.setSourceClipping(rootEdge.getSourceClipping());
            edge.setTargetClipping(rootEdge.getTargetClipping());
        }

        // lay out the new graph
        partitionContext.setGraph(partitionGraph);
        Set connectorBackup = partitionContext.getConnectorSet();
        // The outer layout runs with no selected connectors, and the previous set is restored
        // right after.
        partitionContext.setConnectorSet(Collections.EMPTY_SET);
        partitionLayout.run();
        partitionContext.setConnectorSet(connectorBackup);
        
        // update the cluster geometry
        for (TSDNode node : (List<TSDNode>) (List) partitionGraph.nodes()) {
            partitionNode = (TSDNode) node;
            subGraph = (TSDGraph) partition.getGraphOfNode(partitionNode);
            
            // Single-node clusters move the node itself; otherwise the whole cluster graph is
            // recentred on its partition node.
            if (subGraph.numberOfNodes() == 1 && subGraph.numberOfEdges() == 0) {
                ((TSDNode) subGraph.nodes().get(0)).setLocalCenter(partitionNode.getLocalCenterX(),
                        partitionNode.getLocalCenterY());
            } else {
                subGraph.setLocalCenter(((TSGNode) partitionNode).getLocalCenter());
            }
        }

        // fix all the positions
        for (TSDNode node : (List<TSDNode>) (List) partitionGraph.nodes()) {
            partitionNode = (TSDNode) node;
            subGraph = (TSDGraph) partition.getGraphOfNode(partitionNode);
            
            // copy the geometry
            clusterManager.pushGeometry(subGraph);
        }

        // update the final bounds
        rootGraph.updateBounds();
    }   
}
