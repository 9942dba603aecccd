/*
 * Shows and edits the description of a database file object in a multi-page dialog, with this bean
 * holding every field the pages display. show() fetches the object and builds the task manager,
 * then calls load(), getTheData() and manipulateControls() in that order before opening the
 * dialog. getTheData() fills each page from one result-set row and copies every editable value
 * into an mBackup field. checkForUpdates() compares current values with those backups to build a
 * change-file command and a change-member command, each left null when nothing changed.
 * actionPerformed() runs both commands when the dialog completes; taskCompleted() offers to apply
 * or drop them when the user picks another partition, then reloads.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the single data bean passed to the dialog's task manager in show(), and as the listener
 * for its completion actions and partition-selector notifications. m_env and m_utm are inherited
 * fields, assigned in the constructor and in show().
 */
@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class Description extends AuimlDataBean implements TaskNotifyCompleteListener, TaskActionListener {

  //
  // CONSTANTS

  private static final String DIALOG_NAME = "DBF_Description_Main";
  /**
   * The refresh and help buttons are hidden by show() just before the dialog opens.
   */
  private static final String REFRESH_BTN = "RefreshButton";
  private static final String HELP_BTN = "HelpButton";

  //
  // DATA MEMBERS

  private final UserTaskManager m_utmOfInvoker; // Could still be null:
  /**
   * After show() starts, this holds the owning table even when a TablePartition was passed in, so
   * retrieveData, the caption, the icon and the commands all address the table and the partition
   * is carried only by name.
   */
  private DbObject m_dbObj;

  /**
   * Decides in show() whether the new task manager gets m_utmOfInvoker as its owner or none.
   */
  private boolean m_bModal = false;

  /**
   * Display text of the object kind set by getTheData(); manipulateControls() compares it with the
   * localized INDEX, LOGICAL_FILE and VIEW texts to decide which pages to hide.
   */
  private String m_sGeneralType;
  private String m_sGeneralPartitionName; // object name
  /**
   * All four partition choice lists stay null until getTheData() sees a row reporting more than
   * one partition; they are then built once and reused on later switches because m_members is
   * cached.
   */
  private ValueDescriptor m_vdGeneralPartitionName[];
  private String m_sGeneralDescription;
  private String m_sGeneralDataSize;
  private String m_sGeneralVaryingLengthDataSize;
  private String m_sGeneralNumberOfRows;
  private String m_sGeneralDeletedRows;
  private String m_sGeneralRowsInVaryingLengthStorage;
  /**
   * After its setter this holds either the trimmed localized NONE text or a trimmed integer from 1
   * to 100, which is the form checkForUpdates() compares with its backup.
   */
  private String m_sGeneralMaxDeletedRowsAllow;
  /**
   * Single-entry choice list offering the NONE text; a typed number goes through
   * setGeneralMaxDeletedRowsAllow() for validation.
   */
  private ValueDescriptor m_vdGeneralMaxDeletedRowsAllow[];
  private boolean m_bGeneralReuseDeletedRows;
  private String m_sGeneralVolatile;

  private String m_sAllocationPartitionName; // Object name
  private ValueDescriptor m_vdAllocationPartitionName[];
  private boolean m_bAllocationNoMaxRows;
  /**
   * The three allocation sizes are kept as doubles as read by ResultSet.getDouble(), and are cut
   * to int only when the SIZE keyword is written.
   */
  private double m_dAllocationInitialNumbOfRows;
  private double m_dAllocationIncrementNumbOfRows;
  private double m_dAllocationMaxNumbOfIncrements;
  private String m_sAllocationCurrentNumberOfIncrements;
  private String m_sAllocationRowCapacity;
  /**
   * Together with the contiguous flag this decodes the column 100 code: DN gives false and false,
   * IN gives true and false, IC gives true and true.
   */
  private boolean m_bAllocationAllocateStorage;
  private boolean m_bAllocationContiguousStorage;
  private String m_sAllocationRowsToForceWrite;
  private ValueDescriptor m_vdAllocationRowsToForceWrite[];

  /**
   * Formatted size text; manipulateControls() hides the whole access path page when it equals the
   * zero-byte text.
   */
  private String m_sAccessPathCurrentSize;
  private String m_sAccessPathMaxSize;
  /**
   * Two entries whose display texts are gbString and tbString; checkForUpdates() maps the chosen
   * text back to ACCPTHSIZ by comparing with those same strings.
   */
  private ValueDescriptor m_vdAccessPathMaxSize[];
  private String m_sAccessPathMaxKeyLength;
  private String m_sAccessPathValid;
  private String m_sAccessPathImplicitSharing;
  private String m_sAccessPathHeld;
  private String m_sAccessPathJournaled;
  private String m_sAccessPathMaintenance;
  /**
   * The maintenance and recovery choice lists are rebuilt by every load() with localized texts
   * that match what getTheData() writes for the loaded codes.
   */
  private ValueDescriptor m_vdAccessPathMaintenance[];
  private String m_sAccessPathRecovery;
  private ValueDescriptor m_vdAccessPathRecovery[];
  private boolean m_bAccessPathForceIndexChanges;
  private String m_sAccessPathLastBuild;
  private String m_sAccessPathEstimatedRebuildTime;
  private String m_sAccessPathLogicalPageSize;
  private String m_sAccessPathIndexLogicalReads;
  private String m_sAccessPathDelayedMaintKeys;
  private String m_sAccessPathOverFlowValues;
  /**
   * Filled from column 62, the same column used for the first partial-key value; only one of the
   * two is shown, depending on the access path type.
   */
  private String m_sAccessPathUniqueSingleKeyValues;
  private String m_sAccessPathKeyCodeSize;
  private String m_sAccessPathUniquePartialKeyValue1;
  private String m_sAccessPathUniquePartialKeyValue2;
  private String m_sAccessPathUniquePartialKeyValue3;
  private String m_sAccessPathUniquePartialKeyValue4;

  private String m_sUsagePartitionName; // Object Name
  private ValueDescriptor m_vdUsagePartitionName[];
  private String m_sUsageCreateDate;
  private String m_sUsageLastUsed;
  private String m_sUsageDaysUsedCount;
  private String m_sUsageDateCountReset;
  private String m_sUsageLastChange;
  private String m_sUsageLastSourceChange;
  private String m_sUsageLastSave;
  private String m_sUsageLastRestore;
  private String m_sUsageExpirationDate;
  private String m_sUsageType;
  private boolean m_bUsageShareOpenDataPath;
  /**
   * Raw column 4 text, the same column that is formatted into the create date.
   */
  private String m_sUsagePartitionLevelIdentifier;

  private String m_sActivityPartitionName; // Object Name
  private ValueDescriptor m_vdActivityPartitionName[];
  private String m_sActivityInsertOperations;
  private String m_sActivityUpdateOperations;
  private String m_sActivityDeleteOperations;
  private String m_sAcivityLogicalReads;
  private String m_sActivityPhysicalReads;
  private String m_sActivitySequentialReads;
  private String m_sActivityRandomReads;
  private String m_sActivityClearOperations;
  private String m_sActivityIndexBuildsRebuilds;
  private String m_sActivityReorganizeOperations;
  private String m_sActivityFullOpens;
  private String m_sActivityFullCloses;
  private String m_sActivityRowsRejectedByKeySelection;
  private String m_sActivityRowsRejectedByNonKeySelection;
  private String m_sActivityRowsRejectGroupHavingSelection;
  private String m_sActivityValidIndexes;
  private String m_sActivityDistinctInvalidIndexes;

  /**
   * Edited separately from the general description: this one goes to the TEXT keyword of the file
   * command, the general one to TEXT on the member command.
   */
  private String m_sDetailsDescription;
  private String m_sDetailsSystemName;
  private String m_sDetailsCreationDate;
  private String m_sDetailsCreatedBy;
  private String m_sDetailsLastUsed;
  /**
   * Raw column 78 text; a value of "0" or "1" makes manipulateControls() hide all four partition
   * selectors.
   */
  private String m_sNumberOfPartitions;
  private ValueDescriptor m_vdDetailsMaxPartitions[];
  private String m_sDetailsMaxWaitTime;
  private ValueDescriptor m_vdDetailsMaxWaitTime[];
  private String m_sDetailsMaxRowWaitTime;
  private ValueDescriptor m_vdDetailsMaxRowWaitTime[];
  private String m_sDetailsMaxRowLength;
  private String m_sDetailsSortSequence;
  private String m_sDetailsLanguageID;
  private ValueDescriptor m_vdDetailsLanguageID[];
  private boolean m_bDetailsFormatLevelCheck;
  /**
   * Each of the four holds a localized operation name or empty text; Activity2 is read from column
   * 31 and Activity3 from column 30.
   */
  private String m_sDetailsAllowedActivity1;
  private String m_sDetailsAllowedActivity3;
  private String m_sDetailsAllowedActivity2;
  private String m_sDetailsAllowedActivity4;
  /**
   * Holds the UNKNOWN text when the version is below V7R1M0 or the row has fewer than 114 columns.
   */
  private String m_sKeepInMemory;
  private String m_sDetailsMediaPreference;
  private String m_sDetailsAuxStoragePool;
  private String m_sDetailsLevelID;
  private String m_sDetailsDistributed;
  /**
   * Empty below V6R1M0; manipulateControls() hides the decfloat group only when this equals the
   * DOES_NOT_APPLY text.
   */
  private String m_sDetailsDecfloatRoundingMode;
  private String m_sDetailsDecfloatWarningMode;
  private String m_sDetailsMaxPartitions;
  private String m_sDetailsFormatLevelIdentifier;

  /**
   * Trimmed column 100 code; codes other than DN, IC and IN leave both allocation checkboxes as
   * they were, since load() does not reset them.
   */
  private String m_allocateValue;
  /**
   * Trimmed column 104 text; manipulateControls() calls equals on it, so getTheData() must have
   * read a row before manipulateControls() runs.
   */
  private String m_accessPathType;

  /**
   * Both commands are rebuilt on every checkForUpdates() call and are null when there is nothing
   * to change.
   */
  public String m_changeFileMemberCMD;
  public String m_changeFileCMD;

  /**
   * Set from column 9 in getTheData(); true selects CHGLF and CHGLFM in checkForUpdates(), false
   * selects CHGPF and CHGPFM.
   */
  private boolean m_LogicalFileType = false;

  /**
   * Name of the partition whose values are in the mBackup fields; taskCompleted() puts it back
   * into the partition fields to revert a selection or to apply pending edits to that partition.
   */
  public String m_backupPartitionName;

  // Values as loaded, compared in checkForUpdates() to detect changes:

  private String mBackupGeneralDescription;
  /**
   * Each backup is written right after its field is filled in getTheData(), so right after a load
   * they equal the displayed values and any later difference is an edit.
   */
  private String mBackupGeneralMaxDeletedRowsAllow;
  private boolean mBackupGeneralReuseDeletedRows;
  private boolean mBackupAllocationNoMaxRows;
  private double mBackupAllocationInitialNumbOfRows;
  private double mBackupAllocationIncrementNumbOfRows;
  private double mBackupAllocationMaxNumbOfIncrements;
  private String mBackupAllocationRowsToForceWrite;
  private String mBackupAccessPathMaxSize;
  private String mBackupAccessPathMaintenance;
  private String mBackupAccessPathRecovery;
  private boolean mBackupAccessPathForceIndexChanges;
  private boolean mBackupAllocationAllocateStorage;
  private boolean mBackupUsageShareOpenDataPath;

  /**
   * Backup of the details description, compared in checkForUpdates() to decide whether the file
   * command gets a TEXT keyword.
   */
  public String mBackupDetailsDescription;
  private String mBackupDetailsMaxPartitions;
  private String mBackupDetailsMaxWaitTime;
  private String mBackupDetailsMaxRowWaitTime;
  private boolean mBackupDetailsFormatLevelCheck;

  /**
   * Filled at most once, the first time a multi-partition row is seen; while it is non-null
   * getTheData() does not rebuild the partition lists.
   */
  private ArrayList<String> m_members = null; // cached member list

  private String m_sAccessPathPageSize;

  /**
   * Localized texts for the 1 TB and 4 GB access path sizes, built in load() and reused by
   * getTheData() and checkForUpdates() so their equals checks match.
   */
  private String tbString;
  private String gbString;

  /**
   * Only stores its arguments; nothing is fetched and no dialog is built until show() is called.
   */
  public Description(DBEnvironment env, UserTaskManager utmOfInvoker, DbObject dbObj, boolean bModal) {
    super();
    m_env = env;
    m_utmOfInvoker = utmOfInvoker;
    m_dbObj = dbObj;
    m_bModal = bModal;
  }

  /**
   * Works out which partition to show first and hands over to show(IdentifierOrSpecialValue),
   * which does the real work.
   */
  public void show() {
    // A partition name is used when a partition was opened; otherwise *FIRST selects the first
    // partition.
    IdentifierOrSpecialValue part = new IdentifierOrSpecialValue();
    if (m_dbObj instanceof TablePartition) {
      // get the name BEFORE we reassign the object!
      part.setName(m_dbObj.getName());
      // From here on the table is the described object, so the partition survives only as the name
      // saved on the line above.
      m_dbObj = ((TablePartition) m_dbObj).getTableObject();
    }
    else {
      // *FIRST is a special value rather than a name; the row that comes back supplies the real
      // partition name through column 1.
      part.setValue("*FIRST");
    }
    show(part);
  }

  /**
   * Builds and opens the dialog in a fixed order: m_utm must exist before captions, listeners and
   * element states are set; load() must run before getTheData() because it creates the blank
   * values and choice lists that getTheData() fills; manipulateControls() needs the loaded values;
   * invoke() comes last. Any exception along the way is logged and reported, and the dialog is not
   * opened.
   */
  public void show(IdentifierOrSpecialValue partition) {
    try {
      // Runs before anything below reads the object, including the caption text and the icon path.
      m_dbObj.retrieveData(m_env);

      // A modal dialog is owned by the invoking task manager; a non-modal one has no owner.
      if (m_bModal)
        m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, new DataBean[] { this },
            null, m_utmOfInvoker, this.getClass().getClassLoader());
      else
        m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME, new DataBean[] { this },
            null, null, this.getClass().getClassLoader());

      // Set up our caption text.
      final String title = MessageFormat.format(Utils.mri("PANEL_TITLE_DESCRIPTION"), m_dbObj.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle());
      // The caption combines the object's qualified display name with the system and database text
      // from the environment.
      m_utm.setCaptionText(DIALOG_NAME, title);
      m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath(m_dbObj.getType(), m_dbObj));

      // Get notified when the partition is switched on any page:
      m_utm.setNotifyComplete("DBF_Description_Allocation_Page.PartitionName", true);
      // Each selector gets the same three calls: complete notification on, this bean as its
      // listener, and read-only, so a switch from any page reaches taskCompleted().
      m_utm.addTaskNotifyCompleteListener(this, "DBF_Description_Allocation_Page.PartitionName");
      // The partition selectors are read-only; picking a partition is handled through the complete
      // notification in taskCompleted().
      m_utm.setReadOnly("DBF_Description_Allocation_Page.PartitionName", true);

      m_utm.setNotifyComplete("DBF_Description_Activity_Page.PartitionName", true);
      m_utm.addTaskNotifyCompleteListener(this, "DBF_Description_Activity_Page.PartitionName");
      m_utm.setReadOnly("DBF_Description_Activity_Page.PartitionName", true);

      m_utm.setNotifyComplete("DBF_Description_General_Page.PartitionName", true);
      m_utm.addTaskNotifyCompleteListener(this, "DBF_Description_General_Page.PartitionName");
      m_utm.setReadOnly("DBF_Description_General_Page.PartitionName", true);

      m_utm.setNotifyComplete("DBF_Description_Usage_Page.PartitionName", true);
      m_utm.addTaskNotifyCompleteListener(this, "DBF_Description_Usage_Page.PartitionName");
      m_utm.setReadOnly("DBF_Description_Usage_Page.PartitionName", true);

      // Action events go to actionPerformed(), where COMPLETE runs the pending commands.
      m_utm.addTaskActionListener(this);
      m_utm.addCommitListener(this);

      // Resets the fields and creates the choice lists before getTheData() fills them.
      load();

      // Show the partition passed in, not necessarily the first one:
      getTheData(partition);

      // Needs the partition count, access path type and general type that getTheData() has just
      // set.
      manipulateControls();

      m_utm.setShown(REFRESH_BTN, false);
      m_utm.setShown(HELP_BTN, false);

      // Opens the dialog only after data, captions and control states are all in place.
      m_utm.invoke();
    }
    catch (Exception e) {
      // Logged at severe level before the user is shown a message.
      AcsLogUtil.logSevere(e);
      // m_utmOfInvoker may be null, so the error goes to a plain message box instead of a task
      // message.
      if (m_utmOfInvoker != null) {
        // The message is tied to the invoker's task manager because m_utm may not have been
        // created yet when retrieveData() fails.
        new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
      }
      else {
        AcsMsgUtil.msg(null, e);
      }
    }

  }

  /**
   * Runs when one of the four partition selectors completes. It stores the pages' values, checks
   * for edits still measured against the previous partition's backups, lets the user apply, keep
   * or drop them through the message's return code, and then reloads every page for the newly
   * chosen partition. Return codes other than 1 and 3 fall through to the reload, which drops the
   * edits.
   */
  public void taskCompleted(TaskNotifyCompleteEvent event) {
    // Only the four partition selectors are handled here; an event from any other element is
    // logged and ignored.
    if (!event.getElementName().equals("DBF_Description_Allocation_Page.PartitionName") && !event.getElementName().equals("DBF_Description_Activity_Page.PartitionName")
        && !event.getElementName().equals("DBF_Description_General_Page.PartitionName") && !event.getElementName().equals("DBF_Description_Usage_Page.PartitionName")) {
      // Logged at fine level only; such events change nothing.
      AcsLogUtil.logFine("A listener was added to " + event.getElementName() + " but isn't handled in taskCompleted().");
      return;
    }

    // Holds the new selection while the previous partition's name is swapped in; being non-null
    // also marks that the apply path was taken.
    String previousPN = null;

    try {
      // First save anything we've entered:

      m_utm.storeAllElements();

      // The backups still hold the previous partition's values, so edits made before the switch
      // are detected here.
      checkForUpdates();

      if (m_changeFileMemberCMD != null || m_changeFileCMD != null) {
        // The user is asked what to do with pending edits before switching partitions.
        int rc = new AuimlTaskMessage(Utils.mri("DESCRIPTION_DATA_CHANGED_WILL_LOST_UPDATES"), 4, 4, m_env, m_utm).display();

        // Return code 3 applies the pending changes to the partition shown before the switch: the
        // name is swapped back, the commands are rebuilt for it, run, and then the new selection
        // is restored.
        if (rc == 3) {
          // Apply the pending changes to the previously shown partition
          previousPN = getGeneralPartitionName();
          // Swapping the name back makes checkForUpdates() put the previous partition into the MBR
          // parameter of the member command.
          setGeneralPartitionName(m_backupPartitionName);

          checkForUpdates();

          // The member command runs before the file command; if either throws, control jumps to
          // the catch with previousPN still set.
          if (m_changeFileMemberCMD != null) {
            Utils.runClCommandOnJdbcConnection(m_changeFileMemberCMD, m_env);
          }

          if (m_changeFileCMD != null) {
            Utils.runClCommandOnJdbcConnection(m_changeFileCMD, m_env);
          }

          // Restores the user's new choice so the reload below fetches that partition.
          setGeneralPartitionName(previousPN);
        }
        else if (rc == 1) {
          // Go back to the previously shown partition
          setGeneralPartitionName(m_backupPartitionName);
          // Each page's selector is refreshed so all four show the restored name; the return skips
          // the reload, so the previous partition's values and edits stay on screen.
          m_utm.refreshElement("DBF_Description_Allocation_Page.PartitionName");
          m_utm.refreshElement("DBF_Description_Activity_Page.PartitionName");
          m_utm.refreshElement("DBF_Description_General_Page.PartitionName");
          m_utm.refreshElement("DBF_Description_Usage_Page.PartitionName");

          return;
        }
      }

      // load() resets the fields and choice lists before getTheData() fills them for the new
      // partition, so no value from the old partition can remain.
      load();
      // The new partition is addressed by name, unlike the *FIRST special value that show() may
      // use.
      IdentifierOrSpecialValue part = new IdentifierOrSpecialValue();
      // The shared partition field holds the name the user picked; it is turned into a system
      // identifier before the query.
      part.setName(NameFactory.createSystemIdentifierQuiet(getGeneralPartitionName(), NameConstants.CATALOG_SYSTEM_NAME));
      // Also rewrites m_backupPartitionName and every backup, so the new partition becomes the
      // baseline for later change checks.
      getTheData(part);

      // Re-applies visibility and enablement for the new partition's values.
      manipulateControls();

      // Pushes the reloaded values to every page.
      m_utm.refreshAllElements();
    }
    catch (Exception e) {
      // Shown on the dialog's own task manager, which exists by now because this listener was
      // added to it.
      new AuimlTaskMessage(e, m_env, m_utm).display();
      // previousPN is set only on the apply path, so the selection is rolled back only when
      // applying the changes failed.
      if (previousPN != null) {
        // Only the apply path reaches this; the selectors are put back on the previous partition
        // because its changes were not fully applied.
        setGeneralPartitionName(m_backupPartitionName);
        m_utm.refreshElement("DBF_Description_Allocation_Page.PartitionName");
        m_utm.refreshElement("DBF_Description_Activity_Page.PartitionName");
        m_utm.refreshElement("DBF_Description_General_Page.PartitionName");
        m_utm.refreshElement("DBF_Description_Usage_Page.PartitionName");
      }
      Utils.logException("TaskCompleted Of Description Dialog", e);
    }

    return;

  }

  /**
   * On COMPLETE, rebuilds the two commands and runs the non-null ones on the JDBC connection;
   * other action commands are ignored. A failure shows a message and throws
   * IllegalUserDataException so the dialog stays open. When at least one command ran, the invoker
   * is told through refreshParent() with a formatted message.
   */
  public void actionPerformed(TaskActionEvent event) {
    String cmd = event.getActionCommand();

    if (cmd.equals("COMPLETE")) {
      checkForUpdates();

      // Stays false when both commands are null, so closing with no edits sends nothing to the
      // invoker.
      boolean didChange = false;
      try {
        if (m_changeFileMemberCMD != null) {
          Utils.runClCommandOnJdbcConnection(m_changeFileMemberCMD, m_env);
          didChange = true;
        }

        if (m_changeFileCMD != null) {
          // The file command runs after the member command; if the member command throws, the file
          // command is not attempted.
          Utils.runClCommandOnJdbcConnection(m_changeFileCMD, m_env);
          didChange = true;
        }
      }
      catch (Exception ex) {
        new AuimlTaskMessage(ex, m_env, m_utm).display();

        Utils.logException("TaskCompleted Of Description Dialog", ex);

        // Keep the dialog open
        throw new IllegalUserDataException();
      }

      if (didChange) {
        // The message names the object's display schema and display name joined by the
        // environment's separator; m_utmOfInvoker is passed as it stands, which may be null.
        refreshParent(m_utmOfInvoker, MessageFormat.format(Utils.mri("DESCRIPTION_CHANGED"), m_dbObj.getDisplaySchema(), m_env.getSeparator(), m_dbObj.getDisplayName()));
      }
    }

  }

  /**
   * Like most setters here this stores the value unchanged; the two description setters, the
   * deleted-rows limit, the force-write ratio and the partition-name setters are the ones that
   * check, convert or copy.
   */
  public void setUsageCreateDate(String sUsageCreateDate) throws IllegalUserDataException {
    m_sUsageCreateDate = sUsageCreateDate;
  }

  public String getUsageCreateDate() {
    return m_sUsageCreateDate;
  }

  public void setUsageLastUsed(String sUsageLastUsed) throws IllegalUserDataException {
    m_sUsageLastUsed = sUsageLastUsed;
  }

  public String getUsageLastUsed() {
    return m_sUsageLastUsed;
  }

  public void setUsageDaysUsedCount(String sUsageDaysUsedCount) throws IllegalUserDataException {
    m_sUsageDaysUsedCount = sUsageDaysUsedCount;
  }

  public String getUsageDaysUsedCount() {
    return m_sUsageDaysUsedCount;
  }

  public void setUsageDateCountReset(String sUsageDateCountReset) throws IllegalUserDataException {
    m_sUsageDateCountReset = sUsageDateCountReset;
  }

  public String getUsageDateCountReset() {
    return m_sUsageDateCountReset;
  }

  public void setUsageLastChange(String sUsageLastChange) throws IllegalUserDataException {
    m_sUsageLastChange = sUsageLastChange;
  }

  public String getUsageLastChange() {
    return m_sUsageLastChange;
  }

  public void setUsageLastSourceChange(String sUsageLastSourceChange) throws IllegalUserDataException {
    m_sUsageLastSourceChange = sUsageLastSourceChange;
  }

  public String getUsageLastSourceChange() {
    return m_sUsageLastSourceChange;
  }

  public void setUsageLastSave(String sUsageLastSave) throws IllegalUserDataException {
    m_sUsageLastSave = sUsageLastSave;
  }

  public String getUsageLastSave() {
    return m_sUsageLastSave;
  }

  public void setUsageLastRestore(String sUsageLastRestore) throws IllegalUserDataException {
    m_sUsageLastRestore = sUsageLastRestore;
  }

  public String getUsageLastRestore() {
    return m_sUsageLastRestore;
  }

  public void setUsageExpirationDate(String sUsageExpirationDate) throws IllegalUserDataException {
    m_sUsageExpirationDate = sUsageExpirationDate;
  }

  public String getUsageExpirationDate() {
    return m_sUsageExpirationDate;
  }

  public void setUsageType(String sUsageType) throws IllegalUserDataException {
    m_sUsageType = sUsageType;
  }

  public String getUsageType() {
    return m_sUsageType;
  }

  public void setUsageShareOpenDataPath(boolean bUsageShareOpenDataPath) throws IllegalUserDataException {
    m_bUsageShareOpenDataPath = bUsageShareOpenDataPath;
  }

  public boolean isUsageShareOpenDataPath() {
    return m_bUsageShareOpenDataPath;
  }

  public void setUsagePartitionLevelIdentifier(String sUsagePartitionLevelIdentifier) throws IllegalUserDataException {
    m_sUsagePartitionLevelIdentifier = sUsagePartitionLevelIdentifier;
  }

  public String getUsagePartitionLevelIdentifier() {
    return m_sUsagePartitionLevelIdentifier;
  }

  /**
   * validateTextOrComment() is given a limit of 50 and may throw IllegalUserDataException to
   * reject the entry; its return value, not the raw input, is stored. getTheData() also passes
   * loaded text through here, so the same check applies to values read from the system.
   */
  public void setGeneralDescription(String sGeneralDescription) throws IllegalUserDataException {
    m_sGeneralDescription = Utils.validateTextOrComment(sGeneralDescription, 50, m_env);
  }

  public String getGeneralDescription() {
    return m_sGeneralDescription;
  }

  public void setGeneralDataSize(String sGeneralDataSize) throws IllegalUserDataException {
    m_sGeneralDataSize = sGeneralDataSize;
  }

  public String getGeneralDataSize() {
    return m_sGeneralDataSize;
  }

  public void setGeneralVaryingLengthDataSize(String sGeneralVaryingLengthDataSize) throws IllegalUserDataException {
    m_sGeneralVaryingLengthDataSize = sGeneralVaryingLengthDataSize;
  }

  public String getGeneralVaryingLengthDataSize() {
    return m_sGeneralVaryingLengthDataSize;
  }

  public void setGeneralNumberOfRows(String sGeneralNumberOfRows) throws IllegalUserDataException {
    m_sGeneralNumberOfRows = sGeneralNumberOfRows;
  }

  public String getGeneralNumberOfRows() {
    return m_sGeneralNumberOfRows;
  }

  public void setGeneralDeletedRows(String sGeneralDeletedRows) throws IllegalUserDataException {
    m_sGeneralDeletedRows = sGeneralDeletedRows;
  }

  public String getGeneralDeletedRows() {
    return m_sGeneralDeletedRows;
  }

  public void setGeneralRowsInVaryingLengthStorage(String sGeneralRowsInVaryingLengthStorage) throws IllegalUserDataException {
    m_sGeneralRowsInVaryingLengthStorage = sGeneralRowsInVaryingLengthStorage;
  }

  public String getGeneralRowsInVaryingLengthStorage() {
    return m_sGeneralRowsInVaryingLengthStorage;
  }

  public ValueDescriptor[] getGeneralMaxDeletedRowsAllowList() {
    return m_vdGeneralMaxDeletedRowsAllow;
  }

  /**
   * The NONE comparison trims both sides and ignores case, and the stored form is always trimmed,
   * so checkForUpdates() can compare it with its backup using equals.
   */
  public void setGeneralMaxDeletedRowsAllow(String sGeneralMaxDeletedRowsAllow) throws IllegalUserDataException {
    try {
      // Empty input, "0" and the localized NONE text all mean no limit and are stored as NONE; any
      // other value must be an integer from 1 to 100, so "101" is rejected as out of range and
      // "abc" as not a number.
      if (AcsStringUtil.isNullOrEmptyString(sGeneralMaxDeletedRowsAllow) || sGeneralMaxDeletedRowsAllow.trim().equals("0") || sGeneralMaxDeletedRowsAllow.trim().equalsIgnoreCase(Utils.mri("NONE").trim())) {
        m_sGeneralMaxDeletedRowsAllow = Utils.mri("NONE").trim();
      }
      else {
        // A value such as "12.5" makes Integer.valueOf throw NumberFormatException, which the
        // generic catch below turns into the INVALID_NUMBER message.
        int i = Integer.valueOf(sGeneralMaxDeletedRowsAllow.trim());
        if (i < 1 || i > 100) {
          // The message shows the value as typed, untrimmed, with the bounds 1 and 100.
          throw new IllegalUserDataException(MessageFormat.format(Utils.mri("VALUE_OUTSIDE_OF_RANGE"), sGeneralMaxDeletedRowsAllow, "1", "100"));
        }
        else {
          m_sGeneralMaxDeletedRowsAllow = sGeneralMaxDeletedRowsAllow.trim();
        }
      }
    }
    catch (IllegalUserDataException e) {
      // Rethrown as it is so the range message is not replaced by the generic invalid-number
      // message in the catch below.
      throw e;
    }
    catch (Exception e) {
      throw new IllegalUserDataException(MessageFormat.format(Utils.mri("INVALID_NUMBER"), sGeneralMaxDeletedRowsAllow));
    }
  }

  public String getGeneralMaxDeletedRowsAllow() {
    return m_sGeneralMaxDeletedRowsAllow;
  }

  public void setGeneralReuseDeletedRows(boolean bGeneralReuseDeletedRows) throws IllegalUserDataException {
    m_bGeneralReuseDeletedRows = bGeneralReuseDeletedRows;
  }

  public boolean isGeneralReuseDeletedRows() {
    return m_bGeneralReuseDeletedRows;
  }

  public void setGeneralType(String sGeneralType) throws IllegalUserDataException {
    m_sGeneralType = sGeneralType;
  }

  public String getGeneralType() {
    return m_sGeneralType;
  }

  public void setAllocationNoMaxRows(boolean bAllocationNoMaxRows) throws IllegalUserDataException {
    m_bAllocationNoMaxRows = bAllocationNoMaxRows;
  }

  public boolean isAllocationNoMaxRows() {
    return m_bAllocationNoMaxRows;
  }

  /**
   * Not validated; checkForUpdates() compares the allocation doubles with their backups by exact
   * equality.
   */
  public void setAllocationInitialNumbOfRows(double dAllocationInitialNumbOfRows) throws IllegalUserDataException {
    m_dAllocationInitialNumbOfRows = dAllocationInitialNumbOfRows;
  }

  public double getAllocationInitialNumbOfRows() {
    return m_dAllocationInitialNumbOfRows;
  }

  public void setAllocationIncrementNumbOfRows(double dAllocationIncrementNumbOfRows) throws IllegalUserDataException {
    m_dAllocationIncrementNumbOfRows = dAllocationIncrementNumbOfRows;
  }

  public double getAllocationIncrementNumbOfRows() {
    return m_dAllocationIncrementNumbOfRows;
  }

  public void setAllocationMaxNumbOfIncrements(double dAllocationMaxNumbOfIncrements) throws IllegalUserDataException {
    m_dAllocationMaxNumbOfIncrements = dAllocationMaxNumbOfIncrements;
  }

  public double getAllocationMaxNumbOfIncrements() {
    return m_dAllocationMaxNumbOfIncrements;
  }

  public void setAllocationCurrentNumberOfIncrements(String sAllocationCurrentNumberOfIncrements) throws IllegalUserDataException {
    m_sAllocationCurrentNumberOfIncrements = sAllocationCurrentNumberOfIncrements;
  }

  public String getAllocationCurrentNumberOfIncrements() {
    return m_sAllocationCurrentNumberOfIncrements;
  }

  public void setAllocationRowCapacity(String sAllocationRowCapacity) throws IllegalUserDataException {
    m_sAllocationRowCapacity = sAllocationRowCapacity;
  }

  public String getAllocationRowCapacity() {
    return m_sAllocationRowCapacity;
  }

  public void setAllocationAllocateStorage(boolean bAllocationAllocateStorage) throws IllegalUserDataException {
    m_bAllocationAllocateStorage = bAllocationAllocateStorage;
  }

  public boolean isAllocationAllocateStorage() {
    return m_bAllocationAllocateStorage;
  }

  public ValueDescriptor[] getAllocationRowsToForceWriteList()
  {
    return m_vdAllocationRowsToForceWrite;
  }

  /**
   * Only parseability is checked here, so a negative value such as "-5" is accepted and stored as
   * "-5".
   */
  public void setAllocationRowsToForceWrite(String sAllocationRowsToForceWrite) throws IllegalUserDataException {
    try {
      // Same NONE handling as the deleted-rows limit, but any integer passes here with no range
      // check.
      if (AcsStringUtil.isNullOrEmptyString(sAllocationRowsToForceWrite) || sAllocationRowsToForceWrite.trim().equals("0") || sAllocationRowsToForceWrite.trim().equalsIgnoreCase(Utils.mri("NONE").trim())) {
        m_sAllocationRowsToForceWrite = Utils.mri("NONE").trim();
      }
      else {
        Integer.valueOf(sAllocationRowsToForceWrite.trim()); // must be a number
        m_sAllocationRowsToForceWrite = sAllocationRowsToForceWrite.trim();
      }
    }
    catch (Exception e) {
      // Any exception inside the try, not only a parse failure, ends up as the INVALID_NUMBER
      // message.
      throw new IllegalUserDataException(MessageFormat.format(Utils.mri("INVALID_NUMBER"), sAllocationRowsToForceWrite));
    }
  }

  public String getAllocationRowsToForceWrite() {
    return m_sAllocationRowsToForceWrite;
  }

  /**
   * Same check with limit 50 as the general description; this value feeds the TEXT keyword of the
   * file command.
   */
  public void setDetailsDescription(String sDetailsDescription) throws IllegalUserDataException {
    m_sDetailsDescription = Utils.validateTextOrComment(sDetailsDescription, 50, m_env);
  }

  public String getDetailsDescription() {
    return m_sDetailsDescription;
  }

  public void setDetailsSystemName(String sDetailsSystemName) throws IllegalUserDataException {
    m_sDetailsSystemName = sDetailsSystemName;
  }

  public String getDetailsSystemName() {
    return m_sDetailsSystemName;
  }

  public void setDetailsCreationDate(String sDetailsCreationDate) throws IllegalUserDataException {
    m_sDetailsCreationDate = sDetailsCreationDate;
  }

  public String getDetailsCreationDate() {
    return m_sDetailsCreationDate;
  }

  public void setDetailsLastUsed(String sDetailsLastUsed) throws IllegalUserDataException {
    m_sDetailsLastUsed = sDetailsLastUsed;
  }

  public String getDetailsLastUsed() {
    return m_sDetailsLastUsed;
  }

  public ValueDescriptor[] getDetailsMaxWaitTimeList() {
    return m_vdDetailsMaxWaitTime;
  }

  /**
   * Not validated; text other than the two choice texts is written into WAITFILE by
   * checkForUpdates() after trimming.
   */
  public void setDetailsMaxWaitTime(String sDetailsMaxWaitTime) throws IllegalUserDataException {
    m_sDetailsMaxWaitTime = sDetailsMaxWaitTime;
  }

  public String getDetailsMaxWaitTime() {
    return m_sDetailsMaxWaitTime;
  }

  public ValueDescriptor[] getDetailsMaxRowWaitTimeList() {
    return m_vdDetailsMaxRowWaitTime;
  }

  /**
   * Not validated; text other than the NO_MAXIMUM and DO_NOT_WAIT choices is written into WAITRCD
   * by checkForUpdates() after trimming.
   */
  public void setDetailsMaxRowWaitTime(String sDetailsMaxRowWaitTime) throws IllegalUserDataException {
    m_sDetailsMaxRowWaitTime = sDetailsMaxRowWaitTime;
  }

  public String getDetailsMaxRowWaitTime() {
    return m_sDetailsMaxRowWaitTime;
  }

  public void setDetailsMaxRowLength(String sDetailsMaxRowLength) throws IllegalUserDataException {
    m_sDetailsMaxRowLength = sDetailsMaxRowLength;
  }

  public String getDetailsMaxRowLength() {
    return m_sDetailsMaxRowLength;
  }

  public void setDetailsSortSequence(String sDetailsSortSequence) throws IllegalUserDataException {
    m_sDetailsSortSequence = sDetailsSortSequence;
  }

  public String getDetailsSortSequence() {
    return m_sDetailsSortSequence;
  }

  public ValueDescriptor[] getDetailsLanguageIDList() {
    return m_vdDetailsLanguageID;
  }

  /**
   * The language ID element is disabled in manipulateControls(), so the value shown comes from
   * getTheData().
   */
  public void setDetailsLanguageID(String sDetailsLanguageID) throws IllegalUserDataException {
    m_sDetailsLanguageID = sDetailsLanguageID;
  }

  public String getDetailsLanguageID() {
    return m_sDetailsLanguageID;
  }

  public void setDetailsFormatLevelCheck(boolean bDetailsFormatLevelCheck) throws IllegalUserDataException {
    m_bDetailsFormatLevelCheck = bDetailsFormatLevelCheck;
  }

  public boolean isDetailsFormatLevelCheck() {
    return m_bDetailsFormatLevelCheck;
  }

  public void setDetailsAllowedActivity1(String sDetailsAllowedActivity1) throws IllegalUserDataException {
    m_sDetailsAllowedActivity1 = sDetailsAllowedActivity1;
  }

  public String getDetailsAllowedActivity1() {
    return m_sDetailsAllowedActivity1;
  }

  public void setDetailsAllowedActivity2(String sDetailsAllowedActivity2) throws IllegalUserDataException {
    m_sDetailsAllowedActivity2 = sDetailsAllowedActivity2;
  }

  public String getDetailsAllowedActivity2() {
    return m_sDetailsAllowedActivity2;
  }

  public void setDetailsAllowedActivity3(String sDetailsAllowedActivity3) throws IllegalUserDataException {
    m_sDetailsAllowedActivity3 = sDetailsAllowedActivity3;
  }

  public String getDetailsAllowedActivity3() {
    return m_sDetailsAllowedActivity3;
  }

  public void setDetailsAllowedActivity4(String sDetailsAllowedActivity4) throws IllegalUserDataException {
    m_sDetailsAllowedActivity4 = sDetailsAllowedActivity4;
  }

  public String getDetailsAllowedActivity4() {
    return m_sDetailsAllowedActivity4;
  }

  public void setDetailsAuxStoragePool(String sDetailsAuxStoragePool) throws IllegalUserDataException {
    m_sDetailsAuxStoragePool = sDetailsAuxStoragePool;
  }

  public String getDetailsAuxStoragePool() {
    return m_sDetailsAuxStoragePool;
  }

  public void setDetailsMediaPreference(String sDetailsMediaPreference) throws IllegalUserDataException {
    m_sDetailsMediaPreference = sDetailsMediaPreference;
  }

  public String getDetailsMediaPreference() {
    return m_sDetailsMediaPreference;
  }

  public void setKeepInMemory(String sKeepInMemory) throws IllegalUserDataException {
    m_sKeepInMemory = sKeepInMemory;
  }

  public String getKeepInMemory() {
    return m_sKeepInMemory;
  }

  public void setDetailsLevelID(String sDetailsLevelID) throws IllegalUserDataException {
    m_sDetailsLevelID = sDetailsLevelID;
  }

  public String getDetailsLevelID() {
    return m_sDetailsLevelID;
  }

  public void setDetailsDistributed(String sDetailsDistributed) throws IllegalUserDataException {
    m_sDetailsDistributed = sDetailsDistributed;
  }

  public String getDetailsDistributed() {
    return m_sDetailsDistributed;
  }

  // access path page

  public void setAccessPathCurrentSize(String sAccessPathCurrentSize) throws IllegalUserDataException {
    m_sAccessPathCurrentSize = sAccessPathCurrentSize;
  }

  public String getAccessPathCurrentSize() {
    return m_sAccessPathCurrentSize;
  }

  public ValueDescriptor[] getAccessPathMaxSizeList() {
    return m_vdAccessPathMaxSize;
  }

  /**
   * Holds gbString, tbString, or the UNKNOWN text when getTheData() does not recognise the column
   * 90 code.
   */
  public void setAccessPathMaxSize(String sAccessPathMaxSize) throws IllegalUserDataException {
    m_sAccessPathMaxSize = sAccessPathMaxSize;
  }

  public String getAccessPathMaxSize() {
    return m_sAccessPathMaxSize;
  }

  public void setAccessPathMaxKeyLength(String sAccessPathMaxKeyLength) throws IllegalUserDataException {
    m_sAccessPathMaxKeyLength = sAccessPathMaxKeyLength;
  }

  public String getAccessPathMaxKeyLength() {
    return m_sAccessPathMaxKeyLength;
  }

  public void setAccessPathValid(String sAccessPathValid) throws IllegalUserDataException {
    m_sAccessPathValid = sAccessPathValid;
  }

  public String getAccessPathValid() {
    return m_sAccessPathValid;
  }

  public void setAccessPathImplicitSharing(String sAccessPathImplicitSharing) throws IllegalUserDataException {
    m_sAccessPathImplicitSharing = sAccessPathImplicitSharing;
  }

  public String getAccessPathImplicitSharing() {
    return m_sAccessPathImplicitSharing;
  }

  public void setAccessPathHeld(String sAccessPathHeld) throws IllegalUserDataException {
    m_sAccessPathHeld = sAccessPathHeld;
  }

  public String getAccessPathHeld() {
    return m_sAccessPathHeld;
  }

  public void setAccessPathJournaled(String sAccessPathJournaled) throws IllegalUserDataException {
    m_sAccessPathJournaled = sAccessPathJournaled;
  }

  public String getAccessPathJournaled() {
    return m_sAccessPathJournaled;
  }

  public ValueDescriptor[] getAccessPathMaintenanceList() {
    return m_vdAccessPathMaintenance;
  }

  /**
   * The maintenance element is made read-only in manipulateControls() and is also disabled for EV
   * access paths.
   */
  public void setAccessPathMaintenance(String sAccessPathMaintenance) throws IllegalUserDataException {
    m_sAccessPathMaintenance = sAccessPathMaintenance;
  }

  public String getAccessPathMaintenance() {
    return m_sAccessPathMaintenance;
  }

  public ValueDescriptor[] getAccessPathRecoveryList() {
    return m_vdAccessPathRecovery;
  }

  public void setAccessPathRecovery(String sAccessPathRecovery) throws IllegalUserDataException {
    m_sAccessPathRecovery = sAccessPathRecovery;
  }

  public String getAccessPathRecovery() {
    return m_sAccessPathRecovery;
  }

  public void setAccessPathForceIndexChanges(boolean bAccessPathForceIndexChanges) throws IllegalUserDataException {
    m_bAccessPathForceIndexChanges = bAccessPathForceIndexChanges;
  }

  public boolean isAccessPathForceIndexChanges() {
    return m_bAccessPathForceIndexChanges;
  }

  public void setAccessPathLastBuild(String sAccessPathLastBuild) throws IllegalUserDataException {
    m_sAccessPathLastBuild = sAccessPathLastBuild;
  }

  public String getAccessPathLastBuild() {
    return m_sAccessPathLastBuild;
  }

  public void setAccessPathEstimatedRebuildTime(String sAccessPathEstimatedRebuildTime) throws IllegalUserDataException {
    m_sAccessPathEstimatedRebuildTime = sAccessPathEstimatedRebuildTime;
  }

  public String getAccessPathEstimatedRebuildTime() {
    return m_sAccessPathEstimatedRebuildTime;
  }

  public void setAccessPathLogicalPageSize(String sAccessPathLogicalPageSize) throws IllegalUserDataException {
    m_sAccessPathLogicalPageSize = sAccessPathLogicalPageSize;
  }

  public String getAccessPathLogicalPageSize() {
    return m_sAccessPathLogicalPageSize;
  }

  public void setAccessPathIndexLogicalReads(String sAccessPathIndexLogicalReads) throws IllegalUserDataException {
    m_sAccessPathIndexLogicalReads = sAccessPathIndexLogicalReads;
  }

  public String getAccessPathIndexLogicalReads() {
    return m_sAccessPathIndexLogicalReads;
  }

  public void setAccessPathDelayedMaintKeys(String sAccessPathDelayedMaintKeys) throws IllegalUserDataException {
    m_sAccessPathDelayedMaintKeys = sAccessPathDelayedMaintKeys;
  }

  public String getAccessPathDelayedMaintKeys() {
    return m_sAccessPathDelayedMaintKeys;
  }

  public void setAccessPathUniquePartialKeyValue1(String sAccessPathUniquePartialKeyValue1) throws IllegalUserDataException {
    m_sAccessPathUniquePartialKeyValue1 = sAccessPathUniquePartialKeyValue1;
  }

  public String getAccessPathUniquePartialKeyValue1() {
    return m_sAccessPathUniquePartialKeyValue1;
  }

  public void setAccessPathUniquePartialKeyValue2(String sAccessPathUniquePartialKeyValue2) throws IllegalUserDataException {
    m_sAccessPathUniquePartialKeyValue2 = sAccessPathUniquePartialKeyValue2;
  }

  public String getAccessPathUniquePartialKeyValue2() {
    return m_sAccessPathUniquePartialKeyValue2;
  }

  public void setAccessPathUniquePartialKeyValue3(String sAccessPathUniquePartialKeyValue3) throws IllegalUserDataException {
    m_sAccessPathUniquePartialKeyValue3 = sAccessPathUniquePartialKeyValue3;
  }

  public String getAccessPathUniquePartialKeyValue3() {
    return m_sAccessPathUniquePartialKeyValue3;
  }

  public void setAccessPathUniquePartialKeyValue4(String sAccessPathUniquePartialKeyValue4) throws IllegalUserDataException {
    m_sAccessPathUniquePartialKeyValue4 = sAccessPathUniquePartialKeyValue4;
  }

  public String getAccessPathUniquePartialKeyValue4() {
    return m_sAccessPathUniquePartialKeyValue4;
  }

  // activity page

  public void setActivityInsertOperations(String sActivityInsertOperations) throws IllegalUserDataException {
    m_sActivityInsertOperations = sActivityInsertOperations;
  }

  public String getActivityInsertOperations() {
    return m_sActivityInsertOperations;
  }

  public void setActivityUpdateOperations(String sActivityUpdateOperations) throws IllegalUserDataException {
    m_sActivityUpdateOperations = sActivityUpdateOperations;
  }

  public String getActivityUpdateOperations() {
    return m_sActivityUpdateOperations;
  }

  public void setActivityDeleteOperations(String sActivityDeleteOperations) throws IllegalUserDataException {
    m_sActivityDeleteOperations = sActivityDeleteOperations;
  }

  public String getActivityDeleteOperations() {
    return m_sActivityDeleteOperations;
  }

  public void setAcivityLogicalReads(String sAcivityLogicalReads) throws IllegalUserDataException {
    m_sAcivityLogicalReads = sAcivityLogicalReads;
  }

  public String getAcivityLogicalReads() {
    return m_sAcivityLogicalReads;
  }

  public void setActivityPhysicalReads(String sActivityPhysicalReads) throws IllegalUserDataException {
    m_sActivityPhysicalReads = sActivityPhysicalReads;
  }

  public String getActivityPhysicalReads() {
    return m_sActivityPhysicalReads;
  }

  public void setActivitySequentialReads(String sActivitySequentialReads) throws IllegalUserDataException {
    m_sActivitySequentialReads = sActivitySequentialReads;
  }

  public String getActivitySequentialReads() {
    return m_sActivitySequentialReads;
  }

  public void setActivityRandomReads(String sActivityRandomReads) throws IllegalUserDataException {
    m_sActivityRandomReads = sActivityRandomReads;
  }

  public String getActivityRandomReads() {
    return m_sActivityRandomReads;
  }

  public void setActivityClearOperations(String sActivityClearOperations) throws IllegalUserDataException {
    m_sActivityClearOperations = sActivityClearOperations;
  }

  public String getActivityClearOperations() {
    return m_sActivityClearOperations;
  }

  public void setActivityIndexBuildsRebuilds(String sActivityIndexBuildsRebuilds) throws IllegalUserDataException {
    m_sActivityIndexBuildsRebuilds = sActivityIndexBuildsRebuilds;
  }

  public String getActivityIndexBuildsRebuilds() {
    return m_sActivityIndexBuildsRebuilds;
  }

  public void setActivityReorganizeOperations(String sActivityReorganizeOperations) throws IllegalUserDataException {
    m_sActivityReorganizeOperations = sActivityReorganizeOperations;
  }

  public String getActivityReorganizeOperations() {
    return m_sActivityReorganizeOperations;
  }

  public void setActivityFullOpens(String sActivityFullOpens) throws IllegalUserDataException {
    m_sActivityFullOpens = sActivityFullOpens;
  }

  public String getActivityFullOpens() {
    return m_sActivityFullOpens;
  }

  public void setActivityFullCloses(String sActivityFullCloses) throws IllegalUserDataException {
    m_sActivityFullCloses = sActivityFullCloses;
  }

  public String getActivityFullCloses() {
    return m_sActivityFullCloses;
  }

  public void setActivityRowsRejectedByKeySelection(String sActivityRowsRejectedByKeySelection) throws IllegalUserDataException {
    m_sActivityRowsRejectedByKeySelection = sActivityRowsRejectedByKeySelection;
  }

  public String getActivityRowsRejectedByKeySelection() {
    return m_sActivityRowsRejectedByKeySelection;
  }

  public void setActivityRowsRejectedByNonKeySelection(String sActivityRowsRejectedByNonKeySelection) throws IllegalUserDataException {
    m_sActivityRowsRejectedByNonKeySelection = sActivityRowsRejectedByNonKeySelection;
  }

  public String getActivityRowsRejectedByNonKeySelection() {
    return m_sActivityRowsRejectedByNonKeySelection;
  }

  public void setActivityRowsRejectGroupHavingSelection(String sActivityRowsRejectGroupHavingSelection) throws IllegalUserDataException {
    m_sActivityRowsRejectGroupHavingSelection = sActivityRowsRejectGroupHavingSelection;
  }

  public String getActivityRowsRejectGroupHavingSelection() {
    return m_sActivityRowsRejectGroupHavingSelection;
  }

  public void setActivityValidIndexes(String sActivityValidIndexes) throws IllegalUserDataException {
    m_sActivityValidIndexes = sActivityValidIndexes;
  }

  public String getActivityValidIndexes() {
    return m_sActivityValidIndexes;
  }

  public void setActivityDistinctInvalidIndexes(String sActivityDistinctInvalidIndexes) throws IllegalUserDataException {
    m_sActivityDistinctInvalidIndexes = sActivityDistinctInvalidIndexes;
  }

  public String getActivityDistinctInvalidIndexes() {
    return m_sActivityDistinctInvalidIndexes;
  }

  /**
   * The stored text is what manipulateControls() checks against "0" and "1" to hide the partition
   * selectors.
   */
  public void setNumberOfPartitions(String sNumberOfPartitions) throws IllegalUserDataException {
    m_sNumberOfPartitions = sNumberOfPartitions;
  }

  public String getNumberOfPartitions() {
    return m_sNumberOfPartitions;
  }

  public String getDetailsMaxPartitions() {
    return m_sDetailsMaxPartitions;
  }

  /**
   * Holds either the NO_MAXIMUM text or a number; checkForUpdates() turns NO_MAXIMUM into *NOMAX.
   */
  public void setDetailsMaxPartitions(String sDetailsMaxPartitions) throws IllegalUserDataException {
    m_sDetailsMaxPartitions = sDetailsMaxPartitions;
  }

  public ValueDescriptor[] getDetailsMaxPartitionsList() {
    return m_vdDetailsMaxPartitions;
  }

  public void setDetailsFormatLevelIdentifier(String sDetailsFormatLevelIdentifier) throws IllegalUserDataException {
    m_sDetailsFormatLevelIdentifier = sDetailsFormatLevelIdentifier;
  }

  public String getDetailsFormatLevelIdentifier() {
    return m_sDetailsFormatLevelIdentifier;
  }

  public void setDetailsDecfloatRoundingMode(String sDetailsDecfloatRoundingMode) throws IllegalUserDataException {
    m_sDetailsDecfloatRoundingMode = sDetailsDecfloatRoundingMode;
  }

  public String getDetailsDecfloatRoundingMode() {
    return m_sDetailsDecfloatRoundingMode;
  }

  public void setDetailsDecfloatWarningMode(String sDetailsDecfloatWarningMode) {
    m_sDetailsDecfloatWarningMode = sDetailsDecfloatWarningMode;
  }

  public String getDetailsDecfloatWarningMode() {
    return m_sDetailsDecfloatWarningMode;
  }

  public void setAccessPathOverFlowValues(String sAccessPathOverFlowValues) throws IllegalUserDataException {
    m_sAccessPathOverFlowValues = sAccessPathOverFlowValues;
  }

  public String getAccessPathOverFlowValues() {
    return m_sAccessPathOverFlowValues;
  }

  public void setAccessPathUniqueSingleKeyValues(String sAccessPathUniqueSingleKeyValues) throws IllegalUserDataException {
    m_sAccessPathUniqueSingleKeyValues = sAccessPathUniqueSingleKeyValues;
  }

  public String getAccessPathUniqueSingleKeyValues() {
    return m_sAccessPathUniqueSingleKeyValues;
  }

  public void setAccessPathKeyCodeSize(String sAccessPathKeyCodeSize) throws IllegalUserDataException {
    m_sAccessPathKeyCodeSize = sAccessPathKeyCodeSize;
  }

  public String getAccessPathKeyCodeSize() {
    return m_sAccessPathKeyCodeSize;
  }

  public void setAllocationContiguousStorage(boolean bAllocationContiguousStorage) throws IllegalUserDataException {
    m_bAllocationContiguousStorage = bAllocationContiguousStorage;
  }

  public boolean isAllocationContiguousStorage() {
    return m_bAllocationContiguousStorage;
  }

  public ValueDescriptor[] getAllocationPartitionNameList() {
    return m_vdAllocationPartitionName;
  }

  // The partition name is shared by all pages
  public void setAllocationPartitionName(String sAllocationPartitionName) throws IllegalUserDataException {
    m_sAllocationPartitionName = sAllocationPartitionName;

    // All four pages share one partition, so every partition setter writes the same value to all
    // four fields.
    m_sActivityPartitionName = m_sAllocationPartitionName;
    m_sGeneralPartitionName = m_sAllocationPartitionName;
    m_sUsagePartitionName = m_sAllocationPartitionName;
  }

  public String getAllocationPartitionName() {
    return m_sAllocationPartitionName;
  }

  public ValueDescriptor[] getUsagePartitionNameList() {
    return m_vdUsagePartitionName;
  }

  /**
   * The chained assignment gives the same result as setAllocationPartitionName(): all four fields
   * hold the same string afterwards, so the getter of any page returns the shared selection.
   */
  public void setUsagePartitionName(String sUsagePartitionName) throws IllegalUserDataException {
    m_sActivityPartitionName = m_sAllocationPartitionName = m_sGeneralPartitionName = m_sUsagePartitionName = sUsagePartitionName;
  }

  public String getUsagePartitionName() {
    return m_sUsagePartitionName;
  }

  public ValueDescriptor[] getActivityPartitionNameList() {
    return m_vdActivityPartitionName;
  }

  public void setActivityPartitionName(String sActivityPartitionName) throws IllegalUserDataException {
    m_sActivityPartitionName = m_sAllocationPartitionName = m_sGeneralPartitionName = m_sUsagePartitionName = sActivityPartitionName;
  }

  public String getActivityPartitionName() {
    return m_sActivityPartitionName;
  }

  public ValueDescriptor[] getGeneralPartitionNameList() {
    return m_vdGeneralPartitionName;
  }

  /**
   * taskCompleted() uses this setter to swap the previous and the new selections, relying on it to
   * update all four fields at once.
   */
  public void setGeneralPartitionName(String sGeneralPartitionName) throws IllegalUserDataException {
    m_sActivityPartitionName = m_sAllocationPartitionName = m_sGeneralPartitionName = m_sUsagePartitionName = sGeneralPartitionName;
  }

  public String getGeneralPartitionName() {
    return m_sGeneralPartitionName;
  }

  public void setDetailsCreatedBy(String sDetailsCreatedBy) throws IllegalUserDataException {
    m_sDetailsCreatedBy = sDetailsCreatedBy;
  }

  public String getDetailsCreatedBy() {
    return m_sDetailsCreatedBy;
  }

  public void setGeneralVolatile(String sGeneralVolatile) throws IllegalUserDataException {
    m_sGeneralVolatile = sGeneralVolatile;
  }

  public String getGeneralVolatile() {
    return m_sGeneralVolatile;
  }

  public void setAccessPathPageSize(String sAccessPathPageSize) throws IllegalUserDataException {
    m_sAccessPathPageSize = sAccessPathPageSize;
  }

  public String getAccessPathPageSize() {
    return m_sAccessPathPageSize;
  }

  // Resets the values and builds the choice lists
  @Override
  public void load() {
    // Only the usage and general fields are blanked here; the access path, allocation, activity
    // and details fields keep their earlier values until getTheData() overwrites them.
    m_sUsageCreateDate = "";
    m_sUsageLastUsed = "";
    m_sUsageDaysUsedCount = "";
    m_sUsageDateCountReset = "";
    m_sUsageLastChange = "";
    m_sUsageLastSourceChange = "";
    m_sUsageLastSave = "";
    m_sUsageLastRestore = "";
    m_sUsageExpirationDate = "";
    m_sUsageType = "";
    m_bUsageShareOpenDataPath = false;
    m_sUsagePartitionLevelIdentifier = "";

    m_sGeneralDescription = "";
    m_sGeneralDataSize = "";
    m_sGeneralVaryingLengthDataSize = "";
    m_sGeneralNumberOfRows = "";
    m_sGeneralDeletedRows = "";
    m_sGeneralRowsInVaryingLengthStorage = "";
    m_sGeneralMaxDeletedRowsAllow = "";
    m_bGeneralReuseDeletedRows = false;
    m_sGeneralType = "";

    // Rebuilt on every load with 1 and 4 inserted into the localized terabyte and gigabyte
    // formats, so the choice list, the loaded value and checkForUpdates() all compare against the
    // same text.
    tbString = String.format(Utils.mri("LENGTH_FORMAT_TERABYTES"), 1);
    gbString = String.format(Utils.mri("LENGTH_FORMAT_GIGABYTES"), 4);

    // Keys are fixed identifiers and display texts are localized; checkForUpdates() compares field
    // values with the display texts, not the keys.
    m_vdAccessPathMaxSize = new ValueDescriptor[2];
    m_vdAccessPathMaxSize[0] = new ValueDescriptor("MAX_SIZE_4GB", gbString);
    m_vdAccessPathMaxSize[1] = new ValueDescriptor("MAX_SIZE_1TB", tbString);

    // These display texts are the same localized strings getTheData() writes for the column 27
    // codes, so a loaded value matches one of the entries.
    m_vdAccessPathMaintenance = new ValueDescriptor[3];
    m_vdAccessPathMaintenance[0] = new ValueDescriptor("MAINTANANCE_DELAY", Utils.mri("DELAYED"));
    m_vdAccessPathMaintenance[1] = new ValueDescriptor("MAINTANANCE_REBUILD", Utils.mri("REBUILD"));
    m_vdAccessPathMaintenance[2] = new ValueDescriptor("MAINTANANCE_IMMEDIATE", Utils.mri("DO_NOT_WAIT"));

    // The three texts map in checkForUpdates() to RECOVER(*NO), RECOVER(*AFTIPL) and
    // RECOVER(*IPL).
    m_vdAccessPathRecovery = new ValueDescriptor[3];
    m_vdAccessPathRecovery[0] = new ValueDescriptor("ACCESSPATH_RECOVERY_NEXT_OPEN", Utils.mri("NEXT_OPEN"));
    m_vdAccessPathRecovery[1] = new ValueDescriptor("ACCESSPATH_RECOVERY_AFTER_IPL", Utils.mri("AFTER_IPL"));
    m_vdAccessPathRecovery[2] = new ValueDescriptor("ACCESSPATH_RECOVERY_DURING_IPL", Utils.mri("DURING_IPL"));

    // The row-wait and file-wait lists share the DO_NOT_WAIT text; a numeric wait typed instead is
    // kept as text.
    m_vdDetailsMaxRowWaitTime = new ValueDescriptor[2];
    m_vdDetailsMaxRowWaitTime[0] = new ValueDescriptor("MAX_ROW_WAIT_IMMED", Utils.mri("DO_NOT_WAIT"));
    m_vdDetailsMaxRowWaitTime[1] = new ValueDescriptor("MAX_ROW_WAIT_CLASS", Utils.mri("NO_MAXIMUM"));

    m_vdDetailsMaxWaitTime = new ValueDescriptor[2];
    m_vdDetailsMaxWaitTime[0] = new ValueDescriptor("MAX_FILE_WAIT_IMMED", Utils.mri("DO_NOT_WAIT"));
    m_vdDetailsMaxWaitTime[1] = new ValueDescriptor("MAX_FILE_WAIT_CLASS", Utils.mri("SPECIFIED_BY_CLASS"));

    // Only the NO_MAXIMUM choice is offered; any numeric limit has to be typed.
    m_vdDetailsMaxPartitions = new ValueDescriptor[1];
    m_vdDetailsMaxPartitions[0] = new ValueDescriptor("MAX_PARTITIONS", Utils.mri("NO_MAXIMUM"));

    m_vdAllocationRowsToForceWrite = new ValueDescriptor[1];
    // NONE is trimmed here as in the setters, so choosing this entry stores the same form the
    // setters produce.
    m_vdAllocationRowsToForceWrite[0] = new ValueDescriptor("ROWS_TO_FORCE_WRITE", Utils.mri("NONE").trim());

    m_vdGeneralMaxDeletedRowsAllow = new ValueDescriptor[1];
    m_vdGeneralMaxDeletedRowsAllow[0] = new ValueDescriptor("MAX_DELETED_ROWS_PERCENT", Utils.mri("NONE").trim());

  }

  /**
   * Runs the query for the given partition and copies the columns of its first row, addressed by
   * 1-based index, into every page's field, writing each editable value's backup right after its
   * setter. Setters are used instead of direct field writes, so the validating setters also run on
   * loaded data and can throw, which ends the load. The partition fields and m_backupPartitionName
   * come from column 1, the name actually returned, not from the argument.
   */
  public void getTheData(IdentifierOrSpecialValue partition) throws Exception {
    ResultSet rs = Utils.callQzdgdspf(m_dbObj.getSystemName(), partition, m_dbObj.getSystemSchema(),
        m_env);

    // The column count guards the optional columns 110 to 114, which older or narrower results do
    // not carry.
    final int colCount = rs.getMetaData().getColumnCount();

    // With no row the fields keep the blank values from load(), and manipulateControls() then sees
    // an empty partition count.
    if (rs.next() == false) {
      return;
    }

    // Stays empty when column 28 holds any text other than the four cases below.
    String qualName = "";
    // A nonzero column 9 marks a logical file, which decides between CHGLF/CHGLFM and CHGPF/CHGPFM
    // in checkForUpdates().
    m_LogicalFileType = !rs.getString(9).trim().equals("0");

    // Column 28 names the object kind: TABLE takes the table's own display type, while INDEX, VIEW
    // and blank use fixed localized texts.
    if (rs.getString(28).trim().equals("TABLE")) {
      // This cast assumes a TABLE row always belongs to a Table object; any other DbObject type
      // would throw ClassCastException here.
      qualName = ((Table) m_dbObj).getDisplayType();
    }
    else if (rs.getString(28).trim().equals("INDEX")) {
      qualName = Utils.mri("INDEX");
    }
    else if (rs.getString(28).trim().equals("VIEW")) {
      qualName = Utils.mri("VIEW");
    }
    else if (rs.getString(28).trim().equals("")) {
      // This could be logical or physical:
      if (rs.getString(9).trim().equals("0")) {
        // With column 28 blank, column 9 decides between physical and logical file, the same test
        // that set m_LogicalFileType above.
        qualName = Utils.mri("PHYSICAL_FILE");
      }
      else {
        qualName = Utils.mri("LOGICAL_FILE");
      }
    }

    // All four calls store the same value, since each partition setter writes all four fields.
    setActivityPartitionName(rs.getString(1).trim());
    setAllocationPartitionName(rs.getString(1).trim());
    setGeneralPartitionName(rs.getString(1).trim());
    setUsagePartitionName(rs.getString(1).trim());

    // need to backup it for the first time
    m_backupPartitionName = getActivityPartitionName();

    // More than one partition: build the partition choice lists once
    if (!rs.getString(78).trim().equals("0") && !rs.getString(78).trim().equals("1") &&
        (m_dbObj instanceof Table || (m_dbObj instanceof Index && ((Index) m_dbObj).getIndexSpanning() != null && ((Index) m_dbObj).getIndexSpanning().equals("NO"))) && m_members == null) {

      // Reached only when column 78 is neither "0" nor "1", the object is a Table or an Index
      // whose spanning value is "NO", and no member list is cached yet. The list's size fixes the
      // length of all four choice lists.
      m_members = Utils.getFileMemberList(m_dbObj, false, m_env);

      m_vdActivityPartitionName = new ValueDescriptor[m_members.size()];
      m_vdAllocationPartitionName = new ValueDescriptor[m_members.size()];
      m_vdGeneralPartitionName = new ValueDescriptor[m_members.size()];
      m_vdUsagePartitionName = new ValueDescriptor[m_members.size()];

      // Every partition entry uses the same icon.
      String iconPath = DbObject.getIconPath("HASHPARTITION", null);

      for (int idx = 0; idx < m_members.size(); idx++) {

        // Each list gets its own descriptor objects with fresh names from newDescriptorName(), but
        // the same member name and icon, so the four selectors offer identical entries.
        m_vdActivityPartitionName[idx] = new ValueDescriptor(newDescriptorName(), m_members.get(idx), iconPath);
        m_vdAllocationPartitionName[idx] = new ValueDescriptor(newDescriptorName(), m_members.get(idx), iconPath);
        m_vdGeneralPartitionName[idx] = new ValueDescriptor(newDescriptorName(), m_members.get(idx), iconPath);
        m_vdUsagePartitionName[idx] = new ValueDescriptor(newDescriptorName(), m_members.get(idx), iconPath);
      }
    }

    // GENERAL PAGE

    setGeneralType(qualName);

    // The backup is taken from the getter, so it holds the validated form that later comparisons
    // see.
    setGeneralDescription(rs.getString(6).trim());
    mBackupGeneralDescription = getGeneralDescription();

    // Column 34 value "0" is shown as the localized NONE text; the setter also accepts that text
    // and keeps it as NONE.
    setGeneralMaxDeletedRowsAllow((rs.getString(34).trim().equals("0")) ? Utils.mri("NONE") : rs.getString(34).trim());
    // The backup is the normalized value, so an untouched field compares equal even when column 34
    // held "0".
    mBackupGeneralMaxDeletedRowsAllow = getGeneralMaxDeletedRowsAllow();

    setGeneralNumberOfRows(rs.getString(11).trim());
    setGeneralDeletedRows(rs.getString(12).trim());

    // Column 111 is read only when the system is at V7R1M0 or later and the row has at least 110
    // columns; otherwise the field is left empty.
    if (m_env.atVRMOrHigher(Constants.V7R1M0) && colCount >= 110) {
      setGeneralRowsInVaryingLengthStorage(rs.getString(111).trim());
    }
    else {
      setGeneralRowsInVaryingLengthStorage("");
    }

    // Column 59 is a page count here: it is multiplied by 4096 before formatting, so 3 becomes
    // 12288 bytes shown with 2 decimals.
    setGeneralVaryingLengthDataSize(Utils.generateDisplaySize(new BigDecimal(rs.getString(59).trim()).multiply(new BigDecimal(4096)), 2));

    // Data size is column 13 times column 23; either column coming back null makes multiply throw,
    // which show() catches and reports before the dialog opens.
    setGeneralDataSize(Utils.generateDisplaySize(rs.getBigDecimal(13).multiply(rs.getBigDecimal(23)), 2));

    // Compared untrimmed: anything other than exactly "0" in column 101 means reuse is on.
    setGeneralReuseDeletedRows(!rs.getString(101).equals("0"));
    mBackupGeneralReuseDeletedRows = isGeneralReuseDeletedRows();

    // Only "1" shows YES; every other value, including blank, shows NO.
    setGeneralVolatile(rs.getString(105).trim().equals("1") ? Utils.mri("YES") : Utils.mri("NO"));

    // USAGE PAGE

    setUsageLastChange(rs.getString(16).trim().equals("") ? "" : formatDateTime(rs.getString(16).trim()));

    // Blank dates show the NONE text here, while last change and last used show empty text;
    // non-blank values go through formatDateTime().
    setUsageLastSave(rs.getString(17).trim().equals("") ? Utils.mri("NONE") : formatDateTime(rs.getString(17).trim()));
    setUsageLastRestore(rs.getString(18).trim().equals("") ? Utils.mri("NONE") : formatDateTime(rs.getString(18).trim()));
    setUsageExpirationDate(rs.getString(19).trim().equals("") ? Utils.mri("NONE") : formatDateTime(rs.getString(19).trim()));
    setUsageDaysUsedCount(rs.getString(20).trim());
    setUsageLastUsed(rs.getString(21).trim().equals("") ? "" : formatDateTime(rs.getString(21).trim()));

    // Column 5 is shown as it comes back, not through formatDateTime().
    setUsageLastSourceChange(rs.getString(5).trim().equals("") ? Utils.mri("NONE") : rs.getString(5).trim());

    setUsageDateCountReset(rs.getString(22).trim().equals("") ? Utils.mri("NONE") : formatDateTime(rs.getString(22).trim()));

    // Column 4 is used twice: formatted as the creation date and raw as the partition level
    // identifier.
    setUsageCreateDate(formatDateTime(rs.getString(4).trim()));
    setUsagePartitionLevelIdentifier(rs.getString(4).trim());

    // Compared untrimmed, like column 101: only exactly "0" turns sharing off.
    setUsageShareOpenDataPath(!rs.getString(10).equals("0"));
    mBackupUsageShareOpenDataPath = isUsageShareOpenDataPath();

    setUsageType(qualName);

    // ACCESS PATH PAGE

    setAccessPathCurrentSize(Utils.generateDisplaySize(rs.getBigDecimal(14).multiply(rs.getBigDecimal(24)), 2));

    setAccessPathMaxKeyLength(rs.getString(88).trim());
    // getDisplayPageSize() gets column 107 and whether the object is an Index;
    // manipulateControls() hides the page size row when the result is the NOT_APPLICABLE text.
    setAccessPathPageSize(Index.getDisplayPageSize(rs.getString(107).trim(), m_dbObj instanceof Index));

    // Column 73 is read the opposite way from its neighbours: only "N" shows NO, and any other
    // value shows YES.
    setAccessPathValid((rs.getString(73).trim().equals("N")) ? Utils.mri("NO") : Utils.mri("YES"));
    setAccessPathImplicitSharing(rs.getString(72).trim().equals("1") ? Utils.mri("YES") : Utils.mri("NO"));
    setAccessPathHeld(rs.getString(74).trim().equals("1") ? Utils.mri("YES") : Utils.mri("NO"));
    // Anything but "0" in column 89 turns forced index changes on.
    setAccessPathForceIndexChanges(!rs.getString(89).trim().equals("0"));
    mBackupAccessPathForceIndexChanges = isAccessPathForceIndexChanges();
    setAccessPathEstimatedRebuildTime(rs.getString(69).trim());

    setAccessPathLastBuild((rs.getString(71).trim().equals("")) ? Utils.mri("NONE") : formatDateTime(rs.getString(71).trim()));
    setAccessPathLogicalPageSize(rs.getString(68).trim());

    setAccessPathIndexLogicalReads(rs.getString(60).trim());
    setAccessPathDelayedMaintKeys(rs.getString(67).trim());
    setAccessPathUniquePartialKeyValue1(rs.getString(62).trim());
    setAccessPathUniquePartialKeyValue2(rs.getString(63).trim());
    setAccessPathUniquePartialKeyValue3(rs.getString(64).trim());
    setAccessPathUniquePartialKeyValue4(rs.getString(65).trim());

    setAccessPathOverFlowValues(rs.getString(66).trim());
    setAccessPathKeyCodeSize(rs.getString(70).trim());
    // Column 62 feeds both this value and the first partial-key value; manipulateControls() shows
    // only one of them, depending on whether the type is EV.
    setAccessPathUniqueSingleKeyValues(rs.getString(62).trim());

    // The value "EV" drives which access path fields are shown and enabled in
    // manipulateControls().
    m_accessPathType = rs.getString(104).trim(); // get access path type to see if it is an encoded vector index. if so, a
                                                 // few fields are n/a for them.

    if (rs.getString(90).trim().equals("0")) {
      // Codes "0" and "1" become the same gbString and tbString texts as the choice list, so an
      // unchanged selection equals its backup.
      setAccessPathMaxSize(gbString);
    }
    else if (rs.getString(90).trim().equals("1")) {
      setAccessPathMaxSize(tbString);
    }
    else {
      // Set some value even if we don't recognize it:
      setAccessPathMaxSize(Utils.mri("UNKNOWN"));
    }
    mBackupAccessPathMaxSize = getAccessPathMaxSize();

    // A column 99 code other than 0, 1 or 2 leaves the journaled field with its earlier content,
    // since load() does not reset it.
    if (rs.getString(99).trim().equals("0")) {
      setAccessPathJournaled(Utils.mri("NO"));
    }
    else if (rs.getString(99).trim().equals("1")) {
      setAccessPathJournaled(Utils.mri("YES"));
    }
    else if (rs.getString(99).trim().equals("2")) {
      setAccessPathJournaled(Utils.mri("SYSTEM_MANAGED"));
    }

    // Codes 0, 1 and 2 map to the three maintenance choice texts; checkForUpdates() writes no
    // MAINT keyword for the UNKNOWN text.
    if (rs.getString(27).trim().equals("0")) {
      setAccessPathMaintenance(Utils.mri("DO_NOT_WAIT"));
    }
    else if (rs.getString(27).trim().equals("1")) {
      setAccessPathMaintenance(Utils.mri("DELAYED"));
    }
    else if (rs.getString(27).trim().equals("2")) {
      setAccessPathMaintenance(Utils.mri("REBUILD"));
    }
    else {
      setAccessPathMaintenance(Utils.mri("UNKNOWN"));
    }
    mBackupAccessPathMaintenance = getAccessPathMaintenance();

    // Codes A, S and N map to the three recovery choice texts; checkForUpdates() writes no RECOVER
    // keyword for the UNKNOWN text.
    if (rs.getString(82).trim().equals("A")) {
      setAccessPathRecovery(Utils.mri("AFTER_IPL"));
    }
    else if (rs.getString(82).trim().equals("S")) {
      setAccessPathRecovery(Utils.mri("DURING_IPL"));
    }
    else if (rs.getString(82).trim().equals("N")) {
      setAccessPathRecovery(Utils.mri("NEXT_OPEN"));
    }
    else {
      setAccessPathRecovery(Utils.mri("UNKNOWN"));
    }
    mBackupAccessPathRecovery = getAccessPathRecovery();

    // ALLOCATION PAGE

    setAllocationInitialNumbOfRows(rs.getDouble(35));
    mBackupAllocationInitialNumbOfRows = getAllocationInitialNumbOfRows();

    setAllocationIncrementNumbOfRows(rs.getDouble(36));
    mBackupAllocationIncrementNumbOfRows = getAllocationIncrementNumbOfRows();

    // No-max is true only when column 35 is exactly "0" as an untrimmed string; a padded " 0"
    // would read as a fixed initial size.
    setAllocationNoMaxRows(rs.getString(35).equals("0"));
    mBackupAllocationNoMaxRows = isAllocationNoMaxRows();

    // Current increments and row capacity are display only and have no backups.
    setAllocationCurrentNumberOfIncrements(rs.getString(38).trim());
    setAllocationRowCapacity(rs.getString(39).trim());
    // A "0" is passed as the NONE text, and the setter also normalizes "0" itself, so both routes
    // store the trimmed NONE text.
    setAllocationRowsToForceWrite(rs.getString(33).trim().equals("0") ? Utils.mri("NONE") : rs.getString(33).trim());
    mBackupAllocationRowsToForceWrite = getAllocationRowsToForceWrite();

    // The third SIZE value; like the other two it is compared with its backup as a double.
    setAllocationMaxNumbOfIncrements(rs.getDouble(37));
    mBackupAllocationMaxNumbOfIncrements = getAllocationMaxNumbOfIncrements();

    // Kept in a field as well as decoded into the two checkboxes below.
    m_allocateValue = rs.getString(100).trim();

    if (m_allocateValue.equals("DN")) {
      setAllocationAllocateStorage(false);
      setAllocationContiguousStorage(false);
    }
    else if (m_allocateValue.equals("IC")) {
      setAllocationAllocateStorage(true);
      setAllocationContiguousStorage(true);
    }
    else if (m_allocateValue.equals("IN")) {
      setAllocationAllocateStorage(true);
      setAllocationContiguousStorage(false);
    }
    // Only the allocate flag has a backup; the contiguous flag is displayed but never compared in
    // checkForUpdates().
    mBackupAllocationAllocateStorage = isAllocationAllocateStorage();

    // ACTIVITY PAGE

    setActivityInsertOperations(rs.getString(45).trim());
    setActivityUpdateOperations(rs.getString(46).trim());
    setActivityDeleteOperations(rs.getString(47).trim());

    setAcivityLogicalReads(rs.getString(52).trim());
    setActivityPhysicalReads(rs.getString(53).trim());

    // Sequential and random reads come from columns 112 and 113 under the same version and width
    // check as column 111.
    if (m_env.atVRMOrHigher(Constants.V7R1M0) && colCount >= 110) {
      setActivitySequentialReads(rs.getString(112).trim());
      setActivityRandomReads(rs.getString(113).trim());
    }
    else {
      setActivitySequentialReads("");
      setActivityRandomReads("");
    }

    setActivityClearOperations(rs.getString(48).trim());

    setActivityReorganizeOperations(rs.getString(50).trim());
    setActivityIndexBuildsRebuilds(rs.getString(51).trim());

    setActivityRowsRejectedByKeySelection(rs.getString(54).trim());
    setActivityRowsRejectedByNonKeySelection(rs.getString(55).trim());
    setActivityRowsRejectGroupHavingSelection(rs.getString(56).trim());

    setActivityValidIndexes(rs.getString(57).trim());
    setActivityDistinctInvalidIndexes(rs.getString(58).trim());

    setActivityFullOpens(rs.getString(43).trim());
    setActivityFullCloses(rs.getString(44).trim());

    // DETAIL PAGE

    setDetailsLanguageID(Utils.mri(rs.getString(85).trim()));

    // Only "1" in column 110 shows the solid-state text; any other value shows ANY.
    if (m_env.atVRMOrHigher(Constants.V7R1M0) && colCount >= 110) {
      setDetailsMediaPreference(rs.getString(110).trim().equals("1") ?
      Utils.mri("SOLID_STATE_DRIVE") : Utils.mri("ANY"));
    }
    else {
      setDetailsMediaPreference("");
    }

    // The keep-in-memory column 114 needs at least 114 columns, a stricter check than the 110 used
    // for the other V7R1M0 fields.
    if (m_env.atVRMOrHigher(Constants.V7R1M0) && colCount >= 114) {
      // Only "1" in column 114 shows YES.
      setKeepInMemory(rs.getString(114).trim().equals("1") ? Utils.mri("YES") : Utils.mri("NO"));
    }
    else {
      setKeepInMemory(Utils.mri("UNKNOWN"));
    }

    // An auxiliary storage pool value of "0" is shown as pool "1".
    setDetailsAuxStoragePool((rs.getString(83).trim().equals("0")) ? "1" : rs.getString(83).trim());
    // Anything but "0" in column 87 turns level checking on.
    setDetailsFormatLevelCheck(!rs.getString(87).trim().equals("0"));
    mBackupDetailsFormatLevelCheck = isDetailsFormatLevelCheck();

    // Passes through the validating setter, as the general description does.
    setDetailsDescription(rs.getString(81).trim());
    mBackupDetailsDescription = getDetailsDescription();

    // Taken from the object rather than from the row.
    setDetailsSystemName(m_dbObj.getSystemName().toDisplay());

    // Column 80 is formatted as the creation date here and stored raw as the level ID two lines
    // below.
    setDetailsCreationDate((rs.getString(80).trim().equals("")) ? Utils.mri("NONE") : formatDateTime(rs.getString(80).trim()));
    // Stored untrimmed, unlike most columns.
    setDetailsCreatedBy(rs.getString(106));

    setDetailsLevelID(rs.getString(80).trim());

    setDetailsLastUsed((rs.getString(103).trim().equals("")) ? Utils.mri("NONE") : formatDateTime(rs.getString(103).trim()));
    // Column 78 is also what decided above whether the partition lists are built.
    setNumberOfPartitions(rs.getString(78).trim());
    // "0" means no maximum; any other value is kept as returned, without trimming.
    setDetailsMaxPartitions((rs.getString(75).trim().equals("0")) ? Utils.mri("NO_MAXIMUM") : rs.getString(75));
    mBackupDetailsMaxPartitions = getDetailsMaxPartitions();

    setDetailsMaxRowLength(rs.getString(84).trim());

    // "Y" shows the localized operation name; any other value leaves that slot empty.
    setDetailsAllowedActivity1(rs.getString(29).trim().equals("Y") ? Utils.mri("READ") : "");
    setDetailsAllowedActivity2(rs.getString(31).trim().equals("Y") ? Utils.mri("UPDATE") : "");
    setDetailsAllowedActivity3(rs.getString(30).trim().equals("Y") ? Utils.mri("WRITE") : "");
    setDetailsAllowedActivity4(rs.getString(32).trim().equals("Y") ? Utils.mri("DELETE") : "");

    // Column 76: "0" becomes DO_NOT_WAIT, "-1" becomes SPECIFIED_BY_CLASS, and any other value is
    // shown as the number.
    if (rs.getString(76).trim().equals("0")) {
      setDetailsMaxWaitTime(Utils.mri("DO_NOT_WAIT"));
    }
    else if (rs.getString(76).trim().equals("-1")) {
      setDetailsMaxWaitTime(Utils.mri("SPECIFIED_BY_CLASS"));
    }
    else {
      setDetailsMaxWaitTime(rs.getString(76).trim());
    }
    mBackupDetailsMaxWaitTime = getDetailsMaxWaitTime();

    // Column 79 uses different codes from column 76: "-2" becomes NO_MAXIMUM and "-1" becomes
    // DO_NOT_WAIT.
    if (rs.getString(79).trim().equals("-2")) {
      setDetailsMaxRowWaitTime(Utils.mri("NO_MAXIMUM"));
    }
    else if (rs.getString(79).trim().equals("-1")) {
      setDetailsMaxRowWaitTime(Utils.mri("DO_NOT_WAIT"));
    }
    else {
      setDetailsMaxRowWaitTime(rs.getString(79).trim());
    }
    mBackupDetailsMaxRowWaitTime = getDetailsMaxRowWaitTime();

    // Codes 0, 2 and 4 become localized texts; any other code is shown as it stands.
    if (rs.getString(86).trim().equals("0")) {
      setDetailsSortSequence(Utils.mri("NO_SORT_SEQ"));
    }
    else if (rs.getString(86).trim().equals("2")) {
      setDetailsSortSequence(Utils.mri("BY_HEX_VALUE"));
    }
    else if (rs.getString(86).trim().equals("4")) {
      setDetailsSortSequence(Utils.mri("BY_TABLE"));
    }
    else {
      setDetailsSortSequence(rs.getString(86).trim());
    }

    // Both decfloat columns are read only at V6R1M0 or later; below that both fields are empty.
    if (m_env.atVRMOrHigher(Constants.V6R1M0)) {
      String tmpDecfloatRoundingMode = getDisplayDecfloatRoundingModeFromQdbrtvfd(rs.getString(108));
      setDetailsDecfloatRoundingMode(tmpDecfloatRoundingMode);
      // Compared untrimmed, because a single blank is itself the code for does not apply; unlisted
      // codes are shown raw.
      String warningMode = rs.getString(109);
      if (warningMode.equals("1")) {
        setDetailsDecfloatWarningMode(Utils.mri("DECFLOAT_WARNING_MODE_YES"));
      }
      else if (warningMode.equals("0")) {
        setDetailsDecfloatWarningMode(Utils.mri("DECFLOAT_WARNING_MODE_NO"));
      }
      else if (warningMode.equals(" ")) {
        setDetailsDecfloatWarningMode(Utils.mri("DECFLOAT_WARNING_MODE_DOES_NOT_APPLY"));
      }
      else {
        setDetailsDecfloatWarningMode(warningMode);
      }
    }
    else {
      setDetailsDecfloatRoundingMode("");
      setDetailsDecfloatWarningMode("");
    }

    setDetailsFormatLevelIdentifier(rs.getString(102).trim());
    // Only "Y" in column 91 shows YES.
    setDetailsDistributed(rs.getString(91).trim().equals("Y") ? Utils.mri("YES") : Utils.mri("NO"));

    return;
  }

  /**
   * Sets visibility, enablement and read-only state from the values just loaded. Several calls
   * only ever hide, such as the partition selectors and whole pages, so after a partition switch
   * something hidden earlier stays hidden; calls that pass a condition are re-evaluated each time.
   */
  public void manipulateControls() {
    // if only 1 or 0 partitions then don't display name
    if (getNumberOfPartitions().equals("0") || getNumberOfPartitions().equals("1")) {
      m_utm.setShown("DBF_Description_Allocation_Page.PartitionName", false);
      m_utm.setShown("DBF_Description_Activity_Page.PartitionName", false);
      m_utm.setShown("DBF_Description_General_Page.PartitionName", false);
      m_utm.setShown("DBF_Description_Usage_Page.PartitionName", false);
    }

    // Maintenance is made read-only here and, further down, also disabled for EV access paths.
    m_utm.setReadOnly("DBF_Description_Access_Path_Page.Maintenance", true);
    m_utm.setReadOnly("DBF_Description_Access_Path_Page.String9", true);

    // Some fields apply only to encoded vector indexes, others not to them
    m_utm.setShown("DBF_Description_Access_Path_Page.LogicalPageSize", m_accessPathType.equals("EV") == false);
    // These three rows are shown only for non-EV access paths.
    m_utm.setShown("DBF_Description_Access_Path_Page.IndexLogReads", m_accessPathType.equals("EV") == false);
    m_utm.setShown("DBF_Description_Access_Path_Page.DelayedMaintKeys", m_accessPathType.equals("EV") == false);

    // The partial-key group appears for non-EV types and the three values below only for EV, so
    // exactly one set is shown.
    m_utm.setShown("DBF_Description_Access_Path_Page.PartialKeyGroup", m_accessPathType.equals("EV") == false);
    m_utm.setShown("DBF_Description_Access_Path_Page.OverFlowValues", m_accessPathType.equals("EV"));
    m_utm.setShown("DBF_Description_Access_Path_Page.NumbUniqueKeyValues", m_accessPathType.equals("EV"));
    m_utm.setShown("DBF_Description_Access_Path_Page.KeyCodeSize", m_accessPathType.equals("EV"));

    m_utm.setEnabled("DBF_Description_Details_Page.LanguageID", false);
    // EV access paths keep their maximum size, forced changes and maintenance values but cannot
    // edit them.
    m_utm.setEnabled("DBF_Description_Access_Path_Page.MaximimSizeAccessPath", m_accessPathType.equals("EV") == false);
    m_utm.setEnabled("DBF_Description_Access_Path_Page.ForceIndexChanges", m_accessPathType.equals("EV") == false);
    m_utm.setEnabled("DBF_Description_Access_Path_Page.Maintenance", m_accessPathType.equals("EV") == false);

    // For an index, logical file or view the activity, allocation and general pages are hidden.
    if (getGeneralType().equals(Utils.mri("INDEX")) || getGeneralType().equals(Utils.mri("LOGICAL_FILE")) || getGeneralType().equals(Utils.mri("VIEW"))) {
      m_utm.setShown("DBF_Description_Activity_Page", false);
      m_utm.setShown("DBF_Description_Allocation_Page", false);
      m_utm.setShown("DBF_Description_General_Page", false);
    }

    // The access path page is hidden when there is no access path: generateDisplaySize writes a
    // size under 1 KB with the LENGTH_FORMAT_BYTES text, so a current size of 0 reads as this one.
    if (getAccessPathCurrentSize().equals(String.format(Utils.mri("LENGTH_FORMAT_BYTES"), 0))) {
      m_utm.setShown("DBF_Description_Access_Path_Page", false);
    }
    // Volatile and created-by rows are always shown.
    m_utm.setShown("DBF_Description_General_Page.VOLATILE", true);
    m_utm.setShown("DBF_Description_Details_Page.CREATED_BY", true);

    // The page size row appears only for non-EV access paths that report a real page size.
    m_utm.setShown("DBF_Description_Access_Path_Page.PageSizeAccessPath", m_accessPathType.equals("EV") == false && (m_sAccessPathPageSize.equals(Utils.mri("NOT_APPLICABLE")) == false));

    // Shown only on V7R1M0 or later, matching the version check that fills these fields in
    // getTheData().
    m_utm.setShown("DBF_Description_General_Page.ROWS_IN_VARYING_LENGTH_STORAGE", m_env.atVRMOrHigher(Constants.V7R1M0));
    m_utm.setShown("DBF_Description_Activity_Page.SEQUENTIAL_READS",
    m_env.atVRMOrHigher(Constants.V7R1M0));
    m_utm.setShown("DBF_Description_Activity_Page.RANDOM_READS",
    m_env.atVRMOrHigher(Constants.V7R1M0));
    // Media preference and keep-in-memory are hidden for views as well as on older versions.
    m_utm.setShown("DBF_Description_Details_Page.MEDIA_PREFERENCE", m_env.atVRMOrHigher(Constants.V7R1M0) && (m_dbObj instanceof View) == false);
    m_utm.setShown("DBF_Description_Details_Page.KEEP_IN_MEMORY", m_env.atVRMOrHigher(Constants.V7R1M0) && (m_dbObj instanceof View) == false);

    // Below V6R1M0 the rounding mode is empty text, so the group stays visible with blank values
    // there.
    if (getDetailsDecfloatRoundingMode().equals(Utils.mri("DECFLOAT_ROUNDING_MODE_DOES_NOT_APPLY"))) {
      m_utm.setShown("DBF_Description_Details_Page.DecfloatGroup", false);
    }

  }

  // Builds the change file and change member commands from the values
  // that differ from the loaded ones; a command is null if nothing changed.
  public void checkForUpdates() {
    // Both commands start with the FILE (and, for the member command, MBR) prefix; only the
    // keywords appended after that prefix count as changes.
    final StringBuilder cmd = new StringBuilder(250);
    // Member-level keywords, SHARE and the general TEXT, go into their own builder; everything
    // else goes into the file command.
    final StringBuilder cmdForMember = new StringBuilder(250);

    // Both commands use the same file type, picked from column 9 when the row was loaded.
    if (m_LogicalFileType) {
      cmd.append("CHGLF FILE(");
      cmdForMember.append("CHGLFM FILE(");
    }
    else {
      cmd.append("CHGPF FILE(");
      cmdForMember.append("CHGPFM FILE(");
    }
    // Schema and name are put through toClParameter(), and both builders name the same qualified
    // file.
    cmd.append(m_dbObj.getSystemSchema().toClParameter()).append("/").append(m_dbObj.getSystemName().toClParameter()).append(")");
    cmdForMember.append(m_dbObj.getSystemSchema().toClParameter()).append("/").append(m_dbObj.getSystemName().toClParameter()).append(") MBR(");
    // The member name is taken from the currently selected partition, so taskCompleted() switches
    // that name back to the previous partition before rebuilding this command.
    cmdForMember.append(getGeneralPartitionName()).append(")");

    // The prefix lengths are recorded so emptiness can be judged by length: a change only to
    // REUSEDLT gives a file command longer than its prefix and a member command equal to its
    // prefix, so m_changeFileMemberCMD becomes null.
    final int initCmdLength = cmd.length();
    final int initCmdForMemberLength = cmdForMember.length();

    // SHARE is written only when the flag differs from its backup, with *YES or *NO matching the
    // new state.
    if (isUsageShareOpenDataPath() != mBackupUsageShareOpenDataPath) {
      if (isUsageShareOpenDataPath()) {
        cmdForMember.append(" SHARE(*YES)");
      }
      else {
        cmdForMember.append(" SHARE(*NO)");
      }
    }
    // General description changes go on the member command as TEXT, while the details description
    // below goes on the file command.
    if (!getGeneralDescription().equals(mBackupGeneralDescription)) {
      // The trimmed text goes through formatLiteralValueForCommand() before it is placed between
      // the quotes.
      cmdForMember.append(" TEXT('").append(Utils.formatLiteralValueForCommand(getGeneralDescription().trim())).append("')");
    }

    // Example: an edit from NONE to 25 writes DLTPCT(25); an edit back to NONE writes
    // DLTPCT(*NONE).
    if (!getGeneralMaxDeletedRowsAllow().equals(mBackupGeneralMaxDeletedRowsAllow)) {
      cmd.append(" DLTPCT(");
      // NONE and "0" both become *NONE in the command; any other value is passed through as the
      // percent.
      if (getGeneralMaxDeletedRowsAllow().trim().equals(Utils.mri("NONE").trim()) || getGeneralMaxDeletedRowsAllow().trim().equals("0")) {
        cmd.append("*NONE");
      }
      else {
        cmd.append(getGeneralMaxDeletedRowsAllow().trim());
      }

      cmd.append(")");
    }
    // Only a change against the backup writes REUSEDLT, with *YES or *NO.
    if (isGeneralReuseDeletedRows() != mBackupGeneralReuseDeletedRows) {
      cmd.append(" REUSEDLT(");

      if (isGeneralReuseDeletedRows()) {
        cmd.append("*YES");
      }
      else {
        cmd.append("*NO");
      }
      cmd.append(")");
    }

    // Details page:

    if (!getDetailsDescription().equals(mBackupDetailsDescription)) {
      // Same quoting as the member TEXT keyword, but for the details description and on the file
      // command.
      cmd.append(" TEXT('").append(Utils.formatLiteralValueForCommand(getDetailsDescription().trim())).append("')");
    }

    // Compared untrimmed but written trimmed, so a typed " 32 " becomes MAXMBRS(32).
    if (!getDetailsMaxPartitions().equals(mBackupDetailsMaxPartitions)) {
      cmd.append(" MAXMBRS(");
      if (getDetailsMaxPartitions().equals(Utils.mri("NO_MAXIMUM"))) {
        cmd.append("*NOMAX");
      }
      else {
        cmd.append(getDetailsMaxPartitions().trim());
      }

      cmd.append(")");
    }

    // Example: choosing the class text gives WAITFILE(*CLS); typing 30 gives WAITFILE(30).
    if (!getDetailsMaxWaitTime().equals(mBackupDetailsMaxWaitTime)) {
      cmd.append(" WAITFILE(");
      if (getDetailsMaxWaitTime().equals(Utils.mri("DO_NOT_WAIT"))) {
        cmd.append("*IMMED");
      }
      else if (getDetailsMaxWaitTime().equals(Utils.mri("SPECIFIED_BY_CLASS")))
      {
        cmd.append("*CLS");
      }
      else {
        cmd.append(getDetailsMaxWaitTime().trim());
      }
      cmd.append(")");
    }

    // Example: the NO_MAXIMUM text gives WAITRCD(*NOMAX); typing 60 gives WAITRCD(60).
    if (!getDetailsMaxRowWaitTime().equals(mBackupDetailsMaxRowWaitTime)) {
      cmd.append(" WAITRCD(");
      if (getDetailsMaxRowWaitTime().equals(Utils.mri("NO_MAXIMUM"))) {
        cmd.append("*NOMAX");
      }
      else if (getDetailsMaxRowWaitTime().equals(Utils.mri("DO_NOT_WAIT"))) {
        cmd.append("*IMMED");
      }
      else {
        cmd.append(getDetailsMaxRowWaitTime().trim());
      }
      cmd.append(")");
    }

    // Only a change against the backup writes LVLCHK, with *YES or *NO.
    if (isDetailsFormatLevelCheck() != mBackupDetailsFormatLevelCheck) {
      cmd.append(" LVLCHK(");
      if (isDetailsFormatLevelCheck()) {
        cmd.append("*YES");
      }
      else {
        cmd.append("*NO");
      }
      cmd.append(")");
    }

    // Allocation page:

    if (isAllocationNoMaxRows() != mBackupAllocationNoMaxRows || getAllocationInitialNumbOfRows() != mBackupAllocationInitialNumbOfRows
        || getAllocationIncrementNumbOfRows() != mBackupAllocationIncrementNumbOfRows || getAllocationMaxNumbOfIncrements() != mBackupAllocationMaxNumbOfIncrements) {
      // Any change to the four allocation values rewrites the whole SIZE keyword; with no-max on,
      // the three numbers are ignored and SIZE(*NOMAX) with ALLOCATE(*NO) is written.
      if (isAllocationNoMaxRows()) {
        cmd.append(" SIZE(*NOMAX)");
        cmd.append(" ALLOCATE(*NO)");
      }
      else {
        // Example: values 1000, 100 and 3 produce SIZE(1000 100 3).
        cmd.append(" SIZE(");
        // The allocation values are held as doubles and truncated toward zero here, so 1000.9 is
        // written as 1000.
        cmd.append((new Double(getAllocationInitialNumbOfRows())).intValue() + " ");
        cmd.append((new Double(getAllocationIncrementNumbOfRows())).intValue() + " ");
        cmd.append((new Double(getAllocationMaxNumbOfIncrements())).intValue() + ")");
      }
    }

    // ALLOCATE is added here only while a size limit is in force, because the SIZE(*NOMAX) branch
    // above already appends ALLOCATE(*NO) and a second ALLOCATE would repeat the keyword.
    if (isAllocationNoMaxRows() == false && mBackupAllocationAllocateStorage != isAllocationAllocateStorage()) {
      if (isAllocationAllocateStorage()) {
        cmd.append(" ALLOCATE(*YES)");
      }
      else {
        cmd.append(" ALLOCATE(*NO)");
      }
    }

    // Example: typing 20 gives FRCRATIO(20); NONE or "0" gives FRCRATIO(*NONE).
    if (!getAllocationRowsToForceWrite().equals(mBackupAllocationRowsToForceWrite)) {
      cmd.append(" FRCRATIO(");

      if (getAllocationRowsToForceWrite().trim().equals(Utils.mri("NONE").trim()) || getAllocationRowsToForceWrite().trim().equals("0")) {
        cmd.append("*NONE");
      }
      else {
        cmd.append(getAllocationRowsToForceWrite().trim());
      }
      cmd.append(")");
    }

    // Access path page

    if (!getAccessPathMaxSize().equals(mBackupAccessPathMaxSize)) {
      // Only the two choice-list texts map to a keyword; a value such as the UNKNOWN text adds
      // nothing, and the command is discarded if nothing else changed.
      if (getAccessPathMaxSize().equals(gbString)) {
        cmd.append(" ACCPTHSIZ(*MAX4GB)");
      }
      else if (getAccessPathMaxSize().equals(tbString)) {
        cmd.append(" ACCPTHSIZ(*MAX1TB)");
      }
    }

    // The three choice texts map to *IMMED, *DLY and *REBLD; the UNKNOWN text adds nothing.
    if (!getAccessPathMaintenance().equals(mBackupAccessPathMaintenance)) {
      if (getAccessPathMaintenance().equals(Utils.mri("DO_NOT_WAIT"))) {
        cmd.append(" MAINT(*IMMED)");
      }
      else if (getAccessPathMaintenance().equals(Utils.mri("DELAYED"))) {
        cmd.append(" MAINT(*DLY)");
      }
      else if (getAccessPathMaintenance().equals(Utils.mri("REBUILD"))) {
        cmd.append(" MAINT(*REBLD)");
      }
    }

    // The recovery texts map to *AFTIPL, *IPL and *NO; the UNKNOWN text adds nothing.
    if (!getAccessPathRecovery().equals(mBackupAccessPathRecovery)) {
      if (getAccessPathRecovery().equals(Utils.mri("AFTER_IPL"))) {
        cmd.append(" RECOVER(*AFTIPL)");
      }
      else if (getAccessPathRecovery().equals(Utils.mri("DURING_IPL"))) {
        cmd.append(" RECOVER(*IPL)");
      }
      else if (getAccessPathRecovery().equals(Utils.mri("NEXT_OPEN"))) {
        cmd.append(" RECOVER(*NO)");
      }
    }

    // Only a change against the backup writes FRCACCPTH, with *YES or *NO.
    if (isAccessPathForceIndexChanges() != mBackupAccessPathForceIndexChanges) {
      cmd.append(" FRCACCPTH(");

      if (isAccessPathForceIndexChanges()) {
        cmd.append("*YES");
      }
      else {
        cmd.append("*NO");
      }
      cmd.append(")");
    }

    // Discard this command if nothing changed
    if (initCmdLength == cmd.length()) {
      // A null command tells actionPerformed() and taskCompleted() to skip running it.
      m_changeFileCMD = null;
    }
    else {
      m_changeFileCMD = cmd.toString();
    }

    // Discard this command if nothing changed
    if (initCmdForMemberLength == cmdForMember.length()) {
      m_changeFileMemberCMD = null;
    }
    else {
      m_changeFileMemberCMD = cmdForMember.toString();
    }
    return;
  }

  // Formats a date/time value whose first character is skipped; falls back to
  // a date only, and returns the input unchanged if neither parses.
  public String formatDateTime(String sDateTimeFromStq) {
    SimpleDateFormat sdtInfmt, sdtInfmtDate;
    Date dt;
    DateFormat df, tf;

    // The user's locale is used both to parse the digits and to format the result, so the output
    // follows that locale's short date and medium time styles.
    Locale userLocale = AcsEnvironment.getEnvironment().getLocale();

    // The full pattern expects twelve digits after the skipped first character; a two-digit year
    // is resolved by SimpleDateFormat relative to the current date.
    sdtInfmt = new SimpleDateFormat("yyMMddHHmmss", userLocale);
    dt = null;
    df = null;
    tf = null;

    try {
      // substring(1) skips the leading character, so "1240115093000" is read as 24-01-15 09:30:00;
      // the date-only pattern is tried when the full pattern does not parse.
      dt = sdtInfmt.parse(sDateTimeFromStq.substring(1));
    }
    catch (ParseException e) {
      try {
        // The date-only fallback reads six digits after the skipped character, so "1240115" gives
        // 24-01-15.
        sdtInfmtDate = new SimpleDateFormat("yyMMdd", userLocale);
        dt = sdtInfmtDate.parse(sDateTimeFromStq.substring(1));

        // A date-only value returns only the short date, with no time part.
        return (DateFormat.getDateInstance(DateFormat.SHORT, userLocale)).format(dt);
      }
      catch (ParseException e2) {
        Utils.logException("ERROR: Failed to format date/time value", e2);
        // If neither pattern parses, the raw value is returned unchanged so the field still shows
        // something.
        return (sDateTimeFromStq);
      }
    }

    // A full parse reaches here and returns the short date and the medium time joined by one
    // space.
    df = DateFormat.getDateInstance(DateFormat.SHORT, userLocale);

    tf = DateFormat.getTimeInstance(DateFormat.MEDIUM, userLocale);

    return (df.format(dt) + " " + tf.format(dt));
  }

  /**
   * Maps the rounding-mode codes "0" to "6" and a single blank to localized text; any other code
   * is logged and shown as half-even.
   */
  public String getDisplayDecfloatRoundingModeFromQdbrtvfd(String sDecfloatRoundingModeFromQdbrtvfd) {
    // Comparisons are exact and untrimmed: a single blank is its own code, and a padded code such
    // as "1 " falls through to the default.
    if (sDecfloatRoundingModeFromQdbrtvfd.equals("0")) {
      return Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_EVEN");
    }
    else if (sDecfloatRoundingModeFromQdbrtvfd.equals("1")) {
      return Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_UP");
    }
    else if (sDecfloatRoundingModeFromQdbrtvfd.equals("2")) {
      return Utils.mri("DECFLOAT_ROUNDING_MODE_DOWN");
    }
    else if (sDecfloatRoundingModeFromQdbrtvfd.equals("3")) {
      return Utils.mri("DECFLOAT_ROUNDING_MODE_CEILING");
    }
    else if (sDecfloatRoundingModeFromQdbrtvfd.equals("4")) {
      return Utils.mri("DECFLOAT_ROUNDING_MODE_FLOOR");
    }
    else if (sDecfloatRoundingModeFromQdbrtvfd.equals("5")) {
      return Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_DOWN");
    }
    else if (sDecfloatRoundingModeFromQdbrtvfd.equals("6")) {
      return Utils.mri("DECFLOAT_ROUNDING_MODE_UP");
    }
    else if (sDecfloatRoundingModeFromQdbrtvfd.equals(" ")) {
      return Utils.mri("DECFLOAT_ROUNDING_MODE_DOES_NOT_APPLY");
    }
    else {
      // Logged at fine level only; the caller still gets a displayable half-even text.
      AcsLogUtil.logFine("Invalid rounding mode: " + sDecfloatRoundingModeFromQdbrtvfd);
    }
    // Should not get here - if we do, choose a default
    return Utils.mri("DECFLOAT_ROUNDING_MODE_HALF_EVEN");
  }

}
