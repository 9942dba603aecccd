package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.graph.TSNode;
import com.ralrotro.licensing.TSLicensingFacade;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.LicenseFeatures;
import com.ralrotro.util.NodeList2;
import com.ralrotro.util.ListNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * An edge with drawing information: the path nodes and path edges that
 * form its route, its end connectors, its labels and its clipping points.<p>
 *
 * You can select all the paths on the edge using the
 * <code>{@link #pathIterator pathIterator}</code> method. To select a specific
 * path by its index in the iteration, use the
 * <code>{@link #getPathEdgeAtIndex(int) getPathEdgeAtIndex(int)}</code> method.
 *
 * @see TSDNode
 * @see TSEdge
 */
public class TSDEdge extends TSGEdge
{

	/**
	 * Bit in the inherited flags field that marks a meta edge. It is read by isMetaEdge and
	 * written by setMetaEdge. Any other flag stored in the same field must use a different bit.
	 */
	static final int META_EDGE_FLAG = 32;

	/**
	 * Route invariant: sourceEdge leaves the source node, and each path node has one in edge and
	 * one out edge. The chain ends at targetEdge, which enters the target node. With no bends,
	 * sourceEdge and targetEdge are the same object.
	 */
	TSPEdge sourceEdge;
	TSPEdge targetEdge;
	TSConnector sourceConnector;
	TSConnector targetConnector;
	NodeList2 labelList;
	/**
	 * Always equals the number of path nodes plus one. insertPathEdge increments it and
	 * removePathEdge decrements it. numberOfPathNodes, discardAllPathNodes and the index lookups
	 * all rely on it staying in step with the chain.
	 */
	int pathEdgeCount;
	
	/**
	 * Only read by updateBoundsOnRemove, which skips shrinking the graph bounds for a building
	 * edge.
	 */
	private boolean buildingEdge = false;


	// ************************************************************************
	// Constructors
	// ************************************************************************

	/**
	 * Constructs a new edge.
	 */
	protected TSDEdge()
	{
		super();
	}
	
	// ************************************************************************
	// Object
	// ************************************************************************

	/**
	 * Performs initialization of this graph object.
	 */
	protected void initGraphObject()
	{
		super.initGraphObject();

		// Both clippings start at fractions (0, 0) and are replaced once the end points are
		// computed or set.
		sourceClipping = new RelativeOffset(0, 0);
		targetClipping = new RelativeOffset(0, 0);

		labelList = new NodeList2();
		// A new edge is one straight segment that is both source and target edge. It is not added
		// through insertPathEdge, so the count is set to 1 by hand below.
		sourceEdge =
			targetEdge = newPathEdge();
		sourceConnector = null;
		targetConnector = null;
		sourceEdge.setOwner(this);
		sourceEdge.setOwned(true);
		pathEdgeCount = 1;
	}

	// ************************************************************************
	// TSGraphObject
	// ************************************************************************

	/**
	 * Copies a given object into this one.
	 *
	 * @param object     The object from which the data is obtained.
	 * @param withClones Whether we copy the references to the objects
	 *        <code>object</code> refers to or make clones of the objects.
	 */
	public void copy(Object object, boolean withClones)
	{
		super.copy(object, withClones);

		if (object instanceof TSDEdge)
		{
			TSDEdge edge = (TSDEdge)object;

			TSConnector c1 = edge.getSourceConnector();
			TSConnector c2 = edge.getTargetConnector();
			TSConnector c1c = null, c2c = null;

			if (c1 != null)
			{
				// During a graph copy, the utility object of an original connector may hold its
				// copy. When it does, the copy is used; otherwise this edge shares the original
				// connector.
				c1c = (TSConnector)c1.getUtilityObject();
				if (c1c == null)
					setSourceConnector(c1);
				else
					setSourceConnector(c1c);
			}
			if (c2 != null)
			{
				c2c = (TSConnector)c2.getUtilityObject();
				if (c2c == null)
					setTargetConnector(c2);
				else
					setTargetConnector(c2c);
			}

			// The source path edge is connected before path nodes are copied, because
			// copyPathNodesFrom starts splitting from that edge.
			getSourceEdge().connect();

			copyPathNodesFrom(edge);

			for (ListNode node = edge.labelList.firstNode();
					node != null; node = node.next())
			{
				TSGraphObject old = (TSEdgeLabel)node.getObject();
				TSEdgeLabel label;
				// Without clones, a fresh label is made and stored in the old label's utility
				// object. createMapping later reads that link to pair originals with copies.
				if (!withClones)
				{
					label = newLabel();
					old.setUtilityObject(label);
				}
				else
					label = (TSEdgeLabel)old.clone(true);

				// The label is inserted before copying so that its owner is already this edge when
				// copy runs.
				insert(label);
				label.copy(old, withClones);
			}

			// Overwrites the count built up by copyPathNodesFrom with the source edge's count. For
			// a consistent source edge both values are equal.
			this.pathEdgeCount = edge.pathEdgeCount;

			setMetaEdge(edge.isMetaEdge());

			this.sourceClipping.copy(edge.sourceClipping);
			this.targetClipping.copy(edge.targetClipping);
		}
		// Runs even when object is not a TSDEdge, so cached end points are always invalidated
		// after a copy.
		recomputeClippingPoints();
	}



	// ************************************************************************
	// TSAttributeObject
	// ************************************************************************

	/**
	 * Maps this edge's labels and path nodes to the copies stored in their
	 * utility objects.
	 *
	 * @param sourceObjects The map from original objects to copies.
	 * @param targetObjects The map from copies to original objects.
	 */
	protected void createMapping(Map sourceObjects, Map targetObjects)
	{
		super.createMapping(sourceObjects, targetObjects);

		// map all labels.
		if (numberOfLabels() > 0)
		{
			Iterator<TSEdgeLabel> labels = labels().iterator();
			while (labels.hasNext())
			{
				TSEdgeLabel current = labels.next();
				if (current.getUtilityObject() instanceof TSEdgeLabel)
				{
					TSGraph.map(current, (TSEdgeLabel)current.getUtilityObject(), sourceObjects, targetObjects);
				}
			}
		}

		// map all path nodes.
		if (numberOfPathNodes() > 0)
		{
			Iterator<TSPNode> nodes = pathNodes().iterator();
			while (nodes.hasNext())
			{
				TSPNode current = nodes.next();
				if (current.getUtilityObject() instanceof TSPNode)
					TSGraph.map(current, (TSPNode)current.getUtilityObject(), sourceObjects, targetObjects);
			}
		}
	}

	// ************************************************************************
	// Path management
	// ************************************************************************

	/**
	 * Replaces the path nodes of this edge with copies of the path nodes
	 * of the given edge, placed at the same local centers.
	 */
	void copyPathNodesFrom(TSDEdge other)
	{
		// remove all path nodes.
		discardAllPathNodes();

		TSPEdge current = getSourceEdge();

		// copy the path nodes.
		if (other.numberOfPathNodes() > 0)
		{
			TSPoint center = new TSPoint();
			for (TSPNode n : (List<TSPNode>)other.pathNodes())
			{
				n.getLocalCenter(center);
				this.addLocalPathNode(current, center);
				current = getTargetEdge();
			}
		}
	}

	/**
	 * Adds a path node to this edge. The location is given in absolute
	 * coordinate space.
	 *
	 * @param edge   The path edge into which the path node is inserted.
	 * @param center The center of the new path node.
	 *
	 * @return The newly inserted path node.
	 */
	public TSPNode addPathNode(TSPEdge edge, TSConstPoint center)
	{
		return addPathNodeAt(edge, center, false);
	}

	/**
	 * Adds a path node to this edge. The location is given in local
	 * coordinate space.
	 *
	 * @param edge   The path edge into which the path node is inserted.
	 * @param center The local center of the new path node.
	 *
	 * @return The newly inserted path node.
	 *
	 * @see #removePathSegment
	 */
	public TSPNode addLocalPathNode(TSPEdge edge, TSConstPoint center)
	{
		return addPathNodeAt(edge, center, true);
	}

	/**
	 * Removes a path node and its out edge, and joins the in edge to whatever the out edge pointed
	 * at. The route stays one chain with one fewer segment.
	 */
	public void discard(TSPNode node)
	{
		TSPEdge inEdge = node.getInEdge();
		TSPEdge outEdge = node.getOutEdge();
		// The far end is read before the out edge is discarded, since discarding detaches it.
		TSGNode targetNode = (TSGNode)outEdge.getTargetNode();
		this.discardPathEdge(outEdge);
		// If the out edge was the target edge, removePathEdge has just cleared targetEdge, so the
		// in edge becomes the last segment.
		inEdge.setTargetNode(targetNode);
		if (getTargetEdge() == null)
			setTargetEdge(inEdge);
		// The node is discarded only after the chain is rewired, so it is never referenced by a
		// live path edge.
		discardPathNode(node);

		if (isOwned() &&
			((TSDGraph)getOwner()).isGeometryChangeNotified())
		{
			refreshLabelBounds();
			recomputeClippingPoints();
		}
	}

	/**
	 * Removes all path nodes along this edge.
	 */
	public void discardAllPathNodes()
	{
		// Always removes the first bend. Each pass lowers pathEdgeCount by one through
		// removePathEdge, so the loop ends with a single straight segment. Does nothing when
		// sourceEdge is null.
		if (sourceEdge != null)
			while (pathEdgeCount > 1)
				discard((TSPNode)sourceEdge.getTargetNode());
	}

	/**
	 * Removes the path node and its outgoing path edge from this edge
	 * without discarding them.
	 *
	 * @param node The path node to remove.
	 *
	 * @return The path edge of <code>node</code> that is removed.
	 */
	public TSPEdge removePathSegment(TSPNode node)
	{
		TSPEdge inEdge = node.getInEdge();
		TSPEdge outEdge = node.getOutEdge();

		this.removePathEdge(outEdge);
		if (getTargetEdge() == null)
			setTargetEdge(inEdge);

		// The in edge takes over the removed edge's far end, so the chain stays closed.
		inEdge.setTargetNode(outEdge.getTargetNode());

		removePathNode(node);

		if (isOwned() &&
			((TSDGraph)getOwner()).isGeometryChangeNotified())
		{
			refreshLabelBounds();
			recomputeClippingPoints();
		}

		return outEdge;
	}

	/**
	 * Inserts a given path node and its path edge.<p>
	 *
	 * <code>edge</code> must originate at <code>node</code> and terminate at a
	 * path node or the node at the other end of this edge.
	 *
	 * @param node The new path node.
	 * @param edge The new path edge.
	 *
	 * @see #removePathSegment
	 */
	public void insertPathSegment(TSPNode node, TSPEdge edge)
	{
		TSNode n = (TSGNode)edge.getTargetNode();

		TSEdge inEdge;
		if (n.isPathNode())
			inEdge = ((TSPNode)n).getInEdge();
		else
			inEdge = getTargetEdge();

		this.insertPathNode(node);
		inEdge.setTargetNode(node);
		this.insertPathEdge(edge);
		// When the split segment was the last one, the inserted edge becomes the new target edge.
		if (inEdge == getTargetEdge())
			setTargetEdge(edge);

		if (isOwned() &&
			((TSDGraph)getOwner()).isGeometryChangeNotified())
		{
			refreshLabelBounds();
			recomputeClippingPoints();
			// Bit mask 7 includes path nodes (1) and labels (2) when the graph bounds are grown.
			updateBoundsOnInsert(getLocalBounds(7));
		}

 		// fire a path node created event
 		if (getOwnerGraph() != null)
 			getOwnerGraph().fireEvent(
 				new TSDrawingChangeEvent(
 					4L,
 					new TSDrawingChangeEventData(node, null, this)));
	}

	/**
	 * Inserts the path nodes of this edge.
	 *
	 * @param path The list of coordinate points used to route the path. The path
	 * starts at the position of this edge's source node, passes the points in the
	 * list, and ends at the position of this edge's target node.
	 *
	 * @return <code>true</code> if the new path is applied to this edge.
	 */
	public boolean reroute(List path)
	{
		return reroute(path, false);
	}
	
	/**
	 * Inserts the path nodes of this edge.
	 *
	 * @param path The list of coordinate points used to route the path. The path
	 * starts at the position of this edge's source node, passes the points in the
	 * list, and ends at the position of this edge's target node.
	 *
	 * @param isLocal If <code>true</code>, the given path is local.
	 * 
	 * @return <code>true</code> if the new path is applied to this edge.
	 */
	public boolean reroute(List path, boolean isLocal)
	{
		if (path == null)
			return false;

		// remove all previous path nodes.
		discardAllPathNodes();

		TSConstPoint p;
		TSPNode newNode;
		Iterator i = path.iterator();
		// Each new node splits the segment after the previous node, so points appear in list order
		// from source to target.
		TSPEdge pathEdge = getSourceEdge();

		// insert the path nodes.
		while (i.hasNext())
		{
			newNode = null;
			p = null;

			Object bp = i.next();
			if (bp instanceof TSConstPoint)
				p = (TSConstPoint)bp;

			if (p != null)
			{
				if (isLocal)
					newNode = addLocalPathNode(pathEdge, p);
				else
					newNode = addPathNode(pathEdge, p);
				pathEdge = newNode.getOutEdge();
			}

			// Runs once per list entry, including skipped ones.
			recomputeClippingPoints();

		}
		return true;
	}

	/**
	 * Gets the number of path edge segments along this edge.
	 *
	 * @return The number of path edges along this edge.
	 */
	public int numberOfPathEdges()
	{
		return pathEdgeCount;
	}

	/**
	 * Gets the number of path nodes at this edge.
	 *
	 * @return The number of path nodes along this edge.
	 */
	public int numberOfPathNodes()
	{
		// Straight edge: 1 path edge, 0 path nodes.
		return pathEdgeCount - 1;
	}

	/**
	 * Gets a forward-only iterator over all path edges of this edge.
	 *
	 * @return A forward-only iterator over all path edges along this edge.
	 * The resulting <code>Iterator</code> should only contain <code>TSPEdge</code> objects.
	 */
	public Iterator pathIterator()
	{
		return new TSPathEdgeIterator(this);
	}

	/**
	 * Gets a forward-only iterator over all path nodes of this edge.
	 *
	 * @return a forward-only iterator over all path nodes along this edge.
	 * The resulting <code>Iterator</code> should only contain <code>TSPNode</code> objects.
	 */
	public Iterator bendIterator()
	{
		return new TSPathNodeIterator(this);
	}

	/**
	 * Gets a list of the path nodes along this edge.<p>
	 *
	 * @return A <code>List</code> of {@link TSPNode} objects.
	 */
	public List pathNodes()
	{
		return pathNodes(new ArrayList());
	}

	/**
	 * This method appends the nodes of edge to the given list. It also
	 * returns <code>list</code>.
	 *
	 * @see #pathNodes()
	 */
	public List pathNodes(List l)
	{
		// Nodes are appended to the caller's list, which is returned as given, in order from
		// source to target.
		if (numberOfPathEdges() > 1)
		{
			TSPNode n;
			TSEdge e = getSourceEdge();
			while (e != getTargetEdge())
			{
				n = (TSPNode)e.getTargetNode();
				l.add(n);
				e = n.getOutEdge();
			}
		}
		return l;
	}

	/**
	 * Gets the path segments of this edge. The path segments for an edge are
	 * always returned in order from the source end to the target end of the
	 * edge.
	 *
	 * @return the path edges of this edge. The resulting list should only
	 * contain <code>TSPEdge</code> objects. If this edge has no path nodes, the
	 * returned list will contain only the edge which represents the straight
	 * line segment that goes from this edge's source to target node.
	 */
	public List pathEdges()
	{
		// The source edge is always added, and the last segment is added after the loop. The
		// result therefore holds numberOfPathEdges entries, or is empty when sourceEdge is null.
		Vector pathEdges = new Vector(numberOfPathEdges());

		if (getSourceEdge() != null)
		{
			TSEdge e = getSourceEdge();
			while (e != getTargetEdge())
			{
				pathEdges.add(e);
				e = ((TSPNode)e.getTargetNode()).getOutEdge();
			}
			pathEdges.add(getTargetEdge());
		}

		return pathEdges;
	}

	/**
	 * Gets the bend points for this edge in absolute coordinate space.  The
	 * bend points are always returned in order from the source end to the
	 * target end of the edge.
	 *
	 * @return The bend points along this edge.
	 */
	public List bendPoints()
	{
		Vector bp = new Vector();
		TSPNode n;

		if (numberOfPathEdges() > 1)
		{
			TSEdge e = getSourceEdge();
			while (e != getTargetEdge())
			{
				n = (TSPNode)e.getTargetNode();
				// Each center is wrapped in a new point, so later moves of the path node do not
				// change the returned list.
				bp.add(new TSPoint(n.getCenter()));
				e = n.getOutEdge();
			}
		}
		return bp;
	}

	/**
	 * Gets the bend points for this edge in local coordinate space.  The
	 * bend points are always returned in order from the source end to the
	 * target end of the edge.
	 *
	 * @return the bend points along this edge. The resulting list should only contain <code>TSPoint</code> objects.
	 */
	public List localBendPoints()
	{
		Vector bp = new Vector();
		TSPNode n;

		if (numberOfPathEdges() > 1)
		{
			TSEdge e = getSourceEdge();
			while (e != getTargetEdge())
			{
				n = (TSPNode)e.getTargetNode();
				bp.add(new TSPoint(n.getLocalCenter()));
				e = n.getOutEdge();
			}
		}
		return bp;
	}

	/**
	 * Checks whether this edge has no bend points.
	 *
	 * @return <code>true</code> if the edge is straight;
	 * <code>false</code> if it has bends.
	 */
	public boolean isStraight()
	{
		// Reference comparison: one segment means no path nodes.
		return (getSourceEdge() == getTargetEdge());
	}

	/**
	 * If owned path node found, this method returns its index between
	 * 1 and number of path nodes included, otherwise it returns 0.
	 */
	public int getPathNodeIndex(TSPNode n)
	{
		int count = 0;

		// if path node not found, return 0.
		if (!n.isOwned() || n.getOwner() != this)
			return count;

		boolean done = false;
		Iterator i = pathNodes().iterator();
		while (i.hasNext() && !done)
		{
			count++;
			Object o = i.next();
			if (o == n)
				done = true;
		}

		if (!done)
			count = 0;

		return count;
	}

	/**
	 * If owned path node found at the given index, this method returns it,
	 * otherwise null.
	 *
	 * @see #getPathEdgeAtIndex
	 */
	public TSPNode getPathNodeAt(int index)
	{
		TSNode n = null;

		// Indexes run from 1 to numberOfPathNodes. Anything else returns null, including 0 on a
		// straight edge.
		if (index > 0 && index <= numberOfPathNodes())
		{
			for (n = sourceEdge.getTargetNode(); index > 1; index--)
				n = n.outEdge().getTargetNode();
		}

		return (TSPNode)n;
	}

	/**
	 * Gets the path edge at the given index.
	 * The first path edge along this edge has index 1.
	 * The last path edge has index numberOfPathEdges().
	 *
	 * @return The path edge, if found between 1 and numberOfPathEdges()
	 * inclusive; otherwise, <code>null</code>
	 *
	 * @see #getPathNodeAt
	 */
	public TSPEdge getPathEdgeAtIndex(int index)
	{
		TSPEdge e = null;


		// Index 1 is the source edge and numberOfPathEdges is the target edge. The walk takes
		// index minus 1 steps.
		if (index > 0 && index <= numberOfPathEdges())
		{
			e = sourceEdge;
			for (; index > 1; index--)
			{
				e = (TSPEdge)e.getTargetNode().outEdge();
			}
		}
		return e;
	}

	/**
	 * Marks or unmarks all path nodes of this edge as visited.
	 *
	 * @param visited <code>true</code> or <code>false</code>.
	 *
	 * @see TSNode#setVisited
	 */
	public void setAllPathNodesVisited(boolean visited)
	{
		TSPNode n;
		TSEdge e = getSourceEdge();
		// A straight edge has no path nodes, so the loop body never runs.
		while (e != getTargetEdge())
		{
			n = (TSPNode)e.getTargetNode();
			n.setVisited(visited);
			e = n.getOutEdge();
		}
	}

	// ************************************************************************
	// TSExtendedObject
	// ************************************************************************

	/**
	 * Returns whether this is a building edge which is owned by a node.
	 * 
	 * @return Whether this is a building edge which is owned by a node.
	 */
	public boolean isBuildingEdge()
	{
		return buildingEdge;
	}
	
	/**
	 * Set whether this is a building edge which is owned by a node.
	 *
	 * @param value Whether this is a building edge which is owned by a node.
	 */
	public void isBuildingEdge(boolean value)
	{
		buildingEdge = value;
	}
	
	public boolean isViewable()
	{
		TSDNode n1 = (TSDNode)getSourceNode();
		TSDNode n2 = (TSDNode)getTargetNode();
		// isValid is checked first so the end nodes' own checks are only reached for a valid edge.
		return isValid() && n1.isViewable() && n2.isViewable();
	}

	/**
	 * Checks whether this object is under an anchor graph.
	 * This method is only applicable when using a graph hierarchy.
	 *
	 * @return Whether this edge is valid and both of its end nodes are
	 * under an anchor graph.
	 */
	public boolean isUnderAnchorGraph()
	{
		TSDNode n1 = (TSDNode)getSourceNode();
		TSDNode n2 = (TSDNode)getTargetNode();
		return isValid() && n1.isUnderAnchorGraph() && n2.isUnderAnchorGraph();
	}

	/**
	 * Checks if this edge is reachable, that is, its owner graph exists,
	 * is owned and is not a hide graph, and both end nodes are reachable.
	 *
	 * @return <code>true</code> If this edge is reachable,
	 * else <code>false</code>.
	 */
	public boolean isReachable()
	{
		TSDGraph owner = (TSDGraph) getOwner();
		// An edge without an owner, inside a hide graph, or inside an unowned graph is never
		// reachable, whatever its end nodes report.
		if(owner == null || owner.isHideGraph() ||
			!owner.isOwned())
		{
			return false;
		}
		else
		{
			return ((TSDNode)getSourceNode()).isReachable() &&
				((TSDNode)getTargetNode()).isReachable();
		}
	}

	// ************************************************************************
	// TSEdge specific
	// ************************************************************************

	public void setChildGraph(TSGraph childGraph)
	{
		// Requires the child graphs feature before any change, even when the graph is the same.
		TSLicensingFacade.requireFeature(LicenseFeatures.nestingFeature);
		if (getChildGraph() != childGraph)
		{
			TSDGraph owner = (TSDGraph)getOwner();

			// Rejects a child graph that already has a parent or is an intergraph. Also rejects a
			// hide graph when this edge's owner is set and the child's owner differs from that
			// owner's owner. Passing null always clears the child graph.
			if (childGraph != null && (childGraph.getParent() != null ||
				(owner != null && childGraph.getOwner() != owner.getOwner() &&
				 childGraph.isHideGraph()) || childGraph.isIntergraph()))
			{
				throw new IllegalStateException();
			}
			super.setChildGraph(childGraph);
		}
	}

	/**
	 * Sets if this edge is an intergraph edge and recomputes its
	 * clipping points.
	 */
	public void setIntergraphEdge(boolean flag)
	{
		super.setIntergraphEdge(flag);
		// Being an intergraph edge changes the coordinate space of the end points, so cached
		// clipping points are dropped.
		recomputeClippingPoints();
	}
	
	/**
	 * Gets whether this edge is a meta edge or not.
	 *
	 * @return Whether this edge is a meta edge or not.
	 */
	public boolean isMetaEdge()
	{
		return (flags & META_EDGE_FLAG) != 0;
	}
	
	
	/**
	 * Sets whether this edge is a meta edge or not.
	 *
	 * @param flag Whether this edge is a meta edge or not.
	 */
	public void setMetaEdge(boolean flag)
	{
		if(flag)
			flags |= META_EDGE_FLAG;
		else
			flags &= ~META_EDGE_FLAG;
	}

	// ************************************************************************
	// Position related methods
	// ************************************************************************

	// label management ******************************************

	/**
	 * Adds a new label to this edge and moves it to its default position.
	 *
	 * @return The new label.
	 */
	public TSEdgeLabel addLabel()
	{
		// Insert happens before placement, because moveToDefaultPosition measures the edge the
		// label now belongs to.
		TSEdgeLabel label = newLabel();
		insert(label);
		moveToDefaultPosition(label);
		return label;
	}

	/**
	 * Removes the specified label from the list of edge labels.
	 *
	 * @param label The label to remove.
	 */
	public void discard(TSLabel label)
	{
		// Events are muted only while the label leaves the list, then turned back on. onDiscard
		// still runs with events enabled.
		if (getOwnerGraph() != null && getOwnerGraph().isFiringEvents())
		{
			getOwnerGraph().setFireEvents(false);
			remove(label);
			getOwnerGraph().setFireEvents(true);
		}
		else
		{
			remove(label);
		}

		label.onDiscard(this);
	}

	/**
	 * Discards all labels from this edge.
	 */
	public void discardAllLabels()
	{
		// The next node is read before discarding, because discard unlinks the current list node.
		ListNode node1 = this.labelList.firstNode();
		ListNode node2;
		while (node1 != null)
		{
			node2 = node1.next();
			discard((TSEdgeLabel)node1.getObject());
			node1 = node2;
		}
	}

	/**
	 * Returns the number of labels in this edge.
	 */
	public int numberOfLabels()
	{
		int count = 0;
		// Returns 0 while labelList is not yet created, such as before initGraphObject.
		if (this.labelList != null)
			count = this.labelList.size();
		return count;
	}

	/**
	 * Inserts the given label into this edge.
	 *
	 * @param label The label to insert.
	 */
	public void insert(TSEdgeLabel label)
	{
		labelList.add(label);

		TSGraphObject owner = getOwner();
		// The graph's label count only tracks labels on connected or intergraph edges. remove
		// applies the same test, so the count stays balanced only if the edge's state does not
		// change between insert and remove.
		if (isOwned() && (isConnected() || isIntergraphEdge()))
			((TSDGraph)owner).edgeLabelCount++;

		label.onInsert(this);
		// Shifts the label to its position on this edge before its bounds are merged into the
		// graph.
		label.ltShiftBounds();

		if (isOwned() && ((TSDGraph)owner).isGeometryChangeNotified())
			updateBoundsOnInsert(label.getLocalBounds());
	}

	/**
	 * Gets and returns the labels of this edge.
	 *
	 * @return The list of labels. The resulting list should only contain <code>TSEdgeLabel</code> objects.
	 */
	public List labels()
	{
		return (List)(this.labelList);
	}

	/**
	 * Removes the given label from this edge.
	 *
	 * @param label The label to remove.
	 */
	public void remove(TSLabel label)
	{
		// Bounds are read before removal, because they are used afterwards to shrink the graph
		// bounds.
		TSConstRect r = label.getLocalBounds();
		labelList.remove(label);
		label.onRemove(this);

		TSGraphObject owner = getOwner();
		if (isOwned() && (isConnected() || isIntergraphEdge()))
			((TSDGraph)owner).edgeLabelCount--;

		if (isOwned() && ((TSDGraph)owner).isGeometryChangeNotified())
			updateBoundsOnRemove(r);
	}

	/**
	 * Moves the given label to its default position, at the label's
	 * distance from the source along the path of this edge.
	 *
	 * @see #addLabel
	 */
	protected void moveToDefaultPosition(TSEdgeLabel label)
	{
		double d = length() * label.getDistanceFromSource();

		TSPEdge e = getSourceEdge();
		double l = e.length();

		// Stops at the target edge even if d is still larger, so a fraction above 1 places the
		// label on the last segment.
		while (e != getTargetEdge() && l < d)
		{
			d -= l;
			e = ((TSPNode)e.getTargetNode()).getOutEdge();
			l = e.length();
		}

		// place the label relative to the found edge
		double ow = label.getLocalWidth();

		// The along-edge offset is half the label width. The normal offset is half the label
		// height, with its sign chosen from the segment direction so the label sits on a
		// consistent side of the line.
		double eo = ow/2;
		double no = 0.;

		TSConstPoint source = e.getLocalSourcePoint();
		TSConstPoint target = e.getLocalTargetPoint();

		if (source.getX() > target.getX())
		{
			if (source.getY() >= target.getY())
				no = -label.getLocalHeight()/2;
			else
				no = label.getLocalHeight()/2;
		}
		else
		{
			if (source.getY() <= target.getY())
				no = -label.getLocalHeight()/2;
			else
				no = label.getLocalHeight()/2;
		}
		label.setLocalOffset(eo, no);
	}

	/**
	 * Gets list of this edge's labels that touch the given rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.
	 *
	 * @param bounds The rectangle within which to search for edge labels.
	 * @param edgeLabels The list of edge labels to which to add the search results.
	 *		If <code>edgeLabels</code> is null, a new list is created and returned.
	 *
	 * @return The updated list of edge labels.
	 */
	public List getLabelsTouchingBounds(TSConstRect bounds, List edgeLabels)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return getLocalLabelsTouchingBounds(r, edgeLabels);
	}

	/**
	 * Gets list of this edge's labels that touch the given local rectangle bounds.
	 *
	 * @see #getLabelsTouchingBounds
	 */
	public List getLocalLabelsTouchingBounds(TSConstRect bounds, List edgeLabels)
	{
		if (edgeLabels == null)
			edgeLabels = new Vector();

		TSEdgeLabel label;
		ListNode n = this.labelList.firstNode();
		while (n != null)
		{
			label = (TSEdgeLabel)n.getObject();
			if (label.isVisible() && label.locallyIntersects(bounds))
				edgeLabels.add(0, label);
			n = n.next();
		}
		return edgeLabels;
	}

	/**
	 * Gets list of this edge's pathEdges that touch the given rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.
	 *
	 * @param bounds The rectangle within which to search for path edges.
	 * @param pathEdges The list of path edges to which to add the search results.
	 * 		If <code>pathEdges</code> is null, a new list is created and returned.
	 *
	 * @return The updated list of path edges.
	 */
	public List getPathEdgesTouchingBounds(TSConstRect bounds, List pathEdges)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return getLocalPathEdgesTouchingBounds(r, pathEdges);
	}

	/**
	 * Gets list of this edge's path edges that touch the given local rectangle bounds.
	 *
	 * @see #getPathEdgesTouchingBounds
	 */
	public List getLocalPathEdgesTouchingBounds(TSConstRect bounds, List pathEdges)
	{
		if (pathEdges == null)
			pathEdges = new Vector();

		TSPEdge p;
		TSPathEdgeIterator i = new TSPathEdgeIterator(this);
		while (i.hasNext())
		{
			p = (TSPEdge)i.next();
			if (p.isVisible() && p.locallyIntersects(bounds))
				pathEdges.add(0, p);
		}
		return pathEdges;
	}

	/**
	 * Gets list of this edge's pathNodes that touch the given rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.
	 *
	 * @param bounds The rectangle within which to search for path nodes.
	 * @param pathNodes The list of path nodes to which to add the search results.
	 *		If <code>pathNodes</code> is null, a new list is created and returned.
	 *
	 * @return The updated list of path nodes.
	 */
	public List getPathNodesTouchingBounds(TSConstRect bounds, List pathNodes)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return getLocalPathNodesTouchingBounds(r, pathNodes);
	}

	/**
	 * Gets list of this edge's path nodes that touch the given local rectangle bounds.
	 *
	 * @see #getPathNodesTouchingBounds
	 */
	public List getLocalPathNodesTouchingBounds(TSConstRect bounds, List pathNodes)
	{
		if (pathNodes == null)
			pathNodes = new Vector();

		TSPNode n;
		TSEdge e = getSourceEdge();
		if (e == null)
			return pathNodes;
		while (e != getTargetEdge())
		{
			n = (TSPNode)e.getTargetNode();
			if (n.isVisible() && n.locallyIntersects(bounds))
				pathNodes.add(0, n);
			e = n.getOutEdge();
		}
		return pathNodes;
	}

	/**
	 * Gets the first labels of this edge that touch the given rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.<p>
	 *
	 * If <code>afterLabel</code> is given, then only labels that follow that one
	 * will be considered.
	 * <code>afterLabel</code> must be a label of this edge.
	 *
	 * @param bounds The rectangle within which to search for an edge label.
	 * @param afterLabel The edge label immediately before the first edge label to return.
	 *
	 * @return The first edge label touching the given rectangle bounds.
	 *      Returns null if no such label exists.
	 */
	public TSEdgeLabel getFirstLabelTouchingBounds(TSConstRect bounds, Object afterLabel)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return getLocalFirstLabelTouchingBounds(r, afterLabel);
	}

	/**
	 * Gets the first labels of this edge that touch the given local rectangle bounds.
	 *
	 * @see #getFirstLabelTouchingBounds
	 */
	public TSEdgeLabel getLocalFirstLabelTouchingBounds(TSConstRect bounds, Object afterLabel)
	{
		TSEdgeLabel label;
		// afterLabel only counts once it is itself met as a visible label touching bounds. If
		// afterLabel does not touch bounds, no label is returned.
		boolean metAfterCondition = (afterLabel == null);
		ListNode n = this.labelList.firstNode();

		while (n != null)
		{
			label = (TSEdgeLabel)n.getObject();
			if (label.isVisible() && label.locallyIntersects(bounds))
			{
				if (metAfterCondition)
					return label;
				else
					metAfterCondition = (label.equals(afterLabel));
			}
			n = n.next();
		}
		return null;
	}

	/**
	 * Gets the last labels of this edge that touch the given rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.<p>
	 *
	 * If <code>beforeLabel</code> is given, then only labels that precede that one
	 * will be considered.
	 * <code>beforeLabel</code> must be a label of this edge.
	 *
	 * @param bounds The rectangle within which to search for an edge label.
	 * @param beforeLabel The edge label immediately after the last edge label to return.
	 *
	 * @return The last edge label touching the given rectangle bounds.
	 *      Returns null if no such label exists.
	 */
	public TSEdgeLabel getLastLabelTouchingBounds(TSConstRect bounds, Object beforeLabel)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return getLocalLastLabelTouchingBounds(r, beforeLabel);
	}

	/**
	 * Gets the last labels of this edge that touch the given local rectangle bounds.
	 *
	 * @see #getLastLabelTouchingBounds
	 */
	public TSEdgeLabel getLocalLastLabelTouchingBounds(TSConstRect bounds, Object beforeLabel)
	{
		TSEdgeLabel label;
		// Same rule as the forward search: beforeLabel must itself be visible and touching for
		// earlier labels to be returned. The list is walked from its last node back.
		boolean metBeforeCondition = (beforeLabel == null);
		ListNode n = this.labelList.lastNode();

		while (n != null)
		{
			label = (TSEdgeLabel)n.getObject();
			if (label.isVisible() && label.locallyIntersects(bounds))
			{
				if (metBeforeCondition)
					return label;
				else
					metBeforeCondition = (label.equals(beforeLabel));
			}
			n = n.previous();
		}
		return null;
	}

	/**
	 * Gets the first path edge of this edge that touches the given rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.<p>
	 *
	 * If <code>afterEdge</code> is given, then only edges that follow that one
	 * will be considered.
	 * <code>afterEdge</code> must be a path edge of this edge.
	 *
	 * @param bounds The rectangle within which to search for a path edge.
	 * @param afterEdge The path edge immediately before the first path edge to return.
	 *
	 * @return The first path edge touching the given rectangle bounds.
	 *      Returns null if no such path edge exists.
	 */
	public TSPEdge getFirstPathEdgeTouchingBounds(TSConstRect bounds, Object afterEdge)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return getLocalFirstPathEdgeTouchingBounds(r, afterEdge);
	}

	/**
	 * Gets the first path edge of this edge that touches the given local rectangle bounds.
	 *
	 * @see #getFirstPathEdgeTouchingBounds
	 */
	public TSPEdge getLocalFirstPathEdgeTouchingBounds(TSConstRect bounds, Object afterEdge)
	{
		TSPEdge e;
		boolean metAfterCondition = (afterEdge == null);
		e = getSourceEdge();

		while (e != null)
		{
			if (e.isVisible() && e.locallyIntersects(bounds))
			{
				if (metAfterCondition)
					return e;
				else
					metAfterCondition = (e.equals(afterEdge));
			}
			// Stepping stops after the target edge, so the last segment is still tested.
			if (e != getTargetEdge())
				e = ((TSPNode)e.getTargetNode()).getOutEdge();
			else
				e = null;
		}
		return null;
	}

	/**
	 * Gets the last path edge of this edge that touches the given rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.<p>
	 *
	 * If <code>beforeEdge</code> is given, then only edges that precede that one
	 * will be considered.
	 * <code>beforeEdge</code> must be a path edge of this edge.
	 *
	 * @param bounds The rectangle within which to search for a path edge.
	 * @param beforeEdge The path edge immediately after the last path edge to return.
	 *
	 * @return The last path edge touching the given rectangle bounds.
	 *      Returns null if no such path edge exists.
	 */
	public TSPEdge getLastPathEdgeTouchingBounds(TSConstRect bounds, Object beforeEdge)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return getLocalLastPathEdgeTouchingBounds(r, beforeEdge);
	}

	/**
	 * Gets the last path edge of this edge that touches the given local rectangle bounds.
	 *
	 * @see #getLastPathEdgeTouchingBounds
	 */
	public TSPEdge getLocalLastPathEdgeTouchingBounds(TSConstRect bounds, Object beforeEdge)
	{
		TSPEdge e;
		boolean metBeforeCondition = (beforeEdge == null);
		e = getTargetEdge();

		// Walks from the target edge back through in edges, ending after the source edge.
		while (e != null)
		{
			if (e.isVisible() && e.locallyIntersects(bounds))
			{
				if (metBeforeCondition)
					return e;
				else
					metBeforeCondition = (e.equals(beforeEdge));
			}
			if (e != getSourceEdge())
				e = ((TSPNode)e.getSourceNode()).getInEdge();
			else
				e = null;
		}
		return null;
	}

	/**
	 * Gets the first path node of this edge that touches the given rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.<p>
	 *
	 * If <code>afterNode</code> is given, then only nodes that follow that one
	 * will be considered.
	 * <code>afterNode</code> must be a path node of this edge.
	 *
	 * @param bounds The rectangle within which to search for a path node.
	 * @param afterNode The path node immediately before the first path node to return.
	 *
	 * @return The first path node touching the given rectangle bounds.
	 *      Returns null if no such path node exists.
	 */
	public TSPNode getFirstPathNodeTouchingBounds(TSConstRect bounds, Object afterNode)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return getLocalFirstPathNodeTouchingBounds(r, afterNode);
	}

	/**
	 * Gets the first path node of this edge that touches the given local rectangle bounds.
	 *
	 * @see #getFirstPathNodeTouchingBounds
	 */
	public TSPNode getLocalFirstPathNodeTouchingBounds(TSConstRect bounds, Object afterNode)
	{
		TSPNode n;
		boolean metAfterCondition = (afterNode == null);
		TSEdge e = getSourceEdge();

		while (e != null)
		{
			// Stops before reading the target edge's far end, which is the real target node and
			// not a path node.
			if (e == getTargetEdge())
				break;

			n = (TSPNode)e.getTargetNode();
			if (n.isVisible() && n.locallyIntersects(bounds))
			{
				if (metAfterCondition)
					return n;
				else
					metAfterCondition = (n.equals(afterNode));
			}
			e = n.getOutEdge();
		}
		return null;
	}

	/**
	 * Gets the last path node of this edge that touches the given rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.<p>
	 *
	 * If <code>beforeNode</code> is given, then only nodes that precede that one
	 * will be considered.
	 * <code>beforeNode</code> must be a path node of this edge.
	 *
	 * @param bounds The rectangle within which to search for a path node.
	 * @param beforeNode The path node immediately after the last path node to return.
	 *
	 * @return The last path node touching the given rectangle bounds.
	 *      Returns null if no such path node exists.
	 */
	public TSPNode getLastPathNodeTouchingBounds(TSConstRect bounds, Object beforeNode)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return getLocalLastPathNodeTouchingBounds(r, beforeNode);
	}

	/**
	 * Gets the last path node of this edge that touches the given local rectangle bounds.
	 *
	 * @see #getLastPathNodeTouchingBounds
	 */
	public TSPNode getLocalLastPathNodeTouchingBounds(TSConstRect bounds, Object beforeNode)
	{
		TSPNode n;
		boolean metBeforeCondition = (beforeNode == null);
		TSEdge e = getTargetEdge();

		while (e != null)
		{
			// Mirror of the forward search: stops at the source edge, whose source is the real
			// source node.
			if (e == getSourceEdge())
				break;

			n = (TSPNode)e.getSourceNode();
			if (n.isVisible() && n.locallyIntersects(bounds))
			{
				if (metBeforeCondition)
					return n;
				else
					metBeforeCondition = (n.equals(beforeNode));
			}
			e = n.getInEdge();
		}
		return null;
	}

	/**
	 * Gets a list of this edge's labels that are contained within the given rectangular
	 * bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.
	 *
	 * @param bounds The rectangle within which to search for edge labels.
	 * @param edgeLabels The list of edge labels to which to add the search results.
	 *		If <code>edgeLabels</code> is null, a new list is created and returned.
	 *
	 * @return The updated list of edge labels.
	 */
	public List getLabelsInsideBounds(TSConstRect bounds, List edgeLabels)
	{
		// Labels of an intergraph edge are tested with inside against the bounds as given, without
		// mapping them into local space.
		if (isIntergraphEdge())
		{
			if (edgeLabels == null)
				edgeLabels = new Vector();
			
			TSEdgeLabel label;
			ListNode n = this.labelList.firstNode();
			while (n != null)
			{
				label = (TSEdgeLabel)n.getObject();
				if (label.isVisible() && label.inside(bounds))
					edgeLabels.add(0, label);
				n = n.next();
			}
			return edgeLabels;
		}
		else
		{
			TSRect r = new TSRect(bounds);
			TSDGraph g = (TSDGraph)getTransformGraph();
			if (g != null)
				g.inverseExpandedTransformRect(r);
			return getLocalLabelsInsideBounds(r, edgeLabels);
		}
	}

	/**
	 * Gets list of this edge's labels that contained within the given local rectangle bounds.
	 *
	 * @see #getLabelsInsideBounds
	 */
	public List getLocalLabelsInsideBounds(TSConstRect bounds, List edgeLabels)
	{
		if (edgeLabels == null)
			edgeLabels = new Vector();

		TSEdgeLabel label;
		ListNode n = this.labelList.firstNode();
		while (n != null)
		{
			label = (TSEdgeLabel)n.getObject();
			if (label.isVisible() && label.locallyInside(bounds))
				edgeLabels.add(0, label);
			n = n.next();
		}
		return edgeLabels;
	}

	/**
	 * Gets list of this edge's path edges that are contained within the given rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.
	 *
	 * @param bounds The rectangle within which to search for path edges.
	 * @param pathEdges The list of path edges to which to add the search results.
	 *		If <code>pathEdges</code> is null, a new list is created and returned.
	 *
	 * @return The updated list of path edges.
	 */
	public List getPathEdgesInsideBounds(TSConstRect bounds, List pathEdges)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return getLocalPathEdgesInsideBounds(r, pathEdges);
	}

	/**
	 * Gets list of this edge's path edges that are contained within the given local rectangle bounds.
	 *
	 * @see #getPathEdgesInsideBounds
	 */
	public List getLocalPathEdgesInsideBounds(TSConstRect bounds, List pathEdges)
	{
		if (pathEdges == null)
			pathEdges = new Vector();

		TSPEdge p;
		TSPathEdgeIterator i = new TSPathEdgeIterator(this);
		while (i.hasNext())
		{
			p = (TSPEdge)i.next();
			if (p.isVisible() && p.locallyInside(bounds))
				pathEdges.add(0, p);
		}
		return pathEdges;
	}

	/**
	 * Gets list of this edge's path nodes that are contained within the given rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.
	 *
	 * @param bounds The rectangle within which to search for path nodes.
	 * @param pathNodes The list of path nodes to which to add the search results.
	 *		If <code>pathNodes</code> is null, a new list is created and returned.
	 *
	 * @return The updated list of path nodes.
	 */
	public List getPathNodesInsideBounds(TSConstRect bounds, List pathNodes)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return getLocalPathNodesInsideBounds(r, pathNodes);
	}

	/**
	 * Gets list of this edge's path nodes that are contained within the given local rectangle bounds.
	 *
	 * @see #getPathNodesInsideBounds
	 */
	public List getLocalPathNodesInsideBounds(TSConstRect bounds, List pathNodes)
	{
		if (pathNodes == null)
			pathNodes = new Vector();

		TSPNode n;
		TSEdge e = getSourceEdge();
		if (e == null)
			return pathNodes;
		while (e != getTargetEdge())
		{
			n = (TSPNode)e.getTargetNode();
			if (n.isVisible() && n.locallyInside(bounds))
				pathNodes.add(0, n);
			e = n.getOutEdge();
		}
		return pathNodes;
	}

	/**
	 * Gets the transform that maps local coordinates to coordinates
	 * in the topmost expanded graph.
	 *
	 * @return The transform that maps local coordinates to coordinates
	 * in the topmost expanded graph.
	 */
	public TSExpTransform getLocalToAnchorGraphTransform()
	{
		return ((TSDGraph)getTransformGraph()).getLocalToAnchorGraphTransform();
	}

	/**
	 * Gets the transform that maps local coordinates to coordinates
	 * in the topmost expanded graph.
	 *
	 * @param t A place holder for the transform.
	 *
	 * @return The transform that maps local coordinates to coordinates
	 * in the topmost expanded graph.
	 *
	 * @see #getLocalToAnchorGraphTransform()
	 */
	public TSExpTransform getLocalToAnchorGraphTransform(TSExpTransform t)
	{
		return ((TSDGraph)getTransformGraph()).getLocalToAnchorGraphTransform(t);
	}

	/**
	 * Determines whether a visible path edge of this edge touches the given
	 * rectangle bounds.<p>
	 *
	 * Rectangle <code>bounds</code> must be specified in expanded coordinates.
	 *
	 * @param bounds The bounds to check.
	 *
	 * @return Whether this edge is over the bounds or not.
	 */
	public boolean isOverPathEdge(TSConstRect bounds)
	{
		TSRect r = new TSRect(bounds);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return isLocallyOverPathEdge(r);
	}

	/**
	 * Determines whether a visible path edge of this edge touches the given
	 * local rectangle bounds.
	 *
	 * @return Whether this edge is over the local bounds or not.
	 *
	 * @see #isOverPathEdge
	 */
	public boolean isLocallyOverPathEdge(TSConstRect localBounds)
	{
		TSPEdge e;
		e = getSourceEdge();
		// The loop stops at the target edge, so the last segment is tested separately below.
		while (e != getTargetEdge())
		{
			if (e.isVisible() && e.locallyIntersects(localBounds))
				return true;
			e = ((TSPNode)e.getTargetNode()).getOutEdge();
		}
		if (e.isVisible() && e.locallyIntersects(localBounds))
			return true;
		return false;
	}

	/**
	 * Gets whether a given point overlaps any of this edge's labels.<p>
	 *
	 * The coordinates of <code>p</code> are expanded coordinates.
	 *
	 * @param p A point defined in this graph's coordinate space.
	 *
	 * @return <code>true</code> if the specified point overlaps any labels of
	 * this edge; <code>false</code> if it does not.
	 */
	public boolean isOverLabel(TSConstPoint p)
	{
		TSPoint pt = new TSPoint(p);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformPoint(pt);
		return isLocallyOverLabel(pt);
	}

	/**
	 * Gets whether a given point overlaps any of this edge's labels.<p>
	 *
	 * The coordinates of <code>p</code> are local coordinates.
	 *
	 * @return Whether this edge's labels are over the local point.
	 *
	 * @see #isOverLabel
	 */
	public boolean isLocallyOverLabel(TSConstPoint p)
	{
		TSLabel label;
		ListNode n = this.labelList.firstNode();
		while (n != null)
		{
			label = (TSEdgeLabel)n.getObject();
			if (label.isVisible() && label.locallyContains(p))
				return true;
			n = n.next();
		}
		return false;
	}

	/**
	 * Determines whether a given point lies within a visible path node
	 * of this edge.<p>
	 *
	 * The coordinates of the specified point, <code>p</code> are
	 * expanded coordinates.
	 *
	 * @param p The point.
	 *
	 * @return Whether the point is over a path node of this edge.
	 */
	public boolean isOverPathNode(TSConstPoint p)
	{
		TSPoint pt = new TSPoint(p);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformPoint(pt);
		return isLocallyOverPathNode(pt);
	}

	/**
	 * Determines whether a given point lies within a visible path node
	 * of this edge.
	 *
	 * The coordinates of the specified point, <code>p</code> are
	 * local coordinates.
	 *
	 * @param p The point.
	 *
	 * @return Whether the point is over a path node of this edge.
	 *
	 * @see #isOverPathNode
	 */
	public boolean isLocallyOverPathNode(TSConstPoint p)
	{
		if (numberOfPathEdges() > 1)
		{
			TSPNode n;
			TSEdge e = getSourceEdge();
			while (e != getTargetEdge())
			{
				n = (TSPNode)e.getTargetNode();
				if (n.isVisible() && n.locallyContains(p))
					return true;
				e = n.getOutEdge();
			}
		}
		return false;
	}

	// ********************************************************************
	// Accessing properties of the edge
	// ********************************************************************

	/**
	 * Gets the connector from which the edge starts.
	 *
	 * @see #setSourceConnector
	 * @see #getTargetConnector
	 */
	public TSConnector getSourceConnector()
	{
		return this.sourceConnector;
	}

	/**
	 * Gets the path edge at which this edge starts.
	 *
	 * @see #getTargetEdge
	 */
	public TSPEdge getSourceEdge()
	{
		return this.sourceEdge;
	}

	/**
	 * Gets the connector to which the edge ends.
	 *
	 * @see #setTargetConnector
	 * @see #getSourceConnector
	 */
	public TSConnector getTargetConnector()
	{
		return this.targetConnector;
	}

	/**
	 * Gets the path edge at which this edge ends.
	 *
	 * @see #getSourceEdge
	 */
	public TSPEdge getTargetEdge()
	{
		return this.targetEdge;
	}

	/**
	 * Recomputes the source and target clipping points of this edge in fraction values.
	 */
	public void recomputeClippingPoints()
	{
		// Only clippings that are not flagged as calculated are invalidated. Calculated clippings
		// stay valid until discardCalculated*Clipping clears them. The cached end points are
		// always dropped.
		if (!this.sourceClipping.isCalculated())
			this.sourceClipping.setUpToDate(false);
		if (!this.targetClipping.isCalculated())
			this.targetClipping.setUpToDate(false);
		this.cachedLocalSourcePoint = null;
		this.cachedLocalTargetPoint = null;
	}

	/**
	 * Returns the clipping point of the edge at the source end in fraction values.
	 */
	public RelativeOffset getSourceClipping()
	{
		return this.sourceClipping;
	}

	/**
	 * Sets the source clipping of this edge.
	 * The source clipping is an absolute coordinate on the source node
	 * that represents the connection point where this edge is drawn to be connected.
	 *
	 * @param p The point for clipping.
	 * @param isCalculated Whether the passed in point is calculated.
	 */
	public void setSourceClipping(TSConstPoint p, boolean isCalculated)
	{
		// Does nothing while the edge has no source node.
		if (getSourceNode() != null)
		{
			TSPoint point = new TSPoint(p);
			TSDGraph g = (TSDGraph)getTransformGraph();
			if (g != null)
				g.inverseExpandedTransformPoint(point);
			setLocalSourceClipping(point, isCalculated);
		}
	}

	/**
	 * Sets the source clipping of this edge.
	 * The source clipping is a local coordinate on the source node
	 * that represents the connection point where this edge is drawn to be connected.
	 *
	 * @param p The point for clipping.
	 * @param isCalculated Whether the passed in point is calculated.
	 */
	public void setLocalSourceClipping(TSConstPoint p, boolean isCalculated)
	{
		TSConstRect nr;
		TSDNode sn = (TSDNode)getSourceNode();
		TSConnector sc = getSourceConnector();

		// The clipping is stored relative to the connector's bounds when there is one, otherwise
		// relative to the node's bounds.
		if (sc != null)
		{
			nr = sc.getLocalBounds();
		}
		else
		{
			nr = sn.getLocalBounds();
		}

		TSPoint point = new TSPoint(p);

		// For an intergraph edge the point arrives in the edge's transform graph space. It is
		// mapped into the source node's graph first, so the fractions are relative to the node's
		// own bounds.
		if (isIntergraphEdge())
		{
			TSDGraph tg = (TSDGraph)getTransformGraph();
			TSDGraph sg = (TSDGraph)sn.getOwnerGraph();

			if (tg != null && sg != null)
				sg.inverseExpandedTransformPoint(tg, point);
		}

		this.sourceClipping.setOffsetsFromPoint(point, nr);
		this.sourceClipping.setCalculated(isCalculated);
		this.sourceClipping.setUpToDate(true);
		this.cachedLocalSourcePoint = null;
	}

	/**
	 * Sets the source clipping of this edge.
	 * The source clipping is a fraction value that represents the connection
	 * point where this edge is drawn to be connected.
	 *
	 * @param xFraction The fraction value in x direction.
	 * @param yFraction The fraction value in y direction.
	 * @param isCalculated Whether the passed in fractions are calculated.
	 */
	public void setSourceClipping(double xFraction, double yFraction, boolean isCalculated)
	{
		this.sourceClipping.setOffsets(xFraction, yFraction);
		this.sourceClipping.setCalculated(isCalculated);
		this.sourceClipping.setUpToDate(true);
		this.cachedLocalSourcePoint = null;
	}

	/**
	 * Sets the source clipping of this edge by copying the given clipping.
	 *
	 * @param clipping The clipping point.
	 */
	public void setSourceClipping(RelativeOffset clipping)
	{
		// Copies the valid and calculated state as kept by the given clipping. Only the cached
		// point is reset here.
		this.sourceClipping.copy(clipping);
		this.cachedLocalSourcePoint = null;
	}

	/**
	 * Discards the calculated source clipping.
	 *
	 * @see #recomputeClippingPoints()
	 * @see #getLocalSourcePoint()
	 */
	public void discardCalculatedSourceClipping()
	{
		// Only a calculated clipping is invalidated. The next getLocalSourcePoint then recomputes
		// it.
		if (this.sourceClipping.isCalculated())
		{
			this.sourceClipping.setCalculated(false);
			this.sourceClipping.setUpToDate(false);
		}
		this.cachedLocalSourcePoint = null;
	}

	/**
	 * Adjusts the clipping of this edge.
	 *
	 * @param adjustSource Adjusts the source clipping if <code>true</code>,
	 *      the target clipping otherwise.
	 */
	public void adjustClipping(boolean adjustSource)
	{
		if (adjustSource && getSourceClipping().isCalculated())
		{
			// begin by getting all necessary data of current adjoining edge
			TSDNode n = (TSDNode)getSourceNode();
			TSConnector c = getSourceConnector();
			TSPoint a = new TSPoint(getSourcePoint());
			TSShape s = null;
			TSConstRect pr = null;
			TSConstRect clLoc = null;
			if (c != null)
			{
				s = c.getShape();
				pr = c.getBounds();
				clLoc = c.getLocalBounds();
			}
			else
			{
				s = n.getShape();
				pr = n.getBounds();
				clLoc = n.getLocalBounds();
			}

			// get the opposite node, whether path or not
			TSGNode on = (TSGNode)getSourceEdge().getTargetNode();
			TSPoint b = null;
			if (on.isPathNode())
				b = new TSPoint(on.getCenter());
			else
				b = new TSPoint(getTargetPoint());

			// check for very near equal, if near equal in y, place x along left or right side of node
			if (Math.abs(a.getY() - b.getY()) < 0.01)
			{
				if (a.getX() > b.getX())
					a.setX(pr.getRight());
				else
					a.setX(pr.getLeft());
			}
			// else if very near equal in x place y along top or bottom side of node
			else if (Math.abs(a.getX() - b.getX()) < 0.01)
			{
				if (a.getY() > b.getY())
					a.setY(pr.getTop());
				else
					a.setY(pr.getBottom());
			}

			// convert both points to local
			TSDGraph g = (TSDGraph)n.getOwner();
			if (g != null)
			{
				g.inverseExpandedTransformPoint(a);
				g.inverseExpandedTransformPoint(b);
			}

			// compute new intersection with shape
			TSConstPoint p =
				s.intersection(
					a.getX(), a.getY(), b.getX(), b.getY(), clLoc.getCenterX(),
					clLoc.getCenterY(), clLoc.getWidth(), clLoc.getHeight());

			// set new clipping point
			double xFraction;
			double yFraction;

			if (p != null)
			{
				if (c != null)
				{
					// Fractions are offsets from the center in units of width and height. Example:
					// center x 10, width 20, intersection x 20 gives 0.5.
					xFraction = (p.getX() - c.getLocalCenterX()) / c.getLocalWidth();
					yFraction = (p.getY() - c.getLocalCenterY()) / c.getLocalHeight();
				}
				else
				{
					xFraction = (p.getX() - n.getLocalCenterX()) / n.getLocalWidth();
					yFraction = (p.getY() - n.getLocalCenterY()) / n.getLocalHeight();
				}
				setSourceClipping(xFraction, yFraction, true);
			}
			else
			{
				// No intersection with the shape drops the calculated clipping, so it is
				// recomputed from scratch later.
				discardCalculatedSourceClipping();
			}
		}
		else if (!adjustSource && getTargetClipping().isCalculated())
		{
			// begin by getting all necessary data of current adjoining edge
			TSDNode n = (TSDNode)getTargetNode();
			TSConnector c = getTargetConnector();
			TSPoint a = new TSPoint(getTargetPoint());
			TSConstRect pr = null;
			TSShape s = null;
			TSConstRect clLoc = null;
			if (c != null)
			{
				s = c.getShape();
				pr = c.getBounds();
				clLoc = c.getLocalBounds();
			}
			else
			{
				s = n.getShape();
				pr = n.getBounds();
				clLoc = n.getLocalBounds();
			}
			// get the opposite node, whether path or not
			TSGNode on = (TSGNode)getTargetEdge().getSourceNode();
			TSPoint b = null;
			if (on.isPathNode())
				b = new TSPoint(on.getCenter());
			else
				b = new TSPoint(getSourcePoint());

			// check for very near equal, if near equal in y, place x along left or right side of node
			if (Math.abs(a.getY() - b.getY()) < 0.01)
			{
				if (a.getX() > b.getX())
					a.setX(pr.getRight());
				else
					a.setX(pr.getLeft());
			}
			// else if very near equal in x place y along top or bottom side of node
			else if (Math.abs(a.getX() - b.getX()) < 0.01)
			{
				if (a.getY() > b.getY())
					a.setY(pr.getTop());
				else
					a.setY(pr.getBottom());
			}

			// convert both points to local
			TSDGraph g = (TSDGraph)n.getOwner();
			if (g != null)
			{
				g.inverseExpandedTransformPoint(a);
				g.inverseExpandedTransformPoint(b);
			}

			// compute new intersection with shape
			TSConstPoint p =
				s.intersection(
					a.getX(), a.getY(), b.getX(), b.getY(), clLoc.getCenterX(),
					clLoc.getCenterY(), clLoc.getWidth(), clLoc.getHeight());

			// set new clipping point
			double tf;
			double rf;
			if (p != null)
			{
				if (c != null)
				{
					tf = (p.getX() - c.getLocalCenterX()) / c.getLocalWidth();
					rf = (p.getY() - c.getLocalCenterY()) / c.getLocalHeight();
				}
				else
				{
					tf = (p.getX() - n.getLocalCenterX()) / n.getLocalWidth();
					rf = (p.getY() - n.getLocalCenterY()) / n.getLocalHeight();
				}
				setTargetClipping(tf, rf, true);
			}
			else
			{
				discardCalculatedTargetClipping();
			}
		}
	}

	/**
	 * Returns the clipping point of the edge at the target end in fraction values.
	 */
	public RelativeOffset getTargetClipping()
	{
		return this.targetClipping;
	}

	/**
	 * Sets the target clipping of this edge.
	 * The target clipping is an absolute coordinate on the target node that
	 * represents the connection point where this edge is drawn to be connected.
	 *
	 * @param p The point for clipping.
	 * @param isCalculated Whether the passed in point is calculated.
	 */
	public void setTargetClipping(TSConstPoint p, boolean isCalculated)
	{
		// Does nothing while the edge has no target node.
		if (getTargetNode() != null)
		{
			TSPoint point = new TSPoint(p);
			TSDGraph g = (TSDGraph)getTransformGraph();
			if (g != null)
				g.inverseExpandedTransformPoint(point);
			setLocalTargetClipping(point, isCalculated);
		}
	}

	/**
	 * Sets the target clipping of this edge.
	 * The target clipping is a local coordinate on the target node that
	 * represents the connection point where this edge is drawn to be connected.
	 *
	 * @param p The point for clipping.
	 * @param isCalculated Whether the passed in point is calculated.
	 */
	public void setLocalTargetClipping(TSConstPoint p, boolean isCalculated)
	{
		TSConstRect nr;
		TSDNode tn = (TSDNode)getTargetNode();
		TSConnector tc = getTargetConnector();

		if (tc != null)
			nr = tc.getLocalBounds();
		else
			nr = tn.getLocalBounds();

		TSPoint point = new TSPoint(p);

		// Maps the point from the edge's transform graph into the target node's graph before
		// storing fractions.
		if (this.isIntergraphEdge())
		{
			TSDGraph tg = (TSDGraph)getTransformGraph();
			TSDGraph ng = (TSDGraph)tn.getOwnerGraph();

			if (tg != null && ng != null)
				ng.inverseExpandedTransformPoint(tg, point);
		}

		this.targetClipping.setOffsetsFromPoint(point, nr);
		this.targetClipping.setCalculated(isCalculated);
		this.targetClipping.setUpToDate(true);
		this.cachedLocalTargetPoint = null;
	}

	/**
	 * Sets the target clipping of this edge.
	 * The target clipping is a fraction value that represents the connection
	 * point where this edge is drawn to be connected.
	 *
	 * @param xFraction The fraction value in x direction.
	 * @param yFraction The fraction value in y direction.
	 * @param isCalculated Whether the passed in fractions are calculated.
	 */
	public void setTargetClipping(double xFraction, double yFraction, boolean isCalculated)
	{
		this.targetClipping.setOffsets(xFraction, yFraction);
		this.targetClipping.setCalculated(isCalculated);
		this.targetClipping.setUpToDate(true);
		this.cachedLocalTargetPoint = null;
	}

	/**
	 * Sets the target clipping of this edge by copying the given clipping.
	 *
	 * @param clipping The clipping point.
	 */
	public void setTargetClipping(RelativeOffset clipping)
	{
		this.targetClipping.copy(clipping);
		this.cachedLocalTargetPoint = null;
	}

	/**
	 * Discards the calculated target clipping.
	 */
	public void discardCalculatedTargetClipping()
	{
		if (this.targetClipping.isCalculated())
		{
			this.targetClipping.setCalculated(false);
			this.targetClipping.setUpToDate(false);
		}
		this.cachedLocalTargetPoint = null;
	}

	/**
	 * Discards all calculated clippings.
	 *
	 * @see #recomputeClippingPoints()
	 * @see #getLocalSourcePoint()
	 * @see #getLocalTargetPoint()
	 */
	public void discardCalculatedClippings()
	{
		discardCalculatedSourceClipping();
		discardCalculatedTargetClipping();
	}

	/**
	 * Gets the point in local coordinates where the edge begins.
	 *
	 * @return The starting edge point in local coordinates.
	 */
	public TSConstPoint getLocalSourcePoint()
	{
		// Recomputes an invalid clipping first, then caches the point until a setter or
		// recomputeClippingPoints clears it.
		if (!this.sourceClipping.isUpToDate())
			calculateSourceClipping();
		if (cachedLocalSourcePoint == null)
		{
			TSDNode n = (TSDNode)getSourceNode();
			TSConnector c = getSourceConnector();
			TSPoint p = new TSPoint(0,0);
			// Without a source node the cached point stays at (0, 0).
			if (n != null)
			{
				TSConstRect nr = null;
				if (c != null)
					nr = c.getLocalBounds();
				else
					nr = n.getLocalBounds();
				this.sourceClipping.fillPoint(nr, p);
				// Fractions live in the node's graph space, so an intergraph edge maps the point
				// into its own transform graph.
				if (isIntergraphEdge())
				{
					// transform from node coordinate space to ours
					TSDGraph g = (TSDGraph)getTransformGraph();
					((TSDGraph)n.getOwnerGraph()).expandedTransformPoint(g, p);
				}
			}
			cachedLocalSourcePoint = p;
		}
		return cachedLocalSourcePoint;	
	}
		
	/**
	 * The cached local source connection point.
	 */
	private TSConstPoint cachedLocalSourcePoint;

	/**
	 * Calculates the starting clipping point of this edge where
	 * it touches the edge of the starting node's shape.
	 */
	private void calculateSourceClipping()
	{
		TSEdge e = getSourceEdge();
		// Also returns without change while either end node is missing, leaving the clipping
		// invalid.
		if (this.sourceClipping.isUpToDate() ||
			getSourceNode() == null || getTargetNode() == null)
		{
			return;
		}

		cachedLocalSourcePoint = null;

		TSDNode n1 = (TSDNode)getSourceNode();
		TSConnector c1 = getSourceConnector();
		TSConstRect nr;
		TSPoint p1 = new TSPoint(getLocalSourceCenter());
		TSPoint p2;
		TSGNode n2;
		TSShape sh = null;
		boolean hasValidBounds = true;

		// An unowned node or connector has no usable shape or bounds. The clipping then falls back
		// to the center point.
		if (!n1.isOwned() || (c1 != null && !c1.isOwned()))
			hasValidBounds = false;

		if (hasValidBounds)
		{
			if (c1 != null)
			{
				sh = c1.getShape();
				nr = c1.getLocalBounds();
			}
			else
			{
				sh = n1.getShape();
				nr = n1.getLocalBounds();
			}

			n2 = (TSGNode)e.getTargetNode();

			// If not a path node, then check if we have a valid target clipping,
			// use it, otherwise use center of target node.
			boolean isTargetClippingPoint = false;
			// The ray runs from the source center toward the first bend. On a straight edge it
			// runs toward the valid target point, or else toward the target center.
			if (n2.isPathNode())
				p2 = new TSPoint(n2.getLocalCenterX(), n2.getLocalCenterY());
			else if (this.targetClipping.isUpToDate())
			{
				p2 = new TSPoint(getLocalTargetPoint());
				isTargetClippingPoint = true;
			}
			else
				p2 = new TSPoint(getLocalTargetCenter());

			// The intergraph path is only taken for reachable edges. Unreachable intergraph edges
			// fall through to the plain local computation and the final transform below.
			if (isIntergraphEdge() && isReachable())
			{
				TSDGraph g = (TSDGraph)getTransformGraph();
				if (g == null)
					return;

				TSDGraph ng2 = (TSDGraph)n2.getTransformGraph();
				TSDGraph ng1 = (TSDGraph)n1.getTransformGraph();

				// map the opposite point into the source node's coordinates
				if (!isTargetClippingPoint)
				{
					// A target clipping point is already in the edge's space, so only a target
					// center needs mapping out of its node's graph first.
					ng2.expandedTransformPoint(g, p2);
				}
				ng1.inverseExpandedTransformPoint(g, p2);
				TSConstPoint p =
					sh.intersection(
						p1.getX(), p1.getY(), p2.getX(), p2.getY(), nr.getCenterX(),
						nr.getCenterY(), nr.getWidth(), nr.getHeight());

				if (p != null)
					p1.setLocation(p.getX(), p.getY());

				ng1.expandedTransformPoint(g, p1);

				// Stored as not calculated, so recomputeClippingPoints invalidates it again.
				setLocalSourceClipping(p1, false);
				return;
			}

			TSConstPoint p =
				sh.intersection(
					p1.getX(), p1.getY(), p2.getX(),
					p2.getY(), nr.getCenterX(),
					nr.getCenterY(), nr.getWidth(),
					nr.getHeight());
			if (p != null)
				p1.setLocation(p.getX(), p.getY());
		}

		if (isIntergraphEdge())
		{
			// transform from node coordinate space to ours
			TSDGraph g = (TSDGraph)getTransformGraph();
			((TSDGraph)n1.getOwnerGraph()).expandedTransformPoint(g, p1);
		}
		setLocalSourceClipping(p1, false);
	}

	/**
	 * Returns the point in local coordinates where the edge ends.
	 */
	public TSConstPoint getLocalTargetPoint()
	{
		if (!this.targetClipping.isUpToDate())
			calculateTargetClipping();
		if (cachedLocalTargetPoint == null)
		{
			TSDNode n = (TSDNode)getTargetNode();
			TSConnector c = getTargetConnector();
			TSPoint p = new TSPoint(0,0);
			if (n != null)
			{
				TSConstRect nr = null;
				if (c != null)
					nr = c.getLocalBounds();
				else
					nr = n.getLocalBounds();
				this.targetClipping.fillPoint(nr, p);
				if (isIntergraphEdge())
				{
					// transform from node coordinate space to ours
					TSDGraph g = (TSDGraph)getTransformGraph();
					((TSDGraph)n.getOwnerGraph()).expandedTransformPoint(g, p);
				}
			}
			cachedLocalTargetPoint = p;
		}
		return cachedLocalTargetPoint;
	}
	
	/**
	 * The cached local target connection point.
	 */
	private TSConstPoint cachedLocalTargetPoint;

	/**
	 * Calculates the ending clipping point of this edge
	 * where it touches the edge of the ending node's shape.
	 */
	private void calculateTargetClipping()
	{
		TSEdge e = getTargetEdge();
		// Same preconditions as calculateSourceClipping, so no clipping is computed while either
		// end is missing.
		if (this.targetClipping.isUpToDate() ||
			getSourceNode() == null || getTargetNode() == null)
		{
			return;
		}

		cachedLocalTargetPoint = null;

		TSDNode n1 = (TSDNode)getTargetNode();
		TSConnector c1 = getTargetConnector();
		TSConstRect nr;
		// Note that n1, c1 and p1 here refer to the target side.
		TSPoint p1 = new TSPoint(getLocalTargetCenter());
		TSPoint p2;
		TSGNode n2;
		TSShape sh = null;
		boolean hasValidBounds = true;

		if (!n1.isOwned() || (c1 != null && !c1.isOwned()))
			hasValidBounds = false;

		if (hasValidBounds)
		{
			if (c1 != null)
			{
				sh = c1.getShape();
				nr = c1.getLocalBounds();
			}
			else
			{
				sh = n1.getShape();
				nr = n1.getLocalBounds();
			}

			n2 = (TSGNode)e.getSourceNode();

			// If not a path node, then check if we have a valid source clipping,
			// use it, otherwise use center of source node.
			boolean isSourceClippingPoint = false;
			if (n2.isPathNode())
				p2 = new TSPoint(n2.getLocalCenterX(), n2.getLocalCenterY());
			else if (this.sourceClipping.isUpToDate())
			{
				p2 = new TSPoint(getLocalSourcePoint());
				isSourceClippingPoint = true;
			}
			else
				p2 = new TSPoint(getLocalSourceCenter());

			// Unlike the source side, there is no reachability check here.
			if (isIntergraphEdge())
			{
				TSDGraph g = (TSDGraph)getTransformGraph();
				if (g == null)
					return;

				TSDGraph ng1 = (TSDGraph)n1.getTransformGraph();
				TSDGraph ng2 = (TSDGraph)n2.getTransformGraph();

				if (!isSourceClippingPoint)
					ng2.expandedTransformPoint(g, p2);
				ng1.inverseExpandedTransformPoint(g, p2);
				TSConstPoint p = sh.intersection(p1.getX(), p1.getY(),
												 p2.getX(), p2.getY(),
												 nr.getCenterX(),
												 nr.getCenterY(),
												 nr.getWidth(),
												 nr.getHeight());
				if (p != null)
					p1.setLocation(p.getX(), p.getY());

				ng1.expandedTransformPoint(g, p1);
				setLocalTargetClipping(p1, false);
				return;
			}

			TSConstPoint p = sh.intersection(p1.getX(), p1.getY(),
											 p2.getX(), p2.getY(),
											 nr.getCenterX(),
											 nr.getCenterY(),
											 nr.getWidth(),
											 nr.getHeight());
			if (p != null)
				p1.setLocation(p.getX(), p.getY());
		}

		if (isIntergraphEdge())
		{
			// transform from node coordinate space to ours
			TSDGraph g = (TSDGraph)getTransformGraph();
			((TSDGraph)n1.getOwnerGraph()).expandedTransformPoint(g, p1);
		}
		setLocalTargetClipping(p1, false);
	}

	/**
	 * Gets the length of this edge. If there are bends on this edge, the length
	 * of each of its path edges is summed together to get the length of the
	 * whole edge.
	 */
	public double length()
	{
		TSPEdge e = getSourceEdge();
		TSNode n = (TSGNode)e.getTargetNode();
		TSNode tn = getTargetNode();
		double l = e.length();
		// Sums segment lengths up to the target node. The path node check guards against a chain
		// that ends early.
		while (n != tn && n.isPathNode())
		{
			e = ((TSPNode)n).getOutEdge();
			n = (TSGNode)e.getTargetNode();
			l += e.length();
		}
		return l;
	}

	/**
	 * Gets the square of the length of this edge.
	 */
	public double lengthSquared()
	{
		// Squares the full route length, bends included. It is not the squared straight-line
		// distance.
		return Math.pow(length(), 2);
	}

	/**
	 * Gets the y coordinate of the bottom of this edge in absolute coordinate space.
	 *
	 * @return The y coordinate of the bottom of this edge.
	 *
	 * @see #getTop
	 */
	public double getBottom()
	{
		double d = getLocalBottom();
		TSDGraph g = (TSDGraph)getTransformGraph();
		// An anchor graph is already in the top expanded space, so no transform is applied.
		if (g != null && !g.isAnchorGraph()){
			d = g.expandedTransformY(d);
		}
		return d;
	}

	/**
	 * Gets the y coordinate of the bottom of this edge in local coordinate space,
	 * including its path nodes.
	 *
	 * @return The y coordinate of the bottom of this edge.
	 *
	 * @see #getLocalTop
	 * @see #getBottom
	 */
	public double getLocalBottom()
	{
		return getLocalBottom(1);
	}

	/**
	 * Gets the x coordinate of the leftmost point of this edge in absolute
	 * coordinate space.
	 *
	 * @return The x coordinate of this edge's left side.
	 *
	 * @see #getRight
	 */
	public double getLeft()
	{
		double d = getLocalLeft();
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null && !g.isAnchorGraph()){
			d = g.expandedTransformX(d);
		}
		return d;
	}

	/**
	 * Gets the x coordinate of the leftmost point of this edge in local
	 * coordinate space, including its path nodes.
	 *
	 * @return The x coordinate of this edge's left side.
	 *
	 * @see #getLocalRight
	 * @see #getLeft
	 */
	public double getLocalLeft()
	{
		return getLocalLeft(1);
	}

	/**
	 * Gets the x coordinate of the rightmost point of this edge in absolute
	 * coordinate space.
	 *
	 * @return The x coordinate of this edge's right side.
	 *
	 * @see #getLeft
	 */
	public double getRight()
	{
		double d = getLocalRight();
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null && !g.isAnchorGraph()){
			d = g.expandedTransformX(d);
		}
		return d;
	}

	/**
	 * Gets the x coordinate of the rightmost point of this edge in local
	 * coordinate space, including its path nodes.
	 *
	 * @return The x coordinate of this edge's right side.
	 *
	 * @see #getLocalLeft
	 * @see #getRight
	 */
	public double getLocalRight()
	{
		return getLocalRight(1);
	}

	/**
	 * Gets the y coordinate of the top of this edge in absolute coordinate
	 * space.
	 *
	 * @return The y coordinate of this edge's top.
	 *
	 * @see #getBottom
	 */
	public double getTop()
	{
		double d = getLocalTop();
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null && !g.isAnchorGraph()){
			d = g.expandedTransformY(d);
		}
		return d;
	}

	/**
	 * Gets the y coordinate of the top of this edge in local coordinate space,
	 * including its path nodes.
	 *
	 * @return The y coordinate of this edge's top.
	 *
	 * @see #getLocalBottom
	 * @see #getTop
	 */
	public double getLocalTop()
	{
		return getLocalTop(1);
	}

	/**
	 * Gets the y coordinate of the bottom of this edge in absolute coordinate
	 * space, taking into account the parts specified by <code>what</code>.
	 *
	 * @param what Bit flags: 1 includes the path nodes, 2 includes the labels.
	 *
	 * @return The y coordinate of the edge's bottom.
	 *
	 * @see #getBounds(int)
	 */
	public double getBottom(int what)
	{
		double d = getLocalBottom(what);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null && !g.isAnchorGraph()){
			d = g.expandedTransformY(d);
		}
		return d;
	}

	/**
	 * Gets the y coordinate of the bottom of this edge in local coordinate space,
	 * taking into account the parts specified by <code>what</code>.
	 *
	 * @param what Bit flags: 1 includes the path nodes, 2 includes the labels.
	 *
	 * @return The y coordinate of the edge's bottom.
	 *
	 * @see #getLocalBottom()
	 * @see #getLocalBounds(int)
	 */
	public double getLocalBottom(int what)
	{
		// Local y grows upward: bottom is the minimum y and top is the maximum y.
		double dMin = Math.min(getLocalSourceY(), getLocalTargetY());

		// Bit 1 adds path nodes and bit 2 adds labels. The source and target points are always
		// included.
		if ((what & 1) != 0)
		{
			TSPNode n;
			TSEdge e = this.sourceEdge;
			while (e != targetEdge)
			{
				n = (TSPNode)e.getTargetNode();
				double dBottom = n.getLocalBottom();
				if (dBottom < dMin)
					dMin = dBottom;
				e = n.getOutEdge();
			}
		}

		if ((what & 2) != 0)
		{
			ListNode li = this.labelList.firstNode();
			while (li != null)
			{
				double dBottom = ((TSEdgeLabel)li.getObject()).getLocalBottom();
				if (dBottom < dMin)
					dMin = dBottom;
				li = li.next();
			}
		}
		return dMin;
	}

	/**
	 * Gets the x coordinate of the leftmost point of this edge in absolute
	 * coordinate space, taking into account the parts specified by
	 * <code>what</code>.
	 *
	 * @param what Bit flags: 1 includes the path nodes, 2 includes the labels.
	 *
	 * @return The x coordinate of the edge's left side.
	 *
	 * @see #getBounds(int)
	 */
	public double getLeft(int what)
	{
		double d = getLocalLeft(what);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null && !g.isAnchorGraph()){
			d = g.expandedTransformX(d);
		}
		return d;
	}

	/**
	 * Gets the x coordinate of the leftmost point of this edge in local
	 * coordinate space, taking into account the parts specified by
	 * <code>what</code>.
	 *
	 * @param what Bit flags: 1 includes the path nodes, 2 includes the labels.
	 *
	 * @return The x coordinate of the edge's left side.
	 *
	 * @see #getLocalLeft()
	 * @see #getLocalBounds(int)
	 */
	public double getLocalLeft(int what)
	{
		double dMin = Math.min(getLocalSourceX(), getLocalTargetX());

		if ((what & 1) != 0)
		{
			TSPNode n;
			TSEdge e = this.sourceEdge;
			while (e != targetEdge)
			{
				n = (TSPNode)e.getTargetNode();
				double dLeft = n.getLocalLeft();
				if (dLeft < dMin)
					dMin = dLeft;
				e = n.getOutEdge();
			}
		}

		if ((what & 2) != 0)
		{
			ListNode li = this.labelList.firstNode();
			while (li != null)
			{
				double dLeft = ((TSEdgeLabel)li.getObject()).getLocalLeft();
				if (dLeft < dMin)
					dMin = dLeft;
				li = li.next();
			}
		}
		return dMin;
	}

	/**
	 * Gets the x coordinate of the rightmost point of this edge in absolute
	 * coordinate space, taking into account the parts specified by
	 * <code>what</code>.
	 *
	 * @param what Bit flags: 1 includes the path nodes, 2 includes the labels.
	 *
	 * @return The x coordinate of the edge's right side.
	 *
	 * @see #getBounds(int)
	 */
	public double getRight(int what)
	{
		double d = getLocalRight(what);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null && !g.isAnchorGraph())
			d = g.expandedTransformX(d);
		
		return d;
	}

	/**
	 * Gets the x coordinate of the rightmost point of this edge in local
	 * coordinate space, taking into account the parts specified by
	 * <code>what</code>.
	 *
	 * @param what Bit flags: 1 includes the path nodes, 2 includes the labels.
	 *
	 * @return The x coordinate of the edge's right side.
	 *
	 * @see #getLocalRight()
	 * @see #getLocalBounds(int)
	 */
	public double getLocalRight(int what)
	{
		double dMax = Math.max(getLocalSourceX(), getLocalTargetX());

		if ((what & 1) != 0)
		{
			TSPNode n;
			TSEdge e = this.sourceEdge;
			while (e != targetEdge)
			{
				n = (TSPNode)e.getTargetNode();
				double dRight = n.getLocalRight();
				if (dRight > dMax)
					dMax = dRight;
				e = n.getOutEdge();
			}
		}

		if ((what & 2) != 0)
		{
			ListNode li = this.labelList.firstNode();
			while (li != null)
			{
				double dRight = ((TSEdgeLabel)li.getObject()).getLocalRight();
				if (dRight > dMax)
					dMax = dRight;
				li = li.next();
			}
		}
		return dMax;
	}

	/**
	 * Gets the y coordinate of the top of this edge in absolute coordinate
	 * space, taking into account the parts specified by <code>what</code>.
	 *
	 * @param what Bit flags: 1 includes the path nodes, 2 includes the labels.
	 *
	 * @return The y coordinate of this edge's top.
	 *
	 * @see #getBounds(int)
	 */
	public double getTop(int what)
	{
		double d = getLocalTop(what);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null && !g.isAnchorGraph()){
			d = g.expandedTransformY(d);
		}
		return d;
	}

	/**
	 * Gets the y coordinate of the top of this edge in local coordinate space,
	 * taking into account the parts specified by <code>what</code>.
	 *
	 * @param what Bit flags: 1 includes the path nodes, 2 includes the labels.
	 *
	 * @return The y coordinate of this edge's top.
	 *
	 * @see #getLocalTop()
	 * @see #getLocalBounds(int)
	 */
	public double getLocalTop(int what)
	{
		double dMax = Math.max(getLocalSourceY(), getLocalTargetY());

		if ((what & 1) != 0)
		{
			TSPNode n;
			TSEdge e = this.sourceEdge;
			while (e != targetEdge)
			{
				n = (TSPNode)e.getTargetNode();
				double dTop = n.getLocalTop();
				if (dTop > dMax)
					dMax = dTop;
				e = n.getOutEdge();
			}
		}

		if ((what & 2) != 0)
		{
			ListNode li = this.labelList.firstNode();
			while (li != null)
			{
				double dTop = ((TSEdgeLabel)li.getObject()).getLocalTop();
				if (dTop > dMax)
					dMax = dTop;
				li = li.next();
			}
		}
		return dMax;
	}

	/**
	 * Gets the absolute coordinate bounds of this edge, including its
	 * path nodes.
	 *
	 * @return A rectangle representing this edge's bounds with respect
	 * 	to the top-most expanded graph.
	 *
	 * @see #getBounds(int)
	 */
	public TSConstRect getBounds()
	{
		TSRect r = new TSRect(getLocalBounds());
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.expandedTransformRect(r);
		return r;
	}

	/**
	 * Gets the local coordinate bounds of this edge, including its
	 * path nodes.
	 *
	 * @return A rectangle representing this edge's bounds.
	 *
	 * @see #getLocalBounds(int)
	 */
	public TSConstRect getLocalBounds()
	{
		return getLocalBounds(1);
	}

	/**
	 * Gets the absolute coordinate bounds of this edge, taking into account
	 * the parts specified by <code>what</code>.
	 *
	 * @param what Bit flags: 1 includes the path nodes, 2 includes the labels.
	 *
	 * @return A rectangle representing this edge's bounds.
	 *
	 * @see #getLocalBounds(int)
	 */
	public TSConstRect getBounds(int what)
	{
		TSRect r = new TSRect(getLocalBounds(what));
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.expandedTransformRect(r);
		return r;
	}

	/**
	 * Gets the local coordinate bounds of this edge, taking into account
	 * the parts specified by <code>what</code>. The source and target
	 * points are always included.
	 *
	 * @param what Bit flags: 1 includes the path nodes, 2 includes the labels.
	 *
	 * @return A rectangle representing this edge's bounds.
	 *
	 * @see #getBounds(int)
	 */
	public TSConstRect getLocalBounds(int what)
	{
		// Returns an empty rectangle at the origin when either end node is missing.
		TSRect bounds = new TSRect(0, 0, 0, 0);
		TSDNode n1 = (TSDNode)getSourceNode();
		TSDNode n2 = (TSDNode)getTargetNode();

		if (n1 == null || n2 == null)
			return bounds;

		TSConstPoint sp = getLocalSourcePoint();

		// Starts from the source point alone so the rectangle does not include the origin.
		bounds.setBounds(sp, sp);
		bounds.merge(getLocalTargetPoint());

		// calculate actual bounds
		if ((what & 1) != 0)
		{
			TSPNode n;
			TSEdge e = this.sourceEdge;
			while (e != this.targetEdge)
			{
				n = (TSPNode)e.getTargetNode();
				bounds.merge(n.getLocalLeft(), n.getLocalBottom(), n.getLocalRight(), n.getLocalTop());
				e = n.getOutEdge();
			}
		}

		if ((what & 2) != 0)
		{
			ListNode li = this.labelList.firstNode();
			while (li != null)
			{
				((TSEdgeLabel)li.getObject()).mergeLocalBounds(bounds);
				li = li.next();
			}
		}

		return bounds;
	}

	/**
	 * Merges the source and target points and, as specified by
	 * <code>what</code>, the path node and label bounds into the supplied
	 * rectangle.<p>
	 *
	 * The bounds are specified in local coordinates.
	 *
	 * @param additiveRect The rectangle that will hold the resulting merged bounds.
	 * @param what Bit flags: 1 includes the path nodes, 2 includes the labels.
	 *
	 * @see #getLocalBounds(int)
	 */
	public void mergeLocalBounds(TSRect additiveRect, int what)
	{
		TSDNode n1 = (TSDNode)getSourceNode();
		TSDNode n2 = (TSDNode)getTargetNode();

		if (n1 == null || n2 == null)
			return;
		
		additiveRect.merge(getLocalSourcePoint());
		additiveRect.merge(getLocalTargetPoint());

		TSPNode n;
		TSEdge e;
		ListNode li;

		if ((what & 1) != 0)
		{
			e = this.sourceEdge;
			while (e != this.targetEdge)
			{
				n = (TSPNode)e.getTargetNode();
				additiveRect.merge(n.getLocalLeft(), n.getLocalBottom(), n.getLocalRight(), n.getLocalTop());
				e = n.getOutEdge();
			}
		}

		if ((what & 2) != 0)
		{
			for (li = this.labelList.firstNode(); li != null; li = li.next())
				((TSEdgeLabel)li.getObject()).mergeLocalBounds(additiveRect);
		}
	}

	/**
	 * Determines whether this edge touches the rectangular area
	 * <code>r</code>.<p>
	 *
	 * The rectangle <code>r</code> is specified in expanded coordinates.
	 *
	 * @param r The rectangular area.
	 *
	 * @return Whether this edge is over the rectangle or not.
	 */
	public boolean intersects(TSConstRect r)
	{
		return intersects(r.getLeft(), r.getBottom(), r.getRight(), r.getTop());
	}

	/**
	 * Determines whether this edge touches the rectangular area
	 * (<code>left</code>, <code>bottom</code>; <code>right</code>, <code>top</code>).<p>
	 *
	 * The rectangular area is specified in expanded coordinates.
	 *
	 * @param left The left boundary of the rectangular area.
	 * @param bottom The lower boundary of the rectangular area.
	 * @param right The right boundary of the rectangular area.
	 * @param top The upper boundary of the rectangular area.
	 *
	 * @return Whether this edge is over the rectangular area or not.
	 */
	public boolean intersects(double left, double bottom, double right, double top)
	{
		TSRect r = new TSRect(left, bottom, right, top);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.inverseExpandedTransformRect(r);
		return locallyIntersects(r.getLeft(), r.getBottom(), r.getRight(), r.getTop());
	}

	/**
	 * Determines whether this edge touches the rectangular area
	 * <code>r</code>.<p>
	 *
	 * The rectangular area is specified in local coordinates.
	 *
	 * @param r The rectangular area.
	 *
	 * @return Whether this edge is over the rectangle or not.
	 */
	public boolean locallyIntersects(TSConstRect r)
	{
		return locallyIntersects(r.getLeft(), r.getBottom(),
								 r.getRight(), r.getTop());
	}

	/**
	 * Determines whether a path edge of this edge touches the rectangular
	 * area (left, bottom; right, top).<p>
	 *
	 * The rectangular area is specified in local coordinates.
	 *
	 * @param left The left boundary of the rectangular area.
	 * @param bottom The lower boundary of the rectangular area.
	 * @param right The right boundary of the rectangular area.
	 * @param top The upper boundary of the rectangular area.
	 *
	 * @return Whether this edge is over the rectangular area or not.
	 */
	public boolean locallyIntersects(double left, double bottom,
									 double right, double top)
	{
		// An edge without a source edge touches nothing.
		if (getSourceEdge() == null)
			return false;

		TSPEdge e;
		e = getSourceEdge();
		while (e != getTargetEdge())
		{
			if (e.locallyIntersects(left, bottom, right, top))
				return true;
			e = ((TSPNode)e.getTargetNode()).getOutEdge();
		}
		return e.locallyIntersects(left, bottom, right, top);
	}

	/**
	 * Determines whether all path edges of this edge lie within the
	 * specified rectangular area, <code>r</code>.<p>
	 *
	 * The rectangular area is specified in expanded coordinates.
	 *
	 * @param r The rectangular area.
	 *
	 * @return Whether this edge is contained within the rectangular area or not.
	 */
	public boolean inside(TSConstRect r)
	{
		TSRect rect = new TSRect(r);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(rect);
		return locallyInside(rect);
	}

	/**
	 * Determines whether all path edges of this edge lie within the
	 * specified local rectangular area, <code>localBounds</code>.<p>
	 *
	 * The rectangular area is specified in local coordinates.
	 *
	 * @param localBounds The local rectangular area.
	 *
	 * @return Whether this edge is contained within the local rectangle or not.
	 */
	public boolean locallyInside(TSConstRect localBounds)
	{
		// True for an edge with no path edges, since nothing lies outside.
		Iterator li = pathEdges().iterator();
		TSPEdge e;
		while (li.hasNext())
		{
			e = (TSPEdge)li.next();
			if (!localBounds.contains(e.getLocalBounds()))
				return false;
		}
		return true;
	}

	/**
	 * Returns the distance between this edge and the given rectangular area.
	 *
	 * @param left The left boundary of the rectangular area.
	 * @param bottom The lower boundary of the rectangular area.
	 * @param right The right boundary of the rectangular area.
	 * @param top The upper boundary of the rectangular area.
	 *
	 * @return The distance between this edge and the rectangular area.
	 */
	public double distanceTo(double left, double bottom, double right, double top)
	{
		TSRect r = new TSRect(left, bottom, right, top);
		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null)
			g.inverseExpandedTransformRect(r);
		return localDistanceTo(r.getLeft(), r.getBottom(), r.getRight(), r.getTop());
	}

	/**
	 * Returns the distance between this edge and the given rectangular area.
	 *
	 * @param left The left boundary of the rectangular area.
	 * @param bottom The lower boundary of the rectangular area.
	 * @param right The right boundary of the rectangular area.
	 * @param top The upper boundary of the rectangular area.
	 *
	 * @return The distance between this edge and the rectangular area.
	 *
	 * @see #distanceTo
	 */
	public double localDistanceTo(double left, double bottom, double right, double top)
	{
		// Returns NaN when there is no source edge. Otherwise returns the smallest segment
		// distance.
		if (getSourceEdge() == null)
			return Double.NaN;

		double d = Double.POSITIVE_INFINITY;

		TSPEdge e = getSourceEdge();
		while (e != null)
		{
			d = Math.min(d, e.localDistanceTo(left, bottom, right, top));
			// The walk stops on the segment entering the edge's target node, rather than comparing
			// against targetEdge.
			if (e.getTargetNode() == getTargetNode())
				e = null;
			else
				e = ((TSPNode)e.getTargetNode()).getOutEdge();
		}
		return d;
	}

	void updateBoundsOnResize(TSConstRect r)
	{
		if (!isOwned())
			return;

		TSDGraph g = (TSDGraph)getTransformGraph();
		// Graph bounds are only touched when both ends are owned. For intergraph edges, the graph
		// manager must also know an owner.
		if (g != null && hasValidEndpoints())
		{
			g.updateGraphBoundsOnResize(r, getLocalBounds(7));
		}

		recomputeClippingPoints();
	}

	void updateBoundsOnInsert(TSConstRect r)
	{
		if (!isOwned())
			return;

		TSDGraph g = (TSDGraph)getTransformGraph();
		if (g != null && hasValidEndpoints())
			g.updateGraphBoundsOnInsert(r);

		recomputeClippingPoints();
	}

	void updateBoundsOnRemove(TSConstRect r)
	{
		if (isOwned())
		{
			TSDGraph g = (TSDGraph)getTransformGraph();
			// Building edges never shrink the graph bounds on removal.
			if (g != null && hasValidEndpoints() && !isBuildingEdge())
				g.updateGraphBoundsOnRemove(r);
		}

		recomputeClippingPoints();
	}

	void updateBoundsOnMove(TSConstRect oldRect, TSConstRect newRect)
	{
		if (isOwned())
		{
			TSDGraph g = (TSDGraph)getTransformGraph();
			if (g != null && hasValidEndpoints())
				g.updateGraphBoundsOnMove(oldRect, newRect);
		}
	}

	void updateBoundsOnResizeTo(TSConstRect oldRect, TSConstRect newRect)
	{
		if (isOwned())
		{
			TSDGraph g = (TSDGraph)getTransformGraph();
			if (g != null && hasValidEndpoints())
				g.updateGraphBoundsOnResize(oldRect, newRect);
		}
	}

	void updateBoundsOnMoveTo(TSConstRect oldRect, TSConstRect newRect)
	{
		if (isOwned())
		{
			TSDGraph g = (TSDGraph)getTransformGraph();
			if (g != null && hasValidEndpoints())
				g.updateGraphBoundsOnMove(oldRect, newRect);
		}

		refreshLabelBounds();
		recomputeClippingPoints();
	}

	/**
	 * Checks if the current edge is valid, that is, both of its source and
	 * target nodes are not null and are owned, and an intergraph edge has an
	 * owner in its graph manager.
	 *
	 * @return <code>true</code> If the edge is valid.
	 */
	boolean hasValidEndpoints()
	{
		boolean hasValidEndpoints = true;

		hasValidEndpoints = getSourceNode() != null &&
							getTargetNode() != null &&
							getSourceNode().isOwned() && getTargetNode().isOwned();

		if (hasValidEndpoints)
		{
			if (isIntergraphEdge())
			{
				TSDGraphManager gm = (TSDGraphManager)getOwnerGraphManager();
				if (gm != null)
				{
					// If there is no graph manager, an intergraph edge with owned ends still
					// counts as valid.
					if (gm.getIntergraphEdgeOwner(this) != null)
						hasValidEndpoints = true;
					else
						hasValidEndpoints = false;
				}
			}
			else
				hasValidEndpoints = true;

		}
		
		return hasValidEndpoints;
	}

	/**
	 * Refresh the bounds of this edge's labels.
	 */
	void refreshLabelBounds()
	{
		ListNode li = this.labelList.firstNode();
		while (li != null)
		{
			((TSEdgeLabel)li.getObject()).adjustCenterToAttachment();
			li = li.next();
		}
	}

	/**
	 * Shifts the bounds of this edge's labels.
	 */
	public void ltUpdateBoundsOfLabels()
	{
		this.ltUpdateBoundsOfLabels(false);
	}

	/**
	 * Shifts the bounds of this edge's labels.
	 *
	 * @param firePointChangeEvent Whether a point changed event is fired for each label.
	 */
	public void ltUpdateBoundsOfLabels(boolean firePointChangeEvent)
	{
		ListNode n = labelList.firstNode();
		TSEdgeLabel label;
		TSConstPoint oldCenter;

		while (n != null)
		{
			label = (TSEdgeLabel)n.getObject();
			oldCenter = label.getLocalCenter();

			label.ltShiftBounds();

			// Event type 8192L carries the label's center from before and after the shift.
			if (firePointChangeEvent && getOwnerGraph() != null)
			{
				getOwnerGraph().fireEvent(
					new TSDrawingChangeEvent(
									8192L,
									new TSDrawingChangeEventData(label, oldCenter,
									label.getLocalCenter())));
			}
			n = n.next();
		}
	}

	/**
	 * Gets the absolute coordinate for the point on the edge that is
	 * given by the fraction <code>f</code>. This is a point that is
	 * <code>f</code> percent from the source end on the edge, where
	 * <code>f</code> is a value in the range [0,1].
	 *
	 * @param f The fraction.
	 *
	 * @return The point on the edge at the fraction <code>f</code>.
	 *
	 * @see #getLocalPointOnEdge
	 */
	public TSConstPoint getPointOnEdge(double f)
	{
		TSPoint p = new TSPoint(getLocalPointOnEdge(f));
		((TSDGraph)getTransformGraph()).expandedTransformPoint(p);
		return p;
	}

	/**
	 * Gets the local coordinates for the point on the edge that is
	 * given by the fraction <code>f</code>. This is a point that is
	 * <code>f</code> percent from the source end on the edge, where
	 * <code>f</code> is a value in the range [0,1]. For fractions at or
	 * outside the range ends, the center of the end node is returned.
	 *
	 * @param f The fraction.
	 *
	 * @return The point on the edge at the fraction <code>f</code>.
	 *
	 * @see #getPointOnEdge
	 */
	public TSConstPoint getLocalPointOnEdge(double f)
	{
		TSConstPoint ret = new TSConstPoint(0.0, 0.0);

		// Fractions at or beyond 0 or 1 return the end node's center, not the clipped end point.
		if (f <= 0 || f >= 1)
		{
			TSDNode n;
			if (f <= 0)
				n = (TSDNode)getSourceNode();
			else
				n = (TSDNode)getTargetNode();
			ret = n.getLocalCenter();

			if (isIntergraphEdge())
			{
				ret = new TSPoint(ret);
				TSDGraph g = (TSDGraph)n.getOwnerGraph();
				g.expandedTransformPoint((TSDGraph)getTransformGraph(), (TSPoint)ret);
			}
			return ret;
		}


		if (numberOfPathEdges() > 1)
		{
			// this edge has multiple segments

			double baseFraction = 0;
			Iterator i = pathEdges().iterator();
			// Example: segments 30 and 70 with f 0.5. The first segment ends at 0.3, which is not
			// past f. The second ends at 1.0, and the inner fraction is (0.5 - 0.3) * 100 / 70,
			// about 0.286.
			double l = length();
			while (i.hasNext())
			{
				TSPEdge e = (TSPEdge)i.next();
				// fraction of the whole length reached at the end of this segment
				double edgeFraction = (e.length() / l);
				double randomPoint = baseFraction + edgeFraction;
				if (randomPoint > f)
				{
					// point is in current edge
					double innerPoint =
						((f - baseFraction) * l) / e.length();
					ret =
						new TSConstPoint(e.getLocalPointOnEdge(innerPoint));
					break;
				}
				baseFraction += edgeFraction;
			}
		}
		else
		{
			// edge has only one segment
			ret = new TSConstPoint(getSourceEdge().getLocalPointOnEdge(f));
		}
		return ret;
	}

	/**
	 * Checks whether this edge is straight and its end nodes do not overlap.
	 *
	 * @return <code>true</code> if the single path edge can be drawn as is.
	 */
	private boolean isUnobstructedStraight()
	{
		TSDNode n1 = (TSDNode)getSourceNode();
		TSDNode n2 = (TSDNode)getTargetNode();

		if (isStraight())
		{
			if (!isIntergraphEdge())
				return !n1.getLocalBounds().intersects(n2.getLocalBounds());
			else
				return !n1.getBounds().intersects(n2.getBounds());
		}

		return false;
	}

	/**
	 * Returns the first drawable {@link TSPEdge}.
	 *
	 * @return the first drawable <code>TSPEdge</code>.
	 */
	public TSPEdge getFirstDrawablePEdge()
	{
		TSPEdge returnedEdge = getSourceEdge();

		if (isUnobstructedStraight())
			return returnedEdge;

		TSDNode node1 = (TSDNode)getSourceNode();
		TSDNode node2 =(TSDNode)getTargetNode();

	    TSConnector sc = getSourceConnector();
	    TSConnector tc = getTargetConnector();

		TSDGraph sGraph = (TSDGraph)node1.getOwnerGraph();
		TSDGraph tGraph = (TSDGraph)node2.getOwnerGraph();
		TSDGraph tEdgeGraph = (TSDGraph)getTransformGraph();

	    TSPoint p1, p2;

		boolean sourceInside = true;

	    p1 = new TSPoint(returnedEdge.getLocalTargetPoint());
	    if (isIntergraphEdge())
		    sGraph.inverseExpandedTransformPoint(tEdgeGraph, p1);

	    if (sc != null)
	        sourceInside = sc.internalLocallyContains(p1);
	    else
	        sourceInside = node1.internalLocallyContains(p1);

		// Skips segments while their far end is inside the source shape. Reaching the real target
		// this way yields null.
		while (returnedEdge != null && sourceInside)
		{
			if (returnedEdge.getTargetNode().isPathNode())
			{
				returnedEdge = (TSPEdge)returnedEdge.getTargetNode().outEdge();

				p1.setLocation(returnedEdge.getLocalTargetPoint());

				if (isIntergraphEdge())
					sGraph.inverseExpandedTransformPoint(tEdgeGraph, p1);

				if (sc != null)
					sourceInside = sc.internalLocallyContains(p1);
				else
					sourceInside = node1.internalLocallyContains(p1);
			}
			else
				returnedEdge = null;
		}
		if (returnedEdge == null)
			return returnedEdge;

		boolean fullyInside = true;

		TSPEdge currentEdge = returnedEdge;
		// If the remaining bends are not all inside the target, the found segment is drawable as
		// is.
		while (fullyInside && currentEdge != getTargetEdge())
		{
			p1.setLocation(currentEdge.getLocalTargetPoint());

			if (isIntergraphEdge())
				tGraph.inverseExpandedTransformPoint(tEdgeGraph, p1);

			if (tc != null)
				fullyInside = tc.internalLocallyContains(p1);
			else
				fullyInside = node2.internalLocallyContains(p1);

			TSEdge nextEdge = currentEdge.getTargetNode().outEdge();

			if (nextEdge instanceof TSPEdge)
				currentEdge = (TSPEdge)nextEdge;
			else
				break;
		}
	    if (!fullyInside)
			return returnedEdge;

		boolean sourceBigger = false;
		boolean targetBigger = false;
		TSConstRect nodeRect1 = null, nodeRect2 = null;
		TSConstRect nodeLocalRect1 = null, nodeLocalRect2 = null;
		TSShape shape1 = null, shape2 = null;

		if (sc != null)
		{
			nodeRect1 = sc.getBounds();
			nodeLocalRect1 = sc.getLocalBounds();
			shape1 = sc.getShape();
		}
		else
		{
			nodeRect1 = node1.getBounds();
			nodeLocalRect1 = node1.getLocalBounds();
			shape1 = node1.getShape();
		}

		if (tc != null)
		{
			nodeRect2 = tc.getBounds();
			nodeLocalRect2 = tc.getLocalBounds();
			shape2 = tc.getShape();
		}
		else
		{
			nodeRect2 = node2.getBounds();
			nodeLocalRect2 = node2.getLocalBounds();
			shape2 = node2.getShape();
		}


		// An end whose shape contains the other end's bounds has nothing visible to draw.
		if (!isIntergraphEdge())
		{
			if (shape1 == null)
			{
				if (nodeLocalRect1.contains(nodeLocalRect2))
					sourceBigger = true;
			}
			else if (shape1.contains(nodeLocalRect2, nodeLocalRect1.getCenterX(), nodeLocalRect1.getCenterY(),
				   nodeLocalRect1.getWidth(), nodeLocalRect1.getHeight()))
			{
				sourceBigger = true;
			}

			if (shape2 == null)
			{
				if (nodeLocalRect2.contains(nodeLocalRect1))
					targetBigger = true;
			}
			else if (shape2.contains(nodeLocalRect1, nodeLocalRect2.getCenterX(), nodeLocalRect2.getCenterY(),
				   nodeLocalRect2.getWidth(), nodeLocalRect2.getHeight()))
			{
				targetBigger = true;
			}

			if (sourceBigger || targetBigger)
				return null;
		}
		else
		{
			if (shape1 == null)
			{
				if (nodeRect1.contains(nodeRect2))
					sourceBigger = true;
			}
			else if (shape1.contains(nodeRect2, nodeRect1.getCenterX(), nodeRect1.getCenterY(),
				   nodeRect1.getWidth(), nodeRect1.getHeight()))
			{
				sourceBigger = true;
			}

			if (shape2 == null)
			{
				if (nodeRect2.contains(nodeRect1))
					targetBigger = true;
			}
			else if (shape2.contains(nodeRect1, nodeRect2.getCenterX(), nodeRect2.getCenterY(),
				   nodeRect2.getWidth(), nodeRect2.getHeight()))
			{
				targetBigger = true;
			}

			if (sourceBigger || targetBigger)
				return null;
		}

		boolean intersected = false;
		if (!isIntergraphEdge())
			intersected = nodeLocalRect1.intersects(nodeLocalRect2);
		else
			intersected = nodeRect1.intersects(nodeRect2);

		// For overlapping ends, the segment is clipped against the source shape. If that point
		// falls inside the target, the segment is hidden.
		if (intersected)
		{
			p1 = new TSPoint(returnedEdge.getLocalSourcePoint());
			p2 = new TSPoint(returnedEdge.getLocalTargetPoint());

			if (isIntergraphEdge())
			{
				sGraph.inverseExpandedTransformPoint(tEdgeGraph, p1);
				sGraph.inverseExpandedTransformPoint(tEdgeGraph, p2);
			}

			TSConstPoint p =
				shape1.intersection(p1.getX(), p1.getY(), p2.getX(), p2.getY(),
									nodeLocalRect1.getCenterX(), nodeLocalRect1.getCenterY(),
									nodeLocalRect1.getWidth(), nodeLocalRect1.getHeight());

			if (p != null)
			{
				p2 = new TSPoint(p);

				if (isIntergraphEdge())
				{
					sGraph.expandedTransformPoint(tEdgeGraph, p2);
					tGraph.inverseExpandedTransformPoint(tEdgeGraph, p2);
				}
				if (tc != null)
				{
					if (tc.internalLocallyContains(p2))
						return null;
				}
				else if (node2.internalLocallyContains(p2))
					return null;
			}
		}

		return returnedEdge;
	}

	/**
	 * Returns the last drawable {@link TSPEdge}.
	 *
	 * @return the last drawable <code>TSPEdge</code>.
	 */
	public TSPEdge getLastDrawablePEdge()
	{
		TSPEdge returnedEdge = getTargetEdge();

		if (isUnobstructedStraight())
			return returnedEdge;

		if (returnedEdge == null)
			return returnedEdge;

		TSDNode node1 = (TSDNode)getSourceNode();
		TSDNode node2 = (TSDNode)getTargetNode();

	    TSConnector sc = getSourceConnector();
	    TSConnector tc = getTargetConnector();

		TSDGraph sGraph = (TSDGraph)node1.getOwnerGraph();
		TSDGraph tGraph = (TSDGraph)node2.getOwnerGraph();
		TSDGraph tEdgeGraph = (TSDGraph)getTransformGraph();

	    TSPoint p1, p2;

		boolean targetInside = true;

	    p1 = new TSPoint(returnedEdge.getLocalSourcePoint());
	    if (isIntergraphEdge())
		    tGraph.inverseExpandedTransformPoint(tEdgeGraph, p1);

	    if (tc != null)
	        targetInside = tc.internalLocallyContains(p1);
	    else
	        targetInside = node2.internalLocallyContains(p1);

		while (returnedEdge != null && targetInside)
		{
			if (returnedEdge.getSourceNode().isPathNode())
			{
				returnedEdge = (TSPEdge)returnedEdge.getSourceNode().inEdge();

				p1.setLocation(returnedEdge.getLocalSourcePoint());

				if (isIntergraphEdge())
					tGraph.inverseExpandedTransformPoint(tEdgeGraph, p1);

				if (tc != null)
					targetInside = tc.internalLocallyContains(p1);
				else
					targetInside = node2.internalLocallyContains(p1);
			}
			else
				returnedEdge = null;
		}
		if (returnedEdge == null)
			return returnedEdge;

		boolean fullyInside = true;

		TSPEdge currentEdge = returnedEdge;
		while (fullyInside && currentEdge != getSourceEdge())
		{
			p1.setLocation(currentEdge.getLocalSourcePoint());

			if (isIntergraphEdge())
				sGraph.inverseExpandedTransformPoint(tEdgeGraph, p1);

			if (sc != null)
				fullyInside = sc.internalLocallyContains(p1);
			else
				fullyInside = node1.internalLocallyContains(p1);

			// Stops at the source edge because its source node is not a path node.
			currentEdge = (TSPEdge)currentEdge.getSourceNode().inEdge();
		}
	    if (!fullyInside)
			return returnedEdge;

		boolean sourceBigger = false;
		boolean targetBigger = false;
		TSConstRect nodeRect1 = null, nodeRect2 = null;
		TSConstRect nodeLocalRect1 = null, nodeLocalRect2 = null;
		TSShape shape1 = null, shape2 = null;

		if (sc != null)
		{
			nodeRect1 = sc.getBounds();
			nodeLocalRect1 = sc.getLocalBounds();
			shape1 = sc.getShape();
		}
		else
		{
			nodeRect1 = node1.getBounds();
			nodeLocalRect1 = node1.getLocalBounds();
			shape1 = node1.getShape();
		}

		if (tc != null)
		{
			nodeRect2 = tc.getBounds();
			nodeLocalRect2 = tc.getLocalBounds();
			shape2 = tc.getShape();
		}
		else
		{
			nodeRect2 = node2.getBounds();
			nodeLocalRect2 = node2.getLocalBounds();
			shape2 = node2.getShape();
		}


		if (!isIntergraphEdge())
		{
			if (shape1 == null)
			{
				if (nodeLocalRect1.contains(nodeLocalRect2))
					sourceBigger = true;
			}
			else if (shape1.contains(nodeLocalRect2, nodeLocalRect1.getCenterX(), nodeLocalRect1.getCenterY(),
				   nodeLocalRect1.getWidth(), nodeLocalRect1.getHeight()))
			{
				sourceBigger = true;
			}

			if (shape2 == null)
			{
				if (nodeLocalRect2.contains(nodeLocalRect1))
					targetBigger = true;
			}
			else if (shape2.contains(nodeLocalRect1, nodeLocalRect2.getCenterX(), nodeLocalRect2.getCenterY(),
				   nodeLocalRect2.getWidth(), nodeLocalRect2.getHeight()))
			{
				targetBigger = true;
			}

			if (sourceBigger || targetBigger)
				return null;
		}
		else
		{
			if (shape1 == null)
			{
				if (nodeRect1.contains(nodeRect2))
					sourceBigger = true;
			}
			else if (shape1.contains(nodeRect2, nodeRect1.getCenterX(), nodeRect1.getCenterY(),
				   nodeRect1.getWidth(), nodeRect1.getHeight()))
			{
				sourceBigger = true;
			}

			if (shape2 == null)
			{
				if (nodeRect2.contains(nodeRect1))
					targetBigger = true;
			}
			else if (shape2.contains(nodeRect1, nodeRect2.getCenterX(), nodeRect2.getCenterY(),
				   nodeRect2.getWidth(), nodeRect2.getHeight()))
			{
				targetBigger = true;
			}

			if (sourceBigger || targetBigger)
				return null;
		}
		boolean intersected = false;
		if (!isIntergraphEdge())
			intersected = nodeLocalRect1.intersects(nodeLocalRect2);
		else
			intersected = nodeRect1.intersects(nodeRect2);

		if (intersected)
		{
			p1 = new TSPoint(returnedEdge.getLocalTargetPoint());
			p2 = new TSPoint(returnedEdge.getLocalSourcePoint());

			if (isIntergraphEdge())
			{
				tGraph.inverseExpandedTransformPoint(tEdgeGraph, p1);
				tGraph.inverseExpandedTransformPoint(tEdgeGraph, p2);
			}

			TSConstPoint p =
				shape2.intersection(p2.getX(), p2.getY(), p1.getX(), p1.getY(),
									nodeLocalRect2.getCenterX(), nodeLocalRect2.getCenterY(),
									nodeLocalRect2.getWidth(), nodeLocalRect2.getHeight());

			if (p != null)
			{
				p2 = new TSPoint(p);

				if (isIntergraphEdge())
				{
					tGraph.expandedTransformPoint(tEdgeGraph, p2);
					sGraph.inverseExpandedTransformPoint(tEdgeGraph, p2);
				}

				if (sc != null)
				{
					if (sc.internalLocallyContains(p2))
						return null;
				}
				else if (node1.internalLocallyContains(p2))
					return null;
			}
		}

		return returnedEdge;
	}

	/**
	 * Gets the absolute coordinate for the point at which the source end
	 * of this edge is clipped by the shape of its source node or connector.
	 *
	 * @return The coordinate point on the edge where it clips to the
	 * 	source shape.
	 */
	public TSConstPoint getSourceClippingPoint()
	{
		TSPoint p = new TSPoint(getLocalSourceClippingPoint());
		((TSDGraph)getTransformGraph()).expandedTransformPoint(p);
		return p;
	}

	/**
	 * Gets the local coordinate point at which the source end of this edge
	 * is clipped by the shape of its source node or connector.
	 *
	 * @return The local coordinate clipping point.
	 *
	 * @see #getTargetClippingPoint
	 * @see #getLocalTargetClippingPoint
	 * @see #getSourceClippingPoint
	 */
	public TSConstPoint getLocalSourceClippingPoint()
	{
		TSPEdge r = getFirstDrawablePEdge();

		// Clips by hand only when bends were skipped or the clipping is calculated. Otherwise the
		// stored source point is already the answer.
		if (r != null && (r != getSourceEdge() || getSourceClipping().isCalculated()))
		{

			TSPoint sp = new TSPoint(r.getLocalSourcePoint()),
					ep = new TSPoint(r.getLocalTargetPoint());
			TSShape sh = null;
			TSConstRect nr = null;

			if(getSourceConnector() != null)
			{
				sh = getSourceConnector().getShape();
				nr = getSourceConnector().getLocalBounds();
			}
			else
			{
				sh = ((TSDNode)getSourceNode()).getShape();
				nr = ((TSDNode)getSourceNode()).getLocalBounds();
			}

			// For an intergraph edge both points are intersected in the source node's graph space,
			// then mapped back to the edge's space.
			TSDGraph g = (TSDGraph)getTransformGraph();
			TSDGraph sg = (TSDGraph)getSourceNode().getOwnerGraph();

			if(isIntergraphEdge())
			{
				sg.inverseExpandedTransformPoint(g, sp);
				sg.inverseExpandedTransformPoint(g, ep);

				TSConstPoint p =
							sh.intersection(sp.getX(), sp.getY(),
											ep.getX(), ep.getY(),
											nr.getCenterX(),
											nr.getCenterY(),
											nr.getWidth(),
											nr.getHeight());
				if (p != null)
					sp.setLocation(p.getX(), p.getY());

				TSPoint ptToReturn = new TSPoint(sp);
				sg.expandedTransformPoint(g, ptToReturn);
				return ptToReturn;
			}
			else
			{
				TSConstPoint p =
							sh.intersection(sp.getX(), sp.getY(),
											ep.getX(), ep.getY(),
											nr.getCenterX(),
											nr.getCenterY(),
											nr.getWidth(),
											nr.getHeight());
				if (p != null)
					sp.setLocation(p.getX(), p.getY());
			}
			return sp;
		}
		return getLocalSourcePoint();
	}

	/**
	 * Gets the absolute coordinate for the point at which the target end
	 * of this edge is clipped by the shape of its target node or connector.
	 *
	 * @return The coordinate point on the edge where it clips to
	 * 	the target shape.
	 */
	public TSConstPoint getTargetClippingPoint()
	{
		TSPoint p = new TSPoint(getLocalTargetClippingPoint());
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.expandedTransformPoint(p);
		return p;
	}

	/**
	 * Gets the local coordinate point at which the target end of this edge
	 * is clipped by the shape of its target node or connector.
	 *
	 * @return The local coordinate clipping point.
	 *
	 * @see #getSourceClippingPoint
	 * @see #getLocalTargetClippingPoint
	 * @see #getTargetClippingPoint
	 */
	public TSConstPoint getLocalTargetClippingPoint()
	{
		TSPEdge r = getLastDrawablePEdge();
		// Mirror of the source case, using the last drawable segment.
		if (r != null && (r != getTargetEdge() || getTargetClipping().isCalculated()))
		{
			TSPoint tp, sp;
			TSShape sh;
			TSConstRect nr;
			if (getTargetConnector() != null)
			{
				sh = getTargetConnector().getShape();
				nr = getTargetConnector().getLocalBounds();
			}
			else
			{
				sh = ((TSDNode)getTargetNode()).getShape();
				nr = ((TSDNode)getTargetNode()).getLocalBounds();
			}
			sp = new TSPoint(r.getLocalTargetPoint());
			tp = new TSPoint(r.getLocalSourcePoint());

			TSDGraph g = (TSDGraph)getTransformGraph();
			TSDGraph tg = (TSDGraph)getTargetNode().getOwnerGraph();

			if(isIntergraphEdge())
			{
				tg.inverseExpandedTransformPoint(g, sp);
				tg.inverseExpandedTransformPoint(g, tp);
				TSConstPoint p =
					sh.intersection(sp.getX(), sp.getY(),
									tp.getX(), tp.getY(),
									nr.getCenterX(),
									nr.getCenterY(),
									nr.getWidth(),
									nr.getHeight());
				if (p != null)
					sp.setLocation(p.getX(), p.getY());
				TSPoint ptToReturn = new TSPoint(sp);
				tg.expandedTransformPoint(g, ptToReturn);
				return ptToReturn;
			}
			else
			{
				TSConstPoint p =
					sh.intersection(sp.getX(), sp.getY(),
									tp.getX(), tp.getY(),
									nr.getCenterX(),
									nr.getCenterY(),
									nr.getWidth(),
									nr.getHeight());
				if (p != null)
					sp.setLocation(p.getX(), p.getY());
			}
			return sp;
		}
		return getLocalTargetPoint();
	}

	/**
	 * Gets the source center point of the edge in
	 * absolute coordinates.
	 */
	public TSConstPoint getSourceCenter()
	{
		return getSourceConnector() != null ? getSourceConnector().getCenter() : ((TSDNode)getSourceNode()).getCenter();
	}

	/**
	 * Gets the source center point of the edge in
	 * local coordinates.
	 */
	public TSConstPoint getLocalSourceCenter()
	{
		TSPoint rc = new TSPoint();
		TSConnector c = getSourceConnector();
		TSDNode n = (TSDNode)getSourceNode();
		if(c != null)
			rc.setLocation(c.getLocalCenterX(), c.getLocalCenterY());
		else if(n != null)
			rc.setLocation(n.getLocalCenterX(), n.getLocalCenterY());
		return rc;
	}

	/**
	 * Gets the target center point of the edge in
	 * absolute coordinates.
	 */
	public TSConstPoint getTargetCenter()
	{
		return getTargetConnector() != null ? getTargetConnector().getCenter() : ((TSDNode)getTargetNode()).getCenter();
	}

	/**
	 * Gets the target center point of the edge in
	 * local coordinates.
	 */
	public TSConstPoint getLocalTargetCenter()
	{
		TSPoint rc = new TSPoint();
		TSConnector c = getTargetConnector();
		TSDNode n = (TSDNode)getTargetNode();
		if(c != null)
			rc.setLocation(c.getLocalCenterX(), c.getLocalCenterY());
		else if(n != null)
			rc.setLocation(n.getLocalCenterX(), n.getLocalCenterY());
		return rc;
	}

	// ************************************************************************
	// TSGraphObject overrides
	// ************************************************************************

	/**
	 * For TSDEdge there is some clean-up work to do:<br>
	 * <ul>
	 * <li> Retarget the end references of the source and target path
	 * edges to <code>null</code>.</li>
	 * <li> Retarget the <code>sourceConnector</code>
	 * and <code>targetConnector</code> references to <code>null</code>.</li>
	 * <li> Call super.onDiscard().</li>
	 * </ul>
	 */
	public void onDiscard(TSGraphObject newOwner)
	{
		// End references are cleared before super.onDiscard so the path edges no longer point at
		// the nodes.
		getSourceEdge().setSourceNode(null);
		getTargetEdge().setTargetNode(null);
		setSourceConnector(null);
		setTargetConnector(null);
		super.onDiscard(newOwner);
	}

	public void onInsert(TSGraphObject newOwner)
	{
		super.onInsert(newOwner);
		refreshLabelBounds();
	}

	/**
	 * Removes this edge from its owner and recomputes its clipping points.
	 */
	public void onRemove(TSGraphObject newOwner)
	{
		super.onRemove(newOwner);
		recomputeClippingPoints();
	}

	/**
	 * Performs cleanup actions:
	 * <ul><li>Discards all labels of the edge.</li>
	 * <li>Discards all path nodes of the edge.</li>
	 * <li>Calls super.emptyTopology().</li></ul>
	 */
	public void emptyTopology()
	{
		// Labels and path nodes go before the inherited topology is emptied.
		discardAllLabels();
		discardAllPathNodes();
		super.emptyTopology();
	}

	/**
	 * Gets the attributes of this object as a String, adding the number of
	 * path segments and labels, each on a new line indented by a tab.
	 */
	protected String getAttributeString()
	{
		return
		  super.getAttributeString() + TSSystem.eol +
		  "\tpathSegments = " + numberOfPathEdges() + TSSystem.eol +
		  "\tlabels = " + numberOfLabels();
	}

	// ************************************************************************
	// Other protected methods
	// ************************************************************************


	/**
	 * Creates and returns a new path edge.
	 */
	protected TSPEdge newPathEdge()
	{
		return new TSPEdge();
	}

	/**
	 * Creates and returns a new path node.
	 */
	protected TSPNode newPathNode()
	{
		return new TSPNode(this);
	}

	/**
	 * Creates and returns a new label.
	 */
	protected TSEdgeLabel newLabel()
	{
		return new TSEdgeLabel(this);
	}

	// ************************************************************************
	// Other package methods
	// ************************************************************************

	/**
	 * Makes <code>node</code> the new source node of the edge, attaches the
	 * source path edge to it and discards the calculated source clipping.
	 *
	 * @param node The node to become the new source node for this edge.
	 */
    public void setSourceNode(TSNode node)
    {
    	// Only acts on a real change, and only re-attaches when the new node is not null. Setting
    	// null leaves the source path edge attached.
    	if(getSourceNode() != node){
		    super.setSourceNode(node);
			if(getSourceNode() != null){
				if(getSourceEdge() != null)
					getSourceEdge().setSourceNode(getSourceNode());
				discardCalculatedSourceClipping();
				recomputeClippingPoints();
			}
	    }
    }

	/**
	 * Makes <code>node</code> the new target node of the edge, attaches the
	 * target path edge to it and discards the calculated target clipping.
	 *
	 * @param node The node to become the new target node for this edge.
	 */
    public void setTargetNode(TSNode node)
    {
    	if(getTargetNode() != node){
	    	super.setTargetNode(node);
	    	if(getTargetNode() != null){
	    		if(getTargetEdge() != null)
	    			getTargetEdge().setTargetNode(getTargetNode());
	    		discardCalculatedTargetClipping();
	    		recomputeClippingPoints();
			}
	    }
    }

	TSPEdge addPathEdge(TSGNode source, TSGNode target)
	{
		TSPEdge e = newPathEdge();
		e.setSourceNode(source);
		e.setTargetNode(target);
		insertPathEdge(e);
		return e;
	}

	/**
	 * Order matters. The node is inserted and placed, and then pe is cut at it. Clearing
	 * targetEdge when pe was last lets insertPathEdge make the new edge the target.
	 */
	TSPNode addPathNodeAt(TSPEdge pe, TSConstPoint center, boolean local)
	{
		TSPNode n = newPathNode();
		insertPathNode(n);
		if (local)
			n.setLocalCenter(center.getX(), center.getY());
		else
			n.setCenter(center.getX(), center.getY());
		// pe's old far end is kept so the new segment can run from n to it.
		TSGNode target = (TSGNode)pe.getTargetNode();
		pe.setTargetNode(n);

		if (pe == getTargetEdge())
			setTargetEdge(null);
		addPathEdge(n, target);

		if (isOwned() &&
			((TSDGraph)getOwner()).isGeometryChangeNotified())
		{
			refreshLabelBounds();
			recomputeClippingPoints();
		}

		// fire a path node created event
 		if (getOwnerGraph() != null)
 			getOwnerGraph().fireEvent(
 				new TSDrawingChangeEvent(
 					4L,
 					new TSDrawingChangeEventData(n, null, this)));

		return n;
	}

	/**
	 * Removal updates the chain bookkeeping first, then the path edge is discarded with this edge
	 * as owner.
	 */
	void discardPathEdge(TSPEdge p)
	{
		removePathEdge(p);
		p.onDiscard(this);
	}

	void discardPathNode(TSPNode n)
	{
		
		// Remove events are muted so that discarding a path node does not also report a removal.
		if (this.getOwnerGraph() != null && this.getOwnerGraph().isFiringEvents())
		{
			this.getOwnerGraph().setFireEvents(false);
			removePathNode(n);
			this.getOwnerGraph().setFireEvents(true);
		}
		else
			removePathNode(n);
		n.onDiscard(this);
	}

	void insertPathEdge(TSPEdge p)
	{
		p.onInsert(this);
		// Fills only empty ends. Callers clear targetEdge beforehand when the new edge must become
		// the last segment.
		if (getSourceEdge() == null)
			setSourceEdge(p);
		if (getTargetEdge() == null)
			setTargetEdge(p);
		pathEdgeCount++;
	}

	void insertPathNode(TSPNode n)
	{
		n.onInsert(this);
		TSGraphObject owner = getOwner();
		if (isOwned() &&
			((TSDGraph)owner).isGeometryChangeNotified())
			updateBoundsOnInsert(getLocalBounds(7));
	}

	void removePathNode(TSPNode n)
	{
		n.onRemove(this);
		TSGraphObject owner = getOwner();
		if (isOwned() &&
			((TSDGraph)owner).isGeometryChangeNotified())
			updateBoundsOnRemove(n.getLocalBounds());

	}

	void removePathEdge(TSPEdge p)
	{
		p.onRemove(this);
		// Clears whichever end this edge was, leaving the caller to choose its replacement.
		if (p == getSourceEdge())
			setSourceEdge(null);
		if (p == getTargetEdge())
			setTargetEdge(null);
		pathEdgeCount--;
	}

	protected void setSourceEdge(TSPEdge sourceEdge)
	{
		this.sourceEdge = sourceEdge;
	}

	protected void setTargetEdge(TSPEdge targetEdge)
	{
		this.targetEdge = targetEdge;
	}

	// ************************************************************************
	// Public methods
	// ************************************************************************

	/**
	 * Sets the source connector for this edge.
	 * This operation fires a connector changed event to the owner graph.
	 *
	 * @param connector The connector to become the source connector.
	 *
	 * @see #getSourceConnector
	 * @see #setTargetConnector
	 */
	public void setSourceConnector(TSConnector connector)
	{
		// No event fires when the connector is unchanged.
		if (connector != getSourceConnector())
		{
			TSConnector oldConnector = getSourceConnector();
			this.sourceConnector = connector;
			discardCalculatedSourceClipping();
			if(isOwned() && ((TSDGraph)getOwner()).isGeometryChangeNotified())
			{
				refreshLabelBounds();
				recomputeClippingPoints();
			}
			fireEndConnectorChangedEvent(oldConnector, connector);
		}
	}

	/**
	 * Sets the target connector for this edge.
	 * This operation fires a connector changed event to the owner graph.
	 *
	 * @param connector The connector to become the target connector.
	 *
	 * @see #getTargetConnector
	 * @see #setSourceConnector
	 */
	public void setTargetConnector(TSConnector connector)
	{
		if (connector != getTargetConnector())
		{
	        TSConnector oldConnector = getTargetConnector();
			this.targetConnector = connector;
			discardCalculatedTargetClipping();
			if(isOwned() && ((TSDGraph)getOwner()).isGeometryChangeNotified())
			{
				refreshLabelBounds();
				recomputeClippingPoints();
			}
			fireEndConnectorChangedEvent(oldConnector, connector);
		}
	}

	/**
	 * Disconnects this edge from its source and target,
	 * but does not discard those endpoints.
	 */
	public void disconnect()
	{
		// Only acts on connected or intergraph edges.
		if (!isConnected() && !isIntergraphEdge())
			return;

		// Bounds are taken before disconnecting so the area the edge occupied can be removed from
		// the graph afterwards.
		TSConstRect localBounds = null;
		if (getTransformGraph() != null)
			localBounds = getLocalBounds(7);

		if (getSourceEdge() != null)
			getSourceEdge().disconnect();
		if (getTargetEdge() != null)
			getTargetEdge().disconnect();

		super.disconnect();

		if (getTransformGraph() != null && localBounds != null && isOwned() &&
			((TSDGraph)getOwner()).isGeometryChangeNotified())
			updateBoundsOnRemove(localBounds);
	}

	/*
	 * Connects this edge to its source and target,
	 * assuming those endpoints are valid.
	 */
	protected void connect()
	{
		if (isConnected())
			return;

		if (getSourceEdge() != null)
			getSourceEdge().connect();
		if (getTargetEdge() != null)
			getTargetEdge().connect();

		super.connect();
		// Graph bounds only grow for an edge outside a hide graph that the graph manager already
		// records an owner for.
		TSDGraph g = (TSDGraph)getSourceNode().getOwnerGraph();
		if (!g.isHideGraph()){
			TSDGraphManager gm = (TSDGraphManager)g.getOwnerGraphManager();
			if (gm != null && gm.getIntergraphEdgeOwner(this) != null && isOwned() &&
				((TSDGraph)getOwner()).isGeometryChangeNotified()){
				updateBoundsOnInsert(getLocalBounds(7));
			}
		}
	}

	/**
	 * Returns <code>true</code> if the user object of this edge, its path
	 * nodes, its path edges or its labels is in use.
	 *
	 * @see TSGraphObject#userObjectInUse
	 */
	public boolean userObjectInUse()
	{
		boolean b = super.userObjectInUse();
		TSPNode n;
		for (Iterator vi = bendIterator(); !b && vi.hasNext();)
		{
			n = (TSPNode)vi.next();
			b = n.userObjectInUse();
		}
		TSPEdge e;
		for (Iterator ei = pathIterator(); !b && ei.hasNext();)
		{
			e = (TSPEdge)ei.next();
			b = e.userObjectInUse();
		}
		TSEdgeLabel l;
		for (Iterator li = labels().iterator(); !b && li.hasNext();)
		{
			l = (TSEdgeLabel)li.next();
			b = l.userObjectInUse();
		}
		return b;
	}

	/**
	 * Sets the user object associated with this edge, its path nodes,
	 * its path edges and its labels to <code>null</code>.
	 *
	 * @see TSGraphObject#nullifyUserObject
	 */
	public void nullifyUserObject()
	{
		super.nullifyUserObject();
		Iterator i = bendIterator();
		while (i.hasNext())
		{
			((TSPNode)i.next()).nullifyUserObject();
		}
		Iterator ei = pathIterator();
		while (ei.hasNext())
		{
			((TSPEdge)ei.next()).nullifyUserObject();
		}
		Iterator li = labels().iterator();
		while (li.hasNext())
		{
			((TSEdgeLabel)li.next()).nullifyUserObject();
		}
	}

	/**
	 * Assigns identifiers to this edge, its path nodes, its path edges
	 * and its labels and puts them into the given table.<p>
	 *
	 * If <code>startId</code> is negative, this edge keeps its current ID.
	 *
	 * @param table The table that receives the objects by ID.
	 * @param startId The ID that is to be assigned to this edge.
	 *
	 * @return The next ID that is available for use after assignment.
	 */
	public long assignIDs(TSGraphObjectTable table, long startId)
	{
		// A negative startId keeps this edge's own ID and is passed unchanged to path nodes, path
		// edges and labels.
		if (startId >= 0)
			table.put(startId++, this);
	  	else
			table.put(getID(), this);

		Iterator i = bendIterator();
		while (i.hasNext())
		{
			startId = ((TSPNode)i.next()).assignIDs(table, startId);
		}
		Iterator ei = pathIterator();
		while (ei.hasNext())
		{
			startId = ((TSPEdge)ei.next()).assignIDs(table, startId);
		}
		ListNode li;
		for (li = this.labelList.firstNode(); li != null; li = li.next())
			startId = ((TSEdgeLabel)li.getObject()).assignIDs(table, startId);
		return startId;
	}

	/**
	 * Gets whether the utility object of this edge, its path nodes, its path
	 * edges or its labels is in use.
	 *
	 * @see #nullifyUtilityObject
	 * @see TSGraphObject#utilityObjectInUse
	 */
	public boolean utilityObjectInUse()
	{
		boolean b = super.utilityObjectInUse();
		TSPNode n;
		for (Iterator starter = bendIterator(); !b && starter.hasNext();)
		{
			n = (TSPNode)starter.next();
			b = n.utilityObjectInUse();
		}
		TSPEdge e;
		for (Iterator starter = pathIterator(); !b && starter.hasNext();)
		{
			e = (TSPEdge)starter.next();
			b = e.utilityObjectInUse();
		}
		TSEdgeLabel l;
		for (Iterator starter = labels().iterator(); !b && starter.hasNext();)
		{
			l = (TSEdgeLabel)starter.next();
			b = l.utilityObjectInUse();
		}
		return b;
	}

	/**
	 * Sets the utility object of this edge, its path nodes, its path edges
	 * and its labels to <code>null</code>.
	 *
	 * @see #utilityObjectInUse
	 * @see TSGraphObject#nullifyUtilityObject
	 */
	public void nullifyUtilityObject()
	{
		super.nullifyUtilityObject();
		Iterator i;
		for (i = bendIterator(); i.hasNext();)
		{
			((TSPNode)i.next()).nullifyUtilityObject();
		}
		for (i = pathIterator(); i.hasNext();)
		{
			((TSPEdge)i.next()).nullifyUtilityObject();
		}
		ListNode li = this.labelList.firstNode();
		while (li != null)
		{
			((TSEdgeLabel)li.getObject()).nullifyUtilityObject();
			li = li.next();
		}
	}

	/**
	 * Marks or unmarks this object, its path nodes, its path edges
	 * and its labels.
	 *
	 * @param f <code>true</code> or <code>false</code>.
	 *
	 * @see TSGraphObject#setAllMarked
	 * @see TSGraphObject#setMarked
	 */
	public void setAllMarked(boolean f)
	{
		super.setAllMarked(f);
		Iterator i;
		for (i = bendIterator(); i.hasNext();)
		{
			((TSPNode)i.next()).setMarked(f);
		}
		for (i = pathIterator(); i.hasNext();)
		{
			((TSPEdge)i.next()).setMarked(f);
		}
		ListNode li = this.labelList.firstNode();
		while (li != null)
		{
			((TSEdgeLabel)li.getObject()).setMarked(f);
			li = li.next();
		}
	}

	/**
	 * Gets whether this edge or any of its path nodes, path edges or
	 * labels is marked.
	 *
	 * @return <code>true</code> if this edge or any of its parts is marked.
	 *
	 * @see TSGraphObject#setMarked
	 * @see TSGraphObject#setAllMarked
	 */
	public boolean hasMarkedObject()
	{
		if (super.hasMarkedObject())
			return true;

		Iterator i;
		for (i = bendIterator(); i.hasNext();)
		{
			if (((TSPNode)i.next()).isMarked())
				return true;
		}
		for (i = pathIterator(); i.hasNext();)
		{
			if (((TSPEdge)i.next()).isMarked())
				return true;
		}
		ListNode li = this.labelList.firstNode();
		while (li != null)
		{
			if (((TSEdgeLabel)li.getObject()).isMarked())
				return true;
			li = li.next();
		}
		return false;
	}

	/**
	 * Gets whether this edge is visible.
	 */
	public boolean isVisible()
	{
		return super.isVisible();
	}

	/**
	 * Sets whether the edge is visible.
	 *
	 * @param is <code>true</code> to make this edge visible.
	 */
	public void setVisible(boolean is)
	{
		super.setVisible(is);
	}

	public void fireEndConnectorChangedEvent(Object oldConnector, Object newConnector)
	{
		if (getOwnerGraphManager() == null)
			return;

		// The event goes to the owner graph of a connector when there is one, otherwise to this
		// edge's. Type 2097152L carries the old and new connectors.
		TSGraphObject c = getSourceConnector();
		if(c == null)
			c = getTargetConnector();
		if( c == null)
			c = this;

		if (c != null)
			c.getOwnerGraph().fireEvent(
				new TSDrawingChangeEvent(2097152L,
					 new TSDrawingChangeEventData(this, oldConnector, newConnector)));
	}

	// ************************************************************************
	// Private fields
	// ************************************************************************

	private RelativeOffset sourceClipping;
	private RelativeOffset targetClipping;

}
