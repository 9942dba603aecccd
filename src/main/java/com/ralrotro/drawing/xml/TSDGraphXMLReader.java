package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.graph.xml.TSEdgeXMLReader;
import com.ralrotro.graph.xml.TSGraphXMLReader;
import com.ralrotro.graph.xml.TSNodeXMLReader;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.io.File;
import java.io.Reader;
import java.net.URL;

import org.w3c.dom.Element;

// ----------------------------------------------------------------------------
// class TSDGraphXMLReader
// ----------------------------------------------------------------------------
/**
 *    Implementation of TSGraphXMLReader that reads XML representation of
 * draw graphs.
 */
public class TSDGraphXMLReader extends TSGraphXMLReader
{
    // ----------------------------------------------------------------------------
    // Public construction
    // ----------------------------------------------------------------------------

    /**
     * Creates a new reader instance.
     */
    public TSDGraphXMLReader() {}

    /**
     * Creates a new reader instance that reads from the specified input stream.
     *
     * @param inputStream    An input stream containing an XML document.
     */
    public TSDGraphXMLReader(Reader inputStream)
    {
        // The stream is handed to the base reader, which does all parsing; this subclass only
        // swaps in drawing-aware node and edge readers and reads graph margins.
        super(inputStream);
    }

    /**
     * Creates a new reader instance that reads from the specified file.
     *
     * @param file    A reference to an XML file.
     */
    public TSDGraphXMLReader(File file)
    {
        super(file);
    }

    /**
     * Creates a new reader instance that reads from the specified XML file.
     *
     * @param file    A name of an XML file to read from.
     */
    public TSDGraphXMLReader(java.lang.String file)
    {
        super(file);
    }

    /**
     * Creates a new reader instance that reads from the XML file at the
     * specified url.
     *
     * @param url    An url indicating an XML file location.
     */
    public TSDGraphXMLReader(URL url)
    {
        super(url);
    }

    // ----------------------------------------------------------------------------
    // Protected methods
    // ----------------------------------------------------------------------------

    /**
     * Called to instantiate TSEdgeXMLReader instances.
     */
    protected TSEdgeXMLReader newEdgeXMLReader()
    {
        // Overridden so edges of a draw graph are read with drawing data, not just graph topology.
        return new TSDEdgeXMLReader();
    }

    /**
     * Called to instantiate TSNodeXMLReader instances.
     */
    protected TSNodeXMLReader newNodeXMLReader()
    {
        // Overridden so nodes of a draw graph are read with drawing data, not just graph topology.
        return new TSDNodeXMLReader();
    }

    /**
     * Processes the specified source DOM element.
     *
     * @param element    A source DOM element to process.
     * @throws TSObjectNotFoundException    If referenced object matching the
     *                                      specified id is not found.
     */
    public void processDOMElement(Element element) throws TSObjectNotFoundException
    {
        // Margins exist only on draw graphs; any other graph type skips straight to the base
        // processing.
        if (getGraph() instanceof TSDGraph)
        {
            TSDGraph graph = (TSDGraph) getGraph();
            TSGraphTailor tailor = graph.getTailor();

            // A missing margins element is not an error; the tailor keeps its current margins.
            Element marginsElement = findElement(element, TSDXMLTagConstants.MARGINS);

            if (marginsElement != null)
            {
                // Only the constant margins are read back. The proportional element the writer
                // emits is ignored here.
                Element tagNameElement = findElement(marginsElement, TSDXMLTagConstants.CONSTANT);

                if (tagNameElement != null)
                {
                    // All four sides are set from one element, so a file that has the constant
                    // element should carry all four attributes.
                    tailor.setLeftMargin(TSXMLUtilities.parseDoubleAttribute("left", tagNameElement));
                    tailor.setRightMargin(TSXMLUtilities.parseDoubleAttribute("right", tagNameElement));
                    tailor.setTopMargin(TSXMLUtilities.parseDoubleAttribute("top", tagNameElement));
                    tailor.setBottomMargin(TSXMLUtilities.parseDoubleAttribute("bottom", tagNameElement));
                }
            }
        }

        // Base processing runs after the margins are applied, so the margins are already set while
        // nodes and edges are read.
        super.processDOMElement(element);
    }

}
