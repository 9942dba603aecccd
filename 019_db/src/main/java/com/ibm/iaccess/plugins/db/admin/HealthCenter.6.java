package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.HistoryFileChooser;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

/*      File: HealthCenter.java
 */

@Copyright( 
"Licensed Materials - Property of IBM\n" +
"5733-XJ1\n" +
"(C) Copyright IBM Corp. 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - " +
"Use, duplication or disclosure restricted by GSA ADP " +
"Schedule Contract with IBM Corp.\n" )

public class HealthCenter extends AuimlDataBean 
                          implements Constants, 
                                     TaskActionListener,
                                     TaskSelectionListener
{

    // The columns required for the different panels in the health center.
    private static final SQLIdentifier ALL_HISTORY_FILES_REQUIRED_COLUMN        = NameFactory.createSQLIdentifierQuiet("LIMIT_ID", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);
    private static final SQLIdentifier OVERVIEW_HISTORY_REQUIRED_COLUMN         = NameFactory.createSQLIdentifierQuiet("SQL_PACKAGES", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);
    private static final SQLIdentifier ACTIVITY_HISTORY_REQUIRED_COLUMN         = NameFactory.createSQLIdentifierQuiet("ACTIVITY_ID", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);
    private static final SQLIdentifier ENVIRONMENTAL_LIMIT_HISTORY_REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("HIGHWATER_MARK_VALUE", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);
    
    
    private boolean m_bNeedToRetrieveOverview = true;
    private boolean m_bNeedToRetrieveSizeLimits = false;
    private boolean m_bNeedToRetrieveDesignLimits = false;
    private boolean m_bNeedToRetrieveEnvironmentalLimits = true;
    private boolean m_bNeedToRetrieveActivity = false;
    private boolean m_bNeedToRetrieveSystemLimits = false;

    private String m_activeTab = "";    

   
   
    /**
     * Processes the history file chooser
     * 
     * @param env - the DBEnvironment
     * @param utm - the UserTaskManager
     * @param tableDisposition - whether the file is for open (1) or save (0)
     * @param saveButtonId - the save button ID (non-null for save)
     * @param schemaname - the schema name 
     * @param tablename - the table name
     * @param tabid - the ID of the tab that was clicked.
     * @param panelid - the panel's ID
     * @param histDescription - the description of the history
     */
    public void processHistoryFileRequest(DBEnvironment env, 
                                          UserTaskManager utm, 
                                          int tableDisposition, 
                                          String saveButtonId, 
                                          SQLIdentifier schemaname, 
                                          SQLIdentifier tablename, 
                                          String tabid, 
                                          String panelid, 
                                          String histDescription)
    {
        HistoryFileChooser dialog = null;

        try 
        {
            // Each tab checks the chosen table for one column that only its own history layout
            // has; every tab not matched here, including size and design limits, uses LIMIT_ID.
            SQLIdentifier validateAgainst = null;
            
            if (tabid.startsWith("DBF_HealthCenter_Overview_Tab"))
            {
                validateAgainst = OVERVIEW_HISTORY_REQUIRED_COLUMN;
            }
            else if (tabid.startsWith("DBF_HealthCenter_Activity_Tab"))
            {
                validateAgainst = ACTIVITY_HISTORY_REQUIRED_COLUMN;
            }
            else if (tabid.startsWith("DBF_HealthCenter_EnvironmentalLimits_Tab"))
            {
                validateAgainst = ENVIRONMENTAL_LIMIT_HISTORY_REQUIRED_COLUMN;
            }
            else
            {
                validateAgainst = ALL_HISTORY_FILES_REQUIRED_COLUMN;
            }
            
            // The chooser uses the required column to decide whether the chosen table is a usable
            // history file for this tab.
            dialog = new HistoryFileChooser(env, utm, tableDisposition, schemaname, tablename, null, validateAgainst);
            
            dialog.show();
            
            if (dialog.didUserClickOK()) 
            {
                // tableDisposition 1 opens an existing history file and 0 saves to one; any other
                // value does nothing but still records the last schema and table below.
                if (tableDisposition==1) 
                {                   
                    // Opening needs a table that already exists, so a missing one stops here with
                    // a message and the last names are not remembered.
                    if (!dialog.doesSelectedHistoryFileExist())
                    {
                        new AuimlTaskMessage(Utils.mri("FILE_DOES_NOT_EXIST"), 
                                             2, 
                                             0, 
                                             m_env, 
                                             utm).display();
                        
                        return;
                    }
                    
                    /* Open the history file. */
                    new HealthCenterHistory(m_env, m_utm, panelid, dialog.getSelectedHistoryFile(), histDescription).show(); 
                }
                    
                else if (tableDisposition==0) 
                {
                    /* save to the history file.  Get stored procedure name based on tab they are on. */
                    Table selectedHistoryFile = dialog.getSelectedHistoryFile();
                    StringBuilder buf = new StringBuilder(250);
                        
                    if (tabid.startsWith("DBF_HealthCenter_Overview_Tab"))  
                    {
                        // The separator between QSYS2 and the procedure name comes from the
                        // environment, so the same text works under either naming convention.
                        buf.append("CALL QSYS2"+env.getSeparator()+"Health_Database_Overview(");
                        
                        // Determine if history file exists.
                        if (dialog.doesSelectedHistoryFileExist())
                        {
                            // The first procedure argument is 2 when the chosen history table
                            // already exists and 3 when it does not; the same switch is repeated
                            // for every tab below, so a change to one branch should be made to all
                            // of them.
                            buf.append("2");
                        }
                        else
                        {
                            buf.append("3");
                        }
                            
                        // '%' and 2147483647 (Integer.MAX_VALUE) are passed to every procedure so
                        // that the call is not narrowed to a subset of objects or rows.
                        buf.append(", '%', ").append(2147483647).append(", ");
                        // Schema and table names go into the CALL text only as SQL literals built
                        // by toSqlLiteralData, never as raw strings.
                        buf.append(selectedHistoryFile.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_SCHEMA)).append(", ");
                        buf.append(selectedHistoryFile.getName().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_NAME));
                        buf.append(")");
                    }
                    else if (tabid.startsWith("DBF_HealthCenter_SizeLimits_Tab")) 
                    {
                        buf.append("CALL QSYS2"+env.getSeparator()+"Health_Size_Limits(");
                        
                        // Determine if history file exists.
                        if (dialog.doesSelectedHistoryFileExist())
                        {
                            buf.append("2");
                        }
                        else
                        {
                            buf.append("3");
                        }
                        
                        // The size, design and activity procedures take a second numeric option of
                        // 2, followed by two '%' patterns and two Integer.MAX_VALUE limits before
                        // the history schema and name.
                        buf.append(", ").append("2").append(", ");                               
                        buf.append("'").append("%").append("', '").append("%").append("', ");
                        buf.append(2147483647).append(", ").append(2147483647).append(", ");
                        buf.append(selectedHistoryFile.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_SCHEMA)).append(", ");
                        buf.append(selectedHistoryFile.getName().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_NAME));
                        buf.append(")");
                    }
                    else if (tabid.startsWith("DBF_HealthCenter_DesignLimits_Tab")) 
                    {
                        buf.append("CALL QSYS2"+env.getSeparator()+"Health_Design_Limits(");
                        
                        // Determine if history file exists.
                        if (dialog.doesSelectedHistoryFileExist())
                        {
                            buf.append("2");
                        }
                        else
                        {
                            buf.append("3");
                        }
                        
                        buf.append(", ").append("2").append(", ");                               
                        buf.append("'").append("%").append("', '").append("%").append("', ");
                        buf.append(2147483647).append(", ").append(2147483647).append(", ");
                        buf.append(selectedHistoryFile.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_SCHEMA)).append(", ");
                        buf.append(selectedHistoryFile.getName().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_NAME));
                        buf.append(")");
                    }
                    else if (tabid.startsWith("DBF_HealthCenter_EnvironmentalLimits_Tab")) 
                    {
                        buf.append("CALL QSYS2"+env.getSeparator()+"Health_Environmental_Limits(");
                        
                        // Determine if history file exists.
                        if (dialog.doesSelectedHistoryFileExist())
                        {
                            buf.append("2");
                        }
                        else
                        {
                            buf.append("3");
                        }
                        
                        // The environmental limits procedure takes only one Integer.MAX_VALUE
                        // limit ahead of the history schema and name, unlike the size, design and
                        // activity calls.
                        buf.append(", ").append(2147483647).append(", ");                               
                        buf.append(selectedHistoryFile.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_SCHEMA)).append(", ");
                        buf.append(selectedHistoryFile.getName().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_NAME));
                        buf.append(")");
                    }
                    else if (tabid.startsWith("DBF_HealthCenter_Activity_Tab")) 
                    {
                        buf.append("CALL QSYS2"+env.getSeparator()+"Health_Activity(");
                        
                        // Determine if history file exists.
                        if (dialog.doesSelectedHistoryFileExist())
                        {
                            buf.append("2");
                        }
                        else
                        {
                            buf.append("3");
                        }
                        
                        buf.append(", ").append("2").append(", ");                               
                        buf.append("'").append("%").append("', '").append("%").append("', ");
                        buf.append(2147483647).append(", ").append(2147483647).append(", ");
                        buf.append(selectedHistoryFile.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_SCHEMA)).append(", ");
                        buf.append(selectedHistoryFile.getName().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_NAME));
                        buf.append(")");
                    }
                    
                    AcsLogUtil.logFine("Health Center Save to History Call --> "+buf.toString());
                                 
                    // If the tab id matches none of the branches above, buf is still empty and
                    // this call is prepared with empty SQL text.
                    CallableStatement call = env.getConnection().prepareCall(buf.toString());
                    call.execute();
                    
                    // If this is the save button, disable it right now.
                    if (saveButtonId!=null)
                    {
                        m_utm.setEnabled(saveButtonId, false); 
                        m_utm.refreshElement(saveButtonId);                
                    }
                    
                    String message = MessageFormat.format(Utils.mri("INFORMATION_SAVED_SUCCESSFULLY"),
                            dialog.getSelectedHistoryFile().getQualifiedDisplayName(env));
        
                    new AuimlTaskMessage(message, 
                                         2, 
                                         0, 
                                         env, 
                                         utm).display();
                }
                
                // Remember the last schema and table names, regardless of save vs. open
                final SQLIdentifier selectedSchemaName = dialog.getSchemaObject().getName();
                final SQLIdentifier tableNameObject = dialog.getTableNameObject();
                
                if (tabid.startsWith("DBF_HealthCenter_Overview_Tab"))
                {
                    setOverviewLastHistoryNameSchema(selectedSchemaName);
                    setOverviewLastHistoryNameTable(tableNameObject);
                }
                else if (tabid.startsWith("DBF_HealthCenter_SizeLimits_Tab"))
                {
                    setSizeLimitLastHistoryNameSchema(selectedSchemaName);
                    setSizeLimitLastHistoryNameTable(tableNameObject);
                }
                else if (tabid.startsWith("DBF_HealthCenter_DesignLimits_Tab"))
                {
                    setDesignLimitLastHistoryNameSchema(selectedSchemaName);
                    setDesignLimitLastHistoryNameTable(tableNameObject);
                }
                else if (tabid.startsWith("DBF_HealthCenter_EnvironmentalLimits_Tab"))
                {
                    setEnvironmentalLimitLastHistoryNameSchema(selectedSchemaName);
                    setEnvironmentalLimitLastHistoryNameTable(tableNameObject);
                }
                else if (tabid.startsWith("DBF_HealthCenter_Activity_Tab"))
                {
                    setActivityLastHistoryNameSchema(selectedSchemaName);
                    setActivityLastHistoryNameTable(tableNameObject);
                }
            }
            
        } 
        catch (SQLException e) 
        {
            // SQLSTATEs 42821, 42703 and 42802 are taken to mean the chosen table's columns do not
            // match what the procedure writes, so the user gets a "not a valid history file"
            // message naming the file and tab instead of the raw SQL error. Any other SQLException
            // is shown as is.
            if (e.getSQLState().equals("42821") || e.getSQLState().equals("42703") || e.getSQLState().equals("42802"))
            {
                String tabName = null;
                if (tabid.startsWith("DBF_HealthCenter_Activity_Tab"))
                {
                    tabName = Utils.mri("HEALTH_CENTER_ACTIVITY");
                }
                else if (tabid.startsWith("DBF_HealthCenter_DesignLimits_Tab"))
                {
                    tabName = Utils.mri("DESIGN_LIMIT");
                }
                else if (tabid.startsWith("DBF_HealthCenter_Overview_Tab"))
                {
                    tabName = Utils.mri("HEALTH_CENTER_OVERVIEW");
                }
                else if (tabid.startsWith("DBF_HealthCenter_SizeLimits_Tab"))
                {
                    tabName = Utils.mri("SIZE_LIMIT");
                }
                else if (tabid.startsWith("DBF_HealthCenter_EnvironmentalLimits_Tab"))
                {
                    tabName = Utils.mri("ENVIRONMENTAL_LIMIT");
                }
                
                // dialog is never null here, because every statement that can throw SQLException
                // runs after the chooser has been created.
                String message = MessageFormat.format(Utils.mri("HEALTH_CENTER_NOT_VALID_HISTORY_FILE"), 
                                                      dialog.getSelectedHistoryFile().getQualifiedDisplayName(env),
                                                      tabName);
                
                new AuimlTaskMessage(message, 
                                     2, 
                                     0, 
                                     env, 
                                     utm).display();
            }
            else
            {
                new AuimlTaskMessage(e, 
                                     env, 
                                     utm).display();
            }
            
        } 
        catch (Exception e) 
        {
            new AuimlTaskMessage(e, 
                                 env, 
                                 utm).display();
        }
    }
    
    
    /**
     * Loads the environmental limit thresholds into the shared dialog fields, shows the dialog,
     * and refreshes the tab only when a committed change has set the retrieve flag.
     */
    private void changeEnvironmentLimitThreshholds()
    {
        // m_activeTab must be set before the dialog opens, because the commit and cancel listener
        // uses it to decide which tab's thresholds to copy back.
        m_activeTab = "DBF_HealthCenter_EnvironmentalLimits_Tab";
        
        setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdEnvironmentalLimit());
        setCriticalStatusThreshold(getCriticalStatusThresholdEnvironmentalLimit());

        changeStatusThresholdDialog("DBF_HealthCenter_Change_Status_Threshold");

        // The flag starts out true, so this tab is also refreshed after a cancel until a refresh
        // clears the flag.
        if (m_bNeedToRetrieveEnvironmentalLimits)
        {
            refreshEnvironmentalLimitsTab();
        }
    }
    
    
    /**
     * The activity tab keeps its own dialog fields and dialog panel, separate from the fields
     * shared by the limit tabs.
     */
    private void changeActivityThreshholds()
    {
        m_activeTab = "DBF_HealthCenter_Activity_Tab";
        
        setApproachingLimitStatusThresholdActivityTab(getApproachingLimitStatusThresholdActivity());
        setCriticalStatusThresholdActivityTab(getCriticalStatusThresholdActivity());

        changeStatusThresholdDialog("DBF_HealthCenter_Change_Status_Threshold_Activity_Tab");

        if (m_bNeedToRetrieveActivity)
        {
            // Only the first selected settings group is used for the refresh.
            refreshActivityTab(getActivitySettingsGroupSelection()[0]);
        }
    }
        
    
    private void changeSizeLimitThreshholds()
    {
        m_activeTab = "DBF_HealthCenter_SizeLimits_Tab";
        
        setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdSizeLimit());
        setCriticalStatusThreshold(getCriticalStatusThresholdSizeLimit());

        changeStatusThresholdDialog("DBF_HealthCenter_Change_Status_Threshold");

        if (m_bNeedToRetrieveSizeLimits)
        {
            refreshSizeLimitsTab(getSizeSettingsGroupSelection()[0]);
        }
    }
        
    
    private void changeDesignLimitThreshholds()
    {
        m_activeTab = "DBF_HealthCenter_DesignLimits_Tab";
        
        setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdDesignLimit());
        setCriticalStatusThreshold(getCriticalStatusThresholdDesignLimit());

        changeStatusThresholdDialog("DBF_HealthCenter_Change_Status_Threshold");

        if (m_bNeedToRetrieveDesignLimits)
        {
            refreshDesignLimitsTab(getDesignSettingsGroupSelection()[0]);
        }
    }

    
    private void changeSystemLimitThreshholds()
    {
        m_activeTab = "DBF_HealthCenter_SystemLimits_Tab";
        
        setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdSystemLimits());
        setCriticalStatusThreshold(getCriticalStatusThresholdSystemLimits());

        changeStatusThresholdDialog("DBF_HealthCenter_Change_Status_Threshold");

        if (m_bNeedToRetrieveSystemLimits)
        {
            refreshSystemLimitsTab(getSystemLimitsSettingsGroupSelection()[0]);
        }
    }

    
    /**
     * Opens the threshold dialog modally against this bean. On commit, the shared dialog values
     * are copied into the active tab's stored thresholds and its retrieve flag is set; on cancel,
     * the dialog values are put back from the stored ones, so the next time the dialog opens it
     * starts from the stored thresholds.
     */
    private void changeStatusThresholdDialog(String dialogName)
    {
        try
        {
            UserTaskManager utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", 
                                                      null, // Language
                                                       dialogName,
                                                       new DataBean[] {this},
                                                       null,
                                                       m_utm,
                                                       getClass().getClassLoader());

            utm.setCaptionText(dialogName, MessageFormat.format(Utils.mri("PANEL_TITLE_HEALTH_CENTER_STATUS_THRESHOLD"), m_env.getSystemAndDBForPanelTitle()));
            utm.setCaptionImageSrc(dialogName, "mrm_resources/icons/databasehealthcenter16.gif");

            TaskActionListener taskActionListener = new TaskActionListener()
            {
                @Override
                public void actionPerformed(TaskActionEvent te)
                {
                    String actionCommand = te.getActionCommand();
                    
                    if (actionCommand.equals("COMPLETE")) 
                    {
                        if (m_activeTab.equals("DBF_HealthCenter_SizeLimits_Tab"))
                        {
                            setApproachingLimitStatusThresholdSizeLimit(getApproachingLimitStatusThreshold());
                            setCriticalStatusThresholdSizeLimit(getCriticalStatusThreshold());
                            m_bNeedToRetrieveSizeLimits = true;
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_DesignLimits_Tab"))
                        {
                            setApproachingLimitStatusThresholdDesignLimit(getApproachingLimitStatusThreshold());
                            setCriticalStatusThresholdDesignLimit(getCriticalStatusThreshold());
                            m_bNeedToRetrieveDesignLimits = true;
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_EnvironmentalLimits_Tab"))
                        {
                            setApproachingLimitStatusThresholdEnvironmentalLimit(getApproachingLimitStatusThreshold());
                            setCriticalStatusThresholdEnvironmentalLimit(getCriticalStatusThreshold());
                            m_bNeedToRetrieveEnvironmentalLimits = true;
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_Activity_Tab"))
                        {
                            setApproachingLimitStatusThresholdActivity(getApproachingLimitStatusThresholdActivityTab());
                            setCriticalStatusThresholdActivity(getCriticalStatusThresholdActivityTab());
                            m_bNeedToRetrieveActivity = true;
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_SystemLimits_Tab"))
                        {
                            setApproachingLimitStatusThresholdSystemLimits(getApproachingLimitStatusThreshold());
                            setCriticalStatusThresholdSystemLimits(getCriticalStatusThreshold());
                            m_bNeedToRetrieveSystemLimits = true;
                        }
                    }
                    else if (actionCommand.equals("CANCEL")) 
                    {
                        if (m_activeTab.equals("DBF_HealthCenter_SizeLimits_Tab"))
                        {
                            // Cancel puts the shared fields back to the stored values, because the
                            // dialog may already have edited them through the data bean.
                            setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdSizeLimit());
                            setCriticalStatusThreshold(getCriticalStatusThresholdSizeLimit());
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_DesignLimits_Tab"))
                        {
                            setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdDesignLimit());
                            setCriticalStatusThreshold(getCriticalStatusThresholdDesignLimit());
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_EnvironmentalLimits_Tab"))
                        {
                            setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdEnvironmentalLimit());
                            setCriticalStatusThreshold(getCriticalStatusThresholdEnvironmentalLimit());
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_Activity_Tab"))
                        {
                            setApproachingLimitStatusThresholdActivityTab(getApproachingLimitStatusThresholdActivity());
                            setCriticalStatusThresholdActivityTab(getCriticalStatusThresholdActivity());
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_SystemLimits_Tab"))
                        {
                            setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdSystemLimits());
                            setCriticalStatusThreshold(getCriticalStatusThresholdSystemLimits());
                        }
                    }
                }
            };

            utm.addCommitListener(taskActionListener);
            utm.addCancelListener(taskActionListener);
            // Button3 is hidden on this dialog.
            utm.setShown("Button3", false);

            // invoke() is expected to block until the dialog closes, so the caller's retrieve-flag
            // check sees the result of the commit.
            utm.invoke();                   
            
        }
        catch (Exception e) 
        {
            new AuimlTaskMessage(e, m_env, m_utm).display();
        }
    }

    /**
     * Reads the overview data again. The retrieve flag is cleared only when data came back, so an
     * empty result leads to another retrieval next time.
     */
    private void refreshOverviewTab()
    {
        try
        {
            boolean hasData = retrieveOverviewData();

            if (hasData)
            {
                m_bNeedToRetrieveOverview = false;
            }

            // Saving to history is only possible when there is data to save.
            m_utm.setEnabled("DBF_HealthCenter_Overview_Tab.SAVE_BTN", hasData);
            m_utm.setCaptionText("DBF_HealthCenter_Overview_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), Utils.mri("METRIC"), getOverviewCollectionTimestamp()));

            refreshControls("DBF_HealthCenter_Overview_Tab.SAVE_BTN", "DBF_HealthCenter_Overview_Tab");
        }
        catch (Exception e) 
        {
            new AuimlTaskMessage(e, m_env, m_utm).display();     
        }
    }
}
