package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.service.TSServiceInputData;

/**
 * The general input tailor for generic layout operations that can be performed
 * by the layout service.
 * <p>
 * The input tailor is an object that provides layout-specific methods for
 * customizing each layout service. These input tailor methods allow you to
 * override the default layout algorithm behavior. Not all of the methods may be
 * applicable to every layout service.
 */
public class TSGeneralOperationInputTailor extends TSBaseLayoutInputTailor {

    /**
     * The graph manager for the operation.
     */
    private TSDGraphManager graphManager;

    /**
     * Creates an input tailor for the specified TSServiceInputData object.
     * 
     * @param theInputData The TSServiceInputData object to manipulate.
     */
    public TSGeneralOperationInputTailor(TSServiceInputData theInputData) {
        super(theInputData);
        
        // The graph manager is read from the input data at construction, so it is null if none has
        // been stored yet.
        graphManager = (TSDGraphManager)getInputData().getValue(null, "all:all:none:graphManager");
    }
    
    
    /**
     * Sets the graph manager for the operation.
     * 
     * @param theGraphManager the graph manager for the operation.
     */
    public void setGraphManager(TSDGraphManager theGraphManager) {
        graphManager = theGraphManager;
        
        // The field and the input data option are set together so they stay consistent, and the
        // option is keyed by a null object.
        getInputData().setOption(null, "all:all:none:graphManager",
                graphManager);
    }
    
    
    /**
     * Gets the graph manager 
     */
    public TSDGraphManager getGraphManager() {
        return graphManager;
    }
    
    /**
     * Labeling is keyed on the current graph manager, so call setGraphManager first or the option
     * is stored under null.
     */
    public void setPerformLabeling (boolean performLabeling)
    {
        getInputData().setOption(
                graphManager, 
                "all:all:graphManager:performLabeling", 
                performLabeling);
    }

    public boolean getPerformLabeling()
    {
        // This reads under whichever graph manager is current, so changing the manager hides
        // values set under the previous one.
        return getLayoutHelper().getBooleanValue(getInputData(), graphManager, "all:all:graphManager:performLabeling");
    }
    
    
    /**
     * Does nothing.
     */
    public void setAsCurrentOperation() {
    }

}
