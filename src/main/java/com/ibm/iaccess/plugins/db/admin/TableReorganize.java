package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.maintenance.TableReorganizeProgress;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.ChangeQueryAttributesBean;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Component;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

@Copyright ("Licensed Materials - Property of Acme Vendor\n5733-XJ1\n(C) Copyright Acme Vendor 2012, 2017.\n" +
        "All Rights Reserved.\n"+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Vendor.\n")
public class TableReorganize extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener
{
   private static final String DIALOG_NAME = "DBF_Table_Reorg" ; //NLS//
   protected static final String REORGANIZE_RADIO_GRP   = "DBF_REORG_RADIO_GROUP" ; //NLS//
   public static final String COMPRESS_DELETED_ROWS_OPTION   = "DBF_REORG_COMP_ROWS_RB" ; //NLS//
   protected static final String PRESERVE_ROW_ARRIVAL_CHK	= "DBF_REORG_PRESERVE_ROW" ; //NLS//
   public static final String BY_SELECTED_INDEX_OPTION		= "DBF_REORG_INDEX_NAME_RB" ; //NLS//
   protected static final String TABLE_PARTITION         	= "DBF_REORG_MEMBER_COMBO2" ; //NLS//
   protected static final String STARTING_ROW         		= "STARTING_ROW" ; //NLS//
   protected static final String ALLOW_SUSPEND_CHK		= "DBF_ALLOW_REORG" ; //NLS//
   protected static final String ONLINE_ACCESS_CHK		= "DBF_ONLINE_ACCESS" ; //NLS//
   protected static final String ALLOW_CHANGES_CHK		= "DBF_ALLOW_CHANGES" ; //NLS//
   protected static final String REBUILD_INDEXES         	= "DBF_REBUILD_INDEXES" ; //NLS//
   protected static final String NUMBER_OF_TASKS         	= "DBF_NUMBER_OF_TASKS" ; //NLS//
   protected static final String SHOW_COMMAND_BTN		= "SHOW_COMMAND_BTN" ; //NLS//
   protected static final String OK_BTN					= "OK_BTN" ; //NLS//
   protected static final String CANCEL_BTN				= "CANCEL_BTN" ; //NLS//
   protected static final String HELP_BTN				= "HELP_BTN" ; //NLS//

   protected static final String SHARED_UPDATE				= "*SHRUPD" ; //NLS//
   protected static final String EXLCUSIVE_READ				= "*EXCLRD" ; //NLS//
   protected static final String EXCLUSIVE					= "*EXCL" ; //NLS//
   protected static final String OPTIMIZE					= "*OPTIMIZE" ; //NLS//
   protected static final String REPLACE_DELETED_RECORDS	= "*RPLDLTRCD" ; //NLS//
   protected static final String FIRST_ROW					= "*START" ; //NLS//
   protected static final String PREVIOUS_REORGANIZE		= "*PRVRGZ" ; //NLS//

  	private DBEnvironment m_envForReorgCommand = null ;
	private Component m_parent = null ;
	private UserTaskManager m_utmOfInvoker = null ;
	private Table m_table = null ;
	private ChangeQueryAttributesBean m_chgqryaBean = null ;
	private String m_sIndexNameSelected = null ;

  	private boolean m_bReorgIsSuspendedOnEntering = false ;
	protected enum TABLE_STATE
	{
		EXISTING_REORGANIZE_RUNNING,
		EXISTING_REORGANIZE_SUSPENDED,
		NO_EXISTING_REORGANIZE ;

		public boolean isRunning() { return this.equals (EXISTING_REORGANIZE_RUNNING) ; }
		public boolean isSuspended() { return this.equals (EXISTING_REORGANIZE_SUSPENDED) ; }
		public boolean isNoExisting() { return this.equals (NO_EXISTING_REORGANIZE) ; }
	}

	private TABLE_STATE m_existingReorganizationStatus = TABLE_STATE.NO_EXISTING_REORGANIZE ;

	private TableReorganizeProgress m_progress = null ;
	private Table m_statusFile = null ;
	private boolean m_bUseReorgCmdFromStatusTable = false ;
	private String m_reorgCommandFromStatusTable = null ;

	private String m_defaultPartitionName = null ;

   //GUI components
	private DbObjectList m_indexList = null;
   	private String[] m_sReorgGroupSelection = new String[0] ;	//can only be one of the REORGANIZE_RADIO_GRP group
   	private boolean m_bPreserveRowSequence = false ;
   	private String m_sIndexName = "" ;	//NLS//
   	private ValueDescriptor[] m_vdIndexName = new ValueDescriptor[0] ;
   	private String m_sMemberCombo = null ;
   	private ValueDescriptor[] m_vdMemberCombo = new ValueDescriptor[0] ;
   	private String m_sStartingRow = null ;
   	private ValueDescriptor[] m_vdStartingRow = new ValueDescriptor[0] ;
   	private boolean m_bAllowSuspend = false ;
   	private boolean m_bOnlineAccess = false ;
   	private boolean m_bAllowChanges = false ;
   	private String m_sRebuildIndexes = null ;
   	private ValueDescriptor[] m_vdRebuildIndexes = new ValueDescriptor[0] ;

	/** <p>Constructor.</p>
	 *
	 * <p>tableObject must be either a Table or a TablePartition.</p>
	 *
	 * @param env the environment to work on
	 * @param parent AWT component parent in UI
	 * @param tableObject either a TablePartition or a Table
	 * @param statusFile reorg status file, or null if none
	 */
	public TableReorganize (DBEnvironment env, Component parent, DbObject tableObject, Table statusFile)
	{
		m_env = env ;
		m_parent = parent ;
		m_utmOfInvoker = new AcsUserTaskManager (parent) ;
		m_statusFile = statusFile ;

		try
		{
			// The reorganize command runs on its own connection so the long RGZPFM does not tie up
			// m_env; if none can be opened, it shares m_env.
			m_envForReorgCommand = DBEnvironment.newInstance (m_env, m_parent) ;
		}
		catch (Exception e)
		{
			AcsLogUtil.logInfo("Could not get a separate connection for running RGZPFM command"); //NLS//
			m_envForReorgCommand = m_env ;
		} // end catch

		//only look for an existing reorganize when no status file was passed in
		boolean bCheckExistingStatus = (m_statusFile == null) ;
		TablePartition partitionObject = null ;

		if (tableObject != null)
		{
			if (tableObject instanceof Table)
			{
				m_table = (Table) tableObject ;
			}
			else if (tableObject instanceof TablePartition)
			{
				partitionObject = (TablePartition) tableObject ;
				m_table = partitionObject.getTableObject() ;
			}

			try
			{
				if (partitionObject == null)
				{
					m_vdMemberCombo = fileMembersToValueDescriptors (m_table, true, m_env) ;
					// Entry 0 is the default choice and entry 1 the first real member, so fewer
					// than two entries means there is no member name to use.
					if (m_vdMemberCombo == null || m_vdMemberCombo.length < 2)
						throw (new Exception("Problem getting member list, only option will *FIRST")); //NLS//

					// The first real member becomes the default partition, used for the status
					// file name and whenever the "first partition" choice is picked.
					m_defaultPartitionName = m_vdMemberCombo[1].getTitle() ;
					// With several members the default partition is only a guess, so the status
					// check is left until the user picks one on COMPLETE.
					if (m_vdMemberCombo.length > 2)
						bCheckExistingStatus = false ; //multiple members
				}
				else
				{
					//only the given partition is offered
					m_defaultPartitionName = partitionObject.getSystemName().toDisplay() ;
					m_vdMemberCombo = dbObjectsToValueDescriptors (true, partitionObject) ;
				}

				// The combo starts on entry 0, the leading choice of whichever list was built.
				m_sMemberCombo = m_vdMemberCombo[0].getTitle() ;
			}
			catch (Exception e)
			{
				//Could not get member list, fall back to "first partition"
				//and use the table's system name as partition name
				m_sMemberCombo = Utils.mri("FIRST_PARTITION") ;
				m_vdMemberCombo = new ValueDescriptor[] { newValueDescriptor(m_sMemberCombo) } ;
				m_defaultPartitionName = m_table.getSystemName().toDisplay() ;
			}

			if (bCheckExistingStatus)
			{
				try
				{
					checkForExistingStatus(m_defaultPartitionName);
				}
				catch (Exception e)
				{
		           Utils.logException("Error checking for status of existing reorganize", e) ; //NLS//
				} // end catch
			}

			try
			{
				m_indexList = DbObjectList.getIndexes(m_env, null, m_table.getName(), null, m_table.getSchema());
			}
			catch (Exception e)
			{
				Utils.logException("Exception getting list of indexes: ", e); //NLS//
			}

			// This bean builds the parallel processing command; it is only emitted when its values
			// were changed.
			m_chgqryaBean = new ChangeQueryAttributesBean(1);
			m_chgqryaBean.setOnlyGenerateCommandWhenChanges(true);
			m_chgqryaBean.setEnvironment(m_env);
			m_chgqryaBean.load();
		}
		else
			AcsLogUtil.logInfo("Coding error!  Database object passed to TableReorganize was null!") ; //NLS//
	}

	public void show()
	{
		try
		{
			//an existing reorganize is shown or resumed instead of the dialog
         if (showProgressOfExistingReorganize (m_defaultPartitionName, m_utmOfInvoker)==true)
	         return ;

         m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME,
														new DataBean[] {this, m_chgqryaBean}, null, null, this.getClass().getClassLoader());
         m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_REORGANIZE"), m_table.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle())); //NLS//
         m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath(m_table.getType(), m_table));
			load();
			initializeControls();

			m_utm.invoke() ;
		}
		catch (IllegalUserDataException e)
		{
			//just return
		}
		catch (Exception e)
		{
        	new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display() ;
		}
	}

	// Returns true only when a running reorganize was shown or a suspended one was resumed. An
	// answer of 4 (running) or 1 (suspended) aborts with IllegalUserDataException. Any other
	// answer for a suspended reorganize returns false, so the caller starts a new one.
	private boolean showProgressOfExistingReorganize (String sPartitionName, UserTaskManager utmToUse) throws Exception
	{
		if (m_existingReorganizationStatus.isRunning() == true)
		{
			int iruType = new AuimlTaskMessage
				(
					Utils.mri("REORGANIZE_STATUS_OR_NOT"), 4, 3, m_env, utmToUse
				).display() ;

			// Declining leaves through IllegalUserDataException, which show() swallows and
			// actionPerformed() passes up to keep the dialog open.
			if (iruType == 4)
				throw (new IllegalUserDataException()) ;

			// The saved command is read first so the progress panel reflects the options of the
			// running reorganize.
			queryForReorgCommandParms() ;
         	m_progress = newProgressPanel (m_env, sPartitionName, null) ;
			showProgress() ;
			return true ;
		}
		else if (m_existingReorganizationStatus.isSuspended() == true)
		{
			//the user is only asked the first time
			int iruType = 4 ;
			if (m_bReorgIsSuspendedOnEntering == false)
			{
				iruType = new AuimlTaskMessage
					(
						buildCompletionPercentageMessage(), 4, 4, m_env, utmToUse
					).display() ;
			}

			// The flag records that the user already chose not to resume, so a second check (from
			// COMPLETE) does not ask again.
			if (iruType == 1)
				throw (new IllegalUserDataException()) ;
			else if (iruType == 3)
			{
				promptNumberOfTasksOnResumeWhenSMP (utmToUse) ;
				resumeSuspendedReorganization (sPartitionName, true) ;
				return true ;
			}
			else
				m_bReorgIsSuspendedOnEntering = true ;
		}

		return false ;
	}

	/**
	 * <p>Look up previous RGZPFM parallel degree info by
	 * querying the status file.</p>
	 *
	 */
	public void lookUpPreviousParallelDegree()
	{
		Statement stmt = null ;

		try
		{
			stmt = m_env.getConnection().createStatement() ;
			ResultSet rs = stmt.executeQuery (TableReorganizeProgress.buildParallelProcessingQuery(m_statusFile, m_env)) ;

			// A null first column means no parallel degree was recorded, and the bean keeps its
			// current option.
			if (rs.next()==true && rs.getString(1) != null)
			{
				String sParallelProcessing = rs.getString(1) ;
				String sNumberOfTasks = rs.getString(2) ;
				if (sParallelProcessing.equals("*NONE"))	//NLS//
				{
					m_chgqryaBean.setProcessingOption (Utils.mri("NO_PARALLEL_PROCESSING")) ;
				}
				else if (sParallelProcessing.equals("*NBRTASKS"))	//NLS//
				{
					try
					{
						m_chgqryaBean.setProcessingOption(sNumberOfTasks) ;
						// The previous task count goes at the front of the choice list so it shows
						// as a selectable option.
						ArrayList<ValueDescriptor> options = new ArrayList<ValueDescriptor>();
						options.add(new ValueDescriptor(m_chgqryaBean.newDescriptorName(), sNumberOfTasks));
						for (ValueDescriptor option : m_chgqryaBean.getProcessingOptionList()) { options.add(option) ;}
						m_chgqryaBean.setProcessingOptionList(options.toArray(new ValueDescriptor[options.size()]));
					}
					catch (IllegalUserDataException iude)
					{
						//ignore if can't be set
					}
				}
			}
		}
		catch (Exception e)
		{
			Utils.logException ("Failed to retrieve previous RGZPFM parallel degree info", e) ; //NLS//
		}
		finally
		{
			Utils.closeStmt(stmt) ;
		}
	}

	/**
	 * <p>On resume, prompt for new number of tasks</p>
	 *
	 * @param utm task manager used to report invalid input
	 */
	public void promptNumberOfTasksOnResumeWhenSMP (UserTaskManager utm)
	{
		boolean bInvalidValue = true ;

		// The prompt is only asked when SMP is installed, since task counts apply only then.
		if (m_env.isSymmetricMultiprocessingProductInstalled() == false)
			return ;

		lookUpPreviousParallelDegree() ;

		if (m_chgqryaBean.getProcessingOption().equals (Utils.mri("SPECIFY_NUMBER_OF_TASKS")))
		{
			Double db = new Double (m_chgqryaBean.getNumberOfTasks()) ;
			String sCurrentValue = String.valueOf (db.intValue()) ;
		}

		// Loops until a value is accepted; canceling or having no console keeps the current
		// processing option.
		while (bInvalidValue == true)
		{
			try
			{
				String sNumberofTasks = AcsMsgUtil.txtInqMsg (getSwingContainer(),
																								Utils.mri("NUMBER_OF_TASKS_REORG"),	//NLS//
																								false,
																								new String[0]) ;
				m_chgqryaBean.setProcessingOption (sNumberofTasks) ;
				bInvalidValue = false ;
			}
			catch(IllegalUserDataException iude)
			{
				new AuimlTaskMessage(iude, m_env, utm).display() ;
				//invalid value, so ask again
			}
			catch(AcsUserCanceledException aue)
			{
				bInvalidValue = false ;	//accept current processing option
			}
			catch(AcsCouldNotAllocateConsoleException acacce)
			{
				AcsLogUtil.logSevere(acacce);
				bInvalidValue = false ;
			}
		}
	}

   private TableReorganizeProgress newProgressPanel(DBEnvironment env, String sPartitionName, Script reorgScript)
   {
   	return new TableReorganizeProgress (env, m_parent, m_table, sPartitionName, reorgScript, this) ;
   }

   public void setProgress(TableReorganizeProgress progress)
   {
      m_progress = progress ;
   }

   private void showProgress()
   {
   	m_progress.show() ;
   }

   private void initializeControls()
   {
   	m_utm.addTaskActionListener(this) ;
   	m_utm.addCommitListener(this);
   	// The index option is not read-only; it is enabled only when
   	// there is at least one index.
   	m_utm.setReadOnly(BY_SELECTED_INDEX_OPTION, false);
   	// The starting row option exists only on V6R1 and later, matching the FROMRCD parameter added
   	// in buildReorganizeCommand().
   	m_utm.setShown (STARTING_ROW, m_env.atVRMOrHigher(Constants.V6R1M0)) ;
   	m_utm.setEnabled(BY_SELECTED_INDEX_OPTION, m_vdIndexName != null && m_vdIndexName.length > 0) ;
      m_utm.setSelected(TABLE_PARTITION, false);
      m_utm.setSelected(REBUILD_INDEXES, false);

		//Suspend, online access, changes and starting row options
		//are only valid when the table is journaled
		if (m_table.isTableCurrentlyJournaled(m_env))
		{
      	m_utm.setNotifyComplete(PRESERVE_ROW_ARRIVAL_CHK, true) ;
			m_utm.addTaskNotifyCompleteListener(this, PRESERVE_ROW_ARRIVAL_CHK) ;
      	m_utm.setNotifyComplete(ALLOW_SUSPEND_CHK, true) ;
			m_utm.addTaskNotifyCompleteListener(this, ALLOW_SUSPEND_CHK) ;
      	m_utm.setNotifyComplete(ONLINE_ACCESS_CHK, true) ;
			m_utm.addTaskNotifyCompleteListener(this, ONLINE_ACCESS_CHK) ;
			m_utm.setNotifySelection(REORGANIZE_RADIO_GRP, true) ;
			m_utm.addTaskSelectionListener(this, REORGANIZE_RADIO_GRP) ;
		}
		else
		{
			m_utm.setEnabled(ALLOW_SUSPEND_CHK, false) ;
			m_utm.setEnabled(ONLINE_ACCESS_CHK, false) ;
			m_utm.setEnabled(ALLOW_CHANGES_CHK, false) ;
			m_utm.setEnabled(STARTING_ROW, false) ;

			String sNonShippedPgmMustBeJournalled = Utils.mri("REORG_OPTION_VALID_WHEN_TABLE_JOURNALED");
			m_utm.setHintText(ALLOW_SUSPEND_CHK, sNonShippedPgmMustBeJournalled) ;
			m_utm.setHintText(ONLINE_ACCESS_CHK, sNonShippedPgmMustBeJournalled) ;
			m_utm.setHintText(ALLOW_CHANGES_CHK, sNonShippedPgmMustBeJournalled) ;
			m_utm.setHintText(STARTING_ROW, sNonShippedPgmMustBeJournalled) ;

			m_utm.setShown(PRESERVE_ROW_ARRIVAL_CHK, false) ;
		} // end if

		//number of tasks only valid for SMP users
		m_utm.setShown (NUMBER_OF_TASKS, m_env.isSymmetricMultiprocessingProductInstalled()) ;
		m_utm.setShown(HELP_BTN, false);
   }

	/**
	  * <p> Respond to the user pressing pushbuttons. </p>
	  *
	  * @param evt the {@link TaskActionEvent} describing the command</p>
	  **/
	public void actionPerformed(TaskActionEvent evt)
	{
		String sActionCmd = evt.getActionCommand() ;

		if (sActionCmd.equals("COMPLETE"))	//NLS//
		{
			//if '*FILE' is used, report that option as just "Table Key"

			if (getReorgGroupSelection()[0].equals(BY_SELECTED_INDEX_OPTION) == true)
			{
				if (getIndexName().equals(Utils.mri("TABLE_KEY")))
				{
					m_sIndexNameSelected = Utils.mri("TABLE_KEY");
				}
				else
				{
					// The descriptor's user object is the index DbObject that was put in the list
					// by load().
					DbObject selectedIndex = (DbObject)getUserObjectFromDescriptorList
					(
						(AbstractDescriptor[]) getIndexNameList(), getIndexName()
					);

					String sMemberName = "" ; //NLS//
					try
					{
						// Only the first member of the index is used; if the lookup fails the name
						// is shown with an empty member.
						sMemberName = Utils.getFileMemberList(selectedIndex, false, m_env).get(0);
					}
					catch(Exception e)
					{
						AcsLogUtil.logInfo("Could not get the member name of the index."); //NLS//
					}
					m_sIndexNameSelected = Utils.mri("QUALIFIED_OBJECT_AND_PARTITION_NAME", //NLS//
																					selectedIndex.getQualifiedDisplayName(m_env),
																					sMemberName);
				}
			}

			try
			{
				// The "first partition" display text is not a member name, so the default
				// partition is used for the status file lookup.
				String sPartitionName = (getMemberCombo().equals(Utils.mri("FIRST_PARTITION")) ? m_defaultPartitionName : getMemberCombo()) ;
				// The status is checked again for the partition actually chosen, since the
				// constructor may have skipped or checked another one.
				checkForExistingStatus (sPartitionName) ;
				if (m_existingReorganizationStatus.isNoExisting() == true)
	        		startReorganization (true) ;
		        else if (showProgressOfExistingReorganize(sPartitionName, m_utm) == false)
		   		{
		   			deleteStatusTable() ;
					startReorganization (true) ;
		   		}
			} // end try
			catch (IllegalUserDataException iude)
			{
				throw iude ;
			} // end catch
			catch (Exception e)
			{
				// Other failures are shown, then turned into IllegalUserDataException so the
				// dialog stays open.
				new AuimlTaskMessage(e, m_env, m_utm).display() ;
	        	throw new IllegalUserDataException() ;
			} // end catch
		}
		else if (sActionCmd.equals(SHOW_COMMAND_BTN))
		{
			try
			{
				// Stores the panel values into this bean first so the script shown matches the
				// current controls.
				m_utm.storeAllElements();
			}
			catch(Exception e)
			{
				Utils.logException("Exception in actionPerformed: ", e); //NLS//
				return;
			}

			try
			{
				verifyChanges() ;
				getScript(m_env).show(getSwingContainer());
			}
			catch(Exception e)
			{
				new AuimlTaskMessage(e, m_env, m_utm).display() ;
			}
		}
	}

	/**
	  * <p> This method is called when a defined <i>Task Notify Complete event</i>
	  * occurs in UIM. The reason that a listener is needed for some controls is to
	  * make sure that the element's value is stored into the userdata BEFORE processing
	  * continues. If a store is not done, then changing the enablement of an element and
	  * then doing a store can lead to the value of the newly disabled(no longer
	  * an editable control) element being lost. </p>
	  *
	  * @param evt the {@link TaskNotifyCompleteEvent} describing the notify of
	  * completion. </p>
	  **/
	public void	taskCompleted(TaskNotifyCompleteEvent evt)
	{
		String sCompletedElementName = evt.getElementName() ;
		if (sCompletedElementName.equals(PRESERVE_ROW_ARRIVAL_CHK))
		{
			// FALSE_STR means preserve row order is unchecked, which allows suspend, online
			// access, the third rebuild choice and the starting row.
			boolean bPreserveOrderIsNone = evt.getValue().trim().equalsIgnoreCase (FALSE_STR) ;
			if (bPreserveOrderIsNone==true)
			{
               setAllowSuspend(true) ;
               m_utm.refreshElement(ALLOW_SUSPEND_CHK) ;
        		m_utm.setEnabled(ONLINE_ACCESS_CHK, true);
           		manageRebuildIndexesValueChoices (true) ;
           		m_utm.refreshElement(REBUILD_INDEXES) ;
        	} // end if

   			m_utm.setEnabled(STARTING_ROW, bPreserveOrderIsNone) ;
	    }
		else if (sCompletedElementName.equals(ALLOW_SUSPEND_CHK))
		{
			boolean bAllowSuspend = evt.getValue().trim().equalsIgnoreCase (TRUE_STR) ;
			//If user doesn't want to allow reorganize to be suspended,
			//set allow changes and online access false, and disable those options
			//so user can't check them later
			if (bAllowSuspend)
				m_utm.setEnabled (ONLINE_ACCESS_CHK, true) ;
			else
			{
				setOnlineAccess(false) ;
				setAllowChanges(false) ;
               m_utm.refreshElement (ONLINE_ACCESS_CHK) ;
               m_utm.refreshElement (ALLOW_CHANGES_CHK) ;
				m_utm.setEnabled (ONLINE_ACCESS_CHK, false) ;
				m_utm.setEnabled (ALLOW_CHANGES_CHK, false) ;
				// Without suspend the row order must be preserved, so the box is checked again.
				setPreserveRowSequence(true) ;
	            m_utm.refreshElement (PRESERVE_ROW_ARRIVAL_CHK) ;
			}

			// The "maintained during" rebuild choice is offered only while suspend is allowed.
			manageRebuildIndexesValueChoices (bAllowSuspend) ;
       		m_utm.refreshElement(REBUILD_INDEXES) ;
	    }
		else if (sCompletedElementName.equals(ONLINE_ACCESS_CHK))
		{
			boolean bOnlineAccess = evt.getValue().trim().equalsIgnoreCase (TRUE_STR) ;
			if (bOnlineAccess)
			{
				m_utm.setEnabled (ALLOW_CHANGES_CHK, true) ;
			}
			else
			{
				// Changes are allowed only with online access, so turning access off also clears
				// and disables changes.
				setAllowChanges(false) ;
                m_utm.refreshElement (ALLOW_CHANGES_CHK) ;
				m_utm.setEnabled (ALLOW_CHANGES_CHK, false) ;
			}
	    }
		else
		{
			AcsLogUtil.logInfo("A listener was added to " + sCompletedElementName + " but isn't handled in taskCompleted()."); //NLS//
		}
	}

	public void selectionChanged (TaskSelectionEvent tse)
	{
		if (tse.getElementName().equals(REORGANIZE_RADIO_GRP))
		{
			// The radio group is stored before it is read, because the bean value is not updated
			// until a store.
			m_utm.storeElement(REORGANIZE_RADIO_GRP);
			//Starting row can only be chosen when compressing deleted rows
			boolean bPreserveIsNone = getReorgGroupSelection()[0].equals(COMPRESS_DELETED_ROWS_OPTION) ;
			m_utm.setEnabled(STARTING_ROW, bPreserveIsNone) ;
			if (bPreserveIsNone == false)
			{
				//reset starting row to the first choice
				setStartingRow (getStartingRowList()[0].getTitle()) ;
				m_utm.refreshElement (STARTING_ROW) ;
			} // end if
		}
	}

	private void deleteStatusTable() throws Exception
	{
		Script deleteScript = new Script() ;

      //if index exists, remove it first
      StringBuilder sbIndex = new StringBuilder (250) ;
		// Any index over the status table is dropped first, in a script step placed before the
		// DLTF.
		sbIndex.append ("SELECT SYSTEM_INDEX_NAME FROM QSYS2" + m_env.getSeparator() + "SYSINDEXES WHERE ") ; //NLS//
		sbIndex.append ("SYSTEM_TABLE_SCHEMA = ") ; //NLS//
		sbIndex.append (m_statusFile.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.SYSTEM_TABLE_SCHEMA)) ;
		sbIndex.append (" AND ") ; //NLS//
		sbIndex.append ("SYSTEM_TABLE_NAME = ") ; //NLS//
		sbIndex.append (m_statusFile.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSINDEXES.SYSTEM_TABLE_NAME)) ;
		AcsLogUtil.logFine("Reorganize Status Table Index Existence Query --> " + sbIndex.toString()) ; //NLS//
		java.sql.Statement stmt = null ;
		try
		{
			stmt = m_env.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery (sbIndex.toString()) ;
         if (rs.next())
			{
            StringBuilder sbDrop = new StringBuilder (250) ;
            sbDrop.append ("DROP INDEX ") ; //NLS//
				String sQualifier = null ;
				// Status files live in the control file schema for ASP > 0 and otherwise in
				// QRECOVERY; lookupStatusFile() uses the same rule.
				if (m_table.getAsp() > 0)
					sQualifier = m_env.getControlFileSchema() ;
				else
					sQualifier = "QRECOVERY" ; //NLS//

            sbDrop.append (sQualifier + m_env.getSeparator() + rs.getString(1).trim()) ;
				deleteScript.add (new ScriptOperation (10, 0, sbDrop.toString(), true, "", m_env)) ; //NLS//
         } // end if
      } // end try
      catch (Exception e)
      {
         Utils.logException("Drop index failed", e) ; //NLS//
      } // end catch
      Utils.closeStmt(stmt);

		//then delete the status table itself
      StringBuilder sbDelete = new StringBuilder (250) ;
		sbDelete.append ("DLTF FILE(") ; //NLS//
		sbDelete.append (NameTools.formatObjectNameForCLCommand (m_statusFile.getSystemName(), m_statusFile.getSystemSchema())) ;
		sbDelete.append (")") ; //NLS//
		deleteScript.add (new ScriptOperation (40, 1, sbDelete.toString(), true, "", m_env)) ; //NLS//

		deleteScript.execute(true) ;
	}

	// Resuming reuses the exact command saved in the status table rather than rebuilding it from
	// the dialog controls.
	public void resumeSuspendedReorganization (String sPartitionName, boolean bDoStart) throws Exception
	{
		setMemberCombo (sPartitionName) ;

		//restore the options used by the suspended reorganize
		queryForReorgCommandParms() ;

		m_bUseReorgCmdFromStatusTable = true ;
		startReorganization (bDoStart) ;
	}

   private void startReorganization (boolean bShowProgress)
   {
      // The script is built on the calling thread so it reads the dialog values before the
      // background run starts.
      final Script reorgScript = getScript(m_envForReorgCommand) ;

      if (bShowProgress==true)
      {
		 DBEnvironment env = null ;
		 try
			{
				// The progress dialog gets its own connection when it can, apart from both the
				// reorganize connection and m_env.
				env = DBEnvironment.newInstance (m_env, getSwingContainer() ) ;
			}
			catch (Exception e)
			{
				AcsLogUtil.logInfo("Could not get a connection for launching the reorganize progress dialog"); //NLS//
				env = m_env ;
			}

			m_progress = newProgressPanel(env, getMemberCombo(), reorgScript) ;
	  	} // end if

		// RGZPFM can run a long time, so it runs on its own thread while the progress panel stays
		// responsive.
		new java.lang.Thread(
			new Runnable()
			{
				public void run()
				{
					try
					{
						//runs in the background, so the outcome is
						//reported to the progress panel
						reorgScript.execute(true) ;
	                  	m_progress.setStatus (TableReorganizeProgress.STATUS.COMPLETED) ;
	               	} // end try
	                catch (Exception e)
	               	{
						//CPF2982 is not reported as an error
						if ((e instanceof SQLException) && Utils.getCpfMessageFromSQLException((SQLException) e).equals("CPF2982"))
							return ;

	                  	m_progress.setStatus (TableReorganizeProgress.STATUS.ERROR) ;
	                  	m_progress.setError (e, m_envForReorgCommand) ;
	               	} // end catch
	         	} // end run
			}
		).start() ;

	  	if (bShowProgress==true)
      		showProgress() ;
   }

   /**
    * <p>Build the name of the status table for a table and partition.
    * Double quotes in the name are replaced with blanks.</p>
    *
    * @return The base name of the status table used to track the process
    */
   public static String buildStatusFileName(Table table, String partitionName)
   {
		// The name has the form QDBRGZ_schema_table_partition; for example MYLIB, ORDERS and
		// ORDERS give QDBRGZ_MYLIB_ORDERS_ORDERS.
		String sReturn = "QDBRGZ_" + table.getSystemSchema().toSqlObjectReference() ; //NLS//
		sReturn += "_" ; //NLS//
		sReturn += table.getSystemName().toSqlObjectReference() ;
		sReturn += "_" ; //NLS//
		sReturn += partitionName ;

		// Quotes added by toSqlObjectReference() for delimited names become blanks, so they do not
		// end up in the SQL string literal.
		return sReturn.replaceAll("\"", " ");
	}

	/**
	 * <p>Come up with status file name and look for it,
	 * if exists then return Table object for status,
	 * if not found, then return null, and possibly
	 * throw exception.</p>
	 *
	 * @param table Table being reorganized
	 * @param partitionName name of partition being reorganized
	 * @param env environment running in for UDA connection
	 *
	 * @return Table object that correlates to status table, or null if no table found
	 */
	public static Table lookupStatusFile(Table table, String partitionName, DBEnvironment env) throws Exception
	{
        StringBuilder sb = new StringBuilder(250);
		sb.append("SELECT TABLE_NAME, TABLE_SCHEMA, SYSTEM_TABLE_NAME, SYSTEM_TABLE_SCHEMA "); //NLS//
		sb.append("FROM QSYS2" + env.getSeparator() + "SYSTABLES WHERE"); //NLS//
		sb.append(" TABLE_SCHEMA = '"); //NLS//
		String sTableSchema = null;
		if (table.getAsp() > 0)
		    sTableSchema = env.getControlFileSchema();
		else
			sTableSchema = "QRECOVERY"; //NLS//
		sb.append(sTableSchema);
		sb.append("'"); //NLS//

		// The name goes into the query unescaped, inside single quotes.
		sb.append(" AND TABLE_NAME = '" + buildStatusFileName(table, partitionName) + "'"); //NLS//

        AcsLogUtil.logFine("Reorganize Status Table Lookup Query --> " + sb.toString()); //NLS//

		Statement stmt = null;
		Table retFile = null;
		try
		{
			stmt = env.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(sb.toString());

			if (rs.next())
			{
				retFile = DbObjectFactory.createTable(NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSTABLES.TABLE_NAME),
		                                                      NameFactory.createSQLIdentifier(rs.getString(2), NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA),
		                                                      NameFactory.createSystemIdentifier(rs.getString(3), NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_NAME),
		                                                      NameFactory.createSystemIdentifier(rs.getString(4), NameOrigin.QSYS2_SYSTABLES.SYSTEM_TABLE_SCHEMA));
			}
        }
        finally
		{ 
			Utils.closeStmt(stmt);
		}

		return retFile ;
	}

	private void checkForExistingStatus (String sPartitionName) throws Exception
	{
		try
		{
			//Set m_statusFile to reorg status so other methods
			//have access to it
			m_statusFile = lookupStatusFile (m_table, sPartitionName, m_env) ;
			if (m_statusFile != null)
			{
				//locking fails if a reorganize is still using the status file
				Script script = buildLockUnlockScript() ;
				// If the exclusive-read lock cannot be taken, the TABLE_IS_LOCKED message is
				// raised and the catch below marks the reorganize as running.
				script.execute(true);

				// From V7R1 on, the status row (STEP 99) tells whether the earlier reorganize was
				// canceled or ended.
				if (m_env.atVRMOrHigher(Constants.V7R1M0))
				{
					StringBuilder sb = new StringBuilder (250) ;
					sb.append ("SELECT SUBSTR(DATA, ") ; //NLS//
					sb.append (1) ;		//1-based index into column
					sb.append (", ") ; //NLS//
					sb.append (8) ;		//length of data
					sb.append (") FROM ") ; //NLS//
					sb.append (m_statusFile.getQualifiedNameForSQL(m_env)) ;
					sb.append (" WHERE STEP = ") ; //NLS//
					sb.append (String.valueOf (99));	//status row
				    AcsLogUtil.logFine("Reorganize Status Query --> " + sb.toString()); //NLS//

			        Statement stmt = null ;
			        try
			        {
						stmt = m_env.getConnection().createStatement();
						ResultSet rs = stmt.executeQuery(sb.toString()) ;
	
						if (rs.next())
						{
							String sStatus = rs.getString(1) ;
							//only a canceled reorganize can be resumed
							if (sStatus.startsWith("CANCELED") == true) //NLS//
								m_existingReorganizationStatus = TABLE_STATE.EXISTING_REORGANIZE_SUSPENDED ;
							else
								m_existingReorganizationStatus = TABLE_STATE.NO_EXISTING_REORGANIZE ;
						}
						else
							m_existingReorganizationStatus = TABLE_STATE.NO_EXISTING_REORGANIZE ;
	
			        }
			        finally
			        {
						Utils.closeStmt(stmt) ;
			        }
  				}
				else
				{
					//before V7R1 the status row is not queried, an unlocked
					//status file is treated as a suspended reorganize
					m_existingReorganizationStatus = TABLE_STATE.EXISTING_REORGANIZE_SUSPENDED ;
				} // end if
			}
			else	// if lookupStatusFile returned null, table does not exist
				m_existingReorganizationStatus = TABLE_STATE.NO_EXISTING_REORGANIZE ;
		}
		catch (Exception e)
		{
			//if status table already in use, then some other reorganize is already running
			if (e.getMessage().equals (Utils.mri("TABLE_IS_LOCKED")))
				m_existingReorganizationStatus = TABLE_STATE.EXISTING_REORGANIZE_RUNNING ;
			//status file no longer exists
			else if (e.getMessage().equals(Utils.mri("FILE_DOES_NOT_EXIST")))
				m_existingReorganizationStatus = TABLE_STATE.NO_EXISTING_REORGANIZE ;
			else
				throw (e) ;
		}
		finally
		{
			AcsLogUtil.logFine("Current reorganization status: " + m_existingReorganizationStatus);	//NLS//
		} // end finally
	}

	/**
	  * <p> Build a script that will lock and unlock a status file </p>
	  *
	  **/
	 private Script buildLockUnlockScript()
	 {
         StringBuilder sb = new StringBuilder (250);
      sb.append ("ALCOBJ OBJ((");  //NLS//
		sb.append (NameTools.formatObjectNameForCLCommand (m_statusFile.getSystemName(), m_statusFile.getSystemSchema())) ;
      sb.append (" *FILE");  //NLS//
      sb.append (" ");  //NLS//
      sb.append (EXLCUSIVE_READ);
      sb.append ("))");  //NLS//
      sb.append (" ");  //NLS//
      // Waits at most one second, and CONFLICT(*RQSRLS) asks other holders to release their locks
      // before the attempt fails.
      sb.append ("WAIT(1)");  //NLS//
      sb.append (" ");  //NLS//
      sb.append ("CONFLICT(*RQSRLS)");  //NLS//

      // map the lock failures to the messages checkForExistingStatus() checks for
      ScriptOperation alcobj_op = new ScriptOperation(0, 1, sb.toString(), true, "", m_env); //NLS//
      alcobj_op.addMessageOverride (alcobj_op.new MessageOverride (ScriptOperation.ErrorIdType.CPF_MESSAGE, "CPF0991", Utils.mri("NOT_AUTHORIZED_TO_USE_FILE"))); //NLS//
      alcobj_op.addMessageOverride (alcobj_op.new MessageOverride (ScriptOperation.ErrorIdType.CPF_MESSAGE, "CPF0939", Utils.mri("FILE_DOES_NOT_EXIST"))); //NLS//
      alcobj_op.addMessageOverride (alcobj_op.new MessageOverride (ScriptOperation.ErrorIdType.CPF_MESSAGE, "CPF1085", Utils.mri("FILE_DOES_NOT_EXIST"))); //NLS//
      alcobj_op.addMessageOverride (alcobj_op.new MessageOverride (ScriptOperation.ErrorIdType.CPF_MESSAGE, "CPF1002", Utils.mri("TABLE_IS_LOCKED"))); //NLS//

      StringBuilder sb1 = new StringBuilder (250);
      sb1.append ("DLCOBJ OBJ((");  //NLS//
      sb1.append (NameTools.formatObjectNameForCLCommand (m_statusFile.getSystemName(), m_statusFile.getSystemSchema()) + " *FILE ");  //NLS//
      sb1.append (EXLCUSIVE_READ);
      sb1.append ("))");  //NLS//
      ScriptOperation dlcobj_op = new ScriptOperation(0, 1, sb1.toString(), true, "", m_env);  //NLS//

	 	// The lock runs before the unlock, so a successful check leaves no lock behind.
	 	return new Script(alcobj_op, dlcobj_op) ;
	 }

	/**
	 * <p>Read the reorganize command saved in the status table and
	 * set the dialog options from its parameters.</p>
	 *
	 **/
	public void queryForReorgCommandParms() throws Exception
	{
		if (m_statusFile == null)
			return ;

        StringBuilder sb = new StringBuilder(250);
		sb.append ("SELECT SUBSTR(DATA, ") ; //NLS//
		sb.append (1) ;		//1-based index into column
		sb.append (", ") ; //NLS//
		sb.append (200) ;	//long enough to hold the command options
		sb.append (") FROM ") ; //NLS//
		sb.append (m_statusFile.getQualifiedNameForSQL(m_env)) ;
		sb.append (" WHERE STEP = ") ; //NLS//
		sb.append (String.valueOf(0));	//command row

        AcsLogUtil.logFine("Reorganization Command Parameters Query --> " + sb.toString()); //NLS//

		Statement stmt = null ;
        try
        {
			stmt = m_env.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(sb.toString()) ;

			if (rs.next())
			{
				// Row STEP 0 holds the saved RGZPFM command; the first 200 characters are parsed
				// for its parameters.
				m_reorgCommandFromStatusTable = rs.getString(1).trim() ;
		        AcsLogUtil.logFine("Previous RGZPFM command: " + m_reorgCommandFromStatusTable); //NLS//

	         	int iBefore = 0 ;
	         	int iAfter = 0 ;
				int iStartIndex = 0 ;
				int iEndIndex = 0 ;

				//we now have reorg command, use as base for
				//parsing out selected options
	         	iStartIndex = m_reorgCommandFromStatusTable.lastIndexOf ("KEYFILE(") ; //NLS//
        	 	if (iStartIndex == -1)
	         	{
					AcsLogUtil.logFine("KEYFILE parameter not found: " + m_reorgCommandFromStatusTable); //NLS//
				    setReorgGroupSelection (new String[] { "" }) ; //NLS//
	         	}
        	 	else
	         	{
					iStartIndex += "KEYFILE(".length() ; //NLS//
					iEndIndex = m_reorgCommandFromStatusTable.indexOf (")", iStartIndex) ; //NLS//
					String sOption = m_reorgCommandFromStatusTable.substring (iStartIndex, iEndIndex) ;
					// *RPLDLTRCD means compress without keeping row order, and *NONE compresses
					// with the order kept; both map to the compress option.
					if (sOption.equals (REPLACE_DELETED_RECORDS) == true)
					{
					    setReorgGroupSelection (new String[] { COMPRESS_DELETED_ROWS_OPTION }) ;
						setPreserveRowSequence(false) ;
					}
					else if (sOption.equals ("*NONE") == true) //NLS//
					{
					    setReorgGroupSelection (new String[] { COMPRESS_DELETED_ROWS_OPTION }) ;
						setPreserveRowSequence(true) ;
					}
  					else if (sOption.equals ("*FILE")) //NLS//
					{
					    setReorgGroupSelection (new String[] { BY_SELECTED_INDEX_OPTION }) ;
					    m_sIndexNameSelected = Utils.mri("TABLE_KEY") ;
						setPreserveRowSequence(false) ;
					}
					else
					{
					    setReorgGroupSelection (new String[] { BY_SELECTED_INDEX_OPTION }) ;
						// An index keyfile has the form LIB/NAME MEMBER, so KEYFILE(MYLIB/IDX1
						// IDX1) gives library MYLIB, index IDX1 and member IDX1.
						iEndIndex = m_reorgCommandFromStatusTable.indexOf ("/", iStartIndex) ; //NLS//
						String sLib = m_reorgCommandFromStatusTable.substring (iStartIndex, iEndIndex) ;
						iStartIndex = iEndIndex + 1 ;
						iEndIndex = m_reorgCommandFromStatusTable.indexOf (" ", iStartIndex) ;
						String sIndexName = m_reorgCommandFromStatusTable.substring (iStartIndex, iEndIndex) ;
						iStartIndex = iEndIndex + 1 ;
						iEndIndex = m_reorgCommandFromStatusTable.indexOf (")", iStartIndex) ;
						String sIndexMbr = m_reorgCommandFromStatusTable.substring (iStartIndex, iEndIndex).trim() ;

					    m_sIndexNameSelected =
							Utils.mri
							(
								"QUALIFIED_OBJECT_AND_PARTITION_NAME", //NLS//
								sLib + m_env.getSeparator() + sIndexName,
								sIndexMbr
							) ;

						setPreserveRowSequence(false) ;
					}
	        	} // end of if

	         	iStartIndex = m_reorgCommandFromStatusTable.lastIndexOf("RBDACCPTH(") ; //NLS//
        	 	if (iStartIndex == -1)
	         	{
					AcsLogUtil.logFine("Rebuild Access path not found." + m_reorgCommandFromStatusTable); //NLS//
					setRebuildIndexes("") ; //NLS//
	         	}
        	 	else
	         	{
					iStartIndex += "RBDACCPTH(".length() ; //NLS//
					iEndIndex = m_reorgCommandFromStatusTable.indexOf (")", iStartIndex) ;	//NLS//
					String sOption = m_reorgCommandFromStatusTable.substring (iStartIndex, iEndIndex) ;
					if (sOption.equals ("*YES")) //NLS//
					{
						setRebuildIndexes (Utils.mri("AFTER_REORG")) ;
					}
  					else if (sOption.equals ("*OPTIMIZE")) //NLS//
					{
						setRebuildIndexes (Utils.mri("WHEN_OPTIMAL")) ;
					}
					else if (sOption.equals ("*NO")) //NLS//
					{
						setRebuildIndexes (Utils.mri("MAINTAINED_DURING")) ;
					}
       					else
					{
						AcsLogUtil.logFine("Not a valid rebuild access path value: " + m_reorgCommandFromStatusTable); //NLS//
						setRebuildIndexes("") ; //NLS//
					}
	        	} // end if else

	         	iStartIndex = m_reorgCommandFromStatusTable.lastIndexOf("ALWCANCEL(") ; //NLS//
        	 	if (iStartIndex == -1)
	         	{
					AcsLogUtil.logFine("Allow cancel not found." + m_reorgCommandFromStatusTable); //NLS//
				    setAllowSuspend(false) ;
	        	}
        	 	else
	         	{
					iStartIndex += "ALWCANCEL(".length() ; //NLS//
					iEndIndex = m_reorgCommandFromStatusTable.indexOf (")", iStartIndex) ; //NLS//
					String sOption = m_reorgCommandFromStatusTable.substring (iStartIndex, iEndIndex) ; //NLS//
				    setAllowSuspend (sOption.equals ("*YES")) ; //NLS//
	        	} // end if

	         	iStartIndex = m_reorgCommandFromStatusTable.lastIndexOf("LOCK(") ; //NLS//
        	 	if (iStartIndex == -1)
	         	{
					AcsLogUtil.logFine("Lock parameter not found: " + m_reorgCommandFromStatusTable); //NLS//
					setOnlineAccess(false) ;
					setAllowChanges(false) ;
        	 	}
        	 	else
	         	{
					iStartIndex += "LOCK(".length() ; //NLS//
					iEndIndex = m_reorgCommandFromStatusTable.indexOf (")", iStartIndex) ; //NLS//
					String sOption = m_reorgCommandFromStatusTable.substring (iStartIndex, iEndIndex) ;
					// This is the reverse of the LOCK mapping in buildReorganizeCommand(): *EXCL
					// means no online access, *EXCLRD means read only, and *SHRUPD also allows
					// changes.
					setOnlineAccess (sOption.equals (EXCLUSIVE) == false) ;
					setAllowChanges (sOption.equals (SHARED_UPDATE)) ;
        	 	} // end if

         	 	iStartIndex = m_reorgCommandFromStatusTable.lastIndexOf("FROMRCD(") ; //NLS//
	       	    if (iStartIndex == -1)
				{
					AcsLogUtil.logFine("From record parameter not found: " + m_reorgCommandFromStatusTable); //NLS//
			    	// With no FROMRCD the reorganize started at the first row.
			    	setStartingRow (FIRST_ROW) ;
       			}
        	    else
       		 	{
			    	iStartIndex += "FROMRCD(".length() ; //NLS//
			    	iEndIndex = m_reorgCommandFromStatusTable.indexOf(")", iStartIndex); //NLS//
			    	setStartingRow (m_reorgCommandFromStatusTable.substring (iStartIndex, iEndIndex)) ;
				} // end if
			} // end if
		}
		finally
		{
			Utils.closeStmt(stmt) ;
		} // end finally
	}

	/**
	 * <p>Build the message asking the user whether to resume,
	 * including the percentage already completed.</p>
	 *
	 */
	private String buildCompletionPercentageMessage()
	{
		// "0.00" is shown when the percentage query fails or returns no row.
		String sPrefix = "0.00" ;

        StringBuilder sb = new StringBuilder (250) ;
		sb.append ("WITH X AS (SELECT ") ; //NLS//
		sb.append ("SUM(CASE STEP WHEN ") ; //NLS//
		sb.append (String.valueOf(3)) ;	//rows left to reorganize
		sb.append (" THEN 1 ELSE 0 END)") ; //NLS//
		sb.append (" AS ROWS_LEFT") ; //NLS//
		sb.append (", ") ; //NLS//
		sb.append ("SUM(CASE STEP WHEN ") ; //NLS//
		sb.append (String.valueOf(4)) ;	//rows already reorganized
		sb.append (" THEN 1 ELSE 0 END)") ; //NLS//
		sb.append (" AS ROWS_DONE") ; //NLS//
		sb.append (" FROM ") ; //NLS//
		sb.append (m_statusFile.getQualifiedNameForSQL(m_env)) ;
		sb.append (") ") ; //NLS//
		sb.append ("SELECT") ; //NLS//
		sb.append (" DECIMAL( ") ; //NLS//
		// The percentage is done / (left + done) * 100, for example 10 done and 30 left give
		// 25.00. A total of 0 gives 0 instead of dividing by zero, and DECIMAL(5,2) holds up to
		// 100.00.
		sb.append ("CASE (ROWS_LEFT + ROWS_DONE)") ; //NLS//
		sb.append (" WHEN 0 THEN 0 ") ; //NLS//
		sb.append ("ELSE") ; //NLS//
		sb.append (" (DOUBLE(ROWS_DONE) / DOUBLE(ROWS_LEFT + ROWS_DONE)) * 100 END, 5, 2) ") ; //NLS//
		// WITH NC reads the status file without commitment control, so a file in use by the
		// reorganize can still be read.
		sb.append ("FROM X WITH NC") ; //NLS//
        AcsLogUtil.logFine("Reorganization Phase Completion Percentage Query --> " + sb.toString()); //NLS//

		Statement stmt = null ;
        try
        {
			stmt = m_env.getConnection().createStatement();
			ResultSet rs = stmt.executeQuery(sb.toString()) ;
			
			if (rs != null && rs.next())
				sPrefix = rs.getString(1) ;
		}
        catch(Exception e)
        {
			//ignore, 0.00 is reported instead
		}
        finally
        {
			Utils.closeStmt(stmt) ;
		} // end finally

		String s = Utils.mri("REORGANIZE_RESUME_OR_NOT") ;

		//reduce "%%" to a single "%"
		char ichPercent = '%' ;
		// The resource text contains "%%"; one "%" is dropped before MessageFormat fills in the
		// percentage.
		int iIndexOfFirstPercent = s.indexOf (ichPercent+""+ichPercent) ; //NLS//
		return
			MessageFormat.format (s.substring(0,iIndexOfFirstPercent)+s.substring(iIndexOfFirstPercent+1,s.length()), (Object[]) new String[] { sPrefix }) ;
	}

   public String getSelectedIndexName()
   {
   	return m_sIndexNameSelected ;
   }

   public String getDefaultPartitionName()
   {
   	return m_defaultPartitionName ;
   }

	public String[] getReorgGroupSelection()
	{
		return m_sReorgGroupSelection ;
	}

	public void setReorgGroupSelection(String[] sReorgGroupSelection) throws IllegalUserDataException
	{
		m_sReorgGroupSelection = sReorgGroupSelection ;
	}

	public String getIndexName()
	{
		return m_sIndexName ;
	}

	public void setIndexName(String sIndexName) throws IllegalUserDataException
	{
		m_sIndexName = sIndexName ;

	}

	public ValueDescriptor[]  getIndexNameList()
	{
			return m_vdIndexName ;
	}

    public DbObjectList getIndexList()
   	{
		return m_indexList;
	}

	public boolean isPreserveRowSequence()
	{
		return m_bPreserveRowSequence ;
	}

	public void setPreserveRowSequence(boolean bPreserveRowSequence) throws IllegalUserDataException
	{
		m_bPreserveRowSequence = bPreserveRowSequence ;
	}

   public String getMemberCombo()
   {
   	return m_sMemberCombo ;
   }

   public void setMemberCombo(String sMemberCombo) throws IllegalUserDataException
   {
		m_sMemberCombo = sMemberCombo ;
   }
   public ValueDescriptor[]  getMemberComboList()
   {
   	return m_vdMemberCombo ;
   }
   public void setMemberComboList()
   {

   }

	public String getStartingRow()
	{
		return m_sStartingRow ;
	}
	public void setStartingRow (String sStartingRow)
	{
		// A null or blank value means the first row, as does *START or its display text.
		String sFirstRowVal = (sStartingRow == null ? "" : sStartingRow.trim()) ;

		if
		(
			sFirstRowVal.length() == 0 ||
			sFirstRowVal.equalsIgnoreCase(FIRST_ROW) ||
			sFirstRowVal.equalsIgnoreCase(Utils.mri("FIRST_ROW"))
		)
		{
			m_sStartingRow = Utils.mri("FIRST_ROW") ;
		}
		else if
		(
			sFirstRowVal.equalsIgnoreCase(PREVIOUS_REORGANIZE) ||
			sFirstRowVal.equalsIgnoreCase
			(
				Utils.mri("REORGANIZE_FROM_CANCELLED_REORG_ROW")
			)
		)
		{
			m_sStartingRow = Utils.mri("REORGANIZE_FROM_CANCELLED_REORG_ROW") ;
		}
		else
		{
			long bi = 0 ;
			try
			{
				// A value that is not a number leaves bi at 0 and is rejected. Values beyond the
				// range of long keep only their low 64 bits.
				bi = new BigInteger (sFirstRowVal).longValue() ;
			}
			catch (Exception mnfe)
			{
				// not a valid number, rejected below
			}
			// Row numbers start at 1, so zero and negative values are rejected.
			if (bi <= 0)  // check for an invalid row number
				throw new IllegalUserDataException(Utils.mri("REORG_START_ROW_INVALID")) ;
			else
				m_sStartingRow = String.valueOf (bi) ;
		}
	}
	public ValueDescriptor[]  getStartingRowList()
	{
		return m_vdStartingRow ;
	}

	public boolean isAllowSuspend()
	{
		return m_bAllowSuspend ;
	}

	public void setAllowSuspend(boolean bAllowSuspend) throws IllegalUserDataException
	{
		m_bAllowSuspend = bAllowSuspend ;
	}

	public boolean isOnlineAccess()
	{
		return m_bOnlineAccess ;
	}

	public void setOnlineAccess(boolean bOnlinaAccess) throws IllegalUserDataException
	{
		m_bOnlineAccess = bOnlinaAccess ;
	}

	public boolean isAllowChanges()
	{
		return m_bAllowChanges ;
	}

	public void setAllowChanges(boolean bAllowChanges) throws IllegalUserDataException
	{
		m_bAllowChanges = bAllowChanges ;
	}

	public String getRebuildIndexes()
	{
		return m_sRebuildIndexes ;
	}

	public void setRebuildIndexes(String sRebuildIndexes) throws IllegalUserDataException
	{
		m_sRebuildIndexes = sRebuildIndexes ;
	}

	public ValueDescriptor[] getRebuildIndexesList()
	{
		return m_vdRebuildIndexes ;
	}

	public void setRebuildIndexesList (ValueDescriptor[] vdNewList)
	{
		m_vdRebuildIndexes = vdNewList ;
	}

  	/** <p> Check any data values that were not already checked */

  	public void verifyChanges() throws IllegalUserDataException
  	{
			// Starting anywhere but the first row requires allowing the reorganize to be
			// suspended; "1" counts as the first row.
			if (m_sStartingRow.equals (Utils.mri("FIRST_ROW")) == false && m_sStartingRow.equals("1") == false && m_bAllowSuspend==false)
			{
				String sAllowCancelText = Utils.mri("com.ibm.iaccess.mri.reused.bundles.DBFMRI",DIALOG_NAME+".DBF_ALLOW_REORG.TEXT") ; //NLS//
				String sStartingRowText = Utils.mri("com.ibm.iaccess.mri.reused.bundles.DBFMRI",DIALOG_NAME+".STARTING_ROW.TEXT").replaceAll(":","") ; //NLS//
				String sOopsMessage = MessageFormat.format(Utils.mri("REORG_MUST_ALLOW_CANCEL_WHEN_NOT_FIRST_ROW"), sStartingRowText, sAllowCancelText) ; //NLS//
				throw new IllegalUserDataException(sOopsMessage);
			} // end if
	}

	/**
	 * <p>Load up values that are based off file attributes.</p>
	 *
	 */
	public void load()
	{
		//default values for check boxes and combo
		m_bAllowSuspend = false ;
		m_bOnlineAccess = false ;
		m_bAllowChanges = false ;
		m_bPreserveRowSequence = true ;

		// Only two rebuild choices start out; "maintained during" is added by
		// manageRebuildIndexesValueChoices() once suspend is allowed.
		m_vdRebuildIndexes = new ValueDescriptor[]
		{ newValueDescriptor (Utils.mri("AFTER_REORG")), newValueDescriptor (Utils.mri("WHEN_OPTIMAL")) } ;
		m_sRebuildIndexes = m_vdRebuildIndexes[0].getTitle() ;

		m_vdStartingRow = new ValueDescriptor[]
		{
			newValueDescriptor (Utils.mri("FIRST_ROW"), FIRST_ROW),
			newValueDescriptor (Utils.mri("REORGANIZE_FROM_CANCELLED_REORG_ROW"), PREVIOUS_REORGANIZE)
		} ;
		m_sStartingRow = m_vdStartingRow[0].getTitle() ;

		m_sReorgGroupSelection = new String[] { COMPRESS_DELETED_ROWS_OPTION } ;

	 	// With no indexes the list stays empty and the index option stays disabled by
	 	// initializeControls().
	 	if (m_indexList != null && m_indexList.size() > 0)
		{
			m_vdIndexName = dbListToValueDescriptorsWithQualifiedDisplayName (m_indexList, true, false, m_env);
			m_sIndexName = m_vdIndexName[0].getTitle() ;
		} // end if

		//if the table itself is keyed, offer "Table Key" first
		Vector vdIndexList = new Vector() ;

		Statement stmt = null;
		try
		{
			StringBuilder sb = new StringBuilder (250);
			sb.append ("SELECT DBXNKF FROM QSYS" + m_env.getSeparator() + "QADBXFIL WHERE "); //NLS//
			// QADBXFIL is matched on the SQL names when present, otherwise on the system names.
			if (m_table.getSchema() != null)
				sb.append ("DBXLB2 = " + m_table.getSchema().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLB2));
			else
				sb.append ("DBXLIB = " + m_table.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLIB)); //NLS//

			sb.append (" AND "); //NLS//

			if (m_table.getName() != null)
				sb.append ("DBXLFI = " + m_table.getName().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXLFI)); //NLS//
			else
				sb.append ("DBXFIL = " + m_table.getSystemName().toSqlLiteralData(NameOrigin.QSYS_QADBXFIL.DBXFIL));	//NLS//

			AcsLogUtil.logFine("Table Key Lookup Query --> " + sb.toString()); //NLS//
			stmt = m_env.getConnection().createStatement() ;
			ResultSet rs = stmt.executeQuery (sb.toString());
			// A DBXNKF value other than "0" means the table is keyed, so "Table Key" is offered.
			if (rs.next() && rs.getString(1).equals("0") == false) //NLS//
			{
				vdIndexList.add
				(
					new ValueDescriptor ("Table Key", Utils.mri("TABLE_KEY")) //NLS//
				) ;
			}
	   }
	   catch(Exception e)
	   {
			Utils.logException("Query to lookup whether file is keyed or not failed: ", e) ; //NLS//
	   } // end catch
		finally
		{
			Utils.closeStmt(stmt) ;
		}

		// "Table Key" is put ahead of the indexes and becomes the default index selection.
		if (vdIndexList.size() > 0)
		{
			for (ValueDescriptor eachIndexVD : m_vdIndexName)
				vdIndexList.add (eachIndexVD) ;

			m_vdIndexName = new ValueDescriptor[vdIndexList.size()] ;
			vdIndexList.copyInto (m_vdIndexName) ;
			m_sIndexName = m_vdIndexName[0].getTitle() ;
		} // end if
	}

	private Script getScript(DBEnvironment env)
	{
		Script script = null ;

		//parallel processing options only apply when SMP is installed
		if (env.isSymmetricMultiprocessingProductInstalled())
		{
			// The bean must use the same environment as the script so its command runs on the
			// reorganize connection.
			m_chgqryaBean.setEnvironment(env);
			script = m_chgqryaBean.getScript();
			if (script != null && script.size() > 0)
				script.get(0).setDescription(Utils.mri("NUMBER_OF_TASKS_REORG"));
		}

		if (script == null)
			script = new Script();

		if (m_bUseReorgCmdFromStatusTable)
		{
			script.add (new ScriptOperation (0, 1, m_reorgCommandFromStatusTable, true,
											 MessageFormat.format(Utils.mri("REORGANIZE_TABLE"), m_table.getQualifiedDisplayName(env)), env)) ;

		}
		else
			script.add (buildReorganizeCommand());

		// All operations run on env, even ones built with m_env such as those from
		// buildReorganizeCommand().
		script.setEnvironmentForAllOperations(env);
		return script;
	}

	public ScriptOperation	buildReorganizeCommand()
	{
        StringBuilder sb = new StringBuilder (250) ;

		sb.append ("RGZPFM FILE(") ; //NLS//
		sb.append (m_table.getSystemSchema().toClParameter()) ;
		sb.append ("/") ; //NLS//
		sb.append (m_table.getSystemName().toClParameter()) ;
		sb.append (") MBR(") ; //NLS//

		// The "first partition" display text is sent as *FIRST; any other combo value is used as
		// the member name.
		if (getMemberCombo().equals (Utils.mri("FIRST_PARTITION")))
			sb.append("*FIRST") ; //NLS//
		else
			sb.append (getMemberCombo());

		sb.append(") ") ; //NLS//

      	String group = getReorgGroupSelection()[0] ;
	  	if (group.equals (COMPRESS_DELETED_ROWS_OPTION))
	  	{
        	// Compressing with row order kept is KEYFILE(*NONE); otherwise *RPLDLTRCD fills
        	// deleted rows.
        	sb.append ("KEYFILE(" + (m_bPreserveRowSequence ? "*NONE" : REPLACE_DELETED_RECORDS) + ")" + " ") ; //NLS//
      	} // end if
      	else if
      	(
        	group.equals (BY_SELECTED_INDEX_OPTION) &&
        	m_sIndexName.equals (Utils.mri("TABLE_KEY"))
      	)
      	{
      		sb.append("KEYFILE(*FILE) ") ; //NLS//
      	} // end if
		else if(group.equals (BY_SELECTED_INDEX_OPTION))
		{
			DbObject selectedIndex = (DbObject)getUserObjectFromDescriptorList((AbstractDescriptor[])getIndexNameList(), getIndexName());

			sb.append("KEYFILE(") ; //NLS//
			sb.append(selectedIndex.getSystemSchema().toClParameter() + "/") ; //NLS//
			sb.append(selectedIndex.getSystemName().toClParameter() + " ") ;
			try
			{
				// The first member of the index is the keyfile member; if the lookup fails the
				// member is left out.
				sb.append(Utils.getFileMemberList(selectedIndex, false, m_env).get(0));
			}
			catch(Exception e)
			{
				AcsLogUtil.logInfo("Could not get the member name of the index."); //NLS//
			}
			sb.append(") ") ; //NLS//
		} // end if

      	sb.append ("ALWCANCEL(" + (isAllowSuspend() ? "*YES" : "*NO") + ")" + " ") ; //NLS//
      	// *EXCL without online access; with it, *SHRUPD when changes are allowed and *EXCLRD
      	// otherwise.
      	sb.append ("LOCK(" + (isOnlineAccess() ? (isAllowChanges() ? SHARED_UPDATE : EXLCUSIVE_READ) : EXCLUSIVE) + ")" + " ") ; //NLS//

      	sb.append ("RBDACCPTH(") ; //NLS//
		// An unrecognized rebuild value leaves RBDACCPTH() empty.
		if (m_sRebuildIndexes.equals (Utils.mri("AFTER_REORG")))
			sb.append ("*YES") ; //NLS//
		else if (m_sRebuildIndexes.equals (Utils.mri("WHEN_OPTIMAL")))
			sb.append (OPTIMIZE) ;
		else if (m_sRebuildIndexes.equals (Utils.mri("MAINTAINED_DURING")))
			sb.append ("*NO") ; //NLS//
      	sb.append (") ") ; //NLS//

		// FROMRCD is only sent from V6R1 on, matching when the starting row control is shown.
		if (m_env.atVRMOrHigher(Constants.V6R1M0))
		{
			sb.append("FROMRCD(") ; //NLS//
			if (m_sStartingRow.equals (Utils.mri("FIRST_ROW")))
				sb.append (FIRST_ROW) ;
			else if (m_sStartingRow.equals (Utils.mri("REORGANIZE_FROM_CANCELLED_REORG_ROW")))
				sb.append (PREVIOUS_REORGANIZE) ;
			else
				sb.append (m_sStartingRow) ;
			sb.append(") ") ; //NLS//
		}

		return new ScriptOperation
		            (0, 1, sb.toString(), true,
		             MessageFormat.format(Utils.mri("REORGANIZE_TABLE"), m_table.getQualifiedDisplayName(m_env)), m_env) ;
	}

	/**
	 * <p>Set the choices offered for rebuilding indexes; the
	 * "maintained during" choice is only offered when the flag is set.</p>
	 *
	 */
	private void manageRebuildIndexesValueChoices (boolean bIsPreserveInOrderValueNone)
	{
		// The list is rebuilt with new descriptor names each time; the third entry appears only
		// when the flag is set.
		ValueDescriptor[] vdTempRebuildIndexesList =
			new ValueDescriptor[(bIsPreserveInOrderValueNone ? 3 : 2)] ;

		vdTempRebuildIndexesList[0] =
			new ValueDescriptor (newDescriptorName(), Utils.mri("AFTER_REORG")) ;

		vdTempRebuildIndexesList[1] =
			new ValueDescriptor (newDescriptorName(), Utils.mri("WHEN_OPTIMAL")) ;

		if (bIsPreserveInOrderValueNone)
		{
			vdTempRebuildIndexesList[2] =
				new ValueDescriptor (newDescriptorName(), Utils.mri("MAINTAINED_DURING")) ;
		} // end if

		setRebuildIndexesList (vdTempRebuildIndexesList) ;
	}
}
