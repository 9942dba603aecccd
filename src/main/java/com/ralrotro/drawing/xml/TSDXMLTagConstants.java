package com.ralrotro.drawing.xml;

// ----------------------------------------------------------------------------
// class TSDXMLTagConstants
// ----------------------------------------------------------------------------
/**
 *      Contains tag name constant information used by the TSD drawing Class
 *      Xml reader and writer classes.
 *
 */
public class TSDXMLTagConstants
{

    /**
     * tag for the source connector of the edge .
     */
    public static final java.lang.String SOURCE_CONNECTOR = "sourceConnector";

    /**
     * tag for the target connector of the edge .
     */
    public static final java.lang.String TARGET_CONNECTOR = "targetConnector";

    /**
     * tag for the location of the resources (TSShape).
     */
    public static final java.lang.String RESOURCES = "resources";

    /**
     * tag for the shapes collection.
     */
    public static final java.lang.String SHAPES = "shapes";

    /**
     * tag for the location of the shape (TSShape).
     */
    public static final java.lang.String SHAPE = "shape";
    /**
     * tag for the location of the rectangle shape (TSRectangle).
     */
    public static final java.lang.String RECTANGLE_SHAPE = "rectangleShape";
    /**
     * tag for the location of the polygon shape (TSPolygon).
     */
    public static final java.lang.String POLYGON_SHAPE = "polygonShape";
    /**
     * tag for the location of the oval shape (TSEllipse).
     */
    public static final java.lang.String OVAL_SHAPE = "ovalShape";

    /**
     * tag for identifying a point in the TSConstPoint list that constitutes the
     * polygon.
     */
    public static final java.lang.String POINT = "point";

    /**
     * tag for identifying a template
     */
    public static final java.lang.String TEMPLATE = "template";

    /**
     * tag for identifying Size.
     */
    public static final java.lang.String SIZE = "size";

    /**
     * tag for the location of the center point.
     */
    public static final java.lang.String CENTER = "center";

    /**
     * tag for identifying a ConstantOffset of a label
     */
    public static final java.lang.String CONSTANT_OFFSET = "constantOffset";
    /**
     * tag for identifying a ProportionalOffset of a label.
     */
    public static final java.lang.String PROPORTIONAL_OFFSET = "proportionalOffset";

    /**
     * tag for identifying the original size of a node
     */
    public static final java.lang.String ORIGINAL_SIZE = "originalSize";

    /**
     * tags for the label collections of nodes, edges and connectors.
     */
    public static final String NODE_LABELS = "nodeLabels";
    /**
     * The label collection tags for nodes, edges and connectors differ, so each owner's labels sit
     * under a distinct element.
     */
    public static final String EDGE_LABELS = "edgeLabels";
    public static final String CONNECTOR_LABELS = "connectorLabels";
    /**
     * tag for a label stored in the <labels> tag
     */
    public static final String LABEL = "label";

    /**
     * tag for the labels collection.
     */
    public static final java.lang.String LABELS = "labels";
    /**
     * <nodeLabel>
     */
    public static final String NODE_LABEL = "nodeLabel";
    /**
     * <edgeLabel>
     */
    public static final String EDGE_LABEL = "edgeLabel";
    /**
     * <connectorLabel>
     */
    public static final String CONNECTOR_LABEL = "connectorLabel";

    /**
     * tag for identifying the margins of a graph
     */
    public static final java.lang.String MARGINS = "margins";
    /**
     * tag for identifying the constant margins of a graph
     */
    public static final java.lang.String CONSTANT = "constant";
    /**
     * tag for identifying the proportional margins of a graph
     */
    public static final java.lang.String PROPORTIONAL = "proportional";
    /**
     * tag for identifying the collection of bends of an edge.
     */
    public static final java.lang.String BENDS = "bends";
    /**
     * tag for identifying the edge complexity of an edge
     */
    public static final java.lang.String COMPLEXITY = "complexity";
    /**
     * tag for identifying the offset from the source if the edge has multiple
     * edge segments
     */
    public static final java.lang.String OFFSET = "offset";
    /**
     * tag for identifying the distance from the source of the edge label
     */
    public static final java.lang.String DISTANCE_FROM_SOURCE = "distanceFromSource";

    /**
     * tag for the node connectors collection
     */
    public static final String CONNECTORS = "connectors";

    /**
     * tag for a connector owned by a node.
     */
    public static final String CONNECTOR = "connector";

    /**
     * To store the sourceClipping edge point of the edge
     */
    public static final String SOURCE_CLIPPING = "sourceClipping";

    /**
     * To store the targetClipping point of the edge
     */
    public static final String TARGET_CLIPPING = "targetClipping";
    /**
     * <nestingRelations>
     */
    public static final String NESTING_RELATIONS = "nestingRelations";
    /**
     * <nestingRelation>
     */
    public static final String NESTING_RELATION = "nestingRelation";

    /**
     * meta edges collection id.
     */
    public static final String META_EDGES = "metaEdges";

    /**
     * id of a metaEdge
     */
    public static final String META_EDGE = "metaEdge";
    /**
     * hidden objects container id.
     */
    public static final String HIDDEN_OBJECTS = "hiddenObjects";

    /**
     * These tags carry no descriptive comment; their spelling is the value written to and matched
     * in the XML.
     */
    public static final String HIDDEN = "hidden";

    public static final String FOLDERS = "folders";

    public static final String FOLDER = "folder";

    public static final String EXPANDED = "expanded";

    /**
     * Distinct from MARGINS, which the graph reader and writer use for the constant and
     * proportional margins.
     */
    public static final String CALCULATED_MARGINS = "calculatedMargins";

    public static final String NESTED_MARGINS = "nestedMargins";

    public static final String ROOT_GRAPH = "rootGraph";

}
