/*
 * Base class for delivering one dispatcher's events to one listener. addEvent either delivers at
 * once in the caller's thread or appends to a queue drained in arrival order by a daemon worker
 * that starts on demand. A stop event puts the handler into a stopped state, and every later event
 * is dropped. The worker then empties its queue and reports to the dispatcher through
 * handlerStopped. Subclasses supply deliver and deliverStop to call the listener's own interface.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

import java.util.Vector;

/**
 * Carries the events of one EventDispatcher to one listening object. A sync handler delivers in
 * the dispatching thread; an async handler queues the events and delivers them in its own thread,
 * in order, until it has delivered a stop event. Subclasses know the listener's interface.
 */
public abstract class EventHandler implements Runnable
{
  protected Object          listener;
  protected EventDispatcher dispatcher;
  protected boolean         sync;
  /**
   * Guarded by its own monitor, which is also what the worker waits on.
   */
  private   Vector          queue = new Vector();
  /**
   * Null while no worker runs; cleared when the worker ends so the next addEvent starts a fresh
   * one.
   */
  private   Thread          worker = null;
  /**
   * Once true it never goes back, so a handler delivers at most one stop notice.
   */
  private   boolean         stopped = false;

  protected EventHandler(Object listener, EventDispatcher dispatcher, boolean sync)
  {
    this.listener   = listener;
    this.dispatcher = dispatcher;
    this.sync       = sync;
  }

  public Object listeningObject()
  {
    return listener;
  }

  public boolean isSyncHandler()
  {
    return sync;
  }

  /**
   * Delivers one event now. A stop event is delivered as a stop notice and ends the handler.
   */
  public void processEvent(ECLEvent event)
  {
    if (stopped)
      return;
    if (event instanceof ECLStopEvent) {
      processEvent((ECLStopEvent)event);
      return;
    }
    deliver(event);
  }

  public void processEvent(ECLStopEvent event)
  {
    if (stopped)
      return;
    stopped = true;
    deliverStop(event);
  }

  /**
   * Queues an event for the handler's thread (an async handler) or delivers it at once.
   */
  public void addEvent(ECLEvent event)
  {
    if (sync) {
      processEvent(event);
      return;
    }
    synchronized (queue) {
      // Events arriving after the stop are dropped rather than queued.
      if (stopped)
        return;
      queue.addElement(event);
      if (worker == null) {
        // A daemon named after the concrete handler class, so it does not keep the JVM alive.
        worker = new Thread(this, getClass().getName());
        worker.setDaemon(true);
        worker.start();
      }
      // Wakes the worker if it is waiting on an empty queue.
      queue.notifyAll();
    }
  }

  public void run()
  {
    while (true) {
      ECLEvent event;
      synchronized (queue) {
        while (queue.isEmpty()) {
          try {
            queue.wait();
          } catch (InterruptedException e) {
            // An interrupt ends the worker without stopping the handler; the next addEvent starts
            // a new thread.
            worker = null;
            return;
          }
        }
        // Taken from the front and removed under the lock, then delivered outside it so a slow
        // listener does not hold up addEvent.
        event = (ECLEvent)queue.elementAt(0);
        queue.removeElementAt(0);
      }
      try {
        processEvent(event);
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
      // After the stop event, anything still queued is discarded and the dispatcher is told this
      // handler is finished.
      if (event instanceof ECLStopEvent) {
        synchronized (queue) {
          queue.removeAllElements();
          worker = null;
        }
        dispatcher.handlerStopped(this);
        return;
      }
    }
  }

  /**
   * Drops the events queued and not yet delivered.
   */
  public void clear()
  {
    synchronized (queue) {
      queue.removeAllElements();
    }
  }

  /**
   * Called by EventDispatcher.dispose: the stop event goes out at once and the handler ends.
   */
  public void dispose(ECLStopEvent event)
  {
    // The stop notice goes out right away in the disposing thread, which also sets stopped.
    processEvent(event);
    synchronized (queue) {
      queue.removeAllElements();
      // If a worker is running, the stop event is queued again so it wakes, finds the handler
      // stopped and takes the exit path that calls handlerStopped; with no worker, nothing more
      // happens.
      if (worker != null)
        queue.addElement(event);
      queue.notifyAll();
    }
  }

  protected abstract void deliver(ECLEvent event);

  protected abstract void deliverStop(ECLStopEvent event);
}
