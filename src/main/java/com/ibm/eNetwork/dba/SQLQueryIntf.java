/*
 * Declares what a query window supplies to the save and run code: its frame for dialogs, its
 * settings, server, SQL text and condition data, plus preparing, executing with a timeout and row
 * limit, and closing the current statement.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

/**
 * A query to run against a database: the statement, the server, its settings
 * (MaximumDisplayRows ...) and the window it belongs to.
 */
public interface SQLQueryIntf
{
   HFrame getFrame();
   Properties getProperties();
   String getServer();
   String getSql();
   Vector getConditionVariableData();
   PreparedStatement prepareStatement(String sql) throws SQLException;
   ResultSet execute(String statement, int queryTimeout, int maxRows) throws SQLException;
   int getQueryTimeout();
   /**
    * SaveResultListener calls this in a finally block after each save, even when writing the file
    * fails.
    */
   void closeStatement() throws SQLException;
}
