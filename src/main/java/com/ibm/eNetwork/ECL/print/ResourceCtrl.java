/*
 * Keeps one owner per resource name, plus a list of refused sessions, in static maps shared by
 * every session in the process. lock either grants the name or queues the caller. unlock clears
 * both the owner and the queue and notifies each queued session once. After that a waiter must
 * call lock again, and it may lose again to a faster caller.
 */
package com.ibm.eNetwork.ECL.print;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Named locks on shared print resources, such as one output file that several print sessions
 * append to. A session that finds the resource taken is remembered and told through
 * {@link ResourceListener#resourceEvent(String, int)} (status {@link #RELEASED}) when the owner
 * unlocks it, so it can try again.
 */
public final class ResourceCtrl {

	/** Status passed to waiting listeners: the resource was released. */
	public static final int RELEASED = 2;

	private static final HashMap<String, ResourceListener> owners = new HashMap<String, ResourceListener>();
	private static final HashMap<String, List<ResourceListener>> waiting = new HashMap<String, List<ResourceListener>>();

	private ResourceCtrl() {
	}

	/**
	 * Takes the resource for {@code owner}.
	 *
	 * @return true if it was free or already held by {@code owner}; false if another owner holds
	 *         it (then {@code owner} is told when it is released)
	 */
	public static synchronized boolean lock(String name, ResourceListener owner) {
		ResourceListener current = owners.get(name);
		// The same owner object may lock again without waiting; ownership is by identity.
		if (current == null || current == owner) {
			owners.put(name, owner);
			return true;
		}
		List<ResourceListener> w = waiting.get(name);
		if (w == null) {
			w = new ArrayList<ResourceListener>();
			waiting.put(name, w);
		}
		if (!w.contains(owner))
			w.add(owner);
		return false;
	}

	/** Releases the resource and tells the sessions that waited for it. */
	public static void unlock(String name) {
		List<ResourceListener> w;
		synchronized (ResourceCtrl.class) {
			owners.remove(name);
			w = waiting.remove(name);
		}
		// Listeners run outside the class lock, so other threads are not blocked while they run,
		// and a callback may call lock again.
		if (w != null) {
			for (int i = 0; i < w.size(); i++)
				w.get(i).resourceEvent(name, RELEASED);
		}
	}

	/** True while some session holds the resource. */
	public static synchronized boolean isLocked(String name) {
		return owners.containsKey(name);
	}
}
