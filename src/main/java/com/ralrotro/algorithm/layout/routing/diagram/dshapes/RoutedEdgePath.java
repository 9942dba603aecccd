package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.RoutingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.OrderingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramObject;
import com.ralrotro.algorithm.layout.routing.diagram.ConnectorClipper;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.algorithm.layout.routing.RoutingContext2;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundlePathBuilder;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A complex routing of an edge.
 * This class collaborates with the edge bundling classes to adjust the optimizer
 * problem for bundling and unbundling.
 */
public class RoutedEdgePath extends RoutePath implements DiagramObject {

	
	/**
	 * Constructor.
	 * @param edge The edge represented by this path.
	 * @param host The host of the path.
	 * @param segList The list of segments represented in the path.
	 */
	public RoutedEdgePath(TSDEdge edge, RoutingBox host, LinkedList segList) {
		this.attachment = edge;
		this.host = host;
		setSegmentList(segList);
		index = 0;
		segments2 = new ArrayList();
	}

	
	// DiagramObject implementation:
	
	/**Gets the edge of the input graph that corresponds to this instance.
	 * @return The diagram edge that this path routes.
	 */
	public TSDEdge initialize() {
		return (TSDEdge) attachment;
	}

	
	/**
	 * Get the additional constraints that define the orthogonal topology for the parent
	 * edge that this instance represents.
	 * @return The list of constraints that describes the bends in the path.
	 */
	public List getConstraints() {
		return segments2;
	}

	
	/**
	 * Add a constraint to the descriptor.
	 * @param rc The constraint to add.
	 */
	public void addConstraint(RoutingConstraint rc) {
		segments2.add(rc);
	}
	
	
	
	/**
	 * List of constraints that describes how and where the path bends.
	 */
	private List segments2;

	// static helper functions
	
	

	private static int compareX(TSConstPoint p1, TSConstPoint p2) {
		// Returns 1 when p1 is left of p2, -1 when it is right, and 0 only for equal X; note the
		// sign is the reverse of the usual comparator order.
		int result = 0;
		if (p1.getX() < p2.getX()){
			result = 1;
		}
		else if (p1.getX() > p2.getX()) {
			result = -1;
		}
		return result;
	}

	private static int compareY(TSConstPoint p1, TSConstPoint p2) {
		int result = 0;

		if (p1.getY() < p2.getY())
			result = 1;
		else if (p1.getY() > p2.getY())
			result = -1;
		return result;
	}

	/**
	 * Same reversed sign as compareX, but differences up to tolerance count as equal; for
	 * tolerance 0.5, X values 10 and 10.4 compare as 0.
	 */
	private int compareXWithTolerance(TSConstPoint p1, TSConstPoint p2, double tolerance) {
		int result=0;
		if(p1.getX() + tolerance < p2.getX())
			result=1;
		if(p1.getX() > p2.getX() + tolerance)
			result=-1;
		return result;
	}

	private int compareYWithTolerance(TSConstPoint p1, TSConstPoint p2, double tolerance) {
		int result=0;
		if(p1.getY() + tolerance < p2.getY())
			result=1;
		if(p1.getY() > p2.getY() + tolerance)
			result=-1;
		return result;
	}

	/**
	 * Classifies the segment.
	 * @param p1 The point 1.
	 * @param p2 The point 2.
	 * @param ort The orientation.
	 * @param tolerance The tolerance.
	 * @return The direction of the segment.
	 */
	private Direction classifySegment(TSConstPoint p1, TSConstPoint p2,
			Orientation ort, double tolerance) {
		if (ort.isHorizontal()) {
			if (compareYWithTolerance(p1, p2, tolerance) != 0)
				return Direction.UNDEFINED;
			int comp = compareX(p1, p2);
			if (comp == -1)
				return Direction.LEFT;
			else if (comp == +1)
				return Direction.RIGHT;
			return Direction.RIGHT;
		} else if (ort.isVertical()) {
			if (compareXWithTolerance(p1, p2, tolerance) != 0)
				return Direction.UNDEFINED;
			int comp = compareY(p1, p2);
			if (comp == -1)
				return Direction.DOWN;
			else if (comp == +1)
				return Direction.UP;
			return Direction.UP;
		}
		TSSystem.tsAssert(false);
		return Direction.UNDEFINED;
	}
	
	// utility functions

	/**Gets the source shape based on the source of the path.
	 * @return The source shape.
	 */
	public OrthogonalPath getSourceShape() {
		return getStartPoint().getOwner();
	}

	/**Gets the source box for the path.
	 * @return The source box of the path.
	 */
	public RoutingBox getSourceNode2() {
		return (RoutingBox) getStartPoint().getOwner();
	}

	/**
	 * Gets the target shape of this path.
	 * @return The target shape.
	 */
	public OrthogonalPath getTargetShape() {
		return getEndPoint().getOwner();
	}

	/**Gets the target box of this path.
	 * @return The target box.
	 */
	public RoutingBox getTargetNode2() {
		return (RoutingBox) getEndPoint().getOwner();
	}

	/**
	 * Collects the points of the edge path, drops the leading and trailing
	 * points that lie inside the source and target boxes, and clamps the
	 * end points onto those boxes.
	 *
	 * @param p1 The source box.
	 * @param p2 The target box.
	 * @return The clipped points, or null if a point is not a number or
	 * fewer than two points remain.
	 */
	public TSPoint[] computeClippedPoints(RoutingBox p1, RoutingBox p2) {
		 Iterator iter=initialize().pathIterator();
		  int lenght=0;
		 TSPEdge ed=null;
		 
		 // Room for every path node plus the source and target points; the first path edge
		 // supplies both its ends and each later edge adds only its target point.
		 TSPoint a[]=new TSPoint[initialize().numberOfPathNodes()+2];
		 ed=(TSPEdge)iter.next();
		 a[lenght++]=new  TSPoint(ed.getSourcePoint());
		 a[lenght++]=new TSPoint(ed.getTargetPoint());
		 while(iter.hasNext()){
			 ed=(TSPEdge)iter.next();
			 a[lenght++]=new TSPoint(ed.getTargetPoint());
		 }
			
		 // Any NaN coordinate makes the geometry unusable, so the whole clip fails with null
		 // rather than producing partial points.
		 for(int i=0;i<a.length;i++){
			 if(Double.isNaN(a[i].getX())|| Double.isNaN(a[i].getY()))
				 return null;
		 }
		 
			 // Remove all path nodes that lie inside the source shape or
			    // target shape.
		 		int t1 = 0;
			    int s1 = 0;
					  
			    // Check source shape.
			    for ( ; t1 < a.length - 2; t1++) {
			      if (!p1.containsPoint(a[t1]) || !p1.containsPoint(a[t1 + 1])) {
			        break;
			      }
			    }
					  
			    // Check target shape.
			    for ( s1 = a.length - 1; s1 > t1 + 1; s1--) {
			      if (!p2.containsPoint(a[s1]) || !p2.containsPoint(a[s1 - 1])) {
			        break;
			      }			     
			    } 
					  
			    // Store the clipped points.
			    TSPoint[] clippedPoints = null;
					  
			    // A single surviving point cannot form a segment, so the clip fails.
			    if ((s1 - t1) + 1 < 2)
			      return null;
			  
			    clippedPoints = new TSPoint[s1 - t1 + 1];
			    for (int i = t1; i <= s1; i++) {
			      clippedPoints[i - t1] = a[i];
			    }
					  
			    // Adjust the clipping points if they lie outside the source or
			    // target shape.
			    TSPoint point = clippedPoints[0];
			    point.setX(RoutingGeometry.clamp(point.getX(), p1.getMinX(), p1.getMaxX()));
			    point.setY(RoutingGeometry.clamp(point.getY(), p1.getMinY(), p1.getMaxY()));
			    s1 = clippedPoints.length - 1;
			    point = clippedPoints[s1];
			    point.setX(RoutingGeometry.clamp(point.getX(), p2.getMinX(), p2.getMaxX()));
			    point.setY(RoutingGeometry.clamp(point.getY(), p2.getMinY(), p2.getMaxY()));
					 
					  // Check the path endpoints are within their corresponding
			    // shape bounds.
			    TSSystem.tsAssert(p1.getBounds().contains(
					        clippedPoints[0]));
			    TSSystem.tsAssert(p2.getBounds().contains(
		                clippedPoints[s1]));
					  
			    return clippedPoints;
		 
	 }

	/**
	 * Moves t1 onto the side of host that matches the given direction,
	 * depending on where t2 lies relative to host.
	 */
	static void clampPoint(TSPoint t1, TSPoint t2, RoutingBox host, Direction orientation) {
		if (orientation == Direction.UP) {
			if (t2.getY() >= host.getMaxY())
				t1.setY( host.getMaxY());
			else if (t2.getY() >= host.getMinY())
				t1.setY(host.getMinY());
			else
				TSSystem.tsAssert(false);
		} else if (orientation == Direction.RIGHT) {
			if (t2.getX() >= host.getMaxX())
				t1.setX(host.getMaxX());
			else if (t2.getX() >= host.getMinX())
				t1.setX(host.getMinX());
			else
				TSSystem.tsAssert(false);
		} else if (orientation == Direction.DOWN) {
			if (t2.getY() <= host.getMinY())
				t1.setY(host.getMinY());
			else if (t2.getY() <= host.getMaxY())
				t1.setY(host.getMaxY());
			else
				TSSystem.tsAssert(false);
		} else if (orientation == Direction.LEFT) {
			if (t2.getX() <= host.getMinX())
				t1.setX( host.getMinX());
			else if (t2.getX() <= host.getMaxX())
				t1.setX(host.getMaxX());
			else
				TSSystem.tsAssert(false);
		}
	}

	
	/**
	 * Copy all of the segments from another edge path.
	 * This is a deep copy:
	 * @param s The path to copy from.
	 * @return True if the copy succeeded, false if the segments were already set.
	 */
	public boolean copyFrom(RoutedEdgePath s) {

		if (valid)
			return false;

		// Maps each source segment to its fresh copy so the copied constraints refer to this
		// path's segments; segments not found in the map are kept as they are.
		Map map=new HashMap();
		for (Iterator it = s.getSegments().iterator(); it.hasNext(); ) {
			OrientedSegment o = (OrientedSegment) it.next();
			ShapeSegment is = new ShapeSegment(o.getPoint(), o.getEndPoint(), o.getDirection());
			addSegment(is);
			map.put(o,is);
		}

		setStartPoint(s.getStartPoint());
		setEndPoint(s.getEndPoint());
		setSegmentList(new LinkedList(s.getSegmentList()));
		connectSource((RoutingBox) s.getHost());
		checkClosed();
		for (Iterator it = s.getConstraints().iterator(); it.hasNext(); ) {

			OrderingConstraint rc = (RoutingConstraint) it.next();
			ShapeSegment a0 = rc.getFirst();
			ShapeSegment a1 = rc.getSecond();
			if (map.containsKey(a0))
				a0=(ShapeSegment) map.get(a0);
			if (map.containsKey(a1))
				a1=(ShapeSegment) map.get(a1);
			addConstraint(new RoutingConstraint(a0,a1));
		}
		return true;
	}
	
	/**
	 * When the end bounds overlap, the edge is treated as routable only if at least one bend lies
	 * outside both; a connector whose center is outside its node replaces the node bounds with a
	 * point at that center.
	 */
	private boolean isPathClear(TSDEdge e) {
		
		TSDNode source = (TSDNode) e.getSourceNode();
		TSDNode target = (TSDNode) e.getTargetNode();
		boolean result = true;
		
		TSConstRect sourceNode=source.getBounds();
		TSConstRect targetNode=target.getBounds();
		
		if(e.getSourceConnector()!=null) {

				TSConnector c=e.getSourceConnector();
				if(!RoutingGeometry.containsPoint( sourceNode,( c.getCenter())))
					{
					TSConstPoint p=c.getCenter();
					sourceNode = new TSRect(p,p) ;
					}
			}
		

		if(e.getTargetConnector()!=null) {

				TSConnector c=e.getTargetConnector();
				if(!RoutingGeometry.containsPoint(targetNode, (c.getCenter())))
					{
					 TSConstPoint p=c.getCenter();
					targetNode = new TSRect(p,p) ;
					}
			}
		if( sourceNode.intersects(targetNode)){
			result = false;
			// with overlapping end bounds, the path is clear only if some
			// bendpoint lies outside both of them
			for(Iterator it = e.pathNodes().iterator(); it.hasNext(); ) {
				TSGNode node = (TSPNode)it.next();
				boolean inOne = RoutingGeometry.containsPoint(sourceNode,node.getCenter());
				boolean inTwo = RoutingGeometry.containsPoint(targetNode,node.getCenter());
				if( !inOne && !inTwo) {
					result = true;
					break;
				}
			}
			
		}
		
		
			
		return result;
	}
	

	/**
	 * Update the Edgepath based on changes made to a path associated with
	 * the bundle for the given edge. The edge must be the same one for which this path is defined.
	 *
	 * @param Pro The host for the source of the edge.
	 * @param Ptt The host for the target of the edge.
	 * @param bp The path from which to copy changes. This should be a bundled path.
	 * @return True if the updated path is closed.
	 */
	public boolean updateFrom(RoutingBox Pro, RoutingBox Ptt, RoutedEdgePath bp) {
		
		
		// Only an empty path may take updates, and only from a path for the same edge; anything
		// else throws.
		if (valid || bp==null || bp.initialize() != initialize()) {
			throw new IllegalArgumentException("Edges do not match");
		} else {
			for (Iterator it = bp.getSegments().iterator(); it.hasNext(); ) {
				OrientedSegment o = (OrientedSegment) it.next();
				ShapeSegment os = new ShapeSegment(o.getPoint(),
						o.getEndPoint(), o.getDirection());
				addSegment(os);
			}

			setStartPoint( Pro.getSegmentFor(bp.getStartPoint().
											getDirection()));
			setEndPoint(Ptt.getSegmentFor(bp.getEndPoint().
											getDirection()));
		
			// Connector points are added once here and, when the path is closed, a second time
			// before returning true.
			BundlePathBuilder.addConnectorPoints(this, segments2, false);
			 if(checkClosed()) {
				 BundlePathBuilder.addConnectorPoints(this, segments2, false);
				 return true;
			 }
		}
		return false;
	}

	/**
	 * Obtain a new optimizer path for the designated edge in this parent.
	 *
	 * @return true if a constrainable path is built, false if not.
	 */
	public boolean routeEdge(RoutingBox P1, RoutingBox P2, ConnectorClipper clipper) {
		if (valid){
			return false;
		}
		if(!isPathClear(initialize()))
			return false;
		
		TSPoint points[] = computeClippedPoints(P1, P2);
		if (points == null)
			return false;
		
		ShapeSegment lastSegment=null;
		ShapeSegment currentSegment= null;
		Orientation currentOrientation= Orientation.UNDEFINED;
		Direction lastDirection = Direction.UNDEFINED;
		Direction dir = Direction.UNDEFINED;
		 int i;
		 TSPoint t1, t2;
		int nPoints = points.length;
		 double len=0;
		 for(i=0;i< nPoints-1;i++){
			 len+=( points[i]).distance(points[i+1]);
		 }
		// The tolerance scales with total path length, for example a length of 500 gives 0.05, so
		// tiny offsets do not count as a change of orientation.
		double tolerance=len/10000;
		// Finds the first step that moves; a step that moves in both X and Y is diagonal and the
		// path is rejected.
		for (i = 0; i < nPoints - 1 && currentOrientation==Orientation.UNDEFINED; ) {
			i++;
			if (compareXWithTolerance(points[i - 1], points[i], tolerance)!=0) {
				currentOrientation = Orientation.HORIZONTAL;
			}
			if (compareYWithTolerance(points[i - 1], points[i], tolerance)!=0) {
				if (currentOrientation.isDefined()) {
					return false;
				}
				currentOrientation = Orientation.VERTICAL;
			}
		}
		if(currentOrientation== Orientation.UNDEFINED)
			return false;
		// The orientation found at step i is flipped back by the parity of i so that it becomes
		// the orientation of the first segment, since segments alternate.
		currentOrientation =currentOrientation.flipIfOdd(i + 1);
		t2 = points[0];
		
		// A path that starts and ends on the same box needs at least four points.
		if(P1==P2 && nPoints <4)
			return false;
		for(i= 1;i< nPoints;i++) {
			t1 = t2;
			t2 = points[i];
			lastDirection = dir;
			dir = classifySegment(t1, t2,currentOrientation,tolerance);
			// Each segment must be axis aligned in the expected orientation and must alternate
			// with the previous one; otherwise no orthogonal path can be built.
			if ( (dir== Direction.UNDEFINED) ||
				(lastDirection.getOrientation() ==  dir.getOrientation())) {
				return false;
			}

			// The first point is moved onto the source box side and the last onto the target box
			// side that face the segment.
			if(i==1)
				clampPoint(t1,t2,P1,dir);
			if(i==nPoints-1)
				clampPoint(t2,t1,P2,dir.opposite());

			if ( (dir.getOrientation() == Orientation.HORIZONTAL)) {
				// An off-axis offset on a horizontal segment is taken up by the neighbouring
				// segment, or at the target end, when the end box cannot cover it, by a step at
				// half the segment.
				if (t1.getY() != t2.getY()) {
					if ( (i >= (nPoints - 1)) &&
						 !((t1.getY() >= P2.getMinY()) &&
						   (t1.getY() <= P2.getMaxY()))) {
						if ( (i <= 1) &&
							 !((t2.getY() >= P1.getMinY()) &&
							   (t2.getY() <= P1.getMaxY()))) {
							// neither end can absorb the offset: add a step halfway
							TSPoint m1 = null, m2 = null;

							m1 = new TSPoint((t1.getX() + t2.getX()) / 2,
									t1.getY());
							m2 = new TSPoint((t1.getX() + t2.getX()) / 2,
									t2.getY());
							ShapeSegment os12 = new ShapeSegment(t1, m1, dir);
							os12.checkInputDirection();
							currentSegment = os12;
							addSegment(currentSegment);
							ShapeSegment os2 = null;
							if(m1.getY() >m2.getY()){
								os2 = new ShapeSegment(m1, m2, Direction.DOWN);
								
							} else {
								os2 = new ShapeSegment(m1, m2, Direction.UP);
								
							}
							os2.checkInputDirection();
							currentSegment = os2;
							addSegment(currentSegment);

							ShapeSegment os3 = new ShapeSegment(m2, t2, dir);
							os3.checkInputDirection();
							lastSegment = os3;
							currentSegment = lastSegment;
							addSegment(currentSegment);
						} else {
							// move the end of the previous segment to the new bend
							t1 = new TSPoint(t1.getX(),
									t2.getY());
							if (lastSegment != null) {
								lastSegment.setEndPoint(t1);
								lastSegment.reverseIfNeeded();
							}
							lastSegment = new ShapeSegment(t1, t2, dir);
							lastSegment.checkInputDirection();
							addSegment(lastSegment);
						}
					} else {
						// Keeps the segment horizontal by moving its end to the start's Y; the
						// next segment then begins at this adjusted point.
						t2 = new TSPoint(t2.getX(),
								t1.getY());
						lastSegment = new ShapeSegment(t1, t2, dir);
						lastSegment.checkInputDirection();
						addSegment(lastSegment);
					}
				} else { // horiz parallel
					lastSegment = new ShapeSegment(t1, t2, dir);
					lastSegment.checkInputDirection();
					addSegment(lastSegment);
				}
			} else if (dir.getOrientation() == Orientation.VERTICAL) {
				if (t1.getX() != t2.getX()) {
					if ( (i >= (nPoints - 1)) &&
						 !((t1.getX() >= P2.getMinX()) &&
						   (t1.getX() <= P2.getMaxX()))) {
						if ( (i <= 1) &&
							 !((t2.getX() >= P1.getMinX()) &&
							   (t2.getX() <= P1.getMaxX()))) {
							// neither end can absorb the offset: add a step halfway
							TSPoint m1 = null, m2 = null;

							m1 = new TSPoint(t1.getX(), 
									(t1.getY() + t2.getY()) / 2);
							m2 = new TSPoint(t2.getX(), 
									(t1.getY() + t2.getY()) / 2);
							ShapeSegment os12 = new ShapeSegment(t1, m1, dir);

							os12.checkInputDirection();
							currentSegment = os12;
							addSegment(currentSegment);
							ShapeSegment os2 = null;
							if(m1.getX()  >m2.getX()){
								 os2=new ShapeSegment(m1,m2,Direction.LEFT);
							}
							else{
								  os2=new ShapeSegment(m1,m2,Direction.RIGHT);

							}
							os2.checkInputDirection();
							currentSegment = os2;
							addSegment(currentSegment);

							ShapeSegment os3 = new ShapeSegment(m2, t2, dir);
							os3.checkInputDirection();
							lastSegment = os3;
							currentSegment = lastSegment;
							addSegment(currentSegment);
						} else {
							// move the end of the previous segment to the new bend
							t1 = new TSPoint(t2.getX(), 
									t1.getY());
							if (lastSegment != null) {
								lastSegment.setEndPoint(t1);
								lastSegment.reverseIfNeeded();
							}
							lastSegment = new ShapeSegment(t1, t2, dir);
							lastSegment.checkInputDirection();
							addSegment(lastSegment);
						}
					} else {
						t2 = new TSPoint(t1.getX(), 
								t2.getY());
						lastSegment = new ShapeSegment(t1, t2, dir);
						lastSegment.checkInputDirection();
						addSegment(lastSegment);
					}
				} else { // vert parallel
					lastSegment = new ShapeSegment(t1, t2, dir);
					lastSegment.checkInputDirection();
					addSegment(lastSegment);
				}
			}
			currentOrientation = currentOrientation.getPerpendicular();
			


    }
	  
	// Ends must be attached after all segments exist, because attachment reads the first and last
	// segment directions.
	connectEnds( P1, P2);

	checkClosed();

	// A routable connector at either end blocks bundling when its owner no longer holds it, or
	// when it belongs to the other end box and the path has fewer than three segments.
	boolean bundlable = true;
	if(P1.isConnector())
	{
		RoutingBox rb = P1;
		if (clipper.isRoutable((TSConnector) rb.attachment) ) {
			if (!rb.owner.contains(rb) || (rb.getOwner() == P2 && getSegmentCount()<3)) {
				bundlable = false;
			}
		}
	
	}
	if(P2.isConnector())
	{
		RoutingBox rb = P2;
		if (clipper.isRoutable((TSConnector) rb.attachment) ) {
			if (!rb.owner.contains(rb) || (rb.getOwner() == P1 && getSegmentCount()<3)) {
				bundlable = false;
			}
		}
	
	}

	BundlePathBuilder.addConnectorPoints(this, segments2, false);
	return bundlable;
	
	
}

	/**
	 * Attaches the first and last segments of the path to the sides of the
	 * source and target boxes on which their end points lie.
	 *
	 * @return 0, always.
	 */
	public int connectEnds(RoutingBox P1, RoutingBox P2) {
		

		Direction pd = getFirstSegment().getDirection();
		TSConstPoint s1 = getPoint(0);
		if(pd.isHorizontal()) {
			if(P1.getMaxX()==P1.getMinX()) {
				setStartPoint(P1.getSegmentFor(pd.next()));
			}
			else if (s1.getX() == P1.getMinX()) {
				setStartPoint(P1.getLeftSegment());
			}
			else if (s1.getX() == P1.getMaxX()) {
				setStartPoint(P1.getRightSegment());
			}
			else {
				TSSystem.tsAssert(false,"Cannot connect edge:Bad edge source segment");
			}
		}
		else if(pd.isVertical()) {
			if(P1.getMaxY()==P1.getMinY()) {
				setStartPoint(P1.getSegmentFor(pd.next()));
			}
			else if (s1.getY() == P1.getMinY()) {
				setStartPoint(P1.getBottomSegment());
			}
			else if (s1.getY() == P1.getMaxY()) {
				setStartPoint(P1.getTopSegment());
			}
			else {
				TSSystem.tsAssert(false,"Cannot connect edge:Bad edge source segment");
			}
		}
		else {
			TSSystem.tsAssert(false,"Cannot connect edge:Bad edge source segment");
		}

		 // The last point has index equal to the segment count, since a path of n segments has n +
		 // 1 points.
		 TSConstPoint t1 = getPoint(getSegmentCount());;
		 pd = getLastSegment().getDirection();
		if(pd.isHorizontal()) {
			if(P2.getMaxX()==P2.getMinX()) {
				setEndPoint(P2.getSegmentFor(pd.previous()));
			}
			else if(t1.getX() == P2.getMinX()) {
				setEndPoint(P2.getLeftSegment());
			}
			else if (t1.getX() == P2.getMaxX()) {
				setEndPoint(P2.getRightSegment());
			}
			else {
				TSSystem.tsAssert(false,"Cannot connect edge:Bad edge target segment");
			}
		}
		else if(pd.isVertical()) {
			if(P2.getMaxY()==P2.getMinY()) {
				setEndPoint(P2.getSegmentFor(pd.previous()));
			}
			else if (t1.getY() == P2.getMinY()) {
				setEndPoint(P2.getBottomSegment());
			}
			else if (t1.getY() == P2.getMaxY()) {
				setEndPoint(P2.getTopSegment());
			}
			else {
				TSSystem.tsAssert(false,"Cannot connect edge:Bad edge target segment");
			}
		}
		else {
			TSSystem.tsAssert(false,"Cannot connect edge:Bad edge target segment");
		}


		return 0;
	}

	/**
	 * True only when every point of the path, ends included, lies in the rectangle.
	 */
	public boolean isWithin(TSConstRect p) {
		boolean rc = true;
		for (int i = 0; i <= getSegmentCount(); i++) {
			rc &=p.contains(getPoint(i));
		}
		return rc;
	}

	/**
	 * Prints an entire orthogonal path .
	 *
	 * @param level The detail level for the print.
	 */
	public void printPath(int level) {
		TSSystem.println("Path:", level);
	
		for (int i = 0; i <=  getSegmentCount(); i++) {
			
			TSSystem.print("P", level);
			TSSystem.print(i, level);
			TSSystem.print(":X=", level);
			TSSystem.print(getPoint(i).getX(), level);
			TSSystem.print(";Y=", level);
			TSSystem.println(getPoint(i).getY(), level);
		}
	}

	/**Prints one segment of the path.
	 * @param s The segment to print.
	 * @param level The detail level for the print.
	 */
	public void printSegment(ShapeSegment s, int level) {
		if(s != null) {
			TSSystem.println("order " + s.getOrder()+"; ", level);
			s.dump(true,level);
			s.getOwner().dump(true,level);
		}
	}

	/**
	 * Checks that the path ends lie within the source and target box bounds, printing the path and
	 * box before asserting when they do not.
	 */
	public void validateEndpoints() {

		if (!getSourceNode2().getBounds().contains(getPoint(0))) {
			TSSystem.println("Error:first segment out of source node bounds",1);
			TSSystem.println("Edge:",1);
			printPath(1);
			TSSystem.println("Node:",1);
			getSourceNode2().dumpDebug(1);
			TSSystem.tsAssert(false);
		}

		if (!getTargetNode2().getBounds().contains(getPoint(getSegmentCount()))) {
			TSSystem.println("Error:last segment out of target node bounds",1);
			TSSystem.println("Edge:",1);
			printPath(1);
			TSSystem.println("Node:",1);
			getTargetNode2().dumpDebug(1);
			TSSystem.tsAssert(false);
		}
	}

	/**
	 * Scrap the current bendpoints for the TSD edge associated with this object
	 * and add nodes that reflect the current state of the optimizer path.
	 * <p>
	 * This operation checks for path validity, and does not fix the path if it
	 * is invalid, just simply fails the conversion.
	 */
	public int applyToEdge() {
		if (attachment == null)
			return -1;

		validateEndpoints();
		
		int nSegments = getSegmentCount();
		int nPoints=nSegments+1;
		if ( nPoints < 2) {
			return -1;
		}
		
		TSDEdge inputEdge = (TSDEdge) attachment;
		TSPEdge pe = inputEdge.getSourceEdge();
		
		// replace the existing bends with the inner points of this path
		inputEdge.discardAllPathNodes();
		for (int i = 1; i < (nPoints - 1); i++) {
			pe = inputEdge.addPathNode(pe,
					new TSPoint(getPoint(i))).getOutEdge();
		}
		
		ConnectorClipper.clipSource((RoutingBox) getStartPoint().getOwner(), inputEdge, getSegment(0));
		ConnectorClipper.clipTarget((RoutingBox) getEndPoint().getOwner(), inputEdge, getSegment(nSegments-1));
		initialize().recomputeClippingPoints();
		
		return 0;
	}

	/**
	 * Register the segment with the desired boxes, using knowledge of 
	 * a previous and next segment that will be registered to that box
	 * already.
	 */
	public void linkSegment(RoutingDiagram rd, ConnectorBox b, OrientedSegment s)
	{
		// The segment must lie between the two opposite sides of the box, which is then enforced
		// by ordering it between them.
		OrientedSegment inner = null, outer1 = null, outer2= null;
	
		if(s.isVertical()) {
			inner = s;
			outer1 = b.getLeftSegment();
			outer2 = b.getRightSegment();
		}
		else {
			inner = s;
			outer1 = b.getBottomSegment();
			outer2 = b.getTopSegment();
		}
		TSSystem.tsAssert(outer1.getFixed() <= inner.getFixed());
		TSSystem.tsAssert(outer2.getFixed() >= inner.getFixed());			
			
		rd.connectPair(outer1,inner);
		rd.connectPair(inner,outer2);
		
		// now we assert the ordering.
		rd.addOrderedEdge(outer1, inner);
		rd.addOrderedEdge(inner,outer2);
	}
	
	/** Add or modify the constraints on the starting segment of this
	 * path.
	 * @param rd the routing diagram
	 * @param b the connector box at the start of the path
	 */
	public void connectStart(RoutingDiagram rd, ConnectorBox b) {
		OrientedSegment seg= getFirstSegment();
		
		linkSegment(rd,b,seg);
		OrientedSegment prev = seg.getPreviousConnected();
		OrientedSegment newSeg = b.getSegment(seg.getDirection().next());
	
		// The new side segment is ordered before or after the previous connected segment according
		// to whether the first segment runs in a positive direction.
		if (seg.getDirection().isPositive()) {
			rd.addOrderedEdge(newSeg,prev);
		}
		else {
			rd.addOrderedEdge(prev,newSeg);
		}
			
	}
	/** Add or modify the constraints on the final segment of this
	 * path.
	 * @param rd the routing diagram
	 * @param b the connector box at the end of the path
	 */
	public void connectEnd(RoutingDiagram rd, ConnectorBox b) {
		OrientedSegment seg = getLastSegment();
		linkSegment(rd,b,seg);
		OrientedSegment next = seg.getNextConnected();
		OrientedSegment newSeg = b.getSegment(seg.getDirection().previous());

		if (seg.getDirection().isPositive()) {
			rd.addOrderedEdge(next,newSeg);
		}
		else {
			rd.addOrderedEdge(newSeg,next);
		}

	}
	
	/**
	 * Simple convenience method for adding a correct connector segment to the source of the path.
	 */
	public void connectSource(RoutingBox b) {
		TSSystem.tsAssert(b != null);
		setStartPoint(b.getSegmentFor(getFirstSegment().getDirection().
													  next()));
	}
	/**
	 * Simple convenience method for adding a correct connector segment to the target of the path.
	 */
	public void connectTarget(RoutingBox b) {
		TSSystem.tsAssert(b != null);
		setEndPoint(b.getSegmentFor(getLastSegment().getDirection().
												   previous()));
	}

	/**
	 * When a neighbouring box's host has current as its host, the matching side segment of that
	 * host is constrained against the adjacent path segment with zero spacing.
	 */
	private void fixNeighbors(RoutingDiagram rd, OrientedSegment s1,
							  OrientedSegment s2, OrthogonalBox before,
							  OrthogonalBox current, OrthogonalBox after) {
		if (before != null) {
					OrthogonalBox b = before.getHost();
			  if (b != null) {
				if (b.getHost() == current) {
					OrientedSegment os = b.getSegmentFor(s1.getDirection().
						next());
					if (s1.getDirection().isPositive()) {
						rd.addCheckedRangedSpacing(os, s2, 0, 0.0, true);
					}
					else {
						rd.addCheckedRangedSpacing(s2, os, 0, 0.0, true);
					}
				}
			}
		}
		if (after != null) {
					OrthogonalBox b = after.getHost();
			  if (b != null) {
				if (b.getHost() == current) {
					OrientedSegment os = b.getSegmentFor(s2.getDirection().
						previous());
					if (s2.getDirection().isPositive()) {
						rd.addCheckedRangedSpacing(s1, os, 0, 0.0, true);
					}
					else {
						rd.addCheckedRangedSpacing(os,s1,0,0.0, true);
					}
				}
			}
		}
	}
	
	/**
	 * Walks consecutive segment pairs; each segment's first box must be the last box of the
	 * previous segment, as asserted.
	 */
	public void adjustBends(RoutingDiagram rd) {
		Map m = rd.getSegmentBoxes(this);
		TSSystem.tsAssert(m!=null);
		OrthogonalBox last = null;
		OrthogonalBox secondLast = null;
		OrientedSegment prevSeg=null;
		for(Iterator i = getSegments().iterator();i.hasNext();) {
			OrientedSegment is = (OrientedSegment) i.next();
			LinkedList l = (LinkedList) m.get(is);
			if(last != null) {				
				OrthogonalBox o = (OrthogonalBox) l.getFirst();
				TSSystem.tsAssert(o == last);
				OrthogonalBox next = null;
				if (l.size() > 1) {
					next = (OrthogonalBox) l.get(1);
				}
				fixNeighbors(rd,prevSeg,is,secondLast,o,next);
			}			
			if(l.size() > 1) {
				secondLast = (OrthogonalBox) l.get(l.size() - 2);
			}
			else {
				secondLast = null;
			}			
			last = (OrthogonalBox) l.getLast();
			prevSeg = is;
		}
	}
	
	
	/**
	 * Add bendpoints to the parent ordering graph. This also constrains the segments
	 * against the margins of the host's pasteboard.
	 * @param clip The routing context that decides whether the edge requires bends.
	 * @param rd The routing diagram.
	 */
	public void draw(RoutingContext2 clip, RoutingDiagram rd) {

		addSourceBends(rd);
		addTargetBends(rd);

		if(getHost() != null) {
			DiagramGraph grid = (DiagramGraph) getHost();
			Iterator i = getSegments().iterator();
			TSGraphTailor tailor = grid.getGraph().getTailor();

			while (i.hasNext()) {
				OrientedSegment o = (OrientedSegment) i.next();
				if (o.isVertical()) {
					// Each segment is kept inside the pasteboard margins, with room of one diagram
					// spacing beyond each margin.
					double leftOffSet = tailor.getOriginalLeftMargin();
					double rightOffSet = tailor.getOriginalRightMargin();
					rd.addCheckedRangedSpacing(grid.getLeftSegment(), o,
										leftOffSet, leftOffSet + rd.getTolerance(), true);
					rd.addCheckedRangedSpacing(o, grid.getRightSegment(),
										rightOffSet, rightOffSet + rd.getTolerance(), true);
				}
				else {
					double bottomOffSet = tailor.getOriginalBottomMargin();
					double topOffSet = tailor.getOriginalTopMargin();
					rd.addCheckedRangedSpacing(grid.getBottomSegment(), o,
										bottomOffSet, bottomOffSet + rd.getTolerance(), true);
					rd.addCheckedRangedSpacing(o, grid.getTopSegment(),
										topOffSet, topOffSet + rd.getTolerance(), true);
				}
			}
		}
		
		if(rd.getContext().getFilter().accepts((TSDEdge) attachment)) {
			// Now we add bendpoints to graph topology.
			rd.connectAll( getSegments());
	
			rd.containsAnchor(getFirstSegment());
			if(getSegments().size() > 1 ) {
				rd.containsAnchor(getSegment(1));
			}
			
		}
		// add extra topology contraints
		for (Iterator i = segments2.iterator(); i.hasNext(); ) {
			OrderingConstraint cc = (RoutingConstraint) i.next();
			rd.addOrderedEdge(cc.getFirst(), cc.getSecond());
		}
	}
	
	private void addSourceBends(RoutingDiagram rd) {
		RoutingBox p1 = (RoutingBox) getStartPoint().getOwner();
		// Only owners with index 1 or 2 and zero extent across the segment get a chain tying the
		// end segment to both opposite sides.
		if(((OrthogonalPath) p1).index == 1 || ((OrthogonalPath) p1).index == 2) {
		OrientedSegment os = getFirstSegment();
		if(os.isHorizontal() && p1.getMinY()==p1.getMaxY()) {
			List l = new ArrayList(3);
			l.add(os);
			l.add(p1.getTopSegment());
			l.add(p1.getBottomSegment());
			rd.connectAll(l);
		}
		else if(os.isVertical() && p1.getMinX()==p1.getMaxX()) {
			List l = new ArrayList(3);
			l.add(os);
			l.add(p1.getLeftSegment());
			l.add(p1.getRightSegment());
			rd.connectAll(l);
		}
		}
		p1 = (RoutingBox) getEndPoint().getOwner();
		if(((OrthogonalPath) p1).index == 1 || ((OrthogonalPath) p1).index == 2) {
		OrientedSegment os = getLastSegment();
		if(os.isHorizontal() && p1.getMinY()==p1.getMaxY()) {
			List l = new ArrayList(3);
			l.add(os);
			l.add(p1.getTopSegment());
			l.add(p1.getBottomSegment());
			rd.connectAll(l);
		}
		else if(os.isVertical() && p1.getMinX()==p1.getMaxX()) {
			List l = new ArrayList(3);
			l.add(os);
			l.add(p1.getLeftSegment());
			l.add(p1.getRightSegment());
			rd.connectAll(l);
		}
		}
	
	}

	public void addTargetBends(RoutingDiagram rd) {
		
		Map m = rd.getSegmentBoxes(this);
		TSSystem.tsAssert(m!=null);
				
		for(Iterator i = getSegments().iterator();i.hasNext();) {
			ShapeSegment os = (ShapeSegment) i.next();
			LinkedList l = (LinkedList) m.get(os);
			for(Iterator j = l.iterator();j.hasNext();) {
				DiagramGraph dg = (DiagramGraph) j.next();
				if(!dg.isPinned()) {
					List l1 = new ArrayList(3);
					l1.add(dg.yShape);
					l1.add(dg.xShape);
					l1.add(os);
					rd.connectAll(l1);
					dg.sized =false;
				}

			}		
		}
	}

	/**Reports that this edge path is not bundled.
	 * @return false, always.
	 */
    public boolean isBundled() {
		return false;
	}

	/**
	 * Reports that this edge path is routed, as distinct from being bundled or shaped.
	 */
	public boolean isRouted() {
		return true;
	}

    /**
     * Kind code for a routed edge path.
     */
    public int getKind() {
        return 3;
    }

	/**
	 * Return false -- this is not a shape path.
	 */
	public boolean isShape() {
		return false;
	}

	/**
	 * Return false -- this is not a segment.
	 */
	public boolean isSegment() {
		return false;
	}

	/**
	 * Return false -- this is not a node.
	 */
	public boolean isNode() {
		return false;
	}

	// An edge path is no box: not a connector, nested graph, fixed, special or leaf shape.
	public boolean isConnector() {
		return false;
	}

	public boolean isNestedGraph() {
		return false;
	}

	public boolean isFixed() {
		return false;
	}

	public boolean isSpecial() {
		return false;
	}

	public boolean isLeaf() {
		return false;
	}

}
