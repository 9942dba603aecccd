package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

/**
 * This class represents an alias for a table, file or view.  Encapsulates both the information about an alias
 * and the script required to create that alias object.
 */
public class Alias extends DbObject implements DbObject.Scriptable, DbObject.Deletable, DbObject.Queryable
{
	private DbObject.State m_state = DbObject.State.CREATE;

	private SQLIdentifier m_aliasedObjectDatabase = null;
	private SQLIdentifier m_aliasedObjectSchema = null;
	private SQLIdentifier m_aliasedObjectName = null;
	private IdentifierOrSpecialValue m_aliasedObjectPartition = null;
	private String m_aliasedObjectType = "";

	public static final String FIRST_PARTITON = "*FIRST";
	public static final String ALL_PARTITIONS = "*ALL";
	
	private Alias m_clone = null;

	protected Alias(SQLIdentifier name, SQLIdentifier schema, SystemIdentifier systemName, SystemIdentifier systemSchema, String type)
	{
		super(name, schema, systemName, systemSchema);
		setType(type);
	}

	@Override
	public void setType(String type)
	{
		// Only AL, ALIASTB and ALIASVW are accepted; null or any other value falls back to AL.
		if (type == null)
		{
			m_type = "AL";
		}
		else
		{
			if (((type.equals("AL")) ||
					(type.equals("ALIASTB")) ||
					(type.equals("ALIASVW"))))
			{
				m_type = type;
			}
			else
			{
				AcsLogUtil.logFine("Invalid type for DbuAlias object.  Using default type value.");
				m_type = "AL";
			}
		}
	}

	public void setState(DbObject.State state)
	{
		m_state = state;
	}

	public DbObject.State getState()
	{
		return m_state;
	}

	/**
	 * Returns the unqualified name of the base object for this alias as a SQLIdentifier.
	 * For the qualified name of the base object, use getDisplayQualifiedAliasedObject().
	 */
	public SQLIdentifier getAliasedObjectName()
	{
		return m_aliasedObjectName;
	}


	public void setAliasedObjectName(SQLIdentifier object)
	{
		m_aliasedObjectName = object;
	}

	public SQLIdentifier getAliasedObjectDatabase()
	{
		return m_aliasedObjectDatabase;
	}
	

	/**
	 * Sets the name of the database (in the catalog) in which the base object for this alias (i.e., the table, file or view) is located.
	 * @param object
	 */
	public void setAliasedObjectDatabase(SQLIdentifier object)
	{
		m_aliasedObjectDatabase = object;
	}

	public SQLIdentifier getAliasedObjectSchema()
	{
		return m_aliasedObjectSchema;
	}

	public void setAliasedObjectSchema(SQLIdentifier schema)
	{
		m_aliasedObjectSchema = schema;
	}

	public IdentifierOrSpecialValue getAliasedObjectPartition()
	{
		return m_aliasedObjectPartition;
	}
	
	/**
	 * Convenience method to set an aliased object partition name from something other than the catalog.  This can save some string parsing
	 * @param sysidPartition
	 */
	public void setAliasedObjectPartition(SystemIdentifier sysidPartition)
	{
		if (m_aliasedObjectPartition == null)
		{
			m_aliasedObjectPartition = new IdentifierOrSpecialValue();
		}
		m_aliasedObjectPartition.setName(sysidPartition);
	}

	public void setAliasedObjectPartition(IdentifierOrSpecialValue object)
	{
		m_aliasedObjectPartition = object;
	}

	/**
	 * Set the aliased object partition name from the catalog partition value, which can be a partition name
	 * or one of the special values FIRST_PARTITON or ALL_PARTITIONS.
	 * @param strCatalogPartitionValue catalog partition value
	 */
	public void setAliasedObjectPartitionUsingCatalogValue(String strCatalogPartitionValue)
	{
		try
		{
			if (strCatalogPartitionValue == null)
			{
				// nothing to set
				return;
			}
			// The catalog value is trimmed before it is compared with the special values, so
			// padded values still match.
			strCatalogPartitionValue = strCatalogPartitionValue.trim();
			IdentifierOrSpecialValue iosv = new IdentifierOrSpecialValue();
			// The special values are stored as plain values, not names, so getScript never puts
			// them in the partition clause.
			if (strCatalogPartitionValue.equals(FIRST_PARTITON)
					|| strCatalogPartitionValue.equals(ALL_PARTITIONS))
			{
				iosv.setValue(strCatalogPartitionValue);
			}
			else
			{
				iosv.setName(NameFactory.createSystemIdentifier(strCatalogPartitionValue, NameOrigin.QSYS2_SYSTABLES.BASE_TABLE_MEMBER));
			}
			m_aliasedObjectPartition = iosv;
		}
		catch (Exception e)
		{
			// When parsing fails, the previous partition setting is kept.
			Utils.logException("Failed to set alias partition value", e);
		}
	}

	public String getAliasedObjectType()
	{
		return m_aliasedObjectType;
	}

	public void setAliasedObjectType(String type)
	{
		// Only the first letter of the catalog type is used. An unmatched, non-null type keeps the
		// previous aliased type, and the alias type below is derived from that value.
		if (type == null)
		{
			m_aliasedObjectType = "";
		}
		else if (type.startsWith("T"))
		{
			m_aliasedObjectType = "TB";
		}
		else if (type.startsWith("M"))
		{
			m_aliasedObjectType = "MQ";
		}
		else if (type.startsWith("V"))
		{
			m_aliasedObjectType = "VW";
		}
		else if (type.startsWith("P"))
		{
			m_aliasedObjectType = "PF";
		}
		else if (type.startsWith("L"))
		{
			m_aliasedObjectType = "LF";
		}
		
		if (m_aliasedObjectType.equals("TB") ||
				m_aliasedObjectType.equals("MQ") ||
				m_aliasedObjectType.equals("PF"))
		{
			setType("ALIASTB");
		}
		else if (m_aliasedObjectType.equals("VW") ||
				m_aliasedObjectType.equals("LF"))
		{
			setType("ALIASVW");
		}
		else
		{
			setType("AL");
		}
	}

	@Override
	public String getDisplayType()
	{
		if (m_type.equals("AL"))
		{
			return Utils.mri(AcsMriKeys_db.ALIAS);
		}
		else if (m_type.equals("ALIASTB"))
		{
			return Utils.mri(AcsMriKeys_db.ALIAS_FOR_TABLE);
		}
		else if (m_type.equals("ALIASVW"))
		{
			return Utils.mri(AcsMriKeys_db.ALIAS_FOR_VIEW);
		}
		else
		{
			return Utils.mri(AcsMriKeys_db.UNKNOWN);
		}
	}
	
	/**
	 * Route to get the fully qualified name of the object that this alias refers to.
	 * The fully qualified name consists of the database (catalog), schema, and object name.
	 * @param dbEnv the DBEnvironment
	 * @return the qualified name
	 */
	public String getDisplayQualifiedAliasedObject(DBEnvironment dbEnv)
	{
		StringBuilder name = new StringBuilder(250);

		// The database qualifier is added only at V7R1M0 or later and when the aliased database is
		// known.
		if (dbEnv.atVRMOrHigher(V7R1M0)
				&& m_aliasedObjectDatabase != null)
		{
			name.append(m_aliasedObjectDatabase.toSqlObjectReference());
			name.append(dbEnv.getSeparator());
		}
		
		name.append(NameTools.formatObjectNameForDisplay(m_aliasedObjectName, m_aliasedObjectSchema, dbEnv));
		
		return name.toString();
	}
	
	/**
	 * Return the "display" value for the aliased object partition in the same format
	 * that one sees when specifying an alias.<br>
	 * For the internal partition value use getAliasedObjectPartition()
	 * @param dbEnv the DBEnvironment
	 * @return the formatted partition value
	 */
	public String getDisplayAliasedObjectPartition(DBEnvironment dbEnv)
	{
		String partitionName = "";

		if (m_aliasedObjectPartition == null)
		{
			partitionName = "";
		}

		else if (m_aliasedObjectPartition.hasValue())
		{
			if (m_aliasedObjectPartition.getValue().equals(FIRST_PARTITON))
			{
				partitionName = Utils.mri(AcsMriKeys_db.FIRST_PARTITION);
			}
			else if (m_aliasedObjectPartition.getValue().equals(ALL_PARTITIONS))
			{
				partitionName = Utils.mri(AcsMriKeys_db.ALL_PARTITIONS);
			}
			else
			{
				partitionName = m_aliasedObjectPartition.toDisplay();
			}
		}
		else
		{
			partitionName = m_aliasedObjectPartition.toDisplay();
		}

		return partitionName;
	}

	/**
	 * Returns the qualified name of this alias for use in SQL.  When the aliased object has a database
	 * and the release supports it, the name is prefixed with the name of the actual database.
	 * @param dbEnv the DBEnvironment
	 * @return the database-qualified name of this alias
	 */
	public String getDatabaseQualifiedNameForSQL(DBEnvironment dbEnv) throws Exception
	{
		StringBuilder name = new StringBuilder(256);

		if (dbEnv.atVRMOrHigher(V7R1M0)
				&& m_aliasedObjectDatabase != null)
		{
			if (dbEnv.isSysbase())
			{
				name.append(dbEnv.getDatabaseName());
			}
			else
			{
				// When m_asp is 0, a separate local environment is opened to get the real local
				// database name and is closed again; an exception thrown between opening and
				// closing leaves it open.
				if (m_asp != 0)
				{
					name.append(dbEnv.getDatabaseName());
				}
				else
				{	// If this is the local database then we will want to use the name of the actual local database,
					// not what is specified in the persistent URL object.
					DBEnvironment localEnv = DBEnvironment.newInstance(dbEnv.getSystemConfig());
					name.append(localEnv.getDatabaseName());
					localEnv.close();
				}
			}
			name.append(dbEnv.getSeparator());
		}
		name.append(getQualifiedNameForSQL(dbEnv));

		return name.toString();	
	}

	public void setClone(Alias clone)
	{
		m_clone = clone;
	}

	@Override
	public Script getScript(DBEnvironment dbEnv)
	{
		Script script = null;

		try
		{

			String sqlExpName = getQualifiedNameForSQL(dbEnv);

			switch (getState())
			{
			case DROP:
			{
				script = new Script();
				String statement = "DROP ALIAS " + getDatabaseQualifiedNameForSQL(dbEnv);
				// A DROP returns right away, so no label statement is added to it.
				script.add(new ScriptOperation(20, 0, statement, true, Utils.mri(AcsMriKeys_db.DELETING_OBJECT, sqlExpName, getDisplayType()), dbEnv));
				return script;
			}
			case CREATE:
				script = new Script();
				StringBuilder statementBuilder = new StringBuilder(250);
				statementBuilder.append("CREATE ALIAS " + sqlExpName + " FOR ");
				if (dbEnv.atVRMOrHigher(V7R1M0)
						&& m_aliasedObjectDatabase != null)
				{
					statementBuilder.append(m_aliasedObjectDatabase.toSqlObjectReference());
					statementBuilder.append(dbEnv.getSeparator());
				}
				statementBuilder.append(NameTools.formatObjectNameForSQL(getAliasedObjectName(), getAliasedObjectSchema(), dbEnv));
				if ( m_aliasedObjectPartition != null
						&& m_aliasedObjectPartition.hasName())
				{
					statementBuilder.append(" (");
					statementBuilder.append(getAliasedObjectPartition().getName().toSqlObjectReference());
					statementBuilder.append(")");
				}
				script.add(new ScriptOperation(600, 0, statementBuilder.toString(), true, Utils.mri(AcsMriKeys_db.CREATING_OBJECT, sqlExpName, getDisplayType()), dbEnv));
				break;
			// ALTER adds no statement here; script stays null unless the label check below adds a
			// label statement.
			case ALTER: // only the label text can change
				break;
			default:
				return script;
			}
			// Without a clone, a label is written when text is present; with a clone, only when
			// the text differs. Operation 650 is used for a label on a new alias and 651 for a
			// label change.
			if ((m_clone == null) && getText() != null && !getText().equals("") || (m_clone != null) && !(m_clone.getText().equals(getText())))
			{
				StringBuilder builder = new StringBuilder(250);
				builder.append("LABEL ON ALIAS " + getDatabaseQualifiedNameForSQL(dbEnv));
				builder.append(" IS '" + Utils.formatLiteralValueForCommand(getText()) + "'");
    			if (script == null)
    			{
    				script = new Script();
    			}
				script.add(new ScriptOperation((((m_clone == null) && !getText().equals("")) ? 650 : 651), 0, builder.toString(), true, Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, sqlExpName), dbEnv));
			}
		}
		catch (Exception e)
		{
			Utils.logException("Exception getting alias script: ", e);
			script = null;
		}

		// Returns null when an exception happens while the script is built.
		return script;
	}

	@Override
	public boolean delete(DeleteOption deleteOptions, DBEnvironment dbEnv) throws Exception
	{
		setState(State.DROP);
		Script script = getScript(dbEnv);
		// A null script from a failed getScript is reported as an exception here.
		if (script == null)
		{
			throw new Exception("Unable to build the script to drop the alias");
		}
		return script.execute(true);
	}

	@Override
	public void retrieveData(DBEnvironment dbEnv) throws Exception
	{
		// The lookup uses this alias as the filter; an empty result means the alias does not exist
		// on the server.
		if (DbObjectList.getAliases(dbEnv, this, null, null, null).isEmpty())
		{
			throw new NotFoundException(this, dbEnv);
		}
	}	

}
