package com.ibm.sqlassist;

import java.util.Properties;

/**
 * Stand-in for the query SQL Assist builds: the logon values and the statement text. buildSQL
 * keeps a statement already set; without one it builds "SELECT * FROM table" when a table is set.
 */
public class SQLAssistQuery {

	private String schema;
	private String login;
	private String password;
	private String server;
	private String driver;
	private String table;
	private String sql = "";
	private String[] tableType;

	public String getSchema() { return schema; }
	public void setSchema(String s) { schema = s; }
	public String getLogin() { return login; }
	public void setLogin(String s) { login = s; }
	public String getPassword() { return password; }
	public void setPassword(String s) { password = s; }
	public String getServer() { return server; }
	public void setServer(String s) { server = s; }
	public String getDriver() { return driver; }
	public void setDriver(String s) { driver = s; }
	public String getTable() { return table; }
	public void setTable(String s) { table = s; }
	public String[] getTable_Type() { return tableType; }
	public void setTable_Type(String[] types) { tableType = types; }
	public String getSQL() { return sql; }
	public void setSQL(String s) { sql = s == null ? "" : s; }

	public void buildSQL() {
		if ((sql == null || sql.length() == 0) && table != null && table.length() > 0)
			sql = "SELECT * FROM " + table;
	}

	void copyTo(Properties p) {
		put(p, "Schema", schema);
		put(p, "Login", login);
		put(p, "Server", server);
		put(p, "Driver", driver);
		put(p, "Table", table);
		put(p, "SQL", sql);
	}

	void copyFrom(Properties p) {
		if (p.getProperty("Schema") != null) schema = p.getProperty("Schema");
		if (p.getProperty("Login") != null) login = p.getProperty("Login");
		if (p.getProperty("Server") != null) server = p.getProperty("Server");
		if (p.getProperty("Driver") != null) driver = p.getProperty("Driver");
		if (p.getProperty("Table") != null) table = p.getProperty("Table");
		if (p.getProperty("SQL") != null) sql = p.getProperty("SQL");
	}

	private static void put(Properties p, String key, String value) {
		if (value != null)
			p.put(key, value);
	}
}
