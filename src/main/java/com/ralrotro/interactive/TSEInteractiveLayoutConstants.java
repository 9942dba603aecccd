package com.ralrotro.interactive;

/**
 * Defines interactive layout parameter options.
 *
 */
public class TSEInteractiveLayoutConstants {
    
    // Graph object attributes.
    /**
     * Defines disconnected aspect ratio options.
     */
    public static final String DISCONNECTED_ASPECT_RATIO =
        "interactive:layout:graph:disconnectedAspectRatio";
    
    /**
     * Defines orthogonal aspect ratio options.
     */
    public static final String ORTHOGONAL_ASPECT_RATIO =
        "interactive:layout:graph:orthogonalAspectRatio";
    
    
    // Default attribute values.
    /**
     * Specifies not to minimize bounding box area.
     */
    public static final int ASPECT_RATIO_DISABLED = 0;
    
    /**
     * Specifies to automatically minimize bounding box area.
     */
    public static final int ASPECT_RATIO_AUTOMATIC = 1;
    
    /**
     * Specifies to customize bounding box area.
     */
    public static final int ASPECT_RATIO_CUSTOM = 2;
    
    /**
     * Defines default disconnected aspect ratio options.
     */
    public static final int DISCONNECTED_ASPECT_RATIO_DEFAULT =
        ASPECT_RATIO_CUSTOM;
    
    /**
     * Defines default orthogonal aspect ratio options.
     */
    public static final int ORTHOGONAL_ASPECT_RATIO_DEFAULT =
        ASPECT_RATIO_DISABLED;
}
