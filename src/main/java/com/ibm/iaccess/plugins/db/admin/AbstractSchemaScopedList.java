package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

public abstract class AbstractSchemaScopedList extends AbstractList
{

	protected Schema m_schema = null;

	public AbstractSchemaScopedList(DBEnvironment env, Schema schema)
	{
		super(env);
		// Stored as given, and a null schema is accepted here. The name getters below need a
		// non-null schema.
		m_schema = schema;
	}
	

	/**
	 * @return the schema this list is created with or built upon
	 */
	protected Schema getSchema()
	{
		return m_schema;
	}
	
	/**
	 * @return the schema name this list is created with or built upon
	 */
	protected SQLIdentifier getSchemaName()
	{
		// Fails with NullPointerException when the list was built with a null schema.
		return m_schema.getName();
	}

	/**
	 * @return the system schema name this list is created with or built upon
	 */
	protected SystemIdentifier getSystemSchemaName()
	{
		// Fails with NullPointerException when the list was built with a null schema.
		return m_schema.getSystemName();
	}
	
}
