/*
 * A layout command that adds nothing to its input: layoutStyle is 0, so the inherited prepareInput
 * writes no options and the run uses the input data as the caller left it.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.client.TSServiceProxy;

/**
 * Routes the edges of the drawing through the layout service; the caller sets the
 * routing operation in the input data. Undo restores the drawing as it was.
 */
public class TSERoutingCommand extends TSELayoutCommand {

    public TSERoutingCommand(TSSwingCanvas canvas, TSServiceProxy proxy, TSServiceInputData inputData) {
        super(canvas, proxy, inputData);
    }
}
