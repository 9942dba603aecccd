package com.ralrotro.drawing;

import com.ralrotro.drawing.complexity.TSDChildGraphForestEdge;
import com.ralrotro.drawing.complexity.TSExpandedNodeExtension;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.licensing.TSLicensingFacade;
import com.ralrotro.util.LicenseFeatures;
import com.ralrotro.util.NodeList2;
import com.ralrotro.util.LinkedNodeList;
import com.ralrotro.util.ListNode;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This is the default implementation class of the drawing node.
 */
public class TSDNode extends TSGNode implements TSHasShape {
    
    /**
	 * Public string constant for referring to the left side of a drawing node.
	 */
    public static String NODE_LEFT   = "left";

    /**
	 * Public string constant for referring to the right side of a drawing node.
	 */
    public static String NODE_RIGHT  = "right";

    /**
	 * Public string constant for referring to the top side of a drawing node.
	 */
    public static String NODE_TOP    = "top";

    /**
	 * Public string constant for referring to the bottom side of a drawing node.
	 */
    public static String NODE_BOTTOM = "bottom";

    private TSRect bounds;

    /**
     * The labels associated with this node.
     */
    NodeList2 labelList;

    /**
     * The connectors associated with this node.
     */
    NodeList2 connectorList;

    /**
     * The shape.
     */
    public TSAbstractShape nodeShape;

    /**
     * The node's original width.
     */
    private double originalWidth;

    /**
     * The node's original height.
     */
    private double originalHeight;

    /**
     * Indicates whether this node is a folder-style node.
     */
    private boolean folderNode;
    
    
    /**
     * Null constructor.
     */
    protected TSDNode() {}


    /**
     * {@inheritDoc}
     */
    protected void initGraphObject() {
        super.initGraphObject();
        
        // The shape, lists and bounds must exist before assignBounds, which recomputes clipping
        // points and reads the shape.
        nodeShape = TSRectShape.getInstance();
        
        connectorList = new NodeList2();
        labelList = new NodeList2();
        
        bounds = new TSRect();
        
        // Default bounds are centered on the origin. The defaults of 40 by 40 give the rectangle
        // from -20,-20 to 20,20.
        double dw = getDefaultWidth() / 2;
        double dh = getDefaultHeight() / 2;
        assignBounds( -dw, -dh, dw, dh );
        // The original size starts equal to the initial size.
        setOriginalSize(getLocalWidth(), getLocalHeight());
        
        setFolderNode(false);
            
    }
    
    
    /**
     * {@inheritDoc}
     *
     * <p> Class-specific insertion behavior:</p>
     * <ul>
     * <li>Increment the label count of the owner drawing graph by the number of
     *       labels on the node.
     * </ul>
     */
    public void onInsert( TSGraphObject owner ) {
        // The superclass insert runs first so the node is attached before label counts are added
        // to the owner.
        super.onInsert( owner );
        ( (TSDGraph) owner ).addNodeLabelCounts( this );
    }


    /**
     * {@inheritDoc}
     *
     * <p> Class-specific removal behavior:</p>
     * <ul>
     * <li>Decrement the label count of the owner drawing graph by the number of
     *       labels on the node.
     * </ul>
     */
    public void onRemove( TSGraphObject owner ) {
        ( (TSDGraph) owner ).removeNodeLabelCounts( this );
        // Label counts are removed while the owner is still attached, before the superclass
        // detaches the node.
        super.onRemove( owner );
    }


    /**
     * {@inheritDoc}
     */
    public void onDiscard( TSGraphObject owner ) {
        super.onDiscard( owner );
    }


    /**
     * {@inheritDoc}
     * 
     * <p> Remove all TSNodeLabel and TSConnector objects from the node.</p>
     */
    public void emptyTopology() {
        discardAllLabels();
        discardAllConnectors();
    }


    ///////////////////////////////////////////////////////////////////////
    //
    // Geometry (also see interface TSHasShape)
    //
    ///////////////////////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    public boolean contains( double x, double y ) {
        
        // Points are given in anchor graph coordinates. For a node inside a nested graph, the
        // point is mapped back into the owner's local coordinates before testing. A node in the
        // anchor graph, or one without an owner, tests the point unchanged.
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            TSDGraph ag = ownerGraph.getAnchorGraph();
            if( ownerGraph != ag ) {
                TSPoint p = new TSPoint( x, y );
                ownerGraph.inverseExpandedTransformPoint( ag, p );
                x = p.getX();
                y = p.getY();
            }
        }
        return locallyContains( x, y );
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean locallyContains( double x, double y ) {
        return internalLocallyContains(x, y);   
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean internalLocallyContains( double x, double y ) {
        // The cheap bounding-box check runs first; the shape test is only reached for points
        // inside the box. The shape is evaluated relative to the bounds' center and size.
        return bounds.contains(x, y) && getShape().contains(x, 
            y,
            bounds.getCenterX(), bounds.getCenterY(), bounds.getWidth(),
            bounds.getHeight());
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean internalLocallyContains( TSConstPoint pt ) {
        return internalLocallyContains( pt.getX(), pt.getY() );
    }


    /**
     * {@inheritDoc}
     */
    public boolean contains( double x1, double y1, double x2, double y2 ) {
        
        // The rectangle is converted to local coordinates. Its normalized left, bottom, right and
        // top corners are then passed on, so callers may give the corners in any order, assuming
        // TSRect normalizes them.
        TSRect r = new TSRect( x1, y1, x2, y2 );
        
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( r );
        }

        return locallyContains( r.getLeft(), r.getBottom(), r.getRight(), r.getTop() );
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean locallyContains( double x1, double y1, double x2, double y2 ) {
        return bounds.contains( x1, y1, x2, y2 )
            && getShape().contains( x1, y1, x2, y2,
                bounds.getCenterX(), bounds.getCenterY(), bounds.getWidth(),
                bounds.getHeight());
    }

    /**
     * {@inheritDoc}
     */
    public boolean intersectsNodeFrame( TSConstPoint pt ) {
        
        TSPoint ptNested = new TSPoint( pt );
        if(getOwnerGraph() != null ) {
            ((TSDGraph) getOwnerGraph()).inverseExpandedTransformPoint(ptNested );            
        }
        
        return locallyIntersectsNodeFrame( ptNested );
    }

    /**
     * Checks whether the point lies on this expanded node but outside the frame
     * of its nested graph.
     */
    public boolean locallyIntersectsNodeFrame( TSPoint ptNested ) {
        
        // Only an expanded node has a frame. The point counts as on the frame when it is inside
        // the node's shape but outside the child graph's frame bounds, after mapping those bounds
        // through the child transform.
        if( isExpanded() == false ) {
            return false;            
        }
        
        TSDGraph cg = (TSDGraph)getChildGraph();
        TSConstRect nestedLFB = cg.getLocalFrameBounds();
        
        TSRect frameBounds = new TSRect();
        cg.getTransform().transformRect( nestedLFB, frameBounds );
   
        return !frameBounds.contains( ptNested ) && locallyContains( ptNested );
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean intersects( double x1, double y1, double x2, double y2 ) {
        
        TSRect r = new TSRect(x1, y1, x2, y2);
        
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        // Unlike contains, this skips the inverse transform when the owner is the anchor graph.
        if( (ownerGraph != null) && !ownerGraph.isAnchorGraph() ) {
            ownerGraph.inverseExpandedTransformRect( r );
        }
        
        return locallyIntersects( r.getLeft(), r.getBottom(), r.getRight(), r.getTop() );
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean locallyIntersects( double x1, double y1, double x2, double y2 ) {
        // A degenerate rectangle (a single point) uses the point containment test, so a zero-size
        // query still gets a shape-accurate result.
        if( x1 == x2 && y2 == y1 ) {
            return locallyContains( x1, y1 );
        }
        
        return bounds.intersects( x1, y1, x2, y2 )
            && getShape().intersects( x1, y1, x2, y2,
                bounds.getCenterX(), bounds.getCenterY(), bounds.getWidth(),
                bounds.getHeight() );
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean inside( TSConstRect r ) {
        
        TSRect r2 = new TSRect( r );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( r2 );
        }
        return locallyInside( r2 );
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean locallyInside( TSConstRect r ) {
        // True only if the whole local bounds lie within r. Connectors and labels are not
        // considered.
        TSConstRect lb = getLocalBounds();
                
        return r.contains( lb );
    }

    
    /**
     * {@inheritDoc}
     */
    public double distanceTo( double x1, double y1, double x2, double y2 ) {
        
        TSRect r2 = new TSRect( x1, y1, x2, y2 );
        
        // Only transformed when the owner is itself owned. The transform comes from
        // getTransformGraph rather than the direct owner.
        if( isOwned() && getOwner().isOwned() ) {
            ((TSDGraph)getTransformGraph()).inverseExpandedTransformRect( r2 );  
        }
        
        return localDistanceTo( r2.getLeft(), r2.getBottom(), r2.getRight(), r2.getTop() );
    }

    
    /**
     * {@inheritDoc}
     */
    public double localDistanceTo( double x1, double y1, double x2, double y2 ) {
        return getShape().distanceToRect( x1, y1, x2, y2, 
           bounds.getCenterX(), bounds.getCenterY(),bounds.getWidth(),
           bounds.getHeight());
    }


    ///////////////////////////////////////////////////////////////////////
    //
    // Labels
    //
    ///////////////////////////////////////////////////////////////////////

    /**
     * Construct a new label. Override to return new subclass of TSNodeLabel.
     * 
     * @return a new TSNodeLabel object.
     * @see com.ralrotro.drawing.TSDNode#addLabel
     */
    protected TSNodeLabel newLabel() {
        return new TSNodeLabel();
    }


    /**
     * Add a new node label and bind it to the calling node. This will trigger
     * the creation of the label, followed by a call to
     * {@link com.ralrotro.drawing.TSDNode#insert TSDNode.insert} to insert the
     * label into the calling node.
     * 
     * @return TSNodeLabel the added node label.
     * @see com.ralrotro.drawing.TSNodeLabel
     */
    public TSNodeLabel addLabel() {
        TSNodeLabel l = newLabel();
        insert( l );
        return l;
    }

    /**
     * Get the prefered label direction when the node has a single label.
     * By default, this method returns TSDNode.NODE_BOTTOM. Override to provide
     * an alternative default direction for node labels.
     * 
     * @return the default label direction.
     */
    public String getDefaultLabelDirection() {
        return NODE_BOTTOM;
    }


    /**
     * Get the default node label distance to the calling node when the direction
     * for a label is fixed. By default, this method returns 10.0. Override to
     * provide an alternative default distance for node labels.
     * 
     * @return the default distance between the node and its labels.
     */
    public double getDefaultLabelDistance() {
        return 10;
    }


    /**
     * Remove a label in the calling node and free resources associated with it.
     * 
     * @param l
     *            the label object to remove and discard.
     * @see com.ralrotro.graph.TSGNode#discard(TSEdge)
     */
    public void discard( TSLabel l ) {
        // Events are suppressed during the removal and then turned back on. This applies only when
        // they were on to begin with, so an owner that was silent before stays silent.
        if( getOwnerGraph() != null && getOwnerGraph().isFiringEvents() ) {
            getOwnerGraph().setFireEvents( false );
            remove( l );
            getOwnerGraph().setFireEvents( true );
        } else {
            remove( l );
        }
        
        // onDiscard runs after removal, so the label is already detached from this node and the
        // owner's count.
        l.onDiscard( this );
    }


    /**
     * Remove all labels in the calling node and free resources associated with
     * them.
     * 
     * @see com.ralrotro.drawing.TSDNode#discard
     */
    public void discardAllLabels() {
        // The next node is saved before discard, because discarding unlinks the current list node
        // from labelList.
        ListNode ln = labelList.firstNode();
        ListNode temp;
        while( ln != null ) {
            temp = ln.next();
            discard( (TSNodeLabel) ln.getObject() );
            ln = temp;
        }
    }


    /**
     * Get number of labels attached to calling node.
     * 
     * @return the number of labels attached to calling node.
     * @see com.ralrotro.drawing.TSNodeLabel
     */
    public int numberOfLabels() {
       // labelList is null only before initGraphObject has run; then 0 is reported.
       if(labelList == null ) {           
           return 0;
       } else {
           return labelList.size();           
       }
    }
    
    /**
     * Get the number of connector labels attached to a node beloning to all
     * the connectors connected to the node.
     *
     */
    public int numberOfConnectorLabels(){
    	int numberOfLabel = 0;
    	List connectors = connectors();
		// Connectors whose labels() is null are skipped.
		if (connectors.isEmpty() == false) {
			Iterator it = connectors.iterator();
			while (it.hasNext()) {
				TSConnector connector = (TSConnector) it.next();
				if (connector.labels() != null) {
					numberOfLabel += connector.numberOfLabels();
				}
			}
		}    	 
    	return numberOfLabel;
    }

    /**
     * Insert a node label in the calling node.
     *  
     * @param l
     *            the label object to insert in the calling node.
     * @see com.ralrotro.drawing.TSDNode#remove
     * @see com.ralrotro.drawing.TSDNode#labels
     * @see com.ralrotro.drawing.TSNodeLabel
     * @see com.ralrotro.drawing.TSNodeLabel#onInsert
     */
    public void insert( TSNodeLabel l ) {
        // The label is added to the list and counted before onInsert. Its bounds are shifted
        // afterwards, so that the owner bounds update sees the label's final position.
        labelList.add( l );
        
        TSGraphObject owner = getOwner();
        
        if(isOwned()){
          ((TSDGraph)owner).nodeLabelCount++;
        }
        
        l.onInsert( this );
        
        l.ltShiftBounds();

        if(isOwned() && ((TSDGraph)owner).isGeometryChangeNotified()){
            updateOwnerBoundsOnInsert( l.getLocalBounds() );
        }
    }


    /**
     * Get a list of labels for this node. Do not modify this list, since it is
     * the actual internal implementation of the labeling list for this node. To
     * modify labels for a node, use methods such as
     * {@link com.ralrotro.drawing.TSDNode#insert insert} and
     * {@link com.ralrotro.drawing.TSDNode#remove remove} instead.
     * 
     * @return the actual list of labels associated with this node.
     * @see com.ralrotro.drawing.TSNodeLabel
     */
    public List labels() {
        return labelList;
    }


    /**
     * Remove a label from the calling node.
     * 
     * @param l
     *            the label to remove from the calling node.
     * @see com.ralrotro.drawing.TSDNode#labels
     * @see com.ralrotro.drawing.TSDNode#insert
     * @see com.ralrotro.drawing.TSDNode#discard
     * @see com.ralrotro.drawing.TSNodeLabel
     * @see com.ralrotro.drawing.TSNodeLabel#onRemove
     */
    public void remove( TSLabel l ) {
        
        // The label bounds are read before removal; they are what the owner graph must drop from
        // its own bounds once the label is gone.
        TSConstRect rect = l.getLocalBounds();
        
        labelList.remove( l );
        l.onRemove( this );
        
        TSGraphObject owner = getOwner();
        
        if( isOwned() ) {
            ((TSDGraph)owner).nodeLabelCount--;
        }
        
        if(isOwned() && ((TSDGraph)owner).isGeometryChangeNotified()){
            updateOwnerBoundsOnRemove( rect );
        }
    }


    /**
     * Check if the given rectangle touches any labels of this node.
     * 
     * @param r
     *            the bounding rectangle.
     * @param result
     * @return the list of labels for this node which touch the given rectangle.
     */
    public List getLabelsTouchingBounds( TSConstRect r, List result ) {
        
        TSRect r2 = new TSRect( r );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( r2 );
        }

        return getLocalLabelsTouchingBounds( r2, result );
    }

    
    /**
     * Check if the given rectangle touches any labels of this node.
     * 
     * @param r
     *            the bounding rectangle.
     * @param result
     * @return the list of labels for this node which touch the given rectangle.
     */
    public List getLocalLabelsTouchingBounds( TSConstRect r, List result ) {
        if( result == null ) {
            result = new Vector();
        }

        // Each match is inserted at index 0, so the result holds labels in reverse list order,
        // with the last-inserted label first. Any entries already in result are shifted behind the
        // new ones.
        ListNode ln = labelList.firstNode();
        while( ln != null ) {
            TSLabel l = (TSNodeLabel) ln.getObject();
            if( l.isVisible() && l.locallyIntersects( r ) ) {
                result.add( 0, l );
            }
            ln = ln.next();
        }
        return result;
    }


    /**
     * Check if the given rectangle touches any connectors linked to this node.
     * 
     * @param r
     *            the bounding rectangle.
     * @param result
     * @return the list of connectors linked to this node which touch the given
     *         rectangle.
     */
    public List getConnectorsTouchingBounds( TSConstRect r, List result ) {
        
        TSRect r2 = new TSRect( r );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( r2 );
        }

        return getLocalConnectorsTouchingBounds( r2, result );
    }


    /**
     * Check if the given rectangle touches any connectors of this node.
     * 
     * @param r
     *            the bounding rectangle.
     * @param result
     * @return the list of connectors for this node which touch the given
     *         rectangle.
     */
    public List getLocalConnectorsTouchingBounds( TSConstRect r, List result ) {
        if( result == null ) {
            result = new Vector();
        }

        // Matches are prepended, so connectors appear in reverse list order ahead of any existing
        // entries in result.
        ListNode ln = connectorList.firstNode();
        while( ln != null ) {
            TSConnector c = (TSConnector) ln.getObject();
            if( c.isVisible() && c.locallyIntersects( r ) ) {
                result.add( 0, c );
            }
            ln = ln.next();
        }
        return result;
    }


    /**
     * Get the first label that touches a given rectangle.
     * 
     * @param r
     *            the bounding rectangle.
     * @param first
     * @return the first label that touches a given rectangle.
     */
    public TSNodeLabel getFirstLabelTouchingBounds( TSConstRect r, Object first ) {
        TSRect r2 = new TSRect( r );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( r2 );
        }

        return findFirstLabelTouching( r2, first );
    }


    /**
     * Returns the first visible label touching r that comes after the label first in list order.
     * With first null, this is simply the first touching label. If first does not touch r or is
     * not found, the result is null. Calling repeatedly with the previous result cycles forward
     * through overlapping labels.
     */
    TSNodeLabel findFirstLabelTouching( TSConstRect r, Object first ) {
        TSLabel l;
        ListNode ln;
        boolean touching = false;

        // If parameter first is null, we want to return the
        // first label found that touches the given rectangle.
        if( first == null ) {
            touching = true;
        }

        // Traverse each label of the node to see if it touches
        // the given rectangle. Positively identify the label
        // that touches the given rectangle by using the touching
        // flag.
        ln = labelList.firstNode();
        while( ln != null ) {
            l = (TSNodeLabel) ln.getObject();
            if( l.isVisible() && l.locallyIntersects( r ) ) {
                // Set on the previous iteration only when that touching label equals first, so
                // this returns the next touching label after it.
                if( touching ) {
                    return (TSNodeLabel) l;
                }

                // This touching label has been identified.
                // Toggle the touching flag accordingly if
                // selected label is found.
                touching = l.equals( first );
            }
            ln = ln.next();
        }
        return null;
    }


    /**
     * Get the last label that touches a given rectangle.
     * 
     * @param r
     *            the bounding rectangle.
     * @param last
     * @return the last label that touches a given rectangle.
     */
    public TSNodeLabel getLastLabelTouchingBounds( TSConstRect r, Object last ) {
        TSRect r2 = new TSRect( r );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( r2 );
        }

        return getLocalLastLabelTouchingBounds( r2, last );
    }


    /**
     * Get the last label touching a given rectangle.
     * 
     * @param r
     *            the bounding rectangle.
     * @param first
     * @return the last label that touches a given rectangle.
     */
    public TSNodeLabel getLocalLastLabelTouchingBounds( TSConstRect r,
            Object first ) {
        // Mirror of findFirstLabelTouching that walks the list from the end. Passing the previous
        // result returns the touching label before it in list order.
        TSLabel l;
        ListNode ln;
        boolean touching = false;

        if( first == null ) {
            touching = true;
        }

        ln = labelList.lastNode();
        while( ln != null ) {
            l = (TSNodeLabel) ln.getObject();
            if( l.isVisible() && l.locallyIntersects( r ) ) {
                if( touching ) {
                    return (TSNodeLabel) l;
                }
                touching = l.equals( first );
            }
            ln = ln.previous();
        }
        return null;
    }


    /**
     * Get the first connector touching a given rectangle.
     * 
     * @param r
     *            the bounding rectangle.
     * @param first
     * @return the first connector touching a given rectangle.
     */
    public TSConnector getFirstConnectorTouchingBounds( TSConstRect r,
            Object first ) {
        TSRect r2 = new TSRect( r );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( r2 );
        }

        return findFirstConnectorTouching( r2, first );
    }


    /**
     * Same stepping rule as findFirstLabelTouching, applied to connectors from the front of the
     * list.
     */
    TSConnector findFirstConnectorTouching( TSConstRect r, Object first ) {
        TSConnector c;
        ListNode ln;
        boolean touching = false;
        if( first == null ) {
            touching = true;
        }

        ln = connectorList.firstNode();
        while( ln != null ) {
            c = (TSConnector) ln.getObject();
            if( c.isVisible() && c.locallyIntersects( r ) ) {
                if( touching ) {
                    return c;
                }
                touching = c.equals( first );
            }
            ln = ln.next();
        }
        return null;
    }


    /**
     * Get the last connector touching a given rectangle.
     * 
     * @param r
     *            the bounding rectangle.
     * @param last
     * @return the last connector touching a given rectangle.
     */
    public TSConnector getLastConnectorTouchingBounds( TSConstRect r,
            Object last ) {
        TSRect r2 = new TSRect( r );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( r2 );
        }

        return findLastConnectorTouching( r2, last );
    }


    /**
     * Same stepping rule as findFirstConnectorTouching, walking the connector list from the end.
     */
    TSConnector findLastConnectorTouching( TSConstRect r, Object last ) {
        TSConnector c;
        ListNode ln;
        boolean touching = false;
        if( last == null ) {
            touching = true;
        }

        ln = connectorList.lastNode();
        while( ln != null ) {
            c = (TSConnector) ln.getObject();
            if( c.isVisible() && c.locallyIntersects( r ) ) {
                if( touching ) {
                    return c;
                }
                touching = c.equals( last );
            }
            ln = ln.previous();
        }
        return null;
    }


    /**
     * Get the labels of this node that lie inside the given rectangle.
     * 
     * @param r
     *            the bounding rectangle.
     * @param result
     * @return the list of labels for this node inside the given rectangle.
     */
    public List getLabelsInsideBounds( TSConstRect r, List result ) {
        
        TSRect r2 = new TSRect( r );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( r2 );
        }

        return getLocalLabelsInsideBounds( r2, result );
    }


    /**
     * Get the labels of this node that lie inside the given rectangle.
     * 
     * @param r
     *            the bounding rectangle.
     * @param result
     * @return the list of labels for this node inside the given rectangle.
     */
    public List getLocalLabelsInsideBounds( TSConstRect r, List result ) {
        if( result == null ) {
            result = new Vector();
        }

        TSLabel l;
        // Matches are prepended, giving reverse list order, as in getLocalLabelsTouchingBounds.
        ListNode ln = labelList.firstNode();

        while( ln != null ) {
            l = (TSNodeLabel) ln.getObject();
            if( l.isVisible() && l.locallyInside( r ) ) {
                result.add( 0, l );
            }
            ln = ln.next();
        }
        return result;
    }


    /**
     * Get the connectors of this node that lie inside the given rectangle.
     * 
     * @param r
     *            the bounding rectangle.
     * @param result
     * @return the list of connectors for this node inside the given
     *         rectangle.
     */
    public List getConnectorsInsideBounds( TSConstRect r, List result ) {
      
        TSRect r2 = new TSRect( r );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( r2 );
        }

        return getLocalConnectorsInsideBounds( r2, result );
    }


    /**
     * Get the connectors of this node that lie inside the given rectangle.
     * 
     * @param r
     *            the bounding rectangle.
     * @param result
     * @return the list of connectors for this node inside the given
     *         rectangle.
     */
    public List getLocalConnectorsInsideBounds( TSConstRect r, List result ) {
        if( result == null ) {
            result = new Vector();
        }

        TSConnector c;
        // Matches are prepended, giving reverse list order.
        ListNode ln = connectorList.firstNode();

        while( ln != null ) {
            c = (TSConnector) ln.getObject();
            if( c.isVisible() && c.locallyInside( r ) ) {
                result.add( 0, c );
            }
            ln = ln.next();
        }
        return result;
    }


    /**
     * {@inheritDoc}
     */
    public TSConstRect getBounds() {
        
        // The copy keeps the internal bounds unchanged by the expanded transform; getLocalBounds
        // returns the live rectangle itself.
        TSRect r = new TSRect( getLocalBounds() );

        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.expandedTransformRect( r );
        }

        return r;
    }

    
    /**
     * {@inheritDoc}
     */
    public TSConstRect getLocalBounds() {
        // Returns the internal rectangle itself, not a copy. Callers must not modify it through a
        // cast, or the node's geometry would change without notifications.
        return bounds;
    }

    
    /**
     * {@inheritDoc}
     */
    public double getBottom() {
        double bottom = getLocalBottom();
        
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        
        if( ownerGraph != null && !ownerGraph.isAnchorGraph() ) {
            bottom = ownerGraph.expandedTransformY( bottom );
        }
        
        return bottom;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public double getLocalBottom() {
        
        return bounds.getBottom();
    }
    
    
    /**
     * {@inheritDoc}
     */
    public double getCenterX() {
        
        double w = getLocalCenterX();
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        
        if( ownerGraph != null && !ownerGraph.isAnchorGraph() ) {
            w = ownerGraph.expandedTransformX( w );
        }
        
        return w;
    }

    
    /**
     * {@inheritDoc}
     */
    public double getLocalCenterX() {
        return bounds.getCenterX();
    }

    
    /**
     * {@inheritDoc}
     */
    public double getCenterY() {
        
        double h = getLocalCenterY();
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        
        if( ownerGraph != null && !ownerGraph.isAnchorGraph() ) {
            h = ownerGraph.expandedTransformY( h );
        }
        
        return h;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public double getLocalCenterY() {
        return bounds.getCenterY();
    }

    
    /**
     * {@inheritDoc}
     */
    public double getHeight() {
        // Height is not transformed, unlike the edge coordinates. The global height always equals
        // the local height.
        return getLocalHeight();
    }

    
    /**
     * {@inheritDoc}
     */
    public double getLocalHeight() {
        return bounds.getHeight();
    }


    /**
     * {@inheritDoc}
     */
    public double getLeft() {
        
        double left = getLocalLeft();
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        
        if( ownerGraph != null && !ownerGraph.isAnchorGraph() ) {
            left = ownerGraph.expandedTransformX( left );
        }
        
        return left;
    }
     
    
    /**
     * {@inheritDoc}
     */
    public double getLocalLeft() {
        
        return bounds.getLeft();
    }
     
    
    /**
     * {@inheritDoc}
     */
    public double getRight() {
        
        double right = getLocalRight();
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        
        if( ownerGraph != null && !ownerGraph.isAnchorGraph() ) {
            right = ownerGraph.expandedTransformX( right );
        }
        
        return right;
    }
    

    /**
     * {@inheritDoc}
     */
    public double getLocalRight() {
        return bounds.getRight();
    }
    

    /**
     * {@inheritDoc}
     */
    public double getTop() {
        
        double top = getLocalTop();
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        
        if( ownerGraph != null && !ownerGraph.isAnchorGraph() ) {
            top = ownerGraph.expandedTransformY( top );
        }
        
        return top;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public double getLocalTop() {
        return bounds.getTop();
    }
    
    
    /**
     * {@inheritDoc}
     */
    public double getWidth() {
        // Width is likewise returned untransformed.
        return getLocalWidth();
    }

    
    /**
     * {@inheritDoc}
     */
    public double getLocalWidth() {
        return bounds.getWidth();
    }


    /**
     * {@inheritDoc}
     */
    public TSConstRect getBounds( int lod ) {

        TSRect r = new TSRect( getLocalBounds( lod ) );

        TSDGraph ownerGraph = (TSDGraph)getOwner();
        if( ownerGraph != null ) {
            ownerGraph.expandedTransformRect( r );
        }

        return r;
    }


    /**
     * {@inheritDoc}
     */
    public TSConstRect getLocalBounds( int lod ) {
        // The lod argument is a bit set: 4 adds connectors (passing lod on to them), 2 adds
        // labels. With 7, both are included; with 0 or 1, the result is just a copy of the node
        // bounds.
        TSRect r = new TSRect( getLocalBounds() );

        // 4: include connectors
        if( (lod & 4) != 0 ) {
            ListNode ln = connectorList.firstNode();
            while( ln != null ) {
               ( (TSConnector) ln.getObject() ).mergeLocalBounds( r, lod );
                ln = ln.next();
            }
        }

        // 2: include labels
        if( (lod & 2) != 0 ) {
            ListNode ln = labelList.firstNode();
            while( ln != null ) {
               ( (TSNodeLabel) ln.getObject() ).mergeLocalBounds( r );
                ln = ln.next();
            }
        }

        return r;
    }

    /**
     * {@inheritDoc}
     */
    public void mergeLocalBounds(TSRect r) {
        r.merge( getLocalBounds() );
    }


    /**
     * {@inheritDoc}
     */
    public void mergeLocalBounds(TSRect r, int lod ) {
        
        mergeLocalBounds( r );

        if( (lod & 4) != 0 ) {
            ListNode ln = connectorList.firstNode();
            while( ln != null ) {
               ( (TSConnector) ln.getObject() ).mergeLocalBounds( r, lod );
                ln = ln.next();
            }
        }

        if( (lod & 2) != 0 ) {
            ListNode ln = labelList.firstNode();
            while( ln != null ) {
               ( (TSNodeLabel) ln.getObject() ).mergeLocalBounds( r );
                ln = ln.next();
            }
        }
    }


    /**
     * {@inheritDoc}
     */
    public double getBottom( int lod ) {

        double bottom = getLocalBottom( lod );
        TSDGraph ownerGraph = (TSDGraph) getOwner();
        
        if( ownerGraph != null && !ownerGraph.isAnchorGraph() ) {
            bottom = ownerGraph.expandedTransformY( bottom );
        }
        
        return bottom;        
    }
    

    /**
     * {@inheritDoc}
     */
    public double getLocalBottom( int lod ) {

        // Extends the bottom by connectors (bit 4) and labels (bit 2) of the level of detail.
        // Bottom is the minimum y, so for example a node bottom of -20 and a label bottom of -35
        // give -35.
        double bottom = getLocalBottom();

        if( (lod & 4) != 0 ) {
            ListNode ln = connectorList.firstNode();
            while( ln != null ) {
                double connectorBottom = ( (TSConnector) ln.getObject() ).getLocalBottom( lod );
                if( connectorBottom < bottom ) {
                    bottom = connectorBottom;
                }

                ln = ln.next();
            }
        }

        if( (lod & 2) != 0 ) {
            ListNode ln = labelList.firstNode();
            while( ln != null ) {
                double labelBottom = ( (TSNodeLabel) ln.getObject() ).getLocalBottom();
                if( labelBottom < bottom ) {
                    bottom = labelBottom;
                }

                ln = ln.next();
            }
        }

        return bottom;
    }


    /**
     * {@inheritDoc}
     */
    public double getLeft( int lod ) {

        double left = getLocalLeft( lod );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        
        if( ownerGraph != null && !ownerGraph.isAnchorGraph() ) {
            left = ownerGraph.expandedTransformX( left );
        }
        
        return left;    
    }
    

    /**
     * {@inheritDoc}
     */
    public double getLocalLeft( int lod ) {

        // Left is the minimum x over the node and the connectors and labels selected by lod.
        double left = getLocalLeft();

        if( (lod & 4) != 0 ) {
            ListNode ln = connectorList.firstNode();
            while( ln != null ) {
                double connectorLeft = ( (TSConnector) ln.getObject() ).getLocalLeft( lod );
                if( connectorLeft < left ) {
                    left = connectorLeft;
                }

                ln = ln.next();
            }
        }

        if( (lod & 2) != 0 ) {
            ListNode ln = labelList.firstNode();
            while( ln != null ) {
                double labelLeft = ( (TSNodeLabel) ln.getObject() ).getLocalLeft();
                if( labelLeft < left ) {
                    left = labelLeft;
                }

                ln = ln.next();
            }
        }

        return left;
    }


    /**
     * {@inheritDoc}
     */
    public double getRight( int lod ) {

        double right = getLocalRight( lod );
        TSDGraph ownerGraph = (TSDGraph)getOwner();

        if( ownerGraph != null && !ownerGraph.isAnchorGraph() ) {
            right = ownerGraph.expandedTransformX( right );
        }
        
        return right;
    }
    

    /**
     * {@inheritDoc}
     */
    public double getLocalRight( int lod ) {

        // Right is the maximum x over the node and the connectors and labels selected by lod.
        double right = getLocalRight();

        if( (lod & 4) != 0 ) {
            ListNode ln = connectorList.firstNode();
            while( ln != null ) {
                double connectorRight = ( (TSConnector) ln.getObject() ).getLocalRight( lod );
                if( connectorRight > right ) {
                    right = connectorRight;
                }

                ln = ln.next();
            }
        }

        if( (lod & 2) != 0 ) {
            ListNode ln = labelList.firstNode();
            while( ln != null ) {
                double labelRight = ( (TSNodeLabel) ln.getObject() ).getLocalRight();
                if( labelRight > right ) {
                    right = labelRight;
                }

                ln = ln.next();
            }
        }

        return right;
    }


    /**
     * {@inheritDoc}
     */
    public double getTop( int lod ) {

        double top = getLocalTop( lod );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        
        if( ownerGraph != null && !ownerGraph.isAnchorGraph() ) {
            top = ownerGraph.expandedTransformY( top );
        }
        
        return top;
    }
    

    /**
     * {@inheritDoc}
     */
    public double getLocalTop( int lod ) {

        // Top is the maximum y over the node and the connectors and labels selected by lod.
        double top = getLocalTop();

        if( (lod & 4) != 0 ) {
            ListNode ln = connectorList.firstNode();
            while( ln != null ) {
                double connectorTop = ( (TSConnector) ln.getObject() ).getLocalTop( lod );
                if( connectorTop > top ) {
                    top = connectorTop;
                }

                ln = ln.next();
            }
        }

        if( (lod & 2) != 0 ) {
            ListNode ln = labelList.firstNode();
            while( ln != null ) {
                double labelTop = ( (TSNodeLabel) ln.getObject() ).getLocalTop();
                if( labelTop > top ) {
                    top = labelTop;
                }

                ln = ln.next();
            }
        }

        return top;
    }


    /**
     * {@inheritDoc}
     */
    public void setWidth( double new_width ) {
        // The public setters also record the value as the original size. The Internal variants
        // change only the current size, leaving the original size untouched.
        setWidthInternal( new_width );
        setOriginalWidth( new_width );
    }

    
    /**
     * {@inheritDoc}
     */
    public void setWidthInternal( double new_width ) {
        setLocalWidthInternal( new_width );
    }

    
    /**
     * {@inheritDoc}
     */
    public void setLocalWidth( double new_width ) {
        setLocalWidthInternal( new_width );
        setLocalOriginalWidth( new_width );
    }

    
    /**
     * {@inheritDoc}
     */
    public void setLocalWidthInternal( double new_width ) {
        setLocalSizeInternal( new_width, getLocalHeight() );
    }


    /**
     * {@inheritDoc}
     */
    public void setHeight( double new_height ) {
        setHeightInternal( new_height );
        setOriginalHeight( new_height );
    }


    /**
     * {@inheritDoc}
     */
    public void setHeightInternal( double new_height ) {
        setLocalHeightInternal( new_height );
    }

    
    /**
     * {@inheritDoc}
     */
    public void setLocalHeight( double new_height ) {
        setLocalHeightInternal( new_height );
        setLocalOriginalHeight( new_height );
    }

    
    /**
     * {@inheritDoc}
     */
    public void setLocalHeightInternal( double new_height ) {
        setLocalSizeInternal( getLocalWidth(), new_height );
    }

    
    /**
     * {@inheritDoc}
     */
    public void setBounds( double x1, double y1, double x2, double y2 ) {
        setBoundsInternal( x1, y1, x2, y2 );
        // The original size is taken from the resulting local size, after any inverse transform
        // has been applied.
        setOriginalSize(getLocalWidth(), getLocalHeight());
    }

    
    /**
     * {@inheritDoc}
     */
    public void setBoundsInternal( double x1, double y1, double x2, double y2 ) {
        TSRect r = new TSRect( x1, y1, x2, y2 );

        TSDGraph ownerGraph = (TSDGraph)getOwner();
        
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( r );
        }

        setLocalBoundsInternal( r.getLeft(), r.getBottom(), r.getRight(), r.getTop() );
        
    }

    
    /**
     * {@inheritDoc}
     */
    public void setLocalBounds( double x1, double y1, double x2, double y2 ) {
        setLocalBoundsInternal( x1, y1, x2, y2 );
        setLocalOriginalSize(getLocalWidth(), getLocalHeight());
    }

    
    /**
     * {@inheritDoc}
     */
    public void setLocalBoundsInternal( double x1, double y1, double x2, double y2 ) {
        
        if( bounds.getLeft() != x1 || bounds.getBottom() != y1 ||  
            bounds.getRight() != x2 || bounds.getTop() != y2 ) {
            
            // Capture the old extended bounds (lod 7, which includes connectors and labels) before
            // assignBounds, so the owner graph can shrink or grow its bounds from the true old
            // extent.
            TSConstRect lb = getLocalBounds( 7 );
            // Snapshot of the bare node bounds before the change; it is needed both to decide
            // which event to fire and as the event's old value.
            TSConstRect oldBounds = new TSConstRect( bounds );
            assignBounds( x1, y1, x2, y2 );
            
            // An expanded node's child graph transform is derived from the node's bounds, so it
            // must be refit after every bounds assignment or the nested drawing would stay at the
            // old place and scale.
            if( isExpanded() ) {
                TSExpTransform transform = TSNestingManager.fitToNestedGraph( this );
                ((TSDGraph)getChildGraph()).updateTransform( transform );
            }
            
            
            // Label repositioning, owner bounds and edge refresh only happen when the owner graph
            // tracks geometry changes; otherwise only the raw bounds and clipping points are
            // updated.
            if( isOwned() && ((TSDGraph)getOwner()).isGeometryChangeNotified()) {
                ltUpdateBoundsOfLabels();
                updateOwnerBoundsOnMove( lb );
                recomputeIncidentEdges();
            }
            
            TSGraph owner = getOwnerGraph();
            
            if(owner!=null) {
                // If the size was changed then fire a resize event. 
                if( !oldBounds.getSize().equals( bounds.getSize() ) ) {                 
                    // A size change takes precedence: when both size and center change, only the
                    // resize event (65536) is fired, not a move event as well. The move test
                    // compares against lb, the bounds including connectors and labels, so a pure
                    // move is detected by the shift of that wider center.
                    owner.fireEvent(new TSDrawingChangeEvent(65536L, new TSDrawingChangeEventData(this, oldBounds, getLocalBounds())));
                } else if( !lb.getCenter().equals( bounds.getCenter() ) ){
                    //If only the position was changed, then fire a move event. 
                    owner.fireEvent(new TSDrawingChangeEvent(4096L, new TSDrawingChangeEventData(this, oldBounds, getLocalBounds())));
                }
            }
        } else {
            // Even when the bounds are unchanged, the nested graph is refit, so calling this
            // method with the current bounds also resynchronizes the child graph transform.
            if( isExpanded() ) {
                TSExpTransform transform = TSNestingManager.fitToNestedGraph( this );
                ((TSDGraph)getChildGraph()).updateTransform( transform );
            }
        }
    }


    /**
     * {@inheritDoc}
     */
    public void setCenter( double x, double y ) {
        
        TSPoint pt = new TSPoint( x, y );
        TSDGraph ownerGraph = (TSDGraph)getOwner();
        
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformPoint( pt );
        }
        
        setLocalCenter( pt.getX(), pt.getY() );
    }


    /**
     * {@inheritDoc}
     */
    public void setLocalCenter( double x, double y ) {
        
        if( bounds.getCenterX() != x || bounds.getCenterY() != y ) {
            // Old extended bounds (lod 7) are captured before the center moves, so
            // updateOwnerBoundsOnMove can report the old and new extents to the owner graph.
            TSConstRect lb = getLocalBounds( 7 );
            TSConstRect oldBounds = new TSConstRect( bounds );
            assignCenter(x,y);
            
            if(isExpanded()){
                TSExpTransform transform = TSNestingManager.fitToNestedGraph( this );
                ((TSDGraph)getChildGraph()).updateTransform(transform);
            }
            
            if(isOwned() && ((TSDGraph)getOwner()).isGeometryChangeNotified() ) {
                
                ltUpdateBoundsOfLabels();
                updateOwnerBoundsOnMove( lb );
                recomputeIncidentEdges();
            }
            
            TSGraph owner = getOwnerGraph();
            // Only a real center change fires the move event (4096); the outer check already
            // filters out equal coordinates.
            if(owner!=null && !oldBounds.getCenter().equals( bounds.getCenter() ) ){                 
                owner.fireEvent(new TSDrawingChangeEvent(4096L, new TSDrawingChangeEventData(this, oldBounds, getLocalBounds())));
            }
            
        } else {
            // With an unchanged center the nested graph transform is still refit, as in
            // setLocalBoundsInternal.
            if( isExpanded() ) {
                
                TSExpTransform transform = TSNestingManager.fitToNestedGraph( this );
                ((TSDGraph)getChildGraph()).updateTransform( transform );
                
            }
        }

    }


    /**
     * {@inheritDoc}
     */
    public void setSize( double width, double height ) {
        setSizeInternal( width, height );
        setOriginalSize(width, height);
    }

    
    /**
     * {@inheritDoc}
     */
    public void setSizeInternal( double width, double height ) {
        setLocalSizeInternal( width, height );
    }

    
    /**
     * {@inheritDoc}
     */
    public void setLocalSize( double width, double height ) {
        setLocalSizeInternal( width, height );
        setLocalOriginalSize( width, height );
    }

    
  /**
   * {@inheritDoc}
   */
    public void setLocalSizeInternal( double width, double height ) {
        
        // Unlike the bounds and center setters, an unchanged size does nothing here, not even a
        // refit of an expanded node's child graph.
        if( bounds.getWidth() != width || bounds.getHeight() != height ) {
            TSConstRect lb = getLocalBounds( 7 );
            TSConstRect oldBounds = new TSConstRect( bounds );
            
            assignSize( width, height );
            
            if( isOwned() && ((TSDGraph)getOwner()).isGeometryChangeNotified() ) {
                ltUpdateBoundsOfLabels();
                // A resize is reported through notifyGraphOnResize rather than
                // updateOwnerBoundsOnMove, so, unlike the move path, no extra clipping-point
                // recompute runs here; assignSize already did one.
                notifyGraphOnResize( lb );
                recomputeIncidentEdges();
            }
            
             TSGraph owner = getOwnerGraph();
            if(owner!=null && !oldBounds.getSize().equals( bounds.getSize() ) ){                 
                owner.fireEvent(new TSDrawingChangeEvent(65536L, new TSDrawingChangeEventData(this, oldBounds, getLocalBounds())));
            }
        }
    }


    /**
     * {@inheritDoc}
     */
    public void setBoundsInternal( TSConstRect r ) {
        TSRect newRect = new TSRect( r );

        // This overload maps through getTransformGraph, while the four-coordinate overload uses
        // the direct owner.
        TSDGraph ownerGraph = (TSDGraph) getTransformGraph();
        
        if( ownerGraph != null ) {
            ownerGraph.inverseExpandedTransformRect( newRect );
        }
        setLocalBoundsInternal( newRect);
    }

    
    /**
     * {@inheritDoc}
     */
    public void setLocalBoundsInternal( TSConstRect r ) {
        setLocalBoundsInternal( r.getLeft(), r.getBottom(), r.getRight(), r.getTop() );
    }


    /**
     * {@inheritDoc}
     */
    public void setSizeInternal( TSConstSize size ) {
        setLocalSizeInternal( size );
    }


    /**
     * {@inheritDoc}
     */
    public void setLocalSizeInternal( TSConstSize size ) {
        setLocalSizeInternal( size.getWidth(), size.getHeight() );
    }
    
    
    /**
     * {@inheritDoc}
     */
    public void setOriginalSize( TSConstSize size ) {
        setLocalOriginalSize( size );
    }
    
    
    /**
     * {@inheritDoc}
     */
    public void setLocalOriginalSize( TSConstSize size ) {
        setLocalOriginalSize( size.getWidth(), size.getHeight() );
    }
    
    
    /**
     * {@inheritDoc}
     */
    public TSConstSize getOriginalSize() {
        return getLocalOriginalSize();
    }
    
    
    /**
     * {@inheritDoc}
     */
    public TSConstSize getLocalOriginalSize() {
        return new TSConstSize( originalWidth, originalHeight );
    }
    
    
    /**
     * {@inheritDoc}
     */
    public void setOriginalSize( double width, double height ) {
        setLocalOriginalSize( width, height );
    }
    
    
    /**
     * {@inheritDoc}
     */
    public void setLocalOriginalSize( double width, double height ) {
        assignOriginalSize( width, height );
    }
    
    
    /**
     * {@inheritDoc}
     */
    public double getOriginalWidth() {
        return getLocalOriginalWidth();
    }
    

    /**
     * {@inheritDoc}
     */
    public double getLocalOriginalWidth() {
        return originalWidth;
    }
    

    /**
     * {@inheritDoc}
     */
    public void setOriginalWidth(double width) {
        setLocalOriginalWidth(width);
    }

    
    /**
     * {@inheritDoc}
     */
    public void setLocalOriginalWidth(double width) {
        setLocalOriginalSize(width,getLocalOriginalHeight());
    }
    
    
    /**
     * {@inheritDoc}
     */
    public double getOriginalHeight() {
        return getLocalOriginalHeight();
    }

    
    /**
     * {@inheritDoc}
     */
    public double getLocalOriginalHeight() {
        return originalHeight;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public void setOriginalHeight(double height) {
        setLocalOriginalHeight(height);
    }
    
    
    /**
     * {@inheritDoc}
     */
    public void setLocalOriginalHeight(double height) {
        setLocalOriginalSize(getLocalOriginalWidth(),height);
    }
    
    
    /**
     * {@inheritDoc}
     */
    public double getDefaultWidth() {
        return 40;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public double getDefaultHeight() {
        return 40;
    }

    /** 
     * {@inheritDoc}
    */   
    public boolean isFolderNode(){
        return folderNode;
    }

    /**
     * {@inheritDoc}
     */
    public void setFolderNode( boolean value ){
        folderNode = value;
    }

    /** 
     * {@inheritDoc}
     */
    public List buildIncidentMetaEdgeList() {
      
        // Meta-edges are gathered from in-, out- and disconnected edges without duplicates, so a
        // self-loop is listed once. Disconnected edges are included only if they are still owned.
        LinkedNodeList res = new LinkedNodeList();
        
        List list = inEdges();
        
        for(TSDEdge e:(List<TSDEdge>)list){
            if( e.isMetaEdge() && !res.contains( e ) ){
                res.add( e );
            }
        }
        
        list = outEdges();
        for(TSDEdge e:(List<TSDEdge>)list){
            if( e.isMetaEdge() && !res.contains( e ) ){
                res.add( e );
            }
        }
        
        list = disconnectedEdges();
        for(TSDEdge e:(List<TSDEdge>)list){
            if( e.isMetaEdge() && e.isOwned() && !res.contains( e ) ){
                res.add( e );
            }
        }
        
        return res;
    }
    

  /** 
     * {@inheritDoc}
     */
    public List buildInEdges(int properties){
		
		// The superclass result is filtered again. Each property flag that is set must hold for an
		// edge to be kept, and setting both flags of a pair (such as 0x4 and 0x8) yields an empty
		// list.
		List edges = super.buildInEdges(properties);
		List edgeList = new NodeList2();
		Iterator iterator = edges.iterator();
		while(iterator.hasNext()){
			TSDEdge edge = (TSDEdge) iterator.next();
		
			// Every flag that is set restricts the result:
			// 0x4 meta-edges, 0x8 non-meta edges, 0x10 viewable, 0x20 non-viewable,
			// 0x40 reachable, 0x80 non-reachable, 0x1000 under the anchor graph,
			// 0x2000 not under the anchor graph.
			if( ((properties & 0x4) == 0 || edge.isMetaEdge())
				&& ((properties & 0x8) == 0 || !edge.isMetaEdge())
				&& ((properties & 0x10) == 0 || edge.isViewable())
				&& ((properties & 0x20) == 0 || !edge.isViewable())
				&& ((properties & 0x40) == 0 || edge.isReachable())
				&& ((properties & 0x80) == 0 || !edge.isReachable())
				&& ((properties & 0x1000) == 0 || edge.isUnderAnchorGraph())
				&& ((properties & 0x2000) == 0 || !edge.isUnderAnchorGraph()) )
			{
				edgeList.add(edge);
			}
		}
		
		return edgeList;
     }    
    
    /** 
     * {@inheritDoc} 
    */
    public List buildOutEdges(int properties){

		List edges = super.buildOutEdges(properties);		
		List edgeList = new NodeList2();
		Iterator iterator = edges.iterator();
		while(iterator.hasNext()){
			TSDEdge edge = (TSDEdge) iterator.next();
			
			// Every flag that is set restricts the result, as in buildInEdges.
			if( ((properties & 0x4) == 0 || edge.isMetaEdge())
				&& ((properties & 0x8) == 0 || !edge.isMetaEdge())
				&& ((properties & 0x10) == 0 || edge.isViewable())
				&& ((properties & 0x20) == 0 || !edge.isViewable())
				&& ((properties & 0x40) == 0 || edge.isReachable())
				&& ((properties & 0x80) == 0 || !edge.isReachable())
				&& ((properties & 0x1000) == 0 || edge.isUnderAnchorGraph())
				&& ((properties & 0x2000) == 0 || !edge.isUnderAnchorGraph()) )
			{
				edgeList.add(edge);
			}
		}
		return edgeList;    
    }
    
    
    /**
     * Refreshes the label bounds and clipping points of the incident edges.
     */
    void recomputeIncidentEdges() {
        // Both label bounds and clipping are refreshed for each incident edge, since the node's
        // geometry has moved.
        if(inEdges().isEmpty() == false){
            for(TSDEdge edge: (List<TSDEdge>)inEdges()){                
                edge.refreshLabelBounds();                 
                edge.recomputeClippingPoints();
            }
        }
        
        if(outEdges().isEmpty() == false){
            for(TSDEdge edge: (List<TSDEdge>)outEdges()){                
                edge.refreshLabelBounds();                 
                edge.recomputeClippingPoints();
            }
        }
        
        //If the node has intergraph edges incident on it then we need to refresh them.
        if( getOwnerGraphManager() != null ) {
            // Intergraph edges are looked up only when the graph manager has any, which avoids
            // building the list otherwise.
            if(getOwnerGraphManager().numberOfIntergraphEdges() > 0){

                List igeList = buildIncidentIntergraphEdgeList( true, false, false, false, true );
                if(igeList.isEmpty() == false){
                    for(TSDEdge edge: (List<TSDEdge>)igeList){                        
                        edge.refreshLabelBounds();
                        edge.recomputeClippingPoints();
                    }
                }
            }
        }
    }


    /**
     * Update bounds when an object is already inserted (this is not done during
     * onInsert since the geometry of the object is not yet available at that
     * point).
     * 
     * @param objBounds
     *            the associated bounding rectangle.
     */
    void updateOwnerBoundsOnInsert( TSConstRect objBounds ) {
        if(isOwned()) {
            ((TSDGraph)getOwner()).updateGraphBoundsOnInsert( objBounds );
        }
    }


    /**
     * Update bounds when an object is being removed (this is not done during
     * onRemove since the geometry of the object is not yet available when this
     * method is called).
     * 
     * @param objBounds
     *            the associated bounding rectangle.
     */
    void updateOwnerBoundsOnRemove( TSConstRect objBounds ) {
        if(isOwned()) {
            ((TSDGraph)getOwner()).updateGraphBoundsOnRemove( objBounds );
        }
    }


    /**
     * Update bounds when an object is being moved.
     * 
     * @param objBounds
     *            the associated bounding rectangle.
     */
    void updateOwnerBoundsOnMove( TSConstRect objBounds ) {
        if(isOwned()) {
            ((TSDGraph)getOwner()).updateGraphBoundsOnMove( objBounds, getLocalBounds( 7 ) );
            // A move also recomputes edge clipping points, in addition to updating the owner
            // graph's bounds.
            recomputeClippingPoints();
        }
    }


    /**
     * Update bounds given a new size.
     *  
     * @param oldBounds
     *            the old bounds associated with this node.
     */
    public void notifyGraphOnResize( TSConstRect oldBounds) {
        if(isOwned()) {
            ((TSDGraph)getOwner()).updateGraphBoundsOnResize( oldBounds, getLocalBounds( 7 ) );
        }
    }


    /**
     * Call this method after a node collapse in order to update the bounds for
     * the node's lowest common graphs.
     *  
     * @param incidentEdgeList
     *            the list of non-meta incident edges.
     */
    public void notifyAffectedLowestCommonGraphsOnCollapse(List incidentEdgeList) {
        // Each edge's bounds are removed from the graph that holds the edge's geometry, not from
        // this node's owner.
        if(!incidentEdgeList.isEmpty()){
            TSDGraph edgeDrawingGraph;
            for(TSDEdge incidentEdge: (List<TSDEdge>)incidentEdgeList){          
                edgeDrawingGraph = (TSDGraph)incidentEdge.getTransformGraph();
                
                if(edgeDrawingGraph != null){
                    edgeDrawingGraph.updateGraphBoundsOnRemove( incidentEdge.getLocalBounds( 7 ) );
                }
            }
        }
    }


    /**
     * Call this method after a node expansion in order to update the bounds for
     * the nodes lowest common graphs.
     *  
     * @param incidentEdgeList
     *            the list of non-meta incident edges.
     */
    public void notifyAffectedLowestCommonGraphsOnExpand(List incidentEdgeList) {
        if(!incidentEdgeList.isEmpty()){
            TSDGraph edgeDrawingGraph;
            for(TSDEdge incidentEdge: (List<TSDEdge>)incidentEdgeList){
                edgeDrawingGraph = (TSDGraph)incidentEdge.getTransformGraph();
                
                // On expand, only viewable edges are added back to their graph's bounds.
                if(edgeDrawingGraph != null && incidentEdge.isViewable()){
                    edgeDrawingGraph.updateGraphBoundsOnInsert( incidentEdge.getLocalBounds( 7 ) );
                }
            }
        }
    }


    void refreshLabels() {
        ListNode itr = labelList.firstNode();
        TSNodeLabel nodeLabel;
        while( itr!=null ) {
            nodeLabel = ((TSNodeLabel)itr.getObject());
            nodeLabel.updateBounds();
            itr = itr.next();
        }
    }
    
    /*
     * Update label bounds 
     *
     */
    public void ltUpdateBoundsOfLabels(){
        ltUpdateBoundsOfLabels( false );
    }
    
    /**
     * Updates the bounds of the labels of the node.
     * @param generateEvent
     */
    public void ltUpdateBoundsOfLabels(boolean generateEvent){
        TSNodeLabel nodeLabel = null;
        ListNode itr = labelList.firstNode();
        TSConstPoint oldPoint;
        while( itr!=null ) {
            nodeLabel = (TSNodeLabel)itr.getObject();
            oldPoint = nodeLabel.getLocalCenter();
            nodeLabel.ltShiftBounds();
            if(generateEvent && getOwnerGraph() != null){
                // Fire a label moved event.
                getOwnerGraph().fireEvent(new TSDrawingChangeEvent(8192L, 
                        new TSDrawingChangeEventData( nodeLabel, oldPoint, nodeLabel.getLocalCenter() ) ));
            }
            itr = itr.next();
        }
        
        //update bounds of connector labels.
        TSConnector connector = null;
        itr = connectorList.firstNode();
        while( itr != null ){
            connector = ( TSConnector ) itr.getObject();
            // Connector labels are shifted along with node labels. Events (8192) fire only when
            // requested and when there is an owner graph.
            if( connector.numberOfLabels() > 0 ){
                for( TSConnectorLabel connlabel : ( List<TSConnectorLabel> ) connector.labels() ){
                    oldPoint = connlabel.getLocalCenter();
                    connlabel.ltShiftBounds();
                    if(generateEvent && getOwnerGraph() != null){
                        // Fire a label moved event.
                        getOwnerGraph().fireEvent(new TSDrawingChangeEvent(8192L, 
                                new TSDrawingChangeEventData( connlabel, oldPoint, connlabel.getLocalCenter() ) ));
                    }
                }
            }
            itr = itr.next();
        }
        
    }

    /**
     * Update the owner's bounds when an object moves from the old bounds to
     * the new bounds.
     * 
     * @param lBounds
     *            the old bounds.
     * @param nBounds
     *            the new bounds.
     */
    void updateOwnerBoundsOnMoveBetween( TSConstRect lBounds, TSConstRect nBounds ) {
        if(isOwned()) {
                ((TSDGraph)getOwner()).updateGraphBoundsOnMove( lBounds, nBounds );
        }
    }


    /**
     * Update the owner's bounds given a new size.
     *  
     * @param lBounds
     *            the old bounds.
     * @param nBounds
     *            the new bounds.
     */
    void updateOwnerBoundsOnResizeBetween( TSConstRect lBounds, TSConstRect nBounds) {
        if(isOwned()) {
            ((TSDGraph)getOwner()).updateGraphBoundsOnResize( lBounds,nBounds );
        }
    }


    /**
     * {@inheritDoc}
     */
    public void copy(Object map, boolean bothWays){
        super.copy(map,bothWays);

        if(map instanceof TSDNode) {
            TSDNode mapNode = (TSDNode) map;
            
            setShape( mapNode.getShape() );
            // An expanded source is copied at its pre-expand size and original size, so the copy
            // starts out collapsed-sized at the source's center. A collapsed source is copied with
            // its bounds as they are.
            if( mapNode.isExpanded() ) {
                TSDChildGraphForestEdge fedge = (TSDChildGraphForestEdge)mapNode.getChildGraphForestEdge();
                TSExpandedNodeExtension ne = fedge.getExpandedNodeExtension();
                originalWidth = ne.getPreExpandOriginalSize().getWidth();
                originalHeight = ne.getPreExpandOriginalSize().getHeight();
                setLocalCenter(mapNode.getLocalCenterX(), mapNode.getLocalCenterY());
                setLocalSizeInternal(ne.getPreExpandSize());
            } else {
                originalWidth = mapNode.getOriginalWidth();
                originalHeight = mapNode.getOriginalHeight();
                setLocalBoundsInternal(mapNode.getLocalBounds());
            }

            ListNode nextMapConnector;
            TSGraphObject mapConnector;
            if(mapNode.connectorList.size() > 0) {
                
                nextMapConnector = mapNode.connectorList.firstNode();
                
                TSConnector nextConnector;
                while(nextMapConnector != null) {
                    mapConnector = (TSConnector)nextMapConnector.getObject();
                    
                    // In one-way copy, a fresh connector is created and recorded as the source's
                    // utility object, so createMapping can pair them later. In both-ways mode, a
                    // clone is used instead.
                    if(!bothWays) {
                        nextConnector = newConnector();
                        mapConnector.setUtilityObject( nextConnector );
                    } else {
                        nextConnector = (TSConnector)mapConnector.clone(true);
                    }
                    // The copy is inserted before it is copied into, so it is already attached to
                    // this node while copy runs.
                    insert(nextConnector);
                    nextConnector.copy(mapConnector,bothWays);                    
                    nextMapConnector = nextMapConnector.next();
                }
            }

            ListNode nextMapLabel = mapNode.labelList.firstNode();
            TSNodeLabel nextLabel;
            TSGraphObject mapLabel;
            while(nextMapLabel != null) {
                mapLabel = (TSNodeLabel)nextMapLabel.getObject();
                
                if(!bothWays) {
                    nextLabel = newLabel();
                    mapLabel.setUtilityObject( nextLabel );
                } else {
                    nextLabel = (TSNodeLabel)mapLabel.clone(true);
                }
                
                insert(nextLabel);
                nextLabel.copy(mapLabel,bothWays);
                nextMapLabel = nextMapLabel.next();
            }
            
            setFolderNode(mapNode.isFolderNode());

        }
    }

    /**
     * {@inheritDoc}
     */
    protected void createMapping( Map in_key, Map in_value ) {
        
        super.createMapping( in_key, in_value );
        
        if( numberOfLabels() > 0 ) {
            Iterator itr = labels().iterator();
            TSGraphObject mapLabel;
            while( itr.hasNext() ) {
                mapLabel = (TSNodeLabel)itr.next();
                
                // Only labels whose utility object was set during a one-way copy are mapped;
                // others are skipped.
                if(mapLabel.getUtilityObject() instanceof TSNodeLabel) {
                    TSGraph.map( mapLabel, (TSNodeLabel)mapLabel.getUtilityObject(), in_key, in_value );
                }
            }
        }
        
        if( numberOfConnectors() > 0 ) {
            List connectors = connectors();
            
            for(TSConnector nextConn:(List<TSConnector>) connectors){
                nextConn.createMapping(in_key, in_value);
            }
        }
    }

    /**
     * Manipulate the connectors on this node. Construct a new connector and
     * bind it to the calling node.
     * 
     * @return a new connector bound to this node.
     */
    public TSConnector addConnector() {
        TSConnector connector = newConnector();
        insert( connector );
        return connector;
    }


    /**
     * Insert a connector to this drawing node.
     * 
     * @param connector
     *            the connector to be inserted to the node.
     * @see com.ralrotro.drawing.TSDNode#remove
     * @see com.ralrotro.drawing.TSDNode#connectors
     * @see com.ralrotro.drawing.TSConnector
     * @see com.ralrotro.drawing.TSConnector#onInsert
     */
    public void insert( TSConnector connector ) {
        connectorList.add(connector);
        connector.onInsert(this);
        
        TSGraphObject owner = getOwner();
        if(isOwned() && ((TSDGraph)owner).isGeometryChangeNotified()){
            ((TSDGraph)owner).updateGraphBoundsOnInsert( connector.getLocalBounds( 7 ) );
        }
    }
    
    /**
     * Remove a connector from the calling node.
     * 
     * @param connector
     *            the connector to remove from the calling drawing node.
     * @see com.ralrotro.drawing.TSDNode#connectors
     * @see com.ralrotro.drawing.TSDNode#insert
     * @see com.ralrotro.drawing.TSConnector
     * @see com.ralrotro.drawing.TSConnector#onRemove
     */
    public void remove( TSConnector connector ) {     

        // Bounds are captured only for an owned node, which is the only case where the owner
        // update below uses them.
        TSConstRect rect=null;
        if( isOwned() ) {
            rect = connector.getLocalBounds( 7 );
        }
        
        connectorList.remove( connector );
        connector.onRemove( this );

        TSGraphObject owner = getOwner();
        
        if(isOwned() && ((TSDGraph)owner).isGeometryChangeNotified()){
            ((TSDGraph)owner).updateGraphBoundsOnRemove( rect );
        }
    }


 
    void addConnectorLabelCount(TSConnector c){
        if(isOwned()) {
            ((TSDGraph)getOwner()).connectorLabelCount += c.numberOfLabels();
        }
    }

    void removeConnectorLabelCount(TSConnector c){
        if(isOwned()) {
            ((TSDGraph)getOwner()).connectorLabelCount -= c.numberOfLabels();
        }
    }

    /**
     * Remove a connector from this node and free resources associated with it.
     * 
     * @param c
     *            the connector to remove and discard.
     * @see com.ralrotro.graph.TSGNode#discard(TSEdge)
     */
    public void discard( TSConnector c ) {
        // Same event suppression as discard(TSLabel): removal is silent only if the owner was
        // firing events.
        if( getOwnerGraph() != null && getOwnerGraph().isFiringEvents() ) {
            getOwnerGraph().setFireEvents( false );
            remove( c );
            getOwnerGraph().setFireEvents( true );
        } else {
            remove( c );
        }
        c.onDiscard( this );
    }


    /**
     * Construct a new connector. Override to return new subclass of
     * TSConnector.
     * 
     * @return a new TSConnector.
     */
    protected TSConnector newConnector() {
        return new TSConnector();
    }


    /**
     * Get the number of connectors bound to this node.
     * 
     * @return the number of connectors bound to this node.
     * @see com.ralrotro.drawing.TSConnector
     */
    public int numberOfConnectors() {
        return connectorList.size();
    }


    /**
     * Get the list of connectors added to this node. Do not modify this list,
     * since it is the actual internal implementation of the connector list for
     * this node. To modify connector list for a node, use methods such as
     * {@link com.ralrotro.drawing.TSDNode#insert insert} and
     * {@link com.ralrotro.drawing.TSDNode#remove remove} instead.
     * 
     * @return the list of connectors for this node.
     * @see com.ralrotro.drawing.TSConnector
     */
    public List connectors() {
        return connectorList;
    }


    /**
     * Check if a certain point is over a visible connector bound to this node.
     * 
     * @param pt
     *            the coordinate of the point.
     * @return true if the point is over a connector.
     */
    public boolean isOverConnector( TSConstPoint pt ) {
        
        TSPoint pt2 = new TSPoint( pt );
        
        TSDGraph ownerGraph = (TSDGraph)getOwner();
       
        if(ownerGraph!=null) {
            ownerGraph.inverseExpandedTransformPoint( pt2 );                
        }
        
        return isLocallyOverConnector( pt2 );
    }


    /**
     * Check if a certain point is over a visible connector bound to this node.
     * 
     * @param pt
     *            the coordinate of the point.
     * @return true if the point is over a connector.
     */
    public boolean isLocallyOverConnector( TSConstPoint pt ) {
        ListNode ln = connectorList.firstNode();
        TSConnector c;
        while( ln != null ) {
            c = (TSConnector) ln.getObject();
            if( c.isVisible() && c.locallyContains( pt ) ) {
                return true;
            }
            ln = ln.next();
        }
        return false;
    }
    
    
    /**
     * Remove all connectors from this node and free resources associated with
     * them.
     */
    public void discardAllConnectors() {
        // Each discard removes the first element, so the loop always ends when the list is empty.
        while( connectorList.size() > 0 ) {
            discard( (TSConnector) connectorList.getFirst() );
        }
    }

    /**
     * Check if a certain point is over a visible label added to this node.
     * 
     * @param pt
     *            the coordinate of the point.
     * @return true if the point is over a label.
     */
    public boolean isOverLabel( TSConstPoint pt ) {
        
        TSPoint pt2 = new TSPoint( pt );
        
        TSDGraph ownerGraph = (TSDGraph)getOwner();
       
        if(ownerGraph!=null) {
            ownerGraph.inverseExpandedTransformPoint( pt2 );            
        }
        
        return isLocallyOverLabel( pt2 );
    }
    
    
    /**
     * Check if a certain point is over a visible label added to this node.
     * 
     * @param pt
     *            the coordinate of the point.
     * @return true if the point is over a label.
     */
    public boolean isLocallyOverLabel( TSConstPoint pt ) {
        ListNode ln = labelList.firstNode();
        TSLabel l;
        while( ln != null ) {
            l = (TSNodeLabel) ln.getObject();
            if( l.isVisible() && l.locallyContains( pt ) ) {
                return true;
            }
            ln = ln.next();
        }
        return false;
    }
    
    

    /**
     * {@inheritDoc}
     */
    public TSShape getShape() {
        if( nodeShape == null ) {
          
        }
        return nodeShape;
    }

    
    /**
     * {@inheritDoc}
     */
    public void setShape( TSShape shape ) {
        TSAbstractShape oldShape = nodeShape;
        
        // Setting the same instance does nothing. Null falls back to the default rectangle shape.
        // Clipping is recomputed before the shape-change event (524288) fires, so listeners see
        // updated edge endpoints.
        if( shape != oldShape ) {
            
            TSAbstractShape newShape = (TSAbstractShape) shape;
            if( newShape == null ) { // if null set to default
                newShape = TSRectShape.getInstance();
            }

            nodeShape = newShape;
            recomputeClippingPoints();
            
            if( isOwned() && getOwnerGraph()!=null ) {
                getOwnerGraph().fireEvent( new TSDrawingChangeEvent( 524288L, new TSDrawingChangeEventData( this, oldShape, nodeShape ) ) );
            }
        }
    }
    
    
    /**
     * {@inheritDoc}
     */
    public boolean userObjectInUse() {
        boolean inUse = super.userObjectInUse();

        // traverse all connectors of the node to check for inuse
        for( Iterator itr = connectors().iterator(); !inUse
            && itr.hasNext(); ) {
            inUse = ((TSConnector) itr.next()).userObjectInUse();
        }
        // traverse all labels of the node to check for inuse
        for( Iterator itr = labels().iterator(); !inUse 
            && itr.hasNext(); ) {
            inUse = ((TSNodeLabel) itr.next()).userObjectInUse();
        }

        return inUse;
    }


    /**
     * {@inheritDoc}
     */
    public void nullifyUserObject() {
        super.nullifyUserObject();

        // traverse all connectors of the node for user object assignment reset
        for( TSConnector nc: (List<TSConnector>)connectors() ) {
            nc.nullifyUserObject();
        }
        // traverse all labels of the node for user object assignment reset
        for( TSNodeLabel nl: (List<TSNodeLabel>)labels() ) {
            nl.nullifyUserObject();
        }
    }

    
    /**
     * {@inheritDoc}
     */
    public long assignIDs( TSGraphObjectTable objTable, long nextID ) {
        // A non-negative nextID renumbers this node and advances the counter. A negative value
        // keeps existing IDs. Connectors and labels follow the node in that order, and the final
        // counter is returned.
        if( nextID >= 0 ) {
            objTable.put( nextID++, this );
        } else {
            objTable.put( getID(), this );
        }
        
        ListNode ln = connectorList.firstNode( );
        TSConnector c;
        
        while(ln!=null){
            c = (TSConnector) ln.getObject();
            nextID = c.assignIDs( objTable, nextID );
            ln = ln.next();
        }
        
        ln = labelList.firstNode( );
        TSNodeLabel l;
        
        while(ln!=null){
            l = (TSNodeLabel)ln.getObject();
            nextID = l.assignIDs( objTable, nextID );    
            ln = ln.next();
        }
        
        return nextID;
    }


    /**
     * {@inheritDoc}
     */
    public void nullifyUtilityObject(){
        super.nullifyUtilityObject();
        
        ListNode ln = connectorList.firstNode();
        TSConnector c;
        while(ln!=null){
            c = (TSConnector) ln.getObject();
            c.nullifyUtilityObject();
            ln = ln.next();
        }
        ln = labelList.firstNode();
        TSNodeLabel label;
        while(ln!=null){
            label = (TSNodeLabel) ln.getObject();
            label.nullifyUtilityObject();
            ln = ln.next();
        }
   }


    /**
     * {@inheritDoc}
     */
    public boolean utilityObjectInUse() {
        boolean inUse = super.utilityObjectInUse();

        // traverse all connectors of the node to check for inuse
        for( Iterator itr = connectors().iterator(); !inUse
            && itr.hasNext(); ) {
            inUse = ((TSConnector) itr.next()).utilityObjectInUse();
        }
        // traverse all labels of the node to check for inuse
        for( Iterator itr = labels().iterator(); !inUse 
            && itr.hasNext(); ) {
            inUse = ((TSNodeLabel) itr.next()).utilityObjectInUse();
        }

        return inUse;
    }


    /**
     * {@inheritDoc}
     */
    public void setAllMarked(boolean state){
        super.setAllMarked(state);
        
        ListNode ln = connectorList.firstNode();
        TSConnector c;
        while(ln!=null){
            c = (TSConnector) ln.getObject();
            c.setAllMarked(state);
            ln = ln.next();
        }
        
        ln = labelList.firstNode();
        TSNodeLabel l;
        while(ln!=null){
            l = (TSNodeLabel) ln.getObject();
            // Labels are only marked, not recursed into, while connectors pass the state down
            // through setAllMarked.
            l.setMarked(state);
            ln = ln.next();
        }
   }

    
    /**
     * {@inheritDoc}
     */
    public boolean hasMarkedObject(){
        
        if(super.hasMarkedObject()) {
            return true;
        }
        
        ListNode ln = connectorList.firstNode();
        TSConnector c;
        while(ln!=null){
            c = (TSConnector) ln.getObject();
            if(c.hasMarkedObject()) {
                return true;
            }
            ln = ln.next();
        }
        
        ln = labelList.firstNode();
        TSNodeLabel l;
        while(ln!=null){
            l = (TSNodeLabel) ln.getObject();
            if(l.isMarked()) {
                return true;
            }
            ln = ln.next();
        }
        return false;
   }

    /**
     * Update the node's center with the supplied coordinates.
     * <p><b>Note: </b>This method is used to set the node's center directly.  It
     * does not trigger any events.</p>
     *
     * @param new_x New center x coordinate
     * @param new_y New center y coordinate
     * @see TSDNode#setCenter(double, double)
     */
    public void assignCenter( double new_x, double new_y ) {
        bounds.setCenter(new_x, new_y);
        recomputeClippingPoints();
    }

    /**
     * Update the node's size with the supplied size.<p>
     * <p><b>Note: </b>This method is used to set the node's size directly.  It
     * does not trigger any events.</p>
     *
     * @param new_width New width.
     * @param new_height New height.
     * @see TSDNode#setSize(double, double).
     */
    public void assignSize( double new_width, double new_height ) {
        bounds.setSize(new_width, new_height);
        recomputeClippingPoints();
    }


    /**
     * Sets the value of the node's original size without affecting its current size.
     *
     * @param new_width New original width.
     * @param new_height New original height.
     *
     * @see #getOriginalWidth()
     * @see #getOriginalHeight()
     * @see #getLocalWidth()
     * @see #getLocalHeight()
     */
    public void assignOriginalSize( double new_width, double new_height ){
        originalWidth = new_width;
        originalHeight = new_height;
    }

    /**
     * Update the node's position and size boundaries
     * <p><b>Note: </b>This method is used to set the node's bounds directly.  It
     * does not trigger any events.</p>
     *
     * @param left Left x coordinate.
     * @param bottom Bottom y coordinate.
     * @param right Right x coordinate.
     * @param top Top y coordinate.
     * @see TSDNode#setBounds(double, double, double, double)
     */
    public void assignBounds( double left, double bottom, double right, double top ) {
        bounds.setBounds(left, bottom, right, top);
        recomputeClippingPoints();
    }


    /**
     * Called before assigning new size or center.
     *
     * @param left left x coordinate
     * @param bottom bottom y coordinate
     * @param right right x coordinate
     * @param top top y coordinate
     * @param new_bounds If not null save new bounds in new_bounds instead.
     * @return the adjusted bounds, centered on the given bounds and sized by
     * {@link #adjustSize(double, double, TSSize)}.
     */
    public TSRect adjustBounds( double left, double bottom, double right, double top, TSRect new_bounds ) {
        if( new_bounds == null ) {
            new_bounds = new TSRect();
        }
        // The size comes from adjustSize, which by default returns the current local size, while
        // the center comes from the given bounds. By default, then, the node is moved, not
        // resized: asking for 0,0 to 100,50 on a 40 by 40 node gives 30,5 to 70,45.
        new_bounds.setSize(adjustSize(right-left, top-bottom, null));
        new_bounds.setCenter(((left+right)/2), ((bottom+top)/2));
        return new_bounds;
    }

    /**
     * Called before assigning a new size.
     *
     * @param new_width node's new width.
     * @param new_height node's new height.
     * @param old_width node's old width.
     * @param old_height node's old height.
     * @param new_size If not null save the new size in new_size instead.
     *
     * @return the adjusted size. By default this is the node's current local size.
     */
    public TSSize adjustSize(double new_width, double new_height, double old_width, double old_height, TSSize new_size) {
        if(new_size == null){
            new_size = new TSSize();
        }
        // The requested sizes are ignored here; overriding classes can enforce size rules.
        new_size.setSize(getLocalSize());
        return new_size;
    }

    /**
     * Called before assigning a new size.
     *
     * @param new_width node's new width.
     * @param new_height node's new height.
     * @param new_size If not null save the new size in new_size instead.
     *
     * @return the adjusted size. By default this is the node's current local size.
     */
    public TSSize adjustSize(double new_width, double new_height, TSSize new_size) {
        return adjustSize(new_width, new_height, getLocalWidth(), getLocalHeight(), new_size);
    }

    /**
     * Update connection points for incident edges of the calling node.
     */
    public void recomputeClippingPoints() {
        // This is called from every assign method, so any change to the bounds or shape refreshes
        // the endpoints of all in-, out- and disconnected edges, plus incident intergraph edges.
        if(inDegree()>0) {
            for(TSDEdge incEdge: (List<TSDEdge>)inEdges()){
                incEdge.recomputeClippingPoints();                
            }            
        }
        
        if(outDegree()>0) {
            for(TSDEdge incEdge: (List<TSDEdge>)outEdges()){
                incEdge.recomputeClippingPoints();                
            }            
        }
        
        List dEdges =  disconnectedEdges();
        
        if(!dEdges.isEmpty()){
            for(TSDEdge incEdge: (List<TSDEdge>)dEdges){
                incEdge.recomputeClippingPoints();                
            }        
        }
        
        //need to re-calculate the clipping points for the incident 
        //intergraph edges.
        if( getOwnerGraphManager() != null ) {
            if(getOwnerGraphManager().numberOfIntergraphEdges() > 0){
                List igeList = buildIncidentIntergraphEdgeList( false, true, true, false, true );
                if(! igeList.isEmpty() ){
                    for(TSDEdge edge: (List<TSDEdge>)igeList){                        
                        edge.recomputeClippingPoints();
                    }
                }
            }
        }
    }


    /**
     * Update the clipping points for the incident edges on the node.
     */
    public void adjustIncidentClippings() {
        
        if(inDegree()>0) {
            
            for( TSEdge e: (List<TSEdge>)inEdges() ) {
                if( e instanceof TSDEdge ) {
                    ((TSDEdge)e).adjustClipping( false );
                }
            }
        }
        
        if(outDegree()>0){
            for( TSEdge e: (List<TSEdge>)outEdges() ) {
                if( e instanceof TSDEdge ) {
                    ((TSDEdge)e).adjustClipping( true );
                }
            }
        }
        
        List dEdges =  disconnectedEdges();
        
        if(!dEdges.isEmpty()){
        
            for(TSEdge e: (List<TSEdge>)dEdges){
                
                if( e instanceof TSDEdge ) {
                    
                    TSDEdge drawingEdge = (TSDEdge)e; 
                       
                    // For a disconnected edge, only the end at this node is handled. A viewable
                    // intergraph edge gets its clipping recomputed; any other edge has its
                    // calculated clipping cleared.
                    if( drawingEdge.getSourceNode() == this  ){
                        //for calculating the source points of disconnected intergraph edges.
                        if( drawingEdge.isIntergraphEdge() && drawingEdge.isViewable() ){                            
                            drawingEdge.adjustClipping( true );
                        }
                        else{
                            drawingEdge.discardCalculatedSourceClipping();
                        }           
                    }
                    else if( drawingEdge.getTargetNode() == this  ){
                        //for calculating the target points of disconnected intergraph edges.
                        if( drawingEdge.isIntergraphEdge() && drawingEdge.isViewable() ){                            
                            drawingEdge.adjustClipping( false );
                        }
                        else{
                            drawingEdge.discardCalculatedTargetClipping();
                        }                                    
                    }               
                }
            }
        }
    }
   

    /**
     * {@inheritDoc}
     */   
    public void setChildGraph(TSGraph childGraph) {
        // Nesting requires the NESTING license feature; this check comes before any state change.
        TSLicensingFacade.requireFeature(LicenseFeatures.nestingFeature);
        
        if(getChildGraph() != childGraph){
            if(childGraph != null){
            //Check for illegal structural properties.
                if(childGraph.isChildGraph() || childGraph.isHideGraph() ||
                        childGraph.isIntergraph()){
                    throw new IllegalStateException();
                }
            }
            // An expanded node is collapsed before its child graph is replaced, so the old nested
            // drawing is not left expanded.
            if(hasChildGraph() && isExpanded()){
                TSNestingManager.collapse( this );
            }
            super.setChildGraph( childGraph );
        }
    }


    /**
     * Get the node that represents this node in the given ancestor graph.
     * 
     * @param g
     *            the graph whose viewable parent is required.
     * @return the graph member that represents the calling node in the given
     *         graph.
     */
    public TSGraphMember getViewableParentIn( TSGraph g ) {
        
        if( g == null )
            return null;        
        
        TSGraphMember parent = this;
        
        TSGraph varg = getOwnerGraph();        
            
        // Walks up through the parent nodes' transform graphs until g is reached. When the walk
        // passes a non-viewable graph owned by a node, that node becomes the representative. The
        // walk stops early if that node is unowned. If the chain ends before reaching g, the
        // result is null.
        while( varg != g ) {
            
            //I as a node might be parent of a hide graph present in the given graph g
            if( varg != null && varg.getParent() instanceof TSDNode && !varg.isViewable() ){
                    
                //Get the parent and return it.
                parent = (TSDNode)varg.getParent();
                
                if(parent != null && parent.isOwned() == false){
                    break;
                }
            }
            
            if( varg != null && varg.getParent() != null ) {
                varg = varg.getParent().getTransformGraph();
            } else {
                parent = null;
                break;
            }
        }
        
        return parent;
    }


    /**
     * {@inheritDoc}
     */
    public boolean isCollapsed() {
        return TSNestingManager.isCollapsed( this );
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean isExpanded() {
        return TSNestingManager.isExpanded( this );
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean isViewable() {
        return isOwned() && ((TSDGraph)getOwnerGraph()).isViewable();
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean isUnderAnchorGraph() {
        return isOwned() && ((TSDGraph)getOwnerGraph()).isUnderAnchorGraph();
    }
    


    
    /**
     * {@inheritDoc}
     */
    public boolean isReachable() {
        if(isOwned() && getOwner() != null){        
        return ((TSDGraph)getOwnerGraph()).isReachable();
        }
        return false;
    }
    

    /**
     * Returns the meta-edge from this node to the given target node.
     * If there is no such meta-edge then it returns null.
     *
     * @param targetNode the target node whose meta-edge is to be retrieved.
     * @return TSDEdge to the target node.
     */
    public TSDEdge metaEdgeTo(TSDNode targetNode){
        
      List outEdges;
      TSDEdge meta_edge;
   
     //traverse the outEdges from this node to the target node
     //to locate the meta-edge
     outEdges = outEdges(); 
     // Out-edges are searched first, then disconnected edges. The first meta-edge targeting
     // targetNode is returned.
     for(TSDEdge outEdge:(List<TSDEdge>)outEdges){ 
         meta_edge = outEdge;             
         if(meta_edge.isMetaEdge() && meta_edge.getTargetNode() == targetNode){
             return meta_edge;
          }
      }
     
     outEdges = disconnectedEdges(); 
     
     for(TSDEdge outEdge:(List<TSDEdge>)outEdges){ 
         meta_edge = outEdge;            
         if(meta_edge.isMetaEdge() && meta_edge.getTargetNode() == targetNode){
             return meta_edge;
          }
      }
     //Meta-edge to the target node not found.
     //Hence return null.     
     return null;
    }
         
    
    /**
     * Returns the extended node extension object of the calling expanded node.
     * @return TSExpandedNodeExtension
     */
    public TSExpandedNodeExtension expandedNodeExtension(){
        TSExpandedNodeExtension nodeExtension = null;
        // Null unless the node is expanded.
        if(isExpanded()){
            TSDChildGraphForestEdge cgEdge = (TSDChildGraphForestEdge) getChildGraphForestEdge(); 
            nodeExtension = cgEdge.getExpandedNodeExtension();
        }
        return nodeExtension;
    }

    
    /**
     * {@inheritDoc}
     */
    public boolean isVisible(){
        return super.isVisible();
    }
    
    /**
     * {@inheritDoc}
     */
    public void setVisible(boolean visible){
        super.setVisible(visible);
    }
}
