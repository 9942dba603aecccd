package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.util.option.LayoutOptionHelper;

/**
 * Provides input customizations for the context and execution of a common
 * operation.
 */
public class TSGeneralOperationInputTailor extends TSBaseLayoutInputTailor {

    /**
     * Mirrors the graph manager option stored under a null owner; graph-manager options below are
     * keyed on this object.
     */
    private TSDGraphManager context;

    /**
     * Creates a tailor to configure input options.
     * 
     * @param inputData
     *            The data to configure.
     */
    public TSGeneralOperationInputTailor(TSServiceInputData inputData) {
        super(inputData);
        // Picks up any graph manager already stored in the input data, so a new tailor over
        // existing input sees the same context; the cast fails if another type was stored there.
        this.context = (TSDGraphManager) getInputData().getValue(null,
                "all:all:none:graphManager");
    }

    /**
     * Set the option for the operation input data object so that this operation
     * is performed whenever it is applied.
     */
    public void setAsCurrentOperation() {
    }

    /**
     * Set the graph manager context to perform the operation.
     * 
     * @param dgraphMgr
     *            The graph manager context.
     */
    public void setGraphManager(TSDGraphManager dgraphMgr) {
        // Field and stored option are updated together so getGraphManager and the input data stay
        // in step.
        this.context = dgraphMgr;
        getInputData().setOption(null,
                "all:all:none:graphManager", this.context);
    }

    /**
     * Returns the graph manager context used to perform the operation.
     */
    public TSDGraphManager getGraphManager() {
        return this.context;
    }

    /**
     * Sets a flag that determines whether the labels have to be considered
     * during the operation or not.
     * 
     * @param doLabeling
     *            Whether labels are considered.
     */
    public void setPerformLabeling(boolean doLabeling) {
        // Keyed on the current context, so calling setGraphManager afterwards does not carry this
        // flag over.
        getInputData().setOption(context, "all:all:graphManager:performLabeling",
                doLabeling == true);
    }

    /**
     * Returns a flag that determines whether the labels have to be considered
     * during the operation or not.
     * 
     * @return A boolean value.
     */
    public boolean getPerformLabeling() {
        // Reads against the current context; after a context change this may not return a value
        // set earlier.
        return ((LayoutOptionHelper) getLayoutHelper()).getOptionAsBoolean(getInputData(), context,
                "all:all:graphManager:performLabeling");
    }

}
