package com.ralrotro.service.layout;

/**
 * Constants used by the layout services.
 */
public class TSLayoutConstants
{
    /**
     * Operation constant for the layout service.
     */
    public static final int OPERATION_LAYOUT     = 1000;

    /**
     * Operation constant for the routing service.
     */
    public static final int OPERATION_ROUTING    = 1001;

    /**
     * Operation Constant for Labeling Service
     */
    public static final int OPERATION_LABELING   = 1002;




// Layout Styles.
    /**
     * No style.
     */
    public static final int LAYOUT_STYLE_NO_STYLE = 0;

    /**
     * A layered style.
     */
    public static final int LAYOUT_STYLE_HIERARCHICAL = 1;

    /**
     * An orthogonal style.
     */
    public static final int LAYOUT_STYLE_ORTHOGONAL = 2;

    /**
     * A symmetric style.
     */
    public static final int LAYOUT_STYLE_SYMMETRIC = 3;

    /**
     * A circular style.
     */
    public static final int LAYOUT_STYLE_CIRCULAR = 4;

    /**
     * A tree style.
     */
    public static final int LAYOUT_STYLE_TREE = 5;

    /**
     * A grid style.
     */
    public static final int LAYOUT_STYLE_GRID = 6;



// Various orientation/alignment values.
    /**
     * Center alignment.
     */
    public static final int CENTER_ALIGNED = 0;

    /**
     * Top alignment.
     */
    public static final int TOP_ALIGNED = 1;

    /**
     * Bottom alignment.
     */
    public static final int BOTTOM_ALIGNED = 2;

    /**
     * Left alignment.
     */
    public static final int LEFT_ALIGNED = 1;

    /**
     * Right alignment.
     */
    public static final int RIGHT_ALIGNED = 2;

    /**
     * Left to right direction.
     */
    public static final int DIRECTION_LEFT_TO_RIGHT = 0;

    /**
     * Bottom to top direction.
     */
    public static final int DIRECTION_BOTTOM_TO_TOP = 1;

    /**
     * Right to left direction.
     */
    public static final int DIRECTION_RIGHT_TO_LEFT = 2;

    /**
     * Top to bottom direction.
     */
    public static final int DIRECTION_TOP_TO_BOTTOM = 3;

    /**
     * Vertical orientation.
     */
    public static final int ORIENTATION_VERTICAL = 0;

    /**
     * Horizontal orientation.
     */
    public static final int ORIENTATION_HORIZONTAL = 1;


// Layout quality constants.
    /**
     * Draft layout quality.
     */
    public static final int LAYOUT_QUALITY_DRAFT = 0;

    /**
     * Medium layout quality.
     */
    public static final int LAYOUT_QUALITY_MEDIUM = 1;

    /**
     * Proof quality.
     */
    public static final int LAYOUT_QUALITY_PROOF = 2;

// Node Label Orientation
    /**
     * Node Label Orientation Inside
     */
    public static final int NODE_LABEL_ORIENTATION_INSIDE   = 0;

    /**
     * Node Label Orientation Outside
     */
    public static final int NODE_LABEL_ORIENTATION_OUTSIDE  = 1;

// Node Label Region
    /**
     * Constant for a label above the node.
     */
    public static final int NODE_LABEL_REGION_ABOVE    = 0;

    /**
     * Constant for a label below the node.
     */
    public static final int NODE_LABEL_REGION_BELOW    = 1;

    /**
     * Constant for a label to the left of the node.
     */
    public static final int NODE_LABEL_REGION_LEFT     = 2;

    /**
     * Constant for a label to the right of the node.
     */
    public static final int NODE_LABEL_REGION_RIGHT    = 3;

    /**
     * A label in any region.
     */
    public static final int NODE_LABEL_REGION_ANY      = 4;

    /**
     * A label in the center.
     */
    public static final int NODE_LABEL_REGION_CENTER   = 5;

    /**
     * Node Label Top Location.
     */
    public static final int NODE_LABEL_LOCATION_TOP      = 0;

    /**
     * Node Label Bottom Location.
     */
    public static final int NODE_LABEL_LOCATION_BOTTOM   = 2;

    /**
     * Node Label Left Location
     */
    public static final int NODE_LABEL_LOCATION_LEFT     = 4;

    /**
     * Node Label Right Location
     */
    public static final int NODE_LABEL_LOCATION_RIGHT    = 5;

    /**
     * Node Label Center Location
     */
    public static final int NODE_LABEL_LOCATION_CENTER   = 1;

    /**
     * Node Label Any Location
     */
    public static final int NODE_LABEL_LOCATION_ANY      = 3;


// Edge Label Association
    /**
     * Constant for a label associated with a corresponding source node of an edge.
     */
    public static final int EDGE_LABEL_ASSOCIATION_SOURCE = 0;
    /**
     * Constant for a label associated with the center of an edge.
     */
    public static final int EDGE_LABEL_ASSOCIATION_CENTER = 1;
    /**
     * Constant for a label associated with a corresponding target node of an edge.
     */
    public static final int EDGE_LABEL_ASSOCIATION_TARGET = 2;
    /**
     * A label <em>not</em> attached to any specific anchor.
     */
    public static final int EDGE_LABEL_ASSOCIATION_ANY = 3;

// Edge Label Region
    /**
     * Constant for a label region above the given segment.
     */
    public static final int EDGE_LABEL_REGION_ABOVE = 0;

    /**
     * Constant for a label region below the given segment.
     */
    public static final int EDGE_LABEL_REGION_BELOW = 1;

    /**
     * Constant for a label region left of the given segment.
     */
    public static final int EDGE_LABEL_REGION_LEFT  = 2;

    /**
     * Constant for a label region right of the given segment.
     */
    public static final int EDGE_LABEL_REGION_RIGHT = 3;

    /**
     * Constant for any label region of the given segment.
     */
    public static final int EDGE_LABEL_REGION_ANY   = 4;

    /**
     * A label above or below the edge.
     */
    public static final int EDGE_LABEL_REGION_OVER = 5;


// Grouping/Attachment Label Orientation
    /**
     * Constant for a label orientation inside (parallel to) the corresponding connector.
     */
    public static final int CONNECTOR_LABEL_ORIENTATION_INSIDE = 0;
    /**
     * Constant for a label orientation outside (perpendicular to) the corresponding connector.
     */
    public static final int CONNECTOR_LABEL_ORIENTATION_OUTSIDE = 1;
    /**
     * Constant for a label orientation <em>outside</em> or <em>inside</em> (any) the corresponding connector.
     */
    public static final int CONNECTOR_LABEL_ORIENTATION_ANY = 2;

// Grouping/Attachment Label Orientation Region
    /**
     * Constant for Label above the connector
     */
    public static final int CONNECTOR_LABEL_REGION_ABOVE = 0;
    /**
     * Constant for Label below the connector
     */
    public static final int CONNECTOR_LABEL_REGION_BELOW = 1;
    /**
     * Constant for Label to the left of the connector
     */
    public static final int CONNECTOR_LABEL_REGION_LEFT  = 2;
    /**
     * Constant for Label to the right of the connector
     */
    public static final int CONNECTOR_LABEL_REGION_RIGHT = 3;
    /**
     * Constant for Label over the connector
     */
    public static final int CONNECTOR_LABEL_REGION_OVER = 4;
    /**
     * Constant for Label in any location with respect to the connector
     */
    public static final int CONNECTOR_LABEL_REGION_ANY   = 5;


// Attachment Sides
    /**
     * hints node can be attached to corresponding side of a node.
     */
    public static final int ATTACHMENT_SIDE_LEFT = 1;

    /**
     * hints node can be attached to corresponding side of a node.
     */
    public static final int ATTACHMENT_SIDE_RIGHT = 1 << 1;

    /**
     * hints node can be attached to corresponding side of a node.
     */
    public static final int ATTACHMENT_SIDE_BOTTOM = 1 << 2;

    /**
     * hints node can be attached to corresponding side of a node.
     */
    public static final int ATTACHMENT_SIDE_TOP = 1 << 3;

    /**
     * hints node can be attached on any side of a node.
     */
    public static final int ATTACHMENT_SIDE_ANY = ATTACHMENT_SIDE_LEFT | ATTACHMENT_SIDE_RIGHT | ATTACHMENT_SIDE_TOP | ATTACHMENT_SIDE_BOTTOM;

// Backward edge mode
    /**
     * hints that the backward edges should be minimized.
     */
    public static final int BACKWARD_EDGE_MODE_MINIMIZE = 0;

    /**
     * hints that the backward edges should follow a flow chart.
     */
    public static final int BACKWARD_EDGE_MODE_FLOW_CHART = 1;
}
