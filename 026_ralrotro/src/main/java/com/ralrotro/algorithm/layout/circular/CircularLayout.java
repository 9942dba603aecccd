package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.circular.geometryClustering.GeometryClusterer;
import com.ralrotro.algorithm.layout.circular.geometryClustering.ClusterLayoutContext;
import com.ralrotro.algorithm.layout.circular.geometryClustering.ClusterLayoutResult;
import com.ralrotro.algorithm.layout.internalanalysis.ConstrainedLayout;
import com.ralrotro.algorithm.layout.internalanalysis.ConstrainedLayoutSettings;
import com.ralrotro.algorithm.layout.internalanalysis.NodeGroupConstraint;
import com.ralrotro.algorithm.layout.internalanalysis.EdgeListIndex;
import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.symmetric.SymmetricGraphOptions;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayout2;
import com.ralrotro.algorithm.layout.symmetric.ConstrainedSymmetricLayout;
import com.ralrotro.algorithm.layout.util.NodeBoundsLayout;
import com.ralrotro.algorithm.layout.util.NodeBoundsSettings;
import com.ralrotro.algorithm.layout.util.Pair;
import com.ralrotro.algorithm.layout.util.overlap.OverlapRemover;
import com.ralrotro.algorithm.layout.util.overlap.OverlapLayoutData;
import com.ralrotro.algorithm.layout.util.ConstraintPositionSolver;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.Circle;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSCircularRangeConstraint;
import com.ralrotro.service.layout.TSCompleteClusterConstraint;
import com.ralrotro.service.layout.TSDifferentClustersConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSSameClusterConstraint;
import com.ralrotro.service.layout.ConstraintEventDispatcher;
import com.ralrotro.service.layout.CopyableCircularRangeConstraint;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class implements the circular layout. The nodes of the graph are
 * grouped into clusters, each cluster is placed on a ring, and the rings are
 * then arranged relative to each other.
 */
public class CircularLayout
    extends OrthogonalEdgeRouter
{
    private double nodeSpacing = 10.0;
    /**
     * Holds half of a 50-unit gap, matching the halving done in doLayout.
     */
    private double ringGap = 50.0 / 2.0;
    private Set fixedNodes = new HashSet();
    
    private List rings;

    /**
     * A mapping of each node to its ring.
     */
    private Map nodeRings = new HashMap();
    
    private ClusterLayoutResult clusterResult;
    private List allNodes;
    

    /**
     * Perform the core layout algorithm.
     */
    protected void execute()
    {
        CircularLayoutContext context = (CircularLayoutContext) getInput();
        // Stored at half because getAnchorPoint adds it on both sides of a node, so two adjacent
        // nodes end up the full context spacing apart.
        nodeSpacing = context.getNodeSpacing() / 2.0;
        // Stored at half, like nodeSpacing. layoutSubgraph compares ringGap against 2 *
        // nodeSpacing on that scale.
        ringGap = context.getRingGap() / 2.0;
        TSDGraph g = context.getGraph();

        // Collect the nodes that are attached to the sides of the graph.
        allNodes = new ArrayList(context.getLeftNodes());
        allNodes.addAll(context.getRightNodes());
        allNodes.addAll(context.getTopNodes());
        allNodes.addAll(context.getBottomNodes());
        
        // Take the side nodes out of the graph while clustering.
        removeAllNodes();
        
        List clusters;
        if (context.isGeometryClustering()) {
            clusters = clusterGeometry();
        } else {
            clusters = clusterWithConstraints(); 
        }

        NodeRingMap rmap = new NodeRingMap();
        assignRingNodesMap(rmap);
        
        // Build one ring per cluster.
        rings = new ArrayList();
        // Ring numbers start at 1, matching the indexes used with clusterResult.
        int r = 1;
        for (Iterator i = clusters.iterator(); i.hasNext(); r++) {
            List group = (List) i.next();
            
            RingInfo ring = new RingInfo();
            ring.setNodes(group);
            ring.setRadius(computeBounds(group));
            
            if (context.isGeometryClustering()) {
                ring.setCenter(clusterResult.getCenter(r));
            }
            
            rings.add(ring);
            
            for (Iterator j = ring.getNodes().iterator(); j.hasNext(); ) {
                TSDNode v = (TSDNode) j.next();
                
                rmap.setRing(v, r);
                
                nodeRings.put(v, ring);
            }
            
            // The radius is recorded before any later step grows it.
            ring.setBaseRadius(ring.getRadius());
        }
        
        // Put the side nodes back into the graph.
        reinsertNodes();
        
        // Place the rings relative to each other.
        layoutSubgraph(context.isGeometryClustering());

        if (context.isGeometryClustering()) {
            r = 1;
            for (Iterator i = clusters.iterator(); i.hasNext(); r++) {
                // This only advances the iterator, keeping r in step with the clusters.
                i.next();
                ((RingInfo) rings.get(r - 1)).setRadius(clusterResult.getDistance(r));
            }
        }

        if (context.isGeometryClustering()) {
            adjustRings(0.2);
            layoutWithRanges(true);
            // place nodes not fixed on any ring
            placeFreeNodes();
            adjustRings(0.2);
            assignRingNodes();
            packRingNodes();
            layoutRingEdges(g);
            placeFreeNodes();
            spreadNodeConnectors();
        } else {
            layoutWithRanges(false);
            
            adjustRings(0.2);
            assignRingNodes();
            layoutWithRanges(true);
            
            // place nodes not fixed on any ring
            placeFreeNodes();
    
            adjustRings(0.2);
            packRingNodes();
    
            untangleRings();
    
            layoutRingEdges(g);
            placeFreeNodes();
            adjustRings(0.01);
            untangleRings();
            spreadNodeConnectors();
        }
        GraphUtils.postProcess(getGraph(), getConnectorSet());
        GraphUtils.addSpacing(getGraph(), 5.0, getConnectorSet());

        getGraph().updateBounds();
    }


    /**
     * Repeatedly adjust and repack the rings until no further nodes get fixed,
     * giving up after ten passes.
     */
    private void spreadNodeConnectors()
    {
        int step = 0;
        do {
            // The first pass always packs, even if nothing changed. After that, the method returns
            // as soon as a pass fixes no new nodes.
            if (!adjustRings(0.01) && step != 0) {
                return;
            }
            packRingNodes();
        } while (++step <= 10);
        
        // This is reached only when adjustRings still reported changes after eleven passes (steps
        // 0 to 10).
        throw new TSServiceException("error in circular");
    }


    /**
     * Remove the side nodes from the graph.
     */
    private void removeAllNodes()
    {
        TSDGraph g = getGraph();
        
        for (Iterator i = allNodes.iterator(); i.hasNext(); ) {
            g.remove((TSDNode) i.next());
        }
    }


    /**
     * Reinsert the side nodes into the graph.
     */
    private void reinsertNodes()
    {
        TSDGraph g = getGraph();
        
        for (Iterator i = allNodes.iterator(); i.hasNext(); ) {
            g.insert((TSDNode) i.next());
        }
    }


    /**
     * Use the <tt>ConstrainedLayout</tt> algorithm to group nodes into
     * clusters.
     * 
     * @return A list of lists of clustered nodes.
     */
    private List clusterWithConstraints()
    {
        CircularLayoutContext context = (CircularLayoutContext) getInput();
        TSDGraph g = context.getGraph();

        ConstrainedLayout cl = new ConstrainedLayout();
        ConstrainedLayoutSettings cls = new ConstrainedLayoutSettings(g);

        // Size limits are passed only when max is not below min. Otherwise the settings keep their
        // defaults.
        if (context.getMaxClusterSize() >= context.getMinClusterSize()) {
            cls.setMaxSize(context.getMaxClusterSize());
            cls.setMinSize(context.getMinClusterSize());
        }
        cls.setSpacingY(context.getSpacingY());
        cls.setSpacingX(context.getSpacingX());
        
        Map layoutToInfoConstraints = new HashMap();
        if (context.getConstraintManager() != null) {
            List cmList = context.getConstraintManager().getConstraints();
            List ownList = new ArrayList();
            
            for (Iterator ci = cmList.iterator(); ci.hasNext(); ) {
                TSLayoutConstraint cons = (TSLayoutConstraint) ci.next();
                
                TSConstraint polygonCons = convertConstraint(cons);
                if (polygonCons != null) {
                    ownList.add(polygonCons);
                    layoutToInfoConstraints.put(cons, polygonCons);
                }
            }
            
            cls.setConstraints(ownList);
        }
        
        for (Iterator ni = context.nodeCosts.keySet().iterator(); ni.hasNext(); ) {
            TSDNode v = (TSDNode) ni.next();
            
            cls.setNodeCost(v, context.getNodeCost(v));
        }
        
        for (Iterator ei = context.edgeCosts.keySet().iterator(); ei.hasNext(); ) {
            TSDEdge e = (TSDEdge) ei.next();
            
            cls.setEdgeCost(e, context.getEdgeCost(e));
        }

        // Any pass count other than 0 or 2 leaves the level at its default.
        switch (context.getPasses()) {
            case 0:
                cls.setLevel(0);
                break;
            case 2:
                cls.setLevel(2);    
                break;
        }
        
        EdgeListIndex result = new EdgeListIndex();
        cl.setInput(cls);
        cl.setOutput(result);
        
        int runResult = cl.execute();
        if (runResult != 0) {
            throw new TSServiceException("Clustering eror " + runResult);
        }
        
        result = (EdgeListIndex) cl.getOutput();
        
        if (context.getConstraintManager() != null) {
            for (Iterator ci = context.getConstraintManager().getConstraints().iterator();
                    ci.hasNext(); ) {
                TSConstraint cons = (TSLayoutConstraint) ci.next();

                NodeGroupConstraint info =
                    (NodeGroupConstraint) layoutToInfoConstraints.get(cons);
                // Only constraints that convertConstraint translated get a fulfilled flag.
                if (info != null) {
                    cons.setFulfilled(result.isSatisfied(info));
                }
            }
        }
        
        return result.resetFields();
    }

    private List clusterGeometry()
    {
        CircularLayoutContext context = (CircularLayoutContext) getInput();
        TSDGraph graph = context.getGraph();
        
        LayoutAlgorithm algorithm = new GeometryClusterer();
        ClusterLayoutContext clusterContext = new ClusterLayoutContext(graph);
        clusterContext.setMaxClusterSize(context.getMaxClusterSize());
        clusterContext.setMinClusterSize(context.getMinClusterSize());
        if (context.getConstraintManager() != null) {
            clusterContext.setConstraints(context.getConstraintManager().getConstraints());
        }
        algorithm.setInput(clusterContext);
        algorithm.run();
        
        clusterResult = (ClusterLayoutResult) algorithm.getOutput();
        return clusterResult.getGroups();
    }
    
    /**
     * Lay out a reduced graph in which every ring is represented by a single
     * node, then move the rings to their new positions. If
     * <tt>keepPositions</tt> is set, the nodes of each ring move along with it.
     */
      private void layoutSubgraph(boolean keepPositions) 
      {
        CircularLayoutContext context = (CircularLayoutContext)getInput();
        
        TSGraph g = context.getGraph();
        TSDGraphManager gm = new TSDGraphManager();

        ((TSBaseEventManager) ((TSGraphManager) gm).getEventManager()).setFireEvents(false);
        gm.setBoundsUpdatingEnabled(false);

        TSDGraph minGraph = (TSDGraph) ((TSGraphManager) gm).addGraph();
        minGraph.setGeometryChangeNotified(false);
        Map nodeMap = new HashMap();
        List left = new ArrayList();
        List right = new ArrayList();
        List top = new ArrayList();
        List bottom = new ArrayList();
        
        // Add the side nodes to the reduced graph.
        for (Iterator i = context.getLeftNodes().iterator(); i.hasNext(); ) {
            TSDNode v = (TSDNode) i.next();
            TSDNode nv = copyNode(minGraph, v); 
            nodeMap.put(v, nv);
            left.add(nv);
        }
        for (Iterator i = context.getRightNodes().iterator(); i.hasNext(); ) {
            TSDNode v = (TSDNode) i.next();
            TSDNode nv = copyNode(minGraph, v); 
            nodeMap.put(v, nv);
            right.add(nv);
        }
        for (Iterator i = context.getTopNodes().iterator(); i.hasNext(); ) {
            TSDNode v = (TSDNode) i.next();
            TSDNode nv = copyNode(minGraph, v); 
            nodeMap.put(v, nv);
            top.add(nv);
        }
        for (Iterator i = context.getBottomNodes().iterator(); i.hasNext(); ) {
            TSDNode v = (TSDNode) i.next();
            TSDNode nv = copyNode(minGraph, v); 
            nodeMap.put(v, nv);
            bottom.add(nv);
        }

        // add ring nodes
        for (Iterator i = rings.iterator(); i.hasNext(); ) {
            RingInfo r = (RingInfo) i.next();
    
            TSDNode nr = (TSDNode) ((TSGraph) minGraph).addNode();
            nodeMap.put(r, nr);
            
            // For example, radius 100, ringGap 25 and a largest anchor of 10 give 140. With
            // nodeSpacing 20, 15 more is added, giving 155.
            double diameter = r.getRadius()
                            + ringGap + maxNodeRadius(r.getNodes()) * 1.5;
            // Ensures the gap added between rings is at least twice nodeSpacing.
            if (ringGap < 2.0 * nodeSpacing) {
                diameter += nodeSpacing * 2.0 - ringGap;
            }
            
            // The square node is sqrt(2) times larger, and spreadNodes divides its width by
            // sqrt(2) again. Each ring is therefore spread as a circle of radius "diameter".
            double nodeSize = diameter * Math.sqrt(2);
            nr.setLocalSize(nodeSize, nodeSize);
            nr.setLocalCenter(r.getCenterX(), r.getCenterY());
        }
        
        // copy edges, replacing ring members with their ring node
        Iterator ei = g.edges().iterator();
        while (ei.hasNext()) {
            TSDEdge e = (TSDEdge) ei.next();
            TSDNode vo = (TSDNode) e.getSourceNode();
            TSDNode wo = (TSDNode) e.getTargetNode();
            Object vr = nodeRings.get(vo);
            Object wr = nodeRings.get(wo);
            TSDNode v;
            if (vr != null) {
                v = (TSDNode) nodeMap.get(vr); 
            } else {
                v = (TSDNode) nodeMap.get(vo);
            }
            TSDNode w;
            if (wr != null) {
                w = (TSDNode) nodeMap.get(wr);
            } else {
                w = (TSDNode) nodeMap.get(wo);
            }
            // Edges inside one ring collapse to a loop and are skipped. Parallel edges between two
            // ring nodes are kept.
            if (v == w) {
                continue;
            }
            TSDEdge ne = (TSDEdge) minGraph.addEdge(v, w);
            
            // A connector at the original node position tells the reduced layout where on the ring
            // node the edge attaches.
            if (fixedNodes.contains(vo)) {
                TSConnector vc = v.addConnector();
                vc.setLocalCenter(vo.getLocalCenter());
                ne.setSourceConnector(vc);
            }
            if (fixedNodes.contains(wo)) {
                TSConnector wc = w.addConnector();
                wc.setLocalCenter(wo.getLocalCenter());
                ne.setTargetConnector(wc);
            }
        }

        // The nested circular layout is used only when the reduced graph has more than four nodes,
        // the context is clustered, and reduction actually merged nodes. Otherwise a symmetric
        // layout is used.
        if (((TSGraph) minGraph).numberOfNodes() > 4 && context.isClustered()
                && ((TSGraph) minGraph).numberOfNodes() != g.numberOfNodes()) {
            // With keepPositions and no geometry clustering, the ring nodes are left in place and
            // only their overlaps are removed.
            if (!keepPositions || context.isGeometryClustering()) {
                // Lay out the reduced graph with a nested circular layout.
                CircularLayoutContext subContext = new CircularLayoutContext();
                subContext.setLeftNodes(left);
                subContext.setRightNodes(right);
                subContext.setTopNodes(top);
                subContext.setBottomNodes(bottom);
                subContext.setGeometryClustering(context.isGeometryClustering());
                subContext.setGraph(minGraph);
                subContext.setNodeSpacing(0.0);
    
                LayoutAlgorithm subLayout;
                if (context.getConstraintManager() != null &&
                        !context.getConstraintManager().getConstraints().isEmpty()) {
                    subLayout = new ConstrainedCircularLayout();
                } else {
                    subLayout = new CircularLayout();
                }
                subContext.setPasses(context.getPasses());
                subContext.setSpacingY(context.getSpacingY());
                subContext.setSpacingX(context.getSpacingX());
                subContext.setNestedLayout(true);
                
                subLayout.setInput(subContext);
                subLayout.run();
            }
        } else {
            SymmetricGraphOptions opts = new SymmetricGraphOptions();
            opts.setGraph(minGraph);
            opts.setSpacing(0.0);
            opts.setConstraintManager(new ConstraintEventDispatcher());
            GraphUtils.addSideConstraints(minGraph, opts.getConstraintManager(), left, right, bottom, top, 
                    context.getLeftMargin(),
                    context.getRightMargin(),
                    context.getBottomMargin(),
                    context.getTopMargin(),
                    null, null, null);

            double weightErrorStiffness = 1.0;
            
            if (minGraph.numberOfEdges() > 0)
                weightErrorStiffness = 5.0 / (
                    (double) minGraph.numberOfEdges() / minGraph.numberOfNodes());
            opts.setStiffness(weightErrorStiffness);

            LayoutAlgorithm symLayout;
            if (context.getConstraintManager() != null && !context.getConstraintManager().getConstraints().isEmpty()) {
                symLayout = new ConstrainedSymmetricLayout();
            } else {
                symLayout = new SymmetricLayout2();
            }
            if (keepPositions) {
                opts.setIncremental(true);
                if (!context.isGeometryClustering()) {
                    opts.setTolerance(0.0);
                } else {
                    opts.setTolerance(0.1);
                }
            }
            
            symLayout.setInput(opts);
            symLayout.run();
        }
        
        // Remove overlaps between the ring nodes.
        spreadNodes(minGraph);
        
        for (Iterator i = rings.iterator(); i.hasNext(); ) {
            RingInfo ring = (RingInfo) i.next();
            
            // Propagate the new ring position back to the ring and nodes on the
            // ring (if they are to be kept in position).
            TSDNode nr = (TSDNode) nodeMap.get(ring);
            // The offset is taken before the ring center is updated so the member nodes can follow
            // it.
            double dx = nr.getLocalCenterX() - ring.getCenterX();
            double dy = nr.getLocalCenterY() - ring.getCenterY();
            ring.setCenterX(nr.getLocalCenterX());
            ring.setCenterY(nr.getLocalCenterY());

            if (keepPositions) {
                for (Iterator j = ring.getNodes().iterator(); j.hasNext(); ) {
                    TSDNode node = (TSDNode) j.next();
                    
                    node.moveByLocal(dx, dy);
                }
            }
        }
        
        // Move the side nodes to the positions of their copies.
        for (Iterator i = allNodes.iterator(); i.hasNext(); ) {
          TSDNode v = (TSDNode) i.next();
          // Every side node has a copy in nodeMap, made at the start of this method.
          v.setLocalCenter(((TSDNode) nodeMap.get(v)).getLocalCenter()); 
        }
    }


    /**
     * Remove overlaps between the nodes of a graph, treating each node as a
     * circle.
     *
     * @param g The graph.
     */
      private void spreadNodes(TSDGraph g)
      {
        LayoutAlgorithm spreader = new OverlapRemover();
  
        OverlapLayoutData spreaderInput = new OverlapLayoutData();
        List spreaderNodes = new ArrayList();
        
        double sqrt2 = Math.sqrt(2);
        
        for (Iterator i = g.nodes().iterator(); i.hasNext(); ) {
            TSDNode v = (TSDNode) i.next();
            double size = v.getLocalWidth();
            spreaderNodes.add(new Circle(
                v.getLocalCenter(), size / sqrt2));
        }
        spreaderInput.setItems(spreaderNodes);
  
        spreader.setInput(spreaderInput);
        spreader.run();
  
        // This relies on g.nodes() returning the nodes in the same order as when the circles were
        // built.
        Iterator i = spreaderNodes.iterator();
        for (Iterator j = g.nodes().iterator(); j.hasNext(); ) {
            TSDNode v = (TSDNode) j.next();
            Circle ni = (Circle) i.next();
            v.setLocalCenter(ni.getCenterX(), ni.getCenterY());
        }
    }


    /**
     * Make a copy of a single node for use in a subgraph.
     * 
     * @param subgraph The subgraph to add the node to.
     * @param original The original node.
     * @return The new node.
     */
    private TSDNode copyNode(TSDGraph subgraph, TSDNode original)
    {
        TSDNode copy = (TSDNode) ((TSGraph) subgraph).addNode();
        copy.setLocalOriginalSize(original.getLocalOriginalSize());
        copy.setLocalBoundsInternal(original.getLocalBounds());
        
        return copy;
    }


    /**
     * Lay out the graph nodes on their rings using circular range constraints.
     * Fixed and unfixed nodes of a ring get separate constraints.
     */
    private void layoutWithRanges(boolean useNodes)
    {
        LayoutContext2 context = (CircularLayoutContext) getInput();
        TSDGraph g = context.getGraph();

        AbstractConstraintEventHandler constraints = new ConstraintEventDispatcher();
        
        for (Iterator i = rings.iterator(); i.hasNext(); ) {
            RingInfo ring = (RingInfo) i.next();
            
            TSCircularRangeConstraint free =
                new TSCircularRangeConstraint();
            CopyableCircularRangeConstraint fixed = new CopyableCircularRangeConstraint();
            
            free.setX(ring.getCenterX());
            free.setY(ring.getCenterY());
            free.setRadius(ring.getRadius());
            
            fixed.setX(ring.getCenterX());
            fixed.setY(ring.getCenterY());
            fixed.setRadius(ring.getRadius());
            
            for (Iterator j = ring.getNodes().iterator(); j.hasNext(); ) {
                TSDNode node = (TSDNode) j.next();
                
                if (fixedNodes.contains(node)) {
                    fixed.addNode(node);
                } else {
                    free.addNode(node);
                }
            }
            
            // Empty constraints are not added, so a ring whose nodes are all fixed or all free
            // gets only one constraint.
            if (free.getNodeList().size() > 0) {
                constraints.addConstraint(free);
            }            
            if (fixed.getNodeList().size() > 0) {
                constraints.addConstraint(fixed);
            }
        }
        
        SymmetricGraphOptions opts = new SymmetricGraphOptions();
        opts.setGraph(context.getGraph());
        opts.setConstraintManager(constraints);
        opts.setOptimize(false);
        opts.setPasses2(context.getPasses());

        if (useNodes) {
            opts.setIncremental(true);
            if (!context.isGeometryClustering()) {
                opts.setTolerance(0.0);
                // The incremental non-geometry pass keeps current positions exactly and limits the
                // work to 20 iterations.
                opts.setPasses2(0);
                opts.setIterationLimit(20);
            }
        }

        GraphUtils.addSideConstraints(g, constraints, context.getLeftNodes(), context.getRightNodes(), 
                context.getBottomNodes(), context.getTopNodes(), 
                context.getLeftMargin(),
                context.getRightMargin(),
                context.getBottomMargin(),
                context.getTopMargin(),
                null, null, null);


        LayoutAlgorithm symAlg = new SymmetricLayout2();
        symAlg.setInput(opts);
        
        // increase weights of edges whose ends are on the same ring
        for (Iterator i = g.edges().iterator(); i.hasNext(); ) {
            TSDEdge e = (TSDEdge) i.next();
            Object rs = nodeRings.get(e.getSourceNode());
            Object rt = nodeRings.get(e.getTargetNode());
            
            // This also matches when both ends are on no ring, since both lookups then return
            // null.
            if (rs == rt) {
                opts.setEdgeWeight(e, 5.0);
            }
        }
        
        // Every edge of a side node gets the raised weight too.
        for (Iterator i = allNodes.iterator(); i.hasNext(); ) {
            TSDNode v = (TSDNode) i.next();
            
            for (Iterator j = v.inOutEdgeIterator(); j.hasNext(); ) {
                TSDEdge e = (TSDEdge) j.next();
                opts.setEdgeWeight(e, 5.0);
            }
        }

        symAlg.run();
    }


    /**
     * Place the nodes of each ring that are not fixed on it.
     */
    private void placeFreeNodes()
    {
        for (Iterator i = rings.iterator(); i.hasNext(); ) {
            RingInfo ring = (RingInfo) i.next();
            List free = new ArrayList(ring.getNodes());
            free.removeAll(fixedNodes);
            
            NodeBoundsSettings settings = new NodeBoundsSettings();
            settings.setSpacing(nodeSpacing);
            settings.setNodes(free);
            LayoutAlgorithm algorithm = new NodeBoundsLayout();
            algorithm.setInput(settings);
            algorithm.run();
        }
    }
        
        
    /**
     * Lay out the nodes of each ring separately.
     */
   private void layoutRingEdges(TSDGraph g)
   {
        for (Iterator i = rings.iterator(); i.hasNext(); ) {
            RingInfo ring = (RingInfo) i.next();
            layoutRing(ring, g);
        }   
   }
        
   /**
    * Lay out the nodes of one ring with a symmetric layout restricted to the
    * ring. Fixed nodes and nodes with edges leaving the ring are pinned.
    * 
    * @param ring The ring.
    * @param g The graph containing the ring's nodes.
    */
   private void layoutRing(RingInfo ring, TSDGraph g) 
   {
      TSDGraphManager cgm = new TSDGraphManager();
      TSDGraph cg = (TSDGraph) ((TSGraphManager) cgm).addGraph();
      
      ((TSBaseEventManager) ((TSGraphManager) cgm).getEventManager()).setFireEvents(false);
      cgm.setBoundsUpdatingEnabled(false);
      cg.setGeometryChangeNotified(false);
      
      Map nodeMap = new HashMap();

      AbstractConstraintEventHandler constraints = new ConstraintEventDispatcher();
      TSCircularRangeConstraint constraint = new TSCircularRangeConstraint();
      constraints.addConstraint(constraint);
      
      constraint.setX(ring.getCenterX());
      constraint.setY(ring.getCenterY());
      constraint.setRadius(ring.getRadius());
      
      SymmetricGraphOptions opts = new SymmetricGraphOptions();
      opts.setGraph(cg);
      opts.setStiffness(0.3);
      opts.setTolerance(0.0);
      opts.setIncremental(true);
      opts.setPasses2(0);
      opts.setConstraintManager(constraints);
      LayoutAlgorithm symAlg = new SymmetricLayout2();
      symAlg.setInput(opts);

      Iterator ni = ring.getNodes().iterator();
      while (ni.hasNext()) {
          TSDNode vo = (TSDNode) ni.next();
          TSDNode v = (TSDNode) ((TSGraph) cg).addNode();
          v.setLocalCenter(vo.getLocalCenter());
          v.setLocalSize(vo.getSize());
          nodeMap.put(vo, v);
          ((TSNodeListConstraint) constraint).addNode(v);
          
          if (fixedNodes.contains(vo)) {
              opts.setPinned(v, true);
          }
      }
      Iterator ei = g.edges().iterator();
      while (ei.hasNext()) {
          TSDEdge eo = (TSDEdge) ei.next();
          TSDNode vo = (TSDNode) eo.getSourceNode();
          TSDNode wo = (TSDNode) eo.getTargetNode();
          TSDNode v = (TSDNode) nodeMap.get(vo);
          TSDNode w = (TSDNode) nodeMap.get(wo);
          // An edge with one end outside the ring pins the inside end. An edge with both ends
          // outside is ignored.
          if (v == null || w == null) {
              if (v != null) {
                  opts.setPinned(v, true);
              } else if (w != null) {
                  opts.setPinned(w, true);
              }
              continue;
          } 
          cg.addEdge(v, w);
      }
      
      symAlg.run();

      ni = ring.getNodes().iterator();
      while (ni.hasNext()) {
          TSDNode vo = (TSDNode) ni.next();
          // Fixed nodes keep their position. Only free nodes take the result.
          if (!fixedNodes.contains(vo)) {
              TSDNode v = (TSDNode) nodeMap.get(vo);
              vo.setLocalCenter(v.getLocalCenter());
          }
      }
   }
   
  /**
   * Sum of the half angles that the nodes occupy on a ring of the given
   * radius.
   * 
   * @return The summed angle.
   */
  private double sumAngles(double radius, List nodes)
  {
      double angle = 0.0;
      for (Iterator i = nodes.iterator(); i.hasNext(); ) {
          TSDNode v = (TSDNode) i.next();

          angle += StrictMath.asin(getAnchorPoint(v) / radius);
      }
      
      return angle;
  }


  /**
   * Compute the radius at which <tt>nodes</tt> can be placed on a ring. This
   * implementation uses a binary search for the ring radius such that:
   * 
   * sum(asin(r of node / radius)) = 180 degrees + error
   * 
   * @param nodes The nodes.
   * @return The ring radius.
   */
  private double computeBounds(List nodes)
  {
      // use a binary search to find radius
      double lowBound = 0.0;
      double highBound = 0.0;
      for (Iterator i = nodes.iterator(); i.hasNext(); ) {
          TSDNode v = (TSDNode) i.next();
          
          double radius = getAnchorPoint(v);
          if (radius > lowBound) {
              lowBound = radius;
          }
          highBound += radius;
      }
      
      // The search stops when the bounds are within 0.1 layout units, so the radius is at most 0.1
      // larger than needed.
      final double espy = 0.1;
      // The search starts with the largest anchor radius as the lower bound, since asin needs an
      // argument of at most 1. The upper bound is the sum of all anchor radii. At that sum,
      // asin(x) <= x*PI/2 keeps the total at or below PI/2, so the upper bound always fits. An
      // empty list gives 0 for both bounds and returns 0.
      while (highBound - lowBound > espy) {
          double testBound = (highBound + lowBound) / 2.0;
          
          if (sumAngles(testBound, nodes) > StrictMath.PI) {
              // radius too small
              lowBound = testBound;
          } else {
              // radius large enough
              highBound = testBound;
          }
      }
      
      // The upper bound is returned because it is always a radius where the half angles sum to at
      // most PI, so the full arcs fit within 2*PI. For example, two nodes with anchor radius 10
      // converge to just above 10, where each takes half the circle.
      return highBound;
  }


  /**
   * Compute the maximum radius for any single node.
   * 
   * @param nodes The nodes.
   * @return The maximum radius.
   */
  private double maxNodeRadius(List nodes)
  {
      double radius = 0.0;
      
      for (Iterator i = nodes.iterator(); i.hasNext(); ) {
          TSDNode v = (TSDNode) i.next();
          
          double nrad = getAnchorPoint(v);
          if (nrad > radius) {
              radius = nrad;
          }
      }
      
      return radius;
  }

  /**
   * Sets the radius of a ring from its fixed and unfixed nodes, limited by the
   * ring's maximum radius, and distributes the fixed nodes on it.
   */
  private void fitRingRadius(RingInfo ring)
  {
      List fixed = new ArrayList(ring.getNodes());
      fixed.retainAll(fixedNodes);
      
      double ringSize = computeBounds(fixed);
      
      // sum of the squared radii of the nodes that are not fixed
      double fixedRadius = 0.0;
      for (Iterator j = ring.getNodes().iterator(); j.hasNext(); ) {
          TSDNode v = (TSDNode) j.next();
          
          if (!fixedNodes.contains(v)) {
              double nrad = getAnchorPoint(v);
              fixedRadius += nrad * nrad;
          }
      }
      // For example, free anchors of 3 and 4 give sqrt(2 * 25), about 7.07, plus the largest fixed
      // anchor.
      ringSize = Math.max(ringSize,
            Math.sqrt(2 * fixedRadius) + maxNodeRadius(fixed));
      // The ring's maximum radius caps the result even if the nodes then do not fit.
      ringSize = Math.min(ringSize, ring.getMaxRadius());
      ring.setRadius(ringSize);

      distributeOnRing(fixed, ring, false, false);
  }
  
  
  /**
   * Place the nodes of all rings that lie far enough from their ring's center
   * on the ring.
   * 
   * @param k Tolerance factor passed on to <tt>placeNodesOnRing</tt>.
   * @return True if some nodes became fixed.
   */
  private boolean adjustRings(double k)
  {
      boolean changed = false;

      for (Iterator i = rings.iterator(); i.hasNext(); ) {
          RingInfo ring = (RingInfo) i.next();
          
          changed |= placeNodesOnRing(ring, k, true);
      }
      
      return changed;
  }
  
  
  /**
   * Grow each ring so its fixed nodes fit, then distribute them on the ring
   * using the remaining space and the positions of their neighbours.
   */
  private void packRingNodes()
  {
      for (Iterator i = rings.iterator(); i.hasNext(); ) {
          RingInfo ring = (RingInfo) i.next();
          
          List fixed = new ArrayList(ring.getNodes());
          fixed.retainAll(fixedNodes);

          double radius = computeBounds(fixed);
          if (radius > ring.getRadius()) {
              ring.setRadius(radius);
          }
          
          distributeOnRing(fixed, ring, true, true);
      }
  }
  
  
  /**
   * Fit the radius of every ring.
   */
  private void assignRingNodes()
  {
    for (Iterator i = rings.iterator(); i.hasNext(); ) {
        RingInfo ring = (RingInfo) i.next();
        
        fitRingRadius(ring);
    }
    
  }


  /**
   * Swap neighbouring fixed nodes on each ring where this reduces edge
   * crossings or edge lengths.
   */
  private void untangleRings()
  {
    // Side nodes are taken out of the graph during untangling and reinserted at the end.
    removeAllNodes();
    
    for (Iterator i = rings.iterator(); i.hasNext(); ) {
        RingInfo ring = (RingInfo) i.next();
        List fixed = new ArrayList(ring.getNodes());
        fixed.retainAll(fixedNodes);
        
        // There is no point trying to untangle when there are 0 or 1 fixed nodes.
        if (fixed.size() <= 1) {
            continue;
        }

        int step = 0;
        boolean swapped;
        do {
            // at most 11 passes per ring
            if (step++ > 10) {
                break;
            }
            
            swapped = false;
            sortByAngle(fixed, ring);
            
            // Starting with the last node makes the first comparison the wrap-around pair (last,
            // first), so every neighbouring pair on the closed ring is tried.
            TSDNode lastNode = (TSDNode) fixed.get(fixed.size() - 1);
            Iterator fi = fixed.iterator();
            while (fi.hasNext()) {
                TSDNode node = (TSDNode) fi.next();
                double preCrossingCost = crossingCost(lastNode, node);
                // A second-tier cost based on the edge lengths.
                double preConnectorCost = getAnchorConnector(lastNode)
                                        + getAnchorConnector(node);

                double siX = node.getLocalCenterX();
                double siY = node.getLocalCenterY();
                double sjX = lastNode.getLocalCenterX();
                double sjY = lastNode.getLocalCenterY();

                swapNodes(ring, lastNode, node);
                
                double postCrossingCost = crossingCost(lastNode, node);
                double postConnectorCost = getAnchorConnector(lastNode)
                                         + getAnchorConnector(node);
                
                // Only keep the swap if the crossings or distances have been
                // improved, to avoid oscillation.
                if (distributeNodeRoutes(node) && distributeNodeRoutes(lastNode)
                        && (postCrossingCost < preCrossingCost || 
                        postCrossingCost == preCrossingCost &&
                        postConnectorCost < preConnectorCost)) {
                    swapped = true;
                    // When a swap is kept, lastNode is not advanced. The node now in lastNode's
                    // former place is compared with the next node.
                    continue;
                }
                
                ((TSGNode) node).setLocalCenterX(siX);
                ((TSGNode) node).setLocalCenterY(siY);
                ((TSGNode) lastNode).setLocalCenterX(sjX);
                ((TSGNode) lastNode).setLocalCenterY(sjY);
                
                // Past this point the swap is rejected, so positions have already been restored
                // before moving on.
                lastNode = node;
            }
        } while (swapped);
    }
    
    reinsertNodes();
  }


  /**
   * Sum of the squared lengths of the node's edges; edges leaving the ring
   * are weighted less.
   */
  private double getAnchorConnector(TSDNode v)
  {
      double amount = 0.0;
      RingInfo ring = (RingInfo) nodeRings.get(v);
      
      // connections going to outside the ring are not as costly as
      // ones on the same ring
      double inConCost = 0.5 / (2.0 * ringGap + ring.getRadius());
      for (Iterator i = v.inOutEdgeIterator(); i.hasNext(); ) {
          TSDEdge e = (TSDEdge) i.next();
          TSDNode w = (TSDNode) e.getSourceNode();
          if (w == v) {
              w = (TSDNode) e.getTargetNode();
          }
          
          TSConstPoint sp = e.getLocalSourceCenter();
          TSConstPoint tp = e.getLocalTargetCenter();
          double dx = sp.getX() - tp.getX();
          double dy = sp.getY() - tp.getY();
          // This is the squared length, so long edges dominate the cost.
          double distance = dx * dx + dy * dy;
          
          if (nodeRings.get(w) == ring) {
              amount += distance;
          } else {
              amount += distance * inConCost;
          }
      }
      
      return amount;
  }


  /**
   * Weighted count of the crossings between the edges of vi and the edges
   * of vj. Crossings involving other rings cost more.
   * 
   * @return The crossing cost.
   */
  private double crossingCost(TSDNode vi, TSDNode vj)
  {
      // If the degree product exceeds 100, the cost is fixed at 100. Before and after a swap are
      // then equal, and only the edge-length cost decides.
      if (vi.degree() * vj.degree() > 100) {
          return 100.0;
      }

      Object ring = nodeRings.get(vi);
      
      double crossingCost = 0.0;
      
      for (Iterator i = vi.inOutEdgeIterator(); i.hasNext(); ) {
          TSDEdge ei = (TSDEdge) i.next();
          TSDNode uj = (TSDNode) ei.getSourceNode();
          if (uj == vi) {
              uj = (TSDNode) ei.getTargetNode();
          }
          
          Object uring = nodeRings.get(uj);
          TSConstPoint uj1 = ei.getLocalSourceCenter();
          TSConstPoint uj2 = ei.getLocalTargetCenter();
          
          double baseCost = 1.0;
          if (uring != ring) {
              baseCost = 3.0;
          }

          for (Iterator j = vj.inOutEdgeIterator(); j.hasNext(); ) {
              TSDEdge ek = (TSDEdge) j.next();
              TSDNode uk = (TSDNode) ek.getSourceNode();
              if (uk == vj) {
                uk = (TSDNode) ek.getTargetNode();
              }
              
              if (segmentsCross(uj1, uj2,
                      ek.getLocalSourceCenter(), ek.getLocalTargetCenter())) {
                  double cij = 1.0;

                  Object kring = nodeRings.get(uk);
                  if (kring != ring) {
                      cij = 3.0;
                      
                      if (kring != uring) {
                          baseCost = 5.0;
                          cij = 5.0;
                      }
                  }
                  // A crossing costs 1 when all involved ends are on this ring. It costs 3 when
                  // one edge leaves the ring, and 5 when the two edges go to different other
                  // rings. Note that setting 5 also changes baseCost for the rest of this edge's
                  // crossings.
                  crossingCost += baseCost * cij;
              }
          }
      }
      
      return crossingCost;
  }

  
  /**
   * Swap two nodes on a ring.
   * 
   * @param ring The ring of both nodes.
   * @param vi Node to swap.
   * @param vj Node to swap.
   */
  private void swapNodes(RingInfo ring, TSDNode vi, TSDNode vj)
  {
      double ai = getAnchorPoint(vi);
      double aj = getAnchorPoint(vj);
      
      // For nodes whose anchor radii differ by less than 0.1, swapping centers is enough.
      if (Math.abs(ai - aj) < 0.1) {
          TSConstPoint ci = ((TSGNode) vi).getLocalCenter();
          ((TSGNode) vi).setLocalCenter(((TSGNode) vj).getLocalCenter());
          ((TSGNode) vj).setLocalCenter(ci);
          
          return;
      }
      
      double radius = ring.getRadius();
      double ringCenterX = ring.getCenterX();
      double ringCenterY = ring.getCenterY();

      double li = StrictMath.atan2(vi.getLocalCenterY() - ringCenterY,
              vi.getLocalCenterX() - ringCenterX);
      double lj = StrictMath.atan2(vj.getLocalCenterY() - ringCenterY,
              vj.getLocalCenterX() - ringCenterX);

      // Shift both angles by the difference of the nodes' angular half widths.
      double rot = StrictMath.asin(ai / radius) - StrictMath.asin(aj / radius);
      li -= rot;
      lj -= rot;
      vi.setLocalCenter(ringCenterX + StrictMath.cos(lj) * radius,
              ringCenterY + StrictMath.sin(lj) * radius);
      vj.setLocalCenter(ringCenterX + StrictMath.cos(li) * radius,
              ringCenterY + StrictMath.sin(li) * radius);
  }
  
  
  /**
   * Check that every neighbour of the node on another ring lies away from the
   * ring center, at a clear angle.
   * 
   * @param v The node.
   * @return True if all such neighbours are placed well.
   */
  private boolean distributeNodeRoutes(TSDNode v)
  {
      RingInfo ring = (RingInfo) nodeRings.get(v);
      TSConstPoint vp = ((TSGNode) v).getLocalCenter();
      
      for (Iterator i = v.adjacentNodeIterator(); i.hasNext(); ) {
          TSDNode w = (TSDNode) i.next();
          
          if (nodeRings.get(w) == ring) {
              continue;
          }

          TSConstPoint wp = w.getLocalCenter();
          double dot = (wp.getX() - vp.getX()) *
                       (ring.getCenterX() - vp.getX()) +
                       (wp.getY() - vp.getY()) *
                        (ring.getCenterY() - vp.getY()); 
          // A positive dot product means the neighbour lies on the same side as the ring center,
          // so the edge would run across the ring.
          if (dot > 0.0) {
              return false;
          }
          
          // This is the product of the two vector lengths, so dot / dist is the cosine of the
          // angle between them.
          double dist = Math.sqrt(((wp.getX() - vp.getX()) *
                  (wp.getX() - vp.getX()) + 
                  (wp.getY() - vp.getY()) *
                  (wp.getY() - vp.getY())) *
                  ((ring.getCenterX() - vp.getX()) *
                  (ring.getCenterX() - vp.getX()) + 
                  (ring.getCenterY() - vp.getY()) *
                  (ring.getCenterY() - vp.getY())));
          
          // Reject angles that are too close to a right angle.
          if (dot > -0.15 * dist) {
              return false;
          }
      }
      
      return true;
  }
  
  
  /**
   * Compute if two segments cross.
   * 
   * @param vi First segment start.
   * @param vj First segment end.
   * @param wi Second segment start.
   * @param wj Second segment end.
   * @return True if the given segments cross.
   */
  private boolean segmentsCross(TSConstPoint vi, TSConstPoint vj,
                                TSConstPoint wi, TSConstPoint wj)
  {
    double vix = vj.getX() - vi.getX();
    double viy = vj.getY() - vi.getY();
    double wix = wj.getX() - wi.getX();
    double wiy = wj.getY() - wi.getY();

    double den = wix * viy - wiy * vix;

    // lines are parallel or incident
    if (Math.abs(den) < 1e-10) {
        return false;
    }

    double diffy = wi.getY() - vi.getY();
    double diffx = wi.getX() - vi.getX();
    double t = diffy * vix - diffx * viy;
    double s = diffy * wix - diffx * wiy;

    // Scaling the denominator by 0.999 shrinks the accepted range for t and s by 0.1 percent at
    // the far end. Touches right at the end of either segment are then not counted as crossings.
    den *= 0.999;
    boolean onSegment;
    if (den > 0.0d) {
        onSegment = t >= 0.0d && t < den &&
                    s >= 0.0d && s < den;
    } else {
        onSegment = t <= 0.0d && t > den &&
                    s <= 0.0d && s > den;
    }

    return onSegment;
  }


  /**
   * Move a node radially onto the circle of a ring.
   * 
   * @param v Node to move.
   * @param ring Ring to move the node onto.
   */
  private void pushInsideRing(TSDNode v, RingInfo ring)
  {
      double ringCenterX = ring.getCenterX();
      double ringCenterY = ring.getCenterY();
      double radius = ring.getRadius();
      
      double dx = v.getLocalCenterX() - ringCenterX;
      double dy = v.getLocalCenterY() - ringCenterY;
      
      // A node at the ring center has no direction and stays where it is.
      if (dx * dx + dy * dy > radius * radius / 10000.0) {
          double scale = radius / Math.sqrt(dx * dx + dy * dy);
          
          ((TSGNode) v).setLocalCenterX(ringCenterX + dx * scale);
          ((TSGNode) v).setLocalCenterY(ringCenterY + dy * scale);
      }
  }

  /**
   * Check whether a node of angular half width <tt>radius</tt> at
   * <tt>nodeAnchorAngle</tt> is free of all existing intervals.
   * 
   * @param ivs Existing intervals to avoid.
   * @param nodeAnchorAngle The angle at which the node anchor point is located.
   * @param radius The angular half width of the node.
   * @return 1000 if the node overlaps an interval, otherwise
   *         <tt>nodeAnchorAngle</tt>.
   */
  private double findFreeAngle(List ivs, double nodeAnchorAngle, double radius)
  {
      for (Iterator i = ivs.iterator(); i.hasNext(); ) {
          Pair iv = (Pair) i.next();
          
          double start = ((Double) iv.getFirst()).doubleValue();
          double end = ((Double) iv.getSecond()).doubleValue();
          
          if (!(end < nodeAnchorAngle - radius) && !(start > nodeAnchorAngle + radius)) {
              return 1000.0;
          }
      }

      // no interval overlaps the position of this node
      return nodeAnchorAngle;
  }


  /**
   * Compute half the diagonal of a node, including the node spacing.
   */
  private double getAnchorPoint(TSDNode v)
  {
      double dx = v.getLocalWidth() + 2.0 * nodeSpacing;
      double dy = v.getLocalHeight() + 2.0 * nodeSpacing;
      
      // This is half the diagonal of the node grown by nodeSpacing on each side. For example, a
      // 30x40 node with nodeSpacing 5 gives 0.5 * sqrt(40^2 + 50^2), about 32.0.
      return (0.5 * Math.sqrt(dx * dx + dy * dy));
  }


  /**
   * Fix the nodes of a ring that lie far enough from its center and place
   * them on the ring, then grow the ring so its fixed nodes fit.
   * 
   * @param k Constant between 0 and 1; higher values let nodes closer to the
   *        center be fixed.
   * @param smooth If true, nodes of degree one get a lower distance threshold
   *        and unfixed ones are moved onto their neighbour.
   * @return True if some nodes became fixed.
   */
  @SuppressWarnings("unchecked")
  private boolean placeNodesOnRing(RingInfo ring, double k, boolean smooth)
  {
      // Step 1: Sort nodes by distance to the center of the ring, farthest first
      List ozl = new ArrayList(ring.getNodes());
      
      boolean progress = false;
      
      Collections.sort(ozl, new Comparator() {
        public int compare(Object a, Object b)
        {
          TSDNode vi = (TSDNode) a;
          TSDNode vj = (TSDNode) b;
          
          double vix = vi.getLocalCenterX() - ring.getCenterX();
          double viy = vi.getLocalCenterY() - ring.getCenterY();
          double vjx = vj.getLocalCenterX() - ring.getCenterX();
          double vjy = vj.getLocalCenterY() - ring.getCenterY();
          
          double di = vix * vix + viy * viy;
          double dj = vjx * vjx + vjy * vjy;
          
          if (di < dj) {
            return 1;
          } else if (di > dj) {
            return -1;
          }
          return 0;
        }    
      });


    // Angular intervals occupied by nodes seen so far
    final List intervals = new ArrayList();
    double radius = ring.getRadius();
        
    // Step 2: Fix nodes that are far enough from the center and whose angle
    // is still free.
    for (Iterator i = ozl.iterator(); i.hasNext(); ) {
        TSDNode v = (TSDNode) i.next();
        
        double nodeX = v.getLocalCenterX() - ring.getCenterX();
        double nodeY = v.getLocalCenterY() - ring.getCenterY();

        double nodeCenterDistance = nodeX * nodeX + nodeY * nodeY; 
        
        double radT = radius * radius;
        
        // The constant K controls how close to the center a node may be.
        double nodeCenterRadius = radT * (1.0 - k) * (1.0 - k);
        
        if (smooth && v.degree() == 1) {
            // Degree-one nodes use a threshold five times smaller in squared terms. With k = 0.2
            // this is 0.128 * radius squared, about 0.36 * radius.
            nodeCenterRadius /= 5.0;
        }
        
        if (nodeCenterDistance > nodeCenterRadius) {
            // The check to the ring's radius is half the diagonal of the node.
            double nradius = getAnchorPoint(v);

            // The angle which a node of this radius occupies on the ring.
            double rangle = StrictMath.asin(nradius / radius);
            
            double nodeAngle = StrictMath.atan2(nodeY, nodeX);
            // A result of 1000 lies outside the atan2 range (-PI, PI], so the check below can tell
            // an overlap from a real angle. The interval recorded for it is centred near 1000, so
            // it cannot block any later node.
            nodeAngle = findFreeAngle(intervals, nodeAngle, rangle);
                
            // The angle, based on the center-node distance.
            double compAngle = StrictMath.asin(Math.min(1.0, nradius / Math.sqrt(nodeCenterDistance)));
            
            intervals.add(new Pair(
                new Double(nodeAngle - compAngle),
                new Double(nodeAngle + compAngle)));
            if (nodeAngle != 1000.0) {             
                pushInsideRing(v, ring);
                // Set.add returns true only for a node not fixed before, so progress reports only
                // new fixes.
                progress |= fixedNodes.add(v);
            }
        }
    }

    // Step 3: Find nodes which overlap fixed nodes, and fix them also
    for (Iterator i = ozl.iterator(); i.hasNext(); ) {
        TSDNode vi = (TSDNode) i.next();
        if (!fixedNodes.contains(vi)) {
            continue;
        }
            
        for (Iterator j = ozl.iterator(); j.hasNext(); ) {
            TSDNode vj = (TSDNode) j.next();
            if (fixedNodes.contains(vj)) {
                continue;
            }
            
            if (overlaps(vi, vj)) {
                pushInsideRing(vj, ring);
                // Nodes that overlap a fixed node are fixed as well, so the later redistribution
                // separates them from it.
                fixedNodes.add(vj);
                progress = true;
            }
        }
    }
    
    if (smooth) {
        // Step 4: move unfixed nodes of degree one onto their neighbour and fix them
        for (Iterator i = ozl.iterator(); i.hasNext(); ) {
            TSDNode v = (TSDNode) i.next();
            
            if (!fixedNodes.contains(v) && v.degree() == 1) {
                // Degree one guarantees that exactly one incident edge exists, so next() has an
                // element here.
                TSDEdge e = (TSDEdge) v.inOutEdgeIterator().next();
                TSDNode w = (TSDNode) e.getSourceNode();
                if (w == v) {
                    w = (TSDNode) e.getTargetNode();
                }
                fixedNodes.add(v);
                progress = true;
                ((TSGNode) v).setLocalCenter(w.getLocalCenter());
            }
        }
    }

    // Step 5: Update the ring radius so it is sufficient to hold all fixed nodes.
    List fixed = new ArrayList(ring.getNodes());
    fixed.retainAll(fixedNodes);

    // The ring only ever grows here and never shrinks below its current radius.
    double bounds = computeBounds(fixed);
    if (bounds > ring.getRadius()) {
        ring.setRadius(bounds);
    }

    // Step 6: Redistribute the fixed nodes on the ring.
    distributeOnRing(fixed, ring, false, false);

    return progress;
  }


  /**
   * Determine if two nodes overlap.
   * 
   * @param vi Node
   * @param vj Node
   * @return True if the nodes overlap.
   */
  private boolean overlaps(TSDNode vi, TSDNode vj)
  {
      double dx = vi.getLocalCenterX() - vj.getLocalCenterX();
      double dy = vi.getLocalCenterY() - vj.getLocalCenterY();
      
      double a1 = getAnchorPoint(vi);
      double a2 = getAnchorPoint(vj);
      
      double ld = a1 + a2;
      
      // Both sides are squared, so no square root is needed. Touching nodes count as overlapping.
      return dx * dx + dy * dy <= ld * ld;
  }


  /**
   * Sort a collection of nodes by their position around the ring.
   * 
   * @param nodes Collection of nodes to sort, in place.
   * @param ring Ring around which to sort the nodes.
   */
  @SuppressWarnings("unchecked")
  void sortByAngle(List nodes, RingInfo ring)
  {
      final double cx = ring.getCenterX();
      final double cy = ring.getCenterY();
              
      Collections.sort(nodes, new RingAngleComparator(cx, cy));  
  }

  
  /**
   * Place a collection of nodes on the circle of a ring, keeping their order
   * around the ring.
   * 
   * @param nodes Nodes to arrange on the ring.
   * @param ring Ring around which to place the nodes.
   * @param optimizeProportions True to spread the space left over on the ring
   *        among the nodes.
   * @param withPairs True to pull nodes toward their neighbours on other
   *        rings.
   */
  private void distributeOnRing(List nodes, RingInfo ring,
          boolean optimizeProportions, boolean withPairs)
  {
      int nl = nodes.size();
      
      // An empty list leaves the ring unchanged. This also keeps the arrays below from being
      // indexed at -1.
      if (nl == 0) {
          return;
      }
    
    // make a copy of the list of nodes to allow side-effect free sorting.
    List sorted = new ArrayList(nodes);

    double cx = ring.getCenterX();
    double cy = ring.getCenterY();
    double radius = ring.getRadius();

    sortByAngle(sorted, ring);
    
    // arrangement information
    double[] arcLength = new double[nl];
    double[] prevAngle = new double[nl];
    double[] angle = new double[nl];
    double[] weight = new double[nl];

    double nodeRotSum = 0.0;
    int i = 0;
    for (Iterator j = sorted.iterator(); j.hasNext(); i++) {
        TSDNode v = (TSDNode) j.next();
 
        // The arc lengths are the angles occupied by the nodes.
        double nradius = getAnchorPoint(v) / radius;

        // Keep the asin argument in range.
        if (nradius > 1.0) {
            nradius = 1.0;
        }
        // The full arc a node occupies is twice its half angle.
        arcLength[i] = StrictMath.asin(nradius) * 2.0;
        nodeRotSum += arcLength[i];

        // The angle of the node-ring line.
        double vx = v.getLocalCenterX() - cx;
        prevAngle[i] = StrictMath.atan2(v.getLocalCenterY() - cy, vx);
        
        weight[i] = 1.0;
        if (withPairs) {
            // Use the mean angle of the neighbours on other rings; neighbours
            // on no ring count less.
            double nx = 0;
            double ny = 0;
            for (Iterator k = v.adjacentNodeIterator(); k.hasNext(); ) {
                TSDNode w = (TSDNode) k.next();
                if (nodeRings.get(w) == ring) {
                    continue;
                }
                
                double wx = w.getLocalCenterX() - cx;
                double wAngle = StrictMath.atan2(w.getLocalCenterY() - cy, wx);
                // Shifts the neighbour angle into the half-open window of width 2*PI around the
                // node's own angle. Otherwise neighbours just across the -PI/PI seam would pull
                // the mean to the far side of the ring.
                if (wAngle > prevAngle[i] + StrictMath.PI) {
                    wAngle -= StrictMath.PI * 2.0;
                }
                if (wAngle < prevAngle[i] - StrictMath.PI) {
                    wAngle += StrictMath.PI * 2.0;
                }
                if (nodeRings.get(w) == null) {
                    // Neighbours on no ring, such as side nodes, count one fifth as much as
                    // neighbours on another ring.
                    nx += wAngle * 0.2;
                    ny += 0.2;
                } else {
                    nx += wAngle;
                    ny += 1.0;
                }
            }
            if (ny > 0) {
                prevAngle[i] = nx / ny;
            } else {
                // A node with no neighbours on other rings keeps its own angle, but with a weight
                // of 0.01, so the solver moves it freely to make room for the others.
                weight[i] = 0.01;
            }
        }
    }
    
    if (optimizeProportions) {
        // Spread the space left over on the ring among the nodes.
        double extra = (StrictMath.PI * 2 - nodeRotSum) / 1.01 / nl;
        if (extra > 0.0) {
            for (int j = 0; j < nl; j++) {
              arcLength[j] += extra;
            }
        }
    }

    // Convert the center angles to start angles.
    for (i = 0; i < nl; i++) {
      prevAngle[i] -= arcLength[i] / 2.0;
    }
    // the last arc closes the circle
    double lastArc = arcLength[nl - 1];
    // The last arc has 2*PI subtracted so the cyclic solver treats the gap from the last node back
    // to the first as wrapping around the circle. The true value is restored right after solving.
    arcLength[nl - 1] -= StrictMath.PI * 2;

    // redistribute the nodes along the ring
    ConstraintPositionSolver.solveCyclic(nl, arcLength, prevAngle, angle, weight);

    // Restores the last arc so the center angle of the last node below is computed from its real
    // width.
    arcLength[nl - 1] = lastArc;

    i = 0;
    for (Iterator j = sorted.iterator(); j.hasNext(); i++) {
        TSDNode v = (TSDNode) j.next();

        // The solver returns start angles, and the node is placed at the middle of its arc.
        double va = angle[i] + arcLength[i] / 2.0;
        
        ((TSGNode) v).setLocalCenterX(cx + radius * StrictMath.cos(va));
        ((TSGNode) v).setLocalCenterY(cy + radius * StrictMath.sin(va));
    }
  }
  
  private TSConstraint convertConstraint(TSConstraint cons)
  {
      NodeGroupConstraint pcons = null;
      if (cons instanceof TSSameClusterConstraint ||
          cons instanceof TSCompleteClusterConstraint ||
          cons instanceof TSDifferentClustersConstraint) {
          TSNodeListConstraint nlc = (TSNodeListConstraint) cons;
          pcons = new NodeGroupConstraint();
          pcons.setNodeList(nlc.getNodeList());
          pcons.setPriority(cons.getPriority());
          
          if (cons instanceof TSSameClusterConstraint) {
              // Modes: 1 for same cluster, 3 for complete cluster, 2 for different clusters.
              pcons.setMode(1);
          } else if (cons instanceof TSCompleteClusterConstraint) {
              pcons.setMode(3);
          } else if (cons instanceof TSDifferentClustersConstraint) {
              pcons.setMode(2);
          }            
      }
      
      // Other constraint types give null and are not passed to clustering.
      return pcons;
  }
  
  /**
   * Compares nodes by their angle around a ring center.
   */
  private class RingAngleComparator
      implements Comparator
  {
      private double centerX;
      private double centerY;
      
      public RingAngleComparator(double centerX, double centerY)
      {
          this.centerX = centerX;
          this.centerY = centerY;
      }
      
      public int compare(Object a, Object b)
      {
          TSDNode vi = (TSDNode) a;
          TSDNode vj = (TSDNode) b;
          
          double vix = vi.getLocalCenterX() - centerX;
          double viy = vi.getLocalCenterY() - centerY;
          double vjx = vj.getLocalCenterX() - centerX;
          double vjy = vj.getLocalCenterY() - centerY;
          
          double ai = StrictMath.atan2(viy, vix);
          double aj = StrictMath.atan2(vjy, vjx);
          
          int friendlyComparison = 0;
          // atan2 yields angles in (-PI, PI], so sorted order starts just past the negative x
          // axis.
          if (ai < aj) {
              friendlyComparison = -1;
          } else if (ai > aj) {
              friendlyComparison = 1;
          }
          
          return friendlyComparison;
      }  
  }
}
