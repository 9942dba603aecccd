package com.ralrotro.interactive.tool;

import com.ralrotro.graphicaldrawing.TSEGraphManager;

/**
 * A <i>tool</i> provides a convenient way to group related operations under
 * a common theme.
 * <p>
 * For example, all <i>mouse</i> operations belong to the <i>mouse tool</i>.
 * The mouse tool provides context for mouse operations which
 * is the basis for distinguishing between different mouse modes. The
 * canvas GUI simply dispatches the mouse events to the tool manager, which
 * in turn forwards the event to the currently active tool.
 *
 */
public abstract class TSTool {

    /**
     * The tool manager for this tool.
     */
    TSToolManager toolManager;

    /**
     * Constructor for the Tool class.
     */
    public TSTool() {
    }

    /**
     * Retrieves the graph manager for the tool.
     *
     * @return The tool's graph manager.
     */
    public TSEGraphManager getGraphManager() {
        // Throws a NullPointerException when the tool is not registered, because the manager is
        // null until register sets it.
        return getToolManager().getGraphManager();
    }

    /**
     * Resets the state of the tool to default.
     * The action performed by reset is tool specific.
     */
    public abstract void resetTool();

    /**
     * Cancels any operation that the tool may be in.
     * The action performed by cancel is tool specific.
     */
    public abstract void cancelAction();

    /**
     * Releases the data associated with the tool.
     */
    public abstract void finalizeTool();

    /**
     * Gets the tool manager to which this tool belongs.
     *
     * @return The owning tool manager.
     */
    public TSToolManager getToolManager() {
        // Null while the tool is unregistered; register and unregister keep this in step with the
        // manager's table.
        return toolManager;
    }

    /**
     * Sets the tool manager for this tool.
     *
     * @param mgr The tool manager.
     */
    public void setToolManager(TSToolManager mgr) {
        // Called by TSToolManager on register and unregister; setting it directly does not add the
        // tool to the manager's table.
        toolManager = mgr;
    }


    /**
     * Activates the tool.
     */
    protected abstract void activate();
}
