/*
 * Reacts to a finished database logon in the SQL wizard. It first fetches schemas for the query's
 * schema name, then rebuilds the SQL text and shows it on the SQL page. For upload statements it
 * also refreshes and selects the table tab, and it enables the Run button last. The connecting,
 * disconnecting and disconnected callbacks do nothing.
 */
package com.ibm.eNetwork.beans.HOD.database.ui;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.dba.UploadTablesPanel;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.ConnectEvent;
import com.ibm.sqlassist.common.ConnectListener;

public class LogonListener implements ConnectListener
{
   private SQLAssistPanel resource;
   private SQLLauncherBase sqlLauncher;
   private HButton runSqlButton;
   private String tableTitle;

   public LogonListener(SQLAssistPanel r, SQLLauncherBase sl, HButton b, String t)
   {
      resource = r;
      runSqlButton = b;
      sqlLauncher = sl;
      tableTitle = t;
   }
   public void connecting(ConnectEvent ce)
   {
   }
   public void connected(ConnectEvent ce)
   {
      // Retrieve the schemas for the query's schema while schema support is temporarily on
      String s = this.resource.getQuery().getSchema();
      // Schema retrieval runs only for a non-empty schema name while schema support is off.
      if ((s != null) && (s.length() > 0) && (this.resource.getOptions().getSupportSchema() == false))
      {
         // Schema support is turned on just around retrieveSchemas. Any Exception it throws is
         // swallowed, so the next step still turns support back off.
         this.resource.getOptions().setSupportSchema(true);
         try
         {
            this.resource.getNotebook().getLogon().retrieveSchemas(s);
         }
         catch (Exception e)
         {
         }
         this.resource.getOptions().setSupportSchema(false);
      }

      // Populate text to the SQL panel
      this.resource.getQuery().buildSQL();
      this.resource.getNotebook().getSQL().populateStatementTextArea();
      // Refresh table list if necessary
      if (sqlLauncher.isUploadStatement())
      {
         ((UploadTablesPanel)((Object)this.resource.getNotebook().getNamedTabComponent(tableTitle))).refreshMainPanel(true);
         // The tab named tableTitle is cast to UploadTablesPanel. It is refreshed before it is
         // selected.
         this.resource.getNotebook().setSelected(tableTitle);
      }

      // The button is enabled only after every step above has finished without throwing.
      runSqlButton.setEnabled(true);
   }
   public void disconnecting(ConnectEvent ce)
   {
   }
   public void disconnected(ConnectEvent ce)
   {
   }
}
