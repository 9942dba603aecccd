/*
 * Builds and runs the SQL query that lists one schema's tables, partitioned tables and
 * materialized query tables from the QSYS2 catalog, and turns a selected row back into a Table
 * object. A flag saying whether any statistics column is visible is set at construction from the
 * saved column settings and reset after the Customize Columns dialog. That flag decides whether
 * getQuery joins the statistics catalogs, which filter expression the include settings supply, and
 * whether sorts on statistics columns are kept. Model holds 0-based table model indexes and Query
 * holds 1-based result positions, so getQuery must add its columns in exactly that order.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsStickyColumnModel;
import com.ibm.iaccess.base.gui.AcsTableStickyColInfo;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

/**
 * List panel displaying table objects.
 */
@SuppressWarnings("serial")
public class TableList extends AbstractSchemaScopedList implements AbstractList.FilteredList {
	/**
	 * SQL string literal of the localized refresh message, selected in place of each statistics
	 * column while statistics are hidden, so the result keeps all 21 columns and every index in
	 * Model and Query stays aligned.
	 */
	private final String REFRESH_REQUIRED =
		"'"+Utils.formatLiteralValueForCommand(Utils.mri(AcsMriKeys_db.REFRESH_REQUIRED))+"'";		
	/**
	 * Supplies the user's filter as a WHERE expression, whose content depends on whether
	 * statistics columns are shown.
	 */
	private final TableListInclude m_includeSettings;	
	/**
	 * Recomputed from the filter expression whenever the settings or the statistics flag can
	 * change; true only for a non-empty expression.
	 */
	private boolean m_bFiltered = false;
	/**
	 * Starts true, so when no saved column settings exist the first query includes the statistics
	 * joins.
	 */
	private boolean m_bStatsColumnsShown = true;
	
	/**
	 * Table model column indexes
	 */
	private static final class Model {
		/**
		 * Model index is the result position minus one, so NAME at 0 is SELECT position 1; indexes
		 * 2, 3, 4 and 7 are selected but never read back here.
		 */
		private static final int NAME_COLUMN = 0;
		private static final int SYSTEM_NAME_COLUMN = 1;
		// owner/definer column ignored
		private static final int TYPE_COLUMN = 5;
		private static final int PARTITIONED_COLUMN = 6;
		// history version column ignored
		private static final int TEXT_COLUMN = 8;
		private static final int LAST_QUERY_USE_COLUMN = 9;
		private static final int LAST_STATISTICS_USE_COLUMN = 10;
		private static final int QUERY_USE_COUNT_COLUMN = 11;
		private static final int STATISTICS_USE_COUNT_COLUMN = 12;
		private static final int LAST_USED_TIMESTAMP_COLUMN = 13;
		private static final int DAYS_USED_COUNT_COLUMN = 14;
		private static final int LAST_RESET_TIMESTAMP_COLUMN = 15;
		private static final int PARTITIONS_COLUMN = 16;
		private static final int LAST_CHANGE_TIMESTAMP_COLUMN = 17;
		private static final int SIZE_COLUMN = 18;
		private static final int ROW_COUNT_COLUMN = 19;
		private static final int DELETED_ROW_COUNT_COLUMN = 20;
		
		/**
		 * Covers model indexes 9 through 20, i.e. every column after the text column; used with
		 * model indexes from saved column info and from the live column model.
		 */
		public static boolean isStatisticColumn(int columnIndex) {
			switch (columnIndex) {
			case LAST_QUERY_USE_COLUMN:
			case LAST_STATISTICS_USE_COLUMN:
			case QUERY_USE_COUNT_COLUMN:
			case STATISTICS_USE_COUNT_COLUMN:
			case LAST_USED_TIMESTAMP_COLUMN:
			case DAYS_USED_COUNT_COLUMN:
			case LAST_RESET_TIMESTAMP_COLUMN:
			case PARTITIONS_COLUMN:
			case LAST_CHANGE_TIMESTAMP_COLUMN:
			case SIZE_COLUMN:
			case ROW_COUNT_COLUMN:
			case DELETED_ROW_COUNT_COLUMN:
				return true;
			default:
				return false;
			}
		}				
	}

	/**
	 * Query result column positions (1-based), used for sorting
	 */
	private static final class Query {
		/**
		 * Each value is the Model index plus one; LAST_ALTERED at 5 is the last altered column
		 * selected as model index 4.
		 */
		private static final int LAST_ALTERED_COLUMN = 5;
		private static final int LAST_QUERY_USE_COLUMN = 10;
		private static final int LAST_STATISTICS_USE_COLUMN = 11;
		private static final int QUERY_USE_COUNT_COLUMN = 12;
		private static final int STATISTICS_USE_COUNT_COLUMN = 13;
		private static final int LAST_USED_TIMESTAMP_COLUMN = 14;
		private static final int DAYS_USED_COUNT_COLUMN = 15;
		private static final int LAST_RESET_TIMESTAMP_COLUMN = 16;
		private static final int PARTITIONS_COLUMN = 17;
		private static final int LAST_CHANGE_TIMESTAMP_COLUMN = 18;
		private static final int DATA_SIZE_COLUMN = 19;
		private static final int NUMBER_ROWS_COLUMN = 20;
		private static final int NUMBER_DELETED_ROWS_COLUMN = 21;
		
		/**
		 * Same twelve columns as Model.isStatisticColumn but on 1-based positions 10 through 21,
		 * matching the sort column indexes checked in addOrderByClause.
		 */
		public static boolean isStatisticColumn(int columnIndex) {
			switch (columnIndex) {
			case LAST_QUERY_USE_COLUMN:
			case LAST_STATISTICS_USE_COLUMN:
			case QUERY_USE_COUNT_COLUMN:
			case STATISTICS_USE_COUNT_COLUMN:
			case LAST_USED_TIMESTAMP_COLUMN:
			case DAYS_USED_COUNT_COLUMN:
			case LAST_RESET_TIMESTAMP_COLUMN:
			case PARTITIONS_COLUMN:
			case LAST_CHANGE_TIMESTAMP_COLUMN:
			case DATA_SIZE_COLUMN:
			case NUMBER_ROWS_COLUMN:
			case NUMBER_DELETED_ROWS_COLUMN:
				return true;
			default:
				return false;
			}
		}		
	}
	
	/**
	 * Constructor
	 * @param env database environment
	 * @param schema schema containing tables shown in list
	 */
	public TableList(DBEnvironment env, Schema schema) {
		super(env, schema);

		m_actionHandler = new TableActions(m_env);
		
		/* Check if on first load, if any statistics columns are shown and set instance
		 * variable accordingly */
		m_stickyColumnsId = this.getClass().getCanonicalName();
		// Saved column layout is keyed by this class's canonical name, the same id later used for
		// the sticky column model.
		List<AcsTableStickyColInfo.StickyColumnInfo> stickyColumnInfo = AcsTableStickyColInfo.get().getStickyColumnInfo(m_stickyColumnsId);
		// With saved info the flag becomes true only if at least one saved statistics column is
		// visible; an empty list leaves the default true.
		if (stickyColumnInfo.size() > 0) {
			m_bStatsColumnsShown = false;
			for (AcsTableStickyColInfo.StickyColumnInfo colInfo : stickyColumnInfo) {
				if (Model.isStatisticColumn(colInfo.getDataModelIndex())) {
					if (colInfo.isVisible()) {
						m_bStatsColumnsShown = true;
					}
				}
			}
		}
		
		// The filter flag must be computed after the statistics flag, because the expression
		// depends on it.
		m_includeSettings = new TableListInclude(env, schema);
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(
				m_includeSettings.getWhereClauseExpression(m_bStatsColumnsShown));			

		// Sort on the raw catalog columns rather than the formatted SELECT expressions; the M and
		// S aliases exist only when statistics are joined, which is why addOrderByClause drops
		// such sorts otherwise.
		addSortOverride(Query.LAST_ALTERED_COLUMN, "T.ALTEREDTS");		
		addSortOverride(Query.LAST_QUERY_USE_COLUMN, "M.LQU");
		addSortOverride(Query.LAST_STATISTICS_USE_COLUMN, "M.LSU");
		addSortOverride(Query.QUERY_USE_COUNT_COLUMN, "M.QUC");
		addSortOverride(Query.STATISTICS_USE_COUNT_COLUMN, "M.QSC");
		addSortOverride(Query.LAST_USED_TIMESTAMP_COLUMN, "S.LAST_USED_TIMESTAMP");
		addSortOverride(Query.DAYS_USED_COUNT_COLUMN, "S.DAYS_USED_COUNT");
		addSortOverride(Query.LAST_RESET_TIMESTAMP_COLUMN, "S.LAST_RESET_TIMESTAMP");
		addSortOverride(Query.PARTITIONS_COLUMN, "S.NUMBER_PARTITIONS");
		addSortOverride(Query.LAST_CHANGE_TIMESTAMP_COLUMN, "S.LAST_CHANGE_TIMESTAMP");
		addSortOverride(Query.DATA_SIZE_COLUMN, "S.DATA_SIZE");
		addSortOverride(Query.NUMBER_ROWS_COLUMN, "S.NUMBER_ROWS");
		addSortOverride(Query.NUMBER_DELETED_ROWS_COLUMN, "S.NUMBER_DELETED_ROWS");
		// Align partitioned column to center
		addAlignmentOverride(6, Alignment.CENTER);
		// Align numeric statistics columns to trailing
		addAlignmentOverride(Model.QUERY_USE_COUNT_COLUMN, Alignment.TRAILING);
		addAlignmentOverride(Model.STATISTICS_USE_COUNT_COLUMN, Alignment.TRAILING);
		addAlignmentOverride(Model.DAYS_USED_COUNT_COLUMN, Alignment.TRAILING); 
		addAlignmentOverride(Model.PARTITIONS_COLUMN, Alignment.TRAILING);
		addAlignmentOverride(Model.SIZE_COLUMN, Alignment.TRAILING);
		addAlignmentOverride(Model.ROW_COUNT_COLUMN, Alignment.TRAILING); 	
		addAlignmentOverride(Model.DELETED_ROW_COUNT_COLUMN, Alignment.TRAILING);
	}
	
	/**
	 * Show dialog used to set filter for list.
	 * @param parent parent window
	 * @return true if OK clicked, otherwise false
	 */
	@Override
	public boolean showIncludeDialog(Component parent) {
		// The filter flag is recomputed whether or not OK was clicked.
		boolean bOKClicked = m_includeSettings.showDialog(new AcsUserTaskManager(parent), m_bStatsColumnsShown);
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(
				m_includeSettings.getWhereClauseExpression(m_bStatsColumnsShown));
		return bOKClicked;
	}

	/**
	 * Check if list is filtered.
	 * @return true if list is filtered, otherwise false.
	 */
	@Override
	public boolean isFiltered() {		
		return m_bFiltered;
	}
	
	/**
	 * Show the Customize Columns dialog.
	 */
	@Override	
	public void showCustomizeColumnsDialog() {
		// Kept so a refresh happens only when statistics go from hidden to shown.
		boolean bOriginalStatsColsShown = m_bStatsColumnsShown;
		super.showCustomizeColumnsDialog();

		/* Check whether any statistics columns are visible after the dialog */
		m_bStatsColumnsShown = false;
		// Reads visibility from the live column model after the dialog and stops at the first
		// visible statistics column.
		AcsStickyColumnModel colModel = (AcsStickyColumnModel)m_rsTable.getColumnModel();
		for (AcsStickyColumnModel.ColumnDescriptor colDesc : (List<AcsStickyColumnModel.ColumnDescriptor>) (List) colModel.getAllColumns()) {
			if (Model.isStatisticColumn(colDesc.getColumn().getModelIndex())) {
				if (colDesc.isVisible()) {
					m_bStatsColumnsShown = true;
					break;
				}
			}
		}
		// Recomputed because the filter expression depends on the statistics flag that may just
		// have changed.
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(
				m_includeSettings.getWhereClauseExpression(m_bStatsColumnsShown));
		/* If statistics columns have been turned on, refresh the parent list
		 * so the query includes them */
		if (m_bStatsColumnsShown && (!bOriginalStatsColsShown)) {
			// Turning statistics off does not refresh here; the next query selects
			// REFRESH_REQUIRED for those columns instead.
			m_actionHandler.refreshParent();
		}		
	}
	
	/**
	 * Get ResultSet containing table list data for schema.
	 * @return ResultSet containing table list entries
	 */
	@Override
	protected ResultSet getResultSet() throws Exception {
		// The statement must stay open while the returned ResultSet is read, since closing a
		// Statement closes its ResultSet.
		Statement stmt = m_env.getConnection().createStatement();
		return stmt.executeQuery(getQuery());
	}
	
	/**
	 * Get query for data to show in table list.
	 * @return query which returns rows to show in table list
	 */
	private String getQuery() {
		AcsLogUtil.logFine("Query includes statistics columns: " + m_bStatsColumnsShown);

		StringBuilder sb = new StringBuilder(250);
		sb.append("SELECT ");
		// name
		addDelimitedNameColumn(sb, "T.NAME", AcsMriKeys_db.COLUMN_NAME); // i = 0
		// system name
		addColumn(sb, "T.SYS_TNAME", AcsMriKeys_db.COLUMN_SYSTEM_NAME); // i = 1
		// owner
		addColumn(sb, "T.CREATOR", AcsMriKeys_db.COLUMN_OWNER);	 // i = 2
		// definer
		addColumn(sb, "T.DEFINER", AcsMriKeys_db.COLUMN_DEFINER); // i = 3
		// last altered
		addColumn(sb, formatDateTimeColumn("T.ALTEREDTS"), AcsMriKeys_db.COLUMN_LAST_ALTERED); // i = 4
		// type
		StringBuilder sbType = new StringBuilder(250);
		// From V7R3M0, an outer CASE on TEMPORAL_TYPE yields the system period text for 'S' and
		// the history text for 'H'; any other value falls to the inner CASE, which yields the
		// materialized query text for type 'M' and an empty string otherwise.
		if (m_env.atVRMOrHigher(V7R3M0)) {
			sbType.append("CASE T.TEMPORAL_TYPE ");
			sbType.append("WHEN 'S' THEN '" + Utils.mri(AcsMriKeys_db.TEMPORAL_SYSTEM_PERIOD) + "'" + " ");
			sbType.append("WHEN 'H' THEN '" + Utils.mri(AcsMriKeys_db.TEMPORAL_HISTORY) + "'" + " ");
			sbType.append("ELSE ");
		}
		sbType.append("CASE T.TYPE "
				+ "WHEN 'M' THEN '" + Utils.mri(AcsMriKeys_db.MATERIALIZED_QUERY) + "' " + "ELSE '' END ");
		// Closes the outer temporal CASE opened above; the two version checks must agree or the
		// SQL is unbalanced.
		if (m_env.atVRMOrHigher(V7R3M0)) {
			sbType.append("END");
		}		
		addColumn(sb, sbType.toString(), AcsMriKeys_db.COLUMN_TYPE);	 // i = 5	
		// partitioned
		addColumn(sb, "CASE T.PART_TABLE " + "WHEN 'YES' THEN '" + 
				 Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES) +
				"' ELSE '' END", AcsMriKeys_db.PARTITIONED); // i = 6		
		// history version
		StringBuilder sbVersioning = new StringBuilder(250);
		// P.VERSIONING_STATUS is only available because the SYSPERIODS join is added at the same
		// release level; below it an empty literal keeps the column count unchanged.
		if (m_env.atVRMOrHigher(V7R3M0)) {
			sbVersioning.append("CASE P.VERSIONING_STATUS ");
			sbVersioning.append("WHEN 'E' THEN '" + Utils.mri(AcsMriKeys_db.ENABLED) + "'" + " ");
			sbVersioning.append("WHEN 'D' THEN '" + Utils.mri(AcsMriKeys_db.DEFINED) +		
				"' ELSE '' END");
		} else {
			sbVersioning.append("''");
		}
		addColumn(sb, sbVersioning.toString(), AcsMriKeys_db.COLUMN_HISTORY_VERSION); // i = 7
		/* text */
		addColumn(sb, "CASE WHEN T.LABEL IS NULL THEN '' ELSE TRIM(T.LABEL) END", 
				AcsMriKeys_db.COLUMN_TEXT); // i = Model.TEXT_COLUMN	
		/* MQT statistics columns */
		addColumn(sb, m_bStatsColumnsShown ? 
				formatDateTimeColumn("M.LQU") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_LAST_QUERY_USE); // i = Query.LAST_QUERY_USE_COLUMN		
		// Each statistics column selects either a formatted M or S column or the REFRESH_REQUIRED
		// literal, so the aliases are referenced only when the joins below exist.
		addColumn(sb, m_bStatsColumnsShown ? 
				formatDateTimeColumn("M.LSU") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE); // i = Query.LAST_STATISTICS_USE_COLUMN		
		addColumn(sb, m_bStatsColumnsShown ? 
				formatNumericColumn("M.QUC") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_QUERY_USE_COUNT); // i = Query.QUERY_USE_COUNT_COLUMN		
		addColumn(sb, m_bStatsColumnsShown ? 
				formatNumericColumn("M.QSC") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT); // i = Query.STATISTICS_USE_COUNT_COLUMN		
		addColumn(sb, m_bStatsColumnsShown ? 
				formatDateColumn("S.LAST_USED_TIMESTAMP") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_LAST_USED); // i = Query.LAST_USED_TIMESTAMP_COLUMN		
		addColumn(sb, m_bStatsColumnsShown ? 
				formatNumericColumn("S.DAYS_USED_COUNT") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_DAYS_USED_COUNT); // i = Query.DAYS_USED_COUNT_COLUMN	
		addColumn(sb, m_bStatsColumnsShown ? 
				formatDateTimeColumn("S.LAST_RESET_TIMESTAMP") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_DAYS_USED_COUNT_RESET_DATE); // i = Query.LAST_RESET_TIMESTAMP_COLUMN		
		addColumn(sb, m_bStatsColumnsShown ? 
				formatNumericColumn("S.NUMBER_PARTITIONS") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_PARTITIONS); // i = Query.PARTITIONS_COLUMN		
		addColumn(sb, m_bStatsColumnsShown ? 
				formatDateTimeColumn("S.LAST_CHANGE_TIMESTAMP") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_LAST_CHANGED); // i = Query.LAST_CHANGE_TIMESTAMP_COLUMN		
		addColumn(sb, m_bStatsColumnsShown ? 
				formatNumericColumn("S.DATA_SIZE") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_SIZE); // i = Query.DATA_SIZE_COLUMN	
		addColumn(sb, m_bStatsColumnsShown ? 
				formatNumericColumn("S.NUMBER_ROWS") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_ROW_COUNT); // i = Query.NUMBER_ROWS_COLUMN		
		addColumn(sb, m_bStatsColumnsShown ? 
				formatNumericColumn("S.NUMBER_DELETED_ROWS") : REFRESH_REQUIRED, 
				AcsMriKeys_db.COLUMN_DELETED_ROW_COUNT, true); // i = Query.NUMBER_DELETED_ROWS_COLUMN	
		// from
		sb.append("FROM QSYS2" + m_env.getSeparator() + "SYSTABLES T ");
		
		// Statistics joins are added only when a statistics column is visible, matching the column
		// expressions chosen above.
		if (m_bStatsColumnsShown) {
			// statistics
			sb.append("LEFT OUTER JOIN LATERAL (SELECT MQT_SCHEMA, MQT_NAME, ");
			// The lateral subquery groups SYSMQTSTAT rows per MQT, taking the latest use
			// timestamps and summing the counts, so at most one M row joins to each table.
			sb.append("MAX(LAST_QUERY_USE) AS LQU, MAX(LAST_STATISTICS_USE) AS LSU, ");
			sb.append("SUM(QUERY_USE_COUNT) AS QUC, SUM(QUERY_STATISTICS_COUNT) AS QSC ");
			sb.append("FROM QSYS2" + m_env.getSeparator() + "SYSMQTSTAT X ");
			// Correlates the lateral subquery with the current T row, which the ON clause below
			// repeats for the join itself.
			sb.append("WHERE T.TABLE_SCHEMA = X.MQT_SCHEMA AND T.NAME = X.MQT_NAME ");
			sb.append("GROUP BY MQT_SCHEMA, MQT_NAME ) AS M ");
			sb.append("ON T.TABLE_SCHEMA = M.MQT_SCHEMA AND T.NAME = M.MQT_NAME ");
			// table statistics
			sb.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSTABLESTAT S ");
			sb.append("ON T.TABLE_SCHEMA = S.TABLE_SCHEMA AND T.NAME = S.TABLE_NAME AND ");
			// The type test in the ON clause limits the join to the same table types the WHERE
			// clause keeps.
			sb.append("T.TYPE IN ('T', 'P', 'M') ");
		}
		
		// Added at V7R3M0 or higher so P.VERSIONING_STATUS in the history version column resolves.
		if (m_env.atVRMOrHigher(V7R3M0)) {
			// system-period temporal tables			
			sb.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSPERIODS P ");
			sb.append("ON T.TABLE_SCHEMA = P.TABLE_SCHEMA AND T.NAME = P.TABLE_NAME AND ");
			sb.append("T.TYPE IN ('T', 'P', 'M') ");
		}
		sb.append("WHERE ");
		// If the schema name cannot be converted to an SQL literal, the error is logged and the
		// schema condition with its AND is left out, so the WHERE clause starts with the type
		// condition.
		try {
			sb.append("T.TABLE_SCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA) + 
					" AND ");	
		} catch (NameException e) {			
			AcsLogUtil.logSevere(e);
		}
		/* Only show tables, partitioned tables, materialized query tables. */
		sb.append("T.TYPE IN ('T', 'P', 'M') ");
		// filter
		String sWhere = m_includeSettings.getWhereClauseExpression(m_bStatsColumnsShown);
		// Refreshed on every query, so the flag always matches the filter actually applied.
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(sWhere);
		if (m_bFiltered) {
			// The filter is ANDed after the type condition, which already ends with a space.
			sb.append(" AND " + sWhere);
		}
		// order by
		addOrderByClause(sb);
		AcsLogUtil.logFine("Table list query -> " + sb.toString());
		return sb.toString();
	}

	@Override
	protected void addOrderByClause(StringBuilder sb) {
		/* If not including statistics columns, check to see if statistics columns were
		 * sorted and if so, reset sort to default */
		if (!m_bStatsColumnsShown) {
			// With statistics hidden, any sort on a statistics position would use an override
			// naming the unjoined M or S alias, e.g. position 20 sorts on S.NUMBER_ROWS; such
			// entries become a default SortColumn before the clause is built.
			for (int i = 0; i < m_sortColumns.length; i++) {
				int sortColumnIndex = m_sortColumns[i].getIndex();
				if (Query.isStatisticColumn(sortColumnIndex)) {
					AcsLogUtil.logFine("Resetting sort because no statistics columns shown, " +
							"but previous sort included statistics column " + sortColumnIndex);
					m_sortColumns[i] = new SortColumn();
				}
			}
		}
		// The base class then writes the ORDER BY from the possibly reset sort columns and the
		// overrides set in the constructor.
		super.addOrderByClause(sb);
	}
	
	/**
	 * Get table object corresponding to row.
	 * @param row table model row index
	 */
	@Override
	public DbObject getDbObject(int row) {
		// Returns null when no table is loaded yet or when a name cannot be built from the row.
		if (m_rsTable != null) {
			try {			
				// Name and system name come from model columns 0 and 1 and are paired with the
				// schema's names to identify the table.
				SQLIdentifier name = NameFactory.createSQLIdentifier(
						(String)m_rsTable.getModelValueAt(row, Model.NAME_COLUMN), 
						NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				SystemIdentifier systemName = NameFactory.createSystemIdentifier(
						(String)m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN), 
					NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
				Table table = DbObjectFactory.createTable(name, m_schema.getName(), 
						systemName, m_schema.getSystemName());
				// The type cell holds localized display text, so it is compared with the same
				// message strings the query wrote; the materialized query text maps to type "MQ".
				String type = (String)m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN);				
				if (type.equals(Utils.mri(AcsMriKeys_db.MATERIALIZED_QUERY))) {
					table.setType("MQ");
				} else if (m_env.atVRMOrHigher(V7R3M0)) {					
					if (type.equals(Utils.mri(AcsMriKeys_db.TEMPORAL_SYSTEM_PERIOD))) {
						table.setTemporalType(Table.TEMPORAL_TYPE.SYSTEM);
					} else if (type.equals(Utils.mri(AcsMriKeys_db.TEMPORAL_HISTORY))) {
						table.setTemporalType(Table.TEMPORAL_TYPE.HISTORY);
					}
				}
				// Compared with the same localized yes text the query selects; an empty cell gives
				// false.
				boolean partitioned =
						m_rsTable.getModelValueAt(row, Model.PARTITIONED_COLUMN).equals(
								Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES));
				table.setPartitioned(partitioned);
				String text = (String)m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN);
				table.setText(text);
				// Tables take their ASP from the containing schema, not from the row.
				int asp = m_schema.getAsp();
				table.setAsp(asp);
				return table;
			} catch (NameException e) {
				// A failed name conversion is logged and the method falls through to return null.
				AcsLogUtil.logInfo(e);
			}
		}
		return null;
	}
}
