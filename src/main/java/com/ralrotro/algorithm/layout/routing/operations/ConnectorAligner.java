package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.ConnectorClipper;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.RoutingContext2;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteBase;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SideDistances;
import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Implements a routing operation that places connectors so that they
 * line up with their incident edges.
 */
public class ConnectorAligner implements RoutingOperation {

    /**
     * Set once in the constructor; supplies the connector filter, excluded and fixed edges, and
     * spacing.
     */
    private RoutingContext2 context;

    private RoutingDiagram diagram = null;

    /**
     * Maps TSDEdge to RoutingEdge; may be null, in which case every edge counts as not routed.
     */
    private Map routes;

    private ConnectorFilter connectorFilter = null;

    private ConnectorClipper edgeSelector;

    /**
     * Constructor
     *
     * @param context RoutingContext2
     * @param routes Map
     * @param es ConnectorClipper
     */
    public ConnectorAligner(RoutingContext2 context, Map routes, ConnectorClipper es) {
        this.edgeSelector = es;
        this.context = context;
        this.routes = routes;
    }


    /**
     * Determines whether or not a particular connector is involved
     * in the current routing operation. If an edge selector has been
     * set for this router, then this method defers to the
     * <c>isRoutable</c> method of the selector. Otherwise, it uses
     * the connector filter of the current context.
     * @param  c            TSConnector the connector to check.
     */
    private boolean acceptsConnector(TSConnector c) {
        // The edge selector wins when present. connectorFilter is only assigned inside apply, so
        // with no selector this call needs apply to be running.
        if (edgeSelector != null)
            return edgeSelector.isRoutable(c);

        return connectorFilter.accepts(c);
    }


    /**
     * Returns the name of the operation.
     */
    public String getName() {
        return "Default operation";
    }


    /**
     * Places every connector box of the diagram and redraws it.
     */
    public boolean execute(RoutingDiagram diag) {
        this.diagram = diag;

        // Fetched at the start of each apply and cleared at its end, so no filter state outlives
        // the call.
        connectorFilter = this.context.connectorFilter();

        // Only connector boxes are placed, and each one is drawn right after its own placement.
        for (RoutingBox box: (List<RoutingBox>)diag.getBoxes()) {
            if (box.isConnector()) {
                placeConnector((ConnectorBox)box);
                box.draw(this.context, this.diagram);
            }
        }

        // Cleared so that no later call can use a diagram from a previous apply.
        this.diagram = null;

        connectorFilter = null;

        return true;
    }

    /**
     * Returns null when there is no route map or the edge has no route; callers treat null as "not
     * routed by this pass".
     */
    private RoutingEdge getRoute(TSDEdge e) {
        RoutingEdge route = null;

        if (routes != null)
            route = (RoutingEdge)routes.get(e);

        return route;
    }


    /**
     * Moves the given connector box so that it lines up with its incident
     * edges and chooses the side of its node.
     *
     * @param  box          The connector box to place.
     *
     * @return <b>false</b> if the connector is not handled by this operation,
     *         <b>true</b> otherwise.
     */
    private boolean placeConnector(ConnectorBox box) {
        // The box must be an OrthogonalPath whose attachment is a TSConnector owned by a TSDNode,
        // or these casts throw ClassCastException.
        TSConnector c = (TSConnector)((OrthogonalPath)box).attachment;
        TSDNode n = (TSDNode)c.getOwner();

        NodeBox nBox = (NodeBox)diagram.getBox(n);

        // Rejected connectors are left as they are and the diagram is not invalidated.
        if (!acceptsConnector(c)) {
            return false;
        }

        // side penalties accumulated over all incident edges
        SideDistances costNorth = new SideDistances(4);
        // Both axes start free. Each bound edge locks the axis across its first or last segment: a
        // horizontal segment keeps the connector's y, a vertical one keeps its x.
        boolean horzAligned = true;
        boolean vertAligned = true;

        // Set when an incident edge can neither be used nor ignored; it forces the connector to be
        // treated as fixed.
        boolean ignoredEdgeConstraint = false;
        double x = 0;
        double y = 0;
        // x and y are weighted sums, divided by totalWeight later. A routed edge adds its route
        // weight and a bound edge adds 1. Example: weights 2 and 1 at x = 10 and 40 give (20 + 40)
        // / 3 = 20.
        int totalWeight = 0;

        List edges = ConnectorClipper.incidentEdges(c);


        List boundEdges = null;

        for (TSDEdge e: (List<TSDEdge>)edges) {
            RoutingEdge route = getRoute(e);

            if (route != null) {
                TSSystem.tsAssert(route != null);

                // The source and target checks are independent, so an edge with both ends on c is
                // counted twice.
                if (e.getSourceConnector()==c) {
                    SideDistances penalties = route.getStartDistances();

                    costNorth.addVector(penalties);


                    // For the source end, the far (target) point is pulled onto the node's side,
                    // so the connector moves toward where the edge goes.
                    TSPoint pt = new TSPoint(((TSGEdge)e).getTargetPoint());

                    nBox.adjustPoint(pt);
                    nBox.snapPointToSide(pt, penalties);

                    x += pt.getX()*((RouteBase)route).weight;
                    y += pt.getY()*((RouteBase)route).weight;

                    totalWeight += ((RouteBase)route).weight;
                }

                if (e.getTargetConnector()==c) {
                    SideDistances penalties = route.getEndDistances();

                    costNorth.addVector(penalties);

                    TSPoint pt = new TSPoint(((TSGEdge)e).getSourcePoint());

                    nBox.adjustPoint(pt);
                    nBox.snapPointToSide(pt, penalties);

                    x += pt.getX()*((RouteBase)route).weight;
                    y += pt.getY()*((RouteBase)route).weight;

                    totalWeight += ((RouteBase)route).weight;
                }
            }
            else if (this.context.getExcludedEdges().contains(e)) {
                // excluded edges impose no constraint
            }
            else if (this.context.isFixedEdge(e)) {
                ignoredEdgeConstraint = true;
            }
            else {
                // An edge that is not routed, excluded or fixed but already has a path is "bound":
                // its current direction limits which side can be used.
                RoutedEdgePath path = (RoutedEdgePath)diagram.getBox(e);
                if (path != null) {
                    if (boundEdges == null)
                        boundEdges = new ArrayList(2);

                    boundEdges.add(path);

                    if (e.getSourceConnector()==c) {
                        // The first segment leaves the node, so its direction gives the side the
                        // connector must face.
                        Direction dir = path.getFirstSegment().getDirection();
                        if (dir.isHorizontal())
                            vertAligned = false;
                        else
                            horzAligned = false;

                        SideDistances penalties = ConnectorClipper.createSidePenalties(dir);

                        costNorth.addVector(penalties);

                        // accumulate the average location of all edges assumed to be pure routed
                        TSPoint pt = new TSPoint(box.getMinX(), box.getMinY());

                        ((ConnectorBox)box).getOwner().snapPointToSide(pt, penalties);

                        x += pt.getX();
                        y += pt.getY();
                        totalWeight++;
                    }

                    if (e.getTargetConnector()==c) {
                        // The last segment points into the node; reversing it makes the direction
                        // point outward, as in the source case.
                        Direction dir = path.getLastSegment().getDirection().opposite();
                        if (dir.isHorizontal())
                            vertAligned = false;
                        else
                            horzAligned = false;

                        SideDistances penalties = ConnectorClipper.createSidePenalties(dir);

                        costNorth.addVector(penalties);

                        // accumulate the average location of all edges assumed to be pure routed
                        TSPoint pt = new TSPoint(box.getMinX(), box.getMinY());

                        ((ConnectorBox)box).getOwner().snapPointToSide(pt, penalties);

                        x += pt.getX();
                        y += pt.getY();
                        totalWeight++;
                    }
                }
                else {
                    // No path box exists, so this edge cannot be honoured.
                    ignoredEdgeConstraint = true;
                }
            }
        }

        // Priority: any ignored edge makes the connector fixed; otherwise no constraints leaves it
        // free; otherwise a single usable side is chosen; otherwise the connector is spread along
        // the node.
        if (ignoredEdgeConstraint) {
            // if any edge that was not routed entered the node, we turn it into a "fixed" connector
            ((OrthogonalPath)box).index = 2;
        }
        else if (totalWeight==0) {
            // no routed or bound edges are attached, so any setting is accepted
            ((OrthogonalPath)box).index = 1;

            // Left pending because no incident edge gave any reason to place it.
            box.markPending();
        }
        else if (costNorth.singleFiniteIndex()!=-1) {
            // if there is a clear side we should use, it's time to pick it up!
            TSPoint pt = new TSPoint(box.getMinX(), box.getMinY());
            // -1 means no clear side and was excluded above; -2 means the side is left for
            // snapPointToSide to pick from the combined penalties.
            int index = costNorth.singleFiniteIndex();

            if (index==-2) {
                // totalWeight is positive here because the zero case was handled earlier.
                x = x/totalWeight;
                y = y/totalWeight;

                pt.setX(x);
                pt.setY(y);

                index = ((ConnectorBox)box).getOwner().snapPointToSide(pt, costNorth);
            }
            else {
                // Only the axes that no bound edge locked take the averaged coordinate.
                if (horzAligned)
                    pt.setX(x/totalWeight);

                if (vertAligned)
                    pt.setY(y/totalWeight);

                ((ConnectorBox)box).getOwner().snapPointToSide(pt, ConnectorClipper.createSidePenaltiesForSide(index));

                TSSystem.tsAssert(index >= 0);
            }

            // A locked axis must still hold the box's original coordinate after snapping.
            if (!horzAligned)
                TSSystem.tsAssert(pt.getX()==box.getMinX());

            if (!vertAligned)
                TSSystem.tsAssert(pt.getY()==box.getMinY());

            adjustShape(box, pt, horzAligned, vertAligned, boundEdges);

            // The side is set after adjustShape, so the bounds already match the final location.
            setConnectorSide(box, Direction.fromValue(index), boundEdges);

            // update the routes of the incident edges to the chosen side.
            for (TSDEdge e: (List<TSDEdge>)edges) {
                RoutingEdge route = getRoute(e);

                if (route != null) {
                    if (e.getTargetConnector()==c)
                        route.setEndDistances(ConnectorClipper.createSidePenaltiesForSide(index));

                    if (e.getSourceConnector()==c)
                        route.setStartDistances(ConnectorClipper.createSidePenaltiesForSide(index));
                }
            }
        }
        else {
            // No single side was found, so the connector keeps its side and is only slid along the
            // free axes, staying inside the node.
            TSPoint pt = new TSPoint(box.getMinX(), box.getMinY());


            if (horzAligned) {
                // The inset is the spacing, capped at just under half the width so that minX stays
                // below maxX. Example: width 10 and spacing 8 give an inset of about 4.99999999.
                double offCenter = Math.min(context.getSpacing(c, false), (((ConnectorBox)box).getOwner().getMaxX()-((ConnectorBox)box).getOwner().getMinX())/2.00000001);

                double minX = ((ConnectorBox)box).getOwner().getMinX()+offCenter;
                double maxX = ((ConnectorBox)box).getOwner().getMaxX()-offCenter;

                pt.setX(RoutingGeometry.clamp(x/totalWeight, minX, maxX));
            }

            if (vertAligned) {
                double offCenter = Math.min(context.getSpacing(c, true), (((ConnectorBox)box).getOwner().getMaxY()-((ConnectorBox)box).getOwner().getMinY())/2.00000001);

                double minY = ((ConnectorBox)box).getOwner().getMinY()+offCenter;
                double maxY = ((ConnectorBox)box).getOwner().getMaxY()-offCenter;

                pt.setY(RoutingGeometry.clamp(y/totalWeight, minY, maxY));
            }

            adjustShape(box, pt, horzAligned, vertAligned, boundEdges);

            ((OrthogonalPath)box).index = 1;
        }

        // Invalidated after every accepted connector, whichever branch was taken.
        diagram.invalidate();

        return true;
    }



    private void setConnectorSide(ConnectorBox box, Direction dir, Collection boundEdges) {
        box.setSide(dir);
    }

    /**
     * Collapses the box to the location on each aligned axis; on a locked axis it keeps its
     * current extent.
     */
    protected void adjustShape(RoutingBox bx, TSPoint location, boolean alignHorz, boolean alignVert, List boundEdges) {
        double minX = bx.getLeftX();
        double maxX = bx.getRightX();
        double minY = bx.getBottomY();
        double maxY = bx.getTopY();


        if (alignHorz) {
            minX = location.getX();
            maxX = location.getX();
        }

        if (alignVert) {
            minY = location.getY();
            maxY = location.getY();
        }

        bx.setBounds(minX, minY, maxX, maxY);

        // Bound edges touching this box get their end segments moved to the new start or end
        // coordinate, so the paths stay attached.
        if (boundEdges != null) {
            // Update the edges' turning points to reflect any modification
            // applied to the containing shape.
            for (RoutedEdgePath e: (List<RoutedEdgePath>)boundEdges) {
                if (e.getSourceShape()==bx) {
                    e.getFirstSegment().setFixed(e.getStartPoint().getFixed());
                    e.getFirstSegment().refresh();
                }

                if (e.getTargetShape()==bx) {
                    e.getLastSegment().setFixedAt(e.getEndPoint().getFixed());
                    e.getLastSegment().refresh();
                }
            }
        }
    }
}
