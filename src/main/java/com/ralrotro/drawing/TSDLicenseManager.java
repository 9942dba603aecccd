/*
 * Names the feature modules of the toolkit API as string keys, extending TSLicenseManager without
 * adding behavior of its own. Each key is a public static String whose value spells out its own
 * field name, grouped as layouts, navigation tools, interactive operations, a node-limit
 * restriction, miscellaneous graph features and edit commands. The fields are not final, so
 * callers read whatever value each holds at the moment rather than a constant inlined at compile
 * time.
 */
package com.ralrotro.drawing;

import com.ralrotro.util.TSLicenseManager;

/**
 * This class is for setting modules of classes and other extensions for the Toolkit API.
 *
 */

public class TSDLicenseManager extends TSLicenseManager
{ 
    // LAYOUTS
    public static String ALL                              = "ALL";
    /**
     * Because each value equals its field name, a key read from text such as "CIRCULAR_LAYOUT"
     * matches this field through equals().
     */
    public static String CIRCULAR_LAYOUT                  = "CIRCULAR_LAYOUT";
    public static String HIERARCHICAL_POLYLINE_LAYOUT     = "HIERARCHICAL_POLYLINE_LAYOUT";
    public static String HIERARCHICAL_ORTHOGONAL_LAYOUT   = "HIERARCHICAL_ORTHOGONAL_LAYOUT";
    public static String ORTHOGONAL_LAYOUT                = "ORTHOGONAL_LAYOUT";
    public static String SYMMETRIC_LAYOUT                 = "SYMMETRIC_LAYOUT";
    public static String TREE_LAYOUT                      = "TREE_LAYOUT";
    public static String EDGE_ROUTING_LAYOUT              = "EDGE_ROUTING_LAYOUT";
    /**
     * ALL_LAYOUT and ALL hold different strings, so a value comparison never treats one as the
     * other.
     */
    public static String ALL_LAYOUT                       = "ALL_LAYOUT";
    public static String GLOBAL_LAYOUT                    = "GLOBAL_LAYOUT";
    public static String LABEL_LAYOUT                     = "LABEL_LAYOUT";

    // NAVIGATION
    public static String SELECT_TOOL                      = "SELECT_TOOL";
    public static String PAN_TOOL                         = "PAN_TOOL";
    public static String MARQUEE_ZOOM_TOOL                = "MARQUEE_ZOOM_TOOL";
    public static String SINGLE_PAGE_PRINT                = "SINGLE_PAGE_PRINT";

    // INTERACTIVE/INCREMENTAL OPERATIONS
    public static String INCREMENTAL_LAYOUT               = "INCREMENTAL_LAYOUT";
    public static String DRILL_DOWN                       = "DRILL_DOWN";
    public static String IMAGE_EXPORT                     = "IMAGE_EXPORT";
    public static String INTERACTIVE_ZOOM_TOOL            = "INTERACTIVE_ZOOM_TOOL";
    public static String LINK_NAVIGATOR_TOOL              = "LINK_NAVIGATOR_TOOL";
    public static String OVERVIEW_WINDOW                  = "OVERVIEW_WINDOW";
    /**
     * MULTI_PAGE_PRINT and PRINT_PREVIEW are listed with the interactive operations, while
     * SINGLE_PAGE_PRINT is listed with the navigation keys above.
     */
    public static String MULTI_PAGE_PRINT                 = "MULTI_PAGE_PRINT";
    public static String PRINT_PREVIEW                    = "PRINT_PREVIEW";
    public static String PROPERTY_INSPECTOR               = "PROPERTY_INSPECTOR";

    // RESTRICTIONS
    public static String NO_NODE_LIMIT                    = "NO_NODE_LIMIT";

    // MISC
    public static String CONSTRAINED_LAYOUT               = "CONSTRAINED_LAYOUT";
    public static String NESTING                          = "NESTING";
    public static String HIDING                           = "HIDING";
    public static String FOLDING                          = "FOLDING";

    // EDIT
    public static String EDIT_ADD                         = "EDIT_ADD";
    /**
     * Every edit key has the EDIT_ prefix in both its name and its value, so startsWith("EDIT_")
     * on the string identifies a key from this group.
     */
    public static String EDIT_DELETE                      = "EDIT_DELETE";
    public static String EDIT_MOVE                        = "EDIT_MOVE";
    public static String EDIT_RESIZE                      = "EDIT_RESIZE";
    public static String EDIT_RENAME                      = "EDIT_RENAME";
    public static String EDIT_CUT                         = "EDIT_CUT";
    public static String EDIT_COPY                        = "EDIT_COPY";
    public static String EDIT_PASTE                       = "EDIT_PASTE";
    public static String EDIT_DUPLICATE                   = "EDIT_DUPLICATE";
    public static String EDIT_TRANSFER                    = "EDIT_TRANSFER";
    public static String EDIT_RECONNECT                   = "EDIT_RECONNECT";
}
