package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

/**
 * Manages a simple progress bar.   You must pass the step count in via the constructor.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n" //$NON-NLS-1$
        + "5733-XJ1\n" //$NON-NLS-1$
        + "(C) Copyright Sample Vendor Ltd. 2012, 2017.\n"  //$NON-NLS-1$
        + "All Rights Reserved.\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
        + "GSA ADP Schedule Contract with Sample Vendor Ltd.\n") //$NON-NLS-1$
public class ProgressBar extends AuimlDataBean implements DataBean, TaskActionListener {
	
    private static final String DIALOG_NAME = "Progress_Dialog"; //$NON-NLS-1$
    private static final String PROGRESS_BAR = "PROGRESS"; //$NON-NLS-1$
    private static final String CANCEL_BTN = "CANCEL_BTN"; //$NON-NLS-1$


    private String m_sStepOverview;
    private String m_sStepDetails;
    private double m_dProgressBar;
    private String m_sPercentComplete;

    private final UserTaskManager m_utmOfInvoker;
    private final String m_title;
    private int m_stepCount;
    private boolean m_bAllowCancel = true;
    private boolean m_bUserCanceled = false;

    /**
     * Constructs a Progress Bar.
     * 
     * @param env - the current environment
     * @param utmOfInvoker  - the user task manager of the caller
     * @param title - the title of the progress bar panel
     * @param stepCount - number of steps
     * @param bAllowCancel - whether or not the user can cancel the operation in progress 
     */
    public ProgressBar(DBEnvironment env, UserTaskManager utmOfInvoker, String title, int stepCount, boolean bAllowCancel) {
        super();
        m_env = env;
        m_utmOfInvoker = utmOfInvoker;
        m_title = title;
        m_stepCount = stepCount;
        m_bAllowCancel = bAllowCancel;
    }
    
    /**
     * Shows the dialog
     */
    public void show()   {
        	
        	// The dialog runs on its own daemon thread because invoke() waits until the dialog
        	// closes; callers keep working and feed progress through the refresh methods. Until
        	// that thread has built m_utm, refreshes only update the fields.
        	new AcsDaemonThread(new Runnable() {

        		@Override
        		@SuppressWarnings("synthetic-access")
        		public void run() {
        			try {
        				m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", null, DIALOG_NAME, new DataBean [] {ProgressBar.this}, null, m_utmOfInvoker, getClass().getClassLoader()); //$NON-NLS-1$
        				m_utm.setCaptionText(DIALOG_NAME, m_title);
        				m_utm.addCancelListener(ProgressBar.this);
        				initializeProgressBar();
        				// The cancel button is hidden rather than disabled when cancel is not
        				// allowed, so the user never sees it.
        				m_utm.setShown(CANCEL_BTN, m_bAllowCancel);
        				m_utm.invoke();
        			} catch (Exception e) {
        				// Failures in building or showing the dialog are reported against the
        				// invoker's task manager, because m_utm may not exist yet.
        				new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
        			}
        		}

        	}, "ProgressBarThread").start(); //$NON-NLS-1$
    }
    
    private void initializeProgressBar() {
    	if (m_utm != null)  { 
    		// Attribute ids 28 and 29 are the bar's lower and upper bounds in the dialog
    		// framework; the range runs from 0 to the step count, so m_dProgressBar counts
    		// completed steps, not percent.
    		m_utm.setAttribute(PROGRESS_BAR, 28, "0"); //$NON-NLS-1$
            m_utm.setAttribute(PROGRESS_BAR, 29, String.valueOf(m_stepCount));
    	}
    }
    
    public boolean didUserCancel() {
    	return m_bUserCanceled;
    }
    
    /* (non-Javadoc)
	 * @see com.ibm.ui.framework.TaskActionListener#actionPerformed(com.ibm.ui.framework.TaskActionEvent)
	 */
	@Override
	public void actionPerformed(TaskActionEvent e) {
    	
    	// If cancel is not allowed, throwing IllegalUserDataException rejects the cancel and keeps
    	// the dialog open.
    	if (e.getActionCommand().equals("CANCEL"))   { //$NON-NLS-1$
    		if (!m_bAllowCancel)  {
    			throw new IllegalUserDataException();
    		} else {
    			AcsLogUtil.logFine("User canceled progress dialog"); //$NON-NLS-1$
    			// The operation is not stopped here; callers see the flag through the return value
    			// of the refresh methods and must stop on their own.
    			m_bUserCanceled = true;
    		}
    	}
    	
	}
	
	
	/**
	 * Resets the progress bar for reuse with a different step count
	 * @param stepCount
	 */
	public void reset(int stepCount)  { 
		m_stepCount = stepCount;
		// reset sets the step counter back to zero but leaves the text fields as they are.
		m_dProgressBar = 0;
		initializeProgressBar();
	}
    
    
    
    /**
     * High level description of what the next message will cover
     * @param stepOverview
     * @return ret - returns whether the user canceled this dialog
     */
    public boolean refreshStepOverview(String stepOverview)  {
    	try {
    		m_sStepOverview = stepOverview;
    		m_sStepDetails = ""; //$NON-NLS-1$
    		// After a cancel, nothing more is redrawn, but the new text is still stored.
    		if ((m_utm != null) && (!m_bUserCanceled)) {
    			m_utm.refreshAllElements(); 
    		}
    	} catch (Exception e) {
    		AcsLogUtil.logInfo(e);
    		
    	}
    	return (!m_bUserCanceled);
    	
    }
    
    /**
     * Updates the progress bar incrementing by 1
     * @param stepDetails
     * @return ret - returns whether the user canceled this dialog
     */
    public boolean refreshStepDetails(String stepDetails, boolean increment)   {
    	try  {
    		if (increment) m_dProgressBar++; 
    		// Percent is steps done times 100 divided by the step count, truncated; for example 3
    		// of 8 steps gives 37. When no step is done yet, it short-circuits to 0 and skips the
    		// division.
    		updateStepDetails(stepDetails, m_dProgressBar == 0  ? 0 :  new Double(m_dProgressBar * 100.0 / m_stepCount).intValue());
    	} catch (Exception e)  {
    		Utils.logException("Error refreshing progress bar", e); //$NON-NLS-1$
    	}
    	return (!m_bUserCanceled);
    }
    
    /**
     * Refreshes the progress bar with the percentage specified.
     * @param stepDetails
     * @param percent
     * @return ret - returns whether the user canceled this dialog
     */
    public boolean refreshStepDetails(String stepDetails, int percent)   {
    	try  {
    		// A percent outside 0 to 100 is ignored, and the dialog is left unchanged.
    		if ((percent >= 0) && (percent <= 100))  { 
	    		// Derive the progress nodes to increment up to
	    		m_dProgressBar = new Double(new Double(percent).doubleValue()/100 * m_stepCount).intValue();
	    		updateStepDetails(stepDetails, percent);
    		}
    	} catch (Exception e)  {
    		Utils.logException("Error refreshing progress bar", e); //$NON-NLS-1$
    	}
    	return (!m_bUserCanceled);
    }
   
    
    private void updateStepDetails(String stepDetails, int percent) throws Exception {
		m_sStepDetails = stepDetails;
		m_sPercentComplete = String.valueOf(percent)+ "%"; //$NON-NLS-1$
		if ((m_utm != null) && (!m_bUserCanceled))  {
			m_utm.refreshAllElements();
			// Cancel is disabled once the bar reaches 100 percent, so the user cannot cancel a
			// finished operation.
			m_utm.setEnabled(CANCEL_BTN, (m_bAllowCancel && (!m_bUserCanceled)) && (percent >= 0 && percent < 100));
		}
    }
    
    /**
     * Cleanup dialog
     */
    public void destroy()  { 
        if (m_utm != null)  { 
            m_utm.dispose();
        }
        // The cancel flag is cleared so the object can be shown again for a new operation.
        m_bUserCanceled = false;
    }
    
    /** 
     * Setup the default values
     */
    @Override
    public void load() {
        // load gives the framework its first values before the dialog is displayed.
        m_sStepOverview = ""; //$NON-NLS-1$
        m_sStepDetails = ""; //$NON-NLS-1$
        m_dProgressBar = 0;
        m_sPercentComplete = "0%"; //$NON-NLS-1$
    }

    /**
     * 
     * @param h
     * @throws IllegalUserDataException
     * @see com.ibm.iaccess.plugins.db.admin.ProgressBar#m_sStepOverview
     */
    public void setStepOverview(String h) throws IllegalUserDataException {
        m_sStepOverview = h;
    }
    /**
     * 
     * @return String
     * @see com.ibm.iaccess.plugins.db.admin.ProgressBar#m_sStepOverview

     */
    public String getStepOverview() {
        return m_sStepOverview;
    }

    /**
     * 
     * @param h
     * @throws IllegalUserDataException
     * @see com.ibm.iaccess.plugins.db.admin.ProgressBar#m_sStepDetails
     */
    public void setStepDetails(String h) throws IllegalUserDataException {
        m_sStepDetails = h;
    }
    /**
     * 
     * @return String
     * @see com.ibm.iaccess.plugins.db.admin.ProgressBar#m_sStepDetails

     */
    public String getStepDetails() {
        return m_sStepDetails;
    }

    /**
     * 
     * @param h
     * @throws IllegalUserDataException
     * @see com.ibm.iaccess.plugins.db.admin.ProgressBar#m_dProgressBar
     */
    public void setProgressBar(double h) throws IllegalUserDataException {
        m_dProgressBar = h;
    }
    /**
     * 
     * @return double
     * @see com.ibm.iaccess.plugins.db.admin.ProgressBar#m_dProgressBar

     */
    public double getProgressBar() {
        return m_dProgressBar;
    }

    /**
     * 
     * @param h
     * @throws IllegalUserDataException
     * @see com.ibm.iaccess.plugins.db.admin.ProgressBar#m_sPercentComplete
     */
    public void setPercentComplete(String h) throws IllegalUserDataException {
        m_sPercentComplete = h;
    }
    /**
     * 
     * @return String
     * @see com.ibm.iaccess.plugins.db.admin.ProgressBar#m_sPercentComplete

     */
    public String getPercentComplete() {
        return m_sPercentComplete;
    }

	
}
