/*
 * Places and orients every anchored connector of a routing diagram. execute walks the diagram's
 * node shapes and asks the construction-time ConnectorFilter, or failing that the settings' edge
 * collector, whether each connector may be routed. For each accepted connector it computes a
 * position and a direction from the attached edges, moves the connector box and its edge end
 * segments, and draws its segments with the resulting code. Initial routes come from the map given
 * at construction, keyed by edge. The diagram and collector fields are set only for one execute
 * call and are shared by the private helpers.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.RoutableEdgeCollector;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.CostVector;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingEdgeBase;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class InitialRoutingOperation
    implements RoutingOperation
{
    /**
     * Initializes this operation for later use.
     *
     * @param inRoutingSettings The routing settings to use for this operation
     */
    public InitialRoutingOperation( EdgeRoutingSettings inRoutingSettings,
               Map initialEdgeRoutes,
               ConnectorFilter inRouteDecider,
               boolean inCompactConnectors )
    {
        // No argument is checked: e and c may be null and are tested where they are used, while
        // the settings must be non-null because execute calls createEdgeCollector on them.
        e = inRouteDecider;
        a = inRoutingSettings;
        c = initialEdgeRoutes;
        f = inCompactConnectors;
    }


    /**
     * Quick method for checking if routing this connector is allowed.
     *
     * @param inConnector The connector being checked.
     * @return True if the connector can be routed, false otherwise.
     */
    private boolean a( TSConnector inConnector )
    {
        // Check route decider if any.
        boolean cStartRouting = false;
        // The decider given at construction wins. Otherwise the one from the settings is used,
        // which is only set while execute runs.
        if ( e != null )
            cStartRouting = e.accepts( inConnector );
        else
            cStartRouting = d.containsConnector( inConnector );

        return cStartRouting;
    }


    /**
     * Returns the name of this operation.
     *
     * @return The name of this operation.
     */
    public String getName()
    {
        return "Default operation";
    }


    /**
     * Executes this operation.
     *
     * @param inDiagram The diagram that this operation will execute with.
     * @return Returns true if successfully executed; false otherwise.
     */
    public boolean execute( RoutingDiagram inDiagram )
    {
        // b and d are valid only during this call; the helpers read them, and they are cleared
        // before returning.
        b = inDiagram;
        // A new collector is requested from the settings on every run.
        d = a.createEdgeCollector();

        // Each connector could have multiple edges attached which want a route.
        // At the end of routing, all edges at the connector need to agree on the
        // same location/orientation of the connector.

        // Iterate over all connectors and route them.
        List cChildShapes = inDiagram.getNodeShapes();
        // Connectors are handled one at a time, in the order getNodeShapes returns them.
        for ( Object cChildShape1 : cChildShapes )
        {
            // Only anchored children are treated as connectors and cast to ConnectorBox.
            RouteBox cChild = (RouteBox) cChildShape1;
            if ( cChild.isAnchored() )
            {
                // The cast assumes every anchored RouteBox is a ConnectorBox; any other anchored
                // shape throws ClassCastException.
                ConnectorBox cChildCon = (ConnectorBox) cChild;
                // Connectors the filter rejects are skipped. For each accepted connector, the
                // shape two owners up is cast to GraphBoundaryShape and has its margins refitted
                // before placement; the inset rectangle used for clamping later is read from that
                // same shape.
                if ( a( cChildCon.getConnector() ) )
                {
                    ( (GraphBoundaryShape) cChildCon.getOwner().getOwner() ).fitMargins();
                    int cRouteDir = a( cChildCon );
                    if ( !f )
                    {
                    }

                    // The code from the placement step, from 0 to 3, tells the connector how to
                    // draw its segments.
                    cChildCon.drawSegments( b, cRouteDir );
                }
            }
        }

        // Cleared so the diagram and collector are not held after the run.
        b = null;
        d = null;

        // Always reports success.
        return true;
    }

    /**
     * Returns the routing info for the given edge in the current routing.
     *
     * @param inEdge The edge for which routing info should be returned.
     * @return The routing info for the edge, or null if there is none.
     */
    private RoutingEdge a( TSDEdge inEdge )
    {
        RoutingEdge cRoute = null;
        // A null map means no edge has an initial route.
        if ( c != null )
        {
            // The key is the edge itself; an edge missing from the map also yields null, and a
            // value that is not a RoutingEdge throws ClassCastException.
            cRoute = (RoutingEdge) c.get( inEdge );
        }
        return cRoute;
    }

    /**
     * Called by execute to route a connector.
     * Returns the routing direction that is passed on to the connector.
     */
    private int a( ConnectorBox inConChild )
    {
        // Routes one connector: it gathers a weighted position sum and a combined direction from
        // every attached edge, then sets the connector's position and orientation. Return values
        // are 0 when nothing changed, 1 or 2 for an orientation, 3 when compaction leaves the free
        // axis open, and in the last branch bit 1 marks x moved and bit 2 marks y moved.
        TSConnector cCon = (TSConnector) ( (ShapeNode) inConChild ).attachment;
        // The connector's owner must be a drawing node whose shape in the diagram is a NodeBox;
        // both casts throw otherwise.
        TSDNode cNode = (TSDNode) cCon.getOwner();
        NodeBox cNodeCh = (NodeBox) b.getShapeFor( cNode );

        // Accumulates the side penalties of every attached edge; indexOfSingleFinite on the sum
        // later decides how the connector is oriented.
        CostVector cDirV = new CostVector( 4 ); // Direction vector.
        // Both axes start free; an edge that already has a shape locks the axis its end segment
        // fixes.
        boolean cFreeH = true; // Is entire horizontal of node free.
        boolean cFreeV = true; // Is entire vertical of node free.
        boolean cUnknown = false; // Do we know how to orient this connector.
        int cRes = 0;  // Return of the routing direction.

        // Weights differ by edge: an edge with an initial route adds its far end point times its
        // weight, and an edge with only a shape adds the connector's own position once. Example:
        // a routed edge with count 3 at x=10 plus one shaped edge at x=40 gives (30+40)/4 = 17.5.
        double cSumX = 0.0,
            cSumY = 0.0;
        int cHitCount = 0;

        // Find edges at connector.
        List cEdges = ConnectorFilter.getEdges( cCon );
        // Stays null when no attached edge has a shape, and the move helper then has no edges to
        // update.
        List cBeforeRouting = null;
        for ( Object cEdge1 : cEdges )
        {
            TSDEdge cEdge = (TSDEdge) cEdge1;

            // Each edge takes the first case that fits: an initial route; then membership in the
            // settings' extra edges, which adds nothing and does not block orientation; then
            // selection; then an existing shape.
            if ( a( cEdge ) != null )
            {
                // Get route and merge edge vectors.
                RoutingEdge cChanges = a( cEdge );
                // At the source end of a routed edge, the route's source-side penalties enter the
                // vector, and the target end point is the one averaged.
                if ( cEdge.getSourceConnector() == cCon )
                {
                    CostVector cDirOther = cChanges.getSourceSide();
                    cDirV.addVector( cDirOther );

                    // Get target point, the opposite one.
                    TSPoint cP = new TSPoint( cEdge.getTargetPoint() );

                    // The far end point is clamped into the node box and then passed to snapToSide
                    // with this edge's penalties, so the sum gets the adjusted point, scaled by
                    // the route's weight.
                    cNodeCh.clampToBounds( cP );
                    cNodeCh.snapToSide( cP, cDirOther );
                    cSumX += ( cP.getX() * ( (RoutingEdgeBase) cChanges ).weight );
                    cSumY += ( cP.getY() * ( (RoutingEdgeBase) cChanges ).weight );
                    cHitCount += ( (RoutingEdgeBase) cChanges ).weight;
                }

                // Could be either source or target (could be both). -> Self loop.
                if ( cEdge.getTargetConnector() == cCon )
                {
                    CostVector cDirOther = cChanges.getTargetSide();
                    cDirV.addVector( cDirOther );

                    // Get source point, the opposite one.
                    TSPoint cP = new TSPoint( cEdge.getSourcePoint() );

                    cNodeCh.clampToBounds( cP );
                    cNodeCh.snapToSide( cP, cDirOther );
                    cSumX += ( cP.getX() * ( (RoutingEdgeBase) cChanges ).weight );
                    cSumY += ( cP.getY() * ( (RoutingEdgeBase) cChanges ).weight );
                    cHitCount += ( (RoutingEdgeBase) cChanges ).weight;
                }

            }
            else if ( a.getExtraEdges().contains( cEdge ) )
            {
                // Skipped.
            }
            else if ( a.isEdgeSelected( cEdge ) )
            {
                // Don't orient the connector.
                cUnknown = true;
            }
            else
            {
                // Get the shape of the edge.
                SegmentChain cShape = (RoutedEdge) b.getShapeFor( cEdge );
                // An edge with neither an initial route nor a shape makes the orientation unknown.
                if ( cShape != null )
                {
                    if ( cBeforeRouting == null )
                    {
                        // Collects the shapes whose end segments must be re-anchored after the
                        // connector moves.
                        cBeforeRouting = new ArrayList( 2 );
                    }
                    cBeforeRouting.add( cShape );
                    // A self loop with a shape passes both checks and adds two hits at the
                    // connector's own position.
                    if ( cEdge.getSourceConnector() == cCon )
                    {
                        // The segment direction fixes one dimension of the connector.
                        Direction cDir = cShape.getFirstSegment().getDirection();

                        // When the segment direction is horizontal, the y coordinate is locked;
                        // otherwise the x coordinate is.
                        if ( cDir.isHorizontal() )
                            cFreeV = false;
                        else
                            cFreeH = false;

                        CostVector cDirOther = ConnectorFilter.createSidePenalties( cDir );
                        cDirV.addVector( cDirOther );

                        // Start from the connector's position.
                        TSPoint cP = new TSPoint( inConChild.getLeftBound(), inConChild.getBottomBound() );

                        // Each shaped edge votes once, with weight 1, for the connector's current
                        // position after it is snapped with that edge's penalties.
                        inConChild.getOwner().snapToSide( cP, cDirOther );

                        cSumX += cP.getX();
                        cSumY += cP.getY();
                        cHitCount += 1;
                    }

                    if ( cEdge.getTargetConnector() == cCon )
                    {
                        // The segment direction fixes one dimension of the connector.
                        Direction cDir = cShape.getLastSegment().getDirection().opposite();

                        // The last segment's direction is reversed so that, as in the source case,
                        // it points out of the connector before it locks an axis.
                        if ( cDir.isHorizontal() )
                            cFreeV = false;
                        else
                            cFreeH = false;

                        CostVector cDirOther = ConnectorFilter.createSidePenalties( cDir );
                        cDirV.addVector( cDirOther );

                        // Start from the connector's position.
                        TSPoint cP = new TSPoint( inConChild.getLeftBound(), inConChild.getBottomBound() );

                        inConChild.getOwner().snapToSide( cP, cDirOther );

                        cSumX += cP.getX();
                        cSumY += cP.getY();
                        cHitCount += 1;
                    }

                }
                else
                {
                    cUnknown = true;    // No shape for this edge.
                }
            }

        }

        // Unknown takes precedence over everything else. One undecidable edge leaves the connector
        // unmoved and unoriented.
        if ( cUnknown )
        {
            // Don't do anything else here.
            ( (ShapeNode) inConChild ).kind = 2;
        }
        else if ( cHitCount == 0 )
        {
            // No edges to consider.
            ( (ShapeNode) inConChild ).kind = 1;
            // With no edge contributing, the connector is flagged kind 1 and scheduled for update,
            // but it is neither moved nor oriented, and the result stays 0.
            inConChild.markNeedsUpdate();
        }
        else if ( cDirV.indexOfSingleFinite() != -1 )
        {
            // Average the positions gathered from the attached edges.
            TSPoint cNewPos = new TSPoint( inConChild.getLeftBound(), inConChild.getBottomBound() );
            int cNewOrientInt = cDirV.indexOfSingleFinite();

            // For -2, both averages are taken, and snapToSide with the whole vector both moves the
            // point and returns the orientation. If it returns 0 or 2, x is then clamped to the
            // owner's left and right bounds; otherwise y is clamped to its bottom and top.
            // Example: hits summing x to 30 over a count of 3 give x = 10, which stays 10 if the
            // owner spans 0 to 20.
            if ( cNewOrientInt == -2 )
            {
                cNewPos.setX( ( cSumX / (double) cHitCount ) );
                cNewPos.setY( ( cSumY / (double) cHitCount ) );
                cNewOrientInt = inConChild.getOwner().snapToSide( cNewPos, cDirV );

                // Fix appropriate value according to what is available.
                if ( cNewOrientInt == 0 || cNewOrientInt == 2 )
                    cNewPos.setX( RoutingGeometry.clamp(
                        cNewPos.getX(),
                        inConChild.getOwner().getLeftBound(), inConChild.getOwner().getRightBound() ) );
                else
                    cNewPos.setY( RoutingGeometry.clamp(
                        cNewPos.getY(),
                        inConChild.getOwner().getBottomBound(), inConChild.getOwner().getTopBound() ) );
            }
            else
            {
                // Otherwise only the free axes take the average; a locked axis keeps the
                // connector's current value before the point is snapped with the chosen index's
                // penalties.
                if ( cFreeH )
                    cNewPos.setX( cSumX / (double) cHitCount );
                if ( cFreeV )
                    cNewPos.setY( cSumY / (double) cHitCount );

                inConChild.getOwner().snapToSide( cNewPos, ConnectorFilter.createSidePenalties( cNewOrientInt ) );
            }

            // Only go on if the fixed dimensions stay where they are.
            boolean cNoChange = true;
            // This is an exact double comparison. A locked coordinate that snapping moves even
            // slightly turns the whole step into a no-op, leaving kind unset and the result 0.
            if ( !cFreeH && cNewPos.getX() != inConChild.getLeftBound() )
                cNoChange = false;
            if ( !cFreeV && cNewPos.getY() != inConChild.getBottomBound() )
                cNoChange = false;

            if ( cNoChange )
            {
                // Set orientation.
                Direction cOr = Direction.fromValue( cNewOrientInt );
                // A vertical orientation gives code 2 and a horizontal one gives 1. When the other
                // axis is free, that coordinate is clamped into the boundary shape's inset
                // rectangle for this connector.
                if ( cOr.isVertical() )
                {
                    // With compaction and a free axis, no clamping is done here and 3 is returned.
                    if ( f && cFreeH )
                    {
                        cRes = 3;
                    }
                    else
                    {
                        cRes = 2;
                        if ( cFreeH )
                        {
                            TSConstRect cR = ( (GraphBoundaryShape) inConChild.getOwner().getOwner() ).getInsetRect( inConChild );

                            // Fix appropriate value according to what is available.
                            cNewPos.setX( RoutingGeometry.clamp( cNewPos.getX(), cR.getLeft(), cR.getRight() ) );
                        }
                    }
                }
                else
                {
                    if ( f && cFreeV )
                    {
                        cRes = 3;
                    }
                    else
                    {
                        cRes = 1;
                        if ( cFreeV )
                        {
                            // Bottom and top are passed in the same low-then-high order as left
                            // and right above.
                            TSConstRect cR = ( (GraphBoundaryShape) inConChild.getOwner().getOwner() ).getInsetRect( inConChild );

                            // Fix appropriate value according to what is available.
                            cNewPos.setY( RoutingGeometry.clamp( cNewPos.getY(), cR.getBottom(), cR.getTop() ) );
                        }
                    }
                }

                // Set new position on connector.
                a( inConChild, cNewPos, cBeforeRouting, cFreeH, cFreeV );
                // The position is applied before the orientation, so the box is moved and its edge
                // ends are re-anchored before attachTo runs.
                a( inConChild, cOr, cBeforeRouting );

                // Store the orientation in the edge routes.
                for ( Object cEdge2 : cEdges )
                {
                    TSDEdge cEdge = (TSDEdge) cEdge2;

                    // The chosen orientation is written back into each attached edge's initial
                    // route as side penalties; edges without a route are left alone.
                    RoutingEdge cChanges = a( cEdge );
                    if ( cChanges != null )
                    {
                        // Both ends may match for a self loop.
                        if ( cEdge.getTargetConnector() == cCon )
                        {
                            // A target end gets the target point and a source end the source point; a self loop gets
                            // both.
                            cChanges.addTargetPoint( ConnectorFilter.createSidePenalties( cNewOrientInt ) );
                        }
                        if ( cEdge.getSourceConnector() == cCon )
                        {
                            cChanges.addSourcePoint( ConnectorFilter.createSidePenalties( cNewOrientInt ) );
                        }
                    }

                }

            }
        }
        else
        {
            // With no single direction, only compaction moves the connector, and only along its
            // free axes.
            if ( f )
            {
                // The move helper writes only the free axes, so the starting values of locked axes
                // are never used.
                TSPoint cNewPos = new TSPoint( inConChild.getLeftBound(), inConChild.getBottomBound() );
                if ( cFreeH )
                {
                    // Average position, kept the given margin inside the node's bounds.
                    double cAmount = Math.min(
                        a.getObjectSpacing( cCon, false ),
                        ( inConChild.getOwner().getRightBound() - inConChild.getOwner().getLeftBound() ) / 2.00000001 );

                    // cHitCount is nonzero here because the zero case was handled earlier. The
                    // margin divisor sits just above 2, so the lower bound stays below the upper
                    // one. Example: a span of 10 with a margin setting of 8 gives 4.99999999, not
                    // 5, and leaves a tiny valid range.
                    cNewPos.setX( RoutingGeometry.clamp(
                        cSumX / ( (double) cHitCount ),
                        inConChild.getOwner().getLeftBound() + cAmount,
                        inConChild.getOwner().getRightBound() - cAmount ) );
                    // Bit 1 records a horizontal move; with bit 2 below, a connector free on both
                    // axes gives 3.
                    cRes |= 1;
                }
                // The y axis mirrors x, using the vertical object spacing and the owner's bottom
                // and top bounds.
                if ( cFreeV )
                {
                    // Average position, kept the given margin inside the node's bounds.
                    double cAmount = Math.min(
                        a.getObjectSpacing( cCon, true ),
                        ( inConChild.getOwner().getTopBound() - inConChild.getOwner().getBottomBound() ) / 2.00000001 );

                    cNewPos.setY( RoutingGeometry.clamp(
                        cSumY / ( (double) cHitCount ),
                        inConChild.getOwner().getBottomBound() + cAmount,
                        inConChild.getOwner().getTopBound() - cAmount ) );
                    cRes |= 2;
                }

                // If neither axis is free, the connector does not move, but the shaped edges still
                // have their end segments reset.
                a( inConChild, cNewPos, cBeforeRouting, cFreeH, cFreeV );
            }

            ( (ShapeNode) inConChild ).kind = 1;
        }

        // Reached on every path, including the unknown and no-edge cases.
        b.markDirty();
        // The unknown case, and every path that sets no code, return 0.
        return cRes;
    }

    /**
     * Applies the chosen direction to the connector box through attachTo.
     */
    private void a( ConnectorBox inConChild, Direction cOr, Collection collection )
    {
        inConChild.attachTo( cOr );

    }

    /**
     * Sets the shape to the given location.  If the location in either dimension
     * is not free, then does not set the value for that dimension.
     *
     * @param inShape The shape is being moved.
     * @param inLoc The new center of the shape.
     * @param inVisibleShapes The edge shapes attached to the shape, or null.
     * @param inHFree Whether the horizontal dimension of the shape is free.
     * @param inVFree Whether the vertical dimension of the shape is free.
     */
    protected void a( RouteBox inShape,
                      TSPoint inLoc,
                      List inVisibleShapes, boolean inHFree, boolean inVFree )
    {
        // Move the shape in the free dimensions.
        if ( inHFree )
        {
            // Left and right are both set to x, which collapses the box to zero width at x; this
            // is why the other methods read the position back from getLeftBound.
            inShape.setLeftBounds( inLoc.getX() );
            inShape.setRightBounds( inLoc.getX() );
        }
        if ( inVFree )
        {
            // Both vertical bounds get the same y, so the box also has zero height.
            inShape.setEndBounds( inLoc.getY() );
            inShape.setStartBounds( inLoc.getY() );
        }

        // Update the segments attached to the shape.
        if ( inVisibleShapes != null )
            for ( Object inVisibleShape : inVisibleShapes )
            {
                // Each entry must be a RoutedEdge, as gathered in cBeforeRouting.
                RoutedEdge cS = (RoutedEdge) inVisibleShape;

                // A segment with both ends on this shape has both ends updated.
                if ( cS.getSourceNode() == inShape )
                {
                    // The first segment's start is reset to the start segment's fixed value and
                    // then reoriented if needed, so the edge stays attached after the connector
                    // moves.
                    cS.getFirstSegment().setStart( cS.getStartSeg().getFixed() );
                    cS.getFirstSegment().reorientIfNeeded();
                }
                if ( cS.getTargetNode() == inShape )
                {
                    cS.getLastSegment().setEnd( cS.getEndSeg().getFixed() );
                    cS.getLastSegment().reorientIfNeeded();
                }
            }

    }


    /**
     * The routing settings.
     */
    private EdgeRoutingSettings a;

    /**
     * The diagram being operated on.
     */
    private RoutingDiagram b = null;

    /**
     * The routing info indexed by edge.
     */
    private Map c;

    /**
     * The route decider taken from the settings while executing.
     */
    private RoutableEdgeCollector d = null;

    /**
     * The optional route decider given at construction.
     */
    private ConnectorFilter e;

    /**
     * Whether to compact the connectors in the diagram.
     */
    private boolean f;
}
