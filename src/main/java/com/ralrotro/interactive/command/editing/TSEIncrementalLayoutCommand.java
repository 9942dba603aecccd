/*
 * Works like the global layout command, except that the tailor turns incremental layout on before
 * the service runs.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.client.TSServiceProxy;
import com.ralrotro.service.layout.TSLayoutInputTailor;

/**
 * A layout of the drawing that keeps the current positions as far as it can.
 */
public class TSEIncrementalLayoutCommand extends TSELayoutCommand {

    public TSEIncrementalLayoutCommand(TSSwingCanvas canvas, TSServiceProxy proxy, TSServiceInputData inputData) {
        super(canvas, proxy, inputData);
    }

    /**
     * Replaces the base prepareInput entirely; only these two tailor settings are written to the
     * input data.
     */
    protected void prepareInput() {
        TSLayoutInputTailor tailor = new TSLayoutInputTailor(inputData);
        tailor.setAsCurrentOperation();
        tailor.setIncrementalLayout(true);
    }
}
