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
 * Reads a {@link com.ralrotro.graph.TSGraph} from xml.
 */
public class TSGraphXMLReader extends TSTopLevelXMLReader { 
    // Variables:
    private TSGraph graph;
    
    private TSNodeXMLReader nodeReader;
    private TSEdgeXMLReader edgeReader;
    

    // Constructors:
    /**
     * Constructs a <code>TSGraphXMLReader</code> with the default settings.
     */
    public TSGraphXMLReader() {
        // The node and edge readers are created here, so a subclass can replace them by overriding
        // newNodeXMLReader or newEdgeXMLReader.
        init();
    }
    
    /**
     * Constructs a <code>TSGraphXMLReader</code> with the specified 
     * {@link java.io.Reader}.
     * 
     * @param reader The specified {@link java.io.Reader}.
     */
    public TSGraphXMLReader(Reader reader) {
        super(reader);
        
        init();
    }
    
    /**
     * Constructs a <code>TSGraphXMLReader</code> with the specified 
     * {@link java.io.File}.
     * 
     * @param file The specified {@link java.io.File}.
     */
    public TSGraphXMLReader(File file) {
        super(file);

        init();
    }
    
    /**
     * Constructs a <code>TSGraphXMLReader</code> with the specified location.
     * 
     * @param location The location in String representation.
     */
    public TSGraphXMLReader(String location) {
        super(location);

        init();
    }
    
    /**
     * Constructs a <code>TSGraphXMLReader</code> with the specified 
     * {@link java.net.URL}.
     * 
     * @param url The specified {@link java.net.URL}.
     */
    public TSGraphXMLReader(URL url) {
        super(url);

        init();
    }
    
    /**
     * Initializes this <code>TSGraphXMLReader</code>.
     */
    private void init() {
        // The tag name is set before the child readers are created, and each child reader gets
        // this reader as its parent through its setter.
        setTagName(TSGraphXMLTagConstants.GRAPH);
        setNodeReader(newNodeXMLReader());
        setEdgeReader(newEdgeXMLReader());
    }

    
    /**
     * Returns a new <code>TSEdgeXMLReader</code> to use with this 
     * <code>TSGraphXMLReader</code>.
     * 
     * @return A new <code>TSEdgeXMLReader</code> to use with this 
     *              <code>TSGraphXMLReader</code>.
     */
    protected TSEdgeXMLReader newEdgeXMLReader() {
        return new TSEdgeXMLReader();
    }

    /**
     * Returns a new <code>TSNodeXMLReader</code> to use with this 
     * <code>TSGraphXMLReader</code>.
     * 
     * @return A new <code>TSNodeXMLReader</code> to use with this 
     *              <code>TSGraphXMLReader</code>.
     */
    protected TSNodeXMLReader newNodeXMLReader() {
        return new TSNodeXMLReader();
    }

    
    /**
     * Returns the <code>TSGraph</code> object that is being read.
     *
     * @return The <code>TSGraph</code> object.
     */
    public TSGraph getGraph() {
        return this.graph;
    }


    /**
     * Sets the graph that is being read.
     * @param graph The graph.
     */
    public void setGraph(TSGraph graph) {
        this.graph = graph;
    }
    
    
    /**
     * Returns the node reader used to load node objects.
     * @return the node reader used to load node objects.
     */
    public TSNodeXMLReader getNodeReader() {
        return nodeReader;
    }

    
    /**
     * Sets the node reader used to load node objects.
     * @param nodeReader the node reader used to load node objects.
     */
    public void setNodeReader(TSNodeXMLReader nodeReader) {
        this.nodeReader = nodeReader;
        // The child reader is told its parent, so a null argument fails here with a
        // NullPointerException rather than later during reading.
        this.nodeReader.setParent(this);
    }

    
    /**
     * Returns the edge reader used to load edge objects.
     * @return the edge reader used to load edge objects.
     */
    public TSEdgeXMLReader getEdgeReader() {
        TSEdgeXMLReader eReader = edgeReader;
        
        // When this graph is read as part of a graph manager, the manager's edge reader is used
        // instead of this reader's own, so edges share one reader across all graphs.
        if (getParent() != null && 
            (getParent() instanceof TSGraphManagerXMLReader)) {

            eReader = ((TSGraphManagerXMLReader)getParent()).getEdgeReader();
        }
        
        return eReader;
    }

    
    /**
     * Sets the edge reader used to load edge objects.
     * @param edgeReader the edge reader used to load edge objects.
     */
    public void setEdgeReader(TSEdgeXMLReader edgeReader) {
        this.edgeReader = edgeReader;
        // The edge reader set here is ignored by getEdgeReader while the parent is a
        // TSGraphManagerXMLReader.
        this.edgeReader.setParent(this);
    }


    /**
     * Sets the object that is being read.
     * @param object the object that is being read.
     * @see com.ralrotro.util.xml.TSTopLevelXMLReader#setObjectToRead(Object)
     */
    protected void setObjectToRead(Object object) {
        // Objects of other types are ignored, which leaves the current graph unchanged.
        if (object instanceof TSGraph) {
            setGraph((TSGraph)object);
        }
    }
    
    
    /**
     * Processes the input XML document.
     * 
     * @param ele The root XML element.
     * @throws TSObjectNotFoundException Thrown if an object that was referenced
     *                                   by ID was encountered and was not 
     *                                   already constructed.
     */
    public void processDOMElement(Element ele) throws TSObjectNotFoundException {
        // A graph read inside a graph manager does not register its own ID here.
        if (!(getParent() instanceof TSGraphManagerXMLReader)) {
            setID(al.c(ele), getGraph());
        }
        
        al.a(getGraph(), ele, this);
        
        // Nodes must be processed before edges, because each edge looks up its source and target
        // nodes by ID and throws if they are not yet registered.
        processNodes(TSXMLUtilities.findElement(ele, TSGraphXMLTagConstants.NODES));
        processEdges(TSXMLUtilities.findElement(ele, TSGraphXMLTagConstants.EDGES));
    }

    
    /**
     * Processes all edges for this graph.
     * @param edgesEle the edges DOM element.
     */
    private void processEdges(Element edgesEle) {
        // A graph element with no edges element simply has no edges to read.
        if (edgesEle == null) {
            return;
        }
        
        List<Element> edgeEles = 
            (List<Element>)TSXMLUtilities.getChildrenByName(
                TSGraphXMLTagConstants.EDGE, edgesEle);
        
        for (Element edgeEle : edgeEles) {
            processEdge(edgeEle);
        }
    }
    

    /**
     * Processes an edge.
     * @param edgeEle the edge DOM element.
     */
    private void processEdge(Element edgeEle) {
        // The edge is looked up before the endpoints are checked, so an edge that already exists
        // is still updated by the edge reader.
        String edgeID = al.c(edgeEle);
        TSEdge edge = (TSEdge)getObject(edgeID);
        // A type of 0 means the edge is added with the graph's default edge type.
        int edgeType = al.a(edgeEle, 0);
        
        String sourceNodeID =
            TSXMLUtilities.parseStringAttribute("source",
                                                edgeEle);
        
        TSNode sourceNode = (TSNode)getObject(sourceNodeID);
        
        // A missing source or target node stops the whole read with TSObjectNotFoundException;
        // nodes written later in the document do not help.
        if (sourceNode == null) {
            throw new TSObjectNotFoundException(sourceNodeID);
        }
        
        String targetNodeID =
            TSXMLUtilities.parseStringAttribute("target",
                                                edgeEle);
        
        TSNode targetNode = (TSNode)getObject(targetNodeID);
        
        if (targetNode == null) {
            throw new TSObjectNotFoundException(targetNodeID);
        }
        
        // Only create the edge if an edge with the same ID was not already created.
        if(edge == null) {
            // Type 0 selects the plain addEdge overload; any other value is passed on as the edge
            // type.
            if(edgeType == 0) {
                edge = getGraph().addEdge(sourceNode, targetNode);
            } else {
                edge = getGraph().addEdge(edgeType, sourceNode, targetNode);
            }
            // The new edge is registered under its ID, so a later element with the same ID reuses
            // this edge instead of creating a second one.
            setID(edgeID, edge);
        }
        
        // getEdgeReader may return the graph manager's shared reader, so the edge must be set on
        // it before every element is processed.
        getEdgeReader().setEdge(edge);
        getEdgeReader().processDOMElement(edgeEle);
    }


    /**
     * Processes all nodes for this graph.
     * @param nodesEle the nodes DOM element.
     */
    private void processNodes(Element nodesEle) {
        // A graph element with no nodes element simply has no nodes to read.
        if (nodesEle == null) {
            return;
        }
        
        List<Element> nodeEles = 
            (List<Element>)TSXMLUtilities.getChildrenByName(
                TSGraphXMLTagConstants.NODE, nodesEle);
        
        for (Element nodeEle : nodeEles) {
            processNode(nodeEle);
        }
    }


    
    /**
     * Processes a node.
     * @param nodeEle the node DOM element.
     */
    private void processNode(Element nodeEle) {
        String nodeID = al.c(nodeEle);
        int nodeType = al.a(nodeEle, 0);
        
        TSNode node = (TSNode)getObject(nodeID);
        
        // A node ID that is already registered reuses that node, so duplicate node elements do not
        // add nodes to the graph.
        if (node == null) {
            if (nodeType == 0) {
                node = getGraph().addNode();
            } else {
                node = getGraph().addNode(nodeType);
            }
            // The node must be registered before any edge is read, because edges find their
            // endpoints through this ID.
            setID(nodeID, node);
        }
        
        getNodeReader().setNode(node);
        getNodeReader().processDOMElement(nodeEle);
    }
}
