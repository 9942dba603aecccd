package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.TSSystem;

/**
 * 
 * An abstract class for the common implementation of graph 
 * edge-related geometry features.
 * @see TSEdge
 */
public abstract class TSGEdge extends TSEdge 
    implements TSGeometricObject {

    //=================  geometric  ==========================================

    //=================  start geometric template methods ====================

    /**
     * Projects the given point onto this edge's straight segment, in graph
     * coordinates.
     */
    public double getProjectionPoint(TSConstPoint P, TSPoint projectionPoint) {
        // P is mapped back into local coordinates and projected, and then the projection point and
        // the distance are mapped forward again. With no transform graph, graph and local
        // coordinates are treated as the same.
        TSPoint pt = new TSPoint(P);
	TSDGraph transformGraph = (TSDGraph) getTransformGraph();
	if (transformGraph != null) {
	    transformGraph.inverseExpandedTransformPoint(pt);
	}

	double distance = getLocalProjectionPoint(pt, projectionPoint);

	// The distance is transformed as a square size and its width taken, so a scaling transform
	// scales the length as well.
	TSSize measure = new TSSize(distance, distance);

	if (transformGraph != null) {
	    transformGraph.expandedTransformSize(measure);
	    transformGraph.expandedTransformPoint(projectionPoint);
	}

	return measure.getWidth();
    }

    /**
     * Projects the given point onto this edge's straight segment, in local
     * coordinates.
     */
    public double getLocalProjectionPoint(TSConstPoint pt, TSPoint projectionPoint) {
        // Returns the distance along the segment from the source point to the projection, not the
        // distance from pt to the segment.
        TSConstPoint sPoint = getLocalSourcePoint(),
            tPoint = getLocalTargetPoint();

	double a1 = sPoint.getX(),   // source
	    b1 = sPoint.getY(),
	    a2 = tPoint.getX(),   // target
	    b2 = tPoint.getY();

	double rx = a2 - a1,   // rise and run
	    ry = b2 - b1;

	double aP = pt.getX() - a1,   // relative x coord.
	    bP = pt.getY() - b1;           // relative y coord.

	double l2 = rx * rx + ry * ry;

	// d is the projection as a fraction of the segment, dot(pt - source, target - source) / length
	// squared. A zero-length segment gives d = 0 without dividing. For example, source (0,0),
	// target (10,0) and pt (4,3) give d = 0.4, projection (4,0) and a result of 4.
	double d = l2 != 0 ?
	    (rx * aP + ry * bP) / l2 : // from 0 to 1
	    l2;

	// Points beyond either end project onto the nearer endpoint, so the result lies between 0 and
	// the segment length.
	if (d <= 0) {
	    d = 0.;
	    projectionPoint.setLocation(a1, b1);
	} else if (d >= 1) {
	    d = 1.;
	    projectionPoint.setLocation(a2, b2);
	} else {
	    projectionPoint.setLocation(a1 + d * rx, b1 + d * ry);
	}

	return d * Math.sqrt(rx * rx + ry * ry);
    }

    /**
     * Gets the point corresponding to the specified distance from the source point.
     * @param distanceFromSource The distance along the edge (from source) of the requested point.
     */
    public TSConstPoint getPointOnEdge(double distanceFromSource) {
	// Uses the same fraction as getLocalPointOnEdge, and the result is transformed to graph
	// coordinates when a transform graph exists.
	TSPoint point = new TSPoint(getLocalPointOnEdge(distanceFromSource));

        TSDGraph transformGraph = (TSDGraph) getTransformGraph();
	if (transformGraph != null) {
	    transformGraph.expandedTransformPoint(point);
	}

	return point;
    }

    /**
     * Gets the point corresponding to the specified distance from the source point.
     * @param distanceFromSource The distance along the edge (from source) of the requested point.
     */
    public TSConstPoint getLocalPointOnEdge(double distanceFromSource) {
	// The parameter is a fraction of the segment, not a length. Values at or below 0 and at or
	// above 1 return the endpoints.
	if (distanceFromSource <= 0) {
	    return getLocalSourcePoint();
	}

	if (distanceFromSource >= 1) {
	    return getLocalTargetPoint();
	}

	TSConstPoint sPoint = getLocalSourcePoint(),
	    tPoint = getLocalTargetPoint();

	double x1 = sPoint.getX(),
	    x2 = tPoint.getX(),
	    y1 = sPoint.getY(),
	    y2 = tPoint.getY();

	// Linear interpolation, so source (0,0), target (10,20) and 0.25 give (2.5,5).
	return new TSConstPoint(x1 + distanceFromSource * (x2 - x1),
				y1 + distanceFromSource * (y2 - y1));
    }

    /**
     * Gets the X-coordinate of a specified point on the edge.
     * @param distance The float distance from the source
     * of the point requested.
     */
    public double getXOnEdge(double distance) {
	return getPointOnEdge(distance).getX();
    }

    /**
     * Gets the local x-coordinate of a specified point on the edge.
     * @param distance The float distance from the source of the point requested.
     */
    public double getLocalXOnEdge(double distance) {
	return getLocalPointOnEdge(distance).getX();
    }

    /**
     * Gets the y-coordinate of a specified point on the edge.
     * @param distance The float distance from the source
     * of the point requested.
     */
    public double getYOnEdge(double distance) {
	return getPointOnEdge(distance).getY();
    }

    /**
     * Gets the local y-coordinate of a specified point on the edge.
     * @param distance The float distance from the source
     * of the point requested.
     */
    public double getLocalYOnEdge(double distance) {
	return getLocalPointOnEdge(distance).getY();
    }

    //=================  start geometric calculation methods  ====================

    /**
     * Returns the y-coordinate of the bottom boundary of this object's 
     * rectangular bounding box in the graph coordinate system
     * @return The y-coordinate of the bottom boundary of the bounding box 
     * in the graph coordinate system.
     */
    public double getBottom() {
        double localBottom = getLocalBottom();
        TSDGraph transformGraph = (TSDGraph)getTransformGraph();
        // A null transform graph or an anchor graph leaves the local value unchanged.
        if(transformGraph != null && transformGraph.isAnchorGraph() == false) {
            localBottom = transformGraph.expandedTransformY(localBottom);
        }
        return localBottom;
    }


    /**
     * Returns the y-coordinate of the bottom boundary of this object's 
     * rectangular bounding box in the graph's local coordinate system
     * @return The y-coordinate of the bottom boundary of this object's 
     * rectangular bounding box.
     */
    public double getLocalBottom() {
        return getLocalBounds().getBottom();
    }


    /**
     * Returns the x-coordinate of the left boundary of this object's 
     * rectangular bounding box in graph coordinates.
     * @return The x-coordinate of the left boundary of the bounding box 
     * in graph coordinates.
     */
    public double getLeft() {
        double localLeft = getLocalLeft();
        TSDGraph transformGraph = (TSDGraph)getTransformGraph();
        // The same rule as getBottom: no transform for a null or anchor graph.
        if(transformGraph != null && transformGraph.isAnchorGraph() == false) {
            localLeft = transformGraph.expandedTransformX(localLeft);
        }
        return localLeft;
    }
    
 
    /**
     * Returns the x-coordinate of the left boundary of this object's 
     * rectangular bounding box in the graph's local coordinate system.
     * @return The x-coordinate of the left boundary of this object's 
     * rectangular bounding box.
     */
    public double getLocalLeft() {
        return getLocalBounds().getLeft();
    }
    
    
    /**
     * Returns the x-coordinate of the right boundary of this object's 
     * rectangular bounding box in graph coordinates.
     * @return The x-coordinate of the right boundary of the bounding box 
     * in graph coordinates.
     */
    public double getRight() {
        double localRight = getLocalRight();
        TSDGraph transformGraph = (TSDGraph)getTransformGraph();
        // The same rule as getBottom: no transform for a null or anchor graph.
        if(transformGraph != null && transformGraph.isAnchorGraph() == false) {
            localRight = transformGraph.expandedTransformX(localRight);
        }
        return localRight;
    }


    /**
     * Returns the x-coordinate of the right boundary 
     * of this object's rectangular bounding box 
     * in the graph's local coordinate system.
     * @return The x-coordinate of the right boundary of this object's 
     * rectangular bounding box.
     */
    public double getLocalRight() {
        return getLocalBounds().getRight();
    }


    /**
     * Returns the y-coordinate of the top boundary of this object's 
     * rectangular bounding box in graph coordinates.
     * @return The y-coordinate of the top boundary of the bounding box 
     * in graph coordinates.
     */
    public double getTop() {
        double localTop = getLocalTop();
        TSDGraph transformGraph = (TSDGraph)getTransformGraph();
        // The same rule as getBottom: no transform for a null or anchor graph.
        if(transformGraph != null && transformGraph.isAnchorGraph() == false) {
            localTop = transformGraph.expandedTransformY(localTop);
        }
        return localTop;
    }


    /**
     * Returns the y-coordinate of the top boundary of this object's 
     * rectangular bounding box in the graph's local coordinate system.
     * @return The y-coordinate of the top boundary of this object's 
     * rectangular bounding box.
     */
    public double getLocalTop() {
        return getLocalBounds().getTop();
    }


    /**
     * Gets the width of this element in graph coordinates.
     */
    public double getWidth() {
        return getLocalWidth();
    }
    
    /**
     * Gets the local width of this element.
     */
    public double getLocalWidth() {
        return getLocalRight() - getLocalLeft();
    }
    
    /**
     * Gets the height of this element in graph coordinates.
     */
    public double getHeight() {
        return getLocalHeight();
    }
    
    /**
     * Gets the local height of this element.
     */
    public double getLocalHeight() {
        // The height is positive only when top has the larger y value.
        return getLocalTop() - getLocalBottom();
    }

    //=================  end    geometric calculation methods  ====================

    /**
     * The x-coordinate of the source point of this edge.
     */
    public double getSourceX() {
        return getSourcePoint().getX();
    }


    /**
     * The y-coordinate of the source point of this edge.
     */
    public double getSourceY() {
        return getSourcePoint().getY();
    }


    /**
     * The local x-coordinate of the source point of this edge.
     */
    public double getLocalSourceX() {
        return getLocalSourcePoint().getX();
    }


    /**
     * The local y-coordinate of the source point of this edge.
     */
    public double getLocalSourceY() {
        return getLocalSourcePoint().getY();
    }


    /**
     * Gets the source point of this edge.
     */
    public TSConstPoint getSourcePoint() {
        TSDGraph transformGraph = (TSDGraph)getTransformGraph();
        // The transform is applied to a fresh copy, so the local source point is not modified.
        TSPoint point = new TSPoint(getLocalSourcePoint());
        if (transformGraph != null) {
            transformGraph.expandedTransformPoint(point);
        }
        return point;
    }

    /**
     * Gets the local source point of this edge.
     */
    public abstract TSConstPoint getLocalSourcePoint();


    /**
     * Gets the x-coordinate of the target point of this edge.
     */
    public double getTargetX() {
        return getTargetPoint().getX();
    }

    /**
     * Gets the y-coordinate of the target point of this edge.
     */
    public double getTargetY() {
        return getTargetPoint().getY();
    }

    /**
     * Gets the x-coordinate of the local target point of this edge.
     */
    public double getLocalTargetX() {
        return getLocalTargetPoint().getX();
    }

    /**
     * Gets the y-coordinate of the local target point of this edge.
     */
    public double getLocalTargetY() {
        return getLocalTargetPoint().getY();
    }

    /**
     * Gets the target point of this edge.
     * @return target point
     */
    public TSConstPoint getTargetPoint() {
        TSDGraph transformGraph = (TSDGraph)getTransformGraph();
        // The transform is applied to a fresh copy, so the local target point is not modified.
        TSPoint point = new TSPoint(getLocalTargetPoint());
        if (transformGraph != null) {
            transformGraph.expandedTransformPoint(point);
        }
        return point;
    }

    /**
     * Gets the local target point of this edge.
     */
    public abstract TSConstPoint getLocalTargetPoint();

    protected String getAttributeString() {
        return super.getAttributeString() + TSSystem.eol +
            "\tbounds = " + getLocalBounds();
    }

    /**
     * Returns the graph that is to be used for performing coordinate system
     * transformations of the geometric coordinates associated with this graph object.
     * For a path edge the owner edge is used.  If that edge is an intergraph
     * edge, the common owner graph of the edge is returned; otherwise the
     * owner graph of this edge.
     *
     * @return The transform graph of this edge.
     *
     * @see TSDGraphManager#getCommonOwnerGraph
     */
    public TSGraph getTransformGraph() {
	// For a path edge, the intergraph test and the common owner lookup use the owning edge.
	// Otherwise the owner graph of this object is returned.
	TSEdge owner = isPathEdge() ? (TSGEdge) getOwner() : this;
	return (TSDGraph) (owner.isIntergraphEdge() ? ((TSDGraphManager)getOwnerGraph().getOwnerGraphManager()).getCommonOwnerGraph(owner) : getOwnerGraph());
    }

    /**
     * Returns the level of this graph item.
     *
     * @return The level at which this item shows up in the rendering
     * order.
     */
    public int levelNumber() {
        return 1;
    }
    
    /**
     * Gets the local bounds (bounding box) of this object.
     * @return bounds (bounding box) of this object
     */
    abstract public TSConstRect getLocalBounds();
}
