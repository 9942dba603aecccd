package com.ralrotro.graph.xml;

import com.ralrotro.util.xml.TSXMLTagConstants;

/**
 * Contains tag constants used in XML for reading and writing graphs.
 * 
 */
public class TSGraphXMLTagConstants extends TSXMLTagConstants {
    /**
     * The GraphManager element.
     */
    public static final String GRAPH_MANAGER = "graphManager";

    /**
     * The graphs element.
     */
    public static final String GRAPHS = "graphs";

    /**
     * The Graph element.
     */
    public static final String GRAPH = "graph";

    /**
     * The nodes element.
     */
    public static final String NODES = "nodes";

    /**
     * The node element.
     */
    public static final String NODE = "node";

    /**
     * The edges element.
     */
    public static final String EDGES = "edges";

    /**
     * The edge element.
     */
    public static final String EDGE = "edge";

    /**
     * The childGraphRelations element.
     */
    public static final String CHILD_GRAPH_RELATIONS =
            "childGraphRelations";

    /**
     * The childGraphRelation element.
     */
    public static final String CHILD_GRAPH_RELATION =
            "childGraphRelation";

    // Generic Elements:

    /**
     * The attributes element.
     */
    public static final String ATTRIBUTES = "attributes";
}
