/*
 * Builds and runs a catalog query that lists materialized query tables (MQTs), either those on one
 * table or view, or those over every table or view in a schema, and turns a selected row back into
 * a table object. The constructor fixes the scope and the database object, and registers sort
 * overrides for the date columns. getResultSet runs the SQL from getQuery, which first folds the
 * per-partition catalog rows into one row per MQT and then picks and formats the displayed
 * columns. getDbObject reads the name columns of a chosen row from the result table the base list
 * keeps.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.View;

import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Create list of MQTs.
 */
public class WorkWithMqtList extends AbstractList
{
    /**
     * Zero-based positions in the result model that getDbObject reads. They follow the order of
     * the add calls in getQuery's outer SELECT: NAME, SYSNAME, SCHEMA and SYSSCHEMA come first,
     * and TEXT is the 32nd and last column, at index 31.
     */
    private static final class Model
    {
        private static final int NAME_COLUMN = 0;
        private static final int SYSTEM_NAME_COLUMN = 1;
        private static final int SCHEMA_COLUMN = 2;
        private static final int SYSTEM_SCHEMA_COLUMN = 3;
        /**
         * Changing the column order in getQuery shifts this index, and getDbObject would then read
         * another column's value as the text.
         */
        private static final int TEXT_COLUMN = 31;
    }

    /**
     * Scope of the MQT list.
     */
    public enum Scope {TABLE_LIST, VIEW_LIST, TABLE, VIEW}

    // The columns within the object list which get special handling
    private static final class Query
    {
        /**
         * These numbers equal the columns' one-based positions in getQuery's outer SELECT. CREATED
         * is the eighth column added and REFRESHED is the ninth. They differ by one from the
         * zero-based Model indices, so both sets must change together if columns move.
         */
        private static final int DATE_CREATED_COLUMN = 8;
        private static final int DATE_REFRESHED_COLUMN = 9;
        private static final int LAST_QUERY_USE_COLUMN = 10;
        private static final int LAST_STATISTICS_USE_COLUMN = 11;
        /**
         * CHANGED is the sixteenth column added and USED is the seventeenth. Three count and size
         * columns come between LSU and these.
         */
        private static final int LAST_CHANGE_TIMESTAMP_COLUMN = 16;
        private static final int LAST_USED_TIMESTAMP_COLUMN = 17;
    }

    /**
     * Chooses the catalog view joined in FROM and the shape of the WHERE filter in getQuery.
     */
    private final WorkWithMqtList.Scope m_scope;
    /**
     * In TABLE or VIEW scope this is the table or view whose MQTs are listed. In the list scopes
     * only its name is used, and that name is compared with the schema.
     */
    private final DbObject m_dbObj;

    /**
     * Constructor.
     *
     * @param env      the database environment.
     * @param scope    the scope of the list.
     * @param dbObject an IBM i database object such as a table or a view.
     */
    public WorkWithMqtList(DBEnvironment env, WorkWithMqtList.Scope scope, DbObject dbObject)
    {
        super(env);
        m_scope = scope;
        m_dbObj = dbObject;
        // The action handler is built with m_env, which super(env) must already have set.
        m_actionHandler = new com.ibm.iaccess.plugins.db.admin.WorkWithMqtActions(m_env);

        // Every instance uses the class name as this id, whatever its scope.
        m_stickyColumnsId = getClass().getCanonicalName();

        // Override the default sort method for any columns.
        addSortOverride(Query.DATE_CREATED_COLUMN, "CREATED");
        // Each override pairs a display column with the alias of its raw aggregate in X, such as
        // CREATED or REFRESHED, rather than the formatted expression shown for it.
        addSortOverride(Query.DATE_REFRESHED_COLUMN, "REFRESHED");
        addSortOverride(Query.LAST_QUERY_USE_COLUMN, "LQU");
        addSortOverride(Query.LAST_STATISTICS_USE_COLUMN, "LSU");
        addSortOverride(Query.LAST_USED_TIMESTAMP_COLUMN, "USED");
        addSortOverride(Query.LAST_CHANGE_TIMESTAMP_COLUMN, "CHANGED");
    }

    @Override
    protected ResultSet getResultSet() throws Exception
    {
        // A new statement comes from the environment's connection on each call, so each refresh
        // runs the query again.
        Statement stmt = m_env.getConnection().createStatement();

        return stmt.executeQuery(getQuery());
    }

    /**
     * Returns the full SQL text. Rows of SYSPARTITIONMQTS are grouped by the MQT's system schema
     * and name in the common table X, and the outer SELECT reads X to add localized display values
     * and the ordering.
     */
    private String getQuery()
    {
        // Aggregate the partition rows of each MQT into a single row.
        StringBuilder builder = new StringBuilder(250);
        builder.append("WITH X AS (");

        builder.append("SELECT ");
        // Grouping is on the system names, so the SQL names and most attributes come through MAX.
        // The values are equal across partitions of one MQT, and MAX simply picks one.
        builder.append("MAX(").append("A.MQT_NAME) NAME, ");
        builder.append("A.SYSTEM_MQT_NAME SYSNAME, ");
        builder.append("MAX(").append("A.MQT_SCHEMA) SCHEMA, ");
        builder.append("A.SYSTEM_MQT_SCHEMA SYSSCHEMA, ");
        // A single distinct partition name is shown as is, and several give NULL. For example,
        // rows for P1 and P2 count 2 and give NULL. COUNT(DISTINCT) skips NULLs, so an MQT whose
        // rows all have a NULL partition counts 0 and also gives NULL.
        builder.append("CASE COUNT(DISTINCT MQT_PARTITION) WHEN 1 THEN MAX(MQT_PARTITION) ELSE NULL END PARTITION, ");
        builder.append("MAX(").append("A.MQT_OWNER) OWNER, ");
        builder.append("MAX(").append("A.ENABLED) ENABLED, ");
        // The earliest partition creation time is used, while the last-use and last-refresh
        // columns take the latest time across partitions.
        builder.append("MIN(").append("A.CREATE_TIMESTAMP) CREATED, ");
        builder.append("MAX(").append("A.REFRESH_TIME) REFRESHED, ");
        builder.append("MAX(").append("A.LAST_QUERY_USE) LQU, ");
        builder.append("MAX(").append("A.LAST_STATISTICS_USE) LSU, ");
        // Usage counts, row counts and sizes are totalled across partitions, so a two-partition
        // MQT with 10 and 5 rows shows 15.
        builder.append("SUM(").append("A.QUERY_USE_COUNT) QUC, ");
        builder.append("SUM(").append("A.QUERY_STATISTICS_COUNT) QSC, ");
        builder.append("SUM(").append("A.NUMBER_ROWS) ROWS, ");
        builder.append("SUM(").append("A.MQT_SIZE) SIZE, ");
        builder.append("MAX(").append("A.LAST_CHANGE_TIMESTAMP) CHANGED, ");
        builder.append("MAX(").append("A.LAST_USED_TIMESTAMP) USED, ");
        builder.append("MAX(").append("A.DAYS_USED_COUNT) DUC, ");
        builder.append("MAX(").append("A.LAST_RESET_TIMESTAMP) RESET, ");
        builder.append("MAX(").append("A.MAINTENANCE) MAINTENANCE, ");
        builder.append("MAX(").append("A.INITIAL_DATA) DATA, ");
        builder.append("MAX(").append("A.REFRESH) REFRESH, ");
        builder.append("MAX(").append("A.ISOLATION) ISOLATION, ");
        builder.append("MAX(").append("A.SORT_SEQUENCE) SORTSEQ, ");
        builder.append("MAX(").append("A.LANGUAGE_IDENTIFIER) LANGID, ");
        builder.append("MAX(").append("A.MQT_DEFINITION) DEFINITION, ");
        builder.append("MAX(").append("A.MQT_TEXT) TEXT, ");
        builder.append("CASE WHEN MAX(");
        // MAX equal to MIN means every non-null value matches. Base table names that differ across
        // partitions therefore collapse to NULL rather than to one arbitrary value. The same test
        // is used for the four columns below.
        builder.append("A.TABLE_NAME) = MIN(").append("A.TABLE_NAME) THEN MAX(").append("A.TABLE_NAME) ELSE NULL END TABNAME, ");
        builder.append("CASE WHEN MAX(");
        builder.append("A.SYSTEM_TABLE_NAME) = MIN(").append("A.SYSTEM_TABLE_NAME) THEN MAX(").append("A.SYSTEM_TABLE_NAME) ELSE NULL END SYSTABNAME, ");
        builder.append("CASE WHEN MAX(");
        builder.append("A.TABLE_SCHEMA) = MIN(").append("A.TABLE_SCHEMA) THEN MAX(").append("A.TABLE_SCHEMA) ELSE NULL END TABSCHEMA, ");
        builder.append("CASE WHEN MAX(");
        builder.append("A.SYSTEM_TABLE_SCHEMA) = MIN(").append("A.SYSTEM_TABLE_SCHEMA) THEN MAX(").append("A.SYSTEM_TABLE_SCHEMA) ELSE NULL END SYSTABSCHEMA, ");
        builder.append("CASE WHEN MAX(");
        builder.append("A.TABLE_PARTITION) = MIN(").append("A.TABLE_PARTITION) THEN MAX(").append("A.TABLE_PARTITION) ELSE NULL END TABPART ");

        // The schema and catalog name are joined with the environment's separator rather than a
        // fixed character.
        builder.append("FROM ").append("QSYS2").append(m_env.getSeparator()).append("SYSPARTITIONMQTS A ");

        // Only the list scopes add a second catalog view as B, and the WHERE clause below joins it
        // on the system schema and name.
        if (Scope.TABLE_LIST.equals(m_scope))
        {
            builder.append(", ").append("QSYS2").append(m_env.getSeparator()).append("SYSTABLES B ");
        }
        else if (Scope.VIEW_LIST.equals(m_scope))
        {
            builder.append(", ").append("QSYS2").append(m_env.getSeparator()).append("SYSVIEWS B ");
        }

        builder.append("WHERE ");

        try
        {
            // Because && binds tighter than ||, this branch runs for a TABLE scope with a Table,
            // or for a VIEW scope with a View. Every other combination falls through to the
            // schema-wide filter.
            if (Scope.TABLE.equals(m_scope) && m_dbObj instanceof Table || Scope.VIEW.equals(m_scope) && m_dbObj instanceof View)
            {
                // The SQL schema name is preferred. The system schema is used only when the SQL
                // schema is null, and the table name below follows the same rule.
                if (m_dbObj.getSchema() != null)
                {
                    // toSqlLiteralData renders the identifier as a literal suited to the named
                    // catalog column.
                    builder.append("A.TABLE_SCHEMA = ").append(m_dbObj.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONMQTS.TABLE_SCHEMA));
                }
                else
                {
                    builder.append("A.SYSTEM_TABLE_SCHEMA = ").append(m_dbObj.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONMQTS.SYSTEM_TABLE_SCHEMA));
                }

                builder.append(" AND ");

                if (m_dbObj.getName() != null)
                {
                    builder.append("A.TABLE_NAME = ").append(m_dbObj.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONMQTS.TABLE_NAME));
                }
                else
                {
                    builder.append("A.SYSTEM_TABLE_NAME = ").append(m_dbObj.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONMQTS.SYSTEM_TABLE_NAME));
                }
            }
            else
            {
                // In list scopes the object's name is compared with TABLE_SCHEMA, so the object
                // passed in stands for the schema whose tables or views are scanned.
                builder.append("A.TABLE_SCHEMA = ").append(m_dbObj.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONMQTS.TABLE_SCHEMA)).append(" AND ");

                if (Scope.TABLE_LIST.equals(m_scope))
                {
                    // The join keeps only MQT rows whose base object appears in SYSTABLES with
                    // TABLE_TYPE P or T.
                    builder.append("A.SYSTEM_TABLE_SCHEMA = B.SYSTEM_TABLE_SCHEMA AND A.SYSTEM_TABLE_NAME = B.SYSTEM_TABLE_NAME AND TABLE_TYPE IN ('P','T')");
                }
                else if (Scope.VIEW_LIST.equals(m_scope))
                {
                    builder.append("A.SYSTEM_TABLE_SCHEMA = B.SYSTEM_VIEW_SCHEMA AND A.SYSTEM_TABLE_NAME = B.SYSTEM_VIEW_NAME ");
                }
            }
        }
        catch (Exception e)
        {
            // A failure while rendering names is logged, and building the query carries on with
            // whatever WHERE text was already appended.
            AcsLogUtil.logSevere(e);
        }

        // One output row per MQT. This grouping is why every non-key column above is wrapped in an
        // aggregate or a CASE over aggregates.
        builder.append(" GROUP BY SYSTEM_MQT_SCHEMA, SYSTEM_MQT_NAME) ");
        builder.append("SELECT ");

        addDelimitedNameColumn(builder, "NAME", AcsMriKeys_db.COLUMN_NAME);
        addColumn(builder, "SYSNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
        addDelimitedNameColumn(builder, "SCHEMA", AcsMriKeys_db.COLUMN_SCHEMA);
        addColumn(builder, "SYSSCHEMA", AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA);
        // A NULL partition, meaning one absent or several differing, shows as an empty string.
        // Otherwise the name is delimited.
        addColumn(builder, "CASE WHEN PARTITION IS NULL THEN '' ELSE " + delimitName("PARTITION") + " END ", AcsMriKeys_db.COLUMN_PARTITION);
        addColumn(builder, "OWNER", AcsMriKeys_db.COLUMN_OWNER);
        addYesNoColumn(builder, "ENABLED", false, AcsMriKeys_db.ENABLED);
        addColumn(builder, formatDateTimeColumn("CREATED"), AcsMriKeys_db.COLUMN_DATE_CREATED);
        addColumn(builder, formatDateTimeColumn("REFRESHED"), AcsMriKeys_db.COLUMN_LAST_REFRESHED);
        addColumn(builder, formatDateTimeColumn("LQU"), AcsMriKeys_db.COLUMN_LAST_QUERY_USE);
        addColumn(builder, formatDateTimeColumn("LSU"), AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE);
        addColumn(builder, "QUC", AcsMriKeys_db.COLUMN_QUERY_USE_COUNT);
        addColumn(builder, "QSC", AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT);
        addColumn(builder, "ROWS", AcsMriKeys_db.COLUMN_ROW_COUNT);
        addColumn(builder, "SIZE", AcsMriKeys_db.COLUMN_SIZE);
        addColumn(builder, formatDateTimeColumn("CHANGED"), AcsMriKeys_db.COLUMN_LAST_CHANGED);
        addColumn(builder, formatDateTimeColumn("USED"), AcsMriKeys_db.COLUMN_LAST_USED);
        addColumn(builder, "DUC", AcsMriKeys_db.COLUMN_DAYS_USED_COUNT);
        addColumn(builder, "RESET", AcsMriKeys_db.COLUMN_DAYS_USED_COUNT_RESET_DATE);

        StringBuilder maintenanceBuilder = new StringBuilder(250);
        maintenanceBuilder.append("CASE WHEN MAINTENANCE IS NULL THEN '' WHEN MAINTENANCE = 'USER' THEN '");
        // Single quotes in the translated text are doubled, so a quote in the message does not end
        // the SQL string literal early.
        maintenanceBuilder.append(Utils.mri(AcsMriKeys_db.USER).replace("'", "''") + "' WHEN MAINTENANCE = 'SYSTEM' THEN '");
        maintenanceBuilder.append(Utils.mri(AcsMriKeys_db.SYSTEM).replace("'", "''") + "' ELSE MAINTENANCE END");
        addColumn(builder, maintenanceBuilder.toString(), AcsMriKeys_db.COLUMN_MAINTENANCE);
        StringBuilder dataBuilder = new StringBuilder(250);
        dataBuilder.append("CASE WHEN DATA IS NULL THEN '' WHEN DATA = 'INITIALLY IMMEDIATE' THEN '");
        dataBuilder.append(Utils.mri(AcsMriKeys_db.INITIALLY_IMMEDIATE) + "' WHEN DATA = 'INITIALLY DEFERRED' THEN '");
        dataBuilder.append(Utils.mri(AcsMriKeys_db.INITIALLY_DEFERRED) + "' ELSE DATA END");
        addColumn(builder, dataBuilder.toString(), AcsMriKeys_db.COLUMN_INITIAL_DATA);
        // Only DEFERRED is translated. Any other refresh value is shown as stored.
        addColumn(builder, "CASE REFRESH WHEN 'DEFERRED' THEN '" + Utils.mri(AcsMriKeys_db.DEFERRED) + "' ELSE REFRESH END",
                AcsMriKeys_db.COLUMN_REFRESH_MODE);

        StringBuilder isolationBuilder = new StringBuilder(250);
        // Each known isolation keyword is replaced with its translated label, and an unrecognised
        // value falls through to ELSE and is shown unchanged.
        isolationBuilder.append("CASE ISOLATION WHEN 'NO COMMIT' THEN '").append(Utils.mri(AcsMriKeys_db.NO_COMMIT)).append("'").append(" ");
        isolationBuilder.append("WHEN 'UNCOMMITTED READ' THEN '").append(Utils.mri(AcsMriKeys_db.UNCOMMITTED_READ)).append("'").append(" ");
        isolationBuilder.append("WHEN 'CURSOR STABILITY' THEN '").append(Utils.mri(AcsMriKeys_db.CURSOR_STABILITY)).append("'").append(" ");
        isolationBuilder.append("WHEN 'READ STABILITY' THEN '").append(Utils.mri(AcsMriKeys_db.READ_STABILITY)).append("'").append(" ");
        isolationBuilder.append("WHEN 'REPEATABLE READ' THEN '").append(Utils.mri(AcsMriKeys_db.REPEATABLE_READ)).append("'").append(" ");
        isolationBuilder.append("ELSE ISOLATION END");
        addColumn(builder, isolationBuilder.toString(), AcsMriKeys_db.COLUMN_ISOLATION_LEVEL);

        addColumn(builder, "CASE SORTSEQ WHEN 'BY HEX VALUE' THEN '" + Utils.mri(AcsMriKeys_db.BY_HEX_VALUE) + "' ELSE SORTSEQ END", AcsMriKeys_db.SORT_SEQUENCE);
        addColumn(builder, "LANGID", AcsMriKeys_db.COLUMN_LANGUAGE_ID);
        addColumn(builder, "DEFINITION", AcsMriKeys_db.COLUMN_SQL_STATEMENT);
        addDelimitedNameColumn(builder, "TABNAME", AcsMriKeys_db.TABLE_NAME);
        addColumn(builder, "SYSTABNAME", AcsMriKeys_db.COLUMN_TABLE_SYSTEM_NAME);
        addDelimitedNameColumn(builder, "TABSCHEMA", AcsMriKeys_db.COLUMN_TABLE_SCHEMA);
        addColumn(builder, "SYSTABSCHEMA", AcsMriKeys_db.COLUMN_TABLE_SYSTEM_SCHEMA);
        addColumn(builder, "TABPART", AcsMriKeys_db.COLUMN_TABLE_PARTITION);
        // This must stay the last column added, because Model.TEXT_COLUMN depends on its position
        // at index 31.
        addColumn(builder, "CASE WHEN TEXT IS NULL THEN '' ELSE TRIM(TEXT) END", AcsMriKeys_db.COLUMN_TEXT, true);

        builder.append(" FROM X ");

        // add basic order by.
        addOrderByClause(builder);

        // The complete SQL is logged at fine level before it is returned.
        AcsLogUtil.logFine("MQT list query -> " + builder.toString());
        return builder.toString();
    }

    /**
     * Returns a database object representing the row requested.
     *
     * @param selectedRow row index in the object list.
     * @return the db object.
     */
    @Override
    public DbObject getDbObject(int selectedRow)
    {
        // Stays null when there is no result table or a name cannot be built, so callers get null
        // for those cases.
        Table mqt = null;

        if (m_rsTable != null)
        {
            try
            {
                // selectedRow is used as a model row index, so a view row index would need
                // converting before this call.
                SQLIdentifier name = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(selectedRow, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                SystemIdentifier systemName = NameFactory.createSystemIdentifier((String) m_rsTable.getModelValueAt(selectedRow, Model.SYSTEM_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);

                // The MQT is built as a Table of type MQ from its SQL and system names and
                // schemas, taken from model columns 0 to 3.
                mqt = DbObjectFactory.createTable(name,
                        NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(selectedRow, Model.SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER),
                        systemName,
                        NameFactory.createSystemIdentifier((String) m_rsTable.getModelValueAt(selectedRow, Model.SYSTEM_SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER),
                        "MQ");

                mqt.setText((String) m_rsTable.getModelValueAt(selectedRow, Model.TEXT_COLUMN));
            }
            catch (NameException e)
            {
                // A bad identifier is logged at info level only, and the method then returns null.
                AcsLogUtil.logInfo(e);
            }
        }

        return mqt;
    }
}
