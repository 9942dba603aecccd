/*
 * Button group that adds a lookup of its selected button.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Group of checkboxes or radio buttons of which one at a time is on.
 */
public class HCheckboxGroup extends ButtonGroup {

	/** The selected button of the group, or null. */
	public AbstractButton getSelectedCheckbox() {
		// A ButtonGroup has at most one selected button, so the first selected one found is the
		// only one.
		for (Enumeration e = getElements(); e.hasMoreElements();) {
			AbstractButton b = (AbstractButton) e.nextElement();
			if (b.isSelected())
				return b;
		}
		return null;
	}
}
