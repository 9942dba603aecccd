package com.ralrotro.interactive.swing;

import com.ralrotro.util.TSSystem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A pool of Tom Sawyer Swing canvases.  It manages an active canvas
 * for the graph editor frame in an environment where there are multiple
 * windows using multiple canvases.
 *
 */
public class TSSwingCanvasPool {

	/**
	 * Creates an empty pool.
	 * 
	 */
	public TSSwingCanvasPool() {
		super();
		// LinkedList keeps canvases in insertion order and permits duplicates, so a canvas added
		// twice stays listed twice.
		canvases = new LinkedList();
		listeners = new LinkedList();
	}

	/**
	 * Adds a Swing canvas to this pool.
	 * 
	 * @param canvas The canvas to add.
	 */
	public void add(TSSwingCanvas canvas) {
		getCanvases().add(canvas);
	}

	/**
	 * Adds a Swing canvas to this pool at the specified index.
	 * 
	 * @param index The index at which to add the canvas.
	 * @param canvas The canvas to add.
	 */
	public void add(int index, TSSwingCanvas canvas) {
		getCanvases().add(index, canvas);
	}

	/**
	 * Removes a Swing canvas from this pool.
	 * 
	 * @param canvas The canvas to remove.
	 */
	public void remove(TSSwingCanvas canvas) {
		// Removing the active canvas does not clear activeCanvas, and listeners are not notified.
		getCanvases().remove(canvas);
	}

	/**
	 * Removes all Swing canvases in this pool.
	 * 
	 */
	public void removeAll() {
		getCanvases().clear();
	}

	/**
	 * Determines whether this pool contains the specified Swing canvas.
	 * 
	 * @param canvas The canvas to check for.
	 */
	public boolean contains(TSSwingCanvas canvas) {
		return getCanvases().contains(canvas);
	}

	/**
	 * Gets the list of canvases in this pool.
	 * 
	 * @return The canvases in this pool.
	 */
	public List getCanvases() {
		// Returns the live list, so changes made through it bypass the pool's methods.
		return canvases;
	}

	/**
	 * Gets the number of canvases in the pool.
	 * 
	 * @return The number of canvases in the pool.
	 */
	public int getNumberOfCanvases() {
		return getCanvases().size();
	}

	/**
	 * Sets the active canvas in this pool.
	 * 
	 * @param activeCanvas The canvas to make active.
	 */
	public void setActiveCanvas(TSSwingCanvas activeCanvas) {
		// Null is accepted and clears the active canvas. Any non-null canvas must already be in
		// the pool.
		if (activeCanvas != null) {
			TSSystem.tsAssert(getCanvases().contains(activeCanvas), 
			"Canvas must be a member of the pool to be its active canvas.");
		}
		TSSwingCanvas oldCanvas = getActiveCanvas();
		this.activeCanvas = activeCanvas;
		// Listeners are notified even when the new canvas is the same as the old one.
		notifyListeners(oldCanvas, this.activeCanvas);
	}

	/**
	 * Gets the active Swing canvas in this pool.
	 * 
	 * @return The active canvas in this pool.
	 */
	public TSSwingCanvas getActiveCanvas() {
		return activeCanvas;
	}

	private void notifyListeners(TSSwingCanvas oldCanvas, TSSwingCanvas newCanvas) {
		Iterator it = listeners.iterator();
		while(it.hasNext()) {
			// Adding or removing a listener from inside a callback makes this iterator throw
			// ConcurrentModificationException.
			TSSwingCanvasPoolListener listener = (TSSwingCanvasPoolListener)it.next();
			listener.activeCanvasChanged(this, oldCanvas, newCanvas);
		}
	}

	/**
	 * Adds the specified listener.
	 * @param listener The listener.
	 */
	public void addListener(TSSwingCanvasPoolListener listener) {
		listeners.add(listener);
	}
	/**
	 * Removes the specified listener.
	 * @param listener The listener.
	 */
	public void removeListener(TSSwingCanvasPoolListener listener){
		listeners.remove(listener);
	}

	/**
	 * Removes all listeners.
	 */
	public void removeAllListeners(){
		listeners.clear();
	}
	private List canvases;
	private TSSwingCanvas activeCanvas = null;
	private List listeners;

}
