/*
 * Decides, for a diagram, whether a segment is covered, what spacing two oriented segments need
 * and whether the policy is on; NormalizationOperation uses computeSpacing for its gaps and
 * separations.
 */
package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;

public interface SpacingPolicy
{

    public boolean isApplicable(RoutingDiagram diagram, OrientedSegment segment);


    public double computeSpacing(RoutingDiagram diagram, OrientedSegment segment1, OrientedSegment segment2)
            throws CloneNotSupportedException;


    public boolean isEnabled();
}
