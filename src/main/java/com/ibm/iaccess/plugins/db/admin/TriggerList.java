/*
 * Lists the triggers of one schema by querying QSYS2 SYSTRIGGERS, and maps a selected row back to
 * a Trigger object. getResultSet rebuilds the query on every call from four parts: fixed columns,
 * release-dependent CASE expressions that turn coded values into localized text, the schema
 * predicate, and the filter from TriggerListInclude. getDbObject then reads result cells by
 * position, so the Model indexes depend on the order in which getQuery adds columns. The filter
 * flag is recomputed after the include dialog and on each query, so isFiltered tracks the saved
 * settings.
 */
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
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.sql.ResultSet;

public class TriggerList extends AbstractSchemaScopedList implements AbstractList.FilteredList
{
	/**
	 * These positions are one higher than the zero-based places of the created-date and program
	 * columns in the select list, and are used only to register sort overrides for those computed
	 * columns.
	 */
	private static final class Query
	{
		private static final int DATE_CREATED_COLUMN = 6;
		private static final int PROGRAM_COLUMN = 8;
	}

	/**
	 * Zero-based model indexes that follow the order of addColumn calls in getQuery; for example,
	 * TYPE_COLUMN 4 is the SQL/external CASE that comes after name, schema, table and firing
	 * order. Inserting or reordering a column shifts every later index.
	 */
	private static final class Model
	{
		private static final int NAME_COLUMN = 0;
		private static final int OBJECT_SCHEMA_COLUMN = 1;
		private static final int OBJECT_NAME_COLUMN = 2;
		private static final int TYPE_COLUMN = 4;
		private static final int TIMING_COLUMN = 9;
		private static final int ENABLED_COLUMN = 10;
		private static final int TEXT_COLUMN = 14;
	}
	
	private final TriggerListInclude m_includeSettings;
	private boolean m_bFiltered = false;

	public TriggerList(DBEnvironment database, Schema schema)
	{
		super(database, schema);

		m_actionHandler = new TriggerActions(m_env);

		m_stickyColumnsId = getClass().getCanonicalName();

		m_includeSettings = new TriggerListInclude(database, schema);

		// Computed here from the saved settings so isFiltered is correct before the first query
		// runs.
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());
		
		// The created and program columns are expressions, so sorting on them is redirected to the
		// raw CREATE_DTS column and to the TRIGPGMLIB and TRIGPGM columns.
		addSortOverride(Query.DATE_CREATED_COLUMN, "CREATE_DTS"); //$NON-NLS-1$ 
		addSortOverride(Query.PROGRAM_COLUMN, "TRIGPGMLIB", "TRIGPGM"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	public boolean showIncludeDialog(Component parentComp)
	{
		boolean bChanged = m_includeSettings.showDialog(new AcsUserTaskManager(parentComp));
		// Recomputed after the dialog because the user may have added or cleared include criteria.
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());
		return bChanged;
	}
	
	public boolean isFiltered()
	{
		return m_bFiltered;
	}
	
	protected ResultSet getResultSet() throws Exception
	{
		// The query text is rebuilt on every call, so the current include settings and server
		// release apply each time.
		return m_env.getConnection().createStatement().executeQuery(getQuery());
	}
	
	private String getQuery()
	{
		StringBuilder builder = new StringBuilder(250);
		builder.append("SELECT "); //$NON-NLS-1$
		
		addDelimitedNameColumn(builder, "TRIGNAME", AcsMriKeys_db.COLUMN_NAME); //$NON-NLS-1$
		addDelimitedNameColumn(builder, "TABSCHEMA", "Object Schema"); //$NON-NLS-1$ //$NON-NLS-2$
		addDelimitedNameColumn(builder, "TABNAME", "Object Name"); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn(builder, "ORDERSEQNO", AcsMriKeys_db.COLUMN_FIRING_ORDER); //$NON-NLS-1$
		// Yields the literal SQL when SQL_PATH is set, and getDbObject compares against that same
		// literal to flag SQL triggers; only the external label is localized.
		addColumn(builder, "CASE WHEN SQL_PATH IS NOT NULL THEN 'SQL' " + 	 //$NON-NLS-1$
		                   "ELSE '" + Utils.mri(AcsMriKeys_db.EXTERNAL) + "' " + //$NON-NLS-1$ $NON-NLS-2$
		                   "END", AcsMriKeys_db.COLUMN_TYPE); //$NON-NLS-1$
		addColumn(builder, formatDateTimeColumn("CREATE_DTS"), AcsMriKeys_db.COLUMN_DATE_CREATED); //$NON-NLS-1$
		addColumn(builder, "DEFINER", AcsMriKeys_db.COLUMN_DEFINER); //$NON-NLS-1$ 
		// Shows the program as library, separator, program, e.g. MYLIB/MYPGM when the environment
		// separator is a slash.
		addColumn(builder, "TRIGPGMLIB || '" + m_env.getSeparator() + "' || TRIGPGM", AcsMriKeys_db.PROGRAM); //$NON-NLS-1$ //$NON-NLS-2$
		
		StringBuilder eventBuilder = new StringBuilder(250);
		eventBuilder.append("CASE TRIGEVENT "); //$NON-NLS-1$
		eventBuilder.append("WHEN 'INSERT' THEN '" + Utils.mri(AcsMriKeys_db.INSERT) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		eventBuilder.append("WHEN 'UPDATE' THEN '" + Utils.mri(AcsMriKeys_db.UPDATE) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		eventBuilder.append("WHEN 'DELETE' THEN '" + Utils.mri(AcsMriKeys_db.DELETE) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		eventBuilder.append("WHEN 'READ' THEN '" + Utils.mri(AcsMriKeys_db.READ) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		
		// MULTI triggers fire on several events. The per-event flag columns are read only at
		// V7R1M0 or higher; on older releases a MULTI row matches no WHEN and the CASE yields
		// NULL.
		if (m_env.atVRMOrHigher(V7R1M0))
		{
			// Each flagged event contributes its name plus a space. TRIM drops the last space and
			// REPLACE turns the remaining spaces into commas, so with English labels insert plus
			// delete gives "Insert Delete ", then "Insert Delete", then "Insert, Delete".
			eventBuilder.append("WHEN 'MULTI' THEN REPLACE(TRIM("); //$NON-NLS-1$
			eventBuilder.append("CASE WHEN EVENTINSERT = 'Y' THEN '" + Utils.mri(AcsMriKeys_db.INSERT) + " ' ELSE '' END || ");  //$NON-NLS-1$ //$NON-NLS-2$
			eventBuilder.append("CASE WHEN EVENTUPDATE = 'Y' THEN '" + Utils.mri(AcsMriKeys_db.UPDATE) + " ' ELSE '' END || ");  //$NON-NLS-1$ //$NON-NLS-2$
			eventBuilder.append("CASE WHEN EVENTDELETE = 'Y' THEN '" + Utils.mri(AcsMriKeys_db.DELETE) + " ' ELSE '' END"); //$NON-NLS-1$ //$NON-NLS-2$
			eventBuilder.append("), ' ', ', ') "); //$NON-NLS-1$
		}
		
		eventBuilder.append("END"); //$NON-NLS-1$
		addColumn(builder, eventBuilder.toString(), AcsMriKeys_db.COLUMN_EVENT);

		StringBuilder timingBuilder = new StringBuilder(250);
		timingBuilder.append("CASE TRIGTIME "); //$NON-NLS-1$
		timingBuilder.append("WHEN 'BEFORE' THEN '" + Utils.mri(AcsMriKeys_db.BEFORE) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		timingBuilder.append("WHEN 'AFTER' THEN '" + Utils.mri(AcsMriKeys_db.AFTER) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		timingBuilder.append("WHEN 'INSTEAD' THEN '" + Utils.mri(AcsMriKeys_db.INSTEAD_OF) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		timingBuilder.append("END"); //$NON-NLS-1$ 
		addColumn(builder, timingBuilder.toString(), AcsMriKeys_db.COLUMN_WHEN);

		addYesNoColumn(builder, "ENABLED", true, AcsMriKeys_db.ENABLED); //$NON-NLS-1$ 
		addYesNoColumn(builder, "OPERATIVE", true, AcsMriKeys_db.COLUMN_OPERATIVE); //$NON-NLS-1$ 
		
		// Before V7R2M0 a constant No is selected instead, so the column count and TEXT_COLUMN
		// stay the same on every release.
		if (m_env.atVRMOrHigher(V7R2M0))
		{
			addYesNoColumn(builder, "SECURE", true, AcsMriKeys_db.COLUMN_SECURE); //$NON-NLS-1$
		}
		else
		{	
			addColumn(builder, "'" + Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_NO) + "'", AcsMriKeys_db.COLUMN_SECURE); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		StringBuilder granularBuilder = new StringBuilder(250);
		granularBuilder.append("CASE GRANULAR "); //$NON-NLS-1$
		granularBuilder.append("WHEN 'ROW' THEN '" + Utils.mri(AcsMriKeys_db.TRIGGER_FOR_EACH_ROW) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		granularBuilder.append("WHEN 'STATEMENT' THEN '" + Utils.mri(AcsMriKeys_db.TRIGGER_ONCE_FOR_STMT) + "'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		granularBuilder.append("END"); //$NON-NLS-1$ 
		addColumn(builder, granularBuilder.toString(), AcsMriKeys_db.ORIENTATION);

		// Last column. A NULL label becomes empty text and any other label is trimmed, so setText
		// in getDbObject receives a string.
		addColumn(builder, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$ 
		
		builder.append("FROM QSYS2" + m_env.getSeparator() + "SYSTRIGGERS ");  //$NON-NLS-1$ //$NON-NLS-2$
		
		builder.append("WHERE "); //$NON-NLS-1$
		try
		{
			// Limits rows to the list's schema, with the name rendered as SQL literal data for the
			// TRIGSCHEMA column.
			builder.append("TRIGSCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA)); //$NON-NLS-1$
		}
		catch (NameException ne)
		{
			AcsLogUtil.logSevere(ne);
		}
		
		// add optional where clause
		String filter = m_includeSettings.getWhereClauseExpression();
		// Re-derived here too, so the flag follows settings saved since construction even if
		// showIncludeDialog was never called.
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(filter);
		if (m_bFiltered)
		{
			// The include expression is appended as given after the schema predicate; an empty
			// expression adds nothing.
			builder.append(" AND " + filter); //$NON-NLS-1$
		}
		
		addOrderByClause(builder);

		AcsLogUtil.logFine("Trigger list query -> " + builder.toString()); //$NON-NLS-1$
		return builder.toString();
	}
	
	/**
	 * Returns null when no result table is loaded. Otherwise it builds a Trigger from the row's
	 * model values, converting localized display text back to the keywords the Trigger expects.
	 */
	public DbObject getDbObject(int row)
	{
		Trigger trigger = null;
		try
		{
			if (m_rsTable != null)
			{
				SQLIdentifier name = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, 
							Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				SQLIdentifier tableSchema = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, 
						Model.OBJECT_SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				SQLIdentifier tableName = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, 
						Model.OBJECT_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				// The trigger belongs to this list's schema, but the table it is defined on may be
				// in another schema, so table schema and name are set separately.
				trigger = DbObjectFactory.createTrigger(name, m_schema.getName(), m_schema.getSystemName());
				trigger.setTableSchema(tableSchema);
				trigger.setTableName(tableName);
				trigger.setIsSQLTrigger(((String) m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN)).equals("SQL")); //$NON-NLS-1$ 
				String timing = (String) m_rsTable.getModelValueAt(row, Model.TIMING_COLUMN);
				// Timing is displayed localized, so it is matched against the same mri strings
				// that getQuery used. A value that matches none of them, such as a NULL from the
				// CASE, leaves the trigger time unset.
				if (Utils.mri(AcsMriKeys_db.BEFORE).equals(timing))
				{
					trigger.setTriggerTime("BEFORE"); //$NON-NLS-1$
				}
				else if (Utils.mri(AcsMriKeys_db.AFTER).equals(timing))
				{
					trigger.setTriggerTime("AFTER"); //$NON-NLS-1$
				}
				else if (Utils.mri(AcsMriKeys_db.INSTEAD_OF).equals(timing))
				{
					trigger.setTriggerTime("INSTEAD"); //$NON-NLS-1$
				}
				// Enabled is true only when the cell equals the localized Yes text.
				trigger.setEnabled(((String) m_rsTable.getModelValueAt(row, Model.ENABLED_COLUMN)).equals(
						Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES)));
				trigger.setText((String) m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
				trigger.setAsp(m_schema.getAsp());
		    }
		}
		catch (NameException ne)
		{
			// A bad name is logged at info level, and whatever trigger was built is returned; that
			// is null if the failure came before creation.
			AcsLogUtil.logInfo(ne);
		}
		return trigger;
	}

}
