package com.ralrotro.algorithm.layout;

import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSLayoutInputTailor;

/**
 * Contains all the information that are used to run a layout
 * algorithm.
 */
public class HierarchicalNodeInput extends LayoutContext2 {
    /**
     * Used for managing input data and outputting the graph.
     */
    private TSLayoutInputTailor layoutTailor;

    //The input data
    private TSServiceInputData inputData;


    /*
      Constructs a layout context for the given inputData.
      @param inputData The data taken from input
      that contains the layout settings.
    */
    public HierarchicalNodeInput(TSServiceInputData inputData) {
        this.inputData = inputData;
        // inputData must be assigned before this line, since the tailor is built from the field.
        layoutTailor = new TSLayoutInputTailor(this.inputData);
    }


    /*
      Get the layout style for the top level graph
      @return the layout style
     */
    int getLayoutStyle() {
        // The tailor looks up the style for whatever getGraph() returns at the time of each call.
        return layoutTailor.getLayoutStyle(getGraph());
    }


    /**
     * Gets the inputData.
     * @return The TSServiceInputData given to this layout.
     */
    TSServiceInputData getInputData() {
        return inputData;
    }
  
}
