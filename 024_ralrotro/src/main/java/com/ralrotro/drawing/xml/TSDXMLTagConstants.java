package com.ralrotro.drawing.xml;

/**
 * Contains string constants for Xml Elements and Attributes.
 */
public class TSDXMLTagConstants {
    /**
     * Label for the source connector in an XML document
     */
    public static final String SOURCE_CONNECTOR = "sourceConnector";
    /**
     * Label for the target connector in an XML document
     */
    public static final String TARGET_CONNECTOR = "targetConnector";
    /**
     * Label for the resources object in the XML document
     */
    public static final String RESOURCES = "resources";
    /**
     * Label for the list of shapes in the XML document
     */
    public static final String SHAPES = "shapes";
    /**
     * Label for a shape in the XML document
     */
    public static final String SHAPE = "shape";
    /**
     * Label for the rectangle shape
     */
    public static final String RECTANGLE_SHAPE = "rectangleShape";
    /**
     * Label for a polygon shape
     */
    public static final String POLYGON_SHAPE = "polygonShape";
    /**
     * Label for a oval shape in the XML document
     */
    public static final String OVAL_SHAPE = "ovalShape";
    /**
     * Label for a the inner rectangle of shape in the XML document
     */
    public static final String SHAPE_INNER_RECT = "innerRect";
    /**
     * Label for a point in the XML document
     */
    public static final String POINT = "point";
    /**
     * Label for a template in the XML document
     */
    public static final String TEMPLATE = "template";
    /**
     * Label for a the size of a shape in the XML document
     */
    public static final String SIZE = "size";
    /**
     * Label for a the center point of a shape in the XML document
     */
    public static final String CENTER = "center";
    /**
     * Label for a the constantOffset point of a shape in the XML document
     */
    public static final String CONSTANT_OFFSET = "constantOffset";
    /**
     * Label for a the proportionalOffset point of a shape in the XML document
     */
    public static final String PROPORTIONAL_OFFSET = "proportionalOffset";
    /**
     * Label for a the original size of a shape in the XML document
     */
    public static final String ORIGINAL_SIZE = "originalSize";
    /**
     * Label for the list of labels of nodes in the XML document
     */
    public static final String NODE_LABELS = "nodeLabels";
    /**
     * Label for the list of labels of edges in the XML document
     */
    public static final String EDGE_LABELS = "edgeLabels";
    /**
     * Label for the list of labels of connectors in the XML document
     */
    public static final String CONNECTOR_LABELS = "connectorLabels";
    /**
     * Label for a label in the XML document
     */
    public static final String LABEL = "label";
    /**
     * Label for the list of labels in the XML document
     */
    public static final String LABELS = "labels";
    /**
     * Label for a node label in the XML document
     */
    public static final String NODE_LABEL = "nodeLabel";
    /**
     * Label for an edge label in the XML document
     */
    public static final String EDGE_LABEL = "edgeLabel";
    /**
     * Label for a connector label in the XML document
     */
    public static final String CONNECTOR_LABEL = "connectorLabel";
    /**
     * Label for the label margins in the XML document
     */
    public static final String MARGINS = "margins";
    /**
     * Label for the constant label margins in the XML document
     */
    public static final String CONSTANT = "constant";
    /**
     * Label for the proportional label margins in the XML document
     */
    public static final String PROPORTIONAL = "proportional";
    /**
     * Label for original label margins in the XML document
     */
    public static final String ORIGINAL = "original";
    /**
     * Label for the list of bends in the XML document
     */
    public static final String BENDS = "bends";
    /**
     * Label for the complexity of an edge in the XML document
     */
    public static final String COMPLEXITY = "complexity";
    /**
     * Label for the offset of an object from its requested position in the
     * XML document.
     */
    public static final String OFFSET = "offset";
    /**
     * Label for the distance from source of an edge label in the XML document.
     */
    public static final String DISTANCE_FROM_SOURCE = "distanceFromSource";
    /**
     * Label for the list of connectors in the XML document.
     */
    public static final String CONNECTORS = "connectors";
    /**
     * Label for a connector in the XML document.
     */
    public static final String CONNECTOR = "connector";
    /**
     * Label for the source Clipping in the XML file
     */
    public static final String SOURCE_CLIPPING = "sourceClipping";
    /**
     * Label for the target Clipping in the XML file
     */
    public static final String TARGET_CLIPPING = "targetClipping";
    /**
     * Label for the list of node nesting relations in the
     * XML file
     */
    public static final String NESTING_RELATIONS = "nestingRelations";
    /**
     * Label for a single nesting relation in the XML file
     */
    public static final String NESTING_RELATION = "nestingRelation";
    /**
     * Label for list of meta edges in the XML file
     */
    public static final String META_EDGES = "metaEdges";
    /**
     * Label for a single meta edge in the XML file
     */
    public static final String META_EDGE = "metaEdge";
    /**
     * Label for list of hidden objects in the graph
     */
    public static final String HIDDEN_OBJECTS = "hiddenObjects";
    /**
     * Label for a hidden object in the list of hidden objects in the graph
     */
    public static final String HIDDEN = "hidden";
    /**
     * Label for list of folders in the XML file
     */
    public static final String FOLDERS = "folders";
    /**
     * Label for folder in the graph
     */
    public static final String FOLDER = "folder";
    /**
     * Label for whether group is expanded in the graph
     */
    public static final String EXPANDED = "expanded";
    /**
     * Label for the calculated margins in the graph
     */
    public static final String CALCULATED_MARGINS = "calculatedMargins";
    /**
     * Label for the nested margins in the graph
     */
    public static final String NESTED_MARGINS = "nestedMargins";
    /**
     * Label for the root graph information
     */
    public static final String ROOT_GRAPH = "rootGraph";


}
