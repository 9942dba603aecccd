package com.ibm.sqlassist;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTabbedPane;

/**
 * Stand-in for SQL Assist's notebook: the logon, tables and SQL tabs, plus the tabs a program
 * registers (added to the Vector from getRegisteredTabs; they are placed when addRegisteredTabs
 * is called or the notebook is shown).
 */
public class SQLAssistNotebook extends JTabbedPane {

	private final SQLAssistLogonPanel logon;
	private final SQLAssistTablesPanel tables;
	private final SQLAssistSQLPanel sql;
	private final Vector registeredTabs = new Vector();
	private boolean registeredAdded;

	public SQLAssistNotebook(SQLAssistPanel owner) {
		logon = new SQLAssistLogonPanel(owner);
		tables = new SQLAssistTablesPanel();
		sql = new SQLAssistSQLPanel(owner);
		addTab(SQLAssistLogonPanel.TITLE, logon);
		addTab(SQLAssistTablesPanel.TITLE, tables);
		addTab(SQLAssistSQLPanel.TITLE, sql);
	}

	public SQLAssistLogonPanel getLogon() { return logon; }
	public SQLAssistTablesPanel getTables() { return tables; }
	public SQLAssistSQLPanel getSQL() { return sql; }

	/** Components to add as extra tabs; each should have a name (Component.getName) for its title. */
	public Vector getRegisteredTabs() { return registeredTabs; }

	/** Adds the registered tabs that are not in the notebook yet. */
	public void addRegisteredTabs() {
		for (int i = 0; i < registeredTabs.size(); i++) {
			Object o = registeredTabs.elementAt(i);
			if (o instanceof Component && indexOfComponent((Component) o) < 0) {
				Component c = (Component) o;
				addTab(c.getName() == null ? "" : c.getName(), c);
			}
		}
		registeredAdded = true;
	}

	public void addNotify() {
		if (!registeredAdded)
			addRegisteredTabs();
		super.addNotify();
	}

	/** The tab component with the given title, or null. */
	public Component getNamedTabComponent(String title) {
		int i = title == null ? -1 : indexOfTab(title);
		return i < 0 ? null : getComponentAt(i);
	}

	/** Selects the tab with the given title; an unknown title changes nothing. */
	public void setSelected(String title) {
		int i = title == null ? -1 : indexOfTab(title);
		if (i >= 0)
			setSelectedIndex(i);
	}
}
