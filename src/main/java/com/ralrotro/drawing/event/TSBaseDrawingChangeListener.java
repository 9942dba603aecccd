package com.ralrotro.drawing.event;

import java.util.EventListener;

/**
 * Base interface for all drawing change event listeners.
 */
public interface TSBaseDrawingChangeListener extends EventListener {
}
