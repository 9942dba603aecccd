package com.ralrotro.drawing.event;

import com.ralrotro.drawing.complexity.event.TSBaseComplexityChangeListener;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeListener;
import com.ralrotro.drawing.complexity.event.TSVetoableComplexityChangeListener;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.event.TSEvent;
import com.ralrotro.util.event.TSVetoableChangeListener;

import java.util.EventListener;

/**
 * Event manager for the drawing module. Issues events to drawing change and complexity change event listeners.
 * 
 * @see TSDrawingChangeListener
 * @see TSDrawingChangeEvent
 * @see TSVetoableDrawingChangeListener
 */
public class TSDEventManager extends TSEventManager{

	/**
	 * Removes all listeners of a discardable source when that source
	 * reports one of the drawing changes it was registered for.
	 */
	class ListenerCleaner extends TSDrawingChangeAdapter {
		/**
		 * Reference to parent manager.
		 */
		private final TSDEventManager manager;
		
		/**
		 *  Standard constructor that stores reference to parent manager.
		 */
		public ListenerCleaner(){
			// The cleaner keeps its own handle on the enclosing manager, so every listener removal
			// it performs goes to the manager that created it.
			manager = TSDEventManager.this;
		}
		
		/** Removes all listeners of the event source from the parent manager.
		 *
		 * @param data arguments of the event
		 */
		public void drawingChanged(TSDrawingChangeEventData data){
			
			// This removes every listener of the source, of every event class, and not just
			// drawing listeners. Any drawing change matching the mask given at registration
			// detaches the source completely.
			manager.removeAllListeners(data.getSource());
		}
	}
	
	/**
	 * Reference to removal listener.
	 */
	ListenerCleaner drawingListener;
	
	/**
	 * This field contains the drawing change event class.
	 */
	private static Class drawingChangeEventClass =
        TSDEventManager.drawingChangeClassCache == null ?
        (TSDEventManager.drawingChangeClassCache = loadClass("com.ralrotro.drawing.event.TSDrawingChangeEvent")) :
            TSDEventManager.drawingChangeClassCache;
		
	/**
	 * This field contains the complexity change event class.
	 */
	private static Class complexityChangeEventClass =
		TSDEventManager.complexityChangeClassCache == null ? 
				(TSDEventManager.complexityChangeClassCache = loadClass("com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent")): TSDEventManager.complexityChangeClassCache;
	
	/**
	 * Constructs an event manager that handles drawing change and complexity change events.
	 */
	public TSDEventManager(){
		super();
		// Both event classes must be registered before any add or remove call passes them to the
		// base manager, so this step cannot move below a listener registration.
		registerEventClass(drawingChangeEventClass);
		registerEventClass(complexityChangeEventClass);
		
		// The cleaner is created once per manager and shared by all discardable sources. Listeners
		// are keyed by source, so one instance can serve every source.
		drawingListener=new ListenerCleaner();
	}

	/**
	 * Registers a discardable event source and adds a listener that removes
	 * all listeners of the source when it reports the matching drawing changes.
	 * @param source a discardable object
	 */
	public void registerDiscardableEventSource(TSGraphObject source) {
		// The base registration runs first, and the cleaner is added afterwards as an ordinary
		// drawing listener. The cleaner therefore receives only events whose type intersects the
		// mask passed here.
		super.registerDiscardableEventSource(source);
		
		// 896L is the drawing change type mask the cleaner listens to
		addDrawingChangeListener(source, drawingListener, 
				896L);
	}
	
	/**
	 * Adds a drawing change listener.
	 * 
	 * @param source
	 *            the observed object
	 * @param listener
	 *            the listener to add
	 * @param type drawing change event type.
	 */
	public void addDrawingChangeListener(TSGraphObject source,
			TSBaseDrawingChangeListener listener, long type) {
		addListener(source, listener, type, drawingChangeEventClass);
	}


	/**
	 * Adds a drawing change listener for all event types.
	 * 
	 * @param source
	 *            the observed object
	 * @param listener
	 *            the listener to add
	 */
	public void addDrawingChangeListener(TSGraphObject source,
			TSBaseDrawingChangeListener listener) {
		// -1L has every bit set, so the listener matches any event type. The other overloads that
		// take no type use the same value.
		addDrawingChangeListener(source, listener,
				-1L);
	}

	/**
	 * Removes a drawing change listener.
	 * 
	 * @param source
	 *            the observed object
	 * @param listener
	 *            the listener to remove
	 * @param type drawing change event type.
	 */
	public void removeDrawingChangeListener(TSGraphObject source,
			TSBaseDrawingChangeListener listener, long type) {
		removeListener(source, listener, type, drawingChangeEventClass);
	}

	/**
	 * Removes a drawing change listener for all event types.
	 * 
	 * @param source
	 *            the observed object
	 * @param listener
	 *            the listener to remove
	 */
	public void removeDrawingChangeListener(TSGraphObject source,
			TSBaseDrawingChangeListener listener) {
		// Passing -1L applies the removal to all types. A listener added with a narrower mask is
		// still covered.
		removeDrawingChangeListener(source, listener,
				-1L);
	}

	/**
	 * Removes all drawing change listeners from the specified source.
	 * 
	 * @param source
	 *            the object to remove the listeners from
	 */
	public void removeAllDrawingChangeListeners(TSGraphObject source) {
		removeAllDrawingChangeListeners(source,
				-1L);
	}
	
	/**
	 * Removes all drawing change listeners by the specified type
	 * 
	 * @param source
	 *            the object to remove the listeners from
	 * @param type drawing change event type.
	 */
	public void removeAllDrawingChangeListeners(TSGraphObject source, long type) {
		removeAllListeners(source, type, drawingChangeEventClass);
	}

	/**
	 * Adds a complexity change listener.
	 * 
	 * @param source
	 *            the observed object
	 * @param listener
	 *            the listener to add
	 * @param type complexity change event type.
	 */
	public void addComplexityChangeListener(TSGraphObject source,
			TSBaseComplexityChangeListener listener, long type) {
		addListener(source, listener, type, complexityChangeEventClass);
	}

	/**
	 * Adds a complexity change listener for all event types.
	 * 
	 * @param source
	 *            the observed object
	 * @param listener
	 *            the listener to add
	 */
	public void addComplexityChangeListener(TSGraphObject source,
			TSBaseComplexityChangeListener listener) {
		addComplexityChangeListener(source, listener,
				-1L);
	}

	/**
	 * Removes a complexity change listener.
	 * 
	 * @param source
	 *            the observed object
	 * @param listener
	 *            the listener to remove
	 * @param type complexity change event type.
	 */
	public void removeComplexityChangeListener(TSGraphObject source,
			TSBaseComplexityChangeListener listener, long type) {
		removeListener(source, listener, type, complexityChangeEventClass);
	}

	/**
	 * Removes a complexity change listener for all event types.
	 * 
	 * @param source
	 *            the observed object
	 * @param listener
	 *            the listener to remove
	 */
	public void removeComplexityChangeListener(TSGraphObject source,
			TSBaseComplexityChangeListener listener) {
		removeComplexityChangeListener(source, listener,
				-1L);
	}

	/**
	 * Removes all complexity change listeners from the specified source.
	 * 
	 * @param source
	 *            the object to remove the listeners from
	 */
	public void removeAllComplexityChangeListeners(TSGraphObject source) {
		removeAllComplexityChangeListeners(source, -1L);
	}

	/**
	 * Removes all complexity change listeners by the specified type
	 * 
	 * @param source
	 *            the object to remove the listeners from
	 * @param type complexity change event type.
	 */
	public void removeAllComplexityChangeListeners(TSGraphObject source, long type) {
		removeAllListeners(source, type, complexityChangeEventClass);
	}
	
	
	/**
	 * Notifies drawing change and complexity change listeners of a change.
	 * 
	 * @param listener
	 *            the listener to notify
	 * @param event
	 *            the event to deliver
	 */
    protected void fireNotification(EventListener listener, TSEvent event) {        
        // Any exception thrown from inside a listener callback is caught here as well, not only a
        // cast mismatch. It is rethrown as a TSRuntimeException that keeps the cause.
        try{
            // Both the listener and the event must match the drawing types. A drawing listener
            // that receives a complexity event falls through to the next branch or to the base
            // class.
            if ((listener instanceof TSDrawingChangeListener) && (event instanceof TSDrawingChangeEvent)) {
                ((TSDrawingChangeListener)listener).drawingChanged((TSDrawingChangeEvent)event);
            }
            else if((listener instanceof TSComplexityChangeListener) && (event instanceof TSComplexityChangeEvent)) {
                ((TSComplexityChangeListener)listener).complexityChanged((TSComplexityChangeEvent)event);
            }
            else{
                // Event kinds that are not drawing or complexity are handled by the graph-level
                // manager.
                super.fireNotification(listener, event);
            }
        } catch (Exception e){
            // The message always reads "Wrong event passed to listener", even when the real cause
            // is a failure inside the listener. Check the attached original exception to find what
            // happened.
            TSRuntimeException re = new TSRuntimeException("Wrong event passed to listener");
            re.setOriginalException(e);
            throw re;
        }
    }

	/**
	 * Asks vetoable drawing change and complexity change listeners whether a change may go through.
	 * 
	 * @param listener
	 *            the listener to ask
	 * @param event
	 *            the event to deliver
	 * @return a <code>boolean</code> value
	 */
	protected boolean fireVeto(TSVetoableChangeListener listener, TSEvent event) {
		try {
			// A listener that implements both the vetoable drawing interface and the vetoable
			// complexity interface is routed by the event type, so each event reaches only the
			// callback that matches it.
			if ((listener instanceof TSVetoableDrawingChangeListener)
					&& (event instanceof TSDrawingChangeEvent)) {
				return ((TSVetoableDrawingChangeListener)listener)
						.drawingChanging((TSDrawingChangeEvent)event);
			} else if ((listener instanceof TSVetoableComplexityChangeListener) 
					&& (event instanceof TSComplexityChangeEvent)){
				return ((TSVetoableComplexityChangeListener)listener)
					.complexityChanging((TSComplexityChangeEvent)event);
			} else {
				// Unmatched pairs defer to the base manager, whose answer is returned unchanged.
				return super.fireVeto(listener, event);
			}
		} catch (Exception e) {
			// As with notifications, any failure during the veto check surfaces as this runtime
			// exception, and the change is not simply allowed or refused.
			TSRuntimeException re = new TSRuntimeException(
					"Wrong event passed to listener");
			re.setOriginalException(e);
			throw re;
		}
	}
    
    /**
     * Helper method, which loads a class by name.
     * @param className the given class name.
     * @return the associated class.
     */
    static Class loadClass(String className) {
        try {
            // The class is loaded by name so that the static fields can be set through the caches.
            // Class.forName also runs the loaded class's static initialisation.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing event class is a build or classpath error, so it is raised as an Error
            // rather than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	/**
	 * Cached reference to the <code>TSDrawingChangeEvent</code> class.
	 */
	static Class drawingChangeClassCache;
    
	/**
	 * Cached reference to the <code>TSComplexityChangeEvent</code> class.
	 */
	static Class complexityChangeClassCache;
	
}
