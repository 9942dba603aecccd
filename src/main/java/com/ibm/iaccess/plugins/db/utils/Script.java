/*
 * Holds an ordered list of ScriptOperation steps that can be filtered by action code, run in order
 * from a resumable index, stopped, rendered as script text and shown in the Run SQL Scripts
 * window. execute starts at m_operationIndex and moves it past each success until the first
 * failure, so a later call resumes at the step that failed. Failures are either thrown to the
 * caller or collected in the exception log. toString and show share two rendering flags: the
 * overloads that take options set them, and toString puts both back to true after each render.
 * stop either cancels the step that is running, through m_currentOperation, or sets a flag that
 * the execute loop checks after each step.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.runsql.RunSqlScripts;

import java.awt.Component;
import java.util.Vector;

/**
    Script operations are defined, executed, shown and stopped here.
 */

public class Script extends Vector<ScriptOperation> implements Constants {
    static final long serialVersionUID = 4710129234742503744L;

    /**
     * Action codes stored in ScriptOperation.getAction and matched exactly by getScriptOperations.
     */
    public static final int GENERIC_OPERATION = 0;
    public static final int DROP_INDEX = 10;
    public static final int DROP_ALIAS = 20;
    public static final int DROP_VIEW = 30;
    public static final int DROP_TABLE = 40;
    public static final int DROP_USER_DEFINED_TYPE = 50;

    public static final int DROP_SCHEMA = 90;
    public static final int CREATE_STANDARD_LIBRARY = 99;
    public static final int CREATE_SCHEMA = 100;
    public static final int LABEL_SCHEMA = 150;

    public static final int CREATE_TABLE = 200;
    public static final int ALTER_TABLE_DROP_PARTITIONING = 300;
    public static final int ALTER_TABLE_DROP_MQT = 305;
    public static final int ALTER_TABLE_DROP_NOT_NULL = 307;
    public static final int ALTER_TABLE_DROP_VERSIONING = 308;
    public static final int ALTER_TABLE_DROP_SYSTEM_PERIOD = 309;
    public static final int ALTER_TABLE = 310;
    public static final int ALTER_TABLE_ADD_MQT = 320;
    public static final int ALTER_TABLE_ALTER_MQT = 330;
    public static final int ALTER_TABLE_ADD_PARTITIONING = 350;
    public static final int ALTER_TABLE_ADD_VERSIONING = 360;
    public static final int SET_TABLE_SYSTEM_NAME = 400;
    public static final int LABEL_TABLE = 450;
    public static final int TABLE_COLUMN_LABELS = 475;
    public static final int TABLE_COLUMN_HEADINGS = 480;

    public static final int ADD_INDEX = 500;
    public static final int ALTER_INDEX = 525;
    public static final int INDEX_LABEL = 550;
    public static final int INDEX_LABEL_CHANGED = 551;

    public static final int ADD_ALIAS = 600;
    public static final int ALIAS_LABEL = 650;
    public static final int ALIAS_LABEL_CHANGED = 651;

    public static final int CREATE_VIEW = 680;
    public static final int SET_VIEW_SYSTEM_NAME = 690;

    public static final int ADD_TYPE = 700;
    public static final int TYPE_LABEL = 750;

    public static final int ADD_SEQUENCE = 800;
    public static final int ALTER_SEQUENCE = 825;
    public static final int SEQUENCE_LABEL = 850;
    public static final int DROP_SEQUENCE = 875;

    public static final int TRIGGER_CREATE = 890;
    public static final int TRIGGER_LABEL = 891;
    public static final int ALTER_TRIGGER = 892;

    public static final int DROP_ROUTINE = 900;
    public static final int CREATE_ROUTINE = 910;
    public static final int ALTER_ROUTINE = 920;
    public static final int LABEL_ROUTINE = 930;

    public static final int ADD_VARIABLE = 1000;
    public static final int ALTER_VARIABLE = 1001;
    public static final int VARIABLE_LABEL = 1002;
    public static final int DROP_VARIABLE = 1003;

    public static final int ADD_XSR_OBJECT = 1050;
    public static final int ALTER_XSR_OBJECT = 1051;
    public static final int XSR_OBJECT_LABEL = 1052;
    public static final int DROP_XSR_OBJECT = 1053;

    public static final int DROP_TEXT_INDEX = 1060;

    public static final int ADD_PERMISSION = 1070;
    public static final int ALTER_PERMISSION = 1071;
    public static final int PERMISSION_LABEL = 1072;
    public static final int DROP_PERMISSION = 1073;

    public static final int ADD_COLUMN_MASK = 1080;
    public static final int ALTER_COLUMN_MASK = 1081;
    public static final int COLUMN_MASK_LABEL = 1082;
    public static final int DROP_COLUMN_MASK = 1083;

    public static final int LABEL_CONSTRAINT = 3050;
    public static final int COMMENT_PARAMETER = 3060;

    public static final int DROP_CONSTRAINT = 3001;
    public static final int DROP_PARTITION = 3002;
    public static final int DROP_COLUMN = 3003;
    public static final int ALTER_COLUMN = 3004;
    public static final int ALTER_PARTITION = 3005;
    public static final int ADD_COLUMN = 3006;
    public static final int ADD_PARTITION = 3007;
    public static final int ADD_CONSTRAINT = 3008;
    public static final int CHANGE_MEMORY_PREFERENCE = 3009;

    public static final int HEADING_COLUMN = 3100;
    public static final int LABEL_COLUMN = 3101;

    public static final int DATA_TYPE_SEGMENT = 0;
    public static final int SEQUENCE_IDENTITY_SEGMENT = 0;

    /**
     * Statement types: ScriptOperation.execute picks the SQL or CL path from these, and toString
     * adds the CL: prefix for CL_COMMAND.
     */
    public static final int SQL_STATEMENT = 0;
    public static final int CL_COMMAND = 1;

    /**
     * Zero-based index of the next step execute will run; only successful steps, taken before any
     * failure in the same run, advance it.
     */
    private int m_operationIndex = 0;
    /**
     * Filled by execute in logging mode and by putExceptionLog; emptied only by clearExceptionLog.
     */
    private final Vector<Exception> m_exceptionLog = new Vector<Exception>();
    /**
     * Rendering options read by toString; they hold their values only until the next render.
     */
    private boolean m_bFormatWhenShowing = true;
    private boolean m_bIncludeDescriptions = true;
    /**
     * Non-null only while execute or executeOperation is running a step; stop(true) uses it to
     * cancel that step.
     */
    private ScriptOperation m_currentOperation = null;
    /**
     * Set by stop(false) and cleared at the start of every execute call.
     */
    private boolean m_bStopRequested = false;

    public Script()
    {
    }

    /**
     * Adds the same operation objects, so changes to an operation show in both scripts; the index
     * and exception log start fresh.
     */
    public Script(Script script)
    {
        append(script);
    }

    public Script(ScriptOperation operation)
    {
        add(operation);
    }

    public Script(ScriptOperation... operations)
    {
        for (ScriptOperation operation : operations) add(operation);
    }

    /**
     * A null or empty script adds nothing; operations are added by reference in their original
     * order.
     */
    public void append(Script script)
    {
        if (script == null || script.size() == 0) return;

        for (ScriptOperation scriptOperation : script)
        {
            add(scriptOperation);
        }
    }

    public Script getScriptOperations(int action)
    {
        return getScriptOperations(new int[] { action });
    }

    /**
     * Returns a new script with the matching operations in this script's order; a null or empty
     * array gives an empty script. A code repeated in the array adds the match once per repeat, so
     * {10, 10} puts each DROP_INDEX operation in twice.
     */
    public Script getScriptOperations(int[] actions)
    {
        Script script = new Script();
        if (actions == null || actions.length == 0) return script;

        for (ScriptOperation scriptOperation : this)
        {
            for (int action : actions)
            {
                if (scriptOperation.getAction() == action)
                {
                    script.add(scriptOperation);
                }
            }
        }

        return script;
    }

    /**
     * No range check: an index at or past size() makes execute run nothing and return true.
     */
    public void setOperationIndex(int nOperationIndex)
    {
        m_operationIndex = nOperationIndex;
    }

    public int getOperationIndex()
    {
        return m_operationIndex;
    }

    public void resetOperationIndex()
    {
        m_operationIndex = 0;
    }

    public void incrementOperationIndex()
    {
        ++m_operationIndex;
    }

    public void clearExceptionLog()
    {
        m_exceptionLog.clear();
    }

    public Vector<Exception> getExceptionLog()
    {
        return m_exceptionLog;
    }

    public void putExceptionLog(Exception exception)
    {
        if (exception == null) return;
        m_exceptionLog.add(exception);
    }

    /**
        Prints the exceptionLog from any failed runs to the log.
     */
    public void printExceptionLog()
    {
        if (m_exceptionLog != null)
        {
            AcsLogUtil.logFine("Script error");
            for (int i = 0; i < m_exceptionLog.size(); ++i)
            {
                AcsLogUtil.logFine(m_exceptionLog.get(i));
            }
        }
    }

    /**
     * Runs the steps from m_operationIndex to the end. With throwOnException, the first exception
     * is rethrown and a false result stops the loop. Without it, the run goes on past failures and
     * returns false. Example: three steps where step 2 throws: step 1 sets the index to 1, step 2
     * is logged, step 3 runs but the index stays 1, so the next call starts again at step 2.
     */
    public boolean execute(boolean throwOnException) throws Exception
    {
        boolean bResult = true;
        // Clears a stop requested before this run so it does not end the new run at once.
        m_bStopRequested = false;

        for (int i = m_operationIndex; i < size(); ++i)
        {
            try
            {
                // Step numbers in the log are one-based, for example "step 1 of 3".
                AcsLogUtil.logFine("Processing step " + String.valueOf(i + 1) + " of " + String.valueOf(size()) + ": " + get(i).getDescription());
                m_currentOperation = get(i);
                if (m_currentOperation.execute())
                {
                    if (bResult) m_operationIndex = i + 1;
                }
                else
                {
                    AcsLogUtil.logFine("Unknown error executing step " + String.valueOf(i + 1));
                    // An operation returning false makes the run's result false. It ends the run
                    // when throwOnException is set; otherwise the loop goes on, as it does after a
                    // logged exception.
                    bResult = false;
                    if (throwOnException)
                    {
                        break;
                    }
                }

                // A stop is seen only after the current step finishes; to break into a running
                // statement, call stop(true).
                if (m_bStopRequested) break;
            }
            catch (Exception exception)
            {
                if (throwOnException)
                {
                    // Cleared before rethrowing so that a later stop(true) does not cancel a
                    // finished step.
                    m_currentOperation = null;
                    //  Pass up the exception to the caller.
                    throw exception;
                }
                else
                {
                    // In logging mode the failed step is skipped without advancing the index.
                    // Later successes do not advance it, so after such a run the index stays on
                    // the failed step.
                    m_exceptionLog.add(exception);
                    Utils.logException("Exception in Script execution", exception);
                    bResult = false;
                }
            }
        }
        m_currentOperation = null;
        return (bResult);
    }

    /**
     * With true, cancels only the running step's statement and leaves the loop running; with
     * false, lets the current step finish and ends the loop after it.
     */
    public void stop(boolean bCurrentOperationOnly)
    {
        if (bCurrentOperationOnly)
        {
            if (m_currentOperation != null) m_currentOperation.stop();
        }
        else
        {
            m_bStopRequested = true;
        }
    }

    /**
     * Runs one step by zero-based index without touching m_operationIndex or the exception log; an
     * out-of-range index returns false, and exceptions from the step go to the caller.
     */
    public boolean executeOperation(int nIndex) throws Exception
    {
        boolean bResult = false;
        if (nIndex >= 0 && nIndex <= size() - 1)
        {
            m_currentOperation = get(nIndex);
            bResult = m_currentOperation.execute();
            m_currentOperation = null;
        }
        return (bResult);
    }

    /**
     * Returns the Script as text using the given formatting and description options
        @return a String containing the script.
     */
    public String toString(boolean bFormatWhenShowing, boolean bIncludeDescriptions)
    {
        m_bFormatWhenShowing = bFormatWhenShowing;
        m_bIncludeDescriptions = bIncludeDescriptions;

        return (toString());
    }

    @Override
    synchronized public String toString()
    {
        StringBuilder sTemp = new StringBuilder(250);
        for (ScriptOperation scriptOperation : this)
        {
            if (m_bIncludeDescriptions)
            {
                String sDescription = scriptOperation.getDescription();
                if (AcsStringUtil.isValidNonEmptyString(sDescription))
                {
                    boolean bMultiLineDescription = sDescription.indexOf("\n") > 0;

                    sTemp.append("/* ");
                    if (bMultiLineDescription) sTemp.append("\n");
                    sTemp.append(sDescription.trim());
                    if (bMultiLineDescription) sTemp.append("\n");
                    sTemp.append(" */");
                    sTemp.append("\n");
                }
            }

            String sStatement = scriptOperation.getStatement();
            // The CL: prefix is added only when formatting and only if the command does not
            // already start with it.
            if (m_bFormatWhenShowing && scriptOperation.getStatementType() == Script.CL_COMMAND && !sStatement.startsWith("CL:")) sTemp.append("CL:");
            sTemp.append(sStatement);
            if (m_bFormatWhenShowing) sTemp.append(";\n\n");
        }

        // Restores the defaults, so a plain toString() after an overload call renders formatted
        // text with descriptions.
        m_bFormatWhenShowing = true;
        m_bIncludeDescriptions = true;
        return (sTemp.toString());
    }

    /**
     * Shows the Script
     * @param bFormatWhenShowing Set to true if the string is being displayed, false if retrieved for executing
     * @param bIncludeDescriptions Descriptions are added as comments to the returned SQL
     * @param p Parent window
     * @return true if a populated Script was passed; false if it was empty
     */
    public boolean show(boolean bFormatWhenShowing, boolean bIncludeDescriptions, Component p)
    {
        m_bFormatWhenShowing = bFormatWhenShowing;
        m_bIncludeDescriptions = bIncludeDescriptions;

        return (show(p));
    }

    /**
     * Returns true as soon as the work is queued, before the window appears; an empty script
     * returns false and shows nothing. The database settings come from the first operation's
     * environment.
     */
    public boolean show(Component p)
    {
        if (size() == 0) return false;

        // The script text is built off the event dispatch thread, and only the window is created
        // on it.
        AcsGuiUtils.runOffEDT(new Runnable()
        {
            @Override
            public void run()
            {
                final DBEnvironment env = get(0).getEnvironment();
                // Captured before toString runs, because toString resets the flag to true.
                final boolean bRssFormatSql = m_bFormatWhenShowing;
                final String script = Script.this.toString();

                AcsGuiUtils.runOnEDT(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        new RunSqlScripts(p).show(env.getSystemConfig(), env.getDatabaseName(), script, bRssFormatSql, false);
                    }
                });
            }
        });

        return (true);
    }

    public void setEnvironmentForAllOperations(DBEnvironment environment)
    {
        for (ScriptOperation scriptOperation : this)
        {
            scriptOperation.setEnvironment(environment);
        }
    }

    /**
     * Lists of zero or one element are left as they are; ordering is delegated to SortUtility with
     * a key built from this script.
     */
    public void sort()
    {
        if (size() > 1) SortUtility.sort(this, SortUtility.makeCollationKey(this), SortUtility.Order.ASCENDING);
    }
}
