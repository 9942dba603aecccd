package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;

/**
 * Interface used for normalization rules
 * 
 */
public interface NormalizationRule
{
    /**
     * Measures gap between adjacent labels
     * 
     * @param diagram
     * @param inBox
     * @param inFirst
     * @param inSecond
     * @restriction <b>Requires</b>: inFirst &lt;= inSecond. 
     * @restriction <b>Requires</b>: inBox != null.
     * @return double Returns the gap between the two input segments. 
     */
    public double measureGap(RoutingDiagram diagram,
        OrthogonalBox inBox,
        OrientedSegment inFirst,
        OrientedSegment inSecond);
    
    /**
     * Is the rule relevant to the input label box
     * 
     * @param diagram
     * @param inBox
     * @restriction <b>Requires</b>: inBox nonnull.
     * @return  boolean Returns true if relevant to the input label box and false otherwise.
     */
    public boolean isRelevant(RoutingDiagram diagram, OrientedSegment inBox);

    /**
     * Is this rule active (i.e. used)
     * 
     * @return boolean Returns true if this rules is in use and false otherwise.  
     */
    public boolean isActive();
}
