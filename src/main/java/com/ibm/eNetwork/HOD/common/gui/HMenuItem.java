/*
 * Swing menu item whose constructors can set a mnemonic, plus accessibility setters.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JMenuItem;

/**
 * Menu item of the H widget set; the int is the mnemonic key.
 */
public class HMenuItem extends JMenuItem {

	public HMenuItem() {
		super();
	}

	public HMenuItem(String label) {
		super(label);
	}

	public HMenuItem(String label, int mnemonic) {
		super(label, mnemonic);
	}

	public void setAccessName(String s) {
		getAccessibleContext().setAccessibleName(s);
	}

	public void setAccessDesc(String s) {
		getAccessibleContext().setAccessibleDescription(s);
	}
}
