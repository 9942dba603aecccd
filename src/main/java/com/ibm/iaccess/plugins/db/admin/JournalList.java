/*
 * Lists the journals of one schema by querying QSYS2.OBJECT_STATISTICS for *JRN objects, with
 * selection actions handled by JournalActions. getResultSet runs the SQL built by getQuery.
 * getDbObject turns a row of the resulting table model back into a Journal that carries the
 * schema's names, the schema's ASP and the row's text.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Journal;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class JournalList extends AbstractSchemaScopedList
{
	/**
	 * Positions in the table model, following the column order of getQuery: the name comes first
	 * and the text fifth.
	 */
	private static final class Model
	{
		private static final int NAME_COLUMN = 0;
		private static final int TEXT_COLUMN = 4;
	}
	
	private static final class Query 
	{
		private static final int DATE_CREATED_COLUMN = 4;
	}
	
	public JournalList(DBEnvironment env, Schema schema)
	{
		super(env, schema);
		m_actionHandler = new JournalActions(m_env);
		m_stickyColumnsId = this.getClass().getCanonicalName();
		
		// sort the date created column on the raw column, since the selected value is formatted
		addSortOverride(Query.DATE_CREATED_COLUMN, "OBJCREATED");
	}
	
	@Override
	protected ResultSet getResultSet() throws Exception
	{
		Connection con = m_env.getConnection();
		Statement stmt = con.createStatement();
		return stmt.executeQuery(getQuery());
	}
	
	private String getQuery()
	{
		StringBuilder sb = new StringBuilder(250);
		sb.append("SELECT ");
		addColumn(sb, "OBJNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
		addColumn(sb, "OBJOWNER", AcsMriKeys_db.COLUMN_OWNER); //$NON-NLS-1$
		addColumn(sb, "OBJDEFINER", AcsMriKeys_db.COLUMN_DEFINER); //$NON-NLS-1$
		addColumn(sb, formatDateTimeColumn("OBJCREATED"), AcsMriKeys_db.COLUMN_DATE_CREATED); //$NON-NLS-1$
		// The extra true argument is passed only for the final selected column.
		addColumn(sb, "OBJTEXT", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$
		// the schema name is embedded in a string literal, so quotes are doubled
		sb.append("FROM TABLE(QSYS2.OBJECT_STATISTICS('"+getSchemaName().toSqlObjectReference().replace("'", "''")+" ', '*JRN')) J "); //$NON-NLS-1$
		addOrderByClause(sb);
		AcsLogUtil.logFine("Journal list query -> " + sb.toString());
		return sb.toString();
	}

	@Override
	public DbObject getDbObject(int row)
	{
		Journal journal = null;
		// When no table is loaded, or the name fails to parse as a system identifier, null is
		// returned.
		if (m_rsTable != null)
		{
			try
			{
				// The name column holds a system name, so it is parsed as a system identifier,
				// while the schema's SQL and system names are reused for the journal.
				journal = DbObjectFactory.createJournal(
						NameFactory.createSystemIdentifier((String)m_rsTable.getModelValueAt(row, Model.NAME_COLUMN),
								NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER), m_schema.getName(), m_schema.getSystemName());
				journal.setText((String)m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
				journal.setAsp(m_schema.getAsp());
			}
			catch (NameException e)
			{
				AcsLogUtil.logInfo(e);
				// swallow and return null
			}
		}
		return journal;
	}
}
