package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stores the edge segments built from the horizontal shape segments of routing shapes.
 * The edge segments can be looked up by the shape segments they were built from.
 */
public class DecompositionGraph {

    /**
     * Edge segments in creation order; clear() walks this list to dispose each segment and drop
     * its map entry.
     */
    private List segments = new ArrayList();    // List of EdgeSegment objects
    /**
     * Keyed by shape segment identity; each horizontal shape segment may be mapped at most once,
     * as the asserts in the decompose methods require.
     */
    private Map segmentByNode = new HashMap();    // In addition, hash table is used to access the edge segments from their corresponding shape segments

    /**
     * Converts shape segment to the edge segment.
     * @param shape Shape segment.
     * @return Edge segment.
     */
    EdgeSegment segmentOf(OrientedSegment shape) {
        // Returns null for vertical shape segments and for horizontal ones not yet decomposed.
        return (EdgeSegment)segmentByNode.get(shape);
    }

    /**
     * Links a shape segment with an edge segment.
     * @param shape Shape segment.
     * @param segment Edge segment.
     */
    void putSegment(OrientedSegment shape, EdgeSegment segment) {
        segmentByNode.put(shape, segment);
    }

    /**
     * Converts routing shape to its edge segments representation.
     * @param shape Shape to be converted.
     * @return Number of edge segments in the result.
     */
    public int decomposeShape(OrthogonalPath shape)
    {
        int ret = 0;
        // A route made of a single vertical segment gets no edge segment of its own; its two ends
        // are attached to the horizontal neighbors instead.
        if (shape.getSegmentCount() == 1 && shape.getFirstSegment().isVertical()) {
            linkSegmentEnds(shape.getFirstSegment());
        }
        else {
            // All edge segments of the shape are created before any is linked, because linking
            // looks up neighboring edge segments through the map.
            List batch = new ArrayList(5);

            // Create edge segments for all horizontal shape segments
            TSSystem.tsAssert(shape != null);
            for(Iterator it = shape.getSegments().iterator(); it.hasNext(); ) {
                ShapeSegment _shapeSegment = (ShapeSegment)it.next();
                if (_shapeSegment.isHorizontal()) {
                    TSSystem.tsAssert(segmentOf(_shapeSegment) == null);
                    EdgeSegment _edgeSegment = new EdgeSegment(_shapeSegment);
                    putSegment(_shapeSegment, _edgeSegment);
                    segments.add( _edgeSegment);
                    batch.add( _edgeSegment);
                }
            }

            // Add ends of all shape segments.
            for(Iterator it = batch.iterator(); it.hasNext(); ) {
                EdgeSegment _edgeSegment = (EdgeSegment)it.next();
                // Linking runs only after every horizontal segment of the shape has been put in
                // the map, otherwise segmentOf would return null for neighbors.
                _edgeSegment.link ( this);
            }
            // Vertical-only shapes return 0 because they add no edge segments.
            ret = batch.size();
            batch.clear();
        }
        return ret;
    }

    /**
     * Converts routing shapes to their edge segments representation.
     * @param shapes List of routing shapes to be converted.
     * @return Number of edge segments in the result.
     */
    public int decomposeShapes(List shapes) {
        // Edge segments are batched across all shapes so linking can see neighbors that belong to
        // other shapes.
        List _horizontalBatch = new ArrayList(25);
        List _verticalBatch = new ArrayList();

        // Create edge segments for all horizontal shape segments
        for(Iterator it = shapes.iterator(); it.hasNext(); ) {
            OrthogonalPath _shape = (OrthogonalPath) it.next();
            boolean _horizontal = false;
            for(Iterator it1 = _shape.getSegments().iterator(); it1.hasNext(); ) {
                ShapeSegment _shapeSegment = (ShapeSegment)it1.next();
                if (_shapeSegment.isHorizontal()) {
                    _horizontal = true;
                    TSSystem.tsAssert(segmentOf(_shapeSegment) == null);
                    EdgeSegment _edgeSegment = new EdgeSegment(_shapeSegment);
                    putSegment(_shapeSegment, _edgeSegment);
                    segments.add( _edgeSegment);
                    _horizontalBatch.add( _edgeSegment);
                }
            }
            // A shape with no horizontal segment is handled after linking; the asserts below
            // require it to be a single vertical segment.
            if (!_horizontal) {
                _verticalBatch.add(_shape);
            }
        }

        // Add ends of all shape segments.
        for(Iterator it = _horizontalBatch.iterator(); it.hasNext(); ) {
            EdgeSegment _edgeSegment = (EdgeSegment)it.next();
            _edgeSegment.link ( this);
        }

        // Add ends of any vertical-only routes
        for(Iterator it = _verticalBatch.iterator(); it.hasNext(); ) {
            RoutePath _shape = (RoutePath)it.next();
            TSSystem.tsAssert(_shape.getSegmentCount() == 1);
            TSSystem.tsAssert(_shape.getFirstSegment().isVertical());
            linkSegmentEnds(_shape.getFirstSegment());
        }

        // Counts only edge segments created; vertical-only routes add ends, not segments.
        int ret = _horizontalBatch.size();
        _horizontalBatch.clear();
        return ret;
    }

    /**
     * Both neighbors of the vertical segment must already have edge segments, or the createEnd
     * calls dereference null.
     */
    private void linkSegmentEnds(ShapeSegment shapeSegment) {
        // Get the neighbors on both ends of the vertical segment and pair up their new ends.
        ShapeSegment _p;
        ShapeSegment _s;
        _p = (ShapeSegment) shapeSegment.getNeighborBackward();
        _s = (ShapeSegment) shapeSegment.getEndNeighbor();
        EdgeSegment _esp;
        EdgeSegment _est;
        _esp = segmentOf(_p);
        _est = segmentOf(_s);
        SegmentEnd _tCounterpart = _est.createEnd(shapeSegment);
        SegmentEnd _pCounterpart = _esp.createEnd(shapeSegment);
        // Only the end on the end-neighbor side gets a partner; the partner link is one-way.
        _tCounterpart.partner = _pCounterpart;
    }

    /**
     * Clears all the data structures in the grid.
     * @return Always 0.
     */
    public int clear() {
        // After segments and the map are cleared the graph can be reused; calling clear twice does
        // nothing more.
        if (segments != null) {
            for (Iterator it = segments.iterator(); it.hasNext(); ) {
                EdgeSegment _segment = (EdgeSegment) it.next();
                TSSystem.tsAssert(_segment != null);
                TSSystem.tsAssert(_segment.shape != null);
                TSSystem.tsAssert(segmentOf(_segment.shape) == _segment);
                // Map entries are removed before dispose() nulls the segment's shape field, which
                // is the key.
                segmentByNode.remove(_segment.shape);
                _segment.dispose();
            }
            segments.clear();
            segmentByNode.clear();
        }
        return 0;
    }

    /**
     * Retrieves list of all edge segments in the grid.
     * @return The list of all edge segments in the grid.
     */
    public List getSegments() {
        // Returns the live internal list, so callers' changes affect the graph.
        return segments;
    }
}
