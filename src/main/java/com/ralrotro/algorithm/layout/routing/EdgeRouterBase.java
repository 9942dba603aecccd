package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingContext;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.LabelPlacement;
import com.ralrotro.algorithm.layout.routing.diagram.ConnectorClipper;
import com.ralrotro.algorithm.layout.routing.operations.normalization.SegmentNormalizerOperation;
import com.ralrotro.algorithm.layout.routing.operations.UTurnSimplifier;
import com.ralrotro.algorithm.layout.routing.operations.DefaultOperation;
import com.ralrotro.algorithm.layout.routing.operations.SmoothingOperation;
import com.ralrotro.algorithm.layout.routing.operations.BundleSmoothingOperation;
import com.ralrotro.algorithm.layout.routing.operations.AspectRatioOperation;
import com.ralrotro.algorithm.layout.routing.operations.DefaultConnectorOperation;
import com.ralrotro.algorithm.layout.routing.operations.ConstraintGraphOperation;
import com.ralrotro.algorithm.layout.routing.operations.CenterAlignmentOperation;
import com.ralrotro.algorithm.layout.routing.operations.LockNodesOperation;
import com.ralrotro.algorithm.layout.routing.operations.KeepNodeSizeOperation;
import com.ralrotro.algorithm.layout.routing.operations.CompressionOperation;
import com.ralrotro.algorithm.layout.routing.operations.KeepPositionOperation;
import com.ralrotro.algorithm.layout.routing.operations.ConnectorAligner;
import com.ralrotro.drawing.TSDGraph;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Base edge routing framework.
 */
public class EdgeRouterBase
    extends OrthogonalEdgeRouter {

    /**
     * Unit weight.
     */
    public static final double UNIT_WEIGHT = 1.0;

    /**
     * Spacing step.
     */
    public static final double SPACING_STEP = 10.0;

    /**
     * Minimum spacing.
     */
    public static final double MIN_SPACING = 10.0
            * EdgeRouterBase.UNIT_WEIGHT;

    /**
     * Penalty weight.
     */
    public static final double BEND_PENALTY = 100.0
            * EdgeRouterBase.UNIT_WEIGHT;

    /**
     * Small weight used by smoothing and positioning operations.
     */
    public static final double EPSILON = 0.0010;

    /**
     * Default scale value for the aspect ratio operation.
     */
    public static final double DEFAULT_SCALE = 1.0;

    /**
     * Rate value for the U-turn simplifier.
     */
    public static final double COMPRESSION_RATE = 0.02;

    /**
     * When false, every SegmentNormalizerOperation added afterwards is created with normalization off.
     */
    protected boolean useNormalization = true;

    /**
     * Verifies that the algorithm is set up correctly.
     * 
     * @return int 0 on success, -1 on failure.
     */
    private int checkSetup() {
        int status = 0;

        // Check if we have context and graph
        if ((getInput() == null) || (getGraph() == null)) {
            status = -1;
        }

        return status;
    }

    /**
     * Method that actually performs the router's function.
     */
    protected void routeAll() {

        // No extra operations; computeBounds adds the defaults itself.
        List operationList = Collections.EMPTY_LIST;

        if (checkSetup() >= 0) {
            computeBounds(operationList);
        }

    }

    /**
     * Actually performs the routing with the given operations.
     * 
     * @param ao List Operations to perform
     */
    public void computeBounds(List ao) {
        // Initialize pass environment
        RoutingPass rp =
            createPass(new ConnectorClipper(getDiagram().getRoutingBounds()),
                    new RouteFactory(getDiagram()), Collections.EMPTY_SET,
                    Collections.EMPTY_LIST, null, false, true, null);

        // Add connector operation by default
        rp.addOperation(new ConnectorAligner(getDiagram(), null, null));

        // Add routing operations, if any
        for (Iterator i = ao.iterator(); i.hasNext();) {
            RoutingOperation op = (RoutingOperation) i.next();
            rp.addOperation(op);
        }

        // Add standard operations
        addOperations(rp, true, false);

        // Add desired aspect ratio, if required
        Double sf = getDiagram().getAspectRatio();
        if (sf != null) {
            addAspectRatio(rp, sf.doubleValue());
        }

        // Bounds are refreshed only after the pass has completed.
        rp.complete();
        getDiagram().getLayoutGraph().updateBounds();
    }

    /**
     * Creates a routing pass initialized from the current problem
     * description.
     * 
     * @return RoutingPass Initialized pass based on current diagram model
     */
    protected RoutingPass createPass(ConnectorClipper clipper,
            RouteFactory options,
            Collection extraEdges,
            List routeList,
            Collection ignoreSet,
            boolean standAlone,
            boolean databaseBounds,
            RoutingPass db) {
        // Create construction environment
        RoutingContext2 diagram = getDiagram();
        RoutingPass result = new RoutingPass(diagram, standAlone);
        // Collect given and locked edges
        Set set = new HashSet();
        // Locked edges and extra edges are merged into one set; duplicates collapse.
        if (diagram.getLockedEdges() != null) {
            set.addAll(diagram.getLockedEdges());
        }
        if (extraEdges != null) {
            set.addAll(extraEdges);
        }
        result.setEdges(set);
        // Add routable edges and clipper
        result.routeList = routeList;
        result.clipper = clipper;
        result.databaseBounds = databaseBounds;
        result.ignoreSet = ignoreSet;

        result.spacing = getDiagram().getSpacing();
        result.margin = getDiagram().getMargin();
        result.tolerance = getDiagram().getTolerance();
        // Add the graph
        result.addGraph(getGraph());
        // The main graph is added before nested graphs.
        result.addGraphBounds(getGraph());
        // Add the nested graphs, if any
        for (Object o : getDiagram().nestedGraphs) {
            TSDGraph g2 = (TSDGraph) o;
            result.addGraph(g2);
            result.addGraphBounds(g2);
        }
        // Init pass from problem
        result.init(getDiagram(), options, db);
        // Finalize and return result
        return result;
    }

    /**
     * Adds the label placement operation to the pass. The labels must be
     * updated after the pass has completed.
     * 
     * @param ps RoutingPass Pass to use
     * @param lp Labeling problem description
     */
    protected LabelPlacement addLabeling(RoutingPass ps,
            OrthogonalLabelingContext lp) {

        // Prepare labeling for the pass
        prepareLabeling(lp, ps);
        // Add labeling operation
        LabelPlacement ol = new LabelPlacement(getDiagram(), lp);
        ps.addOperation(ol);

        // Normalization follows labeling so label moves are normalized too.
        ps.addOperation(new SegmentNormalizerOperation(useNormalization));

        // Add label placement operation
        return ol;
    }

    /**
     * Adds the aspect ratio operation with the given aspect ratio.
     * 
     * @param ps RoutingPass Pass to use
     * @param aspectRatio double The desired aspect ratio.
     */
    protected void addAspectRatio(RoutingPass ps,
            double aspectRatio) {
        ps.addOperation(new AspectRatioOperation(aspectRatio, DEFAULT_SCALE));

        ps.addOperation(new SegmentNormalizerOperation(useNormalization));
    }

    /**
     * Adds the standard optimization operations to the given pass.
     * 
     * @param ps RoutingPass Edge router pass to use
     * @param fastGCGRAPHstep boolean Whether smoothing and normalization
     * are added.
     * @param reconfiguring True only for the pass with edge reconfiguration.
     */
    protected void addOperations(RoutingPass ps,
            boolean fastGCGRAPHstep,
            boolean reconfiguring) {
        RoutingContext2 diagram = getDiagram();

        // Add standard operations
        ps.addOperation(new DefaultConnectorOperation(ps.clipper));
        ps.addOperation(new ConstraintGraphOperation(diagram.getHorizontalConstraints(),
                diagram.getVerticalConstraints()));
        ps.addOperation(new CenterAlignmentOperation(diagram.getAlignments()));
        ps.addOperation(new LockNodesOperation(diagram));
        // Operations are added, and presumably applied, in this order; keeping node size and locks
        // comes before positioning and smoothing.
        ps.addOperation(new KeepNodeSizeOperation(100.0, true, true));
        // Add positioning operations
        addPositionOperations(diagram, ps);
        ps.addOperation(new UTurnSimplifier(COMPRESSION_RATE));
        ps.addOperation(new DefaultOperation());
        // The flag controls smoothing and normalization; bundle smoothing is always added.
        if (fastGCGRAPHstep) {
            ps.addOperation(new SmoothingOperation(MIN_SPACING, EPSILON));
        }

        ps.addOperation(new BundleSmoothingOperation(MIN_SPACING));
        ps.addOperation(new SegmentNormalizerOperation(fastGCGRAPHstep && useNormalization));

    }

    /**
     * Adds the compression and keep position operations.
     * 
     * @param diagram Problem definition
     * @param result Edge router pass to use
     */
    private void addPositionOperations(RoutingContext2 diagram,
            RoutingPass result) {
        // Names of the compression and keep position steps
        result.addStepName("Compression");
        result.addStepName("Keep position");

        if (diagram.isHorizontalCompression()) {
            result.addOperation(new CompressionOperation(UNIT_WEIGHT, true, false));
            // With compression on, keep-position uses the small EPSILON weight so compression
            // wins; otherwise unit weight holds positions.
            result.addOperation(new KeepPositionOperation(EPSILON, null, true, false,
                    false));
        } else {
            result.addOperation(new KeepPositionOperation(UNIT_WEIGHT, null, true, false,
                    false));
        }

        if (diagram.isVerticalCompression()) {
            result.addOperation(new CompressionOperation(UNIT_WEIGHT, false, true));
            result.addOperation(new KeepPositionOperation(EPSILON, null, false, true,
                    false));
        } else {
            result.addOperation(new KeepPositionOperation(UNIT_WEIGHT, null, false, true,
                    false));
        }
    }

    /**
     * Returns the graph layout problem description.
     * 
     * @return RoutingContext2 Problem description
     */
    public RoutingContext2 getDiagram() {
        // The cast requires the context to be a RoutingContext2.
        return (RoutingContext2) getInput();
    }
}
