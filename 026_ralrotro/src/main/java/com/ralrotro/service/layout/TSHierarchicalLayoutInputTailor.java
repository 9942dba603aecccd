package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.util.option.LayoutOptionHelper;

/**
 * Tailor class to manage the input to a hierarchical layout algorithm.
 */
public class TSHierarchicalLayoutInputTailor extends TSGeneralLayoutInputTailor {
    
    /**
     * Creates a hierarchical layout algorithm tailor.
     * 
     * @param inputData the input data object version for the algorithm.
     * @param context the graph context for the algorithm.
     */
    public TSHierarchicalLayoutInputTailor(TSServiceInputData inputData, TSDGraph context) {
        // The context graph becomes the owner of every hierarchical option set through getGraph().
        super(inputData, context);
    }
    
    /**
     * Creates a hierarchical layout algorithm tailor.
     * @param inputData the input data object version for the algorithm.
     */
    public TSHierarchicalLayoutInputTailor(TSServiceInputData inputData) {
        // No context graph yet; hierarchical options are stored against null until setGraph is
        // called.
        super(inputData);
    }

    /**
     * Set the option for the layout input data object so that the hierarchical
     * layout is performed whenever it is applied.
     */
    public void setAsCurrentLayoutStyle() {
        // 1 selects the hierarchical layout style
        setLayoutStyle(1);
    }
    
    /**
     * Sets the constant horizontal spacing between two nodes in the same
     * layer.
     */
    public void setConstantHorizontalSpacingBetweenNodes(double spc) {
        // All options here use getGraph() at call time, so they follow whatever graph setGraph
        // last assigned.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:constantHorizontalSpacingBetweenNodes", spc);
    }
    
    /**
     * Returns the constant horizontal spacing between two nodes in the same
     * layer.
     */
    public double getConstantHorizontalSpacingBetweenNodes() {
        // Returns the value stored for the current context graph, which may differ from one set
        // before setGraph changed it.
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), getGraph(), "layout:hierarchical:graph:constantHorizontalSpacingBetweenNodes");
    }
    
    /**
     * Sets the proportional horizontal spacing between two nodes in the same
     * layer.
     */
    public void setProportionalHorizontalSpacingBetweenNodes(double spc) {
        // Proportional spacing is stored separately from the constant spacing key.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:proportionalHorizontalSpacingBetweenNodes", spc);
    }
    
    /**
     * Returns the proportional horizontal spacing between two nodes in the
     * same layer.
     */
    public double getProportionalHorizontalSpacingBetweenNodes() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), getGraph(), "layout:hierarchical:graph:proportionalHorizontalSpacingBetweenNodes");
    }
    
    /**
     * Sets the constant vertical spacing between nodes.
     */
    public void setConstantVerticalSpacingBetweenNodes(double spc) {
        // Vertical constant spacing uses its own key, independent of the horizontal ones.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:constantVerticalSpacingBetweenNodes", spc);
    }
    /**
     * Returns the constant vertical spacing between nodes.
     */
    public double getConstantVerticalSpacingBetweenNodes() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), getGraph(), "layout:hierarchical:graph:constantVerticalSpacingBetweenNodes");
    }
    
    /**
     * Sets the proportional vertical spacing between nodes.
     * 
     * @see #setConstantVerticalSpacingBetweenNodes(double)
     */
    public void setProportionalVerticalSpacingBetweenNodes(double spc) {
        // Stored independently of the constant vertical spacing it is documented alongside.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:proportionalVerticalSpacingBetweenNodes", spc);
    }
    
    /**
     * Returns the proportional vertical spacing between nodes.
     * 
     * @see #setConstantVerticalSpacingBetweenNodes(double)
     */
    public double getProportionalVerticalSpacingBetweenNodes() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), getGraph(), "layout:hierarchical:graph:proportionalVerticalSpacingBetweenNodes");
    }
    
    /**
     * Sets the horizontal spacing between two edges.
     */
    public void setHorizontalSpacingBetweenEdges(double spc) {
        // Edge spacing has horizontal, vertical and general keys, each stored independently.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:horizontalSpacingBetweenEdges", spc);
    }
    
    /**
     * Returns the horizontal spacing between two edges.
     */
    public double getHorizontalSpacingBetweenEdges() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), getGraph(), "layout:hierarchical:graph:horizontalSpacingBetweenEdges");
    }
    
    /**
     * Sets the vertical spacing between two edges.
     */
    public void setVerticalSpacingBetweenEdges(double spc) {
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:verticalSpacingBetweenEdges", spc);
    }
    
    /**
     * Returns the vertical spacing between two edges.
     */
    public double getVerticalSpacingBetweenEdges() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), getGraph(), "layout:hierarchical:graph:verticalSpacingBetweenEdges");
    }
    
    /**
     * Sets the spacing between edges.
     */
    public void setEdgeSpacing(double spc) {
        // A general edge spacing key separate from the horizontal and vertical ones above.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:edgeSpacing", spc);
    }
    
    /**
     * Returns the spacing between edges.
     */
    public double getEdgeSpacing() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsDouble(getInputData(), getGraph(), "layout:hierarchical:graph:edgeSpacing");
    }
    
    /**
     * Enables or disables variable level spacing.
     */
    public void setVariableLevelSpacing(boolean var) {
        // Comparing with true stores the argument unchanged.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:variableLevelSpacing", var == true);
    }
    
    /**
     * Returns whether variable level spacing is enabled.
     */
    public boolean getVariableLevelSpacing() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), getGraph(), "layout:hierarchical:graph:variableLevelSpacing");
    }
    
    /**
     * Sets the quality of the layout algorithm.
     */
    public void setQuality(int qua) {
        // The quality integer is stored as given with no range check.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:quality", qua);
    }
    
    /**
     * Returns the quality of the layout algorithm.
     */
    public int getQuality() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), getGraph(), "layout:hierarchical:graph:quality");
    }
    
    /**
     * Sets whether the algorithm keeps the sizes of the nodes.
     */
    public void setKeepNodeSizes(boolean keep) {
        // Stored against the current context graph like the other graph-level options.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:keepNodeSizes", keep == true);
    }
    
    /**
     * Returns whether the algorithm keeps the sizes of the nodes.
     */
    public boolean getKeepNodeSizes() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), getGraph(), "layout:hierarchical:graph:keepNodeSizes");
    }
    
    /**
     * Enables or disables orthogonal edge routing.
     */
    public void setOrthogonalRouting(boolean routing) {
        // Stored against the current context graph like the other graph-level options.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:orthogonalRouting", routing == true);
    }
    
    /**
     * Returns whether orthogonal edge routing is enabled.
     */
    public boolean getOrthogonalRouting() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), getGraph(), "layout:hierarchical:graph:orthogonalRouting");
    }
    
    /**
     * Sets whether the graph is laid out as undirected.
     */
    public void setUndirected(boolean undir) {
        // Stored against the current context graph like the other graph-level options.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:undirected", undir == true);
    }
    
    /**
     * Returns whether the graph is laid out as undirected.
     */
    public boolean getUndirected() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), getGraph(), "layout:hierarchical:graph:undirected");
    }
    
    /**
     * Sets the alignment of nodes within levels.
     */
    public void setLevelAlignment(int align) {
        // Alignment, direction and backward edge mode are plain integers stored without
        // validation.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:levelAlignment", align);
    }
    
    /**
     * Returns the alignment of nodes within levels.
     */
    public int getLevelAlignment() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), getGraph(), "layout:hierarchical:graph:levelAlignment");
    }
    
    /**
     * Sets the direction of the levels.
     */
    public void setLevelDirection(int direction) {
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:levelDirection", direction);
    }
    
    /**
     * Returns the direction of the levels.
     */
    public int getLevelDirection() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), getGraph(), "layout:hierarchical:graph:levelDirection");
    }
    
    /**
     * Sets the backward edge mode, which determines the placement of backward
     * edges.
     */
    public void setBackwardEdgeMode(int mode) {
        // Stored as given; no check is made that the mode is a known value.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:backwardEdgeMode", mode);
    }
    
    /**
     * Returns the backward edge mode, which determines the placement of
     * backward edges.
     */
    public int getBackwardEdgeMode() {
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsInteger(getInputData(), getGraph(), "layout:hierarchical:graph:backwardEdgeMode");
    }
    
}
