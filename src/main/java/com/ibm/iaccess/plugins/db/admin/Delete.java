/*
 * Shows a confirmation panel that lists database objects and, when the user completes it, drops
 * them one at a time in an order that respects dependencies. The list constructor sorts objects by
 * type so dependents such as functions, views, indexes and constraints come before the tables,
 * schemas and databases they rely on. load builds the table rows and the default
 * dependent-handling choice, which the panel reads and writes through the list and selection
 * accessors. actionPerformed walks the sorted list, asks type-specific confirmations, applies the
 * cascade or restrict choice, and records results in the directly and indirectly deleted lists.
 * For primary keys, unique keys and partitions, dependents are captured before each drop and read
 * again afterwards, so those that vanished are counted as indirectly deleted.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.CheckConstraint;
import com.ibm.iaccess.plugins.db.objects.ColumnMask;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.ForeignKey;
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.objects.GlobalVariable;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.objects.JournalReceiver;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextIndex;
import com.ibm.iaccess.plugins.db.objects.PrimaryKey;
import com.ibm.iaccess.plugins.db.objects.Procedure;
import com.ibm.iaccess.plugins.db.objects.RowPermission;
import com.ibm.iaccess.plugins.db.objects.SQLPackage;
import com.ibm.iaccess.plugins.db.objects.Sequence;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.iaccess.plugins.db.objects.UniqueKey;
import com.ibm.iaccess.plugins.db.objects.UserDefinedType;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.objects.XsrObject;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.sql.SQLException;
import java.text.MessageFormat;

/**Implements the confirmation panel for deleting objects
 * from the DB manager task tree.
 *
 * When an object is dropped with the cascade option, the dependents
 * dropped along with it are not tracked as indirectly deleted.
 */
@Copyright("Licensed Materials - Property of Example Corp.\n0000-XX0\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class Delete extends AuimlDataBean implements TaskActionListener {
  /**
   * Used both as the panel name given to UserTaskManager and as the element whose caption and icon
   * are set in show.
   */
  private static final String DIALOG_NAME = "Delete"; //$NON-NLS-1$
  /**
   * Element id of the confirmation list; show sets its caption from the object count.
   */
  private static final String TABLE = "DBF_DeleteObjectsConfirmTable"; //$NON-NLS-1$

  /**
   * Element id of the option group whose stored value arrives through
   * setDependentHandlingSelection and is compared against the two option ids below.
   */
  private static final String DEPENDENT_GRP = "DEPENDENT_HANDLING_GRP"; //$NON-NLS-1$
  private static final String CASCADE_OPTION = "DELETE_OPTION_CASCADE"; //$NON-NLS-1$
  private static final String RESTRICT_OPTION = "DELETE_OPTION_RESTRICT"; //$NON-NLS-1$
  private static final String HELP_BTN = "DBF_DeleteObjectsConfirmHelpButton"; //$NON-NLS-1$

  /**
   * Parent for the panel, and the owner of the error shown when show itself fails.
   */
  private UserTaskManager m_utmOfInvoker = null;
  /**
   * Chosen at the start of the COMPLETE action: the progress panel's UTM when more than one object
   * is deleted, otherwise this panel's own UTM. Every prompt raised during deletion is parented to
   * it, so it is null until then.
   */
  private UserTaskManager m_utmForMessages = null;
  /**
   * Exists only while a multi-object delete runs; cleanUp destroys it and sets it back to null.
   */
  private ProgressBar m_progressBar = null;
  /**
   * Set as soon as COMPLETE processing starts, even if every object is then skipped or fails.
   */
  private boolean m_bDeleteAttempted = false;
  /**
   * Stays true for the rest of the run once any object is dropped with cascade, and from then on
   * preDeleteProcessing records no dependents for later objects.
   */
  private boolean m_bDroppedWithCascadeOption = false;
  /**
   * Cleared when the user answers the unsaved-receiver prompt with result 5, so later receivers in
   * the same run are not asked again.
   */
  private boolean m_bPromptWhenJournalReceiverNotSaved = true;
  /**
   * Same as the unsaved flag, but for the prompt about receivers attached to a remote journal.
   */
  private boolean m_bPromptWhenJournalReceiverAttachedRemotely = true;
  private boolean m_bProcessIndirectDeletions = false;
  /**
   * The list constructor keeps the caller's list object, and sortDBList clears and rebuilds that
   * same object in deletion order.
   */
  private DbObjectList m_objectsToDelete = new DbObjectList();
  /**
   * Holds objects whose delete returned true, plus objects that failed with SQLSTATE 42704. Its
   * size is what show and getDeletedCount report.
   */
  private final DbObjectList m_objectsDeletedDirectly = new DbObjectList();
  /**
   * Filled only by postDeleteProcessing with dependents present before a non-cascade drop but
   * missing after it.
   */
  private final DbObjectList m_objectsDeletedIndirectly = new DbObjectList();
  /**
   * Snapshot for the current object only. It is reset to null at the top of each iteration so an
   * earlier object's snapshot is never compared.
   */
  private DbObjectList m_dependentsBeforeDelete = null;

  /**
   * One row of four cells per object, built by load. It starts empty so the row count is 0 before
   * load runs.
   */
  private ItemDescriptor[][] m_idList = new ItemDescriptor[0][0];
  private ColumnDescriptor[] m_cdListStructure = new ColumnDescriptor[0];
  /**
   * Stored from the panel but never consulted when deleting; every object in the list is
   * processed.
   */
  private int[] m_iListSelection = new int[0];
  /**
   * One-element array holding the chosen option id. load defaults it, and actionPerformed reads
   * element 0 after storeElement has pushed the panel value in.
   */
  private String[] m_sDependentHandlingSelection;

  public Delete(DBEnvironment env, UserTaskManager utm, DbObjectList objectsToDelete, boolean processIndirectDeletions) {
    m_env = env;
    m_utmOfInvoker = utm;
    m_objectsToDelete = objectsToDelete;
    m_bProcessIndirectDeletions = processIndirectDeletions;
    // Sorting happens before show, so load builds the table rows in deletion order and
    // actionPerformed deletes in that same order.
    sortDBList();
  }

  /**
   * Constructor
   * @param env Environment object to use.
   * @param utm is the base UTM of the calling panel. This is used as the parent for display of errors.
   * @param object is the object to delete. Must implement DbObject.Deletable to be eligible for delete.
   */
  public Delete(DBEnvironment env, UserTaskManager utm, DbObject object, boolean processIndirectDeletions) {
    m_env = env;
    m_utmOfInvoker = utm;
    // A one-element list needs no sorting, because sortDBList leaves single-object lists
    // untouched.
    m_objectsToDelete = new DbObjectList();
    m_objectsToDelete.add(object);
    m_bProcessIndirectDeletions = processIndirectDeletions;
  }

  /**
   * Show the panel for deleting objects from database manager task
   * @return true if any object was deleted, otherwise false
   */
  public boolean show() {
    try {
      // This bean is the panel's only data bean, so load and the accessors below supply all of its
      // content. The invoker's UTM is the parent.
      m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", null, DIALOG_NAME, new DataBean[] { this }, null, m_utmOfInvoker, this.getClass()
          .getClassLoader());
      m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_DELETE"), m_env.getSystemAndDBForPanelTitle())); //$NON-NLS-1$
      m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/delete16.gif"); //$NON-NLS-1$
      // Chooses the caption by count: with 3 objects the multi-object label is formatted with "3";
      // with exactly one object the single-object text is used.
      String tableDescription = (m_objectsToDelete.size() > 1) ? MessageFormat.format(Utils.mri("DELETE_CONFIRMATION_LABEL"), String.valueOf(m_objectsToDelete.size())) //$NON-NLS-1$        
          : Utils.mri("DELETE_CONFIRMATION_LABEL_ONE_OBJECT"); //$NON-NLS-1$
      m_utm.setCaptionText(TABLE, tableDescription);
      m_utm.initializeDataBeans();
      // Registers this bean so COMPLETE reaches actionPerformed, where the actual deletion
      // happens.
      m_utm.addTaskActionListener(this);
      m_utm.addCommitListener(this);
      initializeControls();
      m_utm.setShown(HELP_BTN, false);
      // The result returned after invoke counts only the deletions actionPerformed performed while
      // the panel was open.
      m_utm.invoke();

      /*
       * return true if we actually deleted something so the calling panel can know something was deleted.
       */
      return m_objectsDeletedDirectly.size() > 0;
    } catch (Exception e) {
      // Any failure while building or running the panel is shown against the invoker's UTM and
      // reported as nothing deleted.
      new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
      return false;
    }
  }

  /**
   * Enable the restrict/cascade option group only when one or more of the objects to be
   * deleted supports restrict/cascade.
   */
  private void initializeControls() {

    // The loop stops at the first supporting object. For example, an index plus a table enables
    // the group, and the chosen option is then applied only to the table in actionPerformed.
    boolean bSupportsCascadeRestrict = false;
    for (DbObject object : m_objectsToDelete) {
      if (doesObjectSupportCascadeRestrict(object)) {
        bSupportsCascadeRestrict = true;
        break;
      }
    }
    m_utm.setEnabled(DEPENDENT_GRP, bSupportsCascadeRestrict);

    // Show the list of objects to delete
    m_utm.setShown(TABLE, true);
  }

  /**
   * Determine if delete was attempted. Callers can call this method
   * to determine if they should proceed with system refresh.
   * @return true if OK was pressed, regardless of whether the delete completed successfully. Otherwise false (e.g. cancelled)
   */
  public boolean wasDeleteAttempted() {
    return m_bDeleteAttempted;
  }

  /**
   * Get the total number of objects deleted.
   */
  public int getDeletedCount() {
    // Also counts objects that were already gone (SQLSTATE 42704), because those are added to the
    // same list.
    return m_objectsDeletedDirectly.size();
  }

  /**
   * Determine if any of the objects selected were dropped using a cascade
   * option on the delete. If you have selected multiple objects and only
   * some of them used the cascade option, that will also be reported as true.
   * @return true if one or more objects was dropped with cascade option.
   */
  public boolean anyObjectsDroppedWithCascadeOption() {
    return m_bDroppedWithCascadeOption;
  }

  /**
   * Listen for command button pressed (COMPLETE) and act accordingly
   */
  public void actionPerformed(TaskActionEvent event) {
    // Any other action command is ignored, leaving every flag and list unchanged.
    if (event.getActionCommand().equals("COMPLETE")) { //$NON-NLS-1$

      /*
       * Store so we can get the dependent handling value later
       */
      m_utm.storeElement(DEPENDENT_GRP);

      /* Display a progress indicator panel if more than one object to delete
       */
      if (m_objectsToDelete.size() > 1) {
        // A progress panel is used only when more than one object is deleted; a single delete
        // reports straight against this panel.
        String sTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_DELETE_PROGRESS"), //$NON-NLS-1$
            m_env.getSystemAndDBForPanelTitle());
        // The progress bar is sized to the number of objects, and refreshStepDetails below
        // advances it once per object.
        m_progressBar = new ProgressBar(m_env, m_utm, sTitle, m_objectsToDelete.size(), false);
        m_progressBar.show();

        /*
         * Wait until this other UTM is available because we can pop up multiple other panels based on
         * processing and we need to ensure they are properly parented to the progress panel and not
         * the base UTM.
         */
        while (m_progressBar.getUTM() == null || !m_progressBar.getUTM().isInvoked()) {
          // Polls every 250 ms with no time limit until the progress UTM exists and is invoked. An
          // interrupt is swallowed and the polling goes on.
          try {
            Thread.sleep(250);
          } catch (Exception e2) {}

        }
        m_utmForMessages = m_progressBar.getUTM();
        m_progressBar.refreshStepOverview(Utils.mri("DELETING_SELECTED_OBJECTS")); //$NON-NLS-1$
      } else {
        // With a single object, every prompt is parented to this delete panel.
        m_utmForMessages = m_utm;
      }

      // Lowered for the duration of the run; cleanUp sets it back to 30 on both the normal finish
      // and the user-abort path.
      m_env.setDefaultWait(1);
      m_bDeleteAttempted = true;
      DbObject.Deletable.DeleteOption deleteOption = DbObject.Deletable.DeleteOption.NONE;

      // Uses an index loop because i drives the progress step flag and the choice of error-dialog
      // style for the last object.
      for (int i = 0; i < m_objectsToDelete.size(); i++) {
        // Reset for each object, so a cascade chosen for a table does not carry over to a
        // following object that does not support it.
        deleteOption = DbObject.Deletable.DeleteOption.NONE;

        DbObject object = m_objectsToDelete.get(i);
        /*
         * Dependents are recorded before the delete if we are going to handle indirect
         * deletions AND the original object is one for which we'd remove dependents
         * of a different type (i.e. removing a primary key also drops check constraints and
         * foreign keys).
         */
        m_dependentsBeforeDelete = null;

        if (m_progressBar != null) {
          // The second argument is false only for the first object and true for every later one.
          m_progressBar.refreshStepDetails(object.getQualifiedDisplayName(m_env), (i > 0));
        }

        try {
          /*
           * First, in the case of table or view, if the object is aliased we need to
           * confirm.
           */
          if ((object instanceof Table || object instanceof View) && !shouldAliasedObjectBeDeleted(object)) {
            // Declined objects are skipped with continue: they land in neither deleted list and
            // raise no error.
            continue;
          } else if (object instanceof JournalReceiver && !shouldJournalReceiverBeDeleted((JournalReceiver) object)) {
            continue;
          } else if (object instanceof TablePartition && object.getType().equals("HASHPARTITION")) { //$NON-NLS-1$
            /* if we are deleting a partition, we need to ask whether the user wants to blast out the data as well.
             */
            DbObject confirmDrop = object;
            // Only partitions of type HASHPARTITION are asked. A display result of 3 sets the
            // data-removal flag; any other answer sets it to false.
            boolean bBlastAllData = new AuimlTaskMessage(MessageFormat.format(Utils.mri("TABLE_PARTITION_DELETE_DATA_PROMPT"), confirmDrop.getDisplayName()), //$NON-NLS-1$
                4, 3, m_env, m_utmForMessages).display() == 3;
            ((TablePartition) object).setBlastDataOnDelete(bBlastAllData);
          }

          if (doesObjectSupportCascadeRestrict(object)) {
            // Element 0 comes from the value stored by storeElement. Any value other than the
            // cascade or restrict ids, including the default DELETE_OPTION_NONE, maps to NONE.
            String sDependentHanldingSelection = getDependentHandlingSelection()[0];
            if (sDependentHanldingSelection.equals(CASCADE_OPTION)) {
              deleteOption = DbObject.Deletable.DeleteOption.CASCADE;
            } else if (sDependentHanldingSelection.equals(RESTRICT_OPTION)) {
              deleteOption = DbObject.Deletable.DeleteOption.RESTRICT;
            } else {
              deleteOption = DbObject.Deletable.DeleteOption.NONE;
            }
          }

          /*
           * Record the dependents that may be dropped indirectly by this delete
           */
          preDeleteProcessing(object);

          /*
           * If the object was deleted, record as directly deleted.
           */
          if (((DbObject.Deletable) object).delete(deleteOption, m_env)) {
            // Reached only when delete returns true. An object that does not implement Deletable
            // fails the cast above and is handled by the catch below as an error.
            m_objectsDeletedDirectly.add(object);
          } else {
            // A false return counts as not deleted and skips dependent tracking, without any
            // message.
            continue;
          }

          /*
           * With the cascade option the dependents were dropped along with the object,
           * so indirect deletions are not determined.
           */
          if (deleteOption == DbObject.Deletable.DeleteOption.CASCADE) {
            // Marks the whole run, so preDeleteProcessing is skipped for every later object.
            m_bDroppedWithCascadeOption = true;
          } else {
            postDeleteProcessing(object);
          }
        } catch (Exception e) {
          /*
           * If the error is a 42704, the problem is likely the object was dropped implicitly. Just report as deleted
           * because that's potentially what happened.
           */
          if (e instanceof SQLException && ((SQLException) e).getSQLState().equals("42704")) { //$NON-NLS-1$
            // SQLSTATE 42704 is logged and the object is counted as directly deleted, with no
            // prompt and no dependent tracking.
            AcsLogUtil.logInfo(object.getQualifiedDisplayName(m_env) + " not deleted because it does not exist.  Reporting as deleted anyway."); //$NON-NLS-1$
            AcsLogUtil.logInfo(e);
            m_objectsDeletedDirectly.add(object);
          } else {
            /*
             * Any other error we'll put up a modal dialog so the user can cancel or continue
             * on with the deletion of other objects.
             */
            int AuimlMessageStyle = (i < m_objectsToDelete.size() - 1) ? 8 : 2;
            // A display result of 7 ends the whole run: cleanUp runs and the remaining objects are
            // left untouched. Any other result moves on to the next object.
            if (new AuimlTaskMessage(e, 1, Utils.mri("EXCEPTION"), //$NON-NLS-1$
                AuimlMessageStyle, m_env, m_utmForMessages).display() == 7) {
              cleanUp();
              return;
            }
          }
        }
      }

      // Shown only when the loop finishes without the user aborting.
      if (m_progressBar != null) {
        m_progressBar.refreshStepOverview(Utils.mri("PROCESSING_COMPLETE")); //$NON-NLS-1$       
      }

      cleanUp();
    }
  }

  /**
   * Runs on both the normal finish and the user abort: it destroys any progress panel and restores
   * the default wait to 30.
   */
  private void cleanUp() {
    if (m_progressBar != null) {
      m_progressBar.destroy();
    }

    m_progressBar = null;
    m_env.setDefaultWait(30);
  }

  /**
   * initializeControls and actionPerformed both use this test, so the group's enablement always
   * matches the objects that actually receive the option.
   */
  private boolean doesObjectSupportCascadeRestrict(DbObject object) {
    return (object instanceof Table || object instanceof View || object instanceof UserDefinedType || object instanceof Schema || object instanceof CheckConstraint
        || object instanceof ForeignKey || object instanceof PrimaryKey || object instanceof UniqueKey || object instanceof GlobalVariable);
  }

  private boolean shouldAliasedObjectBeDeleted(DbObject object) {
    // Starts true, so a table or view with no aliases is deleted without a prompt.
    boolean bDelete = true;

    try {
      /*
       * get a list of aliases for tables and views we are about to delete. If 1 or more aliases,
       * we need to confirm with the user we want to continue.
       */
      DbObjectList aliasList = DbObjectList.getAliases(m_env, null, object.getName(), object.getSystemSchema(), null);
      // A null or empty alias list means no confirmation is needed.
      if (aliasList != null && aliasList.size() > 0) {
        // The decision belongs to the separate confirmation dialog; its answer becomes the result.
        DeleteAliasedObjectConfirmation confirmation = new DeleteAliasedObjectConfirmation(m_env, m_utmForMessages, aliasList, object);
        confirmation.show();
        bDelete = confirmation.isContinueWithDelete();
      }
    } catch (Exception e) {
      // If the alias lookup fails, the user is asked, and the delete goes ahead only when the
      // display result is 3.
      bDelete = (new AuimlTaskMessage(MessageFormat.format(Utils.mri("UNABLE_TO_CHECK_FOR_ALIAS"), object.getQualifiedDisplayName(m_env)), 4, 3, m_env, m_utmForMessages).display() == 3);
    }

    return bDelete;
  }

  /**
   * Prompt user to see if they still want to delete journal receiver
   */
  private boolean shouldJournalReceiverBeDeleted(JournalReceiver jr) {
    try {
      // Status is refreshed first so the attachment checks below use current values.
      jr.retrieveCurrentReceiverStatus(m_env);
      // A receiver attached to a local journal is always refused with an error message and no
      // choice, and the prompts below are never reached.
      if (jr.isCurrentlyAttached() && jr.isAttachedToLocalJournal()) {
        AcsMsgUtil.msg(getSwingContainer(), new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, //
            MessageFormat.format(Utils.mri("JOURNAL_RECEIVER_ATTACHED"), //$NON-NLS-1$
                new Object[] { jr.getQualifiedDisplayName(m_env), jr.getQualifiedJournalName(m_env) })) });
        return false;
      }
      if (m_bPromptWhenJournalReceiverNotSaved && !jr.beenSaved()) {
        int prompt = new AuimlTaskMessage(MessageFormat.format(Utils.mri("JOURNAL_RECEIVER_NOT_SAVED"), //$NON-NLS-1$
            new Object[] { jr.getQualifiedDisplayName(m_env) }), 4, 5, m_env, m_utmForMessages)
            .display();
        // Result 5 turns off this prompt for the rest of the run and still deletes this receiver;
        // only result 4 skips it.
        if (prompt == 5) {
          m_bPromptWhenJournalReceiverNotSaved = false;
        }
        if (prompt == 4) {
          return false;
        }
      }
      // Checked only after the unsaved prompt, so an unsaved, remotely attached receiver may be
      // asked twice.
      if (m_bPromptWhenJournalReceiverAttachedRemotely && jr.isCurrentlyAttached() && !jr.isAttachedToLocalJournal()) {
        int prompt = new AuimlTaskMessage(MessageFormat.format(Utils.mri("JOURNAL_RECEIVER_ATTACHED_REMOTELY"), //$NON-NLS-1$
            new Object[] { jr.getQualifiedDisplayName(m_env), jr.getQualifiedJournalName(m_env) }), 4, 5,
            m_env, m_utmForMessages).display();
        if (prompt == 5) {
          m_bPromptWhenJournalReceiverAttachedRemotely = false;
        }
        if (prompt == 4) {
          return false;
        }
      }
    } catch (Exception e) {
      // Any failure while checking status is shown and the receiver is skipped.
      new AuimlTaskMessage(e, m_env, m_utmForMessages).display();
      return false;
    }
    return true;
  }

  /*
   * Record the dependents of the object being deleted if indirect deletions are processed
   * and no object has been dropped with the cascade option.
   */
  private void preDeleteProcessing(DbObject object) {
    // Skipped once any earlier object in the run was dropped with cascade, which leaves the
    // snapshot null and turns off comparison for this object.
    if (m_bProcessIndirectDeletions && !m_bDroppedWithCascadeOption) {
      try {
        if (object instanceof PrimaryKey) {
          // For a primary key, the snapshot is the constrained table's check constraints plus the
          // foreign keys that reference this key.
          m_dependentsBeforeDelete = ((PrimaryKey) object).getConstrainedTable().getCheckConstraintList(m_env);
          m_dependentsBeforeDelete.append(DbObjectList.getForeignKeys(m_env, (Constraint) object, null, null, null, false));
        } else if (object instanceof UniqueKey) {
          // For a unique key, only the foreign keys that reference it are captured.
          m_dependentsBeforeDelete = DbObjectList.getForeignKeys(m_env, (Constraint) object, null, null, null, false);
        } else if (object instanceof TablePartition) {
          Table table = ((TablePartition) object).getTableObject();
          // For a partition, the snapshot is the indexes on the partition's table.
          m_dependentsBeforeDelete = DbObjectList.getIndexes(m_env, null, table.getName(), null, table.getSchema());
        }
      }
      /*
       * Pre-delete processing is best effort, we don't want to stop processing if the pre-delete processing failed. Log
       * it if it didn't work and continue anyway.
       */
      catch (Exception e) {
        // If retrieval fails before the snapshot is assigned, it stays null and
        // postDeleteProcessing records nothing for this object.
        AcsLogUtil.logInfo("Pre-delete processing failed for " + object.getQualifiedDisplayName(m_env)); //$NON-NLS-1$
      }
    }
  }

  /**
   * Compares the pre-delete snapshot with a fresh read of the same dependents and adds the
   * difference to the indirectly deleted list. Types with no snapshot branch leave both lists null
   * and record nothing.
   */
  private void postDeleteProcessing(DbObject object) {
    /*
     * If we processed indirect deletions, and we have the list of objects prior
     * to the deletion, get the list and compare it with the list after the deletion.
     * Objects not on the list after deletion but on the list before deletion were
     * dropped indirectly.
     */

    if (m_bProcessIndirectDeletions && m_dependentsBeforeDelete != null) {
      DbObjectList deletedDependentsList = null;
      try {
        if (object instanceof PrimaryKey) {
          /*
           * Reset the cached check constraint list and re-retrieve it after the delete.
           */
          ((PrimaryKey) object).getConstrainedTable().setCheckConstraintList(null);
          deletedDependentsList = ((PrimaryKey) object).getConstrainedTable().getCheckConstraintList(m_env);
          deletedDependentsList.append(DbObjectList.getForeignKeys(m_env, (Constraint) object, null, null, null, false));
        } else if (object instanceof UniqueKey) {
          deletedDependentsList = DbObjectList.getForeignKeys(m_env, (Constraint) object, null, null, null, false);
        } else if (object instanceof TablePartition) {
          Table table = ((TablePartition) object).getTableObject();
          // Must match the query used in preDeleteProcessing, so both lists cover the same kind of
          // dependent.
          deletedDependentsList = DbObjectList.getIndexes(m_env, null, table.getName(), null, table.getSchema());
        }
      } catch (Exception ex) {
        // On failure the after-list stays null and no indirect deletions are recorded for this
        // object.
        AcsLogUtil.logInfo("Failed to retrieve dependents after delete of " + object.getQualifiedDisplayName(m_env)); //$NON-NLS-1$
        AcsLogUtil.logInfo(ex);
      }
      if (deletedDependentsList != null) {
        // Set difference using the list's contains. For example, before {C1, C2, FK1} and after
        // {C1} records C2 and FK1.
        for (DbObject dependentObjectBeforeDelete : m_dependentsBeforeDelete) {
          if (deletedDependentsList != null && deletedDependentsList.contains(dependentObjectBeforeDelete)) {
            continue;
          } else {
            m_objectsDeletedIndirectly.add(dependentObjectBeforeDelete);
          }
        }
      }
    }
  }

  /**
   * Sort the passed in list so that we process dependent objects appropriately upon deletion.
   */
  private void sortDBList() {
    // A null or single-object list is left as is. An empty list falls through and is rebuilt
    // empty.
    if (m_objectsToDelete == null || m_objectsToDelete.size() == 1) {
      return;
    }

    AcsLogUtil.logFine("Sort list of database objects for delete processing..."); //$NON-NLS-1$

    /*
     * We are going to sort the objects by type and then by displayName. But it's not
     * a simple alphabetical ordering.
     */
    DbObjectList omniFindIndexes = new DbObjectList();
    DbObjectList udtfWithCreateFunctions = new DbObjectList();
    DbObjectList functions = new DbObjectList();
    DbObjectList globalVars = new DbObjectList();
    DbObjectList procedures = new DbObjectList();
    DbObjectList journalReceivers = new DbObjectList();
    DbObjectList journals = new DbObjectList();
    DbObjectList packages = new DbObjectList();
    DbObjectList aliases = new DbObjectList();
    DbObjectList views = new DbObjectList();
    DbObjectList xsrs = new DbObjectList();
    DbObjectList indexes = new DbObjectList();
    DbObjectList rowPermissions = new DbObjectList();
    DbObjectList columnMasks = new DbObjectList();
    DbObjectList triggers = new DbObjectList();
    DbObjectList partitions = new DbObjectList();
    DbObjectList primaryKeys = new DbObjectList();
    DbObjectList uniqueKeys = new DbObjectList();
    DbObjectList foreignKeys = new DbObjectList();
    DbObjectList checkConstraints = new DbObjectList();
    DbObjectList mqTables = new DbObjectList();
    DbObjectList physicalTables = new DbObjectList();
    DbObjectList temporalTables = new DbObjectList();
    DbObjectList historyTables = new DbObjectList();
    DbObjectList udts = new DbObjectList();
    DbObjectList sequences = new DbObjectList();
    DbObjectList schemas = new DbObjectList();
    DbObjectList databases = new DbObjectList();
    DbObjectList otherObjects = new DbObjectList();


    /*
     * Find the objects and organize by type.
     */
    for (DbObject obj : m_objectsToDelete) {
      // Tables split three ways: type "MQ", history tables, and everything else. History tables
      // are appended after physical tables.
      if (obj instanceof Table) {
        if (obj.getType().equals("MQ")) { //$NON-NLS-1$
          mqTables.add(obj);
        } else {
          if (((Table) obj).isHistoryTable()) {
            historyTables.add(obj);
          } else {
            physicalTables.add(obj);
          }
        }
      } else if (obj instanceof Index) {
        indexes.add(obj);
      } else if (obj instanceof View) {
        views.add(obj);
      } else if (obj instanceof XsrObject) {
        xsrs.add(obj);
      } else if (obj instanceof Alias) {
        aliases.add(obj);
      } else if (obj instanceof ColumnMask) {
        columnMasks.add(obj);
      } else if (obj instanceof RowPermission) {
        rowPermissions.add(obj);
      } else if (obj instanceof Trigger) {
        triggers.add(obj);
      } else if (obj instanceof TablePartition) {
        partitions.add(obj);
      } else if (obj instanceof PrimaryKey) {
        primaryKeys.add(obj);
      } else if (obj instanceof UniqueKey) {
        uniqueKeys.add(obj);
      } else if (obj instanceof ForeignKey) {
        foreignKeys.add(obj);
      } else if (obj instanceof CheckConstraint) {
        checkConstraints.add(obj);
      } else if (obj instanceof Function) {
        functions.add(obj);
      } else if (obj instanceof Procedure) {
        procedures.add(obj);
      } else if (obj instanceof UserDefinedType) {
        udts.add(obj);
      } else if (obj instanceof GlobalVariable) {
        globalVars.add(obj);
      } else if (obj instanceof Sequence) {
        sequences.add(obj);
      } else if (obj instanceof SQLPackage) {
        packages.add(obj);
      } else if (obj instanceof OmniFindTextIndex) {
        omniFindIndexes.add(obj);
      } else if (obj instanceof Journal) {
        journals.add(obj);
      } else if (obj instanceof JournalReceiver) {
        journalReceivers.add(obj);
      } else if (obj instanceof Schema) {
        schemas.add(obj);
      } else if (obj instanceof Database) {
        databases.add(obj);
      } else {
        // Types not matched above are placed first in the rebuilt list.
        otherObjects.add(obj);
      }
    }

    /*
     * Remove views that have the same schema and name as an OmniFind text index in the list
     * so they don't get deleted twice.
     */
    if (omniFindIndexes.size() > 0 && views.size() > 0) {
      // For each text index, at most one view with the same schema and name is removed. The break
      // also stops iterating the view list right after it has been modified.
      for (DbObject omniFind : omniFindIndexes) {
        for (DbObject view : views) {
          if (view.getSchema().equals(omniFind.getSchema()) && view.getName().equals(omniFind.getName())) {
            AcsLogUtil.logFine("Warning: Removing view " + view.getQualifiedDisplayName(m_env) + " from list of objects to delete because the associated OmniFind text index is also in the list"); //$NON-NLS-1$ //$NON-NLS-2$
            views.remove(view);
            break;
          }
        }
      }
    }

    /*
     * Now sort by type and displayName
     */
    omniFindIndexes.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    udtfWithCreateFunctions.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    functions.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    globalVars.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    procedures.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    journals.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    journalReceivers.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    packages.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    aliases.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    views.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    xsrs.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    indexes.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    rowPermissions.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    columnMasks.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    triggers.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    checkConstraints.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    foreignKeys.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    uniqueKeys.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    primaryKeys.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    partitions.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    mqTables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    physicalTables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    historyTables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    temporalTables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    udts.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    sequences.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    schemas.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
    databases.sort(DbObjectList.SortAttribute.DISPLAY_NAME);

    /*
     * Rebuild the list in the desired order
     */
    m_objectsToDelete.clear();
    // Dependents go before what they depend on, with schemas and databases last. For example,
    // [schema S, table S.T, index S.I, view S.V] becomes [S.V, S.I, S.T, S].
    m_objectsToDelete.append(otherObjects);
    m_objectsToDelete.append(omniFindIndexes);
    m_objectsToDelete.append(udtfWithCreateFunctions);
    m_objectsToDelete.append(functions);
    m_objectsToDelete.append(globalVars);
    m_objectsToDelete.append(procedures);
    m_objectsToDelete.append(journalReceivers);
    m_objectsToDelete.append(journals);
    m_objectsToDelete.append(packages);
    m_objectsToDelete.append(aliases);
    m_objectsToDelete.append(views);
    m_objectsToDelete.append(xsrs);
    m_objectsToDelete.append(indexes);
    m_objectsToDelete.append(rowPermissions);
    m_objectsToDelete.append(columnMasks);
    m_objectsToDelete.append(triggers);
    m_objectsToDelete.append(checkConstraints);
    // Foreign keys are appended before the unique and primary keys they can reference.
    m_objectsToDelete.append(foreignKeys);
    m_objectsToDelete.append(uniqueKeys);
    m_objectsToDelete.append(primaryKeys);
    m_objectsToDelete.append(partitions);
    m_objectsToDelete.append(mqTables);
    m_objectsToDelete.append(physicalTables);
    m_objectsToDelete.append(historyTables);
    m_objectsToDelete.append(temporalTables);
    m_objectsToDelete.append(sequences);
    m_objectsToDelete.append(udts);
    m_objectsToDelete.append(schemas);
    m_objectsToDelete.append(databases);
  }

  public void setListSelection(int[] mSelectionIndexArray) throws IllegalUserDataException {
    // Stored only; deletion does not use this selection.
    m_iListSelection = mSelectionIndexArray;
  }

  public int[] getListSelection() {
    return m_iListSelection;
  }

  public void setListRowAt(int rowIndex, ItemDescriptor[] rowValue) throws IllegalUserDataException {
    // Writes into the array sized by load, so rowIndex must be below getListRowCount or an array
    // index exception follows.
    m_idList[rowIndex] = rowValue;
  }

  public ItemDescriptor[] getListRowAt(int rowIndex) {
    return m_idList[rowIndex];
  }

  public int getListRowCount() {
    // Returns 0 before any rows exist.
    return m_idList == null ? 0 : m_idList.length;
  }

  public int getListRowStatus() {
    return 3;
  }

  public ColumnDescriptor[] getListRowStructure() {
    return m_cdListStructure;
  }

  public String[] getDependentHandlingSelection() {
    return m_sDependentHandlingSelection;
  }

  public void setDependentHandlingSelection(String[] sSelectedOption) throws IllegalUserDataException {
    m_sDependentHandlingSelection = sSelectedOption;
  }

  @Override
  public void load() {
    // Four columns: name, schema, type and text, with default widths of 50, 20, 20 and 25.
    m_cdListStructure = new com.ibm.ui.framework.ColumnDescriptor[4];
    m_cdListStructure[0] = new com.ibm.ui.framework.ColumnDescriptor(newDescriptorName(), Utils.mri("NAME")); //$NON-NLS-1$
    m_cdListStructure[0].setDefaultWidth(50);
    m_cdListStructure[1] = new com.ibm.ui.framework.ColumnDescriptor(newDescriptorName(), Utils.mri("SCHEMA")); //$NON-NLS-1$
    m_cdListStructure[1].setDefaultWidth(20);
    m_cdListStructure[2] = new com.ibm.ui.framework.ColumnDescriptor(newDescriptorName(), Utils.mri("TYPE")); //$NON-NLS-1$
    m_cdListStructure[2].setDefaultWidth(20);
    m_cdListStructure[3] = new com.ibm.ui.framework.ColumnDescriptor(newDescriptorName(), Utils.mri("TEXT")); //$NON-NLS-1$
    m_cdListStructure[3].setDefaultWidth(25);

    // default to no dependent handling option
    m_sDependentHandlingSelection = new String[1];
    // Default choice; it maps to NONE in actionPerformed unless the user picks cascade or
    // restrict.
    m_sDependentHandlingSelection[0] = "DELETE_OPTION_NONE"; //$NON-NLS-1$

    // Rows follow the list order, so after sortDBList the panel shows objects in deletion order.
    m_idList = new ItemDescriptor[m_objectsToDelete.size()][4];
    for (int i = 0; i < m_objectsToDelete.size(); i++) {
      DbObject dbObject = m_objectsToDelete.get(i);
      m_idList[i] = new ItemDescriptor[4];
      m_idList[i][0] = new ItemDescriptor(newDescriptorName(), dbObject.getDisplayName());
      // The first cell carries the type icon and the object itself as its user object.
      m_idList[i][0].setImageSrc(DbObject.getIconPath(dbObject.getType(), dbObject));
      m_idList[i][0].setUserObject(dbObject);

      String schema;
      // These three types show an empty schema cell instead of their display schema.
      if (dbObject.getType().equals("STATISTIC DATA") || dbObject.getType().equals("SCHEMA") || dbObject.getType().equals("DATABASE")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        schema = ""; //$NON-NLS-1$
      } else {
        schema = dbObject.getDisplaySchema();
      }
      m_idList[i][1] = new ItemDescriptor(newDescriptorName(), schema);
      m_idList[i][2] = new ItemDescriptor(newDescriptorName(), dbObject.getDisplayType());
      m_idList[i][3] = new ItemDescriptor(newDescriptorName(), dbObject.getText());
    }
  }
}
