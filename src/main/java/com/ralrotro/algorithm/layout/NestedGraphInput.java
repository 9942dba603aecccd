/*
 * Keeps the service input data and a tailor built from it, so the layout style is looked up for
 * whatever graph the input holds at that moment. Calling setGraph therefore changes the style this
 * input reports.
 */
package com.ralrotro.algorithm.layout;

import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSLayoutInputTailor;

/**
 * The input of {@link GeneralLayout} for one graph of a nested drawing: the layout settings of
 * the graph are read from the service input data.
 */
public class NestedGraphInput extends NestedLayoutInput {

    private TSServiceInputData inputData;

    private TSLayoutInputTailor layoutTailor;

    /**
     * Constructs the input for the given service input data.
     */
    public NestedGraphInput(TSServiceInputData inputData) {
        this.inputData = inputData;
        this.layoutTailor = new TSLayoutInputTailor(this.inputData);
    }

    /**
     * Returns the layout style of the graph of this input, as the input data gives it.
     */
    int getLayoutStyle() {
        // The style is looked up again on every call and never cached.
        return layoutTailor.getLayoutStyle(getGraph());
    }

    /**
     * Returns the service input data this input reads its settings from.
     */
    TSServiceInputData getServiceInputData() {
        return inputData;
    }
}
