/*
 * Backs the dialog that creates or redefines an SQL function: the dialog's controls read and write
 * this bean's getters and setters, and those setters push each choice straight into the wrapped
 * Function object held in m_function. A constructor picks the Function and the dialog mode, show()
 * builds the two return data type beans and calls initialize(), load() fills the bean's fields
 * from the Function, and initializeControls() sets what is shown, enabled or read-only and
 * registers listeners. The event handlers (actionPerformed, taskCompleted, selectionChanged)
 * commit control values and re-run the manage* methods that show or hide return-tab groups, cast
 * controls, source-function fields and grid buttons. verifyChanges() checks required input and
 * save() writes the return values and source-function identity back into m_function. A table
 * function's result columns are edited in place in m_function's return value list, and the grid
 * rows are rebuilt from that list after each change.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.DataTypeAttributes;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.objects.Parameter;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.objects.Type;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.AuimlTreeBeanOptions;
import com.ibm.iaccess.plugins.db.utils.BrowseDatabaseObjects;
import com.ibm.iaccess.plugins.db.utils.DataTypeBean;
import com.ibm.iaccess.plugins.db.utils.DataTypeBeanWrapper;
import com.ibm.iaccess.plugins.db.utils.DataTypeInfo;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Function creation or function definition dialog.
 */

@Copyright("Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class FunctionDefinition
extends RoutineBean
{

    /**
     * Control names are dotted paths: a tab name, then any group, then the control, so
     * RETURN_DATA_CHOICE resolves to RETURNS_TAB.RESULTS_RETURNED.
     */
    protected static final String RETURNS_TAB                             = "RETURNS_TAB";
    /**
     * Shown only in some definition cases; both create mode and sourced-function definition hide
     * it in initializeControls.
     */
    protected static final String RESTRICTED_ALTER_CHK                    = "RESTRICTED_ALTER_CHK" ;


    // Source function group
    protected static final String SOURCE_FUNCTION_GRP                     = "GENERAL_TAB.SOURCE_FUNCTION_GRP" ;
    /**
     * The radio group whose selected id is kept in m_sourceFunctionTypeSelection; its two values
     * are the built-in and user-defined radio ids below.
     */
    protected static final String SOURCE_FUNCTION_TYPE                    = "GENERAL_TAB.SOURCE_FUNCTION_TYPE" ;
    /**
     * The default selection: the constructor field initializer, load() in create mode, and a
     * source found in the built-in list all select this radio.
     */
    protected static final String SOURCE_FUNCTION_BUILT_IN_RADIO          = "GENERAL_TAB.BUILT_IN_TYPE" ;
    protected static final String SOURCE_FUNCTION_UDF_RADIO               = "GENERAL_TAB.USER_DEFINED_FUNCTION" ;
    protected static final String SOURCE_FUNCTION_SCHEMA                  = "GENERAL_TAB.SOURCE_FUNCTION_SCHEMA" ;
    /**
     * Its choice list is m_vdSourceFunctionName, which switches between the cached built-in list
     * and a per-schema user-defined list.
     */
    protected static final String SOURCE_FUNCTION_NAME                    = "GENERAL_TAB.SOURCE_FUNCTION_NAME" ;
    /**
     * Shown only in create mode when the user-defined radio is selected.
     */
    protected static final String SOURCE_FUNCTION_BROWSE_BTN              = "GENERAL_TAB.BROWSE_BTN" ;

    // Returns tab
    protected static final String RETURN_DATA_CHOICE                      = RETURNS_TAB + '.' + "RESULTS_RETURNED" ;

    /**
     * Shown for scalar functions and hidden for table functions by manageReturnTabGroups.
     */
    protected static final String VALUE_RETURNED_GRP                      = RETURNS_TAB + '.' + "VALUE_RETURNED_GRP" ;
    /**
     * Data type panel backed by m_returnDataTypeBean, the type returned to the caller.
     */
    protected static final String DATA_TYPE_CONTROLS_DP                   = RETURNS_TAB + '.' + "DATA_TYPE_DP" ;
    /**
     * Prefix handed to DataTypeBean so its child controls resolve under the returns tab.
     */
    protected static final String DATA_TYPE_CONTROLS                      = RETURNS_TAB + '.' + "DATA_TYPE_CONTROLS" ;
    /**
     * Both this bean and m_returnDataTypeBean listen to this control, so a change updates the type
     * bean and the locator option.
     */
    protected static final String DATA_TYPE                               = DATA_TYPE_CONTROLS + '.' + "DATA_TYPE" ;
    /**
     * A change here only marks the dialog as changed; the type bean handles the value itself.
     */
    protected static final String ENCODING_METHOD                         = DATA_TYPE_CONTROLS + '.' + "ENCODING_METHOD" ;

    /**
     * Radio group for how an external program returns its value; hidden for SQL-bodied and table
     * functions.
     */
    protected static final String EXTERNAL_PROGRAM_RETURNS_GRP            = RETURNS_TAB + '.' + "TYPE_RETURNED_GRP" ;
    /**
     * Selected when the program returns the value itself, with no locator and no cast.
     */
    protected static final String RETURN_ACTUAL_VALUE                     = RETURNS_TAB + '.' + "RETURN_ACTUAL_VALUE" ;
    /**
     * Also used as a control name: the locator radio is shown only when the return type is a LOB
     * or XML.
     */
    protected static final String RETURN_AS_LOCATOR                       = RETURNS_TAB + '.' + "RETURN_AS_LOCATOR" ;
    /**
     * Selecting this value shows the cast-from data type panel and its locator check box.
     */
    protected static final String RETURN_CAST_FROM_TYPE                   = RETURNS_TAB + '.' + "CAST_FROM_DATA_TYPE" ;
    /**
     * Panel shown or hidden as a whole by manageCastTypeControls.
     */
    protected static final String CAST_DATA_TYPE_CONTROLS_DP              = RETURNS_TAB + '.' + "CAST_FROM_DATA_TYPE_DP" ;
    /**
     * Prefix for the controls owned by m_externalProgramReturnDataTypeBean.
     */
    protected static final String CAST_DATA_TYPE_CONTROLS                 = RETURNS_TAB + '.' + "CAST_FROM_DATA_TYPE_CONTROLS" ;
    /**
     * On change, CAST_AS_LOCATOR_CHK is shown only if the chosen cast type is a LOB or XML.
     */
    protected static final String CAST_DATA_TYPE                          = CAST_DATA_TYPE_CONTROLS + '.' + "DATA_TYPE" ;
    /**
     * A change only marks the dialog as changed; the wrapper bean keeps the value.
     */
    protected static final String CAST_ENCODING_METHOD                    = CAST_DATA_TYPE_CONTROLS + '.' + "ENCODING_METHOD" ;
    /**
     * Bound to setExternalProgramReturnsLocator and isExternalProgramReturnsLocator.
     */
    protected static final String CAST_AS_LOCATOR_CHK                     = RETURNS_TAB + '.' + "CAST_FROM_DATA_TYPE_LOCATOR_CHK" ;

    /**
     * Shown only for table functions, holding the result column grid and its buttons.
     */
    protected static final String TABLE_RETURNED_GRP                      = RETURNS_TAB + '.' + "TABLE_RETURNED_GRP" ;
    /**
     * Grid whose rows come from m_idColumnList, one row for each return value Parameter.
     */
    protected static final String RETURN_COLUMN_LIST                      = RETURNS_TAB + '.' + "COLUMN_LIST" ;
    /**
     * Opens FunctionResultColumnDefinition for a new column; hidden when defining an external or
     * sourced table function.
     */
    protected static final String RETURN_COLUMN_ADD_BTN                   = RETURNS_TAB + '.' + "COLUMN_LIST_BTNS.ADD_BTN" ;
    /**
     * Enabled only when exactly one row is selected.
     */
    protected static final String RETURN_COLUMN_DEFINITION_BTN            = RETURNS_TAB + '.' + "COLUMN_LIST_BTNS.DEFINITION_BTN" ;
    /**
     * Disabled when the last row is among the selected rows.
     */
    protected static final String RETURN_COLUMN_MOVE_DOWN_BTN             = RETURNS_TAB + '.' + "COLUMN_LIST_BTNS.MOVE_DOWN_BTN" ;
    /**
     * Disabled when the first row is among the selected rows.
     */
    protected static final String RETURN_COLUMN_MOVE_UP_BTN               = RETURNS_TAB + '.' + "COLUMN_LIST_BTNS.MOVE_UP_BTN" ;
    /**
     * Enabled whenever at least one row is selected.
     */
    protected static final String RETURN_COLUMN_REMOVE_BTN                = RETURNS_TAB + '.' + "COLUMN_LIST_BTNS.REMOVE_BTN" ;

    /**
     * Group around the estimated number of rows a table function returns.
     */
    protected static final String ESTIMATED_CARDINALITY_GRP               = RETURNS_TAB + '.' + "ESTIMATED_CARDINALITY_GRP" ;
    /**
     * Edit field bound to setCardinality and getCardinality; a blank or "not specified" value
     * clears the cardinality.
     */
    protected static final String CARDINALITY                             = RETURNS_TAB + '.' + "CARDINALITY" ;

    // Options tab
    protected static final String SCRATCHPAD                              = "OPTIONS_TAB.SCRATCHPAD" ;
    /**
     * Shown only at or above the release checked in initializeControls and never for sourced
     * functions.
     */
    protected static final String SECURE                                  = "OPTIONS_TAB.SECURED_CHK" ;
    /**
     * Three-way choice (not specified, yes, no) mapped to a nullable Boolean by setAllowParallel.
     */
    protected static final String ALLOW_PARALLEL                          = "OPTIONS_TAB.ALLOW_PARALLEL" ;
    /**
     * Hidden for sourced functions.
     */
    protected static final String CALLED_ON_NULL_INPUT_CHK                = "OPTIONS_TAB.CALLED_ON_NULL_INPUT_CHK" ;
    /**
     * Hidden for sourced functions.
     */
    protected static final String DATA_ACCESS                             = "OPTIONS_TAB.DATA_ACCESS" ;
    /**
     * Hidden for sourced functions.
     */
    protected static final String DETERMINISTIC_CHK                       = "OPTIONS_TAB.DETERMINISTIC_CHK" ;
    /**
     * Hidden for sourced functions.
     */
    protected static final String EXTERNAL_ACTION_CHK                     = "OPTIONS_TAB.EXTERNAL_ACTION_CHK" ;
    /**
     * Hidden for sourced functions.
     */
    protected static final String FENCED_CHK                              = "OPTIONS_TAB.FENCED_CHK" ;
    /**
     * Shown only for external routines and hidden for SQL-bodied and sourced functions.
     */
    protected static final String FINAL_CALL_CHK                          = "OPTIONS_TAB.FINAL_CALL_CHK" ;

    /**
     * Number of cells in each grid row, and the size of m_cdColumnListStructure.
     */
    private   static final int COLUMN_GRID_COLUMN_COUNT                   = 5 ;

    /**
     * Cell indexes shared by initializeColumnList and loadColumnList, so a header and its cell
     * stay in the same position.
     */
    private   static final int COLUMN_NAME                                = 0 ;
    private   static final int COLUMN_TYPE                                = 1 ;
    private   static final int COLUMN_LENGTH                              = 2 ;
    private   static final int COLUMN_CCSID                               = 3 ;
    private   static final int COLUMN_LOCATOR                             = 4 ;


    /**
     * Specific name of the source function; null means none is chosen, which verifyChanges rejects
     * for a sourced function.
     */
    protected SQLIdentifier      m_sourceFunctionName             = null ;
    /**
     * Only needed when the user-defined radio is selected; save() writes a null schema for
     * built-in sources.
     */
    protected Schema             m_sourceFunctionSchema           = null ;
    /**
     * Single-element array holding the selected radio id, the form the radio group getter and
     * setter use.
     */
    private   String[]           m_sourceFunctionTypeSelection    = { SOURCE_FUNCTION_BUILT_IN_RADIO } ;
    /**
     * Schema choices; in definition mode this holds only the current source schema.
     */
    private   ValueDescriptor[]  m_vdSourceFunctionSchema         = null ;
    /**
     * Current name choices; either aliases m_vdBuiltInFunctions or a list built by
     * loadSourceFunctionList.
     */
    private   ValueDescriptor[]  m_vdSourceFunctionName           = null ;

    /**
     * Cached built-in descriptor list, reused each time the built-in radio is selected again.
     */
    private   ValueDescriptor[]  m_vdBuiltInFunctions             = null ;
    /**
     * Translated display text of the selected scalar/table choice, compared again in
     * setReturnDataChoice.
     */
    private   String             m_sReturnDataChoice              = "" ;
    private   ValueDescriptor[]  m_vdReturnDataChoice             = new ValueDescriptor[0] ;
    /**
     * Single-element array with the selected radio id of EXTERNAL_PROGRAM_RETURNS_GRP; save()
     * reads element 0 to decide locator and cast handling.
     */
    private   String[]           m_sTypeReturnedByProgramSelection= { RETURN_ACTUAL_VALUE } ;
    /**
     * Type bean for the value returned to the caller; null until show() calls
     * initializeDataTypeBeans.
     */
    private   DataTypeBean       m_returnDataTypeBean             = null ;
    /**
     * Type bean for the cast-from type returned by the external program.
     */
    private   DataTypeBeanWrapper      m_externalProgramReturnDataTypeBean = null ;

    /**
     * Applied only when save() first creates the external program return Parameter.
     */
    private   boolean            m_bExternalProgramReturnsLocator = false ;

    /**
     * Grid rows, one ItemDescriptor array per return value Parameter, rebuilt by loadColumnList.
     */
    private   ItemDescriptor[][]        m_idColumnList                   = new ItemDescriptor[0][0] ;
    private   ColumnDescriptor[] m_cdColumnListStructure          = new ColumnDescriptor[0] ;
    /**
     * Indexes of the selected grid rows, in the order the grid reports them.
     */
    private   int[]              m_iColumnListSelection           = new int[0] ;

    /**
     * Either the translated "not specified" text or the cardinality as a decimal string.
     */
    private   String             m_sCardinality                   = null ;
    private   ValueDescriptor[]  m_vdCardinality                  = new ValueDescriptor[0] ;

    /**
     * Kept as a double for the control; setScratchpad truncates it to an int for the Function.
     */
    private   double             m_scratchpad                     = 0.0 ;
    /**
     * Translated display text of the parallel choice, matched against the YES and NO texts.
     */
    protected String             m_sAllowParallel                 = ""  ;
    protected ValueDescriptor[]  m_vdAllowParallel                = new ValueDescriptor[0] ;

    private   boolean            m_bCalledOnNullInput             = false ;
    /**
     * These defaults stand only until load() copies the Function's own flags.
     */
    private   boolean            m_bDeterministic                 = true ;
    private   boolean            m_bExternalAction                = true ;
    private   boolean            m_bFenced                        = true ;
    private   boolean            m_bFinalCall                     = false ;
    private   boolean            m_bConsideredSecure              = false ;
    private   boolean            m_bRestrictedAlter               = false ;

    /**
     * Built-in functions as Function objects in QSYS2; only built for sourced functions.
     */
    private   DbObjectList       m_builtInFunctions               = null ;

    /**
     * The same object as m_routine, cast once so Function-specific methods can be called.
     */
    private   Function           m_function                 = null ;

    /**
     * Created on first browse and destroyed by cleanUp when the dialog completes or is cancelled.
     */
    private   BrowseDatabaseObjects m_sourceFunctionBrowser       = null ;


    //------------------------------------------------------------------------------------------------------------
    //  Construction
    //------------------------------------------------------------------------------------------------------------

    //----------------------------------------------
    /**
    * Constructor used for creating or defining functions.
    * @param dialogMode dialog mode.
    * @param env DBEnvironment object describing the connection to the host.
    * @param utm user task manager.
    * @param isDefinition Indicates whether dialog will be used to define a function.
    */
    public FunctionDefinition(RoutineBean.DIALOG_MODE dialogMode, DBEnvironment env, UserTaskManager utm, boolean isDefinition)
    {
        // A fresh Function is created, with no name or schema set here.
        super(dialogMode, DbObjectFactory.createFunction(), env, utm, isDefinition);
        // m_routine is set by the superclass constructor; the cast stores the Function view of it.
        m_function = (Function)m_routine ;

        // set origin to exernal unless creating a sourced function, which is a user-defined function
        m_function.setOrigin(m_dialogMode.equals(RoutineBean.DIALOG_MODE.NEW_SOURCED_FUNCTION) ? "U" : "E") ;
    }

    //----------------------------------------------
    /**
    * Constructor used for creating functions.
    * @param dialogMode dialog mode.
    * @param schema Schema in which the function will be created.
    * @param env DBEnvironment object describing the connection to the host.
    * @param utm user task manager.
    * @param isDefinition Indicates whether dialog will be used to define a function.
    */
    public FunctionDefinition(RoutineBean.DIALOG_MODE dialogMode, Schema schema, DBEnvironment env, UserTaskManager utm, boolean isDefinition)
    {
        // The function is placed in the given schema, by both its SQL name and its system name.
        super(dialogMode, DbObjectFactory.createFunction(null, schema.getName(), null, schema.getSystemName()), env, utm, isDefinition);
        // Same cast as in the other constructors, so every constructor leaves m_function set.
        m_function = (Function)m_routine ;

        // set origin to exernal unless creating a sourced function, which is a user-defined function
        m_function.setOrigin(m_dialogMode.equals(RoutineBean.DIALOG_MODE.NEW_SOURCED_FUNCTION) ? "U" : "E") ;
    }

    //----------------------------------------------
    /**
    * Constructor used for create and defining functions.
    * @param function Function object. User is creating new function
    * if object is not defined; otherwise object identifies function
    * to be used as the source of a sourced function, or identifies
    *  a function to be defined or redefined.
    * @param env DBEnvironment object describing the connection to the host.
    * @param utm user task manager.
    * @param isDefinition Indicates whether dialog will be used to define a function.
    */
    public FunctionDefinition(DIALOG_MODE dialogMode, Function function, DBEnvironment env, UserTaskManager utm, boolean isDefinition)
    {
        // For a new sourced function the passed Function is not edited; it is only the source, and
        // a blank Function becomes the one being built.
        super(dialogMode, dialogMode.equals(RoutineBean.DIALOG_MODE.NEW_SOURCED_FUNCTION) ? DbObjectFactory.createFunction() : function, env, utm, isDefinition);
        // Refers to the blank Function in sourced mode and to the passed Function in every other
        // mode.
        m_function = (Function)m_routine ;

        // Only the new-sourced-function mode copies data from the passed function; other modes use
        // it as is.
        if (dialogMode.equals(RoutineBean.DIALOG_MODE.NEW_SOURCED_FUNCTION))
        {
            // creating new function by selecting from source function.
            // if function object given, populate return data from its return value

            m_function.setOrigin("U") ;
            // A null function leaves the new sourced function with no source and no return value.
            if (function != null)
            {
                // Any retrieval error is ignored; the copy below works with whatever data the
                // source already holds.
                try
                {
                    // Loads the source function's details from the host so its return value can be
                    // read.
                    function.retrieveData(env);
                }
                catch (Exception e) {}

                // The new function's source is identified by the source's specific name and
                // schema, which load() later resolves to a built-in or user-defined function.
                m_function.setSourceSpecificName(function.getSpecificName());
                m_function.setSourceSpecificSchema(function.getSchema());

                // Clears any return values before the single caller-visible return value is copied
                // from the source.
                m_function.initializeReturnValues();
                // The sourced function returns the same value as its source, so its return starts
                // as the source's.
                m_function.addReturnValue(function.getValueReturnedToCaller(env), env);
            }
        }
    }

    /**
     * Opens an existing function in definition mode.
     */
    public FunctionDefinition(Function Function, DBEnvironment env, UserTaskManager utm, boolean isDefinition)
    {
        // The mode is always FUNCTION_DEFINITION whatever isDefinition says.
        super(DIALOG_MODE.FUNCTION_DEFINITION, Function, env, utm, isDefinition);
        // Same cast as in the other constructors.
        m_function = (Function)m_routine ;
    }


    //------------------------------------------------------------------------------------------------------------
    //  Invocation
    //------------------------------------------------------------------------------------------------------------

    //----------------------------------------------
    /**
    * Displays the dialog.
    */
    public void show()
    {
        // Any failure while building or showing the dialog is reported as a message, not thrown.
        try
        {
            // The type beans are passed to initialize(), so they must exist first.
            initializeDataTypeBeans() ; // must be done before initializing the dialog (initialize() method)

            // Both type beans are handed to the framework with this bean so their controls are
            // bound too.
            ArrayList beans = new ArrayList();
            beans.add(m_returnDataTypeBean);
            beans.add(m_externalProgramReturnDataTypeBean);

            // Builds the dialog from the named panel definition, binding this bean and the type
            // beans.
            initialize("DBF_Function_Definition", beans);
            // Run after initialize(), since it changes controls that must already exist.
            initializeControls() ;

            // Shows the dialog.
            m_utm.invoke() ;
        }
        catch (Exception e)
        {
            // Reported against m_utmOfInvoker instead of m_utm, which may not have been set up if
            // initialize() failed.
            new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display() ;
        }
    }


    //---------------------------------------------------------
    //***** INITIALIZATION
    //---------------------------------------------------------

    //----------------------------------------------
    private void initializeDataTypeBeans() {
        // display UI for function return data type

        String system = String.valueOf((m_schema == null) ? 0 : m_schema.getAsp());
        // The "FU" value is passed with the system string to both type beans.
        String asOfImplicitly = "FU";

        // rv is the return value seen by the caller; erv is what an external program returns when
        // it casts from another type.
        Parameter rv = m_function.getValueReturnedToCaller(m_env);
        Parameter erv = m_function.getValueReturnedByExternalProgram(m_env);

        // With no return value yet (a new function), the type panel starts at CHARACTER of length
        // 1.
        DataTypeAttributes dta = null;
        if (rv == null){
            dta = new DataTypeAttributes();
            dta.setDataType("CHARACTER");
            dta.setLength(1);
        }   else {
            dta = rv.getDataTypeAttributes();
        }
        // The cast-from panel gets the same CHARACTER(1) default when there is no external program
        // return value.
        DataTypeAttributes dta2 = null;
        if (erv == null){
            dta2 = new DataTypeAttributes();
            dta2.setDataType("CHARACTER");
            dta2.setLength(1);
        }   else {
            dta2 = erv.getDataTypeAttributes();
        }


        // The first bean is given RETURNS_TAB.DATA_TYPE_CONTROLS, the same path as
        // DATA_TYPE_CONTROLS.
        m_returnDataTypeBean =  new DataTypeBean(dta, RETURNS_TAB+".DATA_TYPE_CONTROLS", asOfImplicitly, system);
        // The wrapper class is used for the cast-from panel, addressed by CAST_DATA_TYPE_CONTROLS.
        m_externalProgramReturnDataTypeBean =  new DataTypeBeanWrapper(dta2, CAST_DATA_TYPE_CONTROLS, asOfImplicitly, system);

        // When defining an existing sourced function the type panels are read-only, so the
        // distinct type choices are not fetched from the server.
        if(m_function.isSourcedFunction() && m_dialogMode.isDefinition()) {
            // Only skips loading the distinct type list; the bean still shows the type already
            // set.
            m_returnDataTypeBean.setLoadDistinctTypeChoiceListFromServer(false);
            m_externalProgramReturnDataTypeBean.setLoadDistinctTypeChoiceListFromServer(false);
        }

    }

    //----------------------------------------------
    protected void initializeControls()
    {
        // Superclass work comes first so the function-specific settings below override it.
        super.initializeControls() ; // performs common controls

        // Create mode registers listeners for the controls the user may change; definition mode
        // locks controls instead.
        if (m_dialogMode.isCreate())
        {
            // A new sourced function takes its return type from the chosen source, so the source
            // controls are watched instead of the scalar/table choice.
            if (m_function.isSourcedFunction())
            {
                // Radio changes arrive in selectionChanged; schema and name edits arrive in
                // taskCompleted.
                m_utm.addTaskSelectionListener(this, SOURCE_FUNCTION_TYPE) ;
                m_utm.addTaskNotifyCompleteListener(this, SOURCE_FUNCTION_SCHEMA) ;
                m_utm.addTaskNotifyCompleteListener(this, SOURCE_FUNCTION_NAME) ;
            }
            else
            {
                // The scalar/table choice is only listened to for non-sourced creation.
                m_utm.addTaskNotifyCompleteListener(this, RETURN_DATA_CHOICE) ;
            }
            // The restricted alter check is never offered while creating.
            m_utm.setShown(RESTRICTED_ALTER_CHK, false);
        }
        else    // for definition
        {
            // Scalar or table cannot be changed on an existing function.
            m_utm.setShown(RETURN_DATA_CHOICE, false) ;

            // SQL-bodied functions have no external program, so the group is hidden; for external
            // ones it is shown but disabled.
            if (m_function.isSQLRoutine())
                m_utm.setShown(EXTERNAL_PROGRAM_RETURNS_GRP, false) ;
            else
                m_utm.setEnabled(EXTERNAL_PROGRAM_RETURNS_GRP, false) ;

            // External and sourced functions cannot change their return types on definition.
            if (m_function.isExternalRoutine() || m_function.isSourcedFunction())
            {
                // Both type panels become read-only, including the cast-from panel.
                m_returnDataTypeBean.setAllControlsReadOnly();
                m_externalProgramReturnDataTypeBean.setAllControlsReadOnly();

                // on definition, only allow user to change output columns for SQL table function

                if (m_function.isTableFunction())
                {
                    // Only the definition button stays, so columns can be viewed but not added,
                    // removed or reordered.
                    m_utm.setShown(RETURN_COLUMN_ADD_BTN, false) ;
                    m_utm.setShown(RETURN_COLUMN_REMOVE_BTN, false) ;
                    m_utm.setShown(RETURN_COLUMN_MOVE_DOWN_BTN, false) ;
                    m_utm.setShown(RETURN_COLUMN_MOVE_UP_BTN, false) ;
                }
            }

            // The source of an existing sourced function cannot be changed.
            if (m_function.isSourcedFunction())
            {
                // The specific name of an existing sourced function is locked too.
                m_utm.setReadOnly("GENERAL_TAB.SPECIFIC_NAME", true) ;
                m_utm.setEnabled(SOURCE_FUNCTION_TYPE, false) ;

                // Schema and name stay visible but read-only.
                m_utm.setReadOnly(SOURCE_FUNCTION_SCHEMA, true) ;
                m_utm.setReadOnly(SOURCE_FUNCTION_NAME, true) ;

                // With the source fixed there is nothing to browse.
                m_utm.setShown(SOURCE_FUNCTION_BROWSE_BTN, false) ;
                // The restricted alter check is not offered for sourced functions.
                m_utm.setShown(RESTRICTED_ALTER_CHK, false);
            }
        }

        // Sourced functions take their body and behaviour from the source, so most routine options
        // are hidden whether creating or defining.
        if (m_function.isSourcedFunction())
        {
            // Applies the schema, name and browse visibility for the current radio selection.
            manageSourceFunctionControls() ;

            // The whole options tab is shown for sourced functions only at or above the checked
            // release.
            m_utm.setShown("OPTIONS_TAB", m_env.atVRMOrHigher(Constants.V7R2M0)) ;
            // The SET OPTION check is editable only when creating.
            m_utm.setEnabled("OPTIONS_TAB.SET_OPTION_CHK", m_dialogMode.isCreate());

            // Language, parameter style and external program fields do not apply to a sourced
            // function.
            m_utm.setShown("GENERAL_TAB.LANGUAGE", false) ;
            m_utm.setShown("GENERAL_TAB.PARAMETER_STYLE", false) ;
            m_utm.setShown("GENERAL_TAB.EXTERNAL_PROGRAM_NAME", false) ;
            m_utm.setShown("GENERAL_TAB.EXTERNAL_PROGRAM_SCHEMA", false) ;
            // Scalar or table is decided by the source, so the choice is hidden.
            m_utm.setShown(RETURN_DATA_CHOICE, false) ;
            m_utm.setShown(RETURN_CAST_FROM_TYPE, false) ;
            m_utm.setShown("OPTIONS_TAB.PASS_DBINFO_CHK", false) ;
            m_utm.setShown(ALLOW_PARALLEL, false) ;
            m_utm.setShown(CALLED_ON_NULL_INPUT_CHK, false) ;
            m_utm.setShown(DATA_ACCESS, false) ;
            m_utm.setShown(DETERMINISTIC_CHK, false) ;
            m_utm.setShown(EXTERNAL_ACTION_CHK, false) ;
            m_utm.setShown(FENCED_CHK, false) ;
            m_utm.setShown(FINAL_CALL_CHK, false) ;

            // The group caption is relabelled to the translated "RETURNS" text for sourced
            // functions.
            m_utm.setCaptionText(EXTERNAL_PROGRAM_RETURNS_GRP, Utils.mri("RETURNS")) ;
        }

        // not valid for SQL-bodied functions
        m_utm.setShown(FINAL_CALL_CHK, m_function.isExternalRoutine()) ;


        // those fields controlled by users ability to change origin/program type
        m_utm.setShown("GENERAL_TAB.PROGRAM_TYPE", m_function.isExternalRoutine());
        // Shown only at or above the checked release and never for sourced functions.
        m_utm.setShown(SECURE, m_env.atVRMOrHigher(Constants.V7R2M0) && !m_function.isSourcedFunction());
        // The source function group appears only for sourced functions.
        m_utm.setShown(SOURCE_FUNCTION_GRP, m_function.isSourcedFunction()) ;


        // initialize and apply park/release pattern to Scratchpad txtfld
        manageScratchPadControl() ;

        // Shows or hides the cast-from controls for the current return radio selection.
        manageCastTypeControls() ;

        // Chooses the value, external-program and table groups from the current function type.
        manageReturnTabGroups() ;

        // add listeners required regardless of new or definition

        m_utm.addTaskSelectionListener(this, EXTERNAL_PROGRAM_RETURNS_GRP) ;
        // Grid selection changes drive button enabling in selectionChanged.
        m_utm.addTaskSelectionListener(this, RETURN_COLUMN_LIST) ;

        // Parameter style changes can enable or disable the scratchpad.
        m_utm.addTaskNotifyCompleteListener(this, "GENERAL_TAB.PARAMETER_STYLE") ;

        // as return data type changes, set the return column as a locator or not based on ability to do so.

        m_utm.addTaskNotifyCompleteListener(this, DATA_TYPE) ;
        // The type bean also listens, so it can update its dependent controls on its own.
        m_utm.addTaskNotifyCompleteListener(m_returnDataTypeBean, DATA_TYPE) ;

        m_utm.addTaskNotifyCompleteListener(this, ENCODING_METHOD) ;
        // Paired registrations: this bean marks the change and the type bean handles the value.
        m_utm.addTaskNotifyCompleteListener(m_returnDataTypeBean, ENCODING_METHOD) ;

        m_utm.addTaskNotifyCompleteListener(this, CAST_DATA_TYPE) ;
        // Cast type changes also decide whether the cast locator check box is shown.
        m_utm.addTaskNotifyCompleteListener(m_externalProgramReturnDataTypeBean, CAST_DATA_TYPE) ;

        m_utm.addTaskNotifyCompleteListener(this, CAST_ENCODING_METHOD) ;
        m_utm.addTaskNotifyCompleteListener(m_externalProgramReturnDataTypeBean, CAST_ENCODING_METHOD) ;

    }


    //---------------------------------------------------------
    //***** EVENT HANDLING
    //---------------------------------------------------------

    //----------------------------------------------
    public void actionPerformed(TaskActionEvent ae)
    {
        // The superclass handles the shared buttons first; the commands below are specific to
        // functions.
        super.actionPerformed(ae) ;
        String command = ae.getActionCommand() ;

        // Each grid button and the browse button map to one handler; other commands fall through.
        if (command.equals(RETURN_COLUMN_ADD_BTN))
        {
            addReturnColumn() ;
        }
        else if (command.equals(RETURN_COLUMN_DEFINITION_BTN))
        {
            showReturnColumnDefinition() ;
        }
        else if (command.equals(RETURN_COLUMN_MOVE_DOWN_BTN))
        {
            moveReturnColumnsDown() ;
        }
        else if (command.equals(RETURN_COLUMN_MOVE_UP_BTN))
        {
            moveReturnColumnsUp() ;
        }
        else if (command.equals(RETURN_COLUMN_REMOVE_BTN))
        {
            removeReturnColumns() ;
        }
        else if (command.equals(SOURCE_FUNCTION_BROWSE_BTN))
        {
            showSourceFunctionBrowser() ;
        }

        // On completion or cancel the source browser is released.
        if (command.equals("COMPLETE") || command.equals("CANCEL"))
        {
            // Destroys the browser if one was created, so the next show builds a new one.
            cleanUp() ;
        }
    }


    //----------------------------------------------
    public void taskCompleted(TaskNotifyCompleteEvent e)
    {
        // The superclass handles shared controls first.
        super.taskCompleted(e) ;

        String id = e.getElementName();
        // Logs every element that reports completion, at fine level.
        AcsLogUtil.logFine(getClass().getCanonicalName()+".taskCompleted element: "+id) ;

        // Scalar/table change: commit it so m_function's type is updated, re-lay out the returns
        // tab, then rebuild the shown SET OPTION text.
        if (id.equals(RETURN_DATA_CHOICE))
        {
            // Commits the choice so setReturnDataChoice updates m_function's type before
            // manageReturnTabGroups reads it.
            m_utm.storeElement(RETURN_DATA_CHOICE) ;
            manageReturnTabGroups();
            // The statement text is rebuilt from m_setOptionBuilder and pushed to its control.
            setSetOptionStatement(m_setOptionBuilder.getStatement());
            m_utm.refreshElement("OPTIONS_TAB.SET_OPTION_STATEMENT") ;
        }
        else if (id.equals("GENERAL_TAB.PARAMETER_STYLE"))
        {
            // The committed style is what manageScratchPadControl reads from m_sParameterStyle.
            m_utm.storeElement("GENERAL_TAB.PARAMETER_STYLE") ;
            manageScratchPadControl() ;
        }
        else if (id.equals(DATA_TYPE))
        {
            // Commits the new type, then decides whether the locator radio can be shown.
            m_utm.storeElement(DATA_TYPE) ;
            // Shows RETURN_AS_LOCATOR only for LOB or XML types.
            processDataTypeChange() ;
            // Marks the dialog as modified.
            userChangedSomething();
        }
        else if (id.equals(SOURCE_FUNCTION_SCHEMA))
        {
            // changed source schema - update source name list

            loadSourceFunctionList(m_sourceFunctionSchema) ;
        }
        else if (id.equals(SOURCE_FUNCTION_NAME))
        {
            // selected a source function from the list

            Function function = (Function)AuimlDataBean.getUserObjectFromDescriptorList(m_vdSourceFunctionName, getSourceFunctionName()) ;
            // The Function is found by matching the shown name in the name list; a null result,
            // such as for the blank entry, makes this call return at once.
            applyNewSourceFunctionSelection(function) ;
        }
        else if (id.equals(CAST_DATA_TYPE))
        {
            // allow locator option if type is a locator type
            m_utm.storeElement(CAST_DATA_TYPE) ;
            // The type is read through the wrapper's inner bean.
            DataTypeInfo dti = new DataTypeInfo(m_externalProgramReturnDataTypeBean.getDataTypeBean());
            // For example, choosing a LOB or XML cast type shows the locator check box; a plain
            // character type hides it.
            m_utm.setShown(CAST_AS_LOCATOR_CHK, dti.isLOB()|| dti.isXML() );
            // Marks the dialog as modified.
            userChangedSomething();
        }
        else if (id.equals(ENCODING_METHOD))
        {
         // Marks the dialog as modified.
         userChangedSomething();
        }
        else if (id.equals(CAST_ENCODING_METHOD))
        {
         // Marks the dialog as modified.
         userChangedSomething();
        }
    }

    //----------------------------------------------
    public void selectionChanged(TaskSelectionEvent e)
    {
        // The superclass handles shared selections first.
        super.selectionChanged(e) ;
        // Element that changed selection.
        String id = e.getElementName() ;

        // Changing between actual value, locator and cast shows or hides the cast controls.
        if (id.equals(EXTERNAL_PROGRAM_RETURNS_GRP))
        {
            // Commits the radio so m_sTypeReturnedByProgramSelection holds the new choice before
            // it is checked.
            m_utm.storeElement(EXTERNAL_PROGRAM_RETURNS_GRP) ;
            // Reads element 0 of the newly committed selection.
            manageCastTypeControls() ;
        }
        else if (id.equals(SOURCE_FUNCTION_TYPE))
        {
            // Commits the radio before controls and lists are updated for it.
            m_utm.storeElement(SOURCE_FUNCTION_TYPE) ;
            // Sets schema visibility, name read-only state and the browse button.
            manageSourceFunctionControls() ;

            // selected built-in or user-defined type of function
            // applies to both define and create

            if (m_sourceFunctionTypeSelection[0].equals(SOURCE_FUNCTION_BUILT_IN_RADIO))
            {
                // using built-in functions - just need to repopulate name valuedescriptor list (name is not editable)

                m_vdSourceFunctionName = m_vdBuiltInFunctions ;
                // The cached list is reused, so no query is run for built-ins.
                m_utm.refreshElement(SOURCE_FUNCTION_NAME) ;
            }
            else
            {
                // using user-defined functions - refresh schema/name list and clear name selection

                loadSourceFunctionList(m_sourceFunctionSchema) ;
                // A name picked from the other list would not be valid here, so it is cleared; an
                // empty string sets the name to null.
                setSourceFunctionName("") ;
            }
        }
        else if (id.equals(RETURN_COLUMN_LIST))
        {
            // Commits the selection, so getColumnListSelection returns the new rows.
            m_utm.storeElement(RETURN_COLUMN_LIST) ;

            // enable / disable action buttons relative to non-disabled column list selection

            manageReturnColumnGridButtons(getColumnListSelection()) ;
        }
    }


    //---------------------------------------------------------
    //***** VALIDATION
    //---------------------------------------------------------


    private void processDataTypeChange() {


        // Reads the type currently held by the caller-facing type bean.
        DataTypeInfo dti = new DataTypeInfo(m_returnDataTypeBean);

        // Only LOB and XML values can be returned through a locator.
        boolean enable = (dti.isLOB() || dti.isXML());

        // Hides the locator radio for any other type, such as INTEGER.
        m_utm.setShown(RETURN_AS_LOCATOR, enable) ;

    }

    //----------------------------------------------
    private void showSourceFunctionBrowser()
    {
        // Browse errors are shown as a message, not thrown.
        try
        {
            // The browser is built once and reused across browses until cleanUp.
            if (m_sourceFunctionBrowser == null)
            {
                // The tree lists the user's schemas and includes functions.
                AuimlTreeBeanOptions treeBeanOptions = new AuimlTreeBeanOptions(m_env) ;
                treeBeanOptions.setSchemaListToUserSchemaList() ;
                treeBeanOptions.setIncludeFunctions(true) ;

                // The browser is opened for single selection.
                m_sourceFunctionBrowser = new BrowseDatabaseObjects(m_env, m_utm, treeBeanOptions, false, true) ; // single select
            }

            // Returns once the browser closes; getSelectedObjects then gives the choice.
            m_sourceFunctionBrowser.show() ;
            // A null or empty selection, such as when browsing is cancelled, leaves the source
            // unchanged.
            DbObjectList selection = m_sourceFunctionBrowser.getSelectedObjects() ;
            if (selection != null && selection.size() > 0)
            {
                // With single select, only the first object is used.
                Function function = (Function)selection.get(0) ;

                // Applies it the same way as a name picked from the list.
                applyNewSourceFunctionSelection(function) ;
            }
        }
        catch (Exception e)
        {
            new AuimlTaskMessage(e, m_env, m_utm).display() ;
        }

    }

    //----------------------------------------------
    private void applyNewSourceFunctionSelection(Function function)
    {
        // A null function, such as the blank list entry, makes no change.
        if (function == null)
            return ;

        // Commits all pending control values first, so refreshAllElements at the end does not
        // overwrite edits the user has not yet committed.
        m_utm.storeAllElements() ;

        // The source's caller-visible return value decides whether it can be used and what this
        // function returns.
        Parameter rv = function.getValueReturnedToCaller(m_env) ;

        // Stays null when the source has no return value, which skips the array check.
        DataTypeInfo dti = null;

        // The Type is looked up by type name in the type bean's choice list, so a distinct or
        // array type can be recognised.
        if (rv != null){
            dti = new DataTypeInfo(rv.getDataType(),
                 (Type)AuimlDataBean.getUserObjectFromDescriptorList(m_returnDataTypeBean.getDataTypeList(), rv.getDataType()));
        }

        // Table functions and functions returning arrays are rejected with a message, and nothing
        // is changed.
        if (function.isTableFunction() || (dti != null && dti.isArray()) ) {
            // a table or array result cannot be used as a source function
            StringBuffer buff = new StringBuffer();
            // The message includes the rejected function's qualified display name.
            buff.append(MessageFormat.format(Utils.mri("SOURCE_FUNCTION_INVALID_RETURNS_TABLE_OR_ARRAY"), function.getQualifiedDisplayName(m_env))) ;
            AuimlTaskMessage msg = new AuimlTaskMessage(buff.toString(), m_env, m_utm);
            msg.display();
            // Stops before the source schema or name is changed.
            return;
        }

        // Setting the schema validates it and updates m_function's source schema.
        setSourceFunctionSchema(function.getSchema().toDisplay()) ;
        // The specific name, not the routine name, identifies the source.
        setSourceFunctionName(function.getSpecificName().toDisplay()) ;

        // The return type panel is copied from the source only when the source has a return value.
        if(rv != null)
        {
            // Copies the source's return type, length and CCSID into the caller-facing type bean.
            m_returnDataTypeBean.setDataTypeObject(rv.getDataTypeAttributes());
            // A synthetic completion event for DATA_TYPE lets the type bean update its dependent
            // controls as if the user had picked the type.
            TaskNotifyCompleteEvent tnce = new TaskNotifyCompleteEvent(m_utm, DATA_TYPE, m_returnDataTypeBean.getDataType());
            m_returnDataTypeBean.taskCompleted(tnce);
            // Reloads the bean's control data from the newly set type.
            m_returnDataTypeBean.initializeControlData();
            // Then sets locator visibility for the new type.
            processDataTypeChange();
        }

        // asLoc is true only when the source returns its value as a locator.
        boolean asLoc = (rv != null&& rv.isAsLocator())?true:false;
        // The return radio follows the source: locator if the source uses one, otherwise the
        // actual value.
        m_sTypeReturnedByProgramSelection = new String[] { (asLoc?RETURN_AS_LOCATOR:RETURN_ACTUAL_VALUE) }  ;
        // The locator radio stays shown only when it is the selected choice.
        m_utm.setShown(RETURN_AS_LOCATOR, asLoc);
        // Pushes all changed bean values back to the controls.
        m_utm.refreshAllElements() ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }

    //----------------------------------------------
    public void loadSourceFunctionList(Schema schema)
    {
        // Rebuilds the name choice list for one schema.
        ArrayList list = new ArrayList() ;
        // The blank first entry lets the name field be cleared without failing the list check.
        list.add(new ValueDescriptor("BLANK_CHOICE" + newDescriptorName(), "")) ; // add a blank for valid edit purposes

        // A null schema yields a list holding only the blank entry.
        if (schema != null)
        {
            // Query failures are logged, and the list keeps whatever entries it already has.
            try
            {
                // Asks for the routines of type "FU" in the given schema.
                DbObjectList functions = DbObjectList.getRoutines(m_env, null, null, null, null, schema.getName(), null, "FU");
                if (functions != null)
                {
                    Iterator iFunction = functions.iterator() ;
                    while (iFunction.hasNext())
                    {
                        DbObject function = (DbObject)iFunction.next() ;
                        // Null entries are skipped.
                        if (function == null)
                            continue ;

                        // Each choice shows the routine's specific name, matching how the chosen
                        // source is identified.
                        ValueDescriptor vd = new ValueDescriptor(newDescriptorName(), identifierToDisplay(((Routine)function).getSpecificName())) ;
                        // The Function is kept as the descriptor's user object so the
                        // SOURCE_FUNCTION_NAME handler can recover it.
                        vd.setUserObject(function) ;
                        // Each entry shows the function icon.
                        vd.setImageSrc(DbObject.getIconPath("FU", null));
                        list.add(vd) ;
                    }
                }
            }
            catch (Exception e)
            {
                Utils.logException("Failed to retrieve source function list for selected schema", e) ;
            }
        }

        // Replaces the current name list, even when only the blank entry is left.
        m_vdSourceFunctionName = (ValueDescriptor[])list.toArray(new ValueDescriptor[list.size()]) ;
        // Refreshes only after the dialog is invoked, since the control does not exist before
        // that.
        if (m_utm.isInvoked())
            m_utm.refreshElement(SOURCE_FUNCTION_NAME) ;
    }

    //------------------------------------------------
    //---SET UI ELEMENTS VISIBILITY---------------------

    private void manageSourceFunctionControls()
    {
        // enable/disable group fields depending on which option is selected,
        // but do not disable actual controls (that is, if control enabled
        // it should remain so).

        boolean isBuiltIn = m_sourceFunctionTypeSelection[0].equals(SOURCE_FUNCTION_BUILT_IN_RADIO) ;

        // The schema field is hidden for built-ins, which have no schema to choose.
        m_utm.setShown(SOURCE_FUNCTION_SCHEMA, !isBuiltIn) ;
        // In definition mode the name is always read-only; in create mode only built-in names are
        // locked to the list.
        m_utm.setReadOnly(SOURCE_FUNCTION_NAME, (m_dialogMode.isDefinition()) ? true : isBuiltIn) ;

        // Browsing is offered only when creating with the user-defined radio selected.
        m_utm.setShown(SOURCE_FUNCTION_BROWSE_BTN, (m_dialogMode.isCreate()) ? !isBuiltIn : false) ;
    }


    /**
     * Cast-from controls are shown only when the cast radio is selected.
     */
    private void manageCastTypeControls()
    {
        // determine whether user selected to return the actual value
        // from the external program or cast from a type

        boolean isCast = m_sTypeReturnedByProgramSelection[0].equals(RETURN_CAST_FROM_TYPE) ;

        // For example, selecting the actual value radio hides both the type panel and its locator
        // check box.
        m_utm.setShown(CAST_DATA_TYPE_CONTROLS_DP, isCast) ;
        m_utm.setShown(CAST_AS_LOCATOR_CHK, isCast) ;
    }


    /**
     * Three groups, one of which depends on whether the function is SQL-bodied.
     */
    private void manageReturnTabGroups()
    {
        // none for sql routine, values returned for scalar function, table for table function

        boolean functionTable = m_function.isTableFunction() ;

        // Scalar functions show the value group; table functions show the column grid.
        m_utm.setShown(VALUE_RETURNED_GRP, !functionTable) ;
        // The external program group appears only for a scalar function that is not SQL-bodied.
        m_utm.setShown(EXTERNAL_PROGRAM_RETURNS_GRP, !m_function.isSQLRoutine() && !functionTable) ;
        // The grid group appears only for table functions.
        m_utm.setShown(TABLE_RETURNED_GRP, functionTable) ;
    }

    //---------------------------------------------------------
    //***** GETTERS, SETTERS
    //---------------------------------------------------------

    /**
     * Determines if the Function is created AS RESTRICTED FOR ALTER
     * @param isRestrictedAlter
     * @throws IllegalUserDataException
     */
    public void setRestrictedAlter(boolean isRestrictedAlter) throws IllegalUserDataException
    {
        // Stored locally for the getter and pushed into the function straight away.
        m_bRestrictedAlter = isRestrictedAlter ;
        // The flag is passed to m_function.
        m_function.setRestrictedAlter(m_bRestrictedAlter) ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }

    /**
     * Determine if the Function is RESTRICTED FOR ALTER or not
     * @return m_bRestrictedAlter
     */
    public boolean isRestrictedAlter()
    {
        // Returns the cached flag, which load() does not reset.
        return m_bRestrictedAlter ;
    }

    //----------------------------------------------
    public ValueDescriptor[] getReturnDataChoiceList()
    {
        // Empty until load() fills it in create mode.
        return m_vdReturnDataChoice ;
    }
    /**
     * Display text of the chosen return kind.
     */
    public void setReturnDataChoice(String choice) throws IllegalUserDataException
    {
        // The text is stored as given; the trimmed copy is only used for the comparison.
        m_sReturnDataChoice = choice ;
        // Compares the trimmed text to the translated "TABLE" text ignoring case: a match gives
        // function type "T", anything else "S".
        m_function.setFunctionType(m_sReturnDataChoice.trim().equalsIgnoreCase(Utils.mri("TABLE")) ? "T" : "S") ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    /**
     * Returns the stored choice text.
     */
    public String getReturnDataChoice()
    {
        return m_sReturnDataChoice ;
    }

    //----------------------------------------------
    public void setTypeReturnedByProgramSelection(String[] selection) throws IllegalUserDataException
    {
        // The array from the radio group is kept as given; element 0 is read later.
        m_sTypeReturnedByProgramSelection = selection ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    public String[] getTypeReturnedByProgramSelection()
    {
        // Returns the stored selection array.
        return m_sTypeReturnedByProgramSelection ;
    }

    //----------------------------------------------
    public void setExternalProgramReturnsLocator(boolean asLocator) throws IllegalUserDataException
    {
        // Only used when save() creates the external program return Parameter.
        m_bExternalProgramReturnsLocator = asLocator ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    public boolean isExternalProgramReturnsLocator()
    {
        // Returns the stored flag.
        return m_bExternalProgramReturnsLocator ;
    }

    //----------------------------------------------
    public void setSourceFunctionTypeSelection(String[] selection) throws IllegalUserDataException
    {
        // The array from the radio group is kept as given; element 0 is the selected radio id.
        m_sourceFunctionTypeSelection = selection ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    public String[] getSourceFunctionTypeSelection()
    {
        // Returns the stored selection array.
        return m_sourceFunctionTypeSelection ;
    }

    //----------------------------------------------
    public ValueDescriptor[] getSourceFunctionSchemaList()
    {
        // Null until load() fills it in create, primed or sourced modes.
        return m_vdSourceFunctionSchema ;
    }
    public void setSourceFunctionSchema(String name) throws IllegalUserDataException
    {

        // A null name clears the schema without touching m_function or marking a change.
        if (name == null)
        {
            m_sourceFunctionSchema = null ;
            return ;
        }

        // Checks the typed schema against the choice list and returns the matching Schema.
        m_sourceFunctionSchema = NameTools.validateUserEnteredSchema(name, m_vdSourceFunctionSchema, true, m_env) ;

        // The source's schema is updated on the Function as soon as it is set.
        m_function.setSourceSpecificSchema(m_sourceFunctionSchema.getName()) ;
        userChangedSomething() ;

        // Refreshes the control, so it shows the validated schema.
        m_utm.refreshElement(SOURCE_FUNCTION_SCHEMA) ;
    }
    public String getSourceFunctionSchema()
    {
        // Empty when no schema is set; otherwise the schema name in display form.
        return (m_sourceFunctionSchema == null) ? "" : identifierToDisplay(m_sourceFunctionSchema.getName()) ;
    }
    /**
     * Raw Schema object; may be null.
     */
    public Schema getSourceFunctionSchemaObject()
    {
        return m_sourceFunctionSchema ;
    }

    //----------------------------------------------
    public ValueDescriptor[] getSourceFunctionNameList()
    {
        // The list currently offered for the name field.
        return m_vdSourceFunctionName ;
    }
    public void setSourceFunctionName(String name) throws IllegalUserDataException
    {

        // A null or blank name clears the source name; anything else is converted to an SQL
        // identifier.
        if (name == null || name.trim().equals(""))
            m_sourceFunctionName = null ;
        else
            m_sourceFunctionName = userInputToSQLIdentifier(name) ;

        // A cleared name reaches the Function as null.
        m_function.setSourceSpecificName(m_sourceFunctionName) ;
        // Marks the dialog as modified.
        userChangedSomething() ;

        // Refreshes the control with the identifier in display form.
        m_utm.refreshElement(SOURCE_FUNCTION_NAME) ;
    }
    public String getSourceFunctionName()
    {
        // Converts the stored identifier to display form, which may be null.
        return identifierToDisplay(m_sourceFunctionName) ;
    }

    //----------------------------------------------
    public ValueDescriptor[] getCardinalityList()
    {
        // Holds the single "not specified" choice after load().
        return m_vdCardinality ;
    }
    /**
     * The control can also take a typed number.
     */
    public void setCardinality(String card) throws IllegalUserDataException
    {
        // cardinality must either be not-specified or a number

        if (card == null || card.trim().length() == 0 || card.trim().equalsIgnoreCase(Utils.mri("NOT_SPECIFIED")))
        {
            // The field is normalised to the translated "not specified" text.
            m_sCardinality = Utils.mri("NOT_SPECIFIED") ;
            // A null cardinality means no estimate is given.
            m_function.setCardinality(null) ; // unspecified
        }
        else
        {
            try
            {
                // The value must parse as a Java int: "1000" is accepted, while "abc" or
                // "3000000000" is rejected.
                new Integer(card).intValue() ;
            }
            catch (Exception e)
            {
                // The message names the rejected input.
                throw new IllegalUserDataException(MessageFormat.format(Utils.mri("INVALID_NUMBER"), card)) ;
            }

            // Kept as typed, then stored on the Function as a BigInteger.
            m_sCardinality = card ;
            // Stored on the Function, for example BigInteger 1000 for "1000".
            m_function.setCardinality(new BigInteger(m_sCardinality)) ;
        }
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    public String getCardinality()
    {
        // Returns the stored text.
        return m_sCardinality ;
    }

    //----------------------------------------------
    public void setCalledOnNullInput(boolean called) throws IllegalUserDataException
    {
        // Stored locally and passed to the function.
        m_bCalledOnNullInput = called ;
        // The flag is passed to m_function.
        m_function.setCalledOnNullInput(m_bCalledOnNullInput) ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    public boolean isCalledOnNullInput()
    {
        // Returns the stored flag.
        return m_bCalledOnNullInput ;
    }

    /**
     * Bound to the secure check box, which is shown only at or above the checked release.
     */
    public void setConsideredSecure(boolean secured) throws IllegalUserDataException
    {
        // Stored locally and passed to the function.
        m_bConsideredSecure = secured ;
        // The flag is passed to m_function.
        m_function.setIsSecure(m_bConsideredSecure) ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    public boolean isConsideredSecure()
    {
        // Returns the stored flag.
        return m_bConsideredSecure ;
    }

    //----------------------------------------------
    public void setDeterministic(boolean deterministic) throws IllegalUserDataException
    {
        // Stored locally and passed to the function.
        m_bDeterministic = deterministic ;
        // The flag is passed to m_function.
        m_function.setIsDeterministic(m_bDeterministic) ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    public boolean isDeterministic()
    {
        // Returns the stored flag.
        return m_bDeterministic ;
    }

    //----------------------------------------------
    public void setExternalAction(boolean action) throws IllegalUserDataException
    {
        // Stored locally and passed to the function.
        m_bExternalAction = action ;
        // The flag is passed to m_function.
        m_function.setExternalAction(m_bExternalAction) ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    public boolean isExternalAction()
    {
        // Returns the stored flag.
        return m_bExternalAction ;
    }

    //----------------------------------------------
    public void setFenced(boolean fenced) throws IllegalUserDataException
    {
        // Stored locally and passed to the function.
        m_bFenced = fenced ;
        // The flag is passed to m_function.
        m_function.setIsFenced(m_bFenced) ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    /**
     * Getter bound to FENCED_CHK.
     */
    public boolean isFenced() {
        // Returns the stored flag.
        return m_bFenced ;
    }

    //----------------------------------------------
    public void setFinalCall(boolean finalCall) throws IllegalUserDataException
    {
        // Stored locally and passed to the function.
        m_bFinalCall = finalCall ;
        // The flag is passed to m_function.
        m_function.setFinalCall(m_bFinalCall) ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    public boolean isFinalCall()
    {
        // Returns the stored flag.
        return m_bFinalCall ;
    }

    //----------------------------------------------
    public ValueDescriptor[] getAllowParallelList()
    {
        // Three translated choices, built in load().
        return m_vdAllowParallel ;
    }
    /**
     * Maps the display text to a nullable flag.
     */
    public void setAllowParallel(String choice) throws IllegalUserDataException
    {
        // The text is stored as given for the getter.
        m_sAllowParallel = choice ;

        // Stays null for the "not specified" choice or any other text, so the Function gets no
        // preference.
        Boolean choiceBool = null ;
        if (m_sAllowParallel.equals(Utils.mri("YES")))
            choiceBool = Boolean.TRUE ;
        else if (m_sAllowParallel.equals(Utils.mri("NO")))
            choiceBool = Boolean.FALSE ;

        // TRUE for the translated YES, FALSE for NO, otherwise null.
        m_function.setCanRunInParallel(choiceBool) ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    public String getAllowParallel()
    {
        // Returns the stored text.
        return m_sAllowParallel ;
    }

    //----------------------------------------------
    public String[] getScratchpadSuggestionList(String typedInput)
    {
        // No typed-ahead suggestions are offered for the scratchpad.
        return null ;
    }
    /**
     * Receives the field's numeric value as a double.
     */
    public void setScratchpad(double value) throws IllegalUserDataException
    {
        // The double is kept for the control.
        m_scratchpad = value ;
        // Truncated toward zero for the Function: 100.9 becomes 100.
        m_function.setScratchPad(new Double(m_scratchpad).intValue()) ;
        // Marks the dialog as modified.
        userChangedSomething() ;
    }
    public double getScratchpad()
    {
        // Returns the stored double, not the truncated value.
        return m_scratchpad ;
    }

    //----------------------------------------------
    public void setColumnListSelection(int[] selection) throws IllegalUserDataException
    {
        // Does not mark a change, since selecting rows alters nothing.
        m_iColumnListSelection = selection ;
    }
    public int[] getColumnListSelection()
    {
        // Returns the stored selection array.
        return m_iColumnListSelection ;
    }

    //----------------------------------------------
    public void setColumnListRowAt(int index, ItemDescriptor[] value) throws IllegalUserDataException
    {
        // Replaces a row in the current grid array; the index must be within the rows built by
        // loadColumnList.
        m_idColumnList[index] = value ;
    }
    public ItemDescriptor[] getColumnListRowAt(int index)
    {
        // The row's cells carry the Parameter as user object, which removeReturnColumns relies on.
        return m_idColumnList[index] ;
    }

    //----------------------------------------------
    public int getColumnListRowCount()
    {
        // A null grid counts as zero rows.
        return (m_idColumnList == null) ? 0 : m_idColumnList.length ;
    }

    //----------------------------------------------
    public int getColumnListRowStatus()
    {
        // The grid asks for this row status.
        return 3 ;
    }


    //----------------------------------------------
    public ColumnDescriptor[] getColumnListRowStructure()
    {
        // Column headers built by initializeColumnList.
        return m_cdColumnListStructure ;
    }

    //------------------------------------------------
    //
    //  Provides info to dialog
    //
    //------------------------------------------------
    public void load()
    {
        // The superclass loads the common routine data first, including m_userSchemaList and the
        // parameter style lists used here.
        super.load() ;

        // Headers are built even for scalar functions, whose grid stays hidden.
        initializeColumnList() ;

        // populate list of built-in function names

        if (m_function.isSourcedFunction())
            initializeBuiltInFunctionList() ;

        // Create-mode defaults: built-in radio, all user schemas, and the first built-in name.
        if (m_dialogMode.isCreate())
        {
            // Creation always starts on the built-in radio.
            m_sourceFunctionTypeSelection = new String[] { SOURCE_FUNCTION_BUILT_IN_RADIO } ;

            // Schema choices come from the user schema list loaded by the superclass.
            m_vdSourceFunctionSchema = dbListToValueDescriptors(m_userSchemaList, true, false) ;

            // builtin function list is accessed quite often - save it and move it over to source function list when needed
            m_vdBuiltInFunctions = dbListToValueDescriptors(m_builtInFunctions, true, false) ;
            // The name list starts as the built-in list, matching the default radio.
            m_vdSourceFunctionName = m_vdBuiltInFunctions ;
            // Defaults to the first built-in name, or null if there are none; m_builtInFunctions
            // is only built for sourced functions, so it is null otherwise.
            m_sourceFunctionName = ((m_builtInFunctions != null && m_builtInFunctions.size() > 0)) ? m_builtInFunctions.get(0).getName() : null ;

            // Two translated choices: scalar value and table.
            m_vdReturnDataChoice = new ValueDescriptor[2] ;
            m_vdReturnDataChoice[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("SCALAR_VALUE")) ;
            m_vdReturnDataChoice[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("TABLE")) ;

            // A primed table function starts on the TABLE entry, any other on SCALAR_VALUE.
            m_sReturnDataChoice = m_vdReturnDataChoice[m_function.isTableFunction() ? 1 : 0].getTitle() ;
        }

        // Modes that start from an existing or primed function load its columns and resolve its
        // source.
        if (m_dialogMode.isDefinition() || m_dialogMode.isPrimedCreate() || m_dialogMode.equals(DIALOG_MODE.NEW_SOURCED_FUNCTION))
        {
            // Fills the grid from the function's return values.
            if (m_function.isTableFunction())
                loadColumnList() ;

            // Resolves the stored source name and schema to a Function.
            if (m_function.isSourcedFunction())
            {
                // define source function

                if (m_function.getSourceSpecificName() != null && m_function.getSourceSpecificSchema() != null) // support primed sourced create
                {
                    // A source Function is built from the stored specific name and schema.
                    Function srcFunc = DbObjectFactory.createFunction(m_function.getSourceSpecificName(), m_function.getSourceSpecificSchema()) ;

                    // if source schema is QSYS2, source function is the name of a built-in function

                    boolean builtInFound = false ;
                    // A QSYS2 source is looked up in the built-in list; a match reuses that entry
                    // and selects the built-in radio.
                    if (srcFunc.getSchema().equals(NameFactory.convertToSQLIdentifier(NameConstants.QSYS2)))
                    {
                        // m_builtInFunctions is built above whenever the function is sourced, so
                        // this loop has a list to scan.
                        for (Iterator i = m_builtInFunctions.iterator(); i.hasNext();)
                        {
                            // Each entry is compared by specific name.
                            Function fi = (Function)i.next() ;
                            if (srcFunc.getSpecificName().equals(fi.getSpecificName()))
                            {
                                // The matching built-in replaces the placeholder.
                                srcFunc = fi ;
                                m_sourceFunctionTypeSelection = new String[] { SOURCE_FUNCTION_BUILT_IN_RADIO } ;
                                builtInFound = true ;
                                // Stops at the first match.
                                break ;
                            }
                        }
                    }

                    // otherwise source function is a user-defined function

                    if (!builtInFound)
                    {
                        // Anything else, including a QSYS2 name not in the list, is treated as a
                        // user-defined function.
                        m_sourceFunctionTypeSelection = new String[] { SOURCE_FUNCTION_UDF_RADIO } ;

                        try
                        {
                            // Loads the UDF's details; a failure is logged and the placeholder is
                            // used as is.
                            srcFunc.retrieveData(m_env) ;
                        }
                        catch (Exception e)
                        {
                            Utils.logException("Failed to retrieve source function", e) ;
                        }
                    }

                    // The source's routine name fills the name field.
                    m_sourceFunctionName = srcFunc.getName() ;
                    // In these modes the choice lists hold only the current source and its schema.
                    m_vdSourceFunctionName = dbObjectsToValueDescriptors(true, srcFunc) ;

                    // A Schema object is made from the source's schema name.
                    m_sourceFunctionSchema = DbObjectFactory.createSchema(srcFunc.getSchema()) ;
                    // A single-entry schema list.
                    m_vdSourceFunctionSchema = dbObjectsToValueDescriptors(true, m_sourceFunctionSchema) ;
                }
            }
        }

        // populate UI element values

        if (m_function.isScalarFunction())
        {

            // An external program return Parameter means the program casts from another type.
            Parameter externalProgramReturnValue = m_function.getValueReturnedByExternalProgram(m_env) ;
            if (externalProgramReturnValue != null)
            {
                // Selects the cast radio and restores its locator flag.
                m_sTypeReturnedByProgramSelection = new String [] { RETURN_CAST_FROM_TYPE } ;
                m_bExternalProgramReturnsLocator = externalProgramReturnValue.isAsLocator() ;
            }
            else
            {
                // Without a cast, the caller-facing return value decides locator or actual value.
                Parameter returnValue = m_function.getValueReturnedToCaller(m_env);

                // Locator if the return value is marked as one.
                if (returnValue != null && returnValue.isAsLocator()) {
                    m_sTypeReturnedByProgramSelection = new String [] {RETURN_AS_LOCATOR} ;
                } else {
                    // Otherwise the actual value; this also covers a missing return value.
                    m_sTypeReturnedByProgramSelection = new String [] {RETURN_ACTUAL_VALUE};
                }
            }
        }

        // The cardinality choice list only offers "not specified"; numbers are typed.
        m_vdCardinality = new ValueDescriptor[1] ;
        m_vdCardinality[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("NOT_SPECIFIED")) ;
        m_sCardinality = m_vdCardinality[0].getTitle() ;
        // A stored cardinality is shown in decimal, for example 500 as "500".
        m_sCardinality = (m_function.getCardinality() == null) ? Utils.mri("NOT_SPECIFIED") : m_function.getCardinality().toString(10) ;

        // The option fields are copied from the Function for the controls.
        m_bCalledOnNullInput = m_function.isCalledOnNullInput() ;
        m_bConsideredSecure = m_function.isSecure() ;
        // getScratchPad gives the stored scratchpad value, held here as a double.
        m_scratchpad = m_function.getScratchPad() ;
        m_bFinalCall = m_function.isFinalCall() ;

        // Three translated choices for parallel execution.
        m_vdAllowParallel = new ValueDescriptor[3] ;
        m_vdAllowParallel[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("NOT_SPECIFIED"));
        m_vdAllowParallel[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("YES")) ;
        m_vdAllowParallel[2] = new ValueDescriptor(newDescriptorName(), Utils.mri("NO")) ;
        // The Function supplies its current setting as display text, which should match one of the
        // three choices.
        m_sAllowParallel = m_function.getDisplayAllowParallel(m_env) ;

        // These three defaults are overwritten from the Function.
        m_bExternalAction = m_function.isExternalAction() ;
        m_bFenced = m_function.isFenced() ;
        m_bDeterministic = m_function.isDeterministic() ;
    }

    //------------------------------------------------
    //
    //  Validates dialog input for completion
    //
    //------------------------------------------------
    public void verifyChanges() throws IllegalUserDataException
    {
        // Common routine checks run first.
        super.verifyChanges() ;

        // A table function with no result columns is rejected, with focus on the returns tab.
        if (m_function.isTableFunction())
        {
            // must be at least one column in table

            if (m_function.getReturnValues(m_env).size() == 0)
                setControlFocusAndThrowException(Utils.mri("TABLE_FUNCTION_MUST_HAVE_AT_LEAST_ONE_COLUMN"), RETURNS_TAB) ;
        }

        // Sourced functions need a source name, and also a schema when the user-defined radio is
        // selected.
        if (m_function.isSourcedFunction())
        {
            // if user defined function is selected, then schema is required

            if (m_sourceFunctionTypeSelection[0].equals(SOURCE_FUNCTION_UDF_RADIO))
            {
                // Reported against the source schema field.
                if( m_sourceFunctionSchema == null)
                    setControlFocusAndThrowException(Utils.mri("MSG_SCHEMA_MUST_BE_SPECIFIED"), SOURCE_FUNCTION_SCHEMA) ;
            }

            // regardless of built-in or user-defined function, name is required

            if (m_sourceFunctionName == null)
                setControlFocusAndThrowException(Utils.mri("SOURCED_FUNCTION_NAME_MUST_BE_SPECIFIED"), SOURCE_FUNCTION_NAME);
        }
    }

    //---------------------------------------------------------
    //***** UPDATES BEAN FROM CHANGES MADE BY USER
    //---------------------------------------------------------

    //----------------------------------------------
    public void save()
    {
        // The superclass saves common routine data first.
        super.save() ;
        // Both type beans save before their data type objects are read below, so the latest user
        // choices are used.
        m_returnDataTypeBean.save() ;
        m_externalProgramReturnDataTypeBean.save();

        // Writes the source identity into the Function.
        if (m_function.isSourcedFunction())
        {
            // if built-in, leave source schema blank

            if (m_sourceFunctionTypeSelection[0].equals(SOURCE_FUNCTION_BUILT_IN_RADIO))
                m_function.setSourceSpecificSchema(null) ;
            else
                m_function.setSourceSpecificSchema((m_sourceFunctionSchema == null) ? null : m_sourceFunctionSchema.getName()) ;

            // The specific name is written, or null if none.
            m_function.setSourceSpecificName(m_sourceFunctionName) ;
        }

        // Return values are rebuilt only for a scalar function; a table function
        // keeps the columns that were edited directly through the grid.
        if (!m_function.isTableFunction())
        {
            // get return value returned by function caller
            Parameter returnValue = m_function.getValueReturnedToCaller(m_env) ;
            // A new function gets a caller-facing return Parameter of type "C".
            if (returnValue == null)
            {
                returnValue = new Parameter() ;
                returnValue.setType("C") ;
                m_function.addReturnValue(returnValue, m_env) ;
            }
            // Assigns the caller-facing return type from the bean.
            returnValue.setDataTypeAttributes(m_returnDataTypeBean.getDataTypeObject()) ; // captures combination of type, length/precision/scale, ccsid
            // The locator flag follows element 0 of the return radio.
            returnValue.setAsLocator(m_sTypeReturnedByProgramSelection[0].equals(RETURN_AS_LOCATOR)) ;

            // get return value returned by external program, which will either be numeric value or cast from specified type

            Parameter externalProgramReturnValue = m_function.getValueReturnedByExternalProgram(m_env) ;

            // With the cast radio selected, an external program return Parameter of type "R" is
            // created if missing, then given the cast-from type.
            if (m_sTypeReturnedByProgramSelection[0].equals(RETURN_CAST_FROM_TYPE))
            {
                // The locator flag is applied only here, when the Parameter is first created.
                if (externalProgramReturnValue == null)
                {
                    externalProgramReturnValue = new Parameter() ;
                    externalProgramReturnValue.setType("R");
                    externalProgramReturnValue.setAsLocator(m_bExternalProgramReturnsLocator);
                    m_function.addReturnValue(externalProgramReturnValue, m_env) ;
                }

                // The cast-from type is written from the wrapper bean every time.
                externalProgramReturnValue.setDataTypeAttributes(m_externalProgramReturnDataTypeBean.getDataTypeObject()) ;
            }
            else if (externalProgramReturnValue != null){
                // Any other radio removes an existing program return Parameter, so no cast is left
                // behind.
                m_function.getReturnValues(m_env).remove(externalProgramReturnValue) ;
            }
        }

    }

    //---------------------------------------------------------
    //***** TABLE RETURN COLUMN GRID HANDLING
    //---------------------------------------------------------

    //----------------------------------------------
    private void manageReturnColumnGridButtons(int[] selectedRows)
    {
        // A null selection is treated as no rows.
        int selectionCount = (selectedRows == null) ? 0 : selectedRows.length ;

        // Remove and move need at least one row.
        boolean atLeastOneRowSelected = (selectionCount > 0) ;

        boolean enableCanMoveUp = atLeastOneRowSelected ;
        boolean enableCanMoveDown = atLeastOneRowSelected ;

        // One selected row at an edge disables that direction for the whole selection: with 4
        // rows, selecting {0, 2} disables move up but leaves move down enabled.
        for (int ir = 0; ir < selectionCount; ir++)
        {
            if (selectedRows[ir] == 0)
                enableCanMoveUp = false ;
            // The last row index is one less than the row count.
            if (selectedRows[ir] == getColumnListRowCount() - 1)
                enableCanMoveDown = false ;
        }

        // The selection is stored so the move and remove handlers act on it.
        setColumnListSelection(selectedRows) ;

        // disable/enable the column grid action buttons

        m_utm.setEnabled(RETURN_COLUMN_DEFINITION_BTN, (selectionCount == 1)) ;
        m_utm.setEnabled(RETURN_COLUMN_REMOVE_BTN, atLeastOneRowSelected) ;
        m_utm.setEnabled(RETURN_COLUMN_MOVE_UP_BTN, atLeastOneRowSelected && enableCanMoveUp) ;
        m_utm.setEnabled(RETURN_COLUMN_MOVE_DOWN_BTN, atLeastOneRowSelected && enableCanMoveDown) ;
    }

    //----------------------------------------------
    private void addReturnColumn()
    {
        // The column dialog gets this bean and adds the new column itself.
        FunctionResultColumnDefinition frcd = new FunctionResultColumnDefinition(this, m_env, m_utm) ;
        // show() returns true when the user accepted.
        boolean ok = frcd.show() ;
        if (ok)
        {
            // On OK, marks the change, rebuilds the grid from the return values and clears the
            // selection.
            userChangedSomething() ;

            loadColumnList() ;
            // Clears the selection and disables the row buttons.
            manageReturnColumnGridButtons(new int[0]) ;

            // Redraws the grid.
            m_utm.refreshElement(RETURN_COLUMN_LIST) ;
        }
    }

    //----------------------------------------------
    private void showReturnColumnDefinition()
    {
        // Acts on the stored grid selection.
        int[] selectedRows = getColumnListSelection() ;
        if (selectedRows == null || selectedRows.length == 0)
            return ;

        // Only the first selected row is opened.
        int selectedRow = selectedRows[0]; // first selection only

        // Grid rows and return values share the same order, so the row index picks the Parameter.
        Parameter column = m_function.getReturnValues(m_env).get(selectedRow);

        // Full editing is passed as true in create mode or for an SQL-bodied function; otherwise
        // false.
        boolean isDefinition = (m_dialogMode.isCreate() || m_routine.isSQLRoutine());

        // only allow full column definition (ability to modify name, types, etc) on create or SQL-bodied function

        FunctionResultColumnDefinition frcd = new FunctionResultColumnDefinition(column, this, isDefinition, m_env, m_utm) ;
        // show() returns true when the user accepted.
        boolean ok = frcd.show() ;
        if (ok)
        {
            // On OK, marks the change, rebuilds the grid and clears the selection.
            userChangedSomething() ;

            loadColumnList() ;
            // Clears the selection and disables the row buttons.
            manageReturnColumnGridButtons(new int[0]) ;

            // Redraws the grid.
            m_utm.refreshElement(RETURN_COLUMN_LIST) ;
        }
    }

    //----------------------------------------------
    private void moveReturnColumnsDown()
    {
        // Acts on the stored grid selection.
        int[] selectedRows = getColumnListSelection() ;

        // Nothing to move.
        if (selectedRows == null || selectedRows.length == 0)
            return ;

        // remember the new UI rows so they can be reselected after the move is done

        int[] newSelectedRows = new int[selectedRows.length] ;

        // for each selected row, move it down

        for (int ir = selectedRows.length - 1; ir >= 0; ir--)
        {
            // Works from the last selected row up, so each row swaps into space the next selected
            // row has already left: selection [2, 3] swaps 3 and 4, then 2 and 3, giving [3, 4].
            newSelectedRows[ir] = selectedRows[ir] + 1 ;
            // The swap reorders the return value list, which the grid is rebuilt from.
            swapParameters(m_function.getReturnValues(m_env), selectedRows[ir], newSelectedRows[ir]) ;
        }

        // Rebuilds the grid rows from the new order.
        loadColumnList() ;
        userChangedSomething() ;
        // The moved rows stay selected, and the buttons are set for their new positions.
        manageReturnColumnGridButtons(newSelectedRows) ;

        // Redraws the grid.
        m_utm.refreshElement(RETURN_COLUMN_LIST) ;
    }

    //----------------------------------------------
    private void moveReturnColumnsUp()
    {
        // Acts on the stored grid selection.
        int[] selectedRows = getColumnListSelection() ;

        // Nothing to move.
        if (selectedRows == null || selectedRows.length == 0)
            return ;

        // remember the new UI rows so they can be reselected after the move is done

        int[] newSelectedRows = new int[selectedRows.length] ;

        // for each selected row, move it up

        for (int ir = 0; ir < selectedRows.length; ir++)
        {
            // Works from the first selected row down: selection [1, 2] swaps 1 and 0, then 2 and
            // 1, giving [0, 1].
            newSelectedRows[ir] = selectedRows[ir] - 1 ;
            // Swaps within the return value list.
            swapParameters(m_function.getReturnValues(m_env), selectedRows[ir], newSelectedRows[ir]) ;
        }

        // Rebuilds the grid rows from the new order.
        loadColumnList() ;
        userChangedSomething() ;
        // The moved rows stay selected, and the buttons are set for their new positions.
        manageReturnColumnGridButtons(newSelectedRows) ;

        // Redraws the grid.
        m_utm.refreshElement(RETURN_COLUMN_LIST) ;
    }


    //----------------------------------------------
    private void removeReturnColumns()
    {
        // Acts on the stored grid selection.
        int[] selectedRows = getColumnListSelection() ;
        // Nothing to remove.
        if (selectedRows == null || selectedRows.length == 0)
            return ;

        // The live return value list; removals change the function directly.
        ArrayList parameters = m_function.getReturnValues(m_env) ;

        for (int i = selectedRows.length - 1; i >= 0; i--)
        {
            // Grid rows are not rebuilt until after the loop, so every selected index still points
            // at its original row.
            ItemDescriptor[] itemRow = getColumnListRowAt(selectedRows[i]) ;
            // Removes by the row's Parameter object, not by position.
            parameters.remove(itemRow[0].getUserObject()) ;
        }

        // Rebuilds the grid without the removed rows.
        loadColumnList() ;
        userChangedSomething() ;
        // Clears the selection and disables the row buttons.
        manageReturnColumnGridButtons(new int[0]) ;

        // Redraws the grid.
        m_utm.refreshElement(RETURN_COLUMN_LIST) ;
    }


    //------------------------------------------------
    //---TABLE RETURN COLUMN GRID HANDLING---------------------

    private void initializeColumnList()
    {
        // One header for each cell index, so the headers and loadColumnList's cells line up.
        m_cdColumnListStructure = new ColumnDescriptor[COLUMN_GRID_COLUMN_COUNT] ;
        m_cdColumnListStructure[COLUMN_NAME] = new ColumnDescriptor(newDescriptorName(), Utils.mri("NAME")) ;
        m_cdColumnListStructure[COLUMN_TYPE] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_DATA_TYPE")) ;
        m_cdColumnListStructure[COLUMN_LENGTH] = new ColumnDescriptor(newDescriptorName(), Utils.mri("LENGTH")) ;
        m_cdColumnListStructure[COLUMN_CCSID] = new ColumnDescriptor(newDescriptorName(), Utils.mri("CURSQL_CCSID")) ;
        m_cdColumnListStructure[COLUMN_LOCATOR] = new ColumnDescriptor(newDescriptorName(), Utils.mri("LOCATOR")) ;

        // Default widths for the name and type columns.
        m_cdColumnListStructure[COLUMN_NAME].setDefaultWidth(20);
        m_cdColumnListStructure[COLUMN_TYPE].setDefaultWidth(20);

        // right-align the length column
        m_cdColumnListStructure[COLUMN_LENGTH].setHeaderAlignment(3);
        // The length cells use the same alignment value as their header.
        m_cdColumnListStructure[COLUMN_LENGTH].setAlignment(3);
        m_cdColumnListStructure[COLUMN_LENGTH].setDefaultWidth(8);
        // The locator column gets the same width as length.
        m_cdColumnListStructure[COLUMN_LOCATOR].setDefaultWidth(8);
    }

    //----------------------------------------------
    private void loadColumnList()
    {
        // Reads the live return value list of the function.
        ArrayList parameters = m_function.getReturnValues(m_env) ;
        ArrayList values = new ArrayList() ;
        Iterator iParameter = parameters.iterator() ;
        while (iParameter.hasNext())
        {
            Parameter parameter = (Parameter) iParameter.next() ;
            // One cell per column index, all built from the same Parameter.
            ItemDescriptor[] rowElements = new ItemDescriptor[COLUMN_GRID_COLUMN_COUNT] ;
            rowElements[COLUMN_NAME] = new ItemDescriptor(newDescriptorName(), parameter.getDisplayName()) ;
            rowElements[COLUMN_TYPE] = new ItemDescriptor(newDescriptorName(), parameter.getDataType()) ;
            rowElements[COLUMN_LENGTH] = new ItemDescriptor(newDescriptorName(), parameter.getDisplayLength(m_env)) ;
            rowElements[COLUMN_CCSID] = new ItemDescriptor(newDescriptorName(), parameter.getDisplayCCSID(m_env)) ;
            // The length, CCSID and locator texts come from the Parameter's display methods.
            rowElements[COLUMN_LOCATOR] = new ItemDescriptor(newDescriptorName(), parameter.getDisplayAsLocator(m_env)) ;
            for (int ir = 0 ; ir < rowElements.length; ir++)
            {
                // Every cell carries the Parameter, so any cell of a row identifies its column.
                rowElements[ir].setUserObject(parameter) ;
            }
            // Rows are added in the list's order.
            values.add(rowElements) ;
        }

        // An empty list yields a zero-row grid.
        m_idColumnList = new ItemDescriptor[values.size()][] ;
        // Replaces the whole grid array.
        m_idColumnList = (ItemDescriptor[][])values.toArray(m_idColumnList) ;
    }


    //------------------------------------------------
    //---OTHERS---------------------

    private void manageScratchPadControl()
    {
        // Only external routines use the scratchpad; SQL-bodied functions hide it.
        if (m_function.isExternalRoutine())
        {
            // The style value is the user object of the selected parameter style descriptor.
            String selectedParameterStyle = (String)AuimlDataBean.getUserObjectFromDescriptorList(m_vdParameterStyle, m_sParameterStyle) ;
            // The scratchpad stays disabled unless the style is "SQL" or "DB2GNRL"; a null style
            // also disables it.
            boolean park = !(selectedParameterStyle != null && (selectedParameterStyle.equals("SQL") || selectedParameterStyle.equals("DB2GNRL"))) ;

            // Enabled only for those two styles.
            m_utm.setEnabled(SCRATCHPAD, !park) ;
        }
        else
        {
            // Hidden for functions that are not external routines.
            m_utm.setShown(SCRATCHPAD, false) ;
        }
    }

    //----------------------------------------------
    private void initializeBuiltInFunctionList()
    {
        // The utility returns the built-in function names as strings.
        ArrayList builtInTypeNames = Utils.getListofBuiltInFunctions(0, 3) ;

        // A new list replaces any earlier one.
        m_builtInFunctions = new DbObjectList() ;
        for (Iterator iBuiltInTypeName = builtInTypeNames.iterator(); iBuiltInTypeName.hasNext();)
        {
            String name = (String)iBuiltInTypeName.next() ;
            // Each name becomes an identifier with a ROUTINE_NAME origin.
            SQLIdentifier identifier = NameFactory.createSQLIdentifierQuiet(name, NameOrigin.QSYS2_SYSROUTINES.ROUTINE_NAME) ;
            // The name serves as both routine name and specific name, in schema QSYS2, so load()
            // can match a stored source by specific name.
            Function function = DbObjectFactory.createFunction(identifier, NameFactory.convertToSQLIdentifier(NameConstants.QSYS2), identifier, NameConstants.QSYS2) ;
            // Each entry is marked with origin "B".
            function.setOrigin("B") ;
            // Added in the order the names were returned.
            m_builtInFunctions.add(function) ;
        }
    }

    //----------------------------------------------
    private void cleanUp()
    {
        // Does nothing when no browser was ever created.
        if (m_sourceFunctionBrowser != null)
        {
            // Destroys the browser.
            m_sourceFunctionBrowser.destroy() ;
            // Set to null so a later browse would build a new one.
            m_sourceFunctionBrowser = null ;
        }
    }
}
