package com.ralrotro.util;

import com.ralrotro.licensing.TSFeatureID;

/**
 * This class lists a set of license features supported by the framework.
 *
 */
public class LicenseFeatures 
{

    /**
     * The license feature for a development system. 
     */
    public static final TSFeatureID developmentFeature = new TSFeatureID("DEVELOPMENT");

    /**
     * The license feature for a deployed system. 
     */
    public static final TSFeatureID deploymentFeature = new TSFeatureID("DEPLOYMENT");

    
    /**
     * The base feature. 
     */
    public static final TSFeatureID baseFeature = new TSFeatureID("BASE");
    
    /**
     * The base TSAJ feature.
     */
    public static final TSFeatureID tsajBaseFeature = new TSFeatureID("TSAJ_BASE");
    
    
    /**
     * The first licensing tier. 
     */
    public static final TSFeatureID firstTierFeature = new TSFeatureID("FIRST_TIER");

    /**
     * The second licensing tier. 
     */
    public static final TSFeatureID secondTierFeature = new TSFeatureID("SECOND_TIER");

    /**
     * The third licensing tier. 
     */
    public static final TSFeatureID thirdTierFeature = new TSFeatureID("THIRD_TIER");

    /** 
     * Allows the licensing of batch mode modules. 
     */
    public static final TSFeatureID batchTrackFeature = new TSFeatureID("BATCH_TRACK");

    /** 
     * Allows the licensing of interactive mode modules. 
     */
    public static final TSFeatureID interactiveTrackFeature = new TSFeatureID("INTERACTIVE_TRACK");
    
    /**
     * The base TSLJ feature.
     */
    public static final TSFeatureID tsljBaseFeature = new TSFeatureID("TSLJ_BASE");
    


    // Layout features
    /** 
     * Allows the use of circular layout. 
     */
    public static final TSFeatureID circularLayoutFeature = new TSFeatureID("CIRCULAR_LAYOUT");
    
    /** 
     * Allows the use of hierarchical layout. 
     */
    public static final TSFeatureID hierarchicalLayoutFeature = new TSFeatureID("HIERARCHICAL_LAYOUT");
    
    /** 
     * Allows the use of orthogonal layout. 
     */
    public static final TSFeatureID orthogonalLayoutFeature = new TSFeatureID("ORTHOGONAL_LAYOUT");
    
    /** 
     * Allows the use of symmetric layout. 
     */
    public static final TSFeatureID symmetricLayoutFeature = new TSFeatureID("SYMMETRIC_LAYOUT");

    /** 
     * Allows the use of tree layout. 
     */
    public static final TSFeatureID treeLayoutFeature = new TSFeatureID("TREE_LAYOUT");

    /** 
     * Allows the use of edge routing layout. 
     */
    public static final TSFeatureID edgeRoutingLayoutFeature = new TSFeatureID("EDGE_ROUTING_LAYOUT");

    /** 
     * Allows the use of global layout. 
     */
    public static final TSFeatureID globalLayoutFeature = new TSFeatureID("GLOBAL_LAYOUT");

    /** 
     * Allows the use of label layout. 
     */
    public static final TSFeatureID labelLayoutFeature = new TSFeatureID("LABEL_LAYOUT");

    /** 
     * Allows the single page printing of the graph diagram. 
     */
    public static final TSFeatureID singlePagePrintFeature = new TSFeatureID("SINGLE_PAGE_PRINT");

    /** 
     * Allows the use of incremental layout. 
     */
    public static final TSFeatureID incrementalLayoutFeature = new TSFeatureID("INCREMENTAL_LAYOUT");

    /** 
     * Allows the use of drill-down. 
     */
    public static final TSFeatureID drillDownFeature = new TSFeatureID("DRILL_DOWN");
    
    /** 
     * Allows the multi-page printing of the graph diagram. 
     */
    public static final TSFeatureID multiPagePrintFeature = new TSFeatureID("MULTI_PAGE_PRINT");

    /** 
     * Allows the use of constrained layout. 
     */
    public static final TSFeatureID constrainedLayoutFeature = new TSFeatureID("CONSTRAINED_LAYOUT");

    /** 
     * Allows the use of nesting. 
     */
    public static final TSFeatureID nestingFeature = new TSFeatureID("NESTING");

    /** 
     * Allows the use of hiding. 
     */
    public static final TSFeatureID hidingFeature = new TSFeatureID("HIDING");

    /** 
     * Allows the use of folding. 
     */
    public static final TSFeatureID foldingFeature = new TSFeatureID("FOLDING");


    /**
     * A constant flag that is always enabled.
     */
    public static final boolean enabledFlag = true;
    
    /** 
     * The base TSVJ feature.
     */
    public static final TSFeatureID tsvjBaseFeature = new TSFeatureID("TSVJ_BASE");

    
    /** 
     * The base TSVJSP feature.
     */
    public static final TSFeatureID tsvjspBaseFeature = new TSFeatureID("TSVJSP_BASE");

    
    /** 
     * The base TSM feature.
     */
    public static final TSFeatureID tsmBaseFeature = new TSFeatureID("TSM_BASE");


    /** 
     * Allows the using of select tool.
     */
    public static final TSFeatureID selectToolFeature = new TSFeatureID("SELECT_TOOL");

    /** 
     * Allows the using of pan tool.
     */
    public static final TSFeatureID panToolFeature = new TSFeatureID("PAN_TOOL");

    /** 
     * Allows the using of marquee zoom tool.
     */
    public static final TSFeatureID marqueeZoomToolFeature = new TSFeatureID("MARQUEE_ZOOM_TOOL");

    /** 
     * Allows the using of print preview.
     */
    public static final TSFeatureID printPreviewFeature = new TSFeatureID("PRINT_PREVIEW");

    /** 
     * Allows the using of image export client.
     */
    public static final TSFeatureID imageExportClientFeature = new TSFeatureID("IMAGE_EXPORT_CLIENT");

    /** 
     * Allows the using of interactive zoom tool.
     */
    public static final TSFeatureID interactiveZoomToolFeature = new TSFeatureID("INTERACTIVE_ZOOM_TOOL");

    /** 
     * Allows the using of link navigator tool.
     */
    public static final TSFeatureID linkNavigatorToolFeature = new TSFeatureID("LINK_NAVIGATOR_TOOL");

    /** 
     * Allows the using of overview window.
     */
    public static final TSFeatureID overviewWindowFeature = new TSFeatureID("OVERVIEW_WINDOW");

    /** 
     * Allows the using of property inspector.
     */
    public static final TSFeatureID propertyInspectorFeature = new TSFeatureID("PROPERTY_INSPECTOR");

    /** 
     * Allows the using of image export server.
     */
    public static final TSFeatureID imageExportServerFeature = new TSFeatureID("IMAGE_EXPORT_SERVER");

    /** 
     * Allows the using of edit add.
     */
    public static final TSFeatureID editAddFeature = new TSFeatureID("EDIT_ADD");

    /** 
     * Allows the using of edit delete.
     */
    public static final TSFeatureID editDeleteFeature = new TSFeatureID("EDIT_DELETE");

    /** 
     * Allows the using of edit move.
     */
    public static final TSFeatureID editMoveFeature = new TSFeatureID("EDIT_MOVE");

    /** 
     * Allows the using of edit resize.
     */
    public static final TSFeatureID editResizeFeature = new TSFeatureID("EDIT_RESIZE");

    /** 
     * Allows the using of edit rename.
     */
    public static final TSFeatureID editRenameFeature = new TSFeatureID("EDIT_RENAME");

    /** 
     * Allows the using of cut.
     */
    public static final TSFeatureID editCutFeature = new TSFeatureID("EDIT_CUT");
    
    /** 
     * Allows the using of copy.
     */
    public static final TSFeatureID editCopyFeature = new TSFeatureID("EDIT_COPY");

    /** 
     * Allows the using of paste.
     */
    public static final TSFeatureID editPasteFeature = new TSFeatureID("EDIT_PASTE");

    /** 
     * Allows the using of duplicate.
     */
    public static final TSFeatureID editDuplicateFeature = new TSFeatureID("EDIT_DUPLICATE");

    /** 
     * Allows the using of transfer.
     */
    public static final TSFeatureID editTransferFeature = new TSFeatureID("EDIT_TRANSFER");

    /** 
     * Allows the using of reconnect.
     */
    public static final TSFeatureID editReconnectFeature = new TSFeatureID("EDIT_RECONNECT");



}
