/*
 * Tabbed pane that adds, removes and selects cards by their tab titles; an unknown title is
 * ignored.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * Tabbed panel whose cards are named by their tab titles.
 */
public class HTabPanel extends JTabbedPane {

	public HTabPanel() {
		super();
	}

	public void addCard(String title, Component c) {
		addTab(title, c);
	}

	public void removeCard(String title) {
		// indexOfTab finds the first tab with the title, so with duplicate titles only that one is
		// removed or selected.
		int i = indexOfTab(title);
		if (i >= 0)
			removeTabAt(i);
	}

	public void setSelectedTab(String title) {
		int i = indexOfTab(title);
		if (i >= 0)
			setSelectedIndex(i);
	}

	public String getSelectedTab() {
		int i = getSelectedIndex();
		return (i < 0) ? null : getTitleAt(i);
	}
}
