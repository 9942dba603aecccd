/*
 * A label box that also carries an integer slot number, fixed at construction.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;

class SlotLabelBox extends LabelBox {
	
		private int slot;

	public SlotLabelBox(final TSConstPoint p, final TSLabel label, final TSConstPoint anchor, final int margin, final int slot) {
		super(p, label, anchor, margin);
		this.slot = slot;
	}

	public int getSlot() {
		return this.slot;
	}	
}
