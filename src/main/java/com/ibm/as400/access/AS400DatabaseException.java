package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

import java.sql.SQLException;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public final class AS400DatabaseException extends SQLException implements AcsConstants {

    /** The private constructor(s)  ****************************************** **/

    private AS400DatabaseException(SQLException se, String jobID) {
        // Copies message, SQLState and vendor code from the wrapped exception and keeps it as the
        // cause, so callers see the same values through this class.
        super(se.getMessage(), se.getSQLState(), se.getErrorCode(), se);

        // A null or empty job ID leaves m_jobID at its initial empty string, so getServerJobID
        // never returns null.
        if (jobID != null && jobID.length() > 0) {
            m_jobID = jobID;
        }
    }

    private AS400DatabaseException(SQLException se) {
        super(se.getMessage(), se.getSQLState(), se.getErrorCode(), se);
    }

    /**
     * Wraps a non-SQL exception; the SQLState and error code come from the SQLException(Throwable)
     * constructor, and the instance is flagged as internal.
     */
    private AS400DatabaseException(Exception e) {
        super(e);
        m_internalError = true;
    }

    /**
     * True only for instances built through createInternalError.
     */
    public boolean isInternalError() {
        return m_internalError;
    }

    /** Returns the next exception in the chain, wrapped as an AS400DatabaseException, or null if there is none. **/

    public AS400DatabaseException getNextDatabasesException() {
        // Each call wraps the next exception again, so two calls return different objects for the
        // same chained exception.
        SQLException next = super.getNextException();
        return next == null ? null : createSQLError(next);
    }

    /**
     * Appends to the standard SQLException chain; getNextDatabasesException reads the same chain
     * back.
     */
    public void setNextDbException(AS400DatabaseException next) {
        super.setNextException(next);
    }

    public String getServerJobID() {
        return m_jobID;
    }

    /** Creates an AS400DatabaseException from the appropriate JDBC/SQL SQLState codes.    @param sqlState      A SQLState in String format.
     @param jobID         A server job identifier.
     @return              An AS400DatabaseException that contains an access error code. **/
    static public AS400DatabaseException createSQLError(String sqlState, String jobID) {

        // The message text is looked up from the SQLState; the error code -99999 marks errors
        // raised on the client rather than reported by the server.
        String description = JDError.getReason(sqlState);
        SQLException temp = new SQLException(description, sqlState, -99999);
        return new AS400DatabaseException(temp, jobID);
    }

    /** Creates an AS400DatabaseException from an SQLException.    @param sqlExcp      The SQLException to wrap.
     @return              An AS400DatabaseException that contains an access error code. **/
    static public AS400DatabaseException createSQLError(SQLException sqlExcp) {

        // No job ID is recorded, so getServerJobID returns the empty string.
        return new AS400DatabaseException(sqlExcp);
    }

    /** Creates an AS400DatabaseException from an SQLException.    @param sqlExcp      The SQLException to wrap.
     @param jobID         A server job identifier.
     @return              An AS400DatabaseException that contains an access error code. **/
    static public AS400DatabaseException createSQLError(SQLException sqlExcp, String jobID) {

        return new AS400DatabaseException(sqlExcp, jobID);
    }

    /** Creates an AS400DatabaseException from the appropriate data access subsystem error codes.    @param reason         The SQL error message
     @param sqlState       A SQLState in String format.
     @param errorCode      A SQL error code in decimal format.
     @param jobID          The server job identifier.
     @return  An AS400DatabaseException that contains an access error code. **/
    static public AS400DatabaseException createSQLErrorFromServer(String reason, String sqlState, int errorCode, String jobID) {

        // The two branches differ only in whether the job ID is passed on; both build the same
        // SQLException from the server values.
        SQLException sqlExcp = null;

        // Only a non-empty job ID takes the branch that records it.
        if (jobID != null && jobID.length() > 0)
            sqlExcp = new SQLException(reason, sqlState, errorCode);

        if (null != sqlExcp) {
            return new AS400DatabaseException(sqlExcp, jobID);
        } else {
            sqlExcp = new SQLException(reason, sqlState, errorCode);
            return new AS400DatabaseException(sqlExcp);
        }
    }

    /** Creates an AS400DatabaseException from the appropriate JDBC/SQL SQLState codes.    @param sqlState      A SQLState in String format.
     @param cause        The Throwable cause.
     @return              An AS400DatabaseException that contains an access error code. **/
    static public AS400DatabaseException createSQLError(String sqlState, Throwable cause) {

        // The cause is attached to the inner SQLException, which in turn becomes the cause of the
        // returned exception, so it sits two levels down in getCause.
        String description = JDError.getReason(sqlState);
        SQLException temp = new SQLException(description, sqlState, -99999, cause);
        return AS400DatabaseException.createSQLError(temp);
    }

    /** Creates an AS400DatabaseException from the appropriate JDBC/SQL SQLState codes.    @param sqlState      A SQLState in String format.
     @return              An AS400DatabaseException that contains an access error code. **/
    static public AS400DatabaseException createSQLError(String sqlState) {

        String description = JDError.getReason(sqlState);
        SQLException temp = new SQLException(description, sqlState, -99999);
        return AS400DatabaseException.createSQLError(temp);
    }

    static public AS400DatabaseException createInternalError(Exception e) {
        return new AS400DatabaseException(e);
    }

    /** Data members  *************************************************************** **/

    public static final long serialVersionUID = 1L;
    /**
     * Defaults to empty so that an absent job ID reads as "" rather than null.
     */
    private String m_jobID = "";
    /**
     * Set only by the Exception constructor.
     */
    private boolean m_internalError = false;

}
