package com.ibm.sqlassist.common;

import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.sqlassist.SQLAssistPanel;

/**
 * Stand-in for SQL Assist's text field of a table cell (webrunner.widget.MultiColumnListbox shows
 * and edits cells that hold one). The panel it belongs to may be null.
 */
public class ColumnTextField extends HTextField {

	private final SQLAssistPanel panel;

	public ColumnTextField(SQLAssistPanel panel) {
		super();
		this.panel = panel;
	}

	public SQLAssistPanel getSQLAssistPanel() {
		return panel;
	}
}
