/*
 * Executes SQL for the wizard panel and keeps at most one open Statement between calls. Every call
 * to execute or prepareStatement goes through getConnection. That method prefers the logon tab's
 * connection, and otherwise opens or reopens a private one from the query's settings. Callers run
 * execute, read the result set or getUpdateCount, then call closeStatement; closeConnection
 * releases the private connection when they are done.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.SQLAssistQuery;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * SQLQueryIntf for the SQL wizard: runs statements over the connection of the wizard's logon tab,
 * or, when that tab has none, over a connection it opens itself from the query's driver, URL,
 * user and password (and keeps until closeConnection).
 */
public class SQLQueryImpl implements SQLQueryIntf
{
   private final SQLAssistPanel resource;
   private Connection ownConnection;
   private Statement statement;

   public SQLQueryImpl(SQLAssistPanel resource)
   {
      this.resource = resource;
   }

   /** The HFrame the wizard panel is in, or null when it is in no HFrame. */
   public HFrame getFrame()
   {
      Window w = SwingUtilities.getWindowAncestor(resource);
      return (w instanceof HFrame) ? (HFrame) w : null;
   }

   public Properties getProperties()
   {
      return resource.getProperties();
   }

   public String getServer()
   {
      return resource.getQuery().getServer();
   }

   /** The statement as edited on the SQL tab; the query's own statement when that is empty. */
   public String getSql()
   {
      // A blank edited statement, such as one of spaces only, falls back to the query's SQL.
      String s = resource.getNotebook().getSQL().getStatementText();
      if (s == null || s.trim().length() == 0)
         s = resource.getQuery().getSQL();
      return s;
   }

   public Vector getConditionVariableData()
   {
      return null;
   }

   public PreparedStatement prepareStatement(String sql) throws SQLException
   {
      // The prepared statement is not kept in the statement field, so closeStatement never closes
      // it and the caller owns it.
      return getConnection().prepareStatement(sql);
   }

   /**
    * Runs one statement. Returns its result set, or null when the statement gives an update
    * count instead (see getUpdateCount). A timeout or row limit of 0 means none.
    */
   public ResultSet execute(String sql, int queryTimeout, int maxRows) throws SQLException
   {
      // Closing the previous statement first also closes its result set, so only one statement
      // from this object is open at a time.
      closeStatement();
      statement = getConnection().createStatement();
      if (queryTimeout > 0)
         statement.setQueryTimeout(queryTimeout);
      if (maxRows > 0)
         statement.setMaxRows(maxRows);
      // Statement.execute returns true for a result set, and false for an update count or no
      // result.
      if (statement.execute(sql))
         return statement.getResultSet();
      return null;
   }

   /** The update count of the last statement run, -1 when it gave a result set or none ran. */
   public int getUpdateCount() throws SQLException
   {
      // Relies on JDBC returning -1 from getUpdateCount when the current result is a result set.
      return statement == null ? -1 : statement.getUpdateCount();
   }

   public int getQueryTimeout()
   {
      return resource.getOptions().getQueryTimeout();
   }

   public void closeStatement() throws SQLException
   {
      if (statement != null) {
         // The field is cleared before close, so even if close throws, the next call will not try
         // to close the same statement again.
         Statement s = statement;
         statement = null;
         s.close();
      }
   }

   /** Closes the statement and a connection this object opened itself. */
   public void closeConnection() throws SQLException
   {
      closeStatement();
      if (ownConnection != null) {
         Connection c = ownConnection;
         ownConnection = null;
         c.close();
      }
   }

   private Connection getConnection() throws SQLException
   {
      // The logon tab is asked for its connection on every call, so once it has one, that
      // connection replaces the private one for later statements.
      Connection c = resource.getNotebook().getLogon().getConnection();
      if (c != null)
         return c;
      // A private connection that was closed elsewhere is opened again instead of being reused.
      if (ownConnection == null || ownConnection.isClosed()) {
         SQLAssistQuery q = resource.getQuery();
         if (q.getDriver() != null && q.getDriver().length() > 0) {
            try {
               // Loading the driver class lets it register with DriverManager; an empty driver
               // name skips this step and leaves DriverManager to find a driver for the URL.
               Class.forName(q.getDriver());
            }
            catch (ClassNotFoundException e) {
               // A missing driver class is reported as an SQLException, so callers handle only one
               // exception type.
               throw new SQLException("JDBC driver not found: " + q.getDriver());
            }
         }
         ownConnection = DriverManager.getConnection(q.getServer(), q.getLogin(), q.getPassword());
      }
      return ownConnection;
   }
}
