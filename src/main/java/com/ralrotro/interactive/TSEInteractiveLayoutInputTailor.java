package com.ralrotro.interactive;

import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.service.TSServiceInputData;

/**
 * Provides convenience methods for interactive layout options.
 * The convenience provided is that the client doesn't have to get the option in the
 * {@link com.ralrotro.service.TSServiceInputData TSServiceInputData}
 * of a service and cast it appropriately. This class has convenience methods that do this.
 */
public class TSEInteractiveLayoutInputTailor {
    
    // Instance.
    /**
     * Service input data.
     */
    private TSServiceInputData inputData = null;
    
    /**
     * Graph context.
     */
    private TSEGraph context = null;
    
    
    /**
     * Single constructor that sets the service input data and graph context.
     * @param inputData Service input data.
     * @param context   Graph context.
     */
    public TSEInteractiveLayoutInputTailor(TSServiceInputData inputData,
                                                   TSEGraph context) {
        // Both references are kept as given. Every accessor dereferences inputData, so a null
        // inputData fails on the first accessor call, not here.
        this.inputData = inputData;
        this.context = context;
    }


    /// Accessors.
    /**
     * Returns whether the disconnected aspect ratio is set.
     * @return Indication whether the disconnected aspect ratio is set.
     */
    public boolean isDisconnectedAspectRatioSet() {
        Object value = inputData.getValue(context,
                            TSEInteractiveLayoutConstants.DISCONNECTED_ASPECT_RATIO);
        
        // Any non-null value counts as set, even one that is not an Integer. For such a value
        // getDisconnectedAspectRatio still returns the default.
        return value != null ? true : false;
    }
    
    /**
     * Returns the disconnected aspect ratio options.
     * @return Disconnected aspect ratio options.
     */
    public int getDisconnectedAspectRatio() {
        Object value = inputData.getValue(context,
                      TSEInteractiveLayoutConstants.DISCONNECTED_ASPECT_RATIO);
        
        // A missing value, or one of another type, reads as ASPECT_RATIO_CUSTOM (2). An untouched
        // graph therefore reports custom, not disabled.
        return (value != null && value instanceof Integer)
               ? ((Integer) value).intValue()
               : TSEInteractiveLayoutConstants.DISCONNECTED_ASPECT_RATIO_DEFAULT;
    }
    
    /**
     * Sets the disconnected aspect ratio as automatic, which means it would be minimized.
     */
    public void setDisconnectedAspectRatioAsAutomatic() {
        // Writes under the same graph context the getters read, so a later get on this tailor sees
        // the new mode.
        inputData.setOption(context,
                            TSEInteractiveLayoutConstants.DISCONNECTED_ASPECT_RATIO,
                            TSEInteractiveLayoutConstants.ASPECT_RATIO_AUTOMATIC);
    }
    
    /**
     * Sets the disconnected aspect ratio as a custom value. The input data
     * will use the graph as context.
     */
    public void setDisconnectedAspectRatioAsCustom() {
        inputData.setOption(context,
                            TSEInteractiveLayoutConstants.DISCONNECTED_ASPECT_RATIO,
                            TSEInteractiveLayoutConstants.ASPECT_RATIO_CUSTOM);
    }
    
    /**
     * Returns whether the orthogonal aspect ratio is set.
     * @return Indication whether the orthogonal aspect ratio is set.
     */
    public boolean isOrthogonalAspectRatioSet() {
        Object value = inputData.getValue(context,
                        TSEInteractiveLayoutConstants.ORTHOGONAL_ASPECT_RATIO);
        
        // As with the disconnected option, any non-null value counts as set, whatever its type.
        return value != null ? true : false;
    }
    
    /**
     * Returns the orthogonal aspect ratio options.
     * @return Orthogonal aspect ratio options.
     */
    public int getOrthogonalAspectRatio() {
        Object value = inputData.getValue(context,
                      TSEInteractiveLayoutConstants.ORTHOGONAL_ASPECT_RATIO);
        
        // Falls back to ASPECT_RATIO_DISABLED (0), unlike the disconnected option, whose default
        // is custom.
        return (value != null && value instanceof Integer)
               ? ((Integer) value).intValue()
               : TSEInteractiveLayoutConstants.ORTHOGONAL_ASPECT_RATIO_DEFAULT;
    }
    
    /**
     * Sets the orthogonal aspect ratio as disabled, which means it would not
     * be minimized. The input data will use the graph as context.
     */
    public void setOrthogonalAspectRatioAsDisabled() {
        // The disabled value is stored explicitly under the key. It reads back the same as the
        // default but counts as set for isOrthogonalAspectRatioSet.
        inputData.setOption(context,
                            TSEInteractiveLayoutConstants.ORTHOGONAL_ASPECT_RATIO,
                            TSEInteractiveLayoutConstants.ASPECT_RATIO_DISABLED);
    }
    
    /**
     * Sets the orthogonal aspect ratio as automatic, which means it would be minimized.
     * The input data will use the graph as context.
     */
    public void setOrthogonalAspectRatioAsAutomatic() {
        inputData.setOption(context,
                            TSEInteractiveLayoutConstants.ORTHOGONAL_ASPECT_RATIO,
                            TSEInteractiveLayoutConstants.ASPECT_RATIO_AUTOMATIC);
    }
    
    /**
     * Sets the orthogonal aspect ratio as a custom value. The input data
     * will use the graph as context.
     */
    public void setOrthogonalAspectRatioAsCustom() {
        inputData.setOption(context,
                            TSEInteractiveLayoutConstants.ORTHOGONAL_ASPECT_RATIO,
                            TSEInteractiveLayoutConstants.ASPECT_RATIO_CUSTOM);
    }
}
