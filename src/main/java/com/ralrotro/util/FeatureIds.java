package com.ralrotro.util;

import com.ralrotro.licensing.TSFeatureID;

/**
 * Entitlement feature identifiers supported in the standard products.  The feature identifiers
 * are used to validate access to predefined sets of features in the licensed components.
 */
public class FeatureIds {
    /**
     * Represents the Perspectives Java base software component.
     */
    public static final TSFeatureID TSPJ_BASE = new TSFeatureID("TSPJ_BASE_9.0");

    /**
     * Represents the state when the license is being used in a development environment.
     */
    public static final TSFeatureID DEVELOPMENT = new TSFeatureID("DEVELOPMENT");

    /**
     * Represents the state when the license is being used in a deployment environment.
     */
    public static final TSFeatureID DEPLOYMENT = new TSFeatureID("DEPLOYMENT");

    /**
     * Represents basic application level access
     */
    public static final TSFeatureID BASE = new TSFeatureID("BASE");

    /**
     * Base component with the identifier TSAJ_BASE.
     */
    public static final TSFeatureID TSAJ_BASE = new TSFeatureID("TSAJ_BASE_9.0");

    /**
     * Feature Tier 1
     */
    public static final TSFeatureID FIRST_TIER = new TSFeatureID("FIRST_TIER");

    /**
     * Feature Tier 2
     */
    public static final TSFeatureID SECOND_TIER = new TSFeatureID("SECOND_TIER");

    /**
     * Feature Tier 3
     */
    public static final TSFeatureID THIRD_TIER = new TSFeatureID("THIRD_TIER");

    /**
     * Batch mode operation
     */
    public static final TSFeatureID BATCH_TRACK = new TSFeatureID("BATCH_TRACK");

    /**
     * Interactive mode operation
     */
    public static final TSFeatureID INTERACTIVE_TRACK = new TSFeatureID("INTERACTIVE_TRACK");

    /**
     * Base component with the identifier TSLJ_BASE.
     */
    public static final TSFeatureID TSLJ_BASE = new TSFeatureID("TSLJ_BASE_9.0");

    /**
     * Entitlement for the circular layout feature
     */
    public static final TSFeatureID CIRCULAR_LAYOUT = new TSFeatureID("CIRCULAR_LAYOUT");

    /**
     * Entitlement for the hierarchy layout feature
     */
    public static final TSFeatureID HIERARCHICAL_LAYOUT = new TSFeatureID("HIERARCHICAL_LAYOUT");

    /**
     * Entitlement for the orthogonal layout feature
     */
    public static final TSFeatureID ORTHOGONAL_LAYOUT = new TSFeatureID("ORTHOGONAL_LAYOUT");

    /**
     * Entitlement for the symmetric layout feature
     */
    public static final TSFeatureID SYMMETRIC_LAYOUT = new TSFeatureID("SYMMETRIC_LAYOUT");

    /**
     * Entitlement for the tree layout feature
     */
    public static final TSFeatureID TREE_LAYOUT = new TSFeatureID("TREE_LAYOUT");

    /**
     * Entitlement for the edge routing layout feature
     */
    public static final TSFeatureID EDGE_ROUTING_LAYOUT = new TSFeatureID("EDGE_ROUTING_LAYOUT");

    /**
     * Entitlement for the global layout feature
     */
    public static final TSFeatureID GLOBAL_LAYOUT = new TSFeatureID("GLOBAL_LAYOUT");

    /**
     * Entitlement for the label layout feature
     */
    public static final TSFeatureID LABEL_LAYOUT = new TSFeatureID("LABEL_LAYOUT");

    /**
     * Entitlement for printing to a single page
     */
    public static final TSFeatureID SINGLE_PAGE_PRINT = new TSFeatureID("SINGLE_PAGE_PRINT");

    /**
     * Entitlement for the incremental layout feature
     */
    public static final TSFeatureID INCREMENTAL_LAYOUT = new TSFeatureID("INCREMENTAL_LAYOUT");

    /**
     * Entitlement for the drill-down feature
     */
    public static final TSFeatureID DRILL_DOWN = new TSFeatureID("DRILL_DOWN");

    /**
     * Entitlement for printing to multiple pages
     */
    public static final TSFeatureID MULTI_PAGE_PRINT = new TSFeatureID("MULTI_PAGE_PRINT");

    /**
     * Entitlement for the constrained layout feature
     */
    public static final TSFeatureID CONSTRAINED_LAYOUT = new TSFeatureID("CONSTRAINED_LAYOUT");

    /**
     * Entitlement for the nesting feature
     */
    public static final TSFeatureID NESTING = new TSFeatureID("NESTING");

    /**
     * Entitlement for the hiding feature
     */
    public static final TSFeatureID HIDING = new TSFeatureID("HIDING");

    /**
     * Entitlement for the folding feature
     */
    public static final TSFeatureID FOLDING = new TSFeatureID("FOLDING");

    /**
     * A constant that is a substitute for a <code>boolean</code> value indicating that the
     * feature is enabled.
     */
    public static final boolean ENABLED = true;

    /**
     * Base component with the identifier TSVJ_BASE.
     */
    public static final TSFeatureID TSVJ_BASE = new TSFeatureID("TSVJ_BASE_9.0");

    /**
     * Base component with the identifier TSVJSP_BASE.
     */
    public static final TSFeatureID TSVJSP_BASE = new TSFeatureID("TSVJSP_BASE_9.0");

    /**
     * Entitlement for the select tool.
     */
    public static final TSFeatureID SELECT_TOOL = new TSFeatureID("SELECT_TOOL");

    /**
     * Entitlement for the pan tool.
     */
    public static final TSFeatureID PAN_TOOL = new TSFeatureID("PAN_TOOL");

    /**
     * Entitlement for the marquee zoom tool.
     */
    public static final TSFeatureID MARQUEE_ZOOM_TOOL = new TSFeatureID("MARQUEE_ZOOM_TOOL");

    /**
     * The print preview action
     */
    public static final TSFeatureID PRINT_PREVIEW = new TSFeatureID("PRINT_PREVIEW");

    /**
     * The image export action on the client
     */
    public static final TSFeatureID IMAGE_EXPORT_CLIENT = new TSFeatureID("IMAGE_EXPORT_CLIENT");

    /**
     * The interactive zoom tool
     */
    public static final TSFeatureID INTERACTIVE_ZOOM_TOOL = new TSFeatureID("INTERACTIVE_ZOOM_TOOL");

    /**
     * The link navigator tool
     */
    public static final TSFeatureID LINK_NAVIGATOR_TOOL = new TSFeatureID("LINK_NAVIGATOR_TOOL");

    /**
     * The overview window
     */
    public static final TSFeatureID OVERVIEW_WINDOW = new TSFeatureID("OVERVIEW_WINDOW");

    /**
     * The property inspector window
     */
    public static final TSFeatureID PROPERTY_INSPECTOR = new TSFeatureID("PROPERTY_INSPECTOR");

    /**
     * The image export action on the server
     */
    public static final TSFeatureID IMAGE_EXPORT_SERVER = new TSFeatureID("IMAGE_EXPORT_SERVER");

    /**
     * Entitlement for adding elements.
     */
    public static final TSFeatureID EDIT_ADD = new TSFeatureID("EDIT_ADD");

    /**
     * Entitlement for deleting elements.
     */
    public static final TSFeatureID EDIT_DELETE = new TSFeatureID("EDIT_DELETE");

    /**
     * Entitlement for moving elements.
     */
    public static final TSFeatureID EDIT_MOVE = new TSFeatureID("EDIT_MOVE");

    /**
     * Entitlement for resizing elements.
     */
    public static final TSFeatureID EDIT_RESIZE = new TSFeatureID("EDIT_RESIZE");

    /**
     * Entitlement for renaming elements.
     */
    public static final TSFeatureID EDIT_RENAME = new TSFeatureID("EDIT_RENAME");

    /**
     * Entitlement for cutting elements.
     */
    public static final TSFeatureID EDIT_CUT = new TSFeatureID("EDIT_CUT");

    /**
     * Entitlement for copying elements.
     */
    public static final TSFeatureID EDIT_COPY = new TSFeatureID("EDIT_COPY");

    /**
     * Entitlement for pasting elements.
     */
    public static final TSFeatureID EDIT_PASTE = new TSFeatureID("EDIT_PASTE");

    /**
     * Entitlement for duplicating elements.
     */
    public static final TSFeatureID EDIT_DUPLICATE = new TSFeatureID("EDIT_DUPLICATE");

    /**
     * Entitlement for transferring elements.
     */
    public static final TSFeatureID EDIT_TRANSFER = new TSFeatureID("EDIT_TRANSFER");

    /**
     * Entitlement for reconnecting edges.
     */
    public static final TSFeatureID EDIT_RECONNECT = new TSFeatureID("EDIT_RECONNECT");

}
