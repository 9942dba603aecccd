package com.ibm.iaccess.plugins.db.utils;

import com.ibm.as400.access.Job;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.ui.framework.ActionDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * This shows up a dialog for selecting job(s) on the system. It uses
 * the JobListBean.
 * 
 */
public class BrowseJobs implements TaskActionListener, TaskSelectionListener, AuimlConstants {

	 //The name of the dialog
	private static final String DIALOG_NAME = "Browse_Jobs"; //$NON-NLS-1$
	
	/**
	 * Grid element names are qualified with the subpanel name, as
	 * "JOB_LIST_SUBPANEL.JOB_LIST_GRID".
	 */
	private static final String JOB_GRID_SUBPANEL = "JOB_LIST_SUBPANEL"; //$NON-NLS-1$
	private static final String JOB_LIST_GRID = "JOB_LIST_SUBPANEL.JOB_LIST_GRID"; //$NON-NLS-1$
	private static final String ADD_BTN  = "ADD_BTN";  //$NON-NLS-1$
	private static final String ADD_ACTION  = "ADD_ACTION"; //$NON-NLS-1$
	private static final String HELP_BTN  = "HELP_BTN";
	
	
	
	private final DBEnvironment m_env;
	private UserTaskManager m_utm;
	private final UserTaskManager m_utmOfInvoker;
	private JobListBean m_jlgb = null;
	private final JobListManager m_caller;
	
	/**
	 * Constructor
	 * @param DBEnvironment env: If the tree bean is connected to data source, this must not be null.
	 * @param UserTaskManager utmOfInvoker: There must be a parent UTM for this dialog.
	 * @param caller receives the jobs the user adds; may be null
	 */
	public BrowseJobs(DBEnvironment env, UserTaskManager utmOfInvoker, JobListManager caller) {
		m_env = env;
		m_utmOfInvoker = utmOfInvoker;
		m_caller = caller;
	}

	
	/**
	 * To show this Browse Jobs Dialog
	 */
	public void show() {
		try {
			// Built once and reused, like the database-object browser, because disposal on
			// termination is turned off below.
			if (m_utm == null || m_jlgb == null) {
				m_jlgb = new JobListBean(m_env, JOB_GRID_SUBPANEL);
				m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", null, DIALOG_NAME, //$NON-NLS-1$
						new DataBean[] { m_jlgb }, null,
						m_utmOfInvoker,
						this.getClass().getClassLoader());
				
				m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_BROWSE_JOBS"),  //$NON-NLS-1$
						m_env.getSystemName()));
				// note: If there is no caller to add the jobs to, then hide the "add" button 
				if (m_caller == null) {
					AcsLogUtil.logFine("Warning...  Hiding the Add button because caller information not valid"); //$NON-NLS-1$
					m_utm.setShown(ADD_BTN, false);
				}
				// Starts disabled until rows are selected in the grid.
				m_utm.setEnabled(ADD_BTN, false);
				m_utm.addTaskActionListener(this);
				// Attribute 16 set to "MULTIPLE" allows several job rows to be selected at once.
				m_utm.setAttribute(JOB_LIST_GRID, 16, "MULTIPLE");
				m_utm.addTaskSelectionListener(this, JOB_LIST_GRID);
				//add the actions to the job list
				ActionDescriptor ad = new ActionDescriptor("JOB_LIST_ACTION_GROUP", "NOT_DISPLAYED");
				ad.setSubactions(new ActionDescriptor[] {
						new ActionDescriptor(ADD_ACTION, Utils.mri("ADD_BTN"), null, this) });
				m_utm.addAction(JOB_LIST_GRID, null, ad );
				m_utm.setEnabled(ADD_ACTION, false);
				
				m_jlgb.setUTM(m_utm);
				m_jlgb.setEnvironment(m_env);
				m_utm.setDisposeOnTermination(false);
			}
            m_utm.setShown(HELP_BTN,false);
			m_utm.invoke();
		} catch (Exception e) {
			new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
		}
	}
	
	/**
	 * Cleanup
	 */
	public void destroy() {
		AcsLogUtil.logFine("Cleanup: Destroying Browse Jobs....");
		if (m_utm != null) {
			m_utm.dispose();
		}
		m_jlgb = null;
	}
	
	
	/*
	 * (non Javadoc)
	 * @see com.ibm.ui.framework.TaskActionListener#actionPerformed(com.ibm.ui.framework.TaskActionEvent)
	 */
	public void actionPerformed(TaskActionEvent ev) {
		String commandString = ev.getActionCommand();
		if (commandString.equals(ADD_BTN) || commandString.equals(ADD_ACTION))  {
			/* first Save the grid into the bean */
			m_utm.storeElement(JOB_LIST_GRID);
			/* get the selection(s) from the table grid */
			int[] rows = m_jlgb.getJobListGridSelection();
			if (rows == null || rows.length == 0) {
				/* just in case */
				return;
			}
			ArrayList<Job> jobList = new ArrayList<Job>();
			/* iterate through the selections and put the object(s) in the grid into the job list */
			for (int row : rows) {
				// Column 0 of each selected row carries the Job as its user object.
				jobList.add((Job)m_jlgb.getJobListGridRowAt(row)[0].getUserObject());
			}
			try {
				if (m_caller != null) {
					m_caller.addJobs(jobList);
				}
				// Clear the selection of this panel in case reopened at a later time
				m_jlgb.setJobListGridSelection(new int[0]);
				m_utm.refreshElement(JOB_LIST_GRID);
				m_utm.setEnabled(ADD_BTN, false);
				m_utm.setEnabled(ADD_ACTION, false);

			} catch (Exception e) {
				Utils.logException("Browse Jobs action performed:", e); //$NON-NLS-1$
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.ui.framework.TaskSelectionListener#selectionChanged(com.ibm.ui.framework.TaskSelectionEvent)
	 */
	public void selectionChanged(TaskSelectionEvent event) {
		// Enabled only for the job grid, with at least one row selected and a caller to receive
		// the jobs.
		boolean enabled = event.getElementName().equals(JOB_LIST_GRID) && m_utm.getSelectedRows(event.getElementName()).length > 0 && m_caller != null;
		m_utm.setEnabled(ADD_BTN, enabled);
		m_utm.setEnabled(ADD_ACTION, enabled);
	}
	
	
	
	/**
	 * Classes that can take the result of this BrowseJobs may implement
	 * this interface. 
	 */
	public interface JobListManager {
		/**
		 * The job list of those jobs chosen to be added
		 * 
		 * @param jobList objects to be used 
		 * 
		 */
		public void addJobs(ArrayList<Job> jobList); 
	}

}
