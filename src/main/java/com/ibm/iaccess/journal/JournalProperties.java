/*
 * Backs a properties dialog for one journal on the host system. show builds a UserTaskManager
 * panel bound to this object as its data bean, and load fills the fields from a
 * journal-information program call, turning numeric codes into display text and hiding elements
 * that do not apply. The framework reads and writes those fields through the getter and setter
 * pairs. When OK or DspCommand is pressed, actionPerformed reads the edited values back from the
 * panel, checks them and builds a CHGJRN command string: OK runs it on the host, DspCommand only
 * shows it. load calls setShown on m_utm, so it must run after show has created the UTM.
 */
package com.ibm.iaccess.journal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.ArrayList;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class JournalProperties implements DataBean, TaskActionListener, TaskNotifyCompleteListener
{
	// CONSTANTS
	private final static String JO_PANEL_PROPERTIES = "Properties";
	// VARIABLES
	private final AS400 m_as400;
	/**
	 * Database name, used only in the caption and passed on to ShowCommand and ReceiverProperties.
	 */
	private final String m_dbName;
	/**
	 * Schema and journal name that identify which journal load retrieves; both also appear in the
	 * caption.
	 */
	private final String m_schema;
	private final String m_journal;
    /**
     * Pairs used to build the message queue library choices, also handed to ReceiverProperties for
     * the attached receiver.
     */
    private final ArrayList<AcsPair<String , String>> m_schemaNames;
	/**
	 * Created in show, and reassigned to the event source in taskCompleted; every panel read,
	 * write and visibility change goes through it.
	 */
	private UserTaskManager m_utm;
	/**
	 * Run only after the main CHGJRN command succeeds and the panel has been disposed.
	 */
	private Runnable m_runOnOk = null;
	/**
	 * Set by load on every call: true when the journal program call returned null, in which case
	 * show returns before invoking the panel.
	 */
	private boolean m_isProgramCallDocumentNULL;
	// Values from the ProgramCallDocument object
	private String m_sLaJoName;
	private String m_sLaLibName;
	private String m_sEbDescription;
	private String m_sEbJoMsgQueue;
	private String m_sCbMsgQueLibrary;
	/**
	 * Built once in the constructor from the schema names and never replaced.
	 */
	private final ValueDescriptor[] m_vdCbMsgQueLibrary;
	private String m_sLaDiskPoolName;
	private String m_sLaJoTypeName;
	private String m_sLaRmtJrnType;
	/**
	 * m_bCbJoCache follows the checkbox, while m_bOldJoCache keeps the value read by load;
	 * actionPerformed compares the panel checkbox with the old value to decide whether a JRNCACHE
	 * command is needed.
	 */
	private boolean m_bCbJoCache;
	private boolean m_bOldJoCache;
	/**
	 * Loaded state text; actionPerformed compares the panel's combo value with this to decide
	 * whether to add JRNSTATE.
	 */
	private String m_sCbJoState;
	/**
	 * Choices for the state combo: two entries for a local journal, three for a remote one, set by
	 * load.
	 */
	private ValueDescriptor[] m_vdCbJoState;
	private String m_sLaCurrNumojo;
	private String m_sLaRecName;
	private String m_sLaManager;
	/**
	 * Held as double for the spinner accessors; load stores the host's integer delay here.
	 */
	private double m_dSpnManDelay;
	private String m_sLaMin;
	private String m_sCbDltRcvWnln;
	private ValueDescriptor[] m_vdCbDltRcvWnln;
	private double m_dSpnDltDelay;
	private String m_sLaMinEd_da;
	private String m_sLaMinEd_dbf;
	private String m_sLaRemIntEnt;
	private String m_sLaMinFixpoe;
	private String m_sLaFixLenDat;
	private String m_sLaMaxOpt;
	private String m_sLaCurLimObj;
	private String m_sLaLibNameR;
	/**
	 * Either the host recovery count as decimal text or the SYSTEM_DEFAULT text when the host
	 * reports 0.
	 */
	private String m_sEbJrnRecCount;
	// Remote info tab
	private String m_sLaLocalJournalName;
	private String m_sLaLocalJournalLibraryName;
	private String m_sLaLocalJournalSystem;
	private String m_sLaLocalJournalASPGroupName;
	private String m_sLaSourceJournalName;
	private String m_sLaSourceJournalLibraryName;
	private String m_sLaSourceJournalSystem;
	private String m_sLaSourceJournalASPGroup;
	private String m_sLaRedirectedReceiverLibrary;
	private String m_sLaJournalDeliveryMode;
	private String m_sLaActivationDateAndTime;
	private String m_sLaEstHrdOfSecBhd;
	private String m_sLaMaxEstHrdOfSecBhd;
	private String m_sLaMaxEstHrdOfSecBhDtAndTm;
	// Filtering tab
	private ArrayList<ItemDescriptor[]> m_idTbFilteredPGMList;
	private ColumnDescriptor[] m_cdTbFilteredPGMListStructure;
	private int[] m_iTbFilteredPGMListSelection;
	private ColumnFilterDescriptor[] m_cfdTbFilteredPGMList;
	private ColumnSortDescriptor[] m_csdTbFilteredPGMList;
	private String m_sLaObjectFiltering;
	private String m_sLaImagesFiltering;

	/**
	 * Only stores the arguments and builds the library choices; no host call happens until show
	 * runs load.
	 */
	public JournalProperties(AS400 as400,
							 String dbName,
							 String schema,
							 String journal,
							 ArrayList<AcsPair<String, String>> schemaNames)
	{
		// Save the parameters
		m_as400 = as400;
		m_dbName = dbName;
		m_schema = schema;
		m_journal = journal;
		m_schemaNames = schemaNames;
		// Allocate the value descriptor lists
		m_vdCbMsgQueLibrary = JournalUtils.newValueDescriptorList(schemaNames);
	}

	/** Set a runnable routine to be executed if the UTM executes OK. */
	public void setRunOnOk(Runnable runnable)
	{
		// Pass null to run nothing after a successful OK.
		m_runOnOk = runnable;
	}

	/** Show the properties UTM. */
	public void show()
	{
		// The UTM must exist before load, because load hides panel elements while it reads the
		// journal. Any exception along the way is shown in a message box and logged.
		try {
			// Create a new UTM
			m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.jo",
			                            null,
			                            JO_PANEL_PROPERTIES,
			                            new DataBean[] { this },
			                            null,
			                            null,
			                            getClass().getClassLoader());
			// Add as listener for events
            m_utm.addTaskActionListener(this);
            // Completion events from the delete-receivers combo and the library combo both reach
            // taskCompleted, which tells them apart by element name.
            m_utm.setNotifyComplete("Prop-General.CbMsgQueLibrary", true);
            m_utm.addTaskNotifyCompleteListener(this, "Prop-Receivers.CbDltRcvWnln");
            m_utm.addTaskNotifyCompleteListener(this, "Prop-General.CbMsgQueLibrary");
			// Populate the data elements
            load();
            // If the journal information could not be retrieved, do not show the panel
            if(m_isProgramCallDocumentNULL)
            {
            	// Returns before the caption is set and before invoke, so the panel never appears
            	// when the journal could not be retrieved.
            	return;
            }
            // Set the UTM caption text
    		m_utm.setCaptionText(JO_PANEL_PROPERTIES,
    		                     MessageFormat.format(JournalUtils.mri("JOURNAL_PROPERTIES_TITLE"),
    		                     					  m_schema, m_journal, JournalUtils.getSystemAndDatabaseForTitle(m_as400, m_dbName)));
            // Hide the help button
            m_utm.setShown("Help", false);
			// Refresh all elements
			m_utm.refreshAllElements();
			// Invoke the UTM
			m_utm.invoke();
		} catch (Exception e) {
			// Null parent because the panel may never have been shown when the exception occurred.
			AcsMsgUtil.msg(null, e);
			JournalUtils.logException("Error invoking utm jo prop ", e);
		}
	}

	/** Action performed event. */
	public void actionPerformed(TaskActionEvent event)
	{
		// Used as the parent of every message box raised while checking the input.
		Component swingContainer = JournalUtils.getSwingContainer(m_utm);
		// Get the event source string
		String sEventSource = event.getActionCommand();
		// If the OK or the Display Command button gets pushed
		if (sEventSource.equals("OK") || sEventSource.equals("DspCommand"))
		{
			// The OK and DspCommand buttons share all of the building and checking below. Every
			// early return leaves the dialog open with nothing run.
			String sCmd;
			// These values come from the panel rather than from the bean fields, so they include
			// edits that have not been stored.
			String sLaJoName = m_utm.getValue("Prop-General.LaJoName");
			String sLaLibName = m_utm.getValue("Prop-General.LaLibName");
			String sEbJoMsgQueue = m_utm.getValue("Prop-General.EbJoMsgQueue");
            String sMsgQueLibrary = m_utm.getValue("Prop-General.CbMsgQueLibrary");
			String sCbJoState = m_utm.getValue("Prop-General.CbJoState");
			boolean bCbJoCache = m_utm.isSelected("Prop-General.CbJoCache");

			// Start building the command
			sCmd = "CHGJRN JRN(" + sLaLibName + "/" + sLaJoName + ") ";

			// Append the description
            String sDescription = m_utm.getValue("Prop-General.EbDescription");
            // An empty description adds no TEXT parameter at all.
            if (!sDescription.equals(""))
            {
                // Doubles each single quote so the text stays inside the quoted literal, for
                // example Bob's becomes TEXT('Bob''s').
                String sDes = sDescription.replaceAll("'", "''");
                sCmd += "TEXT('" + sDes + "') ";
            }

			// Append the message queue and message queue library
            if (sEbJoMsgQueue.equals("") || sMsgQueLibrary.equals(""))
            {
            	// Both the queue name and its library are required; the message is assembled from
            	// translated fragments.
            	String sMessage;
            	sMessage = JournalUtils.mri("MISSING") + " " + JournalUtils.mri("MESSAGE_QUEUE") + " - " + JournalUtils.mri("MESSAGE_QUEUE") + " " + JournalUtils.mri("LIBRARY");
            	AcsMsgUtil.msg(swingContainer, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, sMessage) });
            	return;
            }
            // MSGQ is always written in library/name form, for example MSGQ(MYLIB/MYQ).
            sCmd += "MSGQ(" + sMsgQueLibrary + "/" + sEbJoMsgQueue + ") ";

			// Append the journal state
            if (sCbJoState.equals(""))
            {
            	String sMessage;
            	sMessage = JournalUtils.mri("MISSING") + " " + JournalUtils.mri("JOURNAL") + " " + JournalUtils.mri("STATE");
            	AcsMsgUtil.msg(swingContainer, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, sMessage) });
            	return;
            }
            // JRNSTATE is added only when the chosen state text differs from the state loaded from
            // the host.
            if (!sCbJoState.equals(getCbJoState()))
            {
                // The branches match the same translated texts that load and the state list use,
                // so the mapping depends on those strings staying in step.
                if (sCbJoState.equals(JournalUtils.mri("INACTIVE")))
                {
                    sCmd += "JRNSTATE(*INACTIVE) ";
                }
                else if (sCbJoState.equals(JournalUtils.mri("ACTIVE")))
                {
                    sCmd += "JRNSTATE(*ACTIVE) ";
                }
                else if (sCbJoState.equals(JournalUtils.mri("STAND_BY")))
                {
                    sCmd += "JRNSTATE(*STANDBY) ";
                }
                else if (sCbJoState.equals(JournalUtils.mri("INACTIVEP")))
                {
                    sCmd += "JRNSTATE(*INACTPNG) ";
                }
                else
                {
                    // Any other text, such as a FAILED state left unchanged from load, adds no
                    // JRNSTATE parameter.
                    sCmd += "";
                }
            }

            // Append number of journal recovery
            if (getLaRmtJrnType().equals(JournalUtils.mri("LOCAL")))
            {
                // The recovery count applies only when the remote journal type is LOCAL; it must
                // not be left blank.
                if (m_utm.getValue("Prop-General.EbJrnRecCount").equals(""))
                {
                	String sMessage;
                	sMessage = JournalUtils.mri("MISSING") + " " + JournalUtils.mri("RECOVERY") + " " + JournalUtils.mri("COUNT");
                	AcsMsgUtil.msg(swingContainer, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, sMessage) });
                	return;
                }
                // Storing the element pushes the panel text into setEbJrnRecCount, which
                // getEbJrnRecCount reads below.
                m_utm.storeElement("Prop-General.EbJrnRecCount");
                // The SYSTEM_DEFAULT text is matched case-insensitively, because load shows a host
                // count of 0 as that text.
                if (m_utm.getValue("Prop-General.EbJrnRecCount").equalsIgnoreCase(JournalUtils.mri("SYSTEM_DEFAULT")))
                {
                    sCmd += "JRNRCYCNT(*SYSDFT) ";
                }
                else
                {
                	int iJrnRecCount = 0;
                	try
                	{
                		// Parsing through Double accepts a decimal and truncates it, so 50000.7
                		// gives 50000; text that is not a number aborts with the out-of-range
                		// message.
                		iJrnRecCount = Double.valueOf(getEbJrnRecCount()).intValue();
                	}
                	catch (NumberFormatException nfex)
                	{
                    	String sMessage;
                    	sMessage = JournalUtils.mri("RECOVERY") + " " + JournalUtils.mri("COUNT") + " " + JournalUtils.mri("OUT_OF_RANGE");
                    	AcsMsgUtil.msg(swingContainer, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, sMessage) });
                    	return;
                	}
                	// An entered 0 also means the system default, matching how load displays a
                	// zero count.
                	if (iJrnRecCount == 0)
    				{
    					sCmd += "JRNRCYCNT(*SYSDFT) ";
    				}
    				else
    				{
    					// Accepts 10000 to 2000000000 inclusive: 9999 is rejected, 10000 gives
    					// JRNRCYCNT(10000), and a negative number is rejected too.
    					if (iJrnRecCount < 10000 || iJrnRecCount > 2000000000)
    					{
    						String sMessage;
    						sMessage = JournalUtils.mri("Prop-General.EbJrnRecCount.TEXT");
    						AcsMsgUtil.msg(swingContainer, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, sMessage) });
    						return;
    					}
    					else
    					{
    						sCmd += "JRNRCYCNT(" + iJrnRecCount + ") ";
    					}
    				}
                }
            }

            // If the journal type is local and the cache value has changed
            String sSecondCmd = null;
            // A cache command is built only for a local journal whose checkbox now differs from
            // the cached state that load read.
            if (getLaRmtJrnType().equals(JournalUtils.mri("LOCAL")) && (isOldJoCache() != bCbJoCache))
            {
				// Journal caching is changed by its own CHGJRN. It is built here and run only
				// when OK is pressed, after all of the checks that follow. The displayed or
				// logged command never contains it.
				sSecondCmd = "CHGJRN JRN(" + sLaLibName + "/" + sLaJoName + ") ";

				// The checkbox state alone picks *YES or *NO.
				if (bCbJoCache)
				{
					sSecondCmd += "JRNCACHE(*YES) ";
				}
				else
				{
					sSecondCmd += "JRNCACHE(*NO) ";
				}
            }

            // If the manage receiver option is not set to 'User'
            if (!getLaManager().equals(JournalUtils.mri("USER")))
            {
                // If the journal type is local
                if (getLaRmtJrnType().equals(JournalUtils.mri("LOCAL")))
                {
                    // The manage delay is required only when receivers are managed by the system
                    // and the journal is local.
                    if (m_utm.getValue("Prop-Receivers.SpnManDelay").equals(""))
                    {
                    	String sMessage;
                    	sMessage = JournalUtils.mri("MISSING") + " " + JournalUtils.mri("MANAGED_DELAY");
                    	AcsMsgUtil.msg(swingContainer, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, sMessage) });
                    	return;
                    }
                    // Stores the spinner text in the bean before it is parsed below.
                    m_utm.storeElement("Prop-Receivers.SpnManDelay");
                    int iSpnManDelay = Double.valueOf(m_utm.getValue("Prop-Receivers.SpnManDelay")).intValue();
                    // Accepts 1 to 1440 minutes: 0 and 1441 are rejected, 1440 gives
                    // MNGRCVDLY(1440).
                    if (iSpnManDelay <= 0 || iSpnManDelay >= 1441)
                    {
                    	String sMessage;
                    	sMessage = JournalUtils.mri("MANAGED_DELAY") + " " + JournalUtils.mri("OUT_OF_RANGE");
                    	AcsMsgUtil.msg(swingContainer, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, sMessage) });
                    	return;
                    }
                    sCmd += "MNGRCVDLY(" + iSpnManDelay + ") ";
                }

                // If the option to delete the receivers is Yes
                if (m_utm.getValue("Prop-Receivers.CbDltRcvWnln").equals(JournalUtils.mri("YES")))
                {
                    // DLTRCV(*YES) is appended before the delay is checked, but any early return
                    // discards the whole command.
                    sCmd += "DLTRCV(*YES) ";
                    if (m_utm.getValue("Prop-Receivers.SpnDltDelay").equals(""))
                    {
                    	String sMessage;
                    	sMessage = JournalUtils.mri("MISSING") + " " + JournalUtils.mri("DELETE_DELAY");
                    	AcsMsgUtil.msg(swingContainer, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, sMessage) });
                    	return;
                    }
                    m_utm.storeElement("Prop-Receivers.SpnDltDelay");
                    int iSpnDltDelay = Double.valueOf(m_utm.getValue("Prop-Receivers.SpnDltDelay")).intValue();
                    // Same 1 to 1440 range as the manage delay, for example 30 gives
                    // DLTRCVDLY(30).
                    if (iSpnDltDelay <= 0 || iSpnDltDelay >= 1441)
                    {
                    	String sMessage;
                    	sMessage = JournalUtils.mri("DELETE_DELAY") + " " + JournalUtils.mri("OUT_OF_RANGE");
                    	AcsMsgUtil.msg(swingContainer, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, sMessage) });
                    	return;
                    }
                    sCmd += "DLTRCVDLY(" + iSpnDltDelay + ") ";
                }
                else
                {
                    // Any combo value other than the YES text, including an empty one, writes
                    // DLTRCV(*NO).
                    sCmd += "DLTRCV(*NO) ";
                }
            }

			// Only OK sends anything to the host; DspCommand goes to ShowCommand below.
			if (sEventSource.equals("OK"))
			{
				// The cache command runs first and on its own connection call, whatever the main
				// command later returns.
				if (sSecondCmd != null)
				{
					try
					{
						// CommandCall is the host library class that runs a CL command string on
						// the host connection.
						CommandCall cc = new CommandCall(m_as400);
						cc.run(sSecondCmd);
					}
					catch(Exception ex)
					{
						// A failure of the cache command is only logged. The main command is
						// still run.
						AcsLogUtil.logSevere(ex);
					}
				}
				// Log the command
				AcsLogUtil.logFine("joph.ok" + sCmd);
				// Run the change command
				if (!JournalUtils.cmdcall(m_as400, sCmd, true, swingContainer))
				{
					// On failure the panel stays open and the callback is not run, so the user can
					// change the values and press OK again.
					AcsLogUtil.logInfo("cmd error");
					return;
				}
				AcsLogUtil.logFine("njh.okbtnjournal changed");
				// The panel is disposed before the callback runs, so the callback sees the dialog
				// already closed.
				m_utm.dispose();
				if (m_runOnOk != null)
				{
					m_runOnOk.run();
				}
			}
			else if (sEventSource.equals("DspCommand"))
			{
				// Receives only the main command string, with the UTM as the owner of the new
				// window.
				ShowCommand sc = new ShowCommand(sCmd, m_as400, m_dbName, m_utm);
				sc.show();
			}
		}
		else if (sEventSource.equals("Prop-Receivers.BtnRecPro"))
		{
			// Opens the attached receiver using the receiver library and name stored by load.
			ReceiverProperties jo = new ReceiverProperties(m_as400, m_dbName, m_sLaLibNameR, m_sLaRecName, m_schemaNames);
			jo.show();
		}
	}

	/** Task Complete event. */
	public void taskCompleted(TaskNotifyCompleteEvent event) throws ClassCastException
	{
		// The cast throws ClassCastException, as the signature declares, when the event source is
		// not a UserTaskManager.
		m_utm = (UserTaskManager)event.getSource();
		String name = event.getElementName();

		// For the library combo, refreshing the container and then the element rebuilds its choice
		// list and shown value.
		if (name.equals("Prop-General.CbMsgQueLibrary"))
		{
            m_utm.refreshContainer("Prop-General.CbMsgQueLibrary");
            m_utm.refreshElement("Prop-General.CbMsgQueLibrary");
		}
		else
		{
            // Every other notification is handled as the delete-receivers combo: the delay spinner
            // and its minutes label are shown only while YES is chosen.
            if (m_utm.getValue("Prop-Receivers.CbDltRcvWnln").equals(JournalUtils.mri("YES")))
            {
                m_utm.setShown("Prop-Receivers.SpnDltDelay", true);
                m_utm.setShown("Prop-Receivers.LaMin1", true);
            }
            else
            {
                m_utm.setShown("Prop-Receivers.SpnDltDelay", false);
                m_utm.setShown("Prop-Receivers.LaMin1", false);
            }
		}
	}

	/**
	 * Calls the journal information program and copies its values into the bean fields. A null
	 * result sets the flag that stops show and leaves every field unset. A PcmlException is
	 * logged, and fields after the failing read keep their previous values.
	 */
	public void load()
	{
		// Starts as local; journal type code "1" or a remote type of 1 or 2 clears it, and it
		// decides which fields are read or hidden below.
		boolean bIsLocalReceiver = true;
		ProgramCallDocument pcd = JournalUtils.callingjrn(m_as400, m_schema, m_journal);
		if (pcd == null)
		{
			m_isProgramCallDocumentNULL = true;
			return;
		}
		m_isProgramCallDocumentNULL = false;
		try
		{
			m_sLaJoTypeName = (String) pcd.getValue("qjorji.receiver.journaltype");
			// Codes "0" and "1" become LOCAL and REMOTE text; any other code stays as the raw
			// string.
			if (m_sLaJoTypeName.equals("0"))
			{
				m_sLaJoTypeName = JournalUtils.mri("LOCAL");
				bIsLocalReceiver = true;
			}
			else if (m_sLaJoTypeName.equals("1"))
			{
				m_sLaJoTypeName = JournalUtils.mri("REMOTE");
				bIsLocalReceiver = false;
			}
			m_sLaJoName = (String) pcd.getValue("qjorji.receiver.journalname");
			m_sLaLibName = (String) pcd.getValue("qjorji.receiver.journallibraryname");
			m_sEbDescription = (String) pcd.getValue("qjorji.receiver.journaltext");
			m_sEbJoMsgQueue = (String) pcd.getValue("qjorji.receiver.mqn");
			m_sCbMsgQueLibrary = (String) pcd.getValue("qjorji.receiver.mqln");
			// Combo box JO State depending on whether the journal is local or remote
			if (bIsLocalReceiver)
			{
				// The local list omits Inactive, so for a local journal only Active and Standby
				// can be chosen.
				m_vdCbJoState = new ValueDescriptor[2];
				m_vdCbJoState[0] = new ValueDescriptor("Active", JournalUtils.mri("ACTIVE"));
				m_vdCbJoState[1] = new ValueDescriptor("Standby", JournalUtils.mri("STAND_BY"));
			}
			else
			{
				m_vdCbJoState = new ValueDescriptor[3];
				m_vdCbJoState[0] = new ValueDescriptor("Active", JournalUtils.mri("ACTIVE"));
				m_vdCbJoState[1] = new ValueDescriptor("Inactive", JournalUtils.mri("INACTIVE"));
				m_vdCbJoState[2] = new ValueDescriptor("Inactive pending", JournalUtils.mri("INACTIVEP"));
			}
			m_sCbJoState = (String) pcd.getValue("qjorji.receiver.journalstate");
			// Unlisted codes stay as raw text, which the state comparison in actionPerformed then
			// treats like any other value.
			if (m_sCbJoState.equals("0"))
			{
				m_sCbJoState = JournalUtils.mri("INACTIVE");
			}
			else if (m_sCbJoState.equals("1"))
			{
				m_sCbJoState = JournalUtils.mri("ACTIVE");
			}
			else if (m_sCbJoState.equals("2"))
			{
				m_sCbJoState = JournalUtils.mri("FAILED");
			}
			else if (m_sCbJoState.equals("4"))
			{
				m_sCbJoState = JournalUtils.mri("INACTIVEP");
			}
			else if (m_sCbJoState.equals("5"))
			{
				m_sCbJoState = JournalUtils.mri("STAND_BY");
			}

			// The pool is shown as the ASP number when the device name is empty, as the system
			// disk pool text for *SYSBAS, and as the device name otherwise.
			Integer iAsp = new Integer(pcd.getIntValue("qjorji.receiver.asp"));
			String sAspDeviceName = (String) pcd.getValue("qjorji.receiver.aspdevicename");
			if (sAspDeviceName.equals(""))
			{
				m_sLaDiskPoolName = iAsp.toString();
			}
			else
			{
				m_sLaDiskPoolName = (sAspDeviceName.equals("*SYSBAS") ? JournalUtils.mri("SYSTEM_DISK_POOL") : sAspDeviceName);
			}
			// Remote types 1 and 2 also mark the journal as not local, even if the journal type
			// code was "0".
			m_sLaRmtJrnType = (String)pcd.getValue("qjorji.receiver.remotejournaltype");
			if (m_sLaRmtJrnType.equals("0"))
			{
				m_sLaRmtJrnType = JournalUtils.mri("LOCAL");
			}
			else if (m_sLaRmtJrnType.equals("1"))
			{
				m_sLaRmtJrnType = JournalUtils.mri("TYPE_1");
				bIsLocalReceiver = false;
			}
			else if (m_sLaRmtJrnType.equals("2"))
			{
				m_sLaRmtJrnType = JournalUtils.mri("TYPE_2");
				bIsLocalReceiver = false;
			}
			if (bIsLocalReceiver)
			{
				// A count of 0 is shown as SYSTEM_DEFAULT, the same text actionPerformed maps back
				// to JRNRCYCNT(*SYSDFT).
				m_sEbJrnRecCount = String.valueOf(pcd.getIntValue("qjorji.receiver.jrcount"));
				if (m_sEbJrnRecCount.equals("0"))
				{
					m_sEbJrnRecCount = JournalUtils.mri("SYSTEM_DEFAULT");
				}

				m_sLaCurrNumojo = String.valueOf(pcd.getIntValue("qjorji.receiver.tnojo"));
				// Both cache fields get the same value here, so any later difference means the
				// user toggled the checkbox.
				if (((String)pcd.getValue("qjorji.receiver.journalcache")).equals("0"))
				{
					m_bCbJoCache = false;
					m_bOldJoCache = false;
				}
				else
				{
					m_bCbJoCache = true;
					m_bOldJoCache = true;
				}
			}
			else
			{
				// For a non-local journal these fields stay unset and their elements are hidden.
				m_utm.setShown("Prop-General.EbJrnRecCount", false);
				m_utm.setShown("Prop-General.JournalRecoveryCountRange", false);
				m_utm.setShown("Prop-General.LaCurrNumojo", false);
				m_utm.setShown("Prop-General.CbJoCache", false);
			}

			m_sLaRecName = (String)pcd.getValue("qjorji.receiver.ajrcvname");
			m_sLaLibNameR = (String)pcd.getValue("qjorji.receiver.ajrcvlibraryname");

			m_sLaManager	 = (String)pcd.getValue("qjorji.receiver.mro");
			// Code "0" means user-managed receivers and hides the delay and delete controls; every
			// other code is shown as SYSTEM.
			if (m_sLaManager.equals("0"))
			{
				m_sLaManager	 = JournalUtils.mri("USER");
				m_utm.setShown("Prop-Receivers.SpnManDelay", false);
				m_utm.setShown("Prop-Receivers.LaMin", false);
				m_utm.setShown("Prop-Receivers.CbDltRcvWnln", false);
			}
			else if (m_sLaManager.equals("1"))
			{
				m_sLaManager	 = JournalUtils.mri("SYSTEM");
			}
			else
			{
				m_sLaManager	 = JournalUtils.mri("SYSTEM");
			}

			// The manage delay is read only for a local journal; otherwise the spinner and label
			// are hidden and the field keeps its default of 0.
			if (!bIsLocalReceiver)
			{
				m_utm.setShown("Prop-Receivers.SpnManDelay", false);
				m_utm.setShown("Prop-Receivers.LaMin", false);
			}
			else
			{
				// The integer delay widens to double for the spinner field.
				m_dSpnManDelay	 = pcd.getIntValue("qjorji.receiver.managereceiverdelay");
			}
			m_sCbDltRcvWnln	 = (String)pcd.getValue("qjorji.receiver.dro");
			// Code "0" hides the delete delay spinner and label; taskCompleted shows them again if
			// the user later picks YES.
			if (m_sCbDltRcvWnln.equals("0"))
			{
				m_sCbDltRcvWnln	 =JournalUtils.mri("NO");
				m_utm.setShown("Prop-Receivers.SpnDltDelay", false);
				m_utm.setShown("Prop-Receivers.LaMin1", false);
			}
			else if (m_sCbDltRcvWnln.equals("1"))
			{
				m_sCbDltRcvWnln	 = JournalUtils.mri("YES");
			}

			// The delete delay is read for every journal, even when deletion is off.
			m_dSpnDltDelay = pcd.getIntValue("qjorji.receiver.deletereceiverdelay");
			m_sLaMin = JournalUtils.mri("MINUTES");

			m_sLaMinEd_da = (String)pcd.getValue("qjorji.receiver.mesd_dataareas");
			if (m_sLaMinEd_da.equals("0"))
			{
				m_sLaMinEd_da = JournalUtils.mri("NO");
			}
			else if (m_sLaMinEd_da.equals("1"))
			{
				m_sLaMinEd_da = JournalUtils.mri("YES");
			}

			if (bIsLocalReceiver)
			{
				m_sLaMinEd_dbf = (String)pcd.getValue("qjorji.receiver.mesd_files");
				if (m_sLaMinEd_dbf.equals("0"))
				{
					m_sLaMinEd_dbf = JournalUtils.mri("NO");
				}
				else if (m_sLaMinEd_dbf.equals("1"))
				{
					m_sLaMinEd_dbf = JournalUtils.mri("RECORD_LEVEL");
				}
				else if (m_sLaMinEd_dbf.equals("2"))
				{
					m_sLaMinEd_dbf = JournalUtils.mri("FIELD_BOUNDARIES");
				}
			}
			else
			{
				m_utm.setShown("Prop-Format.LaMinEd_dbf", false);
			}

			m_sLaRemIntEnt = (String)pcd.getValue("qjorji.receiver.rsormvintent");
			if (m_sLaRemIntEnt.equals("0"))
			{
				m_sLaRemIntEnt = JournalUtils.mri("NO");
			}
			else if (m_sLaRemIntEnt.equals("1"))
			{
				m_sLaRemIntEnt = JournalUtils.mri("YES");
			}

			m_sLaMinFixpoe = (String)pcd.getValue("qjorji.receiver.rsominfixlen");
			if (m_sLaMinFixpoe.equals("1"))
			{
				m_sLaMinFixpoe = JournalUtils.mri("YES");
				m_utm.setShown("Prop-Format.LaFixLenDat", false);
			}
			else if (m_sLaMinFixpoe.equals("0"))
			{
				m_sLaMinFixpoe = JournalUtils.mri("NO");
			}

			String sFixLenDat = "";
			// Builds a comma-separated list of the fixed-length data flags that are set; with the
			// job and program flags set it reads the job name text, then a comma, then the program
			// name text.
			if (pcd.getValue("qjorji.receiver.fldjob").equals("1"))
			{
				sFixLenDat += JournalUtils.mri("JOB_NAME");
			}
			if (pcd.getValue("qjorji.receiver.fldusr").equals("1"))
			{
				sFixLenDat += ", " + JournalUtils.mri("USER_NAME");
			}
			if (pcd.getValue("qjorji.receiver.fldpgm").equals("1"))
			{
				sFixLenDat += ", " + JournalUtils.mri("PROGRAM_NAME");
			}
			if (pcd.getValue("qjorji.receiver.fldpgmlib").equals("1"))
			{
				sFixLenDat += ", " + JournalUtils.mri("PROGRAM_LIBRARY");
			}
			if (pcd.getValue("qjorji.receiver.fldsysseq").equals("1"))
			{
				sFixLenDat += ", " + JournalUtils.mri("SYSTEM_SEQ_NUMBER");
			}
			if (pcd.getValue("qjorji.receiver.fldrmtadr").equals("1"))
			{
				sFixLenDat += ", " + JournalUtils.mri("REMOTE_ADDRESS");
			}
			if (pcd.getValue("qjorji.receiver.fldthd").equals("1"))
			{
				sFixLenDat += ", " + JournalUtils.mri("THREAD_ID");
			}
			if (pcd.getValue("qjorji.receiver.fldluw").equals("1"))
			{
				sFixLenDat += ", " + JournalUtils.mri("LOGICAL_UNIT_OF_WORK");
			}
			if (pcd.getValue("qjorji.receiver.fldxid").equals("1"))
			{
				sFixLenDat += ", " + JournalUtils.mri("TRANSACTION_ID");
			}
			// Removes the leading separator left when the job name flag is off; with only the user
			// flag set, ", User name" becomes "User name".
			if (sFixLenDat.startsWith(", "))
			{
				sFixLenDat = sFixLenDat.substring(2);
			}
			m_sLaFixLenDat = sFixLenDat;

			if (bIsLocalReceiver)
			{
				// The options are checked in order and the first set flag wins; none set gives
				// NONE.
				if (pcd.getValue("qjorji.receiver.rsomaxopt1").equals("1"))
				{
					m_sLaMaxOpt = JournalUtils.mri("OPTION1");
				}
				else if (pcd.getValue("qjorji.receiver.rsomaxopt2").equals("1"))
				{
					m_sLaMaxOpt = JournalUtils.mri("OPTION2");
				}
				else if (pcd.getValue("qjorji.receiver.rsomaxopt3").equals("1"))
				{
					m_sLaMaxOpt = JournalUtils.mri("OPTION3");
				}
				else
				{
					m_sLaMaxOpt = JournalUtils.mri("NONE");
				}
			}
			else
			{
				m_utm.setShown("Prop-Format.LaMaxOpt", false);
			}

			m_sLaCurLimObj = (String)pcd.getValue("qjorji.receiver.jolimit");
			// Code "0" and code "1" are formatted through the K and M length patterns; other codes
			// stay as raw text.
			if (m_sLaCurLimObj.equals("0"))
			{
				m_sLaCurLimObj = MessageFormat.format(JournalUtils.mri("LENGTH_FORMAT_K"), "250");
			}
			else if (m_sLaCurLimObj.equals("1"))
			{
				m_sLaCurLimObj = MessageFormat.format(JournalUtils.mri("LENGTH_FORMAT_M"), "10");
			}

			// A non-local journal loses the whole Format tab and cannot change its state from this
			// panel.
			if (!bIsLocalReceiver)
			{
				m_utm.setShown("Prop-Format", false);
				m_utm.setEnabled("Prop-General.CbJoState", false);
			}

			// Remote info is handled for every journal, but the filtering tab needs host release
			// V7R1M0 or later.
			loadRemoteInfo(pcd);
			if (JournalUtils.atVRMOrHigher(m_as400, JournalUtils.V7R1M0))
			{
				loadRemoteFilteringInfo(pcd);
			}
			else
			{
				m_utm.setShown("Prop-Filtering", false);
			}
		}
		catch (PcmlException pex)
		{
			AcsLogUtil.logSevere(pex);
		}
	}

	/**
	 * The bean is not saved through this hook; actionPerformed applies changes by running commands
	 * instead.
	 */
	public void save()
	{
	}

	public void verifyChanges() throws IllegalUserDataException
	{
	}

	/**
	 * Returns null, reporting no capabilities to the framework.
	 */
	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * Fills the remote info tab only for journal type code "1"; any other type hides the tab, and
	 * the remote fields stay unset.
	 */
	private void loadRemoteInfo(ProgramCallDocument pcd) throws PcmlException
	{
		if (!((String)pcd.getValue("qjorji.receiver.journaltype")).equals("1"))
		{
			m_utm.setShown("Prop-RemoteInfo", false);
		}
		else
		{
			m_sLaLocalJournalName = (String)pcd.getValue("qjorji.receiver.localjournalname");
			m_sLaLocalJournalLibraryName = (String)pcd.getValue("qjorji.receiver.localjournallibraryname");
			m_sLaLocalJournalSystem = (String)pcd.getValue("qjorji.receiver.localjournalsystem");
			// The host marker *UNKNOWN is replaced with translated text, as is *SYSBAS for the ASP
			// group below.
			if (m_sLaLocalJournalSystem.equals("*UNKNOWN"))
			{
				m_sLaLocalJournalSystem = JournalUtils.mri("UNKNOWN");
			}
			m_sLaLocalJournalASPGroupName = (String)pcd.getValue("qjorji.receiver.localjournalaspgname");
			if (m_sLaLocalJournalASPGroupName.equals("*SYSBAS"))
			{
				m_sLaLocalJournalASPGroupName = JournalUtils.mri("SYSTEM_BASIC_DISK_POOL");
			}
			m_sLaSourceJournalName = (String)pcd.getValue("qjorji.receiver.sourcejournalname");
			m_sLaSourceJournalLibraryName = (String)pcd.getValue("qjorji.receiver.sourcejournallibraryname");
			m_sLaSourceJournalSystem = (String)pcd.getValue("qjorji.receiver.sourcejournalsystem");
			if (m_sLaSourceJournalSystem.equals("*UNKNOWN"))
			{
				m_sLaSourceJournalSystem = JournalUtils.mri("UNKNOWN");
			}
			m_sLaSourceJournalASPGroup = (String)pcd.getValue("qjorji.receiver.sourcejournalaspgname");
			if (m_sLaSourceJournalASPGroup.equals("*SYSBAS"))
			{
				m_sLaSourceJournalASPGroup = JournalUtils.mri("SYSTEM_BASIC_DISK_POOL");
			}
			m_sLaRedirectedReceiverLibrary = (String)pcd.getValue("qjorji.receiver.rrln");
			// *NONE is shown as the translated NONE text.
			if (m_sLaRedirectedReceiverLibrary.equals("*NONE"))
			{
				m_sLaRedirectedReceiverLibrary = JournalUtils.mri("NONE");
			}
			m_sLaJournalDeliveryMode = (String)pcd.getValue("qjorji.receiver.journaldeliverymode");
			// Code "0" hides the delivery mode field; codes 1 to 4 map to the async, sync and
			// pending texts.
			if (m_sLaJournalDeliveryMode.equals("0"))
			{
				m_utm.setShown("Prop-RemoteInfo.DeliveryMode", false);
			}
			else if (m_sLaJournalDeliveryMode.equals("1"))
			{
				m_sLaJournalDeliveryMode = JournalUtils.mri("ASYNC");
			}
			else if (m_sLaJournalDeliveryMode.equals("2"))
			{
				m_sLaJournalDeliveryMode = JournalUtils.mri("SYNC");
			}
			else if (m_sLaJournalDeliveryMode.equals("3"))
			{
				m_sLaJournalDeliveryMode = JournalUtils.mri("ASYNCPEND");
			}
			else if (m_sLaJournalDeliveryMode .equals("4"))
			{
				m_sLaJournalDeliveryMode = JournalUtils.mri("SYNCPEND");
			}
			// Activation time and lag values are read only from host release V7R1M0 or later;
			// older releases hide all four fields.
			if (JournalUtils.atVRMOrHigher(m_as400, JournalUtils.V7R1M0))
			{
				// Hide the activation date for journals that are not active
				if (((String)pcd.getValue("qjorji.receiver.journalstate")).equals("1")) // has the value "*active"
				{
					m_sLaActivationDateAndTime = (String)pcd.getValue("qjorji.receiver.ActDateTime");
				}
				else
				{
					m_utm.setShown("Prop-RemoteInfo.ActivationDataAndTime", false);
				}
				// Get estimated lag
				int iEstimatedLag = pcd.getIntValue("qjorji.receiver.ehosb");
				// -1 marks a missing estimate, which hides the field instead of showing -1.
				if (-1 == iEstimatedLag)
				{
					m_utm.setShown("Prop-RemoteInfo.EstimatedHundredthsOfSecondsBehind", false);
				}
				else
				{
					m_sLaEstHrdOfSecBhd = String.valueOf(iEstimatedLag);
				}
				// Get maximum estimated lag and the date when it was reached
				int iMaxEstimatedLag = pcd.getIntValue("qjorji.receiver.MAXehosb");
				// When the maximum estimate is -1, its date and time field is hidden together with
				// it.
				if (-1 == iMaxEstimatedLag)
				{
					m_utm.setShown("Prop-RemoteInfo.MaximumHundredthsOfSecondsBehind", false);
					m_utm.setShown("Prop-RemoteInfo.MaximumHundredthsOfSecondsBehindDateAndTime", false);
				}
				else
				{
					m_sLaMaxEstHrdOfSecBhd = String.valueOf(iMaxEstimatedLag);
					m_sLaMaxEstHrdOfSecBhDtAndTm = (String)pcd.getValue("qjorji.receiver.MAXehosbDateTime");
				}
			}
			else
			{
				// Do not show the activation date and the lag fields
				m_utm.setShown("Prop-RemoteInfo.ActivationDataAndTime", false);
				m_utm.setShown("Prop-RemoteInfo.EstimatedHundredthsOfSecondsBehind", false);
				m_utm.setShown("Prop-RemoteInfo.MaximumHundredthsOfSecondsBehind", false);
				m_utm.setShown("Prop-RemoteInfo.MaximumHundredthsOfSecondsBehindDateAndTime", false);
			}
		}
	}

	// Load the data for the Filtering tab
	private void loadRemoteFilteringInfo(ProgramCallDocument pcd) throws PcmlException
	{
		// The filtering tab is kept only for a remote journal whose state code is "1"; any other
		// case hides it.
		if (!((String)pcd.getValue("qjorji.receiver.journaltype")).equals("1")
				// or hide if the journal is not active
				||!((String)pcd.getValue("qjorji.receiver.journalstate")).equals("1"))
		{
			m_utm.setShown("Prop-Filtering", false);
		}
		else
		{
			// Load the information of the attached receiver
			ProgramCallDocument pcdl = JournalUtils.callingjrnrcv(m_as400, (String)pcd.getValue("qjorji.receiver.ajrcvlibraryname"), (String)pcd.getValue("qjorji.receiver.ajrcvname"));
			// If the journal entries are filtered
			if (((String)pcdl.getValue("qjorjri.receiver.JournalEntriesFiltered")).equals("1"))
			{
				// Load the filter by object
				if (((String)pcdl.getValue("qjorjri.receiver.FilterByObject")).equals("1"))
				{
					// Filtering values are read from a second program call for the attached
					// receiver, named by the receiver library and name in the journal data.
					m_sLaObjectFiltering = JournalUtils.mri("YES");
				}
				else
				{
					m_sLaObjectFiltering = JournalUtils.mri("NO");
				}
				// Load the filter by object images
				if (((String)pcdl.getValue("qjorjri.receiver.FilterImages")).equals("1"))
				{
					m_sLaImagesFiltering = JournalUtils.mri("BEFORE");
				}
				else
				{
					m_sLaImagesFiltering = JournalUtils.mri("NONE");
				}
				// Load the programs used for filtering data
				m_idTbFilteredPGMList = new ArrayList<ItemDescriptor[]>();
				// Clear the previous program list
				if (m_idTbFilteredPGMList != null)
				{
					m_idTbFilteredPGMList.clear();
				}
				// Reads each indexed program entry into a row; row i gets item names pgm plus i
				// and lib plus i, so the third row uses pgm2 and lib2.
				int noofprogs = pcdl.getIntValue("qjorjri.receiver.NumberOfProgramTofilter");
				for (int i = 0; i < noofprogs; i++)
				{
					int[] index = new int[1];
					index[0] = i;
					String lib = (String)pcdl.getValue("qjorjri.receiver.FilterByProgram.Lirary", index);
					String prog = (String)pcdl.getValue("qjorjri.receiver.FilterByProgram.Program", index);
					ItemDescriptor id[] = new ItemDescriptor[2];
					id[0] = new ItemDescriptor("pgm" + i, prog);
					id[1] = new ItemDescriptor("lib" + i, lib);
					m_idTbFilteredPGMList.add(id);
				}
				// Structure and selection start empty for the framework table.
				m_cdTbFilteredPGMListStructure = new ColumnDescriptor[0];
				m_iTbFilteredPGMListSelection = new int[0];
			}
			else
			{
				// If the journal entries are not filtered then hide the tab
				m_utm.setShown("Prop-Filtering", false);
			}
		}
	}

	/* VARIOUS GETTERS AND SETTERS. */

	public boolean isOldJoCache()
	{
		// Returns the cache state read by load, not the checkbox; actionPerformed compares the
		// two.
		return m_bOldJoCache;
	}

	public void setLaJoName(String laJoName) throws IllegalUserDataException { m_sLaJoName = laJoName; }
	public String getLaJoName() { return m_sLaJoName; }

	public void setLaLibName(String laLibName) throws IllegalUserDataException { m_sLaLibName = laLibName; }
	public String getLaLibName() { return m_sLaLibName; }

	/** Suggestion list for field EbDescription. */
	public String[] getEbDescriptionSuggestionList(String sBeginsWith)
	{
		return null;
	}
	public void setEbDescription(String ebDescription) throws IllegalUserDataException { m_sEbDescription = ebDescription; }
	public String getEbDescription() { return m_sEbDescription; }

	/** Suggestion list for field EbJoMsgQueue. */
	public String[] getEbJoMsgQueueSuggestionList(String sBeginsWith)
	{
		return null;
	}
	public void setEbJoMsgQueue(String ebJoMsgQueue) throws IllegalUserDataException { m_sEbJoMsgQueue = ebJoMsgQueue; }
	public String getEbJoMsgQueue() { return m_sEbJoMsgQueue; }

	/**
	 * The list built in the constructor from the schema names.
	 */
	public ValueDescriptor[] getCbMsgQueLibraryList() { return m_vdCbMsgQueLibrary; }
	public void setCbMsgQueLibrary(String cbMsgQueLibrary) throws IllegalUserDataException { m_sCbMsgQueLibrary = cbMsgQueLibrary; }
	public String getCbMsgQueLibrary() { return m_sCbMsgQueLibrary; }

	public void setLaDiskPoolName(String laDiskPoolName) throws IllegalUserDataException { m_sLaDiskPoolName = laDiskPoolName; }
	public String getLaDiskPoolName() { return m_sLaDiskPoolName; }

	public void setLaJoTypeName(String laJoTypeName) throws IllegalUserDataException { m_sLaJoTypeName = laJoTypeName; }
	public String getLaJoTypeName() { return m_sLaJoTypeName; }

	public void setLaRmtJrnType(String laRmtJrnType) throws IllegalUserDataException { m_sLaRmtJrnType = laRmtJrnType; }
	public String getLaRmtJrnType() { return m_sLaRmtJrnType; }

	public void setCbJoCache(boolean cbJoCache) throws IllegalUserDataException { m_bCbJoCache = cbJoCache; }
	public boolean isCbJoCache() { return m_bCbJoCache; }

	/**
	 * Null until load has read the journal; its length depends on whether the journal is local.
	 */
	public ValueDescriptor[] getCbJoStateList() { return m_vdCbJoState; }
	public void setCbJoState(String cbJoState) throws IllegalUserDataException { m_sCbJoState = cbJoState; }
	public String getCbJoState() { return m_sCbJoState; }

	public void setLaCurrNumojo(String laCurrNumojo) throws IllegalUserDataException { m_sLaCurrNumojo = laCurrNumojo; }
	public String getLaCurrNumojo() { return m_sLaCurrNumojo; }

	public void setLaRecName(String laRecName) throws IllegalUserDataException { m_sLaRecName = laRecName; }
	public String getLaRecName() { return m_sLaRecName; }

	public void setLaManager(String laManager) throws IllegalUserDataException { m_sLaManager = laManager; }
	public String getLaManager() { return m_sLaManager; }

	public void setSpnManDelay(double spnManDelay) throws IllegalUserDataException { m_dSpnManDelay = spnManDelay; }
	public double getSpnManDelay() { return m_dSpnManDelay; }

	public void setLaMin(String laMin) throws IllegalUserDataException { m_sLaMin = laMin; }
	public String getLaMin() { return m_sLaMin; }

	public ValueDescriptor[] getCbDltRcvWnlnList()
	{
		return m_vdCbDltRcvWnln;
	}
	public void setCbDltRcvWnln(String cbDltRcvWnln) throws IllegalUserDataException { m_sCbDltRcvWnln = cbDltRcvWnln; }
	public String getCbDltRcvWnln() { return m_sCbDltRcvWnln; }

	public void setSpnDltDelay(double spnDltDelay) throws IllegalUserDataException { m_dSpnDltDelay = spnDltDelay; }
	public double getSpnDltDelay() { return m_dSpnDltDelay; }

	public void setLaMinEd_da(String laMinEd_da) throws IllegalUserDataException { m_sLaMinEd_da = laMinEd_da; }
	public String getLaMinEd_da() { return m_sLaMinEd_da; }

	public void setLaMinEd_dbf(String laMinEd_dbf) throws IllegalUserDataException { m_sLaMinEd_dbf = laMinEd_dbf; }
	public String getLaMinEd_dbf() { return m_sLaMinEd_dbf; }

	public void setLaRemIntEnt(String laRemIntEnt) throws IllegalUserDataException { m_sLaRemIntEnt = laRemIntEnt; }
	public String getLaRemIntEnt() { return m_sLaRemIntEnt; }

	public void setLaMinFixpoe(String laMinFixpoe) throws IllegalUserDataException { m_sLaMinFixpoe = laMinFixpoe; }
	public String getLaMinFixpoe() { return m_sLaMinFixpoe; }

	public void setLaFixLenDat(String laFixLenDat) throws IllegalUserDataException { m_sLaFixLenDat = laFixLenDat; }
	public String getLaFixLenDat() { return m_sLaFixLenDat; }

	public void setLaMaxOpt(String laMaxOpt) throws IllegalUserDataException { m_sLaMaxOpt = laMaxOpt; }
	public String getLaMaxOpt() { return m_sLaMaxOpt; }

	public void setLaCurLimObj(String laCurLimObj) throws IllegalUserDataException { m_sLaCurLimObj = laCurLimObj; }
	public String getLaCurLimObj() { return m_sLaCurLimObj; }

	public void setLaLibNameR(String laLibNameR) throws IllegalUserDataException { m_sLaLibNameR = laLibNameR; }
	public String getLaLibNameR() { return m_sLaLibNameR; }

	/** Access method for field EbJrnRecCount. */
	public String getEbJrnRecCount()
	{
		// After storeElement in actionPerformed this returns the panel text that actionPerformed
		// then parses.
		return m_sEbJrnRecCount;
	}

	/** Suggestion list for field EbJrnRecCount. */
	public String[] getEbJrnRecCountSuggestionList(String sBeginsWith)
	{
		return null;
	}

	/** Mutator method for field EbJrnRecCount. */
	public void setEbJrnRecCount(String sEbJrnRecCount) throws IllegalUserDataException
	{
		m_sEbJrnRecCount = sEbJrnRecCount;
	}

	/** Mutator method for field LaLocalJournalName. */
	public void setLaLocalJournalName(String sLaLocalJournalName) throws IllegalUserDataException
	{
		m_sLaLocalJournalName = sLaLocalJournalName;
	}

	/** Access method for field LaLocalJournalName. */
	public String getLaLocalJournalName()
	{
		return m_sLaLocalJournalName;
	}

	/** Mutator method for field LaLocalJournalLibraryName. */
	public void setLaLocalJournalLibraryName(String sLaLocalJournalLibraryName) throws IllegalUserDataException
	{
		m_sLaLocalJournalLibraryName = sLaLocalJournalLibraryName;
	}

	/** Access method for field LaLocalJournalLibraryName. */
	public String getLaLocalJournalLibraryName()
	{
		return m_sLaLocalJournalLibraryName;
	}

	/** Mutator method for field LaLocalJournalSystem. */
	public void setLaLocalJournalSystem(String sLaLocalJournalSystem) throws IllegalUserDataException
	{
		m_sLaLocalJournalSystem = sLaLocalJournalSystem;
	}

	/** Access method for field LaLocalJournalSystem. */
	public String getLaLocalJournalSystem()
	{
		return m_sLaLocalJournalSystem;
	}

	/** Mutator method for field LaLocalJournalASPGroupName. */
	public void setLaLocalJournalASPGroupName(String sLaLocalJournalASPGroupName) throws IllegalUserDataException
	{
		m_sLaLocalJournalASPGroupName = sLaLocalJournalASPGroupName;
	}

	/** Access method for field LaLocalJournalASPGroupName. */
	public String getLaLocalJournalASPGroupName()
	{
		return m_sLaLocalJournalASPGroupName;
	}

	/** Mutator method for field LaSourceJournalName. */
	public void setLaSourceJournalName(String sLaSourceJournalName) throws IllegalUserDataException
	{
		m_sLaSourceJournalName = sLaSourceJournalName;
	}

	/** Access method for field LaSourceJournalName. */
	public String getLaSourceJournalName()
	{
		return m_sLaSourceJournalName;
	}

	/** Mutator method for field LaSourceJournalLibraryName. */
	public void setLaSourceJournalLibraryName(String sLaSourceJournalLibraryName) throws IllegalUserDataException
	{
		m_sLaSourceJournalLibraryName = sLaSourceJournalLibraryName;
	}

	/** Access method for field LaSourceJournalLibraryName. */
	public String getLaSourceJournalLibraryName()
	{
		return m_sLaSourceJournalLibraryName;
	}

	/** Mutator method for field LaSourceJournalSystem. */
	public void setLaSourceJournalSystem(String sLaSourceJournalSystem) throws IllegalUserDataException
	{
		m_sLaSourceJournalSystem = sLaSourceJournalSystem;
	}

	/** Access method for field LaSourceJournalSystem. */
	public String getLaSourceJournalSystem()
	{
		return m_sLaSourceJournalSystem;
	}

	/** Mutator method for field LaSourceJournalASPGroup. */
	public void setLaSourceJournalASPGroup(String sLaSourceJournalASPGroup) throws IllegalUserDataException
	{
		m_sLaSourceJournalASPGroup = sLaSourceJournalASPGroup;
	}

	/** Access method for field LaSourceJournalASPGroup. */
	public String getLaSourceJournalASPGroup()
	{
		return m_sLaSourceJournalASPGroup;
	}

	/** Mutator method for field LaRedirectedReceiverLibrary. */
	public void setLaRedirectedReceiverLibrary(String sLaRedirectedReceiverLibrary) throws IllegalUserDataException
	{
		m_sLaRedirectedReceiverLibrary = sLaRedirectedReceiverLibrary;
	}

	/** Access method for field LaRedirectedReceiverLibrary. */
	public String getLaRedirectedReceiverLibrary()
	{
		return m_sLaRedirectedReceiverLibrary;
	}

	/** Mutator method for field LaJournalDeliveryMode. */
	public void setLaJournalDeliveryMode(String sLaJournalDeliveryMode) throws IllegalUserDataException
	{
		m_sLaJournalDeliveryMode = sLaJournalDeliveryMode;
	}

	/** Access method for field LaJournalDeliveryMode. */
	public String getLaJournalDeliveryMode()
	{
		return m_sLaJournalDeliveryMode;
	}

	/** Mutator method for field LaActivationDateAndTime. */
	public void setLaActivationDateAndTime(String sLaActivationDateAndTime) throws IllegalUserDataException
	{
		m_sLaActivationDateAndTime = sLaActivationDateAndTime;
	}

	/** Access method for field LaActivationDateAndTime. */
	public String getLaActivationDateAndTime()
	{
		return m_sLaActivationDateAndTime;
	}

	/** Mutator method for field LaEstHrdOfSecBhd. */
	public void setLaEstHrdOfSecBhd(String sLaEstHrdOfSecBhd) throws IllegalUserDataException
	{
		m_sLaEstHrdOfSecBhd = sLaEstHrdOfSecBhd;
	}

	/** Access method for field LaEstHrdOfSecBhd. */
	public String getLaEstHrdOfSecBhd()
	{
		return m_sLaEstHrdOfSecBhd;
	}

	/** Mutator method for field LaMaxEstHrdOfSecBhd. */
	public void setLaMaxEstHrdOfSecBhd(String sLaMaxEstHrdOfSecBhd) throws IllegalUserDataException
	{
		m_sLaMaxEstHrdOfSecBhd = sLaMaxEstHrdOfSecBhd;
	}

	/** Access method for field LaMaxEstHrdOfSecBhd. */
	public String getLaMaxEstHrdOfSecBhd()
	{
		return m_sLaMaxEstHrdOfSecBhd;
	}

	/** Mutator method for field LaMaxEstHrdOfSecBhDtAndTm. */
	public void setLaMaxEstHrdOfSecBhDtAndTm(String sLaMaxEstHrdOfSecBhDtAndTm) throws IllegalUserDataException
	{
		m_sLaMaxEstHrdOfSecBhDtAndTm = sLaMaxEstHrdOfSecBhDtAndTm;
	}

	/** Access method for field LaMaxEstHrdOfSecBhDtAndTm. */
	public String getLaMaxEstHrdOfSecBhDtAndTm()
	{
		return m_sLaMaxEstHrdOfSecBhDtAndTm;
	}

	/** Mutator method for sort criteria for table TbFilteredPGMList. */
	public void setTbFilteredPGMListSortCriteria(ColumnSortDescriptor[] cdSortCriteria)
	{
		m_csdTbFilteredPGMList = cdSortCriteria;
	}

	/** Access method for sort criteria of table TbFilteredPGMList. */
	public ColumnSortDescriptor[] getTbFilteredPGMListSortCriteria()
	{
		return m_csdTbFilteredPGMList;
	}

	/** Mutator method for filter criteria for table TbFilteredPGMList. */
	public void setTbFilteredPGMListFilterCriteria(ColumnFilterDescriptor[] cdFilterCriteria)
	{
		m_cfdTbFilteredPGMList = cdFilterCriteria;
	}

	/** Access method for filter criteria of table TbFilteredPGMList. */
	public ColumnFilterDescriptor[] getTbFilteredPGMListFilterCriteria()
	{
		return m_cfdTbFilteredPGMList;
	}

	public int getTbFilteredPGMListFilteredRowCount()
	{
		// Always reports zero filtered rows.
		return 0;
	}

	/** Mutator method for selected rows of table TbFilteredPGMList. */
	public void setTbFilteredPGMListSelection(int[] iSelection) throws IllegalUserDataException
	{
		m_iTbFilteredPGMListSelection = iSelection;
	}

	/** Access method for selected rows of table TbFilteredPGMList. */
	public int[] getTbFilteredPGMListSelection()
	{
		return m_iTbFilteredPGMListSelection;
	}

	/** Mutator method for a row of table TbFilteredPGMList. */
	public void setTbFilteredPGMListRowAt(int iRow, ItemDescriptor[] data) throws IllegalUserDataException
	{
		// Replaces an existing row; the index must already exist in the list.
		m_idTbFilteredPGMList.set(iRow, data);
	}

	/** Access method for a row of table TbFilteredPGMList. */
	public ItemDescriptor[] getTbFilteredPGMListRowAt(int iRow)
	{
		// The row list is assigned only in loadRemoteFilteringInfo, when the receiver reports
		// filtered entries.
		return m_idTbFilteredPGMList.get(iRow);
	}

	/** Row count of table TbFilteredPGMList. */
	public int getTbFilteredPGMListRowCount()
	{
		// Number of filtering programs loaded, one row for each.
		return m_idTbFilteredPGMList.size();
	}

	/** Row status of table TbFilteredPGMList. */
	public int getTbFilteredPGMListRowStatus()
	{
		return 3;
	}

	/** Structure of table TbFilteredPGMList. */
	public ColumnDescriptor[] getTbFilteredPGMListRowStructure()
	{
		return m_cdTbFilteredPGMListStructure;
	}

	/** Mutator method for field LaObjectFiltering. */
	public void setLaObjectFiltering(String sLaObjectFiltering) throws IllegalUserDataException
	{
		m_sLaObjectFiltering = sLaObjectFiltering;
	}

	/** Access method for field LaObjectFiltering. */
	public String getLaObjectFiltering()
	{
		return m_sLaObjectFiltering;
	}

	/** Mutator method for field LaImagesFiltering. */
	public void setLaImagesFiltering(String sLaImagesFiltering) throws IllegalUserDataException
	{
		m_sLaImagesFiltering = sLaImagesFiltering;
	}

	/** Access method for field LaImagesFiltering. */
	public String getLaImagesFiltering()
	{
		return m_sLaImagesFiltering;
	}
}
