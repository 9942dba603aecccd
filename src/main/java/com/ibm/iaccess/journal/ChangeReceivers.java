/*
 * Drives a dialog that changes a journal's receiver settings. It reads the journal's current
 * attributes from the server, keeps them in bean fields that back the panel's elements, and turns
 * the user's choices into a CHGJRN command string. show() creates the UserTaskManager, registers
 * this object as its action, selection and completion listener, and calls load() before invoke()
 * displays the panel. buildCommand() reads element state straight from m_utm, so it works only
 * after show() has created the manager; both the command preview and save() rely on it.
 * createJrnRcv() searches for a free receiver name with a four-digit suffix, can create that
 * receiver, and stores the server messages in m_as400Messages, which save() passes on.
 */
package com.ibm.iaccess.journal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.ui.framework.Capabilities;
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

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the Journal Receivers Panel implementation. 
 * 
 **/
@Copyright("Licensed Materials - Property of IBM\n" 
        + "5733-XJ1\n" //$NON-NLS-1$
        + "(C) Copyright IBM Corp. 2012, 2017.\n" //$NON-NLS-1$
        + "All Rights Reserved.\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ChangeReceivers implements DataBean, TaskActionListener, TaskSelectionListener, TaskNotifyCompleteListener 
{
    /**
     * Panel name inside the resource bundle. It is used both to open the task manager and to set
     * that panel's caption.
     */
    private final static String RECEIVERS_PANEL_SWAP = "SwapReceivers"; //$NON-NLS-1$
    
    private final AS400 m_as400;
    private final String m_journalName; 
    private final String m_schema;  
    private final String m_dbName;  
    /**
     * Messages from the last CRTJRNRCV run by createJrnRcv. The field stays null until then, and
     * save() passes an empty array in its place while it is null.
     */
    private AS400Message[] m_as400Messages;
    /**
     * Schema name pairs. They are handed on to NewJournalReceiver and turned into the library
     * combo box choices in the constructor.
     */
    private final ArrayList<AcsPair<String, String>> m_schemaNames;

    /**
     * Created by show(). Every method that reads or sets panel elements, buildCommand included,
     * needs this to be non-null.
     */
    private UserTaskManager m_utm;
    /**
     * Optional callback that save() runs only after the command succeeds and the panel has been
     * disposed; when null, nothing extra happens.
     */
    private Runnable m_runOnOk = null;

    /**
     * 
     * @param as400 connection         
     * @param dbName of database (system, or user ASP, etc)   
     * @param schema name
     * @param journalName
     * @param schemaNames 
     */
    public ChangeReceivers(final AS400 as400, final String dbName, final String schema, final String journalName, 
            ArrayList<AcsPair<String, String>> schemaNames)
    {           
        m_as400 = as400;
        m_dbName = dbName; 
        m_schema = schema; 
        m_journalName = journalName;
        m_schemaNames = schemaNames; 
        // The library choices are built once here and kept in a final field. buildCommand later
        // maps the chosen display text back through this same array.
        m_vdCbLibthReceivers = JournalUtils.newValueDescriptorList(m_schemaNames);
    }    

    /**
     * 
     * @param runOnOk 
     */
    public void setRunOnOk(Runnable runOnOk)
    {
        // Replaces any earlier callback; pass null to run nothing after a successful save.
        m_runOnOk = runOnOk;
    }

    /**
     * Shows the Receivers Panel. 
     * 
     */
    public void show()
    {           
        try
        {
            // This object is the only DataBean given to the manager, so the get/set pairs at the
            // end of the class are what back the panel's elements.
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.receivers", null, RECEIVERS_PANEL_SWAP, new DataBean[] {this}, null, null, getClass().getClassLoader());   
            m_utm.addTaskActionListener(this);
            // This will cause the system to call selectionChanged() when the radio buttons are toggled
            m_utm.setNotifySelection("SwapRec-General.GpReceiver", true); //$NON-NLS-1$
            m_utm.addTaskSelectionListener (this, "SwapRec-General.GpReceiver"); //$NON-NLS-1$               
            // Completion events from the journal-limit check box go to taskCompleted(), which may
            // warn the user.
            m_utm.setNotifyComplete("SwapRec-Format.ChbSetJrnLimit", true); //$NON-NLS-1$
            m_utm.addTaskNotifyCompleteListener(this, "SwapRec-Format.ChbSetJrnLimit"); //$NON-NLS-1$              
            // Toggling between user-managed and system-managed goes to selectionChanged(), which
            // rebuilds the threshold list.
            m_utm.setNotifySelection("SwapRec-General.GpManaged", true); //$NON-NLS-1$
            m_utm.addTaskSelectionListener (this, "SwapRec-General.GpManaged"); //$NON-NLS-1$  
            // Fills the localized title pattern with the schema, the journal, and a
            // system/database label, in that order.
            String title = MessageFormat.format(JournalUtils.mri("CHANGE_RECEIVERS_TITLE"), new Object[] { m_schema, m_journalName, JournalUtils.getSystemAndDatabaseForTitle(m_as400, m_dbName) }); //$NON-NLS-1$
            m_utm.setCaptionText(RECEIVERS_PANEL_SWAP,title);
            
            // load() sets bean fields and element states from the server. refreshAllElements()
            // then pushes them to the controls before invoke() shows the panel.
            load();
            // The browse button is hidden, although actionPerformed and selectionChanged still
            // handle and toggle it.
            m_utm.setShown("SwapRec-General.BtnBrowseLTHR",false);
            m_utm.setShown("Help",false);
            m_utm.refreshAllElements();
            m_utm.invoke();
        }
        catch (Exception e)
        {
            // Any failure while building or showing the panel is only logged, and the caller gets
            // no exception.
            JournalUtils.logException("error invoking utm jo prop  ", e); //$NON-NLS-1$
        }
    }

    /**
     * ActionPerformed for Create new receiver button and the DSPCommand button
     *  
     */    
    public void actionPerformed(TaskActionEvent event)
    {       
        // The action command names the element that fired, so the checks below decide which button
        // was pressed.
        String b = event.getActionCommand();
        if (b.equals("DspCommand") ) //$NON-NLS-1$
        {
            try
            {
                // Shows the exact command save() would run. A threshold that is non-numeric or out
                // of range makes buildCommand throw, and that is reported below as an information
                // message.
                new ShowCommand(buildCommand(), m_as400, m_dbName,m_utm).show();
            }
            catch(IllegalUserDataException e)
            {                                
                AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm), 
                               new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("THRESHOLD_ERROR"))});

            }

        }
        if (b.equals("SwapRec-General.BtnNewRec") )
        {
            // Opens the new-receiver dialog. Only if it reports a created receiver does the panel
            // switch to specific-name mode and take on the dialog's name and library.
            NewJournalReceiver nr = new NewJournalReceiver(m_as400, m_schema, m_dbName, m_schemaNames,m_utm); //$NON-NLS-1$
            nr.show();

            if (nr.wasCreated() )
            {
                // Clearing the automatic-generation button and selecting the specific-name one
                // makes buildCommand take its JRNRCV(library/name) branch.
                m_utm.setSelected("SwapRec-General.RbAutGen", false);  //$NON-NLS-1$
                m_utm.setSelected("SwapRec-General.RbSpecName", true); //$NON-NLS-1$
                m_utm.setEnabled("SwapRec-General.RbSpecName", true); //$NON-NLS-1$
                m_utm.setEnabled("SwapRec-General.EbSpecName", true); //$NON-NLS-1$                      

                m_utm.setSelected("SwapRec-General.CbLibthReceivers", true); //$NON-NLS-1$
                m_utm.setEnabled("SwapRec-General.CbLibthReceivers", true); //$NON-NLS-1$

                m_utm.setValue("SwapRec-General.EbSpecName", nr.getEbReceiver()); //$NON-NLS-1$
                m_utm.setValue("SwapRec-General.CbLibthReceivers", nr.getCbLibrary()); //$NON-NLS-1$
                
                // storeElement copies the new values into the bean through setCbLibthReceivers and
                // setEbSpecName. This keeps m_sCbLibthReceivers, which buildCommand reads, in step
                // with what the panel shows.
                m_utm.storeElement("SwapRec-General.CbLibthReceivers"); //$NON-NLS-1$
                m_utm.storeElement("SwapRec-General.EbSpecName");            //$NON-NLS-1$               
                
                m_utm.refreshElement("SwapRec-General.CbLibthReceivers");  //$NON-NLS-1$
                m_utm.refreshElement("SwapRec-General.RbSpecName"); //$NON-NLS-1$
                m_utm.refreshElement("SwapRec-General.EbSpecName"); //$NON-NLS-1$


                // After the single-element refreshes, every element is refreshed again so that the
                // enabled states set above also appear.
                m_utm.refreshAllElements();  
                
            }


        }
        // Clears the library choice. With an empty library value, buildCommand writes the receiver
        // name without a library qualifier.
        if (b.equals("SwapRec-General.BtnBrowseLTHR"))
        {
            m_utm.setValue("SwapRec-General.CbLibthReceivers", "");
            m_utm.storeElement("SwapRec-General.CbLibthReceivers");  
            m_utm.refreshElement("SwapRec-General.CbLibthReceivers");  
        }

    }

    /**
     * Called when the set journal limit check box completes; warns if a journal 
     * object limit is already set. 
     */
    public void taskCompleted(TaskNotifyCompleteEvent event)
    {
        // The warning appears only when load() found an existing journal object limit and the box
        // is now checked; in every other case nothing is shown.
        if (isJrnObjLimitSet())
        {
            if(m_utm.isSelected("SwapRec-Format.ChbSetJrnLimit") )
            {
                AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm), 
                               new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, JournalUtils.mri("JOURNAL_OBJ_LIMIT_WARNING"))});
            }
        } 
       
    }

    /**
     * Manages the GUI when user selects user or system managed. 
     * 
     */
    public void selectionChanged(TaskSelectionEvent event)
    {   
        // The element name tells which radio group changed. For the receiver group, automatic
        // generation disables the library controls and enables the threshold element, and specific
        // name does the reverse.
        String b = event.getElementName();
        if (b.equals("SwapRec-General.GpReceiver") && m_utm.isSelected("SwapRec-General.RbAutGen")) //$NON-NLS-1$
        {
            m_utm.setEnabled("SwapRec-General.CbLibthReceivers", false); //$NON-NLS-1$
            m_utm.setEnabled("SwapRec-General.BtnBrowseLTHR", false); //$NON-NLS-1$
            m_utm.setEnabled("SwapRec-General.SpStorage1", true); //$NON-NLS-1$
            m_utm.refreshElement("SwapRec-General.SpStorage1"); //$NON-NLS-1$
        }
        else if (b.equals("SwapRec-General.GpReceiver") && m_utm.isSelected("SwapRec-General.RbSpecName")) //$NON-NLS-1$
        {

            m_utm.setEnabled("SwapRec-General.CbLibthReceivers", true); //$NON-NLS-1$
            m_utm.setEnabled("SwapRec-General.BtnBrowseLTHR", true); //$NON-NLS-1$
            m_utm.setEnabled("SwapRec-General.SpStorage1", false); //$NON-NLS-1$
            m_utm.refreshElement("SwapRec-General.SpStorage1"); //$NON-NLS-1$
        }

        // For the management group, system-managed empties the threshold list and user-managed
        // restores the single None entry. Each branch then refreshes the threshold element so the
        // new list appears.
        if (b.equals("SwapRec-General.GpManaged") && m_utm.isSelected("SwapRec-General.RbSystem")) //$NON-NLS-1$
        {
            setSpStorage1List(new ValueDescriptor[] {});
            m_utm.refreshElement("SwapRec-General.SpStorage1"); //$NON-NLS-1$            
        }
        else if (b.equals("SwapRec-General.GpManaged") && m_utm.isSelected("SwapRec-General.RbUser")) //$NON-NLS-1$
        {
            setSpStorage1ListDataItems(); 
            m_utm.refreshElement("SwapRec-General.SpStorage1"); //$NON-NLS-1$
        } 
    }

    /**
     * Load the dialog controls from the system
     * 
     **/
    public void load()
    {
        // Each load starts in automatic-generation mode. The check below disables the library
        // controls unless the specific-name button is still selected.
        m_utm.setSelected("SwapRec-General.RbAutGen", true); //$NON-NLS-1$

        if (!m_utm.isSelected("SwapRec-General.RbSpecName")) //$NON-NLS-1$
        {
            m_utm.setEnabled("SwapRec-General.CbLibthReceivers", false); //$NON-NLS-1$
            m_utm.setEnabled("SwapRec-General.BtnBrowseLTHR", false); //$NON-NLS-1$

        }
        // The combo and list choices are filled before the server values are read, so the values
        // set below match entries that already exist.
        setMinEntryDataItems();
        setFixedLengthDataItems();
        setRecMaxOptItems();
        m_sLaMinDel1 = JournalUtils.mri("MINUTES");  //$NON-NLS-1$
        m_sLaMinMan = JournalUtils.mri("MINUTES"); //$NON-NLS-1$
        // verifyChanges compares this field with the empty string, so it must be non-null before
        // the user can save.
        m_sEbSpecName = ""; //$NON-NLS-1$

        // Fetches the journal's attributes. The values read below are string flags, mostly "0" or
        // "1".
        ProgramCallDocument pcmlDoc = JournalUtils.callingjrn(m_as400, m_schema, m_journalName);        
        // User-managed is the default and is replaced only when the mro flag reads "1".
        m_utm.setSelected("SwapRec-General.RbUser", true); //$NON-NLS-1$    
        m_utm.setSelected("SwapRec-General.RbSystem", false); //$NON-NLS-1$  

        try
        {
            String sTemp;
            sTemp = (String) pcmlDoc.getValue("qjorji.receiver.mro"); //$NON-NLS-1$            
            // "0" means user-managed. Neither delay comes from the server here, so both spinners
            // default to 10.
            if(sTemp.equals("0")) //$NON-NLS-1$
            {
                m_utm.setSelected("SwapRec-General.RbUser", true); //$NON-NLS-1$
                m_utm.setSelected("SwapRec-General.RbSystem", false); //$NON-NLS-1$              
                m_dSpNumberMan = 10;
                m_dSpNumberDel = 10;
            }
            else if (sTemp.equals("1")) //$NON-NLS-1$
            {
                // "1" means system-managed. The manage delay comes from the server, and the delete
                // delay is read only when the dro flag is "1"; otherwise it defaults to 10 and the
                // delay box is cleared.
                m_utm.setSelected("SwapRec-General.RbSystem", true); //$NON-NLS-1$
                m_utm.setSelected("SwapRec-General.RbUser", false); //$NON-NLS-1$                

                m_dSpNumberMan = (Integer) pcmlDoc.getValue("qjorji.receiver.managereceiverdelay"); //$NON-NLS-1$                   

                sTemp = (String) pcmlDoc.getValue("qjorji.receiver.dro"); //$NON-NLS-1$
                if(sTemp.equals("0")) //$NON-NLS-1$
                {
                    m_dSpNumberDel = 10;
                    m_utm.setSelected("SwapRec-General.ChbDelDelay", false); //$NON-NLS-1$                
                }
                else if(sTemp.equals("1")) //$NON-NLS-1$
                {

                    m_utm.setSelected("SwapRec-General.ChbDelDelay", true); //$NON-NLS-1$
                    m_dSpNumberDel = (Integer)pcmlDoc.getValue("qjorji.receiver.deletereceiverdelay"); //$NON-NLS-1$
                }
            } 



            // Flag for minimal entry data on data areas: "0" clears the check box and "1" sets it.
            // Any other value leaves the box as it was.
            sTemp = (String) pcmlDoc.getValue("qjorji.receiver.mesd_dataareas"); //$NON-NLS-1$
            if(sTemp.equals("0")) //$NON-NLS-1$
            {
                m_utm.setSelected("SwapRec-Format.ChbMinEntryData", false); //$NON-NLS-1$

            }else if(sTemp.equals("1")) //$NON-NLS-1$
            {
                m_utm.setSelected("SwapRec-Format.ChbMinEntryData", true); //$NON-NLS-1$
            }


            // Flag for minimal entry data on files: "1" selects record level and "2" selects field
            // boundaries. The combo text is set to the localized label that buildCommand later
            // compares against.
            sTemp = (String) pcmlDoc.getValue("qjorji.receiver.mesd_files"); //$NON-NLS-1$
            if(sTemp.equals("0")) //$NON-NLS-1$
            {
                m_utm.setSelected("SwapRec-Format.ChbMinEntrDbf", false);                 //$NON-NLS-1$
            }
            else if(sTemp.equals("1")) //$NON-NLS-1$
            {                
                m_utm.setSelected("SwapRec-Format.ChbMinEntrDbf", true);                 //$NON-NLS-1$
                m_sCbMinEntDbf = JournalUtils.mri("RECORD_LEVEL");  //$NON-NLS-1$
            }
            else if(sTemp.equals("2")) //$NON-NLS-1$
            { 
                m_utm.setSelected("SwapRec-Format.ChbMinEntrDbf", true);                  //$NON-NLS-1$
                m_sCbMinEntDbf = JournalUtils.mri("FIELD_BOUNDARIES"); //$NON-NLS-1$

            }

            // Flag for removing internal entries: "0" clears the check box and "1" sets it.
            sTemp = (String)pcmlDoc.getValue("qjorji.receiver.rsormvintent"); //$NON-NLS-1$
            if(sTemp.equals("0")) //$NON-NLS-1$
            {                
                m_utm.setSelected("SwapRec-Format.ChbRemInt", false); //$NON-NLS-1$
            }
            else if(sTemp.equals("1")) //$NON-NLS-1$
            {              
                m_utm.setSelected("SwapRec-Format.ChbRemInt", true);                 //$NON-NLS-1$
            }

            // "0" means fixed-length data mode. Each fld* flag equal to "1" adds a descriptor
            // whose key matches setFixedLengthDataItems. For example, fldjob "1" and fldusr "1"
            // give the selection [Jobname, Username].
            sTemp = (String)pcmlDoc.getValue("qjorji.receiver.rsominfixlen"); //$NON-NLS-1$
            if(sTemp.equals("0"))             //$NON-NLS-1$
            {

                m_utm.setSelected("SwapRec-Format.RbMinFix", false);  //$NON-NLS-1$
                m_utm.setSelected("SwapRec-Format.RbFixLenData", true);  //$NON-NLS-1$

                List fixLenDataList = new ArrayList();
                sTemp = (String)pcmlDoc.getValue("qjorji.receiver.fldjob"); //$NON-NLS-1$
                if (sTemp.equals("1")) { //$NON-NLS-1$

                    fixLenDataList.add(new ValueDescriptor("Jobname", JournalUtils.mri("JOB_NAME"))); //$NON-NLS-1$  //$NON-NLS-2$//$NON-NLS-3$
                }

                sTemp = (String)pcmlDoc.getValue("qjorji.receiver.fldusr"); //$NON-NLS-1$
                if (sTemp.equals("1")) { //$NON-NLS-1$

                    fixLenDataList.add(new ValueDescriptor("Username", JournalUtils.mri("USER_NAME"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }

                sTemp = (String)pcmlDoc.getValue("qjorji.receiver.fldpgm"); //$NON-NLS-1$
                if (sTemp.equals("1")) { //$NON-NLS-1$

                    fixLenDataList.add(new ValueDescriptor("Programname", JournalUtils.mri("PROGRAM_NAME"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }

                sTemp = (String)pcmlDoc.getValue("qjorji.receiver.fldpgmlib"); //$NON-NLS-1$
                if (sTemp.equals("1")) { //$NON-NLS-1$

                    fixLenDataList.add(new ValueDescriptor("Programlibraryname", JournalUtils.mri("NewJoAdv-ForOpt.Programlibraryname.VALUE"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }

                sTemp = (String)pcmlDoc.getValue("qjorji.receiver.fldsysseq"); //$NON-NLS-1$
                if (sTemp.equals("1")) { //$NON-NLS-1$

                    fixLenDataList.add(new ValueDescriptor("Resetsequencenumber", JournalUtils.mri("SYSTEM_SEQ_NUMBER"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }

                sTemp = (String)pcmlDoc.getValue("qjorji.receiver.fldrmtadr"); //$NON-NLS-1$
                if (sTemp.equals("1")) { //$NON-NLS-1$

                    fixLenDataList.add(new ValueDescriptor("Remoteaddress", JournalUtils.mri("REMOTE_ADDRESS"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }

                sTemp = (String)pcmlDoc.getValue("qjorji.receiver.fldthd"); //$NON-NLS-1$
                if (sTemp.equals("1")) { //$NON-NLS-1$

                    fixLenDataList.add(new ValueDescriptor("Threadidentifier", JournalUtils.mri("THREAD_ID"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }

                sTemp = (String)pcmlDoc.getValue("qjorji.receiver.fldluw"); //$NON-NLS-1$
                if (sTemp.equals("1")) { //$NON-NLS-1$

                    fixLenDataList.add(new ValueDescriptor("Logicalunitofwork", JournalUtils.mri("LOGICAL_UNIT_OF_WORK"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }

                sTemp = (String)pcmlDoc.getValue("qjorji.receiver.fldluw"); //$NON-NLS-1$
                if (sTemp.equals("1")) { //$NON-NLS-1$

                    fixLenDataList.add(new ValueDescriptor("Logicalunitofwork", JournalUtils.mri("LOGICAL_UNIT_OF_WORK"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }

                sTemp = (String)pcmlDoc.getValue("qjorji.receiver.fldxid"); //$NON-NLS-1$
                if (sTemp.equals("1")) { //$NON-NLS-1$

                    fixLenDataList.add(new ValueDescriptor("Transactionidentifier", JournalUtils.mri("TRANSACTION_ID"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }

                // When no flag is "1", the selection is left as it was, which is null on the first
                // load.
                if( fixLenDataList.size() > 0 )
                {
                    m_vdLbFixLenDataSelection = new ValueDescriptor[ fixLenDataList.size() ];
                    fixLenDataList.toArray( m_vdLbFixLenDataSelection );
                }
            }
            else if(sTemp.equals("1")) //$NON-NLS-1$
            {

                m_utm.setSelected("SwapRec-Format.RbMinFix", true);                 //$NON-NLS-1$
                m_utm.setSelected("SwapRec-Format.RbFixLenData", false);                 //$NON-NLS-1$

            }            

            // The three max-option flags are checked in order and the first "1" wins. For example,
            // if flags 1 and 2 are both "1", OPTION1 is chosen; if none is "1", NONE is chosen.
            if(((String)pcmlDoc.getValue("qjorji.receiver.rsomaxopt1")).equals("1")){ //$NON-NLS-1$
                m_sCbRcvMaxOpt = JournalUtils.mri("OPTION1");  //$NON-NLS-1$

            }
            else if (((String)pcmlDoc.getValue("qjorji.receiver.rsomaxopt2")).equals("1")){ //$NON-NLS-1$

                m_sCbRcvMaxOpt = JournalUtils.mri("OPTION2");  //$NON-NLS-1$

            }
            else if(((String)pcmlDoc.getValue("qjorji.receiver.rsomaxopt3")).equals("1")) { //$NON-NLS-1$


                m_sCbRcvMaxOpt = JournalUtils.mri("OPTION3");  //$NON-NLS-1$

            }
            else
            { 
                m_sCbRcvMaxOpt =JournalUtils.mri("NONE");  //$NON-NLS-1$
            }

            // An existing object limit disables the check box and shows it as checked. It also
            // sets isJrnObjLimitSet, which taskCompleted() reads.
            if(((String)pcmlDoc.getValue("qjorji.receiver.jolimit")).equals("1")){ //$NON-NLS-1$
                m_utm.setEnabled("SwapRec-Format.ChbSetJrnLimit", false); //$NON-NLS-1$
                m_bChbSetJrnLimit = true;
                isJrnObjLimitSet = true;
            }
            else
            {
                m_bChbSetJrnLimit = false;
                isJrnObjLimitSet = false;
            }
            
            // The attached receiver's name and library are used to look up its storage threshold.
            String sJrnRcvName = (String)pcmlDoc.getValue("qjorji.receiver.ajrcvname"); //$NON-NLS-1$
            String sJrnRcvLibName = (String)pcmlDoc.getValue("qjorji.receiver.ajrcvlibraryname"); //$NON-NLS-1$
             
            ProgramCallDocument pcmlDoc2 = JournalUtils.callingjrnrcv(m_as400, sJrnRcvLibName, sJrnRcvName); 
            // If the receiver lookup returns null, m_sSpStorage1 keeps whatever value it already
            // had.
            if (pcmlDoc2!= null )
            {
                // The threshold is read as an int and stored as text for the storage element.
                m_sSpStorage1 = String.valueOf(pcmlDoc2.getIntValue("qjorjri.receiver.threshold")); //$NON-NLS-1$
            }

        }
        catch (PcmlException e)
        {
            // A PCML error is only logged. Values set before the failing read remain, and the
            // steps below still run.
            AcsLogUtil.logSevere(e);

        }
        // The threshold list follows the management radio: not user-managed gives an empty list,
        // and user-managed gives the single None entry.
        if(!m_utm.isSelected("SwapRec-General.RbUser")) //$NON-NLS-1$
        {
            setSpStorage1List(new ValueDescriptor[] {});            
        }
        else
        { 
            setSpStorage1ListDataItems();
        }


        m_utm.refreshAllElements();

    }

    /**
     * @see com.ibm.ui.framework.DataBean#save()
     */
    public void save()   
    {
        String cmd;
        try 
        {
            // The same command the preview shows. Range and parse checks on the threshold happen
            // inside buildCommand.
            cmd = new String(buildCommand());

        }
        catch(IllegalUserDataException e)
        {           
            AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm), 
                           new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, JournalUtils.mri("THRESHOLD_ERROR"))});

            // Returns without running anything, so a bad threshold never reaches the server.
            return;
        }
        
        // Close this panel only if the command was run successfully
        if (JournalUtils.cmdcalljrn(m_as400, cmd, true, JournalUtils.getSwingContainer(m_utm), (m_as400Messages==null)?new AS400Message[0]:m_as400Messages))
        {
            // Runs only when cmdcalljrn reports success. On failure, save throws
            // IllegalUserDataException so the caller sees the save as failed.
            m_utm.dispose();

            if(m_runOnOk != null)
                m_runOnOk.run();
        }
        else
            throw new IllegalUserDataException();
    }

    /**
     * @see com.ibm.ui.framework.DataBean#verifyChanges()
     */
    public void verifyChanges() throws IllegalUserDataException
    {
        //Validate
        if (m_utm.isSelected("SwapRec-General.RbSpecName") && m_sEbSpecName.equals("")) //$NON-NLS-1$    
        {
            // Specific-name mode with an empty name is rejected, and the name field is marked as
            // the failing element.
            IllegalUserDataException ex = new IllegalUserDataException();
            ex.setFailingElement("SwapRec-General.EbSpecName"); //$NON-NLS-1$
            throw ex;
        }        
    }

    /**
     * @see com.ibm.ui.framework.DataBean#getCapabilities()
     */
    public Capabilities getCapabilities()
    {
        // No capabilities are supplied for this bean.
        return null;
    }

    /**
     * Reports the object-limit flag from the last load(); it is false before any load.
     */
    public boolean isJrnObjLimitSet()
    {
        return isJrnObjLimitSet;	
    }

    /**
     * Four fixed choices. Their display text is the same mri text that load() writes into
     * m_sCbRcvMaxOpt and that buildCommand compares to pick *MAXOPT1, *MAXOPT2 or *MAXOPT3.
     */
    private void setRecMaxOptItems()
    {
        m_vdCbRcvMaxOpt = new ValueDescriptor[ 4 ];
        m_vdCbRcvMaxOpt[ 0 ] = new ValueDescriptor("Option1", JournalUtils.mri("OPTION1"));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        m_vdCbRcvMaxOpt[ 1 ] = new ValueDescriptor("Option2", JournalUtils.mri("OPTION2"));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        m_vdCbRcvMaxOpt[ 2 ] = new ValueDescriptor("Option3", JournalUtils.mri("OPTION3"));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        m_vdCbRcvMaxOpt[ 3 ] = new ValueDescriptor("None", JournalUtils.mri("NONE"));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }


    /**
     * Two choices whose display text matches the values load() sets for mesd_files "1" and "2".
     */
    private void setMinEntryDataItems()
    {          
        m_vdCbMinEntDbf = new ValueDescriptor[ 2 ];
        m_vdCbMinEntDbf[ 0 ] = new ValueDescriptor("Record level", JournalUtils.mri("RECORD_LEVEL"));    //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        m_vdCbMinEntDbf[ 1 ] = new ValueDescriptor("Field level", JournalUtils.mri("FIELD_BOUNDARIES"));  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
    }

    /**
     * Nine choices. Their keys are the names buildCommand matches from getSelectedElementNames to
     * write *JOB, *USR and the other keywords.
     */
    private void setFixedLengthDataItems()
    {
        m_vdLbFixLenData = new ValueDescriptor[ 9 ];
        m_vdLbFixLenData[ 0 ] = new ValueDescriptor("Jobname", JournalUtils.mri("JOB_NAME"));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        m_vdLbFixLenData[ 1 ] = new ValueDescriptor("Username", JournalUtils.mri("USER_NAME")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        m_vdLbFixLenData[ 2 ] = new ValueDescriptor("Programname", JournalUtils.mri("PROGRAM_NAME")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        m_vdLbFixLenData[ 3 ] = new ValueDescriptor("Programlibraryname", JournalUtils.mri("NewJoAdv-ForOpt.Programlibraryname.VALUE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        m_vdLbFixLenData[ 4 ] = new ValueDescriptor("Resetsequencenumber", JournalUtils.mri("SYSTEM_SEQ_NUMBER")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        m_vdLbFixLenData[ 5 ] = new ValueDescriptor("Remoteaddress", JournalUtils.mri("REMOTE_ADDRESS")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        m_vdLbFixLenData[ 6 ] = new ValueDescriptor("Threadidentifier", JournalUtils.mri("THREAD_ID")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        m_vdLbFixLenData[ 7 ] = new ValueDescriptor("Logicalunitofwork", JournalUtils.mri("LOGICAL_UNIT_OF_WORK")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        m_vdLbFixLenData[ 8 ] = new ValueDescriptor("Transactionidentifier", JournalUtils.mri("TRANSACTION_ID")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * Sets the threshold (spStorage1) list to contain only the "None" entry. 
     */        
    public void setSpStorage1ListDataItems()
    {
      // Its display text equals mri("NONE"), which buildCommand treats as THRESHOLD(*NONE) when it
      // reads the storage element.
      m_vdSpStorage1 = new ValueDescriptor[] {new ValueDescriptor("None1", JournalUtils.mri("NONE")) }; //$NON-NLS-1$ //$NON-NLS-2$
    }


    /**
     * Build the command to alter the properties of the journal. 
     * @returns a string representation of the command 
     * @throws IllegalUserDataException 
     */
    private String buildCommand() throws IllegalUserDataException
    { 
        // Every part of the command is appended with a trailing space. For schema LIB1 and journal
        // JRN1 the command starts as "CHGJRN JRN(LIB1/JRN1) ".
        String command="CHGJRN JRN("+ m_schema+ "/" + m_journalName + ") "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // -1 means no threshold was chosen, which gives THRESHOLD(*NONE).
        int iSpStorage1 = -1;

        //Journal receiver 
        if(m_utm.isSelected("SwapRec-General.RbAutGen")) //$NON-NLS-1$
        {
            command = command + "JRNRCV(*GEN) "; // It will generate the name for you //$NON-NLS-1$
            try
            {
                // A value other than the None text must parse as an int from 100000 to 1000000000
                // inclusive. For example, "200000" gives THRESHOLD(200000), while "50000" or "abc"
                // ends in IllegalUserDataException.
                if(!m_utm.getValue("SwapRec-General.SpStorage1").equals(JournalUtils.mri("NONE"))) //$NON-NLS-1$
                {                
                    iSpStorage1 = Integer.parseInt(m_utm.getValue("SwapRec-General.SpStorage1"));     //$NON-NLS-1$              
                    if (iSpStorage1 < 100000 || iSpStorage1 > 1000000000)//Valid value of threshold
                        throw new IllegalUserDataException();
                }                
            } 
            catch (NumberFormatException nfe)
            {                
                throw new IllegalUserDataException();
            }

            if(iSpStorage1 == -1) //For the Auto generate .. accept specific threshold or none. 
            {
                command = command + "THRESHOLD(*NONE) "; //$NON-NLS-1$
            }
            else 
            {
                command = command + "THRESHOLD(" + iSpStorage1 + ") "; //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        else if(m_utm.isSelected("SwapRec-General.RbSpecName")) //$NON-NLS-1$
        {
            // An empty library gives JRNRCV(NAME) with the name in upper case. Otherwise the
            // library display text from the bean is mapped through m_vdCbLibthReceivers to its
            // system name first. If neither receiver radio is selected, no JRNRCV part is written.
            if (m_utm.getValue("SwapRec-General.CbLibthReceivers").equals("")) //$NON-NLS-1$
            {                
                command = command + "JRNRCV(" + m_utm.getValue("SwapRec-General.EbSpecName").toUpperCase() + ") "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            else
            {                
                command = command + "JRNRCV(" + JournalUtils.getSystemSchemaName(m_vdCbLibthReceivers, m_sCbLibthReceivers) + "/" + m_utm.getValue("SwapRec-General.EbSpecName").toUpperCase() + ") "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            }
        }

        //Now for the your choice for attaching journal receivers .. 
        if(m_utm.isSelected("SwapRec-General.RbSystem")) //$NON-NLS-1$
        {            
            // system manages. 
            command = command + "MNGRCV(*SYSTEM) "; //$NON-NLS-1$

            // The spinner text is parsed as a double and truncated. For example, "10.0" gives
            // MNGRCVDLY(10).
            command = command + "MNGRCVDLY(" + new Double(m_utm.getValue("SwapRec-General.SpNumberMan")).intValue() + ") "; //$NON-NLS-1$ //$NON-NLS-2$

            //system manages delay
            if( m_utm.isSelected("SwapRec-General.ChbDelDelay"))  //$NON-NLS-1$
            {
                // DLTRCVDLY is written only together with DLTRCV(*YES). When the delay box is
                // clear, only DLTRCV(*NO) is written.
                command = command + "DLTRCV(*YES) ";  
                command = command + "DLTRCVDLY(" + new Double(m_utm.getValue("SwapRec-General.SpNumberDel")).intValue() + ") ";  //$NON-NLS-1$ //$NON-NLS-2$
            }
            else
            {

                command = command + "DLTRCV(*NO) "; //$NON-NLS-1$                
            }
        }

        else //user manages 
        {  
            // Any state other than system-managed, including when neither button is selected,
            // writes MNGRCV(*USER).
            command = command + "MNGRCV(*USER) ";             //$NON-NLS-1$
        }

        //Now on to the check boxes. 
        if( m_utm.isSelected("SwapRec-Format.ChbMinEntryData") || m_utm.isSelected("SwapRec-Format.ChbMinEntrDbf") ) //$NON-NLS-1$
        {             
            // The data-area value comes first and the file level closes the list. For example,
            // both boxes checked with record level gives "MINENTDTA(*DTAARA *FILE) ", and only the
            // data-area box gives "MINENTDTA(*DTAARA ) ".
            command = command + "MINENTDTA("; //$NON-NLS-1$
            if(m_utm.isSelected("SwapRec-Format.ChbMinEntryData") ) //$NON-NLS-1$
            {
                command = command + "*DTAARA "; //$NON-NLS-1$
            }

            if( m_utm.isSelected("SwapRec-Format.ChbMinEntrDbf") ) //$NON-NLS-1$
            {                  
                if( m_utm.getValue("SwapRec-Format.CbMinEntDbf").equals(JournalUtils.mri("RECORD_LEVEL") ))  //$NON-NLS-1$
                    command = command + "*FILE) ";  //$NON-NLS-1$


                if( m_utm.getValue("SwapRec-Format.CbMinEntDbf").equals(JournalUtils.mri("FIELD_BOUNDARIES") ))  //$NON-NLS-1$
                    command = command + "*FLDBDY) ";  //$NON-NLS-1$

            }
            else
                command = command + ") ";  //$NON-NLS-1$
        }

        // With remove-intent or minimum-fixed-length selected, and a max option that differs from
        // the ROW_DELIMITER_NONE text, those values come before the max option. For example,
        // remove-intent with Option2 gives "RCVSIZOPT(*RMVINTENT *MAXOPT2) ".
        if( m_utm.isSelected("SwapRec-Format.ChbRemInt") || m_utm.isSelected("SwapRec-Format.RbMinFix")  ) //$NON-NLS-1$
        {                    
            if(!(m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("ROW_DELIMITER_NONE"))))  //$NON-NLS-1$
            {
                command = command + "RCVSIZOPT("; //$NON-NLS-1$

                if(m_utm.isSelected("SwapRec-Format.ChbRemInt") ) //$NON-NLS-1$
                {
                    command = command + "*RMVINTENT "; //$NON-NLS-1$
                }                       
                if(m_utm.isSelected("SwapRec-Format.RbMinFix")) //$NON-NLS-1$
                {
                    command = command + "*MINFIXLEN ";  //$NON-NLS-1$
                }             
                if(m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("OPTION1") ))  //$NON-NLS-1$
                    command = command + "*MAXOPT1) ";  //$NON-NLS-1$
                else if (m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("OPTION2") ))  //$NON-NLS-1$
                    command = command + "*MAXOPT2) ";  //$NON-NLS-1$
                else if (m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("OPTION3") ))  //$NON-NLS-1$
                    command = command + "*MAXOPT3) ";  //$NON-NLS-1$
                else if (m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("ROW_DELIMITER_NONE") ))  //$NON-NLS-1$
                    command = command + "*NONE) ";  //$NON-NLS-1$
            }
            else
            {
                // When the max option equals the ROW_DELIMITER_NONE text, only that option is
                // written in the parentheses.
                command = command + "RCVSIZOPT("; //$NON-NLS-1$
                if(m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("OPTION1") ))  //$NON-NLS-1$
                    command = command + "*MAXOPT1) ";  //$NON-NLS-1$
                else if (m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("OPTION2") ))  //$NON-NLS-1$
                    command = command + "*MAXOPT2) ";  //$NON-NLS-1$
                else if (m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("OPTION3") ))  //$NON-NLS-1$
                    command = command + "*MAXOPT3) ";  //$NON-NLS-1$
                else
                    if (m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("ROW_DELIMITER_NONE") ))  //$NON-NLS-1$
                        command = command + "*NONE) ";  //$NON-NLS-1$
            }
        }
        else
        {

            // With neither box selected, RCVSIZOPT holds only the max option keyword.
            command = command + "RCVSIZOPT("; //$NON-NLS-1$

            if(m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("OPTION1") ))  //$NON-NLS-1$
                command = command + "*MAXOPT1) ";  //$NON-NLS-1$
            else if (m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("OPTION2") ))  //$NON-NLS-1$
                command = command + "*MAXOPT2) ";  //$NON-NLS-1$
            else if (m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("OPTION3") ))  //$NON-NLS-1$
                command = command + "*MAXOPT3) ";  //$NON-NLS-1$
            else 
                if (m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("ROW_DELIMITER_NONE") ))  //$NON-NLS-1$
                    command = command + "*NONE) ";  //$NON-NLS-1$
        }    

        // Each selected list key adds its keyword in selection order. For example, Jobname then
        // Username gives "FIXLENDTA(*JOB *USR ) ", an empty selection gives "FIXLENDTA() ", and
        // keys not listed add nothing.
        if(m_utm.isSelected("SwapRec-Format.RbFixLenData") ) //$NON-NLS-1$
        {
            command = command + "FIXLENDTA("; //$NON-NLS-1$

            for (int i = 0; i  < m_utm.getSelectedElementNames("SwapRec-Format.LbFixLenData").length;i++)      //$NON-NLS-1$
            {
                if((m_utm.getSelectedElementNames("SwapRec-Format.LbFixLenData")[i]).equals("Jobname")) //$NON-NLS-1$
                {
                    command = command + "*JOB "; //$NON-NLS-1$
                }
                else if((m_utm.getSelectedElementNames("SwapRec-Format.LbFixLenData")[i]).equals("Username")) //$NON-NLS-1$
                {
                    command = command + "*USR "; //$NON-NLS-1$
                }
                else if((m_utm.getSelectedElementNames("SwapRec-Format.LbFixLenData")[i]).equals("Programname")) //$NON-NLS-1$
                {
                    command = command + "*PGM ";  //$NON-NLS-1$
                }
                else if((m_utm.getSelectedElementNames("SwapRec-Format.LbFixLenData")[i]).equals("Programlibraryname")) //$NON-NLS-1$
                {
                    command = command + "*PGMLIB "; //$NON-NLS-1$
                }
                else if((m_utm.getSelectedElementNames("SwapRec-Format.LbFixLenData")[i]).equals("Resetsequencenumber")) //$NON-NLS-1$
                {
                    command = command + "*SYSSEQ "; //$NON-NLS-1$
                }
                else if((m_utm.getSelectedElementNames("SwapRec-Format.LbFixLenData")[i]).equals("Remoteaddress")) //$NON-NLS-1$
                {
                    command = command + "*RMTADR "; //$NON-NLS-1$
                }
                else if((m_utm.getSelectedElementNames("SwapRec-Format.LbFixLenData")[i]).equals("Threadidentifier")) //$NON-NLS-1$
                {
                    command = command + "*THD "; //$NON-NLS-1$
                }
                else if((m_utm.getSelectedElementNames("SwapRec-Format.LbFixLenData")[i]).equals("Logicalunitofwork")) //$NON-NLS-1$
                {
                    command = command + "*LUW "; //$NON-NLS-1$
                }
                else if((m_utm.getSelectedElementNames("SwapRec-Format.LbFixLenData")[i]).equals("Transactionidentifier")) //$NON-NLS-1$
                {
                    command = command + "*XID "; //$NON-NLS-1$
                }
            }
            command = command + ") "; //$NON-NLS-1$
        }

        // JRNOBJLMT(*MAX10M) is added only when the limit box is checked and the max option
        // differs from the ROW_DELIMITER_NONE text.
        if(!(m_utm.getValue("SwapRec-Format.CbRcvMaxOpt").equals(JournalUtils.mri("ROW_DELIMITER_NONE") )))  //$NON-NLS-1$
        {
            if (m_utm.isSelected("SwapRec-Format.ChbSetJrnLimit") ) //$NON-NLS-1$
            {
                command = command + "JRNOBJLMT(*MAX10M) ";    //$NON-NLS-1$
            }
        }
        else
        {
            command = command + ""; //$NON-NLS-1$
        }

        // SEQOPT(*RESET) is added only when the reset-sequence box is checked.
        if (m_utm.isSelected("SwapRec-General.ChkRstSqNum") ) //$NON-NLS-1$
        {
            command = command + "SEQOPT(*RESET) "; //$NON-NLS-1$
        }

        // The returned command ends with a trailing space.
        return command;

    }

    /**
     * @param journalPartName prefix for the receiver name
     * @param libraryName library of the receiver
     * @param createRec 1 to also create the receiver
     */
    public String createJrnRcv(String journalPartName, String libraryName, int createRec) //Returns an empty string if a receiver can not be created. 
    { 

        // Stays empty when no free name is found, so an empty result means no receiver name is
        // available.
        String journalReceiverName = ""; //$NON-NLS-1$
        String returning = ""; //$NON-NLS-1$
        String cmd;       


        // The prefix is cut to at most five characters. For example, "JOURNAL" becomes "JOURN" and
        // "AB" stays "AB", which leaves room for the four-digit suffix.
        if( journalPartName.length() >= 5) // if i have 5 or more characters. 
            journalReceiverName = journalPartName.substring(0,5); 
        else
            journalReceiverName = journalPartName.substring(0, journalPartName.length());

        //Need to check to make sure it does not exists. 
        
        
        for(int i =0; i < 10000; i++)
        {            

            // checkObj returning false means no *JRNRCV by that name exists, so the name is free.
            // Single digits get three zeros of padding; for example, i = 7 gives JOURN0007.
            if (i <= 9) //SINGLE DIGIT 
            {
                if(!JournalUtils.checkObj(m_as400, (libraryName + "/"+ journalReceiverName + "000" + i), "*JRNRCV", JournalUtils.getSwingContainer(m_utm), false))   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                {
                    // cmd is the full CRTJRNRCV call, while the returned value is only the
                    // JRNRCV(library/name) fragment with a leading space.
                    cmd = " CRTJRNRCV JRNRCV(" + libraryName + "/" + journalReceiverName + "000" + i +") "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    returning = " JRNRCV("+ libraryName + "/" + journalReceiverName + "000" + i +") ";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                    // Only createRec == 1 actually creates the receiver. Its messages are kept in
                    // m_as400Messages for save() to pass to cmdcalljrn.
                    if(createRec == 1)
                        m_as400Messages =JournalUtils.cmdcallrcv(m_as400, cmd);
                    return returning;    
                }
            }
            else if ( i > 9 && i < 99 )//two digits
            {
                // Two-digit values get two zeros of padding; for example, 42 gives JOURN0042.
                if(!JournalUtils.checkObj(m_as400, (libraryName + "/"+ journalReceiverName + "00" + i), "*JRNRCV", JournalUtils.getSwingContainer(m_utm), false)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                {
                    cmd = " CRTJRNRCV JRNRCV(" + libraryName + "/" + journalReceiverName + "00" + i +") "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    returning = " JRNRCV("+ libraryName + "/" + journalReceiverName + "00" + i +") ";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                    if(createRec == 1)
                        m_as400Messages =JournalUtils.cmdcallrcv(m_as400, cmd);
                     return returning;    

                }
                
            }

            else if ( i > 99 && i < 999 )//three digits
            {
                // Three-digit values get one zero of padding; for example, 123 gives JOURN0123.
                if(!JournalUtils.checkObj(m_as400, (libraryName + "/"+ journalReceiverName + "0" + i), "*JRNRCV", JournalUtils.getSwingContainer(m_utm), false)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                {
                    cmd = " CRTJRNRCV JRNRCV(" + libraryName + "/" + journalReceiverName + "0" + i +") ";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    returning = " JRNRCV("+ libraryName + "/" + journalReceiverName + "0" + i +") ";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                    if(createRec == 1)
                        m_as400Messages = JournalUtils.cmdcallrcv(m_as400, cmd);
                    return returning;    

                }
            }
            else if ( i > 999 && i < 9999 )// four digits
            {
                // Four-digit values are used without padding; for example, 1234 gives JOURN1234.
                if(!JournalUtils.checkObj(m_as400, (libraryName + "/"+ journalReceiverName + i), "*JRNRCV", JournalUtils.getSwingContainer(m_utm), false)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                {
                    cmd = " CRTJRNRCV JRNRCV(" + libraryName + "/" + journalReceiverName + i +") ";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    returning = " JRNRCV("+ libraryName + "/" + journalReceiverName + i +") ";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                    if(createRec == 1)
                        m_as400Messages = JournalUtils.cmdcallrcv(m_as400, cmd);
                    return returning;    

                }    
            }   
        }
        
        // Reached only when no candidate was free, and it returns the empty string.
        return returning;
        
    }


    // Panel data items.
    private String  m_sCbMinEntDbf;
    /**
     * Fields that back the panel elements, each named after its element. For example,
     * SwapRec-Format.CbMinEntDbf uses m_sCbMinEntDbf for its value and m_vdCbMinEntDbf for its
     * choices.
     */
    private ValueDescriptor[] m_vdCbMinEntDbf;

    /**
     * Stays null until load() finds at least one fixed-length flag set or the panel stores a
     * selection.
     */
    private ValueDescriptor[] m_vdLbFixLenDataSelection;
    private ValueDescriptor[] m_vdLbFixLenData;
    private String  m_sCbRcvMaxOpt;
    private ValueDescriptor[] m_vdCbRcvMaxOpt;

    /**
     * Set from the jolimit flag in load() and afterwards by the panel. buildCommand reads the
     * check box from m_utm rather than from this field.
     */
    private boolean m_bChbSetJrnLimit;

    /**
     * load() sets it to "", and setEbSpecName updates it. verifyChanges needs it to be non-null.
     */
    private String  m_sEbSpecName;

    private String  m_sCbLibthReceivers;
    private final ValueDescriptor[] m_vdCbLibthReceivers; 
    /**
     * load() replaces this with 10 or with the server's manage delay.
     */
    private double m_dSpNumberMan; //Default is 0
    private String  m_sLaMinMan;
    private double m_dSpNumberDel; //Default is 0
    private String  m_sLaMinDel1;
    private boolean m_bChkRstSqNum;
    /**
     * Set only by load() from the jolimit flag and read by taskCompleted() through
     * isJrnObjLimitSet().
     */
    private boolean isJrnObjLimitSet = false;
    /**
     * Threshold text from the attached receiver. It is unset when that lookup returns null.
     */
    private String  m_sSpStorage1;
    /**
     * Either empty (system-managed) or the single None entry (user-managed), as chosen by load()
     * and selectionChanged().
     */
    private ValueDescriptor[] m_vdSpStorage1;

    // Methods to store data.
    public void setCbMinEntDbf( String data )  throws IllegalUserDataException     
    { 
        // The setters store what they are given without checks, even though they declare
        // IllegalUserDataException.
        m_sCbMinEntDbf  = data; 
    }

    public String getCbMinEntDbf()
    { 
        return m_sCbMinEntDbf; 
    }

    public ValueDescriptor[] getCbMinEntDbfList() 
    { 
        return  m_vdCbMinEntDbf; 
    }

    /**
     * Replaces the nine choices built by setFixedLengthDataItems.
     */
    public void setLbFixLenDataList( ValueDescriptor[] list ) throws IllegalUserDataException { m_vdLbFixLenData = list; }

    public ValueDescriptor[] getLbFixLenDataList() { return m_vdLbFixLenData; }


    /**
     * The selection stored here is what getLbFixLenDataSelection hands back to the panel.
     */
    public void setLbFixLenDataSelection( ValueDescriptor[] selection ) throws IllegalUserDataException { m_vdLbFixLenDataSelection = selection; }
    
    public ValueDescriptor[] getLbFixLenDataSelection()
    {
        return m_vdLbFixLenDataSelection;
    }

    //Get the combo box options
    public ValueDescriptor[] getCbRcvMaxOptList()  { return m_vdCbRcvMaxOpt; }

    //This is what the user currently has selected. 
    public void setCbRcvMaxOpt( String data ) throws IllegalUserDataException     { m_sCbRcvMaxOpt  = data;        }
    public String getCbRcvMaxOpt()    { return m_sCbRcvMaxOpt;  }


    public void setChbSetJrnLimit(boolean data) throws IllegalUserDataException  { m_bChbSetJrnLimit = data;  }
    public boolean isChbSetJrnLimit()    { return m_bChbSetJrnLimit;   }
    
    
    /**
     * No suggestions are offered for the receiver name field.
     */
    public String[] getEbSpecNameSuggestionList(String userData)
    {
        return null;
    }

    public void setEbSpecName(String data) throws IllegalUserDataException  { m_sEbSpecName = data;}           
    public String getEbSpecName()    { return m_sEbSpecName;   }

    public void setCbLibthReceivers( String data ) throws IllegalUserDataException  { m_sCbLibthReceivers  = data;    }
    public String getCbLibthReceivers()    { return m_sCbLibthReceivers;  }
    /**
     * Returns the array built once in the constructor.
     */
    public ValueDescriptor[] getCbLibthReceiversList() { return m_vdCbLibthReceivers; }

    public void setSpNumberMan( double data ) throws IllegalUserDataException  { m_dSpNumberMan  = data;  }
    public double getSpNumberMan()    { return m_dSpNumberMan;   }

    public void setLaMinMan( String data ) throws IllegalUserDataException  { m_sLaMinMan  = data;  }
    public String getLaMinMan()     { return m_sLaMinMan;   }

    public void setSpNumberDel( double data ) throws IllegalUserDataException  { m_dSpNumberDel  = data;   }
    public double getSpNumberDel()    { return m_dSpNumberDel;   }

    public void setLaMinDel1( String data ) throws IllegalUserDataException  { m_sLaMinDel1  = data;   }
    public String getLaMinDel1()        { return m_sLaMinDel1;   }

    public void setChkRstSqNum( boolean data ) throws IllegalUserDataException   { m_bChkRstSqNum  = data; }
    public boolean isChkRstSqNum()      { return m_bChkRstSqNum;   }

    public String getSpStorage1()     { return m_sSpStorage1;   }

    public void setSpStorage1( String data ) throws IllegalUserDataException  { m_sSpStorage1  = data; }
    public ValueDescriptor[] getSpStorage1List() { return m_vdSpStorage1; }
    /**
     * load() and selectionChanged() use this to switch between an empty list and the None-only
     * list.
     */
    public void setSpStorage1List( ValueDescriptor[] data ) { m_vdSpStorage1  = data;  } 

}
