package com.ralrotro.drawing.complexity.event;

/**
 * Interface for listeners that are notified after a complexity change.
 */
public interface TSComplexityChangeListener extends TSBaseComplexityChangeListener {

	/**
	 * Notifies that an object has changed complexity
	 * @param event an event describing complexity change.
	 */
	void complexityChanged(TSComplexityChangeEvent event);
}
