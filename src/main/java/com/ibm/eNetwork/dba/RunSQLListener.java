/*
 * Coordinates a run: actionPerformed takes the statement from SQLQueryImpl, and run executes it
 * with the row limit from getMaxRows. The outcome is routed to ResultTab or OutputPanel, and the
 * matching notebook tab is selected. SQLQueryImpl holds the one open statement between calls, and
 * run closes it after every attempt. The options given by setDbaOptionsFromMacro are read on each
 * run, so they may be set at any time before it.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.beans.HOD.database.ui.SaveSqlListener;
import com.ibm.sqlassist.SQLAssistPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Runs the wizard's statement. A result set goes to the results tab (at most
 * MaximumDisplayRows rows, default 100), an update count and any SQL error go to the output tab,
 * and the tab that got something is selected. Without a results or output tab (SQL actions
 * restricted to HML variables) it passes the action to the listener it replaced, if any.
 */
public class RunSQLListener implements ActionListener
{
   public static final int DEFAULT_MAX_ROWS = 100;

   private final SQLAssistPanel resource;
   private final OutputPanel outputPanel;
   private final ResultTab resultTab;
   private final SaveSqlListener saveSqlListener;
   private final SaveResultListener saveResultListener;
   private final Environment env;
   private final SQLQueryImpl query;
   /**
    * Called instead of running when this listener has neither a results tab nor an output tab.
    */
   private ActionListener previousListener;
   private DbaOptions options;
   private HButton runButton;

   public RunSQLListener(SQLAssistPanel resource, OutputPanel outputPanel, ResultTab resultTab,
         SaveSqlListener saveSqlListener, SaveResultListener saveResultListener, Environment env)
   {
      this.resource = resource;
      this.outputPanel = outputPanel;
      this.resultTab = resultTab;
      this.saveSqlListener = saveSqlListener;
      this.saveResultListener = saveResultListener;
      this.env = env;
      this.query = new SQLQueryImpl(resource);
   }

   public void setPreviousListener(ActionListener l)
   {
      previousListener = l;
   }

   public ActionListener getPreviousListener()
   {
      return previousListener;
   }

   public void setDbaOptionsFromMacro(DbaOptions options)
   {
      this.options = options;
   }

   public void setRunButton(HButton b)
   {
      runButton = b;
   }

   public SaveSqlListener getSaveSqlListener()
   {
      return saveSqlListener;
   }

   public SaveResultListener getSaveResultListener()
   {
      return saveResultListener;
   }

   /** The row limit for the results tab: MaximumDisplayRows of the options, else 100. */
   public int getMaxRows()
   {
      // Options from the macro take precedence over the wizard's own properties.
      String s = options != null ? options.getProperty("MaximumDisplayRows") : null;
      if (s == null)
         s = resource.getProperties().getProperty("MaximumDisplayRows");
      if (s != null) {
         try {
            // Any integer is returned as is; 0 or a negative value means no limit downstream,
            // since execute and showResults both ignore limits below 1.
            return Integer.parseInt(s.trim());
         }
         catch (NumberFormatException e) {
         }
      }
      // Reached when neither source has the key, or when its value, such as 10x, is not a number.
      return DEFAULT_MAX_ROWS;
   }

   public void actionPerformed(ActionEvent e)
   {
      if (resultTab == null && outputPanel == null) {
         if (previousListener != null)
            previousListener.actionPerformed(e);
         return;
      }
      // Disabled during the run so a second press cannot start another statement; the finally
      // block re-enables it even when run throws.
      if (runButton != null)
         runButton.setEnabled(false);
      try {
         run(query.getSql());
      }
      finally {
         if (runButton != null)
            runButton.setEnabled(true);
      }
   }

   /** Runs one statement and shows what it gave; returns false when it failed. */
   public boolean run(String sql)
   {
      // Cleared first so the output tab shows only this run's messages.
      if (outputPanel != null)
         outputPanel.clear();
      if (sql == null || sql.trim().length() == 0) {
         output(message("NO_SQL_STATEMENT", "There is no SQL statement to run."));
         return false;
      }
      try {
         int maxRows = getMaxRows();
         // The same limit goes to the JDBC statement and to showResults, so rows beyond it are
         // neither fetched nor shown.
         ResultSet rs = query.execute(sql, query.getQueryTimeout(), maxRows);
         if (rs != null) {
            int n;
            try {
               // Without a results tab the rows are not read, and the count reported is 0.
               n = resultTab != null ? resultTab.showResults(rs, maxRows) : 0;
            }
            finally {
               // Closed in finally so that a failure while reading the rows still releases the
               // cursor.
               rs.close();
            }
            output(n + " " + message("ROWS_RETURNED", "row(s) returned"));
            select(resultTab != null ? resultTab.getName() : null);
         }
         else {
            // A null result set means the statement gave an update count, for example 3 row(s)
            // affected for an UPDATE that matched three rows.
            output(query.getUpdateCount() + " " + message("ROWS_AFFECTED", "row(s) affected"));
            select(outputPanel != null ? outputPanel.getName() : null);
         }
         query.closeStatement();
         return true;
      }
      catch (SQLException ex) {
         // The SQLSTATE is appended only when the driver supplies one.
         output(ex.getMessage() + (ex.getSQLState() != null ? " (SQLSTATE " + ex.getSQLState() + ")" : ""));
         select(outputPanel != null ? outputPanel.getName() : null);
         // A failure to close is ignored, so the original error stays the one reported.
         try {
            query.closeStatement();
         }
         catch (SQLException ignore) {
         }
         return false;
      }
   }

   private void output(String line)
   {
      if (outputPanel != null)
         outputPanel.append(line);
   }

   private void select(String title)
   {
      // Tabs are selected by title, the name each tab got at construction; a null title leaves the
      // selection unchanged.
      if (title != null)
         resource.getNotebook().setSelected(title);
   }

   private String message(String key, String fallback)
   {
      String s = env == null ? null : env.getMessage("dba", key);
      return (s == null || s.length() == 0) ? fallback : s;
   }
}
