package com.ralrotro.algorithm.layout;

import com.ralrotro.drawing.TSDNode;

/**
 * A class that houses parameters for calculating distances considering node sizes.
 */
public class NodeSpacingParameters {
    
    /**
     * The base horizontal distance.
     */
    private double horizontalBase;
    
    /**
     * The horizontal node width factor.
     */
    private double horizontalWidthFactor;
    
    /**
     * The horizontal distance.
     */
    private double horizontalNodeOffset;
    
    /**
     * The base vertical distance.
     */
    private double verticalBase;
    
    /**
     * The vertical node height factor.
     */
    private double verticalHeightFactor;
    
    /**
     * The vertical distance.
     */
    private double verticalNodeOffset;
    
    
    /**
     * Constructor that takes in the required parameters.
     *
     * @param horizontalWidthFactor
     *            The horizontal factor for node sizes.
     * @param verticalHeightFactor
     *            The vertical factor for node sizes.
     * @param horizontalBase
     *            The base horizontal distance.
     * @param verticalBase
     *            The base vertical distance.
     * @param horizontalNodeOffset
     *            The horizontal distance.
     * @param verticalNodeOffset
     *            The vertical distance.
     */
    public NodeSpacingParameters(double horizontalWidthFactor, double verticalHeightFactor, double horizontalBase,
        double verticalBase, double horizontalNodeOffset, double verticalNodeOffset) {
        this.horizontalWidthFactor = horizontalWidthFactor;
        this.verticalHeightFactor = verticalHeightFactor;
        this.horizontalBase = horizontalBase;
        this.verticalBase = verticalBase;
        this.horizontalNodeOffset = horizontalNodeOffset;
        this.verticalNodeOffset = verticalNodeOffset;
    }
    
    
    /**
     * Starting from the base horizontal distance, calculates the required space
     * for the specified nodes.
     * 
     * @param node1
     *            First node to consider.
     * @param node2
     *            Second node to consider.
     * @return the required space between the specified nodes, horizontally.
     */
    public double getHorizontalSeparation(TSDNode node1, TSDNode node2) {
        return getHorizontalSeparation(node1.getLocalWidth(), node2.getLocalWidth());
    }
    
    
    /**
     * Starting from the base horizontal distance, calculates the required space
     * for the specified nodes.
     * 
     * @param width1
     *            First node's width.
     * @param width2
     *            Second node's width.
     * @return the required space between the specified nodes, horizontally.
     */
    public double getHorizontalSeparation(double width1, double width2) {
        // Base is applied once per node; e.g. base 10, factor 0.5, widths 20 and 40 give 20 + 30 =
        // 50.
        return 2* horizontalBase + horizontalWidthFactor * (width1 + width2);
    }
    
    
    /**
     * Starting from the base vertical distance, calculates the required space
     * for the specified nodes.
     * 
     * @param node1
     *            First node to consider.
     * @param node2
     *            Second node to consider.
     * @return the required space between the specified nodes, vertically.
     */
    public double getVerticalSeparation(TSDNode node1, TSDNode node2) {
        return getVerticalSeparation(node1.getLocalHeight(), node2.getLocalHeight());
    }
    
    
    /**
     * Starting from the base vertical distance, calculates the required space
     * for the specified nodes.
     * 
     * @param height1
     *            First node's height.
     * @param height2
     *            Second node's height.
     * @return the required space between the specified nodes, vertically.
     */
    public double getVerticalSeparation(double height1, double height2) {
        // Same form as horizontal: e.g. base 5, factor 0.25, heights 8 and 12 give 10 + 5 = 15.
        return 2* verticalBase + verticalHeightFactor * (height1 + height2);
    }
    
    
    /**
     * Calculates the extent beyond the edge of the node bounds for the
     * specified node.
     * 
     * @param node
     *            The node to consider.
     * @return the extent a node should have horizontally, considering margins.
     */
    public double getHorizontalExtent(TSDNode node) {
        // One side's share of the separation plus the node offset; e.g. base 10, factor 0.5, width
        // 20, offset 3 give 23.
        return horizontalBase + horizontalWidthFactor * node.getLocalWidth() + horizontalNodeOffset;
    }
    
    
    /**
     * Calculates the extent beyond the edge of the node bounds for the
     * specified node.
     * 
     * @param node
     *            The node to consider.
     * @return the extent a node should have vertically, considering margins.
     */
    public double getVerticalExtent(TSDNode node) {
        return verticalBase + verticalHeightFactor * node.getLocalHeight() + verticalNodeOffset;
        
    }
    
    
    /**
     * Calculates the total horizontal margin for a node.
     * 
     * @return the total horizontal node margin.
     */
    public double getHorizontalMargin() {
        // The offset applies on both sides of the node.
        return 2* horizontalNodeOffset;
    }
    
    
    /**
     * Calculates the total vertical margin for a node.
     * 
     * @return the total vertical node margin.
     */
    public double getVerticalMargin() {
        return 2 * verticalNodeOffset;
    }
    
    
    /**
     * Calculates the total horizontal margin for a node.
     * 
     * @return the total horizontal node margin.
     */
    public double getHorizontalMarginTotal() {
        return getHorizontalMargin();
    }
    
    
    /**
     * Calculates the total vertical margin for a node.
     * 
     * @return the total vertical node margin.
     */
    public double getVerticalMarginTotal() {
        return getVerticalMargin();
    }
    
    
    /**
     * @return the horizontalBase
     */
    public double getHorizontalBase() {
        return horizontalBase;
    }
    
    
    /**
     * @return the verticalBase
     */
    public double getVerticalBase() {
        return verticalBase;
    }
    
    
    /**
     * @return the horizontalWidthFactor
     */
    public double getHorizontalWidthFactor() {
        return horizontalWidthFactor;
    }
    
    
    /**
     * @return the verticalHeightFactor
     */
    public double getVerticalHeightFactor() {
        return verticalHeightFactor;
    }
    
    
    /**
     * @return the horizontalNodeOffset
     */
    public double getHorizontalNodeOffset() {
        return horizontalNodeOffset;
    }
    
    
    /**
     * @return the verticalNodeOffset
     */
    public double getVerticalNodeOffset() {
        return verticalNodeOffset;
    }

// End of class
}
