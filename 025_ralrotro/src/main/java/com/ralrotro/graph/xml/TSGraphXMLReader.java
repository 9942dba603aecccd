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
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Reads an XML fragment and creates a {@link TSGraph}. This reader
 * creates the top level objects in document. A graph can be thought of
 * as an object that contains subobjects - edges and nodes.
 */
public class TSGraphXMLReader extends TSTopLevelXMLReader 
{

    public TSGraphXMLReader()
    {
        init();
    }

    public TSGraphXMLReader(Reader source)
    {
        super(source);
        init();
    }

    public TSGraphXMLReader(File file)
    {
        super(file);
        init();
    }

    public TSGraphXMLReader(String file)
    {
        super(file);
        init();
    }

    public TSGraphXMLReader(URL url)
    {
        super(url);
        init();
    }

    private void init()
    {
        setTagName("graph");
        setNodeReader(newNodeXMLReader());
        setEdgeReader(newEdgeXMLReader());
    }

    /**
     * Used to initialize the default edge XML reader created by
     * {@link #init()}. This method provides the opportunity to use a
     * subclass of {@link TSEdgeXMLReader}.
     * 
     * @return The default edge XML reader. May never return
     * <code>null</code>.
     */
    protected TSEdgeXMLReader newEdgeXMLReader()
    {
        return new TSEdgeXMLReader();
    }

    /**
     * Used to initialize the default node XML reader created by
     * {@link #init()}. This method provides the opportunity to use a
     * subclass of {@link TSNodeXMLReader}.
     * 
     * @return The default node XML reader. May never return
     * <code>null</code>.
     */
    protected TSNodeXMLReader newNodeXMLReader()
    {
        return new TSNodeXMLReader();
    }

    /**
     * Returns the graph referenced by this reader.
     * 
     * @return The graph referenced by this reader.
     * @see #setGraph(TSGraph)
     */
    public TSGraph getGraph()
    {
        return graph;
    }

    /**
     * Sets the graph referenced by this reader.
     * 
     * @param graph
     *            The graph referenced by this reader.
     * @see #getGraph()
     */
    public void setGraph(TSGraph graph)
    {
        this.graph = graph;
    }

    /**
     * Returns the node reader used by this reader to read individual
     * nodes.
     * 
     * @return The node reader used by this reader to read individual
     * nodes.
     * @see #setNodeReader(TSNodeXMLReader)
     */
    public TSNodeXMLReader getNodeReader()
    {
        return nodeReader;
    }

    /**
     * Sets the node reader used by this reader to read individual nodes.
     * 
     * @param nodeReader
     *            The node reader used by this reader to read individual
     *            nodes.
     * @see #getNodeReader()
     */
    public void setNodeReader(TSNodeXMLReader nodeReader)
    {
        this.nodeReader = nodeReader;
        this.nodeReader.setParent(this);
    }

    /**
     * Returns the edge reader used by this reader to read individual
     * edges.
     * 
     * @return The edge reader used by this reader to read individual
     * edges.
     * @see #setEdgeReader(TSEdgeXMLReader)
     */
    public TSEdgeXMLReader getEdgeReader()
    {
        TSEdgeXMLReader reader = edgeReader;
        // A manager-level parent's edge reader takes priority, so the edge reader set on this
        // graph reader is ignored while it is nested.
        if(getParent()!=null && getParent() instanceof TSGraphManagerXMLReader){
            reader = ((TSGraphManagerXMLReader)getParent()).getEdgeReader();
        }
        return reader;
    }

    /**
     * Sets the edge reader used by this reader to read individual edges.
     * 
     * @param edgeReader
     *            The edge reader used by this reader to read individual
     *            edges.
     * @see #getEdgeReader()
     */
    public void setEdgeReader(TSEdgeXMLReader edgeReader)
    {
        this.edgeReader = edgeReader;
        this.edgeReader.setParent(this);
    }

    /**
     * @see com.ralrotro.util.xml.TSTopLevelXMLReader#setObjectToRead(Object)
     */
    protected void setObjectToRead(Object object) 
    {
        if (object instanceof TSGraph) {
            setGraph((TSGraph) object);
        }
    }

    /**
     * @see com.ralrotro.util.xml.TSXMLReader#processDOMElement(Element)
     */
    public void processDOMElement(Element element) throws TSObjectNotFoundException 
    {
        // A standalone graph registers its own ID. Under a manager reader the ID was already bound
        // to the graph, possibly a newly created one, in readGraph.
        if(!(getParent() instanceof TSGraphManagerXMLReader)){
            setID(GraphObjectXMLUtilities.readId(element), getGraph());
        }
        GraphObjectXMLUtilities.readObjectName(getGraph(), element, this);
        // Nodes are read before edges because each edge looks up its source and target by ID.
        readNodes(
            TSXMLUtilities.findElement(
                element,
                "nodes"));
        readEdges(
            TSXMLUtilities.findElement(
                element,
                "edges"));
    }

    private void readEdges(Element edges)
    {
        if (edges != null) {
            for (Iterator i =
                TSXMLUtilities
                    .getChildrenByName(
                        "edge",
                        edges)
                    .iterator();
                i.hasNext();
                ) {
                readEdge((Element) i.next());
            }
        }
    }

    private void readEdge(Element edge)
    {
        String id = GraphObjectXMLUtilities.readId(edge);
        TSEdge edgeObj = (TSEdge) getObject(id);
        // A value of 0 means no requested ID, and the graph then assigns one.
        int reqID = GraphObjectXMLUtilities.readIntAttribute(edge, 0);
        String sourceID =
            TSXMLUtilities.parseStringAttribute(
                "source",
                edge);
        TSNode source = (TSNode) getObject(sourceID);
        if (source == null) {
            throw new TSObjectNotFoundException(sourceID);
        }
        String targetID =
            TSXMLUtilities.parseStringAttribute(
                "target",
                edge);
        TSNode target = (TSNode) getObject(targetID);
        if (target == null) {
            throw new TSObjectNotFoundException(targetID);
        }
        // An edge already registered under this ID is reused, and only its contents are read
        // again.
        if (edgeObj == null) {
            if (reqID == 0) {
                edgeObj = getGraph().addEdge(source, target);
            } else {
                edgeObj = getGraph().addEdge(reqID, source, target);
            }
            setID(id, edgeObj);
        }
        getEdgeReader().setEdge(edgeObj);
        getEdgeReader().processDOMElement(edge);
    }

    private void readNodes(Element nodes)
    {
        if (nodes != null) {
            for (Iterator i =
                TSXMLUtilities
                    .getChildrenByName(
                        "node",
                        nodes)
                    .iterator();
                i.hasNext();
                ) {
                readNode((Element) i.next());
            }
        }
    }

    private void readNode(Element node) 
    {
        String id = GraphObjectXMLUtilities.readId(node);
        int reqID = GraphObjectXMLUtilities.readIntAttribute(node, 0);
        TSNode nodeObj = (TSNode) getObject(id);
        // An existing node with this ID is updated in place. Otherwise a node is added, with the
        // requested ID when it is nonzero, and then registered.
        if (nodeObj == null) {
            if (reqID == 0) {
                nodeObj = getGraph().addNode();
            } else {
                nodeObj = getGraph().addNode(reqID);
            }
            setID(id, nodeObj);
        }
        getNodeReader().setNode(nodeObj);
        getNodeReader().processDOMElement(node);
    }



    /**
     * The graph referenced by this reader.
     * 
     * @see #getGraph()
     * @see #setGraph(TSGraph)
     */
    private TSGraph graph;

    /**
     * The node reader used by this reader to read individual nodes.
     * 
     * @see #getNodeReader()
     * @see #setNodeReader(TSNodeXMLReader)
     */
    private TSNodeXMLReader nodeReader;

    /**
     * The edge reader used by this reader to read individual edges.
     * 
     * @see #setEdgeReader(TSEdgeXMLReader)
     * @see #getEdgeReader()
     */
    private TSEdgeXMLReader edgeReader;

}
