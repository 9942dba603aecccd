package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DataTypeConstants;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Column;
import com.ibm.iaccess.plugins.db.objects.Column.DB_GENERATED;
import com.ibm.iaccess.plugins.db.objects.Column.GENERATED_TYPE;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.Type;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.DataTypeBean;
import com.ibm.iaccess.plugins.db.utils.SequenceIdentityAttributesBean;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;

/** 
 * Dialog for creating new columns and displaying attributes of existing
 * columns.
 * 
 */
 @Copyright(
        "Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n"+
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") 
public class ColumnDefinition
      extends AuimlDataBean
   implements TaskActionListener,
              TaskNotifyCompleteListener,
              DataTypeConstants
{
    // element names
    private static final String DIALOG_NAME                    = "DBF_Column_Definition"; //$NON-NLS-1$  
    private static final String COLUMN_NAME                    = "COLUMN_NAME"; //$NON-NLS-1$
    private static final String SYSTEM_NAME                    = "COLUMN_SYSTEM_NAME"; //$NON-NLS-1$
    private static final String DATA_TYPE_CONTROLS             = "DATA_TYPE_CONTROLS";  //$NON-NLS-1$  
    private static final String DATA_TYPE                      = DATA_TYPE_CONTROLS   + ".DATA_TYPE"; //$NON-NLS-1$
    private static final String LENGTH                         = DATA_TYPE_CONTROLS   + ".LENGTH"; //$NON-NLS-1$
    private static final String PRECISION                      = DATA_TYPE_CONTROLS   + ".PRECISION"; //$NON-NLS-1$
    private static final String ENCODING_METHOD                = DATA_TYPE_CONTROLS   + ".ENCODING_METHOD"; //$NON-NLS-1$
    private static final String DB_GENERATED_COMBO             = "COLUMN_VALUE_GENERATED"; //$NON-NLS-1$
    private static final String GENERATED_VALUE                = "GENERATED_VALUE"; //$NON-NLS-1$  
    private static final String DEFAULT_VALUE                  = "COLUMN_DEFAULT_VALUE"; //$NON-NLS-1$
    private static final String IDENTITY_GROUP                 = "IDENTITY_GROUP"; //$NON-NLS-1$
    private static final String IDENTITY_CONTROLS              = "IDENTITY_TYPE_CONTROLS"; //$NON-NLS-1$
    private static final String STEP_VALUE                     = IDENTITY_CONTROLS + ".STEP_VALUE"; //$NON-NLS-1$
    private static final String NULLABLE_CHK                   = "COLUMN_NULLABLE_CHK"; //$NON-NLS-1$
    private static final String FIELD_PROCEDURE_GROUP          = "FIELD_PROCEDURE_GRP"; //$NON-NLS-1$
    private static final String FIELD_PROCEDURE_CHK            = "FIELD_PROCEDURE_CHK"; //$NON-NLS-1$
    private static final String FIELD_PROCEDURE_SCHEMA         = "FIELD_PROCEDURE_SCHEMA"; //$NON-NLS-1$
    private static final String FIELD_PROCEDURE_PROGRAM        = "FIELD_PROCEDURE_PROGRAM"; //$NON-NLS-1$
    private static final String FIELD_PROCEDURE_PARAMETERS     = "FIELD_PROCEDURE_PARAMETERS"; //$NON-NLS-1$
    private static final String IMPLICITLY_HIDDEN_CHK          = "COLUMN_IMPLICITLY_HIDDEN_CHK"; //$NON-NLS-1$
    private static final String LINK_CONTROL_CHK               = "COLUMN_LINK_CONTROL_CHK"; //$NON-NLS-1$
    private static final String LINK_ALLOW_READ_CHK            = "COLUMN_LINK_ALLOW_READ_CHK"; //$NON-NLS-1$
    private static final String LINK_ALLOW_WRITE_CHK           = "COLUMN_LINK_ALLOW_WRITE_CHK"; //$NON-NLS-1$
    private static final String LINK_DELETE_FILE_CHK           = "COLUMN_LINK_DELETE_FILE_CHK"; //$NON-NLS-1$
    private static final String TEXT                           = "COLUMN_TEXT"; //$NON-NLS-1$
    private static final String HEADING_LINE_1                 = "COLUMN_HEADING_LINE_1"; //$NON-NLS-1$
    private static final String HEADING_LINE_2                 = "COLUMN_HEADING_LINE_2"; //$NON-NLS-1$
    private static final String HEADING_LINE_3                 = "COLUMN_HEADING_LINE_3"; //$NON-NLS-1$
    protected static final String HELP_BTN                     = "HELP_BTN"; //$NON-NLS-1$  
    private static final String OK_BTN                         = "OK_BTN"; //$NON-NLS-1$
    private static final String CANCEL_BTN                     = "CANCEL_BTN"; //$NON-NLS-1$

    // data members 
    private final UserTaskManager m_utmOfInvoker;  
    private final TableDefinition m_td;
    private DataTypeBean m_dtb;
    private SequenceIdentityAttributesBean m_iab;  
    private final Table m_table;   // Table this column is being created or detailed in 
    private final Schema m_schema; // Schema of specified table    
    private Column m_column; // Altered or new column attributes
    private final Column m_columnFromCaller; // column data from the table def form
    private int m_dialogMode = 0;
    private SQLIdentifier m_name;
    private SystemIdentifier m_systemName;
    private ValueDescriptor[] m_vdSystemName;
    private String m_sText;
    private String m_sHeadingLine1;
    private String m_sHeadingLine2;
    private String m_sHeadingLine3;
    private boolean m_bImplicitlyHidden;
    private String m_sGeneratedValue;
    private ValueDescriptor[] m_vdGeneratedValue;
    private String m_sDBGenerated;
    private ValueDescriptor[] m_vdDBGenerated;
    private boolean m_bNullable;
    private String m_sDefaultValue;
    private ValueDescriptor[] m_vdDefaultValue;    
    private boolean m_bLinkControl;
    private boolean m_bLinkAllowRead;
    private boolean m_bLinkAllowWrite;
    private boolean m_bLinkDeleteFile;
    private boolean m_bFieldProcedure;
    private Schema m_fieldProcedureSchema;
    
    @Copyright(
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n"+
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public class GeneratedTypeDetails {
        /** the general type */        
        public GENERATED_TYPE type = null;
        
        /** Should the data type be locked down because this type of generated value 
         * requires a specific type? */
        public boolean bLockedDataType = false;
        
        /** Fixed length for this type of generated value, if any */
        public Integer length = null;
        
        /** Fixed precision for this type of generated value, if any */
        public Integer precision = null;
        
        /**
         * Create new details
         * @param type generated type
         */
        public GeneratedTypeDetails(GENERATED_TYPE type) {
            // With no sizes given the data type is left unlocked.
            this.initialize(type, false, null, null);
        }
        
        /**
         * Create new details
         * @param type generated type
         * @param length length
         * @param precision precision
         */
        public GeneratedTypeDetails(GENERATED_TYPE type, Integer length, 
            Integer precision) {
            
            // Giving a length or precision without a locked flag always locks the data type.
            this.initialize(type, true, length, precision);
        }
        
        /**
         * Create new details
         * @param type generated type
         * @param bLockedDataType is the data type locked down?
         * @param length length
         * @param precision precision
         */
        public GeneratedTypeDetails(GENERATED_TYPE type, boolean bLockedDataType, 
            Integer length, Integer precision) {
            
            this.initialize(type, bLockedDataType, length, precision);
        }
        
        /**
         * Setup data members
         * @param type generated type
         * @param bLockedDataType is the data type locked down?
         * @param length length
         * @param precision precision
         */
        private void initialize(GENERATED_TYPE type, boolean bLockedDataType, 
            Integer length, Integer precision) {
            
            this.type = type;
            this.bLockedDataType = bLockedDataType;
            this.length = length;
            this.precision = precision;
        }
    }
    private ValueDescriptor[] m_vdFieldProcedureSchema = new ValueDescriptor[0];     
    private SystemIdentifier m_fieldProcedureProgram;    
    private ValueDescriptor[] m_vdFieldProcedureProgram;
    private String m_sFieldProcedureParameters;
    
    /**
     * Constructor.
     * 
     * @param env DBEnvironment for context.
     * @param utm UserTaskManager of caller.
     * @param td table definition dialog of caller, if any.
     * @param schema schema of the table.
     * @param table Table the column will be added to, or displayed details about.
     * @param column column that the dialog will display, if any.
     * @param nDialogMode current mode of the dialog   
     */
    public ColumnDefinition(DBEnvironment env, UserTaskManager utm, TableDefinition td, 
                            Schema schema, Table table, Column column, int nDialogMode)
    {
        m_env             = env;
        m_utmOfInvoker    = utm;
        m_td              = td;
        m_schema          = schema;
        m_table           = table; 
        m_dialogMode      = nDialogMode;
        m_columnFromCaller= column;
        
        // A new column always starts as CHARACTER with length 1.
        if (m_columnFromCaller == null) {        	
            m_column = new Column(); 
            this.setInitialDataType(m_column);
        }
        else if (nDialogMode == 2 ||
            nDialogMode == 3 ||
            nDialogMode == 4) {
            // Modes 2, 3 and 4 edit a clone, so cancelling leaves the caller's column untouched.
            // Any other mode with a column writes straight into the caller's object.
            m_column = (Column) m_columnFromCaller.clone(m_env);
        }
        else {
            m_column = m_columnFromCaller;
        }
    } 
    
    public void show()
    {     

       // create data beans for data type controls
       m_dtb = new DataTypeBean(m_column.getDataTypeAttributes(), DATA_TYPE_CONTROLS, "COLUMN", String.valueOf(m_schema == null ? 0 : m_schema.getAsp() ));  //$NON-NLS-1$                                         
       // Outside mode 0 the data type bean must not reset length or precision when a type is
       // selected, because the values come from the existing column.
       if (m_dialogMode != 0)
           m_dtb.setManageDefaultsWhenTypeSelected(false);    
       // Express-table mode is read-only, so the distinct type list is not fetched from the
       // server.
       if (m_dialogMode == 5)
           m_dtb.setLoadDistinctTypeChoiceListFromServer(false);       
       m_iab = new SequenceIdentityAttributesBean(m_column.getIdentityAttributes(), IDENTITY_CONTROLS, "COLUMN", m_column.getState()); //$NON-NLS-1$

       try {
           // Create the dialog      
           DataBean[] dataBeans = { this, m_dtb, m_iab };             
           m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, dataBeans, null, m_utmOfInvoker, this.getClass().getClassLoader()); //$NON-NLS-1$

          // Modes 0, 1 and 2 use the new column title; modes 3, 4 and 5 use the definition title.
          String title = MessageFormat.format(Utils.mri(m_dialogMode == 0 ||
                                                        m_dialogMode == 1 ||
                                                        m_dialogMode == 2 ? 
                                                        "PANEL_TITLE_NEW_COLUMN" :  //$NON-NLS-1$
                                                        "PANEL_TITLE_COLUMN_DEFINITION" ), //$NON-NLS-1$
                                                        m_env.getSystemAndDBForPanelTitle());
          m_utm.setCaptionText(DIALOG_NAME, title);
          
          m_dtb.setUTM(m_utm);
          m_dtb.setEnvironment(m_env);
          m_iab.setUTM(m_utm);
          m_iab.setEnvironment(m_env);
          
          // The beans are loaded before the listeners are added. Loading, therefore, cannot raise
          // change events.
          m_utm.initializeDataBeans(); // initialize all data beans associated with this dialog.
          this.initializeListeners();  // Set up all listeners
          this.initializeControls(); // Make sure controls have correct values and enabled/disabled states
          
           // Execute the dialog
           m_utm.setDisposeOnTermination(false);
           m_utm.invoke();  
        }
        catch (Exception e) {           
           // Error showing the dialog.  Show error to user.
           AuimlTaskMessage mp = new AuimlTaskMessage(e, m_env,  m_utmOfInvoker);
           mp.display();
        }
    }
    
    private void initializeListeners()
    {    
        m_utm.addCommitListener(this);
        m_utm.addCancelListener(this);
        m_utm.addTaskActionListener(this);

        //DataTypeBean listeners
        m_utm.addTaskNotifyCompleteListener(this, DATA_TYPE);
        // DATA_TYPE has two listeners, this dialog and the data type bean, and both react to a
        // type change.
        m_utm.addTaskNotifyCompleteListener(m_dtb, DATA_TYPE);
        m_utm.addTaskNotifyCompleteListener(m_dtb, ENCODING_METHOD);
        m_utm.setNotifyComplete(GENERATED_VALUE, true); 
        m_utm.addTaskNotifyCompleteListener(this, GENERATED_VALUE);
        m_utm.setNotifyComplete(NULLABLE_CHK, true);
        m_utm.addTaskNotifyCompleteListener(this, NULLABLE_CHK);
        
        // identity controls
        m_utm.setNotifyComplete(STEP_VALUE, true);
        m_utm.addTaskNotifyCompleteListener(m_iab, STEP_VALUE);
        
        // field procedure listeners
        if (m_env.atVRMOrHigher(Constants.V7R1M0)) {
            m_utm.setNotifyComplete(FIELD_PROCEDURE_CHK, true);
            m_utm.setNotifyComplete(FIELD_PROCEDURE_SCHEMA, true);
            m_utm.addTaskNotifyCompleteListener(this, FIELD_PROCEDURE_CHK);
            m_utm.addTaskNotifyCompleteListener(this, FIELD_PROCEDURE_SCHEMA);
        }
    }
    
    //*************************************************
    // Consolidate controls initialization 
    //*************************************************
    
    private void initializeControls() {
       m_utm.setShown(HELP_BTN, false);
       
       // Initialize buttons, controls, and static text
       if (m_dialogMode == 0) {
          m_utm.setCaptionText(OK_BTN, Utils.mri("ADD")); //$NON-NLS-1$
          m_utm.setCaptionText(CANCEL_BTN, Utils.mri("MENUITEM_CLOSE")); //$NON-NLS-1$
       }
       else if (m_dialogMode == 5) {
          m_utm.setShown(OK_BTN, false);           
          m_utm.setCaptionText(CANCEL_BTN, Utils.mri("MENUITEM_CLOSE")); //$NON-NLS-1$
       }
       
       this.initializeControlsForDataType(m_column.getDataType());

       // initialize the controls that depend on the generated value
       this.initializeValueGroupControls();
       
       // since DB-generated rowid columns can't really be altered, the generated value
       // combo box should be disabled 
       if (m_dialogMode == 3 && m_column.getState() == DbObject.State.EXISTING) {
           if (m_column.isGeneratedExpression()) {
               m_utm.setEnabled(GENERATED_VALUE, false);
           }
       }
       
       // Make sure implicitly hidden check box is appropriate
       m_utm.setShown(IMPLICITLY_HIDDEN_CHK, m_env.atVRMOrHigher(Constants.V6R1M0));
 
       // Mode 5 skips building the default choices, since every control is disabled there.
       if (m_dialogMode != 5)
           this.initializeDefaultValueChoices(m_column.isNullable(),
                                              m_table.getState() == DbObject.State.CREATE );      
 
       // Columns that already exist or are being altered cannot be renamed.
       if (m_column.getState() == DbObject.State.EXISTING || m_column.getState() == DbObject.State.ALTER) {
           m_utm.setReadOnly(COLUMN_NAME, true);
           m_utm.setReadOnly(SYSTEM_NAME, true);                
       }
       
       // If we're just displaying data or in the express table def dialog, the rest of the panel
       // should be read-only
       if (m_dialogMode == 4 || m_dialogMode == 5) {
           m_utm.setEnabled(DATA_TYPE_CONTROLS, false);           
           m_utm.setEnabled(GENERATED_VALUE, false);
           m_utm.setEnabled(DB_GENERATED_COMBO, false);  
           m_utm.setEnabled(NULLABLE_CHK, false);
           m_utm.setEnabled(DEFAULT_VALUE, false);
           m_utm.setEnabled(IMPLICITLY_HIDDEN_CHK, false);
           m_utm.setEnabled(IDENTITY_CONTROLS, false);
           m_utm.setEnabled(LINK_CONTROL_CHK, false);
           m_utm.setEnabled(LINK_ALLOW_READ_CHK, false);
           m_utm.setEnabled(LINK_ALLOW_WRITE_CHK, false);
           m_utm.setEnabled(LINK_DELETE_FILE_CHK, false);
           m_utm.setEnabled(FIELD_PROCEDURE_CHK, false);
           m_utm.setReadOnly(FIELD_PROCEDURE_SCHEMA, true);
           m_utm.setEnabled(FIELD_PROCEDURE_PARAMETERS, false);
           m_utm.setHintText(FIELD_PROCEDURE_PARAMETERS, ""); //$NON-NLS-1$
       }

       // for express-table, make the text and heading fields read-only
       if (m_dialogMode == 5) {
           m_utm.setReadOnly(TEXT, true);
           m_utm.setReadOnly(HEADING_LINE_1, true);
           m_utm.setReadOnly(HEADING_LINE_2, true);
           m_utm.setReadOnly(HEADING_LINE_3, true);
       }
    }
    
    //*************************************************
    // Handler methods for the ActionEvent 
    //*************************************************
    /**
     * Handles save processing to the screen.  Attributes are validated and stored based
     * on current mode of the dialog.
     */
    public void actionPerformed(TaskActionEvent e)
    {
        String sAction = e.getActionCommand();            
        
        if (sAction.equals("COMPLETE")) { //$NON-NLS-1$
            if (m_dialogMode == 5) {
                // Mode 5 is read-only and has no OK button, so completing only closes the dialog
                // and saves nothing.
                m_utm.setDisposeOnTermination(true); 
                return;     // exit function     
            }
                
           try {               
               m_utm.storeElement(COLUMN_NAME);
               m_utm.storeElement(SYSTEM_NAME);
              
               // Variables to help determine long-term implications of changes
               boolean bNamesAltered = false;
               boolean bColumnAltered = false;
               boolean bConstraintAltered = false;          
               boolean bPartitionKeyAltered = false;              
                         
               if (m_dialogMode == 0 || m_dialogMode == 1) {
                    // Passing null as the column to ignore means every existing column is
                    // compared. Mode 2 passes the original column so an unchanged name does not
                    // collide with itself.
                    if (m_table.isColumnUnique(m_column, null, true /* show message */, m_env)) {
                        m_column.validateAttributes(m_env);
                        m_table.addColumn(m_column);
                        bColumnAltered = true;
                    }
               }
               else if (m_dialogMode == 2) {                                 
                  if (m_table.isColumnUnique(m_column, m_columnFromCaller, true /* show message */, m_env)) {      
                      m_column.validateAttributes(m_env);
                      // The old name is captured before copyAttributes overwrites it. It is needed
                      // to retarget dependent constraints.
                      SQLIdentifier idOrigName = m_columnFromCaller.getName();
                      m_columnFromCaller.copyAttributes(m_column, m_env);
                      bColumnAltered = true;
                      
                      // if column name changed, make sure constraints are updated to
                      // point to changed column                       
                      if (!idOrigName.equals(m_column.getName())) {
                          bNamesAltered = true;
                          // update the constraints to point to the new column name if the column is used 
                          if (0 < m_table.getConstraintsDependentOnThisColumn(m_columnFromCaller).size()) {
                              m_table.updateConstraintsWithNewColumnName(idOrigName, m_column.getName());
                              bConstraintAltered = true;
                          }
                      }
                      
                       // see if the column is being used as part of the partition key
                       if (m_td != null)
                           bPartitionKeyAltered = m_td.isColumnUsedInPartitionKey(m_columnFromCaller);                                     
                  }                
              }
              else {
                  // check to see if anything has changed
                  if (m_columnFromCaller.compare(m_column)) {
                      AcsLogUtil.logFine("Column was not changed"); //$NON-NLS-1$
                      m_utm.setDisposeOnTermination(true);
                      return;
                  }
                      
                  // The backup clone holds the server definition from the first alteration. Later
                  // edits compare against it, so that reverting all changes restores EXISTING
                  // state instead of leaving a no-op ALTER.
                  boolean bHasClone = (m_columnFromCaller.getBackupClone() != null);

                  // if there's a clone and the clone matches the current data, throw away the data
                  if (bHasClone && m_columnFromCaller.getBackupClone().compare(m_column)) {
                      try {
                          // just roll back to the clone if the data has been set back to what's on the server
                          AcsLogUtil.logFine("Column matches definition on the server - throwing away clone and resetting to existing status"); //$NON-NLS-1$           
                          // Reverting copies the server values back, clears the ALTER state and
                          // discards the clone. The next edit will create a fresh clone.
                          m_columnFromCaller.copyAttributes(m_columnFromCaller.getBackupClone(), m_env);
                          m_columnFromCaller.setState(DbObject.State.EXISTING);
                          m_columnFromCaller.resetBackupClone();
                          m_utm.setDisposeOnTermination(true); 
                          bColumnAltered = true;
                          
                          // see if the column is being used as part of the partition key
                          if (m_td != null)
                               bPartitionKeyAltered = m_td.isColumnUsedInPartitionKey(m_columnFromCaller);                                                            
                      }
                      catch (Exception exc) {
                          Utils.logException("ColumnDefinition.actionPerformed", exc); //$NON-NLS-1$
                      }
                  }
                  else {
                      // validate all the data and commit it to the column with which we were 
                      // initially called
                      m_column.validateAttributes(m_env);
                      
                      // The result is ignored. The call is made only for its side effects on a
                      // generated column, with no message shown.
                      if (m_column.isValueGenerated())
                          m_table.isColumnUnique(m_column, null /*columnToIgnore*/, false /*showMessage*/, m_env);

                      // The original identity flag comes from the backup clone when one exists,
                      // otherwise from the caller's column. Turning an existing non-identity
                      // column into an identity column raises an error; keeping one does not.
                      boolean bIdentityChanged = m_column.isIdentity() && 
                          !( (bHasClone && m_columnFromCaller.getBackupClone().isIdentity()) || (!bHasClone && m_columnFromCaller.isIdentity()) );
                      boolean bRowChangeChanged = m_column.isRowChangeTimestamp() && 
                          !( (bHasClone && m_columnFromCaller.getBackupClone().isRowChangeTimestamp()) || (!bHasClone && m_columnFromCaller.isRowChangeTimestamp()) );

                      if (bIdentityChanged || bRowChangeChanged) {
                          String specialValType;
                          if (bIdentityChanged)
                              specialValType = Utils.mri(AcsMriKeys_db.IDENTITY);
                          else
                              specialValType = Utils.mri(AcsMriKeys_db.ROW_CHANGE);
                          String sError = Utils.mri(AcsMriKeys_db.COLUMN_INVALID_CANT_CHANGE_GENERATED_VALUE, specialValType);
                          throw new Exception(sError);
                      }

                      // save the current data in the clone and update the column with which we
                      // were initially called                
                      AcsLogUtil.logFine("Saving column changes"); //$NON-NLS-1$
                      // The clone must be saved before the copy, otherwise it would capture the
                      // edited values instead of the previous ones.
                      m_columnFromCaller.saveBackupClone(m_env);                  
                      
                      m_columnFromCaller.copyAttributes(m_column, m_env);
                      m_columnFromCaller.setState(DbObject.State.ALTER);
                      // Only an EXISTING table is moved to ALTER. A table already in CREATE or
                      // ALTER keeps its state.
                      if (m_table.getState() == DbObject.State.EXISTING)
                          m_table.setState(DbObject.State.ALTER); // for tracking purposes
                                  
                      bColumnAltered = true;
                      
                      // see if the column is being used as part of the partition key
                      if (m_td != null)
                            bPartitionKeyAltered = m_td.isColumnUsedInPartitionKey(m_columnFromCaller);                     
                  }
              }                            

              // The refreshes run only when a table definition dialog launched this one. Callers
              // passing a null td get no list updates.
              if (m_td != null) {
                  if (bColumnAltered)
                      m_td.refreshColumnList(null);
                  if (bConstraintAltered) {
                      m_td.refreshKeyConstraintList();
                      m_td.refreshForeignKeyConstraintList();
                  }
                  if (bPartitionKeyAltered)
                      m_td.refreshPartitionKeyColumnList(bNamesAltered);
              }                             
           } 
           catch (IllegalUserDataException exc) {
              // We don't need an extra message here.
              Utils.logException("Error storing panel elements", exc); //$NON-NLS-1$
              // The original message is dropped here. Throwing IllegalUserDataException keeps the
              // dialog open on the bad field.
              throw new IllegalUserDataException();
           }
           catch (Exception exc) {
              // Show error to user.
              AuimlTaskMessage mp = new AuimlTaskMessage(exc, m_env, m_utm);
              mp.display();              
              // The message has already been shown. The rethrow keeps the dialog from terminating.
              throw new IllegalUserDataException(exc.getMessage());
           }
            
            // Mode 0 keeps the dialog open for further additions. The next column is cloned from
            // the last one, so the data type and other attributes carry over, while the name,
            // system name and generation settings are reset.
            if (m_dialogMode == 0) {
                // Prepare for next new column and don't terminate dialog
                try {
                    // create a "new" column based on the old one
                    m_column = (Column) m_column.clone(m_env);
                    m_column.setName(null);
                    m_column.setSystemName(new SystemGeneratedIdentifier());
                    
                    // A ROWID type cannot be carried over without its generation, so it falls back
                    // to CHARACTER length 1.
                    if (m_column.getDataType().equals("ROWID")) //$NON-NLS-1$
                        this.setInitialDataType(m_column);
                    m_column.setDBGenerated(Column.DB_GENERATED.NONE);
                    m_column.setGeneratedType(Column.GENERATED_TYPE.NONE);

                    this.setDBGenerated(Utils.mri(AcsMriKeys_db.ALWAYS));
                    this.setGeneratedValue(Utils.mri(AcsMriKeys_db.NONE));                    

                    m_name = m_column.getName();
                    m_systemName = m_column.getSystemName();
                    
                    // update the corresponding data bean's attributes object
                    m_dtb.setDataTypeObject(m_column.getDataTypeAttributes());

                    m_iab.setSequenceIdentityObject(m_column.getIdentityAttributes());                    
                    
                    this.initializeControlsForDataType(m_dtb.getDataType());
                    // initializeValueGroupControls may have locked the data type and
                    // length/precision for a generated value. These are unlocked because the
                    // generation was reset to NONE.
                    m_utm.setEnabled(DATA_TYPE, true);
                    m_utm.setReadOnly(LENGTH, false);
                    m_utm.setReadOnly(PRECISION, false);
                    
                    m_utm.refreshAllElements();                      
                    m_utm.invoke();
                }
                catch (Exception exc) {
                   // Show error to user.                    
                   AuimlTaskMessage mp = new AuimlTaskMessage(exc, m_env, m_utm);
                   mp.display();
                }
                
               return; // exit function
            }            
            
            m_utm.setDisposeOnTermination(true);           
        }
        else if (sAction.equals("CANCEL")) { //$NON-NLS-1$
            m_utm.setDisposeOnTermination(true);           
        }
        else {
            AcsLogUtil.logFine("Unhandled action in ColumnDefinition.actionPerformed"); //$NON-NLS-1$
        }
    } 

   //*************************************************
   // Handler method for the TaskNotifyCompleteEvent 
   //*************************************************
    /**
     * Handles input events.  If an input event occurs, the entry is stored
     * to others as necessary.
     */
   public void taskCompleted(TaskNotifyCompleteEvent e)
   {          
      try             
      {
         String sInputId = e.getElementName();  // get id of triggered event
         m_utm.storeElement(sInputId);             // store input of trigger       
         String sValue = (e.getValue() == null) ? "" : e.getValue().trim(); //$NON-NLS-1$
         
         if (sInputId.equals(DATA_TYPE)) {
             // The generated value, generated-by and default combos are stored before their choice
             // lists are rebuilt for the new type. This keeps the current selections for the match
             // checks below.
             m_utm.storeElement(GENERATED_VALUE); // in case this has changed with the data type
             m_utm.storeElement(DB_GENERATED_COMBO);
             m_utm.storeElement(DEFAULT_VALUE);
             
             //First, refresh the data type controls
             this.initializeControlsForDataType(sValue);              
             this.initializeCheckBoxControls(sValue);

             // Second, refresh the generated value choice
             this.initializeGeneratedValueChoicesForDataType(sValue);
             this.initializeDefaultValueChoices(this.isNullable(), m_table.getState() == DbObject.State.CREATE);
             
             // A type that does not support generated values is forced back to NONE. The default
             // value field is shown only when no generated value is chosen.
             if (this.doesGeneratedValueApplyToType(sValue)) {
                 m_utm.setShown(DEFAULT_VALUE, this.getGeneratedValue().equals(Utils.mri(AcsMriKeys_db.NONE)));
             }
             else {
                 this.setGeneratedValue(Utils.mri(AcsMriKeys_db.NONE));
                 m_utm.setShown(DEFAULT_VALUE, true);
             }
               
             m_utm.refreshElement(GENERATED_VALUE);
             m_utm.refreshElement(DB_GENERATED_COMBO);
             m_utm.refreshElement(DEFAULT_VALUE);
             
             // Refresh the null check box
             m_utm.refreshElement(NULLABLE_CHK);
             
             // Refresh the link-control and field procedure check boxes
             m_utm.refreshElement(LINK_CONTROL_CHK);
             m_utm.refreshElement(FIELD_PROCEDURE_CHK);
         }
         else if (sInputId.equals(GENERATED_VALUE)) {
            // Every element is stored because the generated value choice changes nullable, length,
            // precision and field procedure state together.
            m_utm.storeAllElements();
            this.initializeValueGroupControls();
            
            m_utm.refreshElement(NULLABLE_CHK);
            m_utm.refreshElement(DB_GENERATED_COMBO);
            m_utm.refreshElement(LENGTH);
            m_utm.refreshElement(PRECISION);
            m_utm.refreshElement(FIELD_PROCEDURE_CHK);            
         }
         else if (sInputId.equals(NULLABLE_CHK)) {
             m_utm.storeElement(DATA_TYPE);
             m_utm.storeElement(DEFAULT_VALUE);
             // sValue is the check box text, so "true" in any case means nullable.
             this.initializeDefaultValueChoices(sValue.equalsIgnoreCase("true"), m_table.getState() == DbObject.State.CREATE); //$NON-NLS-1$
             m_utm.refreshElement(DEFAULT_VALUE);
         } else if (sInputId.equals(FIELD_PROCEDURE_CHK)) {
             boolean bEnableFieldProcedure = sValue.equalsIgnoreCase("true");  //$NON-NLS-1$
             ValueDescriptor vdProgramList[] = this.getFieldProcedureProgramList();
             // The program list is loaded only the first time a field procedure is turned on, to
             // avoid a server call on every toggle.
             if (bEnableFieldProcedure && (vdProgramList == null || vdProgramList.length == 0))
                 this.loadFieldProcedureProgramList();
             
             m_utm.setShown(FIELD_PROCEDURE_GROUP, bEnableFieldProcedure);
             m_utm.refreshElement(FIELD_PROCEDURE_SCHEMA);
             m_utm.refreshElement(FIELD_PROCEDURE_PROGRAM);
         } else if (sInputId.equals(FIELD_PROCEDURE_SCHEMA)) {
             m_utm.refreshElement(FIELD_PROCEDURE_SCHEMA);
             // Changing the schema reloads its programs. loadFieldProcedureProgramList also resets
             // the selected program to the first one found, or to null if there are none.
             this.loadFieldProcedureProgramList();
             m_utm.refreshElement(FIELD_PROCEDURE_PROGRAM);
         } else {
             AcsLogUtil.logFine("A listener was added to " + sInputId + " but isn't handled in taskCompleted()."); //$NON-NLS-1$ //$NON-NLS-2$
         }
      }  
      catch (Exception ex) {
          Utils.logException("ColumnDefinition.taskCompleted", ex); //$NON-NLS-1$
      }
   }   
       
    //*************************************************
    // Local methods for initializing controls
    //*************************************************
   
    private void initializeControlsForDataType(String dataType)
    {               
        try {            
           // Initialize visibility of controls specific to data type
           boolean bIsRowId = false;
           boolean bShowDefaultValue = true;
           boolean bShowNullableCheckBox = true;
           boolean bShowLinkControlCheckBox = false;
           // The field procedure box is only offered on V7R1M0 and later, and never for DATALINK
           // or ROWID.
           boolean bShowValueGroup = m_env.atVRMOrHigher(Constants.V7R1M0); 

           // First check the data type to determine which
           // controls should be shown for this column.
           if (dataType.equals("XML")) {  // XML //$NON-NLS-1$
               bShowDefaultValue = false;
           }
           else if (dataType.equals("DATALINK")) {  // Datalink //$NON-NLS-1$
               bShowLinkControlCheckBox = true;     
               bShowValueGroup = false;
           }
           else if (dataType.equals("ROWID")) {  // RowID //$NON-NLS-1$
               bIsRowId = true;
               bShowLinkControlCheckBox = false;       		  
               bShowNullableCheckBox = false;
               bShowDefaultValue = false;
               bShowValueGroup = false;
           }
         
           m_utm.setShown(GENERATED_VALUE, this.doesGeneratedValueApplyToType(dataType));
           // The generated-by combo starts visible only for ROWID. initializeValueGroupControls
           // later shows it for any generated value.
           m_utm.setShown(DB_GENERATED_COMBO, bIsRowId);
           m_utm.setShown(DEFAULT_VALUE, bShowDefaultValue);
           m_utm.setShown(NULLABLE_CHK, bShowNullableCheckBox);
           m_utm.setShown(IDENTITY_GROUP, false);
           m_utm.setShown(LINK_CONTROL_CHK, bShowLinkControlCheckBox);
           m_utm.setShown(LINK_ALLOW_READ_CHK, false);
           m_utm.setShown(LINK_ALLOW_WRITE_CHK, false);
           m_utm.setShown(LINK_DELETE_FILE_CHK, false);
           
           m_utm.setShown(FIELD_PROCEDURE_CHK, bShowValueGroup);
        } catch (Exception exc) {
            Utils.logException("ColumnDefinition.initializeControlsForDataType", exc); //$NON-NLS-1$
        }
    }
    
    private void initializeValueGroupControls() {
        // The selected generated value must match an entry in the list, and that entry must carry
        // a GeneratedTypeDetails. Otherwise the field access below fails with a
        // NullPointerException.
        GeneratedTypeDetails chosenTypeDetails = (GeneratedTypeDetails) 
            AuimlDataBean.getUserObjectFromDescriptorList(this.getGeneratedValueList(), this.getGeneratedValue());
        
        boolean bDisbleRemainingControlsInGroup = !(GENERATED_TYPE.NONE.equals(chosenTypeDetails.type));
        boolean bShowDBGeneratedCombo = !(GENERATED_TYPE.NONE.equals(chosenTypeDetails.type));
        
        m_utm.setShown(DB_GENERATED_COMBO, bShowDBGeneratedCombo);
        m_utm.setShown(DEFAULT_VALUE, !bShowDBGeneratedCombo);
                
        boolean bShowNullable = !(GENERATED_TYPE.ROWID.equals(chosenTypeDetails.type) || 
            GENERATED_TYPE.IDENTITY.equals(chosenTypeDetails.type) || 
            GENERATED_TYPE.ROW_CHANGE.equals(chosenTypeDetails.type) ||
            GENERATED_TYPE.ROW_BEGIN.equals(chosenTypeDetails.type) ||            
            GENERATED_TYPE.ROW_END.equals(chosenTypeDetails.type));

        m_utm.setShown(NULLABLE_CHK, bShowNullable);
        // Hiding the nullable box also clears the value, so a hidden check cannot leave the column
        // nullable.
        if (!bShowNullable)
            this.setNullable(false); // make sure this is unchecked if controls are hidden
            
        boolean bDBGeneratedValid = GENERATED_TYPE.ROW_BEGIN.equals(chosenTypeDetails.type) ||
            GENERATED_TYPE.ROW_END.equals(chosenTypeDetails.type) ||
            GENERATED_TYPE.TRANSACTION_START_ID.equals(chosenTypeDetails.type)||
            GENERATED_TYPE.GLOBAL_VARIABLE.equals(chosenTypeDetails.type) ||
            GENERATED_TYPE.SPECIAL_REGISTER.equals(chosenTypeDetails.type);
        
        // Temporal, transaction-id, global variable and special register values allow only
        // GENERATED ALWAYS. The combo is disabled and forced to that value.
        m_utm.setEnabled(DB_GENERATED_COMBO, !bDBGeneratedValid);
        if (bDBGeneratedValid)
            this.setDBGenerated(Utils.mri(AcsMriKeys_db.ALWAYS)); // the only valid value for this in this case is ALWAYS
       
        // disable data type combo box if this type of generated value requires a specific data type
        m_utm.setEnabled(DATA_TYPE, !chosenTypeDetails.bLockedDataType);
        
        // prevent changes to length/precision for all generated value types except none
        m_utm.setReadOnly(LENGTH, bDisbleRemainingControlsInGroup);
        m_utm.setReadOnly(PRECISION, bDisbleRemainingControlsInGroup);            

        // set the length/precision values appropriately if possible for locked values group column types
        if (chosenTypeDetails.length != null){
            m_dtb.setLength(chosenTypeDetails.length.intValue());
        }
        if (chosenTypeDetails.precision != null) {
            m_dtb.setPrecision(chosenTypeDetails.precision.intValue());
        }
        
        // show the step value if necessary
        m_utm.setShown(IDENTITY_GROUP, GENERATED_TYPE.IDENTITY.equals(chosenTypeDetails.type));
        
        // field procedures are only offered if no generated value specified
        boolean bShowFieldProcedure = m_env.atVRMOrHigher(Constants.V7R1M0) && !bDisbleRemainingControlsInGroup;
        m_utm.setShown(FIELD_PROCEDURE_CHK, bShowFieldProcedure);
        m_utm.setShown(FIELD_PROCEDURE_GROUP, bShowFieldProcedure && this.isFieldProcedure());
        // Choosing any generated value turns the field procedure off as well as hiding it.
        if (!bShowFieldProcedure)
            this.setFieldProcedure(false);
    }
    
    private void initializeCheckBoxControls(String dataType) {
        try {
            // Start off by setting the default values according to
            // the default values of the associated attributes

            // As we go through the types below, set any member vars to be
            // the defaults for those types i.e. nullable check
            // will be false by default for ROWID, etc.            
            boolean bNullable = this.isNullable(); 
            boolean bLinkControl = false;           
            boolean bFieldProcedure = this.isFieldProcedure();
            
            // update the variables for the appropriate types from above. below
            // we set the actual checkbox values
            if (dataType.equals("DATALINK")) {  // Datalink //$NON-NLS-1$
                // Link control keeps its setting only for DATALINK and is cleared for every other
                // type.
                bLinkControl = this.isLinkControl();
                bFieldProcedure = false; // datalink doesn't support field procedure
            }
            else if (dataType.equals("ROWID")) {  // RowID //$NON-NLS-1$
              // ROWID forces not-nullable, an empty default and GENERATED ALWAYS.
              bNullable = false;
              this.setDefaultValue(""); //$NON-NLS-1$
              this.setDBGenerated(Utils.mri(AcsMriKeys_db.ALWAYS));
              bFieldProcedure = false; // rowid doesn't support field procedure
            }
            
           // Now set the actual checkbox values
           m_utm.setSelected(NULLABLE_CHK, bNullable);           
           m_utm.setSelected(LINK_CONTROL_CHK, bLinkControl);
           m_utm.setSelected(FIELD_PROCEDURE_CHK, bFieldProcedure);  
           
           this.setNullable(bNullable);
           this.setLinkControl(bLinkControl);
           this.setFieldProcedure(bFieldProcedure);
        }
        catch (Exception exc) {
            Utils.logException("ColumnDefinition.initializeCheckBoxControls", exc); //$NON-NLS-1$            
        }            
    }
    
    private void setInitialDataType(Column column) {
        column.initializeAttributes();
        column.getDataTypeAttributes().setDataType("CHARACTER"); //$NON-NLS-1$
        column.getDataTypeAttributes().setLength(1);        
    }
    
    //**********************************************************************************************************
    // Get/Set methods for the data in the beans
    //**********************************************************************************************************  

    public String getName() {
        return identifierToDisplay(m_name);
    }
    
    public void setName(String sName) throws IllegalUserDataException {
        try {
            m_name = NameFactory.createSQLIdentifier(sName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
        } catch (NameException e) {
            throw e.toIllegalUserDataException();
        }
    }
    
    // SystemName
    public String getSystemName() {
        return identifierToDisplay(m_systemName);
    }      

    public void setSystemName(String sSystemName) throws IllegalUserDataException {
        try {
            m_systemName = NameFactory.createSystemIdentifierOrSystemGenerated(sSystemName, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
        } catch (NameException e) {
            throw e.toIllegalUserDataException();
        }        
    }
    
     public ValueDescriptor[] getSystemNameList() {
         return m_vdSystemName;
     }
     
    // Description
    public String getText() {
       return m_sText;
    }      

    public void setText(String sText) throws IllegalUserDataException
    {
        m_sText = Utils.validateTextOrComment(sText, 50, m_env); 
    }
    
    // Column headings
    public String getHeadingLine1() {
        return m_sHeadingLine1;
    }

    public void setHeadingLine1(String sHeadingLine1) throws IllegalUserDataException {
        m_sHeadingLine1 = this.validateHeadingText(sHeadingLine1);
    }
    
    public String getHeadingLine2() {
        return m_sHeadingLine2;
    }

    public void setHeadingLine2(String sHeadingLine2) throws IllegalUserDataException {
        m_sHeadingLine2 = this.validateHeadingText(sHeadingLine2);
    }
    
    public String getHeadingLine3() {
        return m_sHeadingLine3;
    }

    public void setHeadingLine3(String sHeadingLine3) throws IllegalUserDataException {
        m_sHeadingLine3 = this.validateHeadingText(sHeadingLine3);
    }
    
    // Implicitly Hidden
    public void setImplicitlyHidden(boolean bImplicitlyHidden) throws IllegalUserDataException {
        m_bImplicitlyHidden = bImplicitlyHidden; 
    }
    
    public boolean isImplicitlyHidden() {
        return m_bImplicitlyHidden;
    }
    
    // Generated Value
    public String getGeneratedValue() {
        return m_sGeneratedValue;
    }
    
    public void setGeneratedValue(String sGeneratedValue) throws IllegalUserDataException {
        m_sGeneratedValue = sGeneratedValue;
    }
    
    public ValueDescriptor[] getGeneratedValueList() {
       return m_vdGeneratedValue;
    }
    
    public void setGeneratedValueValueList(ValueDescriptor[] vdGeneratedValue) {
        m_vdGeneratedValue = vdGeneratedValue;
    }     

    // DB-generated
    public String getDBGenerated() {
        return m_sDBGenerated;
    }
    
    public void setDBGenerated(String sDBGenerated) throws IllegalUserDataException {
        m_sDBGenerated = sDBGenerated;
    }
    
    public ValueDescriptor[] getDBGeneratedList() {
       return m_vdDBGenerated;
    }
    
    public void setDBGeneratedValueList(ValueDescriptor[] vdDBGenerated) {
        m_vdDBGenerated = vdDBGenerated;
    }
  
    // Nullable
    public boolean isNullable() {
        return m_bNullable;
    }
    
    public void setNullable(boolean bNullable) throws IllegalUserDataException {
        m_bNullable = bNullable;
    }
    
    // Default Value
    public String getDefaultValue() {
        return m_sDefaultValue;
    }
    
    public void setDefaultValue(String sDefaultValue) throws IllegalUserDataException  {
        m_sDefaultValue = sDefaultValue;
    }
    
    public ValueDescriptor[] getDefaultValueList() {
        return m_vdDefaultValue;
    }
    
    public void setDefaultValueList(ValueDescriptor[] vdDefaultValue) {
        m_vdDefaultValue = vdDefaultValue;
    }  
    
    // Link Control 
    public boolean isLinkControl() {
        return m_bLinkControl;
    }
    
    public void setLinkControl(boolean bLinkControl) throws IllegalUserDataException {
        m_bLinkControl = bLinkControl;
    }
    
    public boolean isLinkAllowRead() {
        return m_bLinkAllowRead;
    }
    
    public void setLinkAllowRead(boolean bLinkAllowRead) throws IllegalUserDataException {
        m_bLinkAllowRead = bLinkAllowRead;
    }
    
    public boolean isLinkAllowWrite() {
        return m_bLinkAllowWrite;
    }
    
    public void setLinkAllowWrite(boolean bLinkAllowWrite) throws IllegalUserDataException {
        m_bLinkAllowWrite = bLinkAllowWrite;
    }
    
    public boolean isLinkDeleteFile() {
        return m_bLinkDeleteFile;
    }
    
    public void setLinkDeleteFile(boolean bLinkDeleteFile) throws IllegalUserDataException {
        m_bLinkDeleteFile = bLinkDeleteFile;
    }
    
    // Field Procedure
    public boolean isFieldProcedure() {
        return m_bFieldProcedure;
    }
    
    public void setFieldProcedure(boolean bFieldProcedure) throws IllegalUserDataException {
        m_bFieldProcedure = bFieldProcedure;
    }
    
    // Field Procedure Schema
    public String getFieldProcedureSchema() {
        return m_fieldProcedureSchema == null ? "" : m_fieldProcedureSchema.getDisplayName(); //$NON-NLS-1$
    }
    
    public void setFieldProcedureSchema(String sFieldProcedureSchema) throws IllegalUserDataException {
        // A blank schema clears the field procedure schema. verifyChanges then rejects an enabled
        // field procedure.
        if (sFieldProcedureSchema.trim().equals("")) { //$NON-NLS-1$
            m_fieldProcedureSchema = null;
        }
        else {
            m_fieldProcedureSchema = NameTools.validateUserEnteredSchema(sFieldProcedureSchema, 
                m_vdFieldProcedureSchema, true, m_env);
            // A newly typed valid schema is added to the choices so the combo can display it.
            m_vdFieldProcedureSchema = super.addDbObjectToValueDescriptors(m_fieldProcedureSchema, m_vdFieldProcedureSchema);
        }
    }
    
    public ValueDescriptor[] getFieldProcedureSchemaList() {
        return m_vdFieldProcedureSchema;
    }  
    
    public void setFieldProcedureSchemaList(ValueDescriptor[] vdFieldProcedureSchemaList) {
       m_vdFieldProcedureSchema= vdFieldProcedureSchemaList;
    }
        
    // Field Procedure Program
    public String getFieldProcedureProgram() {
        return identifierToDisplay(m_fieldProcedureProgram);
    }
    
    public void setFieldProcedureProgram(String sFieldProcedureProgram) throws IllegalUserDataException {
        m_fieldProcedureProgram = userInputToSystemIdentifier(sFieldProcedureProgram);
    }
    
    public ValueDescriptor[] getFieldProcedureProgramList() {
        return m_vdFieldProcedureProgram;
    }  
    
    public void setFieldProcedureProgramList(ValueDescriptor[] vdFieldProcedureProgramList) {
        m_vdFieldProcedureProgram = vdFieldProcedureProgramList;
    }
    
    // field procedure parameters
    public String getFieldProcedureParameters() {
        return m_sFieldProcedureParameters;
    }
    
    public void setFieldProcedureParameters(String sFieldProcedureParameters) throws IllegalUserDataException {
        m_sFieldProcedureParameters = sFieldProcedureParameters;
    }
    
    /**
     * @see com.ibm.iaccess.plugins.db.utils.AuimlDataBean#verifyChanges()
     */
    @Override
    public void verifyChanges() throws IllegalUserDataException
    {
        // make sure nullable check box is not checked and default value isn't set to NULL
        if (m_column.getState() == DbObject.State.CREATE &&
            !this.isNullable() &&
            this.getGeneratedValue().equals(Utils.mri(AcsMriKeys_db.NONE)) &&            
            (this.getDefaultValue().equalsIgnoreCase(Utils.mri(AcsMriKeys_db.NULL)) ||
             this.getDefaultValue().equalsIgnoreCase("NULL"))) { //$NON-NLS-1$  
            
            throw new IllegalUserDataException(Utils.mri("NULL_DEFAULT_NOT_ALLOWED_WHEN_COLUMN_NOT_NULLABLE")); //$NON-NLS-1$
        }    
        
        // On V7R1M0 and later a field procedure may not be combined with the USER, CURRENT_DATE,
        // CURRENT_TIME or CURRENT_TIMESTAMP default. Both the translated text and the typed
        // keyword are matched.
        if (m_env.atVRMOrHigher(Constants.V7R1M0) && m_bFieldProcedure) {
            // a field procedure can't be combined with a special register default value
            if (this.getDefaultValue().equals(Utils.mri(AcsMriKeys_db.CURRENT_DATE)) ||
                 this.getDefaultValue().trim().equalsIgnoreCase("CURRENT_DATE") || //$NON-NLS-1$
                 this.getDefaultValue().equals(Utils.mri(AcsMriKeys_db.CURRENT_TIME)) ||
                 this.getDefaultValue().trim().equalsIgnoreCase("CURRENT_TIME") || //$NON-NLS-1$
                 this.getDefaultValue().equals(Utils.mri(AcsMriKeys_db.CURRENT_TIMESTAMP)) ||
                 this.getDefaultValue().trim().equalsIgnoreCase("CURRENT_TIMESTAMP") || //$NON-NLS-1$
                 this.getDefaultValue().equals(Utils.mri(AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE)) ||
                 this.getDefaultValue().trim().equalsIgnoreCase("USER")) { //$NON-NLS-1$            
                
                throw new IllegalUserDataException(MessageFormat.format(Utils.mri("FIELD_PROCEDURE_NOT_VALID_WITH_DEFAULT"), //$NON-NLS-1$
                                                                        this.getDefaultValue()));
           }
           // if they've selected to implement the field procedure, make sure they
           // specified program/schema
           if (m_fieldProcedureSchema == null || m_fieldProcedureProgram == null)
               throw new IllegalUserDataException(Utils.mri("FIELD_PROCEDURE_INFO_REQUIRED")); //$NON-NLS-1$
        }        
    }        

    // this function stores data to a column, if necessary
    @Override
    public void save()
    {
        m_column.setName(m_name);
        m_column.setSystemName(m_systemName);
        m_column.setText(this.getText());
        m_column.setColumnHeading1(this.getHeadingLine1());
        m_column.setColumnHeading2(this.getHeadingLine2());
        m_column.setColumnHeading3(this.getHeadingLine3());
        m_column.setImplicitlyHidden(this.isImplicitlyHidden());

        boolean bGeneratedValue = !this.getGeneratedValue().equals(Utils.mri(AcsMriKeys_db.NONE));
        
        // The ALWAYS / BY DEFAULT choice is only read back for generated values and ROWID. Every
        // other column is stored as DB_GENERATED.NONE, whatever the combo holds.
        if (bGeneratedValue || m_dtb.isDataType("ROWID")) //$NON-NLS-1$
            m_column.setDBGenerated( (DB_GENERATED) AuimlDataBean.getUserObjectFromDescriptorList( (AbstractDescriptor[])this.getDBGeneratedList(), this.getDBGenerated()));
        else
            m_column.setDBGenerated(DB_GENERATED.NONE);

        GENERATED_TYPE type = GENERATED_TYPE.NONE;
        // ROWID wins over any generated value choice. The generated value list only matters when
        // the type supports generated values and something other than NONE is chosen.
        if (m_dtb.isDataType("ROWID")) //$NON-NLS-1$
            type = GENERATED_TYPE.ROWID;
        else if (this.doesGeneratedValueApplyToType(m_dtb.getDataType()) && bGeneratedValue)
            type = ( (GeneratedTypeDetails) AuimlDataBean.getUserObjectFromDescriptorList((AbstractDescriptor[])this.getGeneratedValueList(),
                                                  this.getGeneratedValue())).type;

        m_column.setGeneratedType(type);        
        
        // if the default type is a special register or global variable, it's a generated value
        if (type.equals(GENERATED_TYPE.SPECIAL_REGISTER) ||
            type.equals(GENERATED_TYPE.GLOBAL_VARIABLE)) {
            
            m_column.setDefaultOrGeneratedValue(this.getGeneratedValue());
        }
        else if (!(!this.getDefaultValue().equals(Utils.mri(AcsMriKeys_db.DATA_TYPE_DEFAULT)) &&
                type.equals(GENERATED_TYPE.NONE) && 
                !m_dtb.isDataType("ROWID", "XML"))) { //$NON-NLS-1$ //$NON-NLS-2$

            // row changes and identity columns cannot have a default value or any text that isn't "No Default" 
            m_column.setDefaultOrGeneratedValue(Utils.mri(AcsMriKeys_db.NO_DEFAULT));
        }
        else if (!this.getDefaultValue().equals(Utils.mri(AcsMriKeys_db.NULL)) &&
                 !this.getDefaultValue().trim().equalsIgnoreCase("NULL")) { //$NON-NLS-1$
             
            // if the default value is "USER" (case doesn't matter), it probably 
            // refers to the USER special register
            if (this.getDefaultValue().equals(Utils.mri(AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE)) ||
                this.getDefaultValue().trim().equalsIgnoreCase("USER")) { //$NON-NLS-1$
             
                 // The database keyword is stored, not the translated display text.
                 // initializeDefaultValueChoices maps it back for display.
                 m_column.setDefaultOrGeneratedValue("USER"); //$NON-NLS-1$
            }
            else if (this.getDefaultValue().equals(Utils.mri(AcsMriKeys_db.CURRENT_DATE)) ||
                     this.getDefaultValue().trim().equalsIgnoreCase("CURRENT_DATE")) { //$NON-NLS-1$ 
               
                 m_column.setDefaultOrGeneratedValue("CURRENT_DATE"); //$NON-NLS-1$
            }
            else if (this.getDefaultValue().equals(Utils.mri(AcsMriKeys_db.CURRENT_TIME)) ||
                     this.getDefaultValue().trim().equalsIgnoreCase("CURRENT_TIME")) { //$NON-NLS-1$      

                 m_column.setDefaultOrGeneratedValue("CURRENT_TIME"); //$NON-NLS-1$
            }
            else if (this.getDefaultValue().equals(Utils.mri(AcsMriKeys_db.CURRENT_TIMESTAMP)) ||
                     this.getDefaultValue().trim().equalsIgnoreCase("CURRENT_TIMESTAMP")) { //$NON-NLS-1$ 
               
                 m_column.setDefaultOrGeneratedValue("CURRENT_TIMESTAMP"); //$NON-NLS-1$
            }
            else if (this.getDefaultValue().equalsIgnoreCase(Utils.mri(AcsMriKeys_db.NO_DEFAULT))) {
                // The match is case-insensitive so typed variations of the "no default" text are
                // still recognised.
                m_column.setDefaultOrGeneratedValue(Utils.mri(AcsMriKeys_db.NO_DEFAULT));
            }
            else {
                if ( m_dtb.isDataType("CHARACTER", "VARCHAR", "DATE", "TIME", "TIMESTAMP", "DATALINK",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                                      "BLOB", "CLOB", "DBCLOB") ) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                     int nLength = this.getDefaultValue().length();
                     // An empty default for these string-like and date/time types is turned into
                     // the SQL empty literal '' before it is stored.
                     if (nLength == 0 || this.getDefaultValue().equals("")) //$NON-NLS-1$
                         this.setDefaultValue("''"); //$NON-NLS-1$
                     else {
                        char ch1 = this.getDefaultValue().charAt(0);
                        char ch2 = this.getDefaultValue().charAt(nLength-1);
                        
                        // Values that are neither quoted already nor function calls
                        // (no parens) get enclosed in single quotes.
                        int nOpenParamPos = this.getDefaultValue().indexOf("("); //$NON-NLS-1$
                        int nCloseParamPos = this.getDefaultValue().indexOf(")"); //$NON-NLS-1$
                        // A value is left as typed only if it is already quoted or looks like a
                        // call; anything else is wrapped in single quotes. "Already quoted" needs
                        // more than one character with a quote at both ends, so a lone ' counts as
                        // unquoted and becomes '''. A value such as abc becomes 'abc'. A value
                        // such as CHAR(1) stays as typed, because a '(' comes before a later ')'.
                        if (!(nLength != 1 && ch1 == '\'' && ch2 == '\'') &&
                            !(nOpenParamPos >= 0 && nCloseParamPos > nOpenParamPos))
                            this.setDefaultValue("'" + this.getDefaultValue() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
                    }

                }
            
   
                // Types not in the list above, such as numerics, store the default exactly as
                // typed.
                m_column.setDefaultOrGeneratedValue(this.getDefaultValue());
            }
        }
        else {
            // This code is making the shaky assumption that the default value that we
            // want for this data type is "NULL".  This may not be the case; however,
            // since there's currently no way for us to keep track of which data types
            // have a default value other than "NULL", this is an acceptable compromise 
            // to get the code to work for these cases.
            m_column.setDefaultOrGeneratedValue("NULL"); //$NON-NLS-1$
        }
        
        // Identity and row change columns are always stored as not nullable, even if the check box
        // value says otherwise.
        m_column.setNullable(type.equals(GENERATED_TYPE.IDENTITY) || type.equals(GENERATED_TYPE.ROW_CHANGE) ? false : this.isNullable());
        m_column.setDatalinkFileControl(this.isLinkControl());
        m_column.setDatalinkAllowRead(this.isLinkAllowRead());
        m_column.setDatalinkAllowWrite(this.isLinkAllowWrite());
        m_column.setDatalinkDeleteOnUnlink(this.isLinkDeleteFile());        
        // The selected data type entry must carry a Type user object. Distinct types store their
        // name and schema as the UDT; built-in types clear both.
        Type dataType = (Type) AuimlDataBean.getUserObjectFromDescriptorList(m_dtb.getDataTypeList(), m_dtb.getDataType());
        m_column.setUDTName(dataType.isDistinctType() ? dataType.getName() : null);
        m_column.setUDTSchema(dataType.isDistinctType() ? dataType.getSchema() : null);        
        m_column.setImplementsFieldProcedure(this.isFieldProcedure());
        // verifyChanges rejects a missing schema or program when a field procedure is set, so both
        // are expected to be non-null here.
        if (this.isFieldProcedure()) {
            m_column.setFieldProcedureSchema(m_fieldProcedureSchema.getSystemName());
            m_column.setFieldProcedureProgram(m_fieldProcedureProgram);
            m_column.setFieldProcedureParameterList(m_sFieldProcedureParameters);
        }
    }        

    
    // this function loads data into the bean
    @Override
    public void load()
    {
         m_vdDBGenerated = new ValueDescriptor[] {
             newValueDescriptor(Utils.mri(AcsMriKeys_db.ALWAYS), DB_GENERATED.ALWAYS),
             newValueDescriptor(Utils.mri(AcsMriKeys_db.BY_DEFAULT), DB_GENERATED.BY_DEFAULT) 
         };
         
         this.initializeGeneratedValueChoicesForDataType(m_column.getDataType());

         // initialize the value of the generated value combo box
         m_sGeneratedValue = m_column.getDisplayGeneratedValue(m_env);

         if (m_env.atVRMOrHigher(Constants.V7R1M0) && m_dialogMode != 5 &&
             m_dialogMode != 4) {
             try {
                 // The schema choices are fetched from the server only in editable modes on V7R1M0
                 // and later. Otherwise the list stays empty.
                 m_vdFieldProcedureSchema = schemaListToValueDescriptors(m_env, (SystemIdentifier)null);
             }
             catch (Exception exc) {
                 Utils.logException("Failed to retrieve schema list for field procedure schema", exc); //$NON-NLS-1$
             }
         }
         
        if (m_dialogMode == 0) {
            // A new column starts with no SQL name, a system-generated system name, nullable, and
            // no default.
            m_name = null;
            m_systemName = new SystemGeneratedIdentifier();
            m_vdSystemName = new ValueDescriptor[1];
            m_vdSystemName[0] = newValueDescriptor(Utils.mri(AcsMriKeys_db.SYSTEM_GENERATED));
            m_sGeneratedValue = Utils.mri(AcsMriKeys_db.NONE);            
            m_sDBGenerated = Utils.mri(AcsMriKeys_db.ALWAYS);                        
            m_sDefaultValue = Utils.mri(AcsMriKeys_db.NO_DEFAULT);
            m_bNullable = true;
            m_bImplicitlyHidden = false;
            m_bLinkControl = false;
            m_bLinkAllowRead = false;
            m_bLinkAllowWrite = false;
            m_bLinkDeleteFile = false;
            m_fieldProcedureSchema = m_env.getDefaultSchema();
            m_sFieldProcedureParameters = ""; //$NON-NLS-1$
            m_sHeadingLine1 = ""; //$NON-NLS-1$
            m_sHeadingLine2 = ""; //$NON-NLS-1$
            m_sHeadingLine3 = ""; //$NON-NLS-1$
            m_sText = ""; //$NON-NLS-1$
        }
        else {
            m_name = m_column.getName();  
            m_systemName = m_column.getSystemName();  
            boolean bSystemNameGenerated = m_column.getSystemName() instanceof SystemGeneratedIdentifier;

            // The system-generated choice is offered beside the current name only for a column
            // still being created that has an explicit system name. Existing columns cannot be
            // renamed.
            if (m_column.getState() == DbObject.State.CREATE && !bSystemNameGenerated) {
                m_vdSystemName = new ValueDescriptor[2];
                m_vdSystemName[1] = newValueDescriptor(Utils.mri(AcsMriKeys_db.SYSTEM_GENERATED));
            }
            else {
                m_vdSystemName = new ValueDescriptor[1];    
            }
            m_vdSystemName[0] = newValueDescriptor(identifierToDisplay(m_systemName));            
            
            m_sText = m_column.getText(); 
            // Headings are stored with trailing blanks removed so they fit the heading limit and
            // compare cleanly.
            m_sHeadingLine1 = AcsStringUtil.removeTrailingBlanks( m_column.getColumnHeading1() );
            m_sHeadingLine2 = AcsStringUtil.removeTrailingBlanks( m_column.getColumnHeading2() );
            m_sHeadingLine3 = AcsStringUtil.removeTrailingBlanks( m_column.getColumnHeading3() );                        
            m_bImplicitlyHidden = m_column.isImplicitlyHidden();            
            
            m_bNullable = m_column.isNullable();
            m_sDefaultValue = m_column.getDisplayDefault(m_env);
            // The default value list starts empty. initializeDefaultValueChoices fills it when the
            // controls are set up.
            m_vdDefaultValue = new ValueDescriptor[0];
        
            m_bLinkControl = m_column.isDatalinkFileControl();
            m_bLinkAllowRead = m_column.isDatalinkAllowRead();
            m_bLinkAllowWrite = m_column.isDatalinkAllowWrite();
            m_bLinkDeleteFile = m_column.isDatalinkDeleteOnUnlink();
            
            m_sDBGenerated = m_column.getDisplayDBGenerated(m_env);
        
            m_bFieldProcedure = m_column.implementsFieldProcedure();
            if (m_bFieldProcedure) {
                // Create field procedure schema.  Retrieving its data is a database hit - if
                // we get an error, just log it.
                m_fieldProcedureSchema = DbObjectFactory.createSchema(m_column.getFieldProcedureSchema());
                try {
                    // A failed lookup is only logged. The schema object is still used by name so
                    // the dialog can open.
                    m_fieldProcedureSchema.retrieveData(m_env);  
                }
                catch (Exception exc) {
                    AcsLogUtil.logFine("Failed to retrieve field procedure schema info."); //$NON-NLS-1$
                }
                m_vdFieldProcedureSchema = super.addDbObjectToValueDescriptors(m_fieldProcedureSchema, m_vdFieldProcedureSchema);
                this.loadFieldProcedureProgramList();                
                // The stored program is assigned after the list is loaded, because loading resets
                // the selection to the first program.
                m_fieldProcedureProgram = m_column.getFieldProcedureProgram();
                m_sFieldProcedureParameters = m_column.getFieldProcedureParameterList();
            }
        }
    }

    /**
     * These are the types that get a generated value combo. CHARACTER and VARCHAR qualify only on
     * V7R3M0 and later.
     */
    public boolean doesGeneratedValueApplyToType(String type) {
        return type.equals("TIMESTAMP") || //$NON-NLS-1$
               type.equals("DECIMAL") || //$NON-NLS-1$
               type.equals("NUMERIC") || //$NON-NLS-1$
               type.equals("SMALLINT") || //$NON-NLS-1$
               type.equals("INTEGER") || //$NON-NLS-1$
               type.equals("BIGINT") || //$NON-NLS-1$
               m_env.atVRMOrHigher(Constants.V7R3M0) && ( 
                   type.equals("CHARACTER") ||    //$NON-NLS-1$
                   type.equals("VARCHAR") //$NON-NLS-1$
               );
    }
    
    /**
     * The first entry is always NONE, so the list is never empty and index 0 is a valid fallback.
     * The other entries depend on the type and the server release.
     */
    public void initializeGeneratedValueChoicesForDataType(String type) {
        ArrayList<ValueDescriptor> generationTypes = new ArrayList<ValueDescriptor>();
        
        // this is common to all types
        generationTypes.add(newValueDescriptor(Utils.mri(AcsMriKeys_db.NONE),
            new GeneratedTypeDetails(GENERATED_TYPE.NONE)));
        
        String sType = type == null ? "" : type.trim(); //$NON-NLS-1$
        
        // change the length and add data change operation --- 7.3 only supports this for char types        
        if (m_env.atVRMOrHigher(Constants.V7R3M0) && sType.equals("CHARACTER")) { //$NON-NLS-1$
            generationTypes.add(newValueDescriptor(Utils.mri(AcsMriKeys_db.DATA_CHANGE_OPERATION),
                new GeneratedTypeDetails(GENERATED_TYPE.DATA_CHANGE_OPERATION, 
                    new Integer(1), null)));
            
            generationTypes.add(newValueDescriptor("SYSIBM.ROUTINE_TYPE", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.GLOBAL_VARIABLE, new Integer(1), null)));            
        }        
        // varchar values
        else if (m_env.atVRMOrHigher(Constants.V7R3M0) && sType.equals("VARCHAR")) { //$NON-NLS-1$
            // Each VARCHAR register or variable locks the type and fixes the length given beside
            // it. For example, CURRENT SERVER uses 18 and QSYS2.JOB_NAME uses 28.
            int length = 255;        
            generationTypes.add(newValueDescriptor("CURRENT CLIENT_ACCTNG", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.SPECIAL_REGISTER, new Integer(length), null)));
            generationTypes.add(newValueDescriptor("CURRENT CLIENT_APPLNAME", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.SPECIAL_REGISTER, new Integer(length), null)));
            generationTypes.add(newValueDescriptor("CURRENT CLIENT_PROGRAMID", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.SPECIAL_REGISTER, new Integer(length), null)));
            generationTypes.add(newValueDescriptor("CURRENT CLIENT_USERID", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.SPECIAL_REGISTER, new Integer(length), null)));
            generationTypes.add(newValueDescriptor("CURRENT CLIENT_WRKSTNNAME", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.SPECIAL_REGISTER, new Integer(length), null)));
            
            length = 18;
            generationTypes.add(newValueDescriptor("CURRENT SERVER", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.SPECIAL_REGISTER, new Integer(length), null)));
            
            length = 128;
            generationTypes.add(newValueDescriptor("SESSION_USER", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.SPECIAL_REGISTER, new Integer(length), null)));
            
            length = 18;
            generationTypes.add(newValueDescriptor("USER", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.SPECIAL_REGISTER, new Integer(length), null)));
            
            length = 28;
            generationTypes.add(newValueDescriptor("QSYS2.JOB_NAME", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.GLOBAL_VARIABLE, new Integer(length), null)));
            generationTypes.add(newValueDescriptor("QSYS2.SERVER_MODE_JOB_NAME", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.GLOBAL_VARIABLE, new Integer(length), null)));

            length = 255;
            generationTypes.add(newValueDescriptor("SYSIBM.CLIENT_HOST", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.GLOBAL_VARIABLE, new Integer(length), null)));
            
            length = 128;            
            generationTypes.add(newValueDescriptor("SYSIBM.CLIENT_IPADDR", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.GLOBAL_VARIABLE, new Integer(length), null)));
            generationTypes.add(newValueDescriptor("SYSIBM.PACKAGE_NAME", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.GLOBAL_VARIABLE, new Integer(length), null)));
            generationTypes.add(newValueDescriptor("SYSIBM.PACKAGE_SCHEMA", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.GLOBAL_VARIABLE, new Integer(length), null)));
            
            length = 64;
            generationTypes.add(newValueDescriptor("SYSIBM.PACKAGE_VERSION", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.GLOBAL_VARIABLE, new Integer(length), null)));
            
            length = 128;
            generationTypes.add(newValueDescriptor("SYSIBM.ROUTINE_SCHEMA", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.GLOBAL_VARIABLE, new Integer(length), null)));
            generationTypes.add(newValueDescriptor("SYSIBM.ROUTINE_SPECIFIC_NAME", //$NON-NLS-1$
                new GeneratedTypeDetails(GENERATED_TYPE.GLOBAL_VARIABLE, new Integer(length), null)));
        }
        // numeric values
        else if (sType.equals("SMALLINT") || sType.equals("INTEGER") || sType.equals("BIGINT") || //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            sType.equals("DECIMAL") || sType.equals("NUMERIC")) { //$NON-NLS-1$ //$NON-NLS-2$

            generationTypes.add(
                newValueDescriptor(Utils.mri(AcsMriKeys_db.IDENTITY), 
                    // the data type combo box and length/precision are unlocked for identity columns so 
                    // they can select between small/integer/big/decimal/numeric for the type
                    new GeneratedTypeDetails(GENERATED_TYPE.IDENTITY, false, null, null)));
            
            // add client port when type is integer
            if (m_env.atVRMOrHigher(Constants.V7R3M0) && sType.equals("INTEGER")) { //$NON-NLS-1$
                generationTypes.add(
                    newValueDescriptor("SYSIBM.CLIENT_PORT", //$NON-NLS-1$
                        // the data type is locked
                        new GeneratedTypeDetails(GENERATED_TYPE.GLOBAL_VARIABLE, null, null)));                
            }
        }
        // timestamp values
        else if (sType.equals("TIMESTAMP")) { //$NON-NLS-1$
            generationTypes.add(
                newValueDescriptor(Utils.mri(AcsMriKeys_db.ROW_CHANGE), 
                    // the data type combo box and length/precision are locked for ROW CHANGE so we must
                    // specify the length and precision
                    new GeneratedTypeDetails(GENERATED_TYPE.ROW_CHANGE, null, new Integer(6))));
            
            if (m_env.atVRMOrHigher(Constants.V7R3M0)) {
                generationTypes.add(
                    newValueDescriptor(Utils.mri(AcsMriKeys_db.TEMPORAL_ROW_BEGIN), 
                        // the data type combo box and length/precision are locked so we must
                        // specify the length and precision
                        new GeneratedTypeDetails(GENERATED_TYPE.ROW_BEGIN, null, new Integer(12))));
                
                generationTypes.add(
                    newValueDescriptor(Utils.mri(AcsMriKeys_db.TEMPORAL_ROW_END), 
                        // the data type combo box and length/precision are locked so we must
                        // specify the length and precision
                        new GeneratedTypeDetails(GENERATED_TYPE.ROW_END, null, new Integer(12))));
                
                generationTypes.add(
                    newValueDescriptor(Utils.mri(AcsMriKeys_db.TEMPORAL_TRANSACTION_START_ID), 
                        // the data type combo box and length/precision are locked so we must
                        // specify the length and precision
                        new GeneratedTypeDetails(GENERATED_TYPE.TRANSACTION_START_ID, null, new Integer(12))));
            }                    
        }
        // Row ID
        else if (sType.equals("ROWID")) { //$NON-NLS-1$
                // add the type with no length (user cannot enter a length for rowid)
                generationTypes.add(newValueDescriptor(Utils.mri(AcsMriKeys_db.ROW_ID), new GeneratedTypeDetails(GENERATED_TYPE.ROWID)));
        }
        
        m_vdGeneratedValue = 
           generationTypes.toArray(new ValueDescriptor[generationTypes.size()]);          
    }
   
    /**
     * The list of choices depends on nullability, data type and table state. The current default
     * is first mapped from its stored SQL keyword to display text so it can be matched against the
     * choices.
     */
    public void initializeDefaultValueChoices(boolean bNullable, boolean bTableInCreate) {
        String sDefaultValue = this.getDefaultValue();        
        
        // map the stored default value to its display value
        if (sDefaultValue.trim().equals(""))                                //$NON-NLS-1$
            sDefaultValue = Utils.mri(AcsMriKeys_db.NO_DEFAULT);
        else if (sDefaultValue.trim().equalsIgnoreCase("NULL"))             //$NON-NLS-1$
            sDefaultValue = Utils.mri(AcsMriKeys_db.NULL);    
        else if (sDefaultValue.trim().equalsIgnoreCase("USER"))             //$NON-NLS-1$
            sDefaultValue = Utils.mri(AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE);    
        else if (sDefaultValue.trim().equalsIgnoreCase("CURRENT_DATE"))     //$NON-NLS-1$
            sDefaultValue = Utils.mri(AcsMriKeys_db.CURRENT_DATE);
        else if (sDefaultValue.trim().equalsIgnoreCase("CURRENT_TIME"))     //$NON-NLS-1$
            sDefaultValue = Utils.mri(AcsMriKeys_db.CURRENT_TIME);            
        else if (sDefaultValue.trim().equalsIgnoreCase("CURRENT_TIMESTAMP"))//$NON-NLS-1$    
            sDefaultValue = Utils.mri(AcsMriKeys_db.CURRENT_TIMESTAMP);            
        
        // see if current value is one of the special values
        boolean bIsSpecialValue = sDefaultValue.equals(Utils.mri(AcsMriKeys_db.NULL)) ||
                                  sDefaultValue.equals(Utils.mri(AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE)) ||
                                  sDefaultValue.equals(Utils.mri(AcsMriKeys_db.NO_DEFAULT)) ||
                                  sDefaultValue.equals(Utils.mri(AcsMriKeys_db.DATA_TYPE_DEFAULT)) ||
                                  sDefaultValue.equals(Utils.mri(AcsMriKeys_db.CURRENT_DATE)) ||
                                  sDefaultValue.equals(Utils.mri(AcsMriKeys_db.CURRENT_TIME)) ||
                                  sDefaultValue.equals(Utils.mri(AcsMriKeys_db.CURRENT_TIMESTAMP));
        
        
        boolean bIsCharType = m_dtb.isDataType("CHARACTER", "VARCHAR"); //$NON-NLS-1$ //$NON-NLS-2$
        boolean bIsDateType = m_dtb.getDataType().equals("DATE"); //$NON-NLS-1$
        boolean bIsTimeType = m_dtb.getDataType().equals("TIME"); //$NON-NLS-1$
        boolean bIsTimestampType = m_dtb.getDataType().equals("TIMESTAMP"); //$NON-NLS-1$
        
        // create the default value choices based on the current data type and nullable status
        ArrayList<ValueDescriptor> defaultTypes = new ArrayList<ValueDescriptor>();
        
        // nullable columns should always have choices for "no default" and "null"
        if (bNullable){
            defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.NO_DEFAULT)));
            defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.NULL)));

            // character types get the USER special register choice
            if (bIsCharType)
                defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE)));
            
            if (bIsDateType)
                defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.CURRENT_DATE)));            
            
            if (bIsTimeType)
                defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.CURRENT_TIME)));
            
            if (bIsTimestampType)
                defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.CURRENT_TIMESTAMP)));            
        }
        else {
            // Non-nullable date, time and timestamp columns get no data type default choice.
            boolean bShowDataTypeDefault = !(bIsDateType || bIsTimeType || bIsTimestampType);

            // For columns that aren't nullable, the "NO DEFAULT" value 
            // should only be included if the table is being created.
            if (bTableInCreate)                
                defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.NO_DEFAULT)));
            
            // date/time types don't get the data type default choice
            if (bShowDataTypeDefault)
                defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.DATA_TYPE_DEFAULT)));
            
            // character types get the USER special register choice
            if (bIsCharType)
                defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE)));
            
            if (bIsDateType)
                defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.CURRENT_DATE)));
            
            if (bIsTimeType)
                defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.CURRENT_TIME)));
            
            if (bIsTimestampType)
                defaultTypes.add(new ValueDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.CURRENT_TIMESTAMP)));            
        }
        
        this.setDefaultValueList(defaultTypes.toArray( new ValueDescriptor[defaultTypes.size()] ));
        
        // if the column is being created and the default value isn't one of the values in the default types list,
        // change it to some value that *is* in the list so the combo displays its contents properly
        if (m_column.getState() == DbObject.State.CREATE && bIsSpecialValue) {
            boolean bMatchFound = false;
            
            for (ValueDescriptor defaultValueChoice : defaultTypes) {   
                if (sDefaultValue.equals(defaultValueChoice.getTitle())) {
                    bMatchFound = true;
                    break;
                }                
            }
            
            if (!bMatchFound)
                sDefaultValue = defaultTypes.get(0).getTitle();
        }     
        
        this.setDefaultValue(sDefaultValue);
    }
    
    public void loadFieldProcedureProgramList() {
        // The list and selection are cleared first, so a missing schema or a failed lookup leaves
        // both empty, not stale.
        m_vdFieldProcedureProgram = new ValueDescriptor[0];
        m_fieldProcedureProgram = null;
        ArrayList<SystemIdentifier> programList = new ArrayList<SystemIdentifier>();        

        if (m_fieldProcedureSchema != null && m_fieldProcedureSchema.getSystemName() != null) {
            try {
                programList = DbObjectList.getPrograms(m_fieldProcedureSchema.getSystemName(), 
                                                       m_env).getSystemNames();
                
            }
            catch (Exception exc) {
                Utils.logException("Trouble retrieving program list for schema", exc); //$NON-NLS-1$
            }
        }

        if (programList.size() > 0) {
            // Create a ValueDescriptor for each program dbobject                               
            String imageSrc = DbObject.getIconPath("*PGM", null); //$NON-NLS-1$
            ArrayList<ValueDescriptor> vdProgramList = new ArrayList<ValueDescriptor>();
            
            for (SystemIdentifier id : programList) {
                ValueDescriptor vd = newValueDescriptor(identifierToDisplay(id));
                vd.setImageSrc(imageSrc);
                vd.setUserObject(id);
                vdProgramList.add(vd);
            }                     
            
            m_vdFieldProcedureProgram = vdProgramList.toArray(new ValueDescriptor[vdProgramList.size()]);    
            // The first program found becomes the selection. This replaces any program chosen
            // earlier.
            m_fieldProcedureProgram = (SystemIdentifier)m_vdFieldProcedureProgram[0].getUserObject();
        }
    }

    private String validateHeadingText(String sHeading) throws IllegalUserDataException
    {
        String validatedHeadingText;
        try {
            // Headings are limited to 20 and the column text to 50. Any validation failure is
            // reported as the heading-too-long message, whatever the actual cause.
            validatedHeadingText = Utils.validateTextOrComment(sHeading, 20, m_env);
        }
        catch (Exception exc) {
           throw new IllegalUserDataException(MessageFormat.format(Utils.mri("COLUMN_HEADING_TOO_LONG_DBCS_WARNING"),  //$NON-NLS-1$
                                                                   String.valueOf(20))); 
        }
        
        return validatedHeadingText;
    }     
}
