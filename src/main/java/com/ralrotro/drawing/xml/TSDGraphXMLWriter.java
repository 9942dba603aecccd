package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.xml.TSEdgeXMLWriter;
import com.ralrotro.graph.xml.TSGraphXMLWriter;
import com.ralrotro.graph.xml.TSNodeXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.List;

import org.w3c.dom.Element;

// ----------------------------------------------------------------------------
// class TSDGraphXMLWriter
// ----------------------------------------------------------------------------
/**
 * Implementation of the TSGraphXMLWriter that writes TSDGraph type to an
 * output stream. This class stores the TSDGraph in the XML format.
 */
public class TSDGraphXMLWriter extends TSGraphXMLWriter
{
    // ----------------------------------------------------------------------------
    // Public construction
    // ----------------------------------------------------------------------------

    /**
     * Creates a new writer instance.
     */
    public TSDGraphXMLWriter() {}

    /**
     * Creates a new writer instance that writes to the specified output stream.
     *
     * @param outputStream  An output stream to write the XML data to.
     */
    public TSDGraphXMLWriter(Writer outputStream)
    {
        super(outputStream);
    }

    /**
     * Creates a new writer instance that writes to the specified file.
     *
     * @param file            A reference to an XML file to write to.
     * @param useStdHeader    Specify if the standard XML header is to be added to
     *                        the resulting file.
     * @param dtd             Indicate if a TS XML "DOCTYPE" is to be written
     *                        when writing.
     * @throws java.io.FileNotFoundException    If the specified file cannot be
     *                                          found.
     */
    public TSDGraphXMLWriter(File file, boolean useStdHeader, boolean dtd) throws FileNotFoundException
    {
            super(file, useStdHeader, dtd);
    }

    /**
     * Creates a new writer instance that writes to the specified file.
     *
     * @param file    A reference to an XML file to write to.
     * @throws java.io.FileNotFoundException    If the specified file cannot be
     *                                          found.
     */
    public TSDGraphXMLWriter(File file) throws FileNotFoundException
    {
            super(file);
    }

    /**
     * Creates a new writer instance that writes to the specified XML file.
     *
     * @param file          A name of an XML file to write to.
     * @param useStdHeader  Specify if the standard XML header is to be added to
     *                      the resulting file.
     * @param dtd           Indicate if a TS XML "DOCTYPE" is to be written when
     *                      writing.
     * @throws java.io.FileNotFoundException    If the specified file cannot be
     *                                          found.
     */
    public TSDGraphXMLWriter(java.lang.String file, boolean useStdHeader, boolean dtd) throws FileNotFoundException
    {
            super(file, useStdHeader, dtd);
    }

    /**
     * Creates a new writer instance that writes to the specified XML file.
     *
     * @param file    A name of an XML file to write to.
     * @throws java.io.FileNotFoundException    If the specified file cannot be
     *                                          found.
     */
    public TSDGraphXMLWriter(java.lang.String file) throws FileNotFoundException
    {
            super(file);
    }

    // ----------------------------------------------------------------------------
    // Protected methods
    // ----------------------------------------------------------------------------

    /**
     * Instantiates a new TSDNodeXMLWriter instance.
     */
    protected TSNodeXMLWriter newNodeXMLWriter()
    {
            return new TSDNodeXMLWriter();
    }

    /**
     * Instantiates a new TSDEdgeXMLWriter instance.
     */
    protected TSEdgeXMLWriter newEdgeXMLWriter()
    {
            return new TSDEdgeXMLWriter();
    }

    // ----------------------------------------------------------------------------
    // Instance public methods - path parameter writing
    // ----------------------------------------------------------------------------

    /**
     * Called to allow a writer to populate the specified DOM element
     * representation of an object it writes. For draw graphs this
     * implementation also creates a new element with tag name MARGINS under
     * the specified element.
     *
     * @param element    A DOM element to populate.
     */
    public void populateDOMElement(Element element)
    {
        // The base element is filled first so the margins element comes after the base content in
        // the output.
        super.populateDOMElement(element);

        // Only draw graphs carry a tailor; createMargins casts without checking, so this test must
        // stay in front of it.
        if (getGraph() instanceof TSDGraph)
            createMargins(element);
    }

    /**
     * Writes the nodes of the specified graph to the specified DOM element.
     *
     * @param parent     Source DOM element to receive the serialized Nodes.
     * @param graph      Source graph
     */
    protected void writeNodes(Element parent, TSGraph graph)
    {
        // Visible nodes are written first, then nodes held in the hidden graph are appended to the
        // same parent element.
        super.writeNodes(parent, graph);

        if (graph instanceof TSDGraph)
        {
            TSDGraph dgraph = (TSDGraph) graph;

            // The result is discarded; the call only makes sure a hiding manager exists for this
            // graph manager before the hidden-node query below.
            TSHidingManager.
                    getManager((TSDGraphManager) dgraph.getOwnerGraphManager());

            if (TSHidingManager.hasHiddenNodes(dgraph))
            {
                TSGraph hidden = dgraph.hideGraph();
                // Recursion ends when the hidden graph is not a draw graph or reports no hidden
                // nodes of its own.
                writeNodes(parent, hidden);
            }
        }
    }

    /**
     * Writes the edges of the specified graph to the specified DOM element.
     *
     * @param parent          Source DOM element to receive the serialized Edges.
     * @param graph           Source graph
     * @param edgesToDisplay  A list of edge objects to write.
     */
    protected void writeEdges(Element parent, TSGraph graph, List edgesToDisplay)
    {
        // Visible edges come first; hidden edges are appended to the same parent afterwards.
        super.writeEdges(parent, graph, edgesToDisplay);

        if (graph instanceof TSDGraph)
        {
            TSDGraph dgraph = (TSDGraph) graph;

            TSHidingManager.
                    getManager((TSDGraphManager) dgraph.getOwnerGraphManager());

            if (TSHidingManager.hasHiddenEdges(dgraph))
            {
                TSGraph hidden = dgraph.hideGraph();
                // Hidden edges are written in two passes, connected edges and then disconnected
                // edges, so both groups are kept.
                writeEdges(parent, hidden, hidden.edges());
                writeEdges(parent, hidden, hidden.disconnectedEdges());
            }
        }
    }

    // ----------------------------------------------------------------------------
    // Private helper methods
    // ----------------------------------------------------------------------------

    private void createMargins(Element element)
    {
        // Callers must ensure getGraph() is a TSDGraph, because the cast below is unchecked.
        Element marginsElement = TSXMLUtilities.createElement(
                TSDXMLTagConstants.MARGINS, element);

        TSDGraph graph = (TSDGraph) getGraph();
        TSGraphTailor tailor = graph.getTailor();

        Element proportionalElement = TSXMLUtilities.createElement(
                TSDXMLTagConstants.PROPORTIONAL, marginsElement);

        // Proportional margins are always written as zero; the reader does not read them back.
        TSXMLUtilities.writeDoubleAttribute("left", 0, proportionalElement);
        TSXMLUtilities.writeDoubleAttribute("right", 0, proportionalElement);
        TSXMLUtilities.writeDoubleAttribute("top", 0, proportionalElement);
        TSXMLUtilities.writeDoubleAttribute("bottom", 0, proportionalElement);

        Element constantElement = TSXMLUtilities.createElement(
                TSDXMLTagConstants.CONSTANT, marginsElement);

            // If the graph is the child graph of an expanded node, the
            // original margins are stored; otherwise the current values.

        if (graph.getParent() != null &&
            graph.getParent() instanceof TSDNode &&
            graph.getParent().isExpanded())
        {
            // A graph nested in an expanded node saves its original margins rather than the
            // current ones, so the file keeps the values from before expansion.
            TSXMLUtilities.writeDoubleAttribute("left",  tailor.getOriginalLeftMargin(),  constantElement);
            TSXMLUtilities.writeDoubleAttribute("right", tailor.getOriginalRightMargin(), constantElement);
            TSXMLUtilities.writeDoubleAttribute("top",   tailor.getOriginalTopMargin(),   constantElement);
            TSXMLUtilities.writeDoubleAttribute("bottom",tailor.getOriginalBottomMargin(),constantElement);
        }
        else
        {
            TSXMLUtilities.writeDoubleAttribute("left",  tailor.getLeftMargin(),  constantElement);
            TSXMLUtilities.writeDoubleAttribute("right", tailor.getRightMargin(), constantElement);
            TSXMLUtilities.writeDoubleAttribute("top",   tailor.getTopMargin(),   constantElement);
            TSXMLUtilities.writeDoubleAttribute("bottom",tailor.getBottomMargin(),constantElement);
        }
    }

}
