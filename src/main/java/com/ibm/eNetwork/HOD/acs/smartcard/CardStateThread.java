/*
 * Keeps at most one polling daemon thread. The first listener starts it when a reader exists, and
 * removing the last listener interrupts it. Each pass sleeps one second, takes the readers holding
 * a card, and builds removed and added as set differences against the previous pass. An event goes
 * out only when one of the two is non-empty. Listeners are called on the polling thread, not on
 * the event dispatch thread.
 */
package com.ibm.eNetwork.HOD.acs.smartcard;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Watches the smart card readers while anyone listens: every second it compares which readers
 * hold a card and tells the listeners of the changes.
 */
public class CardStateThread extends Thread {

    /**
     * Shared by every caller; the add and remove methods and the snapshot taken in run all guard
     * it with the class lock.
     */
    private static final Vector listeners = new Vector();
    /**
     * The running poller, or null; once it has been interrupted, a later add creates a new one.
     */
    private static CardStateThread thread;

    private CardStateThread() {
        super("CardStateThread");
        setDaemon(true);
    }

    public static synchronized void addCardStateListener(CardStateListener l) {
        if (!listeners.contains(l))
            listeners.addElement(l);
        // With no reader present the listener is still stored but no thread starts; a later add
        // starts one once a reader is available.
        if (thread == null && SmartCardIO.isAvailable()) {
            thread = new CardStateThread();
            thread.start();
        }
    }

    public static synchronized void removeCardStateListener(CardStateListener l) {
        listeners.removeElement(l);
        if (listeners.isEmpty() && thread != null) {
            // The interrupt wakes the sleep in run, which then returns.
            thread.interrupt();
            thread = null;
        }
    }

    public void run() {
        // The baseline is taken before the first sleep, so cards already present when polling
        // starts cause no event.
        Set before = SmartCardIO.cardsPresent();
        while (!isInterrupted()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            Set now = SmartCardIO.cardsPresent();
            // Example: before {A,B} and now {B,C} give removed {A} and added {C}.
            Set removed = new HashSet(before);
            removed.removeAll(now);
            Set added = new HashSet(now);
            added.removeAll(before);
            before = now;
            if (removed.isEmpty() && added.isEmpty())
                continue;
            CardStateEvent e = new CardStateEvent(this, removed, added);
            Object[] ls;
            synchronized (CardStateThread.class) {
                // The listeners are copied under the lock so a listener can add or remove itself
                // during the callback without changing this pass.
                ls = listeners.toArray();
            }
            for (int i = 0; i < ls.length; i++)
                ((CardStateListener) ls[i]).cardStateChanged(e);
        }
    }
}
