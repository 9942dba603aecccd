package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.CheckConstraint;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.ForeignKey;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.sql.ResultSet;

/**
 * Constraint list for one schema, read from QSYS2 SYSCST and filterable by type and name through
 * ConstraintListInclude.
 */
public class ConstraintList extends AbstractSchemaScopedList implements AbstractList.FilteredList
{
    // Display value of the check pending column; also compared against in getDbObject
    private final String    CHECK_PENDING_YES   = "<html><strong><font color=red>" + Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES) + "</font></strong></html>"; //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * Created once in the constructor and kept for the list's lifetime, so include settings
     * persist between refreshes.
     */
    private final ConstraintListInclude m_includeSettings;
    private boolean         m_bFiltered         = false;

    public ConstraintList(DBEnvironment env, Schema schema)
    {
        super(env, schema);
        m_actionHandler = new ConstraintActions(m_env);
        m_stickyColumnsId = this.getClass().getCanonicalName();

        m_includeSettings = new ConstraintListInclude(env, schema);
        // The list counts as filtered whenever the include settings yield a non-empty WHERE
        // fragment; an "all types" setting with no name mask yields none.
        m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());
    }

    /**
     * Display the include panel for constraint lists
     * @param parent Dialog owner for include
     * @return True if the filter settings were changed.
     */
    @Override
    public boolean showIncludeDialog(Component parent)
    {
        boolean bCommit = m_includeSettings.showDialog(new AcsUserTaskManager(parent));
        // Recomputed after the dialog whether or not it was committed, so isFiltered tracks the
        // settings as they now stand.
        m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());
        return bCommit;
    }

    @Override
    public boolean isFiltered()
    {
        return m_bFiltered;
    }

    /**{@inheritDoc} */
    @Override
    protected ResultSet getResultSet() throws Exception
    {
        return m_env.getConnection().createStatement().executeQuery(getQuery());
    }

    /**
     * @return A SQL query for standard list columns and any filtering or sorting details.
     */
    private String getQuery()
    {
        // The SELECT order below fixes the model column indexes used in Model; adding, removing or
        // reordering a column must be matched there.
        StringBuilder query = new StringBuilder(250);

        query.append("SELECT "); //$NON-NLS-1$

        // NAME: [constraint name]
        addDelimitedNameColumn(query, "RELNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$

        // TYPE: [Primary Key, Unique key, Foreign key, constraint].
        // This column needs to be adjusted so that instead of Primary_Key etc, it says primary key and so on.
        addColumn(query, getSqlCaseForTypeColumn(), AcsMriKeys_db.COLUMN_TYPE);

        // TABLE: [table name]
        addDelimitedNameColumn(query, "TBNAME", AcsMriKeys_db.TABLE_NAME); //$NON-NLS-1$

        // STATE: [STATE]
        addColumn(query, getSqlCaseForStateColumn(), AcsMriKeys_db.COLUMN_STATE);

        // ENABLED: (YES or NO)
        addYesNoColumn(query, "ENABLED", false, AcsMriKeys_db.ENABLED); //$NON-NLS-1$

        // The CASE value for 'YES' is CHECK_PENDING_YES itself, so getDbObject can detect check
        // pending by comparing the cell with that exact string.
        StringBuilder caseBuilder = new StringBuilder(250);
        caseBuilder.append("CASE CHECKFLAG "); //$NON-NLS-1$

        // CHECK PENDING: (YES or NO)
        caseBuilder.append("WHEN 'YES' THEN '").append(CHECK_PENDING_YES).append("'").append(" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // Any CHECKFLAG other than 'YES' shows as an empty cell rather than a "No" text.
        caseBuilder.append("ELSE '' END"); //$NON-NLS-1$
        addColumn(query, caseBuilder.toString(), AcsMriKeys_db.COLUMN_CHECK_PENDING);

        // TEXT
        addColumn(query, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$

        query.append("FROM QSYS2" + m_env.getSeparator() + "SYSCST "); //$NON-NLS-1$ //$NON-NLS-2$

        // restrict query to current schema
        try
        {
            // If the schema name cannot be turned into a literal, the WHERE keyword is never
            // appended and the following " AND " filter would produce invalid SQL.
            query.append("WHERE CDBNAME = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA)); //$NON-NLS-1$
        }
        catch (NameException ne)
        {
            // Should never get here, unless schema is invalid.
            AcsLogUtil.logSevere(ne);
        }

        String sWhere = m_includeSettings.getWhereClauseExpression();
        // Refreshed here as well as on dialog close, because the where clause is rebuilt from the
        // saved settings on each query.
        m_bFiltered = AcsStringUtil.isValidNonEmptyString(sWhere);

        if (m_bFiltered)
        {
            // The include fragment is appended as raw SQL and relies on the schema condition above
            // to supply WHERE.
            query.append(" AND " + sWhere); //$NON-NLS-1$
        }

        addOrderByClause(query);
        AcsLogUtil.logFine("Constraint list query -> " + query.toString()); //$NON-NLS-1$
        return query.toString();
    }

    /**
     * @return ${TYPE} mapped to readable string.
     */
    public static String getSqlCaseForTypeColumn()
    {
        // Types not listed fall through to the raw TYPE value, so new constraint kinds still show,
        // only untranslated.
        StringBuilder caseBuilder = new StringBuilder(250);
        caseBuilder.append("CASE TYPE "); //$NON-NLS-1$

        // TYPE: [Primary Key, Unique key, Foreign key, constraint].
        // This column needs to be adjusted so that instead of Primary_Key etc, it says primary key and so on.
        caseBuilder.append("WHEN 'CHECK' THEN '").append(Utils.mri(AcsMriKeys_db.CHECK_CONSTRAINT)).append("'").append(" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        caseBuilder.append("WHEN 'UNIQUE' THEN '").append(Utils.mri(AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT)).append("'").append(" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        caseBuilder.append("WHEN 'PRIMARY KEY' THEN '").append(Utils.mri(AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT)).append("'").append(" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        caseBuilder.append("WHEN 'FOREIGN KEY' THEN '").append(Utils.mri(AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT)).append("'").append(" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        caseBuilder.append("ELSE TYPE END"); //$NON-NLS-1$
        return caseBuilder.toString();
    }

    /**
     * @return ${STATE} mapped to readable string.
     */
    public static String getSqlCaseForStateColumn()
    {
        // Same pattern as the type column: unknown states show the raw CONSTRAINT_STATE text.
        StringBuilder caseBuilder = new StringBuilder(250);
        caseBuilder.append("CASE CONSTRAINT_STATE "); //$NON-NLS-1$

        caseBuilder.append("WHEN 'ESTABLISHED' THEN '").append(Utils.mri(AcsMriKeys_db.ESTABLISHED)).append("'").append(" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        caseBuilder.append("WHEN 'DEFINED' THEN '").append(Utils.mri(AcsMriKeys_db.DEFINED)).append("'").append(" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        caseBuilder.append("ELSE CONSTRAINT_STATE END"); //$NON-NLS-1$

        return caseBuilder.toString();
    }

    // model
    private static final class Model
    {
        /**
         * Indexes follow the SELECT order in getQuery; index 3 is the state column, which
         * getDbObject does not read.
         */
        private static final int NAME_COLUMN = 0;
        private static final int TYPE_COLUMN = 1;
        private static final int TABLE_COLUMN = 2;
        private static final int ENABLED_COLUMN = 4;
        private static final int CHECK_PENDING_COLUMN = 5;
        private static final int TEXT_COLUMN = 6;
    }

    @Override
    public DbObject getDbObject(int row)
    {
        // Stays null when no table is loaded or a name cannot be parsed; callers must handle a
        // null return.
        Constraint obj = null;
        if (m_rsTable != null)
        {
            try
            {
                SQLIdentifier name = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(row, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                // The displayed, translated type text is mapped back to an internal type, so it
                // must match the strings from getSqlCaseForTypeColumn.
                String type = DbObject.getTypeFromDisplayType((String)m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN));
                // ENABLED holds the translated yes/no text; anything other than the translated
                // "Yes" counts as disabled (0).
                int nEnabled = (m_rsTable.getModelValueAt(row, Model.ENABLED_COLUMN).equals(Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES))) ? 1 : 0;
                SQLIdentifier table = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(row, Model.TABLE_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);

                // create base object first so that it will contain info for Check/FK...
                obj = DbObjectFactory.createConstraint(name, m_schema.getName(), m_schema.getSystemName(), type);
                // Enabled and check-pending state only apply to check constraints and foreign
                // keys; primary and unique keys keep defaults.
                obj.setConstrainedTable(DbObjectFactory.createTable(table, m_schema.getName()));
                if (obj instanceof CheckConstraint)
                {
                    CheckConstraint ck = (CheckConstraint) obj;
                    ck.setEnabled(nEnabled);
                    if (CHECK_PENDING_YES.equals(m_rsTable.getModelValueAt(row, Model.CHECK_PENDING_COLUMN)))
                    {
                        ck.setCheckPending(true);
                    }
                }
                else if (obj instanceof ForeignKey)
                {
                    ForeignKey fk = (ForeignKey) obj;
                    fk.setEnabled(nEnabled);
                    if (CHECK_PENDING_YES.equals(m_rsTable.getModelValueAt(row, Model.CHECK_PENDING_COLUMN)))
                    {
                        fk.setCheckPending(true);
                    }
                }
                obj.setText((String)m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
                obj.setAsp(m_schema.getAsp());
            }
            catch (NameException ne)
            {
                // A bad name is logged at info level only, and null is returned for that row.
                AcsLogUtil.logInfo(ne);
            }
        }

        return obj;
    }
}
