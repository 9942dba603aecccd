package com.ralrotro.interactive.swing;

import java.util.EventListener;

/**
 * A listener for changes made in TSSwingCanvasPool.
 */
public interface TSSwingCanvasPoolListener extends EventListener {

	/**
	 * Notification that the active canvas has changed.
	 * 
	 * @param pool
	 *           The canvas pool object.
	 * @param oldActiveCanvas
	 *           The previous active canvas.
	 * @param newActiveCanvas
	 *           The current active canvas.
	 */
	void activeCanvasChanged(TSSwingCanvasPool pool, TSSwingCanvas oldActiveCanvas, TSSwingCanvas newActiveCanvas);

}
