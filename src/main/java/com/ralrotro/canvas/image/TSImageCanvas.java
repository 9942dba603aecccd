/*
 * Exports a graph as a single image built from a grid of pages. paint runs the steps in order.
 * init builds the export data from the format's preference tailor, and getImageSize multiplies the
 * page size by the page columns and rows. The image is cleared, renderPages draws each page into
 * its cell, and the subclass's encodeImage writes the result before the stream is flushed.
 * Subclasses supply only the tailor and the encoder, and may change the image type.
 */
package com.ralrotro.canvas.image;

import com.ralrotro.canvas.TSCanvas;
import com.ralrotro.canvas.TSViewportCanvas;
import com.ralrotro.canvas.multipage.TSEExportData;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A canvas that draws the graph of a graph manager into an image and writes
 * the image to an output stream in the format of the subclass. The image is
 * made of the pages (image rows and columns) the image preferences give,
 * placed side by side.
 */
public abstract class TSImageCanvas implements TSCanvas
{
    /**
     * The graph manager whose graph is exported.
     */
    protected TSEGraphManager graphManager;

    /**
     * The stream the image is written to.
     */
    protected OutputStream outputStream;

    /**
     * The preferences of the export.
     */
    protected TSPreferenceData preferenceData;

    /**
     * The export data of the current export, made by init().
     */
    protected TSEExportData exportData;

    /**
     * The grid drawn under the graph, or null.
     */
    protected TSGrid grid;

    /**
     * The canvas on which the graph is shown, or null.
     */
    protected TSViewportCanvas displayCanvas;


    /**
     * Creates an image canvas of the given graph manager.
     *
     * @param graphManager The graph manager whose graph is exported.
     * @param outputStream The stream the image is written to.
     */
    public TSImageCanvas(TSEGraphManager graphManager, OutputStream outputStream)
    {
        this.graphManager = graphManager;
        this.outputStream = outputStream;
        // A fresh preference object; setPreferenceData replaces it, and the change takes effect at
        // the next init.
        this.preferenceData = new TSPreferenceData();
    }


    public TSPreferenceData getPreferenceData()
    {
        return preferenceData;
    }


    public void setPreferenceData(TSPreferenceData preferenceData)
    {
        this.preferenceData = preferenceData;
    }


    public void setGrid(TSGrid grid)
    {
        this.grid = grid;
    }


    /**
     * Sets the canvas on which the graph is shown. When only the objects in
     * given bounds are exported and no bounds are given, the bounds of its
     * view are exported.
     */
    public void setDisplayCanvas(TSViewportCanvas displayCanvas)
    {
        this.displayCanvas = displayCanvas;
    }


    /**
     * Prepares the export with the current preferences.
     */
    public void init()
    {
        TSImageCanvasPreferenceTailor tailor = getImageCanvasPreferenceTailor();
        if (tailor.isExportOnlyInBounds() && tailor.getExportBounds() == null
            && displayCanvas != null && displayCanvas.getTransform() != null)
        {
            tailor.setExportBounds(displayCanvas.getTransform().getWorldBounds());
        }
        // exportData is null until init runs; getImageSize and renderPages read it, so they depend
        // on this call.
        exportData = new TSEExportData(graphManager, tailor);
        exportData.setGrid(grid);
    }


    /**
     * Returns the size of the whole image: all its pages. Call init() first.
     */
    public Dimension getImageSize()
    {
        Dimension page = exportData.getOutputImageableDimension();
        // For example 800 by 600 pages in 2 columns and 3 rows give a 1600 by 1800 image.
        return new Dimension(page.width * exportData.getActualPageColumns(),
            page.height * exportData.getActualPageRows());
    }


    /**
     * Draws the graph into an image and writes it to the output stream.
     *
     * @throws IOException if the image cannot be written.
     */
    public void paint() throws IOException
    {
        init();
        Dimension size = getImageSize();
        // BufferedImage rejects a zero width or height, so an empty export still gets a 1 by 1
        // image.
        BufferedImage image = new BufferedImage(Math.max(1, size.width),
            Math.max(1, size.height), getImageType());
        Graphics2D g = image.createGraphics();
        try
        {
            // Images without alpha start black, so they are painted white; images with alpha keep
            // their transparent start.
            if (image.getColorModel().hasAlpha() == false)
            {
                g.setColor(Color.white);
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
            }
            renderPages(g);
        }
        finally
        {
            g.dispose();
        }
        encodeImage(outputStream, image);
        // The stream is flushed but never closed here, so the caller keeps ownership of it.
        outputStream.flush();
    }


    /**
     * Draws every page at its place in the image.
     */
    protected void renderPages(Graphics2D g)
    {
        Dimension page = exportData.getOutputImageableDimension();
        int columns = exportData.getActualPageColumns();
        int pages = columns * exportData.getActualPageRows();
        for (int i = 0; i < pages; i++)
        {
            // Page i lands at column i % columns and row i / columns; with 2 columns and 800 by
            // 600 pages, page 3 starts at 800, 600. The child graphics is translated there and
            // clipped to the page, so each page renders from 0, 0.
            Graphics2D pageGraphics = (Graphics2D) g.create((i % columns) * page.width,
                (i / columns) * page.height, page.width, page.height);
            try
            {
                exportData.renderGraphics(pageGraphics, i);
            }
            finally
            {
                pageGraphics.dispose();
            }
        }
    }


    /**
     * The type of the image drawn into (BufferedImage.TYPE_INT_RGB by
     * default).
     */
    protected int getImageType()
    {
        // A subclass whose format keeps transparency can return a type with alpha, which also
        // skips the white fill in paint.
        return BufferedImage.TYPE_INT_RGB;
    }


    /**
     * Writes the image in the format of this canvas.
     */
    protected abstract void encodeImage(OutputStream out, BufferedImage image)
        throws IOException;


    /**
     * Returns the tailor of the image preferences of this canvas's format.
     */
    protected abstract TSImageCanvasPreferenceTailor getImageCanvasPreferenceTailor();
}
