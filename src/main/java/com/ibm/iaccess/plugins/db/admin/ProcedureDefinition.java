/*
 * Backs the procedure definition dialog by wrapping a Procedure inside the routine bean it
 * extends. Each constructor either creates a procedure through the factory or takes an existing
 * one, then keeps a Procedure-typed view of m_routine. load() copies the procedure's values into
 * fields and builds the transaction control and debug mode choice lists. The setters map the
 * chosen display text back to a stored code on the procedure and mark the bean changed.
 * verifyChanges adds procedure-specific conflict checks after the inherited ones, and show()
 * initializes the dialog and its controls before invoking it.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Procedure;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

/**
 * m_procedure and m_routine refer to the same object, so procedure setters also change the routine
 * the superclass works with.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n")
public class ProcedureDefinition extends RoutineBean
{
    //
    // Form components
    //
    protected static final String TRANSACTION_CONTROL = "OPTIONS_TAB.TRANSACTION_CONTROL";
    /**
     * Element hidden for external Java procedures, both at setup and when the language changes.
     */
    protected static final String DEBUG_MODE_COMBO = "OPTIONS_TAB.DEBUG_MODE";

    //
    // State variables
    //

    // Generic Tab
    private double m_dynamicResultSets = 0;

    // Options Tab
    private boolean m_bInitiateNewSavepoint = false;
    /**
     * Holds the display text of the chosen entry; the code stored on the procedure comes from that
     * entry's user object.
     */
    private String m_sTransactionControl = "";
    protected ValueDescriptor[] m_vdTransactionControl = new ValueDescriptor[0];
    /**
     * Display text for debug mode, mapped through m_vdDebugMode in the same way as transaction
     * control.
     */
    protected String m_sDebugMode = "";
    protected ValueDescriptor[] m_vdDebugMode = new ValueDescriptor[0];

    //The Procedure object this bean is based on.
    private Procedure m_procedure = null;

    /**
     * Starts from a new procedure with no name or schema.
     */
    public ProcedureDefinition(DIALOG_MODE dialogMode, DBEnvironment env, UserTaskManager utmOfParent, boolean editMode)
    {
        super(dialogMode, DbObjectFactory.createProcedure(), env, utmOfParent, editMode);
        m_procedure = (Procedure) m_routine;
    }

    public ProcedureDefinition(DIALOG_MODE dialogMode, Schema aSchema, DBEnvironment env, UserTaskManager utmOfParent,
            boolean bEdit)
    {
        // Only the schema name and system name are filled in, so aSchema must be non-null.
        super(dialogMode, DbObjectFactory.createProcedure(null, aSchema.getName(), null, aSchema.getSystemName()), env,
                utmOfParent, bEdit);
        m_procedure = (Procedure) m_routine;
    }

    public ProcedureDefinition(DIALOG_MODE dialogMode, Procedure proc, DBEnvironment env, UserTaskManager utmOfParent,
            boolean editMode)
    {
        super(dialogMode, proc, env, utmOfParent, editMode);
        m_procedure = (Procedure) m_routine;
    }

    /**
     * Always opens in PROCEDURE_DEFINITION dialog mode.
     */
    public ProcedureDefinition(Procedure proc, DBEnvironment env, UserTaskManager utm, boolean editMode)
    {
        super(DIALOG_MODE.PROCEDURE_DEFINITION, proc, env, utm, editMode);
        m_procedure = (Procedure) m_routine;
    }

    public void show()
    {
        try
        {
            // initializeControls calls m_utm, so it runs after initialize, and the dialog is
            // invoked only once controls are set.
            initialize("DBF_Procedure_Definition", null); // Procedure Definition
            initializeControls();
            m_utm.invoke();
        } catch (Exception e)
        {
            new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
        }
    }

    // Hides the debug mode for external Java procedures.
    @Override
    protected void initializeControls()
    {
        super.initializeControls();

        // Compares the procedure's raw body type and language codes, whereas taskCompleted
        // compares against localized text.
        if (m_routine.getBodyType().equals("EXTERNAL")
                && m_routine.getExternalProgramLanguage().equals("JAVA"))
        {
            m_utm.setShown(DEBUG_MODE_COMBO, false);
        }
    }

    @Override
    public void taskCompleted(TaskNotifyCompleteEvent eventCompleted)
    {
        // The superclass handles the event first, so the visibility set below overrides any change
        // it made.
        super.taskCompleted(eventCompleted);
        String sElementName = eventCompleted.getElementName();
        AcsLogUtil.logFine(getClass().getCanonicalName() + ".taskCompleted element: " + sElementName);
        if (sElementName.equals("GENERAL_TAB.LANGUAGE"))
        {
            // Changing the language hides the debug mode combo only when the choice equals the
            // localized "JAVA" text; this runs after the superclass has handled the event.
            m_utm.setShown(DEBUG_MODE_COMBO, !eventCompleted.getValue().equals(Utils.mri("JAVA")));
        } 
    }

    // Transaction control ---------------------------------------------------
    public ValueDescriptor[] getTransactionControlList()
    {
        return m_vdTransactionControl;
    }

    public void setTransactionControl(String s) throws IllegalUserDataException
    {
        m_sTransactionControl = s;
        // Example: choosing the COMMIT_ON_RETURN_YES text looks up its descriptor and stores "YES"
        // on the procedure.
        m_procedure.setTransactionControl((String) AuimlDataBean.getUserObjectFromDescriptorList(m_vdTransactionControl,
                m_sTransactionControl));
        userChangedSomething();
    }

    public String getTransactionControl()
    {
        return m_sTransactionControl;
    }

    // Initiate new savepoint level ------------------------------------------
    public void setInitiateNewSavepoint(boolean b) throws IllegalUserDataException
    {
        m_bInitiateNewSavepoint = b;
        m_procedure.setNewSavepointLevel(m_bInitiateNewSavepoint);
        userChangedSomething();
    }

    public boolean isInitiateNewSavepoint()
    {
        return m_bInitiateNewSavepoint;
    }

    // Dynamic result sets ---------------------------------------------------
    public void setDynamicResultSets(double d) throws IllegalUserDataException
    {
        // Negative counts are rejected, while zero is accepted.
        if (d < 0)
            throw new IllegalUserDataException(Utils.mri("NUMBER_OF_RESULT_SETS_INVALID"));
        m_dynamicResultSets = d;
        // Any fraction is truncated when stored on the procedure, so 2.7 becomes 2 there while the
        // field keeps 2.7.
        m_procedure.setDynamicResultSets(((Double) m_dynamicResultSets).intValue());
        userChangedSomething();
    }

    public double getDynamicResultSets()
    {
        return m_dynamicResultSets;
    }

    // Debug mode combo box --------------------------------------------------
    public ValueDescriptor[] getDebugModeList()
    {
        return m_vdDebugMode;
    }

    public void setDebugMode(String s) throws IllegalUserDataException
    {
        m_sDebugMode = s;
        // Choosing the NOT_SPECIFIED text stores "" on the procedure, which verifyChanges treats
        // as no debug mode.
        m_procedure.setDebugMode((String) AuimlDataBean.getUserObjectFromDescriptorList(m_vdDebugMode, m_sDebugMode));
     
        userChangedSomething();
    }

    public String getDebugMode()
    {
        return m_sDebugMode;
    }

    @Override
    public void verifyChanges() throws IllegalUserDataException
    {
        super.verifyChanges();

        // If a particular value was selected then we must also make sure that the set option does not
        // conflict.
        if (!m_procedure.getDebugMode().equals("") && m_bSetOptionStatement
                && !m_setOptionBuilder.getDebugView().equals(m_setOptionBuilder.NOT_SPECIFIED))
        {
            // A chosen debug mode cannot coexist with a SET OPTION debug view other than
            // not-specified; focus moves to the debug mode combo.
            setControlFocusAndThrowException(Utils.mri("CANNOT_SPECIFY_DEBUG_MODE_AND_DEBUG_VIEW"), DEBUG_MODE_COMBO);
        }
        
        // Autonomous execution requires zero dynamic result sets, so with a count of 1 the check
        // fails and focus moves to transaction control.
        if (m_sTransactionControl.equals(Utils.mri("EXECUTE_AUTONOMOUSLY")))
        {
           if (m_dynamicResultSets != 0)
           {
             setControlFocusAndThrowException(Utils.mri("DYNAMIC_RESULT_SETS_MUST_BE_ZERO_WHEN_AUTONOMOUS"), TRANSACTION_CONTROL);
           }
        }
        
    }

    // Load the object data into properties
    @Override
    public void load()
    {
        super.load();

        // Runs after the superclass load so it reads the procedure's current values before
        // rebuilding both choice lists.
        m_dynamicResultSets = m_procedure.getDynamicResultSets();
        m_bInitiateNewSavepoint = m_procedure.isNewSavepointLevel();
        initializeTransactionControl();
        initializeDebugMode();
    }

    private void initializeTransactionControl()
    {
        // Holds three entries at V7R2M0 or higher and two otherwise; the third, autonomous, entry
        // exists only on the larger array.
        m_vdTransactionControl = new ValueDescriptor[(m_env.atVRMOrHigher(Constants.V7R2M0)) ? 3: 2];

        m_vdTransactionControl[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("COMMIT_ON_RETURN_NO"));
        m_vdTransactionControl[0].setUserObject("NO");
        
        m_vdTransactionControl[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("COMMIT_ON_RETURN_YES"));
        m_vdTransactionControl[1].setUserObject("YES");
        
        if (m_env.atVRMOrHigher(Constants.V7R2M0))
        {
            m_vdTransactionControl[2] = new ValueDescriptor(newDescriptorName(), Utils.mri("EXECUTE_AUTONOMOUSLY"));
            m_vdTransactionControl[2].setUserObject("AUT");
        }        
        
        // Selects the entry whose display text the procedure reports for this environment.
        m_sTransactionControl = m_procedure.getDisplayTransactionControl(m_env);
    }

    //Method to initialize the values in the Debug Mode combobox.
    private void initializeDebugMode()
    {
        // The four entries map to stored codes "", "1", "0" and "N" in that order.
        m_vdDebugMode = new ValueDescriptor[4];

        m_vdDebugMode[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("NOT_SPECIFIED"));
        m_vdDebugMode[0].setUserObject("");

        m_vdDebugMode[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("DEBUG_MODE_ALLOW"));
        m_vdDebugMode[1].setUserObject("1");

        m_vdDebugMode[2] = new ValueDescriptor(newDescriptorName(), Utils.mri("DEBUG_MODE_DISALLOW"));
        m_vdDebugMode[2].setUserObject("0");

        m_vdDebugMode[3] = new ValueDescriptor(newDescriptorName(), Utils.mri("DEBUG_MODE_DISABLE"));
        m_vdDebugMode[3].setUserObject("N");

        m_sDebugMode = m_procedure.getDisplayDebugMode(m_env);
    }

}
