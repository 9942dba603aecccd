package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

/**
 * JDBC Config settings
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class JdbcConfigSettings extends AcsAbstractSavable
{

	// settings
    private static final String NAME = "name"; //$NON-NLS-1$
    /**
     * These are the keys the values are stored under; renaming one means values saved under the
     * old key are no longer found.
     */
    private static final String DESCRIPTION = "description"; //$NON-NLS-1$
    private static final String PATH  = "path"; //$NON-NLS-1$
    private static final String ISDEFAULT   = "isDefault";  //$NON-NLS-1$

     /**
     * Empty constructor
     */
    public JdbcConfigSettings()
    {
        super();
    }

    /**
     * Constructor with name, description, path, and flag that indicates if it is default.
     *
     * @param name
     * @param description
     * @param path
     * @param isDefault
     */
    public JdbcConfigSettings(String name, String description, String path, boolean isDefault)
    {
        super();
        
        setName(name); 
        setDescription(description); 
        setPath(path); 
        setIsDefault(isDefault); 
        
    }

    // ******************************************************************
 	// Save/Restore - contractual obligations for implementing AcsSavable
 	// ******************************************************************

    public String getUniqueKey()
    {
        // The name is the key that identifies saved settings, so two configs with the same name
        // share one key.
        return getName();
    }

	public void prepareForSave()
	{
	}

	public void restoreBegin()
	{
	}

	public void restoreDone(String newVersion) throws AcsCorruptedSavableException
	{
	}


    // ******************************************************************
  	// Getters and Setters
  	// ******************************************************************

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        setStringValue(NAME, name);
    }

    /**
     * @return the name
     */
    public String getName()
    {
        // A config with no stored name returns null, so getUniqueKey also returns null.
        return getStringValue(NAME, null);
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        setStringValue(DESCRIPTION, description);
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return getStringValue(DESCRIPTION, null);
    }

    /**
     * @param path the path to set
     */
    public void setPath(String path)
    {
        setStringValue(PATH, path);
    }

    /**
     * @return the path
     */
    public String getPath()
    {
        return getStringValue(PATH, null);
    }
   
    /**
     * @param isDefault the default to set
     */
    public void setIsDefault(boolean isDefault)
    {
        setBooleanValue(ISDEFAULT, isDefault);
    }

    /**
     * @return the default
     */
    public boolean getIsDefault()
    {
        // A config saved without the flag reads as not default.
        return getBooleanValue(ISDEFAULT, false);
    }
     

}
