package com.ralrotro.util.event;

/**
 * An event source whose events are also propagated to a parent event source.
 */
public interface TSChildEventSource {

    /**
     * Get the parent event source.
     */
    public Object getParentEventSource();                                                                            
}
