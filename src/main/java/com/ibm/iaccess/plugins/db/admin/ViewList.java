package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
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
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.sql.ResultSet;

/**
 * Lists the views and logical files of one schema from QSYS2.SYSTABLES, with the filters set in
 * ViewListInclude.
 */
public class ViewList extends AbstractSchemaScopedList implements AbstractList.FilteredList
	{
	/** Column index constants for the query result set **/
	private static final class Query
		{
		/**
		 * Query columns in SELECT order, starting at 0: NAME, SYS_TNAME, CREATOR, DEFINER, then
		 * ALTEREDTS at 5.
		 */
		private static final int LAST_ALTERED_COLUMN				= 5;
		}

	/** All column index constants for the presentation table model (exclude hidden columns) **/
	private static final class Model
		{
		private static final int NAME_COLUMN 		= 0;
		private static final int SYSTEM_NAME_COLUMN = 1;
		/**
		 * Model index, not query index; it depends on which columns the model treats as hidden.
		 */
		private static final int TEXT_COLUMN 		= 5;
		}

	/** Our multi-tabbed INCLUDE dialog **/
	private final ViewListInclude m_includeSettings;

	/** Is there a filter expression in effect? **/
	private boolean m_bFiltered = false;

	/**
	 * Default constructor
	 *
	 * @param env
	 * @param schema
	 */
	public ViewList(DBEnvironment env, Schema schema)
		{
		super(env, schema);

		m_actionHandler = new ViewActions(m_env);
		// The sticky-column settings are keyed by class name, so every ViewList shares one saved
		// layout.
		m_stickyColumnsId = getClass().getCanonicalName();
		m_includeSettings = new ViewListInclude(env, schema);

		/** Is there a filter in effect? **/
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());

		/** Setup the one sort override that we'll have for this list **/
		addSortOverride(Query.LAST_ALTERED_COLUMN,"ALTEREDTS");
		}

	@Override
	public boolean showIncludeDialog(Component parent)
		{
		boolean ok = m_includeSettings.showDialog(new AcsUserTaskManager(parent));

		// The filter flag is worked out again after the dialog so isFiltered follows the new
		// settings.
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());

		return ok;
		}

	@Override
	public boolean isFiltered()
		{
		return m_bFiltered;
		}

	/**
	 * Run the view list query against the current database.
	 * @return
	 * @throws Exception
	 */
	@Override
	protected ResultSet getResultSet() throws Exception
		{
		return m_env.getConnection().createStatement().executeQuery(getQuery());
		}

	/**
	 * Create the query we will use to query the database for the objects we want to present
	 *
	 * @return
	 */
	private String getQuery()
		{
		StringBuilder builder = new StringBuilder(250);

		/** Attributes that we'll default to showing **/
		builder.append("SELECT ");
		addDelimitedNameColumn(builder, "NAME",          AcsMriKeys_db.COLUMN_NAME);
		addColumn(builder, "SYS_TNAME",      AcsMriKeys_db.COLUMN_SYSTEM_NAME);
		addColumn(builder, "CREATOR",        AcsMriKeys_db.COLUMN_OWNER);
		addColumn(builder, "DEFINER",        AcsMriKeys_db.COLUMN_DEFINER);
		addColumn(builder, formatDateTimeColumn("ALTEREDTS"), AcsMriKeys_db.COLUMN_LAST_ALTERED);

		/** LABEL could be null, so use an expression to make sure it is never null!!! **/
		addColumn(builder, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);

		// The separator depends on the environment's naming convention.
		builder.append("FROM QSYS2" + m_env.getSeparator() + "SYSTABLES ");

		/** Restrict our search to the views and logical files in the schema **/
		builder.append("WHERE ");

		try {
		// If the schema name cannot be turned into a literal, the DBNAME condition is logged and
		// dropped, and the query then covers every schema.
		builder.append("DBNAME = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA) + " AND ");
		} catch (NameException e) {
		AcsLogUtil.logSevere(e);}

		// 'L' and 'V' keep the logical files and the views.
		builder.append("TYPE IN ('L', 'V') ");

		String filter_expr = m_includeSettings.getWhereClauseExpression();
		// Set again on every query so the flag matches the clause actually sent.
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(filter_expr);

		if (m_bFiltered)
			{
			builder.append(" AND " +  filter_expr);
			}

		addOrderByClause(builder);

		AcsLogUtil.logFine("View list query -> " + builder.toString());

		return builder.toString();
		}

	/**
	 * Build the View object for the given row of the list.
	 *
	 * @return a View object for the given row in the list
	 */
	@Override
	public DbObject getDbObject(int rowNum)
		{
		View view = null;

		// Returns null before any result is loaded and when a name cannot be parsed.
		if (m_rsTable != null)
			{
			try {
				SQLIdentifier ident =
					NameFactory.createSQLIdentifier(
						(String)m_rsTable.getModelValueAt(rowNum, Model.NAME_COLUMN),
						NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);

				SystemIdentifier sys_ident =
						NameFactory.createSystemIdentifier(
							(String)m_rsTable.getModelValueAt(rowNum, Model.SYSTEM_NAME_COLUMN),
							NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);

				view = DbObjectFactory.createView(
						ident,
						m_schema.getName(),
						sys_ident,
						m_schema.getSystemName());

				view.setText((String)m_rsTable.getModelValueAt(rowNum, Model.TEXT_COLUMN));

				/** Force the ASP to be the same as the schema it was found in **/
				view.setAsp(m_schema.getAsp());
				} catch (NameException e) {
					AcsLogUtil.logInfo(e);}
			}

		return view;
		}
	}
