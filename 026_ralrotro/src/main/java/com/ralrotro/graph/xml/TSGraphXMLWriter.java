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
 * Writes out a {@link com.ralrotro.graph.TSGraph} object to XML.
 */
public class TSGraphXMLWriter extends TSTopLevelXMLWriter {

    // Variables:
    private TSNodeXMLWriter nodeWriter;
    /**
     * The edge writer set here is used only when this writer's parent is not a
     * TSGraphManagerXMLWriter.
     */
    private TSEdgeXMLWriter edgeWriter;
    
    private TSGraph graph;
    
    
    
    /**
     * Constructs a <code>TSGraphXMLWriter</code> with the default settings.
     */
    public TSGraphXMLWriter() {
        init();
    }
    
    
    /**
     * Constructs a <code>TSGraphXMLWriter</code> with the specified character
     * output stream writer.
     *
     * @param writer The character output stream writer.
     */
    public TSGraphXMLWriter(Writer writer) {
        super(writer);
        init();
    }
    
    
    /**
     * Constructs a <code>TSGraphXMLWriter</code> with the specified file.
     *
     * @param file   The <code>File</code> to write to.
     * @param append The appending mode.
     * @param doc    Specifies if a complete XML document should be written.
     */
    public TSGraphXMLWriter(File file, boolean append, boolean doc) throws FileNotFoundException {
        super(file, append, doc);
        init();
    }
    
    
    /**
     * Constructs a <code>TSGraphXMLWriter</code> with the specified file.
     *
     * @param file The <code>File</code> to write to.
     */
    public TSGraphXMLWriter(File file) throws FileNotFoundException {
        super(file);
        init();
    }
    
    
    /**
     * Constructs a <code>TSGraphXMLWriter</code> with the specified file name.
     *
     * @param fileName The file name.
     * @param append   The appending mode.
     * @param doc      Specifies if a complete XML document should be written.
     */
    public TSGraphXMLWriter(String fileName, boolean append,
        boolean doc) throws FileNotFoundException {
        super(fileName, append, doc);
        init();
    }
    
    
    /**
     * Constructs a <code>TSGraphXMLWriter</code> with the specified file name.
     *
     * @param fileName The file name.
     */
    public TSGraphXMLWriter(String fileName) throws FileNotFoundException {
        super(fileName);
        init();
    }
    
    
    /**
     * Initializes this <code>TSGraphXMLWriter</code>.
     */
    private void init() {
        // The child writers are created before the tag name is set; each setter makes this writer
        // their parent.
        setNodeWriter(newNodeXMLWriter());
        setEdgeWriter(newEdgeXMLWriter());
        
        setTagName(TSGraphXMLTagConstants.GRAPH);
        // Templates are turned off for graph output.
        setUsingTemplates(false);
    }
    
    
    /**
     * Returns a new <code>TSNodeXMLWriter</code> to use with this
     * <code>TSGraphXMLWriter</code>.
     *
     * @return A new <code>TSNodeXMLWriter</code> to use with this
     *         <code>TSGraphXMLWriter</code>.
     */
    protected TSNodeXMLWriter newNodeXMLWriter() {
        return new TSNodeXMLWriter();
    }
    
    
    /**
     * Returns a new <code>TSEdgeXMLWriter</code> to use with this
     * <code>TSGraphXMLWriter</code>.
     *
     * @return A new <code>TSEdgeXMLWriter</code> to use with this
     *         <code>TSGraphXMLWriter</code>.
     */
    protected TSEdgeXMLWriter newEdgeXMLWriter() {
        return new TSEdgeXMLWriter();
    }
    
    
    /**
     * Sets the object that is being written out to XML.
     * @param object the object that is being written out to XML.
     * @see com.ralrotro.util.xml.TSTopLevelXMLWriter#setObjectToWrite(Object)
     */
    protected void setObjectToWrite(Object object) {
        if (object instanceof TSGraph) {
            // Objects of other types are ignored, which leaves the current graph unchanged.
            this.graph = (TSGraph)object;
        }
    }
    
    
    /**
     * Returns the node writer used to write node objects.
     * @return the node writer used to write node objects.
     */
    public TSNodeXMLWriter getNodeWriter() {
        return nodeWriter;
    }
    
    
    /**
     * Sets the node writer used to write node objects.
     * @param nodeWriter the node writer used to write node objects.
     */
    public void setNodeWriter(TSNodeXMLWriter nodeWriter) {
        this.nodeWriter = nodeWriter;
        // The child writer is told its parent, so a null argument fails here with a
        // NullPointerException.
        this.nodeWriter.setParent(this);
    }
    
    
    /**
     * Returns the edge writer used to write edge objects.
     * @return the edge writer used to write edge objects.
     */
    public TSEdgeXMLWriter getEdgeWriter() {
        TSEdgeXMLWriter eWriter = edgeWriter;
        
        // Inside a graph manager the manager's edge writer is used, so all graphs share one edge
        // writer.
        if (getParent() != null &&
            (getParent() instanceof TSGraphManagerXMLWriter)) {
            
            eWriter = ((TSGraphManagerXMLWriter)getParent()).getEdgeWriter();
        }
        
        return eWriter;
    }
    
    
    /**
     * Sets the edge writer used to write edge objects.
     * @param edgeWriter the edge writer used to write edge objects.
     */
    public void setEdgeWriter(TSEdgeXMLWriter edgeWriter) {
        this.edgeWriter = edgeWriter;
        this.edgeWriter.setParent(this);
    }
    
    
    /**
     * Returns the graph that is being written out to XML.
     * @return the graph that is being written out to XML.
     */
    public TSGraph getGraph() {
        return this.graph;
    }
    
    
    /**
     * Sets the graph that is being written out to XML.
     * @param graph the graph that is being written out to XML.
     */
    public void setGraph(TSGraph graph) {
        this.graph = graph;
    }
    
    
    /**
     * Populates the specified DOM {@link Element} with the data of the
     * graph being written.
     *
     * @param ele The DOM element.
     */
    public void populateDOMElement(Element ele) {
        // Write the graph ID.
        if (!(getParent() instanceof TSGraphManagerXMLWriter)) {
            // A graph written inside a graph manager does not write its own ID here, which matches
            // the reader skipping it in the same case.
            al.a(getID(getGraph()), ele);
        }
        
        // Write the graph attributes
        al.a(getGraph(), ele, this);
        
        // Write the nodes.
        Element nodesEle = TSXMLUtilities.createElement(
            TSGraphXMLTagConstants.NODES, ele);
        // The element is created first and then removed if it stays empty, so a graph with no
        // nodes writes no nodes element.
        writeNodes(nodesEle, getGraph());
        
        if (nodesEle.getChildNodes().getLength() == 0) {
            ele.removeChild(nodesEle);
        }

        
        // Write the edges.
        Element edgesEle = TSXMLUtilities.createElement(
            TSGraphXMLTagConstants.EDGES, ele);
        // Edges are written after nodes, because the reader needs every endpoint ID to be
        // registered before it reads the edges.
        writeEdges(edgesEle, getGraph(), getGraph().edges());
        
        // An edges element is removed when every edge was skipped or the graph had none.
        if (edgesEle.getChildNodes().getLength() == 0) {
            ele.removeChild(edgesEle);
        }
    }
    

    
    /**
     * Writes the nodes of the graph.
     * @param parentEle The parent DOM element to write to.
     * @param graph The graph.
     */
    protected void writeNodes(Element parentEle, TSGraph graph) {
        for (TSNode node : (List<TSNode>)graph.nodes()) {
            Element nodeEle = TSXMLUtilities.createElement(
                getNodeWriter().getTagName(), parentEle);

            // The node ID is written first; the reader uses it to find or create the node.
            al.a(getID(node), nodeEle);
            

            // Type 0 is left out, and the reader treats a missing type as 0.
            if (node.getType() != 0) {
                TSXMLUtilities.writeIntAttribute(
                        "type",
                        node.getType(),
                        nodeEle);
            }
            
            getNodeWriter().setNode(node);
            getNodeWriter().populateDOMElement(nodeEle);
        }
    }


    /**
     * Writes the edges of the graph.
     * @param parentEle The parent DOM element to write to.
     * @param graph The graph.
     * @param edges The edges.
     */
    protected void writeEdges(Element parentEle, TSGraph graph, List edges) {
        for (TSEdge edge : (List<TSEdge>)edges) {
            // An edge is skipped if either endpoint is not owned, because the reader would throw
            // TSObjectNotFoundException on an endpoint ID with no node.
            if (!edge.getSourceNode().isOwned() ||
                !edge.getTargetNode().isOwned()) {

                // Edges whose endpoints are not both owned are not written.
                
                continue;
            }
            
            Element edgeEle = TSXMLUtilities.createElement(
                getEdgeWriter().getTagName(), parentEle);
            
            al.a(getID(edge), edgeEle);
            // The source and target attributes hold the endpoints' IDs, which the reader looks up
            // to reconnect the edge.
            TSXMLUtilities.writeStringAttribute("source",
                getID(edge.getSourceNode()), edgeEle);
            TSXMLUtilities.writeStringAttribute("target",
                getID(edge.getTargetNode()), edgeEle);
            
            if (edge.getType() != 0) {
                TSXMLUtilities.writeIntAttribute(
                        "type",
                        edge.getType(),
                        edgeEle);
            }
            
            // The edge must be set on the writer before each element, because the writer may be
            // shared with the graph manager.
            getEdgeWriter().setEdge(edge);
            getEdgeWriter().populateDOMElement(edgeEle);
        }
    }


}
