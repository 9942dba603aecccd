/*
 * Backs a task-manager dialog that collects the fields for a new journal receiver, checks them,
 * and either runs the matching CRTJRNRCV CL command or hands its text to ShowCommand. The
 * constructor only stores the system, database name, starting library and the library choices.
 * show() then creates the UserTaskManager with this object as its only data bean, registers the
 * listeners, calls load() to fill the combo lists and defaults, and opens the panel. Button
 * presses come back through actionPerformed, and changes to the authority combo come back through
 * taskCompleted. Both of these and buildCommand read the panel through m_utm, so show() must run
 * first.
 */
package com.ibm.iaccess.journal;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Window;
import java.util.ArrayList;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class NewJournalReceiver implements DataBean, TaskActionListener, TaskNotifyCompleteListener
{    
 
    /**
     * Task ID for the UserTaskManager, also used as the panel name when the caption is set.
     */
    private static final String JO_PANEL_NEWJORECEIVER      = "NewJoReceiver";
    
    // local data
    private String m_sEbReceiver = "";
    /**
     * Starts as the library passed to the constructor, so the dialog opens with it selected;
     * buildCommand turns it into a system name through getSystemSchemaName against m_vdCbLibrary.
     */
    private String m_sCbLibrary = "";
    /**
     * Built once in the constructor from the caller's library pairs and never replaced.
     */
    private final ValueDescriptor[] m_vdCbLibrary;
    private String m_sCbAuthority = "";
    /**
     * Filled by load() with one entry per authority key; each entry's display text is the
     * translated key.
     */
    private ValueDescriptor[] m_vdCbAuthority;
    private String m_sCbDiskPool = "";
    /**
     * Filled by load() with 33 entries, the library disk pool first.
     */
    private ValueDescriptor[] m_vdCbDiskPool;
    /**
     * Holds a value only while the authority combo shows the authority list choice; taskCompleted
     * clears it otherwise.
     */
    private String m_sEbAuthority = "";      // use based on combo box
    /**
     * Bean copy of the threshold, set to the default by load(); buildCommand reads the SpStorage
     * panel text instead.
     */
    private int m_dSpStorage;
    private ValueDescriptor[] m_vdSpStorage;
    /**
     * Checked from this field, not the panel, so actionPerformed stores all elements before
     * testing it.
     */
    private String m_sEbmDescription = "";               // 0-50 characters

    /**
     * Threshold preselected by load(); it lies inside the 1 to 1000000000 range that
     * actionPerformed accepts.
     */
    public final static int DEFAULT_NEW_RECEIVER_THRESHOLD = 1500000;
    
    private final AS400 m_as400;
    private final String m_dbName;
    private final UserTaskManager m_utmOfInvoker;
    /**
     * Null until show() runs.
     */
    private UserTaskManager m_utm;
    /**
     * Becomes true only after the create command reports success on the OK path.
     */
    private boolean m_bCreateSuccessful = false;
    /**
     * Optional callback, run at most once per successful create, before the dialog is disposed.
     */
    private Runnable m_bRunAfterCreate = null;

    public NewJournalReceiver( AS400 system, String lib, String dbName, ArrayList<AcsPair<String, String>> arrTDLibs, UserTaskManager utmOfInvoker)
    {
        // member data
        m_as400 = system;
        m_sCbLibrary = lib;
        m_dbName   = dbName;
	    m_vdCbLibrary = JournalUtils.newValueDescriptorList( arrTDLibs );
	    m_utmOfInvoker = utmOfInvoker;
    }

    /**
     * The order matters: load() needs m_utm to exist, and refreshAllElements must come after
     * load() so the lists and defaults it sets appear when invoke() opens the panel. Any exception
     * is logged, and no dialog is shown.
     */
    public void show()
    {
        try {
            // task manager
            m_utm = new UserTaskManager(
                    "com.ibm.iaccess.mri.reused.bundles.receivers", // bundleBaseName
                    null, // UIFactory
                    JO_PANEL_NEWJORECEIVER, // "NewJoReceiver" is the taskID
                    new DataBean[] { this },
                    null, // provided locale, else use system default locale
                    m_utmOfInvoker, // parentUTM
                    this.getClass().getClassLoader() );

            // add listeners
            m_utm.addTaskActionListener(this); 
            // Asks to be told when CbAuthority changes, so taskCompleted can turn the authority
            // list name field on or off.
            m_utm.addTaskNotifyCompleteListener(this, "CbAuthority");
            
            // load data
            load();

            // final UI processing
            m_utm.setCaptionText(JO_PANEL_NEWJORECEIVER, JournalUtils.mri("NEW_JOURNAL_RECEIVER")+" - "+ JournalUtils.getSystemAndDatabaseForTitle(m_as400, m_dbName));
            // Hides the library browse button and the help button on this panel.
            m_utm.setShown("BtnBrowseLib", false);
            m_utm.setShown("Help", false);
            m_utm.refreshAllElements();
            m_utm.invoke();
            
            // Only a dialog opened from a parent task has a window to raise.
            if (null != m_utmOfInvoker) {
                // Queued on the event thread, because the parent window is a Swing component.
                AcsGuiUtils.runOnEDT(new Runnable() {
                    @Override
                    public void run() {
                        // toFront() on parent in case the task manager child dialog did a toFront
                        Window window = AcsGuiUtils.getParentWindow(JournalUtils.getSwingContainer(m_utmOfInvoker));
                        if (null != window) {
                            window.toFront();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // log error message - received when running the program
            JournalUtils.logException( "Error newing journal receiver: ", e );
        }
    }

    /**
     * Handles two commands, OK and DspCommand. Each failed check shows an information message and
     * returns, which leaves the dialog open so the user can correct the input. OK runs the create
     * and closes the dialog only on success; DspCommand only shows the command text.
     */
    public void actionPerformed(TaskActionEvent e)
    {
        // Copies the panel values into the bean first, because the description check reads
        // m_sEbmDescription rather than the panel.
        m_utm.storeAllElements();
        
        String command = e.getActionCommand();
        if (command.equals("OK"))
        {
            // Example: a 51-character description is rejected, and one of 50 characters passes.
            if( m_sEbmDescription.length() > 50 )
            {
                String s = JournalUtils.mri("DESCRIPTION_ERROR");
                 AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm), new AcsMessage[] {
					new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, s)});
                return;
            }
            
            // emptiness validation
            if( m_utm.getValue("EbAuthority").trim().equals( "" ) && m_utm.isEnabled("EbAuthority") )
            {
                AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm) , new AcsMessage[] {
					new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("MISSING")+" "+JournalUtils.mri("AUTHORITY_LIST"))});
                return;
            }
            
            if( m_utm.getValue("CbLibrary").trim().equals( "" ) )
            {
                AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm) , new AcsMessage[] {
					new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("MISSING")+" "+JournalUtils.mri("LIBRARY_NAME"))});
                return;
            }
            if( m_utm.getValue("SpStorage").trim().equals( "" ) )
            {
                AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm) , new AcsMessage[] {
					new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("MISSING")+" "+JournalUtils.mri("STORAGE_SPACE_T"))});
                return;
            }
            
            if( !m_utm.getValue("SpStorage").trim().equals( "" ) )
            {
                // The translated NONE text skips the number check and later becomes
                // THRESHOLD(*NONE).
                if( !m_utm.getValue("SpStorage").equals( JournalUtils.mri("NONE") ) )
                {
                    try
                    {
                        // The text is not trimmed before parsing. "abc" or " 5" throws
                        // NumberFormatException and gets the threshold message, "0" is out of
                        // range, and "2000000" passes.
                        int i = Integer.parseInt( m_utm.getValue("SpStorage") );
                        if (( i < 1 ) || (i > 1000000000)) {

                            AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm) , new AcsMessage[] {
								new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("THRESHOLD_ERROR"))});
                            return;
                        }
                    }
                    catch( NumberFormatException nfe )
                    {
                        AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm) , new AcsMessage[] {
							new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("THRESHOLD_ERROR"))});
                        return; // get out if invalid number format found
                    }
                }
            }
            try
            {
                // check for existence
                if( JournalUtils.checkObj( m_as400, m_utm.getValue("CbLibrary")+"/"+m_utm.getValue("EbReceiver"), "*JRNRCV", JournalUtils.getSwingContainer(m_utm), false ) )
                {
                    AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm) , new AcsMessage[] {
						new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("JRNRCV_OBJ_ALREADY_EXT"))});
                    return;
                }

                // send the command
                if( !JournalUtils.cmdcall( m_as400, buildCommand(), true, JournalUtils.getSwingContainer(m_utm) ))
                {
                    AcsLogUtil.logInfo("cmd error");
                    return;
                }
                
                // The flag is set before the callback runs, so the callback sees wasCreated()
                // return true.
                m_bCreateSuccessful = true;
                if (null != m_bRunAfterCreate) {
                    m_bRunAfterCreate.run();            	
                }
                
                m_utm.dispose();
            }
            catch( Exception ex )
            {
                // log error message - something has gone wrong
                JournalUtils.logException("Error checking for format:  ", ex);
            }
        }
        // Runs the threshold and description checks in a different order and skips the library and
        // authority name checks; then it shows the command instead of running it.
        if (command.equals("DspCommand"))
        {
            try
            {
                // emptiness validation
                if( m_utm.getValue("SpStorage").trim().equals( "" ) )
                {
                    AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm) , new AcsMessage[] {
						new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("MISSING")+" "+JournalUtils.mri("STORAGE_SPACE_T"))});
                    return;
                }
                if( !m_utm.getValue("SpStorage").equals( JournalUtils.mri("NONE") ) )
                {
                    try
                    {
                        int i = Integer.parseInt( m_utm.getValue("SpStorage") );
                        if (( i < 1 ) || (i > 1000000000)) {

                            AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm) , new AcsMessage[] {
								new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("THRESHOLD_ERROR"))});
                            return;
                        }
                    }
                    catch( NumberFormatException nfe )
                    {
                        AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm) , new AcsMessage[] {
							new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("THRESHOLD_ERROR"))});
                        return; // get out if invalid number format found
                    }
                }
                
                if( m_sEbmDescription.length() > 50 )
                {
                    AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm) , new AcsMessage[] {
						new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("DESCRIPTION_ERROR"))});
                    return;
                }
                
                // check for existence
                if( !JournalUtils.checkObj( m_as400, JournalUtils.getSystemSchemaName( m_vdCbLibrary, m_sCbLibrary )+"/"+m_utm.getValue("EbReceiver"), "*JRNRCV", JournalUtils.getSwingContainer(m_utm), false ) )
                {
                    // show dialog
                    ShowCommand sc = new ShowCommand( buildCommand().toString(), m_as400, m_dbName, m_utm );
                    // ShowCommand.show sends the text to Run SQL Scripts when that plugin is
                    // present; otherwise it opens its own read-only Command panel.
                    sc.show();
                }
                else
                {
                    AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm) , new AcsMessage[] {
						new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("JRNRCV_OBJ_ALREADY_EXT"))});
                    return;
                }
            }
            catch( Exception ex )
            {
                // log error message - something has gone wrong
                JournalUtils.logException("Error displaying command:  ", ex);
            }
        }
    }

    /**
     * Called for CbAuthority changes. It keeps the authority list name enabled and mandatory only
     * for the authority list choice.
     */
    public void taskCompleted(TaskNotifyCompleteEvent e)
    {
        m_utm.storeElement( e.getElementName() );
        // Combo values come back as display text, so the check compares against the translated
        // label rather than the key.
        if( m_utm.getValue("CbAuthority").equals( JournalUtils.mri("AUTHORITY_LIST") ) )
        {
            // authority list chosen: its name is required
            m_utm.setEnabled( "EbAuthority", true );
            m_utm.setMandatory( "EbAuthority", true );
            m_utm.refreshElement( "EbAuthority" );
        }
        else
        {
            // any other authority: clear and disable the authority list name
            m_utm.setEnabled( "EbAuthority", false );
            // Clears the bean value and refreshes the field, so a name typed earlier does not stay
            // visible once the field is disabled.
            setEbAuthority( "" );
            m_utm.refreshElement( "EbAuthority" );
            m_utm.setEnabled( "EbAuthority", false );
            m_utm.setMandatory( "EbAuthority", false );
            m_utm.refreshElement( "EbAuthority" );
        }
    }

    public Capabilities getCapabilities()
    {
        return null;
    }

    public void verifyChanges() throws IllegalUserDataException
    {
        // verify the changes that have been made
    }

    public void save()
    {
        // save the changes that have been made
    }

    /**
     * Called by show() after m_utm exists; it also sets the defaults the panel opens with.
     */
    public void load()
    {
        int i;
        m_vdCbDiskPool = new ValueDescriptor[33];
        m_vdCbDiskPool[0] = new ValueDescriptor("LDP", JournalUtils.mri("LIBRARY_DISK_POOL"));
        
        // library disk pool plus disk pools 1-32
        for( i=1; i<=32; i++ )
        {
            // Numbered pools use the same text as value and label; for example, choosing 5 makes
            // buildCommand emit ASP(5).
            m_vdCbDiskPool[i] = new ValueDescriptor( i+"", i+"" );
        }
        setSpStorage( DEFAULT_NEW_RECEIVER_THRESHOLD );
        try {
            // If this fails, the error is logged and the dialog still opens, but changing the
            // authority combo will not toggle the name field.
            m_utm.setNotifyComplete("CbAuthority", true);
        } catch (TaskDefinitionException e1) {
            AcsLogUtil.logSevere(e1);
        }
        m_vdSpStorage = new ValueDescriptor[1];
        // Its display text is what actionPerformed and buildCommand compare against to mean no
        // threshold.
        m_vdSpStorage[0] = new ValueDescriptor( "None", JournalUtils.mri("NONE") );
        // the authorities buildCommand knows; the authorization list name only for the last
        String[] auth = { "LIBRARY_CREATE_AUTH", "CHANGE", "ALL", "USE", "EXCLUDE", "AUTHORITY_LIST" };
        m_vdCbAuthority = new ValueDescriptor[auth.length];
        for( i=0; i<auth.length; i++ )
        {
            // The key is the value and its translation is the label; buildCommand matches on the
            // label.
            m_vdCbAuthority[i] = new ValueDescriptor( auth[i], JournalUtils.mri(auth[i]) );
        }
        // The default is the first key, which buildCommand turns into AUT(*LIBCRTAUT).
        m_sCbAuthority = auth[0];
        // Starts disabled, because the default authority is not the authority list choice.
        m_utm.setEnabled( "EbAuthority", false );
    }

    /**
     * Builds the CL text one parameter at a time, each followed by a space. For example, library
     * resolved to MYLIB, receiver rcv1, empty description, threshold 1500000, the library disk
     * pool and the default authority give "CRTJRNRCV JRNRCV(MYLIB/RCV1) TEXT('*BLANK')
     * THRESHOLD(1500000) ASP(*LIBASP) AUT(*LIBCRTAUT) ".
     */
    private String buildCommand()
    {
        String s = "CRTJRNRCV ";
        s = s+"JRNRCV("+JournalUtils.getSystemSchemaName( m_vdCbLibrary, m_sCbLibrary )+"/"+m_utm.getValue("EbReceiver").toUpperCase()+") ";
        if( m_sEbmDescription.equals( "" ) )
        {
            s = s+"TEXT('*BLANK') ";
        }
        else
        {
            // apostrophes are doubled inside a quoted CL string
            s = s+"TEXT('"+m_sEbmDescription.replace("'", "''")+"') ";
        }
        String sThreshold = m_utm.getValue("SpStorage");
        if( sThreshold.equals( JournalUtils.mri("NONE") ) )
        {
            s = s+"THRESHOLD(*NONE) ";
        }
        else
        {
            // Relies on the caller having checked the threshold; text that is not a number throws
            // NumberFormatException, which the callers' catch blocks log.
            Integer I = Integer.parseInt(sThreshold);
            s = s+"THRESHOLD("+I.intValue()+") ";
        }
        // The library disk pool choice is recognised by its translated label.
        if( m_utm.getValue("CbDiskPool").equals( JournalUtils.mri("LIBRARY_DISK_POOL") ) )
        {
            s = s+"ASP(*LIBASP) ";
        }
        else
        {
            s = s+"ASP("+m_utm.getValue("CbDiskPool").toUpperCase()+") ";
        }
        if( m_utm.getValue("CbAuthority").equals( JournalUtils.mri("AUTHORITY_LIST") ) )
        {
            // The authority list name is upper-cased and written as the AUT value.
            s = s+"AUT("+m_utm.getValue("EbAuthority").toUpperCase()+")";
        }
        else if( m_utm.getValue("CbAuthority").equals( JournalUtils.mri("LIBRARY_CREATE_AUTH") ) )
        {
            s = s+"AUT(*LIBCRTAUT) ";
        }
        else if( m_utm.getValue("CbAuthority").equals( JournalUtils.mri("CHANGE") ) )
        {
            s = s+"AUT(*CHANGE) ";
        }
        else if( m_utm.getValue("CbAuthority").equals( JournalUtils.mri("ALL") ) )
        {
            s = s+"AUT(*ALL) ";
        }
        else if( m_utm.getValue("CbAuthority").equals( JournalUtils.mri("USE") ) )
        {
            s = s+"AUT(*USE) ";
        }
        else if( m_utm.getValue("CbAuthority").equals( JournalUtils.mri("EXCLUDE") ) )
        {
            s = s+"AUT(*EXCLUDE) ";
        }
        // An authority label that matches none of the branches adds no AUT parameter to the
        // command.
        return s;
    }

    /**
     * Convenience method. Return true if create successful, false otherwise
     */
    public boolean wasCreated() {
    	// Stays false if the dialog is closed or the command fails.
    	return m_bCreateSuccessful;
    }

    /**
     * After the receiver has been created, we can run this.
     * @param runAfterCreate run after a successful create
     */
    public void setRunAfterCreate(Runnable runAfterCreate) {
    	// Must be set before OK is pressed, because actionPerformed reads the callback at the
    	// moment of a successful create.
    	m_bRunAfterCreate = runAfterCreate;
    }    
    
    ////////////////////////////////////////////////////////////////////////////
    // setters and getters for the data bean
    
    public void setEbReceiver( String s ) throws IllegalUserDataException
    {
        m_sEbReceiver = s;
    }
    public String getEbReceiver()
    {
        return m_sEbReceiver;
    }
    
    public ValueDescriptor[] getCbLibraryList()
    {
        return m_vdCbLibrary;
    }
    public void setCbLibrary( String s ) throws IllegalUserDataException
    {
        m_sCbLibrary = s;
    }
    public String getCbLibrary()
    {
        return m_sCbLibrary;
    }
    
    public ValueDescriptor[] getCbAuthorityList()
    {
        return m_vdCbAuthority;
    }
    public void setCbAuthority( String s ) throws IllegalUserDataException
    {
        m_sCbAuthority = s;
    }
    public String getCbAuthority()
    {
        return m_sCbAuthority;
    }
    
    public ValueDescriptor[] getCbDiskPoolList()
    {
        return m_vdCbDiskPool;
    }
    public void setCbDiskPool( String s ) throws IllegalUserDataException
    {
        m_sCbDiskPool = s;
    }
    public String getCbDiskPool()
    {
        return m_sCbDiskPool;
    }
    
    public String getEbAuthority()
    {
        return m_sEbAuthority;
    }
    public void setEbAuthority( String s ) throws IllegalUserDataException
    {
        m_sEbAuthority = s;
    }
    
    public void setSpStorage( int i ) throws IllegalUserDataException
    {
        // Stored for the framework only; the command's threshold comes from the SpStorage panel
        // text.
        m_dSpStorage = i;
    }
    public int getSpStorage()
    {
        return m_dSpStorage;
    }
    public ValueDescriptor[] getSpStorageList()
    {
        return m_vdSpStorage;
    }
    
    public void setEbmDescription( String s ) throws IllegalUserDataException
    {
        m_sEbmDescription = s;
    }
    public String getEbmDescription()
    {
        return m_sEbmDescription;
    }
    //
    ////////////////////////////////////////////////////////////////////////////
}
