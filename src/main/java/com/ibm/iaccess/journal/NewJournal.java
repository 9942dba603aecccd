/*
 * Drives a UserTaskManager panel that is bound to this object as its data bean. show builds the
 * panel and invokes it. When OK or Cancel is pressed, actionPerformed first copies the panel
 * values into the fields. For OK it then validates them, checks that the journal does not exist
 * yet and runs two CL commands, receiver first, so the journal command can name a receiver that
 * already exists. Only a full success sets wasCreated, runs the after-create callback and closes
 * the panel; any failed check leaves it open for correction.
 */
package com.ibm.iaccess.journal;

import com.ibm.as400.access.AS400;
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
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.ArrayList;

/**
 * The New Journal dialog: creates a journal and its first receiver in a library. The receiver is
 * named after the journal (its first six characters and 0001) and goes in the same library.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class NewJournal implements DataBean, TaskActionListener
{
    private static final String JO_PANEL_NEWJO = "NewJo";

    // local data
    private String m_sEbJournal = "";
    private String m_sCbLibrary = "";
    /**
     * Built once from the constructor's list and handed to the panel as the library choices;
     * getSystemSchemaName maps the chosen entry through it.
     */
    private final ValueDescriptor[] m_vdCbLibrary;
    private String m_sEbmDescription = "";               // 0-50 characters

    private final AS400 m_as400;
    private final String m_dbName;
    private UserTaskManager m_utm;
    /**
     * Set only after both commands succeed, and never reset.
     */
    private boolean m_bCreateSuccessful = false;
    private Runnable m_bRunAfterCreate = null;

    /**
     * lib preselects the library; arrTDLibs becomes the library choice list.
     */
    public NewJournal(AS400 system, String lib, String dbName, ArrayList<AcsPair<String, String>> arrTDLibs)
    {
        m_as400 = system;
        m_sCbLibrary = lib;
        m_dbName = dbName;
        m_vdCbLibrary = JournalUtils.newValueDescriptorList(arrTDLibs);
    }

    /** Builds and shows the panel; a failure is logged. */
    public void show()
    {
        try {
            m_utm = new UserTaskManager(JournalUtils.JO_AUIML_FILE, null, JO_PANEL_NEWJO, new DataBean[] { this }, null, null,
                    this.getClass().getClassLoader());
            m_utm.addTaskActionListener(this);
            load();
            m_utm.setCaptionText(JO_PANEL_NEWJO, JournalUtils.mri("NEW_JOURNAL") + " - " + JournalUtils.getSystemAndDatabaseForTitle(m_as400, m_dbName));
            m_utm.refreshAllElements();
            m_utm.invoke();
        } catch (Exception e) {
            JournalUtils.logException("Error newing journal: ", e);
        }
    }

    /** OK checks the entries, creates the receiver and the journal and closes the panel. */
    public void actionPerformed(TaskActionEvent e)
    {
        // Runs before the command is checked, so the fields hold what the user typed for either
        // button.
        m_utm.storeAllElements();
        String command = e.getActionCommand();
        if (command.equals("OK"))
        {
            // The checks run in this order. The first failure shows one information message and
            // returns, leaving the panel open; a 51-character description is refused here.
            if (m_sEbmDescription.length() > 50)
            {
                message(JournalUtils.mri("DESCRIPTION_ERROR"));
                return;
            }
            if (m_sEbJournal.trim().equals(""))
            {
                message(JournalUtils.mri("MISSING") + " " + JournalUtils.mri("JOURNAL_NAME"));
                return;
            }
            // The library is read from the panel element itself rather than from m_sCbLibrary.
            if (m_utm.getValue("CbLibrary").trim().equals(""))
            {
                message(JournalUtils.mri("MISSING") + " " + JournalUtils.mri("LIBRARY_NAME"));
                return;
            }
            try
            {
                // Maps the library choice to its system name through the descriptors. The journal
                // name is trimmed and upper-cased, so myjrn in library L is checked as L/MYJRN of
                // type *JRN.
                String lib = JournalUtils.getSystemSchemaName(m_vdCbLibrary, m_sCbLibrary);
                if (JournalUtils.checkObj(m_as400, lib + "/" + m_sEbJournal.trim().toUpperCase(), "*JRN", JournalUtils.getSwingContainer(m_utm), false))
                {
                    message(JournalUtils.mri("JRN_OBJ_ALREADY_EXT"));
                    return;
                }
                // The || stops at the first failure, so the journal command is never sent when the
                // receiver command fails. Either failure is logged and the panel stays open.
                if (!JournalUtils.cmdcall(m_as400, buildReceiverCommand(lib), true, JournalUtils.getSwingContainer(m_utm))
                        || !JournalUtils.cmdcall(m_as400, buildCommand(lib), true, JournalUtils.getSwingContainer(m_utm)))
                {
                    AcsLogUtil.logInfo("cmd error");
                    return;
                }
                m_bCreateSuccessful = true;
                // The callback runs before the panel is disposed, and only on success.
                if (null != m_bRunAfterCreate) {
                    m_bRunAfterCreate.run();
                }
                m_utm.dispose();
            }
            catch (Exception ex)
            {
                // The exception is only logged; the panel stays open and wasCreated stays false.
                JournalUtils.logException("Error creating journal:  ", ex);
            }
        }
        else if (command.equals("Cancel"))
        {
            m_utm.dispose();
        }
    }

    private void message(String s)
    {
        AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm), new AcsMessage[] {
                new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, s)});
    }

    private String receiverName()
    {
        String jrn = m_sEbJournal.trim().toUpperCase();
        // Keeps at most six characters, so with the four-digit suffix the name has at most ten.
        // PAYROLLJRN gives PAYROL0001, and ab gives AB0001.
        return (jrn.length() > 6 ? jrn.substring(0, 6) : jrn) + "0001";
    }

    /** For example "CRTJRNRCV JRNRCV(L/JRN0001) TEXT('*BLANK') ". */
    private String buildReceiverCommand(String lib)
    {
        return "CRTJRNRCV JRNRCV(" + lib + "/" + receiverName() + ") " + text();
    }

    /** For example "CRTJRN JRN(L/JRN) JRNRCV(L/JRN0001) TEXT('*BLANK') ". */
    private String buildCommand(String lib)
    {
        return "CRTJRN JRN(" + lib + "/" + m_sEbJournal.trim().toUpperCase() + ") JRNRCV(" + lib + "/" + receiverName() + ") " + text();
    }

    private String text()
    {
        // apostrophes are doubled inside a quoted CL string
        return m_sEbmDescription.equals("") ? "TEXT('*BLANK') " : "TEXT('" + m_sEbmDescription.replace("'", "''") + "') ";
    }

    /** Convenience method. Return true if create successful, false otherwise */
    public boolean wasCreated() {
        return m_bCreateSuccessful;
    }

    /** After the journal has been created, we can run this. */
    public void setRunAfterCreate(Runnable runAfterCreate) {
        // Replaces any earlier callback; null means nothing runs after creation.
        m_bRunAfterCreate = runAfterCreate;
    }

    public Capabilities getCapabilities()
    {
        return null;
    }

    public void verifyChanges() throws IllegalUserDataException
    {
    }

    public void save()
    {
    }

    public void load()
    {
    }

    ////////////////////////////////////////////////////////////////////////////
    // setters and getters for the data bean

    public void setEbJournal(String s) throws IllegalUserDataException
    {
        m_sEbJournal = s;
    }
    public String getEbJournal()
    {
        return m_sEbJournal;
    }

    public ValueDescriptor[] getCbLibraryList()
    {
        // Returns the same array each time, the one built in the constructor.
        return m_vdCbLibrary;
    }
    public void setCbLibrary(String s) throws IllegalUserDataException
    {
        m_sCbLibrary = s;
    }
    public String getCbLibrary()
    {
        return m_sCbLibrary;
    }

    public void setEbmDescription(String s) throws IllegalUserDataException
    {
        m_sEbmDescription = s;
    }
    public String getEbmDescription()
    {
        return m_sEbmDescription;
    }
}
