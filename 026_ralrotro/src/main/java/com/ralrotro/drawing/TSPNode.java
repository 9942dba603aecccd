package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Represents a node of a path in the drawing graph.
 */
public class TSPNode extends TSGNode {

    /**
     * Holds the default width of a path node.
     */
    public static final double WIDTH = 0;

    /**
     * Holds the default height of a path node.
     */
    public static final double HEIGHT = 0;

    /**
     * Holds the default x-coordinate of the center of a path node.
     */
    public static final double CENTER_X = 0;

    /**
     * Holds the default y-coordinate of the center of a path node.
     */
    public static final double CENTER_Y = 0;

    /**
     * Point defining the location of this node in the path defined by this
     * node's owner.
     */
    TSPoint center;

    /**
     * Creates a {@code TSPNode} object.
     */
    protected TSPNode() {
        super();
    }

    /**
     * Creates a {@code TSPNode} object and inserts it into a path.
     * 
     * @param owner {@code TSGraphObject} object representing a potential path that will
     *        contain the newly created node.
     */
    protected TSPNode(TSGraphObject owner) {
        super();
        setOwner(owner);
    }

    /**
     * {@inheritDoc}
     */
    protected void initGraphObject() {
        super.initGraphObject();
        // Each node gets its own center point, which getLocalCenter hands out directly.
        center = new TSPoint(CENTER_X, CENTER_Y);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isViewable() {
        // A node without an owner is never viewable.
        return isOwned() && getOwner().isViewable();
    }

    /**
     * Returns the 'incoming' edge of the node, that is, the edge whose target
     * node is this node.
     * 
     * @return reference to the incoming edge for this node.
     * @throws NoSuchElementException if there is no incoming edge.
     */
    public TSPEdge getInEdge() {
        // A path node has at most one incoming and one outgoing edge, so more than two edges
        // breaks the path.
        TSSystem.tsAssert((inEdges().size() + outEdges().size()) <= 2, "Too many edges at a path node");
        TSPEdge edge = findInEdge();
        if (edge != null) {
            return edge;
        }
        throw new NoSuchElementException();
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasInEdge() {
        TSSystem.tsAssert((inEdges().size() + outEdges().size()) <= 2, "Too many edges at a path node");
        return findInEdge() != null;
    }

    /**
     * Result-retrieving worker method for
     * {@link #getInEdge()}.
     * 
     * @return an incoming edge of this node, or <code>null</code> if no such edge exists.
     * @see #getInEdge()
     */
    TSPEdge findInEdge() {
        // Connected incoming edges are searched first. The disconnected list is searched next, so
        // an edge that is briefly disconnected is still found.
        if (!inEdges().isEmpty()) {
            return (TSPEdge) inEdges().get(0);
        }
        // Fall back to disconnected edges that end at this node.
        for (TSPEdge edge : (List<TSPEdge>) disconnectedEdges()) {
            if (edge.getTargetNode() == this) {
                return edge;
            }
        }
        return null;
    }

    /**
     * Returns the 'outgoing' edge of the node, that is, the edge whose source
     * node is this node.
     * 
     * @return reference to the outgoing edge for this node.
     * @throws NoSuchElementException if there is no outgoing edge.
     */
    public TSPEdge getOutEdge() {
        TSSystem.tsAssert((inEdges().size() + outEdges().size()) <= 2, "Too many edges at a path node");
        TSPEdge edge = findOutEdge();
        if (edge != null) {
            return edge;
        }
        throw new NoSuchElementException();
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasOutEdge() {
        TSSystem.tsAssert((inEdges().size() + outEdges().size()) <= 2, "Too many edges at a path node");
        return findOutEdge() != null;
    }

    /**
     * Result-retrieving worker method for
     * {@link #getOutEdge()}.
     * 
     * @return an outgoing edge of this node, or <code>null</code> if no such edge exists.
     * @see #getOutEdge()
     */
    TSPEdge findOutEdge() {
        // As with incoming edges, a connected outgoing edge wins over a disconnected one that
        // starts here.
        if (!outEdges().isEmpty()) {
            return (TSPEdge) outEdges().get(0);
        }
        // Fall back to disconnected edges that start at this node.
        for (TSPEdge edge : (List<TSPEdge>) disconnectedEdges()) {
            if (edge.getSourceNode() == this) {
                return edge;
            }
        }
        return null;
    }

    // ///////////////////////////////////////////
    // Redefined methods to use local co-ordinates
    // ///////////////////////////////////////////

    /**
     * {@inheritDoc}
     * 
     * @param rect The {@code TSConstRect} object to check against in displayed coordinates.
     * @return a boolean value indicating whether this node is contained in
     *         {@code rect}.
     */
    public boolean inside(TSConstRect rect) {
        // The caller's rectangle is copied so the inverse transform does not change it.
        TSRect transformedRect = new TSRect(rect);

        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(transformedRect);
        }
        return locallyInside(transformedRect);
    }

    /**
     * {@inheritDoc}
     * 
     * @param rect {@code TSConstRect} object that represents a rectangle to check
     *        against.
     * @return {@code true} to indicate that this node is contained in
     *         {@code rect}; otherwise, {@code false}.
     */
    public boolean locallyInside(TSConstRect rect) {
        return rect.contains(getLocalBounds());
    }

    /**
     * Tests whether the given point is contained in this node's rectangular bounds.
     * 
     * @param x x-coordinate of a point to test for containment in displayed coordinates.
     * @param y y-coordinate of a point to test for containment in displayed coordinates.
     * @return a boolean value indicating whether the given point is contained in this node's rectangular bounds.
     */
    public boolean contains(double x, double y) {
        TSPoint point = new TSPoint(x, y);
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformPoint(point);
        }

        return locallyContains(point.getX(), point.getY());
    }

    /**
     * {@inheritDoc}
     */
    public boolean locallyContains(double x, double y) {
        // The bounds are inclusive. With WIDTH and HEIGHT at 0, only the exact center point is
        // contained.
        return getLocalLeft() <= x && x <= getLocalRight() && getLocalBottom() <= y && y <= getLocalTop();
    }

    /**
     * {@inheritDoc}
     */
    public boolean contains(double left, double bottom, double right, double top) {
        TSRect rect = new TSRect(left, bottom, right, top);
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(rect);
        }
        return locallyContains(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    /**
     * {@inheritDoc}
     */
    public boolean locallyContains(double left, double bottom, double right, double top) {
        // Since the node's bounds have no size, only a rectangle collapsed onto the center passes
        // this test.
        return left >= getLocalLeft() && bottom >= getLocalBottom() && right <= getLocalRight()
                && top <= getLocalTop();
    }

    /**
     * Tests if the <i>(left, bottom)</i>-to-<i>(right, top)</i> rectangle intersects the rectangular bounds of this
     * object.
     * 
     * @param left left boundary of the region to check in displayed coordinates.
     * @param bottom bottom boundary of the region to check in displayed coordinates.
     * @param right right boundary of the region to check in displayed coordinates.
     * @param top top boundary of the region to check in displayed coordinates.
     * @return a boolean value indicating whether the given rectangle intersects this node's bounding box.
     */
    public boolean intersects(double left, double bottom, double right, double top) {
        TSRect rect = new TSRect(left, bottom, right, top);
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(rect);
        }
        return locallyIntersects(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    /**
     * Tests if the <i>(left, bottom)</i>-to-<i>(right, top)</i> rectangle intersects the rectangular bounds of this
     * object.
     * 
     * @param left left boundary of the region to check.
     * @param bottom bottom boundary of the region to check.
     * @param right right boundary of the region to check.
     * @param top top boundary of the region to check.
     * @return a boolean value indicating whether the given rectangle intersects this node's bounding box.
     */
    public boolean locallyIntersects(double left, double bottom, double right, double top) {
        // Touching counts as overlap: a region whose edge passes exactly through the center
        // intersects.
        return right >= this.getLocalLeft() && this.getLocalRight() >= left && top >= this.getLocalBottom()
                && this.getLocalTop() >= bottom;
    }

    /**
     * {@inheritDoc}
     */
    public TSConstRect getBounds() {
        TSRect bounds = new TSRect(getLocalBounds());
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.expandedTransformRect(bounds);
        }
        return bounds;
    }

    /**
     * {@inheritDoc}
     */
    public TSConstRect getLocalBounds() {
        // With zero width and height, all four sides equal the center coordinates.
        return new TSConstRect(this.getLocalLeft(), this.getLocalBottom(), this.getLocalRight(), this.getLocalTop());
    }

    /**
     * Returns the x-coordinate of the center of this node. If the node has a
     * transform graph that is not the main display graph, the local
     * coordinate is transformed.
     * 
     * @return the x-coordinate of the center of this node (double).
     */
    public double getCenterX() {
        double centerX = getLocalCenterX();

        // push transform
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        // The center is transformed only for a transform graph other than the main display graph.
        // getBounds and setCenter transform for any transform graph.
        if (transformGraph != null && !transformGraph.isMainDisplayGraph()) {
            centerX = transformGraph.expandedTransformX(centerX);
        }
        return centerX;
    }

    /**
     * {@inheritDoc}
     */
    public double getLocalCenterX() {
        return center.getX();
    }

    /**
     * Returns the y-coordinate of the center of this node. If the node has a
     * transform graph that is not the main display graph, the local
     * coordinate is transformed.
     * 
     * @return the y-coordinate of the center of this node (double).
     */
    public double getCenterY() {
        double centerY = getLocalCenterY();

        // push transform
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        // The same main-display-graph rule as in getCenterX applies to y.
        if (transformGraph != null && !transformGraph.isMainDisplayGraph()) {
            centerY = transformGraph.expandedTransformY(centerY);
        }
        return centerY;
    }

    /**
     * {@inheritDoc}
     */
    public double getLocalCenterY() {
        return center.getY();
    }

    /**
     * Returns the height of this node, which equals its local height.
     * 
     * @return the height of this node (double).
     */
    public double getHeight() {
        // Width and height are not transformed; they stay 0 in every coordinate system.
        return getLocalHeight();
    }

    /**
     * {@inheritDoc}
     */
    public double getLocalHeight() {
        return HEIGHT;
    }

    /**
     * Returns the width of this node, which equals its local width.
     * 
     * @return the width of this node (double)
     */
    public double getWidth() {
        return getLocalWidth();
    }

    /**
     * {@inheritDoc}
     */
    public double getLocalWidth() {
        return WIDTH;
    }

    // ////////////////////////////////////////////////
    // Redefined methods from base class to use path coordinates
    // ////////////////////////////////////////////////

    /**
     * Assigns the center of the path node to the given coordinates. The
     * coordinates are converted to path coordinates using the node's
     * transform graph, if any.
     * 
     * @param x x-coordinate in displayed coordinates of the node location to assign.
     * @param y y-coordinate in displayed coordinates of the node location to assign.
     */
    public void setCenter(double x, double y) {
        TSPoint point = new TSPoint(x, y);
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformPoint(point);
        }
        setLocalCenter(point.getX(), point.getY());
    }

    /**
     * {@inheritDoc}
     */
    public void setLocalCenter(double x, double y) {

        // The old bounds must be taken before assignCenter, because both the move notification and
        // the change event compare against them.
        TSConstRect bounds = getLocalBounds();
        assignCenter(x, y);

        TSGraphObject owner = getOwner();
        // A path node's owner is a path edge, whose owner must be a TSDGraph. The move is reported
        // only when the node and its path are both owned and that graph has geometry change
        // notification on.
        if (isOwned() && owner.isOwned()) {
            TSDGraph graph = (TSDGraph) owner.getOwner();
            if (graph.isGeometryChangeNotified()) {
                notifyOwnerOnMove(bounds);
            }
        }

        if (getOwner() != null && getOwner().getOwnerGraph() != null) {
            // Because the bounds have no size, their center is the old center. The event fires
            // only when the center really changed.
            if (!getLocalCenter().equals(bounds.getCenter())) {
                getOwner().getOwnerGraph().fireEvent(
                        new TSDrawingChangeEvent(16384L, new TSDrawingChangeEventData(this,
                                bounds, getLocalBounds())));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public TSConstPoint getLocalCenter() {
        return center;
    }

    /**
     * {@inheritDoc}
     * 
     * @param left x-coordinate of the left boundary of the rectangle in displayed coordinates.
     * @param bottom y-coordinate of the bottom boundary of the rectangle in displayed coordinates.
     * @param right x-coordinate of the right boundary of the rectangle in displayed coordinates.
     * @param top y-coordinate of the top boundary of the rectangle in displayed coordinates.
     */
    public void setBounds(double left, double bottom, double right, double top) {
        TSRect view = new TSRect(left, bottom, right, top);
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(view);
        }
        setLocalBounds(view.getLeft(), view.getBottom(), view.getRight(), view.getTop());
    }

    /**
     * {@inheritDoc}
     */
    public void setLocalBounds(double left, double bottom, double right, double top) {
        // Only the midpoint is kept; for example (0, 0, 10, 4) moves the center to (5, 2) and the
        // size stays 0.
        setLocalCenter((left + right) / 2.0, (bottom + top) / 2.0);
    }

    /**
     * Sets the size of the path node, expressed in the displayed coordinate
     * system.
     * <p>
     * NOTE: this method will have no effect.
     * 
     * @param size Represents the width and height to assign to this node.
     */
    public void setSize(TSConstSize size) {
    }

    /**
     * Sets the size of this path node, expressed in the path coordinate system.
     * <p>
     * NOTE: this method will have no effect.
     * 
     * @param size a {@code TSConstSize} object representing the width and height to assign to
     *        this node.
     */
    public void setLocalSize(TSConstSize size) {
    }

    /**
     * Sets the size of the path node, expressed in the displayed coordinate
     * system.
     * <p>
     * NOTE: this method will have no effect.
     * 
     * @param width width of the node in displayed coordinates.
     * @param height height of the node in displayed coordinates.
     */
    public void setSize(double width, double height) {
    }

    /**
     * Sets the size of the path node, expressed in the path coordinate system.
     * <p>
     * NOTE: this method will have no effect.
     * 
     * @param width width of the node in path coordinates.
     * @param height height of the node in path coordinates.
     */
    public void setLocalSize(double width, double height) {
    }

    /**
     * {@inheritDoc}
     * 
     * @param width a double representing the new width of this node, expressed in the displayed
     *        coordinate system.
     * @see #setLocalWidth(double)
     */
    public void setWidth(double width) {
    }

    /**
     * {@inheritDoc}
     * 
     * @param width a double representing the new width of this node, expressed in the path
     *        coordinate system.
     * @see #setWidth(double)
     */
    public void setLocalWidth(double width) {
    }

    /**
     * {@inheritDoc}
     * 
     * @param height a double representing the new height of this node, expressed in the displayed
     *        coordinate system.
     * @see #setLocalHeight(double)
     */
    public void setHeight(double height) {
    }

    /**
     * {@inheritDoc}
     * 
     * @param height a double representing the new height of this node, expressed in the path
     *        coordinate system.
     * @see #setHeight(double)
     */
    public void setLocalHeight(double height) {
    }

    // /////////////////////
    // 			Notification methods

    /**
     * Worker that calls path-edge method for propagating an update to incident edges when this node moves.
     * 
     * @param original a {@code TSConstRect} object representing the node's original bounds.
     */
    void notifyOwnerOnMove(TSConstRect original) {
        if (isOwned()) {
            // The path gets both the old and the new bounds before clipping points are recomputed
            // for the new location.
            TSSystem.tsAssert(getOwner() != null);
            ((TSDEdge) getOwner()).updateEdgeBoundsOnBendMove(original, getLocalBounds());
            recomputeIncidentClippingPoints();
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isPathNode() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public void copy(Object source, boolean copyAttributes) {
        super.copy(source, copyAttributes);
        // The source center is cloned so the copy and the source never share one mutable point.
        center = (TSPoint) ((TSPNode) source).getLocalCenter().clone();
    }

    /**
     * {@inheritDoc}
     */
    public void assignCenter(double x, double y) {
        // The point is changed in place. References obtained from getLocalCenter, including path
        // edge endpoints, see the new location.
        center.setX(x);
        center.setY(y);

        // Clipping points are recomputed even when assignCenter is called directly, which sends no
        // move notification or change event.
        recomputeIncidentClippingPoints();
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        // An owned node is discarded through its path. An unowned node runs onDiscard only if it
        // is not already discarded.
        if (isOwned()) {
            ((TSDEdge) getOwner()).discard(this);
        } else {
            if (!isDiscarded()) {
                onDiscard(getOwner());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isVisible() {
        return getOwner().isVisible();
    }

    /**
     * {@inheritDoc}
     */
    public void onInsert(TSGraphObject owner) {
        super.onInsert(owner);
    }

    /**
     * {@inheritDoc}
     */
    public void onRemove(TSGraphObject previousOwner) {
        // The removal event goes out before the base handling runs. previousOwner must still reach
        // an owner graph, or this call fails.
        previousOwner.getOwnerGraph().fireEvent(
                new TSDrawingChangeEvent(32L, new TSDrawingChangeEventData(this,
                        previousOwner, null)));
        super.onRemove(previousOwner);
    }

    /**
     * {@inheritDoc}
     */
    public void onDiscard(TSGraphObject previousOwner) {
        // The discard event is sent only while an owner graph can be reached. The base handling
        // runs either way.
        if (getOwnerGraph() != null) {
            getOwnerGraph().fireEvent(
                    new TSDrawingChangeEvent(256L, new TSDrawingChangeEventData(this,
                            previousOwner, null)));
        }
        super.onDiscard(previousOwner);
    }

}
