/*
 * A node-list constraint with no behaviour of its own; cloneWithAttributes gives a new empty
 * instance carrying only this one's style and priority.
 */
package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

public class TSOpenGroupConstraint extends TSNodeListConstraint {

	public TSOpenGroupConstraint() {
		this(-1, 0);
	}

	public TSOpenGroupConstraint(int i, int j) {
		super(i, j);
	}

	public TSConstraint cloneWithAttributes() {
		TSOpenGroupConstraint tsopengroupconstraint = new TSOpenGroupConstraint();
		tsopengroupconstraint.setStyle(getStyle());
		tsopengroupconstraint.setPriority(getPriority());
		return tsopengroupconstraint;
	}
}
