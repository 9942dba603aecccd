package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.layout.LayoutContext2;

/**
 * This context defines parameters for the ExactLocationGridLayout algorithm.
 *
 */
public class ExactLocationGridOptions extends LayoutContext2 {

    /**
     * Scale whose inverse is passed to the packing step. Zero is treated as one.
     */
    private double scale2;

    /**
     * Spacing passed to the packing step.
     */
    private double cellWidth;

    /**
     * Ratio passed to the packing step as its margin.
     */
    private double ratio;

    /**
     * Padding used for single nodes in the packing step.
     */
    private double cellHeight;

    /**
     * Margin used for single nodes in the packing step.
     */
    private double margin;

    /**
     * Flag passed to the packing step as its refine option.
     */
    private boolean preserveOrder;

    /**
     * Flag passed to the packing step as its merge singles option.
     */
    private boolean centered;


    // Constructors.

    /**
     * Public default constructor.
     *
     */
    public ExactLocationGridOptions() {
        super();

        // A scale of 1 passes an unscaled factor of 1 / 1 to the packing step.
        this.scale2 = 1.0d;
        this.cellWidth = 20;
        this.ratio = 0.3;
        this.cellHeight = 20;
        this.margin = 0.1;
        this.preserveOrder = true;
        this.centered = true;
    }


    /**
     * Sets the preserve order flag on or off.
     *
     * @param value New flag value.  Default value is true.
     */
    public void setPreserveOrder(boolean value) {
        this.preserveOrder = value;
    }

    /**
     * Returns the preserve order flag.
     *
     * @return Preserve order flag.  Default is true.
     */
    public boolean isPreserveOrder() {
        return this.preserveOrder;
    }


    /**
     * Returns the flipped flag.
     *
     * @return Flipped flag.  Default is true.
     */
    public boolean isFlipped() {
        // The centered field backs the flipped flag and is passed on as the merge singles option.
        return this.centered;
    }

    /**
     * Sets the flipped flag.
     *
     * @param value New flag value.
     */
    public void setFlipped(boolean value) {
        this.centered = value;
    }


    /**
     * Sets the scale.
     *
     * @param value Scale.
     */
    public void setScale2(double value) {
        this.scale2 = value;
    }

    /**
     * Returns the scale.
     *
     * @return Scale.  Default is 1.
     */
    public double getScale2() {
        return this.scale2;
    }


    /**
     * Sets the padding used for single nodes.
     *
     * @param value Padding used for single nodes.
     */
    public void setCellHeight(double value) {
        this.cellHeight = value;
    }

    /**
     * Returns the padding used for single nodes.
     *
     * @return Padding used for single nodes.  Default is 20.
     */
    public double getCellHeight() {
        // The cellHeight field backs the single node padding, not a row height.
        return this.cellHeight;
    }


    /**
     * Sets the margin used for single nodes.
     *
     * @param value Margin used for single nodes.
     */
    public void setMargin(double value) {
        this.margin = value;
    }

    /**
     * Returns the margin used for single nodes.
     *
     * @return Margin used for single nodes.  Default is 0.1.
     */
    public double getMargin() {
        return this.margin;
    }


    /**
     * Sets the node spacing.
     *
     * @param value Node spacing.
     */
    public void setNodeSpacing(double value) {
        this.cellWidth = value;
    }

    /**
     * Returns the node spacing.
     *
     * @return Node spacing.  Default is 20.
     */
    public double getNodeSpacing() {
        // The cellWidth field backs the node spacing, which the packing step receives as its
        // spacing.
        return this.cellWidth;
    }


    /**
     * Sets the ratio.
     *
     * @param value Ratio.
     */
    public void setRatio(double value) {
        this.ratio = value;
    }

    /**
     * Returns the ratio.
     *
     * @return Ratio.  Default is 0.3.
     */
    public double getRatio() {
        // The packing step receives this ratio as its margin, not as an aspect ratio.
        return this.ratio;
    }


}
