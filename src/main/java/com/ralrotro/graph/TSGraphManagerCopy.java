/*
 * Copies one graph manager into another with copy's non-cloning path, and keeps the two maps that
 * copy fills, plus the source and target pair itself. Callers can then look up an object's copy or
 * its original, but only after run has finished.
 */
package com.ralrotro.graph;

import java.util.HashMap;
import java.util.Map;

public class TSGraphManagerCopy {

	TSGraphManager source;

	TSGraphManager target;

	Map oldToNew;

	Map newToOld;

	/**
	 * Set only at the end of run, so if copy throws, both lookups keep throwing.
	 */
	boolean finished;

	public TSGraphManagerCopy(TSGraphManager source, TSGraphManager target) {
		this.source = source;
		this.target = target;
		oldToNew = new HashMap();
		newToOld = new HashMap();
		finished = false;
	}

	public void run() {
		target.copy(source, false, oldToNew, newToOld);
		oldToNew.put(source, target);
		newToOld.put(target, source);
		finished = true;
	}

	public Object getCopyObject(Object old) {
		if (!finished) {
			throw new RuntimeException("Copy has not been completed");
		}
		return oldToNew.get(old);
	}

	public Object getOriginalObject(Object copy) {
		if (!finished) {
			throw new RuntimeException("Copy has not been completed");
		}

		return newToOld.get(copy);
	}

}
