package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.xml.TSTopLevelXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.List;

import org.w3c.dom.Element;

/**
 * 
 * Utility class to write a graph, its nodes and edges as XML.
 * 
 */
public class TSGraphXMLWriter extends TSTopLevelXMLWriter {
    // ********************* Variables ********************* //

    /**
     * Node writer. This writer can be set individually in case it is
     * necessary to use a different writer class. This variable cannot be
     * <code>null</code>.
     */
    private TSNodeXMLWriter nodeWriter;

    /**
     * Edge writer. This writer can be set individually in case it is
     * necessary to use a different writer class. This variable cannot be
     * <code>null</code>.
     */
    private TSEdgeXMLWriter edgeWriter;

    /**
     * The TS graph that is to be written.
     */
    private TSGraph graph;

    /**
     * Attribute writer. This writer can be set individually in case it is
     * necessary to use a different writer class. This variable cannot be
     * <code>null</code>.
     */
    TSAttributeXMLWriter attributeWriter;

    // ********************* Constructors ********************* //

    /**
     * Creates a new TSGraphXMLWriter.
     */
    public TSGraphXMLWriter() {
        super();
        initWriters();
    }

    /**
     * Creates a new TSGraphXMLWriter.
     * 
     * 
     * @param writer The writer to which the XML gets written.
     */
    public TSGraphXMLWriter(Writer writer) {
        super(writer);
        initWriters();
    }

    /**
     * Creates a new TSGraphXMLWriter.
     * 
     * @param file the file to which the XML gets written.
     * @param append <code>true</code> if we append to the existing file (if
     * there is one), <code>false</code> otherwise.
     * @param addspaces <code>true</code> if we want to beautify the
     * resultant XML file; <code>false</code> otherwise.
     * @throws FileNotFoundException 
     */
    public TSGraphXMLWriter(File file, boolean
            append, boolean addspaces) throws FileNotFoundException {
        super(file, append, addspaces);
        initWriters();
    }

    /**
     * Creates a new TSGraphXMLWriter.
     * 
     * @param file the file to which the XML gets written.
     * @throws FileNotFoundException 
     */
    public TSGraphXMLWriter(File file) throws FileNotFoundException {
        super(file);
        initWriters();

    }

    /**
     * Creates a new TSGraphXMLWriter.
     * 
     * @param filename the name of the file to which the XML gets written.
     * @param append <code>true</code> if we append to the existing file (if
     * there is one), <code>false</code> otherwise.
     * @param addspaces <code>true</code> if we want to beautify the
     * resultant XML file; <code>false</code> otherwise.
     * @throws FileNotFoundException 
     */
    public TSGraphXMLWriter(String filename, boolean append,
            boolean addspaces) throws FileNotFoundException {
        super(filename, append, addspaces);
        initWriters();
    }

    /**
     * Creates a new TSGraphXMLWriter.
     * 
     * @param filename the name of the file to which the XML gets written.
     * @throws FileNotFoundException 
     */
    public TSGraphXMLWriter(String filename) throws FileNotFoundException {
        super(filename);
        initWriters();
    }

    /**
     * Initialization of writer objects.
     */
    private void initWriters() {
        // All child writers are created here so the getters are never null after construction.
        setNodeWriter(newNodeXMLWriter());
        setEdgeWriter(newEdgeXMLWriter());
        setAttributeWriter(newAttributeXMLWriter());

        setTagName(TSGraphXMLTagConstants.GRAPH);

        // Graph writers never apply templates themselves; a graph manager writer applies them once
        // over its whole tree.
        setUsingTemplates(false);
    }

    /**
     * Creates a new node writer. This method is called by <code>initWriters()</code>.
     * 
     * @return the created writer.
     */
    protected TSNodeXMLWriter newNodeXMLWriter() {
        return new TSNodeXMLWriter();
    }

    /**
     * Creates a new edge writer. This method is called by <code>initWriters()</code>.
     * 
     * @return the created writer.
     */
    protected TSEdgeXMLWriter newEdgeXMLWriter() {
        return new TSEdgeXMLWriter();
    }

    /**
     * Sets the graph object to be written, if a graph object is expected to
     * be written.
     * 
     * @param pObject The object being set.
     */
    protected void setObjectToWrite(Object pObject) {
        if (pObject instanceof TSGraph) {
            // This assigns the field directly, so a subclass override of setGraph is not called on
            // this path.
            this.graph = (TSGraph) pObject;
        }
    }

    // ********************* Node Writer ********************* //

    /**
     * Returns the node writer owned by this writer instance.
     * 
     * @return the node writer owned by this writer instance.
     */
    public TSNodeXMLWriter getNodeWriter() {
        return nodeWriter;
    }

    /**
     * Sets the node writer owned by this writer instance.
     * 
     * @param writer the node writer to be used.
     */
    public void setNodeWriter(TSNodeXMLWriter writer) {
        this.nodeWriter = writer;
        // The parent link lets the node writer reach this writer; a null argument throws here.
        this.nodeWriter.setParent(this);
    }

    // ********************* Edge Writer ********************* //

    /**
     * Returns the edge writer owned by this writer instance, or the parent
     * graph manager writer's edge writer if there is such a parent.
     * 
     * @return the edge writer to be used.
     */
    public TSEdgeXMLWriter getEdgeWriter() {
        TSEdgeXMLWriter writer = edgeWriter;
        // Under a graph manager writer, the manager's edge writer is returned, so setEdgeWriter on
        // this graph writer has no effect there.
        if ((getParent() != null)
            && (getParent() instanceof TSGraphManagerXMLWriter)) {
            TSGraphManagerXMLWriter pWriter =
                    (TSGraphManagerXMLWriter) getParent();
            writer = pWriter.getEdgeWriter();
        }
        return writer;
    }

    /**
     * Sets the edge writer owned by this writer instance.
     * 
     * @param writer The edge writer to be used.
     */
    public void setEdgeWriter(TSEdgeXMLWriter writer) {
        this.edgeWriter = writer;
        // The locally set edge writer is used only when this writer has no graph manager writer as
        // parent.
        this.edgeWriter.setParent(this);
    }
    
    /**
     * Creates a new attribute XML writer. This method is called by <code>initWriters()</code>.
     * 
     * @return the created writer.
     */
    protected TSAttributeXMLWriter newAttributeXMLWriter() {
        return new TSAttributeXMLWriter();
    }

    /**
     * Returns the attribute writer owned by this graph writer.
     * 
     * @return The attribute writer owned by this graph writer.
     */
    public TSAttributeXMLWriter getAttributeWriter() {
        return attributeWriter;
    }

    /**
     * Sets the attribute writer for this graph writer.
     * 
     * @param writer the attribute writer to set.
     */
    public void setAttributeWriter(TSAttributeXMLWriter writer) {
        this.attributeWriter = writer;
        // A null argument throws here, keeping the non-null rule on this field.
        this.attributeWriter.setParent(this);
    }

    // ********************* Graph Writing ********************* //

    /**
     * Gets the graph that is being written.
     * 
     * @return the graph that is being written.
     */
    public TSGraph getGraph() {
        return graph;
    }

    /**
     * Sets the TS graph that is to be written.
     * 
     * @param graph The TS graph that is to be written.
     */
    public void setGraph(TSGraph graph) {
        this.graph = graph;
    }

    // ********************* XML Writing ********************* //

    /**
     * Populates the given element with an XML representation of the graph.
     * 
     * @param graphElement The element to populate; this element is of tag
     * {@link TSGraphXMLTagConstants#GRAPH}.
     */
    public void populateDOMElement(Element graphElement) {
        // Write the graph ID only if the graph is not written as part of a
        // graph manager.
        if (!(getParent() instanceof TSGraphManagerXMLWriter)) {
            // Under a graph manager writer the graph ID is written by the manager, so it is
            // skipped here to avoid writing it twice.
            GraphObjectXMLUtilities.writeId(getID(getGraph()), graphElement);
        }

        // Write the tag and the graph attributes.
        GraphObjectXMLUtilities.writeTag(getGraph(), graphElement, this);
        GraphObjectXMLUtilities.writeAttributes(
            getGraph(),
            getAttributeWriter(),
            graphElement,
            this);

        // Write nodes.
        Element nodesElement = TSXMLUtilities.createElement(
            TSGraphXMLTagConstants.NODES,
            graphElement);

        // Nodes are written before edges because the reader resolves edge source and target IDs
        // against nodes that are already registered.
        writeNodes(nodesElement, getGraph());

        // An empty nodes element is removed, so a graph with no nodes has no nodes element; the
        // reader treats that as no nodes.
        if (nodesElement.getChildNodes().getLength() == 0) {
            graphElement.removeChild(nodesElement);
        }

        // Write edges.
        Element edgesElement = TSXMLUtilities.createElement(
            TSGraphXMLTagConstants.EDGES,
            graphElement);

        // The edge list is passed in separately so a subclass can write some other list of edges
        // through the same method.
        writeEdges(edgesElement, getGraph(), getGraph().edges());

        // Empty edges elements are removed too, including when every edge was skipped for unowned
        // ends.
        if (edgesElement.getChildNodes().getLength() == 0) {
            graphElement.removeChild(edgesElement);
        }
    }

    /**
     * Writes the list of nodes owned by the graph to XML and add them to the
     * XML tree.
     * 
     * @param nodesElement The DOM element representing a list of nodes to write.
     * @param graph The graph for which nodes are being written.
     */
    protected void writeNodes(Element nodesElement, TSGraph graph) {
        // Add a node element for each node owned by the graph.
        for (TSNode node : (List<TSNode>) graph.nodes()) {
            // Add a node element for the current node.
            Element nodeElement = TSXMLUtilities.createElement(
                getNodeWriter().getTagName(),
                nodesElement);

            // Write the node's ID as an attribute.
            GraphObjectXMLUtilities.writeId(getID(node), nodeElement);

            // If the node is typed then write the flag.
            if (node.getType() != 0) {
                // Type 0 is left out, matching the reader's default of 0 when the attribute is
                // absent.
                TSXMLUtilities.writeIntAttribute(
                    "type",
                    node.getType(),
                    nodeElement);
            }

            // Write the rest of the node.
            getNodeWriter().setNode(node);
            // One node writer serves every node, so its node is reset for each element.
            getNodeWriter().populateDOMElement(nodeElement);
        }
    }

    /**
     * Writes the list of edges owned by the graph to XML and adds them to the
     * XML tree.
     * 
     * @param edgesElement The DOM element representing a list of edges to
     * write.
     * @param graph The graph for which the edges are being written.
     * @param edges The list of edges being written.
     */
    protected void writeEdges(Element edgesElement,
            TSGraph graph,
            List edges) {
        for (TSEdge edge : (List<TSEdge>) edges) {
            // Edges with an unowned source or target node are skipped with no trace in the output.
            if ((edge.getSourceNode().isOwned())
                    && (edge.getTargetNode().isOwned())) {
                // Write an edge element for the current edge.
                Element edgeElement = TSXMLUtilities.createElement(
                    getEdgeWriter().getTagName(),
                    edgesElement);

                // Write the edge's ID as an attribute.
                GraphObjectXMLUtilities.writeId(getID(edge), edgeElement);

                // Write the source and target nodes.
                TSXMLUtilities.writeStringAttribute(
                    "source",
                    getID(edge.getSourceNode()),
                    edgeElement);

                TSXMLUtilities.writeStringAttribute(
                    "target",
                    getID(edge.getTargetNode()),
                    edgeElement);

                // If the edge is typed then write the flag.
                if (edge.getType() != 0) {
                    // As with nodes, only a non-zero type is written.
                    TSXMLUtilities.writeIntAttribute(
                        "type",
                        edge.getType(),
                        edgeElement);
                }

                // Write the rest of the edge.
                getEdgeWriter().setEdge(edge);
                // The edge writer may be the graph manager's shared writer, so it is reset to this
                // edge just before use.
                getEdgeWriter().populateDOMElement(edgeElement);
            }
        }
    }
}
