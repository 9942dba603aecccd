/*
 * Heavyweight AWT text field with setters for its accessible name and description, under the same
 * names as the Swing fields of the widget set.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.TextField;

/**
 * AWT text field, for the places that need a heavyweight field (such as an echoed password).
 */
public class HTextFieldAWT extends TextField {

	public HTextFieldAWT() {
		super();
	}

	public HTextFieldAWT(String text) {
		super(text);
	}

	public HTextFieldAWT(int columns) {
		super(columns);
	}

	public void setAccessName(String s) {
		getAccessibleContext().setAccessibleName(s);
	}

	public void setAccessDesc(String s) {
		getAccessibleContext().setAccessibleDescription(s);
	}
}
