/*
 * Swing check-box menu item with AWT-style state accessors and an accessibility setter.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JCheckBoxMenuItem;

/**
 * Check box menu item of the H widget set; the int is the mnemonic key.
 */
public class HCheckboxMenuItem extends JCheckBoxMenuItem {

	public HCheckboxMenuItem(String label) {
		super(label);
	}

	public HCheckboxMenuItem(String label, int mnemonic) {
		super(label);
		setMnemonic(mnemonic);
	}

	/**
	 * The state is the button's selection, so setState(true) and setSelected(true) are the same
	 * thing.
	 */
	public void setState(boolean b) {
		setSelected(b);
	}

	public boolean getState() {
		return isSelected();
	}

	public void setAccessDesc(String s) {
		getAccessibleContext().setAccessibleDescription(s);
	}
}
