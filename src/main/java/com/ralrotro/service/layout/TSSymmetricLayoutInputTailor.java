package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceInputData;

/**
 * Wrapper class for the symmetric layout's input data.
 *
 */
public class TSSymmetricLayoutInputTailor extends TSGeneralLayoutInputTailor {
    /**
     * Inits inputData.
     *
     * @param inputData the TSServiceInputData object.
     * @param graph     the TSDGraph object.
     */
    public TSSymmetricLayoutInputTailor(TSServiceInputData inputData, TSDGraph graph) {
        super(inputData, graph);
    }


    /**
     * Inits inputData.
     *
     * @param inputData the TSServiceInputData object.
     */
    public TSSymmetricLayoutInputTailor(TSServiceInputData inputData) {
        super(inputData);
    }


    /**
     *  Sets this layout as the current layout style.
     */
    public void setAsCurrentLayoutStyle() {
        // Style number 3 selects symmetric layout among the styles known to setLayoutStyle.
        setLayoutStyle(3);
    }


    /**
     * Sets the quality option in the options record.
     *
     * @param quality The quality to set.
     */
    public void setQuality(int quality) {
        // Symmetric options are scoped to the graph, not to the graph manager as the routing
        // options are.
        this.getInputData().setOption(getGraph(), "layout:symmetric:graph:quality",
                quality);
    }


    /**
     * Gets the quality option in the options record.
     *
     * @return The quality option.
     */
    public int getQuality() {
        return this.getLayoutHelper().readInt(getInputData(), getGraph(),
                "layout:symmetric:graph:quality");
    }


    /**
     * Sets the node spacing option in the options record.
     */
    public void setNodeSpacing(double value) {
        this.getInputData().setOption(getGraph(), "layout:symmetric:graph:nodeSpacing",
                value);
    }


    /**
     * Gets the node spacing option from the options record.
     */
    public double getNodeSpacing() {
        return this.getLayoutHelper().readDouble(getInputData(), getGraph(),
                "layout:symmetric:graph:nodeSpacing");
    }


    /**
     * Sets the random seed option in the options record.
     */
    public void setRandomSeed(int value) {
        // A fixed seed makes repeated runs of this layout start from the same random state.
        this.getInputData().setOption(getGraph(), "layout:symmetric:graph:randomSeed",
                value);
    }


    /**
     * Gets the random seed option from the options record.
     */
    public int getRandomSeed() {
        return this.getLayoutHelper().readInt(getInputData(), getGraph(),
                "layout:symmetric:graph:randomSeed");
    }


    /**
     * Sets the desired length multiplier of an edge.
     */
    public void setDesiredLength(TSDEdge edge, double length) {
        // The value is a multiplier of the base length, not an absolute length, despite the method
        // name.
        this.getInputData().setOption(edge, "layout:symmetric:edge:desiredLengthMultiplier",
                length);
    }


    /**
     * Gets the desired length multiplier of an edge.
     */
    public double getDesiredLength(TSDEdge edge) {
        return this.getLayoutHelper().readDouble(getInputData(), edge,
                "layout:symmetric:edge:desiredLengthMultiplier");
    }


    /**
     * Sets whether or not a node should be constrained.
     */
    public void setConstrained(TSDNode node, boolean value) {
        // Per-node flag read by the symmetric layout only.
        this.getInputData().setOption( node, "layout:symmetric:node:constrained", value );
    }


    /**
     * Gets whether or not a node is constrained.
     */
    public boolean getConstrained(TSDNode node) {
        return this.getLayoutHelper().readBoolean(this.getInputData(), node,
                "layout:symmetric:node:constrained");
    }

}
