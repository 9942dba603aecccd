package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceOutputData;

/**
 * Used to read and write data values of the output data object that are
 * associated with the hierarchical layout algorithm.
 */
public class TSHierarchicalLayoutOutputTailor extends TSBaseLayoutOutputTailor {

    /**
     * Creates a new tailor out of an existing output data object.
     * 
     * @param outputData
     *            The simple output data object to store data.
     */
    public TSHierarchicalLayoutOutputTailor(TSServiceOutputData outputData) {
        // Reads and writes go to the output data, not the input options.
        super(outputData);
    }

    /**
     * Returns the level number for the input node.
     * 
     * @param node
     *            The input node.
     * @return Level number.
     */
    public int getLevelNumber(TSDNode node) {
        // Reads a value the layout wrote to the output data against this node.
        return getOutputData().getValueAsInteger(node,
                "layout:hierarchical:node:levelNumber");
    }

    /**
     * Sets the level number for the input node.
     * 
     * @param node
     *            The input node.
     * @param levelNumber
     *            Level number.
     */
    public void setLevelNumber(TSDNode node, int levelNumber) {
        // Writes into the output data under the same key getLevelNumber reads, so the two must
        // stay in step.
        getOutputData().setValue(node, "layout:hierarchical:node:levelNumber",
                levelNumber);
    }

}
