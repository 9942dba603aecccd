package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.util.option.LayoutOptionHelper;

/**
 * Input tailor for the orthogonal layout algorithm. By using the methods
 * found in the orthogonal layout input tailor, proper options are set in
 * the input data.  This is an alternate way to set options directly
 * in the inputData option map.
 *
 * @see TSGeneralLayoutInputTailor @see TSLayoutInputTailor
 */
public class TSOrthogonalLayoutInputTailor extends TSGeneralLayoutInputTailor
{
    // ========================================================================
    // CONSTRUCTOR
    // ========================================================================

    /**
     * Constructs the tailor from the given input data and graph..
     *
     * @param inputData the TSServiceInputData to tailor
     * @param graph     the TSDGraph to associate with this tailor
     */
    public TSOrthogonalLayoutInputTailor(TSServiceInputData inputData, TSDGraph graph)
    {
        // Options set through this constructor are keyed on the given graph.
        super(inputData, graph);
    }

    /**
     * Constructs a tailor from a individual input data.
     *
     * @param inputData TSServiceInputData
     */
    public TSOrthogonalLayoutInputTailor(TSServiceInputData inputData)
    {
        super(inputData);
    }
    // ========================================================================
    // GENERAL METHODS
    // ========================================================================

    /**
     * Sets the orthogonal layout service as the current layout style to use.
     */
    public void setAsCurrentLayoutStyle()
    {
        // Delegates to setLayoutStyle with the orthogonal style code.
        setLayoutStyle(2);
    }

    /**
     * Sets the horizontal spacing between nodes for the layout style.
     *
     * @param value The new horzontal spacing between nodes.
     */
    public void setHorizontalSpacingBetweenNodes(double value)
    {
        // Each orthogonal option is stored per graph, on the graph returned by getGraph.
        getInputData().setOption(
                getGraph(),
                "layout:orthogonal:graph:horizontalSpacingBetweenNodes",
                value);
    }

    /**
     * Gets the horizontal spacing between nodes for the layout style.
     *
     * @return the horizontal spacing between nodes.
     */
    public double getHorizontalSpacingBetweenNodes()
    {
        // The cast requires the layout helper to be a LayoutOptionHelper. The same holds for every
        // getter in this class.
        return ((LayoutOptionHelper) getLayoutHelper()).getDoubleOption(
                getInputData(),
                getGraph(),
                "layout:orthogonal:graph:horizontalSpacingBetweenNodes");
    }

    /**
     * Sets the vertical spacing between nodes for the layout style.
     *
     * @param value The new vertical spacing between nodes.
     */
    public void setVerticalSpacingBetweenNodes(double value)
    {
        getInputData().setOption(
                getGraph(),
                "layout:orthogonal:graph:verticalSpacingBetweenNodes",
                value);
    }

    /**
     * Gets the vertical spacing between nodes for the layout style.
     *
     * @return the vertical spacing between nodes.
     */
    public double getVerticalSpacingBetweenNodes()
    {
        return ((LayoutOptionHelper) getLayoutHelper()).getDoubleOption(
                getInputData(),
                getGraph(),
                "layout:orthogonal:graph:verticalSpacingBetweenNodes");
    }

    /**
     * Sets the horizontal spacing between edges for the layout style.
     *
     * @param value The new horzontal spacing between edges.
     */
    public void setHorizontalSpacingBetweenEdges(double value)
    {
        // Edge spacing is stored apart from node spacing, so the two can be tuned independently.
        getInputData().setOption(
                getGraph(),
                "layout:orthogonal:graph:horizontalSpacingBetweenEdges",
                value);
    }

    /**
     * Gets the horizontal spacing between edges for the layout style.
     *
     * @return the horizontal spacing between edges.
     */
    public double getHorizontalSpacingBetweenEdges()
    {
        return ((LayoutOptionHelper) getLayoutHelper()).getDoubleOption(
                getInputData(),
                getGraph(),
                "layout:orthogonal:graph:horizontalSpacingBetweenEdges");
    }

    /**
     * Sets the vertical spacing between edges for the layout style.
     *
     * @param value The new vertical spacing between edges.
     */
    public void setVerticalSpacingBetweenEdges(double value)
    {
        getInputData().setOption(
                getGraph(),
                "layout:orthogonal:graph:verticalSpacingBetweenEdges",
                value);
    }

    /**
     * Gets the vertical spacing between edges for the layout style.
     *
     * @return the vertical spacing between edges.
     */
    public double getVerticalSpacingBetweenEdges()
    {
        return ((LayoutOptionHelper) getLayoutHelper()).getDoubleOption(
                getInputData(),
                getGraph(),
                "layout:orthogonal:graph:verticalSpacingBetweenEdges");
    }

    /**
     * Sets the quality for the layout style.
     *
     * @param value The new quality.
     */
    public void setQuality(int value)
    {
        // The quality value is stored as an int without any range check here.
        getInputData().setOption(
                getGraph(),
                "layout:orthogonal:graph:quality",
                value);
    }

    /**
     * Gets the quality for the layout style.
     *
     * @return the quality.
     */
    public int getQuality()
    {
        return ((LayoutOptionHelper) getLayoutHelper()).getIntOption(
                getInputData(),
                getGraph(),
                "layout:orthogonal:graph:quality");
    }

    /**
     * Set whether or not the original node sizes should be honored.
     *
     * @param keepNodeSizes honor node sizes
     */
    public void setKeepNodeSizes(boolean keepNodeSizes)
    {
        // Stored per graph, so different graphs can differ on whether node sizes are kept.
        getInputData().setOption(
                getGraph(),
                "layout:orthogonal:graph:keepNodeSizes",
                keepNodeSizes);
    }

    /**
     * Get whether or not the original node sizes should be honored.
     *
     * @return whether or not the original node sizes should be honored
     */
    public boolean getKeepNodeSizes()
    {
        return
                ((LayoutOptionHelper) getLayoutHelper()).getBooleanOption(
                        getInputData(),
                        getGraph(),
                        "layout:orthogonal:graph:keepNodeSizes");
    }

    /**
     * Sets the new layout drawing aspect ratio that the resultant drawing
     * must conform to.
     *
     * @param value the value of the  new aspect ratio
     */
    public void setAspectRatio(double value)
    {
        // Stored as given; this method does not validate the ratio.
        getInputData().setOption(
                getGraph(),
                "layout:orthogonal:graph:aspectRatio",
                value);
    }

    /**
     * Gets the layout drawing aspect ratio that the resultant drawing
     * must conform to.
     *
     * @return the value of the aspect ratio
     */
    public double getAspectRatio()
    {
        return ((LayoutOptionHelper) getLayoutHelper()).getDoubleOption(
                getInputData(),
                getGraph(),
                "layout:orthogonal:graph:aspectRatio");
    }

    /**
     * Sets whether to perform strict incremental layout.
     *
     * @param strict <code>true</code> to perform strict incremental layout;
     *               <code>false</code> to not.
     */
    public void setStrictIncremental(boolean strict)
    {
        // Separate from the incrementalLayout option kept on the graph manager; this one is per
        // graph.
        getInputData().setOption(
                getGraph(),
                "layout:orthogonal:graph:strictIncremental",
                strict);
    }

    /**
     * Gets whether to perform strict incremental layout.
     *
     * @return <code>true</code> if strict incremental layout;
     * <code>false</code> if not.
     */
    public boolean getStrictIncremental()
    {
        return ((LayoutOptionHelper) getLayoutHelper()).getBooleanOption(
                getInputData(),
                getGraph(),
                "layout:orthogonal:graph:strictIncremental");
    }

    /**
     * Sets whether to perform comb labeling.
     *
     * @param useCombLabeling <code>true</code> to perform comb labeling;
     *                        <code>false</code> to not.
     */
    public void setUseCombLabeling(boolean useCombLabeling)
    {
        // Stored per graph like the other orthogonal options.
        getInputData().setOption(
                getGraph(),
                "layout:orthogonal:graph:useCombLabeling",
                useCombLabeling);
    }

    /**
     * Gets whether to perform comb labeling.
     *
     * @return <code>true</code> if comb labeling;
     * <code>false</code> if not.
     */
    public boolean getUseCombLabeling()
    {
        return ((LayoutOptionHelper) getLayoutHelper()).getBooleanOption(
                getInputData(),
                getGraph(),
                "layout:orthogonal:graph:useCombLabeling");
    }
}
