package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable;

/** 
	 Unique key class
*/
public class UniqueKey extends Constraint implements Deletable {
	// Data members
	private Key				m_key			        = null;				// member: composite object for unique key
	private DbObjectList 	m_keyColumnList	        = null;				// member: list of all columns in unique key object

	// ---------------------------------------------------------------
	
	/**
		Constructor

		@param			schemaName				this constraint's schema name
		@param			name					this constraint's name
		@param			systemName				this constraint's system name
	*/

	protected UniqueKey(SQLIdentifier schemaName, SQLIdentifier name, SystemIdentifier systemName)
	{
		// Besides the names, only the type and the empty label text are fixed here, so a new
		// unique key starts with no label.
		super(schemaName, name, systemName);
		m_type = "UNIQUE";
		m_text = "";
	}

	// the type of a unique key is always UNIQUE
	@Override
	public void setType(String type) { m_type = "UNIQUE"; }

	/** 
		@return			Returns the key col list
	*/

	public DbObjectList getKeyColumnList()
	{
		return m_keyColumnList;
	}

	/** 
		@param			keyColumnList		key col list
	*/

	public void setKeyColumnList(DbObjectList keyColumnList)
	{
		m_keyColumnList = keyColumnList;
	}

	/** 
		@return			Returns the unique key
	*/

	public Key getKey()
	{
		return m_key;
	}

	/** 
		@param			uniqueKey		unique key
	*/

	public void setKey(Key uniqueKey)
	{
		m_key = uniqueKey;
	}

	/** 
		@return			Return the type of object
	*/

	public String getDisplayType()
	{
		return Utils.mri(AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT);
	}
	
	/**
	 * Builds the SQL for the pending state. ALTER gives only the label statement; DROP and CREATE
	 * give a clause without the ALTER TABLE prefix; any other state returns null. Errors are
	 * logged and swallowed, so callers may get null or a partial script.
	 */
	public Script getScript(DBEnvironment currEnv)
	{
		Script results = null;
		
		try
		{
			switch (getState())
			{
				case ALTER:
					results = buildLabelOnStatement(currEnv, true);
					break;				
				case DROP:
					results = new Script();
					StringBuffer sql = new StringBuffer(250);
					// The trailing space lets delete() add CASCADE or RESTRICT straight after this
					// fragment.
					sql.append("DROP UNIQUE ");
					sql.append(NameTools.formatObjectNameForSQL(getName(), getSchema(), currEnv));
					sql.append(" ");
					results.addElement(new ScriptOperation(3001,
							0, sql.toString(),
							false, Utils.mri(AcsMriKeys_db.DELETING_OBJECT,
							getQualifiedDisplayName(currEnv), getDisplayType()), currEnv));
					break;				
				case CREATE:
					results = new Script();
					StringBuffer sqlStmt = new StringBuffer(250);
					// A generated name is left to the database, so the CONSTRAINT clause is
					// written only for a name the user chose.
					if (!(getName() instanceof SQLGeneratedIdentifier))
					{
						sqlStmt.append("CONSTRAINT ");
						sqlStmt.append(NameTools.formatObjectNameForSQL(getName(), getSchema(), currEnv));
						sqlStmt.append(" ");
					}
					sqlStmt.append("UNIQUE (");

					// The loop bound comes from getKey() while elements are read from m_key; both
					// refer to the same field. A key with no columns yields "UNIQUE ()".
					for (int ii = 0; ii < getKey().size(); ii++)
					{
						sqlStmt.append(ii > 0 ? ", " : "");
						sqlStmt.append(m_key.elementAt(ii).getColumnName().toSqlObjectReference());
					}
	
					sqlStmt.append(")");
					
					results.addElement(new ScriptOperation
							(3008,
							 0, sqlStmt.toString(),
							 false, Utils.mri(AcsMriKeys_db.CREATING_OBJECT,
							 getQualifiedDisplayName(currEnv), getDisplayType()), currEnv));
					results.append(buildLabelOnStatement(currEnv, false));
					break;						
				default:
					break;
			}
			
			// Sorting runs after the label statement has been appended, so the final order comes
			// from the sort and not from the order in which operations were added.
			if (results != null)
				results.sort();				
		}
		catch (Exception e)
		{
				Utils.logException(UniqueKey.class.getCanonicalName() + " trouble in getscript", e);
		}
		
		return results;
	}
	
	/**
	 * Deletes the unique key from its table, with the given CASCADE or RESTRICT option.
	 * 
	 * @param	option		delete option
	 * @param	currEnv		database environment
	 * @throws	Exception	when the delete fails
	 */
	public boolean delete(Deletable.DeleteOption option, DBEnvironment currEnv) throws Exception
	{
		// Without a constrained table the ALTER TABLE prefix can't be built, so the catalogs are
		// read first. If the constraint is gone, that call throws NotFoundException.
		if (getConstrainedTable() == null)
			retrieveData(currEnv);
		setState(State.DROP);
		
		StringBuffer sqlStmt = new StringBuffer(250);
		sqlStmt.append("ALTER TABLE ");
		sqlStmt.append(getConstrainedTable().getQualifiedNameForSQL(currEnv));
		sqlStmt.append(" ");
		// Relies on getScript putting the DROP clause first once the state is DROP. getScript is
		// called a second time below to reuse its description.
		sqlStmt.append(getScript(currEnv).get(0).getStatement());
		
		switch (option)
		{
			case CASCADE:
				sqlStmt.append("CASCADE");
				break;
			case RESTRICT:
				sqlStmt.append("RESTRICT");
				break;
		}
		Script script = new Script();
		script.addElement(new ScriptOperation (310, 0,
				sqlStmt.toString(), true,
				getScript(currEnv).elementAt(0).getDescription(), currEnv));
		return script.execute(true);
	}
	
	/**
	 * Check that this constraint still exists in the catalogs.
	 * 
	 * @param currEnv	database environment
	 */
	public void retrieveData(DBEnvironment currEnv) throws Exception
	{
		// Only constraints of type UNIQUE that match this object count; an empty result means the
		// constraint no longer exists.
		DbObjectList freshObjects = DbObjectList.getConstraints(currEnv,
					this, null, null, null, "UNIQUE", null, false);
		if (freshObjects.isEmpty())
			throw new NotFoundException(this, currEnv);
	}
}
