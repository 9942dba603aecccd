/*
 * Lists the journal receivers of one schema for the database admin view. getResultSet first runs
 * DSPOBJD to write each receiver's journal and journal library into a work file in QTEMP. It then
 * runs the query from getQuery, which joins QSYS2.OBJECT_STATISTICS to that work file and to
 * SYSSCHEMAS. getDbObject turns one row of the resulting table back into a JournalReceiver,
 * reading its cells by the select-list positions held in Model.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.JournalReceiver;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

import java.sql.ResultSet;
import java.sql.SQLException;

public class JournalReceiverList extends AbstractSchemaScopedList {

    /**
     * Work file name in QTEMP, generated once in the constructor so that each list instance writes
     * and reads its own DSPOBJD output. getResultSet and getQuery must both use this name.
     */
    private final String TEMPFILE;
    
    /**
     * Column keys passed to addSortOverride in the constructor; they are not the Model positions
     * used to read rows.
     */
    private static final class Query {
        private static final int JOURNAL_COLUMN = 2;
        private static final int DATE_CREATED_COLUMN= 6;
    }

    protected ResultSet getResultSet() throws Exception {
        try {
            StringBuilder genBuffer = new StringBuilder(250);

            // OUTMBR(*FIRST *REPLACE) lets a refresh overwrite earlier output in the same work
            // file instead of failing or appending to it.
            genBuffer.append("CL:DSPOBJD OBJ("+ getSystemSchemaName().toClParameter() + "/*ALL) OBJTYPE(*JRNRCV) ");
            genBuffer.append("OUTPUT(*OUTFILE) OUTFILE(QTEMP/"+TEMPFILE+") OUTMBR(*FIRST *REPLACE)");

            AcsLogUtil.logFine("Journal Receiver DSPOBJD call -> " + genBuffer.toString());

            Utils.runClCommandOnJdbcConnection(genBuffer.toString(), m_env);

        } catch (SQLException sqle) {

            // Only this SQL state paired with this CPF message counts as an empty schema; any
            // other SQLException is rethrown unchanged.
            if(sqle.getSQLState().equals("38501") && "CPF2123".equals(Utils.getCpfMessageFromSQLException(sqle))) {
                // this means no objects were found.  This is ok.
                AcsLogUtil.logFine("No journal receivers exist in the specified schema: " + m_schema.getDisplayName());
                Script script = new Script(); 

                // A work file from an earlier run may still exist, so it is dropped before the
                // empty one is created.
                script.add(new ScriptOperation(40, 0, "DROP TABLE QTEMP" + m_env.getSeparator() + TEMPFILE, true, null, m_env));

                // create an empty table in place of the DSPOBJD output
                StringBuilder buf = new StringBuilder(250);

                // The empty table carries only the three columns that getQuery joins on and
                // selects, so the query below still finds the table it joins to.
                buf.append("CREATE TABLE QTEMP" + m_env.getSeparator() + TEMPFILE + "(ODJRNM CHAR(10) CCSID 37 NOT NULL DEFAULT '', ");
                buf.append("ODJRLB CHAR(10) CCSID 37 NOT NULL DEFAULT '', ODOBNM CHAR(10) CCSID 37 NOT NULL DEFAULT '')");

                script.add(new ScriptOperation(200, 0, buf.toString(), true, null, m_env));
                script.execute(false);                              
            } else {
                throw sqle;
            }
        }

        // Reached both after a normal DSPOBJD run and after the empty-table fallback.
        return m_env.getConnection().createStatement().executeQuery(getQuery());
    }

    private String getQuery() {
        StringBuilder sql = new StringBuilder(250);

        sql.append("SELECT ");
        addColumn(sql, "OS.OBJNAME", AcsMriKeys_db.COLUMN_NAME);
        // Shows the SQL schema name when SYSSCHEMAS has a row for the journal's system library,
        // otherwise the trimmed system name. For example, ODJRLB 'MYLIB     ' with no match in
        // SYSSCHEMAS yields 'MYLIB'.
        addColumn(sql, "CASE WHEN S.NAME IS NULL THEN TRIM(TMP.ODJRLB) ELSE " + delimitName("S.NAME") + " END ", AcsMriKeys_db.COLUMN_JOURNAL_SCHEMA); 
        addColumn(sql, "TRIM(TMP.ODJRNM)", AcsMriKeys_db.COLUMN_JOURNAL_NAME);
        addColumn(sql, "OS.OBJOWNER", AcsMriKeys_db.COLUMN_OWNER);
        addColumn(sql, "OS.OBJDEFINER", AcsMriKeys_db.COLUMN_DEFINER);
        addColumn(sql, formatDateTimeColumn("OS.OBJCREATED"), AcsMriKeys_db.COLUMN_DATE_CREATED);
        addColumn(sql, "OS.OBJTEXT", AcsMriKeys_db.COLUMN_TEXT);
        // Untrimmed system library name; getDbObject reads it back as the journal's system schema.
        addColumn(sql, "TMP.ODJRLB", AcsMriKeys_db.COLUMN_JOURNAL_SYSTEM_SCHEMA, true);
        
        // Single quotes in the schema reference are doubled so the name stays inside the SQL
        // string literal.
        sql.append("FROM TABLE(QSYS2.OBJECT_STATISTICS('" + 
            getSchemaName().toSqlObjectReference().replace("'", "''") + " ', '*JRNRCV')) OS ");

        // Left joins keep every receiver from OBJECT_STATISTICS even when the work file or
        // SYSSCHEMAS has no matching row; the journal columns are then null.
        sql.append("LEFT OUTER JOIN QTEMP" + m_env.getSeparator() + TEMPFILE + " TMP ON OS.OBJNAME = TMP.ODOBNM ");

        sql.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSSCHEMAS S ON TMP.ODJRLB = S.SYS_NAME ");

        addOrderByClause(sql);

        AcsLogUtil.logFine("Journal Receiver list query -> " + sql.toString());
        return sql.toString();
    }

    /**
     * Zero-based positions of the columns in the select list built by getQuery. They must change
     * together with that list if columns are added or reordered there.
     */
    private static final class Model {
        private static final int NAME_COLUMN = 0;
        private static final int JOURNAL_SCHEMA_COLUMN = 1;
        private static final int JOURNAL_NAME_COLUMN = 2;
        private static final int TEXT_COLUMN = 6;
        private static final int JOURNAL_SYSTEM_SCHEMA_COLUMN = 7;
    }

    /**
     * Builds a journal receiver object from the given row of the list.
     */
    public DbObject getDbObject(int row) {
        DbObject retval = null;
        // The method returns null when no table is loaded, or when any name throws NameException,
        // which is only logged.
        if(m_rsTable != null) {
            try {
                SystemIdentifier name = NameFactory.createSystemIdentifier((String)m_rsTable.getModelValueAt(row, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
                String tempVal = (String)m_rsTable.getModelValueAt(row, Model.JOURNAL_SCHEMA_COLUMN);
                // A null or empty cell, such as a receiver with no matching work file row, gives a
                // null identifier instead of a name built from an empty string.
                SQLIdentifier journalSchema = AcsStringUtil.isNullOrEmptyString(tempVal) ? null : NameFactory.createSQLIdentifier(tempVal, NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                tempVal = (String)m_rsTable.getModelValueAt(row, Model.JOURNAL_SYSTEM_SCHEMA_COLUMN);
                SystemIdentifier journalSysSchema = AcsStringUtil.isNullOrEmptyString(tempVal) ? null : NameFactory.createSystemIdentifier(tempVal, NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
                tempVal = (String)m_rsTable.getModelValueAt(row, Model.JOURNAL_NAME_COLUMN);
                SystemIdentifier journalName = AcsStringUtil.isNullOrEmptyString(tempVal) ? null : NameFactory.createSystemIdentifier(tempVal, NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
                // The receiver is placed in the list's own schema and ASP. Owner, definer and
                // creation date from the row are not copied onto it.
                JournalReceiver obj = DbObjectFactory.createJournalReceiver(name, m_schema.getName(), m_schema.getSystemName());
                obj.setJournalSchema(journalSchema);
                obj.setJournalSystemSchema(journalSysSchema);
                obj.setJournalName(journalName);
                obj.setText((String)m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
                obj.setAsp(m_schema.getAsp());
                retval=obj;
            } catch (NameException e) {
                AcsLogUtil.logInfo(e);
            }
        }
        return retval;
    }

    public JournalReceiverList(DBEnvironment env, Schema schema) {
        super(env, schema);
        m_actionHandler = new JournalReceiverActions(m_env);

		m_stickyColumnsId = this.getClass().getCanonicalName();

        // Sorting on the journal column orders by the same schema expression that getQuery
        // selects, then by journal name, so the sort order matches what is displayed.
        addSortOverride(Query.JOURNAL_COLUMN, 
            "CASE WHEN S.NAME IS NULL THEN TRIM(TMP.ODJRLB) ELSE " + delimitName("S.NAME") + " END",
            "TRIM(TMP.ODJRNM)");
        addSortOverride(Query.DATE_CREATED_COLUMN, "OS.OBJCREATED");

        // Assigned here because the field is final; getResultSet depends on it being set before
        // the first load.
        TEMPFILE = Utils.generateUniqueSystemName();
    }
}
