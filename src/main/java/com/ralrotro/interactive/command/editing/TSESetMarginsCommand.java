/*
 * Keeps new margins and, on each run, the graph tailor's current margins. Both are arrays in left,
 * top, right, bottom order, and one or the other is written back through the tailor.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.interactive.command.TSCommand;

/**
 * Sets the four margins of a graph; undo sets the margins it had before.
 */
public class TSESetMarginsCommand extends TSCommand {

    TSDGraph graph;

    double[] margins;

    double[] oldMargins;

    public TSESetMarginsCommand(TSDGraph graph, double left, double top, double right, double bottom) {
        this.graph = graph;
        this.margins = new double[] { left, top, right, bottom };
    }

    protected void doAction() throws Throwable {
        TSGraphTailor tailor = graph.getTailor();
        // Read fresh on every run: old margins 0, 0, 0, 0 and new ones 10, 5, 10, 5 give undo back
        // the zeros.
        oldMargins = new double[] { tailor.getLeftMargin(), tailor.getTopMargin(),
                tailor.getRightMargin(), tailor.getBottomMargin() };
        setMargins(margins);
    }

    protected void undoAction() throws Throwable {
        setMargins(oldMargins);
    }

    void setMargins(double[] m) {
        TSGraphTailor tailor = graph.getTailor();
        tailor.setLeftMargin(m[0]);
        tailor.setTopMargin(m[1]);
        tailor.setRightMargin(m[2]);
        tailor.setBottomMargin(m[3]);
    }
}
