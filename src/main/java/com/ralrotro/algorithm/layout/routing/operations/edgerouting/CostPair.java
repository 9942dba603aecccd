/*
 * Holds two cost values addressed by index, where index 1 picks the second value and any other
 * index picks the first; both start at -1 until they are set. Values can be copied, added
 * element-wise, or looked up through a RouteSideKey, whose side is mapped to an index by
 * GeometryUtil.toOrientation.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RouteSideKey;
import com.ralrotro.algorithm.layout.routing.util.GeometryUtil;
import com.ralrotro.algorithm.layout.routing.util.IndexedScanEdge;

public final class CostPair {

	public CostPair() {
		firstValue = -1D;
		secondValue = -1D;
	}

	public final void copyFrom(CostPair other) {
		firstValue = other.firstValue;
		secondValue = other.secondValue;
	}

	public final CostPair copy() {
		CostPair result = new CostPair();
		result.copyFrom(this);
		return result;
	}

	public final double getValueFor(RouteSideKey back) {
		// The cast throws ClassCastException if the key is not an IndexedScanEdge.
		return getValue(GeometryUtil.toOrientation(((IndexedScanEdge) (back)).side));
	}

	// Index 1 selects the second value, any other index the first.
	public final double getValue(int index) {
		return index != 1 ? firstValue : secondValue;
	}

	public final void add(CostPair offset) {
		firstValue += offset.firstValue;
		secondValue += offset.secondValue;
	}

	public final void setValue(double value, int index) {
		// Mirrors getValue: only 1 writes the second value, and 0, 2 or -1 all write the first.
		if (index == 1)
			secondValue = value;
		else
			firstValue = value;
	}

	public final double getSecondValue() {
		return secondValue;
	}

	public final double getFirstValue() {
		return firstValue;
	}

	protected double firstValue;
	protected double secondValue;
}
