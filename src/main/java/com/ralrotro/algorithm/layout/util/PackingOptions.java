package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.AbstractLayoutStep;
import com.ralrotro.drawing.geometry.TSRect;

import java.util.List;

/**
 * The class which contains the settings for the packing algorithm
 */
public class PackingOptions extends AbstractLayoutStep {

	/**
	 * A null list cannot be packed; execute reads its size.
	 */
	private List graphs = null;
	private boolean fixed = false;
	/**
	 * Used only when fixed is set; needs one rectangle per graph, in list order.
	 */
	private TSRect[] rects = null;
	/**
	 * 0 is read as 1 by the packer and others clamped to [0.02, 50]; it is the height-to-width
	 * ratio of the packing cells.
	 */
	private double scale = 1.0;
	/**
	 * Absolute space added on each side of a multi-node graph.
	 */
	private double spacing = 20;
	/**
	 * Fraction of a graph's size added on each side; 0.3 turns a width of 100 into 160 plus
	 * spacing.
	 */
	private double margin = 0.3;
	/**
	 * Absolute space added on each side of a graph holding one node and no edges.
	 */
	private double singleNodePadding = 20;
	/**
	 * Fractional margin for such lone-node graphs.
	 */
	private double singleNodeMargin = 0.1;
	/**
	 * Adds two rounds of squeezing per axis after a fixed layout.
	 */
	private boolean refine = true;
	/**
	 * Has no effect in a fixed layout.
	 */
	private boolean mergeSingles = true;

	/**
	 * Set the graphs.
	 * 
	 * @param graphs
	 *            The graphs to layout.
	 */
	public void setGraphs(List graphs) {
		this.graphs = graphs;
	}

	/**
	 * Get the graphs.
	 * 
	 * @return The graphs to layout.
	 */
	public List getGraphs() {
		return graphs;
	}

	/**
	 * Sets the fixed.
	 * 
	 * @param fixed
	 *            The fixed to set
	 */
	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	/**
	 * Gets whether or not the layout should be "fixed".
	 * 
	 * @return True if fixed.
	 */
	public boolean isFixed() {
		return this.fixed;
	}

	/**
	 * Set the refine.
	 * 
	 * @param refine
	 *            The refine to set
	 */
	public void setRefine(boolean refine) {
		this.refine = refine;
	}

	/**
	 * Gets whether or not the additional refinement passes are to be
	 * performed.
	 * 
	 * @return The refine
	 */
	public boolean isRefine() {
		return refine;
	}

	/**
	 * Sets whether or not the merging of single nodes is to be performed.
	 * 
	 * @param mergeSingles
	 *            boolean If true, the merging of single nodes is to be
	 *            performed.
	 */
	public void setMergeSingles(boolean mergeSingles) {
		this.mergeSingles = mergeSingles;
	}

	/**
	 * Gets whether or not the merging of single nodes is to be performed.
	 * 
	 * @return boolean Returns true if the merging of single nodes is to be
	 *         performed.
	 */
	public boolean isMergeSingles() {
		return mergeSingles;
	}

	/**
	 * Sets the scale for packing.
	 * 
	 * @param scale
	 *            The scale of the packing.
	 */
	public void setScale(double scale) {
		this.scale = scale;
	}

	/**
	 * Gets the scale for packing as set by {@link #setScale(double)}.
	 * 
	 * @return The scale.
	 */
	public double getScale() {
		return scale;
	}

	/**
	 * Sets the padding for the single node.
	 * 
	 * @param singleNodePadding
	 *            The singleNodePadding to set
	 */
	public void setSingleNodePadding(double singleNodePadding) {
		this.singleNodePadding = singleNodePadding;
	}

	/**
	 * Gets the padding, a single node will have.
	 * 
	 * @return The singleNodePadding
	 */
	public double getSingleNodePadding() {
		return singleNodePadding;
	}

	/**
	 * Sets the margin a single node will have.
	 * 
	 * @param singleNodeMargin
	 *            The singleNodeMargin to set
	 */
	public void setSingleNodeMargin(double singleNodeMargin) {
		this.singleNodeMargin = singleNodeMargin;
	}

	/**
	 * Gets the margin a single node will have.
	 * 
	 * @return The singleNodeMargin
	 */
	public double getSingleNodeMargin() {
		return singleNodeMargin;
	}

	/**
	 * Sets the amount of spacing between packing.
	 * 
	 * @param spacing
	 *            The spacing to set
	 */
	public void setSpacing(double spacing) {
		this.spacing = spacing;
	}

	/**
	 * Gets the amount of spacing between packing.
	 * 
	 * @return The spacing
	 */
	public double getSpacing() {
		return spacing;
	}

	/**
	 * Sets the margin.
	 * 
	 * @param margin
	 *            The margin to set
	 */
	public void setMargin(double margin) {
		this.margin = margin;
	}

	/**
	 * Gets the margin.
	 * 
	 * @return The margin
	 */
	public double getMargin() {
		return margin;
	}

	/**
	 * Sets the rectangles giving the graph positions for a fixed layout.
	 * 
	 * @param rects
	 *            The bounding rectangles to set
	 */
	public void setRects(TSRect[] rects) {
		this.rects = rects;
	}

	/**
	 * Gets the rectangles giving the graph positions for a fixed layout.
	 * 
	 * @return The bounding rectangles
	 */
	public TSRect[] getRects() {
		return rects;
	}

}
