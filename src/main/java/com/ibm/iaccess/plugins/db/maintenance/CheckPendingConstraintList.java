/*
 * Lists the database constraints that the catalog flags as check pending, and turns any row of
 * that list back into a constraint object. getQuery builds a SELECT over QSYS2 SYSCST joined to
 * SYSSCHEMAS, and getResultSet runs it on the environment's connection. getDbObject reads a row of
 * m_rsTable by the fixed positions in Model, so those positions must follow the order in which
 * getQuery adds its columns.
 */
package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.AbstractList;
import com.ibm.iaccess.plugins.db.admin.ConstraintActions;
import com.ibm.iaccess.plugins.db.admin.ConstraintList;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.CheckConstraint;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.ForeignKey;

import java.sql.ResultSet;

public class CheckPendingConstraintList extends AbstractList{
	
	/**
	 * Positions are zero-based and follow getQuery's column order: position 6 is the state column,
	 * which getDbObject does not read, so ENABLED_COLUMN is 7. Adding or reordering a column in
	 * getQuery shifts every later position here.
	 */
	private static final class Model {
		// The following column indexes correspond to the order in which values are entered
		private static final int NAME_COLUMN          = 0;
		private static final int SCHEMA_COLUMN        = 1;
		private static final int SYSTEM_SCHEMA_COLUMN = 2;
		private static final int TYPE_COLUMN          = 3;
		private static final int TABLE_COLUMN         = 4;
		private static final int TABLE_SCHEMA_COLUMN  = 5;
		private static final int ENABLED_COLUMN	      = 7;
		private static final int TEXT_COLUMN          = 8;
	}

	/**
	 * Allow low level table manager preferences to be specified for the viewing table.
	 * @param env
	 */
	
	public CheckPendingConstraintList(DBEnvironment env) {
		super(env);
		m_actionHandler = new ConstraintActions(m_env);
		// The canonical class name is the id for the sticky column settings, so every instance of
		// this list uses the same id.
		m_stickyColumnsId = this.getClass().getCanonicalName();
	}

	@Override
	protected ResultSet getResultSet() throws Exception {
		return m_env.getConnection().createStatement().executeQuery(getQuery());
	}

	private String getQuery(){
		StringBuilder buf = new StringBuilder(250);

		buf.append("SELECT ");
		addDelimitedNameColumn(buf, "RELNAME", AcsMriKeys_db.COLUMN_NAME);
		addDelimitedNameColumn(buf, "CDBNAME", AcsMriKeys_db.COLUMN_SCHEMA);
		addColumn(buf, "S.SYS_NAME", AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA);
		// The type is a SQL CASE expression taken from ConstraintList, and getDbObject maps its
		// displayed text back to a type.
		addColumn(buf, ConstraintList.getSqlCaseForTypeColumn(), AcsMriKeys_db.COLUMN_TYPE);
		addDelimitedNameColumn(buf, "TBNAME", AcsMriKeys_db.TABLE_NAME);
		addDelimitedNameColumn(buf, "TDBNAME", AcsMriKeys_db.COLUMN_TABLE_SCHEMA);
		addColumn(buf, ConstraintList.getSqlCaseForStateColumn(), AcsMriKeys_db.COLUMN_STATE);
		addYesNoColumn(buf,"ENABLED", false, AcsMriKeys_db.ENABLED);
		// A null label becomes an empty string and any other label is trimmed, so this column
		// never holds SQL null.
		addColumn(buf,"CASE WHEN C.LABEL IS NULL THEN '' ELSE TRIM(C.LABEL) END",AcsMriKeys_db.COLUMN_TEXT,true);

		buf.append("FROM QSYS2" + m_env.getSeparator() + "SYSCST C ");
		// The left outer join keeps constraints whose schema has no SYSSCHEMAS row; for those, the
		// system schema column is null.
		buf.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSSCHEMAS S ON CDBNAME = S.NAME ");
		// Only rows with CHECKFLAG = 'YES' are listed, which is why getDbObject marks check and
		// foreign key constraints as check pending.
		buf.append("WHERE CHECKFLAG = 'YES' ");
		
		addOrderByClause(buf);
		AcsLogUtil.logFine("Check Pending Constraint list query -> " + buf.toString());
		return buf.toString();
	}

	/**
	 * Universal method for synthesizing a db object for this list.
	 * For better performance and simplicity, db objects may be synthesized rather than actually created by querying the system.
	 * @param row Row of the object in the list
	 * @return DbObject
	 */
	@Override
	public DbObject getDbObject( int row) {
		// Stays null, and null is returned, when no table is loaded or when a name in the row
		// throws a NameException, which is only logged.
		Constraint c = null;
		if (m_rsTable != null) {
			try {
				SQLIdentifier name = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				SQLIdentifier schema = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, Model.SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
			    SystemIdentifier systemSchema = NameFactory.createSystemIdentifier((String) m_rsTable.getModelValueAt(row, Model.SYSTEM_SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
				SQLIdentifier table = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, Model.TABLE_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				SQLIdentifier tableSchema = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt(row, Model.TABLE_SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
				c = DbObjectFactory.createConstraint(name, schema, systemSchema, DbObject.getTypeFromDisplayType((String) m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN)));
				c.setConstrainedTable(DbObjectFactory.createTable(table, tableSchema));
				boolean isEnabled = false;
				// The enabled cell holds display text, so it is compared with the localized yes
				// message, and any other text counts as disabled.
				isEnabled = m_rsTable.getModelValueAt(row, Model.ENABLED_COLUMN).equals(Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES));
				// Only check and foreign key constraints get the enabled flag, as 1 or 0, and the
				// check-pending mark.
				if(c instanceof CheckConstraint) {
					((CheckConstraint)c).setEnabled(isEnabled ? 1 : 0);
					((CheckConstraint)c).setCheckPending(true);
				}
				else if(c instanceof ForeignKey) {
					((ForeignKey)c).setEnabled(isEnabled ? 1 : 0);
					((ForeignKey)c).setCheckPending(true);
				}
				c.setText((String) m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
			} catch (NameException e) {
				AcsLogUtil.logInfo(e);
			}
		}
		return c;
	}
}
