/*
 * Wraps one run of the layout service as an undoable command. doAction first lets prepareInput
 * adjust the input data, then records the current drawing as output data, runs the proxy into a
 * fresh output object and applies it. Undo and redo reapply one of those two stored results rather
 * than calling the service again, and subclasses change only prepareInput.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.interactive.command.TSCommand;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.TSServiceOutputData;
import com.ralrotro.service.client.TSServiceProxy;
import com.ralrotro.service.layout.client.TSApplyLayoutResults;

/**
 * Runs the layout service on the graph manager of the input data and applies the
 * results to the drawing. The drawing before the run is recorded as service output,
 * so undo applies it back and redo applies the layout results again.
 */
public class TSELayoutCommand extends TSCommand {

    TSSwingCanvas canvas;

    TSServiceProxy proxy;

    TSServiceInputData inputData;

    /**
     * Layout style set on the main display graph before the run; 0 leaves the style
     * in the input data as it is.
     */
    int layoutStyle;

    TSServiceOutputData before;

    TSServiceOutputData after;

    public TSELayoutCommand(TSSwingCanvas canvas, TSServiceProxy proxy, TSServiceInputData inputData,
            int layoutStyle) {
        this.canvas = canvas;
        this.proxy = proxy;
        this.inputData = inputData;
        this.layoutStyle = layoutStyle;
    }

    public TSELayoutCommand(TSSwingCanvas canvas, TSServiceProxy proxy, TSServiceInputData inputData) {
        this(canvas, proxy, inputData, 0);
    }

    /**
     * Sets the options of this kind of run in the input data before the service runs.
     */
    protected void prepareInput() {
        // The three-argument constructor passes 0, so nothing is set here in that case.
        if (layoutStyle != 0) {
            inputData.setOption(getGraphManager().getMainDisplayGraph(), "layout:all:graph:layoutStyle",
                    layoutStyle);
        }
    }

    protected TSDGraphManager getGraphManager() {
        // Reads the graph manager from the input data under this key with a null object; it must
        // be a TSDGraphManager.
        return (TSDGraphManager) inputData.getValue(null, "all:all:none:graphManager");
    }

    protected void doAction() throws Throwable {
        prepareInput();
        TSApplyLayoutResults results = new TSApplyLayoutResults();
        // Taken after prepareInput but before the run, so it holds the drawing the service has not
        // yet changed.
        before = results.generateOutputData(getGraphManager(), inputData);
        after = new TSServiceOutputData();
        // If the run throws, before is already set, but nothing is applied and no redraw happens.
        proxy.run(inputData, after);
        results.apply(inputData, after);
        TSEExpandCommand.redraw(canvas);
    }

    protected void undoAction() throws Throwable {
        new TSApplyLayoutResults().apply(inputData, before);
        TSEExpandCommand.redraw(canvas);
    }

    protected void redoAction() throws Throwable {
        new TSApplyLayoutResults().apply(inputData, after);
        TSEExpandCommand.redraw(canvas);
    }
}
