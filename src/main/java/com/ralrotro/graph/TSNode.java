package com.ralrotro.graph;

import com.ralrotro.graph.event.TSGraphChangeEvent;
import com.ralrotro.graph.event.TSGraphChangeEventData;
import com.ralrotro.graph.event.TSNameValuePair;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.NodeList2;
import com.ralrotro.util.ListNode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * TSNode describes a node of a graph. It keeps the node's incoming,
 * outgoing and disconnected edges.
 */
public
class TSNode
extends TSGraphMember
{

    /**
    *  Extends the search to the list of nodes having a relationship to the
    *  node, where these relationships can be:
    *  <ul>
    *  <li>If the node is the source of an edge, then the edge's target is
    *  part of the node's relationships.
    *  <li>If the node is the target of an edge, then the edge's source is
    *  part of the node's relationships.
    *  </ul>
    *
    *  Notice that if an edge is both incoming and outgoing for the node,
    *  then its source and target are part of the relationships.
    *
    *  @see #outEdges()
    *  @see #inEdges()
    */
    public static final int IN_EDGES = 1;
    /**
    *  Extends the search to the list of nodes having a relationship to the source node
    *  where these relationships can be:
    *  <ul>
    *  <li>If the node is the source of an edge, then the edge's target is
    *  part of the node's relationships.
    *  </ul>
    *
    *  @see #outEdges()
    */
    public static final int OUT_EDGES = 2;
    /**
    *  Extends the search to the list of nodes having a relationship to the
    *  node, where these relationships can be:
    *  <ul>
    *  <li>If the node is the source of an edge, then the edge's target is
    *  part of the node's relationships.
    *  <li>If the node is the target of an edge, then the edge's source is
    *  part of this node's relationships.
    *  </ul>
    *
    *  @see #outEdges()
    *  @see #inEdges()
    */
    public static final int IN_AND_OUT_EDGES = 3;

    /**
    *  Specifies that only the connected edges of the node are concerned.
    */
    public static final int CONNECTED_EDGES = 1;
    /**
    *  Specifies that only the disconnected edges of the node are concerned.
    */
    public static final int DISCONNECTED_EDGES = 2;
    /**
    *  Specifies that all the node's edges are concerned.
    */
    public static final int ALL_EDGES = 3;


    /**
     * Incoming connected edges; each edge sits in at most one of the three lists while its
     * path-ness matches the node's.
     */
    List inEdgeList;
    List outEdgeList;
    /**
     * Edges incident on the node that are not connected; they stay here across remove and insert
     * so they can be reconnected or disposed.
     */
    List disconnectedEdgeList;
    boolean visited;

    /**
     * Cleared on clone so the copy never shares the original's list position.
     */
    ListNode listNode = null;


    /**
    * Constructs an instance of TSNode.
    */
    protected
    TSNode()
    {
    }


    /**
    * Initializes attributes of the node that are common to all constructors.
    */
    protected
    void
    initGraphObject()
    {
        super.initGraphObject();
        inEdgeList = new Vector();
        outEdgeList = new Vector();
        disconnectedEdgeList = new Vector();
        visited = false;
    }


    /**
    * Returns the clone of the node.
    *
    * @param shallow     Passed on to the clone of the superclass.
    *
    * @return            A reference to the clone.
    */
    public
    Object
    clone(
        boolean shallow)
    {
        TSNode node = (TSNode)super.clone(shallow);
        // The clone starts outside any list; keeping the original's pointer would make both nodes
        // claim one slot.
        node.setListNode((ListNode)null);
        return node;
    }


    public
    void
    copy(
        Object source,
        boolean shallow)
    {
        super.copy(source, shallow);
        // The visited flag is copied as well, so a copy taken mid-traversal keeps its mark.
        visited = ((TSNode)source).visited;
    }


    /**
    * Creates the mapping for the clone and the original node.
    *
    * @param oNodeMap     A map of original nodes to clone nodes.
    * @param oEdgeMap     A map of original edges to clone edges.
    */
    protected
    void
    createMapping(
        Map oNodeMap,
        Map oEdgeMap)
    {
        // The utility object must be an instance of TSNode
        if ( getUtilityObject() instanceof TSNode )
        {
            // Only a clone of the same kind is recorded in the maps.
            TSGraph.map(this, (TSNode)getUtilityObject(), oNodeMap, oEdgeMap);
        }
    }


    /**
    * Returns the degree of the node; that is, the combined sum of its
    * in-degree and out-degree.
    *
    * @return            The degree of the node.
    */
    public
    int
    degree()
    {
        return inDegree()+outDegree();
    }


    /**
    * Returns the list of disconnected, incident edges of the node.
    *
    * @return            A list of edges.
    */
    public
    List
    disconnectedEdges()
    {
        return disconnectedEdgeList;
    }


    /**
    * Returns the connected, incoming edges of the node.
    *
    * @return            A list of edges.
    */
    public
    List
    inEdges()
    {
    	return inEdgeList;
    }


    /**
    * Returns the number of connected, incoming edges of the node.
    *
    * @return            The number of edges connected to the node that
    *                    are targeted at the node.
    */
    public
    int
    inDegree()
    {
        int n = 0;
        // The lists are null before initGraphObject runs, so the degree is zero then.
        if (inEdgeList != null)
        {
            n = inEdgeList.size();
        }

        return n;
    }


    /**
    * Returns true if the node has been visited; otherwise, returns false. If
    * true, then a traversal procedure has already visited the node. If the node
    * has not been visited, then the method returns false.
    *
    * @return            True if the node has been visited; false otherwise.
    */
    public
    boolean
    isVisited()
    {
        return visited;
    }


    /**
    * Returns true if the node is a root; that is, if its in-degree is zero.
    * Otherwise, it returns false.
    *
    * @return            True if the node is a root; false otherwise.
    */
    public
    boolean
    isRoot()
    {
        return inDegree()==0;
    }


    /**
    * Returns the connected, outgoing edges of the node.
    *
    * @return            A list of edges.
    */
    public
    List
    outEdges()
    {
        return outEdgeList;
    }


    /**
    * Returns the number of edges connected to the node that are sourced at the
    * node.
    *
    * @return            The number of edges connected to the node and
    *                    sourced at the node.
    */
    public
    int
    outDegree()
    {
        int n = 0;
        if ( outEdgeList != null )
        {
            n = outEdgeList.size();
        }

        return n;
    }


    /**
    * Sets the indication that the node is visited.
    *
    * @param isVisited     True if the node has been visited; otherwise, false.
    */
    public
    void
    setVisited(
        boolean isVisited)
    {
        visited = isVisited;
    }


    protected
    String
    getAttributeString()
    {
        StringBuffer s = new StringBuffer();
        s.append(super.getAttributeString()).append(TSSystem.eol);
        s.append("\tindegree = ").append(inDegree()).append(TSSystem.eol);
        s.append("\toutdegree = ").append(outDegree()).append(TSSystem.eol);
        // This line assumes initGraphObject has already run; a null disconnected list would throw
        // here.
        s.append("\tdisconnecteddegree = ").append(disconnectedEdgeList.size());

        return s.toString();
    }


    /**
    * Sets the node pointer.
    *
    * @param n    The node pointer.
    */
    void
    setListNode(
        ListNode n)
    {
        listNode = n;
    }


    /**
    * Returns the node pointer.
    *
    * @return            The node pointer.
    */
    ListNode
    getListNode()
    {
        return listNode;
    }


    /**
    * Disposes of the node's disconnected edges, notifies the previous owner
    * graph and discards the node.
    *
    * @param prevOwner     The previous owner of the node.
    */
    public
    void
    onDiscard(
        TSGraphObject prevOwner)
    {
        // Disconnected edges hang off no graph, so they are disposed here, before the discard
        // event and the superclass step run.
        disposeDisconnectedEdges();

        if (prevOwner instanceof TSGraph)
        {
            ((TSGraph)prevOwner).fireEvent(
                new TSGraphChangeEvent(
                    128L,
                    new TSGraphChangeEventData(this, prevOwner, null)));
        }

        super.onDiscard(prevOwner);
    }


    /**
    * Disposes of any of the node's incident edges that are not connected to
    * the graph.
    */
    void
    disposeDisconnectedEdges()
    {
        if (disconnectedEdgeList!=null)
        {
            // Disposing an edge can change the disconnected list, so the loop walks a snapshot.
            List list = new Vector();
            list.addAll(disconnectedEdgeList);

            for (Iterator it=list.iterator(); it.hasNext();)
            {
                ((TSEdge)it.next()).dispose();
            }
        }
    }


    /**
    * Inserts the node into its new owner, reconnecting the edges that can be
    * connected and moving the child graphs to the new owner's graph manager.
    *
    * @param owner     The new owner of the node.
    */
    public
    void
    onInsert(
        TSGraphObject owner)
    {
        super.onInsert(owner);
        // Edges are reconnected after the superclass insert, so the node already has its new owner
        // when connect checks whether each edge is attachable.
        connectDisconnectedEdges(owner);

        if (owner instanceof TSGraph)
        {
            // Move the child graph and all its nested child graphs to the
            // graph manager of the new owner graph.
            TSGraphManager newOwnerGraphManager = ((TSGraph)owner)
                .getOwnerGraphManager();
            TSGraph childGraph = getChildGraph();
            if (newOwnerGraphManager != null && childGraph != null)
            {
                Vector childGraphs = new Vector();
                // The nested child graphs come first, and the node's own child graph is added
                // last.
                childGraph.buildAllChildGraphList(childGraphs);
                childGraphs.add(childGraph);
                for (Iterator it=childGraphs.iterator(); it.hasNext();)
                {
                    TSGraph child = (TSGraph)it.next();
                    // If the graph manager of the graph is already the
                    // new owner graph manager, then do not do anything.
                    if ( child.getOwnerGraphManager() ==
                        newOwnerGraphManager &&
                        child.isOwned() )
                    {
                        continue;
                    }
                    if ( child.getOwner() != null &&
                        child.isOwned() )
                    {
                        TSGraphManager prevOwner =
                            (TSGraphManager)child.getOwner();
                        // The previous owner is cast to a graph manager, so an owned child graph
                        // must have a manager as its owner.
                        prevOwner.remove(child);
                    }
                    newOwnerGraphManager.insert(child);
                }
            }

            ((TSGraph)owner).fireEvent(
                new TSGraphChangeEvent(
                    2L,
                    new TSGraphChangeEventData(
                        this, null, owner)));
        }
    }


    /**
    * Disconnects the node's edges, notifies the previous owner graph and
    * removes the node.
    *
    * @param prevOwner     The graph from which the node is removed.
    */
    public
    void
    onRemove(
        TSGraphObject prevOwner)
    {
        // Edges are disconnected before the remove event fires, so listeners see the node with no
        // connected edges.
        disconnectAllEdges();

        if (prevOwner instanceof TSGraph)
        {
            ((TSGraph)prevOwner).fireEvent(
                new TSGraphChangeEvent(
                    16L,
                    new TSGraphChangeEventData(
                        this, prevOwner, null)));
        }

        super.onRemove(prevOwner);
    }


    /**
    * Disconnects all edges incident on the node.
    */
    void
    disconnectAllEdges()
    {
        // Intergraph edges are handled first, then the connected in edges, then the out edges.
        disconnectIntergraphEdges();
        disconnectInEdges();
        disconnectOutEdges();
    }


    /**
    * Disconnects all of the node's incoming edges.
    */
    void
    disconnectInEdges()
    {
        // Disconnecting an edge moves it out of inEdgeList, so the loop works on a copy.
        List list = new LinkedList();
        list.addAll(inEdgeList);

        for (Iterator it=list.iterator(); it.hasNext();)
        {
            TSEdge edge = (TSEdge)it.next();
            edge.disconnect();
        }
    }


    /**
    * Disconnects all of the node's outgoing edges.
    */
    void
    disconnectOutEdges()
    {
        List list = new LinkedList();
        list.addAll(outEdgeList);

        for (Iterator it=list.iterator(); it.hasNext();)
        {
            TSEdge edge = (TSEdge)it.next();
            edge.disconnect();
        }
    }


    /**
    * Disconnects the intergraph edges among the node's disconnected edges.
    */
    void
    disconnectIntergraphEdges()
    {
        if (disconnectedEdgeList.size()>0)
        {
            // The copy holds each disconnected edge once.
            List edges = new Vector();
            edges.addAll(disconnectedEdgeList);

            for (Iterator it=edges.iterator(); it.hasNext();)
            {
                if (!((TSEdge)it.next()).isIntergraphEdge())
                {
                    // Non-intergraph disconnected edges are left alone here.
                    it.remove();
                }
            }

            for (Iterator it=edges.iterator(); it.hasNext();)
            {
                ((TSEdge)it.next()).disconnect();
            }
        }
    }


    /**
    * Connects as many incident, disconnected edges on the node to the
    * graph as possible.
    *
    * @param newOwner     The potential anchor graph of the incident,
    *                    disconnected edges listed in <code>disconnectedEdgeList</code>.
    */
    void
    connectDisconnectedEdges(
        TSGraphObject newOwner)
    {
        // Reconnect all disconnected edges that can be connected
        // to the graph.
        if (!disconnectedEdgeList.isEmpty())
        {
            // Only the initial capacity is set here; the list is filled by the addAll below.
            List edges = new Vector(disconnectedEdgeList.size());
            // Need to make a copy of the disconnectedEdgeList
            // to avoid ConcurrentModificationException because the edge is
            // removed from the disconnectedEdgeList when it gets connected.
            edges.addAll(disconnectedEdgeList);
            for (Iterator edgeIter = edges.iterator(); edgeIter.hasNext();)
            {
                TSEdge edge = (TSEdge)edgeIter.next();

                // If the edge is an intergraph edge or the edge is attachable
                // then connect it to the graph.
                if (edge.isIntergraphEdge() || edge.isAttachableTo(newOwner))
                {
                    edge.connect();
                }
            }
        }
    }


    /**
     * Returns the list of intergraph edges related to this node. Same as
     * the five argument version, with <code>includeAnchored</code> also
     * passed as <code>includeUnanchored</code>.
     *
     * @param includeIncidentEdges    If <code>true</code>, edges incident on
     *                                this node are considered.
     * @param includeAnchored         If <code>true</code>, edges under an
     *                                anchor graph are included.
     * @param includeInnerEdges       If <code>true</code>, edges whose both
     *                                ends are nested under this node are
     *                                considered.
     * @param includeMetaEdge         If <code>true</code> then meta edges will
     *                                be included in the list.
     */
    public
    List
    buildIncidentIntergraphEdgeList(
        boolean includeIncidentEdges,
        boolean includeAnchored,
        boolean includeInnerEdges,
        boolean includeMetaEdge)
    {
      // includeAnchored is passed for both the anchored and the unanchored flags, so with true
      // every examined edge is kept.
      return buildIncidentIntergraphEdgeList(includeIncidentEdges,
                                             includeAnchored,
                                             includeAnchored,
                                             includeInnerEdges,
                                             includeMetaEdge);
    }


    /**
     * Returns the list of intergraph edges related to this node. If the node
     * belongs to no graph and has no child graph, its disconnected edges are
     * examined instead. An examined edge is added if it is viewable, if it is
     * under an anchor graph and <code>includeAnchored</code> is set, or if
     * both <code>includeAnchored</code> and <code>includeUnanchored</code>
     * are set.
     *
     * @param includeIncidentEdges    If <code>true</code>, edges incident on
     *                                this node are considered.
     * @param includeAnchored         If <code>true</code>, edges under an
     *                                anchor graph are included.
     * @param includeUnanchored       If <code>true</code> together with
     *                                <code>includeAnchored</code>, every
     *                                examined edge is included.
     * @param includeInnerEdges       If <code>true</code>, edges whose both
     *                                ends are nested under this node are
     *                                considered.
     * @param includeMetaEdge         If <code>true</code> then meta edges will
     *                                be included in the list.
     */
    public
    List
    buildIncidentIntergraphEdgeList(boolean includeIncidentEdges,
                                    boolean includeAnchored,
                                    boolean includeUnanchored,
                                    boolean includeInnerEdges,
                                    boolean includeMetaEdge)
    {
        List intergraphIncidentEdges = new Vector();
        TSGraphManager intergraphManager;
        // The manager comes from the owner graph, or else from the child graph; a node with
        // neither falls back to its disconnected edges.
        if (getOwnerGraph() != null)
        {
            intergraphManager = getOwnerGraph().getOwnerGraphManager();
        }
        else if (getChildGraph() != null)
        {
            intergraphManager = getChildGraph().getOwnerGraphManager();
        }
        else
        {
            // The node is in no graph: only its disconnected edges
            // are examined.

            if (includeIncidentEdges)
            {
                // Edges are kept when viewable, when under an anchor graph with includeAnchored,
                // or when both include flags are set.
                for (TSEdge next : (List<TSEdge>) disconnectedEdgeList)
                {
                    // If a meta edge is found and the user doesn't want
                    // meta edges, then go to the next edge.
                    if (!includeMetaEdge && next.isMetaEdge())
                    {
                        continue;
                    }
                    // Check for viewable edges:
                    if (next.isViewable())
                    {
                        intergraphIncidentEdges.add(next);
                        continue;
                    }
                    // Check for anchored edges:
                    if (next.isUnderAnchorGraph() && includeAnchored)
                    {
                        intergraphIncidentEdges.add(next);
                        continue;
                    }
                    if (includeAnchored && includeUnanchored)
                    {
                        intergraphIncidentEdges.add(next);
                    }
                }
            }

            return intergraphIncidentEdges;
        }
        if (intergraphManager == null ||
            intergraphManager.queryIntergraph() == null)
        {
            // If the graph does not have an intergraph,
            // then there are no intergraph edges.

            return intergraphIncidentEdges;
        }

        List intergraphEdgeList = intergraphManager.intergraphEdges();
        if (intergraphEdgeList.isEmpty())
        {
            return intergraphIncidentEdges;
        }

        for (TSEdge edge : (List<TSEdge>) intergraphEdgeList)
        {
            // Invalid edges are always skipped, and meta edges are skipped unless includeMetaEdge
            // is set.
            if ((!edge.isValid()) ||
                 (!includeMetaEdge && edge.isMetaEdge()))
            {
                continue;
            }
            // Source of the edge
            TSNode source = edge.getSourceNode();
            // Target of the edge
            TSNode target = edge.getTargetNode();
            boolean isThisNodesSource = source == this;
            boolean isThisNodesTarget = target == this;
            // These flags test whether an end is nested under this node through its child graphs.
            boolean isSourceInGraph = isAncestorOf(source);
            boolean isTargetInGraph = isAncestorOf(target);

            // These edges do not touch this node directly, but one or both ends may lie nested
            // under it.
            if (!isThisNodesSource && !isThisNodesTarget)
            {
                // Neither end is related to this node - continue to the
                // next one.
                if (!isSourceInGraph && !isTargetInGraph)
                {
                    continue;
                }
                // Both ends are nested, so this is an inner edge; it is taken only with
                // includeInnerEdges, and the loop moves on either way.
                if (isSourceInGraph && isTargetInGraph)
                {
                    if (includeInnerEdges)
                    {
                        // Check for viewable edges:
                        if (edge.isViewable())
                        {
                            intergraphIncidentEdges.add(edge);
                            continue;
                        }
                        // Check for anchored edges:
                        if (edge.isUnderAnchorGraph() && includeAnchored)
                        {
                            intergraphIncidentEdges.add(edge);
                            continue;
                        }
                        if (includeAnchored && includeUnanchored)
                        {
                            intergraphIncidentEdges.add(edge);
                        }
                    }
                    continue;
                }
                // Check for viewable edges:
                if (edge.isViewable())
                {
                    intergraphIncidentEdges.add(edge);
                    continue;
                }
                // Check for anchored edges:
                if (edge.isUnderAnchorGraph() && includeAnchored)
                {
                    intergraphIncidentEdges.add(edge);
                    continue;
                }
                if (includeAnchored && includeUnanchored)
                {
                    intergraphIncidentEdges.add(edge);
                }
                continue;
            }
            // At least one end is this node.
            if (includeIncidentEdges)
            {
                // Check for viewable edges:
                if (edge.isViewable())
                {
                    intergraphIncidentEdges.add(edge);
                    continue;
                }
                // Check for anchored edges:
                if (edge.isUnderAnchorGraph() && includeAnchored)
                {
                    intergraphIncidentEdges.add(edge);
                    continue;
                }
                if (includeAnchored && includeUnanchored)
                {
                    intergraphIncidentEdges.add(edge);
                }
            }
        }

        return intergraphIncidentEdges;
    }


    /**
     * Returns the incoming edges of this node, including the intergraph
     * edges that target it, filtered by <code>includeIntergraphEdges</code>.
     *
     * @param includeIntergraphEdges  Bit 2 keeps intergraph edges, bit 1
     *                                keeps the other edges; if neither is
     *                                set, all edges are kept.
     */
    public List buildInEdges(int includeIntergraphEdges)
    {
        List inEdgesList = new NodeList2();
        inEdgesList.addAll(inEdges());

         // Throws NullPointerException when the node has no owner graph.
         TSGraphManager intergraphManager = getOwnerGraph().getOwnerGraphManager();
         if (intergraphManager != null &&
              intergraphManager.queryIntergraph() != null)
         {
             List intergraphEdgeList = intergraphManager.intergraphEdges();
             if (!intergraphEdgeList.isEmpty())
             {
                 for (TSEdge edge : (List<TSEdge>) intergraphEdgeList)
                 {
                     if (edge.getTargetNode() == this)
                     {
                         inEdgesList.add(edge);
                     }
                 }
             }
         }

         List inEdgesFilteredList = new NodeList2();

         // With flag 3 an edge matches only one of the first two tests, so it is added once; with
         // flag 0 every edge is kept.
         for (TSEdge edge : (List<TSEdge>) inEdgesList)
         {
             if ((includeIntergraphEdges & 2)!=0
                 && (edge.isIntergraphEdge()))
             {
             inEdgesFilteredList.add(edge);
         }
             if ((includeIntergraphEdges & 1)!=0
                 && (!edge.isIntergraphEdge()))
             {
             inEdgesFilteredList.add(edge);
             }
         if (((includeIntergraphEdges & 2)==0)
             &&
             (
             (includeIntergraphEdges & 1)==0)
             )
             {
             inEdgesFilteredList.add(edge);
         }
         }
        return inEdgesFilteredList;
   }


    /**
     * Returns a new list that contains all the incoming and outgoing edges
     * of this node, together with the intergraph edges incident on it.
     */
    public List getAllIncidentEdges()
    {
        List allIncidentEdges = new LinkedList();
        allIncidentEdges.addAll(inEdges());
        allIncidentEdges.addAll(outEdges());

        TSGraphManager ownerManager = getOwnerGraphManager();
        // Throws NullPointerException when the node has no owner graph manager. The intergraph
        // list is cast to NodeList2 so its nodes can be walked directly.
        if (ownerManager.numberOfIntergraphEdges()>0)
        {
            NodeList2 intergraphEdges = (NodeList2)ownerManager.intergraphEdges();
            for (ListNode edgeNode = intergraphEdges.firstNode();
                 edgeNode!=null; edgeNode = edgeNode.next())
            {
                TSEdge edge = (TSEdge)edgeNode.getObject();
                // A self-loop intergraph edge is added only once, since both tests sit in one
                // condition.
                if (edge.getSourceNode()==this ||
                    edge.getTargetNode()==this)
                {
                    allIncidentEdges.add(edge);
                }
            }
        }

        return allIncidentEdges;
    }


    /**
     * Returns the outgoing edges of this node, including the intergraph
     * edges sourced at it, filtered by <code>includeIntergraphEdges</code>.
     *
     * @param includeIntergraphEdges  Bit 2 keeps intergraph edges, bit 1
     *                                keeps the other edges; if neither is
     *                                set, all edges are kept.
     */
    public List buildOutEdges(int includeIntergraphEdges)
    {
        List outEdgesList = new NodeList2();
        outEdgesList.addAll(outEdges());

         // Throws NullPointerException when the node has no owner graph.
         TSGraphManager intergraphManager = getOwnerGraph().getOwnerGraphManager();
         if (intergraphManager != null &&
              intergraphManager.queryIntergraph() != null)
         {
             List intergraphEdgeList = intergraphManager.intergraphEdges();
             if (!intergraphEdgeList.isEmpty())
             {
                 for (TSEdge edge : (List<TSEdge>) intergraphEdgeList)
                 {
                     if (edge.getSourceNode() == this)
                     {
                        outEdgesList.add(edge);
                    }
                 }
             }
         }

         List outEdgesFilteredList = new NodeList2();

         // Same filter as in buildInEdges: bit 2 keeps intergraph edges, bit 1 keeps the others,
         // and 0 keeps all.
         for (TSEdge edge : (List<TSEdge>) outEdgesList)
         {
             if ((includeIntergraphEdges & 2)!=0
                 && (edge.isIntergraphEdge()))
             {
             outEdgesFilteredList.add(edge);
         }
             if ((includeIntergraphEdges & 1)!=0
                 && (!edge.isIntergraphEdge()))
             {
             outEdgesFilteredList.add(edge);
             }
             if (((includeIntergraphEdges & 2)==0)
             &&
             (
             (includeIntergraphEdges & 1)==0)
             )
             {
             outEdgesFilteredList.add(edge);
         }
         }
        return outEdgesFilteredList;
   }


    /**
     * Returns the incoming edges followed by the outgoing edges of this node,
     * as built by {@link #buildInEdges(int)} and {@link #buildOutEdges(int)}.
     *
     * @param includeIntergraphEdges  The filter passed to both methods.
     */
    public List buildInOutEdges(int includeIntergraphEdges)
    {
        List inOutEdgesList = new NodeList2();

        // Edges that are both in and out edges of this node, such as self-loops, appear twice.
        inOutEdgesList.addAll(buildInEdges(includeIntergraphEdges));
        inOutEdgesList.addAll(buildOutEdges(includeIntergraphEdges));

        return inOutEdgesList;
    }


    /**
    * Moves the specified edge from the incoming or outgoing edge list to
    * the disconnected edge list.
    *
    * @param edge     The specified edge.
    */
    public
    void
    onEdgeBecomesDisconnected(
        TSEdge edge)
    {
        // Path edges are tracked only by path nodes, and other edges only by other nodes; when the
        // two differ the lists are left unchanged.
        if ( edge.isPathEdge() == isPathNode() )
        {
            // If this node is the source, then remove the edge from
            // the out edge list
            if ( edge.getSourceNode() == this )
            {
            // A self-loop is removed from both lists but added to the disconnected list only once.
            outEdgeList.remove(edge);
            }

            // If this node is the target, then remove the edge from
            // the in edge list
            if ( edge.getTargetNode() == this )
            {
                inEdgeList.remove(edge);
            }

            // Add to the disconnected list
            disconnectedEdgeList.add(edge);
    }
    }


    /**
    * Moves the specified edge from the disconnected edge list to the
    * outgoing or incoming edge list.
    *
    * @param edge     The specified edge.
    */
    public
    void
    onEdgeBecomesConnected(
        TSEdge edge)
    {
        if ( edge.isPathEdge() == isPathNode() )
        {
            disconnectedEdgeList.remove(edge);

            // If this node is the source, then add the edge to
            // the out edge list
            if (edge.getSourceNode() == this)
            {
                outEdgeList.add(edge);
            }

            // If this node is the target, then add the edge to
            // the in edge list
            if (edge.getTargetNode() == this)
            {
                inEdgeList.add(edge);
            }
    }
    }


    /**
    * Adds an edge to the incoming edge list.
    *
    * @param edge     The edge to be added to the incoming edge list.
    */
    void
    addInEdgeOnInsert(
        TSEdge edge)
    {
        if ( edge.isPathEdge() == isPathNode() )
        {
            if (edge.isConnected())
            {
                inEdgeList.add(edge);
            }
            else
            {
                // If the disconnected edge list does not already contain
                // the specified edge, then add the specified edge to
                // the disconnected edge list
                if (disconnectedEdgeList.contains(edge) == false)
                {
                    disconnectedEdgeList.add(edge);
                }
            }
        }
    }


    /**
    * Adds an edge to the outgoing edge list.
    *
    * @param edge     The edge to be added to the outgoing edge list.
    */
    void
    addOutEdgeOnInsert(
        TSEdge edge)
    {
        if ( edge.isPathEdge() == isPathNode() )
        {
            if (edge.isConnected())
            {
                outEdgeList.add(edge);
            }
            else
            {
                // If the disconnected edge list does not already contain
                // the specified edge, then add the specified edge to
                // the disconnected edge list
                if (disconnectedEdgeList.contains(edge) == false)
                {
                    disconnectedEdgeList.add(edge);
                }
            }
    }
    }


    /**
    * Removes an edge from the incoming edge list.
    *
    * @param edge     The edge to be removed from the incoming
    *                   edge list.
    */
    void
    removeInEdgeOnRemove(
        TSEdge edge)
    {
        if ( edge.isPathEdge() == isPathNode() )
        {
            if (edge.isConnected())
            {
                inEdgeList.remove(edge);
            }
            else
            {
                // For a self-loop the out-edge removal clears the disconnected entry, so the
                // in-edge side skips it to avoid touching the list twice.
                if (edge.getSourceNode() != this)
                {
                    disconnectedEdgeList.remove(edge);
                }
            }
    }
    }


    /**
    * Removes an edge from the outgoing edge list.
    *
    * @param edge     The edge to be removed from the outgoing
    *                   edge list.
    */
    void
    removeOutEdgeOnRemove(
        TSEdge edge)
    {
        if ( edge.isPathEdge() == isPathNode() )
        {
            if (edge.isConnected())
            {
                outEdgeList.remove(edge);
            }
            else
            {
                // For a self-loop the in-edge removal clears the disconnected entry, so the
                // out-edge side skips it.
                if (edge.getTargetNode() != this)
                {
                    disconnectedEdgeList.remove(edge);
                }
            }
    }
    }


    /**
    * Returns the relationship type used by the searches. This
    * implementation returns the given type unchanged.
    *
    * @param type        The flag indicating an edge relationship type.
    */
    public
    int
    findType(
        int type)
    {
        // Subclasses may override this to translate the relationship type before the search.
        return type;
    }


    /**
    * Searches for children nodes, without the last search option set.
    *
    * @param outChildren    A list receiving the children found.
    * @param outEdges       A list receiving the edges found.
    * @param inType         The search flags.
    */
    public
    void
    findChildren(
        List outChildren,
        List outEdges,
        long inType)
    {
        findChildren(outChildren, outEdges, inType, false);
    }


     /**
     * Searches for children nodes. Nothing is done if the node has no owner
     * graph or if both lists are null.
     *
     * @param outChildren          A list receiving the children found.
     * @param outEdges             A list receiving the edges found.
     * @param inType               The search flags.
     * @param inFirst              Passed on to the search.
     */
    public
    void
    findChildren(
        List outChildren,
        List outEdges,
        long inType,
        boolean inFirst)
    {
        if ( getOwnerGraph() != null &&
            ( outChildren != null || outEdges != null )
            )
        {
            // Children are searched with IN_EDGES; findParents uses OUT_EDGES, so the direction
            // follows this class's convention.
            findRelatives(findType(IN_EDGES), outChildren, outEdges, inType, inFirst);
        }
    }


    /**
     * Searches for parent nodes, without the last search option set.
     *
     * @param outParents           A list receiving the parents found.
     * @param outEdges             A list receiving the edges found.
     * @param inType               The search flags.
     */
    public
    void
    findParents(
        List  outParents,
        List  outEdges,
        long  inType)
    {
      findParents(outParents, outEdges, inType, false);
    }

    /**
     * Searches for parent nodes. Nothing is done if the node has no owner
     * graph or if both lists are null.
     *
     * @param outParents            A list receiving the parents found.
     * @param outEdges              A list receiving the edges found.
     * @param inType                The search flags.
     * @param inFirst               Passed on to the search.
     */
    public
    void
    findParents(
        List  outParents,
        List  outEdges,
        long  inType,
        boolean inFirst)
    {
        if ( getOwnerGraph() != null &&
            ( outParents != null || outEdges != null )
            )
        {
            findRelatives(findType(OUT_EDGES), outParents, outEdges, inType, inFirst);
        }
    }


    /**
     * Searches for neighbor nodes, without the last search option set.
     *
     * @param outNeighbors          A list receiving the neighbors found.
     * @param outEdges              A list receiving the edges found.
     * @param inType                The search flags.
     */
    public
    void
    findNeighbors(
        List outNeighbors,
        List outEdges,
        long inType)
    {
      findNeighbors(outNeighbors, outEdges, inType, false);
    }

    /**
     * Searches both directions; nothing is done without an owner graph or with both lists null.
     */
    public
    void
    findNeighbors(
        List outNeighbors,
        List outEdges,
        long inType,
        boolean inFirst)
    {
      if ( getOwnerGraph() != null &&
          ( outNeighbors != null || outEdges != null )
          )
      {
          findRelatives(findType(IN_AND_OUT_EDGES), outNeighbors, outEdges, inType, inFirst);
      }
    }


    /**
     * Throws ClassCastException if the owner is not a graph.
     */
    void
    findRelatives(
        int relationshipType,
        List inChildren,
        List inEdges,
        long type,
        boolean inFirst)
    {
        if ( ((TSGraph)getOwner()) != null &&
            ( inChildren != null || inEdges != null )
            )
        {
           new TSFindChildParent(this, inChildren, inEdges, type, relationshipType, inFirst)
                .run();
        }
    }

//*******************************************************************************
//    P u b l i c   A t t r i b u t e s   &   P r o p e r t i e s
//*******************************************************************************

    /**
    * Sets the node's child graph.
    *
    * @param graph     The child graph of the node.
    */
    public
    void
    setChildGraph(
        TSGraph graph)
    {
        // The original graph object being replaced
        TSGraph oldGraph = getChildGraph();

        super.setChildGraph(graph);

        // This is the event that will be fired.
        long eventType = 8192L;

        // The new graph is null, aka the child graph deleted
        if (getChildGraph() == null)
        {

            // A null child graph after the set means the child graph was removed, so the removal
            // event is used instead.
            eventType = 32768L;
        }

        // If the node's owner graph is not null and the old graph
        // is not the same as the new graph, then fire the corresponding
        // event.
        if ( (getOwnerGraph()!=null) && (oldGraph!=getChildGraph()) )
        {
            getOwnerGraph().fireEvent(
                new TSGraphChangeEvent(
                    eventType,
                    new TSGraphChangeEventData(
                        this, oldGraph, getChildGraph())));
        }
    }


    /**
    * Returns true if the node is a path node; otherwise, returns
    * false.
    */
    public
    boolean
    isPathNode()
    {
        return false;
    }


    protected
    void
    finalize()
    {
        // An unowned node was never discarded through a graph, so its disconnected edges are
        // disposed here.
        if ( isOwned() == false )
        {
            disposeDisconnectedEdges();
        }

        super.finalize();
    }


    /**
     * Disposes of the this node. If this node is owned, the graph will discard
     * this node. Otherwise, if it is not discarded yet, it is discarded from
     * its owner.
     *
     */
    public
    void
    dispose()
    {
        // An owned node is discarded through its graph, which calls onDiscard; otherwise onDiscard
        // runs here at most once.
        if ( isOwned() )
        {
            ((TSGraph)getOwner()).discard( this );
        }
        else
        {
          if (!isDiscarded())
          {
            onDiscard( getOwner() );
          }
        }
    }


    /**
     * A non-negative nextID gives new IDs in order, for example 5 stores this node under 5 and
     * returns 6; a negative value keeps the current ID and comes back unchanged.
     */
    public
    long
    assignIDs(
        TSGraphObjectTable table,
        long nextID)
    {
        if ( nextID >= 0L )
        {
            table.put( nextID++, this);
        }
        else
        {
            table.put( getID(), this);
        }

        return nextID;
    }


    /**
     * Returns the type of this node.
     */
    public
    int
    getType()
    {
        return TYPE;
    }

    /**
     * Hook called with a node. Does nothing by default.
     */
    void
    onNodeAttached(
        TSNode node)
    {
    }


    /**
         * Retrieves the first in edge, if one exists.  The in edge is defined
         * as an edge that enters this node.
         *
         *
         * @return                      If this node has an edge coming into it, then
         *                  the first edge is returned, otherwise null is returned.
         */
        public
        TSEdge
        inEdge()
        {
            if (inDegree() == 0)
            {
                return null;
            }
            else
            {
                return (TSEdge)inEdges().get(0);
            }
        }


        /**
         * Retrieves the first out edge, if one exists.  The out edge is defined
         * as an edge that starts at this node.
         *
         */
        public
        TSEdge
        outEdge()
        {
            if (outDegree() == 0)
            {
                return null;
            }
            else
            {
                return (TSEdge)outEdges().get(0);
            }
        }


        /**
         * Retrieves an adjacent node.  This method returns the target node of
         * the first out edge, if there is one, or the source node of the first in edge,
         * if there is one.  If no adjacent node exists, then null is returned.
         *
         * @return a reference to a node that is adjacent to this node, or null if no adjacent
         * node exists.
         */
        public
        TSNode
        adjacentNode()
        {
            TSNode node = null;

            if (outDegree() > 0)
            {
                node = outEdge().getTargetNode();
            }
            else if (inDegree() > 0)
            {
                node = inEdge().getSourceNode();
            }

            return node;
        }


        /**
         * Retrieves the first disconnected in edge, if one exists.  The disconnected in edge is defined
         * as a disconnected edge that has this node as its target node.
         * If no such disconnected edge exists, null is returned.
         */
        public
        TSEdge
        disconnectedInEdge()
        {
            TSEdge retVal = null;

            // The loop stops at the first edge whose target is this node.
            for ( Iterator iter = disconnectedEdges().iterator();
                  iter.hasNext() && retVal == null; )
            {
                retVal = (TSEdge)iter.next();

                // Only interested in in edges.
                if (retVal.getTargetNode() != this)
                {
                    retVal = null;
                }
            }

            return retVal;
        }




        /**
         * Retrieves the first disconnected out edge, if one exists.  The disconnected out edge is defined
         * as a disconnected edge that has this node as its source node.
         * If no such disconnected edge exists, null is returned.
         */
        public
        TSEdge
        disconnectedOutEdge()
        {
            TSEdge retVal = null;

            for ( Iterator iter = disconnectedEdges().iterator();
            iter.hasNext() && retVal == null; )
            {
                retVal = (TSEdge)iter.next();

                // Only interested in out edges.
                if (retVal.getSourceNode() != this)
                {
                    retVal = null;
                }
            }

            return retVal;
        }


    /**
     * Get the graph that owns the node. If the owner is not a graph, the
     * owner of the owner is returned.
     *
     * @return          If the node has no owner then will return null, otherwise return the
     *                  containing graph.
     */
    public
    TSGraph
    getOwnerGraph()
    {
        if ( owner == null ) return null;

        if (owner instanceof TSGraph)
        {
            return (TSGraph)owner;
        }
        else
        {
            // A node owned by a non-graph owner reports the owner's owner, cast to a graph.
            return (TSGraph)owner.getOwner();
        }
    }


        /**
         * Sets the user defined object.
         *
         * @param obj              The user defined object.
         */
        public
        void
        setTag(
            Object obj)
        {
            // The old user defined object
            Object oldObj = getTag();

            super.setTag(obj);

            // If they are not equal then fire the change event
            if ( TSSystem.equals(oldObj, obj) == false &&
                 getOwnerGraph() != null &&
                 isPathNode() == false )
            {
                getOwnerGraph().fireEvent(
                    new TSGraphChangeEvent(
                        1024L,
                        new TSGraphChangeEventData(
                            this, oldObj, getTag())));
        }
    }

    /**
     *  Sets whether this node's incident edges are traversed or not.
     *
     * @param inValue the boolean that indicates whether the edge is traversed
     * @param flags Either TSNode.IN_EDGES, TSNode.OUT_EDGES or
     *  TSNode.IN_AND_OUT_EDGES signifying all in, out or both types of edges.
     * @param whichEdges The flag can be one of the following:
     * CONNECTED_EDGES, DISCONNECTED_EDGES or ALL_EDGES.
     */
    public
    void
    markIncidentEdgesTraversed(
            boolean inValue,
            int flags,
            int whichEdges)
    {
      // Other flag values select neither direction, so only the disconnected edges are left
      // unchanged.
      boolean getIn = ((flags == IN_EDGES ||
                       flags == IN_AND_OUT_EDGES));
      boolean getOut = ((flags == OUT_EDGES ||
                        flags == IN_AND_OUT_EDGES));

      if (whichEdges==CONNECTED_EDGES || whichEdges==ALL_EDGES)
      {
        if (getIn)
        {
          for (TSEdge edge : (List<TSEdge>) inEdgeList)
          {
            edge.setTraversed(inValue);
          }
        }
        if (getOut)
        {
            for (TSEdge edge : (List<TSEdge>) outEdgeList)
            {
            edge.setTraversed(inValue);
            }
          }
        }
      if (whichEdges==DISCONNECTED_EDGES||whichEdges==ALL_EDGES)
      {
        for (TSEdge edge : (List<TSEdge>) disconnectedEdgeList)
        {
          // if this is an in edge and adjacent to this node
          if (edge.getTargetNode()==this&&getIn)
          {
            edge.setTraversed(inValue);
          }
          // A disconnected self-loop can be set twice, with the same value both times.
          if (edge.getSourceNode()==this&&getOut)
          {
            edge.setTraversed(inValue);
          }
        }
      }
    }

    /**
     *  Creates an iterator for incoming and outgoing edges.
     *
     * @return  An iterator over the out edges, then the in edges
     */
    public
    Iterator
    inOutEdgeIterator()
    {
        return new Iterator()
        {
            Iterator inIter = inEdges().iterator();

            Iterator outIter = outEdges().iterator();

            public Object next()
            {
                // Out edges are returned before in edges; next throws once both are exhausted.
                if (outIter.hasNext())
                {
                    return outIter.next();
                }
                return inIter.next();
            }


            public boolean hasNext()
            {
                return outIter.hasNext() || inIter.hasNext();
            }


            public void remove()
            {
                throw new UnsupportedOperationException();
            }

        };
    }

    /**
     *  Creates an iterator over the adjacent nodes: the sources of the in
     *  edges, then the targets of the out edges.
     *
     * @return  An iterator over the adjacent nodes
     */
    public
    Iterator
    adjacentNodeIterator()
    {
        return new Iterator()
        {
            Iterator outIter = outEdges().iterator();

            Iterator inIter = inEdges().iterator();

            public Object next()
            {
                Object obj;

                // Adjacent nodes come in the reverse order from inOutEdgeIterator: in-edge sources
                // first.
                if (inIter.hasNext())
                {
                    obj = ((TSEdge)inIter.next()).getSourceNode();
                }
                else
                {
                    obj = ((TSEdge)outIter.next()).getTargetNode();
                }

                return obj;
            }


            public boolean hasNext()
            {
                return inIter.hasNext() || outIter.hasNext();
            }


            public void remove()
            {
                throw new UnsupportedOperationException();
            }

        };
    }

    /**
     * Sets the attribute value of the node. If the value changes and the
     * node has an owner graph, an attribute change event is fired.
     *
     * @param name                  The name of the attribute.
     * @param value                 The new value of the attribute.
     */
    public
    void
    setAttribute(
        String name,
        Object value)
    {
        // Get the old value
        Object oldValue = super.getAttributeValue(name);

        // If this is not equal to the new value, then set the new value.
        if (TSSystem.equals(oldValue,value)==false)
        {
        super.setAttribute(name,value);

        // If the graph is not null fire the node change attribute event
        if (getOwnerGraph() != null)
        {
            getOwnerGraph().fireEvent(
                new TSGraphChangeEvent(
                    262144L,
                    new TSGraphChangeEventData(
                        this,
                        new TSNameValuePair(name, oldValue),
                        new TSNameValuePair(name, value))));
        }
    }
    }


    /**
     *
     * Removes the attribute associated with the specified key.
     *
     * @param key                   The name of the attribute to be removed.
     * @return                      The value returned by the removal, or null
     *                              if nothing was removed.
     *
     * @see #getAttributeValue(String)
     */
    public
    Object
    removeAttribute(
        String key)
    {
        Object removedValue = null;

        // With an owner graph, only an existing attribute is removed, and the change event records
        // the new value as null.
        if (getOwnerGraph() != null)
        {
          // If this node has the attribute with the given name then
          // it is removed and the change event is fired.
            if(hasAttribute(key))
          {
            Object oldValue = super.getAttributeValue(key);
            removedValue = super.removeAttribute(key);

            getOwnerGraph().fireEvent(
                    new TSGraphChangeEvent(
                            262144L,
               new TSGraphChangeEventData(
                                  this,
                                  new TSNameValuePair(key, oldValue),
                                  new TSNameValuePair(key, null))));
         }
      }
        else
        {
          removedValue = super.removeAttribute(key);
      }
        return removedValue;
    }


    /**
    *  The node type value.
    */
    public static final int TYPE = 0;

}
