/*
 * Holds a job's three identifying parts (number, user and name) and a system name, and turns them
 * into qualified job strings in either part order. The static parse method does the reverse: a
 * regex picks the input's format and a private helper splits it into a new instance. toIAccessJob
 * and getJobLog use the AS400 from a DBEnvironment to build toolbox Job and JobLog objects, which
 * isActive uses to check the job's status. showJobLog runs an asynchronous task that builds an SQL
 * query over QSYS2.JOBLOG_INFO from toString() and opens a result-set window on the EDT whose
 * refresher re-runs that query. When the environment is temporary, closing the window or failing
 * to open it closes the environment.
 */
package com.ibm.iaccess.plugins.db;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400JDBCCallableStatement;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobLog;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.base.gui.AcsResultSetWindow;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;

/**
Representation of an i job.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsJob
implements AcsConstants
{
    /** Permutations of job name */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public enum Order
    {
        /**
         * NUMBER_USER_NAME is also the order of toString(), the fallback branch in
         * getQualifiedJobName, and the order parse chooses when both outer parts are six digits.
         */
        NUMBER_USER_NAME, // 123456 ABCDEF XYZ
        NAME_USER_NUMBER, // XYZ ABCDEF 123456
        ;
    }

    /**
     * The String constructor and every setter store trimmed values and replace null with an empty
     * string. The Job constructor copies the toolbox values as they are returned, without that
     * step.
     */
    protected String m_jobNumber = null;
    protected String m_jobUser = null;
    protected String m_jobName = null;
    protected String m_systemName = null;

    /**
     * Constructor
     * @param jobNumber e.g. "123456"
     * @param jobUser e.g. "FOOBARR"
     * @param jobName e.g. "QZDASOINIT"
     * @param host the host name/ip
     */
    public AcsJob(String jobNumber, String jobUser, String jobName, String host)
    {
        // Null becomes "" so that later calls such as length() in the padding methods and string
        // building in getQualifiedJobName never see null; for example, " QZDASOINIT " is stored as
        // "QZDASOINIT".
        m_jobNumber= jobNumber==null ? "" : jobNumber.trim();
        m_jobUser= jobUser==null ? "" : jobUser.trim();
        m_jobName= jobName==null ? "" : jobName.trim();
        // parse passes "" here, so parsed jobs carry an empty system name until setSystemName is
        // called.
        m_systemName= host==null ? "" : host.trim();
    }

    /**
     * Needs a non-null job whose getSystem() is non-null, because both are dereferenced; the
     * values are not trimmed or null-checked.
     */
    public AcsJob(Job job)
    {
        m_jobName= job.getName();
        m_jobUser= job.getUser();
        m_jobNumber= job.getNumber();
        // The system name comes from the AS400 object the job was created with, not from a host
        // string.
        m_systemName= job.getSystem().getSystemName();
    }

    /** @return an iAccess Job object that represents this DBC Job */
    public Job toIAccessJob(DBEnvironment env)
    {
        // If getAS400 throws, the warning is logged and system stays null, so a Job with a null
        // system is still returned; errors then surface only when that Job is used.
        AS400 system= null;
        try
        {
            system= env.getAS400();
        }
        catch (Exception e)
        {
            AcsLogUtil.logWarning(e);
        }
        // The toolbox Job constructor takes name, user, number, which is the reverse of how
        // toString() orders the parts.
        return new Job(system, m_jobName, m_jobUser, m_jobNumber);
    }

    /** @return true if this is an active job on the given system. */
    public boolean isActive(DBEnvironment env)
    {
        boolean isActive= false;
        try
        {
            // getStatus() goes to the server; any failure, including a null system from
            // toIAccessJob, is logged and reported as not active. Only the exact status string
            // "*ACTIVE" counts as active.
            isActive= toIAccessJob(env).getStatus().equals("*ACTIVE");
        }
        catch (Exception e)
        {
            AcsLogUtil.logWarning(e);
        }
        return isActive;
    }

    /**
     * Sets the job number.
     * @param jobNumber
     */
    public void setJobNumber(String jobNumber)
    {
        m_jobNumber = jobNumber==null ? "" : jobNumber.trim();;
    }

    /**
     * Gets the job number.
     * @return jobNumber
     */
    public String getJobNumber()
    {
        return m_jobNumber;
    }

    /**
     * Sets the job user.
     * @param jobUser
     */
    public void setJobUser(String jobUser)
    {
        m_jobUser = jobUser==null ? "" : jobUser.trim();
    }

    /**
     * Gets the job user.
     * @return jobUser
     */
    public String getJobUser()
    {
        return m_jobUser;
    }

    /**
     * Sets the job name.
     * @param jobName
     */
    public void setJobName(String jobName)
    {
        m_jobName = jobName==null ? "" : jobName.trim();
    }

    /**
     * Gets the job name.
     * @return jobName
     */
    public String getJobName()
    {
        return m_jobName;
    }

    /** @param systemName the systemName to set */
    public void setSystemName(String systemName)
    {
        m_systemName = systemName==null ? "" : systemName.trim();
    }

    /** @return the systemName */
    public String getSystemName()
    {
        return m_systemName;
    }

    /** Pads the job user with spaces to be 10 chars long. Used to make the job name look tidy. */
    public String getJobUserPadded()
    {
        // Appends one space per missing character up to 10; a value of 10 or more characters makes
        // the loop bound zero or negative, so it is returned unchanged. For example, "QUSER" (5
        // chars) gets 5 spaces, giving 10.
        String jobUser = new String(m_jobUser);
        for (int i=0; i < (10 - m_jobUser.length()); i++)
        {
            jobUser = jobUser + " ";
        }
        return jobUser;
    }

    /** Pads the job name with spaces to be 10 chars long. Used to make the job name look tidy. */
    public String getJobNamePadded()
    {
        // Same padding rule as the user: "QZDASOINIT" is already 10 chars and comes back as is,
        // while "ABC" gets 7 spaces.
        String jobName = new String(m_jobName);
        for (int i=0; i < (10 - m_jobName.length()); i++)
        {
            jobName = jobName + " ";
        }
        return jobName;
    }

    /**
     * @param padded true if you want the individual parts of the job name padded to 10 chars. Probably a good thing to
     * do, for display. Makes the job name easier to read.
     * @param separated true if you want the name parts separated, e.g. 123456/FOOBAR/ABCDEF
     * @param capitalized true if you want the name parts to have their first chars upper-capitalized (e.g. Qzdasoinit)
     * @return the job name either as number/user/name or name/user/number
     */
    public String getQualifiedJobName(Order order, boolean padded, boolean separated, boolean capitalized)
    {
        // st1..st3 hold the first, middle and last parts in output order; the job number is never
        // padded or capitalized in either order.
        String st1= null, st2= null, st3= null;
        // A null order makes this enum switch throw NullPointerException before any branch runs.
        switch (order)
        {
            // Name first, then user, then number; capitalizing touches only name and user.
            case NAME_USER_NUMBER:
                st1= padded ? getJobNamePadded() : getJobName();
                st2= padded ? getJobUserPadded() : getJobUser();
                st3= getJobNumber();
                if (capitalized)
                {
                    st1= AcsStringUtil.upperFirstCharOnly(st1);
                    st2= AcsStringUtil.upperFirstCharOnly(st2);
                }
                break;
            // NUMBER_USER_NAME and any other value take this branch: number first, then user, then
            // name.
            case NUMBER_USER_NAME:
            default:
                st1= getJobNumber();
                st2= padded ? getJobUserPadded() : getJobUser();
                st3= padded ? getJobNamePadded() : getJobName();
                if (capitalized)
                {
                    st2= AcsStringUtil.upperFirstCharOnly(st2);
                    st3= AcsStringUtil.upperFirstCharOnly(st3);
                }
                break;
        }
        // The separator is "/" or nothing. With number 123456, user QUSER, name QZDASOINIT, padded
        // and separated gives "123456/QUSER     /QZDASOINIT"; not padded and not separated gives
        // "123456QUSERQZDASOINIT".
        return st1+(separated?"/":"")+st2+(separated?"/":"")+st3;
    }

    /** @return the job name as number/username/jobname, separated, not capitalized, and not padded */
    @Override
    public String toString()
    {
        // This exact form is what showJobLog passes to JOBLOG_INFO and puts in the window title.
        return getQualifiedJobName(Order.NUMBER_USER_NAME, false, true, false);
    }

    /**
     * Shows the job log for this job
     *
     * @param _env DBEnvironment to use to get A400 object
     * @param _parent the parent component to make the table a child of
     * @param _toDisable a component to disable while we're getting the job log. (Like the OK button, or whatever else
     * invoked the showJobLog() method in the first place.) null means don't disable anything.
     */
    public void showJobLog(DBEnvironment _env,
                           Component     _parent,
                           Component     _toDisable)
    {
        // Passes false for bTempEnv, so the caller's environment stays open after the window
        // closes.
        showJobLog(_env, false, _parent, _toDisable);
    }

    /**
     * Shows the job log for this job
     *
     * @param _env DBEnvironment to use to get A400 object
     * @param bTempEnv if true, the connection is temporary and needs to be closed when the window closes
     * @param _parent the parent component to make the table a child of
     * @param _toDisable a component to disable while we're getting the job log. (Like the OK button, or whatever else
     * invoked the showJobLog() method in the first place.) null means don't disable anything.
     */
    public void showJobLog(final DBEnvironment _env,
                           final boolean       bTempEnv,
                           final Component     _parent,
                           final Component     _toDisable)
    {
        // The retrieval runs as an asynchronous task parented to _parent; only the window building
        // is sent back to the EDT further down.
        AcsPleaseWaitDialog.runTaskAsynchronously(_parent,
                                                  new Runnable()
                                                  {
                                                      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                                                      public void run()
                                                      {
                                                          try
                                                          {
                                                              // The component is disabled before any server work;
                                                              // the finally block re-enables it whether the task
                                                              // succeeds or fails.
                                                              if (null != _toDisable)
                                                              {
                                                                  AcsGuiUtils.enableComponents(false, new Component[] { _toDisable });
                                                              }

                                                              // Loading the job's statistics contacts the server
                                                              // for this job. Any exception, such as for a job
                                                              // that cannot be found, jumps to the catch block, so
                                                              // no window is built and a message is shown instead.
                                                              toIAccessJob(_env).loadStatistics();

                                                              // Captured as a final local because the SQL text and
                                                              // the window title both need it inside the inner
                                                              // classes.
                                                              final String jobName = AcsJob.this.toString();

                                                              // Each job log column is aliased to a localized
                                                              // heading in double quotes, so the result-set table
                                                              // shows translated column names.
                                                              StringBuffer sql = new StringBuffer("SELECT ");
                                                              sql.append("MESSAGE_ID \""+Utils.mri(AcsMriKeys_db.COLUMN_MESSAGE_ID)+"\"" + ",");
                                                              sql.append("MESSAGE_TEXT \""+Utils.mri(AcsMriKeys_db.COLUMN_MESSAGE)+"\"" + ",");
                                                              sql.append("MESSAGE_TIMESTAMP \""+Utils.mri(AcsMriKeys_db.COLUMN_SENT)+"\"" + ",");
                                                              sql.append("SEVERITY \""+Utils.mri(AcsMriKeys_db.COLUMN_SEVERITY)+"\"" + ",");
                                                              sql.append("MESSAGE_TYPE \""+Utils.mri(AcsMriKeys_db.JOB_TYPE)+"\"" + ",");
                                                              sql.append("MESSAGE_SUBTYPE \""+Utils.mri(AcsMriKeys_db.JOB_SUBTYPE)+"\"" + ",");
                                                              // The two formatting markers in the second-level
                                                              // text are turned into line breaks: &N becomes a
                                                              // line feed (UX'000A') and &P becomes a line feed
                                                              // followed by four spaces, so the wrapped cell shows
                                                              // separate lines.
                                                              sql.append("REPLACE(REPLACE(MESSAGE_SECOND_LEVEL_TEXT, '&N', UX'000A'), '&P', CONCAT(UX'000A','    ')) \""+Utils.mri(AcsMriKeys_db.COLUMN_SECOND_LEVEL_TEXT)+"\"" + ",");
                                                              sql.append("FROM_USER \""+Utils.mri(AcsMriKeys_db.COLUMN_FROM_USER)+"\"" + ",");
                                                              sql.append("FROM_LIBRARY \""+Utils.mri(AcsMriKeys_db.COLUMN_FROM_LIBRARY)+"\"" + ",");
                                                              sql.append("FROM_PROGRAM \""+Utils.mri(AcsMriKeys_db.COLUMN_FROM_PROGRAM)+"\"" + ",");
                                                              sql.append("FROM_MODULE \""+Utils.mri(AcsMriKeys_db.COLUMN_FROM_MODULE)+"\"" + ",");
                                                              sql.append("FROM_PROCEDURE \""+Utils.mri(AcsMriKeys_db.COLUMN_FROM_PROCEDURE)+"\"" + ",");
                                                              sql.append("FROM_INSTRUCTION \""+Utils.mri(AcsMriKeys_db.COLUMN_FROM_INSTRUCTION)+"\"" + ",");
                                                              sql.append("TO_LIBRARY \""+Utils.mri(AcsMriKeys_db.COLUMN_TO_LIBRARY)+"\"" + ",");
                                                              sql.append("TO_PROGRAM \""+Utils.mri(AcsMriKeys_db.COLUMN_TO_PROGRAM)+"\"" + ",");
                                                              sql.append("TO_MODULE \""+Utils.mri(AcsMriKeys_db.COLUMN_TO_MODULE)+"\"" + ",");
                                                              sql.append("TO_PROCEDURE \""+Utils.mri(AcsMriKeys_db.COLUMN_TO_PROCEDURE)+"\"" + ",");
                                                              // The last column has no trailing comma. The FROM
                                                              // clause that follows reads the table function for
                                                              // the job named by toString() and sorts the newest
                                                              // messages first.
                                                              sql.append("TO_INSTRUCTION \""+Utils.mri(AcsMriKeys_db.COLUMN_TO_INSTRUCTION)+"\"");
                                                              // Quotes in the job name are doubled to keep the SQL literal intact
                                                              sql.append("FROM TABLE(QSYS2.JOBLOG_INFO('"+jobName.replace("'", "''")+"')) A ORDER BY MESSAGE_TIMESTAMP DESC");

                                                              // The window calls this getter to fetch rows. Each
                                                              // call prepares and runs the same SQL again on
                                                              // whatever connection _env returns at that moment.
                                                              AcsResultSetWindow.RefreshedResultSetGetter refresher = new AcsResultSetWindow.RefreshedResultSetGetter()
                                                              {
                                                                  public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                                                                  public ResultSet getRefreshResultSet()
                                                                  throws AcsException
                                                                  {
                                                                      try
                                                                      {
                                                                          AcsLogUtil.logFine("Job Log Call Statement: " + sql);
                                                                          // The result set is scroll-sensitive and read-only.
                                                                          // The cast requires the connection to be the toolbox
                                                                          // JDBC driver's; any other connection throws
                                                                          // ClassCastException, which is caught below.
                                                                          AS400JDBCCallableStatement callableStatement =
                                                                              (AS400JDBCCallableStatement) _env.getConnection().prepareCall(sql.toString(), ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
                                                                          return callableStatement.executeQuery();
                                                                      }
                                                                      catch(Exception e)
                                                                      {
                                                                          AcsLogUtil.logFine(e);
                                                                          // Every failure, from preparing or from executing,
                                                                          // reaches the window as this single exception type,
                                                                          // with the original as its cause.
                                                                          throw new AcsResultSetWindow.RefreshedResultSetGetter.HideWindowException(e);
                                                                      }
                                                                  }
                                                              };

                                                              // Swing components are created and shown on the
                                                              // event dispatch thread, while the server work above
                                                              // stays on the task's thread.
                                                              AcsGuiUtils.runOnEDT(new Runnable()
                                                              {
                                                                  public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                                                                  public void run()
                                                                  {
                                                                      AcsResultSetTable table = new AcsResultSetTable();
                                                                      table.setStickyColumnsId("RSSViewJobLog");
                                                                      // The title is filled from the qualified job name
                                                                      // and the environment's system name. The window
                                                                      // pulls its rows through the refresher.
                                                                      final AcsResultSetWindow frame= new AcsResultSetWindow(_parent,
                                                                                                                             Utils.mri(AcsMriKeys_db.TITLE_JOB_LOG, jobName, _env.getSystemName()),
                                                                                                                             table,
                                                                                                                             refresher,
                                                                                                                             null);

                                                                      frame.getTable().getTable().addMouseListener(new MouseAdapter()
                                                                      {
                                                                          public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                                                                          @Override
                                                                          public void mouseClicked(MouseEvent e)
                                                                          {
                                                                              // Reacts only to a double click that no other
                                                                              // listener has consumed; getSelectedRow() returns -1
                                                                              // when nothing is selected, which the next check
                                                                              // filters out.
                                                                              if (!e.isConsumed() && 2==e.getClickCount())
                                                                              {
                                                                                  int row= frame.getTable().getTable().getSelectedRow();
                                                                                  if (0<=row)
                                                                                  {
                                                                                      // Each double click on a selected row switches that
                                                                                      // row between normal height and a height that shows
                                                                                      // the word-wrapped text, such as the multi-line
                                                                                      // second-level text.
                                                                                      frame.getTable().getTable().toggleRowHeightForWordWrap(row);
                                                                                  }
                                                                              }
                                                                          }
                                                                      });
                                                                      // Cell selection lets the user select single cells,
                                                                      // for example to copy one message, instead of only
                                                                      // whole rows.
                                                                      frame.getTable().getTable().setCellSelectionEnabled(true);
                                                                      frame.setSize(800,500);

                                                                      // Only a temporary environment gets closing hooks; a
                                                                      // shared environment is left open for its owner.
                                                                      if (bTempEnv)
                                                                      {
                                                                          // Both close paths share one runnable: it first
                                                                          // cleans up the table, then closes the environment
                                                                          // the refresher depends on.
                                                                          final Runnable closer = new Runnable()
                                                                          {
                                                                              public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                                                                              @Override
                                                                              public void run()
                                                                              {
                                                                                  frame.getTable().cleanup();
                                                                                  AcsLogUtil.logFine("Closing temporary environment for job log");
                                                                                  _env.close();
                                                                              }
                                                                          };

                                                                          frame.addWindowListener(new WindowAdapter()
                                                                          {
                                                                              public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                                                                              @Override
                                                                              public void windowClosing(WindowEvent e)
                                                                              {
                                                                                  // Closing runs off the EDT, so closing the
                                                                                  // environment does not block the user interface
                                                                                  // while the window goes away.
                                                                                  AcsGuiUtils.runOffEDT(closer);
                                                                              }
                                                                          });

                                                                          // The window's own close action is a second way to
                                                                          // close it, so it gets the same cleanup as the
                                                                          // window-closing event.
                                                                          frame.addCloseListener(new ActionListener()
                                                                          {
                                                                              public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                                                                              @Override
                                                                              public void actionPerformed(ActionEvent e)
                                                                              {
                                                                                  AcsGuiUtils.runOffEDT(closer);
                                                                              }
                                                                          });
                                                                      }

                                                                      // The window is shown only after the mouse and close
                                                                      // listeners are attached.
                                                                      frame.setVisible(true);
                                                                  }
                                                              });
                                                          }
                                                          catch (Exception e)
                                                          {
                                                              // On failure no window exists whose listeners could
                                                              // close a temporary environment, so it is closed
                                                              // here instead.
                                                              if (bTempEnv)
                                                              {
                                                                  AcsLogUtil.logFine("Closing temporary environment for job log");
                                                                  _env.close();
                                                              }
                                                              /* by default, show the exception's message */
                                                              String msg= e.getMessage();
                                                              /* for an AS400Exception, show the text of its first server message */
                                                              if (e instanceof AS400Exception)
                                                              {
                                                                  // For a server-side error this uses the text of the
                                                                  // first message in the exception's message list
                                                                  // instead of the exception's own message.
                                                                  msg= ((AS400Exception)e).getAS400MessageList()[0].getText();
                                                              }
                                                              // The error is shown to the user as an information
                                                              // message parented to _parent rather than being
                                                              // rethrown.
                                                              AcsMsgUtil.msg(_parent,
                                                                             new AcsMessage[]
                                                                             {
                                                                                 new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, msg)
                                                                             });
                                                          }
                                                          finally
                                                          {
                                                              // Runs after both success and failure, so the
                                                              // component disabled at the start is always
                                                              // re-enabled.
                                                              if (null != _toDisable)
                                                              {
                                                                  AcsGuiUtils.enableComponents(true, new Component[] { _toDisable });
                                                              }
                                                          }
                                                      }
                                                  });
    }

    /**
     * Gets the corresponding JobLog object for this job.
     *
     * @param env environment to get the As400 from
     * @param load true if you want it to call job.load()
     * @return job log object for this job
     * @throws Exception from AS400 object call load() call
     */
    public JobLog getJobLog(DBEnvironment env, boolean load)
    throws Exception
    {
        // JobLog takes name, user, number in that order. An exception from getAS400 reaches the
        // caller unchanged.
        JobLog jobLog = new JobLog(env.getAS400(), getJobName(), getJobUser(), getJobNumber());

        if (load)
        {
            // With load false, the log object is returned without calling load.
            jobLog.load();
        }
        return jobLog;
    }

    /**
     * Parse a job name from one of several possible formats:
     * <ul>
     * <li>{@code name/user/number}</li>
     * <li>{@code number/user/name}</li>
     * </ul>
     *
     * @param jobName the text to be parsed
     * @return the parsed {@code AcsJob}
     * @throws IllegalArgumentException if the text can not be parsed into an {@code AcsJob}
     */
    public static AcsJob parse(String jobName)
    throws IllegalArgumentException
    {
        // Everything is inside the try, so any runtime failure, such as NullPointerException when
        // trim() is called on a null jobName, reaches the caller as IllegalArgumentException with
        // the original as its cause.
        try
        {
            // The regexes test the trimmed text, but the helpers get the original jobName and trim
            // each token themselves, so surrounding blanks are harmless either way.
            String trimmed = jobName.trim();

            // check for ambiguous {@code number/user/number} format
            if (trimmed.matches("[0-9]{6}\\s*/[^/]{1,10}/[0-9]{6}"))
            {
                // number/user/number is ambiguous
                AcsLogUtil.logWarning("No way to tell format of given job name, so defaulting to "
                                      + "<number>/<user>/<name>: " + jobName);
                // When both outer parts are six digits, the format cannot be told apart, so
                // number/user/name is assumed: "123456/QUSER/654321" gives number 123456 and name
                // 654321.
                return parseFromNumberUserName(jobName);
            }
            // check for {@code number/user/name} format
            else if (trimmed.matches("[0-9]{6}\\s*/[^/]{1,10}/[^/]{1,10}"))
            {
                // The first part must be exactly six digits, optionally followed by whitespace
                // before the slash; user and name are 1 to 10 characters without a slash. For
                // example, "123456/QUSER/QZDASOINIT" matches here.
                return parseFromNumberUserName(jobName);
            }
            // check for {@code name/user/number} format
            else if (trimmed.matches("[^/]{1,10}/[^/]{1,10}/[0-9]{6}"))
            {
                // Reached only when the first part is not a six-digit number; the last part must
                // be exactly six digits, as in "QZDASOINIT/QUSER/123456".
                return parseFromNameUserNumber(jobName);
            }
            else
            {
                // Anything else fails: only two parts, a seven-digit number, or a name longer than
                // 10 characters.
                throw new IllegalArgumentException(jobName);
            }
        }
        catch (Exception e)
        {
            // An IllegalArgumentException from the branches above is rethrown as it is, so it is
            // not wrapped a second time.
            if (e instanceof IllegalArgumentException)
            {
                throw (IllegalArgumentException)e;
            }
            else
            {
                throw new IllegalArgumentException(jobName, e);
            }
        }
    }

    /** Create an AcsJob from a job name string, assuming the format is <name>/<user>/<number> */
    private static AcsJob parseFromNameUserNumber(String jobName)
    {
        // Uppercases with LOC_US before splitting; the regex match guarantees exactly two slashes,
        // so there are three tokens. Tokens are trimmed and the system name is empty:
        // "qzdasoinit/quser/123456" gives name QZDASOINIT, user QUSER, number 123456.
        String[]toks = jobName.toUpperCase(LOC_US).split("/");
        return new AcsJob(toks[2].trim(), toks[1].trim(), toks[0].trim(), "");
    }

    /** Create an AcsJob from a job name string, assuming the format is <number>/<user>/<name> */
    private static AcsJob parseFromNumberUserName(String jobName)
    {
        // Same split as the other helper with the tokens read in the other order: "123456
        // /quser/qzdasoinit" gives number 123456 (the blank before the slash is trimmed), user
        // QUSER, name QZDASOINIT.
        String[]toks = jobName.toUpperCase(LOC_US).split("/");
        return new AcsJob(toks[0].trim(), toks[1].trim(), toks[2].trim(), "");
    }
}
