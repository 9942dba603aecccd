package com.ralrotro.interactive.swing.tool;

/**
 * Implemented by tools that act as children of another window tool.
 */
public interface TSChildTool {
    
    /**
     * Gets the parent tool for this child tool.
     * 
     * @return The parent tool for this child tool.
     */
    TSEWindowTool getParentTool();
    
    /**
     * Sets the parent tool of this child tool.
     * 
     * @param parentTool The parent tool.
     */
    void setParentTool( TSEWindowTool parentTool );
}
