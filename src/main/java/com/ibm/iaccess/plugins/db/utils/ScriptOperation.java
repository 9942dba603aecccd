/*
 * Represents one database step: statement text with its action code, its type (SQL statement or CL
 * command), a description and a DBEnvironment. execute creates a Statement on the environment's
 * connection and keeps it in m_currentStatement, so stop from another thread can cancel it; the
 * finally block closes it each time. An SQLException is checked against the registered
 * MessageOverride entries by CPF message id, SQL code or SQLSTATE. The first match is thrown as a
 * plain Exception carrying the replacement message; with no match, the original exception is
 * rethrown.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
    Holds a single operation that can be run against the database.
 */

public class ScriptOperation
{
    /**
     * Selects which part of an SQLException a MessageOverride compares with its id.
     */
    public static enum ErrorIdType
    {
        CPF_MESSAGE,
        SQL_CODE,
        SQL_STATE
    };

    //Details how to react to a specific returned error message
    public class MessageOverride {
        private ErrorIdType m_errorIdType;
        private String      m_errorId;
        private String      m_replacementMessage;

        public MessageOverride(ErrorIdType errorIDType, String errorID, String replacementMessage) {
            setErrorIDType(errorIDType);
            setErrorID(errorID);
            setReplacementMessage(replacementMessage);
        }

        public void setErrorIDType(ErrorIdType errorIDType) {
            m_errorIdType = errorIDType;
        }

        public ErrorIdType getErrorIDType()
        {
            return m_errorIdType;
        }

        public void setErrorID(String errorID) {
            m_errorId = errorID;
        }

        public String getErrorID() {
            return m_errorId;
        }

        public void setReplacementMessage(String replacementMessage) {
            m_replacementMessage = replacementMessage;
        }

        public String getReplacementMessage() {
            return m_replacementMessage;
        }
    }

    private int m_action = 0;
    private int m_statementType = 0;
    private String m_statement = null;
    /**
     * When false, execute refuses to run and throws before any connection is used.
     */
    private boolean m_bCompleteStatement = false;
    private String m_description = null;
    private DBEnvironment m_env = null;
    /**
     * Stays null until the first addMessageOverride call, and execute skips matching while it is
     * null.
     */
    private ArrayList<MessageOverride> m_messageOverrides = null;
    /**
     * Holds the Statement of the latest run. It is not cleared after closing, so stop checks
     * isClosed before cancelling.
     */
    private Statement m_currentStatement = null;

    public ScriptOperation(int nAction, int nStatementType, String sStatement, boolean bCompleteStatement,  String sDescription, DBEnvironment env)
    {
        setAction(nAction);
        setStatementType(nStatementType);
        setStatement(sStatement);
        setIsCompleteStatement(bCompleteStatement);
        setDescription(sDescription);
        setEnvironment(env);
    }

    public void setAction(int nAction)
    {
        m_action = nAction;
    }

    public int getAction()
    {
        return (m_action);
    }

    public void setStatementType(int nType)
    {
        m_statementType = nType;
    }

    public int getStatementType()
    {
        return (m_statementType);
    }

    public void setStatement(String sStatement)
    {
        m_statement = sStatement;
    }

    public String getStatement()
    {
        return (m_statement);
    }

    public void setIsCompleteStatement(boolean bCompleteStatement)
    {
        m_bCompleteStatement = bCompleteStatement;
    }

    public boolean getIsCompleteStatement()
    {
        return (m_bCompleteStatement);
    }

    public void setDescription(String sDescription)
    {
        m_description = sDescription;
    }

    public String getDescription()
    {
        return (m_description);
    }

    public void setEnvironment(DBEnvironment env)
    {
        m_env = env;
    }

    public DBEnvironment getEnvironment()
    {
        return (m_env);
    }

    /**
     * Overrides are checked in the order they were added and the first match wins, so add the more
     * specific ones first; duplicates are kept.
     */
    public void addMessageOverride(MessageOverride messageOverride) {
        if (m_messageOverrides == null) m_messageOverrides = new ArrayList<MessageOverride>();
        m_messageOverrides.add(messageOverride);
    }

    public boolean execute() throws Exception
    {
        // Only SQLExceptions are matched against overrides; this Exception and the invalid-type
        // one below reach the caller unchanged.
        if (!m_bCompleteStatement) throw new Exception("Code change required - Incomplete statement cannot be executed");

        try
        {
            if (m_statementType == Script.SQL_STATEMENT)
            {
                AcsLogUtil.logFine("Executing statement: " + m_statement);
                m_currentStatement = m_env.getConnection().createStatement();
                m_currentStatement.execute(m_statement);
            }
            else if (m_statementType == Script.CL_COMMAND)
            {
                m_currentStatement = m_env.getConnection().createStatement();
                Utils.runClCommandOnJdbcConnection(m_statement, m_env, m_currentStatement);
            }
            else
            {
                throw new Exception("Code change required - Unable to execute statement because " + m_statementType + " is an invalid statement type.");
            }

            return true;
        }
        catch (SQLException sqlException)
        {
            //set up specific handling of certain return errors
            if (m_messageOverrides != null) {
                for (MessageOverride messageOverride : m_messageOverrides) {
                    boolean rethrow = false;

                    switch (messageOverride.getErrorIDType()) {
                        case CPF_MESSAGE:
                            rethrow = messageOverride.getErrorID().equals(Utils.getCpfMessageFromSQLException(sqlException));
                            break;
                        case SQL_CODE:
                            // The SQL code is compared as a decimal string, so an error code of
                            // -204 matches the id "-204".
                            rethrow = messageOverride.getErrorID().equals(String.valueOf(sqlException.getErrorCode()));
                            break;
                        case SQL_STATE:
                            rethrow = messageOverride.getErrorID().equals(sqlException.getSQLState());
                            break;
                    }

                    if (rethrow) {
                        AcsLogUtil.logFine("The following exception message will be overridden: " + sqlException.getMessage());
                        throw new Exception(messageOverride.getReplacementMessage());
                    }
                }
            }

            //otherwise we have the default handling
            throw sqlException;
        } finally
        {
            // Runs on success and on every exception, including overridden ones.
            Utils.closeStmt(m_currentStatement);
        }
    }

    public void stop()
    {
        if (m_currentStatement != null)
        {
            try
            {
                // Skipping closed statements keeps a stop after execute has finished from
                // cancelling a statement that is already closed.
                if (!m_currentStatement.isClosed()) m_currentStatement.cancel();
            }
            catch (Exception exception)
            {
                // Cancel failures are logged rather than thrown, so stop never throws to its
                // caller.
                Utils.logException("Exception cancelling script operation", exception);
            }
        }
    }
}
