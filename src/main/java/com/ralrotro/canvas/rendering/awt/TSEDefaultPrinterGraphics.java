/*
 * Wraps a printer Graphics and a transform in a drawing context that exposes the print job. The
 * constructor rejects any Graphics that is not a PrinterGraphics, and deriveGraphics builds
 * another printer context on the same Graphics and canvas.
 */
package com.ralrotro.canvas.rendering.awt;

import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

import java.awt.Graphics;
import java.awt.print.PrinterGraphics;
import java.awt.print.PrinterJob;

/**
 * Default printer graphics.
 * 
 */
public class TSEDefaultPrinterGraphics extends TSEDefaultGraphics implements PrinterGraphics
{

    /**
     * Creates <code>TSEDefaultPrinterGraphics</code> with the specified graphics and
     * transform.
     */
    public TSEDefaultPrinterGraphics(Graphics g, TSTransform t)
    {
        super(g, t);
        // The check runs after the superclass constructor, and it is what allows getPrinterJob to
        // cast to PrinterGraphics.
        if (!(g instanceof PrinterGraphics))
        {
            throw new IllegalArgumentException("graphics not instanceof PrinterGraphics");
        }
    }


    /**
     * Derives graphics from this one.
     */
    public TSEGraphics deriveGraphics(TSTransform t)
    {
        if (t == null)
        {
            throw new IllegalArgumentException("null transform");
        }
        // Building a printer subclass again, rather than a plain default graphics, keeps
        // getPrinterJob available on derived contexts.
        TSEDefaultGraphics result = new TSEDefaultPrinterGraphics(this.getGraphics(), t);
        // The canvas is carried over so the derived context keeps working against the same canvas.
        result.setCanvas(this.getCanvas());
        return result;
    }


    /**
     * Returns the <code>PrinterJob</code> for this context.
     */
    public PrinterJob getPrinterJob()
    {
        return ((PrinterGraphics)graphics).getPrinterJob();
    }
}
