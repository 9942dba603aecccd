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
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Procedure;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.Statement;

public class ProcedureList extends AbstractSchemaScopedList implements AbstractList.FilteredList
{
    // Define all of the constants related to the query
    // used to return the result set for the procedure list.
    private static final class Query
    {
        // The column numbers associated with sort overrides
        // MUST be changed if the query is changed.
        private static final int DATE_CREATED_COLUMN = 10;
        private static final int LAST_ALTERED_COLUMN = 11;
    }

    // Define the numeric model indices - MUST be based on column numbers from
    // the list query and MUST be changed to reflect any change in the query
    private static final class Model
    {
        // The column number of the procedure name
        private static final int NAME_COLUMN = 0;

        // The column number of the procedure specific name
        private static final int SPECIFIC_NAME_COLUMN = 1;

        // The column number of the procedure label/text
        private static final int TEXT_COLUMN = 12;
    }

    // Defines the list of columns that may be used to include/exclude
    // objects from the object management list.
    private final RoutineListInclude m_includeSettings;
    private boolean m_bFiltered = false;

    public ProcedureList(DBEnvironment env, Schema parentSchema)
    {
        super(env, parentSchema);

        m_actionHandler = new RoutineActions(m_env);

        m_stickyColumnsId = getClass().getCanonicalName();

        m_includeSettings = new RoutineListInclude(env, parentSchema, RoutineListInclude.ListType.PROCEDURES);

        // The filtered flag is recomputed here, after the include dialog, and each time the query
        // is built, so it follows the current where clause.
        m_bFiltered = (AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression()));

        addSortOverride(Query.DATE_CREATED_COLUMN, "RTNCREATE");

        addSortOverride(Query.LAST_ALTERED_COLUMN, "ALTEREDTS");
    }

    // Properties for "Include"
    @Override
    public boolean showIncludeDialog(Component component)
    {
        boolean bUpdated = m_includeSettings.showDialog(new AcsUserTaskManager(component));
        m_bFiltered = (AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression()));
        return (bUpdated);
    }

    @Override
    public boolean isFiltered()
    {
        return (m_bFiltered);
    }

    @Override
    protected ResultSet getResultSet() throws Exception
    {
        Statement stmt = m_env.getConnection().createStatement();
        return stmt.executeQuery(getQuery());
    }

    private String getQuery()
    {
        StringBuilder sbQuery = new StringBuilder(250);

        sbQuery.append("SELECT ");

        addDelimitedNameColumn(sbQuery, "RTNNAME",         // column name
                AcsMriKeys_db.COLUMN_NAME);            // column label

        addDelimitedNameColumn(sbQuery, "SPECNAME",                    // column name
                AcsMriKeys_db.COLUMN_SPECIFIC_NAME); // column label

        // Convert 'EXTERNAL' to the localized version of external
        String sBodyType = "CASE BODY WHEN 'EXTERNAL' THEN '" + Utils.mri(AcsMriKeys_db.EXTERNAL) + "' ELSE BODY END";
        addColumn(sbQuery, sBodyType, AcsMriKeys_db.COLUMN_TYPE);

        addColumn(sbQuery, "(IN_PARMS + OUT_PARMS + INOUT_PARMS)", AcsMriKeys_db.COLUMN_TOTAL_PARAMETERS);

        addColumn(sbQuery, "IN_PARMS",                        // column name
                AcsMriKeys_db.COLUMN_INPUT_PARAMETERS);            // column label

        addColumn(sbQuery, "OUT_PARMS",                  // column name
                AcsMriKeys_db.COLUMN_OUTPUT_PARAMETERS);      // column label

        addColumn(sbQuery, "INOUT_PARMS",                     // column name
                AcsMriKeys_db.COLUMN_INPUT_OUTPUT_PARAMETERS);     // column label

        addColumn(sbQuery, "EXTNAME",                        // column name
                AcsMriKeys_db.PROGRAM);                       // column label

        addColumn(sbQuery, "LANGUAGE",                                // column name
                AcsMriKeys_db.COLUMN_PROGRAM_LANGUAGE);            // column label

        addColumn(sbQuery, formatDateTimeColumn("RTNCREATE"), // column name
                AcsMriKeys_db.COLUMN_DATE_CREATED);                                 // column label

        addColumn(sbQuery, formatDateTimeColumn("ALTEREDTS"), // column name
                AcsMriKeys_db.COLUMN_LAST_ALTERED);                               // column label

        addColumn(sbQuery, "DEFINER",                      // column name
                AcsMriKeys_db.COLUMN_DEFINER);               // column label

        // The label is the text for routines.
        String sLabelColumnExpr = "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END";
        addColumn(sbQuery, sLabelColumnExpr,                  // column name
                AcsMriKeys_db.COLUMN_TEXT, true);  // column label

        // The separator comes from the environment and depends on its naming mode.
        sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "SYSROUTINES RT ");

        sbQuery.append("WHERE ");

        // If the schema name cannot become a literal, the schema filter is left out and the query
        // lists procedures from every schema.
        try
        {
            // Filter the result set to the currently active schema.
            sbQuery.append("RTNSCHEMA = "
                    + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA)
                    + " AND ");
        } catch (NameException e)
        {
            AcsLogUtil.logSevere(e);
        }

        // Only procedures are listed, and rows with origin 'S' are left out.
        sbQuery.append("RTNTYPE = 'PROCEDURE' AND ORIGIN <> 'S' ");

        // calculate the where clause from the list filter
        String sWhereClause = m_includeSettings.getWhereClauseExpression();
        m_bFiltered = (AcsStringUtil.isValidNonEmptyString(sWhereClause));
        // The include filter is added as raw SQL after the fixed conditions.
        if (m_bFiltered)
            sbQuery.append(" AND " + sWhereClause);

        addOrderByClause(sbQuery);
        AcsLogUtil.logFine("Procedure list query -> " + sbQuery.toString());
        return sbQuery.toString();
    }

    @Override
    public DbObject getDbObject(int row)
    {
        Procedure procedure = null;

        // Returns null when no result table is loaded or a name cannot be parsed; the name error
        // is only logged.
        if (m_rsTable != null)
        {
            try
            {
                // Use the model values to retrieve the
                // values of the First Column from
                // the current row.
                SQLIdentifier ss = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row,
                        Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);

                SQLIdentifier specificName = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row,
                        Model.SPECIFIC_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);

                procedure = DbObjectFactory.createProcedure(ss, m_schema.getName(), specificName,
                        m_schema.getSystemName());
                procedure.setText((String) m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
                procedure.setAsp(m_schema.getAsp());
            } catch (NameException e)
            {
                AcsLogUtil.logInfo(e);
            }
        }

        return procedure;
    }
}
