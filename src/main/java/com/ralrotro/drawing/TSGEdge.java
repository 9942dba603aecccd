package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.TSSystem;

/**
 * This class is the abstract super class for {@link TSDEdge} and {@link TSPEdge}
 */
public abstract class TSGEdge extends TSEdge implements TSGeometricObject {

    /**
     * Returns the distance along the edge of the projection point of the
     * specified point and stores the projection point in the specified object.
     *
     * @param aPoint The point for which we are looking for projection point onto the
     *               edge geometry.
     * @param prjPoint Location of the projection point.
     * @return The distance along the edge of the projection point.
     */
    public double getProjectionPoint(TSConstPoint aPoint, TSPoint prjPoint) {
        // aPoint is copied so the caller's point is left unchanged.
        TSPoint p = new TSPoint(aPoint);
        TSDGraph exGraph = (TSDGraph)getTransformGraph();
        if (exGraph != null) {
            // The point is taken into local coordinates, projected there, and the results are
            // transformed back.
            exGraph.inverseExpandedTransformPoint(p);
        }//endif
        double r = getLocalProjectionPoint(p, prjPoint);
        // The distance goes into a size with equal width and height so the transform's size
        // scaling applies to it. Only the width is returned, so the x scaling decides the result.
        TSSize pr = new TSSize(r, r);
        if (exGraph != null) {
            exGraph.expandedTransformSize(pr);
            exGraph.expandedTransformPoint(prjPoint);
        }//endif
        return pr.getWidth();
    }//end getProjectionPoint()


    /**
     * Returns the local distance along the edge of the projection point of the
     * specified point and stores the projection point in the specified object.
     * The projection is clamped to the segment between the source and target points.
     *
     * @param aPoint The point for which we are looking for projection point onto the
     *               edge geometry.
     * @param prjPoint The local location of the projection point.
     * @return The local distance along the edge of the projection point.
     */
    public double getLocalProjectionPoint(TSConstPoint aPoint, TSPoint prjPoint) {
        // The projection uses only the straight segment between source and target, so it is valid
        // only for path edges.
        TSSystem.tsAssert(prjPoint != null);
        TSSystem.tsAssert(isPathEdge());
        TSConstPoint p1 = getLocalSourcePoint();
        TSConstPoint p2 = getLocalTargetPoint();
        double x1 = p1.getX(), y1 = p1.getY(),
                x2 = p2.getX(), y2 = p2.getY(),
                xDel = x2 - x1, yDel = y2 - y1,
                x = aPoint.getX() - x1, y = aPoint.getY() - y1,
                distance = xDel * xDel + yDel * yDel;
        // distance first holds the squared segment length and then the projection parameter t. On
        // a zero-length segment t stays 0, giving the source point and a result of 0.
        if (distance != 0.0) {
            distance = (x * xDel + y * yDel) / distance;
        }//endif
        // t is clamped to the segment. For source (0,0), target (10,0) and point (4,3), t is
        // 40/100 = 0.4, the projection is (4,0), and the method returns 4. For point (-2,5), t is
        // negative, so it returns 0 and the source point.
        if (distance <= 0.0) {
            distance = 0.0;
            prjPoint.setLocation(x1, y1);
        } else if (distance >= 1.0) {
            distance = 1.0;
            prjPoint.setLocation(x2, y2);
        } else {
            prjPoint.setLocation(x1 + distance * xDel, y1 + distance * yDel);
        }//endif
        // This returns a length along the segment, not the parameter t.
        return distance * Math.sqrt(xDel * xDel + yDel * yDel);
    }//end getLocalProjectionPoint()


    /**
     * Returns the point on the edge that is at the specified
     * length proportion along the edge.  The length proportion
     * <i>p</i> is the ratio between the distance along the edge,
     * measured from the source node, and the total length of the
     * edge.
     *
     * @param p The proportion of the edge length at which the
     *          point should be found.
     */
    public TSConstPoint getPointOnEdge(double p) {
        // The local point is copied before the transform changes it in place.
        TSPoint pt = new TSPoint(getLocalPointOnEdge(p));
        TSDGraph exGraph = (TSDGraph) getTransformGraph();
        if (exGraph != null) {
            exGraph.expandedTransformPoint(pt);
        }//endif
        return pt;
    }//end getPointOnEdge()


    /**
     * Returns the local coordinates of the point on this edge at the given
     * length proportion along the edge, measured from the source point.
     *
     * @param p Length proportion along the edge.
     * @return Local coordinates of the point on this edge at the given
     *         length proportion along the edge.
     */
    public TSConstPoint getLocalPointOnEdge(double p) {
        TSSystem.tsAssert(this.isPathEdge());
        // Out-of-range proportions snap to the endpoints. Otherwise the result is linear: with
        // source (0,0) and target (8,4), 0.25 gives (2,1).
        if (p <= 0.0) {
            return getLocalSourcePoint();
        }//endif
        if (p >= 1.0) {
            return getLocalTargetPoint();
        }//endif
        TSConstPoint ps = getLocalSourcePoint();
        TSConstPoint pt = getLocalTargetPoint();
        double sX = ps.getX(), tX = pt.getX(),
                sY = ps.getY(), tY = pt.getY();
        return new TSConstPoint(sX + p * (tX - sX), sY + p * (tY - sY));
    }//end getLocalPointOnEdge()


    /**
     * Returns the x coordinate of the point on the edge that is at the specified length
     * proportion along the edge.  The length proportion <i>p</i> is the ratio between the
     * distance along the edge, measured from the source node, and the total length of the
     * edge.
     *
     * @param p The proportion of the edge length at which the point should be found.
     */
    public double getXOnEdge(double p) {
        return getPointOnEdge(p).getX();
    }//end getXOnEdge()


    /**
     * Returns the x coordinate of the point on the edge that is at the specified length
     * proportion along the edge.  The length proportion <i>p</i> is the ratio between the
     * distance along the edge, measured from the source node, and the total length of the
     * edge.
     *
     * @param p The proportion of the edge length at which the point should be found.
     */
    public double getLocalXOnEdge(double p) {
        return getLocalPointOnEdge(p).getX();
    }//end getLocalXOnEdge()


    /**
     * Returns the y coordinate of the point on the edge that is at the specified length
     * proportion along the edge.  The length proportion <i>p</i> is the ratio between the
     * distance along the edge, measured from the source node, and the total length of the
     * edge.
     *
     * @param p The proportion of the edge length at which the point should be found.
     */
    public double getYOnEdge(double p) {
        return getPointOnEdge(p).getY();
    }//end getYOnEdge()


    /**
     * Returns the y coordinate of the point on the edge that is at the specified length
     * proportion along the edge.  The length proportion <i>p</i> is the ratio between the
     * distance along the edge, measured from the source node, and the total length of the
     * edge.
     *
     * @param p The proportion of the edge length at which the point should be found.
     */
    public double getLocalYOnEdge(double p) {
        return getLocalPointOnEdge(p).getY();
    }//end getLocalYOnEdge()


    /**
     * Returns the y coordinate of the bottom of the smallest box which
     * totally encloses the edge.  The value is relative to any edge
     * transformations which may be applied.
     */
    public double getBottom() {
        double y = getLocalBottom();
        TSDGraph tGraph = (TSDGraph) getTransformGraph();
        // Unlike getSourcePoint, the bounds accessors skip the transform for the main display
        // graph as well as when there is no transform graph.
        if (tGraph != null && !tGraph.isMainDisplayGraph()) {
            y = tGraph.expandedTransformY(y);
        }//endif
        return y;
    }//end getBottom()


    /**
     * Returns the y coordinate of the bottom of the smallest box which
     * totally encloses the edge.  The value is not affected by edge
     * transformations.
     */
    public double getLocalBottom() {
        return getLocalBounds().getBottom();
    }//end getLocalBottom()


    /**
     * Returns the x coordinate of the leftmost edge of the
     * smallest box which totally encloses the edge.  The value is
     * relative to any edge transformations which may be applied.
     */
    public double getLeft() {
        double x = getLocalLeft();
        TSDGraph tGraph = (TSDGraph) getTransformGraph();
        if (tGraph != null && !tGraph.isMainDisplayGraph()) {
            x = tGraph.expandedTransformX(x);
        }//endif
        return x;
    }//end getLeft()


    /**
     * Returns the x coordinate of the leftmost edge of the
     * smallest box which totally encloses the edge.  The value is
     * not affected by edge transformations.
     */
    public double getLocalLeft() {
        return getLocalBounds().getLeft();
    }//end getLocalLeft()


    /**
     * Returns the x coordinate of the rightmost edge of the
     * smallest box which totally encloses the edge.  The value is
     * relative to any edge transformations which may be applied.
     */
    public double getRight() {
        double x = getLocalRight();
        TSDGraph tGraph = (TSDGraph) getTransformGraph();
        if (tGraph != null && !tGraph.isMainDisplayGraph()) {
            x = tGraph.expandedTransformX(x);
        }//endif
        return x;
    }//end getRight()


    /**
     * Returns the x coordinate of the rightmost edge of the
     * smallest box which totally encloses the edge.  The value is
     * not affected by edge transformations.
     */
    public double getLocalRight() {
        return getLocalBounds().getRight();
    }//end getLocalRight()


    /**
     * Returns the y coordinate of the top of the smallest box which
     * totally encloses the edge.  The value is relative to any edge
     * transformations which may be applied.
     */
    public double getTop() {
        double y = getLocalTop();
        TSDGraph tGraph = (TSDGraph) getTransformGraph();
        if (tGraph != null && !tGraph.isMainDisplayGraph()) {
            y = tGraph.expandedTransformY(y);
        }//endif
        return y;
    }//end getTop()


    /**
     * Returns the y coordinate of the top of the smallest box which
     * totally encloses the edge.  The value is not affected by edge
     * transformations.
     */
    public double getLocalTop() {
        return getLocalBounds().getTop();
    }//end getLocalTop()


    /**
     * Returns the Width of the smallest box which totally encloses
     * the edge.  The value is not affected by edge transformations.
     */
    public double getWidth() {
        // The width is the local width, with no transform applied.
        return getLocalWidth();
    }//end getWidth()


    /**
     * Returns the Width of the smallest box which totally encloses
     * the edge.  The value is not affected by edge transformations.
     */
    public double getLocalWidth() {
        return getLocalRight() - getLocalLeft();
    }//end getLocalWidth()


    /**
     * Returns the height of the smallest box which totally encloses
     * the edge.  The value is not affected by edge transformations.
     */
    public double getHeight() {
        return getLocalHeight();
    }//end getHeight()


    /**
     * Returns the height of the smallest box which totally encloses
     * the edge.  The value is not affected by edge transformations.
     */
    public double getLocalHeight() {
        // The height is positive only when the top's y exceeds the bottom's y.
        return getLocalTop() - getLocalBottom();
    }//end getLocalHeight()


    /**
     * Returns the x coordinate of the source point of the edge.  It
     * is not necessarily equivalent to the x coordinate of the left
     * side of the smallest bounding box.  The value is affected by
     * edge transformations.
     */
    public double getSourceX() {
        return getSourcePoint().getX();
    }//end getSourceX()


    /**
     * Returns the y coordinate of the source point of the edge.  It
     * is not necessarily equivalent to the y coordinate of the top of
     * the smallest bounding box.  The value is affected by edge
     * transformations.
     */
    public double getSourceY() {
        return getSourcePoint().getY();
    }//end getSourceY()

    /**
     * Returns the x coordinate of the source point of the edge.  It
     * is not necessarily equivalent to the x coordinate of the left
     * side of the smallest bounding box.  The value is not affected by
     * edge transformations.
     */
    public double getLocalSourceX() {
        return getLocalSourcePoint().getX();
    }//end getLocalSourceX()


    /**
     * Returns the y coordinate of the source point of the edge.  It
     * is not necessarily equivalent to the y coordinate of the top of
     * the smallest bounding box.  The value is not affected by edge
     * transformations.
     */
    public double getLocalSourceY() {
        return getLocalSourcePoint().getY();
    }//end getLocalSourceY()


    /**
     * Returns the source point of the edge.  The value is affected by
     * edge transformations.
     */
    public TSConstPoint getSourcePoint() {
        TSDGraph exGraph = (TSDGraph) getTransformGraph();
        TSPoint pt = new TSPoint(getLocalSourcePoint());
        if (exGraph != null) {
            exGraph.expandedTransformPoint(pt);
        }//endif
        return pt;
    }//end getSourcePoint()


    /**
     * Gets the local source point for this edge.
     *
     * @return The local source point.
     */
    public abstract TSConstPoint getLocalSourcePoint();


    /**
     * Returns the x coordinate of the target point of the edge.  It
     * is not necessarily equivalent to the x coordinate of the right
     * side of the smallest bounding box.  The value is affected by
     * edge transformations.
     */
    public double getTargetX() {
        return getTargetPoint().getX();
    }//end getTargetX()


    /**
     * Returns the y coordinate of the target point of the edge.  It
     * is not necessarily equivalent to the y coordinate of the top of
     * the smallest bounding box.  The value is affected by edge
     * transformations.
     */
    public double getTargetY() {
        return getTargetPoint().getY();
    }//end getTargetY()


    /**
     * Returns the x coordinate of the target point of the edge.  It
     * is not necessarily equivalent to the x coordinate of the right
     * side of the smallest bounding box.  The value is not affected by
     * edge transformations.
     */
    public double getLocalTargetX() {
        return getLocalTargetPoint().getX();
    }//end getLocalTargetX()


    /**
     * Returns the y coordinate of the target point of the edge.  It
     * is not necessarily equivalent to the y coordinate of the top of
     * the smallest bounding box.  The value is not affected by edge
     * transformations.
     */
    public double getLocalTargetY() {
        return getLocalTargetPoint().getY();
    }//end getLocalTargetY()


    /**
     * Returns the target point of the edge.  The value is affected by
     * edge transformations.
     */
    public TSConstPoint getTargetPoint() {
        TSDGraph exGraph = (TSDGraph) getTransformGraph();
        TSPoint pt = new TSPoint(getLocalTargetPoint());
        if (exGraph != null) {
            exGraph.expandedTransformPoint(pt);
        }//endif
        return pt;
    }//end getTargetPoint()


    /**
     * Gets the local target point for this edge.
     *
     * @return The local target point.
     */
    public abstract TSConstPoint getLocalTargetPoint();

    // ///////////////////////////////////////////////
    // -- javadoc inherited -----------------------------------
    // ///////////////////////////////////////////////

    /**
     * Returns the attribute part of the string representation of this
     * edge, extended by its local bounds.
     *
     * @return The attribute part of the string representation
     *         of this edge.
     */
    protected String getAttributeString() {
        return super.getAttributeString() + TSSystem.eol +
               "\tbounds = " + getLocalBounds();
    }//end getAttributeString()


    /**
     * Gets the transform graph of this edge.  For a path edge, the owning
     * edge is used.  If that edge is an inter-graph edge, returns the common
     * owner graph of its endpoints; otherwise returns the owner graph.
     *
     * @return The transform graph.
     */
    public TSGraph getTransformGraph() {
        TSDGraph graph = null;
        // A path edge uses its owning edge for the inter-graph test and the common-graph lookup.
        TSEdge theOwner =
            isPathEdge() ? (TSGEdge) getOwner() : this;

        if (theOwner.isIntergraphEdge()) {
            // The graph manager comes from this edge's own owner graph.
            graph =
                (TSDGraph)((TSDGraphManager)getOwnerGraph().
                             getOwnerGraphManager()).
                                 getCommonOwnerGraph(theOwner);
        } else {
            graph = (TSDGraph) getOwnerGraph();
        }//endif

        return graph;
    }//end getTransformGraph()


    /**
     * Gets the hierarchical level number of this edge, which is always 1.
     *
     * @return The hierarchical level number of this edge.
     */
    public int levelNumber() {
        return 1;
    }//end levelNumber()


    /**
     * Returns the bounds for this edge in local coordinates.
     */
    public abstract TSConstRect getLocalBounds();

}//end TSGEdge
