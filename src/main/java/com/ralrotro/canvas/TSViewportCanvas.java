package com.ralrotro.canvas;

import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSTransform;

/**
 * A canvas that shows a part of the graph of a graph manager through a
 * transform from world to device coordinates.
 */
public interface TSViewportCanvas extends TSCanvas {

    /**
     * Returns the graph manager whose graphs the canvas shows.
     */
    TSEGraphManager getGraphManager();

    /**
     * Returns the transform from world to device coordinates.
     */
    TSTransform getTransform();
}
