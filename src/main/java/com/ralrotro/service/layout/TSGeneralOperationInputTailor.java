package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.service.TSServiceInputData;

/**
 * The base class for services that operate on a whole graph manager.
 * <br/>
 * This class enables users to specify the graph manager on which
 * the operation is performed.
 */
public class TSGeneralOperationInputTailor extends TSBaseLayoutInputTailor
{


    /**
     * The graph manager on which to perform the requested operation.
     */
    private TSDGraphManager graphManager;


    /**
     * Creates a new input tailor for the given input data.
     *
     * @param inputData the data container for the data assigned in this tailor.
     */
    public TSGeneralOperationInputTailor(
        TSServiceInputData inputData)
    {
        super(inputData);

        // Takes any graph manager already stored in the shared input data, so a new tailor over
        // the same data sees an earlier setGraphManager. It stays null when none was stored.
        graphManager =
            (TSDGraphManager)getInputData().getValue(
                null,
                "all:all:none:graphManager");
    }


    /**
     * Sets the graph manager on which to perform the operation.
     *
     * @param graphManager the graph manager on which to perform the operation.
     */
    public void setGraphManager(TSDGraphManager graphManager)
    {
        // The field and the input data option are updated together, which keeps getGraphManager
        // and tailors created later in agreement.
        this.graphManager = graphManager;

        getInputData().setOption(
            null,
            "all:all:none:graphManager",
            this.graphManager);
    }


    /**
     * Gets the graph manager on which to perform the operation.
     *
     * @return the graph manager on which to perform the operation.
     */
    public TSDGraphManager getGraphManager()
    {
        return graphManager;
    }


    /**
     * Sets if labeling should be performed.
     *
     * @param performLabeling if labeling should be performed.
     */
    public void setPerformLabeling(boolean performLabeling)
    {
        // The option is keyed on the graph manager held at call time, so setGraphManager should
        // come first.
        getInputData().setOption(
            graphManager,
            "all:all:graphManager:performLabeling",
            performLabeling);
    }


    /**
     * Gets if labeling should be performed.
     *
     * @return the value of the perform labeling option.
     * @see #setPerformLabeling(boolean)
     */
    public boolean getPerformLabeling()
    {
        return getLayoutHelper().
            readBoolean(
                getInputData(), graphManager,
                "all:all:graphManager:performLabeling");
    }


    /**
     * Return the current operation.
     *
     * @return the current operation.
     */
    public int getOperation()
    {
        // Reads the operation that setAsCurrentOperation writes under the null key.
        return getLayoutHelper().readInt(
            getInputData(),
            null,
            "all:all:none:operation");
    }


    /**
     * This method is used to set the current operation.
     * Sub-classes of this input tailor may override this method
     * to make it meaningful.
     */
    public void setAsCurrentOperation()
    {

    }

}
