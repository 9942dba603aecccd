/*
 * Routes the edges of a diagram orthogonally by building a DiagramRouter from the routing settings
 * and passing it a fixed sequence of operations. routeEdges hands over, in order: the initial
 * routing, any caller-supplied operations, then port insertion, constraint, alignment, locking,
 * size and compression operations, U-turn simplification, smoothing, bundle smoothing and
 * normalization. Aspect-ratio scaling follows when a size override is set. It then calls routeAll
 * and refreshes the graph bounds. performLayout runs this with no extra operations once input and
 * graph are present; the settings are the algorithm input, read through getRoutingData.
 */
package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabeler;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingContext;
import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.operations.AspectRatioOperation;
import com.ralrotro.algorithm.layout.routing.operations.BundleSmoothingOperation;
import com.ralrotro.algorithm.layout.routing.operations.CenterAlignment;
import com.ralrotro.algorithm.layout.routing.operations.Compression;
import com.ralrotro.algorithm.layout.routing.operations.ConstraintGraphOperation;
import com.ralrotro.algorithm.layout.routing.operations.EndpointPortInserter;
import com.ralrotro.algorithm.layout.routing.operations.InitialRoutingOperation;
import com.ralrotro.algorithm.layout.routing.operations.KeepNodeSize;
import com.ralrotro.algorithm.layout.routing.operations.KeepPosition;
import com.ralrotro.algorithm.layout.routing.operations.NodeLocking;
import com.ralrotro.algorithm.layout.routing.operations.SmoothingOperation;
import com.ralrotro.algorithm.layout.routing.operations.UTurnSimplifier;
import com.ralrotro.algorithm.layout.routing.operations.normalization.NormalizationOperation;
import com.ralrotro.drawing.TSDGraph;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrthogonalEdgeRouter extends RoutingBase
{
    public static final double UNIT_WEIGHT = 1.0;
    public static final double LARGE_SPACING = 10.0;
    public static final double MEDIUM_SPACING = 50.0;
    public static final double DIAGRAM_SPACING = 50.0;
    public static final double MAX_DISTANCE = 150.0;
    public static final double STRETCH_LIMIT = 100.0;
    /**
     * Used as the KeepPosition weight on a compressed axis, while an uncompressed axis gets
     * UNIT_WEIGHT.
     */
    public static final double EPSILON = 0.001;
    public static final double UNIT_STEP = 1.0;
    public static final double SMALL_SHIFT = 0.02;
    public static final double HALF_RATIO = 0.5;
    /**
     * Set true by the constructor; it feeds the nested flag of normalization in the routing and
     * labeling sequences and the flag of the scaling normalization.
     */
    protected boolean normalizeEdges;

    public OrthogonalEdgeRouter()
    {
        normalizeEdges = true;
    }

    /**
     * Returns -1 if the input or the graph is missing, otherwise 0.
     */
    private int checkInput()
    {
        int val = 0;
        if (getInput() == null || getGraph() == null)
        {
            val = -1;
        }
        return val;
    }

    protected void performLayout()
        throws CloneNotSupportedException
    {
        // A negative code means the input or graph is missing; the layout then returns without
        // routing or touching bounds.
        int errorCode = checkInput();
        if (errorCode < 0)
        {
            return;
        }

        List empty = Collections.EMPTY_LIST;
        routeEdges(empty);
    }

    public void routeEdges(List ops)
        throws CloneNotSupportedException
    {
        // The context gets a connector filter over the settings' edge collector, spacing rules
        // from the settings, no extra tailored edges or pending items, no branch points,
        // compatibility checking off, incremental mode on and no interrupted router.
        DiagramRouter router = createRoutingContext(
            new ConnectorFilter(getRoutingData().createEdgeCollector()),
            new SpacingRules(getRoutingData()),
            Collections.EMPTY_SET,
            Collections.EMPTY_LIST,
            null,
            false,
            true,
            null);

        // Initial routing goes to the router first. The caller's operations follow in list order,
        // and each must be a RoutingOperation or the cast fails.
        InitialRoutingOperation init = new InitialRoutingOperation(getRoutingData(),
                                                                   null,
                                                                   null,
                                                                   false);
        router.route(init);

        for (Object op : ops)
        {
            RoutingOperation operation = (RoutingOperation)op;
            router.route(operation);
        }

        // These fill the runGreedyRouting and isPortInserted parameters, so this path always adds
        // smoothing and gives the port inserter a false flag.
        boolean incremental = true;
        boolean legacyNormalization = false;
        addRoutingOperations(router, incremental, legacyNormalization);

        // A null override skips scaling; otherwise aspect-ratio and normalization operations
        // follow the routing sequence, before routeAll.
        Double scaleTo = getRoutingData().getSizeOverride();
        if (scaleTo != null)
        {
            addScalingOperations(router, scaleTo.doubleValue());
        }

        router.routeAll();
        // Graph bounds are updated only after routeAll returns.
        getRoutingData().getGraph().updateBounds();
    }

    /**
     * Tailored edges are the union of those in the settings and those passed in; either source may
     * be null. The dirty flag is true only when the settings are an EdgeRoutingState marked dirty.
     * The root graph and every active graph are marked expanded and routed, and all fields are set
     * before buildDiagram is called with the settings, spacing rules and interrupted router.
     */
    protected DiagramRouter createRoutingContext(
        ConnectorFilter connectorTracker,
        SpacingRules spacingRules,
        Collection tailoredEdges,
        List pendingItems,
        Collection branchPoints,
        boolean compatCheck,
        boolean isIncremental,
        DiagramRouter interrupted)
    throws CloneNotSupportedException
    {
        EdgeRoutingSettings rData = getRoutingData();
        DiagramRouter parent = new DiagramRouter(rData, compatCheck);
        Set wideEdges = new HashSet();
        if (getRoutingData().getTailoredEdges() != null)
        {
            wideEdges.addAll(getRoutingData().getTailoredEdges());
        }

        if (tailoredEdges != null)
        {
            wideEdges.addAll(tailoredEdges);
        }

        parent.addTailoredEdges(wideEdges);
        parent.pendingItems = pendingItems;
        parent.connectorTracker = connectorTracker;
        parent.initialized = isIncremental;
        parent.nodes = branchPoints;
        parent.pendingRouting = getRoutingData().isAutoRouting();
        parent.dirty = (rData instanceof EdgeRoutingState) && ((EdgeRoutingState) rData).isDirty();
        parent.routes = getRoutingData().getProcessedGraphs();

        parent.markExpanded(getGraph());
        parent.markRouted(getGraph());

        for (Object obj : getRoutingData().activeGraphs)
        {
            TSDGraph graph = (TSDGraph)obj;
            parent.markExpanded(graph);
            parent.markRouted(graph);
        }

        parent.buildDiagram(rData, spacingRules, interrupted);
        return parent;
    }

    /**
     * Adds the root graph to the labeling context, then passes the labeler to the router. A
     * normalization follows, nested only when normalizeEdges is set and the nesting mode is 1,
     * with its phase taken from the settings. Returns the labeler.
     */
    protected OrthogonalLabeler addLabelingOperations(DiagramRouter router,
                                                    OrthogonalLabelingContext labeling)
    throws CloneNotSupportedException
    {
        prepareLabeling(labeling, router);
        OrthogonalLabeler operation = new OrthogonalLabeler(getRoutingData(),
                                                                labeling);
        router.route(operation);
        boolean nested = normalizeEdges &&
                         getRoutingData().getNestingMode() == 1;
        NormalizationOperation normalizer = new NormalizationOperation(nested);
        normalizer.setPhase(getRoutingData().getRoutingPhase());
        router.route(normalizer);
        return operation;
    }

    /**
     * Gives the labeling context the graph of this routing: the router's root graph is added to
     * the graphs to label (the context keeps each graph once).
     */
    protected void prepareLabeling(OrthogonalLabelingContext labeling,
                                   DiagramRouter router)
    {
        if (router.getRootGraph() != null)
        {
            labeling.addGraph(router.getRootGraph());
        }
    }

    /**
     * The aspect-ratio operation gets UNIT_WEIGHT. Its normalization uses normalizeEdges alone as
     * the flag, regardless of nesting mode, and always phase 0 rather than the settings' routing
     * phase.
     */
    protected void addScalingOperations(DiagramRouter router,
                                        double scaleTo)
    throws CloneNotSupportedException
    {
        AspectRatioOperation aspectRatio = new AspectRatioOperation(
            scaleTo,
            UNIT_WEIGHT);
        router.route(aspectRatio);
        NormalizationOperation normalizer = new NormalizationOperation(normalizeEdges);
        normalizer.setPhase(0);
        router.route(normalizer);
    }

    /**
     * Operations reach the router in the order of these route calls. isPortInserted goes only to
     * the port inserter. runGreedyRouting decides whether SmoothingOperation is added, is negated
     * for UTurnSimplifier, and is part of the nested normalization test.
     */
    protected void addRoutingOperations(DiagramRouter router,
                                        boolean runGreedyRouting,
                                        boolean isPortInserted)
    throws CloneNotSupportedException
    {
        EdgeRoutingSettings rData = getRoutingData();
        router.route(new EndpointPortInserter(
            router.connectorTracker,
            isPortInserted));

        router.route(new ConstraintGraphOperation(rData.getHorizontalConstraints(),
                                                  rData.getVerticalConstraints()));

        router.route(new CenterAlignment(rData.getCenterAlignment()));

        router.route(new NodeLocking(rData));

        router.route(new KeepNodeSize(100.0, true, true));
        addCompressionOperations(rData, router);
        router.route(new UTurnSimplifier(SMALL_SHIFT,
                                         !runGreedyRouting));
        if (runGreedyRouting)
        {
            router.route(new SmoothingOperation(LARGE_SPACING,
                                                    EPSILON,
                                                    MEDIUM_SPACING,
                                                    rData.getNestingMode()));
        }
        router.route(new BundleSmoothingOperation(
            false,
            new SpacingRules(getRoutingData()),
            MAX_DISTANCE));
        // Example: from routeEdges, runGreedyRouting is true, so with normalizeEdges true and
        // nesting mode 1 the normalization is nested; any other nesting mode makes it flat.
        boolean nested = runGreedyRouting &&
                            normalizeEdges &&
                            rData.getNestingMode() == 1;
        NormalizationOperation normalizer = new NormalizationOperation(nested);
        normalizer.setPhase(getRoutingData().getRoutingPhase());
        router.route(normalizer);
    }

    /**
     * For each axis, horizontal first, compression adds a Compression plus a KeepPosition weighted
     * EPSILON; without compression only a KeepPosition weighted UNIT_WEIGHT is added. The boolean
     * pairs true,false and false,true mark the horizontal and vertical branch in both operations.
     * Example: horizontal on and vertical off gives Compression and KeepPosition(EPSILON)
     * horizontally, then KeepPosition(UNIT_WEIGHT) vertically.
     */
    private void addCompressionOperations(EdgeRoutingSettings rData,
                                          DiagramRouter router)
        throws CloneNotSupportedException
    {
        final String COMPRESSION_LABEL = "Compression";
        final String KEEP_POSITION_LABEL = "Keep position";

        // Both labels are refreshed before any operation is added, whichever branches run.
        router.refreshLabel(COMPRESSION_LABEL);
        router.refreshLabel(KEEP_POSITION_LABEL);
        if (rData.isHorizontalCompression())
        {
            router.route(new Compression(UNIT_WEIGHT,
                                             true,
                                             false,
                                             rData.getCompressionMode()));
            router.route(new KeepPosition(EPSILON,
                                              null,
                                              true,
                                              false,
                                              false));
        }
        else
        {
            router.route(new KeepPosition(
                UNIT_WEIGHT,
                null,
                true,
                false,
                false));
        }
        if (rData.isVerticalCompression())
        {
            router.route(new Compression(UNIT_WEIGHT,
                                             false,
                                             true,
                                             rData.getCompressionMode()));
            router.route(new KeepPosition(EPSILON,
                                              null,
                                              false,
                                              true,
                                              false));
        }
        else
        {
            router.route(new KeepPosition(
                UNIT_WEIGHT,
                null,
                false,
                true,
                false));
        }
    }

    /**
     * Casts the algorithm input, so an input that is not an EdgeRoutingSettings fails with
     * ClassCastException; settings that are an EdgeRoutingState also supply the dirty flag.
     */
    public EdgeRoutingSettings getRoutingData()
    {
        return (EdgeRoutingSettings)getInput();
    }
}
