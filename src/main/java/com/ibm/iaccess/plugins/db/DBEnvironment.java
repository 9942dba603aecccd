package com.ibm.iaccess.plugins.db;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCConnection;
import com.ibm.as400.access.AS400JDBCDriver;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CharConverter;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.PTF;
import com.ibm.as400.access.Product;
import com.ibm.as400.access.SecureAS400;
import com.ibm.as400.access.SystemValue;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsTimeElapsedCalculator;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.AcsVRM;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsInvalidArgumentException;
import com.ibm.iaccess.launch.AcsLaunchLocator;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;

import java.awt.Component;
import java.io.UnsupportedEncodingException;
import java.lang.management.ManagementFactory;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;

public class DBEnvironment implements Constants {

    private final AcsSystemConfig            m_system;
    private final String                     m_systemName;

    /**
     * This AS400 object must be returned via
     * {@link AcsSystemConfig#relinquishAS400Connection(AS400)} when {@link #close()} is called.
     */
    private final AS400                      m_as400;

    /*
     * Indicates whether OMNIFIND for DB2 for i is installed.
     */
    private Boolean                          m_bOmniFindInstalled               = null;

    /*
     * Indicates whether DB2 Multi-System for i is installed.
     */
    private Boolean                          m_bDB2MultiSystemInstalled         = null;

    /*
     * Indicates whether Symmetric Multiprocessing is installed.
     */
    private Boolean                          m_bSMPInstalled                    = null;

    private final Properties                 m_connectionProperties;
    private final Properties                 m_clientRegisters;
    private AS400JDBCConnection              m_connection;
    private Boolean                          m_bConnectionUsedForInternalStatements;
    private boolean                          m_bOverrideQaqqini                 = false;
    private boolean                          m_bTestConnectionAndRecover        = true;
    private String                           m_databaseName;
    private Database                         m_database;
    private int                              m_serverJobCcsid                   = 0;
    private int                              m_serverJobDefaultCcsid            = 0;
    private CharConverter                    m_unicodeToJobCcsidConverter       = null;

    public static DBEnvironment newInstance(AcsSystemConfig system) throws AcsException, SQLException {
        return new DBEnvironment(system, null, null, null, null);
    }

    public static DBEnvironment newInstance(AcsSystemConfig system, Component parent) throws AcsException, SQLException {
        return new DBEnvironment(system, null, null, null, parent);
    }

    public static DBEnvironment newInstance(AcsSystemConfig system, String databaseName) throws AcsException, SQLException {
        return new DBEnvironment(system, databaseName, null, null, null);
    }

    public static DBEnvironment newInstance(AcsSystemConfig system, String databaseName, Component parent) throws AcsException,
            SQLException {
        return new DBEnvironment(system, databaseName, null, null, parent);
    }

    public static DBEnvironment newInstance(AcsSystemConfig system, String databaseName, Properties connectionProperties,
            Properties clientRegisters, Component parent) throws AcsException, SQLException {
        return new DBEnvironment(system, databaseName, connectionProperties, clientRegisters, parent);
    }

    /**
     * Clones the properties and registers so the new environment can change them without affecting
     * the source. It shares the same system config but gets its own AS400 object and connection.
     */
    public static DBEnvironment newInstance(DBEnvironment dbEnvironment, Component parent) throws AcsException, SQLException {
        return new DBEnvironment(dbEnvironment.getSystemConfig(), dbEnvironment.getDatabaseName(), (Properties) dbEnvironment
                .getConnectionProperties().clone(), (Properties) dbEnvironment.getClientRegisters().clone(), parent);
    }

    /**
     * The AS400 object is obtained first because the user ID, the secure flag and the client
     * accounting register are all taken from it. system must not be null.
     */
    private DBEnvironment(AcsSystemConfig system, String databaseName, Properties connectionProperties, Properties clientRegisters, Component parent)
            throws AcsException, SQLException {
        
        if (null == system) {
            throw new AcsInvalidArgumentException();
        }
        m_system = system;
        m_systemName = system.getHostName();

        AcsTimeElapsedCalculator timeElapsed1 = new AcsTimeElapsedCalculator();
        m_as400 = m_system.getAS400Connection(parent);
        AcsLogUtil.logFine("Getting AS400 object took " + timeElapsed1.timeSince());
   
        AcsTimeElapsedCalculator timeElapsed2 = new AcsTimeElapsedCalculator();
        // Runs before any properties are built, so an environment is never created when the
        // application administration check rejects the user.
        Utils.verifyDBActionsAreAllowed(parent, m_as400);
        AcsLogUtil.logFine("App Admin check took " + timeElapsed2.timeSince());
        
        m_databaseName = databaseName;

        // Caller-supplied properties are used as given and changed in place. Only database name,
        // user and secure are overwritten, so the caller's Properties object is altered.
        if (null == connectionProperties) {

            /* Use the default connection properties for this server/relational database */
            m_connectionProperties = getDefaultConnectionProperties(m_as400, m_databaseName);

        } else {

            /*
             * The connection properties were set by the caller; use them, overriding only the database name, user and security.
             */

            m_connectionProperties = connectionProperties;

            /* Set/remove the database name */
            if (AcsStringUtil.isValidNonEmptyString(databaseName)) {
                m_connectionProperties.setProperty("database name", databaseName);
            } else {
                m_connectionProperties.remove("database name");
            }

            /* Force the userID to be the userID used to get the AS400 object */
            m_connectionProperties.setProperty("user", m_as400.getUserId());

            /*
             * Force whether this connection will be secured.
             */
            m_connectionProperties.setProperty("secure", (m_as400 instanceof SecureAS400) ? TRUE_STR : FALSE_STR);
        }

        // The accounting register is always written, whether the registers are the caller's own or
        // the defaults.
        m_clientRegisters = (null == clientRegisters) ? getDefaultClientRegisters() : clientRegisters;

        /* Add client accounting info to the client registers (CSR) */
        m_clientRegisters.put("ClientAccounting", getClientAccountingForCSR(m_as400));
    }

    public AcsSystemConfig getSystemConfig() {
        return m_system;
    }

    public String getSystemName() {
        return m_systemName;
    }

    public String getUser() {
        return m_as400.getUserId();
    }

    public Properties getConnectionProperties() {
        return m_connectionProperties;
    }

    public Properties getClientRegisters() {
        return m_clientRegisters;
    }

    public String getDatabaseName() {

        // An empty name means it is not known yet. Connecting fills it in from the server, and a
        // failure leaves it empty and only logs a warning.
        if (AcsStringUtil.isNullOrEmptyString(m_databaseName)) {

            /* If this connection had not yet been established, do it now */
            try {
                getConnection();
            } catch (Exception e) {
                AcsLogUtil.logWarning(e);
            }
        }

        return m_databaseName;
    }

    public Database getDatabase() {

        // Returns null if the connection cannot be made.
        if (null == m_database) {

            /* If this connection had not yet been established, do it now */
            try {
                getConnection();
            } catch (Exception e) {
                AcsLogUtil.logWarning(e);
            }
        }

        return m_database;
    }

    /**
     * Returns the AS400 connection.
     * 
     * <p>
     * If {@link #close()} is called, and if the caller then subsequently needs another AS400 connection, then use
     * {@link AcsSystemConfig#getAS400Connection(Component)} to obtain a new connection.
     * 
     * @return The AS400 connection.
     */
    public AS400 getAS400() {

        // Forces a JDBC connection, and with it the job setup, before the AS400 object is handed
        // out. A connection failure is logged, and the AS400 object is returned anyway.
        try {
            getConnection();
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
        }

        return m_as400;
    }

    /**
     * @return The current VRM for the AS400 connection. If the VRM for the connection cannot be obtained, then VRM 0 is returned.
     */
    public int getVrm() {

        int vrm = 0;

        try {
            vrm = m_as400.getVRM();
        } catch (Exception e) {

            /*
             * Could be due to lack of authority. A security error with return code 25 is not logged.
             */
            if (!(e instanceof AS400SecurityException)
                    || ((AS400SecurityException) e).getReturnCode() != 25) {
                AcsLogUtil.logFine("Error getting VRM");
                AcsLogUtil.logFine(e);
            }
        }

        return vrm;
    }

    /**
     * @return The AcsVRM for the AS400 connection.
     */
    public AcsVRM getAcsVrm() {

        try {
            return new AcsVRM(m_as400.getVersion(), m_as400.getRelease(), m_as400.getModification());
        } catch (Exception e) {
            /*
             * Could be due to lack of authority. A security error with return code 25 is not logged.
             */
            if (!(e instanceof AS400SecurityException)
                    || ((AS400SecurityException) e).getReturnCode() != 25) {
                AcsLogUtil.logFine("Error getting VRM");
                AcsLogUtil.logFine(e);
            }
            return new AcsVRM(0, 0, 0);
        }
    }

    /**
     * @return true if the VRM of this environment is greater than or equal to the requested VRM, false otherwise
     */
    public boolean atVRMOrHigher(int vrm) {

        // Any error reading the VRM is treated as at or above the requested level, and the method
        // returns true.
        try {
            return (m_as400.getVRM() >= vrm);
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
        }

        return true;
    }

    /**
     * @return true if the VRM of this environment exactly matches the requested VRM, false otherwise
     */
    public boolean atExactVRM(int vrm) {

        // As with atVRMOrHigher, an unreadable VRM is reported as a match.
        try {
            return (m_as400.getVRM() == vrm);
        } catch (Exception e) {
            AcsLogUtil.logSevere(e);
        }

        return true;
    }

    /**
     * Control whether a test of a JDBC connection is executed before it is used. Having the test of a JDBC connection off
     * potentially improves performance.
     * 
     * @param bTestConnectionAndRecover -
     *            set to "false" to disable the test of a JDBC connection before it is used. set to "true" to enable the test of a JDBC
     *            connection before it is used.
     */
    public void setTestConnectionAndRecover(boolean bTestConnectionAndRecover) {
        m_bTestConnectionAndRecover = bTestConnectionAndRecover;
    }

    /**
     * @return a ready-to-use JDBC connection.
     */
    public AS400JDBCConnection getConnection() throws SQLException {

        AcsLogUtil.logEntryPoint(this);

        AcsLogUtil.logFine("Request for connection... " + getSystemAndDBForPanelTitle() + " " + getAcsVrm());

        // If there's an existing connection, and is still open, use it
        if (null != m_connection) {
            AcsLogUtil.logFine("Existing connection: " + getServerJob());

            /*
             * When the connection test is disabled, the existing connection is returned without checking it.
             */
            if (!m_bTestConnectionAndRecover) {
                return m_connection;
            }

            // A dead connection is dropped so the block below builds and configures a fresh one.
            // The old object is not closed here.
            if (!isConnectionLive()) {
                AcsLogUtil.logFine("Existing connection is closed!");
                m_connection = null;
            }
        }

        if (null == m_connection) {

            // No connection exists, get a new one

            m_bConnectionUsedForInternalStatements = null; // cause statement monitoring option to get set
            m_bOverrideQaqqini = false; // next time a request to override QAQQINI is made we need to redo override
            AcsLogUtil.logFine("Getting new connection...");

            // The connection is built on the shared AS400 object, so its user and system come from
            // that object. m_connectionProperties already forces "user" and "secure" to match it.
            m_connection = (AS400JDBCConnection) new AS400JDBCDriver().connect(m_as400, m_connectionProperties, null);
            
            AcsLogUtil.logFine("New connection: " + getServerJob());
            
            // Set statement monitoring option
            setConnectionUsedForInternalStatements();

            // Change the job to respond to inquiry messages with the default reply
            try {
                // Each setup step below fails quietly into the log. A connection is returned even
                // if the job change, client info or ASP group step did not take effect.
                String sCmd = "CHGJOB JOB(" + getServerJob().getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, false)
                        + ") INQMSGRPY(*DFT)";
                AcsLogUtil.logFine(sCmd);
                CommandCall cmd = new CommandCall(m_as400);
                cmd.run(sCmd);
            } catch (Exception e) {
                AcsLogUtil.logFine(e);
            }

            // Set client information (CSR)
            try {
                AcsLogUtil.logFine("Setting client registers: " + m_clientRegisters);
                m_connection.setClientInfo(m_clientRegisters);
            } catch (SQLException e) {
                AcsLogUtil.logFine(e);
            }

            // set database object

            m_database = DbObjectFactory.createDatabase(NameFactory.createSQLIdentifierQuiet(m_connection.getCatalog(),
                    NameOrigin.QSYS_QADBXRMTNM.DBXRDBN));
            try {
                m_database.retrieveData(this);
            } catch (Exception ex) {
                Utils.logException("Failed to retrieve database info", ex);
            }

            // Overwrites any name the caller passed in with the name the server reports. This is
            // why getDatabaseName connects first when no name is known.
            m_databaseName = m_database.getDisplayName();

            // If this is an IASP, set the ASP group to be this database
            if (m_database != null && !m_database.isSysbase()) {
                try {

                    AcsLogUtil.logFine("JDBC connection requested for IASP.  Attempt to set the ASP group");
                    String sCmd = "SETASPGRP ASPGRP(" + m_database.getASPGroup() + ")";
                    AcsLogUtil.logFine(sCmd);
                    CommandCall cmd = new CommandCall(m_as400);
                    cmd.run(sCmd);
                } catch (Exception e) {
                    AcsLogUtil.logFine("Failed to set the ASP group!  Might be some unpredictable behavior using the connection.");
                    AcsLogUtil.logWarning(e);
                }
            }
        }

        return AcsLogUtil.logReturnValue(this, m_connection);
    }

    /**
     * @return true if there is a JDBC connection and it is "live"; return false if JDBC connection and it is not "live".
     */
    private boolean isConnectionLive() throws SQLException {

        /* Check if it's not closed... */
        if (m_connection.isClosed()) {
            return false;
        } else {
            /* Prepare a trivial statement to verify the connection still works */
            PreparedStatement stmt = null;

            try {
                stmt = m_connection.prepareStatement("values(0)");
                return true;

            } catch (Exception e) {
                return false;
            } finally {
                Utils.closeStmt(stmt);
            }
        }
    }

    /**
     * Close the connection
     */
    public void close() {

        AcsLogUtil.logEntryPoint(this);
        AcsLogUtil.logFine("DBEnvironment close requested...");

        try {
            // m_connection is cleared even when close fails, so a later getConnection builds a new
            // connection.
            if (m_connection != null)
                m_connection.close();
        } catch (SQLException e) {
            AcsLogUtil.logFine(e);
        } finally {
            m_connection = null;
        }

        /* Relinquish our use of the AS400 connection */
        AcsSystemConfig.relinquishAS400Connection(m_as400);
    }

    public void setDefaultWait(int defaultWaitSeconds) {

        // Values below 1 become 30 seconds.
        if (defaultWaitSeconds < 1) {

            /* Fall back to 30 seconds */
            defaultWaitSeconds = 30;
        }

        try {
            String sCmd = "CHGJOB JOB(" + getServerJob().getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, false)
                    + ") DFTWAIT(" + String.valueOf(defaultWaitSeconds) + ")";
            AcsLogUtil.logFine(sCmd);

            CommandCall cmd = new CommandCall(m_as400);
            cmd.run(sCmd);
        } catch (Exception e) {
            AcsLogUtil.logFine("Failed to change default wait time");
            AcsLogUtil.logFine(e);
        }
    }

    public void setQueryTimeLimit(int queryTimeLimitSeconds) {

        String timeLimit = String.valueOf(queryTimeLimitSeconds);
        // Any negative limit maps to *SYSVAL. Zero is passed through as 0.
        if (queryTimeLimitSeconds < 0) {
            timeLimit = "*SYSVAL";
        }

        try {
            /* CHGQRYA */
            String sCmd = "CHGQRYA JOB(" + getServerJob().getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, false)
                    + ") QRYTIMLMT(" + timeLimit + ")";
            AcsLogUtil.logFine(sCmd);

            CommandCall cmd = new CommandCall(m_as400);
            cmd.run(sCmd);
        } catch (Exception e) {
            AcsLogUtil.logFine("Failed to change query time limit");
            AcsLogUtil.logFine(e);
        }
    }

    /**
     * Allow SQL Monitor to display statements issued on this connection.
     */
    public void setConnectionUsedForUserStatements() {
        setStatementMonitoringOption(false);
    }

    /**
     * Prevent SQL Monitor from displaying statements issued on this connection.
     */
    public void setConnectionUsedForInternalStatements() {
        setStatementMonitoringOption(true);
    }

    private void setStatementMonitoringOption(boolean bMonitorInternalStatements) {

        // The cached flag skips the server call when the requested option is already set. It stays
        // null, and so the call is retried, until a CALL succeeds.
        if ((null != m_bConnectionUsedForInternalStatements)
                && (bMonitorInternalStatements == m_bConnectionUsedForInternalStatements.booleanValue())) {
            return;
        }

        // SET_MONITOR_OPTION is called only on V6R1M0 or later. atVRMOrHigher returns true when
        // the VRM cannot be read, so the call is still attempted in that case.
        if ((null == m_connection) || !atVRMOrHigher(V6R1M0)) {
            return;
        }

        // The separator follows the "naming" property. With system naming this gives
        // QSYS2/SET_MONITOR_OPTION(1); otherwise it gives QSYS2.SET_MONITOR_OPTION(1). Internal
        // statements use 1 and user statements use 3.
        String sStmt = "CALL QSYS2" + getSeparator() + "SET_MONITOR_OPTION(" + (bMonitorInternalStatements ? "1" : "3") + ")";

        Statement stmt = null;

        AcsLogUtil.logFine("Setting monitor option: " + sStmt);

        try {
            stmt = m_connection.createStatement();
            stmt.execute(sStmt);
            m_bConnectionUsedForInternalStatements = bMonitorInternalStatements;
        } catch (Exception e) {
            AcsLogUtil.logFine("Failed to set the monitor option for the connection");
            AcsLogUtil.logFine(e);
        } finally {
            Utils.closeStmt(stmt);
        }
    }

    /**
     * Queries QAQQINI has been overridden
     * 
     * @return true if QAQQINI has been overridden, false otherwise
     */
    public boolean isQaqqiniOverridden() {
        return m_bOverrideQaqqini;
    }

    /**
     * Override all QAQQINI values and saves the current table on the server.
     * 
     * @return override status
     */
    public boolean overrideQaqqini() {

        // The override is saved at most once per server job. The flag is cleared when a new
        // connection is made, so the next request saves again.
        if (!m_bOverrideQaqqini) {
            m_bOverrideQaqqini = callQaqqiniOverride(OverrideQaqqiniOption.SAVE_CURRENT, null, null);
        }
        return m_bOverrideQaqqini;
    }

    /**
     * Change a QAQQINI setting, overriding QAQQINI first if needed.
     * 
     * @return the status of the change, or the current override status if QAQQINI could not be overridden
     */
    public boolean changeQaqqiniValue(String sQaqqiniAttribute, String sQaqqiniValue) {
        // A value is changed only after the current table has been saved. If saving fails, this
        // returns false without trying the change.
        if (overrideQaqqini()) {
            return callQaqqiniOverride(OverrideQaqqiniOption.CHANGE_VALUE, sQaqqiniAttribute, sQaqqiniValue);
        }
        return m_bOverrideQaqqini;
    }

    /**
     * Reset the override if it has been overridden.
     * 
     * @return true if QAQQINI is currently overridden, and false if it has been reset
     */
    public boolean resetQaqqiniOverride() {
        if (m_bOverrideQaqqini) {
            // The flag is cleared only when the reset call succeeds. After a failed reset, the
            // method still reports the table as overridden.
            if( callQaqqiniOverride(OverrideQaqqiniOption.RESET, null, null)) {
                m_bOverrideQaqqini = false;
            }
        }
        return m_bOverrideQaqqini;
    }

    private static enum OverrideQaqqiniOption {

        SAVE_CURRENT(1), CHANGE_VALUE(2), RESET(3);

        private final int m_iVal;

        OverrideQaqqiniOption(int i) {
            m_iVal = i;
        }

        public String toString() {
            return String.valueOf(m_iVal);
        }
    }

    /**
     * Helper to save, restore QAQQINI, or change the value of an existing QAQQINI option by calling an appropriate SQL stored procedure.
     * 
     * @return the status of the call. true if successful, and false if not
     */
    private boolean callQaqqiniOverride(OverrideQaqqiniOption option, String sAttribute, String sValue) {

        StringBuilder call = new StringBuilder();
        call.append("CALL QSYS2" + getSeparator() + "OVERRIDE_QAQQINI (");
        // The option is written by its numeric toString: SAVE_CURRENT 1, CHANGE_VALUE 2, RESET 3.
        call.append(option.toString() + ", '");
        // Attribute and value are trimmed, and each single quote is doubled so the text stays
        // inside its SQL string literal. A null or empty argument becomes ''. For example, O'K
        // becomes 'O''K'.
        call.append((AcsStringUtil.isValidNonEmptyString(sAttribute) ? sAttribute.trim().replace("'", "''") : "") + "', '");
        call.append((AcsStringUtil.isValidNonEmptyString(sValue) ? sValue.trim().replace("'", "''") : "") + "')");

        Statement stmt = null;

        try {
            AcsLogUtil.logFine("Changing QAQQINI settings for " + getServerJob().toString() + ": " + call);

            // Uses m_connection directly. If no connection is open, the exception lands in the
            // catch block and the method returns false.
            stmt = m_connection.createStatement();
            stmt.execute(call.toString());
        } catch (Exception e) {
            AcsLogUtil.logFine("Failed to change QAQQINI settings");
            AcsLogUtil.logFine(e);
            return false;
        } finally {
            Utils.closeStmt(stmt);
        }
        return true;
    }

    public AcsJob getServerJob() throws SQLException {

        // Any caller that only needs the job name still opens a JDBC connection here. Opening the
        // connection runs the full setup in getConnection, which itself calls back into this
        // method.
        if (null == m_connection) {

            /*
             * If this connection had not yet been established, do it now.
             */
            getConnection();
        }

        String id = m_connection.getServerJobIdentifier(); // name(10) user(10) number(6)

        // The server job identifier is fixed width: name in columns 0-9, user in 10-19, number in
        // 20-25. For example, "QZDASOINITQUSER     123456" yields number "123456", user "QUSER
        // " and name "QZDASOINIT", with trailing blanks kept. An identifier shorter than 26
        // characters makes substring throw.
        return new AcsJob(id.substring(20, 26), id.substring(10, 20), id.substring(0, 10), getSystemName());
    }

    public boolean isPTFApplied(String productID, String productRelease, String option) {
        boolean applied = false;

        try {
            PTF products = new PTF(getAS400(), productID, productRelease, option);
            String status = products.getLoadedStatus();
            AcsLogUtil.logFine("PTF status is " + status + " for " + productID + " " + productRelease + " " + option);
            // Only loaded status "2", "3" or "6" counts as applied. Any error counts as not
            // applied.
            applied = (status.equals("2") || status.equals("3") || status.equals("6"));
        } catch (Exception e) {
            Utils.logException("Check for PTF failed!", e);
        }

        return applied;
    }

    public boolean isOmniFindProductInstalled() {

        if (null == m_bOmniFindInstalled) {
            try {
                Product omnifind = new Product(getAS400(), "5733OMF");
                // The result is cached after the first check. A failure is cached as not
                // installed.
                m_bOmniFindInstalled = new Boolean(omnifind.isInstalled());
            } catch (Exception e) {
                Utils.logException("Error determining if OmniFind for DB2 for i is installed", e);
                m_bOmniFindInstalled = new Boolean(false);
            }
        }

        return m_bOmniFindInstalled.booleanValue();
    }

    /**
     * @return true if DB2 Multi-System is installed; false otherwise.
     */
    public boolean isDB2MultiSystemProductInstalled() {

        if (null == m_bDB2MultiSystemInstalled) {
            try {
                // Unlike OmniFind, a failed check is cached as installed (true) below.
                Product prod = new Product(this.getAS400(), "*OPSYS", "27");
                m_bDB2MultiSystemInstalled = new Boolean(prod.isInstalled());

                if (!m_bDB2MultiSystemInstalled) {
                    AcsLogUtil.logFine("DB2 MultiSystem: Product (*OPSYS option 27) is not installed.");
                }

            } catch (Exception e) {
                Utils.logException("Error determing if DB2 MultiSystem is installed", e);
                m_bDB2MultiSystemInstalled = new Boolean(true);
            }
        }

        return m_bDB2MultiSystemInstalled.booleanValue();
    }

    /**
     * @return true if Symmetric Multiprocessing is installed; false otherwise.
     */
    public boolean isSymmetricMultiprocessingProductInstalled() {

        if (null == m_bSMPInstalled) {
            try {
                // A failed check is cached as installed (true), as with DB2 Multi-System.
                Product prod = new Product(this.getAS400(), "*OPSYS", "26");
                m_bSMPInstalled = new Boolean(prod.isInstalled());

                if (!m_bSMPInstalled) {
                    AcsLogUtil.logFine("Parallelism: SMP Product (*OPSYS option 26) is not installed.");
                }

            } catch (Exception e) {
                Utils.logException("Error determing if SMP is installed", e);
                m_bSMPInstalled = new Boolean(true);
            }
        }

        return m_bSMPInstalled.booleanValue();
    }

    /**
     * @param refresh
     *            - re-read the CCSID values from the server job
     * @param returnRawCcsid
     *            - true to return the job CCSID even if it is 65535; false to return the job default CCSID in that case
     */
    public int getCCSID(boolean refresh, boolean returnRawCcsid) {

        // Zero marks "not read yet". A failed read resets the CCSID to zero, so the next call
        // tries again. The default CCSID keeps whatever value it held before.
        if (0 == m_serverJobCcsid || refresh) {
            Job serverJob;

            try {
                AcsJob acsServerJob = this.getServerJob();
                serverJob = new Job(this.getAS400(), acsServerJob.getJobName(), acsServerJob.getJobUser(), acsServerJob.getJobNumber());
                // Job attribute keys 302 and 412 are the values logged below as Job CCSID and Job
                // Default CCSID.
                m_serverJobCcsid = ((Integer) serverJob.getValue(302)).intValue();
                m_serverJobDefaultCcsid = ((Integer) serverJob.getValue(412)).intValue();

                AcsLogUtil.logFine("Job CCSID: " + String.valueOf(m_serverJobCcsid));
                AcsLogUtil.logFine("Job Default CCSID: " + String.valueOf(m_serverJobDefaultCcsid));

            } catch (Exception e) {
                m_serverJobCcsid = 0;
            }
        }

        // A raw job CCSID of 65535 is replaced by the job default CCSID unless the caller asks for
        // the raw value. For example, a raw 65535 with a default of 37 returns 37 when
        // returnRawCcsid is false.
        return (returnRawCcsid || (m_serverJobCcsid != 65535)) ? m_serverJobCcsid : m_serverJobDefaultCcsid;
    }

    public CharConverter getUnicodeToJobCcsidConverter() {

        if (null == m_unicodeToJobCcsidConverter) {

            // The converter is built once from the non-raw CCSID and then cached. A later
            // getCCSID(true, ...) does not rebuild it. If the CCSID is invalid, the field stays
            // null and the next call tries again.
            int ccsid = getCCSID(false, false);

            try {
                m_unicodeToJobCcsidConverter = new CharConverter(ccsid);
            } catch (UnsupportedEncodingException e) {
                Utils.logException("Unable to create converter due to invalid CCSID " + ccsid, e);
            }
        }

        return m_unicodeToJobCcsidConverter;
    }

    public String getSeparator() {
        String naming = m_connectionProperties.getProperty("naming");

        // Only "system" naming, ignoring case and surrounding blanks, gives "/". A missing or
        // other value gives ".".
        if (AcsStringUtil.isValidNonEmptyString(naming) && naming.trim().equalsIgnoreCase("system")) {
            return "/";
        } else {
            return ".";
        }
    }

    public boolean isExtendedMetaData() {
        String emd = m_connectionProperties.getProperty("extended metadata");
        return AcsStringUtil.isValidNonEmptyString(emd) && emd.trim().equalsIgnoreCase(TRUE_STR);
    }

    public String getDecimalSeparator() {
        String separator = m_connectionProperties.getProperty("decimal separator");
        return AcsStringUtil.isValidNonEmptyString(separator) ? separator.trim() : ".";
    }

    public String getDateSeparator() {
        String separator = m_connectionProperties.getProperty("date separator");
        return AcsStringUtil.isValidNonEmptyString(separator) ? separator.trim() : "/";
    }

    public String getTimeSeparator() {
        String separator = m_connectionProperties.getProperty("time separator");
        return AcsStringUtil.isValidNonEmptyString(separator) ? separator.trim() : ":";
    }

    public String getCursorSensitivity() {
        String cursorSensitivity = m_connectionProperties.getProperty("cursor sensitivity");
        return AcsStringUtil.isValidNonEmptyString(cursorSensitivity) ? cursorSensitivity.trim() : "asensitive";
    }

    public boolean isTranslateBinary() {
        String translateBinary = m_connectionProperties.getProperty("translate binary");
        return AcsStringUtil.isValidNonEmptyString(translateBinary) && translateBinary.trim().equalsIgnoreCase(TRUE_STR);
    }

    public boolean isFullOpen() {
        String fullOpen = m_connectionProperties.getProperty("full open");
        return AcsStringUtil.isValidNonEmptyString(fullOpen) && fullOpen.trim().equalsIgnoreCase(TRUE_STR);
    }

    public String getSystemAndDBForPanelTitle() {

        if (AcsStringUtil.isNullOrEmptyString(m_databaseName)) {
            return m_systemName;
        }

        return Utils.mri(AcsMriKeys_db.TITLE_SYSTEM_AND_DB, m_systemName, m_databaseName);
    }

    /**
     * @return a Properties object representing and enumeration of Client special (CSR) supported by the JT400 JDBC driver.
     */
    public static Properties getDefaultClientRegisters() {
        Properties clientRegisters = new Properties();
        clientRegisters.put("ApplicationName", Utils.mri("$PRODUCTNAME$"));
        clientRegisters.put("ClientProgramID", getClientProgramForCSR());
        clientRegisters.put("ClientHostname", AcsBaseUtilities.getLocalHost().getCanonicalHostName());
        clientRegisters.put("ClientUser", System.getProperty("user.name", ""));
        return clientRegisters;
    }

    /**
     * @return a Properties object representing and enumeration of Client special (CSR) supported by the JT400 JDBC driver, and the
     *         ApplicationName field modified to append an app name
     */
    public static Properties getDefaultClientRegistersWithAppName(String sAppName) {
        Properties clientRegisters = getDefaultClientRegisters();
        // The combined name is cut to 255 characters with trailing dots, the same limit used for
        // the other client registers.
        clientRegisters.put("ApplicationName", AcsStringUtil.truncateToLengthWithTrailingDots(Utils.mri("$PRODUCTNAME$") + " - "
                + sAppName, 255));
        return clientRegisters;
    }

    /**
     * @return a string of OS and user info that we use for the ClientAccounting CSR (Client special register)
     * 
     * 1. Host OS 2. SSL on/off 3. admin user or not
     */
    private static String getClientAccountingForCSR(AS400 as400) {

        // The string has the form "<os name>;SSL=true|false;admin_user=true|false" and is then cut
        // to 255 characters.
        String ca = ManagementFactory.getOperatingSystemMXBean().getName() + ";SSL=" + (as400 instanceof SecureAS400) + ";admin_user="
                + AcsUtilities.isAdminUser();

        return AcsStringUtil.truncateToLengthWithTrailingDots(ca, 255);
    }

    /**
     * @return the URL that was used to start the process that we are currently running in, truncated to the CSR length.
     */
    private static String getClientProgramForCSR() {
        return AcsStringUtil.truncateToLengthWithTrailingDots(AcsLaunchLocator.getLocator().getUrl().toString(), 255);
    }

    /**
     * @return the default connection properties.
     */
    public static Properties getDefaultConnectionProperties(AS400 as400, String databaseName) {
        Properties props = new Properties();

        if (AcsStringUtil.isValidNonEmptyString(databaseName)) {
            props.setProperty("database name", databaseName);
        }

        /* The user and security settings are only set when an AS400 object is given */
        if (null != as400) {
            /* Users ID */
            props.setProperty("user", as400.getUserId());

            /*
             * Force whether this connection will be secured.
             */
            props.setProperty("secure", (as400 instanceof SecureAS400) ? TRUE_STR : FALSE_STR);
        }

        /*
         * Optimize a query to return all of its data.
         */
        props.setProperty("query optimize goal", "1");

        /*
         * Set transaction isolation to none.
         */
        props.setProperty("transaction isolation", "none");

        /*
         * Set errors to include full details.
         */
        props.setProperty("errors", "full");

        /*
         * Set block size to 512.
         */
        props.setProperty("block size", "512");

        /*
         * Set data compression.
         */
        props.setProperty("data compression", TRUE_STR);

        /*
         * Set LOB threshold.
         */
        props.setProperty("lob threshold", "2500000");

        return props;
    }

    /**
     * @return the value of the <code>sysbase</code> property of the database represented by this object. If this database could not
     *         be found on the server, it is treated as a sysbase database.
     */
    public boolean isSysbase() {
        Database database = getDatabase();
        // A missing Database object is treated as sysbase, so no ASP group is set for it.
        return (null != database) ? database.isSysbase() : true;
    }

    /**
     * @return the <code>ASP</code> number of this database (zero if there is no database).
     */
    public int getAsp() {
        Database database = getDatabase();
        return (null != database) ? database.getAsp() : 0;
    }

    /**
     * @return the <code>ASP group</code> name of this database (<code>*LOCAL</code> if there is no database.)
     */
    public String getDatabaseLocationName() {
        Database database = getDatabase();
        return (null != database) ? database.getASPGroup() : "*LOCAL";
    }

    /**
     * @return the control schema of the database, or QUSRSYS if there is no database.
     */
    public String getControlFileSchema() {
        Database database = getDatabase();
        return (null != database) ? database.getControlFileSchema() : "QUSRSYS";
    }

    /**
     * @return the recovery schema of the database, or QRECOVERY if there is no database.
     */
    public String getRecoverySchema() {
        Database database = getDatabase();
        return (null != database) ? database.getRecoverySchema() : "QRECOVERY";
    }

    /**
     * @return the Schema for the saved default schema value, or null if there is none.
     */
    public Schema getDefaultSchema() {

        String sDefaultSchema = null;

        Schema schema = null;

        if (AcsStringUtil.isValidNonEmptyString(sDefaultSchema)) {
            try {
                schema = DbObjectFactory.createSchema(NameFactory.createSQLIdentifier(sDefaultSchema,
                        NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME));
                schema.retrieveData(this);
            } catch (Exception e) {
                schema = null;
            }
        }

        return schema;
    }

    public String getDateFromServer() throws Exception {

        // QDATE comes back as a Date. Removing the dashes from its toString gives, for example,
        // 2020-01-31 as 20200131.
        Date date = (Date) new SystemValue(m_as400, "QDATE").getValue();
        return date.toString().replaceAll("-", "");
    }

    public String getTimeFromServer() throws Exception {

        // QTIME with its colons removed gives, for example, 13:05:09 as 130509.
        Date date = (Date) new SystemValue(m_as400, "QTIME").getValue();
        return date.toString().replaceAll(":", "");
    }
}
