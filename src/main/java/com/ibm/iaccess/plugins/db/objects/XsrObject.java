package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable.DeleteOption;

/**<p>
 * XML schema repository object
*/
public class XsrObject extends DbObject implements Deletable
{
	private XsrObject m_clone = null;					//!< clone object
	/**
	 * Kept as the raw catalog string; getDisplayDateCreated formats it when shown.
	 */
	private String m_dateCreated = null;				//!< member: date created
	private String m_status = null;						//!< member: status
	private String m_decomposition = null;				//!< member: decomposition
	private String m_targetNamespace = null;			//!< member: target namespace
	private String m_schemaLocation = null;				//!< member: schema location
	
	/**
	* XML schema repository object constructor
	*
	* @param schemaName		schema name of the object
	* @param name			name of the object
	* @param systemSchemaName		The uniquified schema name
	* @param systemName		system name of the object
	*/

	public XsrObject (SQLIdentifier schemaName, SQLIdentifier name, 
			SystemIdentifier systemSchemaName, SystemIdentifier systemName)
	{
		super(schemaName, name, systemSchemaName, systemName);
		m_type = "XSROBJECT";
	}

	// the type of this object is always XSROBJECT
	@Override
	public void setType(String type) { m_type = "XSROBJECT"; } 
		
	/**
	 * getDisplayType
	 * 
	 * Get Xml schema type
	* 
 	 *  @return "XML Schema"
	*/
	public String getDisplayType ()
    { 
		return Utils.mri(AcsMriKeys_db.XML_SCHEMA);
	}
	
	/**
	* Set date created
	* 
	* @param dateCreated		date created value
	*/
	public void setDateCreated(String dateCreated)
	{
		m_dateCreated = dateCreated;
	}

	/**
 	 * Get date created
	* 
 	 * @return dateCreated
	*/
	public String getDateCreated()
	{
		return m_dateCreated;
	}

	/**
	 * getDisplayDateCreated
	 * 
	 * Get date created, formatted for the GUI
	 * 
	 * @param currEnv	database environment
	 * @return date created value, formatted for display
	 */
	public String getDisplayDateCreated(DBEnvironment currEnv)
	{
		// The two integer arguments are format codes passed as they stand to
		// formatTimestampForDisplay; the environment is not used.
		return Utils.formatTimestampForDisplay(m_dateCreated,
				3,
				2);
	}

	/**
 	 * Get status
	* 
 	 * @return status
	*/
	public String getStatus()
	{
		return m_status;
	}

	/**
	* Set status
	* 
	* @param status		status value
	*/
	public void setStatus(String status)
	{
		// Like the other setters here, a null value throws NullPointerException from trim().
		m_status = status.trim();
	}

	/**
 	 * Get decomposition
	* 
 	 * @return decomposition
	*/
	public String getDecomposition()
	{
		return m_decomposition;
	}

	/**
	* Set decomposition
	* 
	* @param decomposition		decomposition value
	*/
	public void setDecomposition(String decomposition)
	{
		m_decomposition = decomposition.trim();
	}

	/**
 	 * Get target namespace
	* 
 	 * @return targetNamespace
	*/
	public String getTargetNamespace()
	{
		return m_targetNamespace;
	}

	/**
	* Set target namespace
	* 
	* @param targetNamespace		target namespace value
	*/
	public void setTargetNamespace(String targetNamespace)
	{
		m_targetNamespace = targetNamespace.trim();
	}

	/**
 	 * Get schema location
	* 
 	 * @return schemaLocation
	*/
	public String getSchemaLocation()
	{
		return m_schemaLocation;
	}

	/**
	* Set schema location
	* 
	* @param schemaLocation		schema location value
	*/
	public void setSchemaLocation(String schemaLocation)
	{
		m_schemaLocation = schemaLocation.trim();
	}

	public void setClone(XsrObject clone)
	{
		m_clone = clone;
	}
	
	public XsrObject getClone()
	{
		return m_clone;
	}
	
	/**
	 * The delete option is ignored, because DROP XSROBJECT is built without CASCADE or RESTRICT.
	 */
	@Override
	public boolean delete(DeleteOption option, DBEnvironment currEnv) throws Exception
	{
		StringBuffer sqlStmt = new StringBuffer(250);			// stmt to delete the XML schema
		sqlStmt.append("DROP XSROBJECT " + getQualifiedNameForSQL(currEnv));
		Script dropObjectScript = new Script();
		dropObjectScript.addElement(new ScriptOperation (1053, 
				0, sqlStmt.toString(), true, 
				Utils.mri(AcsMriKeys_db.DELETING_OBJECT, getQualifiedDisplayName(currEnv), getDisplayType()), currEnv));
		return dropObjectScript.execute(true);
	}

	/**
	 * Check that this object still exists in the catalogs.
	 * 
	 * @param currEnv	database environment
	 */
	public void retrieveData(DBEnvironment currEnv) throws Exception
	{
		// An empty result means the object has been dropped since it was listed.
		DbObjectList freshObjects = DbObjectList.getXSRObjects(currEnv, this, null, null, null);
		if (freshObjects.isEmpty())
			throw new NotFoundException(this, currEnv);
	}
}
