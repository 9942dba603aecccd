package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DataTypeConstants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Column;
import com.ibm.iaccess.plugins.db.objects.DataTypeAttributes;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.IndexKeyElement;
import com.ibm.iaccess.plugins.db.objects.Key;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.ColumnGridBean;
import com.ibm.iaccess.plugins.db.utils.ExpressionBuilderBean;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;

/**
 * Represents the View and Model for dialogs that add/change columns or expressions in the key for an index.
 */
@Copyright("Licensed Materials - Property of Example Corp\n" +
"5733-XJ1\n" +
"(C) Copyright Example Corp. 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class IndexKeyDefinition extends AuimlDataBean implements DataTypeConstants
{
    //  Dialog id for selection columns to be added to the key for both Create and Properties dialogs                               
    public static final String KEY_COLUMN_CHOOSER_DIALOG_NAME = "DBF_Index_Key_Column_Chooser";                                       

    //  Dialog id for selecting an expression when creating a key VIEW                                                              
    public static final String INAV_KEY_EXPRESSION_CHOOSER_DIALOG_NAME = "DBF_Index_Key_Expression_Chooser";                          

    //  Dialog id for selecting an expression when creating a key NET                                                               
    public static final String WEB_KEY_EXPRESSION_CHOOSER_DIALOG_NAME  = "DBF_Index_Key_Expression_Chooser_Web";                  

    //  Dialog id for building a where clause	when creating a key filter		                								    
    public static final String WHERE_CLAUSE_BUILDER_DIALOG_NAME = "WHERE_CLAUSE_BUILDER_PLACEHOLDER";                                 

    //	Used in KEY_COLUMN_CHOOSER_DIALOG_NAME											    
    private static final String COLUMN_CHOOSER_GRID = "ColumnGrid.COLUMN_DEFINITION_GRID";            
    private static final String COLUMN_CHOOSER_HIDE_COLUMNS_ALREADY_IN_KEY = "HideColumnsInKeyCheckbox";     
    private static final String COLUMN_CHOOSER_ADD_BUTTON = "AddButton";                           

    //	Used in if INAV_KEY_EXPRESSION_CHOOSER_DIALOG_NAME or WEB_KEY_EXPRESSION_CHOOSER_DIALOG_NAME and is the same for both    
    private static final String EXPRESSION_CHOOSER_BUILDER = "ExpressionBuilderInclude";             
    private static final String EXPRESSION_CHOOSER_LONG_NAME = "ExpressionName";                      
    private static final String EXPRESSION_CHOOSER_SYSTEM_NAME = "ExpressionSystemName";               
    private static final String EXPRESSION_CHOOSER_ADD_BUTTON = "AddButton";                          
    private static final String EXPRESSION_CHOOSER_OK_GROUP = "OkCancelGroup";                        
    private static final String EXPRESSION_CHOOSER_ADD_GROUP = "AddCloseGroup";                       

    // Used in loaction of items in DBF_Index_Key_Expression_Chooser                     
    private static final String EXPRESSION_BUILDER_CONTROLS_GROUP = "ExpressionBuilderInclude.BUILDER_GROUP";    
    private static final String EXPRESSION_BUILDER_EXPRESSION = "ExpressionBuilderInclude.EXPRESSION";              


    private	UserTaskManager m_keyColumnChooserUTM = null;                //  UserTaskManager for KEY_COLUMN_CHOOSER_DIALOG_NAME                          
    private	ColumnGridBean  m_keyColumnChooserGridBean = null;           //  DataBean for KEY_COLUMN_CHOOSER_DIALOG_NAME                                 
    /**
     * The initial value only matters until initKeyColumnChooser, which sets it to true again.
     */
    private	boolean         m_bHideColumnsAlreadyInKey = true;           //  keep current state of COLUMN_CHOOSER_HIDE_COLUMNS_ALREADY_IN_KEY checkbox   

    private final String  m_expressionChooserDialogName;                 //  INAV_KEY_EXPRESSION_CHOOSER_DIALOG_NAME or WEB_KEY_EXPRESSION_CHOOSER_DIALOG_NAME           
    private	UserTaskManager m_keyExpressionChooserUTM = null;            //  UserTaskManager for either INAV_KEY_EXPRESSION_CHOOSER_DIALOG_NAME or WEB_KEY_EXPRESSION_CHOOSER_DIALOG_NAME                            
    private	ColumnGridBean  m_keyExpressionChooserGridBean = null;       //  DataBean for either INAV_KEY_EXPRESSION_CHOOSER_DIALOG_NAME or WEB_KEY_EXPRESSION_CHOOSER_DIALOG_NAME                                   
    private ExpressionBuilderBean m_keyExpressionBuilderBean = null;     //  DataBean for expresssion either INAV_KEY_EXPRESSION_CHOOSER_DIALOG_NAME or WEB_KEY_EXPRESSION_CHOOSER_DIALOG_NAME                      
    private	String          m_sExpressionName = null;                    //  long name (SQL identifier) of the expression      	                                            
    private ValueDescriptor [] m_vdExpressionName = null;                //  ValueDescriptor[] of names for expresssion list to indicate generated status
    private	String          m_sExpressionSystemName = null;              //  system name of the expression
    private ValueDescriptor [] m_vdExpressionSystemName = null;          //  ValueDescriptor[] of system names for expresssion list to indicate generated status	                        

    private	UserTaskManager m_whereClauseBuilderUTM = null;              //  UserTaskManager WHERE_CLAUSE_BUILDER_DIALOG_NAME                             
    private	ColumnGridBean  m_whereClauseBuilderGridBean = null;         //  DataBean for WHERE_CLAUSE_BUILDER_DIALOG_NAME                                
    private	ExpressionBuilderBean m_whereClauseBuilderBean = null;       //  DataBean for expresssion WHERE_CLAUSE_BUILDER_DIALOG_NAME                                                                                               

    private	ColumnGridBean  m_recordFormatColumnChooserGridBean = null;  //  DataBean for KEY_COLUMN_CHOOSER_DIALOG_NAME when used for RecordFormat      
    private	UserTaskManager m_recordFormatColumnChooserUTM = null;       //  UserTaskManager for KEY_COLUMN_CHOOSER_DIALOG_NAME when used for RecordFormat      

    private IndexDefinition m_indexBean = null;                          //  IndexDefinition Model 	                                                       	                                           
    private	UserTaskManager m_indexDefinitionUTM = null;                 //  UserTaskManager for the index create or properties dialog                                                         
    private	int             m_nKeyElementIndexToChange = -1;             //  For properties dialog, index of expression to change if expression changed                                                               
    private	IndexKeyElement  m_keyElementToChange = null;                //  For properties dialog, expression to change                                               



    /**
     * IndexKeyDefinition constructor 
     * @param indexBean	IndexDefinition Model
     * @param indexDefinitionUTM	UserTaskManager for dialog
     * @param env	DBEnvironment
     */
    public IndexKeyDefinition(IndexDefinition indexBean, UserTaskManager indexDefinitionUTM, DBEnvironment env)
    {
        m_env = env;
        m_indexBean = indexBean;
        m_indexDefinitionUTM = indexDefinitionUTM;
        // Always the INAV chooser; the web dialog name is never selected by this constructor.
        m_expressionChooserDialogName = INAV_KEY_EXPRESSION_CHOOSER_DIALOG_NAME;
    }
    /**    
     * Sets value for column chooser checkbox
     * @param bHideColumnsAlreadyInKey true to hide columns currently in the key in the column list
     */
    public void setHideColumnsAlreadyInKey(boolean bHideColumnsAlreadyInKey) { m_bHideColumnsAlreadyInKey = bHideColumnsAlreadyInKey; }
    /**
     * gets value for column chooser checkbox
     * @return isHideColumnsAlreadyInKey
     */
    public boolean isHideColumnsAlreadyInKey() { return m_bHideColumnsAlreadyInKey; }

    /**
     * gets ValueDescriptor[] for List of Expressions Names
     */
    public ValueDescriptor [] getExpressionNameList() { return m_vdExpressionName; }

    /**
     * sets Expression long name
     * @param sExpressionName	long name for Expression selected
     * @exception IllegalUserDataException
     */
    public void setExpressionName(String sExpressionName) throws IllegalUserDataException { m_sExpressionName = sExpressionName; }

    /**
     * gets Expression long name
     * @return Expression long name
     */
    public String getExpressionName() { return m_sExpressionName; }


    /**
     * gets ValueDescriptor[] for List of Expressions System Name
     */
    public ValueDescriptor [] getExpressionSystemNameList() { return m_vdExpressionSystemName; }

    /**
     * sets Expression system name
     * @param sExpressionSystemName	system name for Expression selected
     * @exception IllegalUserDataException
     */
    public void setExpressionSystemName(String sExpressionSystemName) throws IllegalUserDataException { m_sExpressionSystemName = sExpressionSystemName; }

    /**
     * gets Expression system name
     * @return Expression system name
     */
    public String getExpressionSystemName() { return m_sExpressionSystemName; }


    /**
     * Initialize data and components for key column chooser dialog
     * @exception TaskManagerException
     */
    private void initKeyColumnChooser() throws TaskManagerException
    {
        m_keyColumnChooserGridBean = new ColumnGridBean(m_env);            //	ColumnGridBean instance for grid   			     
        m_keyColumnChooserGridBean.load();                                 //	setup table column layout	
        // Reset on every initialization, so a new chooser always starts with key columns hidden.
        m_bHideColumnsAlreadyInKey = true;                                 //	columns in key initially in list   

        //	UserTaskManger instance for column chooser dialog
        m_keyColumnChooserUTM = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, KEY_COLUMN_CHOOSER_DIALOG_NAME,
                new DataBean[] { m_keyColumnChooserGridBean, this } , null, m_indexDefinitionUTM,
                this.getClass().getClassLoader());

        // The dialog is reused across shows. It is only disposed in cleanup, so cleanup must be
        // called when the index dialog goes away.
        m_keyColumnChooserUTM.setDisposeOnTermination(false);
        // Ask for a notification when the checkbox changes, so the listener below can rebuild the
        // list right away instead of waiting for Add.
        m_keyColumnChooserUTM.setNotifyComplete(COLUMN_CHOOSER_HIDE_COLUMNS_ALREADY_IN_KEY, true); 

        //  Properties dialog only shows the key columns, nothing can be added
        if (!m_indexBean.m_bCreateMode)
        {
            // In the properties dialog the chooser only lists existing key columns. The return
            // below skips registering the Add and checkbox listeners, so that instance never
            // changes the key.
            m_keyColumnChooserUTM.setShown(COLUMN_CHOOSER_ADD_BUTTON, false);
            m_keyColumnChooserUTM.setShown(COLUMN_CHOOSER_HIDE_COLUMNS_ALREADY_IN_KEY, false);
            return;
        }

        //	Listener for Add Column Button
        m_keyColumnChooserUTM.addTaskActionListener(
                new TaskActionListener()
                {
                    public void actionPerformed(TaskActionEvent e)
                    {
                        String actionCommand = e.getActionCommand();
                        // The same listener gets every action of the dialog; only the Add button
                        // is handled here.
                        if (!actionCommand.equals(COLUMN_CHOOSER_ADD_BUTTON)) return;

                        // Copy the dialog values, such as the grid selection, into the beans
                        // before reading the selection.
                        m_keyColumnChooserUTM.storeAllElements();

                        int [] selection = m_keyColumnChooserGridBean.getColumnListSelection();
                        if (selection.length == 0)
                        {
                            new AuimlTaskMessage(Utils.mri("AT_LEAST_ONE_COLUMN_REQUIRED"), m_env, m_keyColumnChooserUTM).display();
                            return;
                        }
                        //	possibly give message if a user selects a DATALINK, CLOB, DBCLOB or BLOB
                        boolean bNotifyDataLinkOrLOBs = false;

                        Key keyObject = m_indexBean.getRecordFormatObject();
                        for (int i = 0; i < selection.length; i++)
                        {
                            Column column = m_keyColumnChooserGridBean.getColumnForRowAt(selection[i]);
                            DataTypeAttributes dta = column.getDataTypeAttributes();
                            String sNativeDataType = dta.getDataType();
                            if (sNativeDataType.equals("DATALINK") ||
                                    sNativeDataType.equals("CLOB") ||
                                    sNativeDataType.equals("BLOB") ||
                                    sNativeDataType.equals("DBCLOB"))
                            {
                                // LOB and DATALINK columns are never added to the key. The flag
                                // only causes one message after the loop, however many such
                                // columns were selected.
                                bNotifyDataLinkOrLOBs = true;

                            }
                            else
                            {
                                //	a user defined type based on a DATALINK or LOB is not allowed either
                                if (column.getUDTName() != null)
                                {
                                    // A UDT reports its own name as its data type, so the native
                                    // type is rebuilt from the attributes to find out what it is
                                    // based on.
                                    sNativeDataType = DataTypeAttributes.convertNativeDataType(dta.getNativeDataType(), dta.isVariableLength(), dta.getLength(), dta.getCCSID());
                                    if (sNativeDataType.equals("DATALINK") ||
                                            sNativeDataType.equals("CLOB") ||
                                            sNativeDataType.equals("BLOB") ||
                                            sNativeDataType.equals("DBCLOB"))
                                    {
                                        bNotifyDataLinkOrLOBs = true;
                                        // A user defined type whose native type is DATALINK or a
                                        // LOB is skipped like the built-in types. The continue
                                        // keeps it out of the key, and the flag makes the single
                                        // message appear after the loop.
                                        continue;
                                    }
                                }

                                SQLIdentifier longName = column.getName();
                                SystemIdentifier systemName = column.getSystemName();

                                // A column can be in the key or in the record format, not both. If
                                // it is already in the record format, it is taken out there first
                                // and the record format table is reloaded, so the column moves
                                // into the key.
                                IndexKeyElement keyElement = keyObject.elementWithLongName(longName);
                                if (keyElement != null) // If the column is in the record format, remove it there.
                                {
                                    keyObject.remove(keyElement);
                                    m_indexBean.loadRecordFormat();
                                }

                                keyElement = new IndexKeyElement(longName, systemName);

                                // keyElementNameCollides returns -1 on a name collision (a message
                                // has already been shown), 0 when the element replaces the one
                                // being changed, and 1 otherwise. Only a negative result stops the
                                // column from being added, so a colliding column is skipped
                                // silently here.
                                if (keyElementNameCollides(keyElement) >= 0) // Otherwise keyElement collides with a column
                                    m_indexBean.getKeyObject().addElement(keyElement);
                            }
                        }
                        if (bNotifyDataLinkOrLOBs)
                        {
                            // Shown once, after every other selected column has been added, so the
                            // valid part of a mixed selection still goes into the key.
                            new AuimlTaskMessage(Utils.mri("KEY_CANNOT_CONTAIN_DATALINKS_AND_LOBS"), 2, null, 0, m_env, m_indexDefinitionUTM).display();
                        }
                        //  recheck column list
                        loadColumnListForAddColumns(m_keyColumnChooserUTM, m_keyColumnChooserGridBean, m_indexBean, isHideColumnsAlreadyInKey(),false,m_env);
                        m_indexBean.loadKey();
                    }
                } //  end inner class TaskActionListener()
        );                              //  For Add column
        
        m_keyColumnChooserUTM.addTaskNotifyCompleteListener(
                new TaskNotifyCompleteListener()
                {
                    public void taskCompleted(TaskNotifyCompleteEvent e)
                    {
                        String notifyField = e.getElementName();
                        if (!notifyField.equals(COLUMN_CHOOSER_HIDE_COLUMNS_ALREADY_IN_KEY)) return;
                        loadColumnListForAddColumns(m_keyColumnChooserUTM, m_keyColumnChooserGridBean, m_indexBean, isHideColumnsAlreadyInKey(), false, m_env);
                    }
                },
                COLUMN_CHOOSER_HIDE_COLUMNS_ALREADY_IN_KEY
        );
    }
    /**
     * Load column list for dialog for adding columns to either the key or record format
     * @param keyColumnChooserUTM	UserTaskManager
     * @param keyColumnChooserGridBean	ColumnGridBean Model
     * @param indexBean	IndexDefinition
     * @param bHideColumnsAlreadyInKey true If columns that are already in key are to be removed from list
     * @param bHideColumnsAlreadyInRecordFormat try if columns in record format to be removed from list
     * @param env DBEnvironment
     * @return false if not able to load list
     */
    private static boolean loadColumnListForAddColumns(UserTaskManager keyColumnChooserUTM, ColumnGridBean keyColumnChooserGridBean,
            IndexDefinition indexBean, boolean bHideColumnsAlreadyInKey, boolean bHideColumnsAlreadyInRecordFormat,
            DBEnvironment env)
    {
        // If there is no table, the list cannot be built. The caller returns on false and the
        // dialog is not opened.
        Table table = indexBean.getSelectedTableObject(true);
        if (table == null)
            return false;

        DbObjectList columnList = null;

        try
        {
            // Any failure reading the columns is shown to the user and reported as false, so the
            // dialog is not invoked with a stale list.
            columnList = table.getColumnList(env);
        }
        catch (Exception columnListException)
        {
            new AuimlTaskMessage(columnListException, env, keyColumnChooserUTM).display();
            return false;
        }
        Key keyObject = null;
        Key recordFormatObject = null;
        if (bHideColumnsAlreadyInKey)
        {
            keyObject = indexBean.getKeyObject();
            // An empty key or record format is treated like no filter at all. When both are null,
            // the full column list is used unchanged.
            if (keyObject.size() <= 0)
                keyObject = null;
        }
        if (bHideColumnsAlreadyInRecordFormat)
        {
            recordFormatObject = indexBean.getRecordFormatObject();
            if (recordFormatObject.size() <= 0)
                recordFormatObject = null;
        }

        if (keyObject != null || recordFormatObject != null)
        {
            DbObjectList newColumnList = new DbObjectList();
            int listSize = columnList.size();

            for (int i = 0; i < listSize; i++)
            {
                Column column = (Column)columnList.get(i);
                boolean show = true;
                SQLIdentifier columnName = column.getName();

                if (keyObject != null)
                {
                    IndexKeyElement element = keyObject.elementWithLongName(columnName);
                    // Derived (expression) key elements do not hide a column with the same long
                    // name. Only plain key columns are filtered out.
                    if (element != null && !element.isDerived())
                        show = false;
                }

                if (recordFormatObject != null)
                {
                    IndexKeyElement element = recordFormatObject.elementWithLongName(columnName);
                    // Any record format element with this name hides the column, whether derived
                    // or not.
                    if (element != null)
                        show = false;
                }

                if (show)
                    newColumnList.add(column);
            }
            columnList = newColumnList; // now refine column list by removing those columns that already exist in the key
        }

        // Guarantees the grid never gets a null list.
        if (columnList == null)
            columnList = new DbObjectList();

        //	set column list to show
        keyColumnChooserGridBean.setColumnList(columnList);
        //  should refresh current selection lists indexes are not valid

        keyColumnChooserGridBean.setColumnListSelection(new int []{});
        //	refresh
        keyColumnChooserUTM.refreshElement(COLUMN_CHOOSER_GRID);
        return true;
    }
    /**
     * Initialize expression chooser dialog
     * @exception TaskManagerException
     */
    private void initKeyExpressionChooser() throws TaskManagerException
    {
        m_keyExpressionChooserGridBean =  new ColumnGridBean(m_env);           //	grid for expression column addition	                    
        m_keyExpressionBuilderBean = new ExpressionBuilderBean(m_env, m_keyExpressionChooserGridBean, "", EXPRESSION_CHOOSER_BUILDER);
        // Context 1 is used for key expressions and 2 for the where clause builder; the builder
        // bean interprets the number.
        m_keyExpressionBuilderBean.setExpressionContext(1);
        m_keyExpressionBuilderBean.load();                                     //	setup table column layout	                           
        m_sExpressionName = "";                                                //	clear name                                          
        m_vdExpressionName = new ValueDescriptor[0];	                        //	array of name value descriptors                     
        m_sExpressionSystemName = "";                                          //	clear system name                                   
        m_vdExpressionSystemName = new ValueDescriptor[0];                     //	array of system name value descriptors              


        m_keyExpressionChooserUTM = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, m_expressionChooserDialogName,
                new DataBean[] {m_keyExpressionBuilderBean, this, m_keyExpressionChooserGridBean } , null,
                m_indexDefinitionUTM, this.getClass().getClassLoader());

        // The builder needs its UTM before initializeControls can enable or disable controls.
        m_keyExpressionBuilderBean.setUTM(m_keyExpressionChooserUTM);           //	set the UTM; we need this to enable/disable controls and to load the intial JOE content
        m_keyExpressionChooserUTM.setDisposeOnTermination(false);               //	dialog is reused, so it is not disposed when closed

        //	builder controls are only shown when creating an index
        m_keyExpressionChooserUTM.setShown(EXPRESSION_BUILDER_CONTROLS_GROUP, m_indexBean.m_bCreateMode);

        m_keyExpressionBuilderBean.setUTM(m_keyExpressionChooserUTM);
        //Only initialize the expression builder for the create dialog.
        if (m_indexBean.m_bCreateMode)
            m_keyExpressionBuilderBean.initializeControls();

        TaskActionListener myListener = new TaskActionListener()
        {
            public void actionPerformed(TaskActionEvent e)
            {
                String actionCommand = e.getActionCommand();

                // One listener serves both the Add button and the commit (OK) of the dialog;
                // "COMPLETE" is the commit command.
                if (!actionCommand.equals(EXPRESSION_CHOOSER_ADD_BUTTON) && !actionCommand.equals("COMPLETE"))
                    return;

                boolean isComplete = actionCommand.equals("COMPLETE");

                try
                {
                    // On commit the framework has already stored the element values, so storing
                    // again is done only for Add.
                    if (!isComplete) // On commit the values are already stored
                        m_keyExpressionChooserUTM.storeAllElements();
                    // A name left as the generated choice becomes a generated identifier rather
                    // than a user name.
                    SQLIdentifier longName      = NameFactory.createSQLIdentifierOrSystemGenerated(getExpressionName(), NameOrigin.USER_INPUT.SQL_IDENTIFIER);

                    SystemIdentifier systemName = NameFactory.createSystemIdentifierOrSystemGenerated(getExpressionSystemName(), NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);

                    String expression = m_keyExpressionBuilderBean.getExpression().trim();

                    if (expression.length() <= 0)
                    {
                        new AuimlTaskMessage(Utils.mri("EXPRESSION_REQUIRED"),  m_env, m_indexDefinitionUTM).display();
                        return;      //	return to dialog 
                    }

                    IndexKeyElement keyElement = null;

                    boolean bLongNameSystemGenerated   = longName instanceof SQLGeneratedIdentifier;
                    boolean bSystemNameSystemGenerated = systemName instanceof SystemGeneratedIdentifier;

                    // When only the long name is generated but a system name was typed, the long
                    // name is derived from the system name, so both names agree.
                    if (bSystemNameSystemGenerated || !bLongNameSystemGenerated) //  If both are system generated, or if long name is not system generated,
                        keyElement = new IndexKeyElement(longName, systemName, expression);
                    else // Long name is system-generated, but system name isn't
                    {
                        longName = NameFactory.convertToSQLIdentifier(systemName);
                        bLongNameSystemGenerated = false;
                        keyElement = new IndexKeyElement(longName, systemName, expression);
                    }

                    // With both names generated, an expression that parses as the name of a table
                    // column is turned into a plain key column. For example, entering CUSTNO gives
                    // a column element for CUSTNO instead of a derived expression. A NameException
                    // only means the text is not a simple name, so the element stays an
                    // expression.
                    if (bLongNameSystemGenerated && bSystemNameSystemGenerated) // If both names are system generated,
                    {
                        try {
                            SQLIdentifier expressionName = NameFactory.createSQLIdentifier(expression, NameOrigin.USER_INPUT.SQL_SCRIPT);
                            Column column = m_indexBean.getTableColumnNameMap().columnWithLongOrShortName(expressionName);
                            if (column != null) { // See if user has selected a simple column from the Column List. If so, make it an explicit column
                                keyElement = new  IndexKeyElement(column.getName(), column.getSystemName());
                            }
                        } catch (NameException e2) {}
                    }
                    
                    if (keyElementNameCollides(keyElement) < 0)
                    {
                        // Throwing IllegalUserDataException from the commit keeps the OK dialog
                        // open. For Add, the message was already shown and the dialog stays as it
                        // is.
                        if (isComplete) throw new IllegalUserDataException(); //  keep dialog up
                        return;      											 //  for Add Button, just keep list up
                    }

                    if (isComplete)
                    {
                        //	change colum directly
                        m_indexBean.getKeyObject().setElementAt(keyElement, m_nKeyElementIndexToChange);
                        m_indexBean.loadKey();				
                    }
                    else
                    {
                        //	either a new column, or the expression changed, add to end of list
                        m_indexBean.getKeyObject().addElement(keyElement);
                        // New expressions go to the end of the key, then the chooser is reset for
                        // the next expression.
                        m_indexBean.loadKey();				//	we find this a simpler way to update table and generated SQL

                        //	Refresh using JOE APIs
                        loadNewExpression();
                        m_keyExpressionChooserUTM.refreshAllElements();
                    }
                }
                catch (NameException e2)
                {
                    // On commit the error must be thrown to keep the dialog open; for Add it is
                    // only displayed.
                    if (isComplete)
                        throw e2.toIllegalUserDataException();
                    else 
                        new AuimlTaskMessage(e2.toIllegalUserDataException(),  m_env, m_keyExpressionChooserUTM).display();
                }
            }
        };

        m_keyExpressionChooserUTM.addTaskActionListener(myListener);
        // Registering the same listener for commit is what makes OK run the "COMPLETE" branch.
        m_keyExpressionChooserUTM.addCommitListener(myListener);
    }
    /**
     * Returns 0 when the element has the same key and system names as the element being changed,
     * -1 after showing a collision message, and 1 when there is no conflict. Plain column elements
     * are only checked against the element being changed.
     */
    private int keyElementNameCollides(IndexKeyElement keyElement)
    {
        // First check if we are replacing an expression with its column.
        // This can happen if the user inputs the name of a column as an expression (e.g. CUSTNO)
        // We detect this case by listening to the OK action listener on the expression chooser
        // We should not complain in that case, since we're just replacing the current index
        // (which has a key name that looks like a system-generated one, but which has a corresponding
        // system name) with a column-based one (with columns CUSTNO and SYSTEM_CUSTNO)
        if (m_keyElementToChange != null)
        {
            // Replacing an element with one of identical names is allowed even though that name
            // already exists in the key.
            if (m_keyElementToChange.getKeyName().equals(keyElement.getKeyName()) &&
                m_keyElementToChange.getSystemKeyName().equals(keyElement.getSystemKeyName()))
                return 0;
        }
        // Now check collisions of the key element name with:
        // 1. column names
        // 2. other expressions in the key (including the current one, excluding plain key columns)
        if (keyElement.isDerived())
        {
            // Check for collisions with columns
            String msg = null;
            // Both the long and the system name are checked against both the long and the short
            // column names. When both collide, a single combined message is shown.
            Column coll = m_indexBean.getTableColumnNameMap().columnWithLongOrShortName(keyElement.getKeyName());
            Column ssoll = m_indexBean.getTableColumnNameMap().columnWithLongOrShortName(keyElement.getSystemKeyName());

            if (coll != null)
                msg = MessageFormat.format(Utils.mri("KEY_EXPRESSION_NAME_COLLIDES_WITH_COLUMN"), keyElement.getKeyName().toDisplay());
            if (ssoll != null)
            {
                if (msg == null)
                    msg = MessageFormat.format(Utils.mri("KEY_EXPRESSION_NAME_COLLIDES_WITH_COLUMN"), keyElement.getSystemKeyName().toDisplay());
                else
                    msg = MessageFormat.format(Utils.mri("KEY_EXPRESSION_NAME_COLLIDES_WITH_COLUMN_BOTH"), keyElement.getKeyName().toDisplay(), keyElement.getSystemKeyName().toDisplay());
            }
            if (msg != null)
            {
                new AuimlTaskMessage(msg, m_env, m_keyExpressionChooserUTM).display();
                return -1;
            }

            // Check for collisions with other expressions
            IndexKeyElement longKeyElement = m_indexBean.getKeyObject().elementWithLongOrShortName(keyElement.getKeyName());
            // Only derived key elements count as a conflict here. A plain key column with the same
            // name is checked through the column map above instead.
            IndexKeyElement ssokeyElement = m_indexBean.getKeyObject().elementWithLongOrShortName(keyElement.getSystemKeyName());

            if (longKeyElement != null && longKeyElement.isDerived())
                msg = MessageFormat.format(Utils.mri("KEY_EXPRESSION_NAME_COLLISION"), keyElement.getKeyName().toDisplay());
            if (ssokeyElement != null && ssokeyElement.isDerived())
            {
                if (msg == null)
                    msg = MessageFormat.format(Utils.mri("KEY_EXPRESSION_NAME_COLLISION"), keyElement.getSystemKeyName().toDisplay());
                else
                    msg = MessageFormat.format(Utils.mri("KEY_EXPRESSION_NAME_COLLISION_BOTH"), keyElement.getKeyName().toDisplay(), keyElement.getSystemKeyName().toDisplay());
            }
            if (msg != null)
            {
                new AuimlTaskMessage(msg, m_env, m_keyExpressionChooserUTM).display();
                return -1;
            }
        }
        return 1;
    }
    /**
     * Initialize where clause builder dialog
     * @exception TaskManagerException
     */
    private void initWhereClauseBuilder() throws TaskManagerException
    {
        m_whereClauseBuilderGridBean =  new ColumnGridBean(m_env);          //	grid for expression column addition
        m_whereClauseBuilderGridBean.load();

        m_whereClauseBuilderBean = new ExpressionBuilderBean(m_env, m_whereClauseBuilderGridBean, "", EXPRESSION_CHOOSER_BUILDER);
        m_whereClauseBuilderBean.setExpressionContext(2);
        m_whereClauseBuilderBean.load();

        // The where clause builder reuses the expression chooser dialog. The name fields and the
        // Add group are hidden below, so only the expression and OK/Cancel remain.
        m_whereClauseBuilderUTM = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, m_expressionChooserDialogName,
                new DataBean[] {m_whereClauseBuilderBean, this, m_whereClauseBuilderGridBean } , null,
                m_indexDefinitionUTM, this.getClass().getClassLoader());

        m_whereClauseBuilderBean.setUTM(m_whereClauseBuilderUTM);           //	set the UTM; we need this to enable/disable controls and to load the intial JOE content	              
        m_whereClauseBuilderBean.initializeControls();

        m_whereClauseBuilderUTM.setDisposeOnTermination(false);             //	dialog is reused, so it is not disposed when closed
        m_whereClauseBuilderUTM.setShown(EXPRESSION_CHOOSER_LONG_NAME, false);
        m_whereClauseBuilderUTM.setShown(EXPRESSION_CHOOSER_SYSTEM_NAME, false);
        m_whereClauseBuilderUTM.setShown(EXPRESSION_CHOOSER_ADD_GROUP, false);

        TaskActionListener myListener = new TaskActionListener()
        {
            public void actionPerformed(TaskActionEvent e)
            {
                String actionCommand = e.getActionCommand();
                // Only the commit is handled; the where clause is stored trimmed and the index
                // dialog's where clause field is refreshed to show it.
                if (!actionCommand.equals("COMPLETE"))
                    return;

                m_indexBean.setWhereClause(m_whereClauseBuilderBean.getExpression().trim());
                m_indexDefinitionUTM.refreshElement("DBF_INDEX_WHERE_CLAUSE_PAGE.DBF_WHERE_CLAUSE");
            }
        };

        m_whereClauseBuilderUTM.addCommitListener(myListener);
    }
    /**
     * Initialize data and components for column chooser dialog for record format dialog
     * @exception TaskManagerException
     */
    private void initRecordFormatColumnChooser() throws TaskManagerException
    {
        m_recordFormatColumnChooserGridBean = new ColumnGridBean(m_env);            //	ColumnGridBean instance for grid   			     
        m_recordFormatColumnChooserGridBean.load();                                 //	setup table column layout	

        //	UserTaskManger instance for column chooser dialog
        m_recordFormatColumnChooserUTM = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, KEY_COLUMN_CHOOSER_DIALOG_NAME,
                new DataBean[] { m_recordFormatColumnChooserGridBean, this } , null, m_indexDefinitionUTM,
                this.getClass().getClassLoader());

        m_recordFormatColumnChooserUTM.setDisposeOnTermination(false);
        // The record format chooser never uses the hide checkbox; it always hides columns already
        // in the key or the record format.
        m_recordFormatColumnChooserUTM.setShown(COLUMN_CHOOSER_HIDE_COLUMNS_ALREADY_IN_KEY, false); 

        //	Listener for Add Column Button
        m_recordFormatColumnChooserUTM.addTaskActionListener(
                new TaskActionListener()
                {
                    public void actionPerformed(TaskActionEvent e)
                    {
                        String actionCommand = e.getActionCommand();
                        if (!actionCommand.equals(COLUMN_CHOOSER_ADD_BUTTON)) return;

                        m_recordFormatColumnChooserUTM.storeAllElements();

                        int [] selection = m_recordFormatColumnChooserGridBean.getColumnListSelection();

                        if (selection.length == 0)
                        {
                            new AuimlTaskMessage(Utils.mri("AT_LEAST_ONE_COLUMN_REQUIRED"), m_env, m_recordFormatColumnChooserUTM).display();
                            return;
                        }

                        for (int i = 0; i < selection.length; i++)
                        {
                            Column column = m_recordFormatColumnChooserGridBean.getColumnForRowAt(selection [i]);
                            SystemIdentifier systemName = column.getSystemName();

                            IndexKeyElement element = new IndexKeyElement(column.getName(), systemName);
                            // Columns are appended in selection order; the list is then rebuilt so
                            // they disappear from the chooser.
                            m_indexBean.getRecordFormatObject().addElement(element);
                        }
                        //  recheck column list
                        loadColumnListForAddColumns(m_recordFormatColumnChooserUTM, m_recordFormatColumnChooserGridBean, m_indexBean, true, true, m_env);
                        m_indexBean.loadRecordFormat();
                    }
                } //  end inner class TaskActionListener()
        );                              //  For Add record format column
    }
    /**
     * Show column chooser dialog and load list of columns to add to the key
     */
    public void showKeyColumnChooser()
    {
        try
        {
            if (m_keyColumnChooserUTM == null)
                initKeyColumnChooser();
            m_keyColumnChooserUTM.setCaptionText(IndexKeyDefinition.KEY_COLUMN_CHOOSER_DIALOG_NAME,
                    MessageFormat.format(Utils.mri("PANEL_TITLE_ADD_COLUMNS"), getQualifiedTableNameForTitle()));
            // If the list cannot be loaded, the dialog is not shown. An error has already been
            // displayed when the column list failed.
            if (!loadColumnListForAddColumns(m_keyColumnChooserUTM, m_keyColumnChooserGridBean, m_indexBean, isHideColumnsAlreadyInKey(), false, m_env))
                return;
            m_keyColumnChooserUTM.invoke();
        }
        catch (TaskManagerException e)
        {
            new AuimlTaskMessage(e, m_env, m_indexDefinitionUTM).display();
        }
    }
    /**
     * Opens the column chooser dialog listing the plain key columns, with the given element made visible.
     * In create mode, or if the element is a derived column, it does nothing.
     */
    public void showKeyColumnChooser(IndexKeyElement elem)
    {
        try
        {
            // This variant is only for viewing key columns in the properties dialog; the title
            // below uses the index name, which is null in create mode.
            if (m_indexBean.m_bCreateMode || elem.isDerived()) // In create mode, or if the key element is derived, do nothing.
                return;

            if (m_keyColumnChooserUTM == null)
                initKeyColumnChooser();
            m_keyColumnChooserUTM.setCaptionText(IndexKeyDefinition.KEY_COLUMN_CHOOSER_DIALOG_NAME,
                    MessageFormat.format(Utils.mri("PANEL_TITLE_KEY_COLUMNS"), getQualifiedIndexNameForTitle(), getQualifiedTableNameForTitle()));

            DbObjectList columnList = new DbObjectList();
            int selIdx = -1; // index of the element to make visible
            Key keyList = m_indexBean.getKeyObject();

            for (int i = 0; i < keyList.size(); i++)
            {
                IndexKeyElement keyElement = (IndexKeyElement)keyList.elementAt(i);
                if (keyElement.isDerived())
                    continue;

                SQLIdentifier longName = keyElement.getKeyName();
                if (longName.equals(elem.getKeyName()))
                    selIdx = i;

                // Key names are matched against long column names only; unmatched names are just
                // logged and left out of the grid.
                Column column = m_indexBean.getTableColumnNameMap().columnWithLongName(longName);
                if (column != null) // skip key names that are not columns of the table
                {
                    columnList.add(column);
                }
                else
                    AcsLogUtil.logFine("Failed to find column with name " + longName.toDisplay());
            }

            m_keyColumnChooserGridBean.setColumnList(columnList);
            m_keyColumnChooserUTM.refreshElement(COLUMN_CHOOSER_GRID);

            // If an element was selected, make it visible. 
            if (selIdx >= 0)  
                m_keyColumnChooserUTM.ensureIndexIsVisible(COLUMN_CHOOSER_GRID, selIdx);
            
            m_keyColumnChooserUTM.invoke();
        }
        catch (TaskManagerException e1)
        {
            new AuimlTaskMessage(e1, m_env, m_indexDefinitionUTM).display();
        }
    }
    /**
     * show expression chooser dialog
     */
    public void showExpressionChooser()
    {
        showExpressionChooser(null, -1);
    }
    /**
     * show expression chooser dialog; a null key element adds a new expression
     * @param keyElement	IndexKeyElement to change
     * @param nKeyElementIndexToChange	int index to change
     * 
     */
    public void showExpressionChooser(IndexKeyElement keyElement, int nKeyElementIndexToChange)
    {
        Table table = null;
        try
        {
            if (m_keyExpressionChooserUTM == null)
                initKeyExpressionChooser();

            // A null element means add mode: the Add/Close buttons are shown and the names reset
            // to generated. Otherwise OK/Cancel is shown and the element and its index are
            // remembered for the commit.
            if (keyElement == null)
            {
                m_keyExpressionChooserUTM.setShown(EXPRESSION_CHOOSER_ADD_GROUP, true);
                m_keyExpressionChooserUTM.setShown(EXPRESSION_CHOOSER_OK_GROUP, false);
                m_keyExpressionChooserUTM.setCaptionText(m_expressionChooserDialogName, MessageFormat.format(Utils.mri("PANEL_TITLE_ADD_EXPRESSION"), getQualifiedTableNameForTitle()));
                loadNewExpression();
            }
            else
            {
                m_keyExpressionChooserUTM.setShown(EXPRESSION_CHOOSER_ADD_GROUP, false);
                m_keyExpressionChooserUTM.setShown(EXPRESSION_CHOOSER_OK_GROUP, true);
                String mriPanelTitle = (m_indexBean.m_bCreateMode ? Utils.mri("PANEL_TITLE_CHANGE_EXPRESSION") : Utils.mri("PANEL_TITLE_EXPRESSION"));
                m_keyExpressionChooserUTM.setCaptionText(m_expressionChooserDialogName, MessageFormat.format(mriPanelTitle, getQualifiedTableNameForTitle()));
                m_nKeyElementIndexToChange = nKeyElementIndexToChange;
                m_keyElementToChange = keyElement;
                m_sExpressionName = m_keyElementToChange.getKeyName().toDisplay();
                // Fills in a missing system name from the table column so the system name field is
                // not empty; when no column matches it stays null and the field is shown empty.
                if (keyElement.getSystemKeyName() == null) // No system name; take it from the matching table column
                {
                    Column col = m_indexBean.getTableColumnNameMap().columnWithLongOrShortName(keyElement.getKeyName());
                    if (col != null)
                        keyElement.setSystemName(col.getSystemName());
                }
                m_sExpressionSystemName = (keyElement.getSystemKeyName() == null ? "" : keyElement.getSystemKeyName().toDisplay());

                // In create mode the list also offers the generated choice, so the user can switch
                // the name back to generated.
                if (m_indexBean.m_bCreateMode) // In edit mode, generated names are not editable, so only the real name should be listed
                {
                    m_vdExpressionName = new ValueDescriptor[] {
                            new ValueDescriptor("LONG_NAME",
                                    m_sExpressionName),
                                    new  ValueDescriptor("LONG_NAME_SYSTEM_GENERATED",
                                            Utils.mri("SYSTEM_GENERATED")) };

                    //  System names	
                    m_vdExpressionSystemName = new ValueDescriptor[] {
                            new ValueDescriptor("SHORT_NAME",
                                    m_sExpressionSystemName),
                                    new  ValueDescriptor("SHORT_NAME_SYSTEM_GENERATED",
                                            Utils.mri("SYSTEM_GENERATED")) };
                }
                else
                {
                    m_vdExpressionName = new ValueDescriptor[] {
                            new ValueDescriptor("LONG_NAME",
                                    m_sExpressionName) };
                    m_vdExpressionSystemName = new ValueDescriptor[] {
                            new ValueDescriptor("SHORT_NAME",
                                    m_sExpressionSystemName) };
                }

                if (keyElement.isDerived())
                {
                    m_keyExpressionBuilderBean.setExpression(keyElement.getExpression());
                }
                else
                {
                    // A plain column is shown as an SQL reference to that column, so editing it
                    // can turn it into an expression.
                    m_keyExpressionBuilderBean.setExpression(keyElement.getKeyName().toSqlObjectReference());
                }
            }

            // Without a table the dialog is not opened, even though names and expression were
            // already set.
            table = m_indexBean.getSelectedTableObject(true);
            if (table == null)
                return;

            m_keyExpressionChooserGridBean.setColumnList(table.getColumnList(m_env));

            // make sure all the data is displayed, possibly rearranged
            m_keyExpressionChooserUTM.refreshElement(EXPRESSION_BUILDER_EXPRESSION);

            m_keyExpressionChooserUTM.refreshElement(EXPRESSION_CHOOSER_LONG_NAME);
            m_keyExpressionChooserUTM.refreshElement(EXPRESSION_CHOOSER_SYSTEM_NAME);
            // Some cases are only intercepted by refresh all elements
            m_keyExpressionChooserUTM.refreshAllElements();

            // Read-only mode stuff:
            if (!m_indexBean.m_bCreateMode)
            {
                // In the properties dialog names and expression are read-only, and the builder
                // controls are hidden again after the refresh.
                m_keyExpressionChooserUTM.setReadOnly(EXPRESSION_CHOOSER_LONG_NAME, true);
                m_keyExpressionChooserUTM.setReadOnly(EXPRESSION_CHOOSER_SYSTEM_NAME, true);
                m_keyExpressionChooserUTM.setReadOnly(EXPRESSION_BUILDER_EXPRESSION, true);
                m_keyExpressionChooserUTM.setShown(EXPRESSION_BUILDER_CONTROLS_GROUP, false);
            }
            m_keyExpressionChooserUTM.invoke();
        }
        catch (Exception e1)
        {
            new AuimlTaskMessage(e1, m_env, m_indexDefinitionUTM).display();
        }
    }
    /**
     * load a new expression
     */
    @SuppressWarnings("nls")
    private void loadNewExpression()
    {
        // Clearing the element and index to change is what makes later collision checks treat the
        // next entry as new.
        m_nKeyElementIndexToChange = -1;                //	clear index to modify
        m_keyElementToChange = null;                      //	clear column to change
        // New expressions default both names to the generated choice, which is also the only entry
        // in each list.
        m_sExpressionName = Utils.mri("SYSTEM_GENERATED");
        m_vdExpressionName = new ValueDescriptor[] {
                new ValueDescriptor("LONG_NAME_SYSTEM_GENERATED",
                        Utils.mri("SYSTEM_GENERATED")) };

        m_sExpressionSystemName = Utils.mri("SYSTEM_GENERATED");
        m_vdExpressionSystemName = new ValueDescriptor[] {
            new ValueDescriptor("SHORT_NAME_SYSTEM_GENERATED",
                        Utils.mri("SYSTEM_GENERATED")) };

        //  set add button caption and clear the expression
        m_keyExpressionChooserUTM.setCaptionText(EXPRESSION_CHOOSER_ADD_BUTTON, Utils.mri("ADD_BTN"));
        m_keyExpressionBuilderBean.setExpression("");
    }
    /**
     * show where builder dialog
     */
    public void showWhereClauseBuilder(String whereClause)
    {
        try
        {

            if (m_whereClauseBuilderUTM == null)
                initWhereClauseBuilder();
            m_whereClauseBuilderUTM.setCaptionText(m_expressionChooserDialogName, MessageFormat.format(Utils.mri("PANEL_TITLE_WHERE_CLAUSE"), getQualifiedTableNameForTitle()));

            // A null where clause opens the builder with an empty expression.
            if (whereClause == null)
                m_whereClauseBuilderBean.setExpression("");
            else
                m_whereClauseBuilderBean.setExpression(whereClause);

            Table table = m_indexBean.getSelectedTableObject(true);
            if (table == null)
                return;

            m_whereClauseBuilderGridBean.setColumnList(table.getColumnList(m_env));

            // make sure all the data is displayed, possibly rearranged
            m_whereClauseBuilderUTM.refreshAllElements();
            m_whereClauseBuilderUTM.refreshElement(EXPRESSION_BUILDER_EXPRESSION);
            m_whereClauseBuilderUTM.invoke();
        }
        catch (Exception e1)
        {
            new AuimlTaskMessage(e1, m_env, m_indexDefinitionUTM).display();
        }
    }
    /**
     * Show column chooser dialog for record format fields.
     */
    public void showRecordFormatColumnChooser()
    {
        try
        {
            if (m_recordFormatColumnChooserUTM == null)
                initRecordFormatColumnChooser();
            m_recordFormatColumnChooserUTM.setCaptionText(IndexKeyDefinition.KEY_COLUMN_CHOOSER_DIALOG_NAME,
                    MessageFormat.format(Utils.mri("PANEL_TITLE_ADD_RECORD_FORMAT_COLUMNS"), getQualifiedTableNameForTitle()));
            if (!loadColumnListForAddColumns(m_recordFormatColumnChooserUTM, m_recordFormatColumnChooserGridBean, m_indexBean, true, true, m_env))
                return;
            m_recordFormatColumnChooserUTM.invoke();
        }
        catch (TaskManagerException e)
        {
            new AuimlTaskMessage(e, m_env, m_indexDefinitionUTM).display();
        }
    }
    /**
     * Gets qualified table schema.table name for title
     * @return	qualified table name
     */
    private String getQualifiedTableNameForTitle()
    {
        String qualifiedTableName = "";	
        Table table = null;
        table = m_indexBean.getSelectedTableObject(false);
        if (table != null)
            qualifiedTableName = table.getQualifiedDisplayName(m_env); 
        return qualifiedTableName;
    }
    /**
     * gets qualified index schema.index name for title
     * @return	qualified index name, or null in create mode
     */
    @SuppressWarnings("nls")
    private String getQualifiedIndexNameForTitle()
    {
        // The index name only exists for an existing index; in create mode the title has no index
        // part.
        if (m_indexBean.m_bCreateMode)
            return null;

        StringBuffer qualifiedIndexNameBuffer = new StringBuffer(250);

        qualifiedIndexNameBuffer.append(m_indexBean.getIndexSchema());
        qualifiedIndexNameBuffer.append(m_env.getSeparator());
        qualifiedIndexNameBuffer.append(m_indexBean.getIndexName());

        return qualifiedIndexNameBuffer.toString();
    }
    /**
     * cleanup JOE dialogs
     */
    public void cleanup()
    {
        // Disposes only the dialogs that were created; they are kept alive between shows until
        // this is called.
        if (m_keyColumnChooserUTM != null)
            m_keyColumnChooserUTM.dispose();
        if (m_keyExpressionChooserUTM != null)
            m_keyExpressionChooserUTM.dispose();
        if (m_whereClauseBuilderUTM != null)
            m_whereClauseBuilderUTM.dispose();
        if (m_recordFormatColumnChooserUTM != null)
            m_recordFormatColumnChooserUTM.dispose();
    }
}
