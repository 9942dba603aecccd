/*
 * Lays out a graph in two levels. It hands the graph to a clusterer, passes the resulting clusters
 * to a partitioner that fills a fresh stage graph and an object 'result' linking stage nodes,
 * subgraphs and node copies, and lays out each subgraph with settings.a(). It then sizes the stage
 * nodes from their subgraphs, lays out the stage graph and moves each subgraph onto its stage
 * node. Each original constraint is split into per-subgraph copies and one stage copy; field b
 * links originals to their copies so the originals' fulfilled flags can be set from the copies at
 * the end. The three empty methods run before and after each subgraph layout and after all of
 * them, for subclasses to override.
 */
package com.ralrotro.algorithm.layout.cluster;

import com.ralrotro.algorithm.layout.algorithm.i1;
import com.ralrotro.algorithm.layout.algorithm.iz;
import com.ralrotro.algorithm.layout.k4;
import com.ralrotro.algorithm.layout.la;
import com.ralrotro.algorithm.layout.ld;
import com.ralrotro.algorithm.layout.partition.clustering.nl;
import com.ralrotro.algorithm.layout.partition.clustering.np;
import com.ralrotro.algorithm.layout.partition.wj;
import com.ralrotro.algorithm.layout.partition.wk;
import com.ralrotro.algorithm.layout.partition.wl;
import com.ralrotro.algorithm.layout.partition.wm;
import com.ralrotro.algorithm.layout.partition.wn;
import com.ralrotro.algorithm.layout.util.oc;
import com.ralrotro.algorithm.layout.util.ss;
import com.ralrotro.algorithm.layout.util.st;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.a5;
import com.ralrotro.service.layout.TSDifferentClustersConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;
import com.ralrotro.service.layout.co;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class sa extends la
{
    /**
     * Rebuilt from the partition output on every run over a non-empty graph, used by every later
     * step, and handed to the result object, so callers see the state this run used.
     */
    private wm a = null;
    /**
     * Maps each original constraint to the list of valid copies made from it; cleared at the start
     * of each run so copies from an earlier run cannot affect this run's fulfilled flags.
     */
    private java.util.Map b = new HashMap();
    /**
     * Set at the start of subgraph layout and read by the node filter a(List, TSDGraph), which
     * must not run before it is set.
     */
    private wn c;

    public sa()
    {
    }

    /**
     * Stage layout uses settings.a(), the same algorithm that laid out the subgraphs, only when
     * the stage graph has as many nodes as the input graph and settings.e() is true; otherwise it
     * uses settings.b().
     */
    protected void a()
    {
        sb settings = (sb)d();
        sc layoutResult = (sc)c();

        // A graph with no nodes is left alone: no clustering runs, the layout result is not filled
        // and bounds are not updated.
        if (((TSGraph)e()).numberOfNodes() > 0) {

            // calculate clusters
            nl clusterer = settings.c();
            // The clusterer comes from the settings and must be set before this runs; its output
            // is cast to np to obtain the cluster list.
            clusterer.a(e());
            clusterer.b();
            List clusters = ((np)clusterer.c()).a();
            TSDGraph stageGraph = k4.a(k4.a());
            TSDGraphManager gm = k4.a();
            // The partitioner gets the clusters, settings.o(), the new stage graph with its
            // manager, and the flag from settings.f().
            wj partitionInputData = new wj();
            partitionInputData.a(clusters);
            partitionInputData.a(settings.o());
            partitionInputData.b(stageGraph);
            partitionInputData.a(gm);
            partitionInputData.a(settings.f());
            wk partitionOutputData = new wk();
            i1 partitioner = new wl();
            partitioner.a(partitionInputData);
            partitioner.b(partitionOutputData);
            partitioner.b();

            wn result = partitionOutputData.a();

            a = new wm(result);
            a.a();
            a.a(h());


            a5 originalConstraints = settings.q();
            co appliedConstraints = new co();
            HashMap map = new HashMap();
            b.clear();
            // Without constraints the map stays empty, so each subgraph later receives null as its
            // constraint set.
            if(originalConstraints != null)
                a(result, originalConstraints, appliedConstraints, map);

            // center each stage node on its subgraph

            la targetAlgorithm = settings.a();
            // Each stage node is centered on its subgraph before any subgraph is laid out, so it
            // starts at the subgraph's current position.
            Iterator it = ((TSGraph)stageGraph).nodes().iterator();
            while(it.hasNext())
            {
                TSDNode stageNode = (TSDNode)it.next();
                TSDGraph subgraph = (TSDGraph)result.a(stageNode);
                a.b(subgraph);
                subgraph.updateBounds();

                stageNode.setLocalCenter(subgraph.getLocalCenter());
            }

            // layout each subgraph
            a(result, targetAlgorithm, map);
            
            // finish up
            b(stageGraph, result);

            // apply geometry and we're done
            if( ((TSGraph)stageGraph).numberOfNodes() == ((TSGraph)e()).numberOfNodes() && settings.e() )
                a(result, targetAlgorithm, appliedConstraints, map);
            else
                a(result, settings.b(), appliedConstraints, map);
            
            // Fulfilled flags are copied back only after both subgraph and stage layouts have run
            // on the copies.
            if(originalConstraints != null)
                a(originalConstraints);

            // layoutResult is null when no result object was supplied; the partition output and
            // state are then not exposed.
            if(layoutResult != null){
                layoutResult.a(result);
                layoutResult.a(a);
            }

            e().updateBounds();
        }
    }

    // called before a subgraph is laid out
    protected void a(TSDGraph subgraph, wn stageMap)
    {
    }

    // called after a subgraph has been laid out
    protected void a(TSDGraph subgraph, wn stageMap, iz data)
    {
    }

    // called once all subgraphs have been laid out
    protected void b(TSDGraph stageGraph, wn stageMap)
    {
    }

    /**
     * For each original constraint, builds one stage copy and one copy per subgraph that holds a
     * copy of any constrained node. For example, with n1 in subgraph S1 and n2 and n3 in S2, the
     * S1 copy gets n1's copy, the S2 copy gets the copies of n2 and n3, and the stage copy is
     * offered the stage nodes of S1 and S2. Valid subgraph copies go into map under their
     * subgraph, and a valid stage copy goes into toApply.
     */
    private void a(wn result, a5 originalConstraints, a5 toApply, java.util.Map map)
    {
        for (Iterator iter = originalConstraints.a().iterator();
            iter.hasNext();) {
            TSLayoutConstraint constraint = (TSLayoutConstraint)iter.next();
            TSConstraint stageConstraint = this.a(constraint);
            Map subgraphConstraints = new HashMap();
            Map subgraphsPerConstraints = new HashMap();
            List orderedConstraints = new LinkedList();

	        List allNodes = TSLayoutConstraints.buildAllNodeLists(constraint);

            for (Iterator iterator = allNodes.iterator(); iterator.hasNext();)
            {
                TSDNode node = (TSDNode)iterator.next();
                TSDNode nodeCopy = (TSDNode)result.b(node);
                // Constrained nodes that have no copy in the partition are skipped and end up in
                // no copy.
                if(nodeCopy != null)
                {
                    TSDGraph subgraph = (TSDGraph)((TSNode)nodeCopy).getOwnerGraph();
                    TSDNode stageNode = (TSDNode)result.d(subgraph);

                    // A subgraph's copy is created the first time one of its nodes is met, so each
                    // subgraph gets at most one copy per original.
                    TSConstraint subgraphConstraint = (TSConstraint)subgraphConstraints.get(subgraph);
                    if(subgraphConstraint == null)
                    {
                        subgraphConstraint = this.a(constraint);
                        subgraphConstraints.put(subgraph, subgraphConstraint);
                        subgraphsPerConstraints.put(subgraphConstraint, subgraph);
                        orderedConstraints.add(subgraphConstraint);
                    }

                    TSLayoutConstraints.addMatchingNodeToConstraint(nodeCopy, subgraphConstraint, node, constraint);
                    TSLayoutConstraints.addMatchingNodeToConstraint(stageNode, stageConstraint, node, constraint);
                }
            }

            // The linked list keeps the order in which subgraphs were first met, so the copies are
            // added in a fixed order instead of HashMap order.
            for (Iterator iterator = orderedConstraints.iterator(); iterator.hasNext();) {
                TSConstraint constraint2 = (TSConstraint)iterator.next();
                // Invalid copies are dropped and not recorded in b, so they play no part in the
                // original's fulfilled flag.
                if(constraint2.checkValidity()){
                    TSDGraph subgraph = (TSDGraph)subgraphsPerConstraints.get(constraint2);
                    a5 subgraphConstraints2 = (a5)map.get(subgraph);
                    if(subgraphConstraints2 == null)
                    {
                        subgraphConstraints2 = new co();
                        map.put(subgraph, subgraphConstraints2);
                    }
                    subgraphConstraints2.a(constraint2);
                    a(constraint, constraint2);
                }
            }

            // The stage copy is applied only for constraints that are not local and not
            // different-clusters constraints, and only when it is valid.
            if(!constraint.isLocal() && stageConstraint.checkValidity() && !(constraint instanceof TSDifferentClustersConstraint))
            {
                toApply.a(stageConstraint);
                a(constraint, stageConstraint);
            }
        }
    }

    /**
     * Appends back to the list kept for main, creating the list on first use.
     */
    private void a(TSConstraint main, TSConstraint back){
        List backs = (List)b.get(main);
        if(backs == null)
        {
            backs = new LinkedList();
            b.put(main, backs);
        }

        backs.add(back);
    }


    /**
     * An original constraint with recorded copies is fulfilled only if all its copies are; the
     * loop stops at the first unfulfilled one. For copies true, false, true it stops after the
     * second and sets false. Constraints with no recorded copies keep their flag.
     */
    private void a(a5 constraints){
        for (Iterator iter = constraints.a().iterator();
            iter.hasNext();) {
            TSConstraint c = (TSConstraint)iter.next();
            boolean fulfilled = true;
            List backs = (List)b.get(c);
            if(backs != null)
            {
                Iterator iterator = backs.iterator();
                while(fulfilled && iterator.hasNext())
                    fulfilled &= ((TSConstraint)iterator.next()).isFulfilled();

                c.setFulfilled(fulfilled);
            }
        }
    }

    private TSConstraint a(TSConstraint constraint){
        return (TSConstraint)constraint.cloneWithAttributes();
    }

    /**
     * Lays out every subgraph with targetAlgorithm. For each subgraph it swaps that subgraph's
     * constraints, a.b() and four node lists filtered to this subgraph into the algorithm's
     * settings, runs the layout, and then restores the previous values, since the same settings
     * object is used for the next subgraph and may be used again for the stage graph.
     */
    public void a(wn subgraphMapping, la targetAlgorithm, java.util.Map subgraphConstraintMap)
    {
        c = subgraphMapping;
        TSGraphManager manager = subgraphMapping.c();
        sb settings = (sb)d();

        // Subgraphs are taken from the manager obtained from the mapping; the mapping is stored in
        // c first because the node filter reads it.
        for (Iterator iterator = manager.graphs().iterator(); iterator.hasNext();) {
		    TSDGraph subgraph = (TSDGraph)iterator.next();
		    a(subgraph, subgraphMapping);

		    ld subgraphSettings = (ld)targetAlgorithm.d();
		    a5 actualConstraints = subgraphSettings.q();
            Set actualSet = subgraphSettings.u();

            // A subgraph with no entry in the map gets null here.
            subgraphSettings.a((a5)subgraphConstraintMap.get(subgraph));

            subgraphSettings.a(a.b());

            // keep only the nodes owned by this subgraph
            List actualW = subgraphSettings.w(), actualX = subgraphSettings.x(), actualZ = subgraphSettings.z(), actualY = subgraphSettings.y();

            // Each filter returns a new list, so the original lists kept in actualW and the others
            // stay intact for the restore.
            subgraphSettings.c(a(actualW, subgraph));
            subgraphSettings.d(a(actualX, subgraph));

            subgraphSettings.f(a(actualZ, subgraph));
            subgraphSettings.e(a(actualY, subgraph));

		    iz result = null;
            // When settings.d() is true, layout runs through an ss instance that gets the
            // algorithm, the subgraph, a.b() and the subgraph's stage node, instead of calling the
            // algorithm directly.
            if(settings.d())
            {
                TSDNode stageNode = (TSDNode)subgraphMapping.c(subgraph);
                i1 algorithm = new ss();
                st inputData = new st();
                inputData.a(targetAlgorithm);
                inputData.a(subgraph);
                inputData.a(a.b());
                inputData.a(stageNode);
                algorithm.a(inputData);
                algorithm.b();
                result = algorithm.c();
            }
            else
            {
                // The algorithm's graph is swapped to the subgraph only for this call and set back
                // right away.
                TSDGraph graphBackup = subgraphSettings.o();
                subgraphSettings.a(subgraph);

                targetAlgorithm.b();
                result = targetAlgorithm.c();

                subgraphSettings.a(graphBackup);
            }

		    // postprocess
            a(subgraph, subgraphMapping, result);
		    subgraph.updateBounds();
		    // Runs after bounds are updated, so it sees the subgraph's laid-out extent.
		    a.a(subgraph);

		    // restore everything
		    subgraphSettings.a(actualConstraints);
            // The restore mirrors the swaps above, so settings match what they were before this
            // subgraph.
            subgraphSettings.a(actualSet);

            subgraphSettings.c(actualW);
            subgraphSettings.d(actualX);

            subgraphSettings.f(actualZ);
            subgraphSettings.e(actualY);
		}
    }
    
    /**
     * Maps each node in initial to its copy through c and keeps the copies owned by
     * filteredNodesOwner, in the same order; an empty list gives an empty result.
     */
    private List a(List initial, TSDGraph filteredNodesOwner)
    {
    	List result = new ArrayList();
        for (Iterator iterator = initial.iterator(); iterator.hasNext();) {
		    TSDNode initialNode = (TSDNode)iterator.next();
		    TSNode graphNode = (TSDNode)c.b(initialNode);
		    
		    if(graphNode.getOwnerGraph() == filteredNodesOwner)
		    	result.add(graphNode);
		}
        
        return result;
    }

    /**
     * Lays out the stage graph with targetAlgorithm using constraints, then moves each subgraph,
     * or a lone node, to its stage node's final center.
     */
    private void a(wn subgraphMapping, la targetAlgorithm, a5 constraints, java.util.Map subgraphConstraintMap)
    {
        sb settings = (sb)d();
        ld applied = (ld)targetAlgorithm.d();
        applied.a(constraints);

        TSDGraph stage = (TSDGraph)subgraphMapping.b();
        TSDGraph graph = (TSDGraph)subgraphMapping.a();

        for (Iterator iterator = ((TSGraph)stage).nodes().iterator(); iterator.hasNext();) {
            TSDNode stageNode = (TSDNode)iterator.next();
            TSDGraph subgraph = (TSDGraph)subgraphMapping.a(stageNode);
            ((TSGraphObject)stageNode).setUtilityObject(new oc(subgraph, subgraphConstraintMap.get(subgraph)));

            TSConstSize size = subgraph.getLocalSize();
            // A subgraph with one node and no edges takes that node's own size instead of the
            // subgraph's.
            if(((TSGraph)subgraph).numberOfNodes() == 1 && ((TSGraph)subgraph).numberOfEdges() == 0)
                size = ((TSDNode)((TSGraph)subgraph).nodes().get(0)).getLocalSize();

            // With settings.d(), each stage node becomes a square whose side is the larger of the
            // width and the representing node's height; width 80 and height 120 give 120 by 120.
            if(settings.d())
            {
                TSDNode representingNode = (TSDNode)subgraphMapping.c(subgraph);
                double diameter = size.getWidth();
                if(representingNode != null)
                {
                    double height = representingNode.getLocalHeight();
                    diameter = Math.max(height, diameter);
                }

                stageNode.setSize(diameter, diameter);
            } else
                ((TSGNode)stageNode).setSize(size);
        }

        stage.updateBounds();

        // Stage edges take their connectors and clipping from the matching edge copy, so the stage
        // layout routes edges as they end inside the subgraphs.
        for (Iterator connIter = ((TSGraph)stage).edges().iterator(); connIter.hasNext();) {
            TSDEdge connector = (TSDEdge)connIter.next();
            TSDEdge copy = (TSDEdge)subgraphMapping.a(connector);
	        TSNode originalSource = (TSDNode)subgraphMapping.b(((TSEdge)copy).getSourceNode());
	        TSNode originalTarget = (TSDNode)subgraphMapping.b(((TSEdge)copy).getTargetNode());

            // remap source connector
	        TSConnector outgoingConnector = a.a(copy.getSourceConnector());
            if(outgoingConnector != null)
            {
                // Zeroing the proportional offsets leaves only the constant offset below, which is
                // the connector's center minus the center of the graph owning the original source
                // node. A connector at (130, 40) in a graph centered at (100, 50) gives an offset
                // of (30, -10).
                TSConnector stageConnector = ((TSDNode)((TSEdge)connector).getSourceNode()).addConnector();
                stageConnector.setProportionalXOffset(0);
                stageConnector.setProportionalYOffset(0);

                TSConstPoint localCenter = ((TSDGraph)originalSource.getOwnerGraph()).getLocalCenter();

                stageConnector.setConstantXOffset(outgoingConnector.getLocalCenterX() - localCenter.getX());
                stageConnector.setConstantYOffset(outgoingConnector.getLocalCenterY() - localCenter.getY());
                connector.setSourceConnector(stageConnector);
            }

            // remap target connector
	        TSConnector incomingConnector = a.a(copy.getTargetConnector());
            if(incomingConnector != null)
            {
                TSConnector stageConnector = ((TSDNode)((TSEdge)connector).getTargetNode()).addConnector();
                stageConnector.setProportionalXOffset(0);
                stageConnector.setProportionalYOffset(0);

                TSConstPoint localCenter = ((TSDGraph)originalTarget.getOwnerGraph()).getLocalCenter();

                stageConnector.setConstantXOffset(incomingConnector.getLocalCenterX() - localCenter.getX());
                stageConnector.setConstantYOffset(incomingConnector.getLocalCenterY() - localCenter.getY());
                connector.setTargetConnector(stageConnector);
            }

            // remap clipping points
            connector.setSourceClipping(copy.getSourceClipping());
            // Both source and target clipping are copied from the edge copy unchanged.
            connector.setTargetClipping(copy.getTargetClipping());
        }

        // The set returned by u() is replaced with an empty set only while the stage layout runs,
        // and is restored right after.
        applied.a(stage);
        Set actualSet = applied.u();
        applied.a(Collections.EMPTY_SET);
        targetAlgorithm.b();
        applied.a(actualSet);

        for (Iterator iterator = ((TSGraph)stage).nodes().iterator(); iterator.hasNext();) {
		    TSDNode stageNode = (TSDNode)iterator.next();
		    TSDGraph subgraph = (TSDGraph)subgraphMapping.a(stageNode);

		    // For a lone node with no edges the node itself is moved to the stage node's center;
		    // otherwise the whole subgraph is re-centered there.
		    if(((TSGraph)subgraph).numberOfNodes() == 1 && ((TSGraph)subgraph).numberOfEdges() == 0)
            {
                TSDNode originalNode = ((TSDNode)((TSGraph)subgraph).nodes().get(0));
                originalNode.setLocalCenter(stageNode.getLocalCenterX(), stageNode.getLocalCenterY());
            }
		    else
		        subgraph.setLocalCenter(((TSGNode)stageNode).getLocalCenter());
		}

        // Runs only after every subgraph has been placed.
        for (Iterator iterator = ((TSGraph)stage).nodes().iterator(); iterator.hasNext();) {
		    TSDNode stageNode = (TSDNode)iterator.next();
		    TSDGraph subgraph = (TSDGraph)subgraphMapping.a(stageNode);
            a.a(subgraph);
        }


        // Bounds of the graph returned by subgraphMapping.a() are updated last, after every
        // subgraph has moved.
        graph.updateBounds();
    }
}
