/*
 * Builds and owns the segments for a group of routing nodes, and maps each port to the segment
 * built for it; Endpoint.linkTo uses that map to find neighbouring segments. Adding nodes takes
 * two passes. First every active edge gets a segment and a map entry, and only then does each
 * segment attach its ends, so every lookup sees the whole batch. A node of degree one with a
 * simple shape, and a block node with no active edge, instead get extra endpoints through
 * connectEdge. clear releases every segment and empties both collections.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutedShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Decomposition
{


    //~ Instance fields --------------------------------------------------------

    private final List segments;
    /**
     * Keyed by the edge passed to mapPort; mapping the same port again replaces the earlier
     * segment.
     */
    private final Map  segmentByPort;


    //~ Constructors -----------------------------------------------------------

    /**
     * Creates a <code>Decomposition</code> instance.
     *
     */
    public Decomposition()
    {
        segments = new ArrayList();
        segmentByPort = new HashMap();
    }


    //~ Methods ----------------------------------------------------------------

    final
    DecompositionSegment segmentOf(RoutingPort port)
    {
        // Returns null for a port that has no segment.
        return (DecompositionSegment)segmentByPort.get(port);
    }


    final
    void mapPort(RoutingPort port,
                 DecompositionSegment segment)
    {
        segmentByPort.put(port,
                          segment);
    }


    public final int addNodeSegments(RoutingNode node)
    {
        int result;
        List segs;
        DecompositionSegment s;

        result = 0;

        // A degree-one simple node gets no segment of its own. Its shape is connected between the
        // segments of its origin and end port, which must already be mapped.
        if (node.getDegree() == 1 &&
                node.getShape().isSimple()) {
            connectEdge((RoutingEdge)node.getShape());
        }
        else {
            segs = new ArrayList(5);

            for (Iterator ie = (node.getEdges()).iterator(); ie.hasNext(); ) {
                RoutingEdge e = (RoutingEdge)ie.next();
                // Inactive edges get neither a segment nor a map entry.
                if (!(e.isActive())) {
                    continue;
                }

                s = new DecompositionSegment(e);
                mapPort(e,
                        s);
                segments.add(s);
                segs.add(s);
            }

            // Attaching starts only after every edge of the node has been mapped.
            for (Iterator is = segs.iterator(); is.hasNext(); ) {
                s = (DecompositionSegment)is.next();
                result += s.attachTo(this);
            }

            // The result is the number of segments created in this call. For example, a node with
            // three edges, one of them inactive, gives 2.
            result = segs.size();

            // This empties only the local list; the segments stay in the segments field.
            segs.clear();
        }

        return result;
    }


    public final int addBlockSegments(List nodeList)
    {
        int result;
        RoutingNode node;
        List segs;
        DecompositionSegment s;
        boolean anySegment;
        List singles;

        result = 0;

        // Segments are collected across all nodes so attaching waits until the whole block is
        // mapped; an end may link to a segment built for another node in the list.
        segs = new ArrayList(25);
        singles = new ArrayList();
        for (Iterator it = nodeList.iterator(); it.hasNext(); ) {
            node = (RoutingNode)it.next();
            anySegment = false;

            for (Iterator ie = (node.getEdges()).iterator(); ie.hasNext(); ) {
                RoutingEdge e = (RoutingEdge)ie.next();
                if (!(e.isActive())) {
                    continue;
                }

                s = new DecompositionSegment(e);
                mapPort(e,
                        s);
                segments.add(s);
                segs.add(s);

                anySegment = true;
            }

            if (!anySegment) {
                singles.add(node);
            }
        }

        for (Iterator it = segs.iterator(); it.hasNext(); ) {
            s = (DecompositionSegment)it.next();
            result += s.attachTo(this);
        }

        // Nodes without an active edge are connected last, once every segment of the block exists,
        // because connectEdge looks segments up by port.
        for (Iterator it = singles.iterator(); it.hasNext(); ) {
            RoutedShape shape = (RoutedShape)it.next();
            connectEdge((RoutingEdge)shape.getShape());
        }

        result = segs.size();
        segs.clear();

        return result;
    }


    /**
     * Looks up the segments for the wire's origin and its end port, adds an extra endpoint for the
     * wire on each, and links the target end to the source end in that direction only. Both
     * lookups must find a segment.
     */
    private void connectEdge(RoutingEdge wire)
    {
        Endpoint targetEnd = null;
        Endpoint sourceEnd = null;
        DecompositionSegment sourceSeg;
        DecompositionSegment targetSeg;
        RoutingEdge sourceWire = null;
        RoutingEdge targetWire = null;

        sourceWire = (RoutingEdge)wire.getOrigin();
        targetWire = (RoutingEdge)wire.getEndPort();

        sourceSeg = segmentOf(sourceWire);
        targetSeg = segmentOf(targetWire);

        targetEnd = targetSeg.createEnd(wire);
        sourceEnd = sourceSeg.createEnd(wire);
        targetEnd.linked = sourceEnd;
    }


    public final int clear()
    {
        int result;

        result = 0;

        if (segments != null) {
            for (Iterator is = segments.iterator(); is.hasNext(); ) {
                DecompositionSegment s = (DecompositionSegment)is.next();
                // Each segment's map entry is removed before release, because release nulls the
                // edge used as the key.
                segmentByPort.remove(s.edge);
                s.release();
            }

            segments.clear();

            segmentByPort.clear();
        }

        return result;
    }


    public final List getSegments()
    {
        // Returns the live list, so changes made by a caller change this decomposition.
        return segments;
    }
}
