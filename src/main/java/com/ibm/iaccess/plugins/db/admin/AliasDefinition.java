package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;

@Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AliasDefinition extends AuimlDataBean implements TaskNotifyCompleteListener, TaskActionListener
{
    //	Help buttons on the panels
    private static final String HELP_BTN                = "HELP_BTN"; //$NON-NLS-1$

    private static final String DIALOG_NAME             = "DBF_Alias_Definition"; //$NON-NLS-1$

    private UserTaskManager     m_utmOfInvoker          = null;
    private DbObject            m_dbObj                 = null;
    private boolean             m_bReferencedObjectMustExist = false;
    private boolean             m_bModal                = false;

    // ================== Data for the rest of the panel ========================

    private SQLIdentifier m_aliasName = null;

    private SystemIdentifier    m_aliasSystemName       = null;

    private SQLIdentifier       m_aliasSchema           = null;
    private SQLIdentifier       m_tableViewDatabase     = null;
    private SQLIdentifier       m_tableViewSchema       = null;
    private SQLIdentifier       m_tableViewName         = null;
    private IdentifierOrSpecialValue     m_tableViewMember       = null;

    private ValueDescriptor[]   m_vdSystemAliasName    = null;
    private ValueDescriptor[]   m_vdAliasSchema         = null;
    private ValueDescriptor[]   m_vdAliasTableViewDatabase = null;
    private ValueDescriptor[]   m_vdAliasTableViewName  = null;
    private ValueDescriptor[]   m_vdAliasTableViewSchema= null;
    private ValueDescriptor[]   m_vdAliasTableViewMember= null;

    private String              m_sText                 = null;

    private Alias               m_workingAlias          = null;

    private boolean             m_bCreateMode           = true;

    private Script				m_script                = new Script();

    /**
     * Constructor for the alias definition panel. This panel is used by the task
     * to display a new alias being created as well as the alias being changed.
     *
     * @param env
     * @param utm
     * @param dbObj The alias, or the schema, table, partition or view the new alias is based on
     * @param referencedObjectMustExist Boolean to check if the table/view/partition
     *            has to exist before this alias can be created.
     * @param bModal Is the panel mapped to a self contained window or as a connection of the task.
     */
    public AliasDefinition(DBEnvironment env, UserTaskManager utm, DbObject dbObj, boolean referencedObjectMustExist, boolean bModal)
    {
        m_env = env;
        m_utmOfInvoker = utm;
        m_dbObj = dbObj;
        m_tableViewMember = new IdentifierOrSpecialValue();
        m_bReferencedObjectMustExist = referencedObjectMustExist;
        m_bModal = bModal;
    }

    /**
     * Loads the data and displays the alias definition panel.
     */
    public void show()
    {
        try {

            // An existing alias is read fresh before load() copies its fields into the panel.
            if (m_dbObj instanceof Alias)
                m_dbObj.retrieveData(m_env);

            // Invoke the panel.  If this panel is modal, the UTM is attached to the invoker UTM.

            // Open a panel which includes a group box with various type of fields.
            if (m_bModal) {
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, new DataBean[]{this}, null, m_utmOfInvoker,this.getClass().getClassLoader()); //$NON-NLS-1$
            } else {
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, new DataBean[]{this}, null, null,this.getClass().getClassLoader()); //$NON-NLS-1$
            }

            // Panel title.
            String          panelTitle  = null;
            String          sIconBase   = null;

            if (m_dbObj instanceof Alias)
            {
                panelTitle = Utils.mri("PANEL_TITLE_FOR_DEFINITION"); //$NON-NLS-1$
                panelTitle = MessageFormat.format(panelTitle,
                        m_dbObj.getQualifiedDisplayName(m_env),
                        m_env.getSystemAndDBForPanelTitle());

                // Alias
                sIconBase = DbObject.getIconPath(m_dbObj.getType(), m_dbObj);
            }
            else
            {
                panelTitle = Utils.mri("PANEL_TITLE_NEW_ALIAS"); //$NON-NLS-1$
                panelTitle = MessageFormat.format(panelTitle,
                        m_env.getSystemAndDBForPanelTitle());

                // New alias generic
                String sType = "AL"; //$NON-NLS-1$
                // These codes choose the "new alias" icon for the base object's kind; partitions
                // and schemas use the generic "AL" icon.
                if (m_dbObj instanceof Table)           sType = "ALIASTB"; //$NON-NLS-1$
                else if (m_dbObj instanceof View)       sType = "ALIASVW"; //$NON-NLS-1$
                sIconBase = DbObject.getIconPath(sType, null);
            }


            // Set the text for units outside of the normal data model
            m_utm.setCaptionText(DIALOG_NAME,        panelTitle);
            m_utm.setCaptionImageSrc(DIALOG_NAME, sIconBase);

            // Load the data into the panel & register listeners
            load();
            m_utm.addTaskActionListener(this);
            m_utm.addCommitListener(this);

            // Existing alias: only the text can be changed
            if (m_dbObj instanceof Alias)
            {
                // Set all fields except for the alias text to read-only.
                m_utm.setReadOnly("DBF_ALIAS_NAME"             ,  true); //$NON-NLS-1$
                m_utm.setReadOnly("DBF_ALIAS_SCHEMA_COMBO"     ,  true); //$NON-NLS-1$
                m_utm.setReadOnly("TABLE_VIEW_DATABASE"        ,  true); //$NON-NLS-1$
                m_utm.setReadOnly("DBF_TABLE_VIEW_NAME"        ,  true); //$NON-NLS-1$
                m_utm.setReadOnly("DBF_TABLE_VIEW_LIBRARY"     ,  true); //$NON-NLS-1$
                m_utm.setReadOnly("DBF_MEMBER_COMBO"           ,  true); //$NON-NLS-1$
                m_utm.setReadOnly("DBF_SYSTEM_ALIAS_NAME"      ,  true); //$NON-NLS-1$

                // Remove the table/view database if it is not set, this means
                // it is using the same database as the alias.
                if (((Alias)m_dbObj).getAliasedObjectDatabase() == null)
                {
                    m_utm.setShown("TABLE_VIEW_DATABASE",  false); //$NON-NLS-1$
                }
            }
            else
            {

                // When the alias is created on a given table, partition or view,
                //   the referenced object is fixed, so the table/view database is hidden.
                //   Otherwise the schema and table fields are inputable and tracked.
                if ( m_dbObj instanceof Table ||
                     m_dbObj instanceof TablePartition ||
                     m_dbObj instanceof View)
                {
                    m_utm.setShown("TABLE_VIEW_DATABASE",  false); //$NON-NLS-1$
                }
                else
                {
                    // Set the events for the schema and table fields.
                    m_utm.setNotifyComplete("DBF_TABLE_VIEW_LIBRARY", true); //$NON-NLS-1$
                    m_utm.addTaskNotifyCompleteListener(this, "DBF_TABLE_VIEW_LIBRARY"); //$NON-NLS-1$
                    m_utm.setNotifyComplete("DBF_TABLE_VIEW_NAME", true); //$NON-NLS-1$
                    m_utm.addTaskNotifyCompleteListener(this, "DBF_TABLE_VIEW_NAME"); //$NON-NLS-1$
                  }

                // Hide the system name field for a new alias
                m_utm.setShown("DBF_SYSTEM_ALIAS_NAME", false); //$NON-NLS-1$

                // If the referenced object must exist, its name can't be changed.
                if (m_bReferencedObjectMustExist)
                {
                    // Only read only the table name since the partition name might change
                    m_utm.setReadOnly("DBF_TABLE_VIEW_NAME", true); //$NON-NLS-1$
                 }
            }


            // Turn off the database field if the VRM does not allow this to be specified.
            if (!m_env.atVRMOrHigher(Constants.V7R1M0))
            {
                m_utm.setShown("TABLE_VIEW_DATABASE", false); //$NON-NLS-1$
            }

            // Help is not supported; hide the button.
            m_utm.setShown("HELP_BTN", false); //$NON-NLS-1$

	        m_utm.invoke();
        }
        catch (Exception e) {
            if (m_utmOfInvoker != null )
                new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
            else
                AcsMsgUtil.msg(null, e);
        }
    }

    @Override
    public void taskCompleted(TaskNotifyCompleteEvent e) {

        String listenerName;
        String value;

        listenerName    = e.getElementName();
        value           = e.getValue();


        // ==============================
        // Table/View field.
        //    Changed the list of members.
        // ==============================
        if (listenerName.equals("DBF_TABLE_VIEW_NAME"))    //$NON-NLS-1$
        {
            try {
                // Save out everything
                m_utm.storeElement("DBF_TABLE_VIEW_NAME"); //$NON-NLS-1$
                m_utm.refreshElement("DBF_TABLE_VIEW_NAME"); //$NON-NLS-1$
            } catch (Exception ex) {
                Utils.logException("TaskCompleted Of Alias Definition", ex); //$NON-NLS-1$
            }

            // Set the current pointer for the table/member/view
            DbObject    objTableOrView  = (DbObject)getUserObjectFromDescriptorList(m_vdAliasTableViewName, getAliasTableViewName());

            // Update the member list with all of the members
            try {
                this.loadTableorViewMemberCombo(objTableOrView, m_env);
            } catch (Exception ex) {
                new AuimlTaskMessage(ex, m_env, m_utm).display();
            }

            // Make sure it is refreshed.
            m_utm.refreshElement("DBF_MEMBER_COMBO"); //$NON-NLS-1$
        }

        // ==============================
        // Table/View Library field
        //    Changed the list of tables.
        // ==============================
        else if (listenerName.equals("DBF_TABLE_VIEW_LIBRARY"))    //$NON-NLS-1$
        {

            // The schema value may be typed text that is not in the list. In that case the system
            // name is built from the text.
            Schema          schemaObj = (Schema)getUserObjectFromDescriptorList(m_vdAliasTableViewSchema, value);
            DbObject        selectedObj = (DbObject)getUserObjectFromDescriptorList(m_vdAliasTableViewName, getAliasTableViewName());

            // Update the original list
            DbObjectList    tableList = new DbObjectList();
            try {
                SystemIdentifier  objSys;
                // Save out the schema field so the typed text is used below
                m_utm.storeElement("DBF_TABLE_VIEW_LIBRARY"); //$NON-NLS-1$
                if (schemaObj == null)
                    objSys = NameFactory.createSystemIdentifier(getAliasTableViewSchema(), NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA);
                else
                    objSys = schemaObj.getSystemName();

                tableList.append( DbObjectList.getTables(m_env, null, objSys) );
                tableList.append( DbObjectList.getViews(m_env, null, objSys) );
            } catch (Exception ex) {
                new AuimlTaskMessage(ex, m_env, m_utm).display();
            }

            // An empty result, or a failed lookup, clears the name and resets the members so no
            // stale table stays selected.
            if (tableList.size() == 0)
            {
                this.setAliasTableViewNameList(new ValueDescriptor[0]);
                this.setAliasTableViewName(null);
                this.resetTableorViewMemberList();
            }
            else
            {
                this.setAliasTableViewNameList(dbListToValueDescriptors(tableList, true, false));

                // If a table or view was selected before, select the first item in the new list.
                if (selectedObj != null)
                    this.setAliasTableViewName( tableList.get(0).getDisplayName());


                // To make sure the database object bean data fields are set up, get the selected field
                DbObject objTableOrView = (DbObject)getUserObjectFromDescriptorList(m_vdAliasTableViewName, getAliasTableViewName());
                try {
                    this.loadTableorViewMemberCombo(objTableOrView, m_env);
                } catch (Exception ex) {
                    new AuimlTaskMessage(ex, m_env, m_utm).display();
                }
            }

            // Make sure it is refreshed.
            m_utm.refreshElement("DBF_TABLE_VIEW_NAME"); //$NON-NLS-1$
            m_utm.refreshElement("DBF_MEMBER_COMBO"); //$NON-NLS-1$
        }
        else
        {
            AcsLogUtil.logFine("A listener was added to " + e.getElementName() + " but isn't handled in taskCompleted().");   //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    @Override
    public void actionPerformed(TaskActionEvent taskActionEvent) {
        String actionCommand = taskActionEvent.getActionCommand();

            try {
                // Force validation and storing of UI values into bean
                m_utm.storeAllElements();

   	        // Explicitly store the alias name and then the table/view field so that
   	        //   m_tableViewName holds the table/view name.
   	        m_utm.storeElement("DBF_ALIAS_NAME"); //$NON-NLS-1$
   	        m_utm.storeElement("DBF_TABLE_VIEW_NAME"); //$NON-NLS-1$
   	        // A null name means the stored field was empty or not a valid identifier. The message
   	        // is shown and the field selected before the exception.
   	        if (getTableViewName() == null) {
                	// No valid table or view name was stored.
   	        	new AuimlTaskMessage(Utils.mri("NAME_NOT_VALID"), 1,  //$NON-NLS-1$
   	        			m_utm.getCaptionText("DBF_TABLE_VIEW_NAME"), //$NON-NLS-1$
   	        			0, m_env, m_utm).display();
   	        	m_utm.setSelected("DBF_TABLE_VIEW_NAME", true); //$NON-NLS-1$
   	        	throw new IllegalUserDataException();
   	        }
            } catch (Exception ex) {
                if (actionCommand.equals("COMPLETE")) //$NON-NLS-1$
                    throw new IllegalUserDataException();
                else
                    return;
            }

        // OK action
        if (actionCommand.equals("COMPLETE")) //$NON-NLS-1$
        {
            Alias   A = this.getWorkingAlias();

            // Determine what SQL operations are needed to do what the user wants.
            //   and then execute the SQL operations.
            try {
                // The script is kept in the field, so the created/changed check below reads the
                // script that actually ran.
                m_script = A.getScript(m_env);
                // Passing true executes the whole script. A false return means the user stopped
                // it, and the exception leaves the panel open.
                if (m_script != null && !m_script.execute(true))
                {
                    // User didn't want to run the script completely so cancel out of this
                    throw new IllegalUserDataException();
                }
            } catch (Exception ex) {
                new AuimlTaskMessage(ex, m_env, m_utm).display();
                throw new IllegalUserDataException();
            }

            // A null or empty script means nothing changed, so the parent is not refreshed.
            if (m_script != null && m_script.size() > 0) {
                // Operations of kind 600 are taken as a sign of object creation and give the
                // "created" refresh message. Otherwise the message is "changed".
                if(m_script.getScriptOperations(600).size() > 0) {
                    String sRefreshMsg = Utils.mri("OBJECT_CREATED"); //$NON-NLS-1$
                    sRefreshMsg = MessageFormat.format(sRefreshMsg, A.getQualifiedDisplayName(m_env));
                    refreshParent(m_utmOfInvoker, sRefreshMsg);
                }
                else {
                    String sRefreshMsg = Utils.mri("OBJECT_CHANGED"); //$NON-NLS-1$
                    sRefreshMsg = MessageFormat.format(sRefreshMsg, A.getQualifiedDisplayName(m_env));
                    refreshParent(m_utmOfInvoker, sRefreshMsg);
                }
            }
        }
        else if (actionCommand.equals("SHOW_SQL_BTN"))    //$NON-NLS-1$
            try {
                // Show the generated SQL statement based on the user data.
                this.verifyChanges();
                // verifyChanges rebuilds the working alias first, so the shown SQL matches the
                // fields as they are now.
                Script script = getWorkingAlias().getScript(m_env);
                if (script == null || !script.show(this.getSwingContainer()))
                    new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null, 0, m_env, m_utm).display(); //$NON-NLS-1$
            } catch (Exception ex) {
                    new AuimlTaskMessage(ex, m_env, m_utm).display();
            }

    }

    public String getAliasName() {
        return identifierToDisplay(m_aliasName);
    }

    public void setAliasName(String name) throws IllegalUserDataException {
        m_aliasName = userInputToSQLIdentifier(name);
    }

    public String getAliasSchema() {
        return identifierToDisplay(m_aliasSchema);
    }

    public void setAliasSchema(String value) throws IllegalUserDataException {
        m_aliasSchema = userInputToSQLIdentifier(value);
    }

    public ValueDescriptor[] getAliasSchemaList() {
        return m_vdAliasSchema;
    }

    public SQLIdentifier getTableViewName() {
        return m_tableViewName;
    }

    public String getAliasTableViewName() {
        return identifierToDisplay(m_tableViewName);
    }

    public void setAliasTableViewName(String value) throws IllegalUserDataException {
        // This setter uses the OrNull form, so a null or empty value leaves the name null. The
        // null check in actionPerformed relies on that.
        m_tableViewName = userInputToSQLIdentifierOrNull(value);
    }

    public ValueDescriptor[] getAliasTableViewNameList() {
        return m_vdAliasTableViewName;
    }

    public void setAliasTableViewNameList(ValueDescriptor[] m_vdAliasTableViewName) {
        this.m_vdAliasTableViewName = m_vdAliasTableViewName;
    }

    public String getAliasTableViewDatabase() {
        return identifierToDisplay(m_tableViewDatabase);
    }

    public void setAliasTableViewDatabase(String value) throws IllegalUserDataException {
        // The value is trimmed before the NOT_SPECIFIED label is compared, so padded display text
        // still clears the database.
        if (value != null && value.trim().equals(Utils.mri("NOT_SPECIFIED"))) //$NON-NLS-1$
            m_tableViewDatabase = null;
        else
            m_tableViewDatabase = userInputToSQLIdentifierOrNull(value);
    }

    public ValueDescriptor[] getAliasTableViewDatabaseList() {
        return m_vdAliasTableViewDatabase;
    }

    public void setAliasTableViewDatabaseList(ValueDescriptor[] m_vdAliasTableViewDatabase) {
        this.m_vdAliasTableViewDatabase = m_vdAliasTableViewDatabase;
    }

    public String getAliasTableViewSchema() {
        return identifierToDisplay(m_tableViewSchema);
    }

    public void setAliasTableViewSchema(String value) throws IllegalUserDataException {
       m_tableViewSchema = userInputToSQLIdentifier(value);
    }

    public ValueDescriptor[] getAliasTableViewSchemaList() {
        return m_vdAliasTableViewSchema;
    }

    public void setAliasTableViewSchemaList(ValueDescriptor[] m_vdAliasTableViewSchema) {
        this.m_vdAliasTableViewSchema = m_vdAliasTableViewSchema;
    }

    public String getAliasTableViewMember()
    {
        if (m_tableViewMember == null)
            return ""; //$NON-NLS-1$

        else if (m_tableViewMember.hasValue())
        {
            // Special values are shown as translated labels, so the setter below must map the same
            // labels back.
            if (m_tableViewMember.getValue().equals("*FIRST"))  //$NON-NLS-1$
                return Utils.mri("FIRST_PARTITION"); //$NON-NLS-1$

            else if (m_tableViewMember.getValue().equals("*ALL"))    //$NON-NLS-1$
                return Utils.mri("ALL_PARTITIONS");    //$NON-NLS-1$

        }
        // When the member holds a name, or a special value other than *FIRST or *ALL, its display
        // text is returned.
        return m_tableViewMember.toDisplay();
    }

    public void setAliasTableViewMember(String value) throws IllegalUserDataException {
        if (m_tableViewMember == null)
            m_tableViewMember = new IdentifierOrSpecialValue();

        // Translated labels are matched exactly, with no trim. Any other text is parsed as a
        // system identifier and may throw IllegalUserDataException.
        if (value.equals(Utils.mri("FIRST_PARTITION")))            //$NON-NLS-1$
            m_tableViewMember.setValue("*FIRST");    //$NON-NLS-1$

        else if (value.equals(Utils.mri("ALL_PARTITIONS")))    //$NON-NLS-1$
            m_tableViewMember.setValue("*ALL");        //$NON-NLS-1$
        else
    	    m_tableViewMember.setName(userInputToSystemIdentifier(value));
    }

    public ValueDescriptor[] getAliasTableViewMemberList() {
        return m_vdAliasTableViewMember;
    }

    public void setAliasTableViewMemberList(ValueDescriptor[] m_vdAliasTableViewMember) {
        this.m_vdAliasTableViewMember = m_vdAliasTableViewMember;
    }

    public String getAliasText() {
        return m_sText;
    }

    public void setAliasText(String value) throws IllegalUserDataException {
        // Text or comment is limited to 50 by the validator; invalid input throws
        // IllegalUserDataException.
        m_sText = Utils.validateTextOrComment(value, 50, m_env);
    }

    public ValueDescriptor[] getSystemAliasNameList() {
        return m_vdSystemAliasName;
    }

    public void setSystemAliasName(String value) throws IllegalUserDataException {
        m_aliasSystemName = userInputToSystemIdentifier(value);
    }

    public String getSystemAliasName() {
        return identifierToDisplay(m_aliasSystemName);
    }

    public Alias getWorkingAlias() {
        return m_workingAlias;
    }

    @Override
    public void verifyChanges() throws IllegalUserDataException {
        try {
            // If we are in create mode, create a new alias object.  If not in create mode, then clone the object
            //   so we have a working copy of the user's changes.  This is then used at commit time to update
            //   the Alias object we are viewing.
            if (m_bCreateMode) {
                // Look up the selected table or view to get its type.
                DbObject tableOrView =  (DbObject)getUserObjectFromDescriptorList(m_vdAliasTableViewName, getAliasTableViewName());
                m_workingAlias =  DbObjectFactory.createAlias(m_aliasName, m_aliasSchema);
                m_workingAlias.setText(m_sText);
                m_workingAlias.setAliasedObjectType(tableOrView == null ? null : tableOrView.getType());
                m_workingAlias.setAliasedObjectDatabase(m_tableViewDatabase);
                m_workingAlias.setAliasedObjectSchema(m_tableViewSchema);
                m_workingAlias.setAliasedObjectName(m_tableViewName);
                m_workingAlias.setAliasedObjectPartition(m_tableViewMember);
            } else {
                // In change mode the clone is the working copy, and only the text is copied across
                // because the other fields are read-only. setClone keeps the original for
                // comparison when the ALTER script is built.
                m_workingAlias = (Alias)m_dbObj.clone();
                m_workingAlias.setText(m_sText);
                m_workingAlias.setClone((Alias) m_dbObj);
                m_workingAlias.setState(DbObject.State.ALTER);
            }
        } catch (Exception e) {
            // Any failure becomes a user-data exception carrying only the message, so the
            // framework treats it as a validation error.
            throw new IllegalUserDataException(e.getMessage());
        }
    }

    @Override
    public void load() {

        // Clear out previous data.
        m_vdAliasSchema = new ValueDescriptor[0];
        m_vdAliasTableViewDatabase = new ValueDescriptor[0];
        m_vdAliasTableViewName = new ValueDescriptor[0];
        m_vdSystemAliasName = new ValueDescriptor[0];
        m_vdAliasTableViewSchema = new ValueDescriptor[0];
        m_vdAliasTableViewMember = new ValueDescriptor[0];
        m_sText = ""; //$NON-NLS-1$

        // Both a null object and a schema count as creating a new alias from scratch.
        if (m_dbObj == null || m_dbObj instanceof Schema)
        {
            // Add the databases to the list if the VRM is correct.
            loadDatabaseList();

            // Get the list of schemas
            try {
                DbObjectList schemaList = new SchemaListManager(m_env).getUsersSchemaList();
                m_vdAliasSchema = dbListToValueDescriptors(schemaList, true, false);
                m_vdAliasTableViewSchema = dbListToValueDescriptors(schemaList, true, false);
            } catch (Exception e) {
                Utils.logException("Could not retrieve schema list", e); //$NON-NLS-1$
            }

            // Determine current schema
            if (m_dbObj == null && m_vdAliasSchema.length > 0) {
                m_dbObj = (Schema) m_vdAliasSchema[0].getUserObject();
            }
            // When no schema list could be read, the panel opens with empty lists and no defaults.
            if (m_dbObj == null) {
                AcsLogUtil.logFine("No schema information!"); //$NON-NLS-1$
                return;
            }

            // Use the current schema for the alias and to scope the search
            //     for the TABLE/VIEW names.
            m_aliasSchema = m_dbObj.getName();
            m_tableViewSchema = m_dbObj.getName();

            // Let's get a list of tables and views which can be referenced
            //    in the given user schema.
            Schema      schemaToUse = (Schema)m_dbObj;
            DbObjectList tableList = new DbObjectList();
            try {
                tableList.append( DbObjectList.getTables(m_env, null, schemaToUse.getSystemName()) );
                tableList.append( DbObjectList.getViews(m_env, null, schemaToUse.getSystemName()) );
		    } catch (Exception e) {
                Utils.logException("Load Of Alias Definition Bean", e); //$NON-NLS-1$
            }

		    // With no tables or views, the member combo still gets its single FIRST_PARTITION
		    // entry.
		    if (tableList.size() == 0)
		    {
		        m_vdAliasTableViewName = new ValueDescriptor[0];
                this.resetTableorViewMemberList();
		    }
		    else
		    {
		        m_vdAliasTableViewName = dbListToValueDescriptors(tableList, true, false);
		        // The first table or view is preselected, matching the member list loaded just
		        // after.
		        m_tableViewName = tableList.get(0).getName();

                // To make sure the database object bean data fields are set up, get the selected field
		        try
                {
                    this.loadTableorViewMemberCombo(tableList.get(0), m_env);
                } catch (Exception e)
                {
                    Utils.logException("Load Of Alias Definition Bean", e); //$NON-NLS-1$
                }

		    }
        }

        // ============================================
        // Create Alias on Table, View or Table Partion
        // ============================================
        else if (m_dbObj instanceof Table || m_dbObj instanceof TablePartition || m_dbObj instanceof View) {

                // Get the list of schemas
                DbObjectList  schemaList = new DbObjectList();
                try {
                    schemaList = new SchemaListManager(m_env).getUsersSchemaList();
                    m_vdAliasSchema = dbListToValueDescriptors(schemaList, true, false);
                } catch (Exception e) {
                    Utils.logException("Could not retrieve schema list", e); //$NON-NLS-1$
                }

                // Set the alias schema to the table's or view's parent schema
                m_aliasSchema = m_dbObj.getSchema();

                Schema selectedSchema;

                // If we found a match, use that instead.  That one will have
                //   additional information about the object.
                selectedSchema = DbObjectFactory.createSchema(m_dbObj.getSchema(), m_dbObj.getSystemSchema());
                try {
                    // An entry from the user's schema list carries more data. Otherwise the
                    // schema's own data is fetched, and if that fails the bare schema is kept.
                    Schema matchingSchema = (Schema)schemaList.get(selectedSchema);
                    if (matchingSchema != null)
                        selectedSchema = matchingSchema;
                    else
                        selectedSchema.retrieveData(m_env);
                } catch (Exception e) {
                    Utils.logException("Error getting schema object", e); //$NON-NLS-1$
                }

                m_vdAliasTableViewSchema = dbObjectsToValueDescriptors(true, selectedSchema);
                m_tableViewSchema = m_dbObj.getSchema();

                // Fill the Table/View combo with the current item.  Get the object we will be using
                DbObjectList tableList = new DbObjectList();

                DbObject    selectedObj = m_dbObj;

                if (m_dbObj instanceof TablePartition )
                {
                    // A partition has no list entry of its own, so its owning table fills the name
                    // combo and the partition becomes the one member.
                    selectedObj = ((TablePartition)m_dbObj).getTableObject();
                }
                tableList.add(selectedObj);

		        this.setAliasTableViewNameList(dbListToValueDescriptors(tableList, true, false));

                m_tableViewName = selectedObj.getName();

                // If a partition is to be used,
                //    create the member list with the one
                //    field which needs to be selected.
                if (m_dbObj instanceof TablePartition)
                {
                    // Put current item into the table member list.
                    m_tableViewMember = new IdentifierOrSpecialValue(((TablePartition)m_dbObj).getName(), false /*value*/);

                    this.setAliasTableViewMemberList( new ValueDescriptor[1]);
                    m_vdAliasTableViewMember[0] = new ValueDescriptor(this.newDescriptorName(), m_tableViewMember.toDisplay());
                    m_vdAliasTableViewMember[0].setImageSrc(DbObject.getIconPath(m_dbObj.getType(), m_dbObj));
                }
                else
                {
                    // To make sure the database object bean data fields are set up, get the selected field
                    try
                    {
                        // A table or view passed in directly gets its full member list.
                        this.loadTableorViewMemberCombo(m_dbObj, m_env);
                    } catch (Exception e)
                    {
                        Utils.logException("Load Of Alias Definition Bean", e); //$NON-NLS-1$
                    }
                }

        }

        // ================================
        // Modify Alias regardless of parent
        // ================================
        else if (m_dbObj instanceof Alias)
        {
            // Leaving create mode makes verifyChanges clone this alias instead of building a new
            // one.
            m_bCreateMode = false;

            Alias  alias = (Alias)m_dbObj;

            m_aliasName = alias.getName();

            // Get the user's schemas
            DbObjectList  schemaList = new DbObjectList();
            try {
                schemaList = new SchemaListManager(m_env).getUsersSchemaList();
            } catch (Exception e) {
                Utils.logException("Error getting schema info", e); //$NON-NLS-1$
            }

            // Get the current schema selected for use with the alias
            Schema selectedSchema = DbObjectFactory.createSchema(alias.getSchema(), alias.getSystemSchema());
            try {
                Schema matchingSchema = (Schema)schemaList.get(selectedSchema);
                if (matchingSchema != null)
                    selectedSchema = matchingSchema;
                else
                    selectedSchema.retrieveData(m_env);
            } catch (Exception e) {
                Utils.logException("Error getting schema object", e); //$NON-NLS-1$
            }

            m_vdAliasSchema = dbObjectsToValueDescriptors(true, selectedSchema);
            m_aliasSchema = alias.getSchema();

            m_aliasSystemName = alias.getSystemName();
            // Each read-only field gets one descriptor holding the current value, so the combo
            // shows it without a lookup.
            m_vdSystemAliasName = new ValueDescriptor[1];
            m_vdSystemAliasName[0] = new ValueDescriptor(this.newDescriptorName(), this.identifierToDisplay(m_aliasSystemName));

            // Table or View referenced by the alias
            m_tableViewName = alias.getAliasedObjectName();
            m_vdAliasTableViewName = new ValueDescriptor[1];
            m_vdAliasTableViewName[0] = new ValueDescriptor(this.newDescriptorName(), this.identifierToDisplay(m_tableViewName));
            m_vdAliasTableViewName[0].setImageSrc(DbObject.getIconPath(alias.getAliasedObjectType(), null));

            // Get the schema of the object referenced by the alias
            selectedSchema = null;
            try {
                // If creating or fetching the referenced schema fails, selectedSchema is reset to
                // null so that the text fallback below is used.
                selectedSchema = DbObjectFactory.createSchema(alias.getAliasedObjectSchema());

                Schema matchingSchema = (Schema)schemaList.get(selectedSchema);
                if (matchingSchema != null)
                    selectedSchema = matchingSchema;
                else
                    selectedSchema.retrieveData(m_env);
            } catch (Exception e) {
                Utils.logException("Error getting schema object", e); //$NON-NLS-1$
                selectedSchema = null;
            }

            if (selectedSchema == null){
                // If nothing is selected for some reason, fill in the text box
                //   version of the schema so at least we can see something.
                m_vdAliasTableViewSchema = new ValueDescriptor[1];
                m_vdAliasTableViewSchema[0] = new ValueDescriptor(newDescriptorName(), identifierToDisplay(alias.getAliasedObjectSchema()));
            } else {
                m_vdAliasTableViewSchema = dbObjectsToValueDescriptors(true, selectedSchema);
            }

            // Database
            // Only fill in the database if it isn't a local database.
            // If it is local, don't fill it in anywhere.
            m_tableViewDatabase = alias.getAliasedObjectDatabase();
            // A null database means the alias points into its own database, and show() hides the
            // field.
            if (m_tableViewDatabase != null)
            {
                m_vdAliasTableViewDatabase = new ValueDescriptor[1];
                m_vdAliasTableViewDatabase[0] = new ValueDescriptor(this.newDescriptorName(), identifierToDisplay(m_tableViewDatabase));
                String sImagePath = null;
                try {
                    Database database = DbObjectFactory.createDatabase(m_tableViewDatabase);
                    database.retrieveData(m_env);
                    sImagePath = DbObject.getIconPath(database.getType(), database);
                } catch (Exception ex) {
                    Utils.logException("Failed to retrieve database info", ex); //$NON-NLS-1$
                    // If the database lookup fails, a generic database icon is used so the entry
                    // still shows an icon.
                    sImagePath = DbObject.getIconPath("DATABASE", null); //$NON-NLS-1$
                }

                m_vdAliasTableViewDatabase[0].setImageSrc(sImagePath);
            }

            m_tableViewSchema = alias.getAliasedObjectSchema();

            // Create the member list with the referenced partition or special value.
            m_tableViewMember = alias.getAliasedObjectPartition();
            this.setAliasTableViewMemberList( new ValueDescriptor[1]);
            m_vdAliasTableViewMember[0] = new ValueDescriptor(this.newDescriptorName(), getAliasTableViewMember());

            // Only a named partition gets the partition icon; *FIRST and *ALL are left without
            // one.
            if (alias.getAliasedObjectPartition().hasName())
                m_vdAliasTableViewMember[0].setImageSrc(DbObject.getIconPath("HASHPARTITION", null)); //$NON-NLS-1$

            m_sText = alias.getText();
        }
    }

    // helper method to load Database RDB list
    private void loadDatabaseList() {
        try
        {
            // Below this level the database list stays empty, and show() hides the database field.
            if (m_env.atVRMOrHigher(Constants.V7R1M0))
            {
                DbObjectList databaseList;
                databaseList = DbObjectList.getDatabases(m_env, null, false);
                m_vdAliasTableViewDatabase = dbListToValueDescriptors(databaseList, true, true);
                // Index 0 is relabelled NOT_SPECIFIED. setAliasTableViewDatabase turns that label
                // back into a null database, meaning the alias's own database.
                m_vdAliasTableViewDatabase[0].setTitle(Utils.mri("NOT_SPECIFIED")); //$NON-NLS-1$
            }
        } catch (Exception e) {
            Utils.logException("Failed to retrieve RDB list", e); //$NON-NLS-1$
        }
    }


    /**
     * Load the appropriate member list depending on the object.
     *
     * @param dbObj
     * @param env
     * @throws Exception If the member list could not be loaded; the list is reset first.
     */
    public void loadTableorViewMemberCombo(DbObject dbObj, DBEnvironment env) throws Exception
    {
        if (dbObj == null)
        {
            // Also reached from the table/view name listener when the typed name matches no list
            // entry, so the member combo always holds one entry.
            this.resetTableorViewMemberList();
            return;
        }

        try {

            // The member list comes back as descriptors, and index 0 is read below without a
            // length check.
            m_vdAliasTableViewMember = this.fileMembersToValueDescriptors(dbObj, true, env);

            // For a partitioned table, the first entry means all partitions
            if ((dbObj != null) && (dbObj.getType().equals("TB")) && ((Table)dbObj).isPartitioned()) //$NON-NLS-1$
                m_vdAliasTableViewMember[0].setTitle(Utils.mri("ALL_PARTITIONS")); //$NON-NLS-1$

            // Make sure something is selected
            this.setAliasTableViewMember(m_vdAliasTableViewMember[0].getTitle());
        } catch (Exception e) {
            // Something occurred, we'll reset the lists
            this.resetTableorViewMemberList();
            // The reset runs before the rethrow, so the caller still finds a one-entry member list
            // when it shows the error.
            throw e;
        }
    }

    /**
     * Reset the member list so something shows up.
     */
    public void resetTableorViewMemberList()
    {
        // Always one entry, so callers may read index 0 without a length check.
        m_vdAliasTableViewMember = new ValueDescriptor[1];
		m_vdAliasTableViewMember[0] = new ValueDescriptor(this.newDescriptorName(), Utils.mri("FIRST_PARTITION") ); //$NON-NLS-1$
		// This stores the translated title, not "*FIRST", so a later getAliasTableViewMember
		// returns the stored text as it stands.
		m_tableViewMember.setValue(m_vdAliasTableViewMember[0].getTitle());
    }
}
