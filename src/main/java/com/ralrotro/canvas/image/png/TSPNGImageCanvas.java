/*
 * Exports the graph as PNG by filling in the two hooks of the image canvas. encodeImage writes a
 * finished BufferedImage through ImageIO, and the tailor hook returns the PNG preference tailor
 * over this canvas's preference data.
 */
package com.ralrotro.canvas.image.png;

import com.ralrotro.canvas.image.TSImageCanvas;
import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.graphicaldrawing.TSEGraphManager;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Image canvas that writes the graph as a PNG image.
 */
public class TSPNGImageCanvas extends TSImageCanvas
{
    public TSPNGImageCanvas(TSEGraphManager graphManager, OutputStream outputStream)
    {
        super(graphManager, outputStream);
    }


    protected void encodeImage(OutputStream out, BufferedImage image) throws IOException
    {
        // ImageIO.write reports a missing writer by returning false rather than throwing, so the
        // IOException keeps that case from passing as success.
        if (!ImageIO.write(image, "png", out))
        {
            throw new IOException("no PNG writer");
        }
    }


    protected TSImageCanvasPreferenceTailor getImageCanvasPreferenceTailor()
    {
        return new TSPNGImageCanvasPreferenceTailor(getPreferenceData());
    }
}
