package com.ralrotro.drawing.event;

import com.ralrotro.drawing.complexity.event.TSBaseComplexityChangeListener;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeListener;
import com.ralrotro.drawing.complexity.event.TSVetoableComplexityChangeListener;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.util.event.TSEvent;
import com.ralrotro.util.event.TSVetoableChangeListener;

import java.util.EventListener;

/**
 * Subclass of the TSEventManager that handles all the listener registration,
 * removal and firings for the drawing module.
 *
 */
public class TSDEventManager extends TSEventManager {
  
  /**
   * Listener used to drop all listeners of a source once a label, bend
   * or connector has been discarded from it.
   *
   */
  class DiscardListener extends TSDrawingChangeAdapter {
    
    private final TSDEventManager eventManager;
    
    /**
     * Creates the listener for the enclosing event manager.
     */
    public DiscardListener() {
      // The listener is bound once to the manager that created it and only ever acts through that
      // manager.
      eventManager = TSDEventManager.this;
    }
    
    /**
     * Removes all listeners registered on the source of the discard
     * event.
     *
     */
    public void drawingChanged(TSDrawingChangeEventData eventData) {
      // This listener is registered only for ANY_DISCARDED, so it runs when a label, bend or
      // connector is discarded from the source. The removal is called with the source alone, with
      // no mask and no event class, unlike the per-class removals below.
      eventManager.removeAllListeners(eventData.getSource());
    }
  }
  
  // convenience references to event class objects
  
  /**
   * Drawing change event class.
   *
   */
  private static Class drawingChangeEventClass =
    TSDEventManager.cachedDrawingChangeEventClass == null ?
      (TSDEventManager.cachedDrawingChangeEventClass =
        class$("com.ralrotro.drawing.event.TSDrawingChangeEvent")) :
      TSDEventManager.cachedDrawingChangeEventClass;
  
  /**
   * Complexity change event class.
   *
   */
  private static Class complexityChangeEventClass =
    TSDEventManager.cachedComplexityChangeEventClass == null ?
      (TSDEventManager.cachedComplexityChangeEventClass =
        class$(
          "com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent")) :
      TSDEventManager.cachedComplexityChangeEventClass;
  
  /**
   * Listener used to remove all event listeners of a source object
   * once something has been discarded from it.
   *
   */
  DiscardListener discardListener;
  
  /**
   * Constructor.
   *
   * Registers the drawing change and complexity change event class type.
   */
  public TSDEventManager() {
    
    // register the event classes for drawing and complexity
    registerEventClass(drawingChangeEventClass);
    // Both event classes are registered before any listener is added. The add and remove methods
    // below pass these same Class objects to the base manager.
    registerEventClass(complexityChangeEventClass);
    
    // create the discard listener
    discardListener = new DiscardListener();
  }
  
  // register discard event source
  
  /**
   * Registers a discardable event.
   *
   * The following actions are taken:
   *
   * 1. registers the source object as a discardable event source
   * 2. adds the discard listener to the source for the discarded events
   * @param source Event source.
   */
  public void registerDiscardableEventSource(final TSGraphObject source) {
    
    // register the source with the event listener
    super.registerDiscardableEventSource(source);
    
    // add the discard listener to this source
    addDrawingChangeListener(
      ((TSGraphObject) source),
      discardListener,
      TSDrawingChangeEvent.ANY_DISCARDED);
  }
  
  // straight add / remove
  
  /**
   * Adds a drawing change listener for an event type.
   *
   * @param source    Event source.
   * @param listener  Drawing change listener.
   * @param eventType Event type.
   */
  public void addDrawingChangeListener(
      final TSGraphObject source,
      final TSBaseDrawingChangeListener listener,
      final long eventType) {
    
    // add the listener
    addListener(
      (TSGraphObject) source,
      listener,
      eventType,
      drawingChangeEventClass);
  }
  
  /**
   * Adds a drawing change listener for the all possible events.
   *
   * @param source   Event source.
   * @param listener Drawing change listener.
   */
  public void addDrawingChangeListener(
      final TSGraphObject source,
      final TSBaseDrawingChangeListener listener) {
    
    // -1 as a long has all 64 bits set, so it matches every event type bit. For example, -1 &
    // NODE_MOVED is 4096, which is non-zero. Bits defined later are matched as well.
    addDrawingChangeListener(source, listener, -1);
  }
  
  /**
   * Removes the drawing change listener for a specified event type.
   *
   * @param source    Event source.
   * @param listener  Drawing change listener.
   * @param eventType Type of event.
   */
  public void removeDrawingChangeListener(
      final TSGraphObject source,
      final TSBaseDrawingChangeListener listener,
      final long eventType) {
    
    // remove the listener
    removeListener(
      (TSGraphObject) source,
      listener,
      eventType,
      drawingChangeEventClass);
  }
  
  /**
   * Removes the drawing change listener.
   *
   * @param source   Event source.
   * @param listener Drawing change listener.
   */
  public void removeDrawingChangeListener(
      final TSGraphObject source,
      final TSBaseDrawingChangeListener listener) {
    
    // -1 selects every event type bit, as in the matching add.
    removeDrawingChangeListener(source, listener, -1);
  }
  
  /**
   * Removes all drawing change listeners.
   *
   * @param source Event source.
   */
  public void removeAllDrawingChangeListeners(final TSGraphObject source) {
    
    // -1 as the mask selects every event type bit.
    removeAllDrawingChangeListeners(source, -1);
  }
  
  /**
   * Removes all drawing change listeners.
   *
   * @param source    Event source.
   * @param eventMask Event mask.
   */
  public void removeAllDrawingChangeListeners(
      final TSGraphObject source,
      final long eventMask) {
    
    // remove all listeners
    removeAllListeners(
      (TSGraphObject) source,
      eventMask,
      drawingChangeEventClass);
  }
  
  /**
   * Adds a complexity change listener for an event type.
   *
   * @param source    Event source.
   * @param listener  Complexity change listener.
   * @param eventType Event type.
   */
  public void addComplexityChangeListener(
      final TSGraphObject source,
      final TSBaseComplexityChangeListener listener,
      final long eventType) {
    
    // add the listener
    addListener(
      (TSGraphObject) source,
      listener,
      eventType,
      complexityChangeEventClass);
  }
  
  /**
   * Adds a complexity change listener for all possible events.
   *
   * @param source   Event source.
   * @param listener Complexity change listener.
   */
  public void addComplexityChangeListener(
      final TSGraphObject source,
      final TSBaseComplexityChangeListener listener) {
    
    // -1 sets all bits, so the listener is added for every complexity event type.
    addComplexityChangeListener(source, listener, -1);
  }
  
  /**
   * Removes the complexity change listener for a specified event type.
   *
   * @param source    Event source.
   * @param listener  Complexity change listener.
   * @param eventType Event type.
   */
  public void removeComplexityChangeListener(
      final TSGraphObject source,
      final TSBaseComplexityChangeListener listener,
      final long eventType) {
    
    // remove the listener
    removeListener(
      (TSGraphObject) source,
      listener,
      eventType,
      complexityChangeEventClass);
  }
  
  /**
   * Removes the complexity change listener.
   *
   * @param source   Event source.
   * @param listener Complexity change listener.
   */
  public void removeComplexityChangeListener(
      final TSGraphObject source,
      final TSBaseComplexityChangeListener listener) {
    
    // -1 selects every event type bit, as in the matching add.
    removeComplexityChangeListener(source, listener, -1);
  }
  
  /**
   * Removes all complexity change listeners.
   *
   * @param source Event source.
   */
  public void removeAllComplexityChangeListeners(final TSGraphObject source) {
    
    // -1 as the mask selects every event type bit.
    removeAllComplexityChangeListeners(source, -1);
  }
  
  /**
   * Removes all complexity change listeners.
   *
   * @param source    Event source.
   * @param eventMask Event mask for listener removal.
   */
  public void removeAllComplexityChangeListeners(
      final TSGraphObject source,
      final long eventMask) {
    
    // remove the listener
    removeAllListeners(
      (TSGraphObject) source,
      eventMask,
      complexityChangeEventClass);
  }
  
  // event globals
  
  /**
   * Fires notification to the event listener.
   *
   * @param listener Event listener.
   * @param event    Event object.
   */
  protected void fireNotification(
      final EventListener listener,
      final TSEvent event) {
    
    // global changes
    if (listener instanceof TSDrawingChangeListener &&
        event instanceof TSDrawingChangeEvent) {
      
      ((TSDrawingChangeListener) listener).drawingChanged(
        (TSDrawingChangeEvent) event);
    } else if (listener instanceof TSComplexityChangeListener &&
          event instanceof TSComplexityChangeEvent) {
      
      ((TSComplexityChangeListener) listener).complexityChanged(
        (TSComplexityChangeEvent) event);
    } else {
      // Any other listener and event pair goes to the base manager. This includes a listener that
      // only handles drawing changes being given a complexity event.
      super.fireNotification(listener, event);
    }
  }
  
  /**
   * Requests veto from the listener for the event.
   *
   * @param listener Vetoable change listener.
   * @param event    Event that needs the veto.
   * @return <CODE>true</CODE> if the event is vetoed else <CODE>false</CODE>.
   */
  protected boolean fireVeto(
      final TSVetoableChangeListener listener,
      final TSEvent event) {
    
    // global changes
    if (listener instanceof TSVetoableDrawingChangeListener &&
        event instanceof TSDrawingChangeEvent) {
      
      // A true return means the listener vetoed the change, and it is passed back unchanged.
      return
        ((TSVetoableDrawingChangeListener) listener).drawingChanging(
          (TSDrawingChangeEvent) event);
    }
      // This is checked only when the drawing case did not match. A listener that implements both
      // vetoable interfaces is therefore asked only the question that fits the event's class.
      if (listener instanceof TSVetoableComplexityChangeListener &&
        event instanceof TSComplexityChangeEvent) {
      
      return
        ((TSVetoableComplexityChangeListener) listener).
          complexityChanging((TSComplexityChangeEvent) event);
    }
      // Pairs not matched above are left to the base manager.
      return super.fireVeto(listener, event);
  }
  
  // generated stuff
  
  /** A class object representing the class <CODE>com.ralrotro.drawing.event.TSDrawingChangeEvent</CODE>. */
  static Class cachedDrawingChangeEventClass;

  /** A class object representing the class <CODE>com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent</CODE>. */
  static Class cachedComplexityChangeEventClass;
  
  /**
   * This method was created in order to support the dynamic class loading presented in the class files
   * of the toolkit.  It is not intended to be used directly by the developer.
   *
   * @param className java.lang.String
   */
  static Class class$(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Class.forName throws a checked exception, which a static field initializer cannot declare.
      // It is therefore rethrown as an unchecked NoClassDefFoundError, with the original kept as
      // its cause. initCause returns Throwable, hence the cast. A missing event class therefore
      // fails the initialization of this whole class.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
