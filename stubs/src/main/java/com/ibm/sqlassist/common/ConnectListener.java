package com.ibm.sqlassist.common;

import java.util.EventListener;

/** Stand-in: listener of the SQL Assist logon tab's connection changes. */
public interface ConnectListener extends EventListener {
	void connecting(ConnectEvent ce);
	void connected(ConnectEvent ce);
	void disconnecting(ConnectEvent ce);
	void disconnected(ConnectEvent ce);
}
