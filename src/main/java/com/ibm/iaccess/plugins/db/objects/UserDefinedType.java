package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable;
import com.ibm.iaccess.plugins.db.objects.DbObject.Scriptable;

/**<p>
* The abstract base class for user-defined types.  This class cannot be instantiated.
* It holds the class members that are common to all user types, the getters/setters
* for those, and the delete and retrieve operations shared by all user types.
*/
public abstract class UserDefinedType extends Type implements Scriptable, Deletable
{
	/**
	 * Null means no source type is set. isSourceType then returns false and getDisplaySourceType
	 * returns an empty string.
	 */
	protected SQLIdentifier		m_sourceType	= null;   	   	// The type on which this type is based.
	protected SQLIdentifier		m_sourceSchema	= null;   	   	// The schema in which the source type resides.
																// For source types in QSYS2, the schema is left out on display.
	protected UserDefinedType	m_clone			= null;		   	// Clone as existing in the catalogs.
	public DataTypeAttributes 	m_dataType		= new DataTypeAttributes();	   // member: data type attributes
	
	/**
	 * Constructor
	 * 
	 * @param schemaName type's schema
	 * @param name type's name
	 * @param systemSchemaName type's system schema
	 * @param systemName type's system name
	 */
	protected UserDefinedType(SQLIdentifier schemaName, SQLIdentifier name,
							SystemIdentifier systemSchemaName, SystemIdentifier systemName)
	{
		super(schemaName, name, systemSchemaName, systemName);
	}
	
	/** 
	* Set data type.
	* 
	* @param dataType			data type
	*/
	public void setDataType(String dataType)				{m_dataType.setDataType (dataType.trim()); }
	
	/** 
	* Returns data type.
	* 
	* @return data type
	*/
	public String getDataType()								{ return m_dataType.getDataType();           	}
	
	/** 
	* Set length.
	* 
	* @param length			length
	*/
	public void setLength(int length)						{ m_dataType.setLength(length);						}
		
	/** 
	* Get length.
	* 
	* @return length
	*/
	public int getLength()		        					{ return m_dataType.getLength();						}
	
	/** 
	* Set numeric precision.
	* 
	* @param precision			numeric precision
	*/
	public void setNumericPrecision(int precision)			{ m_dataType.setNumericPrecision(precision);		}
		
	/** 
	* Get numeric precision.
	* 
	* @return numeric precision
	*/
	public int getNumericPrecision()						{ return m_dataType.getNumericPrecision();			}
	
	/** 
	* Set numeric scale.
	* 
	* @param scale				numeric scale
	*/
	public void setNumericScale(int scale)					{ m_dataType.setNumericScale(scale);			}
		
	/** 
	* Get numeric scale.
	* 
	* @return numeric scale
	*/
	public int getNumericScale()							{ return m_dataType.getNumericScale();			}
	
	/** 
	* Set DateTime precision.
	* 
	* @param precision			DateTime precision
	*/
	public void setDataTimePrecision(int precision)			{ m_dataType.setDataTimePrecision(precision);		}
		
	/** 
	* Get DateTime precision.
	* 
	* @return DateTime precision
	*/
	public int getDateTimePrecision()						{ return m_dataType.getDateTimePrecision();		}
	
	/** 
	* Set CCSID.
	* 
	* @param ccsid				CCSID
	* @param currEnv			database environment
	*/
	public void setCCSID(int ccsid, DBEnvironment currEnv)				{ m_dataType.setCCSID (ccsid, currEnv); 			}
		
	/** 
	* Get CCSID.
	* 
	* @return CCSID
	*/
	public int getCCSID()									{ return m_dataType.getCCSID();					}
	
	/** 
	* Set normalize.
	* 
	* @param normalized		normalize
	*/
	public void setIsNormalized(boolean normalized)			{ m_dataType.setIsNormalized(normalized);			}
		
	/** 
	* Get normalize.
	* 
	* @return normalize
	*/
	public boolean isNormalized()							{ return m_dataType.isNormalized();				}
	
	/** 
	* Set allocate.
	* 
	* @param allocate			allocate
	*/
	public void setAllocate(int allocate)					{ m_dataType.setAllocate(allocate);				}
		
	/** 
	* Get allocate.
	* 
	* @return allocate
	*/
	public int getAllocate()								{ return m_dataType.getAllocate();					}
	
	/**<p>
	* Find out if this user type is based on the given type.
	* The given type is compared as an ordinary SQL identifier, so this is
	* meant for standard data types (e.g., DECIMAL, CHAR, etc.).
	*
	* @param testSource	is the given type.
	* @return boolean, true if this type is based on the given type.
	*/
	public boolean isSourceType(String testSource)
	{
		// Comparing as an ordinary identifier case-folds testSource, so "decimal" matches a source
		// type stored as DECIMAL. A delimited or qualified name will not match this way.
		if (testSource == null || m_sourceType == null) return false;
		return (m_sourceType.equals(NameFactory.createSQLIdentifierQuiet(testSource, NameOrigin.HARD_CODED.SQL_ORDINARY)));
	}
	
	public SQLIdentifier getSourceType()
	{
		return m_sourceType;
	}
	
	public void setSourceType(SQLIdentifier sourceType)
	{
		m_sourceType = sourceType;
	}
	
	public SQLIdentifier getSourceSchema()
	{
		return m_sourceSchema;
	}
	
	public void setSourceSchema(SQLIdentifier sourceSchema)
	{
		m_sourceSchema = sourceSchema;
	}
	
	/**
	 * Source types in QSYS2 are shown without a schema. m_sourceSchema must not be null once
	 * m_sourceType is set, or the equals call throws.
	 */
	public String getDisplaySourceType(DBEnvironment env)
	{
		if (m_sourceType == null)
			return "";
		else
			return NameTools.formatObjectNameForSQL(m_sourceType, 
					m_sourceSchema.equals(NameConstants.QSYS2) ? null : m_sourceSchema, env);
	}

	public void setClone(UserDefinedType clone)
	{
		m_clone = clone;
	}

	/*
	 * Delete this user-defined type from the catalogs.
	 */
	@Override
	public boolean delete(Deletable.DeleteOption option, DBEnvironment currEnv)
		throws Exception
	{
		StringBuilder sqlStmt = new StringBuilder(250);			// stmt to delete user type
		sqlStmt.append("DROP TYPE ");
		sqlStmt.append(getQualifiedNameForSQL(currEnv));
		
		// Any other option adds no clause, so the database default applies.
		switch (option)
		{
			case CASCADE:
				sqlStmt.append(" CASCADE");
				break;
			case RESTRICT:
				sqlStmt.append(" RESTRICT");
				break;
		}
		Script script = new Script();
		// Executed straight away instead of being returned as a script, so a failure shows up
		// through execute's result or an exception.
		script.add(new ScriptOperation(50, 
				0, new String(sqlStmt), true,
				Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getQualifiedDisplayName(currEnv), getDisplayType()), currEnv));
		return script.execute(true);
	}

	/**
	 * Check that this type still exists in the catalogs.
	 * 
	 * @param currEnv	database environment
	 */
	public void retrieveData(DBEnvironment currEnv) throws Exception
	{
		DbObjectList freshObjects = DbObjectList.getTypes(currEnv, this, null, null);
		if (freshObjects.isEmpty())
			throw new NotFoundException(this, currEnv);		
	}
}
