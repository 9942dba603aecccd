package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.Iterator;

/**
 * The default routing operation.
 * Sets up the constraints specified for the node port connectors.
 */
public class DefaultOperation implements RoutingOperation {


    /**
     * Constructs an operation.
     */
    public DefaultOperation() {
    }


    /**
     * Returns the name of the operation.
     *
     * @return The name of the operation.
     */
    public String getName() {
        return "Default operation";
    }


    /**
     * Applies the operation on the given routing diagram.
     *
     * @param  routingDiagram  The given routing diagram for the context.
     * @return  <code>true</code> if the operation was successful;
     *          returns <code>false</code> otherwise.
     */
    public boolean apply(RoutingDiagram routingDiagram) {

        // Connections are prepared before any constraint is added, and are updated afterwards only
        // if some edge actually changed.
        routingDiagram.prepareConnections();

        RoutedEdgePath route;

        boolean changed = false;

        for (Iterator I = routingDiagram.getRoutes().iterator(); I.hasNext();) {

            route = (RoutedEdgePath)I.next();

            changed |= applyToEdge(route, routingDiagram);
        }

        if (changed) {
            routingDiagram.updateConnections();
        }
        
        // Always reports success, whether or not anything changed.
        return true;
    }


    /**
     * Applies the operation on the given edge.
     *
     * @param  edgePath       Routing contour for the edge.
     * @param  routingDiagram Routing diagram for the context.
     *
     * @return  <code>true</code> if a constraint was added to the edge;
     *          returns <code>false</code> otherwise.
     */
    private boolean applyToEdge(RoutedEdgePath edgePath, RoutingDiagram routingDiagram) {

        boolean changed = false;
        ConnectorBox connectorBox;

        if (edgePath.getSourceNode2().isConnector()) {

            connectorBox = (ConnectorBox)edgePath.getSourceNode2();

            // After the isConnector() check this null test cannot be false, but it guards the cast
            // result.
            if (connectorBox != null) {
                // The route end is connected even when the connector has no connection; only the
                // constraint depends on a connection being present.
                edgePath.connectStart(routingDiagram, connectorBox);
                if (connectorBox.getConnection() != null) {
                    edgePath.addConstraint(connectorBox.getConnection());
                    changed = true;
                }
            }
        }

        if (edgePath.getTargetNode2().isConnector()) {

            connectorBox = (ConnectorBox)edgePath.getTargetNode2();

            if (connectorBox != null) {
                edgePath.connectEnd(routingDiagram, connectorBox);
                if (connectorBox.getConnection() != null) {
                    // The target side takes its own constraint method, separate from the source
                    // side.
                    edgePath.addTargetConstraint(connectorBox.getConnection());
                    changed = true;
                }
            }
        }

        return changed;
    }
}
