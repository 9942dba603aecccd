package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSNode;
import com.ralrotro.licensing.TSLicenseRuntimeException;
import com.ralrotro.licensing.LicenseManagerSupport;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSTopLevelXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.template.TemplateReader;
import com.ralrotro.util.LicenseFeatures;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Reads an XML document and creates a {@link TSGraphManager}.
 */
public class TSGraphManagerXMLReader extends TSTopLevelXMLReader 
{

    /**
     * Initialize the graph manager reader for XML documents as content
     * handlers do.
     */
    public TSGraphManagerXMLReader() 
    {
        init();
    }

    public TSGraphManagerXMLReader(Reader source) 
    {
        // Each constructor calls init after super so the tag name and child readers are set
        // whatever the source is.
        super(source);
        init();
    }

    public TSGraphManagerXMLReader(File file) 
    {
        super(file);
        init();
    }

    public TSGraphManagerXMLReader(String file) 
    {
        super(file);
        init();
    }

    public TSGraphManagerXMLReader(URL url) 
    {
        super(url);
        init();
    }

    private void init() 
    {
        setTagName("graphManager");
        // The graph reader must be created before any graph is read. setGraphReader also sets its
        // parent, which TSGraphXMLReader checks to decide ID handling and which edge reader to
        // use.
        setGraphReader(newGraphXMLReader());
        setEdgeReader(newEdgeXMLReader());
    }

    /**
     * Used to initialize the default graph XML reader created by
     * {@link #init()}. This method provides the opportunity to use a
     * subclass of {@link TSGraphXMLReader}.
     * 
     * @return The default graph XML reader. May never return
     * <code>null</code>.
     */
    protected TSGraphXMLReader newGraphXMLReader() 
    {
        return new TSGraphXMLReader();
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
     * Returns the graph manager referenced by this reader.
     * 
     * @return The graph manager referenced by this reader.
     * @see #setGraphManager(TSGraphManager)
     */
    public TSGraphManager getGraphManager() 
    {
        return graphManager;
    }

    /**
     * Sets the graph manager referenced by this reader.
     * 
     * @param graphManager
     *            The graph manager referenced by this reader.
     * @see #getGraphManager()
     */
    public void setGraphManager(TSGraphManager graphManager) 
    {
        this.graphManager = graphManager;
    }

    /**
     * Returns the graph reader used by this reader to read individual
     * graphs.
     * 
     * @return The graph reader used by this reader to read individual
     * graphs.
     * @see #setGraphReader(TSGraphXMLReader)
     */
    public TSGraphXMLReader getGraphReader() 
    {
        return graphReader;
    }

    /**
     * Sets the graph reader used by this reader to read individual
     * graphs.
     * 
     * @param graphReader
     *            The graph reader used by this reader to read individual
     *            graphs.
     * @see #getGraphReader()
     */
    public void setGraphReader(TSGraphXMLReader graphReader) 
    {
        this.graphReader = graphReader;
        // The parent link is set here and nowhere else, so a null reader fails at once with a
        // NullPointerException.
        this.graphReader.setParent(this);
    }

    /**
     * Returns the edge reader used by this reader to read edges linking
     * different graphs.
     * 
     * @return The edge reader used by this reader to read edges linking
     * different graphs.
     * @see #setEdgeReader(TSEdgeXMLReader)
     */
    public TSEdgeXMLReader getEdgeReader() 
    {
        return edgeReader;
    }

    /**
     * Sets the edge reader used by this reader to read edges linking
     * different graphs.
     * 
     * @param edgeReader
     *            The edge reader used by this reader to read edges linking
     *            different graphs.
     * @see #getEdgeReader()
     */
    public void setEdgeReader(TSEdgeXMLReader edgeReader) 
    {
        this.edgeReader = edgeReader;
        // Graph readers whose parent is this reader use this edge reader instead of their own, so
        // replacing it also changes how edges inside graphs are read.
        this.edgeReader.setParent(this);
    }

    /**
     * @see com.ralrotro.util.xml.TSTopLevelXMLReader#setObjectToRead(Object)
     */
    protected void setObjectToRead(Object object) 
    {
        if (object instanceof TSGraphManager) {
            setGraphManager((TSGraphManager) object);
        }
    }

    /**
     * @see com.ralrotro.util.xml.TSXMLReader#processDOMElement(Element)
     */
    public void processDOMElement(Element element) throws TSObjectNotFoundException 
    {
        // determines whether or not this graph manager allows drill down functionality.
        checkLicense(element);

        // Initialize the TemplateReader with the element and store it.
        templateReader = new TemplateReader(element);

        // The manager ID is registered before any graph, edge or relation is read, so the ID table
        // already holds it.
        setID(GraphObjectXMLUtilities.readId(element), getGraphManager());

        Element instances =
            TSXMLUtilities.findElement(
                element,
                "instances");
        if (instances != null) {
            // Graphs and their nodes must exist first, because intergraph edges and child graph
            // relations look up node and graph IDs that are registered here.
            readGraphs(
                TSXMLUtilities.findElement(
                    instances,
                    "graphs"));
            Element childGraphRelations =
                TSXMLUtilities.findElement(
                    instances,
                    "childGraphRelations");
            // The first pass tolerates a missing parent, because a parent may be an intergraph
            // edge that readEdges has not created yet.
            readChildGraphRelations(childGraphRelations, false);
            readEdges(
                TSXMLUtilities.findElement(
                    instances,
                    "edges"));
            // The second pass runs after the edges are read, so now a missing parent is an error.
            // Relations that resolved in the first pass are skipped by the existing-ID check.
            readChildGraphRelations(childGraphRelations, true);
        }
    }
    
    /**
     * Determines whether or not this graph manager allows drill down functionality
     * by checking whether or not a license for DrillDown is found. This method will
     * also check whether or not the xml contains child graph relations before it 
     * throws an exception.
     *
     * @param graphManagerElement - the XML Element that represents a TSGraphManager.
     * @throws TSLicenseRuntimeException -
     *         if a license feature for DrillDown does not exist and the xml 
     *         contains child graph relations. 
     */
    protected void checkLicense(Element graphManagerElement)
                                throws TSLicenseRuntimeException {
        try {
            // A missing drill-down feature is only an error when the document actually holds child
            // graph relations. An absent or empty element lets loading go on.
            LicenseManagerSupport.requireFeature(LicenseFeatures.drillDownFeature);
        } catch (TSLicenseRuntimeException ex) {
            Element instances = TSXMLUtilities.findElement(
                graphManagerElement,
                "instances");
            
            if (instances != null) {
                Element childGraphRelations = 
                    TSXMLUtilities.findElement(instances,
                        "childGraphRelations");
                
                if (childGraphRelations != null && childGraphRelations.hasChildNodes()) {
                    throw ex;
                }
            }
        }
    }



    private void readGraphs(Element graphs) 
    {
        if (graphs != null) {
            for (Iterator i =
                TSXMLUtilities
                    .getChildrenByName(
                        "graph",
                        graphs)
                    .iterator();
                i.hasNext();
                ) {
                readGraph((Element) i.next());
            }
        }
    }

    private void readGraph(Element graph) 
    {
        String id = GraphObjectXMLUtilities.readId(graph);
        TSGraph graphObj = (TSGraph) getObject(id);
        // A value of 0 means no requested ID, and the manager then assigns one itself.
        int reqID = GraphObjectXMLUtilities.readIntAttribute(graph, 0);
        // An ID that is already registered is reused, so repeated elements update one graph
        // instead of adding a second.
        if (graphObj == null) {
            if (reqID == 0) {
                graphObj = getGraphManager().addGraph();
            } else {
                graphObj = getGraphManager().addGraph(reqID);
            }
            setID(id, graphObj);
        }
        getGraphReader().setGraph(graphObj);
        getGraphReader().processDOMElement(graph);
    }

    private void readChildGraphRelations(
        Element childGraphRelations,
        boolean failOnMissingGraphMember) 
    {
        if (childGraphRelations != null) {
            for (Iterator i =
                TSXMLUtilities
                    .getChildrenByName(
                        "childGraphRelation",
                        childGraphRelations)
                    .iterator();
                i.hasNext();
                ) {
                readChildGraphRelation(
                    (Element) i.next(),
                    failOnMissingGraphMember);
            }
        }
    }

    private void readChildGraphRelation(
        Element childGraphRelation,
        boolean failOnMissingGraphMember) 
    {
        String id = GraphObjectXMLUtilities.readId(childGraphRelation);
        String parentID =
            TSXMLUtilities.parseStringAttribute(
                "parent",
                childGraphRelation);

        // This resolves to null when the parent ID is not known yet. The failOnMissingGraphMember
        // flag decides whether that is deferred or fatal.
        TSGraphMember parent = (TSGraphMember) getObject(parentID);
        if (parent == null) {
            if (failOnMissingGraphMember) {
                throw new TSObjectNotFoundException(parentID);
            }
        } else {
            String childGraphID =
                TSXMLUtilities.parseStringAttribute(
                    "graph",
                    childGraphRelation);
            TSGraph childGraph = (TSGraph) getObject(childGraphID);
            if (childGraph == null) {
                throw new TSObjectNotFoundException(childGraphID);
            }

            // This check makes the relation idempotent across the two passes, so a relation
            // already read is not set again.
            if ((TSEdge) getObject(id) == null) {
                try{
                // A license failure is ignored, and the forest edge is registered anyway. This can
                // register a null edge when the child graph was not set.
                parent.setChildGraph(childGraph);
                }
                catch(TSLicenseRuntimeException ex){
                 //ignore;   
                }
                setID(id,parent.getChildGraphForestEdge());
            }
        }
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
        int reqID = GraphObjectXMLUtilities.readIntAttribute(edge, 0);
        String sourceID =
            TSXMLUtilities.parseStringAttribute(
                "source",
                edge);
        // Endpoints must already be registered by readGraphs, or the edge fails with the missing
        // ID.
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
        TSEdge edgeObj = (TSEdge) getObject(id);
        if (edgeObj == null) {
            if (reqID == 0) {
                edgeObj = getGraphManager().addEdge(source, target);
            } else {
                // A nonzero type attribute becomes the requested ID for the new edge.
                edgeObj = getGraphManager().addEdge(reqID, source, target);
            }
            setID(id, edgeObj);
        }
        getEdgeReader().setEdge(edgeObj);
        getEdgeReader().processDOMElement(edge);
    }

    public TemplateReader getTemplateReader() {
        return templateReader;
    }



    /**
     * The graph manager referenced by this reader.
     * 
     * @see #getGraphManager()
     * @see #setGraphManager(TSGraphManager)
     */
    private TSGraphManager graphManager;

    /**
     * The graph reader used by this reader to read individual graphs.
     * 
     * @see #getGraphReader()
     * @see #setGraphReader(TSGraphXMLReader)
     */
    private TSGraphXMLReader graphReader;

    /**
     * The edge reader used by this reader to read edges linking different
     * graphs.
     * 
     * @see #getEdgeReader()
     * @see #setEdgeReader(TSEdgeXMLReader)
     */
    private TSEdgeXMLReader edgeReader;
    
    
    /**
     * A <code>TemplateReader</code> used to read the templates written
     * in the XML format.
     * 
     */
    transient private TemplateReader templateReader;
    
    
}
