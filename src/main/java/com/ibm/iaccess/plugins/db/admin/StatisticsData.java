/*
 * Backs a dialog that lists the query statistics of one database object, optionally narrowed to
 * one partition, and lets the user create, update, inspect, remove and block or unblock them.
 * show() loads the object's details into a StatisticsDataManager, resets this bean, builds the
 * UserTaskManager panel, registers this bean as listener and then invokes the panel. Each list
 * getter asks the manager for fresh column data filtered by m_partNameSelection, so changing that
 * field and refreshing the table is how the partition filter takes effect. Button actions open
 * child dialogs that share the same manager, or change statistics directly, and then call
 * refreshPanel to re-retrieve and redraw.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.Statistic;
import com.ibm.iaccess.plugins.db.utils.StatisticsDataManager;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Acts as the data bean, selection listener, combo completion listener and button action listener
 * for the single panel it creates, so every callback works on the same m_utm and m_dataManager.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class StatisticsData extends AuimlDataBean implements TaskSelectionListener, TaskNotifyCompleteListener, TaskActionListener {
    
    /**
     * Panel name used both to build the UserTaskManager and as the key for its caption text and
     * caption image.
     */
    private static final String DIALOG_NAME = "DBF_Stats_Data";
    /**
     * Each column below has a selection array and an ItemDescriptor list; the list fields are
     * overwritten from the manager every time their getter runs, so values passed to the list
     * setters are not what the getters return.
     */
    private String[] m_sStatisticName = null;
    private ItemDescriptor[] m_idStatisticName = null;
    private String[] m_sColumnName = null;
    private ItemDescriptor[] m_idColumnName = null;
    private String[] m_sPartitionName = null;
    private ItemDescriptor[] m_idPartitionName = null;
    private String[] m_sColumnType = null;
    private ItemDescriptor[] m_idColumnType = null;
    private String[] m_sColumnLength = null;
    private ItemDescriptor[] m_idColumnLength = null;
    private String[] m_sStale = null;
    private ItemDescriptor[] m_idStale = null;
    private String[] m_sAging = null;
    private ItemDescriptor[] m_idAging = null;
    private String[] m_sRequester = null;
    private ItemDescriptor[] m_idRequester = null;
    private String[] m_sTranslationTable = null;
    private ItemDescriptor[] m_idTranslationTable = null;
    /**
     * Text of the partition combo; null until load copies a specific partition into it or the
     * panel stores a choice through setPartitionFilter.
     */
    private String m_sPartitionFilter = null;
    /**
     * Filled only by getPartitionFilterList; getPartitionFilter reads its length when
     * m_sPartitionFilter is null, so the list getter has to have run before that.
     */
    private ValueDescriptor[] m_vdPartitionFilter = null;
    /**
     * Only taskCompleted changes this, so even when the dialog opens on a specific partition the
     * first retrieval and button captions use "*ALL".
     */
    private String m_partNameSelection = "*ALL"; // a variable that tracks
    // whether the partition
    // filter is set to *ALL,
    // or a specific partition
    private DbObject m_dbObject = null;
    /**
     * Partition the caller opened the dialog for: "*ALL", a partition name, or possibly empty or
     * null, which load treats as no specific partition.
     */
    private String m_partition = null;
    /**
     * Shared with the update, new and details dialogs so they act on the statistics this panel
     * shows.
     */
    private StatisticsDataManager m_dataManager = null;
    /**
     * Owner of the panel when modal, and the owner for error messages raised before m_utm exists.
     */
    private UserTaskManager m_utmOfInvoker = null;
    private boolean m_bModal = false;

    /**
     * Only stores the arguments and creates the manager for the environment; nothing is retrieved
     * until show.
     */
    public StatisticsData(DbObject input_dbObject, String partString, DBEnvironment env, UserTaskManager utmOfInvoker, boolean bModal) {
        m_dbObject = input_dbObject;
        m_partition = partString;
        m_env = env;
        m_utmOfInvoker = utmOfInvoker;
        m_bModal = bModal;
        
        m_dataManager = new StatisticsDataManager(m_env);
    }

    /**
     * The order matters: object data, then statistics, then load, then the panel, because the
     * panel reads the list getters, which read from the manager.
     */
    public void show() {
        try {
            AcsLogUtil.logFine("Launching statistic data for...");
            AcsLogUtil.logFine( "Object name:" + m_dbObject.getDisplayName());
            AcsLogUtil.logFine( "Object type:" + m_dbObject.getType());
            AcsLogUtil.logFine("Object schema:" + m_dbObject.getDisplaySchema());
            AcsLogUtil.logFine("Partition:" + m_partition);
            
            // Fills in the object's details from the environment before the manager receives the
            // object.
            m_dbObject.retrieveData(m_env);

            // send object and partition info, that has not been
            // retrieved/processed yet
            m_dataManager.setObjectDetails(m_dbObject, m_partition);
            // Statistics must be in the manager before the panel is built so the table getters
            // have rows to return.
            m_dataManager.retrieveStatistics();
            // this call changes m_sPartitionFilter
            load();
            // Passing the invoker's task manager as owner gives a modal dialog its parent; a
            // non-modal one gets no owner.
            if (m_bModal) {
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI2", null, DIALOG_NAME, new DataBean[] { this }, null,
                // Owner is important for modal dialog or the dialog
                // will not have a parent dialog.
                        m_utmOfInvoker, m_dataManager.getClass().getClassLoader());
            } else {
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI2", null, DIALOG_NAME, new DataBean[] { this }, null, null, m_dataManager
                        .getClass().getClassLoader());

            }
            // The caption stored for the panel is a MessageFormat pattern; {0} becomes the
            // qualified object name and {1} the system and database title.
            m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(m_utm
                    .getCaptionText(DIALOG_NAME), new Object[] {
                    m_dbObject.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle() }));
            // Uses the same icon as the object's type in the rest of the tree.
            m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath(
                    m_dbObject.getType(), m_dbObject));
            
            // if the object is an alias, and the partition is all, show the filter
            if(m_dbObject instanceof Alias && "*ALL".equals(m_partition)) {
                m_utm.setShown("PartitionComboBox", true);
            }
            // if the object is a table, show the filter only if it is
            // partitioned
            else if(m_dbObject instanceof Table) {
                m_utm.setShown("PartitionComboBox",((Table)m_dbObject).isPartitioned());
            }
            // in all other cases, don't show
            else {
                m_utm.setShown("PartitionComboBox", false);
            }
            
            // Selection events come only from the statistics table and completion events only from
            // the partition combo; both handlers check those names.
            m_utm.addTaskActionListener(this);
            m_utm.addTaskSelectionListener(this, "DBF_STATS_DATA_TABLE");
            m_utm.addCommitListener(this);
            m_utm.addTaskNotifyCompleteListener(this, "PartitionComboBox");

            // initial disabling of buttons
            m_utm.setEnabled("DBF_STATS_UPDATE", false);
            m_utm.setEnabled("DBF_STATS_REMOVE", false);
            m_utm.setEnabled("DBF_STATS_DETAILS", false);
          //disable remove all, if there's no stats to remove
          m_utm.setEnabled("DBF_STATS_REMOVEALL", getStatisticNameList().length > 0);
          // At this point m_partNameSelection is still "*ALL", so the block caption reflects the
          // option for all partitions.
          refreshBlockUnblockButton();
            
            // The panel's third button is hidden for this dialog.
            m_utm.setShown("BUTTON3", false);
          m_utm.invoke();
        } catch (Exception e) {
            // Any failure while building the panel is logged and shown against the invoker's task
            // manager, since m_utm may not have been created.
            Utils.logException("Failed to show statistic data",e);
            new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
        }
    }

    /**
     * Selection setters and getters only store and return the array the panel hands over; they do
     * no checking despite the declared exception.
     */
    public void setStatisticNameSelection(String[] newStatisticNameSelection) throws IllegalUserDataException {
        m_sStatisticName = newStatisticNameSelection;
    }

    public String[] getStatisticNameSelection() {
        return m_sStatisticName;
    }

    public void setStatisticNameList(ItemDescriptor[] newStatisticNameList) throws IllegalUserDataException {
        m_idStatisticName = newStatisticNameList;

    }

    /**
     * Re-queries the manager on every call, filtered by the current partition selection;
     * refreshPanel and the remove-all action also call it to count and collect statistics.
     */
    public ItemDescriptor[] getStatisticNameList() {
        m_idStatisticName = m_dataManager.getStatDataStatName(m_partNameSelection);

        return m_idStatisticName;
    }

    public void setColumnNameSelection(String[] newColumnNameSelection) throws IllegalUserDataException {
        m_sColumnName = newColumnNameSelection;
    }

    public String[] getColumnNameSelection() {
        return m_sColumnName;
    }

    public void setColumnNameList(ItemDescriptor[] newColumnNameList) throws IllegalUserDataException {
        m_idColumnName = newColumnNameList;

    }

    public ItemDescriptor[] getColumnNameList() {
        // Passes the literal 2 together with the partition selection to the manager, as do the
        // column type and column length getters.
        m_idColumnName = m_dataManager.getStatDataColumnName(2, m_partNameSelection);

        return m_idColumnName;

    }

    public void setPartitionNameSelection(String[] newPartitionNameSelection) throws IllegalUserDataException {
        m_sPartitionName = newPartitionNameSelection;
    }

    public String[] getPartitionNameSelection() {
        return m_sPartitionName;
    }

    public void setPartitionNameList(ItemDescriptor[] newPartitionNameList) throws IllegalUserDataException {
        m_idPartitionName = newPartitionNameList;
    }

    public ItemDescriptor[] getPartitionNameList() {
        // Partition column of each statistic row, under the same partition filter.
        m_idPartitionName = m_dataManager.getStatDataPartition(m_partNameSelection);
        return m_idPartitionName;
    }

    public void setColumnTypeSelection(String[] newColumnTypeSelection) throws IllegalUserDataException {
        m_sColumnType = newColumnTypeSelection;
    }

    public String[] getColumnTypeSelection() {
        return m_sColumnType;
    }

    public void setColumnTypeList(ItemDescriptor[] newColumnTypeList) throws IllegalUserDataException {
        m_idColumnType = newColumnTypeList;
    }

    public ItemDescriptor[] getColumnTypeList() {
        // Same pattern as the column name list: fresh from the manager, argument 2 plus the
        // partition selection.
        m_idColumnType = m_dataManager.getStatDataColumnType(2, m_partNameSelection);
        return m_idColumnType;
    }

    public void setColumnLengthSelection(String[] newColumnLengthSelection) throws IllegalUserDataException {
        m_sColumnLength = newColumnLengthSelection;
    }

    public String[] getColumnLengthSelection() {
        return m_sColumnLength;
    }

    public void setColumnLengthList(ItemDescriptor[] newColumnLengthList) throws IllegalUserDataException {
        m_idColumnLength = newColumnLengthList;
    }

    public ItemDescriptor[] getColumnLengthList() {
        m_idColumnLength = m_dataManager.getStatDataColumnLength(2, m_partNameSelection);
        return m_idColumnLength;
    }

    public void setStaleSelection(String[] newStaleSelection) throws IllegalUserDataException {
        m_sStale = newStaleSelection;
    }

    public String[] getStaleSelection() {
        return m_sStale;
    }

    public void setStaleList(ItemDescriptor[] newStaleList) throws IllegalUserDataException {
        m_idStale = newStaleList;
    }

    public ItemDescriptor[] getStaleList() {
        // Stale, aging, requester and translation table columns all come straight from the manager
        // for the current partition selection.
        m_idStale = m_dataManager.getStatDataStale(m_partNameSelection);
        return m_idStale;
    }
    public void setAgingSelection(String[] newAgingSelection) throws IllegalUserDataException {
        m_sAging = newAgingSelection;
    }

    public String[] getAgingSelection() {
        return m_sAging;
    }

    public void setAgingList(ItemDescriptor[] newAgingList) throws IllegalUserDataException {
        m_idAging = newAgingList;
    }

    public ItemDescriptor[] getAgingList() {
        m_idAging = m_dataManager.getStatDataAging(m_partNameSelection);
        return m_idAging;
    }

    public void setRequesterSelection(String[] newRequesterSelection) throws IllegalUserDataException {
        m_sRequester = newRequesterSelection;
    }

    public String[] getRequesterSelection() {
        return m_sRequester;
    }

    public void setRequesterList(ItemDescriptor[] newRequesterList) throws IllegalUserDataException {
        m_idRequester = newRequesterList;
    }

    public ItemDescriptor[] getRequesterList() {
        m_idRequester = m_dataManager.getStatDataRequester(m_partNameSelection);
        return m_idRequester;
    }

    public void setTranslationTableSelection(String[] newTranslationTableSelection) throws IllegalUserDataException {
        m_sTranslationTable = newTranslationTableSelection;
    }

    public String[] getTranslationTableSelection() {
        return m_sTranslationTable;
    }

    public void setTranslationTableList(ItemDescriptor[] newTranslationTableList) throws IllegalUserDataException {
        m_idTranslationTable = newTranslationTableList;
    }

    public ItemDescriptor[] getTranslationTableList() {
        m_idTranslationTable = m_dataManager.getStatDataTranslationTable(m_partNameSelection);
        return m_idTranslationTable;
    }

    public ValueDescriptor[] getPartitionFilterList() {
        // The manager receives this bean along with the request, and the result is kept so
        // getPartitionFilter can fall back to its first entry.
        m_vdPartitionFilter = m_dataManager.getPartitionList(this);
        return m_vdPartitionFilter;
    }

    public void setPartitionFilter(String partFilter) throws IllegalUserDataException {
        m_sPartitionFilter = partFilter;
    }

    /**
     * Example: with no stored filter and a list whose first title is the all-partitions entry,
     * that title is returned; with an empty list the stored value, null, is returned.
     */
    public String getPartitionFilter() {
        // if not yet set, return the first element in the combobox
        if (m_sPartitionFilter == null) {
            if (m_vdPartitionFilter.length > 0) {
                return m_vdPartitionFilter[0].getTitle();
            } else {
                return m_sPartitionFilter;
            }
        }

        return m_sPartitionFilter;
    }

    /**
     * Empties every selection and list array so nothing from an earlier load survives; the list
     * getters fill them again from the manager.
     */
    @Override
    public void load() {

        m_sStatisticName = new String[0];
        m_idStatisticName = new ItemDescriptor[0];
        m_sColumnName = new String[0];
        m_idColumnName = new ItemDescriptor[0];
        m_sPartitionName = new String[0];
        m_idPartitionName = new ItemDescriptor[0];
        m_sColumnType = new String[0];
        m_idColumnType = new ItemDescriptor[0];
        m_sColumnLength = new String[0];
        m_idColumnLength = new ItemDescriptor[0];

        m_sStale = new String[0];
        m_idStale = new ItemDescriptor[0];
        m_sAging = new String[0];
        m_idAging = new ItemDescriptor[0];
        m_sRequester = new String[0];
        m_idRequester = new ItemDescriptor[0];
        m_sTranslationTable = new String[0];
        m_idTranslationTable = new ItemDescriptor[0];

        // everything that has to do with the partition, is in partNameSelection
        // do not touch here

        // if a partition is provided, use the provided partition name
        // make the initial part filter that name so that when the dialog comes
        // up, that
        // partition is selected
        if (AcsStringUtil.isValidNonEmptyString(m_partition) && !m_partition.equals("*ALL")) {
            // Example: opened with partition "P1" the combo starts on "P1"; opened with "*ALL",
            // empty or null the filter is left as it was, so getPartitionFilter falls back to the
            // first combo entry.
            m_sPartitionFilter = m_partition;
        }

    }

  /**
   * Runs when the partition combo finishes a change and turns the displayed choice into the value
   * every getter filters by.
   */
  public void taskCompleted(TaskNotifyCompleteEvent event)
  {
    // The localized all-partitions text maps to "*ALL"; any other text is taken as the partition
    // name itself.
    if(event.getElementName().equals("PartitionComboBox"))
    {
      // partition filter is actual partition name here
      // if all partitions are chosen, set it to *ALL
      if (m_sPartitionFilter.equals(Utils.mri("ALL_PARTITIONS")))
          m_partNameSelection = "*ALL";
      else
        m_partNameSelection = m_sPartitionFilter;

      // Clearing the selection before the data changes keeps row indices from the old filter from
      // being used, and the selectionChanged call then disables the row buttons.
      m_utm.setSelectedRows("DBF_STATS_DATA_TABLE", new int[0]);
      selectionChanged(null);


      // disable controls while refreshing
      m_utm.setEnabled("PartitionComboBox", false);
      m_utm.setEnabled("DBF_STATS_DATA_TABLE", false);
      m_utm.setEnabled("DBF_STATS_NEW", false);
      m_utm.setEnabled("DBF_STATS_REFRESH", false);
      m_utm.setEnabled("DBF_STATS_BLOCKUNBLOCK", false);
      m_utm.setEnabled("DBF_STATS_REMOVEALL", false);
      
      refreshPanel();

      // enable controls
      m_utm.setEnabled("PartitionComboBox", true);
      m_utm.setEnabled("DBF_STATS_DATA_TABLE", true);
      m_utm.setEnabled("DBF_STATS_NEW", true);
      m_utm.setEnabled("DBF_STATS_REFRESH", true);
      m_utm.setEnabled("DBF_STATS_BLOCKUNBLOCK", true);
      m_utm.setEnabled("DBF_STATS_REMOVEALL", true);
    }
  }

    // implements TaskSelectionListener
    public void selectionChanged(TaskSelectionEvent event) {
        // button enablement
        m_utm.setEnabled("DBF_STATS_UPDATE", m_utm.getSelectedRows(
          "DBF_STATS_DATA_TABLE").length > 0 ? true : false);

        // Reads the table selection rather than the event, which is why it can be called with
        // null; update and remove need at least one row, details exactly one, so with two rows
        // selected update and remove are on and details is off.
        m_utm.setEnabled("DBF_STATS_REMOVE", m_utm.getSelectedRows(
          "DBF_STATS_DATA_TABLE").length > 0 ? true : false);

        m_utm.setEnabled("DBF_STATS_DETAILS", m_utm.getSelectedRows(
           "DBF_STATS_DATA_TABLE").length == 1 ? true : false);

    }

    // implements TaskActionListener
    public void actionPerformed(TaskActionEvent event) {
        // Dispatches on the action command, which is the button name; each branch that changes
        // statistics refreshes only when its dialog or manager call reports a change.
        String buttonName = event.getActionCommand();
        AcsLogUtil.logFine("Action: " + buttonName);
        
        if (buttonName.equals("DBF_STATS_UPDATE")) {

            // The child dialog is owned by this panel and uses the same manager; load runs before
            // its lists are set.
            StatisticsDataUpdate updateDialog = new StatisticsDataUpdate(
            m_env, m_utm);
          updateDialog.setDataManager(m_dataManager);
          updateDialog.load();
          
            // For each selected row, columns 0, 1, 2, 3 and 5 are copied into the name, column,
            // partition, type and stale lists; column 4 is not passed.
            int[] selRows = m_utm.getSelectedRows("DBF_STATS_DATA_TABLE");
           
            ItemDescriptor[] staNames, colNames, partNames, colTypes, stales;
            staNames = new ItemDescriptor[selRows.length];
            colNames = new ItemDescriptor[selRows.length];
            colTypes = new ItemDescriptor[selRows.length];
            partNames = new ItemDescriptor[selRows.length];
            stales = new ItemDescriptor[selRows.length];
            ItemDescriptor[] rowObjs;
            for (int i = 0; i < selRows.length; i++) {
                rowObjs = m_utm.getRow("DBF_STATS_DATA_TABLE", selRows[i]);
                staNames[i] = rowObjs[0];
                colNames[i] = rowObjs[1];
                partNames[i] = rowObjs[2];
                colTypes[i] = rowObjs[3];
                stales[i] = rowObjs[5];
            }

            updateDialog.setStatisticsNameList(staNames);
            updateDialog.setStatisticsColumnList(colNames);
            updateDialog.setStatisticsTypeList(colTypes);
            updateDialog.setStatisticsPartitionList(partNames);
            updateDialog.setStatisticsStaleList(stales);

            // refreshPanel runs only when the update dialog reports that updates were done.
            updateDialog.show();
            if (updateDialog.wereUpdatesDone())
                refreshPanel();
        } else if (buttonName.equals("DBF_STATS_NEW")) {

            // The new-statistic dialog creates through the shared manager, so refreshing re-reads
            // what it created.
            StatisticsDataNewStatistic newDialog = new StatisticsDataNewStatistic(
                    m_dataManager, m_env, m_utm
                    );

            newDialog.show();

            if (newDialog.wereStatisticsCreated())
                refreshPanel();
        }

        else if (buttonName.equals("DBF_STATS_DETAILS")) {
            // Details is enabled only for exactly one selected row, so the first index is the only
            // one.
            int[] rowIndex = m_utm.getSelectedRows("DBF_STATS_DATA_TABLE");

            StatisticsDataDetails detailsDialog = null;
            // only one row can be selected here; use the statistic stored
            // as user object of its first cell
            ItemDescriptor rowObjs[] = m_utm.getRow("DBF_STATS_DATA_TABLE", rowIndex[0]);
            AcsLogUtil.logFine("Launching Statistic Details dialog...");
            detailsDialog = new StatisticsDataDetails(
                m_dataManager, (Statistic)rowObjs[0].getUserObject(), m_env, m_utm);

            detailsDialog.show();
            if (detailsDialog.wereChangesMade())
                refreshPanel();
        }

        else if (buttonName.equals("DBF_STATS_REFRESH")) {

            refreshPanel();
        }

      //remove all happens against the current model, which may refer to
      //a specific part
      else if (buttonName.equals("DBF_STATS_REMOVEALL")){
        // Works from the manager's current list for the partition selection, not from the table
        // selection, so every statistic in the current filter is removed.
        ItemDescriptor id[] = getStatisticNameList();

        //go through the array, and get the user object in an array
        Vector vStatistics = new Vector();
        for(ItemDescriptor id1 : id)
          vStatistics.add((Statistic)id1.getUserObject());

        // The manager reports whether anything was deleted; the panel refreshes only then.
        if(m_dataManager.deleteStatistics(m_utm, vStatistics))
          refreshPanel();
      }

      else if (buttonName.equals("DBF_STATS_REMOVE")) {
        // Collects the Statistic behind each selected row so all of them go to the manager in one
        // call.
        int[] rowIndex = m_utm.getSelectedRows("DBF_STATS_DATA_TABLE");
        ItemDescriptor[] rowObjs;

        //go through the array, and get the user object in an array
        Vector vStatistics = new Vector();
        for(int i:rowIndex){
          rowObjs = m_utm.getRow("DBF_STATS_DATA_TABLE", i);
          vStatistics.add((Statistic)rowObjs[0].getUserObject());
        }

        if(m_dataManager.deleteStatistics(m_utm, vStatistics))
          refreshPanel();

      }

      else if(buttonName.equals("DBF_STATS_BLOCKUNBLOCK")){
        //call change blocking option on the object manager,
        //if value is 1, set to 0, and vice versa
        String value;
        // The caption set by refreshBlockUnblockButton records the current option: an unblock
        // caption means collection is blocked ("1"), so "0" is sent, and otherwise "1" is sent.
        if(m_utm.getCaptionText("DBF_STATS_BLOCKUNBLOCK").equals(Utils.mri("UNBLOCK_COLLECTION")))
          value = "0";
        else
          value = "1";
        try {
              // The change applies to the current partition selection, which is "*ALL" unless a
              // specific partition was chosen in the combo.
              m_dataManager.changeStatisticCollection(value, null, "*SAME", new byte[10], m_partNameSelection.equals("*ALL") ? "*ALL"
                      : m_partNameSelection);
            } catch (Exception e) {
                // A failed change is shown as a message, and the panel is refreshed either way so
                // the caption matches the manager's option.
                new AuimlTaskMessage(e, 1, null, 2, m_env, m_utm).display();
            }
            refreshPanel();

      }


  }

      /**
       * Re-retrieves all statistics, redraws the table through the list getters, then recomputes
       * the block caption, row buttons and remove-all state; any failure is shown to the user
       * instead of being thrown.
       */
      public void refreshPanel() {

        try {
          m_dataManager.retrieveStatistics();
          m_utm.refreshElement("DBF_STATS_DATA_TABLE");
          refreshBlockUnblockButton();
          selectionChanged(null);
          m_utm.setEnabled("DBF_STATS_REMOVEALL", getStatisticNameList().length > 0);
        } catch (Exception e) {
          new AuimlTaskMessage(e, 1, null, 2, m_env,m_utm).display();
        }
      }

      //handle blocking/unblocking buttons
      public void refreshBlockUnblockButton(){
        // Only the exact string "1" gives the unblock caption; null or any other value gives the
        // block caption, and calling equals on the literal keeps a null option from throwing.
        String blockOption = m_dataManager.getBlockingOption(m_partNameSelection);
        //if block option is 1, change button text to Unblock
            //otherwise, set text to block
        if("1".equals(blockOption)){
          m_utm.setCaptionText("DBF_STATS_BLOCKUNBLOCK", Utils.mri("UNBLOCK_COLLECTION"));
          AcsLogUtil.logFine("In refresh blocking option, changing button text to unblock means value is 1");
        }else{
          m_utm.setCaptionText("DBF_STATS_BLOCKUNBLOCK", Utils.mri("BLOCK_COLLECTION"));
          AcsLogUtil.logFine("In refresh blocking option, changing button text to unblock means value = " + blockOption);
        }
      }
    

}
