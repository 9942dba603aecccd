package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.CandidateList;
import com.ralrotro.algorithm.layout.hierarchical.LayerRecord;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.NodeSequence;
import com.ralrotro.algorithm.layout.internalanalysis.AcyclicAnalysisData;
import com.ralrotro.algorithm.layout.internalanalysis.BasicGraphAnalysisInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopSortLayout;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the ordering process. Builds a graph of proxy nodes from chains,
 * bipartite areas, groups and clusters of the layered structure. If an item
 * cannot be added without conflicts, or the resulting graph is not acyclic,
 * the changes of the current pass are reverted.
 */
abstract class ClusterProxyGraph
{
    // The utility object of a proxy node is the original node, or the list
    // of original nodes, it represents.

    // a storage graph for the proxies
    private TSGraph graph = new TSGraph();

    // original node --> proxy node
    private Map nodeProxies = new HashMap();

    // all proxy nodes added during the current pass
    private List proxyNodes = new ArrayList();

    // proxy nodes that were merged into a single node and removed from the graph
    private List mergedNodes = new ArrayList();

    // new edges added during the current pass
    private List addedEdges = new ArrayList();

    // edges removed from the graph during the current pass
    private List removedEdges = new ArrayList();

    // cluster member --> top proxy of its cluster
    private Map topProxies = new HashMap();

    // cluster member --> bottom proxy of its cluster
    private Map bottomProxies = new HashMap();

    // node --> CandidateList
    private Map clusterByNode = new HashMap();

    // nodes created to connect the top and bottom nodes of a bipartite area
    private Set connectorNodes = new HashSet();

    // clusters added during the current pass
    private List clusters = new ArrayList();

    // set to true if the sort should not continue and the changes of the
    // current pass should be reverted
    private boolean aborted = false;


    /**
     * Finishes the current pass. If the pass was aborted or the graph has a
     * cycle, the graph is restored to its state before the pass.
     *
     * @return true if the changes were kept,
     *         otherwise false if they were reverted.
     */
    boolean applyChanges()
    {
        // Stays true when the pass was neither aborted nor made the graph cyclic; the bookkeeping
        // below is cleared in both cases.
        boolean status = true;

        // A cycle check is needed because chain, group and cluster edges can each be fine alone
        // yet together force a node before itself.
        if (aborted || !isAcyclic(graph))
        {
            status = false;

            // Sets give constant-time lookups when skipping objects that were both created and
            // removed within this pass.
            Set proxyNodeSet = new HashSet(proxyNodes);
            Set addedEdgeSet = new HashSet(addedEdges);

            // delete proxy nodes from the graph
            for (Iterator i = proxyNodes.iterator(); i.hasNext();)
            {
                TSNode node2 = (TSNode)i.next();
                // A proxy created in this pass may already have been merged away and taken out of
                // the graph, so removing it again is guarded.
                if (node2.isOwned())
                {
                    graph.remove(node2);
                }

                // remove mapping for all nodes mapping to this proxy
                List origs = getProxyList(node2);
                // A proxy whose utility object is neither a node nor a list yields null here, for
                // example a connector node.
                if (origs != null)
                {
                    for (Iterator e = origs.iterator(); e.hasNext();)
                    {
                        // Dropping the mapping lets getOrCreateProxy build a fresh proxy for these
                        // originals on the next pass.
                        nodeProxies.remove(e.next());
                    }
                }
            }

            // delete added edges from the graph
            for (Iterator i = addedEdges.iterator(); i.hasNext();)
            {
                TSEdge e = (TSEdge)i.next();
                if (e.isOwned())
                {
                    graph.remove(e);
                }
            }

            // put merged nodes back in the graph
            for (Iterator i = mergedNodes.iterator(); i.hasNext();)
            {
                // These are the pre-existing proxies that mergeNodes took out of the graph.
                TSNode node2 = (TSNode)i.next();
                // don't re-insert proxies that were created in this pass
                if (proxyNodeSet.contains(node2))
                {
                    // Proxies created in this pass were deleted above and must not come back.
                    continue;
                }
                // Re-inserting revives a merged proxy, so its originals point to it again instead
                // of to the discarded merged node.
                graph.insert(node2);

                // put all of these nodes back in the node proxy map
                for (Iterator j = getProxyList(node2).iterator(); j.hasNext();)
                {
                    nodeProxies.put(j.next(), node2);
                }
            }

            // re-insert deleted edges
            for (Iterator i = removedEdges.iterator(); i.hasNext();)
            {
                TSEdge e = (TSEdge)i.next();
                // An edge that was both added and then removed in this pass is discarded, not
                // restored.
                if (addedEdgeSet.contains(e))
                {
                    continue;
                }
                graph.insert(e);
            }

            // remove connector nodes
            for (Iterator i = proxyNodes.iterator(); i.hasNext();)
            {
                // Only connector nodes created in this pass are dropped; older ones stay valid.
                connectorNodes.remove(i.next());
            }

            // remove cluster maps
            for (Iterator i = clusters.iterator(); i.hasNext();)
            {
                CandidateList cl = (CandidateList)i.next();
                for (Iterator j = cl.getNodes().iterator(); j.hasNext();)
                {
                    // Cluster membership of this pass is forgotten, so the same cluster can be
                    // tried again later.
                    TSNode n = (TSNode)j.next();
                    topProxies.remove(n);
                    bottomProxies.remove(n);
                    clusterByNode.remove(n);
                }
            }
        }

        // The per-pass logs are always cleared, so a kept pass cannot be undone by a later revert.
        proxyNodes.clear();
        mergedNodes.clear();
        addedEdges.clear();
        removedEdges.clear();
        clusters.clear();
        // Resetting the flag lets the next pass add items again.
        aborted = false;

        return status;
    }


    /**
     * Returns the index of the layer that the given node is in.
     */
    abstract int getLayerIndex(TSNode n);


    /**
     * Adds an item to the graph. Nothing is added once the current pass has
     * been aborted.
     */
    void addItem(Object item)
    {
        // After an abort the pass will be reverted anyway, so further items are ignored.
        if (aborted)
        {
            return;
        }

        // dispatch on the type of the item
        if (item instanceof NodeSequence)
        {
            // Items of any other type are silently ignored.
            addChainEdges((NodeSequence)item);
        }
        else if (item instanceof NodeBucket)
        {
            addBipartiteConnections((NodeBucket)item);
        }
        else if (item instanceof CandidateList)
        {
            addCluster((CandidateList)item);
        }
        else if (item instanceof LayerRecord)
        {
            addGroup((LayerRecord)item);
        }
    }


    /**
     * Adds a list of items using addItem(Object).
     */
    void addItems(List items)
    {
        for (Iterator i = items.iterator(); i.hasNext();)
        {
            addItem(i.next());
        }
    }


    // adds chain as edges
    private void addChainEdges(NodeSequence chain)
    {
        // if the chain contains less than two nodes, we don't have to do anything
        if (chain.getNodes().size() < 2)
        {
            // A single node has no successor to link to; an empty chain returns here as well.
            return;
        }

        Iterator i = chain.getNodes().iterator();
        // Each consecutive pair n1, n2 gets one edge forcing n1 before n2.
        TSNode n1 = (TSNode)i.next();
        while (i.hasNext())
        {
            TSNode n2 = (TSNode)i.next();
            // give special treatment to the nodes if they belong to the same cluster
            if (getCluster(n1) == getCluster(n2))
            {
                // remember the edge so it can be removed again
                addedEdges.add(graph.addEdge(getOrCreateProxy(n1), getOrCreateProxy(n2)));
            }
            else
            {
                // Leaving a cluster goes from its bottom proxy and entering one goes to its top
                // proxy, so the cluster stays in one block.
                TSNode inProxy = getInProxy(n1);
                TSNode outProxy = getOutProxy(n2);

                // remember the edge so it can be removed again
                addedEdges.add(graph.addEdge(inProxy, outProxy));
            }
            n1 = n2;
        }
    }


    // connects the top nodes of the area to its bottom nodes through a
    // connector node
    private void addBipartiteConnections(NodeBucket area)
    {
        // With no nodes on one side there is nothing to connect.
        if (area.getTopNodes().isEmpty() || area.getBottomNodes().isEmpty())
        {
            return;
        }

        CandidateList cl;
        // find the clusters shared by the top and bottom nodes
        Set clusters = getClusters(area.getTopNodes());
        // Only clusters that hold nodes on both sides count as shared.
        clusters.retainAll(getClusters(area.getBottomNodes()));

        // If there is more than one shared cluster then we have to stop this sort.
        if (clusters.size() >= 2)
        {
            // One connector node cannot stand inside two clusters at once, so the pass cannot
            // continue.
            aborted = true;
            return;
        }

        // create the connector node; without a shared cluster it is also
        // used as the in and out proxy
        cl = null;
        TSNode inProxy;
        TSNode outProxy;
        TSNode n;
        // The connector is a proxy of this pass and is removed again on revert.
        n = inProxy = outProxy = graph.addNode();
        proxyNodes.add(n);
        connectorNodes.add(n);

        if (!clusters.isEmpty())
        {
            // connect non-members through the proxies of the shared cluster
            cl = (CandidateList)clusters.iterator().next();
            // With a shared cluster, the non-members reach the connector only through the
            // cluster's top and bottom proxies.
            inProxy = getClusterTop(cl);
            outProxy = getClusterBottom(cl);
        }

        for (Iterator i = area.getTopNodes().iterator(); i.hasNext();)
        {
            TSNode n1 = (TSNode)i.next();
            // Edges between cluster members and the connector are internal to the cluster; they
            // are not logged in addedEdges, so a revert relies on removing the connector node.
            if (cl != null && getCluster(n1) == cl)
            {
                // handle cluster node edges
                graph.addEdge(getOrCreateProxy(n1), n);
                continue;
            }

            // remember the edge so it can be removed again
            addedEdges.add(graph.addEdge(getInProxy(n1), inProxy));
        }

        for (Iterator i = area.getBottomNodes().iterator(); i.hasNext();)
        {
            TSNode n1 = (TSNode)i.next();
            // handle cluster node edges
            if (cl != null && getCluster(n1) == cl)
            {
                graph.addEdge(n, getOrCreateProxy(n1));
                continue;
            }

            // remember the edge so it can be removed again
            addedEdges.add(graph.addEdge(outProxy, getOutProxy(n1)));
        }
    }


    // Adds a group to the graph by merging the proxies of its items into a
    // single node. The group is only merged if none of its nodes belongs to
    // a cluster and no two of the represented nodes are in the same layer.
    private void addGroup(LayerRecord layer)
    {
        // if the group contains at most one node, we don't have to do anything
        if (layer.getItems().size() <= 1)
        {
            // An empty or one-item group has nothing to merge.
            return;
        }

        // The group is refused when a member is in a cluster or two of the represented nodes share
        // a layer.
        if (!canMergeGroup(layer))
        {
            // if we can't merge the nodes, this sort can't continue
            aborted = true;

            return;
        }

        // otherwise, get list of items to merge together
        List newNodes = new ArrayList();
        // Several items may already share one proxy; each proxy is merged only once.
        Set newNodeLookup = new HashSet();

        for (Iterator i = layer.getItems().iterator(); i.hasNext();)
        {
            TSNode proxy = getOrCreateProxy((TSNode)i.next());
            if (newNodeLookup.add(proxy))
            {
                newNodes.add(proxy);
            }
        }

        // merging our node list
        mergeNodes(newNodes);
    }


    // Adds a cluster to the graph.
    private void addCluster(CandidateList clust)
    {
        // if the cluster contains at most one node, we don't have to do anything
        if (clust.getNodes().size() <= 1)
        {
            // A cluster of zero or one node needs no top and bottom proxies.
            return;
        }

        // The cluster is refused when a member already belongs to a cluster or its proxy is a
        // merged group.
        if (!canCollapseCluster(clust))
        {
            // a condition in which we can't put the node in a cluster
            aborted = true;

            return;
        }

        // create the top and bottom proxies of the cluster
        createProxyNodes(clust.getNodes());
        // Holds the member proxies and, further down, the connector nodes that must stay inside
        // the cluster.
        List llist = new ArrayList();

        for (Iterator i = clust.getNodes().iterator(); i.hasNext();)
        {
            TSNode node = (TSNode)i.next();
            llist.add(getOrCreateProxy(node));
            // This must happen before redirectClusterEdges and linkClusterProxies, which read
            // cluster membership.
            clusterByNode.put(node, clust);
        }

        // get connector nodes that are both predecessors and successors of the members
        List crossingEdges = findSharedPredecessors(clust.getNodes());
        llist.addAll(crossingEdges);

        // redirect all non-local edges to the top and bottom proxies
        redirectClusterEdges(clust, llist);

        // connect the member proxies to the top and bottom proxies
        linkClusterProxies(clust.getNodes());

        // remember the cluster so its maps can be reverted
        clusters.add(clust);
    }


    // Connect the proxy of each node to the top and bottom proxies of its
    // cluster.
    private void linkClusterProxies(List nodes)
    {
        for (Iterator i = nodes.iterator(); i.hasNext();)
        {
            TSNode node = (TSNode)i.next();
            // Each member proxy lies strictly between the top and bottom proxy, so outside nodes
            // see the cluster as one block.
            TSNode cluster = getOrCreateProxy(node);

            graph.addEdge(getTopProxy(node), cluster);
            graph.addEdge(cluster, getBottomProxy(node));
        }
    }


    // Replaces every edge between the given nodes and a node outside of them
    // by an edge to the top proxy (for in-edges) or from the bottom proxy
    // (for out-edges) of the cluster.
    private void redirectClusterEdges(CandidateList cluster, List nodes)
    {
        // keep set of nodes to speed membership check
        Set nodeSet = new HashSet(nodes);
        // All members share the same top and bottom proxy, so the first member's proxies serve for
        // the whole cluster.
        TSNode topProxy = getClusterTop(cluster);
        TSNode bottomProxy = getClusterBottom(cluster);

        for (Iterator i = nodes.iterator(); i.hasNext();)
        {
            TSNode node = (TSNode)i.next();

            // rewire in-edges from non-local nodes
            for (Iterator j = new ArrayList(node.inEdges()).iterator(); j.hasNext();)
            {
                TSEdge e = (TSEdge)j.next();
                if (!nodeSet.contains(e.getSourceNode()))
                {
                    graph.remove(e);
                    // Only the removed edge is logged; the replacement edge is not, so a revert
                    // removes it together with the top proxy.
                    removedEdges.add(e);
                    // Duplicate edges to the top proxy may be created when several members share a
                    // source.
                    graph.addEdge(e.getSourceNode(), topProxy);
                }
            }

            // rewire out-edges to non-local nodes
            for (Iterator j = new ArrayList(node.outEdges()).iterator(); j.hasNext();)
            {
                TSEdge e = (TSEdge)j.next();
                if (!nodeSet.contains(e.getTargetNode()))
                {
                    graph.remove(e);
                    removedEdges.add(e);
                    graph.addEdge(bottomProxy, e.getTargetNode());
                }
            }
        }
    }


    // Insert the top and bottom proxies of a cluster and map the given nodes
    // to them.
    private void createProxyNodes(List nodesNeedingAirChannels)
    {
        TSNode topNode = graph.addNode();
        // Both proxies are logged in proxyNodes so a revert deletes them and every edge attached
        // to them.
        TSNode botNode = graph.addNode();

        proxyNodes.add(topNode);
        proxyNodes.add(botNode);

        for (Iterator i = nodesNeedingAirChannels.iterator(); i.hasNext();)
        {
            TSNode n = (TSNode)i.next();
            topProxies.put(n, topNode);
            bottomProxies.put(n, botNode);
        }
    }


    // Returns the connector nodes that are both a source of an in-edge and a
    // target of an out-edge of the proxies of the given nodes.
    private List findSharedPredecessors(List nodes)
    {
        List result = new ArrayList();

        Set lookup = new HashSet();
        Set sources = new HashSet();

        for (Iterator i = nodes.iterator(); i.hasNext();)
        {
            TSNode proxy = getOrCreateProxy((TSNode)i.next());

            // collect the connector nodes that are sources of in-edges
            for (Iterator j = proxy.inEdges().iterator(); j.hasNext();)
            {
                TSEdge e = (TSEdge)j.next();
                // The lookup keeps each connector once in the result while preserving the order in
                // which it was found.
                if (connectorNodes.contains(e.getSourceNode())
                        && lookup.add(e.getSourceNode()))
                {
                    result.add(e.getSourceNode());
                }
            }

            // collect the connector nodes that are targets of out-edges
            for (Iterator j = proxy.outEdges().iterator(); j.hasNext();)
            {
                TSEdge e = (TSEdge)j.next();
                if (connectorNodes.contains(e.getTargetNode()))
                {
                    sources.add(e.getTargetNode());
                }
            }
        }

        // only the nodes found in both directions are kept
        result.retainAll(sources);

        return result;
    }


    /**
     * Returns a suitable proxy node for the given graph node. If the node
     * has not been mapped before, then a new node is created and added to the
     * graph.
     *
     * @param node The node which we want to keep track of.
     *
     * @return A mirror node to keep track of that node.
     */
    protected TSNode getOrCreateProxy(TSNode node)
    {
        // either a new one will have to be created, or return an old proxy
        TSNode result = (TSNode)nodeProxies.get(node);

        // if it didn't exist, then create it
        if (result == null)
        {
            result = graph.addNode();
            // Logged so that a reverted pass deletes it and unmaps its node.
            proxyNodes.add(result);

            nodeProxies.put(node, result);
            // The utility object ties the proxy back to its original node for getProxyList.
            setProxy(result, node);
        }

        return result;
    }


    private void setProxy(TSNode keeper, TSNode orig)
    {
        ((TSGraphObject)keeper).setUtilityObject(orig);
    }


    private void setProxyList(TSNode keeper, List origs)
    {
        ((TSGraphObject)keeper).setUtilityObject(origs);
    }


    // Returns the original nodes represented by the given proxy, or null if
    // it represents none.
    protected List getProxyList(TSNode keeper)
    {
        List origs = null;

        // A merged proxy stores the list itself, so callers that change it change the proxy's
        // mapping.
        if (((TSGraphObject)keeper).getUtilityObject() instanceof List)
        {
            origs = (List)((TSGraphObject)keeper).getUtilityObject();
        }
        else if (((TSGraphObject)keeper).getUtilityObject() instanceof TSNode)
        {
            // A single-node proxy gets a new one-element list on every call; changing it has no
            // effect on the proxy.
            origs = new LinkedList();

            origs.add(((TSGraphObject)keeper).getUtilityObject());
        }

        return origs;
    }


    /**
     * Return true if no node of the cluster belongs to another cluster and
     * no node's proxy represents more than one node.
     *
     * @param clust A list of nodes in a cluster.
     *
     * @return boolean value indicating whether the cluster can be collapsed.
     */
    private boolean canCollapseCluster(CandidateList clust)
    {
        boolean result = true;
        for (Iterator i = clust.getNodes().iterator(); i.hasNext() && result;)
        {
            TSNode node = (TSNode)i.next();
            // This may create a proxy for a member that had none; it is logged and reverted with
            // the pass.
            TSNode proxy = getOrCreateProxy(node);

            // A merged proxy cannot be rewired for one member alone, so clusters over group
            // members are refused.
            if ((getCluster(node) != null)
                    || getProxyList(proxy).size() > 1)
            {
                result = false;

                break;
            }
        }

        return result;
    }


    // make sure none of the given items belongs to a cluster and that no two
    // of the represented nodes are in the same layer
    private boolean canMergeGroup(LayerRecord records)
    {
        boolean result = true;

        for (Iterator i = records.getItems().iterator(); i.hasNext() && result;)
        {
            if (getCluster((TSNode)i.next()) != null)
            {
                result = false;
            }
        }

        // the layer indices seen so far
        Set layers = new HashSet();
        for (Iterator i = collectProxyLists(records.getItems()).iterator();
             i.hasNext() && result;)
        {
            TSNode n = (TSNode)i.next();
            // A second node on one layer means the merged proxy would need two positions at once,
            // e.g. layers 2, 5, 2 fail on the second 2.
            if (!layers.add(new Integer(getLayerIndex(n))))
            {
                result = false;
            }
        }

        return result;
    }


    // collects the nodes represented by the distinct proxies of the given
    // nodes into a single list
    private List collectProxyLists(List keepers)
    {
        List result = new ArrayList();

        Set lookup = new HashSet();
        for (Iterator i = keepers.iterator(); i.hasNext();)
        {
            TSNode keeper = getOrCreateProxy((TSNode)i.next());

            // Several items can share one merged proxy, and its nodes must be counted once or the
            // layer check fails on itself.
            if (!lookup.contains(keeper))
            {
                result.addAll(getProxyList(keeper));
                lookup.add(keeper);
            }
        }

        return result;
    }


    private Set getClusters(List nodes)
    {
        Set defclusters = new HashSet();

        for (Iterator i = nodes.iterator(); i.hasNext();)
        {
            TSNode node = (TSNode)i.next();

            CandidateList clagus = getCluster(node);

            if (clagus != null)
            {
                defclusters.add(clagus);
            }
        }

        return defclusters;
    }


    /**
     * Gives the cluster that the node belongs to.
     *
     * @param n the original node
     *
     * @return CandidateList this node is in or null
     */
    protected CandidateList getCluster(TSNode n)
    {
        return (CandidateList)clusterByNode.get(n);
    }


    private TSNode getTopProxy(TSNode n)
    {
        return (TSNode)topProxies.get(n);
    }

    private TSNode getBottomProxy(TSNode n)
    {
        return (TSNode)bottomProxies.get(n);
    }

    private TSNode getClusterTop(CandidateList c)
    {
        // Relies on every member having been mapped by createProxyNodes; an empty cluster would
        // throw here.
        return getTopProxy((TSNode)c.getNodes().get(0));
    }

    private TSNode getClusterBottom(CandidateList c)
    {
        return getBottomProxy((TSNode)c.getNodes().get(0));
    }

    private TSNode getInProxy(TSNode n)
    {
        // A node leaves its cluster through the bottom proxy; outside a cluster its own proxy is
        // used.
        TSNode proxy = getBottomProxy(n);
        if (proxy == null)
        {
            proxy = getOrCreateProxy(n);
        }

        return proxy;
    }

    private TSNode getOutProxy(TSNode n)
    {
        // A node is entered through its cluster's top proxy; outside a cluster its own proxy is
        // used.
        TSNode proxy = getTopProxy(n);
        if (proxy == null)
        {
            proxy = getOrCreateProxy(n);
        }

        return proxy;
    }


    // Given a list of proxies, combine them into a single "merged" proxy node.
    private void mergeNodes(List nodes)
    {
        // put the given elements in a set for speedier set operation
        Set nodeLookup = new HashSet(nodes);
        List orig = new ArrayList();
        TSNode merged = graph.addNode();

        proxyNodes.add(merged);

        // copy the edges of all the given nodes to the merged node
        for (Iterator i = nodes.iterator(); i.hasNext();)
        {
            TSNode n = (TSNode)i.next();
            orig.addAll(getProxyList(n));

            // An in-edge from another merged node becomes a self-loop on the merged node.
            for (Iterator j = n.inEdges().iterator(); j.hasNext();)
            {
                TSEdge e = (TSEdge)j.next();
                TSNode source = e.getSourceNode();

                if (nodeLookup.contains(source))
                {
                    source = merged;
                }

                graph.addEdge(source, merged);
            }

            for (Iterator j = n.outEdges().iterator(); j.hasNext();)
            {
                TSEdge e = (TSEdge)j.next();

                TSNode target = e.getTargetNode();

                // Out-edges to other merged nodes are dropped here; they were already copied as
                // in-edges.
                if (!nodes.contains(target))
                {
                    graph.addEdge(merged, target);
                }
            }
        }

        // put all of these nodes into the node mapping to the merged node
        for (Iterator i = orig.iterator(); i.hasNext();)
        {
            nodeProxies.put(i.next(), merged);
        }

        // store the original nodes represented
        setProxyList(merged, orig);

        // remove collapsed items
        for (Iterator i = nodes.iterator(); i.hasNext();)
        {
            TSNode n = (TSNode)i.next();
            mergedNodes.add(n);
            // The old proxies are only taken out of the graph so a revert can put them back.
            graph.remove(n);
        }
    }


    /**
     * Checks if the given graph is acyclic.
     *
     * @return isAcyclic
     */
    private boolean isAcyclic(TSGraph inGraph)
    {
        TopSortLayout layout = new TopSortLayout();
        BasicGraphAnalysisInput input = new BasicGraphAnalysisInput(inGraph);
        AcyclicAnalysisData output = new AcyclicAnalysisData();
        layout.setInput(input);
        layout.setOutput(output);
        layout.run();
        return output.isAcyclic();
    }


    /**
     * Returns the graph of proxy nodes.
     *
     * @return the proxy graph
     */
    protected TSGraph getGraph()
    {
        return graph;
    }
}
