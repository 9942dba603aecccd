package com.ralrotro.algorithm.layout.routing.util;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.drawing.geometry.TSPoint;

/**
 * Simplified representation of the transform that maps an obstacle
 * (RoutingShape) to a rotated diagram.
 */
public class ShapeTransform
{
    /**
     * Quadrant (0..3) of shape in diagram.
     * 
     * @see RoutingGeometry#rotatePointBack(int, TSPoint)
     */
    public int rotation;

    /**
     * Diagram X of shape original start point.
     */
    public double startX;

    /**
     * Diagram X of shape original end point.
     */
    public double endX;

    /**
     * Diagram Y of all obstacle points.
     */
    public double y;


    public ShapeTransform() {}


    /**
     * Sets this transform from the information in an obstacle.
     *
     * @param obstacle any obstacle with a start and an end point lying on
     * a horizontal axis
     */
    void setFromShape(RoutingShape obstacle) {
        // The stored rotation is the side before the frame's rotation; rotateBack then applies it
        // to bring the shape's points onto a horizontal axis.
        rotation = RoutingGeometry.previousSide(obstacle.getDirection().getValue());

        TSPoint p = new TSPoint();

        obstacle.fillStartPoint(p);
        rotateBack(p);
        startX = p.getX();
        // Only the start point's Y is kept, on the assumption that both endpoints share the same Y
        // once rotated.
        y = p.getY();

        obstacle.fillEndPoint(p);
        rotateBack(p);
        endX = p.getX();
    }

	/**
	 * Constructs a transform from the information in an obstacle.
	 *
	 * @param obstacle any obstacle with a start and an end point lying on a horizontal axis
	 * @param rotation The quadrant of the obstacle in its diagram. It is used
	 *            as a reverse rotation mechanism.
	 */
	ShapeTransform(RouteBox obstacle, int rotation) {
		setFromDiagram(obstacle, rotation);
	}

    /**
     * Sets this transform from the information in an obstacle.
     *
     * @param obstacle any obstacle with a start and an end point lying
     * on a horizontal axis
     * @param rotated quadrant (0..3) of shape in diagram, used as reverse-rotation
     * mechanism
     */
    public void setFromDiagram(RouteBox obstacle, int rotated) {
        rotation = rotated;

        // Each quadrant maps the box so that the segment runs along X from startX to endX at
        // height y. For example, in quadrant 2 a box with left 1 and right 4 gives startX -4 and
        // endX -1.
        switch (rotation) {
        case 0:
            startX = obstacle.getLeftBound();
            endX = obstacle.getRightBound();
            y = obstacle.getBottomBound();
            break;
        case 1:
            startX = -obstacle.getBottomBound();
            endX = -obstacle.getTopBound();
            y = obstacle.getRightBound();
            break;
        case 2:
            startX = -obstacle.getRightBound();
            endX = -obstacle.getLeftBound();
            y = -obstacle.getTopBound();
            break;
        case 3:
            startX = obstacle.getTopBound();
            endX = obstacle.getBottomBound();
            y = -obstacle.getLeftBound();
            break;
        // A rotation outside 0..3 leaves the coordinates as they were and keeps only the new
        // rotation.
        default:
            break;
        }
    }

	/*
	 * Stores the start point of this transform in the given point.
	 *
	 * @param p simplified point representation
	 */

	public void toStartPoint(TSPoint p) {
        p.setX(startX);
        p.setY(y);
    }

	/*
	 * Stores the end point of this transform in the given point.
	 *
	 * @param p simplified point representation
	 */

	public void toEndPoint(TSPoint p) {
        p.setX(endX);
        p.setY(y);
    }

	/*
	 * Stores the start point in the given point, rotated back by the
	 * rotation of this transform.
	 *
	 * @param p simplified point representation
	 */

	public void toStartPointUnrotated(TSPoint p) {
        toStartPoint(p);
        RoutingGeometry.rotatePointInverse(rotation, p);
    }

	/*
	 * Stores the end point in the given point, rotated back by the
	 * rotation of this transform.
	 *
	 * @param p simplified point representation
	 */

	public void toEndPointUnrotated(TSPoint p) {
        toEndPoint(p);
        RoutingGeometry.rotatePointInverse(rotation, p);
    }

    /**
     * Returns a new TSPoint with original start point  coordinates.
     *
     * @return original start point  coordinate
     */
    public TSPoint getStartPoint() {
        TSPoint p = new TSPoint();
        toStartPoint(p);
        return p;
    }

    /**
     * Returns a new TSPoint with original end point  coordinates.
     *
     * @return original end point  coordinate
     */
    public TSPoint getEndPoint() {
        TSPoint p = new TSPoint();
        toEndPoint(p);
        return p;
    }

    /**
     * Returns a new TSPoint with the start point rotated back.
     *
     * @return start point rotated back by the rotation of this transform
     */
    public TSPoint getStartPointUnrotated() {
        TSPoint p = new TSPoint();
        toStartPointUnrotated(p);
        return p;
    }

    /**
     * Returns a new TSPoint with the end point rotated back.
     *
     * @return end point rotated back by the rotation of this transform
     */
    public TSPoint getEndPointUnrotated() {
        TSPoint p = new TSPoint();
        toEndPointUnrotated(p);
        return p;
    }

	/**
	 * Returns the length of the segment on which this transform is defined.
	 *
	 * @return The absolute length of a straight obstacle.
	 */
	public double getLength() {
        // The result is signed; it is positive only when endX lies beyond startX.
        return endX - startX;
    }

	/**
	 * Applies {@link #rotation} to the given point, bringing shape
	 * coordinates into the frame of this transform.
	 *
	 * @param p Point containing the position to transform.
	 * @see #rotation
	 */
	public void rotateBack(TSPoint p) {
        RoutingGeometry.rotatePoint(rotation, p);
    }

    /**
     * Reverses the obstacle along the Y axis, which is the same as rotating
     * 180 degress around the Z axis.
	 */
	public void reverse() {
        // Start and end swap with negation so that startX stays at or below endX. For example,
        // 1..4 at y 2 becomes -4..-1 at y -2, and the rotation advances by two quadrants.
        double smallX = startX;
        startX = -endX;
        endX = -smallX;
        y = -y;
        rotation = (rotation + 2) % 4;
    }
}
