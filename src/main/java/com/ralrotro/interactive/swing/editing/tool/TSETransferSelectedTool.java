package com.ralrotro.interactive.swing.editing.tool;

/**
 * Tool the select tool uses to move the selection where a selection may be
 * carried into another graph. Only moving within the displayed graph is
 * supported here: it moves the selection as the move selected tool does.
 */
public class TSETransferSelectedTool extends TSEMoveSelectedTool {
}
