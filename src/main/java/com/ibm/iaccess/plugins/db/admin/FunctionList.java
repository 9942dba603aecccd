/*
 * Lists the functions of one schema by building a catalog query over QSYS2 SYSROUTINES and
 * SYSPARMS, and turns a selected row back into a Function object. The constructor sets up the
 * include settings and sort overrides. getResultSet runs the query that getQuery builds on each
 * call, and getQuery also refreshes the filtered flag from the current include expression.
 * getDbObject reads the name, specific name, returns and text columns by fixed model positions, so
 * those positions must match the order of the outer select list in getQuery.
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
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.sql.ResultSet;

/**
 * A list of functions for a selected schema
 *
 */
public class FunctionList extends AbstractSchemaScopedList implements
		AbstractList.FilteredList
{

	/**
	 * Include settings for functions of this schema; their where-clause expression is appended to
	 * the catalog query and decides whether the list counts as filtered.
	 */
	private final RoutineListInclude m_includeSettings;

	/**
	 * Every column that represents as retrieved column of the result set from the
	 * query must be represented here in the order in which it is retrieved.
	 */
	private static final class Query
	{
		/**
		 * These indexes are one greater than the zero-based Model positions of the same columns:
		 * Returns is model column 3 and RETURN_TYPE_COLUMN is 4, Date Created is 9 and
		 * DATE_CREATED_COLUMN is 10.
		 */
		private static final int RETURN_TYPE_COLUMN = 4;
		private static final int DATE_CREATED_COLUMN = 10;
		private static final int LAST_ALTERED_COLUMN = 11;
	}
	
	/**
	 * True when the include expression is a non-empty string; recomputed in the constructor, after
	 * the include dialog and every time the query is built.
	 */
	private boolean m_bFiltered= false;


	public FunctionList(DBEnvironment env, Schema schema)
	{
		super(env, schema);
	    m_actionHandler = new RoutineActions(m_env);
		m_stickyColumnsId = this.getClass().getCanonicalName();
		m_includeSettings = new RoutineListInclude(env, schema, RoutineListInclude.ListType.FUNCTIONS);
		m_bFiltered= AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());
		// Sorting on Returns orders by type schema, then type name, then the return type text, so
		// results of the same distinct type group together.
		addSortOverride(Query.RETURN_TYPE_COLUMN, "TYPESCHEMA", "TYPENAME", "RETURNTYPE");
		// The date columns are displayed through formatDateTimeColumn, so sorting uses the
		// underlying catalog timestamp columns instead of the display expression.
		addSortOverride(Query.DATE_CREATED_COLUMN, "RTNCREATE");
		addSortOverride(Query.LAST_ALTERED_COLUMN, "ALTEREDTS");
	}

	@Override
	public boolean showIncludeDialog(Component parent) {
		// The dialog may change the include expression, so the flag is recomputed whatever the
		// dialog returns.
		boolean ret = m_includeSettings.showDialog(new AcsUserTaskManager(parent));
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(m_includeSettings.getWhereClauseExpression());
		return ret;
	}
	
	@Override
	public boolean isFiltered() {
		return m_bFiltered;
	}

	@Override
	protected ResultSet getResultSet() throws Exception {
		// The query is rebuilt on every call, so include-setting changes take effect on the next
		// refresh.
		return m_env.getConnection().createStatement().executeQuery(getQuery()); //$NON-NLS_1$
	}

	/**
	 * Constructs the query to return information on Functions.
	 *
	 * @return The query to run to retrieve functions
	 */
	private String getQuery() {

		StringBuilder whereClause = new StringBuilder(250);
		whereClause.append("WHERE ");

		// If the schema name cannot be made into a SQL literal, the error is logged and the
		// RTNSCHEMA condition is left out of the where clause, so the list is then not limited to
		// this schema.
		try {
			whereClause.append("RTNSCHEMA = "
					+ getSchemaName().toSqlLiteralData(
							NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA)
					+ " AND ");
		} catch (NameException e) {
			AcsLogUtil.logSevere(e);
		}

		// Only FUNCTION rows are kept and rows with ORIGIN 'S' are left out; this where clause is
		// shared by both branches of the union below.
		whereClause.append("RTNTYPE = 'FUNCTION' AND ORIGIN <> 'S' ");
		
		String whereClauseExpression= m_includeSettings.getWhereClauseExpression();
		m_bFiltered = AcsStringUtil.isValidNonEmptyString(whereClauseExpression);
		if (m_bFiltered) {
			// The user's include expression is appended as-is after the fixed conditions.
			whereClause.append(" AND " + whereClauseExpression);
		}

		StringBuilder query = new StringBuilder(250);
		// The FUNCTIONS common table expression unions two selects: non-table functions joined to
		// their SYSPARMS rows for the return type, and table functions (TYPE = 'T') with a fixed
		// return text. Both branches must produce the same columns in the same order.
		query.append("WITH FUNCTIONS AS (");
		query.append("SELECT RTNNAME, RT.SPECNAME, BODY, ORIGIN, ");
		// Maps catalog type names to short forms, e.g. 'CHARACTER VARYING' becomes 'VARCHAR'; a
		// distinct type is shown as its delimited schema, the environment's separator and its
		// delimited name.
		query.append("CASE PM.DATA_TYPE ");
		query.append("WHEN 'CHARACTER VARYING' THEN 'VARCHAR' ");
		query.append("WHEN 'BINARY VARYING' THEN 'VARBINARY' ");
		query.append("WHEN 'REAL' THEN 'FLOAT' ");
		query.append("WHEN 'DOUBLE PRECISION' THEN 'FLOAT' ");
		query.append("WHEN 'GRAPHIC VARYING' THEN 'VARGRAPHIC' ");
		query.append("WHEN 'CHARACTER LARGE OBJECT' THEN 'CLOB' ");
		query.append("WHEN 'BINARY LARGE OBJECT' THEN 'BLOB' ");
		query.append("WHEN 'DOUBLE-BYTE CHARACTER LARGE OBJECT' THEN 'DBCLOB' ");
		query.append("WHEN 'DISTINCT' THEN " + delimitName("TYPESCHEMA") + " || '" + m_env.getSeparator() + "' || " + delimitName("TYPENAME")
				+ " ");
		query.append("ELSE DATA_TYPE END AS RETURNTYPE, ");
		query.append("CASE WHEN TYPESCHEMA IS NULL THEN NULL ELSE "
				+ delimitName("TYPESCHEMA") + " END TYPESCHEMA, ");
		query.append("CASE WHEN TYPENAME IS NULL THEN NULL ELSE "
				+ delimitName("TYPENAME") + " END TYPENAME, ");
		query.append("IN_PARMS, FENCED, ");
		// On V7R2M0 or later SECURE is read as a yes/no column; on earlier releases a constant
		// translated "No" string is used, so both releases yield a SECURE column.
		if(m_env.atVRMOrHigher(V7R2M0))
		{
			addYesNoColumn(query, "SECURE", true, null, true);
			query.append(" SECURE, ");
		}
        else
        {
			addColumn(query, "'"+Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_NO)+"'", null, true);
			query.append(" SECURE, ");
        }
        query.append("EXTNAME, LANGUAGE, RTNCREATE, ALTEREDTS, DEFINER, RT. LABEL ");
		query.append("FROM QSYS2" + m_env.getSeparator() + "SYSROUTINES RT ");
		query.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSPARMS PM ");
		query.append("ON (PM.SPECSCHEMA = RT.SPECSCHEMA AND PM.SPECNAME = RT.SPECNAME) ");
		query.append(whereClause.toString());
		query.append("AND TYPE <> 'T' AND ROWTYPE = 'C' ");
		query.append("UNION SELECT RTNNAME, RT.SPECNAME, BODY, ORIGIN, ");
		// Table functions get the translated TABLE text as their return type; getDbObject compares
		// the Returns value with the same text to detect table functions.
		query.append("'" + Utils.mri( AcsMriKeys_db.TABLE ) + "' AS RETURNTYPE, ");
		// The NULLs are given a VARCHAR(128) type so these columns line up with the first branch
		// of the union.
		query.append("CAST(NULL AS VARCHAR(128)) TYPESCHEMA, CAST(NULL AS VARCHAR(128)) TYPENAME, ");
		query.append("IN_PARMS, FENCED, ");
		if(m_env.atVRMOrHigher(V7R2M0))
		{
			addYesNoColumn(query, "SECURE", true, null, true);
			query.append(" SECURE, ");
		}
        else
        {
			addColumn(query, "'"+Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_NO)+"'", null, true);
			query.append(" SECURE, ");
        }
        query.append("EXTNAME, LANGUAGE, RTNCREATE, ALTEREDTS, DEFINER, RT. LABEL ");
		query.append("FROM QSYS2" + m_env.getSeparator() + "SYSROUTINES RT ");
		query.append(whereClause.toString());
		query.append("AND TYPE = 'T' ");
		query.append(") ");

		// The order of this outer select defines the model columns: 0 name, 1 specific name, 2
		// type, 3 returns, 4 input parameters, through 12 text.
		query.append("SELECT ");

        addDelimitedNameColumn(query, "RTNNAME", AcsMriKeys_db.COLUMN_NAME);
        addDelimitedNameColumn(query, "SPECNAME", AcsMriKeys_db.COLUMN_SPECIFIC_NAME);
        // Origin 'U' shows the translated Sourced text, a body of EXTERNAL shows the translated
        // External text, and anything else shows the BODY value itself.
        StringBuilder returnTypeSql = new StringBuilder(250);
        returnTypeSql.append("CASE WHEN ORIGIN = 'U' THEN '"
				+ Utils.mri(AcsMriKeys_db.SOURCED) + "'" + " ");
        returnTypeSql.append("WHEN BODY = 'EXTERNAL' THEN '"
				+ Utils.mri(AcsMriKeys_db.EXTERNAL) + "' ELSE BODY END");
        addColumn(query, returnTypeSql.toString(), AcsMriKeys_db.COLUMN_TYPE);
        addColumn(query, "RETURNTYPE", AcsMriKeys_db.COLUMN_RETURNS);
        addColumn(query, "IN_PARMS", AcsMriKeys_db.COLUMN_INPUT_PARAMETERS);
        addYesNoColumn(query, "FENCED", false, AcsMriKeys_db.COLUMN_FENCED);
        addColumn(query, "SECURE", AcsMriKeys_db.COLUMN_SECURE);
        addColumn(query, "EXTNAME", AcsMriKeys_db.PROGRAM);
        addColumn(query, "LANGUAGE", AcsMriKeys_db.COLUMN_PROGRAM_LANGUAGE);
        addColumn(query, formatDateTimeColumn("RTNCREATE"), AcsMriKeys_db.COLUMN_DATE_CREATED);
        addColumn(query, formatDateTimeColumn("ALTEREDTS"), AcsMriKeys_db.COLUMN_LAST_ALTERED);
        addColumn(query, "DEFINER", AcsMriKeys_db.COLUMN_DEFINER);
        // A null label is shown as an empty string; any other label is trimmed.
        addColumn(query, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);
        query.append("FROM FUNCTIONS ");
        addOrderByClause(query);
        AcsLogUtil.logFine("Function list query -> "+query.toString());
		return query.toString();
	}

	/**
	 * Every column that represents as retrieved column of the result set from the
	 * query must be represented here in the order in which it is retrieved.
	 */
	private static final class Model
	{
		/**
		 * Zero-based positions in the outer select that getDbObject reads.
		 */
		private static final int NAME_COLUMN = 0;
		private static final int SPECIFIC_NAME_COLUMN = 1;
		private static final int RETURNS_COLUMN = 3;
		private static final int TEXT_COLUMN = 12;
	}

	/**
	 * Constructs a <code>Function</code> object for the selected row
	 *
	 * @param modelRow
	 *            The row in the model
	 */
	@Override
	public DbObject getDbObject(int modelRow) {
		// Stays null when no result table is loaded, or when a NameException is thrown before
		// createFunction returns.
		Function function = null;

		if (m_rsTable != null) {
			try {
				// Name and specific name, used to identify the routine
				SQLIdentifier name = NameFactory.createSQLIdentifier(
						(String) m_rsTable.getModelValueAt(modelRow, Model.NAME_COLUMN),
						NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);

				SQLIdentifier specificName = NameFactory.createSQLIdentifier(
						(String) m_rsTable.getModelValueAt(modelRow, Model.SPECIFIC_NAME_COLUMN),
						NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);

				function = DbObjectFactory.createFunction(name, m_schema.getName(), specificName, m_schema
						.getSystemName());


				// Sourced or Table function
				String returns = (String) m_rsTable.getModelValueAt(modelRow,
						Model.RETURNS_COLUMN);
				// "T" only when Returns equals the translated TABLE text set in the query; any
				// other return type gives "S".
				function.setFunctionType(Utils.mri(AcsMriKeys_db.TABLE).equals(returns) ? "T" : "S");

				// Text
				function.setText((String) m_rsTable.getModelValueAt(modelRow,
						Model.TEXT_COLUMN));

				//Set the primary ASP
				function.setAsp(m_schema.getAsp());
			} catch (NameException e) {
				// There shouldn't be any errors here since we already verified
				// this is a valid sql name from the catalog, but just in case,
				// log the errors
				AcsLogUtil.logInfo(e);
			}
		}

		return function;
	}
}
