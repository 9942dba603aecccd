package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Collects the segment ends and determines bridges.  Each regular segment is represented as one {@link DecompositionSegment}.
 * 
 */
public final class ChannelIndex
{
    /**
     * segments and shapeToSegment are filled together by build and emptied together by clear.
     */
    private final List segments;
    private final Map shapeToSegment;

    /**
     * Mapping from a shape to its segment.
     *
     * @param s the shape
     *
     * @return the {@link DecompositionSegment}
     */
    DecompositionSegment segmentFor(OrientedSegment s)
    {
        // Returns null for a shape that has no regular segment registered.
        return (DecompositionSegment) shapeToSegment.get(s);
    }

    private void registerSegment(OrientedSegment s, DecompositionSegment segment)
    {
        shapeToSegment.put(s, segment);
    }

    /**
     * Iterates over the shapes and indexes their segments.  First, all
     * regular segments are created and linked. Then, the shapes without
     * a regular segment are linked to the appropriate segment ends.
     */
    public void build(List allShapes)
    {
        //the first pass builds a list of all segments
        List segmentsOut = new ArrayList(25);
        //shapes without a regular segment
        List jumps = new ArrayList();

        Iterator shapeIt = allShapes.iterator();
        while (shapeIt.hasNext())
        {
            // Every element of allShapes has to be a ShapeNode, and the shapes that land in jumps
            // also have to be SegmentChain instances.
            ShapeNode box = (ShapeNode) shapeIt.next();

            boolean hasChain = false;

            Iterator it = box.getSegments().iterator();
            while (it.hasNext())
            {
                RoutingShape s = (RoutingShape) it.next();

                if (s.isHorizontal())
                {
                    DecompositionSegment newSegment = new DecompositionSegment(s);
                    registerSegment(s, newSegment);
                    segments.add(newSegment);

                    segmentsOut.add(newSegment);

                    hasChain = true;
                }
            }

            if (!hasChain)
            {
                jumps.add(box);
            }
        }

        Iterator linkIt = segmentsOut.iterator();
        while (linkIt.hasNext())
        {
            // Linking only starts after every regular segment is registered, because
            // DecompositionEnd.link looks up neighbouring segments through this index.
            DecompositionSegment nextSeg = (DecompositionSegment)linkIt.next();
            nextSeg.link(this);
        }

        //second pass
        linkIt = jumps.iterator();
        while (linkIt.hasNext())
        {
            SegmentChain box = (SegmentChain) linkIt.next();

            linkSegment(box.getFirstSegment());
        }
    }
    
    /**
     * Connects the segments at both ends of the given shape with a pair
     * of partner ends.
     *
     * @param shape the base shape of the chain.
     */
    private void linkSegment(RoutingShape shape)
    {
        RoutingShape sourceShape = (RoutingShape) shape.getNeighborBackward();
        RoutingShape targetShape = (RoutingShape) shape.getEndNeighbor();

        DecompositionSegment fromSegment = segmentFor(sourceShape);

        // Adds an end on each of the two segments next to the shape. Only the target side's end
        // gets a partner, which is the source side's end.
        segmentFor(targetShape).createEnd(shape).partner = fromSegment.createEnd(shape);
    }

    public void clear()
    {
        if (segments != null)
        {
            Iterator it = segments.iterator();

            while (it.hasNext())
            {
                DecompositionSegment nextSegment = (DecompositionSegment) it.next();
                // Releases each segment before the collections are emptied, which breaks the links
                // between ends and segments.
                shapeToSegment.remove(nextSegment.shape);
                nextSegment.release();
            }
            segments.clear();
            shapeToSegment.clear();
        }
    }
    
    public ChannelIndex()
    {
        segments = new ArrayList();
        shapeToSegment = new HashMap();
    }    
    
    public List getSegments()
    {
        return segments;
    }
    
}
