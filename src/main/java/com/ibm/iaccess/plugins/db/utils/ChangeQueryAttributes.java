/*
 * Drives a dialog where the user changes query attributes for a list of jobs. The constructor
 * converts any given jobs, and show builds a UserTaskManager around a ChangeQueryAttributesBean,
 * fills the job grid, registers this object as a listener, then invokes the panel. The listener
 * methods copy panel values into the bean and enable or disable controls. On COMPLETE,
 * submitCommands checks CHGQRYA authority and the chosen options file, then runs the bean's script
 * one operation at a time. cleanUp releases the job browser, and a static helper reads the
 * connection's CURRENT DEGREE.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.as400.access.Job;
import com.ibm.as400.access.User;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Dialog for changing database manager attributes for query jobs.
 */

public class ChangeQueryAttributes implements Constants, TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener
{
    //----------------------------------- Dialog and field names.

    private static final String DIALOG_NAME = "DBF_Change_Query_Attributes";

    /**
     * Panel element names, compared in the listeners below against the element name carried by
     * each event.
     */
    public static final String PROCESSING_OPTION = "PROCESSING_OPTION";
    public static final String QUERY_OPTIONS_FILE_SCHEMA = "QUERY_OPTIONS_FILE_SCHEMA";
    public static final String JOB_LIST_GRID = "JOB_LIST_GRID";
    public static final String NUMBER_OF_TASKS = "NUMBER_OF_TASKS";
    public static final String QUERY_TEMP_STORAGE_LIMIT = "QUERY_TEMP_STORAGE_LIMIT";
    public static final String ASYNCHRONOUS_JOB_USAGE = "ASYNCHRONOUS_JOB_USAGE";
    public static final String APPLY_TO_REMOTE_JOBS = "APPLY_TO_REMOTE_JOBS";

    public static final String ADD_BTN = "ADD_BTN";
    public static final String REMOVE_BTN = "REMOVE_BTN";
    /**
     * The value differs from the constant's name; actionPerformed and setCaptionText use the
     * value, so the panel element is addressed as EDIT_OPTIONS_BTN.
     */
    public static final String VIEW_OPTIONS_BTN = "EDIT_OPTIONS_BTN";
    public static final String SHOW_COMMAND_BTN = "SHOW_COMMAND_BTN";
    public static final String HELP_BTN = "HELP_BTN";

    /**
     * Processing requires authority to the following CL commands.
     */
    private static final String CHGQRYA = "CHGQRYA";

    //----------------------------------- Private data members.

    private DBEnvironment m_env = null;
    /**
     * Set in show before any listener is registered, so every listener method sees it set.
     */
    private UserTaskManager m_utm = null;
    /**
     * Parent manager for a modal dialog, and the manager used to report errors raised in show
     * before m_utm exists.
     */
    private UserTaskManager m_utmOfInvoker = null;
    private boolean m_bModal = false;

    /**
     * Jobs passed to the constructor, already converted with m_env; show adds them to the bean's
     * grid after initializeDataBeans.
     */
    final ArrayList<Job> m_initialJobs = new ArrayList<Job>();

    private ChangeQueryAttributesBean m_cqab = null;
    /**
     * Created on the first Add, then reused; cleanUp destroys it and clears the field, so a later
     * Add builds a new one.
     */
    private BrowseJobs m_jobBrowser = null;

    //========================================================================================

    /**
     * Constructor.
     */
    public ChangeQueryAttributes(DBEnvironment env, UserTaskManager mgrInvoker, boolean bModal, AcsJob... jobs)
    {
        m_env = env;
        m_utmOfInvoker = mgrInvoker;
        m_bModal = bModal;
        // A null or empty varargs array leaves the list empty; each AcsJob is converted with
        // toIAccessJob using the same environment.
        if (jobs != null && jobs.length > 0)
            for (AcsJob aj : jobs)
                m_initialJobs.add(aj.toIAccessJob(m_env));
    }

    /**
     * Show the dialog.
     */
    public void show()
    {
        try
        {
            // Construct, set up, and invoke UserTaskManager.

            m_cqab = new ChangeQueryAttributesBean();
            m_cqab.setEnvironment(m_env);

            // Only a modal dialog passes the invoker's manager as parent; the non-modal one passes
            // null in that position.
            if (m_bModal)
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI",
                                            null, DIALOG_NAME, new DataBean[] {m_cqab}, null,
                                            m_utmOfInvoker, this.getClass().getClassLoader());
            else
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI",
                                            null, DIALOG_NAME, new DataBean[] {m_cqab}, null,
                                            null, this.getClass().getClassLoader());

            // The bean gets its manager only after the manager is built, because the manager needs
            // the bean first.
            m_cqab.setUTM(m_utm);

            // Set up window title.
            m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format
                                 (Utils.mri("PANEL_TITLE_CHANGE_QUERY_ATTRIBUTES"),
                                  new Object[] {m_env.getSystemAndDBForPanelTitle()}));
            m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/changequeryattributes16.gif");

            // Initialize panel with current query attribute settings.
            m_utm.initializeDataBeans();

            // Show initial jobs, if any, in job grid.
            m_cqab.addJobs(m_initialJobs);

            // Listen for dialog events.
            m_utm.addTaskActionListener(this);
            m_utm.addCancelListener(this);
            m_utm.addCommitListener(this);
            m_utm.addTaskNotifyCompleteListener(this, PROCESSING_OPTION);
            m_utm.addTaskNotifyCompleteListener(this, QUERY_OPTIONS_FILE_SCHEMA);
            m_utm.addTaskSelectionListener(this, JOB_LIST_GRID);

            // Initial dialog states.
            m_utm.setEnabled(NUMBER_OF_TASKS, false);
            m_utm.setShown(QUERY_TEMP_STORAGE_LIMIT, true);
            // The asynchronous job usage and remote-job controls are shown only when the DB2
            // Multisystem product is installed.
            m_utm.setShown(ASYNCHRONOUS_JOB_USAGE, m_env.isDB2MultiSystemProductInstalled());
            m_utm.setShown(APPLY_TO_REMOTE_JOBS, m_env.isDB2MultiSystemProductInstalled());
            m_utm.setCaptionText(VIEW_OPTIONS_BTN, Utils.mri(AcsMriKeys_db.MENUITEM_VIEW));
            m_utm.setShown(HELP_BTN, false);

            // Invoke runs last, after all listeners and element states are in place.
            m_utm.invoke();
        }
        catch (Exception e)
        {
            // Any failure while building or showing the panel is reported against the invoker's
            // manager.
            new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
        }
    }

    /**
     * Listener for user task action events (commit/cancel/buttons).
     */
    public void actionPerformed(TaskActionEvent e)
    {
        // COMPLETE and CANCEL are handled first; any other command is matched against button
        // element names, and an unknown one is ignored.
        String sActionCmd = e.getActionCommand();
        if (sActionCmd.equals("COMPLETE"))
        {
            // A false result from submitCommands is passed back to the caller as
            // IllegalUserDataException.
            if (!submitCommands())
                throw new IllegalUserDataException();
        }
        else if (sActionCmd.equals("CANCEL"))
            cleanUp();
        else if (sActionCmd.equals(ADD_BTN))
            showJobBrowser();
        else if (sActionCmd.equals(REMOVE_BTN))
            m_cqab.removeSelectedJobs();
        else if (sActionCmd.equals(VIEW_OPTIONS_BTN))
            viewOptionsFile();
        else if (sActionCmd.equals(SHOW_COMMAND_BTN))
            showCommand();
    }

    /**
     * Listener for element commit events.
     */
    public void taskCompleted(TaskNotifyCompleteEvent e)
    {
        try
        {
            String sName = e.getElementName();
            // The edited element is stored into the bean first, so the checks below read its new
            // value.
            m_utm.storeElement(sName);

            // Number of tasks starts disabled in show. It is enabled only when the chosen
            // processing option equals the localized SPECIFY_NUMBER_OF_TASKS text, and any other
            // option disables it again.
            if (sName.equals(PROCESSING_OPTION))
                m_utm.setEnabled(NUMBER_OF_TASKS, m_cqab.getProcessingOption().equals(Utils.mri("SPECIFY_NUMBER_OF_TASKS")));
            else if (sName.equals(QUERY_OPTIONS_FILE_SCHEMA))
                m_utm.refreshElement(QUERY_OPTIONS_FILE_SCHEMA);
        }
        catch (Exception ex)
        {
            // Errors here are shown against this dialog's own manager, not the invoker's.
            new AuimlTaskMessage(ex, m_env, m_utm).display();
        }
    }

    /**
     * Listener for list selection events.
     */
    public void selectionChanged(TaskSelectionEvent e)
    {
        String sName = e.getElementName();
        if (sName.equals(JOB_LIST_GRID))
        {
            try
            {
                // A failed store is only logged; the Remove button is still updated from the
                // selection the bean holds.
                m_utm.storeElement(JOB_LIST_GRID);
            }
            catch (Exception ex)
            {
                AcsLogUtil.logFine(ex);
            }
            // Remove is enabled only while at least one job row is selected.
            m_utm.setEnabled(REMOVE_BTN, m_cqab.getJobsSelection().length > 0);
        }
    }

    //========================================================================================

    /**
     * Execute changes by replaying the script.
     */
    private boolean submitCommands()
    {
        // Make sure user has authority to the CL commands.

        try
        {
            // Requires *USE authority to the CHGQRYA command in QSYS. Without it, an error naming
            // the user, the authority and the command is raised and displayed by the catch below.
            if (!Utils.checkObject(m_env, NameFactory.createSystemIdentifierQuiet(CHGQRYA, NameOrigin.HARD_CODED.SYSTEM_ORDINARY),
                                   NameConstants.QSYS, "*CMD", "*USE", false))
                throw new Exception(MessageFormat.format(Utils.mri("USER_LACKS_REQUIRED_OBJECT_AUTHORITY"),
                                                         new Object[] {m_env.getUser(), Utils.getDisplayAuthority(m_env, "*USE"), CHGQRYA}));

            // Below V6R1M0, job control special authority is also checked; any exception from that
            // check is caught below and ends the submit with false.
            if (!m_env.atVRMOrHigher(V6R1M0))
                Utils.checkUserAuthority(m_env, User.SPECIAL_AUTHORITY_JOB_CONTROL);
        }
        catch (Exception e)
        {
            new AuimlTaskMessage(e, m_env, m_utm).display();
            return false;
        }

        // Make sure the selected options file, if any, exists.

        if (m_cqab.isUseOptionsFile())
        {
            // The options file is verified only when the bean says one is used.
            Schema schOptionsFileSchema = m_cqab.getOptionsFileSchemaObject();
            boolean bFailure = false;

            try
            {
                schOptionsFileSchema.retrieveData(m_env);
            }
            catch (Exception e)
            {
                // A failure to retrieve the schema skips the existence check below. The user is
                // asked whether to go on, and any result other than 3 ends the submit with false.
                bFailure = true;
                // Ask whether to continue; 3 is the result for continuing.
                AuimlTaskMessage atm = new AuimlTaskMessage(e.getMessage() + "\r\n" + "\r\n" + Utils.mri("CONTINUE_PROMPT"),
                                                            4, 3,
                                                            m_env, m_utm);
                int rtnMsg = atm.display();
                if (rtnMsg != 3)
                    return false;
            }

            if (!bFailure)
            {
                // Looks for the QAQQINI object under the schema's system name. If it is missing,
                // the user is asked again, and only 3 continues.
                boolean bExists = Utils.checkObject(m_env, NameConstants.QAQQINI, schOptionsFileSchema.getSystemName());

                if (!bExists)
                {
                    AuimlTaskMessage atm = new AuimlTaskMessage
                        (MessageFormat.format(Utils.mri("QUERY_OPTIONS_FILE_DOES_NOT_EXIST"), new Object[] {m_cqab.getOptionsFileSchema()})
                         + "\r\n" + "\r\n"
                         + Utils.mri("CONTINUE_PROMPT"),
                         4, 3,
                         m_env, m_utm);
                    int rtnMsg = atm.display();
                    if (rtnMsg != 3)
                        return false;
                }
            }
        }

        // Commands are replayed from the bean's script, starting at its current operation index.
        Script script = m_cqab.getScript();
        boolean bFailure = false;

        // The loop ends once the operation index reaches the script size. After a failure the
        // catch advances the index, so each failed operation is reported once and the loop keeps
        // moving.
        while (script.getOperationIndex() < script.size())
        {
            try
            {
                script.execute(true);
            }
            catch (Exception e)
            {
                bFailure = true;

                // The operation at the current index is the one that failed; its description goes
                // into the message.
                ScriptOperation so = script.get(script.getOperationIndex());
                Exception exception = new Exception(MessageFormat.format(Utils.mri("ACTION_FAILED"), new Object[] {so.getDescription()}));

                // The last operation offers a different button set.
                int buttons = 8;
                // For example, with 3 operations a failure at index 2 uses button set 2, while
                // failures at index 0 or 1 use 8.
                if (script.getOperationIndex() == script.size() - 1)
                    buttons = 2;

                AuimlTaskMessage atm = new AuimlTaskMessage(exception, 1,
                                                            null, buttons, m_env, m_utm);
                int nResult = atm.display();

                // A result of 7 returns false at once, and the remaining operations are not run.
                // Any other result skips the failed operation and goes on to the next.
                if (nResult == 7)
                    return false;
                else
                    script.incrementOperationIndex(); // Unless aborted, proceed to the next operation.
            }
        }

        // cleanUp runs only when every operation succeeded. After any failure the method returns
        // false, even if all later operations ran.
        if (!bFailure)
            cleanUp();

        return !bFailure;
    }

    /**
     * Show the job browser dialog.
     */
    private void showJobBrowser()
    {
        if (m_jobBrowser == null)
            m_jobBrowser = new BrowseJobs(m_env, m_utm, m_cqab);
        m_jobBrowser.show();
    }

    /**
     * View options file dialog.
     */
    private void viewOptionsFile()
    {
        try
        {
            // The schema field is stored and redisplayed before it is read, so the check below
            // sees what the user typed.
            m_utm.storeElement(QUERY_OPTIONS_FILE_SCHEMA);
            m_utm.refreshElement(QUERY_OPTIONS_FILE_SCHEMA);

            // A null or empty schema name only shows a message.
            if (AcsStringUtil.isNullOrEmptyString(m_cqab.getOptionsFileSchema()))
            {
                new AuimlTaskMessage(Utils.mri("MSG_SCHEMA_MUST_BE_SPECIFIED"), m_env, m_utm).display();
                return;
            }

            // If a table comes back, its schema (SQL and system names) becomes the new options
            // file schema. A null result leaves the field unchanged.
            Table table = Utils.workWithQueryOptionsFile(m_env, m_cqab.getSwingContainer(), m_cqab.getOptionsFileSchemaObject());
            if (table != null)
            {
                m_cqab.setOptionsFileSchema(DbObjectFactory.createSchema(table.getSchema(), table.getSystemSchema()));
                m_utm.refreshElement(QUERY_OPTIONS_FILE_SCHEMA);
            }
        }
        catch (IllegalUserDataException e)
        {
            // Invalid input raised while storing the field ends the action here.
            return;
        }
        catch (Exception e)
        {
            new AuimlTaskMessage(e, m_env, m_utm).display();
        }
    }

    /**
     * Show command dialog.
     */
    private void showCommand()
    {
        try
        {
            try
            {
                // Every field is copied into the bean first; invalid input ends the action at this
                // point.
                m_utm.storeAllElements();
            }
            catch (IllegalUserDataException e)
            {
                return;
            }
            // Changes are verified before the script is displayed; a failure there is shown by the
            // outer catch.
            m_cqab.verifyChanges();

            m_cqab.getScript().show(m_cqab.getSwingContainer());
        }
        catch (Exception e)
        {
            new AuimlTaskMessage(e, m_env, m_utm).display();
        }
    }

    /**
     * Clean up internal state right before dialog goes away.
     */
    private void cleanUp()
    {
        // The field is cleared after destroy, so a second call does nothing.
        if (m_jobBrowser != null)
        {
            m_jobBrowser.destroy();
            m_jobBrowser = null;
        }
    }

    //========================================================================================

    /**
     * Gets the job CURRENT DEGREE attribute.
     */

    public static String getCurrentDegree(DBEnvironment env) throws Exception
    {
        Statement s = null;
        try
        {
            // Uses the environment's connection; the statement is closed in the finally block on
            // success or failure.
            s = env.getConnection().createStatement();
            // The environment's separator joins QSYS2 and QSQPTABL, so the qualified name follows
            // the connection's naming.
            ResultSet rs = s.executeQuery("SELECT CURRENT DEGREE FROM QSYS2" + env.getSeparator() + "QSQPTABL");
            String degree = null;
            // Returns the first column of the first row, or null when the query returns no rows.
            if (rs.next()) degree = rs.getString(1);
            return degree;
        }
        finally
        {
            Utils.closeStmt(s);
        }
    }
}
