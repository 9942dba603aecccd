/*
 * Works out the least spacing between two parallel oriented segments of a routing diagram, and
 * tells normalization which ports it may consider. The constructor gathers the edges of every
 * bundle constraint of the context. measureGap then picks one case from the kinds of the two
 * segments' owners: original graph margins, bundle spacing, a capped node cost, a label's own
 * spacing, or the sum of two computeSpacing results. Callers register spacing floors, blocked
 * ports and fixed-end edges beforehand; computeSpacing and isRelevant read them, and isActive
 * reports the enabled flag, which starts true.
 */
package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.routing.diagram.DiagramObject;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramGraph;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.operations.normalization.NormalizationRule;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.service.layout.TSBundleConstraint;
import com.ralrotro.util.TSSystem;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RouteFactory implements NormalizationRule {

    /**
     * Per-port spacing floors, stored as boxed Doubles; setting a port again replaces its value.
     * computeSpacing reads startSpacings for the segment that starts the gap and endSpacings for
     * the one that ends it.
     */
    private Map startSpacings;

    private Map endSpacings;

    /**
     * Edges with a fixed source end; in the subtype 3 case, a port with no next segment whose
     * attachment is in this set gets zero base spacing.
     */
    private Set sourceFixedEdges;

    /**
     * Edges with a fixed target end; in the subtype 3 case, a port with no previous segment whose
     * attachment is in this set gets zero base spacing.
     */
    private Set targetFixedEdges;

    /**
     * Ports that isRelevant rejects.
     */
    private Set blockedPorts;

    private RoutingContext2 context;

    private boolean enabled;

    private Set bundleEdges;


    public RouteFactory(RoutingContext2 context) {
        this.context = context;
        sourceFixedEdges = new HashSet();
        targetFixedEdges = new HashSet();
        blockedPorts = new HashSet();
        startSpacings = new HashMap();
        endSpacings = new HashMap();
        enabled = true;

        // Initialize bundle edge list.
        //
        bundleEdges = new HashSet();
        // The bundle edges are copied once here, so bundle constraints added to the context after
        // construction are not seen by hasBundleEdgePair.
        Iterator i = context.getBundleConstraints().iterator();
        while (i.hasNext()) {
            bundleEdges.addAll(((TSBundleConstraint) i.next()).getEdgeList());
        }

    }


    public void setStartSpacing(OrientedSegment port, double value) {
        startSpacings.put(port, new Double(value));
    }


    public void setEndSpacing(OrientedSegment port, double value) {
        endSpacings.put(port, new Double(value));
    }


    public void addBlockedPort(OrientedSegment port) {
        blockedPorts.add(port);
    }


    public void addBlockedPorts(Collection ports) {
        blockedPorts.addAll(ports);
    }


    public void addSourceFixedEdge(TSDEdge edge) {
        sourceFixedEdges.add(edge);
    }


    public void addTargetFixedEdge(TSDEdge edge) {
        targetFixedEdges.add(edge);
    }


    /**
     * Picks a base spacing from the subtype, then raises it to any floor registered for the port.
     * For subtype 1 the attachment must be a TSConnector. Its context cost, or 0 if the attachment
     * is in the context's node pairs, is increased by half the connector's width for a vertical
     * port or half its height otherwise. Example: cost 4, vertical port, width 10 gives 9.
     */
    private double computeSpacing(int subtype, Object subtypeAttachment,
            OrientedSegment port, boolean startPort) {

        double spacing = 0.0;
        switch (subtype) {

        case 0:
        case 5:
            spacing = context.getCost(subtypeAttachment, !port.isVertical());
            break;

        case 1:
            double cost;
            if (context.getNodePairs().contains(subtypeAttachment)) {
                cost = 0;
            } else {
                cost = context.getCost(subtypeAttachment, !port.isVertical());
            }
            TSConnector c = (TSConnector) subtypeAttachment;
            if (port.isVertical()) {
                spacing = cost + (c.getWidth() / 2);
            } else {

                spacing = cost + (c.getHeight() / 2);
            }
            break;

        case 2:
        case 4:
            spacing = 0.0;
            break;
        case 3:
            // Because && binds tighter than ||, either the source-fixed test or the target-fixed
            // test alone is enough for zero spacing.
            if ((port.getNextSegment() == null) && sourceFixedEdges.contains(subtypeAttachment)
                    || (port.getPreviousSegment() == null) && targetFixedEdges.contains(subtypeAttachment)) {
                spacing = 0.0;
            } else {
                spacing = context.getCost(subtypeAttachment, !port.isVertical());
            }
            break;
        // Unknown subtypes keep the zero base, so only a registered floor can give them spacing.
        default:
            break;
        }

        //
        // An explicit spacing set for the port overrides a smaller one.
        //
        Map table = this.endSpacings;
        if (startPort) {
            table = startSpacings;
        }

        if (table.containsKey(port)) {
            // The floor only raises the spacing. A base of 3 with a floor of 5 gives 5; a floor of
            // 2 leaves 3.
            spacing = Math.max(spacing, ((Double) table.get(port)).doubleValue());
        }

        return spacing;
    }


    /**
     * The segment's owner must be a DiagramGraph. The segment is compared by identity with the
     * owner's four sides, and the tailor's original margin for the matching side is returned; a
     * segment matching no side gives 0.
     */
    private double originalMargin(OrientedSegment segment) {

        DiagramGraph owner = (DiagramGraph) segment.getOwner();
        TSGraphTailor tailor = owner.getGraph().getTailor();
        double result = 0.0;

        if (segment == owner.getBottomSegment()) {
            result = tailor.getOriginalBottomMargin();
        } else if (segment == owner.getTopSegment()) {
            result = tailor.getOriginalTopMargin();
        } else if (segment == owner.getLeftSegment()) {
            result = tailor.getOriginalLeftMargin();
        } else if (segment == owner.getRightSegment()) {
            result = tailor.getOriginalRightMargin();
        }

        return result;
    }


    /**
     * Looks for a connected neighbour of gapEnd that has gapStart's owner, checking the next
     * neighbour before the previous one; returns null if neither matches.
     */
    private OrientedSegment findCommonPort(OrientedSegment gapStart, OrientedSegment gapEnd) {
        OrientedSegment common = null;

        // The common port is the neighbour of the end port that belongs to the start port's owner.
        if (gapEnd.getNextConnected().getOwner() == gapStart.getOwner()) {
            common = gapEnd.getNextConnected();
        } else if (gapEnd.getPreviousConnected().getOwner() == gapStart.getOwner()) {
            common = gapEnd.getPreviousConnected();
        }

        return common;
    }


    /**
     * Orders the diagram first and asserts that both segments are outside the diagram's points and
     * share an orientation. The cases are tried in order and only the first match counts, so
     * moving a branch changes results. Example: if both owners are kind 2, the gap is the sum of
     * both original margins.
     */
    public double measureGap(RoutingDiagram graph, OrthogonalBox shape,
            OrientedSegment form, OrientedSegment to) {
        graph.ensureOrdered();
        TSSystem.tsAssert(!graph.containsPoint(form));
        TSSystem.tsAssert(!graph.containsPoint(to));
        TSSystem.tsAssert(form.isVertical() == to.isVertical());

        int gapStartType = ((DiagramObject) form.getOwner()).getKind();
        int gapEndType = ((DiagramObject) to.getOwner()).getKind();
        boolean isVertical = form.isVertical();

        // Margin gap.
        //
        double gap;
        if (gapStartType == 2 || gapEndType == 2) {
            gap = 0.0;
            if (gapStartType == 2) {
                gap += originalMargin(form);
            }
            if (gapEndType == 2) {
                gap += originalMargin(to);
            }
        }

        // Double edge gap with bundle.
        //
        else if (gapStartType == 3 && gapEndType == 3
                && hasBundleEdgePair(graph, form, to)) {
            // Two connected kind 3 segments with a bundle edge are separated by the context
            // spacing for the start segment's range axis, not by per-port spacing.
            gap = measureLength(form.getRange());
        }

        // Two sides of the same owner.
        //
        else if (gapStartType != 3 && gapEndType != 3
                && form.getOwner() == to.getOwner()) {
            // Two sides of one owner, where neither is kind 3, are not separated.
            gap = 0.0;
        }

        // Edge to connected port.
        //
        else if (gapStartType == 0 && gapEndType == 3
                && findCommonPort(form, to) != null) {

            // The kind 0 owner's attachment must be a TSDNode. If the common port maps to exactly
            // one segment, the node's cost is capped: at 5.0 for an expanded node, otherwise at
            // half its original width for vertical segments or half its height. Example: cost 12,
            // collapsed node, width 20, vertical gives 10.
            OrientedSegment common = findCommonPort(form, to);

            TSDNode node = (TSDNode) ((OrthogonalPath) form.getOwner()).attachment;
            gap = context.getCost(node, !isVertical);

            List endPorts = graph.getSegmentsFor(common);
            TSSystem.tsAssert(endPorts != null);
            if (endPorts.size() == 1) {
                if (node.isExpanded()) {
                    gap = Math.min(gap, 5.0);
                } else if (isVertical) {
                    gap = Math.min(gap, node.getOriginalWidth() / 2);
                } else {
                    gap = Math.min(gap, node.getOriginalHeight() / 2);
                }
            }
        }

        // Edge to connected port - symmetric case.
        //
        else if (gapEndType == 0 && gapStartType == 3
                && findCommonPort(to, form) != null) {

            // Same as the case above, with the start and end segments swapped.
            OrientedSegment common = findCommonPort(to, form);

            TSDNode node = (TSDNode) ((OrthogonalPath) to.getOwner()).attachment;
            gap = context.getCost(node, !isVertical);

            List endPorts = graph.getSegmentsFor(common);
            TSSystem.tsAssert(endPorts != null);
            if (endPorts.size() == 1) {
                if (node.isExpanded()) {
                    gap = Math.min(gap, 5.0);
                } else if (isVertical) {
                    gap = Math.min(gap, node.getOriginalWidth() / 2);
                } else {
                    gap = Math.min(gap, node.getOriginalHeight() / 2);
                }
            }

        }

        // Label attached to its edge.
        //
        else if (gapStartType == 5
                && isAdjacentTo((LabelShape) form.getOwner(), to)) {

            // Only the label's own spacing is used here, not the sum, so a label sits closer to
            // its own edge than to unrelated segments.
            gap = computeSpacing(gapStartType,
                    ((OrthogonalPath) form.getOwner()).attachment, form, true);

        } else if (gapEndType == 5
                && isAdjacentTo((LabelShape) to.getOwner(), form)) {

            gap = computeSpacing(gapEndType,
                    ((OrthogonalPath) to.getOwner()).attachment, to, false);

        }

        // All the remaining cases.
        //
        else {
            // Each side gets its own spacing, and the two are added; the start side uses
            // startSpacings floors and the end side endSpacings.
            gap = computeSpacing(gapStartType,
                    ((OrthogonalPath) form.getOwner()).attachment, form, true) +
                     computeSpacing(gapEndType,
                    ((OrthogonalPath) to.getOwner()).attachment, to, false);
        }

        TSSystem.tsAssert(gap >= 0);
        return gap;
    }


    private boolean hasBundleEdgePair(RoutingDiagram graph, OrientedSegment form, OrientedSegment to) {

        // They should be connected.
        //
        boolean result = graph.isConnected(form, to);

        // At least one of them should be a bundle edge.
        //
        TSDEdge graphFormEdge = ((RoutedEdgePath) form.getOwner()).initialize();
        // Both owners must be RoutedEdgePaths; initialize() gives the graph edge that is checked
        // against the collected bundle edges.
        TSDEdge graphToEdge = ((RoutedEdgePath) to.getOwner()).initialize();
        result &= bundleEdges.contains(graphFormEdge) || bundleEdges.contains(graphToEdge);

        return result;
    }


    /**
     * The bundle gap is the context's spacing along the given orientation.
     */
    private double measureLength(Orientation axis) {
        return context.getSpacing(axis);
    }


    /**
     * True when the label's port is directly connected to the port. Otherwise, if the port's owner
     * is a leaf, a neighbour of the label port whose owner is a connector also matches when its
     * box's owner has the port as its segment in that neighbour's direction. A label with no port
     * is never adjacent.
     */
    private boolean isAdjacentTo(LabelShape label, OrientedSegment port) {
        boolean result;
        OrientedSegment labelPort = label.port;

        result = (labelPort != null);
        if (result) {
            result = (labelPort.getNextConnected() == port)
                    || (labelPort.getPreviousConnected() == port);

            // A neighbouring connector may also lead to the port through its owner.
            if (!result && ((DiagramObject) port.getOwner()).isLeaf()) {
                OrientedSegment next = labelPort.getNextConnected();
                OrientedSegment previous = labelPort.getPreviousConnected();

                if (((DiagramObject) next.getOwner()).isConnector()) {
                    result |= (((RoutingBox) next.getOwner())
                            .getOwner().getSegmentFor(next.getDirection()) == port);
                }

                if (((DiagramObject) previous.getOwner()).isConnector()) {
                    result |= (((RoutingBox) previous.getOwner())
                            .getOwner().getSegmentFor(previous.getDirection()) == port);
                }
            }
        }

        return result;
    }


    /**
     * Relevance depends only on whether the port was registered as blocked.
     */
    public boolean isRelevant(RoutingDiagram graph, OrientedSegment port) {
        return !blockedPorts.contains(port);
    }


    public RoutingContext2 getContext() {
        return context;
    }


    /**
     * Reports the flag from setEnabled, which is true until changed.
     */
    @Override
    public boolean isActive() {
        return enabled;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
