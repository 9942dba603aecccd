package com.ralrotro.drawing;

import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graph.ae;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.c7;
import com.ralrotro.util.c8;
import com.ralrotro.util.c9;
import com.ralrotro.util.db;
import com.ralrotro.util.option.TSOptionData;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A class representing the view of a graph.
 * <p>
 * A graph contains nodes and edges as well as labels.
 * You can add, remove, order, and change the attributes
 * of objects that exist in a graph. Also, you can set
 * the configuration of a graph.
 * </p>
 * <p>
 * A graph always depends on an associated graph manager.
 * You can use the graph manager to:
 * </p>
 * <ul>
 * <li>Create and delete nodes and edges.</li>
 * <li>Support operations in constructing graphs,
 * such as reading GMF input.</li>
 * </ul>
 *
 */
public class TSDGraph extends TSGraph implements TSGeometricObject {
    // Box side logical values
    // Bit positions along each side are assigned values > 1.
    // This allows them to be used to implement
    // alternatives as well as conjunction.
    /**
     * An integer bitmask representing the top side.
     */
    static final int TOP_SIDE = 0x10;

    /**
     * An integer bitmask representing the right side.
     */
    static final int RIGHT_SIDE = 0x20;

    /**
     * An integer bitmask representing the bottom side.
     */
    static final int BOTTOM_SIDE = 0x40;

    /**
     * An integer bitmask representing the left side.
     */
    static final int LEFT_SIDE = 0x80;

    /**
     * An integer representing the WITH_BENDS flag.
     * It is used to compute a complexity factor in a graph.
     */
    public static final int WITH_BENDS = 1;

    /**
     * An integer representing the WITH_LABELS flag.
     * It is used to compute a complexity factor in a graph.
     */
    public static final int WITH_LABELS = 2;

    /**
     * An integer representing the WITH_CONNECTORS flag.
     * It is used to compute a complexity factor in a graph.
     */
    public static final int WITH_CONNECTORS = 4;

    /**
     * An integer representing the WITH_EVERYTHING flag.
     * It is used to compute a complexity factor in a graph.
     */
    public static final int WITH_EVERYTHING = WITH_BENDS | WITH_LABELS | WITH_CONNECTORS;

    /**
     * Holds the attributes common to graph objects.
     */
    TSGraphTailor tailor;

    /**
     * The bounds of the graph.
     *
     * @see #getBounds()
     * @see #setLocalBounds
     */
    TSRect graphBounds;

    /**
     * Tells whether the current bounds are stale
     * (that is, some graph object has changed without the graph bounds being updated).
     *
     * @see #areBoundsStale()
     * @see #setBoundsStale
     */
    boolean staleBounds;

    /**
     * Holds the current number of edge labels in the graph.
     */
    int edgeLabelCount;

    /**
     * Holds the current number of node labels in the graph. Does not count connector labels.
     */
    int nodeLabelCount;

    /**
     * Holds the current number of connector labels in the graph.
     */
    int connectorLabelCount;

    /**
     * Tells whether a graph change notification is required if any change
     * in geometry occurs within the instance.
     *
     * @see #setGeometryChangeNotified
     * @see #isGeometryChangeNotified
     * @see #isGeometryChangeNotifiedByDefault
     */
    boolean graphChangeNotified;

    /**
     * An integer bitmask representing the HIDEGRAPH flag.
     * Tells whether the graph is used to display hidden nodes and edges.
     *
     * @see #isHideGraph
     */
    static final int HIDEGRAPH = 0x1;

    /**
     * An integer bitmask representing the VIEWABLE flag.
     * Used to keep track whether the graph is nested within a node which is
     * expanded, and therefore viewable.
     *
     * @see #isViewable
     */
    static final int VIEWABLE = 0x2;

    /**
     * Attributes (see <code>HIDEGRAPH</code> and <code>VIEWABLE</code>).
     */
    int flags2;

    /**
     * The affine transformation that transforms the points
     * in the graph coordinate system
     * to points in the parent node's coordinate system.
     *
     * @see #getTransform
     */
    TSExpTransform transform;

    /**
     * Pointer to the graph which the current graph is used to hide or
     * an associated graph with this graph if this graph is a hide graph.
     *
     * @see #hideGraph
     * @see #hideFromGraph
     */
    public TSDGraph hideOrHideFromGraph;

    /**
     * Flag for identifying the update scheme for changing the graph's margins.
     *
     * @see #getUpdateOriginalMargins()
     * @see #setUpdateOriginalMargins( boolean )
     */
    private boolean updateOriginalMargins = true;

    /**
     * Creates this class, for use by subclass.
     */
    protected TSDGraph() {
        super();
    }

    /**
     * Simply calls the default handler for the graph initialization method, but
     * can be over written by subclasses if they really want to.
     */
    protected void initGraphObject() {
        initGraphObject(false);
    }

    /**
     * Calls the default handler for the constructor.
     */
    private void initGraphObject(boolean superInit) {
        // This is false on normal construction, where the base fields still need initialising.
        // emptyTopology passes true because the base class has already reset them.
        if (!superInit) {
            super.initGraphObject();
        }

        db.f(
            db.av);

        // initialize fields
        tailor = new TSGraphTailor(this);
        graphBounds = new TSRect();
        // New graphs start stale, so the first getLocalBounds triggers a full recompute.
        setBoundsStale(true);
        setGeometryChangeNotified(isGeometryChangeNotifiedByDefault());
        transform = new TSExpTransform();
        hideOrHideFromGraph = null;
    }

    /**
     * Insert the edge <code>e</code> in the graph. The edge must not already be
     * in the graph.
     *
     * @param e the edge to be inserted.
     */
    public void insert(TSEdge e) {
        ((TSDEdge) e).recomputeClippingPoints();
        super.insert(e);
    }

    /**
     * Gets this graph's parent.
     * Normally, this is the TSDNode which owns this graph as a child graph;
     * if this is a hide graph, however, the parent is that of the graph it is
     * used to hide from.
     *
     * @return the graph's parent.
     */
    public TSGraphMember getParent() {
        TSGraphMember parent;
        if (isHideGraph()) {
            parent = hideFromGraph().getParent();
        } else {
            parent = super.getParent();
        }
        return parent;
    }

    /**
     * Used to change viewability of the graph.
     *
     * @param enabled A boolean value tells whether viewability is enabled.
     */
    public void setViewability(boolean enabled) {
        if (enabled) {
            flags2 |= VIEWABLE;
        } else {
            flags2 &= ~VIEWABLE;
        }
    }

    /**
     * Gets the meta edge between the corresponding contracted source
     * and target nodes of the given contracted edge in this contraction graph.
     * Assume that the given nodes are part of this graph.
     *
     * @param contractedSource The contracted source node as part of a meta edge in
     *                         this graph.
     * @param contractedTarget The contracted target node as part of a meta edge in
     *                         this graph.
     * @return The TSDEdge which is the meta edge in between the given nodes. Return
     *         null, if not found.
     */
    public TSDEdge getMetaEdge(TSDNode contractedSource, TSDNode contractedTarget) {
        if (contractedSource == null || contractedTarget == null) {
            return null;
        }
        Iterator edgeIter;

        // In an intergraph, meta edges are looked up only in the disconnected edges. In any other
        // graph both lists are searched, and the first match wins.
        if (isIntergraph()) {
            // in intergraphs, meta edges are always in disconnectedEdges().
            edgeIter = disconnectedEdges().iterator();
        } else {
            // in some other graphs, meta edges may be in edges/disconnectedEdges().
            List edgeList = new Vector(); // get all edges

            edgeList.addAll(
                edges());
            edgeList.addAll(
                disconnectedEdges());

            edgeIter = edgeList.iterator();
        }

        while (edgeIter.hasNext()) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            if (edge.isMetaEdge() &&
                    edge.getSourceNode() == contractedSource &&
                    edge.getTargetNode() == contractedTarget) {
                return edge;
            }
        }

        return null;
    }

    /**
     * Gets the meta edge between the corresponding contracted source
     * and target nodes in this contraction graph.
     * Assume that the given nodes are part of this graph.
     *
     * @param edge             The edge to check.
     * @param contractedSource The contracted source node as part of a meta edge in
     *                         this graph.
     * @param contractedTarget The contracted target node as part of a meta edge in
     *                         this graph.
     * @return The TSDEdge which is the meta edge in between the given nodes. Return
     *         null, if not found.
     */
    public TSDEdge getMetaEdge(TSDEdge edge, TSDNode contractedSource, TSDNode contractedTarget) {
        // The edge argument is not used; the result depends only on the two nodes.
        if (contractedSource == null || contractedTarget == null) {
            return null;
        }
        Iterator edgeIter;

        if (isIntergraph()) {
            // in intergraphs, meta edges are always in disconnectedEdges().
            edgeIter = disconnectedEdges().iterator();
        } else {
            // in some other graphs, meta edges may be in edges/disconnectedEdges().
            List edgeList = new Vector(); // get all edges

            edgeList.addAll(
                edges());
            edgeList.addAll(
                disconnectedEdges());

            edgeIter = edgeList.iterator();
        }

        while (edgeIter.hasNext()) {
            TSDEdge e = (TSDEdge) edgeIter.next();
            if (e.isMetaEdge() &&
                    e.getSourceNode() == contractedSource &&
                    e.getTargetNode() == contractedTarget) {
                return e;
            }
        }

        return null;
    }

    /**
     * Builds a list of all meta edges in this graph.
     * If the list is not null, add all found objects to it.
     * Otherwise, do nothing.
     *
     * @param list           The list contains all desired objects in this graph.
     * @param withNested     Also add the meta edges among the disconnected edges if true.
     * @param withHiddenEdge Return the hidden edges in its hidden edge graph if true.
     */
    public void buildMetaEdges(List list, boolean withNested, boolean withHiddenEdge) {
        if (list == null) {
            return;
        }
        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            // add all meta edges from edges()
            if (edge.isMetaEdge()) {
                list.add(
                    edge);
            }
        }

        if (withNested) { // add all meta edges from disconnectedEdges()
            for (TSDEdge edge : (List<TSDEdge>) disconnectedEdges()) {
                if (edge.isMetaEdge()) {
                    list.add(edge);
                }
            }
        }

        if (withHiddenEdge) { // add all meta edges from hidden edges of hideGraph().edges/disconnectedEdges()
            // The hide graph lists are read only when the hide graph exists and holds some edge.
            if (hideGraph() != null &&
                    (hideGraph().numberOfEdges() != 0 ||
                            hideGraph().numberOfDisconnectedEdges() != 0)) {
                for (TSDEdge edge : (List<TSDEdge>) hideGraph().edges()) {
                    if (edge.isMetaEdge()) {
                        list.add(edge);
                    }
                }

                for (TSDEdge edge : (List<TSDEdge>) hideGraph().disconnectedEdges()) {
                    if (edge.isMetaEdge()) {
                        list.add(edge);
                    }
                }
            }
        }
    }

    /**
     * Gets the bounds of the graph.
     *
     * @return The bounds of the graph.
     * @see #getCenter()
     * @see #getLocalBounds()
     */
    public TSConstRect getBounds() {
        TSRect bounds1 = new TSRect(getLocalBounds());
        expandedTransformRect(
            bounds1);
        return bounds1;
    }

    /**
     * Gets the bounds of the graph.
     *
     * @return The bounds of the graph.
     * @see #getLocalCenter()
     * @see #getBounds()
     */
    public TSConstRect getLocalBounds() {
        // update stale bounds
        if (areBoundsStale()) {
            updateBounds();
        }
        return new TSConstRect(
            graphBounds);
    }

    /**
     * Gets the center of the bounds of the graph.
     *
     * @return The center of the bounds of the graph.
     * @see #setCenter(double, double)
     * @see #getLocalCenter()
     */
    public TSConstPoint getCenter() {
        TSPoint center1 = new TSPoint(getLocalCenter());
        expandedTransformPoint(
            center1);
        return center1;
    }

    /**
     * Gets the center of the bounds of the graph.
     *
     * @return The center of the bounds of the graph.
     * @see #setLocalCenter(double, double)
     * @see #getCenter()
     */
    public TSConstPoint getLocalCenter() {
        return graphBounds.getCenter();
    }

    /**
     * Gets the size of the bounds of the graph.
     *
     * @return The size of the bounds of the graph.
     * @see #getBounds()
     * @see #getLocalSize()
     */
    public TSConstSize getSize() {
        return getLocalSize();
    }

    /**
     * Gets the size of the bounds of the graph.
     *
     * @return The size of the bounds of the graph.
     * @see #getBounds()
     * @see #getSize()
     */
    public TSConstSize getLocalSize() {
        return graphBounds.getSize();
    }

    /**
     * Gets the x-coordinate of the center of the bounds of the graph.
     *
     * @return The <i>x</i>-coordinate of the center of the bounds of the graph.
     * @see #getLocalCenterX()
     */
    public double getCenterX() {
        return expandedTransformX(getLocalCenterX());
    }

    /**
     * Gets the <i>x</i>-coordinate of the center of the bounds of the graph.
     *
     * @return The <i>x</i>-coordinate of the center of the bounds of the graph.
     * @see #getCenterX()
     */
    public double getLocalCenterX() {
        return graphBounds.getCenterX();
    }

    /**
     * Gets the <i>y</i>-coordinate of the center of the bounds of the graph.
     *
     * @return The <i>y</i>-coordinate of the center of the bounds of the graph.
     * @see #getCenterX
     * @see #getLocalCenterY()
     */
    public double getCenterY() {
        return expandedTransformY(getLocalCenterY());
    }

    /**
     * Gets the <i>y</i>-coordinate of the center of the bounds of the graph.
     *
     * @return The <i>y</i>-coordinate of the center of the bounds of the graph.
     * @see #getLocalCenterX()
     * @see #getCenterY()
     */
    public double getLocalCenterY() {
        return graphBounds.getCenterY();
    }

    /**
     * Gets the height of the graph.
     *
     * @return The height of the graph.
     * @see #getLocalHeight()
     */
    public double getHeight() {
        return getLocalHeight();
    }

    /**
     * Gets the height of the graph.
     *
     * @return The height of the graph.
     * @see #getHeight
     */
    public double getLocalHeight() {
        return graphBounds.getHeight();
    }

    /**
     * Gets the width of the graph.
     *
     * @return The width of the graph.
     * @see #getLocalWidth()
     */
    public double getWidth() {
        return getLocalWidth();
    }

    /**
     * Gets the width of the graph.
     *
     * @return The width of the graph.
     * @see #getLocalHeight
     */
    public double getLocalWidth() {
        return graphBounds.getWidth();
    }

    /**
     * Gets the left side of the bounds of the graph.
     *
     * @return The left side of the bounds of the graph.
     * @see #getLocalLeft()
     */
    public double getLeft() {
        return expandedTransformX(getLocalLeft());
    }

    /**
     * Gets the left side of the bounds of the graph.
     *
     * @return The left side of the bounds of the graph.
     * @see #getRight()
     */
    public double getLocalLeft() {
        return graphBounds.getLeft();
    }

    /**
     * Gets the right side of the bounds of the graph.
     *
     * @return The right side of the bounds of the graph.
     * @see #getLocalRight()
     */
    public double getRight() {
        return expandedTransformX(getLocalRight());
    }

    /**
     * Gets the right side of the bounds of the graph.
     *
     * @return The right side of the bounds of the graph.
     * @see #getLeft()
     */
    public double getLocalRight() {
        return graphBounds.getRight();
    }

    /**
     * Gets the top side of the bounds of the graph.
     *
     * @return The top side of the bounds of the graph.
     * @see #getLocalTop()
     */
    public double getTop() {
        return expandedTransformY(getLocalTop());
    }

    /**
     * Gets the top side of the bounds of the graph.
     *
     * @return The top side of the bounds of the graph.
     * @see #getBottom()
     */
    public double getLocalTop() {
        return graphBounds.getTop();
    }

    /**
     * Gets the bottom side of the bounds of the graph.
     *
     * @return The bottom side of the bounds of the graph.
     * @see #getLocalBottom()
     */
    public double getBottom() {
        return expandedTransformY(getLocalBottom());
    }

    /**
     * Gets the bottom side of the bounds of the graph.
     *
     * @return The bottom side of the bounds of the graph.
     * @see #getTop()
     */
    public double getLocalBottom() {
        return graphBounds.getBottom();
    }

    /**
     * Restores the original sizes of all nodes in the graph.
     * <p>
     * Any node whose size
     * has been changed since its creation is restored to
     * its original size.
     */
    public void restoreOriginalNodeSizes() {
        // assign original width and height back to each node
        for (TSDNode dNode : (List<TSDNode>) nodes()) {
            dNode.assignSize(
                dNode.getOriginalWidth(),
                dNode.getOriginalHeight());
        }

        // update the bounds
        updateBounds();
    }

    /**
     * Sets the center of the bounds of the graph.
     * <p>
     * The coordinates in the graph coordinate system of
     * all objects in the graph are adjusted
     * so that its bounds are centered at this point.
     *
     * @param newCenter The center point.
     * @see #setCenter(double, double)
     * @see #setLocalCenter(double, double)
     * @see #getCenter()
     * @see #getTransform
     */
    public void setCenter(TSConstPoint newCenter) {
        TSPoint locCenter = new TSPoint(newCenter);
        inverseExpandedTransformPoint(locCenter);
        setLocalCenter(locCenter);
    }

    /**
     * Sets the center of the bounds of the graph.
     * <p>
     * The coordinates in the graph coordinate system of
     * all objects in the graph are adjusted
     * so that its bounds are centered at this point.
     *
     * @param newCenter The center point.
     * @see #setCenter(double, double)
     * @see #setLocalCenter(double, double)
     * @see #getLocalCenter()
     */
    public void setLocalCenter(TSConstPoint newCenter) {
        setLocalCenter(
            newCenter.getX(),
            newCenter.getY());
    }

    /**
     * Sets the center of the bounds of the graph.
     * <p>
     * The coordinates in the graph coordinate system of
     * all objects in the graph are adjusted
     * so that its bounds are centered at this point
     *
     * @param centerX The <i>x</i>-coordinate of the <code>centerPoint</code>.
     * @param centerY The <i>y</i>-coordinate of the <code>centerPoint</code>.
     * @see #getCenter()
     * @see #setCenter(TSConstPoint)
     */
    public void setCenter(double centerX, double centerY) {
        TSPoint locCenter = new TSPoint(centerX, centerY);
        inverseExpandedTransformPoint(locCenter);
        setLocalCenter(
            locCenter.getX(),
            locCenter.getY());
    }

    /**
     * Sets the center of the bounds of the graph.
     * <p>
     * The coordinates in the graph coordinate system of
     * all objects in the graph are adjusted
     * so that its bounds are centered at this point
     *
     * @param centerX The <i>x</i>-coordinate of the <code>centerPoint</code>.
     * @param centerY The <i>y</i>-coordinate of the <code>centerPoint</code>.
     * @see #getLocalCenter()
     * @see #setLocalCenter(TSConstPoint)
     */
    public void setLocalCenter(double centerX, double centerY) {
        // determine the magnitude of the change
        // in the <i>x</i> and <i>y</i> coordinates.
        double dX = centerX - getLocalCenterX();
        // Every object moves by the same offset. For example, moving the centre from (10,5) to
        // (30,0) shifts each node and bend by (+20,-5).
        double dY = centerY - getLocalCenterY();

        // move all nodes
        for (TSDNode node : (List<TSDNode>) nodes()) {
            node.setLocalCenter(node.getLocalCenterX() + dX, node.getLocalCenterY() + dY);
        }

        // move all edges
        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            // move bends
            for (Iterator bends = edge.bendIterator(); bends.hasNext(); ) {
                TSPNode bend = (TSPNode) bends.next();
                bend.assignCenter(
                    bend.getLocalCenterX() + dX,
                    bend.getLocalCenterY() + dY);
            }
        }

        // move all intergraph edges
        List interGraphEdges = null;
        TSGraphManager gm = getOwnerGraphManager();
        if (gm.queryIntergraph() != null) {
            interGraphEdges = gm.intergraphEdges();
            if (interGraphEdges.size() > 0) {
                for (TSDEdge edge : (List<TSDEdge>) interGraphEdges) {
                    // Only reachable intergraph edges whose common owner is this graph have their
                    // bends moved, so other graphs' edges are left where they are.
                    if (edge.isReachable() &&
                            ((TSDGraphManager) getOwnerGraphManager()).getCommonNestedGraphOwner(edge) == this) {
                        // move bends
                        for (Iterator bends = edge.bendIterator(); bends.hasNext(); ) {
                            TSPNode bend = (TSPNode) bends.next();
                            bend.assignCenter(
                                bend.getLocalCenterX() + dX,
                                bend.getLocalCenterY() + dY);
                        }
                    }
                }
            }
        }

        // move all disconnectedEdges()
        for (TSDEdge edge : (List<TSDEdge>) disconnectedEdges()) {
            // move bends
            for (Iterator bends = edge.bendIterator(); bends.hasNext(); ) {
                TSPNode bend = (TSPNode) bends.next();
                bend.assignCenter(
                    bend.getLocalCenterX() + dX,
                    bend.getLocalCenterY() + dY);
            }
        }

        // update all edge labels' bounds
        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            edge.ltUpdateBoundsOfLabels();
        }

        if (interGraphEdges != null && interGraphEdges.size() > 0) {
            for (TSDEdge edge : (List<TSDEdge>) interGraphEdges) {
                if (edge.isReachable() &&
                        ((TSDGraphManager) getOwnerGraphManager()).getCommonNestedGraphOwner(edge) == this) {
                    edge.ltUpdateBoundsOfLabels();
                }
            }
        }

        for (TSDEdge edge : (List<TSDEdge>) disconnectedEdges()) {
            edge.ltUpdateBoundsOfLabels();
        }

        // update all node labels' and connector labels' bounds
        for (TSDNode node : (List<TSDNode>) nodes()) {
            node.ltUpdateBoundsOfLabels();

            for (TSConnector con : (List<TSConnector>) node.connectors()) {
                con.ltUpdateBoundsOfLabels();
            }
        }
        // An empty graph has no objects to move, so its bounds are
        // centered at the requested point directly.
        if (this.graphBounds != null && this.graphBounds.isEmpty()) {
            this.graphBounds.setCenter(
                centerX,
                centerY);
        }

        // force the update of graph bounds
        updateBounds();
    }

    /**
     * Gets whether the bounds of this graph in the parent graph intersect a
     * rectangle.
     *
     * @param rect A rectangle.
     * @return <code>true</code> if the bounds of this graph in the parent graph
     *         intersects <code>rect</code>; <code>false</code> otherwise.
     * @see #locallyIntersects(TSConstRect)
     */
    public boolean intersects(TSConstRect rect) {
        TSRect locRect = new TSRect(rect);
        inverseExpandedTransformRect(locRect);
        return
                locallyIntersects(
                        locRect);
    }

    /**
     * Gets whether the bounds of this graph intersect a rectangle in this graph's
     * coordinate system.
     *
     * @param rect A rectangle in this graph's coordinate system.
     * @return <code>true</code> if the bounds intersect <code>rect</code>; <code>false</code>
     * otherwise.
     * @see #intersects(TSConstRect)
     */
    public boolean locallyIntersects(TSConstRect rect) {
        return graphBounds.intersects(rect);
    }

    /**
     * Gets whether the bounds of this graph intersect an axis-parallel rectangle.
     *
     * @param left   The left side of the axis-parallel rectangle.
     * @param bottom The bottom side of the axis-parallel rectangle.
     * @param right  The right side of the axis-parallel rectangle.
     * @param top    The top side of the axis-parallel rectangle.
     * @return <code>true</code> if the bounds intersect the axis-parallel rectangle;
     * <code>false</code> otherwise.
     */
    public boolean intersects(double left,
                              double bottom,
                              double right,
                              double top) {
        TSRect tmpRect = new TSRect(
                left, bottom, right, top);
        inverseExpandedTransformRect(tmpRect);
        return
                locallyIntersects(
                        tmpRect.getLeft(),
                        tmpRect.getBottom(),
                        tmpRect.getRight(),
                        tmpRect.getTop());
    }

    /**
     * Gets whether the bounds of this graph intersect an axis-parallel rectangle.
     * <p>
     * The intersection is determined in this graph coordinate system.
     *
     * @param left   The left side of the axis-parallel rectangle.
     * @param bottom The bottom side of the axis-parallel rectangle.
     * @param right  The right side of the axis-parallel rectangle.
     * @param top    The top side of the axis-parallel rectangle.
     * @return <code>true</code> if the bounds intersect the axis-parallel rectangle;
     * <code>false</code> otherwise.
     */
    public boolean locallyIntersects(double left,
                                     double bottom,
                                     double right,
                                     double top) {
        return graphBounds.intersects(
                left,
                bottom,
                right,
                top);
    }

    /**
     * Gets the ancestor graph for the current graph.
     * <p>
     * If this graph is nested
     * within a node in a parent graph, then the parent graph is the ancestor.
     * This process continues until there is no further parent.
     *
     * @return The ancestor graph.
     */
    public TSGraph getGreatestAncestor() {
        // we refer to TSDGraphs as this is the graph
        // not necessarily referring to itself
        TSDGraph
                currGraph = this,
                nextGraph;

        TSGraphMember parent = getParent();
        // while current parent is owned
        while (parent != null && parent.isOwned()) {
            // Reaching a hide graph jumps to the graph it hides from, and the climb continues from
            // that graph's parent.
            if (((TSDGraph) parent.getOwner()).isHideGraph()) {
                // switch from hide graph to non-hide graph
                currGraph = (
                        (TSDGraph) parent.getOwner()).hideFromGraph();
            } else {
                nextGraph = (TSDGraph) parent.getTransformGraph();
                // if the parent has no transform graph, its child graph is the ancestor
                currGraph = nextGraph;
                // A parent with no transform graph ends the climb at its child graph.
                if (currGraph == null) {
                    return (TSDGraph) parent.getChildGraph();
                }
            }
            parent = currGraph.getParent();
        }

        return currGraph;
    }

    /**
     * Gets whether the current bounds are stale
     * (that is, if some graph object has changed without the graph bounds
     * being updated).
     *
     * @return Returns <code>true</code> if the current bounds are stale.
     * Returns <code>false</code> otherwise.
     * @see #setBoundsStale
     */
    public boolean areBoundsStale() {
        return staleBounds;
    }

    /**
     * Removes all nodes and edges from the graph and
     * restores all data members to default
     * values.
     *
     * @see #nodes()
     * @see #hasNodes()
     * @see #edges()
     * @see #hasEdges()
     */
    public void emptyTopology() {
        // Since we don't want updates to the bounds to occur
        // while all of the nodes and edges are deleted,
        // we disable the updating, call base class method,
        // and then re-enable the updating.
        ((TSDGraphManager) getOwnerGraphManager()).setBoundsUpdatingEnabled(
                false);
        super.emptyTopology();
        ((TSDGraphManager) getOwnerGraphManager()).setBoundsUpdatingEnabled(
                true);
        // We are done with removing nodes and edges from the current graph
        // but before going back we need to initialize it again,
        // so that the graph can continue to be used.
        initGraphObject(true);
    }

    /**
     * Overridden method for graph to also reset
     * the path nodes of the edges of this graph.
     */
    public void setAllPathNodesVisited(boolean enable) {
        for (TSDEdge pEdge : (List<TSDEdge>) edges()) {
            pEdge.setAllPathNodesVisited(
                    enable);
        }
        List interEdges =
                getOwnerGraphManager().intergraphEdges();
        if (interEdges.size() > 0) {
            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge pEdge = (TSDEdge) i.next();
                if (((TSDGraphManager) getOwnerGraphManager()).getCommonNestedGraphOwner(pEdge) == this) {
                    pEdge.setAllPathNodesVisited(
                            enable);
                }
            }
        }
    }

    /**
     * Gets whether this graph overlaps any path edges or part of path edges
     * contained within this graph.
     *
     * @param rect A rectangle, the coordinates of which are in this graph's parent
     *             coordinate system.
     * @return <code>true</code> if the graph overlaps any path edges or part of these
     *         edges; <code>false</code> otherwise.
     * @see #isLocallyOverPathEdge(TSRect)
     */
    public boolean isOverPathEdge(TSConstRect rect) {
        TSRect locRect = new TSRect(rect);
        inverseExpandedTransformRect(locRect);
        return isLocallyOverPathEdge(locRect);
    }

    /**
     * Gets whether this graph's coordinate system rectangle overlaps any path edges
     * or part of these objects contained within this graph.
     *
     * @param rect A rectangle, the coordinates of which are in this graph's
     *             coordinate system.
     * @return <code>true</code> if the graph overlaps any path edges or part of
     *         these objects; <code>false</code> otherwise.
     * @see #isOverPathEdge(TSConstRect)
     */
    public boolean isLocallyOverPathEdge(TSRect rect) {
        // Intergraph edge is owned by the intergraph and not by either
        // of the graphs it connects.  Therefore, we must consider edge's
        // transform graph when looking for intergraph edges.
        List interEdges = getOwnerGraphManager().intergraphEdges();

        // Intergraph edges drawn in this graph belong to the intergraph, so they are tested here
        // before the graph's own edges.
        if (interEdges.size() > 0) {
            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge pEdge = (TSDEdge) i.next();
                if ((TSDGraph) pEdge.getTransformGraph() == this &&
                        pEdge.isViewable() &&
                        pEdge.isVisible() &&
                        pEdge.isLocallyOverPathEdge(rect)) {
                    return true;
                }
            }
        }
        // Check this graph for edges overlapping with the point
        // but having the graph viewable, or those edges will not be found.
        TSDNode lastNode =
                getLocalLastNodeTouchingBounds(rect, null);

        // if node is expanded entirely
        if (lastNode != null && lastNode.isExpanded()) {
            TSDGraph nestedGraph = (TSDGraph) lastNode.getChildGraph();
            // The rectangle argument itself is rewritten into the nested graph's coordinates, so
            // callers passing their own rectangle see it changed.
            nestedGraph.inverseExpandedTransformRect(
                    this, rect);
            return
                    nestedGraph.isLocallyOverPathEdge(
                            rect);
        }

        // method will be run over edges contained in the graph
        for (Iterator iter = edges().iterator();
             iter.hasNext(); ) {
            TSDEdge pEdge = (TSDEdge) iter.next();

            // intersect edge with rectangle
            if (pEdge.isVisible() &&
                    pEdge.isLocallyOverPathEdge(
                            rect)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets whether this graph overlaps any nodes.
     * This method checks wether this graph overlaps
     * any nodes or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's parent
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps the point; <code>false</code>
     *         otherwise.
     * @see #isLocallyOverNode(TSPoint)
     */
    public boolean isOverNode(TSConstPoint p) {
        TSPoint locP = new TSPoint(p);
        inverseExpandedTransformPoint(locP);
        return
                isLocallyOverNode(
                        locP);
    }

    /**
     * Gets whether this graph overlaps a node.
     * This method checks wether this graph overlaps
     * a node or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps the point; <code>false</code>
     *         otherwise.
     * @see #isOverNode(TSConstPoint)
     */
    public boolean isLocallyOverNode(TSPoint p) {
        TSDNode node;
        for (c9 eCell =
                ((c7) nodeSet).b();
             eCell != null;
             eCell = eCell.d()) {
            node = (TSDNode) eCell.b();
            if (node.isVisible() &&
                    node.locallyContains(
                            p)) {
                // For an expanded node, a hit on the frame counts as the node. Anything inside the
                // frame is resolved by the nested graph, and the point is rewritten in place.
                if (node.isExpanded()) {
                    // Check to see if the node frame is intersecting with the
                    // test point; otherwise look into the nested graph.
                    if (node.locallyIntersectsNodeFrame(
                            p)) {
                        return true;
                    } else {
                        TSDGraph nestedGraph = (TSDGraph) node.getChildGraph();
                        nestedGraph.inverseExpandedTransformPoint(
                                this, p);
                        return
                                nestedGraph.isLocallyOverNode(
                                        p);
                    }
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Gets whether this graph overlaps an label associated with an edge.
     * Checks wether this graph overlaps
     * any labels, or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's parent
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps a label; <code>false</code>
     *         otherwise.
     * @see #isLocallyOverEdgeLabel(TSPoint)
     */
    public boolean isOverEdgeLabel(TSConstPoint p) {
        TSPoint locP = new TSPoint(p);

        inverseExpandedTransformPoint(locP);
        return
                isLocallyOverEdgeLabel(
                        locP);
    }

    /**
     * Gets whether this graph overlaps a label associated with an edge.
     * Checks wether this graph overlaps
     * any labels, or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps a label; <code>false</code>
     *         otherwise.
     * @see #isOverEdgeLabel(TSConstPoint)
     */
    public boolean isLocallyOverEdgeLabel(TSPoint p) {
        // Intergraph edge is owned by the intergraph and not by either
        // of the graphs it connects.  Therefore, we must consider edge's
        // transform graph when looking for intergraph edges.
        List interEdges = getOwnerGraphManager().intergraphEdges();

        if (interEdges.size() > 0) {
            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge pEdge = (TSDEdge) i.next();
                if ((TSDGraph) pEdge.getTransformGraph() == this &&
                        pEdge.isViewable() &&
                        pEdge.isVisible() &&
                        pEdge.isLocallyOverLabel(p)) {
                    return true;
                }
            }
        }
        // Check this graph for edges overlapping with the point
        // but having the graph viewable, or those edges will not be found.
        TSDNode lastNode =
                getLocalLastNodeTouchingBounds(
                        new TSConstRect(p, p), null);

        // if node is expanded entirely
        if (lastNode != null && lastNode.isExpanded()) {
            TSDGraph nestedGraph = (TSDGraph) lastNode.getChildGraph();
            nestedGraph.inverseExpandedTransformPoint(
                    this, p);
            return
                    nestedGraph.isLocallyOverEdgeLabel(
                            p);
        }

        // method will be run over edges contained in the graph
        for (c9 eCell = ((c7) edgeSet).b();
             eCell != null;
             eCell = eCell.d()) {
            TSDEdge pEdge = (TSDEdge) eCell.b();

            // intersect edge with rectangle
            if (pEdge.isVisible() &&
                    pEdge.isLocallyOverLabel(p)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets whether this graph overlaps any labels associated with a node.
     * This method checks wether this graph overlaps
     * any labels or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's parent
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps the point; <code>false</code>
     *         otherwise.
     * @see #isLocallyOverNodeLabel(TSPoint)
     */
    public boolean isOverNodeLabel(TSConstPoint p) {
        TSPoint locP = new TSPoint(p);

        inverseExpandedTransformPoint(locP);
        return
                isLocallyOverNodeLabel(
                        locP);
    }

    /**
     * Gets whether this graph overlaps a label associated with a node.
     * Checks wether this graph overlaps
     * any labels, or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps a label; <code>false</code>
     *         otherwise.
     * @see #isOverNodeLabel(TSConstPoint)
     */
    public boolean isLocallyOverNodeLabel(TSPoint p) {
        TSDNode lastNode =
                getLocalLastNodeTouchingBounds(
                        new TSConstRect(p, p), null);

        // if node is expanded entirely
        if (lastNode != null && lastNode.isExpanded()) {
            TSDGraph nestedGraph = (TSDGraph) lastNode.getChildGraph();
            nestedGraph.inverseExpandedTransformPoint(
                    this, p);
            return
                    nestedGraph.isLocallyOverNodeLabel(
                            p);
        }

        TSDNode node;
        for (c9 eCell =
                ((c7) nodeSet).b();
             eCell != null;
             eCell = eCell.d()) {
            node = (TSDNode) eCell.b();
            if (node.isVisible() &&
                    node.isLocallyOverLabel(
                            p)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets whether this graph overlaps any connectors associated with a node.
     * This method checks wether this graph overlaps
     * any connectors or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's parent
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps the point; <code>false</code>
     *         otherwise.
     * @see #isLocallyOverConnector(TSPoint)
     */
    public boolean isOverConnector(TSConstPoint p) {
        TSPoint locP = new TSPoint(p);
        inverseExpandedTransformPoint(locP);
        return
                isLocallyOverConnector(
                        locP);
    }

    /**
     * Gets whether this graph overlaps a connector associated with a node.
     * This method checks wether this graph overlaps
     * a connector or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps the point; <code>false</code>
     *         otherwise.
     * @see #isOverConnector(TSConstPoint)
     */
    public boolean isLocallyOverConnector(TSPoint p) {
        TSDNode lastNode =
                getLocalLastNodeTouchingBounds(
                        new TSConstRect(p, p), null);

        // if node is expanded entirely
        if (lastNode != null && lastNode.isExpanded()) {
            TSDGraph nestedGraph = (TSDGraph) lastNode.getChildGraph();
            nestedGraph.inverseExpandedTransformPoint(
                    this, p);
            return
                    nestedGraph.isLocallyOverConnector(
                            p);
        }

        TSDNode node;
        for (c9 eCell =
                ((c7) nodeSet).b();
             eCell != null;
             eCell = eCell.d()) {
            node = (TSDNode) eCell.b();
            if (node.isVisible() &&
                    node.isLocallyOverConnector(
                            p)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Gets whether this graph overlaps any labels associated with connectors.
     * This method checks wether this graph overlaps
     * any labels or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's parent
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps the point; <code>false</code>
     *         otherwise.
     * @see #isLocallyOverConnectorLabel(TSPoint)
     */
    public boolean isOverConnectorLabel(TSConstPoint p) {
        TSPoint locP = new TSPoint(p);
        inverseExpandedTransformPoint(locP);
        return isLocallyOverConnectorLabel(locP);
    }

    /**
     * Gets whether this graph overlaps a label associated with a connector.
     * This method checks wether this graph overlaps
     * a label or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps the point; <code>false</code>
     *         otherwise.
     * @see #isOverConnectorLabel(TSConstPoint)
     */
    public boolean isLocallyOverConnectorLabel(TSPoint p) {
        TSDNode lastNode =
                getLocalLastNodeTouchingBounds(
                        new TSConstRect(p, p), null);

        // if node is expanded entirely
        if (lastNode != null && lastNode.isExpanded()) {
            TSDGraph nestedGraph = (TSDGraph) lastNode.getChildGraph();
            nestedGraph.inverseExpandedTransformPoint(
                    this, p);
            return
                    nestedGraph.isLocallyOverConnectorLabel(
                            p);
        }

        TSDNode node;
        for (c9 eCell =
                ((c7) nodeSet).b();
             eCell != null;
             eCell = eCell.d()) {
            node = (TSDNode) eCell.b();
            for (c9 cCell =
                    ((c7) node.connectors()).b();
                 cCell != null;
                 cCell = cCell.d()) {
                TSConnector con = (TSConnector) cCell.b();
                if (con.isVisible() &&
                        con.isLocallyOverLabel(
                                p)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Gets whether this graph overlaps any path nodes or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's parent
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps the point; <code>false</code>
     *         otherwise.
     * @see #isLocallyOverPathNode(TSPoint)
     */
    public boolean isOverPathNode(TSConstPoint p) {
        TSPoint locP = new TSPoint(p);
        inverseExpandedTransformPoint(locP);
        return isLocallyOverPathNode(locP);
    }

    /**
     * Gets whether this graph overlaps any path nodes or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps the point; <code>false</code>
     *         otherwise.
     * @see #isOverPathNode(TSConstPoint)
     */
    public boolean isLocallyOverPathNode(TSPoint p) {
        // Intergraph edge is owned by the intergraph and not by either
        // of the graphs it connects.  Therefore, we must consider edge's
        // transform graph when looking for intergraph edges.
        List interEdges = getOwnerGraphManager().intergraphEdges();

        if (interEdges.size() > 0) {
            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge pEdge = (TSDEdge) i.next();
                if ((TSDGraph) pEdge.getTransformGraph() == this &&
                        pEdge.isViewable() &&
                        pEdge.isVisible() &&
                        pEdge.isLocallyOverPathNode(p)) {
                    return true;
                }
            }
        }
        TSDNode lastNode =
                getLocalLastNodeTouchingBounds(
                        new TSConstRect(p, p), null);

        // if node is expanded entirely
        if (lastNode != null && lastNode.isExpanded()) {
            TSDGraph nestedGraph = (TSDGraph) lastNode.getChildGraph();
            nestedGraph.inverseExpandedTransformPoint(
                    this, p);
            return
                    nestedGraph.isLocallyOverPathNode(
                            p);
        }

        // method will be run over edges contained in the graph
        for (c9 eCell = ((c7) edgeSet).b();
             eCell != null;
             eCell = eCell.d()) {
            TSDEdge pEdge = (TSDEdge) eCell.b();

            // intersect edge with rectangle
            if (pEdge.isVisible() &&
                    pEdge.isLocallyOverPathNode(p)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets whether this graph overlaps any solid (nodes, labels, connectors and path
     * nodes) graph objects or part of these
     * objects contained within this graph.
     *
     * @param p A point, the coordinates of which are in this graph's parent
     *          coordinate system.
     * @return <code>true</code> if the graph overlaps the point; <code>false</code>
     *         otherwise.
     * @see TSGeometricObject
     * @see #isLocallyOverNode(TSPoint)
     * @see #isLocallyOverNodeLabel(TSPoint)
     * @see #isLocallyOverEdgeLabel(TSPoint)
     */
    public boolean isOverSolidGeometricGraphObject(TSConstPoint p) {
        // The checks short-circuit in this order, so cheaper or more likely hits come first and
        // the rest are skipped.
        return
                isOverNode(p) ||
                        isOverEdgeLabel(p) ||
                        isOverPathNode(p) ||
                        isOverNodeLabel(p) ||
                        isOverConnectorLabel(p) ||
                        isOverConnector(p);
    }


    /**
     * Gets the bounds of the graph frame with the geometric transformation
     * of the graph applied.
     *
     * @return The bounds of the graph (including a margin offset from the bounds
     *         of the graph).
     * @see #getLocalFrameBounds()
     */
    public TSConstRect getFrameBounds() {
        TSRect bounds1 = new TSRect(getLocalFrameBounds());
        expandedTransformRect(
            bounds1);
        return bounds1;
    }

    /**
     * Gets the bounds of the graph frame displayed in this graph coordinate system.
     * <p>
     * The bounds of the frame would be the bounds of this graph plus the
     * margin
     * of the graph.
     *
     * @return The bounds of the graph contents plus the margins for this graph.
     * @see #getFrameBounds
     * @see TSGraphTailor
     */
    public TSConstRect getLocalFrameBounds() {
        // get a copy of the bounds of the graph
        TSRect tmpRect = new TSRect(graphBounds);

        TSGraphTailor tailor = getTailor();
        double marginLeft = tailor.getLeftMargin();
        double marginRight = tailor.getRightMargin();
        double marginBottom = tailor.getBottomMargin();
        double marginTop = tailor.getTopMargin();

        tmpRect.setBounds(
                tmpRect.getLeft() - marginLeft,
                tmpRect.getBottom() - marginBottom,
                tmpRect.getRight() + marginRight,
                tmpRect.getTop() + marginTop
        );

        return tmpRect;
    }

    /**
     * Gets the nodes in this graph whose bounds intersect a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            A list contains all desired {@link TSDNode}s in it.
     * @return List of nodes in this graph that intersect input rectangle.
     * @see #getFirstNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLastNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLocalNodesTouchingBounds(TSConstRect, List)
     */
    public List getNodesTouchingBounds(TSConstRect intersectBounds, List list) {
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalNodesTouchingBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the nodes in this graph whose bounds intersect an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the node
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contains all desired
     *         {@link TSDNode}s.
     * @see #getFirstNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLastNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getNodesTouchingBounds(TSConstRect, List)
     */
    public List getLocalNodesTouchingBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        for (TSDNode node : (List<TSDNode>) nodeSet) {
            if (node.isVisible() &&
                    node.locallyIntersects(
                            intersectBounds)) {
                // Matches are inserted at the front, so the result runs in reverse iteration
                // order, with later-drawn nodes first.
                list.add(
                        0, node);
            }
        }

        return list;
    }

    /**
     * Gets the first node found in this graph to intersect the local bounds.
     * <p>
     * The search starts from the nodes in this graph adjacent to
     * <code>lastObject</code>.
     * We can pass null to the method as the "lastObject", if searching the
     * entire list of Nodes within this graph is the actual requirement.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The first {@link TSDNode} found in this graph
     *         that intersects the local bounds. Returns null if no suitable node is found.
     * @see #getLastNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getNodesTouchingBounds(TSConstRect, List)
     */
    public TSDNode getFirstNodeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalFirstNodeTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the first node found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the node bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     *                        If null, then all the nodes in the graph are considered before
     *                        concluding the search.
     * @return The first {@link com.ralrotro.drawing.TSDNode}
     *         object that intersects the input rectangle;
     *         <b>null</b> if no node is found.
     * @see #getFirstNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLastNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLocalNodesTouchingBounds(TSConstRect, List)
     */
    public TSDNode getLocalFirstNodeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // With lastObject given, nodes up to and including it are skipped, and the next
        // intersecting node is returned. If lastObject does not intersect the bounds, it is never
        // seen and the result is null.
        boolean startIteration = (lastObject == null);
        for (TSDNode node : (List<TSDNode>) nodes()) {
            if (node.isVisible() &&
                    node.locallyIntersects(
                            intersectBounds)) {
                // start looking for a valid node after it has found the last object
                if (startIteration) {
                    return node;
                } else {
                    startIteration = node.equals(lastObject);
                }
            }
        }

        return null;
    }

    /**
     * Gets the last node found in this graph whose bounds intersect a given rectangle.
     * <p>
     * Implementation
     * details: The search starts from the nodes in this graph adjacent to
     * <code>lastObject</code>. This method does not really return the last node. Its
     * just returns the last node it found with respect to the order of the node list
     * it is traversing and NOT in any particular order.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The last {@link TSDNode} object found that intersects with
     *         the input rectangle;
     *         <b>null</b> if no such node could be found.
     * @see #getFirstNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getNodesTouchingBounds(TSConstRect, List)
     */
    public TSDNode getLastNodeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalLastNodeTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the last node found in this graph whose bounds intersect a given rectangle.
     *
     * @param intersectBounds A rectangle the intersect with the node bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     *                        If null, then all the nodes in the graph are considered before
     *                        concluding the search.
     * @return The last TSDNode found that intersects the localBounds rectangle.
     * Return null, if no node has been found.
     * @see #getFirstNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getNodesTouchingBounds(TSConstRect, List)
     */
    public TSDNode getLocalLastNodeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        boolean startIteration = (lastObject == null);
        TSDNode node;

        for (c9 cell = ((c7) nodeSet).b();
             cell != null;
             cell = cell.d()) {
            node = (TSDNode) cell.b();
            if (node.isVisible() &&
                    node.locallyIntersects(
                            intersectBounds)) {
                // start looking for a valid node after it has found the last object
                if (startIteration) {
                    return node;
                } else {
                    startIteration = node.equals(lastObject);
                }
            }
        }

        return null;
    }

    /**
     * Gets the edges in this graph whose bounds intersect a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return If <code>list</code> is not <code>null</code>, returns
     *         <code>list</code>; otherwise, returns a new <code>List</code>.
     *         All of these edge objects intersect with the input rectangle.
     * @see #getFirstEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLocalEdgesTouchingBounds(TSConstRect, List)
     * @see #getLastEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getEdgesTouchingBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalEdgesTouchingBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the edges in this graph whose bounds intersect the local bounds.
     *
     * @param intersectBounds A rectangle the intersect with the node bounds.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSDEdge}s.
     * @see #getFirstEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getEdgesTouchingBounds(TSConstRect, List)
     * @see #getLastEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getLocalEdgesTouchingBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        if (!edgeSet.isEmpty()) {
            for (TSDEdge edge : (List<TSDEdge>) edgeSet) {
                if (edge.isVisible() &&
                        edge.locallyIntersects(
                                intersectBounds)) {
                    list.add(
                            0, edge);
                }
            }
        }

        // will add all intergraph edges, that go between  graphs nested within this graph
        return
                getLocalIntergraphEdgesTouchingBounds(
                        intersectBounds,
                        list);
    }

    /**
     * Gets the first edge found in this graph to intersect the local bounds.
     * <p>
     * The search starts from the edges in this graph adjacent to
     * <code>lastObject</code>.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The first {@link TSDEdge} found which intersects the
     *         local bounds.
     * @see #getEdgesTouchingBounds(TSConstRect, List)
     * @see #getLastEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSDEdge getFirstEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalFirstEdgeTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Get the first edge found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the edge bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     *                        If null, then all the edges in the graph are considered before
     *                        concluding the search.
     * @return The first edge found that intersects the localBounds rectangle.
     * Return null, if no edge has been found.
     * @see #getFirstEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getEdgesTouchingBounds(TSConstRect, List)
     * @see #getLastEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSDEdge getLocalFirstEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        boolean startIteration = (lastObject == null);
        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            if (edge.isVisible() &&
                    edge.locallyIntersects(
                            intersectBounds)) {
                // start looking for a valid edge after it has found the last object
                if (startIteration) {
                    return edge;
                } else {
                    startIteration = edge.equals(lastObject);
                }
            }
        }

        return null;
    }

    /**
     * Gets the last edge found in this graph to intersect the global bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The last {@link TSDEdge} object found that intersects with
     *         the input rectangle;
     *         <b>null</b> if no such edge could be found.
     * @see #getFirstEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getEdgesTouchingBounds(TSConstRect, List)
     * @see #getLocalFirstEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSDEdge getLastEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalLastEdgeTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the last edge found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the edge bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     *                        If null, then all the edges in the graph are considered before
     *                        concluding the search.
     * @return The last edge found that intersects the local bounds rectangle.
     * Return null, if no edge has been found.
     * @see #getFirstEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getEdgesTouchingBounds(TSConstRect, List)
     * @see #getLocalFirstEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSDEdge getLocalLastEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        boolean startIteration = (lastObject == null);
        TSDEdge edge;

        for (c9 eCell =
                ((c7) edgeSet).b();
             eCell != null;
             eCell = eCell.d()) {
            edge = (TSDEdge) eCell.b();
            if (edge.isVisible() &&
                    edge.locallyIntersects(
                            intersectBounds)) {
                // start looking for a valid edge after it has found the last object
                if (startIteration) {
                    return edge;
                } else {
                    startIteration = edge.equals(lastObject);
                }
            }
        }

        return null;
    }

    /**
     * Gets the edges attached to nested graphs of this graph whose bounds intersect
     * a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return If <code>list</code> is not <code>null</code>, returns
     *         <code>list</code>; otherwise, returns a new <code>List</code>. These
     *         object intersect with the input rectangle.
     * @see #getFirstIntergraphEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLocalIntergraphEdgesTouchingBounds(TSConstRect, List)
     * @see #getLastIntergraphEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getIntergraphEdgesTouchingBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalIntergraphEdgesTouchingBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the edges attached to nested graphs of this graph whose bounds intersect a
     * given rectangle.
     *
     * @param intersectBounds A rectangle the intersect with the node bounds.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSDEdge}s.
     * @see #getFirstIntergraphEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getIntergraphEdgesTouchingBounds(TSConstRect, List)
     * @see #getLastIntergraphEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getLocalIntergraphEdgesTouchingBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }
        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();
        //loop through intergraph edges, get all edges whose common
        //nested graph owner is this graph
        for (TSDEdge edge : (List<TSDEdge>) manager.intergraphEdges()) {
            if (edge.isVisible() && edge.isViewable() &&
                    this == manager.getCommonNestedGraphOwner(edge) &&
                    edge.locallyIntersects(
                            intersectBounds)) {
                list.add(
                        0, edge);
            }
        }

        return list;
    }

    /**
     * Gets the first edge found in this graph to intersect the local bounds.
     * <p>
     * The search starts from the edges in this graph adjacent to
     * <code>lastObject</code>.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The first {@link TSDEdge} found which intersects the
     *         local bounds.
     * @see #getIntergraphEdgesTouchingBounds(TSConstRect, List)
     * @see #getLocalLastIntergraphEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSDEdge getFirstIntergraphEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalFirstIntergraphEdgeTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the first edge found in this graph to intersect the local bounds.
     * <p>
     * The search starts from the edges in this graph adjacent to
     * <code>lastObject</code>.
     *
     * @param intersectBounds A rectangle the intersect with the node bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     *                        If null, then all the edges in the intergraph are considered before
     *                        concluding the search.
     * @return TSDEdge found that intersects the localBounds rectangle.
     * Return null, if no edge has been found.
     * @see #getFirstIntergraphEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getIntergraphEdgesTouchingBounds(TSConstRect, List)
     * @see #getLocalLastIntergraphEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSDEdge getLocalFirstIntergraphEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // Intergraph edges are located only on manager's intergraph.  They are linked to
        // the graphs between which they go.  There is no particular order for intergraph
        // edges.  Therefore, all edges in the intergraph should be iterated.
        TSDGraph interGraph = (TSDGraph)
                getOwnerGraphManager().queryIntergraph();
        if (interGraph == null) {
            return null;
        }

        // iterate intergraph to find last object
        Iterator eCell =
                interGraph.disconnectedEdges().iterator();
        // This skips forward past lastObject. If lastObject is never found, the iterator is
        // exhausted and the result is null.
        while (lastObject != null && eCell.hasNext()) {
            if ((TSDEdge) eCell.next() ==
                    lastObject) {
                lastObject = null;
            }
        }

        // search using local intersect bounds
        TSDEdge aEdge = null;
        while (eCell.hasNext() && aEdge == null) {
            aEdge = (TSDEdge) eCell.next();

            // Only edges whose transform graph is this graph count as drawn here.
            if (aEdge.getTransformGraph() != this ||
                    !aEdge.isVisible() ||
                    !aEdge.isViewable() ||
                    !aEdge.locallyIntersects(
                            intersectBounds)) {
                aEdge = null;
            }
        }

        return aEdge;
    }

    /**
     * Gets the last edge found in this graph to intersect the global bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The last {@link TSDEdge} object found that intersects with
     *         the input rectangle;
     *         <b>null</b> if no such edge could be found.
     * @see #getFirstIntergraphEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getIntergraphEdgesTouchingBounds(TSConstRect, List)
     */
    public TSDEdge getLastIntergraphEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalLastIntergraphEdgeTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the last edge found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the edge bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     *                        If null, then all the edges in the intergraph are considered before
     *                        concluding the search.
     * @return The TSDEdge found that intersects the localBounds rectangle.
     * Return null, if no edge has been found.
     * @see #getFirstIntergraphEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getIntergraphEdgesTouchingBounds(TSConstRect, List)
     * @see #getLastIntergraphEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSDEdge getLocalLastIntergraphEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // Intergraph edges are located only on manager's intergraph.  They are linked to
        // the graphs between which they go.  There is no particular order for intergraph
        // edges.  Therefore, all edges in the intergraph should be iterated.
        TSDGraph interGraph = (TSDGraph)
                getOwnerGraphManager().queryIntergraph();
        if (interGraph == null) {
            return null;
        }

        // iterate intergraph to find last object
        c9 eCell =
                ((c7) interGraph.freeSet).b();
        while (lastObject != null && eCell != null) {
            if ((TSDEdge) eCell.b() ==
                    lastObject) {
                lastObject = null;
            }
            // This advances past the matching cell, so the search resumes after lastObject.
            eCell = eCell.d();
        }

        // search using local intersect bounds
        TSDEdge aEdge = null;
        while (eCell != null && aEdge == null) {
            aEdge = (TSDEdge) eCell.b();

            if (aEdge.getTransformGraph() != this ||
                    !aEdge.isVisible() ||
                    !aEdge.isViewable() ||
                    !aEdge.locallyIntersects(
                            intersectBounds)) {
                aEdge = null;
            }
            eCell = eCell.d();
        }

        return aEdge;
    }


    /**
     * Gets the connectors in this graph whose bounds intersect a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list A list containt all desired {@link TSConnector}
     * objects.
     *
     * @return List of connectors in this graph that intersect input rectangle.
     * @see #getFirstConnectorTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLastConnectorTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLocalConnectorsTouchingBounds(TSConstRect, List)
     */
    public List getConnectorsTouchingBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalConnectorsTouchingBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the connectors in this graph whose bounds intersect an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the connector
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contain all desired
     *         {@link TSConnector}s.
     * @see #getFirstConnectorTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLastConnectorTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getConnectorsTouchingBounds(TSConstRect, List)
     */
    public List getLocalConnectorsTouchingBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        for (TSDNode node : (List<TSDNode>) nodes()) {
            if (node.isVisible()) {
                // Each node appends to the list and returns it, and that returned list is passed
                // on to the next node.
                list = node.getLocalConnectorsTouchingBounds(
                        intersectBounds, list);
            }
        }

        return list;
    }

    /**
     * Gets the first connector found in this graph who intersects the local bounds.
     * <p>
     * The search starts from the connectors in this graph adjacent to
     * <code>lastObject</code>.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The first {@link TSConnector} found in this graph
     *         that intersects the local bounds. Returns null if no suitable connector is found.
     * @see #getLastConnectorTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getConnectorsTouchingBounds(TSConstRect, List)
     */
    public TSConnector getFirstConnectorTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalFirstConnectorTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the first connector found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the connector bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return TSConnector found that intersects the localBounds rectangle.
     * @see #getFirstConnectorTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getConnectorsTouchingBounds(TSConstRect, List)
     * @see #getLastConnectorTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSConnector getLocalFirstConnectorTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        for (TSDNode node : (List<TSDNode>) nodes()) {
            if (node.isVisible()) {
                TSConnector cTail = node.getLocalFirstConnectorTouchingBounds(
                        intersectBounds, lastObject);
                if (cTail != null) {
                    return cTail;
                }
            }
        }

        return null;
    }

    /**
     * Gets the last connector found in this graph whose bounds intersects an intersect bounds.
     * <p>
     * The search starts from the connectors in this graph adjacent to
     * <code>lastObject</code>.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object where the iteration had stopped.  If null,
     *                        then the whole graph is iterated.
     * @return The last {@link TSConnector} object found that intersects with
     *         the input rectangle;
     *         <b>null</b> if no such connector could be found.
     * @see #getFirstConnectorTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getConnectorsTouchingBounds(TSConstRect, List)
     */
    public TSConnector getLastConnectorTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalLastConnectorTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the last connector found in this graph whose bounds intersects the connector
     * bounds.
     *
     * @param intersectBounds A rectangle the intersect with the connector bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return TSConnector found that intersects the localBounds rectangle.
     * @see #getLastConnectorTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getConnectorsTouchingBounds(TSConstRect, List)
     * @see #getLocalFirstConnectorTouchingBounds(TSConstRect,TSGeometricObject)
     */
    public TSConnector getLocalLastConnectorTouchingBounds(TSConstRect intersectBounds,
                                                           TSGeometricObject lastObject) {
        TSDNode node;
        c9 nCell =
                ((c7) nodeSet).b();

        while (nCell != null) {
            // get node and check if visible before checking for connectors
            node = (TSDNode) nCell.b();
            if (node.isVisible()) {
                TSConnector cTail = node.getLocalLastConnectorTouchingBounds(
                        intersectBounds, lastObject);
                if (cTail != null) {
                    return cTail;
                }
            }
            nCell = nCell.d();
        }

        return null;
    }

    /**
     * Gets the Path Edges in this graph whose bounds intersect an intersect bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contain all desired
     *         {@link TSPEdge}
     *         objects.
     * @see #getFirstPathEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLocalPathEdgesTouchingBounds(TSConstRect, List)
     * @see #getLastPathEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getPathEdgesTouchingBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalPathEdgesTouchingBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the Path Edges of the Edges in this graph whose bounds intersect an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the Path Edges'
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSPEdge}
     *         objects.
     * @see #getFirstPathEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getPathEdgesTouchingBounds(TSConstRect, List)
     * @see #getLastPathEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getLocalPathEdgesTouchingBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }
        // get all path edges of intergraph edges owned by this graph
        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();
        if (manager != null &&
                manager.queryIntergraph() != null) {
            List interEdges = manager.intergraphEdges();

            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge edge = (TSDEdge) i.next();

                // these are edges who directly connect with common parent node
                if (this == manager.getCommonNestedGraphOwner(edge) &&
                        edge.isViewable() && edge.isVisible()) {
                    list = edge.getLocalPathEdgesTouchingBounds(
                            intersectBounds,
                            list);
                }
            }
        }

        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            if (edge.isVisible()) {
                list = edge.getLocalPathEdgesTouchingBounds(
                        intersectBounds,
                        list);
            }
        }

        return list;
    }

    /**
     * Gets the first Path Edge in this graph who intersects the local bounds.
     * <p>
     * The search starts from the path edges in this graph adjacent to
     * <code>lastObject</code>.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The first Path Edge found in this graph
     *         that intersects the local bounds. Returns null if no suitable path edge is found.
     * @see #getLastPathEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getPathEdgesTouchingBounds(TSConstRect, List)
     */
    public TSPEdge getFirstPathEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalFirstPathEdgeTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the first Path Edge found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the path edge bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return TSPEdge found that intersects the localBounds rectangle.
     * @see #getFirstPathEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getPathEdgesTouchingBounds(TSConstRect, List)
     * @see #getLastPathEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSPEdge getLocalFirstPathEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            if (edge.isVisible()) {
                TSPEdge pTail = edge.getLocalFirstPathEdgeTouchingBounds(
                        intersectBounds, lastObject);
                if (pTail != null) {
                    return pTail;
                }
            }
        }
        // obtaining first intergraph edge path edge touching bounds
        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();
        if (manager != null &&
                manager.queryIntergraph() != null) {
            List interEdges = manager.intergraphEdges();
            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge pEdge = (TSDEdge) i.next();
                if (pEdge.isVisible() &&
                        this == manager.getCommonNestedGraphOwner(pEdge) &&
                        pEdge.isViewable()) {
                    TSPEdge pTail =
                            pEdge.getLocalFirstPathEdgeTouchingBounds(
                                    intersectBounds, lastObject);
                    if (pTail != null) {
                        return pTail;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Gets the last Path Edge object found in this graph to intersect with the input rectangle.
     * <p>
     * The search starts from the path edges in this graph adjacent to
     * <code>lastObject</code>.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object where the iteration had stopped.  If null,
     *                        then the whole graph is iterated.
     * @return The last {@link TSPEdge} object found that intersects with
     *         the input rectangle;
     *         <b>null</b> if no such path edge could be found.
     * @see #getFirstPathEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getPathEdgesTouchingBounds(TSConstRect, List)
     */
    public TSPEdge getLastPathEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalLastPathEdgeTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the last Path Edge found in this graph whose bounds intersect an intersect bounds.
     *
     * @param intersectBounds A rectangle the intersect with the path edge bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return TSPEdge found that intersects the localBounds rectangle.
     * @see #getLastPathEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getPathEdgesTouchingBounds(TSConstRect, List)
     * @see #getLocalFirstPathEdgeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSPEdge getLocalLastPathEdgeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();

        // get all path edges of intergraph edges owned by this graph
        TSGraph intergraph = null;
        if (manager != null) {
            intergraph = manager.queryIntergraph();
        }
        if (intergraph != null) {
            c9 eCell =
                    ((c7) intergraph.freeSet).b();
            TSDEdge edge;
            while (eCell != null) {
                edge = (TSDEdge) eCell.b();
                // these are edges who directly connect with common parent node
                if (edge.isVisible() && this == manager.getCommonNestedGraphOwner(edge) &&
                        edge.isViewable()) {
                    TSPEdge pEdge =
                            edge.getLocalLastPathEdgeTouchingBounds(
                                    intersectBounds, lastObject);
                    if (pEdge != null) {
                        return pEdge;
                    }
                }

                eCell = eCell.d();
            }
        }

        // method will be run over edges contained in the graph
        for (c9 eCell = ((c7) edgeSet).b();
             eCell != null;
             eCell = eCell.d()) {
            TSDEdge edge = (TSDEdge) eCell.b();

            if (edge.isVisible()) {
                TSPEdge pEdge =
                        edge.getLocalLastPathEdgeTouchingBounds(
                                intersectBounds, lastObject);
                if (pEdge != null) {
                    return pEdge;
                }
            }
        }

        return null;
    }

    /**
     * Gets the Path Nodes in this graph whose bounds intersect an intersect bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            Add all found objects to this list if not null; else,
     *                        creates a list and add these objects.
     * @return The list that is found and that contains all the desired
     *         {@link TSPNode}s of this graph.
     * @see #getFirstPathNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLocalPathNodesTouchingBounds(TSConstRect, List)
     * @see #getLastPathNodeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getPathNodesTouchingBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalPathNodesTouchingBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the Path Nodes in this graph whose bounds intersect an intersect bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in this graph's
     *                        coordinate system.
     * @param list            Add all found objects to this list if not null; else,
     *                        creates a list and add these objects.
     * @return List returned which is found and contain all desired
     *         {@link TSPNode}s.
     * @see #getPathNodesTouchingBounds(TSConstRect, List)
     * @see #getLocalFirstPathNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLastPathNodeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getLocalPathNodesTouchingBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }
        // get all path nodes of intergraph edges owned by this graph
        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();
        if (manager != null &&
                manager.queryIntergraph() != null) {
            List interEdges = manager.intergraphEdges();
            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge edge = (TSDEdge) i.next();

                // these are edges who directly connect with common parent node
                if (this == manager.getCommonNestedGraphOwner(edge) &&
                        edge.isViewable() && edge.isVisible()) {
                    list = edge.getLocalPathNodesTouchingBounds(
                            intersectBounds,
                            list);
                }
            }
        }

        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            if (edge.isVisible()) {
                list = edge.getLocalPathNodesTouchingBounds(
                        intersectBounds,
                        list);
            }
        }

        return list;
    }

    /**
     * Gets the first Path Node of the Path Edges in this graph whose bounds intersect an intersect bounds.
     * <p>
     * The search starts from the path nodes in this graph adjacent to
     * <code>lastObject</code>.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The first {@link TSPNode} found that intersects the
     *         local bounds.
     * @see #getLastPathNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getPathNodesTouchingBounds(TSConstRect, List)
     */
    public TSPNode getFirstPathNodeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalFirstPathNodeTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the first Path Node found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the path node bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return TSPNode found that intersects the localBounds rectangle.
     * @see #getFirstPathNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getPathNodesTouchingBounds(TSConstRect, List)
     * @see #getLastPathNodeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSPNode getLocalFirstPathNodeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            if (edge.isVisible()) {
                TSPNode pTail = edge.getLocalFirstPathNodeTouchingBounds(
                        intersectBounds, lastObject);
                if (pTail != null) {
                    return pTail;
                }
            }
        }
        // obtaining first intergraph edge path node touching bounds
        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();
        if (manager != null &&
                manager.queryIntergraph() != null) {
            List interEdges = manager.intergraphEdges();
            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge pEdge = (TSDEdge) i.next();
                if (pEdge.isVisible() &&
                        this == manager.getCommonNestedGraphOwner(pEdge) &&
                        pEdge.isViewable()) {
                    TSPNode pTail =
                            pEdge.getLocalFirstPathNodeTouchingBounds(
                                    intersectBounds, lastObject);
                    if (pTail != null) {
                        return pTail;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Gets the last Path Node found in this graph whose bounds intersect the local bounds.
     * <p>
     * The search starts from the path nodes in this graph adjacent to
     * <code>lastObject</code>.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object where the iteration had stopped.  If null,
     *                        then the whole graph is iterated.
     * @return The last TSPNode found that intersects the local bounds.
     * Return null, if no node has been found.
     * @see #getFirstPathNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getPathNodesTouchingBounds(TSConstRect, List)
     */
    public TSPNode getLastPathNodeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalLastPathNodeTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the last Path Node found in this graph whose bounds intersect an intersect bounds.
     *
     * @param intersectBounds A rectangle the intersect with the path node bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return TSPNode found that intersects the localBounds rectangle.
     * @see #getFirstPathNodeTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLocalPathNodesTouchingBounds(TSConstRect, List)
     * @see #getLastPathNodeTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSPNode getLocalLastPathNodeTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();

        // get all path nodes of intergraph edges owned by this graph
        TSGraph intergraph = null;
        if (manager != null) {
            intergraph = manager.queryIntergraph();
        }
        if (intergraph != null) {
            c9 eCell =
                    ((c7) intergraph.freeSet).b();
            TSDEdge edge;
            while (eCell != null) {
                edge = (TSDEdge) eCell.b();
                // these are edges who directly connect with common parent node
                if (edge.isVisible() && this == manager.getCommonNestedGraphOwner(edge) &&
                        edge.isViewable()) {
                    TSPNode pNode =
                            edge.getLocalLastPathNodeTouchingBounds(
                                    intersectBounds, lastObject);
                    if (pNode != null) {
                        return pNode;
                    }
                }
                eCell = eCell.d();
            }
        }

        // method will be run over edges contained in the graph
        for (c9 eCell = ((c7) edgeSet).b();
             eCell != null;
             eCell = eCell.d()) {
            TSDEdge edge = (TSDEdge) eCell.b();

            if (edge.isVisible()) {
                TSPNode pNode =
                        edge.getLocalLastPathNodeTouchingBounds(
                                intersectBounds, lastObject);
                if (pNode != null) {
                    return pNode;
                }
            }
        }

        return null;
    }

    /**
     * Gets the labels in this graph whose bounds intersect a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contain all desired
     *         {@link TSNodeLabel}
     *         objects.
     * @see #getFirstNodeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLocalNodeLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastNodeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getNodeLabelsTouchingBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalNodeLabelsTouchingBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the labels in this graph whose bounds intersect a given rectangle.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the label
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSNodeLabel}
     *         objects.
     * @see #getFirstNodeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getNodeLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastNodeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getLocalNodeLabelsTouchingBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        for (TSDNode node : (List<TSDNode>) nodes()) {
            if (node.isVisible()) {
                list = node.getLocalLabelsTouchingBounds(
                        intersectBounds, list);
            }
        }

        return list;
    }

    /**
     * Gets the first label found in this graph to intersect the global bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object where the iteration had stopped.  If null,
     *                        then the whole graph is iterated.
     * @return The first {@link TSNodeLabel} object found that intersects with
     *         the input rectangle;
     *         <b>null</b> if no such label could be found.
     * @see #getNodeLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastNodeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSNodeLabel getFirstNodeLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalFirstNodeLabelTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the first label found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the label bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return TSNodeLabel found that intersects the localBounds rectangle.
     * Return null, if no label has been found.
     * @see #getFirstNodeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getNodeLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastNodeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSNodeLabel getLocalFirstNodeLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        for (TSDNode node : (List<TSDNode>) nodes()) {
            if (node.isVisible()) {
                TSNodeLabel cTail = node.getLocalFirstLabelTouchingBounds(
                        intersectBounds, lastObject);
                if (cTail != null) {
                    return cTail;
                }
            }
        }

        return null;
    }

    /**
     * Gets the last label found in this graph to intersect the global bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The last {@link TSNodeLabel} object found that intersects with
     *         the input rectangle;
     *         <b>null</b> if no such label could be found.
     * @see #getFirstNodeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getNodeLabelsTouchingBounds(TSConstRect, List)
     */
    public TSNodeLabel getLastNodeLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalLastNodeLabelTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the last label found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the label bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return The last TSNodeLabel found that intersects the localBounds rectangle.
     * Return null, if no label has been found.
     * @see #getLastNodeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getNodeLabelsTouchingBounds(TSConstRect, List)
     * @see #getLocalFirstNodeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSNodeLabel getLocalLastNodeLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        TSDNode node;
        for (c9 nCell =
                ((c7) nodeSet).b();
             nCell != null;
             nCell = nCell.d()) {
            node = (TSDNode) nCell.b();
            if (node.isVisible()) {
                TSNodeLabel cTail = node.getLocalLastLabelTouchingBounds(
                        intersectBounds, lastObject);
                if (cTail != null) {
                    return cTail;
                }
            }
        }

        return null;
    }

    /**
     * Gets the labels associated with the edges in this graph whose bounds intersect a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contain all desired
     *         {@link TSEdgeLabel}
     *         objects.
     * @see #getFirstEdgeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLocalEdgeLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastEdgeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getEdgeLabelsTouchingBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalEdgeLabelsTouchingBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the labels associated with the edges in this graph whose bounds intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the label bounds.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSEdgeLabel}
     *         objects.
     * @see #getFirstEdgeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getEdgeLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastEdgeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getLocalEdgeLabelsTouchingBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();
        if (manager != null &&
                manager.queryIntergraph() != null) {
            List interEdges = manager.intergraphEdges();

            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge edge = (TSDEdge) i.next();

                // these are edges who directly connect with common parent node
                if (this == manager.getCommonNestedGraphOwner(edge) &&
                        edge.isViewable() && edge.isVisible()) {
                    list = edge.getLocalLabelsTouchingBounds(
                            intersectBounds, list);
                }
            }
        }

        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            if (edge.isVisible()) {
                list = edge.getLocalLabelsTouchingBounds(
                        intersectBounds, list);
            }
        }

        return list;
    }

    /**
     * Gets the first label found in this graph to intersect the global bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object where the iteration had stopped.  If null,
     *                        then the whole graph is iterated.
     * @return The first {@link TSEdgeLabel} object found that intersects with
     *         the input rectangle;
     *         <b>null</b> if no such label could be found.
     * @see #getEdgeLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastEdgeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSEdgeLabel getFirstEdgeLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);

        return
                getLocalFirstEdgeLabelTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the first label found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the label bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return TSEdgeLabel found that intersects the localBounds rectangle.
     * Return null, if no label has been found.
     * @see #getFirstEdgeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getEdgeLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastEdgeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSEdgeLabel getLocalFirstEdgeLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            if (edge.isVisible()) {
                TSEdgeLabel cTail = edge.getLocalFirstLabelTouchingBounds(
                        intersectBounds, lastObject);
                if (cTail != null) {
                    return cTail;
                }
            }
        }
        // obtaining first intergraph edge label touching bounds
        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();
        if (manager != null &&
                manager.queryIntergraph() != null) {
            List interEdges = manager.intergraphEdges();
            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge pEdge = (TSDEdge) i.next();
                if (pEdge.isVisible() &&
                        this == manager.getCommonNestedGraphOwner(pEdge) &&
                        pEdge.isViewable()) {
                    TSEdgeLabel cTail =
                            pEdge.getLocalFirstLabelTouchingBounds(
                                    intersectBounds, lastObject);
                    if (cTail != null) {
                        return cTail;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Gets the last edge label found in this graph to intersect the global bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The last edge label object found that intersects with
     *         the input rectangle;
     *         <b>null</b> if no such label could be found.
     * @see #getFirstEdgeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getEdgeLabelsTouchingBounds(TSConstRect, List)
     */
    public TSEdgeLabel getLastEdgeLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalLastEdgeLabelTouchingBounds(
                        locRect,
                        lastObject);
    }

    /**
     * Gets the last edge label found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the label bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return The last TSEdgeLabel found that intersects the localBounds rectangle.
     * Return null, if no label has been found.
     * @see #getLastEdgeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getEdgeLabelsTouchingBounds(TSConstRect, List)
     * @see #getLocalFirstEdgeLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSEdgeLabel getLocalLastEdgeLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        TSDEdge edge;
        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();

        // get all labels of intergraph edges owned by this graph
        TSGraph intergraph = null;
        if (manager != null) {
            intergraph = manager.queryIntergraph();
        }
        if (intergraph != null) {
            c9 eCell =
                    ((c7) intergraph.freeSet).b();
            while (eCell != null) {
                edge = (TSDEdge) eCell.b();
                // these are edges who directly connect with common parent node
                if (edge.isVisible() && this == manager.getCommonNestedGraphOwner(edge) &&
                        edge.isViewable()) {
                    TSEdgeLabel cTail =
                            edge.getLocalLastLabelTouchingBounds(
                                    intersectBounds, lastObject);
                    if (cTail != null) {
                        return cTail;
                    }
                }
                eCell = eCell.d();
            }
        }
        for (c9 eCell = ((c7) edgeSet).b();
             eCell != null;
             eCell = eCell.d()) {
            edge = (TSDEdge) eCell.b();

            if (edge.isVisible()) {
                TSEdgeLabel cTail =
                        edge.getLocalLastLabelTouchingBounds(
                                intersectBounds, lastObject);
                if (cTail != null) {
                    return cTail;
                }
            }
        }

        return null;
    }

    /**
     * Gets the connector labels associated with this graph's intersect bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contain all desired
     *         {@link TSConnectorLabel}
     *         objects.
     * @see #getFirstConnectorLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getLocalConnectorLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastConnectorLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getConnectorLabelsTouchingBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalConnectorLabelsTouchingBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the connector labels associated with an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the connector label
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSConnectorLabel}
     *         objects.
     * @see #getFirstConnectorLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getConnectorLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastConnectorLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public List getLocalConnectorLabelsTouchingBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        for (TSDNode node : (List<TSDNode>) nodes()) {
            if (node.isVisible()) {
                for (TSConnector connector : (List<TSConnector>) node.connectors()) {
                    if (connector.isVisible()) {
                        list = connector.getLocalLabelsTouchingBounds(
                                intersectBounds, list);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Gets the first connector label found in this graph to intersect the global bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object where the iteration had stopped.  If null,
     *                        then the whole graph is iterated.
     * @return The first {@link TSConnectorLabel} object found that intersects with
     *         the input rectangle;
     *         <b>null</b> if no such label could be found.
     * @see #getConnectorLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastConnectorLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSConnectorLabel getFirstConnectorLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return getLocalFirstConnectorLabelTouchingBounds(locRect, lastObject);
    }

    /**
     * Gets the first connector label found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the label bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return TSConnectorLabel found that intersects the localBounds rectangle.
     * Return null, if no label has been found.
     * @see #getFirstConnectorLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getConnectorLabelsTouchingBounds(TSConstRect, List)
     * @see #getLastConnectorLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSConnectorLabel getLocalFirstConnectorLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        TSDNode node;
        TSConnector connector;
        for (Iterator nCell = nodes().iterator();
             nCell.hasNext(); ) {
            node = (TSDNode) nCell.next();
            if (node.isVisible()) {
                // get node and check if visible before checking for connectors
                for (Iterator cCell = node.connectors().iterator();
                     cCell.hasNext(); ) {
                    connector = (TSConnector) cCell.next();
                    if (connector.isVisible()) {
                        TSConnectorLabel cTail =
                                connector.getLocalFirstLabelTouchingBounds(
                                        intersectBounds, lastObject);
                        if (cTail != null) {
                            return cTail;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Gets the last connector label found in this graph to intersect the global bounds.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param lastObject      The last object to start from.
     * @return The last {@link TSConnectorLabel} object found that intersects with
     *         the input rectangle;
     *         <b>null</b> if no such label could be found.
     * @see #getFirstConnectorLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getConnectorLabelsTouchingBounds(TSConstRect, List)
     */
    public TSConnectorLabel getLastConnectorLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return getLocalLastConnectorLabelTouchingBounds(locRect, lastObject);
    }

    /**
     * Gets the last connector label found in this graph to intersect the input bounds.
     *
     * @param intersectBounds A rectangle the intersect with the label bounds.
     * @param lastObject      The last object that the iteration had stopped at.
     * @return The last TSConnectorLabel found that intersects the localBounds rectangle.
     * Return null, if no label has been found.
     * @see #getLastConnectorLabelTouchingBounds(TSConstRect, TSGeometricObject)
     * @see #getConnectorLabelsTouchingBounds(TSConstRect, List)
     * @see #getLocalFirstConnectorLabelTouchingBounds(TSConstRect, TSGeometricObject)
     */
    public TSConnectorLabel getLocalLastConnectorLabelTouchingBounds(TSConstRect intersectBounds, TSGeometricObject lastObject) {
        TSDNode node;
        TSConnector connector;
        for (c9 nCell =
                ((c7) nodeSet).b();
             nCell != null;
             nCell = nCell.d()) {
            node = (TSDNode) nCell.b();
            if (node.isVisible()) {
                // get node and check if visible before checking for connectors
                for (c9 cCell =
                        ((c7) node.connectors()).b();
                     cCell != null;
                     cCell = cCell.d()) {
                    connector = (TSConnector) cCell.b();
                    if (connector.isVisible()) {
                        TSConnectorLabel cTail =
                                connector.getLocalLastLabelTouchingBounds(
                                        intersectBounds, lastObject);
                        if (cTail != null) {
                            return cTail;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Gets the nodes of this graph whose bounds are contained in a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contain all desired
     *         {@link TSDNode}s.
     * @see #getLocalNodesInsideBounds(TSConstRect, List)
     */
    public List getNodesInsideBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalNodesInsideBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the nodes of this graph whose bounds are contained in an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the node
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSDNode}s.
     * @see #getNodesInsideBounds(TSConstRect, List)
     */
    public List getLocalNodesInsideBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        for (TSDNode node : (List<TSDNode>) nodeSet) {
            // add node to container if it is inside
            if (node.isVisible() &&
                    node.locallyInside(
                            intersectBounds)) {
                list.add(
                        0, node);
            }
        }

        return list;
    }

    /**
     * Gets the edges in this graph whose bounds are contained in a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contain all desired
     *         {@link TSDEdge}s.
     * @see #getLocalEdgesInsideBounds(TSConstRect, List)
     */
    public List getEdgesInsideBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalEdgesInsideBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the edges in this graph whose bounds are contained in an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the edge
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSDEdge}s.
     * @see #getEdgesInsideBounds(TSConstRect, List)
     */
    public List getLocalEdgesInsideBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        for (TSDEdge edge : (List<TSDEdge>) edgeSet) {
            // add edge to container if it is inside
            if (edge.isVisible() &&
                    edge.locallyInside(
                            intersectBounds)) {
                list.add(
                        0, edge);
            }
        }

        // will add all intergraph edges, that go between  graphs nested within this graph
        return
                getIntergraphEdgesInsideBounds(
                        intersectBounds,
                        list);
    }

    /**
     * Gets intergraph edges owned by this graph whose bounds
     * are contained within a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSDEdge}s.
     * @see #getEdgesInsideBounds(TSConstRect, List)
     */
    public List getIntergraphEdgesInsideBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();
        for (TSDEdge edge : (List<TSDEdge>) manager.intergraphEdges()) {
            // Select visible, viewable edges owned by this graph which lie inside the region.
            if (edge.isVisible() &&
                    edge.isViewable() &&
                    this == manager.getCommonNestedGraphOwner(edge) &&
                    edge.inside(
                            intersectBounds)) {
                list.add(
                        0, edge);
            }
        }

        return list;
    }

    /**
     * Gets the connectors in this graph whose bounds are wholly contained in a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contain all desired
     *         {@link TSConnector}
     *         objects.
     * @see #getLocalConnectorsInsideBounds(TSConstRect, List)
     */
    public List getConnectorsInsideBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return getLocalConnectorsInsideBounds(locRect, list);
    }

    /**
     * Gets the connectors in this graph whose bounds are wholly contained in an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the connector
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSConnector}
     *         objects.
     * @see #getConnectorsInsideBounds(TSConstRect, List)
     */
    public List getLocalConnectorsInsideBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        for (TSDNode node : (List<TSDNode>) nodes()) {
            if (node.isVisible()) {
                list = node.getLocalConnectorsInsideBounds(
                        intersectBounds, list);
            }
        }

        return list;
    }

    /**
     * Gets the path edges of this graph whose bounds are wholly contained in a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSPEdge}
     *         objects.
     * @see #getLocalPathEdgesInsideBounds(TSConstRect, List)
     */
    public List getPathEdgesInsideBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalPathEdgesInsideBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the path edges of this graph whose bounds are wholly contained in an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the path edge
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSPEdge}
     *         objects.
     * @see #getPathEdgesInsideBounds(TSConstRect, List)
     */
    public List getLocalPathEdgesInsideBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }
        // will loop all intergraph edges owned by this graph
        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();
        if (manager != null &&
                manager.queryIntergraph() != null) {
            List interEdges = manager.intergraphEdges();

            for (TSDEdge edge : (List<TSDEdge>) interEdges) {
                if (edge.isVisible() &&
                        this == manager.getCommonNestedGraphOwner(edge) &&
                        edge.isViewable()) {
                    list = edge.getLocalPathEdgesInsideBounds(
                            intersectBounds, list);
                }
            }
        }

        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            if (edge.isVisible()) {
                list = edge.getLocalPathEdgesInsideBounds(
                        intersectBounds, list);
            }
        }

        return list;
    }

    /**
     * Gets the path nodes of this graph whose bounds are wholly contained in a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSPNode}
     *         objects.
     * @see #getLocalPathNodesInsideBounds(TSConstRect, List)
     */
    public List getPathNodesInsideBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalPathNodesInsideBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the path nodes of this graph whose bounds are wholly contained in an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the path node
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSPNode}
     *         objects.
     * @see #getPathNodesInsideBounds(TSConstRect, List)
     */
    public List getLocalPathNodesInsideBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        // will loop all edges of this graph
        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            if (edge.isVisible()) {
                list = edge.getLocalPathNodesInsideBounds(
                        intersectBounds, list);
            }
        }

        // will loop all intergraph edges owned by this graph
        TSDGraphManager manager = (TSDGraphManager) getOwnerGraphManager();
        if (manager != null &&
                manager.queryIntergraph() != null) {
            List interEdges = manager.intergraphEdges();

            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge edge = (TSDEdge) i.next();
                if (edge.isVisible() &&
                        this == manager.getCommonNestedGraphOwner(edge) &&
                        edge.isViewable()) {
                    list = edge.getLocalPathNodesInsideBounds(
                            intersectBounds, list);
                }
            }
        }

        return list;
    }

    /**
     * Gets the labels of the nodes in this graph whose bounds are wholly contained in a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contain all desired
     *         {@link TSNodeLabel}
     *         objects.
     * @see #getLocalNodeLabelsInsideBounds(TSConstRect, List)
     */
    public List getNodeLabelsInsideBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalNodeLabelsInsideBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the labels of the nodes in this graph whose bounds are wholly contained in an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the label
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List that is found and contain all desired
     *         {@link TSNodeLabel}
     *         objects.
     * @see #getNodeLabelsInsideBounds(TSConstRect, List)
     */
    public List getLocalNodeLabelsInsideBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        for (TSDNode node : (List<TSDNode>) nodes()) {
            if (node.isVisible()) {
                list =
                        node.getLocalLabelsInsideBounds(
                                intersectBounds,
                                list);
            }
        }

        return list;
    }

    /**
     * Gets the labels of the edges in this graph whose bounds are wholly contained in a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contain all desired
     *         {@link TSEdgeLabel}
     *         objects.
     * @see #getLocalEdgeLabelsInsideBounds(TSConstRect, List)
     */
    public List getEdgeLabelsInsideBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalEdgeLabelsInsideBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the labels of the edges in this graph whose bounds are wholly contained in an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the label
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List found and contain the desired
     *         {@link TSEdgeLabel}
     *         objects.
     * @see #getEdgeLabelsInsideBounds(TSConstRect, List)
     */
    public List getLocalEdgeLabelsInsideBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        for (TSDEdge edge : (List<TSDEdge>) edges()) {
            if (edge.isVisible()) {
                list = edge.getLocalLabelsInsideBounds(
                        intersectBounds, list);
            }
        }

        return
                getIntergraphEdgeLabelsInsideBounds(
                        intersectBounds,
                        list);
    }

    /**
     * Gets the labels of the intergraph edges wholly contained in a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return List returned which is found and contain all desired
     *         {@link TSEdgeLabel}
     *         objects.
     */
    public List getIntergraphEdgeLabelsInsideBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        // Intergraph edges are located only on manager's intergraph.  They are linked to
        // the graphs between which they go.  There is no particular order for intergraph
        // edges.  Therefore, all edges in the intergraph should be iterated.
        for (Iterator eCell =
                getOwnerGraphManager().intergraphEdges().iterator();
             eCell.hasNext(); ) {
            TSDEdge aEdge = (TSDEdge) eCell.next();

            if (aEdge.isVisible() && aEdge.isViewable() &&
                    this == ((TSDGraphManager) getOwnerGraphManager()).getCommonNestedGraphOwner(aEdge)) {
                list =
                        aEdge.getLocalLabelsInsideBounds(
                                intersectBounds,
                                list);
            }
        }

        return list;
    }

    /**
     * Gets the labels of the connectors in this graph whose bounds are wholly contained in a given rectangle.
     *
     * @param intersectBounds A rectangle the coordinates of which are in the parent
     *                        coordinate system.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return The list that is found and which contains all desired
     *         {@link TSConnectorLabel}
     *         objects.
     * @see #getLocalConnectorLabelsInsideBounds(TSConstRect, List)
     */
    public List getConnectorLabelsInsideBounds(TSConstRect intersectBounds, List list) {
        // get a copy of the local bounds
        TSRect locRect = new TSRect(intersectBounds);
        inverseExpandedTransformRect(locRect);
        return
                getLocalConnectorLabelsInsideBounds(
                        locRect,
                        list);
    }

    /**
     * Gets the labels of the connectors in this graph whose bounds are wholly contained in an intersect bounds.
     *
     * @param intersectBounds The rectangle whose bounds is to be intersected with the label
     *                        bounds of this graph and we are interested in.
     * @param list            If not null, add all found list object in it. Otherwise, this method
     *                        creates a new empty list and adds all found list objects in it.
     * @return The list that is found and which contains all desired
     *         {@link TSConnectorLabel}
     *         objects.
     * @see #getConnectorLabelsInsideBounds(TSConstRect, List)
     */
    public List getLocalConnectorLabelsInsideBounds(TSConstRect intersectBounds, List list) {
        if (list == null) {
            list = new Vector();
        }

        for (TSDNode node : (List<TSDNode>) nodes()) {
            if (node.isVisible()) {
                for (TSConnector connector : (List<TSConnector>) node.connectors()) {
                    if (connector.isVisible()) {
                        list =
                                connector.getLocalLabelsInsideBounds(
                                        intersectBounds,
                                        list);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Gets the graph tailor of the graph.
     *
     * @return The graph tailor.
     */
    public TSGraphTailor getTailor() {
        return tailor;
    }

    /**
     * Keeps track of the edge labels when an edge is added to a graph.
     *
     * @param e The edge object added.
     */
    protected void onEdgeBecomesConnected(TSEdge e) {
        super.onEdgeBecomesConnected(e);
        // The edge label count is kept in step with connect and disconnect, so labels added to an
        // edge afterward are counted only if the edge code updates this field.
        edgeLabelCount += ((TSDEdge) e).numberOfLabels();
    }

    /**
     * Keeps track of the edge labels when an edge is removed from a graph.
     *
     * @param e The edge object removed.
     */
    protected void onEdgeBecomesDisconnected(TSEdge e) {
        super.onEdgeBecomesDisconnected(e);
        edgeLabelCount -= ((TSDEdge) e).numberOfLabels();
    }

    /**
     * Gets the number of labels currently associated with edges in the graph.
     *
     * @return The number of labels currently associated with edges in the graph.
     */
    public int numberOfEdgeLabels() {
        return edgeLabelCount;
    }

    /**
     * Increases the label count for this graph, also, based on the
     * labels found in the node passed.
     *
     * @param node The {@link com.ralrotro.drawing.TSDNode} object
     *             that has become inserted.
     */
    void onNodeBecomesInserted(TSNode node) {
        // Connector labels are counted apart from node labels, so numberOfLabels sums three
        // disjoint counts.
        nodeLabelCount += ((TSDNode) node).numberOfLabels();
        connectorLabelCount += ((TSDNode) node).numberOfConnectorLabels();
    }

    /**
     * Decreases the label count for this graph, also, the
     * labels found in the node passed.
     *
     * @param node The {@link com.ralrotro.drawing.TSDNode} object
     *             that has been removed.
     */
    void onNodeBecomesRemoved(TSNode node) {
        nodeLabelCount -= ((TSDNode) node).numberOfLabels();
        connectorLabelCount -= ((TSDNode) node).numberOfConnectorLabels();
    }

    /**
     * Gets the number of node, edge, and connector labels in the graph.
     *
     * @return The number of node, edge, and connector labels in the graph.
     * @see #numberOfNodeLabels()
     * @see #numberOfEdgeLabels()
     * @see #numberOfConnectorLabels()
     */
    public int numberOfLabels() {
        return numberOfNodeLabels() + numberOfEdgeLabels() + numberOfConnectorLabels();
    }

    /**
     * Gets the number of labels currently associated with nodes in the graph.
     *
     * @return The number of labels currently associated with nodes in the graph.
     */
    public int numberOfNodeLabels() {
        return nodeLabelCount;
    }

    /**
     * Gets the number of labels currently associated with connectors in the graph.
     *
     * @return The number of labels currently associated with connectors in the graph.
     */
    public int numberOfConnectorLabels() {
        return connectorLabelCount;
    }

    /**
     * Inserts the node <code>n</code> in the graph.
     * <p>
     * The node must not already
     * be in the graph.
     *
     * @param n The node to be inserted.
     * @see #remove(TSNode)
     */
    public void insert(TSNode n) {
        // Node and edge insertion assume the drawing subclasses; a plain TSNode would fail the
        // casts below.
        TSSystem.tsAssert(
                n instanceof TSDNode, "Bad node type");
        super.insert(n);

        TSDGraphManager gm = (TSDGraphManager)
                getOwnerGraphManager();

        // check if we are inserting an expanded node
        if (n.isExpanded() && !isHideGraph()) {
            // navigate through all nested graphs
            for (TSDGraph graph : (List<TSDGraph>) TSNestingManager.getNestedGraphsWithin(
                    (TSDGraph) n.getChildGraph())) {
                graph.setViewability(
                        isViewable());
            }
        }

        // update parent's bounds (for all objects nested inside of it).
        // Note, that a node may be a pathNode of an intergraph edge, which
        // belongs to inter graph and not a nested graph. Therefore, we must use
        // manager's intergraph method here to get edges residing on the inter graph.
        if (gm == null || !gm.isBoundsUpdatingEnabled()) {
            // nothing to do.
        } else {
            // The incident intergraph edges live in the intergraph rather than here, so the graph
            // that owns them in common is found and grown separately.
            List interEdges =
                    n.buildIncidentIntergraphEdgeList(
                            true,
                            true,
                            false,
                            true);
            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                TSDEdge edge = (TSDEdge) i.next();
                // only reachable edges affect the bounds
                if (edge.isReachable()) {
                    TSDGraph comGraph =
                            gm.getCommonNestedGraphOwner(
                                    edge);
                    if (comGraph != null) {
                        comGraph.updateGraphBoundsOnInsert(
                                edge.getLocalBounds(
                                        7));
                    }
                }
            }
        }

        // Bounds passed as 7 include the full extent of the node, and the same argument is used by
        // every bounds query in this class.
        updateGraphBoundsOnInsert(
                ((TSDNode) n).getLocalBounds(
                        7));

        // Fit the nested graph's transform to the expanded node.
        if (n.isExpanded()) {
            TSExpTransform fit =
                    TSNestingManager.fitToNestedGraph(
                            (TSDNode) n);
            ((TSDGraph) n.getChildGraph()).updateTransform(
                    fit);
        }
    }

    /**
     * Remove the node <code>n</code> from the graph. <code>n</code> must be
     * in the graph.
     *
     * @param n the node to be removed.
     */
    public void remove(TSNode n) {
        TSSystem.tsAssert(
                n instanceof TSDNode, "Bad node type");

        TSDGraphManager gm = (TSDGraphManager) getOwnerGraphManager();
        List interEdges = null;

        // Collect the graphs owning the reachable intergraph edges incident
        // to the node, so that their bounds can be updated after the removal.
        if (gm.isBoundsUpdatingEnabled()) {
            interEdges = new Vector();
            // candidate edges are all incident to the node
            for (Iterator i =
                    n.buildIncidentIntergraphEdgeList(
                            true,
                            true,
                            false,
                            true).iterator();
                 i.hasNext(); ) {
                TSDEdge edge = (TSDEdge) i.next();
                // candidate edges are reachable
                if (edge.isReachable()) {
                    TSDGraph commonGraph = gm.getCommonNestedGraphOwner(
                            edge);
                    if (commonGraph != null) {
                        interEdges.add(
                                commonGraph);
                    }
                }
            }
        }


        // The whole nested subtree, including the direct child graph, becomes unviewable before
        // the node leaves.
        if (n.hasChildGraph()) {
            c8 childGraphList =
                    new c7();
            n.getChildGraph().buildAllChildGraphList(
                    childGraphList);
            childGraphList.add(
                    n.getChildGraph());

            for (TSDGraph childGraph : (Iterable<TSDGraph>) childGraphList) {
                childGraph.setViewability(
                        false);
            }
        }
        super.remove(n);

        // update parent's bounds (for all objects nested inside of it).
        if (isGeometryChangeNotified()) {
            updateGraphBoundsOnRemove(
                    ((TSDNode) n).getLocalBounds(
                            7));
        }
        // now update the bounds of the graphs owning the intergraph edges
        if (interEdges != null) {
            for (Iterator i = interEdges.iterator();
                 i.hasNext(); ) {
                // The list holds graphs, not edges, despite its name. A graph may appear more than
                // once and is then recomputed each time.
                TSDGraph tg = (TSDGraph) i.next();

                if (tg.isBoundsUpdatingEnabled()) {
                    tg.updateBounds();
                }
            }
        }

    }

    /**
     * Removes edge <code>e</code> from the graph.
     * <code>e</code> must be
     * in the graph.
     *
     * @param e the edge to be removed from the graph.
     * @see #insert(TSEdge)
     */
    public void remove(TSEdge e) {
        TSSystem.tsAssert(
                e instanceof TSDEdge, "Bad edge type");
        // The transform graph is read before super.remove, because the edge may be detached
        // afterward.
        TSDGraph eTGraph = (TSDGraph) e.getTransformGraph();


        super.remove(e);

        // Only intergraph edges are handled here; ordinary edge bookkeeping happens in
        // super.remove and the disconnect callbacks.
        if (!e.isIntergraphEdge()) {
            return;
        }

        // if edge is reachable, then must update bounds of the owning graph.
        if (((TSDEdge) e).isReachable()) {
            if (eTGraph != null && !eTGraph.isHideGraph()) {
                if (isGeometryChangeNotified()) {
                    eTGraph.updateGraphBoundsOnRemove(
                            ((TSDEdge) e).getLocalBounds(
                                    7));
                }
            }
        }
    }

    /**
     * Sets the bounds of the graph for a given rectangle.
     * <p>
     * The inverse transformation is applied to the rectangle before the bounds of the
     * graph are changed.
     *
     * @param newBounds The rectangle that is operated on by the transformation.
     * @see #setLocalBounds(TSConstRect)
     * @see #getBounds()
     */
    void setBounds(TSConstRect newBounds) {
        TSRect locBounds = new TSRect(newBounds);
        inverseExpandedTransformRect(locBounds);
        setLocalBounds(locBounds);
    }

    /**
     * Sets the bounds of the graph for a given rectangle.
     *
     * @param newBounds The new bounds in this graph's coordinate system.
     * @see #setBounds(TSConstRect)
     */
    public void setLocalBounds(TSConstRect newBounds) {
        TSSystem.tsAssert(
                newBounds != null);

        // An unchanged rectangle fires no event, so callers may call this freely.
        if (!newBounds.equals(
                graphBounds)) {
            TSConstRect oldBounds =
                    new TSConstRect(graphBounds);
            // change the graph bounds
            graphBounds.setBounds(
                    newBounds);
            // note that graph bounds have been updated by firing a drawing change event
            fireEvent(
                    new TSDrawingChangeEvent
                            (8388608L,
                                    new TSDrawingChangeEventData(
                                            this,
                                            oldBounds,
                                            newBounds)));
        }
    }

    /**
     * Sets the <code>staleBounds</code> flag to a certain value.
     *
     * @param flag The value used for the <code>staleBounds</code> flag.
     * @see #areBoundsStale()
     */
    public void setBoundsStale(boolean flag) {
        staleBounds = flag;
    }

    /**
     * A helper method to notify the parent in case its bounds has been affected.
     */
    protected void notifyParentOnBoundsUpdate() {
        TSGraphMember parent = getParent();
        // note that parent must keep its bounds updated as well as fit for all nested objects
        if (parent != null && parent.isExpanded()) {
            TSNestingManager manager =
                    TSNestingManager.getManager(
                            (TSDGraphManager) getOwnerGraphManager());
            manager.updateOnNestedGraphBoundsChange(
                    (TSDNode) parent);
        }
    }

    /**
     * Gets whether this graph updates its bounds.
     * This provides a short cut for graph objects to get to their
     * owner graph manager.
     *
     * @return <code>true</code> if the bounds are being updated;
     * <code>false</code> otherwise.
     * @see #setBoundsUpdatingEnabled
     */
    public boolean isBoundsUpdatingEnabled() {
        // Without an owner manager, updating is reported as disabled.
        if (getOwnerGraphManager() != null) {
            return
                    ((TSDGraphManager) getOwnerGraphManager()).isBoundsUpdatingEnabled();
        } else {
            return false;
        }
    }

    /**
     * Controls the updating of bounds for this graph.
     *
     * @see #isBoundsUpdatingEnabled()
     */
    public void setBoundsUpdatingEnabled(boolean enabled) {
        if (getOwnerGraphManager() != null) {
            ((TSDGraphManager) getOwnerGraphManager()).setBoundsUpdatingEnabled(
                    enabled);
        }
    }

    /**
     * Updates the bounds of the graph.
     *
     * @see #getUpdateOriginalMargins()
     * @see #setUpdateOriginalMargins( boolean)
     */
    public void updateBounds() {
        // A graph with no nodes skips every merge, even if it still holds disconnected edges, and
        // keeps an empty rectangle that is recentred below.
        TSRect newBounds = new TSRect();

        if (numberOfNodes() > 0) {
            // get first node from node list
            c9 nCell =
                    ((c7) nodeSet).a();

            // initialize graph bounds with first node's bounds

            newBounds.setBounds(
                    ((TSDNode) nCell.b()).getLocalBounds(
                            7));

            // The first node seeded the rectangle, so merging starts from the next cell.
            nCell = nCell.a();

            while (nCell != null) {
                // merge node area to graph bounds
                ((TSDNode) nCell.b()).mergeLocalBounds(
                        newBounds, 7);

                nCell = nCell.a();
            }

            // include intergraph edges owned by this graph in graph bounds calculation

            TSGraphManager gm = getOwnerGraphManager();

            if (gm != null && gm.queryIntergraph() != null) {
                List interEdges = gm.intergraphEdges();
                if (gm != null && interEdges.size() > 0) {
                    for (Iterator i = interEdges.iterator();
                         i.hasNext(); ) {
                        TSDEdge edge = (TSDEdge) i.next();

                        if (edge.isReachable() &&
                                ((TSDGraphManager) getOwnerGraphManager()).getCommonNestedGraphOwner(edge) == this) {
                            // merge edge labels for this edge (connects within this graph)
                            edge.recomputeClippingPoints();
                            edge.ltUpdateBoundsOfLabels();
                            edge.mergeLocalBounds(
                                    newBounds,
                                    7);
                        }
                    }
                }
            }

            // merge edge labels for all edges
            for (TSDEdge edge : (List<TSDEdge>) edges()) {
                edge.recomputeClippingPoints();
                edge.ltUpdateBoundsOfLabels();

                edge.mergeLocalBounds(
                        newBounds,
                        7);
            }
        }

        // The flag is cleared before setLocalBounds fires its event, so listeners that read the
        // bounds do not trigger another recompute.
        setBoundsStale(
                false);

        // If the graph does not have nodes, keep the graph's center
        // by centering the newly computed bounds on it.
        if (numberOfNodes() == 0 &&
                graphBounds != null) {
            newBounds.setCenter(graphBounds.getCenter());
        }

        // Only update the bounds if they actually changed. Otherwise, just
        // ensure that the notification occurs to let the parent know
        // that it may have to update.
        if (graphBounds != null &&
                (graphBounds.getBottom() != newBounds.getBottom() ||
                        graphBounds.getTop() != newBounds.getTop() ||
                        graphBounds.getRight() != newBounds.getRight() ||
                        graphBounds.getLeft() != newBounds.getLeft())) {
            setLocalBounds(
                    newBounds);
        }

        // The parent is notified even when the bounds did not change, because its fit may still
        // depend on this graph.
        notifyParentOnBoundsUpdate();
    }

    /**
     * Updates the rightmost side of the bounds of the given graph.
     */
    void updateGraphBoundsRightSide() {
        // rightmost is initialized with the minimum value graphBounds.getLeft()
        double rightmost = graphBounds.getLeft();
        // iterate through the nodes
        double dummy;

        for (Iterator i = nodes().iterator();
             i.hasNext(); ) {
            dummy = ((TSDNode) i.next()).getLocalRight(
                    7);
            if (dummy > rightmost) {
                rightmost = dummy;
            }
        }

        // include intergraph edges owned by this graph in graph bounds calculation
        if (!isHideGraph()) {
            List interEdges = getOwnerGraphManager().intergraphEdges();

            if (interEdges.size() > 0) {
                for (Iterator i = interEdges.iterator();
                     i.hasNext(); ) {
                    TSDEdge edge = (TSDEdge) i.next();

                    if (edge.isReachable() &&
                            ((TSDGraphManager) getOwnerGraphManager()).getCommonNestedGraphOwner(edge) == this) {
                        dummy = edge.getLocalRight(
                                7);
                        if (dummy > rightmost) {
                            rightmost = dummy;
                        }
                    }
                }
            }
        }

        for (Iterator i = edges().iterator();
             i.hasNext(); ) {
            dummy = ((TSDEdge) i.next()).getLocalRight(
                    7);
            if (dummy > rightmost) {
                rightmost = dummy;
            }
        }

        // A hide graph is exempt because its objects need not lie within the bounds being tracked.
        TSSystem.tsAssert(
                isHideGraph() || rightmost >= graphBounds.getLeft());
        // Only update the bounds if they actually changed. Otherwise, no
        // need also to update the parent
        if (graphBounds.getRight() != rightmost) {
            TSRect newBounds = new TSRect(graphBounds);
            newBounds.setRight(rightmost);
            // note that graph bounds is changed while fire the event.
            setLocalBounds(
                    newBounds);
            // note here that the parent must keep its bounds updated as well as
            // all nested objects
            notifyParentOnBoundsUpdate();
        }
    }

    /**
     * Updates the leftmost side of the bounds of the given graph.
     */
    void updateGraphBoundsLeftSide() {
        // leftmost is initialized with the maximum value graphBounds.getRight()
        double leftmost = graphBounds.getRight();
        // iterate through the nodes
        double dummy;
        for (Iterator i = nodes().iterator();
             i.hasNext(); ) {
            dummy = ((TSDNode) i.next()).getLocalLeft(
                    7);
            if (dummy < leftmost) {
                leftmost = dummy;
            }
        }

        // include intergraph edges owned by this graph in graph bounds calculation
        if (!isHideGraph()) {
            List interEdges = getOwnerGraphManager().intergraphEdges();

            if (interEdges.size() > 0) {
                for (Iterator i = interEdges.iterator();
                     i.hasNext(); ) {
                    TSDEdge edge = (TSDEdge) i.next();

                    if (edge.isReachable() &&
                            ((TSDGraphManager) getOwnerGraphManager()).getCommonNestedGraphOwner(edge) == this) {
                        dummy = edge.getLocalLeft(
                                7);
                        if (dummy < leftmost) {
                            leftmost = dummy;
                        }
                    }
                }
            }
        }

        for (Iterator i = edges().iterator();
             i.hasNext(); ) {
            dummy = ((TSDEdge) i.next()).getLocalLeft(
                    7);
            if (dummy < leftmost) {
                leftmost = dummy;
            }
        }

        // Only update the bounds if they actually changed. Otherwise, no
        // need also to update the parent
        if (graphBounds.getLeft() != leftmost) {
            TSRect newBounds = new TSRect(graphBounds);
            newBounds.setLeft(leftmost);
            // note that graph bounds is changed while fire the event.
            setLocalBounds(
                    newBounds);
            // note here that the parent must keep its bounds updated as well as fit for all nested objects
            notifyParentOnBoundsUpdate();
        }
    }

    /**
     * Updates the topmost side of the bounds of the given graph.
     */
    void updateGraphBoundsTopSide() {
        // topmost is initialized with the minimum value graphBounds.getBottom()
        double topmost = graphBounds.getBottom();
        // iterate through the nodes
        double dummy;
        for (Iterator i = nodes().iterator();
             i.hasNext(); ) {
            dummy = ((TSDNode) i.next()).getLocalTop(
                    7);
            if (dummy > topmost) {
                topmost = dummy;
            }
        }

        // include intergraph edges owned by this graph in graph bounds calculation
        if (!isHideGraph()) {
            List interEdges = getOwnerGraphManager().intergraphEdges();

            if (interEdges.size() > 0) {
                for (Iterator i = interEdges.iterator();
                     i.hasNext(); ) {
                    TSDEdge edge = (TSDEdge) i.next();

                    if (edge.isReachable() &&
                            ((TSDGraphManager) getOwnerGraphManager()).getCommonNestedGraphOwner(edge) == this) {
                        dummy = edge.getLocalTop(
                                7);
                        if (dummy > topmost) {
                            topmost = dummy;
                        }
                    }
                }
            }
        }

        for (Iterator i = edges().iterator();
             i.hasNext(); ) {
            dummy = ((TSDEdge) i.next()).getLocalTop(
                    7);
            if (dummy > topmost) {
                topmost = dummy;
            }
        }

        TSSystem.tsAssert(
                isHideGraph() || topmost >= graphBounds.getBottom());
        // Only update the bounds if they actually changed. Otherwise, no
        // need also to update the parent
        if (graphBounds.getTop() != topmost) {
            TSRect newBounds = new TSRect(graphBounds);
            newBounds.setTop(topmost);
            // note that graph bounds is changed while fire the event.
            setLocalBounds(
                    newBounds);
            // note here that the parent must keep its bounds updated as well as
            // all nested objects
            notifyParentOnBoundsUpdate();
        }
    }

    /**
     * Updates the bottommost side of the of bounds of the given graph.
     */
    void updateGraphBoundsBottomSide() {
        // bottommost is initialized with the maximum value graphBounds.getTop()
        double bottommost = graphBounds.getTop();
        // iterate through the nodes
        double dummy;

        for (Iterator i = nodes().iterator();
             i.hasNext(); ) {
            dummy = ((TSDNode) i.next()).getLocalBottom(
                    7);
            if (dummy < bottommost) {
                bottommost = dummy;
            }
        }

        // include intergraph edges owned by this graph in graph bounds calculation
        if (!isHideGraph()) {
            List interEdges = getOwnerGraphManager().intergraphEdges();
            if (interEdges.size() > 0) {
                for (Iterator i = interEdges.iterator();
                     i.hasNext(); ) {
                    TSDEdge edge = (TSDEdge) i.next();

                    if (edge.isReachable() &&
                            ((TSDGraphManager) getOwnerGraphManager()).getCommonNestedGraphOwner(edge) == this) {
                        dummy = edge.getLocalBottom(
                                7);
                        if (dummy < bottommost) {
                            bottommost = dummy;
                        }
                    }
                }
            }
        }

        for (Iterator i = edges().iterator();
             i.hasNext(); ) {
            dummy = ((TSDEdge) i.next()).getLocalBottom(
                    7);
            if (dummy < bottommost) {
                bottommost = dummy;
            }
        }

        // Only update the bounds if they actually changed. Otherwise, no
        // need also to update the parent
        if (graphBounds.getBottom() != bottommost) {
            TSRect newBounds = new TSRect(graphBounds);
            newBounds.setBottom(bottommost);
            // note that graph bounds is changed while fire the event.
            setLocalBounds(
                    newBounds);
            // note here that the parent must keep its bounds updated as well as
            // all nested objects
            notifyParentOnBoundsUpdate();
        }
    }

    /**
     * Recomputes the graph bounds, updating only the sides given by the contact bits.
     *
     * @param contactBits Combination of <code>TOP_SIDE</code>, etc. values,
     *                    specifying the sides which touch the bounds.
     */
    void updateGraphBoundsAllSides(int contactBits) {
        // turn coalescing mode on.
        boolean oldCoalescingMode = isCoalesce();
        setCoalesce(
                true);

        TSRect newBounds = null;
        boolean leftSide = (contactBits & LEFT_SIDE) != 0;
        boolean rightSide = (contactBits & RIGHT_SIDE) != 0;
        boolean topSide = (contactBits & TOP_SIDE) != 0;
        boolean bottomSide = (contactBits & BOTTOM_SIDE) != 0;

        // iterate through the nodes
        for (Iterator i = nodes().iterator();
             i.hasNext(); ) {
            // add the first node's geometric bounds to the graph geometric bounds
            if (newBounds == null) {
                // The first node seeds the rectangle. A graph with neither nodes nor edges leaves
                // newBounds null, and the bounds are then left as they are.
                newBounds = new TSRect(
                        (
                                (TSDNode) i.next()).getLocalBounds(
                                7));
            } else {
                // if we already have a geometric bounds, then merge it with node's area
                ((TSDNode) i.next()).mergeLocalBounds(
                        newBounds, 7);
            }
        }

        TSGraphManager gm = null;
        if (!isHideGraph()) {
            // include intergraph edges owned by this graph in graph bounds calculation
            gm = getOwnerGraphManager();
            // A hide graph is skipped because its owner manager is reached only through the graph
            // it hides from.
            if (gm.queryIntergraph() != null) {
                List interEdges = gm.intergraphEdges();
                if (gm != null && interEdges.size() > 0) {
                    for (Iterator i = interEdges.iterator();
                         i.hasNext(); ) {
                        TSDEdge edge = (TSDEdge) i.next();

                        if (edge.isReachable() &&
                                ((TSDGraphManager) getOwnerGraphManager()).getCommonNestedGraphOwner(edge) == this) {
                            if (newBounds == null) {
                                newBounds = new TSRect(
                                        edge.getLocalBounds(
                                                7));
                            } else {
                                edge.mergeLocalBounds(
                                        newBounds,
                                        7);
                            }
                        }
                    }
                }
            }
        }

        // merge the bounds of all edges
        for (Iterator i = edges().iterator();
             i.hasNext(); ) {
            TSDEdge edge = (TSDEdge) i.next();
            // add the first edge's geometric bounds to the graph geometric bounds
            if (newBounds == null) {
                newBounds = new TSRect(
                        edge.getLocalBounds(
                                7));
            } else {
                // if we already have a geometric bounds, then merge it with edge geometric bounds
                edge.mergeLocalBounds(
                        newBounds,
                        7);
            }
        }

        if (newBounds != null) {
            // copy the old geometric bounds
            TSRect curBounds = new TSRect(graphBounds);
            // adjust the sides where necessary. Leave others untouched
            boolean boundsChanged = false;
            if (leftSide && curBounds.getLeft() != newBounds.getLeft()) {
                curBounds.setLeft(newBounds.getLeft());
                boundsChanged = true;
            }
            if (rightSide && curBounds.getRight() != newBounds.getRight()) {
                curBounds.setRight(newBounds.getRight());
                boundsChanged = true;
            }
            if (topSide && curBounds.getTop() != newBounds.getTop()) {
                curBounds.setTop(newBounds.getTop());
                boundsChanged = true;
            }
            if (bottomSide && curBounds.getBottom() != newBounds.getBottom()) {
                curBounds.setBottom(newBounds.getBottom());
                boundsChanged = true;
            }
            if (boundsChanged) {
                setLocalBounds(
                        curBounds);
                // note here that the parent must keep its bounds updated as well as
                // all nested objects.
                notifyParentOnBoundsUpdate();
            }
        }

        // This restores the caller's coalescing mode exactly, rather than turning it off.
        setCoalesce(
                oldCoalescingMode);
    }

    /**
     * Reads the input stream in GMF format and constructs the corresponding graph.
     *
     * @param reader The reader object for reading the file.
     * @param option The option flags for the reader.
     * @param reload The flag passed on to the reader.
     * @throws IOException This error occurs if loading the file was unsuccessful.
     */
    public void readGMF(Reader reader, TSOptionData option, boolean reload) throws IOException {
        // empty current drawing
        emptyTopology();
        // read the graph
        ae parser = newGMFReader(reader);
        ((ad) parser).a(
                option);
        ((ad) parser).a(
                this, reload);

        // update the bounds of the graph
        updateBounds();
    }

    /**
     * Computes the contact side (top, bottom, left, right) of the rectangle
     * with respect to the graph bounds returning a bit mask representing
     * the sides in contact. The low four bits count the sides in contact.
     *
     * @param nodeBounds The rectangle for which the contacts are to be
     *                   checked. It must be within this graph bounds.
     * @return An integer representing a bit mask of contact side.
     */
    int computeContactBits(TSConstRect nodeBounds) {
        // Each side found in contact adds its side bit plus 1, so the low four bits count the
        // touching sides while the high bits name them. For example, a rectangle touching only the
        // top and left sides gives 0x10+1 + 0x80+1 = 0x92; the side count is 0x92 & 0x0F = 2.
        int contactBits = 0;
        // The tests use >= and <=, so a rectangle whose edge lies exactly on the graph bounds
        // counts as touching that side.
        if (nodeBounds.getTop() >= graphBounds.getTop()) {
            contactBits += TOP_SIDE + 1;
        }
        if (nodeBounds.getBottom() <= graphBounds.getBottom()) {
            contactBits += BOTTOM_SIDE + 1;
        }
        if (nodeBounds.getLeft() <= graphBounds.getLeft()) {
            contactBits += LEFT_SIDE + 1;
        }
        if (nodeBounds.getRight() >= graphBounds.getRight()) {
            contactBits += RIGHT_SIDE + 1;
        }
        return contactBits;
    }

    /**
     * The flag to tell whether to update the original margins
     * automatically or not.
     *
     * @return A boolean value tells whether to update the original margins
     *         automatically or not.
     */
    public boolean getUpdateOriginalMargins() {
        return updateOriginalMargins;
    }

    /**
     * Sets the flag for updating the original margins automatically.
     * <p>
     * By default
     * this flag is set to true. It means, each time a node is removed or
     * inserted, the margins of attacted graph may need to be updated.
     *
     * @param updateOriginalMargins A boolean value tells whether to
     *                              update the original margins automatically or not.
     */
    public void setUpdateOriginalMargins(boolean updateOriginalMargins) {
        this.updateOriginalMargins = updateOriginalMargins;
    }

    /**
     * Updates the margins of a graph.
     * This method will take effect only when the
     * update original margins flag is enabled. Otherwise, it just returns.
     */
    void updateMargins() {
        if (updateOriginalMargins) {
            TSRect oldRect =
                    new TSRect(
                            getLocalFrameBounds());
            TSGraphTailor tailor =
                    getTailor();
            boolean coalesceOld = isCoalesce();
            // The four margin setters are batched under coalescing so the change is seen once.
            setCoalesce(
                    true);
            // Restore margins to default settings.
            tailor.setTopMargin(
                    tailor.getOriginalTopMargin());
            tailor.setBottomMargin(
                    tailor.getOriginalBottomMargin());
            tailor.setLeftMargin(
                    tailor.getOriginalLeftMargin());
            tailor.setRightMargin(
                    tailor.getOriginalRightMargin());
            setCoalesce(
                    coalesceOld);

            // The parent is told only when the frame, meaning the bounds plus the margins,
            // actually changed.
            if (!getLocalFrameBounds().equals(
                    oldRect)) {
                // Margins changed, notify the parent about bounds change.
                notifyParentOnBoundsUpdate();
            }
        }
    }

    /**
     * Updates the graph bounds based on the geometric bounds of
     * a object put in it.
     *
     * @param geomBounds The geometric bounds of the object put in the graph.
     */
    protected void updateGraphBoundsOnInsert(TSConstRect geomBounds) {
        // While a file is being read, the per-object bound updates are skipped here; the reader
        // path calls updateBounds once afterward.
        if (getOwnerGraphManager() == null ||
                ((TSDGraphManager) getOwnerGraphManager()).isFileReadingInProgress()) {
            return;
        }
        // update the graph margins.
        updateMargins();

        // Check if bounds should be updated as the object gets added
        if (isBoundsUpdatingEnabled()) {
            // check if this is the first added object to the graph
            if (graphBounds.isEmpty()) {
                setLocalBounds(
                        geomBounds);
            } else {
                // not the first object is being added
                // grow graph bounds as needed.
                TSRect newBounds = new TSRect(graphBounds);
                newBounds.merge(
                        geomBounds);
                setLocalBounds(
                        newBounds);
            }
            // The parent now needs to have its bounds updated.
            notifyParentOnBoundsUpdate();
            // The bounds are fresh only when updating is enabled. Otherwise they are flagged stale
            // so that getLocalBounds recomputes them on the next read.
            setBoundsStale(
                    false);
        } else {
            setBoundsStale(
                    true);
        }
    }

    /**
     * Updates the graph bounds based on the node bounds when a node is removed
     * from the graph.
     *
     * @param geomBounds The affected geometric bounds.
     */
    protected void updateGraphBoundsOnRemove(TSConstRect geomBounds) {
        // Unlike the insert and move variants, a null manager does not return early here; it falls
        // through to isBoundsUpdatingEnabled, which reports false.
        if (getOwnerGraphManager() != null &&
                ((TSDGraphManager) getOwnerGraphManager()).isFileReadingInProgress()) {
            return;
        }
        // update the graph margins.
        updateMargins();

        // Check if bounds should be updated as the object gets updated.
        if (isBoundsUpdatingEnabled()) {
            // check if the updated object was not in the bounds of the graph
            if (!graphBounds.contains(
                    geomBounds)) {
                // Note: here the whole graph bounds will be updated, since no
                // information about position of the graph with respect to its
                // nodes is available
                updateBounds();
                return;
            }

            // periphery object removed, check on which sides, so you
            // can set the bounds accordingly and reduce bounds computations.
            int contactBits = computeContactBits(
                    geomBounds);

            // check if removed object touches only one side
            if ((contactBits & 0x0F) == 1) {
                // updated node touches top, right, left, or bottom side
                // Handle each side update appropriately.
                if ((contactBits & LEFT_SIDE) != 0) {
                    updateGraphBoundsLeftSide();
                } else if ((contactBits & RIGHT_SIDE) != 0) {
                    updateGraphBoundsRightSide();
                } else if ((contactBits & TOP_SIDE) != 0) {
                    updateGraphBoundsTopSide();
                } else {
                    // (contactBits & BOTTOM_SIDE) != 0
                    updateGraphBoundsBottomSide();
                }
            }
            // check if removed object touches all four sides
            else if ((contactBits & 0x0F) == 4) {
                // if there are no nodes left in this graph,
                // set graph bounds empty.
                if (numberOfNodes() <= 0) {
                    TSRect newBounds = new TSRect(
                            graphBounds);
                    newBounds.setWidth(
                            0);
                    newBounds.setHeight(
                            0);
                    setLocalBounds(
                            newBounds);
                    notifyParentOnBoundsUpdate();
                } else {
                    updateGraphBoundsAllSides(
                            contactBits);
                }
            }
            // if removed node touches any sides, update only those sides.
            else if (contactBits > 0) {
                updateGraphBoundsAllSides(
                        contactBits);
            }

            setBoundsStale(
                    false);
        } else {
            setBoundsStale(
                    true);
        }
    }

    /**
     * Updates the graph bounds based on the new and old geometric bounds
     * of a object affected in the graph by a move operation.
     *
     * @param preBounds  The original geometric bounds.
     * @param postBounds The new bounds of the moved object.
     */
    protected void updateGraphBoundsOnMove(TSConstRect preBounds, TSConstRect postBounds) {
        if (getOwnerGraphManager() == null ||
                ((TSDGraphManager) getOwnerGraphManager()).isFileReadingInProgress()) {
            return;
        }
        // update the graph margins.
        updateMargins();

        // Check if bounds should be updated as the object get updated.
        if (isBoundsUpdatingEnabled()) {
            // find on what side of the geometric bounds the updated node touched.
            int contactBits = computeContactBits(
                    preBounds);

            // Case 1: the moved object touched no side.
            if (contactBits == 0) {
                // instead of computing the whole geometric bounds here,
                // take the short cut and just adjust the bounds based geometric
                // bounds of the node.
                TSRect newBounds = new TSRect(
                        graphBounds);
                boolean bChanged = newBounds.merge(
                        postBounds);
                setLocalBounds(
                        newBounds);
                if (bChanged) {
                    notifyParentOnBoundsUpdate();
                }
            }
            // Case 2: the moved object touched three sides.
            else if ((contactBits & 0x0F) == 3) {
                // make the update on the sides where it was touching and grow
                // the bounds where necessary.
                updateGraphBoundsAllSides(
                        contactBits);
                TSRect newBounds = new TSRect(
                        graphBounds);
                boolean bChanged = newBounds.merge(
                        postBounds);
                setLocalBounds(
                        newBounds);
                if (bChanged) {
                    notifyParentOnBoundsUpdate();
                }
            }
            // Case 3: the moved object touched all four sides.
            else if ((contactBits & 0x0F) == 4) {
                // With at most one node the moved object may define the whole bounds, so a full
                // recompute is cheaper and exact.
                if (numberOfNodes() <= 1) {
                    updateBounds();
                } else {
                    updateGraphBoundsAllSides(
                            contactBits);
                    TSRect newBounds = new TSRect(
                            graphBounds);
                    boolean bChanged = newBounds.merge(
                            postBounds);
                    setLocalBounds(
                            newBounds);
                    if (bChanged) {
                        notifyParentOnBoundsUpdate();
                    }
                }
            }
            // Case 4: the moved object touched one or two sides.
            else {
                // Check if the object moved away from any side it was touching.
                boolean bSidesIncrease = true;
                if ((contactBits & LEFT_SIDE) != 0) {
                    // check if the left side of the updated node moved inwards
                    if (preBounds.getLeft() < postBounds.getLeft()) {
                        bSidesIncrease = false;
                    }
                }
                if ((contactBits & RIGHT_SIDE) != 0) {
                    // check if the right side of the updated node moved inwards
                    if (preBounds.getRight() > postBounds.getRight()) {
                        bSidesIncrease = false;
                    }
                }
                if ((contactBits & BOTTOM_SIDE) != 0) {
                    // check if the bottom side of the updated node moved inwards
                    if (preBounds.getBottom() < postBounds.getBottom()) {
                        bSidesIncrease = false;
                    }
                }
                if ((contactBits & TOP_SIDE) != 0) {
                    // check if the top side of the updated node moved inwards
                    if (preBounds.getTop() > postBounds.getTop()) {
                        bSidesIncrease = false;
                    }
                }
                if (bSidesIncrease == false) {
                    // some touched sides moved inwards, therefore
                    // these sides have to be updated
                    updateGraphBoundsAllSides(
                            contactBits);
                    // Now update the sides of the geometric bounds by looking
                    // geometric bounds of the node.
                    TSRect newBounds = new TSRect(
                            graphBounds);
                    boolean bChanged = newBounds.merge(
                            postBounds);
                    setLocalBounds(
                            newBounds);
                    if (bChanged) {
                        notifyParentOnBoundsUpdate();
                    }
                } else {
                    // no touched side moved inwards, just grow the bounds
                    TSRect newBounds = new TSRect(
                            graphBounds);
                    boolean bChanged = newBounds.merge(
                            postBounds);
                    setLocalBounds(
                            newBounds);
                    if (bChanged) {
                        notifyParentOnBoundsUpdate();
                    }
                }
            }

            setBoundsStale(
                    false);
        } else {
            setBoundsStale(
                    true);
        }
    }


    /**
     * Updates the graph bounds based on the new and old geometric bounds
     * of a object affected in the graph by a resize operation.
     *
     * @param preBounds  The original geometric bounds.
     * @param postBounds The new bounds of the resized object.
     */
    protected void updateGraphBoundsOnResize(TSConstRect preBounds, TSConstRect postBounds) {
        if (getOwnerGraphManager() == null ||
                ((TSDGraphManager) getOwnerGraphManager()).isFileReadingInProgress()) {
            return;
        }
        // Check if bounds should be updated as the object get updated.
        if (isBoundsUpdatingEnabled()) {
            // Case 1: resized object was not included in graph's bounds.
            if (!graphBounds.contains(
                    preBounds)) {
                updateMargins();
                updateBounds();
            }
            // Case 2: check if resized object size was enlarged
            else if ((preBounds.getWidth() <= postBounds.getWidth() && preBounds.getHeight() <= postBounds.getHeight())) {
                // grow the graph bounds as needed.
                TSRect newBounds = new TSRect(graphBounds);
                boolean bChanged = newBounds.merge(postBounds);
                setLocalBounds(newBounds);
                if (bChanged) {
                    updateMargins();
                    notifyParentOnBoundsUpdate();
                }
            } else {
                // Update Graph's bounds based on new bounds of resized object.
                updateGraphBoundsOnRemove(preBounds);
                updateGraphBoundsOnInsert(postBounds);
            }

            setBoundsStale(false);
        } else {
            setBoundsStale(true);
        }
    }

    /**
     * Transfers the topology of another graph to this graph.
     * <p>
     * This method moves all nodes and edges of the other graph to this graph
     * and takes over its hide graph association.
     *
     * @param other The graph whose topology is to be transferred to this graph.
     */
    public void transfer(TSGraph other) {
        TSSystem.tsAssert(
                other instanceof TSDGraph);

        ((TSDGraphManager)
                getOwnerGraphManager()).setBoundsUpdatingEnabled(
                false);
        super.transfer(
                other);
        // transfer the data members of the graph object
        TSDGraph otherGraph = (TSDGraph) other;
        // The hide link moves over with the topology, the partner is pointed back at this graph,
        // and the source loses its link so that two graphs never claim the same partner.
        setHideGraph(
                otherGraph.isHideGraph());
        this.hideOrHideFromGraph = otherGraph.hideOrHideFromGraph;
        // relink the associated graph to this graph
        if (hideOrHideFromGraph != null) {
            hideOrHideFromGraph.hideOrHideFromGraph = this;
        }
        otherGraph.hideOrHideFromGraph = null;

        ((TSDGraphManager)
                getOwnerGraphManager()).setBoundsUpdatingEnabled(
                true);
        ((TSDGraphManager)
                getOwnerGraphManager()).updateBounds();
    }

    /**
     * Copies the data members of the passed graph instance.
     *
     * @param toCopy       a source object of copy.
     * @param inDepthClone Also decides whether to copy the topology of graph.
     */
    public void copy(Object toCopy, boolean inDepthClone) {
        // execute super method first
        super.copy(toCopy, inDepthClone);

        // Reset the label counts after the superclass copy.
        nodeLabelCount = 0;
        edgeLabelCount = 0;
        connectorLabelCount = 0;

        // check if the object to be copied from is a graph object.
        if (toCopy instanceof TSDGraph) {
            TSDGraph graph = (TSDGraph) toCopy;

            // copy tailor
            tailor.copy(
                    graph.tailor);
            // copy bounds
            graphBounds.setBounds(
                    graph.graphBounds);

            staleBounds = graph.staleBounds;
            setGeometryChangeNotified(
                    graph.isGeometryChangeNotified());
            setHideGraph(
                    graph.isHideGraph());
            setViewability(
                    graph.isViewable());

            // The transform is cloned, so later changes to the source do not affect this graph.
            transform = graph.getClonedTransform();
        }
    }

    /**
     * Duplicates the given graph's topology into this graph.
     *
     * @param toDuplicate     The graph whose topology is to be duplicated.
     * @param includeNodes    The first duplication flag, also passed to the hide graph copy.
     * @param includeEdges    The second duplication flag.
     * @param includeHideFrom Tells whether to include hide graphs in this duplication.
     */
    protected void duplicateTopology(TSGraph toDuplicate, boolean includeNodes, boolean includeEdges, boolean includeHideFrom) {
        // Set geometric change notification off, and bounds updating off.
        boolean oldGeomChangeNotify = isGeometryChangeNotified();
        boolean oldBoundsUpdating = isBoundsUpdatingEnabled();
        setGeometryChangeNotified(
                false);
        if (getOwnerGraphManager() != null) {
            ((TSDGraphManager)
                    getOwnerGraphManager()).setBoundsUpdatingEnabled(
                    false);
        }

        // Since we want to disable bounds updating, the duplication must be done only
        // after disabling the updating.
        super.duplicateTopology(toDuplicate,
                includeNodes,
                includeEdges,
                includeHideFrom);

        // If toDuplicate is a TSDGraph instance, duplicate its hide graph.
        if (toDuplicate instanceof TSDGraph && includeHideFrom) {
            TSDGraph hideGraph = (TSDGraph)
                    ((TSDGraph) toDuplicate).hideGraph();
            if (hideGraph != null) {
                TSGraph hideToGraph = allocateHideGraph();
                // The copy is recorded as the source hide graph's utility object, so the pairing
                // can be looked up by mapping.
                hideGraph.setUtilityObject(
                        hideToGraph);
                hideToGraph.copy(
                        hideGraph,
                        includeNodes,
                        null,
                        null,
                        true,
                        true);
            }
        }

        // Restore old statuses, and update bounds.
        setGeometryChangeNotified(
                oldGeomChangeNotify);
        if (getOwnerGraphManager() != null) {
            ((TSDGraphManager)
                    getOwnerGraphManager()).setBoundsUpdatingEnabled(
                    oldBoundsUpdating);
        }

        // Update the bounds of the graph.
        updateBounds();
    }

    /**
     * Creates the mapping for this graph and, if present, its hide graph.
     *
     * @param map1 The first map to fill.
     * @param map2 The second map to fill.
     */
    protected void createMapping(Map map1, Map map2) {
        // Call super first to get the mapping of graph.
        super.createMapping(map1, map2);
        // Call on hide graph if not null.
        if (hideGraph() != null) {
            hideGraph().createMapping(map1, map2);
        }
    }

    /**
     * Helper method to check if this object or its hide graph is being used as a
     * utility object of some other object.
     *
     * @return <code>true</code> if this object is being used as a utility
     * object.
     */
    public boolean utilityObjectInUse() {
        // Check super first.
        boolean inUse = super.utilityObjectInUse();

        // Check hide graph not null.
        if (!inUse && hideGraph() != null) {
            // Check hide graph of this.
            inUse = hideGraph().utilityObjectInUse();
        }

        return inUse;
    }

    /**
     * Nullifies the utility object pointer of this graph and of its hide graph.
     */
    public void nullifyUtilityObject() {
        // Make super nullify the utility object.
        super.nullifyUtilityObject();

        // Nullify utility of hide of this.
        if (hideGraph() != null) {
            hideGraph().nullifyUtilityObject();
        }
    }

    /**
     * Unhooks the graph from its parent and graph manager and disposes it.
     */
    public void dispose() {
        // unhook from the parent and the graph manager, if there is a parent
        if (getParent() != null) {
            // The graph is detached from its parent and discarded only when it has a parent; a
            // root graph goes straight to the base dispose.
            getParent().setChildGraph(
                    null);
            getOwnerGraphManager().discard(
                    this);
        }
        super.dispose();
    }

    /**
     * Assigns IDs to all elements inside the graph, including the hidden ones.
     */
    public long assignIDs(TSGraphObjectTable table, long startID) {
        long id = super.assignIDs(
                table, startID);

        // Now assign all hidden nodes IDs.
        if (TSHidingManager.hasHiddenNodes(
                this)) {
            for (Iterator i = hideGraph().nodes().iterator();
                 i.hasNext(); ) {
                id = ((TSDNode) i.next()).assignIDs(
                        table, id);
            }
        }

        // Now assign all hidden edges IDs.
        if (TSHidingManager.hasHiddenEdges(
                this)) {
            for (TSDEdge edge : (List<TSDEdge>) hideGraph().edges()) {
                id = edge.assignIDs(
                        table, id);
            }
            for (TSDEdge edge : (List<TSDEdge>) hideGraph().disconnectedEdges()) {
                id = edge.assignIDs(
                        table, id);
            }
        }

        return id;
    }

    /**
     * Used to create a reader for reading the GMF format.
     *
     * @param reader The reader object.
     * @return A new reader for reading the GMF.
     */
    protected ae newGMFReader(Reader reader) {
        return new ad(reader);
    }

    /**
     * Creates a new node.
     *
     * @return A new node.
     */
    protected TSNode newNode() {
        return new TSDNode();
    }

    /**
     * Creates a new node; the type is ignored.
     *
     * @return A new node.
     */
    protected TSNode newNode(int nodeType) {
        return new TSDNode();
    }

    /**
     * Not supported at this level; edges are created by the graph manager.
     *
     * @return Never returns.
     */
    protected TSEdge newEdge() {
        throw new UnsupportedOperationException("This cannot be used at this level. Use the graph manager's newEdge method instead.");
    }

    /**
     * Not supported at this level; edges are created by the graph manager.
     *
     * @return Never returns.
     */
    protected TSEdge newEdge(int edgeType) {
        throw new UnsupportedOperationException("This cannot be used at this level. Use the graph manager's newEdge method instead.");
    }

    /**
     * Adds an edge to this graph.
     *
     * @return The new edge.
     */
    public TSEdge addEdge(TSNode n1, TSNode n2) {
        TSSystem.tsAssert(
                n1 != null);
        TSSystem.tsAssert(
                n2 != null);

        TSEdge edge =
                ((TSDGraphManager) getOwnerGraphManager()).newEdge();
        edge.setSourceNode(
                n1);
        edge.setTargetNode(
                n2);
        insert(
                edge);
        return edge;
    }

    /**
     * Adds a new edge of the specified type between the given nodes.
     *
     * @return The new edge.
     * @see com.ralrotro.drawing.TSDGraphManager
     */
    public TSEdge addEdge(int edgeType, TSNode u, TSNode v) {
        TSSystem.tsAssert(
                u != null);
        TSSystem.tsAssert(
                v != null);

        TSEdge edge =
                ((TSDGraphManager) getOwnerGraphManager()).newEdge(
                        edgeType);
        edge.setSourceNode(
                u);
        edge.setTargetNode(
                v);
        insert(
                edge);
        return edge;
    }

    /**
     * Gets the main display graph of the graph manager owning this graph.
     *
     * @return The main display graph, or null if there is no owning manager.
     */
    public TSDGraph getMainDisplayGraph() {
        // get the main display graph iff the manager is present in graph hierarchy.
        // This may not succeed while the graph is being read and the manager
        // has not yet been set as its owner.
        TSDGraphManager rm = null;
        // A hide graph is owned by its hide-from graph, whose owner is the manager, so one more
        // step up is needed.
        if (isHideGraph() && getOwner() != null) {
            // a hide graph is owned by the graph it hides from
            rm =
                    (TSDGraphManager) getOwner().getOwner();
        } else if (getOwner() != null) {
            rm = (TSDGraphManager) getOwner();
        }

        // if manager is not null, query it to get the main display graph for this graph
        if (rm != null) {
            return (TSDGraph) rm.getMainDisplayGraph();
        } else {
            return null;
        }
    }

    /**
     * Tells whether this graph is the main display graph of the associated
     * graph manager.
     *
     * @return <code>true</code> if this graph is the main display graph;
     * <code>false</code> otherwise.
     */
    public boolean isMainDisplayGraph() {
        return this == getMainDisplayGraph();
    }

    /**
     * Builds the list of edges of this graph filtered by the given flags.
     * <p>
     * Flag bits: 0x4 meta edges only, 0x8 non-meta edges only,
     * 0x10 viewable only, 0x20 unviewable only, 0x40 reachable only,
     * 0x80 unreachable only. Unset bits place no restriction.
     * There is no particular order of returned edges.
     * </p>
     *
     * @param flags bit flags that customize the list building.
     * @return list of edges restricted by the flags.
     */
    public List buildEdges(int flags) {
        // Each flag pair is independent. Setting both 0x4 and 0x8, for example, matches nothing;
        // setting neither adds no restriction.
        List
                edges = super.buildEdges(
                flags),
                edgeList = new c7();

        // iterate through all edges obtained by super's call.
        for (TSDEdge edge : (List<TSDEdge>) edges) {
            // 0x4: only meta edges.
            if (((flags & 0x4) != 0 && edge.isMetaEdge()) ||
                    ((flags & 0x4) == 0)) {
                // 0x8: only non-meta edges.
                if (((flags & 0x8) != 0 && !edge.isMetaEdge()) ||
                        ((flags & 0x8) == 0)) {
                    // 0x10: only viewable edges.
                    if (((flags & 0x10) != 0 && edge.isViewable()) ||
                            ((flags & 0x10) == 0)) {
                        // 0x20: only unviewable edges.
                        if (((flags & 0x20) != 0 && !edge.isViewable()) ||
                                ((flags & 0x20) == 0)) {
                            // 0x40: only reachable edges.
                            if (((flags & 0x40) != 0 && edge.isReachable()) ||
                                    ((flags & 0x40) == 0)) {
                                // 0x80: only unreachable edges.
                                if (((flags & 0x80) != 0 && !edge.isReachable()) ||
                                        ((flags & 0x80) == 0)) {
                                    // flags have been matched, add the current edge
                                    edgeList.add(
                                            edge);
                                }
                            }
                        }
                    }
                }
            }
        }

        return edgeList;
    }

    /**
     * Builds the list of nodes of this graph with the specified flags.
     * <p>
     * Flag bits: 0x100 expanded only, 0x200 not expanded only,
     * 0x400 collapsed only, 0x800 not collapsed only, 0x10 viewable only,
     * 0x20 unviewable only, 0x40 reachable only, 0x80 unreachable only.
     * </p>
     *
     * @param flags The flags to search for in the nodes of the graph.
     * @return The list of all matching nodes.
     */
    public List buildNodes(int flags) {
        List
                nodes = nodes(),
                nodeList = new c7();

        // iterate through all nodes of this graph.
        for (Iterator i = nodes.iterator();
             i.hasNext(); ) {
            TSDNode node = (TSDNode) i.next();
            if (((flags & 0x100) != 0 && node.isExpanded()) ||
                    ((flags & 0x100) == 0)) {
                if (((flags & 0x200) != 0 && !node.isExpanded()) ||
                        ((flags & 0x200) == 0)) {
                    if (((flags & 0x400) != 0 && TSNestingManager.isCollapsed(
                            node)) || ((flags & 0x400) == 0)) {
                        if (((flags & 0x800) != 0 && !TSNestingManager.isCollapsed(
                                node)) || ((flags & 0x800) == 0)) {
                            if (((flags & 0x10) != 0 && node.isViewable()) ||
                                    ((flags & 0x10) == 0)) {
                                if (((flags & 0x20) != 0 && !node.isViewable()) ||
                                        ((flags & 0x20) == 0)) {
                                    if (((flags & 0x40) != 0 && node.isReachable()) ||
                                            ((flags & 0x40) == 0)) {
                                        if (((flags & 0x80) != 0 && !node.isReachable()) ||
                                                ((flags & 0x80) == 0)) {
                                            // flags have been matched, add the current
                                            // node to the node list.
                                            nodeList.add(
                                                    node);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        return nodeList;
    }


    /**
     * Builds list of all labels in the graph with the specified flags.
     *
     * @param flags The flags to search for in the nodes of the graph.
     * @return The list of node labels.
     */
    public List buildNodeLabels(int flags) {
        // get a list of all labels from the nodes
        // of the graph residing inside
        List
                nodes = buildNodes(flags),
                labels = new c7();
        for (TSDNode node : (List<TSDNode>) nodes) {
            labels.addAll(
                    node.labels());
        }
        return labels;
    }

    /**
     * Builds list of all labels in the graph with the specified flags.
     *
     * @param flags The flags to search for in the edges of the graph.
     * @return The list of edge labels.
     */
    public List buildEdgeLabels(int flags) {
        // get a list of all labels from the
        // edges residing inside the graph
        List
                edges = buildEdges(flags),
                labels = new c7();
        for (TSDEdge edge : (List<TSDEdge>) edges) {
            labels.addAll(
                    edge.labels());
        }
        return labels;
    }

    /**
     * Builds list of all labels in the graph with the specified flags.
     *
     * @param flags The flags to search for in the nodes of the graph.
     * @return The list of labels.
     */
    public List buildConnectorLabels(int flags) {
        // get a list all of labels from all connectors
        // of nodes found in the graph
        List
                nodes = buildNodes(flags),
                labels = new c7();
        TSDNode node;
        for (Iterator nodeIter = nodes.iterator();
             nodeIter.hasNext(); ) {
            node = (TSDNode) nodeIter.next();
            for (TSConnector connector : (List<TSConnector>) node.connectors()) {
                labels.addAll(
                        connector.labels());
            }
        }
        return labels;
    }

    /**
     * Computes the view bounds of the graph.
     *
     * @param returnInLocalCoordinates Tells whether to return the bounds
     *                                 in local coordinate system.
     * @return The view bounds, in local coordinates or transformed to the
     * main display graph coordinates.
     */
    public TSConstRect getViewBounds(boolean returnInLocalCoordinates) {
        TSConstRect tmpRect =
                getLocalViewBounds();

        if (!returnInLocalCoordinates) {
            // This casts the returned rectangle to TSRect and transforms it in place.
            expandedTransformRect(
                    (TSRect) tmpRect);
        }

        return tmpRect;
    }

    /**
     * Gets the view bounds of the graph in its local coordinate system.
     * <p>
     * For a nested graph, the bounds are derived from the bounds of the node
     * it is nested within; otherwise the frame bounds are returned.
     *
     * @return The bounds of the graph viewable in its parent node.
     */
    public TSConstRect getLocalViewBounds() {
        TSConstRect newViewBnd;

        // check if the graph is a nested graph.
        if (TSNestingManager.isNested(
                this)) {
            // The nested view is taken from the node's bounds minus the nested spacings, then
            // mapped from the enclosing graph into this one.
            newViewBnd = getViewBoundsInNodeCoordSystem();
            // finally compute the result rectangle
            inverseExpandedTransformRect(
                    nestedWithinGraph(),
                    (TSRect) newViewBnd);
        } else {
            newViewBnd = getLocalFrameBounds();
        }

        return newViewBnd;
    }

    /**
     * Gets the bounds of the graph viewable in the node
     * in which the graph is nested, in that node's coordinate system.
     * <p>
     * The bounds of the node are reduced by the nested view spacings of the
     * graph tailor. This is only defined for a nested graph.
     *
     * @return The bounds of the graph viewable in its parent node.
     * @see #getViewBounds(boolean)
     */
    TSConstRect getViewBoundsInNodeCoordSystem() {
        // check to ensure this works only for nested graphs
        TSSystem.tsAssert(
                TSNestingManager.isNested(
                        this));
        // get a temporary rectangle, otherwise graph bounds change
        TSRect tmpGraphBnds = new TSRect(
                TSNestingManager.nestedWithinNode(
                        this).getLocalBounds());

        TSGraphTailor tailor = getTailor();

        double marginLeft = tailor.getLeftNestedViewSpacing();
        double marginRight = tailor.getRightNestedViewSpacing();
        double marginBottom = tailor.getBottomNestedViewSpacing();
        double marginTop = tailor.getTopNestedViewSpacing();


        // The spacings shrink the rectangle inward. For example, a node spanning 0..100 with left
        // and right spacings of 10 gives 10..90.
        tmpGraphBnds.setBounds(
                tmpGraphBnds.getLeft() + marginLeft,
                tmpGraphBnds.getBottom() + marginBottom,
                tmpGraphBnds.getRight() - marginRight,
                tmpGraphBnds.getTop() - marginTop
        );

        return tmpGraphBnds;
    }

    /**
     * Gets the graph transformation.
     *
     * @return The geometric transformation of the graph.
     */
    public TSExpTransform getTransform() {
        return transform;
    }

    /**
     * Clones the affine transformation of this graph.
     *
     * @return The clone of the current affine transformation.
     */
    public TSExpTransform getClonedTransform() {
        TSExpTransform cloned = new TSExpTransform();
        cloned.copy(
                getTransform());
        return cloned;
    }

    /**
     * Gets the transformation between the local coordinate
     * system and that of the main display graph.
     *
     * @return The {@link TSExpTransform}
     * object which does the transformation.
     */
    public TSExpTransform getLocalToMainDisplayGraphTransform() {
        return getLocalToMainDisplayGraphTransform(
                new TSExpTransform());
    }

    /**
     * Returns the transform for this graph and all the graphs up the hierarchy
     * to the MainDisplayGraph, or null if the main display graph cannot be reached.
     */
    public TSExpTransform getLocalToMainDisplayGraphTransform(TSExpTransform transform) {
        // get this graph or this's hide from graph as start point
        TSDGraph graph;
        if (isHideGraph()) {
            graph = hideFromGraph();
        } else {
            graph = this;
        }

        // walk up the nesting hierarchy to check that the main display graph is reachable
        TSDGraph topGraph = graph;
        // The transform is built only if the main display graph is reachable; otherwise the result
        // is null and the argument is reset no further.
        while (!topGraph.isMainDisplayGraph() &&
                topGraph.nestedWithinGraph() != null) {
            topGraph = topGraph.nestedWithinGraph();
        }
        if (!topGraph.isMainDisplayGraph()) {
            return null;
        } else {
            transform.setScaleX(
                    1);
            transform.setScaleY(
                    1);
            transform.setOffsetX(
                    0);
            transform.setOffsetY(
                    0);

            while (!graph.isMainDisplayGraph() &&
                    graph.nestedWithinGraph() != null) {
                // Transforms are composed from the innermost graph outward.
                transform.compose(
                        graph.getTransform());
                graph = graph.nestedWithinGraph();
            }

            return transform;
        }
    }

    /**
     * Implementation of {@code nestingManager.nestedWithinGraph}.
     */
    TSDGraph nestedWithinGraph() {
        return TSNestingManager.nestedWithinGraph(
                this);
    }

    /**
     * Used to update the graph affine transformation when a graph
     * gets expanded/collapsed.
     *
     * @param mortar The transform to be copied into the graph's current transform.
     */
    public void updateTransform(TSExpTransform mortar) {
        // change the geometric transformation
        if (!mortar.equals(
                transform)) {
            transform.copy(
                    mortar);
        }
    }

    /**
     * Transforms the point through the transforms of the nested graphs
     * up to the given graph.
     *
     * @param toTransform Used as the result holder.
     * @return <code>true</code> if the given graph was reached, <code>false</code> otherwise.
     */
    public boolean expandedTransformPoint(TSDGraph tailor, TSPoint toTransform) {
        // traverse up to the given graph
        // applying the transform of each graph
        TSDGraph graph = this;
        TSDGraph parentGraph;

        // If the climb ends before reaching the target graph, the point is left partly transformed
        // and the method returns false.
        while (graph != tailor &&
                (parentGraph = graph.nestedWithinGraph()) != null) {
            graph.getTransform().transformPoint(
                    toTransform,
                    toTransform);
            graph = parentGraph;
        }

        return graph == tailor;
    }

    /**
     * Transforms x and y coordinates of the point by traversing
     * through all nested graphs and applying the local transformations
     * inside the graphs.
     * <p>
     * This method can be used to transform the coordinates of the node inside
     * the nested graphs to the corresponding coordinates in the main display graph.
     * </p>
     *
     * @param toTransform parameter used as the holder.
     * @return Returns <code>true</code> if the main display graph was reached, <code>false</code>
     * otherwise.
     */
    public boolean expandedTransformPoint(TSPoint toTransform) {
        TSDGraph rootGraph = getMainDisplayGraph();
        // The main display graph needs no transform, so it reports false and leaves the point
        // unchanged.
        if (rootGraph != null &&
                rootGraph != this) {
            return
                    expandedTransformPoint(
                            rootGraph, toTransform);
        } else {
            return false;
        }
    }

    /**
     * Transforms the rectangle through the transforms of the nested graphs
     * up to the given graph.
     *
     * @param toTransform Used as the result holder.
     * @return <code>true</code> if the given graph was reached,
     * <code>false</code> otherwise.
     */
    public boolean expandedTransformRect(TSDGraph graph, TSRect toTransform) {
        TSDGraph cur = this;
        TSDGraph parent;

        while (cur != graph) {
            parent = TSNestingManager.nestedWithinGraph(
                    cur);
            if (parent == null) {
                break;
            }
            cur.getTransform().transformRect(
                    toTransform,
                    toTransform);
            cur = parent;
        }

        return cur == graph;
    }

    /**
     * Transforms the rectangle to the main display graph coordinates.
     *
     * @param toTransform Used as the result holder.
     * @return <code>true</code> if the main display graph was reached,
     * <code>false</code> otherwise.
     */
    public boolean expandedTransformRect(TSRect toTransform) {
        TSDGraph rootGraph = getMainDisplayGraph();
        if (rootGraph != null &&
                rootGraph != this) {
            return expandedTransformRect(rootGraph, toTransform);
        } else {
            return false;
        }
    }

    /**
     * Transforms the size through the transforms of the nested graphs up to the given graph.
     * @param toTransform The size to transform.
     */
    public boolean expandedTransformSize(TSDGraph toGraph, TSSize toTransform) {
        TSDGraph current = this;
        TSDGraph parentGraph;

        while (current != toGraph &&
                (parentGraph = current.nestedWithinGraph()) != null) {
            current.getTransform().transformSize(
                    toTransform,
                    toTransform);
            current = parentGraph;
        }

        return current == toGraph;
    }

    /**
     * Transforms the size to the main display graph coordinates.
     * @param toTransform The size to transform.
     */
    public boolean expandedTransformSize(TSSize toTransform) {
        TSDGraph rootGraph = getMainDisplayGraph();
        if (rootGraph != null &&
                rootGraph != this) {
            return
                    expandedTransformSize(
                            rootGraph, toTransform);
        } else {
            return false;
        }
    }

    /**
     * Transforms the x coordinate through the transforms of the nested graphs
     * up to the given graph.
     *
     * @param toTransform The coordinate to transform.
     * @return The transformed coordinate.
     */
    public double expandedTransformX(TSDGraph graph, double toTransform) {
        // traverse up to the given graph
        // applying the transform of each graph
        TSDGraph currGraph = this;
        TSDGraph parentGraph;

        while (currGraph != graph &&
                (parentGraph = currGraph.nestedWithinGraph()) != null) {
            toTransform =
                    currGraph.getTransform().transformX(
                            toTransform);
            currGraph = parentGraph;
        }

        return toTransform;
    }

    /**
     * Transforms the x coordinate to the main display graph coordinates.
     *
     * @param toTransform The coordinate to transform.
     * @return The transformed coordinate.
     */
    public double expandedTransformX(double toTransform) {
        double result = toTransform;
        TSDGraph nmRootGraph = getMainDisplayGraph();
        if (nmRootGraph != null) {
            result = expandedTransformX(nmRootGraph, toTransform);
        }

        return result;
    }

    /**
     * Transforms the y coordinate of a point in the coordinate system of
     * this graph into a coordinate system of the ascendant graph.
     *
     * @param toTransform The coordinate to transform.
     * @return The transformed coordinate.
     */
    public double expandedTransformY(TSDGraph graph, double toTransform) {
        // traverse up to the given graph
        // applying the transform of each graph
        TSDGraph currGraph = this;
        TSDGraph parentGraph;

        while (currGraph != graph &&
                (parentGraph = currGraph.nestedWithinGraph()) != null) {
            toTransform =
                    currGraph.getTransform().transformY(
                            toTransform);
            currGraph = parentGraph;
        }

        return toTransform;
    }

    /**
     * Transforms the y coordinate of a point in the coordinate system of
     * this graph into the main display graph's coordinate system.
     *
     * @param toTransform The coordinate to transform.
     * @return The transformed coordinate.
     */
    public double expandedTransformY(double toTransform) {
        double result = toTransform;
        TSDGraph nmRootGraph = getMainDisplayGraph();
        if (nmRootGraph != null) {
            result = expandedTransformY(nmRootGraph, toTransform);
        }
        return result;
    }

    /**
     * Transforms the point from the coordinates of the given graph to
     * the coordinates of this graph.
     *
     * @param toTransform Used as the result holder.
     * @return <code>true</code> if the given graph was reached,
     * <code>false</code> otherwise.
     */
    public boolean inverseExpandedTransformPoint(TSDGraph graph, TSPoint toTransform) {
        TSDGraph nestedGraph = nestedWithinGraph();
        boolean transformed;

        if (this == graph) {
            transformed = true;
        } else if (nestedGraph != null) {
            // The parent chain is inverted first, and then this graph's own step, which is the
            // reverse order of the forward transform. The transform is applied even when the
            // target was never reached.
            transformed =
                    nestedGraph.inverseExpandedTransformPoint(
                            graph,
                            toTransform);
            getTransform().inverseTransformPoint(
                    toTransform,
                    toTransform);
        } else {
            transformed = false;
        }

        return transformed;
    }

    /**
     * Transforms the point from the main display graph coordinates to
     * the coordinates of this graph.
     *
     * @param toTransform Used as the result holder.
     * @return <code>true</code> if the main display graph was reached,
     * <code>false</code> otherwise.
     */
    public boolean inverseExpandedTransformPoint(TSPoint toTransform) {
        TSDGraph rootGraph =
                getMainDisplayGraph();
        if (rootGraph != null) {
            return inverseExpandedTransformPoint(
                    rootGraph, toTransform);
        } else {
            return false;
        }
    }

    /**
     * Transforms the rectangle from the coordinates of the given graph to
     * the coordinates of this graph.
     *
     * @param toTransform Used as the result holder.
     */
    public boolean inverseExpandedTransformRect(TSDGraph graph, TSRect toTransform) {
        TSDGraph nestedGraph = nestedWithinGraph();
        boolean transformed;

        if (this == graph) {
            transformed = true;
        } else if (nestedGraph != null) {
            transformed =
                    nestedGraph.inverseExpandedTransformRect(
                            graph,
                            toTransform);
            getTransform().inverseTransformRect(
                    toTransform,
                    toTransform);
        } else {
            transformed = false;
        }

        return transformed;
    }

    /**
     * Transforms the rectangle from the main display graph coordinates to
     * the coordinates of this graph.
     *
     * @param toTransform Used as the result holder.
     * @return <code>true</code> if the main display graph was reached,
     * <code>false</code> otherwise.
     */
    public boolean inverseExpandedTransformRect(TSRect toTransform) {
        TSDGraph rootGraph =
                getMainDisplayGraph();
        boolean result = false;
        if (rootGraph != null) {
            result = inverseExpandedTransformRect(rootGraph, toTransform);
        }

        return result;
    }

    /**
     * Computes the inverse transformation of the size from the coordinates of
     * the given graph to the coordinates of this graph.
     *
     * @param toTransform is a {@link TSSize} that is transformed.
     * @return <code>true</code> if the given graph was reached,
     * <code>false</code> otherwise.
     * @see #expandedTransformSize
     */
    public boolean inverseExpandedTransformSize(TSDGraph graph, TSSize toTransform) {
        TSDGraph nestedGraph = nestedWithinGraph();
        boolean transformed;

        if (this == graph) {
            transformed = true;
        } else if (nestedGraph != null) {
            transformed =
                    nestedGraph.inverseExpandedTransformSize(
                            graph,
                            toTransform);
            getTransform().inverseTransformSize(
                    toTransform,
                    toTransform);
        } else {
            transformed = false;
        }

        return transformed;
    }

    /**
     * Computes the size transformed from the main display graph coordinates
     * to the coordinates of this graph.
     *
     * @param toTransform the size to transform.
     * @return <code>true</code> if the main display graph was reached.
     */
    public boolean inverseExpandedTransformSize(TSSize toTransform) {
        TSDGraph rootGraph = getMainDisplayGraph();
        boolean result = false;
        if (rootGraph != null) {
            result = inverseExpandedTransformSize(rootGraph, toTransform);
        }

        return result;
    }

    /**
     * Computes the inverse transformation of the x coordinate from the
     * coordinates of the given graph to the coordinates of this graph.
     *
     * @param toTransform The coordinate to transform.
     * @return The transformed coordinate.
     * @see #expandedTransformX
     */
    public double inverseExpandedTransformX(TSDGraph graph, double toTransform) {
        TSDGraph nestedGraph = nestedWithinGraph();
        double result = toTransform;
        if (graph != this &&
                nestedGraph != null) {
            result =
                    nestedGraph.inverseExpandedTransformX(
                            graph, toTransform);
            result =
                    getTransform().inverseTransformX(
                            result);
        }

        return result;
    }

    /**
     * Computes the x coordinate in this graph from main display graph coordinates.
     *
     * @param toTransform the value of the x-axis coordinate.
     * @return the x-axis coordinate in this graph's coordinate system.
     */
    public double inverseExpandedTransformX(double toTransform) {
        double result = toTransform;
        TSDGraph rootGraph = getMainDisplayGraph();
        if (rootGraph != null) {
            result = inverseExpandedTransformX(rootGraph, toTransform);
        }

        return result;
    }

    /**
     * Computes the inverse transformation of the y coordinate from the
     * coordinates of the given graph to the coordinates of this graph.
     *
     * @param toTransform The coordinate to transform.
     * @return The transformed coordinate.
     */
    public double inverseExpandedTransformY(TSDGraph graph, double toTransform) {
        TSDGraph nestedGraph = nestedWithinGraph();
        double result = toTransform;
        if (graph != this &&
                nestedGraph != null) {
            result =
                    nestedGraph.inverseExpandedTransformY(
                            graph, toTransform);
            result =
                    getTransform().inverseTransformY(
                            result);
        }
        return result;
    }

    /**
     * Computes the y coordinate in this graph from main display graph coordinates.
     *
     * @param toTransform the value of the y-axis coordinate in main display graph coordinates.
     * @return the y-axis coordinate of the point in this graph's coordinate system.
     */
    public double inverseExpandedTransformY(double toTransform) {
        double result = toTransform;
        TSDGraph rootGraph = getMainDisplayGraph();
        if (rootGraph != null) {
            result =
                    inverseExpandedTransformY(rootGraph, toTransform);
        }
        return result;
    }

    /**
     * Computes the scaling and positioning parameters of the transformation from
     * the given graph's coordinate system to this graph's coordinate system.
     *
     * @param toGraph  toGraph final parameter, to which transformation is performed.
     * @param toOffset result holder for the offset parameters for the combined transformation.
     * @param toScale  result holder for the scale parameters for the combined transformation.
     * @return Returns <code>true</code> if both graphs are different and the transformation
     * could be composed through their lowest common parent, otherwise returns <code>false</code>.
     */
    boolean getTransformCoef(TSDGraph toGraph, TSPoint toOffset, TSPoint toScale) {
        boolean result = false;
        toOffset.setLocation(
                0,
                0);
        toScale.setLocation(
                1,
                1);
        if (toGraph != this) {
            TSPoint offsetFrom = new TSPoint(0, 0);
            TSPoint scaleFrom = new TSPoint(1, 1);

            // get the lowest common parent
            TSDGraphManager manager = (TSDGraphManager)
                    getOwner();
            TSNestingManager nMn =
                    TSNestingManager.getManager(
                            manager);
            TSDGraph common =
                    nMn.getCommonNestedGraphOwner(
                            this, toGraph);
            // The source is mapped up to the common ancestor, and the result then down to this
            // graph: offset = toOffset + offsetFrom*toScale, and scale = toScale*scaleFrom.
            if (toGraph.getExpandedTransformCoef(common, offsetFrom, scaleFrom) &&
                    getInverseExpandedTransformCoef(common, toOffset, toScale)) {
                // compute the offset parameters
                toOffset.setLocation(
                        toOffset.getX() + offsetFrom.getX()*toScale.getX(),
                        toOffset.getY() + offsetFrom.getY()*toScale.getY());

                // acumulate the scale parameters
                toScale.setLocation(
                        toScale.getX()*scaleFrom.getX(),
                        toScale.getY()*scaleFrom.getY());
                result = true;
            }
        }
        return result;
    }

    /**
     * Computes the scaling and positioning parameters for the inverse transformation
     * from the given ancestor graph's coordinate system to this graph's coordinate system.
     *
     * @param toGraph  is final parameter, to which transformation is performed.
     * @param toOffset is the result holder for the offset parameters for the combined transformation.
     * @param toScale  is the result holder for the scale parameters for the combined transformation.
     * @return Returns <code>true</code> if this graph is toGraph or toGraph is reached
     * walking up the nested graph hierarchy.
     */
    boolean getInverseExpandedTransformCoef(TSDGraph toGraph, TSPoint toOffset, TSPoint toScale) {
        boolean result = false;
        toOffset.setLocation(
                0,
                0);
        toScale.setLocation(
                1,
                1);
        if (this == toGraph) {
            result = true;
        } else if (toGraph != null &&
                nestedWithinGraph() != null) {
            // get an initial source graph that has immediate parent
            TSDGraph x = this;
            TSDGraph parent = x.nestedWithinGraph();

            // get position and scale values
            // note use of an inverse version of transformation parameter
            TSExpTransform mt = x.getTransform();
            double offX = 0;
            double posX = mt.getOffsetX();
            // A zero scale in any transform on the path yields infinite coefficients.
            double scX = 1/mt.getScaleX();

            double offY = 0;
            double posY = mt.getOffsetY();
            double scY = 1/mt.getScaleY();

            // loop upwards until parent is found or is null
            while (parent != null &&
                    parent != toGraph) {
                x = parent;
                parent = x.nestedWithinGraph();
                mt = x.getTransform();

                double predPosX = posX;
                double predPosY = posY;

                // get position and scale values for the current transformation parameters
                double curPosX = mt.getOffsetX();
                double curScX = 1/mt.getScaleX();
                double curPosY = mt.getOffsetY();
                double curScY = 1/mt.getScaleY();

                // Each step folds the previous offset into the running offset before the scale
                // grows. For example, one parent with offset 4 and scale 2 over a child with
                // offset 0 and scale 1 gives an offset of -2 and a scale of 0.5.
                offX -= predPosX*scX;
                offY -= predPosY*scY;
                // accumulate the scale
                scX *= curScX;
                scY *= curScY;
                posX = curPosX;
                posY = curPosY;
            }

            if (parent == toGraph) {
                result = true;
                toOffset.setLocation(
                        offX - posX*scX,
                        offY - posY*scY);
                toScale.setLocation(
                        scX,
                        scY);
            }
        }
        return result;
    }

    /**
     * Computes the combined offset and scaling parameters for the transformation from
     * this graph's coordinate system to the coordinate system of the parameter graph.
     *
     * @param toGraph  final parameter, to which transformation is performed.
     * @param toOffset result holder for the offset parameters for the combined transformation.
     * @param toScale  result holder for the scale parameters for the combined transformation.
     * @return Returns <code>true</code> if this graph is toGraph or toGraph is reached
     * walking up the nested graph hierarchy.
     */
    boolean getExpandedTransformCoef(TSDGraph toGraph, TSPoint toOffset, TSPoint toScale) {
        boolean result = false;
        toOffset.setLocation(
                0,
                0);
        toScale.setLocation(
                1,
                1);
        if (this == toGraph) {
            result = true;
        } else if (toGraph != null &&
                nestedWithinGraph() != null) {
            // get an initial source graph that has immediate parent
            TSDGraph x = this;

            // get position and scale values
            // note use of an inverse version of transformation parameter
            TSExpTransform mt = x.getTransform();
            double offY = mt.getOffsetY();

            double offX = mt.getOffsetX();

            double scX = 1/mt.getScaleX();
            double scY = 1/mt.getScaleY();
            double posX = 0;
            double posY = 0;

            TSDGraph parent =
                    x.nestedWithinGraph();

            // loop upwards until parent is found or is null
            while (parent != null &&
                    parent != toGraph) {
                x = parent;
                parent = x.nestedWithinGraph();
                mt = x.getTransform();

                double predPosX = posX;
                double predPosY = posY;

                // get position and scale values for the current transformation parameters
                double curPosX = mt.getOffsetX();
                double curScX = 1/mt.getScaleX();
                double curPosY = mt.getOffsetY();
                double curScY = 1/mt.getScaleY();

                // accumulate the scale
                scX *= curScX;
                scY *= curScY;
                // The position is carried forward through each inverse scale, so the final offset
                // equals the last offset plus the accumulated position.
                posX = (predPosX + offX)*curScX;
                posY = (predPosY + offY)*curScY;
                offX = curPosX;
                offY = curPosY;
            }

            if (parent == toGraph) {
                result = true;
                toOffset.setLocation(
                        offX + posX,
                        offY + posY);
                toScale.setLocation(
                        scX,
                        scY);
            }
        }
        return result;
    }

    // The following hide graph related methods support hiding and revealing.

    /**
     * Gets the graph used for storing the hidden parts of this graph.
     * <p>
     * Can be <code>null</code> if nothing has been hidden from the graph yet,
     * and is always <code>null</code> for a hide graph.
     * </p>
     *
     * @return the graph's hide graph.
     */
    public TSDGraph hideGraph() {
        // if the graph itself is hide graph then it has current method returns null
        // otherwise returns the field;
        if (isHideGraph()) {
            return null;
        }
        return hideOrHideFromGraph;
    }

    /**
     * Gets the graph this hide graph hides objects from.
     *
     * @return the graph this graph hides objects from if this graph is a hide
     * graph; <code>null</code> otherwise.
     */
    public TSDGraph hideFromGraph() {
        if (isHideGraph()) {
            return hideOrHideFromGraph;
        }
        return null;
    }

    /**
     * Extended to check hidefrom before returning the graph manager.
     */
    public TSGraphManager getOwnerGraphManager() {
        // A hide graph is owned by a graph and not by a manager, so the manager is found through
        // the graph it hides from.
        if (isHideGraph()) {
            return (TSGraphManager) hideFromGraph().getOwner();
        } else {
            return (TSGraphManager) getOwner();
        }
    }

    /**
     * Gets the hide graph of this graph, creating it if it does not exist yet.
     *
     * @return the hide graph if the caller graph is not a hide graph;
     * <code>null</code> otherwise.
     */
    public TSDGraph allocateHideGraph() {
        // only if the graph is not already hide graph
        if (isHideGraph()) {
            return null;
        }

        TSDGraph hideGraph = hideOrHideFromGraph;
        // The hide graph is created lazily, starts unviewable, and is owned by this graph.
        if (hideGraph == null) {
            hideGraph = newHideGraph();
            hideGraph.setViewability(
                    false);
            hideGraph.setOwner(
                    this);
            hideGraph.setOwned(
                    true);

            setHideLink(
                    hideGraph);
        }

        return hideGraph;
    }

    /**
     * Instantiates an object of TSDGraph. Extension points for subclasses.
     *
     * @return A new hide graph.
     */
    public TSDGraph newHideGraph() {
        return new TSDGraph();
    }

    /**
     * Assigns the graph which will be hide graph for the current graph.
     *
     * @param hideGraph is a new graph to hide from and to.
     */
    void setHideLink(TSDGraph hideGraph) {
        // only if the graph is not a hide graph
        if (!isHideGraph()) {
            // Both links are set together so that hideGraph() and hideFromGraph() agree.
            hideGraph.setHideGraph(
                    true);
            this.hideOrHideFromGraph = hideGraph;
            hideGraph.hideOrHideFromGraph = this;
        }
    }

    /**
     * Overrides super method to set the level number.
     *
     * @return The graph level. This value is 1, since it is a graph.
     */
    public int levelNumber() {
        return 1;
    }

    /**
     * Tells whether the graph is used to display hidden nodes and edges.
     *
     * @return <code>true</code> if the graph is hidden;
     * <code>false</code> otherwise.
     * @see #isViewable()
     * @see #isReachable()
     */
    public boolean isHideGraph() {
        return (flags2 & HIDEGRAPH) != 0;
    }

    /**
     * Allows us to set this graph's flag which determines if this graph is a hidden graph or not.
     *
     * @param aHide is <code>true</code> if making the hide graph; <code>false</code>
     *              if not for hide.
     */
    public void setHideGraph(boolean aHide) {
        if (aHide) {
            flags2 |= HIDEGRAPH;
        } else {
            flags2 &= ~HIDEGRAPH;
        }
    }

    /**
     * Tells whether the graph is viewable.
     *
     * @return <code>true</code> if the viewable flag is set;
     * <code>false</code> otherwise.
     */
    public boolean isViewable() {
        return (flags2 & VIEWABLE) != 0;
    }

    /**
     * Tells whether the graph can be reached from the main display graph's
     * greatest ancestor through owned parents, without passing a hide graph.
     *
     * @return <code>true</code> if the graph is reachable; <code>false</code> otherwise.
     * @see #isViewable()
     */
    public boolean isReachable() {
        TSDGraph graph = this;

        // a hide graph or a graph that is not owned is not reachable
        if (graph.isHideGraph() ||
                !graph.isOwned()) {
            return false;
        }

        // get the greatest ancestor of the main display graph
        TSDGraph greatest =
                (TSDGraph) ((TSDGraphManager) getOwnerGraphManager()).getMainDisplayGraph().getGreatestAncestor();

        TSGraphMember parent;
        // The climb goes from parent to transform graph; any unowned parent, missing parent, or
        // hide graph on the way makes the graph unreachable.
        while (graph != null &&
                graph != greatest &&
                !graph.isHideGraph()) {
            // a graph without a parent is not reachable
            if ((parent = graph.getParent()) == null) {
                return false;
            }

            if (!parent.isOwned()) {
                return false;
            }

            // go up one level in hierarchy if parent not null and owned
            graph =
                    (TSDGraph) parent.getTransformGraph();
        }
        return graph != null && !graph.isHideGraph();
    }

    // End of HideGraph related methods

    /**
     * Used for derived classes to add attributes to the string.
     *
     * @return The attributes of this item
     */
    protected String getAttributeString() {
        // get the superclass value
        String attr = super.getAttributeString();

        // add bound information
        attr += (TSSystem.eol + "\tbounds = " + graphBounds);
        attr += (TSSystem.eol + "\tstaleBounds = " + areBoundsStale());

        return attr;
    }

    //  -----------------------------------------------------------------
    //  flags
    //  -----------------------------------------------------------------

    /**
     * Sets whether a graph change notification is required if any change
     * in geometry occurs within the instance.
     *
     * @param flag <code>true</code> if requiring geometry change notification;
     *             <code>false</code> otherwise.
     */
    public void setGeometryChangeNotified(boolean flag) {
        graphChangeNotified = flag;
    }

    /**
     * Gets whether a graph change notification is required if any change
     * in geometry occurs within the instance.
     *
     * @return <code>true</code> if the geometry change notification required;
     * <code>false</code> otherwise.
     * @see #setGeometryChangeNotified
     * @see #isGeometryChangeNotifiedByDefault
     */
    public boolean isGeometryChangeNotified() {
        return graphChangeNotified;
    }

    /**
     * Tests by default whether the geometry change notification is required by
     * the instance.
     * <p>
     * By default this method returns <code>true</code>. Subclasses can change this behavior.
     * </p>
     *
     * @return <code>true</code> always, since by default, the geometry change notification
     * is required.
     * @see #isGeometryChangeNotified()
     * @see #setGeometryChangeNotified
     */
    public boolean isGeometryChangeNotifiedByDefault() {
        return true;
    }

} // class TSDGraph
