/*
 * Runs a dialog that either creates a distinct or array type in a given schema or shows an
 * existing user-defined type read-only. The constructors fix the mode, and show() builds a
 * DataTypeBean for the data type controls and a UserTaskManager over both beans, sets up elements
 * for that mode and invokes the dialog. The framework fills fields through load() and the setters,
 * and verifyChanges() assembles m_typeWithUpdates from them. On COMPLETE its script runs; on
 * SHOW_SQL_BTN its script is shown. COMPLETE reads m_typeWithUpdates, so verifyChanges() must
 * already have built it.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.ArrayType;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.UserDefinedType;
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

public class TypeDefinition extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener {

    /**
     * Parent task manager: owner of the dialog when modal, target of errors raised in show(), and
     * the panel refreshed after a successful COMPLETE.
     */
    private UserTaskManager m_utmOfInvoker = null;
    /**
     * Holds the Schema in create mode, which supplies the default schema name, and the
     * UserDefinedType being viewed in read-only mode.
     */
    private DbObject m_dbObject = null;
    private DataTypeBean m_dataTypeBean = null;
    private boolean m_bModal = false; // true if this panel is being invoked by another panel

    /**
     * Only the create-mode constructor changes this, so in read-only mode it stays "DISTINCTTYPE".
     */
    private String m_typeToCreate = "DISTINCTTYPE"; // "DISTINCTTYPE" or "ARRAYTYPE"

    /**
     * Starts as an empty array so getSchemaList() never returns null before load() runs.
     */
    private ValueDescriptor[] m_vdSchema = new ValueDescriptor[0];
    private SQLIdentifier m_name = null;
    private SQLIdentifier m_schema = null;
    /**
     * Defaults to 1; changed only by setMaximumCardinality() while creating an array type, or
     * copied from an existing ArrayType in load().
     */
    private long m_maximumCardinality = 1;
    private String m_text = null;

    /**
     * Rebuilt on each verifyChanges() call; both COMPLETE and the Show SQL action take their
     * script from it.
     */
    public UserDefinedType m_typeWithUpdates = null;
    /**
     * Selects every create-versus-read-only branch in show(), verifyChanges(), load() and the
     * completion message.
     */
    public boolean m_bCreateMode = false;

    private static final String DIALOG_NAME = "DBF_Type_Definition";

    /**
     * Constructor to invoke the type definition panel in write mode.
     */
    public TypeDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, Schema schema, String typeToCreate, boolean modal) {

        // m_env is inherited from AuimlDataBean.
        m_env = env;
        m_utmOfInvoker = utmOfInvoker;
        m_dbObject = schema;

        // typeToCreate is either "DISTINCTTYPE" or "ARRAYTYPE"
        if (typeToCreate != null && (typeToCreate.equals("DISTINCTTYPE") || typeToCreate.equals("ARRAYTYPE"))) {
            m_typeToCreate = typeToCreate;
        } else {
            m_typeToCreate = "DISTINCTTYPE"; // anything else falls back to a distinct type
        }

        m_bModal = modal;
        m_bCreateMode = true;
    }

    /**
     * Constructor to invoke the panel in read-only mode.
     */
    public TypeDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, UserDefinedType dbObject, boolean modal) {

        m_env = env;
        m_utmOfInvoker = utmOfInvoker;
        m_dbObject = dbObject;
        m_bModal = modal;
        m_bCreateMode = false;
    }

    /**
     * Invoke the dialog.
     */
    public void show() {

        try {
            if (m_bCreateMode) {
                // A new type has no existing data type, so null is passed along with the kind
                // being created.
                m_dataTypeBean = new DataTypeBean(null, "DATA_TYPE_CONTROLS", m_typeToCreate, ""); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                ((UserDefinedType) m_dbObject).retrieveData(m_env);
                // retrieveData() runs first so m_dataType holds the server's values before the
                // bean is built from it.
                m_dataTypeBean = new DataTypeBean(((UserDefinedType) m_dbObject).m_dataType, "DATA_TYPE_CONTROLS", //$NON-NLS-1$
                		m_dbObject.getType(), "");  //$NON-NLS-1$
                m_dataTypeBean.setLoadDistinctTypeChoiceListFromServer(false);
            }

            // A modal dialog is parented to the invoker's task manager; a non-modal one gets no
            // parent.
            if (m_bModal) {
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, //$NON-NLS-1$
                        new DataBean[] { this, m_dataTypeBean }, null, m_utmOfInvoker, this.getClass().getClassLoader());
            } else {
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, //$NON-NLS-1$
                        new DataBean[] { this, m_dataTypeBean }, null, null, this.getClass().getClassLoader());
            }
            // The UTM and environment are set on the data type bean before initializeDataBeans()
            // so that bean has them during initialization.
            m_dataTypeBean.setUTM(m_utm);
            m_dataTypeBean.setEnvironment(m_env);
            m_utm.initializeDataBeans();

            String title;
            if (m_bCreateMode) {
                title = MessageFormat.format(Utils.mri(m_typeToCreate.equals("ARRAYTYPE") ? "PANEL_TITLE_NEW_ARRAY_TYPE" : "PANEL_TITLE_NEW_DISTINCT_TYPE"), m_env.getSystemAndDBForPanelTitle());

                // TYPE_NAME reports completion to taskCompleted() here; the data type bean is told
                // when the data type or encoding method control completes.
                m_utm.setNotifyComplete("TYPE_NAME", true);
                m_utm.addTaskNotifyCompleteListener(this, "TYPE_NAME"); //$NON-NLS-1$
                m_utm.addTaskNotifyCompleteListener(m_dataTypeBean, "DATA_TYPE_CONTROLS.DATA_TYPE"); //$NON-NLS-1$
                m_utm.addTaskNotifyCompleteListener(m_dataTypeBean, "DATA_TYPE_CONTROLS.ENCODING_METHOD"); //$NON-NLS-1$

                m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath(m_typeToCreate, null));

                // The cardinality field is shown only when an array type is being created.
                m_utm.setShown("MAXIMUM_CARDINALITY", m_typeToCreate.equals("ARRAYTYPE")); //$NON-NLS-1$
                m_utm.setAttribute("MAXIMUM_CARDINALITY", 28, "1"); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                title = MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"), m_dbObject.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle());

                m_utm.setReadOnly("TYPE_NAME", true); //$NON-NLS-1$
                m_utm.setReadOnly("TYPE_SCHEMA", true); //$NON-NLS-1$
                m_dataTypeBean.setAllControlsReadOnly();

                // In read-only mode the cardinality field appears only for an existing ArrayType
                // and cannot be edited.
                m_utm.setShown("MAXIMUM_CARDINALITY", m_dbObject instanceof ArrayType); //$NON-NLS-1$
                m_utm.setReadOnly("MAXIMUM_CARDINALITY", true); //$NON-NLS-1$

                m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath(m_dbObject.getType(), m_dbObject));
            }
            m_utm.setCaptionText(DIALOG_NAME, title);

            // Below V6R1M0 the text field is hidden and Show SQL stays enabled only in create
            // mode.
            if (!m_env.atVRMOrHigher(Constants.V6R1M0)) {
                m_utm.setShown("TYPE_TEXT", false); //$NON-NLS-1$
                m_utm.setEnabled("SHOW_SQL_BTN", m_bCreateMode); //$NON-NLS-1$
            }

            m_utm.addTaskActionListener(this);
            m_utm.addCommitListener(this);

            // hide the Help button
            m_utm.setShown("HELP_BTN", false); //$NON-NLS-1$

            // All done, lets go..
            m_utm.invoke();
        } catch (Exception x) {
            // Errors go to the invoker's task manager, because m_utm may not have been built when
            // the failure happened.
            new AuimlTaskMessage(x, m_env, m_utmOfInvoker).display();
        }
    }

    /**
     * Handle action events
     */
    @Override
    public void actionPerformed(TaskActionEvent e) {
        String actionCommand = e.getActionCommand();
        // TYPE_NAME is stored before any action so m_name reflects what is currently typed.
        m_utm.storeElement("TYPE_NAME"); //$NON-NLS-1$

        if (actionCommand.equals("COMPLETE")) { //$NON-NLS-1$
            Script script = m_typeWithUpdates.getScript(m_env);
            try {
                // A false result is thrown inside the try, so the catch below also displays it
                // before the exception is rethrown; either way the action ends by throwing
                // IllegalUserDataException.
                if (!script.execute(true))
                    throw new IllegalUserDataException();
            } catch (Exception x) {
                new AuimlTaskMessage(x, m_env, m_utm).display();
                throw new IllegalUserDataException();
            }

            // Report the change only if the script contained statements.
            if (script.size() > 0) {
                // The message reads "created" in create mode and "changed" otherwise, and the
                // parent panel is refreshed with it.
                String message = MessageFormat.format (Utils.mri(m_bCreateMode ? "OBJECT_CREATED" : "OBJECT_CHANGED"), m_typeWithUpdates.getQualifiedDisplayName(m_env));
                refreshParent(m_utmOfInvoker, message);
            }

        } else if (actionCommand.equals("SHOW_SQL_BTN")) { //$NON-NLS-1$
            // Storing all elements pushes the current input through the setters so verifyChanges()
            // builds from it.
            m_utm.storeAllElements();
            try {
                verifyChanges();

                // Save the data type bean so its pending changes appear in the shown SQL.
                m_dataTypeBean.save();

                // When show() returns false there is no SQL to display, and a message says so
                // instead.
                if (!m_typeWithUpdates.getScript(m_env).show(getSwingContainer()))
                    new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null, 0, m_env, m_utm).display();
            } catch (Exception e2) {
                // Failures here are only displayed, not rethrown, so the Show SQL action leaves
                // the dialog open.
                new AuimlTaskMessage(e2, m_env, m_utm).display();
            }
        }
    }

    /**
     * Only TYPE_NAME events do anything; other element names are ignored.
     */
    @Override
    public void taskCompleted(TaskNotifyCompleteEvent e) {

        // Refresh the control that just lost focus
        if (e.getElementName().equals("TYPE_NAME")) //$NON-NLS-1$
            m_utm.refreshElement("TYPE_NAME"); //$NON-NLS-1$
    }

    /**
     * Get the type name.
     */
    public String getName() {
        // An unset name displays as an empty string; getSchema() follows the same rule.
        return m_name == null ? "" : m_name.toDisplay(); //$NON-NLS-1$
    }

    /**
     * Set the type name.
     */
    public void setName(String name) throws IllegalUserDataException {
        try {
            // Input is parsed as a user-typed SQL identifier, and a NameException is converted so
            // the framework reports it as bad user data.
            m_name = NameFactory.createSQLIdentifier(name, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
        } catch (NameException e) {
            throw e.toIllegalUserDataException();
        }
    }

    /**
     * Get the schema.
     */
    public String getSchema() {
        return m_schema == null ? "" : m_schema.toDisplay(); //$NON-NLS-1$
    }

    /**
     * Set the schema.
     */
    public void setSchema(String schema) throws IllegalUserDataException {
        try {
            m_schema = NameFactory.createSQLIdentifier(schema, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
        } catch (NameException e) {
            throw e.toIllegalUserDataException();
        }
    }

    /**
     * Get the schema list.
     */
    public ValueDescriptor[] getSchemaList() {
        return m_vdSchema;
    }

    /**
     * Get the maximum cardinality for array types.
     */
    public double getMaximumCardinality() {
        // The long is widened to double on return; setMaximumCardinality() narrows it back.
        return m_maximumCardinality;
    }

    /**
     * Set the maximum cardinality for array types.
     */
    public void setMaximumCardinality(double cardinality) {
        // Ignored unless an array type is being created; longValue() truncates toward zero, so
        // 12.9 becomes 12.
        if (m_typeToCreate.equals("ARRAYTYPE"))
            m_maximumCardinality = new Double(cardinality).longValue();
    }

    /**
     * Get the text description.
     */
    public String getText() {
        return m_text;
    }

    /**
     * Set the text description.
     */
    public void setText(String text) throws IllegalUserDataException {
        // The text is validated against a length of 50 before it is kept.
        m_text = Utils.validateTextOrComment(text, 50, m_env);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.iaccess.plugins.db.utils.AuimlDataBean#verifyChanges()
     */
    @Override
    public void verifyChanges() throws IllegalUserDataException {

        // The new object's kind is the requested type in create mode and the existing object's
        // type otherwise, built from the current name and schema.
        m_typeWithUpdates = (UserDefinedType) DbObjectFactory.createType(m_name, m_schema, m_bCreateMode ? m_typeToCreate : m_dbObject.getType());

        // Cardinality applies only when the factory produced an ArrayType.
        if (m_typeWithUpdates instanceof ArrayType)
            ((ArrayType) m_typeWithUpdates).setMaximumCardinality(m_maximumCardinality);

        m_typeWithUpdates.setText(m_text);

        // retrieve data type information from data type bean
        m_typeWithUpdates.m_dataType = m_dataTypeBean.getDataTypeObject();

        // clone up properties which are not editable in this dialog.
        if (!m_bCreateMode)
            m_typeWithUpdates.setClone((UserDefinedType) m_dbObject);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.iaccess.plugins.db.utils.AuimlDataBean#load()
     */
    @Override
    public void load() {

        // The manager is used only in the read-only branch.
        SchemaListManager manager = new SchemaListManager(m_env);

        if (m_bCreateMode) {
            try {
                // In create mode every schema is offered; if retrieval fails it is logged and the
                // list keeps its previous value, which is empty at first.
                m_vdSchema = schemaListToValueDescriptors(m_env, (SystemIdentifier) null);
            } catch (Exception e) {
                Utils.logException("Could not retrieve schema list", e); //$NON-NLS-1$
            }

            // The schema defaults to the name of the Schema passed in, while m_name stays null so
            // the name field starts empty.
            m_schema = m_dbObject.getName();
            m_maximumCardinality = 1;
            m_text = ""; //$NON-NLS-1$

        } else {
            try {
                // In read-only mode the list holds only the type's own schema, and it is empty if
                // that lookup fails.
                m_vdSchema = dbObjectsToValueDescriptors(true, manager.getSchema(m_dbObject.getSystemSchema()));
            } catch (Exception e) {
                m_vdSchema = new ValueDescriptor[] {};
                Utils.logException("Failed to get schema object", e); //$NON-NLS-1$
            }

            // Name, schema, cardinality and text are copied from the existing type so the
            // read-only fields show its values.
            m_name = m_dbObject.getName();
            m_schema = m_dbObject.getSchema();
            if (m_dbObject instanceof ArrayType)
                m_maximumCardinality = ((ArrayType) m_dbObject).getMaximumCardinality();
            m_text = m_dbObject.getText();
        }
    }
}
