package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.WebUtils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.sqlperformance.NewMonitorWizard;
import com.ibm.iaccess.plugins.db.sqlperformance.PlanCache;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmts;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsFilter;
import com.ibm.iaccess.plugins.db.sqlperformance.SqlDetailsForJobs;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.HistoryFileChooser;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Handles the actions and selections of the Database Health Center task panels.
 */
@Copyright(
  "Licensed Materials - Property of Example Corp\n" +
  "5733-XJ1\n" +
  "(C) Copyright Example Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")

public class HealthCenter extends AuimlDataBean implements Constants, TaskActionListener, TaskSelectionListener
{
  private static final SQLIdentifier ALL_HISTORY_FILES_REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("LIMIT_ID", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);
  private static final SQLIdentifier ACTIVITY_HISTORY_REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("ACTIVITY_ID", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);

  private boolean         m_bNeedToRetrieveOverview=true;
  private boolean         m_bNeedToRetrieveSizeLimits=false;
  private boolean         m_bNeedToRetrieveDesignLimits=false;
  private boolean         m_bNeedToRetrieveEnvironmentalLimits=true;
  private boolean         m_bNeedToRetrieveActivity=false;
  private String          m_activeTab = "";
  private AcsJob          m_job = null;
  private String          m_sSelectedJobsUser = "";

  /**
   * Called when a user clicks the button to activate a tab
   * @param taskActionEvent to process
   */
  private void processTabActivation(TaskActionEvent taskActionEvent )
  {
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_Overview_Tab"))
    {
      m_utm.refreshElement("DBF_HealthCenter_Overview_Tab.OverviewSchemaName");
    }
    else
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_SizeLimits_Tab"))
    {
      refreshControls("DBF_HealthCenter_SizeLimits_Tab.SizeLimitSchemaName",
                      "DBF_HealthCenter_SizeLimits_Tab.SizeLimitObjectName",
                      "DBF_HealthCenter_SizeLimits_Tab.SizeLimitNumberOfObjects",
                      "DBF_HealthCenter_SizeLimits_Tab.SizeLimitLastHistoryName");
    }
    else
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_DesignLimits_Tab"))
    {
      refreshControls("DBF_HealthCenter_DesignLimits_Tab.DesignLimitSchemaName",
                      "DBF_HealthCenter_DesignLimits_Tab.DesignLimitObjectName",
                      "DBF_HealthCenter_DesignLimits_Tab.DesignLimitNumberOfObjects",
                      "DBF_HealthCenter_DesignLimits_Tab.DesignLimitLastHistoryName");
    }
    else
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_EnvironmentalLimits_Tab"))
    {
      // The environmental limits tab is reloaded on activation only while its retrieve flag is
      // set; the other tabs just refresh their displayed settings.
      if (m_bNeedToRetrieveEnvironmentalLimits)
      {
        refreshEnvironmentalLimitsTab();
      }
    }
    else
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_Activity_Tab"))
    {
      refreshControls("DBF_HealthCenter_Activity_Tab.ActivitySchemaName",
                      "DBF_HealthCenter_Activity_Tab.ActivityObjectName",
                      "DBF_HealthCenter_Activity_Tab.ActivityNumberOfObjects",
                      "DBF_HealthCenter_Activity_Tab.ActivityLastHistoryName");
    }
    else
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_SystemLimits_Tab"))
    {
      refreshControls("DBF_HealthCenter_SystemLimits_Tab.SystemLimitsSchemaName",
                      "DBF_HealthCenter_SystemLimits_Tab.SystemLimitsNumberOfObjects",
                      "DBF_HealthCenter_SystemLimits_Tab.SystemLimitsDateRecorded",
                      "DBF_HealthCenter_SystemLimits_Tab.SystemLimitsLastHistoryName");
    }
    else
    {
      // An unrecognised element is only logged and no tab is refreshed.
      AcsLogUtil.logInfo("Unknown Database Health Center activation for element: " + taskActionEvent.getElementName());
    }
  }

  /** 
   * Handle generic actions for the context menu items common to both System Limit And Environmental
   * limits tabs.
   * @param evt the action event of the selected item.
   * @return true for a Job Action command or when the action failed, otherwise false.
   */
  private boolean processIfJobAction(TaskActionEvent evt)
  {
    // processed starts true inside the try and is set false only in the final else, so any
    // exception counts as handled after its message is shown.
    boolean processed;
    String elementName = evt.getActionCommand();

    try
    {
      processed = true;

      // Both tabs share these context menu actions, and each command is matched under its
      // Environmental and its System limits name; all of them act on m_job as set by the last
      // table selection.
      if (elementName.equals("Environmental_Limits_ContextMenu_SQLDetails") || elementName.equals("System_Limits_ContextMenu_SQLDetails"))
      {
        AcsLogUtil.logFine("Show SQL for a Job Context Menu item selected: " + evt.getElementName());

        SqlDetailsForJobs sqlDetailsDlg = new SqlDetailsForJobs(m_env, m_job, getSwingContainer(), true);
        sqlDetailsDlg.setVisible(true);
      }
      else if (elementName.equals("Environmental_Limits_ContextMenu_ShowStartPM") || elementName.equals("System_Limits_ContextMenu_ShowStartPM"))
      {
        AcsLogUtil.logFine("Start DB Monitor selected: " + evt.getElementName());

        NewMonitorWizard newMonitorWizard = new NewMonitorWizard(m_env, m_utm, true);
        // The wizard is limited to the primed job selected in the limits table.
        newMonitorWizard.enablePrimedJobRestrictions();
        newMonitorWizard.setInitialJob(m_job, m_env);
        newMonitorWizard.show();
      }
      else if (elementName.equals("Environmental_Limits_ContextMenu_ShowSQLPlanCache") || elementName.equals("System_Limits_ContextMenu_ShowSQLPlanCache"))
      {
        AcsLogUtil.logFine("Show SQL Plan Cache Statements selected: " + evt.getElementName());

        ShowStmtsFilter showStmtsFilter = new ShowStmtsFilter();
        showStmtsFilter.setUser(m_sSelectedJobsUser);
        // Shows only currently active plan cache statements for the selected job's user.
        showStmtsFilter.setCurrentlyActive(true);

        ShowStmts showStmts = new ShowStmts(getSwingContainer(), m_env, new PlanCache(), showStmtsFilter);
        showStmts.setLoadOnDisplay(true);
        showStmts.setVisible(true);
      }
      else if (elementName.equals("Environmental_Limits_ContextMenu_WorkwithJob") || elementName.equals("System_Limits_ContextMenu_WorkwithJob"))
      {
        WebUtils.workWithJob(m_env, m_job, getSwingContainer());
      }
      else
      {
        processed = false;
      }
    }
    catch (Exception e)
    {
      AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utm);
      msg.display();
      processed = true;
    }
    return processed;
  }

  /**
   * Clear (reset) the environmental limits by calling QSYS2.RESET_ENVIRONMENTAL_LIMITS
   */
  private void clearEnvironmentalLimits()
  {
    try
    {
      AuimlTaskMessage taskMessage = new AuimlTaskMessage(Utils.mri("CONFIRM_CLEAR_HEALTH_CENTER_ENVIRONMENTAL_LIMITS_DATA"),
                                                          4,
                                                          Utils.mri("PANEL_TITLE_HEALTH_CENTER_CONFIRM_CLEAR_ENVIRONMENTAL_LIMITS"),
                                                          3,
                                                          m_env,m_utm);
      // The SQL call runs only when the confirmation dialog returns 3, the same value passed as
      // the dialog's default option.
      if (taskMessage.display() == 3)
      {
        // The separator comes from the connection environment, so the qualified procedure name
        // follows the naming convention in use.
        String sCall =  "CALL QSYS2" + m_env.getSeparator()+ "RESET_ENVIRONMENTAL_LIMITS";
        AcsLogUtil.logFine("Health Center Clear Environmental Limits Call --> " + sCall);

        try
        {
          CallableStatement cs = m_env.getConnection().prepareCall(sCall);
          cs.execute();
          // The tab is reloaded only after a successful reset so the table shows the cleared
          // values.
          refreshEnvironmentalLimitsTab();
        }
        catch (SQLException e)
        {
          // SQLSTATE 42502 is reported as a missing authority message naming the user and the job
          // control authority instead of the raw SQL error.
          if (e.getSQLState().equals("42502"))
          {
            AuimlTaskMessage msg = new AuimlTaskMessage(MessageFormat.format(Utils.mri("USER_LACKS_REQUIRED_AUTHORITY"), m_env.getUser(), Utils.mri("AUTHORITY_JOB_CONTROL")),
                                                        2, 0, m_env, m_utm);
            msg.display();
          }
          else
          {
            AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utm);
            msg.display();
          }
        }
      }
    }
    catch (Exception e)
    {
      AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utm);
      msg.display();
    }
  }

  /**
   * Called when a user selects (clicks) on a value in the various limits tables
   * @param taskSelectionEvent action from the user
   */
  public void selectionChanged(TaskSelectionEvent taskSelectionEvent)
  {
    String elementName = taskSelectionEvent.getElementName();

    // Handle changes to Activity, DesignLimits and SizeLimits radio button selection
    if ((elementName.equals("DBF_HealthCenter_DesignLimits_Tab.DesignSettingsGroup")) ||
        (elementName.equals("DBF_HealthCenter_SizeLimits_Tab.SizeSettingsGroup"))  ||
        (elementName.equals("DBF_HealthCenter_Activity_Tab.ActivitySettingsGroup"))   )
    {
      // The radio group value is stored into the bean first so that the getters below see the new
      // selection.
      m_utm.storeElement( elementName);

      String sRadioButton = null;

      if (elementName.equals("DBF_HealthCenter_DesignLimits_Tab.DesignSettingsGroup"))
      {
        String[] dsgSelection = getDesignSettingsGroupSelection();
        sRadioButton = dsgSelection[0];
      }
      else if (elementName.equals("DBF_HealthCenter_SizeLimits_Tab.SizeSettingsGroup"))
      {
        String[] szSelection = getSizeSettingsGroupSelection();
        sRadioButton = szSelection[0];
      }
      else if (elementName.equals("DBF_HealthCenter_Activity_Tab.ActivitySettingsGroup"))
      {
        String[] actSelection = getActivitySettingsGroupSelection();
        sRadioButton = actSelection[0];
      }

      // The Refresh button is disabled for the history choice until a history file has been
      // picked, because there is nothing to load yet.
      if (sRadioButton.equals("DBF_HealthCenter_SizeLimits_Tab.HistoryRadioButton") && getSizeLimitLastHistoryName().equals(""))
      {
        m_utm.setEnabled("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN", false);
        m_utm.refreshElement("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN");
      }
      else if (sRadioButton.equals("DBF_HealthCenter_DesignLimits_Tab.HistoryRadioButton") && getDesignLimitLastHistoryName().equals(""))
      {
        m_utm.setEnabled("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN", false);
        m_utm.refreshElement("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN");
      }
      else if (sRadioButton.equals("DBF_HealthCenter_Activity_Tab.HistoryRadioButton") && getActivityLastHistoryName().equals(""))
      {
        m_utm.setEnabled("DBF_HealthCenter_Activity_Tab.REFRESH_BTN", false);
        m_utm.refreshElement("DBF_HealthCenter_Activity_Tab.REFRESH_BTN");
      }
      else
      {
         if (sRadioButton.equals("DBF_HealthCenter_SizeLimits_Tab.FilterRadioButton"))
         {
           m_utm.setEnabled("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN", true);
           m_utm.refreshElement("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN");
         }
         else if (sRadioButton.equals("DBF_HealthCenter_DesignLimits_Tab.FilterRadioButton"))
        {
           m_utm.setEnabled("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN", true);
           m_utm.refreshElement("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN");
         }
        else if (sRadioButton.equals("DBF_HealthCenter_Activity_Tab.FilterRadioButton"))
        {
           m_utm.setEnabled("DBF_HealthCenter_Activity_Tab.REFRESH_BTN", true);
           m_utm.refreshElement("DBF_HealthCenter_Activity_Tab.REFRESH_BTN");
        }
      }
    }
    // Handle changes to the selection on the Environmental Limits tab
    else if (taskSelectionEvent.getElementName().equals("DBF_HealthCenter_EnvironmentalLimits_Tab.Overview"))
    {
      processEnvironmentLimitsSelection();
    }
    else if (taskSelectionEvent.getElementName().equals("DBF_HealthCenter_SystemLimits_Tab.Overview"))
    {
      processSystemLimitsSelection();
    }
    else 
    {
      AcsLogUtil.logInfo("Selection not processed:" + taskSelectionEvent.getElementName() );
    }
  }

  /**
   * Take appropriate action when a user clicks on an item in the environmental limits table
   */
  private void processEnvironmentLimitsSelection()
  {
    // Buttons and menu items are disabled first so they stay off when nothing is selected or the
    // selected node is not found.
    setELButtonAndMenuState(false);
    String[] elementNames = m_utm.getSelectedElementNames("DBF_HealthCenter_EnvironmentalLimits_Tab.Overview");

    if (null != elementNames && elementNames.length != 0)
    {
      TreeTableNodeDescriptor[] descs = null;
      String currText = "";
      String currNodeName = "";
      boolean bEnableTheButton = false;
      boolean bNodeFound = false;

      Hashtable<String, TreeTableNodeDescriptor[]> envLimitsNodes = getEnvironmentalLimitNodes();

      Enumeration<TreeTableNodeDescriptor[]> nodeDescriptors = envLimitsNodes.elements();

      // The first group is read before the loop, so an empty node table makes nextElement throw
      // NoSuchElementException even though a row is selected.
      descs = nodeDescriptors.nextElement();
      // The groups are searched in Hashtable order until the first selected element name is
      // matched; only elementNames[0] is used, so a multiple selection acts on the first name
      // alone.
      while (!bNodeFound)
      {
        for (TreeTableNodeDescriptor ttnd: descs)
        {
          currNodeName = ttnd.getName();

          if (currNodeName.equals(elementNames[0]))
          {
            ItemDescriptor[] itemDescs = ttnd.getColumnData();
            // Column 4 of an environmental limits row holds the availability text; the job actions
            // are enabled only when it equals the localized "AVAILABLE" string.
            currText = itemDescs[4].getTitle();
            bEnableTheButton = currText.equals(Utils.mri("AVAILABLE"));
            setELButtonAndMenuState(bEnableTheButton);

            // Since we have found the name we are looking for, based on the job session qualified name in the title
            // set up the selected job.

            String sJobName = ttnd.getTitle();
            // The node title is expected to start with a "library/user/number" qualified job name
            // followed by a space; a title with no space makes indexOf return -1 and substring
            // throw, and fewer than three slash-separated parts throws an index exception.
            String[] sTempArray = sJobName.substring(0, sJobName.indexOf(" ")).split("/");

            m_job = new AcsJob(sTempArray[0], sTempArray[1], sTempArray[2], m_env.getSystemName());

            // For the selected job's user set out the user's name.

            sJobName = ttnd.getTitle();
            // The user name is taken from the first parenthesised text in the node title; a title
            // without both parentheses yields a bad range and throws.
            m_sSelectedJobsUser = sJobName.substring(sJobName.indexOf("(") + 1, sJobName.indexOf(")"));

            bNodeFound=true;
            break;
          }
        }

        // Stops when the node is found or the groups run out; a selection that matches no node
        // leaves m_job and m_sSelectedJobsUser from the previous selection while the buttons stay
        // disabled.
        if (!bNodeFound && nodeDescriptors.hasMoreElements())
        {
          descs = nodeDescriptors.nextElement();
        }
        else
        {
          break;
        }
      }
    } // end if
  }

  /**
   * Take appropriate action when a user clicks on an item in the system limits table
   */
  private void processSystemLimitsSelection()
  {
    // Buttons and menu items are disabled first so they stay off when nothing is selected or the
    // selected node is not found.
    setSLButtonAndMenuState(false);
    String[] elementNames = m_utm.getSelectedElementNames("DBF_HealthCenter_SystemLimits_Tab.Overview");

    if (null != elementNames && elementNames.length != 0)
    {
      TreeTableNodeDescriptor[] descs = null;
      String currNodeName = "";
      boolean bNodeFound = false;

      Hashtable<String, TreeTableNodeDescriptor[]> systemLimitNodes = getSystemLimitsNodes();

      Enumeration<TreeTableNodeDescriptor[]> nodeDescriptors = systemLimitNodes.elements();

      descs = nodeDescriptors.nextElement();
      while (!bNodeFound)
      {
        for (TreeTableNodeDescriptor ttnd: descs)
        {
          currNodeName = ttnd.getName();

          if (currNodeName.equals(elementNames[0]))
          {
            ItemDescriptor[] itemDescs = ttnd.getColumnData();
            // Column 6 holds the availability text here, and actions stay enabled unless it equals
            // the localized "NOT_AVAILABLE" string, so an empty column still enables them.
            setSLButtonAndMenuState(!itemDescs[6].getTitle().equals(Utils.mri("NOT_AVAILABLE")));

            // Since we have found the name we are looking for, based on the job session qualified name in the
            // job column set up the selected job.

            String sJobName = itemDescs[5].getTitle();
            // Column 5 holds the qualified job name; when it has fewer than three parts there is
            // no job, m_job becomes null, and the job actions receive that null.
            String[] sTempArray = sJobName.split("/");

            if (sTempArray.length < 3)
            {
              m_job = null;
            }
            else
            {
              m_job = new AcsJob(sTempArray[0], sTempArray[1], sTempArray[2], m_env.getSystemName());
            }

            // For the selected job's user set out the user's name.

            sJobName = itemDescs[7].getTitle();
            // Column 7 holds the job user, which becomes the user filter for the plan cache
            // statements dialog.
            m_sSelectedJobsUser = sJobName;

            bNodeFound=true;
            break;
          }
        } // end for

        if (!bNodeFound && nodeDescriptors.hasMoreElements())
        {
          descs = nodeDescriptors.nextElement();
        }
        else
        {
          break;
        }
      }
    } // end if
  }

  /**
   * Change preferences for overview tab
   */
  private void changeOverviewPreferences()
  {
    m_activeTab = "DBF_HealthCenter_Overview_Tab";
    // The overview preferences carry just a schema name; the object name, count and last argument
    // are empty.
    changePreferenceDialog(getOverviewSchemaName(), null, 0.0, null);
    // m_bNeedToRetrieveOverview starts true and is never cleared here, so every preference change
    // reloads the overview.
    if (m_bNeedToRetrieveOverview)
    {
      m_utm.setEnabled("DBF_HealthCenter_Overview_Tab.REFRESH_BTN", true);
      m_utm.refreshElement("DBF_HealthCenter_Overview_Tab.REFRESH_BTN");
      refreshOverviewTab();
    }
  }

  /**
   * Change preferences for activity tab
   */
  private void changeActivityPreferences()
  {
    m_activeTab = "DBF_HealthCenter_Activity_Tab";
    String[] sSelectedValues = getActivitySettingsGroupSelection();
    String sRadioButton = sSelectedValues[0];

    // With the filter choice the preference dialog is shown; otherwise a history file is picked,
    // which must contain the ACTIVITY_ID column.
    if (sRadioButton.equals("DBF_HealthCenter_Activity_Tab.FilterRadioButton"))
    {
      changePreferenceDialog(getActivitySchemaName(), getActivityObjectName(), new Double(getActivityNumberOfObjects()), null);
     }
    else
    {
      HistoryFileChooser hfc = new HistoryFileChooser(m_env, m_utm, 2,
                                                      getActivityLastHistoryNameSchema(), getActivityLastHistoryNameTable(),
                                                      null, ACTIVITY_HISTORY_REQUIRED_COLUMN);
      hfc.show();
      if (hfc.didUserClickOK())
      {
        setActivityLastHistoryName(hfc.getSchema() + m_env.getSeparator() + hfc.getTableName());
        setActivityLastHistoryNameSchema(hfc.getSchemaObject().getName());
        setActivityLastHistoryNameTable(hfc.getTableNameObject());

        m_utm.refreshElement("DBF_HealthCenter_Activity_Tab.ActivityLastHistoryName");

        m_bNeedToRetrieveActivity=true;
      }
      else
      {
        // A cancelled chooser clears the retrieve flag so the tab is not reloaded with the old
        // history file.
        m_bNeedToRetrieveActivity=false;
      }
    }

    // With the filter choice the flag keeps its earlier value, so reloading then depends on
    // whatever changePreferenceDialog or a previous history choice left in it.
    if (m_bNeedToRetrieveActivity)
    {
      m_utm.setEnabled("DBF_HealthCenter_Activity_Tab.REFRESH_BTN", true);
      m_utm.refreshElement("DBF_HealthCenter_Activity_Tab.REFRESH_BTN");
      refreshActivityTab(sRadioButton);
    }
  }

  /**
   * Change preferences for size limit tab
   */
  private void changeSizeLimitPreferences()
  {
    m_activeTab = "DBF_HealthCenter_SizeLimits_Tab";
    String[] sSelectedValues = getSizeSettingsGroupSelection();
    String sRadioButton = sSelectedValues[0];

    if (sRadioButton.equals("DBF_HealthCenter_SizeLimits_Tab.FilterRadioButton"))
    {
      changePreferenceDialog(getSizeLimitSchemaName(), getSizeLimitObjectName(), new Double(getSizeLimitNumberOfObjects()), null);
     }
    else
    {
      // Size and design limit history files must contain the LIMIT_ID column to be offered in the
      // chooser.
      HistoryFileChooser hfc = new HistoryFileChooser(m_env, m_utm, 2,
                                                      getSizeLimitLastHistoryNameSchema(), getSizeLimitLastHistoryNameTable(),
                                                      null, ALL_HISTORY_FILES_REQUIRED_COLUMN);
      hfc.show();
      if (hfc.didUserClickOK())
      {
        // The size limits tab shows the chooser's display text, while the activity and design tabs
        // build the name from schema, separator and table.
        setSizeLimitLastHistoryName(hfc.getSelectedHistoryFileForDisplay());
        setSizeLimitLastHistoryNameSchema(hfc.getSchemaObject().getName());
        setSizeLimitLastHistoryNameTable(hfc.getTableNameObject());

        m_utm.refreshElement("DBF_HealthCenter_SizeLimits_Tab.SizeLimitLastHistoryName");

        m_bNeedToRetrieveSizeLimits=true;
      }
      else
      {
        // A cancelled chooser clears the retrieve flag so the tab is not reloaded with the old
        // history file.
        m_bNeedToRetrieveSizeLimits=false;
      }
    }

    if (m_bNeedToRetrieveSizeLimits)
    {
      m_utm.setEnabled("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN", true);
      m_utm.refreshElement("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN");
      // The selected radio button is passed on so the reload reads either the filtered live data
      // or the chosen history file.
      refreshSizeLimitsTab(sRadioButton);
    }
  }

  /**
   * Change preferences for design limit tab
   */
  private void changeDesignLimitPreferences()
  {
    m_activeTab = "DBF_HealthCenter_DesignLimits_Tab";
    String[] sSelectedValues = getDesignSettingsGroupSelection();
    String sRadioButton = sSelectedValues[0];

    if (sRadioButton.equals("DBF_HealthCenter_DesignLimits_Tab.FilterRadioButton"))
    {
      changePreferenceDialog(getDesignLimitSchemaName(), getDesignLimitObjectName(), new Double(getDesignLimitNumberOfObjects()), null);
     }
    else
    {
      HistoryFileChooser hfc = new HistoryFileChooser(m_env, m_utm, 2,
                                                      getDesignLimitLastHistoryNameSchema(), getDesignLimitLastHistoryNameTable(),
                                                      null, ALL_HISTORY_FILES_REQUIRED_COLUMN);
      hfc.show();
      if (hfc.didUserClickOK())
      {
        setDesignLimitLastHistoryName(hfc.getSchema() + m_env.getSeparator() + hfc.getTableName());

        m_utm.refreshElement("DBF_HealthCenter_DesignLimits_Tab.DesignLimitLastHistoryName");

        setDesignLimitLastHistoryNameSchema(hfc.getSchemaObject().getName());
        setDesignLimitLastHistoryNameTable(hfc.getTableNameObject());

        m_bNeedToRetrieveDesignLimits=true;
      }
      else
      {
        // A cancelled chooser clears the retrieve flag so the tab is not reloaded with the old
        // history file.
        m_bNeedToRetrieveDesignLimits=false;
      }
    }

    if (m_bNeedToRetrieveDesignLimits)
    {
      m_utm.setEnabled("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN", true);
      m_utm.refreshElement("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN");
      // The selected radio button is passed on so the reload reads either the filtered live data
      // or the chosen history file.
      refreshDesignLimitsTab(sRadioButton);
    }
  }
}
