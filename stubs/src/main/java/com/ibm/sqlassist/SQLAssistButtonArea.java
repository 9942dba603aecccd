package com.ibm.sqlassist;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Stand-in for the button row under SQL Assist's notebook. Buttons are known by an id string;
 * "7" is the help button. getButton returns null for an id not added.
 */
public class SQLAssistButtonArea extends JPanel {

	private final Map<String, JButton> buttons = new HashMap<String, JButton>();

	public SQLAssistButtonArea() {
		addButton("7", new JButton("Help"));
	}

	public void addButton(String id, JButton b) {
		buttons.put(id, b);
		add(b);
	}

	public JButton getButton(String id) {
		return buttons.get(id);
	}
}
