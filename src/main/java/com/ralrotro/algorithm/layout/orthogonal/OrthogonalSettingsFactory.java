package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.LayoutInputConfigurator;
import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSLayoutInputTailor;
import com.ralrotro.service.layout.TSOrthogonalLayoutInputTailor;

/**
 * This class creates an input object for a nested orthogonal layout given a service input and a 
 * service constraint handler. 
 *
 */
public class OrthogonalSettingsFactory 
{
    
    /**
     * Creates an orthogonal layout settings object. 
     * 
     * @param serviceInput a {@link TSServiceInputData service input} object containing service-specific values.
     * @param ownerGraph a {@link TSDGraph owner graph} whose contents are to be configured by the orthogonal layout algorithm.
     * @param constraintHandler a constraint handler.
     * @return the layout input
     */
    public static NestedLayoutInput createSettings(TSServiceInputData serviceInput, TSDGraph ownerGraph, AbstractConstraintEventHandler constraintHandler) 
    {
        TSOrthogonalLayoutInputTailor tailor;
        // Service-level options are applied first, then the orthogonal-specific values below
        // overwrite any overlap.
        OrthogonalGraphLayout settings = new OrthogonalGraphLayout(ownerGraph, constraintHandler);
        LayoutInputConfigurator.configure(serviceInput, ownerGraph, settings);
        tailor = new TSOrthogonalLayoutInputTailor(serviceInput, ownerGraph);
        
        // Each tailor spacing is halved, so a spacing of 20 between nodes becomes 10 here.
        settings.setHorizontalNodeSpacing(tailor.getHorizontalSpacingBetweenNodes() / 2.0);
        settings.setVerticalNodeSpacing(tailor.getVerticalSpacingBetweenNodes() / 2.0);
        settings.setHorizontalEdgeSpacing(tailor.getHorizontalSpacingBetweenEdges() / 2.0);
        settings.setVerticalEdgeSpacing(tailor.getVerticalSpacingBetweenEdges() / 2.0);
        settings.setKeepNodeSizes(tailor.getKeepNodeSizes());
        settings.setAspectRatio(tailor.getAspectRatio());
        settings.setStrictAspectRatio(tailor.getStrictAspectRatio());
        
        settings.setStrictIncremental(tailor.getStrictIncremental());
        settings.setQuality(tailor.getQuality());
        
        // Comb labeling is only used when labeling is performed
        if ((new TSLayoutInputTailor(serviceInput)).getPerformLabeling()) {
            settings.setUseCombLabeling(tailor.getUseCombLabeling());
        }
        else {
            settings.setUseCombLabeling(false);
        }
        
        return settings;
    }
    
}
