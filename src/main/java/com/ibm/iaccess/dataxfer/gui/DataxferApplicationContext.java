package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferAttrs;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferDataListener;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

/**
 * Context for interfacing with the Data Transfer application
 * 
 * Do not try to reuse this object across instances. Only one application instance can be attached.
 *
 */
@Copyright("Licensed Materials - Property of Examplesoft\n5733-XJ1\n(C) Copyright Examplesoft Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n")
public class DataxferApplicationContext {

    private DataxferApplication m_app;

    private DataxferDevice m_device;

    private Clipboard m_clipboard;

    private final List<Object> m_dtAttrsList;

    private final List<DataxferDataListener> m_listenerList;

    // to be able to determine if we should ignore events that come (too) late.
    private boolean m_isDisposed;

    DataxferApplicationContext()
    {
        m_device = null;
        m_clipboard = null;
        m_listenerList  = new ArrayList<DataxferDataListener>();
        m_dtAttrsList = new ArrayList<Object>();
        m_isDisposed = false;
    }

    /**
     * Connect this context and the application being run
     *
     *
     * @param dataxferApplication The application being controlled
     */
    protected void setDataxferApplication(DataxferApplication dataxferApplication)
    {
        setApplication(dataxferApplication); // throws IllegalArgumentException
    }

    /**
     * Change the device being controlled by the application
     *
     * @param externalDevice The new device to be controlled by this context.
     */
    protected void setExternalDevice(DataxferDevice externalDevice)
    {
        m_device = externalDevice;
    }


    /**
     * Find out what device is being controlled by this context
     *
     * @return The current device being controlled by this context
     */
    public DataxferDevice getExternalDevice()
    {
        return m_device;
    }

    /**
     * Add a listener for events from the application
     * 
     * @param dataxferDataListener
     */
    public void addListener(DataxferDataListener dataxferDataListener)
    {
        m_listenerList.add(dataxferDataListener);
    }
    
    /**
     * Remove a listener for events from the application
     * 
     * @param dataxferDataListener
     */
    public void removeListener(DataxferDataListener dataxferDataListener)
    {
        m_listenerList.remove(dataxferDataListener);
    }
    
    
    /**
     * Return the list
     * @return the list
     */
    public List<DataxferDataListener> getListenerList()
    {
        return m_listenerList;
    }

    /**
     * Find the main frame associated with the application
     *
     * @return Either the main frame, or null if there is no application.
     */
    public AcsJFrame getMainFrame()
    {
        return null == m_app ? null : m_app.getMainFrame();
    }

    /**
     * Returns the current tab
     *
     * @return the current tab index
     */
    public int getCurrentTabIndex()
    {
        // Unlike getMainFrame, this has no null check and throws if no application is attached or
        // the context was disposed.
        return m_app.getCurrentTabIndex();
    }

    /**
     * Tells if the tab contains download attrs
     * 
     * Returns false if index is invalid
     * 
     * @param index the tab index in which you check for the download attrs
     */
    public boolean isTabDownload(int index){
        // The range test keeps get from throwing, so a bad index reads as false instead of
        // failing.
        if (index<0 || m_dtAttrsList.size()<index+1){
            return false;
        }
        return (m_dtAttrsList.get(index) instanceof DataxferDownloadAttrs);
    }

    /**
     * Tells if the tab contains upload attrs
     * 
     * Returns false if index is invalid
     * 
     * @param index the tab index in which you check for the upload attrs
     */
    public boolean isTabUpload(int index){
        if (index<0 || m_dtAttrsList.size()<index+1){
            return false;
        }
        return (m_dtAttrsList.get(index) instanceof DataxferUploadAttrs);
    }

    /**
     * Get download attrs
     * 
     * if the index is beyond the list, a new instance of the attrs is created and stored at that index
     * 
     * @param index the tab index for which you want to return the download attrs.
     */
    public DataxferDownloadAttrs getDataxferDownloadAttrs(int index){
        // Only grows the list when index is past the end, so index must be at most size(); a
        // larger index makes add throw IndexOutOfBoundsException. With 2 entries, index 2 appends
        // a new entry and index 3 throws.
        if (m_dtAttrsList.size()<index+1){
            DataxferDownloadAttrs attrs = new DataxferDownloadAttrs(DataxferConst.AttrOrigin.Cwbtf_From);
            m_dtAttrsList.add(index, attrs);
            return attrs;
        }
        // If the slot already holds upload attrs this cast throws ClassCastException; check with
        // isTabDownload first.
        return (DataxferDownloadAttrs) m_dtAttrsList.get(index);
    }
    
    /**
     * Get upload attrs
     * 
     * if the index is beyond the list, a new instance of the attrs is created and stored at that index
     * 
     * @param index the tab index for which you want to return the upload attrs.
     */
    public DataxferUploadAttrs getDataxferUploadAttrs(int index){
        if (m_dtAttrsList.size()<index+1){
            DataxferUploadAttrs attrs =new DataxferUploadAttrs(DataxferConst.AttrOrigin.Cwbtf_To);
            m_dtAttrsList.add(index, attrs);
            return attrs;
        }
        // If the slot already holds download attrs this cast throws ClassCastException; check with
        // isTabUpload first.
        return (DataxferUploadAttrs) m_dtAttrsList.get(index);
    }
    
    /**
     * remove download attrs from the index passed in parameter.
     * 
     * 
     * @param index the tab index for which you want to remove the download attrs.
     */
    public void removeDataxferDownloadAttrs(int index) {
        if (m_dtAttrsList.size() >= index + 1) {
            // Removing shifts every later entry down one, so later entries then sit at an index
            // one lower. A negative index still passes the size test and makes remove throw.
            m_dtAttrsList.remove(index);
        }
    }
    
    /**
     * remove upload attrs from the index passed in parameter.
     * 
     * 
     * @param index the tab index for which you want to remove the upload attrs.
     */
    public void removeDataxferUploadAttrs(int index) {
        if (m_dtAttrsList.size() >= index + 1) {
            m_dtAttrsList.remove(index);
        }
    }
    
    /**
     * Get a client property of the main frame's root pane
     * 
     * @param key
     */
    public String getProperty(String key) {
        return (String) m_app.getMainFrame().getRootPane().getClientProperty(key);
    }

    /**
     * Set a client property of the main frame's root pane
     * 
     * @param key 
     * @param value 
     */
    public void setProperty(String key, String value) {
        m_app.getMainFrame().getRootPane().putClientProperty(key, value);
    }

    /**
     * Return a {@link Clipboard} object to do cut/paste/duplicate operations
     */
    public Clipboard getClipboard() {
        // The clipboard is looked up once and cached; later calls return the same object.
        if (m_clipboard == null) {
            try {
                // access to the system clipboard may be denied
                m_clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            } catch (SecurityException se) {
                // If the system clipboard is denied, a private clipboard is used, so cut and paste
                // still work inside this application but not with other programs.
                m_clipboard = new Clipboard("dataxfer");
            }
        }
        return m_clipboard;
    }

    /**
     * exit the GUI
     */
    public void exitGUI() {
        if (null != m_app){
            m_app.exitGUI();
        }
    }

    /**
     * Open a new upload tab with default attributes
     *
     */
    public void openNewUploadTab() {
        m_app.openNewUploadTab();
    }


    /**
     * Open a new upload tab with attributes from a file
     *
     * If there is a problem reading the file, the error is logged and a default upload tab is opened.
     *
     * @param file The file containing the attributes
     */
    public void openNewUploadTab(AcsFile file) {
        try {
            // Only RsFile.DbException falls back to a default tab; any other exception from the
            // application reaches the caller.
            m_app.openNewUploadTab(file);
        } catch (RsFile.DbException e) {
            AcsLogUtil.logSevere(e);
            m_app.openNewUploadTab();
        }
    }

    /**
     * Open a new download tab with default attributes
     *
     */
    public void openNewDownloadTab() {
        m_app.openNewDownloadTab();
    }

    
    /**
     * Open a new download tab
     *
     * If there is a problem reading the file, the error is logged and a default download tab is opened.
     *
     * @param file The file containing the attributes
     */
    public void openNewDownloadTab(AcsFile file) {
        try {
            m_app.openNewDownloadTab(file);
        } catch (RsFile.DbException e) {
            AcsLogUtil.logSevere(e);
            m_app.openNewDownloadTab();
        }
    }

    public void openTransferRequest(AcsFile file) {
        // The current tab count is passed as the position, so the request opens after the existing
        // tabs.
        m_app.openTransferRequest(file, m_app.getTabCount());
    }

    /**
     * Create an empty download request file configured to the HOD host.  Read by AcsHOD.
     */
    @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.getDataTransferRequest(boolean)")
    public static void createEmptyDownloadRequest(String filePath, String hodHostName) {
        try {
            DataxferDownloadAttrs attrs = new DataxferDownloadAttrs(DataxferConst.AttrOrigin.Cwbtf_From);
            attrs.setHostInfoHostName(hodHostName);
            attrs.writeFile(filePath);
        } catch (RsFile.DbException e) {
            AcsLogUtil.logSevere(e);
        }
    }

    /**
     * Create an empty upload request file configured to the HOD host.  Read by AcsHOD.
     */
    @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.getDataTransferRequest(boolean)")
    public static void createEmptyUploadRequest(String filePath, String hodHostName) {
        try {
            DataxferUploadAttrs attrs = new DataxferUploadAttrs(DataxferConst.AttrOrigin.Cwbtf_To);
            attrs.setHostInfoHostName(hodHostName);
            attrs.writeFile(filePath);
        } catch (RsFile.DbException e) {
            AcsLogUtil.logSevere(e);
        }
    }

    /**
     * Declare that you are done with the application context.
     *
     * Disconnects the listeners
     */
    public void dispose(){
        // Clearing the listeners and setting the flag lets late events be recognised and ignored.
        // m_app is cleared last, and after that every method that uses m_app without a null check
        // throws NullPointerException.
        m_listenerList.clear();
        m_isDisposed = true;
        m_app = null;
    }

    /**
     * Test if we have been disposed
     *
     * @return true if dispose() was called.
     */
    public boolean isDisposed(){
        return m_isDisposed;
    }

    public boolean isStartedExternalDevice() {
        return (m_app.isStartedExternalDevice());
    }

    public void requestTopWindow() {
        // Only a minimized frame is restored to NORMAL; other window states are left as they are.
        if ((m_app.getMainFrame().getExtendedState() & JFrame.ICONIFIED) == JFrame.ICONIFIED) {
            m_app.getMainFrame().setExtendedState(JFrame.NORMAL);
        } // restore the window if it is minimized
        m_app.getMainFrame().toFront();
    }
    
    public boolean requestFocusWithTab(File file) {
        boolean found = false;
        for (int index = 0; index < m_dtAttrsList.size(); index++) {
            // Every entry is cast to DataxferAttrs, so the list must hold only attrs objects.
            File attrsFile = ((DataxferAttrs) m_dtAttrsList.get(index)).getRequestFile();
            if (null != attrsFile && attrsFile.equals(file)) {
                // this is the one!
                m_app.setCurrentTabIndex(index);
                found = true;
                break;
            }
        }
        // The window is brought forward whether or not a matching tab was found.
        requestTopWindow();
        return (found);
    }

    /**
     * Synchronized so that two callers cannot both see m_app as null and both attach. A second
     * attach throws IllegalArgumentException, even after dispose because dispose sets m_app to
     * null.
     */
    private synchronized void setApplication(DataxferApplication dataxferApplication) {
        if (m_app != null) {
            throw new IllegalArgumentException();
        }
        m_app = dataxferApplication;
    }

    public DataxferAttrs getDataxferAttrs(int index) {
        return (DataxferAttrs) m_dtAttrsList.get(index);
    }

 }
