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
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.c7;
import com.ralrotro.util.c9;
import com.ralrotro.util.db;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Drawing representation of a graph edge.
 */
public class TSDEdge extends TSGEdge {
    // Bit for meta edge.
    static final int META_EDGE = 0x0020;

    /**
     * Source edge for the first bend of the edge.
     */
    TSPEdge sourceEdge;

    /**
     * Target edge for the last bend of the edge.
     */
    TSPEdge targetEdge;

    /**
     * The point on the shape of the source node which will be the anchor pointer on this source node.
     */
    TSConnector sourceConnector;

    /**
     * The point on the shape of the target node which will be the anchor pointer on this target node.
     */
    TSConnector targetConnector;

    /**
     * Holds the labels of this edge.
     */
    c7 labelSet;

    /**
     * Number of segments.
     */
    int segmentCount;

    //internal geometric objects
    private ab sourceClipping;
    private ab targetClipping;
    private TSConstPoint sourceCashPoint;
    private TSConstPoint targetCashPoint;


    /**
     * Constructor.
     */
    protected TSDEdge() {
    }

    /**
     * Initializes the object with default values.
     */
    protected void initGraphObject() {
        // Path edges are created here without going through insert(TSPEdge), so segmentCount is
        // set by hand below. The first path edge is both the source edge and the target edge,
        // which makes a new edge straight.
        super.initGraphObject();

        sourceClipping = new ab(0, 0);
        targetClipping = new ab(0, 0);

        labelSet = new c7();
        sourceEdge = targetEdge = newPathEdge();
        sourceConnector = null;
        targetConnector = null;
        sourceEdge.setOwner(this);
        sourceEdge.setOwned(true);
        // There is one path edge and no bend. numberOfPathNodes() relies on segmentCount - 1 being
        // the bend count.
        segmentCount = 1;
    }

    /**
     * Makes a copy of this object.  The copy has the
     * same properties as this source object.
     *
     * @param cpy  object to be copied
     * @param deep whether to make the copy deep
     */
    public void copy(Object cpy, boolean deep) {
        super.copy(cpy, deep);

        if (cpy instanceof TSDEdge) {
            TSDEdge copyEdge = (TSDEdge) cpy;

            TSConnector sc = ((TSDEdge) copyEdge).getSourceConnector();
            TSConnector tc = ((TSDEdge) copyEdge).getTargetConnector();

            // A connector's utility object is expected to hold its translated copy, set up by
            // whoever copies the nodes. When it is unset, the edge keeps referring to the original
            // connector.
            if (sc != null) {
                TSConnector newConn = (TSConnector) sc.getUtilityObject();
                if (newConn == null) { // do not copy source connectors
                    setSourceConnector(sc);
                } else {
                    setSourceConnector(newConn);
                }
            }

            if (tc != null) {
                TSConnector newConn = (TSConnector) tc.getUtilityObject();
                if (newConn == null) { // do not copy target connectors
                    setTargetConnector(tc);
                } else {
                    setTargetConnector(newConn);
                }
            }

            // The path is reconnected before copyPath, which rebuilds the bends on top of this
            // first segment.
            getSourceEdge().connect();
            copyPath(copyEdge);

            for (c9 entry = copyEdge.labelSet.a();
                 entry != null;
                 entry = entry.a()) {
                TSEdgeLabel l = (TSEdgeLabel) ((TSEdgeLabel) entry.b());
                TSEdgeLabel lCopy;

                // For a shallow copy, a fresh label is linked back through the source label's
                // utility object. createMapping later reads that link to pair the original label
                // with its copy.
                if (!deep) {
                    lCopy = newLabel();
                    l.setUtilityObject(lCopy);
                } else {
                    lCopy = (TSEdgeLabel) l.clone(true);
                }
                insert(lCopy);
                lCopy.copy(l, deep);
            }

            // The segment count is taken from the source edge after the path has been rebuilt.
            // copyPath has already produced the same number of segments, so the two values should
            // agree.
            segmentCount = copyEdge.segmentCount;
            setMetaEdge(copyEdge.isMetaEdge());
            sourceClipping.copy(copyEdge.sourceClipping);
            targetClipping.copy(copyEdge.targetClipping);
        }
        // This runs whether or not the argument was a TSDEdge, so the cached end points are always
        // dropped after a copy.
        recomputeClippingPoints();
    }

    /**
     * @param transformMapping mapping of drawing objects
     * @param objectMap        mapping of graph objects
     */
    protected void createMapping(
            Map transformMapping,
            Map objectMap) {

        super.createMapping(transformMapping, objectMap);

        // Only labels whose utility object is a TSEdgeLabel are mapped. These are the ones that
        // were given a shallow copy link in copy().
        if (numberOfLabels() > 0) {
            for (
                    Iterator i = labels().iterator();
                    i.hasNext(); ) {
                TSEdgeLabel label = (TSEdgeLabel) ((TSEdgeLabel) i.next());
                Object obj = (Object) label.getUtilityObject();
                if (obj instanceof TSEdgeLabel) {
                    TSEdgeLabel transLabel = (TSEdgeLabel) obj;
                    TSGraph.map(label, transLabel, transformMapping, objectMap);
                }
            }
        }

        if (numberOfPathNodes() > 0) {
            for (
                    Iterator i = pathNodes().iterator();
                    i.hasNext(); ) {
                TSPNode node = (TSPNode) ((TSPNode) i.next());
                Object obj = (Object) node.getUtilityObject();
                // Path nodes without a TSPNode utility object are skipped.
                if (obj instanceof TSPNode) {
                    TSPNode transNode = (TSPNode) obj;

                    TSGraph.map(
                            node,
                            transNode,
                            transformMapping,
                            objectMap);
                }
            }
        }
    }

    /**
     * Copies another edge path.
     */
    void copyPath(TSDEdge copyEdge) {
        TSSystem.tsAssert(copyEdge != null);

        // The path is emptied first so that the copied bends are the only ones left, and the first
        // insertion splits the single straight segment.
        discardAllPathNodes();

        TSPEdge edge = (TSPEdge) getSourceEdge();

        if (copyEdge.numberOfPathNodes() > 0) {
            TSPoint point = new TSPoint();
            for (
                    Iterator i = copyEdge.pathNodes().iterator();
                    i.hasNext(); ) {
                TSPNode bend = (TSPNode) ((TSPNode) i.next());
                bend.getLocalCenter(point);
                // Each new bend splits the current last segment. After that, getTargetEdge() is
                // the segment from the new bend to the target, so the bends are appended in
                // source-to-target order. For example, with bends A and B, the first split gives
                // src-A-tgt and the second gives src-A-B-tgt.
                addLocalPathNode(edge, point);
                edge = (TSPEdge) getTargetEdge();
            }
        }
    }

    //
    // Public methods related to the drawing.
    //

    /**
     * Adds a bend to the path.
     * The location of the bend is expressed in global coordinates (relative to the
     * origin on the main display graph).
     *
     * @param edge         the edge to split into two new edges
     * @param globalCenter (relative to the origin of the main display graph
     *                     and the graph's bounds)
     * @return the node inserted in the path
     */
    public TSPNode addPathNode(TSPEdge edge, TSConstPoint globalCenter) {
        return addPNode(edge, globalCenter, false);
    }

    /**
     * Adds a bend to the path.
     * The location of the bend is expressed in local coordinates (relative to the
     * top-left corner of the owner of the bend).
     *
     * @param edge        the edge to split into two new edges
     * @param localCenter (relative to the origin of the parent and the parents' bounds)
     * @return the node inserted in the path
     */
    public TSPNode addLocalPathNode(TSPEdge edge, TSConstPoint localCenter) {
        return addPNode(edge, localCenter, true);
    }

    /**
     * Removes and discards a bend from the path.
     *
     * @param bend the bend to remove and discard
     */
    public void discard(TSPNode bend) {
        TSSystem.tsAssert(bend != null);
        TSSystem.tsAssert(bend.isOwned());
        TSSystem.tsAssert(bend.getOwner() == this);

        // The neighbours are read before anything is removed, because discarding the out-edge
        // breaks the link from the bend to the rest of the path.
        TSPEdge inPEdge = (TSPEdge) bend.getInEdge();
        TSPEdge outPEdge = (TSPEdge) bend.getOutEdge();
        TSGNode targetNode = (TSGNode) outPEdge.getTargetNode();

        // If the out-edge was the last segment, remove(TSPEdge) sets the target edge to null. It
        // also lowers segmentCount, which keeps numberOfPathNodes() equal to segmentCount - 1.
        discard(outPEdge);
        // The in-edge is reconnected to the far end, either the next bend or the target node, so
        // the chain from the source edge to the target edge stays unbroken.
        inPEdge.setTargetNode(targetNode);

        // When the removed out-edge was the last segment, the in-edge takes its place as the last
        // segment.
        if (getTargetEdge() == null) {
            setTargetEdge(inPEdge);
        }

        // The bend is discarded only after the path has been relinked, so it is no longer
        // referenced by any path edge.
        discardBend(bend);

        if ((isOwned()) &&
                ((TSDGraph) getOwner()).isGeometryChangeNotified()) {
            updateBoundsOfLabels();
            recomputeClippingPoints();
        }
    }

    /**
     * Removes and discards all bends from this edge's path.
     */
    public void discardAllPathNodes() {

        // The loop always removes the first bend. Each discard lowers segmentCount by one, so the
        // loop ends when the edge is straight (segmentCount == 1). If segmentCount drifted out of
        // step with the real chain, this loop would not end.
        if (sourceEdge != null) {
            while (segmentCount > 1) {
                discard((TSPNode) sourceEdge.getTargetNode());
            }
        }
    }

    /**
     * Removes a path segment (out-edge of a bend).
     * Functionally, the path is split into two paths. The resulting two paths
     * can later be combined using the <code>insertPathSegment</code> method.
     * This edge's graph ownership remains unchanged.
     * In particular, this edge continues to be owned
     * by the graph it belonged to before <code>removePathSegment</code> was called.
     *
     * @param bend the bend whose out-edge will be removed
     * @return the removed edge
     */
    public TSPEdge removePathSegment(TSPNode bend) {
        TSSystem.tsAssert(bend != null);
        TSSystem.tsAssert(bend.isOwned());
        TSSystem.tsAssert(bend.getOwner() == this);

        // The bend must be owned by this edge, as the asserts require. The out-edge is removed
        // first. If it was the last segment, the target edge becomes null for a moment and is
        // restored to the in-edge just below.
        TSPEdge inPEdge = (TSPEdge) bend.getInEdge();
        TSPEdge outPEdge = (TSPEdge) bend.getOutEdge();

        remove(outPEdge);

        if (getTargetEdge() == null) {
            setTargetEdge(inPEdge);
        }

        // The in-edge now bridges over the bend. The removed segment and bend are returned
        // detached, not discarded, so insertPathSegment can put them back.
        inPEdge.setTargetNode(outPEdge.getTargetNode());
        remove(bend);

        if ((isOwned()) &&
                ((TSDGraph) getOwner()).isGeometryChangeNotified()) {
            updateBoundsOfLabels();
            recomputeClippingPoints();
        }

        return outPEdge;
    }

    /**
     * Puts back an edge previously <code>removed</code>.
     *
     * @param bend       the bend to be added
     * @param outPEdge the next edge to add (previously removed)
     * @see     #removePathSegment 
     */
    public void insertPathSegment(TSPNode bend, TSPEdge outPEdge) {
        TSSystem.tsAssert(bend != null);
        // The bend must be disconnected (degree 0) and must still list the out-edge among its
        // disconnected edges, which is the state removePathSegment leaves behind.
        TSSystem.tsAssert(bend.degree() == 0);
        TSSystem.tsAssert(bend.disconnectedEdges().size() >= 1);
        TSSystem.tsAssert(bend.disconnectedEdges().contains(outPEdge));

        TSGNode targetNode = (TSGNode) outPEdge.getTargetNode();
        TSSystem.tsAssert(targetNode.isOwned());
        TSSystem.tsAssert(
                !targetNode.isPathNode() ||
                        targetNode.disconnectedEdges().contains(outPEdge));
        TSEdge inPEdge;
        // The in-edge to redirect is whichever segment currently ends at the out-edge's old
        // target: the in-edge of a bend of this edge, or else the current last segment.
        if (targetNode.isPathNode()) {
            TSSystem.tsAssert(
                    targetNode.getOwner() == this,
                    "Incorrect bend owner");
            inPEdge = ((TSPNode) targetNode).getInEdge();
        } else {
            TSSystem.tsAssert(
                    targetNode == getTargetNode(),
                    "Incorrect target node");
            inPEdge = getTargetEdge();
        }

        // The order matters. The bend is registered, the in-edge is redirected to it, and only
        // then is the out-edge inserted. Each step keeps the chain from source to target
        // connected.
        insert(bend);
        inPEdge.setTargetNode(bend);
        insert(outPEdge);

        // If the in-edge was the last segment, the reinserted segment from the bend to the end
        // node becomes the last one.
        if (inPEdge == getTargetEdge()) {
            setTargetEdge(outPEdge);
        }

        if ((isOwned()) &&
                ((TSDGraph) getOwner()).isGeometryChangeNotified()) {
            updateBoundsOfLabels();
            recomputeClippingPoints();
            notifyGraphOnInsert(getLocalBounds(7));
        }

        if (getOwnerGraph() != null) {
            getOwnerGraph().fireEvent(new TSDrawingChangeEvent(
                    4L,
                    new TSDrawingChangeEventData(bend, null, this)));
        }
    }

    /**
     * Re-routes an edge given a list of points (<code>TSConstPoint</code>) to provide new bend locations.
     * These locations are expressed
     * in main display graph coordinates.
     *
     * @param points a list of TSConstPoint for bend locations
     * @return <code>true</code> if successful, <code>false</code> otherwise.
     */
    public boolean reroute(List points) {
        return reroute(points, false);
    }

    /**
     * Re-routes an edge given a list of points (<code>TSConstPoint</code>) to provide bend locations.
     *
     * @param points a list of TSConstPoint for bend locations
     * @param local  <code>true</code> if the points are in local coordinated;
     *               <code>false</code> if the points are in main display graph coordinates.
     * @return <code>true</code> if successful, <code>false</code> otherwise.
     */
    public boolean reroute(List points, boolean local) {
        // A null list leaves the path untouched and returns false. In every other case the
        // existing bends are discarded and the method returns true.
        if (points == null) {
            return false;
        }

        discardAllPathNodes();

        Iterator iter = points.iterator();
        TSPEdge edge = (TSPEdge) getSourceEdge();

        while (iter.hasNext()) {
            Object obj = iter.next();
            // Entries that are not TSConstPoint are skipped without adding a bend. An empty list
            // leaves a straight edge.
            if (obj instanceof TSConstPoint) {
                TSPNode bend = null;
                if (local) {
                    bend = addLocalPathNode(edge, (TSConstPoint) obj);
                } else {
                    bend = addPathNode(edge, (TSConstPoint) obj);

                }

                // The next bend splits the segment leaving this bend, so the points are laid out
                // in list order from source to target.
                edge = (TSPEdge) bend.getOutEdge();
            }
            // This runs once for every list entry, including entries that were skipped.
            recomputeClippingPoints();
        }

        return true;
    }

    /**
     * Returns the number of edges on this edge's path. The shortest path possible
     * (without bends) contains only one edge and is also referred to as a "straight" edge.
     *
     * @return the number of path edges
     */
    public int numberOfPathEdges() {
        // A straight edge has 1 path edge. Each bend adds one more.
        return segmentCount;
    }

    /**
     * Returns the number of bends used for this edge's path.
     *
     * @return the number of bends
     */
    public int numberOfPathNodes() {
        // For example, a path with 3 segments has 2 bends.
        return segmentCount - 1;
    }

    /**
     * Returns an iterator over all the edges that form the path.
     *
     * @return an iterator over the path edges
     */
    public Iterator pathIterator() {
        return new ag(this);
    }

    /**
     * Returns an iterator over the path's bends in the order in
     * which they appear along the path.
     *
     * @return an iterator over the path's bends
     */
    public Iterator bendIterator() {
        return new ah(this);
    }

    /**
     * Returns a list of this edge's bends in the order in which they appear along the path.
     * If an empty list is passed into the optional <code>nodes</code> parameter,
     * the returned list will empty if and only if <code>isStraight()</code> returns <code>true</code>.
     * This method allows reuse of a previously allocated list for storing bends.
     *
     * @param nodes a list to store the path's bends.
     * @return a list of this edge's bends in the order in which they appear along the path.
     */
    public List pathNodes(List nodes) {
        // Bends are appended to the given list, which is not cleared first. A straight edge adds
        // nothing.
        if (numberOfPathEdges() > 1) {
            TSPNode targetNode;
            // The walk follows the out-edge of each bend until it reaches the last segment. The
            // last segment ends at the target node, not at a bend.
            for (TSEdge outEdge = getSourceEdge();
                 outEdge != getTargetEdge();
                 outEdge = targetNode.getOutEdge()) {
                targetNode = (TSPNode) outEdge.getTargetNode();
                nodes.add(targetNode);
            }
        }

        return nodes;
    }

    /**
     * Returns a list of this edge's bends in the order in which they appear along the path.
     * The returned list is empty if and only if <code>isStraight()</code> returns true.
     *
     * @return a list of this edge's bends in the order in which they appear along the path.
     */
    public List pathNodes() {
        return pathNodes(new ArrayList());
    }

    /**
     * Returns a vector of this edge's edges in the order in which they appear along the path.
     */
    public List pathEdges() {
        // The last segment is added after the loop, because the loop stops as soon as it reaches
        // it. A straight edge therefore yields a single element.
        List edges = new Vector(numberOfPathEdges());

        if (getSourceEdge() != null) {
            for (TSEdge outEdge = getSourceEdge();
                 outEdge != getTargetEdge();
                 outEdge = ((TSPNode) outEdge.getTargetNode()).getOutEdge()) {
                edges.add(outEdge);
            }

            edges.add(getTargetEdge());
        }

        return edges;
    }

    /**
     * Returns a newly created vector containing the (global) center points of the bends of this edge
     * listed in the order in which they appear along the path.
     * If the edge is straight this vector is empty.
     * The modification of the points in the vector does not affect this edge.
     *
     * @return a vector containing the global center points of the bends of this edge
     *         listed in the order in which they appear along the path
     */
    public List bendPoints() {
        List bendPoints = new Vector();

        if (numberOfPathEdges() > 1) {
            TSPNode targetNode;
            for (
                    TSEdge outEdge = getSourceEdge();
                    outEdge != getTargetEdge();
                    outEdge = targetNode.getOutEdge()) {
                targetNode = (TSPNode) outEdge.getTargetNode();
                // New TSPoint objects are created, so changing the returned points does not move
                // the bends.
                bendPoints.add(new TSPoint(targetNode.getCenter()));
            }
        }

        return bendPoints;
    }

    /**
     * Returns a newly created vector containing
     * the local center points of the bends of this edge listed in the order in which they appear along the path.
     * If the edge is straight this vector is empty.
     * The modification of the points in the vector does not affect this edge.
     *
     * @return a vector containing the local center points of the bends of this edge
     * listed in the order in which they appear along the path
     */
    public List localBendPoints() {
        List bendPoints = new Vector();

        if (numberOfPathEdges() > 1) {
            TSPNode targetNode;
            for (
                    TSEdge outEdge = getSourceEdge();
                    outEdge != getTargetEdge();
                    outEdge = targetNode.getOutEdge()) {
                targetNode = (TSPNode) outEdge.getTargetNode();
                bendPoints.add(new TSPoint(targetNode.getLocalCenter()));
            }
        }

        return bendPoints;
    }

    /**
     * Returns whether this is a straight edge (that is, one without bends).
     *
     * @return <code>true</code> if this edge is a "straight" edge;
     * <code>false</code> otherwise
     */
    public boolean isStraight() {
        // The source edge and the target edge are the same object only when the path has exactly
        // one segment.
        return getSourceEdge() == getTargetEdge();
    }

    /**
     * Returns the index of the bend along the path. The bend must be owned
     * and be a bend of this edge. The first bend along the edge has an
     * index of 1.
     *
     * @param pt the bend whose index is to be computed
     * @return the index of the bend along the path; <code>0</code> if the bend
     * is not part of the path
     */
    public int getPathNodeIndex(TSPNode pt) {
        // The index is 1-based and 0 means not found. For example, the second bend along the path
        // returns 2. A bend owned by another object returns 0 without scanning.
        int index = 0;

        //check ownership
        if (pt.isOwned() && pt.getOwner() == this) {
            boolean found = false;
            for (Iterator itr = this.pathNodes().iterator();
                 itr.hasNext() && found == false; ) {
                index++;
                if (itr.next() == pt) {
                    found = true;
                }
            }

            if (found == false) {
                index = 0;
            }
        }

        return index;
    }

    /**
     * Returns the bend at the specified position in the path, where the
     * first bend along the edge has an index of 1 and the last the
     * number of bends.
     *
     * @param index the index of the bend to be returned
     * @return the bend at the specified position in the path;
     * <code>null</code> if the index is out of range
     * (<code>index < 1 || index > numberOfPathNodes()</code>)
     */
    public TSPNode getPathNodeAt(int index) {
        TSNode sourceBend = null;

        //check range
        if (index > 0 && index <= numberOfPathNodes()) {
            sourceBend = sourceEdge.getTargetNode();
            while (--index > 0) {
                sourceBend = sourceBend.outEdge().getTargetNode();
            }
        }

        return (TSPNode) sourceBend;
    }

    /**
     * Returns the edge at the specified position in the path, where the
     * first edge along the path has an index of 1 and the last the
     * number of path edges.
     *
     * @param index the index of the edge to be returned
     * @return the edge at the specified position in the path;
     * <code>null</code> if the index is out of range
     * (<code>index < 1 || index > numberOfPathEdges()</code>)
     */
    public TSPEdge getPathEdgeAtIndex(int index) {
        TSPEdge sourceEdge = null;

        //check range
        if (index > 0 && index <= numberOfPathEdges()) {
            sourceEdge = this.sourceEdge;
            while (--index > 0) {
                sourceEdge =
                        (TSPEdge) sourceEdge.getTargetNode().outEdge();
            }
        }

        return sourceEdge;
    }

    /**
     * Sets all the nodes of the edge path visited.
     */
    public void setAllPathNodesVisited(boolean flag) {
        TSPNode targetNode;
        for (TSEdge outEdge = this.getSourceEdge();
             outEdge != getTargetEdge();
             outEdge = targetNode.getOutEdge()) {
            targetNode = (TSPNode) outEdge.getTargetNode();
            targetNode.setVisited(flag);
        }
    }

    /**
     * Returns whether the edge is viewable.
     *
     * @return <code>true</code> if the edge is valid and both the source and target nodes are viewable;
     * <code>false</code> otherwise.
     */
    public boolean isViewable() {
        TSDNode sourceNode = (TSDNode) getSourceNode();
        TSDNode targetNode = (TSDNode) getTargetNode();

        // The casts assume both end nodes are set and are TSDNode.
        return isValid() &&
                sourceNode.isViewable() &&
                targetNode.isViewable();
    }

    /**
     * Returns whether the edge is "reachable" (displayable). This is
     * determined by the ownership of the concerned graph objects and nesting
     * of graphs. An edge is reachable if and only if its owner graph is
     * owned and not hidden and both its source and target nodes are reachable.
     *
     * @return <code>true</code> if the edge is reachable;
     * <code>false</code> otherwise
     */
    public boolean isReachable() {
        TSDGraph owner = (TSDGraph) getOwner();

        // Hidden or unowned owner graphs make the edge unreachable before the end nodes are
        // checked.
        if (owner == null ||
                owner.isHideGraph() ||
                !owner.isOwned()) {
            return false;
        }

        return
                ((TSDNode) this.getSourceNode()).isReachable() &&
                        ((TSDNode) this.getTargetNode()).isReachable();
    }

    //
    //
    // Graph-related methods.
    //
    //

    /**
     * Assigns the child graph of the edge.
     *  
     * @param graph the child graph to be assigned
     */

    public void setChildGraph(TSGraph graph) {
        // The call is made before any validation.
        db.a(db.a4);
        if (this.getChildGraph() != graph) {
            TSDGraph owner = (TSDGraph) getOwner();

            // Attaching a graph is refused when it already has a parent, when it is an intergraph,
            // or when it is hidden and owned by a different owner than this edge's graph. A null
            // graph, which detaches, is always allowed.
            if (graph != null &&
                    (graph.getParent() != null ||
                            (owner != null &&
                                    (graph.getOwner() != owner.getOwner() &&
                                            graph.isHideGraph())) ||
                            graph.isIntergraph())) {
                throw new IllegalStateException();
            }
            super.setChildGraph(graph);
        }
    }

    /**
     * Assigns whether or not the edge is an intragraph edge or intergraph edge.
     *
     * @param flag <code>true</code> if an intergraph edge; <code>false</code> otherwise.
     */
    public void setIntergraphEdge(boolean flag) {
        super.setIntergraphEdge(flag);
        // Switching between intragraph and intergraph changes which coordinate space the end
        // points live in, so the cached end points are dropped.
        recomputeClippingPoints();
    }

    //
    //
    // Meta-edge related methods.
    //
    //

    /**
     * Returns <code>true</code> if this is a meta-edge;
     * <code>false</code> otherwise.
     *
     * @see #setMetaEdge
     */
    public boolean isMetaEdge() {
        // META_EDGE is a single bit inside flags. Clearing it leaves the other bits untouched.
        return (flags & META_EDGE) != 0;
    }

    /**
     * Sets this edge to be a meta-edge or not a meta-edge.
     *
     * @param flag <code>true</code> if this is to be a meta-edge;
     *             <code>false</code> otherwise.
     * @see #isMetaEdge
     */
    public void setMetaEdge(boolean flag) {
        if (flag) {
            flags |= META_EDGE;
        } else {
            flags &= ~META_EDGE;
        }
    }

    //
    //
    // Label-related methods.
    //
    //

    /**
     * Adds an edge label to this edge.
     * The label is placed at its distance from the source along the edge and offset perpendicularly
     * from the edge by a distance equal to one-half the height of
     * the label.
     *
     * @return the <code>TSEdgeLabel</code> that is created
     */
    public TSEdgeLabel addLabel() {
        // The label is inserted before it is positioned, because positioning uses the path
        // geometry and the label's own size.
        TSEdgeLabel label = newLabel();
        insert(label);
        moveToDefaultPosition(label);
        return label;
    }

    /**
     * Removes and discards an edge label.
     *  
     * @param label the label to remove and discard
     */
    public void discard(TSLabel label) {
        TSSystem.tsAssert(label != null);
        TSSystem.tsAssert(label.isOwned());
        TSSystem.tsAssert(label.getOwner() == this);

        // Event firing is switched off only while the label is removed, and only if it was on.
        // This keeps the previous firing state afterwards.
        if ((getOwnerGraph() != null) &&
                (getOwnerGraph().isFiringEvents())) {
            getOwnerGraph().setFireEvents(false);

            remove(label);

            getOwnerGraph().setFireEvents(true);
        } else {
            remove(label);
        }

        // onDiscard runs after removal, so the label is already out of the set and the label
        // count.
        label.onDiscard(this);
    }

    /**
     * Removes and discards all the edge labels of this edge.
     */
    public void discardAllLabels() {
        // The next entry is read before discard() removes the current one from the set, so the
        // walk does not depend on the removed entry.
        c9 entry;
        c9 nextEntry;
        for (entry = this.labelSet.a();
             entry != null;
             entry = nextEntry) {
            nextEntry = entry.a();
            TSEdgeLabel l = (TSEdgeLabel) (entry.b());
            discard(l);
        }
    }

    /**
     * Returns the number of labels attached to this edge.
     *
     * @return number of labels
     */
    public int numberOfLabels() {
        int count = 0;

        // A null label set counts as zero labels.
        if (labelSet != null) {
            count = labelSet.size();
        }

        return count;
    }

    //
    // Graph ownership maintenance methods.
    //

    /**
     * Inserts an edge label.
     *
     * @param label the new label
     */
    public void insert(TSEdgeLabel label) {
        TSSystem.tsAssert(label != null);
        TSSystem.tsAssert(!label.isOwned());

        labelSet.add(label);

        TSGraphObject owner = getOwner();

        // The graph's label counter is raised only for owned edges that are connected or
        // intergraph. remove(TSLabel) lowers it under the same condition, and the two conditions
        // must match or the counter drifts.
        if (isOwned() && (isConnected() || isIntergraphEdge())) {
            ((TSDGraph) owner).edgeLabelCount++;
        }

        label.onInsert(this);

        // The bounds are shifted after onInsert, so the label is already attached to this edge
        // when they are computed.
        label.ltShiftBounds();

        if ((isOwned()) &&
                ((TSDGraph) owner).isGeometryChangeNotified()) {
            notifyGraphOnInsert(label.getLocalBounds());
        }
    }

    /**
     * Returns the owned labels of this edge.
     *
     * @return a collection of owned labels
     */
    public List labels() {
        return labelSet;
    }

    /**
     * Removes an edge label.
     *
     * @param label the label to remove
     */
    public void remove(TSLabel label) {
        TSSystem.tsAssert(label != null);
        TSSystem.tsAssert(label.isOwned());
        TSSystem.tsAssert(label.getOwner() == this);

        // The bounds are read before removal, because the graph is notified of the area the label
        // covered.
        TSConstRect bounds = label.getLocalBounds();

        labelSet.remove(label);
        label.onRemove(this);

        TSGraphObject owner = getOwner();

        if (isOwned() && (isConnected() || isIntergraphEdge())) {
            ((TSDGraph) owner).edgeLabelCount--;
        }

        if (isOwned() && ((TSDGraph) owner).isGeometryChangeNotified()) {
            notifyGraphOnRemove(bounds);
        }
    }

    /**
     * Moves the label off-center.
     *
     * @param label the label to be moved
     */
    protected void moveToDefaultPosition(TSEdgeLabel label) {
        // The label's distance from the source is a fraction of the whole path length. The loop
        // finds the segment holding that distance. For example, with segments 30 and 50 long and a
        // fraction of 0.5, d = 40 and the label lands 10 into the second segment.
        double d = label.getDistanceFromSource() * length();

        TSPEdge pe = getSourceEdge();
        double peLength = pe.length();

        // The walk stops at the last segment even if d is still larger than that segment.
        while (pe != getTargetEdge() && peLength < d) {
            d -= peLength;
            pe = (TSPEdge) ((TSPNode) pe.getTargetNode()).getOutEdge();
            peLength = pe.length();
        }

        // The label is offset half its width along x, and half its height up or down in y
        // depending on the direction of the segment.
        double labelX = label.getLocalWidth() / 2;
        double labelY;
        TSConstPoint source = pe.getLocalSourcePoint();
        TSConstPoint target = pe.getLocalTargetPoint();

        if (source.getX() > target.getX()) {
            // Point from northeast to southwest.
            if (source.getY() >= target.getY()) {
                // Place label northwest.
                labelY = -label.getLocalHeight() / 2;
            } else {
                // Place label southwest.
                labelY = label.getLocalHeight() / 2;
            }
        } else {
            // Point from northwest to southeast.
            if (source.getY() <= target.getY()) {
                // Place label southwest.
                labelY = -label.getLocalHeight() / 2;
            } else {
                // Place label northwest.
                labelY = label.getLocalHeight() / 2;
            }
        }

        label.setLocalOffset(labelX, labelY);
    }

    /**
     * @param bounds a rectangular bounds
     * @param labels a list of labels
     * @return <code>labels</code>
     */
    public List getLabelsTouchingBounds(TSConstRect bounds, List labels) {
        // The global rectangle is brought into local coordinates before testing. When there is no
        // transform graph, it is used as given.
        TSRect rect = new TSRect(bounds);
        TSDGraph tg = (TSDGraph) getTransformGraph();
        if (tg != null) {
            tg.inverseExpandedTransformRect(rect);
        }
        return getLocalLabelsTouchingBounds(rect, labels);
    }

    /**
     * Returns a list of labels that have non-zero intersection with the provided rectangle.
     * The coordinates of the rectangle are expressed in local
     * coordinates (relative to the origin of this graph object's parent).
     *
     * @param bounds a rectangular bounds
     * @param labels a nullable preexisting list
     * @return the list with the matching labels added
     */
    public List getLocalLabelsTouchingBounds(TSConstRect bounds, List labels) {
        if (labels == null) {
            labels = new Vector();
        }

        for (
                c9 entry = labelSet.a();
                entry != null;
                entry = entry.a()) {
            TSLabel l = ((TSEdgeLabel) entry.b());

            if (l.isVisible() && l.locallyIntersects(bounds)) {
                // Each match is inserted at the front, so the list ends up in reverse label order.
                // Any entries already in the list move toward the back.
                labels.add(0, l);
            }
        }

        return labels;
    }

    /**
     * Returns a list of the path edges that intersect the provided rectangle.
     * The coordinates of the rectangle are expressed in global coordinates.
     *
     * @param bounds a rectangular bounds
     * @param edges  a nullable preexisting list
     * @return the list with the matching path edges added
     */
    public List getPathEdgesTouchingBounds(TSConstRect bounds, List edges) {
        TSRect rect = new TSRect(bounds);

        TSDGraph tg = (TSDGraph) getTransformGraph();
        if (tg != null) {
            tg.inverseExpandedTransformRect(rect);
        }

        return getLocalPathEdgesTouchingBounds(rect, edges);
    }

    /**
     * Returns a list of the path edges that intersect the provided rectangle.
     * The coordinates of the rectangle are expressed in local
     * coordinates (relative to the origin of this graph object's parent).
     *
     * @param bounds a rectangular bounds
     * @param edges  a nullable preexisting list
     * @return the list with the matching path edges added
     */
    public List getLocalPathEdgesTouchingBounds(TSConstRect bounds, List edges) {
        if (edges == null) {
            edges = new Vector();
        }

        // The ag iterator walks every path edge, including the last one.
        ag i = new ag(this);
        while (i.hasNext()) {
            TSPEdge pe = (TSPEdge) i.next();

            if (pe.isVisible() && pe.locallyIntersects(bounds)) {
                // Matches are prepended, so the last segment along the path comes first.
                edges.add(0, pe);
            }
        }

        return edges;
    }

    /**
     * Returns a list of the path nodes that intersect the provided rectangle.
     * The coordinates of the rectangle are expressed in global coordinates.
     *
     * @param bounds a rectangular bounds
     * @param nodes  a nullable preexisting list
     * @return the list with the matching path nodes added
     */
    public List getPathNodesTouchingBounds(TSConstRect bounds, List nodes) {
        TSRect rect = new TSRect(bounds);

        TSDGraph tg = (TSDGraph) getTransformGraph();
        if (tg != null) {
            tg.inverseExpandedTransformRect(rect);
        }

        return getLocalPathNodesTouchingBounds(rect, nodes);
    }

    /**
     * Returns a list of the path nodes that intersect the provided rectangle.
     * The coordinates of the rectangle are expressed in local
     * coordinates (relative to the origin of this graph object's parent).
     *
     * @param bounds a rectangular bounds
     * @param nodes  a nullable preexisting list
     * @return the list with the matching path nodes added
     */
    public List getLocalPathNodesTouchingBounds(TSConstRect bounds, List nodes) {
        if (nodes == null) {
            nodes = new Vector();
        }

        if (getSourceEdge() != null) {
            TSPNode targetNode;
            for (TSEdge outEdge = getSourceEdge();
                 outEdge != getTargetEdge();
                 outEdge = targetNode.getOutEdge()) {
                targetNode = (TSPNode) outEdge.getTargetNode();
                if (targetNode.isVisible() && targetNode.locallyIntersects(bounds)) {
                    // Only bends are tested here, never the end nodes. Matches are prepended, so
                    // the list runs target-to-source.
                    nodes.add(0, targetNode);
                }
            }
        }

        return nodes;
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the first label that is touched by the bounds given the current zoom level.
     *
     * @param bounds a rectangular bounds
     * @param label  the label that the returned label will be after
     * @return the label that is currently the top one in the specified bounds previous the specified label
     */
    public TSEdgeLabel getFirstLabelTouchingBounds(TSConstRect bounds, Object label) {
        TSRect globalRect = new TSRect(bounds);

        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(globalRect);
        }
        return getLocalFirstLabelTouchingBounds(globalRect, label);
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the first label that is touched by the bounds given the current zoom level.
     *
     * @param bounds a rectangular bounds
     * @param label  the label that the returned label will be after
     * @return the label that is currently the top one in the specified bounds previous the specified label
     */
    public TSEdgeLabel getLocalFirstLabelTouchingBounds(TSConstRect bounds, Object label) {
        // With a null label the first visible intersecting label is returned. Otherwise the result
        // is the first match that comes after the given label in the set. If the given label never
        // matches, the result is null.
        boolean foundLabel = (label == null) ? true : false;
        for (
                c9 entry = labelSet.a();
                entry != null;
                entry = entry.a()) {
            TSEdgeLabel l = ((TSEdgeLabel) entry.b());

            if (l.isVisible() && l.locallyIntersects(bounds)) {
                if (foundLabel) {
                    return l;
                } else {
                    // The given label must itself be visible and intersecting to start the search;
                    // once it is seen, the next match wins.
                    foundLabel = l.equals(label);
                }
            }
        }
        return null;
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the last label that is touched by the bounds given the current zoom level.
     *
     * @param bounds a rectangular bounds
     * @param label  the label that the returned label will be before
     * @return the label that is currently the bottom one in the specified bounds previous the specified label
     */
    public TSEdgeLabel getLastLabelTouchingBounds(TSConstRect bounds, Object label) {
        TSRect globalRect = new TSRect(bounds);

        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(globalRect);
        }
        return getLocalLastLabelTouchingBounds(globalRect, label);
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the last label that is touched by the bounds given the current zoom level.
     *
     * @param bounds a rectangular bounds
     * @param label  the label that the returned label will be before
     * @return the label that is currently the bottom one in the specified bounds previous the specified label
     */
    public TSEdgeLabel getLocalLastLabelTouchingBounds(TSConstRect bounds, Object label) {
        boolean foundLabel = (label == null) ? true : false;
        // The set is walked from its last entry toward its first.
        for (
                c9 entry = labelSet.b();
                entry != null;
                entry = entry.d()) {
            TSEdgeLabel l = ((TSEdgeLabel) entry.b());

            if (l.isVisible() && l.locallyIntersects(bounds)) {
                if (foundLabel) {
                    return l;
                } else {
                    foundLabel = l.equals(label);
                }
            }
        }
        return null;
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the first path edge that is touched by the bounds given the current zoom level.
     *
     * @param bounds  a rectangular bounds
     * @param edgeObj the edge that the returned edge will be after
     * @return the edge that is currently the top one in the specified bounds previous the specified edge
     */
    public TSPEdge getFirstPathEdgeTouchingBounds(TSConstRect bounds, Object edgeObj) {
        TSRect globalRect = new TSRect(bounds);

        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(globalRect);
        }
        return getLocalFirstPathEdgeTouchingBounds(globalRect, edgeObj);
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the last path edge that is touched by the bounds given the current zoom level.
     *
     * @param bounds  a rectangular bounds
     * @param edgeObj the edge that this method will return the last path edge previous
     * @return the edge that is currently the bottom one in the specified bounds previous the specified edge
     */
    public TSPEdge getLastPathEdgeTouchingBounds(TSConstRect bounds, Object edgeObj) {
        TSRect globalRect = new TSRect(bounds);

        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(globalRect);
        }
        return getLocalLastPathEdgeTouchingBounds(globalRect, edgeObj);
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the first path edge that is touched by the bounds given the current zoom level.
     *
     * @param bounds  a rectangular bounds
     * @param edgeObj the edge this method is returning the one after
     * @return the edge that is currently the top one in the specified bounds after the specified edge
     */
    public TSPEdge getLocalFirstPathEdgeTouchingBounds(TSConstRect bounds, Object edgeObj) {
        // The walk runs from the source edge along the bends. When the last segment is reached, it
        // ends the loop by setting i to null.
        boolean foundEdge = (edgeObj == null) ? true : false;
        TSPEdge i = getSourceEdge();
        while (i != null) {
            if (i.isVisible() && i.locallyIntersects(bounds)) {
                if (foundEdge) {
                    return i;
                } else {
                    foundEdge = i.equals(edgeObj);
                }
            }
            if (i != getTargetEdge()) {
                i = ((TSPNode) i.getTargetNode()).getOutEdge();
            } else {
                i = null;
            }
        }
        return null;
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the last path edge that is touched by the bounds given the current zoom level.
     *
     * @param bounds  a rectangular bounds
     * @param edgeObj the edge that this method will return the last path edge previous
     * @return the edge that is currently the bottom one in the specified bounds previous the specified edge
     */
    public TSPEdge getLocalLastPathEdgeTouchingBounds(TSConstRect bounds, Object edgeObj) {
        boolean foundEdge = (edgeObj == null) ? true : false;
        // The mirror walk runs from the last segment back to the source edge through the in-edges
        // of the bends.
        TSPEdge i = getTargetEdge();
        while (i != null) {
            if (i.isVisible() && i.locallyIntersects(bounds)) {
                if (foundEdge) {
                    return i;
                } else {
                    foundEdge = i.equals(edgeObj);
                }
            }
            if (i != getSourceEdge()) {
                i = ((TSPNode) i.getSourceNode()).getInEdge();
            } else {
                i = null;
            }
        }
        return null;
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the first path node that is touched by the bounds given the current zoom level.
     *
     * @param bounds    a rectangular bounds
     * @param nodeFirst the node that the returned node will be after
     * @return the node that is currently the top one in the specified bounds previous the specified node
     */
    public TSPNode getFirstPathNodeTouchingBounds(TSConstRect bounds, Object nodeFirst) {
        TSRect globalRect = new TSRect(bounds);

        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(globalRect);
        }
        return getLocalFirstPathNodeTouchingBounds(globalRect, nodeFirst);
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the last path node that is touched by the bounds given the current zoom level.
     *
     * @param bounds   a rectangular bounds
     * @param nodeLast the node that the returned node will be before
     * @return the node that is currently the bottom one in the specified bounds previous the specified nodeLast
     */
    public TSPNode getLastPathNodeTouchingBounds(TSConstRect bounds, Object nodeLast) {
        TSRect globalRect = new TSRect(bounds);

        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(globalRect);
        }
        return getLocalLastPathNodeTouchingBounds(globalRect, nodeLast);
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the first path node that is touched by the bounds given the current zoom level.
     *
     * @param bounds    a rectangular bounds
     * @param nodeFirst the node that the returned node will be after
     * @return the node that is currently the top one in the specified bounds previous the specified node
     */
    public TSPNode getLocalFirstPathNodeTouchingBounds(TSConstRect bounds, Object nodeFirst) {
        boolean foundNode = (nodeFirst == null) ? true : false;
        TSPNode i;
        // The loop ends at the last segment, so only bends are examined.
        for (TSEdge outEdge = getSourceEdge();
             outEdge != null && outEdge != getTargetEdge();
             outEdge = i.getOutEdge()) {
            i = (TSPNode) outEdge.getTargetNode();
            if (i.isVisible() && i.locallyIntersects(bounds)) {
                if (foundNode) {
                    return i;
                } else {
                    foundNode = i.equals(nodeFirst);
                }
            }
        }
        return null;
    }

    /**
     * If the second parameter is <code>null</code>
     * the method is faster.
     * Returns the last path node that is touched by the bounds given the current zoom level.
     *
     * @param bounds   a rectangular bounds
     * @param nodeLast the node that the returned node will be before
     * @return the node that is currently the bottom one in the specified bounds previous the specified nodeLast
     */
    public TSPNode getLocalLastPathNodeTouchingBounds(TSConstRect bounds, Object nodeLast) {
        boolean foundNode = (nodeLast == null) ? true : false;
        TSPNode i;
        // The reverse walk reads each segment's source node, which is a bend until the source edge
        // is reached.
        for (TSEdge inEdge = getTargetEdge();
             inEdge != null && inEdge != getSourceEdge();
             inEdge = i.getInEdge()) {
            i = (TSPNode) inEdge.getSourceNode();
            if (i.isVisible() && i.locallyIntersects(bounds)) {
                if (foundNode) {
                    return i;
                } else {
                    foundNode = i.equals(nodeLast);
                }
            }
        }
        return null;
    }

    /**
     * Returns a list of labels that are entirely contained within the provided rectangle.
     * The coordinates of the rectangle are expressed in
     * global coordinates.
     *
     * @param bounds a rectangular bounds
     * @param labels a nullable preexisting list
     * @return the list with the matching labels added
     */
    public List getLabelsInsideBounds(TSConstRect bounds, List labels) {
        // For intergraph edges the labels are tested with inside() directly, without the local
        // transform that intragraph edges get.
        if (isIntergraphEdge()) {
            if (labels == null) {
                labels = new Vector();
            }

            for (
                    c9 entry = labelSet.a();
                    entry != null;
                    entry = entry.a()) {
                TSLabel l = ((TSEdgeLabel) entry.b());

                if (l.isVisible() && l.inside(bounds)) {
                    labels.add(0, l);
                }
            }

            return labels;
        } else {
            TSRect rect = new TSRect(bounds);

            TSDGraph tg = (TSDGraph) getTransformGraph();
            if (tg != null) {
                tg.inverseExpandedTransformRect(rect);
            }

            return getLocalLabelsInsideBounds(rect, labels);
        }
    }

    /**
     * Returns a list of labels that are entirely contained within the provided rectangle.
     * The coordinates of the rectangle are expressed in
     * local coordinates (relative to the origin of this graph object's parent).
     *
     * @param bounds a rectangular bounds
     * @param labels a nullable preexisting list
     * @return the list with the matching labels added
     */
    public List getLocalLabelsInsideBounds(TSConstRect bounds, List labels) {
        if (labels == null) {
            labels = new Vector();
        }
        for (
                c9 entry = labelSet.a();
                entry != null;
                entry = entry.a()) {
            TSLabel l = ((TSEdgeLabel) entry.b());

            if (l.isVisible() && l.locallyInside(bounds)) {
                labels.add(0, l);
            }
        }

        return labels;
    }

    /**
     * Returns a list of the path edges that are entirely contained within the provided rectangle.
     * The coordinates of the rectangle are expressed in
     * global coordinates.
     *
     * @param bounds a rectangular bounds
     * @param edges  a nullable preexisting list
     * @return the list with the matching path edges added
     */
    public List getPathEdgesInsideBounds(TSConstRect bounds, List edges) {
        TSRect rect = new TSRect(bounds);

        TSDGraph tg = (TSDGraph) getTransformGraph();
        if (tg != null) {
            tg.inverseExpandedTransformRect(rect);
        }

        return getLocalPathEdgesInsideBounds(rect, edges);
    }

    /**
     * Returns a list of the path edges that are entirely contained within the provided rectangle.
     * The coordinates of the rectangle are expressed in
     * local coordinates (relative to the origin of this graph object's parent).
     *
     * @param bounds a rectangular bounds
     * @param edges  a nullable preexisting list
     * @return the list with the matching path edges added
     */
    public List getLocalPathEdgesInsideBounds(TSConstRect bounds, List edges) {
        if (edges == null) {
            edges = new Vector();
        }
        ag it = new ag(this);
        while (it.hasNext()) {
            TSPEdge pe = (TSPEdge) it.next();

            if (pe.isVisible() && pe.locallyInside(bounds)) {
                edges.add(0, pe);
            }
        }

        return edges;
    }

    /**
     * Returns a list of the path nodes that are entirely contained within the provided rectangle.
     * The coordinates of the rectangle are expressed in global coordinates.
     *
     * @param bounds a rectangular bounds
     * @param nodes  a nullable preexisting list
     * @return the list with the matching path nodes added
     */
    public List getPathNodesInsideBounds(TSConstRect bounds, List nodes) {
        TSRect rect = new TSRect(bounds);

        TSDGraph tg = (TSDGraph) getTransformGraph();
        if (tg != null) {
            tg.inverseExpandedTransformRect(rect);
        }

        return getLocalPathNodesInsideBounds(rect, nodes);
    }

    /**
     * Returns a list of the path nodes that are entirely contained within the provided rectangle.
     * The coordinates of the rectangle are expressed in local coordinates
     * (relative to the origin of this graph object's parent).
     *
     * @param bounds a rectangular bounds
     * @param nodes  a nullable preexisting list
     * @return the list with the matching path nodes added
     */
    public List getLocalPathNodesInsideBounds(TSConstRect bounds, List nodes) {
        if (nodes == null) {
            nodes = new Vector();
        }

        if (getSourceEdge() != null) {
            TSPNode targetNode;
            for (TSEdge outEdge = getSourceEdge();
                 outEdge != getTargetEdge();
                 outEdge = targetNode.getOutEdge()) {
                targetNode = (TSPNode) outEdge.getTargetNode();
                if (targetNode.isVisible() && targetNode.locallyInside(bounds)) {
                    nodes.add(0, targetNode);
                }
            }
        }

        return nodes;
    }

    //---------------------------------------------------
    // Projection transformation methods.
    //---------------------------------------------------

    /**
     * Returns the parent to main display graph transform.
     *
     * @return the parent to main display graph transform
     */
    public TSExpTransform getLocalToMainDisplayGraphTransform() {
        return ((TSDGraph) getTransformGraph()).getLocalToMainDisplayGraphTransform();
    }

    /**
     * Returns the parent to main display graph transform, using the provided transform.
     *
     * @param trans the transform to be used
     * @return the parent to main display graph transform
     */
    public TSExpTransform getLocalToMainDisplayGraphTransform(TSExpTransform trans) {
        return ((TSDGraph) getTransformGraph()).getLocalToMainDisplayGraphTransform(trans);
    }

    /**
     * Returns whether the space occupied by the rectangle intersects with
     * any of the path edges.
     * The coordinates of the rectangle are expressed in global
     * coordinates (relative to the origin of the main display graph and
     * the graph's bounds).
     *
     * @param rect the rectangle to be tested
     * @return <code>true</code> if the space occupied by <code>rect</code>
     * intersects with any of the path edges; <code>false</code> otherwise
     */
    public boolean isOverPathEdge(TSConstRect rect) {
        TSRect r = new TSRect(rect);
        TSDGraph g = (TSDGraph) getTransformGraph();

        if (g != null) {
            g.inverseExpandedTransformRect(r);
        }

        return isLocallyOverPathEdge(r);
    }

    /**
     * Returns whether the space occupied by the rectangle intersects with
     * any of the path edges.
     * The coordinates of the rectangle are expressed in local
     * coordinates (relative to the origin of this graph object's parent).
     *
     * @param rect the rectangle to be tested
     * @return <code>true</code> if the space occupied by <code>rect</code>
     * intersects with any of those path edges; <code>false</code> otherwise
     */
    public boolean isLocallyOverPathEdge(TSConstRect rect) {
        // The loop stops at the target edge, so the last segment is tested separately below.
        for (TSEdge outEdge = getSourceEdge();
             outEdge != getTargetEdge();
             outEdge = ((TSPNode) outEdge.getTargetNode()).getOutEdge()) {
            TSPEdge pe = (TSPEdge) outEdge;
            if (pe.isVisible() && pe.locallyIntersects(rect)) {
                return true;
            }
        }

        if (getTargetEdge().isVisible() && getTargetEdge().locallyIntersects(rect)) {
            return true;
        }

        return false;
    }

    /**
     * Returns whether the position specified by the point with
     * global coordinates is over a label.
     * The coordinates of the point are expressed in global
     * coordinates (relative to the origin of the main display graph and
     * the graph's bounds).
     *
     * @param pt the point to be tested
     * @return <code>true</code> if <code>pt</code> is over a label;
     * <code>false</code> otherwise
     */
    public boolean isOverLabel(TSConstPoint pt) {
        TSPoint p = new TSPoint(pt);
        TSDGraph g = (TSDGraph) getTransformGraph();

        if (g != null) {
            g.inverseExpandedTransformPoint(p);
        }

        return isLocallyOverLabel(p);
    }

    /**
     * Returns whether the position specified by the point with
     * local coordinates is over a label.
     * Labels are tested for containment over the point specified.
     * The coordinates of the point are expressed in local
     * coordinates (relative to the origin of this graph object's parent).
     *
     * @param pt the point to be tested
     * @return <code>true</code> if <code>pt</code> is over a label;
     * <code>false</code> otherwise
     */
    public boolean isLocallyOverLabel(TSConstPoint pt) {
        // The first visible label containing the point ends the search.
        for (
                c9 entry = labelSet.a();
                entry != null;
                entry = entry.a()) {
            TSLabel l = ((TSEdgeLabel) entry.b());
            if (l.isVisible() && l.locallyContains(pt)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns whether the position specified by the point with
     * global coordinates is over one of the nodes.
     * The coordinates of the point are expressed in global
     * coordinates (relative to the origin of the main display graph and
     * the graph's bounds).
     *
     * @param pt the point to be tested
     * @return <code>true</code> if <code>pt</code> is over one of the nodes;
     * <code>false</code> otherwise
     */
    public boolean isOverPathNode(TSConstPoint pt) {
        TSPoint p = new TSPoint(pt);
        TSDGraph g = (TSDGraph) getTransformGraph();

        if (g != null) {
            g.inverseExpandedTransformPoint(p);
        }

        return isLocallyOverPathNode(p);
    }

    /**
     * Returns whether the position specified by the point with
     * local coordinates is over a path node.
     * Path nodes are tested for containment over the point specified.
     * The coordinates of the point are expressed in local
     * coordinates (relative to the origin of this graph object's parent).
     *
     * @param pt the point to be tested
     * @return <code>true</code> if <code>pt</code> is over a path
     * node; <code>false</code> otherwise
     */
    public boolean isLocallyOverPathNode(TSConstPoint pt) {
        // A straight edge has no bends, so the answer is false at once.
        if (numberOfPathEdges() > 1) {
            TSPNode targetNode;
            for (TSEdge outEdge = getSourceEdge();
                 outEdge != getTargetEdge();
                 outEdge = targetNode.getOutEdge()) {
                targetNode = (TSPNode) outEdge.getTargetNode();
                if (targetNode.isVisible() && targetNode.locallyContains(pt)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @return the source connector of this edge
     */
    public TSConnector getSourceConnector() {
        return sourceConnector;
    }

    /**
     * Returns the edge of the edge path that is closest to the source node.
     * This edge is the edge that proceeds from the source node (including the
     * case when the "straight" edge proceeds from the source node to
     * the target).
     *
     * @return the edge of the edge path that is closest to the source node
     */
    public TSPEdge getSourceEdge() {
        return sourceEdge;
    }

    /**
     * Returns the target connector of this edge.
     *
     * @return the target connector of this edge
     */

    public TSConnector getTargetConnector() {
        return targetConnector;
    }

    /**
     * Returns the edge of the edge path that is closest to the target node.
     * This edge is the edge that ends at the target node (including the
     * case when the "straight" edge proceeds from the source node to
     * the target).
     *
     * @return the edge of the edge path that is closest to the target node
     */
    public TSPEdge getTargetEdge() {
        return targetEdge;
    }

    //
    // Clipping specific.
    //

    /**
     * This function force the recomputation of all clipping points based on the
     * clipping information provided.
     */
    public void recomputeClippingPoints() {
        // Clipping kept by ab is reset here unless its own state says it must be kept. The cached
        // end points are always dropped, so the next call to getLocalSourcePoint or
        // getLocalTargetPoint recomputes them.
        if (!sourceClipping.c()) {
            sourceClipping.b(false);
        }
        if (!targetClipping.c()) {
            targetClipping.b(false);
        }
        this.sourceCashPoint = null;
        this.targetCashPoint = null;
    }

    /**
     * Returns the object representing the clipping of the source point.
     *
     * @return the <code>ab</code> object
     */

    public ab getSourceClipping() {
        return sourceClipping;
    }

    /**
     * Sets the edge source node clipping. The clipping point represents
     * the intersection between the edge and the source node's shape.
     * The point is expressed in global coordinates.
     *
     * @param clip the clipping point.
     * @param flag whether the clipping is treated as a calculated clipping
     *             (see <code>discardCalculatedSourceClipping</code>)
     */
    public void setSourceClipping(TSConstPoint clip, boolean flag) {
        if (getSourceNode() != null) {
            TSPoint point = new TSPoint(clip);

            TSDGraph g = (TSDGraph) getTransformGraph();

            if (g != null) {
                g.inverseExpandedTransformPoint(point);
            }

            setLocalSourceClipping(point, flag);
        }
    }

    /**
     * Sets the edge source node clipping. The clipping point represents
     * the intersection between the edge and the source node's shape.
     * The point is expressed in local coordinates.
     *
     * @param clip the clipping point.
     * @param flag whether the clipping is treated as a calculated clipping
     *             (see <code>discardCalculatedSourceClipping</code>)
     */
    public void setLocalSourceClipping(TSConstPoint clip, boolean flag) {
        TSDNode sourceNode = (TSDNode) getSourceNode();
        TSConnector sourceConnector = getSourceConnector();
        TSConstRect sourceBounds = null;
        // The clipping is stored relative to the connector's bounds when there is a connector, and
        // otherwise relative to the node's bounds. The same choice must be made wherever it is
        // read back.
        if (sourceConnector != null) {
            sourceBounds = sourceConnector.getLocalBounds();
        } else {
            sourceBounds = sourceNode.getLocalBounds();
        }
        TSPoint point = new TSPoint(clip);

        // For intergraph edges the point is moved from this edge's transform graph into the source
        // node's graph before it is stored.
        if (isIntergraphEdge()) {
            TSDGraph transformGraph = (TSDGraph) getTransformGraph();
            TSDGraph sourceTransformGraph = (TSDGraph) sourceNode.getOwnerGraph();

            if ((transformGraph != null) && (sourceTransformGraph != null)) {
                sourceTransformGraph.inverseExpandedTransformPoint(transformGraph, point);
            }
        }

        sourceClipping.a(point,
                sourceBounds);
        sourceClipping.a(flag);
        sourceClipping.b(true);

        // The cached source point is cleared so the new clipping takes effect on the next read.
        this.sourceCashPoint = null;
    }

    /**
     * Sets the edge source node clipping. The clipping point is specified
     * as ratios relative to the source node's bounds.
     *
     * @param x    the ratio in the horizontal axis
     * @param y    the ratio in the vertical axis
     * @param flag whether the clipping is treated as a calculated clipping
     *             (see <code>discardCalculatedSourceClipping</code>)
     */

    public void setSourceClipping(double x, double y, boolean flag) {
        sourceClipping.a(x, y);
        sourceClipping.a(flag);
        sourceClipping.b(true);

        this.sourceCashPoint = null;
    }

    /**
     * Sets the edge source node clipping.
     *
     * @param sc the source clipping point
     */
    public void setSourceClipping(ab sc) {
        sourceClipping.copy(sc);
        this.sourceCashPoint = null;
    }

    /**
     * Discard the values computed to determine the clipping point for the source.
     * After this call, when the clipping point are to be used the values will be
     * recomputed based on default algorithm.
     */
    public void discardCalculatedSourceClipping() {
        // The flags are reset only when ab's state is set. The cached source point is dropped in
        // either case.
        if (sourceClipping.c()) {
            sourceClipping.a(false);
            sourceClipping.b(false);
        }

        this.sourceCashPoint = null;
    }

    /**
     * Will adjust the shape object of the nodes connected to this edge if any of the clipping points is connected.
     *
     * @param useForSource whether or not to use the information of the connector on the source or target node.
     */
    public void adjustClipping(boolean useForSource) {
        // Only a side whose ab state is set is adjusted. useForSource picks which side is handled.
        if ((useForSource) && (getSourceClipping().c())) {
            TSDNode sourceNode = (TSDNode) getSourceNode();
            TSConnector sourceConnector = getSourceConnector();
            TSPoint SourcePoint = new TSPoint(getSourcePoint());
            TSPoint TargetPoint = null;
            TSConstPoint ClipPoint = null;

            TSConstRect sourceBounds = null;
            TSShape sourceShape = null;

            if (sourceConnector != null) {
                sourceShape = sourceConnector.getShape();
                sourceBounds = sourceConnector.getBounds();
            } else {
                sourceShape = sourceNode.getShape();
                sourceBounds = sourceNode.getBounds();
            }

            TSGNode otherEndPath = (TSGNode) getSourceEdge().getTargetNode();
            TSPNode otherEndBend = null;
            if (otherEndPath.isPathNode()) {
                otherEndBend = (TSPNode) otherEndPath;
                TargetPoint = new TSPoint(otherEndBend.getCenter());
            } else {
                TargetPoint = new TSPoint(getTargetPoint());
            }

            // When the two ends are level to within 0.01, the start point is moved to the side of
            // the bounds away from the other end. This places it on the far side of the shape, so
            // the intersection ray crosses the shape boundary facing the other end.
            if (Math.abs(SourcePoint.getY() - TargetPoint.getY()) < 0.01) //find the left, right, top or bottom of the node
            {
                if (SourcePoint.getX() > TargetPoint.getX()) {
                    SourcePoint.setX(sourceBounds.getRight());
                } else {
                    SourcePoint.setX(sourceBounds.getLeft());
                }
            } else if (Math.abs(SourcePoint.getX() - TargetPoint.getX()) < 0.01) {
                if (SourcePoint.getY() > TargetPoint.getY()) {
                    SourcePoint.setY(sourceBounds.getTop());
                } else {
                    SourcePoint.setY(sourceBounds.getBottom());
                }
            }

            // The intersection is computed in the node's local space, so both points are brought
            // back through the owner graph first.
            TSDGraph graphTransform = (TSDGraph) sourceNode.getOwner();
            if (graphTransform != null) {
                graphTransform.inverseExpandedTransformPoint(SourcePoint);
                graphTransform.inverseExpandedTransformPoint(TargetPoint);
            }

            ClipPoint = sourceShape.intersection(SourcePoint.getX(), SourcePoint.getY(),
                    TargetPoint.getX(), TargetPoint.getY());

            if (ClipPoint != null) {

                // the clipping is stored as ratios relative to the connector or node
                double dRatioX = 0;
                double dRatioY = 0;

                if (sourceConnector != null) {
                    // The clipping is stored as an offset from the center divided by the size. For
                    // example, a center x of 100, a width of 40 and a clip x of 120 give a ratio
                    // of 0.5.
                    dRatioX = (ClipPoint.getX() - sourceConnector.getLocalCenterX()) / sourceConnector.getLocalWidth();
                    dRatioY = (ClipPoint.getY() - sourceConnector.getLocalCenterY()) / sourceConnector.getLocalHeight();
                } else {
                    dRatioX = (ClipPoint.getX() - sourceNode.getLocalCenterX()) / sourceNode.getLocalWidth();
                    dRatioY = (ClipPoint.getY() - sourceNode.getLocalCenterY()) / sourceNode.getLocalHeight();
                }

                setSourceClipping(dRatioX, dRatioY, true);
            } else {
                // When no intersection is found, the calculated clipping is dropped and the
                // default computation is used instead.
                discardCalculatedSourceClipping();
            }
        } else if ((!(useForSource)) && (getTargetClipping().c())) {
            TSDNode targetNode = (TSDNode) getTargetNode();
            TSConnector targetConnector = getTargetConnector();
            TSPoint TargetPoint = new TSPoint(getTargetPoint());
            TSPoint SourcePoint = null;
            TSConstPoint ClipPoint = null;

            TSConstRect targetBounds = null;
            TSShape targetShape = null;

            if (targetConnector != null) {
                targetShape = targetConnector.getShape();
                targetBounds = targetConnector.getBounds();
            } else {
                targetShape = targetNode.getShape();
                targetBounds = targetNode.getBounds();
            }

            TSGNode otherEndPath = (TSGNode) getTargetEdge().getSourceNode();
            TSPNode otherEndBend = null;
            if (otherEndPath.isPathNode()) {
                otherEndBend = (TSPNode) otherEndPath;
                SourcePoint = new TSPoint(otherEndBend.getCenter());
            } else {
                SourcePoint = new TSPoint(getSourcePoint());
            }

            // This is the target-side mirror of the source adjustment, with the same 0.01
            // tolerance.
            if (Math.abs(TargetPoint.getY() - SourcePoint.getY()) < 0.01) //find the left, right, top or bottom of the node
            {
                if (TargetPoint.getX() > SourcePoint.getX()) {
                    TargetPoint.setX(targetBounds.getRight());
                } else {
                    TargetPoint.setX(targetBounds.getLeft());
                }
            } else if (Math.abs(TargetPoint.getX() - SourcePoint.getX()) < 0.01) {
                if (TargetPoint.getY() > SourcePoint.getY()) {
                    TargetPoint.setY(targetBounds.getTop());
                } else {
                    TargetPoint.setY(targetBounds.getBottom());
                }
            }

            TSDGraph graphTransform =
                    (TSDGraph) targetNode.getOwner();

            if (graphTransform != null) {
                graphTransform.inverseExpandedTransformPoint(TargetPoint);
                graphTransform.inverseExpandedTransformPoint(SourcePoint);
            }

            ClipPoint = targetShape.intersection(TargetPoint.getX(), TargetPoint.getY(),
                    SourcePoint.getX(), SourcePoint.getY());

            if (ClipPoint != null) {

                // the clipping is stored as ratios relative to the connector or node
                double dRatioX = 0;
                double dRatioY = 0;

                if (targetConnector != null) {
                    // The target ratios are computed the same way as the source ratios, against
                    // the target connector or the target node.
                    dRatioX = (ClipPoint.getX() - targetConnector.getLocalCenterX()) / targetConnector.getLocalWidth();
                    dRatioY = (ClipPoint.getY() - targetConnector.getLocalCenterY()) / targetConnector.getLocalHeight();
                } else {
                    dRatioX = (ClipPoint.getX() - targetNode.getLocalCenterX()) / targetNode.getLocalWidth();
                    dRatioY = (ClipPoint.getY() - targetNode.getLocalCenterY()) / targetNode.getLocalHeight();
                }

                setTargetClipping(dRatioX, dRatioY, true);
            } else {
                discardCalculatedTargetClipping();
            }
        }
    }

    /**
     * Returns the object representing the clipping of the target point.
     *
     * @return the <code>ab</code> object
     */
    public ab getTargetClipping() {
        return targetClipping;
    }

    /**
     * Sets the edge target node clipping. The clipping point represents the
     * intersection between the edge and the target node's shape.
     * The point is expressed in global coordinates.
     *
     * @param clip the clipping point.
     * @param flag whether the clipping is treated as a calculated clipping
     *             (see <code>discardCalculatedTargetClipping</code>)
     */
    public void setTargetClipping(TSConstPoint clip, boolean flag) {
        if (getTargetNode() != null) {
            TSPoint point = new TSPoint(clip);
            TSDGraph g = (TSDGraph) getTransformGraph();

            if (g != null) {
                g.inverseExpandedTransformPoint(point);
            }

            setLocalTargetClipping(point, flag);
        }
    }

    /**
     * Sets the edge target node clipping. The clipping point represents the
     * intersection between the edge and the target node's shape.
     * The point is expressed in local coordinates.
     *
     * @param clip the clipping point.
     * @param flag whether the clipping is treated as a calculated clipping
     *             (see <code>discardCalculatedTargetClipping</code>)
     */
    public void setLocalTargetClipping(TSConstPoint clip, boolean flag) {
        TSDNode targetNode = (TSDNode) getTargetNode();
        TSConnector targetConnector = getTargetConnector();
        TSConstRect targetBounds = null;
        if (targetConnector != null) {
            targetBounds = targetConnector.getLocalBounds();
        } else {
            targetBounds = targetNode.getLocalBounds();
        }
        TSPoint point = new TSPoint(clip);

        if (isIntergraphEdge()) {
            TSDGraph transformGraph = (TSDGraph) getTransformGraph();
            TSDGraph targetTransformGraph = (TSDGraph) targetNode.getOwnerGraph();

            if ((transformGraph != null) && (targetTransformGraph != null)) {
                targetTransformGraph.inverseExpandedTransformPoint(transformGraph, point);
            }
        }

        // Target clipping is stored relative to the target connector or node bounds, matching
        // getLocalTargetPoint.
        targetClipping.a(point, targetBounds);
        targetClipping.a(flag);
        targetClipping.b(true);

        this.targetCashPoint = null;
    }

    /**
     * Sets the edge target node clipping. The clipping point is specified
     * as ratios relative to the target node's bounds.
     *
     * @param x    the ratio in the horizontal axis
     * @param y    the ratio in the vertical axis
     * @param flag whether the clipping is treated as a calculated clipping
     *             (see <code>discardCalculatedTargetClipping</code>)
     */
    public void setTargetClipping(double x, double y, boolean flag) {
        targetClipping.a(x, y);
        targetClipping.a(flag);
        targetClipping.b(true);

        this.targetCashPoint = null;
    }

    /**
     * Sets the edge target node clipping.
     *
     * @param tc the target clipping point
     */
    public void setTargetClipping(ab tc) {
        targetClipping.copy(tc);
        this.targetCashPoint = null;
    }

    /**
     * Discard the values computed to determine the clipping point for the target.
     * After this call, when the clipping point are to be used the values will be
     * recomputed based on default algorithm.
     */
    public void discardCalculatedTargetClipping() {
        // The flags are reset only when ab's state is set. The cached target point is dropped in
        // either case.
        if (targetClipping.c()) {
            targetClipping.a(false);
            targetClipping.b(false);
        }

        this.targetCashPoint = null;
    }

    /**
     * Discard the values computed to determine the clipping point for both the source and target.
     * After this call, when the clipping point are to be used the values will be
     * recomputed based on default algorithm.
     */
    public void discardCalculatedClippings() {
        discardCalculatedSourceClipping();
        discardCalculatedTargetClipping();
    }

    /**
     * Returns the transformed source point of this edge depending upon the nature of the edge.
     * The point is expressed in local coordinates.
     * If the edge is an intergraph edge, the point is transformed from the
     * source node's owner graph into this edge's transform graph.
     *
     * @return the source point of this edge
     * @see #getTargetPoint
     * @see #getLocalTargetPoint
     */
    public TSConstPoint getLocalSourcePoint() {
        // Missing clipping is computed first, then the point is rebuilt from the clipping and
        // cached until something clears the cache.
        if (!sourceClipping.d()) {
            updateSourceClippingPoint();
        }

        if (this.sourceCashPoint == null) {
            TSDNode sourceNode = (TSDNode) getSourceNode();
            TSConnector sourceConnector = getSourceConnector();
            // A missing source node leaves the point at (0, 0).
            TSPoint sourcePoint = new TSPoint(0, 0);

            if (sourceNode != null) {
                TSConstRect sourceBounds = null;
                if (sourceConnector != null) {
                    sourceBounds = sourceConnector.getLocalBounds();
                } else {
                    sourceBounds = sourceNode.getLocalBounds();
                }

                sourceClipping.a(sourceBounds,
                        sourcePoint);

                if (isIntergraphEdge()) {
                    TSDGraph myGraph = (TSDGraph) getTransformGraph();
                    TSDGraph ownerGraph = (TSDGraph) sourceNode.getOwnerGraph();

                    // The stored clipping is in the node's graph space, so for intergraph edges it
                    // is moved into this edge's transform graph.
                    ownerGraph.expandedTransformPoint(myGraph,
                            sourcePoint);
                }
            }

            this.sourceCashPoint = sourcePoint;
        }
        return this.sourceCashPoint;
    }

    private void updateSourceClippingPoint() {
        TSEdge firstEdge = getSourceEdge();

        if (sourceClipping.d()) {
            return;
        }

        // Nothing is computed until both end nodes are set.
        if ((getSourceNode() == null) || (getTargetNode() == null)) {
            return;
        }

        this.sourceCashPoint = null;

        TSDNode sourceNode = (TSDNode) getSourceNode();
        TSConnector sourceConnector = getSourceConnector();
        // The ray starts at the center of the source connector or source node. It is cut where it
        // leaves the shape, aiming at the first bend or at the far end.
        TSPoint edgeSource = new TSPoint(getLocalSourceCenter());
        TSPoint edgeTarget = null;

        // An unowned source node or connector skips the intersection, and the center itself
        // becomes the clipping point.
        if ((sourceNode.isOwned()) &&
                ((sourceConnector == null) ||
                        (sourceConnector.isOwned()))) {
            TSShape sourceShape = null;

            if (sourceConnector != null) {
                sourceShape = sourceConnector.getShape();
            } else {
                sourceShape = sourceNode.getShape();
            }

            TSGNode endBend =
                    (TSGNode) firstEdge.getTargetNode();

            boolean endPtNormalized = false;
            if (endBend.isPathNode()) {
                TSPNode end = (TSPNode) endBend;
                edgeTarget = new TSPoint(
                        end.getLocalCenterX(),
                        end.getLocalCenterY());
                endPtNormalized = false;
            } else {
                // A far end that already has clipping is taken from getLocalTargetPoint, which is
                // in this edge's space. endPtNormalized records that, so that point is not
                // transformed again from the end node's graph.
                if (targetClipping.d()) {
                    edgeTarget = new TSPoint(getLocalTargetPoint());
                    endPtNormalized = true;
                } else {
                    edgeTarget = new TSPoint(getLocalTargetCenter());
                    endPtNormalized = false;
                }
            }

            // For reachable intergraph edges the target is brought into the source graph,
            // intersected there, and the result is mapped back before being stored. A null
            // transform graph leaves the clipping unchanged.
            if ((isIntergraphEdge()) && (isReachable())) {
                //graphic transformed
                TSDGraph edgeGraph = (TSDGraph) getTransformGraph();
                if (edgeGraph == null) {
                    return;
                }
                TSDGraph endGraph = (TSDGraph) endBend.getTransformGraph();
                TSDGraph sourceGraph = (TSDGraph) sourceNode.getTransformGraph();

                if (!endPtNormalized) {
                    endGraph.expandedTransformPoint(edgeGraph, edgeTarget);
                }
                sourceGraph.inverseExpandedTransformPoint(edgeGraph, edgeTarget);

                //get the intersections then 
                TSConstPoint intersect =
                        sourceShape.intersection(edgeSource.getX(), edgeSource.getY(),
                                edgeTarget.getX(), edgeTarget.getY());

                if (intersect != null) {
                    edgeSource.setLocation(intersect.getX(), intersect.getY());
                }

                sourceGraph.expandedTransformPoint(edgeGraph, edgeSource);
                this.setLocalSourceClipping(edgeSource, false);
                return;
            } else {
                TSConstPoint intersect =
                        sourceShape.intersection(edgeSource.getX(), edgeSource.getY(),
                                edgeTarget.getX(), edgeTarget.getY());
                if (intersect != null) {
                    edgeSource.setLocation(intersect.getX(), intersect.getY());
                }
            }
        }

        if (isIntergraphEdge()) {
            TSDGraph myGraph = (TSDGraph) getTransformGraph();
            TSDGraph ownerGraph = (TSDGraph) sourceNode.getOwnerGraph();

            ownerGraph.expandedTransformPoint(myGraph, edgeSource);
        }
        // The result is stored with flag false, marking it as computed and not user-set.
        this.setLocalSourceClipping(edgeSource, false);
    }

    /**
     * Returns the transformed target point of this edge depending upon the nature of the edge.
     * The point is expressed in local coordinates.
     * If the edge is an intergraph edge, the point is transformed from the
     * target node's owner graph into this edge's transform graph.
     *
     * @return the target point of this edge
     * @see #getSourcePoint
     * @see #getLocalSourcePoint
     */
    public TSConstPoint getLocalTargetPoint() {
        if (!targetClipping.d()) {
            updateTargetClippingPoint();
        }

        if (this.targetCashPoint == null) {
            TSDNode targetNode = (TSDNode) getTargetNode();
            TSConnector targetConnector = getTargetConnector();
            TSPoint targetPoint = new TSPoint(0, 0);

            if (targetNode != null) {
                TSConstRect targetBounds = null;
                if (targetConnector != null) {
                    targetBounds = targetConnector.getLocalBounds();
                } else {
                    targetBounds = targetNode.getLocalBounds();
                }

                targetClipping.a(targetBounds,
                        targetPoint);

                if (isIntergraphEdge()) {
                    TSDGraph myGraph = (TSDGraph) getTransformGraph();
                    TSDGraph ownerGraph = (TSDGraph) targetNode.getOwnerGraph();

                    ownerGraph.expandedTransformPoint(myGraph,
                            targetPoint);
                }
            }

            this.targetCashPoint = targetPoint;
        }
        return this.targetCashPoint;
    }

    private void updateTargetClippingPoint() {
        TSEdge lastEdge = getTargetEdge();

        if (targetClipping.d()) {
            return;
        }

        if ((getSourceNode() == null) || (getTargetNode() == null)) {
            return;
        }

        this.targetCashPoint = null;

        TSDNode targetNode = (TSDNode) getTargetNode();
        TSConnector targetConnector = getTargetConnector();
        // This is the target-side mirror of updateSourceClippingPoint, aiming from the target
        // center at the last bend or the source end.
        TSPoint edgeTarget = new TSPoint(getLocalTargetCenter());
        TSPoint edgeSource = null;

        if ((targetNode.isOwned()) &&
                ((targetConnector == null) ||
                        (targetConnector.isOwned()))) {
            TSShape targetShape = null;

            if (targetConnector != null) {
                targetShape = targetConnector.getShape();
            } else {
                targetShape = targetNode.getShape();
            }

            TSGNode otherEndBend =
                    (TSGNode) lastEdge.getSourceNode();

            boolean sourcePtNormalized = false;

            if (otherEndBend.isPathNode()) {
                TSPNode end = (TSPNode) otherEndBend;
                edgeSource = new TSPoint(
                        end.getLocalCenterX(),
                        end.getLocalCenterY());
                sourcePtNormalized = false;
            } else {
                if (sourceClipping.d()) {
                    edgeSource = new TSPoint(getLocalSourcePoint());
                    sourcePtNormalized = true;
                } else {
                    edgeSource = new TSPoint(getLocalSourceCenter());
                    sourcePtNormalized = false;
                }
            }

            // Unlike the source side, this branch does not check isReachable().
            if ((isIntergraphEdge())) {
                //graphic transformed
                TSDGraph edgeGraph = (TSDGraph) getTransformGraph();
                if (edgeGraph == null) {
                    return;
                }
                TSDGraph endGraph =
                        (TSDGraph) otherEndBend.getTransformGraph();
                TSDGraph targetGraph =
                        (TSDGraph) targetNode.getTransformGraph();

                if (!sourcePtNormalized) {
                    endGraph.expandedTransformPoint(edgeGraph, edgeSource);
                }
                targetGraph.inverseExpandedTransformPoint(edgeGraph, edgeSource);

                //get the intersections then 
                TSConstPoint intersect =
                        targetShape.intersection(edgeTarget.getX(), edgeTarget.getY(),
                                edgeSource.getX(), edgeSource.getY());

                if (intersect != null) {
                    edgeTarget.setLocation(intersect.getX(), intersect.getY());
                }

                targetGraph.expandedTransformPoint(edgeGraph, edgeTarget);
                this.setLocalTargetClipping(edgeTarget, false);
                return;
            } else {
                TSConstPoint intersect =
                        targetShape.intersection(edgeTarget.getX(), edgeTarget.getY(),
                                edgeSource.getX(), edgeSource.getY());
                if (intersect != null) {
                    edgeTarget.setLocation(intersect.getX(), intersect.getY());
                }
            }
        }

        if (isIntergraphEdge()) {
            TSDGraph myGraph = (TSDGraph) getTransformGraph();
            TSDGraph ownerGraph = (TSDGraph) targetNode.getOwnerGraph();
            ownerGraph.expandedTransformPoint(myGraph, edgeTarget);
        }
        this.setLocalTargetClipping(edgeTarget, false);
    }

    /**
     * Returns the path length of this edge.
     * The path begins at the source point and ends at the
     * target point. The length of the path is the sum of all path edge
     * lengths. Path edge refers to the edge defined between any two points
     * along the path. It is either the edge from the source point to the
     * first bend, or between any two bends, or from the last bend to the
     * target point. This length does not include any additional length for
     * bend areas. Each path edge has a length measured between its two
     * endpoints along the path.
     *
     * @return the length of the path
     *
     * @see #getSourcePoint()
     * @see #getTargetPoint()
     */
    public double length() {
        // The length is the sum of segment lengths from the source edge up to the target node. For
        // example, segments of 30 and 50 give 80.
        TSPEdge pe = (TSPEdge) getSourceEdge();
        TSGNode beyond =
                (TSGNode) pe.getTargetNode();
        TSNode target = getTargetNode();
        double len = pe.length();

        while (beyond != target) {
            // A chain that reaches a non-bend before the target node is reported by the assert,
            // and the partial sum is returned.
            if (!beyond.isPathNode()) {
                TSSystem.tsAssert(
                        beyond.isPathNode(),
                        "Invalid target bend");
                break;
            }
            pe = (TSPEdge) ((TSPNode) beyond).getOutEdge();
            beyond = (TSGNode) pe.getTargetNode();
            len += pe.length();
        }
        return len;
    }

    /**
     * Returns the path length squared of this edge.
     *
     * @return the path length squared of this edge
     */
    public double lengthSquared() {
        // This is the square of the whole path length, not the sum of squared segment lengths. For
        // example, a length of 80 gives 6400.
        return Math.pow(this.length(), 2);
    }

    //---------------------------------------------------
    // Rectangular methods.
    //---------------------------------------------------

    //
    // The graph bottom, left, right, top, and bounds methods pertain
    // only to bends and are in addition to the source and target
    // points on the boundary.
    //

    /**
     * Returns the y-coordinate of the bottom edge of the axis-aligned rectangle
     * enclosing this object.
     * The return value is expressed in global coordinates (relative to the origin
     * of the main display graph and the graph's bounds).
     *
     * @return the y-coordinate of the bottom edge of the axis-aligned rectangle
     * enclosing this object
     */
    public double getBottom() {
        double d = getLocalBottom();
        TSDGraph g = (TSDGraph) getTransformGraph();
        // The main display graph needs no transform. Any other transform graph maps the local
        // value to global.
        if ((g != null) && (!g.isMainDisplayGraph())) {
            d = g.expandedTransformY(d);
        }
        return d;
    }

    /**
     * Returns the y-coordinate of the bottom edge of the axis-aligned rectangle
     * enclosing this object.
     * The value is expressed in local coordinates (relative to the origin
     * of the parent graph and parent's bounds).
     *
     * @return the y-coordinate of the bottom edge of the axis-aligned rectangle
     * enclosing this object
     */
    public double getLocalBottom() {
        return getLocalBottom(1);
    }

    /**
     * Returns the x-coordinate of the left edge of the axis-aligned rectangle
     * enclosing this object.
     * The return value is expressed in global coordinates (relative to the origin
     * of the main display graph and the graph's bounds).
     *
     * @return x-coordinate of the left edge of the axis-aligned rectangle
     * enclosing this object
     */
    public double getLeft() {
        double d = getLocalLeft();
        TSDGraph g = (TSDGraph) getTransformGraph();
        if ((g != null) && (!g.isMainDisplayGraph())) {
            d = g.expandedTransformX(d);
        }
        return d;
    }

    /**
     * Returns the x-coordinate of the left edge of the axis-aligned rectangle
     * enclosing this object.
     * The value is expressed in local coordinates
     * (relative to the origin of the parent graph
     * and parent's bounds).
     *
     * @return the x-coordinate of the left edge of the axis-aligned rectangle
     * enclosing this object
     */
    public double getLocalLeft() {
        return getLocalLeft(1);
    }

    /**
     * Returns the x-coordinate of the right edge of the axis-aligned rectangle
     * enclosing this object.
     * The return value is expressed in global coordinates (relative to the origin
     * of the main display graph and the graph's bounds).
     *
     * @return x-coordinate of the right edge of the axis-aligned rectangle
     * enclosing this object
     */
    public double getRight() {
        double d = getLocalRight();
        TSDGraph g = (TSDGraph) getTransformGraph();
        if ((g != null) && (!g.isMainDisplayGraph())) {
            d = g.expandedTransformX(d);
        }
        return d;
    }

    /**
     * Returns the x-coordinate of the right edge of the axis-aligned rectangle
     * enclosing this object.
     * The value is expressed in local coordinates
     * (relative to the origin of the parent graph
     * and parent's bounds).
     *
     * @return the x-coordinate of the right edge of the axis-aligned rectangle
     * enclosing this object
     */
    public double getLocalRight() {
        return getLocalRight(1);
    }

    /**
     * Returns the y-coordinate of the top edge of the axis-aligned rectangle
     * enclosing this object.
     *
     * @return the y-coordinate of the top edge of the axis-aligned rectangle
     * enclosing this object
     */
    public double getTop() {
        double d = getLocalTop();
        TSDGraph g = (TSDGraph) getTransformGraph();
        if ((g != null) && (!g.isMainDisplayGraph())) {
            d = g.expandedTransformY(d);
        }
        return d;
    }

    /**
     * Returns the y-coordinate of the top edge of the axis-aligned rectangle
     * enclosing this object.
     * The value is expressed in local coordinates (relative to the origin of
     * the parent graph and parent's bounds).
     *
     * @return the y-coordinate of the top edge of the axis-aligned rectangle
     * enclosing this object
     */
    public double getLocalTop() {
        return getLocalTop(1);
    }

    /**
     * Returns the y-coordinate of the bottom edge of the axis-aligned rectangle
     * enclosing the specified graph attributes.
     * The return value is expressed in global coordinates
     * (relative to the origin of the main display graph
     * and the graph's bounds).
     *
     * @param attrs the attributes (constructed by bitwise ORing
     *              flag values) to be included in the enclosure
     * @return the y-coordinate of the bottom edge of the axis-aligned rectangle
     * enclosing the indicated bottom
     */
    public double getBottom(int attrs) {
        double d = getLocalBottom(attrs);
        TSDGraph g = (TSDGraph) getTransformGraph();
        if ((g != null) && (!g.isMainDisplayGraph())) {
            d = g.expandedTransformY(d);
        }
        return d;
    }

    /**
     * Returns the y-coordinate of the bottom edge of the axis-aligned rectangle
     * enclosing the specified graph attributes.
     * The return value is expressed in local coordinates
     * (relative to the origin of the parent graph
     * and parent's bounds).
     *
     * @param attrs the attributes (constructed by bitwise ORing
     *              flag values) to be included in the enclosure
     * @return the y-coordinate of the bottom edge of the axis-aligned rectangle
     * enclosing the indicated bottom
     */
    public double getLocalBottom(int attrs) {
        // Y grows upward here, so the bottom is the minimum y over the end points, the bends
        // (attrs bit 1) and the labels (attrs bit 2).
        double minY = Math.min(this.getLocalSourceY(), this.getLocalTargetY());

        TSEdge edge = sourceEdge;

        //---------------------------------------------------
        // Compare with bends.
        //---------------------------------------------------

        if ((attrs & 1) != 0) {
            while (edge != targetEdge) {
                TSPNode b = (TSPNode) edge.getTargetNode();
                double nY = b.getLocalBottom();

                if (nY < minY) {
                    minY = nY;
                }
                edge = b.getOutEdge();
            }
        }

        //---------------------------------------------------
        // Compare with labels.
        //---------------------------------------------------

        if ((attrs & 2) != 0) {
            for (
                    c9 entry = labelSet.a();
                    entry != null;
                    entry = entry.a()) {
                TSEdgeLabel l =
                        ((TSEdgeLabel) entry.b());
                double lY = l.getLocalBottom();

                if (lY < minY) {
                    minY = lY;
                }
            }
        }

        return minY;
    }

    /**
     * Returns the x-coordinate of the left edge of the axis-aligned rectangle
     * enclosing the specified graph attributes.
     * The return value is expressed in global coordinates (relative to the
     * origin of the main display graph and the graph's bounds).
     *
     * @param attrs the attributes (constructed by bitwise ORing
     *              flag values) to be included in the enclosure
     * @return the x-coordinate of the left edge of the axis-aligned rectangle
     * enclosing the indicated attributes
     */
    public double getLeft(int attrs) {
        double d = getLocalLeft(attrs);
        TSDGraph g = (TSDGraph) getTransformGraph();
        if ((g != null) && (!g.isMainDisplayGraph())) {
            d = g.expandedTransformX(d);
        }
        return d;
    }

    /**
     * Returns the x-coordinate of the left edge of the axis-aligned rectangle
     * enclosing the specified graph attributes.
     * The return value is expressed in local coordinates (relative to the
     * parent graph and parent's bounds).
     *
     * @param attrs the attributes (constructed by bitwise ORing
     *              flag values) to be included in the enclosure
     * @return the x-coordinate of the left edge of the axis-aligned rectangle
     * enclosing the indicated attributes
     */
    public double getLocalLeft(int attrs) {
        // Left is the minimum x over the end points, plus the bends and the labels when their bits
        // are set.
        double minX = Math.min(this.getLocalSourceX(), this.getLocalTargetX());

        TSEdge edge = sourceEdge;

        //---------------------------------------------------
        // Compare with bends.
        //---------------------------------------------------

        if ((attrs & 1) != 0) {
            while (edge != targetEdge) {
                TSPNode b = (TSPNode) edge.getTargetNode();
                double nX = b.getLocalLeft();

                if (nX < minX) {
                    minX = nX;
                }
                edge = b.getOutEdge();
            }
        }

        //---------------------------------------------------
        // Compare with labels.
        //---------------------------------------------------

        if ((attrs & 2) != 0) {
            for (
                    c9 entry = labelSet.a();
                    entry != null;
                    entry = entry.a()) {
                TSEdgeLabel l =
                        ((TSEdgeLabel) entry.b());
                double lX = l.getLocalLeft();

                if (lX < minX) {
                    minX = lX;
                }
            }
        }

        return minX;
    }

    /**
     * Returns the x-coordinate of the right edge of the axis-aligned rectangle
     * enclosing the specified graph attributes.
     * The return value is expressed in global coordinates (relative to
     * the origin of the main display graph and the graph's bounds).
     *
     * @param attrs the attributes (constructed by bitwise ORing
     *              flag values) to be included in the enclosure
     * @return the x-coordinate of the right edge of the axis-aligned rectangle
     * enclosing the indicated attributes
     */
    public double getRight(int attrs) {
        double d = getLocalRight(attrs);
        TSDGraph g = (TSDGraph) getTransformGraph();
        if ((g != null) && (!g.isMainDisplayGraph())) {
            d = g.expandedTransformX(d);
        }
        return d;
    }

    /**
     * Returns the x-coordinate of the right edge of the axis-aligned rectangle
     * enclosing the specified graph attributes.
     * The return value is expressed in local coordinates (relative to the
     * parent graph and parent's bounds).
     *
     * @param attrs the attributes (constructed by bitwise ORing
     *              flag values) to be included in the enclosure
     * @return the x-coordinate of the right edge of the axis-aligned rectangle
     * enclosing the indicated attributes
     */
    public double getLocalRight(int attrs) {
        // Right is the maximum x over the same set of points.
        double maxX = Math.max(this.getLocalSourceX(), this.getLocalTargetX());

        TSEdge edge = sourceEdge;

        //---------------------------------------------------
        // Compare with bends.
        //---------------------------------------------------

        if ((attrs & 1) != 0) {
            while (edge != targetEdge) {
                TSPNode b = (TSPNode) edge.getTargetNode();
                double nX = b.getLocalRight();

                if (nX > maxX) {
                    maxX = nX;
                }
                edge = b.getOutEdge();
            }
        }

        //---------------------------------------------------
        // Compare with labels.
        //---------------------------------------------------

        if ((attrs & 2) != 0) {
            for (
                    c9 entry = labelSet.a();
                    entry != null;
                    entry = entry.a()) {
                TSEdgeLabel l =
                        ((TSEdgeLabel) entry.b());
                double lX = l.getLocalRight();

                if (lX > maxX) {
                    maxX = lX;
                }
            }
        }

        return maxX;
    }

    /**
     * Returns the y-coordinate of the top edge of the axis-aligned rectangle
     * enclosing the specified graph attributes.
     * The return value is expressed in global coordinates (relative to
     * the origin of the main display graph and the graph's bounds).
     *
     * @param attrs the attributes (constructed by bitwise ORing
     *              flag values) to be included in the enclosure
     * @return the y-coordinate of the top edge of the axis-aligned rectangle
     * enclosing the specified graph attributes
     */
    public double getTop(int attrs) {
        double d = getLocalTop(attrs);
        TSDGraph g = (TSDGraph) getTransformGraph();
        if ((g != null) && (!g.isMainDisplayGraph())) {
            d = g.expandedTransformY(d);
        }
        return d;
    }

    /**
     * Returns the y-coordinate of the top edge of the axis-aligned rectangle
     * enclosing the specified graph attributes.  The return value is
     * expressed in local coordinates (relative to the parent graph and
     * parent's bounds).
     *
     * @param attrs the attributes (constructed by bitwise ORing
     *              flag values) to be included in the enclosure
     * @return the y-coordinate of the top edge of the axis-aligned rectangle
     * enclosing the specified graph attributes
     */
    public double getLocalTop(int attrs) {
        // Top is the maximum y, matching the upward y axis used by getLocalBottom.
        double maxY = Math.max(this.getLocalSourceY(), this.getLocalTargetY());

        TSEdge edge = sourceEdge;

        //---------------------------------------------------
        // Compare with bends.
        //---------------------------------------------------

        if ((attrs & 1) != 0) {
            while (edge != targetEdge) {
                TSPNode b = (TSPNode) edge.getTargetNode();
                double nY = b.getLocalTop();

                if (nY > maxY) {
                    maxY = nY;
                }
                edge = b.getOutEdge();
            }
        }

        //---------------------------------------------------
        // Compare with labels.
        //---------------------------------------------------

        if ((attrs & 2) != 0) {
            for (
                    c9 entry = labelSet.a();
                    entry != null;
                    entry = entry.a()) {
                TSEdgeLabel l =
                        ((TSEdgeLabel) entry.b());
                double lY = l.getLocalTop();

                if (lY > maxY) {
                    maxY = lY;
                }
            }
        }

        return maxY;
    }

    /**
     * Returns the global axis-aligned rectangular bounds of this object
     * (including bends).
     * The return value is expressed in global coordinates
     * (relative to the origin of the main display graph and the graph's bounds).
     *
     * @return the axis-aligned rectangle enclosing this object
     */
    public TSConstRect getBounds() {
        TSRect rect = new TSRect(this.getLocalBounds());
        TSDGraph tg = (TSDGraph) getTransformGraph();
        if (tg != null) {
            tg.expandedTransformRect(rect);
        }
        return rect;
    }

    /**
     * Returns the local axis-aligned rectangular bounds of this edge
     * (including bends).  The return value is
     * expressed in local coordinates (relative to the parent graph and
     * parent's bounds).
     *
     * @return the axis-aligned rectangle enclosing this object
     */
    public TSConstRect getLocalBounds() {
        return getLocalBounds(1);
    }

    /**
     * Returns the global axis-aligned rectangular bounds of this object
     * based on the specified graph attributes.
     * The return value is expressed in global coordinates (relative to the
     * origin of the main display graph and the graph's bounds).
     *
     * @param attrs the attributes (constructed by bitwise ORing flag values)
     *              to be included in calculating the bounds
     * @return the axis-aligned rectangle enclosing the indicated attributes
     */
    public TSConstRect getBounds(int attrs) {
        TSRect rect = new TSRect(this.getLocalBounds(attrs));
        TSDGraph tg = (TSDGraph) getTransformGraph();
        if (tg != null) {
            tg.expandedTransformRect(rect);
        }
        return rect;
    }

    /**
     * Returns the local axis-aligned rectangular bounds of this object
     * based on the specified graph attributes.  The return value is
     * expressed in local coordinates (relative to the parent graph and
     * parent's bounds).
     *
     * @param attrs the attributes (constructed by bitwise ORing
     *              flag values) to be included in the enclosure
     * @return the axis-aligned rectangle enclosing the indicated bounds
     */
    public TSConstRect getLocalBounds(int attrs) {
        TSRect bb = new TSRect(0, 0, 0, 0);
        TSDNode sourceNode = (TSDNode) getSourceNode();
        TSDNode targetNode = (TSDNode) getTargetNode();

        // Without both end nodes the result is an empty rectangle at the origin.
        if ((sourceNode != null) && (targetNode != null)) {
            //---------------------------------------------------
            // Insert the source and target points as elementary bounds.
            //---------------------------------------------------
            TSConstPoint sourcePt = this.getLocalSourcePoint();
            // The rectangle is seeded with the source point so that merging starts from a real
            // point and not from the origin.
            bb.setBounds(sourcePt, sourcePt);
            bb.merge(this.getLocalTargetPoint());
            //---------------------------------------------------
            // Compare with bends.
            //---------------------------------------------------

            if ((attrs & 1) != 0) {
                TSPNode bend;
                for (TSEdge outEdge = this.sourceEdge;
                     outEdge != targetEdge;
                     outEdge = bend.getOutEdge()) {
                    bend = (TSPNode) outEdge.getTargetNode();
                    bb.merge(
                            bend.getLocalLeft(),
                            bend.getLocalBottom(),
                            bend.getLocalRight(),
                            bend.getLocalTop());
                }
            }

            //---------------------------------------------------
            // Compare with labels.
            //---------------------------------------------------

            if ((attrs & 2) != 0) {
                for (
                        c9 entry = labelSet.a();
                        entry != null;
                        entry = entry.a()) {
                    TSEdgeLabel l =
                            ((TSEdgeLabel) entry.b());
                    l.mergeLocalBounds(bb);
                }
            }
        }

        return bb;
    }

    /**
     * Expands the provided local axis-aligned rectangular bounds of this object
     * based on the specified graph attributes.
     *
     * @param bb    rectangular area to pad
     * @param attrs the attributes (constructed by bitwise ORing
     *              flag values) to be included in the enclosure
     */
    public void mergeLocalBounds(TSRect bb, int attrs) {
        TSDNode sourceNode = (TSDNode) getSourceNode();
        TSDNode targetNode = (TSDNode) getTargetNode();

        // The given rectangle is only grown. Without both end nodes it is left unchanged.
        if ((sourceNode != null) && (targetNode != null)) {
            //---------------------------------------------------
            // Insert the source and target points as elementary bounds.
            //---------------------------------------------------

            bb.merge(this.getLocalSourcePoint());
            bb.merge(this.getLocalTargetPoint());

            //---------------------------------------------------
            // Compare with bends.
            //---------------------------------------------------

            if ((attrs & 1) != 0) {
                TSPNode bend;
                for (TSEdge outEdge = this.sourceEdge;
                     outEdge != targetEdge;
                     outEdge = bend.getOutEdge()) {
                    bend = (TSPNode) outEdge.getTargetNode();
                    bb.merge(
                            bend.getLocalLeft(),
                            bend.getLocalBottom(),
                            bend.getLocalRight(),
                            bend.getLocalTop());
                }
            }

            //---------------------------------------------------
            // Compare with labels.
            //---------------------------------------------------

            if ((attrs & 2) != 0) {
                for (
                        c9 entry = labelSet.a();
                        entry != null;
                        entry = entry.a()) {
                    TSEdgeLabel l =
                            ((TSEdgeLabel) entry.b());
                    l.mergeLocalBounds(bb);
                }
            }
        }
    }

    /**
     * Returns whether the path of this edge intersects the
     * rectangle specified by the point pairs in global coordinates.
     * The coordinates of the rectangle are expressed in global
     * coordinates (relative to the origin of the main display graph and
     * the graph's bounds).
     *
     * @param rec the bounding rectangle
     * @return <code>true</code> if this edge's path
     * intersects the specified rectangle; <code>false</code> otherwise
     */
    public boolean intersects(TSConstRect rec) {
        return this.intersects(
                rec.getLeft(), rec.getBottom(), rec.getRight(), rec.getTop());
    }

    /**
     * Returns whether the path of this edge intersects
     * the rectangle specified by the point pairs in global coordinates.
     * The coordinates of the rectangle are expressed in global coordinates.
     *
     * @param minx min x value
     * @param miny min y value
     * @param maxx max x value
     * @param maxy max y value
     * @return <code>true</code> if this edge's path
     * intersects the specified rectangle; <code>false</code> otherwise
     */
    public boolean intersects(double minx, double miny, double maxx, double maxy) {
        TSRect rect = new TSRect(minx, miny, maxx, maxy);
        TSDGraph tg = (TSDGraph) getTransformGraph();
        if (tg != null) {
            tg.inverseExpandedTransformRect(rect);
        }
        return this.locallyIntersects(
                rect.getLeft(),
                rect.getBottom(),
                rect.getRight(),
                rect.getTop());
    }

    /**
     * Returns whether the path of this edge intersects
     * the rectangle specified by the point pairs in local coordinates.
     * The coordinates of the rectangle are expressed in local
     * coordinates (relative to the origin of this graph object's parent).
     *
     * @param rec the bounding rectangle
     * @return <code>true</code> if this edge's path
     * intersects the specified rectangle; <code>false</code> otherwise
     */
    public boolean locallyIntersects(TSConstRect rec) {
        return this.locallyIntersects(
                rec.getLeft(), rec.getBottom(), rec.getRight(), rec.getTop());
    }

    /**
     * Returns whether the path of this edge intersects
     * the rectangle specified by the point pairs in local coordinates.
     * The coordinates of the rectangle are expressed in local
     * coordinates (relative to the origin of this graph object's parent).
     *
     * @param minx min x value
     * @param miny min y value
     * @param maxx max x value
     * @param maxy max y value
     * @return <code>true</code> if this edge's path
     * intersects the specified rectangle; <code>false</code> otherwise
     */
    public boolean locallyIntersects(double minx, double miny, double maxx, double maxy) {
        // A path with no source edge intersects nothing.
        if (this.getSourceEdge() == null) {
            return false;
        }

        TSEdge outEdge;
        for (outEdge = this.getSourceEdge();
             outEdge != getTargetEdge();
             outEdge = ((TSPNode) outEdge.getTargetNode()).getOutEdge()) {
            TSPEdge pe = (TSPEdge) outEdge;

            if (pe.locallyIntersects(minx, miny, maxx, maxy)) {
                return true;
            }
        }

        // the target edge is tested last
        return ((TSPEdge) outEdge).locallyIntersects(minx, miny, maxx, maxy);
    }

    /**
     * Checks whether this edge's path is contained entirely within the provided bounds.
     * The bounds are expressed in global coordinates.
     *
     * @param bb the region to test
     * @return <code>true</code> if the path is contained entirely within this region; <code>false</code> otherwise
     */
    public boolean inside(TSConstRect bb) {
        TSRect rect = new TSRect(bb);
        TSDGraph tg = (TSDGraph) getTransformGraph();
        if (tg != null) {
            tg.inverseExpandedTransformRect(rect);
        }
        return locallyInside(rect);
    }

    /**
     * Checks whether this edge's path is contained entirely within the provided bounds.
     *
     * @param bb the region to test
     * @return <code>true</code> if the path is contained entirely within this region; <code>false</code> otherwise
     */
    public boolean locallyInside(TSConstRect bb) {
        boolean inside = true;

        // The loop stops at the first path edge whose bounds fall outside. An empty path counts as
        // inside.
        for (Iterator i = pathEdges().iterator();
             i.hasNext() && inside; ) {
            TSPEdge e = (TSPEdge) i.next();
            inside = bb.contains(e.getLocalBounds());
        }

        return inside;
    }

    //---------------------------------------------------
    // Path update methods.
    //---------------------------------------------------

    void notifyGraphOnResize(TSConstRect bounds) {
        // The graph bounds are updated only for owned edges whose ends allow notification. The
        // clipping cache is reset in either case when the edge is owned.
        if ((isOwned())) {
            TSSystem.tsAssert(getOwner() != null);
            TSDGraph g = (TSDGraph) getTransformGraph();

            if (g != null && needsToNotifyOwnerGraph() == true) {
                g.updateGraphBoundsOnResize(bounds, this.getLocalBounds(7));
            }

            recomputeClippingPoints();
        }
    }

    void notifyGraphOnInsert(TSConstRect bounds) {
        if ((isOwned())) {
            TSSystem.tsAssert(getOwner() != null);
            TSDGraph g = (TSDGraph) getTransformGraph();

            if (g != null && this.needsToNotifyOwnerGraph() == true) {
                g.updateGraphBoundsOnInsert(bounds);
            }

            recomputeClippingPoints();
        }
    }

    void notifyGraphOnRemove(TSConstRect bounds) {
        if ((isOwned())) {
            TSSystem.tsAssert(getOwner() != null);
            TSDGraph g = (TSDGraph) getTransformGraph();

            if (g != null && this.needsToNotifyOwnerGraph() == true) {
                g.updateGraphBoundsOnRemove(bounds);
            }
        }

        // Unlike the insert and resize paths, this reset runs even for unowned edges.
        recomputeClippingPoints();
    }

    void updateEdgeBoundsOnLabelMove(TSConstRect oldBounds, TSConstRect newBounds) {
        //update the parents bounds
        if ((isOwned())) {
            TSDGraph g = (TSDGraph) getTransformGraph();

            if (g != null && this.needsToNotifyOwnerGraph() == true) {
                g.updateGraphBoundsOnMove(oldBounds, newBounds);
            }
        }
    }

    void updateEdgeBoundsOnLabelResize(TSConstRect oldBounds, TSConstRect newBounds) {
        //update the parents bounds
        if ((isOwned())) {
            TSDGraph g = (TSDGraph) getTransformGraph();

            if (g != null && this.needsToNotifyOwnerGraph() == true) {
                g.updateGraphBoundsOnResize(oldBounds, newBounds);
            }
        }
    }

    void updateEdgeBoundsOnBendMove(TSConstRect oldBounds, TSConstRect newBounds) {
        if ((isOwned())) {
            TSDGraph g = (TSDGraph) getTransformGraph();

            if (g != null && this.needsToNotifyOwnerGraph() == true) {
                g.updateGraphBoundsOnMove(oldBounds, newBounds);
            }
        }

        // When a bend moves, the segments next to it change, so label positions and end clipping
        // follow.
        updateBoundsOfLabels();
        recomputeClippingPoints();
    }

    boolean needsToNotifyOwnerGraph() {
        // Both end nodes must be set and owned. Intergraph edges also need a common nested graph
        // owner. If there is no graph manager, the test stays true.
        boolean test = (getSourceNode() != null) && (getTargetNode() != null) &&
                getSourceNode().isOwned() && getTargetNode().isOwned();
        if (test) {
            if (this.isIntergraphEdge()) {
                TSDGraphManager gm = (TSDGraphManager) getOwnerGraphManager();
                if (gm != null) {
                    if (gm.getCommonNestedGraphOwner(this) != null) {
                        test = true;
                    } else {
                        test = false;
                    }
                }
            } else {
                test = true;
            }
        }

        return test;
    }

    /**
     * Interior method for internal package use.
     */
    void updateBoundsOfLabels() {
        for (
                c9 entry = labelSet.a();
                entry != null;
                entry = entry.a()) {
            TSEdgeLabel l =
                    ((TSEdgeLabel) entry.b());
            // Each label recomputes its bounds from the current path, so this must run after any
            // change to the bends.
            l.updateBounds();
        }
    }

    public void ltUpdateBoundsOfLabels() {
        this.ltUpdateBoundsOfLabels(false);
    }

    public void ltUpdateBoundsOfLabels(boolean fireEvent) {
        for (
                c9 entry = labelSet.a();
                entry != null;
                entry = entry.a()) {
            TSEdgeLabel l =
                    ((TSEdgeLabel) entry.b());

            // The old center is read before the shift so the event can report the move from old to
            // new.
            TSConstPoint oldCenter = l.getLocalCenter();
            l.ltShiftBounds();
            if (fireEvent) {
                if (getOwnerGraph() != null) {
                    getOwnerGraph().fireEvent(new
                            TSDrawingChangeEvent(8192L,
                            new TSDrawingChangeEventData(
                                    l,
                                    oldCenter,
                                    l.getLocalCenter()
                            )));
                }
            }
        }
    }

    //---------------------------------------------------
    // Nearest point methods.
    //---------------------------------------------------

    /**
     * Returns a point on a path edge of this edge.
     * The location of the point is determined using the specified
     * fraction. The fraction is a number between 0.0 and 1.0. Examples of
     * the position determined by the fraction for several values are:
     * <ul> <li>0.0 = Source point <li>0.5 = Halfway along the path proceeding
     * from the source to the target <li>1.0 = Target point </ul> If the
     * fraction is less than or equal to zero, the source node center is returned.
     * If the fraction is greater than or equal to one, the target node center is
     * returned.
     * The return value is expressed in global coordinates (relative to
     * the origin of the main display graph and the graph's bounds).
     *
     * @param fraction the number to indicate the position of the point to
     *                 get on the edge
     * @return the point on the edge indicated by the <code>fraction</code>
     * parameter
     */
    public TSConstPoint getPointOnEdge(double fraction) {
        TSPoint point = new TSPoint(this.getLocalPointOnEdge(fraction));
        TSDGraph tg = (TSDGraph) getTransformGraph();
        tg.expandedTransformPoint(point);
        return point;
    }

    /**
     * Returns a point on a path edge of this edge.
     * The location of the point is determined using the specified
     * fraction. The fraction is a number between 0.0 and 1.0. Examples of
     * the position determined by the fraction for several values are:
     * <ul> <li>0.0 = Source point <li>0.5 = Halfway along the path proceeding
     * from the source to the target <li>1.0 = Target point </ul>
     * If the fraction is less than or equal to zero, the source node center is
     * returned. If the fraction is greater than or equal to one, the target
     * node center is returned.
     * The returned point is expressed in local coordinates (relative to the
     * parent graph and parent's bounds).
     *
     * @param fraction the number to indicate the position of the point to
     *                 get on the edge
     * @return the point on the edge indicated by the <code>fraction</code>
     * parameter
     */
    public TSConstPoint getLocalPointOnEdge(double fraction) {
        TSConstPoint pt = new TSConstPoint(0, 0);
        // A fraction of 0 or below, or of 1 or above, gives the node center and not the clipped
        // end point.
        if (fraction <= 0.0 || fraction >= 1.0) {
            TSDNode tmp;
            if (fraction <= 0.0) {
                tmp = (TSDNode) getSourceNode();
            } else {
                tmp = (TSDNode) getTargetNode();
            }
            pt = tmp.getLocalCenter();
            if (isIntergraphEdge()) {
                TSPoint p = new TSPoint(pt);
                ((TSDGraph) tmp.getOwnerGraph()).expandedTransformPoint((TSDGraph) getTransformGraph(), p);
                pt = p;
            }
        } else if (this.numberOfPathEdges() > 1) {
            double start = 0.0;
            double fullLen = this.length();
            double fraction2;

            for (
                    Iterator i = this.pathEdges().iterator();
                    i.hasNext(); ) {
                TSPEdge pe = (TSPEdge) i.next();
                // fraction2 is the cumulative share of the path length up to the end of this
                // segment. For example, with segments 30 and 50 and a fraction of 0.5, the first
                // segment ends at 0.375. The second segment is hit with local fraction (0.5 -
                // 0.375) * 80 / 50 = 0.25.
                fraction2 = start + (pe.length() / fullLen);

                if (fraction2 <= fraction) {
                    start = fraction2;
                    continue;
                }
                //We are here only if fraction2 is > fraction.
                fraction = fraction - start;
                fraction = fullLen * fraction;
                fraction = fraction / pe.length();
                pt = new TSConstPoint(pe.getLocalPointOnEdge(fraction));
                return pt;
            }
            //the method should return out of one of the sections before getting to this point
        } else {
            pt = new TSConstPoint(this.getSourceEdge().getLocalPointOnEdge(fraction));
        }
        return pt;
    }

    /**
     * Returns whether this edge is straight and the bounds of its source
     * and target nodes do not intersect.
     *
     * @return <code>true</code> if the edge is straight and its end nodes do not intersect;
     * <code>false</code> otherwise
     */
    private boolean intersectionImpossible() {
        // A straight edge whose end bounds do not overlap cannot have segments hidden inside the
        // end nodes, so its source or target edge can be used as it is.
        TSDNode source = (TSDNode) this.getSourceNode();
        TSDNode target = (TSDNode) this.getTargetNode();
        if (this.isStraight() == true) {
            if (this.isIntergraphEdge() == false) {
                // Intergraph edges compare global bounds, because their ends live in different
                // graphs.
                return source.getLocalBounds().intersects(target.getLocalBounds()) ? false : true;
            } else {
                return source.getBounds().intersects(target.getBounds()) ? false : true;
            }
        } else {

            return false;
        }

    }

    /**
     * Returns the first edge on the path that does not intersect its source and target nodes.
     *
     * @return the first edge on the path that does not intersect its source and target nodes;
     * a null pointer if no such segment can be found, i.e., the edge is degenerate
     */
    public TSPEdge getFirstDrawablePEdge() {
        TSPEdge edge = this.getSourceEdge();

        if (this.intersectionImpossible() == true) {
            return edge;
        }

        TSDNode source = (TSDNode) this.getSourceNode();
        TSDNode target = (TSDNode) this.getTargetNode();

        TSConnector sc = this.getSourceConnector();
        TSConnector tc = this.getTargetConnector();

        TSDGraph sourceGraph = (TSDGraph) source.getOwnerGraph();
        TSDGraph targetGraph = (TSDGraph) target.getOwnerGraph();
        TSDGraph edgeGraph = (TSDGraph) this.getTransformGraph();

        // Segments are skipped while their far end lies inside the source connector or node. The
        // point is tested in the source node's graph.
        TSPoint p = new TSPoint(edge.getLocalTargetPoint());
        if (this.isIntergraphEdge() == true) {
            sourceGraph.inverseExpandedTransformPoint(edgeGraph, p);
        }
        boolean isInside = false;
        if (sc != null) {
            isInside = sc.locallyContains(p);
        } else {
            isInside = source.locallyContains(p);
        }

        while ((edge != null) && (isInside == true)) {
            if (edge.getTargetNode().isPathNode()) {
                edge = (TSPEdge) ((TSPNode) edge.getTargetNode()).outEdge();
                p.setLocation(edge.getLocalTargetPoint());
                if (this.isIntergraphEdge() == true) {
                    sourceGraph.inverseExpandedTransformPoint(edgeGraph, p);
                }
                if (sc != null) {
                    isInside = sc.locallyContains(p);
                } else {
                    isInside = source.locallyContains(p);
                }
            } else {
                // Reaching the target node while every end so far was inside means no segment
                // leaves the source, and null is returned.
                edge = null;
            }
        }

        if (edge == null) {
            return edge;
        } else {
            // check whether the rest of the path lies inside the target
            TSPEdge startEdge = edge;

            // The rest of the path is then checked for lying entirely inside the target.
            isInside = true;
            while ((isInside == true) &&
                    (edge != this.getTargetEdge())) {
                p.setLocation(edge.getLocalTargetPoint());
                if (this.isIntergraphEdge() == true) {
                    targetGraph.inverseExpandedTransformPoint(edgeGraph, p);
                }
                if (tc != null) {
                    isInside = tc.locallyContains(p);
                } else {
                    isInside = target.locallyContains(p);
                }
                Object outEdge = edge.getTargetNode().outEdge();
                if (outEdge instanceof TSPEdge) {
                    edge = (TSPEdge) outEdge;
                } else {
                    break;
                }
            }

            if (isInside == false) {
                return startEdge;
            }

            TSConstRect bounds1 = null;
            TSConstRect localBounds1 = null;
            TSConstRect bounds2 = null;
            TSConstRect localBounds2 = null;

            if (sc != null) {
                bounds1 = sc.getBounds();
                localBounds1 = sc.getLocalBounds();
            } else {
                bounds1 = source.getBounds();
                localBounds1 = source.getLocalBounds();
            }
            if (tc != null) {
                bounds2 = tc.getBounds();
                localBounds2 = tc.getLocalBounds();
            } else {
                bounds2 = target.getBounds();
                localBounds2 = target.getLocalBounds();
            }

            if (this.isIntergraphEdge() == false) {
                // When one end's bounds contain the other's, the edge is treated as having no
                // drawable segment.
                if ((localBounds1.contains(localBounds2) == true)
                        || (localBounds2.contains(localBounds1) == true)) {
                    return null;
                }
            } else {
                if ((bounds1.contains(bounds2) == true)
                        || (bounds2.contains(bounds1) == true)) {
                    return null;
                }
            }

            boolean testIntersection = false;
            if (this.isIntergraphEdge() == false) {
                testIntersection = localBounds1.intersects(localBounds2);
            } else {
                testIntersection = bounds1.intersects(bounds2);
            }

            // When the ends overlap, the point where the candidate segment leaves the source is
            // found. If that point lies inside the target, the segment is hidden, and null is
            // returned.
            if (testIntersection == true) {

                TSPoint tempP = new TSPoint(startEdge.getLocalSourcePoint());
                p.setLocation(startEdge.getLocalTargetPoint());

                if (this.isIntergraphEdge() == true) {
                    sourceGraph.inverseExpandedTransformPoint(edgeGraph, tempP);
                    sourceGraph.inverseExpandedTransformPoint(edgeGraph, p);
                }

                TSShape shape = null;
                if (sc != null) {
                    shape = sc.getShape();
                } else {
                    shape = source.getShape();
                }

                TSConstPoint point = shape.intersection(tempP.getX(), tempP.getY(),
                        p.getX(), p.getY());

                if (point != null) {
                    TSPoint intersect = new TSPoint(point);
                    if (this.isIntergraphEdge() == true) {
                        sourceGraph.expandedTransformPoint(edgeGraph, intersect);
                        targetGraph.inverseExpandedTransformPoint(edgeGraph, intersect);
                    }
                    if (tc != null) {
                        if (tc.locallyContains(intersect) == true) {
                            return null;
                        }
                    } else {
                        if (target.locallyContains(intersect) == true) {
                            return null;
                        }
                    }
                }
            }
            return startEdge;
        }
    }

    /**
     * Returns the last edge on the path that does not intersect its source and target nodes.
     *
     * @return the last edge on the path that does not intersect its source and target nodes;
     * a null pointer if no such segment can be found, i.e., the edge is degenerate
     */
    public TSPEdge getLastDrawablePEdge() {
        // This mirrors getFirstDrawablePEdge, walking from the target back toward the source.
        TSPEdge edge = this.getTargetEdge();

        if (this.intersectionImpossible() == true) {
            return edge;
        }

        // This check comes after the shortcut test and guards against a path with no last segment.
        if (edge == null) {
            return edge;
        }

        TSDNode source = (TSDNode) this.getSourceNode();
        TSDNode target = (TSDNode) this.getTargetNode();

        TSConnector sc = this.getSourceConnector();
        TSConnector tc = this.getTargetConnector();

        TSDGraph sourceGraph = (TSDGraph) source.getOwnerGraph();
        TSDGraph targetGraph = (TSDGraph) target.getOwnerGraph();
        TSDGraph edgeGraph = (TSDGraph) this.getTransformGraph();

        TSPoint p = new TSPoint(edge.getLocalSourcePoint());
        if (this.isIntergraphEdge() == true) {
            targetGraph.inverseExpandedTransformPoint(edgeGraph, p);
        }
        boolean isInside = false;
        if (tc != null) {
            isInside = tc.locallyContains(p);
        } else {
            isInside = target.locallyContains(p);
        }

        while ((edge != null) && (isInside == true)) {
            if (edge.getSourceNode().isPathNode()) {
                edge = (TSPEdge) ((TSPNode) edge.getSourceNode()).inEdge();
                p.setLocation(edge.getLocalSourcePoint());
                if (this.isIntergraphEdge() == true) {
                    targetGraph.inverseExpandedTransformPoint(edgeGraph, p);
                }
                if (tc != null) {
                    isInside = tc.locallyContains(p);
                } else {
                    isInside = target.locallyContains(p);
                }
            } else {
                edge = null;
            }
        }

        if (edge == null) {
            return edge;
        } else {
            // check whether the rest of the path lies inside the source
            TSPEdge startEdge = edge;
            isInside = true;
            while ((isInside == true) &&
                    (edge != this.getSourceEdge())) {
                p.setLocation(edge.getLocalSourcePoint());
                if (this.isIntergraphEdge() == true) {
                    sourceGraph.inverseExpandedTransformPoint(edgeGraph, p);
                }
                if (sc != null) {
                    isInside = sc.locallyContains(p);
                } else {
                    isInside = source.locallyContains(p);
                }
                // The walk follows in-edges through the bends back toward the source edge.
                edge = (TSPEdge) edge.getSourceNode().inEdge();
            }

            if (isInside == false) {
                return startEdge;
            }

            TSConstRect bounds1 = null;
            TSConstRect localBounds1 = null;
            TSConstRect bounds2 = null;
            TSConstRect localBounds2 = null;

            if (sc != null) {
                bounds1 = sc.getBounds();
                localBounds1 = sc.getLocalBounds();
            } else {
                bounds1 = source.getBounds();
                localBounds1 = source.getLocalBounds();
            }
            if (tc != null) {
                bounds2 = tc.getBounds();
                localBounds2 = tc.getLocalBounds();
            } else {
                bounds2 = target.getBounds();
                localBounds2 = target.getLocalBounds();
            }

            if (this.isIntergraphEdge() == false) {
                if ((localBounds1.contains(localBounds2) == true)
                        || (localBounds2.contains(localBounds1) == true)) {
                    return null;
                }
            } else {
                if ((bounds1.contains(bounds2) == true)
                        || (bounds2.contains(bounds1) == true)) {
                    return null;
                }
            }

            boolean testIntersection = false;
            if (this.isIntergraphEdge() == false) {
                testIntersection = localBounds1.intersects(localBounds2);
            } else {
                testIntersection = bounds1.intersects(bounds2);
            }

            if (testIntersection == true) {

                TSPoint tempP = new TSPoint(startEdge.getLocalTargetPoint());
                p.setLocation(startEdge.getLocalSourcePoint());

                if (this.isIntergraphEdge() == true) {
                    targetGraph.inverseExpandedTransformPoint(edgeGraph, tempP);
                    targetGraph.inverseExpandedTransformPoint(edgeGraph, p);
                }

                TSShape shape = null;
                if (tc != null) {
                    shape = tc.getShape();
                } else {
                    shape = target.getShape();
                }

                TSConstPoint point = shape.intersection(p.getX(), p.getY(),
                        tempP.getX(), tempP.getY());

                if (point != null) {
                    TSPoint intersect = new TSPoint(point);
                    if (this.isIntergraphEdge() == true) {
                        targetGraph.expandedTransformPoint(edgeGraph, intersect);
                        sourceGraph.inverseExpandedTransformPoint(edgeGraph, intersect);
                    }

                    if (sc != null) {
                        if (sc.locallyContains(intersect) == true) {
                            return null;
                        }
                    } else {
                        if (source.locallyContains(intersect) == true) {
                            return null;
                        }
                    }
                }
            }
            return startEdge;
        }
    }

    /**
     * Returns the first clipping point of this edge intersected by the
     * path edge of this edge to its source node. The point is used
     * to compute the edge's path and allows curvilinear edges to be
     * drawn. The return value is a global position relative to the
     * origin of the main display graph and the graph's bounds.
     *
     * @return the first clipping point for this edge
     * @see #getLocalSourceClippingPoint
     */
    public TSConstPoint getSourceClippingPoint() {
        TSPoint point = new TSPoint(getLocalSourceClippingPoint());
        TSDGraph graph = (TSDGraph) getTransformGraph();

        // There is no null check here, so a transform graph must exist.
        graph.expandedTransformPoint(point);

        return point;
    }

    /**
     * Returns the first clipping point of this edge intersected by the
     * path edge of this edge to its source node.
     * This point is used to compute the edge's path and allows curvilinear
     * edges to be drawn. The return value is a local position relative to
     * the origin of this graph object's parent.
     *
     * @return the first clipping point for this edge; the local source point if no
     * drawable path edge is found
     * @see #getLocalTargetClippingPoint
     */
    public TSConstPoint getLocalSourceClippingPoint() {
        TSPEdge edge = getFirstDrawablePEdge();
        TSConstPoint p = null;

        // The precomputed source point is used when no segment is drawable, or when the first
        // drawable segment is the source edge and ab does not hold the clipping.
        if ((edge == null) || ((edge == getSourceEdge()) && !getSourceClipping().c())) {
            p = this.getLocalSourcePoint();
        } else {
            TSPoint source = new TSPoint(edge.getLocalSourcePoint());
            TSPoint target = new TSPoint(edge.getLocalTargetPoint());

            TSShape shape = null;
            if (this.getSourceConnector() != null) {
                shape = this.getSourceConnector().getShape();
            } else {
                shape = ((TSDNode) getSourceNode()).getShape();
            }

            TSDGraph myTransform = (TSDGraph) getTransformGraph();
            TSDGraph nodeTransform = (TSDGraph) getSourceNode().getOwnerGraph();

            // For intergraph edges the intersection is taken in the source node's graph and the
            // result is mapped back into this edge's space.
            if (this.isIntergraphEdge()) {
                nodeTransform.inverseExpandedTransformPoint(myTransform, source);
                nodeTransform.inverseExpandedTransformPoint(myTransform, target);

                p = shape.intersection(source.getX(), source.getY(), target.getX(), target.getY());

                if (p != null) {
                    source.setLocation(p.getX(), p.getY());
                }

                //local coordinates 
                TSPoint result = new TSPoint(source);

                nodeTransform.expandedTransformPoint(myTransform, result);
                p = result;
            } else {
                p = shape.intersection(source.getX(), source.getY(), target.getX(), target.getY());

                if (p != null) {
                    //local coordinates 
                    source.setLocation(p.getX(), p.getY());
                }

                p = source;
            }
        }

        return p;
    }

    /**
     * Returns the last clipping point of this edge intersected by a path
     * edge of this edge to its target node. The return value is a global
     * position relative to the origin of the main display graph and the
     * graph's bounds.
     *
     * @return the last clipping point for this edge
     * @see #getLocalTargetClippingPoint
     */
    public TSConstPoint getTargetClippingPoint() {
        TSPoint p = new TSPoint(this.getLocalTargetClippingPoint());
        TSDGraph g = (TSDGraph) this.getTransformGraph();

        if (g != null) {
            g.expandedTransformPoint(p);
        }

        return p;
    }

    /**
     * Returns the last clipping point of this edge intersected by a
     * path edge of this edge to its target node.
     * The return value is a local position relative to the origin of
     * this graph object's parent.
     *
     * @return the last clipping point for this edge; the local target point if no
     * drawable path edge is found
     * @see #getLocalSourceClippingPoint
     */
    public TSConstPoint getLocalTargetClippingPoint() {
        TSPEdge edge = getLastDrawablePEdge();
        TSConstPoint p = null;

        // This is the target-side mirror of getLocalSourceClippingPoint.
        if ((edge == null) || ((edge == getTargetEdge()) && !getTargetClipping().c())) {
            p = this.getLocalTargetPoint();
        } else {
            TSPoint target = new TSPoint(edge.getLocalTargetPoint());
            TSPoint source = new TSPoint(edge.getLocalSourcePoint());

            TSShape shape = null;
            if (this.getTargetConnector() != null) {
                shape = this.getTargetConnector().getShape();
            } else {
                shape = ((TSDNode) getTargetNode()).getShape();
            }

            TSDGraph myTransform = (TSDGraph) getTransformGraph();
            TSDGraph nodeTransform = (TSDGraph) getTargetNode().getOwnerGraph();

            if (this.isIntergraphEdge()) {
                nodeTransform.inverseExpandedTransformPoint(myTransform, target);
                nodeTransform.inverseExpandedTransformPoint(myTransform, source);

                p = shape.intersection(target.getX(), target.getY(), source.getX(), source.getY());

                if (p != null) {
                    //local coordinates 
                    target.setLocation(p.getX(), p.getY());
                }

                //local coordinates 
                TSPoint result = new TSPoint(target);

                nodeTransform.expandedTransformPoint(myTransform, result);
                p = result;
            } else {
                p = shape.intersection(target.getX(), target.getY(), source.getX(), source.getY());

                if (p != null) {
                    target.setLocation(p.getX(), p.getY());
                }

                p = target;
            }
        }

        return p;
    }

    /**
     * Returns the bounds's center of this edge's source node or connector.
     *
     * @return the bounds's center of this edge's source node or connector
     * @see #getLocalSourceCenter
     */
    public TSConstPoint getSourceCenter() {
        TSConstPoint center = null;
        if (this.getSourceConnector() != null) {
            center = this.getSourceConnector().getCenter();
        } else {
            TSDNode sourceNode = (TSDNode) getSourceNode();
            center = sourceNode.getCenter();
        }

        return center;
    }

    /**
     * Returns the local position of this edge's source node center or
     * connector center. The position of the source center can be useful
     * as an indicator of direction for curvilinear edges.
     * The return value is a local position relative to the origin of
     * this graph object's parent.
     *
     * @return local source position; a default point if there is neither a source
     * connector nor a source node
     * @see #getSourceCenter
     */
    public TSConstPoint getLocalSourceCenter() {
        TSPoint point = new TSPoint();
        TSConnector sc = getSourceConnector();
        TSDNode source = (TSDNode) getSourceNode();
        // A connector takes precedence over the node. With neither, the point stays at its default
        // value.
        if (sc != null) {
            point.setLocation(sc.getLocalCenterX(), sc.getLocalCenterY());
        } else if (source != null) {
            point.setLocation(source.getLocalCenterX(), source.getLocalCenterY());
        }

        return point;
    }

    /**
     * Returns the bounds's center of this edge's target node or connector.
     *
     * @return the bounds's center of this edge's target node or connector
     * @see #getLocalTargetCenter
     */
    public TSConstPoint getTargetCenter() {
        TSConstPoint center = null;
        if (this.getTargetConnector() != null) {
            center = this.getTargetConnector().getCenter();
        } else {
            TSDNode targetNode = (TSDNode) getTargetNode();
            center = targetNode.getCenter();
        }
        return center;
    }

    /**
     * Returns the local position of this edge's target node center or
     * connector center. The position of the target center can be useful
     * as an indicator of direction for curvilinear edges. The return
     * value is a local position relative to the origin of this graph
     * object's parent.
     *
     * @return local target position; a default point if there is neither a target
     * connector nor a target node
     * @see #getTargetCenter
     */
    public TSConstPoint getLocalTargetCenter() {
        TSPoint point = new TSPoint();
        TSConnector tc = getTargetConnector();
        TSDNode target = (TSDNode) getTargetNode();
        if (tc != null) {
            point.setLocation(tc.getLocalCenterX(), tc.getLocalCenterY());
        } else if (target != null) {
            point.setLocation(target.getLocalCenterX(), target.getLocalCenterY());
        }

        return point;
    }

    //---------------------------------------------------
    // Topology-related methods.
    //---------------------------------------------------

    /**
     * Called if the object is discarded.
     * (This method is called internally.)
     *
     * @param graph the graph owner
     */
    public void onDiscard(TSGraphObject graph) {
        // The end nodes are detached from the path before the base class discards the edge, so the
        // path no longer refers to them.
        this.getSourceEdge().setSourceNode(null);
        this.getTargetEdge().setTargetNode(null);
        this.setSourceConnector(null);
        this.setTargetConnector(null);
        super.onDiscard(graph);
    }

    /**
     * Called if the object is inserted in a graph.
     * (This method is called internally.)
     *
     * @param graph the graph owner
     */
    public void onInsert(TSGraphObject graph) {
        super.onInsert(graph);
        // Labels are positioned against the graph the edge has just joined.
        updateBoundsOfLabels();
    }

    /**
     * Called if the object is removed from a graph.
     * (This method is called internally.)
     *
     * @param graph the graph owner
     */
    public void onRemove(TSGraphObject graph) {
        super.onRemove(graph);
        recomputeClippingPoints();
    }

    /**
     * Discards all labels and bends of this edge and then empties the
     * remaining topology of the edge.
     *
     * @see #onDiscard
     * @see com.ralrotro.graph.TSGraphObject#disconnect
     */
    public void emptyTopology() {
        // Labels and bends are discarded before the base topology is emptied, because discarding a
        // bend relies on the path links.
        discardAllLabels();
        discardAllPathNodes();
        super.emptyTopology();
    }

    /**
     * Represents the primary attributes of the edge as a string.
     *
     * @return the object's attributes as a string
     * @see com.ralrotro.graph.TSEdge#getAttributeString
     */
    protected String getAttributeString() {
        return super.getAttributeString() +
                TSSystem.eol +
                "\tpathSegments = " + numberOfPathEdges() +
                TSSystem.eol +
                "\tlabels = " + numberOfLabels();
    }

    /**
     * Creates a new path edge for this edge.
     *
     * @return a new custom path edge
     */
    protected TSPEdge newPathEdge() {
        // Subclasses can override this to supply their own path edge type. initGraphObject calls
        // it, so an override must not depend on fields set later.
        return new TSPEdge();
    }

    /**
     * Creates a new custom path node for this edge.
     *
     * @return a new custom path node
     */
    protected TSPNode newPathNode() {
        // Bends are created already tied to this edge, but they count as owned only after
        // insert(TSPNode).
        return new TSPNode(this);
    }

    /**
     * Creates a new custom label.
     *
     * @return a new custom label
     */
    protected TSEdgeLabel newLabel() {
        return new TSEdgeLabel(this);
    }

    /**
     * Assigns the source node of this edge.
     *
     * @param node the new source node
     */
    public void setSourceNode(TSNode node) {
        TSSystem.tsAssert(node == null || node instanceof TSDNode);

        // Setting the same node again does nothing. Otherwise the first path segment follows the
        // new source, and the calculated clipping is discarded.
        if (getSourceNode() != node) {
            super.setSourceNode(node);
            if (getSourceNode() != null) {
                TSSystem.tsAssert(getSourceEdge() != null, "Null source edge");

                if (getSourceEdge() != null) {
                    getSourceEdge().setSourceNode(getSourceNode());
                }

                discardCalculatedSourceClipping();
                recomputeClippingPoints();
            }
        }
    }

    /**
     * Assigns the target node of this edge.
     *
     * @param node the new target
     */
    public void setTargetNode(TSNode node) {
        TSSystem.tsAssert(node == null || node instanceof TSDNode);

        // Setting the same node again does nothing. Otherwise the last path segment follows the
        // new target, and the calculated clipping is discarded.
        if (getTargetNode() != node) {
            super.setTargetNode(node);
            if (getTargetNode() != null) {
                TSSystem.tsAssert(getTargetEdge() != null, "Null target edge");

                if (getTargetEdge() != null) {
                    getTargetEdge().setTargetNode(getTargetNode());
                }

                discardCalculatedTargetClipping();
                recomputeClippingPoints();
            }
        }
    }

    //
    // Package accessible methods.
    //

    /**
     * Adds a path edge.
     *
     * @param source the edge source
     * @param target edge target
     * @return the new path edge
     */
    TSPEdge addPEdge(TSGNode source, TSGNode target) {
        TSSystem.tsAssert(source != null);
        TSSystem.tsAssert(target != null);
        // End nodes that are bends must already be owned before a segment joins them.
        TSSystem.tsAssert(source.isOwned() || !source.isPathNode());
        TSSystem.tsAssert(target.isOwned() || !target.isPathNode());

        TSPEdge pedge = newPathEdge();

        pedge.setSourceNode(source);
        pedge.setTargetNode(target);
        // insert(TSPEdge) raises segmentCount and fills in the source and target edges only where
        // they are null.
        insert(pedge);
        return pedge;
    }

    /**
     * Adds a path node at the output of the specified edge.
     * If <code>local</code> is <code>true</code>, the point is interpreted
     * as being expressed in local coordinates; otherwise it is interpreted
     * as being expressed in global coordinates (relative to the origin of the
     * main display graph and the graph's bounds).
     *
     * @param edge   the outgoing edge of this node
     * @param center the center of the new path node
     * @param local  <code>true</code> if local coordinates;
     * <code>false</code> if global coordinates
     * @return the node inserted in the path
     */
    TSPNode addPNode(TSPEdge edge, TSConstPoint center, boolean local) {
        // Adds a bend that splits the given path edge in two. The bend is registered before it is
        // placed, and the old target of the edge is saved before the edge is redirected. The bend
        // is then joined to that old target by a new path edge. The given edge must be owned by
        // this edge.
        TSSystem.tsAssert(edge != null);
        TSSystem.tsAssert(center != null);
        TSSystem.tsAssert(edge.getOwner() == this);

        TSPNode bend = newPathNode();
        insert(bend);

        if (local) {
            bend.setLocalCenter(center.getX(), center.getY());
        } else {
            bend.setCenter(center.getX(), center.getY());
        }

        TSGNode oldTarget = (TSGNode) edge.getTargetNode();
        edge.setTargetNode(bend);

        // Clearing the target edge when the last segment is split is required: insert(TSPEdge)
        // only fills in the target edge while it is null, so the new segment from the bend to the
        // old target becomes the last one. Without this step the target edge would stay on the
        // shortened segment, which ends at the bend.
        if (edge == getTargetEdge()) {
            setTargetEdge(null);
        }

        // The new path edge goes through insert(TSPEdge), which raises segmentCount by one. One
        // bend therefore always adds exactly one path edge. For example, a straight edge with 1
        // segment becomes 2 segments and 1 bend.
        addPEdge(bend, oldTarget);

        if ((isOwned()) &&
                ((TSDGraph) getOwner()).isGeometryChangeNotified()) {
            updateBoundsOfLabels();
            recomputeClippingPoints();
        }

        if (getOwnerGraph() != null) {
            getOwnerGraph().fireEvent(new TSDrawingChangeEvent(
                    4L,
                    new TSDrawingChangeEventData(bend, null, this)));
        }

        return bend;
    }

    /**
     * Removes a path edge.
     *
     * @param edge the edge to remove
     */
    void discard(TSPEdge edge) {
        TSSystem.tsAssert(edge != null);
        TSSystem.tsAssert(edge.isOwned());
        TSSystem.tsAssert(edge.getOwner() == this);

        remove(edge);
        // onDiscard runs after the edge has left the path counts.
        edge.onDiscard(this);
    }

    /**
     * Removes and discards a bend.
     *
     * @param bend the path node to be discarded
     */
    void discardBend(TSPNode bend) {
        TSSystem.tsAssert(bend != null);
        TSSystem.tsAssert(bend.isOwned());
        TSSystem.tsAssert(bend.getOwner() == this);

        //To decrease the number of firing events
        if ((getOwnerGraph() != null) && (getOwnerGraph().isFiringEvents())) {
            getOwnerGraph().setFireEvents(false);

            remove(bend);

            getOwnerGraph().setFireEvents(true);
        } else {
            remove(bend);
        }

        bend.onDiscard(this);
    }

    /**
     * Registers a path edge.
     *
     * @param edge the edge to insert
     */
    void insert(TSPEdge edge) {
        TSSystem.tsAssert(edge != null);
        TSSystem.tsAssert(!edge.isOwned());
        TSSystem.tsAssert(edge.getSourceNode() != null);
        TSSystem.tsAssert(edge.getTargetNode() != null);

        edge.onInsert(this);

        // The source and target edges are set only when missing. Callers that split the last
        // segment clear the target edge first, so the new segment is picked up.
        if (getSourceEdge() == null) {
            setSourceEdge(edge);
        }
        if (getTargetEdge() == null) {
            setTargetEdge(edge);
        }

        // Every registered path edge adds one to the count, keeping numberOfPathNodes() at
        // segmentCount - 1.
        segmentCount++;
    }

    /**
     * Registers a bend.
     *
     * @param bend the path node to register
     */
    void insert(TSPNode bend) {
        TSSystem.tsAssert(bend != null);
        TSSystem.tsAssert(!bend.isOwned());

        bend.onInsert(this);
        TSGraphObject owner = getOwner();

        // The bounds used include the new bend, and the graph is told about the grown area.
        if ((isOwned()) && ((TSDGraph) owner).isGeometryChangeNotified()) {
            notifyGraphOnInsert(getLocalBounds(7));
        }
    }

    /**
     * Removes a bend.
     *
     * @param bend the path node to remove
     */
    void remove(TSPNode bend) {
        TSSystem.tsAssert(bend != null);
        TSSystem.tsAssert(bend.isOwned());
        TSSystem.tsAssert(bend.getOwner() == this);

        bend.onRemove(this);
        TSGraphObject owner = getOwner();

        if ((isOwned()) && ((TSDGraph) owner).isGeometryChangeNotified()) {
            notifyGraphOnRemove(bend.getLocalBounds());
        }
    }

    /**
     * Removes a path edge.
     *
     * @param edge the edge to be removed
     */
    void remove(TSPEdge edge) {
        TSSystem.tsAssert(edge != null);
        TSSystem.tsAssert(edge.isOwned());
        TSSystem.tsAssert(edge.getOwner() == this);

        edge.onRemove(this);

        // The source and target references are cleared when they point at the removed edge. The
        // callers must set them again.
        if (edge == getSourceEdge()) {
            setSourceEdge(null);
        }
        if (edge == getTargetEdge()) {
            setTargetEdge(null);
        }

        segmentCount--;
    }

    /**
     * Assigns the source edge from the edge's root path.
     *
     * @param pedge the new source edge
     */
    protected void setSourceEdge(TSPEdge pedge) {
        this.sourceEdge = pedge;
    }

    /**
     * Assigns the target edge from the edge's root path.
     *
     * @param pedge the new target edge
     */
    protected void setTargetEdge(TSPEdge pedge) {
        this.targetEdge = pedge;
    }

    //---------------------------------------------------
    // Source and target connectors
    //---------------------------------------------------

    /**
     * Assigns the source connector of the edge.
     *
     * @param connector the new source connector
     */
    public void setSourceConnector(TSConnector connector) {
        // A connector must be owned by the current source node, so the source node has to be set
        // before the connector.
        if (connector != null) {
            TSSystem.tsAssert(connector.isOwned());
            TSSystem.tsAssert(connector.getOwner() == this.getSourceNode());
        }

        // Setting the same connector again does nothing, and no event is fired.
        if (connector != getSourceConnector()) {
            TSConnector oldConn = this.getSourceConnector();
            this.sourceConnector = connector;

            // Calculated clipping was relative to the old connector or node, so it is dropped.
            discardCalculatedSourceClipping();
            if ((isOwned()) && ((TSDGraph) getOwner()).isGeometryChangeNotified()) {
                updateBoundsOfLabels();
                recomputeClippingPoints();
            }

            fireEndConnectorChangedEvent(oldConn, connector);
        }
    }

    /**
     * Assigns the target connector of the edge.
     *
     * @param connector the new target connector
     */

    public void setTargetConnector(TSConnector connector) {
        // A connector must be owned by the current target node.
        if (connector != null) {
            TSSystem.tsAssert(connector.isOwned());
            TSSystem.tsAssert(connector.getOwner() == this.getTargetNode());
        }

        if (connector != getTargetConnector()) {
            TSConnector oldConn = this.getTargetConnector();
            this.targetConnector = connector;

            discardCalculatedTargetClipping();

            if ((isOwned()) && ((TSDGraph) getOwner()).isGeometryChangeNotified()) {
                updateBoundsOfLabels();
                recomputeClippingPoints();
            }

            fireEndConnectorChangedEvent(oldConn, connector);
        }
    }

    /**
     * Disconnects the path of this edge and the edge itself, and notifies
     * the owner graph of the removed bounds if its geometry change
     * notification is enabled.
     *
     * @see com.ralrotro.graph.TSGraphObject#disconnect
     */
    public void disconnect() {
        if (isConnected() || isIntergraphEdge()) {
            TSConstRect localBounds = null;

            // The bounds are captured before disconnecting, while the path is still joined, so the
            // graph can be told which area was freed.
            if (getTransformGraph() != null) {
                localBounds = getLocalBounds(7);
            }

            if (getSourceEdge() != null) {
                getSourceEdge().disconnect();
            }

            if (getTargetEdge() != null) {
                getTargetEdge().disconnect();
            }

            super.disconnect();

            if (getTransformGraph() != null && (localBounds != null)) {
                if (isOwned() && ((TSDGraph) getOwner()).isGeometryChangeNotified()) {
                    notifyGraphOnRemove(localBounds);
                }
            }
        }
    }

    /**
     * Reconnects the ends of path links of this edge.
     * @see com.ralrotro.graph.TSGraphObject#connect
     */
    protected void connect() {
        // Only a disconnected edge is reconnected. The path ends are joined before the edge
        // itself.
        if (!isConnected()) {
            if (getSourceEdge() != null) {
                getSourceEdge().connect();
            }

            if (getTargetEdge() != null) {
                getTargetEdge().connect();
            }

            super.connect();

            // The source node must be set, because its owner graph decides whether the bounds
            // update happens.
            TSDGraph edgeGraph = (TSDGraph) getSourceNode().getOwnerGraph();

            if (!edgeGraph.isHideGraph()) {

                TSDGraphManager m =
                        (TSDGraphManager) edgeGraph.getOwnerGraphManager();

                // Bounds are reported only when a common nested graph owner exists, the same rule
                // used by needsToNotifyOwnerGraph.
                if ((m != null) &&
                        (m.getCommonNestedGraphOwner(this) != null)) {
                    if (isOwned() && ((TSDGraph) getOwner()).isGeometryChangeNotified()) {
                        notifyGraphOnInsert(getLocalBounds(7));
                    }
                }
            }
        }
    }

    /**
     * Performs depth-first search to determine try if any of the user
     * objects of the components of this edge are currently in use.
     *
     * @return <code>true</code> if any of the user objects of the components of
     * this edge are currently in use; <code>false</code> otherwise
     *
     * @see #nullifyUserObject
     * @see com.ralrotro.graph.TSGraphObject#userObjectInUse
     * @see #utilityObjectInUse
     */
    public boolean userObjectInUse() {

        boolean inUse = super.userObjectInUse();

        // The loop bodies are empty. Each step stores one component's result, and the condition
        // stops at the first one in use.
        for (
                Iterator it = this.bendIterator();
                ((inUse == false) && (it.hasNext()));
                inUse = ((TSPNode) it.next()).userObjectInUse()) {
        }

        for (
                Iterator it = this.pathIterator();
                ((inUse == false) && (it.hasNext()));
                inUse = ((TSPEdge) it.next()).userObjectInUse()) {
        }

        for (
                Iterator it = labels().iterator();
                ((inUse == false) && (it.hasNext()));
                inUse = ((TSEdgeLabel) it.next()).userObjectInUse()) {
        }

        return inUse;
    }

    /**
     * Performs depth-first search to nullify all the user objects in
     * components of this edge.
     *
     * @see #userObjectInUse
     * @see com.ralrotro.graph.TSGraphObject#nullifyUserObject
     * @see #nullifyUtilityObject
     */
    public void nullifyUserObject() {

        super.nullifyUserObject();

        for (
                Iterator it = bendIterator();
                it.hasNext(); ) {
            ((TSPNode) it.next()).nullifyUserObject();
        }

        for (
                Iterator it = this.pathIterator();
                it.hasNext(); ) {
            ((TSPEdge) it.next()).nullifyUserObject();
        }

        for (
                Iterator it = this.labels().iterator();
                it.hasNext(); ) {
            ((TSEdgeLabel) (TSEdgeLabel) it.next()).nullifyUserObject();
        }
    }

    /**
     * Performs depth-first search to assign IDs to all objects owned
     * by this edge.
     *
     * @param table the object table containing the reverse ID mappings
     * @param id    the ID to assign
     * @return the next available ID
     */

    public long assignIDs(
            TSGraphObjectTable table, long id) {

        // A negative id keeps each object's existing ID. Otherwise IDs are handed out in order:
        // this edge, then its bends, its path edges and its labels. The next free ID is returned.
        if (id >= 0) {
            table.put(id++, this);
        } else {
            table.put(getID(), this);
        }

        for (
                Iterator it = bendIterator();
                it.hasNext(); ) {
            TSPNode pn = (TSPNode) it.next();

            id = pn.assignIDs(table, id);
        }

        for (
                Iterator it = pathIterator();
                it.hasNext(); ) {
            TSPEdge pe = (TSPEdge) it.next();

            id = pe.assignIDs(table, id);
        }

        for (
                c9 entry = labelSet.a();
                entry != null;
                entry = entry.a()) {
            TSEdgeLabel label = ((TSEdgeLabel) entry.b());

            id = label.assignIDs(table, id);
        }

        return id;
    }

    /**
     * Performs depth-first search to determine try if any of the utility objects of the components of this edge are currently in use.
     *
     * @return <code>true</code> if any of the utility objects of the components of this edge are currently in use; <code>false</code> otherwise
     *
     * @see #nullifyUtilityObject
     * @see com.ralrotro.graph.TSGraphObject#utilityObjectInUse
     * @see #userObjectInUse
     */
    public boolean utilityObjectInUse() {

        boolean inUse = super.utilityObjectInUse();

        for (
                Iterator it = this.bendIterator();
                ((inUse == false) && (it.hasNext()));
                inUse = ((TSPNode) it.next()).utilityObjectInUse()) {
        }

        for (
                Iterator it = this.pathIterator();
                ((inUse == false) && (it.hasNext()));
                inUse = ((TSPEdge) it.next()).utilityObjectInUse()) {
        }

        for (
                Iterator it = labels().iterator();
                ((inUse == false) && (it.hasNext()));
                inUse = ((TSEdgeLabel) it.next()).utilityObjectInUse()) {
        }

        return inUse;
    }

    /**
     * Performs depth-first search to nullify all the utility objects in components of this edge.
     *
     * @see #utilityObjectInUse
     * @see com.ralrotro.graph.TSGraphObject#nullifyUtilityObject
     * @see #nullifyUserObject
     */
    public void nullifyUtilityObject() {

        super.nullifyUtilityObject();

        for (
                Iterator it = bendIterator();
                it.hasNext(); ) {
            ((TSPNode) it.next()).nullifyUtilityObject();
        }

        for (
                Iterator it = this.pathIterator();
                it.hasNext(); ) {
            ((TSPEdge) it.next()).nullifyUtilityObject();
        }

        for (
                c9 entry = labelSet.a();
                entry != null;
                entry = entry.a()) {
            ((TSEdgeLabel) entry.b()).nullifyUtilityObject();
        }
    }

    /**
     * Performs depth-first search to recursively set all marked status of this edge and its components to the specified flag.
     *
     * @param flag <code>true</code> to set all marked status of this object and its components; <code>false</code> otherwise to clear all marked status of this object and its components
     *
     * @see #hasMarkedObject
     * @see com.ralrotro.graph.TSGraphObject#setMarked
     * @see com.ralrotro.graph.TSGraphObject#isMarked
     */
    public void setAllMarked(boolean flag) {
        super.setAllMarked(flag);

        Iterator i;

        for (
                i = bendIterator();
                i.hasNext(); ) {
            ((TSPNode) i.next()).setMarked(flag);
        }

        for (
                i = this.pathIterator();
                i.hasNext(); ) {
            ((TSPEdge) i.next()).setMarked(flag);
        }

        for (
                c9 entry = labelSet.a();
                entry != null;
                entry = entry.a()) {
            ((TSEdgeLabel) entry.b()).setMarked(flag);
        }
    }

    /**
     * Performs depth-first search to determine if any of the components of this edge are marked.
     *
     * @return <code>true</code> if any components of this edge are marked; <code>false</code> otherwise
     *
     * @see #setAllMarked
     * @see com.ralrotro.graph.TSGraphObject#setMarked
     * @see com.ralrotro.graph.TSGraphObject#isMarked
     */
    public boolean hasMarkedObject() {
        if (super.hasMarkedObject()) {
            return true;
        } else {
            Iterator i;

            for (
                    i = bendIterator();
                    i.hasNext(); ) {
                TSPNode obj = (TSPNode) i.next();

                if (obj.isMarked()) {
                    return true;
                }
            }

            for (
                    i = pathIterator();
                    i.hasNext(); ) {
                TSPEdge obj = (TSPEdge) i.next();

                if (obj.isMarked()) {
                    return true;
                }
            }

            for (
                    c9 entry = labelSet.a();
                    entry != null;
                    entry = entry.a()) {
                TSEdgeLabel obj =
                        ((TSEdgeLabel) entry.b());

                if (obj.isMarked()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Returns the edge visibility flag.
     * @see #setVisible
     */
    public boolean isVisible() {
        return super.isVisible();
    }

    /**
     * Assigns the edge's visibility to the specified flag.
     * Invisible objects are not rendered.
     *
     * @see #isVisible
     */
    public void setVisible(boolean flag) {
        super.setVisible(flag);
    }

    //---------------------------------------------------
    // Listener maintenance methods.
    //---------------------------------------------------

    /**
     * Fires an event to notify the graph if connector(s) have changed from old to new.
     */
    public void fireEndConnectorChangedEvent(Object oldConnector, Object newConnector) {
        if (this.getOwnerGraphManager() == null) {
            return;
        }
        // The event goes to the owner graph of the source connector when there is one, otherwise
        // of the target connector, and otherwise of this edge. There is no event without a graph
        // manager.
        TSGraphObject graphObject = (TSGraphObject) this.getSourceConnector();
        if (graphObject == null) {
            graphObject = (TSGraphObject) this.getTargetConnector();
        }
        if (graphObject == null) {
            graphObject = this;
        }

        if ((graphObject != null) && (graphObject.getOwnerGraph() instanceof TSGraph)) {
            graphObject.getOwnerGraph().fireEvent(new TSDrawingChangeEvent(2097152L, new TSDrawingChangeEventData(this, oldConnector, newConnector)));
        }
    }

}
