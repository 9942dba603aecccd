package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.WebUtils;
import com.ibm.iaccess.plugins.db.maintenance.ProgressOptions.AttributeOverride;
import com.ibm.iaccess.plugins.db.maintenance.ProgressOptions.ButtonInformation;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A dialog that shows the progress of a long-running operation.
 * 
 * This panel has the following sections:
 * <ul>
 * <li>Poster image</li>
 * <li>Banner image</li>
 * <li>Overview area with its own caption</li>
 * <li>A primary progress bar, which may instead run as a "useless" progress bar
 *     when it is unknown when the operation will complete, and an optional
 *     secondary progress bar</li>
 * <li>Detail area, which can be shown or hidden with the Show/Hide Details button
 *     <ul>
 *     <li>Built-in table, tree and tree-table panels</li>
 *     <li>A user-defined panel with a caller-provided data bean</li>
 *     <li>An optional extended detail area</li>
 *     </ul>
 * </li>
 * <li>Close, Cancel and Work With Job buttons</li>
 * <li>Up to 5 user-defined buttons</li>
 * </ul>
 * 
 * show() loads the bean and invokes the panel; close() disposes of it.  In passive
 * mode a ProgressListener is polled on a background thread for updated options;
 * otherwise the caller pushes new options through update().
 */
@Copyright("Licensed Materials - Property of IBM\n" +
		"5733-XJ1\n" + 
		"(C) Copyright IBM Corp. 2012, 2017.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class Progress extends AuimlDataBean implements Constants, TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener
{
	// Name of the progress panel
    private static final String PROGRESS_PANEL_NAME = "Progress";

    // Defines the poster image
    private String m_sPosterImage;
	public String getPosterImage() { return m_sPosterImage; }
	public void setPosterImage(String str) { m_sPosterImage = str; }

    // Defines the banner image
    private String m_sBannerImage;
	public String getBannerImage() { return m_sBannerImage; }
	public void setBannerImage(String str) { m_sBannerImage = str; }

    // Defines the main progress overview text
    private String m_sMainProgressOverview;
	public void setMainProgressOverview(String str) throws IllegalUserDataException { m_sMainProgressOverview = str; }
	public String getMainProgressOverview() { return m_sMainProgressOverview; }

    // Defines the primary progress step text
    private String m_sPrimaryProgressStep;
    public void setPrimaryProgressStep(String str) throws IllegalUserDataException { m_sPrimaryProgressStep = str; }
    public String getPrimaryProgressStep() { return m_sPrimaryProgressStep; }

    // Defines the primary progress bar
	private double m_dPrimaryProgressBar;
	public void setPrimaryProgressBar(double d) throws IllegalUserDataException { m_dPrimaryProgressBar = d; }
	public double getPrimaryProgressBar() { return m_dPrimaryProgressBar; }

    // Defines the primary progress percent text
	private String m_sPrimaryProgressPercent;
	public void setPrimaryProgressPercent(String str) throws IllegalUserDataException { m_sPrimaryProgressPercent = str; }
	public String getPrimaryProgressPercent() { return m_sPrimaryProgressPercent; }

    // Defines the secondary progress step text
    private String m_sSecondaryProgressStep;
    public void setSecondaryProgressStep(String str) throws IllegalUserDataException { m_sSecondaryProgressStep = str; }
    public String getSecondaryProgressStep() { return m_sSecondaryProgressStep; }

    // Defines the secondary progress bar
	private double m_dSecondaryProgressBar;
	public void setSecondaryProgressBar(double d) throws IllegalUserDataException { m_dSecondaryProgressBar = d; }
	public double getSecondaryProgressBar() { return m_dSecondaryProgressBar; }

    // Defines the secondary progress percent text
	private String m_sSecondaryProgressPercent;
	public void setSecondaryProgressPercent(String str) throws IllegalUserDataException { m_sSecondaryProgressPercent = str; }
	public String getSecondaryProgressPercent() { return m_sSecondaryProgressPercent; }

    // Defines the progress detail label text
	private String m_sProgressDetailLabel;
	public void setProgressDetailLabel(String str) throws IllegalUserDataException { m_sProgressDetailLabel = str; }
	public String getProgressDetailLabel() { return m_sProgressDetailLabel; }

    // Defines the progress extended detail label text
	private String m_sProgressExtendedDetailLabel;
	public void setProgressExtendedDetailLabel(String str) throws IllegalUserDataException { m_sProgressExtendedDetailLabel = str; }
	public String getProgressExtendedDetailLabel() { return m_sProgressExtendedDetailLabel; }

	// The options to use to render this dialog initially, as well as the
	// current values of this panel
	private ProgressOptions m_options = null;
	
	// Map of button names to the actual data structures
	private Hashtable<String, ProgressOptions.ButtonInformation> m_buttonMap = null;
	
	// Thread used to periodically update the progress bar if the caller asked for
	// a "useless progress bar" because it is unknown when an operation will be
	// complete.  This is an internal thread that updates m_dPrimaryProgressBar
	// on a refresh basis and does the refresh as well.
	private UselessProgressThread m_uselessProgressThread = null;
	
	// Thread that periodically asks the progress listener for new options
	// when the operation is passive.
	private PassiveProgressThread m_passiveProgressThread = null;
	
	private ProgressListener m_progressListener = null;
    private String m_sDefaultCancelPrompt = null;
    private String m_workWithJobButtonText = null;

	/*
	 * Constructor that should be called by users of this class.  The options are cloned.
	 */
	public Progress(ProgressOptions options, UserTaskManager parentUTM, DBEnvironment env)
	{
		// The caller's options are cloned, so later changes to the caller's object have no effect
		// without update(). Null gives default options.
		m_options = (options != null) ? (ProgressOptions)options.clone() : new ProgressOptions();
        m_env = env;
	}
	
	public UserTaskManager show()
	{
        load();

        try
		{
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", null, PROGRESS_PANEL_NAME, new DataBean[] {this}, null, null, getClass().getClassLoader());
            // Runs before invoke() with null options, so every control is set up from the initial
            // options.
            updateControls(null);
            
            // Default cancel prompt text
            m_sDefaultCancelPrompt = Utils.mri("CONFIRM_CANCEL");

            // Register the progress dialog as a listener for events coming from the dialog
            m_utm.addTaskActionListener(this);
        	m_utm.addCancelListener(this);

        	// Help is never offered on this panel
            m_utm.setShown(Widgets.HelpButton, false);
        	
        	m_utm.invoke();
            
        	// Initialize values for passive operations
            m_progressListener = m_options.getProgressListener();
        	// Passive mode needs a listener. Without one it is turned off and the caller must push
        	// changes through update().
        	if (m_options.isPassiveOperation())
        	{
        		if (m_progressListener == null)
        			m_options.setPassiveOperation(false, 0);
        		else
        		{
        			// Start up the progress thread and refresh the UTM
        			m_passiveProgressThread = new PassiveProgressThread();
        			m_passiveProgressThread.start();
        		}
        	}
        }
        catch (Exception e)
        {
            Utils.logException("Error launching progress panel", e);
        }
        
        return m_utm;
	}
	
	public void close()
	{
		try
		{
			// The listener is notified before the threads are stopped and the UTM disposed.
			// Exceptions are logged rather than thrown.
			if (m_progressListener != null)
				m_progressListener.closeProgress();
			
			// The threads only get a stop flag here. They may still run one more cycle after
			// dispose().
			stopThreads();
			
	    	if (m_utm != null)
	    		m_utm.dispose();
		}
		catch (Exception e)
		{
			Utils.logException("Exception from closing progress dialog", e);
		}
	}
	
	private void stopThreads()
	{
    	if (m_passiveProgressThread != null)
    	{
    		m_passiveProgressThread.pleaseStop();
    	}

    	if (m_uselessProgressThread != null)
    	{
    		m_uselessProgressThread.pleaseStop();
    	}
	}
	
    public synchronized int displayMessage(String title, int no, String yes, int messageType) 
    {
    	int ret = 0;
    	// Returns 0 without showing anything when the panel is not open.
    	if (m_utm != null && m_utm.isInvoked())
    		ret = new AuimlTaskMessage(title, no, yes, messageType, m_env, m_utm).display();
    	
    	return ret;
    }

    public synchronized int displayMessage(Exception e) 
    {
    	return displayMessage(e,m_env);
    }

    public synchronized int displayMessage(Exception e, DBEnvironment env) 
    {
    	int ret = 0;
    	if (m_utm != null && m_utm.isInvoked())
    		ret = new AuimlTaskMessage(e, env != null ? env : m_env, m_utm).display();
    	
    	return ret;
    }

	/*
	 * Updates the progress dialog based on new progress options.
	 */
    public synchronized void update(ProgressOptions progressOptions)
	{
    	if (progressOptions == null)
    		return;
    		
    	try
    	{
	    	// Make sure the progress options object isn't the one used in m_options.  The
	    	// caller should pass a clone.
	    	if (m_options == progressOptions)
	    		AcsLogUtil.logInfo("Invalid option object passed to Progress.update()");
	    	else
	    	{
				updateControls(progressOptions);
	    	}
    	}
    	catch (TaskManagerException e)
    	{
    		AcsLogUtil.logInfo("Error updating progress.");
    	}
	}
    
    /**
     * Obtains a copy of the options currently in use.
     * @return
     */
    public synchronized ProgressOptions getCurrentOptions()
    {
    	return (ProgressOptions)m_options.clone();
    }
    
    /**
     * Updates all of the changed controls depending on the user's requested changes.
     * @param progressOptions the new options, or null to apply all of the current options
     * @throws TaskManagerException
     */
    private synchronized void updateControls(ProgressOptions progressOptions) throws TaskManagerException
    {
		// With null options every isOptionChanged() call returns true, so show() pushes the full
		// initial state into the UTM. With non-null options, each check also merges that property
		// into m_options.
		if (isOptionChanged("DialogTitle_String", progressOptions))
			m_utm.setCaptionText(PROGRESS_PANEL_NAME, m_options.getDialogTitle());

		if (isOptionChanged("DialogIcon_String", progressOptions))
			m_utm.setCaptionImageSrc(PROGRESS_PANEL_NAME, m_options.getDialogIcon());
		
		if (isOptionChanged("PosterImage_String", progressOptions))
		{
			// For simplicity's sake, if "" is set as the value, then it is not valid
			if (!m_options.getPosterImage().equals(""))
			{
				// Set the value in the data bean manually, to force it to be displayed
				setPosterImage(m_options.getPosterImage());
		        m_utm.setShown(Widgets.PosterImage, true);
		        m_utm.refreshElement(Widgets.PosterImage);
			}
			else
				m_utm.setShown(Widgets.PosterImage, false);
		}

		if (isOptionChanged("BannerImage_String", progressOptions))
		{
			// For simplicity's sake, if "" is set as the value, then it is not valid
			if (!m_options.getBannerImage().equals(""))
			{
				// Set the value in the data bean manually, to force it to be displayed
				setBannerImage(m_options.getBannerImage());
		        m_utm.setShown(Widgets.BannerImage, true);
		        m_utm.refreshElement(Widgets.BannerImage);
			}
			else
				m_utm.setShown(Widgets.BannerImage, false);
		}

		if (isOptionChanged("MainProgressOverviewCaption_String", progressOptions))
		{
			if (m_options.getMainProgressOverviewCaption().equals(""))
			{
				m_utm.setCaptionText(Widgets.MainProgressOverview, ""); 					
			}
			else
			{
				m_utm.setCaptionText(Widgets.MainProgressOverview, m_options.getMainProgressOverviewCaption()); 
			}
		}
		
		// Only update the overview field if it has been changed and is not empty
		if (isOptionChanged("MainProgressOverview_String", progressOptions) && !m_options.getMainProgressOverview().equals(""))
		{
			try {
				// Set the value in the data bean manually, since it will be displayed on a refresh
				setMainProgressOverview(m_options.getMainProgressOverview());
                m_utm.refreshElement(Widgets.MainProgressOverview);
            }
            catch (IllegalUserDataException e) {
                Utils.logException("Error initializing controls", e);
            }
		}

		updateProgressBars(progressOptions);

		// Build the progress detail area based on the detail area type
		if (isOptionChanged("DetailAreaType_String", progressOptions))
		{
			// A false result means the configuration is invalid. Both detail areas are turned off
			// so later steps never refresh a pane that was never built.
			if (updateProgressDetailArea(Widgets.ProgressDetailLabel, Widgets.ProgressDetailPane, "ProgressDetail", 
					m_options.getDetailAreaType(), 
					m_options.getDetailAreaUserDefinedAUIMLFile(), m_options.getDetailAreaUserDefinedPanel(), 
					m_options.getDetailedAreaAttributeOverrides(), "DETAIL_AREA") == false)
			{
				// An error occurred.  Turn off the detail area for both the primary and for the extended area.
				m_options.setDetailAreaType("NONE");
				m_options.setExtendedDetailAreaType("NONE");
			}
		}
		
		// The extended area is only built when the primary detail area exists. If the primary is
		// NONE, the extended property is not compared or merged in this update.
		if (!m_options.getDetailAreaType().equals("NONE") && isOptionChanged("ExtendedDetailAreaType_String", progressOptions))
		{
			if (updateProgressDetailArea(Widgets.ProgressExtendedDetailLabel, Widgets.ProgressExtendedDetailPane, "ProgressExtendedDetail", 
					m_options.getExtendedDetailAreaType(), 
					m_options.getExtendedDetailAreaUserDefinedAUIMLFile(), m_options.getExtendedDetailAreaUserDefinedPanel(), 
					m_options.getExtendedDetailedAreaAttributeOverrides(), "EXTENDED_DETAIL_AREA") == false)
			{
				// An error occurred.  Turn off the extended detail area.
				m_options.setExtendedDetailAreaType("NONE");
			}
		}		

		// Refresh the detail area whenever the caller flags its contents as changed
		if (!m_options.getDetailAreaType().equals("NONE") && (progressOptions == null || progressOptions.isDetailChanged()))
        {
			refreshDetailArea();
        }
        
		// Refresh the extended detail area whenever the caller flags its contents as changed
		if (!m_options.getExtendedDetailAreaType().equals("NONE") && (progressOptions == null || progressOptions.isExtendedDetailChanged()))
        {
			refreshExtendedDetailArea();
        }

		// If there is no detail area, then make sure the show/hide button is invisible as well
        if (m_options.getDetailAreaType().equals("NONE"))
        	m_options.setShowDetailButtonShown(false);
                        
        // Show or hide the "Show Detail" button
        if (isOptionChanged("ShowDetailButtonShown_Boolean", progressOptions) == true)
        {
            m_utm.setShown(Widgets.ShowDetailButton, m_options.isShowDetailButtonShown());
        }

        // If the "Show Detail" button is on, it will say either "Show Detail" or "Hide Detail" depending on the current data
        if (m_options.isShowDetailButtonShown())
        	setShowDetailButtonText();
        
        // Show or hide the detail group
        if (isOptionChanged("DetailShown_Boolean", progressOptions))
            m_utm.setShown(Widgets.DetailGroup, m_options.isDetailShown());

		// See if the operation complete or operation cancelled state was changed
		boolean bOperationCompleteChanged = isOptionChanged("OperationComplete_Boolean", progressOptions);
		boolean bOperationCancelledChanged = isOptionChanged("OperationCancelled_Boolean", progressOptions);

		// The cancel button is disabled once a cancel has been requested
		if (isOptionChanged("CancelRequested_Boolean", progressOptions))
        {
			m_utm.setEnabled(Widgets.CancelButton, !m_options.isCancelRequested());
        }
		
		// Makes sure the button enable state is in the right state if either operation complete or operation cancelled option changed
		if (bOperationCompleteChanged || bOperationCancelledChanged)
		{
			if (!m_options.isOperationComplete() && !m_options.isOperationCancelled())
			{
				// Cancel button visibility and text are only re-checked when the complete or
				// cancelled state changes. A caller changing only those options sees no effect
				// until then.
				if (isOptionChanged("CancelButtonShown_Boolean", progressOptions))
					m_utm.setShown(Widgets.CancelButton, m_options.isCancelButtonShown());
				
				if (m_options.isCancelButtonShown() && isOptionChanged("CancelButtonText_String", progressOptions))
				{
					// Enforce a default text for the button if not provided
					String str = m_options.getCancelButtonText();
					// An empty cancel caption is replaced with the localized default and stored
					// back, so later comparisons see the default instead of "".
					if (str.equals(""))
					{
						str = Utils.mri("CANCEL_BUTTON");
						m_options.setCancelButtonText(str);
					}
					
					m_utm.setCaptionText(Widgets.CancelButton, str);
				}
				
				// Enable or disable the close button based on the user's preference
				m_utm.setEnabled(Widgets.CloseButton, m_options.isCloseButtonEnabledWhileOperationRunning());
			}
			else
			{
				// Turn the close button back on once the operation is complete
				if (m_options.isOperationComplete() && !m_options.isCloseButtonEnabledWhileOperationRunning())
					m_utm.setEnabled(Widgets.CloseButton, true);
				
				if (m_options.isCancelButtonShown())
					m_utm.setEnabled(Widgets.CancelButton, false);
			}		
		}

        updateUserButtons(progressOptions);
        
        // If the work with job button is changed, then update its state.
        if (isButtonChanged(Widgets.WorkWithJobButton, progressOptions))
        {
        	// Make sure that the work with job text is initialized
        	if (m_workWithJobButtonText == null)
        		m_workWithJobButtonText = Utils.mri("WORK_WITH_JOB_MENU_ITEM");
        	
        	ButtonInformation buttonInformation = m_options.getWorkWithJobButton();
        	// An empty Work With Job title falls back to the localized menu text, loaded lazily on
        	// first use.
        	if (buttonInformation != null && buttonInformation.getTitle().equals(""))
        		buttonInformation.setTitle(m_workWithJobButtonText);
        	
        	updateButton(Widgets.WorkWithJobButton, buttonInformation);
        }
    }
    
	/**
	 * Refreshes the user definable detail area panel.
	 */
    public void refreshDetailArea()
    {
		m_utm.refreshElement("DETAIL_AREA");
    }
    
	/**
	 * Refreshes the user definable extended detail area panel.
	 */
    public void refreshExtendedDetailArea()
    {
		m_utm.refreshElement("EXTENDED_DETAIL_AREA");
    }
    
    private void updateProgressBars(ProgressOptions progressOptions)
    {
    	boolean bUseless = isOptionChanged("UselessProgressBar_Boolean", progressOptions);
    	boolean showUselessProgressBar = m_options.isUselessProgressBar();
    	
    	// The indeterminate mode forces the primary bar to the fixed 0..10 range, hides the
    	// percentage and the secondary bar, and then pushes the full state of both bars (null
    	// options).
    	if (bUseless && showUselessProgressBar)
		{
			// Set the min to 0, the max to 10, and let the thread loop from 0 to 10,
			// but only for the primary progress bar.  This can not be used on the
			// secondary progress bar.
			m_options.setPrimaryProgressBarShown(showUselessProgressBar);
			// The value is reset in m_options, but the animation reads and writes the bean field
			// through getPrimaryProgressBar(), so the two can differ.
			m_options.setPrimaryProgressBar(0);
			m_options.setPrimaryProgressBarMinValue(USELESS_PROGRESS_MIN_VALUE);
			m_options.setPrimaryProgressBarMaxValue(USELESS_PROGRESS_MAX_VALUE);
			m_utm.setShown(Widgets.PrimaryProgressGroup, showUselessProgressBar);
			
			m_options.setPrimaryPercentageTickerShown(false);
			m_options.setSecondaryProgressBarShown(false);
			
			// Apply these settings to both progress bars
			updateProgressBar("PRIMARY", null);
			updateProgressBar("SECONDARY", null);
		}
		    	
    	if (bUseless)
		{
			// Can only turn this on if not running
			if (showUselessProgressBar)
			{
				// Only reached when the thread reference is non-null and the thread is still
				// alive; a finished thread falls to the else branch and is replaced by a new one.
				if (m_uselessProgressThread != null && (m_uselessProgressThread == null || m_uselessProgressThread.isAlive()))
				{
					AcsLogUtil.logInfo("updateProgressBars(): Progress is already running, but should have already shut down.");
				}
				else
				{
					m_uselessProgressThread = new UselessProgressThread();

					m_uselessProgressThread.setDaemon(true);
					m_uselessProgressThread.start();
				}
			}
			// Can only turn this off if running
			else if (m_uselessProgressThread != null && m_uselessProgressThread.isAlive())
			{
				m_uselessProgressThread.pleaseStop();
				
				// Wait a maximum of about 1 1/2 seconds for the thread to die.  This
				// is to make sure that the thread isn't about to redraw something.
				int nTotalTime = 0;
				// Waits in 125 ms steps and gives up once the total passes 1500 ms, which is at
				// most 13 sleeps. After that the reference is dropped even if the thread is still
				// alive.
				while (m_uselessProgressThread.isAlive())
				{
					try { Thread.sleep(125); } catch (InterruptedException e) { break;}
					nTotalTime += 125;
					if (nTotalTime > 1500)
						break;
				}
				
				m_uselessProgressThread = null;
			}
		}
    	
    	// In indeterminate mode the caller's bar values are not applied, so they are not merged
    	// into m_options either, and the animation thread keeps sole control of the bar.
    	if (!showUselessProgressBar)
    	{
    		updateProgressBar("PRIMARY", progressOptions);
    		updateProgressBar("SECONDARY", progressOptions);
    	}
    }
    
    private void updateProgressBar(String whichProgressBar, ProgressOptions progressOptions)
    {
    	String progressGroup;
        boolean showProgressBar;
        boolean showPercentage;
        String progressPercentStep;
        String progressStep;
        String progressPercentControl;
        String progressBarControl;
	    boolean bShowChanged, bStepChanged, bMinChanged, bMaxChanged, bValueChanged, bPercentShowChanged;
	    double step, min, max;

		boolean bIsPrimary = whichProgressBar.equals("PRIMARY");
		if (bIsPrimary)
		{
			bShowChanged = isOptionChanged("PrimaryProgressBarShown_Boolean", progressOptions);
			showProgressBar = m_options.isPrimaryProgressBarShown();
			progressGroup = Widgets.PrimaryProgressGroup;
			bPercentShowChanged = isOptionChanged("ShowPrimaryPercentageTicker_Boolean", progressOptions);
			showPercentage = m_options.isPrimaryPercentageTickerShown();
			progressPercentStep = Widgets.PrimaryProgressStep;
			bStepChanged = isOptionChanged("PrimaryProgressStep_String", progressOptions);
			progressStep = m_options.getPrimaryProgressStep();
			progressPercentControl = Widgets.PrimaryProgressStep;
			progressBarControl = Widgets.PrimaryProgressBar;
    		bMinChanged = isOptionChanged("PrimaryProgressBarMinValue_Int", progressOptions);
    		min = m_options.getPrimaryProgressBarMinValue();
    		bMaxChanged = isOptionChanged("PrimaryProgressBarMaxValue_Int", progressOptions);
    		max = m_options.getPrimaryProgressBarMaxValue();
    		
    		bValueChanged = isOptionChanged("PrimaryProgressBar_Double", progressOptions);
			step = m_options.getPrimaryProgressBar();
		}
		else
		{
			bShowChanged = isOptionChanged("SecondaryProgressBarShown_Boolean", progressOptions);
			showProgressBar = m_options.isSecondaryProgressBarShown();
			progressGroup = Widgets.SecondaryProgressGroup;
			bPercentShowChanged = isOptionChanged("ShowSecondaryPercentageTicker_Boolean", progressOptions);
			showPercentage = m_options.isSecondaryPercentageTickerShown();
			progressPercentStep = Widgets.SecondaryProgressStep;
			bStepChanged = isOptionChanged("SecondaryProgressStep_String", progressOptions);
			progressStep = m_options.getSecondaryProgressStep();
			progressPercentControl = Widgets.SecondaryProgressStep;
			progressBarControl = Widgets.SecondaryProgressBar;
			
    		bMinChanged = isOptionChanged("SecondaryProgressBarMinValue_Int", progressOptions);
    		min = m_options.getSecondaryProgressBarMinValue();
    		bMaxChanged = isOptionChanged("SecondaryProgressBarMaxValue_Int", progressOptions);
    		max = m_options.getSecondaryProgressBarMaxValue();

    		bValueChanged = isOptionChanged("SecondaryProgressBar_Double", progressOptions);
			step = m_options.getSecondaryProgressBar();
		}
    		
    	if (bShowChanged)
    	{
	    	if (showProgressBar)
	    		m_utm.setShown(progressGroup, true);
	    	else
	    	{
	    		m_utm.setShown(progressGroup, false);
	    		
	    		// Turn off everything beneath this one
	    		if (bIsPrimary)
	    			m_options.setSecondaryProgressBarShown(false);
	    		
	    		// Turn off the percentage indicators
	    		if (bIsPrimary)
					m_options.setPrimaryPercentageTickerShown(false);
	    		else
					m_options.setSecondaryPercentageTickerShown(false);
	    	}
    	}
    	
    	if (showProgressBar)
    	{
        	if (bPercentShowChanged)
        		m_utm.setShown(progressPercentControl, showPercentage);

	    	// Only the stored options are corrected here. The local min, max and step were already
	    	// read, so this pass still sends the original values to the UTM.
	    	if (min > max)
    		{
	    		if (bIsPrimary)
	    			m_options.setPrimaryProgressBarMinValue(0);
	    		else
	    			m_options.setSecondaryProgressBarMinValue(0);
    		}
    		
	    	if (step > max)
	    	{
	    		if (bIsPrimary)
	    			m_options.setPrimaryProgressBar(max);
	    		else
	    			m_options.setSecondaryProgressBar(max);
	    	}
	    	
	    	if (step < min)
	    	{
	    		if (bIsPrimary)
	    			m_options.setPrimaryProgressBar(min);
	    		else
	    			m_options.setSecondaryProgressBar(min);
	    	}
	    	
        	if (bStepChanged)
        	{
        		if (bIsPrimary)
        			setPrimaryProgressStep(progressStep);
        		else
        			setSecondaryProgressStep(progressStep);
	            m_utm.refreshElement(progressPercentStep);
        	}
	    	
	    	// Min and max are set through setAttribute (28 = min, 29 = max); the value
	    	// is set in the bean and refreshed.
	    	int nRefresh = 0;
	    	if (bMinChanged)
	    	{
	    		// Attribute IDs 28 and 29 are the UTM's minimum and maximum attributes for a
	    		// progress bar. Values are passed as strings, for example 100.0.
	    		m_utm.setAttribute(progressBarControl, 28, String.valueOf(min));
	    		nRefresh++;
	    	}
	    	
	    	if (bMaxChanged)
	    	{
	    		m_utm.setAttribute(progressBarControl, 29, String.valueOf(max));
	    		nRefresh++;
	    	}
	    	
	    	if (bValueChanged)
	    	{
	    		if (bIsPrimary)
	    			setPrimaryProgressBar(step);
	    		else
	    			setSecondaryProgressBar(step);
	    		m_utm.refreshElement(progressBarControl);
	    		nRefresh++;
	    	}
	    	
    		// The percentage is only recalculated when the min, max or value was sent in this
    		// pass. It always uses the primary bar's value and max and the primary percent widget,
    		// whichever bar is being updated.
    		if (showPercentage && nRefresh != 0)
    		{
    			String amountText;
    			if (bIsPrimary)
						amountText = String.valueOf((int) (m_options.getPrimaryProgressBar() * 100.0 / m_options.getPrimaryProgressBarMaxValue())) + "%";
    			else
						amountText = String.valueOf((int) (m_options.getPrimaryProgressBar() * 100.0 / m_options.getPrimaryProgressBarMaxValue())) + "%";
    			
    			if (bIsPrimary)
    				setPrimaryProgressPercent(amountText);
    			else
    				setPrimaryProgressPercent(amountText);
    			
        		m_utm.refreshElement(Widgets.PrimaryProgressPercent);
    		}
    	}
    	else
    	{
    		// A hidden bar has its stored step, range and value reset to empty or zero, so showing
    		// it again starts from a known state.
    		if (bIsPrimary)
    		{
    			m_options.setPrimaryProgressStep("");
    			m_options.setPrimaryProgressBarMinValue(0);
    			m_options.setPrimaryProgressBarMaxValue(0);
    			m_options.setPrimaryProgressBar(0);
    		}
    		else
    		{
    			m_options.setSecondaryProgressStep("");
    			m_options.setSecondaryProgressBarMinValue(0);
    			m_options.setSecondaryProgressBarMaxValue(0);
    			m_options.setSecondaryProgressBar(0);
    		}
    	}
    }
	
    private void updateUserButtons(ProgressOptions progressOptions)
    {
    	// If hasVisibleButtons stays false, then hide the parent group
    	boolean hasVisibleButtons = false;
    	
    	if (isUserDefinedButtonListChanged(progressOptions))
        {
            ButtonInformation userDefinedButtonList[] = m_options.getUserDefinedButtonList();
            String buttonName;
            if (userDefinedButtonList != null && userDefinedButtonList.length > 0)
            {
            	int len = userDefinedButtonList.length;
            	// The AUIML defines only NUMBER_BUTTONS_AVAILABLE (5) user button slots. Entries
            	// beyond that are dropped.
            	if (len > NUMBER_BUTTONS_AVAILABLE)
            	{
        			AcsLogUtil.logInfo(len + " has exceeded the maximum number of buttons " + NUMBER_BUTTONS_AVAILABLE + ".  The AUIML defintion may need to updated.  Extra buttons are ignored.");
            		len = NUMBER_BUTTONS_AVAILABLE;
            	}
            	
                m_buttonMap  = new Hashtable<String, ProgressOptions.ButtonInformation>(len);
            	
                int buttonNum = 1;
            	for (int i = 0; i < len; i++)
	            {
					ButtonInformation bi = userDefinedButtonList[i];
					// Null entries are skipped without using up a slot. For example [a, null, b]
					// maps to Button1 and Button2, and Button3 to Button5 are hidden.
					if (bi != null)
					{
						buttonName = BUTTON_NAME_PREFIX + buttonNum;
						updateButton(buttonName, bi);
						m_buttonMap.put(buttonName, bi);
						buttonNum++;
	                }
                }
            	
            	// Hide any unassigned buttons (that occur after buttonNum) and make sure the group is visible
            	if (buttonNum > 1)
            	{
                	hasVisibleButtons = true;
            		m_utm.setShown("UserButtonGroup", true);

            		for (int i = buttonNum; i <= NUMBER_BUTTONS_AVAILABLE; i++)
                    {
                        buttonName = BUTTON_NAME_PREFIX + i;
        				m_utm.setShown(buttonName, false);
                    }
            	}
            }
            
            // With no usable buttons, the list is cleared, so a later update with an empty list
            // compares as unchanged.
            if (hasVisibleButtons == false)
            {
            	// No buttons to show, so hide the group and clear the list
				m_utm.setShown("UserButtonGroup", false);
				m_options.setUserDefinedButtonList(null);
            }
        }
    }
    
    private void updateButton(String buttonName, ButtonInformation b)
    {
		if (buttonName == null || buttonName.equals(""))
			return;
    	
    	if (b != null)
    	{
			m_utm.setCaptionText(buttonName, b.getTitle());
			m_utm.setShown(buttonName, b.isShown());
			m_utm.setEnabled(buttonName, b.isEnabled());
    	}
    	else
    		m_utm.setShown(buttonName, false);
    }

    /**
     * 
     * @param labelName
     * @param paneName
     * @param widgetPrefix
     * @param panelType
     * @param auimlFile
     * @param uiPanel
     * @param attributeOverrides
     * @param areaId
     * @return true if the detail panel was set up or hidden.  Returns false if the panel type
     *         is unknown, a data bean of the wrong type was provided, or a user-defined panel
     *         has no data bean.
     * @throws TaskManagerException
     */
    private boolean updateProgressDetailArea(String labelName, String paneName, String widgetPrefix, 
    		String panelType, String auimlFile, String uiPanel, 
    		ArrayList<ProgressOptions.AttributeOverride> attributeOverrides, String areaId) throws TaskManagerException 
    {
    	boolean displayPane = true;
    	boolean bHasDataBean;
    	// The same detail data beans are used for both the detail and the extended detail area.
    	DataBean dataBeans[] = m_options.getDetailDataBeans();
    	
    	if (panelType.equals("NONE"))
    		displayPane = false;
    	else
    	{
            // If there are data beans, then at least the first bean should be non-null
    		bHasDataBean = (dataBeans != null && dataBeans.length > 0 && dataBeans[0] != null);

    		if (panelType.equals("TABLE"))
    		{
    			uiPanel = widgetPrefix + "Table" + "Panel"; 
    			auimlFile = "com.ibm.iaccess.mri.reused.bundles.DBUMRI";
    			if (!bHasDataBean)
    			{
    				dataBeans = new DataBean[1];
    				dataBeans[0] = new ProgressTable();
    				dataBeans[0].load();
    			}
    			else if (!(dataBeans[0] instanceof ProgressTable))
    			{
    				AcsLogUtil.logInfo("Incorrect bean provided.");
    				return false;
    			}
    		}
    		else if (panelType.equals("TREE"))
			{
				uiPanel = widgetPrefix + "Tree" + "Panel"; 
				auimlFile = "com.ibm.iaccess.mri.reused.bundles.DBUMRI";
				if (!bHasDataBean)
				{
					dataBeans = new DataBean[1];
					dataBeans[0] = new ProgressTree();
					dataBeans[0].load();
				}
				else if (!(dataBeans[0] instanceof ProgressTree))
				{
    				AcsLogUtil.logInfo("Incorrect bean provided.");
					return false;
				}
			}
    		else if (panelType.equals("TREE_TABLE"))
    		{
    			uiPanel = widgetPrefix + "TreeTable" + "Panel"; 
    			auimlFile = "com.ibm.iaccess.mri.reused.bundles.DBUMRI";
    			if (!bHasDataBean)
    			{
    				dataBeans = new DataBean[1];
    				dataBeans[0] = new ProgressTreeTable();
    				dataBeans[0].load();
    			}
    			else if (!(dataBeans[0] instanceof ProgressTreeTable))
    			{
    				AcsLogUtil.logInfo("Incorrect bean provided.");
    				return false;
    			}
    		}
    		else if (!panelType.equals("USER_DEFINED"))
			{
				AcsLogUtil.logInfo("Unknown progress detail area " + panelType + " specified");
				return false;
			}
    		else if (!bHasDataBean)
    		{
    			AcsLogUtil.logInfo("A data bean is required.");
    			return false;
    		}
    	}

    	if (displayPane)
    	{
	    	try
	        {
	    		// The group's panel is added into this dialog's UTM under areaId. The temporary
	    		// group manager is disposed right after addGroup.
	    		UserTaskManager groupUTM = new UserTaskManager(auimlFile, null, uiPanel, dataBeans, AcsEnvironment.getEnvironment().getLocale(), null, getClass().getClassLoader());
	    		m_utm.addGroup(groupUTM, uiPanel, areaId, paneName, null);
	    		groupUTM.dispose();
	    		
	    		if (attributeOverrides != null && attributeOverrides.size() > 0)
	    		{
	    			for (AttributeOverride ao : attributeOverrides)
	    			{
	    				if (ao != null && ao.overrideSeemsValid())
	    				{
	    					// Override control names are qualified with the area ID, for example
	    					// DETAIL_AREA.someControl, because the added group's controls live
	    					// under that prefix.
	    					m_utm.setAttribute(areaId + "." + ao.controlName, ao.attributeID, ao.value);
	    				}
	    			}
	    		}
	        }
	        catch (TaskManagerException e)
	        {
	        	// Errors from a caller-defined panel are passed back to the caller. Built-in panel
	        	// errors are logged, and the method still returns true.
	        	if (panelType.equals("USER_DEFINED"))
	        		throw e;
	        	else
	        		Utils.logException("Error initializing detail area", e);
	        }
    	}
    	else
    	{
            m_utm.setShown(labelName, false);
    		m_utm.setShown(paneName, false);
    	}
    	
    	return true;
    }
    
	private void setShowDetailButtonText()
	{
		m_utm.setCaptionText(Widgets.ShowDetailButton, 
        		m_options.isDetailShown() ? Utils.mri("HIDE_DETAILS_BUTTON") : Utils.mri("SHOW_DETAILS"));
	}
	
    /*
     * Handles button presses within this dialog:
     * <ul>
     * <li>Show/Hide Details</li>
     * <li>Close</li>
     * <li>Cancel</li>
     * <li>The dialog's own cancel action</li>
     * <li>User-defined buttons</li>
     * <li>Work With Job</li>
     * </ul>
     */
    public synchronized void actionPerformed(TaskActionEvent e)
    {
        String actionCommand = e.getActionCommand();
        ProgressOptions progressOptions;
        
    	try
    	{
    		// Works on a clone, so listener callbacks and update() can compare against m_options
    		// without changing it first.
    		progressOptions = (ProgressOptions)m_options.clone();
	        if (actionCommand.equalsIgnoreCase(Widgets.ShowDetailButton))
	        {
	        	progressOptions.setDetailShown(!m_options.isDetailShown());
	        	
	        	// Give the progress listener an opportunity to change the options before the UTM is updated.
	        	ProgressOptions newOptions = null;
	    		if (m_progressListener != null)
	    		{
	    			try
	    			{
						// The listener gets its own copy. A null or failed result falls back to
						// the toggled options below.
						newOptions = m_progressListener.detailShownProgress(progressOptions.isDetailShown(), (ProgressOptions)progressOptions.clone());
					}
					catch (Exception ex)
					{
						Utils.logException("Exception from progress listener", ex);
						newOptions = null;
					}
	    		}
	    		
        		// If either the progress listener didn't make any changes or it failed, then just use the current settings for the UTM
	    		if (newOptions == null)
	    			newOptions = progressOptions;
	        	
	        	update(newOptions);
	        }
	        else if (actionCommand.equalsIgnoreCase(Widgets.CloseButton))
	        {
	        	closeRequested();
	        }
	        else if (actionCommand.equalsIgnoreCase(Widgets.CancelButton))
	        {
	        	cancelRequested();
	        }
	        else if (actionCommand.equalsIgnoreCase("CANCEL"))
	        {
	        	// Close the dialog if allowed; otherwise request a cancel and keep the dialog open
	        	if (closeRequested() == false)
	        	{
	        		cancelRequested();
	        		throw new IllegalUserDataException();
	        	}
	        }
	        else if (actionCommand.startsWith(BUTTON_NAME_PREFIX))
	        {
	            // User-defined buttons are only handled when a listener was provided
	        	final String actionConst = actionCommand;
		        if (m_progressListener != null)
		        {
		        	// The listener callback runs on a new thread so it cannot block the UI thread.
		        	// buttonActionPerformed() reads m_buttonMap without the panel lock.
		        	new Thread(new Runnable() {
		        		public void run() {
		        			buttonActionPerformed(actionConst);
		        		}
		        	}).start();
		        }
		        else
		        	AcsLogUtil.logInfo("Buttons are shown, but a listener was not provided.");
	        }
	        else if (actionCommand.equalsIgnoreCase(Widgets.WorkWithJobButton))
	        {
	        	new Thread(new Runnable() {
	        		public void run() {
	        			showJobListForJob();
	        		}
	        	}).start();
	        }
	        else
	        	AcsLogUtil.logInfo("Unknown action in Progress: " + actionCommand);
        }
    	catch (IllegalUserDataException e2)
		{
    		throw e2;
		}
    	catch (Exception e2)
		{
    		Utils.logException("Exception in actionPerformed()", e2);
		}
    }

    /**
     * Opens the Work With Job view for the job attached to the Work With Job button,
     * or for the server job of this panel's environment if none is attached.
     * 
     * This method is invoked on a separate thread.
     */
    private void showJobListForJob() 
    {
    	// A null Work With Job button throws here before the try block. A null user object falls
    	// back to this panel's environment.
    	Object o = m_options.getWorkWithJobButton().getUserObject();
    	if (o == null)
    		o = (Object)m_env;
        
        try 
        {
        	AcsJob job = null;
        	if (o instanceof DBEnvironment)
        	{
        		DBEnvironment env = (DBEnvironment)o;
        		job = env.getServerJob();
        	}
        	else if (o instanceof AcsJob)
        		job = (AcsJob)o;
        	
			// When the user object is neither a DBEnvironment nor an AcsJob, a null job is passed.
			WebUtils.workWithJob(m_env, job, getSwingContainer());
		} 
        catch (Exception e) 
        {
        	displayMessage(e);
		}
    }
    
    /**
     * Always called in a separate thread so as not to lock up the GUI.
     * @param actionCommand
     */
    private void buttonActionPerformed(String actionCommand)
    {
    	// A name missing from the map, for example a slot not set by the last button list, is
    	// silently ignored.
    	ButtonInformation buttonInformation = m_buttonMap.get(actionCommand);
    	try
    	{
    		if (buttonInformation != null)
    			m_progressListener.actionPerformedProgress(buttonInformation);
    	}
    	catch (Exception e2)
		{
    		Utils.logException("Exception from progress listener", e2);
		}
    }
    
    /**
     * Indicates a close has been requested.  This may shut down the UTM.
     * @return true if successful close
     */
    private boolean closeRequested()
    {
    	// Close only if closing is allowed while running or the operation has completed
    	if (m_options.isCloseButtonEnabledWhileOperationRunning() || m_options.isOperationComplete())
    	{
    		close();
    		return true;
    	}
    	else
    		return false;
    }
    
    private void cancelRequested()
    {
        // If a cancel is possible and not yet requested, ask the listener and the user before cancelling
        if (m_options.isCancelButtonShown() && !m_options.isCancelRequested())
        {
        	Runnable doCancelProgress = new Runnable() {
        		public void run()
        		{
        			if (m_progressListener != null)
        			{
        				try
        				{
        					// When the listener refuses, the user is not prompted. If the check
        					// throws, the cancel goes ahead.
        					if (!m_progressListener.cancelAllowedProgress())
        						return;
        				}
        				catch (Exception e)
        				{
        					Utils.logException("Error checking if cancel is allowed", e);
        				}
        			}

        			// Prompt the user to confirm the cancel
        			String cancelPrompt = m_options.getCancelPrompt();
        			if (cancelPrompt.equals(""))
        				cancelPrompt = m_sDefaultCancelPrompt;
        				
        			// Both 3 and 4 are passed to the message, and 3 is the result treated as
        			// confirmation of the cancel.
        			AuimlTaskMessage msg = new AuimlTaskMessage(cancelPrompt, 4, 3, m_env, m_utm);
        			if (msg.display() == 3)
            		{
       					synchronized (Progress.this)
       					{
       						ProgressOptions localOptions = (ProgressOptions)m_options.clone();
     						// The operation may have finished while the prompt was open. In that
     						// case it is left alone.
     						if (m_options.isOperationComplete())
        						return;

            				localOptions.setCancelRequested(true);
       						update(localOptions);
       					}

            			// Ask the listener to cancel, then mark the operation as cancelled or
            			// withdraw the cancel request depending on the result.
						if (m_progressListener != null)
						{
							// Defaults to true, so a listener that throws leaves the operation
							// marked as cancelled.
							boolean bCancelled = true;
							try
							{
								bCancelled = m_progressListener.cancelProgress();
							}
							catch (Exception e)
							{
								Utils.logException("Exception from progress listener", e);
							}
							
	       					synchronized (Progress.this)
	       					{
		       					ProgressOptions localOptions = (ProgressOptions)m_options.clone();
		       					// Don't refresh if the operation has already completed
		       					if (!m_options.isOperationComplete())
		       					{
		       						if (bCancelled)
		       							localOptions.setOperationCancelled(true);
		       						else
		       							localOptions.setCancelRequested(false);
		       						
		               				update(localOptions);
		       					}
	       					}
						}
            		}
				}
        	};

    		// Run on another thread so that the prompt and cancel don't tie up the dialog
    		new Thread(doCancelProgress).start();
        }    	
    }

	/*
	 * No tasks are associated with this panel.
	 */
    public void taskCompleted(TaskNotifyCompleteEvent e)
    {
    }
    
	@Override
	public void selectionChanged(TaskSelectionEvent arg0) 
	{
	}

    /**
     * Checks if the specified option needs to be displayed, meaning that it has changed.  The new
     * option is provided in progressOptions, and m_options is updated with it.
     * @param property
     * @param progressOptions may be null.  If null is specified, then the option is treated as changed.
     * @return true if the new value differs from the old value.  This means that the option was changed.
     */
    private boolean isOptionChanged(String property, ProgressOptions progressOptions)
    {
        boolean rc;
        
        // A read-only property only counts as changed when all options are being applied.
        if (ProgressOptions.isReadOnlyProperty(property))
        {
            AcsLogUtil.logInfo("(Info) Property is read only: " + property);
            // Read-only properties are never merged from caller options. They only count as
            // changed on the initial full apply (null options), so the UTM gets them once.
            return (progressOptions == null);
        }
        
    	if (m_options == null || progressOptions == null)
    		rc = true;
    	else
    	{
	        // Complete and cancelled are one-way. Once set, a caller cannot clear them, and the
	        // comparison is skipped so m_options is not overwritten.
	        if (property.equals("OperationComplete_Boolean") && m_options.isOperationComplete())
	        	rc = false;
	        else if (property.equals("OperationCancelled_Boolean") && m_options.isOperationCancelled())
	        	rc = false;
	        else
	        	rc = !m_options.compareAndUpdateProperty(property, progressOptions, true);
    	}

    	return rc;
    }

    /**
     * Checks if the array of buttons is changed.
     * 
     * @param progressOptions may be null.  If null is specified, then the list is treated as changed.
     * @return true if the new value differs from the old value.  This means that the option was changed.
     */
    private boolean isUserDefinedButtonListChanged(ProgressOptions progressOptions)
    {
        boolean rc;
        
    	if (m_options == null || progressOptions == null)
    		rc = true;
    	else
    	{
    		// Passes the result through as the "changed" flag. The third argument matches the one
    		// in compareAndUpdateProperty.
    		rc = m_options.compareUserDefinedButtonList(progressOptions, true);
    	}

    	return rc;
    }

    /**
     * Checks if a special button option is changed.  Only the Work With Job button is
     * checked.  If it changed, then the button in this panel's options is updated as well,
     * so the caller can pull out the changed options via getCurrentOptions().
     * 
     * @param buttonName
     * @param progressOptions may be null.
     * @return true if the new value differs from the old value.  This means that the button option was changed.
     *               If this panel has not been fully initialized yet or if progressOptions is null, then
     *               true is returned to force an update.
     */
    private boolean isButtonChanged(String buttonName, ProgressOptions progressOptions)
    {
        boolean rc;

        if (m_options == null || progressOptions == null)
    		rc = true;
    	else
    	{
	        if (buttonName.equals(Widgets.WorkWithJobButton))
	        {
	        	// Neither side has a Work With Job button, so there is nothing to update. This
	        	// returns before the user-object comparison.
	        	if (m_options.getWorkWithJobButton() == null && progressOptions.getWorkWithJobButton() == null)
	        		return false;
	        	
	        	// Button attributes are compared here. The user objects are checked by reference
	        	// below, so a new environment object with equal contents still counts as a change.
	        	rc = ProgressOptions.compareButtons(m_options.getWorkWithJobButton(), progressOptions.getWorkWithJobButton(), false);
	        	
	        	// The button comparison doesn't cover the user objects, so compare them explicitly
	        	Object oldDBEnvironment = null;
	        	Object newDBEnvironment = null;
	        	if (m_options.getWorkWithJobButton() != null)
	        		oldDBEnvironment = m_options.getWorkWithJobButton().getUserObject();
	        	if (progressOptions.getWorkWithJobButton() != null)
	        		newDBEnvironment = progressOptions.getWorkWithJobButton().getUserObject();
	    		
	        	// Compare the environments.  If one is null or they are different, we considered this job changed.
	        	if (rc == false &&
		           (
					   (oldDBEnvironment == null && newDBEnvironment != null) ||
					   (oldDBEnvironment != null && newDBEnvironment == null) ||
					   (oldDBEnvironment != newDBEnvironment)
		           )
		        )
	        	{
	        		rc = true;
	        	}
	        	
	        	if (rc)
	        	{
	        		ButtonInformation clonedButton;
	        		
	                // Store a copy of the new button in this panel's options
	                if (progressOptions.getWorkWithJobButton() == null)
	                	clonedButton = null;
	                else
	                	clonedButton = (ButtonInformation)progressOptions.getWorkWithJobButton().clone();	
		        	
		        	// Both branches store the cloned button together with the new user object,
		        	// which may be null, in this panel's options.
		        	if (newDBEnvironment instanceof DBEnvironment)
		        		m_options.setWorkWithJobButton(clonedButton, newDBEnvironment);
		        	else
		        		m_options.setWorkWithJobButton(clonedButton, newDBEnvironment);
	        	}
	        }
	        else 
	        	rc = false;
    	}

    	return rc;
    }
    
	/**
	 * The progress listener interface may be used by a caller so that this dialog
	 * may show background processing status and results.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" +
			"5733-XJ1\n" + 
			"(C) Copyright IBM Corp. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public interface ProgressListener
	{
		/**
		 * Refreshes the progress dialog for passive operations.
		 * <br><br>
		 * <b>This callback is made on a separate thread.</b>
		 * <br>
		 * This callback is made every refresh time milliseconds until the operation is complete.
		 * @param persistentOptions a clone of the currently cached options.
		 * @return the updated options, or null to leave the current options alone.
		 */
		public ProgressOptions updateProgress(ProgressOptions persistentOptions);
		

		/**
		 * Refreshes the progress dialog for passive operations once the operation
		 * is complete.
		 * <br><br>
		 * <b>This callback is made on a separate thread.</b>
		 * @param persistentOptions a clone of the currently cached options.
		 * @return the updated options, or null to leave the current options alone.
		 */
		public ProgressOptions completeProgress(ProgressOptions persistentOptions);
		
		
		/**
		 * Called to determine if a cancel is allowed, before the user is asked to
		 * confirm the cancel.
		 * <br><br>
		 * <b>This callback is made on a separate thread.</b>
		 * @return true if the cancel is allowed and false if the cancel should not
		 * be performed.
		 */
		public boolean cancelAllowedProgress();
		
		
		/**
		 * Called after the user has confirmed the cancel.  The cancel requested option
		 * is set before this method is called.
		 * <br><br>
		 * <b>This callback is made on a separate thread.</b>
		 * @return true if the operation was cancelled, or false to withdraw the cancel
		 * request.  If an exception is thrown, the operation is treated as cancelled.
		 */
		public boolean cancelProgress();

		
		/**
		 * Called when the progress window is closed.
		 */
		public void closeProgress();
		

		/**
		 * Called when one of the user-defined buttons on the dialog has been pressed.
		 * <br><br>
		 * <b>This callback is made on a separate thread.</b>
		 * @param buttonInformation the internal button information of the pressed button
		 */
		public void actionPerformedProgress(ButtonInformation buttonInformation);

		/**
		 * Called when the user presses the show/hide detail button.
		 * @param showDetail true if detail is now shown or false if detail is now hidden.  This information is also in persistentOptions.
		 * @param persistentOptions a clone of the currently cached options
		 * @return null in order to leave the options alone or an updated ProgressOptions object.
		 */
		public ProgressOptions detailShownProgress(boolean showDetail, ProgressOptions persistentOptions);
		
	}
    
	private static class Widgets
	{
	    // Names of various controls
	    public static final String PosterImage = "PosterImage";
	    public static final String BannerImage = "BannerImage";
	    public static final String MainProgressOverview = "MainProgressOverview";
	    public static final String PrimaryProgressGroup = "PrimaryProgressGroup";
	    public static final String PrimaryProgressStep = "PrimaryProgressStep";
	    public static final String PrimaryProgressBar = "PrimaryProgressBar";
	    public static final String PrimaryProgressPercent = "PrimaryProgressPercent";
	    public static final String SecondaryProgressGroup = "SecondaryProgressGroup";
	    public static final String SecondaryProgressStep = "SecondaryProgressStep";
	    public static final String SecondaryProgressBar = "SecondaryProgressBar";
	    public static final String SecondaryProgressPercent = "SecondaryProgressPercent";
	    public static final String DetailGroup = "DetailGroup";
	    public static final String ProgressDetailLabel = "ProgressDetailLabel";
	    public static final String ProgressDetailPane = "ProgressDetailPane";
	    public static final String ProgressExtendedDetailLabel = "ProgressExtendedDetailLabel";
	    public static final String ProgressExtendedDetailPane = "ProgressExtendedDetailPane";
	    public static final String PredefinedButtonGroup = "PredefinedButtonGroup";
	    public static final String WorkWithJobButton = "WORK_WITH_JOB_BTN";
	    public static final String UserButtonGroup = "UserButtonGroup";
	    public static final String CloseButton = "CLOSE_BTN";
	    public static final String CancelButton = "CANCEL_BTN";
	    public static final String HelpButton = "HELP_BTN";
	    public static final String ShowDetailButton = "SHOW_DETAILS_BTN";
	}

    public static final String STEP_ACTIVE_ICON   = "mrm_resources/icons/stepactive16.gif";
    public static final String STEP_COMPLETE_ICON = "mrm_resources/icons/stepcomplete16.gif";
    public static final String STEP_ERROR_ICON    = "mrm_resources/icons/steperror16.gif";
    public static final String STEP_INACTIVE_ICON = "mrm_resources/icons/stepinactive16.gif";
    public static final String STEP_STOPPED_ICON  = "mrm_resources/icons/stepstopped16.gif";
    public static final String STEP_PENDING_ICON  = "mrm_resources/icons/steptoberun16.gif";

    private static final String PRIMARY = "PRIMARY";
    private static final String SECONDARY = "SECONDARY";

    protected static final String ATTRIBUTE_CHANGED_FORMAT  = "<html><b><font color=#009600 bgcolor=#00FF00>{0}</font></b></html>";
    protected static final String ATTRIBUTE_ACTIVE_FORMAT   = "<html><b><font color=#009600>{0}</font></b></html>";
    protected static final String ATTRIBUTE_INACTIVE_FORMAT = "<html><font color=#C8C8C8>{0}</font></html>";
    protected static final String ATTRIBUTE_STATIC_FORMAT   = "<html>{0}</html>";
    protected static final String ERROR_INFO_FORMAT         = "<html><b><font color=#FF0000>{0}</font></b></html>";
    protected static final String HEADING_FORMAT            = "<html><b>{0}</b></html>";

    private static final int NUMBER_BUTTONS_AVAILABLE = 5;
    public static final String BUTTON_NAME_PREFIX = "Button";

    // Constants used for the 'useless' progress bar feature
    private static final int USELESS_PROGRESS_MIN_VALUE = 0;
    private static final int USELESS_PROGRESS_MAX_VALUE = 10;
    private static final int USELESS_PROGRESS_REFRESH_INTERVAL_MSEC = 500;
    
    // Interval between checks for the UTM to be invoked
    private static final int WAIT_TIME_FOR_UTM_INVOKE_MSEC = 20;
    
    // Unique identifiers for the two available progress detail areas
   	private static final String DETAIL_AREA = "DETAIL_AREA";
   	private static final String EXTENDED_DETAIL_AREA = "EXTENDED_DETAIL_AREA";

	/**
	 * Polls the progress listener for updated options while in passive operating mode,
	 * until the operation is complete or {@link #pleaseStop()} is called.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" +
			"5733-XJ1\n" + 
			"(C) Copyright IBM Corp. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class PassiveProgressThread extends Thread
	{
		// Indicates if stopping is requested.  The caller can exit
		// this thread by calling pleaseStop().
		private boolean m_bStopRequested = false;
		
		public PassiveProgressThread()
		{
			setName("Progress-PassiveProgressThread");
		}
		
		public void run()
		{
			while (m_bStopRequested == false)
			{
				try
				{
					// Holding the panel lock while calling the listener keeps update(),
					// actionPerformed() and the cancel thread from changing m_options in the
					// middle of a poll. The listener therefore must not block on work that needs
					// this monitor.
					synchronized (Progress.this)
					{
						if (m_options.isOperationComplete())
				    	{
							// Once the operation is complete, the listener gets one last
							// completeProgress() call and the loop ends. A null return is ignored
							// by update(), so the final state stays as it was.
							update(m_progressListener.completeProgress((ProgressOptions)(m_options.clone())));
				    		break;
				    	}

						update(m_progressListener.updateProgress((ProgressOptions)(m_options.clone())));
					}
				}
				catch (Exception e)
				{
					// One-time catch for any type of exception during a UTM refresh.
					Utils.logException("Error refreshing panel in passive progress thread", e);
					// Any exception from the listener or the refresh ends polling for good. The
					// dialog then stays on its last state until the caller calls update() itself.
					break;
				}

				// Sleeps even after update() applied new options, so a change to the refresh time
				// takes effect from the next poll. InterruptedException is swallowed, so only
				// pleaseStop() or completion ends the loop.
				try { Thread.sleep(m_options.getRefreshTimeMsec()); } catch (InterruptedException e) {}
			}
		}
		
		/**
		 * Causes the thread to exit.  The exit may happen after some
		 * time, so the caller must account for the fact the screen may still be updated.
		 */
		private void pleaseStop()
		{
			// The flag is a plain field and is only checked once per loop, so the thread may still
			// run one more poll and one more sleep after this call.
			m_bStopRequested = true;
		}
	}
	
	/**
	 * The progress thread "bumps" the progress bar meter up by 1 from 0 to 10 as
	 * long as the stop request isn't initiated.  The refresh interval is fixed.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" +
			"5733-XJ1\n" + 
			"(C) Copyright IBM Corp. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class UselessProgressThread extends Thread
	{
		private boolean m_bStopRequested = false;
		
		public UselessProgressThread()
		{
			setName("Progress-UselessProgressThread");
		}
		
		public void run()
		{
			// Wait for the progress panel to be invoked before accessing controls
			double value;
			// Controls cannot be refreshed before invoke(). This thread can be started from show()
			// before invoke() runs, so it polls every 20 ms until the panel is invoked.
			while (!m_utm.isInvoked())
			{
				try { Thread.sleep(WAIT_TIME_FOR_UTM_INVOKE_MSEC); } catch (InterruptedException e) {}
			}
			
			while (true)
			{
				// The value is read from the bean field, not from m_options. The bar cycles
				// 0,1,...,10,0 with one step per 500 ms, so one full sweep takes about 5.5
				// seconds.
				value = getPrimaryProgressBar();
				// Once the operation is complete or cancelled, fill the bar and stop.
				if (m_options.isOperationComplete() || m_options.isOperationCancelled())
				{
			    	// Completion or cancellation sets the bar to 10. pleaseStop() makes the loop
			    	// break right after this final refresh.
			    	setPrimaryProgressBar(USELESS_PROGRESS_MAX_VALUE);
			    	pleaseStop();
				}
			    else if (value < USELESS_PROGRESS_MAX_VALUE)
			    	setPrimaryProgressBar(value + 1);
			    else
			    	setPrimaryProgressBar(USELESS_PROGRESS_MIN_VALUE);
				
			    try
			    {
			    	m_utm.refreshElement(Widgets.PrimaryProgressBar);
			    }
				catch (Exception e)
				{
					// One-time catch for any type of exception during a UTM refresh.
					Utils.logException("Error refreshing progress bar", e);
					// A failed refresh stops the animation, so the log is not flooded every 500
					// ms.
					pleaseStop();
				}
				
			    if (m_bStopRequested)
			    	break;
			    
			    // Runs outside the panel lock, so the animation keeps going while other threads
			    // hold the monitor.
			    try { Thread.sleep(USELESS_PROGRESS_REFRESH_INTERVAL_MSEC); } catch (InterruptedException e) {}
			}
		}
		
	    /**
	     * Causes this useless progress thread to exit.  The exit
	     * will happen after some time, so the caller must account for the fact 
	     * the thread may still be running when this returns.
	     */
		private void pleaseStop()
		{
			m_bStopRequested = true;
		}
	}

}
