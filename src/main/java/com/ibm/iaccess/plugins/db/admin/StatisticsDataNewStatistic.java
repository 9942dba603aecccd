package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SortSequence;
import com.ibm.iaccess.plugins.db.utils.Statistic;
import com.ibm.iaccess.plugins.db.utils.StatisticColumnData;
import com.ibm.iaccess.plugins.db.utils.StatisticsDataManager;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Properties;
import java.util.Vector;

/**
 * StatisticsDataNewStatistic is a {@link DataBean} implementation for the statistics included in a particular file.
 */
public class StatisticsDataNewStatistic extends AuimlDataBean implements TaskActionListener, TaskSelectionListener
{
   private static final String DIALOG_NAME = "DBF_Stats_Data_New_Statistics";

   /**
    * The StatisticsDataManager is the data manager object for statistics data. This dialog directly uses the manager to perform statistic level operations.
    */
   private StatisticsDataManager m_dataManager = null;
   /**
    * m_statistics is a vector of available statistics in this table.
    */
   private Vector<Statistic> m_statistics = new Vector<Statistic>();
   private static final int   AVAILABLE_GRID_COLUMN_COUNT          = 5;
   private static final int   COLUMN_NAME_COLUMN                   = 0;
   private static final int   COLUMN_TYPE_COLUMN                   = 1;
   private static final int   PARTITION_NAME_COLUMN                  = 2;
   private static final int   COLUMN_LENGTH_COLUMN                 = 3;
   private static final int   COLUMN_DESCRIPTION_COLUMN            = 4;
   // Placeholder value used for a blank language identifier.
   private static final String BLANK_LANGUAGE_IDENTIFIER = "BLANK";
   private static final int   SELECTED_GRID_COLUMN_COUNT      = 6;
   private static final int   SELECTED_COLUMN_NAME_COLUMN            = 0;
   private static final int   SELECTED_PARTITION_NAME_COLUMN         = 1;
   private static final int   SELECTED_STATISTIC_NAME_COLUMN         = 2;
   private static final int   SELECTED_NLSS_TABLE_COLUMN    = 3;
   private static final int   SELECTED_NLSS_LANGID_COLUMN   = 4;
   private static final int   SELECTED_MANUAL_AGING_COLUMN    = 5;
   /**
    * Available grid table data. Multi dimensional array where the first index is used for rows and second:---- - COLUMN_NAME_COLUMN = 0;----
    * - COLUMN_TYPE_COLUMN = 1; ---- - PARTITION_NAME_COLUMN = 2; ---- - COLUMN_LENGTH_COLUMN = 3; ---- - COLUMN_DESCRIPTION_COLUMN = 4;
    * Note:The index must be hard coded and not to be changed.
    */
   private ItemDescriptor[][] m_idAvailableGrid                                = new ItemDescriptor[0][0];
   /**
    * Available grid column descriptors.
    */
   private ColumnDescriptor[] m_cdAvailableGridStructure        = new ColumnDescriptor[0];
   /**
    * New Statistics Available grid selected column indices.
    */
   private int[]              m_iAvailableGridSelection   = new int[0];

   /*
    * This is to hold the partition list.
    */
   private String[]              m_sAvailablePartitionColumn = new String[0];
   
   /*
    * This is to hold the partition list.
    */
   private ItemDescriptor[]              m_idAvailablePartitionColumn = new ItemDescriptor[0];

   /**
    * Selected grid table data. Multi dimensional array where the first index is used for rows: ---- - SELECTED_COLUMN_NAME_COLUMN = 0; ----
    * - SELECTED_PARTITION_NAME_COLUMN = 1; ---- - SELECTED_STATISTIC_NAME_COLUMN = 2; ---- - SELECTED_NLSS_TABLE_COLUMN = 3; ----
    * - SELECTED_NLSS_LANGID_COLUMN = 4; ---- - SELECTED_MANUAL_AGING_COLUMN = 5; Note: The index must be hard coded and not to be changed.
    */
   private ItemDescriptor[][] m_idSelectedGrid                                = new ItemDescriptor[0][0];
   /**
    * Selected grid column descriptors.
    */
   private ColumnDescriptor[] m_cdSelectedGridStructure         = new ColumnDescriptor[0];
   /**
    * New Statistics Selected grid selected row indices.
    */
   private int[]              m_iSelectedGridSelection    = new int[0];
   /**
    * Language identifiers available for selection.
    */
   private ValueDescriptor[]  m_vdLanguageIDs             = new ValueDescriptor[0];
   /**
    * Flag to indicate whether statistics were actually created.
    */
   private boolean            m_bNewStatisticsCreated     = false; 
   /**
    * Usertask manager of invoker
    */
   private UserTaskManager m_utmOfInvoker = null;	

   /**
    * Constructor
    * 
    * @param dataManager the StatisticsDataManager object to be used to perform data operations.
    * @param env the DBEnvironment to be used for all commands.
    * @param utmOfInvoker the user task manager of the invoking dialog.
    */
   public StatisticsDataNewStatistic(StatisticsDataManager dataManager, DBEnvironment env, UserTaskManager utmOfInvoker)
   {
      m_dataManager = dataManager;
      m_env = env;
      m_utmOfInvoker = utmOfInvoker;
   }

   /**
    *Display the dialog
    */
   public void show()
   {
      try{
	      AcsLogUtil.logFine("Launching New Statistics dialog...");
	      Properties properties = new Properties();
	      properties.put("@DBF_Stats_Data_New_Statistics.DBF_TABLE_AVAILABLE_COLUMNS","OPTIMUM-LENGTH:65");
	      properties.put("@DBF_Stats_Data_New_Statistics.DBF_TABLE_SELECTED_COLUMNS","OPTIMUM-LENGTH:50");
	      // The dialog is parented to the invoker's task manager. It is built before load so that
	      // load can fill the grids it displays.
	      m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI2", properties, DIALOG_NAME, new DataBean[]{ this }, null, m_utmOfInvoker, getClass().getClassLoader());
	      m_utm.addTaskActionListener(this);
	      m_utm.addTaskSelectionListener(this, "DBF_TABLE_AVAILABLE_COLUMNS");
	      m_utm.addTaskSelectionListener(this, "DBF_TABLE_SELECTED_COLUMNS");
	      
	      // Grid data must be loaded before invoke, because the framework reads the getters when
	      // the panel is first shown.
	      load();
	      
	      m_utm.setShown("BUTTON3", false);
	      m_utm.invoke();
      }
      catch (Exception e)
      {
          Utils.logException("Failed to launch new statistic", e);
          // A launch failure is reported against the invoker's manager, since m_utm may not exist
          // yet.
          new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
      }
   }
   
   /**
    * Sets the available partition column selection
    * 
    * @param availablePartitionColumn the available partition column selection.
    * @throws IllegalUserDataException thrown if data is not acceptable.
    */
   public void setAvailablePartitionColumnSelection(String[] availablePartitionColumn) throws IllegalUserDataException
   {
	   m_sAvailablePartitionColumn = availablePartitionColumn;
   }
   
   /**
    * Gets the available partition column selection
    * 
    * @return the available partition column selection
    */
   public String[] getAvailablePartitionColumnSelection()
   {
      return m_sAvailablePartitionColumn;
   }

   /**
    * Sets the available partition column list
    * 
    * @param availablePartitionColumn the available partition column list.
    * @throws IllegalUserDataException thrown if data is not acceptable.
    */
   public void setAvailablePartitionColumnList(ItemDescriptor[] availablePartitionColumn) throws IllegalUserDataException
   {
	   m_idAvailablePartitionColumn = availablePartitionColumn;
   }
   
   /**
    * Gets the available partition column list
    * 
    * @return the available partition column list
    */
   public ItemDescriptor[] getAvailablePartitionColumnList()
   {
      return m_idAvailablePartitionColumn;
   }
        
   /**
    * Available Grid Selection indices
    * 
    * @param availableColumnSelection the available grid column selection.
    * @throws IllegalUserDataException thrown if data is not acceptable.
    */
   public void setAvailableGridSelection(int[] availableColumnSelection) throws IllegalUserDataException
   {
      m_iAvailableGridSelection = availableColumnSelection;
   }
   
   /**
    * Gets the available column selection indices
    * 
    * @return the available column selection
    */
   public int[] getAvailableGridSelection()
   {
      return m_iAvailableGridSelection;
   }

   /**
    * Sets a row of data in the available grid
    * 
    * @param i the index of the row to set
    * @param descriptors the descriptor array for the new row.
    * @throws IllegalUserDataException thrown if data is not acceptable.
    */
   public void setAvailableGridRowAt(int i, ItemDescriptor[] descriptors) throws IllegalUserDataException
   {
      // The index must already be within the grid built by fillTheAvailableGrid, since the array
      // is never resized here.
      m_idAvailableGrid[i] = descriptors;
   }

   /**
    * Get row of data from the available grid.
    * 
    * @param i the index of the row to return
    * @return the descriptor array of the selected row
    */
   public ItemDescriptor[] getAvailableGridRowAt(int i)
   {
      return m_idAvailableGrid[i];
   }

   /**
    * Return the number of rows 
    * 
    * @return the number of rows
    */
   public int getAvailableGridRowCount()
   {
      return m_idAvailableGrid.length;
   }

   /**
    * Returns a fixed row status of 3 for every row of the available grid.
    */
   public int getAvailableGridRowStatus()
   {
      return 3;
   }

   public ColumnDescriptor[] getAvailableGridRowStructure()
   {
      return m_cdAvailableGridStructure;
   }

   /**
    * Indices of rows in the selected grid which are currently selected. These need to be sent through on a update so that they remain selected. The grid model
    * will be updated with any changes.
    * 
    * @param selSelection Indices of selected values.
    */
   public void setSelectedGridSelection(int[] selSelection) throws IllegalUserDataException
   {
      m_iSelectedGridSelection = selSelection;
   }

   /**
    * Indices of rows in the selected grid which are currently selected. These need to be retrieved on a store so selection can be restored.
    * 
    * @return Indices of selected values
    */
   public int[] getSelectedGridSelection()
   {

      return m_iSelectedGridSelection;
   }

   /**
    * Sets a row of data in the selected grid
    * 
    * @param i the index of the row to set
    * @param descriptors the descriptor array for the new row.
    * @throws IllegalUserDataException thrown if data is not acceptable.
    */
   public void setSelectedGridRowAt(int i, ItemDescriptor[] descriptors) throws IllegalUserDataException
   {
      // The index must be within the current selected grid. Rows are added only through
      // addToTheSelectedGrid.
      m_idSelectedGrid[i] = descriptors;
   }

   /**
    * Get row of data from selected grid
    * 
    * @param i the index of the row to return
    * @return the descriptor array of the selected row
    */
   public ItemDescriptor[] getSelectedGridRowAt(int i)
   {
      return m_idSelectedGrid[i];
   }

   /**
    * Return the number of rows in selected grid
    * 
    * @return the number of rows in selected grid
    */
   public int getSelectedGridRowCount()
   {
      return m_idSelectedGrid.length;
   }

   /**
    * Returns the same fixed row status of 3 as the available grid.
    */
   public int getSelectedGridRowStatus()
   {
      return 3;
   }

   public ColumnDescriptor[] getSelectedGridRowStructure()
   {
      return m_cdSelectedGridStructure;
   }

   @Override
   public void load()
   {
      // Works on a copy of the manager's statistics, so filling the grids here does not change the
      // manager's own list.
      m_statistics = m_dataManager.getOneCopyOfStatisticObjects();

      m_cdAvailableGridStructure = new ColumnDescriptor[AVAILABLE_GRID_COLUMN_COUNT];
      m_cdAvailableGridStructure[COLUMN_NAME_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_NAME"), true);
      m_cdAvailableGridStructure[COLUMN_NAME_COLUMN].setDefaultWidth(20);
      m_cdAvailableGridStructure[COLUMN_TYPE_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_DATA_TYPE"), true);
      m_cdAvailableGridStructure[COLUMN_TYPE_COLUMN].setDefaultWidth(12);
      
      m_cdAvailableGridStructure[PARTITION_NAME_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_PARTITION"), true);
      m_cdAvailableGridStructure[PARTITION_NAME_COLUMN].setDefaultWidth(15);
      m_cdAvailableGridStructure[PARTITION_NAME_COLUMN].setEnumeratedValues(m_dataManager.getPartitionListAsStrings());
      
      m_cdAvailableGridStructure[COLUMN_LENGTH_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("LENGTH"), true);
      m_cdAvailableGridStructure[COLUMN_LENGTH_COLUMN].setDefaultWidth(8);
      m_cdAvailableGridStructure[COLUMN_DESCRIPTION_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("DESCRIPTION"), true);
      m_cdAvailableGridStructure[COLUMN_DESCRIPTION_COLUMN].setDefaultWidth(35);

      m_cdSelectedGridStructure = new ColumnDescriptor[SELECTED_GRID_COLUMN_COUNT];

      // Sort sequence and language ID columns are made editable. The sort sequence column also
      // accepts free text, which buildList parses as a custom sort sequence.
      m_cdSelectedGridStructure[SELECTED_NLSS_TABLE_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("SORT_SEQUENCE"), true);
      m_cdSelectedGridStructure[SELECTED_NLSS_TABLE_COLUMN].setDefaultWidth(25);
      m_cdSelectedGridStructure[SELECTED_NLSS_TABLE_COLUMN].setEnumeratedValues(getChoicesForNLSSTable());
      m_cdSelectedGridStructure[SELECTED_NLSS_TABLE_COLUMN].setReadOnly(false);
      m_cdSelectedGridStructure[SELECTED_NLSS_LANGID_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils
            .mri("LANGUAGE_IDENTIFIER"), true);
      m_cdSelectedGridStructure[SELECTED_NLSS_LANGID_COLUMN].setDefaultWidth(20);
      m_cdSelectedGridStructure[SELECTED_NLSS_LANGID_COLUMN].setEnumeratedValues(getChoicesForNLSSLangId());
      m_cdSelectedGridStructure[SELECTED_NLSS_LANGID_COLUMN].setReadOnly(false);
      m_cdSelectedGridStructure[SELECTED_COLUMN_NAME_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_NAME"), true);
      m_cdSelectedGridStructure[SELECTED_COLUMN_NAME_COLUMN].setDefaultWidth(20);
      m_cdSelectedGridStructure[SELECTED_PARTITION_NAME_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_PARTITION"), true);
      m_cdSelectedGridStructure[SELECTED_PARTITION_NAME_COLUMN].setDefaultWidth(15);
      // Statistic name is the only text column built with false as the third argument, unlike the
      // other text columns.
      m_cdSelectedGridStructure[SELECTED_STATISTIC_NAME_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("STATISTIC_NAME"), false);
      m_cdSelectedGridStructure[SELECTED_STATISTIC_NAME_COLUMN].setDefaultWidth(18);
      m_cdSelectedGridStructure[SELECTED_MANUAL_AGING_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("MANUAL_AGING"), false);
      // Type 4 renders the column as a check box.
      m_cdSelectedGridStructure[SELECTED_MANUAL_AGING_COLUMN].setType(4);
      
      fillTheAvailableGrid();
   }
   
   private void fillTheAvailableGrid()
   {
      Vector<StatisticColumnData> tempList = new Vector<StatisticColumnData>();
      // Statistic belonging to each entry of tempList, at the same index.
      Vector<Statistic> tempStats = new Vector<Statistic>();
      //For each statistic if the first column name is unique then add the column to the list.
      for (int i = 0; i < m_statistics.size(); i++)
      {
    	 Statistic currentStat = m_statistics.get(i);
         // Assumes every statistic has at least one column. Only the first column is used, both
         // for identity and for display.
         StatisticColumnData currentCol = currentStat.getColumns().get(0);
         boolean isDuplicate = false;
         for (int k = 0; k < tempList.size(); k++)
         {
        	 if (currentCol.getName().equals(tempList.get(k).getName()))
             {
        		 isDuplicate = true;
        		 break;
             }
          }
          if (!isDuplicate)
          {
        	  tempList.add(currentCol);
        	  tempStats.add(currentStat);
          }
      }
    
      //Now we know how many unique statistics we have. Initialize the grid.
      if (tempList.size() > 0)
      {
    	  m_idAvailableGrid = new ItemDescriptor[tempList.size()][AVAILABLE_GRID_COLUMN_COUNT];
      }

      AcsLogUtil.logFine("Filling the available grid with number stats = " + tempList.size());

      for (int i = 0; i < tempList.size(); i++)
      {
    	 StatisticColumnData current = tempList.get(i);
         m_idAvailableGrid[i][COLUMN_NAME_COLUMN] = new ItemDescriptor(newDescriptorName(), current.getDisplayName());
         m_idAvailableGrid[i][COLUMN_TYPE_COLUMN] = new ItemDescriptor(newDescriptorName(), current.getSQLType());
         m_idAvailableGrid[i][PARTITION_NAME_COLUMN] = new ItemDescriptor(newDescriptorName(), Utils.mri("ALL_PARTITIONS"));
         m_idAvailableGrid[i][COLUMN_LENGTH_COLUMN] = new ItemDescriptor(newDescriptorName(), current.getlengthDisplayed());
         m_idAvailableGrid[i][COLUMN_DESCRIPTION_COLUMN] = new ItemDescriptor(newDescriptorName(), current.getText());
         // The source Statistic is attached to the column-name cell. The Add action reads it back
         // from there, so the cell index must not change.
         m_idAvailableGrid[i][COLUMN_NAME_COLUMN].setUserObject(tempStats.get(i));
      }
   }
   
   private void addToTheSelectedGrid(Statistic stat)
   {
	  
	   Vector<ItemDescriptor[]> tempVector = new Vector<ItemDescriptor[]>();
	   for(ItemDescriptor[] row: m_idSelectedGrid)
	   {
		   tempVector.add(row);
	   }
	   
	   // Grows the array by one and copies the old rows back in, so existing rows keep their
	   // indices. Each call costs a full copy.
	   m_idSelectedGrid = new ItemDescriptor[m_idSelectedGrid.length + 1][SELECTED_GRID_COLUMN_COUNT];
	   tempVector.copyInto(m_idSelectedGrid);
	   
	   int i = m_idSelectedGrid.length - 1;

	   String columnName = stat.getColumns().get(0).getDisplayName();
	   m_idSelectedGrid[i][SELECTED_COLUMN_NAME_COLUMN] = new ItemDescriptor(newDescriptorName(), columnName);
	   
	   m_idSelectedGrid[i][SELECTED_PARTITION_NAME_COLUMN] = new ItemDescriptor(newDescriptorName(), stat.getPartitionName());
	   
	   m_idSelectedGrid[i][SELECTED_STATISTIC_NAME_COLUMN] = new ItemDescriptor(newDescriptorName(), Utils.mri("SYSTEM_GENERATED"));
	   // New rows default to the first sort sequence choice and the first language ID. The
	   // language ID is trimmed because the list strings may carry padding.
	   m_idSelectedGrid[i][SELECTED_NLSS_TABLE_COLUMN] = new ItemDescriptor(newDescriptorName(), getChoicesForNLSSTable()[0]);
	   m_idSelectedGrid[i][SELECTED_NLSS_LANGID_COLUMN] = new ItemDescriptor(newDescriptorName(), getChoicesForNLSSLangId()[0].trim());
	   
	   String setManual = FALSE_STR;
	   // Manual aging starts checked only for a named statistic whose aging mode is something
	   // other than *SYS. System-generated entries start unchecked.
	   if (stat.hasName() && !stat.getagingMode().equals("*SYS"))
	   {
		   setManual = TRUE_STR;
	   }
	   m_idSelectedGrid[i][SELECTED_MANUAL_AGING_COLUMN] = new ItemDescriptor(newDescriptorName(), setManual);
	   
	   // Rows in the selected grid carry their Statistic on the column-name cell. buildList reads
	   // it from the same index.
	   m_idSelectedGrid[i][SELECTED_COLUMN_NAME_COLUMN].setUserObject(stat);
   }

   public String[] getChoicesForNLSSTable()
   {
      return new String[] { Utils.mri("SORT_SEQUENCE_JOB"), Utils.mri("SORT_SEQUENCE_HEX"), Utils.mri("SORT_SEQUENCE_LANGIDSHR"), Utils.mri("SORT_SEQUENCE_LANGIDUNQ") };
   }

   /**
    * Returns the names available for the Languages ID column in the Selected Column Grid.
    * @return Strings the names.
    */
   public String[] getChoicesForNLSSLangId()
   {
      // Also refreshes m_vdLanguageIDs as a side effect. buildList maps the chosen title back
      // through that array, so this must run before collection; load calls it while building the
      // grid structure.
      Object[] array = getLanguageIdListAsValuesAndStrings (false, true, false, m_env);
      m_vdLanguageIDs = (ValueDescriptor[]) array[0];
      return (String[]) array[1];
   }

   public void actionPerformed(TaskActionEvent evt)
   {
      String commandPerformed = evt.getActionCommand();

      if (commandPerformed.equals("DBF_STATS_NEW_COLLECTBACK"))
      {
    	  // Background collection follow-up is shown only when collectIt returned 0. A validation
    	  // failure sets rc to 1 and suppresses it.
    	  if (collectIt("*BACKGROUND", false) == 0)
          {
              AcsLogUtil.logFine("Launch statistics collection in the background...");
              new StatisticBackgroundCollection(m_env, m_utm, true).show();
          }
      }
      else if (commandPerformed.equals("DBF_STATS_NEW_COLLECTIMMED"))
      {
    	  // Immediate collection closes the dialog afterwards unless validation fails. Estimate
    	  // and background keep it open.
    	  collectIt("*IMMEDIATE", true);
      }
      else if (commandPerformed.equals("DBF_STATS_NEW_ESTIMATE"))
      {
    	  collectIt("*ESTIMATE", false);
      }
      else if (commandPerformed.equals("DBF_STATS_NEW_ADD"))
      {
         // Stores both grids so the selection indices and any edited partition values are current
         // before they are read.
         m_utm.storeElement("DBF_TABLE_AVAILABLE_COLUMNS");
         m_utm.storeElement("DBF_TABLE_SELECTED_COLUMNS");

         for (int i : m_iAvailableGridSelection)
         {
        	ItemDescriptor[] availableCol = m_idAvailableGrid[i];
            // Adds a partial clone, so edits made in the selected grid do not alter the available
            // grid's statistic. The same column may be added several times, once per click.
            Statistic newStat = ((Statistic)availableCol[COLUMN_NAME_COLUMN].getUserObject()).partialClone();
            newStat.setSelectedForCollection(true);
            // Uses the partition shown in the available row, which the user may have changed
            // through the enumerated partition list, and falls back to the "all partitions" label.
            newStat.setPartitionName(availableCol[PARTITION_NAME_COLUMN].getTitle());
            addToTheSelectedGrid(newStat);
         }
         
         // Clears the selection so the Add button is disabled by toggleButtons until the user
         // selects again.
         m_iAvailableGridSelection = new int[] { };

         m_utm.refreshElement("DBF_TABLE_SELECTED_COLUMNS");
         m_utm.refreshElement("DBF_TABLE_AVAILABLE_COLUMNS");
         
         toggleButtons();
      }
      else if (commandPerformed.equals("DBF_STATS_NEW_REMOVE"))
      {
         // Update the grid, since the updated values are kept only in the grid changes may not have been populated back to the user objects
         m_utm.storeElement("DBF_TABLE_AVAILABLE_COLUMNS");
         m_utm.storeElement("DBF_TABLE_SELECTED_COLUMNS");

        Vector<ItemDescriptor[]> tempVector = new Vector<ItemDescriptor[]>();
 	    for(ItemDescriptor[] row: m_idSelectedGrid)
 	    {
 		   tempVector.add(row);
 	    }
 	    
 	    // Walks the selection from the last index to the first so that earlier removals do not
 	    // shift the positions of rows still to be removed. For example, with selection {1, 3}, row
 	    // 3 goes first, then row 1. This assumes the selection array is in ascending order.
 	    for (int i = m_iSelectedGridSelection.length; i > 0; i--)
 	    {
 		    tempVector.remove(m_iSelectedGridSelection[i - 1]);
 	    }
 	   
 	    m_idSelectedGrid = new ItemDescriptor[tempVector.size()][SELECTED_GRID_COLUMN_COUNT];
 	    tempVector.copyInto(m_idSelectedGrid);
 	    
 	    // The selection is cleared because the old indices no longer match rows after removal.
 	    m_iSelectedGridSelection = new int[] { };
 	    m_utm.refreshElement("DBF_TABLE_SELECTED_COLUMNS");

 	    toggleButtons();
      }
   }

   private int collectIt(String execTiming, boolean closeDialog)
   {
	  int rc = 0;

      try
      {
    	 m_bNewStatisticsCreated = false;
         // Keep track of the newly created statistic to determine if we actually create something and have to update the statistics grid.

         Vector<Statistic> sta = buildList();
         AcsLogUtil.logFine("Size of new statistic request list: " + sta.size());
         // Splits the request list into groups by partition name and sends each group to the
         // manager as a separate call. The loop ends because every pass removes at least the first
         // entry, whose name always matches itself.
         while (sta.size() > 0)
         {
        	 Vector<Statistic> vct = new Vector<Statistic>();
        	 String partName = sta.get(0).getPartitionName();
        	 // Goes backward so that sta.remove(i) does not skip the next element. Within each
        	 // group, statistics end up in reverse order of their position in the list.
        	 for (int i = sta.size() - 1; i >= 0; i--)
        	 {
        		 if (sta.get(i).getPartitionName().equals(partName))
        		 {
        			 vct.add(sta.get(i));
                     sta.remove(i);
        		 }
        	 }
		
        	 try
        	 {
	        	 if (execTiming.equals("*ESTIMATE"))
	        	 {
	        		 m_dataManager.estimateCollection(vct, m_utm);
	        	 }
	        	 else
	        	 {
	        		 // Only the return code of the last group is kept. A group that fails to
	        		 // create leaves rc at its previous value.
	        		 rc = m_dataManager.createStatistics(vct, execTiming);
	        		 // This is set after any group succeeds, even if a later group fails. The flag
	        		 // means at least one creation call returned, not that all of them did.
	        		 m_bNewStatisticsCreated = true;
	        	 }
        	 }
        	 catch (Exception e)
        	 {
        		 Utils.logException("Error creating statistic: ", e);
                 new AuimlTaskMessage(e, m_env, m_utm).display();
        	 }
        	 
         }

         // The dialog closes only after every group has been attempted. A validation error thrown
         // by buildList skips this, so the dialog stays open for correction.
         if (closeDialog)
         {
            m_utm.dispose();
         }
      }
      catch (IllegalUserDataException e)
      {
         new AuimlTaskMessage(e,  m_env, m_utm).display();
         rc = 1;
      }
      
      return rc;
   }
   
   /**
    * Whether statistics were created or not.
    * 
    * @return boolean to indicate if statistics were created.
    */
   public boolean wereStatisticsCreated()
   {
      return m_bNewStatisticsCreated;
   }

   private void toggleButtons()
   {
      // Collect and estimate require at least one selected row. Add and Remove follow the current
      // selections in their grids.
      boolean enableCommit = m_idSelectedGrid.length > 0;
      
	   m_utm.setEnabled("DBF_STATS_NEW_COLLECTIMMED", enableCommit);
	   m_utm.setEnabled("DBF_STATS_NEW_ESTIMATE", enableCommit);
	   m_utm.setEnabled("DBF_STATS_NEW_COLLECTBACK", enableCommit);
	   m_utm.setEnabled("DBF_STATS_NEW_ADD", m_iAvailableGridSelection.length > 0);
	   m_utm.setEnabled("DBF_STATS_NEW_REMOVE", m_iSelectedGridSelection.length > 0);	   
   }

   private Vector<Statistic> buildList() throws IllegalUserDataException
   {
	   Vector<Statistic> vct = new Vector<Statistic>();

      // Update the grid, since the updated values are kept only in the grid.
      // changes may not have been populated back to the user objects.
      m_utm.storeAllElements();

      for(ItemDescriptor[] selStatCol: m_idSelectedGrid)
      {
         // The Statistic object is mutated in place here, so repeated collect requests reuse and
         // overwrite the same objects held in the selected grid.
         Statistic vStat = (Statistic)selStatCol[SELECTED_COLUMN_NAME_COLUMN].getUserObject();
         String newStatsName = selStatCol[SELECTED_STATISTIC_NAME_COLUMN].getTitle();
         // The system-generated label is compared without regard to case. Any other text is
         // validated as a user-entered statistic name and may throw IllegalUserDataException,
         // which aborts the whole list.
         if(newStatsName.equalsIgnoreCase(Utils.mri("SYSTEM_GENERATED")))
         {
            vStat.setName(null);
         }
         else
         {
            vStat.setName(Statistic.validateUserEnteredStatisticName(newStatsName, m_env));
         }
         
         // Compares against the literal "TRUE", while addToTheSelectedGrid writes TRUE_STR. These
         // two values must stay consistent for manual aging to be kept.
         if(selStatCol[SELECTED_MANUAL_AGING_COLUMN].getTitle().equals("TRUE"))
         {
        	 vStat.setagingMode("*USER");
         }
         else
         {
        	 vStat.setagingMode("*SYS");
         }
      
         // The display label for all partitions is translated to the *ALL keyword. Any other title
         // is passed through as a partition name.
         if(selStatCol[SELECTED_PARTITION_NAME_COLUMN].getTitle().equals(Utils.mri("ALL_PARTITIONS")))
         {
            vStat.setPartitionName("*ALL");
         }
         else
         {
            vStat.setPartitionName(selStatCol[SELECTED_PARTITION_NAME_COLUMN].getTitle());
         }
        

         // Resets the language ID for every row, so only the LANGIDSHR, LANGIDUNQ and custom
         // branches below carry one.
         vStat.setNLSSUserInputLangID("");

         if(selStatCol[SELECTED_NLSS_TABLE_COLUMN].getTitle().equals(Utils.mri("SORT_SEQUENCE_JOB")))
         {
            vStat.setNLSSUserInput("*JOB");
         }
         else if(selStatCol[SELECTED_NLSS_TABLE_COLUMN].getTitle().equals(Utils.mri("SORT_SEQUENCE_HEX")))
         {
            vStat.setNLSSUserInput("*HEX");
         }
         else if(selStatCol[SELECTED_NLSS_TABLE_COLUMN].getTitle().equals(Utils.mri("SORT_SEQUENCE_LANGIDSHR")))
         {
            vStat.setNLSSUserInput("*LANGIDSHR");
            
            String langIdTitle = selStatCol[SELECTED_NLSS_LANGID_COLUMN].getTitle();
            vStat.setNLSSUserInputLangID(getInternalNameFromDescriptorList(m_vdLanguageIDs, langIdTitle));
            // A null result means the displayed title was not found among the language
            // descriptors. Either a null or the BLANK placeholder rejects the whole list.
            if(vStat.getNLSSUserInputLangID() == null || vStat.getNLSSUserInputLangID().equals(BLANK_LANGUAGE_IDENTIFIER))
            {
               throw new IllegalUserDataException(Utils.mri("LANGUAGE_IDENTIFIER_MUST_BE_SPECFIED"));
            }
         }
         else if(selStatCol[SELECTED_NLSS_TABLE_COLUMN].getTitle().equals(Utils.mri("SORT_SEQUENCE_LANGIDUNQ")))
         {
            vStat.setNLSSUserInput("*LANGIDUNQ");

            String langIdTitle = selStatCol[SELECTED_NLSS_LANGID_COLUMN].getTitle();
            vStat.setNLSSUserInputLangID(getInternalNameFromDescriptorList(m_vdLanguageIDs, langIdTitle));
            if(vStat.getNLSSUserInputLangID() == null || vStat.getNLSSUserInputLangID().equals(BLANK_LANGUAGE_IDENTIFIER))
            {
               throw new IllegalUserDataException(Utils.mri("LANGUAGE_IDENTIFIER_MUST_BE_SPECFIED"));
            }
         }
         else
         {
            boolean bFailOnInvalidLibOrTable = true;
            String[] langIdAndNLSSName = SortSequence.parseAndValidateSortSequence(m_env, selStatCol[SELECTED_NLSS_TABLE_COLUMN].getTitle(), bFailOnInvalidLibOrTable);
            vStat.setNLSSUserInputLangID(langIdAndNLSSName[0]);
            vStat.setNLSSUserInput(langIdAndNLSSName[1]);
         }


         vct.add(vStat);
      }

      return vct;
   }

   public void selectionChanged(TaskSelectionEvent evt)
   {
	   // Stores only the grid that fired, so that toggleButtons sees its current selection
	   // indices.
	   m_utm.storeElement(evt.getElementName());

	   toggleButtons();
   }

}
