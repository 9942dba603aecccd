package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.lf;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.lg;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.lp;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.lq;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.lr;
import com.ralrotro.algorithm.layout.routing.diagram.k5;
import com.ralrotro.algorithm.layout.routing.diagram.ly;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.lj;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.lk;
import com.ralrotro.algorithm.layout.routing.jp;
import com.ralrotro.algorithm.layout.routing.k3;
import com.ralrotro.algorithm.layout.routing.k7;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ju;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.oa;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ob;
import com.ralrotro.algorithm.layout.routing.util.k9;
import com.ralrotro.algorithm.layout.routing.util.ln;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class mp
    implements k7
{
    /**
     * Initializes this operation for later use.
     *
     * @param inRoutingSettings The routing settings to use for this operation
     */
    public mp( jp inRoutingSettings,
               Map initialEdgeRoutes,
               k5 inRouteDecider,
               boolean inCompactConnectors )
    {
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
        // which is only set while a(ly) runs.
        if ( e != null )
            cStartRouting = e.b( inConnector );
        else
            cStartRouting = d.b( inConnector );

        return cStartRouting;
    }


    /**
     * Returns the name of this operation.
     *
     * @return The name of this operation.
     */
    public String a()
    {
        return "Default operation";
    }


    /**
     * Executes this operation.
     *
     * @param inDiagram The diagram that this operation will execute with.
     * @return Returns true if successfully executed; false otherwise.
     */
    public boolean a( ly inDiagram )
    {
        // b and d are valid only during this call; the helpers read them, and they are cleared
        // before returning.
        b = inDiagram;
        d = a.ac();

        // Each connector could have multiple edges attached which want a route.
        // At the end of routing, all edges at the connector need to agree on the
        // same location/orientation of the connector.

        // Iterate over all connectors and route them.
        List cChildShapes = inDiagram.f();
        for ( Object cChildShape1 : cChildShapes )
        {
            // Only children whose h() holds are treated as connectors and cast to lq.
            lg cChild = (lg) cChildShape1;
            if ( cChild.h() )
            {
                lq cChildCon = (lq) cChild;
                if ( a( cChildCon.d() ) )
                {
                    ( (lf) cChildCon.o().o() ).a();
                    int cRouteDir = a( cChildCon );
                    if ( !f )
                    {
                    }

                    cChildCon.a( b, cRouteDir );
                }
            }
        }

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
    private oa a( TSDEdge inEdge )
    {
        oa cRoute = null;
        // A null map means no edge has an initial route.
        if ( c != null )
        {
            cRoute = (oa) c.get( inEdge );
        }
        return cRoute;
    }

    /**
     * Called by a(ly) to route a connector.
     * Returns the routing direction that is passed on to the connector.
     */
    private int a( lq inConChild )
    {
        // Routes one connector: it gathers a weighted position sum and a combined direction from
        // every attached edge, then sets the connector's position and orientation. Return values
        // are 0 when nothing changed, 1 or 2 for an orientation, 3 when compaction leaves the free
        // axis open, and in the last branch bit 1 marks x moved and bit 2 marks y moved.
        TSConnector cCon = (TSConnector) ( (lj) inConChild ).d;
        TSDNode cNode = (TSDNode) cCon.getOwner();
        lp cNodeCh = (lp) b.b( cNode );

        ju cDirV = new ju( 4 ); // Direction vector.
        boolean cFreeH = true; // Is entire horizontal of node free.
        boolean cFreeV = true; // Is entire vertical of node free.
        boolean cUnknown = false; // Do we know how to orient this connector.
        int cRes = 0;  // Return of the routing direction.

        // Weights differ by edge: an edge with an initial route adds its far end point times its
        // ob count, and an edge with only a shape adds the connector's own position once. Example:
        // a routed edge with count 3 at x=10 plus one shaped edge at x=40 gives (30+40)/4 = 17.5.
        double cSumX = 0.0,
            cSumY = 0.0;
        int cHitCount = 0;

        // Find edges at connector.
        List cEdges = k5.a( cCon );
        List cBeforeRouting = null;
        for ( Object cEdge1 : cEdges )
        {
            TSDEdge cEdge = (TSDEdge) cEdge1;

            if ( a( cEdge ) != null )
            {
                // Get route and merge edge vectors.
                oa cChanges = a( cEdge );
                if ( cEdge.getSourceConnector() == cCon )
                {
                    ju cDirOther = cChanges.h();
                    cDirV.c( cDirOther );

                    // Get target point, the opposite one.
                    TSPoint cP = new TSPoint( cEdge.getTargetPoint() );

                    cNodeCh.b( cP );
                    cNodeCh.a( cP, cDirOther );
                    cSumX += ( cP.getX() * ( (ob) cChanges ).c );
                    cSumY += ( cP.getY() * ( (ob) cChanges ).c );
                    cHitCount += ( (ob) cChanges ).c;
                }

                // Could be either source or target (could be both). -> Self loop.
                if ( cEdge.getTargetConnector() == cCon )
                {
                    ju cDirOther = cChanges.i();
                    cDirV.c( cDirOther );

                    // Get source point, the opposite one.
                    TSPoint cP = new TSPoint( cEdge.getSourcePoint() );

                    cNodeCh.b( cP );
                    cNodeCh.a( cP, cDirOther );
                    cSumX += ( cP.getX() * ( (ob) cChanges ).c );
                    cSumY += ( cP.getY() * ( (ob) cChanges ).c );
                    cHitCount += ( (ob) cChanges ).c;
                }

            }
            else if ( a.ag().contains( cEdge ) )
            {
                // Skipped.
            }
            else if ( a.h( cEdge ) )
            {
                // Don't orient the connector.
                cUnknown = true;
            }
            else
            {
                // Get the shape of the edge.
                lk cShape = (lr) b.b( cEdge );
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
                    if ( cEdge.getSourceConnector() == cCon )
                    {
                        // The segment direction fixes one dimension of the connector.
                        ln cDir = cShape.as().g();

                        // When b() holds for the segment direction, the y coordinate is locked;
                        // otherwise the x coordinate is.
                        if ( cDir.b() )
                            cFreeV = false;
                        else
                            cFreeH = false;

                        ju cDirOther = k5.a( cDir );
                        cDirV.c( cDirOther );

                        // Start from the connector's position.
                        TSPoint cP = new TSPoint( inConChild.ai(), inConChild.ak() );

                        inConChild.o().a( cP, cDirOther );

                        cSumX += cP.getX();
                        cSumY += cP.getY();
                        cHitCount += 1;
                    }

                    if ( cEdge.getTargetConnector() == cCon )
                    {
                        // The segment direction fixes one dimension of the connector.
                        ln cDir = cShape.at().g().g();

                        if ( cDir.b() )
                            cFreeV = false;
                        else
                            cFreeH = false;

                        ju cDirOther = k5.a( cDir );
                        cDirV.c( cDirOther );

                        // Start from the connector's position.
                        TSPoint cP = new TSPoint( inConChild.ai(), inConChild.ak() );

                        inConChild.o().a( cP, cDirOther );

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
            ( (lj) inConChild ).e = 2;
        }
        else if ( cHitCount == 0 )
        {
            // No edges to consider.
            ( (lj) inConChild ).e = 1;
            inConChild.b();
        }
        else if ( cDirV.d() != -1 )
        {
            // Average the positions gathered from the attached edges.
            TSPoint cNewPos = new TSPoint( inConChild.ai(), inConChild.ak() );
            int cNewOrientInt = cDirV.d();

            if ( cNewOrientInt == -2 )
            {
                cNewPos.setX( ( cSumX / (double) cHitCount ) );
                cNewPos.setY( ( cSumY / (double) cHitCount ) );
                cNewOrientInt = inConChild.o().a( cNewPos, cDirV );

                // Fix appropriate value according to what is available.
                if ( cNewOrientInt == 0 || cNewOrientInt == 2 )
                    cNewPos.setX( k9.b(
                        cNewPos.getX(),
                        inConChild.o().ai(), inConChild.o().aj() ) );
                else
                    cNewPos.setY( k9.b(
                        cNewPos.getY(),
                        inConChild.o().ak(), inConChild.o().al() ) );
            }
            else
            {
                if ( cFreeH )
                    cNewPos.setX( cSumX / (double) cHitCount );
                if ( cFreeV )
                    cNewPos.setY( cSumY / (double) cHitCount );

                inConChild.o().a( cNewPos, k5.a( cNewOrientInt ) );
            }

            // Only go on if the fixed dimensions stay where they are.
            boolean cNoChange = true;
            if ( !cFreeH && cNewPos.getX() != inConChild.ai() )
                cNoChange = false;
            if ( !cFreeV && cNewPos.getY() != inConChild.ak() )
                cNoChange = false;

            if ( cNoChange )
            {
                // Set orientation.
                ln cOr = ln.a( cNewOrientInt );
                if ( cOr.a() )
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
                            TSConstRect cR = ( (lf) inConChild.o().o() ).a( inConChild );

                            // Fix appropriate value according to what is available.
                            cNewPos.setX( k9.a( cNewPos.getX(), cR.getLeft(), cR.getRight() ) );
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
                            TSConstRect cR = ( (lf) inConChild.o().o() ).a( inConChild );

                            // Fix appropriate value according to what is available.
                            cNewPos.setY( k9.a( cNewPos.getY(), cR.getBottom(), cR.getTop() ) );
                        }
                    }
                }

                // Set new position on connector.
                a( inConChild, cNewPos, cBeforeRouting, cFreeH, cFreeV );
                a( inConChild, cOr, cBeforeRouting );

                // Store the orientation in the edge routes.
                for ( Object cEdge2 : cEdges )
                {
                    TSDEdge cEdge = (TSDEdge) cEdge2;

                    oa cChanges = a( cEdge );
                    if ( cChanges != null )
                    {
                        // Both ends may match for a self loop.
                        if ( cEdge.getTargetConnector() == cCon )
                        {
                            // A target end gets b() and a source end gets a(); a self loop gets
                            // both.
                            cChanges.b( k5.a( cNewOrientInt ) );
                        }
                        if ( cEdge.getSourceConnector() == cCon )
                        {
                            cChanges.a( k5.a( cNewOrientInt ) );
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
                TSPoint cNewPos = new TSPoint( inConChild.ai(), inConChild.ak() );
                if ( cFreeH )
                {
                    // Average position, kept the given margin inside the node's bounds.
                    double cAmount = Math.min(
                        a.a( cCon, false ),
                        (double) ( inConChild.o().aj() - inConChild.o().ai() ) / 2.00000001 );

                    // cHitCount is nonzero here because the zero case was handled earlier. The
                    // margin divisor sits just above 2, so the lower bound stays below the upper
                    // one. Example: a span of 10 with a margin setting of 8 gives 4.99999999, not
                    // 5, and leaves a tiny valid range.
                    cNewPos.setX( k9.a(
                        (double) cSumX / ( (double) cHitCount ),
                        inConChild.o().ai() + cAmount,
                        inConChild.o().aj() - cAmount ) );
                    cRes |= 1;
                }
                if ( cFreeV )
                {
                    // Average position, kept the given margin inside the node's bounds.
                    double cAmount = Math.min(
                        a.a( cCon, true ),
                        (double) ( inConChild.o().al() - inConChild.o().ak() ) / 2.00000001 );

                    cNewPos.setY( k9.a(
                        (double) cSumY / ( (double) cHitCount ),
                        inConChild.o().ak() + cAmount,
                        inConChild.o().al() - cAmount ) );
                    cRes |= 2;
                }

                a( inConChild, cNewPos, cBeforeRouting, cFreeH, cFreeV );
            }

            ( (lj) inConChild ).e = 1;
        }

        // Reached on every path, including the unknown and no-edge cases.
        b.u();
        return cRes;
    }

    private void a( lq inConChild, ln cOr, Collection collection )
    {
        inConChild.b( cOr );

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
    protected void a( lg inShape,
                      TSPoint inLoc,
                      List inVisibleShapes, boolean inHFree, boolean inVFree )
    {
        // Move the shape in the free dimensions.
        if ( inHFree )
        {
            inShape.b( inLoc.getX() );
            inShape.c( inLoc.getX() );
        }
        if ( inVFree )
        {
            inShape.d( inLoc.getY() );
            inShape.e( inLoc.getY() );
        }

        // Update the segments attached to the shape.
        if ( inVisibleShapes != null )
            for ( Object inVisibleShape : inVisibleShapes )
            {
                lr cS = (lr) inVisibleShape;

                // A segment with both ends on this shape has both ends updated.
                if ( cS.c() == inShape )
                {
                    cS.as().a( cS.p().ab() );
                    cS.as().c();
                }
                if ( cS.k() == inShape )
                {
                    cS.at().b( cS.q().ab() );
                    cS.at().c();
                }
            }

    }


    /**
     * The routing settings.
     */
    private jp a;

    /**
     * The diagram being operated on.
     */
    private ly b = null;

    /**
     * The routing info indexed by edge.
     */
    private Map c;

    /**
     * The route decider taken from the settings while executing.
     */
    private k3 d = null;

    /**
     * The optional route decider given at construction.
     */
    private k5 e;

    /**
     * Whether to compact the connectors in the diagram.
     */
    private boolean f;
}
