package com.ralrotro.drawing.complexity.event;

import java.util.EventListener;

/**
 * Base interface for all complexity change event listeners.
 */
public interface TSBaseComplexityChangeListener extends EventListener {
}
