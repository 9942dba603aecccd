/*
 * Shows a progress dialog for a text index build by reading the build's status table over JDBC.
 * show() runs initialize(), which builds the SQL, resets the grid and tree descriptors, locks the
 * status file, reads the step rows and the overview row, then configures ProgressOptions and
 * creates the Progress dialog with this object as listener and data bean. The dialog calls
 * updateProgress and completeProgress, which re-read the step rows and total elapsed time only
 * while isProgressActive() holds. Background threads share the activity flags, the detail rows and
 * the elapsed-time cell: one polls the build job, and others clear highlighting after a delay.
 * closeProgress stops the polling, unlocks the status file and closes the shared statement.
 */
package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextIndex;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextServer;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import com.ibm.ui.framework.UserTaskManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;

/**<b>Purpose:</b>  Allow for dynamic querying and displaying of the progress of an index build.
 */

@Copyright (
	value = "Licensed Materials - Property of IBM\n"
		+ "5733-XJ1\n"
	    + "(C) Copyright IBM Corp. 2012, 2017.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
		)

public class TextIndexBuildProgress extends AuimlDataBean implements Progress.ProgressListener
{
	// Panel name in the DBFMRI bundle holding the tree, and the tree's control name used for its
	// height override in initialize.
	private static final String PROGRESS_TREE_PANEL = "OmniFindTextIndexBuildProgressTree";
	private static final String PROGRESS_TREE = "PROGRESS_TREE";

	// Panel name in the DBFMRI bundle holding the details grid, and the grid's control name used
	// for its height override.
	private static final String DETAIL_GRID_PANEL	= "OmniFindTextIndexBuildProgressGrid";
	private static final String DETAIL_GRID		 	= "DETAILS_GRID";

	// Matched against the pressed button's name in actionPerformedProgress.
	private static final String REFRESH_BTN         ="REFRESH_BTN";

	// Column indexes into each ItemDescriptor[] row of m_idDetails and into m_cdDetails.
	public static final int      DETAILS_DETAIL_COLUMN            = 0;
	public static final int      DETAILS_VALUE_COLUMN             = 1;

	// Row indexes into m_idDetails; the error row at index 4 exists only when m_idErrorInfo was
	// built, so the grid has 4 or 5 rows.
	private static final int     DETAILS_OPERATION_ROW            = 0;
	private static final int     DETAILS_JOB_ROW                  = 1;
	private static final int     DETAILS_START_TIME_ROW           = 2;
	private static final int     DETAILS_ELAPSED_TIME_ROW         = 3;
	private static final int     DETAILS_ERROR_ROW = 4;

	//---------------------------------------------------------------------------
	//                          DATA MEMBERS
	//---------------------------------------------------------------------------

	public  UserTaskManager  		m_utmOfInvoker                   = null;

	// Created at the end of initialize; the resetter threads call its update and updateProgress
	// uses it to show messages.
	private Progress                m_progress                       = null;

	private OmniFindTextIndex       m_textIndex                      = null;
	// Status table that every query reads, locked while the dialog is open.
	private Table                   m_statusFile                     = null;
	// Holds the tree elements for step 21 rows, keyed by the row's RRN from the status query.
	private Maintenance.ProgressTree m_treeMaster                    = null;

	private TreeTableNodeDescriptor[]  m_ttndProgressTreeSelection   = null;
	private ColumnDescriptor[]         m_cdProgressTree              = null;

	// Rows of the details grid; replaced by new arrays rather than resized when rows are added.
	private ItemDescriptor[][]         m_idDetails                   = null;
	private ColumnDescriptor[]         m_cdDetails                   = null;
	                                
	// Selection of the details grid as set through the data bean accessor.
	private int[]                      m_iDetailsSelection           = null;

	// Value cell of the elapsed-time row; its user object holds the raw elapsed value so
	// queryTotalTime can detect a change and the resetter can redraw it.
	private ItemDescriptor             m_idTotalElapsedTime          = null;
	
	// One-based column positions in m_sbStatusDetailsQuery's select list; they must follow that
	// list's order, with RRN as column 9.
	public static final class STATUS_QUERY
	{
		public static final int STEP               = 1;
		public static final int DATA               = 2;
		public static final int NUMBER_TO_PROCESS  = 3;
		public static final int PERCENT            = 4;
		public static final int START_TIME         = 5;
		public static final int END_TIME           = 6;
		public static final int ELAPSED_TIME_SEC   = 7;
		public static final int ELAPSED_TIME_SEC_AND_MS = 8;
		public static final int UNIQUE_ID          = 9;
	}

	// Label and value cells of the error row, built by queryStatus when a step 99 row carries
	// non-blank data.
	private ItemDescriptor[]           m_idErrorInfo                 = null;

	private AcsJob 		               m_buildJob                    = null;

	// Cleared by the job checker thread once the build job is no longer active.
	private boolean                    m_bBuildJobActive             = true;
	// Cleared when a step 99 row is read or a status query fails; updateProgress stops querying
	// once either flag is false.
	private boolean                    m_bBuildOperationActive       = true;
	private boolean                    m_bBuildOperationError        = false;

	// Set by closeProgress so the job checker loop can end.
	private boolean                    m_bStopCheckerThreads         = false;

	// One statement is reused for all queries and closed in closeProgress.
	private Statement                  m_statement                   = null;
	private StringBuilder              m_sbTotalElapsedTimeQuery     = null;
	private StringBuilder              m_sbStatusDetailsQuery        = null;
	
	//---------------------------------------------------------------------------
	//									METHODS  
	//---------------------------------------------------------------------------

	/** For a given text index and its status file, <b>TextIndexBuildProgress</b> initializes
	 * component members for proper behavior.
	 */
	public TextIndexBuildProgress(DBEnvironment env, UserTaskManager utm, OmniFindTextIndex textIndex, Table statusFile)
	{
		super();
		m_env             = env;
		m_utmOfInvoker    = utm;
		m_textIndex       = textIndex;
		m_statusFile      = statusFile;
		// ProgressTree is an inner class of Maintenance, so an enclosing Maintenance instance is
		// created just to construct it.
		m_treeMaster      = (new Maintenance()).new ProgressTree(m_env);
	}

	// Opens the dialog; initialize must finish first because it creates m_progress.
	public void show()
	{
		try
		{
			initialize();
			// m_utm is what the threads test with isInvoked before updating the dialog.
			m_utm = m_progress.show();
		}
		catch (Exception e)
		{
			// Display the exception message
			new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
			// On failure the same cleanup as closing the dialog runs, releasing the lock and
			// statement that initialize may already hold.
			closeProgress();
		}
	}
	     
	//--------------------------------------------------------------------------
	// Initialize and populate - Methods
	//--------------------------------------------------------------------------
    public void initialize() throws Exception
	{
		// The statement and queries must exist before queryInitialDetails runs them.
		initializeStatements();
		// load sets m_idDetails to an empty array; queryStatus copies its rows when it meets an
		// error, so a null array there would fail.
		load();

		//
		// Lock the status file while the dialog is open
		//
		Maintenance.lockStatusFile(m_statusFile, m_env);
		
		final ProgressOptions options = new ProgressOptions();
		
		// Fills the flags, job and detail rows that the options below depend on, such as the row
		// count for the grid height and the completion check.
		queryInitialDetails(options);

		// 
		// Attributes for the detail area
		//
		options.setDetailAreaType("USER_DEFINED");
		options.setDetailAreaUserDefinedPanel("com.ibm.iaccess.mri.reused.bundles.DBFMRI", 
		                                      PROGRESS_TREE_PANEL);
		
		// Sizes the tree to the height the tree master computes for its content.
		options.addDetailedAreaAttributeOverride(PROGRESS_TREE, 
		                                         15, 
		                                         String.valueOf(m_treeMaster.getOptimumTreeHeight()));

		// 
		// Attributes for the extended detail area
		//
		options.setExtendedDetailAreaType("USER_DEFINED");
		options.setExtendedDetailAreaUserDefinedPanel("com.ibm.iaccess.mri.reused.bundles.DBFMRI", 
		                                              DETAIL_GRID_PANEL);
		
		// Grid height is the row count plus three: 4 rows give 7, or 8 when the error row is
		// present.
		options.addExtendedDetailedAreaAttributeOverride(DETAIL_GRID, 
		                                                 15, 
		                                                 String.valueOf(m_idDetails.length + 3));
		
		//
		// The panel characteristics
		//
		options.setDetailDataBeans(new DataBean[]{this});
		options.setDetailShown(true);

		options.setMainProgressOverviewCaption(Utils.mri("STATUS_COLON"));
		// The overview text comes from the flags just set by queryInitialDetails, for example
		// FAILED when a step 99 row had error text.
		options.setMainProgressOverview(getProcessingStatus());

		options.setCloseButtonEnabledWhileOperationRunning(true);
		// Passive operation with a 5000 value; the dialog then drives refreshes through the
		// listener callbacks registered next.
		options.setPassiveOperation(true, 5000);
		options.setProgressListener(this);
	    options.setDialogTitle(MessageFormat.format(Utils.mri("PANEL_TITLE_TEXT_INDEX_BUILD_PROGRESS"), 
		                                            m_textIndex.getQualifiedDisplayName(m_env), 
		                                            m_env.getSystemAndDBForPanelTitle()));
		options.setDialogIcon(OmniFindTextServer.getImagePath());
		
		// When the build already ended or the job is gone, the dialog opens in its completed
		// state.
		if (!isProgressActive()) options.setOperationComplete();
		
		m_progress = new Progress(options, m_utmOfInvoker, m_env);
	}
	
	/** Creates the statement and builds the queries used to read the
	 * status file of the index build.
	 */
	private void initializeStatements() throws Exception
	{
		// Uses the environment's connection; the statement stays open until closeProgress.
		m_statement = m_env.getConnection().createStatement();	

		// The total elapsed time query comes from Maintenance and is reused on each refresh.
		m_sbTotalElapsedTimeQuery = Maintenance.getTotalElapsedTimeQuery(m_statusFile, m_env);
		
		m_sbStatusDetailsQuery = new StringBuilder(250);
		m_sbStatusDetailsQuery.append("SELECT STEP, DATA, NBRTOPROCESS, ");
		// NBRPROCESSED is cast to a 15-digit decimal so the division is not integer division; 250
		// processed of 1000 gives 25.00.
		m_sbStatusDetailsQuery.append("DECIMAL((DECIMAL(NBRPROCESSED, 15, 0)/NBRTOPROCESS)*100, 5, 2) AS PERCENT, ");
		m_sbStatusDetailsQuery.append("STARTTIME, ENDTIME, ");
		// Unit 2 of TIMESTAMPDIFF is seconds; unfinished steps with no ENDTIME are measured up to
		// their last UPDATETIME.
		m_sbStatusDetailsQuery.append("TIMESTAMPDIFF(2, CHAR(COALESCE(ENDTIME, UPDATETIME) - STARTTIME)) AS ELAPSED_TIME_SEC, ");
		// Unit 1 is microseconds, divided by one million to give seconds with six decimals;
		// 1500000 microseconds becomes 1.500000.
		m_sbStatusDetailsQuery.append("DECIMAL(TIMESTAMPDIFF(1, CHAR(COALESCE(ENDTIME, UPDATETIME) - STARTTIME)) ");
		m_sbStatusDetailsQuery.append("/ DECIMAL(1000000, 13, 6), 63, 6) AS ELAPSED_TIME_SEC_AND_MS, ");
		// The relative record number identifies each status row and becomes the tree element key.
		m_sbStatusDetailsQuery.append("RRN(STATUS_FILE) AS STEP_ID FROM ");
		m_sbStatusDetailsQuery.append(NameTools.formatObjectNameForSQL(m_statusFile.getSystemName(), m_statusFile.getSystemSchema(), m_env));
		// Steps 0 and 2 hold the operation and the build job, which queryInitialDetails reads
		// separately.
		m_sbStatusDetailsQuery.append(" STATUS_FILE WHERE STEP NOT IN (0, 2) ");
		// Step 99 sorts as 0 so it comes first; other steps follow in step order, then by record
		// number and start time.
		m_sbStatusDetailsQuery.append("ORDER BY CASE WHEN STEP = 99 THEN 0 ELSE STEP END, ");
		m_sbStatusDetailsQuery.append("STEP_ID, COALESCE(STARTTIME, UPDATETIME) ");
	}

	/** <i>TextIndexBuildProgress</i>.<b>load</b> provides column headers and other properties
	 * for each component this object will manage, and resets the selections and detail rows.
	 */
	public void load()
	{
          // Starts with empty selections and rows rather than null so the accessors and
          // queryStatus can work on arrays.
          m_ttndProgressTreeSelection = new TreeTableNodeDescriptor[0];
          m_cdProgressTree            = Maintenance.initializeProgressTreeColumns();
          // The first tree column is retitled from the shared Maintenance column set.
          m_cdProgressTree[0]         .setTitle(Utils.mri("NUMBER_OF_DOCUMENTS"));
          m_cdProgressTree[0]         .setDefaultWidth(20);

          m_idDetails    = new ItemDescriptor[0][0];
          m_iDetailsSelection = new int[0];
          m_cdDetails = new ColumnDescriptor[2];
          m_cdDetails[DETAILS_DETAIL_COLUMN] = new ColumnDescriptor(newDescriptorName(), Utils.mri("DETAIL_COLUMN_HEADING"));
          m_cdDetails[DETAILS_VALUE_COLUMN ] = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING"));
	}

	/** Query returns overall information about the index build
	 */
	private void queryInitialDetails(final ProgressOptions options) throws Exception
	{
		//
		// Load the step information first
		//	
		queryStatus(null); 
		
		// queryStatus runs first so m_idErrorInfo and m_bBuildOperationActive are known before the
		// rows are sized and the checker thread is started.
		final StringBuilder sbQuery = new StringBuilder(250);
		// Aggregates the whole status table into one row, pivoting the DATA of step 0 (operation)
		// and step 2 (build job) into columns.
		sbQuery.append("SELECT MAX(CASE WHEN STEP = 0 THEN DATA ELSE NULL END) AS OPERATION, ");
		sbQuery.append("MAX(CASE WHEN STEP = 2 THEN DATA ELSE NULL END) AS BUILD_JOB, ");
		sbQuery.append("MAX(CASE WHEN STEP = 0 THEN STARTTIME ELSE NULL END) AS START_TIME, ");
		// Total elapsed time spans from the earliest start to the latest end or update time among
		// all rows.
		sbQuery.append("TIMESTAMPDIFF(2, CHAR(MAX(COALESCE(ENDTIME, UPDATETIME) + 0 SECONDS) - MIN(STARTTIME))) AS ELAPSED_TIME_SEC, ");
		sbQuery.append("DECIMAL(TIMESTAMPDIFF(1, CHAR(MAX(COALESCE(ENDTIME, UPDATETIME) + 0 SECONDS) - MIN(STARTTIME))) "); 
		sbQuery.append("/ DECIMAL(1000000, 13, 6), 63, 6) AS ELAPSED_TIME_SEC_AND_MS FROM ");
		sbQuery.append(NameTools.formatObjectNameForSQL(m_statusFile.getSystemName(), m_statusFile.getSystemSchema(), m_env));
		
		AcsLogUtil.logFine("Text Index Build overview query: " + sbQuery.toString());
		
		ResultSet rs = m_statement.executeQuery(sbQuery.toString());
		
		try
		{
			if (rs != null && rs.next())
			{
                // Builds 4 rows, or 5 when an error was found; this replaces any array queryStatus
                // built, and the error row is added again at index 4 below.
                m_idDetails = new ItemDescriptor[DETAILS_ELAPSED_TIME_ROW + 1 + (m_idErrorInfo != null ? 1 : 0)][2];
                m_idDetails[DETAILS_OPERATION_ROW   ] = new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(), 
                                                                                                  Utils.mri("INDEX_BUILD_OPERATION_LABEL")),
                                                                               new ItemDescriptor(newDescriptorName(),
                                                                                                  rs.getString(1).trim()) };
				// The job is parsed from the step 2 data and is needed by both the job row and the
				// checker thread.
				m_buildJob   = Maintenance.parseJobInformationFromStepData(m_env, rs.getString(2));

				// Only while no step 99 row was seen does the dialog get a Work with job button
				// and a thread that watches the job.
				if (m_bBuildOperationActive)
				{
					options.setWorkWithJobButton(options.new ButtonInformation(null, null, true, true), 
						                         m_buildJob);
					
					new Thread (new TextIndexBuildJobStatusChecker(options)).start();					
			    }
				
				String qualifiedJobName = m_buildJob.getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, 
				                                                         false, true, true);
				
                m_idDetails[DETAILS_JOB_ROW    ] = new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(),
                                                                                              Utils.mri("INDEX_BUILD_JOB_LABEL")),
                                                                           new ItemDescriptor(newDescriptorName(), 
                                                                                              qualifiedJobName) };
                // The job object rides on the value cell as its user object.
                m_idDetails[DETAILS_JOB_ROW    ][DETAILS_VALUE_COLUMN].setUserObject(m_buildJob);
																                    
                m_idDetails[DETAILS_START_TIME_ROW] = 
                	new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(),
                                                              Utils.mri("INDEX_BUILD_START_TIME_LABEL")),
                                           new ItemDescriptor(newDescriptorName(),
                                                              Utils.formatTimestampForDisplay(rs.getString(3),
                                                            		                    3,
                                                            		                    2)) };
          
                // Elapsed value taken from columns 4 and 5 of the overview row.
                String elapsedTimeValue = Maintenance.getElapsedTimeValue(rs, 4, 5);
                
				// Bold green text marks a build that is still running; plain text otherwise.
				m_idTotalElapsedTime = new ItemDescriptor(newDescriptorName(), MessageFormat.format((isProgressActive() ?
																    			                     "<html><b><font color=#009600>{0}</font></b></html>" :
																    			                     "<html>{0}</html>"),
																                                      Maintenance.getDisplayElapsedTime(elapsedTimeValue)));
				
				m_idDetails[DETAILS_ELAPSED_TIME_ROW] = new ItemDescriptor[] { new ItemDescriptor(newDescriptorName(),
						                                                                          Utils.mri("ELAPSED_TIME_LABEL")),
																		       m_idTotalElapsedTime };
																    			  
				// Raw value stored for queryTotalTime's change check.
				m_idTotalElapsedTime.setUserObject(elapsedTimeValue);
				
				// Places the error row last, at DETAILS_ERROR_ROW.
				if (m_idErrorInfo != null)
					m_idDetails[DETAILS_ERROR_ROW] = m_idErrorInfo;
			}
		}
		finally
		{
            // The result set is closed even when a row read fails.
            Utils.closeRS(rs);         
		}
	}

	/** Reads the step rows of the status file, adds or updates the matching
	 * elements of the progress tree and records error information of the build.
	 * 
	 * @return true if a tree element was added or changed.
	 */
	
	private boolean queryStatus(ProgressOptions options) throws SQLException
	{
		// Set when a new tree element is added; combined with nodeList for the return value.
		boolean bStepInformationAdded                    = false;
		// Existing elements whose values changed; their highlighting is cleared later by
		// DisplayFormattingResetter.
		ArrayList<Maintenance.ProgressTree.TreeDataElement> nodeList = new ArrayList<Maintenance.ProgressTree.TreeDataElement>();
		
		AcsLogUtil.logFine("Text index build status query: " + m_sbStatusDetailsQuery.toString());
		
		ResultSet rs = m_statement.executeQuery(m_sbStatusDetailsQuery.toString());
		
		try
		{
			// Rows come in the order fixed by the query, with step 99 first.
			while (rs.next())
			{
				int     step            = rs.getInt(STATUS_QUERY.STEP);
				String  stepDescription = Maintenance.getStepDescription(step);
				String  data            = rs.getString(STATUS_QUERY.DATA);
				// Null counts and percentages become empty strings for display.
				String  rows            = (rs.getString(STATUS_QUERY.NUMBER_TO_PROCESS) == null) ?
										   "" : rs.getString(STATUS_QUERY.NUMBER_TO_PROCESS);
				String  percent         = (rs.getString(STATUS_QUERY.PERCENT) == null) ?
										   "" : rs.getString(STATUS_QUERY.PERCENT);
				String  startTime       = rs.getString(STATUS_QUERY.START_TIME);
				String  endTime         = rs.getString(STATUS_QUERY.END_TIME);
				String  elapsedTimeValue= Maintenance.getElapsedTimeValue(rs, STATUS_QUERY.ELAPSED_TIME_SEC, STATUS_QUERY.ELAPSED_TIME_SEC_AND_MS);
				String  uniqueId        = rs.getString(STATUS_QUERY.UNIQUE_ID);
				
				AcsLogUtil.logFine("Unique ID=" + uniqueId + " Step=" + step + 
						           " Detail=" + stepDescription + " Data=" + (data == null ? null : data.trim()) + 
						           " Rows=" + rows + " Percent=" + percent + 
						           " StartTime=" + startTime + " EndTime=" + endTime +
						           " ElapsedTime=" + elapsedTimeValue);
                
				// Only step 21 rows become tree elements; step 99 marks the end of the operation,
				// and other steps are just logged.
				switch (step)
				{
				case 21: 
					// Looks the element up by RRN: a missing one is added, an existing one is
					// updated and kept in nodeList only when update reports a change.
					Maintenance.ProgressTree.TreeDataElement treeDataElement = m_treeMaster.getNonGroupElement(uniqueId);
					
					if (treeDataElement == null)
					{
						//
						// Add new element to tree
						//
						m_treeMaster.addNonGroupElement(uniqueId, 
						                                m_treeMaster.newTreeDataElement(stepDescription, 
								                                                        rows, percent, startTime, endTime, elapsedTimeValue, 
						                                                                true, null, 
						                                                                m_env));
						bStepInformationAdded = true;
					}
					else
					{
						//
						// Update existing element
						//
						if (treeDataElement.update(stepDescription, rows, percent, startTime, endTime, elapsedTimeValue, isProgressActive()))
							nodeList.add(treeDataElement);
					}
						
					break;
					
			    case 99: // Catch errors...
			    	// Any step 99 row ends the operation, with or without error text.
			    	m_bBuildOperationActive = false;
			    	// An error is recorded only when DATA holds non-blank text.
			    	m_bBuildOperationError = data != null && data.trim().length() > 0;
			    	
			    	if (m_bBuildOperationError)
			    	{
				    	// Copies the current rows and appends the error row, so the array grows by
				    	// one.
				    	ArrayList<ItemDescriptor[]> idList = new ArrayList<ItemDescriptor[]>(m_idDetails.length);
				    	for (ItemDescriptor[] id: m_idDetails)
				    		idList.add(id);

				    	m_idErrorInfo = new ItemDescriptor[] { 
				    		           new ItemDescriptor(newDescriptorName(), 
			                            		          Utils.mri("ERROR_INFORMATION_LABEL")),
			                           new ItemDescriptor(newDescriptorName(),
			                            		          MessageFormat.format("<html><b><font color=#FF0000>{0}</font></b></html>",
			                            			                           data.trim()))};
				    	// Keep the plain error text as the user object so that it can be reported later.
				    	m_idErrorInfo[DETAILS_VALUE_COLUMN].setUserObject(data.trim());
				    	// The hint text also holds the plain error text.
				    	m_idErrorInfo[DETAILS_VALUE_COLUMN].setHintText(data.trim());
				    	
				    	idList.add(m_idErrorInfo);
			    	
				    	// An array of exactly the list's size is passed so toArray fills it in
				    	// place.
				    	m_idDetails = new ItemDescriptor[m_idDetails.length + 1][2];
				    	idList.toArray(m_idDetails);
				    	
			    	}
			    	
			    	break;

                default:
				    AcsLogUtil.logFine("WARNING: Unexpected step info: " + step);
				    break;
				}
            }
		}
		finally
		{
			Utils.closeRS(rs);
		}
		
		// Resetting runs only on refreshes (options not null) and only when existing elements
		// changed; the clone carries its own detail-changed flag.
		if (options != null && nodeList.size() > 0)
			new Thread(new DisplayFormattingResetter(nodeList, (ProgressOptions)options.clone())).start();
		
		// For example, one new element and no updates returns true, which updateProgress passes on
		// as detail changed.
		return     bStepInformationAdded
		       ||  nodeList.size() > 0;
	}
	
	/** Reads the total elapsed time of the index build from the status file
	 * and updates the elapsed time cell.
	 * 
	 * @return Boolean value that indicates whether the total elapsed time 
	 * has changed since the last query.
	 */
	private boolean queryTotalTime() throws SQLException
	{
		boolean bElapsedTimeChanged = false;

		AcsLogUtil.logFine("Total elapsed time query: " + m_sbTotalElapsedTimeQuery.toString());
		
		// Uses the total elapsed time query built in initializeStatements.
		ResultSet aRs = m_statement.executeQuery(m_sbTotalElapsedTimeQuery.toString());

		try{
			if (aRs.next())
			{
				String totalElapsedTimeValue = Maintenance.getTotalElapsedTimeValue(aRs);

				// Compares against the raw value stored by queryInitialDetails or by the previous
				// call.
				bElapsedTimeChanged = !totalElapsedTimeValue.equals(m_idTotalElapsedTime.getUserObject());
				
				m_idTotalElapsedTime.setUserObject(totalElapsedTimeValue);
				// A changed value is shown with a green background; ElapsedTimeFormatRestter later
				// redraws it without the background.
				m_idTotalElapsedTime.setTitle(MessageFormat.format((bElapsedTimeChanged ? 
					                                                "<html><b><font color=#009600 bgcolor=#00FF00>{0}</font></b></html>" :
					                                                (isProgressActive() ?
					                                                	"<html><b><font color=#009600>{0}</font></b></html>" :
					                                                	"<html>{0}</html>")), 
	                                                                Maintenance.getDisplayElapsedTime(totalElapsedTimeValue)));
            }
		}
		finally
		{
			Utils.closeRS(aRs);
		}
		
		return bElapsedTimeChanged;
	}
	
	// Active only while neither a step 99 row nor an ended job has been seen.
	public boolean isProgressActive()
	{
		return m_bBuildOperationActive && m_bBuildJobActive;
	}
	
	// Operation running but job gone gives UNKNOWN; a step 99 row gives FAILED when it had error
	// text and COMPLETE otherwise.
	public String getProcessingStatus()
	{
		if (isProgressActive())
		{
			return Utils.mri("IN_PROGRESS");
		}
		else if (!m_bBuildOperationActive)
		{
			return (m_bBuildOperationError ? 
					Utils.mri("FAILED") :
					Utils.mri("COMPLETE"));
		}
		else
		{
			return Utils.mri("UNKNOWN");
		}
	}

	/** This Thread periodically checks whether the build job is still active and
	 * disables the Work with job button once it has ended.
	 */ 
	
	@Copyright (
			value = "Licensed Materials - Property of IBM\n"
					+ "5733-XJ1\n"
					+ "(C) Copyright IBM Corp. 2012, 2017.\n"
					+ "All Rights Reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
			)

	private class TextIndexBuildJobStatusChecker implements Runnable
	{
		// The options that own the Work with job button this thread disables.
		ProgressOptions options = null;

		public TextIndexBuildJobStatusChecker(ProgressOptions options)
		{
			this.options = options;
		}
		
		public void run()
		{
			// do-while, so the job is checked at least once even if the operation has already
			// ended.
			do
			{
				// A missing job counts as inactive.
				m_bBuildJobActive = m_buildJob != null && m_buildJob.isActive(m_env);

                if (!m_bBuildJobActive) options.getWorkWithJobButton().setEnabled(false);

				try
				{
					// The job is checked every 15 seconds.
					Thread.sleep(15000);
				}
				catch (InterruptedException ie)
				{
					Utils.logException("TextIndexBuildJobStatusChecker thread interrupted", ie);
					return;
				}
			}
			// Loops while the operation and job are active and either the dialog was not closed or
			// its task manager is still invoked; any of those ending stops the thread.
			while (m_bBuildOperationActive 
				&& m_bBuildJobActive
				&& (!m_bStopCheckerThreads 
						|| (m_utm != null && m_utm.isInvoked())));
		}
	}

	/** This Thread will reset the formatting change made to status tree cells
	 * after a short delay
	 */
	
	@Copyright("Licensed Materials - Property of IBM\n"
			+ "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
			)
	
	private class DisplayFormattingResetter implements Runnable
	{
        /**
         * Tree elements whose highlighting this thread resets.
         */
        ArrayList<Maintenance.ProgressTree.TreeDataElement> nodes  = null;
		ProgressOptions                         refreshOptions = null;
		
		public DisplayFormattingResetter(ArrayList<Maintenance.ProgressTree.TreeDataElement> nodes, ProgressOptions refreshOptions)
		{
            this.nodes   = nodes;
			this.refreshOptions = refreshOptions;
			// Marks the detail area changed so the update below redraws the tree.
			this.refreshOptions.setDetailChanged(true);
		}
		
		public void run()
		{
			try
			{
				// Delay of 3333 ms before the highlighting is removed.
				Thread.sleep(3333);
			}
			catch (InterruptedException ie)
			{
				Utils.logException("DisplayFormattingResetter thread interrupted", ie);
				return;
			}

			// Read once so every node is reset with the same activity state.
			boolean isProgressActive = isProgressActive();

			for (Maintenance.ProgressTree.TreeDataElement node: nodes)
				node.resetNode(isProgressActive);
			
			// Updates the dialog only when it is still shown.
			if (m_utm != null && m_utm.isInvoked())
                m_progress.update(refreshOptions);	
		}		
	}

	/** This Thread will reset the highlighting of the total elapsed time cell
	 * after a short delay
	 */
	
	@Copyright("Licensed Materials - Property of IBM\n"
			+ "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
			)
	
	private class ElapsedTimeFormatRestter implements Runnable
	{
		ProgressOptions refreshOptions = null;
		
		public ElapsedTimeFormatRestter(ProgressOptions refreshOptions)
		{
			this.refreshOptions = refreshOptions;
			// Marks the extended detail area changed so the grid holding the elapsed-time cell is
			// redrawn.
			this.refreshOptions.setExtendedDetailChanged(true);
		}
		
		public void run()
		{
			try
			{
				Thread.sleep(3333);
			}
			catch (InterruptedException ie)
			{
				Utils.logException("ElapsedTimeFormatRestter thread interrupted", ie);
				return;
			}

			// Redraws the cell from its stored raw value, dropping the background highlight while
			// keeping green text if the build is still active.
			m_idTotalElapsedTime.setTitle(MessageFormat.format((isProgressActive() ?
					                                            "<html><b><font color=#009600>{0}</font></b></html>" :
					                                            "<html>{0}</html>"), 
                                                               Maintenance.getDisplayElapsedTime((String)m_idTotalElapsedTime.getUserObject())));
			
			// Updates the dialog only when it is still shown.
			if (m_utm != null && m_utm.isInvoked())
                m_progress.update(refreshOptions);	
		}		
	}
	
	/** <b>updateProgress</b> is the progress listener callback of the same name.
	 * While the build is active, queryStatus and queryTotalTime are invoked
	 * to refresh the displayed information.
	 * 
	 * @return options for future UI presentation / updating
	 */
	public ProgressOptions updateProgress(ProgressOptions options)
	{
		try
		{
			// Once the build is no longer active, no queries run and the options come back
			// unchanged.
			if (isProgressActive())
			{
	    	   // Step rows are read again; the detail area is redrawn only when the tree changed.
	    	   options.setDetailChanged(queryStatus(options));
			   
			   options.setMainProgressOverview(getProcessingStatus());
			   
			   // queryStatus may have seen step 99, or the checker thread may have marked the job
			   // ended.
			   if (!isProgressActive()) options.setOperationComplete();
				
			   // m_idErrorInfo is built in the same branch that sets the error flag, and that
			   // branch also ends the operation, so later calls skip this block and the message
			   // appears once.
			   if (m_bBuildOperationError)
					m_progress.displayMessage(new Exception((String)m_idErrorInfo[DETAILS_VALUE_COLUMN].getUserObject()));
			   
			   boolean bElapsedTimeChanged = queryTotalTime();
			   
			   options.setExtendedDetailChanged(bElapsedTimeChanged);
			   
			   // The resetter also runs when the build has just finished, so the final redraw
			   // drops the green running format.
			   if (bElapsedTimeChanged || !isProgressActive())
	               new Thread(new ElapsedTimeFormatRestter((ProgressOptions)options.clone())).start();	
			}
		}
		catch (SQLException sqle)
		{
			//
			// Stop further processing when a query fails
			//
			m_bBuildOperationActive = false;

			m_progress.displayMessage(sqle);
		}
		return options;
	}

	/** <b>completeProgress</b> is the progress listener callback of the same name.
	 * It performs the same work as <b>updateProgress</b>.
	 * 
	 * @return options for reporting eventual completion to the widget
	 */
	public ProgressOptions completeProgress(ProgressOptions options)
	{
		// Completion refreshes exactly like a periodic update.
		return updateProgress(options);
	}

	/** <b>cancelProgress</b> is the progress listener callback of the same name.
	 * 
	 * @return always false.
	 */
	public boolean cancelProgress()
	{
		return false;
	}

	/** <b>closeProgress</b> is the progress listener callback of the same name.
	 * The lock on the index build status file is released, the checker threads are
	 * told to stop and the statement is closed.
	 */
	public void closeProgress()
	{
		// The closing work runs on a new thread, so this callback returns before the unlock and
		// close finish.
		AcsLogUtil.logFine("Closing text index build progress dialog...");
        
		Runnable stopper = new Runnable() 
			{
				public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
					+ "5733-XJ1\n"
					+ "(C) Copyright IBM Corp. 2012, 2017.\n"
					+ "All Rights Reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
				
				public void run()
				{
					// Lets the job checker loop end.
					m_bStopCheckerThreads = true;
					
					// Unlock is given the shared statement, so the statement is closed only
					// afterward.
					Maintenance.unlockStatusFile(m_statusFile, m_env, m_statement);

					if (m_statement != null) 
						Utils.closeStmt(m_statement);
				}
			}; 
		new Thread(stopper).start();
	}

	/** @param button The button that the user pressed in the progress dialog.
	 */
	public void actionPerformedProgress(ProgressOptions.ButtonInformation button)
	{
		String name = button.getName();
		AcsLogUtil.logFine("Processing user action: " + name);
		// Only the refresh button is handled, and only once the dialog's task manager exists.
		if (name.equals(REFRESH_BTN) && m_utm!=null) {
			m_utm.refreshAllElements();
		}		
	}

	/** Override the user tasks panel default
	 */
	public ProgressOptions detailShownProgress(boolean show, ProgressOptions options)
	{
		// Returns null instead of changed options.
		return null;
	}

	/** @return Value that indicates if the <b>cancelProgress</b> method for this
	 * object is ever allowed to return true. <b>cancelAllowedProgress</b> is the progress 
     * listener callback of the same name.
	 */
	public boolean cancelAllowedProgress()
	{
		return false;
	}	
	
	//--------------------------------------------------------------------------
	// Data Bean methods - DETAIL
	//--------------------------------------------------------------------------

	public void setDetailsSelection(int[] i) throws IllegalUserDataException {
		m_iDetailsSelection=i;
	}
	public int[] getDetailsSelection() {
		return m_iDetailsSelection;
	}		

	public void setDetailsRowAt(int idx, ItemDescriptor[] id) throws IllegalUserDataException {
		// Replaces the row at the given index; the index must be below the current row count.
		m_idDetails[idx] = id;
	}

	public ItemDescriptor[] getDetailsRowAt(int idx) {
		return m_idDetails[idx];
	}
	
	public int getDetailsRowCount() {
		return m_idDetails.length;
	}
	
	public int getDetailsRowStatus() {
		return 3;
	}
	
	public ColumnDescriptor[] getDetailsRowStructure() {
		return m_cdDetails;
	}

	public ColumnDescriptor[] getProgressTreeRowStructure() {
		return m_cdProgressTree;
	}

	public void setProgressTreeSelection(TreeTableNodeDescriptor[] nodes) {
		m_ttndProgressTreeSelection=nodes;
	}

	public TreeTableNodeDescriptor[] getProgressTreeSelection() {
		return m_ttndProgressTreeSelection;
	}

	public void setProgressTree(TreeTableNodeDescriptor node) {
	}

	// A null node asks for the root level, whose nodes depend on whether the build is still
	// active; otherwise the node's group children are returned.
	public TreeTableNodeDescriptor[] getProgressTreeChildren(TreeTableNodeDescriptor node) {
		if(node==null) {
			// top level nodes
			return m_treeMaster.getTopLevelNodes(isProgressActive());	
		} else {
			return m_treeMaster.getTreeGroupDataElementNodes(node);
		}
	}
}
