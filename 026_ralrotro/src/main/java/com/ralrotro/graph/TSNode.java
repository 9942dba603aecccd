package com.ralrotro.graph;

import com.ralrotro.graph.event.TSGraphChangeEvent;
import com.ralrotro.graph.event.TSGraphChangeEventData;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.c7;
import com.ralrotro.util.c9;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class TSNode extends TSGraphMember
{
    /**
     * Bitmask for including the in-edges
     * of a node.
     */
    public static final int IN_EDGES = 1;

    /**
     * Bitmask for including the out-edges
     * of a node.
     */
    public static final int OUT_EDGES = 2;

    /**
     * Bitmask for including both the in-edges and out-edges
     * of a node.
     */
    public static final int IN_AND_OUT_EDGES = 3;

    /**
     * Bitmask for including the connected-edges
     * of a node.
     */
    public static final int CONNECTED_EDGES = 1;

    /**
     * Bitmask for including the disconnected edges
     * of a node.
     */
    public static final int DISCONNECTED_EDGES = 2;

    /**
     * Bitmask for including both the connected and
     * disconnected edges of a node.
     */
    public static final int ALL_EDGES = 3;

    List incoming;
    List outgoing;
    List disconnected;
    boolean visited;


    /**
     * Location of this node in its owner's node list.
     */
    c9 listLocation = null;


    /**
     * Uniquely identifies the class TSNode.
     */
    public static final int TYPE = 0;

    /**
     * Node should only be instantiated by the graph.
     */
    protected TSNode()
    {
        super();
    }

    /*
     * Initialize all fields to their default values.
     */
    protected void initGraphObject()
    {
        super.initGraphObject();
        incoming = new Vector();
        outgoing = new Vector();
        disconnected = new Vector();
        visited = false;
    }


    /*
     * Clone a node.
     */
    public Object clone(boolean shallowClone)
    {
        TSNode node = (TSNode)super.clone(shallowClone);

        //avoid duplicate node reference in list.
        node.setNodeListLocation(null);
        return node;
    }

    public void copy(Object obj, boolean shallowClone)
    {
        super.copy(obj, shallowClone);
        visited = ((TSNode)obj).visited;
    }


    /*
     * Maps this node to its copy, held as the utility object.
     */
    protected void createMapping(Map edgeMap, Map nodeMap)
    {
        if(getUtilityObject() instanceof TSNode)
        {
            TSGraph.map(this, (TSNode)getUtilityObject(), edgeMap, nodeMap);
        }
    }


    /**
     * Returns the degree of incidence of this node: the number of connected edges to it.
     *
     * @return int which indicates the degree
     */
    public int degree()
    {
        return inDegree() + outDegree();
    }

    /**
     * Returns a list of edges connecting outside of this node's graph.
     *
     * @return List which holds the disconnected edges
     */
    public List disconnectedEdges()
    {
        return disconnected;
    }

    /**
     * Returns a list of TSEdge's
     * @return List of in-edges as TSEdge's
     */
    public List inEdges()
    {
        return incoming;
    }

    /**
     * Returns the in-degree of the node.
     *
     * @return int which holds the in-degree of the node.
     */
    public int inDegree()
    {
        int ret = 0;

        if(incoming != null) ret = incoming.size();

        return ret;
    }

    /**
     * Returns a boolean indicating whether this node has
     * been visited.
     *
     * @return boolean which indicates if this node has been visited.
     */
    public boolean isVisited()
    {
        return visited;
    }

    /**
     * Returns a boolean indicating whether this node
     * is a root node of its graph.
     *
     * @return boolean that indicates if this node is a root.
     */
    public boolean isRoot()
    {
        return inDegree() == 0;
    }

    /**
     * Returns a list of TSEdge's
     * @return List of out-edges as TSEdge's
     */
    public List outEdges()
    {
        return outgoing;
    }

    /**
     * Returns the out-degree of the node.
     *
     * @return int which holds the out-degree of the node.
     */
    public int outDegree()
    {
        int ret = 0;
        if(outgoing != null) ret = outgoing.size();
        return ret;
    }

    /**
     * Sets this node to visited or not.
     *
     * @param visit boolean to set if this node has been visited.
     */
    public void setVisited(boolean visit)
    {
        visited = visit;
    }

    /**
     * Returns a string that contains the attributes of the node.
     */
    protected String getAttributeString()
    {
        return(super.getAttributeString() + TSSystem.eol + "\tindegree = " +
                inDegree() + TSSystem.eol + "\toutdegree = " +
                outDegree() + TSSystem.eol + "\tdisconnecteddegree = " +
                disconnected.size());
    }

    void setNodeListLocation(c9 nodeListLocation)
    {
        listLocation = nodeListLocation;
    }

    c9 getNodeListLocation()
    {
        return listLocation;
    }

    public void onDiscard(TSGraphObject owner)
    {
        // Discard requires the node to be already removed from its owner. Its connected edges must
        // already be gone, since degree() counts only the incoming and outgoing lists.
        TSSystem.tsAssert(!isOwned());

        // DO NOT discard this node until all edges attached to it are NULL-ed out
        //     in the edge removal step of the discard graph process
        TSSystem.tsAssert(degree() == 0);

        // Disconnected edges still refer to this node, so they are disposed before the discard
        // event fires and the superclass finishes.
        detachDisconnected();

        if(owner instanceof TSGraph)
        {
            ((TSGraph)owner).fireEvent(
                    new TSGraphChangeEvent(128L,
                            new TSGraphChangeEventData(this,
                                    owner,
                                    null)));
        }

        super.onDiscard(owner);
    }

    /**
     *	Disposes all disconnected edges of this node.
     */
    void detachDisconnected()
    {
        if (disconnected != null)
        {
            // Iterates a copy because edge.dispose() may call back and remove the edge from
            // disconnected while the loop runs.
            List list2 = new Vector();
            list2.addAll(disconnected);
            Iterator li = list2.iterator();
            while(li.hasNext())
            {
                TSEdge edge = (TSEdge)(li.next());
                edge.dispose();
            }
        }
    }

    /**
     * Callback routine
     */
    public void onInsert(TSGraphObject owner)
    {
        // Insertion requires an unowned node with no connected edges. Connected edges are rebuilt
        // from disconnected by connectEdges after the superclass has set the owner.
        TSSystem.tsAssert(!isOwned());
        TSSystem.tsAssert(owner != null);
        TSSystem.tsAssert(degree() == 0);

        // The owner is set first because connectEdges uses it to test isAttachableTo.
        super.onInsert(owner);

        connectEdges(owner);

        // move the child graph hierarchy into the owner's graph manager
        if(owner instanceof TSGraph)
        {
            TSGraphManager gm = ((TSGraph)owner).getOwnerGraphManager();
            TSGraph childGraph = getChildGraph();
            if((gm != null) && (childGraph != null))
            {
                // The child graph and all of its descendants are collected into one list. Each
                // graph that the target manager already owns is skipped. Any other owned graph is
                // removed from its current manager before it is inserted into the new one.
                Vector children = new Vector();
                childGraph.buildAllChildGraphList(children);
                children.add(childGraph);
                Iterator i = children.iterator();
                for( ;
                     i.hasNext();
                        )
                {
                    TSGraph next = (TSGraph)i.next();
                    if((next.getOwnerGraphManager() == gm) && next.isOwned())
                    {
                        continue;
                    }
                    if((next.getOwner() != null) && next.isOwned())
                    {
                        ((TSGraphManager)(next.getOwner())).remove(next);
                    }
                    gm.insert(next);
                }
            }

        }


        if(owner instanceof TSGraph)
        {

            ((TSGraph)owner).fireEvent(
                    new TSGraphChangeEvent(2L,
                            new TSGraphChangeEventData(this,
                                    null,
                                    owner)));

        };
    }

    /**
     * Callback routine
     */
    public void onRemove(TSGraphObject owner)
    {

        // Removal requires that the given owner is the current owner. Edges are disconnected
        // before the event fires and before the superclass clears ownership.
        TSSystem.tsAssert(isOwned());
        TSSystem.tsAssert(owner != null);
        TSSystem.tsAssert(owner == getOwner());

        disconnectEdges();

        if(owner instanceof TSGraph)
        {
            ((TSGraph)owner).fireEvent(
                    new TSGraphChangeEvent(16L,
                            new TSGraphChangeEventData(this,
                                    owner,
                                    null)));
        };

        super.onRemove(owner);

    }

    /**
     * Disconnects all edges of this node.
     */
    void disconnectEdges()
    {
        // Intergraph edges are disconnected first, while the node's in and out lists are still
        // intact; only then are the regular edges moved to disconnected.
        disconnectIntergraphEdges();
        disconnectInEdges();
        disconnectOutEdges();
    }

    /**
     *	Disconnects the in edges.
     */
    void disconnectInEdges()
    {

        // Iterates a copy because edge.disconnect() triggers onEdgeBecomesDisconnected, which
        // removes the edge from incoming.
        List list2 = new LinkedList();
        list2.addAll(incoming);

        Iterator li = list2.iterator();

        while(li.hasNext())
        {
            TSEdge edge = (TSEdge)(li.next());
            edge.disconnect();
        }
    }

    /**
     *	Disconnects the out edges.
     */
    void disconnectOutEdges()
    {

        // Same as for in-edges: disconnect() removes the edge from outgoing through the callback,
        // so a copy is iterated.
        List list2 = new LinkedList();
        list2.addAll(outgoing);

        Iterator li = list2.iterator();

        while(li.hasNext())
        {
            TSEdge edge = (TSEdge)(li.next());
            edge.disconnect();
        }
    }

    /**
     * Disconnects the intergraph edges.
     */
    void disconnectIntergraphEdges()
    {
        // The copy is filtered to intergraph edges before any disconnect call, because
        // disconnecting mutates this node's lists. The copy holds each disconnected edge once.
        if(disconnected.size() > 0)
        {
            //trim non-intergraph edges out.
            List list2 = new Vector();

            list2.addAll(disconnected);
            Iterator ll = list2.iterator();
            while(ll.hasNext())
            {
                TSEdge e = (TSEdge)ll.next();
                if(!e.isIntergraphEdge())
                {
                    ll.remove();
                }
            }

            // disconnect all intergraph edges.

            ll = list2.iterator();
            while(ll.hasNext())
            {
                TSEdge e = (TSEdge)ll.next();
                e.disconnect();
            }
        }
    }


    /**
     * Connects the disconnected edges that can now be attached.
     * onInsert() calls
     */
    void connectEdges(TSGraphObject owner)
    {
        // A snapshot is iterated because edge.connect() calls back into onEdgeBecomesConnected,
        // which removes the edge from disconnected; iterating the live list would fail.
        if(!disconnected.isEmpty())
        {
            List list2 = new Vector(disconnected.size());
            list2.addAll(disconnected);

            Iterator li = list2.iterator();
            while(li.hasNext())
            {
                TSEdge edge = (TSEdge)(li.next());

                // intergraph edges are connected when their nodes are inserted.
                if(edge.isIntergraphEdge()  || edge.isAttachableTo(owner))
                {
                    edge.connect();
                }
            }
        }
    }

    /**
     * Builds a list from the incident intergraph edges.
     * Support method for queries.
     */
    public List buildIncidentIntergraphEdgeList(
            boolean includingSelf,
            boolean includingUnviewable,
            boolean includingInternal,
            boolean includingMetaEdges)
    {
        List edges = new Vector();
        // get the graph manager and initialize the intergraph
        TSGraphManager manager = null;

        if(getOwnerGraph() != null)
        {
            manager = getOwnerGraph().getOwnerGraphManager();
        }
        else if(getChildGraph() != null)
        {
            manager = getChildGraph().getOwnerGraphManager();
        }
        else
        {
            // not owned by graph or parent graph manager, return
            // everything I am connected to..

            if(includingSelf)
            {

                Iterator i = disconnected.iterator();
                TSEdge e;
                while(i.hasNext())
                {
                    // With no graph and no manager, only the node's own disconnected edges are
                    // returned, filtered by viewability and meta-edge status; the
                    // includingInternal flag is ignored.
                    e = (TSEdge)i.next();

                    if(!includingUnviewable && !e.isViewable())
                    {
                        continue;
                    }
                    if(!includingMetaEdges && e.isMetaEdge())
                    {
                        continue;
                    }
                    edges.add(e);

                }
            }
            return edges;
        }

        // Without an intergraph no edges are reported, even when the node has disconnected edges.
        if((manager == null) || (manager.queryIntergraph() == null))
        {
            return edges;
        }

        if(!manager.intergraphEdges().isEmpty())
        {
            Iterator iterator = manager.intergraphEdges().iterator();
            TSEdge edge;
            while(iterator.hasNext())
            {
                edge = (TSEdge)iterator.next();
                if(!edge.isValid())
                {
                    continue;
                }
                if(!includingUnviewable && !edge.isViewable())
                {
                    continue;
                }
                if(!includingMetaEdges && edge.isMetaEdge())
                {
                    continue;
                }
                // this is a valid edge
                // see if either of its nodes are within the graph
                TSNode sNode = edge.getSourceNode();
                TSNode tNode = edge.getTargetNode();
                boolean sNodeSelf = (sNode == this);
                boolean tNodeSelf = (tNode == this);
                boolean sNodeRelated = isAncestorOf(sNode);
                boolean tNodeRelated = isAncestorOf(tNode);

                // Edges touching this node are governed only by includingSelf. Edges between two
                // descendants count as internal. Edges with just one end in a descendant are
                // always included.
                if(sNodeSelf || tNodeSelf)
                {
                    if(includingSelf)
                    {
                        edges.add(edge);
                    }
                }
                else
                {
                    if(sNodeRelated || tNodeRelated)
                    {
                        if(sNodeRelated && tNodeRelated)
                        {
                            // this is an internal edge,
                            // and internal edges are included
                            // only if it requested.
                            if(includingInternal)
                            {
                                edges.add(edge);
                            }
                        }
                        else
                        {
                            // if either node is related, add it.
                            edges.add(edge);
                        }
                    }
                }
            }
        }
        return edges;
    }


    /**
     * Builds a list containing the in-edges of this node.
     * This method is especially valuable in a intergraph environment,
     * where an edge is attached to more than 1 graphs.
     * This method merges the normal in-edges plus the interedges
     * attached to this.
     *
     * @param whatKind parameter whether to get connected edges,
     *                 disconnected(incidental intergraph edges), or both
     *
     * @return List containing the selected in-edges
     */
    public List buildInEdges(int whatKind)
    {

        List inList = new c7();
        inList.addAll(inEdges());

        TSGraph myGraph = getOwnerGraph();
        // Requires an owner graph; on an unowned node getOwnerGraph() returns null and this line
        // throws.
        TSGraphManager manager = myGraph.getOwnerGraphManager();

        // if this graph is a component of an intergraph,
        // search for interedge attachments.
        if(manager != null && manager.queryIntergraph() != null)
        {

            // build list of intergraph edges attached to this node, and
            // add to the in-edges.
            List edges = manager.intergraphEdges();
            if(!edges.isEmpty())
            {
                TSEdge sn = null;
                Iterator i = edges.iterator();
                while(i.hasNext())
                {
                    sn = (TSEdge)i.next();
                    if(sn.getTargetNode() == this)
                    {
                        inList.add(sn);
                    }
                }
            }
        }

        List cullList = new c7();

        // trim the in edges list.
        Iterator li = inList.iterator();

        while(li.hasNext())
        {
            TSEdge edge = (TSEdge)(li.next());
            // The bits select edges independently: DISCONNECTED_EDGES keeps intergraph edges and
            // CONNECTED_EDGES keeps the rest. With 0 every edge is kept, so ALL_EDGES and 0 give
            // the same result.
            if(((whatKind & DISCONNECTED_EDGES) != 0) && edge.isIntergraphEdge())
            {
                cullList.add(edge);
            }

            if((whatKind & CONNECTED_EDGES) != 0)
            {
                if(!edge.isIntergraphEdge())
                {
                    cullList.add(edge);
                }
            }

            if(((whatKind & DISCONNECTED_EDGES) == 0) && ((whatKind & CONNECTED_EDGES) == 0))
            {
                // connected and disconnected is the default state.
                cullList.add(edge);
            }
        }

        return cullList;
    }

    /**
     * Returns a union of the in-edges and out-edges for this node.
     * A list is returned with the outgoing and incoming edges of this node,
     * plus the intergraph edges attached to this node.
     *
     * @return List containing the incident edges
     */
    public List getAllIncidentEdges()
    {
        List list = new LinkedList();

        list.addAll(inEdges());
        list.addAll(outEdges());

        TSGraphManager mgr = getOwnerGraphManager();
        // Walks the manager's intergraph list through its c9 links. This assumes a non-null
        // manager and that intergraphEdges() is a c7.
        if(mgr.numberOfIntergraphEdges() > 0)
            for(c9 ref = ((c7)(mgr.intergraphEdges())).a(); ref != null; ref = ref.a())
            {
                TSEdge igEdge = (TSEdge)(ref.b());

                if(igEdge.getSourceNode() == this || igEdge.getTargetNode() == this)
                {
                    list.add(igEdge);
                }
            }

        return list;
    }


    /**
     * Builds and returns a list containing the out-edges of this node.
     * This method is especially valuable in an intergraph environment,
     * where an edge is attached to more than one graph.
     * This method merges the normal out-edges plus the interedges
     * attached to this.
     *
     * @param whatKind parameter whether to get connected edges,
     *                 disconnected (intergraph edges), or both
     *
     * @return List containing the selected out-edges
     */
    public List buildOutEdges(int whatKind)
    {
        List outList = new c7();

        outList.addAll(outEdges());

        TSGraph myGraph = getOwnerGraph();
        // Requires an owner graph, like buildInEdges.
        TSGraphManager gm = myGraph.getOwnerGraphManager();

        // if this graph is a component of an intergraph,
        // search for interedge attachments.
        if(gm != null && gm.queryIntergraph() != null)
        {

            // build list of intergraph edges attached to this node, and
            // add to the out-edges.
            List edges = gm.intergraphEdges();
            if(!edges.isEmpty())
            {
                TSEdge te = null;
                Iterator ii = edges.iterator();
                while(ii.hasNext() )
                {
                    te = (TSEdge)ii.next();
                    if(te.getSourceNode() == this)
                    {
                        outList.add(te);
                    }
                }
            }
        }

        List cullList = new c7();

        // trim the out edges list.
        Iterator li = outList.iterator();
        TSEdge edge;
        while(li.hasNext())
        {
            edge = (TSEdge)li.next();
            if(((whatKind & DISCONNECTED_EDGES) != 0) && edge.isIntergraphEdge())
            {
                cullList.add(edge);
            }
            if((whatKind & CONNECTED_EDGES) != 0)
            {
                if(!edge.isIntergraphEdge())
                {
                    cullList.add(edge);
                }
            }
            if(((whatKind & DISCONNECTED_EDGES) == 0) && ((whatKind & CONNECTED_EDGES) == 0))
            {
                cullList.add(edge);
            }
        }

        return cullList;
    }

    /**
     * Builds and returns a list containing both in-edges and out-edges of this node.
     * This method is especially valuable in an intergraph environment,
     * where an edge is attached to more than one graph.
     * This method merges the normal out-edges plus the interedges
     * attached to this.
     *
     * @param whatKind parameter whether to get connected edges,
     *                 disconnected (intergraph edges), or both
     *
     * @return List containing the selected in-edges and out-edges
     */
    public List buildInOutEdges(int whatKind)
    {
        List result = new c7();
        // An intergraph edge whose source and target are both this node can appear in both halves.
        result.addAll(buildInEdges(whatKind));
        result.addAll(buildOutEdges(whatKind));
        return result;
    }

    /*
     * Notifies the node that it should now remove the passed edge
     * from its appropriate data structures.
     */
    public void onEdgeBecomesDisconnected(TSEdge edge)
    {

        TSSystem.tsAssert(edge != null);

        // handle path triangles
        if(edge.isPathEdge() != isPathNode())
        {
            return;
        }
        // The edge must still report itself as connected and be in the matching list. The edge
        // notifies the node before it changes its own state.
        TSSystem.tsAssert(edge.isConnected());
        TSSystem.tsAssert(
                (edge.getSourceNode() == this && outgoing.contains(edge)) ||
                        (edge.getTargetNode() == this && incoming.contains(edge)));

        // Both checks run independently, so a self-loop is removed from both outgoing and
        // incoming.
        if(edge.getSourceNode() == this)
        {
            outgoing.remove(edge);
        }
        if(edge.getTargetNode() == this)
        {
            incoming.remove(edge);
        }
        disconnected.add(edge);
    }

    /*
     * Notifies the node that it should now add the passed edge
     * to the appropriate data structures
     * ex: it is now considered connected.
     */
    public void onEdgeBecomesConnected(TSEdge edge)
    {
        TSSystem.tsAssert(edge != null);
        TSSystem.tsAssert(edge.getSourceNode() == this || edge.getTargetNode() == this);

        // handle path triangles
        if(edge.isPathEdge() != isPathNode())
        {
            return;
        }
        // The reverse of the disconnect callback: the edge must still report disconnected and be
        // in disconnected. A self-loop is added to both lists.
        TSSystem.tsAssert(!edge.isConnected());
        TSSystem.tsAssert(disconnected.contains(edge));

        disconnected.remove(edge);
        if(edge.getSourceNode() == this)
        {
            outgoing.add(edge);
        }
        if(edge.getTargetNode() == this)
        {
            incoming.add(edge);
        }
    }

    /**
     * Tells this node that it should attach the given edge as an
     * incoming edge.
     */
    void onAttachIncomingEdge(TSEdge edge)
    {
        TSSystem.tsAssert(edge != null);
        TSSystem.tsAssert(edge.getSourceNode() == this || edge.getTargetNode() == this);

        // handle path triangles
        if(edge.isPathEdge()!=isPathNode())
        {
            return;
        }
        // A connected edge goes to incoming. A disconnected one is kept once in disconnected, even
        // if both its ends are this node.
        if(edge.isConnected())
        {
            // incoming only when target is this node

            TSSystem.tsAssert(edge.getTargetNode() == this, "Wrong target node");

            // A connected edge may be attached as incoming only once; a duplicate is asserted
            // against.
            TSSystem.tsAssert(!incoming.contains(edge), "Multiple in-attachment");

            incoming.add(edge);

        }
        else if(!disconnected.contains(edge))
        {
            disconnected.add(edge);
        }
    }

    /**
     * Tells this node that it should attach the given edge as an
     * outgoing edge.
     */
    void onAttachOutgoingEdge(TSEdge edge)
    {
        TSSystem.tsAssert(edge != null);
        TSSystem.tsAssert(edge.getSourceNode() == this || edge.getTargetNode() == this);

        // handle path triangles
        if(edge.isPathEdge() != isPathNode())
        {
            return;
        }
        // Unlike the incoming path, this one does not assert against adding the same connected
        // edge to outgoing twice.
        if(edge.isConnected())
        {
            TSSystem.tsAssert(edge.getSourceNode() == this, "Wrong source node");
            outgoing.add(edge);
        }
        else if(!disconnected.contains(edge))
        {
            disconnected.add(edge);
        }
    }

    /*
     * Tells this node that it should detach the given edge as an
     * incoming edge.
     */
    void onDetachIncomingEdge(TSEdge edge)
    {

        TSSystem.tsAssert(edge != null);
        TSSystem.tsAssert(edge.getTargetNode() == this);

        // handle path triangles
        if(edge.isPathEdge() != isPathNode())
        {
            return;
        }
        if(edge.isConnected())
        {
            TSSystem.tsAssert(incoming.contains(edge));
            incoming.remove(edge);
        }
        else if(edge.getSourceNode() != this)
        {
            disconnected.remove(edge);
        }

    }

    /*
     * Tells this node that it should detach the given edge as an
     * outgoing edge.
     */
    void onDetachOutgoingEdge(TSEdge edge)
    {
        TSSystem.tsAssert(edge != null);
        TSSystem.tsAssert(edge.getSourceNode() == this);

        // handle path triangles
        if(edge.isPathEdge() != isPathNode())
        {
            return;
        }

        if(edge.isConnected())
        {
            TSSystem.tsAssert(outgoing.contains(edge));
            outgoing.remove(edge);
        }
        else if(edge.getTargetNode() != this)
        {
            disconnected.remove(edge);
        }

    }

    /**
     * Support for traversal method.
     *
     * @param whichWay which way to follow the edges.
     * @see #findChildren(List, List, long)
     * @see #findParents(List, List, long)
     */
    public int findType(int whichWay)
    {
        int type = whichWay;
        return type;
    }


    /**
     * Searches for all children of this node following the graph orientation.
     *
     * @param list      this list will be filled. You will be able to access
     *                  the result by iterating from it.
     * @param edgeList  this list will be filled with the edges traversed.
     *                  You will be able to access
     *                  the result by iterating from it.
     * @param condition a condition that the node have to follow to be traversed.
     */
    public void findChildren(List list, List edgeList, long condition)
    {
        // The traversal runs only for a node in a graph with at least one output list. Children
        // follow the IN_EDGES setting, parents follow OUT_EDGES.
        if(getOwnerGraph() != null && (list != null || edgeList != null))
        {
            findChildrenAndOrParents(findType(IN_EDGES), list, edgeList, condition);
        }
    }

    /**
     * Searches for all parents of this node against the graph orientation.
     *
     * @param list      this list will be filled. You will be able to access
     *                  the result by iterating from it.
     * @param edgeList  this list will be filled with the edges traversed.
     *                  You will be able to access
     *                  the result by iterating from it.
     * @param condition a condition that the node have to follow to be traversed.
     */
    public void findParents(List list, List edgeList, long condition)
    {
        if(getOwnerGraph() != null && (list != null || edgeList != null))
        {
            findChildrenAndOrParents(findType(OUT_EDGES), list, edgeList, condition);
        }
    }

    /**
     * Searches for all neighbors of this node.
     *
     * @param list      this list will be filled. You will be able to access
     *                  the result by iterating from it.
     * @param edgeList  this list will be filled with the edges traversed.
     *                  You will be able to access
     *                  the result by iterating from it.
     * @param condition a condition that the node have to follow to be traversed.
     */
    public void findNeighbors(List list, List edgeList, long condition)
    {
        if(getOwnerGraph() != null && (list != null || edgeList != null))
        {
            findChildrenAndOrParents(findType(IN_AND_OUT_EDGES), list, edgeList, condition);
        }
    }

    /**
     * Support for traversal method.
     */
    void findChildrenAndOrParents(int type, List result, List edgeList, long condition)
    {
        TSGraph graph = (TSGraph)getOwner();

        if(graph != null && (result != null || edgeList != null))
        {
            TSFindChildParent finder =
                    new TSFindChildParent(graph, this, result,
                            edgeList, condition, null, type);
            finder.run();
        }
    }

    /**
     * Set the child graph.
     */
    public void setChildGraph(TSGraph childGraph)
    {
        long eventType = 8192L;
        TSGraph oldChildGraph = getChildGraph();
        // The old child graph is read before the superclass setter runs so that the event can
        // report both the previous and the new value.
        super.setChildGraph(childGraph);
        if(getChildGraph() == null)
        {
            // Clearing the child graph fires 32768L instead of 8192L. The event fires only when
            // the node has an owner graph and the child graph reference actually changed.
            eventType = 32768L;
        }
        // Setting the same child graph again fires no event.
        if(getOwnerGraph() != null && oldChildGraph != getChildGraph())
        {
            getOwnerGraph().fireEvent(
                    new TSGraphChangeEvent(
                            eventType,
                            new TSGraphChangeEventData(
                                    this,
                                    oldChildGraph,
                                    getChildGraph())));

        }
    }


    /**
     * Support for path triangles.
     */
    public boolean isPathNode()
    {
        // Subclasses return true to receive only path edges in the attach and detach callbacks.
        return false; // base node does not support path triangle
    }


    /**
     * Overrides the <code>finalize()</code> method in the <code>Object</code>
     * class.  An unowned node disposes its disconnected edges.
     */
    protected void finalize()
    {
        // An unowned node disposes its disconnected edges so they do not keep pointing at it.
        // Owned nodes are left to their graph.
        if(!isOwned())
        {
            detachDisconnected();
        }

        super.finalize();
    }

    public void dispose()
    {
        // An owned node is discarded through its graph. An unowned node runs onDiscard directly,
        // but only once.
        if(isOwned())
        {
            ((TSGraph)getOwner()).discard(this);
        }
        else
        {
            if(!isDiscarded())
            {
                onDiscard(getOwner());
            }
        }
    }

    /**
     * Registers this node in the object table. A non-negative id is used as the key and the
     * incremented value is returned, e.g. id 7 stores the node under 7 and returns 8. A negative
     * id stores the node under its own getID() and returns the negative id unchanged, so callers
     * can chain calls without consuming ids.
     */
    public long assignIDs(TSGraphObjectTable objectTable, long id)
    {
        // a non-negative id is assigned and incremented, otherwise the node's own id is used.
        if(id >= 0)
        {
            objectTable.put(id++, this);
        }
        else
        {
            objectTable.put(getID(), this);
        }

        return id;
    }


    /**
     * Returns the type id of this instance.
     * @return the value <code>TSNode.TYPE</code>
     */
    public int getType()
    {
        return TYPE;
    }

    /*
     * Duplicate a node's edge topology onto that of another's.
     */
    void duplicateTopology(TSNode map)
    {

    }

    /**
     * Convenience method for {@link #inEdges()}. Returns the first in-edge, or null if
     * none exists.

     */
    public TSEdge inEdge()
    {
        if(inDegree() == 0)
        {
            return null;
        }

        return (TSEdge)inEdges().get(0);
    }

    /**
     * Convenience method for {@link #outEdges()}. Returns the first out-edge, or null if
     * none exists.

     */
    public TSEdge outEdge()
    {
        if(outDegree() == 0)
        {
            return null;
        }

        return (TSEdge)outEdges().get(0);
    }

    public TSNode adjacentNode()
    {
        TSNode result = null;

        if(outDegree() > 0)
        {
            // Out-edges take priority, so with both kinds present the first out-edge target is
            // returned; with no connected edges the result is null.
            result = outEdge().getTargetNode();

        }
        else if(inDegree() > 0)
        {
            result = inEdge().getSourceNode();
        }

        return result;
    }

    public TSEdge disconnectedInEdge()
    {


        TSEdge genEdge = null;

        // The loop stops at the first disconnected edge whose target is this node, or returns null
        // if there is none.
        for(Iterator i = disconnectedEdges().iterator();
            i.hasNext() && genEdge == null;
                )
        {
            genEdge = (TSEdge)i.next();
            if(genEdge.getTargetNode() != this)
            {
                genEdge = null;
            }
        }
        return genEdge;
    }

    public TSEdge disconnectedOutEdge()
    {
        TSEdge genEdge = null;

        for(Iterator i = disconnectedEdges().iterator();
            i.hasNext() && genEdge == null;)
        {
            genEdge = (TSEdge)i.next();
            if(genEdge.getSourceNode() != this)
            {
                genEdge = null;
            }
        }
        return genEdge;
    }

    public TSGraph getOwnerGraph()
    {
        if(owner == null)
        {
            return null;
        }

        if(owner instanceof TSGraph)
        {
            return(TSGraph)owner;
        }
        else
        {
            // When the owner is not a graph, the graph is taken to be the owner's owner.
            return(TSGraph)(owner.getOwner());
        }
    }



    public void setTag(Object obj)
    {
        Object oldObject = getTag();

        super.setTag(obj);
        // generate an event.
        if(!TSSystem.equals(oldObject, obj))
        {
            TSGraph graph = getOwnerGraph();

            // Tag changes are reported only for non-path nodes inside a graph, and only when the
            // value differs according to TSSystem.equals.
            if(graph != null && !isPathNode())
            {
                graph.fireEvent(
                        new TSGraphChangeEvent(
                                1024L,
                                new TSGraphChangeEventData(
                                        this,
                                        oldObject,
                                        getTag()))); // may have changed.
            }
        }
    }

    /**
     * Marks the incident edges as traversed.
     * Iterates over all IN/OUT/CONNECTED incident edges and marks them as traversed
     *
     * @param flag boolean value to flag the edge traversal
     * @param inOrOut which direction of the edges to traverse (IN_EDGES, OUT_EDGES, IN_AND_OUT_EDGES)
     * @param whatKind which kind of edges to traverse (CONNECTED_EDGES,DISCONNECTED_EDGES,ALL_EDGES)
     */
    public void markIncidentEdgesTraversed(boolean flag, int inOrOut, int whatKind)
    {
        // inOrOut and whatKind are compared by exact value, not by bit test, so values outside 1
        // to 3 mark nothing.
        boolean doIn = ((inOrOut == IN_EDGES) || (inOrOut == IN_AND_OUT_EDGES));
        boolean doOut = ((inOrOut == OUT_EDGES) || (inOrOut == IN_AND_OUT_EDGES));
        if((whatKind == CONNECTED_EDGES) || (whatKind == ALL_EDGES))
        {
            if(doIn)
            {
                Iterator iter = incoming.iterator();
                TSEdge edge;
                while(iter.hasNext())
                {
                    edge = (TSEdge)iter.next();
                    edge.setTraversed(flag);
                }
            }
            if(doOut)
            {
                Iterator iter = outgoing.iterator();
                TSEdge edge;
                while(iter.hasNext())
                {
                    edge = (TSEdge)iter.next();
                    edge.setTraversed(flag);
                }
            }
        }

        if((whatKind == DISCONNECTED_EDGES) || (whatKind == ALL_EDGES))
        {
            Iterator li = disconnected.iterator();
            while(li.hasNext())
            {
                TSEdge edge = (TSEdge)li.next();
                if((edge.getTargetNode() == this) && doIn)
                {
                    edge.setTraversed(flag);
                }
                if((edge.getSourceNode() == this) && doOut)
                {
                    edge.setTraversed(flag);
                }
            }
        }
    }


    public Iterator inOutEdgeIterator()
    {
        return new Iterator()
        {
            Iterator inIterator = inEdges().iterator();
            Iterator outIterator = outEdges().iterator();

            public Object next()
            {
                // Out-edges are returned first, then in-edges. A connected self-loop is returned
                // twice.
                if(outIterator.hasNext())
                {
                    return outIterator.next();
                }

                return inIterator.next();
            }

            public boolean hasNext()
            {
                return (outIterator.hasNext() || inIterator.hasNext());
            }

            public void remove()
            {
                throw new java.lang.UnsupportedOperationException();
            }

        };
    }

    public Iterator adjacentNodeIterator()
    {
        return new Iterator()
        {
            Iterator outIterator = outEdges().iterator();
            Iterator inIterator = inEdges().iterator();

            public Object next()
            {
                // In-edge sources come first, then out-edge targets. A neighbor appears once for
                // each edge, and a self-loop yields this node twice.
                if(inIterator.hasNext())
                {
                    return((TSEdge)inIterator.next()).getSourceNode();
                }
                return((TSEdge)outIterator.next()).getTargetNode();
            }

            public boolean hasNext()
            {
                return(inIterator.hasNext() || outIterator.hasNext());
            }

            public void remove()
            {
                throw new java.lang.UnsupportedOperationException();
            }

        };
    }
}
