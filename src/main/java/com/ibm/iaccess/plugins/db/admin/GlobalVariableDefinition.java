package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.GlobalVariable;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.DataTypeBean;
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

@Copyright("Licensed Materials - Property of IBM\n"
        + "5733-XJ1\n"
        + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication "
        + "or disclosure restricted by GSA ADP Schedule Contract with "
        + "IBM Corp.\n")
public class GlobalVariableDefinition extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener
{
    /**
     * Used both as the panel name given to the task manager and as the element that receives the
     * caption image and caption text.
     */
    private static final String DIALOG_NAME = "DBF_Global_Variable_Definition" ; //$NON-NLS-1$

    private UserTaskManager m_utmOfInvoker = null ;
    private DbObject m_dbObj = null ;
    private boolean m_bModal = false ;

    private boolean m_bCreateMode = false ;
    private DataTypeBean m_dataTypeBean = null ;

    // The DBEnvironment used by preview view.
    private DBEnvironment m_previewEnv = null ;

    // Dialog Member Variables
    private SQLIdentifier m_GlobalVariableName = null ;
    private SQLIdentifier m_GlobalVariableSchema = null ;

    private ValueDescriptor[] m_vdGlobalVariablSchema = null ;

    private String m_sDefaultValue = null ;
    private ValueDescriptor[] m_vdDefaultValue = null ;

    private String m_sGlobalVariableText = null ;

    /**
     * Holds null until verifyChanges runs. The COMPLETE, SHOW_SQL_BTN and preview paths all read
     * it, so verifyChanges must have built it first.
     */
    public GlobalVariable m_globalVariableWithUpdates = null ;

    /**
     * Create a new Global Variable creation panel.
     * 
     * @param env
     * @param utmOfInvoker
     * @param dbObj
     * @param bModal
     */
    public GlobalVariableDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, Schema dbObj, boolean bModal)
    {
        // Create mode: dbObj is the schema that will hold the new variable, and load() offers its
        // name as the default schema.
        m_env = env ;
        m_utmOfInvoker = utmOfInvoker ;
        m_dbObj = dbObj ;
        m_bModal = bModal ;
        m_bCreateMode = true ;
    }

    /**
     * Create a new Global Variable Properties panel.
     * 
     * @param env
     * @param utmOfInvoker
     * @param dbObj
     * @param bModal
     */
    public GlobalVariableDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, GlobalVariable dbObj,
            boolean bModal)
    {
        // Properties mode: dbObj is the existing variable, and load() copies its name, schema,
        // text and default value into the dialog fields.
        m_env = env ;
        m_utmOfInvoker = utmOfInvoker ;
        m_dbObj = dbObj ;
        m_bModal = bModal ;
        m_bCreateMode = false ;
    }

    /**
     * Order matters here. The data type bean must exist before the task manager, because it is
     * passed in as a data bean, and it needs its task manager and environment before
     * initializeDataBeans runs. Any exception is shown to the user, not thrown.
     */
    public void show()
    {
        try
        {
            if (m_bCreateMode)
            {
                // A new variable starts with no data type attributes.
                m_dataTypeBean = new DataTypeBean(null, "DATA_TYPE_CONTROLS", "GLOBALVARIABLE", "") ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            // Display the Global Variable Properties dialog
            else
            {
                // Retrieve the data type attributes
                ((GlobalVariable) m_dbObj).retrieveData(m_env) ;
                // Attributes are fetched from the server first, so the data type controls show the
                // stored definition.
                m_dataTypeBean = new DataTypeBean(((GlobalVariable) m_dbObj).getDataTypeAttributes(),
                        "DATA_TYPE_CONTROLS", "GLOBALVARIABLE", "") ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                // Every data type control is made read-only below, so no distinct type list is
                // fetched.
                m_dataTypeBean.setLoadDistinctTypeChoiceListFromServer(false) ;
                // Don't update the defaults when the data type changes
                m_dataTypeBean.setManageDefaultsWhenTypeSelected(false) ;
            }

            // Only the modal dialog is tied to the invoker's task manager; the non-modal one gets
            // null.
            if (m_bModal)
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, new DataBean[] //$NON-NLS-1$
                { this, m_dataTypeBean }, null, m_utmOfInvoker, getClass().getClassLoader()) ;
            else
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, new DataBean[] //$NON-NLS-1$
                { this, m_dataTypeBean }, null, null, getClass().getClassLoader()) ;

            m_dataTypeBean.setUTM(m_utm) ;
            m_dataTypeBean.setEnvironment(m_env) ;
            m_utm.initializeDataBeans() ;

            // The properties branch below reads m_sDefaultValue, so the data beans must be
            // initialized before it runs.
            m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath("GLOBALVARIABLE", null)) ; //$NON-NLS-1$

            String sTitle ;
            if (m_bCreateMode)
            {
                sTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_GLOBAL_VARIABLE"), //$NON-NLS-1$
                        new Object[]
                        { m_env.getSystemAndDBForPanelTitle() }) ;
                // Only create mode listens to the name field and to the data type and encoding
                // controls.
                m_utm.setNotifyComplete("NAME", true) ; //$NON-NLS-1$
                m_utm.addTaskNotifyCompleteListener(this, "NAME") ; //$NON-NLS-1$
                m_utm.addTaskNotifyCompleteListener(m_dataTypeBean, "DATA_TYPE_CONTROLS.DATA_TYPE") ; //$NON-NLS-1$
                m_utm.addTaskNotifyCompleteListener(m_dataTypeBean, "DATA_TYPE_CONTROLS.ENCODING_METHOD") ; //$NON-NLS-1$
            }
            else
            {
                sTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"), new Object[] //$NON-NLS-1$
                        { m_dbObj.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle() }) ;

                // Properties mode is view-only: every input is locked and syntax checking is
                // hidden, leaving Show SQL and Preview.
                m_utm.setReadOnly("NAME", true) ; //$NON-NLS-1$
                m_utm.setReadOnly("SCHEMA", true) ; //$NON-NLS-1$
                m_dataTypeBean.setAllControlsReadOnly() ;
                m_utm.setShown("CHECK_SYNTAX_BTN", false) ; // $NON-NLS-1$
                m_utm.setReadOnly("DEFAULT_VALUE", true) ; //$NON-NLS-1$
                m_utm.setHintText("DEFAULT_VALUE", Utils.formatHintText(m_sDefaultValue, 100, 10, m_env)) ; //$NON-NLS-1$
                // if the default value is NULL, then do not allow user to
                // preview
                if (m_sDefaultValue.equals("NULL")) m_utm.setShown("PREVIEW_VALUE_BTN", false) ; // $NON-NLS-1$
            }

            // Set the caption text
            m_utm.setCaptionText(DIALOG_NAME, sTitle) ;

            // Listeners must be registered before invoke so that button, commit and cancel events
            // reach this bean.
            m_utm.addTaskActionListener(this) ;
            m_utm.addCommitListener(this) ;
            m_utm.addCancelListener(this) ;
            m_utm.setShown("Button3", false) ; // $NON-NLS-1$

            // Finally... invoke the dialog
            m_utm.invoke() ;
        }
        catch (Exception ue)
        {
            // Without an invoker's task manager the error goes through the general message
            // utility.
            if (m_utmOfInvoker == null)
                AcsMsgUtil.msg(null, ue) ;
            else
                new AuimlTaskMessage(ue, m_env, m_utmOfInvoker).display() ;
        }
    }

    /**
     * COMPLETE runs the script, CANCEL only releases the preview environment, and every other
     * command stores all fields, rebuilds the updated object and then handles its button.
     */
    public void actionPerformed(TaskActionEvent taskActionEvent)
    {

        String cmd = taskActionEvent.getActionCommand() ;

        ///////////////////////////////////////////
        // Step #1 - Store all controls into their
        // associated variable
        ///////////////////////////////////////////

        if (cmd.equals("COMPLETE")) //$NON-NLS-1$
        {
            {
                m_utm.storeElement("NAME") ; //$NON-NLS-1$
            }

            // getScript is called on the object built by verifyChanges, so that object must
            // already exist.
            Script script = m_globalVariableWithUpdates.getScript(m_env) ;

            // Execute the SQL script to create the global variable on the system
            try
            {
                // A false result is thrown inside the try. The catch below therefore shows a
                // message for it too, then throws again to report the failure.
                if (! script.execute(true))
                {
                    // Stop execution, at least one script action failed to
                    // completed successfully
                    throw new IllegalUserDataException() ;
                }
            }
            catch (Exception e)
            {
                new AuimlTaskMessage(e, m_env, m_utm).display() ;
                throw new IllegalUserDataException() ;
            }

            // An empty script executes nothing, so the parent is neither refreshed nor sent a
            // message.
            if (script.size() > 0)
            {
                // Refresh parent to show the object creation; action 1000 is a create
                String sMsg = MessageFormat.format(Utils.mri(script.get(0).getAction() == 1000 ? "OBJECT_CREATED" //$NON-NLS-1$
                        : "OBJECT_CHANGED"), new Object[] //$NON-NLS-1$
                        { m_globalVariableWithUpdates.getQualifiedDisplayName(m_env) }) ;
                refreshParent(m_utmOfInvoker, sMsg) ;
            }
            // Releases the preview environment once the commit has succeeded.
            cleanUp() ;
        }
        else
        {
            if (cmd.equals("CANCEL")) //$NON-NLS-1$
            {
                cleanUp() ;
            }
            else
            {
                try
                {
                    // If storing fails, the exception is only logged and the button is ignored.
                    m_utm.storeAllElements() ;
                }
                catch (Exception e)
                {
                    Utils.logException("Exception in actionPerformed: ", e) ; //$NON-NLS-1$
                    return ;
                }

                {
                    try
                    {
                        ///////////////////////////////////////////
                        // Step #2 - Attempt to verify all data.
                        ///////////////////////////////////////////

                        verifyChanges() ;
                        // The object is rebuilt from the current fields before any button is
                        // handled, so Show SQL, Check Syntax and Preview all see the latest input.
                        m_dataTypeBean.save() ;

                        if (cmd.equals("SHOW_SQL_BTN")) //$NON-NLS-1$
                        {
                            // Display SQL scripts
                            if (! m_globalVariableWithUpdates.getScript(m_env).show(getSwingContainer()))
                            {
                                // Shown when the script has nothing to display.
                                new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), //$NON-NLS-1$
                                        2, null, 0, m_env, m_utm)
                                        .display() ;
                            }
                        }
                        else if (cmd.equals("CHECK_SYNTAX_BTN")) //$NON-NLS-1$
                        {
                            // Check syntax validity of global variable value
                            checkSyntax(true) ;
                        }
                        else if (cmd.equals("PREVIEW_VALUE_BTN")) //$NON-NLS-1$
                        {
                            // Preview the value of the global variable
                            previewViewResults() ;
                        }
                    }
                    catch (Exception e)
                    {
                        new AuimlTaskMessage(e, m_env, m_utm).display() ;
                    }
                }
            }
        }
    }

    public void taskCompleted(TaskNotifyCompleteEvent e)
    {
        // Default form field processing
        // ...none for Global Variable Definition dialog
    }

    public String[] getGlobalVariableNameSuggestionList(String sPartialName)
    {
        // no suggestion list is provided
        return null ;
    }

    public void setGlobalVariableName(String sName) throws IllegalUserDataException
    {
        try
        {
            // A name the naming rules reject becomes an IllegalUserDataException, which is how
            // this setter reports invalid input.
            m_GlobalVariableName = NameFactory.createSQLIdentifier(sName, NameOrigin.USER_INPUT.SQL_IDENTIFIER) ;
        }
        catch (NameException nex)
        {
            throw nex.toIllegalUserDataException() ;
        }
    }

    public String getGlobalVariableName()
    {
        // An unset name is displayed as an empty string.
        return m_GlobalVariableName == null ? "" : m_GlobalVariableName.toDisplay() ; //$NON-NLS-1$
    }

    public ValueDescriptor[] getGlobalVariablSchemaList()
    {
        return m_vdGlobalVariablSchema ;
    }

    public void setGlobalVariablSchema(String sGlobalVariablSchema) throws IllegalUserDataException
    {
        try
        {
            m_GlobalVariableSchema = NameFactory.createSQLIdentifier(sGlobalVariablSchema,
                    NameOrigin.USER_INPUT.SQL_IDENTIFIER) ;
        }
        catch (NameException nex)
        {
            throw nex.toIllegalUserDataException() ;
        }
    }

    public String getGlobalVariablSchema()
    {
        return m_GlobalVariableSchema == null ? "" : m_GlobalVariableSchema.toDisplay() ; //$NON-NLS-1$
    }

    public ValueDescriptor[] getDefaultValueList()
    {
        return m_vdDefaultValue ;
    }

    /**
     * Not checked here. A blank value is rejected only by the check in verifyDefaultValueText.
     */
    public void setDefaultValue(String sDefaultValue) throws IllegalUserDataException
    {
        m_sDefaultValue = sDefaultValue ;
    }

    public String getDefaultValue()
    {
        return m_sDefaultValue ;
    }

    public String[] getGlobalVariableTextSuggestionList(String sPartialName)
    {
        // no suggestion list is provided
        return null ;
    }

    public void setGlobalVariableText(String sGlobalVariableText) throws IllegalUserDataException
    {
        // Text is limited to 50 by Utils.validateTextOrComment.
        m_sGlobalVariableText = Utils.validateTextOrComment(sGlobalVariableText, 50, m_env) ;
    }

    public String getGlobalVariableText()
    {
        return m_sGlobalVariableText ;
    }

    @Override
    public void verifyChanges() throws IllegalUserDataException
    {
        // A new object is built on every call, so it only reflects the fields as last stored.
        m_globalVariableWithUpdates = DbObjectFactory.createGlobalVariable(m_GlobalVariableName,
                m_GlobalVariableSchema) ;

        // Copy the text to the "clone with updates"
        m_globalVariableWithUpdates.setText(m_sGlobalVariableText) ;

        // Store the new global variable information
        m_globalVariableWithUpdates.setDefaultValue(m_sDefaultValue) ;
        m_globalVariableWithUpdates.m_dataType = m_dataTypeBean.getDataTypeObject() ;

        // In properties mode the original variable is attached with setClone.
        if (! m_bCreateMode)
        {
            // In modify mode, link the original global variable as the clone
            m_globalVariableWithUpdates.setClone((GlobalVariable) m_dbObj) ;
        }
    }

    @Override
    public void load()
    {
        // Start with empty lists so the getters never return null, even if a lookup below fails.
        m_vdGlobalVariablSchema = new ValueDescriptor[0] ;
        m_vdDefaultValue = new ValueDescriptor[0] ;

        SchemaListManager _schemaListManager = new SchemaListManager(m_env) ;

        if (m_bCreateMode)
        {
            try
            {
                // A null filter lists the schemas for selection. If this fails, the error is
                // logged, the list stays empty and the dialog still opens.
                m_vdGlobalVariablSchema = schemaListToValueDescriptors(m_env, (SystemIdentifier) null) ;
            }
            catch (Exception e)
            {
                Utils.logException("Could not retrieve schema list", e) ; //$NON-NLS-1$
            }
            m_GlobalVariableSchema = m_dbObj.getName() ;
            m_sGlobalVariableText = "" ; //$NON-NLS-1$

            // A new variable defaults to NULL, which is also the only entry in the choice list.
            m_vdDefaultValue = new ValueDescriptor[1] ;
            m_vdDefaultValue[0] = new ValueDescriptor(newDescriptorName(), "NULL") ; //$NON-NLS-1$
            m_sDefaultValue = "NULL" ; //$NON-NLS-1$
        }
        else
        {
            try
            {
                // Properties mode lists only the variable's own schema.
                m_vdGlobalVariablSchema = dbObjectsToValueDescriptors(true,
                        _schemaListManager.getSchema(m_dbObj.getSystemSchema())) ;
            }
            catch (Exception ex)
            {
                m_vdGlobalVariablSchema = new ValueDescriptor[0] ;
                Utils.logException("Failed to get schema object", ex) ; //$NON-NLS-1$
            }
            m_GlobalVariableName = m_dbObj.getName() ;
            m_GlobalVariableSchema = m_dbObj.getSchema() ;

            m_sGlobalVariableText = m_dbObj.getText() ;

            m_sDefaultValue = ((GlobalVariable) m_dbObj).getDefaultValue() ;
            m_vdDefaultValue = new ValueDescriptor[1] ;
            m_vdDefaultValue[0] = new ValueDescriptor(newDescriptorName(), m_sDefaultValue) ;
        }
    }

    /**
     * Check syntax
     */
    private boolean checkSyntax(boolean showSuccess)
    {
        try
        {
            // Stores the field and rejects a blank default before anything is sent to the server.
            if (! verifyDefaultValueText())
                return false ;

            // if the default value is not NULL, create a prepared statement
            if (! m_sDefaultValue.equals("NULL")) //$NON-NLS-1$
            {
                // The statement is only prepared on the server, never run. This checks the SQL
                // text without reading any value. Only the exact uppercase NULL skips this step.
                m_env.getConnection().prepareStatement(buildSelectStatement(m_env)) ;
            }

            // Preview passes false so that a success message does not appear before the results.
            if (showSuccess)
            {
                new AuimlTaskMessage(Utils.mri("SYNTAX_CHECK_SUCCESSFUL"), //$NON-NLS-1$
                        2, 0, m_env, m_utm).display() ;
            }
            return true ;
        }
        catch (Exception ex)
        {
            new AuimlTaskMessage(ex, m_env, m_utm).display() ;
            return false ;
        }
    }

    /**
     * View value of the new global variable.
     */
    private void previewViewResults()
    {
        // Ensure the SQL statement's syntax is valid
        if (! checkSyntax(false))
            return ;

        // Create our own private DBEnvironment if needed
        if (m_previewEnv == null)
        {
            try
            {
                // Created on the first preview and reused by later ones; cleanUp closes it.
                m_previewEnv = DBEnvironment.newInstance(m_env, getSwingContainer()) ;
            }
            catch (Exception e)
            {
                AcsLogUtil.logFine(this.getClass().getCanonicalName()
                        + ": Unable to obtain private DBEnvironment") ; //$NON-NLS-1$
                new AuimlTaskMessage(e, m_env, m_utm).display() ;
                return ;
            }
        }

        // Use the open service "DataActions" to invoke the View Results panel
        DataActions.resultSetViewer(buildSelectStatement(m_previewEnv),
                m_globalVariableWithUpdates.getQualifiedDisplayName(m_env), m_previewEnv, null, null, null) ;
    }

    /**
     * Build SELECT statement to return current default value of new global variable.
     */
    private String buildSelectStatement(DBEnvironment environment)
    {
        // Example: default 5 with INTEGER as the first script entry and separator "." gives SELECT
        // CAST(5 AS INTEGER) AS DEFAULT FROM SYSIBM.SYSDUMMY1. Any casing of NULL gives SELECT
        // '<NULL>' AS DEFAULT FROM SYSIBM.SYSDUMMY1.
        StringBuilder buffer = new StringBuilder(250) ;
        buffer.append("SELECT ") ;

        if (m_sDefaultValue.equalsIgnoreCase("NULL")) //$NON-NLS-1$
        {
            buffer.append("'") ; //$NON-NLS-1$
            buffer.append("<NULL>") ; //$NON-NLS-1$
            buffer.append("' ") ; //$NON-NLS-1$
        }
        else
        {
            // The default is added as SQL expression text, not as a quoted literal, so it must be
            // an expression the server accepts inside CAST.
            buffer.append("CAST(" + m_sDefaultValue + " AS ") ; //$NON-NLS-1$ //$NON-NLS-2$

            // Build the statements for the data type of the global variable.
            // Because the backing object does not exists and the DataTypeBean has not been
            // stored the values we must access the DataTypeAttributes object directly. Use
            // of the DataTypeBean to generate the SQL does not yield the results we need.
            // Note, for single element SQL scripts we know that the first script entry
            // contains the value we need.
            Script scripts = m_globalVariableWithUpdates.getDataTypeAttributes().getScript(environment,
                    "GLOBALVARIABLE") ; //$NON-NLS-1$
            buffer.append(scripts.get(0).getStatement()) ;

            buffer.append(") ") ; //$NON-NLS-1$
        }

        // The separator comes from the environment, so the table name follows the connection's
        // naming mode.
        buffer.append("AS DEFAULT FROM SYSIBM" + environment.getSeparator() + "SYSDUMMY1") ; //$NON-NLS-1$ //$NON-NLS-2$

        return buffer.toString() ;
    }

    /**
     * Is the value a blank string?.
     * 
     * @return false if blank string else true.
     */
    private boolean verifyDefaultValueText() throws IllegalUserDataException
    {
        try
        {
            // The field is stored first so the blank check sees what is currently typed. On a
            // blank value the field is selected, the message is shown and false is returned;
            // nothing is thrown.
            m_utm.storeElement("DEFAULT_VALUE") ; //$NON-NLS-1$
            if (m_sDefaultValue.trim().length() <= 0)
            {
                m_utm.setSelected("DEFAULT_VALUE", true) ; //$NON-NLS-1$
                throw new Exception(Utils.mri("INVALID_STATEMENT_TEXT")) ; //$NON-NLS-1$
            }
            return true ;
        }
        catch (Exception e)
        {
            new AuimlTaskMessage(e, m_env, m_utm).display() ;
            return false ;
        }
    }

    private void cleanUp()
    {
        // Only set if a preview was run.
        if (m_previewEnv != null) m_previewEnv.close() ;
    }

}
