/*
 * Draws printed pages through the graphics rendering context unchanged; transform, clip and
 * selection handling are all inherited.
 */
package com.ralrotro.canvas.rendering.printer;

import com.ralrotro.canvas.rendering.awt.TSEGraphicsRenderingContext;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

/**
 * Rendering context for printed pages: draws like the graphics rendering
 * context onto the printer's graphics.
 */
public class TSPrinterRenderingContext extends TSEGraphicsRenderingContext
{
    public TSPrinterRenderingContext(TSEGraphics graphics)
    {
        super(graphics);
    }
}
