package com.ralrotro.drawing.complexity.event;

import com.ralrotro.util.event.TSVetoableChangeListener;

/**
 * Base interface for all complexity change event listeners that can 
 * veto the change.
 */
public interface TSVetoableComplexityChangeListener extends 
		TSBaseComplexityChangeListener, TSVetoableChangeListener {

	/**
	 * Notifies that a change is about to be made.
	 * @param event an event describing complexity change.
	 * @return 	false if the change should not go through; true otherwise.
	 */
	boolean complexityChanging(TSComplexityChangeEvent event);
}
