package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.LexerOptions;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.iaccess.plugins.db.utils.SimpleLexer;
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

public class GenerateSql extends AuimlDataBean implements Constants, TaskActionListener, TaskNotifyCompleteListener,
        TaskSelectionListener {
    private DbObjectList m_list = null;
    private ArrayList<ObjectType> m_schemaTypeFilter = null;
    private Schema m_as400FileSchema = null;

    private SystemIdentifier m_as400FileName = null;

    private SystemIdentifier m_as400FileMember = null;

    /**
     * One generation strategy. The statistics and script describe the last generate call.
     */
    private interface Generator {
        /**
         * When bWriteToHostFile is true, output goes to the host file named by the bean's file,
         * schema and member fields, and no Script is built.
         */
        public boolean generate(UserTaskManager utm, boolean isPreview, boolean bWriteToHostFile);

        public boolean wasSuccessful();

        public int getObjectCount();

        public int getSuccessCount();

        public int getFailureCount();

        public ArrayList<AcsPair<String, String>> getFailures();

        public Script getScript();
    }

    /**
     * Generates SQL one object per call to QIWS.QZDGDBGS. The procedure is created on demand.
     * Counts, failures and the script are kept for the most recent run only.
     */
    private class ClassicGenerator implements Generator {
        private boolean m_bTryRecreate = true;
        private boolean m_bWriteToHostFile = false;
        private Script m_script = null;
        private int m_objectCount = 0;
        private int m_successCount = 0;
        private int m_failureCount = 0;
        private final ArrayList<AcsPair<String, String>> m_failures = new ArrayList<AcsPair<String, String>>();

        /**
         * Clears the previous run so that a retry or repeated call reports only its own results.
         * Failure pairs held from an earlier run are emptied too, because the same list object is
         * reused.
         */
        private void resetRunStats() {
            m_script = null;
            m_objectCount = 0;
            m_successCount = 0;
            m_failureCount = 0;
            m_failures.clear();
        }

        @Override
        public synchronized boolean generate(UserTaskManager utm, boolean isPreview, boolean bWriteToHostFile) {
            resetRunStats();

            m_bWriteToHostFile = bWriteToHostFile;

            // Builds a string call with the correct amount of parameters
            String call = "CALL QIWS" + m_env.getSeparator() + "QZDGDBGS"
                    + (m_env.atVRMOrHigher(Constants.V7R3M0) ? "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                    : "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            CallableStatement stmt = null;
            try {
                stmt = m_env.getConnection().prepareCall(call);
            } catch (SQLException se) {
                // If we failed because the sproc is not there, create it.
                if ((se.getSQLState().equals("42704"))     // QIWS.QZDGDBGS not found
                        || (se.getSQLState().equals("42884"))) {   // number of parameters does not match
                    try {
                        createProcedure();
                        stmt = m_env.getConnection().prepareCall(call);
                    } catch (Exception e) {
                        new AuimlTaskMessage(e, m_env, m_utm).display();
                        destroyProgressBar();
                        return false;
                    }
                } else {
                    new AuimlTaskMessage(se, m_env, m_utm).display();
                    destroyProgressBar();
                    return false;
                }
            }

            try {
                // examine the list, and if we find ONLY schemas, then go get all objects for them
                // before we actually start generating SQL.
                Schema[] schemas = m_list.getAllOfType(Schema.class);
                // The list is expanded only when every entry is a Schema. A mixed selection is
                // generated as given. An empty list also passes this test (0 == 0): nothing is
                // queried, and the empty list is sorted.
                if (m_list.size() == schemas.length) {

                    // With a type filter, the schema itself is dropped and only its objects are kept.
                    for (Schema s : schemas) {

                        // Removal is safe during the loop because iteration runs over the schemas
                        // array, not over m_list. Without a type filter, each schema stays in the
                        // list, so its own SQL is generated along with its objects.
                        if (m_schemaTypeFilter != null && m_schemaTypeFilter.size() > 0) {
                            m_list.remove(s);
                        }

                        Statement schemaStmt = null;
                        try {
                            // build a query that obtains all objects in the specified schema
                            String query = buildSchemaObjectsQuery(s);
                            AcsLogUtil.logFine("Schema object query -> " + query);

                            // execute that query and build our object list
                            schemaStmt = m_env.getConnection().createStatement();
                            ResultSet rs = schemaStmt.executeQuery(query);
                            while (rs.next()) {

                                // create the appropriate object type and add them to the list
                                SQLIdentifier name = NameFactory.createSQLIdentifier(rs.getString(1),
                                        NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                                SQLIdentifier schema = NameFactory.createSQLIdentifier(rs.getString(2),
                                        NameOrigin.OBJECT_MANAGEMENT_LIST.SCHEMA);
                                DbObject obj = null;
                                // Type names that match none of these cases leave obj null, and
                                // the row is skipped.
                                switch (ObjectType.whichType(rs.getString(5))) {
                                    case ALIAS:
                                        obj = DbObjectFactory.createAlias(name, schema);
                                        break;
                                    case CONSTRAINT:
                                        obj = DbObjectFactory.createCheckConstraint(name, schema);
                                        break;
                                    case FUNCTION:
                                        // For functions and procedures, the routine name is also
                                        // passed as the specific name. The query supplies no
                                        // separate specific name.
                                        obj = DbObjectFactory.createFunction(name, schema, name);
                                        break;
                                    case INDEX:
                                        obj = DbObjectFactory.createIndex(name, schema);
                                        break;
                                    case MASK:
                                        obj = DbObjectFactory.createColumnMask(name, schema);
                                        break;
                                    case PERMISSION:
                                        obj = DbObjectFactory.createRowPermission(name, schema);
                                        break;
                                    case PROCEDURE:
                                        obj = DbObjectFactory.createProcedure(name, schema, name);
                                        break;
                                    case SEQUENCE:
                                        obj = DbObjectFactory.createSequence(name, schema);
                                        break;
                                    case TABLE:
                                        obj = DbObjectFactory.createTable(name, schema);
                                        break;
                                    case TRIGGER:
                                        obj = DbObjectFactory.createTrigger(name, schema);
                                        break;
                                    case TYPE:
                                        // Types found this way are always created as distinct
                                        // types.
                                        obj = DbObjectFactory.createType(name, schema, "DISTINCTTYPE");
                                        break;
                                    case VARIABLE:
                                        obj = DbObjectFactory.createGlobalVariable(name, schema);
                                        break;
                                    case VIEW:
                                        obj = DbObjectFactory.createView(name, schema);
                                        break;
                                    case XSR:
                                        obj = DbObjectFactory.createXSRObject(name, schema);
                                        break;
                                }

                                if (obj != null) {
                                    m_list.add(obj);
                                }
                            }
                        } catch (Exception e) {
                            // A failure for one schema is only logged. The remaining schemas are
                            // still expanded, and any rows added before the failure stay in the
                            // list.
                            Utils.logException("Failed to retrieve schema objects for " + s.getDisplayName(), e);
                        } finally {
                            Utils.closeStmt(schemaStmt);
                        }
                    }

                    // Sort the list of objects after we build it.
                    sortDbObjectList();
                }
                // The count is taken after schema expansion, so it reflects the objects actually
                // sent to the procedure.
                m_objectCount = m_list.size();

                // before we can do anything, set all the parameters. Only the object to be generated
                // and the append and header flags change between calls.
                AcsLogUtil.logFine("Call statement: " + call);
                // All parameters except 5, 18 and 20 are fixed for the whole run. Parameter 20 is
                // set per object, and parameters 5 and 18 are changed after the first success.
                setParameters(stmt, isPreview);

                // no script is built when the output goes to a host file
                m_script = (this.m_bWriteToHostFile ? null : new Script());

                if (!refreshProgressBarStepOverview(
                        MessageFormat.format(Utils.mri("GENERATING_SQL"), String.format("%,d", m_objectCount)))) {
                    return false;
                }
                resetProgressBar(m_objectCount);

                // Now the function calls for the objects
                for (int i = 0; i < m_list.size(); i++) {
                    DbObject obj = (DbObject) m_list.get(i);
                    // Routines are identified by their specific name, not their routine name, so
                    // that each call names exactly one routine.
                    String objectName = (obj instanceof Routine)
                            ? ((Routine) obj).getSpecificName().toSqlObjectReference()
                            : obj.getName().toSqlObjectReference();
                    // A Schema object is itself qualified by QSYS. Other objects use their SQL
                    // schema when present, and otherwise their system schema.
                    String schemaName = (obj instanceof Schema) ? "QSYS"
                            : ((obj.getSchema() != null) ? obj.getSchema().toSqlObjectReference()
                            : obj.getSystemSchema().toSqlObjectReference());
                    String objectType = getObjectTypeForApi(obj);

                    String fullyQualifiedName = obj.getQualifiedDisplayName(m_env);
                    if (!refreshProgressBarStepDetails(fullyQualifiedName, true)) {
                        return false;
                    }

                    // Parameter 20 names one object as three NUL-terminated fields: name, schema,
                    // then the API object type. For example, table ORDERS in schema SALES is sent
                    // as "ORDERS\0SALES\0" followed by the type and a trailing \0. P20 is declared
                    // CHAR(550) to hold this concatenation.
                    String nont = objectName + (char) 0 + schemaName + (char) 0 + objectType + (char) 0;
                    stmt.setString(20, nont);

                    AcsLogUtil.logFine("Parameter 20 for object " + i + ": " + nont);

                    if (m_bWriteToHostFile) {
                        // OBJECTS WRITTEN TO A HOST FILE
                        try {
                            stmt.execute();
                            // In host-file mode no result set is read. Success means only that the
                            // call completed without an SQLException.
                            m_successCount++;
                        } catch (SQLException e) {
                            Utils.logException("Error generating SQL", e);
                            m_failureCount++;
                            AcsPair<String, String> failure = new AcsPair<String, String>(fullyQualifiedName,
                                    String.valueOf(e.getErrorCode()));
                            m_failures.add(failure);
                        }

                        // once something has been written to the file, append the output of the
                        // remaining objects
                        if (m_successCount == 1) {
                            AcsLogUtil.logFine("Ensure that for the remainder of the objects"
                                    + " we append the output.");
                            setParameter(stmt, 5, "0");
                        }
                    } else {
                        // OTHERWISE ASSUME THE OUTPUT IS A STRING OF SQL STATEMENTS THAT WE
                        // NEED TO 'LEX' SO THEY'RE DELIMITED BY THE SCRIPT DELIMITER.
                        try {
                            ResultSet rs = stmt.executeQuery();
                            // Column 3 of the result set carries the generated statement text. The
                            // lexer splits it using the script delimiter.
                            SimpleLexer lexer = new SimpleLexer(new LexerOptions(rs, 3,
                                    isFormatStatements()), m_env);
                            lexer.run();
                            if (lexer.getException() != null) {
                                // A lexer error is rethrown here so it is counted and commented
                                // exactly like an SQL failure.
                                throw lexer.getException();
                            } else {
                                m_successCount++;
                                // Each object's output becomes its own ScriptOperation, in list
                                // order.
                                m_script.add(new ScriptOperation(0, 0, lexer.getResultString(), true, "", m_env));
                            }
                        } catch (Exception e) {
                            Utils.logException("Error generating SQL", e);
                            m_failureCount++;
                            String sqlState = (e instanceof SQLException)
                                    ? Utils.getSqlCodeFromSQLException((SQLException) e) : e.getMessage();
                            AcsPair<String, String> failure = new AcsPair<String, String>(fullyQualifiedName, sqlState);
                            m_failures.add(failure);

                            String errorMessage = Utils.formatExceptionMessage(e, false, m_env);
                            String errorComment = MessageFormat.format(Utils.mri("UNABLE_TO_GENERATE_SQL_COMMENT"),
                                    fullyQualifiedName).replaceAll("\r\n", "");
                            // Every line of the error message is turned into an SQL comment, so
                            // the script stays runnable. For example, "A\nB" becomes "-- A\r\n--
                            // B". Two CRLFs then separate it from the next object.
                            errorComment += "\r\n-- " + errorMessage.replaceAll("\n", "\n-- ");
                            errorComment += "\r\n" + "\r\n";

                            m_script.add(new ScriptOperation(0, 0, errorComment, true, "", m_env));
                        }
                    }

                    // the header is only generated for the first successful object
                    if (m_successCount == 1) {
                        AcsLogUtil.logFine("Only need header info to appear once in the output.");
                        setParameter(stmt, 18, "0");
                    }
                }
                AcsLogUtil.logFine("---------------------------------------------------------------------");
            } catch (Exception e) {
                Utils.logException("Error generating SQL", e);
                // The progress bar is torn down before any retry. The recursive call builds its
                // progress display again.
                destroyProgressBar();

                // may try to create the sproc again....
                if ((e instanceof SQLException)
                        && (((SQLException) e).getSQLState().equals("01004")) // drop and recreate the sproc once
                        && m_bTryRecreate) {
                    m_bTryRecreate = false;
                    Statement delStmt = null;
                    try {
                        delStmt = m_env.getConnection().createStatement();
                        delStmt.execute("DROP PROCEDURE " + NameTools.formatObjectNameForSQL(NameConstants.QZDGDBGS,
                                NameConstants.QIWS, m_env));
                        createProcedure();
                    } catch (Exception e2) {
                        new AuimlTaskMessage(e2, m_env, m_utm).display();
                    } finally {
                        Utils.closeStmt(delStmt);
                    }

                    return generate(utm, isPreview, this.m_bWriteToHostFile);
                } else {
                    new AuimlTaskMessage(e, m_env, m_utm).display();
                    return false;
                }
            } finally {
                // This finally block also runs after the recursive retry has returned. It closes
                // only this invocation's statement.
                Utils.closeStmt(stmt);
            }

            // The result is true when at least one object succeeded. A run where every object
            // fails, or an empty list, returns false even though no error dialog was shown.
            return m_successCount > 0;
        }

        @Override
        public boolean wasSuccessful() {
            return m_successCount > 0;
        }

        @Override
        public int getObjectCount() {
            return m_objectCount;
        }

        @Override
        public int getSuccessCount() {
            return m_successCount;
        }

        @Override
        public int getFailureCount() {
            return m_failureCount;
        }

        @Override
        public ArrayList<AcsPair<String, String>> getFailures() {
            return m_failures;
        }

        @Override
        public Script getScript() {
            return m_script;
        }

        /**
         * Parameter positions of the QZDGDBGS call, numbered from 1. They must line up with P1
         * through P33 in createProcedure.
         */
        private class Parms {
            public static final int OUTPUT_OPTION = 1;
            public static final int FILE_NAME = 2;
            public static final int SCHEMA = 3;
            public static final int FILE_MEMBER = 4;
            public static final int APPEND_OR_REPLACE = 5;
            public static final int STATEMENT_FORMATTING = 6;
            public static final int DATE_FORMAT = 7;
            public static final int DATE_SEPARATOR = 8;
            public static final int TIME_FORMAT = 9;
            public static final int TIME_SEPARATOR = 10;
            public static final int DECIMAL_POINT = 11;
            public static final int SQL_STANDARD = 12;
            public static final int NAMING_CONVENTION = 13;
            public static final int GENERATE_COMMENTS = 14;
            public static final int GENERATE_LABELS = 15;
            public static final int GENERATE_DROP_STATEMENTS = 16;
            public static final int MESSAGES_TO_INCLUDE = 17;
            public static final int GENERATE_HEADER = 18;
            public static final int OBJECT_COUNT = 19;
            public static final int OBJECT_TO_GENERATE = 20;
            public static final int GENERATE_SYSTEM_NAMES = 21;
            public static final int GENERATE_RI_WITH_TABLES = 22;
            public static final int GENERATE_TRIGGERS_WITH_TABLES = 23;
            public static final int GENERATE_SQL_PRIVILEGES = 24;
            public static final int GENERATE_COLUMN_CCSIDS = 25;
            public static final int GENERATE_REPLACE_CLAUSE = 26;
            public static final int GENERATE_OBFUSCATE = 27;
            public static final int GENERATE_ACTIVATE_RCAC = 28;
            public static final int GENERATE_ROW_AND_COLUMN_ACCESS = 29;
            public static final int GENERATE_SCHEMA_QUALIFIER = 30;
            public static final int GENERATE_ADDITIONAL_INDEXES = 31;
            public static final int GENERATE_INDEXES_INSTEAD_OF_VIEWS = 32;
            public static final int GENERATE_TEMPORAL_TABLE_HISTORY = 33;
        }

        private void setParameters(CallableStatement stmt, boolean isPreview) throws Exception {
            AcsLogUtil.logFine("---------------------------------------------------------------------");
            AcsLogUtil.logFine("Calling with the following parameter values...");

            // output option is always 1 unless we're not previewing and we're supposed to output to a
            // host file.
            setParameter(stmt, Parms.OUTPUT_OPTION, (isPreview || !m_bWriteToHostFile) ? "01" : "02");
            // Parameters 2 to 4 are blank unless output goes to a host file. In that case the file
            // name, schema and member fields must all be non-null.
            setParameter(stmt, Parms.FILE_NAME,
                    (isPreview || !m_bWriteToHostFile) ? ""
                            : m_as400FileName.toPaddedApiOrStoredProcedureParameter(NameOrigin.QIWS_QZDGDBGS.OUTPUT_FILE));
            setParameter(stmt, Parms.SCHEMA, (isPreview || !m_bWriteToHostFile) ? ""
                    : m_as400FileSchema.getSystemName()
                            .toPaddedApiOrStoredProcedureParameter(NameOrigin.QIWS_QZDGDBGS.OUTPUT_SCHEMA));
            setParameter(stmt, Parms.FILE_MEMBER,
                    (isPreview || !m_bWriteToHostFile) ? ""
                            : m_as400FileMember.toPaddedApiOrStoredProcedureParameter(NameOrigin.QIWS_QZDGDBGS.OUTPUT_MEMBER));
            setParameterReplace(stmt, Parms.APPEND_OR_REPLACE, m_bWriteToHostFile, isPreview);
            setParameterFormatting(stmt, Parms.STATEMENT_FORMATTING, isPreview);
            setParameterDateFormat(stmt, Parms.DATE_FORMAT, isPreview);
            setParameterDateSeparator(stmt, Parms.DATE_SEPARATOR, isPreview);
            setParameterTimeFormat(stmt, Parms.TIME_FORMAT, isPreview);
            setParameterTimeSeparator(stmt, Parms.TIME_SEPARATOR, isPreview);
            setParameterDecimalPoint(stmt, Parms.DECIMAL_POINT, isPreview);
            setParameterSqlStandard(stmt, Parms.SQL_STANDARD, isPreview);
            setParameterNaming(stmt, Parms.NAMING_CONVENTION, isPreview);
            setParameterCommentStatements(stmt, Parms.GENERATE_COMMENTS, isPreview);
            setParameterLabelStatements(stmt, Parms.GENERATE_LABELS, isPreview);
            setParameterDropStatements(stmt, Parms.GENERATE_DROP_STATEMENTS, isPreview);
            // "010" is sent only for a real run with informational messages turned off. Preview
            // always sends "000".
            setParameter(stmt, Parms.MESSAGES_TO_INCLUDE, (!isPreview && !isInfoMessages()) ? "010" : "000");
            setParameter(stmt, Parms.GENERATE_HEADER, "1");
            // Every call generates exactly one object, the one named in parameter 20.
            setParameter(stmt, Parms.OBJECT_COUNT, "00001");
            // After we look at each object, set this parameter just
            // before making the call, since it may change.
            AcsLogUtil.logFine("Parameter " + 20 + ": " + "< value determined as list is processed >");
            setParameterSystemNames(stmt, Parms.GENERATE_SYSTEM_NAMES, isPreview);
            setParameterConstraints(stmt, Parms.GENERATE_RI_WITH_TABLES, isPreview);
            setParameterTriggers(stmt, Parms.GENERATE_TRIGGERS_WITH_TABLES, isPreview);
            setParameterPrivileges(stmt, Parms.GENERATE_SQL_PRIVILEGES, isPreview);
            setParameterCcsids(stmt, Parms.GENERATE_COLUMN_CCSIDS, isPreview);

            setParameterCreateOrReplace(stmt, Parms.GENERATE_REPLACE_CLAUSE, isPreview);
            setParameterObfuscate(stmt, Parms.GENERATE_OBFUSCATE, isPreview);
            setParameterActivateRcac(stmt, Parms.GENERATE_ACTIVATE_RCAC, isPreview);

            setParameterMasksAndPermissions(stmt, Parms.GENERATE_ROW_AND_COLUMN_ACCESS, isPreview);
            setParameterQualifiedNames(stmt, Parms.GENERATE_SCHEMA_QUALIFIER, isPreview);
            setParameterAdditionalIndexes(stmt, Parms.GENERATE_ADDITIONAL_INDEXES, isPreview);
            setParameterIndexInsteadOfView(stmt, Parms.GENERATE_INDEXES_INSTEAD_OF_VIEWS, isPreview);

            // Parameter 33 exists only in the V7R3M0-or-higher signature. Binding it at a lower
            // release would exceed the 32 markers prepared.
            if (m_env.atVRMOrHigher(Constants.V7R3M0)) {
                setParameterTemporal(stmt, Parms.GENERATE_TEMPORAL_TABLE_HISTORY, isPreview);
            }

            AcsLogUtil.logFine("---------------------------------------------------------------------");
        }

        /**
         * The CHAR lengths define the fixed-width fields the external program reads. Changing a
         * width or the order breaks every setParameter that relies on the Parms positions.
         */
        private void createProcedure() throws SQLException {
            Statement createStmt = null;
            try {
                StringBuilder sb = new StringBuilder(250);
                sb.append("CREATE PROCEDURE ");
                sb.append(NameTools.formatObjectNameForSQL(NameConstants.QZDGDBGS, NameConstants.QIWS, m_env));
                sb.append("(");
                sb.append("IN P1 CHAR (2), ");
                sb.append("IN P2 CHAR(10), ");
                sb.append("IN P3 CHAR (10), ");
                sb.append("IN P4 CHAR (10), ");
                sb.append("IN P5 CHAR (1), ");
                sb.append("IN P6 CHAR (1), ");
                sb.append("IN P7 CHAR (3), ");
                sb.append("IN P8 CHAR (1), ");
                sb.append("IN P9 CHAR (3), ");
                sb.append("IN P10 CHAR (1), ");
                sb.append("IN P11 CHAR (1), ");
                sb.append("IN P12 CHAR (1), ");
                sb.append("IN P13 CHAR (3), ");
                sb.append("IN P14 CHAR (1), ");
                sb.append("IN P15 CHAR (1), ");
                sb.append("IN P16 CHAR (1), ");
                sb.append("IN P17 CHAR (3), ");
                sb.append("IN P18 CHAR (1), ");
                sb.append("IN P19 CHAR (5), ");
                // P20 is much wider than the other fields because it holds the NUL-separated name,
                // schema and type string.
                sb.append("IN P20 CHAR (550), ");
                sb.append("IN P21 CHAR (1), ");
                sb.append("IN P22 CHAR (1), ");
                sb.append("IN P23 CHAR (1), ");
                sb.append("IN P24 CHAR (1), ");
                sb.append("IN P25 CHAR (1), ");
                sb.append("IN P26 CHAR (1), ");
                sb.append("IN P27 CHAR (1), ");
                sb.append("IN P28 CHAR (1), ");
                sb.append("IN P29 CHAR (1), ");
                sb.append("IN P30 CHAR (1), ");
                sb.append("IN P31 CHAR (1), ");
                sb.append("IN P32 CHAR (1)");
                if (m_env.atVRMOrHigher(Constants.V7R3M0)) {
                    sb.append(", IN P33 CHAR (1)");
                }
                // The procedure returns one result set, which the lexer path reads. The external
                // program has the same qualified name as the procedure.
                sb.append(") RESULT SET 1 EXTERNAL NAME ")
                        .append(NameTools.formatObjectNameForSQL(NameConstants.QZDGDBGS, NameConstants.QIWS, m_env))
                        .append(" LANGUAGE C PARAMETER STYLE GENERAL");
                AcsLogUtil.logFine("Creating QIWS.QZDGDBGS -> " + sb.toString());
                createStmt = m_env.getConnection().createStatement();
                createStmt.execute(sb.toString());
            } finally {
                Utils.closeStmt(createStmt);
            }
        }
    }

}
