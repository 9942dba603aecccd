/*
 * Builds the geometry of one bundled route from its chains. routeBundle walks the chains in order
 * and turns each assigned BundleEdge into SegmentInfo records for its start group, its bends and
 * its end group, in reverse order when the chain is reversed. A start-port segment opens the list
 * and an end-port segment closes it. addBundleSegments then places one bend between every three
 * consecutive records. After that the route's ports are set, the route is updated, and constraint
 * edges are added. startBundle creates the segment list and must run before any beginSegment call,
 * which routeBundle ensures through the first chain.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeConstraintEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutedShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SegmentRange;
import com.ralrotro.algorithm.layout.routing.util.EdgeSide;
import com.ralrotro.algorithm.layout.routing.util.GeometryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class BundleRouteBuilder {

    //~ Instance fields --------------------------------------------------------

    private final LinkedList edges;
    /**
     * Holds SegmentInfo records in route order. startBundle replaces the list on each routeBundle
     * call.
     */
    LinkedList segments;
    /**
     * Holds the last segment passed to beginSegment. addPath compares against it so that
     * consecutive chains in the same group share one record.
     */
    EdgeBundleSegment currentSegment;
    RoutingPort startPort;
    RoutingPort endPort;

    //~ Constructors -----------------------------------------------------------

    public BundleRouteBuilder(LinkedList chains) {
        edges = chains;
    }

    //~ Methods ----------------------------------------------------------------

    public final void routeBundle(RoutedShape shape, List connectors) {
        BundleNode startNode = null;
        BundleNode endNode = null;
        BundleNode currentNode = null;

        boolean reversed = false;
        EdgeSide startSide = EdgeSide.NONE;
        EdgeSide endSide = EdgeSide.NONE;

        for (BundleChain chain : (LinkedList<BundleChain>) edges) {
            BundleEdge assignedChain = chain.getAssignment();

            reversed = chain.reversed;
            startSide = assignedChain.getStartDirection();
            endSide = assignedChain.getEndDirection();

            BundleNode cn1 = assignedChain.getFirstNode();
            BundleNode cn2 = assignedChain.getLastNode();

            BundleGroup ng1 = (BundleGroup)cn1.getAssignment();
            BundleGroup ng2 = (BundleGroup)cn2.getAssignment();

            // A group flag is true when the chain's direction at that end differs from its group's
            // direction. beginSegment then flips the record's direction to match travel. The
            // reversed branch negates the flag because it travels the chain backwards.
            boolean gf1 = startSide != ((SegmentRange) ng1).direction;
            boolean gf2 = endSide != ((SegmentRange) ng2).direction;

            if (reversed) {
                // A reversed first chain starts from its last node and opens against its end
                // direction.
                if (startNode == null) {
                    startNode = assignedChain.getLastNode();

                    startBundle(startNode, endSide.opposite());
                }

                addPath(assignedChain.endLinks, ng2, !gf2);

                // Starts the listIterator past the last bend so the bends are visited backwards.
                for (ListIterator bendIter = assignedChain.bends.listIterator(assignedChain.bends.size());
                        bendIter.hasPrevious();) {

                    EdgeBundleSegment segment = (EdgeBundleSegment)bendIter.previous();

                    beginSegment(segment, true);
                }

                addPath(assignedChain.startLinks, ng1, !gf1);

                currentNode = assignedChain.getFirstNode();
            }
            else {
                if (startNode == null) {
                    startNode = assignedChain.getFirstNode();

                    startBundle(startNode, startSide);

                }

                addPath(assignedChain.startLinks, ng1, gf1);

                for (Iterator iter = assignedChain.bends.iterator(); iter.hasNext();) {
                    EdgeBundleSegment segment = (EdgeBundleSegment)iter.next();

                    beginSegment(segment, false);
                }

                addPath(assignedChain.endLinks, ng2, gf2);

                currentNode = assignedChain.getLastNode();
            }

            endNode = currentNode;
        }

        // This closes with the reversed, startSide and endSide values left over from the last
        // chain.
        if (reversed) {
            endBundle(endNode, startSide.opposite());
        }
        else {
            endBundle(endNode, endSide);
        }


        // The bends must be in place before the ports are set and updateRoute runs. The connectors
        // added afterwards read the ports just set.
        addBundleSegments(shape, connectors);
        shape.setStartPort(startPort);
        shape.setEndPort(endPort);
        shape.updateRoute();

        addConnectorSegments(shape, connectors, true);
    }


    /**
     * Does nothing when the shape has no container. Otherwise it constrains the start and end
     * edges between their ports' previous and next items. With allPorts, it also links previous to
     * next for each port, except ports whose head and tail belong to different shapes.
     */
    public static void addConnectorSegments(
            RoutedShape shape, List connectors, boolean allPorts) {

        if (shape.getContainer() != null) {
            RoutingEdge routingEdge = shape.getStartEdge();
            RoutingPort sp = shape.getStartPort();

            connectors.add(new ShapeConstraintEdge(sp.getPrevious(), routingEdge));
            connectors.add(new ShapeConstraintEdge(routingEdge, sp.getNext()));

            routingEdge = shape.getEndEdge();
            RoutingPort ep = shape.getEndPort();

            connectors.add(new ShapeConstraintEdge(ep.getPrevious(), routingEdge));
            connectors.add(new ShapeConstraintEdge(routingEdge, ep.getNext()));

            if (allPorts) {
                for (Iterator iter = shape.getPorts().iterator(); iter.hasNext();) {
                    RoutingPort port = (RoutingPort)iter.next();
                    boolean coincidental = false;

                    if (port.getHead() != null &&
                            port.getTail() != null) {
                        if (port.getHead().getShape() != port.getTail().getShape()) {
                            coincidental = true;
                        }
                    }

                    if (!coincidental) {
                        connectors.add(new ShapeConstraintEdge(port.getPrevious(), port.getNext()));
                    }
                }
            }
        }
    }

    /**
     * Each record from the third onwards closes a bend for the record before it. The bend uses
     * that record's direction and the positions of three consecutive records. For example, records
     * with lengths 10, 20 and 30 give createBend(dir of the second, 10, 20, 30). So n records
     * yield n-2 bends, and the port records at either end get none.
     */
    private void addBundleSegments(RoutedShape shape, List connectors) {
        Iterator segmentIter = segments.iterator();
        EdgeSide prevDir = EdgeSide.NONE;
        double pv = -1;
        double ve = -1;
        EdgeBundleSegment prevSegment = null;
        List prevPaths = null;
        SegmentInfo info = null;
        int count = 0;

        while (segmentIter.hasNext()) {
            info = (SegmentInfo)segmentIter.next();

            EdgeSide dir = info.direction;
            double v = info.length;
            EdgeBundleSegment segment = info.segment;
            List paths = info.paths;

            if (count >= 2) {
                RoutingEdge bendEdge = GeometryUtil.createBend(prevDir, pv, ve, v);

                shape.addEdge(bendEdge);

                // The bend is recorded on the middle segment and appended to each path of the
                // middle record, so that both refer to it.
                prevSegment.addShape(bendEdge);

                if (connectors != null) {
                    if (prevSegment.getStartItem() != null) {
                        connectors.add(new ShapeConstraintEdge(prevSegment.getStartItem(), bendEdge));
                    }

                    if (prevSegment.getEndItem() != null) {
                        connectors.add(new ShapeConstraintEdge(bendEdge, prevSegment.getEndItem()));
                    }
                }

                for (Iterator pathIter = prevPaths.iterator(); pathIter.hasNext();) {
                    List path = (List)pathIter.next();

                    path.add(bendEdge);
                }
            }

            prevDir = dir;
            pv = ve;
            ve = v;
            prevSegment = segment;
            prevPaths = paths;
            count++;
        }
    }

    private void startBundle(BundleNode node, EdgeSide direction) {
        // The port is picked by the node's side rotated. The direction is rotated and a negative
        // axis is replaced by its opposite, so the port segment always points along a positive
        // axis.
        startPort = node.getShape().getPort(node.getSide().rotated());

        EdgeSide actualDirection = direction.rotated();

        if ((actualDirection == EdgeSide.NEGATIVE_X) ||
                (actualDirection == EdgeSide.NEGATIVE_Y)) {
            actualDirection = actualDirection.opposite();
        }

        // The range starts and ends at the same port, giving a point-sized segment at the port.
        EdgeBundleSegment seg = new EdgeBundleSegment(new SegmentRange(
                actualDirection, startPort, startPort));

        // Clears any records from an earlier routeBundle call before the first record is added.
        segments = new LinkedList();
        currentSegment = null;

        beginSegment(seg, false);
    }

    private void endBundle(BundleNode node, EdgeSide direction) {
        endPort = node.getShape().getPort(node.getSide().rotated());

        EdgeSide actualDirection = direction.rotated();

        if ((actualDirection == EdgeSide.NEGATIVE_X) ||
                (actualDirection == EdgeSide.NEGATIVE_Y)) {
            actualDirection = actualDirection.opposite();
        }

        EdgeBundleSegment seg = new EdgeBundleSegment(new SegmentRange(
                actualDirection, endPort, endPort));

        beginSegment(seg, false);
    }

    /**
     * Opens a new record only when the group differs from the current segment. The path is then
     * added to the latest record.
     */
    private void addPath(List path, BundleGroup group, boolean gf) {
        if (group != currentSegment) {
            beginSegment(group, gf);
        }

        addPathToLast(path);
    }

    private void addPathToLast(List path) {
        ((SegmentInfo)segments.getLast()).paths.add(path);
    }

    /**
     * The record's length is the segment's position. The direction is flipped when reversed. Port
     * and bend segments also become currentSegment.
     */
    private void beginSegment(EdgeBundleSegment segment, boolean reversed) {
        EdgeSide direction = segment.direction;

        if (reversed) {
            direction = direction.opposite();
        }

        currentSegment = segment;

        SegmentInfo info = new SegmentInfo();
        info.length = segment.getPosition();
        info.direction = direction;
        info.segment = segment;
        info.paths = new ArrayList();

        segments.addLast(info);
    }

    //~ Inner Classes ----------------------------------------------------------

    private final class SegmentInfo {
        public double length;
        public EdgeSide direction;
        public int count;
        public List paths;
        public EdgeBundleSegment segment;
    }
}
