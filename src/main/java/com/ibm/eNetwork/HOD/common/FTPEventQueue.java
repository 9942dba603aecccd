/*
 * Delivers objects posted from any thread to dispatchFTPEvent one at a time, in posting order, on
 * a single daemon worker thread. The Vector events is both the queue and the lock. postFTPEvent
 * appends under it and wakes the worker. run takes the head under it and dispatches outside it.
 * dispose clears it and wakes the worker so that run returns. The worker is created by the first
 * post.
 */
package com.ibm.eNetwork.HOD.common;

import java.util.Vector;

/**
 * Events of a file transfer session, delivered in order on a thread of their own: postFTPEvent
 * queues one (at most maxSize wait; the oldest is dropped when full), the queue's thread hands each
 * to dispatchFTPEvent, which a subclass gives.
 */
public class FTPEventQueue implements Runnable {

    private final Vector events = new Vector();
    private int maxSize;
    private Thread thread;
    private boolean disposed = false;

    public FTPEventQueue() {
        this(100);
    }

    public FTPEventQueue(int maxSize) {
        // Clamped so the queue always holds at least one event; a size of 0 or a negative size
        // becomes 1.
        this.maxSize = Math.max(1, maxSize);
    }

    public void postFTPEvent(Object event) {
        synchronized (events) {
            if (disposed)
                return;
            // When the queue is full, the oldest waiting event is dropped to make room, so with
            // maxSize 1 only the latest post waits.
            if (events.size() >= maxSize)
                events.removeElementAt(0);
            events.addElement(event);
            if (thread == null) {
                thread = new HODThread(this, "FTPEventQueue");
                thread.start();
            }
            events.notifyAll();
        }
    }

    /** Does the work of one event; nothing here. */
    public void dispatchFTPEvent(Object event) {
    }

    public void run() {
        while (true) {
            Object e;
            synchronized (events) {
                while (events.isEmpty() && !disposed) {
                    try {
                        events.wait();
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
                if (disposed)
                    return;
                e = events.elementAt(0);
                events.removeElementAt(0);
            }
            // The dispatch runs outside the lock, so posts continue while an event is handled. A
            // RuntimeException is printed so that one bad event does not end the worker.
            try {
                dispatchFTPEvent(e);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
    }

    /** Stops delivering; the events still queued are dropped. */
    public void dispose() {
        synchronized (events) {
            disposed = true;
            events.removeAllElements();
            events.notifyAll();
        }
    }
}
