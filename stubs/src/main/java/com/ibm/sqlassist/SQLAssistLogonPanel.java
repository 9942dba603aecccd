package com.ibm.sqlassist;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JPanel;

import com.ibm.sqlassist.common.ConnectEvent;
import com.ibm.sqlassist.common.ConnectListener;

/**
 * Stand-in for SQL Assist's logon tab. connect() opens a JDBC connection with the query's driver,
 * URL, user and password and tells the connect listeners; retrieveSchemas lists the schemas of
 * the connected database that start with the given text.
 */
public class SQLAssistLogonPanel extends JPanel {

	public static final String TITLE = "Logon";

	private final SQLAssistPanel owner;
	private final Vector listeners = new Vector();
	private Connection connection;
	private Vector schemas = new Vector();

	public SQLAssistLogonPanel(SQLAssistPanel owner) {
		this.owner = owner;
		setName(TITLE);
	}

	public void addConnectListener(ConnectListener l) {
		if (l != null && !listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeConnectListener(ConnectListener l) {
		listeners.removeElement(l);
	}

	public Connection getConnection() {
		return connection;
	}

	public void connect() throws SQLException {
		SQLAssistQuery q = owner.getQuery();
		fire(0);
		try {
			if (q.getDriver() != null && q.getDriver().length() > 0)
				Class.forName(q.getDriver());
		} catch (ClassNotFoundException e) {
			throw new SQLException("JDBC driver not found: " + q.getDriver());
		}
		connection = DriverManager.getConnection(q.getServer(), q.getLogin(), q.getPassword());
		fire(1);
	}

	public void disconnect() throws SQLException {
		if (connection == null)
			return;
		fire(2);
		try {
			connection.close();
		} finally {
			connection = null;
			fire(3);
		}
	}

	/** Reads the schemas whose names start with the given text (all when it is null or empty). */
	public void retrieveSchemas(String pattern) throws SQLException {
		Vector found = new Vector();
		if (connection != null) {
			DatabaseMetaData md = connection.getMetaData();
			ResultSet rs = md.getSchemas();
			try {
				while (rs.next()) {
					String s = rs.getString(1);
					if (pattern == null || pattern.length() == 0 || (s != null && s.startsWith(pattern)))
						found.addElement(s);
				}
			} finally {
				rs.close();
			}
		}
		schemas = found;
	}

	public Vector getSchemas() {
		return schemas;
	}

	private void fire(int kind) {
		ConnectEvent ev = new ConnectEvent(this, connection);
		Vector copy = (Vector) listeners.clone();
		for (int i = 0; i < copy.size(); i++) {
			ConnectListener l = (ConnectListener) copy.elementAt(i);
			switch (kind) {
			case 0: l.connecting(ev); break;
			case 1: l.connected(ev); break;
			case 2: l.disconnecting(ev); break;
			default: l.disconnected(ev); break;
			}
		}
	}
}
