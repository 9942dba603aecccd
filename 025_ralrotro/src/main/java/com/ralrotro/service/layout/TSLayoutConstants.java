package com.ralrotro.service.layout;

/**
 * Constants used by the layout service and input tailor.
 */
public class TSLayoutConstants {
    /**
     * Identifies the operation the service shall perform as a layout operation.
     */
    public static final int OPERATION_LAYOUT = 1000;
    /**
     * Identifies the operation the service shall perform as a routing operation.
     */
    public static final int OPERATION_ROUTING = 1001;
    /**
     * Identifies the operation the service shall perform as a labeling operation.
     */
    public static final int OPERATION_LABELING = 1002;

    /*layout styles*///////////////////////////////////////////////////////////////////

    /**
     * Specifies no style.
     */
    public static final int LAYOUT_STYLE_NO_STYLE = 0;
    /**
     * Specifies a <i>hierarchical</i> layout style.
     */
    public static final int LAYOUT_STYLE_HIERARCHICAL = 1;
    /**
     * Specifies an <i>orthogonal</i> layout style.
     */
    public static final int LAYOUT_STYLE_ORTHOGONAL = 2;
    /**
     * Specifies symmetric layout style.
     */
    public static final int LAYOUT_STYLE_SYMMETRIC = 3;
    /**
     * Specifies circular layout style.
     */
    public static final int LAYOUT_STYLE_CIRCULAR = 4;
    /**
     * Specifies tree layout style.
     */
    public static final int LAYOUT_STYLE_TREE = 5;
    /**
     * Specifies grid layout style.
     */
    public static final int LAYOUT_STYLE_GRID = 6;

    /*alignment constants*/////////////////////////////////////////////////////////////

    /**
     * Specifies center alignment.
     */
    public static final int CENTER_ALIGNED = 0;
    /**
     * Specifies top alignment.
     */
    public static final int TOP_ALIGNED = 1;
    /**
     * Specifies bottom alignment.
     */
    public static final int BOTTOM_ALIGNED = 2;
    /**
     * Specifies left alignment.
     */
    public static final int LEFT_ALIGNED = 1;
    /**
     * Specifies right alignment.
     */
    public static final int RIGHT_ALIGNED = 2;

    /*Direction constants*////////////////////////////////////////////////////////////
    /**
     * Specifies primary layout direction
     * should flow from left to right.
     */
    public static final int DIRECTION_LEFT_TO_RIGHT = 0;
    /**
     * Specifies primary layout direction
     * should flow from bottom to top.
     */
    public static final int DIRECTION_BOTTOM_TO_TOP = 1;
    /**
     * Specifies primary layout direction
     * should flow from right to left.
     */
    public static final int DIRECTION_RIGHT_TO_LEFT = 2;
    /**
     * Specifies primary layout direction
     * should flow from top to bottom.
     */
    public static final int DIRECTION_TOP_TO_BOTTOM = 3;

    /*orientation constants*///////////////////////////////////////////////////////////
    /**
     * Specifies vertical orientation of an element.
     */
    public static final int ORIENTATION_VERTICAL = 0;
    /**
     * Specifies horizontal orientation of an element.
     */
    public static final int ORIENTATION_HORIZONTAL = 1;

    /*quality constants*////////////////////////////////////////////////////////////////

    /**
     * Specifies draft layout quality.
     */
    public static final int LAYOUT_QUALITY_DRAFT = 0;
    /**
     * Specifies medium layout quality.
     */
    public static final int LAYOUT_QUALITY_MEDIUM = 1;
    /**
     * Specifies proof (highest) layout quality.
     */
    public static final int LAYOUT_QUALITY_PROOF = 2;

    /*Labeling related constants*/
    /**
     * Specifies that a node label is placed inside the node.
     */
    public static final int NODE_LABEL_ORIENTATION_INSIDE = 0;
    /**
     * Specifies that a node label is placed outside the node.
     */
    public static final int NODE_LABEL_ORIENTATION_OUTSIDE = 1;

    /**
     * Node label regions.
     */
    public static final int NODE_LABEL_REGION_ABOVE = 0;
    /**
     * Node region values run 0 to 5 in declaration order, with ANY as 4 and CENTER as 5.
     */
    public static final int NODE_LABEL_REGION_BELOW = 1;
    public static final int NODE_LABEL_REGION_LEFT = 2;
    public static final int NODE_LABEL_REGION_RIGHT = 3;
    public static final int NODE_LABEL_REGION_ANY = 4;
    public static final int NODE_LABEL_REGION_CENTER = 5;

    /**
     * Node label locations.
     */
    public static final int NODE_LABEL_LOCATION_TOP = 0;
    /**
     * These values are not in declaration order: CENTER is 1 and ANY is 3. The locations as listed
     * do not form a rising range from TOP to RIGHT.
     */
    public static final int NODE_LABEL_LOCATION_BOTTOM = 2;
    public static final int NODE_LABEL_LOCATION_LEFT = 4;
    public static final int NODE_LABEL_LOCATION_RIGHT = 5;
    public static final int NODE_LABEL_LOCATION_CENTER = 1;
    public static final int NODE_LABEL_LOCATION_ANY = 3;

    /**
     * Edge label associations.
     */
    public static final int EDGE_LABEL_ASSOCIATION_SOURCE = 0;
    public static final int EDGE_LABEL_ASSOCIATION_CENTER = 1;
    public static final int EDGE_LABEL_ASSOCIATION_TARGET = 2;
    public static final int EDGE_LABEL_ASSOCIATION_ANY = 3;

    /**
     * Edge label regions.
     */
    public static final int EDGE_LABEL_REGION_ABOVE = 0;
    /**
     * EDGE_LABEL_REGION_ANY is 4 and EDGE_LABEL_REGION_OVER is 5, the reverse of the connector
     * region pair below.
     */
    public static final int EDGE_LABEL_REGION_BELOW = 1;
    public static final int EDGE_LABEL_REGION_LEFT = 2;
    public static final int EDGE_LABEL_REGION_RIGHT = 3;
    public static final int EDGE_LABEL_REGION_ANY = 4;
    public static final int EDGE_LABEL_REGION_OVER = 5;

    /**
     * Connector label orientations.
     */
    public static final int CONNECTOR_LABEL_ORIENTATION_INSIDE = 0;
    /**
     * Connector labels have a third orientation, ANY (2), which node labels do not have.
     */
    public static final int CONNECTOR_LABEL_ORIENTATION_OUTSIDE = 1;
    public static final int CONNECTOR_LABEL_ORIENTATION_ANY = 2;

    /**
     * Connector label regions.
     */
    public static final int CONNECTOR_LABEL_REGION_ABOVE = 0;
    /**
     * CONNECTOR_LABEL_REGION_OVER is 4 and ANY is 5, swapped compared with the edge region
     * constants. The two sets are not interchangeable.
     */
    public static final int CONNECTOR_LABEL_REGION_BELOW = 1;
    public static final int CONNECTOR_LABEL_REGION_LEFT = 2;
    public static final int CONNECTOR_LABEL_REGION_RIGHT = 3;
    public static final int CONNECTOR_LABEL_REGION_OVER = 4;
    public static final int CONNECTOR_LABEL_REGION_ANY = 5;

    /**
     * Sides of the node that an edge may attach to; combined sides are the sum of
     * the single sides.
     */
    public static final int ATTACHMENT_SIDE_LEFT = 1;
    /**
     * Single sides are bit flags: LEFT 1, RIGHT 2, BOTTOM 4, TOP 8. A combined value is the sum of
     * its sides, for example LEFT_OR_BOTTOM = 1 + 4 = 5. A side is included when (value & side) !=
     * 0.
     */
    public static final int ATTACHMENT_SIDE_RIGHT = 2;
    public static final int ATTACHMENT_SIDE_LEFT_OR_RIGHT = 3;
    public static final int ATTACHMENT_SIDE_BOTTOM = 4;
    public static final int ATTACHMENT_SIDE_LEFT_OR_BOTTOM = 5;
    public static final int ATTACHMENT_SIDE_RIGHT_OR_BOTTOM = 6;
    public static final int ATTACHMENT_SIDE_LEFT_OR_RIGHT_OR_BOTTOM = 7;
    public static final int ATTACHMENT_SIDE_TOP = 8;
    public static final int ATTACHMENT_SIDE_LEFT_OR_TOP = 9;
    public static final int ATTACHMENT_SIDE_RIGHT_OR_TOP = 10;
    public static final int ATTACHMENT_SIDE_LEFT_OR_RIGHT_OR_TOP = 11;
    public static final int ATTACHMENT_SIDE_TOP_OR_BOTTOM = 12;
    public static final int ATTACHMENT_SIDE_LEFT_OR_TOP_OR_BOTTOM = 13;
    public static final int ATTACHMENT_SIDE_RIGHT_OR_TOP_OR_BOTTOM = 14;
    /**
     * 15 = 1 + 2 + 4 + 8 has all four side bits set, so each value from 1 to 15 names exactly one
     * combination of sides.
     */
    public static final int ATTACHMENT_SIDE_ANY = 15;

    /**
     * Specifies a backward edge mode that minimizes the number of backward edges.
     */
    public static final int BACKWARD_EDGE_MODE_MINIMIZE = 0;

    /**
     * Specifies a backward edge mode following flow chart conventions.
     */
    public static final int BACKWARD_EDGE_MODE_FLOW_CHART = 1;
}
