package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

/**
 * This class provides the encapsulation for events which can occur during a data transfer.
 *
 */
@Copyright("Licensed Materials - Property of Acme Software Ltd.\n5733-XJ1\n(C) Copyright Acme Software Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.\n")
public class DataxferEvent
    implements AcsConstants
{
    /// DataxferExcelAction ///////////////////////////////////////////////////////////////////////////////////
    /// 
    /**
     * This enumeration defines all possible actions which can be requested by a spreadsheet interface 
     */
    @Copyright("Licensed Materials - Property of Acme Software Ltd.\n5733-XJ1\n(C) Copyright Acme Software Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.\n")
    public static enum DataxferExcelAction
    {
        /**
         * Default value.
         */
        ExcelUnspecified,
        /**
         * A new spreadsheet is started.
         */
        ExcelStart,
        /**
         * Exit the interface.
         */
        ExcelExit,
        /**
         * Disconnect from the spreadsheet interface.
         */
        ExcelDisconnect,
        /**
         * Request the name of the active workbook.
         */
        ExcelGetActiveWorkbookName,
        /**
         * Request the version of the spreadsheet interface.
         */
        ExcelGetVersion,
        /**
         * Request the active cell selection.
         */
        ExcelGetSelection,
    }
    /// DataxferEventType /////////////////////////////////////////////////////////////////////////////////////
    /// 
    /**
     * This enumeration defines all possible data transfer events that can occur while the Dataxfer class is processing spreadsheet requests 
     */
    @SuppressWarnings("rawtypes") 
    @Copyright("Licensed Materials - Property of Acme Software Ltd.\n5733-XJ1\n(C) Copyright Acme Software Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.\n")
    public static enum DataxferEventType
    {
        /**
         * A portion of a data transfer from the AS/400 to the PC has completed.
         */
        Download,
        /**
         * A portion of a data transfer from the PC to the AS/400 has completed.
         */
        Upload,
        /**
         * The spreadsheet interface has completed a scan for available spreadsheets.
         */
        Scan,
        /**
         * This object is providing a device interface.
         */
        Device,
        /**
         * This event has not been categorized / placed into a specific type.
         */
        Unknown
    }
    /// DataxferActionType ///////////////////////////////////////////////////////////////////////////////////////
    /// 
    /**
     * This enumeration defines all possible requests that can be received by the Dataxfer class via events.
     */
    @SuppressWarnings("rawtypes") 
    @Copyright("Licensed Materials - Property of Acme Software Ltd.\n5733-XJ1\n(C) Copyright Acme Software Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.\n")
    public static enum DataxferActionType
    {
        /**
         * Default value.
         */
        Unspecified,
        /**
         * Begin the data transfer.
         */
        Execute,
        /**
         * Cancel a running transfer.
         */
        Cancel,
        /**
         * Terminate the Dataxfer class.
         */
        Exit,
        /**
         * Return to the interactive mode.
         */
        Activate,
        /**
         * From the interactive mode, switch to the spreadsheet mode.
         */
        Deactivate,
    }
    
    /**
     * Stays -1 when a constructor without an id is used, so -1 marks an event created without a
     * caller-supplied identifier.
     */
    private int                      m_uniqueID = -1;
    /**
     * An event built from an excel action keeps Unspecified here, so every isAction* test returns
     * false for it.
     */
    private DataxferActionType       m_type = DataxferActionType.Unspecified;
    /**
     * An event built from an action type keeps ExcelUnspecified here, so every isExcelAction* test
     * returns false for it.
     */
    private DataxferExcelAction      m_excelAction = DataxferExcelAction.ExcelUnspecified;
    /**
     * Volatile so isActionComplete can read the flag without taking the monitor; the wait/notify
     * handshake itself still runs under synchronized.
     */
    private volatile boolean         m_isComplete = false;
    /**
     * Starts true, so an action that never reports failure is seen as successful.
     */
    private boolean                  m_isSuccess = true;
    private Object                   m_retVal = null;

    /**
     * This constructor is provided so that callers may create unique events to be sent to the Dataxfer class to request actions..
     * 
     * @param type a DataxferActionType value indicating the action to be processed
     * @param sourceID unique identifier for this event 
     */
    @SuppressWarnings("hiding") 
    public DataxferEvent(DataxferActionType type, int sourceID)
    {
        // The type is stored as given; a null type makes every isAction* test return false.
        m_type = type;
        m_uniqueID = sourceID;
    }
    
    /**
     * Constructor for DataxferEvent class.
     * 
     * @param type  event type
     */
    public DataxferEvent(DataxferActionType type)
    {
        m_type = type;
    }

    /**
     * This constructor is provided so that callers may create unique events to be sent to the Dataxfer class to request excel operations.
     * 
     * @param excelAction event action
     * @param uniqueID uniqueID for event
     */
    @SuppressWarnings("hiding") 
    public DataxferEvent(DataxferExcelAction excelAction,
                         int        uniqueID)
    {
        // Only the excel action is set, leaving the action type at Unspecified; one event carries
        // either an action or an excel action, never both from a constructor.
        m_excelAction = excelAction;
        m_uniqueID = uniqueID;
    }
    
    /**
     * Constructor for DataxferEvent class which sets an excel action.
     * 
     * @param excelAction  event action
     */
    public DataxferEvent(DataxferExcelAction excelAction)
    {
        m_excelAction = excelAction;
    }

    /**
     * Get the UniqueID associated with this event.
     * @return the UniqueID associated with this event
     */
    public int getUniqueID()
    {
        return m_uniqueID;
    }

    /**
     * Determine if this is a DataxferEvent object with an Action of Execute.
     * @return true if this is a DataxferEvent object with an Action of Execute, false otherwise
     */
    public boolean isActionExecute()
    {
        return ( m_type == DataxferActionType.Execute ) ? true : false;
    }
    
    /**
     * Determine if this is a DataxferEvent object with an Action of Cancel.
     * @return true if this is a DataxferEvent object with an Action of Cancel, false otherwise
     */
    public boolean isActionCancel()
    {
        return ( m_type == DataxferActionType.Cancel ) ? true : false;
    }
    
    /**
     * Determine if this is a DataxferEvent object with an Action of Exit.
     * @return true if this is a DataxferEvent object with an Action of Exit, false otherwise
     */
    public boolean isActionExit()
    {
        return ( m_type == DataxferActionType.Exit ) ? true : false;
    }

    /**
     * Determine if this is a DataxferEvent object with an Action of Activate.
     * @return true if this is a DataxferEvent object with an Action of Activate, false otherwise
     */
    public boolean isActionActivate()
    {
        return ( m_type == DataxferActionType.Activate ) ? true : false;
    }
    
    /**
     * Determine if this is a DataxferEvent object with an Action of Deactivate.
     * @return true if this is a DataxferEvent object with an Action of Deactivate, false otherwise
     */
    public boolean isActionDeactivate()
    {
        return ( m_type == DataxferActionType.Deactivate ) ? true : false;
    }

    /**
     * Determine if this is a DataxferEvent object with an excelAction of ExcelStart.
     * @return true if this is a DataxferEvent object with an excelAction of ExcelStart, false otherwise
     */
    public boolean isExcelActionStart()
    {
        return (m_excelAction == DataxferExcelAction.ExcelStart) ? true : false;
    }

    /**
     * Determine if this is a DataxferEvent object with an excelAction of ExcelGetActiveWorkbookName.
     * @return true if this is a DataxferEvent object with an excelAction of ExcelGetActiveWorkbookName, false otherwise
     */
    public boolean isExcelActionGetWorkbookName()
    {
        return (m_excelAction == DataxferExcelAction.ExcelGetActiveWorkbookName) ? true : false;
    }

    /**
     * Determine if this is a DataxferEvent object with an excelAction of ExcelGetVersion.
     * @return true if this is a DataxferEvent object with an excelAction of ExcelGetVersion, false otherwise
     */
    public boolean isExcelActionGetVersion()
    {
        return (m_excelAction == DataxferExcelAction.ExcelGetVersion) ? true : false;
    }

    /**
     * Determine if this is a DataxferEvent object with an excelAction of ExcelGetSelection.
     * @return true if this is a DataxferEvent object with an excelAction of ExcelGetSelection, false otherwise
     */
    public boolean isExcelActionGetSelection()
    {
        return (m_excelAction == DataxferExcelAction.ExcelGetSelection) ? true : false;
    }
    
    /**
     * Determine if this is a DataxferEvent object with an excelAction of ExcelExit.
     * @return true if this is a DataxferEvent object with an excelAction of ExcelExit, false otherwise
     */
    public boolean isExcelActionExit()
    {
        return (m_excelAction == DataxferExcelAction.ExcelExit) ? true : false;
    }

    /**
     * Determine if this is a DataxferEvent object with an excelAction of ExcelDisconnect.
     * @return true if this is a DataxferEvent object with an excelAction of ExcelDisconnect, false otherwise
     */
    public boolean isExcelActionDisconnect()
    {
        return (m_excelAction == DataxferExcelAction.ExcelDisconnect) ? true : false;
    }

    
    /**
     * Get the type associated with this event, currently always returns Unknown.
     * @return the type associated with this event
     */
    public DataxferEventType getEventType()
    {
        // Fixed value: m_type and m_excelAction play no part in the result.
        return DataxferEventType.Unknown;
    }

    /**
     * By calling this method, a caller will block until this object is set to complete via the setIsActionComplete method.
     * @throws InterruptedException 
     */
    public synchronized void waitForCompletion()
        throws InterruptedException
    {
        // Loop rather than a single wait so spurious wakeups, or a completion flag reset to false
        // before this thread runs, send the caller back to waiting.
        while (!m_isComplete)
            wait();
    }
    
    /**
     * Marks this object as completed, causes any thread previously blocked via a call to waitForCompletion to resume.
     * @param isComplete value to set m_isComplete to
     */
    public synchronized void setIsActionComplete(boolean isComplete)
    {
        // Passing false clears the flag without waking anyone, so a later waitForCompletion call
        // blocks again until true is set.
        m_isComplete = isComplete;
        // notifyAll rather than notify because several threads may be waiting on the same event.
        if (m_isComplete)
            notifyAll();
    }
    
    /**
     * Returns the value of m_isComplete.
     * @return m_isComplete
     */
    public boolean isActionComplete()
    {
        return m_isComplete;
    }
    
    /**
     * Sets the value of m_isSuccess
     * @param isSuccess value to set m_isSuccess to
     */
    public void setIsActionSuccess(boolean isSuccess)
    {
        // Not synchronized and not volatile; a waiter sees this value reliably only if it was set
        // before setIsActionComplete(true), which publishes it through the monitor.
        m_isSuccess = isSuccess;
    }

    /**
     * Returns the value of m_isSuccess
     * @return m_isSuccess
     */
    public boolean isActionSuccess()
    {
        return m_isSuccess;
    }
    
    /**
     * Sets the return value of the associated action.
     * @param retVal Object to set as return value
     */
    public void setReturnValue(Object retVal)
    {
        // Set the return value before marking the action complete, so a thread released from
        // waitForCompletion sees it.
        m_retVal = retVal;
    }
    
    /**
     * Gets the return value of the associated action.
     * @return return value
     */
    public Object getReturnValue()
    {
        return m_retVal;
    }
    
    @Override
    public String toString()
    {
        // The excel action is printed right after the class name, with no label.
        return getClass().getSimpleName() + ":" + this.m_excelAction + ",success=" + m_isSuccess + ",complete=" + m_isComplete + ",type=" + m_type + ",ret=" + m_retVal + ",id=" + m_uniqueID;
    }
}
