package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.ServiceErrorMapper;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;
import com.ralrotro.service.layout.TSLayoutInputTailor;

/**
 * Contains all the information that are used to run a layout
 * algorithm.
 */
public class LayoutContext extends LayoutData {

    /**
     * Class used to manage layout options.
     */
    private ServiceErrorMapper options;

    /**
     * Used for managing input data and outputting the graph.
     */
    private TSLayoutInputTailor layoutTailor;

    //The input data
    private TSServiceInputData inputData = null;

    //The graph Manager associated to the input data
    private TSDGraphManager graphManager = null;

    // The drawing size asked for on a second layout pass (0 = none)
    private double desiredWidth;
    private double desiredHeight;

    /**
     * Constructs a layout context for the given inputData.
     *
     * @param inputData The data taken from input
     *                  that contains the layout settings.
     */
    public LayoutContext(TSServiceInputData inputData) {
        //Initialize the options
        options = new ServiceErrorCodeProvider();
        // The field must be set before the tailor is built, because the tailor is constructed from
        // this.inputData.
        this.inputData = inputData;
        layoutTailor = new TSLayoutInputTailor(this.inputData);
        // The graph manager is read once here and kept, so later calls return this same manager.
        graphManager = layoutTailor.getGraphManager();
    }


    /**
     * Gets the <code>TSDGraphManager</code> of the input data.
     *
     * @return The graph manager containing the graph to be laid out.
     */
    TSDGraphManager getGraphManager() {
        return graphManager;
    }


    /**
     * Gets the constraint manager.
     */
    AbstractConstraintEventHandler getConstraintManager(){
        // This and the getters below ask the tailor on each call and do not keep the result in
        // this object.
        return layoutTailor.getConstraintManager();
    }


    /**
     * Gets the operation mode that decides the parts of the layout that get executed.
     */

    int getOperationMode(){
        // The mode is read from inputData on every call and is not cached.
        return ((ServiceErrorCodeProvider) options).readInt(inputData, null,
                                                                "all:all:none:operation");
    }


    /**
     * Find out if the layout is an incremental layout.
     * @return boolean
     */
    boolean isIncrementalLayout() {
        return layoutTailor.getIncrementalLayout();
    }



    /**
     * Get the layout style for the given graph.
     *
     */

    int getLayoutStyle(TSDGraph graph) {
        return layoutTailor.getLayoutStyle(graph);
    }


    /**
     * Find out if labeling should be performed.
     * @return boolean
     */
    boolean isPerformLabeling(){
        return layoutTailor.getPerformLabeling();
    }

    double getDesiredWidth() {
        return desiredWidth;
    }

    void setDesiredWidth(double desiredWidth) {
        this.desiredWidth = desiredWidth;
    }

    double getDesiredHeight() {
        return desiredHeight;
    }

    void setDesiredHeight(double desiredHeight) {
        this.desiredHeight = desiredHeight;
    }

    /**
     * Gets the inputData.
     * @return The TSServiceInputData given to this layout.
     */
    TSServiceInputData getInputData() {
        return inputData;
    }
}
