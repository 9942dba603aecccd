/*
 * Builds and runs the SQL for a list of condensed index advice, then turns a chosen row back into
 * an AdvisedIndex. The constructor sets up the include settings, the default sort and the sort
 * overrides. getResultSet runs getQuery, which narrows CONDENSEDINDEXADVICE rows by the scope
 * object and the user's include filter inside subquery X, then selects formatted display columns
 * from X. getDbObject reads a row of m_rsTable by Model positions, so the select order in getQuery
 * and the Model constants must change together. m_bFiltered is recomputed from the include
 * where-clause in the constructor, after the dialog and on every query.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.AdvisedIndex;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.SortSequence;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Implements FilteredList so callers can ask through isFiltered whether a user include filter is
 * currently narrowing the list.
 */
public class AdvisedIndexCondensedList extends AbstractList implements AbstractList.FilteredList {

	/**
	 * Result set column positions used for sort overrides. For each column that also has a Model
	 * entry, the position is one more than the Model index: LAST_ADVISED is 8 here and 7 in Model,
	 * and LAST_MTI_USED is 19 here and 18 in Model.
	 */
	private static final class Query {
		// note that the "index" of a result set column is based on its position in the query and remains constant for the specific query.
		// a column's array index however becomes dependent on the Model schema. by keeping these constants here, we can conditionalize the Model schema
		// based on release and still leave a window of pre-release versus after-release for changing the query without affecting existing currently
		// supported code paths.
		private static final int LAST_ADVISED_COLUMN                         =  8;
		private static final int ESTIMATED_CREATE_TIME_COLUMN                = 10;
		private static final int LAST_MTI_USED_COLUMN                        = 19;
		private static final int LAST_MTI_USED_FOR_STATS_COLUMN              = 21;
		/**
		 * Has no counterpart among Model's entries, which run from 0 to 20; it is used only to
		 * register the EVI_DISTINCT_VALUES sort override.
		 */
		private static final int EVI_VALUES_COLUMN                           = 22;
	}

	/**
	 * Scope of the list. Null or a Database means all schemas outside SYS and QSYS, a Schema means
	 * one schema, and any other object is treated as one table. Each AdvisedIndex built from a row
	 * also receives it as originObject.
	 */
	private final DbObject m_dbObj;

	/**
	 * True whenever the include settings hold a non-empty where-clause expression.
	 */
	private boolean m_bFiltered = false;

	/**
	 * Supplies the user's extra where-clause, which getQuery appends to the scope conditions.
	 */
	private final AdvisedIndexListInclude m_includeSettings;

	/**
	 * Zero-based indexes into a row of m_rsTable, in the same order as the select list built by
	 * getQuery.
	 */
	private static final class Model {
		private static final int NAME_COLUMN                               =  0 ;
		private static final int SYSTEM_NAME_COLUMN                        =  1 ;
		private static final int SCHEMA_COLUMN                             =  2 ;
		private static final int SYSTEM_SCHEMA_COLUMN                      =  3 ;
		private static final int PARTITION_COLUMN                          =  4 ;
		private static final int KEYS_ADVISED_COLUMN                       =  5 ;
		private static final int TYPE_COLUMN                               =  6 ;
		private static final int LAST_ADVISED_COLUMN                       =  7 ;
		private static final int TIMES_ADVISED_COLUMN                      =  8 ;
		private static final int ESTIMATED_CREATE_TIME_COLUMN             =  9 ;
		private static final int LOGICAL_PAGE_SIZE_COLUMN                  = 10 ;
		private static final int MOST_EXPENSIVE_QUERY_ESTIMATE_COLUMN      = 11 ;
		private static final int AVERAGE_QUERY_ESTIMATE_COLUMN             = 12 ;
		private static final int TABLE_SIZE_COLUMN                         = 13 ;
		private static final int NLSS_TABLE_NAME_COLUMN                    = 14 ;
		private static final int NLSS_TABLE_SCHEMA_COLUMN                  = 15 ;
		private static final int MTI_USED_COLUMN                           = 16 ;
		private static final int MTI_CREATED_COLUMN                        = 17 ;
		private static final int MTI_LAST_USED_COLUMN                      = 18 ;
		private static final int MTI_USED_FOR_STATS_COLUMN                 = 19 ;
		private static final int MTI_LAST_USED_FOR_STATS_COLUMN            = 20 ;
	}

	/**
	 * A null scope makes getQuery list advice for every table outside the SYS and QSYS schemas.
	 */
	public AdvisedIndexCondensedList(DBEnvironment env) {
		this(env, null);
	}

	public AdvisedIndexCondensedList(DBEnvironment env, DbObject dbObj) {
		super(env);
		m_dbObj = dbObj;
		m_actionHandler = new AdvisedIndexActions(m_env, true);
		// column reordering is persisted on a per class basis. must use a consistent id per class
		// so the manager knows how to find the correct members
		m_stickyColumnsId = getClass().getCanonicalName();
		m_includeSettings = new AdvisedIndexListInclude(env, m_dbObj, AdvisedIndexListInclude.ListType.CONDENSED_ADVICE);
		// Sets the filter state from any saved include expression, so isFiltered is correct before
		// the first query runs.
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());
		// default sort by result set column positions: times advised, most expensive query, table size
		m_sortColumns = new SortColumn[] { new SortColumn(9, false), new SortColumn(12, false), new SortColumn(14, false) };
		// sort overrides for columns which are formatted for display and don't sort well in their formatted display state
		addSortOverride(Query.LAST_ADVISED_COLUMN, "LAST_ADVISED");
		addSortOverride(Query.ESTIMATED_CREATE_TIME_COLUMN, "ESTIMATED_CREATION_TIME");
		addSortOverride(Query.LAST_MTI_USED_COLUMN, "LAST_MTI_USED");
		addSortOverride(Query.LAST_MTI_USED_FOR_STATS_COLUMN, "LAST_MTI_USED_FOR_STATS");
		//Allow EVI distinct value column to be sorted properly
		addSortOverride(Query.EVI_VALUES_COLUMN, "EVI_DISTINCT_VALUES");
	}

	/**
	 * Rechecks the filter state after the dialog closes, whatever the dialog returns, then returns
	 * the dialog's own result.
	 */
	@Override
	public boolean showIncludeDialog(Component parent) {
		final boolean ret = m_includeSettings.showDialog(new AcsUserTaskManager(parent));
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());
		return ret;
	}

	@Override
	public boolean isFiltered() {
		return m_bFiltered;
	}

	@Override
	protected ResultSet getResultSet() throws Exception {
		// The SQL is rebuilt on each call, so a changed scope filter or include filter takes
		// effect on the next load.
		Statement st = m_env.getConnection().createStatement();
		return st.executeQuery(getQuery());
	}

	private String getQuery() {

		final StringBuilder sb = new StringBuilder(250);

		// Subquery X applies all row filtering to the raw advice rows; the outer select only
		// formats columns and orders them.
		sb.append("WITH X AS (SELECT ADV_IX.*");
		sb.append(" FROM "+IndexAdvisorActions.getCatalogSchema(m_env)+m_env.getSeparator()+"CONDENSEDINDEXADVICE ADV_IX ");

		sb.append("WHERE "); 
		// Converting names to SQL literals can throw; such exceptions are logged rather than
		// passed to the caller.
		try {
			if (m_dbObj == null || (m_dbObj instanceof Database)) {
				// skip schemas that start with SYS or QSYS
				sb.append("TABLE_SCHEMA NOT LIKE 'SYS%' AND ");
				sb.append("TABLE_SCHEMA NOT LIKE 'QSYS%' AND ");
				// require that schema and table names have at least one character
				sb.append("LENGTH(TABLE_SCHEMA) > 0" + " AND ");
				sb.append("LENGTH(TABLE_NAME) > 0");
			} else {
				sb.append("TABLE_SCHEMA = ");
				if (m_dbObj instanceof Schema) {
					// At V7R1M0 or later the SQL schema name is matched; earlier releases match
					// the system schema name.
					sb.append(m_env.atVRMOrHigher(V7R1M0) ?
							m_dbObj.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA) :
								m_dbObj.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA_PRE_V7R1));
					// return non-empty TABLE_NAME
					sb.append(" AND LENGTH(TABLE_NAME) > 0");
				} else {
					// For a table object, the match uses the table's own schema and then adds the
					// table name as a second condition.
					sb.append(m_env.atVRMOrHigher(V7R1M0) ?
							m_dbObj.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA) :
								m_dbObj.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_SCHEMA_PRE_V7R1));
					sb.append(" AND ");
					sb.append("TABLE_NAME = "+m_dbObj.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSIXADV.TABLE_NAME));
				}
			}
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
		}

		// Rereads the include expression on every query, so the flag always matches the SQL that
		// actually ran.
		String where_add = m_includeSettings.getWhereClauseExpression();
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(where_add);
		if (m_bFiltered) {
			// The user expression is joined with AND, giving for example "... LENGTH(TABLE_NAME) >
			// 0 AND <expr>".
			sb.append(" AND "+where_add);
		}

		sb.append(") "); // end of subquery select X
		sb.append("SELECT ");
		// 0-based array index within condensed advice list Model (keep in parity with above MODEL schema)
		addDelimitedNameColumn(sb, "TABLE_NAME", "Table for Which Index was Advised");
		addColumn(sb, "SYSTEM_TABLE_NAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME);
		if (m_env.atVRMOrHigher(V7R1M0)) {
			addDelimitedNameColumn(sb, "TABLE_SCHEMA", AcsMriKeys_db.COLUMN_SCHEMA);
		} else {
			addColumn(sb, "TABLE_SCHEMA", AcsMriKeys_db.COLUMN_SCHEMA);
		}
		addColumn(sb, "SYSTEM_TABLE_SCHEMA", AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA);
		final StringBuilder sbFormatPartition = new StringBuilder(250);
		sbFormatPartition.append("CASE ");
		// A null, empty or *NONE partition shows the text for all partitions, *ALL shows the text
		// for each partition, and any other name is shown as stored.
		sbFormatPartition.append("WHEN PARTITION_NAME IS NULL OR PARTITION_NAME = '' OR PARTITION_NAME = '*NONE' THEN '"
				+ Utils.mri(AcsMriKeys_db.FOR_ALL_PARTITIONS) + "'" + " ");
		sbFormatPartition.append("WHEN PARTITION_NAME = '*ALL' THEN '" + Utils.mri(AcsMriKeys_db.FOR_EACH_PARTITION) + "'" + " ");
		sbFormatPartition.append("ELSE PARTITION_NAME END");
		addColumn(sb, sbFormatPartition.toString(), AcsMriKeys_db.COLUMN_PARTITION);
		addColumn(sb, "KEY_COLUMNS_ADVISED", "Keys Advised");
		final StringBuilder sbFormatType = new StringBuilder(250);
		sbFormatType.append("CASE ");
		// A null or empty index type shows as not unique, RADIX and ENCODED VECTOR get translated
		// labels, and any other value passes through unchanged.
		sbFormatType.append("WHEN INDEX_TYPE IS NULL OR INDEX_TYPE = '' THEN '" + Utils.mri(AcsMriKeys_db.NOT_UNIQUE) + "'" + " ");
		sbFormatType.append("WHEN INDEX_TYPE = 'RADIX' THEN '" + Utils.mri(AcsMriKeys_db.BINARY_RADIX) + "'" + " ");
		sbFormatType.append("WHEN INDEX_TYPE = 'ENCODED VECTOR' THEN '" + Utils.mri(AcsMriKeys_db.ENCODED_VECTOR) + "'" + " ");
		sbFormatType.append("ELSE INDEX_TYPE END");
		addColumn(sb, sbFormatType.toString(), "Advised Index Type");
		addColumn(sb, formatDateTimeColumn("LAST_ADVISED"), "Last Advised for Query Use");
		addColumn(sb, "TIMES_ADVISED", "Times Advised for Query Use");
		final StringBuilder estCreationTime = new StringBuilder(250);
		// Turns seconds into HH:MM:SS using the environment's time separator. 0 shows as empty and
		// -1 shows as not available. For 3725 seconds, the hours are 3725/3600 = 1, shown as "01";
		// the minutes are MOD(62, 60) = 2, shown as "02"; the seconds are MOD(3725, 60) = 5, shown
		// as "05".
		estCreationTime.append("CASE ESTIMATED_CREATION_TIME WHEN 0 THEN '' WHEN -1 THEN '" + Utils.mri("Not available") + "'" + " ");
		estCreationTime
				.append("ELSE RIGHT('0' || CAST(ESTIMATED_CREATION_TIME / 3600 AS VARCHAR(10)),2) || '" + m_env.getTimeSeparator() + "' || ");
		estCreationTime.append("RIGHT('0' || CAST(MOD((ESTIMATED_CREATION_TIME / 60), 60) AS VARCHAR(10)),2) || '" + m_env.getTimeSeparator() + "' || ");
		estCreationTime.append("RIGHT('0' || CAST(MOD(ESTIMATED_CREATION_TIME, 60) AS VARCHAR(10)),2) END");
		addColumn(sb, estCreationTime.toString(), "Estimated Index Creation Time");
		addColumn(sb, "LOGICAL_PAGE_SIZE", "Logical Page Size Advised");
		addColumn(sb, "MOST_EXPENSIVE_QUERY", "Most Expensive Query Estimate");
		// Casts the average to DECIMAL with precision 20 and scale 4 to give it a fixed format.
		addColumn(sb, "DECIMAL(AVERAGE_QUERY_ESTIMATE, 20, 4)", "Average of Query Estimates");
		addColumn(sb, "TABLE_SIZE", "Rows in Table when Advised");
		addColumn(sb, "NLSS_TABLE_NAME", "NLSS Table Advised");
		addColumn(sb, "NLSS_TABLE_SCHEMA", "NLSS Schema Advised");
		
		// MTI column information
		addColumn(sb, "MTI_USED", "MTI Used");
		addColumn(sb, "MTI_CREATED", "MTI Created");
		addColumn(sb, formatDateTimeColumn("LAST_MTI_USED"), "MTI Last Used");
		addColumn(sb, "MTI_USED_FOR_STATS", "MTI Used for Statistics");
		// Only this final select-list column passes true to addColumn.
		addColumn(sb, formatDateTimeColumn("LAST_MTI_USED_FOR_STATS"), "MTI Last Used for Statistics", true);
		// end MTI column information
		sb.append(" FROM X ");
		// remember to include hidden sort columns to match explicitly defined sort columns
		addOrderByClause(sb);

		// Logs the complete SQL at fine level, which lets the generated query be checked.
		AcsLogUtil.logFine("Advised Indexes list query -> "+sb.toString());
		return sb.toString();
	}

	@Override
	public DbObject getDbObject(int row) {
		// Stays null when no table has been loaded or when creating a name throws NameException,
		// so callers must handle a null result.
		AdvisedIndex element = null;
		if (m_rsTable != null) {
			try {
				// The constructor takes the SQL name, the SQL schema, the system name and the
				// system schema, in that order, each read from its own Model column.
				element = new AdvisedIndex(
						NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(row, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER),
						NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(row, Model.SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER),
						NameFactory.createSystemIdentifier((String)m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER),
						NameFactory.createSystemIdentifier((String)m_rsTable.getModelValueAt(row, Model.SYSTEM_SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER)
						);
				element.originObject = m_dbObj;
				// Marks the object as coming from condensed advice rather than from the full
				// advice list.
				element.bCondensedIndex = true;
				element.setIndexType((String)m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN));
				element.setPartition((String)m_rsTable.getModelValueAt(row, Model.PARTITION_COLUMN));
				element.setKeyColumnsAdvised((String)m_rsTable.getModelValueAt(row, Model.KEYS_ADVISED_COLUMN));
				// These values are kept exactly as the query formatted them, for example the time
				// string built for ESTIMATED_CREATION_TIME.
				element.lastAdvisedDate 	= (String)m_rsTable.getModelValueAt(row, Model.LAST_ADVISED_COLUMN);
				element.timesAdvised 		= (String)m_rsTable.getModelValueAt(row, Model.TIMES_ADVISED_COLUMN);
				element.estimatedCreateTime = (String)m_rsTable.getModelValueAt(row, Model.ESTIMATED_CREATE_TIME_COLUMN);
				element.setLogicalPageSize((String)m_rsTable.getModelValueAt(row, Model.LOGICAL_PAGE_SIZE_COLUMN));
				element.mostExpensiveQuery 	= (String)m_rsTable.getModelValueAt(row, Model.MOST_EXPENSIVE_QUERY_ESTIMATE_COLUMN);
				element.averageQueryEstimate = (String)m_rsTable.getModelValueAt(row, Model.AVERAGE_QUERY_ESTIMATE_COLUMN);
				element.tableSize 			= (String)m_rsTable.getModelValueAt(row, Model.TABLE_SIZE_COLUMN);
				// The NLSS names are trimmed before they are used to build the SortSequence.
				element.NLSSTable 			= ((String)m_rsTable.getModelValueAt(row, Model.NLSS_TABLE_NAME_COLUMN)).trim();
				element.NLSSSchema 			= ((String)m_rsTable.getModelValueAt(row, Model.NLSS_TABLE_SCHEMA_COLUMN)).trim();
				// Builds the sort sequence from the trimmed NLSS table and schema, together with
				// the current environment.
				element.setSortSequence(new SortSequence(element.NLSSTable, element.NLSSSchema, m_env));
				// MTI column information
				element.mtiTimesUsed  			= (String)m_rsTable.getModelValueAt(row, Model.MTI_USED_COLUMN);
				element.mtiTimesCreated  		= (String)m_rsTable.getModelValueAt(row, Model.MTI_CREATED_COLUMN);
				element.mtiLastUsedDate 		= (String)m_rsTable.getModelValueAt(row, Model.MTI_LAST_USED_COLUMN);
				element.mtiTimesUsedForStats  	= (String)m_rsTable.getModelValueAt(row, Model.MTI_USED_FOR_STATS_COLUMN);
				element.mtiLastUsedForStats  	= (String)m_rsTable.getModelValueAt(row, Model.MTI_LAST_USED_FOR_STATS_COLUMN);
				// end MTI column information
				element.setNumbDistinctValues(Utils.mri(AcsMriKeys_db.NOT_SPECIFIED));	
			} catch (NameException e) {
				// Logged only at info level; because the failing names are created before the
				// constructor runs, element stays null and null is returned.
				AcsLogUtil.logInfo(e);
			}
		}
		return element;
	}

}
