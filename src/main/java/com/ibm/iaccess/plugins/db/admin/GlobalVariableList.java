package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.GlobalVariable;

import java.sql.ResultSet;
import java.sql.Statement;

public class GlobalVariableList extends AbstractSchemaScopedList
{
    /**
     * Positions in the SELECT list, counted from 1: the data type is third and the date created
     * sixth.
     */
    private static final class Query
    {
        private static final int DATA_TYPE_COLUMN = 3 ;

        private static final int DATE_CREATED_COLUMN = 6 ;
    }

    /**
     * Create a new list of global variables for a particular schema.
     * 
     * @param env a fully initialized DBEnvironment object.
     * @param schema a Schema object.
     */
    public GlobalVariableList(DBEnvironment env, Schema schema)
    {
        super(env, schema) ;

        m_actionHandler = new GlobalVariableActions(m_env) ;

        // Column layout is remembered per class name.
        m_stickyColumnsId = getClass().getCanonicalName() ;

        /*
         * Adjust the default sort order of the tables columns.
         */

        // DATA_TYPE : We want sorting by schema first, otherwise sort by name
        addSortOverride(Query.DATA_TYPE_COLUMN, "TYPESCHEMA", "TYPENAME", "DATA_TYPE") ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // DATE_CREATED : sort by the underlying timestamp
        addSortOverride(Query.DATE_CREATED_COLUMN, "CREATEDTS") ; //$NON-NLS-1$
    }

    /** {@inheritDoc} */
    @Override
    protected ResultSet getResultSet() throws Exception
    {
        Statement st = m_env.getConnection().createStatement() ;
        return st.executeQuery(getQuery()) ;
    }

    private String getQuery()
    {
        StringBuilder sb = new StringBuilder(250) ;
        sb.append("SELECT ") ; //$NON-NLS-1$

        addDelimitedNameColumn(sb, "VARNAME", AcsMriKeys_db.COLUMN_NAME) ; //$NON-NLS-1$
        addColumn(sb, "SYSVNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME) ; //$NON-NLS-1$

        /*
         * DATA_TYPE
         */
        StringBuilder sbColumn = new StringBuilder(250) ;
        // A built-in type shows DATA_TYPE as is. A user-defined type shows its delimited schema,
        // the connection's separator, then its delimited name.
        sbColumn.append("CASE WHEN TYPESCHEMA IS NULL AND TYPENAME IS NULL THEN DATA_TYPE ELSE ") //$NON-NLS-1$
                .append(delimitName("TYPESCHEMA") + " || '" + m_env.getSeparator() //$NON-NLS-1$ //$NON-NLS-2$
                        + "' || " + delimitName("TYPENAME") + " END") ; //$NON-NLS-1$ //$NON-NLS-2$
        addColumn(sb, sbColumn.toString(), AcsMriKeys_db.COLUMN_DATA_TYPE) ;

        addColumn(sb, "OWNER", AcsMriKeys_db.COLUMN_OWNER) ; //$NON-NLS-1$
        addColumn(sb, "DEFINER", AcsMriKeys_db.COLUMN_DEFINER) ; //$NON-NLS-1$
        // Date created formatted according to locale
        addColumn(sb, formatDateTimeColumn("CREATEDTS"), AcsMriKeys_db.COLUMN_DATE_CREATED) ; //$NON-NLS-1$

        // A missing label is shown as an empty string, not null.
        addColumn(sb, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true) ; //$NON-NLS-1$

        /*
         * FROM clause
         */
        sb.append("FROM QSYS2" + m_env.getSeparator() + "SYSVARIABLES ") ; //$NON-NLS-1$ //$NON-NLS-2$

        /*
         * WHERE clause
         */
        sb.append("WHERE ") ; //$NON-NLS-1$
        try
        {
            // The schema is written as a literal using the QSYS2.SYSVARIABLES naming rules.
            sb.append("VARSCHEMA = " //$NON-NLS-1$
                    + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_SCHEMA) + " ") ; //$NON-NLS-1$
        }
        catch (NameException e)
        {
            AcsLogUtil.logSevere(e) ;
        }

        addOrderByClause(sb) ;

        AcsLogUtil.logFine("Global Variable list query -> " + sb.toString()) ; //$NON-NLS-1$

        return sb.toString() ;
    }

    /**
     * Table model columns, counted from 0: name 0, system name 1, text 6.
     */
    private static final class Model
    {
        private static final int SYSTEM_NAME_COLUMN = 1 ;

        private static final int NAME_COLUMN = 0 ;

        private static final int TEXT_COLUMN = 6 ;
    }

    /**
     * getDbObject() returns a GlobalVariable corresponding to the given row.
     * 
     * @param row - the selected row in the m_rsTable
     * @return a GlobalVariable for the row, or null if it could not be created.
     */
    @Override
    public DbObject getDbObject(int row)
    {
        // Returns null when no table is loaded or a name in the row fails the naming rules; that
        // failure is only logged at info level.
        GlobalVariable dbObject = null ;

        if (m_rsTable != null)
        {
            try
            {
                SQLIdentifier name = NameFactory.createSQLIdentifier(
                        (String) m_rsTable.getModelValueAt(row, Model.NAME_COLUMN),
                        NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER) ;
                SystemIdentifier systemName = NameFactory.createSystemIdentifier(
                        (String) m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN),
                        NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER) ;
                // Schema names come from the list's schema, not from the row.
                dbObject = DbObjectFactory.createGlobalVariable(name, m_schema.getName(), systemName,
                        m_schema.getSystemName()) ;
                dbObject.setText((String) m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN)) ;
                dbObject.setAsp(m_schema.getAsp()) ;
            }
            catch (NameException e)
            {
                AcsLogUtil.logInfo(e) ;
            }
        }

        return dbObject ;
    }
}
