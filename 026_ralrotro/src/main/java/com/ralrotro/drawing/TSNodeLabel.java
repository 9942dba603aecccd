package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

/**
 * Represents node labels.
 * 
 * <p>A node label is attached to the boundary of its owner node.</p>
 * 
 * <p>A label is viewable only if its owner node is viewable.</p>
 */
public class TSNodeLabel extends TSRectangularObjectLabel {

    /**
     * Creates an empty <code>TSNodeLabel</code> object.
     */
    protected TSNodeLabel(){
    }

    /**
     *  This constructor is called internally to create label instances. Once a label object has been
     *  constructed, the user should insert it into a graph.
     * @param owner A node label must always have an owner.
     */
    protected TSNodeLabel( TSGraphObject owner ){
        setOwner( owner );
    }

    // Single parameter methods
    /**
     * <p>Specifies the direction of the node label offset.</p>
     * <p><b>Note:</b> based on the specified direction value, this method calls one of the
     * <code>TSNodeLabel.setLocalOffset( double, double, double, double )</code> methods.</p>
     *
     * @param direction The direction of the label from the center of the node.
     * @param distance The distance of the label from the edge of the node.
     * @see TSDNode#NODE_BOTTOM
     * @see TSDNode#NODE_RIGHT
     * @see TSDNode#NODE_LEFT
     * @see TSDNode#NODE_TOP
     * @see #setLocalOffset(double, double, double, double)
     */
    public void setLocalOffset( String direction, double distance ) {
        // The owner must be a TSDNode, or the cast fails; direction must not be null.
        TSDNode node = (TSDNode)getOwner();

        // Matching ignores the caller's case; the input is lower-cased before being compared with
        // the node constants.
        String lcDirection = direction.toLowerCase();
        if ( lcDirection.equals( node.NODE_BOTTOM ) ){
            // The first pair is a unit direction and the second the offset. Bottom means (0, -1)
            // and (0, -distance).
            setLocalOffset( 0, -1, 0, -distance );
        }
        else if( lcDirection.equals( node.NODE_LEFT ) ){
            setLocalOffset( -1, 0, -distance, 0 );
        }
        else if( lcDirection.equals( node.NODE_RIGHT ) ){
            setLocalOffset( 1, 0, distance, 0 );
        }
        else if( lcDirection.equals( node.NODE_TOP ) ){
            setLocalOffset( 0, 1, 0, distance );
        }
        else{
            // Any unrecognized direction falls back to the node's default placement.
            setDefaultOffset();
        }
    }

    /**
     * Places this label using the owner node's default label direction and distance.
     */
    public void setDefaultOffset(){
        setLocalOffset( ((TSDNode)getOwner()).getDefaultLabelDirection(),
                        ((TSDNode)getOwner()).getDefaultLabelDistance() );
    }

    /**
     * Returns the local attachment point of the label.
     *
     * <p><b>Note:</b> the method returns the center of the node if the center of the label lies inside
     * the node shape; otherwise it returns the point where the line from the node center to the label
     * center crosses the node shape.</p>
     *
     * @return Attachment point.
     */
    public TSConstPoint getLocalAttachmentPoint() {
        TSConstPoint ap = null;

        // A label with no owner has no attachment point.
        TSSystem.tsAssert(getOwner() != null);

        TSDNode n = (TSDNode)getOwner();

        // A label centered over the node attaches at the node center rather than on its outline.
        if ( n.getShape().contains( getLocalCenter() ) ){
            ap = n.getLocalBounds().getCenter();
        }
        else{
            // Shape intersection is used only for a node with nonzero width and height. A
            // zero-size node falls through to clamping below.
            if ( n.getLocalWidth() != 0 && n.getLocalHeight() != 0 ){
                ap =  n.getShape().intersection(
                                                  n.getLocalBounds().getCenterX(),
                                                  n.getLocalBounds().getCenterY(),
                                                  getLocalCenterX(), getLocalCenterY() );
            }
            else{
                double x = 0, y = 0;

                // On a zero-width axis the node's center coordinate is the only possible point.
                if ( n.getLocalWidth() == 0 ){
                    x = n.getLocalCenterX();
                }
                else{
                    // Clamps the label center into the node's span. For example, with left 0,
                    // right 10 and label x -3, the result is 0; with label x 4, the result stays
                    // 4.
                    if ( getLocalCenterX() - n.getLocalLeft() <= 0 ) x = n.getLocalLeft();
                    else if ( getLocalCenterX() - n.getLocalRight() >= 0 ) x = n.getLocalRight();
                    else x = getLocalCenterX();
                }

                if ( n.getLocalHeight() == 0 ){
                    y = n.getLocalCenterY();
                }
                else{
                    if ( getLocalCenterY() - n.getLocalBottom() <= 0 ) y = n.getLocalBottom();
                    else if ( getLocalCenterY() - n.getLocalTop() >= 0 ) y = n.getLocalTop();
                    else y = getLocalCenterY();
                }

                ap = new TSConstPoint( x, y   );
            }
        }

        return ap;
    }

    /**
     * Notifies the owner of a label move.
     *
     * @param oldBounds The old bounding rectangle.
     */
    void notifyOwnerOnMove( TSConstRect oldBounds ){
        // Only an owned label reports; the owner is cast to TSDNode and given old and new local
        // bounds.
        if( isOwned() ){
            TSSystem.tsAssert( getOwner() != null );
            ((TSDNode)getOwner()).updateNodeBoundsOnLabelMove( oldBounds, getLocalBounds() );
        }
    }
    /**
     * Notifies the owner of a label resize.
     *
     * @param oldBounds The old bounding rectangle.
     */
    void notifyOwnerOnResize( TSConstRect oldBounds ){
        if(isOwned()){
            TSSystem.tsAssert( getOwner() != null );
            ((TSDNode)getOwner()).updateNodeBoundsOnLabelResize( oldBounds, getLocalBounds() );
        }
    }
}
