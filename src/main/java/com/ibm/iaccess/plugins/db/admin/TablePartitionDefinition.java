package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DataTypeConstants;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Column;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.objects.TablePartitionKey;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.Vector;

public class TablePartitionDefinition extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener,
        DataTypeConstants
{
  private static final String DIALOG_NAME = "DBF_Table_Partition_Definition"; // task name of this dialog

  // widget names for UI elements
  private static final String PARTITION_NAME = "PARTITION_NAME";
  private static final String PARTITION_NUMBER = "PARTITION_NUMBER";
  private static final String SCHEMA_NAME = "SCHEMA_NAME";
  private static final String TABLE_NAME = "TABLE_NAME";
  private static final String PREFER_SSD_CHK = "PREFER_SSD_MEDIA_CHK";
  private static final String KEEP_IN_MEMORY_CHK = "KEEP_IN_MEMORY_CHK";
  private static final String INCLUDE_START_VALUES_CHK = "INCLUDE_START_VALUES_CHK";
  private static final String INCLUDE_END_VALUES_CHK = "INCLUDE_END_VALUES_CHK";
  private static final String OK_BTN = "OK_BTN";
  private static final String CANCEL_BTN = "CANCEL_BTN";
  private static final String HELP_BTN = "HELP_BTN";
  
  private UserTaskManager m_utmOfInvoker = null; // task manager of the invoker, owner of a modal dialog
  private boolean m_bModal = false; // used for managing modality for the dialog
  
  private TableDefinition m_td = null;   // Table Definition from which dialog was spawned
                                         // _td is null if dialog is spawned standalone
  private Table m_table = null;                   
  private DbObjectList m_keyColumnList = null;   // List of key column objects used to build a new partition's key list
  private TablePartition m_partition = null;   // partition definition edited on dialog
  private TablePartition m_partitionFromCaller = null; // A handle to the partition passed in so we can pass
                                                       // it back if we update the dialog data

  // note that this dialog's visual aspects vary depending on the mode of the dialog
  private int m_dialogMode = 0; // 0 = add, 2 = replicate, 3 = change, 5 = analysed partition as is

  // --------------------------------------------
  // Class level variables related to range keys
  // --------------------------------------------
  private static final int KEY_GRID_COLUMN_COUNT = 4;
  private static final int COLUMN_NAME_COLUMN = 0;
  private static final int COLUMN_TYPE_COLUMN = 1;
  private static final int START_VALUE_COLUMN = 2;
  private static final int END_VALUE_COLUMN = 3;
  
  
  // --------------------------------------------
  // UI Element variables
  // --------------------------------------------
  
  private SystemIdentifier m_partitionName = null;
  private ValueDescriptor [] m_vdPartitionName = null;

  private String m_sPartitionNumber = null;
  private ValueDescriptor [] m_vdPartitionNumber = null;

  private String m_sSchemaName = null;
  private ValueDescriptor [] m_vdSchemaName = null;
  
  private String m_sTableName = null;
  private ValueDescriptor [] m_vdTableName = null;
  
  private boolean m_bMediaPreferenceSSD = false;
  private boolean m_bKeepInMemory = false;
  
  private boolean m_bIncludeStartValues = true;
  private boolean m_bIncludeEndValues = true;
  
  private ItemDescriptor[][] m_idRangeKey = (ItemDescriptor [][]) null;
  private ColumnDescriptor[] m_cdRangeKeyStructure = null;
  private int[] m_iRangeKeySelection = null;

  // --------------------------------------------
  // constructor
  // --------------------------------------------
  /**
   * DBF_TablePartitionDefinition constructor 
   *  
   * @param env                 the database environment for this dialog
   * @param utmOfInvoker        the task manager for this dialog's invoker
   * @param td                  the table definition which is calling this dialog or null
   * @param table               the table the partition belongs to
   * @param partitionFromCaller the partition to edit, or null when adding a new one
   * @param keyColumnList       the key columns used for a new partition
   * @param dialogMode          0 = add, 2 = replicate, 3 = change, 5 = analysed partition as is
   */
  public TablePartitionDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, TableDefinition td, 
      Table table, TablePartition partitionFromCaller, DbObjectList keyColumnList, int dialogMode)
  {
    super();
    m_env = env;
    m_utmOfInvoker = utmOfInvoker;
    // The dialog is modal only when it is opened from a TableDefinition. In that case the
    // invoker's task manager becomes the owner in show().
    m_bModal = (td != null);
    m_td = td; 
    m_table = table;
    m_keyColumnList = keyColumnList;
    m_dialogMode = dialogMode;
    m_partitionFromCaller = partitionFromCaller;

    if (partitionFromCaller == null && dialogMode == 0)
    {
      // add mode: make a new range partition object for the table
       m_partition =
            DbObjectFactory.createTablePartition(new SystemGeneratedIdentifier(),
                                                 "RANGEPARTITION");
      m_partition.setTableObject(m_table);

      // populate all key columns into the partition key list, each covering MINVALUE to MAXVALUE
      Vector keyColumnVector = new Vector();
      for (int i=0; i < m_keyColumnList.size(); i++)
      {
        TablePartitionKey key = new TablePartitionKey(((Column)(m_keyColumnList.elementAt(i))).getName(), 
                                                      "MINVALUE", true, 
                                                      "MAXVALUE", true, false);
        
        keyColumnVector.add(key);
      }
      m_partition.setParitionKeyList(keyColumnVector);
    }
    else if (dialogMode != 2 && dialogMode != 3)
    {      
      // edit the partition which was passed into us directly
      m_partition = partitionFromCaller;
    }    
    else
    {
      // replicating or changing: clone the partition object so the one we were given
      // stays untouched if the user cancels
      m_partition = (TablePartition) partitionFromCaller.clone();
    }
  }  
  
  // ------------------------------------------------------------------------
  /**
   * Shows the dialog.
   */
  public void show()
  {     
    try
    {          
      // when not launched from a table definition, refresh the table and partition from the server
      if (m_td == null)
      {
        if (m_table != null)
        {
          m_table.retrieveData(m_env);
        }
      
        if (m_partition != null)
        {
          m_partition.retrieveData(m_env);
        }
      }
      
      if (m_bModal)
      {
        m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, new DataBean[] { this },
            null, m_utmOfInvoker, getClass().getClassLoader());
      }
      else
      {
        m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, new DataBean[] { this },
            null, null, getClass().getClassLoader());
      }

      String newCaption = null;
      // Add and replicate modes both create a new partition, so they share the "new partition"
      // title.
      if (m_dialogMode == 0 || m_dialogMode == 2)
      {
        newCaption = 
          MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_TABLE_PARTITION"),
                               new Object[] { m_env.getSystemAndDBForPanelTitle() });
      }
      else
      {
        // The qualified partition name appears in the title only when the dialog is opened on its
        // own.
        if ( m_td == null )
        {
          // if this dialog isn't on top of a TableDefinition panel
          // then we can put out a title that includes the qualified partition name
          newCaption =
              MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"), new Object[] {
                m_partition.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle() });
        }
        else
        {
          newCaption = MessageFormat.format(Utils.mri("PANEL_TITLE_TABLE_PARTITION_DEFINITION"),                                             
                                            new Object[] { m_env.getSystemAndDBForPanelTitle() });
        }
      
      }      
      m_utm.setCaptionText(DIALOG_NAME, newCaption);
      m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/partition16.gif" );

      m_utm.initializeDataBeans();
      m_utm.addCommitListener(this);
      initializeControls();
      // The dialog is not disposed automatically. actionPerformed decides when it closes, which
      // lets add mode keep it open after an Add.
      m_utm.setDisposeOnTermination(false);
      m_utm.setShown(HELP_BTN, false); // by default set help hidden
      m_utm.invoke();
    }
    catch (Exception e)
    {
      // Errors are shown over the invoker when there is one. Otherwise they are shown without a
      // parent.
      if (m_utmOfInvoker != null){
        new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
      }
      else
      { 
        AcsMsgUtil.msg(null, e);
      }
    }
  }

  /**
   * Setup initial state of the dialog
   * 
   */
  public void initializeControls()
  {
    // in add mode the OK button adds a partition and the dialog stays open
    if (m_dialogMode == 0)
    {
      m_utm.setCaptionText(OK_BTN, Utils.mri("ADD"));
      m_utm.setCaptionText(CANCEL_BTN, Utils.mri("MENUITEM_CLOSE"));
    }
    
    // listen for the task complete event for the partition name/number dropdowns
    // when adding or replicating
    if (m_dialogMode == 0 || m_dialogMode == 2)
    {
      m_utm.setNotifyComplete(PARTITION_NAME, true);
      m_utm.setNotifyComplete(PARTITION_NUMBER, true);
      m_utm.addTaskNotifyCompleteListener(this, PARTITION_NAME);
      m_utm.addTaskNotifyCompleteListener(this, PARTITION_NUMBER);
    }
    
    // if in analysis mode, only enable close
    if (m_dialogMode == 5)
    {
      m_utm.setShown(OK_BTN, false); // no OK button in analysis mode
      m_utm.setCaptionText(CANCEL_BTN, Utils.mri("MENUITEM_CLOSE"));
      
      // show the table and schema name
      m_utm.setShown(SCHEMA_NAME, true);
      m_utm.setShown(TABLE_NAME, true);
      
      // grey out the check boxes since in analysis mode nothing can change
      m_utm.setEnabled(PREFER_SSD_CHK, false);
      m_utm.setEnabled(KEEP_IN_MEMORY_CHK, false);
      m_utm.setEnabled(INCLUDE_START_VALUES_CHK, false);
      m_utm.setEnabled(INCLUDE_END_VALUES_CHK, false);
    }
    
    // when changing or analysing, the name and number cannot be changed
    if (m_dialogMode == 3 || m_dialogMode == 5)
    {
      m_utm.setReadOnly(PARTITION_NAME, true);
      m_utm.setReadOnly(PARTITION_NUMBER, true);
    }

    // show some functions only when the OS level supports them
    m_utm.setShown(PREFER_SSD_CHK, m_env.atVRMOrHigher(Constants.V7R1M0));
    m_utm.setShown(KEEP_IN_MEMORY_CHK, m_env.atVRMOrHigher(Constants.V7R2M0));
  }
  
  /**
   * Listens for button pushed actions
   */
  public void actionPerformed(TaskActionEvent event)
  {
    String action = event.getActionCommand();

    if (action.equals("COMPLETE"))
    {
      boolean doDialogRefreshOnClose = false;

      try
      {
        // add button
        if (m_dialogMode == 0)
        { 
          // see if a partition with the same number or name already exists
          if( m_table.isPartitionUnique(m_partition, null, m_env) )
          {
            m_table.addPartition(m_partition);
            doDialogRefreshOnClose = true;
          }
        }
        else if (m_dialogMode == 2)
        {
          // need to see if the new copy we just created already exists
          if( m_table.isPartitionUnique(m_partition, m_partitionFromCaller, m_env))
            {
              // pass the edited clone's attributes back to the caller's partition
              m_partitionFromCaller.copyAttributes(m_partition); 
              doDialogRefreshOnClose = true;
            }
        }
        else // closing from a change or analysis representing an existing partition in the database
        {
          // This checks whether the edited clone is unchanged from the caller's partition. In that
          // case the dialog closes without setting an ALTER state and without a refresh.
          if (m_partitionFromCaller.compare(m_partition))
          {
            AcsLogUtil.logFine("Partition was not changed");
            m_utm.setDisposeOnTermination(true);
            return; // don't mark alter state since nothing got changed
                    // and don't refresh
          }
          else if (m_partitionFromCaller.getBackupClone() != null && 
                      m_partitionFromCaller.getBackupClone().compare(m_partition))
          {
            try   
            {
              // if they are now back to exactly what we pulled from the host, don't ALTER later
              AcsLogUtil.logFine("Partition matches definition on the host - throwing away clone and resetting to existing status");

              // Copy the attributes back before resetting the clone, because resetBackupClone
              // discards the source of these attributes.
              m_partitionFromCaller.copyAttributes(m_partitionFromCaller.getBackupClone());
              m_partitionFromCaller.setState(DbObject.State.EXISTING);
              m_partitionFromCaller.resetBackupClone();
              m_utm.setDisposeOnTermination(true);
              
              doDialogRefreshOnClose = true; 
              
            }
            catch(Exception e)
            {              
              Utils.logException("Action Perf - Table Part Def", e);
            }
          }   
          else if( m_table.isPartitionUnique(m_partition, m_partitionFromCaller, m_env) )
          {
            // we changed something and the partition definition is unique:
            // copy attributes into the caller's partition and set an ALTER state
            AcsLogUtil.logFine("Saving partition changes");

            // keep the current definition so a later change back to it can be detected
            m_partitionFromCaller.saveBackupClone();
           
            m_partitionFromCaller.copyAttributes(m_partition);
            m_partitionFromCaller.setState(DbObject.State.ALTER); // need to tell server to make changes
            
            // make sure the table is set to ALTER state so the update will happen
            if (m_table.getState() == DbObject.State.EXISTING)
            { 
              m_table.setState(DbObject.State.ALTER);
            }

            doDialogRefreshOnClose = true;
          }
        }

        // Only a TableDefinition caller has a partition list to refresh. A standalone dialog skips
        // this step.
        if ( doDialogRefreshOnClose && m_td != null )
        {
          m_td.refreshPartitionList(null);
        }
      }
      catch (Exception e)
      {
        new AuimlTaskMessage(e, m_env, m_utm).display();        
        // Rethrowing makes the framework treat the commit as failed, so the dialog stays open
        // after the message is shown.
        throw new IllegalUserDataException(e.getMessage());
      }

      if (m_dialogMode == 0)
      {
        // since add mode adds the partition to the list as soon as Add is pressed,
        // a copy is needed of the object that was just added, since the old one will be modified
        try
        {
          // In add mode the object just added now belongs to the table's list. Editing continues
          // on a clone so that the next Add does not change the partition that was already added.
          m_partition = (TablePartition) m_partition.clone();
          // This shows the dialog again for the next partition, because the Add button keeps the
          // dialog open.
          m_utm.invoke();
        }
        catch (Exception e)
        {
          new AuimlTaskMessage(e, m_env, m_utm).display();
        }
      }
      else
      {                    
        m_utm.setDisposeOnTermination(true);
      }
    }
    else if (action.equals("CANCEL"))
    {
      m_utm.setDisposeOnTermination(true);
    }
    else
    {
      AcsLogUtil.logFine("Unhandled action in DBF_TablePartitionDefinition.actionPerformed");
    }
  }
  
  /**
   * Listens for element complete events
   */
  public void taskCompleted(TaskNotifyCompleteEvent event)
  {
    String element = event.getElementName();
    // When the partition name or number element action occurs lock the other field
    // if using a special identifier
    
    if(element.equals(PARTITION_NAME))
    {
      m_utm.storeElement(element);
      // Choosing a real name when a real number is already set leads to a prompt. The user's
      // choice resets one of the two values to the system generated value and disables that field.
      // Choosing the system generated name enables the number field again.
      if(getPartitionName().equals(Utils.mri("SYSTEM_GENERATED")))
      {
        m_utm.setEnabled(PARTITION_NUMBER, true);
      }
      else
      {
        // The number field is stored first, so the check below sees the value currently shown
        // rather than a stale one.
        m_utm.storeElement(PARTITION_NUMBER);
        if(!getPartitionNumber().equals(Utils.mri("SYSTEM_GENERATED")))
        {
          // The system will not allow both a partition name and number to be specified -
          // resolve this by restoring one of the values to SYSTEM_GENERATED
          if(new AuimlTaskMessage(Utils.mri("PARTITION_NAME_AND_NUMBER_CANT_BOTH_BE_SPECIFIED"), 3, null, 3, m_env, m_utm).display() == 3)
          {
            setPartitionNumber(Utils.mri("SYSTEM_GENERATED")); 
            m_utm.refreshElement(PARTITION_NUMBER); 
            m_utm.setEnabled(PARTITION_NUMBER, false);
          } 
          else
          {
            setPartitionName(Utils.mri("SYSTEM_GENERATED")); 
            m_utm.refreshElement(PARTITION_NAME); 
            m_utm.setEnabled(PARTITION_NAME, false);
          }
        }
        else
        {
          m_utm.setEnabled(PARTITION_NUMBER, true);
        }     
      } 
    }
    else if (element.equals(PARTITION_NUMBER))
    {
      m_utm.storeElement(element);
      // This mirrors the name handling above: a real number together with a real name forces one
      // of them back to the system generated value.
      if(getPartitionNumber().equals(Utils.mri("SYSTEM_GENERATED")))
      {
        m_utm.setEnabled(PARTITION_NAME, true);
      }
      else
      {
        m_utm.storeElement(PARTITION_NAME);
        if(!getPartitionName().equals(Utils.mri("SYSTEM_GENERATED")))
        {
          // The system will not allow both a partition name and number to be specified -
          // resolve this by restoring one of the values to SYSTEM_GENERATED
          if(new AuimlTaskMessage(Utils.mri("PARTITION_NAME_AND_NUMBER_CANT_BOTH_BE_SPECIFIED"), 3, null, 3, m_env, m_utm).display() == 3)
          {
            setPartitionName(Utils.mri("SYSTEM_GENERATED")); 
            m_utm.refreshElement(PARTITION_NAME); 
            m_utm.setEnabled(PARTITION_NAME, false);
          } 
          else
          {
            setPartitionNumber(Utils.mri("SYSTEM_GENERATED")); 
            m_utm.refreshElement(PARTITION_NUMBER); 
            m_utm.setEnabled(PARTITION_NUMBER, false);
          }        
        }
        else
        {
          m_utm.setEnabled(PARTITION_NAME, true);
        }
      }      
    }
    else
    {
      m_utm.storeElement(element);
      AcsLogUtil.logFine("in taskCompleted - no special processing for element action: " + event.getElementName());
    }    
  }
  // ------------------------------------------------------------------------
  //
  // Methods for obtaining UI data
  //
  // ------------------------------------------------------------------------
        
  public ValueDescriptor[] getPartitionNameList() {return m_vdPartitionName;}
  
  public void setPartitionName(String sPartitionName) throws IllegalUserDataException
  {
    try
    {
      // A name that the name factory rejects is reported to the user as invalid input through
      // IllegalUserDataException.
      m_partitionName = NameFactory.createSystemIdentifierOrSystemGenerated(sPartitionName, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);      
    }
    catch (NameException e)
    {
      throw e.toIllegalUserDataException();
    }
  }  
  
  public String getPartitionName()
  {
    // This throws if m_partitionName is null. load() sets it in every mode before the framework
    // reads it.
    return m_partitionName.toDisplay();
  }
  
  public ValueDescriptor[] getPartitionNumberList() {return m_vdPartitionNumber;}
  
  public void setPartitionNumber(String sPartitionNumber) throws IllegalUserDataException
  {
    try
    {
      // The localized system generated text is accepted unchanged and is not parsed as a number.
      if ( sPartitionNumber.equals(Utils.mri("SYSTEM_GENERATED")) )
      {
        m_sPartitionNumber = sPartitionNumber;
      }
      else
      {
        // This call only validates the number. Any non-integer, including an empty string, throws
        // and is reported as an invalid partition number. The trimmed text is stored, not the
        // parsed value. For example, " 12 " is stored as "12".
        Integer.valueOf(sPartitionNumber.trim());
        m_sPartitionNumber = sPartitionNumber.trim();
      }
    }
    catch (Exception e)
    {
      // invalid partition number
      throw (new IllegalUserDataException(Utils.mri("TABLE_PARTITION_NUMBER_INVALID")));
    }
  }
  
  public String getPartitionNumber()
  {
    return m_sPartitionNumber;
  }
  
  public ValueDescriptor[] getSchemaNameList() {return m_vdSchemaName;}
  
  public void setSchemaName(String sSchemaName) throws IllegalUserDataException
  {
    m_sSchemaName = sSchemaName;
  }  
  
  public String getSchemaName()
  {
    return m_sSchemaName;
  }
  
  public ValueDescriptor[] getTableNameList() {return m_vdTableName;}

  public void setTableName(String sTableName) throws IllegalUserDataException
  {
    m_sTableName = sTableName;
  }  
  
  public String getTableName()
  {
    return m_sTableName;
  }
  
  public boolean isMediaPreferenceSSD()
  {
    return m_bMediaPreferenceSSD;
  }
  
  public void setMediaPreferenceSSD(boolean bMediaPreferenceSSD) throws IllegalUserDataException
  {
    m_bMediaPreferenceSSD = bMediaPreferenceSSD;
  }
  
  public boolean isKeepInMemory()
  {
    return m_bKeepInMemory;
  }
  
  public void setKeepInMemory(boolean bKeepInMemory) throws IllegalUserDataException
  {
    m_bKeepInMemory = bKeepInMemory;
  }
  
  public void setIncludeStartValues(boolean bIncludeStartValues) throws IllegalUserDataException
  {
    m_bIncludeStartValues = bIncludeStartValues;
  }
  
  public boolean isIncludeStartValues()
  {
    return m_bIncludeStartValues;
  }  
  
  public void setIncludeEndValues(boolean bIncludeEndValues) throws IllegalUserDataException
  {
    m_bIncludeEndValues = bIncludeEndValues;
  }

  public boolean isIncludeEndValues()
  {
    return m_bIncludeEndValues;
  }  
  
  // --------------------------------------
  // Key List management - begin
  // --------------------------------------
  public void setRangeKeyRowsToBeRetrieved(int nInitialRow, int nFinalRow)
  {
  }

  public void setRangeKeyRowAt(int ix, ItemDescriptor[] value) throws IllegalUserDataException
  {
    // The index must lie within the rows built by load(). The array is never resized here.
    m_idRangeKey[ix] = value;
  }

  public ItemDescriptor[] getRangeKeyRowAt(int ix)
  {
    return m_idRangeKey[ix];
  }

  public int getRangeKeyRowCount()
  {
    return m_idRangeKey.length;    
  }

  public int getRangeKeyRowStatus()
  {
    return 3;
  }

  public ColumnDescriptor[] getRangeKeyRowStructure()
  {
   return m_cdRangeKeyStructure;    
  }
          
  public void setRangeKeySelection(int[] selectedRows) throws IllegalUserDataException
  {
    m_iRangeKeySelection = selectedRows; 
  }

  public int[] getRangeKeySelection()
  {
    return m_iRangeKeySelection;
  }
  // ------------------------------------------------------------------------
  //
  // Initialization help
  //
  // ------------------------------------------------------------------------
  
  /**
   * Save UI data to the partition being edited.
   */
  @Override
  public void save()
  {
    // save the partition attributes
    m_partition.setSystemName(m_partitionName);
    m_partition.setPartitionNumber(getPartitionNumber());
    m_partition.setMediaPreferenceSSD(isMediaPreferenceSSD());
    m_partition.setKeepInMemory(isKeepInMemory());
    m_partition.setIncludeStartValues(isIncludeStartValues());
    m_partition.setIncludeEndValues(isIncludeEndValues());
    
    // save off the start and end values on each row of our grid
    for (int i=0; i < m_partition.getParitionKeyList().size(); i++)
    {
      TablePartitionKey key = m_partition.getParitionKeyList().get(i);
                        
      // Using the datatype from the grid (the table may NOT be in sync with our changes)
      String colDataType = getRangeKeyRowAt(i)[COLUMN_TYPE_COLUMN].getTitle();
      boolean bQuoteForDBServer = (colDataType.equals("CHARACTER") ||
                                         colDataType.equals("VARCHAR") ||
                                         colDataType.equals("DATE") ||
                                         colDataType.equals("TIME") ||
                                         colDataType.equals("TIMESTAMP") ||
                                         colDataType.equals("DATALINK") ||
                                         colDataType.equals("BLOB") ||
                                         colDataType.equals("CLOB") ||
                                         colDataType.equals("DBCLOB"));            
           
      String startValue = getRangeKeyRowAt(i)[START_VALUE_COLUMN].getTitle();     
      
      // The localized "minimum value" choice from the grid and any casing of MINVALUE are both
      // stored as the literal MINVALUE, so later steps only have to test one spelling.
      if( startValue.equals(Utils.mri("MINIMUM_VALUE")) || 
          startValue.equalsIgnoreCase("MINVALUE") )
      {
        startValue = "MINVALUE"; 
      }
      
      // Quoting applies only to the character, date/time, datalink and LOB types listed above, and
      // never to the MINVALUE keyword. A value already wrapped in single quotes is kept as is, so
      // saving twice does not double the quotes. For example, abc becomes 'abc', while 'abc' stays
      // 'abc'. An empty value becomes ''. The empty check comes first so that charAt(0) is never
      // called on an empty string.
      if ( !startValue.equals("MINVALUE") && 
           bQuoteForDBServer && 
           (startValue.equals("") || startValue.charAt(0) != '\'' || 
               startValue.charAt(startValue.length() - 1) != '\'') )
      {
        startValue = "'" + startValue + "'";
      }
      
      key.setStartValue(startValue); 
      // The flag is derived from the value just stored, so it is true only when the start value is
      // exactly MINVALUE. load() relies on this flag to show the localized minimum choice again.
      key.setStartWithMinValue(key.getStartValue().equals("MINVALUE"));
      
      String endValue = getRangeKeyRowAt(i)[END_VALUE_COLUMN].getTitle();     

      // The localized "maximum value" choice and any casing of MAXVALUE are both stored as the
      // literal MAXVALUE.
      if(endValue.equals(Utils.mri("MAXIMUM_VALUE")) || 
          endValue.equalsIgnoreCase("MAXVALUE") )
      {
        endValue = "MAXVALUE";
      }
      
      // This is the same rule as for the start value, using MAXVALUE as the keyword. For example,
      // 2020-01-01 becomes '2020-01-01' for a DATE column.
      if ( !endValue.equals("MAXVALUE") &&
          bQuoteForDBServer && 
          (endValue.equals("") || endValue.charAt(0) != '\'' || 
              endValue.charAt(endValue.length() - 1) != '\'') )
     {
       endValue = "'" + endValue + "'";
     }
      
      key.setEndValue(endValue);    
      // This is true only when the end value is exactly MAXVALUE. load() shows the localized
      // maximum choice when this flag is set.
      key.setEndWithMaxValue(key.getEndValue().equals("MAXVALUE"));
    }
  }

  /**
   * Load the UI data.
   */
  @Override
  public void load() 
  {
    // in add mode, start with a system generated name and number and the table defaults
    if (m_dialogMode == 0)
    {
      m_partitionName = new SystemGeneratedIdentifier();
      m_vdPartitionName = new ValueDescriptor[1];
      m_vdPartitionName[0] = new ValueDescriptor(newDescriptorName(), m_partitionName.toDisplay());
      
      m_sPartitionNumber = Utils.mri("SYSTEM_GENERATED");
      m_vdPartitionNumber = new ValueDescriptor[1];
      m_vdPartitionNumber[0] = new ValueDescriptor(newDescriptorName(), m_sPartitionNumber);        
      
      // we are starting from scratch, so these need to start with the table defaults
      m_bMediaPreferenceSSD = m_table.isMediaPreferenceSSD();
      m_bKeepInMemory = m_table.isKeepInMemory();
      m_bIncludeStartValues = true;
      m_bIncludeEndValues = true;
      m_sSchemaName = "";
      m_vdSchemaName = new ValueDescriptor[0];
      m_sTableName = "";
      m_vdTableName = new ValueDescriptor[0];     
    }
    else
    {
      // isSysName is System generated
      boolean isSysName = m_partition.getSystemName() instanceof SystemGeneratedIdentifier;
            
      // a partition still to be created with a real name also offers the system generated choice
      if (m_partition.getState() == DbObject.State.CREATE && !isSysName)
      {
        m_vdPartitionName = new ValueDescriptor[2];
        m_vdPartitionName[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("SYSTEM_GENERATED"));
      }
      else
      {
        m_vdPartitionName = new ValueDescriptor[1];
      }
      m_partitionName = m_partition.getSystemName();
      m_vdPartitionName[0] = new ValueDescriptor(newDescriptorName(), m_partitionName.toDisplay());
      m_vdPartitionName[0].setImageSrc(DbObject.getIconPath(m_partition.getType(), m_partition));

      boolean isSysNumber = m_partition.getPartitionNumber().equals(
          Utils.mri("SYSTEM_GENERATED"));

      // The same rule applies to the number: the system generated choice is offered only for a
      // partition in CREATE state that has a real number.
      if (m_partition.getState() == DbObject.State.CREATE && !isSysNumber)
      {
        m_vdPartitionNumber = new ValueDescriptor[2];
        m_vdPartitionNumber[1] = new ValueDescriptor(newDescriptorName(), Utils
            .mri("SYSTEM_GENERATED"));
      }
      else
      {
        m_vdPartitionNumber = new ValueDescriptor[1];
      }
      m_sPartitionNumber = m_partition.getPartitionNumber();
      m_vdPartitionNumber[0] = new ValueDescriptor(newDescriptorName(), m_sPartitionNumber);

      m_sSchemaName = m_partition.getTableObject().getDisplaySchema();
      DbObjectList schemaObjects = new DbObjectList();
      try
      {
        schemaObjects.add(new SchemaListManager(m_env).getSchema(m_partition.getTableObject()
        .getSystemSchema()));
      }
      catch (Exception e)
      {
        Utils.logException("Failed to get schema object", e);
      }
      // If the schema lookup fails, the list stays empty, and the schema dropdown shows no entries
      // while still holding the name.
      m_vdSchemaName = dbListToValueDescriptors(schemaObjects, true);

      m_sTableName = m_partition.getTableObject().getDisplayName();
      m_vdTableName = new ValueDescriptor[1];
      m_vdTableName[0] = new ValueDescriptor(newDescriptorName(), m_sTableName);
      m_vdTableName[0].setImageSrc(DbObject.getIconPath(m_partition.getTableObject().getType(),
          m_partition.getTableObject()));

      m_bMediaPreferenceSSD = m_partition.isMediaPreferenceSSD();
      m_bKeepInMemory = m_partition.isKeepInMemory();
      m_bIncludeStartValues = m_partition.isIncludeStartValues();
      m_bIncludeEndValues = m_partition.isIncludeEndValues();
    }
    
    // walk the partition key list and add its columns to the grid
    Vector vPartitionKeyList = m_partition.getParitionKeyList();
    
    // Start and end cells are editable only when this is true, which happens only in mode 5.
    boolean bEditableFields = (m_dialogMode == 5);
    
    m_cdRangeKeyStructure = new ColumnDescriptor[KEY_GRID_COLUMN_COUNT];
    m_cdRangeKeyStructure[COLUMN_NAME_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_NAME"), true);
    m_cdRangeKeyStructure[COLUMN_TYPE_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_DATA_TYPE"), true);
    m_cdRangeKeyStructure[START_VALUE_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("START_VALUE"), bEditableFields);
    m_cdRangeKeyStructure[END_VALUE_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("END_VALUE"), bEditableFields);

    // outside analysis mode, offer the minimum and maximum values as choices
    if (!bEditableFields)
    {
      m_cdRangeKeyStructure[START_VALUE_COLUMN].setEnumeratedValues(new String[]{Utils.mri("MINIMUM_VALUE")});
      m_cdRangeKeyStructure[END_VALUE_COLUMN].setEnumeratedValues(new String[]{Utils.mri("MAXIMUM_VALUE")});
    }

    // get enough tablekey rows based on what keys are defined for this partition
    m_idRangeKey = new ItemDescriptor[vPartitionKeyList.size()][KEY_GRID_COLUMN_COUNT];
    
    // for every partition key column, look up its data type in the table
    Vector partitionColVector = new Vector();

    for (int i=0; i < vPartitionKeyList.size(); i++)
    {
      TablePartitionKey key = (TablePartitionKey) vPartitionKeyList.get(i);

      // search for only this key column
      partitionColVector.clear();
      partitionColVector.add(key.getColumnName());

      // the column may no longer be found in the table, then the data type stays empty
      String sColDataType = "";
      // The lookup is done one column at a time, so child.get(0) is always the requested column.
      // An empty result leaves the data type blank, which save() then treats as a type that needs
      // no quotes.
      DbObjectList child = m_table.getColumnObjectsForGivenNames(partitionColVector, m_env);
      if (child.size() > 0)
      {
        Column col = (Column) child.get(0); // only get one since we only look for one
        sColDataType = col.getDataType();
      }
       
      m_idRangeKey[i][COLUMN_NAME_COLUMN] = new ItemDescriptor(newDescriptorName(), key.getColumnName().toDisplay());
      
      m_idRangeKey[i][COLUMN_TYPE_COLUMN] = new ItemDescriptor(newDescriptorName(),
                                                               sColDataType);
      
      // put the start value.  If the key starts with MINVALUE, then use our MINIMUM_VALUE string
      // otherwise use the key's start value
      m_idRangeKey[i][START_VALUE_COLUMN] = new ItemDescriptor(newDescriptorName(),
                                                              (key.isStartWithMinValue() ?
                                                                  Utils.mri("MINIMUM_VALUE") : key.getStartValue()));

      // put the end value.  If the key ends with MAXVALUE, then use our MAXIMUM_VALUE string
      // otherwise use the key's end value
      m_idRangeKey[i][END_VALUE_COLUMN] = new ItemDescriptor(newDescriptorName(),
                                                            (key.isEndWithMaxValue() ?
                                                                 Utils.mri("MAXIMUM_VALUE") : key.getEndValue()));         
    }
  }
 }
