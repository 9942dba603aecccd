package com.ibm.sqlassist;

import javax.swing.JButton;
import javax.swing.JPanel;

/** Stand-in for SQL Assist's tables tab; only its refresh button is reachable. */
public class SQLAssistTablesPanel extends JPanel {

	public static final String TITLE = "Tables";

	private final JButton refreshButton = new JButton("Refresh");

	public SQLAssistTablesPanel() {
		setName(TITLE);
		add(refreshButton);
	}

	public JButton getRefreshButton() {
		return refreshButton;
	}
}
