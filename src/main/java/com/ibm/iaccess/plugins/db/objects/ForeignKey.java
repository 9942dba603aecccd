package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

/***********************************************************************/
/** The ForeignKey object class. */
public class ForeignKey extends Constraint implements ForeignKeyRelations, DbObject.Deletable {

	/** The foreign key columns. */
	private Key m_foreignKey = null;

	/** The parent key being referenced. */
	private Constraint m_parentKey = null;

	/** The parent table. */
	private Table m_parentTable = null;

	/** The delete rule. */
	private String m_deleteRule = null;

	/** The update rule. */
	private String m_updateRule = null;

	/** The list of columns in the key. */
	private DbObjectList m_keyColumnList = null;

	/** The enabled state of the key (0 = no, 1 = yes, 2 = defined). */
	private int m_enabled = 1;

	/** Check_pending flag on constraint. */
	private boolean m_bCheckPending = false;

	/****************************************************************/
	/** Protected constructor. */
	protected ForeignKey(SQLIdentifier schema, SQLIdentifier name, SystemIdentifier sObjectName) {
		// The text is set to empty so the label checks comparing text never see null for a new
		// key.
		super(schema, name, sObjectName);
		m_type = "FOREIGN KEY"; //$NON-NLS-1$
		m_text = ""; //$NON-NLS-1$
	}

	/** No-op -- ForeignKey has only one sourcetype. */
	@Override
	public void setType(String type) {
		m_type = "FOREIGN KEY"; //$NON-NLS-1$
	}

	/** Sets the enabled state of this constraint. */
	public void setEnabled(int i) {
		m_enabled = i;
	}

	/** Gets the enabled state of this constraint. */
	public int getEnabled() {
		return m_enabled;
	}

	/** Sets the the check_pending state of this constraint. */
	public void setCheckPending(boolean b) {
		m_bCheckPending = b;
	}

	/** Gets the the check_pending state of this constraint. */
	public boolean isCheckPending() {
		return m_bCheckPending;
	}

	/** Gets the "Enabled" column for display. */
	public String getDisplayEnabled(DBEnvironment env) {
		// 0, 1 and 2 are the only known states; any other value shows as unknown.
		switch (m_enabled) {
		case 0:
			return Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_NO);
		case 1:
			return Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES);
		case 2:
			return Utils.mri(AcsMriKeys_db.DEFINED);
		default:
		}
		return Utils.mri(AcsMriKeys_db.UNKNOWN);
	}

	/** Gets the "CheckPending" column for display. */
	public String getDisplayCheckPending(DBEnvironment env) {
		return m_bCheckPending ? Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES) : ""; //$NON-NLS-1$
	}

	/** The key column list. */
	public DbObjectList getKeyColumnList() {
		return m_keyColumnList;
	}

	/** Sets the key column list. */
	public void setKeyColumnList(DbObjectList v) {
		m_keyColumnList = v;
	}

	/**
	 * Gets the foreign key's delete rule, as saved in the repository. This is e.g.
	 * "NO ACTION" or "RESTRICT", not the localized version.
	 */
	public String getDeleteRule() {
		return m_deleteRule;
	}

	/** Sets the foreign key's delete rule (e.g. "NO ACTION"). */
	public void setDeleteRule(String x) {
		m_deleteRule = x;
	}

	/**
	 * Gets the foreign key's update rule, as saved in the repository. This is e.g.
	 * "NO ACTION" or "RESTRICT", not the localized version.
	 */
	public String getUpdateRule() {
		return m_updateRule;
	}

	/** Sets the foreign key's update rule (e.g. "NO ACTION"). */
	public void setUpdateRule(String x) {
		m_updateRule = x;
	}

	/** Gets the foreign key's local column list. */
	public Key getKey() {
		return m_foreignKey;
	}

	/** Sets the foreign key's local column list. */
	public void setKey(Key k) {
		m_foreignKey = k;
	}

	/****************************************************************/
	/** Gets the key of the referenced parent constraint. */
	public Key getParentKey() {
		// The parent constraint is expected to be either a PrimaryKey or a UniqueKey; any other
		// Constraint type fails the cast below.
		if (m_parentKey == null) {
			return null;
		}

		if (m_parentKey instanceof PrimaryKey) {
			return ((PrimaryKey) m_parentKey).getKey();
		}

		return ((UniqueKey) m_parentKey).getKey();
	}

	/** Gets the parent key object. */
	public DbObject getParentKeyObject() {
		return m_parentKey;
	}

	/** Gets the parent key's name. */
	public String getParentKeyName(DBEnvironment env) {
		return m_parentKey == null ? null : m_parentKey.getDisplayName();
	}

	/** Sets the parent key. */
	public void setParentKey(Constraint k) {
		m_parentKey = k;
	}

	/** Gets the parent table. */
	@Override
	public Table getParentTable() {
		return m_parentTable;
	}

	/** Gets the base table from which this constraint is retrieved. */
	@Override
	public Table getBaseTable() {
		return m_constrainedTable;
	}

	/** Sets the parent table. */
	@Override
	public void setParentTable(Table t) {
		m_parentTable = t;
	}

	/** Sets the base table from which this constraint is retrieved. */
	@Override
	public void setBaseTable(Table t) {
		m_constrainedTable = t;
	}

	/**
	 * Gets the localized delete rule. Unrecognized host values are shown as
	 * unknown.
	 */
	public String getDisplayDeleteRule(DBEnvironment env) {
		// m_deleteRule must be set before display, or this throws a NullPointerException.
		if (m_deleteRule.equals("NO ACTION")) { //$NON-NLS-1$
			return Utils.mri(AcsMriKeys_db.NO_ACTION);
		} else if (m_deleteRule.equals("RESTRICT")) { //$NON-NLS-1$
			return Utils.mri(AcsMriKeys_db.RESTRICT);
		} else if (m_deleteRule.equals("CASCADE")) { //$NON-NLS-1$
			return Utils.mri(AcsMriKeys_db.CASCADE);
		} else if (m_deleteRule.equals("SET NULL")) { //$NON-NLS-1$
			return Utils.mri(AcsMriKeys_db.SET_TO_NULL);
		} else if (m_deleteRule.equals("SET DEFAULT")) { //$NON-NLS-1$
			return Utils.mri(AcsMriKeys_db.SET_TO_DEFAULT);
		} else {
			return Utils.mri(AcsMriKeys_db.UNKNOWN);
		}
	}

	/**
	 * Gets the localized update rule. Only "NO ACTION" and "RESTRICT" are
	 * recognized; other values are shown as unknown.
	 */
	public String getDisplayUpdateRule(DBEnvironment env) {
		// Update rules are checked only for NO ACTION and RESTRICT; cascade-style values display
		// as unknown.
		if (m_updateRule.equals("NO ACTION")) { //$NON-NLS-1$
			return Utils.mri(AcsMriKeys_db.NO_ACTION);
		} else if (m_updateRule.equals("RESTRICT")) { //$NON-NLS-1$
			return Utils.mri(AcsMriKeys_db.RESTRICT);
		} else {
			return Utils.mri(AcsMriKeys_db.UNKNOWN);
		}
	}

	/** Gets the "Type" column for display. */
	@Override
	public String getDisplayType() {
		return Utils.mri(AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT);
	}

	/** Gets the script to create, drop, or alter this constraint on the host. */
	@Override
	public Script getScript(DBEnvironment env) {
		Script scr = null;

		try {
			StringBuffer buff;
			int i;

			// A state other than ALTER, DROP or CREATE leaves scr null, which callers must handle.
			switch (getState()) {
			case ALTER:
				scr = this.buildLabelOnStatement(env, true);
				break;

			case DROP:
				scr = new Script();
				buff = new StringBuffer(250);
				// This builds only a table-less fragment; delete() wraps it in ALTER TABLE and
				// adds CASCADE or RESTRICT, so the trailing space is needed.
				buff.append("DROP FOREIGN KEY "); //$NON-NLS-1$
				buff.append(NameTools.formatObjectNameForSQL(getName(), getSchema(), env));
				buff.append(" "); //$NON-NLS-1$
				scr.addElement(new ScriptOperation(3001, 0, buff.toString(), false,
						Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getQualifiedDisplayName(env), getDisplayType()), env));
				break;

			case CREATE:
				scr = new Script();
				buff = new StringBuffer(250);

				// A system-generated name is left out so the host generates one; only user-given
				// names get a CONSTRAINT clause.
				if (!(getName() instanceof SQLGeneratedIdentifier)) {
					buff.append("CONSTRAINT"); //$NON-NLS-1$
					buff.append(" "); // $NON-NLS-1$
					buff.append(NameTools.formatObjectNameForSQL(getName(), getSchema(), env));
					buff.append(" "); //$NON-NLS-1$
				}

				buff.append("FOREIGN KEY"); //$NON-NLS-1$
				buff.append(" ("); //$NON-NLS-1$

				// Foreign columns are listed in key order and must match the parent key columns
				// one to one in count and position.
				for (i = 0; i < getKey().size(); ++i) {
					buff.append(i > 0 ? ", " : ""); //$NON-NLS-1$ //$NON-NLS-2$
					buff.append(m_foreignKey.elementAt(i).getColumnName().toSqlObjectReference());
				}

				buff.append(") REFERENCES "); //$NON-NLS-1$
				// The parent table and parent key must both be set before CREATE, or a
				// NullPointerException here is logged and rethrown to the caller.
				buff.append(getParentTable().getQualifiedNameForSQL(env));
				buff.append(" ("); //$NON-NLS-1$

				for (i = 0; i < getParentKey().size(); ++i) {
					buff.append(i > 0 ? ", " : ""); //$NON-NLS-1$ //$NON-NLS-2$
					buff.append(getParentKey().elementAt(i).getColumnName().toSqlObjectReference());
				}

				buff.append(") ON "); //$NON-NLS-1$
				// The stored rules are inserted unquoted, as keywords like "NO ACTION"; null rules
				// would produce "DELETE null".
				buff.append("DELETE " + m_deleteRule + " "); //$NON-NLS-1$ //$NON-NLS-2$
				buff.append("ON UPDATE " + m_updateRule + " "); //$NON-NLS-1$ //$NON-NLS-2$

				scr.addElement(new ScriptOperation(3008, 0, buff.toString(), false,
						Utils.mri(AcsMriKeys_db.CREATING_OBJECT, getQualifiedDisplayName(env), getDisplayType()), env));

				// The label statement runs after the constraint is created, since a label on a
				// missing constraint would fail.
				scr.append(buildLabelOnStatement(env, false));
				break;
			}
		} catch (Exception e) {
			// Failures are logged at fine level and rethrown, so the caller never gets a partial
			// script.
			AcsLogUtil.logFine("Exception getting foreign key script: " + e.getMessage()); //$NON-NLS-1$
			throw new RuntimeException(e);
		}

		return scr;
	}

	/**********************************************************************/
	/** Deletes this foreign key from the database. */
	@Override
	public boolean delete(DeleteOption deleteOption, DBEnvironment dbEnvironment) throws Exception {
		// The constrained table is needed for the ALTER TABLE prefix; retrieveData only checks
		// that the key exists, and throws NotFoundException when it does not.
		if (this.getConstrainedTable() == null) {
			this.retrieveData(dbEnvironment);
		}

		// The state must be DROP before getScript is called, so that getScript returns the DROP
		// FOREIGN KEY fragment.
		this.setState(DbObject.State.DROP);
		{
			StringBuffer statementSb;
			statementSb = new StringBuffer(250);
			statementSb.append("ALTER TABLE "); //$NON-NLS-1$
			statementSb.append(getConstrainedTable().getQualifiedNameForSQL(dbEnvironment));
			statementSb.append(" "); //$NON-NLS-1$
			statementSb.append(getScript(dbEnvironment).get(0).getStatement());

			// Other delete options append nothing and leave the host's default behaviour.
			switch (deleteOption) {
			case CASCADE:
				statementSb.append("CASCADE"); //$NON-NLS-1$
				break;
			case RESTRICT:
				statementSb.append("RESTRICT"); //$NON-NLS-1$
				break;
			}

			Script deleteScript = new Script();
			deleteScript.addElement(new ScriptOperation(310, 0, statementSb.toString(),
					true, getScript(dbEnvironment).elementAt(0).getDescription(), dbEnvironment));
			return deleteScript.execute(true);
		}
	}

	/**********************************************************************/
	/** Checks that this foreign key exists on the host. */
	@Override
	public void retrieveData(DBEnvironment env) throws Exception {
		// failure exit
		if (DbObjectList.getForeignKeys(env, this, null, null, null, false).isEmpty()) {
			throw new NotFoundException(this, env);
		}
	} // retrieveData
}
