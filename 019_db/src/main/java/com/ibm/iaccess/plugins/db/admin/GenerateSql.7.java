package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.LexerOptions;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.iaccess.plugins.db.utils.SimpleLexer;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;

public class GenerateSql extends AuimlDataBean 
implements Constants, TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener
{
    /**
     * The DbObjectList containing the list of objects to generate SQL for
     */
    private DbObjectList m_list = null;
    private ProgressBar m_progressBar = null;
    private ArrayList<ObjectType> m_schemaTypeFilter = null;

    private Schema m_as400FileSchema = null;
    private SystemIdentifier m_as400FileName = null;
    private SystemIdentifier m_as400FileMember = null;

    private enum State {READY, INITIALIZING, WORKING, DONE, CANCELLED}

    /**
     * Interface that needs to be implemented by a class that will generate SQL scripts
     */
    private interface Generator
    {
        boolean generate(UserTaskManager utm, boolean bReplace, boolean bWriteToHostFile);
        boolean wasSuccessful();
        int getObjectCount();
        int getSuccessCount();
        int getFailureCount();
        ArrayList<AcsPair<String, String>> getFailures();
        Script getScript();
    }

    // Generator that calls the GENERATE_SQL_OBJECTS procedure in QSYS2.
    private class AdvancedOrderGenerator implements Generator
    {
        private static final String DEFAULT_OUTPUT_FILE = "Q_GENSQOBJ";

        private CallableStatement m_cstmt = null;
        private boolean m_bWriteToHostFile = false;

        private State m_state = State.READY;
        private Script m_script = null;
        private Table m_inputFile = null;
        private SystemIdentifier m_outputFileName = null;
        private SystemIdentifier m_outputFileSchema = null;
        private SystemIdentifier m_outputFileMember = null;
        private int m_objectCount = 0;
        private int m_successCount = 0;
        private int m_failureCount = 0;
        private final ArrayList<AcsPair<String, String>> m_failures = new ArrayList<AcsPair<String,String>>();

        // Enumerates the parameters
        private class Parms
        {
            public static final int INPUT_TABLE_NAME                = 1;
            public static final int INPUT_TABLE_SCHEMA              = 2;
            public static final int DATABASE_SOURCE_FILE_NAME       = 3;
            public static final int DATABASE_SOURCE_FILE_LIBRARY_NAME = 4;
            public static final int DATABASE_SOURCE_FILE_MEMBER     = 5;
            public static final int SEVERITY_LEVEL                  = 6;
            public static final int REPLACE_OPTION                  = 7;
            public static final int STATEMENT_FORMATTING_OPTION     = 8;
            public static final int DATE_FORMAT                     = 9;
            public static final int DATE_SEPARATOR                  = 10;
            public static final int TIME_FORMAT                     = 11;
            public static final int TIME_SEPARATOR                  = 12;
            public static final int NAMING_OPTION                   = 13;
            public static final int DECIMAL_POINT                   = 14;
            public static final int STANDARDS_OPTION                = 15;
            public static final int DROP_OPTION                     = 16;
            public static final int MESSAGE_LEVEL                   = 17;
            public static final int COMMENT_OPTION                  = 18;
            public static final int LABEL_OPTION                    = 19;
            public static final int HEADER_OPTION                   = 20;
            public static final int TRIGGER_OPTION                  = 21;
            public static final int CONSTRAINT_OPTION               = 22;
            public static final int SYSTEM_NAME_OPTION              = 23;
            public static final int PRIVILEGES_OPTION               = 24;
            public static final int CCSID_OPTION                    = 25;
            public static final int CREATE_OR_REPLACE_OPTION        = 26;
            public static final int OBFUSCATE_OPTION                = 27;
            public static final int ACTIVATE_RCAC_OPTION            = 28;
            public static final int MASK_AND_PERMISSION_OPTION      = 29;
            public static final int QUALIFIED_NAME_OPTION           = 30;
            public static final int ADDITIONAL_INDEX_OPTION         = 31;
            public static final int INDEX_INSTEAD_OF_VIEW_OPTION    = 32;
            public static final int TEMPORAL_OPTION                 = 33;
        }

        /**
         * Resets all data related to the progress of a particular run.  Needs to be called before each new run.
         */
        private void resetRunStats()
        {
            m_state = GenerateSql.State.READY;
            m_script = null;
            m_inputFile = null;
            m_outputFileName = null;
            m_outputFileSchema = null;
            m_outputFileMember = null;
            m_objectCount = 0;
            m_successCount = 0;
            m_failureCount = 0;
            m_failures.clear();
        }

        /**
         * Generates SQL statements for the current set of objects.  Based on the specified parameters, the
         * generated SQL script is either written to a source physical member or returned in a {@link Script}
         * object.
         * 
         * @param utm
         *          the task manager
         * @param bReplace
         *          replace option passed on to the procedure parameters
         * @param bWriteToHostFile
         *          <code>true</code> to write the script to a source physical member;  otherwise the script
         *          is returned in a {@link Script} object
         * @return
         *          <code>true</code> if the script was generated;  otherwise <code>false</code>
         */
        public synchronized boolean generate(UserTaskManager utm, boolean bReplace, boolean bWriteToHostFile)
        {
            // Reset all data related to the progress of a particular run
            resetRunStats();

            // initialize() reads this flag to pick the output file, so it must be set before
            // initialize() is called.
            m_bWriteToHostFile = bWriteToHostFile;
            try
            {
                try
                {
                    // Initialization
                    initialize();
                    m_state = GenerateSql.State.WORKING;
                    
                    // Generate SQL objects:  call API
                    if (!refreshProgressBarStepDetails(Utils.mri(AcsMriKeys_acsmsg.WORKING_DOTDOTDOT), false))
                        return false;

                    String SQLString =
                            "CALL QSYS2" + m_env.getSeparator() +
                                    "GENERATE_SQL_OBJECTS" + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    m_cstmt = m_env.getConnection().prepareCall(SQLString);
                    AcsLogUtil.logFine("Call statement: "+SQLString);

                    setParameters(m_cstmt, bReplace);

                    // Call the Generate SQL API
                    AcsLogUtil.logFine("Generating SQL for " + String.format("%,d", m_objectCount) + " objects...");

                    // Cancelling the task cancels the running statement
                    final CallableStatement stmt = m_cstmt;
                    // The listener keeps a reference to the statement in a final local. The
                    // finally block sets m_cstmt to null, but a late cancel still reaches this
                    // statement and never calls cancel() on null.
                    m_progressBar.getUTM().addCancelListener(new TaskActionListener(){
                        public void actionPerformed(TaskActionEvent event) {
                            try {
                                m_state = State.CANCELLED;
                                stmt.cancel();
                            } catch (SQLException e) {
                                AcsLogUtil.logFine(e);
                            }
                        }

                    });
                    m_cstmt.execute();
                    // Cancellation can happen on another thread, which sets m_state and cancels
                    // the statement. If execute() returns normally after a cancel, the run is
                    // still treated as cancelled, and the script and progress steps are skipped.
                    if (State.CANCELLED.equals(m_state)){
                        destroyProgressBar();
                        return false;
                    }
                    m_state = State.DONE;
                    if (!refreshProgressBarStepOverview("") || !refreshProgressBarStepDetails("", 100))
                        return false;

                    // Extract the script from the result set, if directed to
                    if (!bWriteToHostFile)
                    {
                        if (!refreshProgressBarStepOverview(Utils.mri(AcsMriKeys_db.FINALIZING)))
                            return false;

                        // Return the generated script in a Script object
                        m_script = new Script();
                        // The result set is only read when the script is returned to the client. A
                        // null result set leaves an empty Script.
                        ResultSet rs = m_cstmt.getResultSet();
                        if (rs != null)
                        {
                            // The generated source text is read from column 3 of the procedure's
                            // result set. The lexer fails with its stored exception, which the
                            // outer catch then reports.
                            SimpleLexer lexer = new SimpleLexer(new LexerOptions(rs, 3, isFormatStatements()), m_env);
                            lexer.run();
                            // Any failure the lexer stored is rethrown, so the run takes the same
                            // error path as a failed call.
                            if (lexer.getException() != null)
                                throw lexer.getException();
                            m_script.add(new ScriptOperation(0, 0, lexer.getResultString(),
                                                             true, "", m_env));
                        }
                    }
                }
                catch (Exception e)
                {
                    Utils.logException("Error generating SQL", e);
                    destroyProgressBar();
                    // A cancelled statement usually surfaces as an SQLException here. In that case
                    // the environment is closed and no error message is shown to the user.
                    if (State.CANCELLED.equals(m_state)){
                        m_env.close();
                        return false;
                    }
                    new AuimlTaskMessage(e, m_env, m_utm).display();
                    return false;
                }
            }
            finally
            {
                // Clean up
                m_state = State.DONE;
                Utils.closeStmt(m_cstmt);
                m_cstmt = null;
                updateStatusAndCleanup();
            }

            // If there were successes and we weren't cancelled, then the generation was successful
            return m_successCount > 0 && m_progressBar != null && !m_progressBar.didUserCancel();
        }

        /**
         * This creates a table in QUSRSYS and a set of INSERT statements that fill it with the list of objects
         * to generate SQL for.  The "GENERATE_SQL_OBJECTS" API uses this table as its input and records
         * the SQL code and end time for each object in it.  If directed to write the generated script to a host
         * source physical file, the file is created when it does not exist yet.
         * 
         * @throws Exception
         *          if the table could not be created or filled
         */
        private void initialize() throws Exception
        {
            m_state = GenerateSql.State.INITIALIZING;

            // Determine the name and location of the file that the API will write the script to
            m_outputFileName = m_bWriteToHostFile
                    ? m_as400FileName
                            : NameFactory.createSystemIdentifier(DEFAULT_OUTPUT_FILE, NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
            // Scripts that go back to the client are written to Q_GENSQOBJ in QTEMP. The file name
            // and the member share that name.
            m_outputFileSchema = m_bWriteToHostFile ? m_as400FileSchema.getSystemName() : NameConstants.QTEMP;
            m_outputFileMember = m_bWriteToHostFile ? m_as400FileMember
                    : NameFactory.createSystemIdentifier(DEFAULT_OUTPUT_FILE, NameOrigin.HARD_CODED.SYSTEM_ORDINARY);

            // A unique system name lets the input table sit in the shared QUSRSYS library without
            // clashing with other runs.
            String uniqueTable = Utils.generateUniqueSystemName();
            m_inputFile = DbObjectFactory.createTable(
                    NameFactory.createSQLIdentifier(uniqueTable, NameOrigin.HARD_CODED.SQL_ORDINARY),
                    NameFactory.convertToSQLIdentifier(NameConstants.QUSRSYS),
                    NameFactory.createSystemIdentifier(uniqueTable, NameOrigin.HARD_CODED.SYSTEM_ORDINARY),
                    NameConstants.QUSRSYS);

            // Initialize our status progress monitor (in the background)
            new AcsDaemonThread(new ProgressUpdater()).start();

            AcsLogUtil.logFine("Initializing Generate SQL...");

            // Create the input table and INSERT statements that add a row for each object in the list
            Script dropAndInsert = new Script();
            StringBuilder sb = new StringBuilder(250);
            sb.append("CREATE TABLE " + NameTools.formatObjectNameForSQL(m_inputFile.getName(), m_inputFile.getSchema(), m_env));
            sb.append( "(OBJECT_SCHEMA VARCHAR(258), OBJECT_NAME VARCHAR(258), SQL_OBJECT_TYPE CHAR(10), GENERATION_ORDER INT, ");
            sb.append( "SYSTEM_OBJECT_SCHEMA CHAR(10), SYSTEM_OBJECT_NAME CHAR(10), UNDELIMITED_CST_NAME VARCHAR(128), ");
            sb.append("ENDTIME TIMESTAMP, SQLCODE INT)");
            dropAndInsert.add(new ScriptOperation(0, 0, sb.toString(), true, "", m_env));
            // The columns are listed explicitly, and in a different order from the CREATE. Every
            // VALUES tuple and schema query must follow this order: name, schema, system name,
            // system schema, type.
            String prefix = "INSERT INTO " + NameTools.formatObjectNameForSQL(m_inputFile.getName(), m_inputFile.getSchema(), m_env) +
                    " (OBJECT_NAME, OBJECT_SCHEMA, SYSTEM_OBJECT_NAME, SYSTEM_OBJECT_SCHEMA, SQL_OBJECT_TYPE) ";
            int count = 0;
            // Rows are batched so that each INSERT statement carries at most 500 VALUES tuples.
            // For example, 1,234 objects give three statements with 500, 500 and 234 rows.
            final int INSERTS_PER_STATEMENT = 500;
            sb = new StringBuilder(250);
            sb.append(prefix + "VALUES ");
            boolean bEmpty = true;
            for (DbObject obj: m_list)
            {
                // Schemas are skipped here when a schema type filter is set
                if (obj instanceof Schema && m_schemaTypeFilter != null)
                    continue;

                // bEmpty and count are reset together at each batch boundary. The first tuple of
                // every statement therefore has no leading comma.
                if (!bEmpty)
                    sb.append(", ");

                // Format the INSERT values for the current object
                sb.append("(");
                // A routine is recorded by its specific name rather than its name.
                sb.append(toSqlValue(obj instanceof Routine ? ((Routine) obj).getSpecificName() : obj.getName()) + "," + " ");
                // A schema is recorded as an object in QSYS.
                sb.append(toSqlValue(obj instanceof Schema ? NameFactory.convertToSQLIdentifier(NameConstants.QSYS) : obj.getSchema())+ "," + " ");
                sb.append(toSqlValue(obj.getSystemName()) + "," + " ");
                sb.append(toSqlValue(obj.getSystemSchema()) + "," + " ");
                sb.append("'"+getObjectTypeForApi(obj)+"'");
                sb.append(")");
                bEmpty = false;

                // Start a new INSERT statement if needed
                if (++count == INSERTS_PER_STATEMENT)
                {
                    // Add the insert statement to the script
                    dropAndInsert.add(new ScriptOperation(0, 0, sb.toString(), true, "", m_env));
                    // Start a new one
                    sb = new StringBuilder(250);
                    sb.append(prefix + "VALUES ");
                    bEmpty = true;
                    count = 0;
                }
            }

            // Add any partially-complete insert statement to the script
            if (count > 0)
                dropAndInsert.add(new ScriptOperation(0, 0, sb.toString(), true, "", m_env));

            // The objects of each schema are inserted through a query
            for (Schema schema: m_list.getAllOfType(Schema.class))
                dropAndInsert.add(new ScriptOperation(0, 0, prefix + buildSchemaObjectsQuery(schema), true, "", m_env));

            // If we're writing to a host file, we need to create the file!
            if (m_bWriteToHostFile && !Utils.checkObject(m_env, m_outputFileName, m_outputFileSchema))
            {
                // The member is specified on CRTSRCPF
                sb = new StringBuilder(250);
                sb.append("CRTSRCPF FILE(" + m_outputFileSchema.toSqlObjectReference() + "/");
                sb.append(m_outputFileName.toSqlObjectReference() + ")" + " ");
                sb.append( "RCDLEN(512) MBR(" + m_outputFileMember.toSqlObjectReference());
                // Job attribute 407 decides the IGCDTA setting: "1" gives *YES, anything else
                // gives *NO.
                String IGCDTA = m_env.getServerJob().toIAccessJob( m_env).getStringValue(407).equals("1") ? "YES" : "NO" ;
                sb.append(") IGCDTA(*" + IGCDTA + ")" + " ");
                sb.append( "TEXT('" + Utils.formatLiteralValueForCommand(Utils.mri(AcsMriKeys_db.GENSQL_OUTFILE_TEXT)) + "'" + ")");
                dropAndInsert.add(new ScriptOperation(0, 1, sb.toString(), true, "", m_env));
            }

            // Execute the create/insert script
            dropAndInsert.execute(true);

            // Calculate the maximum number of objects we will process
            m_objectCount = m_list.size();
            Statement stmt = null;
            try
            {
                stmt = m_env.getConnection().createStatement();
                ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM " + NameTools.formatObjectNameForSQL(m_inputFile.getName(), m_inputFile.getSchema(), m_env));
                if (rs.next())
                    m_objectCount = Math.max(rs.getInt(1), m_objectCount);
            }
            catch (Exception e)
            {
                Utils.logException("Failed to retrieve object count from input file", e);
            }
            finally
            {
                Utils.closeStmt(stmt);
            }

            // Switch the progress monitor to the next step
            if (!refreshProgressBarStepOverview(MessageFormat.format(Utils.mri("GENERATING_SQL"), String.format("%,d", m_objectCount))))
                return;
            resetProgressBar(m_objectCount);
        }

        /**
         * Reads the success and failure counts and failure details from the input table, then deletes the table.
         */
        private void updateStatusAndCleanup()
        {
            // Retrieve the number of successful and failed generation attempts from the input table
            try
            {
                String table = NameTools.formatObjectNameForSQL(m_inputFile.getName(), m_inputFile.getSchema(), m_env);
                StringBuilder sb = new StringBuilder(250);
                // success conditions:  return code is null or 0
                sb.append("WITH SUCCESS AS (SELECT COUNT(*) CNT FROM "+table+" WHERE SQLCODE IS NULL OR SQLCODE = 0), ");
                // failure conditions:  return code is present and its absolute value is neither 0 nor 7047
                sb.append("FAILURE AS (SELECT COUNT(*) CNT FROM "+table+" WHERE SQLCODE IS NOT NULL AND ABS(SQLCODE) NOT IN(0, 7047)) ");
                sb.append("SELECT SUCCESS.CNT, FAILURE.CNT FROM SUCCESS, FAILURE");
                AcsLogUtil.logFine("Generate SQL final status --> " + sb);

                Statement stmt = null;
                try
                {
                    stmt = m_env.getConnection().createStatement();
                    ResultSet rs = null;
                    try
                    {
                        rs = stmt.executeQuery(sb.toString());
                        if (rs.next())
                        {
                            m_successCount = rs.getInt(1);
                            m_failureCount = rs.getInt(2);
                        }
                    }
                    catch (Exception e)
                    {
                        Utils.logException("Failed to retrieve Generate SQL final status", e);
                    }
                    finally
                    {
                        Utils.closeRS(rs);
                    }

                    ResultSet rs2 = null;
                    // Details are only read when the count query reported failures. If that query
                    // failed, m_failureCount stays 0 and no details are collected.
                    if (m_failureCount > 0)
                    {
                        try
                        {
                            sb.setLength(0);
                            sb.append("SELECT OBJECT_SCHEMA || '"+m_env.getSeparator()+"' || OBJECT_NAME, ABS(SQLCODE) FROM ");
                            sb.append(table + " WHERE SQLCODE IS NOT NULL AND SQLCODE <> 0");
                            // This reuses the statement from the count query. Its result set was
                            // closed first, so only one result set is open on the statement at a
                            // time.
                            rs2 = stmt.executeQuery(sb.toString());
                            while (rs2.next())
                            {
                                int sqlCode = rs2.getInt(2);
                                // SQL codes with five digits get the prefix "SQ" and shorter ones
                                // get "SQL" plus four zero-padded digits. For example, 7008 gives
                                // "SQL7008", 204 gives "SQL0204" and 20448 gives "SQ20448". The
                                // sign is already gone because the query selects ABS(SQLCODE).
                                String sqlCodeStr = String.valueOf(sqlCode).length() == 5 ? "SQ" + sqlCode : String.format("SQL%04d", sqlCode);
                                m_failures.add(new AcsPair<String, String>(rs2.getString(1), sqlCodeStr));
                            }
                        }
                        catch (Exception e)
                        {
                            Utils.logException("Failed to retrieve Generate SQL failure details", e);
                        }
                        finally
                        {
                            Utils.closeRS(rs2);
                        }
                    }
                }
                catch (Exception e)
                {
                    Utils.logException("Failed to retrieve Generate SQL final status", e);
                }
                finally
                {
                    Utils.closeStmt(stmt);
                }
            }
            catch (Exception e)
            {
                Utils.logException("Failed to retrieve Generate SQL final status", e);
            }

            // Clean up the input table
            try
            {
                // CASCADE drops the table along with any dependent objects. It runs even when the
                // status queries failed.
                m_inputFile.delete(DbObject.Deletable.DeleteOption.CASCADE, m_env);
            }
            catch (Exception e)
            {
                Utils.logException("Failed to delete Generate SQL object table", e);
            }
        }

        /**
         * Indicates whether the most recent attempt to generate SQL was successful, that is, whether at least
         * one object was generated successfully.
         * 
         * @return
         *          <code>true</code> if the most recent generation attempt was successful;  otherwise
         *          <code>false</code>
         */
        public boolean wasSuccessful()
        {
            // This counts any single success as success, even when other objects failed.
            return m_successCount > 0;
        }

        /**
         * Returns the number of objects to generate SQL for: the larger of the number of objects in the list
         * and the number of rows in the input table.
         * 
         * @return
         *          The number of objects that will be attempted
         */
        public int getObjectCount()
        {
            return m_objectCount;
        }
        /**
         * Returns the number of generation attempts that were successful.
         * 
         * @return
         *          The number of successful generation attempts
         */
        public int getSuccessCount(){
            return m_successCount;
        }
        /**
         * Returns the number of generation attempts that failed.
         * 
         * @return
         *          The number of failed generation attempts
         */
        public int getFailureCount(){
            return m_failureCount;
        }
        /**
         * Returns a list of failure details (if any) for each failed generation attempt.
         *  
         * @return
         *           List of pairs of the qualified object name and its SQL code for each failed generation attempt 
         */
        public ArrayList<AcsPair<String, String>> getFailures(){
            return m_failures;
        }
        /**
         * Returns the SQL script that was generated (only when the script was not written to a host file).
         * 
         * @return
         *          A {@link Script} of the generated SQL objects;  or <code>null</code> if the script was
         *          generated to a source physical member
         */
        public Script getScript()
        {
            return m_script;
        }
    }
}
