/*
 * Lets a canvas draw an extra object over the graph through the UI it returns.
 */
package com.ralrotro.canvas;

import com.ralrotro.graphicaldrawing.TSEObjectUI;

/**
 * An extra object a canvas renders over the graph (added with addRenderableObject); its UI draws
 * it.
 */
public interface TSERenderableObject {

    TSEObjectUI getUI();
}
