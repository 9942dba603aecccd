package com.ibm.sqlassist.common;

import java.sql.Connection;
import java.util.EventObject;

/** Stand-in: tells a ConnectListener about a logon tab's connection (null when there is none). */
public class ConnectEvent extends EventObject {

	private final transient Connection connection;

	public ConnectEvent(Object source, Connection connection) {
		super(source);
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}
}
