/*
 * For every edge path in the diagram, grows the connector box at each end that has a connection so
 * it spans the end of that path's first or last segment, and, unless preserveEdges is set,
 * reattaches the path to that box. execute runs updateEdgeEnds on each path and invalidates the
 * diagram once if any end changed; extendBounds does the geometry.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSDEdge;

import java.util.List;

/**
 * Extends connector boxes so that they reach the ends of their
 * incident edge paths.
 */
public class EdgeEndUpdater implements RoutingOperation {

    /**
     * When true, connector boxes are still resized but paths are not reconnected to them.
     */
    boolean preserveEdges;

    /**
     * Constructor
     */
    public EdgeEndUpdater(boolean preserveFlag) {
        preserveEdges = preserveFlag;
    }


    /**
     * Returns the name of the operation.
     */
    public String getName() {
        return "Default operation";
    }


    public boolean execute(RoutingDiagram diag) {
        boolean changed = false;

        for (RoutedEdgePath path: (List<RoutedEdgePath>)diag.getEdgePaths()) {
            // The |= operator, unlike ||, still updates every path after one reports a change.
            changed |= updateEdgeEnds(path, diag);
        }

        if (changed)
            diag.invalidate();

        return true;
    }


    private boolean updateEdgeEnds(RoutedEdgePath path, RoutingDiagram diagram) {
        boolean changed = false;
        TSDEdge e = path.initialize();

        if (e.getSourceConnector()!=null) {
            ConnectorBox c = (ConnectorBox)diagram.getBox(e.getSourceConnector());

            // Ends with no connector box, or a box without a connection, are left alone and do not
            // count as a change.
            if (c!=null && c.getConnection()!=null) {
                OrientedSegment s = path.getFirstSegment();

                extendBounds(c, s, true);

                if (!preserveEdges)
                    path.connectSource(c);

                changed = true;
            }
        }

        if (e.getTargetConnector()!=null) {
            ConnectorBox c = (ConnectorBox)diagram.getBox(e.getTargetConnector());

            if (c!=null && c.getConnection()!=null) {
                OrientedSegment s = path.getLastSegment();

                extendBounds(c, s, false);

                if (!preserveEdges)
                    path.connectTarget(c);

                changed = true;
            }
        }

        return changed;
    }


    private void extendBounds(ConnectorBox c, OrientedSegment s, boolean atStart) {
        // fixed is the segment's coordinate across its length; v is where the segment meets the
        // connector.
        double fixed = s.getFixed();
        double v = 0;
        Direction dir;

        if (atStart) {
            v = s.getStart();
            dir = s.getDirection();
        }
        else {
            v = s.getEnd();
            // At the target end the direction is reversed, so it points from the connector into
            // the path, as at the start end.
            dir = s.getDirection().opposite();
        }

        // Example: a horizontal start segment at y=5 heading RIGHT from x=10, box x=[12,14],
        // y=[0,4]: y widens to [0,5], then maxX=10 and minX=min(12,10)=10.
        if (s.isHorizontal()) {
            c.setMinY(Math.min(c.getMinY(), fixed));
            c.setMaxY(Math.max(c.getMaxY(), fixed));

            if (dir==Direction.RIGHT) {
                c.setMaxX(v);
                c.setMinX(Math.min(c.getMinX(), v));
            }
            else {
                c.setMinX(v);
                c.setMaxX(Math.max(c.getMaxX(), v));
            }
        }
        else {
            c.setMinX(Math.min(c.getMinX(), fixed));
            c.setMaxX(Math.max(c.getMaxX(), fixed));

            if (dir==Direction.UP) {
                c.setMaxY(v);
                c.setMinY(Math.min(c.getMinY(), v));
            }
            else {
                c.setMinY(v);
                c.setMaxY(Math.max(c.getMaxY(), v));
            }
        }
    }
}
