package com.ibm.sqlassist;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for SQL Assist's option set: which tabs are shown and which statements may be run.
 * Every option is simply stored; unset boolean options read as false.
 */
public class SQLAssistOptions {

	private final Map<String, Object> values = new HashMap<String, Object>();
	private Vector jdbcDrivers = new Vector();
	private Color dialogBackgroundColor;
	private int queryTimeout;
	private String tableFilter;

	public SQLAssistOptions() {
		// the last entry is the free-form "other driver" entry the wizard keeps at the end
		jdbcDrivers.addElement("IBM Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver");
		jdbcDrivers.addElement("Other");
	}

	public boolean get(String name) {
		Object v = values.get(name);
		return v instanceof Boolean && ((Boolean) v).booleanValue();
	}

	public void set(String name, boolean b) {
		values.put(name, Boolean.valueOf(b));
	}

	public boolean getSupportSchema() { return get("SupportSchema"); }
	public void setSupportSchema(boolean b) { set("SupportSchema", b); }
	public void setDisplaySchemaTextField(boolean b) { set("DisplaySchemaTextField", b); }
	public void setDisplayWelcomeTab(boolean b) { set("DisplayWelcomeTab", b); }
	public void setDisplayFinishTab(boolean b) { set("DisplayFinishTab", b); }
	public void setDisplayDataTypeMappingTab(boolean b) { set("DisplayDataTypeMappingTab", b); }
	public void setSupportSavingLogonProperties(boolean b) { set("SupportSavingLogonProperties", b); }
	public void setSupportTableNamePattern(boolean b) { set("SupportTableNamePattern", b); }
	public void setSupportRefreshTableList(boolean b) { set("SupportRefreshTableList", b); }
	public void setSystemExit(boolean b) { set("SystemExit", b); }
	public void setDisplayTablesTab(boolean b) { set("DisplayTablesTab", b); }
	public void setDisplaySQLTab(boolean b) { set("DisplaySQLTab", b); }
	public void setDisplayInsertTab(boolean b) { set("DisplayInsertTab", b); }
	public void setDisplayUpdateTab(boolean b) { set("DisplayUpdateTab", b); }
	public void setDisplayConditionsTab(boolean b) { set("DisplayConditionsTab", b); }
	public void setSupportEditSQL(boolean b) { set("SupportEditSQL", b); }
	public void setSupportRunSQLSelect(boolean b) { set("SupportRunSQLSelect", b); }
	public void setEnableSelect(boolean b) { set("EnableSelect", b); }
	public void setSupportRunSQLSelectUnique(boolean b) { set("SupportRunSQLSelectUnique", b); }
	public void setEnableSelectUnique(boolean b) { set("EnableSelectUnique", b); }
	public void setSupportRunSQLInsert(boolean b) { set("SupportRunSQLInsert", b); }
	public void setEnableInsert(boolean b) { set("EnableInsert", b); }
	public void setSupportRunSQLDelete(boolean b) { set("SupportRunSQLDelete", b); }
	public void setEnableDelete(boolean b) { set("EnableDelete", b); }
	public void setSupportRunSQLUpdate(boolean b) { set("SupportRunSQLUpdate", b); }
	public void setEnableUpdate(boolean b) { set("EnableUpdate", b); }
	public void setDisplayEditWarning(boolean b) { set("DisplayEditWarning", b); }
	public void setSupportSaveSQL(boolean b) { set("SupportSaveSQL", b); }
	public void setSupportEditTableFilter(boolean b) { set("SupportEditTableFilter", b); }

	public Color getDialogBackgroundColor() { return dialogBackgroundColor; }
	public void setDialogBackgroundColor(Color c) { dialogBackgroundColor = c; }

	public int getQueryTimeout() { return queryTimeout; }
	public void setQueryTimeout(int seconds) { queryTimeout = seconds; }

	public String getTableFilter() { return tableFilter; }
	public void setTableFilter(String filter) { tableFilter = filter; }

	/** The driver list as "name=class" entries; the wizard edits the returned Vector directly. */
	public Vector getJdbcDrivers() { return jdbcDrivers; }
	public void setJdbcDrivers(Vector v) { jdbcDrivers = v == null ? new Vector() : v; }
}
