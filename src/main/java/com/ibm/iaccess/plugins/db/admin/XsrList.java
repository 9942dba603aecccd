/*
 * Lists the XSR objects of one schema by building a SQL query over QSYS2 XSROBJECTS, running it on
 * the environment's connection, and mapping a selected table row back to an XsrObject. The
 * constructor sets up the action handler, the sticky-column key and a sort override. getResultSet
 * runs getQuery each time it is called. getDbObject reads values by fixed model indexes, which
 * must match the order in which getQuery adds its columns.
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
import com.ibm.iaccess.plugins.db.objects.XsrObject;

import java.sql.ResultSet;

/**
 * List tab for XSR objects.
 *
 */
public class XsrList extends AbstractSchemaScopedList
{
	/**
	 * Constructor. Sets up XsrList environment.
	 * 
	 * @param env - DB environment to be used.
	 * @param schema - Schema whose XSR objects will be listed.
	 */
	public XsrList(DBEnvironment env, Schema schema)
	{
		super(env, schema);
        m_actionHandler = new XsrActions(m_env);
        m_stickyColumnsId = this.getClass().getCanonicalName();
		// Registers the raw CREATEDTS column as the sort source for the created-date column, which
		// getQuery displays as a formatted string.
		addSortOverride(Query.DATE_CREATED_COLUMN, "CREATEDTS"); //$NON-NLS-1$
	}
	
    @Override
    protected ResultSet getResultSet() throws Exception
    {
    	// A new statement is created on the current connection for each call, and the query is
    	// rebuilt so it uses the current schema name and separator.
    	return m_env.getConnection().createStatement().executeQuery(getQuery());
    }    
	
    private static final class Query
    {
    	private static final int DATE_CREATED_COLUMN = 8;
    }
    
    /**
     * Get the query string to be executed for listing XSR objects.
     * 
     * @return the query string.
     */
	private String getQuery()
	{
		StringBuilder query = new StringBuilder(250);
		
		query.append("SELECT "); //$NON-NLS-1$
		
		// The order of the columns added here sets the model indexes: name 0, system name 1,
		// status 2, decomposition 3, namespace 4, location 5, definer 6, created 7, text 8; the
		// Model constants depend on it.
		addDelimitedNameColumn(query, "XSRNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
		
		addColumn(query, "SYSXNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); //$NON-NLS-1$
		
		StringBuilder queryBuffer = new StringBuilder(250);
		// Maps 'C' and 'I' to translated text; with no ELSE, any other status value yields NULL.
		queryBuffer.append("CASE STATUS "); //$NON-NLS-1$
		queryBuffer.append("WHEN 'C' THEN '" + Utils.mri(AcsMriKeys_db.COMPLETE) + "'"  //$NON-NLS-1$//$NON-NLS-2$
		 + " "); //$NON-NLS-1$
		queryBuffer.append("WHEN 'I' THEN '" + Utils.mri(AcsMriKeys_db.INCOMPLETE) + "'" //$NON-NLS-1$//$NON-NLS-2$
				+ " "); //$NON-NLS-1$
		queryBuffer.append("END");  //$NON-NLS-1$
		String status = queryBuffer.toString();
		addColumn(query, status, AcsMriKeys_db.COLUMN_STATUS);
		
		// The buffer is cleared and reused; unlike status, any decomposition value other than 'Y'
		// or 'N' is shown as is through the ELSE.
		queryBuffer.setLength(0);
		queryBuffer.append("CASE DECOMP "); //$NON-NLS-1$
		queryBuffer.append("WHEN 'Y' THEN '" + Utils.mri(AcsMriKeys_db.ENABLED) + "'"  //$NON-NLS-1$//$NON-NLS-2$
				 + " "); //$NON-NLS-1$
		queryBuffer.append("WHEN 'N' THEN '" + Utils.mri(AcsMriKeys_db.DISABLED) + "'" //$NON-NLS-1$//$NON-NLS-2$
				+ " "); //$NON-NLS-1$
		queryBuffer.append("ELSE DECOMP END"); //$NON-NLS-1$
		
		String decomp = queryBuffer.toString();
		addColumn(query, decomp, AcsMriKeys_db.DECOMPOSITION);
		
		addColumn(query, "TGTNAMESPC", AcsMriKeys_db.TARGET_NAMESPACE); //$NON-NLS-1$
		
		addColumn(query, "SCHEMALOC", AcsMriKeys_db.SCHEMA_LOCATION); //$NON-NLS-1$
		
		addColumn(query, "DEFINER", AcsMriKeys_db.COLUMN_DEFINER); //$NON-NLS-1$
		
		String dateStr = formatDateTimeColumn("CREATEDTS"); //$NON-NLS-1$
		addColumn(query, dateStr, AcsMriKeys_db.COLUMN_DATE_CREATED);
		
		// A NULL label becomes an empty string, so the text later cast to String in getDbObject is
		// never null from this column.
		String trimLabel = "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END"; //$NON-NLS-1$
		addColumn(query, trimLabel, AcsMriKeys_db.COLUMN_TEXT, true);
		
		// The environment's separator is placed between the QSYS2 schema and the XSROBJECTS table
		// name.
		query.append("FROM QSYS2" + m_env.getSeparator() + "XSROBJECTS "); //$NON-NLS-1$ //$NON-NLS-2$

        query.append("WHERE "); //$NON-NLS-1$
        try {
            // The schema name is converted to a SQL literal using the naming rules for the
            // XSROBJECTSCHEMA column.
            query.append("XSROBJECTSCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_XSROBJECTS.XSROBJECTSCHEMA) + " "); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (NameException e) {
            AcsLogUtil.logSevere(e);
        }  
        addOrderByClause(query);
        
        AcsLogUtil.logFine("XSR list query -> " + query.toString()); //$NON-NLS-1$ 
		return query.toString();
	}
	
	private static final class Model
	{
		private static final int NAME_COLUMN = 0;
		private static final int SYSTEM_NAME_COLUMN = 1;
		private static final int TEXT_COLUMN = 8;
	}

	@Override
	public DbObject getDbObject(int modelRow)
	{
		XsrObject xsr = null;
		// The method returns null when no result table is loaded or when a name fails to parse; a
		// parse failure is logged at info level.
		if (m_rsTable != null)
		{
			try {
				SQLIdentifier xsrName = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(modelRow, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
			SystemIdentifier xsrSysName = NameFactory.createSystemIdentifier((String)m_rsTable.getModelValueAt(modelRow, Model.SYSTEM_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
			
		    // The object is placed in this list's schema with both its SQL and system names, and
		    // takes its ASP from the schema.
		    xsr = DbObjectFactory.createXSRObject(xsrName, m_schema.getName(), xsrSysName, m_schema.getSystemName());
		    xsr.setText((String)m_rsTable.getModelValueAt(modelRow, Model.TEXT_COLUMN)); 
		    xsr.setAsp(m_schema.getAsp());
		}
			catch (NameException e)
			{
				AcsLogUtil.logInfo(e);
			}
		}
		return xsr;
	}
}
