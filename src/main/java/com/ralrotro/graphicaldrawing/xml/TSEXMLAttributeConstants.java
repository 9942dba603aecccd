package com.ralrotro.graphicaldrawing.xml;

/**
 * This class provides constants for the XML tag attributes.
 */
public class TSEXMLAttributeConstants
{
    
    /**
     * Used to store whether the graph is in world offset mode.
     */
    public static final String WORLD_OFFSET = "WORLD_OFFSET";
    
    
    /**
     * Used to store whether the graph is in device offset mode.
     */
    public static final String DEVICE_OFFSET = "DEVICE_OFFSET";
    
    
    /**
     * Used to store whether the graph is in device fit mode.
     */
    public static final String DEVICE_FIT = "DEVICE_FIT";
    
    
    /**
     * Used to store whether the graph is in fixed resizibility mode.
     */
    public static final String RESIZABILITY_NO_FIT = "RESIZABILITY_NO_FIT";
    
    
    /**
     * Used to store whether the graph is in locked resizibility mode.
     */
    public static final String RESIZABILITY_LOCKED = "RESIZABILITY_LOCKED";
    
    
    /**
     * Used to store whether the graph is in tight width resizibility mode.
     */
    public static final String RESIZABILITY_TIGHT_WIDTH = "RESIZABILITY_TIGHT_WIDTH";
    
    
    /**
     * Used to store whether the graph is in tight height resizibility mode.
     */
    public static final String RESIZABILITY_TIGHT_HEIGHT = "RESIZABILITY_TIGHT_HEIGHT";
    
    
    /**
     * Used to store whether the graph is in tight fit resizibility mode.
     */
    public static final String RESIZABILITY_TIGHT_FIT = "RESIZABILITY_TIGHT_FIT";
    
    
    /**
     * Used to store whether the graph is in minimize resizibility mode.
     */
    public static final String RESIZABILITY_MINIMIZE = "RESIZABILITY_MINIMIZE";
    
    /**
     * Used to store whether the graph is in preserve aspect resizibility mode.
     */
    public static final String RESIZABILITY_PRESERVE_ASPECT = "RESIZABILITY_PRESERVE_ASPECT";
    
    
    /**
     * Used to store whether the edge ending point is not arrow style.
     */
    public static final String NO_ARROW = "NO_ARROW";
    
    
    /**
     * Used to store whether the edge ending point is source arrow style.
     */
    public static final String SOURCE_ARROW = "SOURCE_ARROW";   
    
    
    /**
     * Used to store whether the edge ending point is target arrow style.
     */
    public static final String TARGET_ARROW = "TARGET_ARROW";   
    
    
    /**
     * Used to store whether the edge ending point is source and target arrow style.
     */
    public static final String SOURCE_AND_TARGET_ARROW = "SOURCE_AND_TARGET_ARROW";
    
    
    /**
     * Used to store whether the edge ending point's line style is solid.
     */
    public static final String LINE_STYLE_SOLID = "LINE_STYLE_SOLID";   
    
    
    /**
     * Used to store whether the edge ending point's line style is long dash.
     */
    public static final String LINE_STYLE_LONG_DASH = "LINE_STYLE_LONG_DASH";
    
    
    /**
     * Used to store whether the edge ending point's line style is short dash.
     */
    public static final String LINE_STYLE_SHORT_DASH = "LINE_STYLE_SHORT_DASH"; 
    
    
    /**
     * Used to store whether the edge ending point's line style is dot.
     */
    public static final String LINE_STYLE_DOT = "LINE_STYLE_DOT";   
    
    /**
     * Used to store whether the edge ending point's line style is dash dot.
     */
    public static final String LINE_STYLE_DASH_DOT = "LINE_STYLE_DASH_DOT"; 
    
    /**
     * Used to store whether the edge ending point's line style is dash dot dot.
     */
    public static final String LINE_STYLE_DASH_DOT_DOT = "LINE_STYLE_DASH_DOT_DOT";  
    
    /**
     * Justification values are stored as plain words without a prefix, unlike the mode and style
     * constants above.
     */
    public static final String JUSTIFICATION_LEFT = "LEFT";
        
    public static final String JUSTIFICATION_CENTER = "CENTER";
    
    public static final String JUSTIFICATION_RIGHT = "RIGHT";
    
    /**
     * The UI property names.
     */
    
    public static final String BASIC_GRAPH_UI = "basicGraph";
    
    public static final String BASIC_NODE_UI = "basicNode";
    
    public static final String BASIC_EDGE_UI = "basicEdge";
    
    public static final String BASIC_LABEL_UI = "basicLabel";
    
    public static final String BASIC_CONNECTOR_UI = "basicConnector";
    
    /**
     * The constant name says polygon but the stored value says shape. Files use the value, so keep
     * it as it is.
     */
    public static final String POLYGON_CONNECTOR_UI = "shapeConnector";
    
    /**
     * Stored as "shapeNode" in files, even though the constant name says polygon.
     */
    public static final String POLYGON_NODE_UI = "shapeNode";
    
    public static final String ROUND_RECTANGLE_NODE_UI = "roundRectangleNode";
    
    public static final String TEXT_NODE_UI = "textNode";

    public static final String OVAL_NODE_UI = "ovalNode";
    
    public static final String IMAGE_NODE_UI = "imageNode";

    public static final String EXPANDED_NODE_UI = "expandedNode";
    
    public static final String SVG_IMAGE_NODE_UI = "svgImageNode";
    
    public static final String DASHED_EDGE_UI = "dashedEdge";

    public static final String CURVED_EDGE_UI = "curvedEdge";
    
    public static final String CURVED_DASHED_EDGE_UI = "curvedDashedEdge";
    
    /**
     * These UI names are package-private and so are not available to code outside this package.
     */
    static final String PICTURE_GRAPH_UI = "pictureGraph";
    
    static final String PROPERTY_NODE_UI = "propertyNode";  

    static final String PROPERTY_EDGE_UI = "propertyEdge";
        
    static final String PROPERTY_CONNECTOR_UI = "propertyConnector";
    
    public static final String FLOW_CHART_UI = "flowChartNode";

    /**
     * Has the same value as the URL constant in the tag constants class.
     */
    public static final String URL = "url";
    
    /**
     * Used to store the node type for defaults.
     */
    public static final String TYPE = "type";
    
    /**
     * Used to store the node sub type for the default nodes.
     */
    public static final String SUBTYPE = "subType";
}
