/*
 * Builds, for every label of the input, a list of candidate boxes where it could be placed, and
 * hands the lists to the placement stage as the output. run fixes the order. It seeds the random
 * generator, computes one label margin from all label sizes and counts edge and node labels for
 * the sample budgets. It then creates edge label candidates edge by edge, then connector and node
 * label candidates label by label, and finally shifts every box into its label's bounds. Helpers
 * read the fields set at the start of run, so they are valid only during a run.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.algorithm.AbstractDrawingGraphAlgorithm;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSGeometricObject;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSegment;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Produces initial label position candidates (the pieces) for node, connector and edge
 * labels by spraying them over a certain region or edge (depending on the
 * label type) of the node, connector or edge to which they are attached.
 * The subdivision stage of {@link LabelPlacementAlgorithm}: input a LabelingAlgorithmInput,
 * output a LabelPieceResult.
 */
class LabelPieceAlgorithm extends AbstractDrawingGraphAlgorithm {
    /**
     * Padding added on each side of a label.
     */
    private double labelMargin;
    // Number of samples per segment and node
    /**
     * Number of samples for a segment without label-specific adjustment for
     * node labels
     */
    private static final int SEGMENT_SAMPLES = 2;
    /**
     * Maximum number of samples per segment for node labels
     */
    private static final int MAX_SAMPLES_PER_SEGMENT = 10;
    /**
     * Minimum number of samples per segment for node labels
     */
    private static final int MIN_SAMPLES_PER_SEGMENT = SEGMENT_SAMPLES;
    /**
     * Number of samples for node labels
     */
    private static final int NODE_SAMPLES = 8;
    /**
     * Maximum total number of node label samples
     */
    private static final int NODE_SAMPLE_BUDGET = 2000;
    /**
     * Maximum number of samples per edge label
     */
    private static final int MAX_EDGE_SAMPLES = 10;
    /**
     * Maximum total number of edge label samples
     */
    private static final int EDGE_SAMPLE_BUDGET = 2000;
    /**
     * Factor applied to the average label size to compute the label margin.
     */
    private static final double LABEL_MARGIN_FACTOR = 0.10526315789473684;
    /**
     * List registry mapping labels to candidate lists.
     */
    private LabelPieceResult candidates;
    /**
     * Region codes compared in connectorCandidatesInRect: 0 selects the side line above the
     * rectangle, 1 the line below, 2 the left line and 3 the right line, while region 5 turns on
     * all four.
     */
    private static final int SIDE_TOP = 3;
    private static final int SIDE_RIGHT = 2;
    private static final int SIDE_LEFT = 1;
    private static final int SIDE_CENTER = 0;
    /**
     * Random number generator.
     */
    private Random random;
    /**
     * Input information.
     */
    private LabelingAlgorithmInput context;
    /**
     * Map edges to lists of labels attached to them.
     */
    private Map edgeLabelsByEdge;
    /**
     * List of edges that have labels.
     */
    private List edges;
    /**
     * The number of edge labels.
     */
    private int edgeLabelCount;
    /**
     * The number of node labels.
     */
    private int nodeLabelCount;
    /**
     * Results of the neighbour sign functions: NEGATIVE when the neighbouring path edge lies below
     * or to the left, POSITIVE above or to the right, ZERO when level or when there is no
     * neighbour.
     */
    private static final int NEGATIVE = -1;
    private static final int ZERO = 0;
    private static final int POSITIVE = +1;

    /**
     * Creates placement candidates for all labels.
     */
    @Override
    protected void run() {
        context = (LabelingAlgorithmInput) getInput();
        // A new registry is created on every run, so candidates from a previous run are never
        // mixed into this one.
        candidates = new LabelPieceResult();
        // Seeded with a fixed value so that the same input always yields the same candidate sets
        // from run to run.
        random = new Random(0);
        // Must run before any candidate is built, because every padded width and height below
        // reads labelMargin.
        computeLabelMargin();
        // Must run before placeEdgeLabels and segmentNodeCandidates, which divide their sample
        // budgets by these counts.
        countLabels();
        // Create edge label candidates.
        placeEdgeLabels();
        // Edge labels are skipped in this loop because placeEdgeLabels has already registered
        // their lists; only connector and node labels receive their lists here.
        for (Iterator j = context.getLabels().iterator(); j.hasNext();) {
            Object label = j.next();
            if (label instanceof TSConnectorLabel) {
                candidates.setPieces((TSConnectorLabel) label, connectorCandidates((TSConnectorLabel) label));
            }
            else if (label instanceof TSNodeLabel) {
                candidates.setPieces((TSNodeLabel) label, nodeCandidates((TSNodeLabel) label));
            }
        }
        // Runs last so that every candidate of every label type is shifted into its bounds
        // rectangle, if one is set.
        keepCandidatesInsideRects();
        // The output is the same registry the helpers filled, including the boxes moved by
        // keepCandidatesInsideRects.
        setOutput(candidates);
    }

    /**
     * Creates label placement candidates for connector labels. There are
     * different techniques for generating candidates depending on the
     * location and region of the connector label.
     * 
     * @param label
     *            label for which to create placement candidates
     * @return list of placement candidates for label
     */
    private List connectorCandidates(TSConnectorLabel label) {
        // The casts require a connector label whose owner is a connector that belongs to a drawing
        // node.
        TSConnector connector = (TSConnector) label.getOwner();
        TSDNode node = (TSDNode) connector.getOwner();
        List candidates = new LinkedList();
        int region = context.getConnectorRegion(label);
        int location = context.getConnectorOrientation(label);
        // Location 0 gives a ring around the connector at full size. Location 1 samples the sides
        // of the owning node's bounds chosen by the region. Location 2 samples the connector's own
        // bounds, or, with region 4, adds a centered box and a ring shrunk by four. Any other
        // location leaves the list empty.
        if (location == 0) {
            candidates.addAll(scaledConnectorCandidates(label, 1));
        }
        else if (location == 1) {
            candidates.addAll(connectorCandidatesInRect(label, node.getBounds()));
        }
        else if (location == 2) {
            if (region == 4) {
                // With region 4 the exact connector center is always a candidate, ahead of the
                // ring whose rectangle is scaled down by four and so lies closer to the center.
                candidates.add(new LabelRect(connector.getCenterX(), connector.getCenterY(), label));
                candidates.addAll(scaledConnectorCandidates(label, 4));
            }
            else {
                candidates.addAll(connectorCandidatesInRect(label, connector.getBounds()));
            }
        }
        return candidates;
    }

    /**
     * Generates label placement candidates that are scaled about the center
     * of the connector. Candidates that do not fall inside the node's
     * rectangle are removed.
     * 
     * @param label
     *            label for which to create placement candidates
     * @param scale
     *            by what factor to scale the border rectangle of the
     *            connector
     * @return list of placement candidates for label
     */
    private List scaledConnectorCandidates(TSConnectorLabel label, double scale) {
        TSConnector connector = (TSConnector) label.getOwner();
        TSDNode node = (TSDNode) connector.getOwner();
        List candidates = new LinkedList();
        double x = connector.getCenterX();
        double y = connector.getCenterY();
        // Half-sizes of a rectangle whose sides lie half a padded label outside the connector, so
        // a label centered on a side just touches the connector. Example: a connector 10 wide and
        // a padded label 30 wide give rw = 20.
        double rw = (connector.getWidth() + paddedWidth(label)) / 2;
        double rh = (connector.getHeight() + paddedHeight(label)) / 2;
        // A scale above one shrinks the ring of candidates toward the connector center. Example:
        // scale 4 turns a half width of 20 into 5.
        rw /= scale;
        rh /= scale;
        // Samples the four sides of that rectangle in turn. Each call returns SEGMENT_SAMPLES
        // random boxes, an optional box at the label's current center, and three boxes at the ends
        // and the middle, so every corner appears twice.
        candidates.addAll(sampleSegmentCandidates(new TSConstSegment(x - rw, y - rh,
        	x + rw, y - rh), SEGMENT_SAMPLES, label));
        candidates.addAll(sampleSegmentCandidates(new TSConstSegment(x - rw, y + rh,
        	x + rw, y + rh), SEGMENT_SAMPLES, label));
        candidates.addAll(sampleSegmentCandidates(new TSConstSegment(x - rw, y - rh,
        	x - rw, y + rh), SEGMENT_SAMPLES, label));
        candidates.addAll(sampleSegmentCandidates(new TSConstSegment(x + rw, y - rh,
        	x + rw, y + rh), SEGMENT_SAMPLES, label));
        // Remove candidates that are outside of the parent node.
        TSConstRect nr = node.getBounds();
        // A box is kept only if its whole rectangle lies inside the node bounds; removal goes
        // through the iterator so the linked list can shrink while it is walked.
        for (Iterator j = candidates.iterator(); j.hasNext();) {
            LabelRect box = (LabelRect) j.next();
            if (!nr.contains(box.getBounds())) {
                j.remove();
            }
        }
        // Make sure that at least one candidate (the center of the
        // connector) survives
        if (candidates.isEmpty()) {
            // The fallback box is added without testing it against the node bounds.
            candidates.add(new LabelRect(x, y, label));
        }
        return candidates;
    }

    /**
     * Generates placement candidates by sampling the particular side of the
     * specified rectangle that this connector label belongs to.
     * 
     * @param label
     *            label for which to create placement canidates
     * @param bounds
     *            rectangle around which to generate candidates
     * @return list of placement candidates for label
     */
    private List connectorCandidatesInRect(TSConnectorLabel label, TSConstRect bounds) {
        TSConnector connector = (TSConnector) label.getOwner();
        List candidates = new LinkedList();
        // The connector center is clamped onto each sampled side line, which gives one extra box
        // nearest the connector on that line.
        TSConstPoint ap = connector.getCenter();
        // x and y are the center of the rectangle being sampled, which is either the node bounds
        // or the connector bounds, not the connector center.
        double x = bounds.getCenterX();
        double y = bounds.getCenterY();
        double rw = paddedWidth(label);
        double rh = paddedHeight(label);
        // The side lines lie half of the padded label size outside the rectangle, so a label
        // centered on them touches the rectangle edge.
        double depthX = (bounds.getWidth() + rw) / 2;
        double depthY = (bounds.getHeight() + rh) / 2;
        int region = context.getConnectorRegion(label);
        // Region 4 is widened to the internal value 5 so that every side branch below runs.
        if (region == 4) {
            // Use all sides.
            region = 5;
        }
        // Tracks the side whose line lies closest to the connector center; that side is later
        // clipped to the connector and sampled more densely.
        double bestDist = Double.MAX_VALUE;
        TSSegment best = null;
        // Each side branch adds the samples for its line and then makes that line the best one if
        // it lies nearer the connector center than any earlier line. The distance is measured
        // across the line only: along y for the horizontal lines and along x for the vertical
        // ones.
        if ((region == SIDE_CENTER) || (region == 5)) {
            // Creates sample candidates for the top.
            TSSegment line = new TSSegment(x - depthX, y + depthY, x + depthX, y + depthY);
            candidates.addAll(segmentCandidatesNear(line, SEGMENT_SAMPLES, label, ap));
            // Check if the connector is close to the top side.
            double dist = Math.abs(y + depthY - connector.getCenterY());
            if (dist < bestDist) {
                best = line;
                bestDist = dist;
            }
        }
        if ((region == SIDE_LEFT) || (region == 5)) {
            // Creates sample candidates for the bottom.
            TSSegment line = new TSSegment(x - depthX, y - depthY, x + depthX, y - depthY);
            candidates.addAll(segmentCandidatesNear(line, SEGMENT_SAMPLES, label, ap));
            // Check if the connector is close to the bottom side.
            double dist = Math.abs(y - depthY - connector.getCenterY());
            if (dist < bestDist) {
                best = line;
                bestDist = dist;
            }
        }
        if ((region == SIDE_RIGHT) || (region == 5)) {
            // Create sample candidates for the left.
            TSSegment line = new TSSegment(x - depthX, y - depthY, x - depthX, y + depthY);
            candidates.addAll(segmentCandidatesNear(line, SEGMENT_SAMPLES, label, ap));
            // Check if the connector is close to the left side.
            double dist = Math.abs(x - depthX - connector.getCenterX());
            if (dist < bestDist) {
                best = line;
                bestDist = dist;
            }
        }
        if ((region == SIDE_TOP) || (region == 5)) {
            // Create sample candidates for the right.
            TSSegment line = new TSSegment(x + depthX, y - depthY, x + depthX, y + depthY);
            candidates.addAll(segmentCandidatesNear(line, SEGMENT_SAMPLES, label, ap));
            // Check if the connector is close to the right side.
            double dist = Math.abs(x + depthX - connector.getCenterX());
            if (dist < bestDist) {
                best = line;
                // The distance is stored in a local variable here, so bestDist keeps the value
                // from the earlier sides; this is the last comparison, so nothing reads it
                // afterwards.
                double _bestDist = dist;
            }
        }
        // Clip segment around the connector.
        clipSegmentToRect(best, new TSConstRect(connector.getCenterX() - rw,
        	connector.getCenterY() - rh, connector.getCenterX() + rw,
        	connector.getCenterY() + rh));
        // Dense sampling is only worth doing when the clipped segment has a length greater than
        // one.
        if (best.length() > 1) {
            // The clip window extends one padded label size on each side of the connector center.
            // Example: a padded label 30 wide shortens a long line in x to at most 60 units around
            // the connector. The earlier boxes were built from copied coordinates, so clipping
            // best in place does not move them.
            candidates.addAll(segmentCandidatesNear(best, 4, label, ap));
        }
        // Every side line chosen by the region contributes its own samples, so region 5 yields
        // four sets plus the denser set near the connector.
        return candidates;
    }

    /**
     * Clips a segment against a rectangle.
     * 
     * @param seg
     *            line specified as TSSegment that is then clipped
     * @param rect
     *            rectangle to clip to
     */
    private void clipSegmentToRect(TSSegment seg, TSConstRect rect) {
        // Clamps end-point coordinates rather than intersecting the line with the rectangle. For
        // an axis-parallel line this keeps the part within the rectangle's range. Example: a line
        // at y 50 from x 0 to 100, against a rectangle with x 40 to 60 and y 0 to 80, becomes x 40
        // to 60 at y 50; at y 90 it would instead move to y 80.
        double x1 = seg.getX1();
        double y1 = seg.getY1();
        double x2 = seg.getX2();
        double y2 = seg.getY2();
        // Clamps each end point independently, so a segment that lies wholly outside the rectangle
        // collapses to a point or a piece of its border.
        if (x1 < rect.getLeft()) {
            x1 = rect.getLeft();
        }
        if (x2 < rect.getLeft()) {
            x2 = rect.getLeft();
        }
        if (x1 > rect.getRight()) {
            x1 = rect.getRight();
        }
        if (x2 > rect.getRight()) {
            x2 = rect.getRight();
        }
        if (y1 < rect.getBottom()) {
            y1 = rect.getBottom();
        }
        if (y2 < rect.getBottom()) {
            y2 = rect.getBottom();
        }
        if (y1 > rect.getTop()) {
            y1 = rect.getTop();
        }
        if (y2 > rect.getTop()) {
            y2 = rect.getTop();
        }
        // The segment is changed in place, which is why the caller passes a mutable TSSegment.
        seg.setLine(x1, y1, x2, y2);
    }

    /**
     * Generates label placement candidates for a node label. There are
     * different techniques for generating candidates depending on the region
     * of the label.
     * 
     * @param label
     *            the node label for which to create placement candidates.
     * @return list of placement candidates for label.
     */
    private List nodeCandidates(TSNodeLabel label) {
        List ret = null;
        // Region 0 fills the label's rectangle; any other region places the label on lines around
        // the node's sides.
        if (context.getNodeRegion(label) == 0) {
            // Create node label candidates.
            ret = nodeBoundsCandidates(label);
        }
        else {
            // Create side label candidates.
            ret = segmentNodeCandidates(label);
        }
        return ret;
    }

    /**
     * Randomly generates label placement candidates inside the rectangle of
     * the label.
     * 
     * @param label
     *            label for which to generate placement candidates.
     * @return list of placement candidates for label.
     */
    private List nodeBoundsCandidates(TSNodeLabel label) {
        List ret = new LinkedList();
        // b is the area the label may occupy and r its aligned variant with collapsed width or
        // height; random samples use b, while the corner box and the current-location box use r.
        TSConstRect b = NodeLabelBounds.nodeLabelRect(label);
        TSConstRect r = alignedLabelRect(label, b);
        // Random samples over the whole label rectangle, before the location and orientation add
        // samples on the aligned edges.
        for (int i = 0; i < NODE_SAMPLES; i++) {
            // Uniform random x and y over b, drawn from the seeded generator, so the sequence
            // repeats for the same input.
            double x = b.getLeft() + b.getWidth() * random.nextDouble();
            double y = b.getBottom() + b.getHeight() * random.nextDouble();
            ret.add(new LabelRect(x, y, label));
        }
        // Location and orientation are read once and reused for the line samples and the corner
        // box.
        int location = context.getNodeLocation(label);
        int orientation = context.getNodeOrientation(label);
        // Location 4 adds no extra vertical-line samples; 2 and 3 put them on the left or right
        // edge, and any other value puts them on the center line.
        if (location != 4) {
            for (int i = 0; i < SEGMENT_SAMPLES; i++) {
                double x = b.getCenterX();
                // Only y varies on these samples; x is fixed at the center, left or right of b.
                double y = b.getBottom() + b.getHeight() * random.nextDouble();
                switch (location) {
                case 2:
                    x = b.getLeft();
                    break;
                case 3:
                    x = b.getRight();
                    break;
                default:
                    break;
                }
                ret.add(new LabelRect(x, y, label));
            }
        }
        // Orientation 3 adds no extra horizontal-line samples; 0 and 2 put them on the top or
        // bottom edge, and any other value on the middle line.
        if (orientation != 3) {
            for (int i = 0; i < SEGMENT_SAMPLES; i++) {
                // Mirror of the loop above: x varies, and y is fixed by the orientation.
                double x = b.getLeft() + b.getWidth() * random.nextDouble();
                double y = b.getCenterY();
                switch (orientation) {
                case 0:
                    y = b.getTop();
                    break;
                case 2:
                    y = b.getBottom();
                    break;
                default:
                    break;
                }
                ret.add(new LabelRect(x, y, label));
            }
        }
        // A single candidate at the corner of the aligned rectangle, which collapses to the
        // aligned edge or point chosen by location and orientation.
        if ((location != 4)
        	&& (orientation != 3)) {
            // Example: location 3 with orientation 2 collapses r to the bottom-right corner of b,
            // so this box lands exactly on that corner.
            double x = r.getLeft();
            double y = r.getBottom();
            ret.add(new LabelRect(x, y, label));
        }
        if (usesCenterCandidates()) {
            // Create a candidate at the current location.
            TSConstPoint p = clampPointToRect(r, label.getCenter());
            ret.add(new LabelRect(p, label));
        }
        return ret;
    }

    /**
     * Generates label placement candidates for the label by sampling the
     * sides of the node that were generated by
     * {@link #nodeSideSegments(TSNodeLabel)} .
     * 
     * @param label
     *            label for which to generate placement candidates.
     * @return list of placement candidates for label.
     */
    private List segmentNodeCandidates(TSNodeLabel label) {
        List ret = new LinkedList();
        // With isEnabled set all four sides are returned; otherwise the location and orientation
        // pick them, and an empty result would make the division by segments.size() throw.
        List segments = nodeSideSegments(label);
        // Integer division runs left to right; with nodeLabelCount of zero this throws, but this
        // method is only reached for a node label, so the count is at least one. Example: 2000 /
        // 100 labels / 4 sides = 5, plus 2 gives 7, below the cap of 10.
        int count = Math.min(
        	MIN_SAMPLES_PER_SEGMENT + NODE_SAMPLE_BUDGET / nodeLabelCount
        	/ segments.size(), MAX_SAMPLES_PER_SEGMENT);
        // Every side line gets count random boxes, an optional box at the current center, and
        // boxes at both ends and the middle, each anchored to the node border by
        // segmentAnchoredCandidate.
        for (Iterator j = segments.iterator(); j.hasNext();) {
            TSConstSegment segment = (TSConstSegment) j.next();
            for (int i = 0; i < count; i++) {
                // x and y are drawn separately; on a horizontal or vertical line one of the two
                // spans is zero, so the point only moves along the line.
                double x = segment.getX1() + (segment.getX2() - segment.getX1())
                	* random.nextDouble();
                double y = segment.getY1() + (segment.getY2() - segment.getY1())
                	* random.nextDouble();
                ret.add(segmentAnchoredCandidate(label, segment, new TSConstPoint(x, y)));
            }
            // create candidate at current location.
            if (usesCenterCandidates()) {
                // Clamping keeps the label's current position along the side while moving it out
                // onto the line.
                TSConstPoint p = clampPointToSegment(segment, label.getCenter());
                ret.add(segmentAnchoredCandidate(label, segment, p));
            }
            // Create candidates at the endpoints and the middle of the segment.
            ret.add(segmentAnchoredCandidate(label, segment, new TSConstPoint(segment.getX1(),
        	    segment.getY1())));
            ret.add(segmentAnchoredCandidate(label, segment, new TSConstPoint(segment.getX2(),
        	    segment.getY2())));
            ret.add(segmentAnchoredCandidate(label, segment, new TSConstPoint(
        	    (segment.getX1() + segment.getX2()) / 2,
        	    (segment.getY1() + segment.getY2()) / 2)));
        }
        return ret;
    }

    /**
     * Generates label placement candidates for a label by sampling along a
     * segment.
     * 
     * @param segment
     *            line specified as TSSegment to sample
     * @param samples
     *            number of samples to generate per segment
     * @param label
     *            label for which to generate placement candidates
     * @param roughLocation
     *            point that is clamped onto the segment to create an
     *            additional candidate
     * @return list of placement candidates for label
     */
    private List segmentCandidatesNear(TSConstSegment segment, int samples,
	    TSLabel label, TSConstPoint roughLocation) {
        // Adds one more box than sampleSegmentCandidates: the given point clamped onto the
        // segment, such as the connector center, so one candidate always lies at the point of the
        // line nearest to it.
        List ret = sampleSegmentCandidates(segment, samples, label);
        TSConstPoint p = clampPointToSegment(segment, roughLocation);
        ret.add(new LabelRect(p.getX(), p.getY(), label));
        return ret;
    }

    /**
     * Generates label placement candidates for a label by sampling along a
     * segment and then returns the result.
     * 
     * @param segment
     *            line specified as TSSegment to sample.
     * @param samples
     *            number of samples to generate per segment.
     * @param label
     *            label for which to generate placement candidates.
     * @return list of placement candidates for label.
     */
    private List sampleSegmentCandidates(TSConstSegment segment, int samples, TSLabel label) {
        // Returns a fresh ArrayList that callers may add to; it holds samples plus three boxes,
        // plus one more when current-location candidates are on.
        List ret = new ArrayList();
        // Generate candidates by random sampling.
        for (int i = 0; i < samples; i++) {
            double x = segment.getX1() + (segment.getX2() - segment.getX1())
        	 * random.nextDouble();
            double y = segment.getY1() + (segment.getY2() - segment.getY1())
                	* random.nextDouble();
            ret.add(new LabelRect(x, y, label));
        }
        if (usesCenterCandidates()) {
            // Create a candidate at the current location.
            TSConstPoint p = clampPointToSegment(segment, label.getCenter());
            ret.add(new LabelRect(p.getX(), p.getY(), label));
        }
        // Create candidates at the endpoints and the middle of the segment.
        ret.add(new LabelRect(segment.getX1(), segment.getY1(), label));
        ret.add(new LabelRect(segment.getX2(), segment.getY2(), label));
        ret.add(new LabelRect((segment.getX1() + segment.getX2()) / 2,
        	(segment.getY1() + segment.getY2()) / 2, label));
        return ret;
    }

    /**
     * Generates an anchored label placement candidate for a label at a point
     * sampled along a segment.
     * 
     * @param label
     *            label for which to generate an anchored placement candidate
     * @param segment
     *            line specified as TSSegment that was sampled
     * @param candidate
     *            candidate rough location for which to find an anchor point
     * @return placement candidate for label
     */
    private LabelRect segmentAnchoredCandidate(TSLabel label, TSConstSegment segment,
	    TSConstPoint candidate) {
        // The owner is read as a generic geometric object, so only its bounds are used; here the
        // method is called for node labels.
        TSGeometricObject node = (TSGeometricObject) label.getOwner();
        TSConstRect nr = node.getBounds();
        // Edges of the label placed at the candidate.
        double lx = candidate.getX() - paddedWidth(label) / 2.0;
        double rx = candidate.getX() + paddedWidth(label) / 2.0;
        double ly = candidate.getY() - paddedHeight(label) / 2.0;
        double ry = candidate.getY() + paddedHeight(label) / 2.0;
        // Anchor point on the node border.
        TSConstPoint p;
        // Direction codes match the offsets assignPathPositions uses for edge anchors, giving
        // where the label lies from its anchor: 0 top right, 1 top left, 2 bottom right, 3 bottom
        // left, 4 center right, 5 center left, 6 center bottom, 7 center top.
        int direction;
        int side;
        // Horizontal segments lie above or below the node, so the anchor sits on the bottom or top
        // border; otherwise it sits on the left or right border.
        if (segment.getY1() == segment.getY2()) {
            // Segment is horizontal.
            boolean below = candidate.getY() < nr.getCenterY();
            // Tries in turn the candidate x, the left label edge, then the right label edge, to
            // find an anchor x inside the node's horizontal range.
            if (nr.withinXRange(candidate.getX())) {
                // Align p directly vertically with the candidate.
                if (below) {
                    // Example: a candidate below the node whose x lies within the node gives an
                    // anchor straight above it on the bottom border and code 6, so the label hangs
                    // below its anchor.
                    p = new TSConstPoint(candidate.getX(), nr.getBottom());
                    direction = 6;
                }
                else {
                    p = new TSConstPoint(candidate.getX(), nr.getTop());
                    direction = 7;
                }
            }
            else if (nr.withinXRange(lx)) {
                // Use left edge of label.
                if (below) {
                    // The anchor sits under the label's left edge, so the label extends right from
                    // it: downward with code 2 below the node, upward with code 0 above it.
                    p = new TSConstPoint(lx, nr.getBottom());
                    direction = 2;
                }
                else {
                    p = new TSConstPoint(lx, nr.getTop());
                    direction = 0;
                }
            }
            else if (nr.withinXRange(rx)) {
                // Use right edge of label.
                if (below) {
                    // Mirror of the left-edge case: the label extends left from the anchor, code 3
                    // below the node and code 1 above it.
                    p = new TSConstPoint(rx, nr.getBottom());
                    direction = 3;
                }
                else {
                    p = new TSConstPoint(rx, nr.getTop());
                    direction = 1;
                }
            }
            else {
                // Label is not within the node's horizontal range.
                p = clampPointToSegment(segment, candidate);
                // The label misses the node horizontally, so the anchor falls back to the
                // candidate clamped onto the sampled line, which lies outside the node; only the
                // vertical side decides the code.
                direction = below ? 6 : 7;
            }
            // Side 2 is below the node and 3 is above; for vertical segments 0 is left and 1 is
            // right.
            side = below ? 2 : 3;
        }
        else {
            // Segment is vertical.
            boolean left = candidate.getX() < nr.getCenterX();
            // The same three tries as in the horizontal case, on the y axis: the candidate's y,
            // then the label's bottom edge, then its top edge.
            if (nr.withinYRange(candidate.getY())) {
                // Align p directly horizontally with the candidate.
                if (left) {
                    p = new TSConstPoint(nr.getLeft(), candidate.getY());
                    direction = 5;
                }
                else {
                    p = new TSConstPoint(nr.getRight(), candidate.getY());
                    direction = 4;
                }
            }
            else if (nr.withinYRange(ly)) {
                // Use bottom edge of label.
                if (left) {
                    p = new TSConstPoint(nr.getLeft(), ly);
                    // Anchored at the label's bottom edge, the label rises from the anchor: code 1
                    // on the left side, code 0 on the right.
                    direction = 1;
                }
                else {
                    p = new TSConstPoint(nr.getRight(), ly);
                    direction = 0;
                }
            }
            else if (nr.withinYRange(ry)) {
                // Use top edge of label.
                if (left) {
                    // Uses node.getLeft and node.getRight here where the other branches use nr;
                    // both read the node's bounds.
                    p = new TSConstPoint(node.getLeft(), ry);
                    // Anchored at the label's top edge, the label hangs below the anchor: code 3
                    // on the left side, code 2 on the right.
                    direction = 3;
                }
                else {
                    p = new TSConstPoint(node.getRight(), ry);
                    direction = 2;
                }
            }
            else {
                // Label is not within the node's vertical range.
                p = clampPointToSegment(segment, candidate);
                // As in the horizontal fallback, the anchor is the clamped candidate, and only the
                // side picks code 5 or 4.
                direction = left ? 5 : 4;
            }
            side = left ? 0 : 1;
        }
        // The candidate point stays the label center, p is the attachment point on or beside the
        // node, and side records which node side the line belongs to.
        return new IndexedLabelInfo(candidate, label, p, direction, side);
    }

    /**
     * Creates a rectangle that covers a node label whose alignment is
     * affected by a label location. For example, if the label location is to
     * the right of the node, then it must have zero width.
     * 
     * @param label
     *            label whose rectangle to compute
     * @param rect
     *            rectangle to modify
     * @return new rectangle that is the aligned rectangle
     */
    private TSRect alignedLabelRect(TSNodeLabel label, TSConstRect rect) {
        TSRect aligned = new TSRect(rect);
        // Location fixes x and orientation fixes y, independently; for example, location 2 with
        // orientation 0 shrinks the rectangle to its top-left corner.
        switch (context.getNodeLocation(label)) {
        case 2:
            // Collapsing to a zero-width or zero-height rectangle fixes that coordinate, so only
            // the other one varies.
            aligned.setRight(aligned.getLeft());
            break;
        case 3:
            aligned.setLeft(aligned.getRight());
            break;
        case 5:
            aligned.setWidth(0);
            break;
        default:
            break;
        }
        switch (context.getNodeOrientation(label)) {
        case 0:
            aligned.setBottom(aligned.getTop());
            break;
        case 1:
            aligned.setHeight(0);
            break;
        case 2:
            aligned.setTop(aligned.getBottom());
            break;
        default:
            break;
        }
        return aligned;
    }

    /**
     * Finds the segments along the top, bottom, right, and left sides of the
     * node that the label may be placed on.
     * 
     * @param label
     *            label to examine
     * @return list of segments, where each element is a TSConstSegment
     *         representing one of the sides of the node, offset by half the
     *         padded label size
     */
    private List nodeSideSegments(TSNodeLabel label) {
        List ret = new LinkedList();
        // Each side line lies half a padded label outside the node and extends half a padded label
        // past both corners, so a label centered anywhere on it touches the node's border or
        // corner without overlapping the node.
        TSDNode node = (TSDNode) label.getOwner();
        int location = context.getNodeLocation(label);
        // Without the place-labels flag, location 2 gives the left line, 3 the right, 1 the bottom
        // and 0 the top. Location 4 narrows the lines by orientation: 4 keeps only the left, 5
        // only the right, 2 only the bottom and 0 only the top. Any other orientation, such as 1,
        // keeps all four lines.
        int orientation = context.getNodeOrientation(label);
        // With isEnabled set, every side is allowed regardless of location and orientation.
        if (context.isPlaceLabels() || location == 2
        	|| (location == 4
        		&& (orientation != 2)
        		&& (orientation != 0) && (orientation != 5))) {
            // left
            ret.add(new TSConstSegment(
        	    node.getLeft() - paddedWidth(label) / 2,
        	    node.getBottom() - paddedHeight(label) / 2,
        	    node.getLeft() - paddedWidth(label) / 2,
        	    node.getTop() + paddedHeight(label) / 2));
        }
        if (context.isPlaceLabels() || location == 3
        	|| (location == 4
        		&& (orientation != 2)
        		&& (orientation != 0) && (orientation != 4))) {
            // right
            ret.add(new TSConstSegment(
        	    node.getRight() + paddedWidth(label) / 2,
        	    node.getBottom() - paddedHeight(label) / 2,
        	    node.getRight() + paddedWidth(label) / 2,
        	    node.getTop() + paddedHeight(label) / 2));
        }
        if (context.isPlaceLabels() || location == 1
        	|| (location == 4
        		&& (orientation != 4)
        		&& (orientation != 5) && (orientation != 0))) {
            // bottom
            ret.add(new TSConstSegment(
        	    node.getLeft() - paddedWidth(label) / 2,
        	    node.getBottom() - paddedHeight(label) / 2,
        	    node.getRight() + paddedWidth(label) / 2,
        	    node.getBottom() - paddedHeight(label) / 2));
        }
        if (context.isPlaceLabels() || location == 0
        	|| (location == 4
        		&& (orientation != 4)
        		&& (orientation != 5) && (orientation != 2))) {
            // top
            ret.add(new TSConstSegment(
        	    node.getLeft() - paddedWidth(label) / 2,
        	    node.getTop() + paddedHeight(label) / 2,
        	    node.getRight() + paddedWidth(label) / 2,
        	    node.getTop() + paddedHeight(label) / 2));
        }
        // Lines come in the order left, right, bottom, top, each with X1 at most X2 and Y1 at most
        // Y2, which clampPointToSegment relies on.
        return ret;
    }

    /**
     * Clamps a point to a rectangle by projecting it into the rectangle.
     * 
     * @param rect
     *            rectangle to which to project p
     * @param p
     *            point to project in double precision
     * @return new projected copy of p
     */
    private TSConstPoint clampPointToRect(TSConstRect rect, TSConstPoint p) {
        double x = p.getX();
        double y = p.getY();
        // Each coordinate is clamped separately, so a point outside a corner moves onto that
        // corner.
        if (x < rect.getLeft()) {
            x = rect.getLeft();
        }
	else if (x > rect.getRight()) {
            x = rect.getRight();
        }
        if (y < rect.getBottom()) {
            y = rect.getBottom();
        }
	else if (y > rect.getTop()) {
            y = rect.getTop();
        }
        // Example: a rectangle spanning x 0 to 10 and y 0 to 5 turns the point (12, -3) into (10,
        // 0).
        return new TSConstPoint(x, y);
    }

    /**
     * Clamps a point to a segment by clamping each coordinate to the range
     * of the segment's end points.
     * 
     * @param line
     *            line specified as a TSConstSegment onto which to project p
     * @param p
     *            point to project in double precision
     * @return new projected point
     */
    private TSConstPoint clampPointToSegment(TSConstSegment line, TSConstPoint p) {
        double x = p.getX();
        double y = p.getY();
        // Assumes X1 is at most X2 and Y1 at most Y2; all segments built in this class are ordered
        // that way.
        if (x < line.getX1()) {
            x = line.getX1();
        }
	else if (x > line.getX2()) {
            x = line.getX2();
        }
        if (y < line.getY1()) {
            y = line.getY1();
        }
	else if (y > line.getY2()) {
            y = line.getY2();
        }
        // On a horizontal line this keeps x between the ends and sets y onto the line. Example: a
        // line at y 5 from x 0 to 10 turns the point (15, 2) into (10, 5).
        return new TSConstPoint(x, y);
    }

    /**
     * Projects a point onto the segment between two points: the nearest point of the segment,
     * so a projection beyond an end is moved onto that end.
     * 
     * @param a
     *            start of the segment
     * @param b
     *            end of the segment
     * @param p
     *            point to project
     * @return new projected point
     */
    private TSConstPoint projectOntoSegment(TSConstPoint a, TSConstPoint b, TSConstPoint p) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double lengthSquared = dx * dx + dy * dy;
        // A segment of zero length has no direction, and the division below would be by zero, so a
        // itself is returned.
        if (lengthSquared == 0) {
            return new TSConstPoint(a.getX(), a.getY());
        }
        // t is the position of the perpendicular foot along the segment, 0 at a and 1 at b.
        // Example: a (0,0), b (10,0) and p (15,3) give t = 1.5, which is clamped to 1, so b is
        // returned.
        double t = ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        return new TSConstPoint(a.getX() + t * dx, a.getY() + t * dy);
    }

    /**
     * Create candidates for each edge label. All the edges that have labels
     * attached are added to a list to make iteration easier and then each
     * edge is visited to create candidates for each of its labels.
     */
    private void placeEdgeLabels() {
        // Grouping must come first because it fills the edges list and the label map that this
        // loop reads.
        groupEdgeLabels();
        for (Iterator j = edges.iterator(); j.hasNext();) {
            TSDEdge edge = (TSDEdge) j.next();
            placeLabelsOnEdge(edge, (List) edgeLabelsByEdge.get(edge));
        }
    }

    /**
     * Sorts all the edge labels into different groups based on their
     * containing edge. The edges are collected in <code>edges</code> and
     * each edge is mapped to the list of its labels.
     */
    private void groupEdgeLabels() {
        // Create a list of all edges with labels attached to make them
        // easier to handle.
        edges = new ArrayList();
        // Map all edges to their associated labels.
        edgeLabelsByEdge = new HashMap();
        for (Iterator j = context.getLabels().iterator(); j.hasNext();) {
            TSLabel l = (TSLabel) j.next();
            if (l instanceof TSEdgeLabel) {
                TSEdgeLabel label = (TSEdgeLabel) l;
                TSDEdge edge = (TSDEdge) label.getOwner();
                // Edges enter the edges list in the order their first label is met, so iteration
                // order over edges follows the label order rather than the HashMap.
                List labels = (List) edgeLabelsByEdge.get(edge);
                if (labels == null) {
                    // Encountered first label of current edge.
                    edges.add(edge);
                    labels = new ArrayList();
                    edgeLabelsByEdge.put(edge, labels);
                }
                labels.add(label);
            }
        }
    }

    /**
     * Creates label candidates for all labels attached to the specified edge.
     * If the edge has no length, all candidates are put at its source point.
     * 
     * @param labels
     *            all the labels attached to the specified edge.
     * @param edge
     *            edge for which to create placement candidates.
     */
    private void placeLabelsOnEdge(TSDEdge edge, List labels) {
        for (Iterator j = labels.iterator(); j.hasNext();) {
            TSEdgeLabel label = (TSEdgeLabel) j.next();
            // Every label gets an empty list first so that later code can always append to
            // candidates.getPieces(label) without a null check.
            candidates.setPieces(label, new LinkedList());
        }
        // A zero-length edge would give zero-width steps in assignPathPositions, so such edges get
        // a single centered candidate at the source point instead.
        if (edge.length() > 0) {
            distributeLabelsAlongEdge(edge, labels);
            if (usesCenterCandidates()) {
                for (Iterator j = labels.iterator(); j.hasNext();) {
                    TSEdgeLabel label = (TSEdgeLabel) j.next();
                    // Only labels of association 3 (any), which distributeLabelsAlongEdge treats as flexible,
                    // receive the extra candidate near their current location.
                    if (context.getEdgeAssociation(label) == 3) {
                        // Create a candidate at the current location.
                        candidates.getPieces(label).add(bestEdgeCandidate(label));
                    }
                }
            }
        }
        else {
            // Edge has no length, so put the candidates at its source point.
            for (Iterator j = labels.iterator(); j.hasNext();) {
                TSEdgeLabel label = (TSEdgeLabel) j.next();
                // All labels of a zero-length edge get the same single box at the source point,
                // with code 8, distance 0 and the edge's source path edge.
                candidates.getPieces(label).add(
        		new EdgeLabelInfo(((TSGEdge) edge).getSourcePoint(), label,
        			((TSGEdge) edge).getSourcePoint(), 8,
        			0.0d, edge.getSourceEdge()));
            }
        }
    }

    /**
     * Splits labels into groups depending on their region and distributes
     * them proportionally along the length of the edge's path.
     * 
     * @param edge
     *            edge along which to distribute the labels
     * @param labels
     *            all the labels attached to the specified edge
     */
    private void distributeLabelsAlongEdge(TSDEdge edge, List labels) {
        List left = new ArrayList();
        List right = new ArrayList();
        List center = new ArrayList();
        List flex = new ArrayList();
        // Split labels into groups.
        for (Iterator j = labels.iterator(); j.hasNext();) {
            TSEdgeLabel label = (TSEdgeLabel) j.next();
            // The association chosen here decides the stretch of the edge a label gets, while
            // assignPathPositions later reads the label's region to pick the sides of the anchor.
            int region = context.getEdgeAssociation(label);
            if (region == 0) {
                // Collect labels at the source of the edge.
                left.add(label);
            }
            else if (region == 2) {
                // Collect labels at the target of the edge.
                right.add(label);
            }
            else if (region == 1) {
                // Collect labels in the center.
                center.add(label);
            }
            else {
                // Collect labels of any other region.
                flex.add(label);
            }
        }
        double totalLength = edge.length();
        // Without center labels, the length is split in proportion to label counts. Example:
        // length 100, one source label, two target labels and one other label gives 25 at the
        // source end, 50 at the target end and the middle 25 for the others.
        if (center.isEmpty()) {
            // The remaining labels fill the space between the source and
            // target labels.
            double lengthLeft = totalLength / labels.size() * left.size();
            // labels.size() is at least one, because an edge is listed only when it carries a
            // label.
            double lengthRight = totalLength / labels.size() * right.size();
            assignPathPositions(edge, left, 0, lengthLeft);
            assignPathPositions(edge, flex, lengthLeft,
        	    totalLength - lengthRight);
            assignPathPositions(edge, right, totalLength - lengthRight,
        	    totalLength);
        }
        else {
            // Distribute the remaining labels between the source side and
            // the target side, whichever has fewer labels.
            List leftOthers = new ArrayList();
            List rightOthers = new ArrayList();
            for (Iterator j = flex.iterator(); j.hasNext();) {
                // Example: one source and two target labels with two flexible labels. The first
                // flexible label goes to the source side, making the count 2 against 2. The second
                // meets a tie and goes to the target side.
                TSEdgeLabel label = (TSEdgeLabel) j.next();
                // Each flexible label goes to whichever side currently holds fewer labels; ties go
                // to the target side.
                if (left.size() + leftOthers.size() < right.size()
        		+ rightOthers.size()) {
                    leftOthers.add(label);
                }
                else {
                    rightOthers.add(label);
                }
            }
            // Each half of the edge is shared by the labels on that side and
            // half of the center labels.
            int newInnerLabels = left.size() + leftOthers.size()
        	    + center.size() / 2;
            // Every label not counted on the source half belongs to the target half.
            int newOuterLabels = labels.size() - newInnerLabels;
            // Example: length 100 with one source, one target, two center and one other label. The
            // other label goes to the target side, so the source half counts 1 + 0 + 1 = 2 labels
            // and the target half 3. That gives 0 to 25 for the source label and about 16.7 each
            // for the other and target labels. The center labels get 25 to about 66.7.
            double lengthLeft = 0;
            double leftOther = 0;
            // Guards the division when no label is counted on the source half, leaving both
            // source-side lengths zero.
            if (newInnerLabels != 0) {
        	lengthLeft = (totalLength / 2) / newInnerLabels * left.size();
        	leftOther = (totalLength / 2) / newInnerLabels * leftOthers.size();
            }
            // Holds because a non-empty center list always contributes at least one label to the
            // target half, since center.size() / 2 rounds down.
            TSSystem.tsAssert(newOuterLabels != 0);
            double lengthRight = (totalLength / 2) / newOuterLabels * right.size();
            double rightOther = (totalLength / 2) / newOuterLabels * rightOthers.size();
            // The five ranges are consecutive and together cover the whole length, from the source
            // group starting at 0 to the target group ending at totalLength.
            assignPathPositions(edge, left, 0, lengthLeft);
            assignPathPositions(edge, leftOthers, lengthLeft, lengthLeft + leftOther);
            assignPathPositions(edge, center, lengthLeft + leftOther, totalLength
        	    - lengthRight - rightOther);
            assignPathPositions(edge, rightOthers, totalLength - lengthRight - rightOther,
        	    totalLength - lengthRight);
            assignPathPositions(edge, right, totalLength - lengthRight, totalLength);
        }
    }

    /**
     * Creates label candidates by walking along the path of the edge and
     * assigning labels to evenly spaced anchor points in turn.
     * 
     * @param edge
     *            the edge along which to assign labels
     * @param labels
     *            the labels to assign along the edge
     * @param start
     *            the distance from the start of the edge at which to start
     *            assigning labels
     * @param end
     *            the distance from the start of the edge at which to stop
     *            assigning labels
     */
    private void assignPathPositions(TSDEdge edge, List labels, double start, double end) {
        // Integer division happens before the multiplication, so a large edgeLabelCount can round
        // the per-label share down to zero; the lower bound of three per label below still
        // applies. Example: 2000 / 300 = 6, and 6 * 2 labels = 12 samples.
        int samples = EDGE_SAMPLE_BUDGET / edgeLabelCount * labels.size();
        // Caps the samples for this group at MAX_EDGE_SAMPLES per label.
        if (samples > MAX_EDGE_SAMPLES * labels.size()) {
            samples = MAX_EDGE_SAMPLES * labels.size();
        }
        // Guarantees at least three anchor points per label, so each label gets several positions
        // along its stretch of the edge.
        if (samples < 3 * labels.size()) {
            // An empty group gets zero samples and the loop below does not run, so the round-robin
            // iterator is never asked for a label it does not have.
            samples = 3 * labels.size();
        }
        Iterator path = edge.pathIterator();
        // The walk always starts at the first path edge; total holds the path length up to the end
        // of the current path edge.
        TSPEdge es = (TSPEdge) path.next();
        double total = es.length();
        // Anchor points, spaced out with empty space at the ends.
        double step = (end - start) / (samples + 1);
        // samples + 1 gaps leave one step free at each end. Example: a stretch from 0 to 25 with 4
        // anchors gives a step of 5 and anchors at 5, 10, 15 and 20.
        double counter = start;
        Iterator j = labels.iterator();
        // Assign labels to anchor points.
        for (int i = 0; i < samples; i++) {
            counter += step;
            // Advances through the path edges until the running length reaches the anchor
            // distance; this relies on counter never passing the total path length, which holds
            // while end is at most edge.length().
            while (total < counter) {
                // Go to next edge segment.
                es = (TSPEdge) path.next();
                total += es.length();
            }
            // The source and target of the current path edge give its own direction, not the
            // direction of the whole edge.
            TSConstPoint p1 = ((TSGEdge) es).getSourcePoint();
            TSConstPoint p2 = ((TSGEdge) es).getTargetPoint();
            TSConstPoint q;
            // A zero-length path edge would make the fraction divide by zero, so its source point
            // is used instead.
            if (es.length() > 0) {
                // The fraction is measured from the source end of the current path edge. Example:
                // total 50, counter 45, length 20 gives 1 - 5/20 = 0.75 along the segment.
                q = ((TSGEdge) es).getPointOnEdge(1 - (total - counter)
                	/ es.length());
            }
            else {
                // Edge does not have any length, so the point is trivially
                // on the edge.
                q = p1;
            }
            // The direction of the current path edge decides which sides of the anchor are
            // allowed.
            int direction = segmentDirection(p1, p2);
            // Labels are assigned to anchors round-robin, so with more anchors than labels each
            // label gets several positions in turn.
            if (!j.hasNext()) {
                // Example: two labels and six anchors give the order first, second, first, second,
                // first, second, so each label gets three anchor points spread over the whole
                // stretch.
                j = labels.iterator();
            }
            TSEdgeLabel label = (TSEdgeLabel) j.next();
            List list = candidates.getPieces(label);
            // Each allowed side adds one EdgeLabelInfo whose box center is offset from the anchor
            // q by half the padded label size. It also records q, the side code, the distance
            // along the path and the path edge.
            int location = context.getEdgeRegion(label);
            if (allowsTopRightAnchor(direction, location, es)) {
                TSConstPoint a = new TSConstPoint(
        		q.getX() + paddedWidth(label) / 2, q.getY()
        			+ paddedHeight(label) / 2);
                list.add(new EdgeLabelInfo(a, label, q, 0,
        		counter, es));
            }
            if (allowsBottomRightAnchor(direction, location, es)) {
                TSConstPoint a = new TSConstPoint(
        		q.getX() + paddedWidth(label) / 2, q.getY()
        			- paddedHeight(label) / 2);
                list.add(new EdgeLabelInfo(a, label, q, 2,
        		counter, es));
            }
            if (allowsBottomLeftAnchor(direction, location, es)) {
                TSConstPoint a = new TSConstPoint(
        		q.getX() - paddedWidth(label) / 2, q.getY()
        			- paddedHeight(label) / 2);
                list.add(new EdgeLabelInfo(a, label, q, 3,
        		counter, es));
            }
            if (allowsTopLeftAnchor(direction, location, es)) {
                TSConstPoint a = new TSConstPoint(
        		q.getX() - paddedWidth(label) / 2, q.getY()
        			+ paddedHeight(label) / 2);
                list.add(new EdgeLabelInfo(a, label, q, 1,
        		counter, es));
            }
            if (allowsCenterRightAnchor(direction, location, es)) {
                TSConstPoint a = new TSConstPoint(
        		q.getX() + paddedWidth(label) / 2, q.getY());
                list.add(new EdgeLabelInfo(a, label, q, 4,
        		counter, es));
            }
            if (allowsCenterLeftAnchor(direction, location, es)) {
                TSConstPoint a = new TSConstPoint(
        		q.getX() - paddedWidth(label) / 2, q.getY());
                list.add(new EdgeLabelInfo(a, label, q, 5,
        		counter, es));
            }
            if (allowsCenterTopAnchor(direction, location, es)) {
                TSConstPoint a = new TSConstPoint(q.getX(), q.getY()
        		+ paddedHeight(label) / 2);
                list.add(new EdgeLabelInfo(a, label, q, 7,
        		counter, es));
            }
            if (allowsCenterBottomAnchor(direction, location, es)) {
                TSConstPoint a = new TSConstPoint(q.getX(), q.getY()
        		- paddedHeight(label) / 2);
                list.add(new EdgeLabelInfo(a, label, q, 6,
        		counter, es));
            }
            // The centered direction 8 is used for location 5, or for location 4 when isEnabled is
            // set.
            if ((location == 5)
        	    || ((location == 4) && context.isPlaceLabels())) {
                // Code 8 boxes are centered on the anchor itself, so the label sits on the edge.
                list.add(new EdgeLabelInfo(q, label, q, 8,
        		counter, es));
            }
        }
    }

    /**
     * Finds the best placement anchor for the label around its current
     * location. The closest candidate point on each of the path segments is
     * found and the one closest to the label's current location is chosen as
     * the anchor point.
     * 
     * @param label
     *            label for which to create a placement candidate.
     * @return placement candidate for label.
     */
    private LabelRect bestEdgeCandidate(TSEdgeLabel label) {
        TSDEdge edge = (TSDEdge) label.getOwner();
        int location = context.getEdgeRegion(label);
        double best = Double.MAX_VALUE;
        TSConstPoint p2 = null;
        double where = 0;
        TSConstPoint q = null;
        int direction = 8;
        TSPEdge where2 = null;
        // Search for the position that is closest to the current position.
        TSConstPoint q0 = label.getCenter();
        double total = 0;
        // Keeps the candidate with the smallest squared distance to the current label center over
        // all permitted anchor directions on all path edges; total tracks the path length before
        // the current edge.
        for (Iterator j = edge.pathIterator(); j.hasNext();) {
            // Path edges are visited in order from the source, and only a strictly smaller
            // distance replaces the best, so ties keep the earlier edge and the earlier side.
            TSPEdge seg = (TSPEdge) j.next();
            // Figure out direction of segment.
            TSConstPoint p0 = ((TSGEdge) seg).getSourcePoint();
            TSConstPoint p1 = ((TSGEdge) seg).getTargetPoint();
            int dir = segmentDirection(p0, p1);
            // For each allowed corner side, the whole path edge is shifted by the label offset,
            // which gives the line the label center moves along. The current center is projected
            // onto that line and kept when it is the nearest so far.
            if (allowsTopRightAnchor(dir, location, seg)) {
                // Project using left bottom point.
                TSConstPoint l1 = new TSConstPoint(p0.getX() + paddedWidth(label)
                	/ 2, p0.getY() + paddedHeight(label) / 2);
                TSConstPoint l2 = new TSConstPoint(
            	    p1.getX() + paddedWidth(label) / 2, p1.getY()
            		    + paddedHeight(label) / 2);
                TSConstPoint p = projectOntoSegment(l1, l2, q0);
                if (p.distanceSquared(q0) < best) {
                    p2 = p;
                    best = p2.distanceSquared(q0);
                    where = total + p2.distance(l1);
                    // Shifts the projected label position back by the label offset to obtain the
                    // matching anchor point on the edge itself.
                    q = new TSConstPoint(p2.getX() - l1.getX() + p0.getX(), p2.getY()
                	    - l1.getY() + p0.getY());
                    // where is the path length before this edge plus the distance along the
                    // shifted line; because the shift is a translation, this equals the distance
                    // of q along the edge itself.
                    direction = 0;
                    where2 = seg;
                }
            }
            if (allowsBottomRightAnchor(dir, location, seg)) {
                // Project using left top point.
                TSConstPoint l1 = new TSConstPoint(p0.getX() + paddedWidth(label)
                	/ 2, p0.getY() - paddedHeight(label) / 2);
                TSConstPoint l2 = new TSConstPoint(
            	    p1.getX() + paddedWidth(label) / 2, p1.getY()
            		    - paddedHeight(label) / 2);
                TSConstPoint p = projectOntoSegment(l1, l2, q0);
                if (p.distanceSquared(q0) < best) {
                    p2 = p;
                    best = p2.distanceSquared(q0);
                    where = total + p2.distance(l1);
                    q = new TSConstPoint(p2.getX() - l1.getX() + p0.getX(), p2.getY()
                	    - l1.getY() + p0.getY());
                    direction = 2;
                    where2 = seg;
                }
            }
            if (allowsBottomLeftAnchor(dir, location, seg)) {
                // Project using right top point.
                TSConstPoint l1 = new TSConstPoint(p0.getX() - paddedWidth(label)
                	/ 2, p0.getY() - paddedHeight(label) / 2);
                TSConstPoint l2 = new TSConstPoint(
            	    p1.getX() - paddedWidth(label) / 2, p1.getY()
            		    - paddedHeight(label) / 2);
                TSConstPoint p = projectOntoSegment(l1, l2, q0);
                if (p.distanceSquared(q0) < best) {
                    p2 = p;
                    best = p2.distanceSquared(q0);
                    where = total + p2.distance(l1);
                    q = new TSConstPoint(p2.getX() - l1.getX() + p0.getX(), p2.getY()
                	    - l1.getY() + p0.getY());
                    direction = 3;
                    where2 = seg;
                }
            }
            if (allowsTopLeftAnchor(dir, location, seg)) {
                // Project using right bottom point.
                TSConstPoint l1 = new TSConstPoint(p0.getX() - paddedWidth(label)
                	/ 2, p0.getY() + paddedHeight(label) / 2);
                TSConstPoint l2 = new TSConstPoint(p1.getX() - paddedWidth(label)
                	/ 2, p1.getY() + paddedHeight(label) / 2);
                TSConstPoint p = projectOntoSegment(l1, l2, q0);
                if (p.distanceSquared(q0) < best) {
                    p2 = p;
                    best = p2.distanceSquared(q0);
                    where = total + p2.distance(l1);
                    q = new TSConstPoint(p2.getX() - l1.getX() + p0.getX(), p2.getY()
                	    - l1.getY() + p0.getY());
                    direction = 1;
                    where2 = seg;
                }
            }
            // Centered placement projects onto the unshifted path edge, so the box center and the
            // anchor coincide.
            if (location == 5) {
                // Create a candidate that is centered on the edge.
                TSConstPoint p = projectOntoSegment(p0, p1, q0);
                if (p.distanceSquared(q0) < best) {
                    p2 = p;
                    best = p2.distanceSquared(q0);
                    where = total + p2.distance(p0);
                    q = p2;
                    direction = 8;
                    where2 = seg;
                }
            }
            // Added only after all tests, so the distances above are measured from the start of
            // the current path edge.
            total += seg.length();
        }
        // Found new anchor for label.
        return new EdgeLabelInfo(p2, label, q, direction, where, where2);
    }

    /**
     * Determines the direction of a segment.
     * 
     * @param p0
     *            start point of a segment.
     * @param p1
     *            end point of a segment.
     * @return 0 for a horizontal, 1 for a vertical and 2 or 3 for a diagonal
     *         segment. Diagonal segments are reported as horizontal or
     *         vertical unless <code>context.isPlaceLabels()</code> is set.
     */
    private int segmentDirection(TSConstPoint p0, TSConstPoint p1) {
        int dir;
        // Coordinates are compared exactly, so only exactly vertical or horizontal segments get 1
        // or 0 here; code 2 means x and y grow together, whichever end comes first.
        if (p0.getX() == p1.getX()) {
            // Edge is vertical.
            dir = 1;
        }
	else if (p0.getY() == p1.getY()) {
            // Edge is horizontal.
            dir = 0;
        }
        else if (((p0.getX() < p1.getX()) && (p0.getY() < p1.getY()))
        	|| ((p1.getX() < p0.getX()) && (p1.getY() < p0.getY()))) {
            // Edge is going from SW to NE.
            dir = 2;
        }
        else {
            // Diagonal and going from NW down to SE.
            dir = 3;
        }
        // Without isEnabled, diagonal segments are reported as whichever axis they are closer to.
        // Example: a change of 3 in x and 10 in y is reported as vertical.
        if (!context.isPlaceLabels() && (dir != 0) && (dir != 1)) {
            /*
             * Treat the segment as horizontal or vertical depending on which
             * one is closer.
             */
            if (Math.abs(p0.getX() - p1.getX()) < Math.abs(p0.getY()
        	    - p1.getY())) {
                dir = 1;
            }
            else {
                dir = 0;
            }
        }
        return dir;
    }

    /**
     * Decides whether a candidate with the label placed to the top right of
     * the anchor point should be created.
     * 
     * @param dir
     *            direction of the edge segment, as returned by
     *            segmentDirection.
     * @param location
     *            the location of the label.
     * @param left
     *            the path edge the candidate is created for.
     * @return <code>true</code> if a candidate should be placed here,
     *         otherwise <code>false</code>.
     */
    private boolean allowsTopRightAnchor(int dir, int location, TSPEdge left) {
        // Horizontal segments use the upper-side test and vertical ones the right-side test. On a
        // diagonal, this corner is allowed only for code 3, where the top-right and bottom-left
        // corners lie off the line. It is also refused for locations 5, 1 and 2.
        boolean create = true;
		if (dir == 0) { // horizontal
            create = allowsPositiveSide(left, location);
        }
		else if (dir == 1) { // vertical
            create = allowsRightSide(left, location);
        }
		else { // diagonal
            // For diagonal segments, only the direction of the diagonal and the label location
            // decide; neighbour edges are not checked.
            create = (dir == 3)
        	    && (location != 5)
        	    && (location != 1)
        	    && (location != 2);
        }
        return create;
    }

    /**
     * Decides whether a candidate with the label placed to the bottom right
     * of the anchor point should be created.
     * 
     * @param dir
     *            direction of the edge segment, as returned by
     *            segmentDirection.
     * @param location
     *            the location of the label.
     * @param left
     *            the path edge the candidate is created for.
     * @return <code>true</code> if a candidate should be placed here,
     *         otherwise <code>false</code>.
     */
    private boolean allowsBottomRightAnchor(int dir, int location, TSPEdge left) {
        // On a diagonal only rising segments, code 2, allow this corner, and never for locations
        // 5, 0 or 2; horizontal segments use the lower-side test and vertical ones the right-side
        // test.
        boolean create = true;
		if (dir == 0) { // horizontal
            create = allowsNegativeSide(left, location);
        }
		else if (dir == 1) { // vertical
            create = allowsRightSide(left, location);
        }
		else { // diagonal
            create = (dir == 2)
        	    && (location != 5)
        	    && (location != 0)
        	    && (location != 2);
        }
        return create;
    }

    /**
     * Decides whether a candidate with the label placed to the bottom left of
     * the anchor point should be created.
     * 
     * @param dir
     *            direction of the edge segment, as returned by
     *            segmentDirection.
     * @param location
     *            the location of the label.
     * @param left
     *            the path edge the candidate is created for.
     * @return <code>true</code> if a candidate should be placed here,
     *         otherwise <code>false</code>.
     */
    private boolean allowsBottomLeftAnchor(int dir, int location, TSPEdge left) {
        // On a diagonal only code 3 allows this corner, and never for locations 5, 0 or 3.
        boolean create = true;
		if (dir == 0) { // horizontal
            create = allowsNegativeSide(left, location);
        }
		else if (dir == 1) { // vertical
            create = allowsLeftSide(left, location);
        }
		else { // diagonal
            create = (dir == 3)
        	    && (location != 5)
        	    && (location != 0)
        	    && (location != 3);
        }
        return create;
    }

    /**
     * Decides whether a candidate with the label placed to the top left of
     * the anchor point should be created.
     * 
     * @param dir
     *            direction of the edge segment, as returned by
     *            segmentDirection.
     * @param location
     *            the location of the label.
     * @param left
     *            the path edge the candidate is created for.
     * @return <code>true</code> if a candidate should be placed here,
     *         otherwise <code>false</code>.
     */
    private boolean allowsTopLeftAnchor(int dir, int location, TSPEdge left) {
        // On a diagonal only code 2 allows this corner, and never for locations 5, 1 or 3.
        boolean create = true;
		if (dir == 0) { // horizontal
            create = allowsPositiveSide(left, location);
        }
		else if (dir == 1) { // vertical
            create = allowsLeftSide(left, location);
        }
		else { // diagonal
            create = (dir == 2)
        	    && (location != 5)
        	    && (location != 1)
        	    && (location != 3);
        }
        return create;
    }

    /**
     * Decides whether a label may be placed on the positive (upper) side of
     * the specified horizontal edge, depending on the label location and the
     * neighbouring edges.
     * 
     * @param edge
     *            the reference edge.
     * @param location
     *            the location of the label.
     * @return <code>true</code> if the side may be used, otherwise
     *         <code>false</code> .
     */
    private boolean allowsPositiveSide(TSPEdge edge, int location) {
        boolean create = true;
        // Location 5 never uses a side and location 1 never uses the upper side; locations 0 and 4
        // always may, while 2 and 3 depend on the neighbours.
        if ((location == 5) || (location == 1)) {
            create = false;
        }
        else if (location == 2) {
	    // Refuses the upper side when only the neighbour at the left end rises above this edge,
	    // and the neighbour at the right end does not.
	    if ((topNeighborSign(edge) != POSITIVE) && (bottomNeighborSign(edge) == POSITIVE)) {
                // Example: a horizontal path edge at y 0 drawn left to right, whose previous path
                // edge starts at y 10 and whose next ends at y 0. This gives bottomNeighborSign
                // POSITIVE and topNeighborSign ZERO, so location 2 refuses this side.
                create = false;
            }
        }
        else if (location == 3) {
	    if ((bottomNeighborSign(edge) != POSITIVE) && (topNeighborSign(edge) == POSITIVE)) {
                create = false;
            }
        }
        return create;
    }

    /**
     * Decides whether a label may be placed on the negative (lower) side of
     * the specified horizontal edge, depending on the label location and the
     * neighbouring edges.
     * 
     * @param edge
     *            the reference edge.
     * @param location
     *            the location of the label.
     * @return <code>true</code> if the side may be used, otherwise
     *         <code>false</code> .
     */
    private boolean allowsNegativeSide(TSPEdge edge, int location) {
        boolean create = true;
        // Location 0 never uses the lower side, and locations 1 and 4 always may; 2 and 3 mirror
        // the upper-side tests.
        if ((location == 5) || (location == 0)) {
            create = false;
        }
        else if (location == 3) {
		// Mirrors allowsPositiveSide for the lower side, testing the neighbours for NEGATIVE.
		if ((bottomNeighborSign(edge) != NEGATIVE) && (topNeighborSign(edge) == NEGATIVE)) {
                create = false;
            }
        }
        else if (location == 2) {
		if ((topNeighborSign(edge) != NEGATIVE) && (bottomNeighborSign(edge) == NEGATIVE)) {
                create = false;
            }
        }
        return create;
    }

    /**
     * Decides whether a label may be placed on the left side of the
     * specified vertical edge, depending on the label location and the
     * neighbouring edges.
     * 
     * @param edge
     *            the reference edge.
     * @param location
     *            the location of the label.
     * @return <code>true</code> if the side may be used, otherwise
     *         <code>false</code> .
     */
    private boolean allowsLeftSide(TSPEdge edge, int location) {
        boolean create = true;
        // On vertical edges location 3 never uses the left side, and locations 2 and 4 always may;
        // 0 and 1 depend on the horizontal signs of the neighbours.
        if ((location == 5) || (location == 3)) {
            create = false;
        }
        else if (location == 1) {
		if ((rightNeighborSign(edge) != NEGATIVE) && (leftNeighborSign(edge) == NEGATIVE)) {
                create = false;
            }
        }
        else if (location == 0) {
		if ((leftNeighborSign(edge) != NEGATIVE) && (rightNeighborSign(edge) == NEGATIVE)) {
                create = false;
            }
        }
        return create;
    }

    /**
     * Decides whether a label may be placed on the right side of the
     * specified vertical edge, depending on the label location and the
     * neighbouring edges.
     * 
     * @param edge
     *            the reference edge.
     * @param location
     *            the location of the label.
     * @return <code>true</code> if the side may be used, otherwise
     *         <code>false</code> .
     */
    private boolean allowsRightSide(TSPEdge edge, int location) {
        boolean create = true;
        // Location 2 never uses the right side, and locations 3 and 4 always may; 0 and 1 mirror
        // the left-side tests with POSITIVE.
        if ((location == 5) || (location == 2)) {
            create = false;
        }
        else if (location == 1) {
		if ((rightNeighborSign(edge) != POSITIVE) && (leftNeighborSign(edge) == POSITIVE)) {
                create = false;
            }
        }
        else if (location == 0) {
		if ((leftNeighborSign(edge) != POSITIVE) && (rightNeighborSign(edge) == POSITIVE)) {
                create = false;
            }
        }
        return create;
    }

    /**
     * Returns the vertical sign of the neighbour at the left end of the
     * specified edge.
     * 
     * @param edge
     *            the reference edge to check.
     * @return <code>NEGATIVE</code> if the neighbour lies below the edge,
     *         <code>POSITIVE</code> if it lies above, otherwise ZERO,
     *         in particular if there is no such neighbour.
     */
    private int bottomNeighborSign(TSPEdge edge) {
        // The neighbour is taken at the end of the edge with the smaller x, through the node
        // shared there. For an edge drawn left to right that is the path edge entering the source
        // node; otherwise it is the one leaving the target node.
        TSDEdge parent = (TSDEdge) edge.getOwner();
        // Position of the edge.
        double y = edge.getLocalBottom();
        // Position of the neighbour edge.
        double ny = y;
        // Get position of neighbour edge.
        if (edge.getLocalSourceX() < edge.getLocalTargetX()) {
            // Neighbour at the source end, unless this is the first path edge.
            if (edge != parent.getSourceEdge()) {
                TSPEdge firstOrderEdge = (TSPEdge) ((TSEdge) edge).getSourceNode()
                	.inEdge();
                // The neighbour's source end is the one away from the shared node, so its y tells
                // whether the path arrives from above or below.
                ny = firstOrderEdge.getLocalSourceY();
            }
        }
	else {
            // Neighbour at the target end, unless this is the last path edge.
            if (edge != parent.getTargetEdge()) {
                TSPEdge firstOrderEdge = (TSPEdge) ((TSEdge) edge).getTargetNode()
                	.outEdge();
                // Likewise, the target end of the leaving path edge is its far end.
                ny = firstOrderEdge.getLocalTargetY();
            }
        }
        // Resolve position towards bottom/top.
        int ret = ZERO;
        // Example: this edge at y 0 and a neighbour starting at y -5 give NEGATIVE; for the first
        // or last path edge ny keeps the value y, so the result is ZERO.
        if (ny < y) {
            ret = NEGATIVE;
        }
	else if (ny > y) {
            ret = POSITIVE;
        }
        return ret;
    }

    /**
     * Returns the vertical sign of the neighbour at the right end of the
     * specified edge.
     * 
     * @param edge
     *            the reference edge to check.
     * @return <code>NEGATIVE</code> if the neighbour lies below the edge,
     *         <code>POSITIVE</code> if it lies above, otherwise ZERO,
     *         in particular if there is no such neighbour.
     */
    private int topNeighborSign(TSPEdge edge) {
        // Same as bottomNeighborSign but at the end with the larger x, so for a left-to-right edge
        // it reads the path edge leaving the target node.
        TSDEdge parent = (TSDEdge) edge.getOwner();
        // Position of the edge.
        double y = edge.getLocalBottom();
        // Position of the neighbour edge.
        double ny = y;
        // Get position of neighbour edge.
        if (edge.getLocalSourceX() < edge.getLocalTargetX()) {
            // Neighbour at the target end, unless this is the last path edge.
            if (edge != parent.getTargetEdge()) {
                TSPEdge firstOrderEdge = (TSPEdge) ((TSEdge) edge).getTargetNode()
                	.outEdge();
                ny = firstOrderEdge.getLocalTargetY();
            }
        }
	else {
            // Neighbour at the source end, unless this is the first path edge.
            if (edge != parent.getSourceEdge()) {
                TSPEdge firstOrderEdge = (TSPEdge) ((TSEdge) edge).getSourceNode()
                	.inEdge();
                ny = firstOrderEdge.getLocalSourceY();
            }
        }
        // Resolve position towards bottom/top.
        int ret = ZERO;
        if (ny < y) {
            ret = NEGATIVE;
        }
	else if (ny > y) {
            ret = POSITIVE;
        }
        return ret;
    }

    /**
     * Returns the horizontal sign of the neighbour at the lower end of the
     * specified edge.
     * 
     * @param edge
     *            the reference edge to check.
     * @return <code>NEGATIVE</code> if the neighbour lies to the left of the
     *         edge, <code>POSITIVE</code> if it lies to the right, otherwise
     *         ZERO, in particular if there is no such neighbour.
     */
    private int leftNeighborSign(TSPEdge edge) {
        // Vertical counterpart of bottomNeighborSign: the neighbour at the end with the smaller y,
        // compared by x with the edge's left coordinate.
        TSDEdge parent = (TSDEdge) edge.getOwner();
        // Position of the edge.
        double x = edge.getLocalLeft();
        // Position of the neighbour edge.
        double nx = x;
        // Get position of neighbour edge.
        if (edge.getLocalSourceY() < edge.getLocalTargetY()) {
            // Neighbour at the source end, unless this is the first path edge.
            if (edge != parent.getSourceEdge()) {
                TSPEdge firstOrderEdge = (TSPEdge) ((TSEdge) edge).getSourceNode()
                	.inEdge();
                nx = firstOrderEdge.getLocalSourceX();
            }
        }
	else {
            // Neighbour at the target end, unless this is the last path edge.
            if (edge != parent.getTargetEdge()) {
                TSPEdge firstOrderEdge = (TSPEdge) ((TSEdge) edge).getTargetNode()
                	.outEdge();
                nx = firstOrderEdge.getLocalTargetX();
            }
        }
        // Resolve position towards left/right.
        int ret = ZERO;
        if (nx < x) {
            ret = NEGATIVE;
        }
	else if (nx > x) {
            ret = POSITIVE;
        }
        return ret;
    }

    /**
     * Returns the horizontal sign of the neighbour at the upper end of the
     * specified edge.
     * 
     * @param edge
     *            the reference edge to check.
     * @return <code>NEGATIVE</code> if the neighbour lies to the left of the
     *         edge, <code>POSITIVE</code> if it lies to the right, otherwise
     *         ZERO, in particular if there is no such neighbour.
     */
    private int rightNeighborSign(TSPEdge edge) {
        // Reads the neighbour at the end with the larger y; for an edge drawn upward that is the
        // path edge leaving the target node.
        TSDEdge parent = (TSDEdge) edge.getOwner();
        // Position of the edge.
        double x = edge.getLocalLeft();
        // Position of the neighbour edge.
        double nx = x;
        // Get position of neighbour edge.
        if (edge.getLocalSourceY() < edge.getLocalTargetY()) {
            // Neighbour at the target end, unless this is the last path edge.
            if (edge != parent.getTargetEdge()) {
                TSPEdge firstOrderEdge = (TSPEdge) ((TSEdge) edge).getTargetNode()
                	.outEdge();
                nx = firstOrderEdge.getLocalTargetX();
            }
        }
	else {
            // Neighbour at the source end, unless this is the first path edge.
            if (edge != parent.getSourceEdge()) {
                TSPEdge firstOrderEdge = (TSPEdge) ((TSEdge) edge).getSourceNode()
                	.inEdge();
                nx = firstOrderEdge.getLocalSourceX();
            }
        }
        // Resolve position towards left/right.
        int ret = ZERO;
        if (nx < x) {
            ret = NEGATIVE;
        }
	else if (nx > x) {
            ret = POSITIVE;
        }
        return ret;
    }

    /**
     * Decides whether a candidate with the label placed to the right of the
     * anchor point should be created.
     * 
     * @param dir
     *            direction of the edge segment, as returned by
     *            segmentDirection.
     * @param location
     *            the location of the label.
     * @param left
     *            the path edge the candidate is created for.
     * @return <code>true</code> if a candidate should be placed here,
     *         otherwise <code>false</code>.
     */
    private boolean allowsCenterRightAnchor(int dir, int location, TSPEdge left) {
        // Vertical segments reuse the right-side test, so there this anchor needs no extra flag.
        boolean create = true;
		if (dir == 1) { // vertical
            create = allowsRightSide(left, location);
        }
        else {
            // On non-vertical segments the side anchor needs isEnabled and either location 4 or a
            // horizontal segment with a location other than 0 or 1.
            create = location != 5
        	    && (location == 4 || ((dir == 0) && (location != 1) && (location != 0)))
        	    && context.isPlaceLabels();
        }
        return create;
    }

    /**
     * Decides whether a candidate with the label placed to the left of the
     * anchor point should be created.
     * 
     * @param dir
     *            direction of the edge segment, as returned by
     *            segmentDirection.
     * @param location
     *            the location of the label.
     * @param left
     *            the path edge the candidate is created for.
     * @return <code>true</code> if a candidate should be placed here,
     *         otherwise <code>false</code>.
     */
    private boolean allowsCenterLeftAnchor(int dir, int location, TSPEdge left) {
        // Vertical segments reuse the left-side test; the other branch is the same as in
        // allowsCenterRightAnchor.
        boolean create = true;
		if (dir == 1) { // vertical
            create = allowsLeftSide(left, location);
        }
        else {
            create = location != 5
        	    && (location == 4 || ((dir == 0) && (location != 1) && (location != 0)))
        	    && context.isPlaceLabels();
        }
        return create;
    }

    /**
     * Decides whether a candidate with the label placed above the anchor
     * point should be created.
     * 
     * @param dir
     *            direction of the edge segment, as returned by
     *            segmentDirection.
     * @param location
     *            the location of the label.
     * @param left
     *            the path edge the candidate is created for.
     * @return <code>true</code> if a candidate should be placed here,
     *         otherwise <code>false</code>.
     */
    private boolean allowsCenterTopAnchor(int dir, int location, TSPEdge left) {
        boolean create = true;
		if (dir == 0) { // horizontal
            create = allowsPositiveSide(left, location);
        }
        else {
            // Same rule as the side anchors with the axes swapped: a vertical segment with a
            // location other than 2 or 3, or location 4, and only when isEnabled.
            create = location != 5
        	    && (location == 4 || ((dir == 1) && (location != 2) && (location != 3)))
        	    && context.isPlaceLabels();
        }
        return create;
    }

    /**
     * Decides whether a candidate with the label placed below the anchor
     * point should be created.
     * 
     * @param dir
     *            direction of the edge segment, as returned by
     *            segmentDirection.
     * @param location
     *            the location of the label.
     * @param left
     *            the path edge the candidate is created for.
     * @return <code>true</code> if a candidate should be placed here,
     *         otherwise <code>false</code>.
     */
    private boolean allowsCenterBottomAnchor(int dir, int location, TSPEdge left) {
        boolean create = true;
		if (dir == 0) { // horizontal
            create = allowsNegativeSide(left, location);
        }
        else {
            create = location != 5
        	    && (location == 4 || ((dir == 1) && (location != 2) && (location != 3)))
        	    && context.isPlaceLabels();
        }
        return create;
    }

    /**
     * Counts all edge and node labels set for the layout
     */
    private void countLabels() {
        // Connector labels fall into neither count. With only connector labels both counts stay
        // zero, but then no edge or node helper runs, so nothing divides by them.
        edgeLabelCount = 0;
        nodeLabelCount = 0;
        for (TSLabel label : (List<TSLabel>) context.getLabels()) {
            if (label instanceof TSEdgeLabel) {
                edgeLabelCount += 1;
            }
	    else if (label instanceof TSNodeLabel) {
                nodeLabelCount += 1;
            }
        }
    }

    /**
     * Decide whether a current location for the label should be added as a
     * candidate in addition to the candidates generated by the label
     * location schemes.
     * 
     * @return <code>boolean</code> flag indicating whether a label current
     *         location should be added.
     */
    private boolean usesCenterCandidates() {
        // Candidates at a label's current position are added only when isFixedLabelsOnly is set.
        return context.isForceUpdate();
    }

    /**
     * Returns the label's height plus the label margin on both sides.
     * 
     * @param label
     *            the label to use in calculation.
     * @return the label's padded height.
     */
    private double paddedHeight(TSLabel label) {
        // All labels share one margin, so each side is padded by labelMargin; for example, a label
        // 10 high with margin 1.5 counts as 13.
        return label.getHeight() + 2.0 * labelMargin;
    }

    /**
     * Returns the label's width plus the label margin on both sides.
     * 
     * @param label
     *            the label to use in calculation.
     * @return the label's padded width.
     */
    private double paddedWidth(TSLabel label) {
        return label.getWidth() + 2.0 * labelMargin;
    }

    /**
     * Computes the label margin for this algorithm.
     */
    private void computeLabelMargin() {
        // Uses every label of the input, connector labels included, so the margin depends on the
        // whole label set and is the same for every candidate of a run.
        List labels = context.getLabels();
        double area = 0.0;
        for (Iterator j = labels.iterator(); j.hasNext();) {
            TSLabel label = (TSLabel) j.next();
            // Sums width plus height, not their product, so the value is a total of side lengths
            // despite its name.
            area += label.getWidth() + label.getHeight();
        }
	// With no labels, labels.size() is zero and the division yields NaN or infinity rather than
	// throwing. Example: one label 20 wide and 10 high gives area 30, 30 / 2 * 0.105 = 1.58, under
	// the 4.0 cap.
	labelMargin = Math.min((area / (2 * labels.size())) * LABEL_MARGIN_FACTOR,
		4.0);
    }

    /**
     * Moves all candidates into the rectangle that their label is restricted
     * to, if there is one.
     */
    private void keepCandidatesInsideRects() {
        // Visits every label, so node, connector and edge candidates are treated alike; labels
        // without a bounds rectangle keep their boxes where they are.
        for (Iterator j = context.getLabels().iterator(); j.hasNext();) {
            TSLabel label = (TSLabel) j.next();
            TSConstRect r = context.getLabelBounds(label);
            if (r == null) {
                continue;
            }
            // Each box is moved along each axis by the shift that brings the offending edge back
            // onto r. Example: r spanning x 0 to 100 and a box spanning x 95 to 115 give dx = -15.
            for (Iterator k = candidates.getPieces(label).iterator(); k.hasNext();) {
                LabelRect box = (LabelRect) k.next();
                double dx = 0;
                double dy = 0;
                // Only the left side is checked first, so a box wider than r is aligned to its
                // left edge and still sticks out on the right; the same holds vertically for the
                // bottom.
                if (box.getLeft() < r.getLeft()) {
                    // Outside left side.
                    dx = r.getLeft() - box.getLeft();
		} else if (box.getRight() > r.getRight()) { // box.getLeft() >= r.getLeft()
                    // Outside right side.
                    dx = r.getRight() - box.getRight();
                }
                if (box.getBottom() < r.getBottom()) {
                    // Outside bottom.
                    dy = r.getBottom() - box.getBottom();
		} else if (box.getTop() > r.getTop()) { // box.getBottom() >= r.getBottom()
                    // Outside top.
                    dy = r.getTop() - box.getTop();
                }
                // Shifts the box in place, so the candidate objects already stored in the registry
                // change.
                box.moveBy(dx, dy);
            }
        }
    }
}
