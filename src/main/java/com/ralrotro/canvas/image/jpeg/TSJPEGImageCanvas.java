/*
 * Encodes the exported image as JPEG through the first JPEG writer ImageIO offers. It uses
 * explicit compression so that the quality from the JPEG preference tailor applies.
 */
package com.ralrotro.canvas.image.jpeg;

import com.ralrotro.canvas.image.TSImageCanvas;
import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.graphicaldrawing.TSEGraphManager;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Image canvas that writes the graph as a JPEG image, with the quality of
 * the JPEG image preferences.
 */
public class TSJPEGImageCanvas extends TSImageCanvas
{
    public TSJPEGImageCanvas(TSEGraphManager graphManager, OutputStream outputStream)
    {
        super(graphManager, outputStream);
    }


    protected void encodeImage(OutputStream out, BufferedImage image) throws IOException
    {
        Iterator writers = ImageIO.getImageWritersByFormatName("jpeg");
        if (!writers.hasNext())
        {
            // Failing here means encodeImage throws before anything is written to the stream.
            throw new IOException("no JPEG writer");
        }
        ImageWriter writer = (ImageWriter) writers.next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        double quality = getImageCanvasPreferenceTailor().getQuality();
        // Clamped again because the stored quality may have been set without setQuality;
        // ImageWriteParam accepts only 0 to 1.
        param.setCompressionQuality((float) Math.max(0.0, Math.min(1.0, quality)));
        ImageOutputStream stream = ImageIO.createImageOutputStream(out);
        try
        {
            writer.setOutput(stream);
            writer.write(null, new IIOImage(image, null, null), param);
        }
        finally
        {
            writer.dispose();
            // Closing the image output stream flushes its buffered data to out.
            stream.close();
        }
    }


    protected TSImageCanvasPreferenceTailor getImageCanvasPreferenceTailor()
    {
        // A new tailor over the current preference data on every call, so replaced preferences are
        // always read.
        return new TSJPEGImageCanvasPreferenceTailor(getPreferenceData());
    }
}
