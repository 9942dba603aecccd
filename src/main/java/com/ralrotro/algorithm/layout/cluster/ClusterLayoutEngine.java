/*
 * Lays out a graph in clusters: nodes are grouped by the clustering step, or all put in one group,
 * and a partitioner copies each group into its own cluster graph with one representative node per
 * group in a reduced graph. The primary layout arranges each cluster graph, then the secondary
 * layout (or the primary one when reused) arranges the reduced graph, and each cluster is moved to
 * where its representative landed. Each constraint is split into per-cluster clones and one
 * reduced-graph clone; constraintClones links originals to clones so fulfillment is reported back
 * afterwards. performLayout fixes the order: partition, split constraints, save cluster graphs,
 * layoutSubgraphs, adjustGraph, restoreGraph, updateFulfilled.
 */
package com.ralrotro.algorithm.layout.cluster;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.Copyable;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.grid.FixedRegionGridLayout;
import com.ralrotro.algorithm.layout.grid.GridLayoutOptions;
import com.ralrotro.algorithm.layout.hierarchical.HierarchicalLayoutData;
import com.ralrotro.algorithm.layout.orthogonal.OrthogonalLayoutSettings;
import com.ralrotro.algorithm.layout.partition.GraphCopyMapping;
import com.ralrotro.algorithm.layout.partition.GraphPartitioner;
import com.ralrotro.algorithm.layout.partition.GraphStateSaver;
import com.ralrotro.algorithm.layout.partition.PartitionData;
import com.ralrotro.algorithm.layout.partition.PartitionState;
import com.ralrotro.algorithm.layout.partition.clustering.ClusterListHolder;
import com.ralrotro.algorithm.layout.partition.clustering.ClusteringStep;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.algorithm.layout.util.EdgeReverser;
import com.ralrotro.algorithm.layout.util.LayoutContext;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.ConstraintEventDispatcher;
import com.ralrotro.service.layout.TSClosedGroupConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;
import com.ralrotro.service.layout.TSOpenGroupConstraint;
import com.ralrotro.service.layout.TSSeparateGroupConstraint;
import com.ralrotro.util.NodeList2;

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
 * Implements clustered graph layout. The primary and secondary layout algorithm, as well as the clustering step
 * are passed into this class using a {@link ClusterLayoutSettings ClusterLayoutSettings} instance.
 */
public class ClusterLayoutEngine
        extends RoutingBase
{

    /**
     * Contains cluster contents.
     */
    private GraphStateSaver clusterLayoutHelper = null;

    /**
     * Constraint clones.
     */
    private Map constraintClones = new HashMap();
    

    /**
     * Groups the nodes into clusters, lays out each cluster and then arranges the clusters.
     */
    protected void performLayout() throws CloneNotSupportedException
    {
        ClusterLayoutSettings input = (ClusterLayoutSettings)getInput();
        ClusterLayoutContext output = (ClusterLayoutContext)getOutput();

        // A graph without nodes returns at once, so the output context is left unset.
        if (getGraph().numberOfNodes() <= 0)
        {
            return;
        }

        List nodeGroups = null;
        if (input.isClusteringEnabled())
        {
            // The clusterer runs on the engine's graph and its ClusterListHolder output supplies
            // one node collection per group.
            ClusteringStep clusterer = input.getClusterer();
            clusterer.setGraph(getGraph());
            clusterer.execute();

            nodeGroups = ((ClusterListHolder)clusterer.getOutput()).getClusters();
        }
        else
        {
            // Without a clustering step the single group is the whole node set, so the reduced
            // graph ends up with one representative.
            nodeGroups = new NodeList2();
            nodeGroups.add(getGraph().nodeSet);
        }

        // The reduced graph lives in its own new manager; a second, separate manager is handed to
        // the partitioner as the target manager for the cluster graphs.
        TSDGraph reducedGraph = EdgeLayoutHelper.addLayoutGraph(EdgeLayoutHelper.createLayoutManager());

        TSDGraphManager reducedManager = EdgeLayoutHelper.createLayoutManager();

        PartitionData data = new PartitionData();
        data.setNodeGroups(nodeGroups);
        data.setSourceGraph(input.getGraph());
        data.setTargetGraph(reducedGraph);
        data.setTargetManager(reducedManager);
        // Parallel edges between groups are merged only when collapseClusters is set.
        data.setMergeParallelEdges(input.isCollapseClusters());
        data.setLabelHelper(input.getLabelingInput());
        data.setContext(input.getRoutingHelper());

        PartitionState result = new PartitionState();

        // The partitioner reads the data above and fills result, whose mapper links originals,
        // cluster copies and representatives for every later step.
        Algorithm algorithm = new GraphPartitioner();
        algorithm.setInput(data);
        algorithm.setOutput(result);
        algorithm.execute();

        GraphCopyMapping mapping = result.getMapper();
        // Updates stay suspended while cluster copies are laid out and moved, and the excluded
        // connectors are recorded as the original connectors.
        clusterLayoutHelper = new GraphStateSaver(mapping);
        clusterLayoutHelper.suspendUpdates();
        clusterLayoutHelper.setOriginalConnectors(getExcludedConnectors());

        AbstractConstraintEventHandler constraints = input.getConstraintHandler();

        AbstractConstraintEventHandler reducedConstraints = new ConstraintEventDispatcher();

        // nestedConstraints maps each cluster graph to its constraint handler; clearing
        // constraintClones keeps links from an earlier run out of updateFulfilled.
        HashMap nestedConstraints = new HashMap();
        constraintClones.clear();
        if (constraints != null)
        {
            applyConstraints(mapping, constraints, reducedConstraints, nestedConstraints);
        }

        RoutingBase primaryLayout = input.getPrimaryLayout();

        // For each representative, the primary input gets the side settings of the original edges
        // for the cloned edges of its cluster, the cluster graph is saved, and the representative
        // is centered on the cluster.
        for (Iterator i = reducedGraph.nodes().iterator(); i.hasNext();)
        {
            TSGNode node = (TSDNode)i.next();
            TSDGraph g = (TSDGraph)mapping.getGraphForNode(node);

            if (primaryLayout != null)
            {
                // The primary layout's input has to be a NestedLayoutInput, or this cast throws.
                NestedLayoutInput layoutInput = (NestedLayoutInput)primaryLayout.getInput();

                for (Iterator j = g.edges().iterator(); j.hasNext();)
                {
                    TSDEdge edgeClone = (TSDEdge)j.next();
                    TSDEdge originalEdge = (TSDEdge)mapping.getOriginalEdge(edgeClone);
                    layoutInput.setSourceSide(edgeClone, input.getSourceSideOf(originalEdge));
                    layoutInput.setTargetSide(edgeClone, input.getTargetSideOf(originalEdge));
                }
            }

            // Saving happens before any layout so that restoreGeometry has a state to work from.
            clusterLayoutHelper.saveGraph(g);
            g.updateBounds();
            node.setLocalCenter(g.getLocalCenter());
        }

        if (primaryLayout != null)
        {
            // Without a primary layout the cluster graphs are not laid out and keep their copied
            // positions.
            layoutSubgraphs(mapping, primaryLayout, nestedConstraints);
        }

        // Hook for subclasses; it does nothing here.
        adjustGraph(reducedGraph, mapping);

        // The primary layout is reused for the reduced graph only when it has as many nodes as the
        // graph, for example 10 nodes in 10 groups, and reuse is switched on; otherwise the
        // secondary layout runs.
        if (reducedGraph.numberOfNodes() == getGraph().numberOfNodes() && input.isReuseOuterLayout() &&
                primaryLayout != null)
        {
            restoreGraph(mapping, primaryLayout, reducedConstraints, nestedConstraints);
        }
        else
        {
            restoreGraph(mapping, input.getSecondaryLayout(), reducedConstraints, nestedConstraints);
        }

        if (constraints != null)
        {
            // Fulfillment of the original constraints is derived from their clones once both
            // layouts have run.
            updateFulfilled(constraints);
        }

        // The output is optional; when given it receives the mapping and the helper for later
        // processing.
        if (output != null)
        {
            output.setGraphMapping(mapping);
            output.setClusterContext(clusterLayoutHelper);
        }


        getGraph().updateBounds();
    }

    /**
     * Empty method.
     */
    protected void prepareGraph(TSDGraph g, GraphCopyMapping mapping)
    {
        // do nothing
    }


    /**
     * Empty method.
     */
    protected void finishGraph(TSDGraph g, GraphCopyMapping mapping, Copyable copyable)
    {
        // do nothing
    }

    /**
     * Empty method.
     */
    protected void adjustGraph(TSDGraph g, GraphCopyMapping mapping)
    {
        // do nothing
    }


    /**
     * Splits each constraint into one clone per cluster graph and one clone for the reduced graph.
     */
    private void applyConstraints(GraphCopyMapping gcm,
            AbstractConstraintEventHandler reference,
            AbstractConstraintEventHandler included,
            Map nestedIncluded)
    {
        // Each original constraint yields one global clone for the reduced graph and one clone per
        // cluster graph that holds any of its nodes.
        for (Iterator i = reference.getConstraints().iterator(); i.hasNext();)
        {
            TSLayoutConstraint original = (TSLayoutConstraint)i.next();

            TSConstraint globalConstraint = cloneConstraint(original);

            Map constraintMap = new HashMap();
            Map constraintGraphMap = new HashMap();
            List nestedConstraints = new LinkedList();

            // Nodes with no copy in the mapping are skipped and end up in no clone.
            for (Iterator j = TSLayoutConstraints.buildAllNodeLists(original).iterator(); j.hasNext();)
            {
                TSDNode node = (TSDNode)j.next();
                TSDNode clone = gcm.getCopyOfNode(node);
                if (clone != null)
                {
                    // The copy's owner graph is its cluster, and the mapping gives that cluster's
                    // representative in the reduced graph.
                    TSDGraph ownerGraph = (TSDGraph)clone.getOwnerGraph();
                    TSDNode reducedNode = (TSDNode)gcm.getNodeForGraph(ownerGraph);

                    // Cluster clones are made lazily, one per owner graph; constraintGraphMap
                    // keeps the reverse link so a clone can find its graph later.
                    TSConstraint nestedConstraint = (TSConstraint)constraintMap.get(ownerGraph);
                    if (nestedConstraint == null)
                    {
                        nestedConstraint = cloneConstraint(original);

                        constraintMap.put(ownerGraph, nestedConstraint);
                        constraintGraphMap.put(nestedConstraint, ownerGraph);
                        nestedConstraints.add(nestedConstraint);
                    }

                    // The copy joins its cluster's clone and the representative joins the global
                    // clone, each matched against the original node's role in the original
                    // constraint.
                    TSLayoutConstraints.addMatchingNodeToConstraint(clone, nestedConstraint, node, original);
                    TSLayoutConstraints.addMatchingNodeToConstraint(reducedNode, globalConstraint, node, original);
                }
            }

            // Only clones that pass checkValidity are registered and linked; invalid ones are
            // dropped and so never affect fulfillment.
            for (Iterator j = nestedConstraints.iterator(); j.hasNext();)
            {
                TSConstraint ordering = (TSConstraint)j.next();

                if (ordering.checkValidity())
                {
                    TSDGraph g = (TSDGraph)constraintGraphMap.get(ordering);

                    // Handlers are created on demand, one ConstraintEventDispatcher per cluster
                    // graph, and collect all valid clones for that graph.
                    AbstractConstraintEventHandler handler =
                            (AbstractConstraintEventHandler)nestedIncluded.get(g);
                    if (handler == null)
                    {
                        handler = new ConstraintEventDispatcher();
                        nestedIncluded.put(g, handler);
                    }

                    handler.addConstraint(ordering);
                    recordConstraintLink(original, ordering);
                }
            }

            // The global clone goes to the reduced graph only for non-local, valid constraints
            // that are not separate, closed or open group constraints, so those group constraints
            // act only inside clusters.
            if (!original.isLocal() && globalConstraint.checkValidity() &&
                !(original instanceof TSSeparateGroupConstraint) &&
                !(original instanceof TSClosedGroupConstraint) &&
                !(original instanceof TSOpenGroupConstraint))
            {
                included.addConstraint(globalConstraint);
                recordConstraintLink(original, globalConstraint);
            }
        }
    }

    /**
     * Remembers that the given clone was made from the given constraint.
     */
    private void recordConstraintLink(TSConstraint sourceConstraint, TSConstraint result)
    {
        // Each source constraint keeps a list of its clones, created on first use and appended to
        // for every later clone.
        List clones = (List)constraintClones.get(sourceConstraint);
        if (clones == null)
        {
            clones = new LinkedList();
            constraintClones.put(sourceConstraint, clones);
        }
        clones.add(result);
    }
    
    /**
     * Marks each constraint as fulfilled only if all of its clones are fulfilled.
     */
    private void updateFulfilled(AbstractConstraintEventHandler source)
    {
        // A constraint is fulfilled only if every linked clone is; the loop stops at the first
        // unfulfilled one. Example: clones true, false, true give false and the third is not
        // checked.
        for (Iterator i = source.getConstraints().iterator(); i.hasNext();)
        {
            TSConstraint sourceConstraint = (TSConstraint)i.next();

            boolean fulfilled = true;
            List clones = (List)constraintClones.get(sourceConstraint);
            // Constraints without any linked clone keep their current fulfilled state.
            if (clones != null)
            {
                for (Iterator j = clones.iterator(); fulfilled && j.hasNext();)
                {
                    TSConstraint clone = (TSConstraint)j.next();
                    fulfilled = clone.isFulfilled();
                }
                sourceConstraint.setFulfilled(fulfilled);
            }
        }
    }
    
    /**
     * Returns a copy of the constraint with its attributes.
     */
    private TSConstraint cloneConstraint(TSConstraint original)
    {
        // Every clone of a constraint goes through this one method, for the global clone as well
        // as the cluster clones.
        return original.cloneWithAttributes();
    }
    
    /**
     * Layout the subgraphs.
     */
    public void layoutSubgraphs(GraphCopyMapping mapping, RoutingBase layoutAlgorithm, Map nestedIncluded)
        throws CloneNotSupportedException
    {
        // nodeMapping must be set here before nodesInGraph is called, since that method reads the
        // field.
        nodeMapping = mapping;
        TSGraphManager reducedManager = mapping.getTargetManager();
        ClusterLayoutSettings input = (ClusterLayoutSettings)getInput();

        // The algorithm's single input object is changed for each cluster and put back at the end
        // of each pass.
        NestedLayoutInput layoutInput = (NestedLayoutInput)layoutAlgorithm.getInput();

        // The original level map is read once, before any pass replaces it with a map keyed by
        // cloned nodes.
        Map originalLevelMap = null;
        if (layoutInput instanceof HierarchicalLayoutData)
        {
            HierarchicalLayoutData hd = (HierarchicalLayoutData)layoutInput;
            originalLevelMap = hd.getLevelMap();
        }

        // Each graph of the target manager is one cluster graph laid out on its own.
        for (Iterator i = reducedManager.graphs().iterator(); i.hasNext();)
        {
            TSDGraph g = (TSDGraph)i.next();

            prepareGraph(g, mapping);

            // On every pass, a hierarchical input receives the mapping's node and edge constraint
            // data.
            if (layoutAlgorithm.getInput() instanceof HierarchicalLayoutData)
            {
                HierarchicalLayoutData hld = (HierarchicalLayoutData)
                        layoutAlgorithm.getInput();

                hld.addNodeConstraints(mapping.getEdgeLayoutData());
                hld.addEdgeConstraints(mapping.getEdgeAuxData());
            }

            // These values are saved here and written back at the end of the pass.
            AbstractConstraintEventHandler originalConstraints = layoutInput.getConstraintHandler();
            Set originalLockedConnectors = layoutInput.getLockedConnectors();

            double separation = layoutInput.getSeparation();
            double spacingX = layoutInput.getHorizontalNestedSpacing();
            double spacingY = layoutInput.getVerticalNestedSpacing();

            // The cluster's own handler is used, which is null when no valid constraint clone
            // belongs to this graph.
            layoutInput.setConstraintHandler((AbstractConstraintEventHandler)nestedIncluded.get(g));
            // Locked connectors are switched to the copied connectors, since the cluster graph
            // holds copies, not originals.
            layoutInput.setLockedConnectors(clusterLayoutHelper.getCopiedConnectors());

            // The counts feed the size test that decides whether this cluster keeps its spacing.
            int nodesInSubgraph = g.nodes().size();
            int totalNumOfNodes = input.getGraph().nodes().size();
            int numOfSubgraphs = reducedManager.graphs().size();

            // only large clusters keep the separation and spacing
            if (((double)nodesInSubgraph / (double)totalNumOfNodes > 0.50 &&
                    nodesInSubgraph > ((1.3 * totalNumOfNodes) / numOfSubgraphs)) ||
                    reducedManager.graphs().size() == 1)
            {
                // A cluster keeps its spacing when it holds over half of all nodes and over 1.3
                // times the average, or is the only cluster. Example: 100 nodes in 3 clusters, a
                // cluster of 60 passes (0.6 > 0.5 and 60 > 43.3), while a cluster of 40 gets zero
                // spacing.
                layoutInput.setSeparation(separation);
            }
            else
            {
                // Smaller clusters are packed with zero separation and zero nested spacing; the
                // saved values come back at the end of the pass.
                layoutInput.setSeparation(0.0);
                layoutInput.setHorizontalNestedSpacing(0.0);
                layoutInput.setVerticalNestedSpacing(0.0);
            }

            // Side node lists hold original nodes, so each is narrowed to the copies owned by this
            // cluster graph.
            List originalTopNodes = layoutInput.getTopNodes();
            List originalBottomNodes = layoutInput.getBottomNodes();
            List originalLeftNodes = layoutInput.getLeftNodes();
            List originalRightNodes = layoutInput.getRightNodes();

            layoutInput.setTopNodes(nodesInGraph(originalTopNodes, g));
            layoutInput.setBottomNodes(nodesInGraph(originalBottomNodes, g));
            layoutInput.setLeftNodes(nodesInGraph(originalLeftNodes, g));
            layoutInput.setRightNodes(nodesInGraph(originalRightNodes, g));

            Copyable output = null;
            // For equal-size nodes, the EdgeReverser runs the algorithm on the cluster with the
            // copied locked connectors and the cluster's connected node as root, and its output is
            // used.
            if (input.isEqualSizeNodes())
            {
                TSDNode connectedOriginalNode = (TSDNode)mapping.findConnectedNode(g);

                Algorithm r = new EdgeReverser();
                LayoutContext context = new LayoutContext();
                context.setAlgorithm(layoutAlgorithm);
                context.setGraph(g);
                context.setLockedConnectors(clusterLayoutHelper.getCopiedConnectors());
                context.setRootNode(connectedOriginalNode);
                r.setInput(context);
                r.execute();

                output = r.getOutput();
            }
            else
            {
                // The input's graph is pointed at the cluster graph for this run and reset to the
                // old graph afterwards.
                TSDGraph oldGraph = layoutInput.getGraph();
                layoutInput.setGraph(g);

                // The level map is rebuilt with cloned nodes as keys and the originals' entries as
                // values; a node without an entry maps to null.
                if (originalLevelMap != null)
                {
                    Map sizeMap = new HashMap();
                    for (Iterator j = g.nodes().iterator(); j.hasNext();)
                    {
                        TSDNode clonedNode = (TSDNode)j.next();
                        TSDNode originalNode = (TSDNode)mapping.getOriginalOfNode(clonedNode);
                        sizeMap.put(clonedNode, (TSConstSize)originalLevelMap.get(originalNode));
                    }
                    ((HierarchicalLayoutData)layoutInput).setLevelMap(sizeMap);
                }

                // An undirected hierarchical input runs through the EdgeReverser, which wraps the
                // layout algorithm in a context for this cluster graph.
                if (layoutInput instanceof HierarchicalLayoutData &&
                        !((HierarchicalLayoutData)layoutInput).isDirected())
                {
                    Algorithm r = new EdgeReverser();
                    LayoutContext context = new LayoutContext(g);
                    r.setInput(context);
                    context.setAlgorithm(layoutAlgorithm);
                    r.execute();
                }
                else
                {
                    if (layoutInput instanceof OrthogonalLayoutSettings)
                    {
                        // Labels are cleared only when the input is an OrthogonalLayoutSettings.
                        clusterLayoutHelper.clearLabels(g);
                    }
                    // Directed hierarchical and all other inputs run the algorithm directly on the
                    // cluster graph.
                    layoutAlgorithm.execute();
                }

                // The output is read from the layout algorithm on either path, after the run.
                output = layoutAlgorithm.getOutput();

                layoutInput.setGraph(oldGraph);
            }

            // Hook for subclasses; it gets the output of this cluster's layout.
            finishGraph(g, mapping, output);

            // Bounds are refreshed before restoreGeometry so the helper works on the laid-out
            // extent.
            g.updateBounds();

            clusterLayoutHelper.restoreGeometry(g);

            // Restoring every saved setting keeps the shared input unchanged for the next cluster
            // and for any later reuse.
            layoutInput.setConstraintHandler(originalConstraints);
            layoutInput.setLockedConnectors(originalLockedConnectors);

            layoutInput.setTopNodes(originalTopNodes);
            layoutInput.setBottomNodes(originalBottomNodes);
            layoutInput.setLeftNodes(originalLeftNodes);
            layoutInput.setRightNodes(originalRightNodes);

            layoutInput.setSeparation(separation);
            layoutInput.setHorizontalNestedSpacing(spacingX);
            layoutInput.setVerticalNestedSpacing(spacingY);
        }
    }

    /**
     * Returns the nodes of the graph in the list.
     * 
     * @param l The list to search in.
     * @param g The graph to search for.
     * @return The nodes of the graph in the list.
     */
    private List nodesInGraph(List l, TSDGraph g)
    {
        // Each listed original is mapped to its copy and kept only if that copy belongs to g; list
        // order is kept.
        List retval = new ArrayList();
        for (Iterator i = l.iterator(); i.hasNext();)
        {
            TSDNode n = (TSDNode)i.next();
            // Each listed node must have a copy in nodeMapping, because its owner graph is read
            // next.
            TSNode clone = nodeMapping.getCopyOfNode(n);

            if (clone.getOwnerGraph() == g)
            {
                retval.add(clone);
            }
        }
        return retval;
    }

    /**
     * Set by layoutSubgraphs and read by nodesInGraph.
     */
    private GraphCopyMapping nodeMapping;


    /**
     * Lays out the reduced graph and moves each cluster to the position of its representative node.
     */
    private void restoreGraph(GraphCopyMapping mapping, RoutingBase secondaryLayout,
            AbstractConstraintEventHandler reducedConstraints, Map nestedIncluded)
            throws CloneNotSupportedException
    {
        // The secondary input gets the reduced-graph constraints; the reduced graph's node sizes
        // and connectors are then set from the clusters before it runs.
        ClusterLayoutSettings input = (ClusterLayoutSettings)getInput();

        NestedLayoutInput layoutInput = (NestedLayoutInput)secondaryLayout.getInput();

        layoutInput.setConstraintHandler(reducedConstraints);

        TSDGraph reducedGraph = (TSDGraph)mapping.getTargetGraph();
        TSDGraph originalGraph = (TSDGraph)mapping.getSourceGraph();

        // Each representative carries its cluster graph and that graph's handler as utility
        // object.
        for (Iterator i = reducedGraph.nodes().iterator(); i.hasNext();)
        {
            TSDNode node = (TSDNode)i.next();
            TSDGraph g = (TSDGraph)mapping.getGraphForNode(node);
            node.setUtilityObject(new ConnectorUserData(g, nestedIncluded.get(g)));

            // A representative normally takes its cluster's size, but a cluster of one node
            // without edges uses that node's size.
            TSConstSize size = g.getLocalSize();

            if (g.numberOfNodes() == 1 && g.numberOfEdges() == 0)
            {
                TSDNode n = (TSDNode)g.nodes().get(0);
                size = n.getLocalSize();
            }

            if (input.isEqualSizeNodes())
            {
                TSDNode connectedOriginalNode = (TSDNode)mapping.findConnectedNode(g);

                // Equal-size nodes are square. Example: cluster 40 by 50 and connected node height
                // 60 give a 60 by 60 representative.
                double maxDim = Math.max(size.getWidth(), size.getHeight());
                // Only the connected node's height counts toward the square side.
                if (connectedOriginalNode != null)
                {
                    maxDim = Math.max(connectedOriginalNode.getLocalHeight(), maxDim);
                }

                node.setSize(maxDim, maxDim);
            }
            else
            {
                // Without equal-size nodes the representative is exactly as large as its cluster.
                node.setSize(size);
            }
        }

        // Bounds are refreshed after all representatives are resized and before connectors are
        // placed on them.
        reducedGraph.updateBounds();

        // Each reduced edge gets connectors on its representatives where the copied connectors sit
        // relative to their cluster's center.
        for (Iterator i = reducedGraph.edges().iterator(); i.hasNext();)
        {
            TSDEdge e = (TSDEdge)i.next();
            TSDEdge original = (TSDEdge)mapping.getOriginalEdge(e);

            // The copies of the original endpoints give the cluster graphs whose centers the
            // offsets are measured from.
            TSNode originalSource = mapping.getCopyOfNode(original.getSourceNode());
            TSNode originalTarget = mapping.getCopyOfNode(original.getTargetNode());

            TSConnector originalSourceConnector = original.getSourceConnector();
            TSConnector originalTargetConnector = original.getTargetConnector();

            // A null copy means the original end has no connector, so this end keeps its default
            // attachment.
            TSConnector source = clusterLayoutHelper.getConnectorCopy(originalSourceConnector);
            if (source != null)
            {
                TSConnector c = ((TSDNode)e.getSourceNode()).addConnector();
                // Proportional offsets of zero make the constant offset relative to the
                // representative's center. Example: connector copy at (120, 80) and cluster center
                // (100, 50) give offset (20, 30).
                c.setProportionalXOffset(0.0);
                c.setProportionalYOffset(0.0);

                TSConstPoint center = ((TSDGraph)originalSource.getOwnerGraph()).getLocalCenter();

                c.setConstantXOffset(source.getLocalCenterX() - center.getX());
                c.setConstantYOffset(source.getLocalCenterY() - center.getY());

                e.setSourceConnector(c);
            }


            TSConnector target = clusterLayoutHelper.getConnectorCopy(originalTargetConnector);
            if (target != null)
            {
                TSConnector c = ((TSDNode)e.getTargetNode()).addConnector();
                c.setProportionalXOffset(0.0);
                c.setProportionalYOffset(0.0);

                TSConstPoint center = ((TSDGraph)originalTarget.getOwnerGraph()).getLocalCenter();

                c.setConstantXOffset(target.getLocalCenterX() - center.getX());
                c.setConstantYOffset(target.getLocalCenterY() - center.getY());

                e.setTargetConnector(c);
            }

            // Clipping settings are taken over from the original edge.
            e.setSourceClipping(original.getSourceClipping());
            e.setTargetClipping(original.getTargetClipping());
        }

        // The secondary layout works on the reduced graph from here on.
        layoutInput.setGraph(reducedGraph);

        Set originalLockedConnectors = layoutInput.getLockedConnectors();

        // The held connectors are cleared for the secondary layout, because the set refers to original
        // connectors, and restored right after.
        layoutInput.setLockedConnectors(Collections.EMPTY_SET);

        Set originalSet = null;
        // A fixed-region grid layout holds original nodes in its node set, so it is swapped for
        // their copies from the mapping and the original set is put back after the run.
        if (secondaryLayout instanceof FixedRegionGridLayout)
        {
            originalSet = new HashSet(((GridLayoutOptions)layoutInput).getNodeSet());
            Set gridSet = new HashSet();

            for (Iterator i = originalSet.iterator(); i.hasNext();)
            {
                TSDNode n = (TSDNode)i.next();
                gridSet.add(mapping.getCopyOfNode(n));
            }

            ((GridLayoutOptions)layoutInput).clearNodes();
            ((GridLayoutOptions)layoutInput).addNodes(gridSet);
        }

        // This positions the representatives; the clusters follow from their positions below.
        secondaryLayout.execute();

        if (originalSet != null)
        {
            ((GridLayoutOptions)layoutInput).clearNodes();
            ((GridLayoutOptions)layoutInput).addNodes(originalSet);
        }

        // The held connectors saved before the run are put back on the input.
        layoutInput.setLockedConnectors(originalLockedConnectors);

        // A cluster of one node without edges moves that node onto its representative's center;
        // any other cluster moves its whole graph there.
        for (Iterator i = reducedGraph.nodes().iterator(); i.hasNext();)
        {
            TSDNode node = (TSDNode)i.next();
            TSDGraph g = (TSDGraph)mapping.getGraphForNode(node);

            if (g.numberOfNodes() == 1 && g.numberOfEdges() == 0)
            {
                TSDNode n = (TSDNode)g.nodes().get(0);
                n.setLocalCenter(node.getLocalCenterX(), node.getLocalCenterY());
            }
            else
            {
                g.setLocalCenter(node.getLocalCenter());
            }
        }

        // Geometry is restored in a second pass, after every cluster has been moved.
        for (Iterator i = reducedGraph.nodes().iterator(); i.hasNext();)
        {
            TSDNode node = (TSDNode)i.next();
            TSDGraph g = (TSDGraph)mapping.getGraphForNode(node);

            clusterLayoutHelper.restoreGeometry(g);
        }

        // The original graph's bounds are refreshed last, after all restored cluster geometry.
        originalGraph.updateBounds();
    }
}
