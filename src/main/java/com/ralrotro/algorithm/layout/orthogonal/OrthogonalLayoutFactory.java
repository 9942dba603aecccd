package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.LayoutSettingsApplier;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSLayoutInputTailor;
import com.ralrotro.service.layout.TSOrthogonalLayoutInputTailor;

/**
 * Utility class to create orthogonal layout settings.
 * 
 */
public class OrthogonalLayoutFactory {

    /**
     * Creates the orthogonal layout settings for the given graph from the
     * service input data.
     *
     * @param data
     * The service input data.
     *
     * @param graph
     * The graph to layout.
     *
     * @param constraintManager
     * The constraint manager.
     *
     * @return  the orthogonal layout settings.
     */
    public static LayoutContext2 createLayout(
        TSServiceInputData data,
        TSDGraph graph,
        AbstractConstraintEventHandler constraintManager) {

        // The general layout settings are applied first, so the orthogonal values set after them
        // take precedence.
        OrthogonalLayoutSettings settings = new OrthogonalLayoutSettings(graph, constraintManager);

        LayoutSettingsApplier.applyLayoutSettings(data, graph, settings);

        TSOrthogonalLayoutInputTailor tailor = new TSOrthogonalLayoutInputTailor(data, graph);

        // Each tailor spacing is halved here, so a spacing of 20 is stored as 10.
        settings.setHorizontalNodeSpacing(tailor.getHorizontalSpacingBetweenNodes() / 2.0);
        settings.setVerticalNodeSpacing(tailor.getVerticalSpacingBetweenNodes() / 2.0);
        settings.setHorizontalEdgeSpacing(tailor.getHorizontalSpacingBetweenEdges() / 2.0);
        settings.setVerticalEdgeSpacing(tailor.getVerticalSpacingBetweenEdges() / 2.0);

        settings.setKeepNodeSizes(tailor.getKeepNodeSizes());
        settings.setAspectRatio(tailor.getAspectRatio());
        settings.setStrictIncremental(tailor.getStrictIncremental());

        // Comb labeling stays on only when labeling is being performed. Otherwise it is forced off
        // whatever the tailor says.
        if (new TSLayoutInputTailor(data).getPerformLabeling()) {
            settings.setUseCombLabeling(tailor.getUseCombLabeling());
        }
        else {
            settings.setUseCombLabeling(false);
        }

        return settings;
    }
}
