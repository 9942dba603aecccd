package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

/**
 * Settings for the orthogonal layout algorithm.
 * 
 */
public class OrthogonalLayoutSettings extends LayoutContext2 {

    /**
     * Defaults that apply until createLayout or a caller sets them.
     */
    private double horizontalNodeSpacing = 60.0;

    private double verticalNodeSpacing = 60.0;

    private double verticalEdgeSpacing = 12.0;

    private double horizontalEdgeSpacing = 12.0;

    /**
     * A zero aspect ratio is the value left in place when nothing sets one.
     */
    private double aspectRatio = 0.0;

    private boolean keepNodeSizes = false;

    private boolean strictIncremental = false;

    private boolean useCombLabeling = false;


    /**
     * Creates a new instance.
     *
     * @param  graph
     * The graph to layout.
     *
     * @param  constraintManager
     * The constraint manager.
     */
    public OrthogonalLayoutSettings(TSDGraph graph, AbstractConstraintEventHandler constraintManager) {
        super(graph, constraintManager);
    }


    /**
     * Returns the horizontal spacing between nodes.
     *
     * @return  the horizontal spacing between nodes.
     */
    public double getHorizontalNodeSpacing() {
        return horizontalNodeSpacing;
    }


    /**
     * Sets the horizontal spacing between nodes.
     *
     * @param  horizontalNodeSpacing
     * The horizontal spacing between nodes.
     */
    public void setHorizontalNodeSpacing(
        double horizontalNodeSpacing) {

        this.horizontalNodeSpacing = horizontalNodeSpacing;
    }


    /**
     * Returns the vertical spacing between nodes.
     *
     * @return  the vertical spacing between nodes.
     */
    public double getVerticalNodeSpacing() {
        return verticalNodeSpacing;
    }


    /**
     * Sets the vertical spacing between nodes.
     *
     * @param  verticalNodeSpacing
     * The vertical spacing between nodes.
     */
    public void setVerticalNodeSpacing(
        double verticalNodeSpacing) {

        this.verticalNodeSpacing = verticalNodeSpacing;
    }


    /**
     * Returns the vertical spacing between edges.
     *
     * @return  the vertical spacing between edges.
     */
    public double getVerticalEdgeSpacing() {
        return verticalEdgeSpacing;
    }


    /**
     * Sets the vertical spacing between edges.
     *
     * @param  verticalEdgeSpacing
     * The vertical spacing between edges.
     */
    public void setVerticalEdgeSpacing(
        double verticalEdgeSpacing) {

        this.verticalEdgeSpacing = verticalEdgeSpacing;
    }


    /**
     * Returns the horizontal spacing between edges.
     *
     * @return  the horizontal spacing between edges.
     */
    public double getHorizontalEdgeSpacing() {
        return horizontalEdgeSpacing;
    }


    /**
     * Sets the horizontal spacing between edges.
     *
     * @param  horizontalEdgeSpacing
     * The horizontal spacing between edges.
     */
    public void setHorizontalEdgeSpacing(
        double horizontalEdgeSpacing) {

        this.horizontalEdgeSpacing = horizontalEdgeSpacing;
    }


    /**
     * Returns the aspect ratio of the drawing.
     *
     * @return  the aspect ratio of the drawing.
     */
    public double getAspectRatio() {
        return aspectRatio;
    }


    /**
     * Sets the aspect ratio of the drawing.
     *
     * @param  aspectRatio
     * The aspect ratio of the drawing.
     */
    public void setAspectRatio(
        double aspectRatio) {

        this.aspectRatio = aspectRatio;
    }


    /**
     * Returns true if we should keep node sizes.
     *
     * @return  true if we should keep node sizes.
     */
    public boolean isKeepNodeSizes() {
        return keepNodeSizes;
    }


    /**
     * Set to true if we should keep node sizes.
     *
     * @param  keepNodeSizes
     * True if we should keep node sizes.
     */
    public void setKeepNodeSizes(
        boolean keepNodeSizes) {

        this.keepNodeSizes = keepNodeSizes;
    }


    /**
     * Returns true if the layout is strict incremental.
     *
     * @return  true if strict incremental.
     */
    public boolean isStrictIncremental() {
        return strictIncremental;
    }


    /**
     * Set to true if we want strict incremental.
     *
     * @param  strictIncremental
     * True if strict incremental.
     */
    public void setStrictIncremental(
        boolean strictIncremental) {

        this.strictIncremental = strictIncremental;
    }


    /**
     * Set to true if we want to use the comb labeling option.
     *
     * @param  useCombLabeling
     * True if we want to use the comb labeling.
     */
    public void setUseCombLabeling(
        boolean useCombLabeling) {

        this.useCombLabeling = useCombLabeling;
    }


    /**
     * Returns the comb labeling state.
     *
     * @return  the comb labeling state.
     */
    boolean isUseCombLabeling() {
        // Package-private, so only code in this package reads the comb flag.
        return useCombLabeling;
    }
}
