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
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * This class provides an implementation of an FilteredList and its
 * related classes.
 */
public class IndexList extends AbstractSchemaScopedList
implements AbstractList.FilteredList
{
	/**
	 * Constructor.
	 * 
	 * @param env The environment.
	 * @param schema The schema owning the indexes.
	 */
	public IndexList(DBEnvironment env, Schema schema)
	{
		// The base constructor runs first, so m_env and the schema are set before the action
		// handler and include settings below use them.
		super(env, schema);

		m_actionHandler = new IndexActions(m_env);

		// The class name is the key for the saved sticky-column layout, so every index list,
		// whatever its schema, shares one layout.
		m_stickyColumnsId = getClass().getCanonicalName();

		m_includeSettings = new IndexListInclude(env, schema);
		// The list counts as filtered when the saved include settings yield any WHERE text, even
		// before the dialog is shown.
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());

		// The displayed date columns are formatted strings, so sorting on them would compare text.
		// These overrides sort on the raw aggregate expression instead, keyed by SQL column
		// position. Before V6R1 IXS is not joined, so those columns sort by position.
		if (m_env.atVRMOrHigher(V6R1M0))
		{
			addSortOverride(Query.DATE_CREATED_COLUMN, "MIN(IXS.INDEX_CREATE_TIMESTAMP)");
			addSortOverride(Query.LAST_QUERY_USE_COLUMN, "MAX(IXS.LAST_QUERY_USE)");
			addSortOverride(Query.LAST_STATISTICS_USE_COLUMN, "MAX(IXS.LAST_STATISTICS_USE)");
			addSortOverride(Query.LAST_USED_TIMESTAMP_COLUMN, "MAX(IXS.LAST_USED_TIMESTAMP)");
			addSortOverride(Query.LAST_RESET_TIMESTAMP_COLUMN, "MAX(IXS.LAST_RESET_TIMESTAMP)");
		}
	}

	/**
	 * Show the 'Include' dialog for this list.
	 * @param parent The parent component.
	 */
	public boolean showIncludeDialog(Component parent)
	{
		// The return value is true only when the user committed the dialog. The filtered flag is
		// recomputed either way from the saved settings.
		boolean bChanged = m_includeSettings.showDialog(new AcsUserTaskManager(parent));
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());

		return bChanged;
	}

	/**
	 * Check whether this list is currently filtered.
	 * 
	 * @return True if the list is filtered.
	 */
	public boolean isFiltered()
	{
		return m_bFiltered;
	}

	/**
	 * This query selects attributes from the QSYS2 schema containing the attributes for
	 * indexes. Most of the column headings are self-explanatory.
	 */
	private static final class Query
	{
		/**
		 * The column number of the date/time created column of the query.
		 */
		private static final int DATE_CREATED_COLUMN = 7;

		/**
		 * The column number of the last query use column of the query.
		 */
		private static final int LAST_QUERY_USE_COLUMN = 10;

		/**
		 * The column number of the last query statistics use column of the query.
		 */
		private static final int LAST_STATISTICS_USE_COLUMN = 11;

		/**
		 * The column number of the date/time last used column of the query.
		 */
		private static final int LAST_USED_TIMESTAMP_COLUMN = 14;

		/**
		 * The column number of the date/time last reset column of the query.
		 */
		private static final int LAST_RESET_TIMESTAMP_COLUMN = 16;
	}

	/**
	 * Runs the list query and returns its result set.
	 */
	@Override
    protected ResultSet getResultSet() throws Exception
	{
		// Resolved once and cached. Below V7R1 the flag stays null, so the create-date column is
		// selected as an empty string.
		if (m_bDateCreatedColumnExists == null && m_env.atVRMOrHigher(V7R1M0))
		{
			// On V7R1 and V7R2 the index create date column depends on a PTF.

			if (!m_env.atVRMOrHigher(V7R3M0))
			{
				AcsLogUtil.logFine("Need to check for PTF to determine support for index create date column...");
			}

			// On V7R1 and V7R2 the column exists only when the given PTF is applied. From V7R3 on
			// it always exists.
			if (m_env.atExactVRM(V7R1M0))
			{
				m_bDateCreatedColumnExists = m_env.isPTFApplied("SI54598", "5770SS1", "V7R1M0");
			}
			else if (m_env.atExactVRM(V7R2M0))
			{
				m_bDateCreatedColumnExists = m_env.isPTFApplied("SI54597", "5770SS1", "V7R2M0");
			}
			else
			{
				m_bDateCreatedColumnExists = true;
			}
		}

		Statement stmt = m_env.getConnection().createStatement();

		// The statement is created on the shared connection and is left to the caller through the
		// returned result set.
		return stmt.executeQuery(getQuery());
	}

	/**
	 * Return the query used to populate the list.
	 */
	private String getQuery()
	{
		StringBuilder sbQuery = new StringBuilder(250);

		sbQuery.append("SELECT ");

		// The output columns follow the order of the addColumn calls. Query holds 1-based SQL
		// positions and Model holds 0-based table positions, so both must change when a column is
		// added, removed or moved.
		addDelimitedNameColumn(sbQuery, "IX.INDEX_NAME", AcsMriKeys_db.COLUMN_NAME);

		// Every column except INDEX_NAME is wrapped in an aggregate because the query groups by
		// schema and index name.
		addColumn(sbQuery, "MAX(IX.SYSTEM_INDEX_NAME)", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
		{
			StringBuilder sbChoice = new StringBuilder(250);
			// The one-letter IS_UNIQUE codes are mapped to translated labels in SQL. Any other
			// code shows as unknown.
			sbChoice.append("CASE MAX(IX.IS_UNIQUE) ");
			sbChoice.append("WHEN 'D' THEN '" + Utils.mri(AcsMriKeys_db.NOT_UNIQUE) + "'" + " ");
			sbChoice.append("WHEN 'U' THEN '" + Utils.mri(AcsMriKeys_db.UNIQUE) + "'" + " ");
			sbChoice.append("WHEN 'E' THEN '" + Utils.mri(AcsMriKeys_db.ENCODED_VECTOR) + "'" + " ");
			sbChoice.append("WHEN 'V' THEN '" + Utils.mri(AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL) + "'" + " ");
			sbChoice.append("ELSE '" + Utils.mri(AcsMriKeys_db.UNKNOWN) + "' END");

			addColumn(sbQuery, sbChoice.toString(), AcsMriKeys_db.COLUMN_TYPE);
		}

		addColumn(sbQuery, "MAX(IX.INDEX_OWNER)", AcsMriKeys_db.COLUMN_OWNER);

		addDelimitedNameColumn(sbQuery, "MAX(IX.TABLE_SCHEMA)", "Table Schema");
		addDelimitedNameColumn(sbQuery, "MAX(IX.TABLE_NAME)", AcsMriKeys_db.TABLE_NAME);

		// The create date uses MIN. With the V6R1 statistics join, one index can produce several
		// rows, so the earliest timestamp is taken.
		addColumn(sbQuery,
				  Boolean.TRUE.equals(m_bDateCreatedColumnExists) ? formatDateTimeColumn("MIN(IXS.INDEX_CREATE_TIMESTAMP)") :
					  "''",
					  AcsMriKeys_db.COLUMN_DATE_CREATED);

		addColumn(sbQuery, "MAX(IX.INDEX_TEXT)", AcsMriKeys_db.COLUMN_TEXT);

		// Before V6R1 the statistics join is not added, so these columns are selected as empty
		// string literals to keep column positions the same.
		final boolean bAtLeastV6R1 = m_env.atVRMOrHigher(V6R1M0);

		addColumn(sbQuery, bAtLeastV6R1 ? "MAX(IXS.COLUMN_NAMES)" : "''", AcsMriKeys_db.COLUMN_KEY_COLUMNS);

		addColumn(sbQuery,
				  bAtLeastV6R1 ? formatDateTimeColumn("MAX(IXS.LAST_QUERY_USE)") : "''",
						  AcsMriKeys_db.COLUMN_LAST_QUERY_USE);

		addColumn(sbQuery,
				  bAtLeastV6R1 ? formatDateTimeColumn("MAX(IXS.LAST_STATISTICS_USE)") : "''",
						  AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE);

		// Use counts are summed across the joined statistics rows, while last-use timestamps take
		// MAX.
		addColumn(sbQuery, bAtLeastV6R1 ? "SUM(IXS.QUERY_USE_COUNT)" : "''", AcsMriKeys_db.COLUMN_QUERY_USE_COUNT);

		addColumn(sbQuery, bAtLeastV6R1 ? "SUM(IXS.QUERY_STATISTICS_COUNT)" : "''", AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT);

		// Last used is formatted as a date only, unlike the other timestamps, which are formatted
		// as date and time.
		addColumn(sbQuery, bAtLeastV6R1 ? formatDateColumn("MAX(IXS.LAST_USED_TIMESTAMP)") : "''", AcsMriKeys_db.COLUMN_LAST_USED);

		addColumn(sbQuery, bAtLeastV6R1 ? "MAX(IXS.DAYS_USED_COUNT)" : "''", AcsMriKeys_db.COLUMN_DAYS_USED_COUNT);

		addColumn(sbQuery,
				  bAtLeastV6R1 ? formatDateTimeColumn("MAX(IXS.LAST_RESET_TIMESTAMP)") : "''",
						  AcsMriKeys_db.COLUMN_DAYS_USED_COUNT_RESET_DATE);

		addDelimitedNameColumn(sbQuery, bAtLeastV6R1 ? "MAX(IXS.OWNING_INDEX_SCHEMA)" : "''", "Owning Index Schema");

		addDelimitedNameColumn(sbQuery, bAtLeastV6R1 ? "MAX(IXS.OWNING_INDEX_NAME)" : "''", AcsMriKeys_db.COLUMN_OWNING_INDEX);

		addColumn(sbQuery, bAtLeastV6R1 ? "MAX(IXS.OWNING_SYSTEM_INDEX_NAME)" : "''", AcsMriKeys_db.COLUMN_OWNING_INDEX_SYSTEM_NAME);

		{
			final StringBuilder sbChoice = new StringBuilder(250);

			if (bAtLeastV6R1)
			{
				sbChoice.append("CASE MAX(IXS.OWNING_INDEX_TYPE) ");
				sbChoice.append("WHEN 'INDEX' THEN '" + Utils.mri(AcsMriKeys_db.INDEX) + "'" + " ");
				sbChoice.append("WHEN 'LOGICAL' THEN '" + Utils.mri(AcsMriKeys_db.KEYED_LOGICAL_FILE) + "'" + " ");
				sbChoice.append("WHEN 'PHYSICAL' THEN '" + Utils.mri(AcsMriKeys_db.KEYED_PHYSICAL_FILE) + "'" + " ");
				sbChoice.append("WHEN 'PRIMARY KEY' THEN '" + Utils.mri(AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT) + "'" + " ");
				sbChoice.append("WHEN 'UNIQUE' THEN '" + Utils.mri(AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT) + "'" + " ");
				sbChoice.append("WHEN 'FOREIGN KEY' THEN '" + Utils.mri(AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT) + "'" + " ");
				sbChoice.append("ELSE '" + Utils.mri(AcsMriKeys_db.UNKNOWN) + "' END");
			}
			else
			{
				sbChoice.append("''");
			}

			addColumn(sbQuery, sbChoice.toString(), AcsMriKeys_db.COLUMN_OWNING_INDEX_TYPE);
		}

		addColumn(sbQuery, bAtLeastV6R1 ? "MAX(IXS.OWNING_INDEX_OWNER)" : "''", AcsMriKeys_db.COLUMN_OWNING_INDEX_OWNER);

		addColumn(sbQuery, bAtLeastV6R1 ? "MAX(IXS.OWNING_INDEX_TEXT)" : "''", AcsMriKeys_db.COLUMN_OWNING_INDEX_TEXT);

		{
			final StringBuilder sbChoice = new StringBuilder(250);

			if (bAtLeastV6R1)
			{
				sbChoice.append("CASE MAX(IXS.PARTITIONED) ");
				sbChoice.append("WHEN 'YES' THEN '" + Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES) + "'" + " ");
				sbChoice.append("WHEN 'NO' THEN '" + Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_NO) + "'" + " ");
				sbChoice.append("WHEN 'DISTRIBUTED' THEN '" + Utils.mri(AcsMriKeys_db.DISTRIBUTED) + "'" + " ");
				sbChoice.append("ELSE '' END");
			}
			else
			{
				sbChoice.append("''");
			}

			addColumn(sbQuery, sbChoice.toString(), AcsMriKeys_db.PARTITIONED);
		}

		// The trailing true marks this as the last column of the select list.
		addColumn(sbQuery, bAtLeastV6R1 ? "MAX(IXS.ACCPTH_TYPE)" : "''", AcsMriKeys_db.COLUMN_MAXIMUM_SIZE, true);

		sbQuery.append("FROM QSYS2" + m_env.getSeparator() + "SYSINDEXES IX ");

		if (bAtLeastV6R1)
		{
			// Join with index statistics view to gather additional information.

			sbQuery.append("INNER JOIN QSYS2" + m_env.getSeparator() + "SYSINDEXSTAT IXS ON ");
			// The join matches the schema and the system index name, so an index with no
			// statistics row is dropped from the list.
			sbQuery.append("IX.DBNAME = IXS.INDEX_SCHEMA AND IX.SYS_IXNAME = IXS.SYSTEM_INDEX_NAME ");
		}

		sbQuery.append("WHERE ");

		try
		{
			// Only show indexes owned by the current schema.

			sbQuery.append("IX.DBNAME = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.INDEX_SCHEMA) + " ");
		}
		catch (NameException e)
		{
			AcsLogUtil.logSevere(e);
		}

		// The WHERE text is read again at every query, so the filtered flag always matches the
		// query that was last run.
		final String whereClause = m_includeSettings.getWhereClauseExpression();

		m_bFiltered = AcsStringUtil.isValidNonEmptyString(whereClause);

		if (m_bFiltered)
		{
			// The include expression is appended after the schema test with AND, so it can only
			// narrow the list.
			sbQuery.append(" AND " + whereClause);
		}

		// The grouping matches the aggregates above, giving one row per index name in the schema.
		sbQuery.append("GROUP BY IX.SYSTEM_INDEX_SCHEMA, IX.INDEX_NAME ");

		addOrderByClause(sbQuery);

		AcsLogUtil.logFine("Index list query -> " + sbQuery.toString());

		return sbQuery.toString();
	}

	/**
	 * Model for this list.  The getDbObject method uses this model instead of hard-coded column numbers.
	 */
	private static final class Model
	{
		/**
		 * The column number of the name column of the model.
		 */
		private static final int NAME_COLUMN = 0;

		/**
		 * The column number of the system name column of the model.
		 */
		private static final int SYSTEM_NAME_COLUMN = 1;

		/**
		 * The column number of the table schema column of the model.
		 */
		private static final int TABLE_SCHEMA_COLUMN = 4;

		/**
		 * The column number of the table name column of the model.
		 */
		private static final int TABLE_NAME_COLUMN = 5;

		/**
		 * The column number of the text column of the model.
		 */
		private static final int TEXT_COLUMN = 7;
	}

	/**
	 * Return a DbObject that represents the entity identified by the list element of the current row.
	 * 
	 * @return DbObject The DbObject
	 */
	public DbObject getDbObject(int selectedRow)
	{
		// Returns null when no table is loaded or when a name in the row cannot be parsed.
		Index index = null;

		if (m_rsTable != null)
		{
			try
			{
				// The cell values are read by model position, so a sorted or reordered view still
				// gives the right row.
				final SQLIdentifier name = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(selectedRow, Model.NAME_COLUMN),
																		   NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				final SystemIdentifier systemName = NameFactory.createSystemIdentifier((String)m_rsTable.getModelValueAt(selectedRow, Model.SYSTEM_NAME_COLUMN),
																		   NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);

				final SQLIdentifier tableSchemaName = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(selectedRow,
																												Model.TABLE_SCHEMA_COLUMN),
																					  NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				final SQLIdentifier tableName = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(selectedRow,
																												  Model.TABLE_NAME_COLUMN),
																				NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);

				// The index schema and ASP come from the list's schema, not from the row.
				index = DbObjectFactory.createIndex(name, m_schema.getName(), systemName, m_schema.getSystemName());

				index.setTableSchema(tableSchemaName);
				index.setTableName(tableName);
				index.setText((String)m_rsTable.getModelValueAt(selectedRow, Model.TEXT_COLUMN));
				index.setAsp(m_schema.getAsp());
			}
			catch (NameException e)
			{
				AcsLogUtil.logInfo(e);
			}
		}

		return index;
	}

	// --------------------------------- Instance data ----------------------------------------------

	Boolean m_bDateCreatedColumnExists = null; // may not be set/calculated until getResultSet is called.

	private final IndexListInclude m_includeSettings;

	private boolean m_bFiltered = false;
}
