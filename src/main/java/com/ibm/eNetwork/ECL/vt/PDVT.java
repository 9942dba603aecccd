/*
 * Keeps a list of printer status listeners and passes each status event to all of them, in the
 * order they were added. Adding ignores null and a listener that is already registered.
 */
package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.event.VTPrinterEvent;
import com.ibm.eNetwork.ECL.event.VTPrinterListener;

import java.util.Vector;

/**
 * The printer of a VT session (host-controlled "media copy" printing), as far as the status bar
 * uses it: listeners for the printer status.
 * <p>
 * VT emulation is not part of this rebuild, so nothing prints through this device; it only
 * keeps its listeners and passes status events to them ({@link #fireStatus(VTPrinterEvent)}).
 */
public class PDVT {

	/**
	 * Vector is synchronized, so adds and removes from different threads do not corrupt the list.
	 */
	private final Vector<VTPrinterListener> listeners = new Vector<VTPrinterListener>();

	public void addVTPrinterListener(VTPrinterListener l) {
		if (l != null && !listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeVTPrinterListener(VTPrinterListener l) {
		listeners.removeElement(l);
	}

	/** Tells the listeners of a change of the printer status. */
	public void fireStatus(VTPrinterEvent event) {
		// Iterating over a snapshot lets a listener remove itself, or add another, during a
		// notification without disturbing this round; the change takes effect from the next event.
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++)
			((VTPrinterListener) copy[i]).VTPrinterNotification(event);
	}
}
