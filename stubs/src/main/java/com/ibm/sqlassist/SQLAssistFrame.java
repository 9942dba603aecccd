package com.ibm.sqlassist;

import javax.swing.JFrame;

/** Stand-in for SQL Assist's window: a frame showing one SQLAssistPanel. */
public class SQLAssistFrame extends JFrame {

	private final SQLAssistPanel panel;

	public SQLAssistFrame(SQLAssistPanel panel, String title) {
		super(title);
		this.panel = panel;
		getContentPane().add(panel);
		pack();
	}

	public SQLAssistPanel getSQLAssistPanel() {
		return panel;
	}
}
