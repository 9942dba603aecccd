package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.util.TSSystem;

/**
 * An abstract class that represents a node or edge label.
 */
public abstract class TSLabel extends TSGraphObject implements TSSolidGeometricObject {

    /**
     * Keeps track of the label's location in local coordinates.
     */
    protected TSPoint center;

    // the width and height of the label
    private TSSize size;

    /**
     * Creates an empty <code>TSLabel</code> object that is not connected to any graph.
     */
    protected TSLabel() {
    }

    /**
     *  This constructor is called internally. Once an object has been constructed, the user
     *  should insert it into a graph.
     * @param owner A label must always have an owner.
     */
    protected TSLabel( TSGraphObject owner ){
        setOwner( owner );
    }

    /**
     * Initializes the label geometry with the default size, centered at the origin.
     */
    protected void initGraphObject() {
        // The superclass runs first, before this class sets up its own geometry.
        super.initGraphObject();
        center = new TSPoint();
        size = new TSSize();
        double halfWidth = getLocalDefaultWidth() / 2.0;
        double halfHeight = getLocalDefaultHeight() / 2.0;
        // Half the default size on each side of the origin, e.g. 16 x 10 gives bounds (-8, -5, 8,
        // 5) with the center at (0, 0) and size 16 x 10. center and size must be created first
        // because assignBounds writes into both.
        assignBounds( - halfWidth, - halfHeight, halfWidth, halfHeight );
    }

    /**
     * Fires a label-added event on the owner graph, if there is one.
     *
     * @param owner the initial owner of the label
     */
    protected void onInsert( TSGraphObject owner ) {
        super.onInsert(owner);

        // owner must not be null here. The event is fired only when the owner is already attached
        // to a graph; a label on a detached node or edge fires nothing.
        if( owner.getOwnerGraph() != null){
            // generate an LABEL_ADDED event
            owner.getOwnerGraph().fireEvent( new TSDrawingChangeEvent(2L,
                                                new TSDrawingChangeEventData( this, null,  owner )));
        }
    }

    /**
     * Fires a label-removed event on the owner graph, if there is one.
     *
     * @param oldOwner the former owner of the label
     */
    protected void onRemove( TSGraphObject oldOwner ) {

       // The event is fired before the superclass removal runs, while oldOwner is still reachable
       // for finding the graph.
       if( oldOwner.getOwnerGraph() != null){
            // generate an LABEL_REMOVED event
            oldOwner.getOwnerGraph().fireEvent( new TSDrawingChangeEvent(16L,
                                                   new TSDrawingChangeEventData( this, oldOwner,  null )));
        }

        super.onRemove(oldOwner);
    }

    /**
     * Fires a label-discarded event on the owner graph.
     *
     * @param oldOwner the former owner of the label
     */
    protected void onDiscard( TSGraphObject oldOwner ) {

        // generate an LABEL_DISCARDED event, if there is an owner in a graph
        if (oldOwner != null && oldOwner.getOwnerGraph() != null)
            oldOwner.getOwnerGraph().fireEvent( new TSDrawingChangeEvent(128L,
                                                   new TSDrawingChangeEventData( this, oldOwner,  null )));

        // The discard event goes out before the superclass discard runs.
        super.onDiscard(oldOwner);
    }

    /**
     * Determines whether the node containing this label is viewable.
     *
     * @return <code>true</code> if the owner-node is viewable;
     *         <code>false</code> otherwise.
     * @see TSGraphObject#isViewable()
     */
    public boolean isViewable(){
       // The isOwned check comes first so getOwner() is not asked for viewability when there is no
       // owner.
       return isOwned() && getOwner().isViewable();
    }

    // Geometric methods

    // for all geometric methods we collect the argument geometry, translate
    // it to the local geometric coordinates using expandedTransform, then we call
    // one of the following 'local' methods for the appropriate functionality
    /**
     *  Tests if the interior of this geometric object is entirely contained
     *  within the specified rectangle.
     */
    public boolean inside( TSConstRect rect )
    {
        // The argument is copied so the caller's rectangle is not changed by the inverse
        // transform.
        TSRect collectRect = new TSRect(rect);
        // Coordinates are transformed only when the label has an owner that itself has an owner.
        // Otherwise the given rectangle is used as local coordinates unchanged. The same rule
        // applies in every transforming method below.
        if (isOwned() && getOwner().isOwned()) {
            // transform coordinates to the local system
            getTransformGraph().inverseExpandedTransformRect( collectRect );
        }

        return locallyInside( collectRect );
    }


    /**
     *  Tests if the interior of this geometric object is entirely contained
     *  within the specified rectangle in local coordinates.
     */
    public boolean locallyInside( TSConstRect rect )
    {
        // Edges are inclusive, so a rectangle exactly equal to the label bounds counts as inside.
        return rect.contains( getLocalBounds() );
    }

    // Point-Containment and Intersection
    /**
     * Tests if the specified point is within the boundary of this geometric object.
     */
    public boolean contains( TSConstPoint p )
    {
        TSPoint collectPoint = new TSPoint(p.getX(), p.getY());
        if (isOwned() && getOwner().isOwned()){
            // transform coordinates to the local system
            getTransformGraph().inverseExpandedTransformPoint( collectPoint );
        }

        return locallyContains( collectPoint );
    }

    /**
     * Tests if the specified point is within the boundary of this geometric object in local coordinates.
     */
    public boolean locallyContains( TSConstPoint p )
    {
        return locallyContains( p.getX(), p.getY() );
    }


    /**
     * Tests if the specified point is within the boundary of this geometric object.
     */
    public boolean contains( double x, double y )
    {
        TSPoint collectPoint = new TSPoint(x, y);
        if (isOwned() && getOwner().isOwned()) {
            // transform coordinates to the local system
            getTransformGraph().inverseExpandedTransformPoint( collectPoint );
        }

        return locallyContains( collectPoint.getX(), collectPoint.getY() );
    }


    /**
     *  Tests if the specified point is within the boundary of this geometric
     *  object in local coordinates.
     */
    public boolean locallyContains( double x, double y )
    {

        // Inclusive on all four sides, so a point lying exactly on the boundary is contained.
        return getLocalLeft() <= x && getLocalRight() >= x &&
                getLocalBottom() <= y && getLocalTop() >= y;
    }

    /**
     *  Tests if the interior of this geometric object contains the specified rectangle.
     */
    public boolean contains( TSConstRect rect )
    {
        TSRect collectRect = new TSRect( rect );
        if( isOwned() && getOwner().isOwned() ){
            // transform coordinates to the local system
            getTransformGraph().inverseExpandedTransformRect(collectRect);
        }

        return locallyContains( collectRect );
    }


    /**
     * Tests if the interior of this geometric object contains the
     * specified rectangle in local coordinates.
     */
    public boolean locallyContains( TSConstRect rect )
    {

        return locallyContains( rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop() );
    }

    /**
     * Tests if the interior of this geometric object contains the specified
     * rectangle with corners (x0, y0) and (x1, y1).
     */
    public boolean contains( double x0, double y0, double x1, double y1 )
    {
        TSRect collectRect = new TSRect(x0, y0, x1, y1);
        if (isOwned() && getOwner().isOwned() ) {
            // transform coordinates to the local system
            getTransformGraph().inverseExpandedTransformRect(collectRect);
        }

        return locallyContains( collectRect.getLeft(), collectRect.getBottom(),
                             collectRect.getRight(), collectRect.getTop() );
    }

    /**
     * Tests if the interior of this geometric object contains the local
     * rectangle with corners (x0, y0) and (x1, y1).
     */
    public boolean locallyContains( double x0, double y0, double x1, double y1 )
    {
        // This expects x0 <= x1 and y0 <= y1. Swapped corners make the test fail even for a
        // rectangle that is really inside.
        return getLocalLeft() <= x0 && getLocalRight() >= x1 &&
                getLocalBottom() <= y0 && getLocalTop() >= y1;
    }

    /**
     * Tests if the interior of this geometric object intersects the
     * specified rectangle.
     */
    public boolean intersects( TSConstRect rect )
    {
        TSRect collectRect = new TSRect( rect );
        if (isOwned() && getOwner().isOwned()) {
            // transform coordinates to the local system
            getTransformGraph().inverseExpandedTransformRect( collectRect );
        }

        return locallyIntersects( collectRect );
    }

    /**
     * Tests if the interior of this geometric object intersects the
     * local specified rectangle.
     */
    public boolean locallyIntersects( TSConstRect rect )
    {
        return locallyIntersects( rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop() );
    }

    /**
     * Tests if the interior of this geometric object intersects the specified
     * rectangle [x0, y0) x [x1, y1).
     * 
     * @param x0
     *        the <i>x</i> coordinate of the first corner of the rectangle.
     * @param y0
     *        the <i>y</i> coordinate of the first corner of the rectangle.
     * @param x1
     *        the <i>x</i> coordinate of the second corner of the rectangle.
     * @param y1
     *        the <i>y</i> coordinate of the second corner of the rectangle.
     *        
     * @return <i>true</i> if the interior of this geometric object intersects
     *         the specified rectangle; <i>false</i> otherwise.
     */
    public boolean intersects( double x0, double y0, double x1, double y1 )
    {
        TSRect collectRect = new TSRect( x0, y0, x1, y1 );
        if (isOwned() && getOwner().isOwned() ) {
            // transform coordinates to the local system
            getTransformGraph().inverseExpandedTransformRect(collectRect);
        }

        return locallyIntersects( collectRect.getLeft(), collectRect.getBottom(),
                                  collectRect.getRight(), collectRect.getTop() );
    }

    /**
     * Tests if the interior of this geometric object intersects the
     * local specified rectangle [x0, y0) x [x1, y1).
     * 
     * @param x0
     *        the <i>x</i> coordinate of the first corner of the rectangle.
     * @param y0
     *        the <i>y</i> coordinate of the first corner of the rectangle.
     * @param x1
     *        the <i>x</i> coordinate of the second corner of the rectangle.
     * @param y1
     *        the <i>y</i> coordinate of the second corner of the rectangle.
     *        
     * @return <i>true</i> if the interior of this geometric object intersects
     *         the local specified rectangle; <i>false</i> otherwise.
     */
    public boolean locallyIntersects( double x0, double y0, double x1, double y1 )
    {
        // Touching edges count as intersecting. For example, a label whose right edge is 10
        // intersects a rectangle with x0 = 10.
        return !( getLocalRight() < x0 || getLocalLeft() > x1 ||
                  getLocalTop() < y0 || getLocalBottom() > y1 );
    }


    // Setter methods
    /**
     * Resizes this geometric object's bounding box.
     */
    public void setWidth( double width )
    {
        setLocalWidth( width );
    }

    /**
     * Resizes this geometric object's bounding box in local coordinates.
     */
    public void setLocalWidth( double width )
    {
        // Only the size changes and the center stays fixed, so the width grows or shrinks equally
        // on both sides.
        setLocalSize( width, getLocalHeight() );
    }

    /**
     * Resizes this geometric object's bounding box.
     */
    public void setHeight( double height )
    {
        setLocalHeight( height );
    }

    /**
     * Resizes this geometric object's bounding box in local coordinates.
     */
    public void setLocalHeight( double height )
    {
        setLocalSize( getLocalWidth(), height );
    }

    /**
     * Resizes this geometric object's bounding box.
     */
    public void setSize( TSConstSize size )
    {
        setLocalSize( size );
    }

    /**
     * Resizes this geometric object's bounding box in local coordinates.
     */
    public void setLocalSize( TSConstSize size )
    {
        setLocalSize( size.getWidth(), size.getHeight() );
    }

    /**
     * Resizes this geometric object's bounding box.
     */
    public void setSize( double width, double height )
    {
        setLocalSize( width, height );
    }

    /**
     * Resizes this geometric object's bounding box in local coordinates.
     */
    public void setLocalSize( double width, double height )
    {
        assignSize( width, height );
    }

    /**
     * Changes position and size of this geometric object's bounding box.
     */
    public void setBounds( TSConstRect bb )
    {
        TSRect collectBB = new TSRect( bb );
        if (isOwned() && getOwner().isOwned()) {
            // transform coordinates to the local system
            getTransformGraph().inverseExpandedTransformRect( collectBB );
        }

        setLocalBounds( collectBB );
    }

    /**
     * Changes position and size of this geometric object's bounding box in
     * local coordinates.
     */
    public void setLocalBounds( TSConstRect bb )
    {
        // Size and center are both taken from bb, so the label ends up covering exactly bb.
        setLocalSize( bb.getWidth(), bb.getHeight() );
        setLocalCenter( bb.getCenterX(), bb.getCenterY() );
    }

    /**
     * Changes position and size of this geometric object's bounding box.
     */
    public void setBounds( double x0, double y0, double x1, double y1 )
    {
        TSRect collectBB = new TSRect( x0, y0, x1, y1 );
        if (isOwned() && getOwner().isOwned()){
            getTransformGraph().inverseExpandedTransformRect( collectBB );
        }

        setLocalBounds( collectBB.getLeft(), collectBB.getBottom(), collectBB.getRight(), collectBB.getTop() );
    }

    /**
     * Changes position and size of this geometric object's bounding box in
     * local coordinates.
     */
    public void setLocalBounds( double x0, double y0, double x1, double y1 )
    {
        // Example: (0, 0, 10, 4) gives size 10 x 4 and center (5, 2). The corners are not
        // normalized here, so x1 < x0 yields a negative width, unlike in assignBounds.
        setLocalSize( x1 - x0, y1 - y0 );
        setLocalCenter( ( x0 + x1 ) / 2, ( y0 + y1 ) / 2 );
    }

    /**
     * Repositions this geometric object.
     */
    public void setCenter( TSConstPoint p ){
        TSPoint collectPoint = new TSPoint( p );
        if(isOwned() && getOwner().isOwned()){
           getTransformGraph().inverseExpandedTransformPoint( collectPoint );
        }
        setLocalCenter( collectPoint );
    }

    /**
     * Repositions this geometric object in local coordinates.
     */
    public void setLocalCenter( TSConstPoint p ){
        setLocalCenter( p.getX(), p.getY() );
    }

    /**
     * Repositions this geometric object in local coordinates along the x-axis.
     */
    public void setLocalCenterX( double cx ) {
        setLocalCenter( cx, getLocalCenterY() );
    }

    /**
     * Repositions this geometric object in local coordinates along the y-axis.
     */
    public void setLocalCenterY( double cy ) {
        setLocalCenter( getLocalCenterX(), cy );
    }

    /**
     * Repositions this geometric object.
     */
    public void setCenterX( double cx ) {
        // The current center Y is read in drawing coordinates, so both values go through the same
        // inverse transform in setCenter.
        setCenter( cx, getCenterY() );
    }

    /**
     * Repositions this geometric object.
     */
    public void setCenterY( double cy ) {
        setCenter( getCenterX(), cy );
    }

    /**
     * Repositions this geometric object.
     */
    public void setCenter( double cx, double cy ){

        TSPoint collectPoint = new TSPoint(cx, cy);
        if(isOwned() && getOwner().isOwned()){
            getTransformGraph().inverseExpandedTransformPoint( collectPoint );
        }
        setLocalCenter(collectPoint.getX(), collectPoint.getY());
    }

    /**
     * Repositions this geometric object in local coordinates.
     */
    public void setLocalCenter( double cx, double cy ) {
        assignCenter( cx, cy );
    }

    // Move methods
    /**
     * Moves this geometric object by the width and height of the given size.
     */
    public void moveBy( TSConstSize size )
    {
        moveBy( size.getWidth(), size.getHeight() );
    }

    /**
     * Moves this geometric object by the width and height of the given size
     * in local coordinates.
     */
    public void moveByLocal( TSConstSize size )
    {
        moveByLocal( size.getWidth(), size.getHeight() );
    }

    /**
     * Moves this geometric object by (dx, dy).
     */
    public void moveBy( double dx, double dy )
    {
        // dx and dy are applied as local offsets with no transform.
        moveByLocal( dx, dy );
    }

    /**
     * Moves this geometric object by (dx, dy) in local coordinates.
     */
    public void moveByLocal( double dx, double dy )
    {
        setLocalCenter( getLocalCenterX() + dx, getLocalCenterY() + dy );
    }

    // Query methods
    /**
     * Calculates the bounding rectangle, in drawing coordinates, for this geometric object.
     */
    public TSConstRect getBounds()
    {
        // The local bounds are copied first, so the transform never touches the label's own
        // fields.
        TSRect bb = new TSRect( getLocalBounds() );
        if (isOwned() && getOwner().isOwned()) {
            getTransformGraph().expandedTransformRect( bb );
        }
        return bb;
    }

    /**
     * Calculates the bounding rectangle, in local coordinates, for this geometric object.
     */
    public TSConstRect getLocalBounds(){
        return new TSConstRect( getLocalLeft(), getLocalBottom(), getLocalRight(), getLocalTop() );
    }

    /**
     * Updates the specified bounding rectangle in local coordinates to include this object.
     */
    public void mergeLocalBounds( TSRect bb ) {
        bb.merge( getLocalLeft(), getLocalBottom(), getLocalRight(), getLocalTop() );
    }

    /**
     * Calculates the center of this label in drawing coordinates.
     */
    public TSConstPoint getCenter(){
        // This is a fresh point, so transforming it leaves the stored center unchanged.
        TSPoint center = new TSPoint( getLocalCenter() );
        if (isOwned() && getOwner().isOwned()) {
            getTransformGraph().expandedTransformPoint(center);
        }
        return center;

    }

    /**
     * Calculates the center of this label in local coordinates.
     */
    public TSConstPoint getLocalCenter()
    {
        // A copy is returned so callers cannot move the label by mutating the result.
        return new TSConstPoint( center );
    }

    /**
     * Returns size of this geometric object.
     */
    public TSConstSize getSize()
    {
        // Size is never transformed, so drawing size and local size are the same value.
        return getLocalSize();
    }

    /**
     * Returns size of this geometric object in local coordinates.
     */
    public TSConstSize getLocalSize()
    {
        return new TSConstSize( size );
    }

    /**
     * Returns the attachment point of the label.
     */
    public abstract TSConstPoint getAttachmentPoint();
    /**
     * Returns the attachment point in local coordinates.
     */
    public abstract TSConstPoint getLocalAttachmentPoint();
    /**
     *  Returns an attachment point.
     *
     * @return  Point.
     */
    public abstract TSConstPoint getDrawableAttachmentPoint();

    /**
     * Returns y of bottom edge of bounding box.
     */
    public double getBottom()
    {
        double bottom = getLocalBottom();
        if (isOwned() && getOwner().isOwned()) {
            bottom = getTransformGraph().expandedTransformY(bottom);
        }
        return bottom;
    }

    /**
     * Returns y of bottom edge of bounding box in local coordinates.
     */
    public double getLocalBottom()
    {
        // Example: center y 3 and height 10 give bottom -2 and top 8.
        return center.getY() - size.getHeight() / 2;
    }

    /**
     * Returns center-x of the bounding box.
     */
    public double getCenterX()
    {
        double x = getLocalCenterX();
        if (isOwned() && getOwner().isOwned()) {
            x = getTransformGraph().expandedTransformX(x);
        }

        return x;
    }

    /**
     * Returns center-x of the bounding box in local coordinates.
     */
    public double getLocalCenterX()
    {
        return center.getX();
    }

    /**
     * Returns center-y of the bounding box.
     */
    public double getCenterY()
    {
        double y = getLocalCenterY();
        if (isOwned() && getOwner().isOwned()) {
            y = getTransformGraph().expandedTransformY(y);
        }
        return y;
    }

    /**
     * Returns center-y of the bounding box in local coordinates.
     */
    public double getLocalCenterY()
    {
        return center.getY();
    }

    /**
     * Returns height of this geometric object's bounding box.
     */
    public double getHeight()
    {
        return getLocalHeight();
    }

    /**
     * Returns height of this geometric object's bounding box in local coordinates.
     */
    public double getLocalHeight()
    {
        return size.getHeight();
    }

    /**
     * Returns x of left edge of bounding box.
     */
    public double getLeft()
    {
        double left = getLocalLeft();
        if (isOwned() && getOwner().isOwned()){
            left = getTransformGraph().expandedTransformX(left);
        }
        return left;
    }

    /**
     * Returns x of left edge of bounding box in local coordinates.
     */
    public double getLocalLeft()
    {
        // Example: center x 5 and width 16 give left -3 and right 13.
        return center.getX() - size.getWidth() / 2;
    }

    /**
     * Returns x of right edge of bounding box.
     */
    public double getRight()
    {
        double right = getLocalRight();
        if (isOwned() && getOwner().isOwned()){
            right =  getTransformGraph().expandedTransformX(right);
        }
        return right;
    }

    /**
     * Returns x of right edge of bounding box in local coordinates.
     */
    public double getLocalRight()
    {
        return center.getX() + size.getWidth() / 2;
    }

    /**
     * Returns y of top edge of bounding box.
     */
    public double getTop()
    {
        double top = getLocalTop();
        if (isOwned() && getOwner().isOwned()){
            top = getTransformGraph().expandedTransformY(top);
        }
        return top;
    }

    /**
     * Returns y of top edge of bounding box in local coordinates.
     */
    public double getLocalTop()
    {
        return center.getY() + size.getHeight() / 2;
    }

    /**
     * Returns width of this geometric object's bounding box.
     */
    public double getWidth(){
        return getLocalWidth();
    }

    /**
     * Returns width of this geometric object's bounding box in local coordinates.
     */
    public double getLocalWidth(){
        return size.getWidth();
    }

    /**
     * Returns the default width for any label.
     */
    public double getLocalDefaultWidth() {
        return 16.0;
    }

    /**
     * Returns the default height for any label.
     */
    public double getLocalDefaultHeight() {
        return 10.0;
    }

    /**
     * Returns the transform graph.
     */
    public TSDGraph getTransformGraph(){
        // The cast requires the owner graph to be a TSDGraph. Without an owner this returns null.
        return (TSDGraph)getOwnerGraph();
    }

    /**
     * {@inheritDoc}
     */
    public TSGraph getOwnerGraph(){
        TSGraphObject owner = getOwner();
        if (owner == null) return null;
        // A label's owner is a node or edge, and the graph is that owner's owner, two levels up.
        return (TSGraph)owner.getOwner();
    }

    /**
     * {@inheritDoc}
     */
    public void copy( Object obj, boolean copyID ){
        super.copy( obj, copyID );
        TSLabel label = (TSLabel) obj;
        // Only local center and size are copied, so the copy keeps its position relative to its
        // own owner.
        setLocalCenter( label.getLocalCenter() );
        setLocalSize( label.getLocalSize() );
    }

    // Misc methods
    public void assignCenter( double cx, double cy )
    {
        center.setLocation( cx, cy );
    }


    public void assignSize( double width, double height )
    {
        size.setSize( width, height );
    }

    public void assignBounds( double left, double bottom, double right, double top )
    {
        // Swapping normalizes reversed corners. For example, (10, 0, 0, 5) becomes left 0, right
        // 10, giving width 10 and center x 5.
        if ( right < left ) { double tmp = right; right = left; left = tmp; }
        if ( top < bottom ) { double tmp = top; top = bottom; bottom = tmp; }

        size.setSize( right - left, top - bottom );
        // Example: (-8, -5, 8, 5) gives size 16 x 10 and center (0, 0).
        center.setLocation( ( left + right ) / 2, ( bottom + top ) / 2 );
    }

    public TSRect adjustBounds( double left, double bottom, double right, double top, TSRect adjusted )
    {
        // A new rectangle is made only when the caller passes none; otherwise the caller's
        // rectangle is overwritten and returned.
        if ( adjusted == null )
        {
            adjusted = new TSRect();
        }

        // adjustSize returns the label's current size, so the result is the current size
        // recentered on the requested rectangle. For example, a 16 x 10 label asked for (0, 0,
        // 100, 50) gets a 16 x 10 rect centered at (50, 25).
        adjusted.setSize( adjustSize( right - left, top - bottom, null ) );
        adjusted.setCenter( ( left + right ) / 2, ( bottom + top ) / 2 );

        return adjusted;
    }

    public TSSize adjustSize( double dw, double dh, TSSize adjusted )
    {
        return adjustSize( dw, dh, getLocalWidth(), getLocalHeight(), adjusted );
    }

    // the label keeps its current size regardless of the requested change
    public TSSize adjustSize( double dw, double dh, double width, double height, TSSize adjusted )
    {
        if ( adjusted == null )
        {
            adjusted = new TSSize();
        }

        // dw, dh, width and height are all ignored; only the current local size is copied in.
        adjusted.setSize(getLocalSize());

        return adjusted;
    }

    /**
     * Is this label visible.
     *
     * @return  True if visible.
     */
    public boolean isVisible() {
        return super.isVisible();
    }

    /**
     * Make visible or invisible.
     *
     * @param b True if visible.
     */
    public void setVisible(boolean b){
        super.setVisible( b );
    }


    /**
     * Sets the text of this label.
     *
     * @param text The text value.
     */
    public void setText( String text ){
        // The text is stored as the tag, so changing it fires the tag-changed event below.
        setTag( text );
    }

    /**
     * Sets the tag value of this graph object.
     *
     * @param tag A user-supplied tag value.
     */
    public void setTag( Object tag ) {
        // The old tag is read before being overwritten so that it can be compared and reported in
        // the event.
        Object oldTag = getTag();
        super.setTag( tag );
        // The event is fired only when a graph exists and the value actually differs by
        // TSSystem.equals, so setting the same tag again is silent.
        if(getOwnerGraph() != null && !TSSystem.equals(oldTag, tag)){
            // generate an TAG_CHANGED event
            getOwnerGraph().fireEvent( new TSDrawingChangeEvent(1024L,
                                                       new TSDrawingChangeEventData(this, oldTag, tag)));

        }
    }

    /**
     * Releases this label from ownership and discards it.
     */
    public void dispose()
    {
        // An owned label is handed to its owner's discard. Owners that are neither TSDEdge nor
        // TSDNode are left untouched.
        if ( isOwned() )
        {
            TSGraphObject owner = getOwner();
            if (owner instanceof TSDEdge) {
                ((TSDEdge)owner).discard(this);
            }
            else if (owner instanceof TSDNode) {
                ((TSDNode)owner).discard(this);
            }
        }
        else if ( ! isDiscarded() ){
            onDiscard(getOwner());
        }
    }

    // recursively assign/verify obj ids using table
    public long assignIDs( TSGraphObjectTable table, long id )
    {
        // A non-negative id is used and incremented, and the next free id is returned. For
        // example, id 5 stores this label under 5 and returns 6. A negative id keeps the label's
        // existing ID and is returned unchanged.
        if ( id >= 0 )
        {
            table.put(id++, this);
        }
        else
        {
            table.put( getID(), this );
        }

        return id;
    }

}
