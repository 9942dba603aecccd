package com.ralrotro.interactive.tool;

/**
 * Listens to changes of the active and the default tool of a tool manager.
 */
public interface TSToolManagerListener {

    /**
     * Called after the active tool of the tool manager changed.
     *
     * @param oldTool the tool that was active before.
     */
    void activeToolChanged(TSTool oldTool);

    /**
     * Called after the default tool of the tool manager changed.
     *
     * @param oldTool the default tool before the change.
     */
    void defaultToolChanged(TSTool oldTool);
}
