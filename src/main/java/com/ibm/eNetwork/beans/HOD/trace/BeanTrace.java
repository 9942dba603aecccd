package com.ibm.eNetwork.beans.HOD.trace;

import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Vector;

/**
 * Centralized location for registering/deregistering trace listeners and
 * resources that are used to generate trace
 */
public class BeanTrace {
    /**
     * Stays null unless DebugFlag.DEBUG is set, so callers of getTraceListeners must handle null.
     */
    private static Vector listeners;


    /*
     * Allocate the listener vector
     */
    static {
        // The vector is created only in debug builds; every mutator checks the same flag, so it
        // never touches a null vector.
        if (DebugFlag.DEBUG)
            // There will probably only be one listener
            listeners = new Vector(1);
    }


    /**
     * return a vector containing the listeners of THE trace events
     */
    public static Vector getTraceListeners() {
        return listeners;
    }

    /**
     * Add a TraceListener to the GLOBAL collection of trace listeners. This
     * will be further qualified based on queries by the TraceListener
     */
    public static void addTraceListener(TraceListener listener) {
        if (DebugFlag.DEBUG) {
            // Duplicates are skipped, so adding the same listener twice still means it is notified
            // once.
            if (!listeners.contains(listener)) {
                listeners.addElement(listener);
            }
        }
    }


    /**
     * Removes a TraceListener from the collection
     */
    public static void removeTraceListener(TraceListener listener) {
        if (DebugFlag.DEBUG) {
            listeners.removeElement(listener);
        }
    }

}
