package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;

/**
 * Represents a database array type
 */
public class ArrayType extends UserDefinedType
{
	private long m_maximumCardinality = 0;

	protected ArrayType(SQLIdentifier name, SQLIdentifier schema, SystemIdentifier systemName, SystemIdentifier systemSchema)
	{
		super(name, schema, systemName, systemSchema);
		m_type = "ARRAYTYPE";
	}

	@Override
	public void setType(String type)
	{
		// The type is fixed; any value passed in is ignored.
		m_type = "ARRAYTYPE";
	}
	
	/**
	 * Sets the maximum cardinality of this array. The maximum cardinality is the
	 * maximum length allowed.
	 * @param maximumCardinality the maximum cardinality for this array type
	 */
	public void setMaximumCardinality(long maximumCardinality)
	{
		m_maximumCardinality = maximumCardinality;
	}

	public long getMaximumCardinality()
	{
		return m_maximumCardinality;
	}

	@Override
	public String getDisplayType()
	{
		return Utils.mri(AcsMriKeys_db.ARRAY_TYPE);
	}

	@Override
	public Script getScript(DBEnvironment dbEnv)
	{
		Script script = new Script();
		try
		{
			String sqlName = getQualifiedNameForSQL(dbEnv);
			String displayName = getQualifiedDisplayName(dbEnv);

			// Create the type
			if (m_clone == null)
			{
				StringBuffer buffer = new StringBuffer(250);
				buffer.append("CREATE TYPE " + sqlName + " AS ");
				Script subScript = m_dataType.getScript(dbEnv, m_type);
				// Only the first statement of the data type script is used, and it is followed
				// directly by the ARRAY clause with the maximum cardinality, for example
				// ARRAY[10].
				String statement = subScript.get(0).getStatement();
				buffer.append(statement);
				buffer.append("ARRAY[" + m_maximumCardinality + "] ");
				// Add the creation operation to the script
				script.add(new ScriptOperation(700, 0, buffer.toString(), true, Utils.mri(AcsMriKeys_db.CREATING_OBJECT, displayName, getDisplayType()), dbEnv));
			}

			// Set the label text for the type if there is any to set
			if ((m_clone == null) && !getText().equals("") || (m_clone != null) && !(m_clone.getText().equals(getText())))
			{
				StringBuffer buffer = new StringBuffer(250);
				buffer.append("LABEL ON TYPE " + sqlName + " IS '");
				buffer.append(Utils.formatLiteralValueForCommand(getText()) + "'");
				// Add the label text set operation to the script
				script.add(new ScriptOperation(750, 0, buffer.toString(), true, Utils.mri(AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, displayName), dbEnv));
			}
		}
		catch (Exception e)
		{
			// On an exception, the statements added so far are still returned.
			Utils.logException("Exception getting array type script", e);
		}
		return script;
	}
}
