/*
 * Static helpers that place edge ends, bends and labels during layout, build side constraints, and
 * write a graph manager to a .tsv file. Edge spacing runs separateEdges, which strips bends and
 * then visits each node. spaceNodeEdges splits a node's edges by connector, and spaceEdgeGroup
 * fans parallel edges across the offset range both end shapes allow, found by bisection in
 * findShapeExtent. spaceEdgeBundles feeds the same group routine from a caller's list. Ends are
 * written by clipEdgeEnd or adjustEndClipping, which both route offsets through
 * clampConnectorOffset into the shared static scratchPoint and read it right after each call.
 */
package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.util.IndexSorter;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.TSRectangularObjectLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.drawing.xml.TSDGraphManagerXMLWriter;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSLabelingInputTailor;
import com.ralrotro.service.layout.TSRoutingInputTailor;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.OperationMonitor;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no instance state; every member is static, so the two static fields below are shared by
 * all callers.
 */
public class EdgeLayoutHelper {

    /**
     * Maps each base name passed to uniqueName to the Integer suffix its next call will append;
     * nothing removes entries, so counts persist for the life of the class.
     */
    private static Map uniqueNameCounts = new HashMap();

    /**
     * Output slot for clampConnectorOffset; each caller reads it immediately after the call, so a
     * second clamp before that read would overwrite the first result.
     */
    private static TSPoint scratchPoint = new TSPoint();

    /**
     * Only rotateToLeft true changes the side: 0 and 2 swap, and 1 and 3 swap. So rotateSide(1,
     * true) returns 3, and applying it twice gives back the input. With rotateToLeft false, or a
     * side outside 0 to 3, the input is returned unchanged.
     */
    public static int rotateSide(final int side, final boolean rotateToLeft) {
        int newSide = side;

        if (rotateToLeft) {
            switch (side) {
                case 0 : {
                    newSide = 2;
                    break;
                }
                case 1 : {
                    newSide = 3;
                    break;
                }
                case 2 : {
                    newSide = 0;
                    break;
                }
                case 3 : {
                    newSide = 1;
                    break;
                }
            }
        }

        return newSide;
    }

    /**
     * Writes the whole manager to name plus ".tsv". A FileNotFoundException is caught and ignored,
     * so the call returns normally when the file cannot be opened.
     */
    public static void writeGraphManager(final TSDGraphManager graphManager, final String name) {
        try {
            TSDGraphManagerXMLWriter writer;
            writer = new TSDGraphManagerXMLWriter(name + ".tsv");

            writer.setGraphManager(graphManager);
            writer.write();
        } catch (FileNotFoundException e) {
        }
    }

    /**
     * Passes true as uniqueFlag, so the name is used as given and a repeated call targets the same
     * file.
     */
    public static void writeGraph(final TSDGraph graph, final String name) {
        EdgeLayoutHelper.writeGraphAnchored(graph, name, true);
    }

    /**
     * Temporarily makes graph the manager's anchor graph for the writer, then puts the previous
     * anchor back after writing. Only when uniqueFlag is false does the name pass through
     * uniqueName, so three successive calls with "g" write g.tsv, g0.tsv and g1.tsv.
     */
    public static void writeGraphAnchored(final TSDGraph graph, String name,
            final boolean uniqueFlag) {
        try {
            final TSDGraphManager graphManager = (TSDGraphManager)graph.getOwnerGraphManager();
            final TSDGraph anchorGraph = graphManager.getAnchorGraph();
            TSDGraphManagerXMLWriter writer;

            // The anchor must be switched before the writer is created and run; the anchor read
            // above is restored once write returns.
            graphManager.setAnchorGraph(graph);

            if (!uniqueFlag) {
                name = EdgeLayoutHelper.uniqueName(name);
            }

            writer = new TSDGraphManagerXMLWriter(name + ".tsv");

            writer.setGraphManager(graphManager);
            writer.write();
            graphManager.setAnchorGraph(anchorGraph);
        } catch (FileNotFoundException e) {
        }
    }

    /**
     * Returns a new list of the manager's intergraph edges that sit under the anchor graph, use
     * graph as their transform graph and are reachable. The list is empty when the manager has no
     * intergraph or no edge matches.
     */
    public static List intergraphEdgesOf(final TSDGraph graph) {
        final List intergraphEdges;
        final List result = new LinkedList();
        final TSGraphManager graphManager = graph.getOwnerGraphManager();

        OperationMonitor.checkInterrupt();

        // When queryIntergraph returns null, the intergraph edge list is not read at all.
        if (graphManager.queryIntergraph() != null) {
            intergraphEdges = graphManager.intergraphEdges();
            if (!intergraphEdges.isEmpty()) {
                for (Iterator i = intergraphEdges.iterator(); i.hasNext();) {
                    TSDEdge edge = (TSDEdge)i.next();

                    // The three tests are nested, so reachability is only checked for edges
                    // already under the anchor graph with graph as transform graph.
                    if (edge.isUnderAnchorGraph()) {
                        if (edge.getTransformGraph() == graph) {
                            if (edge.isReachable()) {
                                result.add(edge);
                            }
                        }
                    }
                }
            }
        }

        return (result);
    }

    /**
     * Concatenates the labels of each edge, in list order, into a new ArrayList; every element
     * must be a TSDEdge or the cast fails.
     */
    public static List collectEdgeLabels(List edges) {
        final List result = new ArrayList();

        for (Iterator i = edges.iterator(); i.hasNext();) {
            TSDEdge edge = (TSDEdge)i.next();

            result.addAll(edge.labels());
        }

        return (result);
    }

    /**
     * x and y are divided by the end node's width and height to get relative values. Without a
     * connector, they become a relative clipping: x 15 on a 30-wide node gives 0.5, and a zero
     * width or height leaves that ratio at 0. With a connector, only one listed in
     * connectorsToAdjust and carrying at most one edge is moved; shared or unlisted connectors are
     * left as they are.
     */
    public static void clipEdgeEnd(final double x,
                                   final double y,
                                   final boolean sourceFlag, final TSDEdge edge, final Set connectorsToAdjust) {
        TSConnector connector = null;
        TSDNode node = null;
        TSDGraph transformGraph = (TSDGraph)edge.getTransformGraph();

        if (sourceFlag) {
            connector = edge.getSourceConnector();
            node = (TSDNode)edge.getSourceNode();
        }
        else {
            connector = edge.getTargetConnector();
            node = (TSDNode)edge.getTargetNode();
        }

        // With no connector at this end, the offset is stored on the edge as a relative clipping
        // and the set is not consulted.
        if (connector == null) {
            double relativeX = 0;
            double relativeY = 0;

            if (node.getWidth() != 0) {
                relativeX = x / node.getWidth();
            }

            if (node.getHeight() != 0) {
                relativeY = y / node.getHeight();
            }

            if (sourceFlag) {
                edge.setSourceClipping(relativeX, relativeY, true);
            }
            else {
                edge.setTargetClipping(relativeX, relativeY, true);
            }
        }
        else if (connectorsToAdjust.contains(connector)) {

            // Moving a connector that carries more than one edge would shift the other edges' ends
            // too, so such connectors are skipped.
            if (connector.degree() <= 1) {
                // Clamps into scratchPoint first, so the proportional offsets below use the
                // clamped position rather than the raw x and y.
                EdgeLayoutHelper.clampConnectorOffset(connector, edge, x, y,
                    EdgeLayoutHelper.scratchPoint);

                double relativeX = 0;
                double relativeY = 0;

                if (node.getWidth() != 0) {
                    relativeX = EdgeLayoutHelper.scratchPoint.getX() / node.getWidth();
                }

                if (node.getHeight() != 0) {
                    relativeY = EdgeLayoutHelper.scratchPoint.getY() / node.getHeight();
                }

                connector.setProportionalXOffset(relativeX);
                connector.setProportionalYOffset(relativeY);
                // Constant offsets are zeroed so the proportional offsets alone fix the connector
                // position.
                connector.setLocalConstantXOffset(0);
                connector.setLocalConstantYOffset(0);

                // Drops the calculated clipping of the end whose connector just moved.
                if (sourceFlag) {
                    edge.discardCalculatedSourceClipping();
                }
                else {
                    edge.discardCalculatedTargetClipping();
                }

                // Connector labels are relocated only when the node lives in a graph other than
                // the edge's transform graph and the connector has labels.
                if ((transformGraph != node.getOwnerGraph()) &&
                        (connector.labels().size() > 0)) {
                    EdgeLayoutHelper.relocateConnectorLabels(connector);
                }
            }
        }
    }

    /**
     * Averages the nodes' local centers, so centers (0,0) and (10,20) give (5,10). An empty graph
     * skips the division and yields (0,0).
     */
    public static TSConstPoint averageNodeCenter(final TSDGraph graph) {
        final Iterator i;
        double x = 0;
        double y = 0;

        if (graph.numberOfNodes() > 0) {
            for (i = graph.nodes().iterator(); i.hasNext();) {
                final TSDNode node = (TSDNode)i.next();

                x += node.getLocalCenterX();
                y += node.getLocalCenterY();
            }

            x /= graph.numberOfNodes();
            y /= graph.numberOfNodes();
        }

        return (new TSConstPoint(x, y));
    }

    /**
     * Gives every node that is not expanded its original size; expanded nodes keep their current
     * size.
     */
    public static void restoreNodeSizes(final TSDGraph graph) {
        for (Iterator i = graph.nodes().iterator(); i.hasNext();) {
            TSDNode node = (TSDNode)i.next();

            if (!node.isExpanded()) {
                node.setSizeInternal(node.getOriginalSize());
            }
        }
    }

    /**
     * Returns the parent node's bounds shrunk by the tailor's four nested-view spacings, or null
     * when the graph is not nested within a node. Top is reduced and bottom raised, so top is the
     * larger value. Parent bounds left 0, right 100, bottom 0, top 80 with spacing 5 on each side
     * give 5, 95, 5, 75.
     */
    public static TSRect nestedViewBounds(final TSDGraph graph) {
        final TSDNode parent = TSNestingManager.nestedWithinNode(graph);
        TSRect result = null;

        if (parent != null) {
            result = new TSRect(parent.getBounds());

            final TSGraphTailor tailor = graph.getTailor();

            result.setLeft(result.getLeft() + tailor.getLeftNestedViewSpacing());
            result.setRight(result.getRight() -
                tailor.getRightNestedViewSpacing());
            result.setBottom(result.getBottom() +
                tailor.getBottomNestedViewSpacing());
            result.setTop(result.getTop() - tailor.getTopNestedViewSpacing());
        }

        return result;
    }

    /**
     * Shrinks the nested view bounds further by the tailor's original margins, using the same sign
     * rule; null passes through when the graph is not nested.
     */
    public static TSRect originalMarginBounds(final TSDGraph graph) {
        final TSRect result = EdgeLayoutHelper.nestedViewBounds(graph);

        if (result != null) {
            final TSGraphTailor tailor = graph.getTailor();

            result.setLeft(result.getLeft() + tailor.getOriginalLeftMargin());
            result.setRight(result.getRight() -
                tailor.getOriginalRightMargin());
            result.setBottom(result.getBottom() +
                tailor.getOriginalBottomMargin());
            result.setTop(result.getTop() - tailor.getOriginalTopMargin());
        }

        return result;
    }

    /**
     * Checks that each original margin fits in the gap between the graph's current bounds and
     * originalBounds, with a relative slack of 1E-9. Only if all four fit are the margins set to
     * those gaps and the parent refreshed; otherwise nothing changes and false is returned. For
     * example, an original left margin of 10 with a left gap of 12 sets the left margin to 12,
     * while a gap of 9 makes the call return false.
     */
    public static boolean fitMarginsToBounds(final TSDGraph graph, final TSConstRect originalBounds) {
        final TSConstRect bounds = graph.getBounds();
        // Each gap is positive when the graph lies inside originalBounds on that side, since top
        // and right exceed bottom and left.
        final double leftSpace = bounds.getLeft() - originalBounds.getLeft();
        final double bottomSpace = bounds.getBottom() - originalBounds.getBottom();
        final double rightSpace = originalBounds.getRight() - bounds.getRight();
        final double topSpace = originalBounds.getTop() - bounds.getTop();
        final TSGraphTailor tailor;

        boolean result = true;
        double newLeftMargin;
        double newBottomMargin;
        double newRightMargin;
        double newTopMargin;

        tailor = graph.getTailor();

        // The 1 + 1E-9 factor lets a gap a hair smaller than the margin, as from rounding, still
        // count as fitting.
        result &= (tailor.getOriginalLeftMargin() <= (leftSpace * (1 + 1E-9)));
        result &= (tailor.getOriginalRightMargin() <= (rightSpace * (1 + 1E-9)));
        result &= (tailor.getOriginalBottomMargin() <= (bottomSpace * (1 + 1E-9)));
        result &= (tailor.getOriginalTopMargin() <= (topSpace * (1 + 1E-9)));
        // Taking the max keeps a margin from dropping below its original value when the slack
        // above accepted a slightly smaller gap.
        newRightMargin = Math.max(rightSpace, tailor.getOriginalRightMargin());
        newLeftMargin = Math.max(leftSpace, tailor.getOriginalLeftMargin());
        newBottomMargin = Math.max(bottomSpace, tailor.getOriginalBottomMargin());
        newTopMargin = Math.max(topSpace, tailor.getOriginalTopMargin());

        if (result) {
            tailor.setBottomMarginInternal(newBottomMargin);
            tailor.setTopMarginInternal(newTopMargin);
            tailor.setLeftMarginInternal(newLeftMargin);
            tailor.setRightMarginInternal(newRightMargin);

            final TSNestingManager manager;
            final TSDNode parent;

            // Only a graph nested within a node triggers the update, which tells the nesting
            // manager that the parent's nested graph bounds changed.
            manager = TSNestingManager.getManager((TSDGraphManager)graph.getOwnerGraphManager());
            parent = TSNestingManager.nestedWithinNode(graph);

            if (parent != null) {
                manager.updateOnNestedGraphBoundsChange(parent);
            }
        }

        return result;
    }

    /**
     * Builds a manager for scratch layout work, with event firing, geometry-change notification
     * and bounds updating all switched off.
     */
    public static TSDGraphManager createLayoutManager() {
        final TSDGraphManager result = new TSDGraphManager();

        result.getEventManager().setFireEvents(false);
        result.setGeometryChangeNotified(false);
        result.setBoundsUpdatingEnabled(false);

        return (result);
    }

    /**
     * Adds a graph to the given manager and turns off its geometry-change notification, matching
     * the settings of createLayoutManager.
     */
    public static TSDGraph addLayoutGraph(final TSDGraphManager graphManager) {
        final TSDGraph result = (TSDGraph)graphManager.addGraph();

        result.setGeometryChangeNotified(false);

        return (result);
    }

    /**
     * Zeros all four offsets of each end connector found in connectorsToAdjust; unlisted or
     * missing connectors keep theirs. The calculated clippings are discarded for every edge,
     * whether or not a connector changed.
     */
    public static void clearEdgeOffsets(final TSDEdge edge, final Set connectorsToAdjust) {
        final TSConnector sourceConnector = edge.getSourceConnector();
        final TSConnector targetConnector = edge.getTargetConnector();

        if ((sourceConnector != null) &&
                connectorsToAdjust.contains(sourceConnector)) {
            sourceConnector.setLocalConstantXOffset(0);
            sourceConnector.setLocalConstantYOffset(0);
            sourceConnector.setProportionalXOffset(0);
            sourceConnector.setProportionalYOffset(0);
        }

        if ((targetConnector != null) &&
                connectorsToAdjust.contains(targetConnector)) {
            targetConnector.setLocalConstantXOffset(0);
            targetConnector.setLocalConstantYOffset(0);
            targetConnector.setProportionalXOffset(0);
            targetConnector.setProportionalYOffset(0);
        }

        edge.discardCalculatedClippings();
    }

    public static void clearGraphOffsets(final TSDGraph graph, final Set connectorsToAdjust) {
        for (Iterator i = graph.edges().iterator(); i.hasNext();) {
            EdgeLayoutHelper.clearEdgeOffsets((TSDEdge)i.next(),
                connectorsToAdjust);
        }
    }

    /**
     * Removes the path nodes of every edge in the graph.
     */
    public static void discardPathNodes(final TSDGraph graph) {
        OperationMonitor.checkInterrupt();

        for (Iterator i = graph.edges().iterator(); i.hasNext();) {
            ((TSDEdge)i.next()).discardAllPathNodes();
        }
    }

    /**
     * Re-clips both ends of every edge with overwriteFlag true, so ends without a connector keep
     * their calculated clipping.
     */
    public static void resetEdgeClippings(final TSDGraph graph, final Set connectorsToAdjust) {
        OperationMonitor.checkInterrupt();

        for (Iterator i = graph.edges().iterator(); i.hasNext();) {
            EdgeLayoutHelper.adjustEdgeClippings((TSDEdge)i.next(),
                connectorsToAdjust, true);
        }
    }

    /**
     * Maps 0 to 3, 2 to 0 and 3 to 1; any other value, 1 included, yields 2.
     */
    public static int rotateSideCycle(final int side) {
        int newSide = 2;

        switch (side) {
            case 0 : {
                newSide = 3;
                break;
            }
            case 2 : {
                newSide = 0;
                break;
            }
            case 3 : {
                newSide = 1;
                break;
            }
        }

        return newSide;
    }

    /**
     * Runs adjustEndClipping on the source end and then on the target end, with the same set and
     * flag.
     */
    public static void adjustEdgeClippings(final TSDEdge edge, final Set connectorsToAdjust,
            final boolean overwriteFlag) {

        EdgeLayoutHelper.adjustEndClipping(edge, true, connectorsToAdjust,
            overwriteFlag);
        EdgeLayoutHelper.adjustEndClipping(edge, false, connectorsToAdjust,
            overwriteFlag);
    }

    /**
     * Acts only on an end with no connector, or with a connector listed in connectorsToAdjust that
     * carries at most one edge. It finds where the segment from the end point toward the
     * neighbouring point crosses the node shape, then takes that crossing's offset from the node's
     * local center. A connector receives the offset as proportional values with zero constant
     * offsets. An end without a connector only has its calculated clipping discarded, and only
     * when overwriteClipping is false.
     */
    public static void adjustEndClipping(final TSDEdge edge, final boolean sourceFlag,
                                         final Set connectorsToAdjust,
                                         final boolean overwriteClipping) {
        TSGraphObject connector = null;
        TSDGraph transformGraph = (TSDGraph)edge.getTransformGraph();

        if (sourceFlag) {
            connector = (TSGraphObject)edge.getSourceConnector();
        }
        else {
            connector = (TSGraphObject)edge.getTargetConnector();
        }

        // The cast to TSConnector only runs for a non-null connector, because || short-circuits.
        // An end whose connector is unlisted or carries two or more edges is skipped entirely.
        if ((connector == null) ||
                (connectorsToAdjust.contains(connector) &&
                (((TSConnector)connector).degree() <= 1))) {

            if (sourceFlag) {
                final TSDNode node = (TSDNode)edge.getSourceNode();
                final TSPoint clippingPoint = new TSPoint(node.getCenter());
                final TSPoint otherPoint;
                final TSShape shape = node.getShape();
                TSConstPoint point;

                // gpn is the far node of the edge's first segment; when it is a path node, the
                // first bend is the aim point, otherwise the target point is.
                final TSGNode gpn = (TSGNode)edge.getSourceEdge()
                        .getTargetNode();

                point = null;

                if (gpn.isPathNode()) {
                    otherPoint = new TSPoint(gpn.getCenter());
                }
                else {
                    otherPoint = new TSPoint(edge.getTargetPoint());
                }

                {
                    // Both points are converted with the owner graph's
                    // inverseExpandedTransformPoint before being compared with the node's local
                    // center and size; a node without an owner skips the conversion.
                    final TSDGraph graph = (TSDGraph)node.getOwner();

                    if (graph != null) {
                        graph.inverseExpandedTransformPoint(clippingPoint);
                        graph.inverseExpandedTransformPoint(otherPoint);
                    }
                }

                point = shape.intersection(clippingPoint.getX(), clippingPoint
                        .getY(), otherPoint.getX(), otherPoint.getY(), node
                        .getLocalCenterX(), node.getLocalCenterY(), node
                        .getLocalWidth(), node.getLocalHeight());

                // A null intersection leaves the clipping point at its converted starting
                // position.
                if (point != null) {
                    clippingPoint.setLocation(point.getX(), point.getY());
                }

                final double dx = clippingPoint.getX() - node.getLocalCenterX();
                final double dy = clippingPoint.getY() - node.getLocalCenterY();

                // A connector end stores the crossing as the connector's position instead of as an
                // edge clipping.
                if (connector != null) {
                    final TSConnector sourceConnector = edge
                            .getSourceConnector();

                    // Clamped through scratchPoint, then divided by the node's local width and
                    // height, so an offset of 20 on a 40-wide node gives 0.5.
                    EdgeLayoutHelper.clampConnectorOffset(sourceConnector,
                        edge, dx, dy, EdgeLayoutHelper.scratchPoint);
                    sourceConnector.setProportionalXOffset(EdgeLayoutHelper.scratchPoint
                            .getX()
                            / node.getLocalWidth());
                    sourceConnector.setProportionalYOffset(EdgeLayoutHelper.scratchPoint
                            .getY()
                            / node.getLocalHeight());

                    sourceConnector.setConstantXOffset(0);
                    sourceConnector.setConstantYOffset(0);

                    // Labels are relocated only when the node's owner differs from the edge's
                    // transform graph and the connector has labels.
                    if ((node.getOwner() != transformGraph) &&
                            (sourceConnector.labels().size() > 0)) {
                        EdgeLayoutHelper.relocateConnectorLabels(sourceConnector);
                    }
                }
                else if (!overwriteClipping) {
                    edge.discardCalculatedSourceClipping();
                }
            }
            else {
                final TSDNode node = (TSDNode)edge.getTargetNode();
                // The target side starts from the edge's target center rather than the node
                // center, and aims at the last bend or the source point.
                final TSPoint clippingPoint = new TSPoint(edge.getTargetCenter());
                final TSPoint otherPoint;
                final TSShape shape = node.getShape();
                TSConstPoint point;

                final TSGNode gpn = (TSGNode)edge.getTargetEdge()
                        .getSourceNode();

                point = null;

                if (gpn.isPathNode()) {
                    otherPoint = new TSPoint(gpn.getCenter());
                }
                else {
                    otherPoint = new TSPoint(edge.getSourcePoint());
                }

                {
                    final TSDGraph graph = (TSDGraph)node.getOwner();

                    if (graph != null) {
                        graph.inverseExpandedTransformPoint(clippingPoint);
                        graph.inverseExpandedTransformPoint(otherPoint);
                    }
                }

                point = shape.intersection(clippingPoint.getX(), clippingPoint
                        .getY(), otherPoint.getX(), otherPoint.getY(), node
                        .getLocalCenterX(), node.getLocalCenterY(), node
                        .getLocalWidth(), node.getLocalHeight());

                if (point != null) {
                    clippingPoint.setLocation(point.getX(), point.getY());
                }

                final double dx = clippingPoint.getX() - node.getLocalCenterX();
                final double dy = clippingPoint.getY() - node.getLocalCenterY();

                if (connector != null) {
                    final TSConnector targetConnector = edge
                            .getTargetConnector();

                    EdgeLayoutHelper.clampConnectorOffset(targetConnector,
                        edge, dx, dy, EdgeLayoutHelper.scratchPoint);
                    targetConnector.setProportionalXOffset(EdgeLayoutHelper.scratchPoint
                            .getX()
                            / node.getLocalWidth());
                    targetConnector.setProportionalYOffset(EdgeLayoutHelper.scratchPoint
                            .getY()
                            / node.getLocalHeight());

                    targetConnector.setConstantXOffset(0);
                    targetConnector.setConstantYOffset(0);

                    if ((node.getOwner() != transformGraph) &&
                            (targetConnector.labels().size() > 0)) {
                        EdgeLayoutHelper.relocateConnectorLabels(targetConnector);
                    }
                }
                else if (!overwriteClipping) {
                    edge.discardCalculatedTargetClipping();
                }
            }
        }
    }

    /**
     * Applies the same filter as intergraphEdgesOf to a set of graphs, but without the
     * reachability test or the queryIntergraph check. The manager is taken from an arbitrary
     * element, so every graph in the set must belong to the same manager.
     */
    public static List intergraphEdgesOfGraphs(final Set graphs) {
        final List result = new ArrayList();

        OperationMonitor.checkInterrupt();

        // An empty set returns an empty list at once, since no manager can be taken from it.
        if (!graphs.isEmpty()) {
            final TSDGraphManager manager = (TSDGraphManager)((TSDGraph)graphs
                    .iterator().next()).getOwnerGraphManager();
            final List intergraphEdges = manager.intergraphEdges();

            for (Iterator i = intergraphEdges.iterator(); i.hasNext();) {
                final TSDEdge edge = (TSDEdge)i.next();

                if (edge.isUnderAnchorGraph()) {
                    if (graphs.contains(edge.getTransformGraph())) {
                        result.add(edge);
                    }
                }
            }
        }

        return (result);
    }

    /**
     * Lists the edge's transform graph first. It then adds each graph from the source node's owner
     * graph upward via nestedWithinGraph until the transform graph, and does the same from the
     * target side. Each walk must reach the transform graph, which is not added again. A graph on
     * both walks appears twice, for example when both ends share an owner below the transform
     * graph.
     */
    public static List graphsAlongEdge(final TSDEdge edge) {
        TSDGraph graph = (TSDGraph)edge.getTransformGraph();
        final List result = new ArrayList();
        final TSDGraph stopGraph = graph;

        result.add(graph);

        // The walks stop on identity with the transform graph, not on equality.
        for (graph = (TSDGraph)edge.getSourceNode().getOwnerGraph(); graph != stopGraph;
                graph = TSNestingManager.nestedWithinGraph(graph)) {
            result.add(graph);
        }

        for (graph = (TSDGraph)edge.getTargetNode().getOwnerGraph(); graph != stopGraph;
                graph = TSNestingManager.nestedWithinGraph(graph)) {
            result.add(graph);
        }

        return result;
    }

    /**
     * Bends are removed first because spaceSelfLoops adds two path nodes per self-loop; without
     * the discard, repeated calls would stack bends on each loop.
     */
    public static void separateEdges(final TSDGraph graph, final double pixels,
                                     final Set connectorsToAdjust) {

        EdgeLayoutHelper.discardPathNodes(graph);
        EdgeLayoutHelper.spaceGraphEdges(graph, pixels, connectorsToAdjust);
    }

    /**
     * Spaces edges that share their lower-ID end node. Edges that already have path nodes are
     * re-clipped on their own and left out of grouping. The remaining edges, sorted by the smaller
     * ID of their two end nodes, form runs that share that node. A run of two or more is spaced by
     * spaceEdgeGroup around that node, and a run of one is just re-clipped. A null list returns at
     * once.
     */
    public static void spaceEdgeBundles(final List bundledEdges, final double pixels,
                                        final Set connectorsToAdjust) {
        final List sourceBundledEdges;

        OperationMonitor.checkInterrupt();

        if (bundledEdges == null) {
            return;
        }

        // Works on a copy so the removals below leave the caller's list intact.
        sourceBundledEdges = new LinkedList(bundledEdges);

        for (Iterator i = sourceBundledEdges.iterator(); i.hasNext();) {
            final TSDEdge edge = (TSDEdge)i.next();

            // An edge with path nodes is re-clipped with overwrite true and removed from the copy,
            // so it joins no run.
            if (edge.numberOfPathNodes() > 0) {
                i.remove();
                EdgeLayoutHelper.adjustEdgeClippings(edge, connectorsToAdjust, true);
            }
        }

        // order edges by the smaller ID of their end nodes so that edges sharing that node are adjacent
        ListSorter.sort(sourceBundledEdges, new Comparator() {

            // Equal minimum IDs compare as 0, so edges sharing that node fall into one run
            // whatever their other end is.
            public int compare(final Object arg0, final Object arg1) {
                final TSEdge edge1 = (TSDEdge)arg0;
                final TSEdge edge2 = (TSDEdge)arg1;
                final long minID1 = Math.min(edge1.getSourceNode().getID(),
                    edge1.getTargetNode().getID());
                final long minID2 = Math.min(edge2.getSourceNode().getID(),
                    edge2.getTargetNode().getID());

                int result;

                result = 0;

                if (minID1 < minID2) {
                    result = -1;
                }
                else if (minID1 > minID2) {
                    result = 1;
                }

                return result;
            }

        });

        {
            // groupEdges can hold every remaining edge, since a single run may take the whole
            // list; numEdges marks how much of it the current run uses.
            final TSDEdge groupEdges[] = new TSDEdge[sourceBundledEdges.size()];
            TSDNode lastNode = null;
            int numEdges = 0;

            for (Iterator i = sourceBundledEdges.iterator(); i.hasNext();) {
                TSDNode groupCommonNode;
                final TSDEdge edge = (TSDEdge)i.next();

                // The common node is the end with the smaller ID, the same value the comparator
                // sorted on, so the runs here follow the sort order.
                groupCommonNode = (TSDNode)edge.getSourceNode();

                if (edge.getTargetNode().getID() < edge.getSourceNode().getID()) {
                    groupCommonNode = (TSDNode)edge.getTargetNode();
                }

                // A change of common node closes the previous run; on the first edge lastNode is
                // null and numEdges is 0, so nothing is flushed.
                if (lastNode != groupCommonNode) {
                    if (numEdges > 1) {
                        spaceEdgeGroup(lastNode, groupEdges, numEdges, pixels,
                            connectorsToAdjust);
                    }
                    else if (numEdges == 1) {
                        EdgeLayoutHelper.adjustEdgeClippings(groupEdges[0],
                            connectorsToAdjust, true);
                    }

                    lastNode = groupCommonNode;
                    numEdges = 0;
                }

                groupEdges[numEdges] = edge;
                numEdges += 1;
            }

            // Flushes the last run, which the loop leaves open.
            if (numEdges > 1) {
                spaceEdgeGroup(lastNode, groupEdges, numEdges, pixels,
                    connectorsToAdjust);
            }
            else if (numEdges == 1) {
                EdgeLayoutHelper.adjustEdgeClippings(groupEdges[0],
                    connectorsToAdjust, true);
            }
        }
    }

    /**
     * Spaces each node's edges by connector, then gives its self-loops bends. An edge between two
     * nodes of this graph is handled once from each end node.
     */
    private static void spaceGraphEdges(final TSDGraph graph, final double pixels,
                                        final Set connectorsToAdjust) {

        OperationMonitor.checkInterrupt();

        for (Iterator i = graph.nodes().iterator(); i.hasNext();) {
            final TSDNode node = (TSDNode)i.next();

            EdgeLayoutHelper.spaceNodeEdges(node, pixels, connectorsToAdjust);
            EdgeLayoutHelper.spaceSelfLoops(node, pixels, connectorsToAdjust);
        }
    }

    /**
     * Gives each self-loop on the node two new path nodes, k*pixels either side of the center x
     * and (k+2)*pixels past the top y, with k counting loops from 1. With pixels 10, center x 50
     * and top 100, the first loop bends at (40,130) and (60,130), the second at (30,140) and
     * (70,140).
     */
    private static void spaceSelfLoops(final TSDNode node, final double pixels,
                                       final Set connectorsToAdjust) {
        int currentLoop = 1;
        final TSConstRect bounds = node.getBounds();

        for (Iterator i = node.outEdges().iterator(); i.hasNext();) {
            final TSDEdge edge = (TSDEdge)i.next();

            if (edge.getSourceNode() == edge.getTargetNode()) {
                final TSPNode pn1, pn2;
                // pn1 is inserted on the segment returned by getSourceEdge, and pn2 on pn1's out
                // edge, so pn1 comes before pn2 along the edge.
                final TSPEdge lastEdge = edge.getSourceEdge();
                final TSConstPoint sourceClip, targetClip;
                final double left = bounds.getCenterX() - (currentLoop *
                    pixels);
                final double right = bounds.getCenterX() + (currentLoop *
                    pixels);
                final double bottom = bounds.getTop() + ((currentLoop + 2) *
                    pixels);

                pn1 = edge.addPathNode(lastEdge, new TSPoint(left, bottom));
                pn2 = edge.addPathNode(pn1.getOutEdge(), new TSPoint(right,
                    bottom));
                // Clips both ends against the new bends; overwrite false lets ends without a
                // connector drop their calculated clipping.
                EdgeLayoutHelper.adjustEdgeClippings(edge, connectorsToAdjust,
                    false);
                sourceClip = edge.getSourceClippingPoint();
                targetClip = edge.getTargetClippingPoint();

                final TSConstSegment segment1 = new TSConstSegment(sourceClip
                        .getX(), sourceClip.getY(), left, bottom);

                // swap the two path nodes if the loop crosses itself
                if (segment1.intersection(right, bottom, targetClip.getX(),
                        targetClip.getY()) != null) {
                    // Swapping the bend positions uncrosses the two end segments, and the ends are
                    // then clipped again toward the new aim points.
                    pn1.setCenter(right, bottom);
                    pn2.setCenter(left, bottom);

                    EdgeLayoutHelper.adjustEdgeClippings(edge,
                        connectorsToAdjust, false);
                }

                currentLoop += 1;
            }
        }
    }

    /**
     * Spaces this node's non-loop edges in groups: one group per connector, holding the edges
     * incident to it, then one group for the edges whose end at this node has no connector.
     * sortedEdges has room for every edge of the node and is reused for each group, with numEdges
     * marking its filled part.
     */
    private static void spaceNodeEdges(final TSDNode node, final double pixels,
                                       final Set connectorsToAdjust) {
        final TSDEdge sortedEdges[] = new TSDEdge[node.degree()];

        for (Iterator i = node.connectors().iterator(); i.hasNext();) {
            final TSConnector connector = (TSConnector)i.next();
            int numEdges = 0;

            for (Iterator j = connector.incidentEdges().iterator(); j
                    .hasNext();) {
                final TSDEdge edge = (TSDEdge)j.next();

                // Self-loops are left to spaceSelfLoops.
                if (edge.getSourceNode() != edge.getTargetNode()) {
                    sortedEdges[numEdges] = edge;
                    numEdges += 1;
                }
            }

            spaceEdgeGroup(node, sortedEdges, numEdges, pixels,
                connectorsToAdjust);
        }

        {
            int numEdges = 0;

            for (Iterator i = node.outEdges().iterator(); i.hasNext();) {
                final TSDEdge edge = (TSDEdge)i.next();

                // An out-edge joins only if its source end, the end at this node, has no
                // connector; the in-edges below test their target end.
                if ((edge.getSourceNode() != edge.getTargetNode()) &&
                        (edge.getSourceConnector() == null)) {
                    sortedEdges[numEdges] = edge;
                    numEdges += 1;
                }
            }

            for (Iterator i = node.inEdges().iterator(); i.hasNext();) {
                final TSDEdge edge = (TSDEdge)i.next();

                if ((edge.getSourceNode() != edge.getTargetNode()) &&
                        (edge.getTargetConnector() == null)) {
                    sortedEdges[numEdges] = edge;
                    numEdges += 1;
                }
            }

            spaceEdgeGroup(node, sortedEdges, numEdges, pixels,
                connectorsToAdjust);
        }
    }

    /**
     * Groups the edges by the object at their far end (the connector ID if that end has one, else
     * the node ID), so only edges between the same two objects are fanned out. Each group of two
     * or more gets evenly spaced offsets perpendicular to the line between the two node centers,
     * inside the range where both end shapes are still hit. A lone edge is just re-clipped.
     */
    private static void spaceEdgeGroup(final TSDNode node, final TSDEdge edges[],
                                       final int numEdges, final double pixels,
                                       final Set connectorsToAdjust) {
        final int sortedIndices[] = new int[numEdges];
        final double sortedIDs[] = new double[numEdges];
        final IndexSorter sorter = new IndexSorter();
        final TSConstRect nodeBounds = node.getBounds();
        final TSConstPoint nodeCenter = nodeBounds.getCenter();
        int i = 0;

        // key each edge by the ID of the object at its far end
        for (i = 0; i < numEdges; i += 1) {
            final TSDEdge edge = edges[i];

            if (edge.getSourceNode() == node) {
                final TSGraphObject otherConnector = edge.getTargetConnector();

                if (otherConnector != null) {
                    sortedIDs[i] = otherConnector.getID();
                }
                else {
                    sortedIDs[i] = edge.getTargetNode().getID();
                }
            }
            else {
                final TSGraphObject otherConnector = edge.getSourceConnector();

                if (otherConnector != null) {
                    sortedIDs[i] = otherConnector.getID();
                }
                else {
                    sortedIDs[i] = edge.getSourceNode().getID();
                }
            }
        }

        // The grouping loop below assumes computeOrder puts indices with equal keys next to each
        // other in sortedIndices.
        sorter.computeOrder(numEdges, sortedIDs, sortedIndices);

        // i advances by whole runs, so each edge is handled in exactly one of the two branches.
        for (i = 0; i < numEdges;) {
            final double groupID = sortedIDs[sortedIndices[i]];
            int numInGroup = 1;

            // numInGroup counts how many consecutive sorted edges share this key.
            while (((i + numInGroup) < numEdges) &&
                    (sortedIDs[sortedIndices[i + numInGroup]] == groupID)) {
                numInGroup += 1;
            }

            if (numInGroup > 1) {
                TSDNode otherNode;
                final TSConnector thisConnector;
                final TSConnector otherConnector;
                final TSShape thisShape;
                final TSShape otherShape;
                final TSConstRect otherBounds;
                final TSConstPoint otherCenter;
                final TSDEdge edge = edges[sortedIndices[i]];
                final double dx, dy;
                final ConnectorUserData minProjection = new ConnectorUserData();
                final ConnectorUserData maxProjection = new ConnectorUserData();

                // The group's first edge supplies the far node and both end connectors used for
                // the shape tests.
                otherNode = (TSDNode)edge.getSourceNode();

                if (otherNode == node) {
                    otherNode = (TSDNode)edge.getTargetNode();
                    otherConnector = edge.getTargetConnector();
                    thisConnector = edge.getSourceConnector();
                }
                else {
                    otherConnector = edge.getSourceConnector();
                    thisConnector = edge.getTargetConnector();
                }

                otherBounds = otherNode.getBounds();
                otherCenter = otherBounds.getCenter();
                // dx and dy run from this node's center to the far node's center.
                dx = otherCenter.getX() - nodeCenter.getX();
                dy = otherCenter.getY() - nodeCenter.getY();

                // A connector's own shape is tested when the end has one, otherwise the node's
                // shape.
                if (thisConnector != null) {
                    thisShape = thisConnector.getShape();
                }
                else {
                    thisShape = node.getShape();
                }

                if (otherConnector != null) {
                    otherShape = otherConnector.getShape();
                }
                else {
                    otherShape = otherNode.getShape();
                }

                // Each call stores the negative limit as first and the positive limit as second,
                // measured sideways from the center line.
                EdgeLayoutHelper.findShapeExtent(dx, dy, thisShape, nodeBounds,
                    minProjection);
                EdgeLayoutHelper.findShapeExtent(dx, dy, otherShape,
                    otherBounds, maxProjection);

                // The lower bound is the larger of the two first values and the upper bound the
                // smaller of the two second values, so limits (-20, 30) and (-25, 20) give -20 to
                // 20.
                double minAllowedDistance;
                double maxAllowedDistance;
                double groupMinDistance;
                double groupMaxDistance;
                double proportion;

                // the offset range shared by both end shapes
                if ((Double)minProjection.getFirst() < (Double)maxProjection
                        .getFirst()) {
                    minAllowedDistance = ((Double)maxProjection.getFirst())
                            .doubleValue();
                }
                else {
                    minAllowedDistance = ((Double)minProjection.getFirst())
                            .doubleValue();
                }

                if ((Double)minProjection.getSecond() > (Double)maxProjection
                        .getSecond()) {
                    maxAllowedDistance = ((Double)maxProjection.getSecond())
                            .doubleValue();
                }
                else {
                    maxAllowedDistance = ((Double)minProjection.getSecond())
                            .doubleValue();
                }

                // A range narrower than one spacing puts the whole group at offset 0. Otherwise
                // half a spacing is trimmed from each side, so a range of -20 to 20 with pixels 10
                // gives -15 to 15.
                if ((maxAllowedDistance - minAllowedDistance) < pixels) {
                    groupMinDistance = groupMaxDistance = 0.0;
                }
                else {
                    groupMinDistance = minAllowedDistance + (pixels / 2.0);
                    groupMaxDistance = maxAllowedDistance - (pixels / 2.0);
                }

                proportion = pixels;

                // If the group does not fit at full spacing, the step shrinks to share the span;
                // if it fits, the spare width is split equally on both sides. With -15 to 15 and
                // pixels 10, three edges need 20, so the extra 10 gives -10 to 10 and offsets -10,
                // 0, 10. Five edges need 40, so the step becomes 30/4 = 7.5 over -15 to 15. A zero
                // span gives a step of 0.
                if ((groupMaxDistance - groupMinDistance) < ((numInGroup - 1) * pixels)) {
                    proportion = (groupMaxDistance - groupMinDistance) /
                            (numInGroup - 1);
                }
                else {
                    final double extra = (groupMaxDistance -
                            groupMinDistance) - ((numInGroup - 1) * pixels);

                    groupMinDistance += extra / 2.0;
                    groupMaxDistance -= extra / 2.0;
                }

                for (int j = 0; j < numInGroup; j += 1) {
                    double offset = 0;
                    final double h;
                    final double sign;

                    final TSDEdge groupEdge = edges[sortedIndices[i + j]];

                    // Dividing by the center distance h turns offset into a factor, so offset*(dy,
                    // -dx) is a sideways shift whose length is the chosen distance. When the
                    // centers coincide, h is 0 and the shift stays 0.
                    h = Math.sqrt((dx * dx) + (dy * dy));

                    if (h > 0.0) {
                        offset = (groupMinDistance + (j * proportion)) / h;
                    }

                    final double dx2 = offset * dy;
                    final double dy2 = offset * -dx;

                    // When this node is the source, the source end gets the shift minus (dx, dy)
                    // and the target end gets the shift plus it; when this node is the target, the
                    // signs are reversed.
                    if (groupEdge.getSourceNode() == node) {
                        sign = -1;
                    }
                    else {
                        sign = 1;
                    }

                    EdgeLayoutHelper.clipEdgeEnd(dx2 + (sign * dx),
                        dy2 + (sign * dy), true, groupEdge,
                        connectorsToAdjust);
                    EdgeLayoutHelper.clipEdgeEnd(dx2 - (sign * dx),
                        dy2 - (sign * dy), false, groupEdge,
                        connectorsToAdjust);
                    groupEdge.adjustClipping(true);
                    groupEdge.adjustClipping(false);
                }
            }
            else {
                // A key shared with no other edge means no fan, so the edge is re-clipped with
                // overwrite true.
                EdgeLayoutHelper.adjustEdgeClippings(edges[sortedIndices[i]],
                    connectorsToAdjust, true);
            }

            i += numInGroup;
        }
    }

    /**
     * Reads the edge's source attachment side from the routing input and keeps its low four bits.
     * A masked value of 15 falls back to the source node's attachment side, and a final 0 becomes
     * 15, so the result is always from 1 to 15. For example, 0x13 masks to 3 and is returned as
     * is.
     */
    public static int sourceAttachmentSide(final TSServiceInputData inputData,
                                           final TSDEdge edge) {
        final TSRoutingInputTailor tailor;
        int side;

        tailor = new TSRoutingInputTailor(inputData);
        side = tailor.getSourceAttachmentSide(edge) & 0xF;

        if (side == 15) {
            side = tailor.getAttachmentSide((TSDNode)edge.getSourceNode()) &
                    0xF;
        }

        if (side == 0) {
            side = 15;
        }

        return side;
    }

    /**
     * Mirrors sourceAttachmentSide for the target end and target node, with the same fallback on
     * 15 and the same change of 0 to 15.
     */
    public static int targetAttachmentSide(final TSServiceInputData inputData,
                                           final TSDEdge edge) {
        final TSRoutingInputTailor tailor;
        int side;

        tailor = new TSRoutingInputTailor(inputData);
        side = tailor.getTargetAttachmentSide(edge) & 0xF;

        if (side == 15) {
            side = tailor.getAttachmentSide((TSDNode)edge.getTargetNode()) &
                    0xF;
        }

        if (side == 0) {
            side = 15;
        }

        return side;
    }

    /**
     * Builds constraints that keep each of the four side lists apart from the other nodes of
     * orderGraph. For lists of two or more it also orders and aligns them among themselves, then
     * registers everything with eventHandler. A supplied constraint list receives the new
     * constraints, and everything already in it is registered as well.
     */
    public static void addSideConstraints(final TSDGraph orderGraph,
                                          final AbstractConstraintEventHandler eventHandler,
                                          final List northNodes, final List southNodes, final List eastNodes,
                                          final List westNodes, final double nSeparation,
                                          final double sSeparation, final double eSeparation,
                                          final double wSeparation, List separationConstraints,
                                          List sequenceConstraints, List alignmentConstraints) {
        TSSeparationConstraint sc;
        TSSequenceConstraint sequence;
        TSAlignmentConstraint alignment;
        final List siblings;

        // A null list is replaced only locally; constraints put into it are still registered below
        // but do not reach the caller.
        if (separationConstraints == null) {
            separationConstraints = new ArrayList();
        }

        if (sequenceConstraints == null) {
            sequenceConstraints = new ArrayList();
        }

        if (alignmentConstraints == null) {
            alignmentConstraints = new ArrayList();
        }

        // siblings are the graph's nodes that appear in none of the four lists; wrapping each list
        // in a HashSet makes each removeAll membership test a hash lookup.
        siblings = new LinkedList(orderGraph.nodes());

        siblings.removeAll(new HashSet(northNodes));
        siblings.removeAll(new HashSet(southNodes));
        siblings.removeAll(new HashSet(eastNodes));
        siblings.removeAll(new HashSet(westNodes));

        // Separation locations passed are 0 for the north list, 2 for south, 1 for east and 3 for
        // west. Sequence and alignment get 1 and 0 for north and south, and 0 and 1 for east and
        // west.
        if (!northNodes.isEmpty()) {
            sc = EdgeLayoutHelper.createSeparationConstraint(northNodes,
                siblings, 0, nSeparation);

            separationConstraints.add(sc);
        }

        // Sequence and alignment need at least two nodes, while a single side node still gets a
        // separation constraint.
        if (northNodes.size() > 1) {
            sequence = EdgeLayoutHelper.createSequenceConstraint(northNodes,
                1);

            sequenceConstraints.add(sequence);

            alignment = EdgeLayoutHelper.createAlignmentConstraint(northNodes,
                0);

            alignmentConstraints.add(alignment);
        }

        if (!southNodes.isEmpty()) {
            sc = EdgeLayoutHelper.createSeparationConstraint(southNodes,
                siblings, 2, sSeparation);

            separationConstraints.add(sc);
        }

        if (southNodes.size() > 1) {
            sequence = EdgeLayoutHelper.createSequenceConstraint(southNodes,
                1);

            sequenceConstraints.add(sequence);

            alignment = EdgeLayoutHelper.createAlignmentConstraint(southNodes,
                0);

            alignmentConstraints.add(alignment);
        }

        if (!eastNodes.isEmpty()) {
            sc = EdgeLayoutHelper.createSeparationConstraint(eastNodes,
                siblings, 1, eSeparation);

            separationConstraints.add(sc);
        }

        if (eastNodes.size() > 1) {
            sequence = EdgeLayoutHelper.createSequenceConstraint(eastNodes,
                0);

            sequenceConstraints.add(sequence);

            alignment = EdgeLayoutHelper.createAlignmentConstraint(eastNodes,
                1);

            alignmentConstraints.add(alignment);
        }

        if (!westNodes.isEmpty()) {
            sc = EdgeLayoutHelper.createSeparationConstraint(westNodes,
                siblings, 3, wSeparation);

            separationConstraints.add(sc);
        }

        if (westNodes.size() > 1) {
            sequence = EdgeLayoutHelper.createSequenceConstraint(westNodes,
                0);

            sequenceConstraints.add(sequence);

            alignment = EdgeLayoutHelper.createAlignmentConstraint(westNodes,
                1);

            alignmentConstraints.add(alignment);
        }

        // Registration runs in a fixed order: separation, then sequence, then alignment
        // constraints.
        for (Iterator i = separationConstraints.iterator(); i.hasNext();) {
            eventHandler.addConstraint((TSConstraint)i.next());
        }

        for (Iterator i = sequenceConstraints.iterator(); i.hasNext();) {
            eventHandler.addConstraint((TSConstraint)i.next());
        }

        for (Iterator i = alignmentConstraints.iterator(); i.hasNext();) {
            eventHandler.addConstraint((TSConstraint)i.next());
        }
    }

    /**
     * Makes a local separation constraint with firstSet in its first list and secondSet in its
     * second. Its spacing is set to separation, and secondSetLocation is passed to the
     * constructor.
     */
    private static TSSeparationConstraint createSeparationConstraint(final List firstSet,
                                                                     final List secondSet,
                                                                     final int secondSetLocation,
                                                                     final double separation) {

        final TSSeparationConstraint result;

        result = new TSSeparationConstraint(-1, 0, secondSetLocation);

        result.setSpacing(separation);
        result.setLocal(true);
        result.addAllNodesToFirstList(firstSet);
        result.addAllNodesToSecondList(secondSet);

        return (result);
    }

    /**
     * Makes a local sequence constraint over the given nodes with zero spacing and the given
     * direction.
     */
    private static TSSequenceConstraint createSequenceConstraint(final List sequencedNodes,
                                                                 final int direction) {

        final TSSequenceConstraint result;

        result = new TSSequenceConstraint(-1, 0, direction);

        result.setSpacing(0);
        result.setLocal(true);
        result.addAll(sequencedNodes);

        return (result);
    }

    /**
     * Makes a local alignment constraint over the given nodes in the given direction.
     */
    private static TSAlignmentConstraint createAlignmentConstraint(final List nodes,
                                                                   final int direction) {

        final TSAlignmentConstraint result;

        result = new TSAlignmentConstraint(-1, 0, direction);

        result.setLocal(true);
        result.addAll(nodes);

        return (result);
    }

    private static void relocateConnectorLabels(final TSConnector connector) {
        final TSConstRect nb;
        final List l;

        nb = ((TSDGraph)((TSDNode)connector.getOwner()).getOwnerGraph()).getLocalBounds();
        l = connector.labels();

        for (Iterator i = l.iterator(); i.hasNext();) {
            final TSConnectorLabel label = (TSConnectorLabel)i.next();

            EdgeLayoutHelper.isLabelClipped(label, nb);
        }
    }

    // keeps the connector of an intergraph edge inside the bounds of its node's owner graph
    private static void clampConnectorOffset(final TSConnector connector, final TSDEdge edge, final double x,
                                             final double y, final TSPoint result) {
        // result starts as the raw offset, so an edge that is not intergraph, or whose node sits
        // in the transform graph, gets x and y back unchanged.
        result.setLocation(x, y);

        if (edge.isIntergraphEdge()) {
            final TSDNode node = (TSDNode)connector.getOwner();
            final TSDGraph graph = (TSDGraph)node.getOwnerGraph();

            if (graph != edge.getTransformGraph()) {
                // Works in the owner graph's local frame. The connector center is the node center
                // plus the offset, and its half-size box is pushed back inside the graph bounds,
                // with top above bottom. Graph right 100, node center x 90, x 20 and connector
                // width 10 give cx 110, which is moved to 95, so the result x is 5.
                double cx = node.getLocalCenterX() + x;
                double cy = node.getLocalCenterY() + y;
                final double halfWidth = connector.getLocalWidth() / 2.0;
                final double halfHeight = connector.getLocalHeight() / 2.0;

                // Left wins over right: a connector wider than the graph is aligned to the left
                // edge and the right test is skipped; bottom wins over top in the same way.
                if ((cx - halfWidth) < graph.getLocalLeft()) {
                    cx = graph.getLocalLeft() + halfWidth;
                }
                else if ((cx + halfWidth) > graph.getLocalRight()) {
                    cx = graph.getLocalRight() - halfWidth;
                }

                if ((cy - halfHeight) < graph.getLocalBottom()) {
                    cy = graph.getLocalBottom() + halfHeight;
                }
                else if ((cy + halfHeight) > graph.getLocalTop()) {
                    cy = graph.getLocalTop() - halfHeight;
                }

                result.setX(cx - node.getLocalCenterX());
                result.setY(cy - node.getLocalCenterY());
            }
        }
    }

    private static double projectedExtent(final double dx, final double dy, final TSConstRect bounds) {
        if ((dx == 0) && (dy == 0)) {
            return (Math.min(bounds.getWidth(), bounds.getHeight()));
        }
        else {
            final double left = bounds.getLeft();
            final double right = bounds.getRight();
            final double top = bounds.getTop();
            final double bottom = bounds.getBottom();
            final TSConstPoint corners[] = new TSConstPoint[4];
            final double arbitraryLarge = 1.0E21;
            double min;
            double max;

            corners[0] = new TSConstPoint(left, top);
            corners[1] = new TSConstPoint(right, top);
            corners[2] = new TSConstPoint(left, bottom);
            corners[3] = new TSConstPoint(right, bottom);
            min = arbitraryLarge;
            max = -arbitraryLarge;

            for (int i = 0; i < 4; i += 1) {
                final double product;

                product = EdgeLayoutHelper.dotProduct(dx, dy,
                    corners[i].getX(), corners[i].getY());

                if (product < min) {
                    min = product;
                }

                if (product > max) {
                    max = product;
                }
            }

            return ((max - min) / Math.sqrt((dx * dx) + (dy * dy)));
        }
    }

    private static double dotProduct(final double x1, final double y1, final double x2, final double y2) {
        return ((x2 * y1) + (y2 * x1));
    }

    // bisects for the largest positive and the smallest negative offset at which the shape is still hit
    private static void findShapeExtent(final double ux,
                                        final double uy,
                                        final TSShape shape,
                                        final TSConstRect bounds, final ConnectorUserData extent) {
        // Bisects between 0, taken to hit, and 1E21, taken to miss, until the gap is under 1E-4,
        // which takes about 84 halvings; the last hit becomes second. The second search runs
        // between -1E21 and 0 and stores first. If no tested offset hits, both stay 0.
        final double arbitraryLarge = 1.0E21;
        double highT = 0;
        double lowT = arbitraryLarge;
        TSPoint tempPoint;
        final double epsilon = 1E-4;
        final TSConstPoint sourceCenter = bounds.getCenter();

        tempPoint = new TSPoint();

        while ((lowT - highT) > epsilon) {
            double testT;

            testT = (lowT + highT) / 2;

            if (EdgeLayoutHelper.shapeIntersects(ux, uy, testT, sourceCenter,
                    shape, bounds)) {
                highT = testT;
            }
            else {
                lowT = testT;
            }
        }

        extent.setSecond(new Double(highT));

        highT = 0.0;
        // In this loop highT is the side that hits, nearer the center line, and lowT is the
        // negative side that misses.
        lowT = -arbitraryLarge;

        while ((highT - lowT) > epsilon) {
            double testT;

            testT = (highT + lowT) / 2;

            if (EdgeLayoutHelper.shapeIntersects(ux, uy, testT, sourceCenter,
                    shape, bounds)) {
                highT = testT;
            }
            else {
                lowT = testT;
            }
        }

        extent.setFirst(new Double(highT));
    }

    // tests whether a line along (ux, uy), shifted sideways by testT, crosses the shape
    private static boolean shapeIntersects(final double ux, final double uy, double testT,
            final TSConstPoint sourceCenter, final TSShape shape, final TSConstRect extent) {

        final boolean result;
        double scaledT;

        // Scaling testT by the length of (ux, uy) makes the sideways shift scaledT*(uy, -ux)
        // exactly testT long. The tested segment runs from center + u to center - u, shifted by
        // that amount.
        scaledT = testT / StrictMath.sqrt((ux * ux) + (uy * uy));

        result = shape.intersection(sourceCenter.getX() + ux + (scaledT * uy),
            sourceCenter.getY() + uy - (scaledT * ux), sourceCenter.getX() -
                    ux + (scaledT * uy), sourceCenter.getY() - uy -
                    (scaledT * ux), sourceCenter.getX(), sourceCenter.getY(),
            extent.getWidth(), extent.getHeight()) != null;

        return result;
    }

    /**
     * Returns baseName on its first use, then baseName followed by 0, 1, 2 on later uses, storing
     * the next suffix in uniqueNameCounts.
     */
    private static String uniqueName(final String baseName) {
        String filename;
        Integer nextIdx;

        filename = baseName;
        nextIdx = new Integer(0);

        if (uniqueNameCounts.containsKey(baseName)) {
            final Integer idx = (Integer)uniqueNameCounts.get(baseName);

            filename = baseName + idx;
            nextIdx = new Integer(idx.intValue() + 1);
        }

        uniqueNameCounts.put(baseName, nextIdx);

        return filename;
    }

    /**
     * Shifts labels in every graph returned by graphs(true) and reports whether any label moved.
     * The |= evaluates each call, so all graphs are processed even after one reports a move.
     */
    public static boolean moveManagerLabels(final TSDGraphManager manager) {
        boolean result = false;
        final List l = manager.graphs(true);

        for (Iterator i = l.iterator(); i.hasNext();) {
            final TSDGraph graph = (TSDGraph)i.next();

            result |= EdgeLayoutHelper.moveGraphLabels(graph);
        }

        return (result);
    }

    /**
     * Does the same as moveManagerLabels for a caller-supplied list; each element must be a
     * TSDGraph.
     */
    public static boolean moveListLabels(final List l) {
        boolean result = false;

        for (Iterator i = l.iterator(); i.hasNext();) {
            final TSDGraph graph = (TSDGraph)i.next();

            result |= EdgeLayoutHelper.moveGraphLabels(graph);
        }

        return (result);
    }

    /**
     * Shifts node labels, together with their connectors' labels, then edge labels, and returns
     * true if any moved.
     */
    public static boolean moveGraphLabels(final TSDGraph graph) {
        boolean result;

        result = false;

        for (Iterator i = graph.nodes().iterator(); i.hasNext();) {
            final TSDNode node = (TSDNode)i.next();

            result |= EdgeLayoutHelper.moveNodeLabels(node);
        }

        for (Iterator i = graph.edges().iterator(); i.hasNext();) {
            final TSDEdge edge = (TSDEdge)i.next();

            result |= EdgeLayoutHelper.moveEdgeLabels(edge);
        }

        return (result);
    }

    public static boolean moveEdgeLabels(final TSDEdge edge) {
        return (EdgeLayoutHelper.moveLabels(edge.labels()));
    }

    /**
     * Covers the node's own labels and the labels of each of its connectors.
     */
    public static boolean moveNodeLabels(final TSDNode node) {
        boolean result;

        result = EdgeLayoutHelper.moveLabels(node.labels());

        for (Iterator i = node.connectors().iterator(); i.hasNext();) {
            final TSConnector connector = (TSConnector)i.next();

            result |= EdgeLayoutHelper.moveConnectorLabels(connector);
        }

        return (result);
    }

    public static boolean moveConnectorLabels(final TSConnector connector) {
        return (EdgeLayoutHelper.moveLabels(connector.labels()));
    }

    public static boolean moveLabels(final Collection labels) {
        boolean result = false;

        for (Iterator i = labels.iterator(); i.hasNext();) {
            result |= EdgeLayoutHelper.shiftLabel((TSLabel)i.next());
        }

        return (result);
    }

    /**
     * Calls ltShiftBounds on edge labels and on rectangular-object labels; any other label kind is
     * left untouched and returns false. A move counts only if a center coordinate changes by more
     * than 0.01, so a shift of 0.005 reports false.
     */
    public static boolean shiftLabel(final TSLabel label) {
        double beforeX, beforeY, afterX, afterY;

        beforeX = label.getLocalCenterX();
        beforeY = label.getLocalCenterY();

        if (label instanceof TSEdgeLabel) {
            final TSEdgeLabel el = (TSEdgeLabel)label;

            el.ltShiftBounds();
        }
        else if (label instanceof TSRectangularObjectLabel) {
            final TSRectangularObjectLabel nl = (TSRectangularObjectLabel)label;

            nl.ltShiftBounds();
        }

        afterX = label.getLocalCenterX();
        afterY = label.getLocalCenterY();

        final double epsilon = 0.01;

        return (Math.abs(beforeX - afterX) > epsilon) ||
                (Math.abs(beforeY - afterY) > epsilon);
    }

    public static boolean isLabelClipped(final TSLabel label,
                                             final TSConstRect bounds) {
        boolean result = false;

        return result;
    }

    public static boolean shiftEdgeLabel(final TSEdgeLabel label) {
        final TSRect bounds;
        boolean result;

        bounds = EdgeLayoutHelper.originalMarginBounds(label
                .getTransformGraph());
        result = false;

        if (bounds != null) {
            result = EdgeLayoutHelper.isLabelClipped(label, bounds);
        }

        return (result);
    }

    /**
     * Gathers the labels of intergraph edges whose transform graph is this graph, then the graph's
     * edge, node and connector labels from the build calls with argument 0, in that order.
     */
    public static List collectGraphLabels(final TSDGraph graph) {
        final Set graphSet = new HashSet();

        graphSet.add(graph);

        final List intergraphEdges = EdgeLayoutHelper.intergraphEdgesOfGraphs(graphSet);
        final List edgeLabels = new ArrayList();

        for (Iterator i = intergraphEdges.iterator(); i.hasNext();) {
            final TSDEdge edge = (TSDEdge)i.next();

            edgeLabels.addAll(edge.labels());
        }

        final List result = new ArrayList();

        result.addAll(edgeLabels);
        result.addAll(graph.buildEdgeLabels(0));
        result.addAll(graph.buildNodeLabels(0));
        result.addAll(graph.buildConnectorLabels(0));

        return (result);
    }

    /**
     * Keeps only the labels from collectGraphLabels that the labeling input marks as fixed, in the
     * same order.
     */
    public static final List getFixedLabels(final TSServiceInputData inputData,
                                             final TSDGraph graph) {
        final TSLabelingInputTailor tailor = new TSLabelingInputTailor(
            inputData);
        final List labels = EdgeLayoutHelper.collectGraphLabels(graph);
        final List result = new ArrayList();

        for (Iterator i = labels.iterator(); i.hasNext();) {
            final TSLabel label = (TSLabel)i.next();

            if (tailor.getFixed(label)) {
                result.add(label);
            }
        }

        return (result);
    }
}
