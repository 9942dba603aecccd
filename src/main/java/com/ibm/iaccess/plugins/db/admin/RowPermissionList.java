/*
 * Lists the row permissions of one schema by querying QSYS2.SYSCONTROLS for control type R, and
 * maps a selected table row back to a RowPermission object. The constructor wires up the action
 * handler and the sort overrides. getResultSet runs the query that getQuery builds, and
 * getDbObject reads the loaded table model to rebuild the object.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.RowPermission;

import java.sql.ResultSet;

/**
 * List of row permissions.
 */
public class RowPermissionList extends AbstractSchemaScopedList {

	/**
	 * One-based positions in the SELECT built by getQuery: NAME 1, TBSCHEMA 2, TBNAME 3, ENABLE 4
	 * and CREATOR 5, so created is 6 and last altered is 7.
	 */
	private static final class Query {
	
		private static final int DATE_CREATED_COLUMN = 6;
		private static final int LAST_ALTERED_COLUMN = 7;
	}
	
	/**
	 * Zero-based indexes into the loaded table model, in SELECT order, so the label text, the
	 * eighth selected column, is index 7.
	 */
	private static final class Model {
		
		private static final int NAME_COLUMN = 0;
		private static final int TABLE_SCHEMA_COLUMN = 1;
		private static final int TABLE_NAME_COLUMN = 2;
		private static final int TEXT_COLUMN = 7;
	}

	public RowPermissionList(DBEnvironment theEnv, Schema theSchema) {
		super(theEnv, theSchema);
		m_actionHandler = new RowPermissionActions(m_env);
		m_stickyColumnsId = getClass().getCanonicalName();
		// The two date columns show formatted text, so sorting on them is tied to the raw
		// CREATEDTS and ALTERDTS names.
		addSortOverride(Query.DATE_CREATED_COLUMN, "CREATEDTS");
		addSortOverride(Query.LAST_ALTERED_COLUMN, "ALTERDTS");
	}

	@Override
	protected ResultSet getResultSet() throws Exception {
		ResultSet rs = null;
		rs = m_env.getConnection().createStatement().executeQuery(getQuery());
		return rs;
	}
	
	private String getQuery() {
		StringBuilder sb = new StringBuilder(250);
		sb.append("SELECT ");
		addDelimitedNameColumn(sb, "NAME", AcsMriKeys_db.COLUMN_NAME);
		addDelimitedNameColumn(sb, "TBSCHEMA", "Table Schema");
		addDelimitedNameColumn(sb, "TBNAME", AcsMriKeys_db.TABLE_NAME);
		addYesNoColumn(sb, "ENABLE", true, AcsMriKeys_db.ENABLED);
		addColumn(sb, "CREATOR", AcsMriKeys_db.COLUMN_OWNER);
		addColumn(sb, formatDateTimeColumn("CREATEDTS"), AcsMriKeys_db.COLUMN_DATE_CREATED);
		addColumn(sb, formatDateTimeColumn("ALTERDTS"), AcsMriKeys_db.COLUMN_LAST_ALTERED);
		addColumn(sb, "CASE WHEN LABEL IS NULL THEN '' ELSE TRIM(LABEL) END", AcsMriKeys_db.COLUMN_TEXT, true);
		// The environment's separator joins QSYS2 and SYSCONTROLS, so the reference follows the
		// connection's naming mode.
		sb.append("FROM QSYS2" + m_env.getSeparator() + "SYSCONTROLS ");
		sb.append("WHERE ");
		try {
			// The schema name is rendered as SQL literal data for the catalog's TABLE_SCHEMA
			// origin before it is compared.
			sb.append("SCHEMA = " + getSchemaName().toSqlLiteralData(NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA) + " AND ");
		} catch (NameException e) {
			AcsLogUtil.logSevere(e);
		}
		sb.append("CONTROL_TYPE = 'R' ");
		addOrderByClause(sb);
		AcsLogUtil.logFine("Row Permission list query -> " + sb.toString());
		return sb.toString();
	}
	
	/**
	 * Returns null when no result table is loaded or any of the three names fails to parse, and
	 * such a failure is only logged. The permission is placed in the list's schema, while its
	 * table schema and table name come from the row.
	 */
	public DbObject getDbObject(int modelRow) {
		RowPermission rp = null;
		if (m_rsTable != null) {
			SQLIdentifier name;
			try {
				name = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(modelRow, Model.NAME_COLUMN),									 
													   NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				SQLIdentifier schemaName = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(modelRow, Model.TABLE_SCHEMA_COLUMN),	
																		   NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				SQLIdentifier tableName = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(modelRow, Model.TABLE_NAME_COLUMN),						 
																	 	  NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				rp = DbObjectFactory.createRowPermission(name, m_schema.getName(), null, m_schema.getSystemName());						
				rp.setTableSchema(schemaName);
				rp.setTableName(tableName);
				rp.setText(((String)m_rsTable.getModelValueAt(modelRow, Model.TEXT_COLUMN)));
				rp.setAsp(m_schema.getAsp());
			} catch (NameException e) {
				AcsLogUtil.logInfo(e);
			}			
		}
		return rp;
	}	
}
