package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSTopLevelXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Utility class for reading a graph from XML.
 * 
 */
public class TSGraphXMLReader extends TSTopLevelXMLReader {

    // ********************* Variables ********************* //

    // The top-level graph instance that will contain all the graph elements.
    private TSGraph graph;

    // Reader used to parse nodes.
    private TSNodeXMLReader nodeReader;

    // Reader used to parse edges.
    private TSEdgeXMLReader edgeReader;

    // Reader used to parse attributes.
    TSAttributeXMLReader attributeReader;

    /**
     * Creates a new TSGraphXMLReader with no input source. The graph is the
     * top-level object that will have its objects customized by the XML.
     */
    public TSGraphXMLReader() {
        super();
        // Every constructor ends here, so the tag name and all three child readers are set before
        // any parsing.
        openInputStream();

    }

    /**
     * Creates a new TSGraphXMLReader with a reader to read in XML
     * from. The graph is the top-level object that will have its objects
     * customized by the XML.
     * 
     * @param reader Reads the XML stream.
     */
    public TSGraphXMLReader(Reader reader) {
        super(reader);
        openInputStream();
    }

    /**
     * Creates a new TSGraphXMLReader from a File. The graph is the top-level
     * object that will have its objects customized by the XML.
     * 
     * @param file The file that is to be parsed into the instance.
     */
    public TSGraphXMLReader(File file) {
        super(file);
        openInputStream();
    }

    /**
     * Creates a new TSGraphXMLReader from a file name. The graph is the
     * top-level object that will have its objects customized by the XML.
     * 
     * @param filename Name of the file that is to be parsed into the instance.
     */
    public TSGraphXMLReader(String filename) {
        super(filename);
        openInputStream();
    }

    /**
     * Creates a new TSGraphXMLReader from a URL. The graph is the top-level
     * object that will have its objects customized by the XML.
     * 
     * @param url URL to create the XML reader with.
     */
    public TSGraphXMLReader(URL url) {
        super(url);
        openInputStream();
    }

    /**
     * Sets the tag name to be {@link TSGraphXMLTagConstants#GRAPH} and
     * initializes the node, edge and attribute readers.
     */
    private void openInputStream() {
        // Setup the tag name.
        setTagName(TSGraphXMLTagConstants.GRAPH);

        // Initialize the readers.
        setNodeReader(newNodeXMLReader());
        // The edge reader set here is bypassed by getEdgeReader whenever this reader's parent is a
        // graph manager reader.
        setEdgeReader(newEdgeXMLReader());
        setAttributeReader(newAttributeXMLReader());
    }

    /**
     * Creates a new edge reader.
     * 
     * @return the created reader.
     */
    protected TSEdgeXMLReader newEdgeXMLReader() {
        return new TSEdgeXMLReader();
    }

    /**
     * Creates a new node reader.
     * 
     * @return the created reader.
     */
    protected TSNodeXMLReader newNodeXMLReader() {
        return new TSNodeXMLReader();
    }

    /**
     * Creates a new attribute XML reader.
     * 
     * @return the created reader.
     */
    protected TSAttributeXMLReader newAttributeXMLReader() {
        return new TSAttributeXMLReader();
    }

    // ********************* Attribute Reader ********************* //

    /**
     * Returns the reader that reads the graph's attributes from the XML.
     * 
     * @return the attribute reader.
     */
    public TSAttributeXMLReader getAttributeReader() {
        return attributeReader;
    }

    /**
     * Sets the reader that reads the graph's attributes from the XML.
     * 
     * @param attributeReader the attribute reader to set.
     */
    public void setAttributeReader(TSAttributeXMLReader attributeReader) {
        this.attributeReader = attributeReader;
        // Setting the parent ties the attribute reader to this reader; a null argument throws
        // here.
        this.attributeReader.setParent(this);
    }

    // ********************* Graph Property ********************* //

    /**
     * Returns the graph being read into and constructed from the XML.
     * 
     * @return the graph instance being read from the XML; this is a top-level
     * object that will have its objects customized by the XML.
     */
    public TSGraph getGraph() {
        return graph;
    }

    /**
     * Sets the graph being read into and constructed from the XML.
     * 
     * @param pGraph the graph being read into.
     */
    public void setGraph(TSGraph pGraph) {
        this.graph = pGraph;
    }

    // ********************* Node Reader ********************* //

    /**
     * Returns the node reader owned by this reader object.
     * 
     * @return the node reader owned by this reader object.
     */
    public TSNodeXMLReader getNodeReader() {
        return nodeReader;
    }

    /**
     * Sets the node reader owned by this reader object.
     * 
     * @param pNodeReader the node reader owned by this reader object.
     */
    public void setNodeReader(TSNodeXMLReader pNodeReader) {
        this.nodeReader = pNodeReader;
        this.nodeReader.setParent(this);
    }

    // ********************* Edge Reader ********************* //

    /**
     * Returns the edge reader owned by this reader object, or the parent
     * graph manager reader's edge reader if there is such a parent.
     * 
     * @return the edge reader to be used.
     */
    public TSEdgeXMLReader getEdgeReader() {
        TSEdgeXMLReader reader = edgeReader;
        // When reading inside a graph manager, the manager's edge reader is used so that all edges
        // share one reader; the local edge reader is used only for a standalone graph.
        if ((getParent() != null)
            && (getParent() instanceof TSGraphManagerXMLReader)) {
            TSGraphManagerXMLReader pReader =
                    (TSGraphManagerXMLReader) getParent();
            reader = pReader.getEdgeReader();
        }
        return reader;
    }

    /**
     * Sets the edge reader owned by this reader object.
     * 
     * @param pEdgeReader the edge reader owned by this reader object.
     */
    public void setEdgeReader(TSEdgeXMLReader pEdgeReader) {
        this.edgeReader = pEdgeReader;
        this.edgeReader.setParent(this);
    }

    /**
     * Sets the graph object to be read into, if a graph object is expected
     * to be read into.
     * 
     * @param pObject The object being set.
     */
    protected void setObjectToRead(Object pObject) {
        // Objects that are not graphs are ignored, and the current graph stays.
        if (pObject instanceof TSGraph) {
            setGraph((TSGraph) pObject);
        }
    }

    // ********************* XML Reading ********************* //

    /**
     * Populates the graph as represented by the given DOM element.
     * 
     * @param graphElement DOM element representing a graph.
     * @throws TSObjectNotFoundException on error.
     */
    public void processDOMElement(Element graphElement)
            throws TSObjectNotFoundException {
        // Read graph ID only if the graph is not read as part of a graph
        // manager.
        if (!((getParent() instanceof TSGraphManagerXMLReader))) {
            // Inside a graph manager the graph ID is read by the manager reader, so reading it
            // here too would register it twice.
            setID(GraphObjectXMLUtilities.readId(graphElement), getGraph());
        }

        // Read tag and attributes.
        GraphObjectXMLUtilities.readTag(getGraph(), graphElement, this);
        GraphObjectXMLUtilities.readAttributes(
            getGraph(),
            getAttributeReader(),
            graphElement,
            this);

        // Parse nodes and edges.
        readNodes(TSXMLUtilities.findElement(
            graphElement,
            TSGraphXMLTagConstants.NODES));
        // Nodes must be read before edges, because an edge looks up its source and target node IDs
        // and throws if they are not yet registered.
        readEdges(TSXMLUtilities.findElement(
            graphElement,
            TSGraphXMLTagConstants.EDGES));
    }

    /**
     * Reads the given edges element into the graph.
     * 
     * @param edgesElement The DOM element representing edges.
     */
    private void readEdges(Element edgesElement) {
        // A graph element with no edges element reads no edges and raises no error.
        if (edgesElement != null) {
            for (Element edgeElement : (List<Element>) TSXMLUtilities.getChildrenByName(
                TSGraphXMLTagConstants.EDGE,
                edgesElement)) {
                readEdge(edgeElement);
            }
        }
    }

    /**
     * Reads an edge into the graph.
     * 
     * @param edgeElement The DOM element representing the edge being read
     * into the graph.
     */
    private void readEdge(Element edgeElement) {
        // Find or add the edge.
        String id = GraphObjectXMLUtilities.readId(edgeElement);
        // An ID that is already registered reuses the existing edge, so reading the same XML again
        // updates edges instead of duplicating them.
        TSEdge edge = (TSEdge) getObject(id);

        int type =
                GraphObjectXMLUtilities.parseTypeAttribute(
                    edgeElement,
                    0);

        String sourceString =
                TSXMLUtilities.parseStringAttribute(
                    "source",
                    edgeElement);

        TSNode sourceNode = (TSNode) getObject(sourceString);

        if (sourceNode == null) {
            // A missing source node aborts reading of the whole graph, including the edges after
            // this one.
            throw new TSObjectNotFoundException(sourceString);
        }

        String targetString = TSXMLUtilities.parseStringAttribute(
            "target",
            edgeElement);

        TSNode targetNode = (TSNode) getObject(targetString);

        if (targetNode == null) {
            throw new TSObjectNotFoundException(targetString);
        }

        if (edge == null) {
            // Type 0, which is also the value when no type attribute is present, uses the untyped
            // addEdge.
            if (type == 0) {
                edge = getGraph().addEdge(sourceNode, targetNode);
            } else {
                edge = getGraph().addEdge(type, sourceNode, targetNode);
            }

            // The new edge is registered under its XML ID so later lookups by that ID find it.
            setID(id, edge);
        }

        // Complete the reading of the edge.
        getEdgeReader().setEdge(edge);
        // The edge reader holds one edge at a time, so it is pointed at this edge before it reads
        // the rest of the element.
        getEdgeReader().processDOMElement(edgeElement);
    }

    /**
     * Reads the nodes represented by the given XML into the graph.
     * 
     * @param nodesElement DOM element representing nodes.
     */
    private void readNodes(Element nodesElement) {
        // A graph element with no nodes element adds no nodes.
        if (nodesElement != null) {
            for (Element nodeElement : (List<Element>) TSXMLUtilities.getChildrenByName(
                TSGraphXMLTagConstants.NODE,
                nodesElement)) {
                readNode(nodeElement);
            }
        }
    }

    /**
     * Reads the node represented by the given XML into the graph.
     * 
     * @param nodeElement DOM element representing a node.
     */
    private void readNode(Element nodeElement) {
        // Find or add the node.
        String id = GraphObjectXMLUtilities.readId(nodeElement);

        int type =
                GraphObjectXMLUtilities.parseTypeAttribute(
                    nodeElement,
                    0);

        // An existing node registered under this ID is reused rather than added again.
        TSNode node = (TSNode) getObject(id);

        if (node == null) {
            // An absent type attribute reads as 0 and creates an untyped node.
            if (type == 0) {
                node = getGraph().addNode();
            } else {
                node = getGraph().addNode(type);
            }

            // Registering the ID is what lets edges in this graph and intergraph edges find the
            // node.
            setID(id, node);
        }

        // Complete the reading of the node.
        getNodeReader().setNode(node);
        // The node reader is shared across nodes, so it is reset to this node before it reads the
        // tag and attributes.
        getNodeReader().processDOMElement(nodeElement);
    }

}
