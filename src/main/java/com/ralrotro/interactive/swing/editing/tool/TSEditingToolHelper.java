/*
 * Every call to registerAll creates new instances of each editing tool and registers them under
 * fixed names. The resize tool goes through its own public method, so a caller can register
 * another TSEResizeGraphObjectTool under the same name.
 */
package com.ralrotro.interactive.swing.editing.tool;

import com.ralrotro.interactive.tool.TSToolManager;

/**
 * Registers editing tools into a tool manager, under the names the select
 * tool looks them up by.
 */
public class TSEditingToolHelper {

    /**
     * Registers all editing tools with the given tool manager.
     *
     * @param mgr The tool manager.
     */
    public static void registerAll(TSToolManager mgr) {
        mgr.register("CREATE_PNODE_TOOL", new TSECreatePNodeTool());
        // Uses the same method a caller uses to register a replacement resize tool.
        registerResizeGraphObjectTool(mgr, new TSEResizeGraphObjectTool());
        mgr.register("MOVE_SELECTED_TOOL", new TSEMoveSelectedTool());
        mgr.register("TRANSFER_SELECTED_TOOL", new TSETransferSelectedTool());
        mgr.register("EDIT_TEXT_TOOL", new TSEEditTextTool());
        mgr.register("RECONNECT_EDGE_TOOL", new TSEReconnectEdgeTool());
    }

    /**
     * Registers the given resize tool to the tool manager.
     *
     * @param toolManager  The tool manager.
     * @param tool         The tool.
     */
    public static void registerResizeGraphObjectTool(TSToolManager toolManager,
        TSEResizeGraphObjectTool tool) {
        toolManager.register("RESIZE_GRAPH_OBJECT_TOOL", tool);
    }
}
