package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

/**
 * Represents edges of a path in the drawing graph.
 */
public class TSPEdge extends TSGEdge {

    /**
     * Creates a {@code TSPEdge} object, but does not insert it into a
     * graph.
     */
    protected TSPEdge() {
        super();
    }

    /**
     * Returns the bounding rectangle of this path edge in displayed
     * coordinates.
     * <p>
     * To retrieve the bounding rectangle of this edge in the path
     * coordinate system, use the
     * {@link #getLocalBounds()}
     * method.
     * 
     * @return the bounding rectangle of this edge in the drawing graph.
     */
    public TSConstRect getBounds() {
        // The local bounds are copied into a fresh rectangle so the transform can change it in
        // place. Without a transform graph, local and displayed coordinates are the same.
        TSRect bounds = new TSRect(getLocalBounds());
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.expandedTransformRect(bounds);
        }
        return bounds;
    }

    /**
     * Returns the bounding rectangle of this path edge in the context of
     * this graph's owner.
     * 
     * @return the bounding rectangle of this edge in owner's coordinates.
     */
    public TSConstRect getLocalBounds() {
        // The rectangle spans the two endpoints. A straight segment always lies inside the
        // rectangle of its own endpoints.
        return new TSConstRect(getLocalSourcePoint(), getLocalTargetPoint());
    }

    /**
     * Returns a reference to the source point of the {@code TSPEdge} object.
     * 
     * @return a reference to the source point of the {@code TSPEdge} object,
     *         expressed in path coordinates.
     */
    public TSConstPoint getLocalSourcePoint() {
        // The owner must be a TSDEdge path, or this cast fails.
        TSDEdge path = (TSDEdge) getOwner();
        // Only the first edge of a path starts at the path's own source point. Every later edge
        // starts at the center of the path node before it.
        if (this == path.getSourceEdge()) {
            return path.getLocalSourcePoint();
        } else {
            return ((TSGNode) getSourceNode()).getLocalCenter();
        }
    }

    /**
     * Returns a reference to target point of an edge object.
     * 
     * @return a reference to the target point of an edge object, expressed in
     *         path coordinates.
     */
    public TSConstPoint getLocalTargetPoint() {
        TSDEdge path = (TSDEdge) getOwner();
        // Only the last edge of a path ends at the path's own target point. Earlier edges end at
        // the center of the next path node.
        if (this == path.getTargetEdge()) {
            return path.getLocalTargetPoint();
        } else {
            return ((TSGNode) getTargetNode()).getLocalCenter();
        }
    }

    /**
     * Tests whether the given rectangle intersects this edge object.
     * 
     * @param rect {@code TSConstRect} object representing a rectangle to check
     *        against in displayed coordinates.
     * @return a boolean value indicating whether the given rectangle intersects
     *         this edge object.
     */
    public boolean intersects(TSConstRect rect) {
        // The caller's rectangle is copied so the inverse transform never changes it. The test
        // itself runs in path coordinates.
        TSRect transformedRect = new TSRect(rect);
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(transformedRect);
        }

        return locallyIntersects(transformedRect);
    }

    /**
     * Tests whether the {@code TSConstRect} object intersects {@code TSPEdge}
     * object.
     * 
     * @param rect {@code TSConstRect} object to check against.
     * @return {@code true} to indicate that the rectangle intersects
     *         this edge object; otherwise, {@code false}.
     * @see #intersects(TSConstRect)
     */
    public boolean locallyIntersects(TSConstRect rect) {
        TSConstPoint sourcePoint = getLocalSourcePoint();
        TSConstPoint targetPoint = getLocalTargetPoint();
        // The test is made against the straight segment between the endpoints, not against the
        // bounding rectangle.
        return rect.intersectsLine(sourcePoint.getX(), sourcePoint.getY(), targetPoint.getX(), targetPoint.getY());
    }

    /**
     * Tests whether the region defined by <i>(left, bottom)</i> and
     * <i>(right, top)</i> intersects this edge object.
     * 
     * @param left left boundary of the region to check.
     * @param bottom bottom boundary of the region to check.
     * @param right right boundary of the region to check.
     * @param top top boundary of the region to check.
     * @return a boolean value indicating whether the the region defined by
     *         <i>(left, bottom)</i> and <i>(right, top)</i> intersects
     *         this edge.
     */
    public boolean intersects(double left, double bottom, double right, double top) {
        // The region is brought into path coordinates before the local segment test.
        TSRect rect = new TSRect(left, bottom, right, top);
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(rect);
        }
        return locallyIntersects(rect);
    }

    /**
     * Tests if the specified region in the path coordinate space intersects this edge object.
     * 
     * @param left left boundary of the region to check.
     * @param bottom bottom boundary of the region to check.
     * @param right right boundary of the region to check.
     * @param top top boundary of the region to check.
     * @return a boolean value indicating whether the specified region in the
     *         path coordinate space intersects this edge.
     */
    public boolean locallyIntersects(double left, double bottom, double right, double top) {
        TSConstPoint sourcePoint = getLocalSourcePoint();
        TSConstPoint targetPoint = getLocalTargetPoint();
        return TSConstRect.intersectsLine(left, bottom, right, top, sourcePoint.getX(), sourcePoint.getY(), targetPoint
                .getX(), targetPoint.getY());
    }

    /**
     * Tests whether this edge is contained in a given rectangle.
     * 
     * @param rect A {@code TSConstRect} object to check against in displayed coordinates.
     * @return a boolean value indicating whether this edge is contained in a given rectangle.
     */
    public boolean inside(TSConstRect rect) {
        TSRect transformedRect = new TSRect(rect);
        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
        if (transformGraph != null) {
            transformGraph.inverseExpandedTransformRect(transformedRect);
        }
        return locallyInside(transformedRect);
    }

    /**
     * Tests whether this edge is contained inside the given
     * {@link TSConstRect}
     * object.
     * 
     * @param rect The {@code TSConstRect} object to check against.
     * @return {@code true} to indicate that the edge is contained in the given rectangle; otherwise,
     *         {@code false}.
     * @see #inside(TSConstRect)
     */
    public boolean locallyInside(TSConstRect rect) {
        // Containing the endpoint rectangle is the same as containing the segment, since the
        // segment lies within that rectangle.
        return rect.contains(getLocalBounds());
    }

    /**
     * {@inheritDoc}
     */
    protected boolean isAttachableTo(TSGraphObject potentialOwner) {

        // Both end nodes must already be owned, and this edge must already belong to
        // potentialOwner.
        TSSystem.tsAssert(potentialOwner != null, "null potential owner");
        TSGNode sourceNode = (TSGNode) getSourceNode();
        TSGNode targetNode = (TSGNode) getTargetNode();

        if (sourceNode == null || !sourceNode.isOwned()) {
            return false;
        }
        if (targetNode == null || !targetNode.isOwned()) {
            return false;
        }
        if (!isOwned() || getOwner() != potentialOwner) {
            return false;
        }

        // An end node that is a path node must belong to the same path. Any other end node must be
        // that path's own source node, so potentialOwner is taken to be a TSDEdge.
        if (sourceNode.isPathNode()) {
            if (sourceNode.getOwner() != potentialOwner) {
                return false;
            }
        } else {
            if (sourceNode != ((TSDEdge) potentialOwner).getSourceNode()) {
                return false;
            }
        }

        // The same rule applies to the target end: a path node of this path, or else the path's
        // own target node.
        if (targetNode.isPathNode()) {
            if (targetNode.getOwner() != potentialOwner) {
                return false;
            }
        } else {
            if (targetNode != ((TSDEdge) potentialOwner).getTargetNode()) {
                return false;
            }
        }
        return true;

    }

    /**
     * Returns a double indicating the length of this edge, expressed in the
     * path coordinate system.
     * 
     * @return double value indicating the length of this edge
     */
    public double length() {
        // The length is the square root of the squared distance; for example (0,0) to (3,4) gives
        // 25, then 5.
        return Math.sqrt(lengthSquared());
    }

    /**
     * Returns the square of the length of this edge object.
     * 
     * @return the square of the length of this edge object (double)
     */
    public double lengthSquared() {
        return TSConstPoint.distanceSquared(getLocalSourcePoint(), getLocalTargetPoint());
    }

    /**
     * {@inheritDoc}
     */
    public boolean isPathEdge() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public void connect() {
        TSSystem.tsAssert(getSourceNode() != null);
        TSSystem.tsAssert(getTargetNode() != null);

        // Connecting twice is a no-op, so end nodes are never told twice.
        if (isConnected()) {
            return;
        }

        if (getSourceNode() != null) {
            getSourceNode().onEdgeBecomesConnected(this);
        }

        // For a self-loop the source and target are the same node, which is notified only once.
        if (getTargetNode() != null && getSourceNode() != getTargetNode()) {
            getTargetNode().onEdgeBecomesConnected(this);
        }

        // The flag is set only after both end nodes have been notified.
        setConnected(true);
    }

    /**
     * {@inheritDoc}
     */
    public void disconnect() {

        if (!isConnected()) {
            return;
        }

        if (getSourceNode() != null) {
            getSourceNode().onEdgeBecomesDisconnected(this);
        }

        // For a self-loop, the single end node is told of the disconnect only once.
        if (getTargetNode() != null && getSourceNode() != getTargetNode()) {
            getTargetNode().onEdgeBecomesDisconnected(this);
        }

        setConnected(false);
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        // An owned edge is discarded through its path. An unowned edge runs onDiscard only if it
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
    public void fireEndNodeChangedEvent(Object oldNode, Object newNode) {
        // no-op
    }

    /**
     * {@inheritDoc}
     */
    public boolean isVisible() {
        // Visibility follows the owning path, so this edge must be owned when this is called.
        return getOwner().isVisible();
    }

}
