/*
 * Lists the text indexes of one schema by joining the catalog views for text indexes and their
 * text columns, and turns a chosen row back into an OmniFindTextIndex. The constructor attaches a
 * TextIndexActions handler and points sorting of the two date columns at their raw timestamps.
 * getResultSet runs the SQL that getQuery assembles column by column. getDbObject reads the name,
 * table and text from the model by the fixed indices in Model. Because of this, the column order
 * in getQuery and the constants in Query and Model must change together.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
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
import com.ibm.iaccess.plugins.db.objects.OmniFindTextIndex;

import java.sql.ResultSet;
import java.sql.Statement;

@SuppressWarnings("serial")
public class TextIndexList extends AbstractSchemaScopedList {
    /**
     * Counting the selected columns from 1, CREATETIME is the 17th and LASTUPDATETIME the 18th,
     * which these constants match; Model's indices count from 0 instead.
     */
    private static final class Query {
        private static final int DATE_CREATED_COLUMN = 17;
        private static final int LAST_UPDATED_COLUMN = 18;
    }

    public TextIndexList(DBEnvironment env, Schema schema) {
        super(env, schema);

        // The list sends its menus and actions to this handler, which fills in each index's table
        // fields from getDbObject.
        m_actionHandler = new TextIndexActions(m_env);
        // The canonical class name is the sticky-columns id, so every TextIndexList shares the
        // same id.
        m_stickyColumnsId = getClass().getCanonicalName();
        // Sorting on the two date columns uses the raw timestamp columns instead of the formatted
        // expressions selected for display.
        addSortOverride(Query.DATE_CREATED_COLUMN, "TI.CREATETIME");
        addSortOverride(Query.LAST_UPDATED_COLUMN, "TI.LASTUPDATETIME");
    }

    @Override
    protected ResultSet getResultSet() throws Exception {
        // The Statement is left open because closing it would also close the ResultSet returned
        // here.
        Statement stmt = m_env.getConnection().createStatement();
        return stmt.executeQuery(getQuery());
    }

    /**
     * Appends SELECT columns, FROM with join, WHERE and ORDER BY in that order. Catalog names are
     * qualified with the environment's separator rather than a fixed character.
     */
    private String getQuery() {
        StringBuilder query = new StringBuilder(250);

        query.append("SELECT ");
        /*
         * The order here must match the column indices in Query and Model.
         */
        addDelimitedNameColumn(query, "TI.INDEXNAME", AcsMriKeys_db.COLUMN_NAME);
        addColumn(query, "TI.INDEXID", AcsMriKeys_db.COLUMN_INDEX_ID);
        addDelimitedNameColumn(query, "TI.INDEXSCHEMA", AcsMriKeys_db.COLUMN_SCHEMA);
        addDelimitedNameColumn(query, "TI.TABLESCHEMA", "Table Schema");
        addDelimitedNameColumn(query, "TI.TABLENAME", AcsMriKeys_db.TABLE_NAME);
        addDelimitedNameColumn(query, "TC.COLUMNNAME", AcsMriKeys_db.COLUMN_COLUMN_NAME);
        addColumn(query, "TC.LANGUAGE", AcsMriKeys_db.COLUMN_LANGUAGE);

        StringBuilder function = new StringBuilder(250);
        // Joins schema, separator and name: with schema S and name F the cell is S, separator, F;
        // an empty schema gives only F, an empty name leaves S and the separator, and both empty
        // give an empty string.
        function.append("CASE WHEN LENGTH(TC.FUNCTIONSCHEMA) > 0 THEN " + delimitName("TC.FUNCTIONSCHEMA") + " ");
        function.append("|| '" + m_env.getSeparator() + "' ELSE '' END || ");
        function.append("CASE WHEN LENGTH(TC.FUNCTIONNAME) > 0 THEN " + delimitName("TC.FUNCTIONNAME") + " ELSE '' END");
        addColumn(query, function.toString(), AcsMriKeys_db.FUNCTION);

        addColumn(query, "TC.CCSID", null);
        addColumn(query, "TC.FORMAT", AcsMriKeys_db.COLUMN_FORMAT);
        addColumn(query, "TC.KEYCOLUMNCOUNT", AcsMriKeys_db.COLUMN_KEY_COLUMN_COUNT);
        addColumn(query, "TC.KEYCOLUMNNAMES", AcsMriKeys_db.COLUMN_KEY_COLUMNS);
        addColumn(query, "TI.SERVERID", AcsMriKeys_db.COLUMN_SERVER_ID);
        addColumn(query, "TI.UPDATEMINIMUM", AcsMriKeys_db.COLUMN_UPDATE_MINIMUM);

        StringBuilder frequency = new StringBuilder(250);
        // A null or 'NONE' frequency shows the localized none text, and any other value is shown
        // as stored.
        frequency.append("CASE WHEN TI.UPDATEFREQUENCY IS NULL OR TI.UPDATEFREQUENCY = 'NONE' THEN '");
        frequency.append(Utils.mri(AcsMriKeys_db.NONE) + "'" + " ");
        frequency.append("ELSE TI.UPDATEFREQUENCY END");
        addColumn(query, frequency.toString(), AcsMriKeys_db.UPDATE_FREQUENCY);

        StringBuilder updateMode = new StringBuilder(250);
        // Mode 0 shows the localized initial text and mode 1 the incremental text; any other mode
        // shows the literal 'UNKNOWN', which is not localized.
        updateMode.append("CASE TI.UPDATEMODE ");
        updateMode.append("WHEN 0 THEN '" + Utils.mri(AcsMriKeys_db.INITIAL) + "'" + " ");
        updateMode.append("WHEN 1 THEN '" + Utils.mri(AcsMriKeys_db.INCREMENTAL) + "'" + " ");
        updateMode.append("ELSE 'UNKNOWN' END");
        addColumn(query, updateMode.toString(), AcsMriKeys_db.COLUMN_UPDATE_MODE);

        addColumn(query, formatDateTimeColumn("TI.CREATETIME"), AcsMriKeys_db.COLUMN_DATE_CREATED);
        addColumn(query, formatDateTimeColumn("TI.LASTUPDATETIME"), AcsMriKeys_db.COLUMN_LAST_UPDATED);

        StringBuilder updateStatus = new StringBuilder(250);
        // The four known statuses are replaced by localized text, and any other status is shown as
        // stored.
        updateStatus.append("CASE TI.LASTUPDATESTATUS ");
        updateStatus.append("WHEN 'NEVER UPDATED' THEN '" + Utils.mri(AcsMriKeys_db.NEVER_UPDATED) + "'" + " ");
        updateStatus.append("WHEN 'UP TO DATE' THEN '" + Utils.mri(AcsMriKeys_db.UP_TO_DATE) + "'" + " ");
        updateStatus.append("WHEN 'CHANGES PENDING' THEN '" + Utils.mri(AcsMriKeys_db.CHANGES_PENDING) + "' ");
        updateStatus.append("WHEN 'UNKNOWN' THEN '" + Utils.mri(AcsMriKeys_db.UNKNOWN) + "'" + " ");
        updateStatus.append("ELSE TI.LASTUPDATESTATUS END");
        addColumn(query, updateStatus.toString(), AcsMriKeys_db.COLUMN_LAST_UPDATE_STATUS);

        addColumn(query, "TI.COLLECTIONNAME", AcsMriKeys_db.COLUMN_COLLECTION_NAME);
        addColumn(query, "TI.STAGINGTABLENAME", AcsMriKeys_db.COLUMN_STAGING_TABLE_NAME);
        // Null remarks become an empty string and the others are trimmed, so the value getDbObject
        // reads at TEXT_COLUMN is never SQL NULL.
        addColumn(query, "CASE WHEN TI.REMARKS IS NULL THEN '' ELSE TRIM(TI.REMARKS) END", AcsMriKeys_db.COLUMN_TEXT, true);

        /*
         * Text indexes joined with their text columns.
         */
        query.append("FROM QSYS2" + m_env.getSeparator() + "SYSTEXTINDEXES TI ");
        // The inner join drops any index with no row in SYSTEXTCOLUMNS and repeats an index once
        // for each text column it has.
        query.append("INNER JOIN QSYS2" + m_env.getSeparator() + "SYSTEXTCOLUMNS TC ON TI.INDEXID = TC.INDEXID ");

        /*
         * Restrict the text index list to the selected schema.
         */
        query.append("WHERE ");
        try {
            // The schema name is turned into a SQL literal; if that throws NameException, the
            // error is logged and no condition follows WHERE.
            query.append("INDEXSCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTEXTINDEXES.INDEXSCHEMA) + " ");
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }

        addOrderByClause(query);

        AcsLogUtil.logFine("Text Index list query -> " + query.toString());

        return query.toString();
    }

    /**
     * Model indices count from 0 in getQuery's order: index name 0, INDEXID 1 (read as the system
     * name), table schema 3, table name 4, remarks 21.
     */
    private static final class Model {
        private static final int NAME_COLUMN = 0;
        private static final int SYSTEM_NAME_COLUMN = 1;
        private static final int TABLE_SCHEMA_COLUMN = 3;
        private static final int TABLE_NAME_COLUMN = 4;
        private static final int TEXT_COLUMN = 21;
    }

    @Override
    public DbObject getDbObject(int row) {
        OmniFindTextIndex textIndex = null;

        if (m_rsTable != null) {
            try {
                SQLIdentifier sqlIdentifier = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, Model.NAME_COLUMN),
                        NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                SystemIdentifier systemName = NameFactory.createSystemIdentifier((String) m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN),
                        NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
                // The index's schema and system schema come from the list's schema rather than the
                // row, since the query is limited to that schema.
                textIndex = DbObjectFactory.createTextIndex(sqlIdentifier, m_schema.getName(), systemName, m_schema.getSystemName());
                // tableSchema and tableName are what TextIndexActions uses to build the Table for
                // its submenu and forwarded actions.
                textIndex.tableSchema = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, Model.TABLE_SCHEMA_COLUMN),
                        NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                textIndex.tableName = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, Model.TABLE_NAME_COLUMN),
                        NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                textIndex.setText((String) m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
                // The ASP comes from the list's schema rather than from the row.
                textIndex.setAsp(m_schema.getAsp());
            } catch (NameException e) {
                AcsLogUtil.logInfo(e);
            }
        }

        return textIndex;
    }
}
