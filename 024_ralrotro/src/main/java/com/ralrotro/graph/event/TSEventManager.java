package com.ralrotro.graph.event;

import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.event.TSBaseEventManager;
import com.ralrotro.util.event.TSEvent;
import com.ralrotro.util.event.TSVetoableChangeListener;

import java.util.EventListener;

/**
 * Tom Sawyer Graph-specific event manager.
 */
public class TSEventManager extends TSBaseEventManager
{
	/**
	 * Every graph change listener is added, removed and dispatched under this one event class, so
	 * listeners registered here only receive events of that class.
	 */
	private static Class graphChangeEventClass = TSGraphChangeEvent.class;
	
	/**
	 * One listener instance per manager, shared by every source passed to
	 * registerDiscardableEventSource.
	 */
	private DiscardListener discardListener = new DiscardListener();
	
	/**
	 * Register default event classes.
	 */
	protected void registerDefaultEventClasses()
	{
		// Registers the graph change event class so that listeners added under it can receive
		// events.
		registerEventClass( graphChangeEventClass );
	}
	
	/**
	 * Registers a source, whose discard events are forwarded to this event manager.
	 */
	public void registerDiscardableEventSource( TSGraphObject source )
	{
		// Only the three discard bits are subscribed (0x40 | 0x80 | 0x100 = 0x1C0), so insertions,
		// removals and renames of the source never reach the discard listener.
		addGraphChangeListener( source, discardListener, TSGraphChangeEvent.ANY_DISCARDED );
	}
	
	/**
	 * Adds a graph change listener to the given graph object.
	 *
	 * @param object Graph object.
	 * @param listener Graph change listener.
	 * @param mask Event mask.
	 */
	public void addGraphChangeListener( TSGraphObject object, 
										TSBaseGraphChangeListener listener, 
										long mask )
	{
		addListener( object, listener, mask, graphChangeEventClass );
	}
	
	/**
	 * Adds a graph change listener to the given graph object.
	 *
	 * @param object Graph object.
	 * @param listener Graph change listener.
	 */
	public void addGraphChangeListener( TSGraphObject object, TSBaseGraphChangeListener listener )
	{
		// A mask of -1L has all 64 bits set, so the listener is subscribed to every event type,
		// including bits not defined yet.
		addGraphChangeListener( object, listener, -1L );
	}
	
	/**
	 * Removes a change listener previously added to the given graph
	 * object.
	 *
	 * @param object Graph object.
	 * @param listener Graph change listener.
	 */
	public void removeGraphChangeListener( TSGraphObject object, 
										   TSBaseGraphChangeListener listener )
	{
		// With -1L the listener is removed for every event type bit.
		removeGraphChangeListener( object, listener, -1L );
	}
	
	/**
	 * Removes a change listener previously added to the given graph
	 * object.
	 *
	 * @param object Graph object.
	 * @param listener Graph change listener.
	 * @param mask Event mask.
	 */
	public void removeGraphChangeListener( TSGraphObject object, 
										   TSBaseGraphChangeListener listener, 
										   long mask )
	{
		removeListener( object, listener, mask, graphChangeEventClass );
	}
	
	/**
	 * Removes all change listeners from the given graph object.
	 * 
	 * @param object Graph object.
	 */
	public void removeAllGraphChangeListeners( TSGraphObject object )
	{
		// With -1L listeners are cleared for every event type bit.
		removeAllGraphChangeListeners( object, -1L );
	}
	
	/**
	 * Removes all change listeners from the given graph object.
	 * 
	 * @param object Graph object.
	 * @param mask Event mask.
	 */
	public void removeAllGraphChangeListeners( TSGraphObject object, long mask )
	{
		removeAllListeners( object, mask, graphChangeEventClass );
	}
	
	/**
	 * Fires an event to the given listener.
	 * 
	 * @param listener Graph change listener to receive the event.
	 * @param event Event received by the listener.
	 */
	protected void fireNotification( EventListener listener, TSEvent event )
	{
		// Both checks must pass; a graph listener paired with a non-graph event, or the reverse,
		// is rejected instead of cast.
		if( listener instanceof TSGraphChangeListener && event instanceof TSGraphChangeEvent )
		{
			( ( TSGraphChangeListener )listener ).graphChanged
				( ( TSGraphChangeEvent )event );
		}
		else
		{
			throw new IllegalArgumentException( "Wrong event passed to listener" );
		}
	}
	
	/**
	 * This method notifies a vetoable change listener of an impending
	 * graph change.
	 *
	 * @param listener Vetoable change listener to send the vetoable event to.
	 * @param event Event to send to the vetoable change listener.
	 *
	 * @return The answer of the vetoable change listener.
	 */
	protected boolean fireVeto( TSVetoableChangeListener listener, 
								TSEvent event )
	{
		// Same pairing rule as fireNotification; the listener's answer is returned unchanged to
		// the caller.
		if( listener instanceof TSVetoableGraphChangeListener && 
				event instanceof TSGraphChangeEvent )
		{
			return( ( TSVetoableGraphChangeListener )listener ).graphChanging
				( ( TSGraphChangeEvent )event );
		}
		else
		{
			throw new IllegalArgumentException( "Wrong event passed to listener" );
		}
	}
	
	/**
	 * A listener which simply notifies the owner event manager of discard state changes.
	 */
	class DiscardListener extends TSGraphChangeAdapter
	{
		/**
		 * Taken once at construction from the enclosing instance, so the listener always reports
		 * to the manager that created it.
		 */
		private final TSEventManager owner;
		
		/**
		 * Constructs the listener for the owner event manager.
		 */
		public DiscardListener()
		{
			// Take reference of owner event manager.
			owner = TSEventManager.this;
		}

		/**
		 * Tells the owner event manager that the source of the event was discarded.
		 */
		public void graphChanged( TSGraphChangeEventData data )
		{
			// Every event reaching this listener is treated as a discard of its source; only the
			// mask given in registerDiscardableEventSource limits it to discards.
			discardEventSource( owner, data.getSource() );
		}
	}

	/**
	 * Forwards the discarded source to the given manager's eventSourceDiscarded.
	 */
	static void discardEventSource( TSEventManager manager, Object source )
	{
		manager.eventSourceDiscarded( source );
	}
	
}
