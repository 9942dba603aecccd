/*
 * A node-list constraint with no behaviour of its own; the no-argument constructor takes the
 * parent's defaults (-1, 0), and cloneWithAttributes copies only style and priority.
 */
package com.ralrotro.service.layout;

import com.ralrotro.service.TSConstraint;

public class TSSeparateGroupConstraint extends TSNodeListConstraint {

	public TSSeparateGroupConstraint() {
	}

	public TSSeparateGroupConstraint(int i, int j) {
		super(i, j);
	}

	public TSConstraint cloneWithAttributes() {
		TSSeparateGroupConstraint tsseparategroupconstraint = new TSSeparateGroupConstraint();
		tsseparategroupconstraint.setStyle(getStyle());
		tsseparategroupconstraint.setPriority(getPriority());
		return tsseparategroupconstraint;
	}
}
