package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;

import java.util.ArrayList;

/**
 * The purpose of this object is to contain all of the properties that the tree uses to build the
 * tree.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AuimlTreeBeanOptions
{
    // Object types that we might want to include in the tree.
    private boolean                      m_bIncludeTables             = false;
    /**
     * Every flag except catalog views starts false, so a new options object shows no object types
     * until the caller turns some on.
     */
    private boolean                      m_bIncludeViews              = false;
    private boolean                      m_bIncludeXSRObjects         = false;
    private boolean                      m_bIncludeIndexes            = false;
    private boolean                      m_bIncludeAliases            = false;
    private boolean                      m_bIncludeFunctions          = false;
    private boolean                      m_bIncludeGlobalVariables    = false; 
    private boolean                      m_bIncludeProcedures         = false;
    private boolean                      m_bIncludeTypes              = false;
    private boolean                      m_bIncludeRowPermissions     = false;
    private boolean                      m_bIncludeSQLPackages        = false;
    private boolean                      m_bIncludeSQLTriggers        = false;
    private boolean                      m_bIncludeNativeTriggers     = false;
    private boolean                      m_bIncludeSequences          = false;
    private boolean                      m_bIncludeConstraints        = false;
    private boolean                      m_bIncludeTextIndexes        = false;
    private boolean                      m_bIncludeColumnMasks        = false;
    /**
     * Catalog views are included by default, unlike every other type; callers that only want user
     * objects must turn this off explicitly.
     */
    private boolean                      m_bIncludeCatalogViews       = true;

    private SQLIdentifier                m_nameFilter                 = null;
    private SQLIdentifier                m_schemaFilter               = null;
    /**
     * The schema list and the schema filter are alternatives: setting either one clears both
     * first, so at most one of them is non-null.
     */
    private ArrayList<Schema>            m_schemaList                 = null;

    /**
     * The environment must be non-null before calling any setter that checks the server release or
     * installed products, or that setter throws.
     */
    private DBEnvironment                m_env                        = null;
    /**
     * Sorting and tables-as-folders both default to true, unlike the type flags.
     */
    private boolean                      m_bSortList                  = true;
    private boolean                      m_bTablesAreFolders          = true;

    private boolean                      m_bOnSelectionCallClass      = false;
    private Class<?>                     m_classToCallOnSelection;
    private String                       m_methodToCallOnSelection;
    private Object                       m_instanceForMethodCall;

    /**
     * The environment is kept for release checks and for loading the user's schema list; it is
     * never replaced after construction.
     */
    public AuimlTreeBeanOptions(DBEnvironment env)
    {
        m_env = env;
    }

    /**
     * Sets the class and method you want called when a selection is made in the tree
     * 
     * @param classToCall      The Class containing the method.
     * @param methodToCall     The name of the method.
     * @param instanceToCallOn An instance of the classToCall. This can be null if the method is declared static,
     *                         otherwise the user can optionally pass an instance of the class specified by classToCall
     */
    public void setClassAndMethodToCallOnSelection(Class<?> classToCall, String methodToCall, Object instanceToCallOn)
    {
        // The method is looked up by name elsewhere, so a wrong name or signature only fails when
        // a selection is made, not here.
        m_classToCallOnSelection = classToCall;
        m_methodToCallOnSelection = methodToCall;
        m_instanceForMethodCall = instanceToCallOn;
    }

    /**
     * @return the class to be called when a selection is made in the tree
     */
    public Class<?> getClassToCallOnSelection()
    {
        return m_classToCallOnSelection;
    }

    /**
     * @return the method to be called when a selection is made in the tree
     */
    public String getMethodToCallOnSelection()
    {
        return m_methodToCallOnSelection;
    }

    /**
     * @return the Object whose method will be called when a selection is made in the tree
     */
    public Object getObjectInstanceToCallOnSelection()
    {
        return m_instanceForMethodCall;
    }

    /**
     * Decides if we want the tree to call a method on selection
     * 
     * @param bCall If true, the tree will call the method specified. If false, no call will be
     *              made.
     */
    public void setOnSelectionCallAMethod(boolean bCall)
    {
        // This flag is separate from the class and method, so setting a class and method alone
        // does not cause any call on selection.
        m_bOnSelectionCallClass = bCall;
    }

    /**
     * @return if a class's method will be called upon selection of an item in the tree
     */
    public boolean getOnSelectionCallAMethod()
    {
        return m_bOnSelectionCallClass;
    }

    /**
     * Whether or not to include all types in the Tree Bean.
     * 
     * @param bAll flag whether to show all types or not.
     */
    public void setIncludeAllTypes(boolean bAll)
    {
        // Column masks and catalog views are not touched here, and the release and product checks
        // in the single-type setters are bypassed.
        m_bIncludeTables = m_bIncludeViews = m_bIncludeIndexes = m_bIncludeAliases = m_bIncludeFunctions = m_bIncludeProcedures = m_bIncludeTypes = m_bIncludeSQLPackages = m_bIncludeSQLTriggers = m_bIncludeNativeTriggers = m_bIncludeSequences = m_bIncludeConstraints = m_bIncludeGlobalVariables = m_bIncludeXSRObjects = m_bIncludeTextIndexes = m_bIncludeRowPermissions = bAll;
    }

    /**
     * Returns true if all of the types are included, false otherwise.
     * 
     * @return boolean
     */
    public boolean areAllTypesIncluded()
    {
        // Column masks and catalog views are not part of this check, so it can return true while
        // either of them is off.
        return m_bIncludeTables && m_bIncludeViews && m_bIncludeIndexes && m_bIncludeAliases && m_bIncludeFunctions && m_bIncludeProcedures && m_bIncludeTypes && m_bIncludeSQLPackages && m_bIncludeSQLTriggers && m_bIncludeNativeTriggers && m_bIncludeSequences && m_bIncludeConstraints  && m_bIncludeGlobalVariables && m_bIncludeXSRObjects && m_bIncludeTextIndexes && m_bIncludeRowPermissions;
    }
    
   /**
    * Includes/excludes tables in the tree.
    * 
    * @param value If this flag is set to true then tables will be included in the tree.
    */
    public void setIncludeTables(boolean value)
    {
        m_bIncludeTables = value;
    }

    /**
     * @return boolean If this flag is set to true then tables will be included in the tree.
     */
    public boolean getIncludeTables()
    {
        return m_bIncludeTables;
    }

   /**
    * Includes/excludes views in the tree.
    * 
    * @param value If this flag is set to true then views will be included in the tree.
    */
    public void setIncludeViews(boolean value)
    {
        m_bIncludeViews = value;
    }

    /**
     * @return boolean If this flag is set to true then views will be included in the tree.
     */
    public boolean getIncludeViews()
    {
        return m_bIncludeViews;
    }

   /**
    * Includes/excludes indexes in the tree.
    * 
    * @param value If this flag is set to true then indexes will be included in the tree.
    */
    public void setIncludeIndexes(boolean value)
    {
        m_bIncludeIndexes = value;
    }

   /**
    * @return boolean If this flag is set to true then indexes will be included in the tree.
    */
    public boolean getIncludeIndexes()
    {
        return m_bIncludeIndexes;
    }

   /**
    * Includes/excludes aliases in the tree.
    * 
    * @param value If this flag is set to true then aliases will be included in the tree.
    */
    public void setIncludeAliases(boolean value)
    {
        m_bIncludeAliases = value;
    }

   /**
    * @return boolean If this flag is set to true then aliases will be included in the tree.
    */
    public boolean getIncludeAliases()
    {
        return m_bIncludeAliases;
    }

   /**
    * Includes/excludes functions in the tree.
    * 
    * @param value If this flag is set to true then functions will be included in the tree.
    */
    public void setIncludeFunctions(boolean value)
    {
        m_bIncludeFunctions = value;
    }

   /**
    * @return boolean If this flag is set to true then functions will be included in the tree.
    */
    public boolean getIncludeFunctions()
    {
        return m_bIncludeFunctions;
    }
    
    /**
     * Includes/excludes global variables in the tree.
     * 
     * @param value If this flag is set to true then global variable will be included in the tree.
     */
     public void setIncludeGlobalVariables(boolean value)
     {
         // Global variables need release V7R1M0 or later; on an older server the flag stays false
         // whatever value is passed.
         m_bIncludeGlobalVariables = m_env.atVRMOrHigher(Constants.V7R1M0) ? value : false;
     }
 
    /**
     * @return boolean If this flag is set to true then global variables will be included in the tree.
     */
     public boolean getIncludeGlobalVariables()
     {
         return m_bIncludeGlobalVariables;
     }
     
   /**
    * Includes/excludes procedures in the tree.
    * 
    * @param value If this flag is set to true then procedures will be included in the tree.
    */
    public void setIncludeProcedures(boolean value)
    {
        m_bIncludeProcedures = value;
    }

   /**
    * @return boolean If this flag is set to true then procedures will be included in the tree.
    */
    public boolean getIncludeProcedures()
    {
        return m_bIncludeProcedures;
    }

   /**
    * Includes/excludes types in the tree.
    * 
    * @param value If this flag is set to true then types will be included in the tree.
    */
    public void setIncludeTypes(boolean value)
    {
        m_bIncludeTypes = value;
    }

   /**
    * @return boolean If this flag is set to true then types will be included in the tree.
    */
    public boolean getIncludeTypes()
    {
        return m_bIncludeTypes;
    }
    
    /**
     * Includes/excludes row permissions in the tree.
     * 
     * @param value If this flag is set to true then row permissions will be included in the tree.
     */
     public void setIncludeRowPermissions(boolean value)
     {
         // Row permissions need release V7R2M0 or later; on an older server the flag stays false
         // whatever value is passed.
         m_bIncludeRowPermissions = m_env.atVRMOrHigher(Constants.V7R2M0) ? value : false;
     }
 
    /**
     * @return boolean If this flag is set to true then row permissions will be included in the tree.
     */
     public boolean getIncludeRowPermissions()
     {
         return m_bIncludeRowPermissions;
     }

   /**
    * Includes/excludes packages in the tree.
    * 
    * @param value If this flag is set to true then packages will be included in the tree.
    */
    public void setIncludeSQLPackages(boolean value)
    {
        m_bIncludeSQLPackages = value;
    }

   /**
    * @return boolean If this flag is set to true then packages will be included in the tree.
    */
    public boolean getIncludeSQLPackages()
    {
        return m_bIncludeSQLPackages;
    }

   /**
    * Includes/excludes SQL triggers in the tree.
    * 
    * @param value If this flag is set to true then SQL triggers will be included in the tree.
    */
    public void setIncludeSQLTriggers(boolean value)
    {
        m_bIncludeSQLTriggers = value;
    }

   /**
    * @return boolean If this flag is set to true then SQL triggers will be included in the tree.
    */
    public boolean getIncludeSQLTriggers()
    {
        return m_bIncludeSQLTriggers;
    }

   /**
    * Includes/excludes Native triggers in the tree.
    * 
    * @param value If this flag is set to true then Native triggers will be included in the tree.
    */
    public void setIncludeNativeTriggers(boolean value)
    {
        m_bIncludeNativeTriggers = value;
    }

   /**
    * @return boolean If this flag is set to true then Native triggers will be included in the
    *         tree.
    */
    public boolean getIncludeNativeTriggers()
    {
        return m_bIncludeNativeTriggers;
    }

   /**
    * Includes/excludes sequences in the tree.
    * 
    * @param value If this flag is set to true then sequences will be included in the tree.
    */
    public void setIncludeSequences(boolean value)
    {
        m_bIncludeSequences = value;
    }

   /**
    * @return boolean If this flag is set to true then sequences will be included in the tree.
    */
    public boolean getIncludeSequences()
    {
        return m_bIncludeSequences;
    }

   /**
    * Includes/excludes constraints in the tree.
    * 
    * @param value If this flag is set to true then constraints will be included in the tree.
    */
    public void setIncludeConstraints(boolean value)
    {
        m_bIncludeConstraints = value;
    }

   /**
    * @return boolean If this flag is set to true then constraints will be included in the tree.
    */
    public boolean getIncludeConstraints()
    {
        return m_bIncludeConstraints;
    }

    /**
    * Includes/excludes catalog views in the tree. Default is to include catalog views.
    * 
    * @param value If this flag is set to true then catalog views will be included in the tree.
    */
    public void setIncludeCatalogViews(boolean value)
    {
        m_bIncludeCatalogViews = value;
    }

   /**
    * @return boolean If this flag is set to true then catalog views will be included in the tree.
    */
    public boolean getIncludeCatalogViews()
    {
        return m_bIncludeCatalogViews;
    }

    /**
     * @param include the include to set
     */
    public void setIncludeXSRObjects(boolean include)
    {
        // XSR objects need release V7R1M0 or later; on an older server the flag stays false
        // whatever value is passed.
        m_bIncludeXSRObjects = m_env.atVRMOrHigher(Constants.V7R1M0) ? include : false;
    }

    /**
     * @return the include
     */
    public boolean getIncludeXSRObjects()
    {
        return m_bIncludeXSRObjects;
    }

    /**
     * @param include the include to set
     */
    public void setIncludeTextIndexes(boolean include)
    {
        // Text indexes are only allowed when the text search product is installed on the server;
        // otherwise the flag stays false.
        m_bIncludeTextIndexes = m_env.isOmniFindProductInstalled() ? include : false;
    }
    
    /**
     * @return the include
     */
    public boolean getIncludeTextIndexes()
    {
        return m_bIncludeTextIndexes;
    }
    
    
    /**
     * @param include the include to set
     */
    public void setIncludeColumnMasks(boolean include)
    {
        // Column masks need release V7R2M0 or later; on an older server the flag stays false
        // whatever value is passed.
        m_bIncludeColumnMasks = m_env.atVRMOrHigher(Constants.V7R2M0) ? include : false;
    }

    /**
     * @return the include
     */
    public boolean getIncludeColumnMasks()
    {
        return m_bIncludeColumnMasks;
    }


    /**
     * Sets the list of schemas to filter on. This will flush the schema filter if a value exists for it.
     * 
     * @param value the list to set.
     */
    public void setSchemaList(ArrayList<Schema> value)
    {
        // Clearing first drops any schema filter, so the list and the filter are never both set.
        clearSchemaFilter();
        // The list passed in is stored directly, so later changes the caller makes to it show
        // through here.
        m_schemaList = value;
    }
    
    public void setSchemaListToUserSchemaList() {
        // The filter and any earlier list are cleared before the lookup, so if the lookup fails
        // the list is left null rather than stale.
        clearSchemaFilter();
        try {
            // The schema list comes from the server for the current user, through a call made each
            // time this method runs.
            m_schemaList = new SchemaListManager(m_env).getUsersSchemaList().toArrayList(Schema.class) ;
        } catch (Exception e) {
            // A failure is only logged and not rethrown; callers see a null schema list instead of
            // an error.
            Utils.logException("Could not retrieve schema list", e);
        }
    }

    /**
     * gets the schema list
     * 
     * @return the list of schemas to filter on or null if none exists
     */
    public ArrayList<Schema> getSchemaList()
    {
        return m_schemaList;
    }

    /**
     * Sets the schema filter. It must be provided as an SQLIdentifier.
     * This will flush the schemaList if a value exists for it.
     * 
     * @param value the schema filter if you only want to see particular schema.
     */
    public void setSchemaFilter(SQLIdentifier value)
    {
        // Clearing first drops any schema list, so the list and the filter are never both set.
        clearSchemaFilter();
        m_schemaFilter = value;
    }

    /**
     * gets the schemaFilter
     * 
     * @return the SQLIdentifier representing the schema filter or null if none exists
     */
    public SQLIdentifier getSchemaFilter()
    {
        return m_schemaFilter;
    }

    /**
     * Clears a schema filter if it exists. Also clears the schemaList if a value exists for it.
     * 
     */
    public void clearSchemaFilter()
    {
        // Both the schema filter and the schema list are cleared together, so after this call no
        // schema restriction of either kind is set.
        m_schemaFilter = null;
        m_schemaList = null; 
    }

    /**
     * Sets the name filter.
     * 
     * @param value - the name filter
     */
    public void setNameFilter(SQLIdentifier value)
    {
        m_nameFilter = value;
    }

    /**
     * Gets the name filter.
     * 
     * @return the SQLIdentifier representing the name filter of null if none exists
     */
    public SQLIdentifier getNameFilter()
    {
        return m_nameFilter;
    }

    /**
     * Clears a name filter if it exists.
     */
    public void clearNameFilter()
    {
        // Only the name filter is cleared; the schema filter and schema list stay as they are.
        m_nameFilter = null;
    }

    /**
     * Sets whether a table in the tree should be treated as a folder. Default is true.
     * 
     * @param value the value to set
     */
    public void setTablesAreFolders(boolean value)
    {
        m_bTablesAreFolders = value;
    }

    /**
     * @return the value for tablesAreFolders
     */
    public boolean areTablesFolders()
    {
        return m_bTablesAreFolders;
    }

    /**
     * Sets whether the list should be sorted.
     * 
     * @param value the value to set
     */
    public void setSortList(boolean value)
    {
        m_bSortList = value;
    }

    /**
     * @return the value for sortList
     */
    public boolean getsortList()
    {
        return m_bSortList;
    }
}
