package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.service.TSServiceOutputData;

/**
 * Simple interface to retrieve output from a labeling operation.
 */
public class TSLabelingOutputTailor extends TSBaseLayoutOutputTailor {

    /**
     * Construct the tailor object based on output objects.
     * 
     * @param outputData
     *            The simple version of the output data object.
     */
    public TSLabelingOutputTailor(TSServiceOutputData outputData) {
        // Values go into and come from the output data, not the input options.
        super(outputData);
    }

    /**
     * Sets the center of the label.
     * 
     * @param label
     *            Label object.
     * @param center
     *            Center position.
     */
    public void setCenter(TSLabel label, TSConstPoint center) {
        // Stores the point object as given; the setter makes no copy of it.
        getOutputData().setValue(label, "all:all:label:center", center);
    }

    /**
     * Returns the center of the label.
     * 
     * @param label
     *            Label object.
     * @return Center point.
     */
    public TSConstPoint getCenter(TSLabel label) {
        // The cast fails if a value of another type is stored under this key for the label.
        return (TSConstPoint) getOutputData().getValue(label,
                "all:all:label:center");
    }

}
