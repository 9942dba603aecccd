package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.util.xml.TSTopLevelXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.template.TemplateRules;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.List;

import org.w3c.dom.Element;

/**
 * 
 * Utility class to write a graph manager, its graphs and edges as XML.
 * 
 */
public class TSGraphManagerXMLWriter extends TSTopLevelXMLWriter {

    /**
     * Graph writer. This writer can be set individually in case it is
     * necessary to use a different writer class. This variable cannot be
     * <code>null</code>.
     */
    private TSGraphXMLWriter graphWriter;

    /**
     * Edge writer. This writer can be set individually in case it is
     * necessary to use a different writer class. This variable cannot be
     * <code>null</code>.
     */
    private TSEdgeXMLWriter edgeWriter;

    /**
     * The graph manager that is to be written.
     */
    private TSGraphManager graphManager;

    /**
     * A flag indicating whether templates may be applied to the graph
     * manager element.
     * 
     */
    protected boolean okToWriteTemplates = true;

    /**
     * Attribute writer. This writer can be set individually in case it is
     * necessary to use a different writer class. This variable cannot be
     * <code>null</code>.
     */
    TSAttributeXMLWriter attributeWriter;

    /**
     * Creates a new TSGraphManagerXMLWriter.
     */
    public TSGraphManagerXMLWriter() {
        super();
        initWriters();
    }

    /**
     * Creates a new TSGraphManagerXMLWriter.
     * 
     * 
     * @param writer The writer to which the XML gets written.
     */
    public TSGraphManagerXMLWriter(Writer writer) {
        super(writer);
        initWriters();
    }

    /**
     * Creates a new TSGraphManagerXMLWriter.
     * 
     * @param file the file to which the XML gets written.
     * @param append <code>true</code> if we append to the existing file (if
     * there is one), <code>false</code> otherwise.
     * @param addspaces <code>true</code> if we want to beautify the
     * resultant XML file; <code>false</code> otherwise
     * @throws FileNotFoundException
     */
    public TSGraphManagerXMLWriter(File file, boolean append, boolean addspaces)
            throws FileNotFoundException {
        super(file, append, addspaces);
        initWriters();
    }

    /**
     * Creates a new TSGraphManagerXMLWriter.
     * 
     * @param file the file to which the XML gets written.
     * @throws FileNotFoundException
     */
    public TSGraphManagerXMLWriter(File file) throws FileNotFoundException {
        super(file);
        initWriters();

    }

    /**
     * Creates a new TSGraphManagerXMLWriter.
     * 
     * @param filename the name of the file to which the XML gets written.
     * @param append <code>true</code> if we append to the existing file (if
     * there is one), <code>false</code> otherwise.
     * @param addspaces <code>true</code> if we want to beautify the
     * resultant XML file; <code>false</code> otherwise
     * @throws FileNotFoundException
     */
    public TSGraphManagerXMLWriter(String filename, boolean append,
            boolean addspaces) throws FileNotFoundException {
        super(filename, append, addspaces);
        initWriters();
    }

    /**
     * Creates a new TSGraphManagerXMLWriter.
     * 
     * @param filename the name of the file to which the XML gets written.
     * @throws FileNotFoundException
     */
    public TSGraphManagerXMLWriter(String filename)
            throws FileNotFoundException {
        super(filename);
        initWriters();
    }

    /**
     * Initialization of writer objects.
     */
    private void initWriters() {
        // The graph, edge and attribute writers are created here so that the getters never return
        // null once construction ends; every constructor funnels through this method after the
        // superclass call.
        setGraphWriter(newGraphXMLWriter());
        setEdgeWriter(newEdgeXMLWriter());
        setAttributeWriter(newAttributeXMLWriter());

        // The root element uses the graph manager tag; a subclass that needs a different root must
        // reset it after construction.
        setTagName(TSGraphXMLTagConstants.GRAPH_MANAGER);
    }

    /**
     * Creates a new graph XML writer.
     * 
     * @return the created writer.
     */
    protected TSGraphXMLWriter newGraphXMLWriter() {
        return new TSGraphXMLWriter();
    }

    /**
     * Creates a new edge writer.
     * 
     * @return the created writer.
     */
    protected TSEdgeXMLWriter newEdgeXMLWriter() {
        return new TSEdgeXMLWriter();
    }

    /**
     * Creates a new attribute XML writer.
     * 
     * @return the created writer.
     */
    protected TSAttributeXMLWriter newAttributeXMLWriter() {
        return new TSAttributeXMLWriter();
    }

    // ********************* Attribute Writer ********************* //

    /**
     * Returns the writer that writes the manager's attributes into the XML.
     * 
     * @return the attribute writer.
     */
    public TSAttributeXMLWriter getAttributeWriter() {
        return attributeWriter;
    }

    /**
     * Sets the writer that writes the manager's attributes into the XML.
     * 
     * @param attributeWriter the attribute writer to set.
     */
    public void setAttributeWriter(TSAttributeXMLWriter attributeWriter) {
        this.attributeWriter = attributeWriter;
        // The parent link is what lets the graph writer find this manager writer and share its
        // edge writer, so a replacement writer must be set here rather than assigned directly.
        this.attributeWriter.setParent(this);
    }

    // ********************* Graph Writer ********************* //

    /**
     * Returns the child owned by this writer that writes all graphs owned by
     * this graph manager.
     * 
     * @return a <code>TSGraphXMLWriter</code> instance.
     */
    public TSGraphXMLWriter getGraphWriter() {
        return graphWriter;
    }

    /**
     * Sets the child owned by this writer that writes all graphs owned by this
     * graph manager.
     * 
     * @param graphWriter the writer to set.
     */
    public void setGraphWriter(TSGraphXMLWriter graphWriter) {
        this.graphWriter = graphWriter;
        // Setting the parent makes the graph writer skip writing graph IDs and use this writer's
        // edge writer, because TSGraphXMLWriter checks for a TSGraphManagerXMLWriter parent.
        this.graphWriter.setParent(this);
    }

    /**
     * Returns the graph manager that is to be written.
     * 
     * @return the graph manager that is to be written.
     */
    public TSGraphManager getGraphManager() {
        return graphManager;
    }

    /**
     * Sets the graph manager that is to be written.
     * 
     * @param manager the graph manager that is to be written.
     */
    public void setGraphManager(TSGraphManager manager) {
        this.graphManager = manager;
    }

    // ********************* Edge Writer ********************* //

    /**
     * Returns the edge writer owned by this writer instance.
     * 
     * @return the edge writer owned by this writer instance.
     */
    public TSEdgeXMLWriter getEdgeWriter() {
        return edgeWriter;
    }

    /**
     * Sets the edge writer owned by this writer instance.
     * 
     * @param writer the edge writer to be used.
     */
    public void setEdgeWriter(TSEdgeXMLWriter writer) {
        this.edgeWriter = writer;
        // Passing null fails here with a NullPointerException, which keeps the non-null rule on
        // this field.
        this.edgeWriter.setParent(this);
    }

    /**
     * Sets the graph manager object to be written, if a graph manager object
     * is expected to be written.
     * 
     * @param object The object being set.
     */
    protected void setObjectToWrite(Object object) {
        // Objects that are not graph managers are ignored, leaving the previously set manager in
        // place.
        if (object instanceof TSGraphManager) {
            setGraphManager((TSGraphManager) object);
        }
    }

    // ********************* XML Writing ********************* //

    /**
     * Populates a DOM element with an XML representation of the graph manager.
     * 
     * @param graphManagerElement The element to populate; attributes are added,
     * child nodes with XML representations of the graphs and edges owned by the
     * graph manager are added.
     */
    public void populateDOMElement(Element graphManagerElement) {
        // Both the manager ID and its attributes are written before the instances element so they
        // sit ahead of the child content.
        GraphObjectXMLUtilities.writeId(
            getID(getGraphManager()),
            graphManagerElement);
        GraphObjectXMLUtilities.writeAttributes(
            getGraphManager(),
            getAttributeWriter(),
            graphManagerElement,
            this);

        // Add an instances element.
        Element instancesElement = TSXMLUtilities.createElement(
            "instances",
            graphManagerElement);

        // Graphs come before intergraph edges and child graph relations, so a reader processing
        // the instances in document order finds every node and graph ID defined before an edge or
        // relation refers to it.
        writeGraphs(instancesElement);
        writeIntergraphEdges(instancesElement);
        writeChildGraphRelations(instancesElement);

        // Apply templates.
        if (isUsingTemplates() && okToWriteTemplates) {
            // Templates run last, on the whole finished element, so they see every graph, edge and
            // relation already in place.
            TemplateRules.applyRules(graphManagerElement);
        }
    }

    /**
     * Writes the graphs owned by the graph manager to XML.
     * 
     * @param graphManagerElement the element to write the graphs into.
     */
    private void writeGraphs(Element graphManagerElement) {
        // With no graphs, no graphs element is written at all instead of an empty one.
        if (getGraphManager().numberOfGraphs() > 0) {
            Element graphsElement = TSXMLUtilities.createElement(
                TSGraphXMLTagConstants.GRAPHS,
                graphManagerElement);

            // The graph writer is reused for every graph, so its graph is reset each time before
            // it populates the next element.
            for (TSGraph graph : (List<TSGraph>) getGraphManager().graphs(false)) {
                // Add a graph element for the current graph.
                Element graphElement = TSXMLUtilities.createElement(
                    getGraphWriter().getTagName(),
                    graphsElement);

                // Write the graph's ID.
                GraphObjectXMLUtilities.writeId(getID(graph), graphElement);

                // Write the graph itself.
                getGraphWriter().setGraph(graph);
                // The graph ID is written here by the manager writer because the graph writer
                // skips it when its parent is a manager writer.
                getGraphWriter().populateDOMElement(graphElement);
            }
        }
    }

    /**
     * Writes the intergraph edges into XML and adds them to the XML tree.
     * 
     * @param instancesElement The element to write the edges into.
     */
    protected void writeIntergraphEdges(Element instancesElement) {
        // An empty edges element is never written; the element appears only when at least one
        // intergraph edge exists.
        if (getGraphManager().numberOfIntergraphEdges() > 0) {
            // Add an edges element.
            Element edgesElement = TSXMLUtilities.createElement(
                TSGraphXMLTagConstants.EDGES,
                instancesElement);

            // Only edges that pass the ownership checks in writeEdge are written, so the edges
            // element can still end up empty.
            for (TSEdge edge : (List<TSEdge>) getGraphManager().intergraphEdges()) {
                writeEdge(edgesElement, edge);
            }
        }
    }

    /**
     * Writes an edge owned by the graph manager to XML.
     * 
     * @param edgesElement The element representing the list of edges.
     * @param edge The edge to write.
     */
    protected void writeEdge(Element edgesElement, TSEdge edge) {
        // An edge is written only when both end nodes and both of their owner graphs are owned;
        // any other edge is skipped silently, so its source or target would not resolve on
        // reading.
        if ((edge.getSourceNode().isOwned())
                && (edge.getTargetNode().isOwned())
                && (edge.getSourceNode().getOwnerGraph().isOwned())
                && (edge.getTargetNode().getOwnerGraph().isOwned())) {
            // Add an edge element for the current edge.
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

            // Source and target are written as IDs that refer to nodes inside the graphs element,
            // which is why graphs must be written first.
            TSXMLUtilities.writeStringAttribute(
                "target",
                getID(edge.getTargetNode()),
                edgeElement);

            // If the edge is typed then write the flag.
            if (edge.getType() != 0) {
                // Type 0 is the default and is left out, so a reader that finds no type attribute
                // should treat it as 0.
                TSXMLUtilities.writeIntAttribute(
                    "type",
                    edge.getType(),
                    edgeElement);
            }

            // Write the rest of the edge.
            getEdgeWriter().setEdge(edge);
            // The shared edge writer is pointed at this edge before it populates the element,
            // because it holds only one edge at a time.
            getEdgeWriter().populateDOMElement(edgeElement);
        }
    }

    /**
     * Writes the child graph forest edges into XML and adds them to the XML
     * tree.
     * 
     * @param instancesElement An element representing the list of instances.
     */
    private void writeChildGraphRelations(Element instancesElement) {
        // The forest edge count only decides whether the relations element is created; each
        // relation comes from walking the graphs and their parents.
        if (getGraphManager().getChildGraphForest().numberOfEdges() > 0) {
            // Add a child graph relations element.
            Element relationsElement = TSXMLUtilities.createElement(
                TSGraphXMLTagConstants.CHILD_GRAPH_RELATIONS,
                instancesElement);

            for (TSGraph graph : (List<TSGraph>) getGraphManager().graphs(false)) {
                // Root graphs have no parent and produce no relation element.
                TSGraphMember parent = graph.getParent();
                if (parent == null) {
                    continue;
                }

                // Add an element for this relationship.
                Element relationElement =
                        TSXMLUtilities.createElement(
                            TSGraphXMLTagConstants.CHILD_GRAPH_RELATION,
                            relationsElement);
                
                // Write the child graph forest edge's ID.
                GraphObjectXMLUtilities.writeId(
                    getID(parent.getChildGraphForestEdge()),
                    relationElement);

                // Each relation records the forest edge ID, the parent member ID and the child
                // graph ID.
                TSXMLUtilities.writeStringAttribute(
                    "parent",
                    getID(parent),
                    relationElement);

                // The graph tag constant is reused as the attribute name holding the child graph
                // ID.
                TSXMLUtilities.writeStringAttribute(
                    TSGraphXMLTagConstants.GRAPH,
                    getID(graph),
                    relationElement);
            }
        }
    }

}
