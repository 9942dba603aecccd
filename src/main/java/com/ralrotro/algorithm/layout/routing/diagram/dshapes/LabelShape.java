/*
 * Models an edge label as a diagram shape whose four sides are constrained during routing. The
 * first constructor starts the label as a zero-size point next to an anchor node and rounds that
 * point according to alignment; the second copies the label's current bounds and has no anchor.
 * routeLabel gives the builder the anchor constraints when there is an anchor, then size gaps,
 * side links and placement constraints, and registers the routing object. placeInBounds later
 * moves the label's center into given bounds, respecting the anchor when the label is constrained.
 */
package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.ConstraintBuilder;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.algorithm.layout.routing.RoutingPass;
import com.ralrotro.algorithm.layout.routing.RoutingState;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.GeometryUtils;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;

public class LabelShape extends DiagramShapeBase {
	/**
	 * routeLabel applies this placement, while the inherited placement fields are set to the old
	 * one.
	 */
	private LabelPlacement newPlacement;
	public int alignment;
	public int attachMode;
	private boolean constrained;
	/**
	 * Upper limit of the gap between the anchor and the label's facing side for low and high
	 * alignment.
	 */
	private double spacing;
	/**
	 * Passed to both side links and to addAttachment, where it is multiplied by ten in the second
	 * and both modes.
	 */
	private double offset;

	public static final int ATTACH_NONE = 0;

	public static final int ATTACH_FIRST = 1;

	public static final int ATTACH_SECOND = 2;

	public static final int ATTACH_BOTH = 3;

	public static final int ALIGN_LOW = 1;

	public static final int ALIGN_HIGH = 2;

	public static final int ALIGN_CENTER = 0;

	/**
	 * Null for labels built from bounds; routeLabel then skips the anchor constraints.
	 */
	public DiagramNode anchor;

    /**
     * Creates a label shape at the given position, attached to the given anchor.
     */
    public LabelShape( TSLabel label, double oldXcenter, double y,
            LabelPlacement oldPlacement, LabelPlacement newPlacement, DiagramNode anchor, double gap,
            int alignment, int attachMode, double offset, boolean contrained ) {
    	TSSystem.tsAssert(oldPlacement != null);
    	TSSystem.tsAssert(newPlacement!= null);
    	this.offset = offset;
    	this.anchor = anchor;
        placement = oldPlacement;
        this.oldPlacement = oldPlacement;
        this.newPlacement = newPlacement;
        graphObject = label;
        this.alignment = alignment;
        size = new TSSize(label.getSize());
        this.attachMode = attachMode;
        this.constrained = contrained ;
        // The shape starts with zero size at (oldXcenter, y); the real size is kept in size and
        // enforced by the routing gaps.
        setLeft( oldXcenter );
        setRight( oldXcenter );
        setBottom( y );
        setTop( y );
        spacing = gap;
        // Reads anchor, so this constructor needs a non-null one. Only the coordinates along the
        // anchor are rounded: center rounds them outward, low rounds both up and high rounds both
        // down. Any other alignment value leaves them as given.
        if ( this.anchor.isHorizontal() ) {
        	switch( this.alignment) {
        	case ALIGN_CENTER:
        		setLeft( GeometryUtils.roundDown( getLeft() ) );
        		setRight( GeometryUtils.roundUp( getRight() ) );
        		break;
         	case ALIGN_LOW:
        		setLeft( GeometryUtils.roundUp( getLeft() ) );
        		setRight( GeometryUtils.roundUp( getRight() ) );
        		break;
         	case ALIGN_HIGH:
        		setLeft( GeometryUtils.roundDown( getLeft() ) );
        		setRight( GeometryUtils.roundDown( getRight() ) );
        		break;
        	}
        } else{
        	switch( this.alignment) {
        	case ALIGN_CENTER:
        		setBottom( GeometryUtils.roundDown( getBottom() ) );
        		setTop( GeometryUtils.roundUp( getTop() ) );
        		break;
         	case ALIGN_LOW:
        		setBottom( GeometryUtils.roundUp( getBottom() ) );
        		setTop( GeometryUtils.roundUp( getTop() ) );
        		break;
         	case ALIGN_HIGH:
        		setBottom( GeometryUtils.roundDown( getBottom() ) );
        		setTop( GeometryUtils.roundDown( getTop() ) );
        		break;
        	}
        }
    }

    public LabelShape(TSLabel label, LabelPlacement placement) {
        offset = 0.0;
        anchor = null;
        spacing = 0.0;
        this.placement = placement;
        graphObject = label;
        oldPlacement = placement;
        newPlacement = placement;
        alignment = ALIGN_CENTER;
        size = new TSSize( label.getSize() );
        attachMode = ATTACH_NONE;
        constrained = false ;
        TSConstRect rect = label.getBounds();
        setLeft(rect.getLeft());
        setRight(rect.getRight());
        setBottom(rect.getBottom());
        setTop(rect.getTop());
        mode = 1;
     }

   /**
    * Centers the label on this shape, clamped to the given bounds.
    * @param bounds the bounds to place the label inside of.
    * @return always 0.
    */
   public int placeInBounds( TSConstRect bounds ) {
      LabelPlacement placement = (LabelPlacement) oldPlacement;
      TSLabel theLabel = getLabel();

      // Works on a copy so the caller's bounds are not changed.
      TSRect centerBounds = new TSRect(bounds);

      // The label may be larger than the bounds by up to 0.01 in each dimension.
      TSSystem.tsAssert(bounds.getWidth() + 0.01 >= theLabel.getWidth(), "Error - graph bounds smaller than label." +
            (theLabel.getWidth() - bounds.getWidth()));
      TSSystem.tsAssert(bounds.getHeight() + 0.01 >= theLabel.getHeight(), "Error - graph bounds smaller than label." +
            (theLabel.getHeight() - bounds.getHeight()));

   // shrink the bounds so that they hold the possible label centers.
      centerBounds.setLeft(centerBounds.getLeft() + (theLabel.getWidth() / 2));
      // For example, bounds from 0 to 100 and a label width of 20 leave centers between 10 and 90.
      centerBounds.setRight(centerBounds.getRight() - (theLabel.getWidth() / 2));
      centerBounds.setBottom(centerBounds.getBottom() + (theLabel.getHeight() / 2));
      centerBounds.setTop(centerBounds.getTop() - (theLabel.getHeight() / 2));

      // Starts from this shape's current center, not the label's.
      TSPoint position = new TSPoint((getRight() + getLeft()) / 2,(
            getTop() +  getBottom()) / 2);

	    // Low alignment keeps the label's low edge at or past the anchor, and high keeps its high
	    // edge at or before it. With the anchor at 50 and a width of 20, low forces a center of at
	    // least 60 and high a center of at most 40. Center alignment adds no limit.
	    if (anchor != null && this.constrained  ) {
	    	if (anchor.isHorizontal()) {
		    	switch(alignment) {
		    	case ALIGN_LOW:
		    		position.setX( Math.max( position.getX(),
		    				anchor.getCoordinate() + theLabel.getWidth()/2));
		    		break;
		    	case ALIGN_HIGH:
		    		position.setX( Math.min( position.getX(),
		    				anchor.getCoordinate() - theLabel.getWidth()/2));
		    		break;
		    	};
	    	} else {
		    	switch(alignment) {
		    	case ALIGN_LOW:
		    		position.setY( Math.max( position.getY(),
		    				anchor.getCoordinate() + theLabel.getHeight()/2));
		    		break;
		    	case ALIGN_HIGH:
		    		position.setY( Math.min( position.getY(),
		    				anchor.getCoordinate() - theLabel.getHeight()/2));
		    		break;
		    	};	    	
	    	}
	    }
        // tolerate rounding errors

        double absX = Math.max(Math.abs(centerBounds.getLeft()),
                               Math.abs(centerBounds.getRight()));
        double absY = Math.max(Math.abs(centerBounds.getBottom()),
                               Math.abs(centerBounds.getTop()));
        // Checks that any inversion of the shrunk bounds is within a tiny fraction of their
        // largest absolute coordinate.
        TSSystem.tsAssert( ( centerBounds.getLeft() - (absX * .999999999)) <= centerBounds.getRight());
        TSSystem.tsAssert( ( centerBounds.getBottom() - (absY * .999999999)) <= centerBounds.getTop());

        // A slightly inverted range is collapsed onto its low end so clamping gets a valid
        // rectangle, and the center is then pinned there.
        centerBounds.setRight( Math.max( centerBounds.getLeft(), centerBounds.getRight()) );
        centerBounds.setTop(Math.max( centerBounds.getBottom(), centerBounds.getTop()));

        GeometryUtils.clampToRect( position, centerBounds );

     // This moves the label itself; this shape's sides stay where they were.
     theLabel.setCenter(position);

     return 0;
   }

  /**
   * Needs a non-null anchor whose previous and next nodes are also non-null. dim is the label's
   * height for a vertical anchor and its width for a horizontal one, matching the facing sides
   * chosen below.
   */
  private void applyRouting( ConstraintBuilder c, RoutingState rs) {

    // sides of the label along the anchor.
    DiagramShape shapeA = getLeftSide();
    DiagramShape shapeB = getRightSide();

    // sides of the label facing the anchor.
    DiagramShape sym1 = getBottomSide();
    DiagramShape sym2 = getTopSide();

    double dim = getExtent().getHeight();

    if ( anchor.isHorizontal() ) {
      sym1 = getLeftSide();
      sym2 = getRightSide();

      shapeA = getBottomSide();
      shapeB = getTopSide();
      dim = getExtent().getWidth( );
    }

    new ArrayList( 2 );
    DiagramNode n1 = anchor.getPrevious();
    DiagramNode n2 = anchor.getNext();
    switch( alignment ) {
        // Each facing side may lie up to half the extent from the anchor, with one gap for each
        // side.
        case ALIGN_CENTER:
           c.addGap( anchor, sym2,
                 0, dim / 2, true );
           c.addGap( sym1, anchor, 0,
                 dim / 2, true );
           break;
        case ALIGN_LOW:
           // A neighbour on the same edge is ordered against an along-side when its owner's
           // direction matches the anchor's (previous node) or differs from it (next node). High
           // alignment swaps these two tests.
           if ( n1.getEdge() == anchor.getEdge() &&
                 n1.getOwner().getDirection() == anchor.getOwner().getDirection() ) {
              c.addOrder( n1, shapeA );
           }
           if ( n2.getEdge() == anchor.getEdge() &&
                 n2.getOwner().getDirection() != anchor.getOwner().getDirection() ) {
              c.addOrder( n2, shapeB );
           }
           // Low alignment ties only sym1 to the anchor, through a gap of up to spacing and a
           // fixed offset of -spacing. High alignment does the same with sym2, with the operands
           // reversed.
           c.addGap( anchor, sym1, 0, spacing, true );
           c.addOffsetRange( sym1, anchor, -spacing, -spacing
                 );
           break;
        case ALIGN_HIGH:
           if ( n1.getEdge() == anchor.getEdge() &&
                 n1.getOwner().getDirection() != anchor.getOwner().getDirection() ) {
              c.addOrder( n1, shapeA );
           }
           if ( n2.getEdge() == anchor.getEdge() &&
                 n2.getOwner().getDirection() == anchor.getOwner().getDirection() ) {
              c.addOrder( n2, shapeB );
           }
           c.addGap( sym2, anchor, 0, spacing, true );
           c.addOffsetRange( anchor, sym2, -spacing, -spacing
                 );
           break;
     }
     // For every alignment, zero offset ranges tie the along-sides to the neighbouring nodes.
     c.addOffsetRange( anchor.getPrevious(), shapeA, 0,0);
     c.addOffsetRange( shapeB, anchor.getNext(), 0,0);

     // ATTACH_NONE and unknown modes add no attachment. The endpoints passed differ from mode to
     // mode, and the second and both modes multiply offset by ten, so an offset of 2 becomes 20.
     switch( this.attachMode ) {
        case ATTACH_FIRST:
           c.addAttachment( anchor.getSource(), anchor.getTarget(), shapeA, shapeB,offset);
           break;
        case ATTACH_SECOND:
           c.addAttachment( anchor.getSource(), anchor.getSource(), shapeA, shapeB,offset*10);
           break;
        case ATTACH_BOTH:
           c.addAttachment( anchor.getTarget(), anchor.getTarget(), shapeA, shapeB,offset*10); 
           break;
     }
     // The routing object is registered last, after every anchor constraint has been added.
     rs.add( getRoutingObject() );
  }

   /**
    * Anchor constraints come first, then size gaps of up to the label's width and height between
    * opposite sides, then side links, then the placement's size constraints, and finally the new
    * placement.
    */
   public void routeLabel( RoutingPass r, ConstraintBuilder c ) {

      RoutingState rs = c.getRoutingState();

      if ( anchor != null ) {
         applyRouting( c, rs );
      }

	   // horizontal sides of the label.
		c.addGap( getLeftSide(), getRightSide(), 0, size.getWidth(), true );

		// vertical sides of the label.
	   c.addGap( getBottomSide(), getTopSide(), 0,size.getHeight(), true );

      // getPlacement must return a LabelPlacement, or the cast throws.
      LabelPlacement lp = (LabelPlacement)getPlacement();

		c.addSideLink( getLeftSide(), getRightSide(), offset );
		c.addSideLink( getBottomSide(), getTopSide(), offset );

      lp.addSizeConstraints( c, size.getWidth(),
         size.getHeight() );

      applyPlacement( c, newPlacement );

   }

      public TSLabel getLabel() {
         return ( TSLabel )graphObject;
     }

   /**
    * Only the inherited cost is reset; the sides and placements stay as they are.
    */
   public void reset(EdgeRoutingOperation algorithm) {
		super.cost = 0.0;
	}

   public TSDGraph getGraph() {
      return (TSDGraph)getLabel().getOwnerGraph();
   }

   /**
    * Label shapes are never collapsed, resized, rotated or selected, and are always visible.
    */
   public boolean isCollapsible() {
      return false;
   }

   public boolean isResizable() {
      return false;
   }

   public int getKind() {
      return 5;
   }

   public boolean isRotated() {
      return false;
   }

   public boolean isSelectable() {
      return false;
   }

   public boolean isVisible() {
      return true;
   }

}
