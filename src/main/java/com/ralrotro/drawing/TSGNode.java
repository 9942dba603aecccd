package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;

/**
 *  An abstract base class that provides methods and interfaces common both to
 *  unnested nodes and for path nodes.
 */
public abstract class TSGNode extends TSNode implements TSSolidGeometricObject {

    /**
     * 判断指定点坐标是否在属性中矩形区域内
     * @param point
     * @return 如果在属性中矩形区域内，返回true,否则返回false。
     */
    public boolean contains(TSConstPoint point) {
        // Delegates to the abstract real-world point test. A null point throws
        // NullPointerException when its X is read.
        return contains(point.getX(), point.getY());
    }


    /**
     * 判断指定点坐标是否在属性中矩形区域内
     * @param point
     * @return 如果在属性中矩形区域内，返回true,否则返回false。
     */
    public boolean locallyContains(TSConstPoint point) {
        // Works in local coordinates, so no transform graph is consulted, unlike
        // contains(TSConstPoint).
        return locallyContains(point.getX(), point.getY());
    }


    /**
     * 判断指定矩形区域是否在属性中矩形区域内
     * @param rect
     * @return 如果在属性中矩形区域内，返回true,否则返回false。
     */
    public boolean contains(TSConstRect rect) {
        // The corners are passed in left, bottom, right, top order to match the four-double
        // overloads. Bottom is the smaller y, since getLocalBottom subtracts half the height from
        // the center.
        return contains(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }


    /**
     * 判断指定矩形区域是否在属性中矩形区域内
     * @param rect
     * @return 如果在属性中矩形区域内，返回true,否则返回false。
     */
    public boolean locallyContains(TSConstRect rect) {
        // Same argument order as contains(TSConstRect), but tested against the local bounds.
        return locallyContains(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }


    /**
     * 判断指定矩形区域是否与属性中矩形区域相交
     * @param rect
     * @return 如果与属性中矩形区域相交，返回true,否则返回false。
     */
    public boolean intersects(TSConstRect rect) {
        // The rectangle is in real-world coordinates. Swapping bottom and top here would invert
        // the test.
        return intersects(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }


    /**
     * 判断指定矩形区域是否与属性中矩形区域相交
     * @param rect
     * @return 如果与属性中矩形区域相交，返回true,否则返回false。
     */
    public boolean locallyIntersects(TSConstRect rect) {
        // Local counterpart of intersects(TSConstRect), in the same left, bottom, right, top
        // order.
        return locallyIntersects(rect.getLeft(), rect.getBottom(), rect.getRight(),
            rect.getTop());
    }


    /**
     * 获取当前节点底部边界值。
     * @return 返回当前节点底部边界值。
     */
    public double getBottom() {
        // The real-world edge is the local edge mapped through the transform graph.
        double bottom = getLocalBottom();
        TSDGraph graph = (TSDGraph) getTransformGraph();

        // When there is no transform graph, or it is an anchor graph, the local value is returned
        // unchanged.
        if ((graph != null) && !graph.isAnchorGraph()) {
            bottom = graph.expandedTransformY(bottom);
        }
        return bottom;
    }


    /**
     * 获取属性中矩形区域的底部边界值
     * @return 返回属性中矩形区域的底部边界值
     */
    public double getLocalBottom() {
        // With center y 10 and height 4, the bottom is 8 and the top is 12.
        return getLocalCenterY() - (getLocalHeight() / 2);
    }


    /**
     * 获取当前节点左边界值。
     * @return 返回当前节点左边界值。
     */
    public double getLeft() {
        double left = getLocalLeft();
        TSDGraph graph = (TSDGraph) getTransformGraph();

        // Same rule as getBottom. Only a non-anchor transform graph maps the value.
        if ((graph != null) && !graph.isAnchorGraph()) {
            left = graph.expandedTransformX(left);
        }
        return left;
    }


    /**
     * 获取属性中矩形区域的左边界
     * @return 返回属性中矩形区域的左边界
     */
    public double getLocalLeft() {
        // With center x 50 and width 30, the left is 35 and the right is 65.
        return getLocalCenterX() - (getLocalWidth() / 2);
    }


    /**
     * 获取当前节点右边界值。
     * @return 返回当前节点右边界值。
     */
    public double getRight() {
        double right = getLocalRight();
        TSDGraph graph = (TSDGraph) getTransformGraph();

        // Same rule as getBottom, mapped along the x axis.
        if ((graph != null) && !graph.isAnchorGraph()) {
            right = graph.expandedTransformX(right);
        }
        return right;
    }


    /**
     * 获取属性中矩形区域的右边界
     * @return 返回属性中矩形区域的右边界
     */
    public double getLocalRight() {
        return getLocalCenterX() + (getLocalWidth() / 2);
    }


    /**
     * 获取当前节点顶部边界值。
     * @return 返回当前节点顶部边界值。
     */
    public double getTop() {
        double top = getLocalTop();
        TSDGraph graph = (TSDGraph) getTransformGraph();

        // Same rule as getBottom. Top stays greater than bottom only as long as the transform
        // keeps the y order.
        if ((graph != null) && !graph.isAnchorGraph()) {
            top = graph.expandedTransformY(top);
        }
        return top;
    }


    /**
     * 获取属性中矩形区域的顶部边界值
     * @return 返回属性中矩形区域的顶部边界值
     */
    public double getLocalTop() {
        return getLocalCenterY() + (getLocalHeight() / 2);
    }


    /**
     * Data-access method that returns the center of this node's
     *  bounding rectangle.
     */
    public TSConstPoint getCenter() {
        // Copies the center into a mutable point, because expandedTransformPoint writes its result
        // into the point it is given.
        TSPoint center = new TSPoint(getLocalCenter());
        TSDGraph graph = (TSDGraph) getTransformGraph();

        // Here only a null graph skips the transform. The anchor-graph check used by the edge
        // getters is not applied.
        if (graph != null) {
            graph.expandedTransformPoint(center);
        }
        return center;
    }


    /**
     * 获取属性中矩形区域的中心点坐标
     * @return 返回属性中矩形区域的中心点坐标
     */
    public TSConstPoint getLocalCenter() {
        // Builds a new point on each call from the abstract center accessors.
        return new TSConstPoint(getLocalCenterX(), getLocalCenterY());
    }


    /**
     * Accessor method that returns this node's center.
     *
     * @param p A point into which the center of this node is recorded.
     */
    public void getLocalCenter(TSPoint p) {
        // Writes into the caller's point instead of allocating one. A null p throws
        // NullPointerException.
        p.setLocation(getLocalCenterX(), getLocalCenterY());
    }


    /**
     * 获取属性中矩形区域的size
     * @return 返回属性中矩形区域的size
     */
    public TSConstSize getSize() {
        // The size is returned as local width and height. No transform graph is consulted.
        return getLocalSize();
    }


    /**
     * 获取属性中矩形区域的size
     * @return 返回属性中矩形区域的size
     */
    public TSConstSize getLocalSize() {
        return new TSConstSize(getLocalWidth(), getLocalHeight());
    }


    /**
     * Accessor method that sets the real world bounds of this node.
     *
     * @param bounds The bounds of this node.
     */
    public void setBounds(TSConstRect bounds) {
        // Copies the bounds so the in-place inverse transform never alters the caller's rectangle.
        TSRect bounds1 = new TSRect(bounds);
        TSDGraph graph = (TSDGraph) getTransformGraph();

        if (graph != null) {
            // Maps real-world bounds back to local coordinates before storing them.
            graph.inverseExpandedTransformRect(bounds1);
        }

        // With no transform graph, real-world and local bounds are the same.
        setLocalBounds(bounds1);

        return;
    }


    /**
     * Accessor method that sets the bounds of this node.
     *
     * @param bounds The bounds of this node.
     */
    public void setLocalBounds(TSConstRect bounds) {
        setLocalBounds(bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop());
    }


    /**
     * Data-access method that sets the real world center of this node.
     *
     * @param center The real world center of this node.
     */
    public void setCenter(TSConstPoint center) {
        // Copied for the same reason as in setBounds: the inverse transform writes into its
        // argument.
        TSPoint center1 = new TSPoint(center);
        TSDGraph graph = (TSDGraph) getTransformGraph();

        if (graph != null) {
            graph.inverseExpandedTransformPoint(center1);
        }

        setLocalCenter(center1);
        return;
    }


    /**
     * Mutator method that sets this node's center.
     *
     * @param p The center of this node.
     */
    public void setLocalCenter(TSConstPoint p) {
        setLocalCenter(p.getX(), p.getY());
    }


    /**
     * Data-access method that sets the real-world X coordinate of this node's
     *  center.
     *
     * @param x The real-world X coordinate of this node's center.
     */
    public void setCenterX(double x) {
        // Both components are set to x, but only the X of the inverse-transformed point is kept.
        // Whatever the transform does to Y has no effect here.
        TSPoint center = new TSPoint(x, x);
        TSDGraph graph = (TSDGraph) getTransformGraph();

        if (graph != null) {
            graph.inverseExpandedTransformPoint(center);
        }

        // The Y center is left as it is through setLocalCenterX.
        setLocalCenterX(center.getX());
        return;
    }


    /**
     * Sets the X coordinate of this node's center.
     *
     * @param x The X coordinate of this node's center.
     */
    public void setLocalCenterX(double x) {
        // Keeps the current Y. Every position change goes through the abstract
        // setLocalCenter(double, double).
        setLocalCenter(x, getLocalCenterY());
    }


    /**
     * Data-access method that sets the real-world Y coordinate of this node's
     *  center.
     *
     * @param y The real-world Y coordinate of this node's center.
     */
    public void setCenterY(double y) {
        // Both components are set to y, and only the Y of the result is used.
        TSPoint center = new TSPoint(y, y);
        TSDGraph graph = (TSDGraph) getTransformGraph();

        if (graph != null) {
            graph.inverseExpandedTransformPoint(center);
        }

        setLocalCenterY(center.getY());
        return;
    }


    /**
     * Sets the Y coordinate of this node's center.
     *
     * @param y The Y coordinate of this node's center.
     */
    public void setLocalCenterY(double y) {
        // Keeps the current X while replacing Y.
        setLocalCenter(getLocalCenterX(), y);
    }


    /**
     * Mutator method that sets this node's size.
     *
     * @param size The size of this node.
     */
    public void setSize(TSConstSize size) {
        // The size is handed to the local setter as given, without any transform.
        setLocalSize(size);
    }


    /**
     * Mutator method that sets this node's size.
     *
     * @param size The size of this node.
     */
    public void setLocalSize(TSConstSize size) {
        setLocalSize(size.getWidth(), size.getHeight());
    }


    /**
     * Moves the node by the given delta.
     *
     * @param size The displacement vector.
     */
    public void moveBy(TSConstSize size) {
        moveBy(size.getWidth(), size.getHeight());
    }


    /**
     * Moves the node by the given delta.
     *
     * @param size The displacement vector.
     */
    public void moveByLocal(TSConstSize size) {
        // Adds the delta to the local center and leaves the size alone. Center (10, 20) moved by
        // (5, -3) ends at (15, 17).
        setLocalCenter(getLocalCenterX() + size.getWidth(), getLocalCenterY() + size.getHeight());
    }


    /**
     * Moves the node by the given delta.
     *
     * @param dx The x component of the displacement vector.
     * @param dy The y component of the displacement vector.
     */
    public void moveBy(double dx, double dy) {
        // The real-world move is applied as a local delta. The transform graph is not consulted.
        moveByLocal(dx, dy);
    }


    /**
     * Moves the node by the given delta.
     *
     * @param dx The x component of the displacement vector.
     * @param dy The y component of the displacement vector.
     */
    public void moveByLocal(double dx, double dy) {
        // Moves by recentering. Width and height stay as they are.
        setLocalCenter(getLocalCenterX() + dx, getLocalCenterY() + dy);
    }


    /**
     * In all types of implementations of nodes, all the attached edges of this node
     *  are examined. For each edge that was attached to this node,  one of the clipping
     *  points might be affected by the change in bounds of this node. When the
     *  point is affected, it is modified correctly.
     */
    public void recomputeIncidentClippingPoints() {

        // In-edges are handled first, then out-edges, under the same rules.
        for (final Iterator it = inEdges().iterator(); it.hasNext();) {
            TSEdge edge = (TSEdge) (it.next());

            // A path edge is one segment of an intergraph edge. Its owner must be a TSDEdge, or
            // the cast throws ClassCastException.
            if (edge instanceof TSPEdge) {
                TSPEdge pathEdge = (TSPEdge) edge;
                TSDEdge intergraphEdge = (TSDEdge) pathEdge.getOwner();

                // Only the owner's source edge or target edge triggers a recompute of the owner's
                // clipping points. Other segments are skipped.
                if (pathEdge == intergraphEdge.getSourceEdge()) {
                    intergraphEdge.recomputeClippingPoints();
                } else if (pathEdge == intergraphEdge.getTargetEdge()) {
                    intergraphEdge.recomputeClippingPoints();
                }
            } else if (edge instanceof TSDEdge) {
                // A plain drawing edge recomputes its own clipping points. Edges of any other type
                // are skipped.
                TSDEdge dEdge = (TSDEdge) edge;
                dEdge.recomputeClippingPoints();
            }
        }

        // Out-edges follow the same rules as in-edges above.
        for (final Iterator it = outEdges().iterator(); it.hasNext();) {
            TSEdge edge = (TSEdge) (it.next());

            if (edge instanceof TSPEdge) {
                TSPEdge pathEdge = (TSPEdge) edge;
                TSDEdge intergraphEdge = (TSDEdge) pathEdge.getOwner();

                if (pathEdge == intergraphEdge.getSourceEdge()) {
                    intergraphEdge.recomputeClippingPoints();
                } else if (pathEdge == intergraphEdge.getTargetEdge()) {
                    intergraphEdge.recomputeClippingPoints();
                }
            } else if (edge instanceof TSDEdge) {
                TSDEdge dEdge = (TSDEdge) edge;
                dEdge.recomputeClippingPoints();
            }
        }
    }


    /**
     * For debugging use only.
     */
    protected String getAttributeString() {
        // Reports local bounds, not real-world bounds.
        return super.getAttributeString() + TSSystem.eol + "\t" + "isPathNode = " +
            isPathNode() + TSSystem.eol + "\t" + "bounds = " + getLocalBounds();
    }


    /**
     * Returns the level number.
     */
    public int levelNumber() {
        // Always 1 at this level.
        return 1;
    }


    /**
     * Returns the appropriate TSDGraph against which the position and size of
     *  a node is specified.
     *
     * @see #setLocalCenter
     * @see #getLocalCenter
     * @see #getLocalLeft
     * @see #getLocalRight
     * @see #getLocalTop
     * @see #getLocalBottom
     * @see #getLocalBounds
     */
    public TSGraph getTransformGraph() {
        // By default, positions are relative to the owner graph.
        TSGraph graph = getOwnerGraph();
        TSEdge edge = null;

        // Only path nodes look at their owner edge. That owner must be a TSDEdge, or the cast
        // throws.
        if (this.isPathNode()) {
            edge = (TSDEdge) this.getOwner();
        }

        // path nodes of intergraph edges use the common owner graph
        if (edge != null && edge.isIntergraphEdge()) {
            // The owner graph's manager must be a TSDGraphManager for this cast to succeed.
            graph = ((TSDGraphManager) getOwnerGraph().getOwnerGraphManager()).
                getCommonOwnerGraph(edge);
        }
        return graph;
    }


    /**
     * Accessor method that returns the X-coordinate of this node's center.
     *
     * @return The X-coordinate of this node's center.
     */
    public abstract double getLocalCenterX();


    /**
     * Accessor method that returns the Y-coordinate of this node's center.
     *
     * @return The Y-coordinate of this node's center.
     */
    public abstract double getLocalCenterY();


    /**
     * Accessor method that returns the width of this node's
     *  bounding box.
     *
     * @return The width of this node's bounding box.
     */
    public abstract double getLocalWidth();


    /**
     * Accessor method that returns the height of this node's
     *  bounding box.
     *
     * @return The height of this node's bounding box.
     */
    public abstract double getLocalHeight();


    /**
     * Sets the size of this node.
     *
     * @param width The desired width of this node.
     * @param height The desired height of this node.
     */
    public abstract void setLocalSize(double width, double height);


    /**
     * Sets the center of this node to the given x and y coordinate
     *  values.
     *
     * @param x The X coordinate of the center.
     * @param y The Y coordinate of the center.
     */
    public abstract void setLocalCenter(double x, double y);


    /**
     * Accessor method that sets the bounds of this node.
     *
     * @param x0 The left bound of this node.
     * @param y0 The bottom bound of this node.
     * @param x1 The right bound of this node.
     * @param y1 The top bound of this node.
     */
    public abstract void setLocalBounds(double x0, double y0, double x1, double y1);


    /**
     * Returns <code>true</code> if the bounding rectangle of this
     *  TSNode object intersects the given rectangle.
     */
    public abstract boolean locallyIntersects(double left, double bottom, double right, double top);


    /**
     * Returns the local bounding rectangle of this node.
     *
     * @return The local bounding rectangle of this node.
     */
    public abstract TSConstRect getLocalBounds();


    /**
     * Data-access method that sets the real world center of this node.
     *
     * @param x X point of the center.
     * @param y Y point of the center.
     */
    public abstract void setCenter(double x, double y);


    /**
     * Data-access method that returns the real-world X coordinate of this
     *  node's center.
     *
     * @return The real-world X coordinate of this node's center.
     */
    public abstract double getCenterX();


    /**
     * Data-access method that returns the real-world Y coordinate of this
     *  node's center.
     *
     * @return The real-world Y coordinate of this node's center.
     */
    public abstract double getCenterY();


    /**
     * Returns <code>true</code> if the real world bounding rectangle of this
     *  TSNode object intersects the given real world rectangle.
     *
     * @param left The real world left bound of the rectangle.
     * @param bottom The real world bottom bound of the rectangle.
     * @param right The real world right bound of the rectangle.
     * @param top The real world top bound of the rectangle.
     */
    public abstract boolean intersects(double left, double bottom, double right, double top);


    /**
     * Returns <tt>true</tt> if the given point
     *  is contained within the bounding rectangle of this object.
     *
     * @param x The x-coordinate of the point being checked.
     * @param y The y-coordinate of the point being checked.
     * @return  <tt>true</tt> is returned when the given point is contained within
     *          this nodes bounds, otherwise <tt>false</tt> is returned.
     */
    public abstract boolean contains(double x, double y);


    /**
     * Returns <tt>true</tt> if the given point
     * is contained within the local bounding rectangle of this object.
     */
    public abstract boolean locallyContains(double x, double y);


    /**
     * Returns <code>true</code> if the given real world rectangle
     *  is contained within the real world bounding rectangle of this
     *  TSNode object.
     *
     * @param left The real world left bound of the rectangle.
     * @param bottom The real world bottom bound of the rectangle.
     * @param right The real world right bound of the rectangle.
     * @param top The real world top bound of the rectangle.
     */
    public abstract boolean contains(double left, double bottom, double right, double top);


    /**
     * Returns <code>true</code> if the given rectangle
     *  is contained within the local bounding rectangle of this
     *  TSNode object.
     *
     * @param left The left bound of the rectangle.
     * @param bottom The bottom bound of the rectangle.
     * @param right The right bound of the rectangle.
     * @param top The top bound of the rectangle.
     */
    public abstract boolean locallyContains(double left, double bottom, double right, double top);
}
