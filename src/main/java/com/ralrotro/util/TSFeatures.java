package com.ralrotro.util;

import com.ralrotro.licensing.TSFeatureID;

/**
 * <p>This class contains global feature IDs.  They can be used by any API client,
 * such as the graph editor, to test for pre-defined feature sets.</p>
 */
public class TSFeatures
{
    /**
     * This flag indicates that a graph editor or other appropriate
     * application is running in development mode.
     */
    public static final TSFeatureID DEVELOPMENT = 
        LicenseFeatures.developmentFeature;
    /**
     * This flag indicates that a graph editor or other appropriate 
     * application is running in deployment mode.
     */
    public static final TSFeatureID DEPLOYMENT = 
        LicenseFeatures.deploymentFeature;

    /**
     * Indicates the feature ID for some basic API functionality.
     */
    public static final TSFeatureID BASE = LicenseFeatures.baseFeature;
}
