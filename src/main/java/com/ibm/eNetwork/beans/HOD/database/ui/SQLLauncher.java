/*
 * Fills in the hooks that SQLLauncherBase calls while it builds an SQL wizard, by attaching
 * objects to the SQLAssistPanel's notebook, logon page, SQL page and button area. The constructor
 * sets up the common UI manager and an OS locale policy before any panel is built. When
 * MacroAction.RESTRICT_SQL_ACTION_TO_HML_VARIABLE is true, the run-SQL listener is not installed,
 * and the Results and Output factories return null instead of creating tabs.
 */
package com.ibm.eNetwork.beans.HOD.database.ui;

import com.ibm.db2.tools.common.CommonUIManager;
import com.ibm.db2.tools.common.support.AssistManager;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.dba.OutputPanel;
import com.ibm.eNetwork.dba.ResultTab;
import com.ibm.eNetwork.dba.RunSQLListener;
import com.ibm.eNetwork.dba.SQLAssistHelpListener;
import com.ibm.sqlassist.SQLAssistFrame;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.SQLAssistSQLPanel;

import java.awt.Frame;
import java.util.Properties;

/*
 This is a wrapper for SQLAssistFrame
 */
public class SQLLauncher extends SQLLauncherBase
{
   /*************************************************
    * Implementation of SQLLauncherBase abstract methods
    *************************************************/
   public SQLLauncher(Environment r, int type, Frame f, Properties p, SQLSaver s)
   {
      super(r, type, f, p, s);
      CommonUIManager.initialize();
      AssistManager.setLocalePolicy("OS");
   }
   SQLAssistFrame getSQLAssistFrame(SQLAssistPanel resource)
   {
      // The frame starts with an empty title. postFrameResourceInit sets the real title
      // afterwards.
      return new SQLAssistFrame(resource, "");
   }
   void setRefreshButton(SQLAssistPanel resource)
   {
      resource.getNotebook().getTables().getRefreshButton().setText(env.getMessage("dba", "REFRESH"));
   }
   void replaceSaveSQLListener(SQLAssistPanel resource, SaveSqlListener li)
   {
      resource.getNotebook().getSQL().replaceSaveSQLListener(li);
   }
   void replaceSQLListener(SQLAssistPanel resource, RunSQLListener li)
   {
      // Skipped when SQL actions are restricted to HML variables
      if(! MacroAction.RESTRICT_SQL_ACTION_TO_HML_VARIABLE)
      {
         // The listener being replaced becomes the new listener's previous listener, so
         // RunSQLListener can still reach the old SQL-page handler.
         li.setPreviousListener(resource.getNotebook().getSQL().replaceRunSQLListener(li));
      }
   }
   void addCustomButtons(SQLAssistPanel resource, HButton runSqlButton)
   {
      // Button "7" may be absent, and the help listener is attached only when it exists. The
      // listener is built with this launcher's statementType.
      if (resource.getButtonArea().getButton("7")!= null) {

       SQLAssistHelpListener helpListener = new SQLAssistHelpListener(resource, env, statementType);

       resource.getButtonArea().getButton("7").addActionListener(helpListener);

       }
   }
   void setDisplayConditionTab(SQLAssistPanel resource, boolean b)
   {
      resource.getOptions().setDisplayConditionsTab(b);
   }
   void addConnectListener(SQLAssistPanel resource, LogonListener li)
   {
      resource.getNotebook().getLogon().addConnectListener(li);
   }
   ResultTab createResultTab(SQLAssistPanel resource)
   {
      ResultTab result = null;
      // Skipped when SQL actions are restricted to HML variables
      if(! MacroAction.RESTRICT_SQL_ACTION_TO_HML_VARIABLE)
      {
         // Both insert positions name the SQL tab, so the Results tab is placed after it. The tab
         // is then registered in the notebook's tab list.
         int[] iArr = new int[] {0, 1};

         result = new ResultTab(resource, env, env.getMessage("dba", "RESULTS"), iArr);
         result.getInsertAfterTab()[0] = SQLAssistSQLPanel.TITLE;
         result.getInsertAfterTab()[1] = SQLAssistSQLPanel.TITLE;
         resource.getNotebook().getRegisteredTabs().addElement(result);
      }
      return result;
   }
   OutputPanel createOutputPanel(SQLAssistPanel resource, ResultTab result)
   {
      OutputPanel outputPanel = null;
      if(! MacroAction.RESTRICT_SQL_ACTION_TO_HML_VARIABLE)
      {
         // This mirrors createResultTab, except that the Output panel goes before the SQL tab and
         // is given the result tab created just before it.
         int[] iArr = new int[] {0, 1};

         outputPanel= new OutputPanel(resource, result, env, env.getMessage("dba", "OUTPUT"), iArr);
         outputPanel.getInsertBeforeTab()[0] = SQLAssistSQLPanel.TITLE;
         outputPanel.getInsertBeforeTab()[1] = SQLAssistSQLPanel.TITLE;
         resource.getNotebook().getRegisteredTabs().addElement(outputPanel);
      }
      return outputPanel;
   }
   public static void main (String [] args)
   {

   }
}
