/*
 * Supplies a lazily expanded tree of database objects to a UI framework, which stores the node
 * being expanded through setGenericTreeTreeParent and then asks getGenericTreeChildren for its
 * children. The first request runs retrieveData, which fills the shared m_list from one catalog
 * query for tables, views and indexes plus a separate retrieval for each other included kind.
 * Later expansions filter that list, apart from the deepest level, which fetches related objects
 * on each call. The parent's expansion level picks the kind of child node, and refresh resets the
 * list and flags so the next request reloads.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.SelectSchemas;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class implements a DB Tree for AUIML use.
 */
 
@Copyright(
"Licensed Materials - Property of IBM\n" +
"5733-XJ1\n" +
"(C) Copyright IBM Corp. 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AuimlTreeBean extends AuimlDataBean implements TaskActionListener {

    /**
     * Expansion-level tags stored in each node. getGenericTreeChildren compares the parent's tag
     * to pick the kind of children: A yields schema nodes, B one folder per included kind, C the
     * folder's objects, and D index and view folders. Any other tag falls to the related-objects
     * branch, whose nodes carry F.
     */
    public  static final String ROOT_LEVEL_NODE = "A";
    public  static final String SCHEMA_LEVEL_NODE = "B";
    public  static final String FIRST_OBJECT_LEVEL_NODE = "C";
    public  static final String SECOND_OBJECT_LEVEL_NODE = "D";
    public  static final String THIRD_OBJECT_LEVEL_NODE = "E";
    public  static final String FOURTH_OBJECT_LEVEL_NODE = "F";
    /**
     * Starting value of the current level while the tree has not been expanded; it matches none of
     * the A to D comparisons.
     */
    public  static final String INVALID_LEVEL_NODE = "Z";

    public  static final String ROOT = "ROOT";  // value used as the DB object type for the root node
    public  static final String NOTACONTAINER = "NOTACONTAINER";  // value used as the container type for non-container objects
    /**
     * Container types for the constraints and types folders. Each gathers several object types,
     * listed in the folder-level filter, under one folder and uses a fixed icon path.
     */
    public  static final String CONSTRAINT_FOLDER = "ConstraintsFolder";
    public  static final String TYPE_FOLDER = "TypesFolder";

    /**
     * Decides which object kinds are included and holds the schema filter or list, the name
     * filter, the sorting and the selection callback; it is read on every expansion and retrieval.
     */
    private AuimlTreeBeanOptions m_options = null;
    /**
     * Node being expanded, set by setGenericTreeTreeParent; null means the framework is asking for
     * the top row.
     */
    private NodeDescriptor  m_ndParent = null;

    /**
     * Becomes true once children have been returned; while false, the parent's expansion level is
     * not read.
     */
    public  boolean         m_bTreeExpanded = false;
    /**
     * Guards retrieveData so the catalog is read once; refresh resets it so the next expansion
     * reads again.
     */
    public  boolean         m_bDataRetrieved = false;
    /**
     * Every object retrieved for all schemas. The folder level filters it by schema and type, and
     * getSchemaNodes can derive the schema list from it.
     */
    public  DbObjectList    m_list = new DbObjectList();

    // strings for the generic tree override methods
    public  String  m_schemas = null;
    /**
     * Translated labels filled by load; each is both the text shown on a folder node and the last
     * part of that node's name.
     */
    public  String  m_tables_message = null;
    public  String  m_views_message = null;
    public  String  m_indexes_message = null;
    public  String  m_triggers_message = null;
    public  String  m_sequences_message = null;
    public  String  m_aliases = null;
    public  String  m_functions = null;
    public  String  m_procedures = null;
    public  String  m_types = null;
    public  String  m_table_message = null;
    public  String  m_view_message = null;
    public  String  m_index_message = null;
    public  String  m_constraints = null;
    public  String  m_globalVariables = null;
    public  String  m_XSRObjects = null;
    public  String  m_textIndexes = null;
    public  String  m_no_objects_found = null;
    public  String  m_rowPermissions = null;
    public  String  m_columnMasks = null;

    /**
     * Last selection passed to setGenericTreeSelection, returned as is by getGenericTreeSelection.
     */
    private NodeDescriptor[] m_ndGenericTreeSelection;
    private String          m_containerName = null; // name to prepend to button actions in case multiple trees

    /**
     * Constructor
     *
     * @param env               Environment for this tree.
     */
    public AuimlTreeBean( DBEnvironment env, AuimlTreeBeanOptions options, String containerName ) throws Exception
    {
        m_env = env;
        m_options = options;
        // A null container name adds no prefix; otherwise a dot is appended, so container name
        // Tree1 makes the refresh command Tree1.REFRESH_BTN.
        m_containerName = (containerName == null ? "" : (containerName + "."));
        // Runs after m_options is set; load itself only fills the translated labels.
        load();
    }

    /**
     * Returns the tree children.
     */
    public NodeDescriptor[] getGenericTreeChildren() throws Exception
    {
        NodeDescriptor[] acsSchemas = null;

        // The first call loads m_list whatever node is being expanded. The flag is set only after
        // retrieveData returns, so if it throws, the next call tries again.
        if (!m_bDataRetrieved) {
            retrieveData();
            m_bDataRetrieved = true;
        }

        // The cast assumes every parent node was built by this class, which holds for all nodes
        // returned below.
        String currentLevel = INVALID_LEVEL_NODE;
        if (m_bTreeExpanded && (m_ndParent != null))
            currentLevel = ((AuimlTreeBeanNodeDescriptor)m_ndParent) .getExpansionLevel();

        // if the parent node is null, we are at row 0 of the result table
        if (m_ndParent == null)
        {
            String nodeName = m_schemas;
            // With no retrieved objects, the root still shows the schemas label if the schema list
            // holds at least one entry. Each schema is checked with *USE authority until one
            // passes; a schema that fails the check is skipped.
            if (m_list.size() == 0)
            {
                boolean someSchemaExists = false;
                // Need to make sure that some schema exists if schemaList is passed in
                if (m_options.getSchemaList() != null)
                {
                    for (Iterator iter = (m_options.getSchemaList()).iterator(); iter.hasNext(); )
                    {
                        Schema tmpSchema = (Schema) iter.next();
                        try
                        {
                            // Passing *USE checks that the schema can be used; a failure shows up
                            // as an exception, which the catch below treats as an unusable schema.
                            Utils.checkSchema(m_env, tmpSchema.getSystemName(), "*USE");
                            someSchemaExists = true;
                            break;
                        }
                        catch (Exception e)
                        {
                            // this schema is not usable, check the next one
                        }
                    }
                }

                // With an empty list and either no schema list or no schema passing the check, the
                // root is labelled with the no-objects-found text instead.
                nodeName = someSchemaExists ? m_schemas : m_no_objects_found;
            }

            // The root is the only top-level child: its name and container type are both ROOT, it
            // is not a leaf, and it carries level A, so expanding it produces schema nodes.
            acsSchemas = new AuimlTreeBeanNodeDescriptor[] {
                new AuimlTreeBeanNodeDescriptor( ROOT, nodeName, "mrm_resources/icons/libraries.gif", false, null, ROOT_LEVEL_NODE, ROOT)
            };
            // From now on the parent's level is read, so later calls reach the level branches
            // below.
            m_bTreeExpanded = true;

            return acsSchemas;
        }
        else if ( currentLevel.equals(ROOT_LEVEL_NODE) )
        {
            // Schema nodes carry level B and the schema object, which the folder level uses to
            // match objects to their schema.
            ArrayList<AuimlTreeBeanNodeDescriptor> arrayList = getSchemaNodes();
            m_bTreeExpanded = true;

            return arrayList.toArray(new NodeDescriptor[arrayList.size()]);
        }
        else if ( currentLevel.equals(SCHEMA_LEVEL_NODE) )
        {
            ArrayList<NodeDescriptor> list = new ArrayList<NodeDescriptor>();

            // The schema object is copied onto every folder so the folder level can compare each
            // object's schema against it.
            DbObject      dbo = ((AuimlTreeBeanNodeDescriptor)m_ndParent).getDatabaseObject();
            // A folder's name is the schema node's name, a dot and the translated label, so MYLIB
            // and Tables give MYLIB.Tables; only the label is shown.
            String          displayName = m_ndParent.getName().trim() + ".";
            String          type;

            String          iconPath;
            String          name;
            AuimlTreeBeanNodeDescriptor node;

            // Important note: using the display name in the containers node name.

            if (m_options.getIncludeAliases())
            {
                // Folders are added in this fixed order when their option is on. Each folder's
                // container type is the type code that the folder level matches objects against.
                type = "AL";
                name = displayName + m_aliases;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_aliases,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeColumnMasks())
            {
                type = "COLUMNMASK";
                name = displayName + m_columnMasks;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_columnMasks,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeConstraints())
            {
                // The constraints folder uses a fixed icon path instead of DbObject.getIconPath,
                // as does the types folder below.
                type = CONSTRAINT_FOLDER;
                name = displayName + m_constraints;
                iconPath = "mrm_resources/icons/constraintsfolder16.gif";
                node = new AuimlTreeBeanNodeDescriptor( name, m_constraints,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeFunctions())
            {
                type = "FU";
                name = displayName + m_functions;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_functions,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeGlobalVariables())
            {
                type = "GLOBALVARIABLE";
                name = displayName + m_globalVariables;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_globalVariables,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeIndexes())
            {
                type = "IX";
                name = displayName + m_indexes_message;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_indexes_message,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeProcedures())
            {
                type = "PR";
                name = displayName + m_procedures;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_procedures,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeRowPermissions())
            {
                type = "ROWPERMISSION";
                name = displayName + m_rowPermissions;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_rowPermissions,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeSequences())
            {
                type = "SEQUENCE";
                name = displayName + m_sequences_message;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_sequences_message,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeTables())
            {
                type = "TB";
                name = displayName + m_tables_message;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_tables_message,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }
            
            // One triggers folder serves both SQL and native triggers; retrieveData decides which
            // trigger kinds end up in m_list.
            if(m_options.getIncludeSQLTriggers() || m_options.getIncludeNativeTriggers())
            {
                type = "TRIGGER";
                name = displayName + m_triggers_message;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_triggers_message,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeTypes())
            {
            	type = TYPE_FOLDER;
                name = displayName + m_types;
                iconPath = "mrm_resources/icons/usertype_16.gif";
                node = new AuimlTreeBeanNodeDescriptor( name, m_types,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeViews())
            {
                type = "VW";
                name = displayName + m_views_message;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_views_message,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if (m_options.getIncludeXSRObjects())
            {
                type = "XSROBJECT";
                name = displayName + m_XSRObjects;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_XSRObjects,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);
            }

            if(m_options.getIncludeTextIndexes())
            {
                type = "OMNIFINDTEXTINDEX";
                name = displayName + m_textIndexes;
                iconPath = DbObject.getIconPath(type, dbo);
                node = new AuimlTreeBeanNodeDescriptor( name, m_textIndexes,
                                                                iconPath, false, dbo, FIRST_OBJECT_LEVEL_NODE, type);
                list.add(node);               
            }
            
            // Holds only folders whose option is on; with none on, the schema expands to nothing.
            acsSchemas = list.toArray(new NodeDescriptor[list.size()]);
            m_bTreeExpanded = true;

            return acsSchemas;
        }

        // handle the case of the objects inside a container node
        else if ( currentLevel.equals(FIRST_OBJECT_LEVEL_NODE) )
        {
            // The folder's container type and the schema object it was given decide which entries
            // of m_list belong under it.
            String          containerType = ((AuimlTreeBeanNodeDescriptor)m_ndParent).getContainerType();
            DbObject        containerDbo = ((AuimlTreeBeanNodeDescriptor)m_ndParent).getDatabaseObject();

            ArrayList<NodeDescriptor> list = new ArrayList<NodeDescriptor>();
            String      displayName = m_ndParent.getName().trim() + ".";
            DbObject    dbo;
            String      type;
            String      iconPath;
            boolean     isLeaf;
            AuimlTreeBeanNodeDescriptor node;

            int         index;
            int         cWhichObject = 0; // for checking if we are at the right schema level

            for (index = 0; index < m_list.size(); index++)
            {
                //get the base dbo from the list
                dbo = m_list.get(index);
                type = dbo.getType();

                //check to see if the object is in correct schema
                cWhichObject = 0;

                // An object belongs to the schema if its SQL schema equals the schema's name or
                // its system schema equals the schema's system name. A null on either side skips
                // that test.
                if ( dbo.getSchema() != null && containerDbo.getName() != null && dbo.getSchema().equals(containerDbo.getName()) )
                    cWhichObject = 1;
                if ( dbo.getSystemSchema() != null && containerDbo.getSystemName() != null && dbo.getSystemSchema().equals(containerDbo.getSystemName()) )
                    cWhichObject = 1;

                // Besides an exact type match, some folders take extra types: TB takes PF and MQ,
                // VW takes LF, AL takes ALIASTB and ALIASVW, the constraints folder takes the four
                // constraint kinds, and the types folder takes array and distinct types.
                if( cWhichObject == 1 &&
                        (containerType.equals( type ) ||
                         (
                          ( containerType.equals( "TB" ) && type.equals( "PF" )) ||
                          ( containerType.equals( "TB" ) && type.equals( "MQ" )) ||
                          ( containerType.equals( "VW" ) && type.equals( "LF" )) ||
                          ( containerType.equals( "AL" ) && type.equals( "ALIASTB" )) ||
                          ( containerType.equals( "AL" ) && type.equals( "ALIASVW" )) ||
                          ( containerType.equals( CONSTRAINT_FOLDER) && type.equals( "CHECK" )) ||
                          ( containerType.equals( CONSTRAINT_FOLDER) && type.equals( "FOREIGN KEY" )) ||
                          ( containerType.equals( CONSTRAINT_FOLDER) && type.equals( "PRIMARY KEY" )) ||
                          ( containerType.equals( CONSTRAINT_FOLDER) && type.equals( "UNIQUE" )) ||
                          ( containerType.equals( TYPE_FOLDER) && type.equals( "ARRAYTYPE" )) ||
                          ( containerType.equals( TYPE_FOLDER) && type.equals( "DISTINCTTYPE" )) )
                        ))
                {
                    // The leaf types PF and LF are displayed with icons of parent type
                    String iconType = type;
                    if (type.equals( "PF" ))
                        iconType = "TB";
                    else if (type.equals( "LF" ))
                        iconType = "VW";

                    // Only TB, MQ and PF objects can be expanded, and only when tables are shown
                    // as folders; every other object is a leaf.
                    isLeaf = true;
                    if (type.equals( "TB" ) ||
                        type.equals( "MQ" ) ||
                        type.equals( "PF" ))
                    {
                        isLeaf = !m_options.areTablesFolders();
                    }

                    String nodeName;
                    String routineName;
                    // A routine's node name uses its specific name while its label shows the
                    // signature, so routines that share a name but differ in specific name get
                    // distinct node names.
                    if (dbo instanceof Routine)
                    {
                        nodeName = displayName + ((Routine) dbo).getSpecificName().toDisplay();
                        routineName = ((Routine) dbo).getDisplayNameWithSignature(m_env);
                    }
                    else
                    {
                        // Other objects use the display name for both, giving a node name such as
                        // MYLIB.Tables.ORDERS.
                        nodeName = displayName + dbo.getDisplayName();
                        routineName = dbo.getDisplayName();
                    }

                    iconPath = DbObject.getIconPath(iconType, dbo);

                    // Create the new NodeDescriptor
                    node = new AuimlTreeBeanNodeDescriptor(nodeName, routineName, iconPath,
                                                                    isLeaf, dbo, SECOND_OBJECT_LEVEL_NODE,
                                                                    NOTACONTAINER);
                    // Object nodes carry level D and NOTACONTAINER, so an expandable one leads to
                    // the index and view folders below.
                    list.add(node);
                }
            }

            // Children keep m_list's order, which is schema, type and name when sorting is on, and
            // retrieval order otherwise.
            acsSchemas = list.toArray(new NodeDescriptor[list.size()]);
            m_bTreeExpanded = true;

            return acsSchemas;
        } // end of container section


        // handle the case of all objects which are contained within another object
        else if ( currentLevel.equals(SECOND_OBJECT_LEVEL_NODE) )
        {
            //  *** RELATED OBJECTS SECTION ***

            String          displayName = m_ndParent.getName().trim() + ".";
            // The object whose node is being expanded is given to both folders so the next level
            // can look up objects related to it.
            DbObject        sourceDbo = ((AuimlTreeBeanNodeDescriptor)m_ndParent).getDatabaseObject();

            ArrayList<NodeDescriptor> list = new ArrayList<NodeDescriptor>();

            // Without table folders this returns an empty array.
            if (m_options.areTablesFolders())
            {
                String type;
                String iconPath;

                // create the Indexes container
                type = "IX";
                iconPath = DbObject.getIconPath(type, sourceDbo);
                // The Indexes folder carries level E and container type IX, so its expansion keeps
                // related objects of type IX.
                list.add(new AuimlTreeBeanNodeDescriptor( (displayName+m_indexes_message), m_indexes_message,
                                                                iconPath, false, sourceDbo, THIRD_OBJECT_LEVEL_NODE, type));

                // create the Views container
                type = "VW";
                iconPath = DbObject.getIconPath(type, sourceDbo);
                // The Views folder's container type VW keeps related VW and LF objects at the next
                // level.
                list.add(new AuimlTreeBeanNodeDescriptor( (displayName+m_views_message), m_views_message,
                                                                iconPath, false, sourceDbo, THIRD_OBJECT_LEVEL_NODE, type));
            }

            acsSchemas = list.toArray(new NodeDescriptor[list.size()]);
            m_bTreeExpanded = true;

            // got the array of nodes to display
            return acsSchemas;
        }

        else
        {

            // Get the dbObject.  We need this so that we know what type of 
            // object we have and so that we can pass this object to the
            // DbObjectList.getRelatedObjects method.

            DbObject        sourceDbo = ((AuimlTreeBeanNodeDescriptor)m_ndParent).getDatabaseObject();

            //  *** RELATED OBJECTS SECTION ***

            DbObjectList    dboList = new DbObjectList();

            try {
                // Related objects are queried on every expansion of these folders instead of being
                // taken from m_list.
                dboList = DbObjectList.getRelatedObjects( sourceDbo, m_env );
            } catch (Exception e1) {
                throw e1;
            }


            ArrayList<NodeDescriptor> list = new ArrayList<NodeDescriptor>();

            String          displayName;
            DbObject        dbo;
            String          type;
            String          iconPath;

            int             index;

            //get the user clicked object type
            String  containerType = ((AuimlTreeBeanNodeDescriptor)m_ndParent) .getContainerType();
            displayName = m_ndParent.getName().trim() + ".";

            // loop over the list, adding nodes to the array as objects of correct type are encountered
            for (index = 0; index < dboList .size(); index++) {
                dbo = dboList .get(index);

                type = dbo.getType();
                // Keeps only related objects matching the folder's container type, also accepting
                // PF and MQ under TB and LF under VW. For example, expanding
                // MYLIB.Tables.ORDERS.Views keeps the related VW and LF entries.
                if (  containerType.equals( type ) ||
                        ( containerType.equals( "TB" ) && type.equals( "PF" )) ||
                        ( containerType.equals( "TB" ) && type.equals( "MQ" )) ||
                        ( containerType.equals( "VW" ) && type.equals( "LF" ))  )
                {
                    // The leaf types PF and LF are displayed with icons of parent type
                    String iconType = type;
                    if (type.equals( "PF" ))
                        iconType = "TB";
                    else if (type.equals( "LF" ))
                        iconType = "VW";

                    iconPath = DbObject.getIconPath(iconType, dbo);
                    // create the new NodeDescriptor
                    list.add(new AuimlTreeBeanNodeDescriptor( (displayName+dbo.getDisplayName()), dbo.getDisplayName(),
                                                                    iconPath, true, dbo, FOURTH_OBJECT_LEVEL_NODE, NOTACONTAINER));
                }
            }
            acsSchemas = list.toArray(new NodeDescriptor[list.size()]);

            // got the array of nodes to display
            return acsSchemas;
        }

    }

    /**
     * Sets the tree table parent.
     *
     * @param ndParent Parent of the current tree node.
     */
    public void setGenericTreeTreeParent(NodeDescriptor ndParent)
    {
        // getGenericTreeChildren builds children for whatever node was stored here last, so this
        // has to be set before each request.
        m_ndParent = ndParent;
    }


    /**
     * Sets the tree table parent.
     *
     * @param strParent Parent of the current tree node.  Added because Composite Controls are passing String instead of NodeDescriptor
     */
    public void setGenericTreeTreeParent(String strParent)
    {
        // Added because Composite Controls are passing String instead of NodeDescriptor
        // Do nothing for this since we really want NodeDescriptor passed in.
    }

    /**
     * Returns the selected tree nodes.
     *
     * @return NodeDescriptor[] Selected tree nodes.
     */
    public NodeDescriptor[] getGenericTreeSelection()
    {
        return m_ndGenericTreeSelection;
    }

    /**
     * Sets the selected node descriptors for this tree.
     *
     * @param ndGenericTreeSelection Selected tree nodes
     */
    public void setGenericTreeSelection(NodeDescriptor ndGenericTreeSelection[])
    {
        // The callback runs before the new selection is stored, so getGenericTreeSelection still
        // returns the old selection while it runs.
        if (m_options.getOnSelectionCallAMethod())
        {
            try
            {
                DbObject dbo = null;
                if (ndGenericTreeSelection != null && ndGenericTreeSelection.length > 0)
                {
                    // Only the first selected node's object is passed on. A null or empty
                    // selection passes null, as happens when refresh clears the selection.
                    dbo = ((AuimlTreeBeanNodeDescriptor)ndGenericTreeSelection[0]).getDatabaseObject();
                }
                callCallerOnSelectionChange(dbo);
            }
            catch (Exception e1)
            {
                // The failure is logged and the new selection is still stored below.
                Utils.logException(this.getClass().getCanonicalName() + " - Exception in setGenericTreeSelection", e1);            
            }
        }
        
        m_ndGenericTreeSelection = ndGenericTreeSelection;
    }
            
    /**
     * This method calls the caller's specified method for processing when the tree 
     * selection changes. It is called only when m_options.getOnSelectionCallAMethod
     * returns true.
     */
    private void callCallerOnSelectionChange(DbObject dbo)
    {
        if (m_options.getOnSelectionCallAMethod())
        {
            try
            {           
                // Looks up a public method with the configured name taking one DbObject parameter
                // on the configured class and invokes it on the configured instance. A missing
                // method or an exception thrown by it is logged and not propagated.
                m_options.getClassToCallOnSelection().getMethod(m_options.getMethodToCallOnSelection(),
                        DbObject.class).invoke(m_options.getObjectInstanceToCallOnSelection(), dbo);
            }
            catch (Exception e1)
            {
                Utils.logException(this.getClass().getCanonicalName() + " - Exception in callCallerOnSelectionChange", e1);            
            }
        }
    }


    /**
     * Loads the translated strings used for the tree nodes
     */
    @Override
    public void load()
    {
        // Labels are loaded once; if m_schemas is already set, later calls keep the existing
        // strings.
        if (m_schemas == null)
        {
            m_schemas = Utils.mri("SCHEMAS"); //$NON-NLS-1$
            m_types = Utils.mri("TYPES"); //$NON-NLS-1$
            m_functions = Utils.mri("FUNCTIONS"); //$NON-NLS-1$
            m_procedures = Utils.mri("PROCEDURES"); //$NON-NLS-1$
            m_aliases = Utils.mri("ALIASES"); //$NON-NLS-1$
            m_table_message = Utils.mri("TABLE"); //$NON-NLS-1$
            m_view_message = Utils.mri("VIEW"); //$NON-NLS-1$
            m_index_message = Utils.mri("INDEX"); //$NON-NLS-1$
            m_tables_message = Utils.mri("TABLES"); //$NON-NLS-1$
            m_views_message = Utils.mri("VIEWS"); //$NON-NLS-1$
            m_indexes_message = Utils.mri("INDEXES"); //$NON-NLS-1$
            m_triggers_message = Utils.mri("TRIGGERS"); //$NON-NLS-1$
            m_sequences_message = Utils.mri("SEQUENCES"); //$NON-NLS-1$
            m_constraints = Utils.mri("CONSTRAINTS"); //$NON-NLS-1$
            m_globalVariables = Utils.mri("GLOBAL_VARIABLES"); //$NON-NLS-1$
            m_XSRObjects = Utils.mri("XML_SCHEMA_REPOSITORY"); //$NON-NLS-1$
            m_textIndexes = Utils.mri("OMNIFIND_TEXT_INDEXES"); //$NON-NLS-1$
            m_rowPermissions = Utils.mri("ROW_PERMISSIONS"); //$NON-NLS-1$
            m_columnMasks = Utils.mri("COLUMN_MASKS"); //$NON-NLS-1$
            m_no_objects_found = Utils.mri("NO_OBJECTS_FOUND");
        }
    }

    /**
     * Acts only on this tree's two prefixed button commands; other commands are ignored and any
     * exception is logged.
     */
    public void actionPerformed( TaskActionEvent ev ) {

        try {
            String actionCommand = ev.getActionCommand();
            if(actionCommand.equals( m_containerName + "SELECT_SCHEMAS_BTN" )) {
                AcsLogUtil.logFine("Processing Select Schemas request");
                // The schema dialog returns true when schemas were chosen. Only then is the schema
                // list replaced by the user's list and the tree refreshed, on a new thread so this
                // handler returns without waiting.
                if ( new SelectSchemas( m_env, m_utm, true ).show() ) {
                    // If some schemas got selected, we need to refresh the tree.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            m_options.setSchemaListToUserSchemaList();
                            refresh();
                        }
                    };
                    new Thread(runnable).start();
                }
            }

            else if(actionCommand.equals( m_containerName + "REFRESH_BTN" )) {
                AcsLogUtil.logFine("Processing Tree Refresh request");
                // Here refresh runs on the calling thread, unlike after schema selection.
                refresh();
            }
        } catch(Exception e){
        	Utils.logException(this.getClass().getCanonicalName() + " - Exception in actionPerformed", e);        	
        }
    }

    /**
     * Refreshes the tree control
     */
    public void refresh() {
        // Both buttons are disabled while the tree reloads and are enabled again at the end.
        m_utm.setEnabled( m_containerName + "SELECT_SCHEMAS_BTN", false );
        m_utm.setEnabled( m_containerName + "REFRESH_BTN", false );

        // Clearing the list and both flags makes the next getGenericTreeChildren call rerun
        // retrieveData and start again from the root.
        m_list .removeAllElements();  // remember to get more data
        m_bDataRetrieved = false;
        m_bTreeExpanded = false;
        // Passing null also tells the selection callback, if enabled, that nothing is selected.
        setGenericTreeSelection(null);
        // The tree control's element name carries the same container prefix as the buttons.
        m_utm.refreshElement( m_containerName + "TREE_CTRL" );

        m_utm.setEnabled( m_containerName + "SELECT_SCHEMAS_BTN", true );
        m_utm.setEnabled( m_containerName + "REFRESH_BTN", true );
    }

    /**
     * Retrieves the data for this tree.
     */
    private void retrieveData() throws Exception
    {
        // The schema list is also passed to every per-kind retrieval below, while both filters
        // shape only the catalog query.
        SQLIdentifier   schemaFilter = m_options.getSchemaFilter();
        SQLIdentifier   nameFilter = m_options.getNameFilter();
        ArrayList       schemaList = m_options.getSchemaList();

        // The catalog file query supplies tables, indexes and views, and runs only when at least
        // one of them is included.
        if(m_options.getIncludeTables()
                || m_options.getIncludeIndexes()
                || m_options.getIncludeViews()
                ) {
            StringBuilder sqlQuery = new StringBuilder(250);

            // Records whether a WHERE clause has started, so each later condition is joined with
            // AND instead of WHERE.
            int boolWhere = 0;

            // Result columns are read by position below (1 DBXFIL, 2 DBXLB2, 3 DBXLIB, 4 DBXATR, 5
            // DBXLFI, 6 DBXUNQ, 7 DBXOWN, 8 DBXATS, 9 DBXTXT, 10 DBX_PASP, 11 DBXPART, 12
            // DBXTMPTYP), so changing the order of this select list shifts every read.
            sqlQuery.append("SELECT DBXFIL, DBXLB2, DBXLIB, DBXATR, DBXLFI, DBXUNQ, DBXOWN, DBXATS, DBXTXT, "); //$NON-NLS-1$
            sqlQuery.append("DBX_PASP, "); //$NON-NLS-1$
            sqlQuery.append("DBXPART, "); //$NON-NLS-1$
            // Below V7R3M0 a constant 'N' fills column 12, so the temporal-type read below works
            // on every release.
            sqlQuery.append(m_env.atVRMOrHigher(Constants.V7R3M0) ?
                    "DBXTMPTYP " : "'N' AS DBXTMPTYP "); //$NON-NLS-1$ //$NON-NLS-2$
            // The qualifier separator comes from the environment instead of being fixed.
            sqlQuery.append("FROM QSYS" + m_env.getSeparator() + "QADBXFIL "); //$NON-NLS-1$ //$NON-NLS-2$

            // used the schema filter if it is not null
            if (schemaFilter != null)
            {
                // A schema filter takes precedence; the schema list is used only when no filter is
                // set.
                boolWhere = 1;
                sqlQuery.append("WHERE DBXLB2 "); //$NON-NLS-1$
                // A filter with wildcard characters becomes a LIKE pattern; otherwise it becomes
                // an exact equality literal.
                if (schemaFilter.hasWildCardCharacters())
                {
                    sqlQuery.append("LIKE "); //$NON-NLS-1$
                    sqlQuery.append(schemaFilter.toSqlLiteralWithWildCard(NameOrigin.QSYS_QADBXFIL.DBXLB2));
                }
                else
                {
                    sqlQuery.append("= "); //$NON-NLS-1$
                    sqlQuery.append(schemaFilter.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLB2));
                }
                sqlQuery.append(" "); //$NON-NLS-1$
            }
            else if (schemaList != null && schemaList.size() > 0)
            {
                boolWhere = 1;
                // Each schema in the list becomes one literal, so two schemas give WHERE DBXLB2 IN
                // (first, second).
                sqlQuery.append("WHERE DBXLB2 IN ("); //$NON-NLS-1$

                for (int i = 0; i < schemaList.size(); i++)
                {
                    sqlQuery.append((i > 0) ? ", " : ""); //$NON-NLS-1$ //$NON-NLS-2$
                    sqlQuery.append(((Schema)schemaList.get(i)).getName().toSqlLiteralData(
                                            NameOrigin.QSYS_QADBXFIL.DBXLB2));
                }

                sqlQuery.append(") "); //$NON-NLS-1$
            }

            // used the name filter if it is not null
            if (nameFilter != null)
            {
                // The name filter joins whatever schema condition came before, or opens the WHERE
                // clause itself when there was none.
                sqlQuery.append((boolWhere==1) ? "AND " : "WHERE "); //$NON-NLS-1$ //$NON-NLS-2$
                boolWhere = 1;
                sqlQuery.append("DBXLFI "); //$NON-NLS-1$
                if (nameFilter.hasWildCardCharacters())
                {
                    sqlQuery.append("LIKE "); //$NON-NLS-1$
                    sqlQuery.append(nameFilter.toSqlLiteralWithWildCard(NameOrigin.QSYS_QADBXFIL.DBXLFI));
                }
                else
                {
                    sqlQuery.append("= "); //$NON-NLS-1$
                    sqlQuery.append(nameFilter.toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLFI));
                }
                sqlQuery.append(" "); //$NON-NLS-1$
            }

            // handle the relational predicate in all cases
            sqlQuery.append((boolWhere==1) ? "AND " : "WHERE "); //$NON-NLS-1$ //$NON-NLS-2$
            boolWhere = 1;
            sqlQuery.append("DBXREL = 'Y' "); //$NON-NLS-1$

            // check type filters to see if we need to add this condition as well - if all type specified, skip the filter
            if(!m_options.areAllTypesIncluded()) {
                ArrayList <String> types = new ArrayList<String>(); // list of type strings to filter on
                if (m_options.getIncludeTables())
                {
                    types.add("'TB'"); //$NON-NLS-1$
                    types.add("'PF'"); //$NON-NLS-1$
                    types.add("'MQ'"); //$NON-NLS-1$
                }
                if (m_options.getIncludeIndexes())
                {
                    types.add("'IX'"); //$NON-NLS-1$
                }
                if (m_options.getIncludeViews())
                {
                    types.add("'VW'"); //$NON-NLS-1$
                    types.add("'LF'"); //$NON-NLS-1$
                }

                if (types.size() > 0)
                {
                    sqlQuery.append("AND DBXATR IN ("); //$NON-NLS-1$

                    for( int a = 0; a < types.size(); a++) {
                        sqlQuery.append((a > 0) ? ", " : ""); //$NON-NLS-1$ //$NON-NLS-2$
                        sqlQuery.append( types.get(a) );
                    }

                    sqlQuery.append(") "); //$NON-NLS-1$
                }
            }

            sqlQuery.append((boolWhere==1) ? "AND " : "WHERE "); //$NON-NLS-1$ //$NON-NLS-2$
            // Aliases are always excluded here; they come from the separate alias retrieval below.
            sqlQuery.append("DBXATR <> 'AL' "); //$NON-NLS-1$

            // For example, a schema list of A and B with only tables included and no name filter
            // gives ... WHERE DBXLB2 IN (A, B) AND DBXREL = 'Y' AND DBXATR IN ('TB', 'PF', 'MQ')
            // AND DBXATR <> 'AL' ORDER BY DBXATR, DBXLFI, DBXLB2.
            sqlQuery.append("ORDER BY DBXATR, DBXLFI, DBXLB2"); //$NON-NLS-1$

            AcsLogUtil.logFine("Table/View/Index Query -->  " + sqlQuery.toString()); //$NON-NLS-1$

            // The statement is closed in finally. An exception from this query is not caught here
            // and propagates to getGenericTreeChildren, unlike the per-kind retrievals below.
            Statement sqlStmnt = null;
            try
            {
                sqlStmnt = m_env.getConnection().createStatement();

                ResultSet rs = sqlStmnt.executeQuery(sqlQuery.toString());
                while (rs.next())
                {
                    // The system name is trimmed before the catalog-view checks; the type code
                    // keeps its padding and is trimmed where it is compared.
                    String      systemName = rs.getString(1).trim();
                    String      type = rs.getString(4);

                    // if catalog views are being shown, add them regardless of their name
                    // else if catalog views are not being shown, make sure the file name isn't one we know is a catalog view
                    // else if catalog views are not being shown, make sure the file name doesn't start with an SYS
                    if (!m_options.getIncludeCatalogViews())
                    {
                        // With catalog views excluded, any file whose trimmed system name starts
                        // with SYS or QIDCT is skipped.
                        if ( systemName .startsWith( "SYS" ) ||         // keep this fast, add checks for other known catalog views to this check
                             systemName .startsWith( "QIDCT" ) ||
                             systemName .equals( "SYSCHKCST" ) ||
                             systemName .equals( "SYSCOLUMNS" ) ||
                             systemName .equals( "SYSCST" ) ||
                             systemName .equals( "SYSCSTCOL" ) ||
                             systemName .equals( "SYSCSTDEP" ) ||
                             systemName .equals( "SYSINDEXES" ) ||
                             systemName .equals( "SYSKEYCST" ) ||
                             systemName .equals( "SYSKEYS" ) ||
                             systemName .equals( "SYSPACKAGE" ) ||
                             systemName .equals( "SYSREFCST" ) ||
                             systemName .equals( "SYSTABLES" ) ||
                             systemName .equals( "SYSVIEWDEP" ) ||
                             systemName .equals( "SYSVIEWS" ) ||
                             systemName .equals( "SYSTRIGCOL" ) ||
                             systemName .equals( "SYSTRIGDEP" ) ||
                             systemName .equals( "SYSTRIGGER" ) ||
                             systemName .equals( "SYSTRIGUPD" ) ||
                             systemName .equals( "QIDCTP02" ) ||
                             systemName .equals( "QIDCTP10" ) ||
                             systemName .equals( "QIDCTP20" ) ||
                             systemName .equals( "QIDCTP21" ) ||
                             systemName .equals( "QIDCTP25" ) ||
                             systemName .equals( "QIDCTP30" ) ||
                             systemName .equals( "QIDCTP31" ) ||
                             systemName .equals( "QIDCTP51" ) ||
                             systemName .equals( "QIDCTP52" ) ||
                             systemName .equals( "QIDCTP53" ) ||
                             systemName .equals( "QIDCTL76" ) ||
                             systemName .equals( "QIDCTL80" ) ||
                             systemName .equals( "QIDCTL81" ) ||
                             systemName .equals( "QIDCTL82" ) ||
                             systemName .equals( "QIDCTL84" ) ||
                             systemName .equals( "QIDCTL86" ) ||
                             systemName .equals( "QIDCTL88" )                             
                           ) {
                                continue;
                            }
                    }

                    // The SQL name and SQL schema come from columns 5 and 2, and the system name
                    // and system schema from columns 1 and 3, each tagged with its catalog column.
                    // The casts below rely on the factory returning an Index for IX and a Table
                    // for TB, MQ and PF.
                    DbObject dbo = DbObjectFactory .create(
                            NameFactory.createSQLIdentifier(rs.getString(5), NameOrigin.QSYS_QADBXFIL.DBXLFI),
                            NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS_QADBXFIL.DBXLB2),
                            NameFactory.createSystemIdentifier(rs.getString(1), NameOrigin.QSYS_QADBXFIL.DBXFIL),
                            NameFactory.createSystemIdentifier(rs.getString(3), NameOrigin.QSYS_QADBXFIL.DBXLIB),
                            type
                        );

                    // set the values for DBO properties
                    
                    // DBX_PASP column -> ASP number
                    dbo .setAsp( rs.getInt(10) );
                    
                    // DBXOWN column -> Owner
                    dbo .setOwner( rs.getString(7) );
                    
                    // DBXATS column -> date object last changed
                    dbo .setLastChanged( rs.getString(8) );
                    
                    // DBXUNQ column, if it is an index -> index type
                    if ( type .trim() .equals( "IX" ) )
                        ( (Index) dbo ) .setIndexType( rs.getString(6) );
                    
                    // DBXTXT column -> description text
                    dbo .setText( rs.getString(9) );
                    
                    // Table-like types also record partitioning, where any DBXPART above zero
                    // counts, and the temporal type from the first character of column 12.
                    if ( type.trim().equals("TB") || type.trim().equals("MQ") || type.trim().equals("PF") )
                    {
                        // DBXPART column -> partitioned
                        ( (Table) dbo ) .setPartitioned( rs.getInt(11) > 0 );
                        
                        // DBXTMPTYP column -> temporal type
                        ( (Table) dbo ) .setTemporalType( Table.TEMPORAL_TYPE.whatType( rs.getString(12) .charAt(0) ));
                    }
                    
                    m_list .add(dbo);
                } // while
            } // try
            finally
            {
                Utils.closeStmt(sqlStmnt);
            }
        }

        // Get aliases if asked to
        if (m_options.getIncludeAliases())
        {
            // Each further kind is appended to m_list in its own try block, so a failure is logged
            // and the remaining kinds are still retrieved. These calls get only the schema list,
            // which may be null, and not the schema or name filter.
            try {
                m_list.append(DbObjectList.getAliases(m_env, null, null, null, schemaList));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve aliases", e );
            }
        }

        // Get constraints if asked to
        if (m_options.getIncludeConstraints())
        {
            try {
                m_list.append(DbObjectList.getCheckConstraints(m_env, null, null, null, null, schemaList, false));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve check constraints", e );
            }

            try {
                m_list.append(DbObjectList.getConstraints(m_env, null, null, null, null, null, schemaList, false));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve constraints", e );
            }
        }

        // Get routines if asked to
        if (m_options.getIncludeFunctions() || m_options.getIncludeProcedures())
        {
            // With both kinds wanted, null is passed as the routine type; with one kind, its code
            // FU or PR is passed.
            String routineType = null;
            if (m_options.getIncludeFunctions() && m_options.getIncludeProcedures())
                routineType = null;
            else if (m_options.getIncludeFunctions())
                routineType = "FU";
            else if (m_options.getIncludeProcedures())
                routineType = "PR";

            try {
                m_list.append(DbObjectList.
                    getRoutines(m_env, null, null, null, null, null, schemaList, routineType));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve routines", e );
            }
        }

        // Get types if asked to
        if (m_options.getIncludeTypes())
        {
            try {
                m_list.append(DbObjectList.getTypes(m_env, null, schemaList, null));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve types", e );
            }
        }

        // Get packages if asked to
        if (m_options.getIncludeSQLPackages())
        {
            try {
                m_list.append(DbObjectList.getSQLPackages(m_env, null, null, null, schemaList));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve SQL packages", e );
            }
        }

        // Get triggers if asked to
        if (m_options.getIncludeSQLTriggers() || m_options.getIncludeNativeTriggers())
        {
            // As with routines, null is passed when both trigger kinds are wanted, and otherwise
            // the single kind's type string.
            String triggerType = null;
            if (m_options.getIncludeSQLTriggers() && m_options.getIncludeNativeTriggers())
                 triggerType = null;
            else if (m_options.getIncludeSQLTriggers())
                triggerType = "SQL TRIGGER";
            else if (m_options.getIncludeNativeTriggers())
                triggerType = "NATIVE TRIGGER";
                
            try {
                m_list.append(DbObjectList.getTriggers(m_env, null, null, null, null, schemaList, triggerType));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve triggers", e );
            }
        }

        // Get sequences if asked to
        if (m_options.getIncludeSequences())
        {
            try {
                m_list.append(DbObjectList.getSequences(m_env, null, null, schemaList));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve sequences", e );
            }
        }

        // Get global variables if asked to
        if (m_options.getIncludeGlobalVariables())
        {
            try {
                m_list.append(DbObjectList.getGlobalVariables(m_env, null, null, schemaList));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve global variables", e );
            }
        }

        // Get XSR objects if asked to
        if (m_options.getIncludeXSRObjects())
        {
            try {
                m_list.append(DbObjectList.getXSRObjects(m_env, null, null, null, schemaList));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve XSR objects", e );
            }
        }

        // Get text indexes if asked to
        if (m_options.getIncludeTextIndexes())
        {
            try {
                m_list.append(DbObjectList.getTextIndexes(m_env, null, schemaList));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve text indexes", e );
            }
        }

        // Get row permissions if asked to
        if (m_options.getIncludeRowPermissions())
        {
            try {
                m_list.append(DbObjectList.getRowPermissions(m_env, null, null, null, schemaList));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve row permissions", e );
            }
        }

        // Get column masks if asked to
        if (m_options.getIncludeColumnMasks())
        {
            try {
                m_list.append(DbObjectList.getColumnMasks(m_env, null, null, null, schemaList));
            } catch (Exception e) {
                Utils.logException( "Failed to retrieve column masks", e );
            }
        }

        // Sort the combined list
        if (m_options.getsortList())
        {
            // Earlier sort settings are cleared first. The combined list is then ordered by system
            // schema, display type and display name, and the folder level shows objects in that
            // order.
            m_list.resetSortAttributes();
            m_list.sort(DbObjectList.SortAttribute.SYSTEM_SCHEMA,
                        DbObjectList.SortAttribute.DISPLAY_TYPE,
                        DbObjectList.SortAttribute.DISPLAY_NAME);
        }
    }

    /**
     * Builds the schema nodes under the root, sorted by display name. With neither filter nor
     * schema list, or with a wildcard filter, the schemas are the distinct system schemas found in
     * m_list. An exact filter yields a single schema, and otherwise the configured list is used.
     * Each node carries level B and container type SCHEMA.
     */
    private ArrayList <AuimlTreeBeanNodeDescriptor> getSchemaNodes() throws Exception
    {
        ArrayList <Schema> tempList = new ArrayList <Schema>();
        AuimlTreeBeanNodeDescriptor acsSchema;
        Schema schema = null;

        SQLIdentifier schemaFilter = m_options.getSchemaFilter();

        // If a wildcard is present, delegate to SchemaListManager to retrieve the information.
        if (schemaFilter == null && m_options.getSchemaList() == null || // SchemaList is used only when schemaFilter is null
            schemaFilter != null && m_options.getSchemaFilter().hasWildCardCharacters()) // Get schema details of all schemas included in the tree
        {

            // Create array list of unique system schemas used in m_list
            ArrayList <SystemIdentifier> systemSchemaFilterPattern = new ArrayList <SystemIdentifier>();
            // Collects each distinct system schema once in first-seen order, so in this case a
            // schema with no retrieved objects gets no node.
            for (int i = 0; i < m_list.size(); i++)
            {
                SystemIdentifier systemSchema = m_list.get(i).getSystemSchema();
                if (!systemSchemaFilterPattern.contains(systemSchema))
                {
                    systemSchemaFilterPattern.add(systemSchema);
                }
            }

            // Call the schemalist manager to get some detailed schema information.
            SchemaListManager slm = new SchemaListManager(m_env);
            for (int i = 0; i < systemSchemaFilterPattern.size(); i++)
            {
                // Each distinct schema is looked up once through the same SchemaListManager.
                tempList.add(slm.getSchema(systemSchemaFilterPattern.get(i)));
            }
        }
        else if (schemaFilter != null && !m_options.getSchemaFilter().hasWildCardCharacters()) // Make sure that the schema is listed even if it has no objects in it.
        {
            // If the list contains an object, then the schema exists and we
            // can get the schema details from one of the objects in the list.
            SystemIdentifier systemName = null;

            // With an exact filter, the first object's system schema names the schema; an empty
            // list still yields a node built from the filter itself.
            if (m_list.size() > 0)
            {
                DbObject obj = m_list.get(0);
                systemName = obj.getSystemSchema();
                
                // Get the schema via the SchemaListManager
                SchemaListManager slm = new SchemaListManager( m_env );
                schema = slm.getSchema( systemName );
            }
            else // Otherwise, create a schema object using the filter that was passed in
            {
                schema = DbObjectFactory .createSchema( schemaFilter );
            }
            tempList.add( schema );
        }
        else
        {
            // Reached only with no filter and a schema list set; the list is used as given.
            tempList = m_options.getSchemaList();
        }

        /*
         * Look through the returned schema list and construct the array of nodes to pass back.
         * They are sorted by display name.
         */
        ArrayList <AuimlTreeBeanNodeDescriptor> al = new ArrayList<AuimlTreeBeanNodeDescriptor>();

        if (tempList.size() > 0)
        {
            // Sort the results
            DbObjectList sortedList = new DbObjectList();
            // Copying into a new DbObjectList lets it be sorted by display name without reordering
            // tempList, which may be the options' own list.
            for (int i = 0; i < tempList.size(); i++)
            {
                sortedList.add(tempList.get(i));
            }

            sortedList.sort(DbObjectList.SortAttribute.DISPLAY_NAME);

            // Position through the sorted list to create the nodes.
            for (int i = 0; i < sortedList.size(); i++)
            {
                // The cast holds for all three sources above, since tempList only ever holds
                // Schema objects.
                schema = (Schema) sortedList.get(i);

                // create the new NodeDescriptor
                acsSchema = new AuimlTreeBeanNodeDescriptor(schema.getDisplayName(), schema.getDisplayName(),
                                                            DbObject.getIconPath(schema.getType(), schema),
                                                            false,
                                                            schema,
                                                            SCHEMA_LEVEL_NODE,
                                                            "SCHEMA");
                al.add(acsSchema);

            }
        }
        return al;
    }

}
