/*
 * Runs the inherited layout command with the tailor marking layout as the current operation and
 * incremental layout turned off.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.client.TSServiceProxy;
import com.ralrotro.service.layout.TSLayoutInputTailor;

/**
 * A layout of the whole drawing that does not keep the current positions.
 */
public class TSEGlobalLayoutCommand extends TSELayoutCommand {

    public TSEGlobalLayoutCommand(TSSwingCanvas canvas, TSServiceProxy proxy, TSServiceInputData inputData) {
        super(canvas, proxy, inputData);
    }

    /**
     * Overrides the base prepareInput without calling it, so the layout style step there never
     * runs.
     */
    protected void prepareInput() {
        TSLayoutInputTailor tailor = new TSLayoutInputTailor(inputData);
        tailor.setAsCurrentOperation();
        tailor.setIncrementalLayout(false);
    }
}
