package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferDataListener;
import com.ibm.iaccess.dataxfer.app.DataxferEvent;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Common base for all Data Transfer <i>Application</i> objects.  It provides the API for the GUI
 * to interact with the Download and Upload Tabs.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public abstract class DataxferApplication implements DataxferDataListener {
    /** The text of a message key in the current language. */
    protected static String getMessage(String key) { return com.ibm.iaccess.base.__.___2(key); }

	
/**
 * Enum to define the <code>DataxferApplication</code> constraints.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public static enum DataxferAppConstraint
{
	/**
	 * The string value is what getConstraint matches against, so changing it changes how external
	 * callers are parsed.
	 */
	DT_START("START"), //$NON-NLS-1$
	DT_START_WITH_DOWNLOAD("START_WITH_DOWNLOAD"), //$NON-NLS-1$
	DT_START_WITH_UPLOAD("START_WITH_UPLOAD"), //$NON-NLS-1$
	DT_START_WITH_DOWNLOAD_AND_UPLOAD("START_WITH_DOWNLOAD_AND_UPLOAD"), //$NON-NLS-1$
	/** Start the download with generic spreadsheet that might be Microsoft Excel or Open Office. */
	DT_START_WITH_DOWNLOAD_EXTERNAL_DEVICE("DT_START_WITH_DOWNLOAD_EXTERNAL_DEVICE"),
	/** Start the upload to a generich spreadsheet that might be Microsoft Excel or Open Office. */
	DT_START_WITH_UPLOAD_EXTERNAL_DEVICE("DT_START_WITH_UPLOAD_EXTERNAL_DEVICE"),
	/**
	 * Counts only as an external-device start; none of the upload or download checks return true
	 * for it.
	 */
	DT_START_WITH_EXTERNAL_DEVICE("DT_START_WITH_EXTERNAL_DEVICE"); //$NON-NLS-1$

	private String m_appConstraint = ""; //$NON-NLS-1$

	/**
	 * Constructor.
	 * 
	 * @param fieldName
	 */
	private DataxferAppConstraint(String fieldName)
	{
        m_appConstraint = fieldName;
	}

	/**
	 * Checks whether this constraint is to start the application with the Upload Tab.
	 * 
	 * @return true if this constraint requires the UploadTab be created.
	 */
	public boolean isStartWithUpload()
	{
		// Both the plain and the external-device upload constraints open the Upload tab.
		return ((this==DT_START_WITH_UPLOAD) || (this==DT_START_WITH_UPLOAD_EXTERNAL_DEVICE));
	}

	/**
	 * Checks whether this constraint is to start the application with the DownloadTab.
	 * 
	 * @return true if this constraint requires the DownloadTab be created.
	 */
	public boolean isStartWithDownload()
	{
		// Both the plain and the external-device download constraints open the Download tab.
		return ((this==DT_START_WITH_DOWNLOAD) || (this==DT_START_WITH_DOWNLOAD_EXTERNAL_DEVICE));
	}

	/**
	 * Checks whether this constraint is for the <code>DownloadTab</code> and <code>UploadTab</code>.
	 * 
	 * @return true if the <code>DownloadTab</code> and <code>UploadTab</code> are to be created.
	 */
	public boolean isStartWithDownloadAndUpload()
	{
		return this==DT_START_WITH_DOWNLOAD_AND_UPLOAD;
	}
	
	/**
	 * Checks whether this constraint is for the spreadsheet upload and download.
	 * 
	 * @return true if this constraint is for either download and upload using an external spreadsheet.
	 */
	public boolean isStartedExternalDevice()
	{
		return ((this==DT_START_WITH_DOWNLOAD_EXTERNAL_DEVICE) ||
				(this==DT_START_WITH_UPLOAD_EXTERNAL_DEVICE) ||
				(this==DT_START_WITH_EXTERNAL_DEVICE));
	}

    /**
     * This method determines if the <code>DataxferAppConstraint</code> indicates the application is to start
     * with no tabs.
     * 
     * @return true if startup with no tabs
     */
	public boolean isStartWithNoTabs()
	{
		return (this == DT_START);
	}

	/**
	 * Returns the String value for this constraint.
	 * 
	 * @return String - String value for this constraint.
	 */
	@Override
	public String toString()
	{
		return m_appConstraint;
	}

	/**
	 * Static method to return the corresponding Constraint instance from its string value.
	 * 
	 * @param value - String representation of the constraint
	 * @return DataxferAppConstraint - Constraint associated with the value input.
	 */
	public static DataxferAppConstraint getConstraint(String value)
	{
		// Null or unrecognised input falls back to starting with both tabs, so this never returns
		// null.
		DataxferAppConstraint answer = DT_START_WITH_DOWNLOAD_AND_UPLOAD;

		for (DataxferAppConstraint dt_Const : values())
		{
			// The match is exact and case-sensitive against toString, for example
			// "START_WITH_UPLOAD".
			if (dt_Const.toString().equals(value))
			{
				answer = dt_Const;
				break;
			}			
		}
		return answer;
	}
}

	/** Padding added to the height of buttons. */
	public static final int DT_BUTTON_HEIGHT_PAD = 7;

	private final DataxferApplicationContext m_dataxferContext;

/**
 * Inner class that extends WindowAdapter to handle the WindowClosing event. 
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
private class DataxferFrameListener extends WindowAdapter
{
	/**
	 * windowClosing
	 * 
	 * @param notUsed - WindowEvent - the windowClosing event
	 */
	@Override
	public void windowClosing(WindowEvent notUsed)
	{
		exit();
	}
}

	private AcsJFrame m_frame = null;
    /**
     * This is static, so the last launch sets the parent for every instance, including frames
     * created later.
     */
    private static JFrame m_appParent = null;
    /** The application constraints. */
    protected DataxferAppConstraint m_appConstraint;
    /** The default host to be transferred to or from. */
    protected String m_host = ""; //$NON-NLS-1$
    /** Flag to indicate invokation from shortcut. */
    protected static boolean m_invokedFromShortcut = false;
    /** Flag to indicate action is complete if invoked from shortcut. */
    protected static boolean m_actionComplete = false;

	protected abstract int getTabCount();
	protected abstract int getCurrentTabIndex();
	protected abstract void openNewDownloadTab();
	protected abstract boolean openNewDownloadTab(final AcsFile file) throws RsFile.DbException;
	protected abstract void openNewUploadTab();
	protected abstract boolean openNewUploadTab(final AcsFile file) throws RsFile.DbException;
	protected abstract void openTransferRequest(final AcsFile dataXFRFile, int type);
	protected abstract void exitGUI();
	protected abstract void setCurrentTabIndex(final int index);
	
protected DataxferApplication()
{
	super();
	m_dataxferContext = new DataxferApplicationContext(); 
	// The context keeps a back-reference to this application, so it must be built before any
	// launch.
	m_dataxferContext.setDataxferApplication(this);
}

/**
 * Returns the DataxferApplication context for the DataxferApplication.
 * 
 * @return DataxferApplicationContext - DataxferApplication context
 */
public DataxferApplicationContext getContext()
{
	return m_dataxferContext;
} 

protected abstract void startup();
protected abstract void executeEnterKey(Object dataModel);
protected abstract void executeCloseTabKey(Object dataModel);

/**
 * The shutdown method closes the client environment and disposes of the DataxferApplicationContext. 
 */
protected void shutdown()
{
	// A failure to close the environment is only logged, so the context is still disposed.
	try {
		DataxferClientEnv.INSTANCE.closeClientEnvironment();  
	} catch (RsFile.DbException ex) {
		AcsLogUtil.logSevere(ex);
	}
	m_dataxferContext.dispose(); 
}

/**
 * Launch a {@link DataxferApplication DataTransfer dialog} without any {@link #show(javax.swing.JComponent) content}.  
 * @param parent                 the GUI dialog which initiated the start of the Dataxfer
 * @param actionConstraints      determines operations in the application (e.g. UPLOAD, DOWNLOAD, etc.)
 * @param host                   name of iSeries (IBM i) system
 * @param invokedFromShortcut    control flag which determines if this method should return immediately 
 *                               after initialization (default is <b><tt>false</tt></b>).
 * @param resultsFile            input for upload / download operations.
 * @return                       a context object (which allows access to objects/metrics associated with the instance)
 */
public synchronized DataxferApplicationContext launch(final Component parent, final DataxferAppConstraint 
		actionConstraints, final String host, final boolean invokedFromShortcut, final AcsFile resultsFile) {
	// Synchronized, so a shortcut launch holds this monitor until wait releases it.
	DataxferApplicationContext context = getContext();
	try {
		setConstraint(actionConstraints);
		if (AcsStringUtil.isValidNonEmptyString(host)) {
			setHost(host);
		}
		// The listener is registered before startup is queued, so an exit event cannot come before
		// the listener is in place.
		if (invokedFromShortcut) {
			context.addListener(this);
		}
		// Startup runs later on the event dispatch thread; the parent must be a JFrame, otherwise
		// the cast fails and the failure is shown as a message.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					m_appParent = (JFrame)parent;
					m_invokedFromShortcut = invokedFromShortcut;
					startup();
					if (resultsFile != null) {
						openTransferRequest(resultsFile, 0);
					}
				} catch (Exception ex) {
					AcsMsgUtil.msg(parent, ex);
				}
			}
		});
		// For a shortcut, this blocks the caller until actionPerformed sees an exit event. The
		// loop guards against spurious wakeups. If it is called on the event dispatch thread,
		// startup cannot run.
		if (invokedFromShortcut) {
		    synchronized (this) {
		        while (!m_actionComplete) {
		            this.wait();
		        }
		    }
		}
	} catch (Exception ex) {
		AcsMsgUtil.msg(parent, ex);
	} finally {
		// Removed in every case so that a later launch does not add the listener twice.
		if (invokedFromShortcut) {
			context.removeListener(this);
		}
	}
	return context;
}

/**
 * The actionPerformed method implements the DataxferDataListener actionPerformed method
 * to let the listener processes Data events (exit, error, etc.).
 * 
 * @param notUsed - DataxferEvent - The DataxferEvent (Data Event)
 */
@Override
public void actionPerformed(DataxferEvent notUsed) {
	// Only exit events release the waiting launch; other events are ignored.
	if (notUsed.isActionExit()) {
		synchronized (this) {
			m_actionComplete = true;
			this.notifyAll();
		}
	}
}

public final void exit()
{
	shutdown();
}

protected final static  String ___2(String msgKey) {
    return AcsResourceUtil.___2(msgKey);
}

public final AcsJFrame getMainFrame() {
    // Created once and cached, so its title and parent are fixed by the first call.
    if (m_frame == null) {
        String title = ___2(AcsMriKeys_dataxferswing.DT_APPLICATION_TITLE);
        m_frame = new AcsJFrame(title, m_appParent) {
				private static final long serialVersionUID = 1L;
                public void executeEnterKeyEvent(Object dataModel) {
                    executeEnterKey(dataModel);
                }
                public void executeCloseTabKeyEvent(Object dataModel) {
                    executeCloseTabKey(dataModel);
                }
        };
        m_frame.setIconImage(AcsJarAccessor.getLogo().getImage());
    }
    return m_frame;    
}

protected void show(final JComponent component) {

    // add the component to this frame
    AcsJFrame frame = getMainFrame();
    frame.getContentPane().add(component, BorderLayout.CENTER);

    JComponent rootPane = frame.getRootPane();

    // The client property marks the first show; later calls only add the component and show the
    // frame, without packing or adding a second listener.
    if (rootPane.getClientProperty("Application.initTopLevelPane") != null &&
        (Boolean) rootPane.getClientProperty("Application.initTopLevelPane")) {
		frame.setVisible(true);
        return;
    }
    rootPane.putClientProperty("Application.initTopLevelPane", Boolean.TRUE); //$NON-NLS-1$

    frame.pack();
    // The frame is centred on the parent only when a parent exists and the platform is not
    // choosing the location.
    if (null!=m_appParent && !frame.isLocationByPlatform()) {
        frame.setCenteredOnce(false);
        frame.setLocationRelativeTo(m_appParent);
    }
    frame.addWindowListener(new DataxferFrameListener());
    // Closing is handled by the listener, which calls exit, so the window is not closed
    // automatically.
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.setVisible(true);	
}

/**
 * The isStartedExternalDevice method determines if the DataxferAppConstraint is for an 
 * external spreadsheet download. 
 * 
 * @return true if the DataxferAppConstraint is for an external spreadsheet download
 */
public boolean isStartedExternalDevice()
{
	// Throws NullPointerException if no constraint has been set before this call.
	return m_appConstraint.isStartedExternalDevice();
} 


/**
 * Sets the DataxferApplication constraint for the initial tab(s) to be created. 
 * 
 * @param constraint
 */
protected void setConstraint(DataxferAppConstraint constraint)
{
	m_appConstraint = constraint;
} 

/**
 * Set the default host.
 * 
 * @param host - default host
 */
protected void setHost(String host)
{
	m_host = host;
}

}
