/*
 * Routes a set of edges as bundles through the diagram. route runs a fixed pipeline. createBundles
 * turns each added edge into links and groups them with BundleBuilder under supplied and generated
 * constraints. The bundles are then chained, and each chain is routed across a trapezoid
 * decomposition of the diagram. After that, offsets are adjusted, each edge gets a finished path,
 * and every bundle's port lists are registered on the diagram as alignments. bundleByEdge, filled
 * in createBundles, is how buildEdges later finds each edge's links. Around each decomposition,
 * the root box's bounds are changed through setSideLimits with the margin and then set back.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramGraph;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.IndexedList;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.PathDecomposer;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidDecomposition;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundlePathBuilder;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundleSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundleChainBuilder;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundleChain;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundleLinkBuilder;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.EdgePiece;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundleBuilder;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.EdgeBundle;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.EdgeBundleBase;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundleOffsetAdjuster;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.service.layout.TSBundleConstraint;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PathRouter
    extends EdgeRoutingBase
{
    /**
     * Constraint objects supplied through addBundles. They go to BundleBuilder with preserveOrder
     * as the flag, while the generated constraints always get true.
     */
    private List bundles;
    /**
     * Maps each RoutingEdge to the LinkedList of links that BundleLinkBuilder made for it.
     * buildEdges reads it back through getBundleOf, so it must be filled before any path is
     * finished.
     */
    private Map bundleByEdge;
    private boolean preserveOrder;
    /**
     * Defaults to 15 and is passed to the root's setSideLimits before each decomposition.
     */
    private int margin;


    PathRouter( RoutingDiagram diagram )
    {
        super( diagram );
        this.bundles = new ArrayList();
        this.bundleByEdge = new HashMap();
        this.preserveOrder = false;
        this.margin = 15;
    }


    /**
     * Order matters: chains need the built bundles, and offsets are adjusted only after segments
     * are routed. Paths are built only after the offsets, and alignments are added last. The local
     * bundles list shadows the field and holds the built bundles, not the supplied constraints.
     */
    public List route()
    {
        List bundles = createBundles();
        List chains = BundleChainBuilder.buildChains( bundles );
        routeSegments( chains );
        prepareEdges( bundles );
        List edges = buildEdges();

        addObstacles( bundles );

        return edges;
    }


    public void addBundles( Collection beb )
    {
        this.bundles.addAll( beb );
    }


    public void setPreserveOrder( boolean val )
    {
        this.preserveOrder = val;
    }


    private List createBundles()
    {
        // Resets the static count fields of EdgePiece and EdgeBundle so each run starts from zero.
        EdgePiece.count = 0;
        EdgeBundle.count = 0;

        List bundles = new ArrayList();
        BundleLinkBuilder builder = new BundleLinkBuilder();
        Map compMap = new HashMap();
        Iterator gen = this.edges.iterator();

        while( gen.hasNext() )
        {
            RoutingEdge mbedge = (RoutingEdge)gen.next();
            LinkedList group = builder.buildLinks( mbedge );
            bundles.addAll( group );

            this.bundleByEdge.put( mbedge, group );
            // compMap is keyed by the underlying edge from getEdge, while bundleByEdge is keyed by
            // the RoutingEdge itself. Both map to the same link list.
            compMap.put( mbedge.getEdge(), group );
        }

        List constraints = createConstraints();
        BundleBuilder bbb = new BundleBuilder();

        // Supplied constraints follow the preserveOrder setting, while those from
        // createConstraints are always added with true.
        bbb.addConstraints( this.bundles, this.preserveOrder );
        bbb.addConstraints( constraints, true );
        bundles = bbb.buildBundles( this.edges, bundles, compMap );

        return bundles;
    }


    private LinkedList getBundleOf( RoutingEdge mbedge )
    {
        return (LinkedList)this.bundleByEdge.get( mbedge );
    }


    /**
     * Builds the path from this edge's own link list, routing it against the constraints the new
     * path already carries. If the edge is flagged inverted, the finished path is reversed.
     */
    private RoutedEdgePath finishBundle( RoutingEdge mbedge )
    {
        RoutedEdgePath path = (RoutedEdgePath)mbedge.createPath();
        LinkedList bundle = getBundleOf( mbedge );
        BundlePathBuilder builder = new BundlePathBuilder( bundle );
        Set nocon = path.getConstraints();
        builder.routeBundle( path, nocon );

        if( mbedge.inverted )
        {
            path.reverse();
        }

        return path;
    }


    /**
     * Produces one path per added edge, in the order the edges were added.
     */
    private List buildEdges()
    {
        List edges = new ArrayList( this.edges.size() );
        Iterator gen = this.edges.iterator();

        while( gen.hasNext() )
        {
            RoutingEdge mbedge = (RoutingEdge)gen.next();
            RoutedEdgePath path = finishBundle( mbedge );
            edges.add( path );
        }

        return edges;
    }


    private void collectEndpoints( List bundles, List endpoints )
    {
        Set set = new HashSet( bundles.size() );
        Iterator gen = bundles.iterator();

        while( gen.hasNext() )
        {
            EdgeBundle tne = (EdgeBundle)gen.next();
            set.addAll( tne.getRoutes() );
            set.add( tne.getSourceNode().getOuter() );
            set.add( tne.getTargetNode().getOuter() );
        }

        endpoints.addAll( set );
    }


    /**
     * For every bundle, each route segment's ports are added as an alignment with true, and the
     * source and target port orders are added with false. When source and target share the same
     * outer shape, the target order is skipped, so only one end alignment is added for that
     * bundle.
     */
    private void addObstacles( List bundles )
    {
        Iterator otr = bundles.iterator();

        while( otr.hasNext() )
        {
            EdgeBundle tne = (EdgeBundle)otr.next();
            Iterator gen = tne.getRoutes().iterator();

            while( gen.hasNext() )
            {
                BundleSegment tnocon = (BundleSegment)gen.next();
                this.diagram.addAlignment( new IndexedList( tnocon.getPorts(), 1 ), true );
            }

            this.diagram.addAlignment( new IndexedList( tne.getSourceOrder().getPorts(), 1 ), false );

            boolean sameShapes = tne.getSourceNode().getOuter() == tne.getTargetNode().getOuter();
            if( !sameShapes )
            {
                this.diagram.addAlignment( new IndexedList( tne.getTargetOrder().getPorts(), 1 ), false );
            }
        }
    }


    private void prepareEdges( List bundles )
    {
        Set shapeset = new HashSet();
        Iterator gen = bundles.iterator();

        while( gen.hasNext() )
        {
            EdgeBundle tne = (EdgeBundle)gen.next();
            // Offsets are adjusted per bundle before buildEdges runs, so the finished paths see
            // the adjusted values.
            BundleOffsetAdjuster.adjustOffsets( tne );
            shapeset.add( tne.getSourceNode().getOuter() );
            shapeset.add( tne.getTargetNode().getOuter() );
        }
    }


    private void routeBundles( List bundles )
    {
        TSRect originalBounds = captureBounds();
        PathDecomposer helper = new PathDecomposer();
        TrapezoidDecomposition td = helper.decompose( this.diagram, 2.0D );

        Collections.sort( bundles );
        Iterator gen = bundles.iterator();

        while( gen.hasNext() )
        {
            EdgeBundleBase tne = (EdgeBundleBase)gen.next();
            routeBundle( td, tne );
        }

        td.clear();

        restoreBounds( originalBounds );
    }


    /**
     * Decomposes the diagram while the root bounds are set by the margin, routes every chain on
     * that one decomposition, then clears it and restores the saved bounds.
     */
    private void routeSegments( List bundles )
    {
        TSRect originalBounds = captureBounds();
        PathDecomposer helper = new PathDecomposer();
        TrapezoidDecomposition td = helper.decompose( this.diagram, 2.0D );

        routeSorted( bundles, td );

        td.clear();

        restoreBounds( originalBounds );
    }


    /**
     * Sorts the given list in place, so the caller's list order changes. A chain with a cycle is
     * split into sub-chains, which are routed recursively on the same decomposition. Every other
     * chain is routed directly.
     */
    private void routeSorted( List bundles, TrapezoidDecomposition td )
    {
        Collections.sort( bundles );

        Iterator gen = bundles.iterator();

        while( gen.hasNext() )
        {
            BundleChain bundle = (BundleChain)gen.next();

            if( bundle.hasCycle() )
            {
                List segments = bundle.splitIntoChains();
                routeSorted( segments, td );
            }
            else
            {
                routeSegment( td, bundle );
            }
        }
    }


    private void routeBundle( TrapezoidDecomposition td, EdgeBundleBase bundle )
    {
        BundleRouteTarget root = new BundleRouteTarget( td );
        root.setRoutingContext( bundle.getSideSpec() );

        bundle.setRouteTarget( root );

        SegmentChainAdjuster route = root.buildRoute();

        TSSystem.tsAssert( route != null );

        bundle.applyLayout( route );

    }


    /**
     * First routes the chain on a fresh target. If buildRoute returns null, a second fresh target
     * is tried once through routeChainWithFlag with false. If that also yields null, the assertion
     * fails before applyLayout is reached.
     */
    private void routeSegment( TrapezoidDecomposition td, BundleChain bundle )
    {
        BundleRouteTarget root = new BundleRouteTarget( td );
        root.setRoutingContext( bundle.getSideSpec() );
        bundle.route( root );

        SegmentChainAdjuster route = root.buildRoute();

        if( route == null )
        {
            root = new BundleRouteTarget( td );
            root.setRoutingContext( bundle.getSideSpec() );
            bundle.routeChainWithFlag( root, false );

            route = root.buildRoute();

            if( route == null )
            {
                TSSystem.tsAssert( false );
            }
        }

        TSSystem.tsAssert( route != null );

        bundle.applyLayout( route );
    }


    /**
     * Returns null when the list holds fewer than two edges. Otherwise it returns an unfulfilled
     * constraint with priority Integer.MAX_VALUE that holds each edge's underlying edge.
     */
    private TSBundleConstraint createBundleConstraint( List edges )
    {
        TSBundleConstraint bconst = null;

        if( edges.size() > 1 )
        {
            bconst = new TSBundleConstraint();
            bconst.setFulfilled( false );
            bconst.setPriority( Integer.MAX_VALUE );
            Iterator gen = edges.iterator();

            while( gen.hasNext() )
            {
                RoutingEdge mbedge = (RoutingEdge)gen.next();
                bconst.addEdge( mbedge.getEdge() );
            }
        }

        return bconst;
    }


    /**
     * Splits the edges into runs of neighbours whose compareRoutes result is 0, and makes one
     * constraint for each run of two or more. Only adjacent edges are compared, so equal edges
     * with a different one between them end up in separate runs. Example: routes A, A, B, A give
     * runs [A,A], [B] and [A], and so a single constraint.
     */
    private List createConstraints()
    {
        List group = new ArrayList();
        List bundles = new ArrayList();
        RoutingEdge last = null;
        Iterator gen = this.edges.iterator();

        while( gen.hasNext() )
        {
            RoutingEdge mbedge = (RoutingEdge)gen.next();

            if( ( last != null ) && ( last.compareRoutes( mbedge ) != 0 ) )
            {
                TSBundleConstraint bconst = createBundleConstraint( bundles );

                if( bconst != null )
                {
                    group.add( bconst );
                }

                // The constraint received each edge through addEdge, so clearing and reusing this
                // list leaves it unchanged.
                bundles.clear();
                bundles.add( mbedge );
                last = mbedge;
                continue;
            }

            bundles.add( mbedge );
            last = mbedge;
        }

        TSBundleConstraint bconst = createBundleConstraint( bundles );

        if( bconst != null )
        {
            group.add( bconst );
        }

        return group;
    }


    /**
     * Saves the root's current extent before setSideLimits changes it, so restoreBounds can put it
     * back.
     */
    private TSRect captureBounds()
    {
        DiagramGraph root = (DiagramGraph)this.diagram.getRoot();
        TSRect currentBounds = new TSRect( root.getMinX(), root.getMinY(), root.getMaxX(),
        	root.getMaxY() );

        root.setSideLimits( this.margin );
        return currentBounds;
    }


    /**
     * Maps left and right to min and max X, and bottom and top to min and max Y. This matches how
     * captureBounds passed minX, minY, maxX and maxY into the rectangle.
     */
    private void restoreBounds( TSConstRect bounds )
    {
        OrthogonalBox root = (DiagramGraph)this.diagram.getRoot();
        root.setMinX( bounds.getLeft() );
        root.setMaxX( bounds.getRight() );
        root.setMinY( bounds.getBottom() );
        root.setMaxY( bounds.getTop() );
    }


    public int getMargin()
    {
        return this.margin;
    }


    public void setMargin( int margin )
    {
        this.margin = margin;
    }
}
