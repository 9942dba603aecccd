package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.util.xml.TSTopLevelXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.template.TemplateWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Writes a {@link TSGraphManager TSGraphManager}
 * to XML.
 */
public class TSGraphManagerXMLWriter extends TSTopLevelXMLWriter 
{

    /**
     * Initializes the graph manager writer for writing XML documents as
     * content handlers do.
     */
    public TSGraphManagerXMLWriter() 
    {
        init();
    }

    public TSGraphManagerXMLWriter(Writer out) 
    {
        super(out);
        init();
    }

    public TSGraphManagerXMLWriter(File file, boolean append, boolean deflate)
        throws FileNotFoundException 
    {
        super(file, append, deflate);
        init();
    }

    public TSGraphManagerXMLWriter(File file) throws FileNotFoundException 
    {
        super(file);
        init();
    }

    public TSGraphManagerXMLWriter(String file, boolean append, boolean deflate)
        throws FileNotFoundException 
    {
        super(file, append, deflate);
        init();
    }

    public TSGraphManagerXMLWriter(String file) throws FileNotFoundException 
    {
        super(file);
        init();
    }

    private void init() 
    {
        // The writers are created before the tag is set. Their setters attach this writer as
        // parent.
        setGraphWriter(newGraphXMLWriter());
        setEdgeWriter(newEdgeXMLWriter());
        setTagName("graphManager");
    }

    /**
     * Used to initialize the default graph writer created by
     * {@link #init()}. This method provides the opportunity to use a
     * subclass of {@link TSGraphXMLWriter}.
     * 
     * @return The default graph writer. May never return
     * <code>null</code>.
     */
    protected TSGraphXMLWriter newGraphXMLWriter() 
    {
        return new TSGraphXMLWriter();
    }

    /**
     * Used to initialize the default edge writer created by
     * {@link #init()}. This method provides the opportunity to use a
     * subclass of {@link TSEdgeXMLWriter}.
     * 
     * @return The default edge writer. May never return
     * <code>null</code>.
     */
    protected TSEdgeXMLWriter newEdgeXMLWriter() 
    {
        return new TSEdgeXMLWriter();
    }

    /**
     * Returns the graph writer used by this writer to write individual
     * graphs.
     * 
     * @return The graph writer used by this writer to write individual
     * graphs.
     * @see #setGraphWriter(TSGraphXMLWriter)
     */
    public TSGraphXMLWriter getGraphWriter() 
    {
        return graphWriter;
    }

    /**
     * Sets the graph writer used by this writer to write individual
     * graphs.
     * 
     * @param graphWriter
     * The graph writer used by this writer to write individual graphs.
     * @see #getGraphWriter()
     */
    public void setGraphWriter(TSGraphXMLWriter graphWriter) 
    {
        this.graphWriter = graphWriter;
        this.graphWriter.setParent(this);
    }

    /**
     * Returns the graph manager referenced by this writer.
     * 
     * @return The graph manager referenced by this writer.
     * @see #setGraphManager(TSGraphManager)
     */
    public TSGraphManager getGraphManager() 
    {
        return graphManager;
    }

    /**
     * Sets the graph manager referenced by this writer.
     * 
     * @param graphManager
     *            The graph manager referenced by this writer.
     * @see #getGraphManager()
     */
    public void setGraphManager(TSGraphManager graphManager) 
    {
        this.graphManager = graphManager;
    }

    /**
     * Returns the edge writer used by this writer to write edges linking
     * different graphs.
     * 
     * @return The edge writer used by this writer to write edges linking
     * different graphs.
     * @see #setEdgeWriter(TSEdgeXMLWriter)
     */
    public TSEdgeXMLWriter getEdgeWriter() 
    {
        return edgeWriter;
    }

    /**
     * Sets the edge writer used by this writer to write edges linking
     * different graphs.
     * 
     * @param edgeWriter
     *            The edge writer used by this writer to write edges linking
     *            different graphs.
     * @see #getEdgeWriter()
     */
    public void setEdgeWriter(TSEdgeXMLWriter edgeWriter) 
    {
        this.edgeWriter = edgeWriter;
        this.edgeWriter.setParent(this);
    }

    /**
     * @see com.ralrotro.util.xml.TSTopLevelXMLWriter#setObjectToWrite(Object)
     */
    protected void setObjectToWrite(Object object) 
    {
        if (object instanceof TSGraphManager) {
            setGraphManager((TSGraphManager) object);
        }
    }

    /**
     * @see com.ralrotro.util.xml.TSXMLWriter#populateDOMElement(Element)
     */
    public void populateDOMElement(Element element) 
    {
        GraphObjectXMLUtilities.writeId(getID(getGraphManager()), element);
        Element instances =
            TSXMLUtilities.createElement(
                "instances",
                element);
        // The order of graphs, then edges, then relations matches what the reader needs on its
        // passes.
        writeGraphs(instances);
        writeIntergraphEdges(instances);
        writeChildGraphRelations(instances);
        
        // Call the TemplateWriter if templates are being used.
        if (isUsingTemplates() && okToWriteTemplates)
            TemplateWriter.writeTemplates(element);
    }

    private void writeGraphs(Element instances) 
    {
        // When there are no graphs, no "graphs" element is written at all. The reader accepts its
        // absence.
        if (getGraphManager().numberOfGraphs() > 0) {
            Element graphs =
                TSXMLUtilities.createElement(
                    "graphs",
                    instances);
            for (Iterator i =
                getGraphManager().graphs(false).iterator();
                i.hasNext();
                ) {
                TSGraph graph = (TSGraph) i.next();
                Element elem =
                    TSXMLUtilities.createElement(
                        getGraphWriter().getTagName(),
                        graphs);
                // The ID is written here rather than by the graph writer, because TSGraphXMLReader
                // skips reading the ID when a manager reader is its parent.
                GraphObjectXMLUtilities.writeId(getID(graph), elem);
                getGraphWriter().setGraph(graph);
                getGraphWriter().populateDOMElement(elem);
            }
        }
    }

    protected void writeIntergraphEdges(Element instances) 
    {
        if (getGraphManager().numberOfIntergraphEdges() > 0) {
            Element edges =
                TSXMLUtilities.createElement(
                    "edges",
                    instances);
            
            for (Iterator i =
                getGraphManager().intergraphEdges().iterator();
                i.hasNext();
                ) {
                TSEdge edge = (TSEdge) i.next();
                writeEdge(edges, edge);
            }
        }
    }

    protected void writeEdge(Element edges, TSEdge edge) 
    {
        // Do not write the edge if either the edge's source node or
        // target node is not owned or either the source or target nodes
        // owner graph is not owned.
        if(!edge.getSourceNode().isOwned() ||
           !edge.getTargetNode().isOwned() ||
           !edge.getSourceNode().getOwnerGraph().isOwned() ||
           !edge.getTargetNode().getOwnerGraph().isOwned()){
            return;
        }
        Element elem =
            TSXMLUtilities.createElement(getEdgeWriter().getTagName(), edges);
        GraphObjectXMLUtilities.writeId(getID(edge), elem);
        TSXMLUtilities.writeStringAttribute(
            "source",
            getID(edge.getSourceNode()),
            elem);
        TSXMLUtilities.writeStringAttribute(
            "target",
            getID(edge.getTargetNode()),
            elem);
        // Type 0 is the default and is left out. The reader turns a missing attribute back into 0
        // and lets the manager assign an ID.
        if (edge.getType() != 0) {
            TSXMLUtilities.writeIntAttribute(
                "type",
                edge.getType(),
                elem);
        }
        getEdgeWriter().setEdge(edge);
        getEdgeWriter().populateDOMElement(elem);
    }

    private void writeChildGraphRelations(Element instances) 
    {
        // The section is written only when the child graph forest has edges. Each graph that has a
        // parent then gives one relation.
        if (getGraphManager().getChildGraphForest().numberOfEdges() > 0) {
            Element childGraphRelations =
                TSXMLUtilities.createElement(
                    "childGraphRelations",
                    instances);
            for (Iterator i =
                getGraphManager().graphs(false).iterator();
                i.hasNext();
                ) {
                TSGraph graph = (TSGraph) i.next();
                TSGraphMember parent = graph.getParent();
                if (parent != null) {
                    Element elem =
                        TSXMLUtilities.createElement(
                            "childGraphRelation",
                            childGraphRelations);
                    // The relation's ID is that of the parent's forest edge. The reader registers
                    // the same edge under it, so reading twice does not set it again.
                    GraphObjectXMLUtilities.writeId(
                        getID(parent.getChildGraphForestEdge()),
                        elem);
                    TSXMLUtilities.writeStringAttribute(
                        "parent",
                        getID(parent),
                        elem);
                    TSXMLUtilities.writeStringAttribute(
                        "graph",
                        getID(graph),
                        elem);
                }
            }
        }
    }



    /**
     * The graph manager referenced by this writer.
     * 
     * @see #getGraphManager()
     * @see #setGraphManager(TSGraphManager)
     */
    private TSGraphManager graphManager;

    /**
     * The graph writer used by this writer to write individual graphs.
     * 
     * @see #getGraphWriter()
     * @see #setGraphWriter(TSGraphXMLWriter)
     */
    private TSGraphXMLWriter graphWriter;

    /**
     * The edge writer used by this writer to write edges linking different
     * graphs.
     * 
     * @see #getEdgeWriter()
     * @see #setEdgeWriter(TSEdgeXMLWriter)
     */
    private TSEdgeXMLWriter edgeWriter;
    
    
    /**
     * A flag indicating whether or not the <code>TemplateWriter</code> will
     * write out templates or not.
     */
    protected boolean okToWriteTemplates = true;
    
}
