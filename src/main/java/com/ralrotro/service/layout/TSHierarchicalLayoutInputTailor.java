package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.TSServiceInputData;

/**
 * Input tailor for the options of the hierarchical layout style.
 * All options are stored on the graph of this tailor.
 **/

public class TSHierarchicalLayoutInputTailor extends TSGeneralLayoutInputTailor {
    /**
     * Instantiates a new tailor with an input data object and graph instance.
     *
     * @param inputData the input data from which to extract option values of nodes and edges in {@code graph}
     * @param graph     the graph on which the options of this tailor are set.
     */
    public TSHierarchicalLayoutInputTailor(TSServiceInputData inputData, TSDGraph graph) {
        // Every option of this tailor is stored with getGraph() as its owner, so this graph is the
        // one the options below are written to and read from.
        super(inputData, graph);
    }

    /**
     * Instantiates an input data tailor given an input data object
     * to be wrapped by this object.
     *
     * @param inputData the input data from which to extract option values
     *                  of nodes and edges in a provided graph.
     * @see #TSHierarchicalLayoutInputTailor(TSServiceInputData, TSDGraph)
     */
    public TSHierarchicalLayoutInputTailor(TSServiceInputData inputData) {
        // No graph is given here, yet every setter and getter below still passes getGraph() as the
        // owner of its option.
        super(inputData);
    }

    /**
     * Specifies the layout style as <i>hierarchical</i>
     *
     * @see #setLayoutStyle(int)
     */
    public void setAsCurrentLayoutStyle() {
        // Selects style 1, LAYOUT_STYLE_HIERARCHICAL, from the TSLayoutConstants style values 0 to
        // 6.
        setLayoutStyle(TSLayoutConstants.LAYOUT_STYLE_HIERARCHICAL);
    }

    /**
     * Sets the constant spacing between the nodes along the hierarchy level.
     *
     * @param value A <b>double</b> value indicating the spacing between the nodes along the hierarchy level.
     * @see #getConstantHorizontalSpacingBetweenNodes
     * @see #setProportionalHorizontalSpacingBetweenNodes
     */
    public void setConstantHorizontalSpacingBetweenNodes(double value) {
        // The getter repeats this key string word for word. Setter and getter must use the
        // identical key, or the getter reads an option that was never written. The same pairing
        // holds for every option in this class.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:constantHorizontalSpacingBetweenNodes", value);
    }

    /**
     * Returns the constant spacing between the nodes along the hierarchy level.
     *
     * @return The spacing between nodes in a hierarchy level.
     * @see #setConstantHorizontalSpacingBetweenNodes
     */
    public double getConstantHorizontalSpacingBetweenNodes() {
        // Reads back, with the same graph and key, the value written by
        // setConstantHorizontalSpacingBetweenNodes.
        return getLayoutHelper().readDouble(getInputData(), getGraph(), "layout:hierarchical:graph:constantHorizontalSpacingBetweenNodes");
    }

    /**
     * Sets the horizontal spacing between the nodes proportionally to their size.
     *
     * @param value A <b>double</b> value indicating spacing between the nodes in a hierarchy level.
     *
     */
    public void setProportionalHorizontalSpacingBetweenNodes(double value) {
        // Constant and proportional horizontal spacing are stored under separate keys, so setting
        // one leaves the other unchanged.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:proportionalHorizontalSpacingBetweenNodes", value);
    }

    /**
     * Returns the horizontal spacing between the nodes proportional to their size.
     * @return The spacing between nodes in a hierarchy level.
     */
    public double getProportionalHorizontalSpacingBetweenNodes() {
        return getLayoutHelper().readDouble(getInputData(), getGraph(), ("layout:hierarchical:graph:proportionalHorizontalSpacingBetweenNodes"));
    }

    /**
     * Sets the constant vertical spacing between the nodes.
     *
     * @param value A <b>double</b> value indicating the vertical spacing between the nodes.
     */
    public void setConstantVerticalSpacingBetweenNodes(double value ) {
        // Vertical spacing uses keys distinct from the horizontal ones, so each direction is set
        // on its own.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:constantVerticalSpacingBetweenNodes", value);
    }

    /**
     * Returns the constant vertical spacing between the nodes.
     *
     * @return the vertical spacing between nodes
     */
    public double getConstantVerticalSpacingBetweenNodes() {
        return getLayoutHelper().readDouble(getInputData(), getGraph(), "layout:hierarchical:graph:constantVerticalSpacingBetweenNodes");
    }

    /**
     * Sets the vertical spacing between the nodes proportionally to their size.
     * @param value the proportional vertical spacing
     */
    public void setProportionalVerticalSpacingBetweenNodes(double value) {
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:proportionalVerticalSpacingBetweenNodes", value);
   }

    /**
     * Returns the vertical spacing between the nodes proportional to their size.
     * @return the proportional vertical spacing
     */
    public double getProportionalVerticalSpacingBetweenNodes() {
        return getLayoutHelper().readDouble(getInputData(), getGraph(), ("layout:hierarchical:graph:proportionalVerticalSpacingBetweenNodes"));
    }


    /**
     * Sets the horizontal spacing between the edges.
     *
     * @param value A <b>double</b> value.
     */
    public void setHorizontalSpacingBetweenEdges(double value) {
        // Edge spacing has three keys: horizontal, vertical and the general edgeSpacing below.
        // This call writes only the horizontal one.
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:horizontalSpacingBetweenEdges", value);
   }

    /**
     * Returns the horizontal spacing between the edges.
     *
     * @return the horizontal spacing
     */
    public double getHorizontalSpacingBetweenEdges() {
        return getLayoutHelper().readDouble(getInputData(), getGraph(), "layout:hierarchical:graph:horizontalSpacingBetweenEdges");
    }

    /**
     * Sets the vertical spacing between the edges.
     *
     * @param verticalSpacingBetweenEdges the vertical spacing
     */
    public void setVerticalSpacingBetweenEdges(double verticalSpacingBetweenEdges) {
        getInputData().setOption(getGraph(), "layout:hierarchical:graph:verticalSpacingBetweenEdges", verticalSpacingBetweenEdges);
   }

    /**
     * Returns the vertical spacing between the edges.
     *
     * @return the vertical spacing
     */
    public double getVerticalSpacingBetweenEdges() {
        return getLayoutHelper().readDouble(getInputData(), getGraph(), "layout:hierarchical:graph:verticalSpacingBetweenEdges");
    }


    /**
     * Sets the spacing between edges.
     *
     * @param edgeSpacing The spacing between each edge.
     **/
    public void setEdgeSpacing(double edgeSpacing) {
        // This call writes only the edgeSpacing key. The horizontal and vertical edge spacing keys
        // keep their values.
        getInputData().setOption(getGraph(), ("layout:hierarchical:graph:edgeSpacing"), edgeSpacing);
    }

    /**
     * Returns the value that setEdgeSpacing stored under the edgeSpacing key.
     */
    public double getEdgeSpacing() {
        return getLayoutHelper().readDouble(getInputData(), getGraph(), ("layout:hierarchical:graph:edgeSpacing"));
    }


    /**
     * Sets the flag used to indicate whether the hierarchical layout algorithm will allow variable spacing between levels in the hierarchy.
     * @param variableLevelSpacing A <b>boolean</b> value indicating whether the hierarchical layout algorithm will allow variable spacing between levels in the hierarchy.
     * @see #getVariableLevelSpacing
     */
    public void setVariableLevelSpacing(boolean variableLevelSpacing) {
        getInputData().setOption(getGraph(), ("layout:hierarchical:graph:variableLevelSpacing"), variableLevelSpacing);
    }

    /**
     * Returns the flag used to indicate whether the hierarchical layout algorithm will allow variable spacing between levels in the hierarchy
     * @return The value.
     * @see #setVariableLevelSpacing
     */
    public boolean getVariableLevelSpacing() {
        // Every boolean option in this class is read through a, and every double option through b.
        // A new getter should use the call that matches its option's type.
        return getLayoutHelper().readBoolean(getInputData(), getGraph(), (("layout:hierarchical:graph:variableLevelSpacing")));
    }

    /**
     * Sets the quality of the layout.
     *
     * @param quality A <b>int</b> constant indicating the quality of the layout.
     * @see #getQuality
     */
    public void setQuality(int quality) {
        // Enumerated options go through setValidEnumeration rather than setOption directly. The
        // expected values are the LAYOUT_QUALITY_* constants, from 0 (draft) to 2 (proof).
        setValidEnumeration(getGraph(),("layout:hierarchical:graph:quality"), quality);
    }

    /**
     * Returns the quality of the layout.
     * @return The <b>int</b> constant indicating the quality of the layout.
     * @see #setQuality
     */

    public int getQuality() {
        // Reads back through getValidEnumeration, the counterpart of the call in setQuality.
        return getValidEnumeration(getGraph(),("layout:hierarchical:graph:quality"));
    }



    /**
     * Sets a flag indicating whether or not the Layout service should attempt to preserve the existing node sizes.
     *
     * @param keepNodeSizes A <b>boolean</b> value indicating whether or not the Layout should preserve the existing node sizes.
     **/
    public void setKeepNodeSizes(boolean keepNodeSizes) {
        getInputData().setOption(getGraph(),("layout:hierarchical:graph:keepNodeSizes"), keepNodeSizes);
    }

    /**
     * Return the flag.
     * @return  the flag
     * @see #setKeepNodeSizes
     */

    public boolean getKeepNodeSizes() {
        return getLayoutHelper().readBoolean(getInputData(), getGraph(), (("layout:hierarchical:graph:keepNodeSizes")));
    }


    /**
     * Set to <b>true</b> to have edges routed in an orthogonal (Manhattan)
     * style or <b>false</b> to use straight-line edges.
     *
     * @param value A <b>boolean</b> value.
     */
    public void setOrthogonalRouting(boolean value) {
        // A single boolean is stored: true selects orthogonal routing and false selects
        // straight-line edges. This option offers no third routing choice.
        getInputData().setOption(getGraph(), ("layout:hierarchical:graph:orthogonalRouting"), value);
    }

    /**
     * returns the flag indicating type of edge routing.
     * @return {@code true} for orthogonal edge routing;
     * {@code false} for straight-line.
     */
    public boolean getOrthogonalRouting() {
        return getLayoutHelper().readBoolean(getInputData(), getGraph(), (("layout:hierarchical:graph:orthogonalRouting")));
    }

    /**
     * Indicates whether the hierarchical layout algorithm will ignore edge directions during the layout calculation.
     *
     * @param undirected A <b>boolean</b> value indicating whether the hierarchical layout algorithm will ignore edge directions during the layout calculation
     * @see #getUndirected
     */
    public void setUndirected(boolean undirected) {
        getInputData().setOption(getGraph(), ("layout:hierarchical:graph:undirected"), undirected);
    }

    /**
     * Returns whether the hierarchical layout algorithm will ignore edge directions during the layout calculation.
     * @return the flag
     * @see #setUndirected
     */
    public boolean getUndirected() {
        return getLayoutHelper().readBoolean(getInputData(), getGraph(), (("layout:hierarchical:graph:undirected")));
    }

    /**
     * Sets the alignment of nodes on a level.
     *
     * @param levelAlignment A <b>int</b> value indicating the alignment of nodes on a level.
     * @see #getLevelAlignment
     */
    public void setLevelAlignment(int levelAlignment) {
        // TOP_ALIGNED equals LEFT_ALIGNED (1) and BOTTOM_ALIGNED equals RIGHT_ALIGNED (2), so the
        // stored int does not record which name the caller used. CENTER_ALIGNED is 0.
        setValidEnumeration(getGraph(),("layout:hierarchical:graph:levelAlignment"), levelAlignment);
    }

    /**
     * Returns the alignment of nodes on a level.
     * @return The value
     * @see #setLevelAlignment
     */
    public int getLevelAlignment() {
        return getValidEnumeration(getGraph(),("layout:hierarchical:graph:levelAlignment"));
    }

    /**
     * Sets the direction in which the levels are created.
     *
     * @param levelDirection An <b>int</b> value indicating the level direction.
     *
     * @see #getLevelDirection
     */
    public void setLevelDirection(int levelDirection) {
        // Expects a DIRECTION_* constant: 0 left to right, 1 bottom to top, 2 right to left, 3 top
        // to bottom.
        setValidEnumeration(getGraph(),("layout:hierarchical:graph:levelDirection"), levelDirection);
    }

    /**
     * Returns the direction in which the levels are created.
     * @return the level direction
     * @see #setLevelDirection
     */
    public int getLevelDirection() {
        return getValidEnumeration(getGraph(),("layout:hierarchical:graph:levelDirection"));
    }


    /**
     * Sets the flag indicating the way backward edges should be treated when layout a graph with cycles.
     *
     * @param backwardEdgeMode An <b>int</b> value indicating the way backward edges should be treated when layout a graph with cycles. The following modes exist:
     * <ul>
     *    <li><code>BACKWARD_EDGE_MODE_MINIMIZE</code></li>
     *    <li><code>BACKWARD_EDGE_MODE_FLOW_CHART</code></li>
     * </ul>
     * @see #getBackwardEdgeMode
     */
    public void setBackwardEdgeMode(int backwardEdgeMode) {
        // Expects BACKWARD_EDGE_MODE_MINIMIZE (0) or BACKWARD_EDGE_MODE_FLOW_CHART (1).
        setValidEnumeration(getGraph(),("layout:hierarchical:graph:backwardEdgeMode"), backwardEdgeMode);
    }


    /**
     * Returns the flag indicating the way backward edges should be treated when layout a graph with cycles.
     * @return The flag value.
     * @see #setBackwardEdgeMode
     */
    public int getBackwardEdgeMode() {
        return getValidEnumeration(getGraph(),("layout:hierarchical:graph:backwardEdgeMode"));
    }


}
