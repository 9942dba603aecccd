/*
 * Exports the graph as SVG vector graphics instead of a raster image. paint() takes over the whole
 * path: it builds a DOM document, draws the pages into Batik's SVGGraphics2D and serializes the
 * result as UTF-8 text to the canvas output stream. encodeImage is therefore left only as a guard,
 * and the tailor hook returns the SVG preference tailor over this canvas's preference data.
 */
package com.ralrotro.canvas.image.svg;

import com.ralrotro.canvas.image.TSImageCanvas;
import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.graphicaldrawing.TSEGraphManager;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Document;

/**
 * Image canvas that writes the graph as an SVG document: the pages are
 * drawn with the SVG generator of Batik, so the drawing stays vector
 * graphics.
 */
public class TSSVGImageCanvas extends TSImageCanvas
{
    private static final String SVG_NAMESPACE = "http://www.w3.org/2000/svg";

    public TSSVGImageCanvas(TSEGraphManager graphManager, OutputStream outputStream)
    {
        super(graphManager, outputStream);
    }


    /**
     * Draws the graph with an SVG generator and writes the SVG document
     * (UTF-8) to the output stream.
     */
    public void paint() throws IOException
    {
        // init() runs before the size is read and the pages are drawn. The pages must be rendered
        // into g before stream(), which serializes only what has been drawn so far.
        init();
        Document document = GenericDOMImplementation.getDOMImplementation()
            .createDocument(SVG_NAMESPACE, "svg", null);
        SVGGraphics2D g = new SVGGraphics2D(document);
        g.setSVGCanvasSize(getImageSize());
        renderPages(g);
        // The writer wraps the caller's stream and is flushed but not closed, so the stream stays
        // open for the caller.
        Writer writer = new OutputStreamWriter(outputStream, "UTF-8");
        // Passing true asks Batik to write styles as CSS style attributes rather than as separate
        // presentation attributes.
        g.stream(writer, true);
        writer.flush();
        g.dispose();
    }


    /**
     * Not used: paint() writes the SVG document itself.
     */
    protected void encodeImage(OutputStream out, BufferedImage image) throws IOException
    {
        // Throws instead of encoding, so any path that reaches the raster hook for SVG fails
        // loudly rather than writing nothing.
        throw new UnsupportedOperationException("SVG is written by paint()");
    }


    protected TSImageCanvasPreferenceTailor getImageCanvasPreferenceTailor()
    {
        return new TSSVGImageCanvasPreferenceTailor(getPreferenceData());
    }
}
