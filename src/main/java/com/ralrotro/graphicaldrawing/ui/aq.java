/*
 * A path node UI whose draw and drawOutline do nothing, so painting a bend rests on what it
 * inherits from ar.
 */
package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

/**
 * The default path node UI. A bend has no size and is part of its edge's line, so nothing is
 * drawn for it unless it is selected; a selected bend shows its grapple (see drawSelected).
 */
public class aq extends ar {

    public void draw(TSEGraphics graphics) {
    }

    public void drawOutline(TSEGraphics graphics) {
    }
}
