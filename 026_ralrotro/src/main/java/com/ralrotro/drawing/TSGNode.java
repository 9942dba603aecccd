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
 * This is the base class for all geometric graph nodes. This includes main graph
 * geometric vertices, nested subgraph geometric vertices, and path-node geometric vertices.
 * 
 */
public abstract class TSGNode extends TSNode implements TSSolidGeometricObject

{
	/**
	 * Checks containmnet against the global absolute geometry.
	 */
	public boolean contains(TSConstPoint p) 
	{
	    return contains(p.getX(), p.getY());
	}
	
	/**
	 * Checks containment against the local geometry transform chain.
	 */
	public boolean locallyContains(TSConstPoint p) 
	{
	    return locallyContains(p.getX(), p.getY());
	}

	/**
	 * Checks containment against the global absolute geometry.
	 */
	public boolean contains(TSConstRect rect) 
	{
	    return contains(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
	}

	/**
	 * Checks containment against the local geometry transform chain.
	 */
	public boolean locallyContains(TSConstRect rect) 
	{
	    return locallyContains(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
	}

	/**
	 * Checks intersection against the global absolute geometry.
	 */
	public boolean intersects(TSConstRect rect) 
	{
	    return intersects(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
	}

	/**
	 * Checks intersection against the local geometry transform chain.
	 */
	public boolean locallyIntersects(TSConstRect rect) 
	{
	    return locallyIntersects(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
	}

	/**
	 * Returns the y pixel coordinate of the bottom side of the object. This
	 * returns the abstract graph metric coordinate and not the world
	 * coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getBottom() 
	{
	    double y = getLocalBottom();
	    // The transform graph may be null, and the main display graph's coordinates are returned
	    // unchanged. Only a nested graph maps the local value through its expanded transform.
	    TSDGraph graph = (TSDGraph) getTransformGraph();
	    if (graph != null && !graph.isMainDisplayGraph()) {
	        y = graph.expandedTransformY(y);
	    }
	    return y;
	}

	/**
	 * Returns the bottom y pixel coordinate of the local bounding
	 * rectangle of this object. This returns the abstract graph metric
	 * coordinate and not the world coordinate dependent on the graph's
	 * scale and center.
	 * @return
	 */
	public double getLocalBottom() 
	{
	    // The bottom is the center minus half the height. For example, a local center y of 50 and
	    // a height of 20 gives 40.
	    return getLocalCenterY() - getLocalHeight() / 2;
	}

	/**
	 * Returns the x pixel coordinate of the left side of the object. This
	 * returns the abstract graph metric coordinate and not the world
	 * coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getLeft() 
	{
	    // This follows the same rule as getBottom: no transform for a null graph or the main
	    // display graph.
	    double x = getLocalLeft();
	    TSDGraph graph = (TSDGraph) getTransformGraph();
	    if (graph != null && !graph.isMainDisplayGraph()) {
	        x = graph.expandedTransformX(x);
	    }
	    return x;
	}

	/**
	 * Returns the left x pixel coordinate of the local bounding rectangle
	 * of this object. This returns the abstract graph metric coordinate and
	 * not the world coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getLocalLeft() 
	{
	    // The left is the center minus half the width. For example, a local center x of 30 and a
	    // width of 10 gives 25.
	    return getLocalCenterX() - getLocalWidth() / 2;
	}

	/**
	 * Returns the x pixel coordinate of the right side of the object. This
	 * returns the abstract graph metric coordinate and not the world
	 * coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getRight() 
	{
	    double x = getLocalRight();
	    TSDGraph graph = (TSDGraph) getTransformGraph();
	    if (graph != null && !graph.isMainDisplayGraph()) {
	        x = graph.expandedTransformX(x);
	    }
	    return x;
	}

	/**
	 * Returns the right x pixel coordinate of the local bounding rectangle
	 * of this object. This returns the abstract graph metric coordinate and
	 * not the world coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getLocalRight() 
	{
	    // The right is the center plus half the width. For example, a center x of 30 and a width
	    // of 10 gives 35.
	    return getLocalCenterX() + getLocalWidth() / 2;
	}

	/**
	 * Returns the y pixel coordinate of the top side of the object. This
	 * returns the abstract graph metric coordinate and not the world
	 * coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getTop() 
	{
	    double y = getLocalTop();
	    TSDGraph graph = (TSDGraph) getTransformGraph();
	    if (graph != null && !graph.isMainDisplayGraph()) {
	        y = graph.expandedTransformY(y);
	    }
	    return y;
	}

	/**
	 * Returns the top y pixel coordinate of the local bounding rectangle
	 * of this object. This returns the abstract graph metric coordinate and
	 * not the world coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getLocalTop() 
	{
	    // The top is the center plus half the height. For example, a center y of 50 and a height
	    // of 20 gives 60, so the top is above the bottom.
	    return getLocalCenterY() + getLocalHeight() / 2;
	}

	/**
	 * Returns the center of the object.
	 * @return
	 */
	public TSConstPoint getCenter() 
	{
	    // The local center is copied into a new mutable point, so the transform below changes only
	    // the copy. Here the transform is applied whenever a graph exists, including the main
	    // display graph.
	    TSPoint center = new TSPoint(getLocalCenter());
	    TSDGraph graph = (TSDGraph) getTransformGraph();
	    if (graph != null) {
	        graph.expandedTransformPoint(center);
	    }
	    return center;
	}

	/**
	 * Returns the local center of this object.
	 * @return
	 */
	public TSConstPoint getLocalCenter() 
	{
	    return new TSConstPoint(getLocalCenterX(), getLocalCenterY());
	}

	/**
	 * Stores the local center of this object in the given point.
	 * @param localCenter the point that receives the local center.
	 */
	public void getLocalCenter(TSPoint localCenter) 
	{
	    // This writes into the caller's point instead of allocating, and the point must not be
	    // null.
	    localCenter.setLocation(getLocalCenterX(), getLocalCenterY());
	}

	/**
	 * Returns the size (width &amp; height) of the object.
	 */
	public TSConstSize getSize() 
	{
	    // The size is returned without any transform, so the global and local sizes are the same
	    // here.
	    return getLocalSize();
	}

	/**
	 * Returns the local size of this object.
	 * @return
	 */
	public TSConstSize getLocalSize() 
	{
	    return new TSConstSize(getLocalWidth(), getLocalHeight());
	}
	
	// Abstract methods.
	
	/**
	 * Returns the x coordinate of the center of the object.
	 * @return
	 */
	public abstract double getCenterX();

	/**
	 * Returns the y coordinate of the center of the object.
	 * @return
	 */
	public abstract double getCenterY();

	/**
	 * Sets the bounds of the object.
	 */
	public void setBounds(TSConstRect bounds) 
	{
	    // The bounds are copied first because the inverse transform works in place. The caller's
	    // rectangle is left untouched.
	    TSRect localBounds = new TSRect(bounds);
	    TSDGraph graph = (TSDGraph) getTransformGraph();
	    if (graph != null) {
	        graph.inverseExpandedTransformRect(localBounds);
	    }
	    setLocalBounds(localBounds);
	}
	
	/**
	 * Sets the bounds of this object. The given bounds are represented in
	 * the graph space of the local parent graph of this object.
	 * @param bounds
	 */
	public void setLocalBounds(TSConstRect bounds) 
	{
	    setLocalBounds(bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop());
	}

	/**
	 * Sets the center of this box object in the absolute graph coordinate space.
	 * @param center new center of this node.
	 */
	public void setCenter(TSConstPoint center) 
	{
	    // The center is copied before the in-place inverse transform, so the caller's point is
	    // left unchanged.
	    TSPoint localCenter = new TSPoint(center);
	    TSDGraph graph = (TSDGraph) getTransformGraph();
	    if (graph != null) {
	        graph.inverseExpandedTransformPoint(localCenter);
	    }
	    setLocalCenter(localCenter);
	}
	
	/**
	 * Sets the local center of this box object in the local graph coordinate space.
	 * @param localCenter
	 */
	public void setLocalCenter(TSConstPoint localCenter)
	{
	   setLocalCenter(localCenter.getX(), localCenter.getY());
	}
	
	/**
	 * Sets the absolute x-coordinate of the center of this box object.
	 * @param centerX
	 */
	public void setCenterX(double centerX) 
	{
	    // Only the x value of the inverse-transformed point is used to set the local center.
	    TSPoint localCenter = new TSPoint(centerX, centerX);
	    TSDGraph graph = (TSDGraph) getTransformGraph();
	    if (graph != null) {
	        graph.inverseExpandedTransformPoint(localCenter);
	    }
	    setLocalCenterX(localCenter.getX());
	}
	
	/**
	 * Set the local absolute X-coordinate of this box object.
	 * @param localX new x coordinate for the node.
	 */
	public void setLocalCenterX(double localX)
	{
	   // The current local y is kept, so only the horizontal position changes.
	   setLocalCenter(localX, getLocalCenterY());
	}
	
	/**
	 * Sets the absolute y-coordinate of the center of this box object.
	 * @param centerY
	 */
	public void setCenterY(double centerY) 
	{
	    // Only the y value of the inverse-transformed point is used to set the local center.
	    TSPoint localCenter = new TSPoint(centerY, centerY);
	    TSDGraph graph = (TSDGraph) getTransformGraph();
	    if (graph != null) {
	        graph.inverseExpandedTransformPoint(localCenter);
	    }
	    setLocalCenterY(localCenter.getY());
	}
	
	/**
	 * Designed to move a node around from the local parent graph space.
	 * @param localY local Y coordinate for the node. 
	 */
	public void setLocalCenterY( double localY)
	{
	   // The current local x is kept, so only the vertical position changes.
	   setLocalCenter(getLocalCenterX(), localY);
	}

	/**
	 * Sets the size of the object.
	 * @param size the size of the bounding rectangle of the object.
	 */
	public void setSize(TSConstSize size) 
	{
	    setLocalSize(size);
	}

	/**
	 * Sets the local size of this object.
	 * @param size
	 */
	public void setLocalSize(TSConstSize size) 
	{
	    setLocalSize(size.getWidth(), size.getHeight());
	}

	/**
	 * Translate the geometric depiction of this object by given horizontal
	 * and vertical amounts.
	 * @param delta the amount of distance to move <code>this</code>.
	 */
	public void moveBy(TSConstSize delta) 
	{
	    moveBy(delta.getWidth(), delta.getHeight());
	}
	
	/**
	 * Moves a node in the local (space of the containing owner graph) local 
	 * coordinate system by a given distance (delta).
	 * @param localDelta the amount of distance to move the object.
	 */
	public void moveByLocal(TSConstSize localDelta)
	{
	   // For example, a local center of (10, 20) moved by a width of 5 and a height of -3 ends at
	   // (15, 17).
	   setLocalCenter(getLocalCenterX() + localDelta.getWidth() , getLocalCenterY() + localDelta.getHeight());
	}

	/**
	 * Moves a node by a given distance (deltaX,deltaY) by delegating to the
	 * local move.
	 * @param deltaXLocal change desired in the local X coordinate of the node. 
	 * @param deltaYLocal change desired in the local Y coordinate of the node. 
	 */
	public void moveBy(double deltaXLocal, double deltaYLocal)
	{
	   // The deltas are applied in local space with no transform, even for nodes inside nested
	   // graphs.
	   moveByLocal(deltaXLocal, deltaYLocal);
	}
	
	/**
	 * Moves a node in the local (space of the containing owner graph) local 
	 * space by a given distance (deltaX,deltaY).
	 * @param localDeltaX change desired in the local X coordinate of the node. 
	 * @param localDeltaY change desired in the local Y coordinate of the node. 
	 */
	
	public void moveByLocal(double localDeltaX, double localDeltaY)
	{
	    setLocalCenter(getLocalCenterX() + localDeltaX, getLocalCenterY() + localDeltaY);
	}
	
	/**
	 * Recomputes the clipping points of the edges attached to this node.
	 */
	public void recomputeIncidentClippingPoints()
	{
	  Iterator edgeIterator;
	  TSEdge edge;
	  // Incoming and outgoing edges are both visited. An edge that is neither a path edge nor a
	  // drawing edge is skipped.
	  edgeIterator = inEdges().iterator();
	  while (edgeIterator.hasNext()) {
	    edge = (TSEdge) edgeIterator.next();
	    // A path edge recomputes its owning drawing edge only when it is that edge's source or
	    // target piece. Interior pieces cause no recomputation. The owner is cast to TSDEdge, so
	    // it must be one.
	    if (edge instanceof TSPEdge) {
	      TSPEdge pEdge = (TSPEdge) edge;
	      TSDEdge dEdge = (TSDEdge) pEdge.getOwner();
	      if (pEdge == dEdge.getSourceEdge()) {
	        dEdge.recomputeClippingPoints();
	      } else if (pEdge == dEdge.getTargetEdge()) {
	        dEdge.recomputeClippingPoints();
	      }
	    } else if (edge instanceof TSDEdge) {
	      TSDEdge dEdge = (TSDEdge) edge;
	      dEdge.recomputeClippingPoints();
	    }
	  }
	  // An edge that is both incoming and outgoing, such as a self loop, is recomputed twice.
	  edgeIterator = outEdges().iterator();
	  while (edgeIterator.hasNext()) {
	    edge = (TSEdge) edgeIterator.next();
	    if (edge instanceof TSPEdge) {
	      TSPEdge pEdge = (TSPEdge) edge;
	      TSDEdge dEdge = (TSDEdge) pEdge.getOwner();
	      if (pEdge == dEdge.getSourceEdge()) {
	        dEdge.recomputeClippingPoints();
	      } else if (pEdge == dEdge.getTargetEdge()) {
	        dEdge.recomputeClippingPoints();
	      }
	    } else if (edge instanceof TSDEdge) {
	      TSDEdge dEdge = (TSDEdge) edge;
	      dEdge.recomputeClippingPoints();
	    }
	  }
	}

	/**
	 * Returns the string representation of major attributes of <code>this</code>.
	 */
	protected String getAttributeString() {
		// Adds the path-node flag and the local bounds, not the transformed ones, to the inherited
		// attribute text.
		return super.getAttributeString() +
				TSSystem.eol +
				"\tisPathNode = " +
				isPathNode() +
				TSSystem.eol +
				"\tbounds = " +
				getLocalBounds();
	}

	/**
	 * Returns 1.
	 */
	public int levelNumber() 
	{
	    // This is a fixed value for every geometric node.
	    return 1;
	}
	
   /**
     * This method is created to return the certain graph from which the given 
     * object gets all its transform.
     * @return the graph from which the given edge gets its transform.
     */
   public TSGraph getTransformGraph()
   {
      // By default the owner graph supplies the transform. A path node of an intergraph edge uses
      // the graph manager's common owner graph for that edge instead.
      TSGraph transformGraph = getOwnerGraph();
      TSEdge owner = null;
      if (isPathNode())
      {
         // The owner of a path node is cast to TSDEdge, so it must be a drawing edge.
         owner = (TSDEdge) getOwner();
      }
      if (owner != null && owner.isIntergraphEdge())          
      {
         // The owner graph's manager is cast to TSDGraphManager, so it must be one.
         transformGraph = (TSDGraph) (((TSDGraphManager) getOwnerGraph().
    										getOwnerGraphManager()).
    												getCommonOwnerGraph(owner));
      }
      
      return transformGraph;
   }
   /**
	 * Returns the x-coordinate of the local center of the object.
	 * @return the local center x-coordinate of the object.
	 */
	public abstract double getLocalCenterX();
	
	/**
	 * Returns the y-coordinate of the local center of the object.
	 * @return the local center y-coordinate of the object.
	 */
	public abstract double getLocalCenterY() ;
	
    /**
     * Returns the local width of the object.
     * @return the local width of the object.
     */
   public abstract double getLocalWidth();

    /**
	 * Returns the local height of the object.
	 * @return the local height of the object.
	 */
	public abstract double getLocalHeight() ;
	
	 /**
	 * Checks containment against the local geometry transform chain.
	 */
	public abstract boolean locallyContains(double x, double y) ;

	 /**
	 * Checks intersection against the local geometry transform chain.
	 */
	public abstract boolean locallyIntersects(double _left, double _bottom, double _right, double _top) ;

   /**
     * Checks containment against the global absolute geometry.
     */
   public abstract boolean contains(double x, double y);

   /**
    * Checks containmnet against the global absolute geometry.
	* @return
	*/
   public abstract boolean contains(double l, double b, double r, double t);

   /**
    * Checks containment against the local geometry transform chain.
    */
   public abstract boolean locallyContains(double l, double b, double r, double t);

   /**
    * Checks intersection against the global absolute geometry.
    * @return
    */
   public abstract boolean intersects(double l, double b, double r, double t);

   /**
    * Sets the local bounds of the object.
    */
   public abstract void setLocalBounds(double _left, double _bottom, double _right, double _top) ;

   /**
     * Sets the local size of the object.
	*/
   public abstract void setLocalSize(double w, double h);
	
   /**
     * Returns the local bounds of the object.
     */
   public abstract TSConstRect getLocalBounds();
   
   /**
    * Sets the absolute position (x,y) of this node's center.
    * @param x new x coordinate of the center of the node.
    * @param y new y coordinate of the center of the node.
    */
   public abstract void setCenter(double x, double y);

   /**
    * Sets the center of this node in the space of its owner graph.
    */
   public abstract void setLocalCenter(double localCenterX, double localCenterY);
   
}
