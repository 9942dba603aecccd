/*
 * HashMap subclass that adds nothing beyond the two constructors.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.util.HashMap;

/**
 * Hash map of the H widget set.
 */
public class HHashMap extends HashMap {

	public HHashMap() {
		super();
	}

	public HHashMap(int capacity) {
		super(capacity);
	}
}
