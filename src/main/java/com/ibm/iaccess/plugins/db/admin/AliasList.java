/*
 * Lists the aliases of one schema by building a SELECT over QSYS2 SYSTABLES that joins each alias
 * row to the table or view it names, and rebuilds an Alias object from any chosen result row. The
 * include settings supply an extra WHERE expression, and the filtered flag is recomputed from them
 * in the constructor, after the include dialog and on every query build. getResultSet runs the
 * text from getQuery, and getDbObject reads that result back by fixed zero-based model indexes, so
 * the select-list order in getQuery and the Model constants must change together.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.sql.ResultSet;

/**
 *	The list of the aliases in a schema.
 */
public class AliasList extends AbstractSchemaScopedList implements AbstractList.FilteredList {
    private static final class Query {
        /**
         * Position of the last-altered timestamp counted from one in the select list built by
         * getQuery, where AL.ALTEREDTS is the ninth column.
         */
        private static final int LAST_ALTERED_COLUMN = 9;
    }

    /**
     * Zero-based indexes into a result row as read by getDbObject; owner (7) and last altered (8)
     * are not read there, so TEXT_COLUMN 9 is the tenth select column, the label.
     */
    private static final class Model {
        private static final int NAME_COLUMN = 0;
        private static final int SYSTEM_NAME_COLUMN = 1;
        private static final int OBJECT_DATABASE_COLUMN = 2;
        private static final int OBJECT_SCHEMA_COLUMN = 3;
        private static final int OBJECT_NAME_COLUMN = 4;
        private static final int TYPE_COLUMN = 5;
        private static final int OBJECT_PARTITION_COLUMN = 6;
        private static final int TEXT_COLUMN = 9;
    }

    /**
     * Owns the persisted filter choices for this schema's alias list and turns them into the SQL
     * predicate appended by getQuery.
     */
    private final AliasListInclude m_includeSettings;
    /**
     * True when the include settings currently produce a non-empty WHERE expression; read by
     * isFiltered.
     */
    private boolean m_bFiltered = false;

    public AliasList(DBEnvironment env, Schema schema) {
        super(env, schema);

        m_actionHandler = new AliasActions(m_env);
        m_stickyColumnsId = this.getClass().getCanonicalName();

        m_includeSettings = new AliasListInclude(env, schema);
        m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());

        // Registers the raw AL.ALTEREDTS expression for the last-altered column, whose select-list
        // entry is the formatted text from formatDateTimeColumn instead of the timestamp itself.
        addSortOverride(Query.LAST_ALTERED_COLUMN, "AL.ALTEREDTS");
    }

    /**
     * @see com.ibm.iaccess.plugins.db.admin.AbstractList.FilteredList#showIncludeDialog(java.awt.Component)
     */
    @Override
    public boolean showIncludeDialog(Component parent) {
        boolean bResult = m_includeSettings.showDialog(new AcsUserTaskManager(parent));
        // Recomputed after the dialog because the user may have changed or cleared the filter; the
        // dialog's own result is still what is returned.
        m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());
        return bResult;
    }

    /**
     * @see com.ibm.iaccess.plugins.db.admin.AbstractList.FilteredList#isFiltered()
     */
    @Override
    public boolean isFiltered() {
        return m_bFiltered;
    }

    @Override
    protected ResultSet getResultSet() throws Exception {
        // Opens a new Statement on the environment's connection and runs the SQL assembled by
        // getQuery.
        return m_env.getConnection().createStatement().executeQuery(getQuery());
    }

    private String getQuery() {
        StringBuilder query = new StringBuilder(250);
        query.append("SELECT ");
        addDelimitedNameColumn(query, "AL.NAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
        addColumn(query, "AL.SYS_TNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
        // Below V7R1M0 a NULL literal keeps the select list the same width, so the Model indexes
        // still line up; getDbObject turns a null or empty value into a null aliased database.
        addColumn(query, m_env.atVRMOrHigher(V7R1M0) ? "AL.LOCATION" : "NULL", "Object Database"); //$NON-NLS-1$ //$NON-NLS-2$
        addDelimitedNameColumn(query, "AL.TBDBNAME", "Object Schema"); //$NON-NLS-1$
        addDelimitedNameColumn(query, "AL.TBNAME", "Object Name"); //$NON-NLS-1$

        StringBuilder typeColumn = new StringBuilder(250);
        typeColumn.append("CASE "); //$NON-NLS-1$
        // Maps the joined target's type code to the localized Table, View or Unknown label; a
        // missing target has a null TB.TYPE and falls to Unknown, and getDbObject compares the
        // same labels to pick the alias type code.
        typeColumn.append("WHEN TB.TYPE IN ('T', 'M', 'P') THEN '" + Utils.mri(AcsMriKeys_db.TABLE) + "'" + " "); //$NON-NLS-1$
        typeColumn.append("WHEN TB.TYPE IN ('V', 'L') THEN '" + Utils.mri(AcsMriKeys_db.VIEW) + "'" + " "); //$NON-NLS-1$
        typeColumn.append("ELSE '" + Utils.mri(AcsMriKeys_db.UNKNOWN) + "' END"); //$NON-NLS-1$

        addColumn(query, typeColumn.toString(), "Object Type");
        // The special value *FIRST is shown as localized text here, and getDbObject turns that
        // text back into *FIRST.
        addColumn(query, "CASE AL.TBMEMBER WHEN '*FIRST' THEN '" + Utils.mri(AcsMriKeys_db.FIRST_PARTITION) //$NON-NLS-1$
                + "' ELSE AL.TBMEMBER END", AcsMriKeys_db.COLUMN_PARTITION); //$NON-NLS-1$
        addColumn(query, "AL.CREATOR", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
        addColumn(query, formatDateTimeColumn("AL.ALTEREDTS"), AcsMriKeys_db.COLUMN_LAST_ALTERED); //$NON-NLS-1$
        addColumn(query, "CASE WHEN AL.LABEL IS NULL THEN '' ELSE TRIM(AL.LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$
        query.append("FROM QSYS2" + m_env.getSeparator() +"SYSTABLES AL "); //$NON-NLS-1$ //$NON-NLS-2$
        // A left outer join keeps aliases whose target no longer exists, with every TB column null
        // for them.
        query.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() +"SYSTABLES TB "); //$NON-NLS-1$ //$NON-NLS-2$
        query.append("ON TB.NAME = AL.TBNAME AND TB.DBNAME = AL.TBDBNAME "); //$NON-NLS-1$
        query.append("WHERE "); //$NON-NLS-1$

        // If the schema name cannot be rendered as a literal, the exception is logged and this
        // predicate is left out, so the WHERE clause starts with the TABLE_TYPE test.
        try {
            query.append("AL.TABLE_SCHEMA = " +   //$NON-NLS-1$
                     getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA) + " AND "); //$NON-NLS-1$
        }
        catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }

        // Type 'A' restricts SYSTABLES rows to aliases.
        query.append("AL.TABLE_TYPE = 'A' "); //$NON-NLS-1$

        String modifier = m_includeSettings.getWhereClauseExpression();
        m_bFiltered = AcsStringUtil.isValidNonEmptyString(modifier);

        if (m_bFiltered) {
            // The include expression is ANDed after the fixed predicates; it may refer to TB
            // columns because of the join above.
            query.append(" AND " + modifier);  //$NON-NLS-1$
        }

        addOrderByClause(query);
        AcsLogUtil.logFine("Alias list query -> " + query.toString()); //$NON-NLS-1$

        return query.toString();
    }

    @Override
    public DbObject getDbObject(int row) {
        Alias alias = null;

        if (m_rsTable != null) {
            try {
                    SQLIdentifier name = NameFactory.createSQLIdentifier((String)
                            m_rsTable.getModelValueAt(row, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                    SystemIdentifier sysName = NameFactory.createSystemIdentifier((String)
                            m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
                    SQLIdentifier objectDatabase =  AcsStringUtil.isNullOrEmptyString((String) m_rsTable.getModelValueAt(row, Model.OBJECT_DATABASE_COLUMN)) ?
                            null : NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, Model.OBJECT_DATABASE_COLUMN),
                                    NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                    SQLIdentifier objectSchema = NameFactory.createSQLIdentifier((String)
                            m_rsTable.getModelValueAt(row, Model.OBJECT_SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                    SQLIdentifier objectName = NameFactory.createSQLIdentifier((String)
                            m_rsTable.getModelValueAt(row, Model.OBJECT_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                    String objectType = (String) m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN);
                    String objectPartition = (String) m_rsTable.getModelValueAt(row, Model.OBJECT_PARTITION_COLUMN);

                    // AL is the fallback code; for example a row whose type column holds the
                    // localized Table label becomes ALIASTB, View becomes ALIASVW, and Unknown
                    // stays AL.
                    String dbObjectType = "AL"; //$NON-NLS-1$
                    if(Utils.mri(AcsMriKeys_db.TABLE).equals(objectType)) {
                        dbObjectType = "ALIASTB"; //$NON-NLS-1$
                    } else if (Utils.mri(AcsMriKeys_db.VIEW).equals(objectType)) {
                        dbObjectType = "ALIASVW"; //$NON-NLS-1$
                    }

                    // The alias is always placed in this list's schema; the aliased object's own
                    // schema comes from the row.
                    alias = DbObjectFactory.createAlias(name, m_schema.getName(), sysName,
                    m_schema.getSystemName(), dbObjectType);
                    alias.setAliasedObjectDatabase(objectDatabase);
                    alias.setAliasedObjectSchema(objectSchema);
                    alias.setAliasedObjectName(objectName);
                    IdentifierOrSpecialValue aliasedObjectPartition = new IdentifierOrSpecialValue();
                    // Partition
                    if (Utils.mri(AcsMriKeys_db.FIRST_PARTITION).equals(objectPartition)) {
                        aliasedObjectPartition.setValue("*FIRST"); //$NON-NLS-1$
                    } else {
                        aliasedObjectPartition.setName(NameFactory.createSystemIdentifier(objectPartition, NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER));
                    }
                    alias.setAliasedObjectPartition(aliasedObjectPartition);

                    alias.setText((String) m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
                    alias.setAsp(m_schema.getAsp());

            } catch (NameException name) {
                AcsLogUtil.logInfo(name);
            }
        }

        return alias;
    }
}
