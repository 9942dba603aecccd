/*
 * Runs a two-list dialog in which the user moves column descriptors between an available list and
 * a chosen list, and returns the chosen ones. load() splits the caller's descriptors into rows of
 * one ItemDescriptor each, carrying the ColumnDescriptor as its user object. Each button handler
 * copies the rows into Vectors, edits them, then copies them back into fresh arrays. save() turns
 * the rows back into descriptor arrays, which show() returns. A caller constructs it, may set the
 * title and captions, then calls show(); when selection order does not matter, the chosen list is
 * kept sorted and the move buttons are hidden.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Vector;

/**
 * Acts as its own data bean, with row, count and selection accessors whose names match the
 * AVAILABLE_COLUMNS and SELECTED_COLUMNS elements, and receives button clicks and list selection
 * changes through actionPerformed and selectionChanged.
 */
public class AuimlColumnChooser extends AuimlDataBean implements DataBean, TaskActionListener, TaskSelectionListener
{

   /**
    * Names both the dialog in the AUIML bundle and the element whose caption setPanelTitle
    * replaces.
    */
   private static final String  DIALOG_NAME = "Grid_Column_Chooser";
   private static final String  HELP_BTN = "HELP_BTN";

   // Data to be displayed in dialog
   private ItemDescriptor[][] 	 	m_idAvailableColumns;
   private ColumnDescriptor[]	 	m_cdAvailableColumnsStructure;
   /**
    * Indices of the highlighted rows in each list. The add, remove and move code walks them as
    * ascending indices; null or empty means nothing is highlighted.
    */
   private int[]				 	m_iAvailableColumnsSelection;

   /**
    * Each row is a one-element ItemDescriptor array whose user object is the ColumnDescriptor it
    * shows; save() reads that object back.
    */
   private ItemDescriptor[][] 	 	m_idSelectedColumns;
   private ColumnDescriptor[]	 	m_cdSelectedColumnsStructure;
   private int[]				 	m_iSelectedColumnsSelection;

   // passed in data
   private ColumnDescriptor[]		m_cdAllColumns      = null;
   /**
    * Columns shown as chosen on load. Each must be the very object found in m_cdAllColumns, since
    * load() matches by identity and sizes the available list from the difference in lengths.
    */
   private ColumnDescriptor[]		m_cdSelectedColumns = null;
   /**
    * Null hides the restore-defaults button; otherwise the restore action loads this set as the
    * chosen columns.
    */
   private ColumnDescriptor[]       m_cdDefaultColumns  = null;
   /**
    * Filled only by save(), so both stay null until it runs.
    */
   private ColumnDescriptor[]       m_cdNewSelections   = null;
   private ColumnDescriptor[]       m_cdNonSelections   = null;
   /**
    * When false, the chosen list is kept sorted, a plain add button replaces the before/after pair
    * and the move buttons are hidden.
    */
   private boolean                  m_bSelectionOrderMatters = true;
   /**
    * Set once either list caption is replaced; it only switches the empty-list error message in
    * verifyChanges to the item wording.
    */
   private boolean                  m_bCaptionsOverridden = false;
   private String                   m_panelTitle = null;
   private String                   m_availableListCaption = null;
   private String                   m_selectedListCaption  = null;

   /**
    * Parent of the chooser's own task manager and owner of any error message that show() displays.
    */
   private final UserTaskManager     m_utmOfInvoker;


   // Constructors /////////////////////////////////////////////////////////////
   public AuimlColumnChooser( DBEnvironment env, UserTaskManager utmOfInvoker, ColumnDescriptor[] cdAllColumns,
                              ColumnDescriptor[] cdSelectedColumns, boolean bSelectionOrderMatters)
   {
      // Passing null defaults keeps the restore-defaults button hidden.
      this(env, utmOfInvoker, cdAllColumns, cdSelectedColumns, null, bSelectionOrderMatters);
   }

   public AuimlColumnChooser( DBEnvironment env, UserTaskManager utmOfInvoker, ColumnDescriptor[] cdAllColumns,
                              ColumnDescriptor[] cdSelectedColumns, ColumnDescriptor[] cdDefaultColumns,
            boolean bSelectionOrderMatters)
   {
      super();
      m_env =  env;
      m_utmOfInvoker = utmOfInvoker;
      m_cdAllColumns = cdAllColumns;
      m_cdSelectedColumns = cdSelectedColumns;
      m_cdDefaultColumns = cdDefaultColumns;
      m_bSelectionOrderMatters = bSelectionOrderMatters;
   }


   // Public methods //////////////////////////////////////////////////////////
   public void setPanelTitle(String newTitle)
   { m_panelTitle = newTitle; }


   /**
    * Blank or null captions are ignored, so a caller can replace just one list's caption. Call
    * before show(), because initializeControls applies the captions.
    */
   public void setListCaptions(String availableListCaption, String selectedListCaption)
   {
	   if (availableListCaption != null && availableListCaption.trim().length() > 0)
	   {
		   m_availableListCaption = availableListCaption.trim();
		   m_bCaptionsOverridden = true;
	   }
	   if (selectedListCaption != null && selectedListCaption.trim().length() > 0)
	   {
		   m_selectedListCaption = selectedListCaption.trim();
		   m_bCaptionsOverridden = true;
	   }
   }


   /**
    * Builds the dialog from the DBU AUIML bundle with this bean as its only data bean, wires the
    * listeners, adjusts the controls, then invokes it. Returns the descriptors from save(); it
    * returns null if save() never ran or any step threw, and in that case the exception is shown
    * as a message owned by the invoking task manager.
    */
   public ColumnDescriptor[] show()
   {
	   ColumnDescriptor[] returnedColumns = null;

	   try
	   {
		   m_utm = new UserTaskManager(AuimlConstants.DBU_AUIML_FILE,
				   null,
				   DIALOG_NAME,
				   new DataBean[] {this},
				   null,
				   m_utmOfInvoker,
				   this.getClass().getClassLoader());

		   // Listeners and control changes come after initializeDataBeans; initializeControls
		   // reads m_idSelectedColumns, which must already hold rows at that point.
		   m_utm.initializeDataBeans();
		   m_utm.addTaskSelectionListener(this, "AVAILABLE_COLUMNS");
		   m_utm.addTaskSelectionListener(this, "SELECTED_COLUMNS");

		   m_utm.addTaskActionListener(this);

		   initializeControls();

		   m_utm.invoke();

		   returnedColumns = getSelectedColumns();
	   }
	   catch(Exception e)
	   {
	      (new AuimlTaskMessage(e, m_env, m_utmOfInvoker)).display();
	   }
	   return returnedColumns;
   }


   /**
    * Shows either the ordered before/after/move buttons or the single add button, never both sets,
    * and always hides the help button.
    */
   private void initializeControls()
   {
               m_utm.setShown("ADD_BEFORE_BTN", m_bSelectionOrderMatters);
               m_utm.setShown("ADD_AFTER_BTN",  m_bSelectionOrderMatters);
               m_utm.setShown("ADD_BTN",        !m_bSelectionOrderMatters);
               m_utm.setShown("MOVE_UP_BTN", m_bSelectionOrderMatters);
               m_utm.setShown("MOVE_DOWN_BTN", m_bSelectionOrderMatters);

               m_utm.setShown("RESTORE_DEFAULTS_BTN", m_cdDefaultColumns != null);

               if (m_panelTitle != null && m_panelTitle.trim().length() > 0)
            	   m_utm.setCaptionText(DIALOG_NAME, m_panelTitle.trim());
               if (m_availableListCaption != null)
            	   m_utm.setCaptionText("AVAILABLE_COLUMNS", m_availableListCaption);
               if (m_selectedListCaption != null)
            	   m_utm.setCaptionText("SELECTED_COLUMNS", m_selectedListCaption);

               // if we're not honoring the selection order, then sort the selection.
               if (!m_bSelectionOrderMatters)
               {
                  // The rows are sorted through a Vector and copied back over the same array,
                  // which keeps its length.
                  Vector vTemp = new Vector();
                  for (ItemDescriptor[] row : m_idSelectedColumns)
                  { vTemp.addElement(row); }

                  sortColumnList(vTemp);

                  vTemp.copyInto(m_idSelectedColumns);
               }

               m_utm.setShown(HELP_BTN, false);

   }



   /**
    * Restore rebuilds both lists from the defaults. Add/remove and move commands first store the
    * list elements so that the selection fields match what the user highlighted before the
    * handlers read them. Any exception is only logged.
    */
   public void actionPerformed(TaskActionEvent tae)
   {
      String actionCommand = tae.getActionCommand();

      try
      {
         if (actionCommand.equals("RESTORE_DEFAULTS_BTN"))
         {
            // Both lists are emptied and redrawn before load() rebuilds them.
            m_idAvailableColumns = new ItemDescriptor[0][0];
            m_idSelectedColumns = new ItemDescriptor[0][0];
            m_utm.refreshElement("AVAILABLE_COLUMNS");
            m_utm.refreshElement("SELECTED_COLUMNS");

            // load() reads m_cdSelectedColumns, so the defaults become the chosen set and every
            // other column of m_cdAllColumns becomes available.
            m_cdSelectedColumns = m_cdDefaultColumns;

            load();

            m_utm.refreshElement("SELECTED_COLUMNS");
            m_utm.refreshElement("AVAILABLE_COLUMNS");

            return;
         }

         if (actionCommand.equals("ADD_BEFORE_BTN")
                   || actionCommand.equals("ADD_AFTER_BTN")
                   || actionCommand.equals("ADD_BTN")
                   || actionCommand.equals("REMOVE_BTN"))
         {
            m_utm.storeElement("SELECTED_COLUMNS");
            m_utm.storeElement("AVAILABLE_COLUMNS");
            handleColumnAction(actionCommand);
         }
         else if (actionCommand.equals("MOVE_UP_BTN")
               || actionCommand.equals("MOVE_DOWN_BTN"))
         {
            // Moves only touch the chosen list, so only its selection needs storing.
            m_utm.storeElement("SELECTED_COLUMNS");
            if (actionCommand.equals("MOVE_UP_BTN"))
            {
               moveColumnsUp();
            }
            else
            {
               moveColumnsDown();
            }
         }
      }
      catch (Exception ex)
      {
         Utils.logException("Error performing action", ex);
      }
   }



   public void selectionChanged(TaskSelectionEvent tse)
   {
      String elementName = tse.getElementName();

      if (elementName.equalsIgnoreCase("AVAILABLE_COLUMNS"))
      {
         m_utm.storeElement("AVAILABLE_COLUMNS");
         // A null selection counts as empty, so the add buttons stay disabled until a row is
         // highlighted.
         boolean		  enableButtons = m_iAvailableColumnsSelection == null ? false : m_iAvailableColumnsSelection.length > 0;
         m_utm.setEnabled("ADD_BEFORE_BTN", enableButtons);
         m_utm.setEnabled("ADD_AFTER_BTN", enableButtons);
         m_utm.setEnabled("ADD_BTN", enableButtons);
      }
      else if (elementName.equalsIgnoreCase("SELECTED_COLUMNS"))
      {
         m_utm.storeElement("SELECTED_COLUMNS");
         m_utm.setEnabled("REMOVE_BTN", m_iSelectedColumnsSelection == null ? false : m_iSelectedColumnsSelection.length > 0);
         toggleMoveButtons();
      }
   }

   /**
    * Enables up only when the first highlighted index is above 0, and down only when the last is
    * below the final row. For 4 rows with selection {1,3}, up is on and down is off. These checks
    * keep moveColumnsUp and moveColumnsDown inside the array bounds.
    */
   private void toggleMoveButtons()
   {
      boolean hasSelection = m_iSelectedColumnsSelection != null && m_iSelectedColumnsSelection.length > 0;
      boolean enableMoveUpButton = hasSelection && m_iSelectedColumnsSelection[0] > 0;
      boolean		  enableMoveDownButton = hasSelection && m_iSelectedColumnsSelection[m_iSelectedColumnsSelection.length - 1] < m_idSelectedColumns.length - 1;
      m_utm.setEnabled("MOVE_UP_BTN", enableMoveUpButton);
      m_utm.setEnabled("MOVE_DOWN_BTN", enableMoveDownButton);
   }

   /**
    * Null until save() has run.
    */
   public ColumnDescriptor[] getSelectedColumns()
   { return m_cdNewSelections; }


   public ColumnDescriptor[] getUnSelectedColumns()
   { return m_cdNonSelections; }


   //*******************************************************************************
   // Utility methods -- they are not in the IUIFramework interface.
   //*******************************************************************************

   private void handleColumnAction(String command)
   {
      // An add with nothing highlighted in the available list, or a remove with nothing
      // highlighted in the chosen list, changes nothing.
      if ((command.equals("ADD_BEFORE_BTN")
                || command.equals("ADD_AFTER_BTN")
                || command.equals("ADD_BTN"))
                && (m_iAvailableColumnsSelection == null || m_iAvailableColumnsSelection.length == 0))
      {
         return;
      }
      else if (command.equals("REMOVE_BTN")
                && (m_iSelectedColumnsSelection == null || m_iSelectedColumnsSelection.length == 0))
      {
         return;
      }
      // v1 holds the available rows and v2 the chosen rows; the helpers edit these copies, and new
      // arrays are then sized from them.
      Vector      v1 = new Vector();
      Vector      v2 = new Vector();

      for (ItemDescriptor[] row : m_idAvailableColumns)
      { v1.addElement(row); }
      for (ItemDescriptor[] row : m_idSelectedColumns)
      { v2.addElement(row); }

      if (command.equals("ADD_BEFORE_BTN"))
      {
         addColumnsBefore(v1, v2);
      }
      else if (command.equals("ADD_AFTER_BTN"))
      {
         addColumnsAfter(v1, v2);
      }
      else if (command.equals("ADD_BTN"))
      {
         // The plain add appends and then sorts the chosen list, because order is not kept in that
         // mode.
         addColumnsAfter(v1, v2);
         sortColumnList(v2);
      }
      else if (command.equals("REMOVE_BTN"))
      {
         removeColumns(v1, v2);
      }

      m_idAvailableColumns = new ItemDescriptor[v1.size()][1];
      m_idSelectedColumns = new ItemDescriptor[v2.size()][1];
      v1.copyInto(m_idAvailableColumns);
      v2.copyInto(m_idSelectedColumns);
      // Selections are cleared because the old indices no longer match the new rows; every action
      // button is disabled below to agree with that.
      m_iAvailableColumnsSelection = new int[0];
      m_iSelectedColumnsSelection = new int[0];

      if (command.equals("ADD_BEFORE_BTN") || command.equals("ADD_AFTER_BTN") || command.equals("ADD_BTN"))
      {
         m_utm.refreshElement("AVAILABLE_COLUMNS");
         m_utm.refreshElement("SELECTED_COLUMNS");
      }
      else
      {
         m_utm.refreshElement("SELECTED_COLUMNS");
         m_utm.refreshElement("AVAILABLE_COLUMNS");
      }

      m_utm.setEnabled("ADD_BEFORE_BTN", false);
      m_utm.setEnabled("ADD_AFTER_BTN", false);
      m_utm.setEnabled("ADD_BTN", false);
      m_utm.setEnabled("REMOVE_BTN", false);
      m_utm.setEnabled("MOVE_UP_BTN", false);
      m_utm.setEnabled("MOVE_DOWN_BTN", false);
   }


   /**
    * Inserts each highlighted available row at the first highlighted chosen index, or at 0 if
    * there is none. Walking the available selection from the end keeps lower indices valid while
    * removing, and inserting each row at the same position keeps their order: {0,2} of [X,Y,Z]
    * into [A,B] at 1 gives [A,X,Z,B].
    */
   private void addColumnsBefore(Vector v1, Vector v2)
   {
      // find the position to put in V2 -- the first value in the selection array.
      if (m_iSelectedColumnsSelection == null || m_iSelectedColumnsSelection.length == 0)
      { m_iSelectedColumnsSelection = new int[] {0}; }

      int position = m_iSelectedColumnsSelection[0];

      Object o = null;

      // Note: loop backwards so that positions are maintained as items are removed.
      for (int idx = m_iAvailableColumnsSelection.length - 1; idx > -1; idx--)
      {
         o = v1.get(m_iAvailableColumnsSelection[idx]);
         v1.remove(m_iAvailableColumnsSelection[idx]);
         v2.add(position, o);
      }
   }

   /**
    * Inserts after the last highlighted chosen row. With none highlighted, the last index of v2
    * stands in, so the position becomes v2.size(). Walking backwards while inserting at a fixed
    * position keeps order: {0,2} of [X,Y,Z] after row 0 of [A,B] gives [A,X,Z,B].
    */
   private void addColumnsAfter(Vector v1, Vector v2)
   {
      // position to put in V2 -- the index after the last selected item. The position value
      // won't be used if the v2 is/was empty
      int endIndex = v2.size()-1;
      if (m_iSelectedColumnsSelection == null || m_iSelectedColumnsSelection.length == 0)
      { m_iSelectedColumnsSelection = new int[] {endIndex }; }

      int position = m_iSelectedColumnsSelection[m_iSelectedColumnsSelection.length - 1] + 1;


      Object o = null;

      for (int idx = m_iAvailableColumnsSelection.length - 1; idx > -1; idx--)
      {
         o = v1.get(m_iAvailableColumnsSelection[idx]);
         v1.remove(m_iAvailableColumnsSelection[idx]);
         // At or beyond the end of v2, as when v2 starts empty, the row is appended instead.
         if (position >= v2.size())
         { v2.addElement(o); }
         else
         { v2.add(position, o); }
      }
   }

   /**
    * Removes the highlighted chosen rows from the end backwards so that earlier indices stay
    * valid, appends them to the available list and re-sorts it.
    */
   private void removeColumns(Vector v1, Vector v2)
   {
      Object o = null;
      for (int idx = m_iSelectedColumnsSelection.length - 1; idx > -1; idx--)
      {
         o = v2.get(m_iSelectedColumnsSelection[idx]);
         v2.remove(m_iSelectedColumnsSelection[idx]);

          v1.addElement(o);
      }

      sortColumnList(v1);
   }


   /**
    * Swaps each highlighted row with the one above it, walking forward, and updates the selection
    * so it follows the rows. [A,B,C,D] with {2,3} becomes [A,C,D,B] with selection {1,2}. The
    * button is disabled when index 0 is highlighted, which keeps newRow at 0 or above.
    */
   private void moveColumnsUp()
   {
      int original;
      int newRow;
      ItemDescriptor[] tempRow;

      for (int idx = 0; idx < m_iSelectedColumnsSelection.length; idx++)
      {
         original = m_iSelectedColumnsSelection[idx];
         newRow   = original - 1;

         tempRow  = m_idSelectedColumns[original];
         m_idSelectedColumns[original] = m_idSelectedColumns[newRow];
         m_idSelectedColumns[newRow] = tempRow;
         m_iSelectedColumnsSelection[idx] = newRow;
      }
      m_utm.refreshElement("SELECTED_COLUMNS");
      toggleMoveButtons();

   }


   /**
    * Mirrors moveColumnsUp: [A,B,C,D] with {1,2} becomes [A,D,B,C] with selection {2,3}. The
    * button is disabled when the last row is highlighted, which keeps newRow in bounds.
    */
   private void moveColumnsDown()
   {
      int original;
      int newRow;
      ItemDescriptor[] tempRow;

      // note: loop backwards so that subsequently moved rows don't get moved on top of previous moves.
      for (int idx = m_iSelectedColumnsSelection.length - 1; idx >= 0; idx--)
      {
         original = m_iSelectedColumnsSelection[idx];
         newRow   = original + 1;

         tempRow  = m_idSelectedColumns[original];
         m_idSelectedColumns[original] = m_idSelectedColumns[newRow];
         m_idSelectedColumns[newRow] = tempRow;
         m_iSelectedColumnsSelection[idx] = newRow;
      }
      m_utm.refreshElement("SELECTED_COLUMNS");
      toggleMoveButtons();

   }


   // If possible, sort the vector of ItemDescriptor[1] lists of column titles.
   private void sortColumnList(Vector v)
   {
      // Collects the first ItemDescriptor of each row as a key list parallel to v; callers rely on
      // v itself being reordered ascending by those keys.
      Vector       v2 = new Vector();
      for(int idx = 0; idx < v.size(); idx++)
      { v2.addElement(((ItemDescriptor[])v.get(idx))[0]); }

      SortUtility.sort(v, SortUtility.makeCollationKey(v2), SortUtility.Order.ASCENDING);
   }


   //    DataBean interface method ////////////////////////////////////////////////
   @Override
   public void load()
   {
      // m_idSelectedColumns -- number of descriptors is count of selected cols
      // m_cdSelectedColumns
      // m_idAvailableColumns -- number of descs is number of available cols
      // m_cdAllColumns, m_cdSelectedColumns
      m_idAvailableColumns = new ItemDescriptor[m_cdAllColumns.length - m_cdSelectedColumns.length][1];
      // Selected rows keep the caller's order; each row's user object is its ColumnDescriptor so
      // that save() can map it back.
      m_idSelectedColumns = new ItemDescriptor[m_cdSelectedColumns.length][1];

      for(int idx = 0; idx < m_cdSelectedColumns.length; idx++)
      {
         m_idSelectedColumns[idx][0] =  new ItemDescriptor(m_cdSelectedColumns[idx].getName(), m_cdSelectedColumns[idx].getTitle());
         m_idSelectedColumns[idx][0].setUserObject(m_cdSelectedColumns[idx]);
      }

      boolean isSelected = false;
      int idx2 = 0;

      // Uses identity comparison: an entry goes to the available list only if that exact object is
      // not among the selected ones. idx2 counts the filled available rows and must end equal to
      // the array length sized above.
      for (ColumnDescriptor descriptor : m_cdAllColumns)
      {
         for (ColumnDescriptor element : m_cdSelectedColumns)
         {
            if (element ==  descriptor)
            { isSelected = true; break; }
         }
         if (!isSelected)
         {
            m_idAvailableColumns[idx2][0] =  new ItemDescriptor(descriptor.getName(), descriptor.getTitle());
            m_idAvailableColumns[idx2][0].setUserObject(descriptor);
            ++idx2;
         }
         isSelected = false;
      }

      // sort the available columns
      Vector            v            = new Vector();
      // The available list is sorted on every load, whatever the selection-order flag.
      for (ItemDescriptor[] row : m_idAvailableColumns)
      { v.addElement(row); }
      sortColumnList(v);
      v.copyInto(m_idAvailableColumns);
   }


   // DataBean interface method ////////////////////////////////////////////////
   @Override
   public void save()
   {
      // Each result holds the user objects of the current rows in display order, so the caller
      // gets back the same descriptor instances it passed in.
      m_cdNewSelections = new ColumnDescriptor[ m_idSelectedColumns.length ];
      for (int row = 0; row < m_idSelectedColumns.length; row++)
      { m_cdNewSelections[row] = (ColumnDescriptor)m_idSelectedColumns[row][0].getUserObject(); }

      m_cdNonSelections = new ColumnDescriptor[ m_idAvailableColumns.length ];
      for (int row = 0; row < m_idAvailableColumns.length; row++)
      { m_cdNonSelections[row] = (ColumnDescriptor)m_idAvailableColumns[row][0].getUserObject(); }
   }


  @Override
  public void verifyChanges()
  throws IllegalUserDataException
  {
     // An empty chosen list is rejected; the message key depends only on whether the list captions
     // were overridden.
     if (getSelectedColumnsRowCount() < 1)
     { throw new IllegalUserDataException(Utils.mri((m_bCaptionsOverridden ? "AT_LEAST_ONE_ITEM_REQUIRED" : "AT_LEAST_ONE_COLUMN_REQUIRED" ))) ; }
  }

   ////////////////////////////////////////////////////////////////////////////////
   // Interface methods
   ////////////////////////////////////////////////////////////////////////////////

   public int[] getAvailableColumnsSelection()
   { return m_iAvailableColumnsSelection; }

   /**
    * Writes straight into the current row array; i must be below the row count.
    */
   public void setAvailableColumnsRowAt(int i, ItemDescriptor[] desc)
   throws IllegalUserDataException
   {
      m_idAvailableColumns[i] = desc;
   }


   public ItemDescriptor[] getAvailableColumnsRowAt(int i)
   {
      return m_idAvailableColumns[i];
   }

   /**
    * The requested range is ignored because every row is already held in the array.
    */
   public void setAvailableColumnsRowsToBeRetrieved(int low,int high)
   {  }


   public int getAvailableColumnsRowCount()
   {
      return m_idAvailableColumns.length;
   }


   public ColumnDescriptor[] getAvailableColumnsRowStructure()
   {
      return m_cdAvailableColumnsStructure;
   }



   public int getAvailableColumnsRowStatus()
   {
      return  3;
   }


   /**
    * Stored as given, null included; every reader above treats null like an empty selection.
    */
   public void setAvailableColumnsSelection(int[] selection)
throws IllegalUserDataException
   {
      m_iAvailableColumnsSelection = selection;
   }

   public int[] getSelectedColumnsSelection()
   {
      return m_iSelectedColumnsSelection;
   }

   public void setSelectedColumnsRowAt(int i, ItemDescriptor[] desc)
   throws IllegalUserDataException
   {
      m_idSelectedColumns[i] = desc;
   }


   public ItemDescriptor[] getSelectedColumnsRowAt(int i)
   {
      return m_idSelectedColumns[i];
   }

   public void setSelectedColumnsRowsToBeRetrieved(int low,int high)
   {  }


   /**
    * verifyChanges and toggleMoveButtons both rely on this count.
    */
   public int getSelectedColumnsRowCount()
   {
      return m_idSelectedColumns.length;
   }


   public ColumnDescriptor[] getSelectedColumnsRowStructure()
   {
      return m_cdSelectedColumnsStructure;
   }



   public int getSelectedColumnsRowStatus()
   {
      return  3;
   }


   public void setSelectedColumnsSelection(int[] selection)
throws IllegalUserDataException
   {
      m_iSelectedColumnsSelection = selection;
   }


}
