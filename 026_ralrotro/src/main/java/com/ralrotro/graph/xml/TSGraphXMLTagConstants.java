package com.ralrotro.graph.xml;

import com.ralrotro.util.xml.TSXMLTagConstants;

/**
 * Defines the value of the XML tag constants used to write out a 
 * {@link com.ralrotro.graph.TSGraph} object.
 */
public class TSGraphXMLTagConstants extends TSXMLTagConstants {
    
    /**
     * These strings are the element names in the XML, so changing one makes documents written
     * before the change unreadable by the reader that uses it.
     */
    public final static String GRAPH_MANAGER = "graphManager";
    public final static String GRAPHS        = "graphs";
    
    public final static String GRAPH = "graph";
    
    public final static String NODES = "nodes";
    public final static String NODE  = "node";
    
    public final static String EDGES = "edges";
    /**
     * The reader and writer both use these names for the edge and node child elements.
     */
    public final static String EDGE  = "edge";
    
    public final static String CHILD_GRAPH_RELATIONS = "childGraphRelations";
    public final static String CHILD_GRAPH_RELATION  = "childGraphRelation";

}
