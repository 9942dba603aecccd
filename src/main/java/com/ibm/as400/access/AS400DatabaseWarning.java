package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

import java.sql.SQLWarning;

// This class represents a database chain of warnings.

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public final class AS400DatabaseWarning extends SQLWarning implements AcsConstants {

    /** The private constructor(s)    **/

    private AS400DatabaseWarning(SQLWarning sWarning) {
        // Copies message, SQLState and error code and keeps sWarning as the cause.
        super(sWarning.getMessage(), sWarning.getSQLState(), sWarning.getErrorCode(), sWarning);
    }

    private AS400DatabaseWarning(SQLWarning sWarning, String jobID) {
        // Copies message, SQLState and error code and keeps sWarning as the cause; a null or empty
        // job ID keeps the "" default.
        super(sWarning.getMessage(), sWarning.getSQLState(), sWarning.getErrorCode(), sWarning);

        if (jobID != null && jobID.length() > 0) {
            m_jobID = jobID;
        }
    }

    /**
     * Links warnings through the exception chain that SQLWarning inherits from SQLException.
     */
    public void setNextDbWarning(AS400DatabaseWarning next) {
        super.setNextException(next);
    }

    /** Creates an AS400DatabaseWarning from the appropriate data access subsystem error codes.    @param reason         The SQL warning message
     @param sqlState       A SQLState in String format.
     @param errorCode      A SQL error code in decimal format.
     @param jobID          The server job identifier.
     @return  AS400DatabaseWarning that contains an access error code of type warning. **/
    static public AS400DatabaseWarning createSQLWarningFromServer(String reason, String sqlState, int errorCode, String jobID) {

        SQLWarning sWarning = null;

        // With a job ID, the job ID constructor is used. Without one, the constructor without a
        // job ID is used; both copy the server reason, SQLState and error code.
        if (jobID != null && jobID.length() > 0) {
            sWarning = new SQLWarning(reason, sqlState, errorCode);
            return new AS400DatabaseWarning(sWarning, jobID);
        } else
            sWarning = new SQLWarning(reason, sqlState, errorCode);

        return new AS400DatabaseWarning(sWarning);
    }

    /** Creates an AS400DatabaseWarning from the appropriate JDBC/SQL SQLWarning codes.    @param sWarning      A SQLWarning code.
     @param jobID         A server job identifier.
     @return              An AS400DatabaseWarning that contains an access error of type warning. **/

    static public AS400DatabaseWarning createSQLWarning(SQLWarning sWarning, String jobID) {

        return new AS400DatabaseWarning(sWarning, jobID);

    }

    /** Creates an AS400DatabaseWarning from the appropriate JDBC/SQL SQLWarning codes.    @param sWarning      A SQLWarning code.
     @return              An AS400DatabaseWarning that contains an access error of type warning. **/
    static public AS400DatabaseWarning createSQLWarning(SQLWarning sWarning) {

        // Like the job-ID variant, but without a job ID.
        return new AS400DatabaseWarning(sWarning);
    }

    /** Creates an AS400DatabaseWarning from the appropriate JDBC/SQL SQLWarning codes.    @param sqlState      A SQLState in String format.
     @return              An AS400DatabaseWarning that contains an access error of type warning. **/

    static public AS400DatabaseWarning createSQLWarning(String sqlState) {

        String description = JDError.getReason(sqlState);
        // -99999 is the same client-side error code that AS400DatabaseException uses.
        SQLWarning temp = new SQLWarning(description, sqlState, -99999);
        return new AS400DatabaseWarning(temp);
    }

    /** Creates an AS400DatabaseWarning from the appropriate JDBC/SQL SQLWarning codes.    @param sqlState      A SQLState in String format.
     @param jobID         A server job identifier.
     @return              An AS400DatabaseWarning that contains an access error of type warning. **/
    static public AS400DatabaseWarning createSQLWarning(String sqlState, String jobID) {

        String description = JDError.getReason(sqlState);
        SQLWarning temp = new SQLWarning(description, sqlState, -99999);
        return new AS400DatabaseWarning(temp, jobID);
    }

    /** Creates an AS400DatabaseWarning from the appropriate JDBC/SQL SQLWarning codes.    @param sqlState      A SQLState in String format.
     @param cause        The Throwable cause.
     @return              An AS400DatabaseWarning that contains an access error of type warning. **/

    static public AS400DatabaseWarning createSQLWarning(String sqlState, Throwable cause) {

        String description = JDError.getReason(sqlState);
        // The cause is attached to the inner warning, which is then wrapped through the constructor
        // without a job ID.
        SQLWarning temp = new SQLWarning(description, sqlState, -99999, cause);
        return new AS400DatabaseWarning(temp);
    }

    /** Data Members    **/

    private static final long serialVersionUID = 1L;
    /**
     * Stays "" when no job ID was supplied.
     */
    private String m_jobID = "";

}
