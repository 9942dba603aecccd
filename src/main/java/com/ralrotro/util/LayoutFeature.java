package com.ralrotro.util;

import com.ralrotro.licensing.TSFeatureID;

/**
 * The license features that the layout service checks before it runs a
 * layout or an operation.
 */
public class LayoutFeature
{
    /**
     * The layout service itself.
     */
    public static final TSFeatureID LAYOUT_SERVICE = new TSFeatureID("LAYOUT_SERVICE");

    /**
     * A full (global) layout.
     */
    public static final TSFeatureID FULL_LAYOUT = LicenseFeatures.globalLayoutFeature;

    /**
     * An incremental layout.
     */
    public static final TSFeatureID INCREMENTAL_LAYOUT = LicenseFeatures.incrementalLayoutFeature;

    /**
     * The incremental layout operation.
     */
    public static final TSFeatureID INCREMENTAL_OPERATION = LicenseFeatures.incrementalLayoutFeature;

    /**
     * The routing operation.
     */
    public static final TSFeatureID ROUTING_OPERATION = LicenseFeatures.edgeRoutingLayoutFeature;

    /**
     * The hierarchical layout style.
     */
    public static final TSFeatureID HIERARCHICAL_LAYOUT = LicenseFeatures.hierarchicalLayoutFeature;

    /**
     * The orthogonal layout style.
     */
    public static final TSFeatureID ORTHOGONAL_LAYOUT = LicenseFeatures.orthogonalLayoutFeature;

    /**
     * The symmetric layout style.
     */
    public static final TSFeatureID SYMMETRIC_LAYOUT = LicenseFeatures.symmetricLayoutFeature;

    /**
     * The circular layout style.
     */
    public static final TSFeatureID CIRCULAR_LAYOUT = LicenseFeatures.circularLayoutFeature;

    /**
     * Layout constraints.
     */
    public static final TSFeatureID CONSTRAINT_MANAGER = LicenseFeatures.constrainedLayoutFeature;
}
