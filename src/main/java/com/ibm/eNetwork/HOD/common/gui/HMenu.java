/*
 * Swing menu whose constructors also set a mnemonic.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JMenu;

/**
 * Menu of the H widget set; the int or char is the mnemonic.
 */
public class HMenu extends JMenu {

	public HMenu() {
		super();
	}

	public HMenu(String label) {
		super(label);
	}

	public HMenu(String label, int mnemonic) {
		super(label);
		setMnemonic(mnemonic);
	}

	public HMenu(String label, char mnemonic) {
		super(label);
		// The char form goes through AbstractButton.setMnemonic(char), which treats lower-case
		// letters as their upper-case key.
		setMnemonic(mnemonic);
	}

	public void setAccessDesc(String s) {
		getAccessibleContext().setAccessibleDescription(s);
	}
}
