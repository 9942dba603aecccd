package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

/**
 * Represents a built in data type (BLOB, CLOB, etc)
 */
public class BuiltinType extends Type
{
	protected BuiltinType(SQLIdentifier name, SQLIdentifier schema, SystemIdentifier systemName, SystemIdentifier systemSchema)
	{
		super(name, schema, systemName, systemSchema);
		m_type = "BUILTINTYPE";
	}

	@Override
	public void setType(String type)
	{
		// The type is fixed; any value passed in is ignored.
		m_type = "BUILTINTYPE";
	}
	
	/**
	 * Returns the display name for this built in type
	 * @param dbEnv the DBEnvironment (not used)
	 * @return the unqualified display name
	 */
	@Override
	public String getQualifiedDisplayName(DBEnvironment dbEnv)
	{
		// Built-in types have no schema, so the plain name is returned and dbEnv is not used.
		return super.getDisplayName();
	}

	/**
	 * @return The user display value for this object's type
	 */
	@Override
	public String getDisplayType()
	{
		return Utils.mri(AcsMriKeys_db.BUILT_IN_TYPE);
	}

	@Override
	public void retrieveData(DBEnvironment dbEnv) throws Exception
	{
		// Nothing to do for a built in type
		AcsLogUtil.logFine("The retrieveData method does not apply for this object type: " + m_type);
	}
}
