package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.IndexedList;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Operation that copies the bundles of the source diagram into the given diagram,
 * using the segments of the given diagram that correspond to the bundled segments.
 */
public class BundleIntegrationOperation implements RoutingOperation {

    private RoutingDiagram sourceDiagram;

    /**
     * Constructs the operation.
     * @param sourceDiagram The diagram to import shapes from.
     */
    public BundleIntegrationOperation(RoutingDiagram sourceDiagram) {
        this.sourceDiagram = sourceDiagram;
    }

    /**
     * Applies the operation on the given routing diagram.
     *
     * @param  routingDiagram  The given routing diagram for the context.
     * @return  <code>true</code> if the operation was successful;
     *          returns <code>false</code> otherwise.
     */
    public boolean execute(RoutingDiagram routingDiagram) {

        if (sourceDiagram != null) {

            for (Iterator iter = sourceDiagram.getBundles().iterator(); iter.hasNext();) {
                IndexedList bundle = (IndexedList)iter.next();

                List bundleElements = new ArrayList();

                boolean found = true;

                for (Iterator iter2 = bundle.getItems().iterator(); iter2.hasNext();) {
                    ShapeSegment seg = (ShapeSegment)iter2.next();

                    ShapeSegment target = findIntegratedSegment(routingDiagram, seg);

                    if (target != null) {
                        bundleElements.add(target);
                    } else {
                        found = false;
                    }
                }

                // A bundle is added even when some segments were not found and the list is partial
                // or empty; the found flag is not used.
                routingDiagram.addBundle(new IndexedList(bundleElements, 1), false);
            }
        }

        return true;
    }


    private ShapeSegment findIntegratedSegment(RoutingDiagram routingDiagram, OrientedSegment seg) {
        OrthogonalPath owner = (OrthogonalPath)seg.getOwner();

        OrthogonalPath shape = routingDiagram.getShapeFor(owner.attachment);

        if (shape != null) {
            // The match is made by the segment's sequence position within the owner's counterpart
            // shape.
            return shape.getSegment(seg.getSequence());
        }

        return null;
    }

    /**
     * Returns the name of the operation.
     *
     * @return The name of the operation.
     */
    public String getName() {
        return "Bundle integration";
    }

}
