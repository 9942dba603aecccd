package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.drawing.TSDNode;

import java.util.HashSet;
import java.util.Set;

/**
 * The inputs to the algorithm that arranges constrained Nodes into a grid.
 */
public class GridLayoutOptions extends NestedLayoutInput {

    /**
     * The enabled switch.
     */
    private boolean enabled = true;

    /**
     * Passed to the packer as its adjustable switch.
     */
    private boolean compact = true;
    /**
     * FixedRegionGridLayout passes 1/scale to the packer; zero is treated as 1.
     */
    private double scale = 1.0;
    /**
     * Passed to the packer as its margin.
     */
    private double gap = 20.0;
    /**
     * Passed to the packer as its tolerance.
     */
    private double padding = 0.1;
    /**
     * Passed to the packer as its maximum spacing.
     */
    private double nodeSpacing = 20.0;
    /**
     * Passed to the packer as its spacing ratio.
     */
    private double ratio = 0.3;
    /**
     * A set, so adding a node twice has no effect.
     */
    private Set nodes = new HashSet();

    /**
     * Sets the enabled switch.
     *
     * @param enabled the enabled switch.
     */
    public void setEnabled(boolean enabled) {
        // FixedRegionGridLayout passes this as the packer's allow-flip switch.
        this.enabled = enabled;
    } // setEnabled()

    /**
     * Gets the enabled switch.
     *
     * @return the enabled switch.
     */
    public boolean getEnabled() {
        return enabled;
    } // getEnabled()

    /**
     * Gets the adjustable switch of this algorithm.
     *
     * @return the adjustable switch.
     */
    public boolean getCompact() {
        return compact;
    } // getCompact()

    /**
     * Sets the adjustable switch of this algorithm.
     *
     * @param compact the adjustable switch.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    } // setCompact()

    /**
     * Sets the uniform scale factor to be applied on all packed grid unit.
     *
     * @param scale the uniform scale factor to be applied on all packed grid unit.
     */
    public void setScale(double scale) {
        this.scale = scale;
    } // setScale()

    /**
     * Gets the uniform scale factor to be applied on all packed grid unit.
     *
     * @return the uniform scale factor to be applied on all packed grid unit.
     */
    public double getScale() {
        return scale;
    } // getScale()

    /**
     * Sets the amount of distance between two components.
     *
     * @param gap the amount of distance between two components.
     */
    public void setGap(double gap) {
        this.gap = gap;
    } // setGap()

    /**
     * Gets the amount of distance between two components.
     *
     * @return the amount of distance between two components.
     */
    public double getGap() {
        return gap;
    } // getGap()

    /**
     * Sets the padding percentage between two components.
     *
     * @param padding the padding percentage between two components.
     */
    public void setPadding(double padding) {
        this.padding = padding;
    } // setPadding()

    /**
     * Gets the padding percentage between two components.
     *
     * @return the padding percentage between two components.
     */
    public double getPadding() {
        return padding;
    } // getPadding()

    /**
     * Sets the maximum amount of distance between two nodes/grids.
     *
     * @param nodeSpacing the maximum amount of distance between two nodes/grids.
     */
    public void setNodeSpacing(double nodeSpacing) {
        this.nodeSpacing = nodeSpacing;
    } // setNodeSpacing()

    /**
     * Gets the maximum amount of distance between two nodes/grids.
     *
     * @return the maximum amount of distance between two nodes/grids.
     */
    public double getNodeSpacing() {
        return nodeSpacing;
    } // getNodeSpacing()

    /**
     * Sets the spacing ratio of a layout.
     *
     * @param ratio the spacing ratio of a layout.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
    } // setRatio()

    /**
     * Gets the spacing ratio of a layout.
     *
     * @return the spacing ratio of a layout.
     */
    public double getRatio() {
        return ratio;
    } // getRatio()

    /**
     * Adds a node to be passed on to the packing algorithm.
     *
     * @param node the node to be added.
     */
    public void addNode(TSDNode node) {
        nodes.add(node);
    } // addNode()

    /**
     * Adds a collection of nodes to be passed on to the packing algorithm.
     *
     * @param set the set of nodes to be added.
     */
    public void addNodes(Set set) {
        // Every element must be a TSDNode. Elements are copied, so later changes to the given set
        // are not seen.
        for (TSDNode node : (Set<TSDNode>) set) {
            nodes.add(node);
        }
    } // addNodes()

    /**
     * Gets the nodes passed on to the packing algorithm.
     *
     * @return the nodes passed on to the packing algorithm.
     */
    public Set getNodeSet() {
        // Returns the live set; changes made by the caller alter these options.
        return nodes;
    } // getNodeSet()

    /**
     * Clears the nodes passed on to the packing algorithm.
     */
    public void clearNodes() {
        nodes.clear();
    } // clearNodes()
}

/* GridLayoutOptions.java */
